/*
 * Callbacks a download thread makes to its owner: bytes read per chunk, a pause with its current
 * state, its block finished, or a failure code.
 */
package com.ellelor.dems.downloadDemsOffline.callback;

import com.ellelor.csms.model.entity.offline.ThreadBean;

public abstract interface DemsDownloadCallBack
{
  public abstract void exception(int code);

  public abstract void pauseCallBack(ThreadBean threadBean);

  public abstract void progressCallBack(int length);

  public abstract void threadDownLoadFinished(ThreadBean threadBean);
}
