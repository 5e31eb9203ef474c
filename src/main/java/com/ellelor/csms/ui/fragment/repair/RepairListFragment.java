/*
 * Shows a paged, filterable list of repair records in a pull-to-refresh RecyclerView and loads
 * each page through the presenter. Filter values (project ids, order number, date range) arrive as
 * Handler messages. groupJson serializes them into requestStr, and refreshWebData then requests
 * page 1. Responses come back in setRepairInfo, which either replaces or appends to mRepairList
 * depending on currentPage, or switches to the empty panel. Each response, null response or
 * network error broadcasts the record total tagged with listType. Because requestList sends
 * whatever requestStr holds, groupJson must run before it whenever filters change.
 */
package com.ellelor.csms.ui.fragment.repair;

import android.animation.ObjectAnimator;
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
import com.ellelor.csms.ui.adapter.RepairListAdapter;
import com.ellelor.csms.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the presenter's view and as the delegate for pull-down refresh and pull-up load-more
 * gestures, which are both deferred through mHandler.
 */
public class RepairListFragment extends RepairBaseListFragment<IRepairContract.RepairPresenter, IRepairContract.RepairView> implements IRepairContract.RepairView,BGARefreshLayout.BGARefreshLayoutDelegate {



    /**
     * 创建V层对应的P层
     */
    @Override
    protected IRepairContract.RepairPresenter createPresenter() {
        return new RepairImpl();
    }

    @Override
    public void setProjectList() {

    }

