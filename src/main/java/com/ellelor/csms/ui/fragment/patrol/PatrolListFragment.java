/*
 * Shows one kind of patrol record list, picked by the "type" argument, as pages fetched through
 * the presenter into a RecyclerView inside a pull-to-refresh layout. Retry taps, matching
 * broadcasts and a cancelled delete all go through refreshWebData, which restarts at page one,
 * while load-more raises currentPage and requests again. The presenter answers through
 * setCommonPatrolList or setInternetErr, which either append to the shared mPatrolList or swap in
 * the no-data view, and each answer broadcasts a record total tagged with listType. Refresh
 * gestures run one second late through a Handler keyed by message codes 0, 1 and 2.
 */
package com.ellelor.csms.ui.fragment.patrol;

import android.animation.ObjectAnimator;
import android.app.Dialog;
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
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IPatrolContract;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.presenter.impl.CommonPatrolPresenterImpl;
import com.ellelor.csms.ui.activity.patrol.PatrolDetailActivity;
import com.ellelor.csms.ui.adapter.PatrolAdapter;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves both as the view the presenter calls back and as the delegate the refresh layout calls on
 * pull-down and pull-up.
 */
public class PatrolListFragment extends WorkbenchBaseListFragment<IPatrolContract.CommonPatrolPresenter, IPatrolContract.CommonPatrolView> implements IPatrolContract.CommonPatrolView, BGARefreshLayout.BGARefreshLayoutDelegate{


    private View view;
    /**
     * True while mRlParent is slid up out of sight; it flips only when updateView actually starts
     * an animation.
     */
    private boolean isHided = false;
    /**
     * 上下拉刷新
     */
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;

    private RecyclerView mRecyclerView;

    private PatrolAdapter mAdapter;

    /**
     * 无数据页面布局
     */
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private TextView tvLoad;

    /**
     * 当前分页
     */
    private int currentPage = 1;

    /**
     * Handed to the adapter when it is built; this class only clears and fills this same list and
     * never reassigns it, then calls notifyDataSetChanged.
     */
    List<PatrolItemEntity> mPatrolList = new ArrayList<>();

    /**
     * 整个布局
     */
    private RelativeLayout mRlParent;

    private String mProjectId;
    private String mUserId;
    private Dialog mDialog;

    /**
     * Total page count from the latest response; it stays 0 until one arrives, so a pull-up before
     * that takes the "no more data" branch because 1 >= 0.
     */
    private int maxPage;

    /**
     * Read from the arguments; 2, 3 and 4 pick the empty-list text, and the value also goes to the
     * adapter, the detail screen and the total broadcast.
     */
    private int listType;

    /**
     * Only initBGARefreshLayout compares this with NETWORKSTATE_OFF, so re-reading it on a wifi
     * broadcast does not rebuild the refresh view holder.
     */
    private String networkstate = "";

    private PatrolItemEntity tempDelEntity;

    private boolean delType = true;

    @Override
    protected boolean isAutoInit() {
        return true;
    }

    @Override
    protected IPatrolContract.CommonPatrolPresenter createPresenter() {
        return new CommonPatrolPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_unite_sign;
    }

