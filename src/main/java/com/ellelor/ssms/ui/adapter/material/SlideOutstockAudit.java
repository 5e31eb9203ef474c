/*
 * Makes a list row slide sideways to reveal a menu to the right of its content, and turns short
 * taps into a custom click callback. On first measure, the first child of the inner LinearLayout
 * is sized to the screen width and the second to 30% of it, so scrolling right by that amount
 * shows the menu. Touch handling goes through the enclosing RecyclerView's OutstockAuditAdapter,
 * which records the row being dragged and the row whose menu is open, so only one row moves at a
 * time.
 */
package com.ellelor.ssms.ui.adapter.material;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SlideOutstockAudit extends HorizontalScrollView {

    /***********   自定义滑动控件 ************/
    private final int mScreenWidth; //屏幕宽度

    /**
     * Fixed at construction as 30% of the screen width, e.g. 1080 px gives 324 px; it is also the
     * scroll offset at which the menu is fully open.
     */
    private final int mMenuWidth; //菜单宽度

    private static final float radio = 0.3f; //菜单宽度为屏幕宽度的0.3

    private boolean isOpen = false; //菜单是否展开的标记
    /**
     * True until the first onMeasure, so child widths are set only once and later measures of a
     * reused row keep them.
     */
    private boolean once = true;

    public CustomOnClickListener mCustomOnClickListener;
    /**
     * Time of the last ACTION_DOWN in ms, compared on release to tell a tap (300 ms or less) from
     * a drag.
     */
    long downTime = 0;

    /* 自定义item的点击事件监听器 */
    interface CustomOnClickListener {
        public abstract void onClick();
    }

    public SlideOutstockAudit(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 得到屏幕宽度，转化为PX
        mScreenWidth = getScreenWidth(context);

        //菜单宽度
        mMenuWidth = (int) (mScreenWidth * radio);

        //去除滑动到边缘的阴影效果
        setOverScrollMode(View.OVER_SCROLL_NEVER);

        //隐藏滑动条
        setHorizontalScrollBarEnabled(false);
    }

    /**
     * 关闭菜单
     */
    public void closeMenu() {

        //通过调用scrollTo()方法 菜单会自动隐藏 加上动画效果后 scrollTo()变成 smoothScrollTo
        this.smoothScrollTo(0, 0);
        isOpen = false;
    }

    public boolean isOpen() {

        return isOpen;
    }

    /**
     * 父recyclerView的adapter
     *
     * @return
     */
    private OutstockAuditAdapter getAdapter() {
        // Walks up the parents until a RecyclerView is found; the row must sit inside one whose
        // adapter is an OutstockAuditAdapter for the cast to hold.
        View father = this;
        // 从最内层递归到最外层找到adapter
        while (true) {
            father = (View) father.getParent();
            if (father instanceof RecyclerView) {
                break;
            }
        }
        return (OutstockAuditAdapter) ((RecyclerView) father).getAdapter();

    }

    /**
     * 打开菜单
     */
    private void onOpenMenu() {

        getAdapter().holdOpenMenu(this);
        isOpen = true;
    }

    /**
     * 关闭已经打开的菜单
     */
    private void closeOpenMenu() {

        // When this row's own menu is already open, the adapter is not asked to close anything.
        if (isOpen)
            return;

        getAdapter().closeOpenMenu();
    }

    /**
     * 获取屏幕宽度
     *
     * @param context
     * @return
     */
    public int getScreenWidth(Context context) {

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();

        wm.getDefaultDisplay().getMetrics(outMetrics);

        return outMetrics.widthPixels;
    }

    public SlideOutstockAudit getScrollingMenu() {

        return getAdapter().getScrollingMenu();
    }

    public void setScrollingMenu(SlideOutstockAudit father) {

        getAdapter().setScrollingMenu(father);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (once) {
            LinearLayout wrapper = (LinearLayout) getChildAt(0); // 获取moveMenu

            wrapper.getChildAt(0).getLayoutParams().width = mScreenWidth; // 将内容的宽度设置为屏幕的宽度
            wrapper.getChildAt(1).getLayoutParams().width = mMenuWidth; // 将menu的宽度设置为菜单宽度
            once = false;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While another row is recorded as dragging, this row takes no part in the gesture, so two
        // rows cannot slide at once.
        if (getScrollingMenu() != null && getScrollingMenu() != this) // 如果有其他正在滑动的菜单，本菜单不允许有其他操作
            return false;

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN: // 按下
                downTime = System.currentTimeMillis();
                closeOpenMenu();
                setScrollingMenu(this);
                break;

            case MotionEvent.ACTION_UP: // 抬起
            case MotionEvent.ACTION_CANCEL:
                setScrollingMenu(null);

                // 抬起时的偏移
                int scorllX = getScrollX(); // ~0 - mMenuWidth

                /**
                 * 点击事件
                 */
                boolean flag = event.getAction() == MotionEvent.ACTION_UP
                        && System.currentTimeMillis() - downTime <= 300 && Math.abs(scorllX) < 10;

                // A tap is an ACTION_UP within 300 ms of the down with a scroll under 10 px; it
                // fires the callback and skips snapping.
                if (flag) {

                    if (mCustomOnClickListener != null)
                        mCustomOnClickListener.onClick();

                    return false;
                } else if (Math.abs(scorllX) > mMenuWidth / 2) { // 打开菜单
                    // Past half the menu width the row snaps fully open, e.g. with a 324 px menu a
                    // release at 200 px (over 162) opens it, while one at 100 px goes to
                    // closeMenu.
                    this.smoothScrollTo(mMenuWidth, 0);
                    onOpenMenu();
                } else { // 关闭菜单
                    closeMenu();
                }
                return false;
        }

        // Down and move events reach HorizontalScrollView here, which does the actual finger
        // scrolling; up and cancel return earlier and never get here.
        return super.onTouchEvent(event);
    }

    /**
     * 自定义item的点击事件监听器
     *
     * @param l
     */
    void setCustomOnClickListener(CustomOnClickListener l) {

        mCustomOnClickListener = l;
    }

}
