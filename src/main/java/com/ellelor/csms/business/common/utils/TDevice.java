/*
 * Reads device and screen values (SDK level, density, pixel sizes, status bar height) and wraps
 * two calls that depend on the Android version: receiver registration and suppressing the soft
 * keyboard on an EditText. Every method is static and keeps no state.
 */
package com.ellelor.csms.business.common.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Build;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.EditText;

/**
 * 设备和屏幕信息
 */
public class TDevice {

    public static int getOSVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public static int getHeightPixels(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getWindowsWidth(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        // Metrics come from the activity's default display at the time of the call, so rotation
        // changes the result.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 系统资源里的状态栏高度(px)，没有该资源时为0
     */
    public static int getStatusHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return context.getResources().getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    /**
     * 窗口可见区域的顶边，即本页实际的状态栏高度；窗口还没布局时取系统资源里的值
     */
    public static int getStatusBarHeight(Activity activity) {
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // frame.top is 0 until the decor view has been laid out, as early in onCreate, which is
        // why the resource value is the fallback.
        if (frame.top > 0) {
            return frame.top;
        }
        return getStatusHeight(activity);
    }

    /**
     * 注册广播接收器：Android 13 及以上注册为不导出（只收本应用和系统的广播），以下照常注册
     */
    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // RECEIVER_NOT_EXPORTED exists from API 33, so this branch keeps the flag off older
            // releases.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    /**
     * 输入框获得焦点时不弹系统软键盘（由页面自己的数字键盘输入），光标照常显示
     */
    public static void hideSoftInputMethod(Activity activity, EditText editText) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // setShowSoftInputOnFocus is public from API 21. Before that, TYPE_NULL gives the field no
        // input type, so focusing it opens no keyboard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            editText.setShowSoftInputOnFocus(false);
        } else {
            editText.setInputType(InputType.TYPE_NULL);
        }
    }
}
