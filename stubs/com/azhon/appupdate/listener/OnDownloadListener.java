/*
 * Stand-in for appupdate (com.azhon.appupdate.listener.OnDownloadListener): told how an APK
 * download goes: started, progress in bytes, the finished file, cancelled, or failed.
 */
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Exception e);
}
