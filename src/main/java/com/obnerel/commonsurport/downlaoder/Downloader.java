/*
 * Downloads a remote file over HTTP into a local directory and reports the outcome through a
 * listener and toast messages shown through the activity set by setActivity. startDownload names
 * the local file from the URL plus a suffix, reuses an existing file whose length equals the
 * server's content length, and otherwise streams the body to disk. A per-URL attempt count kept in
 * shared preferences stops further requests once it exceeds 8. The public downloadSize and
 * fileSize fields change during a transfer, so other code can read progress from them.
 */
package com.obnerel.commonsurport.downlaoder;

import android.app.Activity;
import android.content.Context;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.util.FileUtil;
import com.obnerel.commonsurport.util.MyFilesManager;
import com.obnerel.commonsurport.util.SPDataUtil;
import com.obnerel.commonsurport.util.StringUtil;
import com.obnerel.commonsurport.util.UIUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.client.DefaultHttpRequestRetryHandler;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 下载
 */
public class Downloader {
    private static final String TAG = "Downloader";
    private Activity mAct;
    /**
     * Replaced in the constructor by MyFilesManager.getMp3Dir; paths are built by plain
     * concatenation with the file name, so the directory must end with a separator.
     */
    private String fileDir = "/mnt/sdcard/download/";
    private String fileName;
    /**
     * Bytes written in the current run, reset to 0 at the start of each startDownload call.
     */
    public long downloadSize = 0;
    /**
     * Starts at 1 and is overwritten with the entity's content length, which HttpClient reports as
     * -1 when the length is unknown.
     */
    public long fileSize = 1;
    /**
     * Stores attempt counts keyed by the raw URL string.
     */
    private SPDataUtil mSpDataUtil;

    /**
     * Both callbacks receive the remote URL and the local path fileDir + fileName.
     */
    public interface DownLister {
        public void onSuccess(String remoteFile, String localFile);

        public void onFailed(String remoteFile, String localFile);
    }

    public void setActivity(Activity mAct) {
        this.mAct = mAct;
    }

    public Downloader(Context context) {
        fileDir = MyFilesManager.getMp3Dir(context);
        mSpDataUtil = new SPDataUtil(context);
    }

    /**
     * Affects every later call, including getDownloadFile, which builds its path from the same
     * field.
     */
    public void setFileDir(String fileDir) {
        this.fileDir = fileDir;
    }

