package com.ellelor.csms.business.common.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Vertical LinearLayoutManager whose RecyclerView is as tall as all of its rows together, margins
 * and item decorations included. Meant for lists inside a ScrollView, where the list itself does
 * not scroll.
 */
public class AutoLinearLayoutManager extends LinearLayoutManager {

    private final Rect mDecorInsets = new Rect();

    public AutoLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int height = getPaddingTop() + getPaddingBottom();
        int unbounded = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < state.getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            calculateItemDecorationsForChild(child, mDecorInsets);
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin
                            + mDecorInsets.left + mDecorInsets.right, lp.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(unbounded, 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            height += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                    + mDecorInsets.top + mDecorInsets.bottom;
            recycler.recycleView(child);
        }
        // An exact height from the parent wins; otherwise the rows decide, capped by AT_MOST.
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize;
        } else if (heightMode == View.MeasureSpec.AT_MOST) {
            height = Math.min(height, heightSize);
        }
        setMeasuredDimension(widthSize, height);
    }
}
