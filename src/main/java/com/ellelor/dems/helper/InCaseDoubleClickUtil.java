package com.ellelor.dems.helper;

/**
 * Guards a button against double taps: isFastClick is true for a tap that comes at least
 * MIN_CLICK_DELAY_TIME after the last accepted one, and false for taps in between.
 */
public class InCaseDoubleClickUtil {

    private static final int MIN_CLICK_DELAY_TIME = 1000;

    private static long lastClickTime;

    public static boolean isFastClick() {
        long curClickTime = System.currentTimeMillis();
        if (curClickTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = curClickTime;
            return true;
        }
        return false;
    }
}
