package com.ellelor.ssms.helper.common;

import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import com.obnerel.commonsurport.util.NullUtil;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.material.bean.MaterialCommonInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import java.util.ArrayList;
import java.util.List;

/**
 * One helper drives several single-choice SelectorDialogs. Each dialog kind keeps its own
 * selected-id and selected-name lists. mActivity, mShowResultTV and mSelectType hold only the
 * latest caller's values, so every show method overwrites what the previous one set.
 */
public class CommonDialogHelper implements SelectorDialog.ICallback, HttpCallback {
    /**
     * Set to currentUsingWorkerCategory by every show method, so it always reflects the most
     * recently opened dialog.
     */
    private String mSelectType = "";

    private AppCompatActivity mActivity;
    private AppCompatActivity mLastActivity;
    private TextView mShowResultTV;
    private SelectorDialog selectorTeamByProjectDialog;
    private List<PersonInfo> mTeamInfoByProjectList = new ArrayList<PersonInfo>();//进场员工信息
    private List<String> selectedTeamByProjectNames = new ArrayList<String>();//当前选中的人员名称
    private List<String> selectedTeamByProjectIds = new ArrayList<String>();//当前选中的人员类型id

    //使用在职离职的选中状态
    private SelectorDialog selectorEmpStatusDialog;
    private List<String> selectedEmpStatusNames = new ArrayList<>();
    private List<String> selectedEmpStatusIds = new ArrayList<>();

    private SelectorDialog selectorSynchroStatusDialog;//同步状态


    private List<String> selectedSynchroStatusNames = new ArrayList<>();
    private List<String> selectedSynchroStatusIds = new ArrayList<>();


    private SelectorDialog selectorIsVerifyedDialog;
    private List<String> selectedIsVerifyedNames = new ArrayList<>();
    private List<String> selectedIsVerifyedIds = new ArrayList<>();

    //意见统计
    private SelectorDialog selectorDemsStatisticsDialog;
    private List<String> selectedStatisticsNames = new ArrayList<>();
    private List<String> selectedStatisticsIds = new ArrayList<>();

    //使用在物资验收类型
    private SelectorDialog selectorAcceptTypeDialog;
    private List<String> selectedAcceptTypeNames = new ArrayList<>();
    private List<String> selectedAcceptTypeIds = new ArrayList<>();


    //物资消息类型
    private SelectorDialog selectorMaterialMessageTypeDialog;
    private List<String> selectedMaterialMessageTypeNames = new ArrayList<>();
    private List<String> selectedMaterialMessageTypeIds = new ArrayList<>();


    private SelectorDialog selectorOrderAuidtDialog;

    private List<String> selectedOrderAuidtNames = new ArrayList<>();
    private List<String> selectedOrderAuidtIds = new ArrayList<>();


    private SelectorDialog selectorOutstockAuidtDialog;

    private List<String> selectedOutstockAuidtNames = new ArrayList<>();
    private List<String> selectedOutstockAuidtIds = new ArrayList<>();


    private SelectorDialog selectorOutstockRecordDialog;

    /**
     * Cached records for the outstock record dialog. They are cleared only when a different
     * activity opens that dialog.
     */
    private List<MaterialCommonInfo> stockRecordList = new ArrayList<>();
    private List<String> selectedOutstockRecordNames = new ArrayList<>();
    private List<String> selectedOutstockRecordIds = new ArrayList<>();




    /***
     * 查看所有的人员类型
     * */
    public void showAllTeamTypeByProjectDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        TLog.log("mActivity --->" + mActivity + " <-- lastActivity --> " + mLastActivity);
        // Unlike showTeamTypeByProjectDialog, this clears the cached list and the selection on
        // every call. The preselected item therefore comes only from the arguments.
        mTeamInfoByProjectList.clear();
        selectedTeamByProjectIds.clear();
        selectedTeamByProjectNames.clear();

        this.mShowResultTV = mShowResultTV;
        this.mSelectType = currentUsingWorkerCategory;

        // A new dialog is built on each call, and the field keeps only the latest one.
        selectorTeamByProjectDialog = new SelectorDialog();

