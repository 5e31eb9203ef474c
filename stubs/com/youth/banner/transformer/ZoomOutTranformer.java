/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.ZoomOutTranformer): the outgoing
 * page grows and fades out.
 */
package com.youth.banner.transformer;

import android.view.View;

public class ZoomOutTranformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        float scale = 1f + Math.abs(position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
        if (position == -1) {
            view.setTranslationX(view.getWidth() * -1);
        }
    }
}
