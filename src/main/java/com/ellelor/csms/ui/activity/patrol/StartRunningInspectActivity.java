/*
 * Runs the screen that either starts a new patrol inspection (when the "type" extra is
 * "intent_start_patrol") or edits an existing one identified by the "id" extra. initView wires the
 * form, and initWebData asks the presenter for inspection types. In start mode setInspectTypes
 * picks the first type and a default time; in edit mode it requests the saved record, whose reply
 * in setStartPatrolInfo fills the form and locks the project and type rows. The project comes from
 * a SelectorDialog that drills into a project tree through getNextSelectList, and people are
 * picked in ChangePersonListActivity and returned through onActivityResult. submitPatrol
 * serializes the form with Gson; in edit mode it sends only the people added and removed compared
 * with the record as loaded.
 */
package com.ellelor.csms.ui.activity.patrol;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.CommonUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.view.SingleDialog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IStartRunningInspectContract;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;
import com.ellelor.csms.model.entity.runninginspect.PsRequestEntity;
import com.ellelor.csms.model.entity.runninginspect.PsTypeEntity;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.presenter.impl.StartInspImpl;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.adapter.CopyPersonListAdapter;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * 功能描述：发起巡检或修改发起人
 */
public class StartRunningInspectActivity extends BasePresenterActivity<IStartRunningInspectContract.StartInspPresenter, IStartRunningInspectContract.StartInspView> implements IStartRunningInspectContract.StartInspView, View.OnClickListener, SelectorDialog.ICallback {

    //统一点击时间间隔为2.5秒
    public static final int MIN_CLICK_DELAY_TIME = 2500;
    /**
     * Request code for picking check persons; onActivityResult also expects the picker to answer
     * with this value as its result code, for both the notice and the copy pickers.
     */
    private static final int RESULT_NOTICE_RECODE = 1;
    /**
     * Request code for picking copy persons; it shares the numeric value 2 with the result code
     * that onActivityResult treats as a publisher change.
     */
    private static final int RESULT_COPY_RECODE = 2;
    /**
     * Request code for ChangePublishActivity; its answer is only accepted when the result code is
     * 2.
     */
    private static final int RESULT_MODFIYSTARTMAN_RECODE = 22;

    /**
     * Mode flag read from the launching intent: "intent_start_patrol" means start, any other value
     * means edit.
     */
    private String mType;
    /**
     * Record id from the launching intent; it is used to load the record in edit mode and is
     * always copied into the submit request.
     */
    private String mId;
    private LinearLayout mLinearProject;
    private ImageView mIvProject;
    private TextView mTvProject;
    private LinearLayout mLinearType;
    private ImageView mIvType;
    private TextView mTvType;
    private EditText mEtTitle;
    private TextView mTvTime;
    private TextView mTvChangePublish;
    private EditText mEtRemark;

    /**
     * Created fresh on each project-row click and set back to null in finish, so presenter
     * callbacks that arrive after the dialog closes find no dialog.
     */
    private SelectorDialog selectorDialog;
    private List mSelectedName;
    private List mSelectedId;
    /**
     * Passed to the selector dialog as its selection count; it is never changed here.
     */
    private int mSelectCount = 1;
    /**
     * Names along the chosen project path, root first; the last entry is the location shown in the
     * project row.
     */
    List<String> mInspectProjectNames = new ArrayList<>();
    /**
     * Ids paired with the names above; the last entry is the location id used for submitting and
     * for the person pickers. After an edit-mode load it holds only that one final id.
     */
    List<String> mInspectProjectIds = new ArrayList<>();
    /**
     * Root level of the project tree, filled by setProjects and reused on later project clicks so
     * the tree is fetched only once.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Keyed by tree level as a string ("0", "1", ...), each value is the child list of the node
     * picked at that level; getNextSelectList reads the previous level's entry to find the next
     * children.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    /**
     * Currently chosen inspection type; submitPatrol reads its id and initInspectTitle reads its
     * name.
     */
    private SelectEntity mSelectType;

    private RecyclerView mRecyclerViewInspect;
    private RecyclerView mRecyclerViewCopy;
    private NoticePersonListAdapter mNoticeAdapter;
    private CopyPersonListAdapter mCopyAdapter;
    /**
     * Check persons shown in the grid. A placeholder with an empty user name is always appended
     * last, so loops that want only real people stop at size() - 1.
     */
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();
    /**
     * Copy persons shown in the grid, with the same trailing placeholder as the check list.
     */
    List<PersonInfoEntity> mCopyPersonDatas = new ArrayList<>();
    /**
     * Root view kept so the time popup has a view to anchor to.
     */
    private View parentView;
    /**
     * Built on the first time-row click and reused afterwards, so the date and time it starts with
     * are the ones present at that first click.
     */
    private TimePopupwindow mTimePopupwindow;

    /**
     * Today's default date string from CommonUtil; the time row falls back to it in start mode.
     */
    private String curDate;
    private List<PsTypeEntity> mPatrolTypes;
    private SingleDialog mSingleDialog;
    private CommonUtil mCommon;
    private String mUserId;
    /**
     * True once an edit-mode record supplied a project id; in that state the id list holds only
     * the final id, so it is not handed to the selector dialog. A new selection in finish resets
     * it.
     */
    private boolean mHaveProjectId = false;
    /**
     * Empty after types load, "no_internet" after a network failure; the type dialog receives it
     * to decide what to show when its list is empty.
     */
    private String typeNoInternet = "";
    /**
     * Date part that the title builder and the time popup use.
     */
    private String selectDate;
    /**
     * Time part passed to the time popup; it is set from the loaded record in edit mode and to
     * "10:00" in start mode.
     */
    private String selectedTime;
    /**
     * Check persons as loaded from the record, minus the current user; this is the baseline that
     * added and deleted check persons are measured against.
     */
    private List<PersonInfoEntity> mNoticeUserList;
    /**
     * Copy persons as loaded from the record, minus the current user; this is the baseline for the
     * copy diffs.
     */
    private List<PersonInfoEntity> mCopyUserList;
    /**
     * Id of the person who published the inspection; it is set from the record or from
     * ChangePublishActivity, and is sent only in edit mode.
     */
    private String mCheckCreateUserId;

    /**
     * Time of the last accepted publish click, in milliseconds. Starting at 0 means the first
     * click always passes the delay check.
     */
    private long lastClickTime = 0L;

