package com.ellelor.csms.business.common.view;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * GridLayoutManager that never scrolls vertically, so a grid inside a ScrollView lets the outer
 * view do the scrolling.
 */
public class ScrollGridViewManager extends GridLayoutManager {

    public ScrollGridViewManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
