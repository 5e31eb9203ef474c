/*
 * Shows a paged list of pending patrol records, with pull-to-refresh, load-more, swipe menus for
 * edit and delete, and a placeholder for the no-data and no-network states. initNetDatas records
 * the page and asks the presenter for it. The presenter answers through setWaitPatrolList,
 * setInternetErr or setDelCode. mPatrolList is the same list the adapter was built over, so every
 * change to it must be followed by notifyDataSetChanged. The refresh and load-more gestures wait
 * two seconds through handler messages before they request data. Broadcasts from elsewhere in the
 * app cause a reload of page 1, and each result broadcasts the total record count back out.
 */
package com.ellelor.csms.ui.fragment.patrol;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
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
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.slideTwoListView.WaitPatrolAdapter;
import com.ellelor.csms.contract.IPatrolContract;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.presenter.impl.WaitPatrolPresenterImpl;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.activity.patrol.PatrolDetailActivity;
import com.ellelor.csms.ui.activity.patrol.StartRunningInspectActivity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;

import java.util.ArrayList;
import java.util.List;

public class WaitPatrolFragment extends WorkbenchBaseListFragment<IPatrolContract.WaitPatrolPresenter, IPatrolContract.WaitPatrolView> implements IPatrolContract.WaitPatrolView, BGARefreshLayout.BGARefreshLayoutDelegate {

    private View view;
    private RecyclerView mRecyclerView;
    private BGARefreshLayout mRefreshLayout;
    private WorkbenchActivity homePageActivity;
    private RelativeLayout mRlParent;
    /**
     * Only updateView changes this flag, and only when it actually starts an animation, so it
     * tracks whether mRlParent is currently slid up.
     */
    private boolean isHided = false;//当前View显示状态
    private WaitPatrolAdapter mAdapter;
    private String mUserId;
    private String mProjectId;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData,tvLoad;
    /**
     * This instance is handed to WaitPatrolAdapter and is only ever cleared or appended to, never
     * replaced, so the adapter always sees its contents.
     */
    private List<PatrolItemEntity> mPatrolList=new ArrayList<>();
    /**
     * Holds the last page requested; load-more increments it before comparing it with maxPage.
     */
    private int currentPage=1;
    /**
     * Read from preferences and compared with SysCode.NETWORKSTATE_OFF when the refresh header and
     * adapter are built.
     */
    private String networkstate="";
    private boolean isSliding=true;//是否允许滑动
    private DefineBAGRefreshWithLoadView mDefineBAGRefreshWithLoadView;//上拉加载自定义图片引用
    /**
     * Taken from the last non-empty response and 0 until then, so a load-more gesture before any
     * data arrives takes the "no more data" path.
     */
    private int maxPage;

    /**
     * Blocks a second delete request while one is pending; setDelCode sets it back to true for
     * every result code.
     */
    private boolean delType = true;//true:表示删除按钮未点击
    private Dialog mDialog;
    private PatrolItemEntity tempDelEntity;

