/*
 * Carries one acceptance table record: identifiers, type and status text, reform details, score
 * result and level, plus lists of PersonInfoEntity and the per-user score sheets. It is the root
 * of a nested model: userTableList holds TableLarItemEntity entries, which group
 * TableMidItemEntity items, which in turn hold TableSmaItemEntity lines. The accessors only store
 * and return values, and nothing here derives or checks any field. Consistency between fields,
 * such as totalTables and the size of userTableList, is therefore left to the code that fills the
 * object.
 */
package com.ellelor.csms.model.entity.score;

import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;

import java.util.List;

public class TableEntity {
    private String id;
    /**
     * Holds the project identifier; the readable location text is held separately in
     * projectNameTree, and neither is derived from the other.
     */
    private String projectId;
    private String remark;
    private String checkCreateUserId;
    /**
     * 表格名称
     */
    private String tableStandardName;
    /**
     * 表格类型id
     */
    private String tableStandardId;
    /**
     * 表格名称
     */
    private String acceptanceTitle;
    /**
     * Independent of acceptanceStatus: setting one leaves the other unchanged.
     */
    private String acceptanceStatusId;
    /**
     * A primitive int, so it reads 0 until set and can never be null; ScoreItemEntity stores the
     * same-named value as a String.
     */
    private int totalTables;
    /**
     *验收类型id
     */
    private String acceptanceTypeId;
    /**
     * 验收类型颜色
     */
    private String acceptanceTypeColor;
    /**
     *验收类型名称
     */
    private String acceptanceTypeName;
    /**
     * 打分来源名称
     */
    private String acceptanceFrom;
    /**
     * 验收项目部位
     */
    private String projectNameTree;
    /**
     * 表格创建时间
     */
    private String checkBeginTime;

    /**
     * The four reform fields are independent strings; nothing here fills reformUserName from
     * reformUserId, so each is set on its own.
     */
    private String reformStandards;

    private String reformLastTime;

    private String reformUserId;

    private String reformUserName;
    private String acceptanceStatus;
    /**
     * Result and level are stored as given; neither is computed from the scores in userTableList.
     */
    private String acceptanceScoreResult;
    private String acceptanceScoreLevel;
    /**
     * No default here, so isUpdate and isSubmit are null until set, unlike ScoreItemEntity, where
     * both start as "0".
     */
    private String isUpdate;
    private String isSubmit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getCheckCreateUserId() {
        return checkCreateUserId;
    }

    public void setCheckCreateUserId(String checkCreateUserId) {
        this.checkCreateUserId = checkCreateUserId;
    }

    public String getTableStandardName() {
        return tableStandardName;
    }

    public void setTableStandardName(String tableStandardName) {
        this.tableStandardName = tableStandardName;
    }

    public String getTableStandardId() {
        return tableStandardId;
    }

    public void setTableStandardId(String tableStandardId) {
        this.tableStandardId = tableStandardId;
    }

    public String getAcceptanceTitle() {
        return acceptanceTitle;
    }

    public void setAcceptanceTitle(String acceptanceTitle) {
        this.acceptanceTitle = acceptanceTitle;
    }

    public String getAcceptanceStatusId() {
        return acceptanceStatusId;
    }

    public void setAcceptanceStatusId(String acceptanceStatusId) {
        this.acceptanceStatusId = acceptanceStatusId;
    }

    /**
     * Returns 0 for a record whose count was never set, which cannot be told apart from a real
     * count of zero.
     */
    public int getTotalTables() {
        return totalTables;
    }

    public void setTotalTables(int totalTables) {
        this.totalTables = totalTables;
    }

    public String getAcceptanceTypeId() {
        return acceptanceTypeId;
    }

    public void setAcceptanceTypeId(String acceptanceTypeId) {
        this.acceptanceTypeId = acceptanceTypeId;
    }

    public String getAcceptanceTypeColor() {
        return acceptanceTypeColor;
    }

