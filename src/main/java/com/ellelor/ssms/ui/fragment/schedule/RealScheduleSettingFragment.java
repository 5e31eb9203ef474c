/*
 * Lists the floors of one building for a single schedule type and lets the user toggle each
 * floor's completion flag. The type argument, from "0" to "4", picks which schedule code is sent
 * with the floor request, which code goes into the posted FloorSetInfo, and which FragmentListener
 * method receives it. The floors arrive through setRealScheduleFloorByBuild and fill wdatas, the
 * list shared with the adapter. A tap flips that floor's isComplete locally between "0" and "1",
 * redraws the list, and hands a FloorSetInfo carrying the same value as isSealed to the host
 * activity. The host must implement FragmentListener, which onAttach checks.
 */
package com.ellelor.ssms.ui.fragment.schedule;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.ui.base.BaseApplication;
import com.ellelor.csms.ui.base.BasePresenterFragment;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.FloorSetInfo;
import com.ellelor.ssms.model.schedule.bean.ProjectperiodEntity;
import com.ellelor.ssms.model.schedule.bean.RealScheduleEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.presenter.schedule.RealSchedulePresenterImpl;
import com.ellelor.ssms.ui.adapter.schedule.RealScheduleSetFloorAdapter;

import java.util.ArrayList;
import java.util.List;

public class RealScheduleSettingFragment extends BasePresenterFragment<IScheduleContract.RealSchedulePresenter, IScheduleContract.RealScheduleView> implements IScheduleContract.RealScheduleView,View.OnClickListener,BGARefreshLayout.BGARefreshLayoutDelegate {
    //listview刷新控件
    private BGARefreshLayout mRefreshLayout;
    //无数据时显示的layout
    private RelativeLayout mRlNoData;
    private ImageView ivNoData;
    private TextView tvNoData;
    private RecyclerView mRecyclerView;
    private RealScheduleSetFloorAdapter realScheduleSetFloorAdapter;
    /**
     * Compared as a string in initWebData and the tap handler and parsed to an int for the
     * adapter, so it must be a numeric string; only "0" to "4" lead to a request.
     */
    private String type;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    /**
     * Set to 1 by message 3 and raised by message 4; the floor reply checks it to decide between
     * replacing and appending.
     */
    private int currentPage=1;
    /**
     * Not assigned anywhere in this class, so it stays 0 and load-more always takes its
     * no-more-data branch.
     */
    private int totalPage;
    /**
     * Shared with the adapter and indexed by tap position; a tap changes its items in place.
     */
    private List<Floor> wdatas=new ArrayList<>();
    // 进度类型, 按 type "0".."4" 依次对应
    private String zt="1";
    private String qt="2";
    private String mh="3";
    private String wq="4";
    private String gg="5";
    /**
     * projectId only goes into the posted FloorSetInfo, while buildId only goes into the floor
     * request.
     */
    private String projectId;
    private String buildId;

