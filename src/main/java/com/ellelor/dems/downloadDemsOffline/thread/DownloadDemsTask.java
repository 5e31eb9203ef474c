/*
 * Owns one period's download: it splits the file into blocks, stores each block as a thread row
 * through ThreadDao, runs a DownloadDemsThread per block on the service's pool and turns their
 * callbacks into EventBus messages. The constructor both restores saved rows and starts the
 * threads, so a task is running as soon as it exists. Progress is the byte sum across blocks. A
 * pause saves each block's count, and when every block has reported finishing, the rows are
 * deleted and the period row is marked complete.
 */
package com.ellelor.dems.downloadDemsOffline.thread;

import android.content.Context;
import android.util.Log;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.storage.downloaddb.ThreadDao;
import com.ellelor.csms.business.storage.downloaddb.ThreadDaoImpl;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.ThreadBean;
import com.ellelor.dems.downloadDemsOffline.callback.DemsDownloadCallBack;
import com.ellelor.dems.downloadDemsOffline.event.EventDemsMessage;
import com.ellelor.dems.downloadDemsOffline.services.DownloadDemsService;
import com.ellelor.dems.ui.activity.accept.QualityOfflineDownActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadDemsTask
  implements DemsDownloadCallBack
{
  /**
   * Bytes done across all blocks, seeded from saved rows so that a resumed download reports its
   * real position.
   */
  private int finishedProgress = 0;
  /**
   * Time of the last progress post; starting at zero lets the first callback post at once.
   */
  private long curTime = 0L;
  private OfflinePeriodInfo periodBean;
  private ThreadDao dao;
  /**
   * Blocks not yet finished; threadDownLoadFinished removes entries, and completion fires when the
   * list is empty.
   */
  private List<ThreadBean> threads;
  private List<DownloadDemsThread> downloadDemsThreads = new ArrayList<>();
  private String mPhone;
  // Thread rows are keyed per period: the url with the period id as its fragment, which the
  // connection does not send.
  private String threadUrl;

  public DownloadDemsTask(Context context, OfflinePeriodInfo periodBean, int threadCount)
  {
    this.periodBean = periodBean;
    this.threadUrl = periodBean.getUrl() + "#" + periodBean.getId();
    this.dao = new ThreadDaoImpl(context);
    // A missing phone becomes empty, so thread rows always get a non-null phone key.
    this.mPhone = SharedPreferencesManager.getString("phone");
    if (this.mPhone == null)
      this.mPhone = "";
    initDownThreads(threadCount);
  }

  private void initDownThreads(int threadCount)
  {
    // Saved rows for this period and phone mean a resumed download; none means a fresh split.
    this.threads = this.dao.getThreads(this.threadUrl, this.mPhone);
    if (this.threads.size() == 0)
    {
      Log.w("AAA", "第一次下载");
      // Integer division: a length of 1000 over 3 threads gives blockLength 333, starts 0, 333 and
      // 666 and ends 332 and 665. The last end is raised to 1000, so the bytes left over by the
      // division stay in the last block. The service passes 1, giving one block from 0.
      int blockLength = this.periodBean.getLength() / threadCount;
      for (int i = 0; i < threadCount; i++)
      {
        ThreadBean bean = new ThreadBean(i, this.threadUrl, i * blockLength, (i + 1) * blockLength - 1, 0, this.mPhone);
        // the last thread takes the remainder up to the full length
        if (i == threadCount - 1)
          bean.setEnd(this.periodBean.getLength());
        this.dao.insertThread(bean);
        this.threads.add(bean);
      }
      // The period row is inserted only on a fresh split; a resumed download keeps its existing
      // row.
      this.dao.insertPeriod(this.periodBean);
    }
    for (ThreadBean bean : this.threads)
    {
      this.finishedProgress += bean.getFinished();
      DownloadDemsThread downloadDemsThread = new DownloadDemsThread(this.periodBean, bean, this);
      // Each thread is queued before the constructor returns; the pool calls its run method, so
      // Thread.start is never used.
      DownloadDemsService.executorService.execute(downloadDemsThread);
      this.downloadDemsThreads.add(downloadDemsThread);
    }
    Log.w("AAA",  " 开始下载："+finishedProgress);
  }

  public OfflinePeriodInfo getFileBean()
  {
    return this.periodBean;
  }

  public void pauseCallBack(ThreadBean threadBean)
  {
    Log.w("AAA", "保存数据:" + threadBean.toString());
    // Runs on a download thread once it sees the pause flag. The period row gets this block's
    // finished count, which equals the period's count when there is a single block.
    this.dao.updateThread(threadBean.getUrl(), threadBean.getId(), threadBean.getFinished(), threadBean.getPhone());
    this.dao.updatePeriod(this.periodBean.getUrl(), this.periodBean.getId(), threadBean.getFinished(), this.periodBean.getPhone());
    // DOWN_STOP is posted once for each paused block.
    EventDemsMessage message = new EventDemsMessage(QualityOfflineDownActivity.DOWN_STOP, this.periodBean);
    EventBus.getDefault().post(message);
  }

  public void pauseDownload()
  {
    Iterator<DownloadDemsThread> iterator = this.downloadDemsThreads.iterator();
    while (iterator.hasNext())
    {
      DownloadDemsThread downloadDemsThread = iterator.next();
      if (downloadDemsThread == null)
        continue;
      // Threads check the flag only after writing a chunk, so each one stops after its current
      // read returns, not at once.
      downloadDemsThread.setPause(Boolean.valueOf(true));
    }
  }

  public void progressCallBack(int length)
  {
    // Called from download threads once per chunk of up to 512 bytes.
    this.finishedProgress += length;
    // throttle progress events to one per 100 ms, but always report completion
    if ((System.currentTimeMillis() - this.curTime <= 100L) && (this.finishedProgress != this.periodBean.getLength()))
      return;
    // Example: if the last post was 50 ms ago and 600 of 1000 bytes are done, nothing is posted.
    // At 1000 bytes, the message is posted whatever the time.
    TLog.log("AAA  download progress", this.finishedProgress+"");
    this.periodBean.setFinished(this.finishedProgress);
    EventDemsMessage message = new EventDemsMessage(QualityOfflineDownActivity.DOWN_LOADING, this.periodBean);
    EventBus.getDefault().post(message);
    TLog.log("AAA  EventBus.post progress：", "8801");
    // The clock resets only after a post; skipped chunks are already in finishedProgress and show
    // up in the next post.
    this.curTime = System.currentTimeMillis();
  }

  /**
   * Synchronized because several download threads may finish at the same time and change the
   * shared threads list.
   */
  public synchronized void threadDownLoadFinished(ThreadBean threadBean)
  {
    Iterator<ThreadBean> iterator = this.threads.iterator();
    while (iterator.hasNext())
    {
      ThreadBean bean = iterator.next();
      if (bean.getId() != threadBean.getId())
        continue;
      // The loop breaks right after removing through the list, so the iterator never advances past
      // the change, which would throw ConcurrentModificationException.
      this.threads.remove(bean);
      break;
    }
    // Other blocks are still running, so completion waits for the last one.
    if (this.threads.size() != 0)
      return;
    // Deleting the thread rows makes the next download of this period and phone start a fresh
    // split.
    this.dao.deleteThread(this.threadUrl, threadBean.getPhone());
    // Setting finished to the full length makes the final message report the whole file as done.
    this.periodBean.setFinished(this.periodBean.getLength());
    this.dao.updatePeriod(this.periodBean.getUrl(), this.periodBean.getId(), this.periodBean.getLength(), this.periodBean.getPhone());
    TLog.log("AAA finished", "progress finished");
    EventDemsMessage message = new EventDemsMessage(QualityOfflineDownActivity.DOWN_FINISHED, this.periodBean);
    EventBus.getDefault().post(message);
    TLog.log("AAA  EventBus.post finished：", "8802");
  }

  /**
   * Every failure code is reported the same way; the code itself is not passed on in the message.
   */
  public void exception(int code)
  {
    EventDemsMessage message = new EventDemsMessage(QualityOfflineDownActivity.DOWN_FIALED,this.periodBean);
    EventBus.getDefault().post(message);

  }
}
