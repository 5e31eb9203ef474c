/*
 * Activity that shows a paged list of stocktaking profit and loss records, filtered by project,
 * warehouse, material-name text and a date range. Filter changes come from click handlers and from
 * messages posted to mHandler. Each change resets currentPage to 1 and calls initWebData, which
 * builds a request from the filter fields and asks the presenter for that page. The result returns
 * through setTakestockProlitLossSuccess, which replaces the list on page 1, appends on later
 * pages, switches the empty view and ends the refresh or load-more indicator. currentPage and
 * totalPage are shared by the load-more callback, the handler and the result callback: load-more
 * raises the page before the request, and a null result on a later page lowers it again.
 */
package com.ellelor.ssms.ui.activity.material;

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
import com.ellelor.ssms.ui.adapter.material.TakestockProfitlossAdapter;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 盘点盈亏 明细列表
 */
public class TakestockProfitlossDetail extends BasePresenterActivity<IMaterialContract.TakestockPresenter, IMaterialContract.TakestockView>
        implements IMaterialContract.TakestockView, BGARefreshLayout.BGARefreshLayoutDelegate, View.OnClickListener {
    //项目id
    private String mProjectId;
    //查询条件
    private TextView mTopTitleTV1, mTopTitleTv2, mTopTitleTv3, mTopTitleTv4, mTopStartTv, mTopEndTv;
    /**
     * The mTopSearch1 and mTopSearch3 panels are the material-name search box and the date-range
     * panel; onClick keeps at most one of them visible at a time.
     */
    private LinearLayout mTopLayout1, mTopLayout2, mTopLayout3, mTopLayout4, mTopLayout5, mTopSearch1, mTopSearch3;
    private EditText mTopEdit1;
    private Button mTopBtn1, mTopBtnAll1, mTopBtn3, mTopBtnAll3;
    //下拉刷新view
    private BGARefreshLayout mRefreshLayout;
    private TakestockProfitlossAdapter takestockProfitlossAdapter;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;

    private RecyclerView mRecyclerView;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;

    private CommonMethond commonMethond;
    //当前页码
    private int currentPage = 1;
    //总页数
    private int totalPage;

    /**
     * Backing list handed to the adapter; result pages are added to it, and page 1 clears it
     * first.
     */
    private List<OrderInfo> wdatas = new ArrayList<OrderInfo>();
    private OrderInfo delOrderEntity = new OrderInfo();
    /**
     * mOrderCode holds the typed material-name text, not an order code. An empty mSdate or mEdate
     * means no bound on that side.
     */
    private String mSdate, mEdate, mOrderCode, mOrderStatus, mOrderStatusName;
    private String auditType = "0";//审批类型
    private String warehouseId, warehouseName;
    private String materialId, materialName;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_picker_1:
                // The tree dialog receives mTopTitleTV1 as its target text view; the chosen
                // project id comes back later as message 200 on mHandler.
                CommonDialogHelper.getInstance().showMutipleTreeDialog(this, mTopTitleTV1, true, "common_all_project_type");
                break;
            case R.id.ll_picker_2:
                // Passes the current project id and the last chosen warehouse id and name; the
                // chosen warehouse comes back as message 8014.
                CommonDialogHelper.getInstance().showAllWarehouseDialog(this, mTopTitleTv2, "请选择仓库", mProjectId, warehouseId, warehouseName, "common_warehouse_all_name");
                break;
            case R.id.ll_picker_3:
                // Toggles the material-name panel, using the selected flag of mTopLayout2 as its
                // open or closed state. Opening it clears mTopLayout3's flag and hides the date
                // panel, so both panels are never shown together.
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
            case R.id.ll_picker_4:
                hideSoftInput();
                // Same toggle for the date panel, keyed on mTopLayout3's selected flag; opening it
                // clears mTopLayout2's flag.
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
            case R.id.btn_search_1:
                hideSoftInput();
                // The search box text becomes the material-name filter. Paging restarts at 1 so
                // the result replaces the list instead of being appended.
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

                // sdate + edate is empty only when both texts are empty. The date views normally
                // show the placeholder labels, so this early return rarely triggers.
                if (StringUtils.isEmpty(sdate + edate)) {
                    return;
                } else if (!StringUtils
                        .isEmpty(sdate)
                        && !StringUtils.isEmpty(edate)) {
                    // Runs only when both texts are non-empty; placeholder text fails to parse, so
                    // judgeTime returns false and the search goes on.
                    if (judgeTime(sdate, edate)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }

                // The placeholder labels are turned into empty strings so they are never sent as
                // dates. With only an end date picked, mSdate becomes "" and mEdate keeps the
                // picked value.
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
                break;
            case R.id.btn_search_all_3:
                hideSoftInput();
                // Clears both date bounds and restores the placeholder labels, which the search
                // branch above maps back to empty strings.
                mSdate = "";
                mEdate = "";
                mTopStartTv.setText("开始时间");
                mTopEndTv.setText("结束时间");
                currentPage = 1;
                initWebData();
                break;
            case R.id.tv_start_time:
                // Both the start and end pickers are seeded from the same
                // commonMethond.initCurrentStartTime() value. The picked date is written straight
                // into the text view and is only read when the date search button is pressed.
                String stime = commonMethond.initCurrentStartTime();
                Calendar scal = commonMethond.initCustomeTimer(stime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTopStartTv, scal);
                break;
            case R.id.tv_end_time:
                String etime = commonMethond.initCurrentStartTime();
                Calendar ecal = commonMethond.initCustomeTimer(etime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this, mTopEndTv, ecal);
                break;
            default:
                break;
        }
    }

    //判断时间大小
    private boolean judgeTime(String sdate, String edate) {
        // Returns true only when both strings parse as yyyy-MM-dd and the start is strictly after
        // the end. Equal dates give false, so a one-day range is allowed. Any ParseException
        // leaves the result false, so unparseable input never blocks a search.
        boolean rs = false;
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date startDate = df.parse(sdate);
            Date endDate = df.parse(edate);
            if (startDate.after(endDate)) {// 如果 开始时间在结束时间之后
                rs = true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return rs;
    }

    /**
     * Runs on every resume with the current filters, from page 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //web data
        currentPage = 1;
        initWebData();
    }

    @Override
    public void initWebData() {
        // Maps the filter fields into the request. The typed search text goes into the
        // material-name field, and null or empty fields are passed through as they stand. The page
        // number travels separately as currentPage.
        OutstockRequestInfo paramsEntity = new OutstockRequestInfo();
        paramsEntity.setProjectId(mProjectId);
        paramsEntity.setWarehouseId(warehouseId);
        paramsEntity.setMaterialName(mOrderCode);
        paramsEntity.setSdate(mSdate);
        paramsEntity.setEdate(mEdate);
        getPresenter().getTakestockProlitLossPage(paramsEntity, currentPage);
    }

    @Override
    protected IMaterialContract.TakestockPresenter createPresenter() {
        return new TakestockPresenterImpl();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_ssms_takestock_profitloss_detail);
        commonMethond = CommonMethond.getInstance();
        // Registers mHandler with the shared dialog helper under this tag, so selections made in
        // its dialogs can reach handleMessage below.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        //标题
        TextView tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("盘盈盘亏");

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
        // Starts with the date panel's toggle state closed, so the first tap on ll_picker_4 opens
        // it.
        mTopLayout3.setSelected(false);

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        // Empty-state view, shown in place of the refresh layout when page 1 returns no rows.
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");

        initPickerLayout();
        initBGRefreshLayout();
    }

    private void initPickerLayout() {
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.VISIBLE);
        // Only four filters are used here: project, warehouse, material name and time. The fifth
        // picker slot is hidden.
        mTopLayout5.setVisibility(View.GONE);

        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("仓库名称");
        mTopTitleTv3.setText("材料名称");
        mTopTitleTv4.setText("时间");
        mTopEdit1.setHint("请搜索材料名称");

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
     * 初始化刷新、加载更多布局
     */
    private void initBGRefreshLayout() {
        // 设置下拉刷新和上拉加载更多的风格
        mRefreshLayout.setDelegate(this);
        // 为了增加下拉刷新头部和加载更多的通用性，提供了以下可选配置选项  -----------START
        settingRefreshingAndLoading(true, true);
        //-----------------------------------------END
        takestockProfitlossAdapter = new TakestockProfitlossAdapter(this, wdatas, 1);
        // The adapter is built over the same wdatas list that result pages are added to, so the
        // list and the adapter share one data set.
        mRecyclerView.setAdapter(takestockProfitlossAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Horizontal divider between rows, with thickness argument 2 and the no-data background
        // color.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 2, getResources().getColor(R.color.bg_no_data)));
        refreshWebData();
    }

    /**
     * 为了增加下拉刷新头部和加载更多的通用性，提供了以下可选配置选项  -----------START
     *
     * @param pullDownRefresh
     * @param loadingMore
     */
    private void settingRefreshingAndLoading(boolean pullDownRefresh, boolean loadingMore) {
        // The refresh header and footer view is built with the application context and kept in a
        // field, because the refresh and load-more callbacks update its text and image.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, pullDownRefresh, loadingMore);
        //设置刷新控件
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void setListener() {

    }

    /**
     * Message codes: 3 reloads page 1, 4 loads the next page, 5 only stops the load-more footer,
     * and 8017, 8014 and 200 store a chosen material, warehouse or project and reload from page 1.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:
                    // Raises the page before the request. If the result comes back null,
                    // setTakestockProlitLossSuccess lowers it again, so a failed page is retried
                    // on the next load-more.
                    currentPage++;
                    initWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 8017:
                    materialId = (String) msg.obj;
                    materialName = mTopTitleTv3.getText().toString();
                    currentPage = 1;
                    // Clears the shown rows before the reload. Case 8017 stores materialId and
                    // materialName, but the request in initWebData does not carry them.
                    wdatas.clear();
                    initWebData();
                    break;
                case 8014:
                    warehouseId = (String) msg.obj;
                    warehouseName = mTopTitleTv2.getText().toString();
                    currentPage = 1;
                    wdatas.clear();
                    // The adapter is notified right after clearing, so the old rows disappear
                    // before the new filter's page arrives.
                    takestockProfitlossAdapter.notifyDataSetChanged();
                    initWebData();
                    break;
                case 200:
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    takestockProfitlossAdapter.notifyDataSetChanged();
                    initWebData();
                    break;

            }
        }
    };

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The refresh waits one second through message 3 before reloading page 1.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With no page loaded yet, totalPage is 0, so currentPage 1 already counts as the last
        // page. With totalPage 3, page 3 shows "no more data" and only closes the footer after one
        // second through message 5, with no request made. It returns true in both cases, keeping
        // the footer shown until the delayed message ends it.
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
    public void setAddTakestockInfoSuccess(String msg) {

    }

    @Override
    public void setMaterialListSuccess(List<MaterialInfo> materialGroupEntityList) {

    }

    @Override
    public void setTakestockSuccess(OrderInfo orderEntity) {

    }

    @Override
    public void setTakestockRecordPageSuccess(OutstockPageEntity outstockPageEntity) {

    }

    @Override
    public void setTakestockProlitLossSuccess(OutstockPageEntity outstockPageEntity) {
        // Dispatch on the result. A null entity means no page arrived. totalPage of 0 means the
        // query has no rows. An empty results list with a positive totalPage shows the empty view
        // only on page 1.
        if (outstockPageEntity != null) {
            totalPage = outstockPageEntity.getTotalPage();
            if (totalPage > 0) {
                if (outstockPageEntity.getResults() != null && outstockPageEntity.getResults().size() != 0) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list and later pages append. For example, after a
                    // refresh with 10 rows, page 2 with 10 rows gives 20 rows in the list.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(outstockPageEntity.getResults());
                    takestockProfitlossAdapter.setmDatas(wdatas);
                    // The indicator to close follows from the page number: page 1 came from a
                    // refresh or filter change, and later pages came from load-more.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (currentPage == 1) {//暂无数据
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            } else {//暂无数据
                // totalPage 0 or less hides the list on any page and ends both indicators, because
                // the request might have come from either one.
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                mRefreshLayout.endLoadingMore();
            }
        } else {
            //第一页才显示暂无数据
            if (currentPage == 1) {
                //暂无数据
                mRlNoData.setVisibility(View.VISIBLE);
                // A null result on page 1 shows the empty view. On a later page the rows already
                // loaded stay, and currentPage drops back by one, undoing the raise from message
                // 4.
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage--;
            }
            // Both indicators are ended because a null result gives no sign of which gesture
            // started the request.
            mRefreshLayout.endRefreshing();
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * 关闭输入法
     */
    public void hideSoftInput() {
        // Hides the keyboard only when some view holds focus with a window token. Flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        InputMethodManager manager = ((InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE));
        //有焦点窗口时隐藏输入法
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 2);
        }
    }

}
