/*
 * Builds a home screen of menu blocks whose entries depend on the user's permissions, and keeps
 * badge counts on those entries. The blocks cover safety, schedule, real-name, equipment,
 * material, quality, engine sample, keep-watch, contract approval, third-party and documents.
 * initView reads stored settings, binds the views and loads document folders from the network or a
 * per-user cache. It then calls initMenuAdater to create the top-row adapters and their click
 * listeners, and calls getWebData, which clears the menu lists, sends the presenter requests and
 * asks for the permission tree two seconds later. Presenter callbacks fill the lists, build the
 * second-row adapters and put counts into the shared codeMapTips map. Each block shows a top row
 * plus a second row taken from the selected top entry's getList(), and a click on a top entry
 * swaps that second row.
 */
package com.ellelor.ssms.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.basepulgin.custommenu.PermissionController;
import com.ellelor.csms.business.common.utils.NetStateUtil;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IHomePageContract;
import com.ellelor.csms.model.entity.homepage.HomePageEntity;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.impl.HomePagePersenterImpl;
import com.ellelor.csms.ui.adapter.WorkRemindAdapter;
import com.ellelor.csms.ui.base.HomeBaseFragment;
import com.ellelor.lems.ui.activity.statistics.LemsStatisticsActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.common.bean.AuthManageInfo;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.document.bean.FileEntity;
import com.ellelor.ssms.model.realname.bean.DoubleSystemPeopleInfo;
import com.ellelor.ssms.ui.activity.document.DocumentManageActivity;
import com.ellelor.ssms.ui.activity.main.MainActivity;
import com.ellelor.ssms.ui.activity.main.MessageActivity;
import com.ellelor.ssms.ui.adapter.main.MainAuthMenuAdpter;
import com.ellelor.ssms.ui.adapter.main.PorjectAuthManageMenuAdpter;
import com.ellelor.ssms.ui.adapter.main.ProjectMenuAdpter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the home-page contract view: the presenter returned by createPresenter delivers its
 * results through the set... callbacks below, and each callback updates the lists and adapters
 * that initView and initMenuAdater set up.
 */
public class ProjectAuthManageFragment extends HomeBaseFragment<IHomePageContract.Presenter,IHomePageContract.View> implements IHomePageContract.View {
    private MyGridView acceptMenuRV;
    private MyGridView checkMenuRV;
    private MyGridView scoreMenuRV;
    private MyGridView scheduleMenuRv;
    private MyGridView documentMenuRv;
    private MyGridView qualityMenuRv;
    private MyGridView qualityMenuRv2;
    private MyGridView qualitySecondMenu;
    private MyGridView qualitySecondMenu2;
    private MainAuthMenuAdpter qualitySecondMenuAdpter;
    private MainAuthMenuAdpter qualitySecondMenuAdpter2;
    private ImageView ivUpQuality01,ivUpQuality02,ivUpQuality03,ivUpQuality04;
    private LinearLayout llqualitySecond;
    private LinearLayout llqualitySecond2;
    private TextView tvQualityMainTitle;
    private TextView tvScheduleMainTitle;
    private ProjectMenuAdpter scoreMenuAdpter;
    private ProjectMenuAdpter wisdomMenuAdpter;
    private PorjectAuthManageMenuAdpter checkMenuAdpter;
    private  PorjectAuthManageMenuAdpter equipmentMenuAdpter;
    private PorjectAuthManageMenuAdpter scheduleMenuAdpter;
    private ProjectMenuAdpter documentMenuAdapter;
    private PorjectAuthManageMenuAdpter qualityMenuAdapter;
    private PorjectAuthManageMenuAdpter qualityMenuAdapter2;
    private MyGridView realnameMenuGrid;
    private PorjectAuthManageMenuAdpter realnameMenuAdpter;
    private MyGridView equipmentMenuGrid;
    private MyGridView safeSecondMenu;
    private MainAuthMenuAdpter safeSecondMenuAdpter;
    private MyGridView scheduleSecondMenu;
    private MainAuthMenuAdpter scheduleSecondMenuAdpter;
    private MyGridView realnameSecondMenu;
    private MainAuthMenuAdpter realnameSecondMenuAdpter;
    private MyGridView equipmentSecondMenu;
    private MainAuthMenuAdpter equipmentSecondMenuAdpter;
    private ImageView ivUp01, ivUp02, ivUp03;
    private ImageView ivUpSchedule01, ivUpSchedule02, ivUpSchedule03;
    private ImageView ivUpRealname01, ivUpRealname02, ivUpRealname03, ivUpRealname04;
    private ImageView ivUpThird01, ivUpThird02, ivUpThird03, ivUpThird04;
    private ImageView ivUpEquipemnt01, ivUpEquipemnt02, ivUpEquipemnt03;
    /**
     * Holds the second-level entries gathered in setAppAuthMenu: one for each server privilege
     * code that PermissionController can map. It is later replaced by the result of
     * getDupliteMainMenu and passed to getModuleTree.
     */
    private List<HomePageEntity> authManageInfos=new ArrayList<>() ;
    /**
     * Holds the first-level module entries, looked up by the module code of each entry in
     * authManageInfos. Because one is added per child entry, it can hold repeats until
     * setAppAuthMenu replaces it with the getDupliteMainMenu result.
     */
    private List<HomePageEntity> authMainMenuInfos=new ArrayList<>() ;
    /**
     * Each ...MenuList is a block's top row, and the matching ...SecondMenuList holds the children
     * of the selected top entry. setAppAuthMenu and the click listeners point these fields at
     * other list objects, so each new list is handed to an adapter through setDatas or through a
     * new adapter.
     */
    private List<HomePageEntity> safeMenuList=new ArrayList<>();
    private List<HomePageEntity> safeSecondMenuList=new ArrayList<>();
    private List<HomePageEntity> scheduleMenuList=new ArrayList<>();
    private List<HomePageEntity> scheduleSecondMenuList=new ArrayList<>();
    private List<HomePageEntity> realnameMenuList=new ArrayList<>();
    private List<HomePageEntity> realnameSecondMenuList=new ArrayList<>();
    private List<HomePageEntity> equipmentMenuList=new ArrayList<>();
    private List<HomePageEntity> equipmentSecondMenuList=new ArrayList<>();
    private List<HomePageEntity> materialMenuList=new ArrayList<>();
    private List<HomePageEntity> materialSecondMenuList=new ArrayList<>();
    /**
     * Quality entries are split over two rows. setAppAuthMenu keeps the first four in
     * qualityMenuList and moves the rest into qualityMenuList2, and each row has its own
     * second-level list and container.
     */
    private List<HomePageEntity> qualityMenuList=new ArrayList<>();
    private List<HomePageEntity> qualitySecondMenuList=new ArrayList<>();
    private List<HomePageEntity> qualityMenuList2=new ArrayList<>();
    private List<HomePageEntity> qualitySecondMenuList2=new ArrayList<>();
    private List<HomePageEntity> engineMenuList=new ArrayList<>();
    private List<HomePageEntity> engineSecondMenuList=new ArrayList<>();
    private List<HomePageEntity> materialinspectMenuList=new ArrayList<>();
    private List<HomePageEntity> materialinspectSecondMenuList=new ArrayList<>();
    private List<HomePageEntity> keepwatchMenuList=new ArrayList<>();
    private List<HomePageEntity> keepwatchSecondMenuList=new ArrayList<>();
    private List<HomePageEntity> approveContractMenuList=new ArrayList<>();
    private List<HomePageEntity> approveContractSecondMenuList=new ArrayList<>();
    private List<HomePageEntity> thirdMenuList=new ArrayList<>();
    private List<HomePageEntity> thirdSecondMenuList=new ArrayList<>();

    /**
     * Badge counts keyed by privilege code, such as "1-1-1" or "11-2-1". They are written by
     * setHomePageData and the set...MenuTips callbacks, and read both when those callbacks update
     * existing second-row entries and when setAppAuthMenu builds new entries. A count that arrives
     * before the menu tree is therefore still applied.
     */
    private HashMap<String,Integer> codeMapTips=new HashMap<>();
    private TextView notice_count;
    private WorkRemindAdapter workRemindAdapter;
    private RecyclerView reWorkList;
    private LinearLayout llApproveContractBlock;
    private LinearLayout llSafeBlock;
    private LinearLayout llProgressBlock;
    private LinearLayout llEquipmentBlock;
    private LinearLayout llQualityBlock;
    private LinearLayout llRealnameBlock;
    private LinearLayout llMaterialBlock;
    private LinearLayout llDocumentBlock;
    private LinearLayout llQualityBlock2;
    private TextView tvDocumentMainTitle;
    private MyGridView engineMenuRv;
    private MyGridView engineSecondMenu;
    private  PorjectAuthManageMenuAdpter engineMenuAdapter;
    private LinearLayout llEngineBlock;
    private ImageView ivUpEngine01, ivUpEngine02, ivUpEngine03,ivUpEngine04;
    private MainAuthMenuAdpter engineSecondMenuAdpter;

    private MyGridView materialinspectMenuRv;
    private PorjectAuthManageMenuAdpter materialinspectMenuAdapter;
    private MyGridView materialinspectSecondMenu;
    private MainAuthMenuAdpter materialinspectSecondMenuAdpter;
    private ImageView ivUpMaterialinspect01, ivUpMaterialinspect02, ivUpMaterialinspect03,ivUpMaterialinspect04;
    private LinearLayout llMaterialinspectBlock;
    private LinearLayout llKeepwatchBlock;
    private ImageView ivUpKeepwatch01, ivUpKeepwatch02, ivUpKeepwatch03,ivUpKeepwatch04;
    private MyGridView keepwatchSecondMenu;
    private PorjectAuthManageMenuAdpter keepwatchMenuAdapter;
    private MyGridView keepwatchMenuRv;
    private MainAuthMenuAdpter keepwatchSecondMenuAdpter;
    private  LinearLayout llThirdBlock;

