/*
 * Previews a remote file. show starts the page with the address and title as the extras "path" and
 * "fileName". initWebData uses the cached copy from getCacheFile when it exists and is non-empty.
 * Otherwise it downloads through LoadFileModel.loadPdfFile, streams the body into that same cache
 * file and then displays it. Failed downloads delete the cache file, so a later visit retries
 * instead of opening partial data. getCacheFile is public and static so other code can find the
 * same cached path for a given address.
 */
package com.ellelor.ssms.ui.activity.document;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.ssms.R;
import com.tencent.smtt.sdk.QbSdk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件预览：文件先存到本地缓存（资料下载也存到这里，已有时不再联网），再交给腾讯X5的文件阅读器打开
 * （本地文件走QbSdk.startMiniQBToLoadUrl；X5内核不可用时提示无法打开）。阅读器关闭时本页随之关闭。
 */
public class FileDisplayActivity extends BaseActivity {

    private static final String TAG = "FileDisplayActivity";

    private String mUrl;
    private String mFileName;

    /**
     * @param url      文件的完整地址
     * @param fileName 标题栏显示的名字
     */
    public static void show(Context context, String url, String fileName) {
        Intent intent = new Intent(context, FileDisplayActivity.class);
        intent.putExtra("path", url);
        intent.putExtra("fileName", fileName);
        context.startActivity(intent);
    }

    /**
     * url对应的缓存文件：DOCUMENT_DOWNLOAD_PATH下，名字为url的MD5加上url里的扩展名
     */
    public static File getCacheFile(String url) {
        // For example, an address ending in /docs/plan.pdf maps to the hash of the whole address
        // plus .pdf. An address with no extension gets a name ending in a bare dot, because
        // getFileType returns an empty string.
        return new File(AppConfig.DOCUMENT_DOWNLOAD_PATH, Md5Tool.hashKey(url) + "." + getFileType(url));
    }

    private static String getFileType(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        // lastIndexOf returns -1 when there is no dot.
        int i = url.lastIndexOf('.');
        // A dot before the last slash belongs to a directory or host part. For example,
        // .../v1.2/readme has its last dot before the final slash, so the result is empty.
        if (i <= -1 || i < url.lastIndexOf('/')) {
            return "";
        }
        // Everything after the last dot is kept. So plan.pdf?t=1 gives pdf?t=1.
        return url.substring(i + 1);
    }

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_file_display);
        // If either extra is missing these are null. A null title falls back to the default text
        // below. A null address is caught in initWebData.
        mUrl = getIntent().getStringExtra("path");
        mFileName = getIntent().getStringExtra("fileName");
        setTitle(TextUtils.isEmpty(mFileName) ? "文件预览" : mFileName);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void initWebData() {
        if (TextUtils.isEmpty(mUrl)) {
            AppContext.showToast("文件地址为空");
            return;
        }
        File cacheFile = getCacheFile(mUrl);
        // The length check stops an empty file left by an earlier interrupted write from being
        // treated as a valid cache.
        if (cacheFile.exists() && cacheFile.length() > 0) {
            displayFile(cacheFile);
        } else {
            downLoadFromNet(mUrl);
        }
    }

    private void downLoadFromNet(final String url) {
        initLoading("文件加载中...");
        LoadFileModel.loadPdfFile(url, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The spinner is hidden before any outcome, so every failure path leaves it
                // closed.
                hideLoading();
                // A non-2xx status or a missing body counts as a failure, and nothing is written.
                if (!response.isSuccessful() || response.body() == null) {
                    AppContext.showToast("文件下载失败");
                    return;
                }
                // The path is worked out again from the same address, so it matches the one
                // initWebData checked.
                File cacheFile = getCacheFile(url);
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    File dir = cacheFile.getParentFile();
                    // If mkdirs fails, the FileOutputStream constructor throws, and the catch
                    // below handles it.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    is = response.body().byteStream();
                    fos = new FileOutputStream(cacheFile);
                    // The body is copied in 2048-byte chunks until read returns -1 at end of
                    // stream.
                    byte[] buf = new byte[2048];
                    int len;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                    }
                    fos.flush();
                } catch (IOException e) {
                    TLog.d(TAG, "文件下载异常 = " + e.toString());
                    // Deleting the partial file keeps a truncated but non-empty file from passing
                    // the cache check next time.
                    cacheFile.delete();
                    AppContext.showToast("文件下载失败");
                    return;
                } finally {
                    // The finally block closes both streams even when the catch returns early.
                    // Either may still be null if the failure came before it was opened.
                    closeQuietly(is);
                    closeQuietly(fos);
                }
                // The download can finish after the user has left the page. This check stops the
                // viewer from opening for a closing activity.
                if (!isFinishing()) {
                    displayFile(cacheFile);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                hideLoading();
                TLog.d(TAG, "文件下载失败 = " + t.toString());
                // Any file left at the cache path for this address is removed, so the next visit
                // downloads again.
                getCacheFile(url).delete();
                AppContext.showToast("文件下载失败");
            }
        });
    }

    private void displayFile(File file) {
        HashMap<String, String> params = new HashMap<String, String>();
        // The viewer receives the local file path and these parameters. The callback watches for
        // the reader closing.
        params.put("local", "true");
        params.put("style", "1");
        int ret = QbSdk.startMiniQBToLoadUrl(this, file.getPath(), params, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                // Only the value fileReaderClosed closes this page; any other value is ignored.
                if ("fileReaderClosed".equals(value)) {
                    finish();
                }
            }
        });
        // 负值为失败（如 -102：X5内核还不可用）
        if (ret < 0) {
            TLog.d(TAG, "X5打开文件失败 ret = " + ret);
            AppContext.showToast("暂不支持打开该类型文件");
        }
    }

    private static void closeQuietly(java.io.Closeable c) {
        // The null check lets callers pass streams that were never opened.
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