    /**
     * Registered once from initView through TDevice and undone in onDestroy, so the receiver lives
     * as long as the fragment.
     */
    private void registerBroadcastReceiver(){
        IntentFilter filter=new IntentFilter();
        filter.addAction("action_patrol_totalrecord");
        filter.addAction("jump_currentIndex");
        filter.addAction("jump_patrol_workbench");
        filter.addAction("csms_state_wifi_change");
        filter.addAction("refresh_patrol_list");
        filter.addAction("jump_currentItem");
        filter.addAction("action_jpush_notification_received");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    /**
     * Runs for every registered action, including the count this fragment broadcasts itself in
     * sendReloadBroadcast.
     */
    private BroadcastReceiver receiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action=intent.getAction();
            // Every action handled here clears the list, tells the adapter and reloads page 1.
            // "action_patrol_totalrecord" is registered but matches no branch.
            if(StringUtils.equals("jump_currentIndex", action)){
                mPatrolList.clear();
                initNetDatas(1);
            }else if (StringUtils.equals("jump_patrol_workbench", action) || StringUtils.equals("jump_currentItem", action)){
                mPatrolList.clear();
                initNetDatas(1);
            }else if(StringUtils.equals("csms_state_wifi_change",action)){
                //网络状态改变，重新加载数据
                mPatrolList.clear();
                initNetDatas(1);
                // The new network state is stored, but the refresh header and adapter sliding flag
                // chosen in initBGARefreshLayout are not rebuilt here.
                networkstate= SharedPreferencesManager.getString("check_networkstate");
            }else if(StringUtils.equals("refresh_patrol_list",action)){
                //刷新列表
                mPatrolList.clear();
                initNetDatas(1);
            }else if(StringUtils.equals("action_jpush_notification_received",action)){
                //极光推送自定义消息
                mPatrolList.clear();
                initNetDatas(1);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_inspect_record;
    }

    @Override
    protected void initView(View view) {
        // The receiver is registered before initBGARefreshLayout creates mAdapter, and
        // initNetDatas uses mAdapter.
        registerBroadcastReceiver();
        mRlParent= (RelativeLayout) view.findViewById(R.id.rl_content);
        mDialog = new Dialog(getActivity(), R.style.select_dialog);
        mRefreshLayout= (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView= (RecyclerView) view.findViewById(R.id.recyclerview);
        rlNoData=(RelativeLayout)view.findViewById(R.id.rl_no_data);
        ivNoData=(ImageView)view.findViewById(R.id.iv_no_data);
        tvNoData=(TextView)view.findViewById(R.id.tv_no_data);
        tvLoad=(TextView)view.findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes straight to the presenter, bypassing initNetDatas, so currentPage is left
                // as it was; the response still replaces the list when it reports page 1.
                getPresenter().getWaitPatrolList(1);
            }
        });

        //初始化数据
        mUserId = SharedPreferencesManager.getString("user_id");
        networkstate= SharedPreferencesManager.getString("check_networkstate");
        mProjectId="";
        initNoDataView();
        //需要每次都清空数据，展示无数据状态
        mPatrolList.clear();

