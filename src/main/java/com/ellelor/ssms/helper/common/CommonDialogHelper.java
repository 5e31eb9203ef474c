/*
 * Shows list, tree and date dialogs for many screens from one shared instance, and reports each
 * choice in two ways: it writes the choice to the caller's TextView and posts a Message with a
 * fixed what code to the Handler given to setHandler. A list-dialog method records the select
 * type, activity and target view, and builds a SelectorDialog with this object as its callback. It
 * fills that dialog from a cached list, or starts a CommonDialogHttp request that onHttpFinish
 * matches by URL. finish handles confirmed choices by type, and getNextSelectList supplies deeper
 * tree levels. All of these read the fields the latest show call set.
 */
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
import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.ellelor.basepulgin.utils.NativeShareTool;
import com.google.gson.Gson;
import com.ellelor.csms.business.common.method.CommonMethond;
import com.ellelor.csms.business.common.utils.NetStateUtil;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.common.view.dialog.MyDialog;
import com.ellelor.csms.business.common.view.dialog.OnMyNegativeListener;
import com.ellelor.csms.business.common.view.dialog.OnMyPositiveListener;
import com.ellelor.csms.business.config.AppConfig;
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
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.document.bean.FileEntity;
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
import com.obnerel.commonsurport.util.NullUtil;
import java.io.File;
import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Shared helper that shows picker and selector dialogs and reports the results to a Handler. One
 * instance serves every screen, so the activity, handler and target views set by one call stay in
 * place until a later call replaces them.
 *
 * 选择对话框管理类
 *
 * One instance serves every selector here and is the callback for both the dialogs and the HTTP
 * requests. Each show method overwrites mActivity, mShowResultTV and mSelectType, so these fields
 * describe only the most recently opened dialog.
 *
 * One helper drives several single-choice SelectorDialogs. Each dialog kind keeps its own
 * selected-id and selected-name lists. mActivity, mShowResultTV and mSelectType hold only the
 * latest caller's values, so every show method overwrites what the previous one set.
 *
 * 公共选择对话框工具类
 *
 * 公共弹出框帮助类
 * 配置：通用弹出框统一使用CommonDialogHelper
 * dialogName命名规范：common_类型_具体的弹出框名称
 *
 * Helper for the shared selector dialog. It holds one source list per selection type, and
 * mSelectType decides which list initSelectList reads.
 *
 * 对话框结果返回类
 *
 * Helper that drives cascading selection dialogs for projects, parts, floors, rooms and procedures.
 *
 * Every show method overwrites the shared fields (activity, target view, picker, current date).
 * One instance therefore tracks only the most recently opened picker, and the button listeners
 * read these fields when tapped, not when built. The class also passes itself to CommonDialogHttp
 * as the HttpCallback, so request replies arrive on this object.
 *
 * One helper answers the HTTP callbacks for many selector dialogs. Each dialog has its own list
 * field, and onHttpFinish picks the list to update by request URL.
 */
public class CommonDialogHelper implements SelectorDialog.ICallback, HttpCallback {

    private static final String TAG = "CommonDialogHelper";

    /**
     * Public keys for the static dialogs. Each value must equal both a branch name in
     * initStaticSelectList and a branch in finish. The first picks the fixed rows and the second
     * stores the choice and sends its code. Changing a value here without changing both string
     * literals leaves that dialog with no rows or no result.
     */
    public static final String COMMON_STATIC_APROVAL_MESSAGE_TYPE = "common_static_approval_message_type";

    /**
     * 人员审核状态
     */
    public static final String COMMON_STATIC_IS_VERIFYED = "common_static_is_verifyed";

    /**
     * Key for the keepwatch status list: 全部, 正常 (id 1) and 异常 (id 0). finish stores this result in
     * the accept-type lists and sends it with code 8028.
     */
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

    /**
     * Key for the material message type list. Its rows are 全部 and ids 1 to 3. finish stores the
     * choice in the material message lists and sends code 8019.
     */
    public static final String COMMON_STATIC_MATERIAL_MESSAGE_TYPE = "common_static_material_message_type";

    /**
     * 材料入库审核类型
     */
    public static final String COMMON_STATIC_MATERIAL_ORDER_TYPE = "common_static_material_order_type";

    /**
     * 材料出库审核类型
     */
    public static final String COMMON_STATIC_MATERIAL_OUTSTOCK_AUDIT_TYPE = "common_static_material_outstock_audit_type";

    /**
     * Key for the order-finished list: 全部, 已完成 (id 3) and 已作废 (id 5). finish handles it in the
     * same branch as the order type key and sends code 8012.
     */
    public static final String COMMON_STATIC_MATERIAL_ORDER_FINISHED = "common_static_material_order_finished";

    /**
     * Key for the exception list: 全部 (id 0), 人员, 培训 and 企业 (ids 1 to 3). finish handles it like
     * common_team_type and sends code 21.
     */
    public static final String COMMON_STATIC_SINGLE_EXCEPTION = "common_static_single_exception";

    /**
     * Key for the inspector role list. It has 全部 followed by seven roles with ids 1 to 6. finish
     * shares the accept-type lists and code 8028 between this key and the keepwatch status key.
     */
    public static final String COMMON_STATIC_ACCEPT_INSPECTOR_ROLE = "common_static_accpet_inspector_role";

    /**
     * 时段类型
     */
    public static final String COMMON_STATIC_TIME_TYPE = "common_static_time_type";

    /**
     * Created by the first getInstance call and then reused. Every screen therefore shares one set
     * of caches, one handler and one current-dialog state.
     */
    private static CommonDialogHelper mMutiSelectDlgShower;
    /**
     * Activity of the current call. Every method that takes an AppCompatActivity sets it, and the
     * cache checks compare it with mLastActivity.
     *
     * Compared by reference against the mLast*Act fields. A recreated activity, such as after a
     * configuration change, is a new instance and so resets that dialog's cached lists and
     * selections.
     */
    private AppCompatActivity mActivity;
    //选择列表对话框
    private SelectorDialog mMutiSelectDlg;//通用多级选择带过滤项的对话框
    /**
     * Target for every result message sent through setMsg and setMsgArr. While it is null, results
     * only reach the TextView and no message is posted.
     */
    private Handler mHandler;
    /**
     * Stored by setHandler next to the handler. None of the dialog paths here read it.
     */
    private String mType;
    public String CONSTANT = "1";
    // 选择的类型
    //根据传递的标记判断当前弹出dialog的类型
    /**
     * Set to currentUsingWorkerCategory by every show method, so it always reflects the most
     * recently opened dialog.
     *
     * All show methods share mSelectType, mActivity and mShowResultTV. Each call overwrites what
     * the previous call stored, so the values here belong to the most recent dialog opened through
     * this helper.
     *
     * Starts empty, which matches no branch in finish(), so a result is dropped until a select
     * type is set.
     *
     * Decides which branch both getNextSelectList overloads take. The empty default matches no
     * branch, so both return null until a dialog is shown.
     *
     * Compared with fixed type strings, for example "common_dems_project_type". The default ""
     * matches none of them, so no "全部" project entry is added.
     */
    private String mSelectType = "";//用途类型
    /**
     * Used only by the FragmentActivity overload of showMutipleTreeDialog. It is compared with
     * mLastFrgActivity and never with mLastActivity, so the two overloads track their pages
     * separately even though they share the project lists.
     *
     * Set only by the FragmentActivity overload of showContractApproveTypeDialog. That overload
     * leaves mActivity as a previous call stored it.
     */
    private FragmentActivity mFrgActivity;
    /**
     * View that finish, the date callbacks and the wheel pickers write into. Each show call
     * replaces it, and so does setShowDateTV. A result arriving after another dialog opened is
     * therefore written to that later dialog's view.
     */
    private TextView mShowResultTV;
    /**
     * Target of the EditText overload of showWheelTimepickerYmd only. changeSelectEdittextYmd
     * reads the old text from it and writes the new day into it.
     */
    private EditText mShowResultEt;

    /**
     * 时间控件
     */
    private DateDialogFragment mDateDlg;

    /**
     * Redirects where the next date or selection result is written without opening a dialog.
     * showTimePopupwindow needs this because it never sets the view itself.
     */
    public void setShowDateTV(TextView mShowResultTV) {
        this.mShowResultTV = mShowResultTV;
    }

    /**
     * Returns the shared helper and creates it on first use. Because the instance lives for the
     * whole process, its handler, caches and last-activity fields outlive the screen that set
     * them.
     */
    public static CommonDialogHelper getInstance() {
        if (mMutiSelectDlgShower == null) {
            mMutiSelectDlgShower = new CommonDialogHelper();
        }
        return mMutiSelectDlgShower;
    }

    /**
     * Call this before opening a dialog whose result must reach code, not just a view. The handler
     * stays in place for every later dialog, even one opened from another screen, until another
     * call replaces it.
     */
    public void setHandler(Handler handler, String type) {
        mHandler = handler;
        mType = type;
    }

    /**
     * obtainMessage takes a pooled Message that carries the what code and the string as obj, and
     * sendToTarget queues it on the handler's thread. For example, setMsg(8021, "p1") delivers
     * what=8021 with obj "p1". With no handler set, the call does nothing.
     */
    private void setMsg(int what, String msg) {
        if (mHandler != null) {
            Message m = mHandler.obtainMessage(what, msg);
            m.sendToTarget();
        }
    }

    /**
     * Same as setMsg, but the message object is the whole list, so the receiver must cast obj to a
     * List of strings.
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
        // Only warns with a toast when the device is offline. It returns nothing, so callers
        // cannot branch on the connection state through this method.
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
        // These fields are set before the early return below. A second call while the date dialog
        // is still showing therefore redirects the pending result to the new view.
        mActivity = activity;
        mShowResultTV = dateTV;
        // A DialogFragment can be added to a FragmentManager only once at a time. Returning here
        // keeps a second tap from showing the same fragment again while it is attached.
        if (mDateDlg != null && mDateDlg.isAdded()) {
            return;
        }
        // The fragment and its listener are created once and kept. The listener reads
        // mShowResultTV and mActivity when a date arrives, not when it was built, so it follows
        // the view and activity of the latest call.
        if (mDateDlg == null) {
            mDateDlg = new DateDialogFragment();
            mDateDlg.setOnClickListener(new DateDialogFragment.DateBackListener() {
                @Override
                public void getData(String data) {
                    if (mShowResultTV != null) {
                        // The chosen date text is written as given and colored blue. Code 22 then
                        // carries the same string to the handler. Nothing is written or sent while
                        // no target view is set.
                        mShowResultTV.setText(data);
                        mShowResultTV.setTextColor(ContextCompat.getColor(mActivity,R.color.common_blue_color));
                        setMsg(22, data);
                    }
                }
            });

        }
        mDateDlg.show(mActivity.getSupportFragmentManager(), "");
    }

    /**
     * Wheel picker built by each showWheel* call. The finish and 全部 button listeners call this
     * field when tapped, so they act on the latest picker, which is the one being shown.
     */
    private TimePickerView pvCustomTime;
    /**
     * Cached popup, rebuilt only when the activity, anchor view or withTime flag differs from the
     * values stored below.
     */
    private TimePopupwindow mTimePopupwindow = null;
    /**
     * Last date chosen in the popup. It is passed as the start value when the popup is rebuilt, so
     * a rebuilt popup opens at the previous choice rather than a blank one.
     */
    private String mSelectDate = "";
    /**
     * Last time chosen in the popup. Like the date, it seeds the next rebuilt popup.
     */
    private String mSelectTime = "";
    /**
     * Cache key for mTimePopupwindow together with the anchor view and the withTime flag below.
     */
    private AppCompatActivity mTimePopupAct;
    private View mTimePopupView;
    /**
     * Part of the cache key because the listener captures withTime at build time. Reusing the
     * popup with another flag would format its result the old way.
     */
    private boolean mTimePopupWithTime;

    /**
     * 时间选择器
     *  @param activity
     * @param showTv
     * @param withTime
     */
    public synchronized void showTimePopupwindow(AppCompatActivity activity, View showTv, final boolean withTime) {
        // The popup writes into mShowResultTV, which this method never sets. Callers first point
        // it at a view, for example through setShowDateTV, or the result is written to whatever
        // view an earlier dialog left there.
        mActivity = activity;
        // Rebuild when no popup exists yet, or when the activity, the anchor view or the withTime
        // flag differs from the cached build. Otherwise the same popup object is shown again with
        // its earlier state.
        if (mTimePopupwindow == null || mTimePopupAct != mActivity || mTimePopupView != showTv
                || mTimePopupWithTime != withTime) {
            mTimePopupAct = mActivity;
            mTimePopupView = showTv;
            mTimePopupWithTime = withTime;
            mTimePopupwindow = new TimePopupwindow(mActivity, showTv, new TimePopupwindow.DataBackListener() {
                @Override
                public void getData(String date, String time) {
                    mSelectDate = date;
                    mSelectTime = time;
                    // With a date D and a time T, the view shows D followed by two spaces and T
                    // when withTime is true, and only D when it is false. Both parts are stored so
                    // a rebuild can start from them.
                    String content = mSelectDate;
                    if (withTime) {
                        content += "  " + time;
                    }
                    if (mShowResultTV != null) {
                        mShowResultTV.setText(content);
                    }
                }
            }, mSelectDate, mSelectTime);
        }
        // The popup is not shown for a finishing activity, and any exception thrown by show is
        // caught and ignored. A failed show leaves no trace in the UI or in a message.
        try {
            if (!mActivity.isFinishing())
                mTimePopupwindow.show();
        } catch (Exception e) {
        }
    }

    /**
     * 当前所选的部位id变量
     */
    private String mLastPartId;
    /**
     * 当前所选的工序id变量
     */
    private String mLastProcedureId;
    /**
     * Project id from the previous inspector, procedure or part call. The next call compares the
     * new id with it to decide whether the cached lists still apply.
     */
    private String mLastProjectPeriodId;

    /**
     * Id of the project last chosen in the common_project_type and common_all_project_type
     * branches of finish. It is sent with code 20 or 200 and also set as the view's tag.
     */
    private String mProjectId = "";


    /**
     * Set by the tree and project dialogs. In finish it decides only whether those result branches
     * recolor the text blue; the list branches recolor without checking it.
     */
    private boolean mPostMainThread = false;


    private String mCurrentHandlerTag;
    private String mLastHandlerTag;
    /**
     * Written at the end of each show call, after the cache decision, so the next call compares
     * against the previous page.
     *
     * Last activity seen by showTemperatureTimeDialog only.
     */
    private AppCompatActivity mLastActivity;
    private AppCompatActivity mLastOrgAct;
    /**
     * 当前所选的部位类别变量
     */
    private String mLastPartType;
    /**
     * Each dialog family keeps its own last-activity field. Opening one kind of dialog therefore
     * does not reset another kind's cache, unlike the many methods that all share mLastActivity.
     */
    private AppCompatActivity mLastEnterpriseAct;
    private AppCompatActivity mLastStockTypeAct;
    private AppCompatActivity mLastTeamAct;
    private AppCompatActivity mLastMaterialAct;
    private AppCompatActivity mLastKeepwatchAct;
    private AppCompatActivity mLastApproveTypeAct;
    private AppCompatActivity mLastContractApproveTypeAct;
    private AppCompatActivity mLastUnitAct;
    // Unit types, project companies and team types are per project: a new project clears the cached list.
    private String mLastUnitProject, mLastEnterpriseProject, mLastTeamProject;
    private AppCompatActivity mLastWarehouseAct;
    private AppCompatActivity mLastScheduleTypeAct;
    private AppCompatActivity mLastMaterialProjectAct;
    private AppCompatActivity mLastStockRecordAct;
    /**
     * Last FragmentActivity seen by the FragmentActivity overloads of showMutipleTreeDialog and
     * showContractApproveTypeDialog. Either overload called from a new page clears its own lists.
     */
    private FragmentActivity mLastFrgActivity;


    // 班组
    /**
     * 劳务队列表树
     */
    private List<PersonInfo> mTeamInfoList = new ArrayList<>();//班组列表
    // 班组--按项目ID获取
    //班组列表
    private List<PersonInfo> mTeamInfoByProjectList = new ArrayList<>();//进场员工信息
    // 当前项目下工种(参建单位)
    private List<OrganizationInfo> mOrgInfoList = new ArrayList<>();//组织机构列表
    // 当前项目下工种(参建单位)
    private List<UnitTypeInfo> mUnitInfoList = new ArrayList<>();//单位列表
    /**
     * finish stores three kinds of result in these lists: common_team_type,
     * common_static_single_exception and common_unit_type. showSingleDialog and
     * showSingleStaticDialog pass the same lists as the preselection, so their last result opens
     * preselected.
     */
    private List<String> selectedTeamNames = new ArrayList<>();
    private List<String> selectedTeamIds = new ArrayList<>();
    /**
     * Preselection for the unit-type dialog. It is seeded from the caller's id and name when they
     * are non-empty, and cleared when the page or dicType changes.
     */
    private List<String> selectedUnitNames = new ArrayList<>();
    private List<String> selectedUnitIds = new ArrayList<>();
    private SelectorDialog selectorOrgDialog;//实名制组织机构类型选择对话框
    /**
     * A fresh dialog is created on each show call. Only the latest one receives results through
     * this helper.
     *
     * These dialogs have no initializer, so they are null until assigned. The null checks in
     * onHttpFinish skip the refresh for them while they are unset.
     */
    private SelectorDialog selectorTeamDialog;//实名制班组选择对话框
    private SelectorDialog selectorProjectCompanyDialog;//实名制施工单位选择对话框
    private SelectorDialog selectorUnitDialog;//实名制单位类别选择对话框
    private SelectorDialog selectorJobnameByProjectDialog;//实名制根据当前项目获取人员上岗工种选择对话框


    // 项目参建公司
    private List<TreeRequestInfo> mProjectCompanyList = new ArrayList<>();//项目施工单位列表
    /**
     * Preselection shared by the company and enterprise dialogs. finish replaces it with the
     * confirmed choice for both common_project_company and common_project_enterprise.
     */
    private List<String> selectedProjectCompanyNames = new ArrayList<>();
    private List<String> selectedProjectCompanyIds = new ArrayList<>();


    /**
     * Preselection and result for the project team dialogs. showTeamByProjectDialog and
     * showAllTeamTypeByProjectDialog clear it on every call. showTeamTypeByProjectDialog clears it
     * only when the page or project changes.
     */
    private List<String> selectedTeamByProjectNames = new ArrayList<>();//当前选中的人员名称
    private List<String> selectedTeamByProjectIds = new ArrayList<>();//当前选中的人员类型id

    /**
     * Preselection for the organization dialog. It is cleared on each showOrgDialog call and then
     * reseeded from the caller's current id and name.
     */
    private List<String> selectedOrgByProjectNames = new ArrayList<>();
    private List<String> selectedOrgByProjectIds = new ArrayList<>();
    private SelectorDialog selectorTeamByProjectDialog;//实名制项目班组选择对话框
    private SelectorDialog selectorCategoryByProjectDialog;//实名制根据当前项目获取人员分类选择对话框

    // 获得岗位类型列表
    private List<PersonInfo> mCategoryList = new ArrayList<>();//人员分类列表
    // 获得工种名称列表
    private List<PersonInfo> mJobnameList = new ArrayList<>();//人员上岗工种列表
    private List<PersonInfo> mJobtypeList = new ArrayList<>();//人员类型列表

    /**
     * Preselection for the category dialog. It is cleared on each call and reseeded from the
     * caller, and finish stores the chosen category here before sending code 8004.
     */
    private List<String> selectedCategoryByProjectNames = new ArrayList<>();
    private List<String> selectedCategoryByProjectIds = new ArrayList<>();


    /**
     * Preselection for the job-name dialog. It is cleared on each call and reseeded from the
     * caller's id and name.
     */
    private List<String> selectedJobnameByProjectNames = new ArrayList<>();
    private List<String> selectedJobnameByProjectIds = new ArrayList<>();
    private SelectorDialog selectorJobtypeByProjectDialog;//实名制根据当前项目获取人员类型选择对话框
    /**
     * Preselection for the job-type dialog. finish stores the common_project_people_type result
     * here and sends code 8005.
     */
    private List<String> selectedJobtypeByProjectNames = new ArrayList<>();
    private List<String> selectedJobtypeByProjectIds = new ArrayList<>();

    private List<PersonInfo> mEmpStatusList = new ArrayList<>();
    /**
     * Kept when the same page reopens the status dialog, and the caller's id and name are appended
     * on each call. The list can therefore hold earlier entries next to the new ones.
     */
    private List<String> selectedEmpStatusNames = new ArrayList<>();
    private List<String> selectedEmpStatusIds = new ArrayList<>();
    //使用在职离职的选中状态
    private SelectorDialog selectorEmpStatusDialog;

    /**
     * Preselection and result for the synchro status dialog, cleared only when mLastActivity shows
     * a new page. finish sends the chosen id with code 8010.
     */
    private List<String> selectedSynchroStatusNames = new ArrayList<>();
    private List<String> selectedSynchroStatusIds = new ArrayList<>();
    private SelectorDialog selectorSynchroStatusDialog;//同步状态

    /**
     * Shared by showIsVerifyedDialog and showInspectorsTypeDialog. finish also writes both the
     * common_static_is_verifyed and common_dems_inspectors_type results here, so the two dialogs
     * see each other's last choice.
     */
    private List<String> selectedIsVerifyedNames = new ArrayList<>();
    private List<String> selectedIsVerifyedIds = new ArrayList<>();
    private SelectorDialog selectorIsVerifyedDialog;

    /**
     * Rebuilt by showLandmarkDialog from the floors' landmark entries and handed to the list
     * adapter. Clearing it first keeps rows from an earlier call out of the list.
     */
    private List<ScheduleEntity> landmarkBuildList = new ArrayList<>();

    /*
     * 项目内部质检员
     * */
    /**
     * 专业检查通知单
     *
     * This is the source for "common_inspector_by_project".
     */
    private List<LoginInfo> mInspectorListInfo = new ArrayList<>();//验收人员列表
    /**
     * Preselection and result for the inspector dialog. It is cleared together with
     * mInspectorListInfo whenever the page, project, part type, part or procedure differs from the
     * previous call.
     */
    private List<String> mInspectorNames = new ArrayList<>();
    private List<String> mInspectorIds = new ArrayList<>();

    /*
     * 工序
     * */
    // 打开轨道会议工序对话框
    private List<PrcessInfo> mProcedureTreeInfo = new ArrayList<>();

    /**
     * Confirmed procedure path. finish replaces it only when the dialog reports title snl; with
     * any other title the previous path is shown and its last id sent again.
     */
    private List<String> mProcedureNames = new ArrayList<>();

    private List<String> mProcedureIds = new ArrayList<>();

