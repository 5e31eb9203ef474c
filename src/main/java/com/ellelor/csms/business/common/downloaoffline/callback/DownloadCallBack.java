/*
 * Interface through which download workers report a paused or finished thread (with its
 * ThreadBean), overall progress, and failure codes.
 */
package com.ellelor.csms.business.common.downloaoffline.callback;

import com.ellelor.csms.model.entity.offline.ThreadBean;

public interface DownloadCallBack {
    void pauseCallBack(ThreadBean threadBean);
    void threadDownLoadFinished(ThreadBean threadBean);
    void progressCallBack(int pro);
    void exception(int code);
}
