/*
 * Builds the form that starts a new scoring or checking task or edits an existing one, then
 * submits it as JSON through the presenter. Loading is a chain of presenter callbacks: initWebData
 * requests score types, setScoreTypes requests basic table types, and setBasicTable either ends
 * loading (start mode) or fetches the stored record, which setStartScoreInfo writes into the form.
 * The user picks a project from a tree dialog, then a basic table type (which loads the score
 * tables through setScoreTableList), a type and a time. Notice and copy persons come back from
 * ChangePersonListActivity in onActivityResult. The notice list always holds the current user
 * first and a blank placeholder last, and each score-table row is a view with id 1000 plus its
 * index. submitPatrol validates the form with mustEntering before it builds the request.
 */
package com.ellelor.csms.ui.activity.score;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.ScrollGridViewManager;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IStartScoreContract;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.runninginspect.PsRequestEntity;
import com.ellelor.csms.model.entity.runninginspect.PsTypeEntity;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.model.entity.runninginspect.UserTableRequestEntity;
import com.ellelor.csms.model.entity.score.StratTableEntity;
import com.ellelor.csms.presenter.impl.StartScoreImpl;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.activity.patrol.ChangePublishActivity;
import com.ellelor.csms.ui.adapter.CopyPersonListAdapter;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.adapter.SelectPersonAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * The activity is also the SelectorDialog callback, so the project tree dialog pulls each child
 * level from getNextSelectList and hands the final path back through the three-argument finish.
 */
