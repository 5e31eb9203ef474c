/*
 * Holds one sign or audit record: a person's name, avatar and signature picture, the sign type,
 * status, result and remark, then the audit type, status and suggestion with the auditor's own
 * name and avatar. All values are strings stored as received, and no field is derived from
 * another.
 */
package com.ellelor.csms.model.entity.acceptance;

/**
 * 签字/审核记录。signStatus、auditStatus："0" 未通过，"1" 通过，"2" 驳回，空为未签。
 */
public class SelectedSignInfo {

    /**
     * id and rid are separate ids, neither set from the other.
     */
    private String id;
    private String rid;
    private String userName;
    private String img;
    private String imgColur;
    private String userSignPic;
    private String signType;
    /**
     * Status codes are strings, so test them as "1".equals(signStatus), which returns false rather
     * than throwing when the value is null.
     */
    private String signStatus;
    private String signResult;
    /**
     * signResult and signRemark are free text separate from signStatus; changing the status leaves
     * them as they were.
     */
    private String signRemark;
    /**
     * outboundType is stored as text with no codes checked here.
     */
    private String outboundType;
    private String auditType;
    /**
     * auditStatus uses the same string codes as signStatus but is set on its own, so the two can
     * differ on one record.
     */
    private String auditStatus;
    private String auditSuggestion;
    /**
     * The auditor's name, avatar and colour are separate from userName, img and imgColur; filling
     * one set leaves the other untouched.
     */
    private String auditUserName;
    private String auditUserImg;
    private String auditUserImgColur;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgColur() {
        return imgColur;
    }

    public void setImgColur(String imgColur) {
        this.imgColur = imgColur;
    }

    public String getUserSignPic() {
        return userSignPic;
    }

    public void setUserSignPic(String userSignPic) {
        this.userSignPic = userSignPic;
    }

    public String getSignType() {
        return signType;
    }

    public void setSignType(String signType) {
        this.signType = signType;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getSignResult() {
        return signResult;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }

    public String getSignRemark() {
        return signRemark;
    }

    public void setSignRemark(String signRemark) {
        this.signRemark = signRemark;
    }

    public String getOutboundType() {
        return outboundType;
    }

    public void setOutboundType(String outboundType) {
        this.outboundType = outboundType;
    }

    public String getAuditType() {
        return auditType;
    }

    public void setAuditType(String auditType) {
        this.auditType = auditType;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    public String getAuditSuggestion() {
        return auditSuggestion;
    }

    public void setAuditSuggestion(String auditSuggestion) {
        this.auditSuggestion = auditSuggestion;
    }

    public String getAuditUserName() {
        return auditUserName;
    }

    public void setAuditUserName(String auditUserName) {
        this.auditUserName = auditUserName;
    }

    public String getAuditUserImg() {
        return auditUserImg;
    }

    public void setAuditUserImg(String auditUserImg) {
        this.auditUserImg = auditUserImg;
    }

    public String getAuditUserImgColur() {
        return auditUserImgColur;
    }

    public void setAuditUserImgColur(String auditUserImgColur) {
        this.auditUserImgColur = auditUserImgColur;
    }
}
