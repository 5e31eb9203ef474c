/*
 * Wraps one inflated TextView used as a title and lets callers resize it with setRegin. The
 * TextView is exposed both as the public field tv and through getTitleTextView.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

public class TitleTextView extends LinearLayout {

    public TextView tv;

    public Context mContext;

    public TitleTextView(Context context) {
        this(context, null);
        mContext = context;

    }

    public TitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = View.inflate(context, R.layout.item_title_tv, null);
        addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tv = (TextView) view.findViewById(R.id.tv);
    }

    public TextView getTitleTextView() {
        return tv;
    }

    /**
     * Width is a fixed 800 px and height is 50 dp per unit, so 2 gives 100 dp (200 px at density
     * 2). The new params replace any set by the layout file.
     */
    public void setRegin(int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(800,
                dp2px(height * 50));
        tv.setLayoutParams(params);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
