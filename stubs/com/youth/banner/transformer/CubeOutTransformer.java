/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.CubeOutTransformer): pages turn as
 * the outside faces of a cube.
 */
package com.youth.banner.transformer;

import android.view.View;

public class CubeOutTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }
}
