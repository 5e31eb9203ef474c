/*
 * Works with the CommonQualityAcceptAdapter of the RecyclerView around it: the view keeps only its
 * own isOpen flag and hands the opened row and the dragged row to that adapter through
 * holdOpenMenu and setScrollingMenu. A touch-down first asks the adapter to close another open
 * row; release or cancel then fires the click listener or snaps the row open or shut.
 */
package com.ellelor.dems.ui.adapter.accept;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * Row of the quality acceptance list that scrolls sideways to show its menu (content as wide as the
 * screen, menu 0.4 of it); a short tap without scrolling is the row click.
 */
public class SlidingCommonQualityAcceptMenu extends HorizontalScrollView {

    interface CustomOnClickListener {
        void onClick();
    }

    /**
     * Menu share of the screen width; on a 1080 px wide screen the menu gets (int)(1080 * 0.4) =
     * 432 px.
     */
    private static final float radio = 0.4f;

    private boolean once = true;

    private final int mScreenWidth;

    private final int mMenuWidth;

    /**
     * Set by onOpenMenu and cleared by closeMenu; a touch-down on a row with this false asks the
     * adapter to close whatever row is open.
     */
    private boolean isOpen;

    private CustomOnClickListener mCustomOnClickListener;

    long downTime = 0L;

    public SlidingCommonQualityAcceptMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        mScreenWidth = getScreenWidth(context);
        mMenuWidth = (int) (mScreenWidth * radio);
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);

        setHorizontalScrollBarEnabled(false);
    }

    public void closeMenu() {
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }
    /**
     * Precondition: the view must be attached under a RecyclerView whose adapter is a
     * CommonQualityAcceptAdapter, because the loop climbs getParent until it meets one and then
     * casts its adapter.
     */
    private CommonQualityAcceptAdapter getAdapter() {
        View parent = this;
        do {
            parent = (View) parent.getParent();
        } while (!(parent instanceof RecyclerView));

        return (CommonQualityAcceptAdapter) ((RecyclerView) parent).getAdapter();
    }

    private void onOpenMenu() {
        getAdapter().holdOpenMenu(this);
        isOpen = true;
    }
    private void closeOpenMenu() {
        if (!isOpen) {
            getAdapter().closeOpenMenu();
        }
    }

    public SlidingCommonQualityAcceptMenu getScrollingMenu() {
        return getAdapter().getScrollingMenu();
    }

    public void setScrollingMenu(SlidingCommonQualityAcceptMenu scrollingMenu) {
        getAdapter().setScrollingMenu(scrollingMenu);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs once, before super.onMeasure so the first pass already uses these widths; expects a
        // single LinearLayout child holding the content first and the menu second.
        if (once) {
            LinearLayout wrapper = (LinearLayout) getChildAt(0);
            wrapper.getChildAt(0).getLayoutParams().width = mScreenWidth;
            wrapper.getChildAt(1).getLayoutParams().width = mMenuWidth;
            once = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                closeOpenMenu();
                setScrollingMenu(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollingMenu(null);

                int mScrollX = getScrollX();
                // ACTION_CANCEL never counts as a tap. Example: down at 1000 ms, up at 1250 ms
                // with scrollX 4 fires the listener without snapping; scrollX 12 or an up at 1400
                // ms falls through to the snap.
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - downTime <= 300 && Math.abs(mScrollX) < 10) {
                    if (mCustomOnClickListener != null) {
                        mCustomOnClickListener.onClick();
                    }
                    return false;
                }
                // With a 432 px menu, scrollX 220 opens it and 216 closes it, since 216 > 216 is
                // false.
                if (Math.abs(mScrollX) > mMenuWidth / 2) {
                    smoothScrollTo(mMenuWidth, 0);
                    onOpenMenu();
                } else {
                    closeMenu();
                }
                return false;
        }

        return super.onTouchEvent(ev);
    }

    void setCustomOnClickListener(CustomOnClickListener customOnClickListener) {
        this.mCustomOnClickListener = customOnClickListener;
    }
    public int getScreenWidth(Context context) {
        WindowManager windowMgr = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics.widthPixels;
    }

}
