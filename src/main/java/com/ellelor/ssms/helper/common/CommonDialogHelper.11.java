package com.ellelor.ssms.helper.common;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.LoginInfo;
import com.ellelor.dems.model.bean.accept.PrcessInfo;
import com.ellelor.dems.model.bean.accept.Project;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.model.material.bean.MaterialCommonInfo;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.realname.bean.OrganizationInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.model.realname.bean.UnitTypeInfo;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One helper answers the HTTP callbacks for many selector dialogs. Each dialog has its own list
 * field, and onHttpFinish picks the list to update by request URL.
 */
public class CommonDialogHelper implements SelectorDialog.ICallback, HttpCallback {
    private SelectorDialog mMutiSelectDlg;//通用多级选择带过滤项的对话框

    /**
     * These dialogs have no initializer, so they are null until assigned. The null checks in
     * onHttpFinish skip the refresh for them while they are unset.
     */
    private SelectorDialog selectorTeamDialog;//实名制班组选择对话框
    private SelectorDialog selectorOrgDialog;//实名制组织机构类型选择对话框
    private SelectorDialog selectorUnitDialog;//实名制单位类别选择对话框
    private SelectorDialog selectorProjectCompanyDialog;//实名制施工单位选择对话框
    private SelectorDialog selectorCategoryByProjectDialog;//实名制根据当前项目获取人员分类选择对话框
    private SelectorDialog selectorJobtypeByProjectDialog;//实名制根据当前项目获取人员类型选择对话框
    private SelectorDialog selectorJobnameByProjectDialog;//实名制根据当前项目获取人员上岗工种选择对话框
    private SelectorDialog selectorTeamByProjectDialog;//实名制项目班组选择对话框

    private SelectorDialog selectorOutstockRecordDialog;//出库记录

    /**
     * Compared with fixed type strings, for example "common_dems_project_type". The default ""
     * matches none of them, so no "全部" project entry is added.
     */
    private String mSelectType = "";//根据传递的标记判断当前弹出dialog的类型

    private List<PersonInfo> mTeamInfoList = new ArrayList<>();//班组列表
    private List<PersonInfo> mTeamInfoByProjectList = new ArrayList<>();//班组列表
    private List<OrganizationInfo> mOrgInfoList = new ArrayList<>();//组织机构列表
    private List<UnitTypeInfo> mUnitInfoList = new ArrayList<>();//单位列表
    private List<TreeRequestInfo> mProjectCompanyList = new ArrayList<>();//项目施工单位列表
    private List<PersonInfo> mCategoryList = new ArrayList<>();//人员分类列表
    private List<PersonInfo> mJobnameList = new ArrayList<>();//人员上岗工种列表
    private List<PersonInfo> mJobtypeList = new ArrayList<>();//人员类型列表
    private List<LoginInfo> mInspectorListInfo = new ArrayList<>();//验收人员列表

    private List<PrcessInfo> mProcedureTreeInfo = new ArrayList<>();//工序
    private List<String> mProcedureNames = new ArrayList<>();
    private List<String> mProcedureIds = new ArrayList<>();

    private List<Building> mPartTreeInfo = new ArrayList<>();//验收部位
    private List<String> mPartNames = new ArrayList<>();
    private List<String> mPartIds = new ArrayList<>();

    private List<Project> mProjectPeriodInfoList = new ArrayList<>();//分期
    private List<String> mProjectPeriodNames = new ArrayList<>();
    private List<String> mProjectPeriodIds = new ArrayList<>();

    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();//项目
    private List<String> mProjectNames = new ArrayList<>();
    private List<String> mProjectIds = new ArrayList<>();

    private List<MaterialCommonInfo> stockRecordList = new ArrayList<>();
    /**
     * The material, watch, schedule and approval dialogs are created along with the helper, so
     * they are non-null from construction.
     */
    private SelectorDialog seletorStockTypeDialog = new SelectorDialog();
    private List<MaterialCommonInfo> stockTypeList = new ArrayList<>();

    /**
     * Only "1" changes behaviour here: the stock type result then loses its "调拨入库" entry. The
     * default "0" keeps the full list.
     */
    private String materialOrderType = "0";
    private SelectorDialog seletorWarehouseDialog = new SelectorDialog();
    private List<MaterialCommonInfo> warehouseList = new ArrayList<>();

    private SelectorDialog seletorMaterialSupplierDialog = new SelectorDialog();
    private List<MaterialCommonInfo> materialSupplierList = new ArrayList<>();

    private SelectorDialog seletorMaterialDialog = new SelectorDialog();
    private List<MaterialInfo> materialList = new ArrayList<>();

    private SelectorDialog seletorMaterialProjectDialog = new SelectorDialog();
    private List<MaterialCommonInfo> materialProjectList = new ArrayList<>();

    private SelectorDialog seletorKeepwatchDialog = new SelectorDialog();
    private List<Keepwatch> keepwatchList = new ArrayList<>();

    private SelectorDialog seletorScheduleTypeDialog = new SelectorDialog();
    private List<ScheduleEntity> scheduleTypeList = new ArrayList<>();

    private SelectorDialog seletorApproveTypeDialog = new SelectorDialog();
    private List<ApprovalType> approveTypeList = new ArrayList<>();

    private SelectorDialog seletorContractApproveTypeDialog = new SelectorDialog();
    private List<ApprovalType> contractApproveTypeList = new ArrayList<>();


