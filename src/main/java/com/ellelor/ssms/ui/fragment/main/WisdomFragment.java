/*
 * Builds the monitoring home tab: six module blocks that each show a grid of the signed-in user's
 * permitted menu entries, plus a message badge. initView binds views, creates one adapter per
 * block, clears PermissionController's map and calls getWebData. getWebData resets the lists and
 * asks the presenter for home data, urgent messages and the permission menu. The presenter answers
 * through the IHomePageContract.View callbacks: setHomePageData drives the badge, and
 * setAppAuthMenu decides which blocks or the no-permission layout are visible.
 */
package com.ellelor.ssms.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.basepulgin.custommenu.PermissionController;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.contract.IHomePageContract;
import com.ellelor.csms.model.entity.homepage.HomePageEntity;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.impl.HomePagePersenterImpl;
import com.ellelor.csms.ui.adapter.WorkRemindAdapter;
import com.ellelor.csms.ui.base.HomeBaseFragment;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.common.bean.AuthManageInfo;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.realname.bean.DoubleSystemPeopleInfo;
import com.ellelor.ssms.ui.activity.main.MainActivity;
import com.ellelor.ssms.ui.activity.main.MessageActivity;
import com.ellelor.ssms.ui.adapter.main.MainAuthMenuAdpter;

import java.util.ArrayList;
import java.util.List;

