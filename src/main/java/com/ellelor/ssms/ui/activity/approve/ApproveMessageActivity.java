/*
 * Lists approval messages in a paged list with pull-to-refresh and a filter bar for start/end date
 * and read status, and opens a detail screen when a row is tapped. setView reads the messageType
 * extra, binds the filter bar and list, and wires up the refresh layout. onResume then reloads
 * page 1. Every reload goes through initWebData, which sends the current filter fields and
 * currentPage to the presenter; the reply comes back in setApprovalMessageList. Filter dialogs and
 * the delayed refresh/load-more steps report back through mHandler by message code, so the page
 * counter and filter fields are state shared by onClick, mHandler and the reply handler.
 */
package com.ellelor.ssms.ui.activity.approve;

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
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.ui.adapter.UrgentNoticeAdapter;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.approve.IApprovalContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;
import com.ellelor.ssms.presenter.approval.ApprovalMsgPresenterImpl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ApproveMessageActivity extends BasePresenterActivity<IApprovalContract.ApprovalMessagePresenter,
        IApprovalContract.ApprovalMessageView> implements IApprovalContract.ApprovalMessageView,
        BGARefreshLayout.BGARefreshLayoutDelegate,View.OnClickListener{

    /**
     * Value of the messageType extra: "1" selects the pending-contract title, anything else the
     * copied-to-me title. It is also put into every list request.
     */
    private String messageType;
    /**
     * Rows shown in the list. The same instance is handed to the adapter and indexed on tap, so it
     * is cleared and appended in place and never replaced.
     */
    private List<WorkRemindInfo> wdatas = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private UrgentNoticeAdapter urgentAdapter;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Counts from 1. It is reset to 1 on any filter change, search, refresh or resume, and raised
     * only by handler message 4.
     */
    private int currentPage = 1;//当前页
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private int noticeType;
    /**
     * Page count from the last non-null reply. It starts at 0, so a load-more before any reply is
     * treated as having no further pages.
     */
    private int totalPage;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    private TextView mTopTitleTV1;
    private TextView mTopTitleTv2;
    private TextView mTopTitleTv3;
    private TextView mTopTitleTv4;
    private LinearLayout mTopLayout1, mTopLayout2, mTopLayout3, mTopLayout4, mTopLayout5,
            mTopSearch1, mTopSearch3;
    private CommonMethond commonMethond;

    /**
     * Project filter set by handler message 200 and read-status filter set by message 8034. Both
     * stay null until a dialog reports a choice.
     */
    private String mProjectId, mOrderStatus;
    private String mOrderStatusName;

    private Button mTopBtn1;
    private Button mTopBtn3;
    private EditText mTopEdit1;
    private TextView mTopStartTv;
    /**
     * Start of the date filter as yyyy-MM-dd text, set only by the btn_search_3 path; empty when
     * no start was picked.
     */
    private String mSdate;
    private String mEdate;
    private TextView mTopEndTv;
    private Button mTopBtnAll1;
    private Button mTopBtnAll3;
    private String mOrderCode;
    private String auditType="0";
    private ApprovalContractReqestInfo requestEntity;

    @Override
    public void onClick(View view) {
        // Picker rows 2 and 3 each toggle their own search row while always hiding the other one,
        // so at most one of mTopSearch1 and mTopSearch3 is open at a time.
        switch (view.getId()) {
            case R.id.ll_picker_1: //项目
                hideSoftInput();
                CommonDialogHelper.getInstance().showMutipleTreeDialog(ApproveMessageActivity.this,
                        mTopTitleTV1, true, "common_all_project_type");
                break;
            case R.id.ll_picker_2: //单号
                hideSoftInput();
                if (mTopLayout2.isSelected()) {
                    mTopLayout2.setSelected(false);
                    mTopSearch3.setVisibility(View.GONE);
                    mTopSearch1.setVisibility(View.GONE);
                } else {
                    mTopLayout2.setSelected(true);
                    mTopSearch3.setVisibility(View.GONE);
                    mTopSearch1.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_picker_3: //时间
                hideSoftInput();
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
            case R.id.ll_picker_4: //状态（已阅，未阅）
                hideSoftInput();
                CommonDialogHelper.getInstance().showMaterialMessageTypeDialog(ApproveMessageActivity.this,
                        mTopTitleTv4, "请选择状态", mProjectId, mOrderStatusName, mOrderStatus,
                        "common_static_approval_message_type");
                break;
            case R.id.btn_search_1: //搜索
                hideSoftInput();
                // The typed order code is stored here, but the request built in initWebData takes
                // only project, dates, message type and read status; the page restarts at 1.
                mOrderCode = mTopEdit1.getText().toString();
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_1: //重置
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";
                currentPage = 1;
                initWebData();
                break;
            case R.id.tv_start_time: //开始时间
                // The picker is seeded with a Calendar built from the helper's current start-time
                // string, and the chosen date is written straight into mTopStartTv as its text.
                String endTime4 = commonMethond.initCurrentStartTime();
                Calendar calendarEnd4 = commonMethond.initCustomeTimer(endTime4);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(ApproveMessageActivity.this,
                        mTopStartTv, calendarEnd4);
                break;
            case R.id.tv_end_time: //结束时间
                String endTime5 = commonMethond.initCurrentStartTime();
                Calendar calendarEnd5 = commonMethond.initCustomeTimer(endTime5);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(ApproveMessageActivity.this,
                        mTopEndTv, calendarEnd5);
                break;
            case R.id.btn_search_3:
                String startTime = mTopStartTv.getText().toString();
                String endTime = mTopEndTv.getText().toString();
                // Until a date is picked, the text views still hold their placeholder labels, so
                // those labels count as no date.
                if ("开始时间".equals(startTime)) startTime = "";
                if ("结束时间".equals(endTime)) endTime = "";
                // The concatenation is empty only when both sides are empty, and then nothing is
                // searched.
                if (StringUtils.isEmpty(startTime + endTime)) {
                    return;
                } else if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime) &&
                        judgeTime(startTime, endTime)) {
                    // Reached only when both dates are set and the start is after the end. A
                    // one-sided range skips this check and searches, e.g. picking only a start
                    // sets mSdate and leaves mEdate empty.
                    AppContext.showToast("开始时间不能在结束时间之后");
                } else {
                    mSdate = startTime;
                    mEdate = endTime;
                    currentPage = 1;
                    initWebData();
                }
                break;
            // Reset clears the order code and both dates and restores the placeholder labels, so
            // the next btn_search_3 press again sees no dates.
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
        }
    }

    /**
     * Hides the keyboard only when some view has focus and is attached to a window; without a
     * window token there is nothing to pass and the call does nothing.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager)
                this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Returns true only when st1 is a strictly later day than st2 in yyyy-MM-dd form. Equal days
     * and any text that fails to parse return false, which lets the search go ahead.
     */
    private boolean judgeTime(String st1, String st2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date d1 = simpleDateFormat.parse(st1);
            Date d2 = simpleDateFormat.parse(st2);
            if (d1.after(d2))
                return true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        // Pull-down shows the loading text; after a one-second delay message 3 resets to page 1
        // and reloads.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // With currentPage 2 and totalPage 2 this branch runs: no request is sent, and message 5
        // ends the load-more animation a second later. Otherwise message 4 advances the page and
        // fetches it.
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
    protected void onResume() {
        super.onResume();
        // Points the dialog helper back at this screen's mHandler, as setView also does, so that
        // project and status choices keep arriving as handler messages.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        // Reloads from page 1 with the current filters every time the screen comes back to the
        // front.
        currentPage = 1;
        initWebData();
    }



    /**
     * Builds a fresh request from the filter fields each time, so whatever they hold at call time
     * is what is sent; the page number is passed separately. The presenter's reply is handed to
     * setApprovalMessageList, which uses currentPage to choose between replacing and appending
     * rows.
     */
    public void initWebData() {

        initLoading("加载中...");
        ApprovalContractReqestInfo requestEntity = new ApprovalContractReqestInfo();

        requestEntity.setProjectId(mProjectId);
        requestEntity.setSdate(mSdate);
        requestEntity.setEdate(mEdate);
        requestEntity.setMessageType(messageType);
        requestEntity.setReadStatus(mOrderStatus);

        getPresenter().getApprovalMessageList(requestEntity, currentPage);
    }

    /**
     * Only the date picker (3) and the status picker (4) are shown; project, order number and the
     * fifth picker are hidden, although rows 1 and 2 still get click listeners.
     */
    private void initPickerLayout() {
        mTopLayout1.setVisibility(View.GONE);
        mTopLayout2.setVisibility(View.GONE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.VISIBLE);
        mTopLayout5.setVisibility(View.GONE);

        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("单号");
        mTopTitleTv3.setText("发起时间");
        mTopTitleTv4.setText("消息状态");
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

    @Override
    protected IApprovalContract.ApprovalMessagePresenter createPresenter() {
        return new ApprovalMsgPresenterImpl();
    }

    @Override
    public void setView() {
        // Binds every view that onClick, mHandler and setApprovalMessageList later dereference,
        // and creates commonMethond for the date pickers.
        setContentView(R.layout.act_ssms_order_audit);

        commonMethond = CommonMethond.getInstance();
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");


        // The title shown below depends on this extra compared to "1".
        messageType = getIntent().getStringExtra("messageType");

        TextView title = (TextView) findViewById(R.id.tv_title);
        if (messageType.equals("1")) {
            title.setText("待审批合同消息");
        } else {
            title.setText("待抄送我的消息");
        }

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

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) findViewById(R.id.refresh_layout);
        mRlNoData = (RelativeLayout) findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                1, getResources().getColor(R.color.txt_gray_divider)));

        // The filter bar is set up before the refresh layout, so all views exist before the
        // adapter and delegate are attached.
        initPickerLayout();

        initBGARefreshLayout();
    }

    /**
     * Installs the refresh header with both pull-down and load-more enabled, creates the adapter
     * over wdatas and sets the tap handler that opens ApproveMessageDetail.
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        //下拉刷新，上拉加载更多
        settingRefreshingAndLoading(true, true);
        urgentAdapter = new UrgentNoticeAdapter(ApproveMessageActivity.this, wdatas, 13);
        mRecyclerView.setAdapter(urgentAdapter);

        urgentAdapter.setOnItemClickListener(new UrgentNoticeAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(UrgentNoticeAdapter.MyViewHolder holder, int i) {
                Intent intent = new Intent(ApproveMessageActivity.this, ApproveMessageDetail.class);
                intent.putExtra("noticeType", noticeType);
                // Position i indexes wdatas directly, which lines up with the adapter because both
                // share the same list. The row's id becomes the detail screen's id extra.
                intent.putExtra("id", wdatas.get(i).getId());
                startActivity(intent);
            }
        });

        //初始化Manager
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL,
                2, getResources().getColor(R.color.bg_no_data)));

        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean refreshing, boolean loading) {
        // Creates a new header/footer holder on each call and installs it on the layout; the two
        // flags turn pull-down refresh and load-more on or off.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext,
                refreshing, loading);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    /**
     * Central dispatcher. Codes 8034 and 200 carry the chosen read status and project id in
     * msg.obj and clear the rows before reloading page 1. Codes 3, 4 and 5 are the delayed
     * refresh, load-more and no-more steps posted by the refresh callbacks.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 8034:
                    mOrderStatus = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    initWebData();
                    break;
                case 200: //选择项目
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    initWebData();
                    break;
                case 4: //加载更多
                    // The page is raised before the request, so the reply arrives with currentPage
                    // above 1 and is appended, not substituted.
                    currentPage++;
                    initWebData();
                    break;

                case 3: //刷新
                    currentPage = 1;
                    initWebData();
                    break;
                case 5: //没有更多数据
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };



    @Override
    public void setListener() {

    }

    @Override
    public void setApprovalMessageList(NoticeListEntity data) {

        // Every path below ends the matching animation: page 1 ends refreshing and later pages end
        // load-more. On page 1, a non-empty result replaces the rows, while a null, zero-page or
        // empty result shows the no-data panel and hides the list. On later pages, an empty result
        // keeps the rows already loaded.
        hideLoading();
        if (data != null) {
            // Updated from every non-null reply, even an empty one, and this value decides whether
            // the next load-more fetches.
            totalPage = data.getTotalPage();
            if (totalPage > 0) {
                if(data.getResults() != null && data.getResults().size() != 0){
                    if (null!=mRecyclerView&&mRecyclerView.getVisibility()!=View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    // Clearing here matters because refresh (message 3), resume and search do not
                    // clear the list first; without it page 1 would be appended after the old
                    // rows.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(data.getResults());
                    urgentAdapter.setmDatas(wdatas);
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (currentPage == 1) {
                    mRefreshLayout.endRefreshing();
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            } else if (currentPage == 1) {
                mRefreshLayout.endRefreshing();
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                mRefreshLayout.endLoadingMore();
            }
        } else {
            // A null result on a later page keeps the loaded rows and only ends load-more.
            if (currentPage == 1){
                mRecyclerView.setVisibility(View.GONE);
                mRefreshLayout.endRefreshing();
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    @Override
    public void setApprovalMessageDetail(WorkRemindInfo data) {
    }
}
