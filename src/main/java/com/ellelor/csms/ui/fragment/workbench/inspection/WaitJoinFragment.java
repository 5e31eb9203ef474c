/*
 * Shows a paged list of inspection records of type "WAIT_JOIN" for the current user's project
 * period, accumulating each page's results in mInspectList, which backs the RecyclerView adapter.
 * initView reads the user and project ids from shared preferences and requests page 1 from the
 * presenter, whose answers arrive in setWaitJoinList or setInternetErr. Pull-to-refresh and
 * load-more are deferred two seconds through a Handler, whose message codes 0, 1 and 2 mean reload
 * page 1, fetch the next page, or just end loading. A push-notification broadcast and the retry
 * text both clear the list and reload from page 1. updateView slides the root layout up or back
 * down, with isHided remembering which way it last moved.
 */
package com.ellelor.csms.ui.fragment.workbench.inspection;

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

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IInspectorContract;
import com.ellelor.csms.model.entity.Inspector.InspectBean;
import com.ellelor.csms.model.entity.Inspector.InspectRecordEntity;
import com.ellelor.csms.presenter.impl.WaitJoinPresentImpl;
import com.ellelor.csms.ui.activity.acceptance.AcceptanceInfoActivity;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.adapter.InspectRecordAdpater;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;
import com.squareup.otto.BasicBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 待参加验收记录
 */
public class WaitJoinFragment extends WorkbenchBaseListFragment<IInspectorContract.WaitJoinPresenter, IInspectorContract.WaitJoinView> implements IInspectorContract.WaitJoinView, BGARefreshLayout.BGARefreshLayoutDelegate {
    
    /**
     * True while updateView has left the root layout translated upward; it flips each time an
     * animation is started.
     */
    private boolean isHided = false;
    private View view;
    //Activity 根布局
    private RelativeLayout mRlParent;
    //下拉刷新
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    //数据为空的界面
    private RelativeLayout rlNoData;
    //适配器
    private InspectRecordAdpater mAdapter;

    //上拉加载
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;
    private WorkbenchActivity homePageActivity;
    //列表的数据
    private List<InspectBean> mInspectList = new ArrayList<>();
    /**
     * Total page count from the last successful response; load-more compares currentPage against
     * it, and it stays 0 until a response arrives.
     */
    private int maxPage;
    /**
     * 1-based page to request; load-more increments it before fetching and setInternetErr rolls a
     * failed increment back.
     */
    private int currentPage = 1;
    private ImageView ivNoData;
    private TextView tvNoData;
    private TextView tvLoad;
    /**
     * Record type passed to the adapter.
     */
    private String type = "WAIT_JOIN";
    private String mUserId;
    private String mProjectId;
    private BasicBus mBasicBus = MessageBus.getBusInstance();

    @Override
    protected IInspectorContract.WaitJoinPresenter createPresenter() {
        return new WaitJoinPresentImpl();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending delayed refresh or load messages so they cannot run against this
        // fragment's views after it is destroyed.
        handler.removeCallbacksAndMessages(null);
        try {
            // Android throws IllegalArgumentException when unregistering a receiver that is not
            // registered; the catch only prints it.
            getActivity().unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 动态注册广播接收者
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A push notification invalidates the list, so paging restarts from page 1 with the
            // list emptied and the adapter told before the new request.
            if (StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
                intent.getExtras();
                currentPage = 1;
                mInspectList.clear();
                mAdapter.notifyDataSetChanged();
                initNetDatas(currentPage);
            }
        }
    };