    /**
     * Results are dispatched by request URL. A status of "0" stores the returned list and
     * refreshes the matching dialog when it exists. A null or empty result passes a null list to
     * that dialog, and any other status shows the server message as a toast.
     */
    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> requestParams, String Url) {
        // Url must be non-null and must equal the constant exactly, so the request has to be sent
        // with the same string. This branch alone joins WEBSERVICE_URL and a path; the other
        // branches compare a single constant. Branches are tested in order, and only the first
        // match runs.
        if (Url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)) {//获取智慧地产项目列表
            // Appending "" turns the status into a String whatever its declared type, so a numeric
            // 0 and the text "0" both count as success. Any other status only shows the server
            // message, and the lists and dialogs stay as they were.
            if (StringUtils.equals((response.getStatus() + ""), "0")) {
                mProjectTreeInfoList.size();
                mProjectNames.clear();
                mProjectIds.clear();
                // The cast is unchecked: a list whose elements are another type passes here and
                // fails only when an element is read as ProjectTreeMultiInfo. The same holds for
                // every cast of getResult() in this method.
                List<ProjectTreeMultiInfo> info = (List<ProjectTreeMultiInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    // The field now refers to the response's list object itself; this assignment
                    // does not copy it.
                    mProjectTreeInfoList = info;
                    if (mMutiSelectDlg != null) {
                        // initSelectList() takes no argument, so whatever it builds comes from
                        // this object's state. The list field is assigned before the call for that
                        // reason.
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
                    // The same response list is assigned to mTeamInfoList here and to
                    // mTeamInfoByProjectList below, so the team dialog and the team-by-project
                    // dialog share one list object.
                    mTeamInfoList = info;
                    if (selectorTeamDialog != null) {
                        selectorTeamDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                    // mTeamInfoByProjectList is replaced here too, so a team list result also
                    // resets the team-by-project dialog's data.
                    mTeamInfoByProjectList = info;
                    if (selectorTeamByProjectDialog != null) {
                        selectorTeamByProjectDialog.setInitSelecList(initSelectList(), "");
                    }
                } else {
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
                // The tag map must be non-null for this URL, because keySet() is called on it
                // directly. When an "isAll" key is present, its value must be a non-null Boolean:
                // any other type throws ClassCastException, and null fails on unboxing. When the
                // key is absent, isAll stays false.
                Map<String, Object> map = response.getRequestTagMap();
                for (String key : map.keySet()) {
                    if (key.equals("isAll")) {
                        isAll = (Boolean) map.get(key);
                    }
                }
                // The "全部" entry has an empty id and goes in before the server's entries. If the
                // list is empty beforehand, it ends up first.
                if (isAll) {
                    PersonInfo person = new PersonInfo();
                    person.setId("");
                    person.setName("全部");
                    mTeamInfoByProjectList.add(person);
                }
                // This branch appends to mTeamInfoByProjectList and does not replace it. Entries
                // already in the list stay ahead of the new ones. Example: with 2 old entries,
                // isAll true and 3 returned teams, the list holds 6 entries.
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
                // Add and modify results are both reported with 2001, and delete results with
                // 2002. The payload is the status as text, which is always "0" on this path.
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
                        // Only the first entry named "调拨入库" is removed, and the loop breaks right
                        // after remove(i). Continuing would let the shifted index skip the next
                        // element. getName() must be non-null for every entry checked, or equals()
                        // throws. The removal changes the response's own list object.
                        for (int i = 0; i < info.size(); i++) {
                            if (info.get(i).getName().equals("调拨入库")) {
                                info.remove(i);
                                break;
                            }
                        }
                    }
                    // Both fields now refer to the same list object, so the stock type dialog and
                    // the outstock record dialog see the same entries. A change made through one
                    // field shows through the other.
                    stockTypeList = info;
                    stockRecordList = info;

                    if (seletorStockTypeDialog != null) {
                        seletorStockTypeDialog.setInitSelecList(initSelectList(), "");//初始化展开的节点
                    }
                    if (selectorOutstockRecordDialog != null) {
                        selectorOutstockRecordDialog.setInitSelecList(initSelectList(), "");
                    }
                } else {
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
                    // This branch appends to mProjectTreeInfoList and does not replace it.
                    // Example: an empty list, mSelectType "common_dems_project_type" and 3
                    // returned projects give 4 entries, with "全部" (empty id) first. Any other type
                    // gives just the 3.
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
                // The "getOnlyRegionData" tag, when present, must be a non-null Boolean, or the
                // cast or unboxing throws. The map itself must be non-null. Without the key, no
                // 8032 message is sent.
                Map<String, Object> map = response.getRequestTagMap();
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
                    // Only the first building whose name contains "本期" is reported, with its id as
                    // the 8032 payload. getBuildingName() must be non-null for each entry checked.
                    // The message goes out before the dialog is refreshed, and whether or not
                    // mMutiSelectDlg exists.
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
        } else if (Url.equals(AppConfig.GETREGIONSTREE_URL)) {//根据项目id 获取区域列表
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
                // clear() empties the previous list object itself, so any other reference to it
                // sees it empty. The field is then replaced by the response list, not refilled.
                mProcedureTreeInfo.clear();
                mProcedureNames.clear();
                mProcedureIds.clear();
                List<PrcessInfo> info = (List<PrcessInfo>) response.getResult();
                if (info != null && info.size() > 0) {
                    mProcedureTreeInfo = info;
                    // The log shows the size of the list just stored, which is at least 1 on this
                    // path.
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
}
