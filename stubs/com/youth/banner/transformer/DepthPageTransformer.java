/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.DepthPageTransformer): the incoming
 * page rises from below, fading and growing, while the outgoing one slides off.
 */
package com.youth.banner.transformer;

import android.view.View;

public class DepthPageTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        if (position > 0 && position <= 1) {
            float scale = 0.75f + 0.25f * (1 - Math.abs(position));
            view.setAlpha(1 - position);
            view.setPivotY(0.5f * view.getHeight());
            view.setTranslationX(view.getWidth() * -position);
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    }
}
