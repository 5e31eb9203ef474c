/*
 * Shows a fault-statistics list that can be filtered by project, device type and a date range, and
 * sends each query through the breaking-log presenter. setView binds the layout, and onClick
 * handles every filter tap. The project and device-type dialogs store the picked id and reload at
 * once. The date range is entered through two picker-fed text views and is sent only when the
 * filter button is pressed. initWebData packs the four filter fields into one request, and the
 * presenter answers through setBreakingStatistics, which refills the list or shows the no-data
 * panel.
 */
package com.ellelor.lems.ui.activity.situation;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.helper.PublicPersonInfoMethod;
import com.ellelor.lems.model.equipment.entity.BreakingInfo;
import com.ellelor.lems.model.equipment.entity.BreakingLogPage;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.presenter.equipment.BreakingLogPresenterImpl;
import com.ellelor.lems.ui.activity.personinfo.SelectPersonTypeDialog;
import com.ellelor.lems.ui.adapter.situation.BreakingStatisticsAdapter;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is both the view for the presenter and the click listener for every filter control,
 * so all filter state lives in the fields below.
 */
public class BreakingStatisticsActivity extends BasePresenterActivity<IEquipmentContract.BreakingLogPresenter, IEquipmentContract.BreakingLogView> implements IEquipmentContract.BreakingLogView,View.OnClickListener {
    protected RecyclerView mRecyclerView;
    protected BreakingStatisticsAdapter everyDayAdapter;
    protected List<BreakingInfo> mEntityList = new ArrayList<>();
    /**
     * These are the current filter values sent with each request. They start as null, hold empty
     * strings after a clear-all, and hold the text null for a missing end of a partial range.
     */
    private String mProjectId, mEtime, mStime,mDeviceTypeId;

    private LinearLayout mProjectLL, mTimeLL, mTopTitleTv2Layout;

    private Button mBtnSearchAll, mBtnFilterAll;

    private LinearLayout mSelectProjectLL,mTopTitleTv4Layout;
    public TextView mTopTitleTV1;
    public TextView mTopTitleTv2;
    public TextView mTopTitleTv3;
    public TextView mTopTitleTv4;
    public TextView mTopTitleTv5;
    private ImageView mIvSearchDelete;
    private LinearLayout mRangeTime;
    public TextView mTvStartTime,mTvEndTime;
    private SelectPersonTypeDialog mSelectTypeDialog;
    private SelectPersonTypeDialog mSelectProjectDialog;
    /**
     * These are the last picked entries, passed back into new dialogs so each dialog opens with
     * the previous choice marked.
     */
    private SelectDialogEntity mSelectType, mSelectProject;
    /**
     * Option lists for the two dialogs, assigned only when a dialog is opened, so each stays null
     * until then.
     */
    private List<SelectDialogEntity> mSelectProjects,mSelectDeviceTypes;
    private String mTimeType = "";
    private CommonMethond commonMethond;

    private TextView tvNoData;
    private ImageView ivNoData;
    private RelativeLayout mRlNoData;


