/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.AccordionTransformer): pages fold
 * in and out from their edges like an accordion.
 */
package com.youth.banner.transformer;

import android.view.View;

public class AccordionTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position < 0 ? 0 : view.getWidth());
        view.setScaleX(position < 0 ? 1f + position : 1f - position);
    }
}
