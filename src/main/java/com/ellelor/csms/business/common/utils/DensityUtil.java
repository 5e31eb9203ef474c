/*
 * Converts dp to px with the system display density, rounding to the nearest pixel.
 */
package com.ellelor.csms.business.common.utils;

import android.content.res.Resources;

/**
 * 不需要Context的dp换算，按系统屏幕密度计算
 */
public class DensityUtil {

    public static int dp2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
