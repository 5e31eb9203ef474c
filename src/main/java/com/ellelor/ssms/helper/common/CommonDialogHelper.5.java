package com.ellelor.ssms.helper.common;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import com.obnerel.commonsurport.util.NullUtil;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.material.bean.MaterialCommonInfo;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * 公共选择对话框工具类
 *
 */
public class CommonDialogHelper implements SelectorDialog.ICallback, HttpCallback {

    /**
     * All show methods share mSelectType, mActivity and mShowResultTV. Each call overwrites what
     * the previous call stored, so the values here belong to the most recent dialog opened through
     * this helper.
     */
    private String mSelectType = "";//用途类型
    /**
     * Compared by reference against the mLast*Act fields. A recreated activity, such as after a
     * configuration change, is a new instance and so resets that dialog's cached lists and
     * selections.
     */
    private AppCompatActivity mActivity;
    /**
     * Last activity seen by showTemperatureTimeDialog only.
     */
    private AppCompatActivity mLastActivity;

    /**
     * Set only by the FragmentActivity overload of showContractApproveTypeDialog. That overload
     * leaves mActivity as a previous call stored it.
     */
    private FragmentActivity mFrgActivity;
    private FragmentActivity mLastFrgActivity;

    private TextView mShowResultTV;
    private SelectorDialog selectorTemperatureTimeDialog;

    //库存类型选择框
    private SelectorDialog seletorStockTypeDialog = new SelectorDialog();
    /**
     * Selected ids and names outlive a call when the next call comes from the same activity,
     * because clearing happens only when the activity changes.
     */
    private List<String> selectedStockTypeNames = new ArrayList<>();
    private List<String> selectedStockTypeIds = new ArrayList<>();
    private List<MaterialCommonInfo> stockTypeList = new ArrayList<>();
    /**
     * Holds "0" until showStockTypeDialog stores the caller's value.
     */
    private String materialOrderType = "0";
    private AppCompatActivity mLastStockTypeAct;

    private SelectorDialog seletorWarehouseDialog = new SelectorDialog();
    private List<String> selectedWarehouseNames = new ArrayList<>();
    private List<String> selectedWarehouseIds = new ArrayList<>();
    private List<MaterialCommonInfo> warehouseList = new ArrayList<>();
    private AppCompatActivity mLastWarehouseAct;

    private SelectorDialog seletorMaterialSupplierDialog = new SelectorDialog();
    private List<String> selectedMaterialSupplierNames = new ArrayList<>();
    private List<String> selectedMaterialSupplierIds = new ArrayList<>();
    private List<MaterialCommonInfo> materialSupplierList = new ArrayList<>();

    private SelectorDialog seletorMaterialDialog = new SelectorDialog();
    private List<String> selectedMaterialNames = new ArrayList<>();
    private List<String> selectedMaterialIds = new ArrayList<>();
    private List<MaterialInfo> materialList = new ArrayList<>();
    private AppCompatActivity mLastMaterialAct;

    //材料项目选择框
    private SelectorDialog seletorMaterialProjectDialog = new SelectorDialog();
    private List<String> selectedMaterialProjectNames = new ArrayList<>();
    private List<String> selectedMaterialProjectIds = new ArrayList<>();
    private List<MaterialCommonInfo> materialProjectList = new ArrayList<>();
    private AppCompatActivity mLastMaterialProjectAct;

    //温度时间选择
    private List<String> selectedTemperatureTimeNames = new ArrayList<>();
    private List<String> selectedTemperatureTimeIds = new ArrayList<>();

    //值班地点选择框
    private SelectorDialog seletorKeepwatchDialog = new SelectorDialog();
    private List<String> selectedKeepwatchNames = new ArrayList<>();
    private List<String> selectedKeepwatchIds = new ArrayList<>();
    private AppCompatActivity mLastKeepwatchAct;

