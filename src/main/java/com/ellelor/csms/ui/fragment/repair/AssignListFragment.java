/*
 * Lists repair orders of status "1" page by page through the presenter's getRepairs. Filter values
 * arrive as handler messages and are kept in fields. groupJson turns them into the JSON body that
 * every request reuses. Page 1 replaces mAssignList and later pages append to it, while totalPage
 * decides whether load-more asks again. Each response, including failures, broadcasts a total
 * record count, and three broadcast actions trigger a reload from page 1.
 */
package com.ellelor.csms.ui.fragment.repair;

import android.animation.ObjectAnimator;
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
import com.ellelor.csms.contract.IRepairContract;
import com.ellelor.csms.model.entity.repair.AssignEntity;
import com.ellelor.csms.model.entity.repair.AssignInfoEntity;
import com.ellelor.csms.model.entity.repair.FilterRequestEntity;
import com.ellelor.csms.model.entity.repair.RepairInfoEntity;
import com.ellelor.csms.presenter.impl.RepairImpl;
import com.ellelor.csms.ui.activity.repair.RepairDistributeActivity;
import com.ellelor.csms.ui.adapter.AssignListAdapter;
import com.ellelor.csms.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 整改--分派列表（整改单状态"1"），点击进入完善整改分配单
 */
public class AssignListFragment extends RepairBaseListFragment<IRepairContract.RepairPresenter, IRepairContract.RepairView> implements IRepairContract.RepairView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * The same code is used as the filter status, as the first argument to getRepairs and as the
     * "type" extra of the count broadcast.
     */
    private static final String STATUS = "1";

    /**
     * JSON filter built by groupJson; changes to the filter fields below take effect only after
     * groupJson runs again.
     */
    String requestStr;
    String[] projectIdArr;
    String number;
    String startDate;
    String endDate;

    List<AssignEntity> mAssignList = new ArrayList<>();
    private AssignListAdapter mAdapter;
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private TextView tvLoad;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RelativeLayout mRlParent;
    private View mView;
    /**
     * Page numbers start at 1; totalPage is copied from the last non-null response.
     */
    private int currentPage = 1;
    private int totalPage;
    /**
     * True while mRlParent is shifted up by updateView.
     */
    private boolean isHided = false;

    @Override
    protected IRepairContract.RepairPresenter createPresenter() {
        return new RepairImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_repair_list;
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mView = view;
        // Registered here and unregistered in onDestroy, so the pairing follows the view's
        // creation.
        registerBroadcast();
        TextView tvLightTime = (TextView) view.findViewById(R.id.tv_light_time);
        tvLightTime.setText("检查时间");
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        tvLoad = (TextView) view.findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry rebuilds the filter and reloads from page 1.
                groupJson();
                refreshWebData();
            }
        });
        mRlParent = (RelativeLayout) view.findViewById(R.id.rl_content);
        initNoDataView();
        initBGARefreshLayout();
    }

    /**
     * 第0页是分派列表，只有它为当前页时才接收筛选消息
     */
    @Override
    public void currentFragment(int item_pager) {
        if (item_pager == 0) {
            setHandler(mHandler);
        }
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        String networkState = SharedPreferencesManager.getString("repair_networkstate");
        // A missing preference counts as online; the same flag is passed for both boolean
        // arguments of the refresh view.
        boolean online = networkState == null || StringUtils.equals(networkState, "repair_networkstate_on");
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, online, online);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);

        mAdapter = new AssignListAdapter(getActivity(), mAssignList);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        mAdapter.setOnItemClickListener(new AssignListAdapter.OnItemClickListener() {
            @Override
            public void setOnClick(View v, int position) {
                // Opens the distribute page for the tapped order's id, with the acceptanceCategory
                // argument.
                RepairDistributeActivity.startRepairCreatActivity(getActivity(), mAssignList.get(position).getId(),
                        (String) getArguments().get("acceptanceCategory"));
            }
        });
        // First load happens as soon as the view is set up, with no filters apart from status and
        // category.
        groupJson();
        refreshWebData();
    }

    /**
     * Messages 0 to 2 each set one filter field and fall through to a rebuilt filter and a reload
     * from page 1 with the loading view. Messages 3 to 5 come from the refresh layout and return
     * early, so they reuse the current requestStr.
     */
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<String> ids = (List<String>) msg.obj;
                    // A null list clears the project filter.
                    projectIdArr = ids == null ? null : ids.toArray(new String[ids.size()]);
                    break;
                case 1:
                    number = (String) msg.obj;
                    break;
                case 2:
                    // "开始|结束"，任一边为"null"时清除该边
                    String[] dates = ((String) msg.obj).split("\\|");
                    if (dates.length == 0) {
                        startDate = null;
                        endDate = null;
                    } else if (dates.length == 2) {
                        startDate = StringUtils.equals(dates[0], "null") ? null : dates[0];
                        endDate = StringUtils.equals(dates[1], "null") ? null : dates[1];
                    }
                    break;
                case 3:
                    currentPage = 1;
                    requestList();
                    return;
                case 4:
                    currentPage++;
                    requestList();
                    return;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    return;
                default:
                    return;
            }
            // Only reached for messages 0 to 2.
            groupJson();
            initLoading("", mView);
            refreshWebData();
        }
    };

    private void groupJson() {
        FilterRequestEntity filterRequestEntity = new FilterRequestEntity();
        filterRequestEntity.setStatus(STATUS);
        filterRequestEntity.setProjectIds(projectIdArr);
        filterRequestEntity.setReformOrderCode(number);
        filterRequestEntity.setStartTime(startDate);
        filterRequestEntity.setEndTime(endDate);
        // getArguments must be non-null here because the category is read from it without a check.
        filterRequestEntity.setAcceptanceCategory((String) getArguments().get("acceptanceCategory"));
        requestStr = new Gson().toJson(filterRequestEntity);
    }

    @Override
    public void refreshWebData() {
        // Resets paging only; callers that changed filters must run groupJson first.
        currentPage = 1;
        requestList();
    }

    private void requestList() {
        getPresenter().getRepairs(STATUS, currentPage, requestStr, false);
    }

    @Override
    public void setAssignInfo(AssignInfoEntity assignInfoEntity) {
        super.hideLoading();
        // A null response still broadcasts 0. On page 1 it shows the empty view; on a later page
        // it steps currentPage back so the next load-more asks for the same page again.
        if (assignInfoEntity == null) {
            sendReloadBroadcast(0);
            if (currentPage == 1) {
                initNoDataView();
                initNoData();
            } else {
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
            return;
        }
        // Example: totalPage 3 lets load-more run from page 1 to 2 and from 2 to 3, then stop.
        totalPage = assignInfoEntity.getTotalPage();
        sendReloadBroadcast(assignInfoEntity.getTotalRecord());
        if (assignInfoEntity.getResults() == null || assignInfoEntity.getResults().size() == 0) {
            // Only page 1 clears the list; an empty later page keeps the rows already loaded.
            if (currentPage == 1) {
                mAssignList.clear();
                mAdapter.notifyDataSetChanged();
            }
            initNoDataView();
            initNoData();
            return;
        }
        mRecyclerView.setVisibility(View.VISIBLE);
        rlNoData.setVisibility(View.GONE);
        // Page 1 replaces the rows; later pages are appended after them.
        if (currentPage == 1) {
            mAssignList.clear();
        }
        mAssignList.addAll(assignInfoEntity.getResults());
        mAdapter.notifyDataSetChanged();
        // Ends whichever gesture started this request: refresh for page 1, load-more otherwise.
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }

    @Override
    public void setRepairInfo(RepairInfoEntity result) {

    }

    @Override
    public void setInterentError() {
        super.hideLoading();
        // A failed later page only steps the page back and stops load-more; the network error view
        // is shown only for page 1.
        if (currentPage > 1) {
            currentPage--;
            mRefreshLayout.endLoadingMore();
            return;
        }
        sendReloadBroadcast(0);
        initNoData();
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void setProjectList() {

    }

    @Override
    public void setSearchNumList() {

    }

    /**
     * Both no-argument loading hooks do nothing; this class uses super.hideLoading and
     * initLoading("", mView) instead.
     */
    @Override
    public void initLoading() {

    }

    @Override
    public void hideLoading() {

    }

    private void initNoDataView() {
        // Views are null before initView and the activity is null once detached, so the view is
        // left alone in those cases.
        if (rlNoData == null || getActivity() == null) {
            return;
        }
        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.assign_record_no_data));
        tvLoad.setVisibility(View.GONE);
    }

    /**
     * Hides the list and ends the refresh or load-more that page 1 or a later page started.
     */
    private void initNoData() {
        rlNoData.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * 把总数告诉RepairFragment，type "1"对应第一个标签
     */
    private void sendReloadBroadcast(int totalSize) {
        // Sent on every response, with 0 when there is no data or the request failed.
        Intent intent = new Intent();
        intent.putExtra("type", STATUS);
        intent.putExtra("totalSize", totalSize);
        intent.setAction("action_repair_totalrecord");
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }

    /**
     * All three registered actions rebuild the filter and reload from page 1.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 分派单提交、离线保存或收到推送后重新加载
            groupJson();
            refreshWebData();
        }
    };

    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_reform_currentItem");
        filter.addAction("offline_refresh_list");
        filter.addAction("action_jpush_notification_received");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The reload runs after 1000 ms as message 3, which resets to page 1 without rebuilding
        // the filter.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with currentPage 3 and totalPage 3 no request is made, and message 5 ends
        // load-more after 1000 ms; otherwise message 4 asks for page 4 of a larger total.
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
    public View getAnimatorView() {
        return mRlParent;
    }

    @Override
    public void updateView(boolean toDown) {
        if (mRlParent == null) {
            return;
        }
        mRlParent.setVisibility(View.VISIBLE);
        ObjectAnimator animator = null;
        if (toDown) {
            if (isHided) {
                animator = ObjectAnimator.ofFloat(mRlParent, "translationY", -1.2f * mRlParent.getHeight(), 0);
            }
        } else if (!isHided) {
            animator = ObjectAnimator.ofFloat(mRlParent, "translationY", 0, -1.2f * mRlParent.getHeight());
        } else {
            animator = ObjectAnimator.ofFloat(mRlParent, "translationY", -1.2f * mRlParent.getHeight(), 0);
        }
        if (animator != null) {
            animator.setDuration(500);
            animator.start();
            isHided = !isHided;
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with registerBroadcast in initView.
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }
}
