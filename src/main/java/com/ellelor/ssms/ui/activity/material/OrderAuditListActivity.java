/*
 * Shows a paged, filterable list of material orders: pending audits when the "auditType" extra is
 * "0", finished records otherwise. Filter values (project id, order code, date range, status) live
 * in fields that clicks and handler messages update before calling initWebData. initWebData builds
 * an OrderRequestInfo from them and asks the presenter for page currentPage. The presenter answers
 * through setOrderPageSuccess, which replaces wdatas on page 1 and appends on later pages.
 * Pull-to-refresh, load-more and the picker dialogs all reach the list through mHandler by message
 * code.
 */
package com.ellelor.ssms.ui.activity.material;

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
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.material.IMaterialContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OrderPageEntity;
import com.ellelor.ssms.model.material.bean.OrderRequestInfo;
import com.ellelor.ssms.presenter.material.OrderPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.OrderAuditAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 订单审核
 */
public class OrderAuditListActivity extends BasePresenterActivity<IMaterialContract.OrderPresenter,IMaterialContract.OrderView> implements IMaterialContract.OrderView,BGARefreshLayout.BGARefreshLayoutDelegate,View.OnClickListener{
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout mRlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;

    /**
     * One-based page index. The handler raises it before a load-more request, and
     * setOrderPageSuccess lowers it again if that request returns null.
     */
    private int currentPage = 1;
    /**
     * Built in initBGARefreshLayout over the same wdatas list, so each clear or addAll on wdatas
     * changes what it shows once it is notified.
     */
    private OrderAuditAdapter orderAuditAdapter;
    /**
     * Page count from the last response. It stays 0 until a response arrives, and a value of 0 or
     * less switches the screen to the no-data view.
     */
    private int totalPage;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;//刷新布局
    private List<OrderInfo> wdatas = new ArrayList<>();//列表数据
    /**
     * Set when the cancel dialog is confirmed, so setCancelOrderSuccess knows which row to drop
     * once the presenter answers.
     */
    private OrderInfo delOrderEntity = new OrderInfo();//待取消的订单

    private CommonMethond commonMethond;