    public void setAcceptanceTypeColor(String acceptanceTypeColor) {
        this.acceptanceTypeColor = acceptanceTypeColor;
    }

    public String getAcceptanceTypeName() {
        return acceptanceTypeName;
    }

    public void setAcceptanceTypeName(String acceptanceTypeName) {
        this.acceptanceTypeName = acceptanceTypeName;
    }

    public String getAcceptanceFrom() {
        return acceptanceFrom;
    }

    public void setAcceptanceFrom(String acceptanceFrom) {
        this.acceptanceFrom = acceptanceFrom;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getProjectNameTree() {
        return projectNameTree;
    }

    public void setProjectNameTree(String projectNameTree) {
        this.projectNameTree = projectNameTree;
    }

    public String getCheckBeginTime() {
        return checkBeginTime;
    }

    public void setCheckBeginTime(String checkBeginTime) {
        this.checkBeginTime = checkBeginTime;
    }

    public String getReformStandards() {
        return reformStandards;
    }

    public void setReformStandards(String reformStandards) {
        this.reformStandards = reformStandards;
    }

    public String getReformLastTime() {
        return reformLastTime;
    }

    public void setReformLastTime(String reformLastTime) {
        this.reformLastTime = reformLastTime;
    }

    public String getReformUserId() {
        return reformUserId;
    }

    public void setReformUserId(String reformUserId) {
        this.reformUserId = reformUserId;
    }

    public String getReformUserName() {
        return reformUserName;
    }

    public void setReformUserName(String reformUserName) {
        this.reformUserName = reformUserName;
    }

    public String getAcceptanceStatus() {
        return acceptanceStatus;
    }

    public void setAcceptanceStatus(String acceptanceStatus) {
        this.acceptanceStatus = acceptanceStatus;
    }

    public String getAcceptanceScoreResult() {
        return acceptanceScoreResult;
    }

    public void setAcceptanceScoreResult(String acceptanceScoreResult) {
        this.acceptanceScoreResult = acceptanceScoreResult;
    }

    public String getAcceptanceScoreLevel() {
        return acceptanceScoreLevel;
    }

    public void setAcceptanceScoreLevel(String acceptanceScoreLevel) {
        this.acceptanceScoreLevel = acceptanceScoreLevel;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(String isSubmit) {
        this.isSubmit = isSubmit;
    }

    /**
     * All four lists start as null rather than empty, so callers that iterate them need a null
     * check unless a setter has run.
     */
    private List<PersonInfoEntity> checkUserList;//责令人
    private List<PersonInfoEntity> scopyUserList;//抄送项目经理
    private List<PersonInfoEntity> ecopyUserList;//抄送企业安管人员
    /**
     * Each entry is one TableLarItemEntity, the next level of the nested score model.
     */
    private List<TableLarItemEntity> userTableList;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this entity.
     */
    public List<PersonInfoEntity> getCheckUserList() {
        return checkUserList;
    }

    /**
     * Replaces the whole list reference; nothing is merged with a previously set list.
     */
    public void setCheckUserList(List<PersonInfoEntity> checkUserList) {
        this.checkUserList = checkUserList;
    }

    public List<PersonInfoEntity> getScopyUserList() {
        return scopyUserList;
    }

    public void setScopyUserList(List<PersonInfoEntity> scopyUserList) {
        this.scopyUserList = scopyUserList;
    }

    public List<PersonInfoEntity> getEcopyUserList() {
        return ecopyUserList;
    }

    public void setEcopyUserList(List<PersonInfoEntity> ecopyUserList) {
        this.ecopyUserList = ecopyUserList;
    }

    public List<TableLarItemEntity> getUserTableList() {
        return userTableList;
    }

    /**
     * Stores the given reference as is, so later changes to the caller's list show through this
     * entity, and passing null clears it.
     */
    public void setUserTableList(List<TableLarItemEntity> userTableList) {
        this.userTableList = userTableList;
    }
}
