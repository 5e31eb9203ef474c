/*
 * mContext is set once in onCreate and is null before then; it holds the application Context, not
 * any activity.
 */
package com.ellelor.csms.ui.base;

import android.app.Application;
import android.content.Context;

/**
 * 保存应用级Context，供没有Context可用的工具类和列表控件使用
 */
public class BaseApplication extends Application {

    public static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = getApplicationContext();
    }
}
