/*
 * Loads one rectification order, shows its header and problem entries, and lets the user
 * responsible for it set a rectifying team, user and deadline on each entry before saving or
 * submitting. initWebData sends the repair id to the presenter, and the detail comes back through
 * setAssignInfo. That method fills the header, decides whether the save/commit bar is visible, and
 * then hands the entries to setRepairList. Adapter clicks open a SelectorDialog or a
 * TimePopupwindow, and their callbacks (getNextSelectList, finish, getData) write into the entry
 * at the adapter's selected position, with selectorType choosing which selection branch runs. The
 * save and commit buttons send submmitAssignInfo through the presenter, which answers with
 * submitSucces or submitFail.
 */
package com.ellelor.csms.ui.activity.repair;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.DateUtils;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.RecyclerViewDivider;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IRepairDistributeContract;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.patrol.PatrolTeamUserEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.repair.AssignEntity;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.runninginspect.PatrolTreeMutiInfo;
import com.ellelor.csms.presenter.impl.DistributeRepairImpl;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.csms.ui.adapter.RepairDistributeAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分配指派
 */
public class RepairDistributeActivity extends BasePresenterActivity<IRepairDistributeContract.Presenter, IRepairDistributeContract.View> implements IRepairDistributeContract.View, SelectorDialog.ICallback {

    /**
     * Request code passed to requestPermissions in onResume and matched again in doNext.
     */
    private static final int REQUEST_CODE_CAMERA = 1;

    private View activityView;
    /**
     * Its visibility also serves as state: visible means the current user may edit. The back
     * button, the back key and the adapter's distribute flag all read it.
     */
    private FrameLayout fl_saveandcommit;
    private LinearLayout ll_change_require;
    private RecyclerView rv_distribute_order;
    private RepairDistributeAdapter checkContentAdapter;
    private TextView tv_type,tv_project_name,repair_no,tv_repair_date,tv_change_deadline,tv_change_require,tv_change_man,tv_check_starttime;
    private ImageView ivResults;
    /**
     * The adapter is built on this list; later reassignments reach the adapter only through
     * setDatas in setRepairList.
     */
    private List<RepairEntity> contentdatas = new ArrayList<>();
    private TimePopupwindow mTimePopupwindow;
    private Button btn_save,btn_commit;
    private String repairId,acceptanceCategory;
    private String projectPeriodId = "";
    private Dialog dialog;
    /**
     * Collects the order id and projectId in setAssignInfo; each button then sets the status and
     * the adapter's current entries on it before submitting.
     */
    private AssignEntity submmitAssignInfo = new AssignEntity();
    private CommonUtil mCommon;
    /**
     * Passed to the selector dialog as its select count; nothing here changes it from 1.
     */
    private int mSelectCount = 1;
    /**
     * Selection results from the last finish callback in content mode; cleared and refilled on
     * every selection.
     */
    List<String> mInspectProjectNames = new ArrayList<>();
    List<String> mInspectProjectIds = new ArrayList<>();
    /**
     * Team mode results, ordered team first and then user, which is the layout finish relies on.
     */
    List<String> mPatrolTeamNames = new ArrayList<>();
    List<String> mPatrolTeamIds = new ArrayList<>();
    /**
     * Reused list returned to the dialog with the users of the chosen team; each team-level call
     * clears and refills this same object.
     */
    ArrayList<SelectInfo> mSelectPatrolTeamUserList = new ArrayList<>();
    /**
     * Keyed by the level number as a string, for example "0"; it holds the children of the node
     * chosen at that level, so the next level searches them.
     */
    Map<String, List<PatrolTreeMutiInfo>> mPatrolTreeInfoMap;
    /**
     * Root nodes searched by getNextSelectList at level 0 and listed by getInitSelecTreeList in
     * content mode.
     */
    private List<PatrolTreeMutiInfo> mPatrolTreeInfoList = new ArrayList<>();
    /**
     * Teams delivered by setTeamUserList. While it is empty, opening the team picker fetches it
     * from the presenter.
     */
    private List<PatrolTeamEntity> mPatrolTeamList = new ArrayList<>();
    private List<PatrolTeamUserEntity> mPatrolTeamUserList = new ArrayList<>();
    /**
     * Starts in content mode and switches to "PATROL_TEAM" when the team picker opens; finish,
     * getNextSelectList and getInitSelecTreeList branch on it.
     */
    private String selectorType = "PATROL_CONTENT";
    private SelectorDialog selectorDialog;
    private List mSelectedName;
    private List mSelectedId;
    /**
     * Read in initWebData and compared with the order's reform user id to decide edit rights.
     */
    private String mUserId;    //用户ID
    /**
     * Stays empty until setAssignInfo sets it; used as the key for fetching teams.
     */
    private String projectId = "";

