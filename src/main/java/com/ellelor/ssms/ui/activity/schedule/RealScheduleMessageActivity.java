/*
 * Shows a paged list of schedule reminder messages of one kind, chosen by the "noticeType" extra,
 * and lets the user narrow it by project and by a start/end date range. Each reload goes through
 * initDatas, which builds a fresh ScheduleRequestEntity from the current filter fields and asks
 * the presenter for the page in currentPage. The presenter answers through
 * setRealScheduleMessageList, which replaces or appends rows in the list shared with the adapter.
 * Pull-to-refresh and load-more go through mHandler with a one-second delay. Project picking runs
 * through a SelectorDialog that walks the project tree level by level through getNextSelectList
 * and reports the chosen path back to finish.
 */
package com.ellelor.ssms.ui.activity.schedule;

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
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.DateDialogFragment;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.adapter.UrgentNoticeAdapter;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.RealScheduleMessagePresenterImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 进度提醒列表
 */
public class RealScheduleMessageActivity extends BasePresenterActivity<IScheduleContract.RealScheduleMessagePresenter, IScheduleContract.RealScheduleMessageView> implements IScheduleContract.RealScheduleMessageView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, SelectorDialog.ICallback {

    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private UrgentNoticeAdapter urgentAdapter;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    /**
     * Backing list for the row adapter; the adapter is built on this list, and item clicks index
     * into it, so it must stay in step with what is displayed.
     */
    private List<WorkRemindInfo> wdatas;
    /**
     * One-based page number sent with each request; reset to 1 by refresh, filters and onResume,
     * raised by load-more, and lowered again when a later page comes back null.
     */
    private int currentPage = 1;
    private int noticeType;
    /**
     * Page count from the last non-null response; load-more stops once currentPage reaches it,
     * e.g. with 3 pages, a pull at page 3 shows the no-more-data text instead of requesting page
     * 4.
     */
    private int totalPage;
    /**
     * Runs the delayed refresh and paging actions queued by the refresh callbacks: 3 restarts at
     * page 1, 4 advances one page, 5 just closes the load-more footer when no pages are left.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3: //下拉刷新
                    currentPage = 1;
                    initDatas();
                    break;
                case 4:  //加载更多
                    currentPage++;
                    initDatas();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                default:
                    break;
            }
        }
    };

    private LinearLayout mllProject;
    private TextView tvProject;
    /**
     * Null until a project is picked; then the id of the last level chosen in the selector.
     */
    private String mProjectId; //筛选项目id
    private LinearLayout mSelectProject;
    private LinearLayout mSelectTime;
    private LinearLayout mSearchNum;
    private LinearLayout mSearchNumber;
    private EditText mEtSearchNumber;
    private ImageView mIvSearchDelete;
    private Button mBtnSearch;
    private LinearLayout mRangeTime;
    private TextView mTvStartTime;
    private TextView mTvEndTime;
    private Button mBtnSearchAll;
    private Button mBtnFilter;
    private Button mBtnFilterAll;
    private ScheduleRequestEntity requestEntity;
    private TextView mTvLightProject;
    private TextView mTvLightNum;
    private TextView mTvLightTime;
    /**
     * Passed to the selector so only one item can be picked per level.
     */
    private int mSelectCount = 1; //只能选一个
    /**
     * Stays null until a filter is applied; "Filter" may set it to the literal text "null" when
     * only the other end is given, and "Filter all" sets it to an empty string.
     */
    private String selectedStartTime;  //筛选选中的开始时间
    private String selectedEndTime;  //筛选选中的结束时间
    private SelectorDialog selectorDialog;
    /**
     * Raw lists last delivered by the selector; their contents are copied into mProjectNames and
     * mProjectIds.
     */
    private List mSelectedName;
    private List mSelectedId;

    private View parentView;
    private Context context;

    /**
     * 树形结构的数据
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    /**
     * Top-level project tree; empty until the presenter delivers it through setCommonProjects.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<ProjectTreeMultiInfo>();

    /**
     * Names of the selected path, top level first; the last one is shown in the project bar.
     */
    List<String> mProjectNames = new ArrayList<String>();

