/*
 * Runs as an Android service that turns start and pause intents into offline-period downloads. A
 * start intent hands the period to an InitThread on the shared cached pool. When that thread posts
 * an event of type 1 on the default EventBus, getEventMessage builds a one-thread DownloadTask and
 * keeps it in downloadTasks. A pause intent finds the kept task whose period id matches, pauses it
 * and drops it from the list. The service registers with EventBus in onCreate and unregisters in
 * onDestroy, so events only reach it while it is alive.
 */
package com.ellelor.csms.business.common.downloaoffline.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ellelor.csms.business.common.downloaoffline.event.EventMessage;
import com.ellelor.csms.business.common.downloaoffline.thread.DownloadTask;
import com.ellelor.csms.business.common.downloaoffline.thread.InitThread;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Download Service class, receives start instructions and launches the download tasks.
 */

public class DownloadService extends Service {

    public static final String ACTION_START = "ACTION_START";
    public static final String ACTION_PAUSE = "ACTION_PAUSE";
    /**
     * Shared with DownloadTask, which submits its DownloadThreads here, so init and download
     * threads all run on one cached pool that grows as needed.
     */
    public static ExecutorService executorService = Executors.newCachedThreadPool();
    /**
     * Filled on the main thread by getEventMessage and read by onStartCommand; the shown code
     * removes entries only when a pause request matches them.
     */
    private List<DownloadTask> downloadTasks = new ArrayList<>();

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // action is dereferenced directly, so every intent sent here must carry an action;
            // actions other than the two constants are ignored.
            if (action.equals(ACTION_START)) {
                OfflinePeriodInfo periodBean = (OfflinePeriodInfo) intent.getSerializableExtra("PeriodBean");
                executorService.execute(new InitThread(periodBean));
            } else if (action.equals(ACTION_PAUSE)) {
                OfflinePeriodInfo periodBean = (OfflinePeriodInfo) intent.getSerializableExtra("PeriodBean");
                // 按期数id找到正在下载的任务并暂停
                for (int i = downloadTasks.size() - 1; i >= 0; i--) {
                    DownloadTask task = downloadTasks.get(i);
                    if (task.getFileBean().getId().equals(periodBean.getId())) {
                        task.pauseDownload();
                        // The break stops at the first task with that period id, so one pause
                        // request pauses at most one task.
                        downloadTasks.remove(task);
                        break;
                    }
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getEventMessage(EventMessage eventMessage){
        // 1: 初始化成功
        if(eventMessage.getType() == 1){
            OfflinePeriodInfo o = (OfflinePeriodInfo)eventMessage.getObject();
            Log.w("AAA","总length:" + o.getLength());
            // A thread count of 1 makes the whole file a single block handled by one
            // DownloadThread.
            DownloadTask task = new DownloadTask(this, o, 1);
            downloadTasks.add(task);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