    /*
     * 部位
     * */
    // 打开轨道会议部位对话框
    private List<Building> mPartTreeInfo = new ArrayList<>();//验收部位
    /**
     * Confirmed part path from root to leaf. finish joins the names with '>' for the view, for
     * example parts A, B and C give "A>B>C".
     */
    private List<String> mPartNames = new ArrayList<>();
    /**
     * The last id in this list is the one sent with code 8021 and set as the view's tag.
     */
    private List<String> mPartIds = new ArrayList<>();

    /////////////////////////////////////////如果项目内部更改则需重新获取数据///////////////////////////////////////////////////////
    /*
     * 工点
     * */
    // BIM单体楼号
    private List<Project> mProjectPeriodInfoList = new ArrayList<>();//分期

    /**
     * Confirmed path of the build-floor and build-floor-room dialogs. finish joins the names with
     * '>' and sends the last id with code 8025 or 8026.
     */
    private List<String> mProjectPeriodNames = new ArrayList<>();

    private List<String> mProjectPeriodIds = new ArrayList<>();

    /*
     * 项目名称树结构
     * */
    // BIM项目树信息
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();//项目
    /**
     * Confirmed project path. showNoAllMutipleTreeDialog can replace this field with the list
     * cached under the user id. The common_project_type branch of finish writes it back to that
     * cache.
     */
    private List<String> mProjectNames = new ArrayList<>();

    private List<String> mProjectIds = new ArrayList<>();

    /**
     * 用来存储树形结构的子节点和根节点的关系
     *
     * Holds child lists per level for the project tree, keyed the same way as
     * mProcedureTreeInfoMap.
     */
    Map<String, List<ProjectTreeMultiInfo>> mProjectTreeInfoMap;
    /**
     * Created on first use by getNextSelectList. The key is a level number as text, such as "0" or
     * "1", and the value holds the children of the node chosen at that level. A lookup for level n
     * reads the key n-1.
     */
    Map<String, List<PrcessInfo>> mProcedureTreeInfoMap;

    /**
     * Result of both statistics dialogs. finish sends either type's id with code 8028, the same
     * code the inspector role and keepwatch status branch uses.
     */
    private List<String> selectedStatisticsNames = new ArrayList<>();
    private List<String> selectedStatisticsIds = new ArrayList<>();
    //意见统计
    private SelectorDialog selectorDemsStatisticsDialog;

    /**
     * Shared by the accept-type dialog and by the inspector-role and keepwatch-status branches of
     * finish. The last of these to confirm wins the preselection.
     */
    private List<String> selectedAcceptTypeNames = new ArrayList<>();
    private List<String> selectedAcceptTypeIds = new ArrayList<>();
    //使用在物资验收类型
    private SelectorDialog selectorAcceptTypeDialog;

    /**
     * Used for material message types and also for the common_static_approval_message_type result.
     * Each of the two is sent with its own code, 8019 or 8034.
     */
    private List<String> selectedMaterialMessageTypeNames = new ArrayList<>();
    private List<String> selectedMaterialMessageTypeIds = new ArrayList<>();
    //物资消息类型
    private SelectorDialog selectorMaterialMessageTypeDialog;


    /**
     * Holds both the material order type and the order finished results. finish sends them with
     * code 8012.
     */
    private List<String> selectedOrderAuidtNames = new ArrayList<>();
    private List<String> selectedOrderAuidtIds = new ArrayList<>();
    private SelectorDialog selectorOrderAuidtDialog;

    /**
     * Result of the outstock audit dialog. finish sends it with code 8016 and recolors the view.
     */
    private List<String> selectedOutstockAuidtNames = new ArrayList<>();
    private List<String> selectedOutstockAuidtIds = new ArrayList<>();
    private SelectorDialog selectorOutstockAuidtDialog;

    /**
     * Result of the outstock record dialog. Its rows come from stockRecordList, which the stock
     * type reply fills.
     */
    private List<String> selectedOutstockRecordNames = new ArrayList<>();
    private List<String> selectedOutstockRecordIds = new ArrayList<>();
    private SelectorDialog selectorOutstockRecordDialog;//出库记录
    // 材料进出场记录
    private List<MaterialCommonInfo> stockRecordList = new ArrayList<>();


    //库存类型选择框
    private SelectorDialog seletorStockTypeDialog = new SelectorDialog();
    /**
     * Preselection for the stock type dialog, cleared when a different page opens it. finish sends
     * the chosen id with code 8013.
     */
    private List<String> selectedStockTypeNames = new ArrayList<>();
    private List<String> selectedStockTypeIds = new ArrayList<>();
    // 材料盘点、进场、退场---材料类型列表
    private List<MaterialCommonInfo> stockTypeList = new ArrayList<>();
    /**
     * Holds "0" until showStockTypeDialog stores the caller's value.
     *
     * Only "1" changes behaviour here: the stock type result then loses its "调拨入库" entry. The
     * default "0" keeps the full list.
     */
    private String materialOrderType = "0";

    /**
     * Replaced on every warehouse call. The instance built here only keeps the field non-null
     * until the first call.
     */
    private SelectorDialog seletorWarehouseDialog = new SelectorDialog();
    /**
     * Cleared on every warehouse call together with warehouseList, so the warehouse rows are
     * fetched again each time the dialog opens.
     */
    private List<String> selectedWarehouseNames = new ArrayList<>();
    private List<String> selectedWarehouseIds = new ArrayList<>();
    // 入库单位
    private List<MaterialCommonInfo> warehouseList = new ArrayList<>();

    /**
     * showMaterialSupplierDialog replaces this dialog on each call. The supplier reply refills
     * whichever instance the field holds when the reply arrives.
     */
    private SelectorDialog seletorMaterialSupplierDialog = new SelectorDialog();
    /**
     * Cleared on each supplier call and reseeded from the caller. finish sends the chosen id with
     * code 8018.
     */
    private List<String> selectedMaterialSupplierNames = new ArrayList<>();
    private List<String> selectedMaterialSupplierIds = new ArrayList<>();
    // 供货厂家
    private List<MaterialCommonInfo> materialSupplierList = new ArrayList<>();

    private SelectorDialog seletorMaterialDialog = new SelectorDialog();
    /**
     * Cleared on each material call. finish stores the confirmed material here and sends code
     * 8017.
     */
    private List<String> selectedMaterialNames = new ArrayList<>();
    private List<String> selectedMaterialIds = new ArrayList<>();
    // 材料名称列表
    private List<MaterialInfo> materialList = new ArrayList<>();


    //材料项目选择框
    private SelectorDialog seletorMaterialProjectDialog = new SelectorDialog();
    /**
     * Kept while the same page reopens the material project dialog. finish sends the chosen id
     * with code 8015.
     */
    private List<String> selectedMaterialProjectNames = new ArrayList<>();
    private List<String> selectedMaterialProjectIds = new ArrayList<>();
    // 材料/构配件==>项目树
    private List<MaterialCommonInfo> materialProjectList = new ArrayList<>();


    //温度时间选择
    private List<String> selectedTemperatureTimeNames = new ArrayList<>();
    /**
     * Result of the time-type dialog. finish handles common_static_time_type here and sends code
     * 8020.
     */
    private List<String> selectedTemperatureTimeIds = new ArrayList<>();
    private SelectorDialog selectorTemperatureTimeDialog;


    //值班地点选择框
    private SelectorDialog seletorKeepwatchDialog = new SelectorDialog();
    /**
     * Kept while the same page reopens the keepwatch dialog. finish sends the chosen address id
     * with code 8030.
     */
    private List<String> selectedKeepwatchNames = new ArrayList<>();
    private List<String> selectedKeepwatchIds = new ArrayList<>();
    // 照看信息==>地址列表
    private List<Keepwatch> keepwatchList = new ArrayList<>();
    /**
     * Plain dialog shared by showLandmarkDialog and showShareDialog. Their listeners dismiss
     * whatever dialog this field holds at click time.
     */
    private Dialog mDialog;

    //计划类型选择框
    private SelectorDialog seletorScheduleTypeDialog = new SelectorDialog();
    /**
     * Kept while the same page reopens the schedule type dialog. finish sends the chosen id with
     * code 8031.
     */
    private List<String> selectedScheduleTypeNames = new ArrayList<>();
    private List<String> selectedScheduleTypeIds = new ArrayList<>();
    // 进度节点类型
    private List<ScheduleEntity> scheduleTypeList = new ArrayList<>();

    //审批发起类型选择框
    private SelectorDialog seletorApproveTypeDialog = new SelectorDialog();
    /**
     * Cleared with approveTypeList when the page changes. finish sends the chosen id with code
     * 8032.
     */
    private List<String> selectedApproveTypeNames = new ArrayList<>();
    private List<String> selectedApproveTypeIds = new ArrayList<>();
    // 审批类型
    private List<ApprovalType> approveTypeList = new ArrayList<>();

    //合同审批发起类型选择框
    private SelectorDialog seletorContractApproveTypeDialog = new SelectorDialog();
    /**
     * Cleared with contractApproveTypeList when either overload of the contract dialog sees a new
     * page. finish sends the chosen id with code 8033.
     */
    private List<String> selectedContractApproveTypeNames = new ArrayList<>();
    private List<String> selectedContractApproveTypeIds = new ArrayList<>();
    // 审批类型
    private List<ApprovalType> contractApproveTypeList = new ArrayList<>();


    /**
     * 楼层
     *
     * These lists are rebuilt on every index-based request. They back the lists returned to the
     * dialog.
     */
    private ArrayList<SelectInfo> mFloors = new ArrayList<>();

    /**
     * 房间号
     */
    private ArrayList<SelectInfo> mRooms = new ArrayList<>();
    /**
     * Floors of the building chosen at the previous level. The next level of getNextSelectList
     * reads it by index to reach the rooms.
     */
    private List<Floor> mFloorList = new ArrayList<>();
    /**
     * Rooms of the chosen floor. They are cleared and refilled at the room level before the rows
     * are built.
     */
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

    /////////////////////////////////////////如果项目内部更改则需重新获取数据///////////////////////////////////////////////////////
    /**
     * 当前所选的项目ID变量
     *
     * This is used as the id of every entry in the part and procedure selections, not the id of
     * each item.
     */
    private String mProjectPeriodId;

    /**
     * 专业检查标段工程
     */
    private ArrayList<SelectInfo> mProjectPeriods = new ArrayList<>();
    /**
     * Building rows returned for level 1 of the build-floor dialogs. The list is cleared and
     * refilled in place on each call.
     */
    private  ArrayList<SelectInfo> mBuildings = new ArrayList<>();
    /**
     * Periods of the project chosen at level 0. Level 1 indexes into this list to find the
     * buildings.
     */
    private List<ProjectPeriod> mProjectPeroidList = new ArrayList<>();
    /**
     * Buildings of the period chosen at level 1. Level 2 indexes into this list to find the
     * floors.
     */
    private List<Building> mBuildingList = new ArrayList<>();

    /**
     * Date string that a picker's finish button sends with code 23 or 24. It is set when the
     * picker opens, and the day handlers update it after each wheel selection.
     */
    private String mSelectCurrentDate;
    /**
     * Read once, when the single instance is constructed. A different user id stored later is not
     * seen by this object.
     *
     * Read once when the helper is built. The cache keys below use this value, so a later change
     * of the stored user id does not reach this instance.
     *
     * Every selection type keeps a names list and an ids list, and finish() fills them from the
     * dialog result. mUserId is read once when the helper is built, so the project cache keys keep
     * that user id even if the stored value changes later.
     */
    private String mUserId = SharedPreferencesManager.getString("user_id");
    /**
     * Set by each wheel picker call. The change handlers read initStartTime from it when the view
     * still shows a placeholder.
     */
    private CommonMethond commonMethond;
    /**
     * Suffix of the per-user ACache key for project ids. The full key is mUserId followed by this
     * text.
     */
    public static final String CACHE_PROJECT_IDS = "cache_project_ids";
    /**
     * Suffix of the per-user ACache key for project names. It is paired with the ids key above.
     */
    public static final String CACHE_PROJECT_NAMES = "cache_project_names";


    /**
     * Shows each floor's landmark in a list inside a plain dialog. Floors whose landmark is null
     * add no row, so three floors with one landmark give a single row. Only the cancel icon here
     * dismisses the dialog.
     */
    public void showLandmarkDialog(AppCompatActivity context, List<RealScheduleFloor> floorTreeInfo) {
        mDialog = new Dialog(context, R.style.select_dialog);
        mDialog.setContentView(R.layout.dialog_real_schedule_landmark);
        ImageView ivCancle = (ImageView) mDialog.findViewById(R.id.ivCancle);
        ListView lvLandmark = (ListView) mDialog.findViewById(R.id.lvLandmark);
        // The field list is reused between calls, so it is emptied before the new rows are
        // collected.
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
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }




