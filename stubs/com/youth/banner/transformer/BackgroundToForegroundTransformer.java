/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.BackgroundToForegroundTransformer):
 * the incoming page grows from the background to the front.
 */
package com.youth.banner.transformer;

import android.view.View;

public class BackgroundToForegroundTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        float width = view.getWidth();
        float scale = position < 0 ? 1f : Math.max(0.5f, Math.abs(1f - position));
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(width * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setTranslationX(position < 0 ? width * position : -width * position * 0.25f);
    }
}
