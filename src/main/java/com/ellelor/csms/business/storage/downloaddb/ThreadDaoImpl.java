/*
 * Keeps download progress in three SQLite tables reached through the shared DBHelper: per-thread
 * ranges, per-period records and downloaded files. Insert methods build ContentValues from a bean
 * and replace any row that conflicts. Update methods change only the finished column of the
 * matching row. List methods map each cursor row back to a new bean. Every phone value, written or
 * queried, passes through nonNull, so a user without a phone is stored and found under the same
 * key. Writes are synchronized on this object; reads are not.
 */
package com.ellelor.csms.business.storage.downloaddb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.ThreadBean;
import com.ellelor.ssms.downloadfile.FileBean;

import java.util.ArrayList;
import java.util.List;

public class ThreadDaoImpl implements ThreadDao {

    /**
     * Obtained from DBHelper.getInstance; the database is fetched from it on every call rather
     * than kept in a field.
     */
    private final DBHelper mHelper;

    public ThreadDaoImpl(Context context) {
        mHelper = DBHelper.getInstance(context);
    }

    @Override
    public synchronized void insertThread(ThreadBean threadBean) {
        ContentValues values = new ContentValues();
        values.put("thread_id", threadBean.getId());
        values.put("url", threadBean.getUrl());
        values.put("start_pos", threadBean.getStart());
        values.put("end_pos", threadBean.getEnd());
        values.put("finished", threadBean.getFinished());
        values.put("phone", nonNull(threadBean.getPhone()));
        // With CONFLICT_REPLACE, SQLite deletes the conflicting row and inserts this one, so
        // inserting a thread again resets its progress to the bean's finished value.
        mHelper.getWritableDatabase().insertWithOnConflict(DBHelper.TABLE_THREAD, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized void deleteThread(String url, String phone) {
        // Only rows with both this url and this phone are deleted; the same url downloaded by
        // another user keeps its progress.
        mHelper.getWritableDatabase().delete(DBHelper.TABLE_THREAD, "url = ? and phone = ?",
                new String[]{url, nonNull(phone)});
    }

    @Override
    public synchronized void updateThread(String url, int threadId, int finished, String phone) {
        ContentValues values = new ContentValues();
        values.put("finished", finished);
        // update never creates a row, so insertThread has to come first; with no matching row,
        // zero rows change and no error is raised.
        mHelper.getWritableDatabase().update(DBHelper.TABLE_THREAD, values,
                "url = ? and thread_id = ? and phone = ?", new String[]{url, String.valueOf(threadId), nonNull(phone)});
    }

    @Override
    public List<ThreadBean> getThreads(String url, String phone) {
        List<ThreadBean> list = new ArrayList<ThreadBean>();
        // Ordered by thread_id, so threads saved as 2, 0, 1 come back as 0, 1, 2.
        Cursor cursor = mHelper.getReadableDatabase().query(DBHelper.TABLE_THREAD, null,
                "url = ? and phone = ?", new String[]{url, nonNull(phone)}, null, null, "thread_id");
        while (cursor.moveToNext()) {
            // Column indexes are looked up by name for each row, so the result does not depend on
            // the column order of the table.
            list.add(new ThreadBean(
                    cursor.getInt(cursor.getColumnIndex("thread_id")),
                    cursor.getString(cursor.getColumnIndex("url")),
                    cursor.getInt(cursor.getColumnIndex("start_pos")),
                    cursor.getInt(cursor.getColumnIndex("end_pos")),
                    cursor.getInt(cursor.getColumnIndex("finished")),
                    cursor.getString(cursor.getColumnIndex("phone"))));
        }
        cursor.close();
        return list;
    }

    @Override
    public synchronized void insertPeriod(OfflinePeriodInfo periodInfo) {
        ContentValues values = new ContentValues();
        values.put("period_id", periodInfo.getId());
        values.put("name", periodInfo.getName());
        values.put("period_name", periodInfo.getPeriodName());
        values.put("url", periodInfo.getUrl());
        values.put("phone", nonNull(periodInfo.getPhone()));
        values.put("length", periodInfo.getLength());
        values.put("finished", periodInfo.getFinished());
        values.put("data_type", periodInfo.getDataType());
        // Same replace-on-conflict as insertThread: inserting a period again overwrites its name,
        // length, finished and data_type.
        mHelper.getWritableDatabase().insertWithOnConflict(DBHelper.TABLE_PERIOD, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public synchronized void updatePeriod(String url, String periodId, int finished, String phone) {
        ContentValues values = new ContentValues();
        values.put("finished", finished);
        // As with updateThread, a period must have been inserted before its progress can be
        // updated.
        mHelper.getWritableDatabase().update(DBHelper.TABLE_PERIOD, values,
                "url = ? and period_id = ? and phone = ?", new String[]{url, periodId, nonNull(phone)});
    }

    /**
     * 该url下该用户记录过的期（含下载进度），没有时为空列表
     */
    public List<OfflinePeriodInfo> getPeriods(String url, String phone) {
        List<OfflinePeriodInfo> list = new ArrayList<OfflinePeriodInfo>();
        Cursor cursor = mHelper.getReadableDatabase().query(DBHelper.TABLE_PERIOD, null,
                "url = ? and phone = ?", new String[]{url, nonNull(phone)}, null, null, "_id");
        while (cursor.moveToNext()) {
            OfflinePeriodInfo info = new OfflinePeriodInfo();
            info.setId(cursor.getString(cursor.getColumnIndex("period_id")));
            info.setName(cursor.getString(cursor.getColumnIndex("name")));
            info.setPeriodName(cursor.getString(cursor.getColumnIndex("period_name")));
            info.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            info.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            info.setLength(cursor.getInt(cursor.getColumnIndex("length")));
            info.setFinished(cursor.getInt(cursor.getColumnIndex("finished")));
            info.setDataType(cursor.getInt(cursor.getColumnIndex("data_type")));
            list.add(info);
        }
        cursor.close();
        return list;
    }

    /**
     * 记下一个已下载的资料文件，同一文件已有记录时替换
     */
    public synchronized void insertFile(FileBean fileBean) {
        ContentValues values = new ContentValues();
        values.put("file_id", fileBean.getId());
        values.put("url", fileBean.getUrl());
        values.put("file_name", fileBean.getFileName());
        // The file size is written from, and read back into, a string field, while length and
        // finished are ints.
        values.put("file_size", fileBean.getFileSize());
        values.put("phone", nonNull(fileBean.getPhone()));
        values.put("length", fileBean.getLength());
        values.put("finished", fileBean.getFinished());
        mHelper.getWritableDatabase().insertWithOnConflict(DBHelper.TABLE_FILE, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 该下载地址下该用户记下的文件，没有时为空列表
     */
    public List<FileBean> getFiles(String url, String phone) {
        List<FileBean> list = new ArrayList<FileBean>();
        Cursor cursor = mHelper.getReadableDatabase().query(DBHelper.TABLE_FILE, null,
                "url = ? and phone = ?", new String[]{url, nonNull(phone)}, null, null, "_id");
        while (cursor.moveToNext()) {
            FileBean bean = new FileBean();
            bean.setId(cursor.getString(cursor.getColumnIndex("file_id")));
            bean.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            bean.setFileName(cursor.getString(cursor.getColumnIndex("file_name")));
            bean.setFileSize(cursor.getString(cursor.getColumnIndex("file_size")));
            bean.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            bean.setLength(cursor.getInt(cursor.getColumnIndex("length")));
            bean.setFinished(cursor.getInt(cursor.getColumnIndex("finished")));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * 未登录时手机号为null，按""存取，查询条件才能匹配上
     */
    private static String nonNull(String phone) {
        // Example: insertThread with a null phone stores "", and getThreads(url, null) then binds
        // "" and finds it; a phone stored as NULL would never satisfy phone = ?.
        return phone == null ? "" : phone;
    }
}
