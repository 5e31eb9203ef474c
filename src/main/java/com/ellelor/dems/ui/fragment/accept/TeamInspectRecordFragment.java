/*
 * Shows a paged list of inspection records for one procedure type and lets the user cancel one.
 * initView reads the user id and the "processType" argument, sets up the empty view and refresh
 * layout, then asks the presenter for page 1, 20 records per page. The presenter answers through
 * setInspectPage, which merges pages into mCheckRecordList (the list the adapter shows), switches
 * between the list and the empty view, and ends the refresh or load-more animation.
 * Pull-to-refresh and load-more go through the handler after a one-second delay, which sets
 * currentPage before calling requestList. A broadcast or a successful delete reloads from page 1.
 */
package com.ellelor.dems.ui.fragment.accept;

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

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.MsgEvent;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.dems.contract.accept.IAcceptContract;
import com.ellelor.dems.model.bean.accept.AcceptParamsInfo;
import com.ellelor.dems.model.bean.accept.CheckRecord;
import com.ellelor.dems.model.bean.accept.CheckRecordInfo;
import com.ellelor.dems.presenter.accept.TeamInspectPresenterImp;
import com.ellelor.dems.ui.adapter.accept.CheckRecordAdapter;
import com.squareup.otto.BasicBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as both the presenter's view, receiving page and delete results, and the refresh layout's
 * delegate for refresh and load-more gestures.
 */
