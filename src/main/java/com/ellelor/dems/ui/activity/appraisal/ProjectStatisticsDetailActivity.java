/*
 * Shows the acceptance statistics detail for one project period over a date range, as up to five
 * titled table sections. A caller opens the screen through actionStart, which puts the period id,
 * begin and end time and period name into the Intent. setView reads them back, shows the filter
 * range and title, and asks the presenter for the detail data. The presenter then calls
 * setInformationEntryDetail, which builds one form view per non-empty category list inside the
 * include container, or shows the no-data layout when all five are empty.
 */
package com.ellelor.dems.ui.activity.appraisal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.appraisal.IAppraisalContract;
import com.ellelor.dems.helper.ProjectAcceptanceDetailFormView;
import com.ellelor.dems.model.bean.appraisal.ContractEntity;
import com.ellelor.dems.model.bean.appraisal.DataEnterEntity;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;
import com.ellelor.dems.model.bean.appraisal.ProjectAcceptanceDetailCountEntity;
import com.ellelor.dems.model.bean.appraisal.ProjectAcceptanceDetailCountListEntity;
import com.ellelor.dems.model.bean.appraisal.ProjectParam;
import com.ellelor.dems.model.bean.appraisal.ReportformRate;
import com.ellelor.dems.model.bean.appraisal.SupervisorEntity;
import com.ellelor.dems.model.bean.reform.PostInfoModel;
import com.ellelor.dems.model.bean.reform.ProjectAcceptanceStatisticsModel;
import com.ellelor.dems.presenter.appraisal.ProjectAppraisalPresenterrImp;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the full ProjectAppraisalView contract, but only setInformationEntryDetail does any
 * work; the other view callbacks are left empty here.
 */
public class ProjectStatisticsDetailActivity extends BasePresenterActivity<IAppraisalContract.ProjectAppraisalPresenter,IAppraisalContract.ProjectAppraisalView> implements IAppraisalContract.ProjectAppraisalView,View.OnClickListener{
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private TextView tvShowTime;
    public String projectPeriodId;
    public String beginTime;
    public String endTime;
    public String periodName;
    /**
     * Holds the five category lists in a fixed order; index q lines up with the section title at
     * strs[q] in setInformationEntryDetail.
     */
    public List<List<ProjectAcceptanceDetailCountListEntity>> list;
    /**
     * Each of these is replaced on every call to setInformationEntryDetail and set to null when
     * the response has no list for that category.
     */
    public List<ProjectAcceptanceDetailCountListEntity> padcList;
    public List<ProjectAcceptanceDetailCountListEntity> padcList1;
    public List<ProjectAcceptanceDetailCountListEntity> padcList2;
    public List<ProjectAcceptanceDetailCountListEntity> padcList3;
    public List<ProjectAcceptanceDetailCountListEntity> padcList4;
    public  LinearLayout include;


    /**
     * Extras are keyed by field name, and setView must read them back with the same four keys.
     */
    public static void actionStart(Context mContext, String projectPeriodId, String beginTime, String endTime,String periodName){
        Intent intent = new Intent(mContext, ProjectStatisticsDetailActivity.class);
        intent.putExtra("projectPeriodId",projectPeriodId);
        intent.putExtra("beginTime",beginTime);
        intent.putExtra("endTime",endTime);
        intent.putExtra("periodName",periodName);
        mContext.startActivity(intent);
    }