    private MyGridView materialMenuRv;
    private PorjectAuthManageMenuAdpter materialMenuAdapter;
    private MyGridView materialSecondMenu;
    private MainAuthMenuAdpter materialSecondMenuAdpter;
    private ImageView ivUpMaterial01, ivUpMaterial02, ivUpMaterial03,ivUpMaterial04;
    private MyGridView approveContractMenuRv;
    private PorjectAuthManageMenuAdpter approveContractMenuAdapter;
    private MyGridView approveContractSecondMenu;
    private MainAuthMenuAdpter approveContractSecondMenuAdpter;
    private ImageView ivUpApproveContract01, ivUpApproveContract02, ivUpApproveContract03,ivUpApproveContract04;
    private MyGridView thirdSecondMenu;
    private MainAuthMenuAdpter thirdSecondMenuAdpter;
    private MyGridView thirdMenuRv;
    private PorjectAuthManageMenuAdpter thirdMenuAdapter;
    /**
     * Default sub-menu codes for the safety, schedule, real-name, equipment and material blocks.
     * Their starting values equal TEMP_SAFE_TYPE0, TEMP_SCEHDULE_TYPE2, TEMP_REALNAME_TYPE0,
     * TEMP_EQUIPMENT_TYPE0 and TEMP_MATERIAL_TYPE0.
     */
    private  String menuType="INSPECT";//默认
    private String scheduleMenuType="SCHEDULE_PLAN";
    private String realNameMenuType="realtime0";//默认
    private String equipmentMenuType="equipment0";//默认权限code;
    private String materialMenuType="material0";//默认权限code;


    /**
     * Integer codes 100 to 103 pair by suffix with the string codes realtime0 to realtime3 below.
     * The equipment and material groups use the same scheme in the 200 and 300 ranges.
     */
    public static final int TEMP_REAL_TYPE_Z0=100;
    public static final int TEMP_REAL_TYPE_Z1=101;
    public static final int TEMP_REAL_TYPE_Z2=102;
    public static final int  TEMP_REAL_TYPE_Z3=103;

    public static final String TEMP_REALNAME_TYPE0="realtime0";//默认
    public static final String TEMP_REALNAME_TYPE1="realtime1";
    public static final String TEMP_REALNAME_TYPE2="realtime2";
    public static final String TEMP_REALNAME_TYPE3="realtime3";


    public static final int TEMP_EQUIPMENT_TYPE_Z0=200;
    public static final int TEMP_EQUIPMENT_TYPE_Z1=201;
    public static final int TEMP_EQUIPMENT_TYPE_Z2=202;
    public static final int TEMP_EQUIPMENT_TYPE_Z3=203;
    public static final String TEMP_EQUIPMENT_TYPE0="equipment0";//默认
    public static final String TEMP_EQUIPMENT_TYPE1="equipment1";
    public static final String TEMP_EQUIPMENT_TYPE2="equipment2";
    public static final String TEMP_EQUIPMENT_TYPE3="equipment3";

    public static final int TEMP_MATERIAL_TYPE_Z0=300;
    public static final int TEMP_MATERIAL_TYPE_Z1=301;
    public static final int TEMP_MATERIAL_TYPE_Z2=302;
    public static final int TEMP_MATERIAL_TYPE_Z3=303;
    public static final String TEMP_MATERIAL_TYPE0="material0";//默认
    public static final String TEMP_MATERIAL_TYPE1="material1";
    public static final String TEMP_MATERIAL_TYPE2="material2";
    public static final String TEMP_MATERIAL_TYPE3="material3";

    //各个类型子菜单的权限code
    public static final String TEMP_SCEHDULE_TYPE0="SCHEDULE_MANAGE";
    public static final String TEMP_SCEHDULE_TYPE1="SCHEDULE_FORMS";//计划统计
    public static final String TEMP_SCEHDULE_TYPE2="SCHEDULE_PLAN";//计划安排

    public static final String TEMP_SAFE_TYPE0="INSPECT";//安全巡检
    public static final String TEMP_SAFE_TYPE1="SCORE";//安全评分
    public static final String TEMP_SAFE_TYPE2="ACCEPT";//安全验收

    /**
     * Second-level safety codes. They are the prefixes of the third-level keys "1-1-1" to "1-3-3"
     * that setHomePageData stores in codeMapTips.
     */
    public static final String SECOND_SAFE_MENU_CODE_1="1-1";
    public static final String SECOND_SAFE_MENU_CODE_2="1-2";
    public static final String SECOND_SAFE_MENU_CODE_3="1-3";

    //主界面权限列表
    public static final int MAIN_SAFE_MENU_TYPE = 1;//安全管理
    /**
     * Block type ids from 1 to 13 are passed to the adapter constructors in initMenuAdater. The
     * equipment block uses MAIN_DEVICE_MENU_TYPE, and both quality rows share
     * MAIN_QUALITY_MENU_TYPE.
     */
    public static final int MAIN_DEVICE_MENU_TYPE = 2;//智能设备
    public static final int MAIN_QUALITY_MENU_TYPE = 3;//质量管理
    public static final int MAIN_WISDOM_MENU_TYPE = 4;//智慧工地
    public static final int MAIN_SCEDULE_MENU_TYPE = 5;//进度管理
    public static final int MAIN_REALNAME_MENU_TYPE = 6;//实名制
    public static final int MAIN_DOCUMENT_MENU_TYPE = 7;//资料管理
    public static final int MAIN_MATERIAL_MENU_TYPE = 8;//材料管理
    public static final int MAIN_ENGINE_MENU_TYPE = 9;//工程样板
    public static final int MAIN_MATERIALINSPECT_MENU_TYPE = 10;//原材料
    public static final int MAIN_KEEPWATCH_MENU_TYPE = 11;//盯控罚
    public static final int MAIN_APPROVE_MENU_TYPE = 12;//合约审批
    public static final int MAIN_THIRD_MENU_TYPE = 13;//安全第三方维保

    //主界面权限模块id
    public static final int MOUDLE_SAFE=100001;//安全模块
    public static final int MOUDLE_SCEHDULE=100002;
    public static final int MOUDLE_REALNAME=100003;
    public static final int MOUDLE_EQUIPMENT=100004;
    public static final int MOUDLE_MATERIAL=100005;

    /**
     * Document folders shown in the document block. When offline, initView replaces this list with
     * the per-user cached list; setSourceList rebuilds it from the server and writes it back to
     * that cache. The initDynamicMenu click handler reads it by position, so it must keep the same
     * order and length as mDocumentDatas.
     */
    private List<FileEntity> sourceList=new ArrayList<>();
    private String mUserId;
    /**
     * Temporary list that setSourceList fills with folders before copying them into sourceList; it
     * is cleared at the start of each setSourceList call.
     */
    List<FileEntity> tempList=new ArrayList<>();
    private View mView;
    private int score01,score02,inspect01,inspect02,accept01,accept02,accept03;
    private MainActivity mainActivity;
    private TextView tvMessage;
    /**
     * Integer parsed from the stored device_postid, which initView sets to "-1" when no value is
     * stored.
     */
    private int personType=0;

    /**
     * Stored tenant code, set to "-1" when absent so the equals checks always have an object. The
     * value "sczy" changes two block titles in initView and adds four extra quality tip requests
     * in onResume and getWebData.
     */
    private String mTenantCode;

    /**
     * Refreshes messages and badge counts each time the fragment resumes. Unlike getWebData, it
     * does not clear the menu lists, ask for the double-system role or reload the permission tree,
     * so the blocks built earlier stay as they are.
     */
    @Override
    public void onResume() {
        // The tenant check below uses mTenantCode, which only initView assigns, so initView must
        // already have run. Each of the four process-name requests returns through
        // setQualityMenuTips, which stores that count under its own key.
        super.onResume();
        //获取消息列表
        getPresenter().requestHomePageData();
        //获取质量管理--工程管理--自制验收-首页红点
        getPresenter().getQualityMenuTips("");
        //获取进度管理--计划安排-首页红点(变更计划审核条数)
        getPresenter().getScheduleMenuTips();
        //获取紧急事项列表
        getPresenter().requestUrgentMesList();
        //审批管理待办事宜总条数
        getPresenter().getApprovalMenuTips();
        //合同文件审核菜单提示总条数
        getPresenter().getContractFileMenuTips();
        //质量管理红点
        if (mTenantCode.equals("sczy")) {
            //实测实量
            getPresenter().getQualityMenuTips("实测实量");
            //停止点验收
            getPresenter().getQualityMenuTips("停止点验收");
            //三层会验
            getPresenter().getQualityMenuTips("三层会验");
            //样板验收
            getPresenter().getQualityMenuTips("样板验收");
        }
    }

