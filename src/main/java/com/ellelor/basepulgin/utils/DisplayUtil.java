package com.ellelor.basepulgin.utils;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DisplayUtil {

    /**
     * 四舍五入到整数像素，如密度 2.75 时 10dp 为 28px
     */
    public static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
