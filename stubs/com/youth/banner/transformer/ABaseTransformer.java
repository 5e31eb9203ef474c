/*
 * Stand-in for youth banner 1.4.x (com.youth.banner.transformer.ABaseTransformer): base of the
 * banner's page transformers: resets a page before each transform and, for transformers that keep
 * pages in place, cancels the ViewPager's sliding.
 */
package com.youth.banner.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public abstract class ABaseTransformer implements ViewPager.PageTransformer {

    protected abstract void onTransform(View page, float position);

    /** True when pages slide as in a plain ViewPager; false keeps them in place for the transform. */
    protected boolean isPagingEnabled() {
        return false;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        page.setTranslationX(isPagingEnabled() ? 0f : -page.getWidth() * position);
        page.setAlpha(isPagingEnabled() || (position > -1f && position < 1f) ? 1f : 0f);
        onTransform(page, position);
    }
}