        initBGARefreshLayout();

    }

    /**
     * 无数据
     */
    private void initNoDataView(){
        // Guards against a call before initView has looked up the placeholder views.
        if(ivNoData==null){
            return;
        }
        rlNoData.setBackgroundColor(Color.parseColor("#ffffff"));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.patrol_wait_no_data));
        // The retry text is hidden in the empty state and shown only in the no-network state.
        tvLoad.setVisibility(View.GONE);

    }

    /**
     * 无网络
     */
    private void initNoInternetView(){
        if(ivNoData==null){
            return;
        }
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);

        // When network is off, the load view is built with both flags false and the adapter gets
        // isSliding false; otherwise both flags and isSliding are true.
        if (StringUtils.equals(networkstate, SysCode.NETWORKSTATE_OFF)) {
            mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, false, false);
            isSliding=false;
        } else {
            mDefineBAGRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, true, true);
            isSliding=true;
        }

        mRefreshLayout.setRefreshViewHolder(mDefineBAGRefreshWithLoadView);

        mAdapter = new WaitPatrolAdapter(getActivity(), mPatrolList,isSliding);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 20, this.getResources().getColor(R.color.bg_no_data)));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state clears the adapter's open swipe menu by passing null.
                mAdapter.setScrollingMenu(null);
            }
        });
        mAdapter.setOnClickListener(new WaitPatrolAdapter.OnClickListener() {
            @Override
            public void onMenuModClick(int pos,boolean isModify) {
                // pos indexes mPatrolList directly, which matches the adapter because both share
                // the same list.
                PatrolItemEntity itemEntity= mPatrolList.get(pos);
                Intent intent = new Intent(getActivity(), StartRunningInspectActivity.class);
                intent.putExtra("id", itemEntity.getId());
                // Passes the record id and this fixed type value to StartRunningInspectActivity.
                intent.putExtra("type", "intent_change_patrol");
                startActivity(intent);
            }

            @Override
            public void onMenuDelClick(int pos,boolean isDel) {
                //删除
                String mId=mPatrolList.get(pos).getId();
                PatrolItemEntity item = mPatrolList.get(pos);
                showDelDialog(item);
            }

            @Override
            public void onContentClick(int pos) {
                PatrolItemEntity itemEntity= mPatrolList.get(pos);
                PatrolDetailActivity.startPatrolDetailACtivity(getActivity(), itemEntity.getId(), itemEntity.getAcceptanceFrom(), itemEntity.getAcceptanceStatusId(), itemEntity.getCheckCreateUserId(), 1);
            }
        });

        // Performs the first load once the adapter exists.
        initNetDatas(1);//获取最新的数据
    }

    /**
     * 删除
     *
     * @param tempDelEntity
     */
    private void showDelDialog(PatrolItemEntity tempDelEntity) {
        // The id is captured as a final local, so confirm deletes the record that was tapped even
        // if the list reloads while the dialog is open.
        final String id = tempDelEntity.getId();
        this.tempDelEntity = tempDelEntity;
        // The single dialog gets a fresh content view each time it is opened, so the listeners
        // below are attached again to the new views.
        mDialog.setContentView(R.layout.alert_dialog_delete_photo);
        TextView tv_info = (TextView) mDialog.findViewById(R.id.tv_info);
        TextView cancel = (TextView) mDialog.findViewById(R.id.cancel_inspect);
        TextView confirm = (TextView) mDialog.findViewById(R.id.confirm_inspect);
        tv_info.setText("是否删除该条记录");
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After the first tap, further taps do nothing until setDelCode answers; cancel
                // closes the dialog without touching the flag.
                if (delType) {
                    getPresenter().delWaitPatrolItem(id);
                    delType = false;
                }
            }
        });
        mDialog.show();

    }


    /**
     * The adapter is notified before the request so any clear the caller just made shows at once;
     * the result arrives later in setWaitPatrolList.
     */
    private void initNetDatas(int currentPage){
        this.currentPage=currentPage;
        mAdapter.notifyDataSetChanged();
        getPresenter().getWaitPatrolList(currentPage);
    }

    @Override
    public void setWaitPatrolList(PatrolListEntity patrolEntity) {

        TLog.log("PatrolListEntity -->"+new Gson().toJson(patrolEntity));
        // A null entity or a count of 0 or less shows the empty placeholder and broadcasts 0; the
        // list itself is not cleared here, so callers clear it beforehand.
        if(patrolEntity == null || patrolEntity.getTotalRecord() <= 0){
            mAdapter.notifyDataSetChanged();
            initNoDataView();
            initNoData();
            sendReloadBroadcast(0);
        }else{
            maxPage=patrolEntity.getTotalPage();
            int ipatrolnum= patrolEntity.getTotalRecord();
            rlNoData.setVisibility(View.GONE);
            // Example: totalRecord 25, totalPage 3 and pageNo 1 clear the list, add that page's
            // results and broadcast 25; a later response with pageNo 2 appends its results.
            if(maxPage>0){
                if(mRecyclerView!=null&&mRecyclerView.getVisibility()!=View.VISIBLE){
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
                if(rlNoData!=null&&rlNoData.getVisibility()==View.VISIBLE){
                    rlNoData.setVisibility(View.GONE);
                }

                // The page number in the response, not currentPage, decides whether to replace or
                // append.
                if(patrolEntity.getPageNo()==1){
                    mPatrolList.clear();
                }
                mPatrolList.addAll(patrolEntity.getResults());

                // Broadcasts the server's total record count, not the number of items loaded so
                // far.
                sendReloadBroadcast(ipatrolnum);
                mAdapter.notifyDataSetChanged();
            }else{
                mAdapter.notifyDataSetChanged();
                initNoDataView();
                initNoData();
                sendReloadBroadcast(0);
            }
        }
    }

    /**
     * Sends "action_patrol_totalrecord" with type 1 and the count; it is skipped when the fragment
     * has no activity.
     */
    private void sendReloadBroadcast(int totalSize){
        Intent intent = new Intent();
        intent.putExtra("type", 1);
        intent.putExtra("totalSize", totalSize);
        intent.setAction("action_patrol_totalrecord");
        if(getActivity()!=null){
            getActivity().sendBroadcast(intent);
        }

    }

    /**
     * 删除结果处理，成功时刷新列表
     * @param code
     */
    @Override
    public void setDelCode(String code) {
        // "0" means success and reloads page 1, "5010" means other participants have already
        // filled in the record, and any other code counts as failure; all three close the dialog
        // and allow deleting again.
        if (code.equals("0")) {
            AppContext.showToast("删除成功！");
            initNetDatas(1);
            mDialog.dismiss();
            delType = true;
        } else if (code.equals("5010")) {
            AppContext.showToast("其他参与人员已填写巡检信息，无法删除巡检信息！");
            mDialog.dismiss();
            delType = true;
        } else {
            AppContext.showToast("删除失败！");
            mDialog.dismiss();
            delType = true;
        }
    }

    /**
     * 无数据显示
     */
    private void initNoData(){
        // The view swap is skipped until the placeholder view has been looked up.
        if(rlNoData==null){
            return;
        }
        if (rlNoData != null && rlNoData.getVisibility() != View.VISIBLE) {
            rlNoData.setVisibility(View.VISIBLE);
        }
        if (mRecyclerView != null && mRecyclerView.getVisibility() == View.VISIBLE) {
            mRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * 显示无网络提示
     */
    @Override
    public void setInternetErr(){
        // The order matters: initNoData swaps in the placeholder, then initNoInternetView replaces
        // its icon and text and shows the retry button.
        initNoData();
        initNoInternetView();
        sendReloadBroadcast(0);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        //当前文本提示
        mDefineBAGRefreshWithLoadView.updateLoadingMoreText("加载中...");
        //显示上拉加载图片
        mDefineBAGRefreshWithLoadView.showLoadingMoreImg();
        // The reload itself runs when message 0 is handled two seconds later.
        currentPage=1;

        handler.sendEmptyMessageDelayed(0,2000);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment. Message
     * 0 reloads page 1, message 1 loads currentPage, and message 2 only closes the load-more
     * footer. endRefreshing and endLoadingMore run right after the request is sent, not when the
     * data arrives.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    currentPage=1;
                    // The list is cleared before setRefresh, so an empty list is shown until page
                    // 1 returns.
                    mPatrolList.clear();
                    setRefresh();
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.endRefreshing();
                    break;
                case 1:
                    setLoadMore();
                    mAdapter.notifyDataSetChanged();
                    mRefreshLayout.endLoadingMore();
                    break;
                case 2:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    /**
     * 上拉加载
     * @param refreshLayout
     * @return
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Example: with maxPage 3 and currentPage 3, the page becomes 4, which is greater than 3,
        // so "no more data" shows and message 2 ends the footer. currentPage keeps climbing on
        // later attempts until a refresh sets it back to 1.
        currentPage++;
        if (currentPage>maxPage){
            mDefineBAGRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            //隐藏上拉加载图片
            mDefineBAGRefreshWithLoadView.hideLoadingMoreImg();

            //结束加载更多
            handler.sendEmptyMessageDelayed(2,2000);
            return true;
        }
        handler.sendEmptyMessageDelayed(1,2000);

        return true;
    }

    private void setLoadMore(){
        initNetDatas(currentPage);
    }

    /**
     * 刷新列表
     */
    private void setRefresh(){
        initNetDatas(1);
    }

    @Override
    protected IPatrolContract.WaitPatrolPresenter createPresenter() {
        return new WaitPatrolPresenterImpl();
    }

    @Override
    protected boolean isAutoInit() {
        return true;
    }

    /**
     * Slides mRlParent by 1.2 times its height; for example, a height of 500 moves it to
     * translationY -600. When isShow is true it only slides back if hidden. When isShow is false
     * it toggles: up if shown, back down if hidden. Any exception is printed and ignored.
     */
    @Override
    public void updateView(boolean isShow) {
        try{
            ObjectAnimator animator = null;
            view=mRlParent;
            if(view==null){
                return;
            }
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            if (isShow) {
                if (isHided) {
                    animator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0f);
                }
            } else {
                if (!isHided) {
                    animator = ObjectAnimator.ofFloat(view, "translationY", 0f, -1.2f * view.getHeight());
                } else {
                    animator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0f);
                }
            }
            if (null != animator) {
                animator.setDuration(500);
                animator.start();
                isHided = !isHided;//记录当前View的显示状态
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a WorkbenchActivity, and any other host throws
        // ClassCastException.
        homePageActivity = (WorkbenchActivity)activity;
    }

    @Override
    public View getAnimatorView(){
        // Returns the same view that updateView animates.
        return mRlParent;
    }
}
