/*
 * Sends one file to QQ or WeChat through the system share intent, aimed straight at a fixed
 * activity inside each app. Both public methods pass that app's package, activity and display name
 * to share. share checks that the app is installed and the file exists, then starts the intent,
 * showing a toast instead in each failure case. The activity given to getInstance supplies the
 * package manager, the toasts and the launch.
 */
package com.ellelor.basepulgin.utils;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import java.io.File;

/**
 * 用系统分享把文件直接发给 QQ 好友或微信好友，不经过各家的 SDK。
 */
public class NativeShareTool {
    /**
     * Each package and activity pair must name an activity the target app exports for ACTION_SEND;
     * otherwise startActivity throws and the catch in share shows a toast.
     */
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private static final String QQ_SHARE_ACTIVITY = "com.tencent.mobileqq.activity.JumpActivity";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private static final String WECHAT_SHARE_ACTIVITY = "com.tencent.mm.ui.tools.ShareImgUI";

    private static NativeShareTool instance;
    private AppCompatActivity activity;

    private NativeShareTool(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * 每次调用都换成这次传入的 activity，用它启动分享页面
     */
    public static synchronized NativeShareTool getInstance(AppCompatActivity activity) {
        // A fresh object is built on each call, so each one holds the activity it was given.
        return new NativeShareTool(activity);
    }

    public void shareImageToQQ(File file, boolean isPic) {
        share(QQ_PACKAGE, QQ_SHARE_ACTIVITY, "QQ", file, isPic);
    }

    public void shareWechatFriend(File file, boolean isPic) {
        share(WECHAT_PACKAGE, WECHAT_SHARE_ACTIVITY, "微信", file, isPic);
    }

    /**
     * 没装对应应用或文件不存在时只提示
     */
    private void share(String packageName, String className, String appName, File file, boolean isPic) {
        if (!isInstalled(packageName)) {
            Toast.makeText(activity, "您还没有安装" + appName, Toast.LENGTH_SHORT).show();
            return;
        }
        if (file == null || !file.exists()) {
            Toast.makeText(activity, "分享的文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setComponent(new ComponentName(packageName, className));
        // With isPic false, the wildcard type lets any kind of file through.
        intent.setType(isPic ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, appName + "无法分享该文件", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isInstalled(String packageName) {
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
