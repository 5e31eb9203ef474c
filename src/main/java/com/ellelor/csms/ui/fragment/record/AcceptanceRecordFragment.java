/*
 * Shows a paged, pull-to-refresh list of acceptance records that can be filtered and sorted.
 * Filter state lives in fields (project ids, status, start and end time, sort index) that are set
 * by Handler messages, broadcasts and the sort dialog. groupJson serialises those fields into
 * requestStr, and requestList sends it to the presenter with the current page. The presenter
 * answers through setAcceptanceList or setInternetErr, which fill the list or switch to the
 * no-data or no-network view. After any filter change, groupJson must run before a request,
 * because requestList reuses whatever requestStr was last built.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IScoreContract;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.acceptance.ProjectStageEntity;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.repair.FilterRequestEntity;
import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.csms.presenter.impl.ScoreListPresenterImpl;
import com.ellelor.csms.ui.activity.acceptance.AcceptanceInfoActivity;
import com.ellelor.csms.ui.adapter.AcceptanceRecordAdapter;
import com.ellelor.csms.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 验收记录
 */
public class AcceptanceRecordFragment extends RecordBaseListFragment<IScoreContract.ScorePresenter, IScoreContract.View> implements IScoreContract.View, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Rows backing the adapter. setAcceptanceList changes this list in place (cleared on page 1,
     * appended on later pages) and then calls notifyDataSetChanged on the adapter that was built
     * with it.
     */
    List<ProjectStageEntity> mProjectStage = new ArrayList<>();

    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private AcceptanceRecordAdapter mAdapter;

    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private TextView tvLoad;

    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;

    /**
     * Selected project ids from Handler message 0; null means no project filter is sent.
     */
    String[] projectIdArr;
    /**
     * status：状态
     * startDate：开始时间
     * endDate：结束时间
     * number：标题
     **/
    String number;
    String status;
    String startDate;
    String endDate;
    /**1：时间降序 2：时间升序
     * 3：项目降序 4：项目升序*/
    String sortIndex;

    private String mUserId;
    private String mProjectId;
    private LinearLayout mRlParent;
    /**
     * Page for the next request, starting at 1. currentPage is reset to 1 on refresh, raised by
     * load-more and lowered again when a later page fails; totalPage comes from the last response.
     */
    private int currentPage = 1;
    private int totalPage;
    private View mView;

    private TextView tvRight;//右标题,排序

    // 当前排序方式
    private SelectEntity mOrderType;
    private List<SelectEntity> orderTypes = new ArrayList<>();
    private SingleDialog mSortDialog;
    /**
     * JSON filter body built by groupJson and sent unchanged by every requestList call, including
     * page changes.
     */
    String requestStr;

    @Override
    protected IScoreContract.ScorePresenter createPresenter() {
        return new ScoreListPresenterImpl();
    }

    @Override
    protected void initView(View view) {
        // Hands the handler and its key to the base class before the base initView runs.
        super.setHandler(this.mHandler, "record_acceptance");
        super.initView(view);
        mView = view;
        registerBroadcast();
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        title.setText("查看记录");
        tvRight = (TextView) view.findViewById(R.id.tv_mod_btn);
        tvRight.setText("排序");
        RelativeLayout tvBack = (RelativeLayout) view.findViewById(R.id.rl_back);
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        LinearLayout ll_search_num = view.findViewById(R.id.ll_search_num);
        ll_search_num.setVisibility(View.GONE);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recyclerview);

        rlNoData = view.findViewById(R.id.rl_no_data);
        ivNoData = view.findViewById(R.id.iv_no_data);
        tvNoData = view.findViewById(R.id.tv_no_data);

        tvLoad = view.findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button appears only in the no-network state; it rebuilds the filter
                // JSON and reloads from page 1.
                groupJson();
                refreshWebData();
            }
        });

        // The stored project period id is looked up under a key prefixed with the user id, so each
        // user has their own value.
        mUserId = SharedPreferencesManager.getString("user_id");
        mProjectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");
        mRlParent = (LinearLayout) view.findViewById(R.id.rl_content);

        initNoDataView();
        initBGARefreshLayout();
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // Both pull-to-refresh and load-more are enabled on the custom header/footer view.
        settingRefreshingAndLoading(true, true);
        mAdapter = new AcceptanceRecordAdapter(getActivity(), mProjectStage);
        mRecyclerView.setAdapter(mAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        // Draws a 20-unit divider in the no-data background colour between rows.
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));

        mAdapter.setOnClickListener(new AcceptanceRecordAdapter.OnClickListener() {
            @Override
            public void onMenuClick(int position, boolean isStaringTop) {
            }

            @Override
            public void onContentClick(int position) {
                // Opens the detail screen for the tapped row's id; position indexes mProjectStage,
                // the same list the adapter shows.
                AcceptanceInfoActivity.actionStart(getActivity(),
                        mProjectStage.get(position).getId(), 3, 3);
            }
        });
        // Clears the filters, builds the JSON for an unfiltered query and loads page 1 as the
        // first request.
        setDataNull();
        groupJson();
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean runIsRefresh, boolean runIsLoading) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, runIsRefresh, runIsLoading);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    protected void setListener() {
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is created on each tap, seeded with the current mOrderType; a
                // choice both stores it and reloads the list.
                mSortDialog = new SingleDialog(getActivity(), mOrderType, "2", new SingleDialog.DataBackListener() {
                    @Override
                    public void loadTypes() {
                    }

                    @Override
                    public void getData(SelectEntity selectEntity) {
                        mOrderType = selectEntity;
                        orderList(selectEntity);
                    }
                });
                mSortDialog.setSelectTitle("选择排序方式");
                // getOrderTypes rebuilds the four options each time, so reopening the dialog never
                // duplicates entries.
                mSortDialog.setInitSelecList(getOrderTypes(), "");
                mSortDialog.show();
            }
        });
    }

    private void orderList(SelectEntity selectOneEntity) {
        // The entity id ("1" to "4") is used directly as sortIndex, matching the ids from
        // getOrderTypes.
        sortIndex = selectOneEntity.getId();
        groupJson();
        refreshWebData();
    }

    /**
     * Resets the filter fields to null so groupJson omits them; sortIndex is kept.
     */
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

    /**
     * Receives filter and paging commands; each filter case stores its value, rebuilds requestStr
     * and reloads from page 1. The Handler is created with the constructing thread's looper.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<String> projectIdList = (List<String>) msg.obj;
                    if (projectIdList != null) {
                        // Converts the list to the array form FilterRequestEntity takes; a null
                        // list clears the project filter.
                        projectIdArr = projectIdList.toArray(new String[projectIdList.size()]);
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
                    String times = (String) msg.obj;
                    // Expects "start|end"; for example "A|null" gives startDate "A" and endDate
                    // null. Input "|" splits to zero parts and clears both dates. A string with
                    // only one part leaves both dates unchanged.
                    String[] arr = times.split("\\|");
                    if (arr.length == 0) {
                        startDate = null;
                        endDate = null;
                    } else if (arr.length == 2) {
                        if (arr[0] != null) {
                            if (StringUtils.equals(arr[0], "null")) {
                                startDate = null;
                            } else {
                                startDate = arr[0];
                            }
                        }
                        if (arr[1] != null) {
                            if (StringUtils.equals(arr[1], "null")) {
                                endDate = null;
                            } else {
                                endDate = arr[1];
                            }
                        }
                    }
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();
                    break;
                // Delayed from a pull-to-refresh: restarts at page 1 using the existing
                // requestStr.
                case 3:
                    currentPage = 1;
                    requestList();
                    break;
                // Delayed from load-more: asks for the following page with the same filter JSON.
                case 4:
                    currentPage++;
                    requestList();
                    break;
                // Closes the load-more footer after the "no more data" text was shown.
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 7://状态
                    status = (String) msg.obj;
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
            }
        }
    };

    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A tab-switch or push-notification broadcast reloads with the current filters; the
            // sort broadcast first replaces sortIndex.
            if (StringUtils.equals("jump_reform_currentItem", intent.getAction()) ||
                    StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
                groupJson();
                refreshWebData();
            } else if(StringUtils.equals("action_sort_record", intent.getAction())) {
                sortIndex = intent.getStringExtra("sortIndex");
                groupJson();
                refreshWebData();
            }
        }
    };

    protected void registerBroadcast() {
        IntentFilter filters = new IntentFilter();
        filters.addAction("jump_reform_currentItem");
        filters.addAction("action_jpush_notification_received");
        filters.addAction("action_sort_record");
        // Must be paired with the unregisterReceiver call in onDestroy.
        TDevice.registerReceiver(this.getActivity(), receiver, filters);
    }

    @Override
    public void refreshWebData() {
        String networkstate = SharedPreferencesManager.getString("repair_networkstate");
        // The footer text and spinner are reset unless the stored network state is set and differs
        // from the "on" value.
        if (networkstate == null || StringUtils.equals(networkstate, "repair_networkstate_on")) {
            if (mDefineRefreshWithLoadView != null) {
                mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
                mDefineRefreshWithLoadView.showLoadingMoreImg();
            }
        }
        initLoading("", mView);
        // Any reload restarts paging, so setAcceptanceList will clear the old rows before adding
        // new ones.
        currentPage = 1;
        requestList();
    }

    private void requestList() {
        getPresenter().getRecordList("3", currentPage, requestStr, 2);
    }

    /**
     * 组装筛选条件请求参数
     */
    private void groupJson() {
        // Fields left null here are the filters not chosen; the text from message 1 is stored in
        // number but not added to this entity.
        FilterRequestEntity entity = new FilterRequestEntity();
        entity.setProjectIds(projectIdArr);
        entity.setBatchStatusId(status);
        entity.setStartTime(startDate);
        entity.setEndTime(endDate);
        entity.setSortIndex(sortIndex);
        Gson gson = new Gson();
        requestStr = gson.toJson(entity);
    }

    private void initNoDataView() {
        // Exits early when views are not yet bound or the fragment is detached, since getDrawable
        // needs an activity.
        if (rlNoData == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.acceptance_record_no_data));
        // Hides the retry button that initNoInternetView may have shown earlier.
        tvLoad.setVisibility(View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The page-1 reload runs one second later through message 3 instead of directly.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // At or past the last page it shows "no more data" and ends loading after one second.
        // Otherwise message 4 loads the next page; for example, page 2 of 5 requests page 3. Both
        // branches return true.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        } else {
            mHandler.sendEmptyMessageDelayed(4, 1000);
            return true;
        }
    }


    @Override
    public void currentFragment(int type) {

    }

    @Override
    public void setPatrolList(PatrolListEntity entity) {

    }

    @Override
    public void setScoreList(ScoreListEntity entity) {

    }

    @Override
    public void setAcceptanceList(SafetyAcceptEntity entity) {
        // Closes the loading view and sends the reload broadcast before checking the result,
        // whatever the outcome.
        super.hideLoading();
        sendReloadBroadcast();
        if (entity != null) {
            totalPage = entity.getTotalPage();
            // A totalPage of 0 or less, or an empty result list, is treated as no data.
            if (totalPage > 0) {
                if (entity.getResults() == null || entity.getResults().size() == 0) {
                    initNoDataView();
                    initNoData();
                } else {
                    // Restores the list if an earlier empty or failed load hid it.
                    if (mRefreshLayout != null && mRefreshLayout.getVisibility() != View.VISIBLE) {
                        mRefreshLayout.setVisibility(View.VISIBLE);
                    }
                    if (rlNoData != null && rlNoData.getVisibility() == View.VISIBLE) {
                        rlNoData.setVisibility(View.GONE);
                    }

                    if (currentPage == 1) {
                        mProjectStage.clear();
                    }
                    mProjectStage.addAll(entity.getResults());
                    mAdapter.notifyDataSetChanged();
                    // Ends whichever gesture produced this page: refresh for page 1, load-more for
                    // later pages.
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
        } else if (currentPage == 1) {
            initNoDataView();
            initNoData();
        } else {
            // On a later page the counter is stepped back so the next load-more asks for the same
            // page again; for example, a failed page 3 returns currentPage to 2, and the next
            // scroll requests 3 again.
            currentPage--;
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void setDelCode(String code) {

    }

    /**
     * Swaps the list for the empty view and ends the refresh or load-more that was running, chosen
     * by the page number.
     */
    private void initNoData() {
        if (rlNoData == null) {
            return;
        }
        if (rlNoData != null && rlNoData.getVisibility() != View.VISIBLE) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        if (mRefreshLayout != null && mRefreshLayout.getVisibility() == View.VISIBLE) {
            mRefreshLayout.setVisibility(View.GONE);
        }
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Reuses the no-data views to show the network icon and message, and shows the retry button.
     */
    private void initNoInternetView() {
        if (ivNoData == null) {
            return;
        }
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInternetErr() {
        super.hideLoading();
        // initNoData runs first to show the empty container; initNoInternetView then changes its
        // content to the no-network state.
        initNoData();
        initNoInternetView();
        sendReloadBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver added in registerBroadcast through the host activity.
        this.getActivity().unregisterReceiver(receiver);
    }

    /**
     * Fills the shared list with four sort options whose ids match the sortIndex codes documented
     * on the field.
     */
    public List<SelectEntity> getOrderTypes() {
        // Clearing first keeps the list at four entries across repeated calls.
        orderTypes.clear();
        SelectEntity type = new SelectEntity();
        type.setName("时间降序");
        type.setId("1");
        orderTypes.add(type);
        type = new SelectEntity();
        type.setName("时间升序");
        type.setId("2");
        orderTypes.add(type);
        type = new SelectEntity();
        type.setName("项目降序");
        type.setId("3");
        orderTypes.add(type);
        type = new SelectEntity();
        type.setName("项目升序");
        type.setId("4");
        orderTypes.add(type);
        return orderTypes;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_acceptance_record;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    /**
     * Sends a broadcast only while the fragment is attached, since getActivity returns null
     * otherwise.
     */
    private void sendReloadBroadcast() {
        Intent intent = new Intent();
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }
}