    @Override
    public void currentFragment(int item_pager) {

        // Only pager indexes 1 and 2 mark this fragment as current, and in that case its own
        // mHandler is passed to setHandler.
        if(item_pager==1||item_pager==2){
            RepairListFragment.this.isCurrentFm=true;
            setHandler(this.mHandler);
        }else{
            RepairListFragment.this.isCurrentFm=false;
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_repair_list;
    }

    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place, never
     * reassigned.
     */
    List<RepairEntity> mRepairList = new ArrayList<>();
    private RepairListAdapter mAdapter;

    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    /**
     * Set from the last non-null response; until then it is 0, so a load-more before any data
     * counts as the end of the list.
     */
    private int totalPage;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private int currentPage = 1;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;


    private boolean isCurrentFm = false;


    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void initLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * A null value means that filter is not applied; setDataNull resets all four before the first
     * request.
     */
    String[] projectIdArr;
    String startDate;
    String endDate;
    String number;

    /**
     * Cases 0–2 store a filter, rebuild requestStr, show loading and restart at page 1. Case 3
     * reloads page 1 and case 4 loads the next page, both with the last built requestStr. Case 5
     * only stops the load-more footer.
     */
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:

                    List<String> ProIdsList = (List<String>) msg.obj;
                    if(ProIdsList!=null){
                        // A non-null empty list gives an empty array, which is kept as an empty
                        // filter rather than cleared to null.
                        projectIdArr = ProIdsList.toArray(new String[ProIdsList.size()]);
                    }else{
                        projectIdArr = null;
                    }
                    groupJson();
                    initLoading("",mView);
                    refreshWebData();
                    return;
                case 1:
                    number = (String) msg.obj;
                    groupJson();
                    initLoading("",mView);
                    refreshWebData();
                    return;
                case 2:
                    String str = (String) msg.obj;
                    // split takes a regex, so the pipe is escaped. "a|null" sets startDate to "a"
                    // and endDate to null. "|" splits to length 0 and clears both. "a|" drops the
                    // trailing empty part, giving length 1, so both dates are left unchanged.
                    String start[] = str.split("\\|");
                    if (start.length == 0) {
                        startDate = null;
                        endDate = null;
                    } else if (start.length == 2) {
                        if (start[0] != null) {
                            if (StringUtils.equals(start[0],"null")) {
                                startDate = null;
                            } else {
                                startDate = start[0];
                            }
                        }
                        if (start[1] != null) {
                            if (StringUtils.equals(start[1],"null")) {
                                endDate = null;
                            } else {
                                endDate = start[1];
                            }
                        }
                    }
                    groupJson();
                    initLoading("",mView);
                    refreshWebData();
                    return;
                case 3:

                    // Sent one second after a pull-down refresh begins.
                    currentPage = 1;
                    requestList();
                    return;

                case 4:

                    // If the response for this page is null, setRepairInfo decrements currentPage
                    // again so the next pull retries it.
                    currentPage++;
                    requestList();
                    return;
                case 5:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
            return;
        }
    };

    private String mUserId;
    private TextView tvNoData;
    String requestStr;
    private TextView tvLoad;
    private RelativeLayout mRlParent;
    private boolean isHided = false;

    private View mView;


    @Override
    protected void initView(View view) {
        // initData must run first because listType drives the header label, the adapter and the
        // request status.
        super.initView(view);
        mView=view;

        initData();
        registerBroadcast();

        TextView tvLightTime = (TextView) view.findViewById(R.id.tv_light_time);
        // Types other than 2 and 3 keep the label from the layout.
        if (listType == 2) {
            tvLightTime.setText("整改期限");
        } else if (listType == 3) {
            tvLightTime.setText("整改时间");
        }

        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);

        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        tvLoad = (TextView) view.findViewById(R.id.tv_again_loading);
        // The retry link is shown only by initNoInternetView; it rebuilds requestStr and reloads
        // from page 1.
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                groupJson();
                refreshWebData();
            }
        });


        mUserId = SharedPreferencesManager.getString("user_id");
        mRlParent = (RelativeLayout) view.findViewById(R.id.rl_content);

        initNoDataView();
        // Runs last because it triggers the first request, which needs the views bound above.
        initBGARefreshLayout();
    }

    private void initBGARefreshLayout() {
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格


        String isNotiNet = SharedPreferencesManager.getString("repair_networkstate");
        // If the stored network state is missing or "repair_networkstate_on", both refresh and
        // load-more are enabled; any other stored value disables both.
        if (isNotiNet != null) {
            if (StringUtils.equals(isNotiNet,"repair_networkstate_on")) {
                settingRefreshingAndLoading(true, true);
                // 使用下拉刷新
            } else {
                settingRefreshingAndLoading(false, false);
            }
        } else {
            settingRefreshingAndLoading(true, true);
            // 使用下拉刷新
        }

        // 初始化适配器
        mAdapter = new RepairListAdapter(getActivity(), mRepairList, listType + "");

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // 分割线
        RecyclerViewDivider divider = new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 20, this.getResources().getColor(R.color.bg_no_data));
        mRecyclerView.addItemDecoration(divider);

        // 条目的点击事件
        mAdapter.setOnItemClickListener(new RepairListAdapter.OnItemClickListener() {
            @Override
            public void setOnClick(View v, int position) {
                // The position indexes mRepairList directly, which is valid only because every
                // list change is followed by notifyDataSetChanged.
                RepairDetailActivity.actionStart(getActivity(), mRepairList.get(position).getId(), mRepairList.get(position).getReformStatus(), false);
            }
        });
        // Clears any filters before building the initial, unfiltered request.
        setDataNull();
        groupJson();
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean refresh, boolean load) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, refresh, load);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    /**
     * Every filter field ends as null whichever branch runs; the checks do not change the result.
     */
    private void setDataNull() {
        if (projectIdArr != null) {
            projectIdArr = null;
        }
        if (number != null) {
            number = null;
        }
        if (startDate != null) {
            startDate = null;
        }
        if (endDate != null) {
            endDate = null;
        }
    }

    private int listType;

    /**
     * getArguments must not be null; Bundle.getInt returns 0 when "type" is absent.
     */
    public void initData() {
        Bundle bundle = getArguments();
        listType = bundle.getInt("type");
    }


    /**
     * All three actions reset paging through refreshWebData after rebuilding requestStr, so the
     * list reloads from page 1 with the current filters.
     */
    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接受广播
            if (StringUtils.equals("jump_reform_currentItem", intent.getAction()) || StringUtils.equals("action_jpush_notification_received", intent.getAction())) {

                groupJson();
                refreshWebData();
            }else if(StringUtils.equals("offline_refresh_list", intent.getAction())) {

                groupJson();
                refreshWebData();
            }
        }
    };

    protected void registerBroadcast() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_reform_currentItem");
        filter.addAction("offline_refresh_list");
        filter.addAction("action_jpush_notification_received");
        // Registered against the activity; onDestroy unregisters it through that activity.
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }


    @Override
    public View getAnimatorView() {
        return mRlParent;
    }

    @Override
    public void updateView(boolean toDown) {
        try {
            if (mRlParent == null) {
                return;
            }
            if (mRlParent.getVisibility() != View.VISIBLE) {
                mRlParent.setVisibility(View.VISIBLE);
            }

            View animatedView = mRlParent;

            ObjectAnimator animator = null;
            // 下移显示
            if (toDown) {
                if (isHided) {
                    animator = ObjectAnimator.ofFloat(animatedView, "translationY"
                            , -1.2f * animatedView.getHeight(), 0);
                }
            }
            // 上移隐藏
            else {
                if (!isHided) {
                    animator = ObjectAnimator.ofFloat(animatedView, "translationY"
                            , 0, -1.2f * animatedView.getHeight());
                } else {
                    animator = ObjectAnimator.ofFloat(animatedView, "translationY"
                            , -1.2f * animatedView.getHeight(), 0);
                }
            }
            if (animator != null) {
                animator.setDuration(500);
                animator.start();
                isHided = !isHided;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void refreshWebData() {

        // Only the footer text and spinner depend on the network state; the page reset and the
        // request always happen.
        String isNotNet = SharedPreferencesManager.getString("repair_networkstate");
        if (isNotNet == null || StringUtils.equals(isNotNet,"repair_networkstate_on")) {
            if (mDefineRefreshWithLoadView != null) {
                mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
                mDefineRefreshWithLoadView.showLoadingMoreImg();
            }
        }
        currentPage = 1;
        requestList();
    }

    /**
     * Uses requestStr as last built by groupJson, with the page taken from currentPage.
     */
    private void requestList() {
        // 网络请求
        getPresenter().getRepairs(listType + "", currentPage, requestStr,false);
    }


    @Override
    public void setAssignInfo(AssignInfoEntity assignInfoEntity) {

    }

    @Override
    public void setSearchNumList() {

    }

    private void groupJson() {
        // acceptanceCategory is read from the arguments on every rebuild, so only the four filter
        // fields change between requests.
        String acceptanceCategory = (String) getArguments().get("acceptanceCategory");

        FilterRequestEntity filterRequestEntity = new FilterRequestEntity();
        filterRequestEntity.setStatus(listType + "");
        filterRequestEntity.setProjectIds(projectIdArr);
        filterRequestEntity.setReformOrderCode(number);
        filterRequestEntity.setStartTime(startDate);
        filterRequestEntity.setEndTime(endDate);
        filterRequestEntity.setAcceptanceCategory(acceptanceCategory);
        // With Gson's default settings, null filter fields are left out of the JSON.
        requestStr = new Gson().toJson(filterRequestEntity);
    }


    /**
     * A null response broadcasts 0: on page 1 it shows the empty panel, otherwise it steps
     * currentPage back. A response with totalPage above 0 and non-empty results fills the list.
     * Any other response shows the empty panel.
     */
    @Override
    public void setRepairInfo(RepairInfoEntity repairHttpEntity) {


        // 隐藏加载框
        super.hideLoading();
        TLog.log("RepairInfoEntity -->" + new Gson().toJson(repairHttpEntity));

        if (repairHttpEntity != null) {
            totalPage = repairHttpEntity.getTotalPage();
            // The broadcast total comes from the response's total record count, not from the size
            // of the accumulated list.
            sendReloadBroadcast(repairHttpEntity.getTotalRecord());
            if (totalPage > 0) {
                if (repairHttpEntity.getResults() != null && repairHttpEntity.getResults().size() != 0) {
                    //有数据
                    if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                    if (rlNoData != null && rlNoData.getVisibility() == View.VISIBLE) {
                        rlNoData.setVisibility(View.GONE);
                    }
                    // Page 1 replaces the contents; a later page appends, so 10 rows plus a second
                    // page of 10 gives 20.
                    if (currentPage == 1) {
                        mRepairList.clear();
                    }
                    mRepairList.addAll(repairHttpEntity.getResults());
                    mAdapter.notifyDataSetChanged();
                    // Ends whichever gesture fetched this page: refresh for page 1, load-more for
                    // any later page.
                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }

                } else {
                    // 没有数据
                    initNoDataView();
                    initNoData();
                }
            } else {
                initNoDataView();
                initNoData();
            }

        } else {
            sendReloadBroadcast(0);
            // 没有数据
            if (currentPage == 1) {
                initNoDataView();
                initNoData();
            } else {
                // Undoes the increment from handler case 4 so a retry requests the same page.
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }

    }

    /**
     * Restores the empty-state image and text that initNoInternetView may have replaced, and hides
     * the retry link. Does nothing before the views are bound or once detached from the activity.
     */
    private void initNoDataView() {
        if (rlNoData == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));

        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        if (listType == 2) {
            tvNoData.setText(AppContext.mResource.getString(R.string.repair_record_no_data));
        } else if (listType == 3) {
            tvNoData.setText(AppContext.mResource.getString(R.string.review_record_no_data));
        }
        tvLoad.setVisibility(View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {

        // The footer is reset here because an earlier load-more at the last page changed its text
        // to the end message.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Always returns true so the layout enters loading-more state. With currentPage 3 and
        // totalPage 3 it shows the end text and stops after one second via case 5. With
        // currentPage 2 it loads page 3 via case 4.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);

            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    /**
     * Swaps the list for the empty panel, then ends the refresh or load-more gesture based on
     * currentPage.
     */
    private void initNoData() {
        if (rlNoData == null)
            return;
        if (rlNoData != null && rlNoData.getVisibility() != View.VISIBLE)
            rlNoData.setVisibility(View.VISIBLE);
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE)
            mRecyclerView.setVisibility(View.GONE);
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }

    private void initNoInternetView() {
        if (ivNoData == null)
            return;
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    /**
     * initNoData must come before initNoInternetView, which overwrites the empty panel's image and
     * text with the network message and shows the retry link.
     */
    @Override
    public void setInterentError() {
        super.hideLoading();
        sendReloadBroadcast(0);
        initNoData();
        initNoInternetView();
    }

    /**
     * Carries listType as a string and the total count; it is skipped when the fragment is
     * detached.
     */
    private void sendReloadBroadcast(int totalSize) {
        Intent intent = new Intent();
        intent.putExtra("type", listType + "");
        intent.putExtra("totalSize", totalSize);
        intent.setAction("action_repair_totalrecord");
        if (getActivity() != null)
            getActivity().sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RepairListFragment.this.getActivity().unregisterReceiver(receiver);
    }
}
