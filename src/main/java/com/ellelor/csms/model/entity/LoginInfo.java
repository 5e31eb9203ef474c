/*
 * Carries the user returned by login, and each person in staff lists, as sixteen string fields
 * with plain getters and setters. Nothing here validates or derives a value, and every field is
 * null until set, so a list item may leave fields such as token null.
 */
package com.ellelor.csms.model.entity;

/**
 * 登录返回的用户信息，也用作人员列表的一项。
 */
public class LoginInfo {

    private String id;
    /**
     * userName and realName are separate fields; neither is filled from the other.
     */
    private String userName;
    private String realName;
    /**
     * The token is kept as received; this class neither checks it nor clears it, so whoever holds
     * the object holds the token.
     */
    private String token;
    private String phone;
    /**
     * img and imgColur are independent strings; setting one leaves the other as it was.
     */
    private String img;
    private String imgColur;
    private String userSignPic;
    /**
     * postId, safetyPostId and devicePostId are three separate ids, each set on its own.
     */
    private String postId;
    private String postName;
    private String safetyPostId;
    private String devicePostId;
    private String companyName;
    /**
     * tenantId is stored apart from any TenantInfo object; nothing here links the two.
     */
    private String tenantId;
    /**
     * userDepartmentType is a string, so any code comparing it must compare text, not numbers.
     */
    private String userDepartmentType;
    private String projectId;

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

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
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

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getPostName() {
        return postName;
    }

    public void setPostName(String postName) {
        this.postName = postName;
    }

    public String getSafetyPostId() {
        return safetyPostId;
    }

    public void setSafetyPostId(String safetyPostId) {
        this.safetyPostId = safetyPostId;
    }

    public String getDevicePostId() {
        return devicePostId;
    }

    public void setDevicePostId(String devicePostId) {
        this.devicePostId = devicePostId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getUserDepartmentType() {
        return userDepartmentType;
    }

    public void setUserDepartmentType(String userDepartmentType) {
        this.userDepartmentType = userDepartmentType;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }
}
