/*
 * Binds each app in the grid to one of four buttons, chosen from installed, update,
 * downloaded-file and running-task state, and drives downloads through static helpers that any
 * screen can call. Callers build items with newAppInfo, copy stored progress and install state
 * into them with mergeDownloads, then hand the list to setData. startDownload registers a
 * DownloadTask in RUNNING under the app id and runs it on the shared pool. pauseDownload only sets
 * the task's flag. The task resumes from the bytes already on disk when their count matches the
 * stored record, and removes itself from RUNNING when it ends.
 */
package com.ellelor.ssms.ui.adapter.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellelor.csms.business.common.downloadapp.bean.AppInfoBean;
import com.ellelor.csms.business.common.downloadapp.event.EventMessage;
import com.ellelor.csms.business.common.utils.CommUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.config.ConfigAppPath;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.downloaddb.AppInfoDaoImpl;
import com.ellelor.ssms.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 应用中心的应用宫格：图标、名称、大小、下载进度，以及下载 / 暂停 / 安装 / 打开按钮。
 * 下载在后台线程里进行，安装包存为 ConfigAppPath.downLoadPath 下的"应用名.apk"，进度记入 AppInfoDaoImpl，
 * 并在 EventBus 上发 EventMessage：3 进度、4 暂停（或失败）、2 完成，页面据此刷新对应的格子。
 */
public class ApplicationAdapter extends BaseAdapter {

    /**
     * 正在下载的应用，按应用id；同一应用同时只下载一份
     */
    private static final Map<String, DownloadTask> RUNNING = new HashMap<>();
    /**
     * A cached pool gives every started task its own thread without queueing. Being static,
     * running tasks outlive any single adapter or page.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Activity activity;
    private final LayoutInflater inflater;
    /**
     * Starts empty so getCount returns 0 before setData is called.
     */
    private ArrayList<AppInfoBean> mData = new ArrayList<>();

