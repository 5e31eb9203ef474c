/*
 * Reads the default display's size in pixels on every call. The values follow the current
 * rotation, so width and height swap in landscape.
 */
package com.ellelor.basepulgin.custompopup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 屏幕尺寸，单位为像素
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return getMetrics(context).widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return getMetrics(context).heightPixels;
    }

    private static DisplayMetrics getMetrics(Context context) {
        // The context must be able to supply WINDOW_SERVICE for the cast and the display lookup.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics;
    }
}
