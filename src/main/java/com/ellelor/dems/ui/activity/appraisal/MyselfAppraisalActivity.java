/*
 * Shows acceptance statistics for one project period over a date range, as a histogram for
 * statistics types "0" and "1" or as a list for type "2". Startup runs a chain: setView sets
 * defaults and asks the presenter for default projects, setDefaultProjects takes the first project
 * and loads its default inspectors, and the inspector callbacks call getStatisticsChart, whose
 * results are drawn by the set*Statistics callbacks. Dialogs opened from onClick report back
 * through mHandler or the inspectorFinish callback, which update the shared fields and rerun part
 * of this chain. mStatisticsTypeId decides which role fields, id fields, presenter call and views
 * are used at every step.
 */
package com.ellelor.dems.ui.activity.appraisal;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.LoginInfo;
import com.ellelor.csms.model.entity.ProjectPeroidInfo;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.appraisal.IAppraisalContract;
import com.ellelor.dems.helper.SelectProjectDialog;
import com.ellelor.dems.helper.SingleHistogramView;
import com.ellelor.dems.model.bean.appraisal.InspectorEntity;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;
import com.ellelor.dems.model.bean.appraisal.ReportformId;
import com.ellelor.dems.model.bean.appraisal.ReportformParam;
import com.ellelor.dems.presenter.appraisal.MyselfAppraisalPresenterImp;
import com.ellelor.dems.ui.adapter.appraisal.InspectorAcceptanceAdapter;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Serves as the presenter's view and as the click listener for every selectable row registered in
 * setListener.
 */
