/*
 * Shows a paged list of monitoring feedback records, filtered by a project picked from a tree and
 * by an optional date range. Every filter change, pull gesture or return to the screen writes the
 * shared fields mProjectId, startTime, endTime and currentPage, then calls initWebData, which
 * hands them to the presenter. The presenter answers through setCommonFeedbackList, which replaces
 * or appends to wdatas depending on currentPage. Project choice runs through a SelectorDialog that
 * fetches the tree once, drills into it level by level with getNextSelectList, and reports the
 * chosen path back to finish.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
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

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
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
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.IMonitorwarnContract;
import com.ellelor.ssms.model.smartMonitor.bean.AlarmRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.smartMonitor.MonitorFeedbackPresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.MonitorFeedbackAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * All fields are shared between the presenter callbacks, the refresh delegate, the click handler
 * and the selector callbacks, and these all run on the UI thread.
 */
public class MonitorFeedbackList extends BasePresenterActivity<IMonitorwarnContract.MonitorFeedbackPresenter, IMonitorwarnContract.MonitorFeedbackView> implements IMonitorwarnContract.MonitorFeedbackView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, SelectorDialog.ICallback {
    private Context context;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private MonitorFeedbackAdapter urgentAdapter;
    private String mUserId;
    private View parentView;
    /**
     * Set from every non-null response and compared with currentPage before a load-more. Before
     * the first response it is 0, so a load-more at that point takes the end-of-list branch.
     */
    private int totalPage;
    /**
     * One-based page number. Refresh, filter changes and onResume reset it to 1, load-more
     * increments it, and a null response for a later page decrements it again.
     */
    private int currentPage = 1;
    /**
     * The adapter and the item click handler both read this same list, so positions in the adapter
     * index straight into it.
     */
    private List<WorkRemindInfo> wdatas;
    private int noticeType;

    private LinearLayout mSelectProject;
    private LinearLayout mSelectTime;
    private EditText mEtSearchNumber;
    private Button mBtnSearch;
    private LinearLayout mRangeTime;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private Button mBtnFilter;
    private TextView mTvLightProject;
    private TextView mTvLightNum;
    private TextView mTvLightTime;
    private Button mBtnSearchAll;
    private Button mBtnFilterAll;
    private ImageView mIvSearchDelete;
    private DateDialogFragment mDialog;
    /**
     * Holds "start" or "end" and decides which date label the picker result is written to.
     */
    private String mTimeType = "";
    private LinearLayout mllProject;
    private TextView tvProject;
    private SingleDialog mSingleDialog;

    private SelectEntity mBasicTableType;
    /**
     * Sent as is in every request. The filter button can set it to the literal text "null" when
     * that side is blank.
     */
    private String startTime;
    private String endTime = "";
    private List mSelectedId;
    private List mSelectedName;
    /**
     * Passed to each new selector dialog and never changed here.
     */
    private int mSelectCount = 1;
    private SelectorDialog selectorDialog;
    /**
     * Top level of the project tree. While it is non-empty, opening the picker reuses it instead
     * of asking the presenter again.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Names and ids of the chosen path from the tree root down to the picked node, in matching
     * order.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();
    /**
     * Key is a tree level written as a string. The value is the children of the node chosen at
     * that level, which is where the next level looks up its match.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    /**
     * Id of the last node in the chosen path. It stays null until a project is picked, so earlier
     * requests carry no project.
     */
    private String mProjectId;

