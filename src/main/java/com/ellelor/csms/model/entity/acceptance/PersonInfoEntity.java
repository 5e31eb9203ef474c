/*
 * Describes one person in signer, copy-to or approver lists and can be written with Java
 * serialization. Most fields are strings set as received; totalTimes, delete and selected are
 * primitives that default to 0, false and false. The two CN methods expose userName and
 * companyName so code working through CN can read them, while sortLetters and different are stored
 * here but never computed. Approval, sign and face-photo fields sit side by side, so one object
 * may fill only the group its list needs.
 */
package com.ellelor.csms.model.entity.acceptance;

import com.ellelor.csms.business.widget.contractlist.CN;

import java.io.Serializable;

/**
 * 人员：签字人、抄送人、审批人等列表中的一项。sortLetters 与 different 为按拼音分组用的首字母。
 */
public class PersonInfoEntity implements Serializable, CN {

    /**
     * A fixed id lets stored objects still load after fields are added, with new fields taking
     * their defaults; changing it makes older serialized forms fail to load.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id, personId, projectPersonId and rid are four separate ids; none is derived from another,
     * so code must read the one its list fills.
     */
    private String id;
    /**
     * userName and empName are separate name fields; only userName feeds chineseText.
     */
    private String userName;
    private String img;
    private String imgColur;
    private String userSignPic;
    private String companyName;
    private String jobName;
    private String personId;
    private String projectPersonId;
    private String empName;
    private String empStatus;
    /**
     * facephoto is stored apart from img and imgColur; the three are not linked.
     */
    private String facephoto;
    private String rid;
    private String signResult;
    private String approvalType;
    /**
     * Approval fields are all strings and their values are not checked here.
     */
    private String approvalStatus;
    private String approvalTime;
    private String approvalRemark;
    private String backGroundColor;
    private String sortLetters;
    private String different;
    /**
     * deleteStatus is text while delete is a boolean; setting one does not change the other.
     */
    private String deleteStatus;
    /**
     * totalTimes is an int, default 0, with no upper or lower bound enforced here.
     */
    private int totalTimes;
    private boolean delete;
    /**
     * selected defaults to false and changes only through setSelected.
     */
    private boolean selected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getJobName() {
        return jobName;
    }

    public void setJobName(String jobName) {
        this.jobName = jobName;
    }

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getProjectPersonId() {
        return projectPersonId;
    }

    public void setProjectPersonId(String projectPersonId) {
        this.projectPersonId = projectPersonId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpStatus() {
        return empStatus;
    }

    public void setEmpStatus(String empStatus) {
        this.empStatus = empStatus;
    }

    public String getFacephoto() {
        return facephoto;
    }

    public void setFacephoto(String facephoto) {
        this.facephoto = facephoto;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public String getSignResult() {
        return signResult;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }

    public String getApprovalType() {
        return approvalType;
    }

    public void setApprovalType(String approvalType) {
        this.approvalType = approvalType;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalTime() {
        return approvalTime;
    }

    public void setApprovalTime(String approvalTime) {
        this.approvalTime = approvalTime;
    }

    public String getApprovalRemark() {
        return approvalRemark;
    }

    public void setApprovalRemark(String approvalRemark) {
        this.approvalRemark = approvalRemark;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public String getDifferent() {
        return different;
    }

    public void setDifferent(String different) {
        this.different = different;
    }

    public String getDeleteStatus() {
        return deleteStatus;
    }

    public void setDeleteStatus(String deleteStatus) {
        this.deleteStatus = deleteStatus;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** 拼音检索时匹配的姓名文字。 */
    @Override
    public String chineseText() {
        // Returns null when userName was never set, so matching code must cope with a null name.
        return userName;
    }

    /** 拼音检索时匹配的单位文字。 */
    @Override
    public String chineseContent() {
        // Returns null if companyName is unset.
        return companyName;
    }
}
