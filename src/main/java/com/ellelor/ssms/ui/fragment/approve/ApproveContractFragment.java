/*
 * Lists contract approvals one page at a time for a single approval status, with filters for
 * project, contract title and a start/end date range. Every request is built in initFrgWebData
 * from the current filter fields and sent through the presenter. The presenter answers through the
 * view callbacks, chiefly setApproalPage, which replaces or appends rows in the list the adapter
 * shares and switches between the list and the empty view. Pull-to-refresh, load-more, the search
 * buttons, the project picker and a status broadcast all reset or advance currentPage and then go
 * through that same request path, often through mHandler with a one-second delay. Record and copy
 * counts are sent out as a broadcast carrying the status and the count.
 */
package com.ellelor.ssms.ui.fragment.approve;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.approve.IApprovalContract;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.ssms.model.approve.bean.ApprovalContractEntity;
import com.ellelor.ssms.model.approve.bean.ApprovalContractPage;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.approval.ApprovalPresenterImpl;
import com.ellelor.ssms.ui.activity.approve.ApproveContractDetailActivity;
import com.ellelor.ssms.ui.activity.approve.StartApproveActivity;
import com.ellelor.ssms.ui.adapter.approve.ApproveContractAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the approval view for its presenter, the click handler for the filter bar, the refresh
 * delegate and the selector dialog callback, so all of these paths land in this one object and
 * share its paging and filter fields.
 */
public class ApproveContractFragment extends BasePresenterFragment<IApprovalContract.ApprovalPresenter, IApprovalContract.ApprovalView> implements IApprovalContract.ApprovalView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, SelectorDialog.ICallback {

    /**
     * 1-based page index of the next or last request; set back to 1 whenever a filter changes,
     * raised by load-more and lowered again when a later page fails.
     */
    private int currentPage = 1;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * This same list instance is handed to the adapter and back through setmDatas, so clearing or
     * appending here changes what the RecyclerView shows.
     */
    private List<ApprovalContractEntity> wdatas = new ArrayList<ApprovalContractEntity>();
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private ApproveContractAdapter orderAuditAdapter;
    private TextView mTopTitleTv2, mTopTitleTv3, mTopTitleTv4;
    private Button mTopBtn1, mTopBtn3;
    private TextView mTopStartTv, mTopEndTv;
    private Button mTopBtnAll1, mTopBtnAll3;
    private LinearLayout mTopLayout2, mTopLayout3, mTopLayout4, mTopLayout5;
    private LinearLayout mTopSearch1, mTopSearch3;
    private TextView mTopTitleTV1;
    private LinearLayout mTopLayout1, mSelectProject;
    private CommonMethond commonMethond;
    private EditText mTopEdit1;
    private String mUserId, mType, mTypeId;
    private String inboundStatus;
    private String signStatus;
    private String mSdate, mEdate;
    private String mOrderStatus;
    private String mOrderStatusName;
    private String mProjectId;
    private SelectorDialog selectorDialog;

    /**
     * Children of the node picked at each project tree level, keyed by the level number as a
     * string ("0", "1", ...), filled in getNextSelectList.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    private String mOrderCode;
    private RelativeLayout mRlNoData;
    private TextView tvNoData;
    private ImageView ivNoData;
    /**
     * Page count from the last non-null page response; load-more stops once currentPage reaches
     * it.
     */
    private int totalPage;

    @Override
    protected IApprovalContract.ApprovalPresenter createPresenter() {
        return new ApprovalPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frg_ssms_approval_contract;
    }

