/*
 * Inflates one layout and hands out three of its children: an EightTextViewHorizontal title row, a
 * project-name TextView and a RecyclerView. Callers fill the title and text, and they attach an
 * adapter to the list themselves.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

/**
 * 本类包含两部分,上方是标题行  大部分内容是一个recyclerView
 */
public class FourEightTextViewHorizontal extends LinearLayout {

    public EightTextViewHorizontal title;
    public TextView tvProject;          //项目名称
    public RecyclerView recyclerView;     //一个recyclerView组成

    public FourEightTextViewHorizontal(Context context) {
        this(context, null);
    }

    public FourEightTextViewHorizontal(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public FourEightTextViewHorizontal(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final View view = inflate(context, R.layout.item_four_eight_textview_horizontal, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // All three lookups search the inflated view, so the ids must exist in that layout;
        // otherwise the fields stay null.
        title = (EightTextViewHorizontal) view.findViewById(R.id.etvh_one);
        tvProject = (TextView) view.findViewById(R.id.tv_project);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
    }

    /**
     * row is ignored because there is a single title row; only column is passed on.
     */
    public TextView getTitle(int row, int column) {
        return title.getTextView(column);
    }

    public TextView getTvProject() {
        return tvProject;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
