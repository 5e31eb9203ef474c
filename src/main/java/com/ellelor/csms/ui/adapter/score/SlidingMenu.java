/*
 * Gives each ScoreAdapter list row a sideways drag that shows a menu 0.4 of the screen wide,
 * settles open or shut when the finger lifts, and reports quick taps as clicks. The adapter found
 * above the row in its RecyclerView holds the shared state. It records the row being touched and
 * the row left open, so a touch on a closed row first closes any other open one.
 */
package com.ellelor.csms.ui.adapter.score;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SlidingMenu extends HorizontalScrollView {

    interface CustomOnClickListener {
        void onClick();
    }

    private static final float radio = 0.4f;

    private boolean once = true;

    private final int mScreenWidth;

    private final int mMenuWidth;

    private boolean isOpen;

    private CustomOnClickListener mCustomOnClickListener;

    long downTime = 0L;

    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);

        mScreenWidth = getScreenWidth(context);
        // Computed once; for a 720 px wide display it comes to (int) 288.0 = 288 px, and the open
        // position is scrollX 288.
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
     * This view must sit somewhere below a RecyclerView whose adapter is a ScoreAdapter.
     */
    private ScoreAdapter getAdapter() {
        View parent = this;
        do {
            // Walks up the parents one level at a time and stops at the first RecyclerView
            // ancestor.
            parent = (View) parent.getParent();
        } while (!(parent instanceof RecyclerView));

        return (ScoreAdapter) ((RecyclerView) parent).getAdapter();
    }

    private void onOpenMenu() {
        getAdapter().holdOpenMenu(this);
        isOpen = true;
    }

    private void closeOpenMenu() {
        // Skipped when this row is already open, so touching the open row does not shut its own
        // menu.
        if (!isOpen) {
            getAdapter().closeOpenMenu();
        }
    }

    /**
     * Reads the row the ScoreAdapter holds as scrolling, which is this row from down until release
     * or cancel sets it back to null.
     */
    public SlidingMenu getScrollingMenu() {
        return getAdapter().getScrollingMenu();
    }

    public void setScrollingMenu(SlidingMenu scrollingMenu) {
        getAdapter().setScrollingMenu(scrollingMenu);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The once flag keeps later measures from resetting the widths. Content takes the full
        // screen width and the menu sits beyond it, reachable only by scrolling.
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
                // This row stays registered as the scrolling row until the finger lifts or the
                // gesture is cancelled.
                setScrollingMenu(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setScrollingMenu(null);

                int mScrollX = getScrollX();
                // A release of 120 ms with 4 px of scroll is a tap; 400 ms or 15 px is not, and
                // goes on to the snap.
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - downTime <= 300 && Math.abs(mScrollX) < 10) {
                    if (mCustomOnClickListener != null) {
                        mCustomOnClickListener.onClick();
                    }
                    return false;
                }

                // For a 288 px menu the cut-off is 144: released at 160 the row opens, at 100 it
                // closes.
                if (Math.abs(mScrollX) > mMenuWidth / 2) {
                    smoothScrollTo(mMenuWidth, 0);
                    onOpenMenu();
                } else {
                    closeMenu();
                }
                return false;
        }

        // Down and moves still reach HorizontalScrollView, which performs the dragging itself.
        return super.onTouchEvent(ev);
    }

    void setCustomOnClickListener(CustomOnClickListener customOnClickListener) {
        this.mCustomOnClickListener = customOnClickListener;
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth(Context context) {
        WindowManager windowMgr = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics.widthPixels;
    }

}
