/*
 * Gathers everything shown on one safety acceptance form: batch and region identity, the
 * supervising and contracting companies, the team and inspectors, and the overall result and
 * status codes. It also holds four child lists: checklist items, other items, attachments and sign
 * records. Getters return the stored list references directly, so a caller that adds to a returned
 * list changes this form. Each list is null until its setter runs, so readers check for null
 * before iterating. No method computes or cross-checks values; keeping totalCheckResult consistent
 * with the item results is up to callers.
 */
package com.ellelor.csms.model.entity.acceptance;

import java.util.List;

public class SafetyAcceptFormInfo {
    /**
     * A plain String timestamp like the other time fields here; no format is enforced.
     */
    private String createTime;                                         //签名记录已验收时间

    private String constructionTeam;                                   //施工队伍名称
    private String constructionTeamId;                                 //施工队伍Id
    private String safetyCheckTime;                                    //施工队伍安全检查时间
    /**
     * Same element type as selectedSignList but held as a separate reference; setting one never
     * touches the other.
     */
    private List<SelectedSignInfo> oldPersons;                         //旧的人员信息

    /**
     * Primitive int, so an unset batch number reads as 0 and cannot be told apart from an explicit
     * 0.
     */
    private int batchNo;                                                //批次号
    private String projectPeriodId;                                     //分期id
    private String supervisorCompanyId;                                 //监理单位id
    private String contractingProId;                                    //承建单位id
    private String id;                                                  //主键id
    /**
     * Has three states because the field is a String, so callers must handle null separately from
     * "0" before comparing with equals.
     */
    private String totalCheckResult;                                    //安全资料验收结果有关数据 1:合格 0:不合格 null:未选中
    private String regionName;                                          //分期名
    private String supervisorCompany;                                   //监理单位名
    private String teamInspector;                                       //班组验收人
    private String contractingPro;                                      //承建单位名
    private String regionNameTree;                                      //标段树
    private String remark;                                              //备注
    private String procedureId;                                         //工序id
    private String teamInspectorCheckTime;                              //班组验收人签字时间
    private String procedureName;                                       //工序名
    /**
     * Held as a String like the other flags, so an unset value is null rather than false.
     */
    private String isOfflineDetail;
    private String createTeamUserId;
    private String createTeamUserName;                                  //申报人
    /**
     * A String here, so copying from ProjectStageEntity's int field needs String.valueOf or
     * similar.
     */
    private String batchAcceptanceNo;                                   //验收批次流水号
    private String acceptancePersonName;                               //报验人姓名

    /**
     * Stored as a String code. Compare it with equals, since == on Strings tests identity and may
     * miss equal values.
     */
    private String batchStatusId;                                      //批次状态 0:有失败数据,验收未完成 1: 复验中,待复验 2:验收完成,验收合格 3:审批中,待验收
    /**
     * Separate from id. Both are free Strings, and nothing here links this note id to the
     * attachment records' acceptNoteId.
     */
    private String acceptanceNoteId;

    /**
     * Each AcceptanceItemInfo carries its own result, conclusion and selection flags. This list is
     * kept apart from safetyOtherItemList.
     */
    private List<AcceptanceItemInfo> safetyAcceptanceItemList;          //验收标准列表数据
    /**
     * Drawings and other files share this one list and are told apart only by each element's
     * attachType code.
     */
    private List<AcceptanceAttach> acceptanceAttach;                    //图纸和附件
    private List<SelectedSignInfo> selectedSignList;                    //报验记录信息
    /**
     * Holds SafetyOtherItemInfo elements, which carry a result but no conclusion or selection
     * flags.
     */
    private List<SafetyOtherItemInfo> safetyOtherItemList;

    /**
     * Stores the caller's list itself rather than a copy, so later changes the caller makes to
     * that list show up in this form.
     */
    public void setSafetyAcceptanceItemList(List<AcceptanceItemInfo> safetyAcceptanceItemList) {
        this.safetyAcceptanceItemList = safetyAcceptanceItemList;
    }

    public List<AcceptanceItemInfo> getSafetyAcceptanceItemList(){
        return safetyAcceptanceItemList;
    }

    public void setBatchNo(int batchNo){
        this.batchNo=batchNo;
    }

    public int getBatchNo(){
        return batchNo;
    }

    public void setContractingPro(String contractingPro){
        this.contractingPro=contractingPro;
    }

    public String getContractingPro(){
        return contractingPro;
    }

    public void setAcceptanceNoteId(String acceptanceNoteId){
        this.acceptanceNoteId=acceptanceNoteId;
    }

    public String getAcceptanceNoteId(){
        return acceptanceNoteId;
    }

