/*
 * Shows a paged list of patrol inspection records in a pull-to-refresh RecyclerView, fetching each
 * page through the score presenter with a JSON filter built from this fragment's filter fields.
 * Filter changes arrive through mHandler, which is handed to the base class when this tab is
 * selected, and through broadcasts. Each change calls groupJson to rebuild requestStr, then
 * refreshWebData to restart at page 1, so groupJson must run first because requestList sends
 * whatever requestStr holds. The presenter answers through setPatrolList or setInternetErr, which
 * fill mPatrolList, toggle the empty or no-network view, end the refresh or load-more animation
 * and broadcast "action_repair_totalrecord".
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
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IScoreContract;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.repair.FilterRequestEntity;
import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.csms.presenter.impl.ScoreListPresenterImpl;
import com.ellelor.csms.ui.activity.patrol.PatrolDetailActivity;
import com.ellelor.csms.ui.adapter.PatrolRecordAdapter;
import com.ellelor.csms.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 巡检记录
 */
public class PatrolRecordFragment extends RecordBaseListFragment<IScoreContract.ScorePresenter, IScoreContract.View> implements IScoreContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    private View mView;
    private RelativeLayout mRlParent;//界面可见控件
    private BGARefreshLayout mRefreshLayout;//刷新控件
    private RecyclerView mRecyclerView;//数据展示View

    private PatrolRecordAdapter mAdapter;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;//上拉加载提示界面
    /**
     * Backing list shared with mAdapter. It is cleared only when page 1 arrives and appended to
     * for later pages, and item clicks index straight into it.
     */
    List<PatrolItemEntity> mPatrolList = new ArrayList<>();

    /**
     * The page number is 1-based. refreshWebData and message 3 reset it to 1, message 4 increments
     * it, and it is decremented when a later page comes back null.
     */
    private int currentPage = 1;//当前页码
    private String mUserId;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private TextView tvLoad;

    /**
     * Taken from the latest response and compared with currentPage before each load-more. It stays
     * 0 until a response arrives, so an early load-more reports no more data.
     */
    private int totalPage;///当前总页码
    private boolean isCurrentFm = false;///是否是当前fragment

    /**
     * Filter fields read by groupJson; a null field is left out of the JSON by a default Gson.
     */
    String[] projectIdArr;
    String number;
    String status;
    String typeId;
    String startDate;
    String endDate;
    /**
     * setDataNull does not clear sortIndex, so a chosen sort order survives the filter reset.
     */
    String sortIndex;
    String requestStr;//拼接好的json字符串
    private String mProjectId;//标记当前项目ID

    @Override
    protected IScoreContract.ScorePresenter createPresenter() {
        return new ScoreListPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_score_record;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void currentFragment(int CurrentItem) {
        // Only tab index 0 installs mHandler in the base class under "record_patrol". Other
        // positions only clear isCurrentFm.
        if (CurrentItem == 0) {
            isCurrentFm = true;
            super.setHandler(mHandler,"record_patrol");
        } else {
            isCurrentFm = false;
        }
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mView = view;
        // The receiver registered here is unregistered in onDestroy.
        registerBroadcast();
        ((TextView) view.findViewById(R.id.tv_light_time)).setText("检查时间");
        ((TextView) view.findViewById(R.id.tv_light_number)).setText("检查类型");
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        tvLoad = (TextView) view.findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reload button shown by initNoInternetView: rebuild the filter JSON, then request
                // page 1 again.
                groupJson();
                refreshWebData();
            }
        });
        mUserId = SharedPreferencesManager.getString("user_id");
        // The project key is the stored user id with "projectPeriodId" appended.
        mProjectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");
        mRlParent = (RelativeLayout) view.findViewById(R.id.rl_content);
        initNoDataView();
        initBGARefreshLayout();
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Both pull-down refresh and pull-up load-more are enabled.
        settingRefreshingAndLoading(true, true);
        mAdapter = new PatrolRecordAdapter(getActivity(), mPatrolList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        mAdapter.setOnItemClickListener(new PatrolRecordAdapter.OnItemClickListener() {
            @Override
            public void setOnClick(View view, int position) {
                // The adapter position indexes mPatrolList, and the record id is passed as a
                // string.
                PatrolDetailActivity.startPatrolDetailACtivity(getActivity(),
                        mPatrolList.get(position).getId() + "",
                        mPatrolList.get(position).getAcceptanceFrom(),
                        mPatrolList.get(position).getAcceptanceStatusId(),
                        mPatrolList.get(position).getCheckCreateUserId(),5
                );
            }
        });
        // Clears the filter fields before building the first request, so the first page is fetched
        // unfiltered apart from sortIndex and the fixed category.
        setDataNull();
        groupJson();//初始化string
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean isEnabled, boolean isLoadMore) {
        //自定义刷新尾部加载中样式
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isEnabled, isLoadMore);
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
        if (typeId != null) {
            typeId = null;
        }
        if (startDate != null) {
            startDate = null;
        }
        if (endDate != null) {
            endDate = null;
        }
    }

    protected void registerBroadcast() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("jump_reform_currentItem");
        intentFilter.addAction("action_jpush_notification_received");
        intentFilter.addAction("action_sort_record");
        TDevice.registerReceiver(getActivity(), receiver, intentFilter);
    }

    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // New-item and current-item broadcasts reload silently. The sort broadcast stores the
            // new sortIndex and also shows the loading overlay.
            if (StringUtils.equals("jump_reform_currentItem", intent.getAction())
                    || StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
                groupJson();
                refreshWebData();
            } else if (StringUtils.equals("action_sort_record", intent.getAction())) {
                sortIndex = intent.getStringExtra("sortIndex");
                groupJson();
                initLoading("", mView);
                refreshWebData();
            }
        }
    };

    /**
     * 请求接口刷新界面
     */
    @Override
    public void refreshWebData() {
        String netStatus = SharedPreferencesManager.getString("repair_networkstate");
        // The loading text is shown when the network preference is absent or on. In every case the
        // page resets to 1 and a request is sent.
        if (netStatus == null || StringUtils.equals(netStatus, "repair_networkstate_on")) {
            if (mDefineRefreshWithLoadView != null) {
                mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
                mDefineRefreshWithLoadView.showLoadingMoreImg();
            }
        }
        currentPage = 1;
        requestList();
    }

    private void requestList() {
        // Sends the current page together with the JSON last built by groupJson.
        getPresenter().getRecordList("2", currentPage, requestStr,2);
    }

    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            // Codes 0, 1, 2, 7, 8 and 9 each store one filter value, then rebuild the JSON, show
            // loading and restart at page 1. Codes 3, 4 and 5 are posted with a delay by the
            // refresh-layout callbacks.
            switch (msg.what) {
                case 0:
                    List<String> projectArr = (List<String>) msg.obj;
                    if (projectArr != null) {
                        // A null list clears the project filter instead of sending an empty array.
                        projectIdArr = projectArr.toArray(new String[projectArr.size()]);
                    } else {
                        projectIdArr = null;
                    }
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();
                    break;
                case 1:
                    number = (String) msg.obj;
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();
                    break;
                case 2:
                    String str = (String) msg.obj;
                    // Expects "start|end", where the text "null" clears a side. For "a|null",
                    // startDate becomes "a" and endDate null. "|" splits to length 0, because
                    // trailing empty strings are dropped, so both dates clear. "" or "a|" give
                    // length 1, which matches neither branch and leaves both dates unchanged.
                    String[] arrDate = str.split("\\|");
                    if (arrDate.length == 0) {
                        startDate = null;
                        endDate = null;
                    } else if (arrDate.length == 2) {
                        if (arrDate[0] != null) {
                            if (StringUtils.equals(arrDate[0], "null")) {
                                startDate = null;
                            } else {
                                startDate = arrDate[0];
                            }
                        }
                        if (arrDate[1] != null) {
                            if (StringUtils.equals(arrDate[1], "null")) {
                                endDate = null;
                            } else {
                                endDate = arrDate[1];
                            }
                        }
                    }
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();
                    break;
                case 7:
                    status = (String) msg.obj;
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();
                    break;
                case 8:
                    typeId = (String) msg.obj;
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();
                    break;
                case 9:
                    sortIndex = (String) msg.obj;
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();
                    break;
                case 3:
                    // Delayed pull-down refresh: reload page 1 with the current requestStr without
                    // rebuilding it.
                    currentPage = 1;
                    requestList();
                    break;
                case 4:
                    // Delayed load-more: request the next page, which setPatrolList appends.
                    currentPage++;
                    requestList();
                    break;
                case 5:
                    // Sent after "no more data", so the footer text stays visible for a second
                    // before the spinner closes.
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };


    //将条件拼成json请求字符串
    private void groupJson() {
        FilterRequestEntity filterEntity = new FilterRequestEntity();
        filterEntity.setProjectIds(projectIdArr);
        filterEntity.setAcceptanceStatusId(status);
        filterEntity.setAcceptanceTypeId(typeId);
        filterEntity.setStartTime(startDate);
        filterEntity.setEndTime(endDate);
        filterEntity.setSortIndex(sortIndex);
        // The category is always "1" for this list, whatever the other filters hold.
        filterEntity.setAcceptanceCategory("1");
        requestStr = new Gson().toJson(filterEntity);
    }

    private void initNoDataView() {
        if (rlNoData == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        // Resets the shared empty view to the no-content state and hides the reload button.
        // initNoInternetView switches the same views to the network-error state.
        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(),R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.patrol_record_no_data));
        tvLoad.setVisibility(View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The actual reload is deferred one second through message 3.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, with totalPage 3 and currentPage 3, the footer shows no more data and
        // message 5 ends loading after one second. Otherwise message 4 loads page 4. Returning
        // true keeps the layout in loading state until endLoadingMore is called.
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
    public void setPatrolList(PatrolListEntity patrolListEntity) {
        super.hideLoading();
        // Sent on every response, empty or not, as well as on network errors.
        sendReloadBroadcast();

        if (patrolListEntity != null) {
            // totalPage is updated before the results are checked, so an empty page still sets the
            // load-more limit.
            totalPage = patrolListEntity.getTotalPage();

            rlNoData.setVisibility(View.GONE);

            // A totalPage of 0 or less, or a page with no results, shows the empty view instead of
            // touching the list.
            if (totalPage > 0) {
                if (patrolListEntity.getResults() == null
                        || patrolListEntity.getResults().size() == 0) {
                    initNoDataView();
                    initNoData();
                    return;
                }
                if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                if (rlNoData != null && rlNoData.getVisibility() == View.VISIBLE) {
                    rlNoData.setVisibility(View.GONE);
                }
                // Page 1 replaces the list; later pages append to it.
                if (currentPage == 1) {
                    mPatrolList.clear();
                }

                mPatrolList.addAll(patrolListEntity.getResults());
                mAdapter.notifyDataSetChanged();
                // Ends whichever animation started the request, judged by the page number.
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
            if (currentPage == 1) {
                initNoDataView();
                initNoData();
            } else {
                // A null later page steps currentPage back, so the next load-more asks for the
                // same page again.
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * Shows the empty container, hides the list and ends the refresh or load-more animation that
     * matches currentPage. It does not set the icon or text, which callers prepare first.
     */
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
        //判断是否加载完成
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
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        // The reload button becomes visible only in the network-error state, and initNoDataView
        // hides it again.
        tvLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInternetErr() {
        super.hideLoading();
        // initNoData must come before initNoInternetView, which only changes the icon, text and
        // reload button inside the container initNoData makes visible.
        initNoData();
        initNoInternetView();
        sendReloadBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerBroadcast in initView.
        getActivity().unregisterReceiver(receiver);
    }

    /*
    发送数量还原广播
     */
    private void sendReloadBroadcast() {
        Intent intent = new Intent();
        // The broadcast carries no extras.
        intent.setAction("action_repair_totalrecord");
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setAcceptanceList(SafetyAcceptEntity data) {

    }

    @Override
    public void setScoreList(ScoreListEntity data) {

    }

    @Override
    public void setDelCode(String code) {

    }
}