    public ApplicationAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * 保存调用方的列表本身，之后对它的修改在下次刷新时显示
     */
    public void setData(ArrayList<AppInfoBean> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_application, parent, false);
        }
        final AppInfoBean bean = mData.get(position);
        // 下载事件带着这个位置回到页面，页面按它找宫格里的格子
        bean.setPosition(position);

        ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_app_icon);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_app_name);
        TextView tvSize = (TextView) convertView.findViewById(R.id.tv_app_size);
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
        TextView tvDownload = (TextView) convertView.findViewById(R.id.tv_download_click);
        TextView tvPause = (TextView) convertView.findViewById(R.id.tv_pause_click);
        TextView tvInstall = (TextView) convertView.findViewById(R.id.tv_install_apk);
        TextView tvOpen = (TextView) convertView.findViewById(R.id.tv_open_app);

        tvName.setText(bean.getAppName());
        tvSize.setText(StringUtils.isEmpty(bean.getFileSize()) ? "" : bean.getFileSize());
        if (!StringUtils.isEmpty(bean.getAppIcon())) {
            ImageLoader.getInstance().displayImage(bean.getAppIcon(), ivIcon);
        }
        // Example: 512000 of 2048000 bytes gives 25.
        progressBar.setProgress(progressOf(bean));

        // All four buttons are hidden first because a recycled view may still show the button of
        // the item it held before.
        tvDownload.setVisibility(View.GONE);
        tvPause.setVisibility(View.GONE);
        tvInstall.setVisibility(View.GONE);
        tvOpen.setVisibility(View.GONE);
        // Order matters: a pending update skips both open and install. If no task is running, an
        // update falls through to the download button labelled 更新, even when an older file is on
        // disk.
        if (bean.isInstall() && !bean.isUpdate()) {
            tvOpen.setVisibility(View.VISIBLE);
        } else if (!bean.isUpdate() && isDownloaded(bean)) {
            tvInstall.setVisibility(View.VISIBLE);
        } else if (isDownloading(bean)) {
            tvPause.setVisibility(View.VISIBLE);
        } else {
            tvDownload.setVisibility(View.VISIBLE);
            tvDownload.setText(bean.isUpdate() ? "更新" : bean.getFinished() > 0 ? "继续" : "下载");
        }

        // Listeners are set again on every bind so they capture the bean now shown, not the one
        // the recycled view held before.
        tvDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload(activity, bean);
            }
        });
        tvPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pauseDownload(bean);
            }
        });
        tvInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommUtil.getInstance().installApk(activity, bean.getAppName());
            }
        });
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLaunchIntentForPackage returns null when the package has no launchable
                // activity or is not installed, so the tap then does nothing.
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(bean.getAppPackageName());
                if (launch != null) {
                    activity.startActivity(launch);
                }
            }
        });
        return convertView;
    }

    /**
     * 服务器上的一个应用，作为宫格的一项；label 标明是哪个页面的下载
     */
    public static AppInfoBean newAppInfo(String id, String name, String appIcon, String appAndroidPath, String packageName,
                                         String fileSize, String versionCode, String label) {
        AppInfoBean appInfo = new AppInfoBean();
        appInfo.setId(id);
        appInfo.setAppName(name);
        appInfo.setAppIcon(AppConfig.IMAGE_FONT_URL + appIcon);
        // basicUrl holds the same base that mergeDownloads passes to getApps, which is how this
        // item's download records are found later.
        appInfo.setUrl(SysCode.APP_DOWNLOAD_URL + appAndroidPath);
        appInfo.setBasicUrl(SysCode.APP_DOWNLOAD_URL);
        appInfo.setAppPackageName(packageName);
        appInfo.setFileSize(fileSize);
        appInfo.setVersionCode(versionCode);
        appInfo.setLabel(label);
        return appInfo;
    }

    /**
     * 把本机的下载记录并进列表：已下载的字节、总长，版本和下载时不同则标为可更新；再按包名查是否已安装
     */
    public static void mergeDownloads(Activity activity, List<AppInfoBean> apps) {
        // Every record is checked against every app. If several records share an id, the last
        // one's values stay.
        List<AppInfoBean> records = new AppInfoDaoImpl(activity).getApps(SysCode.APP_DOWNLOAD_URL);
        for (AppInfoBean app : apps) {
            for (AppInfoBean record : records) {
                if (app.getId() != null && app.getId().equals(record.getId())) {
                    app.setFinished(record.getFinished());
                    app.setLength(record.getLength());
                    // An app with no version code is never marked for update.
                    if (app.getVersionCode() != null && !app.getVersionCode().equals(record.getVersionCode())) {
                        app.setIsUpdate(true);
                    }
                }
            }
            // Install state is looked up for every app, whether or not a record matched.
            app.setIsInstall(CommUtil.getInstance().isInstalled(activity, app.getAppPackageName()));
        }
    }

    /**
     * 已下载的百分比，长度未知时为0
     */
    private static int progressOf(AppInfoBean bean) {
        // Float math truncates, so 999 of 1000 bytes shows 99 and only a full file shows 100.
        return bean.getLength() <= 0 ? 0 : (int) (bean.getFinished() * 1.0f / bean.getLength() * 100);
    }

    /**
     * 安装包已整个下完、文件还在
     */
    private static boolean isDownloaded(AppInfoBean bean) {
        // Needs a known length, so a file whose size was never learned counts as not downloaded.
        return bean.getLength() > 0 && bean.getFinished() >= bean.getLength() && apkFile(bean).exists();
    }

    private static boolean isDownloading(AppInfoBean bean) {
        // Locked because worker threads remove their entries while the UI thread reads.
        synchronized (RUNNING) {
            return RUNNING.containsKey(bean.getId());
        }
    }

    private static File apkFile(AppInfoBean bean) {
        return new File(ConfigAppPath.downLoadPath, bean.getAppName() + ".apk");
    }

    /**
     * 开始（或接着上次的进度继续）下载；已在下载时不重复开始
     */
    public static void startDownload(Context context, AppInfoBean bean) {
        synchronized (RUNNING) {
            // A second start for the same id is ignored while the first task is registered.
            if (RUNNING.containsKey(bean.getId())) {
                return;
            }
            if (bean.isUpdate()) {
                // 本机的安装包是旧版本，新版本从头下载
                bean.setIsUpdate(false);
                bean.setIsInstall(false);
                // With finished reset to 0, run starts at 0 and truncates the old file.
                bean.setFinished(0);
            }
            DownloadTask task = new DownloadTask(new AppInfoDaoImpl(context), bean);
            // Registered under the lock before execute, so isDownloading is true as soon as this
            // returns.
            RUNNING.put(bean.getId(), task);
            EXECUTOR.execute(task);
        }
    }

    public static void pauseDownload(AppInfoBean bean) {
        synchronized (RUNNING) {
            DownloadTask task = RUNNING.get(bean.getId());
            if (task != null) {
                // The loop checks the flag only between reads, so at most one more chunk is
                // written. The type-4 event comes when run ends. Without a task nothing happens.
                task.paused = true;
            }
        }
    }

    /**
     * 下载一个安装包。服务器支持断点（206）时从已下载处接着写，否则从头下载。
     */
    static class DownloadTask implements Runnable {

        /**
         * 两次进度事件之间至少间隔的毫秒数
         */
        private static final long PROGRESS_INTERVAL = 300;

        private final AppInfoDaoImpl dao;
        private final AppInfoBean bean;
        volatile boolean paused;

        DownloadTask(AppInfoDaoImpl dao, AppInfoBean bean) {
            this.dao = dao;
            this.bean = bean;
        }

        @Override
        public void run() {
            // Stays 4 on pause or IOException; only a read that reaches the end sets 2.
            int type = 4;
            HttpURLConnection conn = null;
            try {
                File apk = apkFile(bean);
                apk.getParentFile().mkdirs();
                // Resumes only when the file holds exactly the recorded bytes. Example: 300000
                // recorded with a 300000-byte file sends bytes=300000-. A 280000-byte file
                // restarts from 0.
                int start = apk.exists() && apk.length() == bean.getFinished() ? bean.getFinished() : 0;
                conn = (HttpURLConnection) new URL(bean.getUrl()).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                if (start > 0) {
                    conn.setRequestProperty("Range", "bytes=" + start + "-");
                }
                int code = conn.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code);
                }
                // A 200 reply means the server ignored Range and is sending the whole file.
                if (code == HttpURLConnection.HTTP_OK) {
                    start = 0;
                }
                int contentLength = conn.getContentLength();
                bean.setFinished(start);
                // On 206 the content length is only the remainder. Example: start 300000 plus
                // 700000 gives 1000000. An unknown length (-1) is stored as 0.
                bean.setLength(contentLength < 0 ? 0 : start + contentLength);
                dao.insertApp(bean);

                RandomAccessFile raf = new RandomAccessFile(apk, "rw");
                InputStream in = conn.getInputStream();
                try {
                    // Cuts off any bytes past start, so a restart at 0 leaves no old data behind.
                    raf.setLength(start);
                    raf.seek(start);
                    byte[] buffer = new byte[8192];
                    long lastPost = 0;
                    int n;
                    while (!paused && (n = in.read(buffer)) != -1) {
                        raf.write(buffer, 0, n);
                        bean.setFinished(bean.getFinished() + n);
                        long now = System.currentTimeMillis();
                        // lastPost starts at 0, so the first chunk always saves and posts. After
                        // that, at most one event every 300 ms.
                        if (now - lastPost >= PROGRESS_INTERVAL) {
                            lastPost = now;
                            dao.insertApp(bean);
                            EventBus.getDefault().post(new EventMessage(3, bean));
                        }
                    }
                } finally {
                    in.close();
                    raf.close();
                }
                if (!paused) {
                    // 服务器没给长度时，以实际下载的字节数为准
                    bean.setLength(bean.getFinished());
                    type = 2;
                }
            } catch (IOException e) {
                AppContext.showTextToast(bean.getAppName() + "下载失败，请稍后重试");
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
                // Runs after success, pause and failure alike. The task leaves RUNNING before the
                // final event, so a grid refreshed on that event no longer shows pause.
                synchronized (RUNNING) {
                    RUNNING.remove(bean.getId());
                }
                // Saves the last byte count so a later continue can resume from it.
                dao.insertApp(bean);
                EventBus.getDefault().post(new EventMessage(type, bean));
            }
        }
    }
}
