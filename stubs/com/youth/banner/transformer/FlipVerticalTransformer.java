/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.FlipVerticalTransformer): pages
 * flip over around their horizontal axis.
 */
package com.youth.banner.transformer;

import android.view.View;

public class FlipVerticalTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        float rotation = -180f * position;
        view.setAlpha(rotation > 90f || rotation < -90f ? 0 : 1);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationX(rotation);
    }
}
