/*
 * Lets the user pick a project, a part, an inspection content and a safety officer in cascading
 * selector dialogs, then confirm and post an inspection record through the presenter. A row click
 * sets multiType and opens a new SelectorDialog. The dialog is filled from lists already held here
 * or from a presenter query whose setInspect* callback fills it later; deeper layers come from
 * getNextSelectList. When the user confirms, finish stores the chosen path in a per-user ACache,
 * and showSelectorView updates the labels and selected ids, then clears the picks below the level
 * that changed. Submitting goes through a today-count or platform query, then showInspectDialog,
 * then the dialog's commit button, then postInspectSomthing, and ends in setInspectSomthing.
 */
package com.ellelor.csms.ui.fragment.workbench.inspection;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.MyGridView;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.ACache;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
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
import com.ellelor.csms.presenter.impl.IWantPresenterImpl;
import com.ellelor.csms.ui.adapter.PlatformAdapter;
import com.ellelor.csms.ui.fragment.workbench.WorkbenchBaseListFragment;
import com.squareup.otto.BasicBus;
import com.squareup.otto.Subscribe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is the presenter's view, the click listener for the four selector rows and for the
 * commit button of the confirmation dialog, and the callback of every SelectorDialog it opens.
 */
public class IWantFragment extends WorkbenchBaseListFragment<IInspectorContract.IWantPresenter, IInspectorContract.IWantView> implements IInspectorContract.IWantView, View.OnClickListener, SelectorDialog.ICallback {
    private View view;
    private Button btnInspect;
    private RelativeLayout mRlParent;
    /**
     * True while mRlParent is slid off screen by updateView. It flips only when an animation
     * actually starts.
     */
    private boolean isHided = false;
    /**
     * The one confirmation dialog. showInspectDialog swaps its content view between the platform
     * layout and the common layout each time it opens.
     */
    private Dialog mDialog;
    private MyGridView myGridView;
    /**
     * The commit button of the layout currently in mDialog. It is looked up again on every
     * showInspectDialog, and the platform grid handler changes its background.
     */
    private Button commitInspect;
    /**
     * Names the selector that is open: "PROJECT_TYPE", "PART_TYPE", "PROCEDURE_TYPE" or
     * "SAFER_TYPE". getInitSelecList, getNextSelectList, finish, showSelectorView and
     * clearNextSelector all branch on it. It must be set before the dialog opens, because
     * presenter callbacks that arrive later read it too.
     */
    private String multiType = "PART_TYPE";
    //巡查平台
    private ArrayList<PlatformEntity> mPlatformList = new ArrayList<PlatformEntity>();
    private PlatformAdapter mPlatformAdapter = null;
    private String mUserId;
    private String mProjectId;
    /**
     * Platform toggle state for the platform dialog. It is 1 while no platform is toggled on and 2
     * after one is. The commit click refuses a platform inspection while it is 1.
     */
    private int mTempCode;
    private RelativeLayout rlInspectedTipss;
    private TextView tvInspectProject;
    private TextView tvInspectPart;
    private TextView tvInspectContent;
    private TextView tvInspectSafer;
    private SelectorDialog selectorDialog;
    /**
     * Passed as the select count to every selector dialog. It is never changed here.
     */
    private int mSelectCount = 1;
    private LinearLayout llLoading;
    private LinearLayout rlSelectSafer;
    private LinearLayout rlSelectProcedure;
    private LinearLayout rlSelectLocation;
    private LinearLayout rlSelectProject;
    private String selectedProcedureName;
    private String selectedSaferName;
    private String selectedSaferId;
    /**
     * Holds the last name and id lists handed to finish by the selector dialog.
     */
    private List mSelectedName;
    private List mSelectedId ;
    private List mSelectedInspectPartName ;
    private List mSelectedInspectPartId ;
    private List mSelectedInspectProcedureName;
    private List mSelectedInspectProcedureId ;

    @Override
    protected boolean hasLoading() {
        return false;
    }

    @Override
    protected boolean isAutoInit() {
        return true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_i_want;
    }

    private List<ProjectPeroidInfo> mProjectPeroids = new ArrayList<>();
    /**
     * The project tree returned by the presenter. Its roots fill the project selector, and
     * getNextSelectList walks its children by name. It is fetched once and reused on later opens.
     */
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();

    /**
     * The path chosen in the project selector, root first. The last id is the project period id.
     * These lists mirror the cache keys ending in inspect_projects_names and inspect_projects_ids.
     */
    List<String> mInspectProjectNames = new ArrayList<>();
    List<String> mInspectProjectIds = new ArrayList<>();

    /**
     * Building, floor and room data for the part selector. mFloorList is refilled from the
     * building at the chosen position, so a layer-1 position indexes the floors of the building
     * picked last.
     */
    private List<Building> mBuildingList = new ArrayList<>();
    private List<Floor> mFloorList = new ArrayList<>();
    private List<Room> mRoomList = new ArrayList<>();

    /**
     * Reused result lists handed to the selector dialog. Each getNextSelectList call clears and
     * refills them, so a list returned earlier changes on the next call.
     */
    private ArrayList<SelectInfo> mSelectFloors = new ArrayList<>();
    private ArrayList<SelectInfo> mSelectRooms = new ArrayList<>();

    /**
     * Content types from the presenter. mProcedureNameList is refilled with the names under the
     * type picked at layer 0.
     */
    private List<ProcedureType> mProcedureTypeList = new ArrayList<>();
    private List<ProcedureName> mProcedureNameList = new ArrayList<>();

    private ArrayList<SelectInfo> mSelectProcedureTypes = new ArrayList<>();
    private ArrayList<SelectInfo> mSelectProcedureNames = new ArrayList<>();

    /**
     * The path chosen in the part selector. The first name is the building and the last name is
     * the floor or room. The last id becomes selectedRegionId.
     */
    List<String> mInspectPartNames = new ArrayList<>();
    List<String> mInspectPartIds = new ArrayList<>();

    /**
     * The path chosen in the content selector. Only its last name and last id are used, as the
     * procedure.
     */
    List<String> mInspectProcedureNames = new ArrayList<>();
    List<String> mInspectProcedureIds = new ArrayList<>();

    /**
     * Safety officer candidates from the presenter. It is replaced with a new empty list whenever
     * the part or the content changes, so opening the officer selector fetches again for the new
     * context.
     */
    private List<SaferEntity> saferEntityList;
    /**
     * Child lists of the project tree, keyed by layer number as a string. Key "0" holds the
     * children of the chosen root, so a pick at layer n looks up key n-1.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;

    /**
     * Shared message bus. It is registered in initView and unregistered in onDestroy, and it
     * carries project-period changes and inspection success events.
     */
    private BasicBus mBasicBus = MessageBus.getBusInstance();

