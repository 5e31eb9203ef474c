/*
 * A row container that slides horizontally to reveal an action menu. Its single LinearLayout child
 * holds a content view sized to the screen width and a menu view sized to 30% of that width. On
 * touch down it asks the enclosing RecyclerView's CheckMaterialAdapter to close other rows and
 * registers itself as the scrolling row. On release it reports a tap, snaps the menu open or snaps
 * it shut. The view must sit inside a RecyclerView whose adapter is a CheckMaterialAdapter.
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

import com.ellelor.csms.business.common.utils.TLog;

public class SlideCheckMaterial extends HorizontalScrollView {

    private final int mScreenWidth;
    private final int mMenuWidth;
    private static final float radio = 0.3f; // 菜单的宽度与屏幕的比例
    private boolean once = true;
    private boolean isOpen;
    public static String TAG="SlideCheckMaterial";

    public SlideCheckMaterial(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScreenWidth = getScreenWidth(context);
        // For example, a 1080-pixel-wide screen gives a 324-pixel menu, so the open/close
        // threshold on release is 162 pixels.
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

    private CheckMaterialAdapter getAdapter() {
        View vp = this;
        do {
            // Climbs one parent at a time until a RecyclerView is reached, skipping any
            // intermediate row layouts.
            vp = (View) vp.getParent();
        } while (!(vp instanceof RecyclerView));
        RecyclerView rw = (RecyclerView) vp;
        return (CheckMaterialAdapter) rw.getAdapter();
    }

    private void onOpenMenu() {
        getAdapter().holdOpenMenu(this);
        isOpen = true;
    }

    private void closeOpenMenu() {
        // An already open row returns early, so touching it does not close itself; otherwise the
        // close request is passed to the adapter.
        if (isOpen) return;
        getAdapter().closeOpenMenu();
    }

    public SlideCheckMaterial getScrollingMenu() {
        return getAdapter().getScrollingMenu();
    }

    public void setScrollingMenu(SlideCheckMaterial swipeMenuLayout) {
        getAdapter().setScrollingMenu(swipeMenuLayout);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The widths are written into the child layout params on the first measure only; the child
        // must be a LinearLayout with at least two views.
        if (once) {
            LinearLayout vp = (LinearLayout) this.getChildAt(0);
            vp.getChildAt(0).getLayoutParams().width = mScreenWidth;
            vp.getChildAt(1).getLayoutParams().width = mMenuWidth;
            once = false;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    long downTime=0;
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        TLog.log(TAG,"执行000");
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downTime=System.currentTimeMillis();
                TLog.log(TAG,"downTime -->"+downTime);
                closeOpenMenu();
                setScrollingMenu(this);
                TLog.log(TAG,"执行0");
                break;
            // Down and move events both reach super.onTouchEvent below, which performs the actual
            // dragging.
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                TLog.log(TAG,"执行1");
                this.setScrollingMenu(null);
                int scrollX = getScrollX();

                TLog.log(TAG,"downTime -->"+(System.currentTimeMillis()-downTime));
                // A tap means an up event within 300 ms with the content moved less than 10
                // pixels; it fires the custom click and does not snap the row.
                if(ev.getAction()==MotionEvent.ACTION_UP&&(System.currentTimeMillis()-downTime<=300)&&(Math.abs(scrollX)<10)){
                    TLog.log(TAG,"执行2");
                    if(null!=mCustomOnClickListener){
                        TLog.log(TAG,"执行3");
                        mCustomOnClickListener.onClick();
                    }
                return false;
                }
                TLog.log(TAG,"执行4");
                // Past half the menu width, the row scrolls fully open and is handed to the
                // adapter as the open menu; otherwise it scrolls back to 0 and is marked closed.
                if (Math.abs(scrollX) > mMenuWidth / 2) {
                    TLog.log(TAG,"执行5");
                    this.smoothScrollTo(mMenuWidth, 0);
                    onOpenMenu();
                } else {
                    closeMenu();
                    TLog.log(TAG,"执行6");
                }
                // Returning without calling super keeps HorizontalScrollView from flinging on
                // release, so only the smoothScrollTo above sets the final position.
                return false;
        }
        return super.onTouchEvent(ev);
    }


    public CustomOnClickListener mCustomOnClickListener;
    interface CustomOnClickListener{
         void onClick();
     }
     void setCustomOnClickListener(CustomOnClickListener ourActionMode) {
            mCustomOnClickListener = ourActionMode;
        }



    /**
     * Reads the default display's full width in pixels; both the content width and the menu width
     * derive from it.
     */
    public int getScreenWidth(Context mContext) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
}
