package com.ellelor.csms.business.widget.slidingListViewMenu;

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
 * Row of a ResultListAdapter list that scrolls sideways: the first child fills the screen width and the
 * second, the menu (one button), takes 0.3 of it. Dragging past half the menu width opens the
 * menu and a short tap reports a click; only one row of the list is open at a time.
 */
public class SlidingMenu extends HorizontalScrollView {

    interface CustomOnClickListener {
        void onClick();
    }

    private static final float radio = 0.3f;

    private boolean once = true;

    private final int mScreenWidth;

    private final int mMenuWidth;

    private boolean isOpen;

    private CustomOnClickListener mCustomOnClickListener;

    long downTime = 0L;

    public SlidingMenu(Context context, AttributeSet attrs) {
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
     * This view must sit somewhere below a RecyclerView whose adapter is a ResultListAdapter.
     */
    private ResultListAdapter getAdapter() {
        View parent = this;
        do {
            parent = (View) parent.getParent();
        } while (!(parent instanceof RecyclerView));

        return (ResultListAdapter) ((RecyclerView) parent).getAdapter();
    }

    private void onOpenMenu() {
        getAdapter().holdOpenMenu(this);
        isOpen = true;
    }

    /**
     * Touching a row other than the open one closes the open one.
     */
    private void closeOpenMenu() {
        if (!isOpen) {
            getAdapter().closeOpenMenu();
        }
    }

    public void setScrollingMenu(SlidingMenu scrollingMenu) {
        getAdapter().setScrollingMenu(scrollingMenu);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The only child must be a LinearLayout with the content at index 0 and the menu at 1.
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
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setScrollingMenu(null);

                int mScrollX = getScrollX();
                // Up within 300 ms and less than 10 px of scroll is a tap.
                if (ev.getAction() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - downTime <= 300 && Math.abs(mScrollX) < 10) {
                    if (mCustomOnClickListener != null) {
                        mCustomOnClickListener.onClick();
                    }
                    return false;
                }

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
