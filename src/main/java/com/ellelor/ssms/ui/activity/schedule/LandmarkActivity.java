/*
 * Shows a paged, pull-to-refresh list of milestone schedule items and lets the user narrow it by
 * project, by plan title and by a start/end date range. Each filter change, pull, return to the
 * screen or "action_landmark_refresh" broadcast sets currentPage and calls initWebData.
 * initWebData packs the current filter fields into a request for the presenter, which answers
 * through setLandmarkPage; that method fills or extends the list it shares with the adapter. Pull
 * and load-more gestures are routed through mHandler with a one-second delay. Project choice runs
 * through a SelectorDialog whose deeper levels are served by getNextSelectList from the project
 * tree the presenter delivers to setCommonProjects.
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
import com.ellelor.csms.business.common.utils.TDevice;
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
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.PlanAuditListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.LandmarkPresenterImpl;
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.schedule.LandmarkAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述 日程计划列表界面
 */
public class LandmarkActivity extends BasePresenterActivity<IScheduleContract.LandmarkPresenter, IScheduleContract.LandmarkView> implements IScheduleContract.LandmarkView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, SelectorDialog.ICallback {

    /**
     * Date range sent with each request. It is set by the date picker and by the filter button,
     * where a blank side becomes the text "null", and the reset button clears it to empty strings.
     */
    private String selectedStartTime;
    private String selectedEndTime;
    private SelectorDialog selectorDialog;
    /**
     * Rebuilt on every initWebData call, so each request reflects only the filter fields as they
     * stand at that moment.
     */
    private ScheduleRequestEntity alarmRequestEntity;
    private RecyclerView mRecyclerView;   //列表
    private BGARefreshLayout mRefreshLayout;  //刷新框架
    /**
     * 1-based page to request. Each path that starts a fresh search resets it to 1 before calling
     * initWebData, and load-more raises it by one.
     */
    private int currentPage = 1;//当前集合页数
    /**
     * Page count reported by the last non-null response; load-more stops asking for pages once
     * currentPage reaches it.
     */
    private int totalPage;//集合总量
    private Context context;
    private String mUserId;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private int noticeTypetemp;
    private TextView tvProject;
    /**
     * Built over the same wdatas list instance that setLandmarkPage clears and fills, and handed
     * that list again after each change.
     */
    private LandmarkAdapter urgentAdapter; //列表适配器

    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;

    private View parentView;

    /**
     * 当前集合数据
     */
    private List<ScheduleEntity> wdatas;
    private String selectedAlarmType;
    /**
     * Id of the deepest level picked in the project selector. It stays null until a project is
     * chosen, so the first requests carry no project id.
     */
    private String mProjectId;
    //选择的label
    private LinearLayout mllProject;
    private LinearLayout mSelectTitle;
    private LinearLayout mSearchTitle;
    private LinearLayout mSearchNum;
    private EditText mEtSearchNumber;
    private LinearLayout mSelectProject;
    private LinearLayout mSelectTime;
    private TextView mTvSelectTitle;
    private LinearLayout mRangeTime;

    private LinearLayout mSearchNumber;
    private TextView mTvLightNum;
    private TextView mTvLightProject;
    private TextView mTvLightTime;
    private Button mBtnSearchAll;
    private Button mBtnFilter;
    private Button mBtnFilterAll;
    private Button mBtnSearch;


    private String alarmType;
    private TranformAlarm tranformAlarm;

    private TextView mTvStartTime;

    private TextView mTvEndTime;

    /**
     * "start" routes a picked date to the start field. Any other value, which the end field sets
     * to "end", routes it to the end field.
     */
    private String mTimeType = "";
    /**
     * One date picker fragment, created on first use and reused for both date fields.
     */
    private DateDialogFragment mDialog;
    private SelectEntity mBasicTableType;
    private SingleDialog mSingleDialog;

    private ImageView mIvSearchDelete;

