/*
 * Holds one feedback record about a monitoring device: when it was reported, what the problem was,
 * who reported it, which device and project it concerns, and any attached pictures. Each setter
 * stores its argument as given and each getter returns it unchanged, with no parsing or
 * validation, so every field, the list included, is null until set.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

import com.ellelor.csms.model.entity.patroldetail.AttachPic;

import java.util.List;

public class MonitorFeedbackInfo {
    /**
     * The time is kept as text and no format is checked, so sorting or comparing records by it
     * only works if every writer uses the same sortable format.
     */
    private String feedbackTime;//反馈时间
    private String problemContent;//反馈问题
    private String feedbackUserName;//反馈人姓名
    private String monitorName;//设备名称
    private String monitorAddr;//安装地址
    private String id;
    private String projectName;//项目名称
    /**
     * The type code is a String, so callers must compare it with "0" to "3" by string equality;
     * any other text is accepted and stored unchanged.
     */
    private String feedbackType;//反馈设备类型：0未知 1后台维修 2前台反馈 3报警反馈
    private String monitorSeriesNumber;
    private String monitorId;//设备id
    private List<AttachPic> attachList;//反馈图片列表
    public String getMonitorId() {
        return monitorId;
    }

    public void setMonitorId(String monitorId) {
        this.monitorId = monitorId;
    }
    /**
     * Returns the same list object passed to setAttachList, not a copy, so a change made through
     * either reference is seen through the other; null if never set.
     */
    public List<AttachPic> getAttachList() {
		return attachList;
	}
	public void setAttachList(List<AttachPic> attachList) {
		this.attachList = attachList;
	}
	public void setFeedbackTime(String feedbackTime){
        this.feedbackTime = feedbackTime;
    }
    public String getFeedbackTime(){
        return this.feedbackTime;
    }
    public void setProblemContent(String problemContent){
        this.problemContent = problemContent;
    }
    public String getProblemContent(){
        return this.problemContent;
    }
    public void setFeedbackUserName(String feedbackUserName){
        this.feedbackUserName = feedbackUserName;
    }
    public String getFeedbackUserName(){
        return this.feedbackUserName;
    }
    public void setMonitorName(String monitorName){
        this.monitorName = monitorName;
    }
    public String getMonitorName(){
        return this.monitorName;
    }
    public void setMonitorAddr(String monitorAddr){
        this.monitorAddr = monitorAddr;
    }
    public String getMonitorAddr(){
        return this.monitorAddr;
    }
    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return this.id;
    }
    public void setProjectName(String projectName){
        this.projectName = projectName;
    }
    public String getProjectName(){
        return this.projectName;
    }
    public void setFeedbackType(String feedbackType){
        this.feedbackType = feedbackType;
    }
    public String getFeedbackType(){
        return this.feedbackType;
    }
    public void setMonitorSeriesNumber(String monitorSeriesNumber){
        this.monitorSeriesNumber = monitorSeriesNumber;
    }
    public String getMonitorSeriesNumber(){
        return this.monitorSeriesNumber;
    }
}
