/*
 * Inflates a three-column row and caches its TextViews in the order of ids so callers can fill
 * them by index 0–2. The array and id list are public and can also be read directly.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

public class ThreeTextView extends LinearLayout {

    public TextView[] textViews;

    /**
     * textViews is sized 3 while the loop runs over ids.length, so both must keep three entries.
     */
    public int[] ids = {R.id.tv_one, R.id.tv_two, R.id.tv_three};

    public ThreeTextView(Context context) {
        this(context, null);
    }

    public ThreeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.item_three_textview, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        textViews = new TextView[3];
        for (int i = 0; i < ids.length; i++) {
            textViews[i] = (TextView) findViewById(ids[i]);
        }
    }

    public TextView getTextView(int i){
        return textViews[i];
    }
}
