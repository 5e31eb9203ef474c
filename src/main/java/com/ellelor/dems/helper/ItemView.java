/*
 * Inflates a single row layout and exposes its offset text and project-name text through public
 * fields and getters. Every constructor ends in the three-argument one, which does all the
 * inflation.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

public class ItemView extends LinearLayout {

    public Context mContext;
    public TextView etOffset, projectName;
    public LinearLayout llMain;
    public RelativeLayout rlOffset;

    public ItemView(Context context) {
        this(context, null);
        mContext = context;
    }

    public ItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout is inflated without a parent, its children are looked up, and then it is added to
     * fill this view.
     */
    public ItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(context, R.layout.item_provstat_region, null);

        // The lookups search the inflated view directly, so they work even before it is attached;
        // ids missing from the layout leave the fields null.
        llMain = (LinearLayout) view.findViewById(R.id.ll_main);
        etOffset = (TextView) view.findViewById(R.id.et_offset);
        projectName = (TextView) view.findViewById(R.id.project_name);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(view, layoutParams);

    }

    /**
     * Returns the same TextView that is held in the public field etOffset.
     */
    public TextView getEtOffSet() {
        return etOffset;
    }

    public TextView getProjectName() {
        return projectName;
    }

}
