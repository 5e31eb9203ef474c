/*
 * Shows a paged list of repair records, filtered by project ids, order code, date range and the
 * fragment's acceptanceCategory argument, in a RecyclerView with pull-to-refresh and load-more.
 * groupJson folds the filter fields into the JSON string requestStr, and requestList sends it with
 * currentPage through the presenter. refreshWebData restarts from page 1. mHandler applies filter
 * changes and the delayed refresh steps, and two broadcast actions also trigger a reload. Results
 * come back through setRepairInfo or setInterentError, which fill mRepairList or show the empty or
 * no-network view, end the refresh widget and broadcast the total record count.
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
import com.ellelor.csms.business.widget.slidingListViewMenu.ResultListAdapter;
import com.ellelor.csms.contract.IRepairContract;
import com.ellelor.csms.model.entity.repair.AssignInfoEntity;
import com.ellelor.csms.model.entity.repair.FilterRequestEntity;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.repair.RepairInfoEntity;
import com.ellelor.csms.presenter.impl.RepairImpl;
import com.ellelor.csms.ui.activity.repair.RepairDetailActivity;
import com.ellelor.csms.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 整改记录--整改记录列表
 *
 */
public class ResultListFragment extends RepairBaseListFragment<IRepairContract.RepairPresenter,IRepairContract.RepairView> implements IRepairContract.RepairView,BGARefreshLayout.BGARefreshLayoutDelegate{

    /**
     * JSON body of the current filter, rebuilt only by groupJson; requestList sends it as it
     * stands, so a filter field changed without calling groupJson has no effect on the next
     * request.
     */
    String requestStr;
    /**
     * These four filter values are copied into FilterRequestEntity by groupJson, and setDataNull
     * sets all of them to null before the first request.
     */
    String [] projectIdArr;
    String number;
    String startDate;
    String endDate;

    /**
     * The adapter holds this same list instance, so it is changed in place with clear and addAll
     * before notifyDataSetChanged. Item clicks look up records in it by position.
     */
    List<RepairEntity> mRepairList=new ArrayList<>();
    private BGARefreshLayout mRefreshLayout;
    /**
     * Page 1 replaces the list and any higher page appends to it. refreshWebData and message 3
     * reset it to 1, message 4 increments it, and a null response on a later page rolls it back.
     */
    private int currentPage=1;
    private ResultListAdapter mAdapter;
    /**
     * Stays 0 until the first response arrives, so a load-more before then sees 1 >= 0 and reports
     * that there is no more data.
     */
    private int totalPage;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private TextView tvLoad;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RelativeLayout mRlParent;
    private View mView;
    private View view;

    private String mUserId;
    private String mProjectId;

    /**
     * 当前Fragment是整改
     */
    private boolean isCurrentFm = false;

