/*
 * Shows a paged list of monitoring alarms for one device category, picked by the "menuIndex"
 * intent extra. Users can filter the list by project, alarm type and date range. Each filter
 * stores its value in a field, resets currentPage to 1 and calls initWebData. initWebData builds a
 * fresh AlarmRequestEntity and asks the presenter for that page. setCommonWarnList then replaces
 * wdatas on page 1 or appends to it on later pages. Pull-to-refresh and load-more go through
 * mHandler with a one-second delay, and currentPage and totalPage are the state shared across
 * these calls. The project filter walks a tree level by level: getNextSelectList caches each
 * level's children in mProjectTreeInfoMap, and finish and showSeletorView apply the chosen path.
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
import com.ellelor.ssms.presenter.smartMonitor.MonitorwarnPresenterImpl;
import com.ellelor.ssms.ui.adapter.monitor.MonitorAlarmAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MoniterWarnActivity extends BasePresenterActivity<IMonitorwarnContract.MonitorwarnPresenter, IMonitorwarnContract.MonitorwarnView> implements IMonitorwarnContract.MonitorwarnView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, SelectorDialog.ICallback {
    private RecyclerView mRecyclerView;
    /**
     * Menu index read from the intent in initView (0 to 3). It is also handed to the adapter and
     * passed on to the detail screen.
     */
    private int noticeType;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Page count from the last non-null response. It starts at 0, so a load-more before any
     * response falls into the "no more data" branch.
     */
    private int totalPage;
    /**
     * 1-based page to request. Page 1 makes setCommonWarnList replace the list and any higher page
     * appends, so it must not change between a request and its response.
     */
    private int currentPage = 1;
    /**
     * Device type sent in every request, mapped from noticeType in initView.
     */
    private int noticeTypetemp;
    private Context context;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private MonitorAlarmAdapter urgentAdapter;
    /**
     * Backing list shared with the adapter. Item clicks index into it, so it must stay the list
     * the adapter displays.
     */
    private List<WorkRemindInfo> wdatas;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;


    private LinearLayout mllProject;
    private TextView tvProject;
    private AlarmRequestEntity alarmRequestEntity;
    private String mUserId;
    private View parentView;
    /**
     * Category key passed to TranformAlarm to build the alarm type options. It is set alongside
     * noticeTypetemp in initView.
     */
    private String alarmType;
    private TranformAlarm tranformAlarm;

    private LinearLayout mSelectProject;
    private LinearLayout mSearchNum;
    private LinearLayout mSelectTime;
    private LinearLayout mSearchNumber;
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

    /**
     * Last alarm type the user picked. It is handed to SingleDialog so the next dialog opens with
     * it preselected.
     */
    private SelectEntity mBasicTableType;
    private SelectorDialog selectorDialog;
    private SingleDialog mSingleDialog;
    private DateDialogFragment mDialog;

    private int mSelectCount = 1;
    private List mSelectedName;
    private List mSelectedId;

    /**
     * Filter values copied into each request. They stay null until the user picks one; "reset
     * type" sets the type back to null and "reset time" sets both times to empty strings.
     */
    private String selectedAlarmType;
    private String selectedStartTime;
    private String selectedEndTime;
    /**
     * Id of the deepest node in the chosen project path, set in showSeletorView.
     */
    private String mProjectId;
    @Override
    protected IMonitorwarnContract.MonitorwarnPresenter createPresenter() {
        return new MonitorwarnPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_monitor_warn);

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        // Shared helper used by getInitSelecSingleList to build the alarm type options for
        // alarmType.
        tranformAlarm = TranformAlarm.getInstance(this);
        mUserId = SharedPreferencesManager.getString("user_id");

        // ll_select_project is also looked up below as mSelectProject. setOnClickListener replaces
        // the earlier listener, so the view still has this activity as its only click listener.
        mllProject = (LinearLayout) findViewById(R.id.ll_select_project);
        tvProject = (TextView) findViewById(R.id.tv_light_project);
        mllProject.setOnClickListener(this);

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
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);

        // The selected state of these three tabs records which filter panel is open;
        // searchSelected and timeSelected toggle it.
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

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        wdatas = new ArrayList<>();

        // Maps the menu index to title, empty text, device type and alarm category, e.g. index 1
        // gives device type 3 and category "1". An index outside 0 to 3 leaves noticeTypetemp at 0
        // and alarmType null.
        noticeType = getIntent().getIntExtra("menuIndex", 0);
        if (noticeType == 0) {
            tvTitle.setText("扬尘监测报警");
            tvNoData.setText("暂无扬尘监测报警");
            noticeTypetemp = 4;
            alarmType = "0";
        } else if (noticeType == 1) {
            tvTitle.setText("用电监测报警");
            tvNoData.setText("暂无用电监测报警");
            noticeTypetemp = 3;
            alarmType = "1";
        } else if (noticeType == 2) {
            tvTitle.setText("塔吊监测报警");
            tvNoData.setText("暂无塔吊监测报警");
            noticeTypetemp = 1;
            alarmType = "2";
        } else if (noticeType == 3) {
            tvTitle.setText("升降机监测报警");
            tvNoData.setText("暂无升降机监测报警");
            noticeTypetemp = 2;
            alarmType = "3";
        }
        // Must run after wdatas is created and noticeType is set, because the adapter is built
        // with both.
        initBGARefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads every time the screen returns to the foreground. It uses the current filters
        // and restarts from page 1, so the list is replaced.
        currentPage = 1;
        initWebData();
    }

    @Override
    public void initWebData() {
        // A new entity per call keeps fields from a previous request from leaking into this one.
        // The device type goes out as a string, e.g. noticeTypetemp 3 becomes "3". The page number
        // is passed separately from the entity.
        alarmRequestEntity = new AlarmRequestEntity();
        alarmRequestEntity.setDeviceType("" + noticeTypetemp);
        alarmRequestEntity.setProjectId(mProjectId);
        alarmRequestEntity.setWarningType(selectedAlarmType);
        alarmRequestEntity.setStime(selectedStartTime);
        alarmRequestEntity.setEtime(selectedEndTime);
        getPresenter().getCommonWarnList(alarmRequestEntity, currentPage);
    }

    /**
     * 初始化BGARefreshLayout
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // 为BGARefreshLayout 设置自定义的下拉刷新和加载更多视图
        settingRefreshingAndLoading(true, true);
        // The adapter receives wdatas itself, so later clear and addAll calls on wdatas change
        // what it shows.
        urgentAdapter = new MonitorAlarmAdapter(this, wdatas, noticeType);
        mRecyclerView.setAdapter(urgentAdapter);
        // 在这里是对列表点击的监听
        urgentAdapter.setOnItemClickListener(new MonitorAlarmAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(MonitorAlarmAdapter.MyViewHolder holder, int position) {
                Intent intent;
                if (noticeType == 4) {
                    intent = new Intent(MoniterWarnActivity.this, MonitorWarnDetail.class);
                } else {
                    intent = new Intent(MoniterWarnActivity.this, MonitorWarnDetail.class);
                }
                intent.putExtra("noticeType", noticeType);
                intent.putExtra("id", wdatas.get(position).getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        //刷新获取数据
        refreshWebData();
    }

    /**
     * 为BGARefreshLayout 设置自定义的下拉刷新视图
     *
     * @param pullDownRefreshEnable  是否支持下拉刷新
     * @param pullUpLoadMoreEnable   是否支持上拉加载更多
     */
    private void settingRefreshingAndLoading(boolean pullDownRefreshEnable,
                                             boolean pullUpLoadMoreEnable) {
        // Both flags are true here, so the custom header and footer support pull-down refresh and
        // pull-up loading.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, pullDownRefreshEnable, pullUpLoadMoreEnable);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    /**
     * 下拉刷新
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Shows the loading text and posts message 3 after 1000 ms. The handler then resets to
        // page 1 and reloads.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    /**
     * 上拉加载更多
     *
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, with totalPage 3 and currentPage 3 it shows the "no more data" text and
        // posts message 5 to close the footer after a second. Otherwise it posts message 4, which
        // moves to the next page. Both paths return true so the footer stays in its loading state
        // until endLoadingMore is called.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000);
            return true;
        }
    }

    /**
     * Top-level project tree from the presenter, cached so later project dialogs can be filled
     * without a new request.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();

    /**
     * Children of the node picked at each level, keyed by the level number as a string.
     * getNextSelectList reads the entry for level - 1 to resolve a pick at the next level.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    /**
     * Name and id path of the last project selection, root first. It is handed back to the dialog
     * and used by showSeletorView.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> response) {
        // When a dialog is open it is filled with the top-level projects; a null or empty response
        // sets its list to null. A non-empty response is cached even with no dialog open, so the
        // next click skips the request.
        if(response!=null&&response.size()>0){
            mProjectTreeInfoList=response;
            if(selectorDialog!=null) {
                selectorDialog.setInitSelecList(getInitSelecList(), "");
            }
        }else{
            if(selectorDialog!=null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread running field initialisers, the
     * main thread for an activity. Message 3 reloads page 1, message 4 requests the next page and
     * message 5 only closes the load-more footer.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    //刷新逻辑处理
                    initWebData();
                    break;
                case 4:
                    //加载逻辑处理
                    currentPage++;
                    initWebData();
                    break;
                case 5:
                    //设置尾部视图的状态
                    mRefreshLayout.endLoadingMore();
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public void setCommonWarnList(NoticeListEntity reponse) {
        // A response with pages and results fills the list. A response with no pages or no results
        // shows the empty view.
        if (reponse != null) {
            totalPage = reponse.getTotalPage();

            if (totalPage > 0) {
                if (reponse.getResults() == null || reponse.getResults().size() == 0) {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 is a fresh query (refresh, resume or a filter change), so the old
                    // rows are dropped before adding.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(reponse.getResults());
                    urgentAdapter.setmDatas(wdatas);
                    // Each branch closes the control that started the request: the header for page
                    // 1, the footer for later pages.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();// 隐藏刷新控件, 恢复初始状态并固定位置
                    } else {
                        mRefreshLayout.endLoadingMore();// 恢复上拉刷新控件到初始状态
                    }
                }
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            // A null response on page 1 shows the empty view. On a later page the page number is
            // stepped back so the next load-more asks for the same page again, e.g. a failed page
            // 3 returns currentPage to 2.
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    @Override
    public void setCommonWarnDetail(WorkRemindInfo response) {

    }

    /**
     * A single DateDialogFragment is created lazily and reused. The isAdded check returns early
     * while it is already showing, so a second tap does not add it twice. The chosen date goes to
     * getDate, which reads mTimeType set by the click that opened the picker.
     */
    private synchronized void timePopupwindow() {
        if (mDialog != null && mDialog.isAdded()) {
            return;
        } else {
            if (mDialog == null) {
                mDialog = new DateDialogFragment();
                mDialog.setOnClickListener(new DateDialogFragment.DateBackListener() {
                    @Override
                    public void getData(String date) {
                        getDate(date);
                    }
                });
            }
            mDialog.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Holds "start" or "end", set in onClick just before the picker opens. getDate treats any
     * value other than "start" as the end time.
     */
    private String mTimeType = "";

    /**
     * The date string is stored as the picker delivers it. judgeTime later parses it as yyyy-MM-dd
     * before the filter is applied.
     */
    private void getDate(String date) {
        if (StringUtils.equals(mTimeType, "start")) {
            mTvStartTime.setText(date);
            selectedStartTime = date;
        } else {
            mTvEndTime.setText(date);
            selectedEndTime = date;
        }
    }

    /**
     * Closes the type and time panels, hides the keyboard and refreshes both tab labels.
     */
    private void projectSelected() {
        mSearchNum.setSelected(false);
        mSearchNumber.setVisibility(View.GONE);
        mSelectTime.setSelected(false);
        mRangeTime.setVisibility(View.GONE);
        hideSoftInput();
        initSearchNum();
        initTvTime();
    }

    /**
     * Acts as a toggle. If the type tab is open it closes it and restores its label. Otherwise it
     * closes the time panel and marks the type tab selected, so only one of the two is selected at
     * a time.
     */
    private void searchSelected() {
        if (mSearchNum.isSelected()) {
            mSearchNum.setSelected(false);
            mSearchNumber.setVisibility(View.GONE);
            hideSoftInput();
            initSearchNum();
        } else {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            mSearchNum.setSelected(true);
            initTvTime();
        }
    }

    /**
     * The label shows the typed text, or the default "alarm type" text when the field is empty;
     * both cases use the shallow gray color. The delete icon follows the same emptiness check.
     */
    private void initSearchNum() {
        String searchNum = mEtSearchNumber.getText().toString();
        initIvDelete(searchNum);
        if (!StringUtils.isEmpty(searchNum)) {
            mTvLightNum.setText(searchNum);
            mTvLightNum.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        } else {
            mTvLightNum.setText("报警类型");
            mTvLightNum.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        }
    }

    /**
     * Acts as a toggle. Opening the time panel closes the type panel and hides the keyboard;
     * closing it refreshes the time label color.
     */
    private void timeSelected() {
        if (mSelectTime.isSelected()) {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            initTvTime();
        } else {
            mSearchNum.setSelected(false);
            mSearchNumber.setVisibility(View.GONE);
            mSelectTime.setSelected(true);
            mRangeTime.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
    }

    /**
     * The time label turns blue once either date is set and goes back to gray only when both are
     * empty.
     */
    private void initTvTime() {
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();

        if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {
            mTvLightTime.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        } else {
            mTvLightTime.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus returns null when no view has focus, so the check avoids calling
        // hideSoftInputFromWindow without a token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 判断开始时间是否在结束时间之后
     *
     * @param dateSrc
     * @param dateDest
     * @return
     */
    private boolean judgeTime(String dateSrc, String dateDest) {
        // Equal days are not "after", so a range that starts and ends on the same day passes. A
        // string that fails to parse returns false, so the check lets it through.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = df.parse(dateSrc);
            Date d2 = df.parse(dateDest);
            return d1.after(d2);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shows the clear icon only when there is text to clear.
     */
    private void initIvDelete(String searchConditioin) {
        if (!StringUtils.isEmpty(searchConditioin)) {
            mIvSearchDelete.setVisibility(View.VISIBLE);
        } else {
            mIvSearchDelete.setVisibility(View.GONE);
        }
    }


    /**
     * The picked entity is kept so the next type dialog opens with it preselected. Its id becomes
     * the warningType filter, and the list reloads from page 1.
     */
    private void statusFinish(SelectEntity info) {
        mBasicTableType = info;
        mTvLightNum.setText(info.getName());
        selectedAlarmType = info.getId();
        mTvLightNum.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        currentPage = 1;
        initWebData();
    }

    private List<SelectEntity> getInitSelecSingleList() {
        // Returns the alarm type options for the current category, as built by TranformAlarm from
        // alarmType.
        return tranformAlarm.getSelectSingleList(alarmType);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // A new selector is built on every click, tagged "snl", and that tag comes back in
            // finish. If the tree is already cached the dialog is filled now; otherwise the
            // presenter is asked and setCommonProjects fills the dialog once the response arrives.
            // The dialog is shown right away in both cases.
            case R.id.ll_select_project:
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                if (mProjectTreeInfoList != null && mProjectTreeInfoList.size() != 0) {
                    ArrayList<SelectInfo> selList = getInitSelecList();
                    String depId = "";
                    selectorDialog.setInitSelecList(selList, depId);
                } else {
                    getPresenter().getCommonProjects();
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_search_num:
                searchSelected();
                // The dialog opens with the last picked type preselected, and its pick goes to
                // statusFinish, which reloads the list.
                mSingleDialog = new SingleDialog(this, mBasicTableType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity info) {
                        statusFinish(info);
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                mSingleDialog.setSelectTitle("选择报警类型");
                mSingleDialog.setInitSelecList(getInitSelecSingleList(), "");
                mSingleDialog.show();
                break;
            case R.id.ll_select_time:
                timeSelected();
                break;
            // mTimeType must be set before the picker opens, because getDate routes the result by
            // it.
            case R.id.tv_start_time:
                mTimeType = "start";
                timePopupwindow();
                break;
            case R.id.tv_end_time:
                mTimeType = "end";
                timePopupwindow();
                break;
            // Only hides the keyboard and refreshes the type label; this button does not send a
            // request.
            case R.id.btn_search:
                hideSoftInput();
                String searchConditioin = mEtSearchNumber.getText().toString();
                initSearchNum();
                break;
            // With both fields empty it returns without reloading. With both set and start after
            // end it shows a toast ("start time cannot be after end time") and stops. A single
            // bound passes, and the reload uses selectedStartTime and selectedEndTime set by
            // getDate.
            case R.id.btn_filter:
                String startTime = mTvStartTime.getText().toString();
                String endTime = mTvEndTime.getText().toString();
                if (StringUtils.isEmpty(startTime + endTime)) {
                    return;
                }
                if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                    if (judgeTime(startTime, endTime)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }

                String filterTime = (StringUtils.isEmpty(startTime) ? "null" : startTime) + "|" + (StringUtils.isEmpty(endTime) ? "null" : endTime);
                currentPage = 1;
                initWebData();
                break;
            // Clears the type filter and its label, then reloads page 1 without a type.
            case R.id.btn_search_all:
                hideSoftInput();
                mEtSearchNumber.setText("");
                initSearchNum();
                selectedAlarmType = null;
                currentPage = 1;
                initWebData();
                break;
            // Clears both date labels and filter values, then reloads page 1.
            case R.id.btn_filter_all:
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                selectedStartTime = "";
                selectedEndTime = "";
                currentPage = 1;
                initWebData();
                break;
            // Clears the search field and hides the icon; no request is made.
            case R.id.iv_search_delete:
                hideSoftInput();
                mEtSearchNumber.setText("");
                mIvSearchDelete.setVisibility(View.GONE);
                String searchNum = mEtSearchNumber.getText().toString();
                initIvDelete(searchNum);
                break;

        }
    }

    /**
     * Copies the path only when both names and ids are non-empty. The log joins the names with " >
     * " and cuts the trailing three characters, so ["A", "B"] logs "A > B". The label shows the
     * deepest name and mProjectId takes the deepest id. It relies on the selection holding at
     * least one entry.
     */
    private void showSeletorView() {
        List<String> names = new ArrayList<String>();
        List<String> ids = new ArrayList<String>();
        if (mProjectNames.size() != 0 && mProjectIds.size() != 0) {
            names.addAll(mProjectNames);
            ids.addAll(mProjectIds);
        }
        String location = "";
        for (int i = 0; i < names.size(); ++i) {
            location += names.get(i) + " > ";
        }
        TLog.log("location -->" + location.substring(0, location.length() - 3));
        tvProject.setText(names.get(names.size() - 1));
        tvProject.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        mProjectId = ids.get(ids.size() - 1);
        currentPage = 1;
        initWebData();
    }

    /**
     * 获取项目选择列表
     *
     * @return
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> selList = new ArrayList<SelectInfo>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
            if (info == null) {
                continue;
            }
            SelectInfo sel = new SelectInfo();
            if (info.getId() != null) {
                sel.setId(info.getId());
            }

            if (StringUtils.isEmpty(info.getName())) {
                sel.setName(info.getPeriodName());
            } else {
                sel.setName(info.getName());
            }
            selList.add(sel);
        }
        return selList;
    }

    @Override
    public void finish(List selectedName, List selectedId, String mType) {

        this.mSelectedName = selectedName;
        this.mSelectedId = selectedId;
        selectorDialog = null;
        ACache aCache = ACache.get(this);
        List<String> staffNameList = new ArrayList<String>();
        List<String> staffIdList = new ArrayList<String>();

        if ("snl".compareTo(mType) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(mSelectedId);
        }
        showSeletorView();
    }

    @Override
    public void finish(List selectedName, List selectedId, List secondSelectedName, List secondSelectedId, String mType) {

    }

    @Override
    public void clearData() {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int levelId, String str) {
        if (mProjectTreeInfoList == null) {
            return null;
        }

        if (levelId == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
                String addressName = StringUtils.isEmpty(info.getName()) ? info.getPeriodName() : info.getName();
                if (info != null && StringUtils.equals(str, addressName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> list = info.getList();
                    if (list != null) {
                        mProjectTreeInfoMap.put(levelId + "", list);
                    }
                    ArrayList<SelectInfo> selList = new ArrayList<SelectInfo>();
                    if (list != null) {
                        for (int t = 0; t < list.size(); t++) {
                            ProjectTreeMultiInfo subInfo = list.get(t);
                            if (subInfo == null) {
                                continue;
                            }
                            SelectInfo sel = new SelectInfo();
                            if (subInfo.getName() != null && subInfo.getName().length() > 0) {
                                sel.setName(subInfo.getName());
                            } else {
                                sel.setName(subInfo.getPeriodName());
                            }
                            sel.setId(subInfo.getId());
                            selList.add(sel);
                        }
                    }
                    return selList;
                }
            }
        } else if (mProjectTreeInfoMap != null) {
            int preLevel = levelId - 1;
            if (mProjectTreeInfoMap.get(preLevel + "") != null) {
                for (int t = 0; t < mProjectTreeInfoMap.get(preLevel + "").size(); t++) {
                    ProjectTreeMultiInfo info = mProjectTreeInfoMap.get(preLevel + "").get(t);
                    String addressName = StringUtils.isEmpty(info.getName()) ? info.getPeriodName() : info.getName();
                    if (info != null && StringUtils.equals(str, addressName)) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> list = info.getList();
                        if (list != null) {
                            mProjectTreeInfoMap.put(levelId + "", list);
                        }
                        ArrayList<SelectInfo> selList = new ArrayList<SelectInfo>();
                        if (list != null) {
                            for (int k = 0; k < list.size(); k++) {
                                ProjectTreeMultiInfo subInfo = list.get(k);
                                if (subInfo == null) {
                                    continue;
                                }
                                SelectInfo sel = new SelectInfo();
                                if (subInfo.getName() != null && subInfo.getName().length() > 0) {
                                    sel.setName(subInfo.getName());
                                } else {
                                    sel.setName(subInfo.getPeriodName());
                                }
                                sel.setId(subInfo.getId());
                                selList.add(sel);
                            }
                        }
                        return selList;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int levelId, int nextId, String str) {
        return getNextSelectList(levelId, str);
    }
}
