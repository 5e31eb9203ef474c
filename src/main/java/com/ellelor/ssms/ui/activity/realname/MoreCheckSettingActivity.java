/*
 * Shows a paged list of attendance setting records loaded through the presenter, with
 * pull-to-refresh, load-more, filters by project, person name and machine name, and deletion of a
 * record from its swipe menu. Every load goes through initWebData, which sends the current filter
 * fields and currentPage to the presenter; the reply comes back in setAttendanceSettingPage, which
 * replaces or extends the shared list the adapter draws. The refresh delegate callbacks, the
 * filter buttons and the project dialog reach initWebData through the Handler messages or
 * directly. currentPage decides whether a reply is treated as a first page or an appended one, so
 * it must be set before each load starts.
 */
package com.ellelor.ssms.ui.activity.realname;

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
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.realname.bean.AttenceEntity;
import com.ellelor.ssms.model.realname.bean.AttencePageEntity;
import com.ellelor.ssms.model.realname.bean.PersonInfoRNEntity;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.WageInfoEntity;
import com.ellelor.ssms.model.realname.bean.WagePageEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.realname.AttendancePresenterImpl;
import com.ellelor.ssms.ui.adapter.realname.MoreCheckSettingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts both as the view the attendance presenter calls back into and as the refresh-layout
 * delegate and click listener for its own widgets.
 */
