/*
 * All instances use the shared DBHelper singleton. insertApp saves one row for each pair of
 * download root and app id, and getApps reads back every row for one download root. Each saved
 * field is copied back into a fresh AppInfoBean.
 */
package com.ellelor.csms.business.storage.downloaddb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ellelor.csms.business.common.downloadapp.bean.AppInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用中心安装包的下载记录，按下载根地址(basicUrl)和应用id区分
 */
public class AppInfoDaoImpl {

    private final DBHelper mHelper;

    public AppInfoDaoImpl(Context context) {
        mHelper = DBHelper.getInstance(context);
    }

    /**
     * 记下一个应用的下载进度，同一应用已有记录时替换
     */
    public synchronized void insertApp(AppInfoBean app) {
        // The column names must match the app_info table that DBHelper.onCreate creates.
        ContentValues values = new ContentValues();
        values.put("app_id", app.getId());
        values.put("url", app.getUrl());
        values.put("basic_url", app.getBasicUrl());
        values.put("app_name", app.getAppName());
        values.put("package_name", app.getAppPackageName());
        values.put("version_code", app.getVersionCode());
        values.put("length", app.getLength());
        values.put("finished", app.getFinished());
        // The table is unique on (basic_url, app_id). On a clash, REPLACE deletes the old row and
        // inserts a new one with a new _id. For example, saving app "7" twice under the same root
        // leaves one row, and it moves to the end of the _id order.
        mHelper.getWritableDatabase().insertWithOnConflict(DBHelper.TABLE_APP, null, values,
                SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * 该下载根地址下记过的应用，没有时为空列表
     */
    public List<AppInfoBean> getApps(String basicUrl) {
        List<AppInfoBean> list = new ArrayList<AppInfoBean>();
        // Rows come back in ascending _id, which is the order of their last insert or replace.
        Cursor cursor = mHelper.getReadableDatabase().query(DBHelper.TABLE_APP, null,
                "basic_url = ?", new String[]{basicUrl}, null, null, "_id");
        while (cursor.moveToNext()) {
            AppInfoBean app = new AppInfoBean();
            app.setId(cursor.getString(cursor.getColumnIndex("app_id")));
            app.setUrl(cursor.getString(cursor.getColumnIndex("url")));
            app.setBasicUrl(cursor.getString(cursor.getColumnIndex("basic_url")));
            app.setAppName(cursor.getString(cursor.getColumnIndex("app_name")));
            app.setAppPackageName(cursor.getString(cursor.getColumnIndex("package_name")));
            app.setVersionCode(cursor.getString(cursor.getColumnIndex("version_code")));
            // length and finished are read as int, matching the integer columns.
            app.setLength(cursor.getInt(cursor.getColumnIndex("length")));
            app.setFinished(cursor.getInt(cursor.getColumnIndex("finished")));
            list.add(app);
        }
        cursor.close();
        return list;
    }
}
