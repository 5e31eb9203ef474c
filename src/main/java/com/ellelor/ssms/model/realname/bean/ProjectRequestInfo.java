/*
 * Groups an id, one ProjectInfo and a list of Photos into a single object; the three fields are
 * independent, and the class neither checks nor fills any of them.
 */
package com.ellelor.ssms.model.realname.bean;

import java.util.List;

/**
 * 保存项目信息的请求。
 */
public class ProjectRequestInfo {

    private String id;
    private ProjectInfo projectInfo;
    private List<Photos> photos;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ProjectInfo getProjectInfo() {
        return projectInfo;
    }

    public void setProjectInfo(ProjectInfo projectInfo) {
        this.projectInfo = projectInfo;
    }

    public List<Photos> getPhotos() {
        return photos;
    }

    public void setPhotos(List<Photos> photos) {
        this.photos = photos;
    }
}