public class MoreCheckSettingActivity extends BasePresenterActivity<IRealnameContract.AttendancePresenter, IRealnameContract.AttendanceView> implements IRealnameContract.AttendanceView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    private static final String TAG = "MoreCheckSettingActivity";
    protected RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * One-based page sent with every request; searches, refresh, resume and a successful delete
     * reset it to 1, load-more increments it, and a null load-more reply decrements it again.
     */
    private int currentPage = 1;
    private LinearLayout mProjectLL;
    private LinearLayout mSearchNumLL;
    private LinearLayout mSearchNumberLL;
    /**
     * The same list instance is handed to the adapter; page 1 replaces its contents, later pages
     * append, and the swipe menu indexes into it by position.
     */
    private List<AttenceEntity> attenceEntities = new ArrayList<>();
    private RealnameRequestEntity realnameRequestEntity;
    private TextView tvNoData;
    private ImageView ivNoData;
    private RelativeLayout mRlNoData;
    private TextView tvAddBtn;
    private String projectId;
    /**
     * Taken from the last reply; it stays 0 until one arrives, so a load-more before then sees 1
     * >= 0 and is treated as having no more data.
     */
    private int totalPage;
    private MoreCheckSettingAdapter moreCheckSettingAdapter;
    /**
     * The name filters stay null until a search or clear button assigns them, so early requests
     * carry null for both.
     */
    private String empName;
    private String deviceName;

    public TextView mTopTitleTV1;
    public TextView mTopTitleTv2;
    public TextView mTopTitleTv3;
    public TextView mTopTitleTv4;
    public LinearLayout mTopTitleTv4Layout;
    private Button mBtnSearch;
    private Button mBtnFilter;
    private Button mBtnSearchAll;
    private Button mBtnFilterAll;
    private Button btnSearchPlanName;
    private Button btnSearchAllPlanName;
    private LinearLayout mSelectProjectLL;
    private LinearLayout mSearchTeamLL;
    private EditText mEditSearchNumber;
    private EditText etSearchPlanName;
    private LinearLayout llSearchPlanName;
    /**
     * Message codes: 20 carries a project id String in obj, 3 reloads page 1, 4 loads the next
     * page, 5 only ends the load-more indicator. The Handler is built when the activity is
     * constructed, so it binds to that thread's looper.
     */
    protected Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 20:
                    // A new project changes the result set, so paging restarts at 1 and the reply
                    // replaces the list.
                    projectId = (String) msg.obj;
                    currentPage = 1;
                    initWebData();
                    break;
                case 3:
                    currentPage=1;
                    initWebData();
                    break;
                case 4:
                    // The page is advanced before the request; setAttendanceSettingPage undoes
                    // this if the reply is null.
                    currentPage++;
                    initWebData();
                    break;
                case 5:
                    // Sent when no further page exists, so no request is made.
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    @Override
    protected boolean hasLoading() {
        return true;
    }



    @Override
    protected IRealnameContract.AttendancePresenter createPresenter() {
        return new AttendancePresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_more_check_setting);
        // Registers mHandler with the shared dialog helper under a tag; case 20 of the handler
        // expects the chosen project id as a String in msg.obj.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("考勤设置");
        tvAddBtn = (TextView) findViewById(R.id.tv_mod_btn);
        tvAddBtn.setText("新增");
        tvAddBtn.setOnClickListener(this);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");

        // Both fields are bound to the same layout id, so mProjectLL and mSelectProjectLL are one
        // view.
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSearchTeamLL = (LinearLayout) findViewById(R.id.ll_search_num);
        // Although bound to the time layout id, this view serves as the person-name filter toggle
        // in onClick.
        mSearchNumLL = (LinearLayout) findViewById(R.id.ll_select_time);
        mSearchNumberLL = (LinearLayout) findViewById(R.id.ll_search_number);
        mEditSearchNumber = (EditText) findViewById(R.id.et_search_number);
        mBtnSearch = (Button) findViewById(R.id.btn_search);
        mBtnFilter = (Button) findViewById(R.id.btn_search_all);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_light_number);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_light_time);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_light_slot);
        mTopTitleTv4Layout = (LinearLayout) findViewById(R.id.ll_select_slot);
        llSearchPlanName = (LinearLayout) findViewById(R.id.ll_search_plan_name);
        etSearchPlanName = (EditText) findViewById(R.id.et_search_plan_name);
        btnSearchPlanName = (Button) findViewById(R.id.btn_search_plan_name);
        btnSearchAllPlanName = (Button) findViewById(R.id.btn_search_all_plan_name);

        // The selected state of these headers is used as an open/closed flag by searchEmpName and
        // searchAttendanceName.
        mProjectLL.setSelected(false);
        mSearchNumLL.setSelected(false);
        mTopTitleTv4Layout.setSelected(false);
        mBtnSearch.setOnClickListener(this);
        mBtnFilter.setOnClickListener(this);
        btnSearchPlanName.setOnClickListener(this);
        btnSearchAllPlanName.setOnClickListener(this);
        mTopTitleTv4Layout.setOnClickListener(this);
        mSearchNumLL.setOnClickListener(this);
        mProjectLL.setOnClickListener(this);

        // Must run after every findViewById above, since it writes into those views.
        setTopTitle();
        initBGRefreshLayout();

    }


    /**
     * settingRefreshingAndLoading has to run before any refresh callback, because
     * onBGARefreshLayoutBeginRefreshing uses the view holder it creates.
     */
    private void initBGRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        moreCheckSettingAdapter = new MoreCheckSettingAdapter(this, attenceEntities);
        mRecyclerView.setAdapter(moreCheckSettingAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state passes null to the adapter's scrolling-menu setter.
                moreCheckSettingAdapter.setScrollingMenu(null);
            }
        });
        moreCheckSettingAdapter.setOnItemClickListener(new MoreCheckSettingAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int index) {

            }

            @Override
            public void onMenuClick(int selectItemIndex, boolean openMenu) {
                // The position indexes attenceEntities; the record's own project id, not the
                // filter field, is passed on to the delete.
                AttenceEntity attenceEntity = attenceEntities.get(selectItemIndex);
                String id = attenceEntity.getId();
                String projectId = attenceEntity.getProjectId();
                showDelDialog(id, projectId);
            }
        });
        //创建默认的线性LayoutManager
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        //创建自定义的分割线类
        RecyclerViewDivider itemDecoration = new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data));
        mRecyclerView.addItemDecoration(itemDecoration);
        refreshWebData();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_mod_btn:
                startActivity(new Intent(this, MoreCheckSettingAdd.class));
                break;
            case R.id.ll_select_slot:
                searchAttendanceName();
                break;
            case R.id.ll_select_time:
                searchEmpName();
                break;
            case R.id.ll_select_project:
                // Opening the project picker closes both text-filter panels so none stays open
                // behind the dialog.
                llSearchPlanName.setVisibility(View.GONE);
                mSearchNumberLL.setVisibility(View.GONE);
                hideSoftInput();
                CommonDialogHelper.getInstance().showRealnameProjectTreeDialog(MoreCheckSettingActivity.this, mTopTitleTV1, true, "common_project_type");
                break;
            case R.id.btn_search:
                hideSoftInput();
                // The typed text only becomes a filter here; the header is refreshed from the same
                // text and page 1 is requested.
                empName = mEditSearchNumber.getText().toString();
                initSearchEmpName();
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all:
                hideSoftInput();
                // The edit text is emptied first so initSearchEmpName shows the gray placeholder
                // instead of the old name.
                mEditSearchNumber.setText("");
                empName = "";
                currentPage = 1;
                initSearchEmpName();
                initWebData();
                break;
            case R.id.btn_search_plan_name:
                hideSoftInput();
                deviceName = etSearchPlanName.getText().toString();
                initSearchAttendanceName();
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_plan_name:
                hideSoftInput();
                // Mirrors the name clear: empty the field, drop the filter, reset the header,
                // reload from page 1.
                etSearchPlanName.setText("");
                deviceName = "";
                currentPage = 1;
                initSearchAttendanceName();
                initWebData();
                break;
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(MoreCheckSettingActivity.INPUT_METHOD_SERVICE);
        // Only hides the keyboard when a view has focus and is attached to a window; otherwise it
        // does nothing.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * @Method searchEmpName
     * @Description 搜索人员名称
     * @Return void
     */
    private void searchEmpName() {
        // Closing the panel refreshes the header from the edit text but does not change empName or
        // reload; typing "A" and closing shows "A" while the request still uses the previous name
        // until the search button is pressed.
        if (mSearchNumLL.isSelected()) {
            mSearchNumLL.setSelected(false);
            llSearchPlanName.setVisibility(View.GONE);
            mSearchNumberLL.setVisibility(View.GONE);
            hideSoftInput();
            initSearchEmpName();
        } else {
            // Opening this panel hides the machine-name panel, so at most one text panel is
            // visible.
            mSearchNumLL.setSelected(true);
            llSearchPlanName.setVisibility(View.GONE);
            mSearchNumberLL.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @Method searchAttendanceName
     * @Description 搜索考勤机名称
     * @Return void
     */
    private void searchAttendanceName() {
        // Same toggle as searchEmpName, for the machine-name panel; closing only updates the
        // header, deviceName is unchanged.
        if (mTopTitleTv4Layout.isSelected()) {
            mTopTitleTv4Layout.setSelected(false);
            mSearchNumberLL.setVisibility(View.GONE);
            llSearchPlanName.setVisibility(View.GONE);
            hideSoftInput();
            initSearchAttendanceName();
        } else {
            mTopTitleTv4Layout.setSelected(true);
            mSearchNumberLL.setVisibility(View.GONE);
            llSearchPlanName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @Method initSearchEmpName
     * @Description 初始化选择人员名称
     * @Return void
     */
    private void initSearchEmpName() {
        // A non-empty field shows its text in blue; an empty one restores the "姓名" placeholder in
        // gray, the same text setTopTitle starts with.
        String str = mEditSearchNumber.getText().toString();
        if (!StringUtils.isEmpty(str)) {
            mTopTitleTv3.setText(str);
            mTopTitleTv3.setTextColor(ContextCompat.getColor(MoreCheckSettingActivity.this, R.color.common_blue_color));
        } else {
            mTopTitleTv3.setText("姓名");
            mTopTitleTv3.setTextColor(ContextCompat.getColor(MoreCheckSettingActivity.this, R.color.txt_gray_shallow));
        }
    }

    /**
     * @Method initSearchAttendanceName
     * @Description 初始化选择考勤机名称
     * @Return void
     */
    private void initSearchAttendanceName() {
        // Non-empty text is shown in blue; empty text restores the "考勤机名称" placeholder in gray.
        String str = etSearchPlanName.getText().toString();
        if (!StringUtils.isEmpty(str)) {
            mTopTitleTv4.setText(str);
            mTopTitleTv4.setTextColor(ContextCompat.getColor(MoreCheckSettingActivity.this, R.color.common_blue_color));
        } else {
            mTopTitleTv4.setText("考勤机名称");
            mTopTitleTv4.setTextColor(ContextCompat.getColor(MoreCheckSettingActivity.this, R.color.txt_gray_shallow));
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-down refresh waits 1000 ms, then message 3 resets to page 1 and reloads.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With totalPage 3 and currentPage 3 nothing is requested and message 5 ends the indicator
        // after 1000 ms; with currentPage 2, message 4 loads page 3. Both paths return true to
        // keep the load-more state until it is ended.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;

    }

    @Override
    public void setAttendanceSettingPage(AttencePageEntity attencePageEntity) {
        // Whether the reply is a first page or an appended one is judged only from currentPage at
        // arrival time.
        hideLoading();
        if (attencePageEntity != null) {
            totalPage = attencePageEntity.getTotalPage();
            // A non-positive page count or an empty result returns early, after ending the
            // refresh or load-more that asked for it.
            if (totalPage <= 0) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                if (currentPage == 1) {
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
                return;
            }
            // An empty later page leaves the list already shown and just ends load-more.
            if (attencePageEntity.getResults() == null || attencePageEntity.getResults().size() == 0) {
                if (currentPage == 1) {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
                return;
            }
            if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            mRlNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            // Page 1 replaces the list; any other page appends to what earlier pages loaded.
            if (currentPage == 1) {
                attenceEntities.clear();
            }
            attenceEntities.addAll(attencePageEntity.getResults());
            // The same list object that was given to the adapter in initBGRefreshLayout is passed
            // again.
            moreCheckSettingAdapter.setmDatas(attenceEntities);
            if (currentPage == 1) {
                mRefreshLayout.endRefreshing();
            } else {
                mRefreshLayout.endLoadingMore();
            }
        } else {
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
            } else {
                // Undoes the increment done by message 4, so the next load-more asks for the same
                // page again.
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }

    }

    @Override
    public void setAttendanceByProjectIdList(List<AttenceEntity> attenceEntityList) {

    }

    @Override
    public void setAttendanceHistory(PersonPageEntity personPageEntity) {

    }

    @Override
    public void setAttendancePage(PersonPageEntity personPageEntity) {

    }

    @Override
    public void setPersonWageDetail(PersonInfoRNEntity personInfoRNEntity) {

    }

    @Override
    public void setAttendanceProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfos) {

    }

    @Override
    public void setWagePage(WagePageEntity wagePageEntity) {

    }

    @Override
    public void setWageDetail(WageInfoEntity wageInfoEntity) {

    }

    @Override
    public void setListener() {

    }

    @Override
    protected void initWebData() {
        // A new request is built on each call from projectId, empName and deviceName as they are
        // now; its reply arrives in setAttendanceSettingPage.
        initLoading("加载中...");
        realnameRequestEntity = new RealnameRequestEntity();
        realnameRequestEntity.setProjectId(projectId);
        realnameRequestEntity.setEmpName(empName);
        realnameRequestEntity.setDeviceNames(deviceName);
        getPresenter().getAttendanceSettingPage(realnameRequestEntity, currentPage);
    }

    /**
     * The first argument receives the record id taken from the adapter row, despite its parameter
     * name.
     */
    private void showDelDialog(String personId, String projectId) {
        new MyDialog(this,
                AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_delmsg),
                AppContext.mResource.getString(R.string.confirm),
                AppContext.mResource.getString(R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // Only the confirm button issues the delete; its result code arrives in
                        // setDelDevicesAndPersonCode.
                        getPresenter().delDevicesAndPerson(personId, projectId);
                    }


                }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
    }

    @Override
    public void setDelDevicesAndPersonCode(String code) {
        // A code of "0" counts as success and reloads from page 1; any other code, including null,
        // only shows the failure toast.
        if ("0".equals(code)) {
            currentPage = 1;
            initWebData();
            AppContext.showToast("操作成功");
        } else {
            AppContext.showToast("操作失败");
        }

    }

    @Override
    public void setBindDevicesAndPersonCode(String code) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to the foreground, including coming back from the add screen, reloads page
        // 1 with the current filters.
        currentPage = 1;
        initWebData();
    }

    private void settingRefreshingAndLoading(boolean isEnabledPullDownRefresh, boolean isEnabledLoadingMore) {
        // The view holder gets the application context and is stored so the refresh callbacks can
        // change its text and image.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isEnabledPullDownRefresh, isEnabledLoadingMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    /**
     * Hides the search-number layout and sets the placeholders that initSearchEmpName and
     * initSearchAttendanceName restore when their fields are empty.
     */
    public void setTopTitle() {
        mProjectLL.setVisibility(View.VISIBLE);
        mSearchTeamLL.setVisibility(View.GONE);
        mTopTitleTV1.setText("项目名称");
        mTopTitleTv3.setText("姓名");
        mTopTitleTv4.setText("考勤机名称");
        mEditSearchNumber.setHint("输入姓名");
        etSearchPlanName.setHint("输入考勤机名称");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }
}
