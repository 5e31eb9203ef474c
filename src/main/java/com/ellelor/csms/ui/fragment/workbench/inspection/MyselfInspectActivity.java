/*
 * Drives a screen for filing a self-initiated inspection notice: the user picks a project path,
 * then a location path, then a content path, each through a SelectorDialog, and then a check time,
 * notice persons and, for content containing the platform keyword, platform numbers. The field
 * multiType records which of the three pickers is open, and the presenter callbacks, the dialog
 * callbacks and getInitSelecList all branch on it. Each chosen path is stored as parallel name and
 * id lists, cached per user in ACache and restored on the next open. Submission builds a
 * PostInspectEntity for the presenter, whose reply in setInspectByMyself ends or re-enables the
 * flow.
 */
package com.ellelor.csms.ui.fragment.workbench.inspection;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.csms.contract.IInspectorContract;
import com.ellelor.csms.model.entity.Inspector.Building;
import com.ellelor.csms.model.entity.Inspector.Floor;
import com.ellelor.csms.model.entity.Inspector.InspectEntity;
import com.ellelor.csms.model.entity.Inspector.PlatformEntity;
import com.ellelor.csms.model.entity.Inspector.PostInspectEntity;
import com.ellelor.csms.model.entity.Inspector.ProcedureName;
import com.ellelor.csms.model.entity.Inspector.ProcedureType;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.Inspector.Room;
import com.ellelor.csms.model.entity.Inspector.SaferEntity;
import com.ellelor.csms.model.entity.ProjectPeroidInfo;
import com.ellelor.csms.model.entity.SelectEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.presenter.impl.IWantPresenterImpl;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.adapter.NoticePersonListAdapter;
import com.ellelor.csms.ui.adapter.PlatformAdapter;
import com.ellelor.csms.ui.base.BasePresenterActivity;
import com.squareup.otto.BasicBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the view for the presenter built in createPresenter and as the callback target of every
 * SelectorDialog it opens, so dialog answers come back through finish and getNextSelectList.
 */
