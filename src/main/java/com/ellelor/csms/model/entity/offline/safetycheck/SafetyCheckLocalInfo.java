/*
 * Maps one row of the ORMLite table tb_offline_checkinfo, which keeps a safety check on the device
 * for offline work. Every column is a plain String except the int id, which the database
 * generates. The class does no validation or conversion, so status codes such as checkStatusId and
 * isUpdate go in and come out as text. Rows are read and written through an ORMLite DAO, which
 * fills id on insert. checkInfo and checkSubmitInfo sit side by side in the same row, so both
 * texts can be read back together.
 */
package com.ellelor.csms.model.entity.offline.safetycheck;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * ORMLite creates and queries this class under the name tb_offline_checkinfo, so changing this
 * string points every query at a different table than the one already on the device.
 */
@DatabaseTable(tableName = "tb_offline_checkinfo")
public class SafetyCheckLocalInfo {

    //自增长主键
    @DatabaseField(generatedId = true)
    private int id;

    //第一项检查项的状态  ----  0 未填写   1 草稿   2 已提交
    @DatabaseField(columnName = "checkStatusId")
    private String checkStatusId;

    //操作人对应的用户id
    @DatabaseField(columnName = "userId")
    private String userId;

    //操作之前操作人的用户id,操作之后不变。
    @DatabaseField(columnName = "checkUserId")
    private String checkUserId;

    //操作之前操作人的工期id，操作之后不变。
    @DatabaseField(columnName = "projectPeriodId")
    private String projectPeriodId;

    //第一项检查项工期id,检查任务id。
    @DatabaseField(columnName = "checkId")
    private String checkId;

    //操作前离线数据，用来任务表里对应子项检查项进行更新状态、记录草稿时间等操作。（离线数据与在线数据进行区分的id就是userId、projectPeriodId、checkId，确保这三个id可以唯一确定一条离线数据下载到本地）
    @DatabaseField(columnName = "checkInfo")
    private String checkInfo;

    //模拟离线数据(模拟提交数据)，用来进行离线加载阶段的数据模拟处理。
    @DatabaseField(columnName = "checkSubmitInfo")
    private String checkSubmitInfo;

    //离线数据是否被操作，0是未操作，1是提交，2是添加，3是删除
    @DatabaseField(columnName = "isUpdate")
    private String isUpdate;

    /**
     * Stored in its own column next to checkStatusId. The class never copies a value between the
     * two, so callers must set each one separately.
     */
    @DatabaseField(columnName = "oldCheckStatusId")
    private String oldCheckStatusId;

    public int getId() {
        return id;
    }

    /**
     * ORMLite assigns id on insert and uses it to find the row for update and delete, so setting
     * it by hand sends those calls to another row. An object that has not been saved holds 0.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getCheckStatusId() {
        return checkStatusId;
    }

    public void setCheckStatusId(String checkStatusId) {
        this.checkStatusId = checkStatusId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCheckUserId() {
        return checkUserId;
    }

    public void setCheckUserId(String checkUserId) {
        this.checkUserId = checkUserId;
    }

    public String getCheckId() {
        return checkId;
    }

    public void setCheckId(String checkId) {
        this.checkId = checkId;
    }

    public String getCheckInfo() {
        return checkInfo;
    }

    public void setCheckInfo(String checkInfo) {
        this.checkInfo = checkInfo;
    }

    public String getCheckSubmitInfo() {
        return checkSubmitInfo;
    }

    public void setCheckSubmitInfo(String checkSubmitInfo) {
        this.checkSubmitInfo = checkSubmitInfo;
    }

    /**
     * isUpdate is text, so a check must compare strings, as in "1".equals(getIsUpdate()), not
     * numbers. It may return null when the column was never written.
     */
    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getOldCheckStatusId() {
        return oldCheckStatusId;
    }

    public void setOldCheckStatusId(String oldCheckStatusId) {
        this.oldCheckStatusId = oldCheckStatusId;
    }
}
