/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.DefaultTransformer): pages slide as
 * in a plain ViewPager.
 */
package com.youth.banner.transformer;

import android.view.View;

public class DefaultTransformer extends ABaseTransformer {

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        // The page only slides, as the reset in ABaseTransformer leaves it.
    }
}