    /**
     * 显示所属项目内的项目内部质检员
     * @param activity
     * @param showResultTV 显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType 选择类型，用于区分不同的用途
     * @param projectId 当前所选项目周期ID
     */
    public void showInspectorDialogByProject(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread, String selectType, String projectId, String partType, String partId, String procedureId) {
        // Opens the single-choice inspector dialog for a project, part type, part and procedure,
        // titled 选择质检员. The cached list is reused only when all four keys match the previous call
        // and data is present. Otherwise getInspectorByProject runs and onHttpFinish fills the
        // dialog after it is already shown.
        mSelectType = selectType;
        mActivity = activity;
        mProjectPeriodId = projectId;

        // The page is compared by reference and the four ids through StringUtils.equals. Any
        // difference drops the inspectors and the earlier choice, so a new part never shows a
        // stale preselection.
        if (mActivity != mLastActivity || !StringUtils.equals(mProjectPeriodId, mLastProjectPeriodId) || !StringUtils.equals(partType, mLastPartType)
                || !StringUtils.equals(partId, mLastPartId) || !StringUtils.equals(procedureId, mLastProcedureId)) {
            mInspectorListInfo.clear();
            mInspectorNames.clear();
            mInspectorIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        // Each call builds a new SelectorDialog. onHttpFinish refills only mMutiSelectDlg, so a
        // reply for an older dialog goes to the one opened last.
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择质检员");
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mInspectorNames);
        mMutiSelectDlg.setSingleSelectId(mInspectorIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        // 条件未变时复用缓存，否则请求数据
        if (StringUtils.equals(projectId, mLastProjectPeriodId) && StringUtils.equals(partType, mLastPartType)
                && StringUtils.equals(partId, mLastPartId) && StringUtils.equals(procedureId, mLastProcedureId)) {
            if (!NullUtil.isNull(mInspectorListInfo)) {
                // initSelectList picks rows by mSelectType. selectType must be
                // common_inspector_by_project for the cached inspectors to appear, because any
                // other type yields different rows or null.
                mMutiSelectDlg.setInitSelecList(initSelectList(), "");
            } else {
                // The keys match but nothing is cached, for example after an empty reply, so the
                // list is requested again.
                CommonDialogHttp.getInspectorByProject(projectId, partType, partId, procedureId, this);
            }
        } else {
            // When the conditions changed, the request is sent and the dialog is shown at once.
            CommonDialogHttp.getInspectorByProject(projectId, partType, partId, procedureId, this);
        }
        // The dialog is shown whether or not data is present. The HTTP reply later sets its rows
        // through mMutiSelectDlg.
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        // The keys are stored after the decision above, so the next call compares against this
        // one.
        mLastActivity = activity;
        mLastProjectPeriodId = projectId;
        mLastPartType = partType;
        mLastPartId = partId;
        mLastProcedureId = procedureId;
    }



    /**
     * 显示所属项目内的项目内部质检员
     *
     * @param activity
     * @param showResultTV   显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType     选择类型，用于区分不同的用途
     * @param projectId      当前所选项目周期ID
     */
    public void showInspectorDialogByProject(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread, String selectType, String projectId, String partType, String partId, String procedureId, String dialogTitle) {
        // Same flow as the overload above, with the title supplied by the caller instead of 选择质检员.
        mSelectType = selectType;
        mActivity = activity;
        mProjectPeriodId = projectId;

        if (mActivity != mLastActivity || !StringUtils.equals(mProjectPeriodId, mLastProjectPeriodId) || !StringUtils.equals(partType, mLastPartType)
                || !StringUtils.equals(partId, mLastPartId) || !StringUtils.equals(procedureId, mLastProcedureId)) {
            mInspectorListInfo.clear();
            mInspectorNames.clear();
            mInspectorIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle(dialogTitle);
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mInspectorNames);
        mMutiSelectDlg.setSingleSelectId(mInspectorIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        // Reuse needs all four keys equal to the previous call and a non-empty cache. Any other
        // case falls through to a new request.
        if (StringUtils.equals(projectId, mLastProjectPeriodId) && StringUtils.equals(partType, mLastPartType)
                && StringUtils.equals(partId, mLastPartId) && StringUtils.equals(procedureId, mLastProcedureId)) {
            if (!NullUtil.isNull(mInspectorListInfo)) {
                mMutiSelectDlg.setInitSelecList(initSelectList(), "");
            } else {
                CommonDialogHttp.getInspectorByProject(projectId, partType, partId, procedureId, this);
            }
        } else {
            CommonDialogHttp.getInspectorByProject(projectId, partType, partId, procedureId, this);
        }
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        mLastActivity = activity;
        mLastProjectPeriodId = projectId;
        mLastPartType = partType;
        mLastPartId = partId;
        mLastProcedureId = procedureId;
    }


    /**
     * 显示所属项目内的树状工序名称
     *
     * @param activity
     * @param showResultTV   显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType     选择类型，用于区分不同的用途
     * @param projectId      当前所选项目周期ID
     */
    public void showProcedureTreeDialogByProject(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread,
                                                 String selectType, String projectId, String partType, String processName, String dialogTitle) {

        TLog.log("processName 3-->" + processName);

        // Opens the procedure tree with a caller title, filtered by processName. This overload
        // never fills the dialog from the cache. It always calls getProcedureTreeNameByProject and
        // waits for the reply to set the rows.
        mSelectType = selectType;
        mActivity = activity;
        mProjectPeriodId = projectId;

        // Only a change of page or project clears the procedure cache. The part type is not
        // compared.
        if (mActivity != mLastActivity || !StringUtils.equals(mProjectPeriodId, mLastProjectPeriodId)) {
            mProcedureTreeInfo.clear();
            mProcedureNames.clear();
            mProcedureIds.clear();
        }

        // mPostMainThread decides later, in finish, whether the chosen procedure name is recolored
        // blue.
        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle(dialogTitle);
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mProcedureNames);
        mMutiSelectDlg.setSingleSelectId(mProcedureIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        // The procedure names are always fetched again, and the dialog is shown at once.
        CommonDialogHttp.getProcedureTreeNameByProject(projectId, partType, processName, this);
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        // Only page, project and part type are stored here. The inspector keys mLastPartId and
        // mLastProcedureId keep their earlier values.
        mLastActivity = activity;
        mLastProjectPeriodId = projectId;
        mLastPartType = partType;
    }


    /**
     * 显示所属项目内的树状工序名称
     *
     * @param activity
     * @param showResultTV   显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType     选择类型，用于区分不同的用途
     * @param projectId      当前所选项目周期ID
     */
    public void showProcedureTreeDialogByProject(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread, String selectType, String projectId, String partType) {
        // Opens the procedure tree titled 选择工序. It reuses the cached tree only when project and
        // part type both equal the previous call and the tree is not empty; otherwise it calls
        // getProcedureTreeByProject.
        mSelectType = selectType;
        mActivity = activity;
        mProjectPeriodId = projectId;

        // The clear depends only on page and project, while the reuse check below also compares
        // partType. A new part type therefore requests again without first clearing the old tree.
        if (mActivity != mLastActivity || !StringUtils.equals(mProjectPeriodId, mLastProjectPeriodId)) {
            mProcedureTreeInfo.clear();
            mProcedureNames.clear();
            mProcedureIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择工序");
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mProcedureNames);
        mMutiSelectDlg.setSingleSelectId(mProcedureIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        if (StringUtils.equals(projectId, mLastProjectPeriodId) && StringUtils.equals(partType, mLastPartType)) {
            if (!NullUtil.isNull(mProcedureTreeInfo)) {
                mMutiSelectDlg.setInitSelecList(initSelectList(), "");
            } else {
                CommonDialogHttp.getProcedureTreeByProject(projectId, partType, this);
            }
        } else {
            CommonDialogHttp.getProcedureTreeByProject(projectId, partType, this);
        }
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        mLastActivity = activity;
        mLastProjectPeriodId = projectId;
        mLastPartType = partType;
    }


    /**
     * 显示所属项目内的树状部位名称
     *
     * @param activity
     * @param showResultTV   显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType     选择类型，用于区分不同的用途
     * @param projectId      当前所选项目周期ID
     */
    public void showPartTreeDialogByProject(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread, String selectType, String projectId, boolean limit) {
        // Opens the part tree titled 选择部位, whose levels come from getNextSelectList. limit is only
        // forwarded to getPartTreeByProject. The reply refills mMutiSelectDlg through the part
        // branch of onHttpFinish.
        mSelectType = selectType;
        mActivity = activity;
        mProjectPeriodId = projectId;

        if (mActivity != mLastActivity || mProjectPeriodId != mLastProjectPeriodId) {
            mPartTreeInfo.clear();
            mPartNames.clear();
            mPartIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择部位");
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mPartNames);
        mMutiSelectDlg.setSingleSelectId(mPartIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        if (projectId != mLastProjectPeriodId) {
            // The request result replaces mPartTreeInfo in onHttpFinish, and the dialog shown
            // below receives its rows from there.
            CommonDialogHttp.getPartTreeByProject(projectId,limit, this);
        } else if (!NullUtil.isNull(mPartTreeInfo)) {
            mMutiSelectDlg.setInitSelecList(initSelectList(), "");
        } else {
            CommonDialogHttp.getPartTreeByProject(projectId,limit, this);
        }
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        // Page and project are stored for the next call's comparison. mLastPartType is left
        // unchanged by this dialog.
        mLastActivity = activity;
        mLastProjectPeriodId = projectId;
    }

    /**
     * 获取项目的部位数据
     *
     * @param activity       当前页面
     * @param projectId      项目id
     * @param disableFloor
     */
    public void getPartTreeDataByProject(final AppCompatActivity activity, String projectId,boolean disableFloor) {
        // Starts the part request without opening a dialog. The reply still reaches onHttpFinish,
        // which refills mMutiSelectDlg if one exists, so it can also update a part dialog opened
        // earlier.
        CommonDialogHttp.getPartTreeDataByProject(projectId,disableFloor, this);
    }

    /**
     * 显示所属项目内的树状部位名称+楼层
     *
     * @param activity
     * @param showResultTV   显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType     选择类型，用于区分不同的用途
     * @param projectId      当前所选项目周期ID
     */
    public void showPartFloorTreeDialogByProject(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread, String selectType, String projectId) {
        // Like showPartTreeDialogByProject, but fetched with getPartFloorTreeByProject. Its rows
        // are reused whenever parts are cached, with no project check of its own; only the clear
        // above depends on page and project.
        mSelectType = selectType;
        mActivity = activity;
        mProjectPeriodId = projectId;

        if (mActivity != mLastActivity || mProjectPeriodId != mLastProjectPeriodId) {
            mPartTreeInfo.clear();
            mPartNames.clear();
            mPartIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择部位");
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mPartNames);
        mMutiSelectDlg.setSingleSelectId(mPartIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        if (!NullUtil.isNull(mPartTreeInfo)) {
            mMutiSelectDlg.setInitSelecList(initSelectList(), "");
        } else {
            CommonDialogHttp.getPartFloorTreeByProject(projectId, this);
        }
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        mLastActivity = activity;
        mLastProjectPeriodId = projectId;
    }



    /**
     * 显示树列表对话框(名称和id由调用方传入)
     * @param activity
     * @param showResultTV 显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType 选择类型，用于区分不同的用途
     */
    public void showDemsMutipleTreeDialogByCache(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread, String selectType,List<String> names,List<String> ids) {
        // Uses the caller's names and ids as the preselection instead of mProjectNames and
        // mProjectIds. It never clears the project tree, so a tree cached on any page is reused;
        // only an empty tree triggers getDemsCommProjects.
        mSelectType = selectType;
        mActivity = activity;

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择项目");
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(names);
        mMutiSelectDlg.setSingleSelectId(ids);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        if (!NullUtil.isNull(mProjectTreeInfoList)) {
            mMutiSelectDlg.setInitSelecList(initSelectList(), "");
        } else {
            CommonDialogHttp.getDemsCommProjects(this);
        }
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        // Stores the page, although this method never compares it.
        mLastActivity = activity;
    }

    /**
     * 显示项目树列表对话框
     *
     * @param activity
     * @param showResultTV   显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType     选择类型，用于区分不同的用途
     */
    public void showDemsMutipleTreeDialog(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread, String selectType) {
        // Project tree fed by getDemsCommProjects and cached per page. With selectType
        // common_dems_project_type, a reply in the PROJECTPERIOD_URL branch adds a 全部 entry before
        // the projects.
        mSelectType = selectType;
        mActivity = activity;

        // A new page drops the project tree and the earlier choice. That also resets the lists the
        // common_project_type dialogs share.
        if (mActivity != mLastActivity) {
            mProjectTreeInfoList.clear();
            mProjectNames.clear();
            mProjectIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择项目");
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mProjectNames);
        mMutiSelectDlg.setSingleSelectId(mProjectIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        if (!NullUtil.isNull(mProjectTreeInfoList)) {
            mMutiSelectDlg.setInitSelecList(initSelectList(), "");
        } else {
            CommonDialogHttp.getDemsCommProjects(this);
        }
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        mLastActivity = activity;
    }

    /**
     * 显示部位-楼层树列表对话框
     *
     * @param activity
     * @param showResultTV   显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType     选择类型，用于区分不同的用途
     */
    public void showDemsProjectBuildFoorTreeDialog(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread, String selectType) {
        // Opens the project, period, building and floor cascade, with rooms as a fourth level for
        // the room type. With an empty cache only the two build-floor types start a request. Any
        // other selectType shows an empty dialog and sends nothing.
        mSelectType = selectType;
        mActivity = activity;

        if (mActivity != mLastActivity) {
            mProjectPeriodInfoList.clear();
            mProjectPeriodNames.clear();
            mProjectPeriodIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择部位");
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mProjectPeriodNames);
        mMutiSelectDlg.setSingleSelectId(mProjectPeriodIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        if (!NullUtil.isNull(mProjectPeriodInfoList)) {
            mMutiSelectDlg.setInitSelecList(initSelectList(), "");
        } else {
            if ("common_dems_project_build_floor_type".equals(selectType)) {
                CommonDialogHttp.getDemsCommProjectBuildFloor(this);
            } else if ("common_dems_project_build_floor_room_type".equals(selectType)) {
                CommonDialogHttp.getDemsCommProjectBuildFloorRoom(this);
            }
        }
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        mLastActivity = activity;
    }

    /**
     * 显示项目树列表对话框
     *
     * @param activity
     * @param showResultTV   显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType     选择类型，用于区分不同的用途
     */
    public void showMutipleTreeDialog(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread, String selectType) {
        // General project tree fed by getCommProjects. It shares mProjectTreeInfoList with every
        // other project dialog, so whichever source filled it last is reused on the same page.
        mSelectType = selectType;
        mActivity = activity;

        if (mActivity != mLastActivity) {
            mProjectTreeInfoList.clear();
            mProjectNames.clear();
            mProjectIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择项目");
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mProjectNames);
        mMutiSelectDlg.setSingleSelectId(mProjectIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        if (!NullUtil.isNull(mProjectTreeInfoList)) {
            mMutiSelectDlg.setInitSelecList(initSelectList(), "");
        } else {
            CommonDialogHttp.getCommProjects(this);
        }
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        mLastActivity = activity;
    }

    /**
     * 显示项目树列表对话框
     *
     * @param frgActivity
     * @param showResultTV   显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType     选择类型，用于区分不同的用途
     */
    public void showMutipleTreeDialog(final FragmentActivity frgActivity, TextView showResultTV, boolean postMainThread,
                                      String selectType) {
        // FragmentActivity variant. It tracks its page in mFrgActivity and mLastFrgActivity, and
        // it leaves mActivity as an earlier call set it; finish uses mActivity to recolor the
        // result.
        mSelectType = selectType;
        mFrgActivity = frgActivity;

        if (mFrgActivity != mLastFrgActivity) {
            mProjectTreeInfoList.clear();
            mProjectNames.clear();
            mProjectIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择项目");
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mProjectNames);
        mMutiSelectDlg.setSingleSelectId(mProjectIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        if (!NullUtil.isNull(mProjectTreeInfoList)) {
            mMutiSelectDlg.setInitSelecList(initSelectList(), "");
        } else {
            CommonDialogHttp.getCommProjects(this);
        }
        if (!mFrgActivity.isFinishing()) {
            mMutiSelectDlg.show(mFrgActivity.getSupportFragmentManager(), "tag");
        }
        mLastFrgActivity = frgActivity;
    }

	public void showRealnameProjectTreeDialog(AppCompatActivity mActivity, TextView mTextView,
			boolean mBackFlag, String typeFlag) {
		// Same flow as showMutipleTreeDialog, with getRealnameProjects as the source. The
		// mActivity parameter shadows the field, so the cache check compares the argument with
		// mLastActivity.
		mSelectType = typeFlag;
		this.mActivity = mActivity;
		if (mActivity != mLastActivity) {
			mProjectTreeInfoList.clear();
			mProjectNames.clear();
			mProjectIds.clear();
		}

		mPostMainThread = mBackFlag;
		mShowResultTV = mTextView;
		mMutiSelectDlg = new SelectorDialog();
		mMutiSelectDlg.setTitle("选择项目");
		mMutiSelectDlg.setCallBack(this);
		mMutiSelectDlg.setSingleSelectName(mProjectNames);
		mMutiSelectDlg.setSingleSelectId(mProjectIds);
		mMutiSelectDlg.setSelectCount(1);
		mMutiSelectDlg.setmType("snl");
		if(!NullUtil.isNull(mProjectTreeInfoList))
		{
			mMutiSelectDlg.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getRealnameProjects(this);
		}
		if (!mActivity.isFinishing()){
			mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
		}
		mLastActivity = mActivity;
	}

	public void showNoAllMutipleTreeDialog(AppCompatActivity mActivity, TextView mTextView,
			boolean mBackFlag, String typeFlag) {
		// Project tree whose preselection comes from the per-user ACache when an entry exists. The
		// stored names and ids replace mProjectNames and mProjectIds before the dialog is built,
		// and getNoAllCommProjects fills the tree if it is empty.
		mSelectType = typeFlag;
		this.mActivity = mActivity;
		if (mActivity != mLastActivity) {
			mProjectTreeInfoList.clear();
			mProjectNames.clear();
			mProjectIds.clear();
		}
		TLog.log("project cache1 -->"+new Gson().toJson ((List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_names")));
		// Each key is read from ACache three times: for the null test, the size test and the
		// assignment. A missing or empty entry keeps the lists as the lines above left them.
		if((List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_names") != null &&
				((List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_names")).size()>0) {

			// The field now points at the list loaded from the cache. Later clears and finish
			// updates act on that object, and finish writes it back under the same key.
			mProjectNames = (List<String>) AppContext.getACache().getAsObject(mUserId + "cache_project_names");
		}
		if((List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_ids") != null &&
				((List<String>)AppContext.getACache().getAsObject(mUserId+"cache_project_ids")).size()>0) {

			mProjectIds = (List<String>) AppContext.getACache().getAsObject(mUserId + "cache_project_ids");
		}
		mPostMainThread = mBackFlag;
		mShowResultTV = mTextView;
		mMutiSelectDlg = new SelectorDialog();
		mMutiSelectDlg.setTitle("选择项目");
		mMutiSelectDlg.setCallBack(this);
		mMutiSelectDlg.setSingleSelectName(mProjectNames);
		mMutiSelectDlg.setSingleSelectId(mProjectIds);
		mMutiSelectDlg.setSelectCount(1);
		mMutiSelectDlg.setmType("snl");
		if(!NullUtil.isNull(mProjectTreeInfoList))
		{
			mMutiSelectDlg.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getNoAllCommProjects(this);
		}
		if (!mActivity.isFinishing()){
			mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
		}
		mLastActivity = mActivity;
	}

	
	public void showNoAllRealnameProjectTreeDialog(AppCompatActivity mActivity, TextView mTextView,
												   boolean mBackFlag, String typeFlag) {
		// Like showRealnameProjectTreeDialog, with getNoAllRealnameProjects as the source and no
		// ACache preselection.
		mSelectType = typeFlag;
		this.mActivity = mActivity;
		if (mActivity != mLastActivity) {
			mProjectTreeInfoList.clear();
			mProjectNames.clear();
			mProjectIds.clear();
		}
		mPostMainThread = mBackFlag;
		mShowResultTV = mTextView;
		mMutiSelectDlg = new SelectorDialog();
		mMutiSelectDlg.setTitle("选择项目");
		mMutiSelectDlg.setCallBack(this);
		mMutiSelectDlg.setSingleSelectName(mProjectNames);
		mMutiSelectDlg.setSingleSelectId(mProjectIds);
		mMutiSelectDlg.setSelectCount(1);
		mMutiSelectDlg.setmType("snl");
		if(!NullUtil.isNull(mProjectTreeInfoList))
		{
			mMutiSelectDlg.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getNoAllRealnameProjects(this);
		}
		if (!mActivity.isFinishing()){
			mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
		}
		mLastActivity = mActivity;
	}
	
	//选择组织
	public void showOrgDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedOrgId, String selectedOrgName, String typeFlag) {
		// Organization dialog. Its list and preselection are cleared on every call, so the rows
		// come from the reply to getOrgs(dicType). initSelectList shows them only for typeFlag
		// common_org_type.
		this.mActivity = mActivity;
		mOrgInfoList.clear();
		selectedOrgByProjectNames.clear();
		selectedOrgByProjectIds.clear();
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorOrgDialog = new SelectorDialog();
		selectorOrgDialog.setTitle(title);
		selectorOrgDialog.setCallBack(this);
		selectorOrgDialog.setSelectCount(1);
		selectorOrgDialog.setmType("snl");
		// The caller's current id and name are preselected only when non-empty. A null or empty
		// value leaves nothing selected.
		if(selectedOrgId != null && selectedOrgId.length() > 0)
			selectedOrgByProjectIds.add(selectedOrgId);
		selectorOrgDialog.setSingleSelectId(selectedOrgByProjectIds);
		if(selectedOrgName != null && selectedOrgName.length() > 0)
			selectedOrgByProjectNames.add(selectedOrgName);
		selectorOrgDialog.setSingleSelectName(selectedOrgByProjectNames);
		if (!NullUtil.isNull(mOrgInfoList)) {
			selectorOrgDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getOrgs(dicType, this);
		}
		// Shown with no isFinishing check, unlike the tree dialogs above.
		selectorOrgDialog.show(mActivity.getSupportFragmentManager(), "tag");
		// Stores the organization page. The clearing above does not depend on it.
		mLastOrgAct = mActivity;
	}

	//选择类型
	public void showUnitTypeDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedUnitId, String selectedUnitName, String typeFlag) {
		// dicType is both the request parameter and the second cache key, kept in
		// mLastUnitProject. The same page asking for another dicType therefore refetches instead
		// of showing the previous types.
		this.mActivity = mActivity;
		// Unit types track their own last activity in mLastUnitAct. They still share mUnitInfoList
		// with the team dialog.
		if (mActivity != mLastUnitAct || !Objects.equals(dicType, mLastUnitProject)) {
			mUnitInfoList.clear();
			selectedUnitNames.clear();
			selectedUnitIds.clear();
		}
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorUnitDialog = new SelectorDialog();
		selectorUnitDialog.setTitle(title);
		selectorUnitDialog.setCallBack(this);
		selectorUnitDialog.setSelectCount(1);
		selectorUnitDialog.setmType("snl");
		if(selectedUnitId != null && selectedUnitId.length() > 0)
			selectedUnitIds.add(selectedUnitId);
		selectorUnitDialog.setSingleSelectId(selectedUnitIds);
		if(selectedUnitName != null && selectedUnitName.length() > 0)
			selectedUnitNames.add(selectedUnitName);
		selectorUnitDialog.setSingleSelectName(selectedUnitNames);
		if (!NullUtil.isNull(mUnitInfoList)) {
			selectorUnitDialog.setInitSelecList(initSelectList(), "");
		} else {
			// The reply branch for REALNAME_COMPANY_TYPE_LIST_URL replaces mUnitInfoList and
			// refills selectorUnitDialog.
			CommonDialogHttp.getUnitTypes(dicType, this);
		}
		selectorUnitDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastUnitAct = mActivity;
		mLastUnitProject = dicType;
	}

	//选择所属企业
	public void showProjectCompanyDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedUnitId, String selectedUnitName, String typeFlag) {
		// The company list is keyed only by mLastActivity, which many other show methods also
		// write. A change of page clears it, but a change of dicType on the same page does not.
		this.mActivity = mActivity;
		if (mActivity != mLastActivity) {
			mProjectCompanyList.clear();
			selectedProjectCompanyNames.clear();
			selectedProjectCompanyIds.clear();
		}
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorProjectCompanyDialog = new SelectorDialog();
		selectorProjectCompanyDialog.setTitle(title);
		selectorProjectCompanyDialog.setCallBack(this);
		selectorProjectCompanyDialog.setSelectCount(1);
		selectorProjectCompanyDialog.setmType("snl");
		if(selectedUnitId != null && selectedUnitId.length() > 0)
			selectedProjectCompanyIds.add(selectedUnitId);
		selectorProjectCompanyDialog.setSingleSelectId(selectedProjectCompanyIds);
		if(selectedUnitName != null && selectedUnitName.length() > 0)
			selectedProjectCompanyNames.add(selectedUnitName);
		selectorProjectCompanyDialog.setSingleSelectName(selectedProjectCompanyNames);
		if (!NullUtil.isNull(mProjectCompanyList)) {
			selectorProjectCompanyDialog.setInitSelecList(initSelectList(), "");
		} else {
			// The reply for REALNAME_PROJECT_COMPANY_LIST_URL replaces mProjectCompanyList. Its
			// rows use each entry's corporate name.
			CommonDialogHttp.getProjectCompanys(dicType, this);
		}
		selectorProjectCompanyDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastActivity = mActivity;
	}


	//企业树
	public void showProjectEnterpriseDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedUnitId, String selectedUnitName, String typeFlag) {
		this.mActivity = mActivity;
		// The enterprise dialog tracks its activity in mLastEnterpriseAct. It shares mProjectCompanyList
		// and the selected-company lists with showProjectCompanyDialog, and both show in
		// selectorProjectCompanyDialog.
		if (mActivity != mLastEnterpriseAct || !Objects.equals(dicType, mLastEnterpriseProject)) {
			mProjectCompanyList.clear();
			selectedProjectCompanyNames.clear();
			selectedProjectCompanyIds.clear();
		}
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorProjectCompanyDialog = new SelectorDialog();
		selectorProjectCompanyDialog.setTitle(title);
		selectorProjectCompanyDialog.setCallBack(this);
		selectorProjectCompanyDialog.setSelectCount(1);
		selectorProjectCompanyDialog.setmType("snl");
		if(selectedUnitId != null && selectedUnitId.length() > 0)
			selectedProjectCompanyIds.add(selectedUnitId);
		selectorProjectCompanyDialog.setSingleSelectId(selectedProjectCompanyIds);
		if(selectedUnitName != null && selectedUnitName.length() > 0)
			selectedProjectCompanyNames.add(selectedUnitName);
		selectorProjectCompanyDialog.setSingleSelectName(selectedProjectCompanyNames);
		if (!NullUtil.isNull(mProjectCompanyList)) {
			selectorProjectCompanyDialog.setInitSelecList(initSelectList(), "");
		} else {
			// The reply for REALNAME_PROJECT_ENTERPRISE_LIST_URL replaces mProjectCompanyList. For
			// this type the rows use each entry's company name.
			CommonDialogHttp.getProjectEnterprise(dicType, this);
		}
		selectorProjectCompanyDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastEnterpriseAct = mActivity;
		mLastEnterpriseProject = dicType;
	}

	
	//选择班组
	public void showTeamByProjectDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedTeamId, String selectedTeamName, String typeFlag) {
		// Team dialog fed by getTeamByProject(dicType). Its rows come from initSelectList, which
		// picks the source list by typeFlag. finish then sends the choice with the code of that
		// typeFlag's branch.
		this.mActivity = mActivity;
		// This clears mUnitInfoList on every call. That also empties the list seen by the unit
		// type dialog, so its next open requests again.
		mUnitInfoList.clear();
		selectedTeamByProjectNames.clear();
		selectedTeamByProjectIds.clear();
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorTeamByProjectDialog = new SelectorDialog();
		selectorTeamByProjectDialog.setTitle(title);
		selectorTeamByProjectDialog.setCallBack(this);
		selectorTeamByProjectDialog.setSelectCount(1);
		selectorTeamByProjectDialog.setmType("snl");
		if(selectedTeamId != null && selectedTeamId.length() > 0)
			selectedTeamByProjectIds.add(selectedTeamId);
		selectorTeamByProjectDialog.setSingleSelectId(selectedTeamByProjectIds);
		if(selectedTeamName != null && selectedTeamName.length() > 0)
			selectedTeamByProjectNames.add(selectedTeamName);
		selectorTeamByProjectDialog.setSingleSelectName(selectedTeamByProjectNames);
		if (!NullUtil.isNull(mUnitInfoList)) {
			selectorTeamByProjectDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getTeamByProject(dicType, this);
		}
		selectorTeamByProjectDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastActivity = mActivity;
	}
	
	//选择类别
	public void showLaborCategoryByProjectDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedJobnameId, String selectedJobnameName, String typeFlag) {
		// Category dialog. The list and preselection are cleared on each call, so
		// getCategoryByProject runs every time. Rows appear only for typeFlag
		// common_project_people_category, and finish sends code 8004.
		this.mActivity = mActivity;
		mCategoryList.clear();
		selectedCategoryByProjectNames.clear();
		selectedCategoryByProjectIds.clear();
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorCategoryByProjectDialog = new SelectorDialog();
		selectorCategoryByProjectDialog.setTitle(title);
		selectorCategoryByProjectDialog.setCallBack(this);
		selectorCategoryByProjectDialog.setSelectCount(1);
		selectorCategoryByProjectDialog.setmType("snl");
		if(selectedJobnameId != null && selectedJobnameId.length() > 0)
			selectedCategoryByProjectIds.add(selectedJobnameId);
		selectorCategoryByProjectDialog.setSingleSelectId(selectedCategoryByProjectIds);
		if(selectedJobnameName != null && selectedJobnameName.length() > 0)
			selectedCategoryByProjectNames.add(selectedJobnameName);
		selectorCategoryByProjectDialog.setSingleSelectName(selectedCategoryByProjectNames);
		if (!NullUtil.isNull(mCategoryList)) {
			selectorCategoryByProjectDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getCategoryByProject(dicType, this);
		}
		selectorCategoryByProjectDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastActivity = mActivity;
	}
	
	//选择工种
	public void showLaborJobtypeByProjectDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedJobnameId, String selectedJobnameName, String typeFlag) {
		// Job-type dialog, cleared and refetched on each call through getJobtypeByProject. Rows
		// appear for common_project_people_type, and finish sends code 8005.
		this.mActivity = mActivity;
		mJobtypeList.clear();
		selectedJobtypeByProjectNames.clear();
		selectedJobtypeByProjectIds.clear();
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorJobtypeByProjectDialog = new SelectorDialog();
		selectorJobtypeByProjectDialog.setTitle(title);
		selectorJobtypeByProjectDialog.setCallBack(this);
		selectorJobtypeByProjectDialog.setSelectCount(1);
		selectorJobtypeByProjectDialog.setmType("snl");
		if(selectedJobnameId != null && selectedJobnameId.length() > 0)
			selectedJobtypeByProjectIds.add(selectedJobnameId);
		selectorJobtypeByProjectDialog.setSingleSelectId(selectedJobtypeByProjectIds);
		if(selectedJobnameName != null && selectedJobnameName.length() > 0)
			selectedJobtypeByProjectNames.add(selectedJobnameName);
		selectorJobtypeByProjectDialog.setSingleSelectName(selectedJobtypeByProjectNames);
		if (!NullUtil.isNull(mJobtypeList)) {
			selectorJobtypeByProjectDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getJobtypeByProject(dicType, this);
		}
		selectorJobtypeByProjectDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastActivity = mActivity;
	}
	
	//选择岗位
	public void showLaborJobnameByProjectDialog(AppCompatActivity mActivity, TextView mTextView,
			String title, String dicType, String selectedJobnameId, String selectedJobnameName, String typeFlag) {
		// Job-name dialog, cleared and refetched on each call through getJobnameByProject. Rows
		// appear for common_project_work_name, and finish sends code 8006.
		this.mActivity = mActivity;
		mJobnameList.clear();
		selectedJobnameByProjectNames.clear();
		selectedJobnameByProjectIds.clear();
		mShowResultTV = mTextView;
		mSelectType = typeFlag;
		selectorJobnameByProjectDialog = new SelectorDialog();
		selectorJobnameByProjectDialog.setTitle(title);
		selectorJobnameByProjectDialog.setCallBack(this);
		selectorJobnameByProjectDialog.setSelectCount(1);
		selectorJobnameByProjectDialog.setmType("snl");
		if(selectedJobnameId != null && selectedJobnameId.length() > 0)
			selectedJobnameByProjectIds.add(selectedJobnameId);
		selectorJobnameByProjectDialog.setSingleSelectId(selectedJobnameByProjectIds);
		if(selectedJobnameName != null && selectedJobnameName.length() > 0)
			selectedJobnameByProjectNames.add(selectedJobnameName);
		selectorJobnameByProjectDialog.setSingleSelectName(selectedJobnameByProjectNames);
		if (!NullUtil.isNull(mJobnameList)) {
			selectorJobnameByProjectDialog.setInitSelecList(initSelectList(), "");
		} else {
			CommonDialogHttp.getJobnameByProject(dicType, this);
		}
		selectorJobnameByProjectDialog.show(mActivity.getSupportFragmentManager(), "tag");
		mLastActivity = mActivity;
	}




    /***
     * 查看所有的人员类型
     * */
    public void showAllTeamTypeByProjectDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        // Clears the team list and preselection on every call, so getAllTeamTypeByProject runs
        // each time. The page is logged next to mLastActivity before that field is overwritten at
        // the end.
        this.mActivity = mActivity;
        TLog.log("mActivity --->" + mActivity + " <-- lastActivity --> " + mLastActivity);
        mTeamInfoByProjectList.clear();
        selectedTeamByProjectIds.clear();
        selectedTeamByProjectNames.clear();

        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;

        selectorTeamByProjectDialog = new SelectorDialog();

        selectorTeamByProjectDialog.setTitle(title);
        selectorTeamByProjectDialog.setCallBack(this);
        selectorTeamByProjectDialog.setSelectCount(1);
        selectorTeamByProjectDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedTeamByProjectIds.add(realNameTeamTypeId);
        }
        selectorTeamByProjectDialog.setSingleSelectId(selectedTeamByProjectIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedTeamByProjectNames.add(realNameTeamTypeName);
        }
        selectorTeamByProjectDialog.setSingleSelectName(selectedTeamByProjectNames);
        if (!NullUtil.isNull(mTeamInfoByProjectList)) {
            selectorTeamByProjectDialog.setInitSelecList(initSelectList(), "");
        } else {
            CommonDialogHttp.getAllTeamTypeByProject(realNameProjectId, this);
        }
        selectorTeamByProjectDialog.show(this.mActivity.getSupportFragmentManager(), "tag");

        mLastActivity = mActivity;
    }

    /***
     * 查看进出场人员类型
     * */
    public void showTeamTypeByProjectDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        // Cached team data and the selection persist across calls from the same activity for the same project.
        // mLastTeamAct is tracked apart from mLastActivity, so the static dialogs do not reset it.
        if (this.mActivity != mLastTeamAct || !Objects.equals(realNameProjectId, mLastTeamProject)) {
            mTeamInfoByProjectList.clear();
            selectedTeamByProjectIds.clear();
            selectedTeamByProjectNames.clear();
        }

        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;

        selectorTeamByProjectDialog = new SelectorDialog();

        selectorTeamByProjectDialog.setTitle(title);
        selectorTeamByProjectDialog.setCallBack(this);
        selectorTeamByProjectDialog.setSelectCount(1);
        selectorTeamByProjectDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedTeamByProjectIds.add(realNameTeamTypeId);
        }
        selectorTeamByProjectDialog.setSingleSelectId(selectedTeamByProjectIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedTeamByProjectNames.add(realNameTeamTypeName);
        }
        selectorTeamByProjectDialog.setSingleSelectName(selectedTeamByProjectNames);
        if (!NullUtil.isNull(mTeamInfoByProjectList)) {
            selectorTeamByProjectDialog.setInitSelecList(initSelectList(), "");
        } else {
            // If the reply comes back on REALNAME_PROJECT_TEAM_TYPE_LIST_UTL, that branch appends
            // to mTeamInfoByProjectList. It depends on the clear above to avoid repeating rows
            // from a previous project.
            CommonDialogHttp.getTeamTypeByProject(realNameProjectId, this);
        }
        selectorTeamByProjectDialog.show(this.mActivity.getSupportFragmentManager(), "tag");

        // These two keys belong to this dialog alone. Other team dialogs that clear the shared
        // list do not update them.
        mLastTeamAct = mActivity;
        mLastTeamProject = realNameProjectId;
    }


    /**
     * Static status dialog: initStaticSelectList builds the rows locally and no request is made.
     * With common_static_emp_status the rows are 全部, 在场 (id 1) and 退场 (id 0). finish sends the id
     * with code 8009.
     */
    public void showEmpStatusDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        if (this.mActivity != mLastActivity) {
            selectedEmpStatusIds.clear();
            selectedEmpStatusNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;
        selectorEmpStatusDialog = new SelectorDialog();

        selectorEmpStatusDialog.setTitle(title);
        selectorEmpStatusDialog.setCallBack(this);
        selectorEmpStatusDialog.setSelectCount(1);
        selectorEmpStatusDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedEmpStatusIds.add(realNameTeamTypeId);
        }
        selectorEmpStatusDialog.setSingleSelectId(selectedEmpStatusIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedEmpStatusNames.add(realNameTeamTypeName);
        }
        selectorEmpStatusDialog.setSingleSelectName(selectedEmpStatusNames);
        selectorEmpStatusDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorEmpStatusDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }



    /**
     * Static synchro dialog. With common_static_synchro_status the rows are 全部 and then ids 0 to
     * 3, from 同步中 to 不同步. finish sends the choice with code 8010.
     */
    public void showSynchroStatusDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        if (this.mActivity != mLastActivity) {
            selectedSynchroStatusIds.clear();
            selectedSynchroStatusNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;
        selectorSynchroStatusDialog = new SelectorDialog();

        selectorSynchroStatusDialog.setTitle(title);
        selectorSynchroStatusDialog.setCallBack(this);
        selectorSynchroStatusDialog.setSelectCount(1);
        selectorSynchroStatusDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedSynchroStatusIds.add(realNameTeamTypeId);
        }
        selectorSynchroStatusDialog.setSingleSelectId(selectedSynchroStatusIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedSynchroStatusNames.add(realNameTeamTypeName);
        }
        selectorSynchroStatusDialog.setSingleSelectName(selectedSynchroStatusNames);
        selectorSynchroStatusDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorSynchroStatusDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }


    /**
     * Static verify dialog. With common_static_is_verifyed the rows are 全部, 待审核 (0) and 审核通过 (1).
     * finish sends the id with code 8011.
     */
    public void showIsVerifyedDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        if (this.mActivity != mLastActivity) {
            selectedIsVerifyedIds.clear();
            selectedIsVerifyedNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;
        selectorIsVerifyedDialog = new SelectorDialog();

        selectorIsVerifyedDialog.setTitle(title);
        selectorIsVerifyedDialog.setCallBack(this);
        selectorIsVerifyedDialog.setSelectCount(1);
        selectorIsVerifyedDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedIsVerifyedIds.add(realNameTeamTypeId);
        }
        selectorIsVerifyedDialog.setSingleSelectId(selectedIsVerifyedIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedIsVerifyedNames.add(realNameTeamTypeName);
        }
        selectorIsVerifyedDialog.setSingleSelectName(selectedIsVerifyedNames);
        selectorIsVerifyedDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorIsVerifyedDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }


    /**
     * Same body as showIsVerifyedDialog, sharing its dialog field and selection lists. With
     * common_dems_inspectors_type the rows are 监理 (2) and 乙方 (5), and finish sends code 8027
     * without recoloring.
     */
    public void showInspectorsTypeDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        if (this.mActivity != mLastActivity) {
            selectedIsVerifyedIds.clear();
            selectedIsVerifyedNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;
        selectorIsVerifyedDialog = new SelectorDialog();

        selectorIsVerifyedDialog.setTitle(title);
        selectorIsVerifyedDialog.setCallBack(this);
        selectorIsVerifyedDialog.setSelectCount(1);
        selectorIsVerifyedDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedIsVerifyedIds.add(realNameTeamTypeId);
        }
        selectorIsVerifyedDialog.setSingleSelectId(selectedIsVerifyedIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedIsVerifyedNames.add(realNameTeamTypeName);
        }
        selectorIsVerifyedDialog.setSingleSelectName(selectedIsVerifyedNames);
        selectorIsVerifyedDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorIsVerifyedDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }



    /**
     * Static statistics dialog. common_dems_statistics_type gives ids 0 to 2, and
     * common_dems_statistics_project_type gives ids 3 to 6. finish sends either with code 8028.
     */
    public void showStatistaicsTypeDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        if (this.mActivity != mLastActivity) {
            selectedStatisticsIds.clear();
            selectedStatisticsNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;
        selectorDemsStatisticsDialog = new SelectorDialog();

        selectorDemsStatisticsDialog.setTitle(title);
        selectorDemsStatisticsDialog.setCallBack(this);
        selectorDemsStatisticsDialog.setSelectCount(1);
        selectorDemsStatisticsDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedStatisticsIds.add(realNameTeamTypeId);
        }
        selectorDemsStatisticsDialog.setSingleSelectId(selectedStatisticsIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedStatisticsNames.add(realNameTeamTypeName);
        }
        selectorDemsStatisticsDialog.setSingleSelectName(selectedStatisticsNames);
        selectorDemsStatisticsDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorDemsStatisticsDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }


