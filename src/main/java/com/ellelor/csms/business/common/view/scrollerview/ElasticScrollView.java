package com.ellelor.csms.business.common.view.scrollerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that lets its content be pulled past the top and bottom edge, following the finger at
 * half speed, and springs it back when the finger lifts.
 */
public class ElasticScrollView extends ScrollView {

    private static final float DAMPING = 0.5f;
    private static final int SPRING_BACK_MS = 300;

    private View mInner;
    private float mLastY;
    private boolean mTracking;

    public ElasticScrollView(Context context) {
        super(context);
    }

    public ElasticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ElasticScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            mInner = getChildAt(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mInner == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInner.animate().cancel();
                mLastY = ev.getY();
                mTracking = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // The down event may have gone to a child before this view intercepted, so the
                // first move starts the tracking instead.
                if (!mTracking) {
                    mInner.animate().cancel();
                    mLastY = ev.getY();
                    mTracking = true;
                    break;
                }
                float dy = ev.getY() - mLastY;
                mLastY = ev.getY();
                float offset = mInner.getTranslationY();
                if (offset > 0 || (offset == 0 && dy > 0 && getScrollY() == 0)) {
                    // Past the top edge; moving back up returns to 0 before normal scrolling.
                    mInner.setTranslationY(Math.max(0, offset + dy * DAMPING));
                    return true;
                }
                if (offset < 0 || (offset == 0 && dy < 0 && isAtBottom())) {
                    mInner.setTranslationY(Math.min(0, offset + dy * DAMPING));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                if (mInner.getTranslationY() != 0) {
                    mInner.animate().translationY(0).setDuration(SPRING_BACK_MS).start();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isAtBottom() {
        return getScrollY() >= mInner.getMeasuredHeight() - getHeight();
    }
}
