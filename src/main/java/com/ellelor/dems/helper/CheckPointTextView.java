/*
 * One grid cell of the acceptance table: an inflated layout holding a main TextView and a second
 * pointer TextView. The main text is Time * 400 pixels wide and 50 dp high. That size is applied
 * only when resetArea or MergeVerticalCell is called, so callers set Time first.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

public class CheckPointTextView extends LinearLayout {
    public Context mContext;
    public TextView tv;
    /**
     * The number of 400 px units the cell spans; it is 0 until setTime, and resetArea would then
     * give a zero width.
     */
    public int Time;
    public TextView tvCheckPointer;

    public TextView getPointCheck() {
        return tv;
    }

    public void resetArea() {
        LayoutParams layoutParams = new LayoutParams(getTime() * 400, dp2px(50));
        tv.setLayoutParams(layoutParams);
    }

    public int getTime() {
        return Time;
    }

    public void setTime(int time) {
        this.Time = time;
    }

    public CheckPointTextView(Context context) {
        this(context, null);
        mContext = context;
    }

    public CheckPointTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckPointTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = View.inflate(context, R.layout.item_check_point_tv, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tv = (TextView) view.findViewById(R.id.tv);
        tvCheckPointer = (TextView) view.findViewById(R.id.tv_check_pointer);
    }

    /**
     * Applies a fixed colour and a 12 sp text size to the main text.
     */
    public void setTextColor() {
        tv.setTextColor(Color.parseColor("#333333"));
        tv.setTextSize(12);
    }

    /**
     * 合并检查项的方法
     * @param count
     */
    public void MergeVerticalCell(int count) {
        // The height is the 50 dp row height times count: Time 2 and count 3 give 800 px across
        // three rows.
        LayoutParams layoutParams = new LayoutParams(getTime() * 400, dp2px(50)*count);
        tv.setLayoutParams(layoutParams);
    }

    public TextView getTvCheckPointer() {
        return tvCheckPointer;
    }
    /**
     * 格式化布局的最小尺寸
     *
     * @param dp
     * @return
     */
    private int dp2px(int dp) {
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
        return size;
    }
}
