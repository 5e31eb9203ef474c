/*
 * Builds a composite view from one inflated layout: a vertical container holding a caller-chosen
 * number of TwoLayoutTitle rows, plus five ToneBthreeTextView children whose top text comes from
 * the fixed label list. The constructor does all the wiring, and the getters only index into the
 * row array, so any row index must be below the rowNumber given at construction.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

public class FiveToneBthreeTextView extends LinearLayout {
    /**
     * Parallel to values: ids[i] finds the child whose top text becomes values[i], so both arrays
     * must keep five entries in the same order.
     */
    public int[] ids = {R.id.tbtv_one,R.id.tbtv_two,R.id.tbtv_three,R.id.tbtv_four,R.id.tbtv_five};
    public String[] values = {"质检员验收结果", "监理验收结果", "甲方验收结果", "总承包验收结果", "其他抽查验收结果"};
    public TwoLayoutTitle[] tlt;
    public ToneBthreeTextView[] toneBthreeTextViews;

    public FiveToneBthreeTextView(Context context) {
        this(context, null);
    }

    public FiveToneBthreeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    /**
     * @param rowNumber    失败项的行数
     */
    public FiveToneBthreeTextView(final Context context, AttributeSet attrs, int defStyleAttr, int rowNumber) {
        // The one- and two-argument constructors reach here with rowNumber 0, which leaves tlt
        // empty, so every getter below then throws.
        super(context, attrs, defStyleAttr);
        final View view = inflate(context, R.layout.item_five_top_one_button_three_textview, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // The lookup runs on this view after addView, so it searches the inflated layout; the new
        // rows are appended after whatever that container already holds.
        LinearLayout ll = (LinearLayout) findViewById(R.id.include);
        ll.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ll.setOrientation(LinearLayout.VERTICAL);
        tlt = new TwoLayoutTitle[rowNumber];
        for (int i = 0; i < rowNumber; i++) {
            tlt[i] = new TwoLayoutTitle(context);
            ll.addView(tlt[i]);
        }

        toneBthreeTextViews = new ToneBthreeTextView[5];
        for (int i = 0; i < 5; i++) {
            toneBthreeTextViews[i] = (ToneBthreeTextView) view.findViewById(ids[i]);
            toneBthreeTextViews[i].getTvTop().setText(values[i]);
        }
    }

    /**
     * textOnleft picks the TwoLayoutTitle row; the other two indices are passed on unchanged to
     * that row's getTvOfThreeTextViews.
     */
    public TextView getText(int textOnleft, int rowNumber , int fiveTextViewOnLeftNumber) {
        return tlt[textOnleft].getTvOfThreeTextViews(rowNumber , fiveTextViewOnLeftNumber);
    }

    public TextView getTvErrorRange(int rowNumber){
        return tlt[rowNumber].getTvErrorRange();
    }

    public TextView getTvTitle(int rowNumber){
        return tlt[rowNumber].getTvTitle();
    }


}
