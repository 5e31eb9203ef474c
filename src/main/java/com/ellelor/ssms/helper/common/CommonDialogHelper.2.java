package com.ellelor.ssms.helper.common;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import com.obnerel.commonsurport.util.NullUtil;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.LoginInfo;
import com.ellelor.dems.model.bean.accept.PrcessInfo;
import com.ellelor.dems.model.bean.accept.Project;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择对话框管理类
 */
public class CommonDialogHelper implements SelectorDialog.ICallback,HttpCallback {

    /**
     * Activity of the current call. Every method that takes an AppCompatActivity sets it, and the
     * cache checks compare it with mLastActivity.
     */
    private AppCompatActivity mActivity;
    /**
     * Used only by the FragmentActivity overload of showMutipleTreeDialog. It is compared with
     * mLastFrgActivity and never with mLastActivity, so the two overloads track their pages
     * separately even though they share the project lists.
     */
    private FragmentActivity mFrgActivity;

    /**
     * These three fields are overwritten by every show call, so only the most recent call's
     * target, thread flag and type are kept.
     */
    private TextView mShowResultTV = null;
    private boolean mPostMainThread = false;
    private String mSelectType = "";

    /**
     * Written at the end of each show call, after the cache decision, so the next call compares
     * against the previous page.
     */
    private AppCompatActivity mLastActivity;
    private FragmentActivity mLastFrgActivity;

    //选择列表对话框
    private SelectorDialog mMutiSelectDlg = null;

    /////////////////////////////////////////如果项目内部更改则需重新获取数据///////////////////////////////////////////////////////
    /**
     * 当前所选的项目ID变量
     */
    private String mProjectPeriodId;
    /**
     * Project of the previous call. The cache checks at the start of the next call compare against
     * it.
     */
    private String mLastProjectPeriodId;

    /**
     * 当前所选的部位类别变量
     */
    private String mLastPartType;

    /**
     * 当前所选的部位id变量
     */
    private String mLastPartId;

    /**
     * 当前所选的工序id变量
     */
    private String mLastProcedureId;

/*
* 项目内部质检员
* */

    private List<LoginInfo> mInspectorListInfo = new ArrayList<>();
    /**
     * Cleared together with mInspectorListInfo so the three inspector lists always empty at the
     * same time.
     */
    private List<String> mInspectorNames = new ArrayList<>();
    private List<String> mInspectorIds = new ArrayList<>();

/*
* 工序
* */

    private List<PrcessInfo> mProcedureTreeInfo = new ArrayList<>();
    private List<String> mProcedureNames = new ArrayList<>();
    private List<String> mProcedureIds = new ArrayList<>();

/*
* 部位
* */

    private List<Building> mPartTreeInfo = new ArrayList<>();
    private List<String> mPartNames = new ArrayList<>();
    private List<String> mPartIds = new ArrayList<>();

    /////////////////////////////////////////如果项目内部更改则需重新获取数据///////////////////////////////////////////////////////

    /*
* 工点
* */

    private List<Project> mProjectPeriodInfoList = new ArrayList<>();
    private List<String> mProjectPeriodNames = new ArrayList<>();
    private List<String> mProjectPeriodIds = new ArrayList<>();

/*
* 项目名称树结构
* */

    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();
    private List<String> mProjectNames = new ArrayList<>();
    private List<String> mProjectIds = new ArrayList<>();




