/*
 * Builds a table of acceptance counts: a fixed header row, one SixTextViewHorizontal row per
 * entity with the user name and five counts, and a column of company title cells. Each company
 * cell stands for one distinct company name and is given the number of rows carrying that name.
 * The four-argument constructor does all the work; the shorter ones pass an empty list, which
 * yields only the header. Companies are grouped by counting names in mSameMap, copying one entry
 * per row into mSameNameList, then removing later duplicates so each name keeps its first
 * position.
 */
package com.ellelor.dems.helper;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.dems.model.bean.appraisal.ProjectAcceptanceDetailCountListEntity;
import com.ellelor.dems.model.bean.reform.SameNameEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectAcceptanceDetailFormView extends LinearLayout {

    public Context mContext;
    public TextView tv;
    public SixTextViewHorizontal[] stvhs;
    public SixTextViewHorizontal stvhTitle;
    public List<String> companyNames;
    public List<String>gradingStandards;
    public List<String>itemCode;
    public int sameCount;

    public Map<String, String> mSameMap;            //公司名称出现次数的map
    public List<SameNameEntity> mSameNameList;

    /**
     * First used as the header labels, then overwritten with each row's data, so after
     * construction it holds the last row's values.
     */
    public String[] values = {"验收人员","验收数量","地基与基础","主体结构","建筑装饰装修","其他"};


    public ProjectAcceptanceDetailFormView(Context context) {
        this(context, null);
    }

     public ProjectAcceptanceDetailFormView(Context context, AttributeSet attrs) {
        // An empty list gives zero data rows and no company cells.
        this(context, attrs, 0, new ArrayList<ProjectAcceptanceDetailCountListEntity>());
    }

    public ProjectAcceptanceDetailFormView(Context context, AttributeSet attrs, int defStyle, List<ProjectAcceptanceDetailCountListEntity> entities) {
        super(context, attrs, defStyle);
        mContext = context;
        int group_count = entities.size();
        itemCode = new ArrayList<>();
        gradingStandards = new ArrayList<>();
        // Holds the same company names, in row order, as companyNames.
        for (int i = 0; i < group_count; i++){
            gradingStandards.add(entities.get(i).getCompanyName());
        }
        View view = View.inflate(context, R.layout.item_project_acceptance_detail_count_form_view, null);
        stvhTitle = (SixTextViewHorizontal) view.findViewById(R.id.stvh_title);
        for (int i = 0; i< values.length; i++){
            stvhTitle.getTextView(i).setText(values[i]);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        tv = (TextView) view.findViewById(R.id.tv_project);
        // Found through this view only because the inflated layout was added as a child just
        // above.
        LinearLayout studio = (LinearLayout) findViewById(R.id.studio);
        studio.setLayoutParams(new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        studio.setOrientation(LinearLayout.VERTICAL);
        stvhs = new SixTextViewHorizontal[group_count];
        for (int i = 0; i < group_count; i++) {
            stvhs[i] =  new SixTextViewHorizontal(context);
            studio.addView(stvhs[i]);
        }
        companyNames = new ArrayList<>();
        for (int j = 0; j < entities.size(); j++){
            // Each value becomes text by concatenation, so a null user name shows as "null".
            values = new String[] {entities.get(j).getUserName() + "",
                    entities.get(j).getTotalCheckedTimes() + "",
                    entities.get(j).getDjCheckedTimes()+"",
                    entities.get(j).getZtCheckedTimes()+"",
                    entities.get(j).getZxCheckedTimes()+"",
                    entities.get(j).getQtCheckedTimes() + ""};
            companyNames.add(entities.get(j).getCompanyName());
            // Six columns per row, matching the six header labels.
            for (int i = 0; i < 6; i++) {
                getTextView(j, i).setText(values[i]);
                getTextView(j, i).setTextColor(Color.parseColor("#333333"));
                getTextView(j, i).setTextSize(14);
            }
        }

        LinearLayout company = (LinearLayout)findViewById(R.id.project_include);
        company.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        company.setOrientation(LinearLayout.VERTICAL);
        TitleTextView[] titleTextViews = new TitleTextView[group_count];
        mSameNameList = new ArrayList<>();
        mSameMap = new HashMap<>();

        for (int i = 0; i < companyNames.size(); i++){
            // Counts are kept as strings and parsed back on each repeat, e.g. names A, A, B end as
            // A→"2", B→"1".
            if(mSameMap.containsKey(companyNames.get(i))){             //判断map中是否已有相同名称的公司
                int num = Integer.parseInt(mSameMap.get(companyNames.get(i)));
                num++;
                mSameMap.put(companyNames.get(i), num+"");
            }else {
                mSameMap.put(companyNames.get(i),1+"");
            }
        }
        // One entry per row, so a repeated name yields repeated entries until removeDuplicate
        // runs.
        for (int i = 0; i < companyNames.size(); i++){        //将map值转换为list
            SameNameEntity sameEntity = new SameNameEntity();
            sameEntity.setSameNum(Integer.parseInt(mSameMap.get(companyNames.get(i))));
            sameEntity.setSameName(companyNames.get(i));
            mSameNameList.add(sameEntity);

        }
        // Leaves one entry per distinct name in first-seen order, e.g. A, A, B becomes A(2), B(1).
        mSameNameList = removeDuplicate(mSameNameList);
        for (int i = 0; i < mSameNameList.size(); i++){
            SameNameEntity sameEntity = new SameNameEntity();
            sameEntity = mSameNameList.get(i);
            // The array is sized by row count, which is at least the number of distinct names, so
            // it never runs short.
            titleTextViews[i] = new TitleTextView(mContext);
            titleTextViews[i].getTitleTextView().setTextColor(Color.parseColor("#333333"));
            titleTextViews[i].getTitleTextView().setTextSize(14);
            titleTextViews[i].setRegin(sameEntity.getSameNum());
            titleTextViews[i].getTitleTextView().setText(sameEntity.getSameName());

            company.addView(titleTextViews[i]);
        }


    }

    /**
     * Changes the list in place and returns the same list, keeping the first entry of each name;
     * the inner loop runs backwards so a removal does not shift entries it has yet to check.
     */
    public static List<SameNameEntity> removeDuplicate(List<SameNameEntity> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            String name = list.get(i).getSameName();
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).getSameName().equals(name)) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * index must be below the entity count, as no bounds check is made.
     */
    public SixTextViewHorizontal getSixTextViewHorizontal(int index){
        return stvhs[index];
    }

    /**
     * Row and column are used directly, so the row must be below the entity count and the column a
     * valid column of that row.
     */
    public TextView getTextView(int rowIndex, int columnIndex){
        return stvhs[rowIndex].getTextView(columnIndex);
    }


    /**
     * Returns the tv_project text view from the inflated layout.
     */
    public TextView getTitleText(){
        return tv;
    }





}
