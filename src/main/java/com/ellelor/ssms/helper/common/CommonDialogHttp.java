/*
 * Static wrappers for server list and edit calls. Each method builds a map of string parameters,
 * hands it with a URL to HttpInvoker as a POST, names the type the reply is read as, and sends the
 * request asynchronously. The URL comes from AppConfig or, for the edit and delete calls, from the
 * caller. Nothing is returned, so every result reaches the caller only through the supplied
 * HttpCallback. The class keeps no state besides the string constants, so its methods can be
 * called in any order. Several pairs of methods share one URL and differ only in extra parameters
 * or a tag map entry.
 */
package com.ellelor.ssms.helper.common;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.LoginInfo;
import com.ellelor.dems.model.bean.accept.PrcessInfo;
import com.ellelor.dems.model.bean.accept.Project;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.document.bean.FileEntity;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.model.material.bean.MaterialCommonInfo;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.realname.bean.OrganizationInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.model.realname.bean.UnitTypeInfo;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 公用获取list网络请求
 */

public class CommonDialogHttp {


    /**
     * Keys, one for each kind of list. Every value in these blocks is a different string, so a key
     * picks out exactly one kind; a new key must not reuse an existing value.
     */
    public static final String COMMON_PROJECT_TYPE="common_project_type";
    public static final String COMMON_PROJECT_ENTERPRISE="common_project_enterprise";
    public static final String COMMON_PROJECT_TEAM_TYPE="common_project_team_type";
    public static final String COMMON_PROJECT_PEOPLE_CATEGORY="common_project_people_category";
    public static final String COMMON_PROJECT_PEOPLE_TYPE="common_project_people_type";
    public static final String COMMON_PROJECT_WORK_NAME="common_project_work_name";
    public static final String COMMON_ORG_TYPE="common_org_type";
    public static final String COMMON_UNIT_TYPE="common_unit_type";
    public static final String COMMON_PROJECT_TEAM="common_project_team";
    public static final String COMMON_PROJECT_COMPANY="common_project_company";
    public static final String COMMON_MATERIAL_LIST="common_material_list";
    public static final String COMMON_MATERIAL_PROJECTS="common_material_projects";
    public static final String COMMON_MATERIAL_SUPPLIERS="common_material_suppliers";
    public static final String COMMON_MATERIAL_SCHEDULE_TYPE_LIST="common_master_schedule_type_list";

    public static final String COMMON_STOCK_TYPE="common_stock_type";
    public static final String COMMON_WAREHOUSE_NAME="common_warehouse_name";
    public static final String COMMON_WAREHOUSE_ALL_NAME="common_warehouse_all_name";
    public static final String COMMON_TEAM_TYPE="common_team_type";
    public static final String COMMON_PART_BY_PROJECT="common_part_by_project";
    public static final String COMMON_PART_FLOOR_BY_PROJECT="common_part_floor_by_project";
    public static final String COMMON_INSPECTOR_BY_PROJECT="common_inspector_by_project";
    public static final String COMMON_PROCEDURE_BY_PROJECT="common_procedure_by_project";
    public static final String COMMON_KEEPWATCH_ADDR_NAME="common_keepwatch_addr_name";
    public static final String COMMON_APPROVE_TYPE="common_approve_type";
    public static final String COMMON_CONTRACT_APPROVE_TYPE="common_contract_approve_type";

    /**
     * Keys for the dems project, building floor, room, statistics and inspector lists, kept beside
     * the keys above as the same kind of plain string.
     */
    public static final String COMMON_DEMS_PROJECT_TYPE="common_dems_project_type";
    public static final String COMMON_ALL_PROJECT_TYPE="common_all_project_type";
    public static final String COMMON_DEMS_PROJECT_BUILD_FLOOR_TYPE="common_dems_project_build_floor_type";
    public static final String COMMON_DEMS_PROJECT_BUILD_FLOOR_ROOM_TYPE="common_dems_project_build_floor_room_type";
    public static final String COMMON_DEMS_STATISTICS_TYPE="common_dems_statistics_type";
    public static final String COMMON_DEMS_STATISTICS_PRO_TYPE="common_dems_statistics_project_type";
    public static final String COMMON_DEMS_INSPECTORS_TYPE="common_dems_inspectors_type";


    public static final String  COMMON_STOCK_RECORD="common_stock_record";


