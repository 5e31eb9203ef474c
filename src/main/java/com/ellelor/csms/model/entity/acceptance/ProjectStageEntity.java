/*
 * Models one acceptance batch row as a mutable bean: batch numbers, region, procedure, status
 * codes and its SelectedSignInfo records. Its only logic is compareTo, which orders entities by
 * the number field so a list of them can be sorted with Collections.sort. Status-like fields are
 * String codes, while counters and sequence numbers are primitive ints that default to 0.
 */
package com.ellelor.csms.model.entity.acceptance;

import android.support.annotation.NonNull;

import java.util.List;

/**
 * Implements raw Comparable rather than Comparable<ProjectStageEntity>, so compareTo accepts any
 * Object and checks the type at run time.
 */
public class ProjectStageEntity implements Comparable{
    private int batchNo;                 //批次号
    private String regionName;           //标段名称
    private String procedureName;        //验收工序
    private int countPersons;            //验收人数
    private String id;                   //主键id
    /**
     * Held as an int here, whereas SafetyAcceptFormInfo keeps batchAcceptanceNo as a String, so
     * moving the value between the two needs a conversion.
     */
    private int batchAcceptanceNo;       //批次流水号
    private String batchStatusId;        //主体状态 0:验收未完成 1：待复验 2：验收合格 3:待验收 4:验收不合格
    private String regionNameTree;       //标段路径
    private String projectPeriodId;      //标段id
    private String createTeamUserId;     //验收团队Id
    private String noUploadStatus;       //是否上传状态 0：上传 ，1：不上传
    private String isCreateBySelf;       //是否由本人创建
    private String createTime;           //验收批次时间
    private String noAcceptance;         //0:验收 1：不需验收 2::待确认
    private String jumpStatus;           //批次跳转标识 0:需验收 1:不需验收
    /**
     * Stored and returned by reference, so the getter hands out this same list; it stays null
     * until set.
     */
    private List<SelectedSignInfo> selectedSignList; //报验记录
    /**
     * The sort key used by compareTo; batchNo and batchAcceptanceNo play no part in ordering.
     */
    private int number;                  //批次顺序
    private String safetyCheckTime;      //安全教育登记时间

    public void setBatchNo(int batchNo){
        this.batchNo=batchNo;
    }

    public int getBatchNo(){
        return batchNo;
    }

    public void setRegionName(String regionName){
        this.regionName=regionName;
    }

    public String getRegionName(){
        return regionName;
    }

    public void setProcedureName(String procedureName){
        this.procedureName=procedureName;
    }

    public String getProcedureName(){
        return procedureName;
    }

    public void setCountPersons(int countPersons){
        this.countPersons=countPersons;
    }

    public int getCountPersons(){
        return countPersons;
    }

    public void setId(String id){
        this.id=id;
    }

    public String getId(){
        return id;
    }

    public void setBatchAcceptanceNo(int batchAcceptanceNo){
        this.batchAcceptanceNo=batchAcceptanceNo;
    }

    public int getBatchAcceptanceNo(){
        return batchAcceptanceNo;
    }

    public String getBatchStatusId() {
        return batchStatusId;
    }

    public void setBatchStatusId(String batchStatusId) {
        this.batchStatusId = batchStatusId;
    }

    public String getRegionNameTree() {
        return regionNameTree;
    }

    public void setRegionNameTree(String regionNameTree) {
        this.regionNameTree = regionNameTree;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getNoUploadStatus() {
        return noUploadStatus;
    }

    public void setNoUploadStatus(String noUploadStatus) {
        this.noUploadStatus = noUploadStatus;
    }

    public String getCreateTeamUserId() {
        return createTeamUserId;
    }

    public void setCreateTeamUserId(String createTeamUserId) {
        this.createTeamUserId = createTeamUserId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIsCreateBySelf() {
        return isCreateBySelf;
    }

    public void setIsCreateBySelf(String isCreateBySelf) {
        this.isCreateBySelf = isCreateBySelf;
    }

    public String getNoAcceptance() {
        return noAcceptance;
    }

    public void setNoAcceptance(String noAcceptance) {
        this.noAcceptance = noAcceptance;
    }

    public String getJumpStatus() {
        return jumpStatus;
    }

    public void setJumpStatus(String jumpStatus) {
        this.jumpStatus = jumpStatus;
    }

    public List<SelectedSignInfo> getSelectedSignList() {
        return selectedSignList;
    }

    public void setSelectedSignList(List<SelectedSignInfo> selectedSignList) {
        this.selectedSignList = selectedSignList;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getSafetyCheckTime() {
        return safetyCheckTime;
    }

    public void setSafetyCheckTime(String safetyCheckTime) {
        this.safetyCheckTime = safetyCheckTime;
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Any argument that is not a ProjectStageEntity ends here with ClassCastException. This
        // includes null, since instanceof is false for null, so null gives ClassCastException
        // rather than NullPointerException.
        if (!(o instanceof ProjectStageEntity)) {
            throw new ClassCastException("不能转换为ProjectStageEntity类型的对象...");
        }
        ProjectStageEntity entity= (ProjectStageEntity) o;
        // Returns the difference of the two numbers. With this.number 3 and the other's 5, the
        // result is -2 and this entity sorts first. Equal numbers give 0, and Collections.sort,
        // being stable, then keeps their input order.
        return this.number - entity.getNumber();
    }
}