    @Override
    protected IMonitorwarnContract.MonitorFeedbackPresenter createPresenter() {
        return new MonitorFeedbackPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_monitor_feedbacklist);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void initView() {
        TextView title = (TextView) findViewById(R.id.tv_title);
        mUserId = SharedPreferencesManager.getString("user_id");
        // mllProject and mSelectProject come from the same id, as do tvProject and
        // mTvLightProject, so each pair refers to one view.
        mllProject = (LinearLayout) findViewById(R.id.ll_select_project);
        tvProject = (TextView) findViewById(R.id.tv_light_project);
        mllProject.setOnClickListener(this);

        mSelectProject = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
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
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);
        mSelectProject.setSelected(false);
        mSelectTime.setSelected(false);
        mSelectProject.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);

        mBtnSearch.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.txt_gray_divider)));

        wdatas = new ArrayList<>();
        // Defaults to 0 when the launching intent has no "menuIndex" extra. It is passed to the
        // adapter only.
        noticeType = getIntent().getIntExtra("menuIndex", 0);
        title.setText("监控问题反馈");
        tvNoData.setText("暂无反馈记录");
        // Must run after wdatas is created, because the adapter is built around that list
        // instance.
        initBGARefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        initWebData();
    }

    /**
     * Sends the current project, date range and currentPage. onResume calls this too after resetting
     * currentPage to 1, so returning to the screen reloads the first page. startTime starts as null and
     * endTime as empty until a filter is applied.
     */
    @Override
    public void initWebData() {
        AlarmRequestEntity entity = new AlarmRequestEntity();
        entity.setProjectId(mProjectId);
        entity.setStartTime(startTime);
        entity.setEndTime(endTime);
        getPresenter().getCommonFeedbackList(entity,currentPage);
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        // The adapter receives wdatas itself, so later clear and addAll calls change what it
        // shows.
        urgentAdapter = new MonitorFeedbackAdapter(this,wdatas, noticeType);
        mRecyclerView.setAdapter(urgentAdapter);
        urgentAdapter.setOnItemClickListener(new MonitorFeedbackAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(MonitorFeedbackAdapter.MyViewHolder viewHolder, int position) {
                Intent intent = new Intent(MonitorFeedbackList.this,MonitorFeedbackActivity.class);
                // The position indexes wdatas, so the list must match what the adapter currently
                // shows. Id, feedbackId and feedbackType are passed to the detail screen.
                intent.putExtra("id",wdatas.get(position).getId());
                intent.putExtra("feedbackId",wdatas.get(position).getFeedbackId());
                intent.putExtra("feedbackType",wdatas.get(position).getFeedbackType());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean isRefreshing,boolean isLoading) {
        // Builds a new footer holder on each call, with the application context, and installs it
        // on the refresh layout.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext,isRefreshing,isLoading);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Only the footer text changes here. The page reset and the reload happen one second later
        // in the handler's case 3.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with totalPage 3 and currentPage 3, it shows the end-of-list text and posts
        // message 5, which ends loading after one second. With currentPage 2 it posts message 4,
        // which requests page 3. It returns true in both cases, so the layout always enters the
        // loading-more state and waits for endLoadingMore.
        if(currentPage >= totalPage){
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5,1000);
            return true;
        }else{
            mHandler.sendEmptyMessageDelayed(4, 1000);
        }
        return true;
    }

    // 3: refresh from the first page, 4: load the next page, 5: stop loading more
    protected Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:
                    // The page advances before the request is sent. If that page comes back null,
                    // setCommonFeedbackList steps it back.
                    ++currentPage;
                    initWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> list) {
        // A non-empty list is cached and fed into the dialog opened by the project tap. An empty
        // or null list clears the dialog's list, but only while a dialog exists.
        if(list != null && list.size() > 0){
            mProjectTreeInfoList = list;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setCommonFeedbackList(NoticeListEntity data) {
        // With a response, totalPage is updated. If results are present, page 1 replaces the list
        // and later pages are appended, and then the matching refresh or load-more animation ends.
        // An empty result or totalPage 0 shows the no-data view and hides the refresh layout. A
        // null response on page 1 shows the no-data view. On a later page it rolls currentPage
        // back, so with currentPage 2 the next load-more asks for page 2 again.
        if(data != null){
            totalPage = data.getTotalPage();
            if(totalPage > 0){
                if(data.getResults() != null && data.getResults().size() != 0){
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Clearing on page 1 makes a refresh or a filter change replace the old rows
                    // instead of appending to them.
                    if(currentPage == 1){
                        wdatas.clear();
                    }
                    wdatas.addAll(data.getResults());
                    // Hands the same list instance back to the adapter before notifying it of the
                    // change.
                    urgentAdapter.setmDatas(wdatas);
                    urgentAdapter.notifyDataSetChanged();
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }else{
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            }else{
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        }else{
            if(currentPage == 1){
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }else{
                --currentPage;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * The view contract requires this callback and the next two. This screen does nothing with
     * them.
     */
    @Override
    public void setUploadImagesSuccess(List<String> list) {

    }

    @Override
    public void setFeedbackInfo(String noticeId) {

    }

    @Override
    public void setCommonFeedbackDetail(WorkRemindInfo info) {

    }

    //选择高级搜索筛选时间
    private void timePopupwindow() {
        // Returns early while the picker is already attached, so the same fragment instance is
        // never shown twice.
        if (mDialog != null && mDialog.isAdded()) {
            return;
        }
        // The picker is created once and then reused. Its listener always routes the picked text
        // through getDate, which reads mTimeType at that moment.
        if (mDialog == null) {
            mDialog = new DateDialogFragment();
            mDialog.setOnClickListener(new DateDialogFragment.DateBackListener() {
                @Override
                public void getData(String data) {
                    getDate(data);
                }
            });
        }
        mDialog.show(getSupportFragmentManager(), "");
    }

    private void getDate(String data) {
        // Only "start" targets the start label. Any other value, including the initial empty
        // string, writes to the end label.
        if (StringUtils.equals(mTimeType, "start")) {
            mTvStartTime.setText(data);
        } else {
            mTvEndTime.setText(data);
        }
    }

    //选择搜索
    private void searchSelected() {
        // Collapses the date-range row and recolours the time label from the dates currently
        // shown.
        mSelectTime.setSelected(false);
        mRangeTime.setVisibility(View.GONE);
        initTvTime();
    }

    private void timeSelected() {
        // Toggles the date-range row. Opening it also hides the keyboard, and closing it recolours
        // the time label.
        if (mSelectTime.isSelected()) {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            initTvTime();
        } else {
            mSelectTime.setSelected(true);
            mRangeTime.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
    }

    private void initTvTime() {
        // These locals shadow the fields and read the displayed labels. The label turns grey only
        // when both dates are blank, and blue otherwise.
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
            mTvLightTime.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        } else {
            mTvLightTime.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        }
    }

    // 隐藏软件盘
    public void hideSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) this
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus and is attached to a window.
        // Otherwise nothing happens.
        if (this.getCurrentFocus() != null
                && this.getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(this
                            .getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Parses both dates as yyyy-MM-dd and returns true only when the start is strictly later than
     * the end. A start one day after the end gives true, and the same day gives false. If either
     * text fails to parse, the stack trace is printed and the result stays false.
     */
    private boolean judgeTime(String startTime, String endTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        boolean isFinished = false;
        java.util.Date dt1;
        try {
            dt1 = dateFormat.parse(startTime);
            java.util.Date dt2 = dateFormat.parse(endTime);
            if (dt1.after(dt2)) {
                // 开始时间大于结束时间
                isFinished = true;
            } else {
                // 开始时间不大于结束时间
                isFinished = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isFinished;
    }

    private void initIvDelete(String parms) {
        // Shows the clear icon for non-empty text and hides it for empty or null text.
        if (!StringUtils.isEmpty(parms)) {
            mIvSearchDelete.setVisibility(View.VISIBLE);
        } else {
            mIvSearchDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the chosen entry and shows its name in the highlight colour.
     */
    private void statusFinish(SelectEntity basicTableType) {
        mBasicTableType = basicTableType;
        mTvLightNum.setText(basicTableType.getName());
        mTvLightNum.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //搜索
            case R.id.btn_search:
                hideSoftInput();
                String inputtext = mEtSearchNumber.getText().toString();
                break;
            //高级搜索
            case R.id.btn_filter:
                startTime = mTvStartTime.getText().toString();
                endTime = mTvEndTime.getText().toString();
                // Both fields have already been overwritten with the label texts at this point.
                // Even when both are blank and the method returns without a request, a later
                // refresh sends those empty values.
                if (StringUtils.isEmpty(startTime + endTime)) {
                    return;
                } else {
                    // The order check runs only when both dates are present. A single date skips
                    // it.
                    if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                        if (judgeTime(startTime, endTime)) {
                            AppContext.showToast("开始时间不能在结束时间之后");
                            return;
                        }
                    }
                    // A blank side is sent as the text "null". With only a start date chosen,
                    // endTime becomes "null" and the server gets an open-ended range.
                    if (StringUtils.isEmpty(startTime)) {
                        startTime = "null";
                    }
                    if (StringUtils.isEmpty(endTime)) {
                        endTime = "null";
                    }
                    String date = startTime + "|" + endTime;
                    // Resetting to page 1 makes the response replace the list instead of appending
                    // to it.
                    currentPage = 1;
                    initWebData();
                    initTvTime();
                    hideSoftInput();
                }
                break;
            //选择项目
            case R.id.ll_select_project:
                // A new dialog is built on each tap and preloaded with the previous path and ids.
                // The "snl" type given here is the one finish checks before it copies the result.
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // With no cached tree, the presenter is asked for it and the answer arrives in
                // setCommonProjects, which fills this same dialog. That works only while
                // selectorDialog still points to it.
                if(mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0){
                    getPresenter().getCommonProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            //选择时间
            case R.id.ll_select_time:
                timeSelected();
                break;
            //结束时间
            case R.id.tv_end_time:
                // mTimeType must be set before the picker opens, because getDate reads it when a
                // date comes back.
                mTimeType = "end";
                timePopupwindow();
                break;
            //开始时间
            case R.id.tv_start_time:
                mTimeType = "start";
                timePopupwindow();
                break;
            //删除图标
            case R.id.iv_search_delete:
                hideSoftInput();
                mEtSearchNumber.setText("");
                mIvSearchDelete.setVisibility(View.GONE);
                // The text was just cleared, so this call hides the icon again.
                initIvDelete(mEtSearchNumber.getText().toString());
                break;
            //清除筛选
            case R.id.btn_filter_all:
                // Clears both the labels and the request fields, then reloads from page 1 with
                // only the project filter left.
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                startTime = "";
                endTime = "";
                currentPage = 1;
                initWebData();
                initTvTime();
                hideSoftInput();
                break;
        }
    }

    private void showSeletorView() {
        // Needs a non-empty chosen path. With an empty path, the substring and the get calls below
        // throw. Both lists are copied only when both are non-empty.
        String location = "";

        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (mProjectNames.size() != 0 && mProjectIds.size() != 0) {
            names.addAll(mProjectNames);
            ids.addAll(mProjectIds);
        }

        for (int i = 0; i < names.size(); i++) {
            location += names.get(i) + " > ";
        }
        // Example: names [P, Q] with ids [1, 2] build "P > Q > ", which is logged as "P > Q" once
        // the trailing three characters are cut. The label then shows Q and mProjectId becomes
        // "2".
        TLog.log("location -->" + location.substring(0, location.length() - 3));
        tvProject.setText(names.get(names.size() - 1));
        tvProject.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        mProjectId = ids.get(ids.size() - 1);
        currentPage = 1;
        initWebData();
    }

    /**
     * Turns the cached top level into dialog entries and skips null nodes. An id is set only when
     * present, and an empty name falls back to the period name.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> infos = new ArrayList<>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
            if (info != null) {
                SelectInfo info2 = new SelectInfo();
                if(info.getId() != null){
                    info2.setId(info.getId());
                }
                if (StringUtils.isEmpty(info.getName())) {
                    info2.setName(info.getPeriodName());
                } else {
                    info2.setName(info.getName());
                }
                infos.add(info2);
            }
        }
        return infos;
    }

    @Override
    public void finish(List mSelectedName, List mSelectedId, String type) {
        this.mSelectedName = mSelectedName;
        this.mSelectedId = mSelectedId;
        selectorDialog = null;
        ACache aCache = ACache.get(this);
        List<String> list1 = null;
        List<String> list = null;
        list1 = new ArrayList<>();
        list = new ArrayList<>();

        if ("snl".compareTo(type) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(this.mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(this.mSelectedId);
        }
        showSeletorView();
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int i, int i1, String s) {
        return getNextSelectList(i, s);
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String name) {
        if (mProjectTreeInfoList == null) {
            return null;
        }

        if (level == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
                String itemName = "";
                if (StringUtils.isEmpty(info.getName())) {
                    itemName = info.getPeriodName();
                } else {
                    itemName = info.getName();
                }
                if (info == null || !StringUtils.equals(name, itemName)) {
                    continue;
                }
                if (mProjectTreeInfoMap == null) {
                    mProjectTreeInfoMap = new HashMap<>();
                }
                List<ProjectTreeMultiInfo> childInfos = info.getList();
                if (childInfos != null) {
                    // Children are stored only when present. For a leaf, the key for this level
                    // keeps whatever was stored there before.
                    mProjectTreeInfoMap.put("" + (level), childInfos);
                }
                ArrayList<SelectInfo> infos = new ArrayList<>();
                if (childInfos != null) {
                    for (int j = 0; j < childInfos.size(); j++) {
                        ProjectTreeMultiInfo initInfo = childInfos.get(j);
                        if (initInfo != null) {
                            SelectInfo info2 = new SelectInfo();
                            if (initInfo.getName() != null && initInfo.getName().length() > 0) {
                                info2.setName(initInfo.getName());
                            } else {
                                info2.setName(initInfo.getPeriodName());
                            }
                            info2.setId(initInfo.getId());
                            infos.add(info2);
                        }
                    }
                }
                return infos;
            }
            return null;
        } else {
            // Deeper levels depend on the previous level having been resolved first. Without an
            // entry at key level-1 the result is null.
            if (mProjectTreeInfoMap != null
                    && mProjectTreeInfoMap.get("" + (level - 1)) != null) {
                for (int i = 0; i < mProjectTreeInfoMap.get("" + (level - 1))
                        .size(); i++) {
                    ProjectTreeMultiInfo info = mProjectTreeInfoMap.get("" + (level - 1)).get(i);
                    String itemName = "";
                    if (StringUtils.isEmpty(info.getName())) {
                        itemName = info.getPeriodName();
                    } else {
                        itemName = info.getName();
                    }
                    if (info == null || !StringUtils.equals(name, itemName)) {
                        continue;
                    }
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> childInfos = info.getList();
                    if (childInfos != null) {
                        mProjectTreeInfoMap.put("" + (level), childInfos);
                    }
                    ArrayList<SelectInfo> infos = new ArrayList<>();
                    if (childInfos != null) {
                        for (int j = 0; j < childInfos.size(); j++) {
                            ProjectTreeMultiInfo initInfo = childInfos.get(j);
                            if (initInfo != null) {
                                SelectInfo info2 = new SelectInfo();
                                if (initInfo.getName() != null && initInfo.getName().length() > 0) {
                                    info2.setName(initInfo.getName());
                                } else {
                                    info2.setName(initInfo.getPeriodName());
                                }
                                info2.setId(initInfo.getId());
                                infos.add(info2);
                            }
                        }
                    }
                    return infos;
                }
                return null;
            }
        }
        return null;
    }

    @Override
    public void clearData() {

    }

    @Override
    public void finish(List list, List list1, List list2, List list3, String s) {

    }

}