    //计划类型选择框
    private SelectorDialog seletorScheduleTypeDialog = new SelectorDialog();
    private List<String> selectedScheduleTypeNames = new ArrayList<>();
    private List<String> selectedScheduleTypeIds = new ArrayList<>();
    private List<ScheduleEntity> scheduleTypeList = new ArrayList<>();
    private AppCompatActivity mLastScheduleTypeAct;

    //审批发起类型选择框
    private SelectorDialog seletorApproveTypeDialog = new SelectorDialog();
    private List<String> selectedApproveTypeNames = new ArrayList<>();
    private List<String> selectedApproveTypeIds = new ArrayList<>();
    private List<ApprovalType> approveTypeList = new ArrayList<>();
    private AppCompatActivity mLastApproveTypeAct;

    //合同审批发起类型选择框
    private SelectorDialog seletorContractApproveTypeDialog = new SelectorDialog();
    private List<String> selectedContractApproveTypeNames = new ArrayList<>();
    private List<String> selectedContractApproveTypeIds = new ArrayList<>();
    private List<ApprovalType> contractApproveTypeList = new ArrayList<>();
    private AppCompatActivity mLastContractApproveTypeAct;

    /**
     * Opens the single-choice stock type dialog. From the same activity, the fetched list and
     * selections are kept, so a later call is filled from the cache without a request. A different
     * activity clears them and fetches again with dataBiz and selectStockTypeId.
     */
    public void showStockTypeDialog(AppCompatActivity activity,
                               TextView showResultTV,
                               String selectTitle,
                               String dataBiz,
                               String strSelectedId,
                               String strSelectedName,
                               String selectType,
                               String selectStockTypeId,
                               String materialOrderType) {
        mActivity = activity;
        // Reference comparison, so only a different activity instance clears the cache.
        if (mActivity != mLastStockTypeAct) {
            stockTypeList.clear();
            selectedStockTypeIds.clear();
            selectedStockTypeNames.clear();
        }
        mShowResultTV = showResultTV;
        mSelectType = selectType;
        this.materialOrderType = materialOrderType;
        // A fresh dialog is built on every call, so the instance from the field initializer is
        // replaced before it is shown.
        seletorStockTypeDialog = new SelectorDialog();
        seletorStockTypeDialog.setTitle(selectTitle);
        seletorStockTypeDialog.setCallBack(this);
        //指定可以选择数量
        seletorStockTypeDialog.setSelectCount(1);
        seletorStockTypeDialog.setmType("snl");
        // Null or empty ids and names are skipped, which leaves no preselection for them.
        if (strSelectedId != null && strSelectedId.length() > 0) {
            selectedStockTypeIds.add(strSelectedId);
        }
        seletorStockTypeDialog.setSingleSelectId(selectedStockTypeIds);
        if (strSelectedName != null && strSelectedName.length() > 0) {
            selectedStockTypeNames.add(strSelectedName);
        }
        seletorStockTypeDialog.setSingleSelectName(selectedStockTypeNames);
        // If the cache is non-empty, as NullUtil.isNull decides, the list is filled now. Otherwise
        // it is requested, and the response reaches this object through HttpCallback after the
        // dialog has already been shown.
        if(!NullUtil.isNull(stockTypeList)){
            seletorStockTypeDialog.setInitSelecList(initSelectList(),"");
        } else {
            CommonDialogHttp.getMaterialStockType(dataBiz, selectStockTypeId, "0", this);
        }
        // Every dialog in this helper is shown under the same tag, "tag".
        seletorStockTypeDialog.show(mActivity.getSupportFragmentManager(), "tag");
        // Recorded only after show, so the next call compares against the activity that opened
        // this dialog.
        mLastStockTypeAct = activity;
    }