    @Override
    protected IRepairContract.RepairPresenter createPresenter() {
        return new RepairImpl() ;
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
        registerBroadcast ();
        TextView tvLightTime=(TextView) mView.findViewById(R.id.tv_light_time);
        tvLightTime.setText("复查时间");
        mRefreshLayout=(BGARefreshLayout) mView.findViewById(R.id.refresh_layout);
        mRecyclerView=(RecyclerView) mView.findViewById(R.id.recyclerview);
        rlNoData=(RelativeLayout) mView.findViewById(R.id.rl_no_data);
        ivNoData = (ImageView)mView.findViewById(R.id.iv_no_data);
        tvNoData = (TextView)mView.findViewById(R.id.tv_no_data);
        tvLoad = (TextView)mView.findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry button rebuilds the JSON from the current filters and reloads page 1.
                groupJson();
                refreshWebData();
            }
        });
        mUserId = SharedPreferencesManager.getString("user_id");
        // The key is the user id joined with "projectPeriodId", so user id "u1" reads the key
        // "u1projectPeriodId".
        mProjectId = SharedPreferencesManager.getString(mUserId+"projectPeriodId");
        mRlParent = (RelativeLayout) mView.findViewById(R.id.rl_content);

        // Needs the no-data views found above, and returns early if they are missing.
        // initBGARefreshLayout then issues the first request.
        initNoDataView();

        initBGARefreshLayout();
    }

    /**
     * 当前Fragment
     * @param result 1表示第一个Fragment
     *               2表示第二个Fragment
     *               3表示第三个Fragment
     */
    @Override
    public void currentFragment(int result) {
        // Only the value 3 marks this fragment as current and passes mHandler to the base class.
        // Any other value just clears the flag and leaves the handler alone.
        if (result == 3) {
            isCurrentFm = true;
            super.setHandler (mHandler);
        }else {
            isCurrentFm = false;
        }
    }

    private void initBGARefreshLayout(){
        mRefreshLayout.setDelegate(this);
        //参数1：上下文，参数2：是否开启下拉刷新，参数3：是否开启上拉加载更多，只有当设置为true时，下面的上拉加载自定义布局才会起作用
        String networkState = SharedPreferencesManager.getString("repair_networkstate");
        // A missing preference or the value "repair_networkstate_on" enables both pull-to-refresh
        // and load-more. Any other value builds the header with both turned off.
        if (networkState == null || StringUtils.equals(networkState, "repair_networkstate_on")) {
            settingRefreshingAndLoading(true, true);
        } else {
            settingRefreshingAndLoading(false, false);
        }
        mAdapter = new ResultListAdapter(getActivity(),mRepairList,true);//参数1.上下文，参数2.适配器显示的数据源，参数3.是否隐藏删除按钮
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener () {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Every scroll state change clears the adapter's open sliding menu by passing
                // null.
                mAdapter.setScrollingMenu (null);
            }
        });
        mAdapter.setOnItemClickListener(new ResultListAdapter.OnItemClickListener() {
            @Override
            public void setOnClick(int position) {
                // A row click opens the detail screen with the record's id and its own reform
                // status. A menu click passes the fixed value "42" instead.
                RepairDetailActivity.actionStart(getActivity(),mRepairList.get(position).getId(),mRepairList.get(position).getReformStatus(),false);
            }

            @Override
            public void onMenuClick(int position, boolean ishidden) {
                RepairDetailActivity.actionStart(getActivity(),mRepairList.get(position).getId(),"42",false);
            }
        });
        // Clears the filters, builds the JSON and loads page 1, so the initial request is made
        // here at the end of initView.
        setDataNull();
        groupJson();
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean flag1, boolean flag2){
        // Each call builds a new holder and keeps it in mDefineRefreshWithLoadView, which later
        // code uses to change the footer text and image.
        mDefineRefreshWithLoadView =  new DefineBAGRefreshWithLoadView (BaseApplication.mContext,flag1, flag2);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    /**
     * requestStr is not rebuilt here, so groupJson has to follow before the cleared filters take
     * effect.
     */
    private void setDataNull(){
        if (projectIdArr != null){
            projectIdArr = null ;
        }
        if (number != null){
            number = null ;
        }
        if (startDate != null){
            startDate = null ;
        }
        if (endDate != null){
            endDate = null ;
        }
    }

    /**
     * These no-argument overrides do nothing. The Handler uses the two-argument initLoading, and
     * the result callbacks call super.hideLoading directly.
     */
    @Override
    public void initLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * 注册广播
     */
    protected void registerBroadcast () {
        IntentFilter filter= new IntentFilter ();
        filter.addAction ("jump_reform_currentItem");
        filter.addAction ("action_jpush_notification_received");
        TDevice.registerReceiver (getActivity (), receiver, filter);
    }

    /**
     * 接收广播，主要用于接受别的Activity发的广播
     */
    protected BroadcastReceiver receiver=new BroadcastReceiver(){

        @Override
        public void onReceive(Context context, Intent intent) {
            // Either action rebuilds the JSON from the filters already held and reloads page 1, so
            // the current search is kept.
            if (StringUtils.equals("jump_reform_currentItem", intent.getAction()) ||
                    StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
                groupJson ();
                refreshWebData ();
            }
        }
    };

    /**
     * 刷新界面数据
     */
    @Override
    public void refreshWebData () {
        String networkState = SharedPreferencesManager.getString("repair_networkstate");
        // Only when this preference check passes is the footer reset to its loading text and
        // image. The page is reset to 1 in every case.
        if (networkState == null || StringUtils.equals(networkState, "repair_networkstate_on")) {
            if (mDefineRefreshWithLoadView != null) {
                mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
                mDefineRefreshWithLoadView.showLoadingMoreImg();
            }
        }
        currentPage = 1;
        requestList();
    }

    //Handler启动网络请求的获取列表方法
    protected Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 3://下拉刷新
                    currentPage=1;
                    requestList();
                    break;
                case 4://加载更多
                    // The page is incremented before the request is sent. setRepairInfo steps it
                    // back if the response is null.
                    currentPage++;
                    requestList();
                    break;
                case 5://加载更多完成
                    mRefreshLayout.endLoadingMore();
                    break;
                case 1://编号
                    number = (String) msg.obj;
                    groupJson ();
                    initLoading("",mView);
                    refreshWebData();
                    break;
                case 2://日期
                    String mSearchDate = (String)msg.obj ;
                    // Expects "start|end" split on a literal pipe. "a|null" gives startDate "a"
                    // and endDate null. "|" splits to length 0, because trailing empty strings are
                    // dropped, and clears both dates. "a|" or a string with no pipe gives length 1
                    // and leaves both dates unchanged.
                    String [] arr = mSearchDate.split("\\|");
                    if (arr.length == 0) {
                        startDate = null;
                        endDate = null;
                    } else if (arr.length == 2) {
                        if (arr[0] != null) {
                            // The literal text "null" in either half is what clears that date.
                            if (StringUtils.equals(arr[0],"null")){
                                startDate = null;
                            }else {
                                startDate = arr[0];
                            }
                        }
                        if (arr[1] != null) {
                            if (StringUtils.equals(arr[1],"null")){
                                endDate = null;
                            }else {
                                endDate = arr[1];
                            }
                        }
                    }
                    groupJson ();
                    initLoading("",mView);
                    refreshWebData();
                    break ;
                case 0://项目
                    // obj must be a List<String> for this cast. A null list clears the project
                    // filter.
                    List<String> mSearchProList = (List<String>)msg.obj;
                    if (mSearchProList != null){
                        projectIdArr = mSearchProList.toArray(new String[mSearchProList.size()]);
                    }else {
                        projectIdArr = null;
                    }
                    groupJson ();
                    initLoading("",mView);
                    refreshWebData();
                    break;
            }
        }
    };

    /**
     * 请求网络的获取列表方法
     */
    private void requestList(){
        // Sends the status code "4" with the current page and the JSON built by groupJson.
        getPresenter().getRepairs("4",currentPage,requestStr,false);
    }

    private void groupJson () {
        // Read from the fragment arguments on every call, so the fragment must be created with an
        // arguments bundle.
        String type = (String)getArguments().get("acceptanceCategory");
        FilterRequestEntity filterRequestEntity = new FilterRequestEntity();
        filterRequestEntity.setStatus("4");
        filterRequestEntity.setProjectIds(projectIdArr);
        filterRequestEntity.setReformOrderCode(number);
        filterRequestEntity.setStartTime(startDate);
        filterRequestEntity.setEndTime(endDate);
        filterRequestEntity.setAcceptanceCategory(type);
        requestStr= new Gson().toJson(filterRequestEntity);
    }

    /**
     * Restores the empty view to its "no records" image and text and hides the retry button,
     * undoing initNoInternetView.
     */
    private void initNoDataView () {
        if (rlNoData == null) {
            return;
        }
        if (getActivity() == null) {
            return;
        }
        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.result_record_no_data));
        tvLoad.setVisibility(View.GONE);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh resets the footer, then posts message 3 so that page 1 is requested
        // after 1000 ms.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        mHandler.sendEmptyMessageDelayed(3,1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // With totalPage 3, currentPage 3 shows "no more data" and posts only message 5, so no
        // request is made. currentPage 2 posts message 4, which fetches page 3. Both branches
        // return true.
        if (currentPage>=totalPage){
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5,1000);
            return true;
        }else {
            mHandler.sendEmptyMessageDelayed(4,1000);
            return true;
        }
    }

    @Override
    public void setAssignInfo(AssignInfoEntity assignInfoEntity) {

    }

    @Override
    public void setSearchNumList() {

    }

    @Override
    public void setProjectList() {

    }

    @Override
    public void setRepairInfo(RepairInfoEntity repairInfoEntity) {
        // A response with totalPage above 0 but empty results is still treated as no data. The
        // total record count is broadcast for every non-null response.
        super.hideLoading ();
        if(repairInfoEntity!=null){
            totalPage=repairInfoEntity.getTotalPage();
            sendReloadBroadcast(repairInfoEntity.getTotalRecord());
            if (totalPage > 0) {
                if (repairInfoEntity.getResults() == null || repairInfoEntity.getResults().size() == 0){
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
                if (currentPage==1){
                    mRepairList.clear();
                }
                mRepairList.addAll(repairInfoEntity.getResults());
                mAdapter.notifyDataSetChanged();
                // Ends whichever animation matches the page just loaded: the refresh header for
                // page 1, the load-more footer otherwise.
                if (currentPage == 1) {
                    mRefreshLayout.endRefreshing();
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            } else {
                initNoDataView ();
                initNoData();
            }
        }else {
            // A null response broadcasts 0. On page 1 it shows the empty view. On a later page it
            // undoes the increment, so the next load-more asks for the same page again.
            sendReloadBroadcast(0);
            if (currentPage == 1) {
                initNoDataView ();
                initNoData();
            } else {
                currentPage--;
                mRefreshLayout.endLoadingMore();
            }
        }
    }

    /**
     * Shows the empty layout and hides the list without clearing mRepairList, then ends the
     * refresh or load-more animation according to currentPage.
     */
    private void initNoData () {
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

    private void initNoInternetView () {
        if (ivNoData == null) {
            return;
        }
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInterentError() {
        super.hideLoading ();
        // initNoData shows the empty layout first, and initNoInternetView runs after it, so its
        // image, text and retry button are what remain on screen.
        sendReloadBroadcast (0);
        initNoData();
        initNoInternetView ();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver from the activity when the fragment is destroyed.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * 发送给搜索界面
     * @param totalSize 返回的总记录
     */
    private void sendReloadBroadcast (int totalSize) {
        // The intent is built first but dropped if the fragment is no longer attached. Its "type"
        // value "4" matches the status used in the request.
        Intent intent = new Intent();
        intent.putExtra("type", "4");
        intent.putExtra("totalSize", totalSize);
        intent.setAction("action_repair_totalrecord");
        if (getActivity() == null) {
            return;
        }
        getActivity().sendBroadcast(intent);
    }

    /**
     * Records whether mRlParent is slid up. It flips only when an animation actually starts.
     */
    private boolean isHided = false;

    /**
     * 隐藏或显示视图
     * @param isVisible 隐藏或显示
     */
    @Override
    public void updateView (boolean isVisible) {
        // Offsets are -1.2 times the height, so a height of 100 gives -120. Showing while hidden
        // slides down to 0, and showing while shown does nothing. Hiding while shown slides up.
        // Hiding while already hidden slides back down and flips the flag.
        try {
            view = mRlParent;
            if (view == null) {
                return;
            }
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            ObjectAnimator animator = null;
            if (isVisible) {
                if (isHided) {
                    animator = ObjectAnimator.ofFloat(view, "translationY",-1.2f*(float)view.getHeight(), 0f);
                }
            } else {
                if (!isHided) {
                    animator = ObjectAnimator.ofFloat(view, "translationY", 0, -1.2f*(float)view.getHeight());
                } else {
                    animator = ObjectAnimator.ofFloat(view, "translationY",-1.2f*(float)view.getHeight(), 0);
                }
            }
            if (animator != null) {
                animator.setDuration(500);
                animator.start();
                isHided = !isHided;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getAnimatorView () {
        // Returns the same layout that updateView animates.
        return mRlParent;
    }
}
