/*
 * A sideways-scrolling row for a RecyclerView whose adapter is a PatrolAdapter. The row finds that
 * adapter by walking up its parents, and the adapter keeps state shared across rows. On touch down
 * the row asks the adapter to close whichever row is open, unless this row is the open one, and
 * registers itself as the scrolling row. On lift or cancel it clears that registration. It then
 * treats the gesture as a tap, an open or a close. When it opens, it hands itself to holdOpenMenu.
 */
package com.ellelor.csms.ui.adapter;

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
 * 巡检列表的侧滑行：第一个子项占满屏宽，第二个子项（菜单）占屏宽的0.4，向右滑过菜单宽度的一半即展开。
 */
public class SlidingTwoMenu extends HorizontalScrollView {

    public interface CustomOnClickListener {
        void onClick();
    }

    private static final float radio = 0.4f;

    /**
     * Cleared after the first onMeasure, so the child widths are written only once.
     */
    private boolean once = true;

    private final int mScreenWidth;

    private final int mMenuWidth;

    private boolean isOpen;

    private CustomOnClickListener mCustomOnClickListener;

    /**
     * Time of the latest ACTION_DOWN in milliseconds, used on lift to tell a tap from a drag.
     */
    long downTime = 0L;

    public SlidingTwoMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = getScreenWidth(context);
        // The cast truncates; for example, a 1080 px screen gives a 432 px menu.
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
     * 本行必须在以PatrolAdapter为适配器的RecyclerView之下
     */
    private PatrolAdapter getAdapter() {
        View parent = this;
        // The walk starts at the parent, not at this view; with no RecyclerView ancestor it ends
        // in an exception once getParent no longer returns a View.
        do {
            parent = (View) parent.getParent();
        } while (!(parent instanceof RecyclerView));
        return (PatrolAdapter) ((RecyclerView) parent).getAdapter();
    }

    /**
     * Reached after a drag that ends past half the menu width; the adapter records this row as the
     * open one.
     */
    private void onOpenMenu() {
        getAdapter().holdOpenMenu(this);
        isOpen = true;
    }

    /**
     * Touching the open row leaves it open; touching any other row asks the adapter to close the
     * open one.
     */
    private void closeOpenMenu() {
        if (!isOpen) {
            getAdapter().closeOpenMenu();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 唯一的子项是LinearLayout：下标0为内容，下标1为菜单
        if (once) {
            LinearLayout wrapper = (LinearLayout) getChildAt(0);
            // Content as wide as the screen keeps the menu off-screen until the row scrolls by
            // mMenuWidth.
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
                getAdapter().setScrollingMenu(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getAdapter().setScrollingMenu(null);
                // Read after the finger lifts, so it holds the full distance dragged.
                int scrollX = getScrollX();
                // 300毫秒内且滑动不足10像素算作点击
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - downTime <= 300 && Math.abs(scrollX) < 10) {
                    if (mCustomOnClickListener != null) {
                        mCustomOnClickListener.onClick();
                    }
                    // Returning false skips HorizontalScrollView's own handling of the lift, so
                    // there is no fling; only the smooth scrolls below move the row.
                    return false;
                }
                // With a 432 px menu, a scroll over 216 px opens the row and 216 px or less closes
                // it.
                if (Math.abs(scrollX) > mMenuWidth / 2) {
                    smoothScrollTo(mMenuWidth, 0);
                    onOpenMenu();
                } else {
                    smoothScrollTo(0, 0);
                    isOpen = false;
                }
                return false;
        }
        // Moves and other actions reach HorizontalScrollView, which performs the drag itself.
        return super.onTouchEvent(ev);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setCustomOnClickListener(CustomOnClickListener customOnClickListener) {
        this.mCustomOnClickListener = customOnClickListener;
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth(Context context) {
        WindowManager windowMgr = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        windowMgr.getDefaultDisplay().getMetrics(localDisplayMetrics);
        return localDisplayMetrics.widthPixels;
    }
}
