/*
 * Inflates a layout with eight TextViews and caches them in the order of ids, so getTextView(0) to
 * getTextView(7) return tv_one to tv_eight.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

public class  EightTextViewHorizontal extends LinearLayout {
    private TextView[] textViews;
    private int ids[] = {R.id.tv_one,R.id.tv_two,R.id.tv_three,R.id.tv_four,R.id.tv_five,R.id.tv_six,R.id.tv_seven,R.id.tv_eight};

    public EightTextViewHorizontal(Context context) {
        this(context,null);
    }

    public EightTextViewHorizontal(Context context, AttributeSet attrs) {
        this(context,attrs,0);
    }

    public EightTextViewHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context,R.layout.item_eight_textview_horizontal, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textViews = new TextView[8];
        for(int i = 0 ; i < 8; i ++){
            // The lookup goes through this view, which works because the inflated layout was added
            // just above.
            textViews[i] = (TextView) findViewById(ids[i]);
        }
    }

    public TextView getTextView(int i){
        // Any index outside 0 to 7 throws ArrayIndexOutOfBoundsException.
        return textViews[i];
    }
}