public class MyselfInspectActivity extends BasePresenterActivity<IInspectorContract.IWantPresenter, IInspectorContract.IWantView> implements
        IInspectorContract.IWantView, View.OnClickListener, SelectorDialog.ICallback {
    private LinearLayout rlSelectProject;
    private LinearLayout rlSelectLocation;
    private LinearLayout rlSelectProcedure;
    private TextView tvInspectProject;
    private TextView tvInspectPart;
    private TextView tvInspectContent;
    private TextView tvInspectSafer;
    private RelativeLayout mRlParent;
    private Button btnInspect;
    private View view;
    private TextView mTvTime;//自发通知时间
    private EditText etRemark;
    private boolean isHided = false;

    private Dialog mDialog;
    private LinearLayout llPaltform;
    private MyGridView myGridView;
    private String platformType;
    private PlatformAdapter mPlatformAdapter;
    private ArrayList<PlatformEntity> mPlatformList;
    private View parentView;
    private TimePopupwindow mTimePopupwindow;
    private RecyclerView mRecyclerViewInspect;
    private Button commitInspect;
    private TextView mTvtitle;
    private NoticePersonListAdapter mNoticeAdapter;
    private RelativeLayout rlInspectedTipss;
    private TextView tvTips;

    private BasicBus mBasicBus;

    /**
     * Passed to each dialog through setSelectCount; it is not changed anywhere in this class.
     */
    private int mSelectCount = 1;
    private List<ProjectPeroidInfo> mProjectPeroids;
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList;
    /**
     * Keyed by tree level as a string ("0", "1", ...); each entry holds the child list of the
     * project node picked at that level, so the next level's lookup can search only those
     * children.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    List<String> mInspectProjectNames;
    List<String> mInspectProjectIds;
    private SelectorDialog selectorDialog;
    /**
     * Starts as "PART_TYPE" and is reassigned in onClick before each dialog is created; presenter
     * callbacks that arrive later build their lists from whatever value it holds then.
     */
    private String multiType = "PART_TYPE";
    private String mProjectId;
    private String mUserId;
    private List<Building> mBuildingList;
    private List<Floor> mFloorList;
    private List<Room> mRoomList;

    /**
     * Reused as the return values of getNextSelectList for the location picker; they are cleared
     * and refilled on every request, so the dialog receives the same list objects each time.
     */
    private ArrayList<SelectInfo> mSelectFloors;
    private ArrayList<SelectInfo> mSelectRooms;

    private List<ProcedureType> mProcedureTypeList;
    private List<ProcedureName> mProcedureNameList;

    /**
     * Only mSelectProcedureNames is filled, for the second level of the content picker.
     */
    private ArrayList<SelectInfo> mSelectProcedureTypes;
    private ArrayList<SelectInfo> mSelectProcedureNames;

    private List<SaferEntity> saferEntityList;
    private List<SelectEntity> selectSaferList;

    /**
     * Hold the leaf of each chosen path; onClick tests them in order to enforce project, then
     * location, then content.
     */
    private String selectedProjectName, selectedRegionId, selectedRegionBuildName,
            selectedRegionFloorName, selectedProcedureName, selectedProcedureId, selectedSaferName, selectedSaferId;
    /**
     * Parallel lists: index i of a names list matches index i of its ids list, and the last
     * element of each is the leaf that gets submitted.
     */
    List<String> mInspectPartNames;
    List<String> mInspectPartIds;
    List<String> mInspectProcedureNames;
    List<String> mInspectProcedureIds;

    @Override
    public void setView() {
        // Keeps the inflated root in parentView because the time popup later uses it as its anchor
        // view.
        parentView = getLayoutInflater().inflate(R.layout.fragment_myself_inspect, null);
        setContentView(parentView);
    }

    /**
     * Raw lists from the most recent dialog finish; they are copied into the matching path lists
     * there.
     */
    private List mSelectedName;
    private List mSelectedId;
    /**
     * Holds the leaf name of the most recently chosen content path, and mPrePartName the one
     * before it, so clearNextSelector can compare them.
     */
    private String mPartName = "";
    private String mPreProjectId = "";
    /**
     * Region type code derived from the leaf location name in showSelectorView and
     * initSelectedDatas; it is sent with the submission and with the content request.
     */
    private String mRegionType = "";
    private String mPreRegionType = "";

    /**
     * Used both as the request code for the person picker and as the result code onActivityResult
     * expects back.
     */
    private static final int RESULT_NOTICE_RECODE = 1;//自发通知人员变更
    /**
     * Ids of platform cells currently toggled on in the grid; they are sent as the region ids when
     * the content is a platform item.
     */
    private List<String> platformIds = new ArrayList<>();
    private String mPrePartName = "", InspectTimes = "0";
    /**
     * Set to false when a submission starts and back to true in setInspectByMyself on either
     * outcome, so a second tap while a request is pending does not send again.
     */
    private boolean isClickInspectBtn = true;
    /**
     * Notice persons shown in the grid, with a blank entry (empty user name) appended after each
     * rebuild; submission skips that last entry and treats a size of 1 as nobody chosen.
     */
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();

    @Override
    protected void initView() {
        // Registers with the shared bus so this screen can post the success event; onDestroy
        // unregisters it.
        mBasicBus = MessageBus.getBusInstance();
        mBasicBus.register(this);

        mTvtitle = (TextView) findViewById(R.id.tv_title);
        mRlParent = (RelativeLayout) findViewById(R.id.rl_content);
        mDialog = new Dialog(MyselfInspectActivity.this, R.style.select_dialog);
        btnInspect = (Button) findViewById(R.id.btnInspect);
        llPaltform = (LinearLayout) findViewById(R.id.ll_platform);
        myGridView = (MyGridView) findViewById(R.id.gvPlatform);
        rlSelectProject = (LinearLayout) findViewById(R.id.rl_select_project);
        rlSelectProject.setOnClickListener(this);
        rlSelectLocation = (LinearLayout) findViewById(R.id.rl_select_location);
        rlSelectLocation.setOnClickListener(this);
        tvInspectProject = (TextView) findViewById(R.id.tv_select_check_project);
        tvInspectPart = (TextView) findViewById(R.id.tv_select_check_location);
        rlSelectProcedure = (LinearLayout) findViewById(R.id.rl_select_process);
        rlSelectProcedure.setOnClickListener(this);
        tvInspectContent = (TextView) findViewById(R.id.tv_select_check_process);
        tvInspectSafer = (TextView) findViewById(R.id.tv_select_check_inspector);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        tvTips = (TextView) findViewById(R.id.tvTips);
        // rlTips is declared further down the class, but it is assigned here together with the
        // other views.
        rlTips = (RelativeLayout) findViewById(R.id.rlTips);
        LinearLayout ll_time = (LinearLayout) findViewById(R.id.ll_time);
        ll_time.setOnClickListener(this);
        btnInspect.setOnClickListener(this);
        etRemark = (EditText) findViewById(R.id.et_remark);
        etRemark.clearFocus();
        etRemark.setSelected(false);


        //自发通知
        mRecyclerViewInspect = (RecyclerView) findViewById(R.id.recyclerview_inspect);
        // The user id is prefixed to every cache key below, so each user's cached project,
        // location and content paths are kept apart.
        mUserId = SharedPreferencesManager.getString("user_id");
        // An empty project id makes the submit check fail until a project is chosen or
        // initSelectedDatas restores one from the cache.
        mProjectId = "";
        mTvtitle.setText("自发通知");
        saferEntityList = new ArrayList<>();

        mTempCode = 1;

        // These lists must exist before clearInitDatas and initSelectedDatas run, since both call
        // size() on them.
        mInspectProjectNames = new ArrayList<>();
        mInspectProjectIds = new ArrayList<>();
        mInspectPartNames = new ArrayList<>();
        mInspectPartIds = new ArrayList<>();
        mInspectProcedureNames = new ArrayList<>();
        mInspectProcedureIds = new ArrayList<>();
        mProjectPeroids = new ArrayList<>();
        mProjectTreeInfoList = new ArrayList<>();
        mBuildingList = new ArrayList<>();
        mFloorList = new ArrayList<>();
        mRoomList = new ArrayList<>();
        mSelectFloors = new ArrayList<>();
        mSelectRooms = new ArrayList<>();
        mProcedureTypeList = new ArrayList<>();
        mProcedureNameList = new ArrayList<>();
        mSelectProcedureTypes = new ArrayList<>();
        mSelectProcedureNames = new ArrayList<>();
        mPlatformList = new ArrayList<>();

        ((RelativeLayout) findViewById(R.id.rl_back)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // Order matters: the person grid is set up first, clearInitDatas then empties the
        // in-memory path lists, and initSelectedDatas refills them from the cache and fills in the
        // labels.
        initRecyclerView();
        clearInitDatas();
        initSelectedDatas();
    }

    /**
     * Lays out the notice persons in a six-column grid, starting from one placeholder entry; the
     * adapter's delete and add callbacks route to deleteNoticePerson and addNoticePerson.
     */
    private void initRecyclerView() {
        mNoticePersonDatas.clear();

        GridLayoutManager layoutManager = new GridLayoutManager(MyselfInspectActivity.this, 6);
        mRecyclerViewInspect.setLayoutManager(layoutManager);

        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setUserName("");
        mNoticePersonDatas.add(personInfoEntity);

        mNoticeAdapter = new NoticePersonListAdapter(MyselfInspectActivity.this, mNoticePersonDatas, false);
        mRecyclerViewInspect.setAdapter(mNoticeAdapter);
        mRecyclerViewInspect.setFocusable(false);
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
    }

    /**
     * Removes by adapter position and redraws; the placeholder is not appended again here.
     */
    private void deleteNoticePerson(int position) {
        mNoticePersonDatas.remove(position);
        mNoticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed and swallowed, so destruction still
        // completes.
        try {
            mBasicBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires a chosen project, because the picker is given the leaf project id (the last element
     * of the project id path) and the current person list, placeholder included.
     */
    public void addNoticePerson() {
        if (mInspectProjectIds.size() == 0) {
            AppContext.showToast("请先选择项目！");
            return;
        }
        Intent intent = new Intent(MyselfInspectActivity.this, ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("title", "sign");
        intent.putExtra("patrol", "myself_patrol");
        intent.putExtra("id", mInspectProjectIds.get(mInspectProjectIds.size() - 1));
        intent.putExtra("personDatas", (Serializable) mNoticePersonDatas);
        intent.putExtra("isSelectOften", "select_often");
        startActivityForResult(intent, RESULT_NOTICE_RECODE);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Acts only when both codes equal 1; for example, if the picker returns three persons, the
        // list is rebuilt as those three plus the placeholder (four entries), and a submission
        // then sends three ids.
        if (resultCode == RESULT_NOTICE_RECODE) {
            if (requestCode == RESULT_NOTICE_RECODE) {
                ArrayList<PersonInfoEntity> personInfoEntities = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");

                mNoticePersonDatas.clear();
                mNoticePersonDatas.addAll(personInfoEntities);
                initIvDelete();
            }
        }

    }

    /**
     * Appends the blank placeholder after the list has been replaced, then redraws the grid.
     */
    private void initIvDelete() {
        PersonInfoEntity personInfoEntity = new PersonInfoEntity();
        personInfoEntity.setUserName("");
        mNoticePersonDatas.add(personInfoEntity);
        mNoticeAdapter.notifyDataSetChanged();
    }

    /**
     * Run when the chosen project changes: it writes empty strings over the cached location,
     * content and safer keys (the project keys are left as they are), empties the loaded building
     * and content-type lists so the next dialogs fetch data for the new project, and resets the
     * dependent selections and labels.
     */
    private void clearCacheDatas() {
        AppContext.getACache().put(mUserId + "inspect_my_part_names", "");
        AppContext.getACache().put(mUserId + "inspect_my_part_ids", "");
        AppContext.getACache().put(mUserId + "inspect_my_procedure_names", "");
        AppContext.getACache().put(mUserId + "inspect_my_procedure_ids", "");
        AppContext.getACache().put(mUserId + "inspect_safer_names", "");
        AppContext.getACache().put(mUserId + "inspect_safer_ids", "");
        if (mBuildingList != null && mBuildingList.size() != 0) {
            mBuildingList.clear();
        }
        if (mProcedureTypeList != null && mProcedureTypeList.size() != 0) {
            mProcedureTypeList.clear();
        }
        if (saferEntityList != null && saferEntityList.size() != 0) {
            saferEntityList.clear();
        }
        if (mInspectPartNames.size() != 0) {
            mInspectPartNames.clear();
            mInspectPartIds.clear();
        }
        if (mInspectProcedureNames.size() != 0) {
            mInspectProcedureNames.clear();
            mInspectProcedureIds.clear();
        }
        selectedRegionFloorName = "";
        selectedRegionId = "";
        selectedProcedureName = "";
        selectedProcedureId = "";
        selectedSaferName = "";
        tvInspectPart.setText("");
        tvInspectContent.setText("");
    }

    @Override
    protected IInspectorContract.IWantPresenter createPresenter() {
        return new IWantPresenterImpl();
    }

    @Override
    public void setInspectProject(List<ProjectTreeMultiInfo> list) {
        if (list != null && list.size() > 0) {
            mProjectTreeInfoList = list;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null)
                selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setInspectPart(List<Building> list) {
        if (list != null && list.size() > 0) {
            mBuildingList = list;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null)
                selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setInspectPerson(List<SaferEntity> list) {
    }

    @Override
    public void setInspectContent(List<ProcedureType> list) {
        if (list != null && list.size() > 0) {
            mProcedureTypeList = list;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null)
                selectorDialog.setInitSelecList(null, "");
        }
    }

    @Override
    public void setInspectContentInternetErr() {
        if (selectorDialog != null)
            selectorDialog.setInitSelecList(null, "failure_internet");
    }

    private int mTempCode;

    @Override
    public void setInspectPlatform(List<PlatformEntity> platformlist) {
        mPlatformList = (ArrayList<PlatformEntity>) platformlist;
        platformIds.clear();
        TLog.log("mPlatformList -->" + new Gson().toJson(mPlatformList));
        llPaltform.setVisibility(View.VISIBLE);
        mPlatformAdapter = new PlatformAdapter();
        mPlatformAdapter.setData(mPlatformList);
        myGridView.setAdapter(mPlatformAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String platformId = mPlatformList.get(position).getId();

                TextView tvName = (TextView) parent.getChildAt(position).findViewById(R.id.tvName);
                // A cell's text colour records its state: white means it is currently selected, so
                // this tap deselects it and removes its id, while any other colour selects it and
                // adds the id.
                if (tvName.getCurrentTextColor() == Color.WHITE) {//未选中
                    tvName.setBackgroundResource(R.drawable.shape_inspect_cell);
                    tvName.setTextColor(Color.parseColor("#333333"));
                    platformIds.remove(platformId);
                } else {                                       //选中

                    tvName.setBackgroundResource(R.drawable.shape_selected_inspect_cell);
                    tvName.setTextColor(Color.WHITE);
                    platformIds.add(platformId);
                    mTempCode = 2;

                }
                // Built from the current content and safer fields, with this user as the team
                // inspector; the reply arrives in setInspectTodaytimes.
                PostInspectEntity postByMySelfEntity = new PostInspectEntity();
                postByMySelfEntity.setProjectPeriodId(mProjectId);
                postByMySelfEntity.setRegionType("5");
                postByMySelfEntity.setRegionId(platformIds);
                postByMySelfEntity.setAccepter(selectedSaferName);
                postByMySelfEntity.setAcceptancePersonId(selectedSaferId);
                postByMySelfEntity.setTeamInspectorId(mUserId);
                postByMySelfEntity.setTeamInspector(SharedPreferencesManager.getString("realname"));
                postByMySelfEntity.setProcedureName(selectedProcedureName);
                postByMySelfEntity.setProcedureId(selectedProcedureId);
                getPresenter().getInspectTodaytimes(postByMySelfEntity);

            }
        });

    }

    private RelativeLayout rlTips;

    @Override
    public void setInspectTodaytimes(InspectEntity bean) {
        InspectTimes = "0";
        InspectTimes = bean.getTimes();
        rlTips.setVisibility(View.GONE);
        if (!StringUtils.isEmpty(selectedProcedureName) && selectedProcedureName.indexOf("卸料平台") != -1) {
            if (InspectTimes.equals("0")) {
                tvTips.setVisibility(View.GONE);
            } else {
                tvTips.setText("此内容今天已报验" + InspectTimes + "次，重复报验请慎重");
                tvTips.setVisibility(View.VISIBLE);
            }
        } else {
            if (InspectTimes.equals("0")) {
                rlTips.setVisibility(View.GONE);
            } else {
                rlTips.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void setInspectByMyself(String str) {
        if (str.equals("0")) {
            // The platform selection is cleared on success and whenever the platform grid reloads.
            platformIds.clear();
            mBasicBus.post("INSPECT_SUCCESS_CODE");
            finish();
            Intent intent = new Intent(this, WorkbenchActivity.class);
            intent.putExtra("menuIndex", 1);
            intent.putExtra("menuType", "ACCEPT");
            startActivity(intent);

            isClickInspectBtn = true;
            AppContext.showToast("自发通知成功！");
            hideLoading();
        } else {
            AppContext.showToast("自发通知失败！");
            isClickInspectBtn = true;
            hideLoading();
        }
    }

    @Override
    public void setInspectSomthing(String str) {

    }

    /**
     * Builds the first-level list for the open picker. Project entries take their id and name from
     * the tree, while building and content-type entries take their display name and receive
     * mProjectId as their id; any other multiType value yields an empty list.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> selectInitList = new ArrayList<>();
        if (multiType.equals("PROJECT_TYPE")) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo projectInfo = mProjectTreeInfoList.get(i);
                if (projectInfo != null) {
                    SelectInfo selectInfo = new SelectInfo();
                    if (projectInfo.getId() != null) {
                        selectInfo.setId(projectInfo.getId());
                    }
                    if (projectInfo.getName() != null) {
                        selectInfo.setName(projectInfo.getName());
                    }
                    selectInitList.add(selectInfo);
                }
            }
        } else if (multiType.equals("PART_TYPE")) {
            for (int i = 0; i < mBuildingList.size(); i++) {
                Building regionBean = mBuildingList.get(i);
                SelectInfo selectInfo = new SelectInfo();
                if (mProjectId != null) {
                    selectInfo.setId(mProjectId);
                }
                selectInfo.setName(regionBean.getBuildingName());
                selectInitList.add(selectInfo);
            }
        } else if (multiType.equals("PROCEDURE_TYPE")) {
            for (int i = 0; i < mProcedureTypeList.size(); i++) {
                ProcedureType selectLevelBean = mProcedureTypeList.get(i);
                SelectInfo selectInfo = new SelectInfo();
                if (mProjectId != null) {
                    selectInfo.setId(mProjectId);
                }
                selectInfo.setName(selectLevelBean.getProcedureTypeName());
                selectInitList.add(selectInfo);
            }
        }
        return selectInitList;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_project:
                multiType = "PROJECT_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                // The cache fallbacks apply only when these list fields are null; initView
                // allocates all of them, so the dialog normally receives the in-memory path as its
                // preselection.
                if (mInspectProjectNames == null) {
                    mInspectProjectNames = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_project_names");
                }
                if (mInspectProjectIds == null) {
                    mInspectProjectIds = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_project_ids");
                }
                selectorDialog.setSingleSelectName(mInspectProjectNames);
                selectorDialog.setSingleSelectId(mInspectProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // A tree loaded earlier is reused; otherwise the dialog is shown first and is
                // filled when setInspectProject arrives.
                if (mProjectTreeInfoList != null && mProjectTreeInfoList.size() != 0) {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                } else {
                    getPresenter().getInspectProject();
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.rl_select_location:
                // selectedProjectName stays null until a project path is chosen or restored, so
                // this blocks picking a location first.
                if (selectedProjectName == null) {
                    AppContext.showToast("请先选择项目");
                    return;
                }
                multiType = "PART_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择部位");
                selectorDialog.setCallBack(this);
                if (mInspectPartNames == null) {
                    mInspectPartNames = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_part_names");
                }
                if (mInspectPartIds == null) {
                    mInspectPartIds = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_part_ids");
                }
                selectorDialog.setSingleSelectName(mInspectPartNames);
                selectorDialog.setSingleSelectId(mInspectPartIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // Buildings are fetched only when none are loaded; clearCacheDatas empties them on
                // a project change, so a new project loads its own buildings.
                if (mBuildingList == null || mBuildingList.size() == 0) {
                    getPresenter().getInspectPart(mProjectId);
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.rl_select_process:
                if (selectedProjectName == null) {
                    AppContext.showToast("请先选择项目");
                    return;
                }
                // Content depends on the location, so a missing leaf location name blocks this
                // picker.
                if (StringUtils.isEmpty(selectedRegionFloorName)) {
                    AppContext.showToast("请选择部位！");
                    return;
                }
                multiType = "PROCEDURE_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择内容");
                selectorDialog.setCallBack(this);
                if (mInspectProcedureNames == null) {
                    mInspectProcedureNames = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_procedure_names");
                }
                if (mInspectProcedureIds == null) {
                    mInspectProcedureIds = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_procedure_ids");
                }
                selectorDialog.setSingleSelectName(mInspectProcedureNames);
                selectorDialog.setSingleSelectId(mInspectProcedureIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // Always fetched afresh with the current region type, because the available
                // content depends on both the project and the region type.
                getPresenter().getInspectContent(mProjectId, mRegionType);
                selectorDialog.show(getSupportFragmentManager(), "tag");
                break;
            case R.id.ll_time:
                // The popup is created once and reused; its callback writes the date and time
                // joined by one space into mTvTime.
                if (mTimePopupwindow == null) {
                    mTimePopupwindow = new TimePopupwindow(this, parentView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String timeData, String timeContent) {
                            mTvTime.setText(timeData + " " + timeContent);
                            mTimePopupwindow.dismiss();
                        }
                    }, "", "");
                }
                mTimePopupwindow.show();
                break;
            case R.id.btnInspect:
                // Checks run in a fixed order and the first one that fails shows its toast and
                // stops: project, location, content, platform ids for platform content, time, and
                // then at least one person besides the placeholder.
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("您还没有选择项目!");
                    return;
                }
                if (StringUtils.isEmpty(selectedRegionId)) {
                    AppContext.showToast("请选择部位！");
                    return;
                }
                if (StringUtils.isEmpty(selectedProcedureId)) {
                    AppContext.showToast("请选择内容！");
                    return;
                }
                if (selectedProcedureName.indexOf("卸料平台") != -1) {
                    if (platformIds.size() <= 0 || platformIds == null) {
                        AppContext.showToast("请选择卸料平台编号！");
                        return;
                    }
                }
                if (StringUtils.isEmpty(mTvTime.getText() + "")) {
                    AppContext.showToast("请选择检查时间！");
                    return;
                }
                // A size of 1 means only the placeholder is present.
                if (mNoticePersonDatas.size() <= 1) {
                    AppContext.showToast("请选择检查人员！");
                    return;
                }

                if (isClickInspectBtn) {
                    initLoading("提交中...");
                    isClickInspectBtn = false;
                    PostInspectEntity postBySelf = new PostInspectEntity();
                    List<String> listPlatformIds = new ArrayList<>();
                    List<String> regionIds = new ArrayList<>();
                    postBySelf.setProjectPeriodId(mProjectId);
                    // Platform content sends type "5" with the toggled platform ids; any other
                    // content sends mRegionType with a one-element list holding the leaf location
                    // id.
                    if (selectedProcedureName.indexOf("卸料平台") != -1) {
                        postBySelf.setRegionType("5");
                        postBySelf.setRegionId(platformIds);
                    } else {
                        regionIds.add(selectedRegionId);
                        postBySelf.setRegionType(mRegionType);
                        postBySelf.setRegionId(regionIds);
                    }
                    postBySelf.setProcedureName(selectedProcedureName);
                    postBySelf.setProcedureId(selectedProcedureId);
                    postBySelf.setSafetyCheckTime(mTvTime.getText() + "");
                    postBySelf.setRemark(etRemark.getText() + "");

                    // This walks the notice list without the trailing placeholder and collects
                    // each entry's id.
                    for (int i = 0; i < mNoticePersonDatas.size() - 1; i++) {
                        listPlatformIds.add(mNoticePersonDatas.get(i).getId());
                    }

                    // listPlatformIds holds the notice person ids collected above, not platform
                    // ids.
                    postBySelf.setAddList(listPlatformIds);
                    TLog.log("postBySelf -->" + new Gson().toJson(postBySelf));
                    getPresenter().postInspectByMyself(postBySelf);
                } else {
                    isClickInspectBtn = false;
                }

                break;
        }
    }

    /**
     * Fills the project path from the cache only when it is empty; names and ids are added
     * together so the parallel lists stay aligned.
     */
    private void initProjectNames() {
        if (mInspectProjectNames.size() == 0) {
            List projectNames = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_project_names");
            List projectIds = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_project_ids");
            if (projectNames != null) {
                mInspectProjectNames.addAll(projectNames);
                mInspectProjectIds.addAll(projectIds);
            }
        }
    }

    private void initLocationNames() {
        if (mInspectPartNames.size() == 0) {
            List partNames = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_part_names");
            List partIds = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_part_ids");
            if (partNames != null) {
                mInspectPartNames.addAll(partNames);
                mInspectPartIds.addAll(partIds);
            }
        }
    }

    private void initProcessNames() {
        if (mInspectProcedureNames.size() == 0) {
            List procedureNames = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_procedure_names");
            List procedureIds = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_procedure_ids");
            if (procedureNames != null) {
                mInspectProcedureNames.addAll(procedureNames);
                mInspectProcedureIds.addAll(procedureIds);
            }
        }
    }

    /**
     * Clears selections that depend on the one just changed. A new project triggers
     * clearCacheDatas, and a new location value resets the content and safer fields. For
     * locations, showSelectorView passes region type codes, so moving between two floors that both
     * map to "3" keeps the chosen content.
     */
    private void clearNextSelector(String prevId, String currentId) {
        if (multiType.equals("PROJECT_TYPE")) {
            if (!prevId.equals(currentId)) {
                clearCacheDatas();
            }
        } else if (multiType.equals("PART_TYPE")) {
            if (!prevId.equals(currentId)) {
                mInspectProcedureNames.clear();
                mInspectProcedureIds.clear();
                selectedProcedureName = "";
                selectedProcedureId = "";
                selectedSaferName = "";
                tvInspectContent.setText("");
                tvInspectSafer.setText("");
            }
        } else if (multiType.equals("PROCEDURE_TYPE")) {

        }
    }

    /**
     * Empties the loaded lists and the three in-memory paths; the cached copies are left
     * untouched.
     */
    private void clearInitDatas() {
        if (mProjectTreeInfoList != null && mProjectTreeInfoList.size() != 0) {
            mProjectTreeInfoList.clear();
        }
        if (mBuildingList != null && mBuildingList.size() != 0) {
            mBuildingList.clear();
        }
        if (mProcedureTypeList != null && mProcedureTypeList.size() != 0) {
            mProcedureTypeList.clear();
        }
        if (mInspectProjectNames.size() != 0) {
            mInspectProjectNames.clear();
            mInspectProjectIds.clear();
        }
        if (mInspectPartNames.size() != 0) {
            mInspectPartNames.clear();
            mInspectPartIds.clear();
        }
        if (mInspectProcedureNames.size() != 0) {
            mInspectProcedureNames.clear();
            mInspectProcedureIds.clear();
        }
    }

    /**
     * Applies the path just chosen for the active picker: it builds the label, takes the leaf name
     * and id from the last elements, and clears the dependent choices. It reads from the cache
     * when the in-memory lists are empty and expects at least one name.
     */
    private void showSelectorView() {
        initProjectNames();
        initLocationNames();
        initProcessNames();
        List names = new ArrayList();
        List ids = new ArrayList();
        if (multiType.equals("PROJECT_TYPE")) {
            if (mInspectProjectNames.size() == 0 || mInspectProjectIds.size() == 0) {
                names = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_project_names");
                ids = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_project_ids");
            } else {
                names.addAll(mInspectProjectNames);
                ids.addAll(mInspectProjectIds);
            }
            String allProjectName = "";
            for (int i = 0; i < names.size(); i++) {
                allProjectName += (String) names.get(i) + " > ";
            }
            // Each name is followed by " > ", and cutting the last three characters drops the
            // trailing separator; for example [A, B] becomes "A > B > ", which is cut to "A > B".
            String finalName = allProjectName.substring(0, allProjectName.length() - 3);
            if (mProjectId != null) {
                // mPreProjectId keeps the old project so clearNextSelector can tell whether the
                // project changed.
                mPreProjectId = mProjectId;
            } else {
                mPreProjectId = mProjectId;
            }
            tvInspectProject.setText(finalName);
            selectedProjectName = (String) names.get(names.size() - 1);
            mProjectId = (String) ids.get(ids.size() - 1);
            clearNextSelector(mPreProjectId, mProjectId);
        } else if (multiType.equals("PART_TYPE")) {
            if (mInspectPartNames.size() == 0 || mInspectPartIds.size() == 0) {
                names = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_part_names");
                ids = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_part_ids");
            } else {
                names.addAll(mInspectPartNames);
                ids.addAll(mInspectPartIds);
            }
            String allPartName = "";
            for (int i = 0; i < names.size(); i++) {
                allPartName += (String) names.get(i) + " > ";
            }
            String finalPartName = allPartName.substring(0, allPartName.length() - 3);
            tvInspectPart.setText(finalPartName);
            // The first element of the path is the building, and the last element is the leaf
            // whose name decides the region type.
            selectedRegionBuildName = (String) names.get(0);
            selectedRegionFloorName = (String) names.get(names.size() - 1);
            if (mRegionType != null) {
                mPreRegionType = mRegionType;
            } else {
                mPreRegionType = mRegionType;
            }
            // The first three fixed level names map to "1", "2" and "3", the platform keyword name
            // maps to "5", and any other leaf, such as a room, falls back to "3".
            if (selectedRegionFloorName.equals("本期")) {
                mRegionType = "1";
            } else if (selectedRegionFloorName.equals("本栋")) {
                mRegionType = "2";
            } else if (selectedRegionFloorName.equals("本层")) {
                mRegionType = "3";
            } else if (selectedRegionFloorName.equals("卸料平台")) {
                mRegionType = "5";
            } else {
                mRegionType = "3";
            }

            selectedRegionId = (String) ids.get(ids.size() - 1);
            clearNextSelector(mPreRegionType, mRegionType);
            TLog.log("selectRegionId -->" + selectedRegionId);
        } else if (multiType.equals("PROCEDURE_TYPE")) {
            if (mInspectProcedureNames.size() == 0 || mInspectProcedureIds.size() == 0) {
                names = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_procedure_names");
                ids = (List) AppContext.getACache().getAsObject(mUserId + "inspect_my_procedure_ids");
            } else {
                names.addAll(mInspectProcedureNames);
                ids.addAll(mInspectProcedureIds);
            }
            if (mPartName != null) {
                mPrePartName = mPartName;
            } else {
                mPrePartName = mPartName;
            }
            mPartName = (String) names.get(names.size() - 1);
            // Content containing the platform keyword loads that location's platforms, and the
            // count is then requested per cell tap; any other content hides the grid and requests
            // today's count right away.
            if (mPartName.indexOf("卸料平台") != -1) {
                getPresenter().getInspectPlatform(selectedRegionId);
            } else {
                llPaltform.setVisibility(View.GONE);

                PostInspectEntity postByMySelfEntity = new PostInspectEntity();
                List<String> listPlatformIds = new ArrayList<>();
                postByMySelfEntity.setProjectPeriodId(mProjectId);
                listPlatformIds.add(selectedRegionId);
                postByMySelfEntity.setRegionType(mRegionType);
                postByMySelfEntity.setRegionId(listPlatformIds);
                postByMySelfEntity.setAccepter(selectedSaferName);
                postByMySelfEntity.setAcceptancePersonId(selectedSaferId);
                postByMySelfEntity.setTeamInspectorId(mUserId);
                postByMySelfEntity.setTeamInspector(SharedPreferencesManager.getString("realname"));
                postByMySelfEntity.setProcedureName(mPartName);
                postByMySelfEntity.setProcedureId((String) ids.get(ids.size() - 1));
                getPresenter().getInspectTodaytimes(postByMySelfEntity);
            }
            tvInspectContent.setText(mPartName);
            // With multiType "PROCEDURE_TYPE" this call changes nothing.
            clearNextSelector(mPrePartName, mPartName);
            // These two fields are updated after the count request above is built, so that request
            // takes the new content name and id from the chosen path directly.
            selectedProcedureName = (String) names.get(names.size() - 1);
            selectedProcedureId = (String) ids.get(ids.size() - 1);
        }
    }

    /**
     * Restores the cached paths when the screen opens, filling the labels and leaf fields and
     * deriving the region type the same way as showSelectorView; it does not fetch platforms or
     * counts.
     */
    private void initSelectedDatas() {
        initProjectNames();
        initLocationNames();
        initProcessNames();
        if (mInspectProjectNames.size() != 0 && mInspectProjectIds.size() != 0) {
            String allProjectName = "";
            for (int i = 0; i < mInspectProjectNames.size(); i++) {
                allProjectName += mInspectProjectNames.get(i) + " > ";
            }
            String finalName = allProjectName.substring(0, allProjectName.length() - 3);
            tvInspectProject.setText(finalName);
            selectedProjectName = mInspectProjectNames.get(mInspectProjectNames.size() - 1);
            mProjectId = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
        }

        if (mInspectPartNames.size() != 0 && mInspectPartIds.size() != 0) {
            String allPartName = "";
            for (int i = 0; i < mInspectPartNames.size(); i++) {
                allPartName += mInspectPartNames.get(i) + " > ";
            }
            String finalPartName = allPartName.substring(0, allPartName.length() - 3);
            tvInspectPart.setText(finalPartName);
            selectedRegionId = mInspectPartIds.get(mInspectPartIds.size() - 1);
            selectedRegionFloorName = mInspectPartNames.get(mInspectPartNames.size() - 1);
            if (mRegionType != null) {
                mPreRegionType = mRegionType;
            } else {
                mPreRegionType = mRegionType;
            }
            if (selectedRegionFloorName.equals("本期")) {
                mRegionType = "1";
            } else if (selectedRegionFloorName.equals("本栋")) {
                mRegionType = "2";
            } else if (selectedRegionFloorName.equals("本层")) {
                mRegionType = "3";
            } else if (selectedRegionFloorName.equals("卸料平台")) {
                mRegionType = "5";
            } else {
                mRegionType = "3";
            }
        }

        if (mInspectProcedureNames.size() != 0 && mInspectProcedureIds.size() != 0) {
            tvInspectContent.setText(mInspectProcedureNames.get(mInspectProcedureNames.size() - 1));
            selectedProcedureName = mInspectProcedureNames.get(mInspectProcedureNames.size() - 1);
            selectedProcedureId = mInspectProcedureIds.get(mInspectProcedureIds.size() - 1);
        }
    }

    @Override
    protected boolean hasLoading() {
        return true;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void showToast(String toast) {

    }

    @Override
    public void showLoading(int type, boolean last) {

    }

    @Override
    public void showLoading(String show, boolean last) {

    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void finish(List info, List infoCode, String type) {
        mSelectedName = info;
        mSelectedId = infoCode;
        selectorDialog = null;
        // store the chosen path and cache it per user
        if (multiType.equals("PROJECT_TYPE")) {
            if ("snl".compareTo(type) == 0) {
                mInspectProjectNames.clear();
                mInspectProjectNames.addAll(mSelectedName);
                mInspectProjectIds.clear();
                mInspectProjectIds.addAll(mSelectedId);
            }
            AppContext.getACache().put(mUserId + "inspect_my_project_names", (Serializable) mInspectProjectNames);
            AppContext.getACache().put(mUserId + "inspect_my_project_ids", (Serializable) mInspectProjectIds);
        } else if (multiType.equals("PART_TYPE")) {
            if ("snl".compareTo(type) == 0) {
                mInspectPartNames.clear();
                mInspectPartNames.addAll(mSelectedName);
                mInspectPartIds.clear();
                mInspectPartIds.addAll(mSelectedId);
            }
            AppContext.getACache().put(mUserId + "inspect_my_part_names", (Serializable) mInspectPartNames);
            AppContext.getACache().put(mUserId + "inspect_my_part_ids", (Serializable) mInspectPartIds);
        } else if (multiType.equals("PROCEDURE_TYPE")) {
            if ("snl".compareTo(type) == 0) {
                mInspectProcedureNames.clear();
                mInspectProcedureNames.addAll(mSelectedName);
                mInspectProcedureIds.clear();
                mInspectProcedureIds.addAll(mSelectedId);
            }
            AppContext.getACache().put(mUserId + "inspect_my_procedure_names", (Serializable) mInspectProcedureNames);
            AppContext.getACache().put(mUserId + "inspect_my_procedure_ids", (Serializable) mInspectProcedureIds);
        }
        showSelectorView();
    }

    @Override
    public void finish(List list1Name, List list1Code, List list2Name, List list2Code, String type) {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int childId, String childName) {
        if (multiType.equals("PROJECT_TYPE")) {
            return getNextSelectList(level, childName);
        } else if (multiType.equals("PART_TYPE")) {
            if (level == 0) {
                mSelectFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                // childId indexes mBuildingList, and every floor entry is named with getRoomName.
                if (mBuildingList.get(childId).getFloors() != null) {
                    mFloorList.addAll(mBuildingList.get(childId).getFloors());
                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo floorInfo = new SelectInfo();
                        floorInfo.setName(mFloorList.get(i).getRoomName());
                        floorInfo.setId(mFloorList.get(i).getId());
                        mSelectFloors.add(floorInfo);
                    }
                }
                return mSelectFloors;
            } else if (level == 1) {
                mSelectRooms.clear();
                if (mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                // Relies on mFloorList having been filled by the level 0 call for the chosen
                // building, so the levels must be requested in order.
                if (mFloorList.get(childId).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(childId).getRooms());
                    for (int i = 0; i < mRoomList.size(); i++) {
                        SelectInfo roomInfo = new SelectInfo();
                        roomInfo.setName(mRoomList.get(i).getRoomName());
                        roomInfo.setId(mRoomList.get(i).getId());
                        mSelectRooms.add(roomInfo);
                    }
                }
                return mSelectRooms;
            }
        } else if (multiType.equals("PROCEDURE_TYPE")) {
            if (level == 0) {
                mSelectProcedureNames.clear();
                if (mProcedureNameList != null && mProcedureNameList.size() != 0) {
                    mProcedureNameList.clear();
                }
                if (mProcedureTypeList.get(childId).getList() != null) {
                    mProcedureNameList.addAll(mProcedureTypeList.get(childId).getList());
                    for (int i = 0; i < mProcedureNameList.size(); i++) {
                        SelectInfo procedureNameInfo = new SelectInfo();
                        procedureNameInfo.setName(mProcedureNameList.get(i).getProcedureName());
                        procedureNameInfo.setId(mProcedureNameList.get(i).getId());
                        // The entry's getIsHide value is passed on as its isPlatform flag.
                        procedureNameInfo.setIsPlatform(mProcedureNameList.get(i).getIsHide());
                        mSelectProcedureNames.add(procedureNameInfo);
                    }
                }
                return mSelectProcedureNames;
            }
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String parentName) {
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (level == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo periodInfo = mProjectTreeInfoList.get(i);
                String periodName = "";
                // A node is matched by its name, or by its period name when the name is empty.
                if (!StringUtils.isEmpty(periodInfo.getName())) {
                    periodName = periodInfo.getName();
                } else {
                    periodName = periodInfo.getPeriodName();
                }
                if (periodInfo != null && StringUtils.equals(parentName, periodName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> infoList = periodInfo.getList();
                    if (infoList != null) {
                        mProjectTreeInfoMap.put(level + "", infoList);
                    }
                    ArrayList<SelectInfo> selectInitList = new ArrayList<>();
                    if (infoList != null) {
                        for (int j = 0; j < infoList.size(); j++) {
                            ProjectTreeMultiInfo projectTreeInfo = infoList.get(j);
                            if (projectTreeInfo != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                // Child entries use the name when present and otherwise the period
                                // name; the id is copied in either case when it is not null.
                                if (projectTreeInfo.getName() != null) {
                                    selectInfo.setName(projectTreeInfo.getName());
                                    if (projectTreeInfo.getId() != null) {
                                        selectInfo.setId(projectTreeInfo.getId());
                                    }
                                } else {
                                    if (projectTreeInfo.getPeriodName() != null) {
                                        selectInfo.setName(projectTreeInfo.getPeriodName());
                                    }
                                    if (projectTreeInfo.getId() != null) {
                                        selectInfo.setId(projectTreeInfo.getId());
                                    }
                                }
                                selectInitList.add(selectInfo);
                            }
                        }
                    }
                    return selectInitList;
                }
            }
        } else {
            if (mProjectTreeInfoMap == null) {
                return null;
            }
            // Returns null when the parent level was never expanded or had no child list.
            if (mProjectTreeInfoMap.get(level - 1 + "") == null) {
                return null;
            }
            for (int i = 0; i < mProjectTreeInfoMap.get(level - 1 + "").size(); i++) {
                ProjectTreeMultiInfo unitInfo = mProjectTreeInfoMap.get(level - 1 + "").get(i);
                String unitName = "";
                if (!StringUtils.isEmpty(unitInfo.getName())) {
                    unitName = unitInfo.getName();
                } else {
                    unitName = unitInfo.getPeriodName();
                }
                if (unitInfo != null && StringUtils.equals(parentName, unitName)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> infoList = unitInfo.getList();
                    if (infoList != null) {
                        mProjectTreeInfoMap.put(level + "", infoList);
                    }
                    ArrayList<SelectInfo> selectInitList = new ArrayList<>();
                    if (infoList != null) {
                        for (int j = 0; j < infoList.size(); j++) {
                            ProjectTreeMultiInfo projectTreeInfo = infoList.get(j);
                            if (projectTreeInfo != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if (projectTreeInfo.getName() != null) {
                                    selectInfo.setName(projectTreeInfo.getName());
                                    if (projectTreeInfo.getId() != null) {
                                        selectInfo.setId(projectTreeInfo.getId());
                                    }
                                } else {
                                    if (projectTreeInfo.getPeriodName() != null) {
                                        selectInfo.setName(projectTreeInfo.getPeriodName());
                                    }
                                    if (projectTreeInfo.getId() != null) {
                                        selectInfo.setId(projectTreeInfo.getId());
                                    }
                                }
                                selectInitList.add(selectInfo);
                            }
                        }
                    }
                    return selectInitList;
                }
            }
        }
        return null;
    }

    @Override
    public void clearData() {
    }
}
