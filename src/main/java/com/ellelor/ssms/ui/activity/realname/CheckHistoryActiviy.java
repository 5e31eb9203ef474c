/*
 * Shows a paged, pull-to-refresh list of attendance history records and lets the user narrow it by
 * project, team, typed name and a date range. Applying a filter stores its value in a field,
 * resets currentPage to 1 and calls initWebData, which packs all current filters into a new
 * RealnameRequestEntity and asks the presenter for that page. setAttendanceHistory then replaces
 * or appends to mEntityList, the list the adapter also holds, and switches between the list and
 * the no-data view. Refresh and load-more gestures, plus selections that arrive on mHandler after
 * it is registered with CommonDialogHelper, all reach the fetch through mHandler messages.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.AttenceEntity;
import com.ellelor.ssms.model.realname.bean.AttencePageEntity;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfoRNEntity;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.WageInfoEntity;
import com.ellelor.ssms.model.realname.bean.WagePageEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.realname.AttendancePresenterImpl;
import com.ellelor.ssms.ui.adapter.realname.CheckEverDayAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Description: 考勤记录
 */
public class CheckHistoryActiviy extends BasePresenterActivity<IRealnameContract.AttendancePresenter, IRealnameContract.AttendanceView> implements IRealnameContract.AttendanceView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private LinearLayout mSearchNumberLL;
    private Button mBtnSearch,mBtnFilter;
    private EditText mEditSearchNumber;
    public TextView mTopTitleTV1,mTopTitleTv2,mTopTitleTv3,mTopTitleTv4,mTopTitleTv5;

    private LinearLayout mProjectLL,mSearchTeamLL, mSelectProjectLL, mSearchNumLL, mSelectDateLL;
    public LinearLayout mTopTitleTv4Layout,mTopTitleTv5Layout;
    private ImageView mIvSearchDelete;
    private Button mBtnSearchAll,mBtnFilterAll;
    private BGARefreshLayout mRefreshLayout;
    protected RecyclerView mRecyclerView;
    protected CheckEverDayAdapter everyDayAdapter;
    /**
     * Single list instance shared with everyDayAdapter. Page 1 results replace its contents and
     * later pages are appended, so it is cleared in place rather than reassigned.
     */
    protected List<PersonInfo> mEntityList = new ArrayList<>();
    /**
     * 1-based page requested by the next initWebData call. Load-more increments it before
     * fetching, and a null response for a later page steps it back.
     */
    private int currentPage = 1;
    private RealnameRequestEntity realnameRequestEntity;
    private String selTime;
    private TextView dateTV;
    /**
     * Current filter values sent with every request. mTeamName holds the text typed into the name
     * search box and is sent as the employee name. The reset buttons store empty strings here.
     */
    private String mProjectId, mTeamName,mWorkTypeId,mWorkTypeName, mStartTime, mEndTime;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private CommonMethond commonMethond;

    private TextView tvStartTime,tvEndTime;
    private Button btnSearchTime,btnSearchAllTime;

    /**
     * Kept in a field so the refresh and load-more callbacks can change its footer text and icon.
     */
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;

    /**
     * Handles both dialog selections and the delayed refresh and load-more work on the thread that
     * created the activity. Message 20 carries a project id; it also clears the team id and
     * restores the team label, because the team picker is scoped by mProjectId. Message 8008
     * carries a team id and tints the team label blue. Message 3 restarts at page 1, 4 advances
     * one page, and 5 only closes the load-more footer.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    mProjectId = (String) msg.obj;
                    mWorkTypeId = null;
                    mTopTitleTv2.setText("班组");
                    // Clearing and notifying before the fetch empties the screen at once, instead
                    // of showing the previous project's rows until the new page arrives.
                    currentPage=1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 8008:
                    mWorkTypeId = (String) msg.obj;
                    mTopTitleTv2.setTextColor(getResources().getColor(R.color.common_blue_color));
                    currentPage=1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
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
    /**
     * Page count from the last non-null response. Load-more stops asking for pages once
     * currentPage reaches it.
     */
    private int totalPage;

    @Override
    protected IRealnameContract.AttendancePresenter createPresenter() {
        return new AttendancePresenterImpl();
    }

    /**
     * Branches on whether data is null, on totalPage and on whether the results are empty. In each
     * branch it closes the matching indicator: endRefreshing for page 1 and endLoadingMore for
     * later pages. Example: with totalPage 4 and currentPage 2 holding 10 results, those 10 rows
     * are appended after page 1's rows and the load-more footer closes.
     */
    @Override
    public void setAttendanceHistory(PersonPageEntity data) {
        hideLoading();
        if (data != null) {
            totalPage = data.getTotalPage();
            if (totalPage > 0) {
                if (data.getResults() != null && data.getResults().size() != 0) {
                    if (null != mRecyclerView && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }

                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list, so a refresh or new filter never stacks on old
                    // rows; later pages append.
                    if (currentPage == 1) {
                        mEntityList.clear();
                    }
                    mEntityList.addAll(data.getResults());
                    everyDayAdapter.setmDatas(mEntityList);
                    if(currentPage == 1)
                        mRefreshLayout.endRefreshing();
                    else
                        mRefreshLayout.endLoadingMore();
                } else if (currentPage == 1) {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            }
            // 无数据的处理
            else if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
            } else {
                mRefreshLayout.endLoadingMore();
            }
        } else {
            // A null response on a later page steps currentPage back, so the next load-more asks
            // for the same page again. On page 1 only the no-data view is shown.
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * The remaining contract callbacks are left empty here; this screen only consumes the
     * attendance history.
     */
    @Override
    public void setAttendanceSettingPage(AttencePageEntity data) {

    }

    @Override
    public void setAttendanceByProjectIdList(List<AttenceEntity> data) {

    }

    @Override
    public void setAttendanceProjects(List<ProjectTreeMultiInfo> data) {

    }

    @Override
    public void setBindDevicesAndPersonCode(String data) {

    }

    @Override
    public void setDelDevicesAndPersonCode(String data) {

    }

    @Override
    public void setPersonWageDetail(PersonInfoRNEntity data) {

    }

    @Override
    public void setWagePage(WagePageEntity data) {

    }

    @Override
    public void setWageDetail(WageInfoEntity data) {

    }

    @Override
    public void setAttendancePage(PersonPageEntity data) {

    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_realname_checkhistory);
    }

    @Override
    protected void initView() {
        // Registers mHandler with CommonDialogHelper under this tag, giving the helper's dialogs a
        // handler to deliver selections to.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        ((TextView) findViewById(R.id.tv_title)).setText("考勤记录");
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        commonMethond= CommonMethond.getInstance();

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        // The first request goes out with empty start and end times; only the date filter button
        // fills them.
        mEndTime = "";
        mStartTime = "";
        mProjectLL = (LinearLayout) this.findViewById(R.id.ll_select_project);
        mSelectProjectLL = (LinearLayout) this.findViewById(R.id.ll_select_project);
        mSearchTeamLL = (LinearLayout) this.findViewById(R.id.ll_search_num);
        // mSearchNumLL holds the time header and mSearchTeamLL the team header. onClick dispatches
        // by view id, not by field.
        mSearchNumLL = (LinearLayout) this.findViewById(R.id.ll_select_time);
        mSearchNumberLL = (LinearLayout) this.findViewById(R.id.ll_search_number);
        mEditSearchNumber = (EditText) this.findViewById(R.id.et_search_number);
        mBtnSearch = (Button) this.findViewById(R.id.btn_search);
        mBtnFilter= (Button) this.findViewById(R.id.btn_filter);
        mTopTitleTV1 = (TextView) this.findViewById(R.id.tv_light_project);
        mTopTitleTv2 = (TextView) this.findViewById(R.id.tv_light_number);
        mTopTitleTv3 = (TextView) this.findViewById(R.id.tv_light_time);
        mTopTitleTv4 = (TextView) this.findViewById(R.id.tv_light_slot);
        mTopTitleTv5 = (TextView) this.findViewById(R.id.tv_light_slot2);
        mTopTitleTv4Layout = (LinearLayout)this.findViewById(R.id.ll_select_slot);
        mSelectDateLL = (LinearLayout) this.findViewById(R.id.ll_range_time);
        tvStartTime= (TextView) findViewById(R.id.tv_start_time);
        tvEndTime= (TextView) findViewById(R.id.tv_end_time);
        // btnSearchTime is bound to the date filter button and mBtnFilterAll to the name search
        // button; onClick routes on the view id.
        btnSearchTime= (Button) findViewById(R.id.btn_filter);
        btnSearchAllTime= (Button) findViewById(R.id.btn_filter_all);
        mBtnSearchAll = (Button) this.findViewById(R.id.btn_search_all);
        mBtnFilterAll = (Button) this.findViewById(R.id.btn_search);
        mIvSearchDelete = (ImageView) this.findViewById(R.id.iv_search_delete);
        // The selected flag of mSearchNumLL is later used as the open/closed state of the
        // drop-down panels, so both headers start unselected.
        mSelectProjectLL.setSelected(false);
        mSearchNumLL.setSelected(false);

        mRecyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) this.findViewById(R.id.rl_no_data);
        tvNoData = (TextView) this.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) this.findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");
        setTopTitle();
        // Sets up the list and triggers the first load. It runs last, after every view it touches
        // has been looked up.
        initBGRefreshLayout();

    }

    /**
     * onClick treats a team label that still reads 班组 as no team chosen, and mHandler's case 20
     * writes the same text back.
     */
    public void setTopTitle() {
        mTopTitleTV1.setText("项目名称");
        mTopTitleTv2.setText("班组");
        mTopTitleTv3.setText("姓名");
        mTopTitleTv4.setText("时间");
        mEditSearchNumber.setHint("输入姓名");
    }

    @Override
    public void setListener() {

        mProjectLL.setOnClickListener(this);
        mSearchTeamLL.setOnClickListener(this);
        mSelectProjectLL.setOnClickListener(this);
        mSearchNumLL.setOnClickListener(this);
        mBtnSearchAll.setOnClickListener(this);
        mBtnFilterAll.setOnClickListener(this);
        mIvSearchDelete.setOnClickListener(this);
        mTopTitleTv4Layout.setOnClickListener(this);
        btnSearchTime.setOnClickListener(this);
        btnSearchAllTime.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
    }

    //点击名字下拉的布局
    private void showHideNameLL() {
        // The selected state of mSearchNumLL is the single open flag shared with showHideTimeLL.
        if (mSearchNumLL.isSelected()) {
            mSearchNumLL.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            hideSoftInput();
        } else {
            mSearchNumLL.setSelected(true);
            mSearchNumberLL.setVisibility(View.VISIBLE);
        }
    }
    //点击时间的下拉布局
    private void showHideTimeLL() {
        // Opening the date panel also hides the name panel, so only one drop-down shows at a time.
        // Closing hides both panels and dismisses the keyboard.
        if (mSearchNumLL.isSelected()) {
            mSearchNumLL.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            mSelectDateLL.setVisibility(View.GONE);
            hideSoftInput();
        } else {
            mSearchNumLL.setSelected(true);
            mSelectDateLL.setVisibility(View.VISIBLE);
            mSearchNumberLL.setVisibility(View.GONE);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard only when a view has focus and is attached to a window, since
        // hideSoftInputFromWindow needs that window token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected void initWebData() {
        initLoading("加载中...");
        // A new request object is built on every call from the current filter fields, so any field
        // changed just before the call is picked up. The page number travels separately as
        // currentPage, which setAttendanceHistory also reads to decide between replacing and
        // appending.
        realnameRequestEntity = new RealnameRequestEntity();
        realnameRequestEntity.setProjectId(mProjectId);
        realnameRequestEntity.setWorkTypenameId(mWorkTypeId);
        realnameRequestEntity.setEmpName(mTeamName);
        realnameRequestEntity.setStartTime(mStartTime);
        realnameRequestEntity.setEndTime(mEndTime);
        getPresenter().getAttendanceHistory(realnameRequestEntity, currentPage);
    }

    private void initBGRefreshLayout() {
        //设置ＢＧＡ　的监听
        mRefreshLayout.setDelegate(this);
        //是否可以刷新或加载更多
        settingRefreshingAndLoading(true, true);

        //初始化适配器，以及RecyclerView
        everyDayAdapter = new CheckEverDayAdapter(this, mEntityList, 2);

        // The adapter was built around mEntityList itself, the same list setAttendanceHistory
        // fills.
        mRecyclerView.setAdapter(everyDayAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,2,getResources().getColor(R.color.bg_no_data)));

        //加载数据
        refreshWebData();
    }

    //设置刷新与加载
    private void settingRefreshingAndLoading(boolean refreshEnabled, boolean loadMoreEnabled) {
        // The holder is kept in a field because the refresh and load-more callbacks change its
        // text and icon.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, refreshEnabled, loadMoreEnabled);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets the footer text and icon, which a previous load-more may have switched to the
        // no-more state. Then message 3 restarts from page 1 after a one-second delay.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Once currentPage has reached totalPage, the footer shows the no-more text and message 5
        // closes it a second later; otherwise message 4 advances one page. Example: with totalPage
        // 3, pages 1 and 2 lead to a fetch, and at page 3 only the footer closes. Returning true
        // in both cases keeps the footer in its loading state until endLoadingMore is called.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            //如果没有更多的话，停止一秒再关闭
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Name search stores the typed text in mTeamName, which initWebData sends as the
            // employee name, and the list restarts at page 1.
            case R.id.btn_search:
                hideSoftInput();
                mTeamName = mEditSearchNumber.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_filter:
                // If both texts are empty, nothing was picked and no request is sent.
                String startTime = tvStartTime.getText().toString();
                String endTime = tvEndTime.getText().toString();
                if(StringUtils.isEmpty(startTime + endTime))
                {
                    return;
                }
                // judgeTime runs only when both texts are non-empty. A text it cannot parse, such
                // as a placeholder, makes it return false, so this check passes.
                if(!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime) && judgeTime(startTime,endTime)){
                    AppContext.showToast("开始时间不能在结束时间之后");
                    return;
                }
                // A text still showing a placeholder contains 时间 and clears that bound. A picked
                // day becomes a whole-day span, start at 00:00 and end at 23:59, so a range of one
                // day covers that entire day.
                if(null != startTime && startTime.length() > 0 && !startTime.contains("时间"))
                    mStartTime = startTime + " 00:00";
                else
                    mStartTime = "";
                TLog.log("endTime2 -->"+endTime);
                if(null != endTime && endTime.length() > 0 && !endTime.contains("时间"))
                    mEndTime = endTime + " 23:59";
                else
                    mEndTime = "";
                currentPage = 1;
                initWebData();
                break;
            // Clears only the name filter; project, team and dates stay as they are.
            case R.id.btn_search_all:
                hideSoftInput();
                mEditSearchNumber.setText("");
                mTeamName = "";
                currentPage = 1;
                initWebData();
                break;
            // Clears the date range and restores the placeholder texts, so a later date filter
            // click treats both ends as unset.
            case R.id.btn_filter_all:
                hideSoftInput();
                mStartTime = "";
                mEndTime = "";
                tvStartTime.setText("开始时间");
                tvEndTime.setText("结束时间");
                currentPage = 1;
                initWebData();
                break;
            // Only empties the search box; mTeamName keeps its value until the next search.
            case R.id.iv_search_delete:
                mEditSearchNumber.setText("");
                mIvSearchDelete.setVisibility(View.GONE);
                break;
            // ll_select_slot toggles the date panel and ll_select_time toggles the name panel.
            case R.id.ll_select_slot:
                hideSoftInput();
                showHideTimeLL();
                break;
            case R.id.ll_select_time:
                showHideNameLL();
                break;
            // The team picker needs a project, so it refuses to open without mProjectId. A label
            // still reading 班组 is passed on as an empty current name.
            case R.id.ll_search_num:
                if (mProjectId == null || mProjectId.length() < 1) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                mWorkTypeName = mTopTitleTv2.getText().toString();
                if("班组".equals(mWorkTypeName))
                    mWorkTypeName = "";
                CommonDialogHelper.getInstance().showAllTeamTypeByProjectDialog(this,mTopTitleTv2, "请选择班组", mProjectId,mWorkTypeId,mWorkTypeName,
                        "common_project_team_type");
                break;
            case R.id.ll_select_project:
                CommonDialogHelper.getInstance().showRealnameProjectTreeDialog(this, mTopTitleTV1,true, "common_project_type");
                break;

            // Both date pickers start from the same initial day taken from commonMethond. The
            // tapped TextView is handed to the picker, and the date filter button later reads its
            // text.
            case R.id.tv_start_time:
                String initStartDate = commonMethond.initCurrentStartTime();
                Calendar startTimerLast = commonMethond.initCustomeTimer(initStartDate);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this,tvStartTime, startTimerLast);
                break;
            case R.id.tv_end_time:
                String initEndDate = commonMethond.initCurrentStartTime();
                Calendar endTimerLast = commonMethond.initCustomeTimer(initEndDate);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, tvEndTime, endTimerLast);
                break;
            default:
                break;
        }
    }

    /**
     * 判断日期大小
     *
     * @param startTime
     * @param endTime
     * @return
     */
    private boolean judgeTime(String startTime,String endTime) {
        // Returns true only when the start day is strictly after the end day, so equal days pass.
        // If either string fails to parse as yyyy-MM-dd, the exception is caught and false is
        // returned.
        boolean is = false;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            if (sdf.parse(startTime).after(sdf.parse(endTime))) {
                is = true;
            } else {
                is = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return is;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }
}
