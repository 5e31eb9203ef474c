package com.ellelor.ssms.helper.common;

import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.NetStateUtil;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.timepopuwindow.DateDialogFragment;
import com.ellelor.csms.business.widget.timepopuwindow.TimePopupwindow;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.dems.model.bean.accept.LoginInfo;
import com.ellelor.dems.model.bean.accept.PrcessFirst;
import com.ellelor.dems.model.bean.accept.PrcessInfo;
import com.ellelor.dems.model.bean.accept.PrcessSecond;
import com.ellelor.dems.model.bean.accept.PrcessThird;
import com.ellelor.dems.model.bean.accept.Project;
import com.ellelor.dems.model.bean.accept.ProjectPeriod;
import com.ellelor.dems.model.bean.accept.Room;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.model.material.bean.MaterialCommonInfo;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.realname.bean.OrganizationInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.model.realname.bean.UnitTypeInfo;
import com.ellelor.ssms.model.schedule.bean.RealScheduleFloor;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.ui.adapter.schedule.RealScheduleBuildLandmarkAdapter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared helper that shows picker and selector dialogs and reports the results to a Handler. One
 * instance serves every screen, so the activity, handler and target views set by one call stay in
 * place until a later call replaces them.
 */
public class CommonDialogHelper implements SelectorDialog.ICallback, HttpCallback {

    private static final String TAG = "CommonDialogHelper";

    public static final String COMMON_STATIC_APROVAL_MESSAGE_TYPE = "common_static_approval_message_type";

    /**
     * 人员审核状态
     */
    public static final String COMMON_STATIC_IS_VERIFYED = "common_static_is_verifyed";

    public static final String COMMON_STATIC_KEEPWATCH_STATUS = "common_static_keepwatch_status";

    /**
     * 同步状态
     */
    public static final String COMMON_STATIC_SYNCHRO_STATUS = "common_static_synchro_status";

    /**
     * 人员进退场状态
     */
    public static final String COMMON_STATIC_EMP_STATUS = "common_static_emp_status";

    /**
     * 验收类型
     */
    public static final String COMMON_STATIC_ACCEPT_TYPE = "common_static_accpet_type";

    public static final String COMMON_STATIC_MATERIAL_MESSAGE_TYPE = "common_static_material_message_type";

    /**
     * 材料入库审核类型
     */
    public static final String COMMON_STATIC_MATERIAL_ORDER_TYPE = "common_static_material_order_type";

    /**
     * 材料出库审核类型
     */
    public static final String COMMON_STATIC_MATERIAL_OUTSTOCK_AUDIT_TYPE = "common_static_material_outstock_audit_type";

    public static final String COMMON_STATIC_MATERIAL_ORDER_FINISHED = "common_static_material_order_finished";

    public static final String COMMON_STATIC_SINGLE_EXCEPTION = "common_static_single_exception";

    public static final String COMMON_STATIC_ACCEPT_INSPECTOR_ROLE = "common_static_accpet_inspector_role";

    /**
     * 时段类型
     */
    public static final String COMMON_STATIC_TIME_TYPE = "common_static_time_type";

    /**
     * Holds the only instance for the life of the process. Through it, the last activity, handler
     * and views passed in stay referenced after their screen closes, until another call overwrites
     * them.
     */
    private static CommonDialogHelper mMutiSelectDlgShower;
    private AppCompatActivity mActivity;
    private SelectorDialog mMutiSelectDlg;
    private Handler mHandler;
    private String mType;
    public String CONSTANT = "1";
    private String mSelectType = "";
    private FragmentActivity mFrgActivity;
    private TextView mShowResultTV;
    private EditText mShowResultEt;

    /**
     * 时间控件
     */
    private DateDialogFragment mDateDlg;

    public void setShowDateTV(TextView mShowResultTV) {
        this.mShowResultTV = mShowResultTV;
    }

    /**
     * Creates the instance on first use and returns the same object on every later call.
     */
    public static CommonDialogHelper getInstance() {
        if (mMutiSelectDlgShower == null) {
            mMutiSelectDlgShower = new CommonDialogHelper();
        }
        return mMutiSelectDlgShower;
    }

