/*
 * Shows one page-by-page list of score records of the type passed in the fragment arguments, with
 * pull-to-refresh, load-more, delete and open-for-edit actions. Every fetch goes through
 * requestList to the presenter with the current page, and the presenter answers through
 * setScoreList, setInternetErr or setDelCode. Pull and load-more gestures post delayed Handler
 * messages that change currentPage before requesting. Broadcasts and the reload button restart at
 * page one. After each response the total record count is broadcast with the list type so
 * listeners can show per-type totals.
 */
package com.ellelor.csms.ui.fragment.score;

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
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IScoreContract;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.score.ScoreItemEntity;
import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.csms.presenter.impl.ScoreListPresenterImpl;
import com.ellelor.csms.ui.activity.score.ScoreTableActivity;
import com.ellelor.csms.ui.activity.score.StartScoreActivity;
import com.ellelor.csms.ui.adapter.score.ScoreAdapter;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class ScoreListFragment extends WorkbenchBaseListFragment<IScoreContract.ScorePresenter, IScoreContract.View> implements BGARefreshLayout.BGARefreshLayoutDelegate,IScoreContract.View{
    private View view;
    private RelativeLayout mRlParent;
    /**
     * Tracks whether updateView last moved mRlParent up out of view; it flips only when an
     * animation actually starts.
     */
    private boolean isHided = false;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private ScoreAdapter mAdapter;
    /**
     * Filled in place by setScoreList and read by position in the adapter click callbacks, so the
     * adapter's positions must match this list's order.
     */
    List<ScoreItemEntity> mPatrolList = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private ImageView ivNoData;
    private TextView tvNoData,tvLoad;
    private String mProjectId,mUserId;
    private RelativeLayout rlNoData;
    /**
     * Taken from the "type" argument; it is sent to the presenter as a string, picks the no-data
     * text and decides which activity a modify click opens.
     */
    private int listType;
    private int commonInspectScore;
    /**
     * One-based page index; page 1 means replace the list, any higher page means append to it.
     */
    private int currentPage = 1;
    private String networkstate="";
    private Dialog mDialog;
    private boolean delType=true;

    @Override
    protected IScoreContract.ScorePresenter createPresenter() {
        return new ScoreListPresenterImpl();
    }

    /**
     * Each handled action restarts the list from page one; the wifi-change action also re-reads
     * the stored network state first, though the refresh view built earlier keeps its flags.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(StringUtils.equals("jump_currentIndex",intent.getAction())){
                refreshWebData();
            }else if(StringUtils.equals("action_jpush_notification_received",intent.getAction())){
                refreshWebData();
            }else if(StringUtils.equals("jump_currentItem",intent.getAction())){
                refreshWebData();
            }else if(StringUtils.equals("csms_state_wifi_change",intent.getAction())){
                networkstate = SharedPreferencesManager.getString("score_networkstate");
                refreshWebData();
            }
        }
    };

    /**
     * Message 0 reloads from page one, message 1 advances one page and requests it, and message 2
     * only closes the load-more footer when there are no more pages.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    currentPage=1;
                    requestList();
                    break;
                case 1:
                    currentPage++;
                    requestList();
                    break;
                case 2:
                    mRefreshLayout.endLoadingMore();
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void initView(View view) {
        // Arguments are read here before anything that uses listType or commonInspectScore;
        // getArguments() must not be null or initData throws.
        registerBroadcastReceiver();
        initData();
        mDialog = new Dialog(getActivity(), R.style.select_dialog);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
        mRecyclerView = view.findViewById(R.id.recyclerview);
        rlNoData = view.findViewById(R.id.rl_no_data);
        ivNoData = view.findViewById(R.id.iv_no_data);
        tvNoData = view.findViewById(R.id.tv_no_data);
        tvLoad = view.findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebData();
            }
        });
        mUserId= SharedPreferencesManager.getString("user_id");
        // Read before initBGARefreshLayout, which builds the refresh view differently when this
        // value equals NETWORKSTATE_OFF.
        networkstate = SharedPreferencesManager.getString("score_networkstate");
        mProjectId= SharedPreferencesManager.getString(mUserId+"projectPeriodId");
        mRlParent = (RelativeLayout) view.findViewById(R.id.rl_content);
        initNoDataView();
        // Must come last, since it binds the adapter and fires the first request, which needs
        // every view above already looked up.
        initBGARefreshLayout();
    }

    public void initData(){
        listType= getArguments().getInt("type");
        commonInspectScore = getArguments().getInt("commonInspectScore");
        TLog.log("commonInspectScore scorelist -->"+commonInspectScore);
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        if(StringUtils.equals(networkstate, SysCode.NETWORKSTATE_OFF)){
            // The constructor flags differ only by whether the stored network state is off; a null
            // or any other value takes the true, true branch.
            mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext,false,false);
        }else {
            mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext,true,true);
        }
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
        mAdapter=new ScoreAdapter(getActivity(),mPatrolList,listType,true);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        mRecyclerView.setAdapter(mAdapter);
        // All three callbacks look up the record by adapter position in mPatrolList.
        mAdapter.setOnClickListener(new ScoreAdapter.OnClickListener() {
            @Override
            public void onMenuModClick(int position, boolean isCannel) {
                //打分修改或完善
                ScoreItemEntity patrolEntity=mPatrolList.get(position);
                // Type 3 records are edited in ScoreTableActivity with the changeScore marker;
                // every other type goes to StartScoreActivity with the change-patrol marker.
                if(listType == 3){
                    Intent intent=new Intent(getActivity(), ScoreTableActivity.class);
                    intent.putExtra("id",patrolEntity.getId());
                    intent.putExtra("listType",listType);
                    intent.putExtra("changeScore","intent_change_score");
                    intent.putExtra("commonInspectScore",commonInspectScore);
                    startActivity(intent);
                }else {
                    Intent intent=new Intent(getActivity(), StartScoreActivity.class);
                    intent.putExtra("id",patrolEntity.getId());
                    intent.putExtra("type","intent_change_patrol");
                    intent.putExtra("commonInspectScore",commonInspectScore);
                    startActivity(intent);
                }
            }

            @Override
            public void onMenuDelClick(int position, boolean isCannel) {
                ScoreItemEntity patrolEntity=mPatrolList.get(position);
                showDelDialog(patrolEntity);
            }

            @Override
            public void onContentClick(int position) {
                ScoreItemEntity patrolEntity=mPatrolList.get(position);
                // Opening a record passes its acceptance status and update flag so the table
                // screen knows the record's state.
                Intent intent=new Intent(getActivity(), ScoreTableActivity.class);
                intent.putExtra("id",patrolEntity.getId());
                intent.putExtra("listType",listType);
                intent.putExtra("isSubmit",patrolEntity.getAcceptanceStatus());
                intent.putExtra("isUpdate",patrolEntity.getIsUpdate());
                intent.putExtra("commonInspectScore",commonInspectScore);
                startActivity(intent);
            }
        });
        // Initial load; runs only after the adapter and refresh view exist, because refreshWebData
        // updates the refresh view and the response fills the adapter's list.
        refreshWebData();
    }

    /**
     * Reuses the single mDialog; setContentView replaces its layout each time, so the buttons are
     * new views and their listeners capture only this record's id.
     */
    private void showDelDialog(ScoreItemEntity patrolEntity){
        String mScoreId=patrolEntity.getId();
        mDialog.setContentView(R.layout.alert_dialog_delete_photo);
        TextView tv_info = (TextView) mDialog.findViewById(R.id.tv_info);
        TextView cancelup = (TextView) mDialog.findViewById(R.id.cancel_inspect);//取消
        TextView confirmup = (TextView) mDialog.findViewById(R.id.confirm_inspect);//确定
        tv_info.setText("是否删除该条记录");
        cancelup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                mDialog.dismiss();

            }
        });
        confirmup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                //删除评分表
                getPresenter().delScoreItem(mScoreId);
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    private void registerBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_patrol_totalrecord");
        filter.addAction("jump_currentIndex");
        filter.addAction("jump_currentItem");
        filter.addAction("csms_state_wifi_change");
        filter.addAction("action_jpush_notification_received");
        // Registered against the host activity, so onDestroy must unregister from getActivity() as
        // well.
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    @Override
    public void setScoreList(ScoreListEntity mScoreListEntity) {
        if(mScoreListEntity!=null) {
            // Saved for onBGARefreshLayoutBeginLoadingMore, which stops paging once currentPage
            // reaches it.
            maxPage = mScoreListEntity.getTotalPage();
            rlNoData.setVisibility(View.GONE);
            sendReloadBroadcast(mScoreListEntity.getTotalRecord());
            // For example, totalPage 3 and currentPage 2 appends page two's results and ends
            // load-more; totalPage 0 shows the no-data panel and sends a count of 0 after the
            // total record count.
            if(maxPage > 0){
                if(mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                if (rlNoData != null && rlNoData.getVisibility() == View.VISIBLE) {
                    rlNoData.setVisibility(View.GONE);
                }
                if (currentPage == 1) {
                    mPatrolList.clear();
                }
                mPatrolList.addAll(mScoreListEntity.getResults());
                mAdapter.notifyDataSetChanged();
                if (currentPage == 1) {
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            }else {
                initNoDataView();
                initNoData();
                sendReloadBroadcast(0);
            }
        }else {
            //加载成功，没有数据
            sendReloadBroadcast(0);
            initNoDataView();
            initNoData();
        }
    }

    /**
     * A code of "0" means the delete succeeded and reloads from page one; any other code only
     * shows a failure toast. The code must not be null, because equals is called on it.
     */
    @Override
    public void setDelCode(String code) {
        if(code.equals("0")){
            AppContext.showToast("删除成功！");
            refreshWebData();
            mDialog.dismiss();
            delType=true;
        }else {
            AppContext.showToast("删除失败！");
            mDialog.dismiss();
            delType=true;
        }
    }

    /**
     * Shows the empty panel in place of the list and closes whichever spinner the current page
     * started: the pull-down refresh on page 1, the footer on later pages.
     */
    private void initNoData(){
        if (rlNoData==null){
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

    /**
     * initNoData runs first to show the panel and stop the spinner, then initNoInternetView
     * replaces its icon and text and shows the reload button.
     */
    @Override
    public void setInternetErr() {
        initNoData();
        initNoInternetView();
        sendReloadBroadcast(0);
    }

    /**
     * Carries listType and a record count under "action_patrol_totalrecord"; nothing is sent if
     * the fragment is no longer attached.
     */
    private void sendReloadBroadcast(int count) {
        Intent intent = new Intent();
        intent.putExtra("type", listType);
        intent.putExtra("totalSize", count);
        intent.setAction("action_patrol_totalrecord");
        if (getActivity() != null) {
            getActivity().sendBroadcast(intent);
        }
    }


    @Override
    public void refreshWebData(){
        String networkState = SharedPreferencesManager.getString("score_networkstate");
        if(networkState == null || StringUtils.equals(networkState, SysCode.NETWORKSTATE_ON)) {
            if (mDefineRefreshWithLoadView != null) {
                mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
                mDefineRefreshWithLoadView.showLoadingMoreImg();
            }
        }
        currentPage = 1;
        requestList();
    }

    /**
     * listType is sent as its decimal string, for example 3 becomes "3".
     */
    private void requestList() {
        getPresenter().getScoreList(currentPage,listType+"",commonInspectScore);
    }


    /**
     * Returns early before views are bound or after detach; otherwise it resets the panel to the
     * empty-content state and hides the reload button, which only the no-internet state shows.
     */
    private void initNoDataView() {
        if(ivNoData == null){
            return;
        }
        if(getActivity() == null){
            return;
        }
        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        // Types 2, 3 and 4 each have their own string resource; any other type falls back to the
        // literal message.
        if(listType==2) {
            tvNoData.setText(AppContext.mResource.getString(R.string.patrol_save_no_data));
        }else if (listType == 3) {
            tvNoData.setText(AppContext.mResource.getString(R.string.patrol_sign_no_data));
        }else if (listType == 4) {
            tvNoData.setText(AppContext.mResource.getString(R.string.patrol_signned_no_data));
        }else{
            tvNoData.setText("暂无需要评分的记录");
        }
        tvLoad.setVisibility(View.GONE);
    }

    private void initNoInternetView() {
        if(ivNoData == null){
            return;
        }
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAcceptanceList(SafetyAcceptEntity patrolListEntity) {

    }

    @Override
    public void setPatrolList(PatrolListEntity patrolListEntity) {

    }

    /**
     * Total page count from the last non-null response; it stays 0 until the first response
     * arrives.
     */
    private int maxPage;

    @Override
    public void onDestroy() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so failures are caught and printed instead of stopping destruction.
        try {
            if (getActivity() != null && receiver != null) {
                getActivity().unregisterReceiver(receiver);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_unite_sign;
    }

    @Override
    protected boolean isAutoInit() {
        return true;
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // The reload runs 1000 ms later through handler message 0, which resets currentPage to 1.
        handler.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With maxPage 3, a load-more on page 3 shows the end text and closes the footer after one
        // second through message 2; on page 2 it posts message 1, which requests page 3. Both
        // branches return true, and the footer is closed later by endLoadingMore.
        if(currentPage >= maxPage){
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2, 1000);
            return true;
        }
        handler.sendEmptyMessageDelayed(1, 1000);
        return true;
    }

    @Override
    public void updateView(boolean hideOrshow) {
        try {
            ObjectAnimator animator = null;
            view = mRlParent;
            if (view == null) {
                return;
            }
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            if (hideOrshow) {
                if (isHided) {
                    // Showing from a hidden state slides the view from 1.2 times its height above
                    // back to 0; for a 200 px view that starts at -240 px.
                    animator = ObjectAnimator.ofFloat(view, "translationY",
                            -1.2f * view.getHeight(), 0);
                }
            } else {
                // Hiding a visible view slides it up by 1.2 times its height so it moves fully out
                // of sight.
                if (!isHided) {
                    animator = ObjectAnimator.ofFloat(view, "translationY", 0, -1.2f * view
                            .getHeight());
                } else {
                    animator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0);
                }

            }
            // isHided flips only after an animation starts, so a show request on a view that is
            // already shown does nothing.
            if (animator != null) {
                animator.setDuration(500);
                animator.start();
                isHided = !isHided;
            }

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public View getAnimatorView() {
        return mRlParent;
    }
}
