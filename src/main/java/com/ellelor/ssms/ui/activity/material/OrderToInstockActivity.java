/*
 * Lists orders held in temporary storage, a page at a time, filtered by project, order code and a
 * date range, and lets the user move an order into stock or end it early. Pull-to-refresh and
 * load-more in BGARefreshLayout post delayed messages to mHandler, which set currentPage and call
 * initWebData. initWebData builds a request from the filter fields and the current page, and
 * setInstockTemporaryPageSuccess either replaces or extends wdatas, depending on that page. Picker
 * results come back to mHandler through CommonDialogHelper, which holds it under a tag, and the
 * swipe menu opens InstockAddActivity or asks whether to end the order early.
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
import com.ellelor.ssms.presenter.material.InstockPresenterImpl;
import com.ellelor.ssms.ui.adapter.material.OrderToInstockAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 物料暂存转入库
 */
public class OrderToInstockActivity extends BasePresenterActivity<IMaterialContract.InstockPresenter, IMaterialContract.InstockView> implements IMaterialContract.InstockView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {

    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private ImageView ivNoData;                 // 暂无数据的图标
    private RelativeLayout mRlNoData;           // 暂无数据的容器
    private TextView tvNoData;                  // 暂无数据的描述文字
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * The page number is counted from 1. Refreshes, filter changes and resumes reset it to 1,
     * load-more raises it, and a null reply for a later page lowers it again.
     */
    private int currentPage = 1;
    /**
     * Set from each reply. It starts at 0, so a load-more before any reply finds currentPage 1 >=
     * 0 and reports that there is no more data.
     */
    private int totalPage;
    /**
     * Holds the rows on screen. The adapter is built with this list and receives it again through
     * setmDatas after each reply, and item clicks index into it by position.
     */
    private List<OrderInfo> wdatas = new ArrayList<>();
    private OrderToInstockAdapter orderAuditAdapter;
    private CommonMethond commonMethond;
    private OrderInfo delOrderEntity = new OrderInfo();
    /**
     * Replaced in setView by the "auditType" extra, which must hold an integer string because
     * initBGARefreshLayout parses it.
     */
    private String auditType = "0";

    private LinearLayout mTopLayout1;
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

    /**
     * Filter values read by initWebData. They stay null until the project picker, the code search
     * or the date search sets them, and the "全部" buttons reset them to empty strings.
     */
    private String mProjectId;
    private String mOrderCode;
    private String mOrderStatus;
    private String mOrderStatusName;
    private String mSdate;
    private String mEdate;

    private TextView mTopStartTv;
    private TextView mTopEndTv;
    private Button mTopBtn1;
    private Button mTopBtn3;
    private Button mTopBtnAll1;
    private Button mTopBtnAll3;