    /**
     * Replaces any earlier handler, so only the screen that registered last receives the messages.
     * The type is stored alongside it.
     */
    public void setHandler(Handler handler, String type) {
        mHandler = handler;
        mType = type;
    }

    /**
     * Does nothing when no handler is registered. The string travels as Message.obj and is
     * delivered later on the handler's looper thread, not inside this call.
     */
    private void setMsg(int what, String msg) {
        if (mHandler != null) {
            Message m = mHandler.obtainMessage(what, msg);
            m.sendToTarget();
        }
    }

    /**
     * Same as setMsg, with the list as Message.obj. The list reference itself is passed, so later
     * changes to it are visible to the receiver.
     */
    private void setMsgArr(int what, List<String> list) {
        if (mHandler != null) {
            Message m = mHandler.obtainMessage(what, list);
            m.sendToTarget();
        }
    }

    /**
     * 判断网络是否连接
     */
    public void isNetwork(AppCompatActivity activity) {
        if (!NetStateUtil.isNetworkConnected(activity)) {
            AppContext.showToast("网络未连接，请先连接网络！");
        }
    }

    /**
     * 时间选择
     *
     * @param activity
     * @param dateTV
     */
    public synchronized void timePopupDialog(AppCompatActivity activity, TextView dateTV) {
        mActivity = activity;
        mShowResultTV = dateTV;
        // Showing a fragment that is already added makes the FragmentManager throw, so a repeated
        // call while the dialog is up is ignored.
        if (mDateDlg != null && mDateDlg.isAdded()) {
            return;
        }
        // The dialog and its listener are built only once. The listener reads mShowResultTV and
        // mActivity when a date is picked, not when it was created.
        if (mDateDlg == null) {
            mDateDlg = new DateDialogFragment();
            mDateDlg.setOnClickListener(new DateDialogFragment.DateBackListener() {
                @Override
                public void getData(String data) {
                    // Without a target view the pick is dropped entirely, including the message to
                    // the handler.
                    if (mShowResultTV != null) {
                        mShowResultTV.setText(data);
                        mShowResultTV.setTextColor(ContextCompat.getColor(mActivity,R.color.common_blue_color));
                        // Message what 22 carries the picked date string as obj.
                        setMsg(22, data);
                    }
                }
            });

        }
        mDateDlg.show(mActivity.getSupportFragmentManager(), "");
    }

    private TimePickerView pvCustomTime;
    private TimePopupwindow mTimePopupwindow = null;
    private String mSelectDate = "";
    private String mSelectTime = "";

    /**
     * 时间选择器
     *  @param activity
     * @param showTv
     * @param withTime
     */
    public synchronized void showTimePopupwindow(AppCompatActivity activity, View showTv, final boolean withTime) {
        mActivity = activity;
        if (mTimePopupwindow == null) {
            mTimePopupwindow = new TimePopupwindow(mActivity, showTv, new TimePopupwindow.DataBackListener() {
                @Override
                public void getData(String date, String time) {
                    mSelectDate = date;
                    mSelectTime = time;
                    // Date and time are joined with two spaces, so date "D" and time "T" give "D
                    // T". Without withTime only "D" is shown.
                    String content = mSelectDate;
                    if (withTime) {
                        content += "  " + time;
                    }
                    // This method never sets mShowResultTV. The caller sets it through
                    // setShowDateTV or an earlier timePopupDialog call, otherwise the pick is not
                    // displayed. No handler message is sent for this picker.
                    if (mShowResultTV != null) {
                        mShowResultTV.setText(content);
                    }
                }
            }, mSelectDate, mSelectTime);
        }
        // Showing a window for a finishing activity fails, so the show is skipped then. Any other
        // exception from show is swallowed, and the popup simply does not appear.
        try {
            if (!mActivity.isFinishing())
                mTimePopupwindow.show();
        } catch (Exception e) {
        }
    }

    private String mLastPartId;
    private String mLastProcedureId;
    private String mLastProjectPeriodId;

    private String mProjectId = "";


    private boolean mPostMainThread = false;