    private List<FloorSetInfo> ztFloors=new ArrayList<>();
    private List<FloorSetInfo> qtFloors=new ArrayList<>();

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private FragmentListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement FragmentListener fails at once with
        // IllegalArgumentException.
        if (!(activity instanceof FragmentListener)) {
            throw new IllegalArgumentException("activity must implements FragmentListterner ");
        } else {
            listener = (FragmentListener) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    /**
     * 事件回调
     */
    public interface FragmentListener {
        void postZtInfo(FloorSetInfo floorSetInfo);
        void postQtInfo(FloorSetInfo floorSetInfo);
        void postMhInfo(FloorSetInfo floorSetInfo);
        void postWqInfo(FloorSetInfo floorSetInfo);
        void postGgInfo(FloorSetInfo floorSetInfo);

    }

    @Override
    protected IScheduleContract.RealSchedulePresenter createPresenter() {
        return new RealSchedulePresenterImpl();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume re-requests the floors for the current type; currentPage is not reset here.
        initWebData();
    }

    @Override
    public void initWebData() {
        // A null type throws NullPointerException here; a value outside "0" to "4" sends no
        // request. For example, type "2" sends code "3".
        if(type.equals("0")){
            getPresenter().getRealScheduleFloorByBuild(buildId,zt);
        }else if(type.equals("1")){
            getPresenter().getRealScheduleFloorByBuild(buildId,qt);
        }else if(type.equals("2")){
            getPresenter().getRealScheduleFloorByBuild(buildId,mh);
        }else if(type.equals("3")){
            getPresenter().getRealScheduleFloorByBuild(buildId,wq);
        }else if(type.equals("4")){
            getPresenter().getRealScheduleFloorByBuild(buildId,gg);
        }
    }

    @Override
    protected void initView(View view) {
        projectId = (String)getArguments().get("projectId");
        buildId = (String)getArguments().get("buildId");
        type = (String)getArguments().get("type");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mRefreshLayout = (BGARefreshLayout) view.findViewById(R.id.refresh_layout);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(
                getActivity(), LinearLayoutManager.HORIZONTAL, 1, getResources().getColor(R.color.txt_gray_divider)));
        mRlNoData = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        tvNoData = (TextView) view.findViewById(R.id.tv_no_data);
        ivNoData = (ImageView) view.findViewById(R.id.iv_no_data);
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        tvNoData.setText("暂无楼层");
        initBGARefreshLayout();
    }

    // 初始化bag刷新组件
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        settingRefreshingAndLoading(true, true);
        // Throws NumberFormatException if type is missing or not a number.
        realScheduleSetFloorAdapter=new RealScheduleSetFloorAdapter(getActivity(), wdatas,Integer.parseInt(type));
        mRecyclerView.setAdapter(realScheduleSetFloorAdapter);
        //设置监听
        realScheduleSetFloorAdapter.setOnItemClickListener(new RealScheduleSetFloorAdapter.IOnClickLisenter() {
            @Override
            public void setOnClickLisenter(int pos) {
                // The flag is read before it is changed, so a floor with "0" becomes "1" and any
                // other value, including null, becomes "0"; isSealed always gets the new value.
                String id=wdatas.get(pos).getId();
                String flag=wdatas.get(pos).getIsComplete();
                FloorSetInfo floorSetInfo=new FloorSetInfo();
                floorSetInfo.setId(id);
                floorSetInfo.setProjectId(projectId);
                // The five branches differ only in the schedule code and the listener method they
                // use.
                if("0".equals(type)){
                    floorSetInfo.setScheduleType(zt);
                    if("0".equals(flag)){
                        wdatas.get(pos).setIsComplete("1");
                        floorSetInfo.setIsSealed("1");
                    }else{
                        wdatas.get(pos).setIsComplete("0");
                        floorSetInfo.setIsSealed("0");
                    }
                    // The fragment sends no request itself; the host gets the change, and
                    // notifyDataSetChanged redraws the toggled row from wdatas.
                    listener.postZtInfo(floorSetInfo);
                    realScheduleSetFloorAdapter.notifyDataSetChanged();
                }else if("1".equals(type)){
                    floorSetInfo.setScheduleType(qt);
                    if("0".equals(flag)){
                        wdatas.get(pos).setIsComplete("1");
                        floorSetInfo.setIsSealed("1");
                    }else{
                        wdatas.get(pos).setIsComplete("0");
                        floorSetInfo.setIsSealed("0");
                    }                    listener.postQtInfo(floorSetInfo);
                    realScheduleSetFloorAdapter.notifyDataSetChanged();
                }else if("2".equals(type)){
                    floorSetInfo.setScheduleType(mh);
                    if("0".equals(flag)){
                        wdatas.get(pos).setIsComplete("1");
                        floorSetInfo.setIsSealed("1");
                    }else{
                        wdatas.get(pos).setIsComplete("0");
                        floorSetInfo.setIsSealed("0");
                    }                    listener.postMhInfo(floorSetInfo);
                    realScheduleSetFloorAdapter.notifyDataSetChanged();
                }else if("3".equals(type)){
                    floorSetInfo.setScheduleType(wq);
                    if ("0".equals(flag)) {
                        wdatas.get(pos).setIsComplete("1");
                        floorSetInfo.setIsSealed("1");
                    } else {
                        wdatas.get(pos).setIsComplete("0");
                        floorSetInfo.setIsSealed("0");
                    }                    listener.postWqInfo(floorSetInfo);
                    realScheduleSetFloorAdapter.notifyDataSetChanged();
                }else if("4".equals(type)){
                    floorSetInfo.setScheduleType(gg);
                    if ("0".equals(flag)) {
                        wdatas.get(pos).setIsComplete("1");
                        floorSetInfo.setIsSealed("1");
                    } else {
                        wdatas.get(pos).setIsComplete("0");
                        floorSetInfo.setIsSealed("0");
                    }                    listener.postGgInfo(floorSetInfo);
                    realScheduleSetFloorAdapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onMenuClick(int pos, boolean isSynchronous) {

            }
        });


        // Called only after the delegate, header view and adapter are in place.
        refreshWebData();
    }
    /**
     * 初始化定义显示布局
     */
    private void settingRefreshingAndLoading(boolean pullFresh, boolean pushLoad) {
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(BaseApplication.mContext, pullFresh, pushLoad);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout bgaRefreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // After the one-second delay, message 3 resets currentPage to 1 and reloads the floors for
        // this type.
        mHandler.sendEmptyMessageDelayed(3, 1000);
    }


    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout bgaRefreshLayout) {
        // Since totalPage stays 0, this is true for any currentPage of 1 or more, so the footer
        // shows the no-more text and message 5 closes it.
        if (currentPage >= totalPage) {
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            mHandler.sendEmptyMessageDelayed(5, 1000);
            return true;
        }
        mHandler.sendEmptyMessageDelayed(4, 1000);
        return true;
    }

