/*
 * Records new mast sections (addType "0", called nodes here) and wall attachments (addType "1")
 * for one device in one project, or a first installation record (addType "2") when the device has
 * none yet. setView reads the device and project ids and the base and per-section heights from the
 * intent, then asks the presenter for the existing section list. setEquipmentSectionList either
 * fills the history list and the running node and wall totals, or shows the first-installation
 * form. New rows are appended through addNodeOrWall and edited through adapter callbacks that keep
 * the cumulative heights of later rows in step. Submit sends the rows through the presenter, and
 * its success callback closes the screen.
 */
package com.ellelor.lems.ui.activity.equipment;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.DefineBAGRefreshWithLoadView;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyCustomDialog;
import com.ellelor.csms.business.common.view.dialog.NoMsgDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquTypeBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.presenter.equipment.EquipmentPresenterImpl;
import com.ellelor.lems.ui.adapter.equipment.TowerLiftAdapter;
import com.ellelor.lems.ui.adapter.equipment.TowerLiftDetailAdapter;
import com.ellelor.ssms.helper.common.CommonDialogHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class TowerAndLiftActivity extends
        BasePresenterActivity<IEquipmentContract.EquipmentPresenter,IEquipmentContract.EquipmentView> implements
        IEquipmentContract.EquipmentView,View.OnClickListener, BGARefreshLayout.BGARefreshLayoutDelegate {
    private RelativeLayout rlAddNode;
    private RelativeLayout rlAddWall;
    private RecyclerView mRecyclerView;
    private RecyclerView mRecyclerViewDetail;
    private BGARefreshLayout mRefreshLayout;
    private DefineBAGRefreshWithLoadView mDefineRefreshWithLoadView;
    private TowerLiftAdapter mAdapter;
    private TowerLiftDetailAdapter mDetailAdapter;
    private TextView tvStandardNum;
    private TextView tvInstallHeight;
    private TextView tvInstallTime;
    private TextView tvUser;
    private TextView tvSubmit;
    private CommonMethond commonMethond;
    private TextView tvUser2;
    private LinearLayout llAddSome;
    private LinearLayout llEditInit;
    private LinearLayout llShowInit;
    private LinearLayout llChoiceTime;
    private ImageView ivNodeAdd ;
    private ImageView ivNodeMinus;
    private TextView tvNodeCell;
    private TextView tvNodeHeight;
    private TextView tvNodeTime;
    private ImageView ivNoData;
    private TextView tvNoData;
    private RelativeLayout mRlNoData;

    /**
     * totalPage is not assigned anywhere in this class, so it stays 0 and
     * onBGARefreshLayoutBeginLoadingMore always takes its no-more-data path.
     */
    private int currentPage = 1;
    private int totalPage;
    private String mProjectId;
    private String mDeviceId;
    /**
     * Holds the server rows of type "0" and "1" shown in the history list; the type "2" row is
     * shown in the header instead.
     */
    private List<TowerLiftInfo> towerLiftInfoDetails = new ArrayList<TowerLiftInfo>();
    /**
     * Holds the rows added during this visit; this list is handed to mAdapter and is what
     * addMoreTowerLift submits.
     */
    private List<TowerLiftInfo> towerLiftInfos = new ArrayList<TowerLiftInfo>();
    /**
     * The type "2" installation row from the server; its values fill the header fields.
     */
    private TowerLiftInfo currentTowerLiftInfo;
    private String mSelectedTempDate;
    private String realName;
    private String mUserId;
    /**
     * baseHeight and standardHeight come from intent extras and default to 0, in which case every
     * computed height stays at 0.
     */
    private float baseHeight;
    private float standardHeight;
    private String startTime = "";//当前时间
    /**
     * Running height after the latest node: base plus standard times the count in the first form,
     * the latest server row's total otherwise, plus one standardHeight per section added here.
     */
    private float totalNodeHeight;
    /**
     * Section count on the first-installation form; the minus button keeps it at 1 or more.
     */
    private int initEditNum = 1;
    /**
     * Index of the pending row whose date was last opened for picking; handler case 23 writes the
     * chosen date onto that row.
     */
    private int choiceCurrentTimePosition;
    /**
     * curNodeIndex and curWallIndex count rows added during this visit and are the 1-based keys of
     * positionMapNode and positionMapWall; the total counters carry on from the server counts.
     */
    private int curNodeIndex = 0;
    private int curWallIndex = 0;
    private int totalNodeIndex = 0;
    private int totalWallIndex = 0;
    private boolean isFirstAddNode = true;//是否第一次添加节点
    private boolean isFirstAddWall = true;//是否第一次添加附着
    /**
     * Starts true and is set false only when the server list is empty, which sends submit down the
     * first-record path.
     */
    private boolean isAlreadyAddNode = true;
    private boolean isAlreadyAddWall = false;
    private List<TowerLiftInfo> newAddNodes = new ArrayList<TowerLiftInfo>();
    private List<TowerLiftInfo> newAddWalls = new ArrayList<TowerLiftInfo>();
    /**
     * Maps each new node's 1-based index to its row, so that an edit can shift the heights of all
     * later new nodes.
     */
    private HashMap<Integer, TowerLiftInfo> positionMapNode = new HashMap<Integer, TowerLiftInfo>();
    private HashMap<Integer, TowerLiftInfo> positionMapWall = new HashMap<Integer, TowerLiftInfo>();
    /**
     * Chooses where handler case 23 puts a picked date: on the first-installation form when true,
     * otherwise on a pending row.
     */
    private boolean isFirstSingleChoiceTime = false;
    /**
     * Cumulative attached height of the latest wall; new walls stack their spacing on top of it.
     */
    private float totalWallHeight;
    private float beforeTotalWallHeight;
    /**
     * Set false once a wall row is added and true again once its spacing is confirmed in
     * showStandardDialog, so only one wall at a time can lack its spacing.
     */
    private boolean isCanAddWall = true;
    /**
     * Date used for the first installation record; it defaults to today and the form's date picker
     * can replace it.
     */
    private String mFirstTime;
    private boolean isSure = false;
    private boolean isCan = false;
    /**
     * Type of the final server row, the only row that can be deleted;
     * setDeleteEquipmentSectionSuccess rolls back the matching total.
     */
    private String lastType = "0";
    /**
     * Node and wall totals before the final server row of each type, restored after that row is
     * deleted.
     */
    private float previousNodeHeight;
    private float previousWallHeight;
    /**
     * True when the final server row is also the only wall, so deleting it returns the screen to
     * the first-wall rules.
     */
    private boolean isBecomeNoAddWall = false;
    /**
     * Starts at 1 and is incremented after each successful delete; deletes are offered only while
     * it is 1, which allows one delete per visit.
     */
    private int clickAddNodeOrWall = 1;

    /**
     * Message codes: 0 resets to page 1 and 1 moves to the next page, both then calling
     * initWebData; 2 ends the load-more animation; 23 carries a picked date string in msg.obj.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 2:
                    mRefreshLayout.endLoadingMore();
                    break;
                case 1:
                    currentPage ++;
                    initWebData();
                    break;
                case 0:
                    currentPage = 1;
                    initWebData();
                    break;
                case 23:
                    mSelectedTempDate = (String) msg.obj;
                    // A null date leaves every field unchanged.
                    if(mSelectedTempDate != null){
                        if(isFirstSingleChoiceTime){
                            mFirstTime  = mSelectedTempDate;
                            tvNodeTime.setText(mSelectedTempDate);
                        }else{
                            // Writes the date onto the row chosen in onSelectDateClick and redraws
                            // only that item.
                            towerLiftInfos.get(choiceCurrentTimePosition).setAddTime(mSelectedTempDate);
                            mAdapter.notifyItemChanged(choiceCurrentTimePosition);
                        }

                    }
                    break;
            }
        }
    };

    @Override
    protected IEquipmentContract.EquipmentPresenter createPresenter() {
        return new EquipmentPresenterImpl();
    }
    @Override
    public void setView() {
        // Binds the views and listeners, loads the ids and heights, sets today as the default
        // date, and then starts the section-list request and the list setup.
        setContentView(R.layout.act_lems_towerandlift);
        commonMethond = CommonMethond.getInstance();
        // Registers this screen's handler with the dialog helper under the project tag;
        // handleMessage case 23 then reads the selected date from msg.obj.
        CommonDialogHelper.getInstance().setHandler(handler, "common_project_tag");
        mDeviceId = getIntent().getStringExtra("deviceId");
        mProjectId = getIntent().getStringExtra("projectId");
        baseHeight = getIntent().getFloatExtra("baseHeight",0f);
        standardHeight = getIntent().getFloatExtra("standHeight",0f);
        // The current user's name and id come from shared preferences and are stamped on every row
        // this screen creates.
        realName = SharedPreferencesManager.getString("username");
        mUserId = SharedPreferencesManager.getString("user_id");
        final TextView mTitle = (TextView)findViewById(R.id.tv_title);
        mTitle.setText("附墙加节");
        mRefreshLayout = (BGARefreshLayout)findViewById(R.id.refresh_layout);
        mRecyclerView = (RecyclerView)findViewById(R.id.recyclerview);
        mRecyclerViewDetail = (RecyclerView)findViewById(R.id.recyclerviewDetail);

        rlAddNode = (RelativeLayout)findViewById(R.id.rlAddNode);
        rlAddWall = (RelativeLayout)findViewById(R.id.rlAddWall);
        tvStandardNum = (TextView)findViewById(R.id.tvStandardNum);
        tvInstallHeight = (TextView)findViewById(R.id.tvInstallHeight);
        tvInstallTime = (TextView)findViewById(R.id.tvInstallTime);
        tvUser = (TextView)findViewById(R.id.tvUser);
        tvSubmit = (TextView)findViewById(R.id.tv_tower_submit);
        tvUser2 = (TextView)findViewById(R.id.tvUser2);
        llAddSome = (LinearLayout)findViewById(R.id.llAddSome);
        llEditInit = (LinearLayout)findViewById(R.id.llEditInit);
        llShowInit = (LinearLayout)findViewById(R.id.llShowInit);
        llChoiceTime = (LinearLayout)findViewById(R.id.llChoiceTime);
        ivNodeAdd = (ImageView)findViewById(R.id.ivNodeAdd);
        ivNodeMinus = (ImageView)findViewById(R.id.ivNodeMinus);
        tvNodeCell = (TextView)findViewById(R.id.tvNodeCell);
        tvNodeHeight = (TextView)findViewById(R.id.tvNodeHeight);
        tvNodeTime = (TextView)findViewById(R.id.tvNodeTime);
        rlAddNode.setOnClickListener(this);
        rlAddWall.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        ivNodeAdd.setOnClickListener(this);
        ivNodeMinus.setOnClickListener(this);
        llChoiceTime.setOnClickListener(this);
        // Today's date is the add time of every new row and the default date of the first record.
        startTime = commonMethond.getDate(Calendar.getInstance());
        tvNodeTime.setText(startTime);
        mFirstTime  = startTime;

        initLoading("");
        getPresenter().getEquipmentSectionList(mDeviceId, mProjectId);
        initBGARefreshLayout();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_tower_submit:
                // With server data, submit needs at least one pending row and sends type "2" (the
                // pending rows); without it, submit sends type "1" (the first record).
                if(isAlreadyAddNode){
                    if(towerLiftInfos.size() > 0){
                        showSureDialog("2");
                    }else{
                        AppContext.showToast("请添加相关内容");
                    }
                }else{
                    showSureDialog("1");
                }
                break;
            case R.id.rlAddNode:
                // Both counters are raised before the call, so indexes start at 1. For example,
                // the first node added this visit gets nodeIndex 1 and totalNodeIndex equal to the
                // server node count plus one.
                curNodeIndex ++;
                totalNodeIndex ++;
                addNodeOrWall("0",curNodeIndex,totalNodeIndex);
                break;
            case R.id.rlAddWall:
                // A wall needs at least one node, either from the server or added here.
                if(isFirstAddNode){
                    AppContext.showToast("请先增加节点！");
                    return;
                }
                // With no wall on the server, only one wall may be added before submitting.
                if(isFirstAddWall && isAlreadyAddWall){
                    AppContext.showToast("第一次只能先加一次附墙！");
                    return;
                }
                if(!isCanAddWall){
                    AppContext.showToast("请输入上一附墙信息，再增加信息");
                    return;
                }
                curWallIndex ++;
                totalWallIndex ++;
                addNodeOrWall("1",curWallIndex,totalWallIndex);
                // Blocks further walls until this wall's spacing is confirmed in
                // showStandardDialog.
                isCanAddWall = false;
                if(isFirstAddWall){
                    isAlreadyAddWall = true;
                }
                break;
            case R.id.llChoiceTime:
                // Routes the picked date to the first-installation form through handler case 23.
                isFirstSingleChoiceTime = true;
                startTime = commonMethond.getDate(Calendar.getInstance());
                Calendar c = commonMethond.initCustomeTimer(startTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(TowerAndLiftActivity.this, tvNodeTime, c);
                break;
            case R.id.ivNodeAdd:
                initEditNum ++;
                addInitNodeOrWall(initEditNum);
                break;
            case R.id.ivNodeMinus:
                // The count never drops below 1; the display is refreshed either way.
                if(initEditNum != 1 ){
                    initEditNum --;
                }
                addInitNodeOrWall(initEditNum);
                break;
        }
    }

    /**
     * 确定提交
     */
    private void showSureDialog(final String type){
        new NoMsgDialog(TowerAndLiftActivity.this,"确定提交？","","确定","取消",
                new OnMyPositiveListener(){
                    @Override
                    public void onClick() {
                        if(type.equals("1")){
                            addFirstTowerLift();
                        }else if(type.equals("2")){
                            addMoreTowerLift();
                        }
                    }
                },
                new OnMyNegativeListener(){
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
    }

    /**
     * 确定删除
     */
    private void showCustomDialog(String msg ,final int position){
        new NoMsgDialog(TowerAndLiftActivity.this,msg,"","确定","取消",
                new OnMyPositiveListener(){
                    @Override
                    public void onClick() {
                        delPosition = position;
                        getPresenter().deleteEquipmentSectionInfo(towerLiftInfoDetails.get(position).getId());
                    }
                },
                new OnMyNegativeListener(){
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                }).show();
    }

    /**
     * Sends every pending row in a single request, together with the device and project ids.
     */
    private void addMoreTowerLift() {
        EquInfoRequestBean equInfoRequestBean = new EquInfoRequestBean();
        equInfoRequestBean.setId(mDeviceId);
        equInfoRequestBean.setProjectId(mProjectId);
        equInfoRequestBean.setList(towerLiftInfos);
        getPresenter().addEquipmentSectionInfo(equInfoRequestBean);
    }

    /**
     * Builds a single type "2" row from the form. For example, base 10, standard 3 and 4 sections
     * give a total height of 22.
     */
    private void addFirstTowerLift() {

        EquInfoRequestBean equInfoRequestBean = new EquInfoRequestBean();
        equInfoRequestBean.setId(mDeviceId);
        equInfoRequestBean.setProjectId(mProjectId);
        List<TowerLiftInfo> mTowers = new ArrayList<TowerLiftInfo>();
        TowerLiftInfo towerLiftInfo = new TowerLiftInfo();
        towerLiftInfo.setAddUserName(realName);
        towerLiftInfo.setAddTime(mFirstTime);
        towerLiftInfo.setAddType("2");
        towerLiftInfo.setAddUserId(mUserId);
        towerLiftInfo.setTotalHeight(totalNodeHeight);
        towerLiftInfo.setStandardSectionNumber(initEditNum);
        mTowers.add(towerLiftInfo);
        equInfoRequestBean.setList(mTowers);
        getPresenter().addEquipmentSectionInfo(equInfoRequestBean);
    }

    private void addInitNodeOrWall(int mStandardNumInit){
        // Example: baseHeight 10, standardHeight 3, count 4 gives 10 + 3 × 4 = 22. The count label
        // reads the field, so callers pass initEditNum.
        totalNodeHeight =  baseHeight + standardHeight * mStandardNumInit;
        tvNodeHeight.setText(totalNodeHeight+"");
        tvNodeCell.setText(initEditNum+"");
    }

    /**
     * Builds a pending row stamped with the user and today's date. A node starts with one section,
     * and a wall starts with spacing 0 and attached height 0 until showStandardDialog fills them
     * in.
     */
    private void addNodeOrWall(String addtype , int index , int totalIndex){
        TowerLiftInfo towerLiftInfo = new TowerLiftInfo();
        towerLiftInfo.setAddType(addtype);
        towerLiftInfo.setExtend(true);
        towerLiftInfo.setAddUserName(realName);
        towerLiftInfo.setAddUserId(mUserId);
        towerLiftInfo.setAddTime(startTime);
        if(addtype.equals("0")){
            isFirstAddNode = false;
            towerLiftInfo.setTotalNodeIndex(totalIndex);
            towerLiftInfo.setStandardSectionNumber(1);//默认增1节
            towerLiftInfo.setNodeIndex(index);
            // Each new node adds one section to the running height. For example, 22 with standard
            // 3 becomes 25, which is stored as this row's total.
            totalNodeHeight += standardHeight * 1;
            towerLiftInfo.setTotalHeight(totalNodeHeight);
            newAddNodes.add(towerLiftInfo);
            positionMapNode.put(index,towerLiftInfo);
        }else if(addtype.equals("1")){
            towerLiftInfo.setTotalWallIndex(totalIndex);
            towerLiftInfo.setStandardSectionNumber(0);//默认一次附墙中心0距离
            towerLiftInfo.setWallIndex(index);
            if(isFirstAddWall){
                towerLiftInfo.setAttachedHeight(0);
            }else{
                towerLiftInfo.setAttachedHeight(0);
            }
            newAddWalls.add(towerLiftInfo);
            positionMapWall.put(index,towerLiftInfo);
        }
        // Appends the row to the adapter's list and notifies the insertion at the adapter's
        // selected position, plus a range change from there to the end. It then moves the
        // selection to the last index.
        mAdapter.getDatas().add(towerLiftInfo);
        int position = mAdapter.getSelectPosition();
        mAdapter.notifyItemInserted(position);
        if (position != mAdapter.getDatas().size()) {
            mAdapter.notifyItemRangeChanged(position, (mAdapter.getDatas().size() - position));
        }
        mAdapter.setSelectPosition(mAdapter.getDatas().size() -1 );
    }

    /**
     * Sets up the pull and load-more header and both lists, with vertical scrolling turned off in
     * each list's layout manager.
     */
    private void initBGARefreshLayout() {
        mRefreshLayout.setDelegate(this);
        mDefineRefreshWithLoadView = new DefineBAGRefreshWithLoadView(this, false,false);
        mRefreshLayout.setRefreshViewHolder(mDefineRefreshWithLoadView);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mLayoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // Reverse layout puts index 0 at the bottom, so the most recently added rows show at the
        // top.
        mLayoutManager.setReverseLayout(true);
        mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.whitesmoke)));

        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mRecyclerViewDetail.setLayoutManager(mLayoutManager1);
        mLayoutManager1.setReverseLayout(true);
        mRecyclerViewDetail.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.whitesmoke)));
        // totalWallHeight is a float passed by value, so the adapter receives its value at this
        // moment and sees no later changes.
        mAdapter = new TowerLiftAdapter(this,towerLiftInfos,baseHeight,standardHeight,totalWallHeight);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickListener(clickTowerAndLiftListener());

        mDetailAdapter = new TowerLiftDetailAdapter(this,towerLiftInfoDetails,1);
        mRecyclerViewDetail.setAdapter(mDetailAdapter);
        mDetailAdapter.setOnClickListener(clickTowerAndLiftDetailListener());
        // Only resets the load-more text and image; it does not request data.
        refreshWebData();
    }
    private TowerLiftDetailAdapter.OnClickListener clickTowerAndLiftDetailListener(){
        return new TowerLiftDetailAdapter.OnClickListener(){
            @Override
            public void onToggleItemClick(int position) {
                // Toggles the row's expanded state and redraws only that row.
                TowerLiftInfo collectInfo = towerLiftInfoDetails.get(position);
                if(collectInfo.isExtend()){
                    collectInfo.setExtend(false);
                }else{
                    collectInfo.setExtend(true);
                }
                mDetailAdapter.notifyItemChanged(position);
            }

            @Override
            public void onAddClick(int position) {

            }

            @Override
            public void onMinusClick(int position) {

            }

            @Override
            public void onFirstDeleteClick(int position) {
                // Only the final server row is flagged as deletable, and the dialog appears only
                // before any delete has succeeded during this visit.
                TowerLiftInfo towerLiftInfo = towerLiftInfoDetails.get(position);
                if(towerLiftInfo.isCanDelete()){
                   if(clickAddNodeOrWall == 1){
                       showCustomDialog("确定删除？",position);
                   }else{
                       AppContext.showToast("不能删除了哟");
                   }
                }
            }

            @Override
            public void onSelectDateClick(int position, TextView mTvItem) {

            }
        };
    }
    /**
     * Index into towerLiftInfoDetails of the row being deleted, stored before the request and used
     * by the success callback.
     */
    private int delPosition;
    /**
     * Handles edits on pending rows: expanding and collapsing, dates, section count changes and
     * wall spacing.
     */
    private TowerLiftAdapter.OnClickListener clickTowerAndLiftListener(){
        return new TowerLiftAdapter.OnClickListener(){

            @Override
            public void onToggleItemClick(int position) {
                TowerLiftInfo collectInfo = towerLiftInfos.get(position);
                if(collectInfo.isExtend()){
                    collectInfo.setExtend(false);
                }else{
                    collectInfo.setExtend(true);
                }
                mAdapter.notifyItemChanged(position);
            }

            @Override
            public void onSelectDateClick(int position, TextView mTvItem) {
                choiceCurrentTimePosition = position;
                // This local variable shadows the field, so opening a row's picker leaves the add
                // time of future rows unchanged; the picker starts at today.
                String startTime = commonMethond.getDate(Calendar.getInstance());
                Calendar c = commonMethond.initCustomeTimer(startTime);
                CommonDialogHelper.getInstance().showWheelTimepickerYmd(TowerAndLiftActivity.this, mTvItem, c);
            }

            // Only node rows react, and a node keeps at least one section. Removing a section
            // lowers this row, the running total and every later new node by one standardHeight.
            @Override
            public void onMinusClick(int position) {
                choiceCurrentTimePosition = position;
                TowerLiftInfo mInfo = towerLiftInfos.get(position);
                float curNum = mInfo.getStandardSectionNumber();
                if(mInfo.getAddType().equals("0")){//节点数据处理
                    if(curNum != 1){
                        mInfo.setStandardSectionNumber(mInfo.getStandardSectionNumber() - 1);
                        mInfo.setTotalHeight(mInfo.getTotalHeight() - standardHeight * 1);
                        totalNodeHeight = totalNodeHeight - standardHeight * 1;
                        int currentNodeIndex = mInfo.getNodeIndex();
                        // Walks positionMapNode from the next index to the last one. For example,
                        // nodes at 28, 31 and 34 with standard 3 and the minus pressed on node 1
                        // become 25, 28 and 31.
                        for(int i = currentNodeIndex + 1;i<= newAddNodes.size(); i++){

                            float currentNodeHeight = positionMapNode.get(i).getTotalHeight() - standardHeight * 1;
                            positionMapNode.get(i).setTotalHeight(currentNodeHeight);
                        }
                    }
                }
                // A full refresh is used because several rows may change height.
                mAdapter.notifyDataSetChanged();
            }

            // Mirrors onMinusClick with no upper limit: this node, the running total and all later
            // new nodes rise by one standardHeight.
            @Override
            public void onAddClick(int position) {
                choiceCurrentTimePosition = position;
                TowerLiftInfo mInfo = towerLiftInfos.get(position);
                TLog.log("curNum 1-->"+mInfo.getStandardSectionNumber());
                if(mInfo.getAddType().equals("0")){//节点数据处理
                    mInfo.setStandardSectionNumber(mInfo.getStandardSectionNumber() + 1);
                    totalNodeHeight = totalNodeHeight + standardHeight * 1;
                    mInfo.setTotalHeight(mInfo.getTotalHeight() + standardHeight * 1);
                    int currentNodeIndex = mInfo.getNodeIndex();
                    for(int i = currentNodeIndex + 1;i<= newAddNodes.size();i++){

                        float currentNodeHeight = positionMapNode.get(i).getTotalHeight() + standardHeight * 1;
                        positionMapNode.get(i).setTotalHeight(currentNodeHeight);
                    }
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onWallCellClick(float wallCell,int position) {
                // Opens the spacing dialog with the row's current spacing, which is stored in its
                // standard section count.
                showStandardDialog(wallCell+"",position);
            }

        };
    }

    /**
     * 自定义对话框
     */
    private void showStandardDialog(String msg ,final int position){
        new MyCustomDialog(TowerAndLiftActivity.this,"附墙间距",msg,
                AppContext.mResource.getString(R.string.confirm),AppContext.mResource.getString(R.string.cancel),
                new OnMyPositiveListener(){
                    @Override
                    public void onClick(String text) {
                        // A lone "." is rejected; any other text is passed to Float.parseFloat.
                        if(".".equals(text)){
                            AppContext.showToast("请输入正常数据！");
                        }else{
                            float value = Float.parseFloat(text);
                            TowerLiftInfo towerLiftInfo = towerLiftInfos.get(position);
                            float oldValue = towerLiftInfo.getStandardSectionNumber();
                            // With no earlier wall the height is absolute. For example, base 10,
                            // standard 3 and spacing 4 give 22, which becomes totalWallHeight.
                            if(isFirstAddWall){
                                towerLiftInfo.setAttachedHeight(baseHeight  + standardHeight * value);
                                totalWallHeight = towerLiftInfo.getAttachedHeight();
                            }else{
                                // A height above 0 means this wall was already set. It is shifted
                                // by the change in spacing instead of stacking on its own old
                                // value.
                                if(towerLiftInfo.getAttachedHeight() > 0){
                                    totalWallHeight += standardHeight * (value - oldValue);
                                    towerLiftInfo.setAttachedHeight(towerLiftInfo.getAttachedHeight() + standardHeight * (value - oldValue));
                                }else{
                                    // The first spacing set on a later wall stacks on the running
                                    // total. For example, a total of 22 with standard 3 and
                                    // spacing 2 gives 28.
                                    beforeTotalWallHeight = totalWallHeight;
                                    towerLiftInfo.setAttachedHeight(totalWallHeight + standardHeight * value);
                                    totalWallHeight += standardHeight * value;
                                }
                            }
                            // The new spacing replaces the stored one, so the next edit computes
                            // its difference from this value.
                            towerLiftInfo.setStandardSectionNumber(value);
                            int positionIndex = towerLiftInfo.getWallIndex();

                            // Walls added after this one are raised by the change in spacing,
                            // standardHeight * (value - oldValue), since their heights are cumulative.
                            for(int i = positionIndex + 1; i<= newAddWalls.size() ; i++){
                                // Example: changing the spacing from 2 to 3 with standard 3 raises
                                // each later new wall by 3.
                                float addHeight = positionMapWall.get(i).getAttachedHeight() + standardHeight * (value - oldValue);
                                positionMapWall.get(i).setAttachedHeight(addHeight);
                            }
                            mAdapter.notifyDataSetChanged();
                            // Re-enables the add-wall button now that this wall has a spacing.
                            isCanAddWall = true;
                        }


                    }
                },
                new OnMyNegativeListener(){
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                },true
        ).show();
    }

    @Override
    public void refreshWebData() {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        mDefineRefreshWithLoadView.updateLoadingMoreText("加载中...");
        mDefineRefreshWithLoadView.showLoadingMoreImg();
        // After one second, message 0 resets to page 1 and reloads.
        handler.sendEmptyMessageDelayed(0,1000);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Returning true in both branches keeps the layout in its loading state until the delayed
        // message arrives. Message 2 ends that state, and message 1 moves to the next page.
        if(currentPage >= totalPage){
            mDefineRefreshWithLoadView.updateLoadingMoreText("没有更多数据啦");
            mDefineRefreshWithLoadView.hideLoadingMoreImg();
            handler.sendEmptyMessageDelayed(2,1000);
            return true;
        }
        handler.sendEmptyMessageDelayed(1,1000);
        return true;
    }

    /**
     * This and the following empty callbacks through setEquipmentDocumentPicSuccess belong to the
     * shared view contract, and this screen leaves them empty.
     */
    @Override
    public void setbindOrUnbindEquipmentProjectCode(String code) {

    }

    @Override
    public void setGetEquipmentPageSuccess(DeviceBean bean) {

    }

    @Override
    public void setGetEquipmentInfoSuccess(EquInfoRequestBean equipInfo) {

    }

    @Override
    public void setEditEquipmentInfoSuccess(String successFlag) {

    }

    @Override
    public void setEquipmnetProjects(List<ProjectPeroidInfo> projectPeroidInfos) {

    }

    @Override
    public void setEquipmentTypeList(List<EquTypeBean> equTypeBeen) {

    }

    @Override
    public void setDelEquipmentInfoSuccess(String successFlag) {

    }

    @Override
    public void setEquipmentRegisterInfo(EquipRegisterInfo registerInfo) {

    }

    @Override
    public void setEquipemntOpeartePersons(List<PersonInfoEntity> personInfos) {

    }

    @Override
    public void setBindOrUnbindEquipmentOperatePersonsSuccess(String successFlag) {

    }

    @Override
    public void setEquipmentDocumentOperateList(List<AttachEntity> attachEntityList) {

    }

    @Override
    public void setEquipmentDocumentList(List<RentCardEntity> cards) {

    }

    @Override
    public void setPostEquipmentDocumentOperateIfo(String successFlag) {

    }

    @Override
    public void setEquipmentDocumentPicSuccess(String successFlag) {

    }

    @Override
    public void setDeleteEquipmentSectionSuccess(String successFlag) {
        //删除的如果是最后一个加节
        if("0".equals(successFlag)){
            // Deleting the only wall returns to the first-wall rules, so the next wall's height is
            // again computed from baseHeight.
            if(lastType.equals("1") && isBecomeNoAddWall){
                isFirstAddWall = true;
                isAlreadyAddWall = false;
            }
            if(lastType.equals("0")){
                // Restores the node total and count to their values before the deleted node, so
                // new nodes stack from there.
                totalNodeHeight = previousNodeHeight;
                totalNodeIndex -- ;
            }
            if(lastType.equals("1")){
                totalWallHeight = previousWallHeight;
                totalWallIndex -- ;
            }
            towerLiftInfoDetails.remove(delPosition);
            mDetailAdapter.notifyDataSetChanged();
            clickAddNodeOrWall ++;
        }
    }

    /**
     * Left empty, like the other contract callbacks above.
     */
    @Override
    public void setEquipmentTroubleSuccess(String successFlag) {

    }

    @Override
    public void setEquipmentSectionList(List<TowerLiftInfo> towerLiftInfos) {
        hideLoading();
        TLog.log("sectionList -->" + new Gson().toJson(towerLiftInfos));
        if(towerLiftInfos != null && towerLiftInfos.size() > 0){
            llShowInit.setVisibility(View.VISIBLE);
            llEditInit.setVisibility(View.GONE);
            llAddSome.setVisibility(View.VISIBLE);
            for(int i = 0 ;i< towerLiftInfos.size(); i++){
                if(towerLiftInfos.get(i).getAddType().equals("2")){
                    currentTowerLiftInfo = towerLiftInfos.get(i);
                    tvStandardNum.setText((int)currentTowerLiftInfo.getStandardSectionNumber() + "");
                    tvInstallHeight.setText(currentTowerLiftInfo.getTotalHeight() + "");
                    if(currentTowerLiftInfo.getAddTime() != null){
                        // Keeps only the first ten characters of the add time, so it relies on the
                        // stored string having at least ten.
                        tvInstallTime.setText(currentTowerLiftInfo.getAddTime().substring(0,10));
                    }
                    tvUser.setText(currentTowerLiftInfo.getAddUserName());
                    totalNodeHeight = currentTowerLiftInfo.getTotalHeight();
                }
                if(towerLiftInfos.get(i).getAddType().equals("0")){
                    isFirstAddNode = false;
                    isAlreadyAddNode = true;
                    // After the loop the node total holds the last node's height and
                    // previousNodeHeight the one before it. For example, a type "2" row at 22
                    // followed by nodes at 25 and 28 leaves 28 and 25.
                    previousNodeHeight = totalNodeHeight;
                    totalNodeHeight = towerLiftInfos.get(i).getTotalHeight();
                    totalNodeIndex ++;
                    // The index is the position in the whole server list plus one, counting rows
                    // of every type.
                    towerLiftInfos.get(i).setNodeIndex(i+1);
                    // Only the final server row is deletable. The height before it is kept for the
                    // rollback in setDeleteEquipmentSectionSuccess.
                    if(i == towerLiftInfos.size() - 1){
                        lastType = "0";
                        towerLiftInfos.get(i).setCanDelete(true);
                    }
                    towerLiftInfos.get(i).setTotalNodeIndex(totalNodeIndex);
                    towerLiftInfoDetails.add(towerLiftInfos.get(i));
                }
                if(towerLiftInfos.get(i).getAddType().equals("1")){
                    isFirstAddWall = false;
                    isAlreadyAddWall = true;
                    // Walls follow the same pattern: the total ends at the last wall's height,
                    // with the one before it kept for rollback.
                    previousWallHeight = totalWallHeight;
                    totalWallHeight = towerLiftInfos.get(i).getAttachedHeight();
                    totalWallIndex ++;
                    if(i == towerLiftInfos.size() - 1){
                        lastType = "1";
                        towerLiftInfos.get(i).setCanDelete(true);
                        // Marks the case where the final row is also the only wall on the server.
                        if(totalWallIndex == 1){
                            isBecomeNoAddWall = true;
                        }
                    }
                    towerLiftInfos.get(i).setWallIndex(i+1);
                    towerLiftInfos.get(i).setTotalWallIndex(totalWallIndex);
                    towerLiftInfoDetails.add(towerLiftInfos.get(i));
                }
                // Hands the same growing list to the detail adapter once per row.
                mDetailAdapter.setDatas(towerLiftInfoDetails);
            }
        }else{

            llShowInit.setVisibility(View.GONE);
            llEditInit.setVisibility(View.VISIBLE);
            llAddSome.setVisibility(View.GONE);
            // The first form starts with one section. For example, base 10 and standard 3 give 13.
            totalNodeHeight = baseHeight + standardHeight;
            tvNodeHeight.setText(totalNodeHeight+"");
            tvUser2.setText(realName);
            // Routes submit to addFirstTowerLift.
            isAlreadyAddNode = false;
        }
    }

    @Override
    public void setAddEquipmentSectionSuccess(String successFlag) {
        // On "0" it shows a toast and closes the screen; any other flag leaves the screen open
        // with no message.
        if("0".equals(successFlag)){
            AppContext.showToast("操作成功！");
            finish();
        }
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

}
