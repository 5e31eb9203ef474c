/*
 * HorizontalScrollView that passes its horizontal offset to one partner. setScrollView makes a
 * one-way link, so two views must each be set on the other to move together. Only x is copied, and
 * the partner keeps its own y.
 */
package com.ellelor.basepulgin.customlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * 联动的横向滚动视图：自己滚动时让 setScrollView 给的另一个视图滚到同一位置。表头和表体互相设置即可
 * 一起滚动。
 */
public class LinkageScrollView extends HorizontalScrollView {
    /**
     * Partner to follow this view; null turns linking off.
     */
    private LinkageScrollView mScrollView;

    public LinkageScrollView(Context context) {
        super(context);
    }

    public LinkageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkageScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Replaces any earlier partner; passing null stops forwarding.
     */
    public void setScrollView(LinkageScrollView scrollView) {
        mScrollView = scrollView;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 对方已在同一位置时 scrollTo 不再回调，所以互相联动不会循环
        if (mScrollView != null && mScrollView.getScrollX() != l) {
            mScrollView.scrollTo(l, mScrollView.getScrollY());
        }
    }
}
