/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.RotateDownTransformer): pages swing
 * about their bottom centre as they slide.
 */
package com.youth.banner.transformer;

import android.view.View;

public class RotateDownTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight());
        view.setRotation(-15f * position * -1.25f);
    }
}
