/*
 * Bundles the string values of one team record: the team's own id and name, the project and
 * company it belongs under, a contact name and phone, a work type id and a remark. Nothing is
 * validated or defaulted.
 */
package com.ellelor.ssms.model.realname.bean;

/**
 * 保存班组的请求。
 */
public class TeamEditInfo {

    /**
     * Every field starts null and is stored as given, so any required-field checks must happen
     * before the object is used.
     */
    private String id;
    private String projectId;
    private String companyId;
    private String teamName;
    private String linker;
    /**
     * linkerPhone is a String, so leading zeros and separators are kept; no format check is done
     * here.
     */
    private String linkerPhone;
    /**
     * Only the id of the work type is held; no name travels with it in this class.
     */
    private String workTypeNameId;
    private String remark;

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

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getLinker() {
        return linker;
    }

    public void setLinker(String linker) {
        this.linker = linker;
    }

    public String getLinkerPhone() {
        return linkerPhone;
    }

    public void setLinkerPhone(String linkerPhone) {
        this.linkerPhone = linkerPhone;
    }

    public String getWorkTypeNameId() {
        return workTypeNameId;
    }

    public void setWorkTypeNameId(String workTypeNameId) {
        this.workTypeNameId = workTypeNameId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
