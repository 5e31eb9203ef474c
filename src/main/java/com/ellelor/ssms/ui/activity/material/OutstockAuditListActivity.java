/*
 * Shows a paged list of outstock orders in one of two modes, picked by the "auditType" intent
 * extra: "0" for audit, any other value for records. The filter bar (project, order number, date
 * range, and status or type) stores its choices in fields. initWebData turns those fields and
 * currentPage into an OutstockRequestInfo for the presenter. The presenter answers in
 * setOutstockPageSuccess, which replaces or extends wdatas, the list the adapter also holds.
 * Pull-to-refresh, load-more and dialog picks all go through mHandler, which either resets
 * currentPage to 1 or steps it forward before calling initWebData again.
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
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;
import com.ellelor.ssms.presenter.material.OutstockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.OutstockAuditAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Serves as the presenter's view, the refresh delegate and the click listener, so every server
 * answer and UI event is handled in this one class.
 */
public class OutstockAuditListActivity extends BasePresenterActivity<IMaterialContract.OutstockPresenter, IMaterialContract.OutstockView>
        implements IMaterialContract.OutstockView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    /**
     * Filter-bar headers: 1 opens the project dialog, 2 toggles the number search row, 3 toggles
     * the date row, 4 opens the status or type dialog, and 5 is hidden by initPickerLayout.
     */
    private LinearLayout mTopLayout1, mTopLayout2, mTopLayout3, mTopLayout4,mTopLayout5;
    /**
     * Search rows under the bar; onClick shows at most one of them at a time.
     */
    private LinearLayout mTopSearch1, mTopSearch3;
    private TextView mTopTitleTV1, mTopTitleTv2, mTopTitleTv3, mTopTitleTv4;
    private EditText mTopEdit1;
    private Button mTopBtn1,mTopBtn3,mTopBtnAll1,mTopBtnAll3;
    private TextView mTopStartTv, mTopEndTv;

    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private OutstockAuditAdapter orderAuditAdapter;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    /**
     * currentPage is the 1-based page last requested. totalPage is copied from each page result
     * and caps load-more; it starts at 0, so a load-more before any result sends no request.
     */
    private int currentPage = 1, totalPage;

    /**
     * Page 1 results replace the contents and later pages append to them; the adapter gets this
     * same list object.
     */
    private List<OrderInfo> wdatas = new ArrayList<>();//记录

    /**
     * In audit mode this is sent as the outbound status, in record mode as the business type id;
     * handler messages 8013 and 8016 set it.
     */
    private String mOrderStatus;//搜索每个首页的条件
    /**
     * Passed to the status and type dialogs as the current selection name.
     */
    private String mOrderStatusName;//搜索每个首页的条件
    private String mOrderCode;//搜索每个首页的条件

    /**
     * Row whose cancel request is pending; setCancelOutstockSuccess removes it from wdatas.
     */
    private OrderInfo delOrderEntity = new OrderInfo();

    /**
     * Replaced in setView by the intent extra.
     */
    private String auditType = "0"; // 0, 出库审核; 1 ,出库记录

    /**
     * Each bound is set to an empty string while its text view still shows the placeholder.
     */
    private String mSdate;//搜索每个首页的条件
    private String mEdate;//搜索每个首页的条件
    /**
     * Set from the obj of handler message 200 and sent with every request.
     */
    private String mProjectId;
    private CommonMethond commonMethond;

    /**
     * The presenter reports the outcome of getOutstockPage and cancelOutstock through the
     * set...Success callbacks below.
     */
    @Override
    protected IMaterialContract.OutstockPresenter createPresenter() {
        return new OutstockPresenterImpl();
    }

    /**
     * Registers mHandler with the dialog helper under the same tag as setView does, then reloads
     * page 1 each time the screen comes back to the front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        currentPage = 1;
        initWebData();
    }

    @Override
    public void setOutstockSuccess(OrderInfo entity) {

    }

    /**
     * Left empty: listeners are attached in initPickerLayout and initBGARefreshLayout.
     */
    @Override
    public void setListener() {

    }

    @Override
    public void setAuditOutstockSuccess(String entity) {

    }

    /**
     * Builds the request from the current filter fields and asks for page currentPage. For
     * example, with status "1", audit mode sends type "0" with outboundStatus "1", while record
     * mode sends type "1" with businessTypeId "1". Filters not chosen yet go out as null.
     */
    @Override
    public void initWebData() {
        OutstockRequestInfo requestInfo = new OutstockRequestInfo();
        if (auditType.equals("0")){
            requestInfo.setType("0");
            requestInfo.setOutboundStatus(mOrderStatus);
        }else {
            requestInfo.setType("1");
            requestInfo.setBusinessTypeId(mOrderStatus);
        }
        requestInfo.setProjectId(mProjectId);
        requestInfo.setOutboundCode(mOrderCode);
        requestInfo.setSdate(mSdate);
        requestInfo.setEdate(mEdate);
        // The result comes back in setOutstockPageSuccess, which checks currentPage to choose
        // between replacing and appending, so the page number set before this call must still
        // hold.
        getPresenter().getOutstockPage(requestInfo, currentPage);
    }

    @Override
    public void setAddOutstockInfoSuccess(String entity) {

    }

    /**
     * Only the result "0" counts as success. List.remove matches the stored row with equals, and
     * the adapter is then redrawn.
     */
    @Override
    public void setCancelOutstockSuccess(String result) {

        if ("0".equals(result)){
            wdatas.remove(delOrderEntity);
            orderAuditAdapter.notifyDataSetChanged();
            AppContext.showToast("操作成功");
        }
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_order_audit);
        commonMethond = CommonMethond.getInstance();
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        // Read before the branches below and before initPickerLayout and the adapter construction,
        // which all depend on it; the adapter also parses it with Integer.parseInt.
        auditType = getIntent().getStringExtra("auditType");
        TextView ivBack = (TextView) findViewById(R.id.tv_title);
        ivBack.setText("出库审核");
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
        // Starts the date header unselected, so the first tap on it opens the date row.
        mTopLayout3.setSelected(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        // Any value other than "0" gets the record-mode title and empty-state text.
        if (auditType.equals("0")){
            ivBack.setText("出库审核");
            tvNoData.setText("暂无出库审核");
        }else {
            ivBack.setText("出库记录");
            tvNoData.setText("暂无出库记录");
        }
        initPickerLayout();
        initBGARefreshLayout();
    }

    /**
     * Shows the first four headers, labels them, and picks the fourth label from auditType. Every
     * header, button and date field is sent to onClick.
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
        if (auditType.equals("0")){
            mTopTitleTv4.setText("状态");
        }else {
            mTopTitleTv4.setText("类型");
        }

        mTopEdit1.setHint("请搜索出库单号");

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

    /**
     * Enables both pull-to-refresh and load-more, builds the adapter over wdatas itself, and wires
     * up row clicks and menu clicks.
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        orderAuditAdapter = new OutstockAuditAdapter(this, wdatas, Integer.parseInt(auditType));
        mRecyclerView.setAdapter(orderAuditAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Clears the adapter's scrolling menu on every scroll-state change.
                orderAuditAdapter.setScrollingMenu(null);
            }
        });

        // Chooses the screen for a tapped row. In audit mode with outbound type "1" and status and
        // sign status both "0", it opens OutstockAuditAction with action "action" and mySelfAudit
        // "0". Outbound type "2" with the same statuses opens OutstockAuditDetail with "action".
        // Every other audit row opens OutstockAuditAction with "detail". Record mode ("1") opens
        // OutstockAuditDetail with "detail".
        orderAuditAdapter.setOnItemClickListener(new OutstockAuditAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {
                String status = wdatas.get(position).getOutboundStatus();
                String signStatus = wdatas.get(position).getSignStatus();
                String buyType = wdatas.get(position).getOutboundType();
                Intent intent = null;
                if (auditType.equals("0")){
                    if ("1".equals(buyType)){
                        if ("0".equals(status) && "0".equals(signStatus)) {
                            intent = new Intent(OutstockAuditListActivity.this, OutstockAuditAction.class);
                            intent.putExtra("mySelfAudit", status);
                            intent.putExtra("action", "action");
                        } else {
                            intent = new Intent(OutstockAuditListActivity.this, OutstockAuditAction.class);
                            intent.putExtra("action", "detail");
                        }
                    }else if ("2".equals(buyType)){
                        if ("0".equals(status) && "0".equals(signStatus)) {
                            intent = new Intent(OutstockAuditListActivity.this, OutstockAuditDetail.class);
                            intent.putExtra("action", "action");
                        } else {
                            intent = new Intent(OutstockAuditListActivity.this, OutstockAuditAction.class);
                            intent.putExtra("action", "detail");
                        }
                    } else {
                        intent = new Intent(OutstockAuditListActivity.this, OutstockAuditAction.class);
                        intent.putExtra("action", "detail");
                    }

                }else if (auditType.equals("1")){
                    intent = new Intent(OutstockAuditListActivity.this, OutstockAuditDetail.class);
                    intent.putExtra("action", "detail");
                }

                // The row id is added in every branch, so the target screen gets the order
                // whatever route was taken.
                intent.putExtra("id", wdatas.get(position).getId());
                startActivity(intent);
            }
            // Asks for confirmation before cancelling, whatever the value of isOpen.
            @Override
            public void onMenuClick(int position, boolean isOpen) {
                showCancelDialog(wdatas.get(position));
            }
        });
        refreshWebData();
    }

    /**
     * The confirm button sends the cancel request, and the other button only closes the dialog.
     */
    private void showCancelDialog(final OrderInfo entity) {
        MyDialog myDialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify), AppContext.mResource.getString(R.string.cancel_outstock_tip), AppContext.mResource.getString(R.string.confirm), AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
            @Override
            public void onClick() {//取消
                // Stored before the request so the success callback knows which row to drop.
                delOrderEntity = entity;
                getPresenter().cancelOutstock(entity.getId());
            }
        }, new OnMyNegativeListener() {
            @Override
            public void onClick() {
                super.onClick();
            }
        });
        myDialog.show();
    }


    /**
     * 初始化下拉刷新控件和上拉加载更多控件(有上拉加载)
     */
    private void settingRefreshingAndLoading(boolean enableRefresh, boolean enableLoadMore) {
        // Kept in a field because the refresh and load-more callbacks change its text and image.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, enableRefresh, enableLoadMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // Message 3 resets to page 1 and reloads after one second; setOutstockPageSuccess later
        // ends the refreshing state.
        mHandler.sendEmptyMessageDelayed(3, 1000L);
    }

    /**
     * 加载更多
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Example: with totalPage 3 and currentPage 3, no request is sent and message 5 only ends
        // the loading state after one second. Both branches return true and both end the loading
        // state later, message 5 directly and message 4 through the page result.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000L);
            return true;
        }
        // Message 4 raises currentPage before requesting, so the result callback sees a page above
        // 1 and appends.
        mHandler.sendEmptyMessageDelayed(4, 1000L);
        return true;
    }

    /**
     * Sorts each page result into one of four cases: rows found, pages reported but no rows, zero
     * pages, or a null response. Each case ends the refresh or load-more state that started the
     * request, so the layout's spinner stops.
     */
    @Override
    public void setOutstockPageSuccess(OutstockPageEntity entity) {
        if (entity != null) {
            totalPage = entity.getTotalPage();
            // A totalPage of 0 or less goes to the else branch below, which shows the empty state
            // for any page.
            if (totalPage > 0) {
                if (entity.getResults() != null && entity.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE)
                        mRecyclerView.setVisibility(View.VISIBLE);
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // 第一次加载或者刷新
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(entity.getResults());
                    orderAuditAdapter.setmDatas(wdatas);
                    // Page 1 comes from a refresh or a new filter and ends the refreshing state;
                    // higher pages end the load-more state.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else {
                    // The server may report pages yet return no rows; on page 1 that case is shown
                    // as empty too, on later pages the rows already loaded stay visible.
                    if (currentPage == 1) {
                        mRlNoData.setVisibility(View.VISIBLE);
                        mRefreshLayout.setVisibility(View.GONE);
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }
            } else {
                // Ends both states because a page-count of zero can answer either a refresh or a
                // load-more.
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        } else {
            // A null response hides the list only on page 1. On later pages the rows already
            // loaded stay visible and the page steps back.
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                // Undoes the increment made by message 4, so the next load-more asks for the same
                // page again.
                currentPage--;
            }
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Message 3 reloads page 1, 4 loads the next page, and 5 ends load-more. Messages 200, 8013
     * and 8016 set a filter from msg.obj, clear the rows and redraw at once, then request page 1,
     * so the old rows are not shown while waiting for the answer.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:
                    currentPage++;
                    initWebData();
                    break;
                case 200:
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    orderAuditAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 8013:
                    mOrderStatus = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    orderAuditAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 8016:
                    mOrderStatus = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    orderAuditAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
            }
        }

        ;
    };

    /**
     * time and startTime are reused by the date search and both date pickers; calendar is used
     * only by the pickers.
     */
    @Override
    public void onClick(View v) {
        Calendar calendar = null;
        String time = "";
        String startTime="";
        switch (v.getId()) {
            //项目选择弹框
            case R.id.ll_picker_1:
                hideSoftInput();
                // Opens the project dialog with the header's text view.
                CommonDialogHelper.getInstance().showMutipleTreeDialog(OutstockAuditListActivity.this, mTopTitleTV1, true, "common_all_project_type");
                break;
            //单号搜索栏
            case R.id.ll_picker_2:
                hideSoftInput();
                // Tapping the number header again closes both rows. Opening it clears the date
                // header's selection so the two toggles stay consistent.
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
            case R.id.btn_search_1:
                hideSoftInput();
                // Whatever is typed, an empty string included, becomes the number filter, and the
                // search restarts at page 1.
                mOrderCode = mTopEdit1.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            //时间搜索栏
            case R.id.ll_picker_3:
                hideSoftInput();
                // Mirrors the number header: it opens the date row and deselects the number
                // header, or closes both rows.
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
            //状态或类型选择弹框
            case R.id.ll_picker_4:
                hideSoftInput();
                // Audit mode offers statuses and record mode offers types; both dialogs get the
                // current project and selection.
                if ("0".equals(auditType)){
                    CommonDialogHelper.getInstance().showOutstockAuidtDialog(OutstockAuditListActivity.this, mTopTitleTv4, "请选择状态", mProjectId, mOrderStatusName, mOrderStatus,
                            "common_static_material_outstock_audit_type");
                }else {
                    CommonDialogHelper.getInstance().showOutstockRecordDialog(OutstockAuditListActivity.this, mTopTitleTv4, "请选择类型", mProjectId, mOrderStatusName, mOrderStatus,
                            "common_stock_record", "2");
                }
                break;
            case R.id.btn_search_3:
                //选择时间段
                startTime = mTopStartTv.getText().toString();
                time = mTopEndTv.getText().toString();
                // The concatenation is empty only when both texts are empty, so the search is
                // skipped only in that case.
                if (StringUtils.isEmpty(startTime+time)) {
                    return;
                }
                // The order is checked only when both texts are filled in. Placeholder text fails
                // to parse in judgeTime and counts as not after, so a single chosen date with the
                // other still on its placeholder goes through.
                if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(time) && judgeTime(startTime,time)) {
                    AppContext.showToast("开始时间不能在结束时间之后");
                    return;
                }
                // A placeholder becomes an empty bound, so that side of the range is not used as a
                // filter.
                if (startTime.equals("开始时间")){
                    mSdate = "";
                }else {
                    mSdate = startTime;
                }
                if (time.equals("结束时间")){
                    mEdate = "";
                }else {
                    mEdate = time;
                }
                currentPage = 1;
                initWebData();

                break;

            case R.id.tv_start_time:
                //开始时间
                startTime = commonMethond.initCurrentStartTime();
                calendar = commonMethond.initCustomeTimer(startTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTopStartTv, calendar);
                break;

            case R.id.tv_end_time:
                //结束时间
                time = commonMethond.initCurrentStartTime();
                calendar = commonMethond.initCustomeTimer(time);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTopEndTv, calendar);
                break;
            case R.id.btn_search_all_1:
                hideSoftInput();
                // Clears only the number filter; the date range and the other filters stay as they
                // are.
                mTopEdit1.setText("");
                mOrderCode = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_3:
                // Clearing the dates also empties the number text box and mOrderCode, so the next
                // request no longer filters by the last searched number.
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
        }
    }

    /**
     * Parses both strings as yyyy-MM-dd and returns true only when the start is strictly later
     * than the end, so the same day on both sides returns false. If either string fails to parse,
     * the stack trace is printed and false is returned.
     */
    private boolean judgeTime(String time1, String time2){
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date start = dateFormat.parse(time1);
            Date end = dateFormat.parse(time2);
            return start.after(end);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Hides the keyboard only when a view has focus and that view has a window token.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
