/*
 * Shows a paged list of repair records that a presenter loads using a JSON filter. The filter
 * comes from the fragment's arguments and from fields that Handler messages and broadcasts update.
 * Each filter change rebuilds the JSON in groupJson and reloads from page 1 through refreshWebData
 * and requestList. The presenter calls back setRepairInfo or setInterentError, which fill the
 * shared list or switch to the empty or network-error view. Pull-to-refresh and load-more go
 * through delayed Handler messages, which move currentPage before requesting.
 */
package com.ellelor.csms.ui.fragment.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IRepairContract;
import com.ellelor.csms.model.entity.repair.AssignInfoEntity;
import com.ellelor.csms.model.entity.repair.FilterRequestEntity;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.repair.RepairInfoEntity;
import com.ellelor.csms.presenter.impl.RepairImpl;
import com.ellelor.csms.ui.activity.repair.RepairDetailActivity;
import com.ellelor.csms.ui.adapter.RepairRecordAdapter;
import com.ellelor.csms.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets data from RepairImpl and renders it through RepairRecordAdapter inside a BGARefreshLayout
 * that supports both pull-down refresh and load-more.
 */
public class RepairRecordFragment extends RecordBaseListFragment<IRepairContract.RepairPresenter, IRepairContract.RepairView>
        implements IRepairContract.RepairView, BGARefreshLayout.BGARefreshLayoutDelegate {
    private BGARefreshLayout mRefreshLayout;
    private RepairRecordAdapter mAdapter;
    private RecyclerView mRecyclerView;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and followed by
     * notifyDataSetChanged rather than replaced.
     */
    List<RepairEntity> mRepairList = new ArrayList<>();
    /**
     * A 1-based page index: reset to 1 on every refresh, incremented for load-more, and
     * decremented again if a later page returns null.
     */
    private int currentPage = 1;
    /**
     * Taken from the last response and compared with currentPage to decide whether load-more may
     * fetch another page.
     */
    private int totalPage;
    /**
     * The filter fields number, status, startDate and endDate feed groupJson; a null value leaves
     * that condition out of the request.
     */
    String number;
    String status;
    String startDate;
    String endDate;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private TextView tvLoad;
    private String mUserId;
    private String mProjectId;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RelativeLayout mRlParent;
    private int commonInspectScore;
    private boolean isCurrentFm = false;
    String[] projectIdArr;
    private View mView;
    /**
     * The latest Gson-serialised filter; it is sent unchanged with every page request until
     * groupJson runs again.
     */
    String requestStr;
    /**
     * Set either by the sort broadcast or by Handler message 9, and carried into the filter JSON.
     */
    String sortIndex;

    @Override
    protected IRepairContract.RepairPresenter createPresenter() {
        return new RepairImpl();
    }

    @Override
    public void currentFragment(int position) {
        // Registers mHandler with the base class under the "record_repair" key only when this page
        // is at position 1; other positions just clear the flag.
        if (position == 1) {
            isCurrentFm = true;
            super.setHandler(mHandler, "record_repair");
        } else {
            isCurrentFm = false;
        }
    }



    @Override
    public void setProjectList() {

    }

    @Override
    public void setSearchNumList() {

    }

    @Override
    public void setAssignInfo(AssignInfoEntity assignInfo) {

    }

    @Override
    protected void initView(View contentView) {
        // The super call runs first; registerBroadcast follows, and the views are found before
        // initBGARefreshLayout issues the first request, which needs the adapter and refresh
        // layout in place.
        super.initView(contentView);
        mView = contentView;
        registerBroadcast();
        TextView lightTextView = (TextView) contentView.findViewById(R.id.tv_light_time);
        lightTextView.setText("整改期限");
        mRefreshLayout = (BGARefreshLayout) contentView.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        rlNoData = (RelativeLayout) contentView.findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) contentView.findViewById(R.id.iv_no_data);
        tvNoData = (TextView) contentView.findViewById(R.id.tv_no_data);
        tvLoad = (TextView) contentView.findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button rebuilds the filter JSON before reloading, so any filter
                // changes made while offline are included.
                groupJson();
                refreshWebData();
            }
        });
        mUserId = SharedPreferencesManager.getString("user_id");
        // The project key is scoped per user by prefixing the stored user id.
        mProjectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");
        mRlParent = (RelativeLayout) contentView.findViewById(R.id.rl_content);
        // getArguments() must be non-null here; the fragment is expected to be created with a
        // bundle.
        commonInspectScore = getArguments().getInt("commonInspectScore");
        initNoDataView();
        initBGARefreshLayout();
        TLog.log("score type commoninspect 2--> " + commonInspectScore);
    }

    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both the tab-jump action and the notification-received action rebuild the filter and
            // reload page 1 without showing the loading overlay.
            if (StringUtils.equals("jump_reform_currentItem", intent.getAction())) {
                groupJson();
                refreshWebData();
            } else if (StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
                groupJson();
                refreshWebData();
            }else if (StringUtils.equals("action_sort_record", intent.getAction())) {
                // The sort action also stores the new sort index and shows the loading overlay
                // before reloading.
                sortIndex = intent.getStringExtra("sortIndex");
                groupJson();
                initLoading("", mView);
                refreshWebData();
            }
        }
    };

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Enables both the refresh header and the load-more footer in the custom holder; the
        // holder is kept in a field so its loading text and image can change later.
        settingRefreshingAndLoading(true, true);
        mAdapter = new RepairRecordAdapter(getActivity(), mRepairList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getContext(), LinearLayoutManager.HORIZONTAL, 20
                , getResources().getColor(R.color.bg_no_data)));
        // The click handler reads id and reform status from mRepairList by adapter position, which
        // relies on the list and the adapter staying in the same order.
        mAdapter.setOnItemClickListener(new RepairRecordAdapter.OnItemClickListener() {
            @Override
            public void setOnClick(int position) {
                RepairDetailActivity.actionStart(getActivity(),
                        mRepairList.get(position).getId(),mRepairList.get(position).getReformStatus(),true);
            }

            @Override
            public void onMenuClick(final int position, boolean isLongClick) {

            }
        });
        // Filters are cleared before the first request, so the initial page is fetched with only
        // the argument-based acceptance category and sort index.
        setDataNull();
        groupJson();
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean isRefreshing, boolean isLoadingMore) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isRefreshing, isLoadingMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    private void setDataNull() {
        if (projectIdArr != null) {
            projectIdArr = null;
        }
        if (number != null) {
            number = null;
        }
        if (status != null) {
            status = null;
        }
        if (startDate != null) {
            startDate = null;
        }
        if (endDate != null) {
            endDate = null;
        }
    }

    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_reform_currentItem");
        filter.addAction("action_jpush_notification_received");
        filter.addAction("action_sort_record");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    @Override
    public void refreshWebData() {
        // The loading-more text and image are reset only when the stored state is missing or
        // equals the "on" value; page 1 is requested in every case.
        String netWorkState = SharedPreferencesManager.getString("repair_networkstate");
        if (netWorkState == null || StringUtils.equals(netWorkState, "repair_networkstate_on")) {
            if (mDefineRefreshWithLoadView != null) {
                mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
                mDefineRefreshWithLoadView.showLoadingMoreImg();
            }
        }
        currentPage = 1;
        requestList();
    }

    private void requestList() {
        String warnStatus = "4";
        // Passes a fixed status value, the current page, the serialised filter and a true flag;
        // the results come back through setRepairInfo or setInterentError.
        getPresenter().getRepairs(warnStatus, currentPage, requestStr, true);
    }

    private void groupJson() {
        // The acceptance category comes from the fragment arguments on each call, while the other
        // fields reflect the latest filter state.
        String acceptanceCategory = (String) getArguments().get("acceptanceCategory");
        FilterRequestEntity filterRequest = new FilterRequestEntity();

        filterRequest.setProjectIds(projectIdArr);
        filterRequest.setReformStatus(status);
        filterRequest.setProblemCode(number);
        filterRequest.setStartTime(startDate);
        filterRequest.setEndTime(endDate);
        filterRequest.setSortIndex(sortIndex);
        filterRequest.setAcceptanceCategory(acceptanceCategory);
        Gson gson = new Gson();
        // Gson skips null fields by default, so cleared filters are left out of the JSON instead
        // of being sent as null.
        requestStr = gson.toJson(filterRequest);
    }

    private void initNoDataView() {
        // Returns early if the views are not bound yet or the fragment is detached; otherwise it
        // restores the empty-data picture and text and hides the retry button that
        // initNoInternetView shows.
        if (rlNoData == null) {
            return;
        }
        if (getActivity() == null) return;
        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.repair_record_no_data));
        tvLoad.setVisibility(View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The request itself is delayed 1000 ms through message 3, which resets currentPage to 1
        // and calls requestList.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(0x03, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, with currentPage 3 and totalPage 3 no request is made; the footer shows the
        // no-more text and message 5 ends loading after 1000 ms. With currentPage 2 it would
        // instead send message 4 to fetch page 3.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(0x05, 1000);

            // Returning true tells BGARefreshLayout that loading has started, so endLoadingMore
            // must be called later; message 5 or setRepairInfo does that.
            return true;
        }
        mHandler.sendEmptyMessageDelayed(0x04, 1000);
        return true;
    }

    @Override
    public void setRepairInfo(RepairInfoEntity repairInfo) {
        super.hideLoading();
        // Sends the reload broadcast before any result handling, so listeners hear of each
        // completed request whatever the result.
        sendReloadBroadcast();
        if (repairInfo != null) {
            totalPage = repairInfo.getTotalPage();
            if (totalPage > 0) {
                // A positive totalPage with an empty or null result list still shows the empty
                // view.
                if (repairInfo.getResults() == null || repairInfo.getResults().size() == 0) {
                    initNoDataView();
                    initNoData();
                } else {
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (rlNoData != null && rlNoData.getVisibility() == View.VISIBLE) {
                        rlNoData.setVisibility(View.GONE);
                    }
                    // A first-page response replaces the list; later pages are appended after the
                    // existing entries.
                    if (currentPage == 1) {
                        mRepairList.clear();
                    }
                    mRepairList.addAll(repairInfo.getResults());
                    mAdapter.notifyDataSetChanged();
                    // The refresh header is closed for page 1 and the load-more footer for later
                    // pages, matching whichever gesture started the request.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                }
            } else {
                initNoDataView();
                initNoData();
            }
        } else {
            // A null response on page 1 shows the empty view; on a later page it steps currentPage
            // back so the next load-more asks for the same page again.
            if (currentPage == 1) {
                initNoDataView();
                initNoData();
            } else {
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    private void initNoData() {
        if (rlNoData == null) {
            return;
        }
        // Shows the empty container, hides the list and ends the active refresh or load-more so
        // the indicator does not keep spinning.
        if (rlNoData != null && rlNoData.getVisibility() != View.VISIBLE) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.setVisibility(View.GONE);
        }
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }

    private void initNoInternetView() {
        if (ivNoData == null) {
            return;
        }
        // Swaps the empty-state content to the network message and shows the retry button, whose
        // click rebuilds the filter and reloads.
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInterentError() {
        super.hideLoading();
        sendReloadBroadcast();
        // initNoData runs first to show the container and stop the indicators; initNoInternetView
        // then replaces its content with the network-error state.
        initNoData();
        initNoInternetView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Message codes: 0 project ids, 1 number, 2 date range, 7 status and 9 sort index each update
     * a filter field and reload from page 1 with the loading overlay, while 3, 4 and 5 are the
     * delayed refresh, load-more and end-of-list steps.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // A null list clears the project filter; otherwise it is copied into the array
                    // that groupJson serialises.
                    List<String> projectIdsArrs = (List<String>) msg.obj;
                    if (projectIdsArrs != null) {
                        projectIdArr = projectIdsArrs.toArray(new String[projectIdsArrs.size()]);
                    } else {
                        projectIdArr = null;
                    }
                    groupJson();
                    initLoading("",mView);
                    refreshWebData();
                    break;
            case 1:
                number = (String)msg.obj;
                groupJson();
                initLoading("",mView);
                refreshWebData();
                break;
                case 2:
                    String date = (String)msg.obj;
                    // The obj must be a non-null "start|end" string. "|" splits to an empty array
                    // and clears both dates; "A|null" gives startDate "A" and endDate null; "A|"
                    // splits to one element and leaves both dates as they were.
                    String[] dateArr = date.split("\\|");
                    if (dateArr.length == 0){
                        startDate = null;
                        endDate = null;
                    }else if (dateArr.length == 2){
                        if (dateArr[0] != null){
                            if (StringUtils.equals(dateArr[0],"null")){
                                startDate = null;
                            }else {
                                startDate = dateArr[0];
                            }
                        }
                        if (dateArr[1] != null){
                            if (StringUtils.equals(dateArr[1],"null")){
                                endDate = null;
                            }else {
                                endDate = dateArr[1];
                            }
                        }
                    }
                    groupJson();
                    initLoading("",mView);
                    refreshWebData();
                    break;
                case 3:
                    // Runs 1000 ms after a pull-to-refresh; the page is reset here as well as in
                    // refreshWebData because this path calls requestList directly.
                    currentPage = 1;
                    requestList();
                    break;
                case 4:
                    // The page is advanced before requesting; setRepairInfo steps it back if that
                    // page comes back null.
                    currentPage++;
                    requestList();
                    break;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 7:
                    status = (String) msg.obj;
                    groupJson();
                    initLoading("",mView);
                    refreshWebData();
                    break;
                case 9:
                    sortIndex = (String)msg.obj;
                    groupJson();
                    initLoading("",mView);
                    refreshWebData();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 整改记录界面的刷新数据广播
     */
    private void sendReloadBroadcast() {
        Intent intent = new Intent();
        intent.setAction("action_repair_totalrecord");
        // Skipped when the fragment is detached, since there is then no activity to send the
        // broadcast from.
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void initLoading() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_repair_record;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void hideLoading() {

    }

}
