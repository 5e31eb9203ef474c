/*
 * Holds one attachment record of an acceptance batch as a plain mutable bean. Every field is a
 * String with a matching getter and setter and no validation. Codes such as attachType and
 * isSealed are therefore strings like "1" or "0", and callers compare them with equals rather than
 * parsing them.
 */
package com.ellelor.csms.model.entity.acceptance;

public class AcceptanceAttach {

    /**
     * Kept as a String, so a value other than the two listed codes is stored unchanged, and
     * callers decide how to treat it.
     */
    private String attachType;                //附件类型  1：图纸 0：其他
    private String attachPath;                //附件地址
    private String isSealed;                  //是否核心业务数据 1:是 0：否
    private String acceptBatchId;             //验收批次Id
    private String updateUserId;              //更新用户Id
    private String tenantId;                  //租户Id
    /**
     * Time fields are plain Strings with no format enforced here. Sorting them as text matches
     * time order only if every writer uses one fixed-width format.
     */
    private String updateTime;                //更新时间
    private String id;                        //主键Id
    private String uploadTime;              //上传时间
    private String acceptNoteId;         //验收资料Id
    /**
     * Stored apart from attachPath, with nothing in this class linking the two; setting one never
     * changes the other.
     */
    private String saveAttachPath;

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachPath(String attachPath) {
        this.attachPath = attachPath;
    }

    public String getAttachPath() {
        return attachPath;
    }

    public void setIsSealed(String isSealed) {
        this.isSealed = isSealed;
    }

    public String getIsSealed() {
        return isSealed;
    }

    public void setAcceptBatchId(String acceptBatchId) {
        this.acceptBatchId = acceptBatchId;
    }

    public String getAcceptBatchId() {
        return acceptBatchId;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setUploadTime(String uploadTime) {
        this.uploadTime = uploadTime;
    }

    public String getUploadTime() {
        return uploadTime;
    }

    public void setAcceptNoteId(String acceptNoteId) {
        this.acceptNoteId = acceptNoteId;
    }

    public String getAcceptNoteId() {
        return acceptNoteId;
    }

    public String getSaveAttachPath() {
        return saveAttachPath;
    }

    public void setSaveAttachPath(String saveAttachPath) {
        this.saveAttachPath = saveAttachPath;
    }
}