    /**
     * Ids of the platforms toggled on in the platform dialog. The list itself is set as the region
     * id list of the posted entity. It is cleared when the platform dialog opens and after a
     * submission succeeds.
     */
    private List<String> platformIds = new ArrayList<>();

    /**
     * Today's inspection count as returned by setInspectTodaytimes. The value "0" hides the
     * already-inspected tip in the dialog.
     */
    private String InspectTimes = "0";//今日巡检次数
    /**
     * Guards against a double submission. It is cleared when a post starts and set again only in
     * setInspectSomthing, so extra taps in between are ignored.
     */
    private boolean isClickInspectBtn = true;
    /**
     * Id of the last entry in the chosen part path. It is sent as the region id and gates the
     * content and officer selectors.
     */
    private String selectedRegionId;
    private String selectedProcedureId;
    /**
     * Region type code that showSelectorView derives from the last part name. It is also saved
     * under "regionType" in SharedPreferences and read back at startup. mPreRegionType keeps the
     * previous value for comparison.
     */
    private String mRegionType = "";
    private String mPreRegionType = "";
    /**
     * Holds the last chosen content name. mPrePartName keeps the previous one, so
     * clearNextSelector can tell whether the content changed.
     */
    private String mPartName = "";
    private String mPrePartName = "";
    /**
     * mPreProjectId keeps the project id from before the latest project pick. The building and
     * floor names are the first and last part names, used for the dialog's part label.
     */
    private String mPreProjectId = "", selectedProjectName, selectedRegionBuildName, selectedRegionFloorName;
    private List<SelectEntity> selectSaferList;

