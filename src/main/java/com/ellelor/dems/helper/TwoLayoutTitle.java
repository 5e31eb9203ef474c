/*
 * Compound view that inflates the item_second_layout resource into itself and hands out its title
 * text, its error-range text and five ThreeTextView rows, so callers can fill single cells by row
 * and column. Both shorter constructors delegate to the three-argument one, which does every
 * lookup once, so all fields are set before any getter runs.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

public class TwoLayoutTitle extends LinearLayout {
    public ThreeTextView[] threeTextViews;
    public int[] ids={
            R.id.ttv_one,R.id.ttv_two,R.id.ttv_three,R.id.ttv_four,R.id.ttv_five
    };
    public TextView tvErrorRange;
    public TextView tvTitle;
    public TwoLayoutTitle(Context context) {
        this(context, null);
    }

    public TwoLayoutTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TwoLayoutTitle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        View contentView = View.inflate(context, R.layout.item_second_layout, null);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(contentView, params);
        tvErrorRange = (TextView) contentView.findViewById(R.id.tv_errorRange);
        tvTitle = (TextView)contentView.findViewById(R.id.tv_title);
        threeTextViews = new ThreeTextView[5];
        // The bound of 5 must match both the array size and the length of ids; an id the inflated
        // layout lacks leaves a null entry in that row.
        for (int i=0;i<5;i++){
            threeTextViews[i] = (ThreeTextView)contentView.findViewById(ids[i]);
        }
    }

    /**
     * row must be 0 to 4 or the array access throws; column is passed on to that row's
     * getTextView.
     */
    public TextView getTvOfThreeTextViews (int row,int column){
        return threeTextViews[row].getTextView(column);
    }


    public TextView getTvErrorRange(){
        return tvErrorRange;
    }

    public TextView getTvTitle(){
        return tvTitle;
    }
}
