/*
 * A horizontal scroll row that slides a menu out to the right of its content; when the drag is
 * released it snaps fully open or fully shut. On its first measure it sizes the content to the
 * full screen width and the menu to 30% of that width. It works with the MoreCheckSettingAdapter
 * of the enclosing RecyclerView: the adapter records which row is being dragged, so other rows
 * ignore touches meanwhile, and which row is open, so touching a closed row closes it. A quick
 * touch without movement is reported as a click through CustomOnClickListener.
 */
package com.ellelor.ssms.ui.adapter.realname;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SlideMoreCheckSetting extends HorizontalScrollView {

    /**
     * Lets onMeasure set the child widths only on the first pass.
     */
    private boolean once = true;
    private final int mScreenWidth;
    private final int mMenuWidth;
    /**
     * Share of the screen width given to the menu; a 1080 px wide screen gives a 324 px menu.
     */
    private static final float radio = 0.3f;
    private boolean isOpen;
    private CustomOnClickListener mCustomOnClickListener;

    public SlideMoreCheckSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = getScreenWidth(context);
        mMenuWidth = (int) (mScreenWidth * radio);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * Scrolls back to x = 0 and clears the flag; it does not tell the adapter.
     */
    public void closeMenu() {

        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Walks up the parent chain to the nearest RecyclerView; the row must sit inside one whose
     * adapter is a MoreCheckSettingAdapter, or the walk or the cast fails.
     */
    private MoreCheckSettingAdapter getAdapter() {
        View parent = this;
        do {
            parent = (View) parent.getParent();
        } while (!(parent instanceof RecyclerView));
        return ((MoreCheckSettingAdapter) ((RecyclerView) parent).getAdapter());
    }

    /**
     * Registers this row with the adapter so a later touch on another row can close it.
     */
    private void onOpenMenu() {
        getAdapter().holdOpenMenu(this);
        isOpen = true;
    }

    /**
     * Asks the adapter to close the recorded open row only when this row is not open itself, so
     * touching the open row leaves it open.
     */
    private void closeOpenMenu() {
        if (!isOpen) {
            getAdapter().closeOpenMenu();
        }
    }

    public SlideMoreCheckSetting getScrollingMenu() {
        return getAdapter().getScrollingMenu();
    }

    public void setScrollingMenu(SlideMoreCheckSetting scrollintMenu) {
        getAdapter().setScrollingMenu(scrollintMenu);
    }

    /**
     * Requires the first child to be a LinearLayout whose first two children are the content and
     * the menu; their width params are set before the first measure.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        if (once) {
            LinearLayout wrapper = (LinearLayout) getChildAt(0);
            View content = wrapper.getChildAt(0);
            content.getLayoutParams().width = mScreenWidth;
            View menu = wrapper.getChildAt(1);
            menu.getLayoutParams().width = mMenuWidth;
            once = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Time of the last ACTION_DOWN, used to tell a tap from a drag.
     */
    long downTime = 0;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false here drops the event without passing it to HorizontalScrollView.
        if (getScrollingMenu() != null && getScrollingMenu() != this) {//其他的item正在滑动
            return false;
        }
        int action = ev.getAction();
        switch (action) {

            case MotionEvent.ACTION_DOWN:
                // On touch-down: note the time, close any other open row, and claim the drag so
                // other rows ignore touches.
                downTime = System.currentTimeMillis();
                closeOpenMenu();
                setScrollingMenu(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releases the drag claim so other rows respond again.
                setScrollingMenu(null);
                int scrollX = getScrollX();
                // ACTION_CANCEL never counts as a tap; for example, an up after 200 ms at scrollX
                // 4 does.
                if (action == MotionEvent.ACTION_UP && System.currentTimeMillis() - downTime <= 300 &&
                        Math.abs(scrollX) < 10) {
                    //0.3秒内松开且没有滑动过，视为点击
                    if (mCustomOnClickListener != null)
                        mCustomOnClickListener.onClick();
                    return false;
                }
                // With a 324 px menu the threshold is 162 px: a release at scrollX 200 snaps to
                // 324 and registers as open, while a release at 100 scrolls back to 0.
                if (Math.abs(scrollX) > (mMenuWidth / 2)) { // 当拉动的距离大于菜单的一半的时候，就让他整个菜单都显示出来
                    smoothScrollTo(mMenuWidth, 0);
                    onOpenMenu();
                } else {// 拉动距离没有超过一半,不显示
                    closeMenu();
                }
                // Returning without calling super leaves the final position to smoothScrollTo
                // instead of HorizontalScrollView's own handling of the release.
                return false;
        }
        return super.onTouchEvent(ev);
    }

    void setCustomOnClickListener(CustomOnClickListener customOnClickListener) {
        mCustomOnClickListener = customOnClickListener;
    }

    /**
     * 获取屏幕宽度
     */
    public int getScreenWidth(Context context) {
        // Uses the pixel width of the default display, not the width of this view.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    interface CustomOnClickListener {
        void onClick();
    }
}