    /**
     * Prepares the stored settings, binds every view, loads the document folders and then builds
     * the menus. initMenuAdater must run before getWebData, because the permission-tree response
     * reaches adapters that initMenuAdater creates.
     */
    @Override
    protected void initView(View mView) {
        super.initView(mView);
        // Writes "-1" to device_postid when nothing is stored, so parseInt below always receives a
        // stored string.
        if(SharedPreferencesManager.getString("device_postid")==null){
            SharedPreferencesManager.putString("device_postid","-1");
        }
        personType =Integer.parseInt(SharedPreferencesManager.getString("device_postid"));
        // Same defaulting for tenant_code: mTenantCode is never null after this, and the later
        // equals("sczy") calls can run.
        if(SharedPreferencesManager.getString("tenant_code")==null){
            SharedPreferencesManager.putString("tenant_code","-1");
        }
        mTenantCode=SharedPreferencesManager.getString("tenant_code");
        this.mView=mView;
        // The records text view is always made visible, and its click listener below opens
        // MessageActivity.
        tvMessage =(TextView)mView.findViewById(R.id.tv_projrecords);
        tvMessage.setVisibility(View.VISIBLE);
        // The user id prefixes the cache key for the document folder list, so each user has a
        // separate cached copy.
        mUserId=SharedPreferencesManager.getString("user_id");


        // Binds the grids, arrow images and block containers from fragment_project_auth_manage.
        // Later steps read these fields without null checks, so every id must exist in that
        // layout.
        safeSecondMenu=(MyGridView) mView.findViewById(R.id.gv_tempmenu);
        scheduleSecondMenu=(MyGridView) mView.findViewById(R.id.gv_schedulemenutemp);
        checkMenuRV = (MyGridView)mView.findViewById(R.id.gv_checkmenu);
        acceptMenuRV = (MyGridView) mView.findViewById(R.id.gv_acceptmenu);
        scoreMenuRV = (MyGridView) mView.findViewById(R.id.gv_scoremenu);
        scheduleMenuRv = (MyGridView)mView.findViewById(R.id.gv_schedulemenu);
        documentMenuRv = (MyGridView)mView.findViewById(R.id.gv_docmentmenu);
        qualityMenuRv = (MyGridView)mView.findViewById(R.id.gv_qualitymenu);
        qualitySecondMenu=(MyGridView) mView.findViewById(R.id.gv_tempmenu_quality);
        qualityMenuRv2 = (MyGridView)mView.findViewById(R.id.gv_qualitymenu2);
        qualitySecondMenu2=(MyGridView) mView.findViewById(R.id.gv_tempmenu_quality2);
        llqualitySecond2=(LinearLayout) mView.findViewById(R.id.llqualitySecond2);
        llqualitySecond=(LinearLayout) mView.findViewById(R.id.llqualitySecond);
        realnameMenuGrid=(MyGridView) mView.findViewById(R.id.gv_menu_realname);
        realnameSecondMenu=(MyGridView)mView.findViewById(R.id.gv_tempmenu_realname);
        equipmentSecondMenu=(MyGridView)mView.findViewById(R.id.gv_tempmenu_equipment);
        // Arrow images mark the selected top entry of a block. The set...Touch helpers hide the
        // whole group and show the one for the clicked position; the safety handler does this
        // inline for ivUp01 to ivUp03.
        ivUp01 = (ImageView) mView.findViewById(R.id.ivUp01);
        ivUp02 = (ImageView) mView.findViewById(R.id.ivUp02);
        ivUp03 = (ImageView) mView.findViewById(R.id.ivUp03);
        ivUpSchedule01 = (ImageView) mView.findViewById(R.id.ivUpSchedule01);
        ivUpSchedule02 = (ImageView) mView.findViewById(R.id.ivUpSchedule02);
        ivUpSchedule03 = (ImageView) mView.findViewById(R.id.ivUpSchedule03);
        ivUpRealname01 = (ImageView) mView.findViewById(R.id.ivUp01_realname);
        ivUpRealname02 = (ImageView) mView.findViewById(R.id.ivUp02_realname);
        ivUpRealname03 = (ImageView) mView.findViewById(R.id.ivUp03_realname);
        ivUpRealname04 = (ImageView) mView.findViewById(R.id.ivUp04_realname);
        ivUpEquipemnt01 = (ImageView) mView.findViewById(R.id.ivUp01_equipment);
        ivUpEquipemnt02 = (ImageView) mView.findViewById(R.id.ivUp02_equipment);
        ivUpEquipemnt03 = (ImageView) mView.findViewById(R.id.ivUp03_equipment);
        ivUpMaterial01 = (ImageView) mView.findViewById(R.id.ivUp01_material);
        ivUpMaterial02 = (ImageView) mView.findViewById(R.id.ivUp02_material);
        ivUpMaterial03 = (ImageView) mView.findViewById(R.id.ivUp03_material);
        ivUpMaterial04 = (ImageView) mView.findViewById(R.id.ivUp04_material);
        ivUpQuality01= (ImageView) mView.findViewById(R.id.ivUp01_quality);
        ivUpQuality02= (ImageView) mView.findViewById(R.id.ivUp02_quality);
        ivUpQuality03= (ImageView) mView.findViewById(R.id.ivUp03_quality);
        ivUpQuality04= (ImageView) mView.findViewById(R.id.ivUp04_quality);

        //工程样板
        engineMenuRv=(MyGridView) mView.findViewById(R.id.gv_enginemenu);
        engineSecondMenu=(MyGridView) mView.findViewById(R.id.gv_tempmenu_engine);
        ivUpEngine01=(ImageView) mView.findViewById(R.id.ivUp01_engine);
        ivUpEngine02=(ImageView) mView.findViewById(R.id.ivUp02_engine);
        ivUpEngine03=(ImageView) mView.findViewById(R.id.ivUp03_engine);
        ivUpEngine04=(ImageView) mView.findViewById(R.id.ivUp04_engine);
        llEngineBlock=(LinearLayout)mView.findViewById(R.id.llEngineBlock);

        //原材料
        materialinspectMenuRv=(MyGridView) mView.findViewById(R.id.gv_materialinspectmenu);
        materialinspectSecondMenu=(MyGridView) mView.findViewById(R.id.gv_tempmenu_materialinspect);
        ivUpMaterialinspect01=(ImageView) mView.findViewById(R.id.ivUp01_materialinspect);
        ivUpMaterialinspect02=(ImageView) mView.findViewById(R.id.ivUp02_materialinspect);
        ivUpMaterialinspect03=(ImageView) mView.findViewById(R.id.ivUp03_materialinspect);
        ivUpMaterialinspect04=(ImageView) mView.findViewById(R.id.ivUp04_materialinspect);
        llMaterialinspectBlock=(LinearLayout)mView.findViewById(R.id.llMaterialinspectBlock);

        //盯控罚
        keepwatchMenuRv=(MyGridView) mView.findViewById(R.id.gv_keepwatchmenu);
        keepwatchSecondMenu=(MyGridView) mView.findViewById(R.id.gv_tempmenu_keepwatch);
        ivUpKeepwatch01=(ImageView) mView.findViewById(R.id.ivUp01_keepwatch);
        ivUpKeepwatch02=(ImageView) mView.findViewById(R.id.ivUp02_keepwatch);
        ivUpKeepwatch03=(ImageView) mView.findViewById(R.id.ivUp03_keepwatch);
        ivUpKeepwatch04=(ImageView) mView.findViewById(R.id.ivUp04_keepwatch);
        llKeepwatchBlock=(LinearLayout)mView.findViewById(R.id.llKeepwatchBlock);

        materialMenuRv=(MyGridView) mView.findViewById(R.id.gv_menu_material);
        materialSecondMenu=(MyGridView) mView.findViewById(R.id.gv_tempmenu_material);
        approveContractMenuRv=(MyGridView) mView.findViewById(R.id.gv_approvemenu);
        approveContractSecondMenu=(MyGridView) mView.findViewById(R.id.gv_tempmenu_approve);

        ivUpApproveContract01 = (ImageView) mView.findViewById(R.id.ivUp01_approve);
        ivUpApproveContract02 = (ImageView) mView.findViewById(R.id.ivUp02_approve);
        ivUpApproveContract03 = (ImageView) mView.findViewById(R.id.ivUp03_approve);
        ivUpApproveContract04 = (ImageView) mView.findViewById(R.id.ivUp04_approve);

        llApproveContractBlock=(LinearLayout)mView.findViewById(R.id.llApproveBlock);
        thirdMenuRv=(MyGridView) mView.findViewById(R.id.gv_thirdmenu);
        thirdSecondMenu=(MyGridView) mView.findViewById(R.id.gv_thirdtempmenu);

        ivUpThird01 = (ImageView) mView.findViewById(R.id.ivThirdUp01);
        ivUpThird02 = (ImageView) mView.findViewById(R.id.ivThirdUp02);
        ivUpThird03 = (ImageView) mView.findViewById(R.id.ivThirdUp03);
        ivUpThird04 = (ImageView) mView.findViewById(R.id.ivThirdUp04);
        llThirdBlock=(LinearLayout)mView.findViewById(R.id.llThirdBlock);

        llSafeBlock=(LinearLayout)mView.findViewById(R.id.llSafeBlock);
        llProgressBlock=(LinearLayout)mView.findViewById(R.id.llProgressBlock);
        llEquipmentBlock=(LinearLayout)mView.findViewById(R.id.llEquipmentBlock);
        llQualityBlock=(LinearLayout)mView.findViewById(R.id.llQualityBlock);
        llRealnameBlock=(LinearLayout)mView.findViewById(R.id.llRealnameBlock);
        llMaterialBlock=(LinearLayout)mView.findViewById(R.id.llMaterialBlock);
        llDocumentBlock=(LinearLayout)mView.findViewById(R.id.llDocumentBlock);
        // The document block starts hidden. It appears only when sourceList has at least one
        // folder, either from the offline cache below or from setSourceList.
        llDocumentBlock.setVisibility(View.GONE);

        tvDocumentMainTitle=(TextView)mView.findViewById(R.id.tvDocumentMainTitle);
        tvQualityMainTitle=(TextView)mView.findViewById(R.id.tvQualityMainTitle);
        tvScheduleMainTitle=(TextView)mView.findViewById(R.id.tvScheduleMainTitle);
        // For the "sczy" tenant, the quality and schedule blocks get other titles; every other
        // tenant keeps the titles in the layout.
        if (mTenantCode.equals("sczy")) {
            tvQualityMainTitle.setText("工程管理");
            tvScheduleMainTitle.setText("工程运营");
        }

        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转消息界面
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                getActivity().startActivity(intent);
            }
        });


        // Offline, the folder list comes from the per-user cache that setSourceList writes, and
        // the document menu is built immediately. Online, getSourceList is requested and
        // setSourceList handles the reply.
        if (!NetStateUtil.isNetworkConnected(getActivity())){//没网络
            sourceList.clear();
            // getAsObject returns Object, hence the unchecked cast. When nothing is cached, the
            // cleared list is kept and the document block stays hidden.
            List<FileEntity> cachedList = (List<FileEntity>) AppContext.getACache().getAsObject(mUserId + "cache_source_list");
            //无缓存时保留空列表
            if (cachedList != null) {
                sourceList = cachedList;
            }
            if (sourceList.size() > 0) {
                llDocumentBlock.setVisibility(View.VISIBLE);
            }
            // Runs even when the list is empty, which installs a document adapter with no entries.
            initDynamicMenu();
        }else{
            //获取动态数据
            getPresenter().getSourceList();
        }

        TLog.log("");
        // Runs after the offline branch. On that path initDynamicMenu has already created
        // documentMenuAdapter, so the null check in initMenuAdater leaves that adapter in place.
        initMenuAdater();
        // clearMap is called on the PermissionController instance before the data reload. Any
        // exception thrown by clearMap or getWebData is caught and ignored here, so the screen
        // stays as it was.
        try {
            PermissionController.getInstance(getActivity()).clearMap();
            getWebData();
        } catch (Exception e) {}
    }

    //清除数据并重新获取
    public void getWebData() {
        // authMainMenuInfos and authManageInfos are appended to in setAppAuthMenu. Emptying them
        // here stops a reload from keeping entries from the previous response.
        authMainMenuInfos.clear();
        authManageInfos.clear();
        safeMenuList.clear();
        scheduleMenuList.clear();
        realnameMenuList.clear();
        equipmentMenuList.clear();
        materialMenuList.clear();
        qualityMenuList.clear();
        // setAppAuthMenu appends the extra quality entries to qualityMenuList2 instead of
        // replacing it. Without this clear, a reload would add them a second time.
        qualityMenuList2.clear();

        safeSecondMenuList.clear();
        scheduleSecondMenuList.clear();
        realnameSecondMenuList.clear();
        equipmentSecondMenuList.clear();
        materialSecondMenuList.clear();
        qualitySecondMenuList.clear();
        qualitySecondMenuList2.clear();

        engineMenuList.clear();
        engineSecondMenuList.clear();
        materialinspectMenuList.clear();
        materialinspectSecondMenuList.clear();
        keepwatchMenuList.clear();
        keepwatchSecondMenuList.clear();
        approveContractMenuList.clear();
        approveContractSecondMenuList.clear();
        thirdMenuList.clear();
        thirdSecondMenuList.clear();

        //重装页面获取数据
        //获取消息列表
        getPresenter().requestHomePageData();
        //获取质量管理--工程管理--自制验收-首页红点
        getPresenter().getQualityMenuTips("");
        //获取进度管理--计划安排-首页红点(变更计划审核条数)
        getPresenter().getScheduleMenuTips();
        //获取紧急事项列表
        getPresenter().requestUrgentMesList();
        //判断登录用户是否是双体系人员
        getPresenter().getDoubleSystemPeople();

        //审批管理待办事宜总条数
        getPresenter().getApprovalMenuTips();
        //合同文件审核菜单提示总条数
        getPresenter().getContractFileMenuTips();
        //质量管理红点
        if (mTenantCode.equals("sczy")) {
            //实测实量
            getPresenter().getQualityMenuTips("实测实量");
            //停止点验收
            getPresenter().getQualityMenuTips("停止点验收");
            //三层会验
            getPresenter().getQualityMenuTips("三层会验");
            //样板验收
            getPresenter().getQualityMenuTips("样板验收");
        }

        // The Handler posts to the looper of the calling thread. After 2*1000 ms (two seconds)
        // getAppAuthMenu is requested, and its answer arrives in setAppAuthMenu. That method
        // copies counts from codeMapTips into new entries, so counts that have arrived by then
        // show at once; later ones are applied by the tip callbacks.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                //延时2秒获取权限菜单树
                getPresenter().getAppAuthMenu();
            }
        }, 2*1000);
    }

    /**
     * Creates each top-row adapter over its current list, which is usually still empty here, and
     * sets its click listener. setAppAuthMenu later supplies the real lists through setDatas. The
     * second-row adapters used inside these listeners are created only in setAppAuthMenu.
     */
    private void initMenuAdater() {
        // Builds one HomePageEntity per string in the quality_main_menu array, each with that
        // title and a count of 0.
        List<HomePageEntity> list = new ArrayList<>();
        String[] btns =  getActivity().getResources().getStringArray(R.array.quality_main_menu);
        for (int i = 0; i < btns.length; i++) {
            HomePageEntity entity = new HomePageEntity();
            entity.setHomeTitle(btns[i]);
            entity.setHomeNum(0);
            list.add(entity);
        }

        realnameMenuAdpter = new PorjectAuthManageMenuAdpter(realnameMenuList, MAIN_REALNAME_MENU_TYPE, getActivity());
        realnameMenuGrid.setAdapter(realnameMenuAdpter);

        checkMenuAdpter = new PorjectAuthManageMenuAdpter(safeMenuList, MAIN_SAFE_MENU_TYPE, getActivity());
        checkMenuRV.setAdapter(checkMenuAdpter);
        equipmentMenuAdpter = new PorjectAuthManageMenuAdpter(equipmentMenuList, MAIN_DEVICE_MENU_TYPE, getActivity());
        acceptMenuRV.setAdapter(equipmentMenuAdpter);

        // Creates the document adapter only if initDynamicMenu has not already done so. It is
        // built over mDocumentDatas, which initDynamicMenu refills.
        if (documentMenuAdapter == null) {
            documentMenuAdapter = new ProjectMenuAdpter(mDocumentDatas, MAIN_DOCUMENT_MENU_TYPE, getActivity());
            documentMenuRv.setAdapter(documentMenuAdapter);
        }

        scheduleMenuAdpter = new PorjectAuthManageMenuAdpter(scheduleMenuList, MAIN_SCEDULE_MENU_TYPE, getActivity());
        scheduleMenuRv.setAdapter(scheduleMenuAdpter);

        materialMenuAdapter = new PorjectAuthManageMenuAdpter(materialMenuList, MAIN_MATERIAL_MENU_TYPE, getActivity());
        materialMenuRv.setAdapter(materialMenuAdapter);

        qualityMenuAdapter = new PorjectAuthManageMenuAdpter(qualityMenuList, MAIN_QUALITY_MENU_TYPE, getActivity());
        qualityMenuRv.setAdapter(qualityMenuAdapter);
        qualityMenuAdapter2 = new PorjectAuthManageMenuAdpter(qualityMenuList2, MAIN_QUALITY_MENU_TYPE, getActivity());
        qualityMenuRv2.setAdapter(qualityMenuAdapter2);

        engineMenuAdapter=new PorjectAuthManageMenuAdpter(engineMenuList, MAIN_ENGINE_MENU_TYPE, getActivity());
        engineMenuRv.setAdapter(engineMenuAdapter);

        materialinspectMenuAdapter=new PorjectAuthManageMenuAdpter(materialinspectMenuList, MAIN_MATERIALINSPECT_MENU_TYPE, getActivity());
        materialinspectMenuRv.setAdapter(materialinspectMenuAdapter);

        keepwatchMenuAdapter=new PorjectAuthManageMenuAdpter(keepwatchMenuList, MAIN_KEEPWATCH_MENU_TYPE, getActivity());
        keepwatchMenuRv.setAdapter(keepwatchMenuAdapter);

        approveContractMenuAdapter=new PorjectAuthManageMenuAdpter(approveContractMenuList, MAIN_APPROVE_MENU_TYPE, getActivity());
        approveContractMenuRv.setAdapter(approveContractMenuAdapter);

        thirdMenuAdapter=new PorjectAuthManageMenuAdpter(thirdMenuList, MAIN_THIRD_MENU_TYPE, getActivity());
        thirdMenuRv.setAdapter(thirdMenuAdapter);

        /** 实名制 **/
        realnameMenuAdpter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                // Pattern shared by the block listeners: take the clicked top entry, make its
                // getList() the second-row data, move the arrow and touch flag, then notify the
                // top adapter to redraw. realnameSecondMenuAdpter exists only after setAppAuthMenu
                // has filled this block, and a click before that would dereference null.
                HomePageEntity entity = realnameMenuList.get(position);
                realnameSecondMenuList = entity.getList();
                realnameSecondMenuAdpter.setDatas(realnameSecondMenuList);
                // Only positions 0 to 3 have arrow images. A click on a later entry still swaps
                // the second row but leaves the arrow and touch flags unchanged.
                if (0 == position) {
                    ProjectAuthManageFragment.this.setRealnameTouch(ivUpRealname01,position,realnameMenuList);
                } else if (1 == position) {
                    ProjectAuthManageFragment.this.setRealnameTouch(ivUpRealname02,position,realnameMenuList);
                } else if (2 == position) {
                    ProjectAuthManageFragment.this.setRealnameTouch(ivUpRealname03,position,realnameMenuList);
                }else if (3 == position) {
                    ProjectAuthManageFragment.this.setRealnameTouch(ivUpRealname04,position,realnameMenuList);
                }
                realnameMenuAdpter.notifyDataSetChanged();
            }
        });

        /** 安全管理 **/
        checkMenuAdpter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                HomePageEntity entity = safeMenuList.get(position);
                // Logs the child count and the full JSON of the clicked entry. Calling
                // getList().size() here requires the entry to have a non-null child list.
                TLog.log("safeMenuList size-->"+entity.getList().size());
                TLog.log("safeMenuList -->"+ new Gson().toJson(entity));
                safeSecondMenuList = entity.getList();
                safeSecondMenuAdpter.setDatas(safeSecondMenuList);
                // The safety block has three arrows and handles them inline. Position 3 or above
                // changes no arrow, but the loop below still moves the touch flag.
                if (0 == position) {
                    ivUp01.setVisibility(View.VISIBLE);
                    ivUp02.setVisibility(View.GONE);
                    ivUp03.setVisibility(View.GONE);
                } else if (1 == position) {
                    ivUp01.setVisibility(View.GONE);
                    ivUp02.setVisibility(View.VISIBLE);
                    ivUp03.setVisibility(View.GONE);
                } else if (2 == position) {
                    ivUp01.setVisibility(View.GONE);
                    ivUp02.setVisibility(View.GONE);
                    ivUp03.setVisibility(View.VISIBLE);
                }
                // Sets the touch flag on the clicked entry and clears it on all others, the same
                // result as the set...Touch helpers give for the other blocks.
                for (int i=0;i<safeMenuList.size();i++){
                    if(position==i){
                        entity.setTouch(true);
                    }else{
                        safeMenuList.get(i).setTouch(false);
                    }
                }
                checkMenuAdpter.notifyDataSetChanged();
            }
        });


        /** 装备管理 **/
        equipmentMenuAdpter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                HomePageEntity entity = equipmentMenuList.get(position);
                // The second row is swapped before the position check. Position 3 opens
                // LemsStatisticsActivity instead of selecting, yet it has already replaced the
                // second row with that entry's children.
                equipmentSecondMenuList = entity.getList();
                equipmentSecondMenuAdpter.setDatas(equipmentSecondMenuList);
                if (0 == position) {
                    // Positions 0 to 2 select normally through setEquipmentTouch, which handles
                    // the three equipment arrows.
                    ProjectAuthManageFragment.this.setEquipmentTouch(ivUpEquipemnt01,position,equipmentMenuList);

                } else if (1 == position) {
                    ProjectAuthManageFragment.this.setEquipmentTouch(ivUpEquipemnt02,position,equipmentMenuList);
                } else if (2 == position) {
                    ProjectAuthManageFragment.this.setEquipmentTouch(ivUpEquipemnt03,position,equipmentMenuList);
                }else if (3 == position){
                    //跳转设备统计
                    Intent intent = new Intent(getActivity(), LemsStatisticsActivity.class);
                    startActivity(intent);
                }
                equipmentMenuAdpter.notifyDataSetChanged();
            }
        });

        /** 质量管理 **/
        qualityMenuAdapter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                // A click on row one shows row one's second-level container and hides row two's.
                // It then clears every touch flag in qualityMenuList2, so only one quality row
                // shows a selection.
                llqualitySecond.setVisibility(View.VISIBLE);
                llqualitySecond2.setVisibility(View.GONE);
                HomePageEntity entity = qualityMenuList.get(position);
                qualitySecondMenuList = entity.getList();
                qualitySecondMenuAdpter.setDatas(qualitySecondMenuList);
                // setQualityTouch only changes touch flags; the two quality rows do not move any
                // arrow.
                ProjectAuthManageFragment.this.setQualityTouch(ivUpQuality01,position,qualityMenuList);
                qualityMenuAdapter.notifyDataSetChanged();
                // Row two exists only when more than four quality entries were returned. Otherwise
                // qualityMenuList2 is empty and this step is skipped.
                if(qualityMenuList2.size()>0){
                    ProjectAuthManageFragment.this.setQualityTempTouch(qualityMenuList2);
                    qualityMenuAdapter2.notifyDataSetChanged();
                }
            }
        });

        /** 质量管理第二行菜单 **/
        qualityMenuAdapter2.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                // Mirror of the row-one handler: row two's second-level container is shown, row
                // two's selection is set, and every touch flag in qualityMenuList is cleared.
                llqualitySecond.setVisibility(View.GONE);
                llqualitySecond2.setVisibility(View.VISIBLE);
                HomePageEntity entity = qualityMenuList2.get(position);
                qualitySecondMenuList2 = entity.getList();
                qualitySecondMenuAdpter2.setDatas(qualitySecondMenuList2);
                ProjectAuthManageFragment.this.setQualityTouch(ivUpQuality01,position,qualityMenuList2);
                qualityMenuAdapter2.notifyDataSetChanged();

                ProjectAuthManageFragment.this.setQualityTempTouch(qualityMenuList);
                qualityMenuAdapter.notifyDataSetChanged();
            }
        });



        /** 进度管理 **/
        scheduleMenuAdpter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                // The schedule block has no arrow images; a click swaps the second row and moves
                // the touch flag only. The JSON logs record both lists.
                TLog.log("scheduleMenuList -->"+ new Gson().toJson(scheduleMenuList));
                HomePageEntity entity = scheduleMenuList.get(position);
                scheduleSecondMenuList = entity.getList();
                TLog.log("scheduleSecondMenuList -->"+ new Gson().toJson(scheduleSecondMenuList));
                scheduleSecondMenuAdpter.setDatas(scheduleSecondMenuList);

                // Same loop as in the safety block: the clicked entry becomes the only touched
                // one.
                for (int i=0;i<scheduleMenuList.size();i++){
                    if(position==i){
                        entity.setTouch(true);
                    }else{
                        scheduleMenuList.get(i).setTouch(false);
                    }
                }
                scheduleMenuAdpter.notifyDataSetChanged();


            }
        });


        /** 材料管理 **/
        materialMenuAdapter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                // The material block follows the real-name pattern, with four arrows for positions
                // 0 to 3.
                HomePageEntity entity = materialMenuList.get(position);
                materialSecondMenuList = entity.getList();
                materialSecondMenuAdpter.setDatas(materialSecondMenuList);
                if (0 == position) {
                    ProjectAuthManageFragment.this.setMaterialTouch(ivUpMaterial01,position,materialMenuList);

                } else if (1 == position) {
                    ProjectAuthManageFragment.this.setMaterialTouch(ivUpMaterial02,position,materialMenuList);
                } else if (2 == position) {
                    ProjectAuthManageFragment.this.setMaterialTouch(ivUpMaterial03,position,materialMenuList);
                } else if (3 == position) {
                    ProjectAuthManageFragment.this.setMaterialTouch(ivUpMaterial04,position,materialMenuList);
                }
                materialMenuAdapter.notifyDataSetChanged();
            }
        });

        /** 工程样板 **/
        engineMenuAdapter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                // Only positions 0 to 2 are handled in the engine block. A click at 3 or above
                // swaps the second row without moving the arrow or touch flag.
                HomePageEntity entity = engineMenuList.get(position);
                engineSecondMenuList = entity.getList();
                engineSecondMenuAdpter.setDatas(engineSecondMenuList);
                if (0 == position) {
                    ProjectAuthManageFragment.this.setEngineTouch(ivUpEngine01,position,engineMenuList);
                } else if (1 == position) {
                    ProjectAuthManageFragment.this.setEngineTouch(ivUpEngine02,position,engineMenuList);
                } else if (2 == position) {
                    ProjectAuthManageFragment.this.setEngineTouch(ivUpEngine03,position,engineMenuList);
                }
                engineMenuAdapter.notifyDataSetChanged();
            }
        });

        /** 原材料 **/
        materialinspectMenuAdapter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                // The material-inspect block has four arrows. Its top list is cleared in
                // getWebData but is not refilled in setAppAuthMenu.
                HomePageEntity entity = materialinspectMenuList.get(position);
                materialinspectSecondMenuList = entity.getList();
                materialinspectSecondMenuAdpter.setDatas(materialinspectSecondMenuList);
                if (0 == position) {
                    ProjectAuthManageFragment.this.setMaterialinspectTouch(ivUpMaterialinspect01,position,materialinspectMenuList);

                } else if (1 == position) {
                    ProjectAuthManageFragment.this.setMaterialinspectTouch(ivUpMaterialinspect02,position,materialinspectMenuList);
                } else if (2 == position) {
                    ProjectAuthManageFragment.this.setMaterialinspectTouch(ivUpMaterialinspect03,position,materialinspectMenuList);
                }else if (3 == position) {
                    ProjectAuthManageFragment.this.setMaterialinspectTouch(ivUpMaterialinspect04,position,materialinspectMenuList);
                }
                materialinspectMenuAdapter.notifyDataSetChanged();
            }
        });

        /** 盯控罚 **/
        keepwatchMenuAdapter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                // The keep-watch block follows the same four-position pattern through
                // setKeepwatchTouch.
                HomePageEntity entity = keepwatchMenuList.get(position);
                keepwatchSecondMenuList = entity.getList();
                keepwatchSecondMenuAdpter.setDatas(keepwatchSecondMenuList);
                if (0 == position) {
                    ProjectAuthManageFragment.this.setKeepwatchTouch(ivUpKeepwatch01,position,keepwatchMenuList);

                } else if (1 == position) {
                    ProjectAuthManageFragment.this.setKeepwatchTouch(ivUpKeepwatch02,position,keepwatchMenuList);
                } else if (2 == position) {
                    ProjectAuthManageFragment.this.setKeepwatchTouch(ivUpKeepwatch03,position,keepwatchMenuList);
                }else if (3 == position) {
                    ProjectAuthManageFragment.this.setKeepwatchTouch(ivUpKeepwatch04,position,keepwatchMenuList);
                }
                keepwatchMenuAdapter.notifyDataSetChanged();
            }
        });

        /** 合约审批 **/
        approveContractMenuAdapter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                // The contract approval block uses the same pattern. The second-row list it
                // installs is the one setApprovalMenuTips and setContractFileMenuTips later
                // update.
                HomePageEntity entity = approveContractMenuList.get(position);
                approveContractSecondMenuList = entity.getList();
                approveContractSecondMenuAdpter.setDatas(approveContractSecondMenuList);
                if (0 == position) {
                    ProjectAuthManageFragment.this.setApproveTouch(ivUpApproveContract01,position,approveContractMenuList);

                } else if (1 == position) {
                    ProjectAuthManageFragment.this.setApproveTouch(ivUpApproveContract02,position,approveContractMenuList);
                } else if (2 == position) {
                    ProjectAuthManageFragment.this.setApproveTouch(ivUpApproveContract03,position,approveContractMenuList);
                }else if (3 == position) {
                    ProjectAuthManageFragment.this.setApproveTouch(ivUpApproveContract04,position,approveContractMenuList);
                }
                approveContractMenuAdapter.notifyDataSetChanged();
            }
        });
        //三方
        thirdMenuAdapter.setItemClickListener(new PorjectAuthManageMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                // The third-party block uses the same pattern through setThirdTouch, with four
                // arrows.
                HomePageEntity entity = thirdMenuList.get(position);
                thirdSecondMenuList = entity.getList();
                thirdSecondMenuAdpter.setDatas(thirdSecondMenuList);
                if (0 == position) {
                    ProjectAuthManageFragment.this.setThirdTouch(ivUpThird01,position,thirdMenuList);

                } else if (1 == position) {
                    ProjectAuthManageFragment.this.setThirdTouch(ivUpThird02,position,thirdMenuList);
                } else if (2 == position) {
                    ProjectAuthManageFragment.this.setThirdTouch(ivUpThird03,position,thirdMenuList);
                }else if (3 == position) {
                    ProjectAuthManageFragment.this.setThirdTouch(ivUpThird04,position,thirdMenuList);
                }

                thirdMenuAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hides all four real-name arrows, shows the given one, and makes the entry at position the
     * only touched entry in list. position must be a valid index, or list.get throws.
     */
    private void setRealnameTouch(ImageView imageView,int position,List<HomePageEntity> list) {
        ivUpRealname01.setVisibility(View.GONE);
        ivUpRealname02.setVisibility(View.GONE);
        ivUpRealname03.setVisibility(View.GONE);
        ivUpRealname04.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity item : list) {
            item.setTouch(false);
        }
        list.get(position).setTouch(true);
    }
    /**
     * Same as setRealnameTouch, for the four material arrows.
     */
    private void setMaterialTouch(ImageView imageView,int position,List<HomePageEntity> list) {
        ivUpMaterial01.setVisibility(View.GONE);
        ivUpMaterial02.setVisibility(View.GONE);
        ivUpMaterial03.setVisibility(View.GONE);
        ivUpMaterial04.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity item : list) {
            item.setTouch(false);
        }
        list.get(position).setTouch(true);
    }

    /**
     * Clears every touch flag in list and sets it on the entry at position; no image visibility
     * changes.
     */
    private void setQualityTouch(ImageView imageView,int position,List<HomePageEntity> list) {
        for (HomePageEntity item : list) {
            item.setTouch(false);
        }
        list.get(position).setTouch(true);
    }

    /**
     * Clears every touch flag in the other quality row, so a selection shows in only one of the
     * two quality rows at a time.
     */
    private void setQualityTempTouch(List<HomePageEntity> list) {
        for (HomePageEntity item : list) {
            item.setTouch(false);
        }
    }

    /**
     * Hides the four engine arrows and shows the given one. The engine click handler only ever
     * passes the first three.
     */
    private void setEngineTouch(ImageView imageView,int position,List<HomePageEntity> list) {
        ivUpEngine01.setVisibility(View.GONE);
        ivUpEngine02.setVisibility(View.GONE);
        ivUpEngine03.setVisibility(View.GONE);
        ivUpEngine04.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity item : list) {
            item.setTouch(false);
        }
        list.get(position).setTouch(true);
    }

    private void setMaterialinspectTouch(ImageView imageView,int position,List<HomePageEntity> list) {
        ivUpMaterialinspect01.setVisibility(View.GONE);
        ivUpMaterialinspect02.setVisibility(View.GONE);
        ivUpMaterialinspect03.setVisibility(View.GONE);
        ivUpMaterialinspect04.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity item : list) {
            item.setTouch(false);
        }
        list.get(position).setTouch(true);
    }


    private void setKeepwatchTouch(ImageView imageView,int position,List<HomePageEntity> list) {
        ivUpKeepwatch01.setVisibility(View.GONE);
        ivUpKeepwatch02.setVisibility(View.GONE);
        ivUpKeepwatch03.setVisibility(View.GONE);
        ivUpKeepwatch04.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity item : list) {
            item.setTouch(false);
        }
        list.get(position).setTouch(true);
    }

    private void setApproveTouch(ImageView imageView,int position,List<HomePageEntity> list) {
        ivUpApproveContract01.setVisibility(View.GONE);
        ivUpApproveContract02.setVisibility(View.GONE);
        ivUpApproveContract03.setVisibility(View.GONE);
        ivUpApproveContract04.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity item : list) {
            item.setTouch(false);
        }
        list.get(position).setTouch(true);
    }

    private void setThirdTouch(ImageView imageView,int position,List<HomePageEntity> list) {
        ivUpThird01.setVisibility(View.GONE);
        ivUpThird02.setVisibility(View.GONE);
        ivUpThird03.setVisibility(View.GONE);
        ivUpThird04.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity item : list) {
            item.setTouch(false);
        }
        list.get(position).setTouch(true);
    }

    /**
     * The equipment block has three arrows, so there is no fourth image to hide. Its click handler
     * calls this only for positions 0 to 2.
     */
    private void setEquipmentTouch(ImageView imageView,int position,List<HomePageEntity> list) {
        ivUpEquipemnt01.setVisibility(View.GONE);
        ivUpEquipemnt02.setVisibility(View.GONE);
        ivUpEquipemnt03.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity item : list) {
            item.setTouch(false);
        }
        list.get(position).setTouch(true);
    }



    /**
     * Supplies the presenter that receives every getPresenter() request in this fragment and
     * answers through the set... callbacks.
     */
    @Override
    protected IHomePageContract.Presenter createPresenter() {
        return new HomePagePersenterImpl();
    }

    @Override
    public void setHomeTaskNum(HomePageNumEntity taskNumEntity) {
    }

    /**
     * Stores nine counts from the home-page response under their privilege codes. It copies the
     * seven safety counts onto matching entries of safeSecondMenuList and the two "8-2-x" counts
     * onto engineSecondMenuList, then updates the message badge. If setAppAuthMenu has not built
     * those adapters yet, the updating is skipped, and the counts wait in codeMapTips.
     */
    @Override
    public void setHomePageData(HomePageNumEntity homePageNumEntity) {
        codeMapTips.put("1-1-1", homePageNumEntity.getTotal_aqjc_xj());
        codeMapTips.put("1-1-2", homePageNumEntity.getTotal_aqjc_zg());
        codeMapTips.put("1-2-1", homePageNumEntity.getTotal_aqjc_pf());
        codeMapTips.put("1-2-2", homePageNumEntity.getTotal_aqjc_pfzg());
        codeMapTips.put("1-3-1", homePageNumEntity.getTotal_aqys_by());
        codeMapTips.put("1-3-2", homePageNumEntity.getTotal_aqys_ys());
        codeMapTips.put("1-3-3", homePageNumEntity.getTotal_aqys_lq());
        codeMapTips.put("8-2-1", homePageNumEntity.getTotal_aqjc_zhpf());
        codeMapTips.put("8-2-2", homePageNumEntity.getTotal_aqjc_zhpfzg());

        if (safeSecondMenuAdpter!=null){
            for (int i=0;i<safeSecondMenuList.size();i++){
                // Each entry is compared with all seven codes, so getPrivilegesCode must not
                // return null. An entry whose code matches none keeps its current count.
                if(safeSecondMenuList.get(i).getPrivilegesCode().equals("1-1-1")){
                    safeSecondMenuList.get(i).setHomeNum(codeMapTips.get("1-1-1"));
                }
                if(safeSecondMenuList.get(i).getPrivilegesCode().equals("1-1-2")){
                    safeSecondMenuList.get(i).setHomeNum(codeMapTips.get("1-1-2"));
                }
                if(safeSecondMenuList.get(i).getPrivilegesCode().equals("1-2-1")){
                    safeSecondMenuList.get(i).setHomeNum(codeMapTips.get("1-2-1"));
                }
                if(safeSecondMenuList.get(i).getPrivilegesCode().equals("1-2-2")){
                    safeSecondMenuList.get(i).setHomeNum(codeMapTips.get("1-2-2"));
                }
                if(safeSecondMenuList.get(i).getPrivilegesCode().equals("1-3-1")){
                    safeSecondMenuList.get(i).setHomeNum(codeMapTips.get("1-3-1"));
                }
                if(safeSecondMenuList.get(i).getPrivilegesCode().equals("1-3-2")){
                    safeSecondMenuList.get(i).setHomeNum(codeMapTips.get("1-3-2"));
                }
                if(safeSecondMenuList.get(i).getPrivilegesCode().equals("1-3-3")){
                    safeSecondMenuList.get(i).setHomeNum(codeMapTips.get("1-3-3"));
                }

            }
            safeSecondMenuAdpter.notifyDataSetChanged();
        }

        // Only the two "8-2-x" codes are applied to the engine second row. The other entries in
        // that list keep their counts.
        if(engineSecondMenuAdpter!=null){
            for (int i=0;i<engineSecondMenuList.size();i++){
                if(engineSecondMenuList.get(i).getPrivilegesCode().equals("8-2-1")){
                    engineSecondMenuList.get(i).setHomeNum(codeMapTips.get("8-2-1"));
                }
                if(engineSecondMenuList.get(i).getPrivilegesCode().equals("8-2-2")){
                    engineSecondMenuList.get(i).setHomeNum(codeMapTips.get("8-2-2"));
                }
            }
            engineSecondMenuAdpter.notifyDataSetChanged();
        }

        // The total notify size drives the badge on the records area through setMessageNum.
        setMessageNum(homePageNumEntity.getTotalNotifySize());
    }

    /**
     * Shows the rl_info_point badge, with the count as text, for any non-zero count, and hides it
     * for 0. For example, 12 displays as "12". It uses mView, so initView must have stored it
     * first.
     */
    public void setMessageNum(int messgeNm){
        TLog.log("messgeNm -->"+messgeNm);
        if (messgeNm!=0){
            mView.findViewById(R.id.rl_info_point).setVisibility(View.VISIBLE);
            ((TextView)mView.findViewById(R.id.tv_page)).setText(messgeNm+"");
        }else {
            mView.findViewById(R.id.rl_info_point).setVisibility(View.GONE);
        }
    }

    @Override
    public void setUrgentMesData(List<WorkRemindInfo> urgentMesList) {

    }

    /**
     * After a message is marked read, the urgent list is requested again; the result comes back
     * through setUrgentMesData.
     */
    @Override
    public void setReadedSuc() {
        getPresenter().requestUrgentMesList();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_project_auth_manage;
    }

    /**
     * Rebuilds sourceList from the response's folder list and marks each folder with
     * setFile(true). It caches the result under the user's key for offline starts, and shows the
     * document block with a fresh menu when at least one folder exists. A null response empties
     * both lists but leaves the block's visibility and the current document menu as they are.
     */
    @Override
    public void setSourceList(DocumentFileEntity list) {
        if(list!=null){
            tempList.clear();
            sourceList.clear();
            if(list.getFolderList()!=null){
                for(int i=0;i<list.getFolderList().size();i++){
                    // The new FileEntity is replaced straight away by the folder object from the
                    // response. setFile and setFileCount therefore change the objects inside the
                    // response, not copies.
                    FileEntity entity=new FileEntity();
                    entity=list.getFolderList().get(i);
                    entity.setFile(true);
                    entity.setFileCount(list.getFolderList().get(i).getFileCount());
                    tempList.add(entity);
                }
            }
            TLog.log("tempList -->"+new Gson().toJson(tempList));
            TLog.log("tempList -->"+tempList.size());
            sourceList.addAll(tempList);
            TLog.log("sourceList -->"+tempList.size());


            // The list is cached even when it is empty. A later offline start then finds an empty
            // list and keeps the document block hidden.
            AppContext.getACache().put(mUserId + "cache_source_list", (Serializable) sourceList);
            if (sourceList.size() > 0) {
                llDocumentBlock.setVisibility(View.VISIBLE);
                initDynamicMenu();
            } else {
                llDocumentBlock.setVisibility(View.GONE);
            }
        }else{
            tempList.clear();
            sourceList.clear();
        }
    }


    /**
     * Stores double_system_role as true only when the role equals "1"; any other role stores
     * false. A null response leaves the stored flag unchanged.
     */
    @Override
    public void setDoubleSystemPeople(DoubleSystemPeopleInfo doubleSystemPeopleInfo) {
        if (null != doubleSystemPeopleInfo) {
            if ("1".equals(doubleSystemPeopleInfo.getRole())) {
                SharedPreferencesManager.putBoolean("double_system_role", true);
            } else {
                SharedPreferencesManager.putBoolean("double_system_role", false);
            }
        }
    }

    /**
     * Turns the flat privilege list into block menus. It maps each privilege code to a
     * second-level entry, maps those entries' module codes to first-level entries, removes
     * duplicates from both lists, and lets PermissionController build the tree and return one top
     * list per block. Each non-empty block is shown with its first entry selected and a new
     * second-row adapter; empty blocks are hidden. A null list changes nothing.
     */
    @Override
    public void setAppAuthMenu(List<AuthManageInfo> list) {//权限主菜单
        if(list!=null){
            PermissionController.getInstance(getActivity()).getSubMenu();
            PermissionController.getInstance(getActivity()).getMainMenu();
            // These flags record whether the privilege codes "10-1-4" and "2-2-4" appear anywhere
            // in the list. They are stored afterwards as "1" or "0" under keepwatch_do_auth and
            // manual_do_auth.
            boolean hasDoAuth = false;//盯控罚执行权限
            boolean manualHasDoAuth = false;//手册执行权限
            for (int i = 0; i < list.size(); i++) {
                AuthManageInfo entity = list.get(i);
                //二级节点数据
                if (PermissionController.getInstance(getActivity()).getCodeMapPermisson(entity.getPrivilegesCode()) != null) {
                    HomePageEntity thirdMenu=PermissionController.getInstance(getActivity()).getCodeMapPermisson(entity.getPrivilegesCode());
                    // get returns null for a code with no count yet. This check keeps the unboxing
                    // into int from throwing a NullPointerException.
                    if(codeMapTips.get(entity.getPrivilegesCode())!=null){
                        int num=codeMapTips.get(entity.getPrivilegesCode());
                        thirdMenu.setHomeNum(num);
                    }
                    authManageInfos.add(thirdMenu);
                }
                if("10-1-4".equals(entity.getPrivilegesCode()))
                    hasDoAuth = true;
                if("2-2-4".equals(entity.getPrivilegesCode()))
                    manualHasDoAuth = true;
            }
            if (hasDoAuth)
                SharedPreferencesManager.putString("keepwatch_do_auth","1");
            else
                SharedPreferencesManager.putString("keepwatch_do_auth","0");
            if (manualHasDoAuth)
                SharedPreferencesManager.putString("manual_do_auth","1");
            else
                SharedPreferencesManager.putString("manual_do_auth","0");

            TLog.log("keepwatch do auth -->"+SharedPreferencesManager.getString("keepwatch_do_auth"));
            TLog.log("manual do auth --> -->"+SharedPreferencesManager.getString("manual_do_auth"));

            //整理一级菜单数据
            for (int i = 0; i < authManageInfos.size(); i++) {
                HomePageEntity entity = authManageInfos.get(i);

                //一级节点数据
                if (PermissionController.getInstance(getActivity()).getCodeMapPermisson(entity.getModuleCode()) != null) {
                    HomePageEntity twoMenu=PermissionController.getInstance(getActivity()).getCodeMapPermisson(entity.getModuleCode());
                      authMainMenuInfos.add(twoMenu);
                }
            }

            TLog.log("authManageInfos main-->"+new Gson().toJson(authMainMenuInfos));
            //去重
            this.authMainMenuInfos = PermissionController.getInstance(getActivity()).getDupliteMainMenu(authMainMenuInfos);
            this.authManageInfos = PermissionController.getInstance(getActivity()).getDupliteMainMenu(authManageInfos);

            TLog.log("authManageInfos main-->"+new Gson().toJson(authMainMenuInfos));
            TLog.log("authManageInfos sub -->"+new Gson().toJson(authManageInfos));

            // getModuleTree receives both reduced lists, and the per-block getters return the
            // results. The fields point at these returned lists from here on, which is why each
            // one is handed to its existing adapter with setDatas.
            PermissionController.getInstance(getActivity()).getModuleTree(authMainMenuInfos, authManageInfos);
            this.safeMenuList = PermissionController.getInstance(getActivity()).getSafeMainList();
            this.scheduleMenuList = PermissionController.getInstance(getActivity()).getScheduleMainList();
            this.realnameMenuList=PermissionController.getInstance(getActivity()).getRealnameMainList();
            this.equipmentMenuList=PermissionController.getInstance(getActivity()).getEquipmentMainList();
            this.materialMenuList=PermissionController.getInstance(getActivity()).getMaterialMainList();
            this.qualityMenuList=PermissionController.getInstance(getActivity()).getQualityMainList();
            this.engineMenuList=PermissionController.getInstance(getActivity()).getEngineMainList();
            this.keepwatchMenuList=PermissionController.getInstance(getActivity()).getKeepwatchMainList();
            this.approveContractMenuList=PermissionController.getInstance(getActivity()).getApproveContractMainList();
            this.thirdMenuList=PermissionController.getInstance(getActivity()).getThirdMainList();

            // An empty block is hidden. Otherwise entry 0 starts selected, its children become the
            // second row, and a new second-row adapter replaces any earlier one. setHomePageData
            // needs this adapter before it can apply the safety counts.
            if(safeMenuList.size()==0){
                llSafeBlock.setVisibility(View.GONE);
            }else{
                llSafeBlock.setVisibility(View.VISIBLE);
                checkMenuAdpter.setDatas(safeMenuList);
                safeMenuList.get(0).setTouch(true);
                safeSecondMenuList = safeMenuList.get(0).getList();
                //构造
                safeSecondMenuAdpter = new MainAuthMenuAdpter(ProjectAuthManageFragment.this.safeSecondMenuList, "", getActivity());
                safeSecondMenu.setAdapter(safeSecondMenuAdpter);
                safeSecondMenuAdpter.notifyDataSetChanged();
            }

            // Same pattern for schedule. scheduleSecondMenuAdpter becomes non-null here, and from
            // then on setScheduleMenuTips can apply the "2-1-1" count.
            if(scheduleMenuList.size()==0){
                llProgressBlock.setVisibility(View.GONE);
            }else{
                llProgressBlock.setVisibility(View.VISIBLE);
                scheduleMenuAdpter.setDatas(scheduleMenuList);
                scheduleMenuList.get(0).setTouch(true);
                scheduleSecondMenuList = scheduleMenuList.get(0).getList();
                //构造
                scheduleSecondMenuAdpter = new MainAuthMenuAdpter(ProjectAuthManageFragment.this.scheduleSecondMenuList, "", getActivity());
                scheduleSecondMenu.setAdapter(scheduleSecondMenuAdpter);
                scheduleSecondMenuAdpter.notifyDataSetChanged();
            }


            // Same pattern for real-name; this also creates the second-row adapter that the
            // real-name click handler calls setDatas on.
            if(realnameMenuList.size()==0){
                llRealnameBlock.setVisibility(View.GONE);
            }else{
                llRealnameBlock.setVisibility(View.VISIBLE);
                realnameMenuAdpter.setDatas(realnameMenuList);
                realnameMenuList.get(0).setTouch(true);
                realnameSecondMenuList = realnameMenuList.get(0).getList();
                //构造
                realnameSecondMenuAdpter = new MainAuthMenuAdpter(ProjectAuthManageFragment.this.realnameSecondMenuList, "", getActivity());
                realnameSecondMenu.setAdapter(realnameSecondMenuAdpter);
                realnameSecondMenuAdpter.notifyDataSetChanged();
            }

            // Same pattern for equipment. The equipment click handler needs
            // equipmentSecondMenuAdpter, which is assigned only here.
            if(equipmentMenuList.size()==0){
                llEquipmentBlock.setVisibility(View.GONE);
            }else{
                llEquipmentBlock.setVisibility(View.VISIBLE);
                equipmentMenuAdpter.setDatas(equipmentMenuList);
                equipmentMenuList.get(0).setTouch(true);
                equipmentSecondMenuList = equipmentMenuList.get(0).getList();
                //构造
                equipmentSecondMenuAdpter = new MainAuthMenuAdpter(ProjectAuthManageFragment.this.equipmentSecondMenuList, "", getActivity());
                equipmentSecondMenu.setAdapter(equipmentSecondMenuAdpter);
                equipmentSecondMenuAdpter.notifyDataSetChanged();
            }

            // Same pattern for material; this creates the adapter the material click handler
            // updates.
            if(materialMenuList.size()==0){
                llMaterialBlock.setVisibility(View.GONE);
            }else{
                llMaterialBlock.setVisibility(View.VISIBLE);
                materialMenuAdapter.setDatas(materialMenuList);
                materialMenuList.get(0).setTouch(true);
                materialSecondMenuList = materialMenuList.get(0).getList();
                //构造
                materialSecondMenuAdpter = new MainAuthMenuAdpter(ProjectAuthManageFragment.this.materialSecondMenuList, "", getActivity());
                materialSecondMenu.setAdapter(materialSecondMenuAdpter);
                materialSecondMenuAdpter.notifyDataSetChanged();
            }

            if(qualityMenuList.size()==0){
                llQualityBlock.setVisibility(View.GONE);
            }else{
                llQualityBlock.setVisibility(View.VISIBLE);
                TLog.log("qualityMainMenuList -->"+qualityMenuList.size());
                // With more than four quality entries, entries from index 4 onwards move to row
                // two. For example, 6 entries leave indices 0 to 3 in row one and put 4 and 5 in
                // row two. Row two starts with no selection, its container is hidden, and its
                // second-row adapter is built over its first entry's children, so a click on row
                // two only swaps data.
                if(qualityMenuList.size()>4){
                    for(int i=4;i<qualityMenuList.size();i++){
                        qualityMenuList2.add(qualityMenuList.get(i));
                    }
                    // get(0) is valid here because the loop above moved at least one entry into
                    // the list.
                    qualityMenuList2.get(0).setTouch(false);
                    qualityMenuAdapter2.setDatas(qualityMenuList2);
                    llqualitySecond.setVisibility(View.VISIBLE);
                    llqualitySecond2.setVisibility(View.GONE);
                    qualitySecondMenuList2 = qualityMenuList2.get(0).getList();
                    qualitySecondMenuAdpter2 = new MainAuthMenuAdpter(qualitySecondMenuList2, "", getActivity());
                    qualitySecondMenu2.setAdapter(qualitySecondMenuAdpter2);
                    qualitySecondMenuAdpter2.notifyDataSetChanged();

                    // Row one is cut to its first four entries by copying them into a new list.
                    // The clear empties the list object returned by getQualityMainList before the
                    // field is pointed at the copy.
                    List<HomePageEntity> qualityMenuListTemp2 = new ArrayList<>();
                    for(int i=0;i<4;i++){
                        qualityMenuListTemp2.add(qualityMenuList.get(i));
                    }
                    qualityMenuList.clear();
                    qualityMenuList=qualityMenuListTemp2;
                }
                // With four or fewer entries the list is used whole and qualityMenuList2 stays
                // empty, so the row-one click handler skips setQualityTempTouch.
                qualityMenuList.get(0).setTouch(true);
                qualityMenuAdapter.setDatas(qualityMenuList);
                TLog.log("qualityMainMenuList 1-->"+new Gson().toJson(qualityMenuList));
                qualitySecondMenuList = qualityMenuList.get(0).getList();
                //构造
                qualitySecondMenuAdpter = new MainAuthMenuAdpter(ProjectAuthManageFragment.this.qualitySecondMenuList, "", getActivity());
                qualitySecondMenu.setAdapter(qualitySecondMenuAdpter);
                qualitySecondMenuAdpter.notifyDataSetChanged();
            }

            // Same pattern for engine. Once engineSecondMenuAdpter exists, setHomePageData applies
            // the "8-2-1" and "8-2-2" counts to this second row.
            if(engineMenuList.size()==0){
                llEngineBlock.setVisibility(View.GONE);
            }else{
                llEngineBlock.setVisibility(View.VISIBLE);
                engineMenuAdapter.setDatas(engineMenuList);
                engineMenuList.get(0).setTouch(true);
                engineSecondMenuList = engineMenuList.get(0).getList();
                //构造
                engineSecondMenuAdpter = new MainAuthMenuAdpter(ProjectAuthManageFragment.this.engineSecondMenuList, "", getActivity());
                engineSecondMenu.setAdapter(engineSecondMenuAdpter);
                engineSecondMenuAdpter.notifyDataSetChanged();
            }

            // Same pattern for keep-watch; this creates the adapter the keep-watch click handler
            // updates.
            if(keepwatchMenuList.size()==0){
                llKeepwatchBlock.setVisibility(View.GONE);
            }else{
                llKeepwatchBlock.setVisibility(View.VISIBLE);
                keepwatchMenuAdapter.setDatas(keepwatchMenuList);
                keepwatchMenuList.get(0).setTouch(true);
                keepwatchSecondMenuList = keepwatchMenuList.get(0).getList();
                //构造
                keepwatchSecondMenuAdpter = new MainAuthMenuAdpter(ProjectAuthManageFragment.this.keepwatchSecondMenuList, "", getActivity());
                keepwatchSecondMenu.setAdapter(keepwatchSecondMenuAdpter);
                keepwatchSecondMenuAdpter.notifyDataSetChanged();
            }

            // Same pattern for contract approval. From here on, setApprovalMenuTips and
            // setContractFileMenuTips can apply their counts to this second row.
            if(approveContractMenuList.size()==0){
                llApproveContractBlock.setVisibility(View.GONE);
            }else{
                llApproveContractBlock.setVisibility(View.VISIBLE);
                approveContractMenuAdapter.setDatas(approveContractMenuList);
                approveContractMenuList.get(0).setTouch(true);
                approveContractSecondMenuList = approveContractMenuList.get(0).getList();
                //构造
                approveContractSecondMenuAdpter = new MainAuthMenuAdpter(ProjectAuthManageFragment.this.approveContractSecondMenuList, "", getActivity());
                approveContractSecondMenu.setAdapter(approveContractSecondMenuAdpter);
                approveContractSecondMenuAdpter.notifyDataSetChanged();
            }

            // Same pattern for the third-party block; this creates the adapter that its click
            // handler updates.
            if(thirdMenuList.size()==0){
                llThirdBlock.setVisibility(View.GONE);
            }else{
                llThirdBlock.setVisibility(View.VISIBLE);
                thirdMenuAdapter.setDatas(thirdMenuList);
                thirdMenuList.get(0).setTouch(true);
                thirdSecondMenuList = thirdMenuList.get(0).getList();
                //构造
                thirdSecondMenuAdpter = new MainAuthMenuAdpter(ProjectAuthManageFragment.this.thirdSecondMenuList, "", getActivity());
                thirdSecondMenu.setAdapter(thirdSecondMenuAdpter);
                thirdSecondMenuAdpter.notifyDataSetChanged();
            }

        }

    }

    /**
     * Maps the process name of each response to a key: an empty name goes to "7-1-2", and the four
     * named processes go to "7-5-2", "7-6-2", "7-7-2" and "7-9-2". All five take their number from
     * getTotal_gcgl_zlys_scsl. Afterwards only row one's second-level list is updated; entries in
     * qualitySecondMenuList2 take counts only through setAppAuthMenu.
     */
    @Override
    public void setQualityMenuTips(HomePageNumEntity homePageNumEntity) {
        // A name outside the five stores nothing. The update loop below still reapplies whatever
        // counts are already stored.
        if("".equals(homePageNumEntity.getPrcocessName())){
            codeMapTips.put("7-1-2", homePageNumEntity.getTotal_gcgl_zlys_scsl());
        }
        if("实测实量".equals(homePageNumEntity.getPrcocessName())){
            codeMapTips.put("7-5-2", homePageNumEntity.getTotal_gcgl_zlys_scsl());
        }
        if("停止点验收".equals(homePageNumEntity.getPrcocessName())){
            codeMapTips.put("7-6-2", homePageNumEntity.getTotal_gcgl_zlys_scsl());
        }
        if("三层会验".equals(homePageNumEntity.getPrcocessName())){
            codeMapTips.put("7-7-2", homePageNumEntity.getTotal_gcgl_zlys_scsl());
        }
        if("样板验收".equals(homePageNumEntity.getPrcocessName())){
            codeMapTips.put("7-9-2", homePageNumEntity.getTotal_gcgl_zlys_scsl());
        }

        // Skipped until setAppAuthMenu has created qualitySecondMenuAdpter; until then the stored
        // counts wait for setAppAuthMenu to use them.
        if(qualitySecondMenuAdpter!=null){
            for (int i=0;i<qualitySecondMenuList.size();i++){
                if(qualitySecondMenuList.get(i).getPrivilegesCode().equals("7-1-2")){
                    qualitySecondMenuList.get(i).setHomeNum(codeMapTips.get("7-1-2"));
                }
                if(qualitySecondMenuList.get(i).getPrivilegesCode().equals("7-5-2")){
                    qualitySecondMenuList.get(i).setHomeNum(codeMapTips.get("7-5-2"));
                }
                if(qualitySecondMenuList.get(i).getPrivilegesCode().equals("7-6-2")){
                    qualitySecondMenuList.get(i).setHomeNum(codeMapTips.get("7-6-2"));
                }
                if(qualitySecondMenuList.get(i).getPrivilegesCode().equals("7-7-2")){
                    qualitySecondMenuList.get(i).setHomeNum(codeMapTips.get("7-7-2"));
                }
                if(qualitySecondMenuList.get(i).getPrivilegesCode().equals("7-9-2")){
                    qualitySecondMenuList.get(i).setHomeNum(codeMapTips.get("7-9-2"));
                }
            }
            qualitySecondMenuAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the single schedule count under "2-1-1" and, once the schedule second row exists,
     * copies it onto the matching entry and redraws.
     */
    @Override
    public void setScheduleMenuTips(HomePageNumEntity homePageNumEntity) {
        codeMapTips.put("2-1-1", homePageNumEntity.getTotal_gcyy_yyjh_jhsh());
        if(scheduleSecondMenuAdpter!=null){
            for (int i=0;i<scheduleSecondMenuList.size();i++){
                if(scheduleSecondMenuList.get(i).getPrivilegesCode().equals("2-1-1")){
                    scheduleSecondMenuList.get(i).setHomeNum(codeMapTips.get("2-1-1"));
                }
            }
            scheduleSecondMenuAdpter.notifyDataSetChanged();
        }
    }

    /**
     * The stored count is the sum of task and copy sizes; for example, 3 tasks and 2 copies store
     * 5 under "11-1-2".
     */
    @Override
    public void setApprovalMenuTips(HomePageNumEntity homePageNumEntity) {
        codeMapTips.put("11-1-2", homePageNumEntity.getTaskSize()+homePageNumEntity.getCopySize());
        if(approveContractSecondMenuAdpter!=null){
            for (int i=0;i<approveContractSecondMenuList.size();i++){
                if(approveContractSecondMenuList.get(i).getPrivilegesCode().equals("11-1-2")){
                    approveContractSecondMenuList.get(i).setHomeNum(codeMapTips.get("11-1-2"));
                }
            }
            approveContractSecondMenuAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Shares the approval second-row list with setApprovalMenuTips. Each of the two callbacks
     * updates only its own code, so neither overwrites the other's count.
     */
    @Override
    public void setContractFileMenuTips(int size) {
        codeMapTips.put("11-2-1",size);
        if(approveContractSecondMenuAdpter!=null){
            for (int i=0;i<approveContractSecondMenuList.size();i++){
                if(approveContractSecondMenuList.get(i).getPrivilegesCode().equals("11-2-1")){
                    approveContractSecondMenuList.get(i).setHomeNum(codeMapTips.get("11-2-1"));
                }
            }
            approveContractSecondMenuAdpter.notifyDataSetChanged();
        }
    }

    /**
     * Titles and ids that match sourceList one to one. The document adapter shows these, while
     * clicks read sourceList at the same position.
     */
    private List<HomePageEntity> mDocumentDatas = new ArrayList<>();

    /**
     * Rebuilds mDocumentDatas from sourceList and installs a new document adapter on every call. A
     * click opens DocumentManageActivity with the position as documentType, plus the folder's name
     * and id. The listener reads the sourceList field at click time, so both lists must keep the
     * same order and length.
     */
    private void initDynamicMenu() {
        TLog.log("sourceList -->" + new Gson().toJson(sourceList));
        TLog.log("sourceList -->" + sourceList.size());
        mDocumentDatas.clear();
        for (int i = 0; i < sourceList.size(); i++) {
            HomePageEntity mDocumentEntity = new HomePageEntity();
            mDocumentEntity.setHomeTitle(sourceList.get(i).getFileName());
            mDocumentEntity.setId(sourceList.get(i).getId());
            mDocumentDatas.add(mDocumentEntity);
        }
        documentMenuAdapter = new ProjectMenuAdpter(mDocumentDatas, MAIN_DOCUMENT_MENU_TYPE, getActivity());
        documentMenuRv.setAdapter(documentMenuAdapter);
        documentMenuAdapter.setItemClickListener(new ProjectMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                Intent intent = new Intent(getActivity(), DocumentManageActivity.class);
                intent.putExtra("documentType", position);
                intent.putExtra("title", sourceList.get(position).getFileName());
                intent.putExtra("id",sourceList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Casts the host to MainActivity, so attaching to any other activity throws
     * ClassCastException. It then passes that activity mHandler, a field that is not declared in
     * this class.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mainActivity = (MainActivity)activity;
        mainActivity.setHandler(mHandler);
    }
}
