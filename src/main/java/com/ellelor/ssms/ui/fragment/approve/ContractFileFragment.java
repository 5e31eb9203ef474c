/*
 * Shows a paged list of contract records and lets the user filter it by project, contract name,
 * contract type and a start/end date range. Each filter is kept in a field, and every search
 * resets the page to 1 and calls initCommonWebData for the list and initFileNum for the count. The
 * presenter answers through setContractFilePage, setMyContractFileNum, setContractTypeList and
 * setCommonProjects. Pull-to-refresh and load-more post delayed messages to mHandler, which
 * re-issues requests using the shared currentPage and signStatus. A received search broadcast can
 * change signStatus, and a returned count is sent back out as a totalrecord broadcast.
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
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.model.entity.SelectEntity;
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
import com.ellelor.ssms.ui.activity.monitoring.TranformAlarm;
import com.ellelor.ssms.ui.adapter.approve.ApproveContractAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 合同档案fragmnet
 */

public class ContractFileFragment extends BasePresenterFragment<IApprovalContract.ApprovalPresenter, IApprovalContract.ApprovalView> implements IApprovalContract.ApprovalView, View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate, SelectorDialog.ICallback {
    /**
     * Obtained in initView and used only to build the initial calendar for the start and end date
     * pickers.
     */
    private CommonMethond commonMethond;
    private SingleDialog mSingleDialog;

    private LinearLayout mTopLayout1;//并列1、2、3显示/隐藏搜索项
    private LinearLayout mTopLayout2;
    private LinearLayout mTopLayout3;
    private LinearLayout mTopLayout4;
    private LinearLayout mTopLayout5;

    private LinearLayout mTopSearch1;//并列1、2、3显示/隐藏搜索项
    private LinearLayout mTopSearch3;

    private TextView mTopTitleTV1;//标题
    private TextView mTopTitleTv2;
    private TextView mTopTitleTv3;
    private TextView mTopTitleTv4;

    private Button mTopBtn1;//搜索项
    private Button mTopBtn3;

    private Button mTopBtnAll1;//显示全部
    private Button mTopBtnAll3;

    /**
     * Created anew on each project-picker click and set back to null in finish; setCommonProjects
     * fills it only while it is non-null.
     */
    private SelectorDialog selectorDialog;
    /**
     * Raw lists from the selector's last finish call; they are copied into mProjectNames and
     * mProjectIds only when the finish type is "snl".
     */
    private List mSelectedName;
    private List mSelectedId;
    private String inboundStatus;

    private EditText mTopEdit1;//搜索编辑框

    private TextView mTopStartTv;//开始
    private TextView mTopEndTv;//结束

    /**
     * One-based page index shared by all list requests. Refresh, resume and every filter change
     * set it to 1, message 4 increments it, and a null later page steps it back.
     */
    private int currentPage = 1;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;//刷新加载布局
    /**
     * Taken from the last page response; load-more compares currentPage against it to decide
     * whether another request is made.
     */
    private int totalPage;
    private ApproveContractAdapter orderAuditAdapter;
    /**
     * The same list instance is handed to the adapter. It is cleared on page 1 results and on
     * project or type changes, appended on later pages, and item clicks index into it by position.
     */
    private List<ApprovalContractEntity> wdatas = new ArrayList<ApprovalContractEntity>();//合同档案信息列表

    private TranformAlarm tranformAlarm;

    private ImageView ivNoData;
    private RelativeLayout mRlNoData;
    private LinearLayout mSelectProject;
    private LinearLayout mSelectTime;
    /**
     * Parsed as an integer for the isSelf value, and compared with "0" and "1" to pick the detail
     * mode and to decide whether a count is requested.
     */
    private String signStatus;//0-代表待收藏,1-代表已收藏
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private TextView tvNoData;


