/*
 * Carries the summary of one acceptance batch for a region: its key, ordering number, location,
 * procedure, the inspectors and parties who checked it with their times, and a score plus a
 * checked quantity for each of five acceptance kinds. State is private and reached only through
 * getters and setters, which store and return values unchanged with no checks. Scores and
 * quantities are Strings, so any sum or ratio must be parsed by the caller, and null means a value
 * was never set.
 */
package com.ellelor.dems.model.bean.reform;

/**
 * 专业验收（区域）批次检查：批次信息　实体
 *
 */
public class RegionAcceptanceRecordInfoModel {

    //验收批次表主键
    private String id;
    //排序
    private int batchNo;
    //验收部位（项目）
    private String constructionTeam;
    //工序
    private String procedureName;
    //专检员
    private String constructionInspector;
    //专检员时间
    private String constructionCheckTime;
    //监理
    private String supervisorInspector;
    //监理检查时间
    private String supervisorCheckTime;


    //专业验收总检查得分ZJ
    private String totalCheckSocreZJ1;
    //专业验收总检查量ZJ
    private String totalCheckSocreZJ2;


    //专项验收总检查得分QT
    private String totalCheckSocreQT1;
    //专项验收总检查量QT
    private String totalCheckSocreQT2;

    //人防验收总检查得分YF
    private String totalCheckSocreYF1;
    //人防验收总检查量YF
    private String totalCheckSocreYF2;

    //技防验收总检查得分JF
    private String totalCheckSocreJF1;
    //技防验收总检查量JF
    private String totalCheckSocreJF2;

    //建2验收总检查得分JL
    private String totalCheckSocreJL1;
    //建2验收总检查量JL
    private String totalCheckSocreJL2;

    //建设单位名称
    private String projectOwnerName;
    //建设单位验收时间
    private String projectOwnerCheckTime;

    //设计单位名称
    private String projectConstructionName;
    //设计单位验收时间
    private String projectConstructionCheckTime;

    //其他人员姓名
    private String otherInspectorName;
    //其他人员验收时间
    private String otherInspectorCheckTime;

    /**
     * Each acceptance kind has a pair of fields: suffix 1 holds the score and suffix 2 the amount
     * checked. Because both are text, a pair such as "8" and "10" has to be parsed to numbers
     * before it can be read as 8 out of 10.
     */
    public String getTotalCheckSocreJF1() {
        return totalCheckSocreJF1;
    }

    public void setTotalCheckSocreJF1(String totalCheckSocreJF1) {
        this.totalCheckSocreJF1 = totalCheckSocreJF1;
    }

    public String getTotalCheckSocreJF2() {
        return totalCheckSocreJF2;
    }

    public void setTotalCheckSocreJF2(String totalCheckSocreJF2) {
        this.totalCheckSocreJF2 = totalCheckSocreJF2;
    }

    public String getProjectOwnerName() {
        return projectOwnerName;
    }

    public void setProjectOwnerName(String projectOwnerName) {
        this.projectOwnerName = projectOwnerName;
    }

    /**
     * This is named CheckTime here but RandomTime in RegionAcceptanceRecordDetailInfoModel, so
     * copying between the two classes by matching field names would skip this value.
     */
    public String getProjectOwnerCheckTime() {
        return projectOwnerCheckTime;
    }

    public void setProjectOwnerCheckTime(String projectOwnerCheckTime) {
        this.projectOwnerCheckTime = projectOwnerCheckTime;
    }

    public String getTotalCheckSocreYF1() {
        return totalCheckSocreYF1;
    }

    public void setTotalCheckSocreYF1(String totalCheckSocreYF1) {
        this.totalCheckSocreYF1 = totalCheckSocreYF1;
    }

    public String getTotalCheckSocreYF2() {
        return totalCheckSocreYF2;
    }

    public void setTotalCheckSocreYF2(String totalCheckSocreYF2) {
        this.totalCheckSocreYF2 = totalCheckSocreYF2;
    }

    public String getProjectConstructionName() {
        return projectConstructionName;
    }

    public void setProjectConstructionName(String projectConstructionName) {
        this.projectConstructionName = projectConstructionName;
    }