    @Override
    protected void initView(View v) {
        //初始化cache
        AppContext.getInstance().initCache();
        // Registers excuteAction for bus events. This stays until onDestroy.
        mBasicBus.register(this);

        mRlParent = (RelativeLayout) v.findViewById(R.id.rl_content);
        mDialog = new Dialog(getActivity(), R.style.select_dialog);
        btnInspect = (Button) v.findViewById(R.id.btnInspect);
        rlSelectProject = (LinearLayout) v.findViewById(R.id.rl_select_project);
        rlSelectProject.setOnClickListener(this);
        rlSelectLocation = (LinearLayout) v.findViewById(R.id.rl_select_location);
        rlSelectLocation.setOnClickListener(this);
        llLoading = (LinearLayout) v.findViewById(R.id.ll_loading);
        tvInspectProject = (TextView) v.findViewById(R.id.tv_select_check_project);
        tvInspectPart = (TextView) v.findViewById(R.id.tv_select_check_location);
        rlSelectProcedure = (LinearLayout) v.findViewById(R.id.rl_select_process);
        rlSelectProcedure.setOnClickListener(this);
        rlSelectSafer = (LinearLayout) v.findViewById(R.id.rl_select_inspector);
        rlSelectSafer.setOnClickListener(this);
        tvInspectContent = (TextView) v.findViewById(R.id.tv_select_check_process);
        tvInspectSafer = (TextView) v.findViewById(R.id.tv_select_check_inspector);
        // User id that prefixes every cache and SharedPreferences key used here, so each user
        // keeps separate selections.
        mUserId = SharedPreferencesManager.getString("user_id");
        // The project starts empty. initSelectedDatas replaces it with the cached project path if
        // one exists.
        mProjectId = "";
        saferEntityList = new ArrayList<>();
        // Starts in the no-platform-chosen state.
        mTempCode = 1;
        initSelectedDatas();
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            mBasicBus.unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe
    public void excuteAction(String action) {
        if ("change_project_period".equals(action)) {
            String oldProjectId = mProjectId;
            String newProjectId = SharedPreferencesManager.getString(mUserId
                    + "projectPeriodId");
            if (!newProjectId.equals(oldProjectId)) {
                mProjectId = newProjectId;
                clearCacheDatas();
            }
        }
    }

    /**
     * Resets only the safety officer pick: the cached names and ids, the in-memory lists, the
     * label and both selected fields.
     */
    private void clearSaferCache() {
        AppContext.getACache().put(mUserId + "inspect_safer_names", "");
        AppContext.getACache().put(mUserId + "inspect_safer_ids", "");
        if (mInspNames.size() != 0) {
            mInspNames.clear();
            mInspIds.clear();
        }
        tvInspectSafer.setText("");
        selectedSaferName = "";
        selectedSaferId = "";
    }

    /**
     * Resets everything below the project. It blanks the cached part, content and officer entries,
     * empties the fetched building, content type and officer lists so their selectors query the
     * presenter again, and clears the labels, ids and region type. The project selection itself is
     * kept.
     */
    private void clearCacheDatas() {
        AppContext.getACache().put(mUserId + "inspect_part_names", "");
        AppContext.getACache().put(mUserId + "inspect_part_ids", "");
        AppContext.getACache().put(mUserId + "inspect_procedure_names", "");
        AppContext.getACache().put(mUserId + "inspect_procedure_ids", "");
        AppContext.getACache().put(mUserId + "inspect_safer_names", "");
        AppContext.getACache().put(mUserId + "inspect_safer_ids", "");

        // Emptying the buildings makes the next part-row click call getInspectPart for the current
        // project.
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
        if (mInspNames.size() != 0) {
            mInspNames.clear();
            mInspIds.clear();
        }
        selectedRegionBuildName = "";
        selectedRegionFloorName = "";
        selectedProcedureName = "";
        selectedSaferName = "";
        tvInspectPart.setText("");
        tvInspectContent.setText("");
        tvInspectSafer.setText("");
        selectedRegionId = "";
        selectedProcedureId = "";
        mRegionType = "";
    }

    @Override
    protected void setListener() {
        btnInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断数据是否有空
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
                if (StringUtils.isEmpty(selectedSaferId)) {
                    AppContext.showToast("请选择安全员！");
                    return;
                }
                //判断字符串中是否包含 卸料平台字样
                if (selectedProcedureName.indexOf("卸料平台") != -1) {
                    getPresenter().getInspectPlatform(selectedRegionId);
                } else {
                    // Same fields as a submission, using the single selected region id and the
                    // derived region type.
                    PostInspectEntity postInspectEntity = new PostInspectEntity();
                    List<String> regionIdList = new ArrayList<String>();
                    postInspectEntity.setProjectPeriodId(mProjectId);
                    regionIdList.add(selectedRegionId);
                    postInspectEntity.setRegionType(mRegionType);
                    postInspectEntity.setRegionId(regionIdList);
                    postInspectEntity.setAccepter(selectedSaferName);
                    postInspectEntity.setAcceptancePersonId(selectedSaferId);
                    postInspectEntity.setTeamInspectorId(mUserId);
                    postInspectEntity.setTeamInspector(SharedPreferencesManager.getString("realname"));
                    postInspectEntity.setProcedureName(selectedProcedureName);
                    postInspectEntity.setProcedureId(selectedProcedureId);

                    getPresenter().getInspectTodaytimes(postInspectEntity);
                }
            }
        });
    }

    /**
     * 显示巡查弹框
     */
    private void showInspectDialog() {

        if (StringUtils.isEmpty(selectedProcedureId)) {
            AppContext.showToast("请选择内容！");
            return;
        } else {
            //判断字符串中是否包含 卸料平台字样
            if (selectedProcedureName.indexOf("卸料平台") != -1) {
                mDialog.setContentView(R.layout.dialog_inspect_special);
                // Each opening starts with no platform toggled, so commit is refused until at
                // least one is picked.
                platformIds.clear();
                mTempCode = 1;
                myGridView = (MyGridView) mDialog.findViewById(R.id.gvPlatform);
                // A new adapter over mPlatformList, which setInspectPlatform has just replaced.
                mPlatformAdapter = new PlatformAdapter();
                mPlatformAdapter.setData(mPlatformList);
                myGridView.setAdapter(mPlatformAdapter);
                rlInspectedTipss = (RelativeLayout) mDialog.findViewById(R.id.rlInspectedTips);
                // Each tap toggles one platform and then asks for today's count for the current
                // platform set. Because a platform procedure is selected, setInspectTodaytimes
                // only updates the tip in this open dialog and does not reopen it.
                myGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(final AdapterView<?> parent, View view,
                                            final int position, long id) {

                        String platformId = mPlatformList.get(position).getId();
                        TextView tvName = ((TextView) parent.getChildAt(position).findViewById(R.id.tvName));
                        // Selection is read back from the cell's text color: white means selected.
                        // Example: tapping platform A adds it, giving [A], code 2 and an active
                        // button. Tapping A again gives [], code 1 and a gray button.
                        if (tvName.getCurrentTextColor() == Color.WHITE) {//说明是选中的
                            tvName.setBackgroundResource(R.drawable.shape_inspect_cell);
                            tvName.setTextColor(Color.parseColor("#333333"));
                            platformIds.remove(platformId);
                            if (platformIds == null || platformIds.size() <= 0) {
                                mTempCode = 1;
                                commitInspect.setBackgroundResource(R.drawable.shape_button_gray);
                            } else {
                                commitInspect.setBackgroundResource(R.drawable.shape_button_login);
                            }
                        } else {//未选中
                            tvName.setBackgroundResource(R.drawable.shape_selected_inspect_cell);
                            tvName.setTextColor(Color.WHITE);
                            platformIds.add(platformId);
                            mTempCode = 2;
                            commitInspect.setBackgroundResource(R.drawable.shape_button_login);
                        }

                        PostInspectEntity postInspectEntity = new PostInspectEntity();
                        postInspectEntity.setProjectPeriodId(mProjectId);
                        postInspectEntity.setRegionType("5");//5表示卸料平台
                        // The platformIds list itself is passed, not a copy made here, so later
                        // toggles change the list this entity holds.
                        postInspectEntity.setRegionId(platformIds);
                        postInspectEntity.setAccepter(selectedSaferName);
                        postInspectEntity.setAcceptancePersonId(selectedSaferId);
                        postInspectEntity.setTeamInspectorId(mUserId);
                        postInspectEntity.setTeamInspector(SharedPreferencesManager.getString("realname"));
                        postInspectEntity.setProcedureName(selectedProcedureName);
                        postInspectEntity.setProcedureId(selectedProcedureId);

                        getPresenter().getInspectTodaytimes(postInspectEntity);
                    }
                });
            } else {
                mDialog.setContentView(R.layout.dialog_inspect_common);
                // The count from the preceding query decides whether the already-inspected tip
                // shows. Any value other than "0" shows it.
                RelativeLayout rlInspectedTips = (RelativeLayout) mDialog.findViewById(R.id.rlInspectedTips);
                if (InspectTimes.equals("0")) {
                    rlInspectedTips.setVisibility(View.INVISIBLE);
                } else {
                    rlInspectedTips.setVisibility(View.VISIBLE);
                }
            }
            // Both layouts use the id R.id.btnInspect for their commit button. The fragment's own
            // button with that id has its own listener, so the btnInspect case in onClick only
            // ever handles this dialog button.
            commitInspect = (Button) mDialog.findViewById(R.id.btnInspect);
            ImageView ivCancle = (ImageView) mDialog.findViewById(R.id.ivCancle);
            TextView tvInspectProject = (TextView) mDialog.findViewById(R.id.tvInspectProject);
            TextView tvInspectPart = (TextView) mDialog.findViewById(R.id.tvInspectPart);
            TextView tvInspectContent = (TextView) mDialog.findViewById(R.id.tvInspectContent);
            TextView tvInspectPerson = (TextView) mDialog.findViewById(R.id.tvInspectPerson);
            tvInspectProject.setText(selectedProjectName);
            // When both the first and last part names are "本期", one name is shown. Otherwise both
            // are joined, so the names "B1" and "F3" display as "B1>F3".
            if (selectedRegionBuildName.equals("本期") && selectedRegionFloorName.equals("本期")) {
                tvInspectPart.setText(selectedRegionBuildName);
            } else {
                tvInspectPart.setText(selectedRegionBuildName + ">" + selectedRegionFloorName);
            }
            tvInspectContent.setText(selectedProcedureName);
            tvInspectPerson.setText(selectedSaferName);
            // Commit is handled by the btnInspect case of onClick.
            commitInspect.setOnClickListener(this);
            ivCancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                }
            });

            mDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    protected IInspectorContract.IWantPresenter createPresenter() {
        return new IWantPresenterImpl();
    }

    @Override
    public void setInspectProject(List<ProjectTreeMultiInfo> projectTreeMultiInfoList) {
        if (projectTreeMultiInfoList != null && projectTreeMultiInfoList.size() > 0) {
            mProjectTreeInfoList = projectTreeMultiInfoList;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setInspectPart(List<Building> buildingList) {
        if (buildingList != null && buildingList.size() > 0) {
            mBuildingList = buildingList;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setInspectContent(List<ProcedureType> procedureTypesList) {
        if (procedureTypesList != null && procedureTypesList.size() > 0) {
            mProcedureTypeList = procedureTypesList;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setInspectPerson(List<SaferEntity> saferEntityList) {
        if (saferEntityList != null && saferEntityList.size() > 0) {
            this.saferEntityList = saferEntityList;
            selectorDialog.setInitSelecList(getInitSelecList(), "");
        } else {
            if (selectorDialog != null) {
                selectorDialog.setInitSelecList(null, "");
            }
        }
    }

    @Override
    public void setInspectByMyself(String str) {

    }

    @Override
    public void setInspectContentInternetErr() {
        if (selectorDialog != null) {
            selectorDialog.setInitSelecList(null, "failure_internet");
        }
    }

    @Override
    public void setInspectPlatform(List<PlatformEntity> platformList) {
        mPlatformList = (ArrayList<PlatformEntity>) platformList;
        showInspectDialog();
    }

    @Override
    public void setInspectSomthing(String code) {
        hideLoading();
        isClickInspectBtn = true;
        if (code.equals("0")) {
            AppContext.showToast(R.string.going_check_success);
            platformIds.clear();
            mDialog.dismiss();
            mBasicBus.post("INSPECT_SUCCESS_CODE");
            llLoading.setVisibility(View.GONE);

        } else {
            AppContext.showToast(R.string.going_check_failed);
            mDialog.dismiss();
            llLoading.setVisibility(View.GONE);
        }
    }

    @Override
    public void showLoading(int resId, boolean isCancel) {

    }

    @Override
    public void showLoading(String msg, boolean isCancel) {

    }

    @Override
    public void setInspectTodaytimes(InspectEntity inspectEntity) {
        InspectTimes = "0";
        InspectTimes = inspectEntity.getTimes();
        if (!StringUtils.isEmpty(selectedProcedureName) && selectedProcedureName.indexOf("卸料平台") != -1) {
            if (InspectTimes.equals("0")) {
                rlInspectedTipss.setVisibility(View.INVISIBLE);
            } else {
                rlInspectedTipss.setVisibility(View.VISIBLE);
            }
        } else {
            showInspectDialog();
        }
    }

    /**
     * Builds the top-layer entries for the open selector from data already held. Projects use each
     * non-null root's own id and name. Buildings and content types all carry mProjectId as their
     * id. Officers get the id "officerId>projectId", for example "u7>p2", and the current user's
     * own entry is left out.
     */
    private ArrayList<SelectInfo> getInitSelecList() {
        ArrayList<SelectInfo> list_select = new ArrayList<SelectInfo>();
        if (multiType.equals("PROJECT_TYPE")) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
                if (info != null) {
                    SelectInfo selectInfo = new SelectInfo();
                    if (info.getId() != null) {
                        selectInfo.setId(info.getId());
                    }

                    if (info.getName() != null) {
                        selectInfo.setName(info.getName());
                    }
                    list_select.add(selectInfo);
                }

            }
        } else if (multiType.equals("PART_TYPE")) {
            for (int i = 0; i < mBuildingList.size(); i++) {
                Building building = mBuildingList.get(i);
                SelectInfo selectInfo = new SelectInfo();
                if (mProjectId != null) {
                    selectInfo.setId(mProjectId);
                }
                selectInfo.setName(building.getBuildingName());
                list_select.add(selectInfo);
            }
        } else if (multiType.equals("PROCEDURE_TYPE")) {

            for (int i = 0; i < mProcedureTypeList.size(); i++) {
                ProcedureType procedureType = mProcedureTypeList.get(i);
                SelectInfo selectInfo = new SelectInfo();
                if (mProjectId != null) {
                    selectInfo.setId(mProjectId);
                }
                selectInfo.setName(procedureType.getProcedureTypeName());
                list_select.add(selectInfo);
            }
        } else if (multiType.equals("SAFER_TYPE")) {

            // The id format joins the officer id and project id with ">". showSelectorView splits
            // at ">" to recover the officer id, so "u7>p2" gives "u7".
            for (int i = 0; i < saferEntityList.size(); i++) {
            SelectInfo selectInfo = new SelectInfo();
            if (saferEntityList.get(i).getId() != null && mProjectId != null) {
                selectInfo.setId(saferEntityList.get(i).getId() + ">" + mProjectId);
            }
            selectInfo.setName(saferEntityList.get(i).getRealName());
            //过滤掉自己
            if (!saferEntityList.get(i).getId().equals(mUserId)) {
                list_select.add(selectInfo);
            }
          }
        }
        return list_select;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_select_inspector://选择安全员
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请先选择项目");
                } else if (StringUtils.isEmpty(selectedRegionId)) {
                    AppContext.showToast("请选择部位！");
                } else if (StringUtils.isEmpty(selectedProcedureId)) {
                    AppContext.showToast("请选择内容！");
                } else {

                    multiType = "SAFER_TYPE";
                    selectorDialog = new SelectorDialog();
                    selectorDialog.setTitle("选择安全员");
                    selectorDialog.setCallBack(this);
                    if (mInspNames == null) {
                        mInspNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_safer_names");
                    }
                    if (mInspIds == null) {
                        mInspIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_safer_ids");
                    }
                    selectorDialog.setSingleSelectName(mInspNames);
                    selectorDialog.setSingleSelectId(mInspIds);
                    selectorDialog.setSelectCount(mSelectCount);
                    selectorDialog.setmType("snl");

                    // Candidates are fetched only when the list is empty. showSelectorView empties
                    // it on every part or content pick, so the query runs with the current region,
                    // procedure and region type.
                    if (saferEntityList == null || saferEntityList.size() == 0) {
                        getPresenter().getInspectPerson(mProjectId,selectedRegionId, selectedProcedureId,mRegionType);
                    } else {
                        selectorDialog.setInitSelecList(getInitSelecList(), "");
                    }
                    selectorDialog.show(getFragmentManager(), "tag");
                }
                break;
            case R.id.rl_select_process://选择巡检内容
                if (StringUtils.isEmpty(mProjectId)) {
                    AppContext.showToast("请先选择项目");
                } else if (StringUtils.isEmpty(selectedRegionId)) {
                    AppContext.showToast("请选择部位！");
                } else {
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
                    // Content types are requested from the presenter on every open, for the
                    // current project and region type, even if a list is already held.
                    getPresenter().getInspectContent(mProjectId,mRegionType);
                    selectorDialog.show(getFragmentManager(), "tag");
                }
                break;
            case R.id.rl_select_project://选择项目
                multiType = "PROJECT_TYPE";
                selectorDialog = new SelectorDialog();
                selectorDialog.setTitle("选择项目");
                selectorDialog.setCallBack(this);
                if (mInspectProjectNames == null) {
                    mInspectProjectNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_projects_names");
                }
                if (mInspectProjectIds == null) {
                    mInspectProjectIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "inspect_projects_ids");
                }
                selectorDialog.setSingleSelectName(mInspectProjectNames);
                selectorDialog.setSingleSelectId(mInspectProjectIds);
                selectorDialog.setSelectCount(mSelectCount);
                selectorDialog.setmType("snl");
                // The project tree is fetched only the first time; later opens reuse the held
                // tree.
                if (mProjectTreeInfoList == null || mProjectTreeInfoList.size() == 0) {
                    getPresenter().getInspectProject();
                } else {
                    selectorDialog.setInitSelecList(getInitSelecList(), "");
                }
                selectorDialog.show(getFragmentManager(), "tag");
                break;
            case R.id.rl_select_location://选择部位
                // This check uses selectedProjectName, which clearCacheDatas leaves untouched,
                // rather than mProjectId.
                if (selectedProjectName == null) {
                    AppContext.showToast("请先选择项目");
                } else {
                    multiType = "PART_TYPE";
                    selectorDialog = new SelectorDialog();
                    selectorDialog.setTitle("选择报验部位");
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
                    // Buildings are fetched for the current project only when none are held, for
                    // example after clearCacheDatas has emptied them.
                    if (mBuildingList == null || mBuildingList.size() == 0) {
                        getPresenter().getInspectPart(mProjectId);
                    } else {
                        selectorDialog.setInitSelecList(getInitSelecList(), "");
                    }
                    selectorDialog.show(getFragmentManager(), "tag");
                }
                break;
            case R.id.btnInspect:
                // Platform content needs at least one toggled platform, checked through both
                // mTempCode and the list. Otherwise a toast explains and nothing is sent.
                if (selectedProcedureName.indexOf("卸料平台") != -1) {
                    if (mTempCode == 1) {
                        AppContext.showToast("请选择卸料平台编号！");
                        return;
                    } else {
                        if (platformIds == null || platformIds.size() <= 0) {
                            AppContext.showToast("请选择卸料平台编号！");
                            return;
                        }
                    }
                }

                // The first click shows the overlay, locks the guard and posts. Later clicks while
                // the post is pending fall into the else branch and do nothing.
                if (isClickInspectBtn) {
                    llLoading.setVisibility(View.VISIBLE);
                    isClickInspectBtn = false;
                    PostInspectEntity postInspectEntity = new PostInspectEntity();
                    List<String> regionIdList = new ArrayList<String>();
                    postInspectEntity.setProjectPeriodId(mProjectId);
                    // Platform content sends region type "5" with the toggled platform ids. Other
                    // content sends the single selected region id with the derived region type.
                    if (selectedProcedureName.indexOf("卸料平台") != -1) {
                        postInspectEntity.setRegionType("5");//5表示卸料平台
                        postInspectEntity.setRegionId(platformIds);
                    } else {
                        regionIdList.add(selectedRegionId);
                        postInspectEntity.setRegionType(mRegionType);
                        postInspectEntity.setRegionId(regionIdList);
                    }
                    postInspectEntity.setAccepter(selectedSaferName);
                    postInspectEntity.setAcceptancePersonId(selectedSaferId);
                    postInspectEntity.setTeamInspectorId(mUserId);
                    postInspectEntity.setTeamInspector(SharedPreferencesManager.getString("realname"));
                    postInspectEntity.setProcedureName(selectedProcedureName);
                    postInspectEntity.setProcedureId(selectedProcedureId);
                    // Shows the "submitting" loading state anchored to the clicked view before the
                    // presenter call starts.
                    initLoading("提交中", v);
                    getPresenter().postInspectSomthing(postInspectEntity);
                } else {
                    isClickInspectBtn = false;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the project path from the cache into the in-memory lists, replacing what was there.
     * Ids are copied only when cached names exist, so both keys are expected to be written
     * together, as finish does.
     */
    private void initProjectNames() {
        mInspectProjectNames.clear();
        mInspectProjectIds.clear();
        List<String> pnamesAsObject = (List<String>) AppContext.getACache().getAsObject(
                mUserId + "inspect_projects_names");
        List<String> pidsAsObject = (List<String>) AppContext.getACache().getAsObject(
                mUserId + "inspect_projects_ids");
        if (pnamesAsObject != null) {
            mInspectProjectNames.addAll(pnamesAsObject);
            mInspectProjectIds.addAll(pidsAsObject);
        }
    }

    /**
     * The chosen officer's name and its "officerId>projectId" id, mirrored in the cache keys
     * ending in inspect_safer_names and inspect_safer_ids.
     */
    List<String> mInspNames = new ArrayList<>();
    List<String> mInspIds = new ArrayList<>();

    /**
     * Unlike the other loaders, this one appends the cached officer pick without clearing the
     * lists first.
     */
    private void initInspNames() {
        List<String> inspNamesAsObject = (List<String>) AppContext.getACache().getAsObject(
                mUserId + "inspect_safer_names");
        List<String> inspIdsAsObject = (List<String>) AppContext.getACache().getAsObject(
                mUserId + "inspect_safer_ids");
        if (inspNamesAsObject != null) {
            mInspNames.addAll(inspNamesAsObject);
            mInspIds.addAll(inspIdsAsObject);
        }
    }

    /**
     * Reloads the content path from the cache, in the same way as initProjectNames.
     */
    private void initProcessNames() {
        mInspectProcedureNames.clear();
        mInspectProcedureIds.clear();
        List<String> pnamesAsObject = (List<String>) AppContext.getACache().getAsObject(
                mUserId + "inspect_procedure_names");
        List<String> pidsAsObject = (List<String>) AppContext.getACache().getAsObject(
                mUserId + "inspect_procedure_ids");
        if (pnamesAsObject != null) {
            mInspectProcedureNames.addAll(pnamesAsObject);
            mInspectProcedureIds.addAll(pidsAsObject);
        }
    }

    /**
     * Reloads the part path from the cache, in the same way as initProjectNames.
     */
    private void initLocationNames() {
        mInspectPartNames.clear();
        mInspectPartIds.clear();
        List<String> pnamesAsObject = (List<String>) AppContext.getACache().getAsObject(
                mUserId + "inspect_part_names");
        List<String> pidsAsObject = (List<String>) AppContext.getACache().getAsObject(
                mUserId + "inspect_part_ids");
        if (pnamesAsObject != null) {
            mInspectPartNames.addAll(pnamesAsObject);
            mInspectPartIds.addAll(pidsAsObject);
        }
    }

    /**
     * Clears picks below the level just chosen when that level changed. What gets compared depends
     * on the level: the project id for projects, the region type for parts, the content name for
     * content. A new project clears everything below it. A new region type clears content and
     * officer. A new content clears only the officer. Example: changing from one floor to another
     * keeps type "3", so the content stays.
     */
    private void clearNextSelector(String oldProjectId, String newProjectId) {
        if (multiType.equals("PROJECT_TYPE")) {
            if (!oldProjectId.equals(newProjectId)) {
                // clearCacheDatas resets parts, content and officer in one go.
                clearCacheDatas();
            }
        } else if (multiType.equals("PART_TYPE")) {
            if (!oldProjectId.equals(newProjectId)) {
                // A part change of type blanks content and officer, in memory, on screen and in
                // the cache, while the new part itself stays.
                if (mInspectProcedureNames.size() != 0) {
                    mInspectProcedureNames.clear();
                    mInspectProcedureIds.clear();
                }
                if (mInspNames.size() != 0) {
                    mInspNames.clear();
                    mInspIds.clear();
                }
                selectedProcedureName = "";
                selectedProcedureId = "";
                selectedSaferName = "";
                selectedSaferId = "";
                tvInspectContent.setText("");
                tvInspectSafer.setText("");
                AppContext.getACache().put(mUserId + "inspect_procedure_names", "");
                AppContext.getACache().put(mUserId + "inspect_procedure_ids", "");
                AppContext.getACache().put(mUserId + "inspect_safer_names", "");
                AppContext.getACache().put(mUserId + "inspect_safer_ids", "");
            }
        } else if (multiType.equals("PROCEDURE_TYPE")) {

            // A content change leaves the part alone and blanks only the officer selection.
            if (!oldProjectId.equals(newProjectId)) {
                if (mInspNames.size() != 0) {
                    mInspNames.clear();
                    mInspIds.clear();

                }
                selectedSaferName = "";
                tvInspectSafer.setText("");
                selectedSaferName = "";
                selectedSaferId = "";
                AppContext.getACache().put(mUserId + "inspect_safer_names", "");
                AppContext.getACache().put(mUserId + "inspect_safer_ids", "");
            }
        }
    }

    /**
     * Runs after each confirm and applies the stored path for the current multiType. Names come
     * from the in-memory lists, or from the cache when those are empty, and are joined with " > ".
     * Example: ["East","Phase 1"] becomes "East > Phase 1 > ", then "East > Phase 1". The last id
     * becomes the selected id, and clearNextSelector then resets whatever lies below.
     */
    private void showSelectorView() {
        List<String> showNames = new ArrayList<>();
        List<String> showIds = new ArrayList<>();
        String display = "";
        if (multiType.equals("PROJECT_TYPE")) {
            if (mInspectProjectNames.size() != 0 && mInspectProjectIds.size() != 0) {
                showNames.addAll(mInspectProjectNames);
                showIds.addAll(mInspectProjectIds);
            } else {
                showNames = (List<String>) AppContext.getACache().getAsObject(
                        mUserId + "inspect_projects_names");
                showIds = (List<String>) AppContext.getACache().getAsObject(
                        mUserId + "inspect_projects_ids");
            }
            for (int i = 0; i < showNames.size(); i++) {
                display = display + showNames.get(i) + " > ";
            }
            // Drops the trailing three-character " > " left by the join loop.
            display = display.substring(0, display.length() - 3);
            if (mProjectId != null) {
                mPreProjectId = mProjectId;
            } else {
                mPreProjectId = mProjectId;
            }
            tvInspectProject.setText(display);
            // Only the last name and id of the project path are kept as the selected project.
            selectedProjectName = showNames.get(showNames.size() - 1);
            mProjectId = showIds.get(showIds.size() - 1);
            // 当前项目期，验收、联签、评分等页面读取，并通知它们重新读取
            SharedPreferencesManager.putString(mUserId + "projectPeriodId", mProjectId);
            mBasicBus.post(SysCode.CHANGE_PROJECT_PERIOD);
            TLog.log("mPreProjectId -->" + mPreProjectId + "<--" + "mProjectId-->" + mProjectId);
            // Compares against the project from before this pick, so re-picking the same project
            // keeps the lower selections.
            clearNextSelector(mPreProjectId, mProjectId);
        } else if (multiType.equals("PART_TYPE")) {
            if (mInspectPartNames.size() != 0 && mInspectPartIds.size() != 0) {
                showNames.addAll(mInspectPartNames);
                showIds.addAll(mInspectPartIds);
            } else {
                showNames = (List<String>) AppContext.getACache().getAsObject(
                        mUserId + "inspect_part_names");
                showIds = (List<String>) AppContext.getACache().getAsObject(
                        mUserId + "inspect_part_ids");
            }
            for (int i = 0; i < showNames.size(); i++) {
                display = display + showNames.get(i) + " > ";
            }
            display = display.substring(0, display.length() - 3);
            tvInspectPart.setText(display);
            // The first part name is the building and the last is the floor or room. Both feed the
            // confirmation dialog's label.
            selectedRegionBuildName = showNames.get(0);
            selectedRegionFloorName = showNames.get(showNames.size() - 1);

            if (mRegionType != null) {
                mPreRegionType = mRegionType;
            } else {
                mPreRegionType = mRegionType;
            }
            // The region type comes from the last part name. "本期" gives "1", "本栋" gives "2", "本层"
            // gives "3" and "卸料平台" gives "5". Any other floor or room name also gives "3".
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
            selectedRegionId = showIds.get(showIds.size() - 1);
            // A new part empties the officer candidates, so the officer selector fetches again for
            // this region.
            saferEntityList = new ArrayList<>();
            // Persisted so initSelectedDatas can restore the region type in a later session.
            SharedPreferencesManager.putString("regionType",mRegionType);
            clearNextSelector(mPreRegionType, mRegionType);
        } else if (multiType.equals("PROCEDURE_TYPE")) {
            if (mInspectProcedureNames.size() != 0 && mInspectProcedureIds.size() != 0) {
                showNames.addAll(mInspectProcedureNames);
                showIds.addAll(mInspectProcedureIds);
            } else {
                showNames = (List<String>) AppContext.getACache().getAsObject(
                        mUserId + "inspect_procedure_names");
                showIds = (List<String>) AppContext.getACache().getAsObject(
                        mUserId + "inspect_procedure_ids");
            }
            if (mPartName != null) {
                mPrePartName = mPartName;
            } else {
                mPrePartName = mPartName;
            }

            // The last content name is compared with the previous one before the selected content
            // fields are overwritten.
            mPartName = showNames.get(showNames.size() - 1);

            tvInspectContent.setText(mPartName);
            clearNextSelector(mPrePartName, mPartName);

            selectedProcedureName = showNames.get(showNames.size() - 1);
            selectedProcedureId = showIds.get(showIds.size() - 1);
            // A new content empties the officer candidates as well.
            saferEntityList = new ArrayList<>();

        } else if (multiType.equals("SAFER_TYPE")) {
            if (mInspNames.size() != 0 && mInspIds.size() != 0) {
                showNames.addAll(mInspNames);
                showIds.addAll(mInspIds);
            } else {
                showNames = (List<String>) AppContext.getACache().getAsObject(
                        mUserId + "inspect_safer_names");
                showIds = (List<String>) AppContext.getACache().getAsObject(
                        mUserId + "inspect_safer_ids");
            }
            // The officer id is the part before ">" in the first stored id, so "u7>p2" gives "u7".
            // The displayed name is the first name.
            String saderID = mInspIds.get(0).split(">")[0];//记得分割
            selectedSaferId = saderID;

            tvInspectSafer.setText(showNames.get(0));
            selectedSaferName = showNames.get(0);
        }
    }

    /**
     * Restores the project, part and content picks from the cache when the view is created,
     * filling the labels and selected fields. The officer is never restored: its cache entries and
     * fields are blanked, so it must be picked again each time. The region type comes from
     * SharedPreferences.
     */
    private void initSelectedDatas() {
        initProjectNames();
        initLocationNames();
        initProcessNames();

        if (mInspectProjectNames.size() != 0 && mInspectProjectIds.size() != 0) {
            String display = "";
            for (int i = 0; i < mInspectProjectNames.size(); i++) {
                display = display + mInspectProjectNames.get(i) + " > ";
            }
            display = display.substring(0, display.length() - 3);
            tvInspectProject.setText(display);
            // At startup selectedProjectName holds the whole joined path, while showSelectorView
            // stores only the last name there.
            selectedProjectName = display;
            mProjectId = mInspectProjectIds.get(mInspectProjectIds.size() - 1);
        }

        if (mInspectPartNames.size() != 0 && mInspectPartIds.size() != 0) {
            String display = "";
            for (int i = 0; i < mInspectPartNames.size(); i++) {
                display = display + mInspectPartNames.get(i) + " > ";
            }
            display = display.substring(0, display.length() - 3);
            tvInspectPart.setText(display);
            selectedRegionBuildName = mInspectPartNames.get(0);
            selectedRegionFloorName = mInspectPartNames.get(mInspectPartNames.size() - 1);
            // The last part id is the region id, matching what showSelectorView sets after a pick.
            selectedRegionId = mInspectPartIds.get(mInspectPartIds.size() - 1);
        }

        if (mInspectProcedureNames.size() != 0 && mInspectProcedureIds.size() != 0) {
            tvInspectContent.setText(mInspectProcedureNames.get(mInspectProcedureNames.size() - 1));
            selectedProcedureName = mInspectProcedureNames.get(mInspectProcedureNames.size() - 1);
            selectedProcedureId = mInspectProcedureIds.get(mInspectProcedureIds.size() - 1);
        }
        AppContext.getACache().put(mUserId + "inspect_safer_names", "");
        AppContext.getACache().put(mUserId + "inspect_safer_ids", "");
        if (mInspNames.size() != 0) {
            mInspNames.clear();
            mInspIds.clear();
        }
        mRegionType = SharedPreferencesManager.getString("regionType");
        tvInspectSafer.setText("");
        selectedSaferName = "";
        selectedSaferId = "";
    }

    @Override
    public void finish(List mSelectedName, List mSelectedId, String mode) {
        this.mSelectedName = mSelectedName;
        this.mSelectedId = mSelectedId;
        selectorDialog = null;
        ACache.get(getActivity());
        if (multiType.equals("PROJECT_TYPE")) {
            if ("snl".compareTo(mode) == 0) {
                mInspectProjectNames.clear();
                mInspectProjectNames.addAll(mSelectedName);
                mInspectProjectIds.clear();
                mInspectProjectIds.addAll(mSelectedId);
            }
            // Cast to Serializable because ArrayList implements it and the cache stores serialized
            // objects.
            AppContext.getACache().put(mUserId + "inspect_projects_names", (Serializable) mInspectProjectNames);
            AppContext.getACache().put(mUserId + "inspect_projects_ids", (Serializable) mInspectProjectIds);

            TLog.log("partNamesACache -->" + (List<String>) AppContext.getACache().getAsObject(
                    mUserId + "inspect_projects_names"));
        } else if (multiType.equals("PART_TYPE")) {

            if ("snl".compareTo(mode) == 0) {
                mInspectPartNames.clear();
                mInspectPartNames.addAll(mSelectedName);
                mInspectPartIds.clear();
                mInspectPartIds.addAll(mSelectedId);
            }
            AppContext.getACache().put(mUserId + "inspect_part_names", (Serializable) mInspectPartNames);
            AppContext.getACache().put(mUserId + "inspect_part_ids", (Serializable) mInspectPartIds);
        } else if (multiType.equals("PROCEDURE_TYPE")) {

            if ("snl".compareTo(mode) == 0) {
                mInspectProcedureNames.clear();
                mInspectProcedureNames.addAll(mSelectedName);
                mInspectProcedureIds.clear();
                mInspectProcedureIds.addAll(mSelectedId);
            }

            AppContext.getACache().put(mUserId + "inspect_procedure_names", (Serializable) mInspectProcedureNames);
            AppContext.getACache().put(mUserId + "inspect_procedure_ids", (Serializable) mInspectProcedureIds);
        } else if (multiType.equals("SAFER_TYPE")) {

            if (mInspNames.size() != 0) {
                mInspNames.clear();
                mInspIds.clear();
            }
            mInspNames.addAll(mSelectedName);
            mInspIds.addAll(mSelectedId);
            AppContext.getACache().put(mUserId + "inspect_safer_names", (Serializable) mInspNames);
            AppContext.getACache().put(mUserId + "inspect_safer_ids", (Serializable) mInspIds);
        }
        showSelectorView();
    }

    @Override
    public void finish(List mSelectedName, List mSelectedId, List mSelectedNameExternal, List mSelectedIdExternal, String mode) {

    }

    @Override
    public void clearData() {

    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int currentLayer, String nextName) {
        if (mProjectTreeInfoList == null) {
            return null;
        }
        if (currentLayer == 0) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);

                // The display name falls back to the period name when the name is empty, matching
                // how entries are labelled.
                String name = StringUtils.isEmpty(info.getName()) ? info.getPeriodName() : info.getName();
                if (info != null && StringUtils.equals(nextName, name)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> list = info.getList();
                    if (list != null) {
                        mProjectTreeInfoMap.put("" + currentLayer, list);
                    }

                    ArrayList<SelectInfo> list_select = new ArrayList<SelectInfo>();

                    if (list != null) {
                        for (int j = 0; j < list.size(); j++) {
                            ProjectTreeMultiInfo p_info = list.get(j);
                            if (p_info != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                // A child with a name shows that name; otherwise its period name
                                // is shown. The id is copied whenever it is present.
                                if (p_info.getName() != null) {
                                    selectInfo.setName(p_info.getName());
                                    if (p_info.getId() != null) {
                                        selectInfo.setId(p_info.getId());
                                    }
                                } else {
                                    if (p_info.getPeriodName() != null) {
                                        selectInfo.setName(p_info.getPeriodName());
                                    }
                                    if (p_info.getId() != null) {
                                        selectInfo.setId(p_info.getId());
                                    }
                                }

                                list_select.add(selectInfo);
                            }
                        }
                    }
                    return list_select;
                }
            }
        } else if (mProjectTreeInfoMap != null && mProjectTreeInfoMap.get("" + (currentLayer - 1)) != null) {
            for (int i = 0; i < mProjectTreeInfoMap.get("" + (currentLayer - 1)).size(); i++) {
                ProjectTreeMultiInfo info = mProjectTreeInfoMap.get("" + (currentLayer - 1)).get(i);

                String name = StringUtils.isEmpty(info.getName()) ? info.getPeriodName() : info.getName();
                if (info != null && StringUtils.equals(nextName, name)) {
                    if (mProjectTreeInfoMap == null) {
                        mProjectTreeInfoMap = new HashMap<>();
                    }
                    List<ProjectTreeMultiInfo> list = info.getList();
                    if (list != null) {
                        mProjectTreeInfoMap.put("" + currentLayer, list);
                    }

                    ArrayList<SelectInfo> list_select = new ArrayList<SelectInfo>();

                    if (list != null) {
                        for (int j = 0; j < list.size(); j++) {
                            ProjectTreeMultiInfo p_info = list.get(j);
                            if (p_info != null) {
                                SelectInfo selectInfo = new SelectInfo();
                                if (p_info.getName() != null) {
                                    selectInfo.setName(p_info.getName());
                                    if (p_info.getId() != null) {
                                        selectInfo.setId(p_info.getId());
                                    }
                                } else {
                                    if (p_info.getPeriodName() != null) {
                                        selectInfo.setName(p_info.getPeriodName());
                                    }
                                    if (p_info.getId() != null) {
                                        selectInfo.setId(p_info.getId());
                                    }
                                }

                                list_select.add(selectInfo);
                            }
                        }
                    }
                    return list_select;
                }
            }
        }
        return null;
    }

    @Override
    public ArrayList<SelectInfo> getNextSelectList(int currentLayer, int currentLayerPos, String nextName) {
        if (multiType.equals("PROJECT_TYPE")) return getNextSelectList(currentLayer, nextName);
        if (multiType.equals("PART_TYPE")) {
            if (currentLayer == 0) {
                mSelectFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                // The position indexes mBuildingList as passed to the dialog by getInitSelecList,
                // so the two must stay in the same order.
                if (mBuildingList.get(currentLayerPos).getFloors() != null) {
                    mFloorList.addAll(mBuildingList.get(currentLayerPos).getFloors());

                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo selectInfo = new SelectInfo();
                        // Floors are labelled with their room-name field and identified by their
                        // own id, which becomes the region id when a path ends here.
                        selectInfo.setName(mFloorList.get(i).getRoomName());
                        selectInfo.setId(mFloorList.get(i).getId());
                        mSelectFloors.add(selectInfo);
                    }
                }
                return mSelectFloors;
            } else if (currentLayer == 1) {
                mSelectRooms.clear();
                if (mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                // The position is taken against the floors loaded by the latest layer-0 call, so
                // layer 1 only makes sense after layer 0 for the same building.
                if (mFloorList.get(currentLayerPos).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(currentLayerPos).getRooms());

                    for (int i = 0; i < mRoomList.size(); i++) {
                        SelectInfo selectInfo = new SelectInfo();
                        selectInfo.setName(mRoomList.get(i).getRoomName());
                        selectInfo.setId(mRoomList.get(i).getId());
                        mSelectRooms.add(selectInfo);
                    }
                }
                return mSelectRooms;
            } else {
                return null;
            }
        } else if (multiType.equals("PROCEDURE_TYPE")) {
            if (currentLayer == 0) {
                mSelectProcedureNames.clear();
                if (mProcedureNameList != null && mProcedureNameList.size() != 0) {
                    mProcedureNameList.clear();
                }
                if (mProcedureTypeList.get(currentLayerPos).getList() != null) {
                    mProcedureNameList.addAll(mProcedureTypeList.get(currentLayerPos).getList());

                    for (int i = 0; i < mProcedureNameList.size(); i++) {
                        SelectInfo selectInfo = new SelectInfo();
                        selectInfo.setName(mProcedureNameList.get(i).getProcedureName());
                        selectInfo.setId(mProcedureNameList.get(i).getId());
                        // Each content name carries the hide flag as its platform flag for the
                        // dialog.
                        selectInfo.setIsPlatform(mProcedureNameList.get(i).getIsHide());
                        mSelectProcedureNames.add(selectInfo);
                    }
                }
                return mSelectProcedureNames;
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public void updateView(boolean up) {
        try {
            view = mRlParent;
            if (view == null) return;

            // The container is made visible first, so a show animation has something to reveal.
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }

            ObjectAnimator animator = null;
            if (up) {
                if (isHided) {
                    animator = get_show_animator(view);
                }
            } else {
                if (!isHided) {
                    animator = get_hide_animator(view);
                } else {
                    animator = get_show_animator(view);
                }
            }

            if (animator != null) {
                animator.setDuration(500);
                animator.start();
                // The flag flips only when an animation was started, so it always matches the last
                // animation run.
                isHided = isHided ? false : true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the view up by 1.2 times its current height. A 200 px view ends at -240, fully above
     * its slot. The height is read when called, so a view not yet laid out has height 0 and does
     * not move.
     */
    private ObjectAnimator get_hide_animator(View v) {
        return ObjectAnimator.ofFloat(v, "translationY", new float[]{0, v.getHeight() * -1.2F});
    }

    /**
     * The reverse of the hide animator: from -1.2 times the height back to 0.
     */
    private ObjectAnimator get_show_animator(View v) {
        return ObjectAnimator.ofFloat(v, "translationY", new float[]{v.getHeight() * -1.2F, 0});
    }

    @Override
    public View getAnimatorView() {
        return mRlParent;
    }
}
