/*
 * An SQLiteOpenHelper at version 1 that creates the four progress tables the first time the
 * database is opened. Every table has an autoincrement _id and a unique constraint, which the
 * DAOs' replace-on-conflict inserts rely on to keep one row per item. getInstance returns one
 * helper for all callers.
 */
package com.ellelor.csms.business.storage.downloaddb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 断点下载进度库：离线数据的分段线程(thread_info)、已下载的期(period_info)、资料管理下载的文件(file_info)、
 * 应用中心的安装包(app_info)。
 * 与business.base.db.DBHelper（ORMLite的业务库ssms.db）分开存放，清缓存时只删这个库。
 */
public class DBHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "download.db";
    private static final int DB_VERSION = 1;

    /**
     * These are package-private, so only classes in this package address the tables by name.
     */
    static final String TABLE_THREAD = "thread_info";
    static final String TABLE_PERIOD = "period_info";
    static final String TABLE_FILE = "file_info";
    static final String TABLE_APP = "app_info";

    private static DBHelper sHelper;

    private DBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * 全应用共用一个连接，多个下载线程同时写也不会互相锁库
     */
    public static synchronized DBHelper getInstance(Context context) {
        if (sHelper == null) {
            // The helper keeps the application context rather than the caller's context, so it
            // does not hold on to an activity.
            sHelper = new DBHelper(context.getApplicationContext());
        }
        return sHelper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // One row per download segment. Rows with the same url and thread_id but a different phone
        // value are stored apart.
        db.execSQL("create table " + TABLE_THREAD + " (_id integer primary key autoincrement, "
                + "thread_id integer, url text, start_pos integer, end_pos integer, finished integer, phone text, "
                + "unique (url, thread_id, phone))");
        // data_type is stored as an integer; this class does not read it.
        db.execSQL("create table " + TABLE_PERIOD + " (_id integer primary key autoincrement, "
                + "period_id text, name text, period_name text, url text, phone text, length integer, "
                + "finished integer, data_type integer, unique (url, period_id, phone))");
        db.execSQL("create table " + TABLE_FILE + " (_id integer primary key autoincrement, "
                + "file_id text, url text, file_name text, file_size text, phone text, length integer, "
                + "finished integer, unique (url, file_id, phone))");
        // app_info has no phone column, so its rows are shared across phone values and are unique
        // only per download root and app id.
        db.execSQL("create table " + TABLE_APP + " (_id integer primary key autoincrement, "
                + "app_id text, url text, basic_url text, app_name text, package_name text, "
                + "version_code text, length integer, finished integer, unique (basic_url, app_id))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
