/*
 * Drives a form for sending a self-initiated inspection notice. The user picks a project, then a
 * part, then an inspection content, and optionally platform numbers; they also set a check time,
 * notice recipients and a remark, then submit through the presenter. One SelectorDialog at a time
 * is opened from onClick, and the shared field multiType tells getInitSelecList, both
 * getNextSelectList overloads, finish, showSelectorView and clearNextSelector which picker is
 * active. Data arrives asynchronously: onClick asks the presenter for lists, and the set* view
 * callbacks feed them into the open dialog. finish then stores the chosen path in memory and in
 * the app cache under user-prefixed keys, and showSelectorView derives ids, region type and labels
 * from it. Pickers must be used in order, and changing an earlier choice clears the later ones.
 */
package com.ellelor.csms.ui.fragment.workbench.inspection;

import android.animation.ObjectAnimator;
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
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;
import com.squareup.otto.BasicBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view, as the click listener for its own rows and button, and as the
 * callback that each selector dialog uses both to pull child levels and to report the final pick.
 */
public class MyselfInspectFragment extends WorkbenchBaseListFragment<IInspectorContract.IWantPresenter, IInspectorContract.IWantView> implements
        IInspectorContract.IWantView,View.OnClickListener, SelectorDialog.ICallback{
    /**
     * Separately inflated copy of the layout, used only as the anchor view when the time popup is
     * shown.
     */
    private View parentView;
    private View view;
    private RelativeLayout mRlParent;
    /**
     * True while mRlParent is slid up out of view; updateView flips it each time an animation
     * starts.
     */
    private boolean isHided = false;
    private Button commitInspect;
    private TextView  mTvtitle;
    /**
     * The dialog currently open; a new one is created on each picker tap and the field is set to
     * null in finish, so the empty-list branches of the set* callbacks check it for null before
     * use.
     */
    private SelectorDialog selectorDialog;
    private LinearLayout rlSelectProcedure,rlSelectProject,rlSelectLocation;
    private TextView tvInspectContent,tvInspectProject,tvInspectPart,tvInspectSafer;
    private RelativeLayout rlInspectedTipss;
    private List<SaferEntity> saferEntityList;
    private List<SelectEntity> selectSaferList;
    /**
     * Names the active picker: PROJECT_TYPE, PART_TYPE or PROCEDURE_TYPE. It must be set before
     * the dialog asks for lists or reports a pick, because every selector method branches on it;
     * any other value makes those methods return empty or null results.
     */
    private String multiType = "PART_TYPE";
    private String selectedSaferId;
    /**
     * Derived in showSelectorView from the confirmed part and content paths;
     * selectedRegionFloorName holds the last element of the part path, whatever level that is.
     */
    private String selectedProcedureName,selectedProcedureId,selectedRegionFloorName,selectedRegionBuildName,selectedRegionId;
    private Dialog mDialog;
    private EditText etRemark;
    private Button btnInspect;
    private LinearLayout llPaltform;
    private RecyclerView mRecyclerViewInspect;
    private ArrayList<PlatformEntity> mPlatformList = new ArrayList<>();
    private PlatformAdapter mPlatformAdapter = null;
    private MyGridView myGridView;
    /**
     * Passed to each dialog as its selection count; nothing in this class changes it from 1.
     */
    private int mSelectCount = 1;
    private List<ProjectPeroidInfo> mProjectPeroids = new ArrayList<>();
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    /**
     * Chosen project path, root to leaf; the last id is the project sent to the recipient picker
     * and the last name becomes selectedProjectName.
     */
    List<String> mInspectProjectNames = new ArrayList<>();
    List<String> mInspectProjectIds = new ArrayList<>();
    private List<Building> mBuildingList = new ArrayList<>();
    private List<Floor> mFloorList = new ArrayList<>();
    private List<Room> mRoomList = new ArrayList<>();
    /**
     * Result lists for the part picker's second and third levels; each getNextSelectList call
     * clears and refills the same instance rather than creating a new one.
     */
    private ArrayList<SelectInfo> mSelectFloors = new ArrayList<>();
    private ArrayList<SelectInfo> mSelectRooms = new ArrayList<>();
    private List<ProcedureType> mProcedureTypeList = new ArrayList<>();
    private List<ProcedureName> mProcedureNameList = new ArrayList<>();
    private ArrayList<SelectInfo> mSelectProcedureTypes = new ArrayList<>();
    private ArrayList<SelectInfo> mSelectProcedureNames = new ArrayList<>();
    /**
     * Chosen part and content paths with matching id lists, kept in step index by index and
     * mirrored in the cache.
     */
    List<String> mInspectPartNames = new ArrayList<>();
    List<String> mInspectPartIds = new ArrayList<>();
    List<String> mInspectProcedureNames = new ArrayList<>();
    List<String> mInspectProcedureIds = new ArrayList<>();
    private String selectedSaferName;
    private BasicBus mBasicBus = MessageBus.getBusInstance();
    private String mUserId;
    /**
     * Ids of the platform cells currently highlighted in the grid; sent as region ids with region
     * type 5 when the content is a platform one.
     */
    private List<String> platformIds = new ArrayList<>();
    /**
     * InspectTimes holds the count string from the last today-times reply, starting at "0".
     * mProjectId is set to an empty string in initView, so the first project pick compares against
     * an empty string in clearNextSelector.
     */
    private String selectedProjectName, mProjectId, InspectTimes = "0";
    /**
     * Guards against double submission: cleared when a submit request is sent and set back to true
     * only when setInspectByMyself receives the reply.
     */
    private boolean isClickInspectBtn = true;
    /**
     * Current and previous region type, content name and project id; showSelectorView copies each
     * current value into its previous field before overwriting it, so clearNextSelector can tell
     * whether the choice changed. All start empty, so the first comparison never runs on null.
     */
    private String mRegionType = "",mPreRegionType = "",mPartName = "",mPrePartName = "",mPreProjectId = "";
    private TimePopupwindow mTimePopupwindow;
    private TextView mTvTime, tvTips;
    private RelativeLayout rlTips;
    /**
     * Used both as the request code and as the result code that onActivityResult expects back from
     * the recipient picker.
     */
    private static final int RESULT_NOTICE_RECODE = 1;
    /**
     * Project tree cache for the dialog: the key is the depth as a string and the value is the
     * child list found at that depth, so level n looks up key n-1.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    private List mSelectedName;
    private List mSelectedId;
    private List mSelectedInspectProcedureId;
    private List mSelectedInspectProcedureName;
    private List mSelectedInspectPartName;
    private List mSelectedInspectPartId;

    /**
     * Notice recipients plus a trailing placeholder with an empty user name; the submit check
     * counts on that placeholder, treating a size of one as no recipients chosen.
     */
    List<PersonInfoEntity> mNoticePersonDatas = new ArrayList<>();
    private NoticePersonListAdapter mNoticeAdapter;
    private int mTempCode;
    private String platformType;

    @Override
    protected void initView(View view) {
        // Registers with the message bus here; onDestroy unregisters, so the two calls must stay
        // paired.
        mBasicBus.register(this);
        //初始化控件
        mTvtitle = (TextView)view.findViewById(R.id.tv_title);
        mRlParent = (RelativeLayout)view.findViewById(R.id.rl_content);

        mDialog = new Dialog(getActivity(), R.style.select_dialog);
        btnInspect = view.findViewById(R.id.btnInspect);
        llPaltform = view.findViewById(R.id.ll_platform);
        myGridView = view.findViewById(R.id.gvPlatform);

        rlSelectProject = view.findViewById(R.id.rl_select_project);
        rlSelectProject.setOnClickListener(this);
        rlSelectLocation = view.findViewById(R.id.rl_select_location);
        rlSelectLocation.setOnClickListener(this);
        tvInspectProject = view.findViewById(R.id.tv_select_check_project);
        tvInspectPart = view.findViewById(R.id.tv_select_check_location);

        rlSelectProcedure = (LinearLayout) view.findViewById(R.id.rl_select_process);
        rlSelectProcedure.setOnClickListener(this);
        tvInspectContent = view.findViewById(R.id.tv_select_check_process);
        tvInspectSafer = view.findViewById(R.id.tv_select_check_inspector);
        mTvTime = (TextView) view.findViewById(R.id.tv_time);
        tvTips = (TextView) view.findViewById(R.id.tvTips);
        rlTips = (RelativeLayout) view.findViewById(R.id.rlTips);
        LinearLayout time = (LinearLayout) view.findViewById(R.id.ll_time);
        time.setOnClickListener(this);

        btnInspect.setOnClickListener(this);

        etRemark = (EditText) view.findViewById(R.id.et_remark);
        etRemark.clearFocus();
        etRemark.setSelected(false);

        mRecyclerViewInspect = (RecyclerView) view.findViewById(R.id.recyclerview_inspect);

        // The user id prefixes every cache key this class reads and writes, keeping each user's
        // saved picks apart.
        mUserId = SharedPreferencesManager.getString("user_id");
        mProjectId = "";
        mTvtitle.setText("自发通知");
        saferEntityList = new ArrayList<>();
        mTempCode = 1;
        ((RelativeLayout)view.findViewById(R.id.rl_back)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Must run after mRecyclerViewInspect has been looked up above.
        initRecyclerView();
    }

    private void initRecyclerView() {
        mNoticePersonDatas.clear();
        // Recipients are laid out six per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 6);
        mRecyclerViewInspect.setLayoutManager(gridLayoutManager);
        // Seeds the list with the placeholder so the add cell is present before any recipient is
        // chosen; onActivityResult appends a new one after replacing the list.
        PersonInfoEntity defaultPerson = new PersonInfoEntity();
        defaultPerson.setUserName("");
        mNoticePersonDatas.add(defaultPerson);
        mNoticeAdapter = new NoticePersonListAdapter(getActivity(), mNoticePersonDatas, false);
        mRecyclerViewInspect.setAdapter(mNoticeAdapter);
        mRecyclerViewInspect.setFocusable(false);
        // Item taps are ignored; the adapter's delete and add events go to deleteNoticePerson and
        // addNoticePerson.
        mNoticeAdapter.setOnItemClickListener(new NoticePersonListAdapter.OnClickListenerI() {
            @Override
            public void setItemClick(View v, int i) {

            }

            @Override
            public void setDeleteClick(int i) {
                deleteNoticePerson(i);
            }

            @Override
            public void addNoticeItemPerson(int position) {
                addNoticePerson();
            }
        });
    }

    /**
     * Removes by adapter position, which equals the list index because the adapter was built on
     * this same list object.
     */
    private void deleteNoticePerson(int position) {
        mNoticePersonDatas.remove(position);
        mNoticeAdapter.notifyDataSetChanged();
    }

    /*
获取缓存中的数据
 */
    private void initViewDatas() {
        // Fills the three path lists from the cache if they are empty, then renders them into the
        // labels.
        initProjectNames();
        initLocationNames();
        initProcessNames();

        // Joins the names with " > " and cuts the trailing separator: ["A","B"] gives "A > B > ",
        // and dropping its last three characters leaves "A > B".
        if (mInspectProjectNames != null && mInspectProjectNames.size() != 0) {
            String tempReigionNames = "";
            for(int i = 0;i < mInspectProjectNames.size();i++){
                tempReigionNames += mInspectProjectNames.get(i) + " > ";
            }
            String tempRegion = tempReigionNames.substring(0,tempReigionNames.length()-3);
            if(!StringUtils.isEmpty(tempRegion)) {
                tvInspectProject.setText(tempRegion);
            }
        } else {
            tvInspectProject.setText("");
        }
        if (mInspectPartNames != null && mInspectPartNames.size() != 0){
            String tempReigionName = "";
            for(int i = 0;i < mInspectPartNames.size();i++){
                tempReigionName += mInspectPartNames.get(i) + " > ";
            }
            String tempRegion1 = tempReigionName.substring(0,tempReigionName.length()-3);
            tvInspectPart.setText(tempRegion1);
        } else {
            tvInspectPart.setText("");
        }
        if (mInspectProcedureNames != null && mInspectProcedureNames.size() != 0) {
            // Content shows only the leaf name, unlike project and part, which show the full path.
            String tempcontent = mInspectProcedureNames.get(mInspectProcedureNames.size()-1);
            tvInspectContent.setText(tempcontent);
        } else {
            tvInspectContent.setText("");
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is printed instead of propagated, so destruction still
        // completes.
        try {
            mBasicBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Opens the recipient picker for the leaf project; a project must be chosen first, since its
     * last id is sent as the id extra.
     */
    public void addNoticePerson() {
        if (mInspectProjectIds.size() == 0) {
            AppContext.showToast("请先选择项目！");
            return;
        }
        Intent intent = new Intent(getActivity(), ChangePersonListActivity.class);
        intent.putExtra("type", "info");
        intent.putExtra("patrol", "notice_patrol");
        intent.putExtra("id", mInspectProjectIds.get(mInspectProjectIds.size() -1));
        // The current list, placeholder included, is passed so the picker can show who is already
        // chosen; the edited list comes back through onActivityResult.
        intent.putExtra("personDatas", (Serializable) mNoticePersonDatas);
        intent.putExtra("isSelectOften", "select_often");
        startActivityForResult(intent, RESULT_NOTICE_RECODE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must equal RESULT_NOTICE_RECODE; any other result leaves the list unchanged.
        if (resultCode == RESULT_NOTICE_RECODE && requestCode == RESULT_NOTICE_RECODE) {
            ArrayList<PersonInfoEntity> personDatas = (ArrayList<PersonInfoEntity>) data.getSerializableExtra("personDatas");
            mNoticePersonDatas.clear();
            // The returned list replaces the current one wholesale, so the picker's result decides
            // the full recipient set before the placeholder is appended again.
            mNoticePersonDatas.addAll(personDatas);
            initIvDelete();
        }
    }

    /**
     * 始终保持一个默认的初始化数据，该数据只是显示一个加号
     */
    private void initIvDelete() {
        // Appends the placeholder and refreshes the grid; call it only after the list has been
        // replaced, or a second placeholder is added.
        PersonInfoEntity defaultPerson = new PersonInfoEntity();
        defaultPerson.setUserName("");
        mNoticePersonDatas.add(defaultPerson);
        mNoticeAdapter.notifyDataSetChanged();
    }

    /**
     * Runs when the project changes. It blanks the cached part, content and inspector entries for
     * this user and empties the in-memory lists, so the next part and content pickers refetch from
     * the presenter. It also clears the matching labels, while the project path and its label are
     * kept.
     */
    private void clearCacheDatas() {
        AppContext.getACache().put(mUserId + "inspect_part_names", "");
        AppContext.getACache().put(mUserId + "inspect_part_ids", "");
        AppContext.getACache().put(mUserId + "inspect_procedure_names", "");
        AppContext.getACache().put(mUserId + "inspect_procedure_ids", "");
        AppContext.getACache().put(mUserId + "inspect_safer_names", "");
        AppContext.getACache().put(mUserId + "inspect_safer_ids", "");
        // Emptying mBuildingList makes the part picker call getInspectPart again, since it
        // refetches only on an empty list.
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
        // Emptying selectedRegionFloorName makes both the content picker and the submit check
        // reject the form until a part is chosen again.
        selectedRegionFloorName = "";
        selectedProcedureName = "";
        selectedSaferName = "";
        tvInspectPart.setText("");
        tvInspectContent.setText("");
        tvInspectSafer.setText("");
    }

    @Override
    protected boolean isAutoInit() {
        return true;
    }
    @Override
    protected int getLayoutRes() {
        // Inflates a detached copy kept as parentView for the time popup; the layout id itself is
        // returned to the base class.
        parentView = getActivity().getLayoutInflater().inflate(R.layout.fragment_myself_inspect,null);
        return R.layout.fragment_myself_inspect;
    }

    /**
     * Presenter toasts and loading changes are ignored here; user messages go through
     * AppContext.showToast instead.
     */
    @Override
    public void showToast(String msg) {}
    @Override
    public void showLoading(int type, boolean show) {}

    @Override
    public void showLoading(String value, boolean show) {}

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected IInspectorContract.IWantPresenter createPresenter() {
        return new IWantPresenterImpl();
    }

    @Override
    protected void setListener() {
    }

    @Override
    public void setInspectProject(List<ProjectTreeMultiInfo> list) {
        if (list != null && list.size() > 0) {
            mProjectTreeInfoList = list;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setInspectPerson(List<SaferEntity> list) {
    }

    @Override
    public void setInspectPart(List<Building> list) {
        if (list != null && list.size() > 0) {
            mBuildingList = list;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }

    }

    @Override
    public void setInspectContent(List<ProcedureType> list) {
        if (list != null && list.size() > 0) {
            mProcedureTypeList = list;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setInspectContentInternetErr() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "failure_internet");
        }
    }

    @Override
    public void setInspectSomthing(String s) {

    }

    @Override
    public void setInspectPlatform(List<PlatformEntity> list) {
        // The list is cast to ArrayList and kept by reference, so the tap handler reads the same
        // objects the adapter shows.
        mPlatformList = (ArrayList<PlatformEntity>) list;
        platformIds.clear();
        TLog.log("mPlatformList -->" + new Gson().toJson(mPlatformList));
        llPaltform.setVisibility(View.VISIBLE);
        mPlatformAdapter = new PlatformAdapter();
        mPlatformAdapter.setData(mPlatformList);
        myGridView.setAdapter(mPlatformAdapter);
        myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String id1 = mPlatformList.get(position).getId();
                // The tapped cell is fetched by child index, which is taken to match the adapter
                // position.
                View v = parent.getChildAt(position);
                TextView tvName = (TextView) v.findViewById(R.id.tvName);
                // Selection state is read from the text colour. White means selected, so a tap on
                // a white cell deselects it and removes its id, while any other colour selects it
                // and adds the id; tapping a cell twice leaves platformIds as it was.
                if (tvName.getCurrentTextColor() == Color.WHITE) {
                    tvName.setBackgroundResource(R.drawable.shape_inspect_cell);
                    tvName.setTextColor(Color.parseColor("#333333"));
                    platformIds.remove(id1);
                } else {
                    tvName.setBackgroundResource(R.drawable.shape_selected_inspect_cell);
                    tvName.setTextColor(Color.WHITE);
                    platformIds.add(id1);
                    mTempCode = 2;
                }
                // Each tap asks for today's count with region type 5 and all currently selected
                // platform ids, which may be an empty list after the last cell is deselected.
                PostInspectEntity inspectEntity = new PostInspectEntity();
                inspectEntity.setProjectPeriodId(mProjectId);
                inspectEntity.setRegionType("5");
                inspectEntity.setRegionId(platformIds);
                inspectEntity.setAccepter(selectedSaferName);
                inspectEntity.setAcceptancePersonId(selectedSaferId);
                inspectEntity.setTeamInspectorId(mUserId);
                inspectEntity.setTeamInspector(SharedPreferencesManager.getString("realname"));
                inspectEntity.setProcedureName(selectedProcedureName);
                inspectEntity.setProcedureId(selectedProcedureId);

                getPresenter().getInspectTodaytimes(inspectEntity);
            }
        });
    }

    @Override
    public void setInspectTodaytimes(InspectEntity entity) {
        InspectTimes = "0";
        InspectTimes = entity.getTimes();
        // Hiding rlTips first means it stays hidden on the platform branch, where only tvTips is
        // used.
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
    public void setInspectByMyself(String specialCode) {
        hideLoading();
        if (specialCode.equals("0")) {
            platformIds.clear();
            // On success the bus event is posted, this activity is finished and the workbench is
            // opened at menu index 1 with type ACCEPT.
            mBasicBus.post("INSPECT_SUCCESS_CODE");
            getActivity().finish();
            Intent intent = new Intent(getActivity(), WorkbenchActivity.class);
            intent.putExtra("menuIndex", 1);
            intent.putExtra("menuType", "ACCEPT");
            startActivity(intent);
            isClickInspectBtn = true;
            AppContext.showToast("自发通知成功！");
        } else {
            AppContext.showToast("自发通知失败！");
            isClickInspectBtn = true;
        }
    }
    /**
     * Builds the dialog's top level for the active picker. Projects use each root's own id and
     * name, skipping null roots and leaving null fields unset. Buildings and content types use
     * their own names but the current project id as every item's id, so items at this level share
     * one id.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> list = new ArrayList<>();
        if (multiType.equals("PROJECT_TYPE")){
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo treeEntity = mProjectTreeInfoList.get(i);
                if (treeEntity != null) {
                    SelectInfo selectInfo = new SelectInfo();
                    if (treeEntity.getId() != null) {
                        selectInfo.setId(treeEntity.getId());
                    }
                    if (treeEntity.getName() != null) {
                        selectInfo.setName(treeEntity.getName());
                    }
                    list.add(selectInfo);
                }

            }
        } else if (multiType.equals("PART_TYPE")) {
            for (int i = 0; i < mBuildingList.size(); i++) {
                Building treeEntity = mBuildingList.get(i);
                SelectInfo selectInfo = new SelectInfo();
                if (mProjectId != null) {
                    selectInfo.setId(mProjectId);
                }
                selectInfo.setName(treeEntity.getBuildingName());
                list.add(selectInfo);
            }
        } else if (multiType.equals("PROCEDURE_TYPE")) {
            for (int i = 0; i < mProcedureTypeList.size(); i++) {
                ProcedureType treeEntity = mProcedureTypeList.get(i);
                SelectInfo selectInfo = new SelectInfo();
                if (mProjectId != null) {
                    selectInfo.setId(mProjectId);
                }
                selectInfo.setName(treeEntity.getProcedureTypeName());
                list.add(selectInfo);
            }
        }

        return list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_time:
                // The time popup is created once and reused; its callback writes the display text
                // and code, joined by a space, into mTvTime, which the submit check requires to be
                // non-empty.
                if (mTimePopupwindow == null) {
                    mTimePopupwindow = new TimePopupwindow(getActivity(), parentView, new TimePopupwindow.DataBackListener() {
                        @Override
                        public void getData(String dateStrShow, String dateStrCode) {
                            mTvTime.setText(dateStrShow + " " + dateStrCode);
                            mTimePopupwindow.dismiss();
                        }
                    }, "", "");
                }
                mTimePopupwindow.show();
                break;
            case R.id.rl_select_project:
                // multiType is set before the dialog is built, so every callback from it resolves
                // to the project branch.
                multiType = "PROJECT_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                if (mInspectProjectNames == null) {
                    mInspectProjectNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_names");
                }
                if (mInspectProjectIds == null) {
                    mInspectProjectIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_ids");
                }
                // The dialog is preset with the current path so the previous pick appears
                // selected.
                selectorDialog.setSingleSelectName(mInspectProjectNames);
                selectorDialog.setSingleSelectId(mInspectProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                // The "snl" type is the value finish compares against before copying the dialog's
                // picks into the path lists.
                selectorDialog.setmType("snl");
                // The project tree is fetched only when none is held: the dialog is then shown at
                // once and filled later by setInspectProject. Otherwise it is filled now from the
                // held tree.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getInspectProject();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getFragmentManager(), "tag");
                break;
            case R.id.rl_select_location:
                // selectedProjectName stays null until the first project pick is applied in
                // showSelectorView.
                if (selectedProjectName == null) {
                    AppContext.showToast("请先选择项目");
                    return;
                }
                multiType = "PART_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择部位");
                selectorDialog.setCallBack(this);
                if (mInspectPartNames == null) {
                    mInspectPartNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_part_names");
                }
                if (mInspectPartIds == null) {
                    mInspectPartIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_part_ids");
                }
                selectorDialog.setSingleSelectName(mInspectPartNames);
                selectorDialog.setSingleSelectId(mInspectPartIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // Buildings are refetched for mProjectId when the list is empty, which
                // clearCacheDatas causes after a project change.
                if (mBuildingList == null || mBuildingList.size() == 0) {
                    getPresenter().getInspectPart(mProjectId);
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getFragmentManager(), "tag");
                break;
            case R.id.rl_select_process:
                //选择检查内容
                if (StringUtils.isEmpty(selectedRegionFloorName)) {
                    AppContext.showToast("请选择部位！");
                    return;
                }
                multiType = "PROCEDURE_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择内容");
                selectorDialog.setCallBack(this);
                if (mInspectProcedureNames == null) {
                    mInspectProcedureNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_procedure_names");
                }
                if (mInspectProcedureIds == null) {
                    mInspectProcedureIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_procedure_ids");
                }
                selectorDialog.setSingleSelectName(mInspectProcedureNames);
                selectorDialog.setSingleSelectId(mInspectProcedureIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                if (mProcedureTypeList == null || mProcedureTypeList.size() == 0) {
                    // Content types depend on both the project and the region type derived from
                    // the part's leaf name.
                    getPresenter().getInspectContent(mProjectId, mRegionType);
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getFragmentManager(), "tag");
                break;

            case R.id.btnInspect://提交通知
                // Checks run in this order and stop at the first gap: project, part, content,
                // platform ids for platform content, time, then recipients.
                if (StringUtils.isEmpty(selectedProjectName)) {
                    AppContext.showToast("请先选择报验项目");
                    return;
                } else if (StringUtils.isEmpty(selectedRegionFloorName)) {
                    AppContext.showToast("请选择报验部位！");
                    return;
                } else if (StringUtils.isEmpty(selectedProcedureName)) {
                    AppContext.showToast("请选择报验内容！");
                    return;
                } else if (selectedProcedureName.indexOf("卸料平台") != -1 && (platformIds.size() <= 0 || platformIds == null)) {
                    AppContext.showToast("请选择卸料平台编号！");
                    return;
                } else if (StringUtils.isEmpty(mTvTime.getText() + "")){
                    AppContext.showToast("请选择检查时间！");
                    return;
                } else if (mNoticePersonDatas.size() <= 1 ) {
                    AppContext.showToast("请选择检查人员！");
                    return;
                }
                // While a submission is pending, further taps send nothing.
                if (isClickInspectBtn) {
                    isClickInspectBtn = false;
                    PostInspectEntity postEntity = new PostInspectEntity();
                    List<String> mNoticeUserId = new ArrayList<>();
                    List<String> regionIds = new ArrayList<>();
                    postEntity.setProjectPeriodId(mProjectId);
                    // Platform content submits region type 5 with the selected platform ids; other
                    // content submits the single leaf region id with the region type derived from
                    // the part.
                    if (selectedProcedureName.indexOf("卸料平台") != -1) {
                        postEntity.setRegionType("5");
                        postEntity.setRegionId(platformIds);
                    } else {
                        regionIds.add(selectedRegionId);
                        postEntity.setRegionType(mRegionType);
                        postEntity.setRegionId(regionIds);
                    }

                    postEntity.setProcedureName(selectedProcedureName);
                    postEntity.setProcedureId(selectedProcedureId);
                    postEntity.setSafetyCheckTime(mTvTime.getText() + "");
                    postEntity.setRemark(etRemark.getText() + "");
                    // Recipient ids are collected in list order, and entries whose id is null are
                    // skipped.
                    for (int i = 0; i < mNoticePersonDatas.size(); i++) {
                        String personId = mNoticePersonDatas.get(i).getId();
                        if (personId != null) {
                            mNoticeUserId.add(personId);
                        }
                    }
                    postEntity.setAddList(mNoticeUserId);
                    TLog.log("postBySelf -->" + new Gson().toJson(postEntity));
                    // The loading indicator shown here is hidden again in setInspectByMyself.
                    initLoading("提交中", v);
                    getPresenter().postInspectByMyself(postEntity);
                } else {
                    isClickInspectBtn = false;
                }
                break;
        }
    }

    /**
     * Restores the content path from the cache only when the in-memory list is empty, so a pick
     * made in this session wins over the cached one. The id list is added only alongside a
     * non-null name list.
     */
    private void initProcessNames() {
        if (mInspectProcedureNames.size() == 0) {
            List<String> pattrolProcedureNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_procedure_names");
            List<String> pattrolProcedureIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_procedure_ids");
            if (pattrolProcedureNames != null) {
                mInspectProcedureNames.addAll(pattrolProcedureNames);
                mInspectProcedureIds.addAll(pattrolProcedureIds);
            }
        }
    }

    /**
     * Same restore rule for the part path.
     */
    private void initLocationNames() {
        if (mInspectPartNames.size() == 0) {
            List<String> pattrolPartNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_part_names");
            List<String> pattrolPartIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_part_ids");
            if (pattrolPartNames != null) {
                mInspectPartNames.addAll(pattrolPartNames);
                mInspectPartIds.addAll(pattrolPartIds);
            }
        }
    }

    /**
     * Same restore rule for the project path.
     */
    private void initProjectNames() {
        if (mInspectProjectNames.size() == 0) {
            List<String> pattrolProjectNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_names");
            List<String> pattrolProjectIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_ids");
            if (pattrolProjectNames != null) {
                mInspectProjectNames.addAll(pattrolProjectNames);
                mInspectProjectIds.addAll(pattrolProjectIds);
            }
        }
    }

    /**
     * Clears choices that depend on the one just changed. A new project id wipes part and content
     * state through clearCacheDatas, and a new region type wipes the content path, types and
     * labels. Part changes are compared by region type, so two parts with the same type keep the
     * content. Content changes clear nothing, and mPreData must not be null.
     */
    private void clearNextSelector(String mPreData, String mData) {
        if (multiType.equals("PROJECT_TYPE")) {
            if (!mPreData.equals(mData)) {
                clearCacheDatas();
            }
        } else if (multiType.equals("PART_TYPE")) {
            if (!mPreData.equals(mData)) {
                mInspectProcedureNames.clear();
                mInspectProcedureIds.clear();
                mProcedureTypeList.clear();
                selectedProcedureName = "";
                selectedSaferName = "";
                tvInspectContent.setText("");
                tvInspectSafer.setText("");
            }
        } else if (multiType.equals("PROCEDURE_TYPE")) {
        }
    }


    /**
     * Applies the confirmed pick for the active picker: takes the path from memory or, if that is
     * empty, from the cache, renders it, and derives the ids and state that later steps use. Part
     * and content lists are restored from the cache first, before the branches read them.
     */
    private void showSelectorView() {
        initLocationNames();
        initProcessNames();
        List<String> tempInspectReigionNames = new ArrayList<>();
        List<String> tempInspectReigionIds = new ArrayList<>();

        if (multiType.equals("PROJECT_TYPE")) {
            if(mInspectProjectNames.size() != 0 && mInspectProjectIds.size() != 0){
                tempInspectReigionNames.addAll(mInspectProjectNames);
                tempInspectReigionIds.addAll(mInspectProjectIds);
            } else {
                tempInspectReigionNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_names");
                tempInspectReigionIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_project_ids");
            }
            // Example: names ["North","Phase 2"] with ids ["n","p2"] show "North > Phase 2", set
            // selectedProjectName to "Phase 2" and set mProjectId to "p2".
            String tempReigionName = "";
            for(int i = 0;i < tempInspectReigionNames.size();i++){
                tempReigionName += tempInspectReigionNames.get(i) + " > ";
            }
            String tempRegion = tempReigionName.substring(0,tempReigionName.length()-3);
            // Both branches record the previous project id before mProjectId is overwritten below.
            if (mProjectId != null) {
                mPreProjectId = mProjectId;
            } else {
                mPreProjectId = mProjectId;
            }
            tvInspectProject.setText(tempRegion);
            selectedProjectName = tempInspectReigionNames.get(tempInspectReigionNames.size() -1);
            mProjectId = tempInspectReigionIds.get(tempInspectReigionIds.size() -1);
           // Compares the old and new project ids; a change clears everything below the project.
           clearNextSelector(mPreProjectId, mProjectId);
        } else if (multiType.equals("PART_TYPE")) {
            if(mInspectPartNames.size() != 0 && mInspectPartIds.size() != 0){
                tempInspectReigionNames.addAll(mInspectPartNames);
                tempInspectReigionIds.addAll(mInspectPartIds);
            } else {
                tempInspectReigionNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_part_names");
                tempInspectReigionIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_part_ids");
            }
            String tempReigionName = "";
            for(int i = 0;i < tempInspectReigionNames.size();i++){
                tempReigionName += tempInspectReigionNames.get(i) + " > ";
            }
            String tempRegion = tempReigionName.substring(0,tempReigionName.length()-3);
            tvInspectPart.setText(tempRegion);
            // The first name is the building and the last is the deepest level picked.
            selectedRegionBuildName = tempInspectReigionNames.get(0);
            selectedRegionFloorName = tempInspectReigionNames.get(tempInspectReigionNames.size() -1);
            if(mRegionType != null) {
                mPreRegionType = mRegionType;
            } else {
                mPreRegionType = mRegionType;
            }
            // The leaf name picks the region type: "本期" gives 1, "本栋" gives 2, "本层" gives 3,
            // "卸料平台" gives 5, and any other name gives 3.
            if (selectedRegionFloorName.equals("本期")) {
                mRegionType = "1";
            } else if (selectedRegionFloorName.equals("本栋")) {
                mRegionType = "2";
            } else if (selectedRegionFloorName.equals("本层")) {
                mRegionType = "3";
            } else if (selectedRegionFloorName.equals("卸料平台")){
                mRegionType = "5";
            } else {
                mRegionType = "3";
            }
            // The leaf id becomes the region submitted for non-platform content.
            selectedRegionId = tempInspectReigionIds.get(tempInspectReigionIds.size() -1);
            clearNextSelector(mPreRegionType, mRegionType);
            TLog.log("selectRegionId -->" + selectedRegionId);
        } else if (multiType.equals("PROCEDURE_TYPE")) {
            if(mInspectProcedureNames.size() != 0 && mInspectProcedureIds.size() != 0) {
                tempInspectReigionNames.addAll(mInspectProcedureNames);
                tempInspectReigionIds.addAll(mInspectProcedureIds);
            } else {
                tempInspectReigionNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_procedure_names");
                tempInspectReigionIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_procedure_ids");
            }

            // Records the previous content name before it is replaced.
            if (mPartName != null) {
                mPrePartName = mPartName;
            } else {
                mPrePartName = mPartName;
            }
            mPartName = tempInspectReigionNames.get(tempInspectReigionNames.size() - 1);
            selectedProcedureName = tempInspectReigionNames.get(tempInspectReigionNames.size() -1);
            selectedProcedureId = tempInspectReigionIds.get(tempInspectReigionIds.size() -1);
            // Platform content loads the platform grid for the part's region, and the count query
            // then waits for a grid tap; other content hides the grid and queries today's count
            // straight away.
            if (mPartName.indexOf("卸料平台") != -1 ) {
                getPresenter().getInspectPlatform(selectedRegionId);
            } else {
                llPaltform.setVisibility(View.GONE);
                PostInspectEntity postInspectEntity = new PostInspectEntity();
                List<String> list = new ArrayList<>();
                postInspectEntity.setProjectPeriodId(mProjectId);
                list.add(selectedRegionId);
                // The count query here uses region type 3 with the leaf region id, whatever
                // mRegionType holds.
                postInspectEntity.setRegionType("3");
                postInspectEntity.setRegionId(list);
                postInspectEntity.setAccepter(selectedSaferName);
                postInspectEntity.setAcceptancePersonId(selectedSaferId);
                postInspectEntity.setTeamInspectorId(mUserId);
                postInspectEntity.setTeamInspector(SharedPreferencesManager.getString("realname"));
                postInspectEntity.setProcedureName(selectedProcedureName);
                postInspectEntity.setProcedureId(selectedProcedureId);
                getPresenter().getInspectTodaytimes(postInspectEntity);
            }
            tvInspectContent.setText(mPartName);
            clearNextSelector(mPrePartName, mPartName);

        }
    }


    @Override
    public void finish(List mSelectName, List mSelectId, String isSnl) {
        this.mSelectedName = mSelectName;
        this.mSelectedId = mSelectId;
        selectorDialog = null;
        List<String> inspectProjectNames = new ArrayList<>();
        List<String> inspectProjectIds = new ArrayList<>();
        if (multiType.equals("PROJECT_TYPE")) {
            if("snl".compareTo(isSnl) == 0){
                mInspectProjectNames.clear();
                mInspectProjectNames.addAll(this.mSelectedName);
                mInspectProjectIds.clear();
                mInspectProjectIds.addAll(this.mSelectedId);
            }
            AppContext.getACache().put(mUserId + "inspect_project_names", (Serializable) mInspectProjectNames);
            AppContext.getACache().put(mUserId + "inspect_project_ids", (Serializable) mInspectProjectIds);
        } else if (multiType.equals("PART_TYPE")) {
            if("snl".compareTo(isSnl) == 0) {
                mInspectPartNames.clear();
                mInspectPartNames.addAll(this.mSelectedName);
                mInspectPartIds.clear();
                mInspectPartIds.addAll(this.mSelectedId);
            }
            AppContext.getACache().put(mUserId + "inspect_part_names", (Serializable) mInspectPartNames);
            AppContext.getACache().put(mUserId + "inspect_part_ids", (Serializable) mInspectPartIds);
        } else if (multiType.equals("PROCEDURE_TYPE")) {
            if ("snl".compareTo(isSnl) == 0) {
                mInspectProcedureNames.clear();
                mInspectProcedureNames.addAll(this.mSelectedName);
                mInspectProcedureIds.clear();
                mInspectProcedureIds.addAll(this.mSelectedId);
            }
            AppContext.getACache().put(mUserId + "inspect_procedure_names", (Serializable) mInspectProcedureNames);
            AppContext.getACache().put(mUserId + "inspect_procedure_ids", (Serializable) mInspectProcedureIds);
        }
        showSelectorView();
    }

    @Override
    public void finish(List mSelectName, List mSelectId, List mSelectProcedureId, List mSelectProcedureName, String isSnl) {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, String parentId) {
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (level == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo treeInfo = mProjectTreeInfoList.get(i);
                String treeInfoName = StringUtils.isEmpty(treeInfo.getName()) ? treeInfo.getPeriodName() : treeInfo.getName();
                if (treeInfo != null && StringUtils.equals(parentId, treeInfoName)) {
                    if (mProjectTreeInfoMap == null) {
                        //key是当前节点的深度，value是当前节点的子集合
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> treeInfoList = treeInfo.getList();
                    if (treeInfoList != null) {
                        // A node with no children leaves any earlier map entry in place and
                        // returns an empty list.
                        mProjectTreeInfoMap.put("" + level, treeInfoList);
                    }
                    ArrayList<SelectInfo> list = new ArrayList<>();
                    if (treeInfoList != null) {
                        for (int j = 0; j < treeInfoList.size(); j++) {
                            ProjectTreeMultiInfo childEntity = treeInfoList.get(j);
                            if (childEntity != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                // Children are labelled by name when present, else by period name;
                                // the id is copied whenever it is present.
                                if (childEntity.getName() != null) {
                                    selectInfo.setName(childEntity.getName());
                                    if (childEntity.getId() != null)
                                        selectInfo.setId(childEntity.getId());
                                } else {
                                    if (childEntity.getPeriodName() != null) {
                                        selectInfo.setName(childEntity.getPeriodName());
                                    }
                                    if (childEntity.getId() != null) {
                                        selectInfo.setId(childEntity.getId());
                                    }
                                }
                                list.add(selectInfo);
                            }
                        }
                    }
                    return list;
                }
            }
        } else {
            // Deeper levels depend on an earlier call having stored key level-1, so levels must be
            // requested in order.
            if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get("" + (level - 1)) != null) {
                for (int i = 0; i < mProjectTreeInfoMap.get("" + (level - 1)).size(); i++) {
                    ProjectTreeMultiInfo treeInfo = mProjectTreeInfoMap.get("" + (level - 1)).get(i);
                    String treeInfoName = StringUtils.isEmpty(treeInfo.getName()) ? treeInfo.getPeriodName() : treeInfo.getName();
                    if (treeInfo != null && StringUtils.equals(parentId, treeInfoName)) {
                        if (mProjectTreeInfoMap == null) {
                            //key是当前节点的深度，value是当前节点的子集合
                            mProjectTreeInfoMap = new HashMap<>();
                        }
                        List<ProjectTreeMultiInfo> treeInfoList = treeInfo.getList();
                        if (treeInfoList != null) {
                            mProjectTreeInfoMap.put("" + level, treeInfoList);
                        }
                        ArrayList<SelectInfo> list = new ArrayList<>();
                        if (treeInfoList != null) {
                            for (int j = 0; j < treeInfoList.size(); j++) {
                                ProjectTreeMultiInfo childEntity = treeInfoList.get(j);
                                if (childEntity != null) {
                                    SelectInfo selectInfo = new SelectInfo();
                                    if (childEntity.getName() != null) {
                                        selectInfo.setName(childEntity.getName());
                                        if (childEntity.getId() != null)
                                            selectInfo.setId(childEntity.getId());
                                    } else {
                                        if (childEntity.getPeriodName() != null) {
                                            selectInfo.setName(childEntity.getPeriodName());
                                        }
                                        if (childEntity.getId() != null) {
                                            selectInfo.setId(childEntity.getId());
                                        }
                                    }
                                    list.add(selectInfo);
                                }
                            }
                        }
                        return list;
                    }
                }
            }
        }

        return null;
    }


    @Override
    public ArrayList<SelectInfo> getNextSelectList(int level, int selPosition, String parentId) {
        if (multiType.equals("PROJECT_TYPE")) {
            return getNextSelectList(level, parentId);
        } else if (multiType.equals("PART_TYPE")) {
            if (level == 0) {
                mSelectFloors.clear();
                //选择楼层
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                // selPosition indexes mBuildingList in the order getInitSelecList listed it; each
                // floor supplies its room name as the label and its own id.
                if (mBuildingList.get(selPosition).getFloors() != null) {
                    mFloorList.addAll(mBuildingList.get(selPosition).getFloors());
                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo selectInfo = new SelectInfo();
                        selectInfo.setName(mFloorList.get(i).getRoomName());
                        selectInfo.setId(mFloorList.get(i).getId());
                        mSelectFloors.add(selectInfo);
                    }
                }
                return mSelectFloors;
            } else if (level == 1) {
                mSelectRooms.clear();
                if (mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                if (mFloorList.get(selPosition).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(selPosition).getRooms());
                    for (int i = 0; i < mRoomList.size(); i++) {
                        SelectInfo selectInfo = new SelectInfo();
                        selectInfo.setName(mRoomList.get(i).getRoomName());
                        selectInfo.setId(mRoomList.get(i).getId());
                        mSelectRooms.add(selectInfo);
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
                // Content names carry each entry's isHide value as the platform flag.
                if (mProcedureTypeList.get(selPosition).getList() != null) {
                    mProcedureNameList.addAll(mProcedureTypeList.get(selPosition).getList());
                    for (int i = 0; i < mProcedureNameList.size(); i++) {
                        SelectInfo selectInfo = new SelectInfo();
                        selectInfo.setName(mProcedureNameList.get(i).getProcedureName());
                        selectInfo.setId(mProcedureNameList.get(i).getId());
                        selectInfo.setIsPlatform(mProcedureNameList.get(i).getIsHide());
                        mSelectProcedureNames.add(selectInfo);
                    }
                }

                return mSelectProcedureNames;
            }
        }
        return null;
    }

    @Override
    public void updateView(boolean isAnimator) {
        try {
            view = mRlParent;
            if (view == null) {
                return;
            }
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
            ObjectAnimator moveAnimator = null;
            if (isAnimator) {
                if (isHided) {
                    // The offset is 1.2 times the height, so a 100-pixel view moves to -120 and
                    // fully leaves its own area.
                    moveAnimator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0);
                }
            } else {
                if (!isHided) {
                    moveAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, -1.2f * view.getHeight());
                } else {
                    moveAnimator = ObjectAnimator.ofFloat(view, "translationY", -1.2f * view.getHeight(), 0);
                }
            }
            if (moveAnimator != null) {
                moveAnimator.setDuration(500);
                moveAnimator.start();
                isHided = !isHided;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View getAnimatorView() {
        return mRlParent;
    }

    @Override
    public void clearData() {
    }
}