    @Override
    protected IMaterialContract.InstockPresenter createPresenter() {
        return new InstockPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_order_audit);
        commonMethond = CommonMethond.getInstance();
        // The handler is registered under this tag so that results from the helper's pickers are
        // sent to mHandler.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        auditType = getIntent().getStringExtra("auditType");
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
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
        // The date search row starts closed. The picker 2 and picker 3 clicks toggle this selected
        // state.
        mTopLayout3.setSelected(false);
        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a 20-unit divider in the no-data background colour.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        tvTitle.setText("暂存转入库");
        tvNoData.setText("暂无暂存转入库");
        initPickerLayout();
        // Runs after the picker layout is set up. It attaches the adapter, which is built from the
        // auditType parsed here, and ends by calling refreshWebData.
        initBGARefreshLayout();
    }

    /**
     * currentPage is not changed here, so every caller sets it first. The reply arrives in
     * setInstockTemporaryPageSuccess.
     */
    @Override
    public void initWebData() {
        OutstockRequestInfo obj = new OutstockRequestInfo();
        obj.setProjectId(mProjectId);
        obj.setOrderCode(mOrderCode);
        obj.setSdate(mSdate);
        obj.setEdate(mEdate);
        getPresenter().getInstockTemporaryPage(obj, currentPage);
    }

    private void initPickerLayout() {
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        // Picker 4 is hidden, but it still receives a title and a click listener in the lines
        // below.
        mTopLayout4.setVisibility(View.GONE);
        mTopLayout5.setVisibility(View.GONE);
        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("单号");
        mTopTitleTv3.setText("时间");
        mTopTitleTv4.setText("状态");
        mTopEdit1.setHint("请搜索订单单号");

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
        // Both pull-to-refresh and load-more are enabled on this list.
        settingRefreshingAndLoading(true, true);
        orderAuditAdapter = new OrderToInstockAdapter(this, wdatas, Integer.parseInt(auditType));
        mRecyclerView.setAdapter(orderAuditAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //关闭侧滑菜单
                orderAuditAdapter.setScrollingMenu(null);
            }
        });
        orderAuditAdapter.setOnItemClickListener(new OrderToInstockAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {

                Intent intent = new Intent(OrderToInstockActivity.this, OrderAuditDetail.class);
                // The position indexes wdatas, the same list the adapter shows. The detail screen
                // is opened with recordType 1.
                intent.putExtra("id",wdatas.get(position).getId());
                intent.putExtra("recordType",1);
                startActivity(intent);
            }

            @Override
            public void onMenuClick(int position, boolean isDel) {
                //转入库
                Intent intent = new Intent(OrderToInstockActivity.this, InstockAddActivity.class);
                intent.putExtra("id",wdatas.get(position).getId());
                // auditType is passed here as the string "1", while recordType above is passed as
                // an int.
                intent.putExtra("auditType","1");
                startActivity(intent);
            }

            @Override
            public void onMenuComplete(int position, boolean isDel) {
                //提前结束
                showCancelDialog(wdatas.get(position));
            }
        });
        refreshWebData();
    }

    private void showCancelDialog(final OrderInfo orderInfo) {

        MyDialog myDialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify), "是否提前结束？", AppContext.mResource.getString(R.string.confirm), AppContext.mResource.getString(R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // On confirm, the chosen order is stored and the server call is made. The
                        // reply is handled by setOrderToInstockSuccess.
                        delOrderEntity = orderInfo;
                        getPresenter().setOrderToInstock(orderInfo.getId());
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                });
        myDialog.show();
    }

    // 设置下拉刷新和加载更多是否可用
    private void settingRefreshingAndLoading(boolean canRefreshing, boolean canLoadMore) {
        // A new view holder is created on each call and replaces the one the refresh and load-more
        // callbacks update.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, canRefreshing, canLoadMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // After one second, message 3 resets currentPage to 1 and reloads the list.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With totalPage 3, being on page 3 posts message 5, which only ends the load-more. Being
        // on page 2 posts message 4, which raises the page to 3 and loads it. Both branches return
        // true.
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
    public void setListener() {

    }

    /**
     * Message codes: 3 refreshes from page 1, 4 loads the next page, 5 ends load-more with nothing
     * fetched, 200 carries a chosen project id and 8012 a chosen status.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    //刷新当前页数据
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:
                    //加载更多数据
                    currentPage++;
                    initWebData();
                    break;
                case 5:
                    //没有更多数据啦
                    mRefreshLayout.endLoadingMore();
                    break;
                case 200:
                    // 选择了项目
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    // The old rows are cleared and the adapter is told before the new project is
                    // loaded, so no rows from the previous filter stay on screen.
                    wdatas.clear();
                    orderAuditAdapter.notifyDataSetChanged();
                    initWebData();
                    break;

                case 8012:
                    // 选择了状态
                    mOrderStatus = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    initWebData();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onClick(View v){
        switch (v.getId()) {
            case R.id.ll_picker_1:
                // 项目
                hideSoftInput();
                CommonDialogHelper.getInstance().showMutipleTreeDialog(this, mTopTitleTV1, true, "common_all_project_type");
                break;
            case R.id.ll_picker_2:
                // 单号
                hideSoftInput();
                // Pickers 2 and 3 are exclusive. Opening one deselects the other and shows only
                // its own search row, and tapping an open picker again closes both rows.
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
            case R.id.btn_search_1:
                // 单号
                hideSoftInput();
                // The text is taken exactly as typed, so an empty box sends an empty order code.
                mOrderCode = mTopEdit1.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_1:
                // 全部
                hideSoftInput();
                mTopEdit1.setText("");
                // Clears only the order-code filter. The dates and project stay as they are.
                mOrderCode = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.ll_picker_3:
                // 时间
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
            case R.id.btn_search_3:
                // 时间搜索
                String contentSdate = mTopStartTv.getText().toString();
                String contentEdate = mTopEndTv.getText().toString();
                // The placeholder labels mean that no date was picked. Either date may be left
                // empty, so a search can use only a start date or only an end date.
                if ("开始时间".equals(contentSdate)) { contentSdate = ""; }
                if ("结束时间".equals(contentEdate)) { contentEdate = ""; }
                // With neither date picked, the button does nothing.
                if (StringUtils.isEmpty(contentSdate + contentEdate)) {
                    return;
                }
                // Order is checked only when both dates are set. A start date one day after the
                // end date makes judgeTime return true, so the search is refused.
                if (!StringUtils.isEmpty(contentSdate) && !StringUtils.isEmpty(contentEdate) && judgeTime(contentSdate, contentEdate)) {
                    AppContext.showToast("开始时间不能在结束时间之后");
                    return;
                }
                mSdate = contentSdate;
                mEdate = contentEdate;
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_3:
                // 全部
                hideSoftInput();
                // Unlike the button above, this resets both the order code and the date range,
                // including the on-screen labels.
                mTopEdit1.setText("");
                mOrderCode = "";
                mSdate = "";
                mEdate = "";
                mTopStartTv.setText("开始时间");
                mTopEndTv.setText("结束时间");
                currentPage = 1;
                initWebData();
                break;
            case R.id.ll_picker_4:
                hideSoftInput();
                // The status dialog is given a different dictionary key depending on whether
                // auditType is "0".
                if ("0".equals(auditType)) {
                    CommonDialogHelper.getInstance().showOrderAuidtDialog(this, mTopTitleTv4, "请选择状态", mProjectId, mOrderStatusName, mOrderStatus, "common_static_material_order_type");
                } else {
                    CommonDialogHelper.getInstance().showOrderAuidtDialog(this, mTopTitleTv4, "请选择状态", mProjectId, mOrderStatusName, mOrderStatus, "common_static_material_order_finished");
                }
                break;
            case R.id.tv_start_time:
                // Both date pickers are seeded from initCurrentStartTime, and the chosen date is
                // written into the label that the date search reads.
                String currentStartTime = commonMethond.initCurrentStartTime();
                Calendar startCal = commonMethond.initCustomeTimer(currentStartTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(OrderToInstockActivity.this, mTopStartTv, startCal);
                break;
            case R.id.tv_end_time:
                String currentEndTime = commonMethond.initCurrentStartTime();
                Calendar endCal = commonMethond.initCustomeTimer(currentEndTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(OrderToInstockActivity.this, mTopEndTv, endCal);
                break;
            default:
                break;
        }
    }

    /**
     * 判断时间
     */
    private boolean judgeTime(String oneTime, String twoTime) {
        // Both strings are parsed as yyyy-MM-dd. The result is true only when the first date is
        // strictly later, so equal dates pass. A parse failure leaves it false, and the search
        // then goes ahead.
        boolean resultBoo = false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date c1 = null;
        Date c2 = null;
        try {
            c1 = df.parse(oneTime);
            c2 = df.parse(twoTime);
            if (c1.after(c2)) { // 表示oneTime 在twoTime之后，返回true
                resultBoo = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultBoo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering again on every resume sends the helper's dialog results back to this
        // screen's handler after another screen was shown. The reload starts again at page 1 with
        // the filters as they stand.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        // Runs on each resume, including the first one after setView.
        currentPage = 1;
        initWebData();
    }

    /**
     * Page 1 clears the list before adding, and later pages append. A null reply switches to the
     * empty view only on page 1, so a failed load-more keeps the rows already shown. A totalPage
     * of 0 shows the empty view whatever the page, an empty result only on page 1.
     */
    @Override
    public void setInstockTemporaryPageSuccess(OutstockPageEntity entity) {
        if (entity != null) {
            totalPage = entity.getTotalPage();
            if (totalPage > 0) {
                if (entity.getResults() != null && entity.getResults().size() != 0) {
                    // Visibility is restored here because an earlier empty reply may have hidden
                    // the list.
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);

                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(entity.getResults());
                    // The adapter is handed the same list again after the add, which makes it pick
                    // up the new rows.
                    orderAuditAdapter.setmDatas(wdatas);
                    if (currentPage==1) {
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
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                // A zero page count may answer either a refresh or a load-more, so both spinners
                // are stopped.
                mRefreshLayout.endLoadingMore();
            }
        } else {
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                // Stepping back lets the next load-more ask for the same page again. If page 3
                // fails, currentPage returns to 2, and the next load-more raises it to 3 again.
                currentPage--;
            }
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void setInstockUnitsignPageSuccess(OutstockPageEntity entity){

    }

    @Override
    public void setCommonUploadSuccess(String bean){}

    @Override
    public void setAddInstockInfoSuccess(String bean){}

    /**
     * 隐藏底部虚拟键盘
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager)
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden only when some view has focus and that view has a window token.
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void setOrderToInstockSuccess(String bean){
        // Only the reply "0" counts as success and reloads the list from page 1. Any other reply is
        // ignored without a message.
        if ("0".equals(bean)) {
            AppContext.showToast("操作成功");
            currentPage = 1;
            initWebData();
        }
    }

    /**
     * The remaining InstockView callbacks have empty bodies, so those replies change nothing on
     * this screen.
     */
    @Override
    public void setOrderToInstockDetail(OrderInfo entity){

    }

    @Override
    public void setInstockSuccess(OrderInfo entity){

    }

    @Override
    public void setSignInstockSuccess(String bean){

    }
}