    private String mCurrentHandlerTag;
    private String mLastHandlerTag;
    private AppCompatActivity mLastActivity;
    private AppCompatActivity mLastOrgAct;
    private String mLastPartType;
    private AppCompatActivity mLastEnterpriseAct;
    private AppCompatActivity mLastStockTypeAct;
    private AppCompatActivity mLastTeamAct;
    private AppCompatActivity mLastMaterialAct;
    private AppCompatActivity mLastKeepwatchAct;
    private AppCompatActivity mLastApproveTypeAct;
    private AppCompatActivity mLastContractApproveTypeAct;
    private AppCompatActivity mLastUnitAct;
    private AppCompatActivity mLastWarehouseAct;
    private AppCompatActivity mLastScheduleTypeAct;
    private AppCompatActivity mLastMaterialProjectAct;
    private AppCompatActivity mLastStockRecordAct;
    private FragmentActivity mLastFrgActivity;


    /**
     * 劳务队列表树
     */
    private List<PersonInfo> mTeamInfoList = new ArrayList<>();
    private List<PersonInfo> mTeamInfoByProjectList = new ArrayList<>();
    private List<OrganizationInfo> mOrgInfoList = new ArrayList<>();
    private List<UnitTypeInfo> mUnitInfoList = new ArrayList<>();
    private List<String> selectedTeamNames = new ArrayList<>();
    private List<String> selectedTeamIds = new ArrayList<>();
    private List<String> selectedUnitNames = new ArrayList<>();
    private List<String> selectedUnitIds = new ArrayList<>();
    private SelectorDialog selectorOrgDialog;
    private SelectorDialog selectorTeamDialog;
    private SelectorDialog selectorProjectCompanyDialog;
    private SelectorDialog selectorUnitDialog;
    private SelectorDialog selectorJobnameByProjectDialog;


    private List<TreeRequestInfo> mProjectCompanyList = new ArrayList<>();
    private List<String> selectedProjectCompanyNames = new ArrayList<>();
    private List<String> selectedProjectCompanyIds = new ArrayList<>();


    private List<String> selectedTeamByProjectNames = new ArrayList<>();
    private List<String> selectedTeamByProjectIds = new ArrayList<>();

    private List<String> selectedOrgByProjectNames = new ArrayList<>();
    private List<String> selectedOrgByProjectIds = new ArrayList<>();
    private SelectorDialog selectorTeamByProjectDialog;
    private SelectorDialog selectorCategoryByProjectDialog;

    private List<PersonInfo> mCategoryList = new ArrayList<>();
    private List<PersonInfo> mJobnameList = new ArrayList<>();
    private List<PersonInfo> mJobtypeList = new ArrayList<>();

    private List<String> selectedCategoryByProjectNames = new ArrayList<>();
    private List<String> selectedCategoryByProjectIds = new ArrayList<>();


    private List<String> selectedJobnameByProjectNames = new ArrayList<>();
    private List<String> selectedJobnameByProjectIds = new ArrayList<>();
    private SelectorDialog selectorJobtypeByProjectDialog;
    private List<String> selectedJobtypeByProjectNames = new ArrayList<>();
    private List<String> selectedJobtypeByProjectIds = new ArrayList<>();

    private List<PersonInfo> mEmpStatusList = new ArrayList<>();
    private List<String> selectedEmpStatusNames = new ArrayList<>();
    private List<String> selectedEmpStatusIds = new ArrayList<>();
    private SelectorDialog selectorEmpStatusDialog;

    private List<String> selectedSynchroStatusNames = new ArrayList<>();
    private List<String> selectedSynchroStatusIds = new ArrayList<>();
    private SelectorDialog selectorSynchroStatusDialog;

    private List<String> selectedIsVerifyedNames = new ArrayList<>();
    private List<String> selectedIsVerifyedIds = new ArrayList<>();
    private SelectorDialog selectorIsVerifyedDialog;

    private List<ScheduleEntity> landmarkBuildList = new ArrayList<>();

    /**
     * 专业检查通知单
     */
    private List<LoginInfo> mInspectorListInfo = new ArrayList<>();
    private List<String> mInspectorNames = new ArrayList<>();
    private List<String> mInspectorIds = new ArrayList<>();

    private List<PrcessInfo> mProcedureTreeInfo = new ArrayList<>();

    private List<String> mProcedureNames = new ArrayList<>();

    private List<String> mProcedureIds = new ArrayList<>();

