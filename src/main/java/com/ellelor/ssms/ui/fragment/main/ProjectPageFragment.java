/*
 * Builds a project home page of top-level menu grids (real-name, safety, device, quality,
 * schedule, material and documents), each of which drives a second grid of sub-menus. Tapping a
 * top-level item stores a sub-menu key in a per-module field, moves the touch flag and the
 * up-arrow marker to that item, and has initMenuAdaterTemp rebuild that module's sub-menu adapter
 * from the string array the key selects. Presenter callbacks feed in data: setHomePageData stores
 * the safety counts and redraws three sub-menus, and setSourceList caches the folder list and
 * hands it to initDynamicMenu. Offline, initView reads the cached folder list instead of asking
 * the presenter, and onResume re-requests the home page data on every resume.
 */
package com.ellelor.ssms.ui.fragment.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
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
import com.ellelor.csms.ui.adapter.MainMenuAdpter;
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
import com.ellelor.ssms.ui.adapter.main.ProjectMenuAdpter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view side of the home-page contract: requests go out through getPresenter(), and
 * results come back through the overridden set… callbacks below.
 */
public class ProjectPageFragment extends HomeBaseFragment<IHomePageContract.Presenter, IHomePageContract.View> implements IHomePageContract.View {

    //菜单类型
    public static final int MAIN_SAFE_MENU_TYPE=1;
    public static final int MAIN_DEVICE_MENU_TYPE=2;
    public static final int MAIN_QUALITY_MENU_TYPE=3;
    public static final int MAIN_WISDOM_MENU_TYPE=4;
    public static final int MAIN_SCEDULE_MENU_TYPE=5;
    public static final int MAIN_REALNAME_MENU_TYPE=6;
    public static final int MAIN_DOCUMENT_MENU_TYPE=7;
    public static final int MAIN_MATERIAL_MENU_TYPE=8;

    //安全菜单类型
    public static final String TEMP_SAFE_TYPE0 ="INSPECT";
    public static final String TEMP_SAFE_TYPE1 ="SCORE";
    public static final String TEMP_SAFE_TYPE2 ="ACCEPT";

    //进度菜单类型
    public static final String TEMP_SCEHDULE_TYPE0 ="SCHEDULE_MANAGE";
    public static final String TEMP_SCEHDULE_TYPE1 ="SCHEDULE_FORMS";
    public static final String TEMP_SCEHDULE_TYPE2 ="SCHEDULE_PLAN";

    //实名制菜单类型
    public static final String TEMP_REALNAME_TYPE0 ="realtime0";
    public static final String TEMP_REALNAME_TYPE1 ="realtime1";
    public static final String TEMP_REALNAME_TYPE2 ="realtime2";
    public static final String TEMP_REALNAME_TYPE3 ="realtime3";

    //机械菜单类型
    public static final String TEMP_EQUIPMENT_TYPE0 ="equipment0";
    public static final String TEMP_EQUIPMENT_TYPE1 ="equipment1";
    public static final String TEMP_EQUIPMENT_TYPE2 ="equipment2";
    public static final String TEMP_EQUIPMENT_TYPE3 ="equipment3";

    //物料菜单类型
    public static final String TEMP_MATERIAL_TYPE0 ="material0";
    public static final String TEMP_MATERIAL_TYPE1 ="material1";
    public static final String TEMP_MATERIAL_TYPE2 ="material2";
    public static final String TEMP_MATERIAL_TYPE3 ="material3";

    //模块类型
    public static final int MOUDLE_SAFE=100001;
    public static final int MOUDLE_SCEHDULE=100002;
    public static final int MOUDLE_REALNAME=100003;
    public static final int MOUDLE_EQUIPMENT=100004;
    public static final int MOUDLE_MATERIAL=100005;

    //菜单type
    public static final int TEMP_REAL_TYPE_Z0=100;
    /**
     * The Z codes are the menuTyp values given to MainMenuAdpter for the real-name, equipment and
     * material keys; safety uses 1 to 3 and schedule 11 to 13, written directly in
     * initMenuAdaterTemp.
     */
    public static final int TEMP_REAL_TYPE_Z1=101;
    public static final int TEMP_REAL_TYPE_Z2=102;
    public static final int TEMP_REAL_TYPE_Z3=103;

    //菜单type
    public static final int TEMP_EQUIPMENT_TYPE_Z0=200;
    public static final int TEMP_EQUIPMENT_TYPE_Z1=201;
    public static final int TEMP_EQUIPMENT_TYPE_Z2=202;
    public static final int TEMP_EQUIPMENT_TYPE_Z3=203;

    //菜单type
    public static final int TEMP_MATERIAL_TYPE_Z0=300;
    public static final int TEMP_MATERIAL_TYPE_Z1=301;
    public static final int TEMP_MATERIAL_TYPE_Z2=302;
    public static final int TEMP_MATERIAL_TYPE_Z3=303;

    /**
     * Assigned in onAttach by casting the host, so the host must be a MainActivity.
     */
    private MainActivity mainActivity;

    //安全菜单各子项数量
    private int inspect01 ,inspect02, score01, score02,  accept01, accept02,  accept03;

