/*
 * Holds one score record's fields as plain strings, with no logic beyond get and set. Every field
 * is a String, including totalTables. Two pairs of accessors share storage:
 * getTypeName/setTypeName read and write acceptanceTypeName, and getTypeId/setTypeId read and
 * write acceptanceTypeId. The isUpdate and isSubmit flags start as "0" rather than null.
 */
package com.ellelor.csms.model.entity.score;

public class ScoreItemEntity {
    private String id;
    private String projectNameTree;
    private String acceptanceTitle;
    private String acceptanceStatusId;
    private String acceptanceStatus;
    private String checkBeginTime;
    private String acceptanceFrom;
    private String acceptanceTypeName;
    private String acceptanceTypeId;
    private String acceptanceTypeColor;
    private String checkCreateUserId;
    private String remark;
    /**
     * Kept as text here, while TableEntity keeps its totalTables as an int, so moving the count
     * between the two types needs a conversion, for example "3" to 3 with Integer.parseInt.
     */
    private String totalTables;
    /**
     * Starts as "0", so a freshly built instance already reports a concrete flag value;
     * TableEntity's isUpdate has no such default and starts as null.
     */
    private String isUpdate = "0";
    private String isSubmit = "0";

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getAcceptanceTypeId() {
        return acceptanceTypeId;
    }

    public void setAcceptanceTypeId(String acceptanceTypeId) {
        this.acceptanceTypeId = acceptanceTypeId;
    }

    public void setProjectNameTree(String projectNameTree) {
        this.projectNameTree = projectNameTree;
    }

    public String getProjectNameTree() {
        return projectNameTree;
    }

    public void setAcceptanceTitle(String acceptanceTitle) {
        this.acceptanceTitle = acceptanceTitle;
    }

    public String getAcceptanceTitle() {
        return acceptanceTitle;
    }

    public void setAcceptanceStatusId(String acceptanceStatusId) {
        this.acceptanceStatusId = acceptanceStatusId;
    }

    public String getAcceptanceStatusId() {
        return acceptanceStatusId;
    }

    public void setCheckBeginTime(String checkBeginTime) {
        this.checkBeginTime = checkBeginTime;
    }

    public String getCheckBeginTime() {
        return checkBeginTime;
    }

    public void setAcceptanceFrom(String acceptanceFrom) {
        this.acceptanceFrom = acceptanceFrom;
    }

    public String getAcceptanceFrom() {
        return acceptanceFrom;
    }

    /**
     * Alias of setAcceptanceTypeName: both write the same field, so whichever setter runs last
     * wins. For example, setAcceptanceTypeName("A") followed by setTypeName("B") leaves both
     * getters returning "B".
     */
    public void setTypeName(String acceptanceTypeName) {
        this.acceptanceTypeName = acceptanceTypeName;
    }

    public String getTypeName() {
        return acceptanceTypeName;
    }

    /**
     * Alias of setAcceptanceTypeId over the same field, so getTypeId and getAcceptanceTypeId
     * always return the same value.
     */
    public void setTypeId(String acceptanceTypeId) {
        this.acceptanceTypeId = acceptanceTypeId;
    }

    public String getTypeId() {
        return acceptanceTypeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setCheckCreateUserId(String checkCreateUserId) {
        this.checkCreateUserId = checkCreateUserId;
    }

    public String getCheckCreateUserId() {
        return checkCreateUserId;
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

    public String getTotalTables() {
        return totalTables;
    }

    public void setTotalTables(String totalTables) {
        this.totalTables = totalTables;
    }

    public String getAcceptanceStatus() {
        return acceptanceStatus;
    }

    public void setAcceptanceStatus(String acceptanceStatus) {
        this.acceptanceStatus = acceptanceStatus;
    }
}