    /**
     * Top level of the project tree. It stays empty until setCommonProjects receives a non-empty
     * list, and the project picker fetches it only while it is empty.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<ProjectTreeMultiInfo>();//项目列表
    /**
     * Keyed by depth as a string ("0", "1", ...); each entry holds the children of the node picked
     * at that depth, so a lookup at depth d searches entry d-1.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    /**
     * Chosen project path, root first, kept in step with mProjectIds; the dialog gets both as the
     * current selection and the last element becomes the filter.
     */
    List<String> mProjectNames = new ArrayList<String>();
    List<String> mProjectIds = new ArrayList<String>();
    /**
     * Passed to the selector dialog on every project-picker click.
     */
    private int mSelectCount = 1;//值为1代表只能选1个项目，值为'2'代表可以多选
    private String mType;
    /**
     * The filter fields start as null and are copied into every list and count request, so a
     * filter stays in force across pages until a show-all button or a new pick replaces it.
     */
    private String mProjectId;
    private String mSdate;
    private String mEdate;
    private String mTypeId;
    /**
     * Contract-title text from the search box; an empty string after the show-all buttons.
     */
    private String mOrderCode;
    /**
     * Id of the picked contract type; picking the "全部" entry stores an empty string here.
     */
    private String mOrderStatus;
    private String mOrderStatusName;
    private String mUserId;
    /**
     * Rebuilt by setContractTypeList with a "全部" entry first; it backs the type dialog directly.
     */
    private List<SelectEntity> contractTypeList = new ArrayList<SelectEntity>();
    /**
     * Last picked type, handed to each new SingleDialog as its current value.
     */
    private SelectEntity mBasicTableType;