    private List<Building> mPartTreeInfo = new ArrayList<>();
    private List<String> mPartNames = new ArrayList<>();
    private List<String> mPartIds = new ArrayList<>();

    private List<Project> mProjectPeriodInfoList = new ArrayList<>();

    private List<String> mProjectPeriodNames = new ArrayList<>();

    private List<String> mProjectPeriodIds = new ArrayList<>();

    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    private List<String> mProjectNames = new ArrayList<>();

    private List<String> mProjectIds = new ArrayList<>();

    /**
     * 用来存储树形结构的子节点和根节点的关系
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    Map<String, List<PrcessInfo>> mProcedureTreeInfoMap;

    private List<String> selectedStatisticsNames = new ArrayList<>();
    private List<String> selectedStatisticsIds = new ArrayList<>();
    private SelectorDialog selectorDemsStatisticsDialog;

    private List<String> selectedAcceptTypeNames = new ArrayList<>();
    private List<String> selectedAcceptTypeIds = new ArrayList<>();
    private SelectorDialog selectorAcceptTypeDialog;

    private List<String> selectedMaterialMessageTypeNames = new ArrayList<>();
    private List<String> selectedMaterialMessageTypeIds = new ArrayList<>();
    private SelectorDialog selectorMaterialMessageTypeDialog;


    private List<String> selectedOrderAuidtNames = new ArrayList<>();
    private List<String> selectedOrderAuidtIds = new ArrayList<>();
    private SelectorDialog selectorOrderAuidtDialog;

    private List<String> selectedOutstockAuidtNames = new ArrayList<>();
    private List<String> selectedOutstockAuidtIds = new ArrayList<>();
    private SelectorDialog selectorOutstockAuidtDialog;

    private List<String> selectedOutstockRecordNames = new ArrayList<>();
    private List<String> selectedOutstockRecordIds = new ArrayList<>();
    private SelectorDialog selectorOutstockRecordDialog;
    private List<MaterialCommonInfo> stockRecordList = new ArrayList<>();


    private SelectorDialog seletorStockTypeDialog = new SelectorDialog();
    private List<String> selectedStockTypeNames = new ArrayList<>();
    private List<String> selectedStockTypeIds = new ArrayList<>();
    private List<MaterialCommonInfo> stockTypeList = new ArrayList<>();
    private String materialOrderType = "0";

    private SelectorDialog seletorWarehouseDialog = new SelectorDialog();
    private List<String> selectedWarehouseNames = new ArrayList<>();
    private List<String> selectedWarehouseIds = new ArrayList<>();
    private List<MaterialCommonInfo> warehouseList = new ArrayList<>();

    private SelectorDialog seletorMaterialSupplierDialog = new SelectorDialog();
    private List<String> selectedMaterialSupplierNames = new ArrayList<>();
    private List<String> selectedMaterialSupplierIds = new ArrayList<>();
    private List<MaterialCommonInfo> materialSupplierList = new ArrayList<>();

    private SelectorDialog seletorMaterialDialog = new SelectorDialog();
    private List<String> selectedMaterialNames = new ArrayList<>();
    private List<String> selectedMaterialIds = new ArrayList<>();
    private List<MaterialInfo> materialList = new ArrayList<>();


    private SelectorDialog seletorMaterialProjectDialog = new SelectorDialog();
    private List<String> selectedMaterialProjectNames = new ArrayList<>();
    private List<String> selectedMaterialProjectIds = new ArrayList<>();
    private List<MaterialCommonInfo> materialProjectList = new ArrayList<>();


    private List<String> selectedTemperatureTimeNames = new ArrayList<>();
    private List<String> selectedTemperatureTimeIds = new ArrayList<>();
    private SelectorDialog selectorTemperatureTimeDialog;


    private SelectorDialog seletorKeepwatchDialog = new SelectorDialog();
    private List<String> selectedKeepwatchNames = new ArrayList<>();
    private List<String> selectedKeepwatchIds = new ArrayList<>();
    private List<Keepwatch> keepwatchList = new ArrayList<>();
    private Dialog mDialog;

    private SelectorDialog seletorScheduleTypeDialog = new SelectorDialog();
    private List<String> selectedScheduleTypeNames = new ArrayList<>();
    private List<String> selectedScheduleTypeIds = new ArrayList<>();
    private List<ScheduleEntity> scheduleTypeList = new ArrayList<>();

    private SelectorDialog seletorApproveTypeDialog = new SelectorDialog();
    private List<String> selectedApproveTypeNames = new ArrayList<>();
    private List<String> selectedApproveTypeIds = new ArrayList<>();
    private List<ApprovalType> approveTypeList = new ArrayList<>();

    private SelectorDialog seletorContractApproveTypeDialog = new SelectorDialog();
    private List<String> selectedContractApproveTypeNames = new ArrayList<>();
    private List<String> selectedContractApproveTypeIds = new ArrayList<>();
    private List<ApprovalType> contractApproveTypeList = new ArrayList<>();


    /**
     * 楼层
     */
    private ArrayList<SelectInfo> mFloors = new ArrayList<>();