    @Override
    protected void initView(View view) {
        //动态注册广播
        registerBroadcastReceiver();
        mRlParent = view.findViewById(R.id.rl_content);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        rlNoData = view.findViewById(R.id.rl_no_data);
        ivNoData = view.findViewById(R.id.iv_no_data);
        tvNoData = view.findViewById(R.id.tv_no_data);
        tvLoad = view.findViewById(R.id.tv_again_loading);
        // The retry text is only made visible by initNoInternetView, so this restart from page 1
        // is reached after a network error.
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentPage = 1;
                mInspectList.clear();
                mAdapter.notifyDataSetChanged();
                initNetDatas(currentPage);
            }
        });
        mUserId = SharedPreferencesManager.getString("user_id");
        // The project id is stored under a key built from the user id followed by
        // "projectPeriodId", so it is read only after mUserId is set.
        mProjectId = SharedPreferencesManager.getString(mUserId
                + "projectPeriodId");
        initNoDataView();
        mInspectList.clear();
        //加载数据
        initNetDatas(1);
        //初始化下拉刷新，上拉加载控件
        initBGARefreshLayout();
    }

    //下拉刷新，上拉加载的初始化
    private void initBGARefreshLayout() {
        //设置下拉刷新，上拉加载的监听
        mRefreshLayout.setDelegate(this);
        mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, true, true);
        mRefreshLayout.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);
        //加载适配器
        mAdapter = new InspectRecordAdpater(getActivity(),mInspectList,type);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter.setOnItemClickListener(new InspectRecordAdpater.OnItemClickListener() {
            @Override
            public void setOnClick(View view, int position) {
                // The clicked position indexes mInspectList directly; the record id and 1 are
                // passed on to AcceptanceInfoActivity.
                String id = mInspectList.get(position).getId();
                AcceptanceInfoActivity.actionStart(getActivity(),id,1);
            }
        });
    }

    private void registerBroadcastReceiver() {
        // 1.实例化BroadcastReceiver子类 &  IntentFilter
        IntentFilter intentFilter = new IntentFilter();
        // 2.设置接收广播的类型,这里指JPush的接收广播
        intentFilter.addAction("action_jpush_notification_received");
        // 3.动态注册：调用Context的registerReceiver（）方法
        TDevice.registerReceiver(getActivity(), receiver, intentFilter);
    }

    /**
     * 初始化网络数据的方法
     */
    private void initNetDatas(int currentPage) {
        // Asks the presenter for the given page of the current project; the outcome is reported
        // back through setWaitJoinList or setInternetErr.
        getPresenter().getWaitJoinList(currentPage,mProjectId);
    }

    /**
     * Shows the empty-state layout in place of the list; its image and text are set separately by
     * initNoDataView or initNoInternetView.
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
    }

    private void setLoadMore() {
        // Uses currentPage as already incremented by onBGARefreshLayoutBeginLoadingMore.
        initNetDatas(currentPage);
    }

    private void setRefresh() {
        initNetDatas(1);
    }

    @Override
    public void showToast(String message) {

    }

    @Override
    public void toAcceptanceDetailActivity() {

    }

    /**
     * Puts the empty-state layout into its "no records" form and hides the retry text; it needs an
     * attached activity to resolve the background drawable.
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
        tvNoData.setText("暂无待参加记录");
        tvLoad.setVisibility(View.GONE);
    }

    /**
     * Switches the same empty-state layout to the network-error form and shows the retry text.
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
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineBAGRefreshWithLoadView.showLoadingMoreImg();

        //下拉刷新
        currentPage = 1;
        // Message 0 clears the list and reloads page 1 after a 2000 ms delay.
        handler.sendEmptyMessageDelayed(0, 2000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        //上拉加载更多
        currentPage++;
        // With maxPage 3, a pull on page 3 makes currentPage 4, which exceeds 3, so only the "no
        // more data" footer is shown and message 2 ends loading without a request.
        if (currentPage > maxPage) {
            mDefineBAGRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2, 2000);
            return true;
        }

        handler.sendEmptyMessageDelayed(1, 2000);
        return true;
    }

    @Override
    public void setWaitJoinList(InspectRecordEntity bean) {
        // A null result is treated like an empty one: the empty-state view replaces the list.
        if (bean == null) {
            mAdapter.notifyDataSetChanged();
            initNoDataView();
            initNoData();
        } else {
            maxPage = bean.getTotalPage();
            rlNoData.setVisibility(View.GONE);
            // Zero total pages means there are no records, so the empty-state view is shown and
            // nothing is appended.
            if (maxPage <= 0) {
                mAdapter.notifyDataSetChanged();
                initNoDataView();
                initNoData();
                return;
            }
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
            //把数据添加到集合中去
            if (bean.getResults() != null) {
                // Results are appended, not replacing; every path that requests page 1 clears the
                // list first so pages do not repeat.
                mInspectList.addAll(bean.getResults());
            }
            //刷新
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setInternetErr() {
        // Undoes the load-more increment so the next attempt asks for the same page; a failure on
        // page 3 leaves currentPage at 2.
        if (currentPage > 1) {
            currentPage--;
        }
        initNoData();
        initNoInternetView();
    }

    /**
     * 以平移动画显示或隐藏内容布局
     *
     * @param isShow 是否显示
     */
    @Override
    public void updateView(boolean isShow) {

        try {
            // Four cases are handled: hide when shown slides up, hide when hidden slides back
            // down, show when hidden slides down, and show when already shown starts no animation
            // and leaves isHided unchanged.
            view = mRlParent;
            if (view == null) {
                return;
            }

            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            ObjectAnimator animator = null;
            if (!isShow) {
                if (!isHided) {
                    //如果没有执行隐藏时的动画，则向上隐藏
                    animator = ObjectAnimator.ofFloat(view, "translationY", 0f, view.getHeight() * -1.2f);
                } else {
                    animator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0f);
                }
            } else {
                if (isHided) {
                    //已隐藏时恢复显示
                    animator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0f);
                }
            }
            if (animator == null) {
                return;
            }
            animator.setDuration(500);
            animator.start();
            // Toggled only after an animation has started, so isHided follows each upward or
            // downward slide.
            isHided = !isHided;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getAnimatorView() {
        // Returns the same root layout that updateView animates.
        return mRlParent;
    }

    /**
     * The no-argument Handler uses the Looper of the thread that creates the fragment, so these
     * delayed messages run on that thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 刷新
                case 0: {
                    // Resets paging, empties the list, requests page 1, then updates the adapter
                    // and closes the refresh header.
                    currentPage = 1;
                    mInspectList.clear();
                    //重新加载第一页
                    setRefresh();
                    //刷新
                    mAdapter.notifyDataSetChanged();
                    //刷新结束
                    mRefreshLayout.endRefreshing();
                    break;
                }
                // 加载更多
                case 1: {
                    //加载
                    setLoadMore();
                    //刷新数据
                    mAdapter.notifyDataSetChanged();
                    //加载结束
                    mRefreshLayout.endLoadingMore();
                    break;
                }
                case 2: {
                    //没有更多数据了，直接结束
                    mRefreshLayout.endLoadingMore();
                    break;
                }
            }
        }
    };
    @Override
    protected int getLayoutRes() {
        // The layout must contain every view id looked up in initView.
        return R.layout.fragment_inspect_record;
    }

    @Override
    protected boolean isAutoInit() {
        return true;
    }
}
