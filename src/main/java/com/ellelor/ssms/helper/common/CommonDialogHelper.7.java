package com.ellelor.ssms.helper.common;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.LoginInfo;
import com.ellelor.dems.model.bean.accept.PrcessInfo;
import com.ellelor.dems.model.bean.accept.Project;
import com.ellelor.http.okhttp.callback.HttpCallback;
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

/**
 * Helper for the shared selector dialog. It holds one source list per selection type, and
 * mSelectType decides which list initSelectList reads.
 */
public class CommonDialogHelper implements SelectorDialog.ICallback, HttpCallback {

    /**
     * This is used as the id of every entry in the part and procedure selections, not the id of
     * each item.
     */
    private String mProjectPeriodId;

    // 选择的类型
    private String mSelectType = "";


    // 班组
    private List<PersonInfo> mTeamInfoList = new ArrayList<>();
    // 班组--按项目ID获取
    private List<PersonInfo> mTeamInfoByProjectList = new ArrayList<>();
    // 当前项目下工种(参建单位)
    private List<OrganizationInfo> mOrgInfoList = new ArrayList<>();
    // 当前项目下工种(参建单位)
    private List<UnitTypeInfo> mUnitInfoList = new ArrayList<>();
    // 项目参建公司
    private List<TreeRequestInfo> mProjectCompanyList = new ArrayList<>();
    // 获得岗位类型列表
    private List<PersonInfo> mCategoryList = new ArrayList<>();
    // 获得工种名称列表
    private List<PersonInfo> mJobnameList = new ArrayList<>();

    /**
     * This is the source for "common_project_people_type".
     */
    private List<PersonInfo> mJobtypeList = new ArrayList<>();

    /**
     * This is the source for "common_inspector_by_project".
     */
    private List<LoginInfo> mInspectorListInfo = new ArrayList<>();
    // 打开轨道会议工序对话框
    private List<PrcessInfo> mProcedureTreeInfo = new ArrayList<>();
    // 打开轨道会议部位对话框
    private List<Building> mPartTreeInfo = new ArrayList<>();
    // BIM单体楼号
    private List<Project> mProjectPeriodInfoList = new ArrayList<>();
    // BIM项目树信息
    private List<ProjectTreeMultiInfo> mProjectTreeInfoList = new ArrayList<>();

    // 材料进出场记录
    private List<MaterialCommonInfo> stockRecordList = new ArrayList<>();
    // 材料盘点、进场、退场---材料类型列表
    private List<MaterialCommonInfo> stockTypeList = new ArrayList<>();
    // 入库单位
    private List<MaterialCommonInfo> warehouseList = new ArrayList<>();
    // 供货厂家
    private List<MaterialCommonInfo> materialSupplierList = new ArrayList<>();
    // 材料名称列表
    private List<MaterialInfo> materialList = new ArrayList<>();

    // 材料/构配件==>项目树
    private List<MaterialCommonInfo> materialProjectList = new ArrayList<>();

    // 照看信息==>地址列表
    private List<Keepwatch> keepwatchList = new ArrayList<>();
    // 进度节点类型
    private List<ScheduleEntity> scheduleTypeList = new ArrayList<>();
    // 审批类型
    private List<ApprovalType> approveTypeList = new ArrayList<>();
    // 审批类型
    private List<ApprovalType> contractApproveTypeList = new ArrayList<>();

    // 初始化选择view
    private ArrayList<SelectInfo> initSelectList() {
        // Builds the dialog entries for the current mSelectType. Only the branch that matches
        // runs, and the other lists are not read. Each branch maps a source list to id and name
        // pairs and skips null items, so a result position need not match the source index.
        ArrayList<SelectInfo> mSLinfos = new ArrayList<>();
        // Three project types share one branch and produce identical lists from
        // mProjectTreeInfoList.
        if ("common_project_type".equals(mSelectType) || "common_all_project_type".equals(mSelectType) || "common_dems_project_type".equals(mSelectType)) {
            for (int i = 0; i < mProjectTreeInfoList.size(); i++) {
                ProjectTreeMultiInfo mInfo = mProjectTreeInfoList.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    // When the source id is null, the id is left unset rather than set to null.
                    if (mInfo.getId() != null) {
                        info.setId(mInfo.getId());
                    }
                    String name = "";
                    // An empty name counts as missing, so the entry falls back to the period name.
                    // The period name may itself be null.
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
            // "全部" with an empty id always goes first. A source item at index i lands at index i+1
            // here when no null items come before it.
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
            // This uses the same source as "common_project_team_type" but has no "全部" entry.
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
            // This reads the same list as "common_project_company" but takes the company name
            // instead of the corporate name.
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
            // This matches "common_warehouse_name" except that the "全部" entry comes first.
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
            // Both part types read the same building list and produce the same entries.
            for (int i = 0; i < mPartTreeInfo.size(); i++) {
                Building mInfo = mPartTreeInfo.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    // Every entry gets the same id, the project period id, so entries differ only
                    // by building name. When mProjectPeriodId is null the id stays unset, and a
                    // null building name leaves the name unset.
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
            // This logs the source size before mapping, and null items are included in that count.
            TLog.log("mProcedureTreeInfo -->" + mProcedureTreeInfo.size());
            for (int i = 0; i < mProcedureTreeInfo.size(); i++) {
                PrcessInfo mInfo = mProcedureTreeInfo.get(i);
                if (mInfo != null) {
                    SelectInfo info = new SelectInfo();
                    // As with parts, every entry shares mProjectPeriodId as its id, and the id is
                    // unset when that value is null.
                    if (mProjectPeriodId != null) {
                        info.setId(mProjectPeriodId);
                    }
                    TLog.log("mProcedureTreeInfo -->" + mInfo.getProcedureName());
                    if (mInfo.getProcedureTypeName() != null) {
                        info.setName(mInfo.getProcedureTypeName());
                    }
                    // When both names are present, the procedure name overwrites the type name.
                    // The type name shows only when the procedure name is null, and the entry has
                    // no name when both are null.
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
            // Both build-floor types read the same project period list. A null or empty project
            // name leaves the entry's name unset, but the entry is still added.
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

        // An empty result is returned as null, not as an empty list, so callers must check for
        // null. Types that add the "全部" entry never return null. An unrecognised mSelectType, or a
        // matching list that is empty or holds only nulls, always does.
        if (mSLinfos.size() == 0) {
            return null;
        } else {
            return mSLinfos;
        }
    }
}