    @Override
    protected IAppraisalContract.ProjectAppraisalPresenter createPresenter() {
        return new ProjectAppraisalPresenterrImp();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_projectstatistics_detail);
        mRlNoData = (RelativeLayout)findViewById(R.id.rl_no_data);
        tvNoData = (TextView)findViewById(R.id.tv_no_data);
        ivNoData = (ImageView)findViewById(R.id.iv_no_data);
        tvNoData.setText("暂无数据");
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvShowTime = (TextView)findViewById(R.id.tv_showtime);
        // These extras must be present, since beginTime and endTime are dereferenced right away
        // when the filter text is built.
        projectPeriodId = getIntent().getStringExtra("projectPeriodId");
        beginTime = getIntent().getStringExtra("beginTime");
        endTime = getIntent().getStringExtra("endTime");
        periodName = getIntent().getStringExtra("periodName");
        // Hyphens in each bound become slashes, and the two bounds are joined by a single hyphen.
        tvShowTime.setText("筛选时间: "+beginTime.replace("-","/")+"-"+endTime.replace("-","/"));
        setTitle(periodName);
        ProjectParam projectParam = new ProjectParam();
        projectParam.setBeginTime(beginTime);
        projectParam.setEndTime(endTime);
        projectParam.setProjectPeriodId(projectPeriodId);
        // The request is sent from setView, so the data load starts once the layout and extras are
        // in place; the result comes back through setInformationEntryDetail.
        getPresenter().getInformationEntryDetail(projectParam);
    }

    /**
     * No clicks are handled; onClick below is empty as well.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void setDefaultProjects(List<ProjectTreeMultiInfo> list) {

    }

    @Override
    public void setDefaultTeamType(List<PostInfoModel> list) {

    }

    @Override
    public void setDefaultTeams(List<SupervisorEntity> list) {

    }

    @Override
    public void setDefaultContracts(List<ContractEntity> list) {

    }

    @Override
    public void setProjectStatistics(List<ReportformRate> list) {

    }

    @Override
    public void setTeamStatistics(List<ReportformRate> list) {

    }

    @Override
    public void setContractStatistics(List<InspectorRate> list) {

    }

    @Override
    public void setInformationEntryStatistics(List<DataEnterEntity> list) {

    }

    @Override
    public void setRankStatistics(List<ProjectAcceptanceStatisticsModel> list) {

    }

    /**
     * Does nothing when detailCount is null, so in that case the no-data layout is not shown
     * either.
     */
    @Override
    public void setInformationEntryDetail(ProjectAcceptanceDetailCountEntity detailCount) {
        if(detailCount != null){
            list = new ArrayList<>();
            // Starts at 1 and gains 1 for each empty or missing category, so it reaches 6 only
            // when all five are empty; with two empty lists it ends at 3.
            int hasNodate = 1;
            // A missing category gets an empty title, but that title is never used, because the
            // loop skips null lists.
            String[] strs = new String[5];
            if(detailCount.getZjList() != null){
                padcList = detailCount.getZjList();
                strs[0]="项目部自检统计";
            }else{
                padcList = null;
                strs[0]="";
            }
            if(detailCount.getJlList() != null){
                padcList1 = detailCount.getJlList();
                strs[1]="监理验收统计";
            }else{
                padcList1 = null;
                strs[1]="";
            }
            if(detailCount.getJfList() != null){
                padcList2 = detailCount.getJfList();
                strs[2]="甲方验收统计";
            }else{
                padcList2 = null;
                strs[2]="";
            }
            if(detailCount.getYfList() != null){
                padcList3 = detailCount.getYfList();
                strs[3]="总承包验收统计";
            }else{
                padcList3 = null;
                strs[3]="";
            }
            if(detailCount.getQtList() != null){
                padcList4 = detailCount.getQtList();
                strs[4]="其他抽查验收统计";
            }else{
                padcList4 = null;
                strs[4]="";
            }
            // The add order fixes which title each section gets, so it must match the strs indexes
            // above.
            list.add(padcList);
            list.add(padcList1);
            list.add(padcList2);
            list.add(padcList3);
            list.add(padcList4);
            include = (LinearLayout)findViewById(R.id.include_111);
            // Stretches the container to fill its parent, and stacks the added form views from top
            // to bottom.
            include.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
            include.setOrientation(LinearLayout.VERTICAL);
            ProjectAcceptanceDetailFormView[] projectAcceptanceDetailFormView = new ProjectAcceptanceDetailFormView[5];
            // Sections are added in category order, and any category whose list is null or empty
            // is skipped without leaving a gap.
            for (int q=0;q<5;q++){
                if(list.get(q) != null && list.get(q).size() > 0){
                    // The title is styled after the view is added; the form view is built from
                    // this category's list.
                    projectAcceptanceDetailFormView[q] = new ProjectAcceptanceDetailFormView(ProjectStatisticsDetailActivity.this,null,0,list.get(q));
                    include.addView(projectAcceptanceDetailFormView[q]);
                    projectAcceptanceDetailFormView[q].getTitleText().setText(strs[q]);
                    projectAcceptanceDetailFormView[q].getTitleText().setTextColor(Color.parseColor("#333333"));
                    projectAcceptanceDetailFormView[q].getTitleText().setGravity(Gravity.CENTER_VERTICAL);
                    projectAcceptanceDetailFormView[q].getTitleText().setTextSize(14);
                }else{
                    hasNodate = hasNodate+1;
                }
            }
            // all five lists empty
            if(hasNodate == 6){
                // Only the no-data layout is changed here; nothing in this method hides it again
                // or clears earlier sections if data comes back later.
                mRlNoData.setVisibility(View.VISIBLE);
            }
        }
    }
}
