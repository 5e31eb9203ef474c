/*
 * ListView that measures its height as the total of all its rows, so an enclosing ScrollView does
 * the scrolling. Width measurement is passed on unchanged.
 */
package com.ellelor.basepulgin.customlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 放在 ScrollView 里的 ListView：按全部条目的高度测量，自己不滚动
 */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec 的尺寸只有 30 位，Integer.MAX_VALUE >> 2 是最大值
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Under an AT_MOST height, ListView measures its rows to find its height, so measuring
        // gets more costly as the item count grows.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
