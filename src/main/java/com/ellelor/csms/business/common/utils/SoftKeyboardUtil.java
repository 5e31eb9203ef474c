/*
 * Hides the soft keyboard for an activity.
 */
package com.ellelor.csms.business.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘
 */
public class SoftKeyboardUtil {

    /**
     * 收起当前焦点上的软键盘，并让页面打开时不自动弹出
     */
    public static void hideSoftKeyboard(Activity activity) {
        // The mode affects the window from now on, while the next step closes a keyboard that is
        // already showing.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token, so only the mode is set.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }
}
