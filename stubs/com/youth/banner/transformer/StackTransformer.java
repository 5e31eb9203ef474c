/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.StackTransformer): the incoming
 * page stays put and the current one slides off it, like a stack of cards.
 */
package com.youth.banner.transformer;

import android.view.View;

public class StackTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
    }
}