public class TeamInspectRecordFragment extends BasePresenterFragment<IAcceptContract.TeamInspectPresenter, IAcceptContract.TeamInspectView>
        implements IAcceptContract.TeamInspectView, BGARefreshLayout.BGARefreshLayoutDelegate {

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private CheckRecordAdapter mAdapter;
    /**
     * 1-based page number sent with each request: reset to 1 before a reload, raised by handler
     * message 1, and lowered again when a later page comes back null.
     */
    private int currentPage = 1;
    private RelativeLayout rlNoData, mRlParent;
    private ImageView ivNoData;
    private TextView tvNoData, tvLoad;
    private boolean isOffline;//是否离线
    private String type;
    private String mUserId;//用户ID
    private String mProjectId = "";
    private String processName = "";
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * Page count from the last non-null response; load-more compares currentPage against it to
     * decide whether another page exists.
     */
    private int totalPage;
    /**
     * The adapter is built on this same list instance, so updates are made with clear and addAll
     * followed by notifyDataSetChanged rather than by replacing the reference.
     */
    private List<CheckRecord> mCheckRecordList = new ArrayList<>();
    protected BasicBus mBasicBus = MessageBus.getBusInstance();

    @Override
    protected int getLayoutRes() {
        return R.layout.act_dems_team_inspect_record;
    }

    @Override
    protected IAcceptContract.TeamInspectPresenter createPresenter() {
        return new TeamInspectPresenterImp();
    }

    @Override
    protected void initView(View rootView) {
        registerBroadcast();
        mRefreshLayout = rootView.findViewById(R.id.refresh_layout);
        mRecyclerView = rootView.findViewById(R.id.recyclerview);
        rlNoData = rootView.findViewById(R.id.rl_no_data);
        ivNoData = rootView.findViewById(R.id.iv_no_data);
        tvNoData = rootView.findViewById(R.id.tv_no_data);
        tvLoad = rootView.findViewById(R.id.tv_again_loading);
        mRlParent = rootView.findViewById(R.id.rl_content);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebData();
            }
        });

        mUserId = SharedPreferencesManager.getString("user_id");
        // The fragment must be created with arguments; processType becomes the procedure type name
        // sent in every request.
        processName = getArguments().getString("processType");
        initNoDataView();
        initBGARefreshLayout();
        requestList();

    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        String networkState = SharedPreferencesManager.getString("dems_networkstate");
        // A network state that was never saved counts as online; only the online state enables
        // both pull-to-refresh and load-more.
        if (networkState == null || StringUtils.equals(networkState, SysCode.NETWORKSTATE_ON)) {
            settingRefreshingAndLoading(true, true);
        } else {
            settingRefreshingAndLoading(false, false);
        }
        mAdapter = new CheckRecordAdapter(getActivity(), mCheckRecordList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(),LinearLayoutManager.HORIZONTAL,10, getResources().getColor(R.color.bg_no_data)));
        // Posts the adapter's current item count as a string, with an empty first field, on the
        // shared bus.
        mBasicBus.post(new MsgEvent("", mAdapter.getItemCount() + ""));
        mAdapter.setOnItemClickListener(new CheckRecordAdapter.IOnClickLisenter() {
            @Override
            public void onMenuAddClick(int position) {
                // The record id is captured when the menu is tapped, indexing mCheckRecordList by
                // the adapter position.
                final String finalBatchId = mCheckRecordList != null ? mCheckRecordList.get(position).id : "";
                new MyDialog(getActivity(), "提示", "确定取消当前报验？", AppContext.mResource.getString(R.string.makesure),
                        AppContext.mResource.getString(R.string.cancel), new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        // The outcome arrives later in setDelInspectCode, which reloads the list
                        // on success.
                        getPresenter().delInspectItem(finalBatchId);
                    }
                }, new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();

            }

            @Override
            public void onMenuScanClick(int position) {

            }

            @Override
            public void setOnClickLisenter(int position) {

            }
        });
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean isCanRefresh, boolean isCanGoronLoadMore) {
        // A new header view is created on each call, and the refresh callbacks use whichever one
        // was set last.
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isCanRefresh, isCanGoronLoadMore);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    /**
     * currentPage goes both into the params object and as a separate argument to the presenter, so
     * it must be set before this call.
     */
    private void requestList() {
        TLog.log("processName -->" + processName);
        AcceptParamsInfo info = new AcceptParamsInfo();
        info.setPageNo(currentPage);
        info.setPageSize(20);
        info.setProjectPeriodId(mProjectId);
        info.setProcedureTypeName(processName);
        getPresenter().getInspectPage(info, currentPage);
    }

    private void initNoDataView() {
        if (rlNoData == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }

        // Resets the empty view to its "no records" look with the retry link hidden;
        // initNoInternetView switches it to the no-network look with retry visible.
        rlNoData.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText("暂无报验记录");
        tvLoad.setVisibility(View.GONE);
    }

    private void initNoInternetView() {
        if (ivNoData == null) {
            return;
        }
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    /**
     * 注册广播
     */
    protected void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        // Three actions are registered, but onReceive acts only on the refresh action.
        intentFilter.addAction("jump_currentIndex");//广播---跳转当前第几页
        intentFilter.addAction("dems_state_wifi_change");//广播---切换网络
        intentFilter.addAction("action_dems_refresh_team_inspect");//广播---刷新报验记录
        TDevice.registerReceiver(getActivity(), receiver, intentFilter);
    }

    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Only the refresh action passes both checks; page-jump and network-change broadcasts
            // are received and ignored.
            if (!StringUtils.equals("csms_state_wifi_change", action)
                    && StringUtils.equals("action_dems_refresh_team_inspect", action)) {//刷新当前页
                // The list is emptied right away so old rows do not stay on screen while page 1
                // loads.
                currentPage = 1;
                mCheckRecordList.clear();
                mAdapter.notifyDataSetChanged();
                requestList();
            }
        }
    };

    @Override
    public void setInspectPage(CheckRecordInfo info) {
        // Example: totalPage 3, currentPage 2 and 20 results are appended and load-more ends.
        // totalPage 0 shows the empty view even on a later page. A null response on page 3 sets
        // currentPage back to 2, so the next load-more asks for page 3 again.
        if (info != null) {
            totalPage = info.getTotalPage();
            int totalCount = info.getTotalRecord();
            if (totalPage > 0) {
                // The list also stays visible when results are empty but totalRecord is positive;
                // nothing is appended in that case.
                if ((info.getResults() != null && info.getResults().size() != 0) || totalCount > 0) {
                    if (mRecyclerView != null) {
                        if (mRecyclerView.getVisibility() != View.VISIBLE) {
                            mRecyclerView.setVisibility(View.VISIBLE);
                        }
                    }

                    if (rlNoData != null) {
                        if (rlNoData.getVisibility() == View.VISIBLE) {
                            rlNoData.setVisibility(View.GONE);
                        }
                    }
                    // Page 1 replaces the list contents, and later pages append to it.
                    if (currentPage == 1) {
                        mCheckRecordList.clear();
                    }
                    if (info.getResults() != null) {
                        mCheckRecordList.addAll(info.getResults());
                    }
                    mAdapter.notifyDataSetChanged();
                    // Which animation ends depends on currentPage, matching the gesture that
                    // started the request.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else {
                    initNoDataView();
                    initNoData();
                }
            } else {
                initNoDataView();
                initNoData();
            }
        } else {
            if (currentPage == 1) {
                initNoDataView();
                initNoData();
            } else {
                currentPage -= 1;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * 删除报验回调
     */
    @Override
    public void setDelInspectCode(String code) {
        // Only the code "0" counts as success; any other code leaves the list as it is.
        if ("0".equals(code)) {
            currentPage = 1;
            mCheckRecordList.clear();
            mAdapter.notifyDataSetChanged();
            requestList();
        }

    }

    /**
     * Shows the empty container, hides the list and ends the refresh or load-more animation that
     * matches currentPage.
     */
    private void initNoData() {
        if (rlNoData == null) {
            return;
        }
        if (rlNoData != null) {
            if (rlNoData.getVisibility() != View.VISIBLE) {
                rlNoData.setVisibility(View.VISIBLE);
            }
        }
        if (mRecyclerView != null) {
            if (mRecyclerView.getVisibility() == View.VISIBLE) {
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // The refresh gesture only updates the header here; handler message 0 does the reload one
        // second later.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with currentPage 3 and totalPage 3, the "no more data" text is shown and
        // message 2 ends loading without a request. With currentPage 2, message 1 raises the page
        // to 3 and requests it.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2, 1000);
        } else {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
        // Returning true keeps the load-more footer showing until endLoadingMore is called from
        // setInspectPage, initNoData or message 2.
        return true;
    }

    /**
     * The what codes are 0 (reload from page 1), 1 (load the next page) and 2 (end load-more
     * without a request). The no-argument Handler runs on the looper of the thread that creates
     * the fragment.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    currentPage = 1;
                    requestList();
                    break;
                }
                case 1: {
                    currentPage += 1;
                    requestList();
                    break;
                }
                case 2: {
                    mRefreshLayout.endLoadingMore();
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void setPostInpsectInfo(String data) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed messages so that no request or layout call runs after the fragment
        // is destroyed.
        handler.removeCallbacksAndMessages(null);
        // Stops the refresh broadcast from reaching this fragment once it is gone.
        getActivity().unregisterReceiver(receiver);
    }
}
