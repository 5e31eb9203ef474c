/*
 * Builds a row from an inflated layout of fixed TextViews plus CheckPointTextView columns added
 * side by side into the container with id include. Only the four-argument constructor sets the
 * column count. The one- and two-argument constructors, the latter being the one XML inflation
 * uses, pass 0 and create no columns. Each column hides its point-check view and shows its
 * check-pointer text, which getText returns by index.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

public class TwentyThreeTextView extends LinearLayout {

    CheckPointTextView[] tvs;
    public TextView tvId, tvProject, tvErrorRange, tvCheckPointer, tvZjScore;
    public TextView tvZjCheckPointMaxDiff;

    public TwentyThreeTextView(Context context) {
        this(context, null);
    }

    public TwentyThreeTextView(Context context, AttributeSet attrs) {
        // Passes 0 columns, so getText throws for any index on a view built this way.
        this(context, attrs, 0, 0);
    }

    public TwentyThreeTextView(Context context, AttributeSet attrs, int defStyleAttr, int payStandardCount) {
        super(context, attrs, defStyleAttr);
        View view = View.inflate(context, R.layout.item_twenty_three_textview, null);
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The container is made to fill the row and laid out horizontally so the added columns sit
        // in one line.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayout lay_content = (LinearLayout) findViewById(R.id.include);
        lay_content.setLayoutParams(params);
        lay_content.setOrientation(LinearLayout.HORIZONTAL);

        // payStandardCount must not be negative, since creating an array with a negative size
        // throws.
        tvs = new CheckPointTextView[payStandardCount];
        for (int i = 0; i < payStandardCount; i++) {
            tvs[i] = new CheckPointTextView(context);
            lay_content.addView(tvs[i]);
            tvs[i].getPointCheck().setVisibility(View.GONE);
            tvs[i].getTvCheckPointer().setVisibility(View.VISIBLE);
        }

        tvId = (TextView) findViewById(R.id.tv_id);
        tvProject = (TextView) findViewById(R.id.tv_project);
        tvErrorRange = (TextView) findViewById(R.id.tv_error_range);
        tvCheckPointer = (TextView) findViewById(R.id.tv_check_pointer);
        tvZjScore = (TextView) findViewById(R.id.tv_zjScore);
        tvZjCheckPointMaxDiff = (TextView) findViewById(R.id.tv_zjCheckPointMaxDiff);

    }
    /**
     * index runs from 0 to payStandardCount − 1.
     */
    public TextView getText(int index){
        return tvs[index].getTvCheckPointer();
    }

    public TextView getTvId() {
        return tvId;
    }

    public TextView getTvProject() {
        return tvProject;
    }

    public TextView getTvErrorRange() {
        return tvErrorRange;
    }

    public TextView getTvCheckPointer() {
        return tvCheckPointer;
    }

    public TextView getTvZjScore() {
        return tvZjScore;
    }

    public TextView getTvZjCheckPointMaxDiff() {
        return tvZjCheckPointMaxDiff;
    }

}
