/*
 * Shows a paged list of score records and reloads it whenever a filter, sort order or outside
 * broadcast changes. Each filter change stores a field, groupJson turns all filter fields into the
 * JSON string requestStr, and refreshWebData resets to page 1 and asks the presenter for that
 * page. The presenter's answer comes back through setScoreList, which replaces the list on page 1
 * or appends to it on later pages, then stops the refresh or load-more animation. Pull-to-refresh
 * and load-more run through delayed Handler messages, and load-more stops once currentPage reaches
 * totalPage. groupJson must run before any request, because requestList only sends the last JSON
 * it built.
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
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IScoreContract;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.repair.FilterRequestEntity;
import com.ellelor.csms.model.entity.score.ScoreItemEntity;
import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.csms.presenter.impl.ScoreListPresenterImpl;
import com.ellelor.csms.ui.activity.score.ScoreTableActivity;
import com.ellelor.csms.ui.adapter.ScoreRecordAdapter;
import com.ellelor.csms.ui.base.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's view for score lists and as the refresh layout's delegate; the patrol,
 * acceptance and delete callbacks are left empty here.
 */
public class ScoreRecordFragment extends RecordBaseListFragment<IScoreContract.ScorePresenter,IScoreContract.View> implements
        IScoreContract.View ,BGARefreshLayout.BGARefreshLayoutDelegate{

    private TextView tvNoData,tvLoad;
    private String mUserId;
    private String mProjectId;

    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private RecyclerView mRecyclerView;
    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private RelativeLayout mRlParent;
    private ScoreRecordAdapter mAdapter;
    /**
     * The adapter holds this same list instance, so clearing it or adding to it and then calling
     * notifyDataSetChanged is what updates the screen.
     */
    List<ScoreItemEntity> mPatrolList = new ArrayList<>();
    /**
     * Taken from the last non-null response and 0 before any arrives, so a load-more before the
     * first answer sees 1 >= 0 and shows the end-of-data text.
     */
    private int totalPage;
    /**
     * One-based page index; 1 means the next response replaces the list instead of appending to
     * it.
     */
    private int currentPage = 1;
    /**
     * JSON built by groupJson; it stays null until groupJson first runs in initBGARefreshLayout.
     */
    String requestStr;
    private boolean isCurrentFm = false;
    String[] projectIdArr;
    /**
     * Null means the filter is unset; with its default settings Gson leaves null fields out of the
     * request JSON.
     */
    String number,status,typeId,startDate,endDate,sortIndex;
    private View mView;
    /**
     * Read from the fragment arguments; 0 picks the scoring-time label and category "2", and any
     * other value picks the inspection-time label and category "5".
     */
    private int commonInspectScore;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_score_record;
    }

    @Override
    public void currentFragment(int index) {
        // Index 0 marks this fragment as the shown one, and mHandler is then handed to the base
        // class under "record_score" so that filter messages reach it.
        if (index == 0){
            isCurrentFm = true;
            super.setHandler(mHandler, "record_score");
        }else {
            isCurrentFm = false;
        }
    }

    protected IScoreContract.ScorePresenter createPresenter() {
        return new ScoreListPresenterImpl();
    }

    @Override protected boolean hasLoading(){
        return true;
    }

    protected BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // These two actions re-run the current filters with no loading overlay; the sort
            // action also stores the new sortIndex and shows the overlay.
            if (StringUtils.equals("jump_reform_currentItem",intent.getAction())|| StringUtils.equals("action_jpush_notification_received" ,intent.getAction())){
                groupJson();
                refreshWebData();
            }else if (StringUtils.equals("action_sort_record",intent.getAction())){
                sortIndex = intent.getStringExtra("sortIndex");
                groupJson();
                initLoading("" ,mView);
                refreshWebData();
            }
        }
    };

    // Filter selections (0, 1, 2, 7, 8, 9) and delayed refresh / paging steps (3, 4, 5)
    protected Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List projectIds = (List) msg.obj;
                    if (projectIds != null) {
                        // The raw List needs an explicit cast to String[]; a null list clears the
                        // project filter.
                        projectIdArr = (String[]) projectIds.toArray(new String[projectIds.size()]);
                    } else {
                        projectIdArr = null;
                    }
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();

                    break;
                case 1:
                    number = (String) msg.obj;// 检查对象
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();

                    break;
                case 2:
                    String timeStr = (String) msg.obj;
                    // Expects "start|end", and the pipe is escaped because split takes a regex.
                    // "|" splits to no elements and clears both dates, "null|X" sets startDate to
                    // null and endDate to "X", and a string without a pipe gives one element and
                    // leaves both dates as they were.
                    String[] timeArr = timeStr.split("\\|");

                    if (timeArr.length == 0) {
                        startDate = null;
                        endDate = null;
                    } else if (timeArr.length == 2) {
                        if (timeArr[0] != null) {
                            if (StringUtils.equals(timeArr[0], "null")) {
                                startDate = null;
                            } else {
                                startDate = timeArr[0];
                            }
                        }
                        if (timeArr[1] != null) {
                            if (StringUtils.equals(timeArr[1], "null")) {
                                endDate = null;
                            } else {
                                endDate = timeArr[1];
                            }
                        }
                    }
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();
                    break;
                case 7:
                    status = (String) msg.obj;// 完成状态
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();

                    break;

                case 8:
                    typeId = (String) msg.obj;// 检查类型id
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();

                    break;

                case 9:
                    sortIndex = (String) msg.obj;// 时间排序
                    groupJson();
                    initLoading("", mView);
                    refreshWebData();

                    break;
                case 3:
                    // Pull-to-refresh restarts at page 1 with the existing requestStr and does not
                    // rebuild the JSON.
                    currentPage = 1;
                    requestList();
                    break;
                case 4:
                    // The page moves ahead before the request; if the answer is null, setScoreList
                    // steps it back.
                    ++currentPage;
                    requestList();
                    break;
                case 5:
                    // Sent when no pages are left, only to close the load-more footer after the
                    // delay.
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    @Override
    protected void initView(View view) {
        super.initView(view);
        mView = view;
        registerBroadcast();
        // The arguments must hold an Integer under "commonInspectScore"; if it is missing,
        // unboxing null throws.
        commonInspectScore = (Integer) getArguments().get("commonInspectScore");
        TextView tvTime = (TextView) view.findViewById(R.id.tv_light_time);
        if (commonInspectScore == 0) {
            tvTime.setText("评分时间");
        }else {
            tvTime.setText("检查时间");
        }
        TextView tvType = (TextView) view.findViewById(R.id.tv_light_number);
        tvType.setText("检查类型");
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        rlNoData = (RelativeLayout)view.findViewById(R.id.rl_no_data);
        ivNoData = (ImageView)view.findViewById(R.id.iv_no_data);
        tvNoData = (TextView)view.findViewById(R.id.tv_no_data);
        tvLoad = (TextView)view.findViewById(R.id.tv_again_loading);
        // The retry link rebuilds the filter JSON and reloads page 1.
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                groupJson();
                refreshWebData();
            }
        });


        mUserId = SharedPreferencesManager.getString("user_id");
        mProjectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");
        mRlParent = (RelativeLayout)view.findViewById(R.id.rl_content);
        initNoDataView();
        initBGARefreshLayout();
        // Stores the mode as a string in shared preferences so it can be read outside this
        // fragment.
        SharedPreferencesManager.putString("common_inspect_code", "" + commonInspectScore);
        TLog.log("score type commoninspect 1--> " + commonInspectScore );

    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        // 设置下拉刷新和上拉加载更多的风格
        settingRefreshingAndLoading(true, true);

        // The adapter gets mPatrolList itself, so later changes to that list are what the adapter
        // shows.
        mAdapter = new ScoreRecordAdapter(getActivity(),mPatrolList, false);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.bg_no_data)));

        mAdapter.setOnClickListener(new ScoreRecordAdapter.OnClickListener() {
            @Override
            public void onContentClick(int position) {
                // The position indexes mPatrolList directly, so it must match the adapter's
                // current data.
                ScoreItemEntity entity = mPatrolList.get(position);
                Intent intent = new Intent(getActivity(), ScoreTableActivity.class);
                intent.putExtra("id", entity.getId());
                intent.putExtra("listType",4);
                intent.putExtra("allData", "1");
                intent.putExtra("commonInspectScore",commonInspectScore);
                startActivity(intent);

            }

            @Override
            public void onMenuModClick(int position, boolean isUntreated) {

           }

            @Override
            public void onMenuDelClick(int position, boolean isUntreated) {

            }
        });
        // Clears the filters and sends the first request while the view is being set up.
        setDataNull();
        groupJson();
        refreshWebData();
    }

    private void settingRefreshingAndLoading(boolean isRefresh, boolean isLoading) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext ,isRefresh ,isLoading);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }


    private void setDataNull() {
       if (projectIdArr != null){
           projectIdArr = null;
       }
       if (number != null){
           number = null;
       }
       if (status != null){
           status = null;
       }
       if (typeId != null){
           typeId = null;
       }
        if (startDate != null){
            startDate = null;
        }
        if (endDate != null){
            endDate = null;
        }
    }


    protected void registerBroadcast(){
        IntentFilter filter = new IntentFilter();
        filter.addAction("jump_reform_currentItem");
        filter.addAction("action_jpush_notification_received");
        filter.addAction("action_sort_record");
        TDevice.registerReceiver(getActivity(), receiver, filter);
    }

    @Override
    public void refreshWebData() {
        String networkState = SharedPreferencesManager.getString("repair_networkstate");
        // The loading text and image are set only when the stored network state is missing or
        // "on"; the request is sent in both cases.
        if (networkState == null || (StringUtils.equals(networkState, "repair_networkstate_on"))) {
            if (mDefineRefreshWithLoadView != null) {
                mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
                mDefineRefreshWithLoadView.showLoadingMoreImg();
            }
        }
        currentPage = 1;
        requestList();
    }

    private void requestList() {
        String listEntityStr = requestStr;
        // The first argument is always "1"; the page, the filter JSON and the mode go along with
        // it.
        getPresenter().getRecordList("1" ,currentPage, listEntityStr ,commonInspectScore);
    }

    private void groupJson(){
        FilterRequestEntity mEntity = new FilterRequestEntity();
        mEntity.setProjectIds(projectIdArr);
        mEntity.setAcceptanceStatusId(status);// 完成状态
        mEntity.setAcceptanceTypeId(typeId);
        mEntity.setStartTime(startDate);
        mEntity.setEndTime(endDate);
        mEntity.setSortIndex(sortIndex);
        // The acceptance category follows the mode: "2" when commonInspectScore is 0, otherwise
        // "5".
        if (commonInspectScore == 0){
            mEntity.setAcceptanceCategory("2");
        }else {
            mEntity.setAcceptanceCategory("5");
        }

        Gson gson = new Gson();
        String requestStr = gson.toJson(mEntity);

        this.requestStr = requestStr;
    }

    private void initNoDataView() {
        if (rlNoData == null) return;
        if (getActivity() == null) return;
       // Puts back the plain empty-state look, undoing the icon, text and retry link that
       // initNoInternetView sets.
       rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.score_record_no_data));
        tvLoad.setVisibility(View.GONE);
    }

    /**
     * 开始刷新的回调
     *
     * @param refreshLayout
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Resets the footer so it does not keep the end-of-data text from an earlier load-more.
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // 开始刷新
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // For example, with totalPage 3 and currentPage 3 the footer shows the no-more text and
        // message 5 closes it; both paths return true so the layout enters its loading state.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();

            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        // 开始加载更多
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }



    @Override
    public void hideLoading() {

    }

    @Override public void setPatrolList(PatrolListEntity listEntity) {

    }

    @Override public void setAcceptanceList(SafetyAcceptEntity listEntity) {

    }

    @Override
    public void setDelCode(String delCode) {

    }

    @Override
    public void setScoreList(ScoreListEntity listEntity) {
        // Each response hides the overlay and sends the reload broadcast, whether or not it holds
        // data.
        super.hideLoading();
        sendReloadBroadcast();
        if (listEntity != null) {
            // totalPage is updated even when the page turns out empty.
            totalPage = listEntity.getTotalPage();
            rlNoData.setVisibility(View.GONE);
            if (totalPage > 0) {
                if (listEntity.getResults() == null || listEntity.getResults().size() == 0) {
                    initNoDataView();
                    initNoData();
                } else {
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
                    // Page 1 replaces the old rows, and later pages are appended to them.
                    if (currentPage == 1) {
                        mPatrolList.clear();
                    }
                    mPatrolList.addAll(listEntity.getResults());
                    mAdapter.notifyDataSetChanged();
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
        }else {
            // A null page 1 shows the empty view; a null later page steps currentPage back, so the
            // next load-more asks for the same page again (a failed page 2 returns it to 1).
            if (currentPage == 1) {
                initNoDataView();
                initNoData();
            } else {
                --currentPage;
                mRefreshLayout.endLoadingMore();
            }

        }
    }

    /**
     * Shows the empty panel, hides the list, and ends whichever animation matches currentPage:
     * refreshing on page 1, load-more otherwise.
     */
    private void initNoData() {
        if (rlNoData == null) {
            return;
        }
        if (rlNoData != null){
            if (rlNoData.getVisibility() != View.VISIBLE){
                rlNoData.setVisibility(View.VISIBLE);
            }
        }
        if (mRecyclerView != null ){
            if (mRecyclerView.getVisibility() == View.VISIBLE){
                mRecyclerView.setVisibility(View.GONE);
            }
        }
        if (currentPage == 1) {
            mRefreshLayout.endRefreshing();
        } else {
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * Switches the empty panel to the network-error icon and text and shows the retry link.
     */
    private void initNoInternetView() {
        if (ivNoData == null) return;
        ivNoData.setImageResource(R.drawable.no_internet_icon);
        tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
        tvLoad.setVisibility(View.VISIBLE);
    }

    @Override
    public void setInternetErr() {
        // initNoData must run first to show the panel, then initNoInternetView changes its icon
        // and text to the network-error form.
        super.hideLoading();
        initNoData();
        initNoInternetView();
        sendReloadBroadcast();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver was registered in initView through TDevice, and this removes it from the
        // activity.
        getActivity().unregisterReceiver(receiver);
    }

    /**
     * Tells listeners in the activity that a load finished; it is skipped when the fragment has no
     * activity.
     */
    private void sendReloadBroadcast(){
        Intent reloadIntent = new Intent();
        reloadIntent.setAction("action_repair_totalrecord");
        if (getActivity() != null){
            getActivity().sendBroadcast(reloadIntent);
        }

    }

}
