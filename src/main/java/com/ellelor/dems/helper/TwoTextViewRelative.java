/*
 * Compound view that inflates item_two_textview_reletive into itself and keeps its two TextViews,
 * found by tv_one and tv_two, in a fixed array that getTextView indexes by position; the
 * three-argument constructor, reached by the other two, does the lookup.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

public class TwoTextViewRelative extends LinearLayout {

    public TextView[] textViews;
    public int[] ids= {
            R.id.tv_one,R.id.tv_two
    };
    public TwoTextViewRelative(Context context) {
        this(context, null);
    }

    public TwoTextViewRelative(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoTextViewRelative(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View contentView = View.inflate(context, R.layout.item_two_textview_reletive, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, params);
        textViews = new TextView[2];
        for (int i=0;i<2;i++){
            textViews[i] = (TextView)contentView.findViewById(ids[i]);
        }
    }

    /**
     * position must be 0 or 1; any other value throws ArrayIndexOutOfBoundsException.
     */
    public TextView getTextView(int position) {
        return textViews[position];
    }
}