    /**
     * Warehouses and their selections are cleared and refetched on every call, whatever the
     * activity. mLastWarehouseAct is stored but takes no part in that choice here.
     */
    public void showWarehouseDialog(AppCompatActivity activity,
                               TextView showResultTV,
                               String selectTitle,
                               String dataBiz,
                               String strSelectedId,
                               String strSelectedName,
                               String selectType) {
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

    /**
     * Same state, request and dialog setup as showWarehouseDialog.
     */
    public void showAllWarehouseDialog(AppCompatActivity activity,
                                    TextView showResultTV,
                                    String selectTitle,
                                    String dataBiz,
                                    String strSelectedId,
                                    String strSelectedName,
                                    String selectType) {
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

    /**
     * Suppliers and selections are always cleared and refetched, and no last activity is recorded
     * for this dialog.
     */
    public void showMaterialSupplierDialog(AppCompatActivity activity,
                                    TextView showResultTV,
                                    String selectTitle,
                                    String dataBiz,
                                    String strSelectedId,
                                    String strSelectedName,
                                    String selectType) {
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

    /**
     * The material list is always cleared and refetched with dataBiz, so nothing carries over
     * between calls.
     */
    public void showMaterialDialog(AppCompatActivity activity,
                                    TextView showResultTV,
                                    String selectTitle,
                                    String dataBiz,
                                    String strSelectedId,
                                    String strSelectedName,
                                    String selectType) {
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
        // Projects are cached per activity, as in the stock type dialog. A request is made only
        // while materialProjectList is empty, and it sends dataBiz alone.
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
        // The options come from initStaticSelectList(selectType), so no request is made. Only the
        // selections are cleared when the activity changes, and dataBiz goes unused.
        mActivity = activity;
        // mLastActivity serves only this dialog.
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
        // Addresses are requested on every call. No list is cached for this dialog, only the
        // selections.
        mActivity = activity;
        if (mActivity != mLastWarehouseAct){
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
        // The selected plan type id and name are cleared when the activity differs.
        // scheduleTypeList is not cleared in this method, so once filled it decides the cached
        // branch below.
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
        if(!NullUtil.isNull(scheduleTypeList)){
            seletorScheduleTypeDialog.setInitSelecList(initSelectList(),"");
        } else {
        // This request does not use dataBiz and sends an empty string.
        CommonDialogHttp.getMasterPlanTypeList("", this);

        }
        seletorScheduleTypeDialog.show(mActivity.getSupportFragmentManager(), "tag");
        mLastKeepwatchAct = activity;
    }

    //显示发起类型选项
    public void showApproveTypeDialog(AppCompatActivity activity,
                                           TextView showResultTV,
                                           String selectTitle,
                                           String dataBiz,
                                           String strSelectedId,
                                           String strSelectedName,
                                           String selectType) {
        // Approval types and their selections are cached per activity, and fetched with dataBiz
        // only while approveTypeList is empty.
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

    /**
     * Both overloads share contractApproveTypeList and its selections but track the last activity
     * separately: mLastContractApproveTypeAct here and mLastFrgActivity in the FragmentActivity
     * variant. Switching between overloads therefore checks a different marker.
     */
    public void showContractApproveTypeDialog(AppCompatActivity activity,
                                            TextView showResultTV,
                                            String selectTitle,
                                            String dataBiz,
                                            String strSelectedId,
                                            String strSelectedName,
                                            String selectType) {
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

    /**
     * FragmentActivity variant. It stores the activity in mFrgActivity and shows through that
     * activity's fragment manager, and the AppCompatActivity fields are not touched.
     */
    public void showContractApproveTypeDialog(FragmentActivity activity,
                                              TextView showResultTV,
                                              String selectTitle,
                                              String dataBiz,
                                              String strSelectedId,
                                              String strSelectedName,
                                              String selectType) {
        mFrgActivity = activity;
        // Reference comparison against the last FragmentActivity passed to this overload only.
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
        // Shown through mFrgActivity, since mActivity is not set by this overload.
        seletorContractApproveTypeDialog.show(mFrgActivity.getSupportFragmentManager(), "tag");
        mLastFrgActivity = activity;
    }

}
