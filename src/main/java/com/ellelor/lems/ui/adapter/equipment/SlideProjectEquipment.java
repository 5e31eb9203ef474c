/*
 * A horizontal scroll row that hides a side menu off-screen to the right and lets the user drag it
 * into view. The constructor sets the menu width to 30% of the screen width, and the first measure
 * pass gives the content child the full screen width and the menu child that menu width. Touch
 * handling walks up to the enclosing RecyclerView and uses its ProjectEquipmentAdapter to record
 * which row is being dragged and which row is open, so only one row is dragged at a time. On
 * release, a quick tap triggers the click callback; otherwise the menu snaps fully open or shut.
 */
package com.ellelor.lems.ui.adapter.equipment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SlideProjectEquipment extends HorizontalScrollView {

    private final int mMenuWidth;
    /**
     * Menu width as a fraction of screen width; for example, a 1080 px screen gives a 324 px menu.
     */
    private static final float radio = 0.3f;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //调用measure这个方法会调用onMeasure,所以在onMeasure中设置宽高，相当于measure设置
        if (once) {
            //容器已经是一个itemView
            LinearLayout linearLayout = (LinearLayout) getChildAt(0);
            // The widths are set only on the first measure pass, because layout params persist
            // afterwards. The item layout must be a LinearLayout holding at least two children:
            // content then menu.
            linearLayout.getChildAt(0).getLayoutParams().width = mScreenWidth;
            linearLayout.getChildAt(1).getLayoutParams().width = mMenuWidth;
            once = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private final int mScreenWidth;

    private boolean once = true;

    public SlideProjectEquipment(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Screen width is read once here, so the row and menu sizes are fixed for the life of the
        // view.
        mScreenWidth = getScreenWidth(context);
        mMenuWidth = (int) (mScreenWidth * radio);

        setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        setHorizontalScrollBarEnabled(false);
    }


    public void closeMenu() {
        smoothScrollTo(0, 0);
        isOpen = false;
    }

    private boolean isOpen;//打开状态

    long downTime = 0;

    public boolean isOpen() {
        return isOpen;
    }

    private CustomOnClickListener mCustomOnClickListener;

    /**
     * The view must sit somewhere under a RecyclerView whose adapter is a ProjectEquipmentAdapter,
     * or the cast fails.
     */
    private ProjectEquipmentAdapter getAdapter() {
        View parent = this;
        while (true) {
            parent = (View) parent.getParent();
            if (parent instanceof RecyclerView) {
                return (ProjectEquipmentAdapter) ((RecyclerView) parent).getAdapter();
            }
        }
    }

    private void onOpenMenu() {
        // The adapter is told before isOpen is set, so it can track this row as the open one.
        getAdapter().holdOpenMenu(this);
        isOpen = true;
    }

    private void closeOpenMenu() {
        if (!isOpen) {
            //如果没有打开
            getAdapter().closeOpenMenu();
        }
    }


    public SlideProjectEquipment getScrollingMenu() {
        return getAdapter().getScrollingMenu();
    }

    public void setScrollingMenu(SlideProjectEquipment slideTowerLiftNodeMenu) {
        getAdapter().setScrollingMenu(slideTowerLiftNodeMenu);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Another row is already being dragged, so this touch is ignored and not consumed.
        if (getScrollingMenu() != null && getScrollingMenu() != this) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The press time is kept so that ACTION_UP can tell a tap from a drag.
                downTime = System.currentTimeMillis();
                //如果有一个在滑动，关闭掉
                closeOpenMenu();
                //标记当前正在滑动
                setScrollingMenu(this);
                break;
            case MotionEvent.ACTION_CANCEL:
                //清空正在滑动
                setScrollingMenu(null);
                break;
            case MotionEvent.ACTION_UP:
                //清空正在滑动
                setScrollingMenu(null);
                int scrollX = getScrollX(); // 获得水平滚动的距离
                // A tap means release within 300 ms of the press with under 10 px of scroll. For
                // example, release after 120 ms at scrollX 4 counts as a click and does not snap
                // the menu.
                if (System.currentTimeMillis() - downTime <= 300 && Math.abs(scrollX) < 10) {
                    if (mCustomOnClickListener != null) {
                        mCustomOnClickListener.onClick();
                    }
                    return false;
                }
                int abs = Math.abs(scrollX);
                // Snap threshold is half the menu width. With a 324 px menu, release at scrollX
                // 200 opens to 324, and release at 150 closes back to 0.
                if (abs > mMenuWidth / 2) {
                    smoothScrollTo(mMenuWidth, 0);
                    //指明已经打开
                    onOpenMenu();
                } else {
                    closeMenu();
                }
                return false;
        }
        // Other actions, such as ACTION_MOVE, go to HorizontalScrollView so the row follows the
        // finger.
        return super.onTouchEvent(ev);
    }
    //如果是向右滑动的话，到达 menu 宽度的一半，就继续向右滑动。

    //如果是向左滑动的话。滑过menu宽度的一半回弹。

    public int getScreenWidth(Context context) {
        // Uses the default display's full pixel width, not this view's own width.
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // 获取屏幕信息
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    void setCustomOnClickListener(CustomOnClickListener customOnClickListener) {
        mCustomOnClickListener = customOnClickListener;
    }

    interface CustomOnClickListener {
        void onClick();
    }
}
