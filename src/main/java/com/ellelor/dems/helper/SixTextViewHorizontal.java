/*
 * Inflates a layout holding six TextViews and caches them in the order of ids, each set to 14 sp
 * text in dark grey. Callers reach them by index through getTextView.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

public class SixTextViewHorizontal extends LinearLayout {

    private TextView[] textViews;

    /**
     * The order here fixes the index each TextView has in getTextView.
     */
    private int[] ids = {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six};

    public SixTextViewHorizontal(Context context) {
        this(context, null);
    }

    public SixTextViewHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SixTextViewHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.item_six_textview_horizontal, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textViews = new TextView[6];
        for (int i = 0; i < 6; i++) {
            textViews[i] = (TextView) findViewById(ids[i]);
            textViews[i].setTextSize(14);
            textViews[i].setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * Valid indices are 0–5; any other throws ArrayIndexOutOfBoundsException.
     */
    public TextView getTextView(int i){
        return textViews[i];
    }
}
