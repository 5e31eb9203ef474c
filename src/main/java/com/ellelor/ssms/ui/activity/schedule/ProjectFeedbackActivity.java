/*
 * Shows a paged list of schedule tasks that need feedback, with filters for a project picked from
 * a tree, task name, plan name, date range, feedback status, sort order and a simple or detailed
 * row style. Filter state lives in fields. initWebData turns those fields and currentPage into a
 * ScheduleRequestEntity for the presenter, and the page comes back through setProjectfeedbackList,
 * which adds it to the shown list. Pull-to-refresh and load-more go through mHandler after a
 * one-second delay. onResume, the refresh broadcast and every filter change call
 * initFirstPageDatas before initWebData, so each new query starts again at page 1 instead of
 * adding to old rows.
 */
package com.ellelor.ssms.ui.activity.schedule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.DateDialogFragment;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.schedule.bean.FeedbackReasons;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.ProjectFeedbackPresenterImpl;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.schedule.ProjectFeedbackAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, the refresh layout's delegate, the click listener for every filter
 * control and the callback that feeds the project tree to SelectorDialog.
 */
public class ProjectFeedbackActivity extends BasePresenterActivity<IScheduleContract.ProjectFeedbackPresenter, IScheduleContract.ProjectFeedbackView> implements IScheduleContract.ProjectFeedbackView
        ,BGARefreshLayout.BGARefreshLayoutDelegate,View.OnClickListener,SelectorDialog.ICallback{

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlNoData;
    private ProjectFeedbackAdapter urgentAdapter;
    /**
     * The list the adapter shows. After the first non-empty page it points to the same object as
     * tempDatas, so clearing either list clears both.
     */
    private List<ScheduleEntity> wdatas;
    /**
     * The 1-based page sent with each request. Message 4 raises it before a request, and a null
     * response on a later page lowers it again.
     */
    private int currentPage = 1;
    /**
     * Collects the rows of every loaded page, in order, until initFirstPageDatas clears it.
     */
    private List<ScheduleEntity> tempDatas;
    /**
     * Taken from the last response. It starts at 0, so a load-more before any response counts as
     * having no more data.
     */
    private int totalPage;
    /**
     * Read from the "menuIndex" intent extra, defaulting to 0, and passed to the adapter when it
     * is built.
     */
    private int noticeType;
    private int noticeTypetemp;
    private View parentView;
    private Context context;

    private ImageView ivNoData;
    private TextView tvNoData;

    private CommonMethond commonMethond;

    private LinearLayout mSearchNumber;
    private EditText mEtSearchNumber;
    private Button mBtnSearch;
    private Button mBtnSearchAll;

    private LinearLayout mSelectTime;
    private LinearLayout mRangeTime;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private Button mBtnFilter;
    private Button mBtnFilterAll;

    private LinearLayout mllProject;
    private LinearLayout mSearchNum;
    private LinearLayout mSelectProject;


    private SelectEntity mBasicFeedbackType;
    private SelectEntity mBasicTableType;
    private SingleDialog mSingleDialog;

    private TextView mTvLightProject;
    private TextView mTvLightNum;
    private TextView mTvLightTime;
    private ImageView mIvSearchDelete;

    private DateDialogFragment mDialog;

    private String mUserId;

    private SelectorDialog selectorDialog;
    /**
     * Filled from the selector's finish callback and kept parallel to mProjectIds, one entry per
     * tree level. The last entry is the deepest level that was picked.
     */
    List<String> mProjectNames = new ArrayList<>();        //选项集合[projectName1,projectName2,projectName3]

    List<String> mProjectIds = new ArrayList<>();          //ID集合[id1,id2,id3]

    private List mSelectedName;                             //需要回显给selector的名字集合 待定
    private List mSelectedId;                               //需要回显给selector的名字ID 待定
    private int mSelectCount = 1;                          //最大选择数量
    /**
     * Root level of the project tree. It stays empty until the presenter answers
     * getCommonProjects, which is sent the first time the project dialog opens with no data.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Holds the children found for each selector level, keyed by the level index as a string ("0",
     * "1", ...). getNextSelectList searches the entry of the level before.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    /**
     * Stays null until a project is picked, and is sent in the request as it is.
     */
    private String mProjectId;        //项目ID
    private String mScheduleStatus;    //状态
    private String mOrderBy;           //排序
    private String mScheduleName;    //任务名称
    private String mScheduleTitle; //计划名称
    /**
     * Set to "start" or "end" before a date picker opens. getDate treats any other value,
     * including the initial "", as the end date.
     */
    private String mTimeType = "";         //时间类型 开始 / 结束

    private LinearLayout llSelectSlot;
    private LinearLayout llPlanName;
    private ImageView ivSlot;
    private ImageView ivDetail;
    private TextView tvProject;
    private TextView tvPlanName;
    private TextView tvRightBtn;

    /**
     * Rebuilt on every request, so it always carries the current filter fields and never old ones.
     */
    private ScheduleRequestEntity alarmRequestEntity;
    private String selectedStartTime;
    private String selectedEndTime;
    private String selectedAlarmType;
    /**
     * Toggled by the ivDetail button and written into every loaded entity, so a change only shows
     * after the reload that follows it.
     */
    private boolean isSimple = false;

    private LinearLayout llSearchPlanName;
    private EditText etSearchPlanName;
    private Button btnSearchPlanName;
    private Button btnSearchAllPlanName;

    private TranformAlarm tranformAlarm;

    private String alarmType;
    /**
     * Inflates the layout that initView then binds.
     */
    @Override
    public void setView() {
        setContentView(R.layout.activity_project_feedback);
    }

    @Override
    public void setListener() {

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void clearData() {

    }


    /**
     * Binds the views, registers listeners and sets the title, then builds the refresh layout and
     * adapter last. That order matters because the adapter needs wdatas and noticeType, which are
     * set above it. mllProject and mSelectProject refer to the same view id, so that view gets the
     * click listener twice.
     */
    @Override
    protected void initView() {

        // Registered here and unregistered in onDestroy, so the list reloads whenever another
        // screen sends the refresh action while this one is alive.
        registerBroadcastReceiver();
        commonMethond = CommonMethond.getInstance();
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tranformAlarm = TranformAlarm.getInstance(this);
        mUserId = SharedPreferencesManager.getString("user_id");
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);
        mllProject = (LinearLayout) findViewById(R.id.ll_select_project);
        tvProject = (TextView) findViewById(R.id.tv_light_project);

        mScheduleStatus = "";
        mOrderBy = "0";

        mllProject.setOnClickListener(this);

        llSelectSlot = (LinearLayout) findViewById(R.id.ll_select_slot);
        mSelectProject = (LinearLayout) findViewById(R.id.ll_select_project);
        mSearchNum = (LinearLayout) findViewById(R.id.ll_search_num);
        mSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);

        mSearchNumber = (LinearLayout) findViewById(R.id.ll_search_number);
        mEtSearchNumber = (EditText) findViewById(R.id.et_search_number);
        mBtnSearch = (Button) findViewById(R.id.btn_search);

        mRangeTime = (LinearLayout) findViewById(R.id.ll_range_time);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mBtnFilter = (Button) findViewById(R.id.btn_filter);

        mTvLightProject = (TextView) findViewById(R.id.tv_light_project);
        mTvLightNum = (TextView) findViewById(R.id.tv_light_number);
        mTvLightTime = (TextView) findViewById(R.id.tv_light_time);
        mBtnSearchAll = (Button) findViewById(R.id.btn_search_all);
        mBtnFilterAll = (Button) findViewById(R.id.btn_filter_all);

        // No filter tab starts selected, so the first tap on a tab opens its panel.
        mSelectProject.setSelected(false);
        mSearchNum.setSelected(false);
        mSelectTime.setSelected(false);

        mSelectProject.setOnClickListener(this);
        mSearchNum.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);

        llSelectSlot.setOnClickListener(this);
        ivSlot = (ImageView) findViewById(R.id.ivSlot);
        ivDetail = (ImageView) findViewById(R.id.ivDetail);
        ivSlot.setOnClickListener(this);
        ivDetail.setOnClickListener(this);


        llPlanName = (LinearLayout) findViewById(R.id.ll_plan_name);
        tvPlanName = (TextView) findViewById(R.id.tv_plan_name);

        llSearchPlanName = (LinearLayout) findViewById(R.id.ll_search_plan_name);
        etSearchPlanName = (EditText) findViewById(R.id.et_search_plan_name);
        btnSearchPlanName = (Button) findViewById(R.id.btn_search_plan_name);
        btnSearchAllPlanName = (Button) findViewById(R.id.btn_search_all_plan_name);

        llPlanName.setOnClickListener(this);
        btnSearchPlanName.setOnClickListener(this);
        btnSearchAllPlanName.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView)findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        wdatas = new ArrayList<>();
        tempDatas = new ArrayList<>();
        noticeType = getIntent().getIntExtra("menuIndex",0);
        // The tenant code "sczy" switches the title and the empty-list text to the
        // operations-feedback wording. Every other tenant gets the progress-feedback wording.
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            tv_title.setText("运营反馈");
            tvNoData.setText("暂无运营反馈");
        }else{
            tv_title.setText("进度反馈");
            tvNoData.setText("暂无进度反馈");
        }
        initSelectorLayout();
        initBGARefreshLayout();

    }

    /**
     * Shows the plan tab and sets the grey placeholder labels that the initSearch methods restore
     * when a search box is left empty.
     */
    private void initSelectorLayout() {
        llPlanName.setVisibility(View.VISIBLE);
        tvProject.setText("项目");
        mTvLightNum.setText("任务");
        tvPlanName.setText("计划");
    }

    /**
     * Resets to page 1 and reloads every time the screen comes back, for example after the add or
     * detail screens opened from a row. This way new feedback shows without a manual refresh.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initFirstPageDatas();
        initWebData();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * Builds the request from the current filter fields and currentPage, and hands it to the
     * presenter. The result arrives in setProjectfeedbackList. The date filters are read from the
     * two TextViews, so an unset date goes out as "". The project id, task name and plan name can
     * still be null if they were never set.
     */
    @Override
    public void initWebData() {
        initLoading("加载中...");
        alarmRequestEntity = new ScheduleRequestEntity();
        alarmRequestEntity.setExecuteStatus(mScheduleStatus);
        alarmRequestEntity.setProjectId(mProjectId);
        alarmRequestEntity.setScheduleBeginTime(mTvStartTime.getText() + "");
        alarmRequestEntity.setScheduleEndTime(mTvEndTime.getText() + "");
        alarmRequestEntity.setOrderBy(mOrderBy);
        alarmRequestEntity.setScheduleName(mScheduleName);
        alarmRequestEntity.setScheduleTitle(mScheduleTitle);
        getPresenter().getProjectfeedbackList(alarmRequestEntity,currentPage);
    }

    /**
     * Listens only for the refresh action. The receiver field is already set by its initializer
     * when initView calls this method.
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_project_feedback_refresh_list");
        TDevice.registerReceiver(this, receiver, filter);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A refresh broadcast resets to page 1, clears the loaded lists and reloads.
            if(StringUtils.equals("action_project_feedback_refresh_list", intent.getAction())) {
                initFirstPageDatas();
                initWebData();
            }
        }
    };

    /**
     * Removes pending delayed messages so that a queued refresh or load-more cannot start a
     * request after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Sets up the refresh header and footer, builds the adapter on the wdatas list and wires the
     * row and feedback-button clicks. A row click opens the detail screen with the row's id and
     * isFeedback set to 1.
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        urgentAdapter = new ProjectFeedbackAdapter(ProjectFeedbackActivity.this, wdatas, noticeType,isSimple);
        mRecyclerView.setAdapter(urgentAdapter);
        urgentAdapter.setOnItemClickListener(new ProjectFeedbackAdapter.IOnClickLisenter() {

            @Override
            public void setOnItemClickLisenter(ProjectFeedbackAdapter.MyViewHolder holder, int position) {
                Intent im = new Intent(ProjectFeedbackActivity.this, SingleFeedbackDetail.class);
                im.putExtra("id", wdatas.get(position).getId());
                im.putExtra("isFeedback", 1);
                startActivity(im);
            }

            @Override
            public void setFeedbackClickLisenter(View v, int position) {
                if (wdatas.get(position).getScheduleDetailStatus().equals("0") && wdatas.get(position).getScheduleExecuteType().equals("0")) {
                    Intent im = new Intent(ProjectFeedbackActivity.this, SingleFeedbackAdd.class);
                    im.putExtra("id", wdatas.get(position).getId());
                    startActivity(im);
                } else if (wdatas.get(position).getScheduleDetailStatus().equals("0") && wdatas.get(position).getScheduleExecuteType().equals("1")) {
                    if (wdatas.get(position).getTodayDeviationDays() != null && wdatas.get(position).getTodayDeviationDays().contains("-")) {
                        Intent im = new Intent(ProjectFeedbackActivity.this, SingleFeedbackAdd.class);
                        im.putExtra("id", wdatas.get(position).getId());
                        startActivity(im);
                    } else {
                        AppContext.showToast("请在靠得筑质检APP中验收该部位工序。");
                    }
                } else if (wdatas.get(position).getScheduleDetailStatus().equals("1")) {
                    AppContext.showToast("已完成！");
                }
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                ProjectFeedbackActivity.this, OrientationHelper.HORIZONTAL, 10, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    /**
     * Creates the header and footer view with the given pull-down and pull-up switches. The view
     * is kept in mDefineRefreshWithLoadView because the delegate callbacks change its text and
     * icon.
     */
    private void settingRefreshingAndLoading(boolean isPullDownRefresh, boolean isPullUpLoad) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(
                BaseApplication.mContext, isPullDownRefresh,
                isPullUpLoad);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    /**
     * Goes back to page 1 and clears the collected rows. Every reload caused by a filter change
     * calls this first, so the new results replace the old ones instead of being added to them.
     */
    private void initFirstPageDatas() {
        currentPage = 1;
        tempDatas.clear();
        wdatas.clear();
    }

    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;

    /**
     * A pull-down shows the loading text, then posts message 3 one second later, which resets to
     * page 1 and reloads.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * When currentPage has reached totalPage (for example page 3 of 3), it shows the no-more-data
     * text and posts message 5 to close the footer after one second. Otherwise it posts message 4
     * to fetch the next page. It returns true in both cases.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000);
            return true;
        }
        return true;
    }

    // 3: 下拉刷新, 4: 加载下一页, 5: 结束加载更多
    protected Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    initFirstPageDatas();
                    initWebData();
                    break;
                // The page goes up before the request. If that page comes back null,
                // setProjectfeedbackList steps it back so the next load-more asks for the same
                // page again.
                case 4:
                    currentPage++;
                    initWebData();

                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setUploadImagesSuccess(List<String> list) {

    }

    @Override
    public void setPostProjectfeedbackSuccess(String result) {

    }

    /**
     * Stops both refresh indicators first, then decides what to show. A null response shows the
     * empty view on page 1, and on a later page it lowers currentPage. totalPage 0 or less shows
     * the empty view on any page. An empty result list shows the empty view on page 1 and changes
     * nothing on later pages. Otherwise the rows are added to the list and the adapter is updated.
     * For example, with totalPage 3, a page 2 of 10 rows grows the list from 10 to 20.
     */
    @Override
    public void setProjectfeedbackList(MasterPlanListEntity feedbackListEntity) {
        hideLoading();
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        if (feedbackListEntity != null) {
            totalPage = feedbackListEntity.getTotalPage();
            if (totalPage > 0) {
                if (feedbackListEntity.getResults() == null || feedbackListEntity.getResults().size() == 0) {
                    if (currentPage == 1) {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (null != mRecyclerView && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 clears the lists again here, so a page-1 answer replaces the list
                    // even when no reset happened before the request.
                    if (currentPage == 1) {
                        wdatas.clear();
                        tempDatas.clear();
                    }
                    for (int i = 0; i < feedbackListEntity.getResults().size(); i++) {
                        ScheduleEntity data = new ScheduleEntity();
                        data = feedbackListEntity.getResults().get(i);
                        // Stamps the current row style on each entity, because the adapter decides
                        // per entity whether to draw the simple or detailed layout.
                        data.setSimple(isSimple);
                        tempDatas.add(data);
                    }
                    // From here wdatas and tempDatas are the same list. Row clicks use positions
                    // in this combined list of all loaded pages.
                    wdatas = tempDatas;
                    urgentAdapter.setmDatas(wdatas);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                // Steps back the page that message 4 raised, so a failed later page can be
                // retried.
                currentPage--;
            }
        }
    }

    @Override
    public void setProjectfeedbackDetail(ScheduleEntity entity) {

    }

    @Override
    public void setProjectFeedbackReasons(List<FeedbackReasons> feedbackreasons) {

    }


    /**
     * Writes a picked date into the start or end TextView depending on mTimeType, and keeps a copy
     * in the matching selected field.
     */
    private void getDate(String date) {
        if(StringUtils.equals(mTimeType,"start")){
            mTvStartTime.setText(date);
            selectedStartTime = date;
        }else{
            mTvEndTime.setText(date);
            selectedEndTime = date;
        }

    }


    /**
     * Toggles the task-name tab. Closing it hides the box and the keyboard, and updates the tab
     * label from the typed text. Opening it first deselects the time and plan tabs and hides their
     * panels, so only one filter panel is open at a time, then updates the time label color.
     */
    private void searchSelected() {
        if(mSearchNum.isSelected()){
            mSearchNum.setSelected(false);
            mSearchNumber.setVisibility(View.GONE);
            hideSoftInput();
            initSearchNum();
        }else{
            mSelectTime.setSelected(false);
            llPlanName.setSelected(false);
            llSearchPlanName.setVisibility(View.GONE);
            mRangeTime.setVisibility(View.GONE);
            mSearchNum.setSelected(true);
            mSearchNumber.setVisibility(View.VISIBLE);
            initTvTime();
        }
    }

    /**
     * Same toggle for the plan-name tab. Opening it closes the task-name and time panels, and
     * closing it updates the plan label from the typed text.
     */
    private void searchSelectedPlanName() {


        if(llPlanName.isSelected()){
            llPlanName.setSelected(false);
            llSearchPlanName.setVisibility(View.GONE);
            hideSoftInput();
            initSearchPlanName();
        }else{
            mSelectTime.setSelected(false);
            mSearchNum.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            mSearchNumber.setVisibility(View.GONE);
            llPlanName.setSelected(true);
            llSearchPlanName.setVisibility(View.VISIBLE);
            initTvTime();
        }

    }


    /**
     * The task tab label shows the typed text in blue, or "任务" in grey when the box is empty. It
     * follows the box even before search is pressed. It also shows the delete icon only when there
     * is text.
     */
    private void initSearchNum() {
        String sNum = mEtSearchNumber.getText().toString();
        initIvDelete(sNum);
        if(!StringUtils.isEmpty(sNum)){
            mTvLightNum.setText(sNum);
            mTvLightNum.setTextColor(ContextCompat.getColor(this,R.color.common_blue_color));
        }else{
            mTvLightNum.setText("任务");
            mTvLightNum.setTextColor(ContextCompat.getColor(this,R.color.txt_gray_shallow));
        }

    }

    /**
     * Same as initSearchNum for the plan tab, with "计划" as the placeholder and no delete icon.
     */
    private void initSearchPlanName() {
        String sNum = etSearchPlanName.getText().toString();
        if(!StringUtils.isEmpty(sNum)){
            tvPlanName.setText(sNum);
            tvPlanName.setTextColor(ContextCompat.getColor(this,R.color.common_blue_color));
        }else{
            tvPlanName.setText("计划");
            tvPlanName.setTextColor(ContextCompat.getColor(this,R.color.txt_gray_shallow));
        }
    }

    /**
     * Toggles the date-range panel. Opening it closes the task and plan panels and hides the
     * keyboard. Closing it updates the time label color from the dates.
     */
    private void timeSelected() {
        if(mSelectTime.isSelected()){
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            initTvTime();
        }else{
            mSearchNum.setSelected(false);
            llPlanName.setSelected(false);
            llSearchPlanName.setVisibility(View.GONE);

            mSearchNumber.setVisibility(View.GONE);
            mSelectTime.setSelected(true);
            mRangeTime.setVisibility(View.VISIBLE);
            hideSoftInput();
            initSearchNum();
        }
    }

    /**
     * The time tab turns blue when at least one date is set, and grey only when both are empty.
     */
    private void initTvTime() {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        if(StringUtils.isEmpty(startTime)
                && StringUtils.isEmpty(endTime)){
            mTvLightTime.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        }else{
            mTvLightTime.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        }
    }


    /**
     * Hides the keyboard only when a focused view with a window token exists, so calling it with
     * nothing focused does nothing.
     */
    public void hideSoftInput(){
        InputMethodManager imm=(InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if(this.getCurrentFocus()!=null&&this.getCurrentFocus().getWindowToken()!=null){
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Parses both dates as yyyy-MM-dd and returns true only when the start is strictly after the
     * end. For example, the 10th against the 9th of the same month gives true, and the same day
     * gives false. If either date cannot be parsed, it returns false, so the filter goes ahead.
     */
    private boolean judgeTime(String startTime,String endTime){
        DateFormat df=new SimpleDateFormat("yyyy-MM-dd");

        Date dt1= null;
        try {
            dt1 = df.parse(startTime);
            Date dt2=df.parse(endTime);
            if(dt1.after(dt2)){
                return  true;
            }else{
                return  false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    private void initIvDelete(String text){
        if(!StringUtils.isEmpty(text)){
            mIvSearchDelete.setVisibility(View.VISIBLE);
        }else{
            mIvSearchDelete.setVisibility(View.GONE);
        }
    }


    /**
     * Flag 1 is the feedback-status dialog: it keeps the choice, shows its name in blue on the
     * status tab and sends its id as the execute status. Any other flag is the sort dialog: its id
     * becomes mOrderBy. The kept SelectEntity is passed back to SingleDialog the next time it
     * opens. Both cases reload from page 1.
     */
    private void statusFinish(SelectEntity status,int flag) {
        if(flag == 1){
            mBasicFeedbackType = status;
            TextView mTvSlot = (TextView) findViewById(R.id.tv_light_slot);

            mTvSlot.setText(status.getName());
            mTvSlot.setTextColor(ContextCompat.getColor(this,R.color.common_blue_color));
            mScheduleStatus = status.getId();

        }else{
            mBasicTableType = status;
            mOrderBy = status.getId();
        }
        initFirstPageDatas();
        initWebData();
    }

    /**
     * Status options come from the list TranformAlarm holds under key "9", and sort options from
     * key "5".
     */
    private List<SelectEntity> getInitFeedback(){
        return tranformAlarm.getSelectSingleList("9");
    }

    private List<SelectEntity> getInitSelecSingleList(){
        return tranformAlarm.getSelectSingleList("5");
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.ll_search_num://任务名称
                this.searchSelected();
                break;
            // Saves the typed task name into the request field only when search is pressed, then
            // reloads from page 1.
            case R.id.btn_search:
                hideSoftInput();
                mScheduleName = mEtSearchNumber.getText().toString();
                initFirstPageDatas();
                initSearchNum();
                initWebData();
                break;
            case R.id.btn_search_all:
                hideSoftInput();
                mEtSearchNumber.setText("");
                mScheduleName = "";
                initFirstPageDatas();
                initSearchNum();
                initWebData();
                break;
            // Clears only the text box. mScheduleName keeps the last searched value until search
            // or show-all is pressed.
            case R.id.iv_search_delete:
                hideSoftInput();
                mEtSearchNumber.setText("");
                mIvSearchDelete.setVisibility(View.GONE);
                initIvDelete(mEtSearchNumber.getText().toString());
                break;
            case R.id.ll_plan_name:
                this.searchSelectedPlanName();
                break;
            // Saves the typed plan name as mScheduleTitle, updates the plan label and reloads from
            // page 1.
            case R.id.btn_search_plan_name:
                hideSoftInput();
                mScheduleTitle = etSearchPlanName.getText().toString();
                initSearchPlanName();
                initFirstPageDatas();
                initSearchNum();
                initWebData();
                break;
            case R.id.btn_search_all_plan_name:
                hideSoftInput();
                etSearchPlanName.setText("");
                mScheduleTitle = "";
                initSearchPlanName();
                initFirstPageDatas();
                initSearchNum();
                initWebData();
                break;

            case R.id.ll_select_time://时间范围
                this.timeSelected();
                break;
            // Both pickers are seeded from commonMethond.initStartTime. The picker writes the
            // chosen date straight into the TextView it is given, and initWebData reads that text
            // later.
            case R.id.tv_start_time:
                mTimeType = "start";
                String ymStart = commonMethond.initStartTime();
                Calendar calendarStart = commonMethond.initCustomeTimer(ymStart);
                TextView etDatetimeStart = mTvStartTime;
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, etDatetimeStart, calendarStart);
                break;
            case R.id.tv_end_time:
                mTimeType = "end";
                String ymEnd = commonMethond.initStartTime();
                Calendar calendarEnd = commonMethond.initCustomeTimer(ymEnd);
                TextView etDatetimeEnd = mTvEndTime;
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, etDatetimeEnd, calendarEnd);
                break;
            // Does nothing when both dates are empty. When both are set and the start is after the
            // end, it shows a toast and stops. Otherwise it reloads, and the request takes the
            // dates from the TextViews, so one open end is allowed.
            case R.id.btn_filter:
                String startTime = mTvStartTime.getText().toString();
                String endTime = mTvEndTime.getText().toString();
                if(StringUtils.isEmpty(startTime + endTime)){
                    return;
                }
                if(!StringUtils.isEmpty(startTime)
                        && !StringUtils.isEmpty(endTime)){
                    if(judgeTime(startTime,endTime)){
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }
                if(StringUtils.isEmpty(startTime)){
                    startTime = "";
                }
                if(StringUtils.isEmpty(endTime)){
                    endTime = "";
                }
                String reports = startTime + "|" + endTime;

                initFirstPageDatas();
                initWebData();
                break;
            // Clears both dates, greys the time label and reloads with no date filter.
            case R.id.btn_filter_all:
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                selectedStartTime = "";
                selectedEndTime = "";
                initFirstPageDatas();
                initWebData();
                break;

            // Hides the task and date panels before opening the sort dialog. The selection comes
            // back through statusFinish with flag 2.
            case R.id.ivSlot://设置排序
                mSearchNumber.setVisibility(View.GONE);
                mRangeTime.setVisibility(View.GONE);
                mSingleDialog = new SingleDialog(this, mBasicTableType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity status) {
                        statusFinish(status,2);
                    }

                    @Override
                    public void loadTypes() {

                    }


                });
                mSingleDialog.setSelectTitle("选择排序");
                mSingleDialog.setInitSelecList(getInitSelecSingleList(), "");
                mSingleDialog.show();
                break;
            // Switches the row style and reloads from page 1, so every row is fetched again and
            // stamped with the new flag.
            case R.id.ivDetail:
                if(isSimple){
                    isSimple = false;
                    ivDetail.setBackgroundResource(R.drawable.plan_nav_right_simplicity_icon);
                }else{
                    isSimple = true;
                    ivDetail.setBackgroundResource(R.drawable.plan_nav_right_detailed_icon);
                }
                initFirstPageDatas();
                initWebData();
                break;
            // Builds a new dialog on each tap. If the tree is not loaded yet, it asks the
            // presenter for it, and setCommonProjects fills the open dialog when the answer
            // arrives. The type "snl" is what finish checks before taking the selection.
            case R.id.ll_select_project://选择项目
                //实例化SelectorDialog
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);               //置入监听器
                selectorDialog.setSingleSelectName(mProjectNames);    //置入单选择集合
                selectorDialog.setSingleSelectId(mProjectIds);        //置入单选择集合
                selectorDialog.setSelectCount(mSelectCount);            //置入单选项数量
                selectorDialog.setmType("snl");
                if(mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0){//如果为空就请求接口
                    getPresenter().getCommonProjects();
                }else { //不为空就使用该数据
                    selectorDialog.setInitSelecList(getInitSelecList(),"");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            // Hides the task and date panels and opens the feedback-status dialog. The selection
            // comes back through statusFinish with flag 1.
            case R.id.ll_select_slot:
                mSearchNumber.setVisibility(View.GONE);
                mRangeTime.setVisibility(View.GONE);
                mSingleDialog = new SingleDialog(this,mBasicFeedbackType,"2",new SingleDialog.DataBackListener() {

                    @Override
                    public void getData(SelectEntity status) {
                        statusFinish(status,1);
                    }

                    @Override
                    public void loadTypes() {
                    }
                });
                mSingleDialog.setSelectTitle("选择反馈类型");
                mSingleDialog.setInitSelecList(getInitFeedback(), "");
                mSingleDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Applies the picked project path. It needs at least one selected name and id, because it
     * reads the last entry of each. For example, names [A, B, C] with ids [1, 2, 3] set the label
     * to "C" and mProjectId to "3", and join the names into "A > B > C". It then reloads from page
     * 1.
     */
    private void showSeletorView() {
        List tempProName = new ArrayList<>();
        List tempProId = new ArrayList<>();
        if(mProjectNames.size() != 0 && mProjectIds.size() != 0){
            tempProName.addAll(mProjectNames);
            tempProId.addAll(mProjectIds);
        }
        String tempName = "";
        for(int i = 0; i < tempProName.size(); i++){
            tempName = tempName + tempProName.get(i) + " > ";
        }
        String projectName = tempName.substring(0, tempName.length() - 3);
        tvProject.setText((String)tempProName.get(tempProName.size() - 1));
        tvProject.setTextColor(ContextCompat.getColor(this,R.color.common_blue_color));
        mProjectId = (String) tempProId.get(tempProId.size() - 1);

        initFirstPageDatas();
        initWebData();
    }

    /**
     * 从ProjectTreeInfo中筛选出SelectInfo(List)
     * @return
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        // Turns each non-null root node into an option. The display name falls back to periodName
        // when name is null or empty, and the id is set only when present.
        ArrayList<SelectInfo> array = new ArrayList<>();

        for (int i = 0;i<mProjectTreeInfoList.size();i++){

            ProjectTreeMultiInfo element = mProjectTreeInfoList.get(i);

            if(element==null){
                continue;
            }
            SelectInfo info = new SelectInfo();
            if(element.getId()!=null){
                info.setId(element.getId());
            }
            if(element.getName()!=null&&element.getName().length()>0){
                info.setName(element.getName());
            }else{
                info.setName(element.getPeriodName());
            }
            array.add(info);
        }

        return array;
    }

    /**
     * selector选中后的监听
     *
     * @param mSelectedName 显示回显的名字结合
     * @param mSelectedId   显示回显的IDd集合
     * @param mType
     */
    @Override
    public void finish(List mSelectedName, List mSelectedId, String mType) {

        // Keeps the dialog's selection and drops the dialog reference. The selection is copied
        // into the project lists only for type "snl", but showSeletorView runs for any type.
        this.mSelectedName = mSelectedName;
        this.mSelectedId = mSelectedId;
        selectorDialog = null;

        ACache mCache = ACache.get(this);

        List<String> mUnitName = new ArrayList<>();
        List<String> mUnitIds = new ArrayList<>();

        if("snl".compareTo(mType)==0){
            mProjectNames.clear();
            mProjectNames.addAll(this.mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(this.mSelectedId);
        }

        showSeletorView();
    }

    /**
     * 根据上一级选中的名字获取下一级选项列表
     *
     * @param i    选择的位置
     * @param name 选框的名字
     * @return
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int i, String name) {
        // Called when level i of the selector picks the option shown as name. Level 0 searches the
        // root list, and deeper levels search the children stored under key i-1. The match's
        // children are stored under key i for the next level and returned as options. For example,
        // picking root "P" stores P's children under "0". Picking child "Q" at level 1 then
        // searches "0" and stores Q's children under "1". If no option matches or no data is
        // stored, it returns null. If two nodes share a display name, the first one wins.
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (i == 0) {
            for (int a = 0; a < mProjectTreeInfoList.size(); a++) {
                ProjectTreeMultiInfo info = mProjectTreeInfoList.get(a);
                if (info == null) continue;
                String selectName = "";
                if (StringUtils.isEmpty(info.getName())) {
                    selectName = info.getPeriodName();
                } else {
                    selectName = info.getName();
                }
                // Matches on the same display name the options were built with: name, or
                // periodName when name is empty.
                if (info != null && StringUtils.equals(name, selectName)) {

                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> list = info.getList();
                    if (list != null) {
                        mProjectTreeInfoMap.put(i + "", list);
                    }
                    ArrayList<SelectInfo> databack = new ArrayList<>();
                    if (list != null) {
                        for (int j = 0; j < list.size(); j++) {
                            ProjectTreeMultiInfo elementItem = list.get(j);

                            if (elementItem == null) {
                                continue;
                            }
                            SelectInfo selectInfo = new SelectInfo();
                            if (elementItem.getName() != null && elementItem.getName().length() > 0) {
                                selectInfo.setName(elementItem.getName());
                            } else {
                                selectInfo.setName(elementItem.getPeriodName());
                            }
                            selectInfo.setId(elementItem.getId());
                            databack.add(selectInfo);
                        }
                    }

                    return databack;
                }
            }
        } else {
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get(i - 1 + "") != null) {
                for (int a = 0; a < mProjectTreeInfoMap.get(i - 1 + "").size(); a++) {
                    ProjectTreeMultiInfo info = mProjectTreeInfoMap.get(i - 1 + "").get(a);
                    if (info == null) continue;
                    String selectName = "";
                    if (StringUtils.isEmpty(info.getName())) {
                        selectName = info.getPeriodName();
                    } else {
                        selectName = info.getName();
                    }
                    if (info != null && (StringUtils.equals(name, selectName))) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> list = info.getList();
                        if (list != null) {
                            mProjectTreeInfoMap.put(i + "", list);
                        }
                        ArrayList<SelectInfo> databack = new ArrayList<>();
                        if (list != null) {
                            for (int j = 0; j < list.size(); j++) {
                                ProjectTreeMultiInfo elementItem = list.get(j);

                                if (elementItem == null) {
                                    continue;
                                }
                                SelectInfo selectInfo = new SelectInfo();
                                if (elementItem.getName() != null && elementItem.getName().length() > 0) {
                                    selectInfo.setName(elementItem.getName());
                                } else {
                                    selectInfo.setName(elementItem.getPeriodName());
                                }
                                selectInfo.setId(elementItem.getId());
                                databack.add(selectInfo);
                            }
                        }

                        return databack;
                    }
                }
            }
        }

        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int rootIndex, String currentName) {
        // Ignores rootIndex, because the level and the clicked name are enough to find the
        // children in the cached map.
        return getNextSelectList(level, currentName);
    }

    @Override
    public void finish(List list, List list1, List list2, List list3, String s) {

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> commonProjects) {
        // Keeps a new tree only when it is non-empty. A null or empty answer leaves the list
        // empty, so the next dialog asks again, and an open dialog gets null options.
        if (commonProjects != null && commonProjects.size() > 0) {
            mProjectTreeInfoList = commonProjects;
            // The list is kept for the next dialog even when the selection already finished and
            // dropped the dialog.
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(getInitSelecList(), "");
            }
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    protected IScheduleContract.ProjectFeedbackPresenter createPresenter() {
        return new ProjectFeedbackPresenterImpl();
    }
}
