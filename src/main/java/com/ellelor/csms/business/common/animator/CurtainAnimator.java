package com.ellelor.csms.business.common.animator;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Slides a view up out of sight and back down again like a curtain, 500 ms each way. start(false)
 * hides a shown view (or shows again a hidden one); start(true) shows a hidden view and leaves a
 * shown one alone.
 */
public class CurtainAnimator {

    private static final long DURATION = 500;
    /**
     * The view travels 1.2 times its height, so a shadow below it is gone too.
     */
    private static final float TRAVEL = 1.2f;

    private View mView;
    private boolean isHided;

    /**
     * Starts over with a shown view and no view set.
     */
    public void init() {
        mView = null;
        isHided = false;
    }

    public void setViewAnimator(View view) {
        mView = view;
    }

    public void start(boolean isShow) {
        if (mView == null) {
            return;
        }
        if (mView.getVisibility() != View.VISIBLE) {
            mView.setVisibility(View.VISIBLE);
        }
        float hidden = -TRAVEL * mView.getHeight();
        ObjectAnimator animator = null;
        if (isHided) {
            animator = ObjectAnimator.ofFloat(mView, "translationY", hidden, 0);
        } else if (!isShow) {
            animator = ObjectAnimator.ofFloat(mView, "translationY", 0, hidden);
        }
        if (animator != null) {
            animator.setDuration(DURATION);
            animator.start();
            isHided = !isHided;
        }
    }
}