        selectorTeamByProjectDialog.setTitle(title);
        selectorTeamByProjectDialog.setCallBack(this);
        selectorTeamByProjectDialog.setSelectCount(1);
        selectorTeamByProjectDialog.setmType("snl");  //设置弹窗类型为单选
        // A null or empty id is skipped, so nothing is preselected for it.
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedTeamByProjectIds.add(realNameTeamTypeId);
        }
        selectorTeamByProjectDialog.setSingleSelectId(selectedTeamByProjectIds);
        // Same rule for the name: a null or empty name adds nothing.
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedTeamByProjectNames.add(realNameTeamTypeName);
        }
        selectorTeamByProjectDialog.setSingleSelectName(selectedTeamByProjectNames);
        // Cached entries are reused. The server is asked only when the list counts as empty, and
        // this helper is passed as the HttpCallback.
        if (!NullUtil.isNull(mTeamInfoByProjectList)) {
            selectorTeamByProjectDialog.setInitSelecList(initSelectList(), "");
        } else {
            // Same request path as showTeamTypeByProjectDialog except for the endpoint called.
            CommonDialogHttp.getAllTeamTypeByProject(realNameProjectId, this);
        }
        // The dialog is shown at once. When a request was made above, no item list has been set on
        // it yet at this point.
        selectorTeamByProjectDialog.show(this.mActivity.getSupportFragmentManager(), "tag");

        // Recorded after showing, so the next call that shares mLastActivity can tell whether the
        // activity changed.
        mLastActivity = mActivity;
    }

    private AppCompatActivity mLastTeamAct;

    /***
     * 查看进出场人员类型
     * */
    public void showTeamTypeByProjectDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        // Cached team data and the selection persist across calls from the same activity.
        // mLastTeamAct is tracked apart from mLastActivity, so the static dialogs do not reset it.
        if (this.mActivity != mLastTeamAct) {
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
        // The lists are not cleared when the activity is unchanged. Each call with a non-empty id
        // therefore appends another entry, repeated ids included.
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
            // Only reached when no cached team data exists for this activity.
            CommonDialogHttp.getTeamTypeByProject(realNameProjectId, this);
        }
        selectorTeamByProjectDialog.show(this.mActivity.getSupportFragmentManager(), "tag");

        // Stored last so the next call compares against the activity used here.
        mLastTeamAct = mActivity;
    }


    /**
     * Single-choice dialog whose items are built locally from the category tag. realNameProjectId
     * is not used here.
     */
    public void showEmpStatusDialog(AppCompatActivity mActivity, TextView mShowResultTV, String title, String realNameProjectId, String realNameTeamTypeId, String realNameTeamTypeName, String currentUsingWorkerCategory) {
        this.mActivity = mActivity;
        // mLastActivity is shared with the other static dialogs and with
        // showAllTeamTypeByProjectDialog. Selections are kept when the caller matches the activity
        // that last opened any of those dialogs, not necessarily this one.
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
        // Items come from initStaticSelectList(currentUsingWorkerCategory), so no network request
        // is made for this dialog.
        selectorEmpStatusDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorEmpStatusDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }



    /**
     * Same flow as showEmpStatusDialog, with its own synchro-status selection lists.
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
        // The item set depends only on the category tag passed in.
        selectorSynchroStatusDialog.setInitSelecList(initStaticSelectList(currentUsingWorkerCategory), "");
        selectorSynchroStatusDialog.show(this.mActivity.getSupportFragmentManager(), "tag");
        mLastActivity = mActivity;
    }


    /**
     * Same flow as showEmpStatusDialog, using the selectedIsVerifyed lists.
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
     * Reuses selectorIsVerifyedDialog and the selectedIsVerifyed lists of showIsVerifyedDialog.
     * While the activity is unchanged, a choice kept by either method is the one preselected in
     * the other.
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
     * Same flow as showEmpStatusDialog, with its own statistics selection lists.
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
     * Same flow as showEmpStatusDialog, with its own accept-type selection lists.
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
     * Same flow as showEmpStatusDialog, with its own material-message-type selection lists.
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
     * Same flow as showEmpStatusDialog, with its own order-audit selection lists.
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
     * Same flow as showEmpStatusDialog, with its own outstock-audit selection lists.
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


    private AppCompatActivity mLastStockRecordAct;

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
        this.mActivity = mActivity;
        // Cached records and the previous selection survive only while the same activity reopens
        // this dialog. That activity is tracked in mLastStockRecordAct, separately from
        // mLastActivity and mLastTeamAct.
        if (this.mActivity != mLastStockRecordAct) {
            stockRecordList.clear();
            selectedOutstockRecordIds.clear();
            selectedOutstockRecordNames.clear();
        }
        this.mShowResultTV = mShowResultTV;
        // Overwrites the tag left by whichever dialog was opened before.
        this.mSelectType = currentUsingWorkerCategory;

        selectorOutstockRecordDialog = new SelectorDialog();

        selectorOutstockRecordDialog.setTitle(title);
        selectorOutstockRecordDialog.setCallBack(this);
        selectorOutstockRecordDialog.setSelectCount(1);
        selectorOutstockRecordDialog.setmType("snl");  //设置弹窗类型为单选
        // An empty id preselects nothing. With an unchanged activity, a non-empty id is appended
        // to any id kept from before.
        if (realNameTeamTypeId != null && realNameTeamTypeId.length() > 0) {
            selectedOutstockRecordIds.add(realNameTeamTypeId);
        }
        selectorOutstockRecordDialog.setSingleSelectId(selectedOutstockRecordIds);
        if (realNameTeamTypeName != null && realNameTeamTypeName.length() > 0) {
            selectedOutstockRecordNames.add(realNameTeamTypeName);
        }
        selectorOutstockRecordDialog.setSingleSelectName(selectedOutstockRecordNames);

        // Cached records are reused. A request is made only when the list counts as empty, and
        // this helper is passed as the HttpCallback.
        if (!NullUtil.isNull(stockRecordList)) {
            selectorOutstockRecordDialog.setInitSelecList(initSelectList(), "");
        } else {
            // Only stockType "1" and "2" send a request, passing "0" and "1" respectively as the
            // third argument. Any other value sends no request, and the dialog opens with no item
            // list set.
            if ("1".equals(stockType)) {
                CommonDialogHttp.getMaterialStockType(projectId, stockType, "0", this);
            } else if ("2".equals(stockType)) {
                CommonDialogHttp.getMaterialStockType(projectId, stockType, "1", this);
            }
        }

        // Shown even when stockType matched neither "1" nor "2", in which case no item list was
        // set.
        selectorOutstockRecordDialog.show(this.mActivity.getSupportFragmentManager(), "tag");

        // Updated after showing so that the next call can decide whether to drop the cached
        // records.
        mLastStockRecordAct = mActivity;

    }


}