    /**
     * Uses the Looper of the thread that creates the fragment. Messages 3 to 5 arrive one second
     * after the refresh callbacks post them, and the same handler is also registered with
     * CommonDialogHelper in initView.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Refresh restarts from page 1 and also asks for the count again, so the
                // totalrecord broadcast follows a refresh.
                case 3://第一次请求，根据不同状态查询相应数据
                    currentPage = 1;
                    initCommonWebData(signStatus);
                    initFileNum(signStatus);
                    break;
                case 4://加载更多
                    // The page is advanced before the request, so setContractFilePage sees a page
                    // above 1 and appends rows; a null reply steps it back.
                    currentPage++;
                    initCommonWebData(signStatus);
                    break;
                case 5://加载更多,没有更多数据
                    // Only closes the loading indicator; no request is sent.
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the search action changes state here. It switches signStatus to the "type"
            // extra, and that takes effect on the next request; a search without extras is
            // ignored. The totalrecord action is registered too, but the receiver ignores it, even
            // when this fragment sends it itself.
            if (StringUtils.equals("action_contract_file_search_frg", intent.getAction())) {
                Bundle bundle = intent.getExtras();
                if (bundle == null) {
                    return;
                }
                signStatus = bundle.getString("type");
                TLog.log("mProjectId -->" + mProjectId + "--" + signStatus);
            }
        }
    };


    @Override
    protected int getLayoutRes() {
        return R.layout.frg_ssms_approval_contract;
    }

    @Override
    public void clearData() {

    }

    @Override
    public void onDestroyView() {
        // Pairs with registerBroadcast in initView, so each created view registers and unregisters
        // the receiver once.
        getActivity().unregisterReceiver(receiver);
        super.onDestroyView();
    }

    /**
     * Both actions go into one filter; only the search action changes state in the receiver.
     */
    protected void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action_contract_file_totalrecord");
        intentFilter.addAction("action_contract_file_search_frg");
        TDevice.registerReceiver(getActivity(), receiver, intentFilter);
    }

    @Override
    protected IApprovalContract.ApprovalPresenter createPresenter() {
        return new ApprovalPresenterImpl();
    }

    @Override
    protected void initView(View view) {
        // getArguments() must be non-null here and "signStatus" must hold a numeric String,
        // because initCommonWebData later parses it with Integer.parseInt.
        signStatus = (String) getArguments().get("signStatus");
        inboundStatus = (String) getArguments().get("inboundStatus");
        registerBroadcast();
        commonMethond = CommonMethond.getInstance();
        // Registers mHandler with the dialog helper under this tag.
        CommonDialogHelper.getInstance().setHandler(mHandler, "common_worktype_tag");

        //筛选项
        mTopLayout1 = (LinearLayout) view.findViewById(R.id.ll_picker_1);
        mTopLayout2 = (LinearLayout) view.findViewById(R.id.ll_picker_2);
        mTopLayout3 = (LinearLayout) view.findViewById(R.id.ll_picker_3);
        mTopLayout4 = (LinearLayout) view.findViewById(R.id.ll_picker_4);
        mTopLayout5 = (LinearLayout) view.findViewById(R.id.ll_picker_5);
        //搜索框
        mTopSearch1 = (LinearLayout) view.findViewById(R.id.ll_search_1);
        mTopSearch3 = (LinearLayout) view.findViewById(R.id.ll_search_3);

        mTopTitleTV1 = (TextView) view.findViewById(R.id.tv_picker_1);
        mTopTitleTv2 = (TextView) view.findViewById(R.id.tv_picker_2);
        mTopTitleTv3 = (TextView) view.findViewById(R.id.tv_picker_3);
        mTopTitleTv4 = (TextView) view.findViewById(R.id.tv_picker_4);
        mTopEdit1 = (EditText) view.findViewById(R.id.et_search_1);
        mTopBtn1 = (Button) view.findViewById(R.id.btn_search_1);
        mTopStartTv = (TextView) view.findViewById(R.id.tv_start_time);
        mTopEndTv = (TextView) view.findViewById(R.id.tv_end_time);
        mTopBtnAll1 = (Button) view.findViewById(R.id.btn_search_all_1);
        mTopBtn3 = (Button) view.findViewById(R.id.btn_search_3);
        mTopBtnAll3 = (Button) view.findViewById(R.id.btn_search_all_3);
        // Pickers 2 and 4 use their selected state as a toggle for the search panels; picker 3
        // starts unselected.
        mTopLayout3.setSelected(false);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        //无数据
        mRlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无数据");

        // The picker labels and listeners are set before the adapter is created and the first load
        // is started.
        initPickerLayout();
        initBGARefreshLayout();

    }


    /**
     * Shows the four pickers, hides the fifth, sets their titles and routes every picker, search
     * button and date field to onClick.
     */
    private void initPickerLayout() {
        mTopLayout1.setVisibility(View.VISIBLE);
        mTopLayout2.setVisibility(View.VISIBLE);
        mTopLayout3.setVisibility(View.VISIBLE);
        mTopLayout4.setVisibility(View.VISIBLE);
        mTopLayout5.setVisibility(View.GONE);
        mTopTitleTV1.setText("项目名称");
        mTopTitleTv2.setText("合同名称");
        mTopTitleTv3.setText("合同类型");
        mTopTitleTv4.setText("发起时间");
        mTopEdit1.setHint("请搜索合同名称");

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
    public void onResume() {
        super.onResume();
        // The list, the count and the contract types are all requested again on every resume. The
        // list is reloaded from page 1.
        currentPage = 1;
        initCommonWebData(signStatus);
        initFileNum(signStatus);
        getPresenter().getContractTypeList();
    }

    /**
     * Builds the list request from the current filter fields. isSelf is signStatus plus one, so
     * "0" becomes "1" and "1" becomes "2"; a null or non-numeric signStatus makes parseInt throw
     * NumberFormatException. The page sent is the shared currentPage.
     */
    private void initCommonWebData(String signStatus) {
        ApprovalContractReqestInfo info = new ApprovalContractReqestInfo();
        int isSelfType = 0;
        isSelfType = Integer.parseInt(signStatus) + 1;
        TLog.log("initCommonWebData -->" + signStatus + " -- " + isSelfType);
        info.setIsSelf(isSelfType + "");
        info.setProjectId(mProjectId);
        info.setSdate(mSdate);
        info.setEdate(mEdate);
        info.setContractTitle(mOrderCode);
        info.setContractTypeId(mOrderStatus);
        getPresenter().getContractFilePage(info, currentPage, signStatus);

    }

    /**
     * The check reads the signStatus field. For "0" it requests the count of records with isSelf
     * "1" and archived status "0" under the same filters; for any other value no count is
     * requested, so no totalrecord broadcast follows.
     */
    private void initFileNum(String statusType) {
        ApprovalContractReqestInfo info = new ApprovalContractReqestInfo();
        if ("0".equals(signStatus)) {//0-代表待收藏
            info.setIsSelf("1");
            info.setProjectId(mProjectId);
            info.setSdate(mSdate);
            info.setEdate(mEdate);
            info.setContractTitle(mOrderCode);
            info.setContractTypeId(mOrderStatus);
            info.setArchivedStatus("0");//0-待归档
            getPresenter().getMyContractFileNum(info, currentPage, "0");
        }

    }

    @Override
    public void initWebData() {

    }


    /**
     * The adapter shares wdatas and receives signStatus as it is at creation time. A click opens
     * the detail screen in mode "2" for status "0" and mode "3" for status "1", and does nothing
     * for other values.
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        orderAuditAdapter = new ApproveContractAdapter(getActivity(), wdatas, signStatus, "2");
        mRecyclerView.setAdapter(orderAuditAdapter);
        orderAuditAdapter.setOnItemClickListener(new ApproveContractAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {
                if ("0".equals(signStatus)) {
                    ApproveContractDetailActivity.actionApproveContractDetail(getActivity(), wdatas.get(position).getProcessId(), "2");
                } else if ("1".equals(signStatus)) {
                    ApproveContractDetailActivity.actionApproveContractDetail(getActivity(), wdatas.get(position).getProcessId(), "3");
                }

            }

            @Override
            public void onMenuClick(int i, boolean isLeft) {
            }
        });
        refreshWebData();
    }

    /**
     * Replaces the layout's refresh view holder; the refresh callbacks below update text on this
     * instance, so it must be set before they run.
     */
    private void settingRefreshingAndLoading(boolean isRefresh, boolean isLoad) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isRefresh, isLoad);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }


    //刷新
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    //加载更多
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        if (currentPage >= totalPage) {
            //防止只有一页，如果在进行进行加载回调。
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            //上拉加载更多会在加载到底部是再次调用 onBGARefreshLayoutBeginLoadingMore()方法
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    @Override
    public void setUploadFile(List<String> list) {

    }

    @Override
    public void setUploadFile(List<String> list, boolean real) {

    }

    @Override
    public void setReadApproveForMe(String s) {

    }

    /**
     * totalPage is stored before any other check. A total of zero or less, or an empty results
     * list, shows the empty view and hides the refresh layout; otherwise rows are shown.
     * isLoadingMore is not consulted, and the choice between replacing and appending comes from
     * currentPage.
     */
    @Override
    public void setContractFilePage(ApprovalContractPage page, boolean isLoadingMore) {
        if (page != null) {
            totalPage = page.getTotalPage();
            if (totalPage <= 0) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                if (page.getResults() == null || page.getResults().size() == 0) {
                    mRlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    mRlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    // Clearing on page 1 makes a refresh, resume or new filter replace the rows
                    // instead of appending to them.
                    if (currentPage == 1) {
                        wdatas.clear();
                    }
                    wdatas.addAll(page.getResults());
                    orderAuditAdapter.setmDatas(wdatas);
                    // Page 1 requests come from refresh, resume or a search, and later pages come
                    // from load-more, so currentPage picks which indicator to close.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }
            }
        } else {
            // A null page only switches to the empty view on page 1. On later pages the rows
            // already shown are kept, the page is stepped back and load-more is ended.
            if (currentPage == 1) {
                mRlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    @Override
    public void setMyContractFileNum(ApprovalContractPage page) {
        if (null != page) {//发通知
            sendReloadBroadcast(page.getTotalRecord());
        }
    }

    @Override
    public void setApprovalCopyNum(HomePageNumEntity page) {

    }

    /**
     * Sends "type" as the current signStatus and "totalSize" as an int. Nothing is sent once the
     * fragment is detached and getActivity() returns null.
     */
    private void sendReloadBroadcast(int totalRecord) {
        Intent intent = new Intent();
        intent.putExtra("type", signStatus);
        intent.putExtra("totalSize", totalRecord);
        intent.setAction("action_contract_file_totalrecord");
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void setStartApprovalSuccess(String message) {

    }

    @Override
    public void setActionApprovalInfo(String message) {

    }

    @Override
    public void setAuditApproval(String message) {

    }

    @Override
    public void setApprovalContractDetail(ApprovalContractEntity entity) {

    }

    /**
     * A non-empty list replaces the stored tree. A null or empty list keeps the previous tree but
     * gives any open dialog a null list.
     */
    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> list) {
        if (list != null && list.size() > 0) {
            mProjectTreeInfoList = list;
            // The dialog is filled only if it is still open from the project picker click.
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(getInitSelecList(), "");
            }
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setApproalPage(ApprovalContractPage page) {

    }

    /**
     * A null or empty reply leaves the previous list as it was. With two types returned the list
     * holds three entries, with "全部" (id "") first.
     */
    @Override
    public void setContractTypeList(List<ApprovalType> list) {
        if (list != null && list.size() > 0) {
            // 每次onResume都会重新请求类型列表，先清空避免重复
            contractTypeList.clear();
            SelectEntity seletcEntity = new SelectEntity();
            seletcEntity.setName("全部");
            seletcEntity.setId("");
            contractTypeList.add(seletcEntity);
            for (int i = 0; i < list.size(); i++) {
                SelectEntity entity = new SelectEntity();
                entity.setName(list.get(i).getTypeName());
                entity.setId((list.get(i).getId()));
                contractTypeList.add(entity);
            }
        }
    }

    @Override
    public void setActionContractFile(String msg) {

    }


    /**
     * Each search path resets to page 1 and re-issues both the list and the count request with the
     * updated filter fields.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_picker_1://显示项目树
                hideSoftInput();
                mType = "project";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                selectorDialog.setSingleSelectName(mProjectNames);
                selectorDialog.setSingleSelectId(mProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // The tree is fetched only on the first open; the dialog is shown at once and
                // filled when setCommonProjects arrives.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getCommonProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getFragmentManager(),"tag");
                break;
            case R.id.ll_picker_2://合同名称按钮
                hideSoftInput();
                // Pickers 2 and 4 share the two search panels: opening one shows its own panel and
                // hides the other, and clicking it again hides both.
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
            case R.id.ll_picker_3://合同类型
                hideSoftInput();
                mType = "contractType";
                // Picking an entry goes through statusFinish, which applies the type filter and
                // reloads.
                mSingleDialog = new SingleDialog(getActivity(), mBasicTableType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity entity) {
                        statusFinish(entity);
                    }

                    @Override
                    public void loadTypes() {

                    }
                });
                mSingleDialog.setSelectTitle("选择类型");
                // The list stays empty until setContractTypeList has filled it.
                mSingleDialog.setInitSelecList(getInitSelecSingleList(), "");
                mSingleDialog.show();
                break;
            case R.id.ll_picker_4://发起时间按钮
                hideSoftInput();
                if (mTopLayout4.isSelected()) {
                    mTopLayout4.setSelected(false);
                    mTopSearch1.setVisibility(View.GONE);
                    mTopSearch3.setVisibility(View.GONE);
                } else {
                    mTopLayout4.setSelected(true);
                    mTopSearch3.setVisibility(View.VISIBLE);
                    mTopSearch1.setVisibility(View.GONE);
                }
                break;

            case R.id.btn_search_1://合同名称搜索
                hideSoftInput();
                // The text is taken as typed, and an empty string is allowed and sent as the
                // title.
                mOrderCode = mTopEdit1.getText().toString();
                currentPage = 1;
                initCommonWebData(signStatus);
                initFileNum(signStatus);
                break;

            case R.id.btn_search_all_1://合同名称显示全部
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";

                currentPage = 1;
                initCommonWebData(signStatus);
                initFileNum(signStatus);
                break;

            // The date pickers only write the chosen date into the TextView; no request is made
            // until btn_search_3 is pressed.
            case R.id.tv_start_time:
                //点击开始时间
                String date = commonMethond.initCurrentStartTime();
                Calendar calendar1 = commonMethond.initCustomeTimer(date);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(getActivity(), mTopStartTv, calendar1);
                break;
            case R.id.tv_end_time:
                //点击结束时间
                String date1 = commonMethond.initCurrentStartTime();
                Calendar calendar2 = commonMethond.initCustomeTimer(date1);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(getActivity(), mTopEndTv, calendar2);
                break;

            case R.id.btn_search_3://发起时间按钮
                // The placeholder labels count as empty. When both sides are empty the method
                // returns and the earlier dates stay in force; with only one side filled, that
                // side is applied and the other becomes "".
                String starttime = mTopStartTv.getText().toString();
                String sendtime = mTopEndTv.getText().toString();
                if ("开始时间".equals(starttime)) starttime = "";
                if ("结束时间".equals(sendtime)) sendtime = "";
                if (StringUtils.isEmpty(starttime + sendtime)) {
                    return;
                }
                // The order is checked only when both dates are set. A rejected range shows a
                // toast and leaves mSdate and mEdate unchanged.
                if (!StringUtils.isEmpty(starttime) && !StringUtils.isEmpty(sendtime) && judgeTime(starttime, sendtime)) {
                    AppContext.showToast("开始时间不能在结束时间之后");
                    return;
                } else {
                    mSdate = starttime;
                    mEdate = sendtime;
                }
                currentPage = 1;
                initCommonWebData(signStatus);
                initFileNum(signStatus);
                break;
            case R.id.btn_search_all_3://发起时间显示全部
                // Clears both the name and the date filters and their labels, but keeps the
                // project and type filters.
                hideSoftInput();
                mTopEdit1.setText("");
                mOrderCode = "";
                mSdate = "";
                mEdate = "";
                mTopStartTv.setText("开始时间");
                mTopEndTv.setText("结束时间");
                currentPage = 1;
                initCommonWebData(signStatus);
                initFileNum(signStatus);
                break;
        }

    }


    /**
     * Hides the keyboard only when some view has focus and a window token; otherwise it does
     * nothing.
     */
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getActivity().getCurrentFocus() != null && getActivity().getCurrentFocus().getWindowToken() != null) {
            imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * @param Sdate  开始时间
     * @param Edate  结束时间
     * @return true  开始时间大于结束时间
     * false     开始时间小于等于结束时间或解析失败
     **/
    private boolean judgeTime(String Sdate, String Edate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        boolean startAfterEnd = false;
        try {
            // after() is strict, so equal start and end dates give false and the search goes
            // ahead.
            startAfterEnd = format.parse(Sdate).after(format.parse(Edate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return startAfterEnd;
    }

    /**
     * Reads the last element of the chosen path, so mProjectNames and mProjectIds must both be
     * non-empty. The last name becomes the picker label and the last id becomes mProjectId. The
     * joined title, such as "A > B" for ["A", "B"], is built by dropping the trailing " > ".
     */
    private void showSeletorView() {
        List<String> tempTitle = new ArrayList<String>();
        List<String> tempTitleId = new ArrayList<String>();
        if (mProjectNames.size() != 0 && mProjectIds.size() != 0) {
            tempTitle.addAll(mProjectNames);
            tempTitleId.addAll(mProjectIds);
        }
        String title = "";
        for (int i = 0; i < tempTitle.size(); i++) {
            title = title + tempTitle.get(i) + " > ";
        }
        title = title.substring(0, title.length() - 3);
        mTopTitleTV1.setText(tempTitle.get(tempTitle.size() - 1));
        mTopTitleTV1.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_blue_color));
        mProjectId = tempTitleId.get(tempTitleId.size() - 1);

        // The old rows are cleared at once, so the previous project's rows disappear before the
        // new page arrives.
        wdatas.clear();
        orderAuditAdapter.setmDatas(wdatas);
        currentPage = 1;
        initCommonWebData(signStatus);
        initFileNum(signStatus);
    }

    /**
     * Maps the top level to selector entries, skipping null nodes. The name falls back to the
     * period name when it is null or empty, and the id is left unset when null.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> mSelectInfos = new ArrayList<>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
            if (info != null) {
                SelectInfo selectInfo = new SelectInfo();
                if (info.getId() != null) {
                    selectInfo.setId(info.getId());
                }
                if (info.getName() != null && info.getName().length() > 0) {
                    selectInfo.setName(info.getName());
                } else {
                    selectInfo.setName(info.getPeriodName());
                }
                mSelectInfos.add(selectInfo);
            }
        }
        return mSelectInfos;
    }

    /**
     * Matches by display name and takes the first match, then returns its children as selector
     * entries and stores them under the key depth for the next level. It returns null when nothing
     * matches or the previous level is missing, and an empty list when the matched node has no
     * children. Example: picking "P" at depth 0 stores P's children under "0", then picking "Q" at
     * depth 1 searches "0" and stores Q's children under "1".
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int depth, String name) {
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (depth == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo tempInfo = mProjectTreeInfoList.get(i);
                String showName = "";
                // Display names fall back to the period name, matching the names shown by
                // getInitSelecList.
                if (StringUtils.isEmpty(tempInfo.getName())) {
                    showName = tempInfo.getPeriodName();
                } else {
                    showName = tempInfo.getName();
                }
                if (tempInfo != null && StringUtils.equals(name, showName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                    }
                    List<ProjectTreeMultiInfo> tempLists = tempInfo.getList();
                    if (tempLists != null) {
                        // Putting at the same depth again replaces that level when the user picks
                        // a different node.
                        mProjectTreeInfoMap.put(depth + "", tempLists);
                    }
                    ArrayList<SelectInfo> mSelectInfos1 = new ArrayList<>();
                    if (tempLists != null) {
                        for (int j = 0; j < tempLists.size(); j++) {
                            ProjectTreeMultiInfo info = tempLists.get(j);
                            if (info != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if (info.getName() != null && info.getName().length() > 0) {
                                    selectInfo.setName(info.getName());
                                } else {
                                    selectInfo.setName(info.getPeriodName());
                                }
                                selectInfo.setId(info.getId());
                                mSelectInfos1.add(selectInfo);
                            }
                        }
                    }
                    return mSelectInfos1;
                }
            }
        } else if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get("" + (depth - 1)) != null) {
            for (int i = 0; i < mProjectTreeInfoMap.get("" + (depth - 1)).size(); i++) {
                ProjectTreeMultiInfo tempInfo = mProjectTreeInfoMap.get("" + (depth - 1)).get(i);
                String showName = "";
                if (StringUtils.isEmpty(tempInfo.getName())) {
                    showName = tempInfo.getPeriodName();
                } else {
                    showName = tempInfo.getName();
                }
                if (tempInfo != null && StringUtils.equals(name, showName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                    }
                    List<ProjectTreeMultiInfo> tempLists = tempInfo.getList();
                    if (tempLists != null) {
                        mProjectTreeInfoMap.put(depth + "", tempLists);
                    }
                    ArrayList<SelectInfo> mSelectInfos1 = new ArrayList<>();
                    if (tempLists != null) {
                        for (int j = 0; j < tempLists.size(); j++) {
                            ProjectTreeMultiInfo info = tempLists.get(j);
                            if (info != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if (info.getName() != null && info.getName().length() > 0) {
                                    selectInfo.setName(info.getName());
                                } else {
                                    selectInfo.setName(info.getPeriodName());
                                }
                                selectInfo.setId(info.getId());
                                mSelectInfos1.add(selectInfo);
                            }
                        }
                    }
                    return mSelectInfos1;
                }
            }
        }
        return null;
    }


    /**
     * Clearing selectorDialog stops later setCommonProjects calls from filling a closed dialog.
     * The project path is replaced only for type "snl", the type this fragment gives the dialog,
     * and showSeletorView then applies the last path and reloads.
     */
    @Override
    public void finish(List selectName, List selectId, String type) {
        mSelectedName = selectName;
        mSelectedId = selectId;
        selectorDialog = null;
        ACache aCache = ACache.get(getActivity());
        List<String> tempTitle = new ArrayList<String>();
        List<String> tempTitleId = new ArrayList<String>();
        // compareTo returning 0 means the strings are equal.
        if ("snl".compareTo(type) == 0) {
            mProjectNames.clear();
            mProjectNames.addAll(mSelectedName);
            mProjectIds.clear();
            mProjectIds.addAll(mSelectedId);
        }
        showSeletorView();
    }

    @Override
    public void finish(List list, List list1, List list2, List list3, String s) {

    }

    /**
     * The Id argument is ignored, and the lookup is by depth and display name alone.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int depth, int Id, String name) {
        return getNextSelectList(depth, name);
    }

    /**
     * 合同状态
     */
    private void statusFinish(SelectEntity selectInfo) {
        mBasicTableType = selectInfo;
        mTopTitleTv3.setText(mBasicTableType.getName());
        mOrderStatus = mBasicTableType.getId();
        mTopTitleTv3.setTextColor(ContextCompat.getColor(getActivity(), R.color.common_blue_color));
        currentPage = 1;
        wdatas.clear();
        orderAuditAdapter.setmDatas(wdatas);
        initCommonWebData(signStatus);
        initFileNum(signStatus);
    }

    /**
     * Returns the live field rather than a copy, so a later setContractTypeList changes what the
     * dialog was given.
     */
    private List<SelectEntity> getInitSelecSingleList() {
        return contractTypeList;
    }

}
