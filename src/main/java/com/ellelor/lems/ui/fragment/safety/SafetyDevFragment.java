/*
 * Shows a paged, pull-to-refresh list of monitoring devices for one project. Tapping a row opens
 * its detail screen, and tapping play starts live video through the videogo SDK. Gesture callbacks
 * post delayed Handler messages that set currentPage and call requestList. The presenter returns
 * rows through setSafetyDevicePages, which clears mEquInfos on page 1 or appends later pages, then
 * closes the matching refresh state. A refresh broadcast swaps the project id and name and reloads
 * from page 1, and the gestures, the receiver, the click handlers and the result callback share
 * those fields with currentPage and totalPage.
 */
package com.ellelor.lems.ui.fragment.safety;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.EquInfoBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.MechineBean;
import com.ellelor.lems.model.equipment.entity.MonitorBean;
import com.ellelor.lems.model.equipment.entity.MonitorResponseBean;
import com.ellelor.lems.model.equipment.entity.WorkMechineBean;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.presenter.equipment.SafetyPresenterImpl;
import com.ellelor.lems.ui.activity.safety.MonitorAddActivity;
import com.ellelor.lems.ui.adapter.safety.MonitorDevAdapter;
import com.ellelor.videogo.realplay.EZRealPlayActivity;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 安全设施List
 */
