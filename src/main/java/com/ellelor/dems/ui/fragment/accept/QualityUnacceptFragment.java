/*
 * Shows one kind of quality-acceptance work list, picked by the "type" argument, as a paged
 * RecyclerView backed by mList and CommonQualityAcceptAdapter. Pull-to-refresh and load-more
 * gestures post delayed messages to a Handler. The Handler resets or advances currentPage and
 * calls requestList. The presenter's answer comes back through setCommonQualityAcceptPage, which
 * replaces or appends rows, swaps between the list and the empty view, ends the matching animation
 * and broadcasts the total count. currentPage is the shared state in this loop: it must be set
 * before requestList, because the response handler reads it to choose between replacing and
 * appending. Broadcasts and item clicks feed into the same loop or open the accept, recheck or
 * scan screens.
 */
package com.ellelor.dems.ui.fragment.accept;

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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.MsgEvent;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.AcceptParamsInfo;
import com.ellelor.dems.model.bean.accept.AcceptRecordInfo;
import com.ellelor.dems.model.bean.accept.BatchInfo;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;
import com.ellelor.dems.model.bean.accept.WorkBench;
import com.ellelor.dems.model.bean.accept.WorkBenchInfo;
import com.ellelor.dems.presenter.accept.QualityAcceptPresenterImp;
import com.ellelor.dems.ui.activity.accept.QualityAcceptDoActivity;
import com.ellelor.dems.ui.activity.accept.QualityAcceptScanActivity;
import com.ellelor.dems.ui.adapter.accept.CommonQualityAcceptAdapter;
import com.squareup.otto.BasicBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 验收记录列表
 */
