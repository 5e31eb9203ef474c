/*
 * Inflates a layout with one element on top and three below and exposes them as TextViews through
 * named getters. textViews and ids are public; index 0 is the top view and 1 to 3 are the bottom
 * left, centre and right.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

/**
 * 顶部具有一个按钮，下部三个TextView
 */
public class ToneBthreeTextView extends LinearLayout {

    public TextView[] textViews;

    /**
     * The order fixes the index each getter reads, and textViews is sized 4 to match this list.
     */
    public int[] ids = {R.id.tv_top, R.id.tv_left_bottom, R.id.tv_centre_bottom, R.id.tv_right_bottom};

    public ToneBthreeTextView(Context context) {
        this(context, null);
    }

    public ToneBthreeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ToneBthreeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.item_top_one_button_three_textview, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textViews = new TextView[4];
        for (int i = 0; i < ids.length; i++) {
            textViews[i] = (TextView) findViewById(ids[i]);
        }
    }

    /**
     * The named getters read fixed indices of textViews, so reordering ids changes what each
     * returns.
     */
    public TextView getTvTop() {
        return textViews[0];
    }

    public TextView getTvLeftBottom() {
        return textViews[1];
    }

    public TextView getTvCentreBottom() {
        return textViews[2];
    }

    public TextView getTvRightBottom() {
        return textViews[3];
    }

}