    @Override
    protected void initView(View view) {
        // Both values come from the fragment arguments, so the fragment must be created with an
        // arguments bundle or this line throws; signStatus picks the approval status sent with
        // each page request.
        signStatus = (String) getArguments().get("signStatus");
        inboundStatus = (String) getArguments().get("inboundStatus");

        registerBroadcast();
        commonMethond = CommonMethond.getInstance();

        // Hands mHandler to the dialog helper under this tag; the cases in handleMessage are where
        // such messages are dispatched in this fragment.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");
        mTopLayout1 = (LinearLayout) view.findViewById(R.id.ll_picker_1);
        mTopLayout2 = (LinearLayout) view.findViewById(R.id.ll_picker_2);
        mTopLayout3 = (LinearLayout) view.findViewById(R.id.ll_picker_3);
        mTopLayout4 = (LinearLayout) view.findViewById(R.id.ll_picker_4);
        mTopLayout5 = (LinearLayout) view.findViewById(R.id.ll_picker_5);
        mTopSearch1 = (LinearLayout) view.findViewById(R.id.ll_search_1);
        mTopSearch3 = (LinearLayout) view.findViewById(R.id.ll_search_3);
        //top 1 search 1
        mTopTitleTV1 = (TextView) view.findViewById(R.id.tv_picker_1);
        mTopTitleTv2 = (TextView) view.findViewById(R.id.tv_picker_2);
        mTopTitleTv3 = (TextView) view.findViewById(R.id.tv_picker_3);
        mTopTitleTv4 = (TextView) view.findViewById(R.id.tv_picker_4);
        mTopEdit1 = (EditText) view.findViewById(R.id.et_search_1);
        mTopBtn1 = (Button) view.findViewById(R.id.btn_search_1);
        mTopStartTv = (TextView) view.findViewById(R.id.tv_start_time);
        mTopEndTv = (TextView) view.findViewById(R.id.tv_end_time);
        mTopBtnAll1 = (Button) view.findViewById(R.id.btn_search_all_1);
        //top 3 search 3
        mTopBtn3 = (Button) view.findViewById(R.id.btn_search_3);
        mTopBtnAll3 = (Button) view.findViewById(R.id.btn_search_all_3);
        mTopLayout3.setSelected(false);
        //bottom 2
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));//线性布局
        // The divider is 20 in the units RecyclerViewDivider takes and uses the no-data background
        // colour, so the gaps between cards match the empty-state background.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        mRlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");

        initPickerLayout();
        initBGARefreshLayout();
    }

    private void initPickerLayout() {
        // Project, contract name and date range pickers are shown; the fourth and fifth pickers
        // are hidden, so their listeners stay attached but cannot be tapped.
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.GONE);
        mTopLayout5.setVisibility(View.GONE);

        //top 1
        mTopTitleTV1.setText("项目名称");
        mTopTitleTv2.setText("合同名称");
        mTopTitleTv3.setText("发起时间");
        mTopTitleTv4.setText("入库类型");
        mTopEdit1.setHint("请输入合同名称");

        mTopLayout1.setOnClickListener(this);
        mTopLayout2.setOnClickListener(this);
        mTopLayout3.setOnClickListener(this);
        mTopLayout4.setOnClickListener(this);
        mTopBtn1.setOnClickListener(this);
        mTopBtnAll1.setOnClickListener(this);
        //top 3
        mTopStartTv.setOnClickListener(this);
        mTopEndTv.setOnClickListener(this);
        mTopBtn3.setOnClickListener(this);
        mTopBtnAll3.setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-requests from page 1 with the current filters.
        currentPage = 1;
        initFrgWebData();
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in initView through registerBroadcast; the receiver stays
        // live from initView until the view is destroyed.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    private void initFrgWebData() {
        if ("0".equals(signStatus)) {

        }
        TLog.log("signStatus 2 -->" + signStatus);
        // The request is rebuilt from the fields on every call, so any filter kept in mProjectId,
        // mSdate, mEdate or the search box applies to refreshes and load-more as well.
        ApprovalContractReqestInfo info = new ApprovalContractReqestInfo();
        info.setProjectId(mProjectId);
        info.setSdate(mSdate);
        info.setEdate(mEdate);
        // The title filter is read straight from the edit text, so text typed but not yet
        // submitted is also sent on a refresh or page load.
        info.setContractTitle(mTopEdit1.getText().toString());
        getPresenter().getApprovalPage(info, currentPage, signStatus);
        // The copied-to-me count is requested with every page load, and its answer in
        // setApprovalCopyNum is broadcast in the same way as the record total.
        getPresenter().getApprovalCopyMeNum();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //orderCode 模糊搜索
            case R.id.btn_search_1:
                hideSoftInput();
                mOrderCode = mTopEdit1.getText().toString();
                currentPage = 1;
                initFrgWebData();
                break;
            case R.id.btn_search_all_1:
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";
                currentPage = 1;
                initFrgWebData();
                break;
            case R.id.tv_start_time:
                // Both date pickers open at the time returned by initCurrentStartTime and write
                // the picked date into the tapped text view; nothing is requested until the date
                // search button is pressed.
                String inittime = commonMethond.initCurrentStartTime();
                Calendar initCalendar = commonMethond.initCustomeTimer(inittime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(getActivity(), mTopStartTv, initCalendar);
                break;
            case R.id.tv_end_time:
                String inittime1 = commonMethond.initCurrentStartTime();
                Calendar initCalendar1 = commonMethond.initCustomeTimer(inittime1);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(getActivity(), mTopEndTv, initCalendar1);
                break;
            case R.id.btn_search_3:
                String startTime = mTopStartTv.getText().toString();
                String endTime = mTopEndTv.getText().toString();
                // The placeholder labels mean "no date chosen", so they are turned into empty
                // strings before any check.
                if ("开始时间".equals(startTime)) startTime = "";
                if ("结束时间".equals(endTime)) endTime = "";
                // With neither date set the button does nothing; with only one set the order check
                // is skipped and the search runs with an open-ended range.
                if (StringUtils.isEmpty(startTime + endTime)) {
                    return;
                } else if (!StringUtils.isEmpty(startTime) && !StringUtils.isEmpty(endTime)) {
                    if (judgeTime(startTime, endTime)) {
                        AppContext.showToast("开始时间不能在结束时间之后");
                        return;
                    }
                }
                // Empty strings are stored as they are, so one missing end is sent to the
                // presenter as an empty date.
                mSdate = startTime;
                mEdate = endTime;
                currentPage = 1;
                initFrgWebData();
                break;
            // Clears the title text and both dates and resets the labels to their placeholders,
            // but keeps mProjectId, so the project filter survives "search all".
            case R.id.btn_search_all_3:
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";
                mSdate = "";
                mEdate = "";
                mTopStartTv.setText("开始时间");
                mTopEndTv.setText("结束时间");
                currentPage = 1;
                initFrgWebData();
                break;
            case R.id.ll_picker_1:
                hideSoftInput();
                // Builds a fresh dialog on each click; the last confirmed names and ids and the
                // "snl" type tag are passed in, and finish later checks for that same tag.
                mType = "project";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // If the project tree was already loaded, the dialog is filled at once; otherwise
                // the presenter is asked and setCommonProjects fills the dialog when the answer
                // arrives.
                if (mProjectTreeInfoList != null && mProjectTreeInfoList.size() != 0) {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                } else {
                    getPresenter().getCommonProjects();
                }
                // The dialog is shown before the tree request returns, so it may appear empty
                // until setCommonProjects runs.
                selectorDialog.show(getFragmentManager(), "tag");
                break;
            case R.id.ll_picker_2:
                hideSoftInput();
                // The title and date panels share space: opening one hides the other, and tapping
                // the open picker again closes both.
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
            case R.id.ll_picker_3:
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
            case R.id.ll_picker_4:
                hideSoftInput();
                break;

            default:
                break;
        }
    }

    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        // The fragment also sends "action_approve_contract_totalrecord" itself in
        // sendReloadBroadcast, but onReceive acts only on the status-change action, so its own
        // total broadcasts cause no reload.
        filter.addAction("action_approve_contract_totalrecord");
        filter.addAction("action_contract_approve_position_frg");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    //页面刷新
    protected BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals("action_contract_approve_position_frg", intent.getAction())) {
                Bundle bundle = intent.getExtras();
                // A broadcast without extras is ignored; otherwise "type" becomes the status for
                // all following requests.
                if (bundle == null) {
                    return;
                }
                signStatus = bundle.getString("type");
                TLog.log("approvefragment signStatus -->" + signStatus);
                currentPage = 1;
                initFrgWebData();
            }
        }
    };

    /**
     * Message codes: 3 reloads page 1, 4 loads the next page, 5 only ends the load-more animation,
     * 8013 sets the order status and 200 sets the project id, both also clearing rows before
     * reloading page 1.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    initFrgWebData();
                    break;
                // The page is raised before the request; if that page comes back null,
                // setApproalPage lowers it again so the next load-more asks for the same page.
                case 4:
                    currentPage++;
                    initFrgWebData();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                // mOrderStatus is stored here but is not copied into the request built by
                // initFrgWebData.
                case 8013://orderStatus
                    mOrderStatus = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    initFrgWebData();
                    break;
                // Clearing wdatas before the request means the old rows vanish from the adapter
                // only once it is next notified, in setApproalPage or showSeletorView.
                case 200:// project
                    mProjectId = (String) msg.obj;
                    currentPage = 1;
                    wdatas.clear();
                    initFrgWebData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 隐藏键盘
     */
    public void hideSoftInput() {
        // Hides the keyboard only when some view in the activity holds focus and has a window
        // token; otherwise the call is skipped.
        InputMethodManager manager = ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        //获取焦点的view
        if (null != getActivity().getCurrentFocus()) {
            if (null != getActivity().getCurrentFocus().getWindowToken()) {
                manager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    /**
     * @param start 开始时间
     * @param end   结束时间
     * @return true 开始时间在结束时间后面 false 开始时间在结束时间前面
     */
    private boolean judgeTime(String start, String end) {
        // Returns true only when start is strictly after end; equal dates give false, so a
        // same-day range is accepted.
        boolean startAfterEnd = false;
        // Both strings must be in year-month-day form; when either cannot be parsed the method
        // falls through to the catch and returns false, which lets the search go ahead.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date dateStart = simpleDateFormat.parse(start);
            Date dateEnd = simpleDateFormat.parse(end);
            if (dateStart.after(dateEnd)) {
                startAfterEnd = true;
            }
            return startAfterEnd;
        } catch (ParseException e) {
            e.printStackTrace();
            return startAfterEnd;
        }
    }

    private void settingRefreshingAndLoading(boolean refreshing, boolean loading) {
        // Builds a new header/footer holder with the given flags and installs it; the refresh
        // callbacks below change its loading-more text and image.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext,
                refreshing, loading);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }


    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        // The adapter gets the signStatus held at this moment, while the click listener below
        // reads the field each time and so follows later status broadcasts.
        orderAuditAdapter = new ApproveContractAdapter(getActivity(), wdatas, signStatus, "1");
        mRecyclerView.setAdapter(orderAuditAdapter);
        orderAuditAdapter.setOnItemClickListener(new ApproveContractAdapter.IOnClickLisenter() {

            @Override
            public void setOnClickLisenter(int pos) {
                // Only a row whose task key is "edit" and whose status is "0" opens the edit
                // screen; every other row opens the detail screen with its process id.
                if ("edit".equals(wdatas.get(pos).getTaskKey())) {
                    if ("0".equals(signStatus)) {
                        StartApproveActivity.actionEditApprove(getActivity(), wdatas.get(pos).getProcessId());
                    } else {
                        ApproveContractDetailActivity.actionApproveContractDetail(getActivity(), wdatas.get(pos).getProcessId(), "1", signStatus,"");
                    }
                } else {
                    ApproveContractDetailActivity.actionApproveContractDetail(getActivity(), wdatas.get(pos).getProcessId(), "1", signStatus,"");
                }
            }

            @Override
            public void onMenuClick(int pos, boolean isLeft) {

            }

        });
        refreshWebData();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The reload is delayed by one second through message 3, which resets currentPage to 1
        // before requesting.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Once the last page is loaded, for example currentPage 3 of totalPage 3, the footer shows
        // the no-more text and message 5 ends load-more a second later without a request.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        // Returning true keeps the load-more footer showing until setApproalPage or message 5
        // calls endLoadingMore.
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    @Override
    public void setStartApprovalSuccess(String finalResultBean) {

    }

    @Override
    public void setActionApprovalInfo(String finalResultBean) {

    }

    @Override
    public void setMyContractFileNum(ApprovalContractPage po) {

    }


    @Override
    public void setAuditApproval(String finalResultBean) {

    }

    @Override
    public void setApprovalContractDetail(ApprovalContractEntity finalResultBean) {

    }

    @Override
    public void setApproalPage(ApprovalContractPage po) {
        if (po != null) {
            // totalPage is updated before the checks, so a response with zero pages also makes the
            // next load-more stop at once.
            totalPage = po.getTotalPage();
            // Status "0" reports the total record count so that listeners of the total broadcast
            // can show it.
            if ("0".equals(signStatus)) {
                sendReloadBroadcast(po.getTotalRecord());
            }
            if (totalPage > 0) {
                if (po.getResults() != null && po.getResults().size() != 0) {
                    if (mRecyclerView != null) {
                        if (mRecyclerView.getVisibility() != View.VISIBLE) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Page 1 replaces the rows and later pages append: with 10 rows shown and 10
                    // more on page 2, the list holds 20 afterwards.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(po.getResults());
                    orderAuditAdapter.setmDatas(wdatas);
                    // The spinner that is ended follows the page number: page 1 comes from a
                    // refresh or filter change, any later page from load-more.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else {
                    // A response with pages but an empty result list hides the list and shows the
                    // empty view, even on a later page where rows were already shown.
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                }
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            }
        } else {
            if ("0".equals(signStatus)) {
                sendReloadBroadcast(0);
            }
            // A null page hides the list only on page 1. A failed later page keeps the rows
            // already shown, steps the page back and ends load-more.
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * The broadcast carries the current signStatus as "type" and the count as "totalSize"; it is
     * dropped when the fragment is no longer attached to an activity.
     */
    private void sendReloadBroadcast(int total) {
        Intent intent = new Intent();
        intent.putExtra("type", signStatus);
        intent.putExtra("totalSize", total);
        intent.setAction("action_approve_contract_totalrecord");
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void setContractFilePage(ApprovalContractPage paths, boolean isByPath) {

    }

    @Override
    public void setUploadFile(List<String> paths) {

    }

    @Override
    public void setUploadFile(List<String> paths, boolean isByPath) {

    }

    @Override
    public void setReadApproveForMe(String entity) {

    }

    @Override
    public void setApprovalCopyNum(HomePageNumEntity entity) {
        // Sends the copy count under the same action as the record total, so a listener tells them
        // apart only by the "type" extra.
        if (entity != null) {
            sendReloadBroadcast(entity.getCopySize());
        }
    }

    @Override
    public void setActionContractFile(String po) {

    }

    @Override
    public void setContractTypeList(List<ApprovalType> po) {

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeInfoList) {
        // A non-empty tree replaces the cached one; an empty or null answer leaves the old cache
        // in place and fills an open dialog with null.
        if (projectTreeInfoList != null && projectTreeInfoList.size() > 0) {
            mProjectTreeInfoList = projectTreeInfoList;
            // The dialog is filled only if it is still open from the project picker click.
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(getInitSelecList(), "");
            }
        } else {
            // selectorDialog is null once finish has run, so a late answer after the dialog closed
            // does not touch it.
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    private void showSeletorView() {
        // Copies the confirmed selection only when both names and ids are non-empty, so a missing
        // id list leaves the title and mProjectId unchanged.
        List<String> names = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        if (!(mProjectNames.size() == 0 || mProjectIds.size() == 0)) {
            names.addAll(mProjectNames);
            ids.addAll(mProjectIds);
        }
        String name = "";
        int size = names.size();
        // Joins the path as "A > B > " and then drops the trailing three characters to get "A >
        // B"; a non-empty result is what triggers the title and project update.
        for (int i = 0; i < size; i++) {
            name += names.get(i) + " > ";
        }
        if (!StringUtils.isEmpty(name)) {
            name = name.substring(0, name.length() - 3);
            // The deepest chosen node wins: for names [A, B] and ids [a, b] the title becomes B
            // and mProjectId becomes b.
            mTopTitleTV1.setText(names.get(size - 1));
            mTopTitleTV1.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_blue_color));
            mProjectId = ids.get(size - 1);
        }

        // The list is cleared and the adapter notified before the request, so old rows disappear
        // even if the new request fails.
        wdatas.clear();
        orderAuditAdapter.setmDatas(wdatas);
        currentPage = 1;
        initFrgWebData();
    }

    // project dialog
    private ArrayList<SelectInfo> getInitSelecList() {

        // Turns each non-null top-level tree node into a dialog entry, keeping list order so that
        // dialog positions line up with the tree.
        ArrayList<SelectInfo> initSelecList = new ArrayList<SelectInfo>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo mUnitProjeInfo = mProjectTreeInfoList.get(i);
            if (mUnitProjeInfo != null) {
                SelectInfo selectInfo = new SelectInfo();
                if (mUnitProjeInfo.getId() != null) {
                    selectInfo.setId(mUnitProjeInfo.getId());
                }
                // A node with a null or empty name is shown by its period name instead;
                // getNextSelectList uses the same rule when matching the chosen name.
                if (mUnitProjeInfo.getName() != null && mUnitProjeInfo.getName().length() > 0) {
                    selectInfo.setName(mUnitProjeInfo.getName());
                } else {
                    selectInfo.setName(mUnitProjeInfo.getPeriodName());
                }

                initSelecList.add(selectInfo);
            }
        }
        return initSelecList;
    }

    private List mSelectedName;
    private List mSelectedId;

    @Override
    public void finish(List mSelectedName, List mSelectedId, String tag) {
        // Saves the lists from the dialog and drops the dialog reference so setCommonProjects no
        // longer writes to it.
        this.mSelectedName = mSelectedName;
        this.mSelectedId = mSelectedId;
        selectorDialog = null;
        ACache aCache = ACache.get(getActivity());
        List<String> nameList = new ArrayList<>();
        List<String> idList = new ArrayList<>();
        // Only the "snl" tag set on the project picker replaces the stored names and ids; any
        // other tag keeps the old selection, and showSeletorView still reloads page 1.
        if ("snl".compareTo(tag) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(this.mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(this.mSelectedId);
        }
        showSeletorView();
    }

    @Override
    public void finish(List mLeftSelectedName, List mLeftSelectedId, List mRightSelectedName, List mRightSelectedId, String tag) {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String currentName) {
        if (mProjectTreeInfoList == null) {
            return null;
        }
        // Nodes are found by display name, not id, so when two siblings share a name the first one
        // in list order is used.
        if (level == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo mUnitProjeInfo1 = mProjectTreeInfoList.get(i);
                String name = StringUtils.isEmpty(mUnitProjeInfo1.getName()) ? mUnitProjeInfo1.getPeriodName() : mUnitProjeInfo1.getName();
                if (mUnitProjeInfo1 != null && StringUtils.equals(currentName, name)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> list = mUnitProjeInfo1.getList();
                    if (list != null) {
                        // Level 0 stores the matched root's children under "0"; a deeper level n
                        // searches the children stored under n-1 and stores its match's children
                        // under n. Example: choosing root A puts A's children at "0", then
                        // choosing A1 among them puts A1's children at "1".
                        mProjectTreeInfoMap.put(level + "", list);
                    }
                    ArrayList<SelectInfo> initSelecList = new ArrayList<SelectInfo>();
                    if (list != null) {

                        for (int j = 0; j < list.size(); j++) {
                            ProjectTreeMultiInfo mProjeInfo = list.get(j);
                            if (mProjeInfo != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if (mProjeInfo.getName() != null && mProjeInfo.getName().length() > 0) {
                                    selectInfo.setName(mProjeInfo.getName());
                                } else {
                                    selectInfo.setName(mProjeInfo.getPeriodName());
                                }
                                selectInfo.setId(mProjeInfo.getId());

                                initSelecList.add(selectInfo);
                            }
                        }
                    }
                    return initSelecList;
                }
            }
        } else {
            // Choosing at level n only works after level n-1 was answered; without that entry, or
            // with no matching name, the method returns null.
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((level - 1) + "") != null) {
                for (int i = 0; i < mProjectTreeInfoMap.get((level - 1) + "").size(); i++) {
                    ProjectTreeMultiInfo mUnitProjeInfo1 = mProjectTreeInfoMap.get((level - 1) + "").get(i);
                    String name = StringUtils.isEmpty(mUnitProjeInfo1.getName()) ? mUnitProjeInfo1.getPeriodName() : mUnitProjeInfo1.getName();
                    if (mUnitProjeInfo1 != null && StringUtils.equals(currentName, name)) {

                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> list = mUnitProjeInfo1.getList();
                        if (list != null) {
                            mProjectTreeInfoMap.put(level + "", list);
                        }
                        ArrayList<SelectInfo> initSelecList = new ArrayList<SelectInfo>();
                        if (list != null) {

                            for (int j = 0; j < list.size(); j++) {
                                ProjectTreeMultiInfo mProjeInfo = list.get(j);
                                if (mProjeInfo != null) {
                                    SelectInfo selectInfo = new SelectInfo();
                                    if (mProjeInfo.getName() != null && mProjeInfo.getName().length() > 0) {
                                        selectInfo.setName(mProjeInfo.getName());
                                    } else {
                                        selectInfo.setName(mProjeInfo.getPeriodName());
                                    }
                                    selectInfo.setId(mProjeInfo.getId());

                                    initSelecList.add(selectInfo);
                                }
                            }
                        }
                        return initSelecList;
                    }
                }
            }
        }
        // Returned when no node matches the name or when the cached tree level is missing.
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int position, String currentName) {
        // The position is ignored; matching is by name alone, as in the two-argument form.
        return getNextSelectList(level, currentName);
    }

    @Override
    public void clearData() {
    }

    /**
     * Last confirmed project path, root first; passed to the dialog on the next open and read by
     * showSeletorView to set the filter.
     */
    List<String> mProjectNames = new ArrayList<>();
    List<String> mProjectIds = new ArrayList<>();

    /**
     * Passed to the dialog as its selection count on every open of the project picker.
     */
    private int mSelectCount = 1;
}