public class WisdomFragment extends HomeBaseFragment<IHomePageContract.Presenter, IHomePageContract.View>
        implements IHomePageContract.View  {

    private  RecyclerView mRecyclerView;
    private TextView tvMessage;
    private View mView;

    /**
     * Grid names do not match their content. initMenuAdater binds the crane list to gv_checkmenu,
     * elevator to gv_scoremenu, video to gv_acceptmenu, dust to gv_wisdommenu, power box to
     * gv_elemenu and vehicle to gv_cpmenu.
     */
    private MyGridView checkMenuRV,acceptMenuRV,scoreMenuRV,wisdomMenuRV,eleMenuRv,cpMenuRv;// 权限菜单列表
    /**
     * Adapter names also differ from their content. wisdomMenuAdpter holds crane entries,
     * eleMenuAdapter elevator, checkMenuAdpter video, acceptMenuAdpter dust, scoreMenuAdpter power
     * box and cpMenuAdapter vehicle. setAppAuthMenu pushes new data through these same pairs.
     */
    private MainAuthMenuAdpter checkMenuAdpter,acceptMenuAdpter,scoreMenuAdpter,wisdomMenuAdpter,eleMenuAdapter,cpMenuAdapter; // 权限菜单适配器

    private RelativeLayout mRlNoData; // 无任务布局
    private TextView tvNoData; // 无任务文本
    private ImageView ivNoData; // 无任务图标

    private RecyclerView reWorkList; // 工作提醒列表
    private WorkRemindAdapter workRemindAdapter; // 工作提醒适配器


    /**
     * Permission entries matched from the server's privilege codes. setAppAuthMenu deduplicates
     * them before the module tree is built.
     */
    private List<HomePageEntity> authManageInfos = new ArrayList<>(); // 当前登录人的权限
    /**
     * Passed together with authManageInfos to PermissionController.getWisdomModuleTree, and
     * cleared on each getWebData.
     */
    private List<HomePageEntity> authMainMenuInfos = new ArrayList<>();// 全部主权限树
    /**
     * These six lists start as the empty lists handed to the adapters. setAppAuthMenu then
     * replaces each field with the list PermissionController returns, so after the first reply the
     * adapters see new data only through setDatas.
     */
    private List<HomePageEntity> craneMenuList = new ArrayList<>(); // 塔吊监测
    private List<HomePageEntity> eleMenuList = new ArrayList<>(); // 升降机监测
    private List<HomePageEntity> powerMenuList = new ArrayList<>(); // 箱变
    private List<HomePageEntity> dustMenuList = new ArrayList<>(); // 扬尘监测
    private List<HomePageEntity> carMenuList = new ArrayList<>(); // 车辆监测
    private List<HomePageEntity> videoMenuList = new ArrayList<>(); // 视频监控

    /**
     * Outer container of each module. It is hidden when its list is empty, and all six are hidden
     * when no module has entries.
     */
    private LinearLayout llEleBlock,llCraneBlock,llPowerBlock,llDustBlock,llCarBlock,llVideoBlock;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_wisdom_page;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected IHomePageContract.Presenter createPresenter() {
        return new HomePagePersenterImpl();
    }

    private TextView notice_count;
    @Override
    protected void initView(View mView) {
        super.initView(mView);
        this.mView = mView;

        // 通知详情
        tvMessage = mView.findViewById(R.id.tv_projrecords);
        // The message entry is made visible here, whatever the layout declares.
        tvMessage.setVisibility(View.VISIBLE);

        // 初始化无任务布局
        mRlNoData = mView.findViewById(R.id.rl_no_data);
        tvNoData = mView.findViewById(R.id.tv_no_data);
        ivNoData = mView.findViewById(R.id.iv_no_data);
        // 设置为无权限的默认图标
        ivNoData.setImageResource(R.drawable.message_police_icon_no_information);
        // The shared empty layout becomes a no-permission notice, which setAppAuthMenu shows when
        // no module has entries.
        tvNoData.setText("暂无权限，请联系相关管理人员");

        checkMenuRV=(MyGridView) mView.findViewById(R.id.gv_checkmenu);
        acceptMenuRV=(MyGridView) mView.findViewById(R.id.gv_acceptmenu);
        scoreMenuRV=(MyGridView) mView.findViewById(R.id.gv_scoremenu);

        wisdomMenuRV=(MyGridView) mView.findViewById(R.id.gv_wisdommenu);
        eleMenuRv=(MyGridView) mView.findViewById(R.id.gv_elemenu);
        cpMenuRv=(MyGridView) mView.findViewById(R.id.gv_cpmenu);

        // 升降机监测
        llEleBlock = mView.findViewById(R.id.llEleBlock);
        // 塔吊监测
        llCraneBlock = mView.findViewById(R.id.llCraneBlock);
        // 箱变
        llPowerBlock = mView.findViewById(R.id.llPowerBlock);
        // 扬尘监测
        llDustBlock = mView.findViewById(R.id.llDustBlock);
        // 车辆监测
        llCarBlock = mView.findViewById(R.id.llCarBlock);
        // 视频监控
        llVideoBlock = mView.findViewById(R.id.llVideoBlock);

        // Adapters must exist before any presenter callback arrives, because setAppAuthMenu calls
        // setDatas on them.
        initMenuAdater();
        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageFragment frgment = new MessageFragment();
                Intent intent = new Intent(WisdomFragment.this.getActivity(), MessageActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // PermissionController's map is cleared before the fresh requests. Any exception thrown by
        // either call is caught and discarded, so nothing is reported to the user.
        try {
            PermissionController.getInstance(getActivity()).clearMap();
            getWebData();
        } catch (Exception e) {

        }

    }

    /**
     * Empties the permission and module lists, then fires three presenter requests whose results
     * return asynchronously through the View callbacks. clear() acts on whatever list each field
     * holds at that moment, which after a first reply is the one PermissionController returned.
     */
    public void getWebData() {

        authMainMenuInfos.clear();
        authManageInfos.clear();

        craneMenuList.clear();
        eleMenuList.clear();
        videoMenuList.clear();
        dustMenuList.clear();
        powerMenuList.clear();
        carMenuList.clear();

        //请求待处理工作条目等
        getPresenter().requestHomePageData();
        //工作提醒
        getPresenter().requestUrgentMesList();

        getPresenter().getAppAuthMenu();

    }

    // 初始化权限菜单栏的适配器
    private void initMenuAdater(){
        // 塔吊监测
        wisdomMenuAdpter = new MainAuthMenuAdpter(craneMenuList,"",getActivity());
        checkMenuRV.setAdapter(wisdomMenuAdpter);
        // 升降机监测
        eleMenuAdapter= new MainAuthMenuAdpter(eleMenuList,"",getActivity());
        scoreMenuRV.setAdapter(eleMenuAdapter);
        // 视频监控
        checkMenuAdpter = new MainAuthMenuAdpter(videoMenuList,"",getActivity());
        acceptMenuRV.setAdapter(checkMenuAdpter);
        // 扬尘监测
        acceptMenuAdpter = new MainAuthMenuAdpter(dustMenuList,"",getActivity());
        wisdomMenuRV.setAdapter(acceptMenuAdpter);
        // 箱变
        scoreMenuAdpter = new MainAuthMenuAdpter(powerMenuList,"",getActivity());
        eleMenuRv.setAdapter(scoreMenuAdpter);
        // 车辆监测
        cpMenuAdapter = new MainAuthMenuAdpter(carMenuList,"",getActivity());
        cpMenuRv.setAdapter(cpMenuAdapter);
    }

    // 设置系统新消息数量
    @Override
    public void setHomePageData(HomePageNumEntity entity) {
        //设置系统新消息数量
        setMessageNum(entity.getTotalNotifySize());
    }

    /**
     * This callback and the others left empty below have no effect on this page.
     */
    @Override
    public void setHomeTaskNum(HomePageNumEntity entity) {

    }

    @Override
    public void setUrgentMesData(List<WorkRemindInfo> lstWorkRemindInfo) {


    }

    @Override
    public void setDoubleSystemPeople(DoubleSystemPeopleInfo numEntity) {

    }

    @Override
    public void setQualityMenuTips(HomePageNumEntity numEntity) {

    }

    @Override
    public void setScheduleMenuTips(HomePageNumEntity numEntity) {

    }

    @Override
    public void setApprovalMenuTips(HomePageNumEntity numEntity) {

    }

    @Override
    public void setContractFileMenuTips(int numEntity) {

    }


    //设置系统消息小红点
    public void setMessageNum(int messgeNm) {

        // A nonzero count shows the red dot with the number, so 7 displays "7", and zero hides the
        // dot. The views are looked up in the stored root on each call, so initView must have
        // saved mView first.
        TLog.log("messgeNm -->"+messgeNm);

        if (messgeNm != 0) {
            ((RelativeLayout) mView.findViewById(R.id.rl_info_point)).setVisibility(View.VISIBLE);
            ((TextView) mView.findViewById(R.id.tv_page)).setText(messgeNm + "");
        } else {
            ((RelativeLayout) mView.findViewById(R.id.rl_info_point)).setVisibility(View.GONE);
        }
    }


    // 工作提醒适配器点击事件
    private WorkRemindAdapter.OnClickListener clickAdapterListener() {
        //实现方法
        return new WorkRemindAdapter.OnClickListener() {

            //点击事件
            @Override
            public void onReadedClick(int position) {
                // Maps the tapped row to its message id and marks that message read. setReadedSuc
                // then reloads the urgent message list.
                String messageId = workRemindAdapter.getDatas().get(position).getId();
                getPresenter().postMessageRead(messageId);

            }
        };
    }

    // 消息已读，重新加载页面
    @Override
    public void setReadedSuc() {
        getPresenter().requestUrgentMesList();
    }

    @Override
    public void setSourceList(DocumentFileEntity info) {

    }

    /*根据权限显示监测模块*/
    @Override
    public void setAppAuthMenu(List<AuthManageInfo> authManageInfo) {
        // A null or empty reply hides all six blocks and shows the no-permission layout.
        if (authManageInfo != null && authManageInfo.size() > 0) {

            PermissionController.getInstance(getActivity()).getSubMenu();
            PermissionController.getInstance(getActivity()).getMainMenu();

            TLog.log("authManageInfos sub -->"+new Gson().toJson(authManageInfo));

            // Each privilege code is looked up in the controller's code map, and codes with no
            // mapping are skipped. For example, three codes with one unknown add two entries.
            for (int i = 0; i < authManageInfo.size(); i++) {
                AuthManageInfo manageinfo=authManageInfo.get(i);
                if( PermissionController.getInstance(getActivity()).getCodeMapPermisson(manageinfo.getPrivilegesCode()) != null){
                    authManageInfos.add(PermissionController.getInstance(getActivity()).getCodeMapPermisson(manageinfo.getPrivilegesCode()));
                }
            }

            TLog.log("authManageInfos sub -->"+new Gson().toJson(authManageInfos));
            // The list is replaced by the deduplicated copy before the tree is built from it.
            authManageInfos = PermissionController.getInstance(getActivity()).getDupliteMainMenu(authManageInfos);//去重后添加
            TLog.log("authManageInfos sub -->"+new Gson().toJson(authManageInfos));

            // Builds the monitoring tree from the main menu list and the permitted entries. The
            // six getters below then return the lists for each module.
            PermissionController.getInstance(getActivity()).getWisdomModuleTree(authMainMenuInfos, authManageInfos);

            craneMenuList = PermissionController.getInstance(getActivity()).getCraneMainList();
            eleMenuList = PermissionController.getInstance(getActivity()).getEleMainList();
            videoMenuList = PermissionController.getInstance(getActivity()).getVideoMainList();
            dustMenuList = PermissionController.getInstance(getActivity()).getDustMainList();
            powerMenuList = PermissionController.getInstance(getActivity()).getPowerMainList();
            carMenuList = PermissionController.getInstance(getActivity()).getCarMainList();

            // A block is shown only when its list has entries, and its adapter then receives the
            // new list. An empty list hides the block without calling setDatas, so that adapter
            // keeps its previous data.
            if (craneMenuList.size() == 0) {
                llCraneBlock.setVisibility(View.GONE);
            } else {
                llCraneBlock.setVisibility(View.VISIBLE);
                wisdomMenuAdpter.setDatas(craneMenuList);
            }

            if (eleMenuList.size() == 0) {
                llEleBlock.setVisibility(View.GONE);
            } else {
                llEleBlock.setVisibility(View.VISIBLE);
                eleMenuAdapter.setDatas(eleMenuList);
            }

            if (videoMenuList.size() == 0) {
                llVideoBlock.setVisibility(View.GONE);
            } else {
                llVideoBlock.setVisibility(View.VISIBLE);
                checkMenuAdpter.setDatas(videoMenuList);
            }

            if (dustMenuList.size() == 0) {
                llDustBlock.setVisibility(View.GONE);
            } else {
                llDustBlock.setVisibility(View.VISIBLE);
                acceptMenuAdpter.setDatas(dustMenuList);
            }

            if (powerMenuList.size() == 0) {
                llPowerBlock.setVisibility(View.GONE);
            } else {
                llPowerBlock.setVisibility(View.VISIBLE);
                scoreMenuAdpter.setDatas(powerMenuList);
            }

            if (carMenuList.size() == 0) {
                llCarBlock.setVisibility(View.GONE);
            } else {
                llCarBlock.setVisibility(View.VISIBLE);
                cpMenuAdapter.setDatas(carMenuList);
            }

            TLog.log("wisdom fragment size -->"+
                    craneMenuList.size()+"--"+
            eleMenuList.size()+"--"+
            videoMenuList.size()+"--"+
           dustMenuList.size()+"--"+
            powerMenuList.size()+"--"+
            carMenuList.size());
            
            // When all six lists are empty, the no-permission layout replaces the blocks.
            // Otherwise it is hidden, so a single vehicle entry is enough to hide it.
            if (craneMenuList.size() == 0 &&
                    eleMenuList.size() == 0 &&
                    videoMenuList.size() == 0 &&
                    dustMenuList.size() == 0 &&
                    powerMenuList.size() == 0 &&
                    carMenuList.size() == 0) {
                // 模块都不显示时，显示无数据界面
                mRlNoData.setVisibility(View.VISIBLE);
                llCraneBlock.setVisibility(View.GONE);
                llEleBlock.setVisibility(View.GONE);
                llVideoBlock.setVisibility(View.GONE);
                llDustBlock.setVisibility(View.GONE);
                llPowerBlock.setVisibility(View.GONE);
                llCarBlock.setVisibility(View.GONE);

            } else {
                mRlNoData.setVisibility(View.GONE);
            }

        } else {
            // 全部模块都不显示
            llCraneBlock.setVisibility(View.GONE);
            llEleBlock.setVisibility(View.GONE);
            llVideoBlock.setVisibility(View.GONE);
            llDustBlock.setVisibility(View.GONE);
            llPowerBlock.setVisibility(View.GONE);
            llCarBlock.setVisibility(View.GONE);

            mRlNoData.setVisibility(View.VISIBLE);
        }

    }

    private MainActivity mainActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host is not MainActivity. On success, this
        // fragment's mHandler is handed to that activity through setHandler.
        mainActivity = (MainActivity) activity;
        mainActivity.setHandler(mHandler);
    }



}
