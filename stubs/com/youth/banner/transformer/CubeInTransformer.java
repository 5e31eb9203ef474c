/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.CubeInTransformer): pages turn as
 * the inside faces of a cube.
 */
package com.youth.banner.transformer;

import android.view.View;

public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        view.setRotationY(-90f * position);
    }
}
