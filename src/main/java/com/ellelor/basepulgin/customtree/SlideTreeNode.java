/*
 * A horizontally scrolling tree row that swipes left to reveal a menu and, after a drag, snaps
 * fully open or fully closed on release. onMeasure fixes the two child widths once. onTouchEvent
 * records the press time, asks the adapter to close another open row, and on release either
 * reports a tap to the CustomOnClickListener or settles the scroll. The adapter of the enclosing
 * RecyclerView is looked up through getAdapter on every touch and is handed the open and the
 * scrolling row. isOpen is kept locally by onOpenMenu and closeMenu.
 */
package com.ellelor.basepulgin.customtree;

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
 * 可左滑出删除、编辑菜单的树节点行。唯一的子 LinearLayout 里先放内容再放菜单：内容宽度为屏幕宽，
 * 菜单为屏幕宽的 40%。必须放在 adapter 为 TreeNodeAdapter 的 RecyclerView 里，由 adapter 记住打开的那一行。
 */
public class SlideTreeNode extends HorizontalScrollView {

    private static final float radio = 0.4f; // 菜单的宽度与屏幕的比例
    /**
     * 按下到抬起不超过这个时间且几乎没有滑动时算点击
     */
    private static final long CLICK_TIME = 300;
    /**
     * Pixel limit on getScrollX() at release, not on finger travel: a row scrolled less than this
     * counts as a tap if it is released quickly.
     */
    private static final int CLICK_SLOP = 10;

    private final int mScreenWidth;
    private final int mMenuWidth;
    /**
     * The widths are forced only on the first measure pass; later passes keep whatever the layout
     * params then hold.
     */
    private boolean once = true;
    private boolean isOpen;
    private long downTime = 0;
    private CustomOnClickListener mCustomOnClickListener;

    public SlideTreeNode(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = getScreenWidth(context);
        mMenuWidth = (int) (mScreenWidth * radio);
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    public void closeMenu() {
        this.smoothScrollTo(0, 0);
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Walks up the parent chain to the first RecyclerView ancestor and casts its adapter. It is
     * called on every press and release, so the row must be attached inside such a list whenever
     * it is touched.
     */
    private TreeNodeAdapter getAdapter() {
        View vp = this;
        do {
            vp = (View) vp.getParent();
        } while (!(vp instanceof RecyclerView));
        return (TreeNodeAdapter) ((RecyclerView) vp).getAdapter();
    }

    private void onOpenMenu() {
        getAdapter().holdOpenMenu(this);
        isOpen = true;
    }

    /**
     * 按在已打开的行上时保持打开，按在其他行上时关掉 adapter 记住的那一行
     */
    private void closeOpenMenu() {
        if (isOpen) return;
        getAdapter().closeOpenMenu();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Child 0 of the inner LinearLayout gets the full screen width and child 1 follows it, so
        // when the row is as wide as the screen the menu lies just past its right edge.
        if (once) {
            LinearLayout vp = (LinearLayout) this.getChildAt(0);
            vp.getChildAt(0).getLayoutParams().width = mScreenWidth;
            vp.getChildAt(1).getLayoutParams().width = mMenuWidth;
            once = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Start of the tap timer, checked against CLICK_TIME on release.
                downTime = System.currentTimeMillis();
                closeOpenMenu();
                getAdapter().setScrollingMenu(this);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel clears the adapter's scrolling row before the snap is chosen;
                // a cancel is never treated as a tap.
                getAdapter().setScrollingMenu(null);
                int scrollX = getScrollX();
                // Example: press and lift within 300 ms with scrollX at 4 px is a tap. On an open
                // row scrollX equals the menu width, so the same quick tap falls through and opens
                // the menu again.
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - downTime <= CLICK_TIME && Math.abs(scrollX) < CLICK_SLOP) {
                    if (mCustomOnClickListener != null) {
                        mCustomOnClickListener.onClick();
                    }
                    // A tap leaves the scroll where it is (under CLICK_SLOP) and skips the snap
                    // below.
                    return false;
                }
                // 滑过菜单宽度的一半就展开，否则收回
                if (Math.abs(scrollX) > mMenuWidth / 2) {
                    // Example: a 1080 px screen gives a 432 px menu; release at scrollX 250 (>
                    // 216) opens it, release at 200 closes it.
                    this.smoothScrollTo(mMenuWidth, 0);
                    onOpenMenu();
                } else {
                    closeMenu();
                }
                // Skipping super here also skips HorizontalScrollView's fling on release, so after
                // a drag the row settles only at 0 or mMenuWidth.
                return false;
        }
        // Moves and the down event go on to HorizontalScrollView, which performs the actual drag
        // scrolling.
        return super.onTouchEvent(ev);
    }

    public interface CustomOnClickListener {
        void onClick();
    }

    public void setCustomOnClickListener(CustomOnClickListener listener) {
        mCustomOnClickListener = listener;
    }

    /**
     * Width in pixels of the default display, read once in the constructor; a later rotation does
     * not change mMenuWidth.
     */
    private int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
