/*
 * Builds the home screen of the main activity: a three-image auto-playing banner, pending and done
 * task counters, a message badge and a four-column grid of function shortcuts. Each time the
 * fragment resumes, getWebData fires four presenter requests. Results come back through the
 * contract's setter overrides, which update the counters and badge, store the double-system role
 * flag in SharedPreferencesManager, and filter the stored shortcut list by the granted privilege
 * codes before rebuilding the grid in initCustomMenu. A grid tap maps the item's menuType and
 * menuIndex to a target activity, adds shared extras and starts it. initView must run before any
 * callback, because the callbacks use its views and sfUtils.
 */
package com.ellelor.ssms.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.basepulgin.custommenu.CustomMenuActivity;
import com.ellelor.basepulgin.custommenu.FunctionItem;
import com.ellelor.basepulgin.custommenu.FunctionisExistAdapter;
import com.ellelor.basepulgin.custommenu.PermissionController;
import com.ellelor.basepulgin.custommenu.SFUtils;
import com.ellelor.basepulgin.customzxing.activity.ScanQRcodeActivity;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IHomePageContract;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.impl.HomePagePersenterImpl;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.activity.offline.OfflineUpDownActivity;
import com.ellelor.csms.ui.activity.patrol.PatrolImageStatistics;
import com.ellelor.csms.ui.adapter.MainMenuAdpter;
import com.ellelor.csms.ui.adapter.WorkRemindAdapter;
import com.ellelor.csms.ui.base.HomeBaseFragment;
import com.ellelor.csms.ui.fragment.workbench.inspection.MyselfInspectActivity;
import com.ellelor.dems.ui.activity.accept.OnehouseOnefileActivity;
import com.ellelor.dems.ui.activity.accept.QualityAcceptActivity;
import com.ellelor.dems.ui.activity.accept.QualityAcceptRandomInspectActivity;
import com.ellelor.dems.ui.activity.accept.QualityAcceptRecordActivity;
import com.ellelor.dems.ui.activity.accept.QualityOfflineDownActivity;
import com.ellelor.dems.ui.activity.accept.TeamInspectTotalActivity;
import com.ellelor.dems.ui.activity.appraisal.MyselfAppraisalActivity;
import com.ellelor.dems.ui.activity.appraisal.ProjectAppraisalActivity;
import com.ellelor.dems.ui.activity.appraisal.ProjectProgressActivity;
import com.ellelor.dems.ui.activity.reportreforms.OnehouseFilesPicsActivity;
import com.ellelor.dems.ui.activity.reportreforms.RealMeasureRefromActivity;
import com.ellelor.lems.ui.activity.equipment.EquipmentActivity;
import com.ellelor.lems.ui.activity.equipment.EquipmentEditActivity;
import com.ellelor.lems.ui.activity.personinfo.PersonForRentAddActivity;
import com.ellelor.lems.ui.activity.personinfo.PersonInfoActivity;
import com.ellelor.lems.ui.activity.personinfo.PersonInfoAddActivity;
import com.ellelor.lems.ui.activity.safety.SafetyActivity;
import com.ellelor.lems.ui.activity.situation.BreakingLogActivity;
import com.ellelor.lems.ui.activity.situation.ProjectSituationActivity;
import com.ellelor.lems.ui.activity.situation.WarnmsgHistoryActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.banner.GlideImageLoader;
import com.ellelor.ssms.model.common.bean.AuthManageInfo;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.realname.bean.DoubleSystemPeopleInfo;
import com.ellelor.ssms.ui.activity.keepwatch.KeepwatchFormsActivity;
import com.ellelor.ssms.ui.activity.keepwatch.KeepwatchRecordActivity;
import com.ellelor.ssms.ui.activity.main.HomeTaskActivity;
import com.ellelor.ssms.ui.activity.main.MainActivity;
import com.ellelor.ssms.ui.activity.main.MessageActivity;
import com.ellelor.ssms.ui.activity.material.InstockAddActivity;
import com.ellelor.ssms.ui.activity.material.InstockRecordActivity;
import com.ellelor.ssms.ui.activity.material.InstockUnitsignActivity;
import com.ellelor.ssms.ui.activity.material.OrderAuditListActivity;
import com.ellelor.ssms.ui.activity.material.OrderToInstockActivity;
import com.ellelor.ssms.ui.activity.material.OutstockAddActivity;
import com.ellelor.ssms.ui.activity.material.OutstockAuditListActivity;
import com.ellelor.ssms.ui.activity.material.TakestockAddActivity;
import com.ellelor.ssms.ui.activity.material.TakestockListActivity;
import com.ellelor.ssms.ui.activity.material.TakestockProfitlossDetail;
import com.ellelor.ssms.ui.activity.monitoring.DustEditActivity;
import com.ellelor.ssms.ui.activity.monitoring.MoniterWarnActivity;
import com.ellelor.ssms.ui.activity.monitoring.MonitorFeedbackList;
import com.ellelor.ssms.ui.activity.monitoring.MonitorHomeActivity;
import com.ellelor.ssms.ui.activity.monitoring.PowerEditActivity;
import com.ellelor.ssms.ui.activity.monitoring.YcjcWebViewActivty;
import com.ellelor.ssms.ui.activity.realname.CheckEveryDayActiviy;
import com.ellelor.ssms.ui.activity.realname.CheckHistoryActiviy;
import com.ellelor.ssms.ui.activity.realname.FaceProjectActivity;
import com.ellelor.ssms.ui.activity.realname.FaceProjectSettingActivity;
import com.ellelor.ssms.ui.activity.realname.MoreCheckMachineMng;
import com.ellelor.ssms.ui.activity.realname.MoreCheckSettingActivity;
import com.ellelor.ssms.ui.activity.realname.MoreOrganization;
import com.ellelor.ssms.ui.activity.realname.MoreOutsource;
import com.ellelor.ssms.ui.activity.realname.MoreProjectMng;
import com.ellelor.ssms.ui.activity.realname.MoreSafetyEducationListAct;
import com.ellelor.ssms.ui.activity.realname.MoreSyncAnamoulsActivity;
import com.ellelor.ssms.ui.activity.realname.MoreTeamGroup;
import com.ellelor.ssms.ui.activity.realname.PersonnelAddActivity;
import com.ellelor.ssms.ui.activity.realname.PersonnelAduitListActivity;
import com.ellelor.ssms.ui.activity.realname.PersonnelListActivity;
import com.ellelor.ssms.ui.activity.realname.WageActiviy;
import com.ellelor.ssms.ui.activity.schedule.CommonReportActivity;
import com.ellelor.ssms.ui.activity.schedule.LandmarkActivity;
import com.ellelor.ssms.ui.activity.schedule.MasterPlanList;
import com.ellelor.ssms.ui.activity.schedule.PlanAuditActivity;
import com.ellelor.ssms.ui.activity.schedule.ProjectFeedbackActivity;
import com.ellelor.ssms.ui.activity.schedule.RealScheduleActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AccordionTransformer;
import com.youth.banner.transformer.BackgroundToForegroundTransformer;
import com.youth.banner.transformer.CubeInTransformer;
import com.youth.banner.transformer.CubeOutTransformer;
import com.youth.banner.transformer.DefaultTransformer;
import com.youth.banner.transformer.DepthPageTransformer;
import com.youth.banner.transformer.FlipHorizontalTransformer;
import com.youth.banner.transformer.FlipVerticalTransformer;
import com.youth.banner.transformer.ForegroundToBackgroundTransformer;
import com.youth.banner.transformer.RotateDownTransformer;
import com.youth.banner.transformer.RotateUpTransformer;
import com.youth.banner.transformer.ScaleInOutTransformer;
import com.youth.banner.transformer.StackTransformer;
import com.youth.banner.transformer.TabletTransformer;
import com.youth.banner.transformer.ZoomInTransformer;
import com.youth.banner.transformer.ZoomOutSlideTransformer;
import com.youth.banner.transformer.ZoomOutTranformer;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends HomeBaseFragment<IHomePageContract.Presenter, IHomePageContract.View> implements IHomePageContract.View,OnBannerListener {
	/**
	 * Root view saved in initView; setMessageNum looks up the badge views through it each time it
	 * is called.
	 */
	private View mView;
    private TextView tvSpjc,tvYdjc,tvSJjc,tvYcjc,tvTdjc;

    private MainMenuAdpter checkMenuAdpter,acceptMenuAdpter,scoreMenuAdpter,wisdomMenuAdpter;
    private MyGridView checkMenuRV,acceptMenuRV,scoreMenuRV,wisdomMenuRV;
    private RelativeLayout rlNodata;
    private TextView notice_count;
    private LinearLayout llTask;
	private MainActivity mainActivity;
    private WorkRemindAdapter workRemindAdapter;

    private TextView tvAdd;
    private TextView tvMessage;
    private TextView tvWaitNum;
    private TextView tvWorkedNum;

    private Banner banner;
    /**
     * Filled by initBannerTranformers. Only the entry at index 0 is handed to the banner, so with
     * the current fill order the banner uses DefaultTransformer.
     */
    List<Class<? extends ViewPager.PageTransformer>> transformers = new ArrayList<>();
    /**
     * Drawable resource ids for the banner pages. initView must create this list before
     * initDefaultMenu adds the ids to it.
     */
    private List<Integer> images;
    /**
     * Fallback shortcut list, used when no selected items are stored. initDefaultMenu creates it
     * empty, so the fallback grid has no items and the no-data layout is shown instead.
     */
    private List<FunctionItem> defData;

    /**
     * Created at the end of initView. It is the store behind the shortcut lists: initCustomMenu
     * reads from it, and setAppAuthMenu reads, clears and rewrites it.
     */
    private SFUtils sfUtils;
    /**
     * Items the grid shows when non-empty. The click listener indexes into this same list, so
     * positions stay aligned only while it is not reassigned between building the adapter and the
     * tap.
     */
    private List<FunctionItem> selData;
    /**
     * Loaded in initCustomMenu, where it is only written to the log.
     */
    private List<FunctionItem> allData;
    private RecyclerView recyclerViewExist;

    /**
     * Replaced with a new adapter on every initCustomMenu call, so each permission refresh
     * rebuilds the grid from scratch.
     */
    private FunctionisExistAdapter blockAdapter;
    @Override
    public void onResume() {
        super.onResume();
        // Any exception thrown while the requests are issued is caught and dropped, so onResume
        // still completes normally.
        try {
            getWebData();
        }catch (Exception e){
        }
    }

    /**
     * Shows the unread badge with the count as text when the count is non-zero and hides it
     * otherwise. For example, 3 shows the badge reading "3", and 0 hides it. A negative count is
     * also shown, because only zero hides the badge.
     */
    public void setMessageNum(int messgeNm) {
        TLog.log("messgeNm -->"+messgeNm);
        if(messgeNm != 0) {
            mView.findViewById(R.id.rl_info_point).setVisibility(View.VISIBLE);
            ((TextView)mView.findViewById(R.id.tv_page)).setText(messgeNm+"");
        }else{
            mView.findViewById(R.id.rl_info_point).setVisibility(View.GONE);
        }
    }

    /**
     * Issues four independent presenter requests: home page counts, task counts, the double-system
     * role and the menu permissions. Nothing here waits for their results.
     */
    public void getWebData() {
        //数据初始化
        getPresenter().requestHomePageData();
        getPresenter().getHomeTaskNum();
        getPresenter().getDoubleSystemPeople();
        getPresenter().getAppAuthMenu();
    }

    @Override
	protected IHomePageContract.Presenter createPresenter() {
		return new HomePagePersenterImpl();
	}

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
		mView=view;
        images = new ArrayList<>();
        initDefaultMenu();
        initBannerTranformers();

        banner =view. findViewById(R.id.banner);
        tvAdd =view. findViewById(R.id.tvAdd);
        tvWaitNum =view. findViewById(R.id.tvWaitNum);
        tvWorkedNum =view. findViewById(R.id.tvWorkedNum);
        tvMessage = (TextView)view.findViewById(R.id.tv_projrecords);
        tvMessage.setVisibility(View.VISIBLE);

        recyclerViewExist= (RecyclerView)view. findViewById(R.id.recyclerViewExist);
        rlNodata=view.findViewById(R.id.rl_no_data);
        llTask= (LinearLayout) view.findViewById(R.id.llTask);

        // Style 1 and indicator gravity 6 are passed through to the banner library as plain ints.
        banner.setBannerStyle(1);
        banner.setBannerAnimation(transformers.get(0));
        banner.setIndicatorGravity(6);
        banner.isAutoPlay(true);
        // Auto-play advances one page every 5000 ms, that is every five seconds.
        banner.setDelayTime(5000);
        // The banner starts with the three ids already added by initDefaultMenu. Clicks are routed
        // to OnBannerClick on this fragment.
        banner.setImages(images).setImageLoader(new GlideImageLoader()).setOnBannerListener(this).start();

        // Pending and done counters open the same task screen. Only the taskType extra differs:
        // "1" for pending and "2" for done.
        tvWaitNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeTaskActivity.class);
                intent.putExtra("taskType","1");
                startActivity(intent);
            }
        });

        tvWorkedNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), HomeTaskActivity.class);
                intent.putExtra("taskType","2");
                startActivity(intent);
            }
        });

        // Opens the shortcut editor. Changes made there are picked up when onResume refreshes the
        // permissions and rebuilds the grid.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getActivity(), CustomMenuActivity.class);
                getActivity().startActivity(intent);
            }
        });

        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageFragment mMessageFragment =new MessageFragment();
                Intent intent=new Intent(getActivity(), MessageActivity.class);
                getActivity().startActivity(intent);
            }
        });
        // Created last in initView. setAppAuthMenu and initCustomMenu dereference it, so their
        // calls must come after initView.
        sfUtils = new SFUtils(getActivity());
    }


    /**
     * Rebuilds the shortcut grid from the stored selection, falling back to defData when the
     * selection is null or empty. The grid uses four columns, so six items lay out as one row of
     * four and one row of two. The no-data layout is hidden only when stored items exist.
     */
    public void initCustomMenu() {
//        defData自定义初始数据 // allData总数据 // selData手机上修改过的数据 // selData后台返回的权限数据
        allData = sfUtils.getAllFunctionWithState();
        selData = sfUtils.getSelectFunctionItem();
        // Each log line calls size() on its list before the null check below runs, so these reads
        // assume the stores return non-null lists.
        TLog.log("allData -->"+allData.size()+"----"+new Gson().toJson(allData));
        TLog.log("selData -->"+selData.size()+"----"+new Gson().toJson(selData));
        TLog.log("seldefData -->"+defData.size()+"----"+new Gson().toJson(defData));
        if(selData!=null && selData.size() > 0){
            blockAdapter = new FunctionisExistAdapter(getActivity(), selData);
            rlNodata.setVisibility(View.GONE);
        }else{
            blockAdapter = new FunctionisExistAdapter(getActivity(), defData);
            rlNodata.setVisibility(View.VISIBLE);
        }
        recyclerViewExist.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerViewExist.setAdapter(blockAdapter);
        // A tap resolves the item by position from the same list the adapter was built from. It
        // then picks a target activity from menuType, and usually from menuIndex, adds the common
        // extras and starts the target. Several branches return early: after showing a toast, when
        // a condition fails, or when a static enterActiviy helper has already opened the screen.
        blockAdapter.setOnClickListener(new FunctionisExistAdapter.OnClickListener() {
            @Override
            public void onContentClick(int pos) {
                FunctionItem bean=null;
                if(selData!=null && selData.size()>0){
                    bean=selData.get(pos);
                }else{
                    bean=defData.get(pos);
                }
                Intent intent =new Intent();

                // menuType must be non-null because equals is called on it. Each branch below
                // compares it against a fixed string, and within a branch menuIndex is compared as
                // a string such as "3", not as a number.
                String menuType = bean.getMenuType();
//                stc_1一级巡查自检
                if(menuType.equals("INSPECT")) {
                    if (bean.getMenuIndex().equals("3")) {
                        intent.setClass(getActivity(), OfflineUpDownActivity.class);
                    }else if(bean.getMenuIndex().equals("5")){
                        intent.setClass(getActivity(), PatrolImageStatistics.class);
                    }else{
                        intent.setClass(getActivity(), WorkbenchActivity.class);
                    }
                }else if(menuType.equals("ACCEPT")) {
                    if (bean.getMenuIndex().equals("3")) {
                        intent.setClass(getActivity(), MyselfInspectActivity.class);
                    }else{
                        intent.setClass(getActivity(), WorkbenchActivity.class);
                    }
                }else if (menuType.equals("SCORE")){
                    if (bean.getMenuIndex().equals("3")) {
                        intent.setClass(getActivity(), OfflineUpDownActivity.class);
                    }else{
                        intent.setClass(getActivity(), WorkbenchActivity.class);
                        TLog.log("commonInspectScore 1-->"+bean.getCommonInspectScore());
                        // commonInspectScore must hold a decimal integer string, since
                        // Integer.parseInt throws NumberFormatException otherwise.
                        intent.putExtra("commonInspectScore", Integer.parseInt(bean.getCommonInspectScore()));
                    }
                }else if (menuType.equals("progress_plan")){//里程碑计划审批
                    intent.setClass(getActivity(), PlanAuditActivity.class);
                }else if (menuType.equals("progress_manage")){//过程管理
                    if (bean.getMenuIndex().equals("0")){
                        intent.setClass(getActivity(), ProjectFeedbackActivity.class);
                    }else{
                        intent.setClass(getActivity(), LandmarkActivity.class);
                    }
                }else if (menuType.equals("progress_forms")){//进度报表
                    if (bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), MasterPlanList.class);
                    }else if (bean.getMenuIndex().equals("3")){
                        intent.setClass(getActivity(), RealScheduleActivity.class);
                    }else{
                        intent.setClass(getActivity(), CommonReportActivity.class);
                    }
                }else if (menuType.equals("realname_person")){//实名制人员
                    if (bean.getMenuIndex().equals("1")){
                        // This flag is written by setDoubleSystemPeople. When it is false the tap
                        // does nothing, so the add-person screen opens only for role "1".
                        boolean isDoubleSystemAdd = SharedPreferencesManager.getBoolean("double_system_role");
                        if (!isDoubleSystemAdd) {
                            return;
                        }
                        intent.setClass(getActivity(), PersonnelAddActivity.class);
                    }else if (bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), PersonnelListActivity.class);
                    }else{
                        intent.setClass(getActivity(), PersonnelAduitListActivity.class);
                    }
                }else if (menuType.equals("realname_attendence")){//工作统计
                    if (bean.getMenuIndex().equals("1")){
                        intent.setClass(getActivity(), CheckEveryDayActiviy.class);
                    }else if (bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), CheckHistoryActiviy.class);
                    }else if (bean.getMenuIndex().equals("3")){
                        intent.setClass(getActivity(), FaceProjectActivity.class);
                    }else if (bean.getMenuIndex().equals("4")){
                        intent.setClass(getActivity(), FaceProjectSettingActivity.class);
                    }else{
                        // Any attendance index other than 1 to 4 ends the tap without opening
                        // anything.
                        return;
                    }
                }else if (menuType.equals("realname_wage")){//劳务工资
                    intent.setClass(getActivity(), WageActiviy.class);
                }else if (menuType.equals("realname_more")){//更多
                    if (bean.getMenuIndex().equals("1")){//项目管理
                        // These helpers open their screens themselves, and the immediate return
                        // skips the common extras and the startActivity call at the end.
                        MoreProjectMng.enterActiviy(getActivity());
                        return;
                    }else if(bean.getMenuIndex().equals("2")){//劳务队伍
                        MoreOutsource.enterActiviy(getActivity());
                        return;
                    }else if(bean.getMenuIndex().equals("3")){//班组管理
                        MoreTeamGroup.enterActiviy(getActivity());
                        return;
                    }else if(bean.getMenuIndex().equals("4")){//组织架构
                        MoreOrganization.enterActiviy(getActivity());
                        return;
                    }else if(bean.getMenuIndex().equals("5")){//考勤机设置
                        // Indices 5, 7 and 8 replace the intent with a new explicit one instead of
                        // calling setClass. The common extras are then added to the new intent.
                        intent = new Intent(getActivity(), MoreCheckSettingActivity.class);
                    }else if(bean.getMenuIndex().equals("6")){//考勤机定位
                        MoreCheckMachineMng.enterActiviy(getActivity());
                        return;
                    }else if(bean.getMenuIndex().equals("7")){//安全教育
                        intent = new Intent(getActivity(), MoreSafetyEducationListAct.class);
                    }else if(bean.getMenuIndex().equals("8")){//同步异常
                        intent = new Intent(getActivity(), MoreSyncAnamoulsActivity.class);
                    }
                }else if (menuType.equals("equipment_summary")){//态势分析
                    if (bean.getMenuIndex().equals("1")){
                        intent.setClass(getActivity(), ProjectSituationActivity.class);
                    }else if (bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), WarnmsgHistoryActivity.class);
                    }else if (bean.getMenuIndex().equals("3")){
                        intent.setClass(getActivity(), BreakingLogActivity.class);
                    }
                }else if (menuType.equals("equipment_manage")){//设备管理
                    if (bean.getMenuIndex().equals("1")){
                        // Adding equipment requires the stored device_postid to equal "1". Any
                        // other value, including a missing one, shows the no-permission toast and
                        // stops.
                        if (!"1".equals(SharedPreferencesManager.getString("device_postid"))){
                            AppContext.showToast("没有权限");
                            return;
                        }
                        intent.setClass(getActivity(), EquipmentEditActivity.class);
                        intent.putExtra("type","add");
                    }else if (bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), EquipmentActivity.class);
                    }else if (bean.getMenuIndex().equals("3")){
                        intent.setClass(getActivity(), SafetyActivity.class);
                    }
                }else if (menuType.equals("equipment_person")){//人员管理
                    if (bean.getMenuIndex().equals("1")){
                        // The stored device_postid selects the add screen: "1" opens the
                        // rental-person form, "0" opens the regular person form, and any other
                        // value shows the no-permission toast.
                        if ("1".equals(SharedPreferencesManager.getString("device_postid"))){
                            intent.setClass(getActivity(), PersonForRentAddActivity.class);
                        }else if ("0".equals(SharedPreferencesManager.getString("device_postid"))){
                            intent.setClass(getActivity(), PersonInfoAddActivity.class);
                        }else {
                            AppContext.showToast("没有权限");
                            return;
                        }
                    }else if (bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), PersonInfoActivity.class);
                        // Indices 2 and 3 open the same list screen with opposite settings:
                        // verified "1" without check mode, or verified "0" with check mode on.
                        intent.putExtra("personIsVerifyed", "1");
                        intent.putExtra("isCheck", false);
                    }else if (bean.getMenuIndex().equals("3")){
                        intent.setClass(getActivity(), PersonInfoActivity.class);
                        intent.putExtra("personIsVerifyed", "0");
                        intent.putExtra("isCheck", true);
                    }
                }else if (menuType.equals("material_order")){//物料验收
                    intent.setClass(getActivity(), OrderAuditListActivity.class);
                }else if(menuType.equals("material_instock")){//物料入库
                    if (bean.getMenuIndex().equals("1")){
                        intent.setClass(getActivity(), InstockAddActivity.class);
                    }else if(bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), OrderToInstockActivity.class);
                    }else if(bean.getMenuIndex().equals("3")){
                        intent.setClass(getActivity(), InstockUnitsignActivity.class);
                    }else if(bean.getMenuIndex().equals("4")){
                        intent.setClass(getActivity(), InstockRecordActivity.class);
                    }else{
                        return;
                    }
                }else if(menuType.equals("material_outstock")){//物料出库
                    if (bean.getMenuIndex().equals("1")){
                        intent.setClass(getActivity(), OutstockAddActivity.class);
                    }else if(bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), OutstockAuditListActivity.class);
                    }else if(bean.getMenuIndex().equals("3")){
                        intent.setClass(getActivity(), OutstockAuditListActivity.class);
                    }
                }else if(menuType.equals("material_take")){//物料盘点
                    if (bean.getMenuIndex().equals("1")){
                        intent.setClass(getActivity(), TakestockAddActivity.class);
                    }else if(bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), TakestockListActivity.class);
                    }else if(bean.getMenuIndex().equals("3")){
                        intent.setClass(getActivity(), TakestockProfitlossDetail.class);
                    }
                }else if (menuType.equals("wisdom_crane")){//起重机
                    if (bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), MoniterWarnActivity.class);
                    }else{
                        intent.setClass(getActivity(), MonitorHomeActivity.class);
                    }
                }else if (menuType.equals("wisdom_ele")){//人货梯
                    if (bean.getMenuIndex().equals("3")){
                        intent.setClass(getActivity(), MoniterWarnActivity.class);
                    }else{
                        intent.setClass(getActivity(), MonitorHomeActivity.class);
                    }
                }else if (menuType.equals("wisdom_video")){//视频监控
                    if (bean.getMenuIndex().equals("1")){
                        intent.setClass(getActivity(), MonitorHomeActivity.class);
                    }else if (bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), MonitorFeedbackList.class);
                    }else if (bean.getMenuIndex().equals("3")){
                        return;
                    }
                }else if (menuType.equals("wisdom_dust")){//扬尘噪声
                    // The dust branch chooses its target by auditType rather than menuIndex.
                    // Values "0", "1" and "2" select the home, warning and edit screens.
                    if (bean.getAuditType().equals("0")){
                        intent.setClass(getActivity(), MonitorHomeActivity.class);
                    }else if (bean.getAuditType().equals("1")){
                        intent.setClass(getActivity(), MoniterWarnActivity.class);
                    }else if (bean.getAuditType().equals("2")){
                        intent.setClass(getActivity(), DustEditActivity.class);
                        intent.putExtra("isEdit", "0");
                    }
                }else if (menuType.equals("wisdom_power")){//智慧电控
                    if (bean.getMenuIndex().equals("1")){
                        intent.setClass(getActivity(), MoniterWarnActivity.class);
                    }else if (bean.getMenuIndex().equals("2")){
                        intent.setClass(getActivity(), MonitorHomeActivity.class);
                    }else if (bean.getMenuIndex().equals("3")){
                        intent.setClass(getActivity(), PowerEditActivity.class);
                        intent.putExtra("isEdit", "0");
                    }
                }else if (menuType.equals("wisdom_car")){//智慧车辆
                    if (bean.getMenuIndex().equals("5")){
                        intent.setClass(getActivity(), YcjcWebViewActivty.class);
                    }else if (bean.getMenuIndex().equals("6")){
                        intent.setClass(getActivity(), YcjcWebViewActivty.class);
                    }
                }else if (menuType.equals("quality_type_accept")){//质量验收
                    if (bean.getMenuIndex().equals("0")){//所在班组验收检查
						intent.setClass(getActivity(), TeamInspectTotalActivity.class);
					}else if (bean.getMenuIndex().equals("1")){//质量验收
                        intent.setClass(getActivity(), QualityAcceptActivity.class);
                    }else if (bean.getMenuIndex().equals("2")){//随机检查
						intent.setClass(getActivity(), QualityAcceptRandomInspectActivity.class);
                        // As in the SCORE branch, commonInspectScore is parsed to an int here and
                        // for index 5, so those items need a numeric score string.
                        intent.putExtra("commonInspectScore", Integer.parseInt(bean.getCommonInspectScore()));
                    }else if (bean.getMenuIndex().equals("3")){//验收离线下载
						intent.setClass(getActivity(), QualityOfflineDownActivity.class);
                    }else if (bean.getMenuIndex().equals("4")){//一户一档
						intent.setClass(getActivity(), OnehouseOnefileActivity.class);
                    }else if (bean.getMenuIndex().equals("5")){//验收记录
						intent.setClass(getActivity(), QualityAcceptRecordActivity.class);
                        intent.putExtra("commonInspectScore", Integer.parseInt(bean.getCommonInspectScore()));
                    }
                }
                else if (menuType.equals("quality_type_reform")){//整改复查
                    if (bean.getMenuIndex().equals("0")){//实测实量
                        intent.setClass(getActivity(), RealMeasureRefromActivity.class);
                    }else if (bean.getMenuIndex().equals("1")){//一户一档
                        intent.setClass(getActivity(), OnehouseFilesPicsActivity.class);
                    }else if (bean.getMenuIndex().equals("2")){//预约验房
                        // The appointment entry only shows the wait_time string resource and ends
                        // the tap.
                        AppContext.showToast(R.string.wait_time);
                        return;
                    }
                }
                else if (menuType.equals("quality_type_appraisal")){//鉴定评估
                    if (bean.getMenuIndex().equals("0")){//我的鉴定
						intent.setClass(getActivity(), MyselfAppraisalActivity.class);
                    }else if (bean.getMenuIndex().equals("1")){//项目鉴定
                        intent.setClass(getActivity(), ProjectAppraisalActivity.class);
                    }else if (bean.getMenuIndex().equals("2")){//施工、安装进度跟踪
						intent.setClass(getActivity(), ProjectProgressActivity.class);
                    }
                }
                else if (menuType.equals("keepwatch_type_inspect")){//四方巡查
                    if (bean.getMenuIndex().equals("0")){//扫码巡查
						// The scan screen is opened with isEdit "0", the same value passed to the
						// dust and power edit screens above.
						intent.setClass(getActivity(), ScanQRcodeActivity.class);
                        intent.putExtra("isEdit", "0");
                    }else if (bean.getMenuIndex().equals("1")){//四方巡查-巡查记录
                        intent.setClass(getActivity(), KeepwatchRecordActivity.class);
                    }else if (bean.getMenuIndex().equals("2")){//四方巡查-报表
						intent.setClass(getActivity(), KeepwatchFormsActivity.class);
                    }
                }

                // Common extras are added only when the item's field is non-empty. offLineType,
                // menuIndex and jumpPage are sent as ints, so menuIndex "3" becomes the int extra
                // 3. reportType and auditType stay strings.
                if(!StringUtils.isEmpty(bean.getReportType())) {
                    intent.putExtra("reportType", bean.getReportType());
                }
                if(!StringUtils.isEmpty(bean.getAuditType())) {
                    intent.putExtra("auditType", bean.getAuditType());
                }
                if(!StringUtils.isEmpty(bean.getOffLineType())) {
                    intent.putExtra("offLineType", Integer.parseInt(bean.getOffLineType()));
                }
                if(!StringUtils.isEmpty(bean.getMenuIndex())) {
                    intent.putExtra("menuIndex", Integer.parseInt(bean.getMenuIndex()));
                }
                if(!StringUtils.isEmpty(bean.getJumpPage())) {
                    intent.putExtra("jumpPage", Integer.parseInt(bean.getJumpPage()));
                }

                // menuType is always attached, so every started screen can tell which menu group
                // opened it.
                intent.putExtra("menuType", bean.getMenuType());
				getActivity().startActivity(intent);
            }
        });
    }
    @Override
    public void setReadedSuc() {
    }

    @Override
    public void setHomePageData(HomePageNumEntity homePageNum) {
        // Only the total notification count is read from the home page result; it drives the badge
        // through setMessageNum.
        setMessageNum(homePageNum.getTotalNotifySize());
    }

    /**
     * Builds a listener that takes the id of the reminder at the tapped position in
     * workRemindAdapter's data and asks the presenter to mark it read.
     */
    private WorkRemindAdapter.OnClickListener clickAdapterListener() {
        return new WorkRemindAdapter.OnClickListener() {
            @Override
            public void onReadedClick(int pos) {
                String id = workRemindAdapter.getDatas().get(pos).getId();
                getPresenter().postMessageRead(id);
            }
        };
    }

    @Override
    public void setHomeTaskNum(HomePageNumEntity homePageNum) {
        // Counts are ints turned into text by appending an empty string.
        tvWorkedNum.setText(homePageNum.getHasDoneCount()+"");
        tvWaitNum.setText(homePageNum.getUndoneCount()+"");
    }

    @Override
    public void setDoubleSystemPeople(DoubleSystemPeopleInfo doubleSystemPeopleInfo) {
        // Stores true only for role "1" and false for any other role, including a null role. A
        // null info object leaves the previously stored flag unchanged, so the realname add
        // shortcut keeps its last state.
        if (doubleSystemPeopleInfo != null) {
            if ("1".equals(doubleSystemPeopleInfo.getRole())) {
                SharedPreferencesManager.putBoolean("double_system_role",true);
            }else{
                SharedPreferencesManager.putBoolean("double_system_role",false);
            }
        }
    }

    @Override
    public void setAppAuthMenu(List<AuthManageInfo> authManageInfoList) {
        if (authManageInfoList != null && authManageInfoList.size() > 0) {
            int taskNum = 0;
            for (int authIndex = 0; authIndex < authManageInfoList.size(); authIndex++) {
                AuthManageInfo authManageInfo = authManageInfoList.get(authIndex);
                PermissionController.getInstance(getActivity());
                // The seven codes are counted one per list entry, so two entries carrying the same
                // code add two. Only zero versus non-zero matters below.
                if("1-1-1".equals(authManageInfo.getPrivilegesCode())
                        || "1-1-2".equals(authManageInfo.getPrivilegesCode())
                        || "1-2-1".equals(authManageInfo.getPrivilegesCode())
                        || "1-2-2".equals(authManageInfo.getPrivilegesCode())
                        || "1-3-1".equals(authManageInfo.getPrivilegesCode())
                        || "1-3-2".equals(authManageInfo.getPrivilegesCode())
                        || "1-3-3".equals(authManageInfo.getPrivilegesCode())
                ){
                    taskNum++;
                }
            }

//            根据权限列表获取菜单权限
            List<FunctionItem> authData = sfUtils.getSelectFunctionItem();
            // The stored selection is read into authData first and cleared afterwards, so the
            // filtered subset built below replaces it rather than adding to it.
            sfUtils.clearSelectedFunctionWithState();
//            获取权限进行匹配，去掉没有匹配到的项目
            TLog.log("selAuthData 1 -->"+new Gson().toJson(authData));
            List<FunctionItem> selAuthData =new ArrayList<>();
            // Nested match keeps item order from the stored selection. For example, stored items
            // with codes A, B and C against granted codes B, C and D yield B then C. If a code
            // appears twice in the granted list, the matching item is added twice. Each granted
            // entry's code must be non-null, since equals is called on it.
            for(int authDataIndex=0;authDataIndex< authData.size();authDataIndex++){
                for(int authInfoIndex=0;authInfoIndex< authManageInfoList.size();authInfoIndex++) {
                    if (authManageInfoList.get(authInfoIndex).getPrivilegesCode().equals(authData.get(authDataIndex).privilegesCode)) {
                        selAuthData.add(authData.get(authDataIndex));
                    }
                }
            }

            TLog.log("selAuthData 2 -->"+new Gson().toJson(selAuthData));
            sfUtils.saveSelectFunctionItem(selAuthData);

            // Must run after the save so that initCustomMenu reads the freshly filtered selection.
            initCustomMenu();
            if(taskNum==0){
                llTask.setVisibility(View.GONE);
            }else{
                llTask.setVisibility(View.VISIBLE);
            }
        }else{
            llTask.setVisibility(View.GONE);
        }
    }

    /**
     * This override and the five that follow it have empty bodies, so those presenter results
     * change nothing on this screen.
     */
    @Override
    public void setContractFileMenuTips(int checkNum) {

    }

    @Override
    public void setQualityMenuTips(HomePageNumEntity homePageNum) {

    }

    @Override
    public void setApprovalMenuTips(HomePageNumEntity homePageNum) {

    }

    @Override
    public void setScheduleMenuTips(HomePageNumEntity homePageNum) {

    }
    @Override
    public void setUrgentMesData(List<WorkRemindInfo> workRemindInfoList) {
    }
    @Override
    public void setSourceList(DocumentFileEntity sf) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be a MainActivity, or the cast throws ClassCastException. The
        // handler inherited from the base fragment is registered with the activity here.
        mainActivity = (MainActivity)activity;
        mainActivity.setHandler(mHandler);
    }

    /**
     * Despite the name, it leaves defData as an empty list and only appends the three banner
     * drawables, which requires images to be non-null first.
     */
    public void initDefaultMenu() {
        defData = new ArrayList<>();

        images.add(R.drawable.home_banner_01);
        images.add(R.drawable.home_banner_02);
        images.add(R.drawable.home_banner_03);
    }

    /**
     * Appends 17 transformer classes, with DefaultTransformer first. Each call appends again,
     * because the list is never cleared.
     */
    public void initBannerTranformers() {
        transformers.add(DefaultTransformer.class);
        transformers.add(AccordionTransformer.class);
        transformers.add(BackgroundToForegroundTransformer.class);
        transformers.add(ForegroundToBackgroundTransformer.class);
        transformers.add(CubeInTransformer.class);
        transformers.add(CubeOutTransformer.class);
        transformers.add(DepthPageTransformer.class);
        transformers.add(FlipHorizontalTransformer.class);
        transformers.add(FlipVerticalTransformer.class);
        transformers.add(RotateDownTransformer.class);
        transformers.add(RotateUpTransformer.class);
        transformers.add(ScaleInOutTransformer.class);
        transformers.add(StackTransformer.class);
        transformers.add(TabletTransformer.class);
        transformers.add(ZoomInTransformer.class);
        transformers.add(ZoomOutTranformer.class);
        transformers.add(ZoomOutSlideTransformer.class);
    }
    @Override
    public void OnBannerClick(int position) {

    }
}
