/*
 * Holds one problem recorded during a patrol check. It stores who checked it and what they found,
 * plus the reform requirement, deadline, assignee and team, the site region, attached pictures and
 * copied users. The class is a mutable bean with no logic of its own.
 * PatrolDetailInfo.getEmptyInput reads checkUserId, the check and reform fields, copyUserList and
 * isPush to decide which validation message, if any, a form gets.
 */
package com.ellelor.csms.model.entity.patroldetail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing a field changes it.
 */
public class LiveProblem implements Serializable {

    private String index;
    private String id;
    private String acceptanceTableItemId;
    /**
     * Compared with the logged-in user id in getEmptyInput, which calls equals on it when type >
     * 1. It must therefore be set on every problem before that validation runs.
     */
    private String checkUserId;
    private String checkContent;
    private String checkResult;
    /**
     * Like reformLastTime, this is kept as a raw string. Nothing here parses or checks its format,
     * so validation can only test it for emptiness.
     */
    private String checkTime;
    private String reformStandards; // 整改要求
    private String reformUserId; // 整改人id
    private String reformLastTime;
    private String reformUserName;
    /**
     * Required, along with reformLastTime and reformStandards, only when the parent's
     * acceptanceFrom is "1" and this problem's checkUserId matches the logged-in user.
     */
    private String reformTeamId;
    private String reformTeamName;
    /**
     * Held as a String rather than a boolean, and this class fixes no allowed values for it.
     */
    private String isSealed; //是否封闭

    /**
     * The lists start as empty ArrayLists, so their getters return non-null until a setter passes
     * null. The setters keep the caller's list reference, so later changes to that list show up
     * here.
     */
    private List<AttachPic> attachList = new ArrayList<>();
    private List<CopyUser> copyUserList = new ArrayList<>();
    /**
     * Kept separately from copyUserList and attachList, and no code here keeps the object lists
     * and the string lists in step.
     */
    private List<String> copyUserArray = new ArrayList<>();
    private List<String> attachArray = new ArrayList<>();
    private boolean isUpPic;
    private String checkUserName;

    /**
     * When this is false and copyUserList is non-empty, getEmptyInput returns "1000" for the
     * parent form (type 2 or 3 or type ≤ 1).
     */
    private boolean isPush;
    private String orderCreateUserId;

    private boolean isSelect;
    private String checkRegionId; //场地
    private String checkRegionName; //场地名称

    public void setReformLastTime(String reformLastTime) {
        this.reformLastTime = reformLastTime;
    }

    public String getReformLastTime() {
        return reformLastTime;
    }

    public List<AttachPic> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachPic> attachList) {
        this.attachList = attachList;
    }

    public List<CopyUser> getCopyUserList() {
        return copyUserList;
    }

    /**
     * A null list is tolerated by getEmptyInput, which checks copyUserList for null before reading
     * its size.
     */
    public void setCopyUserList(List<CopyUser> copyUserList) {
        this.copyUserList = copyUserList;
    }


    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setAcceptanceTableItemId(String acceptanceTableItemId) {
        this.acceptanceTableItemId = acceptanceTableItemId;
    }

    public String getAcceptanceTableItemId() {
        return acceptanceTableItemId;
    }


    public String getCheckContent() {
        return checkContent;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setReformStandards(String reformStandards) {
        this.reformStandards = reformStandards;
    }

    public String getReformStandards() {
        return reformStandards;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }


    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public void setReformUserId(String reformUserId) {
        this.reformUserId = reformUserId;
    }

    public String getReformUserId() {
        return reformUserId;
    }


    public void setCheckContent(String checkContent) {
        this.checkContent = checkContent;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getReformTeamId() {
        return reformTeamId;
    }

    public void setReformTeamId(String reformTeamId) {
        this.reformTeamId = reformTeamId;
    }

    public List<String> getCopyUserArray() {
        return copyUserArray;
    }

    public void setCopyUserArray(List<String> copyUserArray) {
        this.copyUserArray = copyUserArray;
    }

    public List<String> getAttachArray() {
        return attachArray;
    }

    public void setAttachArray(List<String> attachArray) {
        this.attachArray = attachArray;
    }

    public String getReformTeamName() {
        return reformTeamName;
    }

    public void setReformTeamName(String reformTeamName) {
        this.reformTeamName = reformTeamName;
    }

    public String getReformUserName() {
        return reformUserName;
    }

    public void setReformUserName(String reformUserName) {
        this.reformUserName = reformUserName;
    }

    public boolean isUpPic() {
        return isUpPic;
    }

    public void setUpPic(boolean upPic) {
        isUpPic = upPic;
    }

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getCheckUserName() {
        return checkUserName;
    }

    public void setCheckUserName(String checkUserName) {
        this.checkUserName = checkUserName;
    }

    public String getOrderCreateUserId() {
        return orderCreateUserId;
    }

    public void setOrderCreateUserId(String orderCreateUserId) {
        this.orderCreateUserId = orderCreateUserId;
    }

    public boolean isPush() {
        return isPush;
    }

    public void setPush(boolean push) {
        isPush = push;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getCheckRegionId() {
        return checkRegionId;
    }

    public void setCheckRegionId(String checkRegionId) {
        this.checkRegionId = checkRegionId;
    }

    public String getCheckRegionName() {
        return checkRegionName;
    }

    public void setCheckRegionName(String checkRegionName) {
        this.checkRegionName = checkRegionName;
    }
}
