/*
 * Shapes ViewPager pages by their offset from centre. The centred page stays full size and opaque,
 * neighbours shrink to no less than 85% and fade to no less than 50%, and pages more than one page
 * away are hidden.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 详情翻页效果：两侧的页缩小并变淡，当前页正常大小
 */
public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();

        if (position < -1 || position > 1) {
            // 屏幕外的页
            view.setAlpha(0f);
        } else {
            // position 在 [-1,1] 之间：离中间越远越小
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            // Example: a 1080×1920 page at scale 0.85 gives horzMargin 81 and vertMargin 144, so a
            // page on the left is shifted by 81 − 72 = 9 px and one on the right by −9 px.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horzMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Maps scale 0.85..1 onto alpha 0.5..1; for example, scale 0.9 gives 0.5 + 0.05/0.15 ×
            // 0.5 ≈ 0.67.
            view.setAlpha(MIN_ALPHA + (scaleFactor - MIN_SCALE) / (1 - MIN_SCALE) * (1 - MIN_ALPHA));
        }
    }
}