    private TextView tvMessage;
    /**
     * The main grids hold the top-level items. tempMenu, scheduleSecondMenu and the tempmenu*
     * grids hold the sub-menus that initMenuAdaterTemp replaces.
     */
    private MyGridView tempMenu, checkMenuRV, acceptMenuRV,scoreMenuRV,scheduleMenuRv,scheduleSecondMenu, documentMenuRv,
            realnameMenuGrid,tempmenuRealnameGrid,tempmenuEquipmentGrid,materialMenuRv,tempmenuMaterialGrid,equipmentMenuGrid;
    private RecyclerView reWorkList;
    private WorkRemindAdapter workRemindAdapter;
    /**
     * There is one sub-menu adapter per module, and initMenuAdaterTemp swaps in a new one on each
     * call for that module instead of updating the old one.
     */
    private MainMenuAdpter   tempMenuAdpter;
    private MainMenuAdpter   tempScheduleMenuAdpter;
    private MainMenuAdpter   tempRealnameMenuAdpter;
    private MainMenuAdpter   tempEquipmentMenuAdpter;
    private MainMenuAdpter   tempMaterialMenuAdapter;
    /**
     * Each field holds the selected sub-menu key for its module. Redraws in setHomePageData read
     * these fields, so after a refresh the grid still shows the sub-menu the user last picked.
     */
    private String menuType = TEMP_SAFE_TYPE0;
    private String scheduleMenuType = TEMP_SCEHDULE_TYPE2;
    private String realNameMenuType = TEMP_REALNAME_TYPE0;
    private String equipmentMenuType = TEMP_EQUIPMENT_TYPE0;
    private String materialMenuType = TEMP_MATERIAL_TYPE0;

    /**
     * These are the top-level adapters; the click listeners attached in initMenuAdater keep their
     * touch flags in step with the arrow markers.
     */
    private ProjectMenuAdpter checkMenuAdpter,acceptMenuAdpter,scoreMenuAdpter,scheduleMenuAdpter,documentMenuAdapter,realnameMenuAdpter,wisdomMenuAdpter,materialMenuAdapter;
    /**
     * The root view is kept so that setMessageNum can look up the badge views later.
     */
    private View mView;
    private TextView notice_count;

    private LinearLayout llDocumentBlock;
    /**
     * Holds the folders shown in the document grid. Offline it is replaced by the cached list;
     * otherwise setSourceList refills it from tempList.
     */
    private List<FileEntity> sourceList = new ArrayList<>();
    /**
     * A staging list that setSourceList fills from the response before copying it into sourceList.
     */
    List<FileEntity> tempList = new ArrayList<>();
    private String mUserId;
    /**
     * Parsed from the "device_postid" preference in initView. A value of 1 drops one equipment
     * sub-menu item in initMenuAdaterTemp.
     */
    private int personType = 0;
    /**
     * The items behind the document grid. The adapter built in initMenuAdater and the one built in
     * initDynamicMenu both wrap this same list.
     */
    private List<HomePageEntity> mDocumentDatas = new ArrayList<>();
    /**
     * Arrow markers under the safety items. Each click handler shows the marker under the tapped
     * item and hides the other two.
     */
    private ImageView ivUp01,ivUp02,ivUp03;
    private ImageView ivUpSchedule01,ivUpSchedule02,ivUpSchedule03;
    private ImageView ivUpRealname01,ivUpRealname02,ivUpRealname03,ivUpRealname04;
    private ImageView ivUpMaterial01,ivUpMaterial02,ivUpMaterial03,ivUpMaterial04;
    private ImageView ivUpEquipemnt01,ivUpEquipemnt02,ivUpEquipemnt03;

    @Override
    public void onResume() {
        super.onResume();
        // Re-requests all home page data each time the fragment resumes. Any exception thrown
        // while sending the requests is caught and ignored, so it does not stop the resume.
        try {
            getWebData();
        } catch (Exception e) {
        }
    }

    /**
     * Supplies the presenter that getPresenter() hands back for every request made in this
     * fragment.
     */
    @Override
    protected IHomePageContract.Presenter createPresenter() {
        return new HomePagePersenterImpl();
    }