    //上部分
    private LinearLayout mTopLayout1,mTopLayout2,mTopLayout3,mTopLayout4,mTopLayout5;
    private LinearLayout mTopSearch1,mTopSearch3;
    private TextView mTopTitleTV1,mTopTitleTv2,mTopTitleTv3,mTopTitleTv4;//筛选标题
    private EditText mTopEdit1;//搜索框
    private Button mTopBtn1,mTopBtnAll1,mTopBtn3,mTopBtnAll3;//“搜索”,“重置”,“搜索”,“重置”按钮
    private TextView mTopStartTv,mTopEndTv;//开始时间,结束时间
    /**
     * These start as null and are passed to the request unchanged until a search, reset or dialog
     * sets them. The start and end dates are empty strings when the placeholder text is still
     * showing.
     */
    private String mProjectId,mOrderCode,mSdate,mEdate,mOrderStatus,mOrderStatusName;//项目id,订单单号,日期区间,订单状态
    /**
     * Codes 3, 4 and 5 are posted one second late by the refresh callbacks. Codes 200 and 8012 are
     * never sent in this class; the handler is given to CommonDialogHelper, and they arrive from
     * there with a String in obj.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Pull-to-refresh: reload from page 1. The page-1 branch of setOrderPageSuccess
                // then clears the old rows.
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;

                // Load-more: move to the next page. For example, with currentPage 2 and totalPage
                // 3 this requests page 3.
                case 4:
                    currentPage++;
                    initWebData();
                    break;

                // Closes the load-more footer in the case where no request was sent.
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;

                // A project was chosen. Rows are cleared and the adapter notified before the
                // request, so old results vanish at once rather than when the response arrives.
                case 200:
                    mProjectId = (String)msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    orderAuditAdapter.notifyDataSetChanged();
                    initWebData();
                    break;

                // A status was chosen. This resets the list the same way as a project change.
                case 8012:
                    mOrderStatus = (String)msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    orderAuditAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
            }
        };
    };

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        // Each branch that changes a filter resets currentPage to 1 before requesting, so the
        // response replaces the list instead of appending to it.
        switch (v.getId()){
            case R.id.ll_picker_1:
                hideSoftInput();
                CommonDialogHelper.getInstance().showMutipleTreeDialog(OrderAuditListActivity.this,mTopTitleTV1,true,"common_all_project_type");
                break;
            // Pickers 2 and 3 each toggle their own search panel. Opening one deselects the other,
            // so at most one panel shows, and tapping the open one again hides both.
            case R.id.ll_picker_2:
                hideSoftInput();
                if (mTopLayout2.isSelected()) {
                    mTopLayout2.setSelected(false);
                    mTopSearch3.setVisibility(View.GONE);
                    mTopSearch1.setVisibility(View.GONE);
                }else {
                    mTopLayout2.setSelected(true);
                    mTopLayout3.setSelected(false);
                    mTopSearch3.setVisibility(View.GONE);
                    mTopSearch1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_picker_3:
                hideSoftInput();
                if (mTopLayout3.isSelected()) {
                    mTopLayout3.setSelected(false);
                    mTopSearch1.setVisibility(View.GONE);
                    mTopSearch3.setVisibility(View.GONE);
                }else {
                    mTopLayout3.setSelected(true);
                    mTopLayout2.setSelected(false);
                    mTopSearch3.setVisibility(View.VISIBLE);
                    mTopSearch1.setVisibility(View.GONE);
                }
                break;
            // The dialog key depends on auditType, so the status list matches the kind of record
            // shown. It receives the current project and status selection.
            case R.id.ll_picker_4:
                hideSoftInput();
                if ("0".equals(auditType)){
                    CommonDialogHelper.getInstance().showOrderAuidtDialog(OrderAuditListActivity.this,mTopTitleTv4,"请选择状态",mProjectId, mOrderStatusName,mOrderStatus,"common_static_material_order_type");
                }else{
                    CommonDialogHelper.getInstance().showOrderAuidtDialog(OrderAuditListActivity.this,mTopTitleTv4,"请选择状态",mProjectId, mOrderStatusName,mOrderStatus,"common_static_material_order_finished");
                }
                break;
            // Only the order code changes here; the date and status filters stay as they were.
            case R.id.btn_search_1:
                hideSoftInput();
                mOrderCode = mTopEdit1.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_1:
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_3:
                String sdate = mTopStartTv.getText().toString();
                String edate = mTopEndTv.getText().toString();
                // The sum is empty only when both texts are empty. After a reset they hold the
                // placeholder labels, so this branch rarely runs.
                if (StringUtils.isEmpty(sdate + edate)) {
                    //未选择日期,不查询
                } else if (!StringUtils.isEmpty(sdate) && !StringUtils.isEmpty(edate) && judgeTime(sdate, edate)) {
                    AppContext.showToast("开始时间不能在结束时间之后");
                } else {
                    // A side still showing its placeholder label is sent as an empty string. For
                    // example, a chosen start date with the end left as "结束时间" gives mSdate set
                    // and mEdate "".
                    if (sdate.equals("开始时间")) {
                        mSdate = "";
                    } else {
                        mSdate = sdate;
                    }
                    if (edate.equals("结束时间")) {
                        mEdate = "";
                    } else {
                        mEdate = edate;
                    }
                    currentPage = 1;
                    initWebData();
                }
                break;
            // Clears both the order code and the date range and restores the placeholder labels
            // that btn_search_3 maps back to empty strings. The status and project filters are
            // left alone.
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

            // The picker receives the text view itself. It writes the chosen value there, and
            // btn_search_3 later reads it back as text.
            case R.id.tv_start_time:
                String currentStartTime = commonMethond.initCurrentStartTime();
                Calendar customeTimer = commonMethond.initCustomeTimer(currentStartTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(OrderAuditListActivity.this, mTopStartTv, customeTimer);
                break;
            case R.id.tv_end_time:
                // The end picker is seeded through initCurrentStartTime as well, so both pickers
                // open at the same starting value.
                String currentEndTime = commonMethond.initCurrentStartTime();
                Calendar customeTimerEnd = commonMethond.initCustomeTimer(currentEndTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(OrderAuditListActivity.this, mTopEndTv, customeTimerEnd);
                break;
        }
    }

    /**
     * Returns true only when both strings parse as yyyy-MM-dd and the start is strictly later than
     * the end. Equal dates give false, and any parse failure is caught and gives false.
     */
    private boolean judgeTime(String startTime, String endTime) {
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        boolean flag = false;
        try {
            Date start = df.parse(startTime);
            Date end = df.parse(endTime);
            flag = start.after(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return flag;
    }
    /**
     * Overwritten in initView from the intent extra. "0" selects the audit list; initWebData sends
     * type "1" for any other value.
     */
    private String auditType = "0";
    @Override
    protected IMaterialContract.OrderPresenter createPresenter() {
        return new OrderPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_order_audit);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // CommonDialogHelper is a shared instance from getInstance. Registering again on each
        // resume keeps this handler as its target after returning from another screen.
        CommonDialogHelper.getInstance().setHandler(mHandler,"common_worktype_tag");
        // Reloads the first page with the current filters each time the screen comes back to the
        // foreground, for example when an audit or detail screen closes.
        currentPage = 1;
        initWebData();
    }

    @Override
    public void initWebData() {
        // Every filter field is copied on each call, so the request always reflects the full
        // current filter set, whichever control triggered it.
        OrderRequestInfo requestInfo = new OrderRequestInfo();
        if(auditType.equals("0")){
            requestInfo.setType("0");
        }else{
            requestInfo.setType("1");
        }
        requestInfo.setProjectId(mProjectId);
        requestInfo.setOrderCode(mOrderCode);
        requestInfo.setSdate(mSdate);
        requestInfo.setEdate(mEdate);
        requestInfo.setOrderStatus(mOrderStatus);
        // Answered through setOrderPageSuccess, which reads currentPage again to decide whether to
        // replace or append. The field must not change between request and response.
        getPresenter().getOrderPage(requestInfo,currentPage);
    }

    @Override
    protected void initView() {
        commonMethond = CommonMethond.getInstance();
        CommonDialogHelper.getInstance().setHandler(mHandler,"common_worktype_tag");
        // Read before anything that depends on it: the title, the empty-view text, the adapter
        // mode and the request type.
        auditType = getIntent().getStringExtra("auditType");
        TextView  titleTV = (TextView)findViewById(R.id.tv_title);
        titleTV.setText("订单审核");
        //Top1
        mTopLayout1 = (LinearLayout) findViewById(R.id.ll_picker_1);
        mTopLayout2 = (LinearLayout) findViewById(R.id.ll_picker_2);
        mTopLayout3 = (LinearLayout) findViewById(R.id.ll_picker_3);
        mTopLayout4 = (LinearLayout) findViewById(R.id.ll_picker_4);
        mTopLayout5 = (LinearLayout) findViewById(R.id.ll_picker_5);
        //Top2
        mTopSearch1 = (LinearLayout) findViewById(R.id.ll_search_1);
        mTopSearch3 = (LinearLayout) findViewById(R.id.ll_search_3);

        mTopTitleTV1 = (TextView) findViewById(R.id.tv_picker_1);
        mTopTitleTv2 = (TextView) findViewById(R.id.tv_picker_2);
        mTopTitleTv3 = (TextView) findViewById(R.id.tv_picker_3);
        mTopTitleTv4 = (TextView) findViewById(R.id.tv_picker_4);
        //搜索一
        mTopEdit1 = (EditText) findViewById(R.id.et_search_1);
        mTopBtn1 = (Button) findViewById(R.id.btn_search_1);
        //搜索二
        mTopStartTv = (TextView) findViewById(R.id.tv_start_time);
        mTopEndTv = (TextView) findViewById(R.id.tv_end_time);
        mTopBtnAll1 = (Button) findViewById(R.id.btn_search_all_1);
        mTopBtn3 = (Button) findViewById(R.id.btn_search_3);
        mTopBtnAll3 = (Button) findViewById(R.id.btn_search_all_3);
        //默认上部分类型
        mTopLayout3.setSelected(false);
        //初始化列表布局
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        //无数据
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));

