/*
 * Background service that runs offline period downloads on a shared cached thread pool. An
 * ACTION_START intent runs InitDemsThread for the period in the PeriodBean extra. When that thread
 * posts a DOWN_START message on EventBus, the subscriber here builds a single-thread
 * DownloadDemsTask, which starts downloading at once, and keeps it in a list. An ACTION_PAUSE
 * intent looks up that task by period id and pauses it. The service registers with EventBus in
 * onCreate, which runs before onStartCommand, so it is listening before any init thread can post.
 */
package com.ellelor.dems.downloadDemsOffline.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.dems.downloadDemsOffline.event.EventDemsMessage;
import com.ellelor.dems.downloadDemsOffline.thread.DownloadDemsTask;
import com.ellelor.dems.downloadDemsOffline.thread.InitDemsThread;
import com.ellelor.dems.ui.activity.accept.QualityOfflineDownActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadDemsService extends Service
{
  public static final String ACTION_PAUSE = "ACTION_PAUSE";
  public static final String ACTION_START = "ACTION_START";
  /**
   * Shared with DownloadDemsTask, which submits its download threads here; a cached pool adds
   * threads as jobs arrive, so several periods can download at once.
   */
  public static ExecutorService executorService = Executors.newCachedThreadPool();
  /**
   * Running tasks; read and changed only on the main thread, by the EventBus subscriber and by
   * onStartCommand.
   */
  private List<DownloadDemsTask> downloadDemsTasks;

  public DownloadDemsService()
  {
    this.downloadDemsTasks = new ArrayList<>();
  }

  /**
   * Returning null means the service can only be started, not bound.
   */
  @Nullable
  public IBinder onBind(Intent intent)
  {
    return null;
  }

  public void onCreate()
  {
    super.onCreate();
    EventBus.getDefault().register(this);
  }

  public void onDestroy()
  {
    super.onDestroy();
    // Unregistering drops the bus's reference to this service, so no events are delivered after it
    // is destroyed.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Runs on the main thread; because it is sticky, a sticky message of this type already on the
   * bus is also delivered when the service registers. Other message types are ignored.
   */
  @Subscribe(sticky=true, threadMode=ThreadMode.MAIN)
  public void getDemsEventMessage(EventDemsMessage message)
  {
    if (message.getType() == QualityOfflineDownActivity.DOWN_START)
    {
      OfflinePeriodInfo periodInfo = (OfflinePeriodInfo)message.getObject();
      Log.w("AAA", "总length:" + periodInfo.getLength());
      // A thread count of 1 makes the whole file one block.
      DownloadDemsTask task = new DownloadDemsTask(this, periodInfo, 1);
      this.downloadDemsTasks.add(task);
    }
  }

  public int onStartCommand(Intent intent, int flags, int startId)
  {
    if (intent != null)
    {
      if (intent.getAction().equals("ACTION_START"))
      {
        OfflinePeriodInfo periodInfo = (OfflinePeriodInfo)intent.getSerializableExtra("PeriodBean");
        executorService.execute(new InitDemsThread(periodInfo));
      }
      else if (intent.getAction().equals("ACTION_PAUSE"))
      {
        OfflinePeriodInfo periodInfo = (OfflinePeriodInfo)intent.getSerializableExtra("PeriodBean");
        DownloadDemsTask pausedTask = null;
        // Tasks are matched by period id, newest first; only that match is paused and dropped, and
        // if none matches, remove(null) changes nothing.
        for (int i = this.downloadDemsTasks.size() - 1; i >= 0; i--)
        {
          DownloadDemsTask task = this.downloadDemsTasks.get(i);
          if (task.getFileBean().getId().equals(periodInfo.getId()))
          {
            task.pauseDownload();
            pausedTask = task;
            break;
          }
        }
        this.downloadDemsTasks.remove(pausedTask);
      }
    }
    return super.onStartCommand(intent, flags, startId);
  }
}