    /**
     * 显示所属项目内的项目内部质检员
     * @param activity
     * @param showResultTV 显示结果TextView
     * @param postMainThread 是否在主线程执行
     * @param selectType 选择类型，用于区分不同的用途
     * @param projectId 当前所选项目周期ID
     */
    public void showInspectorDialogByProject(final AppCompatActivity activity, TextView showResultTV, boolean postMainThread, String selectType, String projectId, String partType, String partId, String procedureId) {
        mSelectType = selectType;
        mActivity = activity;
        mProjectPeriodId = projectId;

        // Any change of page, project, part type, part or procedure empties the inspector cache.
        // This happens before the lists are handed to the new dialog below.
        if (mActivity != mLastActivity || mProjectPeriodId != mLastProjectPeriodId || partType != mLastPartType
                || partId != mLastPartId || procedureId != mLastProcedureId) {
            mInspectorListInfo.clear();
            mInspectorNames.clear();
            mInspectorIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        // A new dialog is built on every call. Its callback is this helper, which holds the
        // TextView and selectType stored above.
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择质检员");
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mInspectorNames);
        mMutiSelectDlg.setSingleSelectId(mInspectorIds);
        // One item at most can be chosen.
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        // 条件未变时直接显示对话框，否则只请求数据
        if (projectId == mLastProjectPeriodId && partType == mLastPartType
                && partId == mLastPartId && procedureId == mLastProcedureId) {
            // When the conditions are unchanged, cached inspectors are used as they are. An empty
            // cache is requested again, and the dialog is still shown at once.
            if (!NullUtil.isNull(mInspectorListInfo)) {
                mMutiSelectDlg.setInitSelecList(initSelectList(), "");
            } else {
                CommonDialogHttp.getInspectorByProject(projectId, partType, partId, procedureId, this);
            }
            if (!mActivity.isFinishing()) {
                mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
            }
        } else {
            // When the conditions changed, only the request is sent, and no dialog is shown from
            // this call.
            CommonDialogHttp.getInspectorByProject(projectId, partType, partId, procedureId, this);
        }
        // The conditions are recorded only after the branch above has compared them. Moving these
        // lines earlier would make every call look unchanged.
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
        // Same flow as the overload above, except that the dialog title comes from the caller.
        mSelectType = selectType;
        mActivity = activity;
        mProjectPeriodId = projectId;

        if (mActivity != mLastActivity || mProjectPeriodId != mLastProjectPeriodId || partType != mLastPartType
                || partId != mLastPartId || procedureId != mLastProcedureId) {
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
        if (projectId == mLastProjectPeriodId && partType == mLastPartType
                && partId == mLastPartId && procedureId == mLastProcedureId) {
            if (!NullUtil.isNull(mInspectorListInfo)) {
                mMutiSelectDlg.setInitSelecList(initSelectList(), "");
            } else {
                CommonDialogHttp.getInspectorByProject(projectId, partType, partId, procedureId, this);
            }
            if (!mActivity.isFinishing()) {
                mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
            }
        } else {
            CommonDialogHttp.getInspectorByProject(projectId, partType, partId, procedureId, this);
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

        mSelectType = selectType;
        mActivity = activity;
        mProjectPeriodId = projectId;

        // Only a change of page or project clears the procedure cache. The part type is compared
        // only in the show decision below.
        if (mActivity != mLastActivity || mProjectPeriodId != mLastProjectPeriodId) {
            mProcedureTreeInfo.clear();
            mProcedureNames.clear();
            mProcedureIds.clear();
        }

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle(dialogTitle);
        mMutiSelectDlg.setCallBack(this);
        mMutiSelectDlg.setSingleSelectName(mProcedureNames);
        mMutiSelectDlg.setSingleSelectId(mProcedureIds);
        mMutiSelectDlg.setSelectCount(1);
        mMutiSelectDlg.setmType("snl");
        // The request is sent in both branches, so the procedure names are always fetched again.
        // processName is not part of the comparison, and only the unchanged branch shows the
        // dialog.
        if (projectId == mLastProjectPeriodId && partType == mLastPartType) {
            CommonDialogHttp.getProcedureTreeNameByProject(projectId, partType, processName, this);
            if (!mActivity.isFinishing()) {
                mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
            }
        } else {
            CommonDialogHttp.getProcedureTreeNameByProject(projectId, partType, processName, this);
        }
        mLastActivity = activity;
        mLastProjectPeriodId = projectId;
        // mLastPartId and mLastProcedureId are left as they were, so an inspector call that
        // follows still compares against their older values.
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
        mSelectType = selectType;
        mActivity = activity;
        mProjectPeriodId = projectId;

        if (mActivity != mLastActivity || mProjectPeriodId != mLastProjectPeriodId) {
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
        // Same pattern as the inspector dialog, keyed by project and part type. A non-empty cache
        // is reused only when both match.
        if (projectId == mLastProjectPeriodId && partType == mLastPartType) {
            if (!NullUtil.isNull(mProcedureTreeInfo)) {
                mMutiSelectDlg.setInitSelecList(initSelectList(), "");
            } else {
                CommonDialogHttp.getProcedureTreeByProject(projectId, partType, this);
            }
            if (!mActivity.isFinishing()) {
                mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
            }
        } else {
            CommonDialogHttp.getProcedureTreeByProject(projectId, partType, this);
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
        // A new project always refetches. For the same project, cached parts are reused if
        // present. limit is not compared, so a list fetched with another limit value is reused.
        if (projectId != mLastProjectPeriodId) {
            CommonDialogHttp.getPartTreeByProject(projectId,limit, this);
        } else if (!NullUtil.isNull(mPartTreeInfo)) {
            mMutiSelectDlg.setInitSelecList(initSelectList(), "");
        } else {
            CommonDialogHttp.getPartTreeByProject(projectId,limit, this);
        }
        // Unlike the procedure and inspector dialogs, this one is shown whether or not a request
        // was sent.
        if (!mActivity.isFinishing()) {
            mMutiSelectDlg.show(mActivity.getSupportFragmentManager(), "tag");
        }
        mLastActivity = activity;
        // The part type is not recorded here, so procedure and inspector calls still compare
        // against their earlier part type.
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
        // Only sends the request. The activity argument is not used, and no dialog or cached state
        // is touched.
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
        // Apart from the clear above, the project is not compared here. Any non-empty part cache
        // is reused, including one filled by showPartTreeDialogByProject for the same page and
        // project.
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
        // Nothing is cleared here. mProjectPeriodId and mLastProjectPeriodId are left unchanged.
        mSelectType = selectType;
        mActivity = activity;

        mPostMainThread = postMainThread;
        mShowResultTV = showResultTV;
        mMutiSelectDlg = new SelectorDialog();
        mMutiSelectDlg.setTitle("选择项目");
        mMutiSelectDlg.setCallBack(this);
        // The names and ids come from the caller. mProjectTreeInfoList alone decides between
        // reusing the cache and sending a request.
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
        // Recording the page here means that a following showDemsMutipleTreeDialog or
        // showMutipleTreeDialog on the same page keeps the project cache.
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
        mSelectType = selectType;
        mActivity = activity;

        // The project tree depends only on the page. Any project or part selection leaves it
        // untouched.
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
        // The cache is not keyed by selectType. After one floor type has filled it, the other type
        // on the same page reuses that list.
        if (!NullUtil.isNull(mProjectPeriodInfoList)) {
            mMutiSelectDlg.setInitSelecList(initSelectList(), "");
        } else {
            // Only these two selectType values send a request. Any other value shows the dialog
            // with no request and an empty cache.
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
        // This shares its lists with showDemsMutipleTreeDialog but fetches with getCommProjects.
        // On the same page, a list filled by one method is reused by the other.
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
        mSelectType = selectType;
        mFrgActivity = frgActivity;

        // Compares only FragmentActivity pages. An AppCompatActivity call in between does not
        // update mLastFrgActivity.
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
        // The dialog is shown through the FragmentActivity's fragment manager, and not at all once
        // that page is finishing.
        if (!mFrgActivity.isFinishing()) {
            mMutiSelectDlg.show(mFrgActivity.getSupportFragmentManager(), "tag");
        }
        // mLastActivity is not updated here, so the AppCompatActivity overloads still compare
        // against their own last page.
        mLastFrgActivity = frgActivity;
    }



}
