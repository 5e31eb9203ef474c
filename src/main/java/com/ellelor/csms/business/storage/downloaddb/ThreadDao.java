/*
 * Declares how download progress is saved and read back: a row is inserted first, then only its
 * finished count changes as the download advances, and thread rows are read to resume.
 */
package com.ellelor.csms.business.storage.downloaddb;

import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.ThreadBean;

import java.util.List;

/**
 * 断点下载的进度记录。线程按 (url, 线程id, 手机号) 区分，期按 (url, 期id, 手机号) 区分，
 * 手机号即登录用户，同一台设备上不同用户的下载互不影响。
 */
public interface ThreadDao {

    /**
     * 同一线程已有记录时替换
     */
    void insertThread(ThreadBean threadBean);

    /**
     * 删除该url下该用户的全部线程记录（整个文件下完时调用）
     */
    void deleteThread(String url, String phone);

    /**
     * Changes only the finished value; nothing happens when no row matches.
     */
    void updateThread(String url, int threadId, int finished, String phone);

    /**
     * 返回可修改的列表，没有记录时为空列表
     */
    List<ThreadBean> getThreads(String url, String phone);

    /**
     * 同一期已有记录时替换
     */
    void insertPeriod(OfflinePeriodInfo periodInfo);

    void updatePeriod(String url, String periodId, int finished, String phone);
}
