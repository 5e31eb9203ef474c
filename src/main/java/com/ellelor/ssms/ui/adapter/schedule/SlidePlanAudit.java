/*
 * Makes each list row a horizontal scroller: a short tap fires the click callback, and a drag
 * snaps the row fully open or shut on release. On touch down the row records the time, asks the
 * adapter to close whatever row it holds open (unless this row is that one), and registers itself
 * as the dragging row. On up or cancel it clears that registration, then either reports a tap or
 * decides open or shut from how far it scrolled. Opening hands the row to the adapter through
 * holdOpenMenu.
 */
package com.ellelor.ssms.ui.adapter.schedule;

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
 * 计划审核列表的一行：左滑露出"作废"菜单。唯一的子 LinearLayout 里先放内容再放菜单，内容宽度为屏幕宽，
 * 菜单为屏幕宽的 40%。必须放在 adapter 为 PlanauditAdapter 的 RecyclerView 里，由 adapter 记住打开的那一行。
 */
public class SlidePlanAudit extends HorizontalScrollView {

    interface CustomOnClickListener {
        void onClick();
    }

    /**
     * On a 1080-pixel display the menu is 432 pixels wide, and a release past 216 pixels of scroll
     * opens it.
     */
    private static final float radio = 0.4f;

    /**
     * Cleared after the first measure so the child widths are written only once.
     */
    private boolean once = true;

    private final int mScreenWidth;

    private final int mMenuWidth;

    private boolean isOpen;

    private CustomOnClickListener mCustomOnClickListener;

    /**
     * Time of the last ACTION_DOWN, compared on release to tell a tap from a drag.
     */
    long downTime = 0L;

    public SlidePlanAudit(Context context, AttributeSet attrs) {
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
     * The row needs a RecyclerView ancestor whose adapter is PlanauditAdapter, or the walk up or
     * the cast fails.
     */
    private PlanauditAdapter getAdapter() {
        View parent = this;
        do {
            parent = (View) parent.getParent();
        } while (!(parent instanceof RecyclerView));
        return (PlanauditAdapter) ((RecyclerView) parent).getAdapter();
    }

    /**
     * Registers this row with the adapter as the open one, so a touch on another row can close it
     * later.
     */
    private void onOpenMenu() {
        getAdapter().holdOpenMenu(this);
        isOpen = true;
    }

    /**
     * 按在已打开的行上时保持打开，按在其他行上时关掉 adapter 记住的那一行
     */
    private void closeOpenMenu() {
        if (!isOpen) {
            getAdapter().closeOpenMenu();
        }
    }

    public SlidePlanAudit getScrollingMenu() {
        return getAdapter().getScrollingMenu();
    }

    /**
     * Passing null clears the dragging row.
     */
    public void setScrollingMenu(SlidePlanAudit scrollingMenu) {
        getAdapter().setScrollingMenu(scrollingMenu);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Expects the only child to be a LinearLayout holding the content at index 0 and the menu
        // at index 1. Their widths are set before super.onMeasure reads them.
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
                // Any other open row is closed first, then this row claims the drag.
                setScrollingMenu(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared on both up and cancel, before the decision, so the next touch starts
                // fresh.
                setScrollingMenu(null);
                int scrollX = getScrollX();
                // 300ms 内抬起且几乎没滑动算点击
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - downTime <= 300 && Math.abs(scrollX) < 10) {
                    // For example, a release 200 ms after down with scrollX 4 counts as a tap, but
                    // 350 ms or 12 pixels does not. A cancel never counts.
                    if (mCustomOnClickListener != null) {
                        mCustomOnClickListener.onClick();
                    }
                    return false;
                }
                // 滑过菜单宽度的一半就展开，否则收回
                if (Math.abs(scrollX) > mMenuWidth / 2) {
                    // Scrolling to exactly the menu width shows the whole menu.
                    smoothScrollTo(mMenuWidth, 0);
                    onOpenMenu();
                } else {
                    closeMenu();
                }
                // Returning false here keeps HorizontalScrollView from handling the release, so
                // only the snap moves the row.
                return false;
        }
        // Down and move events fall through to normal scrolling.
        return super.onTouchEvent(ev);
    }

    void setCustomOnClickListener(CustomOnClickListener customOnClickListener) {
        this.mCustomOnClickListener = customOnClickListener;
    }

    /**
     * Measures the whole display, not the parent, so the content spans the full screen width.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