    /**
     * Both extras must be supplied: initView reads "acceptanceCategory" and setRepairList calls
     * equals on it, and initWebData reads "repairId" for the detail request.
     */
    public static void startRepairCreatActivity(Context context,String id,String acceptanceCategory){
        Intent intent = new Intent(context,RepairDistributeActivity.class);
        intent.putExtra("acceptanceCategory",acceptanceCategory);
        intent.putExtra("repairId",id);
        context.startActivity(intent);
    }

    @Override
    protected IRepairDistributeContract.Presenter createPresenter() {
        return new DistributeRepairImpl();
    }

    @Override
    public void setView() {
        // The inflated root is kept in activityView because TimePopupwindow is anchored to it.
        activityView = getLayoutInflater().inflate(R.layout.activity_assignorder,null);
        setContentView(activityView);
    }

    /**
     * Left empty, so the hideLoading calls in setAssignInfo, submitSucces and submitFail do
     * nothing from this class.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading(int i, boolean b) {

    }

    @Override
    public void showLoading(String s, boolean b) {

    }

    @Override
    public void clearData() {

    }

    @Override
    protected void onPresenterCreate(@Nullable Bundle bundle) {

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read here because setRepairList needs it to choose the adapter's check-user type.
        acceptanceCategory = getIntent().getExtras().getString("acceptanceCategory");
        mCommon = CommonUtil.getInstance();
        fl_saveandcommit = (FrameLayout)findViewById(R.id.fl_saveandcommit);
        ll_change_require = (LinearLayout)findViewById(R.id.ll_change_require);
        rv_distribute_order = (RecyclerView)findViewById(R.id.rv_distribute_order);
        tv_type = (TextView)findViewById(R.id.tv_type);
        tv_project_name = (TextView)findViewById(R.id.tv_project_name);
        repair_no = (TextView)findViewById(R.id.tv_repair_no);
        tv_repair_date = (TextView)findViewById(R.id.tv_repair_date);
        tv_change_deadline = (TextView)findViewById(R.id.tv_change_deadline);
        tv_change_require = (TextView)findViewById(R.id.tv_change_require);
        tv_change_man = (TextView)findViewById(R.id.tv_change_man);
        tv_check_starttime = (TextView)findViewById(R.id.tv_check_starttime);
        ivResults = (ImageView) findViewById(R.id.iv_results);
        btn_save = (Button)findViewById(R.id.btn_save);
        btn_commit = (Button)findViewById(R.id.btn_commit);

        //指派整改配置适配器
        checkContentAdapter = new RepairDistributeAdapter(this, contentdatas,Integer.parseInt("1"));
        // Vertical scrolling is disabled, so the list never scrolls on its own.
        LinearLayoutManager manager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false){
            @Override
            public boolean canScrollVertically() {
                return false;//禁止滚动
            }
        };
        // With reverse layout the last data index is drawn first, so the entry that setRepairList
        // selects (the last one) is at the top.
        manager2.setStackFromEnd(true);
        rv_distribute_order.setLayoutManager(manager2);
        manager2.setReverseLayout(true);
        // Up to 50 off-screen rows keep their views instead of being rebound.
        rv_distribute_order.setItemViewCacheSize(50);
        rv_distribute_order.setDrawingCacheEnabled(true);
        rv_distribute_order.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Divider 20 units thick in the gray divider color.
        rv_distribute_order.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.HORIZONTAL, 20, getResources().getColor(R.color.item_gray_divider)));
        rv_distribute_order.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Rows are refreshed all at once only when scrolling stops; every other state goes
                // to the default handler.
                if (newState == recyclerView.SCROLL_STATE_IDLE) {
                    //完成滑动时加载
                    checkContentAdapter.notifyDataSetChanged();
                } else {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            }
        });
        rv_distribute_order.setAdapter(checkContentAdapter);
        // Routes the adapter's photo, team and deadline clicks to the listener built below.
        checkContentAdapter.setOnClickListener(clickCheckContentAdapterListener());
        setTitle("指派整改单");
    }

    private RepairDistributeAdapter.OnClickListener clickCheckContentAdapterListener(){
        return new RepairDistributeAdapter.OnClickListener() {

            @Override
            public void onAddPhotoClick(int position, int currentIndex, int rootEntityPosition) {

                // Only the non-empty paths of the clicked entry's problem pictures are collected,
                // and the zoom screen opens at currentIndex. If every path is empty, nothing
                // opens.
                List<AttachPic> attachPicList = checkContentAdapter.getDatas().get(position).getProblemPicList();
                List<String> picList = new ArrayList<>();
                for (AttachPic attachPic: attachPicList) {
                    if (!StringUtils.isEmpty(attachPic.getAttachPath())) {
                        picList.add(attachPic.getAttachPath());
                    }
                }
                if (picList.size() > 0) {
                    PictureZoomActivity.actionStartFile(RepairDistributeActivity.this, picList, currentIndex);
                }
            }

            @Override
            public void onSelectChangeTeamClick() {
                // The mode has to switch before the dialog calls back, so that finish and
                // getNextSelectList take the team branch.
                selectorType = "PATROL_TEAM";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择整改方");
                selectorDialog.setCallBack(RepairDistributeActivity.this);
                selectorDialog.setSingleSelectName(mPatrolTeamNames);
                selectorDialog.setSingleSelectId(mPatrolTeamIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // On the first open no teams are cached, so they are fetched by projectId and
                // setTeamUserList fills the dialog later. Otherwise the cached teams are listed at
                // once. The dialog is shown in both cases.
                if (mPatrolTeamList == null || mPatrolTeamList.size() == 0) {
                    getPresenter().getTeamUserList(projectId);
                } else {
                    selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
            }

            @Override
            public void onSelectChangeDeadlineClick(int position) {
                // The popup is built once and reused. Its callback writes to the adapter's
                // selected position at the moment it fires, not to the clicked position. The date
                // and time are joined with a space before they are stored as the entry's deadline.
                if (mTimePopupwindow == null) {
                    mTimePopupwindow = new TimePopupwindow(RepairDistributeActivity.this, activityView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String selectDate, String currentTime) {
                            int index = checkContentAdapter.getSelectPosition();
                            checkContentAdapter.getDatas().get(index).setReformLastTime(selectDate + " " + currentTime);
                            checkContentAdapter.notifyItemChanged(index);
                            mTimePopupwindow.dismiss();
                        }
                    }, "", "");
                }
                mTimePopupwindow.show();
            }
        };
    }

    @Override
    public void initWebData() {
        // Both values are needed before the detail arrives: setAssignInfo compares mUserId with
        // the order's reform user.
        repairId = getIntent().getStringExtra("repairId");
        mUserId = SharedPreferencesManager.getString("user_id");
        //查看整改指派详情
        initLoading("正在加载...");
        // The answer arrives through setAssignInfo, which fills the screen.
        getPresenter().getRepairDetail(repairId);
    }

    @Override
    public void setListener() {

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save sends status "2" with the current entries and does not check that they are
                // complete.
                initLoading("正在提交");
                submmitAssignInfo.setPerfectStatus("2");
                submmitAssignInfo.setProblemList(checkContentAdapter.getDatas());
                getPresenter().submitRepairdetail(submmitAssignInfo);

            }
        });

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Status "3" is set before the checks, so an early return leaves "3" on the object
                // until the next save sets "2". Submission needs at least one entry, and
                // isInputFilsh must be true for every entry.
                submmitAssignInfo.setPerfectStatus("3");
                if (checkContentAdapter.getDatas()==null||checkContentAdapter.getDatas().size()==0){
                    AppContext.showToast("请添加整改单");
                    return;
                }
                for (RepairEntity repairEntity:checkContentAdapter.getDatas()) {
                    if (!repairEntity.isInputFilsh()){
                        AppContext.showToast("存在未填完的整改单");
                        return;
                    }
                }
                initLoading("正在提交");
                submmitAssignInfo.setProblemList(checkContentAdapter.getDatas());
                getPresenter().submitRepairdetail(submmitAssignInfo);
            }
        });
    }

    @Override
    protected void setBack() {
        // Back asks for confirmation while the editable bar is visible and finishes otherwise. If
        // the lookup or the listener setup throws, the error is swallowed and the default back
        // handling stays.
        try
        {
            mBackLayout = (RelativeLayout)findViewById(R.id.rl_back);
            mBackLayout.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if (fl_saveandcommit.getVisibility() == View.VISIBLE) {
                        showExitDialog();
                    } else {
                        finish();
                    }
                }
            });
        }
        catch (Exception ex)
        {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back follows the same rule as the title-bar back button. Other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (fl_saveandcommit.getVisibility() == View.VISIBLE) {
                showExitDialog();
            } else {
                super.onKeyDown(keyCode, event);
            }
            // The key is reported as consumed in both branches; in the else branch super has
            // already done the default handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showExitDialog(){
        // Positive ("continue" label aside) calls finish and leaves the screen. Negative only runs
        // the listener's default onClick, so the screen stays open.
        MyDialog dialog = new MyDialog(this, AppContext.mResource.getString(R.string.nice_notify),
                AppContext.mResource.getString(R.string.nice_notify_exitmsg), AppContext.mResource.getString(R.string.cancel_input),
                AppContext.mResource.getString(R.string.continue_input), new OnMyPositiveListener() {

            @Override
            public void onClick() {
                finish();
            }
        }, new OnMyNegativeListener() {

            @Override
            public void onClick() {
                super.onClick();
            }
        });
        dialog.show();
    }

    public void setRepairList(List<RepairEntity> mDatas,String acceptanceFrom){
        contentdatas = mDatas;
        // Category "2" or "5" becomes the adapter's user type directly; any other category uses
        // acceptanceFrom parsed as an int. For example, category "3" with acceptanceFrom "1" gives
        // type 1.
        if (acceptanceCategory.equals("2")||acceptanceCategory.equals("5")){
            checkContentAdapter.setCheckUserType(Integer.parseInt(acceptanceCategory));
        }else {
            checkContentAdapter.setCheckUserType(Integer.parseInt(acceptanceFrom));
        }
        // This selection is computed from the data the adapter held before the new list; the later
        // setSelectPosition call replaces it with the new list's last index.
        checkContentAdapter.setSelectPosition(checkContentAdapter.getDatas().size()-1);
        // setAssignInfo has already set the bar's visibility before calling here, so the adapter's
        // distribute flag matches the user's edit rights.
        checkContentAdapter.setDistributeMan(fl_saveandcommit.getVisibility() == View.VISIBLE);
        checkContentAdapter.notifyDataSetChanged();

        // Unless the stored network state equals NETWORKSTATE_OFF, every non-empty photo path that
        // is not an existing local file gets IMAGE_FONT_URL put in front of it, in place. For
        // example, "a/b.jpg" with no such file becomes IMAGE_FONT_URL + "a/b.jpg". Local files
        // keep their paths.
        String networkStateString = SharedPreferencesManager.getString("repair_networkstate");
        if(!StringUtils.equals(networkStateString, SysCode.NETWORKSTATE_OFF)) {
            for(RepairEntity entity : mDatas) {
                List<AttachPic> attachPics = entity.getProblemPicList();
                if(attachPics != null) {
                    for(AttachPic attachPic : attachPics) {
                        if(!StringUtils.isEmpty(attachPic.getAttachPath()) && !new File(attachPic.getAttachPath()).exists()) {
                            attachPic.setAttachPath(AppConfig.IMAGE_FONT_URL+attachPic.getAttachPath());
                        }
                    }
                }
            }
        }
        // Selects the last entry, so 3 entries give index 2. Later picker and deadline results
        // write there.
        checkContentAdapter.setSelectPosition(mDatas.size() - 1);

        // Only this call gives the adapter the new list; the earlier contentdatas assignment does
        // not reach it.
        checkContentAdapter.setDatas(mDatas);
    }

    @Override
    public void finish(List names, List ids, String currentSelectName) {
        mSelectedName = names;
        mSelectedId = ids;
        selectorDialog = null;
        List<String> selectNameList = new ArrayList<>();
        List<String> selectIdList = new ArrayList<>();
        if(mSelectedName != null && mSelectedName.size() > 0) {
            selectNameList.clear();
            selectNameList.addAll(mSelectedName);
        }
        if(mSelectedId != null && mSelectedId.size() > 0) {
            selectIdList.clear();
            selectIdList.addAll(mSelectedId);
        }
        if (selectorType.equals("PATROL_CONTENT")) {
            //设置巡检项目
            if(mInspectProjectNames.size() != 0) {
                mInspectProjectNames.clear();
                mInspectProjectIds.clear();
            }
            mInspectProjectNames.addAll(selectNameList);
            mInspectProjectIds.addAll(selectIdList);
            // Names are joined with "||" and the trailing separator is cut off, so ["A","B"] gives
            // "A||B||" and then "A||B", which becomes the entry's check content.
            StringBuffer patrolProjectNameBuf = new StringBuffer();
            for(String name : mInspectProjectNames) {
                patrolProjectNameBuf.append(name);
                patrolProjectNameBuf.append("||");
            }
            String checkContentString = patrolProjectNameBuf.toString().substring(0, patrolProjectNameBuf.toString().length() - 2);
            String id = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
            int index = checkContentAdapter.getSelectPosition();
            checkContentAdapter.getDatas().get(index).setCheckContent(checkContentString);
            checkContentAdapter.notifyItemChanged(index);
        } else if (selectorType.equals("PATROL_TEAM")) {
            if(mPatrolTeamNames.size() != 0) {
                mPatrolTeamNames.clear();
                mPatrolTeamIds.clear();
            }
            mPatrolTeamIds.addAll(selectIdList);
            mPatrolTeamNames.addAll(selectNameList);
            int index = checkContentAdapter.getSelectPosition();
            // The team picker returns [teamId, userId] and [teamName, userName]. Only a selection
            // of exactly two updates the entry: ids ["t1","u7"] set team t1 and user u7. Any other
            // size leaves the entry unchanged.
            if (mPatrolTeamIds.size() == 2) {
                checkContentAdapter.getDatas().get(index).setReformTeamId(mPatrolTeamIds.get(0));
                checkContentAdapter.getDatas().get(index).setReformUserId(mPatrolTeamIds.get(1));
                checkContentAdapter.getDatas().get(index).setReformTeamName(mPatrolTeamNames.get(0));
                checkContentAdapter.getDatas().get(index).setReformUserName(mPatrolTeamNames.get(1));
                checkContentAdapter.notifyItemChanged(index);
            }
        }
    }

    @Override
    public void finish(List selectList1, List selectList2, List selectList3, List selectList4, String currentSelectName) {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int currentLevel, String id) {
        if (mPatrolTreeInfoList == null) {
            return null;
        }

        // Example: at level 0 with "X", the root named X is found and its children are cached
        // under "0". A following level-1 call with "Y" searches the "0" list and caches Y's
        // children under "1".
        if(currentLevel == 0){
            for (int i = 0; i < mPatrolTreeInfoList.size(); i ++) {
                PatrolTreeMutiInfo treeInfo = mPatrolTreeInfoList.get(i);
                String selectInfoName = treeInfo.getName();
                if(treeInfo!=null&&StringUtils.equals(id, selectInfoName)){
                    if(mPatrolTreeInfoMap == null) {
                        mPatrolTreeInfoMap = new HashMap<String, List<PatrolTreeMutiInfo>>();
                    }
                    List<PatrolTreeMutiInfo> patrolMutiInfoList = treeInfo.getList();
                    if(patrolMutiInfoList != null) {
                        mPatrolTreeInfoMap.put(currentLevel + "", patrolMutiInfoList);
                    }
                    ArrayList<SelectInfo> list = new ArrayList<SelectInfo>();
                    if (patrolMutiInfoList != null) {
                        for (int j = 0; j < patrolMutiInfoList.size(); j ++) {
                            PatrolTreeMutiInfo patrolTreeMutiInfo = patrolMutiInfoList.get(j);
                            if(patrolTreeMutiInfo != null) {
                                SelectInfo selectInfoT = new SelectInfo();
                                // An item without a name shows its grading standard instead; the
                                // id is copied whenever it is present.
                                if(patrolTreeMutiInfo.getName() != null) {
                                    selectInfoT.setName(patrolTreeMutiInfo.getName());
                                    if(patrolTreeMutiInfo.getId() != null) {
                                        selectInfoT.setId(patrolTreeMutiInfo.getId());
                                    }
                                } else {
                                    if(patrolTreeMutiInfo.getGradingStandard() != null) {
                                        selectInfoT.setName(patrolTreeMutiInfo.getGradingStandard());
                                    }
                                    if(patrolTreeMutiInfo.getId() != null) {
                                        selectInfoT.setId(patrolTreeMutiInfo.getId());
                                    }
                                }
                                list.add(selectInfoT);
                            }
                        }
                    }
                    return list;
                }
            }
            return null;
        }
        
        // A deeper level can only be resolved when the level before it cached its children;
        // otherwise the result is null.
        if(mPatrolTreeInfoMap == null || mPatrolTreeInfoMap.get((currentLevel -1) + "") == null) {
            return null;
        }
        for(int i = 0; i < mPatrolTreeInfoMap.get((currentLevel -1) + "").size(); i ++) {
            PatrolTreeMutiInfo treeInfo =  mPatrolTreeInfoMap.get((currentLevel -1) + "").get(i);
            String selectInfoName = treeInfo.getName();
            if(treeInfo!=null&&StringUtils.equals(id, selectInfoName)){
                if(mPatrolTreeInfoMap == null) {
                    mPatrolTreeInfoMap = new HashMap<String, List<PatrolTreeMutiInfo>>();
                }
                List<PatrolTreeMutiInfo> patrolMutiInfoList = treeInfo.getList();
                if(patrolMutiInfoList != null) {
                    mPatrolTreeInfoMap.put(currentLevel + "", patrolMutiInfoList);
                }
                
                ArrayList<SelectInfo> list = new ArrayList<SelectInfo>();
                if (patrolMutiInfoList != null) {                    
                    for (int j = 0; j < patrolMutiInfoList.size(); j ++) {
                        PatrolTreeMutiInfo patrolTreeMutiInfo = patrolMutiInfoList.get(j);
                        if(patrolTreeMutiInfo != null) {
                            SelectInfo selectInfoT = new SelectInfo();
                            if(patrolTreeMutiInfo.getName() != null) {
                                selectInfoT.setName(patrolTreeMutiInfo.getName());
                                if(patrolTreeMutiInfo.getId() != null) {
                                    selectInfoT.setId(patrolTreeMutiInfo.getId());
                                }
                            } else {
                                if(patrolTreeMutiInfo.getGradingStandard() != null) {
                                    selectInfoT.setName(patrolTreeMutiInfo.getGradingStandard());
                                }
                                if(patrolTreeMutiInfo.getId() != null) {
                                    selectInfoT.setId(patrolTreeMutiInfo.getId());
                                }
                            }
                            list.add(selectInfoT);
                        }
                    }
                }
                
                return list;
            }
        }

        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int currentLevel, int oldLevel, String id) {
        if(selectorType.equals("PATROL_CONTENT")) {
            return getNextSelectList(currentLevel, id);
        } else if(selectorType.equals("PATROL_TEAM") && currentLevel == 0){
            // Both lists are cleared first, so a team without users produces an empty option list
            // rather than the previous team's users.
            mSelectPatrolTeamUserList.clear();
            if(mPatrolTeamUserList != null && mPatrolTeamUserList.size() != 0) {
                mPatrolTeamUserList.clear();
            }
            if(mPatrolTeamList.get(oldLevel).getList() != null) {
                mPatrolTeamUserList.addAll(mPatrolTeamList.get(oldLevel).getList());
                for(int j = 0; j < mPatrolTeamUserList.size(); j++) {
                    SelectInfo selectInfoT = new SelectInfo();
                    selectInfoT.setName(mPatrolTeamUserList.get(j).getUserName());
                    selectInfoT.setId(mPatrolTeamUserList.get(j).getId());
                    mSelectPatrolTeamUserList.add(selectInfoT);
                }
            }
            return mSelectPatrolTeamUserList;
        } else {
            return null;
        }
    }

    /**
     * Builds the first-level options from the tree roots in content mode and from the cached teams
     * otherwise. Null items are skipped, and a missing id or name is left unset.
     */
    private ArrayList<SelectInfo> getInitSelecTreeList(){
        ArrayList<SelectInfo> list = new ArrayList<SelectInfo>();
        if (selectorType.equals("PATROL_CONTENT")) {
            for (int i = 0; i < mPatrolTreeInfoList.size(); i ++) {
                PatrolTreeMutiInfo treeInfo = mPatrolTreeInfoList.get(i);
                if (treeInfo != null) {
                    SelectInfo info =new SelectInfo();
                    if(treeInfo.getId() != null) {
                        info.setId(treeInfo.getId());
                    }
                    if (treeInfo.getName() != null) {
                        info.setName(treeInfo.getName());
                    }
                    list.add(info);
                }
            }
        } else {
            for (int i = 0; i < mPatrolTeamList.size(); i ++) {
                PatrolTeamEntity treeInfo = mPatrolTeamList.get(i);
                if (treeInfo != null) {
                    SelectInfo info =new SelectInfo();
                    if(treeInfo.getId() != null) {
                        info.setId(treeInfo.getId());
                    }
                    if (treeInfo.getTeamName() != null) {
                        info.setName(treeInfo.getTeamName());
                    }
                    list.add(info);
                }
            }
        }
        return list;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check runs on every resume, so the request comes back each time while the camera
        // permission is missing.
        if (ContextCompat.checkSelfPermission(RepairDistributeActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // 没有获取相机权限
            ActivityCompat.requestPermissions(RepairDistributeActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    //根据requestCode进行判断
    private void doNext(int requestCode,int[] grantResults){
        // A denied camera permission closes the screen with a toast. An empty result array, as on
        // a cancelled request, is ignored.
        if(requestCode == REQUEST_CODE_CAMERA && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED){
            Toast.makeText(this, "请在应用管理中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void setTeamUserList(List<PatrolTeamEntity> teamEntityList) {
        if (teamEntityList != null && teamEntityList.size() > 0) {
            mPatrolTeamList = teamEntityList;
            selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
        } else {
            if(selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setAssignInfo(AssignEntity assignEntity) {
        // Copies the order id and projectId into the submission object and fills the header texts.
        // The requirement row is hidden when acceptanceFrom is "1".
        hideLoading();
        submmitAssignInfo.setId(assignEntity.getId());
        projectId = assignEntity.getProjectId();
        submmitAssignInfo.setProjectId(projectId);
        //问题类型
        SelectEntity selectEntity = new SelectEntity();
        selectEntity.setId(assignEntity.getAcceptanceTypeId());
        selectEntity.setName(assignEntity.getAcceptanceTypeName());
        selectEntity.setBackgroundColor(assignEntity.getAcceptanceTypeColor());
        CommonUtil.getInstance().setPPsType(selectEntity,tv_type);
        //整改责任人
        tv_change_man.setText(assignEntity.getReformUserName());
        //检查开始时间
        tv_check_starttime.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm", assignEntity.getCheckBeginTime()));
        //整改单号
        repair_no.setText("编号："+assignEntity.getReformOrderCode());
        //整改项目
        tv_project_name.setText(assignEntity.getProjectNameTree());
        //验收标题
        tv_repair_date.setText(assignEntity.getAcceptanceTitle());
        //整改期限
        if(!StringUtils.isEmpty(assignEntity.getReformLastTime())){
            tv_change_deadline.setText(DateUtils.getFormatDate("yyyy-MM-dd HH:mm", assignEntity.getReformLastTime()));
        }
        //整改要求
        tv_change_require.setText(assignEntity.getReformStandards());
        //判断是否是整改
        if (!StringUtils.isEmpty(assignEntity.getAcceptanceFrom()) && assignEntity.getAcceptanceFrom().equals("1")){
            ll_change_require.setVisibility(View.GONE);
        }
        // Only the order's reform user gets the save/commit bar, and even that user loses it when
        // updateType is "2". Other users see the progress status image and the state frame
        // instead.
        if (assignEntity.getReformUserId().equals(mUserId)){
            if (!StringUtils.isEmpty(assignEntity.getUpdateType()) && assignEntity.getUpdateType().equals("2")) {
                fl_saveandcommit.setVisibility(View.GONE);
            } else {
                fl_saveandcommit.setVisibility(View.VISIBLE);
            }

        }else{
            ivResults.setBackgroundResource(R.drawable.rectification_status_progress_0);
            FrameLayout fr_state = (FrameLayout)findViewById(R.id.fr_state);
            fr_state.setVisibility(View.VISIBLE);
        }
        // This has to come after the visibility decision, because setRepairList reads the bar's
        // visibility for the adapter's distribute flag.
        contentdatas = assignEntity.getProblemList();
        setRepairList(contentdatas,assignEntity.getAcceptanceFrom());
    }

    @Override
    public void submitSucces(int currentIndex) {
        // Closes the screen and broadcasts currentIndex so that a listening screen can move to
        // that item.
        finish();
        hideLoading();
        sendBroadcastItem(currentIndex);
    }

    private void sendBroadcastItem(int currentIndex){
        // An implicit broadcast: any receiver registered for the "jump_reform_currentItem" action
        // gets the index under the key "currentIndex".
        Intent intent = new Intent();
        intent.setAction("jump_reform_currentItem");
        intent.putExtra("currentIndex",currentIndex);
        sendBroadcast(intent);
    }

    @Override
    public void submitFail() {
        // On failure the screen stays open, so the user can save or submit again.
        hideLoading();
        AppContext.showToast("操作失败");
    }
}
