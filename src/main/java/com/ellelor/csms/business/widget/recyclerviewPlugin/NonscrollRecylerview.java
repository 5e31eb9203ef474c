/*
 * A RecyclerView that measures itself tall enough for all of its content, then writes that height
 * into its own layout params.
 */
package com.ellelor.csms.business.widget.recyclerviewPlugin;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class NonscrollRecylerview extends RecyclerView {
    public NonscrollRecylerview(Context context) {
        super(context);
    }

    public NonscrollRecylerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NonscrollRecylerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 fits within a MeasureSpec's 30 size bits, so AT_MOST with this
        // value puts no practical cap on the content height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, expandSpec);
        ViewGroup.LayoutParams params = getLayoutParams();
        // Writes the measured height back for the parent's layout; the view must already have
        // layout params.
        params.height = getMeasuredHeight();
    }
}