    /**
     * 开始下载
     */
    public synchronized boolean startDownload(String urlStr, String suxffix, DownLister l) {
        // Returns true when the body was written, when a same-size local file exists, or when the
        // attempt limit is hit; returns false on any status other than 200 or 206, or on an
        // exception. The synchronized modifier makes calls on one instance run one at a time,
        // since they share fileName and the size fields.
        MLog.dSave(TAG, "startDownload urlStr=" + urlStr);
        downloadSize = 0;
        boolean flag = false;
        fileName = getFileName(urlStr, suxffix);
        // The count survives restarts because it lives in preferences.
        int downloadTimes = mSpDataUtil.getIntValue(urlStr, 0);
        // Example: after 9 recorded attempts, 9 > 8, so no request is made and onSuccess receives
        // the cached path.
        if (downloadTimes > 8) {
            MLog.dSave(TAG, "downloadTimes>5 urlStr=" + urlStr);
            UIUtil.showToastOnMain(mAct, "已下载多次，使用缓存 url=" + urlStr);
            if (l != null)
                l.onSuccess(urlStr, fileDir + fileName);
            return true;
        }
        HttpGet httpGet = null;
        DefaultHttpClient httpClient = null;
        InputStream inputStream = null;
        BufferedInputStream bis = null;
        FileOutputStream fileOutput = null;

        try {
            httpGet = new HttpGet(urlStr);
            HttpParams params = new BasicHttpParams();
            // Connect and read timeouts are 10 seconds each; the retry handler retries up to 3
            // times, even for requests already sent.
            HttpConnectionParams.setConnectionTimeout(params, 10000);
            HttpConnectionParams.setSoTimeout(params, 10000);
            httpClient = new DefaultHttpClient(params);
            httpClient.setHttpRequestRetryHandler(new DefaultHttpRequestRetryHandler(3, true));
            HttpResponse response = httpClient.execute(httpGet);
            int status = response.getStatusLine().getStatusCode();
            if (HttpStatus.SC_OK == status || HttpStatus.SC_PARTIAL_CONTENT == status) {
                HttpEntity entity = response.getEntity();
                // With a length of -1, an existing file can never match, since file.length() is
                // never negative, so it is deleted and downloaded again.
                fileSize = entity.getContentLength();
                File file = new File(fileDir + fileName);
                MLog.d(TAG, "Downloader() fileDir=" + fileDir);

                if (file.exists()) {
                    MLog.d(TAG, "local fileSize= " + file.length() + "  web fileSize=" + fileSize);
                    // Size equality is the only check; this early return skips the attempt-count
                    // update below, while the finally block still closes the connection.
                    if (file.length() == fileSize) {
                        downloadSize = fileSize;
                        if (l != null)
                            l.onSuccess(urlStr, fileDir + fileName);
                        UIUtil.showToastOnMain(mAct, "已有相同文件,不用下载");
                        return true;
                    } else {
                        // FileOutputStream truncates the file anyway, so a failed delete does not
                        // stop the write.
                        boolean deleteFlag = FileUtil.deleteFile(file);
                        MLog.d(TAG, "deleteFile  fileName=" + fileName);
                        UIUtil.showToastOnMain(mAct, "文件存在删除" + deleteFlag);
                    }
                }
                inputStream = entity.getContent();
                bis = new BufferedInputStream(inputStream);
                fileOutput = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                int len = 0;
                int i = 0;
                MLog.d(TAG, "begin write  fileName=" + fileDir + fileName);
                while ((len = bis.read(buffer, 0, 1024)) > 0) {
                    fileOutput.write(buffer, 0, len);
                    fileOutput.flush();
                    downloadSize += len;
                    // A progress toast appears on chunks 0, 512, 1024 and so on; reads can return
                    // fewer than 1024 bytes, so this is at most about every 512 KB.
                    if (i++ % 512 == 0) {
                        UIUtil.showToastSameOnMain(mAct, "正在下载" + downloadSize + "/" + fileSize);
                    }
                }
                // The listener runs before the finally block closes the output stream.
                if (l != null)
                    l.onSuccess(urlStr, fileDir + fileName);
                flag = true;
                MLog.d(TAG, "write success ");
                UIUtil.showToastOnMain(mAct, "下载成功");
            } else {
                if (l != null)
                    l.onFailed(urlStr, fileDir + fileName);
                UIUtil.showToastOnMain(mAct, "下载失败");
                MLog.d(TAG, "failed ");
            }
            // Counted after both a successful write and a non-OK status.
            downloadTimes++;
            mSpDataUtil.saveIntValue(urlStr, downloadTimes);
        } catch (Exception e) {
            // Timeouts and write errors end up here; a partially written file stays on disk, and
            // the next call finds its size mismatched and deletes it.
            MLog.e(TAG, "Exception", e);
            if (l != null) {
                UIUtil.showToastOnMain(mAct, "下载中断 fileName=" + fileName);
                l.onFailed(urlStr, fileDir + fileName);
            }
            downloadTimes++;
            mSpDataUtil.saveIntValue(urlStr, downloadTimes);
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    MLog.e(TAG, "", e);
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    MLog.e(TAG, "", e);
                }
            }
            if (fileOutput != null) {
                try {
                    fileOutput.close();
                } catch (IOException e) {
                    MLog.e(TAG, "", e);
                }
            }
            // Runs on every path, including the early returns.
            closeHttp(httpGet, httpClient);
        }
        return flag;
    }

    /**
     * Each step catches and logs its own exception, so a failing abort does not prevent the
     * connection manager shutdown.
     */
    private void closeHttp(HttpRequestBase httpGet, DefaultHttpClient httpClient) {
        if (httpGet != null) {
            try {
                httpGet.abort();
            } catch (Exception e) {
                MLog.e(TAG, "", e);
            }
        }
        if (httpClient != null) {
            try {
                httpClient.getConnectionManager().shutdown();
            } catch (Exception e) {
                MLog.e(TAG, "", e);
            }
        }
    }


    /**
     * startDownload and getDownloadFile both use this naming, so for the same URL, suffix and
     * directory they refer to the same file.
     */
    public String getFileName(String urlStr, String suffix) {
        String fileName = StringUtil.urlToFileName(urlStr);
        fileName += suffix;
        return fileName;
    }

    public String getFileDir() {
        return fileDir;
    }

    public File getDownloadFile(String urlStr, String suffix) {
        return new File(fileDir + getFileName(urlStr, suffix));
    }

}