    /**
     * This is also CheckTime here against RandomTime in the detail model, so the same name
     * mismatch applies when moving data across.
     */
    public String getProjectConstructionCheckTime() {
        return projectConstructionCheckTime;
    }

    public void setProjectConstructionCheckTime(String projectConstructionCheckTime) {
        this.projectConstructionCheckTime = projectConstructionCheckTime;
    }

    public String getTotalCheckSocreQT1() {
        return totalCheckSocreQT1;
    }

    public void setTotalCheckSocreQT1(String totalCheckSocreQT1) {
        this.totalCheckSocreQT1 = totalCheckSocreQT1;
    }

    public String getTotalCheckSocreQT2() {
        return totalCheckSocreQT2;
    }

    public void setTotalCheckSocreQT2(String totalCheckSocreQT2) {
        this.totalCheckSocreQT2 = totalCheckSocreQT2;
    }

    public String getOtherInspectorName() {
        return otherInspectorName;
    }

    public void setOtherInspectorName(String otherInspectorName) {
        this.otherInspectorName = otherInspectorName;
    }

    public String getOtherInspectorCheckTime() {
        return otherInspectorCheckTime;
    }

    public void setOtherInspectorCheckTime(String otherInspectorCheckTime) {
        this.otherInspectorCheckTime = otherInspectorCheckTime;
    }

    /**
     * The key of the batch row, held as text; it is null on a freshly built instance.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This is a primitive int, so an unset batch reads as 0 rather than null. A caller cannot tell
     * "never set" from a real 0.
     */
    public int getBatchNo() {
        return batchNo;
    }

    /**
     * Accepts any int, including negatives or duplicates, since nothing here enforces a sequence.
     */
    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    public String getConstructionTeam() {
        return constructionTeam;
    }

    public void setConstructionTeam(String constructionTeam) {
        this.constructionTeam = constructionTeam;
    }

    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }

    /**
     * The ZJ pair is the one whose prefix matches the zjAcceptanceAttachList in the detail model;
     * like the other pairs, it is two independent strings.
     */
    public String getTotalCheckSocreZJ1() {
        return totalCheckSocreZJ1;
    }

    public void setTotalCheckSocreZJ1(String totalCheckSocreZJ1) {
        this.totalCheckSocreZJ1 = totalCheckSocreZJ1;
    }

    public String getTotalCheckSocreZJ2() {
        return totalCheckSocreZJ2;
    }

    public void setTotalCheckSocreZJ2(String totalCheckSocreZJ2) {
        this.totalCheckSocreZJ2 = totalCheckSocreZJ2;
    }

    public String getConstructionInspector() {
        return constructionInspector;
    }

    public void setConstructionInspector(String constructionInspector) {
        this.constructionInspector = constructionInspector;
    }

    /**
     * The detail model's counterpart is named constructionInspectorCheckDate, so this name does
     * not line up with it directly.
     */
    public String getConstructionCheckTime() {
        return constructionCheckTime;
    }

    public void setConstructionCheckTime(String constructionCheckTime) {
        this.constructionCheckTime = constructionCheckTime;
    }

    public String getTotalCheckSocreJL1() {
        return totalCheckSocreJL1;
    }

    public void setTotalCheckSocreJL1(String totalCheckSocreJL1) {
        this.totalCheckSocreJL1 = totalCheckSocreJL1;
    }

    public String getTotalCheckSocreJL2() {
        return totalCheckSocreJL2;
    }

    public void setTotalCheckSocreJL2(String totalCheckSocreJL2) {
        this.totalCheckSocreJL2 = totalCheckSocreJL2;
    }

    /**
     * The detail model names this party supervisorName, so the two classes differ here as well.
     */
    public String getSupervisorInspector() {
        return supervisorInspector;
    }

    public void setSupervisorInspector(String supervisorInspector) {
        this.supervisorInspector = supervisorInspector;
    }

    public String getSupervisorCheckTime() {
        return supervisorCheckTime;
    }

    public void setSupervisorCheckTime(String supervisorCheckTime) {
        this.supervisorCheckTime = supervisorCheckTime;
    }
}