    /**
     * Static accept-type dialog. With common_static_accpet_type the rows are 全部 and ids 5, 6 and
     * 7. finish sends code 8024 and recolors the view.
     */
    public void showAcceptStaticTypeDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        if (this.mActivity != mLastActivity) {
            selectedAcceptTypeIds.clear();
            selectedAcceptTypeNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;
        selectorAcceptTypeDialog = new SelectorDialog();

        selectorAcceptTypeDialog.setTitle(title);
        selectorAcceptTypeDialog.setCallBack(this);
        selectorAcceptTypeDialog.setSelectCount(1);
        selectorAcceptTypeDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedAcceptTypeIds.add(realNameTeamTypeId);
        }
        selectorAcceptTypeDialog.setSingleSelectId(selectedAcceptTypeIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedAcceptTypeNames.add(realNameTeamTypeName);
        }
        selectorAcceptTypeDialog.setSingleSelectName(selectedAcceptTypeNames);
        selectorAcceptTypeDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorAcceptTypeDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }


    /**
     * Static material message dialog. With common_static_material_message_type the rows are 全部 and
     * ids 1 to 3, and finish sends code 8019.
     */
    public void showMaterialMessageTypeDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        if (this.mActivity != mLastActivity) {
            selectedMaterialMessageTypeIds.clear();
            selectedMaterialMessageTypeNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;
        selectorMaterialMessageTypeDialog = new SelectorDialog();

        selectorMaterialMessageTypeDialog.setTitle(title);
        selectorMaterialMessageTypeDialog.setCallBack(this);
        selectorMaterialMessageTypeDialog.setSelectCount(1);
        selectorMaterialMessageTypeDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedMaterialMessageTypeIds.add(realNameTeamTypeId);
        }
        selectorMaterialMessageTypeDialog.setSingleSelectId(selectedMaterialMessageTypeIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedMaterialMessageTypeNames.add(realNameTeamTypeName);
        }
        selectorMaterialMessageTypeDialog.setSingleSelectName(selectedMaterialMessageTypeNames);
        selectorMaterialMessageTypeDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorMaterialMessageTypeDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }


    /**
     * Static order audit dialog, used with either the order type key or the order finished key.
     * Both results land in selectedOrderAuidt lists and are sent with code 8012.
     */
    public void showOrderAuidtDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        if (this.mActivity != mLastActivity) {
            selectedOrderAuidtIds.clear();
            selectedOrderAuidtNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;
        selectorOrderAuidtDialog = new SelectorDialog();

        selectorOrderAuidtDialog.setTitle(title);
        selectorOrderAuidtDialog.setCallBack(this);
        selectorOrderAuidtDialog.setSelectCount(1);
        selectorOrderAuidtDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedOrderAuidtIds.add(realNameTeamTypeId);
        }
        selectorOrderAuidtDialog.setSingleSelectId(selectedOrderAuidtIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedOrderAuidtNames.add(realNameTeamTypeName);
        }
        selectorOrderAuidtDialog.setSingleSelectName(selectedOrderAuidtNames);
        selectorOrderAuidtDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorOrderAuidtDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }


    /**
     * Static outstock audit dialog. With common_static_material_outstock_audit_type the rows are
     * 全部, 审核中 (0) and 审核不通过 (2), and finish sends code 8016.
     */
    public void showOutstockAuidtDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        if (this.mActivity != mLastActivity) {
            selectedOutstockAuidtIds.clear();
            selectedOutstockAuidtNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;
        selectorOutstockAuidtDialog = new SelectorDialog();

        selectorOutstockAuidtDialog.setTitle(title);
        selectorOutstockAuidtDialog.setCallBack(this);
        selectorOutstockAuidtDialog.setSelectCount(1);
        selectorOutstockAuidtDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedOutstockAuidtIds.add(realNameTeamTypeId);
        }
        selectorOutstockAuidtDialog.setSingleSelectId(selectedOutstockAuidtIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedOutstockAuidtNames.add(realNameTeamTypeName);
        }
        selectorOutstockAuidtDialog.setSingleSelectName(selectedOutstockAuidtNames);
        selectorOutstockAuidtDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorOutstockAuidtDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }

    /**
     * @param mActivity 开启弹窗的acticity
     * @param mShowResultTV 返回数据显示的view
     * @param title  弹窗头部标题
     * @param projectId 操作当前projectId
     * @param realNameTeamTypeId 物资类型的ID
     * @param realNameTeamTypeName 物资类型的名称
     * @param currentUsingWorkerCategory 弹窗标识
     * @param stockType 哪种类型的物资  材料 or 设备
     */

    public void showOutstockRecordDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String projectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory, String stockType) {
        // The record list is cached per page through mLastStockRecordAct. stockType "1" requests
        // with third argument "0" and "2" with "1". Any other value sends nothing and leaves the
        // dialog without rows.
        this.mActivity = mActivity;
        if (this.mActivity != mLastStockRecordAct) {
            stockRecordList.clear();
            selectedOutstockRecordIds.clear();
            selectedOutstockRecordNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;

        selectorOutstockRecordDialog = new SelectorDialog();

        selectorOutstockRecordDialog.setTitle(title);
        selectorOutstockRecordDialog.setCallBack(this);
        selectorOutstockRecordDialog.setSelectCount(1);
        selectorOutstockRecordDialog.setmType("snl");  //设置弹窗类型为单选
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedOutstockRecordIds.add(realNameTeamTypeId);
        }
        selectorOutstockRecordDialog.setSingleSelectId(selectedOutstockRecordIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedOutstockRecordNames.add(realNameTeamTypeName);
        }
        selectorOutstockRecordDialog.setSingleSelectName(selectedOutstockRecordNames);

        // Rows for common_stock_record start with a 全部 entry, so a cached list of n records shows
        // n+1 rows.
        if (!NullUtil.isNull(stockRecordList)) {
            selectorOutstockRecordDialog.setInitSelecList(initSelectList(), "");
        } else {
            if ("1".equals(stockType)) {
                CommonDialogHttp.getMaterialStockType(projectId, stockType, "0", this);
            } else if ("2".equals(stockType)) {
                CommonDialogHttp.getMaterialStockType(projectId, stockType, "1", this);
            }
        }

        selectorOutstockRecordDialog.show(this.mActivity.getSupportFragmentManager(), "tag");

        mLastStockRecordAct = mActivity;

    }

    public void showStockTypeDialog(AppCompatActivity activity,
                               TextView showResultTV,
                               String selectTitle,
                               String dataBiz,
                               String strSelectedId,
                               String strSelectedName,
                               String selectType,
                               String selectStockTypeId,
                               String materialOrderType) {
        // materialOrderType is stored for onHttpFinish, which removes 调拨入库 from the reply when it
        // is "1". It is stored before the cache check, so a cached list keeps the filtering of the
        // reply that filled it.
        mActivity = activity;
        if (mActivity != mLastStockTypeAct) {
            stockTypeList.clear();
            selectedStockTypeIds.clear();
            selectedStockTypeNames.clear();
        }
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        this.materialOrderType = materialOrderType;
        seletorStockTypeDialog = new SelectorDialog();
        seletorStockTypeDialog.setTitle(selectTitle);
        seletorStockTypeDialog.setCallBack(this);
        //指定可以选择数量
        seletorStockTypeDialog.setSelectCount(1);
        seletorStockTypeDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedStockTypeIds.add(strSelectedId);
        }
        seletorStockTypeDialog.setSingleSelectId(selectedStockTypeIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedStockTypeNames.add(strSelectedName);
        }
        seletorStockTypeDialog.setSingleSelectName(selectedStockTypeNames);
        if(!NullUtil.isNull(stockTypeList)){
            seletorStockTypeDialog.setInitSelecList(initSelectList(),"");
        } else {
            // The request passes "0" as the third argument, while showOutstockRecordDialog passes
            // "0" or "1" by stock type.
            CommonDialogHttp.getMaterialStockType(dataBiz, selectStockTypeId, "0", this);
        }
        seletorStockTypeDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastStockTypeAct = activity;
    }

    public void showWarehouseDialog(AppCompatActivity activity,
                               TextView showResultTV,
                               String selectTitle,
                               String dataBiz,
                               String strSelectedId,
                               String strSelectedName,
                               String selectType) {
        // Refetches on every call through getMaterialWarehouse. The rows start with 全部 only when
        // selectType is common_warehouse_all_name, and finish sends code 8014.
        mActivity = activity;
        warehouseList.clear();
        selectedWarehouseIds.clear();
        selectedWarehouseNames.clear();
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        seletorWarehouseDialog = new SelectorDialog();
        seletorWarehouseDialog.setTitle(selectTitle);
        seletorWarehouseDialog.setCallBack(this);
        //指定可以选择数量
        seletorWarehouseDialog.setSelectCount(1);
        seletorWarehouseDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedWarehouseIds.add(strSelectedId);
        }
        seletorWarehouseDialog.setSingleSelectId(selectedWarehouseIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedWarehouseNames.add(strSelectedName);
        }
        seletorWarehouseDialog.setSingleSelectName(selectedWarehouseNames);
        CommonDialogHttp.getMaterialWarehouse(dataBiz, this);
        seletorWarehouseDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastWarehouseAct = activity;
    }

    public void showAllWarehouseDialog(AppCompatActivity activity,
                                    TextView showResultTV,
                                    String selectTitle,
                                    String dataBiz,
                                    String strSelectedId,
                                    String strSelectedName,
                                    String selectType) {
        // Same body as showWarehouseDialog. The 全部 row and the recoloring depend on selectType,
        // not on which of the two methods was called.
        mActivity = activity;
        warehouseList.clear();
        selectedWarehouseIds.clear();
        selectedWarehouseNames.clear();
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        seletorWarehouseDialog = new SelectorDialog();
        seletorWarehouseDialog.setTitle(selectTitle);
        seletorWarehouseDialog.setCallBack(this);
        //指定可以选择数量
        seletorWarehouseDialog.setSelectCount(1);
        seletorWarehouseDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedWarehouseIds.add(strSelectedId);
        }
        seletorWarehouseDialog.setSingleSelectId(selectedWarehouseIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedWarehouseNames.add(strSelectedName);
        }
        seletorWarehouseDialog.setSingleSelectName(selectedWarehouseNames);
        CommonDialogHttp.getMaterialWarehouse(dataBiz, this);
        seletorWarehouseDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastWarehouseAct = activity;
    }

    public void showMaterialSupplierDialog(AppCompatActivity activity,
                                    TextView showResultTV,
                                    String selectTitle,
                                    String dataBiz,
                                    String strSelectedId,
                                    String strSelectedName,
                                    String selectType) {
        // Refetches suppliers on every call. Unlike its neighbours it records no last-activity
        // field, and its rows use each entry's supplier name.
        mActivity = activity;
        materialSupplierList.clear();
        selectedMaterialSupplierIds.clear();
        selectedMaterialSupplierNames.clear();
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        seletorMaterialSupplierDialog = new SelectorDialog();
        seletorMaterialSupplierDialog.setTitle(selectTitle);
        seletorMaterialSupplierDialog.setCallBack(this);
        //指定可以选择数量
        seletorMaterialSupplierDialog.setSelectCount(1);
        seletorMaterialSupplierDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedMaterialSupplierIds.add(strSelectedId);
        }
        seletorMaterialSupplierDialog.setSingleSelectId(selectedMaterialSupplierIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedMaterialSupplierNames.add(strSelectedName);
        }
        seletorMaterialSupplierDialog.setSingleSelectName(selectedMaterialSupplierNames);
        CommonDialogHttp.getMaterialSupplier(dataBiz, this);
        seletorMaterialSupplierDialog.show(mActivity.getSupportFragmentManager(), "tag");
    }

    public void showMaterialDialog(AppCompatActivity activity,
                                    TextView showResultTV,
                                    String selectTitle,
                                    String dataBiz,
                                    String strSelectedId,
                                    String strSelectedName,
                                    String selectType) {
        // Refetches materials on every call. For common_material_list the rows start with 全部, and
        // finish sends code 8017.
        mActivity = activity;
        materialList.clear();
        selectedMaterialIds.clear();
        selectedMaterialNames.clear();
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        seletorMaterialDialog = new SelectorDialog();
        seletorMaterialDialog.setTitle(selectTitle);
        seletorMaterialDialog.setCallBack(this);
        //指定可以选择数量
        seletorMaterialDialog.setSelectCount(1);
        seletorMaterialDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedMaterialIds.add(strSelectedId);
        }
        seletorMaterialDialog.setSingleSelectId(selectedMaterialIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedMaterialNames.add(strSelectedName);
        }
        seletorMaterialDialog.setSingleSelectName(selectedMaterialNames);
        CommonDialogHttp.getMaterialList(dataBiz, this);
        seletorMaterialDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastMaterialAct = activity;
    }

    //显示材料项目选项
    public void showMaterialProjectDialog(AppCompatActivity activity,
                                          TextView showResultTV,
                                       String selectTitle,
                                       String dataBiz,
                                       String strSelectedId,
                                       String strSelectedName,
                                          String selectType) {
        // Cached per page through mLastMaterialProjectAct. The rows use each entry's period name
        // as the label.
        mActivity = activity;
        if (mActivity != mLastMaterialProjectAct){
            materialProjectList.clear();
            selectedMaterialProjectIds.clear();
            selectedMaterialProjectNames.clear();
        }
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        seletorMaterialProjectDialog = new SelectorDialog();
        seletorMaterialProjectDialog.setTitle(selectTitle);
        seletorMaterialProjectDialog.setCallBack(this);
        //指定可以选择数量
        seletorMaterialProjectDialog.setSelectCount(1);
        seletorMaterialProjectDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedMaterialProjectIds.add(strSelectedId);
        }
        seletorMaterialProjectDialog.setSingleSelectId(selectedMaterialProjectIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedMaterialProjectNames.add(strSelectedName);
        }
        seletorMaterialProjectDialog.setSingleSelectName(selectedMaterialProjectNames);
        if(!NullUtil.isNull(materialProjectList)){
            seletorMaterialProjectDialog.setInitSelecList(initSelectList(),"");
        } else {
            CommonDialogHttp.getMaterialProjects(dataBiz, this);
        }
        seletorMaterialProjectDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastMaterialProjectAct = activity;
    }
    //显示温度时间选项
    public void showTemperatureTimeDialog(AppCompatActivity activity,
                                       TextView showResultTV,
                                       String selectTitle,
                                       String dataBiz,
                                       String strSelectedId,
                                       String strSelectedName,
                                       String selectType) {
        // Static time dialog built from initStaticSelectList(selectType). For
        // common_static_time_type the rows are 按日 (h) and 按周 (d), with no 全部 row, and finish sends
        // code 8020.
        mActivity = activity;
        if (mActivity != mLastActivity) {
            selectedTemperatureTimeIds.clear();
            selectedTemperatureTimeNames.clear();
        }
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        selectorTemperatureTimeDialog = new SelectorDialog();
        selectorTemperatureTimeDialog.setTitle(selectTitle);
        selectorTemperatureTimeDialog.setCallBack(this);
        //指定可以选择数量
        selectorTemperatureTimeDialog.setSelectCount(1);
        selectorTemperatureTimeDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedTemperatureTimeIds.add(strSelectedId);
        }
        selectorTemperatureTimeDialog.setSingleSelectId(selectedTemperatureTimeIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedTemperatureTimeNames.add(strSelectedName);
        }
        selectorTemperatureTimeDialog.setSingleSelectName(selectedTemperatureTimeNames);
        selectorTemperatureTimeDialog.setInitSelecList(initStaticSelectList(selectType), "");
        selectorTemperatureTimeDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = activity;
    }

    public void showKeepwatchAddrDialog(AppCompatActivity activity,
                                          TextView showResultTV,
                                          String selectTitle,
                                          String dataBiz,
                                          String strSelectedId,
                                          String strSelectedName,
                                          String selectType) {
        // Always calls getKeepwatchAddr. The dialog opens without rows and is filled when the
        // reply replaces keepwatchList; rows start with 全部 for common_keepwatch_addr_name.
        mActivity = activity;
        if (mActivity != mLastKeepwatchAct){
            selectedKeepwatchIds.clear();
            selectedKeepwatchNames.clear();
        }
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        seletorKeepwatchDialog = new SelectorDialog();
        seletorKeepwatchDialog.setTitle(selectTitle);
        seletorKeepwatchDialog.setCallBack(this);
        //指定可以选择数量
        seletorKeepwatchDialog.setSelectCount(1);
        seletorKeepwatchDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedKeepwatchIds.add(strSelectedId);
        }
        seletorKeepwatchDialog.setSingleSelectId(selectedKeepwatchIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedKeepwatchNames.add(strSelectedName);
        }
        seletorKeepwatchDialog.setSingleSelectName(selectedKeepwatchNames);
        CommonDialogHttp.getKeepwatchAddr(dataBiz, this);

        seletorKeepwatchDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastKeepwatchAct = activity;
    }

    //显示计划类型选项
    public void showScheduleTypeListDialog(AppCompatActivity activity,
                                          TextView showResultTV,
                                          String selectTitle,
                                          String dataBiz,
                                          String strSelectedId,
                                          String strSelectedName,
                                          String selectType) {
        // Cached per page through mLastScheduleTypeAct. The request passes an empty string as its
        // first argument, not dataBiz.
        mActivity = activity;
        if (mActivity != mLastScheduleTypeAct){
            selectedScheduleTypeIds.clear();
            selectedScheduleTypeNames.clear();
        }
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        seletorScheduleTypeDialog = new SelectorDialog();
        seletorScheduleTypeDialog.setTitle(selectTitle);
        seletorScheduleTypeDialog.setCallBack(this);
        //指定可以选择数量
        seletorScheduleTypeDialog.setSelectCount(1);
        seletorScheduleTypeDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedScheduleTypeIds.add(strSelectedId);
        }
        seletorScheduleTypeDialog.setSingleSelectId(selectedScheduleTypeIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedScheduleTypeNames.add(strSelectedName);
        }
        seletorScheduleTypeDialog.setSingleSelectName(selectedScheduleTypeNames);
        // For common_master_schedule_type_list the rows start with 全部 followed by the schedule
        // type names.
        if(!NullUtil.isNull(scheduleTypeList)){
            seletorScheduleTypeDialog.setInitSelecList(initSelectList(),"");
        } else {
        CommonDialogHttp.getMasterPlanTypeList("", this);

        }
        seletorScheduleTypeDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastScheduleTypeAct = activity;
    }

    //显示发起类型选项
    public void showApproveTypeDialog(AppCompatActivity activity,
                                           TextView showResultTV,
                                           String selectTitle,
                                           String dataBiz,
                                           String strSelectedId,
                                           String strSelectedName,
                                           String selectType) {
        // Approval types are cached per page through mLastApproveTypeAct and fetched with
        // getApproveType(dataBiz) when empty.
        mActivity = activity;
        if (mActivity != mLastApproveTypeAct){
            approveTypeList.clear();
            selectedApproveTypeIds.clear();
            selectedApproveTypeNames.clear();
        }
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        seletorApproveTypeDialog = new SelectorDialog();
        seletorApproveTypeDialog.setTitle(selectTitle);
        seletorApproveTypeDialog.setCallBack(this);
        //指定可以选择数量
        seletorApproveTypeDialog.setSelectCount(1);
        seletorApproveTypeDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedApproveTypeIds.add(strSelectedId);
        }
        seletorApproveTypeDialog.setSingleSelectId(selectedApproveTypeIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedApproveTypeNames.add(strSelectedName);
        }
        seletorApproveTypeDialog.setSingleSelectName(selectedApproveTypeNames);
        if(!NullUtil.isNull(approveTypeList)){
            seletorApproveTypeDialog.setInitSelecList(initSelectList(),"");
        } else {
        CommonDialogHttp.getApproveType(dataBiz, this);

        }
        seletorApproveTypeDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastApproveTypeAct = activity;
    }

    public void showContractApproveTypeDialog(AppCompatActivity activity,
                                            TextView showResultTV,
                                            String selectTitle,
                                            String dataBiz,
                                            String strSelectedId,
                                            String strSelectedName,
                                            String selectType) {
        // Contract approval types are cached per page. The reply branch for
        // GET_APPROVAL_CONTRACT_TYPE_LIST refills seletorContractApproveTypeDialog.
        mActivity = activity;
        if (mActivity != mLastContractApproveTypeAct){
            contractApproveTypeList.clear();
            selectedContractApproveTypeIds.clear();
            selectedContractApproveTypeNames.clear();
        }
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        seletorContractApproveTypeDialog = new SelectorDialog();
        seletorContractApproveTypeDialog.setTitle(selectTitle);
        seletorContractApproveTypeDialog.setCallBack(this);
        //指定可以选择数量
        seletorContractApproveTypeDialog.setSelectCount(1);
        seletorContractApproveTypeDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedContractApproveTypeIds.add(strSelectedId);
        }
        seletorContractApproveTypeDialog.setSingleSelectId(selectedContractApproveTypeIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedContractApproveTypeNames.add(strSelectedName);
        }
        seletorContractApproveTypeDialog.setSingleSelectName(selectedContractApproveTypeNames);
        if(!NullUtil.isNull(contractApproveTypeList)){
            seletorContractApproveTypeDialog.setInitSelecList(initSelectList(),"");
        } else {
            CommonDialogHttp.getContractApproveType(dataBiz, this);
        }
        seletorContractApproveTypeDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastContractApproveTypeAct = activity;
    }

    public void showContractApproveTypeDialog(FragmentActivity activity,
                                              TextView showResultTV,
                                              String selectTitle,
                                              String dataBiz,
                                              String strSelectedId,
                                              String strSelectedName,
                                              String selectType) {
        // FragmentActivity variant sharing the contract lists. It keys the cache on
        // mLastFrgActivity, which the FragmentActivity project tree also writes.
        mFrgActivity = activity;
        if (mFrgActivity != mLastFrgActivity){
            contractApproveTypeList.clear();
            selectedContractApproveTypeIds.clear();
            selectedContractApproveTypeNames.clear();
        }
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        seletorContractApproveTypeDialog = new SelectorDialog();
        seletorContractApproveTypeDialog.setTitle(selectTitle);
        seletorContractApproveTypeDialog.setCallBack(this);
        //指定可以选择数量
        seletorContractApproveTypeDialog.setSelectCount(1);
        seletorContractApproveTypeDialog.setmType("snl");
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedContractApproveTypeIds.add(strSelectedId);
        }
        seletorContractApproveTypeDialog.setSingleSelectId(selectedContractApproveTypeIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedContractApproveTypeNames.add(strSelectedName);
        }
        seletorContractApproveTypeDialog.setSingleSelectName(selectedContractApproveTypeNames);
        if(!NullUtil.isNull(contractApproveTypeList)){
            seletorContractApproveTypeDialog.setInitSelecList(initSelectList(),"");
        } else {
            CommonDialogHttp.getContractApproveType(dataBiz, this);
        }
        seletorContractApproveTypeDialog.show(mFrgActivity.getSupportFragmentManager(), "tag");
        mLastFrgActivity = activity;
    }

    /**
     * Builds the fixed rows for a static dialog key. An unknown key returns an empty list, not
     * null, unlike initSelectList. Each row's id is what finish later sends: choosing 同步失败 in the
     * synchro dialog sends "2" with code 8010.
     */
    private ArrayList<SelectInfo> initStaticSelectList(String dialogName) {
        ArrayList<SelectInfo> selectInfos = new ArrayList<>();

        // dialogName must not be null, because equals is called on it.
        if (dialogName.equals("common_static_single_exception")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("0");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("人员");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("2");
            typeInfo02.setName("培训");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("3");
            typeInfo03.setName("企业");
            selectInfos.add(typeInfo03);
        } else if (dialogName.equals("common_static_emp_status")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("在场");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("0");
            typeInfo02.setName("退场");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_synchro_status")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("0");
            typeInfo01.setName("同步中");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("1");
            typeInfo02.setName("同步成功");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("2");
            typeInfo03.setName("同步失败");
            selectInfos.add(typeInfo03);
            SelectInfo typeInfo04 = new SelectInfo();
            typeInfo04.setId("3");
            typeInfo04.setName("不同步");
            selectInfos.add(typeInfo04);
        } else if (dialogName.equals("common_static_is_verifyed")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("0");
            typeInfo01.setName("待审核");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("1");
            typeInfo02.setName("审核通过");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_material_order_type")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("一级审核中");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("2");
            typeInfo02.setName("二级审核中");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("4");
            typeInfo03.setName("审核不通过");
            selectInfos.add(typeInfo03);
        } else if (dialogName.equals("common_static_material_order_finished")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("3");
            typeInfo01.setName("已完成");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("5");
            typeInfo02.setName("已作废");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_material_outstock_audit_type")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("0");
            typeInfo01.setName("审核中");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("2");
            typeInfo02.setName("审核不通过");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_material_message_type")) {
            SelectInfo typeInfo00 = new SelectInfo();
            typeInfo00.setId("");
            typeInfo00.setName("全部");
            selectInfos.add(typeInfo00);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("订单审核");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("2");
            typeInfo02.setName("入库审核");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("3");
            typeInfo03.setName("出库审核");
            selectInfos.add(typeInfo03);
        } else if (dialogName.equals("common_static_time_type")) {
            // These ids are letters rather than numbers, and there is no 全部 row, so the handler
            // always receives h or d.
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("h");
            typeInfo01.setName("按日");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("d");
            typeInfo02.setName("按周");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_accpet_type")) {
            SelectInfo typeInfo0 = new SelectInfo();
            typeInfo0.setId("");
            typeInfo0.setName("全部");
            selectInfos.add(typeInfo0);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("5");
            typeInfo01.setName("未验收");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("6");
            typeInfo02.setName("拟复验");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("7");
            typeInfo03.setName("已验收");
            selectInfos.add(typeInfo03);
        } else if (dialogName.equals("common_dems_inspectors_type")) {
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("2");
            typeInfo02.setName("监理");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo05 = new SelectInfo();
            typeInfo05.setId("5");
            typeInfo05.setName("乙方");
            selectInfos.add(typeInfo05);
        } else if (dialogName.equals("common_dems_statistics_type")) {
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("0");
            typeInfo01.setName("质检员验收统计");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("1");
            typeInfo02.setName("监理验收统计");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("2");
            typeInfo03.setName("报验员报验统计");
            selectInfos.add(typeInfo03);
        }else if (dialogName.equals("common_dems_statistics_project_type")) {
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("3");
            typeInfo01.setName("各项目合格率情况");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("4");
            typeInfo02.setName("各班组合格率情况");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("5");
            typeInfo03.setName("总承包验收合格率");
            selectInfos.add(typeInfo03);
            SelectInfo typeInfo04 = new SelectInfo();
            typeInfo04.setId("6");
            typeInfo04.setName("录入信息统计");
            selectInfos.add(typeInfo04);
        } else if (dialogName.equals("common_static_accpet_inspector_role")) {
            SelectInfo typeInfo0 = new SelectInfo();
            typeInfo0.setId("");
            typeInfo0.setName("全部");
            selectInfos.add(typeInfo0);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("班组");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo2 = new SelectInfo();
            typeInfo2.setId("2");
            typeInfo2.setName("监理验收员");
            selectInfos.add(typeInfo2);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("3");
            typeInfo02.setName("质检验收员");
            selectInfos.add(typeInfo02);
            SelectInfo typeInfo3 = new SelectInfo();
            typeInfo3.setId("4");
            typeInfo3.setName("甲方抽验员");
            selectInfos.add(typeInfo3);
            SelectInfo typeInfo03 = new SelectInfo();
            typeInfo03.setId("5");
            typeInfo03.setName("乙方抽验员");
            selectInfos.add(typeInfo03);
            SelectInfo typeInfo05 = new SelectInfo();
            typeInfo05.setId("6");
            typeInfo05.setName("其他");
            selectInfos.add(typeInfo05);
        } else if (dialogName.equals("common_static_keepwatch_status")) {
            SelectInfo typeInfo0 = new SelectInfo();
            typeInfo0.setId("");
            typeInfo0.setName("全部");
            selectInfos.add(typeInfo0);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("1");
            typeInfo01.setName("正常");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("0");
            typeInfo02.setName("异常");
            selectInfos.add(typeInfo02);
        } else if (dialogName.equals("common_static_approval_message_type")) {
            SelectInfo typeInfo0 = new SelectInfo();
            typeInfo0.setId("");
            typeInfo0.setName("全部");
            selectInfos.add(typeInfo0);
            SelectInfo typeInfo01 = new SelectInfo();
            typeInfo01.setId("0");
            typeInfo01.setName("未读");
            selectInfos.add(typeInfo01);
            SelectInfo typeInfo02 = new SelectInfo();
            typeInfo02.setId("1");
            typeInfo02.setName("已读");
            selectInfos.add(typeInfo02);
        }
        return selectInfos;
    }

    // 初始化选择view
    private ArrayList<SelectInfo> initSelectList() {
        // Maps the cached list chosen by mSelectType to SelectInfo rows and skips null entries. It
        // returns null rather than an empty list when no row was produced. Types that start with a
        // 全部 row, such as common_team_type, therefore return a list even when their cache is
        // empty.
        ArrayList<SelectInfo> mSLinfos = new ArrayList<>();
        if ("common_project_type".equals(mSelectType) || "common_all_project_type".equals(mSelectType) || "common_dems_project_type".equals(mSelectType)) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo mInfo = mProjectTreeInfoList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    if (mInfo.getId() != null) {
                        info.setId(mInfo.getId());
                    }
                    // The label falls back to periodName when name is null or empty.
                    // getNextSelectList uses the same rule to find the tapped node again.
                    String name = "";
                    if (mInfo.getName() != null && mInfo.getName().length() > 0) {
                        name = mInfo.getName();
                    } else {
                        name = mInfo.getPeriodName();
                    }
                    info.setName(name);
                    mSLinfos.add(info);
                }
            }
        } else if ("common_team_type".equals(mSelectType)) {
            SelectInfo info = new SelectInfo();
            info.setId("");
            info.setName("全部");
            mSLinfos.add(info);
            for (int i = 0; i < mTeamInfoList.size(); i++) {
                PersonInfo mInfo = mTeamInfoList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getTeamName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_org_type".equals(mSelectType)) {
            for (int i = 0; i < mOrgInfoList.size(); i++) {
                OrganizationInfo mInfo = mOrgInfoList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    info.setId(mInfo.getId());
                    info.setName(mInfo.getOrganizationName());
                    mSLinfos.add(info);
                }
            }
        } else if ("common_unit_type".equals(mSelectType)) {
            for (int i = 0; i < mUnitInfoList.size(); i++) {
                UnitTypeInfo mInfo = mUnitInfoList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    info.setId(mInfo.getId());
                    info.setName(mInfo.getName());
                    mSLinfos.add(info);
                }
            }
        } else if ("common_project_company".equals(mSelectType)) {
            for (int i = 0; i < mProjectCompanyList.size(); i++) {
                TreeRequestInfo mInfo = mProjectCompanyList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    info.setId(mInfo.getId());
                    info.setName(mInfo.getCorporateName());
                    mSLinfos.add(info);
                }
            }

        } else if ("common_project_team".equals(mSelectType)) {
            for (int i = 0; i < mTeamInfoByProjectList.size(); i++) {
                PersonInfo mInfo = mTeamInfoByProjectList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getTeamName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_project_people_category".equals(mSelectType)) {
            for (int i = 0; i < mCategoryList.size(); i++) {
                PersonInfo mInfo = mCategoryList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_project_people_type".equals(mSelectType)) {
            for (int i = 0; i < mJobtypeList.size(); i++) {
                PersonInfo mInfo = mJobtypeList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_project_work_name".equals(mSelectType)) {
            for (int i = 0; i < mJobnameList.size(); i++) {
                PersonInfo mInfo = mJobnameList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_project_enterprise".equals(mSelectType)) {
            // Same list as common_project_company, but labelled with getCompanyName instead of
            // getCorporateName.
            for (int i = 0; i < mProjectCompanyList.size(); i++) {
                TreeRequestInfo mInfo = mProjectCompanyList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    info.setId(mInfo.getId());
                    info.setName(mInfo.getCompanyName());
                    mSLinfos.add(info);
                }
            }
        } else if ("common_project_team_type".equals(mSelectType)) {
            SelectInfo info = new SelectInfo();
            info.setId("");
            info.setName("全部");
            mSLinfos.add(info);
            for (int i = 0; i < mTeamInfoByProjectList.size(); i++) {
                PersonInfo mInfo = mTeamInfoByProjectList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getTeamName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_stock_type".equals(mSelectType)) {
            for (int i = 0; i < stockTypeList.size(); i++) {
                MaterialCommonInfo mInfo = stockTypeList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_stock_record".equals(mSelectType)) {
            SelectInfo info = new SelectInfo();
            info.setId("");
            info.setName("全部");
            mSLinfos.add(info);
            for (int i = 0; i < stockRecordList.size(); i++) {
                MaterialCommonInfo mInfo = stockRecordList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getName());
                    mSLinfos.add(info1);
                }
            }

        } else if ("common_warehouse_name".equals(mSelectType)) {
            for (int i = 0; i < warehouseList.size(); i++) {
                MaterialCommonInfo mInfo = warehouseList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    info.setId(mInfo.getId());
                    info.setName(mInfo.getWarehouseName());
                    mSLinfos.add(info);
                }
            }
        } else if ("common_warehouse_all_name".equals(mSelectType)) {
            // 入库单位
            SelectInfo info = new SelectInfo();
            info.setId("");
            info.setName("全部");
            mSLinfos.add(info);
            for (int i = 0; i < warehouseList.size(); i++) {
                MaterialCommonInfo mInfo = warehouseList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getWarehouseName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_material_projects".equals(mSelectType)) {
            for (int i = 0; i < materialProjectList.size(); i++) {
                MaterialCommonInfo mInfo = materialProjectList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    info.setId(mInfo.getId());
                    info.setName(mInfo.getPeriodName());
                    mSLinfos.add(info);
                }
            }
        } else if ("common_material_list".equals(mSelectType)) {
            SelectInfo info = new SelectInfo();
            info.setId("");
            info.setName("全部");
            mSLinfos.add(info);
            for (int i = 0; i < materialList.size(); i++) {
                MaterialInfo mInfo = materialList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_material_suppliers".equals(mSelectType)) {
            for (int i = 0; i < materialSupplierList.size(); i++) {
                MaterialCommonInfo mInfo = materialSupplierList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    info.setId(mInfo.getId());
                    info.setName(mInfo.getSupplierName());
                    mSLinfos.add(info);
                }
            }
        } else if ("common_part_by_project".equals(mSelectType) || "common_part_floor_by_project".equals(mSelectType)) {
            for (int i = 0; i < mPartTreeInfo.size(); i++) {
                Building mInfo = mPartTreeInfo.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    if (mProjectPeriodId != null) {
                        info.setId(mProjectPeriodId);
                    }
                    if (mInfo.getBuildingName() != null) {
                        info.setName(mInfo.getBuildingName());
                    }
                    mSLinfos.add(info);
                }
            }
        } else if ("common_procedure_by_project".equals(mSelectType)) {
            TLog.log("mProcedureTreeInfo -->" + mProcedureTreeInfo.size());
            for (int i = 0; i < mProcedureTreeInfo.size(); i++) {
                PrcessInfo mInfo = mProcedureTreeInfo.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    if (mProjectPeriodId != null) {
                        info.setId(mProjectPeriodId);
                    }
                    TLog.log("mProcedureTreeInfo -->" + mInfo.getProcedureName());
                    // When both names are present, the procedure name wins because it is set
                    // second.
                    if (mInfo.getProcedureTypeName() != null) {
                        info.setName(mInfo.getProcedureTypeName());
                    }
                    if (mInfo.getProcedureName() != null) {
                        info.setName(mInfo.getProcedureName());
                    }
                    mSLinfos.add(info);
                }
            }
        } else if ("common_inspector_by_project".equals(mSelectType)) {
            for (int i = 0; i < mInspectorListInfo.size(); i++) {
                LoginInfo mInfo = mInspectorListInfo.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    info.setId(mInfo.getId());
                    info.setName(mInfo.getRealName());
                    mSLinfos.add(info);
                }
            }
        } else if ("common_dems_project_build_floor_type".equals(mSelectType) || "common_dems_project_build_floor_room_type".equals(mSelectType)) {
            for (int i = 0; i < mProjectPeriodInfoList.size(); i++) {
                Project mInfo = mProjectPeriodInfoList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    if (mInfo.getId() != null) {
                        info.setId(mInfo.getId());
                    }
                    if (mInfo.getProjectName() != null && mInfo.getProjectName().length() > 0) {
                        info.setName(mInfo.getProjectName());
                    }
                    mSLinfos.add(info);
                }
            }
        } else if ("common_keepwatch_addr_name".equals(mSelectType)) {
            // 照看信息==>地址列表
            SelectInfo info = new SelectInfo();
            info.setId("");
            info.setName("全部");
            mSLinfos.add(info);
            for (int i = 0; i < keepwatchList.size(); i++) {
                Keepwatch mInfo = keepwatchList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getAddressName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_master_schedule_type_list".equals(mSelectType)) {
            // 进度节点类型
            SelectInfo info = new SelectInfo();
            info.setId("");
            info.setName("全部");
            mSLinfos.add(info);
            for (int i = 0; i < scheduleTypeList.size(); i++) {
                ScheduleEntity mInfo = scheduleTypeList.get(i);
                if (mInfo != null) {
                    SelectInfo info1 = new SelectInfo();
                    info1.setId(mInfo.getId());
                    info1.setName(mInfo.getScheduleTypeName());
                    mSLinfos.add(info1);
                }
            }
        } else if ("common_approve_type".equals(mSelectType)) {
            // 审批类型
            for (int i = 0; i < approveTypeList.size(); i++) {
                ApprovalType mInfo = approveTypeList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    info.setId(mInfo.getId());
                    info.setName(mInfo.getTypeName());
                    mSLinfos.add(info);
                }
            }
        } else if ("common_contract_approve_type".equals(mSelectType)) {
            // 审批类型
            for (int i = 0; i < contractApproveTypeList.size(); i++) {
                ApprovalType mInfo = contractApproveTypeList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    info.setId(mInfo.getId());
                    info.setName(mInfo.getTypeName());
                    mSLinfos.add(info);
                }
            }
        }

        if (mSLinfos.size() == 0) {
            return null;
        } else {
            return mSLinfos;
        }
    }

	/**
	 * SelectorDialog calls this with the chosen names, ids and a title. It returns at once if
	 * either list is empty. Otherwise the branch for mSelectType stores the lists, shows the last
	 * name, tags the view with the last id and sends that id with the branch's code.
	 */
	@Override
	public void finish(List contentList, List listId, String title) {
		if (NullUtil.isNull(listId)||NullUtil.isNull(contentList)){
			return;
		}
        if ("common_project_type".equals(mSelectType)) {
        	// The lists are replaced only when the title is snl. With another title, the previous
        	// selection is shown and sent again.
        	if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mProjectNames.clear();
				mProjectNames.addAll(contentList);
				mProjectIds.clear();
				mProjectIds.addAll(listId);
			}
        	// The selection is saved to ACache under the user id. showNoAllMutipleTreeDialog reads
        	// it back as the next preselection, even after a restart of the screen.
        	if (!NullUtil.isNull(mProjectNames)) {
        		int i=mProjectNames.size();
            	AppContext.getACache().put(mUserId + "cache_project_names",
                        (Serializable) mProjectNames);
                AppContext.getACache().put(mUserId + "cache_project_ids",
                        (Serializable) mProjectIds);
                TLog.log("project cache2 -->" + new Gson().toJson((List<String>) AppContext.getACache().getAsObject(
                        mUserId + "cache_project_names")));
                if (null!=mShowResultTV) {
					// Example: names [A, B] and ids [1, 2] show B, store 2 in mProjectId, send 2
					// with code 20 and tag the view with it.
					mShowResultTV.setText(mProjectNames.get(i-1));
					mProjectId = mProjectIds.get(i-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(20, mProjectId);
					mShowResultTV.setTag(mProjectId);
				}
			}
		}else if ("common_all_project_type".equals(mSelectType)) {
			if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mProjectNames.clear();
				mProjectNames.addAll(contentList);
				mProjectIds.clear();
				mProjectIds.addAll(listId);
			}
			if (!NullUtil.isNull(mProjectNames)) {
				int i=mProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(mProjectNames.get(i-1));
					mProjectId = mProjectIds.get(i-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					// Differs from common_project_type only in sending code 200 and in skipping
					// the ACache write.
					setMsg(200, mProjectId);
					mShowResultTV.setTag(mProjectId);
				}
			}
		}else if ("common_team_type".equals(mSelectType)) {
			selectedTeamIds.clear();
			selectedTeamNames.clear();
			selectedTeamNames.addAll(contentList);
			selectedTeamIds.addAll(listId);
			if (!NullUtil.isNull(selectedTeamNames)) {
				int i=selectedTeamNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTeamNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					// The last id is sent with code 21 and also set as the view's tag, so a later
					// screen can read it back from the view.
					setMsg(21, selectedTeamIds.get(i-1));
					mShowResultTV.setTag(selectedTeamIds.get(i-1));
				}
			}
		}else if ("common_static_single_exception".equals(mSelectType)) {
			// Handled exactly like common_team_type, sharing its lists and code 21.
			selectedTeamIds.clear();
			selectedTeamNames.clear();
			selectedTeamNames.addAll(contentList);
			selectedTeamIds.addAll(listId);
			if (!NullUtil.isNull(selectedTeamNames)) {
				int i=selectedTeamNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTeamNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(21, selectedTeamIds.get(i-1));
					mShowResultTV.setTag(selectedTeamIds.get(i-1));
				}
			}
		}else if ("common_org_type".equals(mSelectType)) {
			selectedOrgByProjectIds.clear();
			selectedOrgByProjectNames.clear();
			selectedOrgByProjectNames.addAll(contentList);
			selectedOrgByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedOrgByProjectNames)) {
				int i=selectedOrgByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedOrgByProjectNames.get(i-1));
					// No recoloring here, unlike the team branches.
					setMsg(21, selectedOrgByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedOrgByProjectIds.get(i-1));
				}
			}
		}else if ("common_unit_type".equals(mSelectType)) {
			// The unit result is stored in the team selection lists and sent with code 8000.
			selectedTeamIds.clear();
			selectedTeamNames.clear();
			selectedTeamNames.addAll(contentList);
			selectedTeamIds.addAll(listId);
			if (!NullUtil.isNull(selectedTeamNames)) {
				int i=selectedTeamNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTeamNames.get(i-1));
					setMsg(8000, selectedTeamIds.get(i-1));
					mShowResultTV.setTag(selectedTeamIds.get(i-1));
				}
			}
		}else if ("common_project_company".equals(mSelectType)) {//项目企业
			// Both company types write to the same lists; the enterprise branch below sends code
			// 8007 instead of 8001.
			selectedProjectCompanyIds.clear();
			selectedProjectCompanyNames.clear();
			selectedProjectCompanyNames.addAll(contentList);
			selectedProjectCompanyIds.addAll(listId);
			if (!NullUtil.isNull(selectedProjectCompanyNames)) {
				int i=selectedProjectCompanyNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedProjectCompanyNames.get(i-1));
					setMsg(8001, selectedProjectCompanyIds.get(i-1));
					mShowResultTV.setTag(selectedProjectCompanyIds.get(i-1));
				}
			}
		}else if ("common_project_team".equals(mSelectType)) {//项目班组
			selectedTeamByProjectIds.clear();
			selectedTeamByProjectNames.clear();
			selectedTeamByProjectNames.addAll(contentList);
			selectedTeamByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedTeamByProjectNames)) {
				int i=selectedTeamByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTeamByProjectNames.get(i-1));
					setMsg(8003, selectedTeamByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedTeamByProjectIds.get(i-1));
				}
			}
		}else if ("common_project_people_category".equals(mSelectType)) {//项目人员工种
			selectedCategoryByProjectIds.clear();
			selectedCategoryByProjectNames.clear();
			selectedCategoryByProjectNames.addAll(contentList);
			selectedCategoryByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedCategoryByProjectNames)) {
				int i=selectedCategoryByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedCategoryByProjectNames.get(i-1));
					setMsg(8004, selectedCategoryByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedCategoryByProjectIds.get(i-1));
				}
			}
		}else if ("common_project_people_type".equals(mSelectType)) {//项目人员类型
			selectedJobtypeByProjectIds.clear();
			selectedJobtypeByProjectNames.clear();
			selectedJobtypeByProjectNames.addAll(contentList);
			selectedJobtypeByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedJobtypeByProjectNames)) {
				int i=selectedJobtypeByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedJobtypeByProjectNames.get(i-1));
					setMsg(8005, selectedJobtypeByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedJobtypeByProjectIds.get(i-1));
				}
			}
		}else if ("common_project_work_name".equals(mSelectType)) {//项目工种
			// The job-name ids are stored in selectedJobnameByProjectIds and sent with code 8006.
			selectedJobnameByProjectIds.clear();
			selectedJobtypeByProjectNames.clear();
			selectedJobtypeByProjectNames.addAll(contentList);
			selectedJobnameByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedJobtypeByProjectNames)) {
				int i=selectedJobtypeByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedJobtypeByProjectNames.get(i-1));
					setMsg(8006, selectedJobnameByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedJobnameByProjectIds.get(i-1));
				}
			}
		}else if ("common_project_enterprise".equals(mSelectType)) {//项目企业
			selectedProjectCompanyIds.clear();
			selectedProjectCompanyNames.clear();
			selectedProjectCompanyNames.addAll(contentList);
			selectedProjectCompanyIds.addAll(listId);
			if (!NullUtil.isNull(selectedProjectCompanyNames)) {
				int i=selectedProjectCompanyNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedProjectCompanyNames.get(i-1));
					setMsg(8007, selectedProjectCompanyIds.get(i-1));
					mShowResultTV.setTag(selectedProjectCompanyIds.get(i-1));
				}
			}
		}else if ("common_project_team_type".equals(mSelectType)) {//项目班组类型
			selectedTeamByProjectIds.clear();
			selectedTeamByProjectNames.clear();
			selectedTeamByProjectNames.addAll(contentList);
			selectedTeamByProjectIds.addAll(listId);
			if (!NullUtil.isNull(selectedTeamByProjectNames)) {
				int i=selectedTeamByProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTeamByProjectNames.get(i-1));
					setMsg(8008, selectedTeamByProjectIds.get(i-1));
					mShowResultTV.setTag(selectedTeamByProjectIds.get(i-1));
				}
			}
		}else if ("common_static_emp_status".equals(mSelectType)) {//不在职在职选择结果
			selectedEmpStatusNames.clear();
			selectedEmpStatusIds.clear();
			selectedEmpStatusNames.addAll(contentList);
			selectedEmpStatusIds.addAll(listId);
			if (!NullUtil.isNull(selectedEmpStatusNames)) {
				int i=selectedEmpStatusNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedEmpStatusNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8009, selectedEmpStatusIds.get(i-1));
					mShowResultTV.setTag(selectedEmpStatusIds.get(i-1));
				}
			}
		}else if ("common_static_synchro_status".equals(mSelectType)) {
			//考勤同步状态选择结果
			selectedSynchroStatusNames.clear();
			selectedSynchroStatusIds.clear();
			selectedSynchroStatusNames.addAll(contentList);
			selectedSynchroStatusIds.addAll(listId);
			if (!NullUtil.isNull(selectedSynchroStatusNames)) {
				int i=selectedSynchroStatusNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedSynchroStatusNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8010, selectedSynchroStatusIds.get(i-1));
					mShowResultTV.setTag(selectedSynchroStatusIds.get(i-1));
				}
			}
		}else if ("common_static_is_verifyed".equals(mSelectType)) {//认证状态选择结果
			selectedIsVerifyedNames.clear();
			selectedIsVerifyedIds.clear();
			selectedIsVerifyedNames.addAll(contentList);
			selectedIsVerifyedIds.addAll(listId);
			if (!NullUtil.isNull(selectedIsVerifyedNames)) {
				int i=selectedIsVerifyedNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedIsVerifyedNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8011, selectedIsVerifyedIds.get(i-1));
					mShowResultTV.setTag(selectedIsVerifyedIds.get(i-1));
				}
			}
		}else if ("common_static_material_order_type".equals(mSelectType)||
				"common_static_material_order_finished".equals(mSelectType)) {//材料订单类型及完结状态
			selectedOrderAuidtIds.clear();
			selectedOrderAuidtNames.clear();
			selectedOrderAuidtNames.addAll(contentList);
			selectedOrderAuidtIds.addAll(listId);
			if (!NullUtil.isNull(selectedOrderAuidtNames)) {
				int i=selectedOrderAuidtNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedOrderAuidtNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8012, selectedOrderAuidtIds.get(i-1));
					mShowResultTV.setTag(selectedOrderAuidtIds.get(i-1));
				}
			}
		}else if ("common_stock_type".equals(mSelectType)) {//选择库存记录单类型
			// The ids are copied before the names. Both lists are fully replaced, so the order has
			// no effect.
			selectedStockTypeIds.clear();
			selectedStockTypeNames.clear();
			selectedStockTypeIds.addAll(listId);
			selectedStockTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedStockTypeNames)) {
				int i=selectedStockTypeNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedStockTypeNames.get(i-1));
					setMsg(8013, selectedStockTypeIds.get(i-1));
					mShowResultTV.setTag(selectedStockTypeIds.get(i-1));
				}
			}
		}else if ("common_stock_record".equals(mSelectType)) {//选择出库记录单
			selectedOutstockRecordNames.clear();
			selectedOutstockRecordIds.clear();
			selectedOutstockRecordIds.addAll(listId);
			selectedOutstockRecordNames.addAll(contentList);
			if (!NullUtil.isNull(selectedOutstockRecordNames)) {
				int i=selectedOutstockRecordNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedOutstockRecordNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					// Uses code 8013, the same as the stock type branch. A handler can only tell
					// the two apart by which dialog it opened.
					setMsg(8013, selectedOutstockRecordIds.get(i-1));
					mShowResultTV.setTag(selectedOutstockRecordIds.get(i-1));
				}
			}
		}else if ("common_warehouse_name".equals(mSelectType)) {//选择库房名称
			selectedWarehouseIds.clear();
			selectedWarehouseNames.clear();
			selectedWarehouseIds.addAll(listId);
			selectedWarehouseNames.addAll(contentList);
			if (!NullUtil.isNull(selectedWarehouseNames)) {
				int i=selectedWarehouseNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedWarehouseNames.get(i-1));
					setMsg(8014, selectedWarehouseIds.get(i-1));
					mShowResultTV.setTag(selectedWarehouseIds.get(i-1));
				}
			}
		}else if ("common_warehouse_all_name".equals(mSelectType)) {//选择所有库房名称
			selectedWarehouseIds.clear();
			selectedWarehouseNames.clear();
			selectedWarehouseIds.addAll(listId);
			selectedWarehouseNames.addAll(contentList);
			if (!NullUtil.isNull(selectedWarehouseNames)) {
				int i=selectedWarehouseNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedWarehouseNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					// Both warehouse types send code 8014; only this one recolors the view.
					setMsg(8014, selectedWarehouseIds.get(i-1));
					mShowResultTV.setTag(selectedWarehouseIds.get(i-1));
				}
			}
		}else if ("common_material_projects".equals(mSelectType)) {//材料返回所属项目
			selectedMaterialProjectIds.clear();
			selectedMaterialProjectNames.clear();
			selectedMaterialProjectIds.addAll(listId);
			selectedMaterialProjectNames.addAll(contentList);
			if (!NullUtil.isNull(selectedMaterialProjectNames)) {
				int i=selectedMaterialProjectNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedMaterialProjectNames.get(i-1));
					setMsg(8015, selectedMaterialProjectIds.get(i-1));
					mShowResultTV.setTag(selectedMaterialProjectIds.get(i-1));
				}
			}
		}else if ("common_static_material_outstock_audit_type".equals(mSelectType)) {//出库审核状态
			selectedOutstockAuidtIds.clear();
			selectedOutstockAuidtNames.clear();
			selectedOutstockAuidtIds.addAll(listId);
			selectedOutstockAuidtNames.addAll(contentList);
			if (!NullUtil.isNull(selectedOutstockAuidtNames)) {
				int i=selectedOutstockAuidtNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedOutstockAuidtNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8016, selectedOutstockAuidtIds.get(i-1));
					mShowResultTV.setTag(selectedOutstockAuidtIds.get(i-1));
				}
			}
		}else if ("common_material_list".equals(mSelectType)) {//材料名称列表
			selectedMaterialIds.clear();
			selectedMaterialNames.clear();
			selectedMaterialIds.addAll(listId);
			selectedMaterialNames.addAll(contentList);
			if (!NullUtil.isNull(selectedMaterialNames)) {
				int i=selectedMaterialNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedMaterialNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8017, selectedMaterialIds.get(i-1));
					mShowResultTV.setTag(selectedMaterialIds.get(i-1));
				}
			}
		}else if ("common_material_suppliers".equals(mSelectType)) {//材料供应商
			selectedMaterialSupplierIds.clear();
			selectedMaterialSupplierNames.clear();
			selectedMaterialSupplierIds.addAll(listId);
			selectedMaterialSupplierNames.addAll(contentList);
			if (!NullUtil.isNull(selectedMaterialSupplierNames)) {
				int i=selectedMaterialSupplierNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedMaterialSupplierNames.get(i-1));
					setMsg(8018, selectedMaterialSupplierIds.get(i-1));
					mShowResultTV.setTag(selectedMaterialSupplierIds.get(i-1));
				}
			}
		}else if ("common_static_material_message_type".equals(mSelectType)) {//消息类型
			selectedMaterialMessageTypeIds.clear();
			selectedMaterialMessageTypeNames.clear();
			selectedMaterialMessageTypeIds.addAll(listId);
			selectedMaterialMessageTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedMaterialMessageTypeNames)) {
				int i=selectedMaterialMessageTypeNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedMaterialMessageTypeNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8019, selectedMaterialMessageTypeIds.get(i-1));
					mShowResultTV.setTag(selectedMaterialMessageTypeIds.get(i-1));
				}
			}
		}else if ("common_static_time_type".equals(mSelectType)) {//时间类型
			selectedTemperatureTimeIds.clear();
			selectedTemperatureTimeNames.clear();
			selectedTemperatureTimeIds.addAll(listId);
			selectedTemperatureTimeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedTemperatureTimeNames)) {
				int i=selectedTemperatureTimeNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedTemperatureTimeNames.get(i-1));
					mShowResultTV.setTextColor(
							ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8020, selectedTemperatureTimeIds.get(i-1));
					mShowResultTV.setTag(selectedTemperatureTimeIds.get(i-1));
				}
			}
		}else if ("common_part_by_project".equals(mSelectType) ||
				"common_part_floor_by_project".equals(mSelectType)) {//项目部位及楼层选择
			if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mPartNames.clear();
				mPartNames.addAll(contentList);
				mPartIds.clear();
				mPartIds.addAll(listId);
			}
			if (!NullUtil.isNull(mPartNames)) {
				// Example: names [A, B, C] build "A>B>C>", the trailing '>' is cut, and "A>B>C" is
				// shown. The last id is sent with code 8021.
				int numIndex=mPartNames.size();
                String partName = "";
                if (null!=mShowResultTV) {
					for (int i=0;i<mPartNames.size();i++) {
						partName+=mPartNames.get(i)+">";
					}
					partName = partName.substring(0, partName.length()-1);
					mShowResultTV.setText(partName);
					String partID = mPartIds.get(numIndex-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8021, partID);
					mShowResultTV.setTag(partID);
				}
			}
		}else if ("common_procedure_by_project".equals(mSelectType)) {//工序选择
			if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mProcedureNames.clear();
				mProcedureNames.addAll(contentList);
				mProcedureIds.clear();
				mProcedureIds.addAll(listId);
			}
			if (!NullUtil.isNull(mProcedureNames)) {
				int numIndex=mProcedureNames.size();
                String partName = "";
                if (null!=mShowResultTV) {
					for (int i=0;i<mProcedureNames.size();i++) {
						partName+=mProcedureNames.get(i)+">";
					}
					partName.substring(0, partName.length()-1);
					// Only the last procedure name is shown, not the joined path.
					mShowResultTV.setText(mProcedureNames.get(numIndex-1));
					String partID = mProcedureIds.get(numIndex-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8022, partID);
					mShowResultTV.setTag(partID);
				}		
			}
		}else if ("common_inspector_by_project".equals(mSelectType)) {//验收人员选择
			// Inspector results replace the lists without checking the title, unlike parts and
			// procedures.
			mInspectorNames.clear();
			mInspectorIds.clear();
			mInspectorIds.addAll(listId);
			mInspectorNames.addAll(contentList);
			if (!NullUtil.isNull(mInspectorNames)) {
				int i=mInspectorNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(mInspectorNames.get(i-1));
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8023, mInspectorIds.get(i-1));
					mShowResultTV.setTag(mInspectorIds.get(i-1));
				}		
			}
		}else if ("common_static_accpet_type".equals(mSelectType)) {//验收类型
			selectedAcceptTypeIds.clear();
			selectedAcceptTypeNames.clear();
			selectedAcceptTypeIds.addAll(listId);
			selectedAcceptTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedAcceptTypeNames)) {
				int i=selectedAcceptTypeNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedAcceptTypeNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8024, selectedAcceptTypeIds.get(i-1));
					mShowResultTV.setTag(selectedAcceptTypeIds.get(i-1));
				}
			}
		}else if ("common_dems_project_build_floor_type".equals(mSelectType)) {//楼层
			if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mProjectPeriodNames.clear();
				mProjectPeriodNames.addAll(contentList);
				mProjectPeriodIds.clear();
				mProjectPeriodIds.addAll(listId);
			}
			if (!NullUtil.isNull(mProjectPeriodNames)) {
				int i=mProjectPeriodNames.size();
                String projectPeriodName = "";
                if (null!=mShowResultTV) {
					for (int j=0;j<mProjectPeriodNames.size();j++) {
						projectPeriodName+=mProjectPeriodNames.get(j)+">";
					}
					// Same join as the part branch: the path is shown and its last id is sent with
					// code 8025.
					projectPeriodName = projectPeriodName.substring(0, projectPeriodName.length()-1);
					mShowResultTV.setText(projectPeriodName);
					String projectPerdiod = mProjectPeriodIds.get(i-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8025, projectPerdiod);
					mShowResultTV.setTag(projectPerdiod);
				}
				
			}
		}else if ("common_dems_project_build_floor_room_type".equals(mSelectType)) {//选择房间
			if ("snl".compareTo(title)==0) {//仅当标题为snl时更新列表
				mProjectPeriodNames.clear();
				mProjectPeriodNames.addAll(contentList);
				mProjectPeriodIds.clear();
				mProjectPeriodIds.addAll(listId);
			}
			if (!NullUtil.isNull(mProjectPeriodNames)) {
				int i=mProjectPeriodNames.size();
                String projectPeriodName = "";
                if (null!=mShowResultTV) {
					for (int j=0;j<mProjectPeriodNames.size();j++) {
						projectPeriodName+=mProjectPeriodNames.get(j)+">";
					}
					projectPeriodName = projectPeriodName.substring(0, projectPeriodName.length()-1);
					// The room type shows the full joined path and sends the last id with code
					// 8026.
					mShowResultTV.setText(projectPeriodName);
					String projectPerdiod = mProjectPeriodIds.get(i-1);
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8026, projectPerdiod);
					mShowResultTV.setTag(projectPerdiod);
				}				
			}
		}else if ("common_dems_inspectors_type".equals(mSelectType)) {//选择验收人员
			// Stored in the verify-status lists shared with showIsVerifyedDialog, and sent with
			// code 8027.
			selectedIsVerifyedNames.clear();
			selectedIsVerifyedIds.clear();
			selectedIsVerifyedNames.addAll(contentList);
			selectedIsVerifyedIds.addAll(listId);
			if (!NullUtil.isNull(selectedIsVerifyedNames)) {
				int i=selectedIsVerifyedNames.size();
                if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedIsVerifyedNames.get(i-1));
					setMsg(8027, selectedIsVerifyedIds.get(i-1));
					mShowResultTV.setTag(selectedIsVerifyedIds.get(i-1));
				}
			}
		}else if("common_dems_statistics_type".equals(mSelectType)||
				"common_dems_statistics_project_type".equals(mSelectType)){//统计状态选择
			selectedStatisticsNames.clear();
			selectedStatisticsIds.clear();
			selectedStatisticsNames.addAll(contentList);
			selectedStatisticsIds.addAll(listId);
			if (!NullUtil.isNull(selectedStatisticsNames)) {
				int i=selectedStatisticsNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedStatisticsNames.get(i-1));
					setMsg(8028, selectedStatisticsIds.get(i-1));
					mShowResultTV.setTag(selectedStatisticsIds.get(i-1));
				}
			}
		}else if("common_static_accpet_inspector_role".equals(mSelectType)||
				"common_static_keepwatch_status".equals(mSelectType)){//验收角色类型及巡更状态
			// Inspector role and keepwatch status share these lists and code 8028 with each other.
			// The statistics branch sends the same code.
			selectedAcceptTypeIds.clear();
			selectedAcceptTypeNames.clear();
			selectedAcceptTypeIds.addAll(listId);
			selectedAcceptTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedAcceptTypeNames)) {
				int i=selectedAcceptTypeNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedAcceptTypeNames.get(i-1));
					mShowResultTV.setTextColor(
				            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8028, selectedAcceptTypeIds.get(i-1));
					mShowResultTV.setTag(selectedAcceptTypeIds.get(i-1));
				}
			}
		}else if("common_dems_project_type".equals(mSelectType)){//选择项目
			// The dems project type replaces the lists without checking the title and sends code
			// 8029.
			mProjectNames.clear();
			mProjectIds.clear();
			mProjectNames.addAll(contentList);
			mProjectIds.addAll(listId);
			if (!NullUtil.isNull(mProjectNames)) {
				int i=mProjectNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(mProjectNames.get(i-1));
					if (mPostMainThread) {
						mShowResultTV.setTextColor(
					            ContextCompat.getColor(mActivity, R.color.common_blue_color));
					}
					setMsg(8029, mProjectIds.get(i-1));
					mShowResultTV.setTag(mProjectIds.get(i-1));
				}
			}
		}else if("common_keepwatch_addr_name".equals(mSelectType)){//选择巡更点
			selectedKeepwatchIds.clear();
			selectedKeepwatchNames.clear();
			selectedKeepwatchIds.addAll(listId);
			selectedKeepwatchNames.addAll(contentList);
			if (!NullUtil.isNull(selectedKeepwatchNames)) {
				int i=selectedKeepwatchNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedKeepwatchNames.get(i-1));
					setMsg(8030, selectedKeepwatchIds.get(i-1));
					mShowResultTV.setTag(selectedKeepwatchIds.get(i-1));
				}
			}
		}else if ("common_master_schedule_type_list".equals(mSelectType)) {
			//进度计划选择类型
			selectedScheduleTypeIds.clear();
			selectedScheduleTypeNames.clear();
			selectedScheduleTypeIds.addAll(listId);
			selectedScheduleTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedScheduleTypeNames)) {
				int i=selectedScheduleTypeNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedScheduleTypeNames.get(i-1));
					mShowResultTV.setTextColor(
					ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8031, selectedScheduleTypeIds.get(i-1));
					mShowResultTV.setTag(selectedScheduleTypeIds.get(i-1));
				}
			}
		}else if ("common_approve_type".equals(mSelectType)) {
			//审批类型选择
			selectedApproveTypeIds.clear();
			// Code 8032 is also sent by onHttpFinish for the first building named 本期, so a handler
			// sees the same code from both sources.
			selectedApproveTypeNames.clear();
			selectedApproveTypeIds.addAll(listId);
			selectedApproveTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedApproveTypeNames)) {
				int i=selectedApproveTypeNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedApproveTypeNames.get(i-1));
					setMsg(8032, selectedApproveTypeIds.get(i-1));
					mShowResultTV.setTag(selectedApproveTypeIds.get(i-1));
				}
			}
		}else if ("common_contract_approve_type".equals(mSelectType)) {
			//合同审批类型选择
			selectedContractApproveTypeIds.clear();
			selectedContractApproveTypeNames.clear();
			selectedContractApproveTypeIds.addAll(listId);
			selectedContractApproveTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedContractApproveTypeNames)) {
				int i=selectedContractApproveTypeNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedContractApproveTypeNames.get(i-1));
					setMsg(8033, selectedContractApproveTypeIds.get(i-1));
					mShowResultTV.setTag(selectedContractApproveTypeIds.get(i-1));
				}
			}
		}else if ("common_static_approval_message_type".equals(mSelectType)) {
			//消息类型选择类型
			selectedMaterialMessageTypeIds.clear();
			// The approval message result reuses the material message lists but sends its own
			// code, 8034.
			selectedMaterialMessageTypeNames.clear();
			selectedMaterialMessageTypeIds.addAll(listId);
			selectedMaterialMessageTypeNames.addAll(contentList);
			if (!NullUtil.isNull(selectedMaterialMessageTypeNames)) {
				int i=selectedMaterialMessageTypeNames.size();
               if (null!=mShowResultTV) {
					mShowResultTV.setText(selectedMaterialMessageTypeNames.get(i-1));
					mShowResultTV.setTextColor(
					ContextCompat.getColor(mActivity, R.color.common_blue_color));
					setMsg(8034, selectedMaterialMessageTypeIds.get(i-1));
					mShowResultTV.setTag(selectedMaterialMessageTypeIds.get(i-1));
				}
			}
		}
	}

    /**
     * Returns the children of the node whose label equals selectInfo, or null when no node matches
     * or the type has no tree. Level 0 searches the root list and stores the match's children
     * under "0". Level n searches the children stored under n-1, so levels must be asked in order
     * from 0.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int leavel, String selectInfo) {
        if("common_project_type".equals(mSelectType) || "common_all_project_type".equals(mSelectType) || "common_dems_project_type".equals(mSelectType)){
            if(mProjectTreeInfoList == null) {
                return null;
            } else if(leavel == 0) {
                for(int i = 0; i < mProjectTreeInfoList.size(); i++){
                    ProjectTreeMultiInfo info = mProjectTreeInfoList.get(i);
                    //name为空时使用periodName
                    String name = info.getName() != null && info.getName().length() > 0 ? info.getName() : info.getPeriodName();
                    if(info != null && StringUtils.equals(selectInfo, name)) {
                        if(mProjectTreeInfoMap == null)
                            mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                        List<ProjectTreeMultiInfo> list = info.getList();
                        // A leaf with no child list stores nothing and returns an empty list
                        // rather than null.
                        if(list != null){
                            mProjectTreeInfoMap.put(leavel + "", list);
                        }
                        ArrayList<SelectInfo> ps = new ArrayList<SelectInfo>();
                        if(list != null){
                            for(int j = 0; j < list.size(); j++){
                                ProjectTreeMultiInfo obj = list.get(j);
                                if(obj != null){
                                    SelectInfo s = new SelectInfo();
                                    if (obj.getName() != null && obj.getName().length() > 0) {
                                        s.setName(obj.getName());
                                    } else {
                                        s.setName(obj.getPeriodName());
                                    }
                                    s.setId(obj.getId());
                                    ps.add(s);
                                }
                            }
                        }
                        return ps;
                    }
                }
                return null;
            } else if(mProjectTreeInfoMap != null && mProjectTreeInfoMap.get((leavel-1)+"") != null && mProjectTreeInfoMap.get((leavel-1)+"").size() > 0 ) {
                for(int i = 0; i < mProjectTreeInfoMap.get((leavel-1)+"").size(); i++) {
                    ProjectTreeMultiInfo info = mProjectTreeInfoMap.get((leavel-1)+"").get(i);
                    //name为空时使用periodName
                    String name = info.getName() != null && info.getName().length() > 0 ? info.getName() : info.getPeriodName();
                    if(info != null && StringUtils.equals(selectInfo, name)) {
                        if(mProjectTreeInfoMap == null)
                            mProjectTreeInfoMap = new HashMap<String, List<ProjectTreeMultiInfo>>();
                        List<ProjectTreeMultiInfo> list = info.getList();
                        if(list != null){
                            // Storing under the current level overwrites any deeper path from an
                            // earlier walk at this level.
                            mProjectTreeInfoMap.put(leavel + "", list);
                        }
                        ArrayList<SelectInfo> ps = new ArrayList<SelectInfo>();
                        if(list != null){
                            for(int j = 0; j < list.size(); j++){
                                ProjectTreeMultiInfo obj = list.get(j);
                                if(obj != null){
                                    SelectInfo s = new SelectInfo();
                                    if (obj.getName() != null && obj.getName().length() > 0) {
                                        s.setName(obj.getName());
                                    } else {
                                        s.setName(obj.getPeriodName());
                                    }
                                    s.setId(obj.getId());
                                    ps.add(s);
                                }
                            }
                        }
                        return ps;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
        else if("common_procedure_by_project".equals(mSelectType)){
            if(mProcedureTreeInfo == null){
                return null;
            } else if(leavel == 0){
                for(int i = 0; i < mProcedureTreeInfo.size(); i++){
                    PrcessInfo info = mProcedureTreeInfo.get(i);
                    String name = info.getProcedureTypeName() != null && info.getProcedureTypeName().length() > 0 ? info.getProcedureTypeName() : info.getProcedureName();
                    if(info != null && StringUtils.equals(selectInfo, name)) {
                        if(mProcedureTreeInfoMap == null)
                            mProcedureTreeInfoMap = new HashMap<String, List<PrcessInfo>>();
                        List<PrcessInfo> list = info.getList();
                        if(list != null){
                            mProcedureTreeInfoMap.put(leavel + "", list);
                        }
                        ArrayList<SelectInfo> ps = new ArrayList<SelectInfo>();
                        if(list != null){
                            for(int j = 0; j < list.size(); j++){
                                PrcessInfo obj = list.get(j);
                                if(obj != null){
                                    SelectInfo s = new SelectInfo();
                                    if (obj.getProcedureTypeName() != null && obj.getProcedureTypeName().length() > 0) {
                                        s.setName(obj.getProcedureTypeName());
                                    } else {
                                        s.setName(obj.getProcedureName());
                                    }
                                    s.setId(obj.getId());
                                    ps.add(s);
                                }
                            }
                        }
                        return ps;
                    }
                }
                return null;
            } else if(mProcedureTreeInfoMap != null && mProcedureTreeInfoMap.get((leavel-1)+"") != null && mProcedureTreeInfoMap.get((leavel-1)+"").size() > 0 ) {
                for(int i = 0; i < mProcedureTreeInfoMap.get((leavel-1)+"").size(); i++) {
                    PrcessInfo info = mProcedureTreeInfoMap.get((leavel-1)+"").get(i);
                    String name = info.getProcedureTypeName() != null && info.getProcedureTypeName().length() > 0 ? info.getProcedureTypeName() : info.getProcedureName();
                    if(info != null && StringUtils.equals(selectInfo, name)) {
                        if(mProcedureTreeInfoMap == null)
                            mProcedureTreeInfoMap = new HashMap<String, List<PrcessInfo>>();
                        List<PrcessInfo> list = info.getList();
                        if(list != null){
                            mProcedureTreeInfoMap.put(leavel + "", list);
                        }
                        ArrayList<SelectInfo> ps = new ArrayList<SelectInfo>();
                        if(list != null){
                            for(int j = 0; j < list.size(); j++){
                                PrcessInfo obj = list.get(j);
                                if(obj != null){
                                    SelectInfo s = new SelectInfo();
                                    if (obj.getProcedureTypeName() != null && obj.getProcedureTypeName().length() > 0) {
                                        s.setName(obj.getProcedureTypeName());
                                    } else {
                                        s.setName(obj.getProcedureName());
                                    }
                                    s.setId(obj.getId());
                                    ps.add(s);
                                }
                            }
                        }
                        return ps;
                    }
                }
                return null;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Index-based variant. Project and procedure trees defer to the label-based method. Part and
     * build-floor trees pick the child list by position in the list the previous level produced,
     * so index must be within that level's size.
     */
    @Override
    public ArrayList<SelectInfo> getNextSelectList(int leavel, int index, String selectInfo) {
        if("common_project_type".equals(mSelectType) || "common_all_project_type".equals(mSelectType) || "common_dems_project_type".equals(mSelectType)){
            return getNextSelectList(leavel, selectInfo);
        }else if("common_part_by_project".equals(mSelectType)){
            if (leavel == 0) {
                mFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                // index is the position of the tapped building in mPartTreeInfo. The floors of
                // that building become the list the room level indexes.
                if (mPartTreeInfo.get(index).getFloors() != null) {
                    mFloorList.addAll(mPartTreeInfo.get(index).getFloors());
                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        // Floors are labelled through getRoomName.
                        info.setName(mFloorList.get(i).getRoomName());
                        info.setId(mFloorList.get(i).getId());
                        mFloors.add(info);
                    }
                }
                return mFloors;
            } else if (leavel == 1) {
                mRooms.clear();
                if (mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                // index here is the position of the tapped floor in mFloorList, as filled by level
                // 0.
                if (mFloorList.get(index).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(index).getRooms());
                    for (int i = 0; i < mRoomList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mRoomList.get(i).getRoomName());
                        info.setId(mRoomList.get(i).getId());
                        mRooms.add(info);
                    }
                }
                return mRooms;
            } else {
                return null;
            }
        }else if("common_part_floor_by_project".equals(mSelectType)){
            if (leavel == 0) {
                mFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                if (mPartTreeInfo.get(index).getFloors() != null) {
                    mFloorList.addAll(mPartTreeInfo.get(index).getFloors());
                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mFloorList.get(i).getRoomName());
                        info.setId(mFloorList.get(i).getId());
                        mFloors.add(info);
                    }
                }
                return mFloors;
            } else if(leavel == 1){
                mRooms.clear();
                if(mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                // For common_part_floor_by_project the room list is filled but no rows are built.
                // Level 1 therefore returns an empty mRooms and the tree ends at floors.
                if (mFloorList.get(index).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(index).getRooms());
                }
                return mRooms;
            }else {
                return null;
            }
        }else if("common_procedure_by_project".equals(mSelectType)) {
                return getNextSelectList(leavel, selectInfo);
        }else if("common_dems_project_build_floor_type".equals(mSelectType)){
            // 项目/分期/楼幢/楼层
            if (leavel == 0) {// 00期
                mProjectPeriods.clear();
                if (mProjectPeroidList != null && mProjectPeroidList.size() != 0) {
                    mProjectPeroidList.clear();
                }
                if (mProjectPeriodInfoList.get(index).getPeriods() != null) {
                    mProjectPeroidList.addAll(mProjectPeriodInfoList.get(index).getPeriods());
                    for (int i = 0; i < mProjectPeroidList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mProjectPeroidList.get(i).getPeriodName());
                        info.setId(mProjectPeroidList.get(i).getId());
                        mProjectPeriods.add(info);
                    }
                }
                return mProjectPeriods;
            } else if (leavel == 1) { // 楼幢
                mBuildings.clear();
                if (mBuildingList != null && mBuildingList.size() != 0) {
                    mBuildingList.clear();
                }
                if (mProjectPeroidList.get(index).getBuildings() != null) {
                    mBuildingList.addAll(mProjectPeroidList.get(index).getBuildings());
                    for (int i = 0; i < mBuildingList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mBuildingList.get(i).getBuildingName());
                        info.setId(mBuildingList.get(i).getId());
                        mBuildings.add(info);
                    }
                }
                return mBuildings;
            } else if (leavel == 2) { // 楼层
                mFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                if (mBuildingList.get(index).getFloors() != null) {
                    mFloorList.addAll(mBuildingList.get(index).getFloors());
                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mFloorList.get(i).getRoomName());
                        info.setId(mFloorList.get(i).getId());
                        mFloors.add(info);
                    }
                }
                return mFloors;
            } else {
                return null;
            }
        }else if("common_dems_project_build_floor_room_type".equals(mSelectType)){
            // 项目/分期/楼幢/楼层/房间
            if (leavel == 0) {// 00期
                mProjectPeriods.clear();
                if (mProjectPeroidList != null && mProjectPeroidList.size() != 0) {
                    mProjectPeroidList.clear();
                }
                if (mProjectPeriodInfoList.get(index).getPeriods() != null) {
                    mProjectPeroidList.addAll(mProjectPeriodInfoList.get(index).getPeriods());
                    for (int i = 0; i < mProjectPeroidList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mProjectPeroidList.get(i).getPeriodName());
                        info.setId(mProjectPeroidList.get(i).getId());
                        mProjectPeriods.add(info);
                    }
                }
                return mProjectPeriods;
            } else if (leavel == 1) { // 楼幢
                mBuildings.clear();
                if (mBuildingList != null && mBuildingList.size() != 0) {
                    mBuildingList.clear();
                }
                if (mProjectPeroidList.get(index).getBuildings() != null) {
                    mBuildingList.addAll(mProjectPeroidList.get(index).getBuildings());
                    for (int i = 0; i < mBuildingList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mBuildingList.get(i).getBuildingName());
                        info.setId(mBuildingList.get(i).getId());
                        mBuildings.add(info);
                    }
                }
                return mBuildings;
            } else if (leavel == 2) { // 楼层
                mFloors.clear();
                if (mFloorList != null && mFloorList.size() != 0) {
                    mFloorList.clear();
                }
                if (mBuildingList.get(index).getFloors() != null) {
                    mFloorList.addAll(mBuildingList.get(index).getFloors());
                    for (int i = 0; i < mFloorList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mFloorList.get(i).getRoomName());
                        info.setId(mFloorList.get(i).getId());
                        mFloors.add(info);
                    }
                }
                return mFloors;
            } else if (leavel == 3) {//房间
                mRooms.clear();
                if (mRoomList != null && mRoomList.size() != 0) {
                    mRoomList.clear();
                }
                if (mFloorList.get(index).getRooms() != null) {
                    mRoomList.addAll(mFloorList.get(index).getRooms());
                    for (int i = 0; i < mRoomList.size(); i++) {
                        SelectInfo info = new SelectInfo();
                        info.setName(mRoomList.get(i).getRoomName());
                        info.setId(mRoomList.get(i).getId());
                        mRooms.add(info);
                    }
                }
                return mRooms;
            } else {
                return null;
            }
        }
        return null;
    }

    /**
     * Team list dialog that uses selectedTeamNames and Ids as the preselection. It reuses
     * mTeamInfoList whenever it is non-empty, and nothing here clears it, so the cache carries
     * across pages. The choice goes to finish under wcType.
     */
    public void showSingleDialog(AppCompatActivity activity, final TextView textView, int position, String title,String wcType) {
        mActivity =activity;
        mShowResultTV = textView;
        mSelectType = wcType;
        selectorTeamDialog = new SelectorDialog();
        selectorTeamDialog.setTitle(title);
        selectorTeamDialog.setCallBack(this);
        selectorTeamDialog.setSelectCount(1);
        selectorTeamDialog.setmType("snl");
        selectorTeamDialog.setSingleSelectName(selectedTeamNames);
        selectorTeamDialog.setSingleSelectId(selectedTeamIds);
        if (!NullUtil.isNull(mTeamInfoList)) {
            selectorTeamDialog.setInitSelecList(initSelectList(), "");
        }else{
            //获取网络数据
            CommonDialogHttp.getCommonTeams(this);
        }
        selectorTeamDialog.show(mActivity.getSupportFragmentManager(), "tag");
    }

    /**
     * Static variant: common_static_single_exception gives 全部 (0), 人员 (1), 培训 (2) and 企业 (3).
     * finish sends the chosen id with code 21.
     */
    public void showSingleStaticDialog(AppCompatActivity activity, final TextView textView, int position, String title,String wcType) {
        mActivity = activity;
        mShowResultTV = textView;
        mSelectType = wcType;
        selectorTeamDialog = new SelectorDialog();
        selectorTeamDialog.setTitle(title);
        selectorTeamDialog.setCallBack(this);
        selectorTeamDialog.setSelectCount(1);
        selectorTeamDialog.setmType("snl");
        selectorTeamDialog.setSingleSelectName(selectedTeamNames);
        selectorTeamDialog.setSingleSelectId(selectedTeamIds);
        //获取静态数据
        selectorTeamDialog.setInitSelecList(initStaticSelectList(wcType), "");
        selectorTeamDialog.show(mActivity.getSupportFragmentManager(), "tag");
    }

    /**
     * Year-month wheel limited by CommonMethond's mStartDate and mEndDate. mSelectCurrentDate
     * starts as selectDate formatted as yyyy-MM, or the current month when selectDate is null.
     */
    public void showWheelTimepicker(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = getTime(selectDate != null ? selectDate.getTime() : new Date());
        Calendar endDate = commonMethond.mEndDate;
        Calendar startDate = commonMethond.mStartDate;

        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectDate(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_common_report, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The finish button first sends the starting value with code 23.
                                // returnData then makes the library call onTimeSelect, which sends
                                // the wheel's month as a second code-23 message.
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        final TextView tvAll = (TextView) v.findViewById(R.id.tv_all);
                        tvAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 全部 writes the text straight to the view and sends 全部 with code
                                // 23. returnData is not called, so onTimeSelect does not run.
                                mShowResultTV.setText("全部");
                                mShowResultTV.setTextColor(ContextCompat.getColor(mActivity, R.color.common_blue_color));
                                pvCustomTime.dismiss();
                                setMsg(23, "全部");
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, false, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    /**
     * Writes the chosen month as yyyy-MM, recolors the view and sends it with code 23. While the
     * view shows the placeholder 时间 or 全部, the old value is taken from initStartTime instead of
     * the text.
     */
    private void changeSelectDate(Date date) {
        DateFormat dft = new SimpleDateFormat("yyyy-MM");
        String oldTime;
        if ("时间".equals(mShowResultTV.getText().toString()) || "全部".equals(mShowResultTV.getText().toString())) {
            oldTime = commonMethond.initStartTime();
        } else {
            oldTime = mShowResultTV.getText().toString();
        }
        Date oldDate = null;
        try {
            oldDate = dft.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (oldDate.after(date))
            mShowResultTV.setText(getTime(date));
        else
            mShowResultTV.setText(getTime(date));
        mShowResultTV.setTextColor(ContextCompat.getColor(mActivity, R.color.common_blue_color));
        setMsg(23, getTime(date));
    }

    //时间选择完成后时间显示处理
    private String getTime(Date date) {//可根据需要自行截取数据显示
        // Formats only year and month, so any day in the third month of year Y becomes "Y-03".
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        return format.format(date);
    }


    /**
     * Year-month-day wheel with a 全部 button. The range comes from getRangeStartDate and
     * getRangeEndDate, and results pass through changeSelectYmd.
     */
    public void showWheelAllTimepicker(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        Calendar endDate = commonMethond.getRangeEndDate();
        Calendar startDate = commonMethond.getRangeStartDate();

        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_common_report, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        final TextView tvAll = (TextView) v.findViewById(R.id.tv_all);
                        tvAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mShowResultTV.setText("全部");
                                mShowResultTV.setTextColor(ContextCompat.getColor(mActivity, R.color.common_blue_color));
                                pvCustomTime.dismiss();
                                setMsg(23, "全部");
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }


    //年月日选择器
    public void showWheelTimepickerYmd(FragmentActivity activity, TextView showResultTV, Calendar selectDate) {
        // Sets mFrgActivity, not mActivity. changeSelectYmd does not use the activity, and the
        // layout has only a finish button.
        commonMethond = CommonMethond.getInstance();
        mFrgActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        Calendar endDate = commonMethond.getRangeEndDate();
        Calendar startDate = commonMethond.getRangeStartDate();

        pvCustomTime = new TimePickerView.Builder(mFrgActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mFrgActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mFrgActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    //年月日选择器
    public void showWheelTimepickerYmd(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        // Year-month-day wheel for an AppCompatActivity, with the same range and handler as the
        // FragmentActivity overload.
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);

        Calendar endDate = commonMethond.getRangeEndDate();
        Calendar startDate = commonMethond.getRangeStartDate();

        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    //年月日选择器（截止到传入的时间）
    public void showWheelTimepickerYmdFromToadyToLast(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        // selectDate is both the starting position and the upper bound, so the wheel cannot move
        // past the initial day.
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        Calendar endDate = selectDate;
        Calendar startDate = commonMethond.getRangeStartDate();
        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    //年月日选择器
    public void showWheelTimepickerYmdFromToadyToLastOneMonth(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        // The upper bound is getRangeCurrentDate, while the start and the handler match the other
        // day pickers.
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        Calendar endDate = commonMethond.getRangeCurrentDate();
        Calendar startDate = commonMethond.getRangeStartDate();
        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    //年月日选择器
    public void showWheelTimepickerPointYmd(AppCompatActivity activity, TextView showResultTV, Calendar selectDate) {
        // Results pass through changeSelectPointYmd, so the view shows the day as yyyy.MM.dd
        // instead of yyyy-MM-dd.
        commonMethond = CommonMethond.getInstance();
        mActivity = activity;
        mShowResultTV = showResultTV;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        Calendar endDate = commonMethond.getRangeEndDate();
        Calendar startDate = commonMethond.getRangeStartDate();

        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectPointYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(23, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    /**
     * Writes into the EditText and uses code 24. The lower bound is computed by initCustomeTimer
     * from today's date string.
     */
    public void showWheelTimepickerYmd(AppCompatActivity activity, EditText showResultEt, Calendar selectDate) {
        commonMethond = CommonMethond.getInstance();
        Calendar custromTimer = commonMethond.initCustomeTimer(commonMethond.getDate(Calendar.getInstance()));
        mActivity = activity;
        mShowResultEt = showResultEt;
        mSelectCurrentDate = commonMethond.getDate(selectDate);
        Calendar endDate = commonMethond.getRangeEndDate();


        pvCustomTime = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                changeSelectEdittextYmd(date);
            }
        })
                .setDate(selectDate)
                .setRangDate(custromTimer, endDate)
                .setContentSize(18)
                .setTextColorCenter(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setTextColorOut(ContextCompat.getColor(mActivity, R.color.txt_black))
                .setLayoutRes(R.layout.picker_three_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                setMsg(24, mSelectCurrentDate);
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerType(WheelView.DividerType.WRAP)
                .build();
        pvCustomTime.show();
    }

    /**
     * Writes the day as yyyy-MM-dd, stores it in mSelectCurrentDate and sends it with code 23.
     * Unlike changeSelectDate, it does not recolor the view.
     */
    private void changeSelectYmd(Date date) {
        DateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String oldTime;
        if ("时间".equals(mShowResultTV.getText().toString()) || "全部".equals(mShowResultTV.getText().toString())) {
            oldTime = commonMethond.initStartTime();
        } else {
            oldTime = mShowResultTV.getText().toString();
        }
        Date oldDate = null;
        try {
            oldDate = dft.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mShowResultTV.setText(getYmd(date));
        mSelectCurrentDate = getYmd(date);
        setMsg(23, getYmd(date));
    }

    /**
     * EditText version: reads and writes mShowResultEt and sends the day with code 24.
     */
    private void changeSelectEdittextYmd(Date date) {
        DateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        String oldTime;
        if ("时间".equals(mShowResultEt.getText().toString()) || "全部".equals(mShowResultEt.getText().toString())) {
            oldTime = commonMethond.initStartTime();
        } else {
            oldTime = mShowResultEt.getText().toString();
        }
        Date oldDate = null;
        try {
            oldDate = dft.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mShowResultEt.setText(getYmd(date));
        mSelectCurrentDate = getYmd(date);
        setMsg(24, getYmd(date));
    }

    /**
     * Dotted version: the view and the code-23 message both carry yyyy.MM.dd.
     */
    private void changeSelectPointYmd(Date date) {
        DateFormat dft = new SimpleDateFormat("yyyy.MM.dd");
        String oldTime;
        if ("时间".equals(mShowResultTV.getText().toString()) || "全部".equals(mShowResultTV.getText().toString())) {
            oldTime = commonMethond.initStartTime();
        } else {
            oldTime = mShowResultTV.getText().toString();
        }
        Date oldDate = null;
        try {
            oldDate = dft.parse(oldTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        mShowResultTV.setText(getPointYmd(date));

        mSelectCurrentDate = getPointYmd(date);
        setMsg(23, getPointYmd(date));
    }

    private String getYmd(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    private String getPointYmd(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        return format.format(date);
    }


    /**
     * Rename dialog that shows the file's name. Confirm passes the entered text and the entity to
     * editFileName. The reply reaches onHttpFinish, where the document add and modify branches
     * send code 2001 on status 0.
     */
    public void showDialog(AppCompatActivity activity, final String title, final String changeIsValid, final String url, final FileEntity entity) {
        mActivity = activity;

        new MyDialog(
                mActivity,
                title,
                entity.getFileName(),
                AppContext.mResource.getString(com.ellelor.ssms.R.string.confirm),
                AppContext.mResource.getString(com.ellelor.ssms.R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick(String content) {
                        dialogRequest(entity, changeIsValid, content, url);
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                },
                true)
                .show();
    }

    /**
     * 文件名编辑请求
     *
     * @param editTextStr
     */
    private void dialogRequest(FileEntity entity, String changeIsValid, String editTextStr, String url) {
        CommonDialogHttp.editFileName(entity, changeIsValid, editTextStr, url, this);
    }


    /**
     * Delete confirmation. Confirm calls deleteCommonDialog(id, url), and the document delete
     * branches of onHttpFinish send code 2002 on success.
     */
    public void showDeleteDialog(AppCompatActivity activity, final String id, final String url) {
        mActivity = activity;

        new MyDialog(
                mActivity,
                AppContext.mResource.getString(com.ellelor.ssms.R.string.nice_notify),
                AppContext.mResource.getString(com.ellelor.ssms.R.string.nice_notify_delmsg),
                AppContext.mResource.getString(com.ellelor.ssms.R.string.confirm),
                AppContext.mResource.getString(com.ellelor.ssms.R.string.cancel),
                new OnMyPositiveListener() {
                    @Override
                    public void onClick() {
                        dialogDelRequest(id, url);
                    }
                },
                new OnMyNegativeListener() {
                    @Override
                    public void onClick() {
                        super.onClick();
                    }
                })
                .show();
    }

    /**
     * 删除请求
     *
     */
    private void dialogDelRequest(String id, String url) {
        CommonDialogHttp.deleteCommonDialog(id, url, this);
    }


    /**
     * Share sheet with two targets. Each tap calls its NativeShareTool method with the file and
     * the isPic flag unchanged, then closes the dialog.
     */
    public void showShareDialog(final AppCompatActivity act, final File file, final boolean isPic) {
        mDialog = new Dialog(act, R.style.select_dialog);
        mDialog.setContentView(R.layout.dialog_document_share);
        ImageView ivCancle = (ImageView) mDialog.findViewById(R.id.ivCancle);
        ImageView ivQQ = (ImageView) mDialog.findViewById(R.id.ivQQ);
        ImageView ivWechat = (ImageView) mDialog.findViewById(R.id.ivWechat);
        ivQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeShareTool.getInstance(act).shareImageToQQ(file, isPic);
                mDialog.dismiss();
            }
        });

        ivWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NativeShareTool.getInstance(act).shareWechatFriend(file, isPic);
                mDialog.dismiss();
            }
        });
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }


    /**
     * Receives every reply this helper started and branches on the full request URL. On status 0
     * it stores the result in the matching cache and refills that dialog through initSelectList,
     * whose rows follow mSelectType. A non-zero status shows the server message and leaves the
     * caches unchanged.
     */
    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> requestParams, String Url) {
        if (Url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)) {//获取智慧地产项目列表
            // The status is compared as text, so any status type whose text is "0" counts as
            // success.
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                mProjectTreeInfoList.size();
                mProjectNames.clear();
                mProjectIds.clear();
                // Unchecked cast of the result. That list becomes the cache itself and replaces
                // the earlier list object.
                List<ProjectTreeMultiInfo> info = (List<ProjectTreeMultiInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mProjectTreeInfoList = info;
                    if (mMutiSelectDlg != null) {
                        mMutiSelectDlg.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    mMutiSelectDlg.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_PROJECT_GET_LIST_URL)) {//获取项目列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                mProjectTreeInfoList.size();
                mProjectNames.clear();
                mProjectIds.clear();
                List<ProjectTreeMultiInfo> info = (List<ProjectTreeMultiInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mProjectTreeInfoList = info;
                    if (mMutiSelectDlg != null) {
                        mMutiSelectDlg.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    mMutiSelectDlg.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_TEAM_LIST_URL)) {//获取班组列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<PersonInfo> info = (List<PersonInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    // One reply fills both team caches, and each team dialog that exists is
                    // refilled.
                    mTeamInfoList = info;
                    if (selectorTeamDialog != null) {
                        selectorTeamDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                    mTeamInfoByProjectList = info;
                    if (selectorTeamByProjectDialog != null) {
                        selectorTeamByProjectDialog.setInitSelecList(initSelectList(), "");
                    }
                } else if (selectorTeamByProjectDialog != null) {
                    selectorTeamByProjectDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_ORG_LIST_URL)) {//获取组织机构类型列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<OrganizationInfo> info = (List<OrganizationInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mOrgInfoList = info;
                    if (selectorOrgDialog != null) {
                        selectorOrgDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    selectorOrgDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_COMPANY_TYPE_LIST_URL)) {//获取单位类型列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<UnitTypeInfo> info = (List<UnitTypeInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mUnitInfoList = info;
                    if (selectorUnitDialog != null) {
                        selectorUnitDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    selectorUnitDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_PROJECT_COMPANY_LIST_URL)) {//项目施工单位列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<TreeRequestInfo> info = (List<TreeRequestInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mProjectCompanyList = info;
                    if (selectorProjectCompanyDialog != null) {
                        selectorProjectCompanyDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    selectorProjectCompanyDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_TEAM_BY_PROJECT_LIST_URL)) {//项目班组列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<PersonInfo> info = (List<PersonInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mTeamInfoByProjectList = info;
                    if (selectorTeamByProjectDialog != null) {
                        selectorTeamByProjectDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    selectorTeamByProjectDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_PEOPLE_CATEGORY_BY_PROJECT)) {//根据当前项目获取人员分类列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<PersonInfo> info = (List<PersonInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mCategoryList = info;
                    if (selectorCategoryByProjectDialog != null) {
                        selectorCategoryByProjectDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    selectorCategoryByProjectDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_PEOPLE_TYPE_BY_PROJECT)) {//根据当前项目获取人员类型列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<PersonInfo> info = (List<PersonInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mJobtypeList = info;
                    if (selectorJobtypeByProjectDialog != null) {
                        selectorJobtypeByProjectDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    selectorJobtypeByProjectDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_PEOPLE_WORKNAME_BY_PROJECT)) {//根据当前项目获取人员上岗工种列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<PersonInfo> info = (List<PersonInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mJobnameList = info;
                    if (selectorJobnameByProjectDialog != null) {
                        selectorJobnameByProjectDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    selectorJobnameByProjectDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_PROJECT_ENTERPRISE_LIST_URL)) {//根据登录人获取施工单位列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<TreeRequestInfo> info = (List<TreeRequestInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mProjectCompanyList = info;
                    if (selectorProjectCompanyDialog != null) {
                        selectorProjectCompanyDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    selectorProjectCompanyDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.REALNAME_PROJECT_TEAM_TYPE_LIST_UTL)) {//根据项目获取班组列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                boolean isAll = false;
                // isAll is read from the tags set when the request was built. A missing key leaves
                // it false.
                Map<String, Object> map = response.getRequestTagMap();
                for (String key : map.keySet()) {
                    if (key.equals("isAll")) {
                        isAll = (Boolean) map.get(key);
                    }
                }
                if (isAll) {
                    // Entries are appended, not replaced. The 全部 entry comes first only when the
                    // list was cleared before the request.
                    PersonInfo person = new PersonInfo();
                    person.setId("");
                    person.setName("全部");
                    mTeamInfoByProjectList.add(person);
                }
                List<PersonInfo> info = (List<PersonInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    for (int i = 0; i < info.size(); i++) {
                        mTeamInfoByProjectList.add(info.get(i));
                    }
                    if (selectorTeamByProjectDialog != null) {
                        selectorTeamByProjectDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    selectorTeamByProjectDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.DOCUMENT_MANAGE_ADD_URL)) {//批量新增
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                setMsg(2001, (response.getStatus() + ""));
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.DOCUMENT_MANAGE_MOD_URL)) {//修改文件夹
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                setMsg(2001, (response.getStatus() + ""));
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.DOCUMENT_FILE_MOD_URL)) {//修改文件
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                setMsg(2001, (response.getStatus() + ""));
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.DOCUMENT_MANAGE_DEL_URL)) {//删除文件夹
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                setMsg(2002, (response.getStatus() + ""));
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.DOCUMENT_FILE_DEL_URL)) {//删除文件
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                setMsg(2002, (response.getStatus() + ""));
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_MATERIAL_STOCK_TYPE_URL)) {
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<MaterialCommonInfo> info = (List<MaterialCommonInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    //出库类型时移除“调拨入库”
                    if (materialOrderType.equals("1")) {
                        for (int i = 0; i < info.size(); i++) {
                            // getName is called on every entry before the match, so each entry
                            // needs a name.
                            if (info.get(i).getName().equals("调拨入库")) {
                                info.remove(i);
                                break;
                            }
                        }
                    }
                    // Both caches point to the same filtered list. Each dialog that exists is
                    // refilled, and its rows follow mSelectType.
                    stockTypeList = info;
                    stockRecordList = info;

                    if (seletorStockTypeDialog != null) {
                        seletorStockTypeDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                    if (selectorOutstockRecordDialog != null) {
                        selectorOutstockRecordDialog.setInitSelecList(initSelectList(), "");
                    }
                } else {
                    // An empty reply clears only the stock type dialog's rows; the record dialog
                    // keeps what it had.
                    seletorStockTypeDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_MATERIAL_WAREHOUSES_URL)) {
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<MaterialCommonInfo> info = (List<MaterialCommonInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    warehouseList = info;
                    if (seletorWarehouseDialog != null) {
                        seletorWarehouseDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    seletorWarehouseDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_MATERIAL_PROJECTS_URL)) {
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<MaterialCommonInfo> info = (List<MaterialCommonInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    materialProjectList = info;
                    if (seletorMaterialProjectDialog != null) {
                        seletorMaterialProjectDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    seletorMaterialProjectDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_MATERIAL_MATERIAL_LIST_URL)) {
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<MaterialInfo> info = (List<MaterialInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    materialList = info;
                    if (seletorMaterialDialog != null) {
                        seletorMaterialDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    seletorMaterialDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_MATERIAL_SUPPLIERS_URL)){
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<MaterialCommonInfo> info = (List<MaterialCommonInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    materialSupplierList = info;
                    if (seletorMaterialSupplierDialog != null) {
                        seletorMaterialSupplierDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    seletorMaterialSupplierDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (Url.equals(AppConfig.PROJECTPERIOD_URL)) {//获取项目列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                mProjectTreeInfoList.size();
                mProjectNames.clear();
                mProjectIds.clear();
                List<ProjectTreeMultiInfo> info = (List<ProjectTreeMultiInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    //项目选择时追加“全部”选项
                    if (mSelectType.equals("common_dems_project_type")) {
                        ProjectTreeMultiInfo entity = new ProjectTreeMultiInfo();
                        entity.setId("");
                        entity.setName("全部");
                        mProjectTreeInfoList.add(entity);
                    }
                    mProjectTreeInfoList.addAll(info);

                    if (mMutiSelectDlg != null) {
                        mMutiSelectDlg.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    mMutiSelectDlg.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GETREGIONSTREE_BYUSER_URL)) {//根据项目id 获取区域列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                boolean isOnlyRegion = false;
                Map<String, Object> map = response.getRequestTagMap();
                // getOnlyRegionData comes from the request tags. When it is true, the id of the
                // first building whose name contains 本期 is sent with code 8032 before the tree is
                // stored.
                for (String key : map.keySet()) {
                    if (key.equals("getOnlyRegionData")) {
                        isOnlyRegion = (Boolean) map.get(key);
                    }
                }
                mPartTreeInfo.size();
                mPartNames.clear();
                mPartIds.clear();
                List<Building> info = (List<Building>) response.getResult();
                if (isOnlyRegion && info != null && info.size() > 0) {//仅取区域数据时，通知名称含“本期”的第一个节点
                    for (int i = 0; i < info.size(); i++) {
                        Building building = info.get(i);
                        if (building.getBuildingName().contains("本期")) {
                            setMsg(8032, building.getId());
                            break;
                        }
                    }
                }

                if (info != null && info.size() > 0) {
                    mPartTreeInfo = info;
                    if (mMutiSelectDlg != null) {
                        mMutiSelectDlg.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    mMutiSelectDlg.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GETREGIONSTREE_URL) && !"common_dems_project_build_floor_type".equals(mSelectType) && !"common_dems_project_build_floor_room_type".equals(mSelectType)) {//根据项目id 获取区域列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                mPartTreeInfo.size();
                mPartNames.clear();
                mPartIds.clear();
                List<Building> info = (List<Building>) response.getResult();
                if (info != null && info.size() > 0) {
                    mPartTreeInfo = info;
                    if (mMutiSelectDlg != null) {
                        mMutiSelectDlg.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    mMutiSelectDlg.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_PROCEDUREINFO_REGION_URL)) {//获取工序
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                // The procedure cache is cleared before the result is read, so an empty reply
                // leaves no tree at all.
                mProcedureTreeInfo.clear();
                mProcedureNames.clear();
                mProcedureIds.clear();
                List<PrcessInfo> info = (List<PrcessInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mProcedureTreeInfo = info;
                    TLog.log("mProcedureTreeInfo 1 -->" + mProcedureTreeInfo.size());
                    if (mMutiSelectDlg != null) {
                        mMutiSelectDlg.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    mMutiSelectDlg.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_INSPECTORLIST_URL)) {//获取验收人员列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<LoginInfo> info = (List<LoginInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    // The inspector reply replaces the list that showInspectorDialogByProject
                    // checks for reuse on its next call.
                    mInspectorListInfo = info;
                    if (mMutiSelectDlg != null) {
                        mMutiSelectDlg.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    mMutiSelectDlg.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GETREGIONSTREE_URL)) {//获取分期列表
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                mProjectPeriodInfoList.size();
                mProjectPeriodIds.clear();
                mProjectPeriodNames.clear();
                List<Project> info = (List<Project>) response.getResult();
                if (info != null && info.size() > 0) {
                    mProjectPeriodInfoList = info;
                    if (mMutiSelectDlg != null) {
                        mMutiSelectDlg.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    mMutiSelectDlg.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_KEEPWATCH_LIST)) {//获取旁站类型
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<Keepwatch> info = (List<Keepwatch>) response.getResult();
                if (info != null && info.size() > 0) {
                    // The keepwatch reply replaces the list; showKeepwatchAddrDialog requests it
                    // again on its next call.
                    keepwatchList = info;
                    if (seletorKeepwatchDialog != null) {
                        seletorKeepwatchDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    seletorKeepwatchDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_MASTER_PLAN_TYPE_LIST)) {//获取进度类型
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<ScheduleEntity> info = (List<ScheduleEntity>) response.getResult();
                if (info != null && info.size() > 0) {
                    // The schedule reply becomes the cache that showScheduleTypeListDialog reuses
                    // on the same page.
                    scheduleTypeList = info;
                    if (seletorScheduleTypeDialog != null) {
                        seletorScheduleTypeDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    seletorScheduleTypeDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_APPROVAL_TYPE_LIST)) {//获取审批类型
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<ApprovalType> info = (List<ApprovalType>) response.getResult();
                if (info != null && info.size() > 0) {
                    approveTypeList = info;
                    if (seletorApproveTypeDialog != null) {
                        seletorApproveTypeDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    seletorApproveTypeDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (Url.equals(AppConfig.GET_APPROVAL_CONTRACT_TYPE_LIST)) {
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                List<ApprovalType> info = (List<ApprovalType>) response.getResult();
                if (info != null && info.size() > 0) {
                    // The contract reply becomes the cache for both contract dialog overloads.
                    contractApproveTypeList = info;
                    if (seletorContractApproveTypeDialog != null) {
                        seletorContractApproveTypeDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                } else {
                    seletorContractApproveTypeDialog.setInitSelecList(null, "");
                }
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

    /**
     * Part of SelectorDialog.ICallback; this helper does nothing here.
     */
    @Override
    public void clearData() {
    }

    /**
     * Multi-level form of the callback. It is left empty here, so a dialog that reports through it
     * changes no field and sends no message.
     */
    @Override
    public void finish(List firstCheck, List secondCheck, List thirldCheck, List fourthCheck, String name) {

    }


}
