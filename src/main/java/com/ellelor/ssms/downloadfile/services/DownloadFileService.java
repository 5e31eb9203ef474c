/*
 * Unbound service that downloads one file for each start command on a shared cached thread pool.
 * Each task streams the HTTP body into a ".tmp" file next to the cache file and posts throttled
 * progress events. It then renames the temp file over the cache file, records the FileBean through
 * ThreadDaoImpl and posts completion. An IOException deletes the temp file and posts the error
 * event, and the finally block closes the streams and the connection on every path.
 */
package com.ellelor.ssms.downloadfile.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.storage.downloaddb.ThreadDaoImpl;
import com.ellelor.ssms.downloadfile.FileBean;
import com.ellelor.ssms.downloadfile.event.EventMessage;
import com.ellelor.ssms.ui.activity.document.FileDisplayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;

/**
 * 资料下载服务：收到 ACTION_START_FILE（extra "fileBean"）后在后台下载文件，存到预览用的缓存文件，
 * 之后离线也能打开；下完记入本地下载库（资料列表据此显示“已下载”）；经EventBus发出进度(3)、完成(2)、连接错误(6)。
 */
public class DownloadFileService extends Service {

    public static final String ACTION_START_FILE = "ACTION_START_FILE";
    /**
     * Static, so the pool outlives any one service instance; a cached pool adds a thread when none
     * is idle, so starts that overlap download in parallel.
     */
    public static ExecutorService executorService = Executors.newCachedThreadPool();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Started only; binding returns no interface.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or any other action does nothing.
        if (intent != null && ACTION_START_FILE.equals(intent.getAction())) {
            // The "fileBean" extra must hold a FileBean, or the cast fails.
            FileBean fileBean = (FileBean) intent.getSerializableExtra("fileBean");
            // The pool runs the task's run method on a pool thread; the Thread object itself is
            // never started.
            executorService.execute(new DownloadFileThread(fileBean));
        }
        // Returns the default start mode from Service.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载一个文件。进度消息最多每100毫秒发一次，最后一段必发。
     */
    private class DownloadFileThread extends Thread {
        private FileBean fileBean;
        /**
         * Time of the last progress post; starting at 0 makes the first chunk always post.
         */
        private long curTime = 0;

        DownloadFileThread(FileBean fileBean) {
            this.fileBean = fileBean;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            InputStream is = null;
            FileOutputStream fos = null;
            // The same path that getCacheFile gives the preview, so a later open finds the
            // downloaded file.
            File file = FileDisplayActivity.getCacheFile(fileBean.getUrl());
            // Writing to a temp file keeps a half-written body from sitting at the cache path.
            File temp = new File(file.getPath() + ".tmp");
            try {
                connection = (HttpURLConnection) new URL(fileBean.getUrl()).openConnection();
                connection.setRequestMethod("GET");
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                // A non-200 status becomes an IOException, so it takes the same path as a
                // connection failure and posts type 6.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // getContentLength returns -1 when the response declares no length.
                fileBean.setLength(connection.getContentLength());
                fileBean.setFinished(0);
                File dir = file.getParentFile();
                // Creates missing parent directories; the result of mkdirs is not checked, so a
                // failure shows up when the output stream is opened.
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                is = connection.getInputStream();
                fos = new FileOutputStream(temp);
                byte[] buf = new byte[4096];
                int len;
                int finished = 0;
                while ((len = is.read(buf)) != -1) {
                    fos.write(buf, 0, len);
                    finished += len;
                    // Posts when more than 100 ms have passed since the last post, or when the
                    // byte count reaches the declared length. Example with length 10000 and full
                    // 4096-byte reads: 4096 posts (curTime is 0), 8192 within 100 ms is skipped,
                    // 10000 matches the length and posts.
                    if (System.currentTimeMillis() - curTime > 100 || finished == fileBean.getLength()) {
                        fileBean.setFinished(finished);
                        // 3: 下载中
                        EventBus.getDefault().post(new EventMessage(3, fileBean));
                        curTime = System.currentTimeMillis();
                    }
                }
                fos.flush();
                fos.close();
                // Set to null after closing, so the finally block does not close it again.
                fos = null;
                // 服务器没给长度时以实际收到的为准
                fileBean.setLength(finished);
                fileBean.setFinished(finished);
                if (file.exists()) {
                    // Removes the old file first, so the rename does not have to overwrite an
                    // existing target.
                    file.delete();
                }
                if (!temp.renameTo(file)) {
                    throw new IOException("rename " + temp + " failed");
                }
                // Records the download only once the file is in place.
                new ThreadDaoImpl(DownloadFileService.this).insertFile(fileBean);
                // 2: 下载完成
                EventBus.getDefault().post(new EventMessage(2, fileBean));
            } catch (IOException e) {
                // Deletes only the temp file; an earlier cache file survives unless the failure
                // comes after the delete above.
                TLog.log("DownloadFileService", "下载失败: " + e.toString());
                temp.delete();
                // 6: 连接错误
                EventBus.getDefault().post(new EventMessage(6, fileBean));
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException ignored) {
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException ignored) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