    /**
     * Reads the reply as a ProjectTreeMultiInfo array. getNoAllCommProjects posts to the same URL
     * without isContains, so the two differ only in that one parameter.
     */
    public static void getCommProjects(HttpCallback httpCallback){
        Map<String, String> map = new HashMap<>();
        map.put("isContains", "true");//不过滤检测对象是检测点的项目
        // The URL is joined from the service base and a path here, while most methods below take a
        // complete URL straight from AppConfig.
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(map)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts an empty parameter map to PROJECTPERIOD_URL and reads the reply as
     * ProjectTreeMultiInfo entries, the same type as the project lists above.
     */
    public static void getDemsCommProjects(HttpCallback httpCallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.PROJECTPERIOD_URL).setParams(map).setMethodType("POST").setClz(ProjectTreeMultiInfo[].class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Sends isContains and hasProject both as "true". getDemsCommProjectBuildFloorRoom posts to
     * the same regions-tree URL with both set to "false"; both read the reply as Project entries.
     */
    public static void getDemsCommProjectBuildFloor(HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("isContains", "true");
        map.put("hasProject", "true");
        HttpInvoker.createBuilder(AppConfig.GETREGIONSTREE_URL)
                .setParams(map).setMethodType("POST")
                .setClz(Project[].class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Same URL and reply type as getDemsCommProjectBuildFloor; only the two flags change, here
     * both "false".
     */
    public static void getDemsCommProjectBuildFloorRoom(HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("isContains", "false");
        map.put("hasProject", "false");
        HttpInvoker.createBuilder(AppConfig.GETREGIONSTREE_URL)
                .setParams(map).setMethodType("POST")
                .setClz(Project[].class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Realname counterpart of getCommProjects: same isContains value and reply type, but a
     * different URL. getNoAllRealnameProjects is the same call without the parameter.
     */
    public static void getRealnameProjects(HttpCallback httpCallback){
        Map<String, String> map = new HashMap<>();
        map.put("isContains", "true");//不过滤检测对象是检测点的项目
        HttpInvoker.createBuilder(AppConfig.REALNAME_PROJECT_GET_LIST_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts with an empty map, so the server gets no isContains value, unlike getRealnameProjects.
     */
    public static void getNoAllRealnameProjects(HttpCallback httpCallback){
        HashMap<String, String> map = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.REALNAME_PROJECT_GET_LIST_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Same URL as getCommProjects but with an empty parameter map.
     */
    public static void getNoAllCommProjects(HttpCallback httpCallback){
        HashMap<String, String> map = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(map)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts an empty map and reads the team list as PersonInfo entries.
     */
    public static void getCommonTeams(HttpCallback httpCallback){
        HashMap<String, String> map = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.REALNAME_TEAM_LIST_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(PersonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }


    /**
     * projectId goes into the map as given; a HashMap accepts null values, so a null id is still
     * handed to the builder rather than failing here.
     */
    public static void getOrgs(String projectId,HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId",projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_ORG_LIST_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(OrganizationInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Same single projectId parameter as getOrgs; the reply is read as UnitTypeInfo entries.
     */
    public static void getUnitTypes(String projectId,HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId",projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_COMPANY_TYPE_LIST_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(UnitTypeInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Teams of one project, read as PersonInfo like getCommonTeams but filtered on the server by
     * projectId.
     */
    public static void getTeamByProject(String projectId,HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId",projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_TEAM_BY_PROJECT_LIST_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(PersonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Team types of one project. getAllTeamTypeByProject posts the same URL and parameters, adding
     * only a tag map.
     */
    public static void getTeamTypeByProject(String projectId,HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId",projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_PROJECT_TEAM_TYPE_LIST_UTL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(PersonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posted parameters match getTeamTypeByProject exactly.
     */
    public static void getAllTeamTypeByProject(String projectId,HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId",projectId);

        // The tag map is given to the builder through setTagMap, separately from the posted
        // params. isAll=true therefore travels with the request object and is not added to what
        // the server receives as parameters.
        Map<String,Object> tagMap=new HashMap<>();
        tagMap.put("isAll",true);

        HttpInvoker.createBuilder(AppConfig.REALNAME_PROJECT_TEAM_TYPE_LIST_UTL)
                .setParams(map)
                .setTagMap(tagMap)
                .setMethodType("POST")
                .setClz(PersonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Person categories for a project, read as PersonInfo entries like the other realname project
     * lists.
     */
    public static void getCategoryByProject(String projectId,HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId",projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_PEOPLE_CATEGORY_BY_PROJECT)
                .setParams(map)
                .setMethodType("POST")
                .setClz(PersonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Job types for a project; same parameter and reply type as getCategoryByProject, different
     * URL.
     */
    public static void getJobtypeByProject(String projectId,HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId",projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_PEOPLE_TYPE_BY_PROJECT)
                .setParams(map)
                .setMethodType("POST")
                .setClz(PersonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Job names for a project; same shape as the two methods above.
     */
    public static void getJobnameByProject(String projectId,HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId",projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_PEOPLE_WORKNAME_BY_PROJECT)
                .setParams(map)
                .setMethodType("POST")
                .setClz(PersonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Reply is read as TreeRequestInfo entries rather than PersonInfo.
     */
    public static void getProjectEnterprise(String projectId,HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("projectId",projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_PROJECT_ENTERPRISE_LIST_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(TreeRequestInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts an empty parameter map; the reply is read as TreeRequestInfo entries.
     */
    public static void getProjectCompanys(String projectId,HttpCallback httpCallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.REALNAME_PROJECT_COMPANY_LIST_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(TreeRequestInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    public static void getMaterialStockType(String projectId,String type,String isOutbound,HttpCallback httpCallback) {
//        type	string	出入库标识	0 出库类型  1 入库类型
//        isOutbound	string	是否人工出库(可选)	  1-- 人工出库 为空是 非人工出库
        Map<String, String> map = new HashMap<String, String>();
        // type is always sent, even when null.
        map.put("type",type);
        // isOutbound is added only when it is exactly "1"; null, empty or any other value leaves
        // it out. Calling equals on the literal means a null isOutbound throws nothing here.
        if ("1".equals(isOutbound)){
            map.put("isOutbound",isOutbound);
        }
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_STOCK_TYPE_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(MaterialCommonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Warehouses, read as MaterialCommonInfo entries like the other material lists here.
     */
    public static void getMaterialWarehouse(String projectId,HttpCallback httpCallback) {
//        projectId	string	项目ID 为空是 项目的所有仓库
        Map<String, String> map = new HashMap<String, String>();
        // The id is put in even when null or empty; the existing note gives the empty case.
        map.put("projectId",projectId);
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_WAREHOUSES_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(MaterialCommonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts an empty parameter map and reads suppliers as MaterialCommonInfo entries.
     */
    public static void getMaterialSupplier(String projectId,HttpCallback httpCallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_SUPPLIERS_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(MaterialCommonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Sends the given material id together with a fixed quantity of "1"; the reply is read as
     * MaterialInfo entries.
     */
    public static void getMaterialList(String materialId,HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("materialId",materialId);
        map.put("quantity","1");
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_MATERIAL_LIST_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(MaterialInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts an empty parameter map to the material projects URL.
     */
    public static void getMaterialProjects(String projectId,HttpCallback httpCallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_PROJECTS_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(MaterialCommonInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Builds the parameters from type: an add sends the new file's parent, name and isPrivate "0",
     * while a rename sends the existing id and the new name. For example, an add under parent "p"
     * named "a" posts parentId=p, fileName=a, isPrivate=0. The reply is read as a plain String.
     */
    public static void editFileName(FileEntity entity, String type, String fileName, String url, HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        // type must be non-null, or equals throws NullPointerException. If type matches neither
        // constant, the map stays empty and the request is still sent. entity must be non-null in
        // both branches.
        if (type.equals(AppConfig.DOCUMENT_TYPE_ADD)) {
            map.put("parentId", entity.getParentId());
            map.put("fileName", fileName);
            map.put("isPrivate", "0");
        } else if (type.equals(AppConfig.DOCUMENT_TYPE_MOD)) {
            map.put("id", entity.getId());
            map.put("fileName", fileName);
        }
        HttpInvoker.createBuilder(url)
                .setParams(map)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts only the id to whatever URL the caller supplies and reads the reply as a String, so
     * one method serves any delete endpoint that takes an id.
     */
    public static void deleteCommonDialog(String id, String url, HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("id", id);
        HttpInvoker.createBuilder(url)
                .setParams(map)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Regions tree for one project period, read as Building entries. getPartTreeDataByProject
     * posts the same URL and parameters.
     */
    public static void getPartTreeByProject(String projectPeriodId,boolean isContains,HttpCallback httpCallback){
        Map<String, String> map = new HashMap<>();
        map.put("projectPeriodId", projectPeriodId);
        // String concatenation turns the boolean into "true" or "false", the same text the other
        // methods send for isContains.
        map.put("isContains", isContains+"");
        HttpInvoker.createBuilder(AppConfig.GETREGIONSTREE_BYUSER_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(Building[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts exactly what getPartTreeByProject posts; only the tag map set below differs.
     */
    public static void getPartTreeDataByProject(String projectPeriodId, boolean isContains, HttpCallback httpCallback) {
        Map<String, String> map = new HashMap<>();
        map.put("projectPeriodId", projectPeriodId);
        map.put("isContains", isContains + "");
        Map<String, Object> paramsMap = new HashMap<>();
        // Like isAll above, getOnlyRegionData goes to the builder through setTagMap and not into
        // the posted parameters.
        paramsMap.put("getOnlyRegionData", true);
        HttpInvoker.createBuilder(AppConfig.GETREGIONSTREE_BYUSER_URL)
                .setParams(map)
                .setTagMap(paramsMap)
                .setMethodType("POST")
                .setClz(Building[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Uses the regions-tree URL of the dems floor methods but sends only projectPeriodId, with no
     * isContains or hasProject, and reads the reply as Building entries rather than Project
     * entries.
     */
    public static void getPartFloorTreeByProject(String projectPeriodId,HttpCallback httpCallback){
        Map<String, String> map = new HashMap<>();
        map.put("projectPeriodId", projectPeriodId);
        HttpInvoker.createBuilder(AppConfig.GETREGIONSTREE_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(Building[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Procedures for a project period and region type, read as PrcessInfo entries.
     * getProcedureTreeNameByProject posts the same URL with one more parameter.
     */
    public static void getProcedureTreeByProject(String projectPeriodId,String regionType,HttpCallback httpCallback){
        Map<String, String> map = new HashMap<>();
        map.put("projectPeriodId", projectPeriodId);
        map.put("regionType", regionType);
        HttpInvoker.createBuilder(AppConfig.GET_PROCEDUREINFO_REGION_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(PrcessInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    public static void getProcedureTreeNameByProject(String projectPeriodId, String regionType,String procedureTypeName, HttpCallback httpCallback) {
        // The name is logged before the request is built, so it appears even if a later step
        // throws.
        TLog.log("processName 2-->" + procedureTypeName);
        Map<String, String> map = new HashMap<>();
        map.put("projectPeriodId", projectPeriodId);
        map.put("regionType", regionType);
        // This is the only parameter that differs from getProcedureTreeByProject.
        map.put("procedureTypeName", procedureTypeName);
        HttpInvoker.createBuilder(AppConfig.GET_PROCEDUREINFO_REGION_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(PrcessInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Sends all four ids, in any order since they go into a map, and reads the inspectors as
     * LoginInfo entries.
     */
    public static void getInspectorByProject(String projectPeriodId, String regionType,String regionId,String procedureId,HttpCallback httpCallback){
        Map<String, String> map = new HashMap<>();
        map.put("projectPeriodId", projectPeriodId);
        map.put("procedureId", procedureId);
        map.put("regionType", regionType);
        map.put("regionId", regionId);
        HttpInvoker.createBuilder(AppConfig.GET_INSPECTORLIST_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(LoginInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Patrol locations of one project, read as Keepwatch entries.
     */
    public static void getKeepwatchAddr(String projectId,HttpCallback httpCallback){
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        HttpInvoker.createBuilder(AppConfig.GET_KEEPWATCH_LIST)
                .setParams(map)
                .setMethodType("POST")
                .setClz(Keepwatch[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts an empty parameter map; the reply is read as ScheduleEntity entries.
     */
    public static void getMasterPlanTypeList(String projectId,HttpCallback httpCallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_MASTER_PLAN_TYPE_LIST)
                .setParams(map)
                .setMethodType("POST")
                .setClz(ScheduleEntity[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts an empty parameter map; the reply is read as ApprovalType entries.
     */
    public static void getApproveType(String projectId,HttpCallback httpCallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_APPROVAL_TYPE_LIST)
                .setParams(map)
                .setMethodType("POST")
                .setClz(ApprovalType[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Same shape and reply type as getApproveType, but posted to the contract approval URL.
     */
    public static void getContractApproveType(String projectId,HttpCallback httpCallback) {
        HashMap<String, String> map = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_APPROVAL_CONTRACT_TYPE_LIST)
                .setParams(map)
                .setMethodType("POST")
                .setClz(ApprovalType[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }
}