    /**
     * Reads preferences, binds every view, builds the menu adapters, and then loads the document
     * folder list, in that order.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        // Seeds "device_postid" with "-1" when it is absent, so the parseInt below always has text
        // to parse; in that case personType becomes -1.
        if (SharedPreferencesManager.getString("device_postid") == null) {
            SharedPreferencesManager.putString("device_postid", "-1");
        }
        // A stored value of "1" yields personType 1, which hides one equipment sub-menu item.
        personType = Integer.parseInt(SharedPreferencesManager.getString("device_postid"));
        mView = view;
        // tv_projrecords is made visible here and opens MessageActivity when tapped.
        tvMessage = view.findViewById(R.id.tv_projrecords);
        tvMessage.setVisibility(View.VISIBLE);
        // The user id prefixes the cache key for the folder list, so each user has a separate
        // cached list.
        mUserId= SharedPreferencesManager.getString("user_id");
        tempMenu=view.findViewById(R.id.gv_tempmenu);
        scheduleSecondMenu=view.findViewById(R.id.gv_schedulemenutemp);
        checkMenuRV=view.findViewById(R.id.gv_checkmenu);
        acceptMenuRV=view.findViewById(R.id.gv_acceptmenu);
        scoreMenuRV=view.findViewById(R.id.gv_scoremenu);
        scheduleMenuRv=view.findViewById(R.id.gv_schedulemenu);
        documentMenuRv=view.findViewById(R.id.gv_docmentmenu);
        realnameMenuGrid=view.findViewById(R.id.gv_menu_realname);
        tempmenuRealnameGrid=view.findViewById(R.id.gv_tempmenu_realname);
        tempmenuEquipmentGrid=view.findViewById(R.id.gv_tempmenu_equipment);
        ivUp01 = view.findViewById(R.id.ivUp01);
        ivUp02 = view.findViewById(R.id.ivUp02);
        ivUp03 = view.findViewById(R.id.ivUp03);
        ivUpSchedule01=view.findViewById(R.id.ivUpSchedule01);
        ivUpSchedule02=view.findViewById(R.id.ivUpSchedule02);
        ivUpSchedule03=view.findViewById(R.id.ivUpSchedule03);
        ivUpRealname01=view.findViewById(R.id.ivUp01_realname);
        ivUpRealname02=view.findViewById(R.id.ivUp02_realname);
        ivUpRealname03=view.findViewById(R.id.ivUp03_realname);
        ivUpRealname04=view.findViewById(R.id.ivUp04_realname);

        ivUpEquipemnt01=view.findViewById(R.id.ivUp01_equipment);
        ivUpEquipemnt02=view.findViewById(R.id.ivUp02_equipment);
        ivUpEquipemnt03=view.findViewById(R.id.ivUp03_equipment);

        ivUpMaterial01=view.findViewById(R.id.ivUp01_material);
        ivUpMaterial02=view.findViewById(R.id.ivUp02_material);
        ivUpMaterial03=view.findViewById(R.id.ivUp03_material);
        ivUpMaterial04=view.findViewById(R.id.ivUp04_material);
        materialMenuRv=view.findViewById(R.id.gv_menu_material);
        tempmenuMaterialGrid=view.findViewById(R.id.gv_tempmenu_material);

        llDocumentBlock=view.findViewById(R.id.llDocumentBlock);
        // The document block starts hidden and is shown only once a non-empty folder list is
        // known.
        llDocumentBlock.setVisibility(View.GONE);

        tvMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), MessageActivity.class);
                getActivity().startActivity(intent);
            }
        });

        // Must run after the views above are bound, since it sets adapters on the grids and its
        // listeners toggle the arrow views.
        initMenuAdater();

        // When offline, the folder list comes from the cache that setSourceList writes, keyed by
        // user id plus "cache_source_list". When online, the presenter fetches it and the result
        // arrives in setSourceList. Like setSourceList, the offline path shows llDocumentBlock
        // when at least one folder is cached.
        if (!NetStateUtil.isNetworkConnected(getActivity())) {
            sourceList.clear();
            // Whatever object is cached under that key replaces the list entirely; the clear above
            // only empties the old instance.
            sourceList= (List<FileEntity>) AppContext.getACache().getAsObject(mUserId+ "cache_source_list");
            // A null from the cache becomes an empty list, so the size check and initDynamicMenu
            // see zero folders.
            if (sourceList == null) {
                sourceList = new ArrayList<>();
            }
            if (sourceList.size() > 0) {
                llDocumentBlock.setVisibility(View.VISIBLE);
            }
            // Runs even with zero folders; the document grid is then left empty and the block
            // stays hidden.
            initDynamicMenu();
        }else{
            // Online, the folders arrive later through setSourceList, which also refreshes the
            // cache.
            getPresenter().getSourceList();
        }
    }

    /**
     * Sends three independent presenter requests with no ordering between them. It is called from
     * onResume.
     */
    public void getWebData() {
        getPresenter().requestHomePageData();
        getPresenter().requestUrgentMesList();
        getPresenter().getDoubleSystemPeople();
    }