    @Override
    protected int getLayoutRes() {
        // Uses the same layout resource as the inbound co-signature list, which provides the
        // recyclerview, refresh_layout and rl_no_data ids looked up in initView.
        return R.layout.frg_ssms_instock_unit_sign;
    }





    @Override
    public void onClick(View v) {
    }


    @Override
    public void setRealScheduleFloorByBuild(List<Floor> datas) {
        // A null or empty list shows the empty view and hides the refresh layout, and wdatas keeps
        // its earlier floors.
        if (datas != null &&datas.size()>0) {
            if (mRecyclerView != null && mRecyclerView.getVisibility() != View.VISIBLE) {
                mRecyclerView.setVisibility(View.VISIBLE);
            }
            mRlNoData.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.VISIBLE);
            // Page 1 replaces the list; otherwise new floors are appended after the current ones.
            if (currentPage == 1){
                wdatas.clear();
            }
            wdatas.addAll(datas);
            realScheduleSetFloorAdapter.setmDatas(wdatas);
            if (currentPage == 1) {
                mRefreshLayout.endRefreshing();
            } else {
                mRefreshLayout.endLoadingMore();
            }
        }else {
            mRlNoData.setVisibility(View.VISIBLE);
            mRefreshLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUpdateRealScheduleFloor(String str) {
        if("0".equals(str)){
        }
    }

    @Override
    public void setRealRealScheduleDetail(RealScheduleEntity realSchedule) {

    }

    @Override
    public void setRealScheduleList(ProjectperiodEntity projectperiodEntity) {

    }

    @Override
    public void setCommonProjects(List<ProjectTreeMultiInfo> infos) {

    }



    // 3: 刷新, 4: 加载更多, 5: 没有更多数据
    protected Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    currentPage = 1;
                    initWebData();
                    break;
                case 4:
                    currentPage = currentPage + 1;
                    break;
                case 5:
                    // Only closes the load-more footer; no request is sent.
                    mRefreshLayout.endLoadingMore();
                    break;
                default:
                    break;
            }
        }
    };
}
