/*
 * Holds the full detail of one warning message: the project, the warning type, the object warned
 * about (name and code), the content and the time. It has the same seven fields as
 * WarnNoticeEntity, and no conversion between the two appears here.
 */
package com.ellelor.lems.model.equipment.entity;

/**
 * 预警消息详情
 */
public class WarnMsgEntity {
    private String id;
    private String projectName;
    private String warnType;
    private String warnObjectName;
    /**
     * Together with warnObjectName, this identifies the warned object; the code is the value to
     * match on, while the name is shown to the user.
     */
    private String warnObjectCode;
    private String warnContent;
    /**
     * Kept as a string exactly as given; it is neither parsed nor checked.
     */
    private String warnTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getWarnType() {
        return warnType;
    }

    public void setWarnType(String warnType) {
        this.warnType = warnType;
    }

    public String getWarnObjectName() {
        return warnObjectName;
    }

    public void setWarnObjectName(String warnObjectName) {
        this.warnObjectName = warnObjectName;
    }

    public String getWarnObjectCode() {
        return warnObjectCode;
    }

    public void setWarnObjectCode(String warnObjectCode) {
        this.warnObjectCode = warnObjectCode;
    }

    public String getWarnContent() {
        return warnContent;
    }

    public void setWarnContent(String warnContent) {
        this.warnContent = warnContent;
    }

    public String getWarnTime() {
        return warnTime;
    }

    public void setWarnTime(String warnTime) {
        this.warnTime = warnTime;
    }
}
