/*
 * Shows a paged, filterable list of fault log entries and reloads it whenever a filter changes or
 * the list is pulled. setView binds the views, starts the project and device type lookups and sets
 * up the refresh layout, then setListener sends filter taps to onClick. Each reload goes through
 * initWebData, which packs the current project id, device type id and start and end time strings
 * into an EquInfoRequestBean and asks the presenter for page currentPage; the presenter answers
 * through setBreakingLogPage. Pull-to-refresh and load-more only post delayed messages to
 * mHandler, which sets currentPage before calling initWebData, so currentPage and totalPage are
 * the state shared by the refresh callbacks, the handler and the result callback.
 */
package com.ellelor.lems.ui.activity.situation;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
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

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.helper.PublicPersonInfoMethod;
import com.ellelor.lems.model.equipment.entity.BreakingInfo;
import com.ellelor.lems.model.equipment.entity.BreakingLogPage;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.presenter.equipment.BreakingLogPresenterImpl;
import com.ellelor.lems.ui.activity.personinfo.SelectPersonTypeDialog;
import com.ellelor.lems.ui.adapter.situation.BreakingLogAdapter;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 故障日志
 */

public class BreakingLogActivity extends BasePresenterActivity<IEquipmentContract.BreakingLogPresenter, IEquipmentContract.BreakingLogView> implements IEquipmentContract.BreakingLogView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    /**
     * Built over mEntityList in initBGRefreshLayout, and handed that same list again by
     * setBreakingLogPage after each change.
     */
    protected BreakingLogAdapter everyDayAdapter;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private Button mBtnFilterAll;
    private Button mBtnSearchAll;
    private SelectPersonTypeDialog mSelectTypeDialog;
    /**
     * The device type and project option lists stay null until their dialog is first opened;
     * onDestroy clears them.
     */
    private List<SelectDialogEntity> mSelectDeviceTypes;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    public TextView mTopTitleTv2;
    public LinearLayout mTopTitleTv2Layout;
    private ImageView mIvSearchDelete;
    /**
     * The current choices are passed into each new dialog when it is rebuilt on a tap.
     */
    private SelectDialogEntity mSelectType;
    private SelectDialogEntity mSelectProject;
    private SelectPersonTypeDialog mSelectProjectDialog;
    private List<SelectDialogEntity> mSelectProjects;

    /**
     * The 1-based page that initWebData requests. Every filter change and every refresh resets it
     * to 1, and load-more increments it.
     */
    private int currentPage = 1;
    /**
     * Page count from the last non-null response. Load-more stops once currentPage reaches it, and
     * it stays 0 until the first response arrives.
     */
    private int totalPage;
    /**
     * Request filters are null until something is picked, so the first request carries null for
     * them.
     */
    private String mProjectId;
    private String mDeviceTypeId;

    public TextView mTopTitleTV1;
    private LinearLayout mTimeLL;
    public TextView mTopTitleTv3;
    public LinearLayout mTopTitleTv4Layout;
    public TextView mTopTitleTv4;
    public TextView mTopTitleTv5;
    public TextView mTvStartTime;
    public TextView mTvEndTime;

    private String mTimeType = "";
    private LinearLayout mRangeTime;
    /**
     * Committed date strings sent with each request. They are empty after the clear button, and a
     * side left blank becomes the literal "null" when the filter button applies a one-sided range.
     */
    private String mStime;
    private String mEtime;
    private LinearLayout mProjectLL;
    private LinearLayout mSelectProjectLL;

    private CommonMethond commonMethond;

    protected RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Backing list shared with the adapter: page 1 replaces its contents and later pages append to
     * it.
     */
    protected List<BreakingInfo> mEntityList = new ArrayList<>();

    @Override
    protected IEquipmentContract.BreakingLogPresenter createPresenter() {
        return new BreakingLogPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_lems_breaking_log);
        commonMethond=CommonMethond.getInstance();
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("故障日志");
        TextView mod_btn = (TextView) findViewById(R.id.tv_mod_btn);
        mod_btn.setText("统计");

        mod_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BreakingLogActivity.this, BreakingStatisticsActivity.class);
                startActivity(intent);
            }
        });

        // Both fields look up ll_select_project, so they hold the same view, and a listener or
        // selected state set through either acts on one layout.
        mProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mSelectProjectLL = (LinearLayout) findViewById(R.id.ll_select_project);
        mTimeLL = (LinearLayout) findViewById(R.id.ll_select_time);

        mTopTitleTv2Layout = (LinearLayout) findViewById(R.id.ll_search_num);
        mTopTitleTV1 = (TextView) findViewById(R.id.tv_light_project);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_light_number);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_light_time);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_light_slot);
        mTopTitleTv5 = (TextView) findViewById(R.id.tv_light_slot2);
        mTopTitleTv4Layout = (LinearLayout) findViewById(R.id.ll_select_slot);
        mBtnSearchAll = (Button) findViewById(R.id.btn_filter_all);
        mBtnFilterAll = (Button) findViewById(R.id.btn_filter);
        mIvSearchDelete = (ImageView) findViewById(R.id.iv_search_delete);

        // Both headers start deselected; for the date header this makes the first timeSelected
        // call open the range panel.
        mSelectProjectLL.setSelected(false);
        mTopTitleTv4Layout.setSelected(false);

        mRangeTime = (LinearLayout) findViewById(R.id.ll_range_time);
        mTvStartTime = (TextView) findViewById(R.id.tv_start_time);
        mTvEndTime = (TextView) findViewById(R.id.tv_end_time);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);

        //无数据显示图片
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");

        setTopTitle();

        //初始化项目
        PublicPersonInfoMethod.getInstance().getProjectPeriodList(this, true);
        //设备类型
        PublicPersonInfoMethod.getInstance().getDeviceType(this, true);

        // Runs last because it needs mRecyclerView and mRefreshLayout bound above.
        initBGRefreshLayout();
    }

    public void setTopTitle() {
        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("设备类型");
        mTopTitleTv4.setText("日期");
        // The time row is hidden; dates are chosen through the range panel toggled by the date
        // header instead.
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
     * Page 1 replaces mEntityList and ends the refresh; any later page appends to it and ends
     * loading-more. A zero totalPage shows the no-data view on any page. An empty result list or a
     * null page shows it only on page 1; on a later page either ends loading-more, and a null page
     * is requested again on the next load-more.
     */
    @Override
    public void setBreakingLogPage(BreakingLogPage breakingLogPage) {
        hideLoading();
        if (null != breakingLogPage) {
            totalPage = breakingLogPage.getTotalPage();
            if (totalPage > 0) {
                if (null != breakingLogPage.getResults() && breakingLogPage.getResults().size() != 0) {
                    if (null != mRecyclerView && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    if (currentPage == 1) {
                        mEntityList.clear();
                    }
                    mEntityList.addAll(breakingLogPage.getResults());
                    // The adapter gets back the same list instance it was created with.
                    everyDayAdapter.setmDatas(mEntityList);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (currentPage == 1) {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    mRefreshLayout.endLoadingMore();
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
                // Handler case 4 incremented currentPage before the request, so stepping back
                // makes the next load-more ask for the same page; e.g. page 3 returns null,
                // currentPage goes back to 2, and the next load-more requests 3 again.
                currentPage -= 1;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // getCurrentFocus() is null when no view has focus, so it is checked before reading the
        // window token.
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
        // The loading indicator shown here is dismissed by hideLoading at the start of
        // setBreakingLogPage.
        initLoading("加载中...");
        EquInfoRequestBean equInfoRequestBean = new EquInfoRequestBean();
        equInfoRequestBean.setProjectId(mProjectId);
        equInfoRequestBean.setDeviceTypeId(mDeviceTypeId);
        equInfoRequestBean.setsTime(mStime);
        equInfoRequestBean.seteTime(mEtime);
        // setBreakingLogPage uses currentPage to choose between replacing and appending, so
        // changing currentPage before the response arrives changes how that response is applied.
        getPresenter().getBreakingLogPage(equInfoRequestBean, currentPage);
    }

    /**
     * The empty body means this screen ignores statistics results.
     */
    @Override
    public void setBreakingStatistics(List<BreakingInfo> breakingInfos) {
    }


    /**
     * Toggles the date range panel under the date header and hides the soft keyboard either way;
     * closing the panel also recolors the header from the chosen dates.
     */
    private void timeSelected() {
        if (mTopTitleTv4Layout.isSelected()) {
            mTopTitleTv4Layout.setSelected(false);
            mRangeTime.setVisibility(View.GONE);
            hideSoftInput();
            initTvTime();
        } else {
            mTopTitleTv4Layout.setSelected(true);
            mRangeTime.setVisibility(View.VISIBLE);
            hideSoftInput();
        }
    }


    private void initTvTime() {
        String startTimeTextView = mTvStartTime.getText().toString();
        String endTimeTextView = mTvEndTime.getText().toString();
        // The header is blue while either date text is set and gray only when both are empty; e.g.
        // picking only a start date still gives blue.
        if (!StringUtils.isEmpty(startTimeTextView) || !StringUtils.isEmpty(endTimeTextView)) {
            mTopTitleTv4.setTextColor(ContextCompat.getColor(this, R.color.common_blue_color_press));
        } else {
            mTopTitleTv4.setTextColor(ContextCompat.getColor(this, R.color.txt_gray_shallow));
        }
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_search_num:
                // Opening either picker dialog first closes the date range panel and deselects the
                // date header, so the next date tap reopens the panel.
                mRangeTime.setVisibility(View.GONE);
                mTopTitleTv4Layout.setSelected(false);
                // The dialog is rebuilt on each tap. Choosing an item stores its id for the
                // request, shows its name in blue and reloads from page 1.
                mSelectTypeDialog = new SelectPersonTypeDialog(this, mSelectType, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity info) {
                        mDeviceTypeId = info.getmSelectId();
                        mSelectType = info;
                        mTopTitleTv2.setText(mSelectType.getmSelectName());
                        mTopTitleTv2.setTextColor(getResources().getColor(R.color.common_blue_color_press));
                        currentPage = 1;
                        initWebData();
                    }
                });
                // The option list is fetched again every time the dialog opens and is kept in
                // mSelectDeviceTypes.
                mSelectDeviceTypes = PublicPersonInfoMethod.getInstance().getDeviceType(this, true);
                mSelectTypeDialog.setInitSelecList(mSelectDeviceTypes);
                mSelectTypeDialog.setTitle("请选择设备类型");
                mSelectTypeDialog.show();
                break;
            case R.id.ll_select_project:
                mRangeTime.setVisibility(View.GONE);
                mTopTitleTv4Layout.setSelected(false);
                // Same flow as the device type dialog, filling mProjectId and the project header
                // instead.
                mSelectProjectDialog = new SelectPersonTypeDialog(this, mSelectProject, new SelectPersonTypeDialog.DataBackListener() {
                    @Override
                    public void getData(SelectDialogEntity info) {
                        mProjectId = info.getmSelectId();
                        mSelectProject = info;
                        mTopTitleTV1.setText(mSelectProject.getmSelectName());
                        mTopTitleTV1.setTextColor(getResources().getColor(R.color.common_blue_color_press));
                        currentPage = 1;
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
            case R.id.tv_start_time:
                mTimeType = "start";
                // The picker is seeded with a calendar built from commonMethond.initStartTime()
                // and is given mTvStartTime. The dates only take effect when btn_filter reads the
                // text views.
                String startTimeText=commonMethond.initStartTime();
                Calendar startTimeCalendar=commonMethond.initCustomeTimer(startTimeText);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this,mTvStartTime,startTimeCalendar);
                break;
            case R.id.tv_end_time:
                mTimeType = "end";
                // The end picker is also seeded from initStartTime and is given mTvEndTime.
                String endTimeText=commonMethond.initStartTime();
                Calendar endTimeCalendar=commonMethond.initCustomeTimer(endTimeText);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this,mTvEndTime,endTimeCalendar);
                break;
            case R.id.btn_filter_all:
                // Clears both date texts and the committed times, turns the date header gray, then
                // reloads page 1 with the project and device type filters kept.
                mTvStartTime.setText("");
                mTvEndTime.setText("");
                initTvTime();
                mStime = "";
                mEtime = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_filter:
                // The previous committed times are kept so a rejected range can be restored.
                String prevStime = mStime;
                String prevEtime = mEtime;
                mStime = mTvStartTime.getText().toString();
                mEtime = mTvEndTime.getText().toString();
                // When both are blank, mStime and mEtime now hold the empty texts, but no request
                // is made.
                if (StringUtils.isEmpty(mStime + mEtime)) {
                    // no time selected, nothing to filter
                } else if (!StringUtils.isEmpty(mStime) && !StringUtils.isEmpty(mEtime) && judgeTime(mStime, mEtime)) {
                    //判断时间的大小
                    AppContext.showToast("开始时间不能在结束时间之后");
                    // Restoring leaves the request filters as they were before this tap, while the
                    // text views still show the rejected dates.
                    mStime = prevStime;
                    mEtime = prevEtime;
                } else {
                    // A blank side is sent as the literal string "null"; e.g. with a start date
                    // and no end date, the request carries the start text and eTime "null".
                    if (StringUtils.isEmpty(mStime)) {
                        mStime = "null";
                    }
                    if (StringUtils.isEmpty(mEtime)) {
                        mEtime = "null";
                    }
                    String mTimeRanage = mStime + "|" + mEtime;
                    currentPage = 1;
                    initWebData();
                }
                break;
        }
    }

    /**
     * Returns true only when the start date is strictly later than the end date, so the same day
     * gives false. Text that does not parse as yyyy-MM-dd is logged and also gives false, so such
     * a pair passes the check in onClick.
     */
    private boolean judgeTime(String enterStartTime, String enterEndTime) {
        //比较开始时间和结束时间大小
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        boolean bool = false;
        try {
            Date dateStartTime = df.parse(enterStartTime);
            Date dateEndTime = df.parse(enterEndTime);
            bool = dateStartTime.after(dateEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return bool;
    }

    private void initBGRefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Turns on both pull-to-refresh and load-more.
        settingRefreshingAndLoading(true, true);
        everyDayAdapter = new BreakingLogAdapter(this, mEntityList, 1);
        mRecyclerView.setAdapter(everyDayAdapter);

        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayout);

        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 2,
                getResources().getColor(R.color.bg_no_data)));


        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean canRefresh, boolean canLoadMore) {
        // The view holder is kept in a field because the refresh and load-more callbacks later
        // change its loading-more text and image.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, canRefresh, canLoadMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Restores the loading-more text and image, which the load-more callback replaces with the
        // no-more-data state once the last page is reached.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The request runs one second later in mHandler case 3, which resets currentPage to 1.
        mHandler.sendEmptyMessageDelayed(3, 1000L);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // No further page exists once currentPage has reached totalPage. With totalPage 3, at page
        // 3 message 5 just ends loading-more after one second, while at page 2 message 4 moves to
        // page 3 and requests it. With totalPage 0 this first branch is always taken.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000L);
            // Both branches return true and leave the loading-more state to be ended later by
            // endLoadingMore, from case 5 or from setBreakingLogPage.
            return true;
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000L);
            return true;
        }
    }

    // 3: refresh, 4: load more, 5: no more data
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:
                    // Incremented before the request so setBreakingLogPage appends the result; a
                    // null response steps it back.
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
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages so no request starts after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        try {
            // A list is still null if its dialog was never opened; clear() then throws, and the
            // catch only logs the exception.
            mSelectDeviceTypes.clear();
            mSelectProjects.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showHideNameLL() {
    }

}
