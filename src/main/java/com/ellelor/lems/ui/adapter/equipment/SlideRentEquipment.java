/*
 * A horizontally scrolling list row that turns a touch gesture into a tap, an opened menu or a
 * snap back to closed. onMeasure sets the first child of the inner LinearLayout to the screen
 * width, once, so the menu starts just off-screen to the right. On ACTION_DOWN, onTouchEvent
 * records the press time and registers this row with the enclosing RentEquipmentAdapter as the
 * scrolling row. On ACTION_UP it clears that registration, then uses the elapsed time, the scroll
 * offset and the menu width to choose an outcome. The adapter is found by walking up the parent
 * views on every call, so it is null while the row is detached.
 */
package com.ellelor.lems.ui.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 设备列表的侧滑行：内容是一屏宽的条目，后面跟着菜单（关联、故障、维保，按身份可能只剩故障）。
 * 向左滑过菜单宽度的一半就展开菜单，否则弹回；按下后很快抬起且几乎没滑动算一次点击。
 */
public class SlideRentEquipment extends HorizontalScrollView {

    /**
     * Screen width in pixels, read once in the constructor and used as the content width.
     */
    private final int mScreenWidth;
    /**
     * Makes the width override in onMeasure run on the first measure pass only.
     */
    private boolean once = true;
    /**
     * Set when a release snaps the menu fully open and cleared by closeMenu; ACTION_DOWN reads it
     * to decide whether to ask the adapter to close another row.
     */
    private boolean isOpen;
    /**
     * Wall-clock time of the last ACTION_DOWN, compared on ACTION_UP to recognise a tap.
     */
    private long downTime = 0;
    private CustomOnClickListener mCustomOnClickListener;

    public SlideRentEquipment(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = getScreenWidth(context);
        // Turns off the overscroll glow and the scrollbar, so the row slides like a plain list
        // item.
        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (once) {
            // 条目占满一屏，菜单按自己的按钮宽度
            LinearLayout linearLayout = (LinearLayout) getChildAt(0);
            // Expects the only child to be a LinearLayout with the content at index 0 and the menu
            // at index 1; any other child type fails the cast. The width is set before
            // super.onMeasure so this same pass already uses it.
            linearLayout.getChildAt(0).getLayoutParams().width = mScreenWidth;
            once = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The menu's width as laid out; the buttons hidden for this row don't count.
     */
    private int getMenuWidth() {
        View menu = ((ViewGroup) getChildAt(0)).getChildAt(1);
        // getWidth is the laid-out width, so it is 0 before the first layout pass as well as for a
        // hidden menu.
        return menu.getVisibility() == View.VISIBLE ? menu.getWidth() : 0;
    }

    public void closeMenu() {
        // Animates back to offset 0; isOpen is cleared at once, before the animation ends.
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * The adapter of the RecyclerView this row sits in, or null while the row is not attached.
     */
    private RentEquipmentAdapter getAdapter() {
        // Climbs the parent chain to the first RecyclerView ancestor and casts its adapter, so
        // this row only works inside a list backed by RentEquipmentAdapter.
        View parent = this;
        while (parent.getParent() instanceof View) {
            parent = (View) parent.getParent();
            if (parent instanceof RecyclerView) {
                return (RentEquipmentAdapter) ((RecyclerView) parent).getAdapter();
            }
        }
        return null;
    }

    private SlideRentEquipment getScrollingMenu() {
        RentEquipmentAdapter adapter = getAdapter();
        // Null when the row is detached; setScrollingMenu below then does nothing.
        return adapter == null ? null : adapter.getScrollingMenu();
    }

    private void setScrollingMenu(SlideRentEquipment menu) {
        RentEquipmentAdapter adapter = getAdapter();
        if (adapter != null) {
            adapter.setScrollingMenu(menu);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // 只有开始这次手势的那一行响应，两行不会同时滑动
        if (getScrollingMenu() != null && getScrollingMenu() != this) {
            // While another row holds the gesture, returning false refuses the whole event stream
            // for this row.
            return false;
        }
        RentEquipmentAdapter adapter = getAdapter();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime = System.currentTimeMillis();
                // 别的行开着菜单时先关掉
                if (!isOpen && adapter != null) {
                    adapter.closeOpenMenu();
                }
                // Claims the gesture, so other rows ignore touches until this row's up or cancel.
                setScrollingMenu(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                setScrollingMenu(null);
                break;
            case MotionEvent.ACTION_UP:
                setScrollingMenu(null);
                int scrollX = getScrollX();
                // Tap rule: released within 300 ms and scrolled less than 10 px. For example, an
                // up 200 ms after the down with scrollX 4 calls onClick and returns without
                // snapping.
                if (System.currentTimeMillis() - downTime <= 300 && Math.abs(scrollX) < 10) {
                    if (mCustomOnClickListener != null) {
                        mCustomOnClickListener.onClick();
                    }
                    return false;
                }
                int menuWidth = getMenuWidth();
                // Half the menu width is the threshold. With a 300 px menu it is 150: a release at
                // scrollX 180 scrolls to 300 and opens, a release at 120 closes to 0.
                if (Math.abs(scrollX) > menuWidth / 2) {
                    smoothScrollTo(menuWidth, 0);
                    if (adapter != null) {
                        // Records this row with the adapter as the open one, so a later press on
                        // another closed row can close it through closeOpenMenu.
                        adapter.holdOpenMenu(this);
                    }
                    isOpen = true;
                } else {
                    closeMenu();
                }
                return false;
        }
        // Move events and the down event reach the scroll view, so the content follows the finger.
        return super.onTouchEvent(ev);
    }

    /**
     * Reads the default display's width once; mScreenWidth is final, so later size changes are not
     * picked up.
     */
    private int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    void setCustomOnClickListener(CustomOnClickListener customOnClickListener) {
        mCustomOnClickListener = customOnClickListener;
    }

    /**
     * Package-private callback for taps recognised on ACTION_UP.
     */
    interface CustomOnClickListener {
        void onClick();
    }
}
