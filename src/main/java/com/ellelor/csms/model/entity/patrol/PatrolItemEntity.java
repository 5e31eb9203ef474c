/*
 * Holds one patrol task list item in memory as String fields plus three int counters, without
 * persistence annotations. Fields start null except isUpdate, which is "0", isSubmit, which is
 * "false", and the three image counts at 0. acceptanceTypeName and acceptanceTypeId each have two
 * accessor pairs, setTypeName/getTypeName beside setAcceptanceTypeName/getAcceptanceTypeName and
 * setTypeId/getTypeId beside setAcceptanceTypeId/getAcceptanceTypeId. A write through either pair
 * is seen through both.
 */
package com.ellelor.csms.model.entity.patrol;

/**
 * 项目名称：施工安全管理
 * 类名称：PatrolItemEntity
 */
public class PatrolItemEntity {

    private String sceneImg;
    private String userName; //检查人
    private String id;
    /**
     * seq is text, so sorting on it as a string puts "10" before "2". Numeric ordering needs
     * parsing first.
     */
    private String seq; // 排序
    private String projectName; // 名字
    private String remark; // 描述
    private String projectNameTree; // 所属工区
    private String acceptanceTitle; // 任务名称
    private String acceptanceStatusId; // 状态值 1 待接收 送修 驳回  2 待整改  3 待验收
    /**
     * Held as a String, so any time comparison or arithmetic must parse it, and the code does not
     * check its format.
     */
    private String checkBeginTime; // 时间戳
    private String acceptanceFrom; // 任务来源 101 周巡 102 月巡 103 年整体 104 安全考试 105专项整改
    private String acceptanceTypeName; // 任务类型名称
    private String acceptanceTypeId; // 任务类型id
    private String acceptanceTypeColor; // 任务颜色
    private String checkCreateUserId;
    private String oldCheckStatusId; // 隐患的完成状态

    /**
     * These flags are strings, not booleans. For a new object, "false".equals(getIsSubmit()) and
     * "0".equals(getIsUpdate()) are both true, and comparing with == may not match an equal string
     * read elsewhere.
     */
    private String isUpdate="0";
    private String isSubmit="false";

    /**
     * The counters start at 0 and change only through their setters. Nothing in this class ties
     * them to sceneImg or to each other.
     */
    private int yearSceneImgCount=0;
    private int weekSceneImgCount=0;
    private int monthSceneImgCount=0;

    public String getSceneImg() {
        return sceneImg;
    }

    public void setSceneImg(String sceneImg) {
        this.sceneImg = sceneImg;
    }

    public int getYearSceneImgCount() {
        return yearSceneImgCount;
    }

    public void setYearSceneImgCount(int yearSceneImgCount) {
        this.yearSceneImgCount = yearSceneImgCount;
    }

    public int getWeekSceneImgCount() {
        return weekSceneImgCount;
    }

    public void setWeekSceneImgCount(int weekSceneImgCount) {
        this.weekSceneImgCount = weekSceneImgCount;
    }

    public int getMonthSceneImgCount() {
        return monthSceneImgCount;
    }

    public void setMonthSceneImgCount(int monthSceneImgCount) {
        this.monthSceneImgCount = monthSceneImgCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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
     * Writes the same field as setAcceptanceTypeName, so whichever setter runs last decides the
     * value both getters return.
     */
    public void setTypeName(String acceptanceTypeName) {
        this.acceptanceTypeName = acceptanceTypeName;
    }

    public String getTypeName() {
        return acceptanceTypeName;
    }

    /**
     * Shares acceptanceTypeId with setAcceptanceTypeId. Calling either replaces what the other
     * stored.
     */
    public void setTypeId(String acceptanceTypeId) {
        this.acceptanceTypeId = acceptanceTypeId;
    }

    public String getTypeId() {
        return acceptanceTypeId;
    }

    /**
     * id is a String here, unlike the generated int keys of the offline tables, so it is compared
     * with equals.
     */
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

    public String getAcceptanceTypeColor() {
        return acceptanceTypeColor;
    }

    public void setAcceptanceTypeColor(String acceptanceTypeColor) {
        this.acceptanceTypeColor = acceptanceTypeColor;
    }

    /**
     * Independent of acceptanceStatusId. The class never updates one from the other, so callers
     * keep them in step themselves.
     */
    public String getOldCheckStatusId() {
        return oldCheckStatusId;
    }

    public void setOldCheckStatusId(String oldCheckStatusId) {
        this.oldCheckStatusId = oldCheckStatusId;
    }
}
