/*
 * Shows a paged, pull-to-refresh list of attendance machines for one project and opens a detail
 * screen when a row is tapped. Pull and load-more gestures from BGARefreshLayout post delayed
 * Handler messages that set currentPage and call requestList, which asks the presenter for that
 * page. The presenter answers through setAttendanceMachinePages, which clears the shared
 * mWorkMechines list on page 1, appends on later pages and ends the matching refresh state. Two
 * broadcast actions also reload from page 1, and one of them switches mProjectId first.
 * currentPage, totalPage and mProjectId are shared by the gesture handlers, the receiver and the
 * result callback.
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
import com.ellelor.lems.ui.activity.safety.WorkMechineInfoActivity;
import com.ellelor.lems.ui.adapter.safety.WorkMechineAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 考勤机List
 */
public class AttendanceMachineFragment extends BasePresenterFragment<IEquipmentContract.SafetyPresenter, IEquipmentContract.SafetyView> implements IEquipmentContract.SafetyView, BGARefreshLayout.BGARefreshLayoutDelegate {

    /**
     * Backing list handed to the adapter and read by the row click listener; it is cleared and
     * refilled in place, so both keep seeing this same instance.
     */
    List<WorkMechineBean> mWorkMechines = new ArrayList<>();
    private BGARefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private WorkMechineAdapter mAdapter;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * Page count from the last non-null response; load-more compares currentPage against it to
     * decide whether another request is made.
     */
    private int totalPage;

    private RelativeLayout rlNoData;
    private ImageView ivNoData;
    private TextView tvNoData, tvLoad;

    /**
     * mProjectId comes from the fragment arguments and may be replaced by the refresh broadcast;
     * every request sends whatever value it holds at that moment.
     */
    private String mUserId, mProjectId;

    @Override
    protected void onFragmentCreate(@Nullable Bundle savedInstanceState) {
        super.onFragmentCreate(savedInstanceState);
    }

    /**
     * Resets the loading-more footer to its loading text and image, because an earlier load-more
     * may have left the end-of-list text showing; message 0 then reloads page 1 after one second.
     */
    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        handler.sendEmptyMessageDelayed(0, 1000);

    }

    /**
     * Example: with totalPage 3 and currentPage 3 no request is made, the footer shows the
     * end-of-list text and message 2 closes it after one second; with currentPage 2, message 1
     * raises it to 3 and requests that page. Both branches return true, so the layout stays in
     * loading-more state until endLoadingMore is called.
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
        // Drops pending delayed messages so none of them reaches requestList or the refresh layout
        // after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshWebData comes from the base class and runs on every resume, in addition to the
        // explicit page-1 request made in initView.
        refreshWebData();
    }

    @Override
    protected IEquipmentContract.SafetyPresenter createPresenter() {
        return new SafetyPresenterImpl();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.frg_lems_work_mechine;
    }

    @Override
    protected void initView(View view) {
        // The receiver registered here is the field set by its initializer at construction, and it
        // is unregistered again in onDestroy.
        registerBroadcastReceiver();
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
        // The hosting code must supply a projectId argument: getArguments() is dereferenced
        // directly and the value is cast to String.
        mProjectId = (String) getArguments().get("projectId");

        rlNoData.setBackground(ContextCompat.getDrawable(getActivity(), R.color.white));
        ivNoData.setImageResource(R.drawable.pop_window_choose_no_content);
        tvNoData.setText(AppContext.mResource.getString(R.string.large_equipment_no_data));

        // Must run after the views are looked up, since it attaches the delegate and adapter to
        // mRefreshLayout and mRecyclerView.
        initBGARefreshLayout();


        currentPage = 1;
        requestList();
    }

    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, true, true);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);

        mAdapter = new WorkMechineAdapter(getActivity(), mWorkMechines);
        View headerView = LayoutInflater.from(getContext()).inflate(R.layout.layout_work_mechine_header, null);
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));

        mAdapter.setOnItemClickListener(new WorkMechineAdapter.OnItemClickListener() {

            @Override
            public void setOnClick(View view, int position) {
                // The row position indexes mWorkMechines directly, and the machine screen opens in
                // detail mode with that row's id and the current project id.
                Intent intent = new Intent(getActivity(), WorkMechineInfoActivity.class);
                intent.putExtra("type", "detail");
                intent.putExtra("id", mWorkMechines.get(position).getId());
                intent.putExtra("projectId", mProjectId);
                startActivity(intent);
            }
        });
        refreshWebData();
    }


    /**
     * 1-based page number shared by the handler, the receiver and the result callback;
     * setAttendanceMachinePages uses it to choose between replacing and appending rows.
     */
    private int currentPage = 1;//当前请求的页数
    /**
     * Created without an explicit Looper, so it runs on the thread that constructs the fragment.
     * Message 0 reloads page 1, message 1 requests the next page, and message 2 only closes the
     * load-more footer.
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
        // The refresh action carries a new projectId, while jump_currentIndex reloads the current
        // project.
        myIntentFilter.addAction("action_safety_refresh_list");
        myIntentFilter.addAction("jump_currentIndex");

        //注册广播
        TDevice.registerReceiver(getActivity(), receiver, myIntentFilter);
    }

    //接收广播
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This broadcast's projectId replaces the current one even when it is absent.
            if (StringUtils.equals("action_safety_refresh_list", intent.getAction())) {
                mProjectId = intent.getStringExtra("projectId");
                currentPage = 1;
                requestList();
            } else if (StringUtils.equals("jump_currentIndex", intent.getAction())) {
                // Reloads page 1 of the current project without touching mProjectId.
                currentPage = 1;
                requestList();
            }
        }
    };

    /**
     * Only the project id goes into the request body; the page number is passed beside it, and the
     * rows come back through setAttendanceMachinePages.
     */
    private void requestList() {
        EquInfoRequestBean equInfoRequestBean = new EquInfoRequestBean();
        equInfoRequestBean.setProjectId(mProjectId);
        getPresenter().getAttendanceMachinePages(equInfoRequestBean, currentPage);
    }

    /**
     * The remaining SafetyView callbacks serve other screens that share this contract and are left
     * empty here.
     */
    @Override
    public void setProjectPeriodList(List<ProjectPeroidInfo> list) {

    }

    @Override
    public void setAllLargeEquipment(List<EquInfoBean> list) {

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

    @Override
    public void setDeleteWorkMechine(String s) {

    }

    /**
     * totalPage <= 0, an empty result or null data shows the no-data view and hides the refresh
     * layout only on page 1; on later pages the rows already loaded stay and loading-more ends.
     */
    @Override
    public void setAttendanceMachinePages(MechineBean data) {
        // Example: page 1 with 10 rows clears the list, leaves 10 entries and ends refreshing;
        // page 2 with 10 rows appends to 20 and ends loading more. A null response on page 2 moves
        // currentPage back to 1, so the next load-more asks for page 2 again.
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
                        mWorkMechines.clear();
                    }
                    mWorkMechines.addAll(data.getResults());
                    mAdapter.setDatas(mWorkMechines);

                    // Which gesture to close is inferred from currentPage, so a page-1 result
                    // always ends the pull-down refresh.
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

    @Override
    public void setSafetyDevicePages(MonitorResponseBean data) {

    }
}