    /**
     * 房间号
     */
    private ArrayList<SelectInfo> mRooms = new ArrayList<>();
    private List<Floor> mFloorList = new ArrayList<>();
    private List<Room> mRoomList = new ArrayList<>();

    /**
     * 一级工序
     */
    private ArrayList<SelectInfo> mPrcessFirsts = new ArrayList<>();

    /**
     * 二级工序
     */
    private ArrayList<SelectInfo> mPrcessSeconds = new ArrayList<>();

    /**
     * 三级工序
     */
    private ArrayList<SelectInfo> mPrcessThirds = new ArrayList<>();

    /**
     * 专业检查工序
     */
    private ArrayList<SelectInfo> mPrcessInfos = new ArrayList<>();

    private ArrayList<PrcessFirst> mPrcessFirst;
    private ArrayList<PrcessFirst> mPrcessFirstList = new ArrayList<>();
    private ArrayList<PrcessSecond> mPrcessSecondList = new ArrayList<>();
    private ArrayList<PrcessThird> mPrcessThirdList = new ArrayList<>();
    private ArrayList<PrcessInfo> mPrcessInfoList = new ArrayList<>();

    private String mProjectPeriodId;

    /**
     * 专业检查标段工程
     */
    private ArrayList<SelectInfo> mProjectPeriods = new ArrayList<>();
    private  ArrayList<SelectInfo> mBuildings = new ArrayList<>();
    private List<ProjectPeriod> mProjectPeroidList = new ArrayList<>();
    private List<Building> mBuildingList = new ArrayList<>();

    private String mSelectCurrentDate;
    /**
     * Read once, when the single instance is constructed. A different user id stored later is not
     * seen by this object.
     */
    private String mUserId = SharedPreferencesManager.getString("user_id");
    private CommonMethond commonMethond;
    public static final String CACHE_PROJECT_IDS = "cache_project_ids";
    public static final String CACHE_PROJECT_NAMES = "cache_project_names";


    /**
     * Each call builds a new Dialog and overwrites mDialog. Entries whose landmark is null are
     * skipped, so an empty or all-null floor list shows an empty list. A null list throws.
     */
    public void showLandmarkDialog(AppCompatActivity context, List<RealScheduleFloor> floorTreeInfo) {
        mDialog = new Dialog(context, R.style.select_dialog);
        mDialog.setContentView(R.layout.dialog_real_schedule_landmark);
        ImageView ivCancle = (ImageView) mDialog.findViewById(R.id.ivCancle);
        ListView lvLandmark = (ListView) mDialog.findViewById(R.id.lvLandmark);
        // The list is a field reused across calls, so it is cleared first to keep only this call's
        // landmarks.
        landmarkBuildList.clear();
        for (int num = 0; num < floorTreeInfo.size(); num++) {
            if (floorTreeInfo.get(num).getLandmark() != null) {
                ScheduleEntity partName = floorTreeInfo.get(num).getLandmark();
                landmarkBuildList.add(partName);
            }
        }
        TLog.log("landmarkBuildList -->" + new Gson().toJson(landmarkBuildList));
        RealScheduleBuildLandmarkAdapter adapter = new RealScheduleBuildLandmarkAdapter(context, landmarkBuildList);
        lvLandmark.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // The click reads mDialog when tapped, so it dismisses whichever dialog was created last.
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


}
