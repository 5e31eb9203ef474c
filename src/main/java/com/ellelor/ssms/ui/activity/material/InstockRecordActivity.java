/*
 * Shows a paged, filterable list of inbound stock records and opens a detail screen when a row is
 * tapped. Filter values chosen in the top bar are kept in fields. initWebData packs them, with
 * currentPage, into an OutstockRequestInfo and hands it to the presenter, which replies through
 * setInstockUnitsignPageSuccess. The pull-to-refresh and load-more callbacks do not request
 * directly; they post delayed messages to mHandler, which resets or advances currentPage and then
 * reloads. setView must run first, because it binds the views, creates the adapter and registers
 * mHandler with CommonDialogHelper.
 */
package com.ellelor.ssms.ui.activity.material;

import android.content.Context;
import android.content.Intent;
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
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.presenter.material.InstockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.InstockUnitsignAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click listener, refresh delegate and presenter view, so all three kinds of
 * callback read and change the same paging and filter fields.
 */
public class InstockRecordActivity extends BasePresenterActivity<IMaterialContract.InstockPresenter, IMaterialContract.InstockView> implements BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener, IMaterialContract.InstockView {
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    //界面UI
    private ImageView ivNoData;
    //常用工具类
    private CommonMethond commonMethond;
    //列表数据相关
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * Wraps the same wdatas list that the handler cases clear, so it must exist before messages
     * 200 or 8013 arrive; initBGARefreshLayout creates it during setView.
     */
    private InstockUnitsignAdapter orderAuditAdapter;
    /**
     * The 1-based page sent with each request. Every new search, refresh or resume resets it to 1.
     * Only load-more message 4 raises it, and it is stepped back if that page's response is null.
     */
    private int currentPage = 1;
    /**
     * Total page count from the last non-null response, compared with currentPage before loading
     * more. It starts at 0, so until a response arrives, currentPage 1 >= 0 and load-more reports
     * that there is no more data.
     */
    private int totalPage;
    /**
     * Rows shown by the adapter: a page-1 response replaces them and later pages are appended, so
     * row positions index straight into this list.
     */
    private List<OrderInfo> wdatas = new ArrayList<>();
    private OrderInfo delOrderEntity = new OrderInfo();
    private String auditType = "0";
    private LinearLayout mTopLayout1, mTopLayout2, mTopLayout3, mTopLayout4, mTopLayout5, mTopSearch1, mTopSearch3;
    private TextView mTopTitleTV1, mTopTitleTv2, mTopTitleTv3, mTopTitleTv4;
    private EditText mTopEdit1;
    private Button mTopBtn1, mTopBtn3, mTopBtnAll1, mTopBtnAll3;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    /**
     * 查询UI
     */
    private TextView mTopStartTv, mTopEndTv;

    /**
     * 查询所需参数
     */
    private String mOrderCode;   //1.订单编号
    /**
     * Set only from message 200 and sent as the project filter; it stays null until a project is
     * chosen.
     */
    private String mProjectId;   //2.订购项目
    /**
     * Set from message 8013 and sent to the server as the business type id.
     */
    private String mOrderStatus; //4.订单状态：
    private String mOrderStatusName; //4.订单状态：
    /**
     * Start and end dates in yyyy-MM-dd form. They stay null until a time search or reset, and
     * become empty strings after a reset.
     */
    private String mSdate;    //5.开始时间
    private String mEdate;    //6.结束时间