    @Override
    protected void initView(View rootView) {
        registerBroadcastReceiver();
        // Must run before initNoDataView and initBGARefreshLayout, which both read listType.
        initData();

        mRefreshLayout = (BGARefreshLayout) rootView.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview);
        mDialog = new Dialog(getActivity(), R.style.select_dialog);
        rlNoData = (RelativeLayout) rootView.findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) rootView.findViewById(R.id.iv_no_data);
        tvNoData = (TextView) rootView.findViewById(R.id.tv_no_data);
        tvLoad = (TextView) rootView.findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebData();
            }
        });
        mUserId = SharedPreferencesManager.getString("user_id");
        networkstate = SharedPreferencesManager.getString("check_networkstate");
        // The key is the user id joined with "projectPeriodId", so mUserId has to be read first.
        mProjectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");
        mRlParent=(RelativeLayout) rootView.findViewById(R.id.rl_content);
        // Runs only after the no-data views are bound and listType is set; otherwise it returns
        // early or leaves the text unchanged.
        initNoDataView();
        initBGARefreshLayout();
    }

    public void initData(){
        // The fragment needs arguments to be set; without a "type" key getInt gives 0, which
        // matches none of the empty-text cases.
        listType = getArguments().getInt("type");
    }

    private void initBGARefreshLayout() {
        // 为BGARefreshLayout 设置代理
        mRefreshLayout.setDelegate(this);
        // Offline, the holder is built with both boolean flags false instead of true.
        if (StringUtils.equals(networkstate, SysCode.NETWORKSTATE_OFF)) {
            mDefineRefreshWithLoadView =
                    new DefineBAGRefreshWithLoadView(BaseApplication.mContext, false, false);
        } else {
            mDefineRefreshWithLoadView =
                    new DefineBAGRefreshWithLoadView(BaseApplication.mContext, true, true);
        }
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);

        mAdapter = new PatrolAdapter(getActivity(), mPatrolList,listType);
        mRecyclerView.setAdapter(mAdapter);

        // 设置模式
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置自定义的分隔线
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));

        //设置适配器
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Any change of scroll state clears the adapter's open swipe menu.
                mAdapter.setScrollingMenu(null);
            }
        });
        mAdapter.setOnClickListener(new PatrolAdapter.
                OnClickListener() {


            @Override
            public void
            onMenuDelClick(int pos, boolean isDel) {
                // pos indexes mPatrolList directly and isDel is not used; a confirm dialog opens
                // for that record.
                mPatrolList.get(pos).getId();
                PatrolItemEntity entity = mPatrolList.get(pos);
                showDelDialog(entity);
            }

            @Override
            public void onContentClick(int pos) {
                // Opens the detail screen with fields of the tapped record plus this list's type.
                PatrolDetailActivity.startPatrolDetailACtivity(PatrolListFragment.this.getActivity(), mPatrolList.get(pos).getId()+"", mPatrolList.get(pos).getAcceptanceFrom(), mPatrolList.get(pos).getAcceptanceStatusId(),mPatrolList.get(pos).getCheckCreateUserId(),listType);
            }
        });
        // The first request is sent only after the adapter exists, so the response can notify it.
        refreshWebData();
    }
    /**
     * 广播
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each handled action reloads from page one. The fragment's own
            // "action_patrol_totalrecord" broadcast is registered yet matches no branch, so its
            // replies set off no further load.
            if (StringUtils.equals("jump_currentIndex", intent.getAction())) {
                refreshWebData();

            } else if (StringUtils.equals("action_jpush_notification_received",
                    intent.getAction())) {
                refreshWebData();

            } else if (StringUtils.equals("jump_currentItem", intent.getAction())) {
                refreshWebData();

            } else if (StringUtils.equals("refresh_patrol_list", intent.getAction())) {
                refreshWebData();
            } else if (StringUtils.equals("refresh_patrol_list", intent.getAction())) {
                refreshWebData();
            } else if (StringUtils.equals("csms_state_wifi_change", intent.getAction())) {
                // Re-reads the stored network state before reloading.
                networkstate = SharedPreferencesManager.getString("check_networkstate");
                refreshWebData();
            }
        }
    };
    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_patrol_totalrecord");
        filter.addAction("jump_currentIndex");
        filter.addAction("jump_currentItem");
        filter.addAction("refresh_patrol_list");
        filter.addAction("csms_state_wifi_change");
        filter.addAction("action_jpush_notification_received");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    /**
     * Reuses the single mDialog and sets its content view again each time, so the lookups and
     * listeners bind to fresh views. The id is captured when the dialog opens. Confirm only asks
     * the presenter to delete and leaves the list as it is, while cancel reloads it.
     */
    private void showDelDialog(PatrolItemEntity data) {
        final String id = data.getId();
        tempDelEntity = data;
        mDialog.setContentView(R.layout.alert_dialog_delete_photo);
        TextView tvInfo = (TextView) mDialog.findViewById(R.id.tv_info);
        TextView cancel = (TextView) mDialog.findViewById(R.id.cancel_inspect);
        TextView confirm = (TextView) mDialog.findViewById(R.id.confirm_inspect);
        tvInfo.setText("是否删除该条记录");

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                refreshWebData();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().delCommonPatrolItem(id);
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    @Override
    public void refreshWebData() {
        // This resets paging and empties the backing list. The adapter is notified of the empty
        // list at once and again when the response arrives.
        mPatrolList.clear();
        mAdapter.notifyDataSetChanged();
        currentPage = 1;
        requestList();
    }

    private void requestList() {
        // Sends whatever currentPage holds at call time, so callers set the page first.
        getPresenter().getCommonPatrolList(currentPage, listType);
    }

    /**
     * Returns when views are not bound yet or the fragment is detached. Types other than 2, 3 and
     * 4 keep the earlier text. The retry button is hidden here and shown only by
     * initNoInternetView.
     */
    private void initNoDataView() {
        if (ivNoData == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        if (2 == listType) {
            tvNoData.setText(AppContext.mResource.getString(R.string.patrol_save_no_data));
        } else if (3 == listType) {
            tvNoData.setText(AppContext.mResource.getString(R.string.patrol_sign_no_data));
        } else if (4 == listType) {
            tvNoData.setText(AppContext.mResource.getString(R.string.patrol_signned_no_data));
        }
        tvLoad.setVisibility(View.GONE);
    }


    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // 下拉刷新
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // Message 0 reloads page one after one second.
        handler.sendEmptyMessageDelayed(0, 1000);
    }
    /**
     * Always returns true. With currentPage 3 and maxPage 3 it shows the end text and ends loading
     * through message 2; with maxPage 5 it sends message 1, which asks for page 4.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // 上拉加载数据
        if (currentPage >= maxPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2, 1000);
            return true;
        }
        handler.sendEmptyMessageDelayed(1, 1000);
        return true;
    }
    /**
     * Shared by both refresh gestures. Case 0 clears and requests, then ends the refresh at once
     * without waiting for the response. Case 1 raises the page before requesting, so the response
     * sees currentPage > 1 and appends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    currentPage = 1;
                    mPatrolList.clear();
                    requestList();
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.endRefreshing();
                    break;
                case 1:
                    currentPage = currentPage + 1;
                    //请求网络接口
                    requestList();
                    break;
                case 2:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };


    @Override
    public void setCommonPatrolList(PatrolListEntity entity) {
        if (entity!=null){
            // A totalPage of 0 counts as empty, even if the response itself is not null.
            maxPage = entity.getTotalPage();
            rlNoData.setVisibility(View.GONE);
            // Sent before the empty check, so an empty page sends the real total and then 0.
            sendReloadBroadcast(entity.getTotalRecord());
        if (maxPage > 0) {
            if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            if (rlNoData != null && rlNoData.getVisibility() == View.VISIBLE) {
                rlNoData.setVisibility(View.GONE);
            }
            // Page one replaces rather than appends, so two page-one responses that overlap still
            // leave only one copy of the rows.
            if (currentPage == 1) {
                mPatrolList.clear();
            }
            mPatrolList.addAll(entity.getResults());
            mAdapter.notifyDataSetChanged();

            // Ends whichever gesture matches the page just loaded.
            if (currentPage == 1) {
                mRefreshLayout.endRefreshing();
            } else {
                mRefreshLayout.endLoadingMore();
            }
        } else {
            mAdapter.notifyDataSetChanged();
            initNoDataView();
            initNoData();
            sendReloadBroadcast(0);
        }
        }else{
            mAdapter.notifyDataSetChanged();
            sendReloadBroadcast(0);
            initNoDataView();
            initNoData();
        }
    }

    /**
     * Swaps the list for the placeholder and ends the refresh or load-more that matches
     * currentPage, so the spinner stops on empty results too.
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
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }
    @Override
    public void setInternetErr() {
        // initNoData runs first; initNoInternetView then overrides the image and text and shows
        // the retry button, which calls refreshWebData.
        initNoData();
        initNoInternetView();
        sendReloadBroadcast(0);
    }

    @Override
    public void reLoadListView() {
        refreshWebData();
    }

    /**
     * 广播当前列表的记录总数
     */
    private void sendReloadBroadcast(int totalSize) {
        Intent mIntent = new Intent();
        mIntent.putExtra("type",listType);
        mIntent.putExtra("totalSize", totalSize);
        mIntent.setAction("action_patrol_totalrecord");
        if(getActivity()!=null){
            getActivity().sendBroadcast(mIntent);
        }
    }

    private void initNoInternetView() {
        if (ivNoData == null) {
            return;
        }

        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getActivity()!=null&&receiver!=null) {
            getActivity().unregisterReceiver(receiver);
        }
    }

    @Override
    public void updateView(boolean isUp) {
        try {
            // Slides the whole content by 1.2 times its height, so a view 100 px tall moves to
            // -120 and is fully out of sight.
            view = mRlParent;
            if (view==null){
                return;
            }
            if (view.getVisibility()!=View.VISIBLE){
                view.setVisibility(View.VISIBLE);
            }
            ObjectAnimator animator=null;
            // Going up only brings the view back when it is hidden; going down hides a shown view
            // or brings back a hidden one, so a second "down" undoes the first.
            if (isUp){
                if (isHided) {
                    animator= ObjectAnimator.ofFloat(view, "translationY", -1.2f *view.getHeight(), 0);
                }
            }else{
                if (!isHided) {
                    animator= ObjectAnimator.ofFloat(view, "translationY", 0,  -1.2f *view.getHeight());
                }else{
                    animator= ObjectAnimator.ofFloat(view, "translationY", -1.2f *view.getHeight(), 0);
                }
            }
            if (animator!=null){
                animator.setDuration(500);
                animator.start();
                // Flips only when an animation starts, keeping the flag in step with the view's
                // position.
                isHided=!isHided;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public View getAnimatorView() {
        // Returns the same container that updateView moves.
        return mRlParent;
    }
}