    @Override
    protected IStartRunningInspectContract.StartInspPresenter createPresenter() {
        return new StartInspImpl();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setView() {
        // The inflated layout is kept in parentView rather than set by resource id, because the
        // time popup needs this view as its anchor.
        parentView = getLayoutInflater().inflate(R.layout.activity_start_running_inspect,null);
        setContentView(parentView);
    }

    /**
     * 样式初始化
     */
    @Override
    protected void initView() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        // Reads the extras without a null check, so the activity must be launched with both "type"
        // and "id" extras present.
        mType = getIntent().getExtras().getString("type");
        mId = getIntent().getExtras().getString("id");
        mLinearProject = (LinearLayout) findViewById(R.id.ll_project);
        mIvProject = (ImageView) findViewById(R.id.iv_prject);
        mTvProject = (TextView) findViewById(R.id.tv_project);

        mLinearType = (LinearLayout) findViewById(R.id.ll_type);
        mIvType = (ImageView) findViewById(R.id.iv_type);
        mTvType = (TextView) findViewById(R.id.tv_type);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        LinearLayout mLlTime = (LinearLayout) findViewById(R.id.ll_time);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        LinearLayout mLlChangePublish = (LinearLayout) findViewById(R.id.ll_change_publish);
        mTvChangePublish = (TextView) findViewById(R.id.tv_change_publish);
        LinearLayout mLlPublish = (LinearLayout) findViewById(R.id.ll_publish);
        View mViewPublish = findViewById(R.id.view_publish);
        mEtRemark = (EditText) findViewById(R.id.et_remark);
        // The remark field becomes focusable in touch mode only once it is touched. Returning
        // false lets the EditText still handle the touch normally.
        mEtRemark.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mEtRemark.setFocusableInTouchMode(true);
                return false;
            }
        });
        mRecyclerViewInspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        mRecyclerViewCopy = (RecyclerView) findViewById(R.id.recyclerview_copy);
        Button bt_publish = (Button) findViewById(R.id.button);

        // Start mode hides the publisher row and its divider; edit mode shows them so the
        // publisher can be changed.
        if (StringUtils.equals(mType, "intent_start_patrol")) {
            //发起巡检
            tv_title.setText(R.string.start_patrol);
            bt_publish.setText(R.string.patrol_publish);
            mLlPublish.setVisibility(View.GONE);
            mViewPublish.setVisibility(View.GONE);
        } else {
            //修改巡检
            tv_title.setText(R.string.change_patrol);
            bt_publish.setText(R.string.patrol_confirm);
            mLlPublish.setVisibility(View.VISIBLE);
            mViewPublish.setVisibility(View.VISIBLE);
        }
        mCommon = CommonUtil.getInstance();
        mUserId = SharedPreferencesManager.getString("user_id");
        mLinearProject.setOnClickListener(this);
        mLinearType.setOnClickListener(this);
        mLlTime.setOnClickListener(this);
        mLlChangePublish.setOnClickListener(this);
        bt_publish.setOnClickListener(this);
        initRecyclerView();
        // Only start mode fills the project row from the cached last selection; edit mode waits
        // for setStartPatrolInfo to supply the record's project.
        if(StringUtils.equals(mType, "intent_start_patrol")){
            initViewDatas();
        }
    }

    /**
     * 默认时间值初始化
     */
    private void initDefaultTime() {
        // The date comes from CommonUtil and the time is fixed at 10:00, so the row shows "<today>
        // 10:00". selectDate is set too, so the title can be built right away.
        curDate = mCommon.initStartRunningTime();
        String curTime = "10:00";
        String curTimeTotal = curDate + " " + curTime;
        selectDate = mCommon.initStartRunningTime();
        mTvTime.setText(curTimeTotal);
        initInspectTitle();
    }

    /**
     * 获取网络数据
     */
    @Override
    protected void initWebData() {
        // Also called again from the type dialog's loadTypes callback to retry after a failure.
        initLoading("");
        getPresenter().getInspectTypes();
    }

    /**
     * recyclerview初始化
     */
    private void initRecyclerView() {
        // Six people per row in the check-person grid.
        GridLayoutManager mGridRecyclerView = new GridLayoutManager(this, 6);
        mRecyclerViewInspect.setLayoutManager(mGridRecyclerView);
        // Placeholder entry with an empty name, appended so the list starts with the trailing
        // entry the rest of the class expects.
        PersonInfoEntity mPersonInfoEntity = new PersonInfoEntity();
        mPersonInfoEntity.setUserName("");
        mNoticePersonDatas.add(mPersonInfoEntity);
        mNoticeAdapter = new NoticePersonListAdapter(this, mNoticePersonDatas, false);
        mRecyclerViewInspect.setAdapter(mNoticeAdapter);
        mRecyclerViewInspect.setFocusable(false);


        // The copy grid uses the same six-column layout and starts with its own placeholder.
        GridLayoutManager mGridRecyclerViewCopy = new GridLayoutManager(this, 6);
        mRecyclerViewCopy.setLayoutManager(mGridRecyclerViewCopy);
        PersonInfoEntity mPersonInfoEntityCopy = new PersonInfoEntity();
        mPersonInfoEntityCopy.setUserName("");
        mCopyPersonDatas.add(mPersonInfoEntityCopy);
        mCopyAdapter = new CopyPersonListAdapter(this, mCopyPersonDatas, true);
        mRecyclerViewCopy.setAdapter(mCopyAdapter);
        mRecyclerViewCopy.setFocusable(false);


        // Delete and add taps from the adapter go through deleteNoticePerson and addNoticePerson;
        // plain item taps do nothing.
        mNoticeAdapter.setOnItemClickListener(new NoticePersonListAdapter.OnClickListenerI() {

            @Override
            public void setDeleteClick(int position) {
                deleteNoticePerson(position);
            }

            @Override
            public void addNoticeItemPerson(int position) {
                addNoticePerson();
            }

            @Override
            public void setItemClick(View view, int position) {

            }

        });


        mCopyAdapter.setOnItemClickListener(new CopyPersonListAdapter.OnClickListenerI() {

            @Override
            public void setDeleteClick(int position) {
                deleteCopyPerson(position);
            }

            @Override
            public void addCopyPersonClick(int position) {
                addCopyPerson();
            }

            @Override
            public void setItemClick(View view, int position) {

            }
        });
    }

    /**
     * 项目中指定检测人的删除功能
     * @param position
     */
    private void deleteNoticePerson(int position) {
        // Removes the person from the grid and from the pending additions, matching by id. The
        // scan runs backwards so removing an entry does not shift indexes still to be checked. A
        // removed baseline person is not recorded here; filterDeleteNoticePersons finds them at
        // submit time.
        PersonInfoEntity removedPerson = mNoticePersonDatas.remove(position);
        for (int i = newAddNoticePersons.size() - 1; i >= 0; i--) {
            if (StringUtils.equals(newAddNoticePersons.get(i).getId(), removedPerson.getId())) {
                newAddNoticePersons.remove(i);
            }
        }
        mNoticeAdapter.notifyDataSetChanged();
    }

    /**
     * 项目中定是抄送人的删除功能
     * @param position
     */
    private void deleteCopyPerson(int position) {
        // Same as the check-person delete: it drops the person from the copy grid and from
        // newAddCopyPersons by id, scanning backwards.
        PersonInfoEntity removedPerson = mCopyPersonDatas.remove(position);
        for (int i = newAddCopyPersons.size() - 1; i >= 0; i--) {
            if (StringUtils.equals(newAddCopyPersons.get(i).getId(), removedPerson.getId())) {
                newAddCopyPersons.remove(i);
            }
        }
        mCopyAdapter.notifyDataSetChanged();

    }

    /***
     * 初始化项目相关参数
     */
    private void initLocationNames(){
        // Loads the cached project path only when nothing is selected yet, using keys prefixed
        // with the user id so each user gets their own cache entry. The ids are added only when
        // the names are present.
        if (mInspectProjectNames.size() == 0) {
            List<String> inspect_project_names2 = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_names2");
            List<String> inspect_project_ids2 = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_ids2");
            if(inspect_project_names2 != null){
                mInspectProjectNames.addAll(inspect_project_names2);
                mInspectProjectIds.addAll(inspect_project_ids2);
            }
        }
    }

    /**
     * 工地位置相关初始化
     */
    private void initViewDatas() {
        initLocationNames();
        // Leaves the project row blank when there is no path or its first id is null; otherwise it
        // shows the last name, the deepest level chosen. Both inner branches set the same text.
        if(mInspectProjectNames == null || mInspectProjectNames.size() == 0 || mInspectProjectIds.get(0) == null){
            mTvProject.setText("");
        } else {
            String projectName = mInspectProjectNames.get(mInspectProjectNames.size() - 1);
            if (!StringUtils.isEmpty(projectName)) {
                mTvProject.setText(projectName);
            } else {
                mTvProject.setText(projectName);
            }
        }
    }

    /**
     * 获取项目位置列表
     * @param projectTreeMultiInfoList
     */
    @Override
    public void setProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfoList) {
        // A non-empty tree is stored for reuse and its root level is pushed into the open selector
        // dialog. An empty or null reply hands the dialog a null list with an empty flag.
        if(projectTreeMultiInfoList !=null && projectTreeMultiInfoList.size() > 0){
            this.mProjectTreeInfoList = projectTreeMultiInfoList;
            selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
        }else{
            if(selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    /**
     * 获取巡检类型信息
     * @param psTypeEntities
     */
    @Override
    public void setInspectTypes(List<PsTypeEntity> psTypeEntities) {
        // A successful load clears the network-error flag used by the type dialog.
        typeNoInternet = "";
        mPatrolTypes = psTypeEntities;
        if(StringUtils.equals(mType, "intent_start_patrol")){
            // Start mode defaults to the first type and the default time, and initDefaultTime then
            // builds the title from both. If no types come back, the type stays unset and the
            // loading view is still hidden.
            hideLoading();
            List<SelectEntity> initSelecSingleList = getInitSelecSingleList();
            if(initSelecSingleList.size() != 0) {
                mSelectType = initSelecSingleList.get(0);
                mTvType.setVisibility(View.VISIBLE);
                mCommon.setPPsType(initSelecSingleList.get(0),mTvType);
                initDefaultTime();
            }
        } else {
            //修改流程
            getPresenter().getStartPatrol(mId);
        }
    }

    @Override
    public void setInspectTypesInternetError() {
        // Marks the failure and, if the type dialog is open, refreshes it with no list so it can
        // show the network state.
        typeNoInternet = "no_internet";
        if (mSingleDialog != null) {
            mSingleDialog.setInitSelecList(null, typeNoInternet);
        }
    }

    @Override
    public void setInspectTypesError() {

    }

    /**
     * 提交修改，或发起巡检结果
     */
    @Override
    public void setSubmitResult() {
        // The toast depends on the mode; then the broadcast is sent and the screen closes.
        if (StringUtils.equals(mType, "intent_start_patrol")) {
            AppContext.showToast(R.string.publish_success);
        } else {
            AppContext.showToast(R.string.modify_success);
        }
        sendCurrentItemBroadcast();
        finish();
    }

    private void sendCurrentItemBroadcast() {
        // Broadcasts the action "jump_currentItem" with "currentIndex" 0, so any registered
        // receiver can switch to its first item.
        Intent intent = new Intent();
        intent.setAction("jump_currentItem");
        intent.putExtra("currentIndex", 0);
        sendBroadcast(intent);
    }

    /**
     * 获取巡检基本信息数据
     * @param publishEntity
     */
    @Override
    public void setStartPatrolInfo(PublishPsEntity publishEntity) {

        // Clears any cached or earlier path so the record's own project replaces it.
        if (mInspectProjectNames.size() != 0) {
            mInspectProjectNames.clear();
            mInspectProjectIds.clear();
        }
        //项目位置名称
        String treeNames = publishEntity.getProjectNameTree();
        if(treeNames != null) {
            // The project path arrives as one string joined by ">". For example "Site>Block>Floor"
            // gives the names Site, Block and Floor, while the ids get just the one project id, so
            // the last name and the last id both refer to the final location.
            String[] splitNames = treeNames.split(">");
            for (int j = 0; j < splitNames.length; j++) {
                //空值判断
                if(splitNames[j] !=null){
                    mInspectProjectNames.add(splitNames[j]);
                }
            }

            //项目位置ID
            String projectId = publishEntity.getProjectId();
            if(projectId != null){
                mHaveProjectId = true;
                mInspectProjectIds.add(projectId);
            }
            // The names list is no longer empty at this point, so initViewDatas skips the cache
            // and shows the record's last path name.
            initViewDatas();
        }

        // The publisher id is kept for the change-publisher screen and for the edit request.
        mCheckCreateUserId = publishEntity.getCheckCreateUserId();
        String checkCreateUserName = publishEntity.getCheckCreateUserName();
        mTvChangePublish.setText(checkCreateUserName);

        //巡检类型名称
        String checkTypeId = publishEntity.getAcceptanceTypeId();
        String checkTypeName = publishEntity.getAcceptanceTypeName();
        String checkTypeColor = publishEntity.getAcceptanceTypeColor();

        // The type is rebuilt from the record's id, name and colour, so the type label and the
        // submit request use the saved type even though the type list is not consulted.
        if(checkTypeId != null) {
            SelectEntity mSelectTypeInit = new SelectEntity();
            mSelectTypeInit.setId(checkTypeId);
            mSelectTypeInit.setName(checkTypeName);
            mSelectTypeInit.setBackgroundColor(checkTypeColor);
            mSelectType = mSelectTypeInit;
            mTvType.setVisibility(View.VISIBLE);
            mCommon.setPPsType(mSelectTypeInit, mTvType);
        }

        //检测时间
        String checkBeginTime = publishEntity.getCheckBeginTime();
        // The saved begin time is split by CommonUtil into a date part and a time part. The popup
        // then opens on these values, and the row shows them joined by a space.
        if(checkBeginTime !=null) {
            selectDate = mCommon.getDayTime(checkBeginTime, "timeType4");
            selectedTime = mCommon.getDayTime(checkBeginTime, "dayTime");
            mTvTime.setText(selectDate + " " + selectedTime);
        }

        //标题
        String acceptanceTitle = publishEntity.getAcceptanceTitle();
        if(acceptanceTitle !=null){
            mEtTitle.setText(acceptanceTitle);
            // Puts the cursor at the end of the loaded title.
            mEtTitle.setSelection(mEtTitle.getText().length());
        }

        //提示
        String remark = publishEntity.getRemark();
        if(remark !=null){
            mEtRemark.setText(remark);
        }

        //检测人信息
        mNoticeUserList = publishEntity.getCheckUserList();
        // Drops the current user from the loaded check list, removing only the first match. This
        // list is also the diff baseline, so the current user is never reported as a deleted check
        // person.
        if (mNoticeUserList != null && mNoticeUserList.size() != 0) {
            for (int j = 0; j < mNoticeUserList.size(); j++) {
                if (StringUtils.equals(mNoticeUserList.get(j).getId(), mUserId)) {
                    mNoticeUserList.remove(j);
                    break;
                }
            }
        }
        // The grid is replaced with the loaded people, and initIvDelete appends the placeholder
        // and refreshes the adapter.
        if (mNoticeUserList != null) {
            mNoticePersonDatas.clear();
            mNoticePersonDatas.addAll(mNoticeUserList);
            initIvDelete("notice_patrol");
        }

        //抄送人信息
        mCopyUserList = publishEntity.getScopyUserList();
        // The copy list gets the same treatment: the first entry matching the current user is
        // dropped, and the rest becomes both the grid contents and the diff baseline.
        if (mCopyUserList != null && mCopyUserList.size() != 0) {
            for (int j = 0; j < mCopyUserList.size(); j++) {
                if (StringUtils.equals(mCopyUserList.get(j).getId(), mUserId)) {
                    mCopyUserList.remove(j);
                    break;
                }
            }
        }
        if (mCopyUserList != null) {
            mCopyPersonDatas.clear();
            mCopyPersonDatas.addAll(mCopyUserList);
            initIvDelete("copy_patrol");
        }

        // Called last, after everything is filled, so an edited record can no longer change its
        // project or type.
        refreshVeiw();

    }

    /**
     * 页面效果初始化
     */
    private void refreshVeiw() {
        // Hides the arrow icons and disables the project and type rows; their click listeners stay
        // attached but no longer fire.
        mIvProject.setVisibility(View.INVISIBLE);
        mIvType.setVisibility(View.INVISIBLE);
        mLinearProject.setEnabled(false);
        mLinearType.setEnabled(false);
    }



    @Override
    public void setProjectsInternetError() {
        // Passes "failure_internet" so the open selector dialog can show a network failure instead
        // of an empty list.
        if(selectorDialog !=null){
            selectorDialog.setInitSelecList(null, "failure_internet");
        }
    }

    @Override
    public void setProjectsError() {
        if(selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setSubmitInternetError() {
    }

    @Override
    public void setSubmitError() {

    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void initLoading() {
        initLoading("");
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    /**
     * 修改发起人，开始巡检等点击看拉方法
     * @param v
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_project://位置选择
                // A new dialog is built on each click with the current path, so it opens on the
                // last selection.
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
                // After an edit-mode load the id list holds only the final id and does not line up
                // with the names, so in that state the ids are left out.
                if (!mHaveProjectId) {
                    selectorDialog.setSingleSelectId(mInspectProjectIds);
                }
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // Reuses a tree already fetched. Otherwise the dialog opens empty and setProjects
                // fills it when the presenter replies.
                if (mProjectTreeInfoList != null && mProjectTreeInfoList.size() != 0) {
                    selectorDialog.setInitSelecList(getInitSelecTreeList(), "");
                } else {
                    getPresenter().getProjects();
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_type://类型选择
                // Picking a type goes to patrolTypeFinish. loadTypes lets the dialog retry the
                // type request through initWebData.
                mSingleDialog = new SingleDialog(this, mSelectType, "0", new SingleDialog.DataBackListener() {
                    @Override
                    public void getData(SelectEntity selectEntity) {
                        patrolTypeFinish(selectEntity);
                    }

                    @Override
                    public void loadTypes() {
                        initWebData();
                    }
                });
                mSingleDialog.setSelectTitle(getResources().getString(R.string.select_inspect_type));
                // A null list plus typeNoInternet lets the dialog tell a network failure apart
                // from an empty result.
                if (mPatrolTypes != null && mPatrolTypes.size() != 0) {
                    mSingleDialog.setInitSelecList(getInitSelecSingleList(), typeNoInternet);
                } else {
                    mSingleDialog.setInitSelecList(null, typeNoInternet);
                }
                mSingleDialog.show();
                break;
            case R.id.ll_time://时间界面的按钮
                // In start mode the popup's starting values are reset to today and 10:00. These
                // only take effect when the popup is first constructed below.
                if(StringUtils.equals(mType, "intent_start_patrol")){
                    selectDate = curDate;
                    selectedTime = "10:00";
                }
                if(mTimePopupwindow == null) {
                    mTimePopupwindow = new TimePopupwindow(this, parentView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String date,
                                            String time) {
                            timeFinish(date, time);
                        }
                    }, selectDate, selectedTime);
                }
                mTimePopupwindow.show();
                break;
            case R.id.ll_change_publish://更换发布点击事件监听
                // A size of 1 or less means only the placeholder is present, so there is no other
                // checker to hand publishing to.
                if(mNoticePersonDatas.size() <= 1){
                    AppContext.showToast("检查人只有自己，不能进行修改！");
                    return;
                }else {
                    List<PersonInfoEntity> noticePersons = new ArrayList<>();
                    // Passes the check persons without the trailing placeholder, together with the
                    // current publisher id.
                    noticePersons.addAll(mNoticePersonDatas.subList(0, mNoticePersonDatas.size() - 1));
                    Intent intent = new Intent(this, ChangePublishActivity.class);
                    intent.putExtra("personId", mCheckCreateUserId);
                    intent.putExtra("mNoticeUserList", (Serializable) noticePersons);
                    startActivityForResult(intent, RESULT_MODFIYSTARTMAN_RECODE);
                }
                break;
            case R.id.button://发布点击事件监听
                // Drops presses that come within 2500 ms of the last accepted one. For example,
                // presses at 10000, 11000 and 13000 ms: the first is accepted, the second is
                // ignored because the gap is 1000, and the third is accepted because the gap is
                // 3000.
                long currentTime = Calendar.getInstance().getTimeInMillis();
                if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
                    lastClickTime = currentTime;
                    submitPatrol();
                }
                break;
        }
    }

    /**
     * 提交发起或修改巡检
     */
    private void submitPatrol() {
        // Stops without a request when a required field is empty; mustEntering has already shown
        // the toast.
        if(!mustEntering()){
            return;
        }
        PsRequestEntity submitPatrolRequest = new PsRequestEntity();
        submitPatrolRequest.setId(mId);

        // Only the deepest chosen location id is sent.
        if (mInspectProjectIds.size() != 0) {
            submitPatrolRequest.setProjectId(mInspectProjectIds.get(mInspectProjectIds.size() - 1));
        }
        if(mSelectType.getId() != null){
            submitPatrolRequest.setAcceptanceTypeId(mSelectType.getId());
        }

        // The time is sent exactly as displayed, the date and time joined by a space.
        submitPatrolRequest.setCheckBeginTime(mTvTime.getText().toString());
        submitPatrolRequest.setAcceptanceTitle(mEtTitle.getText().toString());
        submitPatrolRequest.setRemark(mEtRemark.getText().toString());

        // Start mode sends every person currently in the grids; the loops end at size() - 1 to
        // skip the placeholder. The category is fixed at "1".
        if(StringUtils.equals(mType, "intent_start_patrol")) {
            List<String> mListNoticeId = new ArrayList<>();
            List<String> mListCopyId = new ArrayList<>();
            for (int i = 0; i < mNoticePersonDatas.size() - 1; i++) {
                mListNoticeId.add(mNoticePersonDatas.get(i).getId());
            }
            for (int i = 0; i < mCopyPersonDatas.size() - 1; i++) {
                mListCopyId.add(mCopyPersonDatas.get(i).getId());
            }
            String[] mCheckUserList = mListNoticeId.toArray(new String[mListNoticeId.size()]);
            String[] mCopyUserList = mListCopyId.toArray(new String[mListCopyId.size()]);
            submitPatrolRequest.setCheckUserList(mCheckUserList);
            submitPatrolRequest.setCopyUserList(mCopyUserList);
            submitPatrolRequest.setAcceptanceCategory("1");
        } else {
            // Edit mode sends the publisher and only the differences from the loaded record. The
            // additions come from newAdd*Persons, kept up to date by onActivityResult and the
            // delete handlers; the deletions are computed just now by the two filter calls.
            submitPatrolRequest.setCheckCreateUserId(mCheckCreateUserId);
            filterDeleteNoticePersons();
            filterDeleteCopyPersons();

            List<String> mListNoticeId = new ArrayList<>();
            List<String> mListCopyId = new ArrayList<>();
            List<String> mListNoticeDeleteId = new ArrayList<>();
            List<String> mListCopyDeleteId = new ArrayList<>();

            for (int i = 0; i < newAddNoticePersons.size(); i++) {
                mListNoticeId.add(newAddNoticePersons.get(i).getId());
            }

            for (int i = 0; i < newDeleteNoticePersons.size(); i++) {
                mListNoticeDeleteId.add(newDeleteNoticePersons.get(i).getId());
            }

            for (int i = 0; i < newAddCopyPersons.size(); i++) {
                mListCopyId.add(newAddCopyPersons.get(i).getId());
            }

            for (int i = 0; i <newDeleteCopyPersons.size(); i++) {
                mListCopyDeleteId.add(newDeleteCopyPersons.get(i).getId());
            }

            String[] mCheckUserList = mListNoticeId.toArray(new String[mListNoticeId.size()]);
            String[] mCheckUserDeleteList = mListNoticeDeleteId.toArray(new String[mListNoticeDeleteId.size()]);
            String[] mCopyUserList = mListCopyId.toArray(new String[mListCopyId.size()]);
            String[] mCopyUserDeleteList = mListCopyDeleteId.toArray(new String[mListCopyDeleteId.size()]);
            submitPatrolRequest.setCheckUserList(mCheckUserList);
            submitPatrolRequest.setDelCheckUserList(mCheckUserDeleteList);
            submitPatrolRequest.setCopyUserList(mCopyUserList);
            submitPatrolRequest.setDelCopyUserList(mCopyUserDeleteList);
        }

        // The request goes out as a JSON string, along with the mode, so the presenter can tell a
        // start from an edit.
        Gson gson = new Gson();
        String submitJson = gson.toJson(submitPatrolRequest);
        initLoading("");
        getPresenter().requestInspect(submitJson,mType);
    }

    /**
     * 提交前所有数据为必填项
     * @return
     */
    private boolean mustEntering() {
        // Checks run in order (project, type, time, title), and only the first empty field gets a
        // toast. The checks read the visible text, not the backing fields.
        String mTvProjectStr = mTvProject.getText().toString();
        String mTvTypeStr = mTvType.getText().toString();
        String mTvTimeStr = mTvTime.getText().toString();
        String mTitleStr = mEtTitle.getText().toString();
        if(StringUtils.isEmpty(mTvProjectStr)){
            AppContext.showToast(R.string.toast_please_select_project);
            return false;
        } else if(StringUtils.isEmpty(mTvTypeStr)){
            AppContext.showToast(R.string.toast_please_select_inspect_type);
            return false;
        } else if(StringUtils.isEmpty(mTvTimeStr)){
            AppContext.showToast(R.string.toast_please_select_time);
            return false;
        } else if(StringUtils.isEmpty(mTitleStr)){
            AppContext.showToast(R.string.toast_please_entering_title);
            return false;
        }
        return true;
    }

    //新删除的的检测人
    List<PersonInfoEntity> newDeleteNoticePersons = new ArrayList<>();
    //新删除的抄送人
    List<PersonInfoEntity> newDeleteCopyPersons = new ArrayList<>();

    /**
     * 过滤新删除的检测人
     */
    private void filterDeleteNoticePersons() {
        // Works out which baseline check persons are no longer in the grid. The grid is read
        // without its placeholder. Baseline indexes that match a grid person by id are collected;
        // the TreeSet removes duplicate indexes and sorts them; removing from the highest index
        // down keeps the lower indexes valid. For example, baseline [A,B,C] with grid [B,D]
        // matches index 1, so A and C are recorded as deleted.
        newDeleteNoticePersons.clear();
        List<PersonInfoEntity> firstNoticePersons = new ArrayList<>();
        if(mNoticeUserList != null){
            firstNoticePersons.addAll(mNoticeUserList);
        }
        List<PersonInfoEntity> secondNoticePersons = new ArrayList<>();
        secondNoticePersons.addAll(mNoticePersonDatas.subList(0, mNoticePersonDatas.size() - 1));
        List<Integer> commonNoticePersonsPosition = new ArrayList<>();
        for (int i = 0; i < secondNoticePersons.size(); i++) {
            String noticePersonId = secondNoticePersons.get(i).getId();
            for (int j = 0; j < firstNoticePersons.size(); j++) {
                if(StringUtils.equals(firstNoticePersons.get(j).getId(), noticePersonId)){
                    commonNoticePersonsPosition.add(j);
                }
            }
        }
        List<Integer> newCommonNoticePersonsPosition  = new ArrayList<>(new TreeSet<Integer>(commonNoticePersonsPosition));

        for (int k = newCommonNoticePersonsPosition.size()-1 ; k >= 0; k--) {
            // intValue() makes the call use List.remove(int index); passing the Integer itself
            // would call remove(Object) and remove nothing from a list of people.
            firstNoticePersons.remove(newCommonNoticePersonsPosition.get(k).intValue());
        }
        newDeleteNoticePersons.addAll(firstNoticePersons);
    }

    /**
     * 过滤新删除的抄送人
     */
    private void filterDeleteCopyPersons() {
        // Same diff for copy persons: baseline copy people whose id no longer appears in the grid,
        // without its placeholder, end up in newDeleteCopyPersons.
        newDeleteCopyPersons.clear();
        List<PersonInfoEntity> firstCopyPersons = new ArrayList<>();
        if(mCopyUserList != null){
            firstCopyPersons.addAll(mCopyUserList);
        }
        List<PersonInfoEntity> secondCopyPersons = new ArrayList<>();
        secondCopyPersons.addAll(mCopyPersonDatas.subList(0, mCopyPersonDatas.size() - 1));
        List<Integer> commonCopyPersonsPosition = new ArrayList<>();
        for (int i = 0; i < secondCopyPersons.size(); i++) {
            String copyPersonId = secondCopyPersons.get(i).getId();
            for (int j = 0; j < firstCopyPersons.size(); j++) {
                if(StringUtils.equals(firstCopyPersons.get(j).getId(), copyPersonId)){
                    commonCopyPersonsPosition.add(j);
                }
            }
        }

        List<Integer> newCommonCopyPersonsPosition  = new ArrayList<>(new TreeSet<Integer>(commonCopyPersonsPosition));
        for (int k = newCommonCopyPersonsPosition.size()-1; k >= 0; k--) {
            firstCopyPersons.remove(newCommonCopyPersonsPosition.get(k).intValue());
        }

        newDeleteCopyPersons.addAll(firstCopyPersons);
    }

    /**
     * 巡检类型监听方法完成跳转，以及相关初始化
     * @param selectEntity
     */
    private void patrolTypeFinish(SelectEntity selectEntity){
        // The type label is set before initInspectTitle runs, because the title is built from that
        // label's text.
        mSelectType = selectEntity;
        mCommon.setPPsType(selectEntity, mTvType);
        initInspectTitle();
    }

    /**
     * 巡检日期监听方法完成跳转，以及相关初始化
     * @param date
     * @param time
     */
    private void timeFinish(String date,String time){
        // Only the date part is stored. The row shows the new date and time, and the title is
        // rebuilt for the new date.
        selectDate = date;
        mTvTime.setText(date +" "+ time);
        mTimePopupwindow.dismiss();
        initInspectTitle();
    }

    /**
     * 标题随时间或类型变化初始化
     */
    private void initInspectTitle() {
        // Builds the title from the chosen type and date, and does nothing until both exist. The
        // daily type uses the full date; the weekly type uses year and month plus the week of the
        // month, with a separate text when that week number is negative; the monthly type uses
        // year and month. Any other type clears the title. Each type or date change overwrites
        // whatever the user typed.
        String inspectTypeName =  mTvType.getText().toString();
        if(mSelectType != null && selectDate != null) {
            if (StringUtils.equals(mSelectType.getName(), "日检")) {
                String yearMonthDate = mCommon.getDateFormat(selectDate, "year_month_date");
                mEtTitle.setText(getResources().getString(R.string.inspect_date_title, yearMonthDate, inspectTypeName));
            } else if (StringUtils.equals(mSelectType.getName(), "周检")) {
                int monthWeek = mCommon.getWeekOfMonth(selectDate);
                String weekStr;
                if (monthWeek >= 0) {
                    weekStr = getResources().getString(R.string.inspect_week_title, "" + monthWeek, inspectTypeName);
                } else {
                    weekStr = getResources().getString(R.string.inspect_week_title_error, inspectTypeName);
                }
                String yearMonth = mCommon.getDateFormat(selectDate, "year_month");
                mEtTitle.setText(yearMonth + weekStr);
            } else if (StringUtils.equals(mSelectType.getName(), "月检")) {
                String yearMonth = mCommon.getDateFormat(selectDate, "year_month");
                mEtTitle.setText(yearMonth + inspectTypeName);
            } else {
                //其他类型时清空标题
                mEtTitle.setText("");
            }
            mEtTitle.setSelection(mEtTitle.getText().length());
        }
    }


    /**
     * A project must be chosen first, because the picker is scoped to the deepest location id. The
     * current grid list, placeholder included, is passed so the picker can show who is already
     * chosen. "select_often" is added only in start mode.
     */
    public void addNoticePerson() {
        if (mInspectProjectIds.size() == 0) {
            AppContext.showToast("请先选择项目！");
            return;
        }
        Intent intent = new Intent(this, ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("patrol", "notice_patrol");

        if(StringUtils.equals(mType,"intent_start_patrol")){
            intent.putExtra("isSelectOften", "select_often");
        }

        intent.putExtra("id", mInspectProjectIds.get(mInspectProjectIds.size() - 1));
        intent.putExtra("personDatas", (Serializable) mNoticePersonDatas);
        intent.putExtra("title", "notice");
        startActivityForResult(intent, RESULT_NOTICE_RECODE);
    }

    /**
     * Same as the check-person picker, but for copy persons and without the "select_often" extra.
     */
    private void addCopyPerson() {
        if (mInspectProjectIds.size() == 0) {
            AppContext.showToast("请先选择项目！");
            return;
        }
        Intent intent = new Intent(this, ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("patrol", "copy_patrol");
        intent.putExtra("id", mInspectProjectIds.get(mInspectProjectIds.size() - 1));
        intent.putExtra("personDatas", (Serializable) mCopyPersonDatas);
        intent.putExtra("title", "copy");
        startActivityForResult(intent, RESULT_COPY_RECODE);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check-person and copy-person results both arrive with result code 1, and the request
        // code tells them apart. In each case the added people are computed against the baseline
        // before the grid is replaced, and then the placeholder is appended again.
        if (resultCode == RESULT_NOTICE_RECODE) {
            if (requestCode == RESULT_NOTICE_RECODE) {
                ArrayList<PersonInfoEntity> mSelectUser = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                filterAddCheckPersons(mSelectUser);
                mNoticePersonDatas.clear();
                mNoticePersonDatas.addAll(mSelectUser);
                initIvDelete("notice_patrol");
            } else if (requestCode == RESULT_COPY_RECODE) {
                ArrayList<PersonInfoEntity> mSelectUser = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
                filterAddCopyPersons(mSelectUser);
                mCopyPersonDatas.clear();
                mCopyPersonDatas.addAll(mSelectUser);
                initIvDelete("copy_patrol");
            }
        } else if (resultCode == 2) {
            // The publisher change arrives with result code 2. A null intent means nothing was
            // chosen, so the current publisher stays.
            if(requestCode == RESULT_MODFIYSTARTMAN_RECODE){
                if(data == null){
                    return;
                }
                PersonInfoEntity mSelectUser = (PersonInfoEntity) data.getSerializableExtra("selectPerson");
                mTvChangePublish.setText(mSelectUser.getUserName());
                mCheckCreateUserId = mSelectUser.getId();
            }
        }
    }

    /**
     * People chosen in the pickers who were not in the loaded record; these become the added ids
     * in an edit request.
     */
    List<PersonInfoEntity> newAddNoticePersons = new ArrayList<>();
    List<PersonInfoEntity> newAddCopyPersons = new ArrayList<>();

    /**
     * 过滤新添加的检测人
     */
    private void filterAddCheckPersons(List<PersonInfoEntity> mSelectUser) {
        // Works out which picked check persons are new. Picked indexes whose id matches a baseline
        // person are collected, made unique and sorted by the TreeSet, and removed from the
        // highest index down. For example, baseline [A,B] with picks [B,C,D] removes index 0,
        // leaving C and D as added.
        newAddNoticePersons.clear();
        List<PersonInfoEntity> firstCheckPersons = new ArrayList<>();
        if(mNoticeUserList !=null){
            firstCheckPersons.addAll(mNoticeUserList);
        }
        List<PersonInfoEntity> secondCheckPersons = new ArrayList<>();
        secondCheckPersons.addAll(mSelectUser);
        List<Integer> commonCheckPersonsPosition = new ArrayList<>();
        for (int i = 0; i < firstCheckPersons.size(); i++) {
            String checkPersonId = firstCheckPersons.get(i).getId();
            for (int j = 0; j < secondCheckPersons.size(); j++) {
                if(StringUtils.equals(checkPersonId, secondCheckPersons.get(j).getId())){
                    commonCheckPersonsPosition.add(j);
                }
            }
        }
        List<Integer> newCommonCheckPersonsPosition  = new ArrayList<>(new TreeSet<Integer>(commonCheckPersonsPosition));
        for (int k = newCommonCheckPersonsPosition.size()-1 ; k >= 0; k--) {
            //为了去除重复项，故而在添加进集合前先移除部分数据集合，再添加
            secondCheckPersons.remove(newCommonCheckPersonsPosition.get(k).intValue());
        }
        newAddNoticePersons.addAll(secondCheckPersons);
    }

    /**
     * 过滤新添加的抄送人
     */
    private void filterAddCopyPersons(List<PersonInfoEntity> mSelectUser) {

        // Same diff for copy persons against the loaded copy baseline; the remaining picks are
        // stored in newAddCopyPersons.
        newAddCopyPersons.clear();
        List<PersonInfoEntity> firstCopyPersons = new ArrayList<>();
        if(mCopyUserList !=null){
            firstCopyPersons.addAll(mCopyUserList);
        }
        List<PersonInfoEntity> secondCopyPersons = new ArrayList<>();
        secondCopyPersons.addAll(mSelectUser);
        List<Integer> commonCopyPersonsPosition = new ArrayList<>();
        for (int i = 0; i < firstCopyPersons.size(); i++) {
            String copyPersonId = firstCopyPersons.get(i).getId();
            for (int j = 0; j < secondCopyPersons.size(); j++) {
                if(StringUtils.equals(copyPersonId, secondCopyPersons.get(j).getId())){
                    commonCopyPersonsPosition.add(j);
                }
            }
        }
        List<Integer> newCommonCopyPersonsPosition  = new ArrayList<>(new TreeSet<Integer>(commonCopyPersonsPosition));
        for (int k = newCommonCopyPersonsPosition.size()-1; k >= 0; k--) {
            secondCopyPersons.remove(newCommonCopyPersonsPosition.get(k).intValue());
        }
        newAddCopyPersons.addAll(secondCopyPersons);
    }

    /**
     * Appends the empty-name placeholder to the chosen grid and refreshes its adapter. Any type
     * other than "notice_patrol" targets the copy grid.
     */
    private void initIvDelete(String type) {
        PersonInfoEntity mPersonInfoEntity = new PersonInfoEntity();
        mPersonInfoEntity.setUserName("");
        if (StringUtils.equals(type, "notice_patrol")) {
            mNoticePersonDatas.add(mPersonInfoEntity);
            mNoticeAdapter.notifyDataSetChanged();
        } else {
            mCopyPersonDatas.add(mPersonInfoEntity);
            mCopyAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void finish(List selectedName, List selectedId, String type) {
        this.mSelectedName = selectedName;
        this.mSelectedId = selectedId;
        selectorDialog = null;
        List<String> mSelectedNameNeed = new ArrayList<>();
        List<String> mSelectedIdNeed = new ArrayList<>();

        if (mSelectedName != null && mSelectedName.size() > 0) {
            mSelectedNameNeed.clear();
            mSelectedNameNeed.addAll(this.mSelectedName);
        }

        if (mSelectedId != null && mSelectedId.size() > 0) {
            mSelectedIdNeed.clear();
            mSelectedIdNeed.addAll(this.mSelectedId);
        }

        //清掉指定检测人员
        clearPersonData(mSelectedIdNeed);

        if (mInspectProjectNames.size() != 0) {
            mInspectProjectNames.clear();
            mInspectProjectIds.clear();
        }

        mHaveProjectId = false;
        mInspectProjectNames.addAll(mSelectedNameNeed);
        mInspectProjectIds.addAll(mSelectedIdNeed);
        AppContext.getACache().put(mUserId + "inspect_project_names2", (Serializable) mInspectProjectNames);
        AppContext.getACache().put(mUserId + "inspect_project_ids2", (Serializable) mInspectProjectIds);

        //初始化工作负责人
        initViewDatas();

    }

    @Override
    public void finish(List s, List l, List m, List b, String type) {

    }


    @Override
    public void clearData() {

    }


    @Override
    public void setChangePatrolResult() {

    }

    /**
     * 在巡检地点变化后，需要情况指定的检测人与抄送人
     * @param mSelectedIdNeed
     */
    private void clearPersonData(List<String> mSelectedIdNeed) {
        // Reads the last selected id, so the selection is expected to hold at least one id. If the
        // new final location differs from the current one, or either is missing, both person grids
        // are reset to just their placeholder, since the chosen people belonged to the old
        // location.
        String endSelectLocationId = mSelectedIdNeed.get(mSelectedIdNeed.size() - 1);
        String endCurrentLocationId = null;
        if (mInspectProjectIds.size() > 0) {
            endCurrentLocationId = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
        }
        if(endSelectLocationId == null || endCurrentLocationId == null || !StringUtils.equals(endSelectLocationId, endCurrentLocationId)){
            mNoticePersonDatas.clear();
            initIvDelete("notice_patrol");
            mCopyPersonDatas.clear();
            initIvDelete("copy_patrol");
        }
    }

    @Override
    public void setPatrolImagesStatictis(List<PatrolItemEntity> psItems) {

    }


    /**
     * 巡检地点点击跳转数据处理
     * @param nextSelectListLevel
     * @param selectName
     * @return
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int nextSelectListLevel, String selectName) {
        // Supplies the children of the node the user tapped, found by display name: the name, or
        // periodName when the name is empty. Level 0 searches the root list; deeper levels search
        // the children stored for the level above. The found node's children are stored under the
        // current level for the next call. For example, tapping "North" at level 0 stores its
        // children under "0", and tapping one of them at level 1 searches "0" and stores under
        // "1". It returns null when there is no tree or no name matches.
        if(mProjectTreeInfoList == null){
            return null;
        } else if (nextSelectListLevel == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo firstSelectProjectTree = mProjectTreeInfoList.get(i);
                String firstSelectProjectName = "";
                if (StringUtils.isEmpty(firstSelectProjectTree.getName())) {
                    firstSelectProjectName = firstSelectProjectTree.getPeriodName();
                } else {
                    firstSelectProjectName = firstSelectProjectTree.getName();
                }

                // Matching is by name, so if two siblings share a name, the first one in the list
                // wins.
                if (firstSelectProjectTree != null && StringUtils.equals(selectName, firstSelectProjectName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> projectTreeList = firstSelectProjectTree.getList();
                    if (projectTreeList != null) {
                        mProjectTreeInfoMap.put("" + nextSelectListLevel, projectTreeList);
                    }

                    // Each child becomes a SelectInfo with its name, or its periodName when the
                    // name is null, plus its id when present; null children are skipped.
                    ArrayList<SelectInfo> nextLevelSelecList = new ArrayList<>();
                    if (projectTreeList != null) {
                        for (int j = 0; j < projectTreeList.size(); j++) {
                            ProjectTreeMultiInfo projectTree = projectTreeList.get(j);
                            if (projectTree != null) {
                                SelectInfo mSelectInfo = new SelectInfo();
                                if (projectTree.getName() != null) {
                                    mSelectInfo.setName(projectTree.getName());
                                    if (projectTree.getId() != null) {
                                        mSelectInfo.setId(projectTree.getId());
                                    }
                                } else {
                                    if (projectTree.getPeriodName() != null) {
                                        mSelectInfo.setName(projectTree.getPeriodName());
                                    }
                                    if (projectTree.getId() != null) {
                                        mSelectInfo.setId(projectTree.getId());
                                    }
                                }
                                nextLevelSelecList.add(mSelectInfo);
                            }
                        }
                    }
                    return nextLevelSelecList;
                }
            }
        } else {
            // Deeper levels depend on the previous call having stored the parent level's children;
            // without that entry the method returns null.
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get("" + (nextSelectListLevel - 1)) != null) {
                for (int i = 0; i < mProjectTreeInfoMap.get("" + (nextSelectListLevel - 1)).size(); i++) {
                    ProjectTreeMultiInfo firstSelectProjectTree = mProjectTreeInfoMap.get("" + (nextSelectListLevel - 1)).get(i);
                    String firstSelectProjectName = "";
                    if (StringUtils.isEmpty(firstSelectProjectTree.getName())) {
                        firstSelectProjectName = firstSelectProjectTree.getPeriodName();
                    } else {
                        firstSelectProjectName = firstSelectProjectTree.getName();
                    }

                    if (firstSelectProjectTree != null && StringUtils.equals(selectName, firstSelectProjectName)) {
                        if (mProjectTreeInfoMap == null) {
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> projectTreeList = firstSelectProjectTree.getList();
                        if (projectTreeList != null) {
                            mProjectTreeInfoMap.put("" + nextSelectListLevel, projectTreeList);
                        }

                        ArrayList<SelectInfo> nextLevelSelecList = new ArrayList<>();
                        if (projectTreeList != null) {
                            for (int j = 0; j < projectTreeList.size(); j++) {
                                ProjectTreeMultiInfo projectTree = projectTreeList.get(j);
                                if (projectTree != null) {
                                    SelectInfo mSelectInfo = new SelectInfo();
                                    if (projectTree.getName() != null) {
                                        mSelectInfo.setName(projectTree.getName());
                                        if (projectTree.getId() != null) {
                                            mSelectInfo.setId(projectTree.getId());
                                        }
                                    } else {
                                        if (projectTree.getPeriodName() != null) {
                                            mSelectInfo.setName(projectTree.getPeriodName());
                                        }
                                        if (projectTree.getId() != null) {
                                            mSelectInfo.setId(projectTree.getId());
                                        }
                                    }
                                    nextLevelSelecList.add(mSelectInfo);
                                }
                            }
                        }
                        return nextLevelSelecList;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int nextSelectListLevel, int nextSelectListLocation, String selectName) {
        // The position argument is ignored, and lookup goes by level and name only.
        return getNextSelectList(nextSelectListLevel, selectName);
    }

    /**
     * Converts the root nodes for the dialog's first page. Unlike deeper levels, a root node with
     * a null name gets no periodName fallback.
     */
    private ArrayList<SelectInfo> getInitSelecTreeList() {
        ArrayList<SelectInfo> initSelectInfos = new ArrayList<>();
        for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
            ProjectTreeMultiInfo projectTreeMulti = mProjectTreeInfoList.get(i);
            if (projectTreeMulti != null) {
                SelectInfo mSelectInfo = new SelectInfo();
                if (projectTreeMulti.getId() != null) {
                    mSelectInfo.setId(projectTreeMulti.getId());
                }
                if(projectTreeMulti.getName() !=null) {
                    mSelectInfo.setName(projectTreeMulti.getName());
                }
                initSelectInfos.add(mSelectInfo);
            }
        }
        return initSelectInfos;
    }

    /**
     * Maps the loaded types to unselected SelectEntity items with their colours, in server order,
     * so the first type is the start-mode default. A null type list gives an empty result.
     */
    private List<SelectEntity> getInitSelecSingleList() {
        List<SelectEntity> initSelectEntitys = new ArrayList<>();
        if (mPatrolTypes != null) {
            for (int i = 0; i < mPatrolTypes.size(); i++) {
                PsTypeEntity psTypes = mPatrolTypes.get(i);
                SelectEntity mSelectEntity = new SelectEntity();
                mSelectEntity.setId(psTypes.getId());
                mSelectEntity.setName(psTypes.getName());
                mSelectEntity.setSelect(false);
                mSelectEntity.setBackgroundColor(psTypes.getBackgroundColor());
                initSelectEntitys.add(mSelectEntity);
            }
        }
        return initSelectEntitys;
    }

}
