/*
 * Shows a paged list of stocktaking records that can be filtered by project, stocktaking code and
 * a date range, with the loading done by a presenter. Each filter change stores its value in a
 * field, resets currentPage to 1 and calls initWebData, which builds a request from those fields
 * and asks the presenter for that page. The presenter answers through
 * setTakestockRecordPageSuccess, which replaces or extends the shared row list and ends the
 * pull-down or load-more state. Pull-down refresh, load-more and picks from CommonDialogHelper all
 * arrive as messages on mHandler, so the list state is only changed from that handler and from the
 * click and response callbacks. setView must run before any other method here, because it binds
 * every view, reads auditType from the intent and registers mHandler with the dialog helper.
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
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.presenter.material.TakestockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.TakestockAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TakestockListActivity extends BasePresenterActivity<IMaterialContract.TakestockPresenter, IMaterialContract.TakestockView> implements IMaterialContract.TakestockView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    /**
     * pop上部
     */
    private LinearLayout mTopSearch1, mTopSearch3;
    /**
     * The search and reset buttons of the code panel (suffix 1) and of the time panel (suffix 3).
     */
    private Button mTopBtnAll1, mTopBtnAll3, mTopBtn1, mTopBtn3;

    /**
     * Dates are kept as yyyy-MM-dd text or as "". Both stay null until a time search or reset, and
     * are sent as they are.
     */
    private String mSdate, mEdate; /* 开始时间，结束时间 */

    /**
     * The page that the next response belongs to. It is set before a request goes out, so the
     * response handler uses it to choose between replacing and appending rows.
     */
    private int currentPage = 1;
    /**
     * Set from each non-null response; it stays 0 until the first one arrives. Load-more compares
     * currentPage against it.
     */
    private int totalPage;
    /*项目ID*/
    private String mProjectId;
    /*盘点单号*/
    private String mOrderCode;
    /** 订单状态 */
    private String mOrderStatus;
    /** 订单状态名称 */
    private String mOrderStatusName;
    private CommonMethond commonMethond;
    /**
     * One list instance shared with the adapter and the item click listener. It is cleared and
     * refilled in place, never replaced, so click positions index the rows that are on screen.
     */
    private List<OrderInfo> wdatas = new ArrayList<>();
    private TakestockAdapter orderAuditAdapter;
    private OrderInfo delOrderEntity = new OrderInfo();
    /**
     * Overwritten in setView by the intent extra. It must hold a numeric string, because
     * initBGARefreshLayout parses it for the adapter.
     */
    private String auditType = "0";

    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;

    private LinearLayout mTopLayout1;/**项目**/
    private LinearLayout mTopLayout2;/**单号**/
    private LinearLayout mTopLayout3;/**时间**/
    private LinearLayout mTopLayout4;/**状态**/
    private LinearLayout mTopLayout5;
    private TextView mTopTitleTV1;
    private TextView mTopTitleTv2;
    private TextView mTopTitleTv3;
    private TextView mTopTitleTv4;
    private EditText mTopEdit1;
    private TextView mTopStartTv;
    private TextView mTopEndTv;

    @Override
    protected IMaterialContract.TakestockPresenter createPresenter() {
        return new TakestockPresenterImpl();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_picker_4:/*状态*/
                hideSoftInput();
                // An auditType of "0" opens the audit-status dialog; any other value opens the
                // record-type dialog with its own dictionary key. Both dialogs write into the
                // status title view.
                if("0".equals(auditType)){
                    CommonDialogHelper.getInstance().showOutstockAuidtDialog(this,mTopTitleTv4,"请选择状态", mProjectId, mOrderStatusName,mOrderStatus,"common_static_material_outstock_audit_type");

                }else{
                    CommonDialogHelper.getInstance().showOutstockRecordDialog(this,mTopTitleTv4,"请选择类型", mProjectId, mOrderStatusName,mOrderStatus,"common_stock_record","2");

                }
                break;
            case R.id.ll_picker_1:/*项目*/
                hideSoftInput();
                CommonDialogHelper.getInstance().showMutipleTreeDialog(this, mTopTitleTV1,true,"common_all_project_type");
                break;
            case R.id.ll_picker_2:/*单号*/
                hideSoftInput();
                // The code panel and the time panel never show together: opening one deselects the
                // other picker and hides its panel, and a second tap on the same picker closes
                // both.
                if (mTopLayout2.isSelected()) {
                    mTopLayout2.setSelected(false);
                    mTopSearch3.setVisibility(View.GONE);
                    mTopSearch1.setVisibility(View.GONE);
                } else {
                    mTopLayout2.setSelected(true);
                    mTopLayout3.setSelected(false);
                    mTopSearch3.setVisibility(View.GONE);
                    mTopSearch1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_picker_3:/*时间*/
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
            case R.id.btn_search_1: /* 单号搜索*/
                hideSoftInput();
                // An empty box gives an empty code, which the request sends as "".
                mOrderCode = mTopEdit1.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_1: /* 重置单号*/
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.tv_start_time://开始时间
                // Both date pickers start from the value returned by initCurrentStartTime, not
                // from the text already in the view.
                String time1 = commonMethond.initCurrentStartTime();
                Calendar calendar = commonMethond.initCustomeTimer(time1);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(TakestockListActivity.this, mTopStartTv, calendar);
                break;
            case R.id.tv_end_time://结束时间
                String time2 = commonMethond.initCurrentStartTime();
                Calendar calendar2 = commonMethond.initCustomeTimer(time2);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(TakestockListActivity.this, mTopEndTv, calendar2);
                break;
            case R.id.btn_search_3: /* 时间搜索*/
                String sDate = mTopStartTv.getText().toString();
                String eDate = mTopEndTv.getText().toString();
                // The view shows its placeholder label until a date is picked, so the label text
                // is treated as no date.
                if ("开始时间".equals(sDate)) {
                    sDate = "";
                }
                if ("结束时间".equals(eDate)) {
                    eDate = "";
                }
                // Nothing is searched when neither date is set. A single date is allowed and is
                // sent with the other left empty.
                if (StringUtils.isEmpty(sDate + eDate)) {
                    return;
                }
                //开始时间判断
                if (!StringUtils.isEmpty(sDate) && !StringUtils.isEmpty(eDate)) {
                    // Order is checked only when both dates are present. A date that cannot be
                    // parsed makes judgeTime return false, so the search still runs.
                    if (judgeTime(sDate, eDate)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }
                /* 开始时间，结束时间 */
                mSdate = sDate;
                mEdate = eDate;
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_3: /* 重置时间*/
                hideSoftInput();
                // This reset clears the code filter and its box as well as both dates and their
                // labels, then reloads page 1.
                mTopEdit1.setText("");
                mOrderCode = "";
                mSdate = "";
                mEdate = "";
                mTopStartTv.setText("开始时间");
                mTopEndTv.setText("结束时间");
                currentPage = 1;
                initWebData();
                break;
        }
    }

    /**
     * 开始时间和结束时间的判断，开始时间在结束时间之后时返回true
     */
    private boolean judgeTime(String startTime, String endTime) {
        // Compares at day granularity. A start on the 5th and an end on the 1st of the same month
        // gives true; equal days give false, because after is strict.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = df.parse(startTime);
            Date d2 = df.parse(endTime);
            if (d1.after(d2)) {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Every return to this screen requests page 1 again with the current filters.
     */
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        initWebData();
    }

    /**
     * Only the project, code and date fields go into the request. The status chosen through the
     * dialogs is stored in mOrderStatus but is not sent here.
     */
    public void initWebData() {
        OutstockRequestInfo requestInfo = new OutstockRequestInfo();
        requestInfo.setProjectId(mProjectId);
        requestInfo.setStocktakingCode(mOrderCode);
        requestInfo.setSdate(mSdate);
        requestInfo.setEdate(mEdate);
        // The result comes back through setTakestockRecordPageSuccess, which reads currentPage to
        // know which page it holds.
        getPresenter().getTakestockRecordPage(requestInfo, currentPage);
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_order_audit);
        commonMethond = CommonMethond.getInstance();
        // Routes dialog picks to mHandler under this tag, where they arrive as messages 200, 8013
        // or 8016.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        auditType = getIntent().getStringExtra("auditType");
        ((TextView) findViewById(R.id.tv_title)).setText("盘点记录");

        mTopLayout1 = findViewById(R.id.ll_picker_1);
        mTopLayout2 = findViewById(R.id.ll_picker_2);
        mTopLayout3 = findViewById(R.id.ll_picker_3);
        mTopLayout4= findViewById(R.id.ll_picker_4);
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
        mTopLayout3.setSelected(false);
        mRecyclerView = findViewById(R.id.recyclerview);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRlNoData = findViewById(R.id.rl_no_data);
        tvNoData = findViewById(R.id.tv_no_data);
        ivNoData = findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(TakestockListActivity.this));//线性布局
        // A 20-unit divider drawn in the no-data background colour between rows.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(TakestockListActivity.this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        tvNoData.setText("暂无盘点记录");
        initPickerLayout();
        initBGARefreshLayout();
    }

    private void initPickerLayout() {
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        // The status and fifth pickers are hidden on this screen, even though a click listener is
        // still attached to the status picker.
        mTopLayout4.setVisibility(View.GONE);
        mTopLayout5.setVisibility(View.GONE);
        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("单号");
        mTopTitleTv3.setText("时间");
        mTopEdit1.setHint("请搜索盘点单号");
        /**监听**/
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
        // Enables both pull-down refresh and load-more in the custom holder.
        settingRefreshingAndLoading(true, true);
        // Throws NumberFormatException if the intent carried no numeric auditType.
        orderAuditAdapter = new TakestockAdapter(TakestockListActivity.this, wdatas, Integer.parseInt(auditType));
        mRecyclerView.setAdapter(orderAuditAdapter);
        orderAuditAdapter.setOnItemClickListener(new TakestockAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {
                Intent intent = new Intent(TakestockListActivity.this, TakestockDetailActivity.class);
                // Opens the detail screen with the row's id. The row comes from wdatas, the same
                // list the adapter draws.
                intent.putExtra("id", wdatas.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onMenuClick(int position, boolean isLeft) {

            }
        });
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean pullDownRefreshEnable, boolean isCanLoad) {
        // Each call builds a new holder. The load-more text calls later act on whichever holder
        // was stored here last.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, pullDownRefreshEnable, isCanLoad);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The reload of page 1 is posted with a one-second delay rather than run inline.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When no further page exists, no request is made: the footer shows the end text and
        // message 5 closes loading after a second. Both branches return true, so the layout stays
        // in its load-more state until endLoadingMore is called, either by message 5 or by the
        // response handler.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    /**
     * Built with the no-argument constructor during activity construction, so it uses the main
     * thread's looper and every case here runs on the UI thread.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:/*下拉刷新*/
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:/*加载更多*/
                    // The page is advanced before the request. A null response steps it back, so a
                    // failed load-more can be retried with the same page.
                    currentPage++;
                    initWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 200: /*项目ID*/
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    // The old rows are cleared and the adapter notified right away, so rows from
                    // the previous project do not stay on screen while the request runs.
                    wdatas.clear();
                    orderAuditAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 8013: /*订单状态*/
                // Both status message codes store the value and reload page 1 with a cleared list.
                case 8016:
                    mOrderStatus = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    initWebData();
                    break;
            }
        }
    };

    @Override
    public void setTakestockRecordPageSuccess(OutstockPageEntity data) {
        if (null != data) {
            // Stored even when the results are empty, so load-more keeps comparing against the
            // latest count.
            totalPage = data.getTotalPage();
            if (totalPage > 0) {
                if (null != data.getResults() && data.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);

                    // Page 1 replaces the rows and later pages append to them. A pull-down refresh
                    // therefore resets the list, while load-more extends it.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(data.getResults());
                    // Hands the same list instance back to the adapter after it has been changed
                    // in place.
                    orderAuditAdapter.setmDatas(wdatas);
                    // Only the state that matches the page is ended: refreshing for page 1,
                    // loading-more otherwise.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (currentPage == 1) {
                    // An empty first page hides the whole refresh layout. On later pages the rows
                    // already shown stay visible.
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            } else {
                // A total page count of zero or less means no records at all. The empty view is
                // shown and both refresh states are ended, since either kind of request may have
                // caused it.
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        } else {
            // A null page hides the list only on the first page. On later pages the rows already
            // shown stay visible and the page steps back.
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

    @Override
    public void setAddTakestockInfoSuccess(String data) {

    }

    @Override
    public void setTakestockSuccess(OrderInfo data) {

    }

    @Override
    public void setTakestockProlitLossSuccess(OutstockPageEntity data) {

    }

    @Override
    public void setMaterialListSuccess(List<MaterialInfo> data) {

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // Hides the keyboard only when a focused view with an attached window exists; otherwise it
        // does nothing.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
