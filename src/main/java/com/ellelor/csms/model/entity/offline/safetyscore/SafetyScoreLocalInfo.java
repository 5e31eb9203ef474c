/*
 * Maps one row of the ORMLite table tb_offline_scoreinfo, which keeps an evaluation item on the
 * device for offline work. All columns except the generated int id are Strings, and the class
 * neither validates nor converts them. A row is written and read through an ORMLite DAO. scoreInfo
 * and scoreSubmitInfo are held side by side, so both versions of the data can be read from the
 * same row.
 */
package com.ellelor.csms.model.entity.offline.safetyscore;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_offline_scoreinfo")
public class SafetyScoreLocalInfo {

    //自增长主键
    @DatabaseField(generatedId = true)
    private int id;

    //本地离线数据状态：0 未操作  1 草稿  2 已经提交
    @DatabaseField(columnName = "scoreStatusId")
    private String scoreStatusId;

    //登录人UserId
    @DatabaseField(columnName = "userId")
    private String userId;

    //操作人userId
    @DatabaseField(columnName = "scoreUserId")
    private String scoreUserId;

    //工期id
    @DatabaseField(columnName = "projectPeriodId")
    private String projectPeriodId;

    //符合项Id
    @DatabaseField(columnName = "scoreId")
    private String scoreId;

    //操作前离线数据，用来任务表里对应子项检查项进行更新状态、记录草稿时间等操作。（离线数据与在线数据进行区分的id就是userId、projectPeriodId、scoreId，确保这三个id可以唯一确定一条离线数据下载到本地）
    @DatabaseField(columnName = "scoreInfo")
    private String scoreInfo;

    //模拟离线数据(模拟提交数据)，用来进行离线加载阶段的数据模拟处理。
    @DatabaseField(columnName = "scoreSubmitInfo")
    private String scoreSubmitInfo;

    //离线数据是否被操作，0是未操作，1是提交，2是添加，3是删除
    @DatabaseField(columnName = "isUpdate")
    private String isUpdate;

    public int getId() {
        return id;
    }

    /**
     * ORMLite uses id to locate the row for update and delete, so overwriting it redirects those
     * calls. It stays 0 until the object is inserted.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getScoreStatusId() {
        return scoreStatusId;
    }

    /**
     * Status codes are stored as text such as "1", so compare them with equals, not == or numeric
     * parsing. A null means the column was never written.
     */
    public void setScoreStatusId(String scoreStatusId) {
        this.scoreStatusId = scoreStatusId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getScoreUserId() {
        return scoreUserId;
    }

    public void setScoreUserId(String scoreUserId) {
        this.scoreUserId = scoreUserId;
    }

    public String getScoreId() {
        return scoreId;
    }

    public void setScoreId(String scoreId) {
        this.scoreId = scoreId;
    }

    public String getScoreInfo() {
        return scoreInfo;
    }

    /**
     * Kept as an opaque string that the entity never parses. It can differ freely from
     * scoreSubmitInfo in the same row.
     */
    public void setScoreInfo(String scoreInfo) {
        this.scoreInfo = scoreInfo;
    }

    public String getScoreSubmitInfo() {
        return scoreSubmitInfo;
    }

    public void setScoreSubmitInfo(String scoreSubmitInfo) {
        this.scoreSubmitInfo = scoreSubmitInfo;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    /**
     * Compared as text, for example "3".equals(getIsUpdate()). Nothing here restricts the value to
     * the four documented codes.
     */
    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }
}
