/*
 * Shows a paged list of keepwatch records that can be filtered by project, status, date range and
 * keepwatch point, in a pull-to-refresh RecyclerView. The filter pickers are dialogs from
 * CommonDialogHelper, and their choices are handled in mHandler under codes 8029, 8028 and 8030.
 * Refresh and load-more gestures post codes 3, 4 and 5 to the same handler after a one-second
 * delay. Every reload goes through initWebData, which copies the current filter fields into one
 * reused request and asks the presenter for currentPage. The answer arrives in setKeepwatchPage,
 * which replaces the list on page 1, appends to it on later pages, and switches the empty-state
 * overlay.
 */
package com.ellelor.ssms.ui.activity.keepwatch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.keepwatch.IKeepwatchContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchPage;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchRequest;
import com.ellelor.ssms.model.keepwatch.bean.KeepwathFormsData;
import com.ellelor.ssms.presenter.Keepwatch.KeepwatchPresenterImpl;
import com.ellelor.ssms.ui.adapter.keepwatch.KeepwatchRecordAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * @desc：巡更记录
 */
public class KeepwatchRecordActivity extends BasePresenterActivity<IKeepwatchContract.KeepwatchPresenter, IKeepwatchContract.KeepwatchView> implements IKeepwatchContract.KeepwatchView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private CommonMethond commonMethond;
    /**
     * Set to 0 when the screen is opened for a given address and the filter bar is hidden, and to
     * 1 otherwise; it is handed to the adapter when the adapter is built.
     */
    private int commonInspectScore;
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private KeepwatchRecordAdapter adapter;
    /**
     * Page count from the last non-null response. It starts at 0, so a load-more before any
     * response falls into the "no more data" branch.
     */
    private int totalPage;
    /**
     * Backing list shared with the adapter; setKeepwatchPage changes it in place and then calls
     * notifyDataSetChanged.
     */
    private List<Keepwatch> mList;
    private RelativeLayout mRlNoData;//幕布的布局
    private TextView tvNoData;//幕布上面的文字
    private ImageView ivNoData;//幕布上面的图片
    /**
     * 1-based page index. Every filter change resets it to 1, and a null answer for a later page
     * steps it back by one.
     */
    private int currentPage = 1;
    /**
     * Reused for every request; initWebData overwrites all five of its filter fields before each
     * call.
     */
    private KeepwatchRequest requestInfo = new KeepwatchRequest();
    /**
     * Starts from the "addressId" intent extra, is replaced by the point picker, and is cleared
     * when a different project is chosen.
     */
    private String mAddressId;
    private String mProjectId;
    private String mOrderStatus;
    /**
     * Last chosen status label, passed back into the status dialog as the current selection.
     */
    private String mOrderStatusName;
    /**
     * Status value sent as the request's inspectResult.
     */
    private String mType;
    private LinearLayout llTop;
    private LinearLayout mTopLayout1;//top布局
    private LinearLayout mTopLayout2;
    private LinearLayout mTopLayout3;
    private LinearLayout mTopLayout4;
    private LinearLayout mTopLayout5;
    private LinearLayout mTopSearch1;
    private LinearLayout mTopSearch3;

    private TextView mTopTitleTV1;
    private TextView mTopTitleTv2;
    private TextView mTopTitleTv3;
    private TextView mTopTitleTv4;

    private EditText mTopEdit1;
    private Button mTopBtn1;
    private TextView mTopStartTv;
    private TextView mTopEndTv;
    private Button mTopBtnAll1;
    private Button mTopBtn3;
    private Button mTopBtnAll3;

    private String mOrderCode;
    /**
     * Start and end bounds as picker text; an empty string means the bound is not set.
     */
    private String mSdate;
    private String mEdate;
    private String mAddrId;
    private String mAddrName;
    /**
     * Project from the previous project pick. It is compared with the new one to decide whether
     * the selected point must be cleared.
     */
    private String mLastProjectId;//判断更换项目，下面数据级联更新


    @Override
    public void onClick(View v) {
        // Dispatches taps from the four filter tabs, the two date fields and the two pairs of
        // search and reset buttons, all registered in setTopTitle.
        switch (v.getId()) {
            case R.id.ll_picker_1://项目
                hideSoftInput();
                // The chosen project is handled in mHandler under code 8029.
                CommonDialogHelper.getInstance().showDemsMutipleTreeDialog(KeepwatchRecordActivity.this, mTopTitleTV1, true, "common_dems_project_type");
                break;
            case R.id.ll_picker_2://状态
                // Gets the current project, status value and label so the dialog can show the
                // present choice; the pick is handled under code 8028.
                CommonDialogHelper.getInstance().showAcceptStaticTypeDialog(KeepwatchRecordActivity.this, mTopTitleTv2, "请选择类型", mProjectId, mType, mOrderStatusName, "common_static_keepwatch_status");
                break;
            case R.id.ll_picker_3://时间展开
                hideSoftInput();
                // The tab's selected state records whether the date row is open. Opening shows
                // only the date row, and closing hides both search rows.
                if (mTopLayout3.isSelected()) {
                    mTopLayout3.setSelected(false);
                    mTopSearch1.setVisibility(View.GONE);
                    mTopSearch3.setVisibility(View.GONE);
                } else {
                    mTopLayout3.setSelected(true);
                    mTopSearch3.setVisibility(View.VISIBLE);
                    mTopSearch1.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_picker_4://巡更点
                // Gets the current project and point so it can offer and mark the points; the pick
                // is handled under code 8030.
                CommonDialogHelper.getInstance().showKeepwatchAddrDialog(KeepwatchRecordActivity.this, mTopTitleTv4, "请选择巡更点", mProjectId, mAddressId, mAddrName, "common_keepwatch_addr_name");
                break;
            case R.id.tv_start_time://时间搜索
                // The start picker is seeded with the calendar that initCustomeTimer builds from
                // an empty string.
                Calendar mStartCalendar = commonMethond.initCustomeTimer("");
                commonMethond.initCurrentStartTime();
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(KeepwatchRecordActivity.this, mTopStartTv, mStartCalendar);
                break;
            case R.id.tv_end_time:
                // The end picker is seeded from the string that initCurrentStartTime returns.
                String startTime = commonMethond.initCurrentStartTime();
                Calendar mEndCalendar = commonMethond.initCustomeTimer(startTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(KeepwatchRecordActivity.this, mTopEndTv, mEndCalendar);
                break;
            // Clears only the text search and reloads from page 1; the project, status, point and
            // date filters stay as they are.
            case R.id.btn_search_all_1:
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_1:
                hideSoftInput();
                mOrderCode = mTopEdit1.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            // Also clears both dates and restores the placeholder labels, which the date search
            // treats as "no date".
            case R.id.btn_search_all_3:
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";
                mSdate = "";
                mEdate = "";
                mTopStartTv.setText("开始时间");
                mTopEndTv.setText("结束时间");
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_3:
                // The placeholder labels mean no date has been picked, so they are turned into
                // empty strings before checking.
                String startTime2 = mTopStartTv.getText().toString();
                String endTime2 = mTopEndTv.getText().toString();
                if ("开始时间".equals(startTime2)) {
                    startTime2 = "";
                }
                if ("结束时间".equals(endTime2)) {
                    endTime2 = "";
                }
                // When neither date is set, the button does nothing and no request is sent.
                if (StringUtils.isEmpty(startTime2 + endTime2)) {
                } else {
                    // The search runs when only one bound is set, or when both are set and the
                    // start is not after the end. For example, a start one day after the end makes
                    // judgeTime return true and shows the toast instead. Equal days pass because
                    // after() is strict.
                    if (StringUtils.isEmpty(startTime2) || StringUtils.isEmpty(endTime2) || !judgeTime(startTime2, endTime2)) {
                        mSdate = startTime2;
                        mEdate = endTime2;
                        currentPage = 1;
                        initWebData();
                    } else {
                        AppContext.showToast("开始时间不能在结束时间之后");
                    }
                }
                break;
        }
    }

    //开始时间大于结束时间，返回true
    private boolean judgeTime(String startTime, String endTime) {
        // Both strings are parsed as yyyy-MM-dd. If either fails to parse, the method returns
        // false, so the caller treats the range as valid and searches.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return sdf.parse(startTime).after(sdf.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void hideSoftInput() {
        // Hides the keyboard only when a focused view with a window token exists; otherwise it
        // does nothing.
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    @Override
    protected IKeepwatchContract.KeepwatchPresenter createPresenter() {
        return new KeepwatchPresenterImpl();
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setView() {
        // Registers mHandler with the dialog helper before any picker can open, so that picker
        // results reach this screen.
        setContentView(R.layout.act_ssms_keepwatch_record);
        commonMethond = CommonMethond.getInstance();
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_project_tag");
        String title = "巡更记录";
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText(title);

        mRecyclerView = findViewById(R.id.recyclerview);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mList = new ArrayList<>();
        // When an address is passed in, the screen is tied to that point and its filter bar is
        // hidden below.
        mAddressId = getIntent().getStringExtra("addressId");
        mProjectId= getIntent().getStringExtra("projectId");
        llTop = findViewById(R.id.ll_top);
        mTopLayout1 = findViewById(R.id.ll_picker_1);
        mTopLayout2 = findViewById(R.id.ll_picker_2);
        mTopLayout3 = findViewById(R.id.ll_picker_3);
        mTopLayout4 = findViewById(R.id.ll_picker_4);
        mTopLayout5 = findViewById(R.id.ll_picker_5);

        mTopSearch1 = findViewById(R.id.ll_search_1);
        mTopSearch3 = findViewById(R.id.ll_search_3);

        mTopTitleTV1 = findViewById(R.id.tv_picker_1);
        mTopTitleTv2 = findViewById(R.id.tv_picker_2);
        mTopTitleTv3 = findViewById(R.id.tv_picker_3);
        mTopTitleTv4 = findViewById(R.id.tv_picker_4);

        mTopEdit1 = findViewById(R.id.et_search_1);
        mTopBtn1 = findViewById(R.id.btn_search_1);
        mTopStartTv = findViewById(R.id.tv_start_time);
        mTopEndTv = findViewById(R.id.tv_end_time);
        mTopBtnAll1 = findViewById(R.id.btn_search_all_1);
        mTopBtn3 = findViewById(R.id.btn_search_3);
        mTopBtnAll3 = findViewById(R.id.btn_search_all_3);
        // The date row starts closed, matching the first branch of the tab toggle in onClick.
        mTopLayout3.setSelected(false);

        mRlNoData = findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关巡更记录");
        // Only a non-empty id counts; null or "" keeps the filter bar and a score of 1.
        if (mAddressId != null && mAddressId.length() > 0) {
            llTop.setVisibility(View.GONE);
            commonInspectScore = 0;
        } else {
            llTop.setVisibility(View.VISIBLE);
            commonInspectScore = 1;
        }
        // This order matters: commonInspectScore is set above before initBGARefreshLayout gives it
        // to the adapter.
        setTopTitle();
        initBGARefreshLayout();
    }

    public void setTopTitle() {
        // Four filter tabs are shown, and the fifth stays hidden on this screen.
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.VISIBLE);
        mTopLayout5.setVisibility(View.GONE);

        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("状态");
        mTopTitleTv3.setText("时间");
        mTopTitleTv4.setText("巡更点");
        mTopEdit1.setHint("");

        // All taps go to this activity's onClick, which tells them apart by view id.
        mTopLayout1.setOnClickListener(this);
        mTopLayout2.setOnClickListener(this);
        mTopLayout3.setOnClickListener(this);
        mTopLayout4.setOnClickListener(this);
        mTopBtn1.setOnClickListener(this);
        mTopBtnAll1.setOnClickListener(this);
        mTopStartTv.setOnClickListener(this);
        mTopEndTv.setOnClickListener(this);
        mTopBtn3.setOnClickListener(this);
        mTopBtnAll3.setOnClickListener(this);
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Turns on both pull-to-refresh and load-more. The holder is kept in a field because the
        // delegate callbacks update its text and image.
        settingRefreshingAndLoading(true, true);
        // The adapter wraps mList itself, so later clears and appends show up after
        // notifyDataSetChanged.
        adapter = new KeepwatchRecordAdapter(KeepwatchRecordActivity.this, mList, commonInspectScore);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Draws a 1-thick gray divider between rows.
        RecyclerViewDivider divider = new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider));
        mRecyclerView.addItemDecoration(divider);
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean isPull, boolean isLoadMore) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(KeepwatchRecordActivity.this, isPull, isLoadMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initWebData() {
        // Null or empty fields are sent unchanged, so cleared filters go out as empty values.
        requestInfo.setAddressId(mAddressId);
        requestInfo.setProjectId(mProjectId);
        requestInfo.setEdate(mEdate);
        requestInfo.setSdate(mSdate);
        requestInfo.setInspectResult(mType);
        // The result comes back through setKeepwatchPage.
        getPresenter().getKeepwatchPage(currentPage, requestInfo);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Shows the loading text, then reloads page 1 through handler code 3 after one second.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000L);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, with totalPage 3 and currentPage 3 this shows "no more data", and code 5
        // ends the spinner. With currentPage 2, code 4 loads page 3. Both paths return true, so
        // the layout stays in loading state until endLoadingMore.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000L);
            return true;
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000L);
        }
        return true;
    }

    /**
     * Codes 3, 4 and 5 come from the refresh callbacks. Codes 8028, 8029 and 8030 carry a picker
     * result, as a String in msg.obj.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3://刷新
                    currentPage = 1;
                    initWebData();
                    break;
                case 4://加载下一页
                    // The page number is raised before the request; if that page returns null,
                    // setKeepwatchPage rolls it back.
                    currentPage = currentPage + 1;
                    initWebData();
                    break;
                case 5://没有更多数据
                    mRefreshLayout.endLoadingMore();
                    break;
                case 8029://项目
                    mProjectId = (String) msg.obj;
                    // A point belongs to a project, so changing the project clears the point
                    // filter and its label. Picking the same project again keeps them.
                    if (!TextUtils.equals(mLastProjectId, mProjectId)) {
                        mAddressId = "";
                        mAddrName = "";
                        mTopTitleTv4.setText("巡更点");
                    }
                    currentPage = 1;
                    mLastProjectId = mProjectId;
                    initWebData();
                    break;
                case 8028://巡更状态
                    mType = (String) msg.obj;
                    // The label is read from the tab, where the dialog has already written the
                    // chosen text.
                    mOrderStatusName = mTopTitleTv2.getText().toString();//巡更记录直接获取文字
                    currentPage = 1;
                    initWebData();
                    break;
                case 8030://巡更点
                    mAddressId = (String) msg.obj;
                    // Reads the point name from the tab text in the same way, so the next dialog
                    // opens with it marked.
                    mAddrName = mTopTitleTv4.getText().toString();//巡更记录直接获取文字
                    currentPage = 1;
                    initWebData();
                    break;
            }
        }
    };

    @Override
    public void setKeepwatchPage(KeepwatchPage keepwatchPage) {
        if (keepwatchPage != null) {
            // Saved for the load-more check, whatever the outcome below.
            totalPage = keepwatchPage.getTotalPage();
            int totalRecord = keepwatchPage.getTotalRecord();//根据totalRecord来决定状态
            if (totalPage > 0) {
                List<Keepwatch> keepwatchList = keepwatchPage.getResults();
                if (keepwatchList == null || keepwatchList.size() == 0) {
                    // An empty page with records still on the server keeps the list shown. On page
                    // 1 the list is cleared; on later pages it is left as it is.
                    if (totalRecord > 0) {//本页无数据但总记录数大于0
                        if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                        mRlNoData.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.VISIBLE);
                        if (currentPage == 1) {
                            mList.clear();
                        }
                        // The list can be null here, so it is checked before appending.
                        if (keepwatchList != null) {
                            mList.addAll(keepwatchList);
                        }
                        adapter.notifyDataSetChanged();
                        // Ends whichever animation started this request: a refresh for page 1,
                        // load-more otherwise.
                        if (currentPage == 1) {
                            mRefreshLayout.endRefreshing();
                        } else {
                            mRefreshLayout.endLoadingMore();
                        }
                    } else {
                        // No records at all, so the overlay replaces the list.
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                    }
                } else {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list and later pages append to it, so a refresh never
                    // duplicates rows.
                    if (currentPage == 1) {
                        mList.clear();
                    }
                    mList.addAll(keepwatchList);
                    adapter.notifyDataSetChanged();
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
            // A null answer on page 1 shows the empty overlay. On a later page, currentPage steps
            // back so the next load-more asks for the same page again.
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage = currentPage - 1;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * These other contract callbacks are not used on this screen and are left empty.
     */
    @Override
    public void setKeepwatchDetail(Keepwatch keepwatch) {

    }

    @Override
    public void setKeepwatchInfo(Keepwatch keepwatch) {

    }

    @Override
    public void setCommonUploadSuccess(List<String> pathList) {

    }

    @Override
    public void setAddKeepwatchInfo(String msg) {

    }

    @Override
    public void setKeepwatchList(List<KeepwatchPage> keepwatchPageList) {

    }

    @Override
    public void setKeepwatchForms(List<KeepwathFormsData> mList) {

    }
}
