/*
 * Coordinates the download of one offline period. The constructor either loads saved thread
 * records for the period's url and phone from ThreadDao, or splits the length into blocks and
 * stores new records, and then starts one DownloadThread per record on DownloadService's pool.
 * Those threads report back through the DownloadCallBack methods. Each callback becomes a database
 * update, an EventMessage posted on the default EventBus, or both: type 3 for throttled progress,
 * 4 for pause, 2 when the last thread finishes, and the thread's own key on error.
 * finishedProgress and periodBean are shared by every thread of the task.
 */
package com.ellelor.csms.business.common.downloaoffline.thread;

import android.content.Context;
import android.util.Log;

import com.ellelor.csms.business.common.downloaoffline.callback.DownloadCallBack;
import com.ellelor.csms.business.common.downloaoffline.event.EventMessage;
import com.ellelor.csms.business.common.downloaoffline.services.DownloadService;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.storage.downloaddb.ThreadDao;
import com.ellelor.csms.business.storage.downloaddb.ThreadDaoImpl;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.ThreadBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Download task
 */

public class DownloadTask implements DownloadCallBack {

    private OfflinePeriodInfo periodBean;
    //线程数据访问接口对象
    private ThreadDao dao;
    //定义下载已完成的总进度
    private int finishedProgress = 0;
    //定義下載線程集合
    private List<DownloadThread> downloadThreads = new ArrayList<DownloadThread>();
    //上次测试的当前系统时间
    private long curTime = 0;
    /**
     * Phone number from preferences. It is forced to an empty string when absent, so the dao calls
     * never receive a null phone.
     */
    private String mPhone;
    //线程信息集合
    private List<ThreadBean> threads;

    public DownloadTask(Context context, OfflinePeriodInfo periodBean, int threadCount) {
        this.periodBean = periodBean;
        this.dao = new ThreadDaoImpl(context);
        mPhone = SharedPreferencesManager.getString("phone");
        if(mPhone == null){
            mPhone = "";
        }
        initDownThreads(threadCount);
    }

    //初始化线程
    private void initDownThreads(int threadCount) {
        // Records are looked up by url and phone. A non-empty result means an earlier run left
        // threads to resume, and nothing new is inserted.
        threads = dao.getThreads(periodBean.getUrl(),mPhone);
        if (threads.size() == 0) {
        Log.w("AAA","第一次下载");
        // Integer division: with length 1000 and 3 threads, block is 333, giving ranges 0-332,
        // 333-665 and 666-998 before the last end is changed.
        int block = periodBean.getLength() / threadCount;

        //启动多个线程进行下载
        for (int threadId = 0; threadId < threadCount; threadId++) {
            ThreadBean t = new ThreadBean(
                    threadId,
                    periodBean.getUrl(),
                    threadId * block,
                    (threadId + 1) * block - 1,
                    0,
                    mPhone
            );
            //若為最後一個線程，將要下載的結束位置設置為當獲取的fileLength
            if (threadId == threadCount - 1) {
                // Takes in the remainder lost by the division; in the example the last range
                // becomes 666-1000.
                t.setEnd(periodBean.getLength());
            }

            dao.insertThread(t);

            threads.add(t);
        }
        // The period row is stored only on a first download, together with the new thread rows.
        dao.insertPeriod(periodBean);
        }

        for (ThreadBean t : threads) {
            // 离线包只能从响应开头解析，续传的线程也从头下载
            t.setFinished(0);
            // Since finished was just set to zero, this adds nothing, so finishedProgress starts
            // at 0 on every run.
            finishedProgress += t.getFinished();
            DownloadThread thread = new DownloadThread(periodBean, t, this);
            // Threads start from inside the constructor, so callbacks can arrive before
            // DownloadService has added this task to its list.
            DownloadService.executorService.execute(thread);
            downloadThreads.add(thread);
        }
        Log.w("AAA"," 开始下载：" + finishedProgress);

    }

    /**
     * pause download task
     */
    public void pauseDownload() {
        // Only sets a flag. Each thread checks it after writing a line and then calls
        // pauseCallBack itself.
        for (DownloadThread downloadThread : downloadThreads) {
            if (null != downloadThread) {
                downloadThread.setPause(true);
            }
        }
    }

    /**
     * 暂停
     * */
    @Override
    public void pauseCallBack(ThreadBean  threadBean){
        Log.w("AAA","保存数据:" + threadBean.toString());
        // Saves how far this thread got, keyed by url, thread id and phone, which are the same
        // keys initDownThreads reads back.
        dao.updateThread(
                threadBean.getUrl(),
                threadBean.getId(),
                threadBean.getFinished(),
                threadBean.getPhone()
        );

        // The period row receives this thread's finished value, which is the whole task's progress
        // only when the task has one thread.
        dao.updatePeriod(
                periodBean.getUrl(),
                periodBean.getId(),
                threadBean.getFinished(),
                periodBean.getPhone()
        );

        // 4: 已暂停
        EventMessage eventMessage = new EventMessage(4,periodBean);

        EventBus.getDefault().post(eventMessage);
    }

    @Override
    public void progressCallBack(int progress) {
        // Each call adds its argument to the running total rather than replacing it.
        finishedProgress += progress;
        // Posts at most about once every 100 ms. A total exactly equal to the period length always
        // posts, so a final value is not held back by the throttle.
        if (System.currentTimeMillis() - curTime > 100 || finishedProgress == periodBean.getLength()) {
            TLog.log("finishedprogress", "" + finishedProgress);

            //向主界面發送數據更新的廣播
            periodBean.setFinished(finishedProgress);
            // 3: 下载中
            EventMessage eventMessage = new EventMessage(3,periodBean);
            EventBus.getDefault().post(eventMessage);

            curTime = System.currentTimeMillis();
        }
    }


    /**
     * Synchronized because several DownloadThreads may report completion at once while threads is
     * being changed.
     */
    @Override
    public synchronized void threadDownLoadFinished(ThreadBean  threadBean) {
        //删除已下载完成的线程
        for(ThreadBean t : threads){
            if(t.getId() == threadBean.getId()){
                // The break ends the for-each right after the removal, so the iterator never
                // advances over the changed list.
                threads.remove(t);
                break;
            }
        }
        //所有线程下载完毕
        if (threads.size() == 0) {
            //删除下载记录
            dao.deleteThread(periodBean.getUrl(),threadBean.getPhone());
            //更新文件数据，设置完成度为文件长度
            periodBean.setFinished(periodBean.getLength());
            // Stores the full length as finished, matching the value just set on periodBean before
            // the completion event is posted.
            dao.updatePeriod(
                    periodBean.getUrl(),
                    periodBean.getId(),
                    periodBean.getLength(),
                    periodBean.getPhone()
            );
            //向主界面发送下载成功的广播 (2: 下载完成)
            EventMessage eventMessage = new EventMessage(2,periodBean);

            EventBus.getDefault().post(eventMessage);

        }
    }

    /**
     * 線程異常
     * @param Key 事件类型
     */
    @Override
    public void exception(int Key) {
        // Forwards the thread's error key unchanged; DownloadThread uses 6 for connection errors.
        EventMessage eventMessage = new EventMessage(Key, periodBean);
        EventBus.getDefault().post(eventMessage);
    }

    /**
     * DownloadService uses this to match a pause request against the period id.
     */
    public OfflinePeriodInfo getFileBean() {
        return periodBean;
    }

}
