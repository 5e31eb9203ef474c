/*
 * A ViewPager that declines to intercept touches landing on registered child views, given by id or
 * by reference, so those children keep their own clicks and drags instead of the pager swiping.
 */
package com.obnerel.commonsurport.viewpager;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 防止子视图点击时与视图滑动事件冲突
 *
 */
public class CustomViewPager extends ViewPager {

    private final static String TAG = "CustomViewPager";

    private View[] mChildViews;

    /**
     * Looked up with findViewById on every intercepted event, so ids absent from the current
     * hierarchy are simply ignored.
     */
    private Integer[] childIds;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // The touch is moved into window coordinates, as getGlobalVisibleRect gives them.
        int[] location = new int[2];
        getLocationInWindow(location);
        if(childIds != null) {
            for (int i = 0; i< childIds.length; i++) {
                View childHeader = findViewById(childIds[i]);
                if(childHeader != null) {
                    Rect originRect = new Rect();
                    childHeader.getGlobalVisibleRect(originRect);
                    // Example: with the pager at window x=100, a touch at local x=20 is tested as
                    // x=120 against the child's window rectangle.
                    if(originRect.contains((int)ev.getX() + location[0], (int)ev.getY() + location[1])) {
                        return false;
                    }
                }
            }
        }


        if (mChildViews != null) {
            for (int i = 0; i<mChildViews.length; i++){
                if(mChildViews[i] != null) {
                    Rect originRectChart = new Rect();
                    mChildViews[i].getGlobalVisibleRect(originRectChart);
                    if (originRectChart.contains((int) ev.getX() + location[0], (int) ev.getY() + location[1])) {
                        return false;
                    }
                }
            }
        }

        // Touches outside every registered child fall through to normal paging.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Replaces the previous set; calling with no arguments stores an empty array and so turns the
     * check off.
     */
    public void setChildId(Integer ... childIds) {
        this.childIds = childIds;
    }

    public void setChildView(View ... childViews) {
        this.mChildViews = childViews;
    }
}