    @Override
    public void onClick(View v) {
        // Pickers 2 and 3 toggle two search panels that exclude each other: opening one deselects
        // the other and hides its panel, and tapping the open one again closes both.
        switch (v.getId()) {
            case R.id.ll_picker_1:  //项目
                hideSoftInput();
                CommonDialogHelper.getInstance().showMutipleTreeDialog(this, mTopTitleTV1, true, "common_all_project_type");
                break;
            case R.id.ll_picker_2:  //订单编号
                hideSoftInput();
                // Example: with the order-number panel open, tapping picker 2 again deselects it
                // and hides both panels; tapping picker 3 instead would swap to the time panel.
                if (mTopLayout2.isSelected()) {
                    mTopLayout2.setSelected(false);
                    mTopSearch1.setVisibility(View.GONE);
                    mTopSearch3.setVisibility(View.GONE);
                } else {
                    mTopLayout2.setSelected(true);
                    mTopLayout3.setSelected(false);
                    mTopSearch1.setVisibility(View.VISIBLE);
                    mTopSearch3.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_picker_3:  //添加时间
                hideSoftInput();
                if (mTopLayout3.isSelected()) {
                    mTopLayout3.setSelected(false);
                    mTopSearch1.setVisibility(View.GONE);
                    mTopSearch3.setVisibility(View.GONE);
                } else {
                    mTopLayout3.setSelected(true);
                    mTopLayout2.setSelected(false);
                    mTopSearch3.setVisibility(View.VISIBLE);
                    mTopSearch1.setVisibility(View.GONE);
                }
                break;
            case R.id.ll_picker_4:  //订单状态
                hideSoftInput();
                // The dialog receives the current project id and status so it can build its
                // choices; the chosen status comes back later as message 8013.
                CommonDialogHelper.getInstance().showOutstockRecordDialog(this, mTopTitleTv4, "请选择类型", mProjectId,
                        mOrderStatusName, mOrderStatus, "common_stock_record", "1");
                break;
            case R.id.btn_search_1:  //单号搜索确定
                hideSoftInput();
                // Restarts at page 1 without clearing wdatas here, because the success callback
                // clears the list when currentPage is 1.
                mOrderCode = mTopEdit1.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_3:  //时间搜索
                String startTime = mTopStartTv.getText().toString();
                String endTime = mTopEndTv.getText().toString();
                // A label still showing its placeholder text counts as no bound.
                if ("开始时间".equals(startTime)) { startTime = ""; }
                if ("结束时间".equals(endTime)) { endTime = ""; }

                // With both bounds empty, the tap does nothing and no request is sent.
                if (StringUtils.isEmpty(startTime + endTime)) {
                    return;
                }
                // Order is checked only when both bounds are given; a single bound is searched
                // with the other left empty.
                if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                    if (judgeTime(startTime, endTime)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }
                mSdate = startTime;
                mEdate = endTime;
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_1: //单号搜索重置
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_3: //时间搜索重置
                hideSoftInput();
                // This reset clears the order number as well as the dates, so both text filters
                // are dropped before reloading.
                mTopEdit1.setText("");
                mOrderCode = "";
                mSdate = "";
                mEdate = "";
                // The placeholder labels are shown as hints, so the time search reads empty text.
                mTopStartTv.setText("");
                mTopStartTv.setHint("开始时间");
                mTopEndTv.setText("");
                mTopEndTv.setHint("结束时间");
                currentPage = 1;
                initWebData();
                break;
            case R.id.tv_start_time:        //开始时间
                // Both pickers are seeded with the same Calendar built from commonMethond's start
                // time, and the target TextView is passed along with it.
                String time1 = commonMethond.initCurrentStartTime();
                Calendar timer1 = commonMethond.initCustomeTimer(time1);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTopStartTv, timer1);
                break;
            case R.id.tv_end_time:        //结束时间
                String time2 = commonMethond.initCurrentStartTime();
                Calendar timer2 = commonMethond.initCustomeTimer(time2);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTopEndTv, timer2);
                break;
        }
    }

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity.
     * Cases 3, 4 and 5 come from the refresh callbacks about one second after the gesture.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 下拉刷新
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                // 加载更多
                case 4:
                    // The page is advanced before the request; if the response is null,
                    // setInstockUnitsignPageSuccess steps it back.
                    currentPage++;
                    initWebData();
                    break;
                // 没有更多数据
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                // 项目标记
                case 200:
                    // msg.obj is cast straight to String, so any other type would throw
                    // ClassCastException. Clearing the list and notifying the adapter empties the
                    // screen before the filtered page loads.
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    orderAuditAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                //订单状态
                case 8013:
                    mOrderStatus = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    orderAuditAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
            }
        }
    };

    /**
     * Does nothing when no view has focus or the focused view has no window token.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns true only when the start is strictly after the end, so equal dates pass. For
     * example, the fifth of a month against the first of the same month returns true and the
     * search is refused. An unparseable string returns false, so the search goes ahead.
     */
    private boolean judgeTime(String startTime, String endTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            return df.parse(startTime).after(df.parse(endTime));
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected IMaterialContract.InstockPresenter createPresenter() {
        return new InstockPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_order_audit);
        commonMethond = CommonMethond.getInstance();
        // CommonDialogHelper is a shared instance, so the registration is repeated in onResume to
        // restore it each time this screen comes back.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        auditType = getIntent().getStringExtra("auditType");

        TextView mTitle = (TextView) findViewById(R.id.tv_title);


        mTitle.setText("入库记录");

        mTopLayout1 = (LinearLayout) findViewById(R.id.ll_picker_1);
        mTopLayout2 = (LinearLayout) findViewById(R.id.ll_picker_2);
        mTopLayout3 = (LinearLayout) findViewById(R.id.ll_picker_3);
        mTopLayout4 = (LinearLayout) findViewById(R.id.ll_picker_4);
        mTopLayout5 = (LinearLayout) findViewById(R.id.ll_picker_5);
        mTopSearch1 = (LinearLayout) findViewById(R.id.ll_search_1);
        mTopSearch3 = (LinearLayout) findViewById(R.id.ll_search_3);

        mTopTitleTV1 = (TextView) findViewById(R.id.tv_picker_1);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_picker_2);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_picker_3);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_picker_4);

        mTopEdit1 = (EditText) findViewById(R.id.et_search_1);
        mTopBtn1 = (Button) findViewById(R.id.btn_search_1);
        mTopStartTv = (TextView) findViewById(R.id.tv_start_time);
        mTopEndTv = (TextView) findViewById(R.id.tv_end_time);
        mTopBtnAll1 = (Button) findViewById(R.id.btn_search_all_1);
        mTopBtn3 = (Button) findViewById(R.id.btn_search_3);
        mTopBtnAll3 = (Button) findViewById(R.id.btn_search_all_3);
        // Starts the time picker deselected, so the first tap on it opens the time panel.
        mTopLayout3.setSelected(false);


        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);

        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Adds a 20-pixel divider in the no-data colour between rows.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        tvNoData.setText("暂无入库记录");
        // Must run after the findViewById calls above: both methods use the bound views, and the
        // second creates the adapter.
        initPickerLayout();
        initBGARefreshLayout();
    }


    @Override
    public void setListener() {

    }

    /**
     * 界面顶部筛选
     */
    private void initPickerLayout() {
        //界面Title
        mTopLayout1.setVisibility(View.VISIBLE);
        // Shows four filters, hides the fifth and sets their labels. All click listeners are
        // attached here, which is why setListener is empty.
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.VISIBLE);
        mTopLayout5.setVisibility(View.GONE);
        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("单号");
        mTopTitleTv3.setText("时间");
        mTopTitleTv4.setText("入库类型");
        mTopEdit1.setHint("请搜索入库单号");
        //添加监听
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

    @Override
    protected void onResume() {
        super.onResume();
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        // Reloads with the filters already held, starting again from page 1 when returning to
        // this screen.
        currentPage = 1;
        initWebData();
    }

    /**
     * 请求列表数据数据
     */
    @Override
    public void initWebData() {
        OutstockRequestInfo requestInfo = new OutstockRequestInfo();
        requestInfo.setInboundStatus("1");
        requestInfo.setProjectId(mProjectId);
        requestInfo.setOrderCode(mOrderCode);
        requestInfo.setSdate(mSdate);
        requestInfo.setEdate(mEdate);
        requestInfo.setBusinessTypeId(mOrderStatus);

        getPresenter().getInstockUnitsignPage(requestInfo, currentPage);
    }

    private void initBGARefreshLayout() {
        // Sets this activity as the delegate, so gestures reach onBGARefreshLayoutBeginRefreshing
        // and onBGARefreshLayoutBeginLoadingMore.
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        // The adapter is given wdatas itself, so later edits to that list are what it displays.
        orderAuditAdapter = new InstockUnitsignAdapter(this, wdatas, 0);
        mRecyclerView.setAdapter(orderAuditAdapter);
        //处理单击事件：进入入库详情
        orderAuditAdapter.setOnItemClickListener(new InstockUnitsignAdapter.IOnClickLisenter() {
            @Override
            public void onMenuClick(int position, boolean finished) {

            }

            @Override
            public void setOnClickLisenter(int itemView) {
                Intent intent = new Intent(InstockRecordActivity.this, InstockUnitsignDetail.class);
                // The clicked position indexes wdatas directly, so the list and the adapter must
                // hold the same rows.
                intent.putExtra("id", wdatas.get(itemView).getId());
                intent.putExtra("action", "detail");
                startActivity(intent);
            }
        });
        refreshWebData();
    }

    /**
     * 初始化刷新
     */
    private void settingRefreshingAndLoading(boolean pullDownRefresh, boolean isLoadMore) {
        // Builds the refresh header and footer with both pull-down refresh and load-more turned
        // on.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, pullDownRefresh, isLoadMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // Shows a loading state, then reloads page 1 through message 3 after 1000 ms.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with currentPage 3 and totalPage 3, no request is made; the footer text changes
        // and message 5 ends the loading state. Both branches return true, keeping the footer in
        // its loading state until the handler acts.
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

    @Override
    public void setInstockUnitsignPageSuccess(OutstockPageEntity pageEntity) {
        if (pageEntity != null) {
            // totalPage is refreshed from every non-null response, including one reporting zero
            // pages.
            totalPage = pageEntity.getTotalPage();
            // A totalPage of zero or less, or an empty first page, shows the no-data view even
            // when the response object is present.
            if (totalPage > 0) {
                if (pageEntity.getResults() != null && pageEntity.getResults().size() != 0) {
                    if (null != mRecyclerView && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 clears first, so a refresh replaces the rows; later pages are
                    // appended after the existing ones.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(pageEntity.getResults());
                    orderAuditAdapter.setmDatas(wdatas);
                    // Ends whichever gesture started this load: refresh for page 1, load-more
                    // otherwise.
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
            } else {
                // Both end calls are made because either a refresh or a load-more may be in
                // progress.
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        } else {
            // A null page entity hides the list only on page 1. A failed later page keeps the rows
            // already loaded and steps the page back.
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage--;
            }
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * The remaining view callbacks are left empty, because this screen only uses the paged record
     * list.
     */
    @Override
    public void setSignInstockSuccess(String message) {

    }

    @Override
    public void setInstockSuccess(OrderInfo order) {

    }

    @Override
    public void setCommonUploadSuccess(String message) {

    }

    @Override
    public void setInstockTemporaryPageSuccess(OutstockPageEntity pageEntity) {

    }

    @Override
    public void setOrderToInstockSuccess(String message) {

    }

    @Override
    public void setOrderToInstockDetail(OrderInfo order) {

    }

    @Override
    public void setAddInstockInfoSuccess(String message) {

    }
}