    /**
     * Lets other screens force a reload from page 1 by broadcasting "action_landmark_refresh". It
     * is registered in initView and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals("action_landmark_refresh", intent.getAction())) {
                currentPage = 1;
                initWebData();
            }
        }
    };
    private int noticeType;
    /**
     * Path of names chosen in the selector, top level first, with mProjectIds in the same order.
     * Both are passed to the next dialog so it opens with the previous choice, and the last entry
     * is the one used as the filter.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();
    private String mScheduleTitle;
    private int mSelectCount = 1;
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Children of the node picked at each selector level, keyed by the level index as a string
     * ("0", "1", and so on). getNextSelectList reads key n-1 to answer level n and stores the
     * result under key n.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    private List mSelectedId;
    private List mSelectedName;

    @Override
    protected IScheduleContract.LandmarkPresenter createPresenter() {
        return new LandmarkPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_landmark);
    }

    @Override
    public void clearData() {
    }

    /**
     * Message 3 restarts from page 1, 4 fetches the next page and 5 only closes the load-more
     * footer. The pull callbacks post these with a one-second delay.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:
                    // Raised before the request is sent. setLandmarkPage lowers it again if that
                    // page comes back null, so a failed load-more retries the same page.
                    currentPage++;
                    initWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    @Override
    protected void initView() {
        TextView barTitle = (TextView)findViewById(R.id.tv_title);
        registerBroadcastReceiver();
        tranformAlarm = TranformAlarm.getInstance(this);
        mUserId = SharedPreferencesManager.getString("user_id");

        //项目选择
        mllProject = (LinearLayout) findViewById(R.id.ll_select_project);
        // tvProject and mTvLightProject are the same view, and mllProject and mSelectProject are
        // the same layout, so a change made through one name shows through the other.
        tvProject = (TextView) findViewById(R.id.tv_light_project);
        mllProject.setOnClickListener(this);

        //查询的label
        mSelectProject = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectTitle = (LinearLayout) findViewById(R.id.ll_select_title);
        mSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mRangeTime = (LinearLayout) findViewById(R.id.ll_range_time);
        mSearchTitle = (LinearLayout) findViewById(R.id.ll_search_number);
        mEtSearchNumber = (EditText)findViewById(R.id.et_search_number);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvSelectTitle = (TextView) findViewById(R.id.tv_light_title);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mBtnFilter = (Button) findViewById(R.id.btn_filter);
        mTvLightProject = (TextView)findViewById(R.id.tv_light_project);
        mTvLightNum = (TextView)findViewById(R.id.tv_light_number);
        mTvLightTime = (TextView)findViewById(R.id.tvType);
        mBtnSearchAll = (Button) findViewById(R.id.btn_search_all);
        mBtnFilterAll= (Button) findViewById(R.id.btn_filter_all);
        mIvSearchDelete = (ImageView)findViewById(R.id.iv_search_delete);

        mSelectProject.setSelected(false);
        mSelectTime.setSelected(false);
        mSelectTitle.setSelected(false);

        mSelectProject.setOnClickListener(this);
        mSelectTitle.setOnClickListener(this);
        mSelectTime.setOnClickListener(this);
        mTvStartTime.setOnClickListener(this);
        mTvEndTime.setOnClickListener(this);
        mBtnSearch.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mSelectTitle.setVisibility(View.VISIBLE);
        mEtSearchNumber.setHint("输入计划名称");

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout)findViewById(R.id.rl_no_data);
        tvNoData = (TextView)findViewById(R.id.tv_no_data);
        ivNoData = (ImageView)findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        wdatas = new ArrayList<>();
        // Read from the "menuIndex" extra, with 0 when it is absent, and passed unchanged to the
        // adapter.
        noticeType = getIntent().getIntExtra("menuIndex",0);
        barTitle.setText("里程碑事项");

        tvNoData.setText("暂无里程碑事项");
        noticeTypetemp = 4;
        alarmType = "0";
        // Must run after wdatas and noticeType are set, because the adapter is built from both.
        initBGARefreshLayout();
    }

    /**
     * Reloads on every return to the screen, for example after leaving LandmarkDetail, from page 1
     * with the current filters.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        initWebData();

    }

    @Override
    public void initWebData() {
        // Takes the project, date range and title from the fields as they are, null or empty
        // included, and the page from currentPage. The result arrives later in setLandmarkPage,
        // which relies on currentPage still naming the page that was requested.
        alarmRequestEntity = new ScheduleRequestEntity();
        alarmRequestEntity.setProjectId(mProjectId);
        alarmRequestEntity.setScheduleBeginTime(selectedStartTime);
        alarmRequestEntity.setScheduleEndTime(selectedEndTime);
        alarmRequestEntity.setScheduleTitle(mScheduleTitle);
        getPresenter().getLandmarkPage(alarmRequestEntity, currentPage);
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        // The adapter shares wdatas, and the click handler below indexes into wdatas by adapter
        // position. Both must keep referring to the same list instance for clicks to hit the
        // tapped row.
        urgentAdapter = new LandmarkAdapter(LandmarkActivity.this, wdatas, noticeType);
        mRecyclerView.setAdapter(urgentAdapter);
        urgentAdapter.setOnItemClickListener(new LandmarkAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(LandmarkAdapter.MyViewHolder viewHolder,int position) {
                Intent intent = new Intent(LandmarkActivity.this, LandmarkDetail.class);
                // Opens LandmarkDetail with the id of the tapped item. On return, onResume reloads
                // from page 1.
                intent.putExtra("id", wdatas.get(position).getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(LandmarkActivity.this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(LandmarkActivity.this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean pullDownRefreshEnable, boolean loadMoreEnable) {
        // Enables both the pull-down header and the load-more footer. The loading callbacks later
        // update their text and image through this same view holder.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, pullDownRefreshEnable, loadMoreEnable);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void setListener() {

    }

    /**
     * 注册Receiver接收
     */
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_landmark_refresh");
        // Registration goes through TDevice, and onDestroy undoes it with the activity's own
        // unregisterReceiver.
        TDevice.registerReceiver(this, receiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null)
            unregisterReceiver(receiver);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The reload does not run at once; it runs one second later through message 3.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, with totalPage 3, pages 2 and 3 are fetched through message 4. At
        // currentPage 3 the footer shows "没有更多数据啦" and message 5 closes it a second later. Both
        // branches return true, so the footer stays up until endLoadingMore is called.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000);
        }
        return true;
    }

    @Override
    public void setLandmarkPage(PlanAuditListEntity entity) {
        // Both indicators are stopped first, whatever the response holds, so an empty or null
        // reply still ends the spinner.
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        if (entity != null) {
            totalPage = entity.getTotalPage();
            // A totalPage of zero or less is treated as no results for the current filters, on any
            // page.
            if (totalPage > 0) {
                if (entity.getResults() != null && entity.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE)
                        mRecyclerView.setVisibility(View.VISIBLE);
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows and later pages append to them. For example, page 1
                    // with 10 items shows 10 rows, and then page 2 with 10 more shows 20.
                    if (currentPage == 1)
                        wdatas.clear();
                    wdatas.addAll(entity.getResults());
                    urgentAdapter.setmDatas(wdatas);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (currentPage == 1) {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }

        } else if (currentPage == 1) {
            mRlNoData.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            // Undoes the increment made by message 4, so the next load-more asks for the same page
            // again.
            currentPage--;
        }
    }

    @Override
    public void setLandmarkDetail(ScheduleEntity entity) {

    }

    @Override
    public void setSuccessPostLandmarkInfo(String message) {

    }


    private synchronized void timePopupwindow() {
        // Returns early while the picker is already attached, so a quick second tap does not show
        // it twice. The fragment and its listener are created only once.
        if (mDialog != null && mDialog.isAdded()) {
            return;
        }
        if (mDialog == null) {
            mDialog = new DateDialogFragment();
            mDialog.setOnClickListener(new DateDialogFragment.DateBackListener() {
                @Override
                public void getData(String time) {
                    getDate(time);
                }
            });
        }
        mDialog.show(getSupportFragmentManager(), "");
    }


    private void getDate(String time) {
        // The picked text is stored as it is. It is only compared with the other date when the
        // filter button is pressed.
        if (StringUtils.equals(mTimeType, "start")) {
            mTvStartTime.setText(time);
            selectedStartTime = time;
        } else {
            mTvEndTime.setText(time);
            selectedEndTime = time;
        }
    }

    private void projectSelected() {
        mSearchNum.setSelected(false);
        mSelectTime.setSelected(false);
        mRangeTime.setVisibility(View.GONE);
        hideSoftInput();
        initSearchNum();
        initTvTime();
    }

    private void searchSelected() {
        // Toggles the title search panel and its selected state, hiding the keyboard when the
        // panel opens.
        if (mSelectTitle.isSelected()) {
            mSelectTitle.setSelected(false);
            mSearchTitle.setVisibility(View.GONE);
        } else {
            mSelectTitle.setSelected(true);
            mSearchTitle.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
    }




    private void initSearchNum() {
        // Mirrors the search text onto the label, or a placeholder when the text is empty. Both
        // branches use the gray colour, and the clear icon follows whether any text is present.
        String content = mEtSearchNumber.getText().toString();
        initIvDelete(content);
        if (!StringUtils.isEmpty(content)) {
            mTvLightNum.setText(content);
            mTvLightNum.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        } else {
            mTvLightNum.setText("报警类型");
            mTvLightNum.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        }
    }

    private void timeSelected() {
        // Toggles the date panel. Closing the panel also recolours the time label through
        // initTvTime.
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
        String startTime = mTvStartTime.getText().toString();
        String endTime = mTvEndTime.getText().toString();
        // The label turns blue when either date field has text and stays gray only when both are
        // empty.
        if (StringUtils.isEmpty(startTime) && StringUtils.isEmpty(endTime)) {

            mTvLightTime.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        } else {
            mTvLightTime.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        }
    }

    public void hideSoftInput() {
        // 隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus and is attached to a window;
        // otherwise nothing happens.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when both strings parse as yyyy-MM-dd and start falls after end. A start
     * one day after end gives true, and equal dates give false. A parse failure is printed and
     * also gives false, so the filter button lets it through.
     */
    private boolean judgeTime(String start, String end) {
        boolean isTime = false;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startTime = df.parse(start);
            Date endTime = df.parse(end);

            if (startTime.after(endTime)) {
                isTime = true;
            } else {
                isTime = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isTime;
    }


    private void initIvDelete(String content) {
        // The clear icon is shown only while the content is non-empty.
        if (!StringUtils.isEmpty(content)) {
            mIvSearchDelete.setVisibility(View.VISIBLE);
        } else {
            mIvSearchDelete.setVisibility(View.GONE);
        }
    }


    /**
     * Keeps the chosen entity, shows its name on the label in blue, stores its id and reloads from
     * page 1.
     */
    private void statusFinish(SelectEntity basicTableType) {
        mBasicTableType = basicTableType;
        mTvLightNum.setText(mBasicTableType.getName());
        selectedAlarmType = mBasicTableType.getId();
        mTvLightNum.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        currentPage = 1;
        initWebData();

    }


    private List<SelectEntity> getInitSelecSingleList() {
        return tranformAlarm.getSelectSingleList(alarmType);
    }



    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectInfos) {
        // Receives the tree requested by getCommonProjects when the project dialog was opened
        // before any tree was loaded. A non-empty list replaces the stored tree and fills the open
        // dialog's first level. A null or empty list leaves the stored tree unchanged and gives
        // the dialog a null list.
        if (projectInfos != null && projectInfos.size() > 0) {
            mProjectTreeInfoList = projectInfos;
            if (selectorDialog != null)
                selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null)
                selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.btn_filter:
                String startTime = mTvStartTime.getText().toString();
                String endTime = mTvEndTime.getText().toString();
                // If both dates are empty, nothing happens. If both are set and start is after
                // end, a toast rejects the filter. If only one side is set, the request goes out
                // with the other side as "null".
                if (StringUtils.isEmpty(startTime + endTime)) {
                    //时间为空
                    return;
                } else if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                    boolean bool = judgeTime(startTime, endTime);
                    if (bool) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }
                // A blank side is sent as the literal text "null", not as an empty string.
                startTime = StringUtils.isEmpty(startTime) ? "null" : startTime;
                endTime = StringUtils.isEmpty(endTime) ? "null" : endTime;
                selectedStartTime = startTime;
                selectedEndTime = endTime;
                currentPage = 1;
                initWebData();
                break;
            case R.id.ll_select_project:
                // A new dialog is built on each open. It is preloaded with the previous path, the
                // selection count and the "snl" type that finish checks.
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // Once loaded, the tree is kept and reused. Until then, the dialog opens empty and
                // setCommonProjects fills it when the presenter answers.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getCommonProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_search_num:
                searchSelected();
                break;
            case R.id.ll_select_time:
                timeSelected();
                break;
            case R.id.ll_select_title:
                searchSelected();
                break;
            case R.id.tv_end_time:
                // mTimeType has to be set before the picker opens, because getDate reads it when
                // the date comes back.
                mTimeType = "end";
                timePopupwindow();
                break;
            case R.id.tv_start_time:
                mTimeType = "start";
                timePopupwindow();
                break;
            case R.id.btn_filter_all:
                // Clears both dates to empty strings, not "null", and reloads from page 1.
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                selectedStartTime = "";
                selectedEndTime = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all:
                // Drops the title filter, sets the label to "全部" and reloads from page 1.
                mScheduleTitle = "";
                mEtSearchNumber.setText("");
                mTvSelectTitle.setText("全部");
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search:
                // The title is sent exactly as typed, including an empty string.
                mScheduleTitle = mEtSearchNumber.getText().toString();
                mTvSelectTitle.setText(mScheduleTitle);
                currentPage = 1;
                initWebData();
                break;
        }
    }

    private void showSeletorView() {
        // Copies the chosen path only when both names and ids are non-empty. The last entry is the
        // deepest level picked and becomes both the label and mProjectId. For example, the path A
        // then B logs "A > B" after the trailing " > " is cut, shows B, and filters by B's id.
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (mProjectNames.size() != 0 && mProjectIds.size() != 0) {
            names.addAll(mProjectNames);
            ids.addAll(mProjectIds);
        }
        String location = "";
        for (int i = 0; i < names.size(); i++) {
            location += names.get(i) + " > ";
        }
        TLog.log("location -->" + location.substring(0, location.length() - 3));
        tvProject.setText(names.get(names.size() - 1));
        tvProject.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        //选择项目后初始化请求
        mProjectId = ids.get(ids.size() - 1);
        currentPage = 1;
        initWebData();
    }

    private ArrayList<SelectInfo> getInitSelecList() {
        // Builds the top level of the tree for the dialog. Null entries are skipped, the id is set
        // only when non-null, and the name falls back to the period name when the name is null or
        // empty.
        ArrayList<SelectInfo> mSelecList = new ArrayList<>();

        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo model = mProjectTreeInfoList.get(i);
            if (model != null) {
                SelectInfo info = new SelectInfo();
                if (model.getId() != null) {
                    info.setId(model.getId());
                }
                if (model.getName() != null && model.getName().length() > 0) {
                    info.setName(model.getName());
                } else {
                    info.setName(model.getPeriodName());
                }
                mSelecList.add(info);
            }
        }
        return mSelecList;
    }

    @Override
    public void finish(List selectedName, List selectedId, String type) {
        // Clearing selectorDialog stops a late setCommonProjects call from filling a dialog that
        // has already closed.
        mSelectedName = selectedName;
        mSelectedId = selectedId;
        selectorDialog = null;
        ACache.get(this);
        // Only the "snl" type replaces the stored path. showSeletorView then runs either way,
        // using whatever path is stored.
        if ("snl".compareTo(type) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(mSelectedId);
        }
        showSeletorView();

    }

    @Override
    public void finish(List selectedName, List selectedId, List cacheName, List cacheId, String type) {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int index, String name) {
        // Matches the first entry whose display name (its name, or its period name when the name
        // is empty) equals the tapped name. Index 0 searches the top of the tree; any higher index
        // searches the children stored for index-1. For example, tapping A at level 0 stores A's
        // children under "0", and tapping B at level 1 finds B among them and stores B's children
        // under "1". The result is null when no entry matches or the previous level was never
        // stored.
        if (mProjectTreeInfoList == null) return null;
        List<ProjectTreeMultiInfo> mProjectList0 = new ArrayList<>();
        if (index == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo model = mProjectTreeInfoList.get(i);
                if (model == null) continue;
                String text = "";
                if (StringUtils.isEmpty(model.getName())) {
                    text = model.getPeriodName();
                } else {
                    text = model.getName();
                }
                if (model != null && StringUtils.equals(name, text)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                    }
                    mProjectList0 = model.getList();
                    if (mProjectList0 != null) {
                        // Only non-null children are stored, so a leaf leaves no entry under this
                        // index, and the next level's lookup returns null.
                        mProjectTreeInfoMap.put(index + "", mProjectList0);
                    }
                    ArrayList<SelectInfo> mSelecList = new ArrayList<>();
                    if (mProjectList0 != null) {
                        for (int j = 0; j < mProjectList0.size(); j++) {
                            ProjectTreeMultiInfo model1 = mProjectList0.get(j);
                            if (model1 != null) {
                                SelectInfo info = new SelectInfo();
                                if (model1.getName() != null && model1.getName().length() > 0) {
                                    info.setName(model1.getName());
                                } else {
                                    info.setName(model1.getPeriodName());
                                }
                                info.setId(model1.getId());
                                mSelecList.add(info);
                            }
                        }
                    }
                    return mSelecList;
                }
            }
        } else {
            // Reads the children stored for the previous level, which is only present after that
            // level's name was matched here.
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((index - 1) + "") != null) {
                for (int i = 0; i < mProjectTreeInfoMap.get((index - 1) + "").size(); i++) {
                    ProjectTreeMultiInfo model = mProjectTreeInfoMap.get((index - 1) + "").get(i);
                    if (model == null) continue;
                    String text = "";
                    if (StringUtils.isEmpty(model.getName())) {
                        text = model.getPeriodName();
                    } else {
                        text = model.getName();
                    }
                    if (model != null && StringUtils.equals(name, text)) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                        }
                        mProjectList0 = model.getList();
                        if (mProjectList0 != null) {
                            mProjectTreeInfoMap.put(index + "", mProjectList0);
                        }
                        ArrayList<SelectInfo> mSelecList = new ArrayList<>();
                        if (mProjectList0 != null) {
                            for (int j = 0; j < mProjectList0.size(); j++) {
                                ProjectTreeMultiInfo model1 = mProjectList0.get(j);
                                if (model1 != null) {
                                    SelectInfo info = new SelectInfo();
                                    if (model1.getName() != null && model1.getName().length() > 0) {
                                        info.setName(model1.getName());
                                    } else {
                                        info.setName(model1.getPeriodName());
                                    }
                                    info.setId(model1.getId());
                                    mSelecList.add(info);
                                }
                            }
                        }
                        return mSelecList;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int index, int preIndex, String name) {
        // preIndex is ignored; the lookup depends only on the level index and the tapped name.
        return getNextSelectList(index, name);
    }
}
