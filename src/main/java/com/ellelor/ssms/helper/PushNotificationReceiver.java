package com.ellelor.ssms.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

/**
 * 收到JPush通知时，把它连同extras（JPushInterface.EXTRA_ALERT 等）转发为应用内广播
 * "action_jpush_notification_received"，各页面的receiver据此刷新或弹出提示。
 */
public class PushNotificationReceiver extends BroadcastReceiver {

    public static final String ACTION_NOTIFICATION_RECEIVED = "action_jpush_notification_received";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            Intent relay = new Intent(ACTION_NOTIFICATION_RECEIVED);
            relay.setPackage(context.getPackageName());
            if (intent.getExtras() != null) {
                relay.putExtras(intent.getExtras());
            }
            context.sendBroadcast(relay);
        }
    }
}