    /**
     * Builds each top-level grid from a string array, with every count at zero and only the first
     * item marked as touched (quality items get no flag). It then attaches the click listeners
     * that move the selection, and finally draws every sub-menu grid for its default key.
     */
    private void initMenuAdater(){
        List<HomePageEntity> mCheckDatas=new ArrayList<>();
        List<HomePageEntity> mScheduleDatas=new ArrayList<>();
        List<HomePageEntity> mRealnameDatas=new ArrayList<>();
        List<HomePageEntity> mAcceptDatas=new ArrayList<>();
        List<HomePageEntity> mScoreDatas=new ArrayList<>();
        List<HomePageEntity> mMaterialDatas=new ArrayList<>();

        // Every top-level title comes from a string array resource, so the number of items in each
        // grid follows the length of its array.
        Resources res=getActivity().getResources();
        String[]realnameMenus=res.getStringArray(R.array.realname_main_menu);
        for (int i = 0; i <realnameMenus.length ; i++) {
            HomePageEntity entity=new HomePageEntity();
            entity.setHomeTitle(realnameMenus[i]);
            entity.setHomeNum(0);
            if(i==0){
                entity.setTouch(true);
            }else {
                entity.setTouch(false);
            }
            mRealnameDatas.add(entity);
        }

        String[]safeMenus=res.getStringArray(R.array.safe_main_menu);
        for (int i = 0; i <safeMenus.length ; i++) {
            HomePageEntity entity=new HomePageEntity();
            entity.setHomeTitle(safeMenus[i]);
            entity.setHomeNum(0);
            if(i==0){
                entity.setTouch(true);
            }else {
                entity.setTouch(false);
            }
            mCheckDatas.add(entity);
        }

        String[]deviceMenus=res.getStringArray(R.array.device_main_menu);
        for (int i = 0; i <deviceMenus.length ; i++) {
            HomePageEntity entity=new HomePageEntity();
            entity.setHomeTitle(deviceMenus[i]);
            entity.setHomeNum(0);
            if(i==0){
                entity.setTouch(true);
            }else {
                entity.setTouch(false);
            }
            mAcceptDatas.add(entity);
        }

        // Quality items never get a touch flag, which matches their listener: it only shows a
        // toast.
        String[]qualityMenus=res.getStringArray(R.array.quality_main_menu);
        for (int i = 0; i <qualityMenus.length ; i++) {
            HomePageEntity entity=new HomePageEntity();
            entity.setHomeTitle(qualityMenus[i]);
            entity.setHomeNum(0);
            mScoreDatas.add(entity);
        }

        String[]scheduleMenus=res.getStringArray(R.array.schedule_main_menu);
        for (int i = 0; i <scheduleMenus.length ; i++) {
            HomePageEntity entity=new HomePageEntity();
            entity.setHomeTitle(scheduleMenus[i]);
            entity.setHomeNum(0);
            if(i==0){
                entity.setTouch(true);
            }else {
                entity.setTouch(false);
            }
            mScheduleDatas.add(entity);
        }

        String[]materialMenus=res.getStringArray(R.array.material_main_menu);
        for (int i = 0; i <materialMenus.length ; i++) {
            HomePageEntity entity=new HomePageEntity();
            entity.setHomeTitle(materialMenus[i]);
            entity.setHomeNum(0);
            if(i==0){
                entity.setTouch(true);
            }else {
                entity.setTouch(false);
            }
            mMaterialDatas.add(entity);
        }

        realnameMenuAdpter = new ProjectMenuAdpter(mRealnameDatas,MAIN_REALNAME_MENU_TYPE,getActivity());
        realnameMenuGrid.setAdapter(realnameMenuAdpter);

        checkMenuAdpter = new ProjectMenuAdpter(mCheckDatas,MAIN_SAFE_MENU_TYPE,getActivity());
        checkMenuRV.setAdapter(checkMenuAdpter);

        acceptMenuAdpter = new ProjectMenuAdpter(mAcceptDatas,MAIN_DEVICE_MENU_TYPE,getActivity());
        acceptMenuRV.setAdapter(acceptMenuAdpter);

        scoreMenuAdpter = new ProjectMenuAdpter(mScoreDatas,MAIN_QUALITY_MENU_TYPE,getActivity());
        scoreMenuRV.setAdapter(scoreMenuAdpter);

        // Shares mDocumentDatas with initDynamicMenu, which replaces this adapter once the folder
        // list is known.
        documentMenuAdapter = new ProjectMenuAdpter(mDocumentDatas,MAIN_DOCUMENT_MENU_TYPE,getActivity());
        documentMenuRv.setAdapter(documentMenuAdapter);

        scheduleMenuAdpter = new ProjectMenuAdpter(mScheduleDatas,MAIN_SCEDULE_MENU_TYPE,getActivity());
        scheduleMenuRv.setAdapter(scheduleMenuAdpter);

        materialMenuAdapter=new ProjectMenuAdpter(mMaterialDatas,MAIN_MATERIAL_MENU_TYPE,getActivity());
        materialMenuRv.setAdapter(materialMenuAdapter);

        // Real-name positions 0 to 3 map to keys realtime0 to realtime3 and to arrows 01 to 04.
        // setTouch already clears every flag and sets the tapped one, so the lines after the if
        // chain only repeat that and then notify the adapter.
        realnameMenuAdpter.setItemClickListener(new ProjectMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                if(position==0){
                    initMenuAdaterTemp(TEMP_REALNAME_TYPE0,MOUDLE_REALNAME);
                    realNameMenuType=TEMP_REALNAME_TYPE0;
                    setTouch(ivUpRealname01,position,mRealnameDatas);
                }else if(position==1){
                    initMenuAdaterTemp(TEMP_REALNAME_TYPE1,MOUDLE_REALNAME);
                    realNameMenuType=TEMP_REALNAME_TYPE1;
                    setTouch(ivUpRealname02,position,mRealnameDatas);
                }else if(position==2){
                    initMenuAdaterTemp(TEMP_REALNAME_TYPE2,MOUDLE_REALNAME);
                    realNameMenuType=TEMP_REALNAME_TYPE2;
                    setTouch(ivUpRealname03,position,mRealnameDatas);
                }else if(position==3){
                    initMenuAdaterTemp(TEMP_REALNAME_TYPE3,MOUDLE_REALNAME);
                    realNameMenuType=TEMP_REALNAME_TYPE3;
                    setTouch(ivUpRealname04,position,mRealnameDatas);
                }

                mRealnameDatas.get(position).setTouch(true);
                realnameMenuAdpter.notifyDataSetChanged();
            }
        });

        // Safety clicks clear the other two flags by index, not in a loop, so the safety array
        // needs at least three entries. For example, tapping position 1 sets menuType to SCORE,
        // shows ivUp02, unsets items 0 and 2, and rebuilds tempMenu from score_menu.
        checkMenuAdpter.setItemClickListener(new ProjectMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                if(position==0){
                    menuType = TEMP_SAFE_TYPE0;
                    ivUp01.setVisibility(View.VISIBLE);
                    ivUp02.setVisibility(View.GONE);
                    ivUp03.setVisibility(View.GONE);
                    mCheckDatas.get(2).setTouch(false);
                    mCheckDatas.get(1).setTouch(false);
                    initMenuAdaterTemp(menuType,MOUDLE_SAFE);
                }else if(position==1){
                    menuType = TEMP_SAFE_TYPE1;
                    ivUp01.setVisibility(View.GONE);
                    ivUp02.setVisibility(View.VISIBLE);
                    ivUp03.setVisibility(View.GONE);
                    mCheckDatas.get(0).setTouch(false);
                    mCheckDatas.get(2).setTouch(false);
                    initMenuAdaterTemp(menuType,MOUDLE_SAFE);
                }else if(position==2){
                    menuType = TEMP_SAFE_TYPE2;
                    ivUp01.setVisibility(View.GONE);
                    ivUp02.setVisibility(View.GONE);
                    ivUp03.setVisibility(View.VISIBLE);
                    mCheckDatas.get(0).setTouch(false);
                    mCheckDatas.get(1).setTouch(false);
                    initMenuAdaterTemp(menuType,MOUDLE_SAFE);
                }

                // The tapped item is flagged after the others are cleared, and the notify call
                // redraws the grid with the new highlight.
                mCheckDatas.get(position).setTouch(true);
                checkMenuAdpter.notifyDataSetChanged();
            }
        });

        // Device positions 0 to 2 select equipment keys 0 to 2. Position 3 opens
        // LemsStatisticsActivity and returns early, so the flags and arrows stay on the previously
        // selected item.
        acceptMenuAdpter.setItemClickListener(new ProjectMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                if(position==0){
                    initMenuAdaterTemp(TEMP_EQUIPMENT_TYPE0 ,MOUDLE_EQUIPMENT);
                    equipmentMenuType=TEMP_EQUIPMENT_TYPE0;
                    setEquipmentTouch(ivUpEquipemnt01,position,mAcceptDatas);
                }else if(position==1){
                    initMenuAdaterTemp(TEMP_EQUIPMENT_TYPE1 ,MOUDLE_EQUIPMENT);
                    equipmentMenuType=TEMP_EQUIPMENT_TYPE1;
                    setEquipmentTouch(ivUpEquipemnt02,position,mAcceptDatas);
                }else if(position==2){
                    initMenuAdaterTemp(TEMP_EQUIPMENT_TYPE2 ,MOUDLE_EQUIPMENT);
                    equipmentMenuType=TEMP_EQUIPMENT_TYPE2;
                    setEquipmentTouch(ivUpEquipemnt03,position,mAcceptDatas);
                }else if(position==3){
                    Intent intent = new Intent(getActivity(), LemsStatisticsActivity.class);
                    startActivity(intent);
                    return;
                }
                mAcceptDatas.get(position).setTouch(true);
                acceptMenuAdpter.notifyDataSetChanged();
            }
        });

        // Quality taps only show a fixed toast; the selection state does not change.
        scoreMenuAdpter.setItemClickListener(new ProjectMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                AppContext.showToast("敬请期待");
            }
        });

        // Schedule positions do not follow key order: 0 selects SCHEDULE_PLAN (TYPE2, the
        // default), 1 selects SCHEDULE_MANAGE (TYPE0) and 2 selects SCHEDULE_FORMS (TYPE1). The
        // two other flags are cleared by index, so the schedule array needs at least three
        // entries.
        scheduleMenuAdpter.setItemClickListener(new ProjectMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                if(position==0){
                    scheduleMenuType=TEMP_SCEHDULE_TYPE2;
                    ivUpSchedule01.setVisibility(View.VISIBLE);
                    ivUpSchedule02.setVisibility(View.GONE);
                    ivUpSchedule03.setVisibility(View.GONE);
                    mScheduleDatas.get(1).setTouch(false);
                    mScheduleDatas.get(2).setTouch(false);
                    initMenuAdaterTemp(scheduleMenuType,MOUDLE_SCEHDULE);
                }else if(position==1){
                    scheduleMenuType=TEMP_SCEHDULE_TYPE0;
                    ivUpSchedule01.setVisibility(View.GONE);
                    ivUpSchedule02.setVisibility(View.VISIBLE);
                    ivUpSchedule03.setVisibility(View.GONE);
                    mScheduleDatas.get(0).setTouch(false);
                    mScheduleDatas.get(2).setTouch(false);
                    initMenuAdaterTemp(scheduleMenuType,MOUDLE_SCEHDULE);
                }else if(position==2){
                    scheduleMenuType=TEMP_SCEHDULE_TYPE1;
                    ivUpSchedule01.setVisibility(View.GONE);
                    ivUpSchedule02.setVisibility(View.GONE);
                    ivUpSchedule03.setVisibility(View.VISIBLE);
                    mScheduleDatas.get(0).setTouch(false);
                    mScheduleDatas.get(1).setTouch(false);
                    initMenuAdaterTemp(scheduleMenuType,MOUDLE_SCEHDULE);
                }

                mScheduleDatas.get(position).setTouch(true);
                scheduleMenuAdpter.notifyDataSetChanged();
            }
        });

        // Material clicks follow the real-name pattern, with four keys and arrows ivUpMaterial01
        // to 04 handled by setMaterialTouch.
        materialMenuAdapter.setItemClickListener(new ProjectMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                if(position==0){
                    initMenuAdaterTemp( TEMP_MATERIAL_TYPE0,MOUDLE_MATERIAL);
                    materialMenuType=TEMP_MATERIAL_TYPE0;
                    setMaterialTouch(ivUpMaterial01,position,mMaterialDatas);
                }else if(position==1){
                    initMenuAdaterTemp(TEMP_MATERIAL_TYPE1 ,MOUDLE_MATERIAL);
                    materialMenuType=TEMP_MATERIAL_TYPE1;
                    setMaterialTouch(ivUpMaterial02,position,mMaterialDatas);
                }else if(position==2){
                    initMenuAdaterTemp(TEMP_MATERIAL_TYPE2 ,MOUDLE_MATERIAL);
                    materialMenuType=TEMP_MATERIAL_TYPE2;
                    setMaterialTouch(ivUpMaterial03,position,mMaterialDatas);
                }else if(position==3){
                    initMenuAdaterTemp(TEMP_MATERIAL_TYPE3 ,MOUDLE_MATERIAL);
                    materialMenuType=TEMP_MATERIAL_TYPE3;
                    setMaterialTouch(ivUpMaterial04,position,mMaterialDatas);
                }
                mMaterialDatas.get(position).setTouch(true);
                materialMenuAdapter.notifyDataSetChanged();
            }
        });

        // Draws each module's sub-menu for its current key once the listeners exist. The safety
        // sub-menu uses whatever counts are stored, which stay zero until setHomePageData runs.
        initMenuAdaterTemp(menuType,MOUDLE_SAFE);
        initMenuAdaterTemp(scheduleMenuType,MOUDLE_SCEHDULE);
        initMenuAdaterTemp(realNameMenuType,MOUDLE_REALNAME);
        initMenuAdaterTemp(equipmentMenuType,MOUDLE_EQUIPMENT);
        initMenuAdaterTemp(materialMenuType,MOUDLE_MATERIAL);

    }

    /**
     * Moves the real-name selection: it hides all four arrows, shows the given one, clears every
     * item's flag and sets the flag at position. It does not notify the adapter; the caller does
     * that.
     */
    private void setTouch(ImageView imageView,int position,List<HomePageEntity>list){
        ivUpRealname01.setVisibility(View.GONE);
        ivUpRealname02.setVisibility(View.GONE);
        ivUpRealname03.setVisibility(View.GONE);
        ivUpRealname04.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity entity:
             list) {
            entity.setTouch(false);
        }
        list.get(position).setTouch(true);
    }


    /**
     * Works like setTouch, but for the four material arrows and the material items.
     */
    private void setMaterialTouch(ImageView imageView,int position,List<HomePageEntity>list){
        ivUpMaterial01.setVisibility(View.GONE);
        ivUpMaterial02.setVisibility(View.GONE);
        ivUpMaterial03.setVisibility(View.GONE);
        ivUpMaterial04.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity entity:
                list) {
            entity.setTouch(false);
        }
        list.get(position).setTouch(true);
    }

    /**
     * Works the same way with only three arrows, matching the device positions 0 to 2 that reach
     * this method.
     */
    private void setEquipmentTouch(ImageView imageView,int position,List<HomePageEntity>list){
        ivUpEquipemnt01.setVisibility(View.GONE);
        ivUpEquipemnt02.setVisibility(View.GONE);
        ivUpEquipemnt03.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
        for (HomePageEntity entity:
                list) {
            entity.setTouch(false);
        }
        list.get(position).setTouch(true);
    }


    /**
     * Rebuilds one module's sub-menu grid. The key picks a string array and a menuTyp code for
     * MainMenuAdpter; moudle then picks which list, grid and adapter field receive the result.
     * Five lists are allocated, but only the one matching moudle is filled.
     */
    private void initMenuAdaterTemp(String type,int moudle){
        List<HomePageEntity> mSafeDatas=new ArrayList<>();
        List<HomePageEntity> mScheduleDatas=new ArrayList<>();
        List<HomePageEntity> mRealnameDatas=new ArrayList<>();
        List<HomePageEntity> mEquipmentDatas=new ArrayList<>();
        List<HomePageEntity> mMaterialDatas=new ArrayList<>();
        int menuTyp=0;
        String[] arrays=null;
        Resources res=getActivity().getResources();

        // Keys are matched with equals, one branch each. For example, SCORE loads score_menu with
        // menuTyp 3, and realtime2 loads realname_temp_menu_2 with menuTyp 102.
        if(type.equals(TEMP_SAFE_TYPE0)){
            arrays=res.getStringArray(R.array.check_menu);
            menuTyp=1;
        }else if(type.equals(TEMP_SAFE_TYPE2)){
            arrays=res.getStringArray(R.array.accept_menu);
            menuTyp=2;
        }else if(type.equals(TEMP_SAFE_TYPE1)){
            arrays=res.getStringArray(R.array.score_menu);
            menuTyp=3;
        }else if(type.equals(TEMP_SCEHDULE_TYPE0)){
            arrays=res.getStringArray(R.array.schedule_manage_menu);
            menuTyp=11;
        }else if(type.equals(TEMP_SCEHDULE_TYPE1)){
            arrays=res.getStringArray(R.array.schedule_forms_menu);
            menuTyp=12;
        }else if(type.equals(TEMP_SCEHDULE_TYPE2)){
            arrays=res.getStringArray(R.array.schedule_plan_menu);
            menuTyp=13;
        }else if(type.equals(TEMP_REALNAME_TYPE0)){
            arrays=res.getStringArray(R.array.realname_temp_menu_0);
            menuTyp=TEMP_REAL_TYPE_Z0;
        }else if(type.equals(TEMP_REALNAME_TYPE1)){
            arrays=res.getStringArray(R.array.realname_temp_menu_1);
            menuTyp=TEMP_REAL_TYPE_Z1;
        }else if(type.equals(TEMP_REALNAME_TYPE2)){
            arrays=res.getStringArray(R.array.realname_temp_menu_2);
            menuTyp=TEMP_REAL_TYPE_Z2;
        }else if(type.equals(TEMP_REALNAME_TYPE3)){
            arrays=res.getStringArray(R.array.realname_temp_menu_3);
            menuTyp=TEMP_REAL_TYPE_Z3;
        }else if(type.equals(TEMP_EQUIPMENT_TYPE0)){
            arrays=res.getStringArray(R.array.equipment_temp_menu_0);
            menuTyp=TEMP_EQUIPMENT_TYPE_Z0;
        }else if(type.equals(TEMP_EQUIPMENT_TYPE1)){
            arrays=res.getStringArray(R.array.equipment_temp_menu_1);
            menuTyp=TEMP_EQUIPMENT_TYPE_Z1;
        }else if(type.equals(TEMP_EQUIPMENT_TYPE2)){
            arrays=res.getStringArray(R.array.equipment_temp_menu_2);
            menuTyp=TEMP_EQUIPMENT_TYPE_Z2;
        }else if(type.equals(TEMP_MATERIAL_TYPE0)){
            arrays=res.getStringArray(R.array.material_temp_menu_0);
            menuTyp=TEMP_MATERIAL_TYPE_Z0;
        }else if(type.equals(TEMP_MATERIAL_TYPE1)){
            arrays=res.getStringArray(R.array.material_temp_menu_1);
            menuTyp=TEMP_MATERIAL_TYPE_Z1;
        }else if(type.equals(TEMP_MATERIAL_TYPE2)){
            arrays=res.getStringArray(R.array.material_temp_menu_2);
            menuTyp=TEMP_MATERIAL_TYPE_Z2;
        }else if(type.equals(TEMP_MATERIAL_TYPE3)){
            arrays=res.getStringArray(R.array.material_temp_menu_3);
            menuTyp=TEMP_MATERIAL_TYPE_Z3;
        }

        if(moudle==MOUDLE_SAFE){
            for (int i = 0; i < arrays.length; i++) {
                HomePageEntity entity = new HomePageEntity();
                entity.setHomeTitle(arrays[i]);
                entity.setHomeNum(0);
                mSafeDatas.add(entity);
            }

            // Counts are chosen by the menuType field, not the type argument; every safety call
            // passes menuType, so the two agree. Inspect and score fill items 0 and 1, and accept
            // fills items 0 to 2, so those arrays need at least that many entries.
            tempMenuAdpter = new MainMenuAdpter(mSafeDatas, menuTyp, getActivity());
            if (menuType.equals(TEMP_SAFE_TYPE0)) {
                tempMenuAdpter.getDatas().get(0).setHomeNum(inspect01);
                tempMenuAdpter.getDatas().get(1).setHomeNum(inspect02);
            }else if (menuType.equals(TEMP_SAFE_TYPE1)) {
                tempMenuAdpter.getDatas().get(0).setHomeNum(score01);
                tempMenuAdpter.getDatas().get(1).setHomeNum(score02);
            }else if (menuType.equals(TEMP_SAFE_TYPE2)) {
                tempMenuAdpter.getDatas().get(0).setHomeNum(accept01);
                tempMenuAdpter.getDatas().get(1).setHomeNum(accept02);
                tempMenuAdpter.getDatas().get(2).setHomeNum(accept03);
            }
            tempMenu.setAdapter(tempMenuAdpter);
            tempMenuAdpter.notifyDataSetChanged();
        }else  if(moudle==MOUDLE_SCEHDULE){
            for (int i = 0; i < arrays.length; i++) {
                HomePageEntity entity = new HomePageEntity();
                entity.setHomeTitle(arrays[i]);
                entity.setHomeNum(0);
                mScheduleDatas.add(entity);
            }

            tempScheduleMenuAdpter=new MainMenuAdpter(mScheduleDatas, menuTyp,getActivity());
            scheduleSecondMenu.setAdapter(tempScheduleMenuAdpter);
            tempScheduleMenuAdpter.notifyDataSetChanged();
        }else  if(moudle==MOUDLE_REALNAME){
            for (int i = 0; i < arrays.length; i++) {
                HomePageEntity entity = new HomePageEntity();
                entity.setHomeTitle(arrays[i]);
                entity.setHomeNum(0);
                mRealnameDatas.add(entity);
            }
            tempRealnameMenuAdpter=new MainMenuAdpter(mRealnameDatas, menuTyp,getActivity());
            tempmenuRealnameGrid.setAdapter(tempRealnameMenuAdpter);
            tempRealnameMenuAdpter.notifyDataSetChanged();
        }else  if(moudle==MOUDLE_EQUIPMENT){
            for (int i = 0; i < arrays.length; i++) {
                HomePageEntity entity = new HomePageEntity();
                entity.setHomeTitle(arrays[i]);
                entity.setHomeNum(0);
                //personType为1时去掉人员审核
                if (personType == 1 && i == 2 && arrays[i].equals("人员审核")) {
                } else {
                    // The skip applies only when all three conditions hold. With the default
                    // personType of -1 every item is kept; with 1, each item after the skipped one
                    // moves up one index.
                    mEquipmentDatas.add(entity);
                }
            }
            tempEquipmentMenuAdpter=new MainMenuAdpter(mEquipmentDatas, menuTyp,getActivity());
            tempmenuEquipmentGrid.setAdapter(tempEquipmentMenuAdpter);
            tempEquipmentMenuAdpter.notifyDataSetChanged();
        }else  if(moudle==MOUDLE_MATERIAL){
            for (int i = 0; i < arrays.length; i++) {
                HomePageEntity entity = new HomePageEntity();
                entity.setHomeTitle(arrays[i]);
                entity.setHomeNum(0);
                mMaterialDatas.add(entity);
            }
            tempMaterialMenuAdapter=new MainMenuAdpter(mMaterialDatas, menuTyp,getActivity());
            tempmenuMaterialGrid.setAdapter(tempMaterialMenuAdapter);
            tempMaterialMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the seven safety counts, updates the message badge, and then redraws the safety,
     * schedule and real-name sub-menus for their current keys. The equipment and material
     * sub-menus are not redrawn here.
     */
    @Override
    public void setHomePageData(HomePageNumEntity entity) {

        inspect01= entity.getTotal_aqjc_xj();
        inspect02= entity.getTotal_aqjc_zg();

        score01= entity.getTotal_aqjc_pf();
        score02=entity.getTotal_aqjc_pfzg();

        accept01=entity.getTotal_aqys_by();
        accept02=entity.getTotal_aqys_ys();
        accept03=entity.getTotal_aqys_lq();

        // The notification total drives the red-dot badge shown by setMessageNum.
        setMessageNum(entity.getTotalNotifySize());

        initMenuAdaterTemp(menuType,MOUDLE_SAFE);
        initMenuAdaterTemp(scheduleMenuType,MOUDLE_SCEHDULE);
        initMenuAdaterTemp(realNameMenuType,MOUDLE_REALNAME);

    }

    /**
     * Shows the badge layout with the number when the count is non-zero and hides it when the
     * count is zero; for example, 5 shows "5". It reads views through mView, so initView must have
     * run first.
     */
    public void setMessageNum(int messgeNm) {
        TLog.log("messgeNm -->" + messgeNm);
        if (messgeNm != 0) {
            mView.findViewById(R.id.rl_info_point).setVisibility(View.VISIBLE);
            ((TextView) mView.findViewById(R.id.tv_page)).setText("" + messgeNm);
        } else {
            mView.findViewById(R.id.rl_info_point).setVisibility(View.GONE);
        }
    }

    /**
     * Requests the urgent-message list again once the presenter reports that a read has been
     * recorded.
     */
    @Override
    public void setReadedSuc() {
        getPresenter().requestUrgentMesList();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_project_page;
    }

    @Override
    public void setUrgentMesData(List<WorkRemindInfo> workRemindInfos) {
    }

    @Override
    public void setScheduleMenuTips(HomePageNumEntity data) {
    }

    @Override
    public void setQualityMenuTips(HomePageNumEntity numEntity) {
    }

    @Override
    public void setContractFileMenuTips(int data) {
    }

    @Override
    public void setApprovalMenuTips(HomePageNumEntity data) {
    }

    @Override
    public void setAppAuthMenu(List<AuthManageInfo> authManageInfos) {
    }

    @Override
    public void setHomeTaskNum(HomePageNumEntity data) {
    }

    /**
     * 工程文档相关
     */
    @Override
    public void setSourceList(DocumentFileEntity info) {
        // A non-null response rebuilds both lists from its folders, flags each folder as a file,
        // caches the result under the user's key, and shows the block and menu only when the
        // result is non-empty. A null response only clears the lists, leaving the block and grid
        // as they were.
        if (info != null) {
            tempList.clear();
            sourceList.clear();
            if (info.getFolderList() != null) {
                for (int i = 0; i < info.getFolderList().size(); i++) {
                    FileEntity fileEntity = new FileEntity();
                    // fileEntity ends up referring to the response's own element, so setFile(true)
                    // marks that object itself.
                    fileEntity = info.getFolderList().get(i);
                    fileEntity.setFile(true);
                    tempList.add(fileEntity);
                }
            }
            TLog.log("tempList -->" + new Gson().toJson(tempList));
            TLog.log("tempList -->" + tempList.size());
            // sourceList receives the same objects that tempList holds; the following log prints
            // the size of tempList, which equals the size of sourceList at this point.
            sourceList.addAll(tempList);
            TLog.log("sourceList -->" + tempList.size());
            // Uses the same key that initView reads offline, so the next offline start shows these
            // folders.
            AppContext.getACache().put(mUserId+ "cache_source_list", (Serializable) sourceList);
            if (sourceList.size() > 0) {
                llDocumentBlock.setVisibility(View.VISIBLE);
                // With an empty list only the block is hidden; the document grid keeps any items
                // it had before.
                initDynamicMenu();
            }else{
                llDocumentBlock.setVisibility(View.GONE);
            }
        } else {
            tempList.clear();
            sourceList.clear();
        }
    }

    @Override
    public void setDoubleSystemPeople(DoubleSystemPeopleInfo info) {
        // Stores true under "double_system_role" only when role is "1"; any other role, including
        // null, stores false. A null info leaves the stored flag unchanged.
        if (info != null) {
            if ("1".equals(info.getRole())) {
                SharedPreferencesManager.putBoolean("double_system_role", true);
            } else {
                SharedPreferencesManager.putBoolean("double_system_role", false);
            }
        }
    }

    /**
     * Rebuilds the document grid from sourceList: each folder becomes an item with its name, id
     * and a zero count. A click opens DocumentManageActivity with the position as documentType,
     * plus the folder's name and id.
     */
    private void initDynamicMenu() {
        TLog.log("sourceList -->" + new Gson().toJson(sourceList));
        TLog.log("sourceList -->" + sourceList.size());
        // Clears the shared list that the earlier adapter also wraps, then refills it in
        // sourceList order, so grid positions match sourceList indices.
        mDocumentDatas.clear();
        for(int i=0;i<sourceList.size();i++){
            HomePageEntity entity = new HomePageEntity();
            entity.setHomeTitle(sourceList.get(i).getFileName());
            entity.setId(sourceList.get(i).getId());
            entity.setHomeNum(0);
            mDocumentDatas.add(entity);
        }

        documentMenuAdapter = new ProjectMenuAdpter(mDocumentDatas,MAIN_DOCUMENT_MENU_TYPE,getActivity());
        documentMenuRv.setAdapter(documentMenuAdapter);
        documentMenuAdapter.setItemClickListener(new ProjectMenuAdpter.OnClickListenerImpl() {
            @Override
            public void setOnTouch(int position) {
                Intent documentIntent = new Intent(getActivity(), DocumentManageActivity.class);
                documentIntent.putExtra("documentType", position);
                // sourceList is read at click time, so the extras follow the list's current
                // contents rather than the contents when the listener was attached.
                documentIntent.putExtra("title", sourceList.get(position).getFileName());
                documentIntent.putExtra("id", sourceList.get(position).getId());
                startActivity(documentIntent);
            }
        });
    }

    /**
     * Overrides the Activity overload of onAttach. It casts the host to MainActivity and passes it
     * the inherited mHandler, so the activity can post to this fragment.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        mainActivity = (MainActivity) context;
        mainActivity.setHandler(mHandler);
    }

}