    /**
     * Ids matching mProjectNames position for position; the last one becomes the project filter.
     */
    List<String> mProjectIds = new ArrayList<String>();

    /**
     * Created once and reused for both the start and the end date.
     */
    private DateDialogFragment mDialog;
    /**
     * Decides which field the picked date goes to; any value other than "start" routes it to the
     * end date.
     */
    private String mTimeType = "";   //时间选择方式start：选择开始时间   end：选择结束时间

    /**
     * Returning true enables the base activity's loading indicator, which initDatas shows and
     * hideLoading clears.
     */
    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected IScheduleContract.RealScheduleMessagePresenter createPresenter() {
        return new RealScheduleMessagePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_real_schedule_message);
    }

    @Override
    public void setListener() {
    }

    @Override
    protected void initView() {
        // Views are looked up here and wired to this activity's onClick, which dispatches on the
        // view id.
        TextView title = (TextView) findViewById(R.id.tv_title);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        mllProject = (LinearLayout) findViewById(R.id.ll_select_project);
        tvProject = (TextView) findViewById(R.id.tv_light_project);
        mllProject.setOnClickListener(this);

        mSelectProject = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectTime = (LinearLayout) findViewById(R.id.ll_select_time);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mRangeTime = (LinearLayout) findViewById(R.id.ll_range_time);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mBtnFilter = (Button) findViewById(R.id.btn_filter);
        mTvLightProject = (TextView) findViewById(R.id.tv_light_project);
        mTvLightNum = (TextView) findViewById(R.id.tv_light_number);
        mTvLightTime = (TextView) findViewById(R.id.tvType);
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

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        wdatas = new ArrayList<WorkRemindInfo>();
        Intent intent = getIntent();
        noticeType = intent.getIntExtra("noticeType", 0);
        // Maps the type code to the screen title and the empty-list message; a value outside 0 to
        // 6 leaves both as the layout defines them.
        if (noticeType == 0) {  //0 计划审核
            title.setText("计划审核消息");
            tvNoData.setText("暂无计划审核消息");
        } else if (noticeType == 1) {  //1 延误事项
            title.setText("延误事项消息");
            tvNoData.setText("暂无延误事项消息");
        } else if (noticeType == 2) {  //2 任务开始
            title.setText("任务开始消息");
            tvNoData.setText("暂无任务开始消息");
        } else if (noticeType == 3) {  //3 任务完成
            title.setText("任务完成消息");
            tvNoData.setText("暂无任务完成消息");
        } else if (noticeType == 4) {  //4 周报
            title.setText("周报消息");
            tvNoData.setText("暂无周报消息");
        } else if (noticeType == 5) {  //5 月报
            title.setText("月报消息");
            tvNoData.setText("暂无月报消息");
        } else if (noticeType == 6) {  //6 里程碑
            title.setText("里程碑消息");
            tvNoData.setText("暂无里程碑消息");
        }
        // Must run after wdatas is created, since the adapter is built on that list.
        initBGARefreshLayout();
    }

    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        initDatas();
    }


    /**
     * Each call builds a new request, so it always reflects the filter fields as they are now:
     * project id, both dates and the type. The type is read again from the launching intent with
     * the same default of 0 and sent as text, e.g. a notice type of 2 is sent as "2".
     */
    private void initDatas() {
        initLoading("加载中...");
        int type = getIntent().getIntExtra("noticeType", 0);
        requestEntity = new ScheduleRequestEntity();
        requestEntity.setProjectId(mProjectId);
        requestEntity.seteTime(selectedEndTime);
        requestEntity.setsTime(selectedStartTime);
        requestEntity.setType(type + "");
        getPresenter().getRealScheduleMessageList(requestEntity, currentPage);
    }

    private void initBGARefreshLayout() {
        // This activity receives the pull-to-refresh and load-more callbacks.
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        urgentAdapter = new UrgentNoticeAdapter(this, wdatas, 11);
        mRecyclerView.setAdapter(urgentAdapter);
        // A tap opens the detail screen for that row, passing the notice type and the id of the
        // row at the tapped position in wdatas.
        urgentAdapter.setOnItemClickListener(new UrgentNoticeAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(UrgentNoticeAdapter.MyViewHolder holder, int position) {
                Intent intent = new Intent(RealScheduleMessageActivity.this, RealScheduleMessageDetail.class);
                intent.putExtra("noticeType", noticeType);
                intent.putExtra("id", wdatas.get(position).getId());
                startActivity(intent);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    /**
     * Installs the custom refresh header/footer view; both flags are passed in the order
     * loading-more first, refreshing second.
     */
    private void settingRefreshingAndLoading(boolean isLoadingMore, boolean isRefreshing) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isLoadingMore, isRefreshing);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 在这里加载新数据
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000);
        }
        return true;
    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> data) {
        if (data != null && data.size() > 0) {
            this.mProjectTreeInfoList = data;
            if (selectorDialog != null) {
                this.selectorDialog.setInitSelecList(getInitSelecList(), "");
            }
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }


    @Override
    public void clearData() {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void setRealScheduleMessageList(NoticeListEntity data) {
        hideLoading();
        mRefreshLayout.endRefreshing();
        mRefreshLayout.endLoadingMore();
        if (data != null) {
            this.totalPage = data.getTotalPage();
            // A total page count of zero means no results, so the empty view replaces the list
            // regardless of the current page.
            if (totalPage > 0) {
                if (data.getResults() != null && data.getResults().size() != 0) {
                    if (null != mRecyclerView && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows while later pages append to them, e.g. page 2 with
                    // 10 rows after a page of 10 leaves 20 rows.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(data.getResults());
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
        } else {
            // A null response leaves loaded rows in place on later pages; the empty view is shown
            // only when the first page was requested.
            if (currentPage == 1) {
                mRecyclerView.setVisibility(View.GONE);
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage--;
            }
        }
    }

    @Override
    public void setRealScheduleMessageDetail(WorkRemindInfo data) {

    }


    //时间选择框
    private synchronized void timePopupwindow() {
        if (mDialog != null && mDialog.isAdded()) {
            return;
        } else if (mDialog == null) {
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

    //点击时间 获取日期
    private void getDate(String time) {
        if (StringUtils.equals(mTimeType, "start")) {
            mTvStartTime.setText(time);
            selectedStartTime = time;
        } else {
            mTvEndTime.setText(time);
            selectedEndTime = time;
        }
    }

    /**
     * Collapses the time range bar, drops the keyboard and recolours the time label to match
     * whether any date is set.
     */
    private void projectSelected() {
        mSearchNum.setSelected(false);
        mSelectTime.setSelected(false);
        mRangeTime.setVisibility(View.GONE);
        hideSoftInput();
        initTvTime();
    }

    //搜索栏是否展开
    private void searchSelected() {
        if (mSearchNum.isSelected()) {
            hideSoftInput();
        } else {
            mSelectTime.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            mSearchNum.setSelected(true);
            initTvTime();
        }
    }

    //时间筛选栏是否展开
    private void timeSelected() {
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

    //初始化选中的时间
    private void initTvTime() {
        String start = mTvStartTime.getText().toString();
        String end = mTvEndTime.getText().toString();
        if (StringUtils.isEmpty(start) && StringUtils.isEmpty(end)) {
            mTvLightTime.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        } else {
            mTvLightTime.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        }

    }

    //隐藏软键盘
    public void hideSoftInput() {
        // Uses the focused view's window token; with no focused view there is nothing to hide and
        // the call is skipped.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when a is strictly after b on the "yyyy-MM-dd" scale, so equal days pass.
     * If either text fails to parse, the exception is printed and false is returned, so the caller
     * treats the range as valid.
     */
    private boolean judgeTime(String a, String b) {
        boolean flag = false;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = formatter.parse(a);
            Date d2 = formatter.parse(b);
            flag = d1.after(d2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }

    //初始化按钮的状态
    private void initIvDelete(String msg) {
        if (!StringUtils.isEmpty(msg)) {
            mIvSearchDelete.setVisibility(View.VISIBLE);
        } else {
            mIvSearchDelete.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; ids not listed here fall to the default and do nothing.
        switch (v.getId()) {
            case R.id.btn_filter:
                String startTime = mTvStartTime.getText().toString();
                String endTime = mTvEndTime.getText().toString();
                // Both dates blank means nothing to filter, so the tap is ignored and no request
                // is made.
                if (StringUtils.isEmpty(startTime + endTime)) {
                    return;
                }
                // A start date later than the end date is refused with a toast, e.g. a start one
                // day after the end never reaches the request.
                if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                    if (judgeTime(startTime, endTime)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }
                // A missing end of the range is sent as the text "null", so giving only a start
                // date still applies a one-sided filter.
                if (StringUtils.isEmpty(startTime)) {
                    startTime = "null";
                }
                if (StringUtils.isEmpty(endTime)) {
                    endTime = "null";
                }
                selectedStartTime = startTime;
                selectedEndTime = endTime;

                currentPage = 1;
                initDatas();
                break;
            case R.id.ll_select_project:
                // A fresh dialog is built on each tap, seeded with the current selection so it
                // opens on the chosen path. The "snl" type set here is the value finish checks
                // before copying the selection.
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(this.mProjectNames);
                selectorDialog.setSingleSelectId(this.mProjectIds);
                selectorDialog.setSelectCount(this.mSelectCount);
                selectorDialog.setmType("snl");
                // With no tree loaded yet the dialog opens empty and setCommonProjects fills it
                // once the presenter answers.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getCommonProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_select_time:
                timeSelected();
                break;
            case R.id.tv_start_time:
                mTimeType = "start";
                timePopupwindow();
                break;
            case R.id.tv_end_time:
                mTimeType = "end";
                timePopupwindow();
                break;
            // Clears both dates on screen and in the filter fields, then reloads page 1 with no
            // date limits.
            case R.id.btn_filter_all:
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                selectedStartTime = "";
                selectedEndTime = "";
                currentPage = 1;
                initDatas();
                break;
            default:
                break;
        }
    }

    /**
     * 显示选中的项目并刷新数据
     */
    private void showSeletorView() {
        // Works on copies of the selected names and ids, taken only when both lists are non-empty.
        List<String> locations = new ArrayList<String>();
        List<String> locatId = new ArrayList<String>();
        if (!(mProjectNames.size() == 0) && !(mProjectIds.size() == 0)) {
            locations.addAll(mProjectNames);
            locatId.addAll(mProjectIds);
        }
        String location = "";
        // Joins the path for the log, e.g. names A and B give "A > B > ", and the substring strips
        // the trailing three characters to log "A > B".
        for (int i = 0; i < locations.size(); i++) {
            location += locations.get(i) + " > ";
        }
        TLog.log("location -->" + location.substring(0, location.length() - 3));
        // The last selected name is shown and the matching last id becomes the project filter; the
        // request then restarts at page 1 with the current dates.
        tvProject.setText(locations.get(locations.size() - 1));
        tvProject.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color));
        mProjectId = locatId.get(locatId.size() - 1);
        currentPage = 1;
        initDatas();
    }

    /**
     * Turns each non-null top-level node into a selector item, using the period name when the
     * node's name is null or empty; a null id is left unset on the item.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> infos = new ArrayList<SelectInfo>();
        for (int i = 0; i < mProjectTreeInfoList.size(); ++i) {
            if (mProjectTreeInfoList.get(i) == null) {
                continue;
            }
            ProjectTreeMultiInfo territoryInfo = mProjectTreeInfoList.get(i);
            SelectInfo info = new SelectInfo();
            if (territoryInfo.getId() != null) {
                info.setId(territoryInfo.getId());
            }
            if (territoryInfo.getName()!= null && territoryInfo.getName().length() > 0) {
                info.setName(territoryInfo.getName());
            } else {
                info.setName(territoryInfo.getPeriodName());
            }
            infos.add(info);
        }
        return infos;
    }

    @Override
    public void finish(List mSelectedName, List mSelectedId, String param) {
        this.mSelectedName = mSelectedName;
        this.mSelectedId = mSelectedId;
        selectorDialog = null;
        ACache mACache = ACache.get(RealScheduleMessageActivity.this);
        ArrayList<String> arrayLeader = new ArrayList<String>();
        ArrayList<String> arrayId = new ArrayList<String>();
        if ("snl".compareTo(param) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(this.mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(this.mSelectedId);
        }
        showSeletorView();
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int index, int itemNumber, String name) {
        return getNextSelectList(index, name);
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int selectIndex, String name) {
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (selectIndex == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); ++i) {
                ProjectTreeMultiInfo territoryInfo = mProjectTreeInfoList.get(i);
                if (territoryInfo == null) {
                    continue;
                }
                String curName = "";
                if (StringUtils.isEmpty(territoryInfo.getName())) {
                    curName = territoryInfo.getPeriodName();
                } else {
                    curName = territoryInfo.getName();
                }
                // Matching is by displayed name, the name or else the period name, so among nodes
                // sharing a name the first one in the list is used.
                if (territoryInfo == null || !StringUtils.equals(name, curName)) {
                    continue;
                }
                if (mProjectTreeInfoMap == null) {
                    mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                }
                List<ProjectTreeMultiInfo> list = territoryInfo.getList();
                if (list != null) {
                    mProjectTreeInfoMap.put("" + selectIndex, list);
                }
                // A matching node with no child list yields an empty list, not null, and nothing
                // new is cached for this level.
                ArrayList<SelectInfo> infos = new ArrayList<SelectInfo>();
                if (list != null) {
                    for (int j = 0; j < list.size(); ++j) {
                        ProjectTreeMultiInfo perInfo = list.get(j);
                        if (perInfo == null) {
                            continue;
                        }
                        SelectInfo info = new SelectInfo();
                        if (perInfo.getName() != null && perInfo.getName().length() > 0) {
                            info.setName(perInfo.getName());
                        } else {
                            info.setName(perInfo.getPeriodName());
                        }
                        info.setId(perInfo.getId());
                        infos.add(info);
                    }
                }
                return infos;
            }
        } else if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get("" + (selectIndex - 1)) != null) {
            for (int i = 0; i < mProjectTreeInfoMap.get("" + (selectIndex - 1)).size(); ++i) {
                ProjectTreeMultiInfo territoryInfo = mProjectTreeInfoMap.get("" + (selectIndex - 1)).get(i);
                if (territoryInfo == null) {
                    continue;
                }
                String curName = "";
                if (StringUtils.isEmpty(territoryInfo.getName())) {
                    curName = territoryInfo.getPeriodName();
                } else {
                    curName = territoryInfo.getName();
                }
                if (territoryInfo == null || !StringUtils.equals(name, curName)) {
                    continue;
                }
                if (mProjectTreeInfoMap == null) {
                    mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                }
                List<ProjectTreeMultiInfo> list = territoryInfo.getList();
                if (list != null) {
                    mProjectTreeInfoMap.put("" + selectIndex, list);
                }
                ArrayList<SelectInfo> infos = new ArrayList<SelectInfo>();
                if (list != null) {
                    for (int j = 0; j < list.size(); ++j) {
                        ProjectTreeMultiInfo perInfo = list.get(j);
                        if (perInfo == null) {
                            continue;
                        }
                        SelectInfo info = new SelectInfo();
                        if (perInfo.getName() != null && perInfo.getName().length() > 0) {
                            info.setName(perInfo.getName());
                        } else {
                            info.setName(perInfo.getPeriodName());
                        }
                        info.setId(perInfo.getId());
                        infos.add(info);
                    }
                }
                return infos;
            }
        }
        return null;
    }

    @Override
    public void finish(List mSelectedName, List mSelectedNameLocat, List mSelectedId, List mSelectedIdLocat, String param) {
    }
}
