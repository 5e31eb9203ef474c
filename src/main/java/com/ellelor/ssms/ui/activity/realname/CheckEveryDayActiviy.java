/*
 * Lists daily attendance records page by page, filtered by project, team, typed name and date.
 * Filter rows open pickers from CommonDialogHelper, and mHandler, registered with that helper,
 * receives the choices as messages 20 (project), 8008 (team) and 23 (time). Each of those stores
 * the choice, clears the list, resets currentPage to 1 and calls initWebData. initWebData sends
 * the stored filters and currentPage to the presenter, which answers through setAttendancePage,
 * where page 1 replaces the list and later pages append. Pull-to-refresh and load-more also route
 * through mHandler after a one-second delay (codes 3, 4, 5), so currentPage is shared state that
 * every path sets before fetching.
 */
package com.ellelor.ssms.ui.activity.realname;

import android.content.Context;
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

import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CheckEveryDayActiviy extends BasePresenterActivity<IRealnameContract.AttendancePresenter, IRealnameContract.AttendanceView>
        implements IRealnameContract.AttendanceView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private final static String TAG = CheckEveryDayActiviy.class.getSimpleName();

    /**
     * Despite their names, mSearchTeamLL is bound to ll_search_num and opens the team picker,
     * while mSearchNumLL is bound to ll_select_time and toggles the name search row
     * mSearchNumberLL.
     */
    private LinearLayout mProjectLL, mSelectProjectLL, mSearchTeamLL, mSearchNumLL, mSearchNumberLL;
    public TextView mTopTitleTV1, mTopTitleTv2, mTopTitleTv3, mTopTitleTv4, mTopTitleTv5;
    public LinearLayout mTopTitleTv4Layout, mTopTitleTv5Layout;
    private CommonMethond commonMethond;
    /**
     * mTeamName actually holds the name typed into the search box and is sent as empName.
     * mWorkTypeName is the current team label passed to the team picker, with the placeholder "班组"
     * turned into "".
     */
    private String mWorkTypeName, mTeamName;

    protected List<PersonInfo> mEntityList = new ArrayList<PersonInfo>();
    protected CheckEverDayAdapter everyDayAdapter;

    protected RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RelativeLayout mRlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private EditText mEditSearchNumber;
    private Button mBtnSearch, mBtnFilter, mBtnSearchAll, mBtnFilterAll;
    private ImageView mIvSearchDelete;
    /**
     * 1-based page that the next request asks for; setAttendancePage reads it to choose between
     * replacing the list (1) and appending (greater than 1).
     */
    private int currentPage = 1;
    /**
     * mProjectId stays null until message 20 sets it, and the team picker refuses to open without
     * it. mWorkTypeId comes from message 8008 and is reset to null when the project changes.
     * mStartTime is "" when "全部" is picked.
     */
    private String mProjectId, mWorkTypeId, mStartTime;

    /**
     * Taken from the last non-null response. It starts at 0, so a load-more before any response
     * takes the no-more branch, because 1 >= 0.
     */
    private int totalPage;
    private RealnameRequestEntity realnameRequestEntity;
    private TextView dateTV;
    /**
     * Raw last time selection, "全部" included, kept so the time picker reopens at it. mStartTime is
     * the value actually sent.
     */
    private String selTime;

    @Override
    protected IRealnameContract.AttendancePresenter createPresenter() {
        return new AttendancePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_realname_checkday);
    }

    @Override
    protected void initView() {

        // Registers mHandler under this tag so the helper's dialogs can post selections back as
        // the messages handled in mHandler.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        ((TextView)findViewById(R.id.tv_title)).setText("日考勤");
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        commonMethond = CommonMethond.getInstance();
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSearchTeamLL = (LinearLayout) findViewById(R.id.ll_search_num);
        mSearchNumLL = (LinearLayout) findViewById(R.id.ll_select_time);
        mSearchNumberLL = (LinearLayout) findViewById(R.id.ll_search_number);
        mEditSearchNumber = (EditText) findViewById(R.id.et_search_number);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mBtnFilter = (Button) findViewById(R.id.btn_filter);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_light_number);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_light_time);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_light_slot);
        mTopTitleTv5 = (TextView) findViewById(R.id.tv_light_slot2);
        mTopTitleTv4Layout = (LinearLayout) findViewById(R.id.ll_select_slot);
        mBtnSearchAll = (Button) findViewById(R.id.btn_search_all);
        // mBtnFilterAll is bound to btn_search, the same view as mBtnSearch; setListener attaches
        // the click listener through this field, and onClick handles it under R.id.btn_search.
        mBtnFilterAll = (Button) findViewById(R.id.btn_search);
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);
        // mSearchNumLL's selected state serves as the open/closed flag that showHideNameLL
        // toggles, so it must start false while the name row is hidden.
        mSelectProjectLL.setSelected(false);
        mSearchNumLL.setSelected(false);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");

        //设置标题
        setTopTitle();

        // Must run after the views above are bound, because it configures mRefreshLayout and
        // mRecyclerView.
        initBGRefreshLayout();

    }

    /**
     * Puts the placeholder labels on the filter headers. onClick compares the team label with "班组"
     * to tell that no team is chosen yet, so the two strings must stay identical.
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
    }

    /**
     * Toggles the name search row. Closing it also drops the keyboard, but the typed text stays in
     * the box.
     */
    private void showHideNameLL() {
        if (mSearchNumLL.isSelected()) {
            mSearchNumLL.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            hideSoftInput();
        } else {
            mSearchNumLL.setSelected(true);
            mSearchNumberLL.setVisibility(View.VISIBLE);
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can be null when no view has focus. Without the check, hiding the
        // keyboard would throw when nothing is focused.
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
    protected boolean hasLoading() {
        return true;
    }

    /**
     * Builds a fresh request from the current filter fields on every call, so callers must update
     * the fields and currentPage first and call this last. Filters not chosen yet go out as null
     * (project, team) or as whatever the field holds.
     */
    @Override
    protected void initWebData() {
        initLoading("加载中...");
        realnameRequestEntity = new RealnameRequestEntity();
        realnameRequestEntity.setProjectId(mProjectId);
        realnameRequestEntity.setWorkTypenameId(mWorkTypeId);
        realnameRequestEntity.setEmpName(mTeamName);
        realnameRequestEntity.setStartTime(mStartTime);
        getPresenter().getAttendancePage(realnameRequestEntity, currentPage);
    }

    /**
     * The adapter is given mEntityList itself, so the handler's clear() plus notifyDataSetChanged
     * empties the visible list immediately, before the new page arrives.
     */
    private void initBGRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);

        everyDayAdapter = new CheckEverDayAdapter(this, mEntityList, 1);
        mRecyclerView.setAdapter(everyDayAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    /**
     * 配置可刷新可加载
     */
    private void settingRefreshingAndLoading(boolean lastUpdatedTimeSign, boolean loadingMoreSign) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, lastUpdatedTimeSign, loadingMoreSign);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    /**
     * The actual reload runs one second later via message 3, which resets currentPage to 1 before
     * fetching.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);//延迟
    }

    /**
     * Example: with totalPage 3 and currentPage 3, the footer shows "没有更多数据啦" and message 5 closes
     * it after 1s without fetching. With currentPage 1, message 4 raises it to 2 and fetches. Both
     * branches return true, so the footer stays up until endLoadingMore runs.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);//延迟
            return true;
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000);//延迟
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_select_project:
                CommonDialogHelper.getInstance().showRealnameProjectTreeDialog(this, mTopTitleTV1, true, "common_project_type");
                break;
            case R.id.ll_search_num:
                // The team list is requested per project, so a team can't be picked before a
                // project is chosen.
                if (mProjectId == null || mProjectId.length() < 1) {
                    AppContext.showToast("请选择项目");
                    return;
                }
                mWorkTypeName = mTopTitleTv2.getText().toString();
                // Placeholder label means no team chosen, so an empty name goes to the picker.
                if ("班组".equals(mWorkTypeName)) {
                    mWorkTypeName = "";
                }
                CommonDialogHelper.getInstance().showAllTeamTypeByProjectDialog(this, mTopTitleTv2, "请选择班组", mProjectId, mWorkTypeId, mWorkTypeName, "common_project_team_type");
                break;
            case R.id.ll_select_time:
                showHideNameLL();
                break;
            // Clears the name filter and reloads page 1 while keeping the project, team and time
            // filters.
            case R.id.btn_search_all:
                hideSoftInput();
                mEditSearchNumber.setText("");
                mTeamName = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search:
                hideSoftInput();
                // Uses the typed text as-is. An empty box sends "", like search-all, except that
                // the box is not cleared.
                mTeamName = mEditSearchNumber.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            case R.id.iv_search_delete:
                mEditSearchNumber.setText("");
                mIvSearchDelete.setVisibility(View.GONE);
                break;
            case R.id.ll_select_slot:
                hideSoftInput();
                // Seeds the wheel picker with the previous choice, or with the current start time
                // on first use.
                String timerNow = commonMethond.initCurrentStartTime();
                Calendar customeTimer = null;
                if (!StringUtils.isEmpty(selTime)) {
                    customeTimer = commonMethond.initCustomeTimer(selTime);
                } else {
                    customeTimer = commonMethond.initCustomeTimer(timerNow);
                }
                CommonDialogHelper.getInstance().showWheelAllTimepicker(this, mTopTitleTv4, customeTimer);
                break;
            default:
                break;
        }
    }

    /**
     * Single dispatch point for picker results (20, 23, 8008) and the delayed refresh and paging
     * steps (3, 4, 5). It runs on the thread that created the activity.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Drops the team id and restores the "班组" label so that a team from the previous
                // project is not sent with the new project id.
                case 20://接收-选择项目--
                    mProjectId = (String) msg.obj;
                    mWorkTypeId = null;
                    mTopTitleTv2.setText("班组");
                    currentPage = 1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 23:
                    selTime = (String) msg.obj;
                    // "全部" means no date filter, so the request gets an empty start time while
                    // selTime keeps "全部" for the picker.
                    if ("全部".equals(selTime)) {
                        mStartTime = "";
                    } else {
                        mStartTime = selTime;
                    }
                    mTopTitleTv4.setTextColor(ContextCompat.getColor(CheckEveryDayActiviy.this, R.color.common_blue_color));
                    currentPage = 1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 8008://接收-展开班组--选择班组
                    mWorkTypeId = (String) msg.obj;
                    // The blue colour marks the team header as an active filter; the picker is
                    // given mTopTitleTv2 and may set its text.
                    mTopTitleTv2.setTextColor(getResources().getColor(R.color.common_blue_color));
                    currentPage = 1;
                    mEntityList.clear();
                    everyDayAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                // Advances the page before fetching. If the response is null, setAttendancePage
                // steps it back so the next load-more asks for the same page again.
                case 4:
                    currentPage += 1;
                    initWebData();
                    break;
                // Closes the load-more footer after the one-second delay when there are no more
                // pages.
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * This callback and the other empty AttendanceView methods do nothing here; setAttendancePage
     * is the only callback this screen fills in.
     */
    @Override
    public void setPersonWageDetail(PersonInfoRNEntity personInfoRNEntity) {

    }

    @Override
    public void setAttendanceByProjectIdList(List<AttenceEntity> attenceEntities) {
    }

    @Override
    public void setAttendanceHistory(PersonPageEntity personPageEntity) {
    }

    @Override
    public void setAttendanceProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfos) {
    }

    /**
     * Applies one page of results. Page 1 replaces the list and later pages append; zero pages or
     * empty results show the no-data panel on page 1 and only close the footer on later pages.
     */
    @Override
    public void setAttendancePage(PersonPageEntity personPageEntity) {
        hideLoading();
        if (personPageEntity != null) {
            // Stored before the emptiness checks so onBGARefreshLayoutBeginLoadingMore compares
            // against the latest count even when this page is empty.
            totalPage = personPageEntity.getTotalPage();
            if (totalPage > 0) {
                if (personPageEntity.getResults() != null && personPageEntity.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 clears stale rows first. For example, after a filter change on page
                    // 3, the new page 1 fully replaces what was shown.
                    if (currentPage == 1) {
                        mEntityList.clear();
                    }
                    mEntityList.addAll(personPageEntity.getResults());
                    // The adapter is handed the same list instance it was built with, now holding
                    // all pages loaded so far.
                    everyDayAdapter.setmDatas(mEntityList);
                    // Ends whichever indicator started this request: refresh for page 1, the
                    // load-more footer for later pages.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (currentPage == 1) {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            } else if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
            } else {
                mRefreshLayout.endLoadingMore();
            }
        } else {
            // A null response on page 1 shows the no-data panel.
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                // Undoes the increment from message 4 so that the failed page is retried on the
                // next load-more rather than skipped.
                currentPage -= 1;
                mRefreshLayout.endLoadingMore();
            }
        }

    }

    @Override
    public void setAttendanceSettingPage(AttencePageEntity attencePageEntity) {

    }

    @Override
    public void setWageDetail(WageInfoEntity personInfoRNEntity) {

    }

    @Override
    public void setWagePage(WagePageEntity personPageEntity) {

    }

    @Override
    public void setBindDevicesAndPersonCode(String result) {
    }

    @Override
    public void setDelDevicesAndPersonCode(String result) {
    }

}