public class MyselfAppraisalActivity extends BasePresenterActivity<IAppraisalContract.MyselfAppraisalPresenter, IAppraisalContract.MyselfAppraisalView> implements
        IAppraisalContract.MyselfAppraisalView, View.OnClickListener {

    private LinearLayout llTitleProject, llProject, llSelectInspectorType, mLlProject;
    private RelativeLayout mRlNoData;
    private LinearLayout mLlType, mLlStartTime, mLlEndTime;
    private TextView mProject, mTvStartTime, mTvEndTime, mTvType, mTvProject, mTvProjectLabel;
    private TextView tvNoData;
    private ImageView ivNoData;
    private TextView tvTitle;
    private TextView tvTitleType;
    /**
     * Null means the dialog has not been used since the last default reload. An empty list means
     * the user cleared every entry, and it is sent as one blank ReportformId.
     */
    private List<SelectEntity> mSelectedInspectors;
    private LinearLayout llInspectors;
    public RecyclerView recyclerView;
    public InspectorAcceptanceAdapter adapter;
    private SingleHistogramView mInclude;
    private CommonMethond commonMethond;
    /**
     * Check role sent with chart requests for types "0" and "1". mQualityCheckRole keeps the value
     * last chosen for type "0", because initDefaultInspectors overwrites this field with "4" for
     * type "1".
     */
    private String mInspectorTypeId;
    private String mStartTime;
    private String mEndTime;
    /**
     * Role passed to getDefaultInspectors and sent as the inspector role: "3" for type "0", "2"
     * for type "1", and blank for type "2", which sends no roles.
     */
    private String mRoleType;
    private String mMode = "";
    /**
     * Default inspectors for types "0" and "1". It is replaced by the presenter's list, and it is
     * emptied when type "2" defaults load, so the selection dialog then opens with no preselected
     * entries.
     */
    private List<LoginInfo> mInspectors = new ArrayList<>();
    /**
     * Rows of the type "2" list. It is cleared and refilled in place, never reassigned, and the
     * adapter is notified afterwards.
     */
    private List<InspectorEntity> mDatas = new ArrayList<>();
    /**
     * Default team inspectors for type "2". Their getTeamInspectorId values are sent when the
     * dialog has not been used.
     */
    private List<InspectorEntity> mTeamInspectors = new ArrayList<>();
    private String mProjectId;
    private String mProjectName;
    protected ArrayList<ProjectPeroidInfo> mProjectPeroids;
    private String mStatisticsTypeId;
    private String mStatisticsTypeName;
    private String mInsectorTypeName;
    private String mQualityCheckRole;
    private SingleDialog mSingleDialog;
    private SelectProjectDialog mInspectorsDialog;
    /**
     * 选择时间
     */
    private TimePickerView pvCustomTime;

    /**
     * Receives the results of the dialogs registered for the tag in setView. Each case takes the
     * chosen id from msg.obj and the label from the TextView that the dialog was given.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8027:
                    // A new check role is kept for type "0" as well, and only the chart is
                    // reloaded. The inspector list and the selection stay as they are.
                    mInspectorTypeId = (String) msg.obj;
                    mQualityCheckRole = mInspectorTypeId;
                    mInsectorTypeName = mTvType.getText().toString();
                    initLoading("");
                    getStatisticsChart();
                    break;
                case 20:
                    // A new project reloads the defaults, which clears the dialog selection and
                    // requests the chart again once the defaults arrive.
                    mProjectId = (String) msg.obj;
                    mProjectName = mProject.getText().toString();
                    initDefaultInspectors();
                    break;
                case 23:
                    // Both dates are read back from their text views, so one message refreshes the
                    // range whichever end was changed.
                    mStartTime = mTvStartTime.getText().toString();
                    mEndTime = mTvEndTime.getText().toString();
                    initLoading("");
                    getStatisticsChart();
                    break;
                case 8028:
                    // Types "0" and "1" show the histogram and hide the list, with initNoListView
                    // also hiding the no-data panel. Type "2" does the reverse. Only type "0"
                    // shows the check-role selector.
                    mStatisticsTypeId = (String) msg.obj;
                    mStatisticsTypeName = tvTitleType.getText().toString();
                    if (mStatisticsTypeId.equals("0")) {//0-质检员 1-监理 2-报验员
                        llSelectInspectorType.setVisibility(View.VISIBLE);
                        mInclude.setVisibility(View.VISIBLE);
                        llInspectors.setVisibility(View.GONE);
                        mTvProjectLabel.setText("质检员");
                        initDefaultInspectors();
                        initNoListView();
                    } else if (mStatisticsTypeId.equals("1")) {
                        llSelectInspectorType.setVisibility(View.GONE);
                        mInclude.setVisibility(View.VISIBLE);
                        llInspectors.setVisibility(View.GONE);
                        mTvProjectLabel.setText("监理");
                        initDefaultInspectors();
                        initNoListView();
                    } else if (mStatisticsTypeId.equals("2")) {
                        llSelectInspectorType.setVisibility(View.GONE);
                        mInclude.setVisibility(View.GONE);
                        llInspectors.setVisibility(View.VISIBLE);
                        mTvProjectLabel.setText("报验员");
                        initDefaultInspectors();
                    }
                    break;

            }
        }
    };

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected IAppraisalContract.MyselfAppraisalPresenter createPresenter() {
        return new MyselfAppraisalPresenterImp();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_myselfappraisal);
        // Must run before any dialog opens, or the dialog results would not reach mHandler.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        tvTitleType = (TextView) findViewById(R.id.tv_proj);
        tvTitleType.setVisibility(View.VISIBLE);

        llTitleProject = (LinearLayout) findViewById(R.id.ll_title);
        llProject = (LinearLayout) findViewById(R.id.ll_project);
        mProject = (TextView) findViewById(R.id.tv_project);
        mLlProject = (LinearLayout) findViewById(R.id.ll_select_project);
        mTvProject = (TextView) findViewById(R.id.tv_selected_project);
        mTvProjectLabel = (TextView) findViewById(R.id.tv_dems_project_label);
        llSelectInspectorType = (LinearLayout) findViewById(R.id.llSelectInspectorType);
        mLlType = (LinearLayout) findViewById(R.id.ll_select_type);

        mTvType = (TextView) findViewById(R.id.tv_selected_type);
        mLlStartTime = (LinearLayout) findViewById(R.id.ll_select_start_time);
        mTvStartTime = (TextView) findViewById(R.id.tv_selected_start_time);
        mLlEndTime = (LinearLayout) findViewById(R.id.ll_select_end_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_selected_end_time);


        mInclude = (SingleHistogramView) findViewById(R.id.include);

        llInspectors = (LinearLayout) findViewById(R.id.llInspectors);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = ((TextView) findViewById(R.id.tv_no_data));
        ivNoData = ((ImageView) findViewById(R.id.iv_no_data));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(R.string.no_inspector_list_data);
        recyclerView = (RecyclerView) this.findViewById(R.id.recycle_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new InspectorAcceptanceAdapter(this, mDatas);
        recyclerView.setAdapter(adapter);
        commonMethond = CommonMethond.getInstance();
        // The text views and the fields start with the same default range, so a chart request sent
        // before any date is picked uses what is shown.
        mTvStartTime.setText(commonMethond.initStartTime());
        mTvEndTime.setText(commonMethond.initEndTime());
        mStartTime = commonMethond.initStartTime();
        mEndTime = commonMethond.initEndTime();

        //初始化默认信息
        mRoleType = "3";
        mStatisticsTypeId = "0";
        mStatisticsTypeName = "质检员验收统计";
        tvTitleType.setText(mStatisticsTypeName);

        mTvProjectLabel.setText("质检员");
        mInspectorTypeId = "2";
        mQualityCheckRole = mInspectorTypeId;
        mInsectorTypeName = "监理";
        mTvType.setText(mInsectorTypeName);

        // Starts the startup chain. Nothing else is requested until the default projects arrive.
        initDefaultProject();
    }

    /**
     * Collects the people to report on, then adds the project, the dates and, except for type "2",
     * the two roles. For example, type "0" with no dialog use and 5 default inspectors sends 5
     * entries carrying getId(). Type "2" with 3 picked entries sends 3 entries carrying
     * setTeamInspectorId.
     */
    private void getStatisticsChart() {
        ReportformParam params = new ReportformParam();
        List<ReportformId> dataEntities = new ArrayList<ReportformId>();
        // Null means nothing has been picked in the dialog yet, so the defaults loaded for the
        // project are sent. A selection is cleared when the defaults are reloaded after a project
        // or type change.
        if (mSelectedInspectors != null) {
            // Clearing every entry in the dialog sends one blank entry, not an empty user list.
            if (mSelectedInspectors.size() == 0) {
                ReportformId entity = new ReportformId();
                dataEntities.add(entity);
            } else {
                if (mStatisticsTypeId.equals("2")) {
                    for (int i = 0; i < mSelectedInspectors.size(); i++) {
                        ReportformId entity = new ReportformId();
                        entity.setTeamInspectorId(mSelectedInspectors.get(i).getId());
                        dataEntities.add(entity);
                    }
                } else {
                    for (int i = 0; i < mSelectedInspectors.size(); i++) {
                        ReportformId entity = new ReportformId();
                        entity.setId(mSelectedInspectors.get(i).getId());
                        dataEntities.add(entity);
                    }
                }
            }
        } else {
            if (mStatisticsTypeId.equals("2")) {
                for (int i = 0; i < mTeamInspectors.size(); i++) {
                    ReportformId entity = new ReportformId();
                    entity.setTeamInspectorId(mTeamInspectors.get(i).getTeamInspectorId());
                    dataEntities.add(entity);
                }
            } else {
                for (int i = 0; i < mInspectors.size(); i++) {
                    ReportformId entity = new ReportformId();
                    entity.setId(mInspectors.get(i).getId());
                    dataEntities.add(entity);
                }
            }
        }
        params.setProjectPeriodId(mProjectId);
        params.setBeginTime(mStartTime);
        params.setEndTime(mEndTime);
        // Type "2" sends no roles and is routed to a different presenter call, whose result
        // arrives in setInspectorAcceptStatistics and not in the histogram callbacks.
        if (!mStatisticsTypeId.equals("2")) {
            params.setCheckRole(mInspectorTypeId);
            params.setInspectorRole(mRoleType);
        }
        params.setUser(dataEntities);
        if (!mStatisticsTypeId.equals("2")) {
            getPresenter().getQualityorAcceptStatistics(params);
        } else {
            getPresenter().getInspectorAcceptStatistics(params);
        }
    }

    /**
     * 设置监听
     */
    @Override
    public void setListener() {
        llProject.setOnClickListener(this);
        mLlProject.setOnClickListener(this);
        mLlType.setOnClickListener(this);
        mLlStartTime.setOnClickListener(this);
        mLlEndTime.setOnClickListener(this);
        llTitleProject.setOnClickListener(this);
    }

    /**
     * 请求获默认项目
     */
    private void initDefaultProject() {
        getPresenter().getDefaultProjects();
    }

    /**
     * 请求获默认检查人
     */
    private void initDefaultInspectors() {
        // Every reload drops the dialog selection, so the next chart request uses the fresh
        // defaults. The loading indicator is hidden by whichever default callback answers.
        initLoading("");
        mSelectedInspectors = null;
        if ("0".equals(mStatisticsTypeId)) {
            mInspectorTypeId = mQualityCheckRole;
            mRoleType = "3";
            getPresenter().getDefaultInspectors(mProjectId, mRoleType);
        } else if ("1".equals(mStatisticsTypeId)) {
            // Switching to type "1" always forces the check role to "4". Type "0" restores the
            // check role last chosen for it.
            mInspectorTypeId = "4";
            mRoleType = "2";
            getPresenter().getDefaultInspectors(mProjectId, mRoleType);
        } else if ("2".equals(mStatisticsTypeId)) {
            // Type "2" asks for team inspectors by project alone.
            mRoleType = "";
            getPresenter().getDefaultTeamInspectors(mProjectId);
        }
    }

    @Override
    public void setQualityorAcceptStatistics(List<InspectorRate> body) {
        hideLoading();
        if (body != null) {
            List<InspectorRate> mSingleHists = commonMethond.initReportFormsData(body, mSelectedInspectors, mInspectors);
            mInclude.refreshRecView(mSingleHists, "quality");
        } else {
            // A null body leaves the histogram as it was and only shows a toast.
            AppContext.showToast("没有相关数据");
        }
    }

    @Override
    public void setSupervisorAcceptStatistics(List<InspectorRate> body) {
        hideLoading();
        if (body != null) {
            List<InspectorRate> mSingleHists = commonMethond.initReportFormsData(body, mSelectedInspectors, mInspectors);
            mInclude.refreshRecView(mSingleHists, "quality");
        } else {
            AppContext.showToast("没有相关数据");
        }
    }

    @Override
    public void setInspectorAcceptStatistics(List<InspectorEntity> body) {
        hideLoading();
        if (body != null && body.size() != 0) {
            recyclerView.setVisibility(View.VISIBLE);
            if (recyclerView != null && recyclerView.getVisibility() == View.GONE)
                recyclerView.setVisibility(View.VISIBLE);
            if (mRlNoData != null && mRlNoData.getVisibility() == View.VISIBLE)
                mRlNoData.setVisibility(View.GONE);
            mDatas.clear();
            mDatas.addAll(body);
            adapter.notifyDataSetChanged();
        } else {
            initNoData();
        }
    }

    /**
     * 初始化暂无数据信息
     */
    private void initNoData() {
        // The list is hidden and the no-data panel shown, whatever their current state.
        if (recyclerView != null) {
            recyclerView.setVisibility(View.GONE);
            mRlNoData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 初始化暂无数据信息
     */
    private void initNoListView() {
        // Used when switching to a chart type, so that neither the list nor its no-data panel
        // stays on screen under the histogram.
        recyclerView.setVisibility(View.GONE);
        mRlNoData.setVisibility(View.GONE);
    }

    @Override
    public void setDefaultProjects(List<ProjectTreeMultiInfo> body) {
        if (body != null && body.size() != 0) {
            // Only the first project is used. A null or empty body stops the chain, and no
            // inspectors or chart are requested.
            mProjectId = body.get(0).getId();
            mProjectName = body.get(0).getPeriodName();
            mProject.setText(body.get(0).getPeriodName());
            initDefaultInspectors();
        }
    }

    @Override
    public void setDafalutInspectors(List<LoginInfo> body) {
        hideLoading();
        mInspectors.clear();
        if (body != null) {
            mInspectors = body;
            if (mInspectors != null) {
                mTvProject.setText(String.format(getResources().getString(R.string.selected_number), mInspectors.size() + ""));
                getStatisticsChart();
            }
        }
    }

    @Override
    public void setDefaultTeamInspectors(List<InspectorEntity> body) {
        hideLoading();
        // mInspectors is cleared as well, so that the selection dialog and the histogram helper do
        // not use inspectors left over from types "0" or "1".
        mInspectors.clear();
        mTeamInspectors.clear();
        if (body != null) {
            mTeamInspectors = body;
            if (mTeamInspectors != null) {
                mTvProject.setText(String.format(getResources().getString(R.string.selected_number), mTeamInspectors.size() + ""));
                getStatisticsChart();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The rows that use CommonDialogHelper report back through mHandler. The inspector picker
        // reports through the DataListener, which calls inspectorFinish.
        switch (view.getId()) {
            case R.id.ll_title:
                CommonDialogHelper.getInstance().showStatistaicsTypeDialog(this, tvTitleType, "请选择统计类别",
                        mProjectId, mStatisticsTypeId, mStatisticsTypeName, "common_dems_statistics_type");
                break;
            case R.id.ll_project:
                CommonDialogHelper.getInstance().showDemsMutipleTreeDialog(this, mProject, false, "common_project_type");
                break;
            case R.id.ll_select_project:
                // The dialog receives the current selection, which is null until the user has
                // confirmed it once since the last default reload.
                mInspectorsDialog = new SelectProjectDialog(MyselfAppraisalActivity.this, mSelectedInspectors, new SelectProjectDialog.DataListener() {
                    @Override
                    public void getData(List<SelectEntity> inspectors) {
                        inspectorFinish(inspectors);
                    }
                });
                // The title follows the statistics type. Any other value keeps the dialog's own
                // title.
                if(mStatisticsTypeId.equals("0")) {//0-质检员 1-监理 2-报验员
                    mInspectorsDialog.setTitle("选择质检员");
                }else if(mStatisticsTypeId.equals("1")) {
                    mInspectorsDialog.setTitle("选择监理");
                }else if(mStatisticsTypeId.equals("2")) {
                    mInspectorsDialog.setTitle("选择报验员");
                }
                // With no default inspectors, as always after type "2" defaults load, no initial
                // list is given. Otherwise every default inspector starts out selected.
                if (mInspectors == null || mInspectors.size() == 0)
                    mInspectorsDialog.setInitSelecList(null);
                else
                    mInspectorsDialog.setInitSelecList(getInitSelecList());
                mInspectorsDialog.show();
                break;
            case R.id.ll_select_type:
                CommonDialogHelper.getInstance().showInspectorsTypeDialog(this, mTvType, "请选择类别",
                        mProjectId, mInspectorTypeId, mInsectorTypeName, "common_dems_inspectors_type");
                break;
            case R.id.ll_select_start_time:
                mMode = "start";
                // Seeds the picker with the date currently shown, parsed into a Calendar by the
                // shared helper.
                String mSelectTime1 = mTvStartTime.getText().toString();
                Calendar mCalendar = commonMethond.initCustomeTimer(mSelectTime1);
                CommonDialogHelper.getInstance().showWheelTimepickerYmdFromToadyToLastOneMonth(this, mTvStartTime, mCalendar);
                break;

            case R.id.ll_select_end_time:
                mMode = "end";
                String mSelectTime = mTvEndTime.getText().toString();
                Calendar mCalendar2 = commonMethond.initCustomeTimer(mSelectTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmdFromToadyToLastOneMonth(this, mTvEndTime, mCalendar2);
                break;
        }
    }

    /**
     * Builds one selected entry per default inspector, using its id and real name. It returns an
     * empty list rather than null when there are none.
     */
    public List<SelectEntity> getInitSelecList() {
        List<SelectEntity> selectEntities = new ArrayList<>();
        if (mInspectors != null) {
            for (int i = 0; i < mInspectors.size(); i++) {
                LoginInfo info = mInspectors.get(i);
                SelectEntity entity = new SelectEntity();
                entity.setId(info.getId());
                entity.setName(info.getRealName());
                entity.setSelect(true);
                selectEntities.add(entity);
            }
        }
        return selectEntities;
    }

    /**
     * The confirmed selection replaces the defaults in chart requests until the next default
     * reload. Confirming 2 entries formats the count label with "2" and requests the chart at
     * once.
     */
    private void inspectorFinish(List<SelectEntity> inspectors) {
        mSelectedInspectors = inspectors;
        mTvProject.setText(String.format(getResources().getString(R.string.selected_number), mSelectedInspectors.size() + ""));
        initLoading("");
        getStatisticsChart();
    }
}
