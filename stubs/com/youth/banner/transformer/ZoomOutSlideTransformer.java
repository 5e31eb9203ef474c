/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.ZoomOutSlideTransformer): pages
 * shrink and dim a little while they slide.
 */
package com.youth.banner.transformer;

import android.view.View;

public class ZoomOutSlideTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        if (position >= -1 && position <= 1) {
            float height = view.getHeight();
            float width = view.getWidth();
            float scale = Math.max(0.85f, 1 - Math.abs(position));
            float vertMargin = height * (1 - scale) / 2;
            float horzMargin = width * (1 - scale) / 2;
            view.setPivotY(0.5f * height);
            view.setTranslationX(position < 0 ? horzMargin - vertMargin / 2 : -horzMargin + vertMargin / 2);
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(0.5f + (scale - 0.85f) / (1 - 0.85f) * (1 - 0.5f));
        }
    }
}