    @Override
    protected IEquipmentContract.BreakingLogPresenter createPresenter() {
        return new BreakingLogPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_breaking_statistics);
        commonMethond = CommonMethond.getInstance();
        ((TextView) findViewById(R.id.tv_title)).setText("故障统计");
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mTimeLL = (LinearLayout) findViewById(R.id.ll_select_time);
        mTopTitleTv2Layout = findViewById(R.id.ll_search_num);
        mTopTitleTV1 = findViewById(R.id.tv_light_project);
        mTopTitleTv2 = findViewById(R.id.tv_light_number);
        mTopTitleTv3 = findViewById(R.id.tv_light_time);
        mTopTitleTv4 = findViewById(R.id.tv_light_slot);
        mTopTitleTv5 = findViewById(R.id.tv_light_slot2);
        mTopTitleTv4Layout = findViewById(R.id.ll_select_slot);
        mBtnSearchAll = (Button) findViewById(R.id.btn_filter_all);
        mBtnFilterAll =  findViewById(R.id.btn_filter);
        mIvSearchDelete = findViewById(R.id.iv_search_delete);
        // Both headers start unselected, and timeSelected uses the selected state of the date
        // header as its open or closed flag.
        mSelectProjectLL.setSelected(false);
        mTopTitleTv4Layout.setSelected(false);
        mRangeTime = findViewById(R.id.ll_range_time);
        mTvStartTime = findViewById(R.id.tv_start_time);
        mTvEndTime = findViewById(R.id.tv_end_time);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        // The adapter is built on mEntityList itself, and setBreakingStatistics refills that same
        // list in place.
        everyDayAdapter = new BreakingStatisticsAdapter(this, mEntityList,1);
        mRecyclerView.setAdapter(everyDayAdapter);
        LinearLayoutManager linearlayoutManager = new LinearLayoutManager(this);
        linearlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearlayoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));

        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");
        setTopTitle();
        // Both lookups run here with their results dropped; the dialog clicks call them again and
        // keep the returned lists.
        PublicPersonInfoMethod.getInstance().getProjectPeriodList(this, true);
        PublicPersonInfoMethod.getInstance().getDeviceType(this, true);
    }

    public void setTopTitle() {
            mTopTitleTV1.setText("项目");
            mTopTitleTv2.setText("设备类型");
            mTopTitleTv4.setText("日期");
            // The separate time selector is hidden, so date filtering goes through the slot header
            // and the range row instead.
            mTimeLL.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        mProjectLL.setOnClickListener(this);
        mTopTitleTv2Layout.setOnClickListener(this);
        mSelectProjectLL.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mTopTitleTv4Layout.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
    }

    /**
     * This only acts when some view has focus and a window token; otherwise the call is skipped.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null) {
            if (this.getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }



    @Override
    protected void initWebData() {
        // Every request shows the loading indicator first, and setBreakingStatistics hides it when
        // results arrive.
        initLoading("加载中...");
        EquInfoRequestBean equInfoRequestBean = new EquInfoRequestBean();
        // Fields that were never set go through as null, so a query made before any choice carries
        // no project, type or dates.
        equInfoRequestBean.setProjectId(mProjectId);
        equInfoRequestBean.setDeviceTypeId(mDeviceTypeId);
        equInfoRequestBean.setsTime(mStime);
        equInfoRequestBean.seteTime(mEtime);
        getPresenter().getBreakingStatistics(equInfoRequestBean);
    }


    /**
     * Toggles the date-range row: the first tap opens it, and a second tap closes it.
     */
    private void timeSelected() {
        if (mTopTitleTv4Layout.isSelected()) {
            mTopTitleTv4Layout.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            hideSoftInput();
            // Closing the row recolours the date header to show whether any date is filled in.
            initTvTime();
        } else {
            mTopTitleTv4Layout.setSelected(true);
            mRangeTime.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
    }

    private void initTvTime(){
        String startText = mTvStartTime.getText().toString();
        String endText = mTvEndTime.getText().toString();
        // Gray means both dates are blank, and one filled side is enough to turn the header blue.
        if (StringUtils.isEmpty(startText) && StringUtils.isEmpty(endText)) {
            mTopTitleTv4.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        } else {
            mTopTitleTv4.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color_press));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_filter:
                // The earlier values are kept so that a rejected range can be put back.
                String prevStime = mStime;
                String prevEtime = mEtime;
                mStime = mTvStartTime.getText().toString();
                mEtime = mTvEndTime.getText().toString();
                // With both text views blank nothing is sent, yet mStime and mEtime keep the empty
                // strings just read.
                if (StringUtils.isEmpty(mStime + mEtime)) return;
                // Order is checked only when both ends are present. For example, a start after the
                // end shows a toast, restores the previous pair and sends nothing.
                if (!StringUtils.isEmpty(mStime) && !StringUtils.isEmpty(mEtime)) {
                    if (judgeTime(mStime, mEtime)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        mStime = prevStime;
                        mEtime = prevEtime;
                        return;
                    }
                }
                // A missing bound is sent as the literal text "null"
                if (StringUtils.isEmpty(mStime)) mStime = "null";
                if (StringUtils.isEmpty(mEtime)) mEtime = "null";
                String timeText1 = mStime + "|" + mEtime;
                initWebData();
                break;
            case R.id.btn_filter_all:
                // Clear-all blanks both text views, resets the header colour and reloads with no
                // date bounds.
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                // The cleared range is sent as empty strings rather than the text null used for a
                // partial range.
                mStime = "";
                mEtime = "";
                initWebData();
                break;
            case R.id.ll_search_num:
                // Opening a dialog first closes the date row and clears its header flag, so the
                // row and the dialog never show together.
                mRangeTime.setVisibility(View.GONE);
                mTopTitleTv4Layout.setSelected(false);
                // The callback stores both the id for the request and the entry for the next
                // dialog, marks the header blue and reloads at once.
                mSelectTypeDialog = new SelectPersonTypeDialog(this, mSelectType, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity selectType) {
                        mDeviceTypeId = selectType.getmSelectId();
                        mSelectType = selectType;
                        mTopTitleTv2.setText(mSelectType.getmSelectName());
                        mTopTitleTv2.setTextColor(getResources().getColor(R.color.common_blue_color_press));
                        initWebData();
                    }
                });
                // The list is fetched again on each open, so the dialog sees whatever
                // PublicPersonInfoMethod returns now.
                mSelectDeviceTypes = PublicPersonInfoMethod.getInstance().getDeviceType(this, true);
                mSelectTypeDialog.setInitSelecList(mSelectDeviceTypes);
                mSelectTypeDialog.setTitle("请选择设备类型");
                mSelectTypeDialog.show();
                break;
            case R.id.ll_select_project:
                mRangeTime.setVisibility(View.GONE);
                mTopTitleTv4Layout.setSelected(false);
                // The project dialog follows the same steps as the device-type one, but writes
                // mProjectId and the first header.
                mSelectProjectDialog = new SelectPersonTypeDialog(this, mSelectProject, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity selectType) {
                        mProjectId = selectType.getmSelectId();
                        mSelectProject = selectType;
                        mTopTitleTV1.setText(mSelectProject.getmSelectName());
                        mTopTitleTV1.setTextColor(getResources().getColor(R.color.common_blue_color_press));
                        initWebData();
                    }
                });
                mSelectProjects = PublicPersonInfoMethod.getInstance().getProjectPeriodList(this, true);
                mSelectProjectDialog.setInitSelecList(mSelectProjects);
                mSelectProjectDialog.setTitle("请选择项目");
                mSelectProjectDialog.show();
                break;
            case R.id.ll_select_slot:
                timeSelected();
                break;
            case R.id.tv_end_time:
            {
                mTimeType = "end";
                // Both pickers start from a calendar built from initStartTime. The chosen date is
                // written straight into the text view, which the filter button reads later.
                String startTime=commonMethond.initStartTime();
                Calendar calendar = commonMethond.initCustomeTimer(startTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTvEndTime, calendar);
                break;
            }
            case R.id.tv_start_time:
                mTimeType = "start";
                String startTime=commonMethond.initStartTime();
                Calendar calendar = commonMethond.initCustomeTimer(startTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTvStartTime, calendar);
                break;
        }
    }
    /**
     * Compares whole days in yyyy-MM-dd form, so equal days are not after each other and a one-day
     * range passes. A string that fails to parse has its exception printed and the method returns
     * false, so the request still goes out.
     */
    private boolean judgeTime(String start,String end) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        boolean after = false;
        try {
            after = df.parse(start).after(df.parse(end));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return after;
    }
    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setBreakingLogPage(BreakingLogPage page){


    }
    @Override
    public void setBreakingStatistics(List<BreakingInfo> list){
        hideLoading();
        // A null or empty result leaves the old rows in mEntityList but hides the list behind the
        // no-data panel.
        if (list != null && list.size() > 0) {
            mRlNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            // Clearing and then adding in place keeps the list the adapter was built with.
            mEntityList.clear();
            mEntityList.addAll(list);
            everyDayAdapter.setmDatas(mEntityList);
        } else {
            mRlNoData.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Either list is null if its dialog was never opened, and the catch absorbs the exception.
        // Because both clears share one try, a null device-type list also skips the project clear.
        try {
            mSelectDeviceTypes.clear();
            mSelectProjects.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