        // This replaces the title set above, according to the record type.
        if(auditType.equals("0")){
            titleTV.setText("订单审核");
            tvNoData.setText("暂无订单审核");
        }else{
            titleTV.setText("办结记录");
            tvNoData.setText("暂无办结记录");
        }
        initPickerLayout();
        initBGARefreshLayout();
    }


    /**
     * Picker 5 is hidden and has no listener; the other four pickers and the search buttons all
     * route to onClick.
     */
    private void initPickerLayout() {
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.VISIBLE);
        mTopLayout5.setVisibility(View.GONE);
        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("单号");
        mTopTitleTv3.setText("时间");
        mTopTitleTv4.setText("状态");
        mTopEdit1.setHint("请输入订单单号");

        mTopLayout1.setOnClickListener(this);
        mTopLayout2.setOnClickListener(this);
        mTopLayout3.setOnClickListener(this);
        mTopLayout4.setOnClickListener(this);
        mTopBtn1.setOnClickListener(this);
        mTopBtnAll1.setOnClickListener(this);
        //搜索二
        mTopStartTv.setOnClickListener(this);
        mTopEndTv.setOnClickListener(this);
        mTopBtn3.setOnClickListener(this);
        mTopBtnAll3.setOnClickListener(this);
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Creates mDefineRefreshWithLoadView. The refresh and load-more callbacks use it, so this
        // must run before the user can pull.
        settingRefreshingAndLoading(true, true);
        // The adapter mode is the numeric form of auditType, so the extra must be a number here.
        orderAuditAdapter = new OrderAuditAdapter(this, wdatas, Integer.parseInt(auditType));
        mRecyclerView.setAdapter(orderAuditAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clears the adapter's scrolling-menu reference on every scroll state change.
                orderAuditAdapter.setScrollingMenu(null);
            }
        });
        orderAuditAdapter.setOnItemClickListener(new OrderAuditAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {
                // For the audit list, only orders with status "1" or "2" and signStatus "0" open
                // the audit screen. For example, status "2" with signStatus "0" opens
                // OrderAuditAction with mySelfAudit "2". Every other case, and every finished
                // record, opens OrderAuditDetail.
                String orderStatus = wdatas.get(position).getOrderStatus();
                String signStatus = wdatas.get(position).getSignStatus();
                Intent intent = null;
                if (auditType.equals("0")) {
                    if(StringUtils.isEmpty(wdatas.get(position).getSignStatus())){
                        intent = new Intent(OrderAuditListActivity.this, OrderAuditDetail.class);
                    }else {
                        if("1".equals(orderStatus) || "2".equals(orderStatus)){
                            if("0".equals(signStatus)){//审核
                                intent = new Intent(OrderAuditListActivity.this, OrderAuditAction.class);
                                intent.putExtra("mySelfAudit",orderStatus);
                            }else{//单据详情
                                intent = new Intent(OrderAuditListActivity.this, OrderAuditDetail.class);
                            }
                        }else{//详情
                            intent = new Intent(OrderAuditListActivity.this, OrderAuditDetail.class);
                        }
                    }
                }else if(auditType.equals("1")){//办结记录
                    intent = new Intent(OrderAuditListActivity.this, OrderAuditDetail.class);
                }
                intent.putExtra("id",wdatas.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onMenuClick(int position, boolean isOpen) {
                // A menu tap on a row always asks to cancel that row's order, whatever the open
                // state.
                showCancelDialog(wdatas.get(position));
            }
        });
        refreshWebData();
    }

    private void showCancelDialog(OrderInfo entity) {
        MyDialog dialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify),AppContext.mResource.getString(R.string.cancel_order_tip),
                AppContext.mResource.getString(R.string.confirm),AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {
                // Stored before the call so the asynchronous success callback can find the row.
                delOrderEntity = entity;
                getPresenter().cancelOrder(entity.getId());
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        dialog.show();
    }

    /**
     * The first flag controls whether the loading image shows; the second controls whether loading
     * more is allowed.
     */
    private void settingRefreshingAndLoading(boolean isloadingShow,boolean isCanload){
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext,isloadingShow,isCanload);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //刷新网络数据
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //加载更多网络数据
        if(currentPage>=totalPage){
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5,1000);
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4,1000);
        return true;
    }

    @Override
    public void setOrderPageSuccess(OrderPageEntity result) {
        if(result!=null){
            totalPage = result.getTotalPage();
            // A page count of 0 or less means there are no matching orders at all. Both refresh
            // and load-more indicators are ended, because either kind of request may have caused
            // this response.
            if (totalPage <= 0) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
                return;
            }
            if(result.getResults() != null && result.getResults().size() != 0) {
                if(mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE){
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                mRlNoData.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.VISIBLE);
                //是否需要清除以前数据
                if(currentPage == 1){
                    wdatas.clear();
                }
                //添加网络请求到的数据
                wdatas.addAll(result.getResults());
                orderAuditAdapter.setmDatas(wdatas);
                if(currentPage == 1){
                    mRefreshLayout.endRefreshing();
                }else{
                    mRefreshLayout.endLoadingMore();
                }

            }else if(currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
            }else {
                mRefreshLayout.endLoadingMore();
            }
        }else{
            // A null response only switches to the empty view on the first page, so a failed
            // load-more keeps the rows already shown and steps the page back.
            if(currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }else {
                currentPage--;
            }
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void setOrderDetailSuccess(OrderInfo result) {

    }

    @Override
    public void setAuditOrderSuccess(String result) {

    }

    @Override
    public void setCancelOrderSuccess(String result) {
        // Only a result of "0" is treated as success. The row is dropped at once, then the first
        // page is requested again.
        if("0".equals(result)){
            // The row is removed by matching the stored OrderInfo with the list's remove. Any
            // other result string leaves the list and page unchanged.
            wdatas.remove(delOrderEntity);
            orderAuditAdapter.notifyDataSetChanged();
            currentPage = 1;
            initWebData();
            AppContext.showToast("操作成功");
        }
    }

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        // Hides the keyboard only when some view has focus and a window token; otherwise nothing
        // happens.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

}