public class SafetyDevFragment extends BasePresenterFragment<IEquipmentContract.SafetyPresenter,
        IEquipmentContract.SafetyView> implements IEquipmentContract.SafetyView, BGARefreshLayout.BGARefreshLayoutDelegate {

    public static final int REQUEST_CODE = 100;

    /**
     * Backing list shared with the adapter; both click handlers read the tapped MonitorBean from
     * it by position, and results clear or extend it in place.
     */
    List<MonitorBean> mEquInfos = new ArrayList<>();
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private MonitorDevAdapter mAdapter;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * Page count from the last non-null response; load-more stops requesting once currentPage
     * reaches it.
     */
    private int totalPage;

    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData, tvLoad;

    /**
     * mProjectId starts from the fragment arguments. mProjectName is set only by the refresh
     * broadcast, so it stays null until one arrives, and it is forwarded to the detail screen.
     */
    private String mUserId, mProjectId, mProjectName;

    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
    }

    /**
     * Restores the footer's loading text and image, which an earlier end-of-list load-more may
     * have replaced, then after one second message 0 reloads page 1.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        handler.sendEmptyMessageDelayed(0, 1000);

    }

    /**
     * Example: with totalPage 5 and currentPage 2, message 1 raises the page to 3 after one second
     * and requests it; with currentPage 5 the footer shows the end-of-list text and message 2 only
     * closes it. Returning true in both cases keeps the layout in loading-more state until
     * endLoadingMore is called.
     */
    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2, 1000);
            return true;
        }
        handler.sendEmptyMessageDelayed(1, 1000);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels delayed page requests and footer closes still queued, so none of them runs
        // against a destroyed view.
        handler.removeCallbacksAndMessages(null);
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshWebData is inherited from the base class; it runs on each resume as well as the
        // explicit first request in initView.
        refreshWebData();
    }

    @Override
    protected IEquipmentContract.SafetyPresenter createPresenter() {
        return new SafetyPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frg_lems_safety_device;
    }

    @Override
    protected void initView(View view) {
        registerBroadcastReceiver();
        // Read before initBGARefreshLayout and the first requestList, both of which use it; the
        // argument must exist and hold a String.
        mProjectId = (String) getArguments().get("projectId");
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        rlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);

        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        tvLoad = (TextView) view.findViewById(R.id.tv_again_loading);
        tvLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshWebData();
            }
        });
        mUserId = SharedPreferencesManager.getString("user_id");

        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.large_equipment_no_data));

        // Requires the views found above, since it attaches the delegate, the adapter and the
        // divider to them.
        initBGARefreshLayout();


        currentPage = 1;
        requestList();
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, true, true);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);

        mAdapter = new MonitorDevAdapter(getActivity(), mEquInfos);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_lems_monitor_safety_device_header, null);
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
        // Vertical, non-reversed layout built on the application context rather than the activity.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.mContext, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));


        mAdapter.setOnItemClickListener(new MonitorDevAdapter.OnItemClickListener() {
            // Opens the device screen in detail mode with the row's id, serial number and verify
            // code, plus the current project name and id.
            @Override
            public void setOnClick(View view, int position) {
                Intent intent = new Intent(getActivity(), MonitorAddActivity.class);
                intent.putExtra("id", mEquInfos.get(position).getId());
                intent.putExtra("monitorSeriesNumber", mEquInfos.get(position).getMonitorSeriesNumber());
                intent.putExtra("monitorVerifyCode", mEquInfos.get(position).getMonitorVerifyCode());
                intent.putExtra("projectName", mProjectName);
                intent.putExtra("projectId", mProjectId);
                intent.putExtra("type", "detail");
                startActivity(intent);
            }

            // Builds the SDK device and camera descriptors for the tapped row with fixed status,
            // encryption-flag and video-level values. The channel number string is parsed as a
            // decimal integer, and a blank one falls back to camera 1.
            @Override
            public void setPlayOnClick(View view, int position) {
                EZDeviceInfo deviceInfo = new EZDeviceInfo();
                deviceInfo.setDeviceSerial(mEquInfos.get(position).getMonitorSeriesNumber());
                deviceInfo.setStatus(1);
                deviceInfo.setIsEncrypt(0);
                EZCameraInfo cameraInfo = new EZCameraInfo();
                if (!StringUtils.isEmpty(mEquInfos.get(position).getChannelNo())) {
                    cameraInfo.setCameraNo(Integer.parseInt(mEquInfos.get(position).getChannelNo()));
                } else {
                    cameraInfo.setCameraNo(1);
                }
                cameraInfo.setDeviceSerial(mEquInfos.get(position).getMonitorSeriesNumber());
                cameraInfo.setVideoLevel(2);
                // The app key and the access token must both be non-empty. If either is missing, a
                // toast is shown and the method returns before any activity starts, so the
                // descriptors built above are discarded.
                if (StringUtils.isEmpty(mEquInfos.get(position).getAppKey())) {
                    AppContext.showToast("项目监控appkey为空，无法播放");
                    return;
                }
                if (StringUtils.isEmpty(mEquInfos.get(position).getAccessToken())) {
                    AppContext.showToast("项目监控AccessToken为空，无法播放");
                    return;
                }
                // The two descriptors go under the videogo extra keys, with the row id, app key,
                // access token and an isLems flag of 1 alongside them.
                Intent intent = new Intent(getActivity(), EZRealPlayActivity.class);
                intent.putExtra("com.videogo.EXTRA_CAMERA_INFO", cameraInfo);
                intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", deviceInfo);
                intent.putExtra("monitorId", mEquInfos.get(position).getId());
                intent.putExtra("appKey", mEquInfos.get(position).getAppKey());
                intent.putExtra("accessToken", mEquInfos.get(position).getAccessToken());
                intent.putExtra("isLems", 1);
                startActivity(intent);
            }
        });
        refreshWebData();
    }


    /**
     * Starts at 0, but initView sets it to 1 before the first request, so the pages requested are
     * 1-based; setSafetyDevicePages relies on page 1 to decide between replacing and appending
     * rows.
     */
    private int currentPage = 0;//当前请求的页数
    /**
     * Bound to the constructing thread's looper. Message 0 resets to page 1, message 1 advances
     * one page, and both then call requestList; message 2 only closes the load-more footer.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    currentPage = 1;
                    requestList();
                    break;
                case 1:
                    currentPage += 1;
                    requestList();
                    break;
                case 2:
                    mRefreshLayout.endLoadingMore();
                    break;
            }
        }
    };

    /**
     * 注册广播监听器
     */
    private void registerBroadcastReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // Only the refresh action is registered for this list.
        myIntentFilter.addAction("action_safety_refresh_list");

        //注册广播
        TDevice.registerReceiver(getActivity(), receiver, myIntentFilter);
    }

    //接收广播
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (StringUtils.equals("action_safety_refresh_list", intent.getAction())) {
                // Both projectId and projectName are replaced, with null when absent, and the list
                // reloads from page 1.
                mProjectId = intent.getStringExtra("projectId");
                mProjectName = intent.getStringExtra("projectName");
                currentPage = 1;
                requestList();
            }
        }
    };

    /**
     * The request body carries just the project id; the page goes as a separate argument, and
     * results return through setSafetyDevicePages.
     */
    private void requestList() {
        EquInfoRequestBean equInfoRequestBean = new EquInfoRequestBean();
        equInfoRequestBean.setProjectId(mProjectId);
        getPresenter().getSafetyDevicePages(equInfoRequestBean, currentPage);
    }

    /**
     * Callbacks of the shared SafetyView contract that this device list does not use stay empty.
     */
    @Override
    public void setProjectPeriodList(List<ProjectPeroidInfo> list) {

    }

    @Override
    public void setAllLargeEquipment(List<EquInfoBean> list) {

    }

    @Override
    public void setSafetyDevicePages(MonitorResponseBean data) {
        // Example: page 1 with 8 rows replaces the list and ends refreshing, and page 2 with 8
        // rows appends to 16 and ends loading more. On page 1, a null response, totalPage of 0 or
        // no rows swaps in the no-data view. On later pages, only a null response steps
        // currentPage back so the same page is asked for again.
        if (null != data) {
            totalPage = data.getTotalPage();
            if (totalPage > 0) {
                if (null != data.getResults() && data.getResults().size() != 0) {
                    if (null != mRecyclerView && mRecyclerView.getVisibility() != View.VISIBLE)
                        mRecyclerView.setVisibility(View.VISIBLE);
                    rlNoData.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.VISIBLE);
                    if (currentPage == 1) {
                        mEquInfos.clear();
                    }
                    mEquInfos.addAll(data.getResults());
                    mAdapter.setDatas(mEquInfos);

                    if (currentPage == 1) {
                        mRefreshLayout.endRefreshing();
                    } else {
                        mRefreshLayout.endLoadingMore();
                    }
                } else if (currentPage == 1) {
                    rlNoData.setVisibility(View.VISIBLE);
                    mRefreshLayout.setVisibility(View.GONE);
                } else {
                    mRefreshLayout.endLoadingMore();
                }
            } else if (currentPage == 1) {
                rlNoData.setVisibility(View.VISIBLE);
                mRefreshLayout.setVisibility(View.GONE);
            } else {
                mRefreshLayout.endLoadingMore();
            }
        } else if (currentPage == 1) {
            rlNoData.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        } else {
            currentPage -= 1;
            mRefreshLayout.endLoadingMore();
        }
    }

    /**
     * The attendance-machine, update and delete callbacks are for other screens on this contract
     * and are left empty here.
     */
    @Override
    public void setDeleteWorkMechine(String s) {

    }

    @Override
    public void setAttendanceMachinePages(MechineBean data) {

    }

    @Override
    public void setWorkMechineInfo(WorkMechineBean workMechineBean) {

    }

    @Override
    public void setUpdateWorkMechineInfoCode(String s) {

    }

    @Override
    public void setUpdateMonitorInfo(String s) {

    }

    @Override
    public void setDeleteMonitorInfo(String s) {

    }

    @Override
    public void setMonitorInfo(MonitorBean monitorBean) {

    }
}