    public void setAcceptanceAttach(List<AcceptanceAttach> acceptanceAttach){
        this.acceptanceAttach=acceptanceAttach;
    }

    public List<AcceptanceAttach> getAcceptanceAttach(){
        return acceptanceAttach;
    }

    public void setSupervisorCompany(String supervisorCompany){
        this.supervisorCompany=supervisorCompany;
    }

    public String getSupervisorCompany(){
        return supervisorCompany;
    }

    public void setRegionName(String regionName){
        this.regionName=regionName;
    }

    public String getRegionName(){
        return regionName;
    }

    public void setTeamInspector(String teamInspector){
        this.teamInspector=teamInspector;
    }

    public String getTeamInspector(){
        return teamInspector;
    }

    public void setRemark(String remark){
        this.remark=remark;
    }

    public String getRemark(){
        return remark;
    }

    public void setTotalCheckResult(String totalCheckResult){
        this.totalCheckResult=totalCheckResult;
    }

    public String getTotalCheckResult(){
        return totalCheckResult;
    }

    public void setProcedureId(String procedureId){
        this.procedureId=procedureId;
    }

    public String getProcedureId(){
        return procedureId;
    }

    public void setTeamInspectorCheckTime(String teamInspectorCheckTime){
        this.teamInspectorCheckTime=teamInspectorCheckTime;
    }

    public String getTeamInspectorCheckTime(){
        return teamInspectorCheckTime;
    }

    public void setContractingProId(String contractingProId){
        this.contractingProId=contractingProId;
    }

    public String getContractingProId(){
        return contractingProId;
    }

    public void setSafetyOtherItemList(List<SafetyOtherItemInfo> safetyOtherItemList) {
        this.safetyOtherItemList = safetyOtherItemList;
    }

    public List<SafetyOtherItemInfo> getSafetyOtherItemList() {
        return safetyOtherItemList;
    }

    public void setProcedureName(String procedureName){
        this.procedureName=procedureName;
    }

    public String getProcedureName(){
        return procedureName;
    }

    public void setSupervisorCompanyId(String supervisorCompanyId){
        this.supervisorCompanyId=supervisorCompanyId;
    }

    public String getSupervisorCompanyId(){
        return supervisorCompanyId;
    }

    public void setId(String id){
        this.id=id;
    }

    public String getId(){
        return id;
    }

    public void setSelectedSignList(List<SelectedSignInfo> selectedSignList){
        this.selectedSignList=selectedSignList;
    }

    public List<SelectedSignInfo> getSelectedSignList(){
        return selectedSignList;
    }

    public String getConstructionTeam() {
        return constructionTeam;
    }

    public void setConstructionTeam(String constructionTeam) {
        this.constructionTeam = constructionTeam;
    }

    public String getConstructionTeamId() {
        return constructionTeamId;
    }

    public void setConstructionTeamId(String constructionTeamId) {
        this.constructionTeamId = constructionTeamId;
    }

    public String getSafetyCheckTime() {
        return safetyCheckTime;
    }

    public void setSafetyCheckTime(String safetyCheckTime) {
        this.safetyCheckTime = safetyCheckTime;
    }

    public String getCreateTeamUserId() {
        return createTeamUserId;
    }

    public void setCreateTeamUserId(String createTeamUserId) {
        this.createTeamUserId = createTeamUserId;
    }

    public String getBatchStatusId() {
        return batchStatusId;
    }

    public void setBatchStatusId(String batchStatusId) {
        this.batchStatusId = batchStatusId;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getCreateTeamUserName() {
        return createTeamUserName;
    }

    public void setCreateTeamUserName(String createTeamUserName) {
        this.createTeamUserName = createTeamUserName;
    }

    public String getBatchAcceptanceNo() {
        return batchAcceptanceNo;
    }

    /**
     * Accepts any String; nothing checks that it is numeric.
     */
    public void setBatchAcceptanceNo(String batchAcceptanceNo) {
        this.batchAcceptanceNo = batchAcceptanceNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRegionNameTree() {
        return regionNameTree;
    }

    public void setRegionNameTree(String regionNameTree) {
        this.regionNameTree = regionNameTree;
    }

    public String getIsOfflineDetail() {
        return isOfflineDetail;
    }

    public void setIsOfflineDetail(String isOfflineDetail) {
        this.isOfflineDetail = isOfflineDetail;
    }

    public List<SelectedSignInfo> getOldPersons() {
        return oldPersons;
    }

    public void setOldPersons(List<SelectedSignInfo> oldPersons) {
        this.oldPersons = oldPersons;
    }

    public String getAcceptancePersonName() {
        return acceptancePersonName;
    }

    public void setAcceptancePersonName(String acceptancePersonName) {
        this.acceptancePersonName = acceptancePersonName;
    }
}