public class StartScoreActivity extends BasePresenterActivity<IStartScoreContract.StartScorePresenter, IStartScoreContract.StartScoreView>
        implements IStartScoreContract.StartScoreView, View.OnClickListener, SelectorDialog.ICallback {

    private LinearLayout mLinearProject;

    private TextView mTvProject;

    private ImageView mIvProject;

    private LinearLayout mLinearBasics;

    private TextView mTvBasics;

    private ImageView mIvBasics;

    private LinearLayout mLinearType;

    private TextView mTvType;

    private ImageView mIvType;

    private RecyclerView mRecyclerViewInspect;

    private RecyclerView mRecyclerViewCopy;

    private TextView mTvTime;

    private TextView mTvChangePublish;

    private EditText mEtRemark;

    private EditText mEtTitle;

    private NoticePersonListAdapter mNoticeAdapter;

    private CopyPersonListAdapter mCopyAdapter;

    private SelectorDialog selectorDialog;

    private TimePopupwindow mTimePopupwindow;

    private View parentView;

    /**
     * Passed to the project selector through setSelectCount; nothing in this class changes it from
     * 1.
     */
    private int mSelectCount = 1;

    /**
     * Zero means score mode and anything else means check mode; it picks the field labels, the
     * type sent to the presenter when loading types and tables, and the category written into the
     * request.
     */
    private int commonInspectScore;

    /**
     * Names along the chosen project tree path, root first, so the last entry is the shown
     * project; kept per user in the app cache under a key built from the user id.
     */
    List<String> mInspectProjectNames = new ArrayList<>();

    /**
     * Ids matching mInspectProjectNames; the last one is the project id used in requests and
     * person lookups. In edit mode it holds only that single id.
     */
    List<String> mInspectProjectIds = new ArrayList<>();

    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();

    /**
     * Keyed by the tree level as a string; each value is the child list of the node picked at that
     * level, so getNextSelectList can look one level back.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    /**
     * Either empty or "no_internet"; passed to SingleDialog so a dialog opened after a failed type
     * load can show the network state.
     */
    private String typeNoInternet = "";

    /**
     * Display list for notice persons: index 0 is the current user and the last entry is a blank
     * placeholder that serves as the add slot, so real picked persons sit between them.
     */
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();

    /**
     * Display list for copy persons; the last entry is a blank placeholder, and unlike the notice
     * list the current user is not put at its head.
     */
    List<PersonInfoEntity> mCopyPersonDatas = new ArrayList<>();

    /**
     * Only "intent_start_patrol" is compared; every other value is treated as edit mode.
     */
    private String mType;//跳转时的类型

    private LinearLayout mItemContent;

    /**
     * Id of the record being edited; sent as the request id and used to fetch the stored record.
     */
    private String mId;

    private String mUserId;

    private CommonUtil mCommon;

    private LinearLayout mLayoutContent;

    /**
     * The current user, built from stored preferences in initView and put back at the head of the
     * notice list each time that list is rebuilt.
     */
    private PersonInfoEntity personEntity;

    /**
     * Score tables for the chosen basic table; index i matches the row view whose id is 1000 plus
     * i.
     */
    private List<StratTableEntity> mTableList;

    /**
     * Chosen basic table type; cleared when a different project is picked.
     */
    private SelectEntity mBasicTableType;

    private List<PsTypeEntity> mBasicTypes;

    private List<PsTypeEntity> mScoreTypes;

    /**
     * Chosen score or check type; its name drives the automatic title in initInspectTitle.
     */
    private SelectEntity mSelectType;

    /**
     * Date part of the chosen time, passed to the time picker and used to build the title.
     */
    private String selectDate;

    /**
     * Time-of-day part; set from the stored record in edit mode, and in start mode set to "10:00"
     * each time the time row is tapped.
     */
    private String selectedTime;

    /**
     * Today's date in the format of initStartRunningTime, set by initDefaultTime and used as the
     * time picker's start date in start mode.
     */
    private String curDate;

    /**
     * Used both as the request code for picking notice persons and as the result code expected
     * back from that screen.
     */
    private static final int RESULT_NOTICE_RECODE = 1;

    /**
     * Request code for picking copy persons; in onActivityResult it is only reached when the
     * result code equals RESULT_NOTICE_RECODE.
     */
    private static final int RESULT_COPY_RECODE = 2;

    /**
     * Request code for choosing the chief inspector; its result is accepted only when the result
     * code is 2.
     */
    private static final int RESULT_MODFIYSTARTMAN_RECODE = 22;

    /**
     * Row index of the last tapped table checkbox; the row view is found again by id 1000 plus
     * this index.
     */
    private int mSelection = -1;

    private List mSelectedName;

    private List mSelectedId;

    /**
     * Row index of the table whose person list was last tapped; the tapped person's id is written
     * into mTableList at this index.
     */
    private int mItemSelection = -1;

    /**
     * Set when the project came from a stored record, where mInspectProjectIds holds one id for a
     * whole name path; while set, the ids are not passed to the selector dialog.
     */
    private boolean mHaveProjectId = false;

    /**
     * Milliseconds that must pass between two accepted taps on the submit button.
     */
    public static final int MIN_CLICK_DELAY_TIME = 2500;

    private long lastClickTime = 0;

    /**
     * Sent as checkCreateUserId in edit mode; set from the record or from ChangePublishActivity,
     * and set to null when the notice persons are picked again.
     */
    private String mCheckCreateUserId;//主检人ID

    /**
     * "type" or "basic"; decides whether getInitSelecSingleList builds its list from mScoreTypes
     * or from mBasicTypes.
     */
    private String mMode = "";

    /**
     * Filled by filterDelete*Persons just before an edit submit: persons in the stored lists that
     * are no longer shown.
     */
    List<PersonInfoEntity> newDeleteNoticePersons = new ArrayList<>();

    List<PersonInfoEntity> newDeleteCopyPersons = new ArrayList<>();

    /**
     * Set when a chief inspector was chosen; if the notice list is picked again afterwards, the
     * chief becomes null and submit asks for confirmation first.
     */
    private boolean mIsSelectPublish = false;

    /**
     * Persons returned by the picker that were not in the stored lists; sent as additions in edit
     * mode.
     */
    List<PersonInfoEntity> newAddNoticePersons = new ArrayList<>();

    List<PersonInfoEntity> newAddCopyPersons = new ArrayList<>();

    /**
     * The stored check list from the record, with the current user's entry removed; it is the
     * baseline for the add and delete diffs.
     */
    private List<PersonInfoEntity> mNoticeUserList;

    private List<PersonInfoEntity> mCopyUserList;

    /**
     * The dialog for basic table type or score type that is currently or was last shown, kept so a
     * failed type load can update it.
     */
    private SingleDialog mSingleDialog;

    @Override
    protected IStartScoreContract.StartScorePresenter createPresenter() {
        return new StartScoreImpl();
    }

    @Override
    public void setView() {
        parentView = getLayoutInflater().inflate(R.layout.activity_start_score, null);
        setContentView(parentView);
    }

    @Override
    protected void initView() {
        // The "type" extra chooses start or edit mode, and "commonInspectScore" chooses the score
        // or check wording, which gives four label sets below.
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Bundle extras = getIntent().getExtras();
        mType = extras.getString("type");
        mId = extras.getString("id");

        commonInspectScore = getIntent().getIntExtra("commonInspectScore", 0);

        mLinearProject = (LinearLayout) findViewById(R.id.ll_project);
        mTvProject = (TextView) findViewById(R.id.tv_project);
        mIvProject = (ImageView) findViewById(R.id.iv_prject);
        mLinearBasics = (LinearLayout) findViewById(R.id.ll_basics);
        mTvBasics = (TextView) findViewById(R.id.tv_basics);
        mIvBasics = (ImageView) findViewById(R.id.iv_basics);
        mLinearType = (LinearLayout) findViewById(R.id.ll_type);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mIvType = (ImageView) findViewById(R.id.iv_type);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        LinearLayout mLinearTime = (LinearLayout) findViewById(R.id.ll_time);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        LinearLayout mLinearChangePublish = (LinearLayout) findViewById(R.id.ll_change_publish);
        mTvChangePublish = (TextView) findViewById(R.id.tv_change_publish);
        LinearLayout mLinearPublish = (LinearLayout) findViewById(R.id.ll_publish);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        // The remark box becomes focusable in touch mode when it is touched; returning false lets
        // the touch go on to the normal text handling.
        mEtRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtRemark.setFocusableInTouchMode(true);
                return false;
            }
        });
        mRecyclerViewInspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        mRecyclerViewCopy = (RecyclerView) findViewById(R.id.recyclerview_copy);
        Button mBtnCommit = (Button) findViewById(R.id.button);
        TextView mTvTableType;
        TextView mTvInspectType;
        TextView mTvScoreTime;
        TextView mTvScoreTitle;
        mLayoutContent = (LinearLayout) findViewById(R.id.ll_score_content);
        mItemContent = (LinearLayout) findViewById(R.id.ll_item_content);

        // Start mode labels the button as publish and hides the chief-inspector row; edit mode
        // shows that row so the chief inspector can be changed.
        if(StringUtils.equals(mType,"intent_start_patrol")){
            if (commonInspectScore == 0) {
                tv_title.setText(R.string.start_score);
                mTvTableType = (TextView) findViewById(R.id.tvTableType);
                mTvTableType.setText("基础表类型");
                mTvInspectType = (TextView) findViewById(R.id.tvInspectType);
                mTvInspectType.setText("评分类型");
                mTvScoreTime = (TextView) findViewById(R.id.tvInspectTime);
                mTvScoreTime.setText("评分时间");
                mTvScoreTitle = (TextView) findViewById(R.id.tvScoreTitle);
                mTvScoreTitle.setText("评分标题");
            } else {
                tv_title.setText(R.string.start_check);
                mTvTableType = (TextView) findViewById(R.id.tvTableType);
                mTvTableType.setText("检查类型");
                mTvInspectType = (TextView) findViewById(R.id.tvInspectType);
                mTvInspectType.setText("检查主体");
                mTvScoreTime = (TextView) findViewById(R.id.tvInspectTime);
                mTvScoreTime.setText("检查时间");
                mTvScoreTitle = (TextView) findViewById(R.id.tvScoreTitle);
                mTvScoreTitle.setText("检查标题");
            }
            mBtnCommit.setText(R.string.patrol_publish);
            mLinearPublish.setVisibility(View.GONE);
        }else{
            if (commonInspectScore == 0) {
                tv_title.setText(R.string.change_score);
                mTvTableType = (TextView) findViewById(R.id.tvTableType);
                mTvTableType.setText("基础表类型");
                mTvInspectType = (TextView) findViewById(R.id.tvInspectType);
                mTvInspectType.setText("评分类型");
                mTvScoreTime = (TextView) findViewById(R.id.tvInspectTime);
                mTvScoreTime.setText("评分时间");
                mTvScoreTitle = (TextView) findViewById(R.id.tvScoreTitle);
                mTvScoreTitle.setText("评分标题");
            } else {
                tv_title.setText(R.string.change_check);
                mTvTableType = (TextView) findViewById(R.id.tvTableType);
                mTvTableType.setText("检查类型");
                mTvInspectType = (TextView) findViewById(R.id.tvInspectType);
                mTvInspectType.setText("检查主体");
                mTvScoreTime = (TextView) findViewById(R.id.tvInspectTime);
                mTvScoreTime.setText("检查时间");
                mTvScoreTitle = (TextView) findViewById(R.id.tvScoreTitle);
                mTvScoreTitle.setText("检查标题");
            }
            mBtnCommit.setText(R.string.commit);
            mLinearPublish.setVisibility(View.VISIBLE);
        }

        mCommon = CommonUtil.getInstance();
        // The current user's entity must exist before initRecyclerView, which puts it at the head
        // of the notice list.
        mUserId = SharedPreferencesManager.getString("user_id");
        String mAvatar = SharedPreferencesManager.getString("portrait_img");
        String mImgColour = SharedPreferencesManager.getString("img_color");
        String mName = SharedPreferencesManager.getString("username");
        personEntity = new PersonInfoEntity();
        personEntity.setId(mUserId);
        personEntity.setUserName(mName);
        personEntity.setImg(mAvatar);
        personEntity.setImgColur(mImgColour);

        mLinearProject.setOnClickListener(this);
        mLinearBasics.setOnClickListener(this);
        mLinearType.setOnClickListener(this);
        mLinearTime.setOnClickListener(this);
        mLinearChangePublish.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);

        initRecyclerView();

        // Only start mode restores the last project from the cache; edit mode gets its project
        // from setStartScoreInfo.
        if(StringUtils.equals(mType,"intent_start_patrol")){
            initViewDatas();
        }

    }

    /**
     * Shows today's date with a fixed 10:00 time and tries to fill the title. Only selectDate is
     * set here; selectedTime stays unset until the time row is tapped.
     */
    private void initDefaultTime() {
        curDate = mCommon.initStartRunningTime();
        String s = curDate + " " + "10:00";
        selectDate = mCommon.initStartRunningTime();
        mTvTime.setText(s);
        initInspectTitle();
    }

    /**
     * 初始化网络数据
     */
    @Override
    protected void initWebData() {
        // Starts the load chain; the retry action of either type dialog runs it again, and in edit
        // mode the chain ends by reloading the stored record.
        initLoading("");
        getPresenter().getScoreTypes(commonInspectScore);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView(){

        // Both person grids use six columns. The notice list starts as [current user, placeholder]
        // and the copy list as [placeholder].
        GridLayoutManager gridLayoutManager = new ScrollGridViewManager(this, 6);
        gridLayoutManager.setAutoMeasureEnabled(true);
        mRecyclerViewInspect.setLayoutManager(gridLayoutManager);
        mNoticePersonDatas.add(personEntity);

        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setUserName("");
        mNoticePersonDatas.add(personInfoEntity);
        mNoticeAdapter = new NoticePersonListAdapter(this,mNoticePersonDatas,true);
        mRecyclerViewInspect.setAdapter(mNoticeAdapter);
        mRecyclerViewInspect.setFocusable(false);

        GridLayoutManager gridLayoutManager_copy = new ScrollGridViewManager(this, 6);
        mRecyclerViewCopy.setLayoutManager(gridLayoutManager_copy);

        PersonInfoEntity copyPerson = new PersonInfoEntity();
        copyPerson.setUserName("");
        mCopyPersonDatas.add(copyPerson);
        mCopyAdapter = new CopyPersonListAdapter(this,mCopyPersonDatas,true);
        mRecyclerViewCopy.setAdapter(mCopyAdapter);
        mRecyclerViewCopy.setFocusable(false);

        //删除主知会人员
       mNoticeAdapter.setOnItemClickListener(new NoticePersonListAdapter.OnClickListenerI() {
           @Override
           public void setItemClick(View view, int position) {

           }

           @Override
           public void setDeleteClick(int position) {
               deleteNoticePerson(position);
           }

           @Override
           public void addNoticeItemPerson(int position) {
               addNoticePerson();
           }
       });

        //删除抄告人员
        mCopyAdapter.setOnItemClickListener(new CopyPersonListAdapter.OnClickListenerI() {
            @Override
            public void setItemClick(View view, int position) {

            }

            @Override
            public void setDeleteClick(int position) {
                deleteCopyPerson(position);
            }

            @Override
            public void addCopyPersonClick(int position) {
                addCopyPerson();
            }
        });
    }

    /**
     * 删除主知会人员
     * @param position
     */
    private void deleteNoticePerson(int position) {
        // Besides removing the row, any pending addition with the same id is dropped, walking
        // backwards so a removal does not shift indexes not yet checked. The tables are refreshed
        // because their scorer choices come from the notice list.
        PersonInfoEntity removed = mNoticePersonDatas.remove(position);
        for (int i = newAddNoticePersons.size() - 1; i >= 0; i--) {
            if (StringUtils.equals(newAddNoticePersons.get(i).getId(), removed.getId())) {
                newAddNoticePersons.remove(i);
            }
        }
        mNoticeAdapter.notifyDataSetChanged();
        refreshTableList();
    }

    /**
     * 删除抄告人员
     * @param position
     */
    private void deleteCopyPerson(int position) {
        // Copy persons do not feed the score tables, so unlike deleteNoticePerson no table refresh
        // follows.
        PersonInfoEntity removed = mCopyPersonDatas.remove(position);
        for (int i = newAddCopyPersons.size() - 1; i >= 0; i--) {
            if (StringUtils.equals(newAddCopyPersons.get(i).getId(), removed.getId())) {
                newAddCopyPersons.remove(i);
            }
        }
        mCopyAdapter.notifyDataSetChanged();
    }

    /**
     * Restores the cached project path only when nothing is selected yet; addAll fills this
     * activity's own lists instead of keeping the cached list objects.
     */
    private void initLocationNames(){
        if (mInspectProjectNames.size() == 0) {
            //不能直接put引用对象的地址，否则会出现一改都改的情况
            List<String> mLocation = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_names2");
            List<String> mLocationIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_ids2");
            if (mLocation != null) {
                mInspectProjectNames.addAll(mLocation);
                mInspectProjectIds.addAll(mLocationIds);
            }
        }
    }

    /**
     * 初始化控件的数值
     */
    private void initViewDatas(){

        // The project text is the last name of the path, for example "Park > Block 3" gives "Block
        // 3"; with no path it is set empty.
        initLocationNames();

        if (mInspectProjectNames != null && mInspectProjectNames.size() != 0 && mInspectProjectIds.get(0) != null) {

            String location = mInspectProjectNames.get(mInspectProjectNames.size()-1);
            if(!StringUtils.isEmpty(location)){
                mTvProject.setText(location);
            }else{
                mTvProject.setText(location);
            }
        } else {
            mTvProject.setText("");
        }
    }

    /**
     * 项目选择的内容
     * @param projectTreeInfoList
     */
    @Override
    public void setProjects(List<ProjectTreeMultiInfo> projectTreeInfoList) {
        // An empty or missing project list passes null to the open dialog so it shows its empty
        // state; otherwise the list is kept for later levels and the top level is shown.
        if (projectTreeInfoList == null || projectTreeInfoList.size() <= 0) {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
            return;
        }
        mProjectTreeInfoList = projectTreeInfoList;
        selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
    }

    @Override
    public void setBasicTable(List<PsTypeEntity> list) {
        // Second step of the load chain. Start mode stops the spinner here, and edit mode goes on
        // to fetch the stored record by mId.
        mMode = "basic";
        typeNoInternet = "";
        mBasicTypes = list;
        if(StringUtils.equals(mType,"intent_start_patrol")){
            hideLoading();
        }else{
            getPresenter().getStartScore(mId);
        }
    }

    @Override
    public void setBasicTypeInternetError() {
        typeNoInternet = "no_internet";
        if (mSingleDialog != null) {
            mSingleDialog.setInitSelecList(null, typeNoInternet);
        }
    }

    @Override
    public void setScoreTypes(List<PsTypeEntity> list) {
        // First step of the load chain; it stores the types and then requests the basic table
        // types. In start mode the first type is chosen by default and the default time and title
        // are set.
        mMode = "type";
        typeNoInternet = "";
        mScoreTypes = list;
        getPresenter().getBasicTableType(commonInspectScore);
        if(StringUtils.equals(mType,"intent_start_patrol")){
            List<SelectEntity> initSelecSingleList = getInitSelecSingleList();
            if(initSelecSingleList.size() != 0){
                mSelectType = initSelecSingleList.get(0);
                mTvType.setVisibility(View.VISIBLE);
                mCommon.setPPsType(initSelecSingleList.get(0), mTvType);
                initDefaultTime();
            }
        }
    }

    @Override
    public void setScoreTypesError() {

    }
    @Override
    public void setScoreTypesInternetError() {
        typeNoInternet = "no_internet";
        if (mSingleDialog != null) {
            mSingleDialog.setInitSelecList(null, typeNoInternet);
        }
    }

    /**
     * 检查或评分表
     * @param list
     * @param isAcceptance
     */
    @Override
    public void setScoreTableList(List<StratTableEntity> list, final boolean isAcceptance) {
        // initTableList runs first so each table already carries its candidate persons when the
        // row adapters are built. When the list is null, the rows and the section visibility stay
        // as they were.
        initTableList(list, isAcceptance);
        mTableList = list;

        if (list != null) {
            mLayoutContent.setVisibility(View.VISIBLE);
            mItemContent.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_score_table_item, null);
                // The id 1000 plus i is how the listeners, mustEntering, submitPatrol and
                // refreshTableList find this row again.
                view.setId(1000 + i);

                final TextView tvContent = (TextView) view.findViewById(R.id.tv_table_content);
                final CheckBox cb = (CheckBox) view.findViewById(R.id.cb_select_content);
                final RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
                final StratTableEntity entity = list.get(i);
                // For stored tables a row starts checked, with its person grid shown, only when it
                // already has a bound scorer; new tables show just the name.
                if (isAcceptance) {
                    tvContent.setText(entity.getAcceptanceTableName());
                    if (entity.getAcceptanceUserId() != null) {
                        cb.setChecked(true);
                        tvContent.setTextColor(AppContext.mResource.getColor(R.color.txt_gray));
                        view.findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.VISIBLE);

                    } else {
                        cb.setChecked(false);
                        tvContent.setTextColor(AppContext.mResource.getColor(R.color.acceptance_item_unselect));
                        view.findViewById(R.id.view_line).setVisibility(View.GONE);
                        recyclerView.setVisibility(View.GONE);
                    }

                } else {
                    tvContent.setText(entity.getName());
                }
                cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    }
                });

                final int finalI = i;
                // Clicking the checkbox shows or hides the divider and the person grid of that
                // row, found again by its id.
                cb.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mSelection = finalI;
                        if (((CheckBox) v).isChecked()) {
                            tvContent.setTextColor(AppContext.mResource.getColor(R.color.txt_gray));
                            mItemContent.findViewById(mSelection + 1000).findViewById(R.id.view_line).setVisibility(View.VISIBLE);
                            mItemContent.findViewById(mSelection + 1000).findViewById(R.id.recyclerview).setVisibility(View.VISIBLE);
                        } else {
                            tvContent.setTextColor(AppContext.mResource.getColor(R.color.acceptance_item_unselect));
                            mItemContent.findViewById(mSelection + 1000).findViewById(R.id.view_line).setVisibility(View.GONE);
                            mItemContent.findViewById(mSelection + 1000).findViewById(R.id.recyclerview).setVisibility(View.GONE);
                        }
                    }
                });

                List<PersonInfoEntity> datas = list.get(i).getPersons();
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
                recyclerView.setLayoutManager(gridLayoutManager);
                SelectPersonAdapter selectPersonAdapter = new SelectPersonAdapter(this, datas);
                recyclerView.setAdapter(selectPersonAdapter);
                selectPersonAdapter.setOnItemClickListener(new SelectPersonAdapter.OnClickLisenerI() {
                    @Override
                    public void setOnClickListener(View view, int position) {
                        // A tap marks only the tapped person as selected in that row and writes
                        // its id into the matching table entry, so each table has at most one
                        // scorer.
                        mItemSelection = finalI;
                        RecyclerView recyclerView = (RecyclerView) mItemContent.findViewById(mItemSelection + 1000).findViewById(R.id.recyclerview);
                        List<PersonInfoEntity> datas = ((SelectPersonAdapter) (recyclerView.getAdapter())).getDatas();
                        for (int i = 0; i < datas.size(); i++) {
                            if (i == position) {
                                datas.get(i).setSelected(true);
                                mTableList.get(mItemSelection).setAcceptanceUserId(datas.get(i).getId());
                            } else {
                                datas.get(i).setSelected(false);
                            }
                        }
                        ((SelectPersonAdapter) (recyclerView.getAdapter())).setDatas(datas);
                    }
                });
                mItemContent.addView(view);
            }
        }
    }

    /**
     * The candidates are the notice persons without the trailing placeholder, including the
     * current user at the head. With [current user, A, placeholder] each table gets copies of the
     * current user and A. In acceptance mode copies are appended to the table's existing persons
     * and the bound scorer's copy is marked selected; otherwise each table's scorer is cleared and
     * its persons are replaced by unselected copies.
     */
    private void initTableList(List<StratTableEntity> tableList, boolean isAcceptance) {
        if (tableList == null) {
            return;
        }
        List<PersonInfoEntity> persons = new ArrayList<>();

        // A list of size one holds only the placeholder, so there are no candidates.
        if(this.mNoticePersonDatas.size() > 1){
            persons.addAll(mNoticePersonDatas.subList(0, mNoticePersonDatas.size() - 1));
        }

        if (isAcceptance) {
            for (int i = 0; i < tableList.size(); i++) {
                String userId = tableList.get(i).getAcceptanceUserId();
                for (PersonInfoEntity personInfoEntity : persons) {
                    if (userId != null && personInfoEntity.getId() != null) {
                        if (userId.equals(personInfoEntity.getId())) {
                            PersonInfoEntity personInfo = new PersonInfoEntity();
                            personInfo.setId(personInfoEntity.getId());
                            personInfo.setUserName(personInfoEntity.getUserName());
                            personInfo.setImgColur(personInfoEntity.getImgColur());
                            personInfo.setImg(personInfoEntity.getImg());
                            personInfo.setSelected(true);
                            tableList.get(i).getPersons().add(personInfo);
                        } else {
                            tableList.get(i).getPersons().add(copyPerson(personInfoEntity));
                        }
                    } else {
                        tableList.get(i).getPersons().add(copyPerson(personInfoEntity));
                    }
                }
            }

        } else {
            for (int i = 0; i < tableList.size(); i++) {
                tableList.get(i).setAcceptanceUserId(null);
                List<PersonInfoEntity> persons1 = new ArrayList<>();
                for (int j = 0; j < persons.size(); j++) {
                    PersonInfoEntity personInfo = new PersonInfoEntity();
                    PersonInfoEntity personInfoEntity = persons.get(j);
                    personInfo.setId(personInfoEntity.getId());
                    personInfo.setUserName(personInfoEntity.getUserName());
                    personInfo.setImgColur(personInfoEntity.getImgColur());
                    personInfo.setImg(personInfoEntity.getImg());
                    personInfo.setSelected(false);
                    persons1.add(personInfo);
                }
                tableList.get(i).setPersons(persons1);
            }
        }
    }

    /**
     * Each table gets its own objects, so selecting a person in one table changes neither other
     * tables nor the notice list.
     */
    private PersonInfoEntity copyPerson(PersonInfoEntity source) {
        PersonInfoEntity copy = new PersonInfoEntity();
        copy.setId(source.getId());
        copy.setUserName(source.getUserName());
        copy.setImgColur(source.getImgColur());
        copy.setImg(source.getImg());
        copy.setSelected(false);
        return copy;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setSubmitResult() {
        // After success a broadcast with index 0 is sent and the screen closes.
        if(StringUtils.equals(mType,"intent_start_patrol")){
            AppContext.showToast(R.string.publish_success);
        }else{
            AppContext.showToast(R.string.modify_success);
        }
        sendCurrentItemBroadcast();
        finish();
    }

    @Override
    public void setSubmitError() {

    }

    @Override
    public void setSubmitInternetError() {

    }

    /**
     * Sends the "jump_currentItem" action with currentIndex 0 to any receiver registered for it.
     */
    private void sendCurrentItemBroadcast() {
        Intent intent = new Intent();
        intent.setAction("jump_currentItem");
        intent.putExtra("currentIndex",0);
        sendBroadcast(intent);
    }

    /**
     * 修改回显的数据
     * @param publishPsEntity
     */
    @Override
    public void setStartScoreInfo(PublishPsEntity publishPsEntity) {

        // Edit mode: replaces any cached project path with the record's own path.
        if (mInspectProjectNames.size() != 0) {
            mInspectProjectNames.clear();
            mInspectProjectIds.clear();
        }

        String projectNameTree = publishPsEntity.getProjectNameTree();
        if (projectNameTree != null) {
            // The name tree is split on ">" into path names, but only the record's final project
            // id is stored, so mHaveProjectId is set to keep the selector from pairing the names
            // with too few ids.
            String[] split = projectNameTree.split(">");
            for (int i = 0; i < split.length; i++) {
                if (split[i] != null) {
                    mInspectProjectNames.add(split[i]);
                }
            }

            String projectId = publishPsEntity.getProjectId();
            if (projectId != null) {
                mHaveProjectId = true;
                mInspectProjectIds.add(projectId);
            }

            initViewDatas();
        }

        mCheckCreateUserId = publishPsEntity.getCheckCreateUserId();
        String checkCreateUserName = publishPsEntity.getCheckCreateUserName();
        mTvChangePublish.setText(checkCreateUserName);

        String tableStandardId = publishPsEntity.getTableStandardId();
        String tableStandardName = publishPsEntity.getTableStandardName();
        if (tableStandardId != null) {
            SelectEntity selectEntity = new SelectEntity();
            selectEntity.setId(tableStandardId);
            selectEntity.setName(tableStandardName);
            mBasicTableType = selectEntity;
            mTvBasics.setVisibility(View.VISIBLE);
            mTvBasics.setText(tableStandardName);
        }


        String acceptanceTypeId = publishPsEntity.getAcceptanceTypeId();
        String acceptanceTypeName = publishPsEntity.getAcceptanceTypeName();
        String backgroundColor = publishPsEntity.getAcceptanceTypeColor();
        if (acceptanceTypeId != null) {
            SelectEntity selectEntity = new SelectEntity();
            selectEntity.setId(acceptanceTypeId);
            selectEntity.setName(acceptanceTypeName);
            selectEntity.setBackgroundColor(backgroundColor);
            mSelectType = selectEntity;
            mTvType.setVisibility(View.VISIBLE);
            mCommon.setPPsType(selectEntity, mTvType);
        }


        String checkBeginTime = publishPsEntity.getCheckBeginTime();
        if (checkBeginTime != null) {
            selectDate = mCommon.getDayTime(checkBeginTime, "timeType4");
            selectedTime = mCommon.getDayTime(checkBeginTime, "dayTime");
            mTvTime.setText(selectDate + " " + selectedTime);
        }

        String acceptanceTitle = publishPsEntity.getAcceptanceTitle();
        if (acceptanceTitle != null) {
            mEtTitle.setText(acceptanceTitle);
            mEtTitle.setSelection(mEtTitle.getText().length());
        }

        String remark = publishPsEntity.getRemark();
        if (remark != null) {
            mEtRemark.setText(remark);
        }

        //知会人员
        mNoticeUserList = publishPsEntity.getCheckUserList();
        if(mNoticeUserList != null && mNoticeUserList.size() != 0){
            for(int i = 0;i <mNoticeUserList.size();i++){
                // The current user is removed from the stored list (first match only), because
                // initIvDelete puts the current user back at the head of the notice list. The same
                // list object then serves as the diff baseline.
                if(StringUtils.equals(mNoticeUserList.get(i).getId(),mUserId)){
                    mNoticeUserList.remove(i);
                    break;
                }
            }
        }

        // The display list is a separate copy of the baseline, then the current user and the
        // placeholder are added around it.
        if (mNoticeUserList != null) {
            mNoticePersonDatas.clear();
            mNoticePersonDatas.addAll(mNoticeUserList);
            initIvDelete("notice_patrol");
        }

        //抄告人员
        mCopyUserList = publishPsEntity.getScopyUserList();
        if(mCopyUserList != null && mCopyUserList.size() != 0){
            for(int i = 0;i<mCopyUserList.size();i++){
                // Removing the current user here means it is not shown among copy persons, since
                // the copy rebuild adds only the placeholder.
                if(StringUtils.equals(mCopyUserList.get(i).getId(),mUserId)){
                    mCopyUserList.remove(i);
                    break;
                }
            }
        }

        if (mCopyUserList != null) {
            mCopyPersonDatas.clear();
            mCopyPersonDatas.addAll(mCopyUserList);
            initIvDelete("copy_patrol");
        }

        // Tables from the record are drawn in acceptance mode so their bound scorers stay checked
        // and selected.
        List<StratTableEntity> tableList = publishPsEntity.getUserTableList();
        setScoreTableList(tableList, true);

        refreshVeiw();
    }

    /**
     * 当是修改时，则下面控件不能进行点选
     */
    private void refreshVeiw() {
        // Edit mode locks project, basic table and type, and hides their arrows; time, title,
        // remark and persons stay editable.
        mIvProject.setVisibility(View.INVISIBLE);
        mIvBasics.setVisibility(View.INVISIBLE);
        mIvType.setVisibility(View.INVISIBLE);

        mLinearProject.setEnabled(false);
        mLinearBasics.setEnabled(false);
        mLinearType.setEnabled(false);
    }

    /**
     * 加载项目失败的界面
     */
    @Override
    public void setProjectsInternetError() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "failure_internet");
        }
    }


    /**
     * 构造树选择内容数据
     */
    private ArrayList<SelectInfo> getInitSelecTreeList() {
        // Top-level entries only; a null id or name is left unset on its SelectInfo.
        ArrayList<SelectInfo> list = new ArrayList<>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo item = mProjectTreeInfoList.get(i);
            if (item != null) {
                SelectInfo selectInfo = new SelectInfo();
                if (item.getId() != null) {
                    selectInfo.setId(item.getId());
                }
                if (item.getName() != null) {
                    selectInfo.setName(item.getName());
                }
                list.add(selectInfo);
            }
        }
        return list;
    }

    /**
     * Builds the items of the single-choice dialog from the list picked by mMode; basic table
     * entries carry no background color, type entries do.
     */
    private List<SelectEntity> getInitSelecSingleList() {
        List<SelectEntity> datas = new ArrayList<>();
        if(StringUtils.equals(mMode, "type")){
            if (mScoreTypes != null) {
                for (int i = 0; i < mScoreTypes.size(); i++) {
                    PsTypeEntity psTypeEntity = mScoreTypes.get(i);
                    SelectEntity selectEntity = new SelectEntity();
                    selectEntity.setId(psTypeEntity.getId());
                    selectEntity.setName(psTypeEntity.getName());
                    selectEntity.setSelect(false);
                    selectEntity.setBackgroundColor(psTypeEntity.getBackgroundColor());
                    datas.add(selectEntity);
                }
            }
        }else if(StringUtils.equals(mMode, "basic")){
            if (mBasicTypes != null) {
                for (int i = 0; i < mBasicTypes.size(); i++) {
                    PsTypeEntity psTypeEntity = mBasicTypes.get(i);
                    SelectEntity selectEntity = new SelectEntity();
                    selectEntity.setId(psTypeEntity.getId());
                    selectEntity.setName(psTypeEntity.getName());
                    selectEntity.setSelect(false);
                    datas.add(selectEntity);
                }
            }
        }
        return datas;
    }

    /**
     * 下级目录数据获取
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String id) {
        // The dialog passes a display name as id: a node matches when its name, or its period name
        // when the name is empty, equals it. Level 0 searches the top list; deeper levels search
        // the children stored under level minus one. Picking "A" then "B" stores A's children
        // under "0" and B's children under "1". It returns null when nothing matches and an empty
        // list when the match has no children.
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (level == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo item = mProjectTreeInfoList.get(i);
                String itemName = "";
                if (StringUtils.isEmpty(item.getName())) {
                    itemName = item.getPeriodName();
                } else {
                    itemName = item.getName();
                }

                if (item != null && StringUtils.equals(id, itemName)) {
                    //第一级的
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> datas = item.getList();
                    if (datas != null) {
                        mProjectTreeInfoMap.put(level + "", datas);
                    }
                    ArrayList<SelectInfo> secondList = new ArrayList<>();
                    if (datas == null) {
                        return secondList;
                    }
                    for (int j = 0; j < datas.size(); j++) {
                        ProjectTreeMultiInfo secondItem = datas.get(j);
                        if (secondItem != null) {
                            SelectInfo selectInfo = new SelectInfo();
                            if (secondItem.getName() != null) {
                                selectInfo.setName(secondItem.getName());
                                if (secondItem.getId() != null) {
                                    selectInfo.setId(secondItem.getId());
                                }
                            } else {
                                if (secondItem.getPeriodName() != null) {
                                    selectInfo.setName(secondItem.getPeriodName());
                                }
                                if (secondItem.getId() != null) {
                                    selectInfo.setId(secondItem.getId());
                                }
                            }
                            secondList.add(selectInfo);
                        }
                    }
                    return secondList;
                }
            }
        } else {
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((level - 1) + "") != null) {
                for (int i = 0; i < mProjectTreeInfoMap.get((level - 1) + "").size(); i++) {
                    ProjectTreeMultiInfo item = mProjectTreeInfoMap.get((level - 1) + "").get(i);
                    String itemName = "";
                    if (StringUtils.isEmpty(item.getName())) {
                        itemName = item.getPeriodName();
                    } else {
                        itemName = item.getName();
                    }
                    if (item != null && StringUtils.equals(id, itemName)) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> datas = item.getList();
                        if (datas != null) {
                            mProjectTreeInfoMap.put(level + "", datas);
                        }
                        ArrayList<SelectInfo> secondList = new ArrayList<>();
                        if (datas == null) {
                            return secondList;
                        }
                        for (int j = 0; j < datas.size(); j++) {
                            ProjectTreeMultiInfo secondItem = datas.get(j);
                            if (secondItem != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if (secondItem.getName() != null) {
                                    selectInfo.setName(secondItem.getName());
                                    if (secondItem.getId() != null) {
                                        selectInfo.setId(secondItem.getId());
                                    }
                                } else {
                                    if (secondItem.getPeriodName() != null) {
                                        selectInfo.setName(secondItem.getPeriodName());
                                    }
                                    if (secondItem.getId() != null) {
                                        selectInfo.setId(secondItem.getId());
                                    }
                                }
                                secondList.add(selectInfo);
                            }
                        }
                        return secondList;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int pre_level, String id) {
        // pre_level is ignored; the lookup depends only on level and the name.
        return getNextSelectList(level, id);
    }

    /**
     * 完成选择的最后一个内容
     */
    @Override
    public void finish(List selectedName, List selectedId, List level,
                       List allName, String select_id) {

    }

    @Override
    public void finish(List selectedName, List selectedId, String select_id) {
        // Final project path from the tree dialog. The dialog reference is dropped, so a later
        // project load result cannot reach it.
        this.mSelectedName = selectedName;
        this.mSelectedId = selectedId;
        selectorDialog = null;
        List<String> names = new ArrayList<>();

        List<String> ids = new ArrayList<>();

        if (mSelectedName != null && mSelectedName.size() > 0) {
            names.clear();
            names.addAll(mSelectedName);

        }
        if (mSelectedId != null && mSelectedId.size() > 0) {
            ids.clear();
            ids.addAll(mSelectedId);
        }

        // Must run before the id list is replaced, since it compares the new last id with the old
        // one.
        clearPersonData(ids);

        if (mInspectProjectNames.size() != 0) {
            mInspectProjectNames.clear();
            mInspectProjectIds.clear();
        }

        // The ids now hold the full path, so they can be passed to the selector again.
        mHaveProjectId = false;

        mInspectProjectNames.addAll(names);
        mInspectProjectIds.addAll(ids);

        // The path is cached per user so the next start screen opens with the same project.
        AppContext.getACache().put(mUserId + "inspect_project_names2", (Serializable) mInspectProjectNames);

        AppContext.getACache().put(mUserId + "inspect_project_ids2", (Serializable) mInspectProjectIds);

        initViewDatas();

    }

    /**
     * 选择的项目两次不同，则需要清空表内容
     * @param ids
     */
    private void clearPersonData(List<String> ids) {

        // Same project as before leaves everything in place. A first pick, where the old id is
        // null, or a different project resets the basic table, hides the table section, resets
        // notice to [current user, placeholder] and copy to [placeholder], and refreshes the
        // tables.
        String currentCommitProjectId = ids.get(ids.size() - 1);
        String oldProjectId = null;
        if(mInspectProjectIds.size() > 0){
            oldProjectId = mInspectProjectIds.get(mInspectProjectIds.size()-1);
        }

        if(currentCommitProjectId != null && oldProjectId != null && StringUtils.equals(currentCommitProjectId,oldProjectId)){
            return;
        }

        if(mBasicTableType != null){
            mBasicTableType = null;
        }

        mTvBasics.setText("");

        mLayoutContent.setVisibility(View.GONE);

        mNoticePersonDatas.clear();
        initIvDelete("notice_patrol");

        mCopyPersonDatas.clear();
        initIvDelete("copy_patrol");
        refreshTableList();
    }

    @Override
    public void clearData() {

    }

    @Override
    public void setProjectsError() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setTableListInterentError() {

    }

    @Override
    public void setChangeScoreResult() {

    }

    @Override
    public void initLoading() {
        initLoading("");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected boolean hasLoading() {
        // Lets the base activity show its loading spinner, used across the whole load chain and on
        // submit.
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_project://项目选择
                // A new dialog is built on each open and is preselected with the current names,
                // and with the ids unless they came from a stored record.
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                if (mInspectProjectNames == null) {
                    mInspectProjectNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_names2");
                }
                if (mInspectProjectIds == null) {
                    mInspectProjectIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_ids2");
                }
                selectorDialog.setSingleSelectName(mInspectProjectNames);
                if (!mHaveProjectId) {
                    selectorDialog.setSingleSelectId(mInspectProjectIds);
                }
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // The project tree is requested only once; later opens reuse mProjectTreeInfoList,
                // and setProjects fills the dialog when the request returns.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getProjects();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_basics:
                mMode = "basic";
                // Setting mMode first makes getInitSelecSingleList build the basic table list;
                // with nothing loaded the dialog gets null plus the network state so it can offer
                // a retry.
                mSingleDialog = new SingleDialog(this,mBasicTableType, "2",new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity selectEntity) {
                        basicTableTypeFinish(selectEntity);
                    }

                    @Override
                    public void loadTypes() {
                        initWebData();
                    }
                });
                mSingleDialog.setSelectTitle(getResources().getString(R.string.select_basic_table_type));
                if (mBasicTypes == null || mBasicTypes.size() == 0) {
                    mSingleDialog.setInitSelecList(null, typeNoInternet);
                }else{
                    mSingleDialog.setInitSelecList(getInitSelecSingleList(), typeNoInternet);
                }
                mSingleDialog.show();
                break;
            case R.id.ll_type:
                // Same as the basic table case but for score types; setting mMode first makes the
                // list come from mScoreTypes.
                mMode = "type";
                mSingleDialog = new SingleDialog(this,mSelectType, "1",new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity selectEntity) {
                        scoreTypeFinish(selectEntity);
                    }

                    @Override
                    public void loadTypes() {
                        initWebData();
                    }
                });
                mSingleDialog.setSelectTitle(getResources().getString(R.string.select_score_type));
                if (mScoreTypes == null || mScoreTypes.size() == 0) {
                    mSingleDialog.setInitSelecList(null, typeNoInternet);
                }else{
                    mSingleDialog.setInitSelecList(getInitSelecSingleList(), typeNoInternet);
                }
                mSingleDialog.show();
                break;
            case R.id.ll_time:
                // In start mode the picker always opens on today at 10:00.
                if (StringUtils.equals(mType, "intent_start_patrol")) {
                    selectDate = curDate;
                    selectedTime = "10:00";
                }
                // The popup is built only once, so the date and time given when it is first
                // created are the ones it starts from.
                if (mTimePopupwindow == null) {
                    mTimePopupwindow = new TimePopupwindow(this, parentView,
                            new TimePopupwindow.DataBackListener() {
                                @Override
                                public void getData(String selectedDate, String selectedTime) {
                                    timeFinish(selectedDate, selectedTime);
                                }

                            }, selectDate, selectedTime);
                }
                mTimePopupwindow.show();
                break;
            case R.id.ll_change_publish:

                // Two entries means only the current user and the placeholder, so no one else can
                // become chief inspector.
                if(mNoticePersonDatas.size() <= 2){
                    AppContext.showToast("参与人只有自己，不能进行修改！");
                    return;
                }

                List<PersonInfoEntity> publishNoticeDatas = new ArrayList<>();
                // Drops the current user at the head and the placeholder at the end; [current
                // user, A, B, placeholder] gives [A, B].
                publishNoticeDatas.addAll(mNoticePersonDatas.subList(1,mNoticePersonDatas.size()-1));
                Intent change_publish = new Intent(this, ChangePublishActivity.class);
                change_publish.putExtra("personId",mCheckCreateUserId);
                change_publish.putExtra("mNoticeUserList",(Serializable)publishNoticeDatas);
                startActivityForResult(change_publish,RESULT_MODFIYSTARTMAN_RECODE);
                break;
            case R.id.button:
                // A tap is accepted only when more than 2500 ms have passed since the last
                // accepted tap, for example a second tap one second later is ignored.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if(currentTime - lastClickTime > MIN_CLICK_DELAY_TIME){
                    lastClickTime = currentTime;
                    submitPatrol();
                }
                break;
        }
    }

    private void submitPatrol() {

        if(!mustEntering()){
            return;
        }

        String acceptanceTime = mTvTime.getText().toString();
        String title = mEtTitle.getText().toString();

        PsRequestEntity psRequestEntity = new PsRequestEntity();

        psRequestEntity.setId(mId);

        if (mInspectProjectIds.size() != 0) {
            String id = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
            psRequestEntity.setProjectId(id);
        }

        if (mBasicTableType.getId() != null) {
            psRequestEntity.setTableStandardId(mBasicTableType.getId());
        }

        if (mSelectType.getId() != null) {
            psRequestEntity.setAcceptanceTypeId(mSelectType.getId());
        }

        // If a chief inspector was chosen but later cleared by picking the notice persons again,
        // the flag is reset and a confirm dialog appears; confirming calls submitPatrol again,
        // which now passes this check.
        if (!StringUtils.equals(mType, "intent_start_patrol")) {
            if (mIsSelectPublish) {
                if (mCheckCreateUserId == null) {
                    mIsSelectPublish = false;
                    showCommitDialog();
                    return;
                }
            }
        }

        psRequestEntity.setCheckBeginTime(acceptanceTime);

        psRequestEntity.setAcceptanceTitle(title);

        String remark = mEtRemark.getText().toString();

        psRequestEntity.setRemark(remark);

        // Start mode sends every notice id except the placeholder, so the current user's id goes
        // first, and every copy id except the placeholder.
        if (StringUtils.equals(mType, "intent_start_patrol")) {
            List<String> checkList = new ArrayList<>();
            List<String> copyList = new ArrayList<>();
            for(int i = 0;i < mNoticePersonDatas.size() - 1;i++){
                checkList.add(mNoticePersonDatas.get(i).getId());
            }

            for(int i = 0;i < mCopyPersonDatas.size() - 1;i++){
                copyList.add(mCopyPersonDatas.get(i).getId());
            }
            String[] noticeUserData = checkList.toArray(new String[checkList.size()]);
            String[] copyUserData = copyList.toArray(new String[copyList.size()]);
            psRequestEntity.setCheckUserList(noticeUserData);
            psRequestEntity.setCopyUserList(copyUserData);

        } else {
            // Edit mode sends only changes against the stored lists: additions from the last pick
            // and deletions computed now.
            psRequestEntity.setCheckCreateUserId(mCheckCreateUserId);
            filterDeleteNoticePersons();
            filterDeleteCopyPersons();

            List<String> checkAddList = new ArrayList<>();

            List<String> copyAddList = new ArrayList<>();

            List<String> checkDelList = new ArrayList<>();

            List<String> copyDelList = new ArrayList<>();

            for(int i = 0;i <newAddNoticePersons.size();i++){
                checkAddList.add(newAddNoticePersons.get(i).getId());
            }

            for(int i = 0;i < newDeleteNoticePersons.size();i++){
                checkDelList.add(newDeleteNoticePersons.get(i).getId());
            }

            for(int i = 0;i< newAddCopyPersons.size();i++){
                copyAddList.add(newAddCopyPersons.get(i).getId());
            }

            for(int i = 0;i <newDeleteCopyPersons.size();i++){
                copyDelList.add(newDeleteCopyPersons.get(i).getId());
            }

            String[] checkAddUserData = checkAddList.toArray(new String[checkAddList.size()]);

            String[] checkDeleteUserData = checkDelList.toArray(new String[checkDelList.size()]);

            String[] copyAddUserData = copyAddList.toArray(new String[copyAddList.size()]);

            String[] copyDeleteUserData = copyDelList.toArray(new String[copyDelList.size()]);

            psRequestEntity.setCheckUserList(checkAddUserData);

            psRequestEntity.setDelCheckUserList(checkDeleteUserData);

            psRequestEntity.setCopyUserList(copyAddUserData);

            psRequestEntity.setDelCopyUserList(copyDeleteUserData);
        }

        List<UserTableRequestEntity> mUserTable = new ArrayList<>();
        // Only checked rows are sent, each with its table id and bound scorer id; the checkbox is
        // read from the row view found by id 1000 plus i.
        for (int i = 0; i < mTableList.size(); i++) {
            CheckBox cb = (CheckBox) mItemContent.findViewById(1000 + i).findViewById(R.id.cb_select_content);
            if (cb.isChecked()) {
                String acceptanceUserId = mTableList.get(i).getAcceptanceUserId();
                String acceptanceTableId = mTableList.get(i).getId();
                UserTableRequestEntity userTableRequest = new UserTableRequestEntity();
                userTableRequest.setAcceptanceUserId(acceptanceUserId);
                userTableRequest.setAcceptanceTableId(acceptanceTableId);
                mUserTable.add(userTableRequest);
            }
        }
        psRequestEntity.setUserTableList(mUserTable);

        // Score mode is category "2" and check mode "5"; the table list request in
        // basicTableTypeFinish uses "2" and "3".
        if (commonInspectScore == 0) {
            psRequestEntity.setAcceptanceCategory("2");
        } else {
            psRequestEntity.setAcceptanceCategory("5");
        }

        Gson gson = new Gson();
        String json = gson.toJson(psRequestEntity);

        initLoading("");
        getPresenter().requestScore(json, mType);
    }

    /**
     * Checks in order and stops at the first failure with a toast: project, basic table, type,
     * time, title, at least one table, at least one checked table, and a scorer for each checked
     * table. The fields are read from the shown texts, not from the selected objects.
     */
    private boolean mustEntering() {
        String projectName = mTvProject.getText().toString();
        String basicType = mTvBasics.getText().toString();
        String acceptanceType = mTvType.getText().toString();
        String acceptanceTime = mTvTime.getText().toString();
        String title = mEtTitle.getText().toString();

        if(StringUtils.isEmpty(projectName)){
            AppContext.showToast(R.string.toast_please_select_project);
            return false;
        }

        if(StringUtils.isEmpty(basicType)){
            AppContext.showToast(R.string.toast_please_select_score_basic_type);
            return false;
        }

        if(StringUtils.isEmpty(acceptanceType)){
            AppContext.showToast(R.string.toast_please_select_score_type);
            return false;
        }

        if(StringUtils.isEmpty(acceptanceTime)){
            AppContext.showToast(R.string.toast_please_select_score_time);
            return false;
        }

        if(StringUtils.isEmpty(title)){
            AppContext.showToast(R.string.toast_please_entering_score_title);
            return false;
        }

        if(mTableList == null || mTableList.size() == 0){
            AppContext.showToast("请选择评分表内容！");
            return false;
        }else{
            int isNotSelected = 0;
            for(int i = 0;i<mTableList.size();i++){
                CheckBox cb = (CheckBox) mItemContent.findViewById(1000 + i).findViewById(R.id.cb_select_content);
                if(!cb.isChecked()){
                    isNotSelected +=1;
                }
            }
            // When every checkbox is unchecked the count equals the table count, so nothing would
            // be sent.
            if(isNotSelected == mTableList.size()){
                AppContext.showToast("请至少选择一个评分表进行发起！");
                return false;
            }

            for(int i = 0;i<mTableList.size();i++){
                CheckBox cb = (CheckBox) mItemContent.findViewById(1000 + i).findViewById(R.id.cb_select_content);
                String acceptanceUserId = mTableList.get(i).getAcceptanceUserId();
                if(cb.isChecked() && StringUtils.isEmpty(acceptanceUserId)){
                    AppContext.showToast("有评分表里未绑定评分人！");
                    return false;
                }
            }
        }

        return true;
    }


    /**
     * 未选择主检人时，提示确认后再提交
     */
    private void showCommitDialog() {
        // Confirm runs the submit again before closing; cancel only closes.
        final Dialog mDialog = new Dialog(this,R.style.select_dialog);
        mDialog.setContentView(R.layout.alert_dialog_delete_photo);
        ((TextView)mDialog.findViewById(R.id.tv_info)).setText(R.string.no_select_change_publish);
        TextView mConfirm = (TextView) mDialog.findViewById(R.id.confirm_inspect);
        TextView mCancel = (TextView) mDialog.findViewById(R.id.cancel_inspect);
        mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitPatrol();
                mDialog.dismiss();
            }
        });
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    /**
     * 过滤主知会的已删除的人
     */
    private void filterDeleteNoticePersons() {

        // Deleted persons are the stored baseline minus anyone still shown. With baseline [A, B,
        // C] and shown [current user, A, C], indexes 0 and 2 match and B remains as deleted.
        newDeleteNoticePersons.clear();

        List<PersonInfoEntity> orignalData = new ArrayList<>();

        if(mNoticeUserList != null){
            orignalData.addAll(mNoticeUserList);
        }

        List<PersonInfoEntity> currentData = new ArrayList<>();

        // The trailing placeholder is excluded from the comparison.
        currentData.addAll(mNoticePersonDatas.subList(0,mNoticePersonDatas.size() - 1));

        List<Integer> removeList = new ArrayList<>();

        for(int j = 0;j<currentData.size();j++){
            String personId = currentData.get(j).getId();
            for(int i =0;i<orignalData.size();i++){
               if(StringUtils.equals(orignalData.get(i).getId(),personId)){
                   removeList.add(i);
               }
            }
        }

        /**
         * 这里重要，让（原始数据与当前人员）有重复id的removelist里的下标去重并排序，再从后往前删除，原始数据里剩下的即为已删除的人员
         */
        List<Integer> list = new ArrayList<Integer>(new TreeSet<Integer>(removeList));

        // Removing from the back keeps the lower indexes valid, and intValue selects
        // remove-by-index rather than remove-by-object.
        for (int i = list.size() - 1; i >= 0; i--) {
            orignalData.remove(list.get(i).intValue());
        }

        newDeleteNoticePersons.addAll(orignalData);

    }

    /**
     * 过滤抄告人已删除的人
     */
    private void filterDeleteCopyPersons() {

        // Same diff as filterDeleteNoticePersons, applied to the copy baseline and the shown copy
        // persons.
        newDeleteCopyPersons.clear();

        List<PersonInfoEntity> orignalData = new ArrayList<>();

        if(mCopyUserList != null){
            orignalData.addAll(mCopyUserList);
        }

        List<PersonInfoEntity> currentData = new ArrayList<>();

        currentData.addAll(mCopyPersonDatas.subList(0,mCopyPersonDatas.size() - 1));

        List<Integer> removeList = new ArrayList<>();

        for(int j = 0;j<currentData.size();j++){
            String personId = currentData.get(j).getId();
            for(int i =0;i<orignalData.size();i++){
                if(StringUtils.equals(orignalData.get(i).getId(),personId)){
                    removeList.add(i);
                }
            }
        }

        List<Integer> list = new ArrayList<Integer>(new TreeSet<Integer>(removeList));

        for (int i = list.size() - 1; i >= 0; i--) {
            orignalData.remove(list.get(i).intValue());
        }

        newDeleteCopyPersons.addAll(orignalData);

    }

    /**
     * 选择基础表类型返回
     * @param basicTableType
     */
    private void basicTableTypeFinish(SelectEntity basicTableType) {
        // Choosing a basic table loads its score tables, which come back through
        // setScoreTableList; score mode sends "2" and check mode "3".
        mBasicTableType = basicTableType;
        mTvBasics.setText(basicTableType.getName());
        initLoading("");
        String strcommonInspectScore = commonInspectScore == 0 ? "2" : "3";
        getPresenter().getScoreTableList(basicTableType.getId(),strcommonInspectScore);
    }

    /**
     * 选择评分表类型
     * @param selectType
     */
    private void scoreTypeFinish(SelectEntity selectType) {
        // The type is shown as a styled label and the title is refilled from the new type name.
        mSelectType = selectType;
        mCommon.setPPsType(selectType, mTvType);
        initInspectTitle();

    }

    /**
     * 时间选择返回
     * @param selectDate
     * @param selectedTime
     */
    private void timeFinish(String selectDate, String selectedTime) {
        // Only the date is kept in a field; the time goes only into the shown text. The title is
        // refilled because it depends on the date.
        this.selectDate = selectDate;
        mTvTime.setText(selectDate + " " + selectedTime);
        mTimePopupwindow.dismiss();
        initInspectTitle();
    }


    /**
     * 当选择完类型时间后，进行自动填充评分表名称
     */
    private void initInspectTitle() {
        // Needs both a type and a date, otherwise the title is left alone. The "月度自评" type gets
        // the year-month plus the type text, "季度评估" gets the year, the quarter from the month and
        // the type text, and any other type clears the title. Whitespace is stripped from the type
        // text first.
        String type = mTvType.getText().toString().replaceAll("\\s*", "");
        if(mSelectType != null && selectDate != null){
            if(StringUtils.equals(mSelectType.getName(),"月度自评")){
                String monthDate = mCommon.getDateFormat(selectDate, "year_month");
                mEtTitle.setText(monthDate + type);
            }else if(StringUtils.equals(mSelectType.getName(),"季度评估")){
                String month = mCommon.getDateFormat(selectDate, "month");
                String quarter = mCommon.getQuarter(month);
                String year = mCommon.getDateFormat(selectDate, "year");
                mEtTitle.setText(year + quarter + type);
            }else{
                mEtTitle.setText("");
            }
            mEtTitle.setSelection(mEtTitle.getText().length());
        }
    }

    /**
     * 跳转到添加人员层
     */
    public void addNoticePerson() {
        // A project is required because the person list is looked up by the last project id.
        if(mInspectProjectIds.size() == 0){
            AppContext.showToast("请先选择项目！");
            return;
        }

        Intent intent = new Intent(this,ChangePersonListActivity.class);
        intent.putExtra("type","info");
        intent.putExtra("patrol","notice_patrol");
        if(StringUtils.equals(mType,"intent_start_patrol")){
            intent.putExtra("isSelectOften","select_often");
        }
        String projectId = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
        intent.putExtra("id",projectId);
        // The current user is taken off the head before the list is handed over; a result code of
        // 3 puts it back, and a returned list gets it back through initIvDelete.
        if(mNoticePersonDatas.size() > 0){
            mNoticePersonDatas.remove(0);
        }
        intent.putExtra("personDatas",(Serializable) mNoticePersonDatas);
        intent.putExtra("title","notice");
        startActivityForResult(intent,RESULT_NOTICE_RECODE);
    }


    /**
     * 添加抄告人员
     */
    private void addCopyPerson(){
        // Same project precondition as addNoticePerson; the copy list is handed over with its
        // placeholder and no head entry is removed.
        if(mInspectProjectIds.size() == 0){
            AppContext.showToast("请先选择项目！");
            return;
        }
        Intent intent = new Intent(this,ChangePersonListActivity.class);
        intent.putExtra("type","info");
        intent.putExtra("patrol","copy_patrol");
        String projectId = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
        intent.putExtra("id",projectId);
        intent.putExtra("personDatas",(Serializable) mCopyPersonDatas);
        intent.putExtra("title","copy");
        startActivityForResult(intent,RESULT_COPY_RECODE);
    }


    /**
     * 添加人员返回处理
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries a new person list. For notice persons the additions are computed
        // against the baseline, the list is rebuilt with the current user and the placeholder, and
        // the tables are refreshed; in edit mode the chief inspector is also cleared and every
        // entry gets setDelete(true).
        if(resultCode == RESULT_NOTICE_RECODE){
            if(requestCode == RESULT_NOTICE_RECODE){
                List<PersonInfoEntity> mPersonDatas = (ArrayList<PersonInfoEntity>)data.getSerializableExtra("personDatas");
                filterAddCheckPersons(mPersonDatas);
                mNoticePersonDatas.clear();
                mNoticePersonDatas.addAll(mPersonDatas);
                initIvDelete("notice_patrol");
                refreshTableList();
                if(!StringUtils.equals(mType,"intent_start_patrol")){
                    mCheckCreateUserId = null;
                    mTvChangePublish.setText("");
                    for(int i = 0;i<mNoticePersonDatas.size();i++){
                        mNoticePersonDatas.get(i).setDelete(true);
                    }
                }
            }else if(requestCode ==RESULT_COPY_RECODE){
                List<PersonInfoEntity> mPersonDatas = (ArrayList<PersonInfoEntity>)data.getSerializableExtra("personDatas");
                filterAddCopyPersons(mPersonDatas);
                mCopyPersonDatas.clear();
                mCopyPersonDatas.addAll(mPersonDatas);
                initIvDelete("copy_patrol");
            }
        }else if(resultCode == 2){
            // Result code 2 carries the chosen chief inspector. setDelete(false) goes only to the
            // entry with the chief's id, and setDelete(true) to all others, including the
            // placeholder, whose id is null.
            if(requestCode == RESULT_MODFIYSTARTMAN_RECODE){
                if(data != null){
                    PersonInfoEntity person = (PersonInfoEntity) data.getSerializableExtra("selectPerson");

                    mTvChangePublish.setText(person.getUserName());
                    mCheckCreateUserId = person.getId();
                    mIsSelectPublish = true;
                    for(int i = 0;i < mNoticePersonDatas.size();i++){
                        String noticePersonId = mNoticePersonDatas.get(i).getId();
                        if(noticePersonId != null && mCheckCreateUserId != null){
                            if(StringUtils.equals(noticePersonId,mCheckCreateUserId)){
                                mNoticePersonDatas.get(i).setDelete(false);
                            }else{
                                mNoticePersonDatas.get(i).setDelete(true);
                            }
                        }else{
                            mNoticePersonDatas.get(i).setDelete(true);
                        }
                    }
                    mNoticeAdapter.notifyDataSetChanged();
                }
            }
        }else if(requestCode == RESULT_NOTICE_RECODE && resultCode == 3){
           // The picker returned without a list, so the current user removed in addNoticePerson is
           // put back at the head.
           mNoticePersonDatas.add(0,personEntity);
        }
    }

    /**
     * 刷新评分表
     */
    private void refreshTableList() {
        // Rebuilds every table's candidates from the current notice list and clears all scorer
        // choices, then pushes each table's new list to the adapter of its row. With an empty or
        // null table list nothing is drawn.
        initTableList(mTableList,false);
        if(mTableList != null && mTableList.size() != 0){
            for(int i = 0;i<mTableList.size();i++){
                RecyclerView recyclerView = (RecyclerView) mItemContent.findViewById(1000 + i).findViewById(R.id.recyclerview);
                SelectPersonAdapter adapter = (SelectPersonAdapter) recyclerView.getAdapter();
                adapter.setDatas(mTableList.get(i).getPersons());
            }
        }
    }

    /**
     * 过滤主知会已经添加人
     */
    private void filterAddCheckPersons(List<PersonInfoEntity> newNoticePersons) {

        // Added persons are the returned list minus anyone in the stored baseline. With baseline
        // [A, B] and returned [A, D], index 0 matches and D remains as added.
        newAddNoticePersons.clear();

        List<PersonInfoEntity> orignalData = new ArrayList<>();

        if(mNoticeUserList != null){
            orignalData.addAll(mNoticeUserList);
        }

        List<PersonInfoEntity> currentData = new ArrayList<>();

        currentData.addAll(newNoticePersons);

        List<Integer> removeList = new ArrayList<>();

        for(int j = 0;j<orignalData.size();j++){
            String personId = orignalData.get(j).getId();
            for(int i =0;i<currentData.size();i++){
                if(StringUtils.equals(personId,currentData.get(i).getId())){
                    removeList.add(i);
                }
            }
        }

        // Duplicate indexes are merged and sorted, then removed from the back so each index still
        // points at the right entry.
        List<Integer> list = new ArrayList<Integer>(new TreeSet<Integer>(removeList));

        for (int i = list.size() - 1; i >= 0; i--) {
            currentData.remove(list.get(i).intValue());
        }

        newAddNoticePersons.addAll(currentData);

    }

    /**
     * 过滤抄告人已经添加人
     */
    private void filterAddCopyPersons(List<PersonInfoEntity> newCopyPersons) {
        // Same diff as filterAddCheckPersons, applied to the copy baseline and the returned copy
        // persons.
        newAddCopyPersons.clear();

        List<PersonInfoEntity> orignalData = new ArrayList<>();

        if(mCopyUserList != null){
            orignalData.addAll(mCopyUserList);
        }

        List<PersonInfoEntity> currentData = new ArrayList<>();

        currentData.addAll(newCopyPersons);

        List<Integer> removeList = new ArrayList<>();

        for(int j = 0;j<orignalData.size();j++){
            String personId = orignalData.get(j).getId();
            for(int i =0;i<currentData.size();i++){
                if(StringUtils.equals(personId,currentData.get(i).getId())){
                    removeList.add(i);
                }
            }
        }

        List<Integer> list = new ArrayList<Integer>(new TreeSet<Integer>(removeList));

        for (int i = list.size() - 1; i >= 0; i--) {
            currentData.remove(list.get(i).intValue());
        }

        newAddCopyPersons.addAll(currentData);

    }

    /**
     * 主知会列表首部补回本人，列表末尾加入添加占位项
     */
    private void initIvDelete(String patrol){
        // Callers must first clear or reload the list without these entries, otherwise the current
        // user or the placeholder would appear twice.
        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setUserName("");
        if(StringUtils.equals(patrol,"notice_patrol")){
            mNoticePersonDatas.add(0,personEntity);
            mNoticePersonDatas.add(personInfoEntity);
            mNoticeAdapter.notifyDataSetChanged();
        }else{
            mCopyPersonDatas.add(personInfoEntity);
            mCopyAdapter.notifyDataSetChanged();
        }
    }

}
