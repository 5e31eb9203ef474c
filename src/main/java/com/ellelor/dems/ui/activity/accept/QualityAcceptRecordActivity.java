/*
 * Shows a paged list of acceptance records that can be filtered by project, inspector role and
 * date range, with pull-to-refresh and load-more. Filter clicks and dialog results store their
 * values in fields such as mProjectId, mType, mSdate and mEdate. Each change resets currentPage to
 * 1 and calls initWebData, which fills requestInfo and asks the presenter for that page. The
 * presenter answers through setAcceptRecordPage, which replaces or extends mList and switches
 * between the list and the no-data view. Refresh and load-more gestures, and dialog results, all
 * pass through mHandler as numbered messages.
 */
package com.ellelor.dems.ui.activity.accept;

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

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.AcceptParamsInfo;
import com.ellelor.dems.model.bean.accept.AcceptRecordInfo;
import com.ellelor.dems.model.bean.accept.BatchInfo;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;
import com.ellelor.dems.model.bean.accept.WorkBench;
import com.ellelor.dems.model.bean.accept.WorkBenchInfo;
import com.ellelor.dems.presenter.accept.QualityAcceptPresenterImp;
import com.ellelor.dems.ui.adapter.accept.AcceptanceRecordAdapter;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class QualityAcceptRecordActivity extends BasePresenterActivity<IAcceptContract.QualityAcceptPresenter, IAcceptContract.QualityAcceptView> implements IAcceptContract.QualityAcceptView,View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate{
    /**
     * Filter values sent with each request. They start as null; the date fields become "" when
     * their text views show the placeholder labels.
     */
    private String mType,mSdate,mEdate,mOrderStatus,mOrderCode,mOrderStatusName,mBatchId;
    /**
     * One-based page index. It is reset to 1 for every new query, incremented by load-more, and
     * decremented again when a load-more response is null, so the same page is retried.
     */
    private int currentPage = 1;
    /**
     * Total pages reported by the last response. It starts at 0, so a load-more before any
     * response takes the "no more data" branch.
     */
    private int totalPage;
    private CommonMethond commonMethond;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Assigned in the instance initializer block, which runs before setView, so the handler is
     * non-null when setView registers it with CommonDialogHelper.
     */
    protected Handler mHandler;
    private AcceptanceRecordAdapter adapter;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * Backing list shared by reference with the adapter. It is changed in place and followed by
     * notifyDataSetChanged, so it must never be reassigned.
     */
    private List<WorkBench> mList = new ArrayList<WorkBench> ();
    private RecyclerView mRecyclerView;
    private String mProjectId;
    /**
     * One request object reused for every call; initWebData overwrites its paging and filter
     * fields each time.
     */
    private AcceptParamsInfo requestInfo = new AcceptParamsInfo();
    private RelativeLayout mRlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private String processType;
    /**
     * Read from the intent extras. It is sent as the accept type and handed to the adapter, and
     * the value 0 also adds processType to the request.
     */
    private int commonInspectScore;

    //头部控件
    private LinearLayout mTopLayout1,mTopLayout2,mTopLayout3,mTopLayout4,mTopLayout5;
    private LinearLayout mTopSearch1,mTopSearch3;
    private Button mTopBtn1,mTopBtnAll1,mTopBtn3,mTopBtnAll3;
    private TextView mTopTitleTV1,mTopTitleTv2,mTopTitleTv3,mTopTitleTv4,mTopStartTv,mTopEndTv;
    private EditText mTopEdit1;

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id. Clicks on ll_picker_4 reach this switch but match
        // no case, so nothing happens.
        switch (v.getId()) {
            case R.id.ll_picker_1:
                hideSoftInput();
                // The dialog writes its choice into mTopTitleTV1. No reload happens here: the
                // handler's 8029 case reloads, taking the project id from msg.obj.
                CommonDialogHelper.getInstance().showDemsMutipleTreeDialog(this,mTopTitleTV1,true,"common_dems_project_type");
                break;
            case R.id.ll_picker_2://角色
                // Passes the current project, role code and role label so the dialog can reflect
                // the present selection. The handler's 8028 case applies the result.
                CommonDialogHelper.getInstance().showAcceptStaticTypeDialog(this,mTopTitleTv2,"请选择类型",mProjectId,mType,mOrderStatusName,"common_static_accpet_inspector_role");
                break;
            case R.id.ll_picker_3:
                hideSoftInput();
                // Toggles the time-search panel. mTopSearch1 is hidden in both branches, so only
                // the time panel can be shown from here.
                if(mTopLayout3.isSelected()){
                    mTopLayout3.setSelected(false);
                    mTopSearch1.setVisibility(View.GONE);
                    mTopSearch3.setVisibility(View.GONE);
                }else{
                    mTopLayout3.setSelected(true);
                    mTopSearch3.setVisibility(View.VISIBLE);
                    mTopSearch1.setVisibility(View.GONE);
                }
                break;
            case R.id.btn_search_1:
                hideSoftInput();
                mOrderCode = mTopEdit1.getText().toString();
                // Starting again from page 1 makes setAcceptRecordPage replace the list instead of
                // appending to it.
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
            case R.id.tv_start_time:
                // Both date pickers are seeded from the same current start time given by
                // commonMethond, whichever field is being edited.
                String time = commonMethond.initCurrentStartTime();
                Calendar tv_start_time = commonMethond.initCustomeTimer( time);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this,mTopStartTv,tv_start_time);
                break;
            case R.id.tv_end_time:
                String time_et = commonMethond.initCurrentStartTime();
                Calendar current_calendar_et = commonMethond.initCustomeTimer(time_et);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(this,mTopEndTv,current_calendar_et);
                break;
            case R.id.btn_search_3:
                String startTime = mTopStartTv.getText().toString();
                String endTime = mTopEndTv.getText().toString();
                // The concatenation is empty only when both fields are empty, and then the search
                // is skipped. With the placeholder labels shown the fields are not empty. For
                // example, with a start date chosen and the end showing "结束时间", judgeTime fails to
                // parse the end, returns false, no toast is shown, and the end is then mapped to
                // "".
                if(StringUtils.isEmpty(startTime+endTime)){
                    return;
                }else{
                    if((!StringUtils.isEmpty(startTime)) && (!StringUtils.isEmpty(endTime))){
                        if(judgeTime(startTime,endTime)){
                            AppContext.showToast("开始时间不能在结束时间之后");
                            return;
                        }
                    }
                }
                // The placeholder labels mean "no bound" and are sent as empty strings.
                if(startTime.equals("开始时间")){
                    mSdate = "";
                }else{
                    mSdate = startTime;
                }
                if(endTime.equals("结束时间")){
                    mEdate = "";
                }else{
                    mEdate = endTime;
                }
                currentPage = 1;
                initWebData();
                break;
            case R.id.btn_search_all_3:
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";
                mSdate="";
                mEdate="";
                mTopStartTv.setText("开始时间");
                mTopEndTv.setText("结束时间");
                currentPage = 1;
                initWebData();
                break;
        }
    }
    /**
     * Returns true only when both strings parse as yyyy-MM-dd and the start is strictly later than
     * the end. Equal days give false, and a parse failure prints the stack trace and also gives
     * false.
     */
    private boolean judgeTime(String sDate,String eDate){
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date s = null;
        Date e = null;
        boolean flg = false;
        try {
            s = format.parse(sDate);
            e = format.parse(eDate);
            if(s.after(e)){
                flg = true;
            }
        } catch (ParseException ex) {
            ex.printStackTrace();
        }
        return flg;
    }
    @Override
    protected IAcceptContract.QualityAcceptPresenter createPresenter() {
        return new QualityAcceptPresenterImp();
    }

    @Override
    public void setView() {
        setContentView(R.layout.act_dems_quality_accept_record);

        commonMethond = CommonMethond.getInstance();
        // Registers this screen's handler with the dialog helper under the tag
        // "common_project_tag"; mHandler is already built by the initializer block at this point.
        CommonDialogHelper.getInstance().setHandler(mHandler,"common_project_tag");

        TextView title = (TextView)findViewById(R.id.tv_title);
        String tenantCode = SharedPreferencesManager.getString("tenant_code");
        // The page title depends on the stored tenant code; only "sczy" gets the work-record
        // wording.
        if (tenantCode.equals("sczy")) {
            title.setText("工作记录");
        } else {
            title.setText("验收记录");
        }
        processType = getIntent().getStringExtra("processType");
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout)findViewById(R.id.refresh_layout);
        // The score comes from the intent extras and is needed before the adapter is created in
        // initBGARefreshLayout.
        commonInspectScore = this.getIntent().getExtras().getInt("commonInspectScore");
        mTopLayout1 = (LinearLayout)findViewById(R.id.ll_picker_1);
        mTopLayout2 = (LinearLayout)findViewById(R.id.ll_picker_2);
        mTopLayout3 = (LinearLayout)findViewById(R.id.ll_picker_3);
        mTopLayout4 = (LinearLayout)findViewById(R.id.ll_picker_4);
        mTopLayout5 = (LinearLayout)findViewById(R.id.ll_picker_5);
        mTopSearch1 = (LinearLayout)findViewById(R.id.ll_search_1);
        mTopSearch3 = (LinearLayout)findViewById(R.id.ll_search_3);
        mTopTitleTV1 = (TextView)findViewById(R.id.tv_picker_1);
        mTopTitleTv2 = (TextView)findViewById(R.id.tv_picker_2);
        mTopTitleTv3 = (TextView)findViewById(R.id.tv_picker_3);
        mTopTitleTv4 = (TextView)findViewById(R.id.tv_picker_4);
        mTopEdit1 = (EditText)findViewById(R.id.et_search_1);
        mTopBtn1 = (Button)findViewById(R.id.btn_search_1);
        mTopStartTv = (TextView)findViewById(R.id.tv_start_time);
        mTopEndTv = (TextView)findViewById(R.id.tv_end_time);
        mTopBtnAll1 = (Button)findViewById(R.id.btn_search_all_1);
        mTopBtn3 = (Button)findViewById(R.id.btn_search_3);
        mTopBtnAll3 = (Button)findViewById(R.id.btn_search_all_3);
        // The time panel starts unselected, so the first click on ll_picker_3 opens it.
        mTopLayout3.setSelected(false);

        mRlNoData = (RelativeLayout)findViewById(R.id.rl_no_data);
        tvNoData = (TextView) findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无相关验收记录");
        // The header must be set up before initBGARefreshLayout, because that method ends by
        // starting a data load.
        setTopTitle();
        initBGARefreshLayout();
    }
    public void setTopTitle(){
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        // Only the project, role and time pickers are shown; the fourth and fifth header slots
        // stay hidden.
        mTopLayout4.setVisibility(View.GONE);
        mTopLayout5.setVisibility(View.GONE);

        mTopTitleTV1.setText("项目");
        mTopTitleTv2.setText("角色");
        mTopTitleTv3.setText("时间");
        mTopEdit1.setHint("");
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
    public void setListener() {

    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Enables both pull-down refresh and load-more in the custom refresh view holder.
        settingRefreshingAndLoading(true, true);
        // The adapter receives mList itself, so later changes to mList show up after
        // notifyDataSetChanged.
        adapter = new AcceptanceRecordAdapter(this, mList, commonInspectScore);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this,
                LinearLayoutManager.HORIZONTAL, 10, getResources().getColor(
                R.color.bg_no_data)));
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean shouldPullingEnabled,
                                             boolean shouldLoadingMoreEnabled) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this,
                shouldPullingEnabled, shouldLoadingMoreEnabled);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1, so rows fetched by load-more are replaced rather than appended again.
        currentPage = 1;
        initWebData();
    }

    @Override
    public void initWebData() {
        requestInfo.setPageNo(currentPage);
        // The page size is fixed at 20 rows, and totalPage from the response is computed against
        // it.
        requestInfo.setPageSize(20);
        requestInfo.setProjectPeriodId(mProjectId);
        requestInfo.setInspectorRole(mType);
        requestInfo.setEdate(mEdate);
        requestInfo.setSdate(mSdate);
        requestInfo.setAcceptType(""+commonInspectScore);
        // The procedure type filter is set only for score 0. Since the request object is reused
        // and the score does not change, the value persists across calls.
        if (commonInspectScore == 0) {
            requestInfo.setProcedureTypeName(processType);
        }
        // currentPage is passed alongside the request, matching the page number stored in it.
        getPresenter().getAcceptRecordPage(requestInfo, currentPage);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Shows the loading text, then posts message 3 after one second; the handler then reloads
        // page 1.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1 * 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // When no page remains, the gesture is closed via message 5. For example, with totalPage 3
        // and currentPage 3, this shows "没有更多数据啦" and posts 5; with currentPage 2, it posts 4,
        // which loads page 3. Both branches return true, so the layout stays in load-more state
        // until endLoadingMore is called.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1 * 1000);
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1 * 1000);
        return true;
    }

    {
        // The no-argument Handler binds to the looper of the thread that constructs the activity,
        // and all refresh, paging and dialog-result messages are handled here.
        mHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what){
                    case 3://下拉刷新
                        currentPage = 1;
                        initWebData();
                        break;
                    case 4://加载更多
                        currentPage ++;
                        initWebData();
                        break;
                    case 5:
                        mRefreshLayout.endLoadingMore();
                        break;
                    case 8029:
                        // A new project id restarts from page 1. The old rows stay visible until
                        // the page-1 response replaces them.
                        mProjectId = (String)msg.obj;
                        currentPage = 1;
                        initWebData();
                        break;
                    case 8028:
                        // Stores the role code and the label now shown, so the next role dialog
                        // receives them. Unlike the project case, the list is cleared at once.
                        mType = (String)msg.obj;
                        mOrderStatusName = mTopTitleTv2.getText().toString();
                        currentPage = 1;
                        mList.clear();
                        adapter.notifyDataSetChanged();
                        initWebData();
                        break;
                }
            }
        };
    }

    @Override
    public void setAcceptRecordPage(WorkBenchInfo datas) {
        if(null != datas){
            totalPage = datas.getTotalPage();
            int totalCount = datas.getTotalRecord();
            if (totalPage > 0 ) {
                if(datas.getResults() != null && datas.getResults().size() != 0 || totalCount > 0)
                {
                    if(null != mRecyclerView && View.VISIBLE != mRecyclerView.getVisibility())
                    {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    this.mRecyclerView.setVisibility(View.VISIBLE);
                    this.mRefreshLayout.setVisibility(View.VISIBLE);
                    if (currentPage == 1 ) {
                        mList.clear();
                    }
                    mList.addAll(datas.getResults());
                    adapter.notifyDataSetChanged();
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }else{
                    this.mRlNoData.setVisibility(View.VISIBLE);
                    this.mRefreshLayout.setVisibility(View.GONE);
                    endRefreshOrLoading();
                }
            }else{
                this.mRlNoData.setVisibility(View.VISIBLE);
                this.mRefreshLayout.setVisibility(View.GONE);
                endRefreshOrLoading();
            }
        }else{
            // A null response on page 1 shows the no-data view. On a later page it rolls
            // currentPage back so the next load-more asks for the same page again.
            if (currentPage == 1 ) {
                this.mRlNoData.setVisibility(View.VISIBLE);
                this.mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * Ends whichever gesture matches the current page: refresh for page 1, load-more otherwise.
     */
    private void endRefreshOrLoading() {
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void setQualityAcceptDetail(AcceptRecordInfo details) {

    }

    @Override
    public void setQualityAcceptBatchDetail(BatchInfo batchDetails) {

    }

    @Override
    public void setQualityAcceptSupervisor(List<SupervisorInfo> supervisors, String orderStatus) {

    }

    @Override
    public void setUpImgQualityAcceptList(List<AcceptanceAttach> datalist) {

    }

    @Override
    public void setPostQualityAcceptInfoCode(String code, String msg) {

    }

    @Override
    public void setCommonQualityAcceptPage(WorkBenchInfo datas,String tag) {
    }
    /**
     * Hides the keyboard only when some view has focus and is attached to a window, since the call
     * needs that window token.
     */
    public void hideSoftInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
