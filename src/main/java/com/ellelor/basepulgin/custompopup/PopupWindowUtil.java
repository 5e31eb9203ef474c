/*
 * Returns screen x and y for a popup beside an anchor view. The popup is measured without
 * constraints and aligned to the screen's right edge. It goes just below the anchor, or just above
 * it when it does not fit below.
 */
package com.ellelor.basepulgin.custompopup;

import android.view.View;

/**
 * 功能描述：控件位置计算
 */
public class PopupWindowUtil {
    public static int[] calculatePopWindowPos(View anchorView, View popupView) {
        int[] popWindowPos = new int[2];
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        // 获得锚点View高度
        final int anHeight = anchorView.getHeight();
        // 获得屏幕高度
        int screenHeight = ScreenUtils.getScreenHeight(anchorView.getContext());
        int screenWidth = ScreenUtils.getScreenWidth(anchorView.getContext());
        // 计算contentView的width和height
        popupView.measure(0, 0);
        int pHeight = popupView.getMeasuredHeight();
        int pWidth = popupView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anHeight < pHeight);
        if (isNeedShowUp) {
            popWindowPos[0] = screenWidth - pWidth;  //X坐标
            popWindowPos[1] = anchorLoc[1] - pHeight;; //Y坐标
            return popWindowPos;
        } else {
            popWindowPos[0] = screenWidth - pWidth;  //X坐标
            popWindowPos[1] = anchorLoc[1] + anHeight; //Y坐标
            return popWindowPos;
        }
    }
}
