/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.RotateUpTransformer): pages swing
 * about their top centre as they slide.
 */
package com.youth.banner.transformer;

import android.view.View;

public class RotateUpTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0f);
        view.setTranslationX(0f);
        view.setRotation(-15f * position);
    }
}
