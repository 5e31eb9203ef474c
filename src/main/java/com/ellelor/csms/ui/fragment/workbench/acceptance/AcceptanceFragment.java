/*
 * Shows one tab of safety-acceptance project stages in a pull-to-refresh RecyclerView, loaded page
 * by page through the presenter. initView reads the user, project and network state from shared
 * preferences, wires the list and sends the first request, and the presenter answers through
 * setAcceptanceList or setReqError. When online, results are merged with acceptance data saved in
 * the local database, in a way chosen by the tab type argument. Broadcasts trigger reloads, each
 * response broadcasts the tab's total count, and updateView slides the content container up or
 * down.
 */
package com.ellelor.csms.ui.fragment.workbench.acceptance;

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
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TDevice;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.constant.ResultStatus;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.slidingListView.AcceptanceAdapter;
import com.ellelor.csms.contract.IWorkbenchContract;
import com.ellelor.csms.model.entity.MsgEvent;
import com.ellelor.csms.model.entity.acceptance.ProjectStageEntity;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceListInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceSaveInfo;
import com.ellelor.csms.presenter.impl.AcceptancePresenterImpl;
import com.ellelor.csms.ui.activity.acceptance.AcceptanceInfoActivity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;
import com.squareup.otto.BasicBus;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class AcceptanceFragment
    extends WorkbenchBaseListFragment<IWorkbenchContract.acceptancePresenter, IWorkbenchContract.acceptanceView>
    implements IWorkbenchContract.acceptanceView, BGARefreshLayout.BGARefreshLayoutDelegate {

  private BGARefreshLayout mRefreshLayout;
  private RecyclerView mRecyclerView;
  private RelativeLayout rlNoData;
  private RelativeLayout mRlParent;
  private ImageView ivNoData;
  private TextView tvNoData;
  private TextView tvLoad;
  private AcceptanceAdapter mAdapter;
  /**
   * Backing list shared with the adapter: it is changed in place and followed by
   * notifyDataSetChanged, so it must never be replaced by another list instance.
   */
  List<ProjectStageEntity> mProjectStage = new ArrayList<>();
  /**
   * 1-based page sent with each request: reset to 1 on refresh and incremented on load-more.
   * setAcceptanceList and initNoData treat page 1 as a refresh and any other page as a load-more.
   */
  private int currentPage = 1;
  /**
   * Page count from the last response; load-more stops once currentPage reaches it.
   */
  private int totalPage;
  /**
   * Tab kind from the fragment arguments; values 1, 2 and 3 are handled, and it decides
   * editability, the request and how local data is merged.
   */
  private int type;
  private String mProjectId;
  private String mUserId;
  protected BasicBus mBasicBus;
  /**
   * True when the saved network state exists and is not "accept_networkstate_on"; local merging is
   * then skipped.
   */
  private boolean isOffline;
  private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;

  public AcceptanceFragment() {
    // Bus taken at construction and used only to post the item count during list set-up.
    mBasicBus = MessageBus.getBusInstance();
  }

  @Override
  protected IWorkbenchContract.acceptancePresenter createPresenter() {
    return new AcceptancePresenterImpl();
  }

  @Override
  protected int getLayoutRes() {
    return R.layout.fragment_work_acceptance;
  }

  @Override
  protected void initView(View view) {
    // The receiver registered here is unregistered in onDestroy.
    registerBroadcast();
    mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
    mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
    rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
    ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
    tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
    tvLoad = (TextView) view.findViewById(R.id.tv_again_loading);
    mRlParent = (RelativeLayout) view.findViewById(R.id.rl_content);

    tvLoad.setOnClickListener(new View.OnClickListener() {//再次加载
      @Override
      public void onClick(View v) {
        refreshWebData();
      }
    });

    mUserId = SharedPreferencesManager.getString("user_id");
    // The key is the user id followed by "projectPeriodId", so each user has their own selected
    // project.
    mProjectId = SharedPreferencesManager.getString(mUserId + "projectPeriodId");

    String state = SharedPreferencesManager.getString(ResultStatus.ACCEPT_NETWORKSTATE);
    // A missing state counts as online.
    if (state == null || StringUtils.equals(state, "accept_networkstate_on")) {
      isOffline = false;
    } else {
      isOffline = true;
    }
    // initData must come before initBGARefreshLayout, since type decides editability and the first
    // request.
    initData();
    initNoDataView();
    initBGARefreshLayout();
  }

  public void initData() {
    // If the arguments have no "type" entry, getInt yields 0, and no merge branch in initResults
    // handles 0.
    type = getArguments().getInt("type");
  }

  private void initBGARefreshLayout() {
    mRefreshLayout.setDelegate(this);
    String state;
    boolean isEdit = false;
    // Only tab type 1 makes the adapter editable, and offline mode clears that again below.
    if (type == 1 ||
        type == 1) {
      isEdit = true;
    }

    state = SharedPreferencesManager.getString(ResultStatus.ACCEPT_NETWORKSTATE);
    if (state == null || StringUtils.equals(state, "accept_networkstate_on")) {
      // Online mode turns on both the refresh and the load-more header; offline mode turns both
      // off.
      settingRefreshingAndLoading(true, true);
    } else {
      settingRefreshingAndLoading(false, false);
      isEdit = false;
    }

    mAdapter = new AcceptanceAdapter(getActivity(), mProjectStage, isEdit);  //设置Adapter
    mRecyclerView.setAdapter(mAdapter);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Posts the adapter's item count as it is before the first request goes out.
    mBasicBus.post(new MsgEvent("", mAdapter.getItemCount() + ""));
    mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // On every scroll state change the adapter's tracked scrolling menu is cleared, so a menu
        // opened on one row is not kept while the list moves.
        mAdapter.setScrollingMenu(null);
      }
    });

    mAdapter.setOnClickListener(new AcceptanceAdapter.OnClickListener() {
      @Override
      public void onMenuClick(int position, boolean state) {
        ProjectStageEntity projectStageEntity = mProjectStage.get(position);
        // Rows with no id open nothing. The person list gets "person" or "no_person" depending on
        // whether the stage counts any persons.
        if (!StringUtils.isEmpty(projectStageEntity.getId())) {
          Intent intent = new Intent(getActivity(), ChangePersonListActivity.class);
          intent.putExtra("id", projectStageEntity.getId());
          intent.putExtra("title", "sign");
          if (projectStageEntity.getCountPersons() > 0) {
            intent.putExtra("type", "person");
          } else {
            intent.putExtra("type", "no_person");
          }
          startActivity(intent);
        }
      }

      @Override
      public void onContentClick(int position) {
        TLog.log("getAcceptanceInfo");
        // Opens the details with the stage id, its person count, the constant 2, batch status and
        // project period id.
        AcceptanceInfoActivity.actionStart(getActivity(), mProjectStage.get(position).getId(),
            mProjectStage.get(position).getCountPersons(), 2, mProjectStage.get(position).getBatchStatusId(),
            mProjectStage.get(position).getProjectPeriodId());
      }
    });
    // The first page is requested as soon as the list is wired.
    refreshWebData();
  }

  private void settingRefreshingAndLoading(boolean isRefreshing, boolean isLoadingMore) {
    // Each call creates a new header view; refreshWebData and the delegate callbacks use whichever
    // one was set last.
    mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, isRefreshing, isLoadingMore);
    mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  private void initNoDataView() {
    // Returns early if the views are not bound or the fragment is detached, since getColor needs
    // an activity.
    if (rlNoData == null) {
      return;
    }
    if (getActivity() == null) {
      return;
    }
    rlNoData.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white));
    ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
    tvNoData.setText(AppContext.mResource.getString(R.string.accept_no_data));
    // The empty-data look hides the reload link; initNoInternetView shows it.
    tvLoad.setVisibility(View.GONE);
  }

  private void initNoInternetView() {
    if (ivNoData == null) {
      return;
    }

    // Turns the same panel into the network-error look; initNoData is what makes the panel
    // visible.
    ivNoData.setImageResource(R.drawable.no_internet_icon);
    tvNoData.setText(AppContext.mResource.getString(R.string.please_check_network));
    tvLoad.setVisibility(View.VISIBLE);
  }

  /**
   * 注册网络变化及列表刷新相关的广播
   */
  protected void registerBroadcast() {

    IntentFilter intentFilter = new IntentFilter();
    intentFilter.addAction("csms_state_wifi_change");//监听网络变化
    intentFilter.addAction("jump_currentItem");//跳转到某一个fragment
    intentFilter.addAction("action_jpush_notification_received");
    intentFilter.addAction("send_notice_success_broadcast");//发送公告成功
    intentFilter.addAction("back_send_broadcast");
    // Registered with the hosting activity; onDestroy unregisters from getActivity as well.
    TDevice.registerReceiver(getActivity(), receiver, intentFilter);
  }

  protected BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      if (StringUtils.equals("csms_state_wifi_change", intent.getAction())) {

      } else if (StringUtils.equals("jump_currentItem", intent.getAction())
          || StringUtils.equals("send_notice_success_broadcast", intent.getAction())) {  //发送公告成功
        // Both reload branches empty the rows first and then fetch page 1, so the list is rebuilt
        // from scratch.
        clearProjectStage();
        refreshWebData();
      } else if (StringUtils.equals("back_send_broadcast", intent.getAction())
          || StringUtils.equals("action_jpush_notification_received", intent.getAction())) {
        clearProjectStage();
        refreshWebData();
      }
    }
  };

  /**
   * 清空列表数据
   */
  private void clearProjectStage() {
    if (mProjectStage.size() != 0) {
      mProjectStage.clear();
    }
  }


  @Override
  public void refreshWebData() {
    String state = SharedPreferencesManager.getString(ResultStatus.ACCEPT_NETWORKSTATE);
    if (state == null || StringUtils.equals(state, "accept_networkstate_on")) {
      // The header text is reset only when online and only once a header exists, because the
      // reload link and broadcasts also call this.
      if (mDefineRefreshWithLoadView != null){
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
      }
    }

    // Always restarts at page 1, so the response replaces mProjectStage instead of appending to
    // it.
    currentPage = 1;
    requestList();
  }

  private void requestList() {

    // The view callbacks setAcceptanceList and setReqError read currentPage to decide between
    // replacing and appending.
    getPresenter().getAcceptanceList(type, currentPage, mProjectId);

  }

  /**
   * Codes of the delayed messages sent by the refresh-layout callbacks.
   */
  private static final int REFRESHING_DATA = 0;
  private static final int LOADING_DATA = 1;
  private static final int NO_MORE_DATA = 2;
  /**
   * Uses the looper of the thread that built the fragment; page changes and requests run here, one
   * second after the callbacks.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message m) {
      super.handleMessage(m);
      switch (m.what) {
        //刷新数据
        case REFRESHING_DATA:
          currentPage = 1;
          requestList();
          break;
        //获取更多
        case LOADING_DATA://加载下一页
          // The page advances before the request: after page 2 has loaded, currentPage becomes 3
          // for this call.
          currentPage++;
          requestList();
          break;
        case NO_MORE_DATA:
          // Ends the load-more animation after the no-more-data text has been visible for a
          // second.
          mRefreshLayout.endLoadingMore();
          break;

      }
    }
  };

  @Override
  public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {

    mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
    mDefineRefreshWithLoadView.showLoadingMoreImg();
    // The request is delayed by 1000 ms, so the refresh header shows before the data arrives.
    handler.sendEmptyMessageDelayed(REFRESHING_DATA, 1000);
  }

  @Override
  public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {

    // With totalPage 3 and currentPage 3 this shows the no-more text and only ends the animation;
    // with currentPage 2 it schedules page 3. Both paths return true and later end the load-more
    // state themselves.
    if (currentPage >= totalPage) {
      mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
      mDefineRefreshWithLoadView.hideLoadingMoreImg();
      handler.sendEmptyMessageDelayed(NO_MORE_DATA, 1000);
      return true;
    }

    handler.sendEmptyMessageDelayed(LOADING_DATA, 1000);
    return true;
  }

  @Override
  public void onDestroy() {//销毁
    super.onDestroy();
    // Unregisters from the activity, so getActivity is expected to be non-null here.
    getActivity().unregisterReceiver(receiver);
  }

  @Override
  public void setAcceptanceList(SafetyAcceptEntity responseBodyBean) {
    if (responseBodyBean != null) {
      // The count broadcast goes out for every non-null response, before the list changes.
      totalPage = responseBodyBean.getTotalPage();
      int totalSize = responseBodyBean.getTotalRecord();
      sendReloadBroadcast(totalSize);
      if (totalPage > 0) {//有数据
        // The list is shown when the page has results or the server reports any records. With
        // totalPage 2, an empty result list and totalRecord 15, this branch still runs and appends
        // nothing.
        if ((responseBodyBean.getResults() != null && responseBodyBean.getResults().size() != 0) || totalSize > 0) {

          if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
            mRecyclerView.setVisibility(View.VISIBLE);
          }

          if (rlNoData != null && rlNoData.getVisibility() == View.VISIBLE) {
            rlNoData.setVisibility(View.GONE);
          }

          // Page 1 replaces the rows; later pages append.
          if (currentPage == 1) {
            mProjectStage.clear();
          }
          if (responseBodyBean.getResults() != null) {
            mProjectStage.addAll(responseBodyBean.getResults());
          }
          // Local merging only happens online; offline the received rows are shown as they are.
          if (!isOffline) {
            initResults(mProjectStage, type);
          }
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
        //没有任何安全验收
        initNoDataView();
        initNoData();
      }
    } else {
      // A null response reports zero, but the empty panel replaces the list only on page 1, so a
      // failed load-more keeps the existing rows.
      sendReloadBroadcast(0);
      if (currentPage == 1) {
        initNoDataView();
        initNoData();
      }
    }
  }

  //从数据库里获取本地保存的验收数据，并与列表数据合并
  private void initResults(List<ProjectStageEntity> results, int type) {
    String userId = SharedPreferencesManager.getString("user_id");
    AcceptanceSaveInfo acceptanceSaveInfo = new AcceptanceSaveInfo();
    acceptanceSaveInfo.setUserId(userId);
    List<AcceptanceSaveInfo> acceptanceSaveInfos = null;
    try {
      // Loads every saved AcceptanceSaveInfo row for this user and parses its JSON into
      // AcceptanceReqInfo. Only SQLException is caught, so a parse error still propagates.
      acceptanceSaveInfos = SimpleDao.Factory.create(AcceptanceSaveInfo.class).getDao().queryForMatching(acceptanceSaveInfo);
      List<AcceptanceReqInfo> acceptanceReqInfos = new ArrayList<AcceptanceReqInfo>();
      Gson gson = new Gson();
      for (int i = 0; i < acceptanceSaveInfos.size(); i++) {
        String acceptInfo = acceptanceSaveInfos.get(i).getAcceptInfo();
        acceptanceReqInfos.add(gson.fromJson(acceptInfo, AcceptanceReqInfo.class));
      }

      // Nothing is merged when there are no results or no saved acceptance records, even for types
      // 2 and 3.
      if (results == null) {
        return;
      }
      if (acceptanceReqInfos.size() == 0) {
        return;
      }

      // Type 1 only drops rows that are already saved locally, so they are not shown twice.
      if (type == 1) {
        removeMatchingAcceptInfo(results, acceptanceReqInfos);
        return;
      }

      AcceptanceListInfo acceptanceListInfo = new AcceptanceListInfo();
      acceptanceListInfo.setUserId(userId);
      // Types 2 and 3 also load the user's cached ProjectStageEntity JSON and split it by batch
      // status "28" and "29"; any other status is ignored.
      List<AcceptanceListInfo> acceptanceListInfos = SimpleDao.Factory.create(AcceptanceListInfo.class).getDao().queryForMatching(acceptanceListInfo);
      List<ProjectStageEntity> projectStageEntities = new ArrayList<ProjectStageEntity>();
      for (int i = 0; i < acceptanceListInfos.size(); i++) {
        String acceptListInfo = acceptanceListInfos.get(i).getAcceptListInfo();
        projectStageEntities.add(gson.fromJson(acceptListInfo, ProjectStageEntity.class));
      }

      List<ProjectStageEntity> list29 = new ArrayList<ProjectStageEntity>();
      List<ProjectStageEntity> list28 = new ArrayList<ProjectStageEntity>();
      for (int i = 0; i < projectStageEntities.size(); i++) {
        if (StringUtils.equals(projectStageEntities.get(i).getBatchStatusId(),"28")){
          list28.add(projectStageEntities.get(i));
        }else if (StringUtils.equals(projectStageEntities.get(i).getBatchStatusId(),"29")){
          list29.add(projectStageEntities.get(i));
        }
      }

      // Type 2 drops server rows whose id matches any local 28 or 29 row, then puts the sorted
      // local 28 rows first. Example: server [A,B,C], local 28 [B], local 29 [C] gives [B(local),
      // A].
      if (type == 2){
        removeMatchingStatus28And29(results, list28, list29);
        Collections.sort(list28);
        results.addAll(0,list28);
      }else if (type ==3) {
        removeMatchingStatus29(results, list29);
        Collections.sort(list29);
        results.addAll(0, list29);//将本地状态为29的放在最前面
      }
    } catch (SQLException e) {
      e.printStackTrace();
    }
  }

  /**
   * 从list中删除与removeList中id相同的条目
   */
  private void removeMatchingStatus29(List<ProjectStageEntity> list, List<ProjectStageEntity> removeList) {
    // Collects every matching index; an id that appears twice in removeList adds the same index
    // twice.
    List<Integer> removeIndices = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      ProjectStageEntity item1 = list.get(i);
      for (int j = 0; j < removeList.size(); j++) {
        ProjectStageEntity item2 = removeList.get(j);
        if (StringUtils.equals(item1.getId(), item2.getId())) {
          removeIndices.add(i);
        }
      }
    }

    // TreeSet removes duplicates and sorts in ascending order. Removing from the highest index
    // down keeps the lower indices valid: [3,1,3] becomes [1,3], and 3 is removed before 1.
    List<Integer> uniqueRemoveIndices = new ArrayList<>(new TreeSet<>(removeIndices));

    for (int i = uniqueRemoveIndices.size() - 1; i >= 0; i--) {
      // Casting to int selects remove(int index) instead of remove(Object).
      list.remove((int) uniqueRemoveIndices.get(i));
    }
  }

  /**
   * 从list中删除与removeList1、removeList2中id相同的条目
   */
  private void removeMatchingStatus28And29(List<ProjectStageEntity> list, List<ProjectStageEntity> removeList1, List<ProjectStageEntity> removeList2){
    List<Integer> removeIndices = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      ProjectStageEntity item1 = list.get(i);
      for (int j = 0; j < removeList1.size(); j++) {
        ProjectStageEntity item2 = removeList1.get(j);
        if (StringUtils.equals(item1.getId(), item2.getId())) {
          removeIndices.add(i);
        }
      }
    }

    List<Integer> uniqueRemoveIndices = new ArrayList<>(new TreeSet<>(removeIndices));

    for (int i = uniqueRemoveIndices.size() - 1; i >= 0; i--) {
      list.remove((int) uniqueRemoveIndices.get(i));
    }

    // The second pass recomputes indices on the already shortened list, because the first removals
    // shifted positions.
    List<Integer> removeIndices29 = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      ProjectStageEntity item1 = list.get(i);
      for (int j = 0; j < removeList2.size(); j++) {
        ProjectStageEntity item2 = removeList2.get(j);
        if (StringUtils.equals(item1.getId(), item2.getId())) {
          removeIndices29.add(i);
        }
      }
    }

    List<Integer> uniqueRemoveIndices29 = new ArrayList<>(new TreeSet<>(removeIndices29));

    for (int i = uniqueRemoveIndices29.size() - 1; i >= 0; i--) {
      list.remove((int) uniqueRemoveIndices29.get(i));
    }
  }

  /**
   * 将本地已保存的验收条目从总数据列表list中移除，防止重复显示
   */
  private void removeMatchingAcceptInfo(List<ProjectStageEntity> list, List<AcceptanceReqInfo> acceptanceReqInfos) {
    // Matches by id against the parsed saved requests, with the same collect-then-reverse-remove
    // scheme.
    List<Integer> removeIndices = new ArrayList<>();
    for (int i = 0; i < list.size(); i++) {
      ProjectStageEntity item1 = list.get(i);
      for (int j = 0; j < acceptanceReqInfos.size(); j++) {
        AcceptanceReqInfo item2 = acceptanceReqInfos.get(j);
        if (StringUtils.equals(item1.getId(), item2.getId())) {
          removeIndices.add(i);
        }
      }
    }

    List<Integer> uniqueRemoveIndices = new ArrayList<>(new TreeSet<>(removeIndices));

    for (int i = uniqueRemoveIndices.size() - 1; i >= 0; i--) {
      list.remove((int) uniqueRemoveIndices.get(i));
    }
  }

  @Override
  public void setReqError() {
    // A failed request reports zero and shows the panel in its network-error look with the reload
    // link.
    sendReloadBroadcast( 0);
    initNoData();
    initNoInternetView();
  }

  private void initNoData() {
    // Swaps the list for the empty panel and ends the pending refresh or load-more animation,
    // judged by the page number.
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

  /**
   * Whether mRlParent is slid up; it flips each time updateView starts an animation.
   */
  private boolean isHided = false;

  /**
   * 发送广播 更新 tab数量
   */
  private void sendReloadBroadcast(int totalSize) {
    // Broadcasts the tab type and its total record count under "action_acceptane_totalrecord";
    // nothing is sent when the fragment is detached.
    Intent intent = new Intent();
    intent.putExtra("type", type);
    intent.putExtra("totalSize", totalSize);
    intent.setAction("action_acceptane_totalrecord");
    if (getActivity() != null){
      getActivity().sendBroadcast(intent);
    }
  }

  private View view;

  /**
   * 当Item可视范围改变后，在基类方法触发该方法
   */
  @Override
  public void updateView(boolean isShow) {
    try {
      // Replaces the base curtain animation with its own translation of mRlParent.
      view = mRlParent;
      if (view == null){
        return;
      }
      if (view.getVisibility() != View.VISIBLE) {
        view.setVisibility(View.VISIBLE);
      }
      ObjectAnimator objectAnimator = null;
      // Show slides the view down from 1.2 heights above, and only if it is hidden. Hide slides it
      // up when shown, or back down when it is already hidden. With a height of 200, hiding
      // animates translationY from 0 to -240.
      if (isShow) {
        if (isHided) {
          objectAnimator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0);
        }

      } else {
        if (!isHided) {
          objectAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, -1.2f * view.getHeight());
        } else {
          objectAnimator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0);
        }

      }
      if (null != objectAnimator) {
        objectAnimator.setDuration(500);
        objectAnimator.start();
        // State changes only when an animation starts, so a show while already shown does nothing.
        isHided = !isHided;
      }
    } catch (Exception e) {
      // Any exception during animation set-up is printed and the call returns normally.
      e.printStackTrace();
    }

  }

  @Override
  public View getAnimatorView() {
    // Returns the same container that updateView animates.
    return mRlParent;
  }

  @Override
  protected boolean isAutoInit() {
    return true;
  }
}