public class QualityUnacceptFragment extends WorkbenchBaseListFragment<IAcceptContract.QualityAcceptPresenter, IAcceptContract.QualityAcceptView> implements IAcceptContract.QualityAcceptView, BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private TextView tvLoad;
    private CommonQualityAcceptAdapter mAdapter;

    /**
     * The adapter renders this list, so every change to it is followed by notifyDataSetChanged;
     * click handlers index into it by adapter position.
     */
    List<WorkBench> mList = new ArrayList<>();

    /**
     * Page numbers start at 1. Refresh resets this to 1 and load-more adds one. If a later page
     * comes back null, setCommonQualityAcceptPage subtracts one so the next load-more asks for the
     * same page again.
     */
    private int currentPage = 1;
    private int currentPageSecond = 1;
    private int currentPageThird = 1;
    /**
     * Taken from each response; load-more stops asking once currentPage reaches it.
     */
    private int totalPage;
    private boolean isOffline;
    private String mUserId;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RelativeLayout mRlParent;
    /**
     * Sent to the server as the statement id and used to route item clicks: "1" opens the accept
     * screen, "2" the recheck screen, and anything else the scan screen.
     */
    private String type;
    private String mProjectId = "";
    private String processName = "";

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_work_acceptance;
    }

    @Override
    protected void initView(View view) {
        // The receiver is registered on the host activity here and unregistered in onDestroy, so
        // it spans the fragment's view setup to destruction.
        registerBroadcast();
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        tvLoad = (TextView) view.findViewById(R.id.tv_again_loading);
        mRlParent = (RelativeLayout) view.findViewById(R.id.rl_content);

        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebData();
            }
        });

        mUserId = SharedPreferencesManager.getString("user_id");
        String netWorkState = SharedPreferencesManager.getString("dems_networkstate");
        // Offline only when a network state is stored and is not the on state; a missing value
        // counts as online.
        if (netWorkState != null && !StringUtils.equals(netWorkState, SysCode.NETWORKSTATE_ON)) {
            isOffline = true;
        } else {
            isOffline = false;
        }
        // The arguments must hold a "type" string, because equals is called on it directly. A
        // value other than "0", "1" or "2" leaves type null, so clicks fall through to the scan
        // branch.
        String pageType = getArguments().getString("type");
        processName = getArguments().getString("processType");
        // The argument value is remapped before use. For example, "1" becomes statement id "3" and
        // "2" becomes "2", so the two numbering schemes differ.
        if (pageType.equals("0")) {
            type = "1";
        } else if (pageType.equals("1")) {
            type = "3";
        } else if (pageType.equals("2")) {
            type = "2";
        }
        // The order matters: the empty view needs bound widgets, and initBGARefreshLayout creates
        // mAdapter, which the response from requestList needs.
        initNoDataView();
        initBGARefreshLayout();
        requestList();
    }


    protected BasicBus mBasicBus = MessageBus.getBusInstance();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bus events only reach a live fragment.
        mBasicBus.register(this);
    }

    /**
     * The same online test as initView: online enables both pull-to-refresh and load-more, while
     * offline disables both and tells the adapter it is offline.
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        boolean isOnline = false;
        String netServiceStateStr = SharedPreferencesManager.getString("dems_networkstate");
        if (netServiceStateStr == null || StringUtils.equals(netServiceStateStr, SysCode.NETWORKSTATE_ON)) {
            //true表示可下拉刷新，true表示可上拉加载
            settingRefreshingAndLoading(true, true);
            isOnline = true;
        } else {
            settingRefreshingAndLoading(false, false);
            isOnline = false;
        }
        mAdapter = new CommonQualityAcceptAdapter(getActivity(), mList, isOnline, type);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Posts the adapter's current row count as text on the message bus right after the adapter
        // is built.
        mBasicBus.post(new MsgEvent("", "" + mAdapter.getItemCount()));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state clears the adapter's scrolling menu, so an open row
                // menu does not stay attached to a row that scrolls away.
                mAdapter.setScrollingMenu(null);
            }
        });
        mAdapter.setOnItemClickListener(new CommonQualityAcceptAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int position) {
                // Positions come from the adapter and are used directly on mList, which holds
                // because the adapter is built over this same list.
                if ("1".equals(type)) {
                    //验收页面跳转
                    Intent intent = new Intent(getActivity(), QualityAcceptDoActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    intent.putExtra("projectPeriodId", mList.get(position).getProjectPeriodId());
                    intent.putExtra("isFromList",true);
                    startActivity(intent);
                } else if ("2".equals(type)) {
                    //复核页面跳转
                    Intent intent = new Intent(getActivity(), QualityAcceptDoActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    intent.putExtra("isRecheck", true);
                    intent.putExtra("projectPeriodId", mList.get(position).getProjectPeriodId());
                    intent.putExtra("isFromList",true);
                    startActivity(intent);
                } else {
                    //跳转扫描
                    Intent intent = new Intent(getActivity(), QualityAcceptScanActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    startActivity(intent);
                }

            }

            @Override
            public void onMenuScanClick(int position) {
                //跳转扫描
                Intent intent = new Intent(getActivity(), QualityAcceptScanActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onMenuAddClick(int position) {
                //新增验收
                Intent intent = new Intent(getActivity(), QualityAcceptDoActivity.class);
                intent.putExtra("id", mList.get(position).getId());
                intent.putExtra("acceptance_type", "add_new_acceptance");
                intent.putExtra("projectPeriodId", mList.get(position).getProjectPeriodId());
                intent.putExtra("isFromList",true);
                startActivity(intent);
            }
        });
        // This only updates the load-more footer text and image; the first data request comes from
        // requestList in initView.
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean isOrNotRefresh, boolean isOrNotLoadMore) {
        // A new refresh view holder is built on each call and kept in mDefineRefreshWithLoadView.
        // The Handler and load-more code update this holder, so it must exist before any gesture.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isOrNotRefresh, isOrNotLoadMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initNoDataView() {
        // Returns early before the views are bound or once the fragment is detached, because
        // getActivity is needed for the colour lookup.
        if (rlNoData == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        rlNoData.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.accept_no_data));
        tvLoad.setVisibility(View.GONE);
    }

    private void initNoInternetView() {
        // Switches the empty view to the no-network picture and text and shows the reload label,
        // whose click runs refreshWebData.
        if (ivNoData == null) {
            return;
        }
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    protected void registerBroadcast() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("jump_currentIndex"); //切到哪个tab
        filter.addAction("dems_state_wifi_change"); //网络状态变化
        filter.addAction("action_dems_unaccept_refresh_list");
        filter.addAction("action_dems_aginaccept_refresh_list");
        filter.addAction("action_acceptance_finish");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    /**
     * 消除当前项目缓存数据
     */
    private void clearProjectStage() {
        // Skips notifying the adapter when there is nothing to clear.
        if (mList.size() != 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void refreshWebData() {
        String netServiceStateStr = SharedPreferencesManager.getString("dems_networkstate");
        // Runs only when online and once the footer holder exists; otherwise it does nothing.
        if (netServiceStateStr == null || StringUtils.equals(netServiceStateStr, SysCode.NETWORKSTATE_ON)) {
            if (mDefineRefreshWithLoadView != null) {
                mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
                mDefineRefreshWithLoadView.showLoadingMoreImg();
            }
        }
    }

    private void requestList() {
        // Asks for 20 rows of the current page with the current type, project period and process
        // name. The result arrives later through setCommonQualityAcceptPage.
        AcceptParamsInfo paramsInfo = new AcceptParamsInfo();
        paramsInfo.setPageNo(currentPage);
        paramsInfo.setPageSize(20);
        paramsInfo.setStatementId(type);
        paramsInfo.setProjectPeriodId(mProjectId);
        paramsInfo.setProcedureTypeName(processName);
        getPresenter().getCommonQualityAcceptPage(paramsInfo, currentPage);
    }

    private void initNoData() {
        if (rlNoData == null) {
            return;
        }
        if (rlNoData != null && rlNoData.getVisibility() != View.VISIBLE) {
            rlNoData.setVisibility(View.VISIBLE);
        }

        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.setVisibility(View.GONE);
        }

        // Page 1 was started by a pull-to-refresh and later pages by load-more, so the matching
        // animation is ended.
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The actual reload happens one second later in the Handler (message 0), which resets to
        // page 1.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, with totalPage 3 and currentPage 3, this shows the no-more-data footer and
        // message 2 ends the load after a second. Returning true keeps the load-more footer
        // showing until endLoadingMore is called.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2, 1000);
            return true;
        }
        // Message 1 advances to the next page after a one-second delay.
        handler.sendEmptyMessageDelayed(1, 1000);
        return true;
    }

    /**
     * Built with the no-arg constructor, so messages run on the looper of the thread that creates
     * the fragment. what 0 means refresh, 1 means next page, and 2 means only end the load-more
     * animation.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    currentPage = 1;
                    // The list is cleared before page 1 is requested, so the refreshed rows
                    // replace the old ones instead of being appended.
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                    TLog.log("type current -->" + type + " -- " + currentPage + " -- " + currentPageSecond + " -- " + currentPageThird);
                    requestList();
                    break;
                case 1:
                    // The page is advanced before the request is sent. If the response is null,
                    // setCommonQualityAcceptPage rolls it back.
                    currentPage += 1;
                    TLog.log("type current -->" + type + " -- " + currentPage + " -- " + currentPageSecond + " -- " + currentPageThird);
                    requestList();
                    break;
                case 2:
                    mRefreshLayout.endLoadingMore();
                    break;

            }
        }
    };

    //接收广播
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Actions are matched by string. The network-change branch does nothing.
            if (StringUtils.equals("dems_state_wifi_change", intent.getAction())) {

            } else if (StringUtils.equals("jump_currentIndex", intent.getAction()) || StringUtils.equals("send_notice_success_broadcast", intent.getAction())) {
                clearProjectStage();
                refreshWebData();
            } else if (StringUtils.equals("back_send_broadcast", intent.getAction()) || StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
                clearProjectStage();
                refreshWebData();
            } else if (StringUtils.equals("action_acceptance_finish", intent.getAction())) {
                //刷新验收列表
                clearProjectStage();
                // Resetting to page 1 makes the response replace the list and end the refresh
                // animation rather than the load-more one.
                currentPage = 1;
                requestList();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed refresh or load messages, so requestList is not called after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        try {
            mBasicBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected IAcceptContract.QualityAcceptPresenter createPresenter() {
        return new QualityAcceptPresenterImp();
    }

    @Override
    public void setUpImgQualityAcceptList(List<AcceptanceAttach> imgs) {

    }

    @Override
    public void setCommonQualityAcceptPage(WorkBenchInfo info, String nodeType) {
        // Handles the presenter's page result. A non-null result stores totalPage and broadcasts
        // the total. It shows the list when totalPage > 0 and there are results or the total
        // record count is positive; otherwise it shows the empty view.
        if (info != null) {
            totalPage = info.getTotalPage();
            int totalSize = info.getTotalRecord();
            sendReloadBroadcast(totalSize);

            if (totalPage > 0) {
                // Either condition is enough to show the list, so a page with a positive total but
                // no results still hides the empty view and just notifies the adapter.
                if ((info.getResults() != null && info.getResults().size() != 0) || (totalSize > 0)) {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (rlNoData != null && rlNoData.getVisibility() == View.VISIBLE) {
                        rlNoData.setVisibility(View.GONE);
                    }
                    // For example, page 1 with 20 results leaves 20 rows after this clear and the
                    // append below, and page 2 with 20 more brings the count to 40.
                    if (currentPage == 1) {
                        mList.clear();
                    }
                    if (info.getResults() != null) {
                        mList.addAll(info.getResults());
                    }
                    mAdapter.notifyDataSetChanged();

                    // As in initNoData, the page number decides which animation to end.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }

                } else {
                    mAdapter.notifyDataSetChanged();
                    initNoDataView();
                    initNoData();
                }
            } else {
                mAdapter.notifyDataSetChanged();
                initNoDataView();
                initNoData();
            }

        } else {
            // A null result still broadcasts a total of zero.
            sendReloadBroadcast(0);
            if (currentPage == 1) {
                mAdapter.notifyDataSetChanged();
                initNoDataView();
                initNoData();
            } else {
                // For example, if currentPage was 3 when a null page came back, it drops to 2. The
                // next load-more then increments it back to 3 and asks for that page again.
                currentPage -= 1;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    @Override
    public void setAcceptRecordPage(WorkBenchInfo info) {

    }

    @Override
    public void setPostQualityAcceptInfoCode(String message, String nodeType) {

    }

    @Override
    public void setQualityAcceptSupervisor(List<SupervisorInfo> datas, String supervisorType) {

    }

    @Override
    public void setQualityAcceptBatchDetail(BatchInfo detailInfo) {

    }

    @Override
    public void setQualityAcceptDetail(AcceptRecordInfo acceptRecordInfo) {

    }

    /**
     * 给未验收主页面发送更新广播
     *
     * @param totalSize item总数
     */
    private void sendReloadBroadcast(int totalSize) {
        // Carries the page type and the total count as a string, and is skipped once the fragment
        // is detached. This fragment's own receiver also filters this action, but none of its
        // branches matches it, so it does not trigger a reload here.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("totalSize", "" + totalSize);
        intent.setAction("action_dems_unaccept_refresh_list");
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

}
