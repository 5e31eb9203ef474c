/*
 * Holds one project record together with its list of period entries, passed around through plain
 * getters and setters with no checks and no derived values. periodCount and the list are stored
 * separately, so nothing keeps periodCount equal to the list's size; callers must set both.
 * Identifiers, status and times are all Strings, and periodCount is the only numeric field.
 */
package com.ellelor.csms.model.entity.offline;

import java.util.List;

/**
 * 项目与期数关系实体
 *
 */
public class OfflineProjectEntity {

	// ID
	private String id;
	// 施工ID
	private String constructionId;
	// 项目名称
	private String projectName;
	// 该项目总承包商id
	private String generalContractId;
	// 期数列表
	private List<OfflinePeriodInfo> list;
	// 租户ID
	private String tenantId;
	// 项目期数
	private int periodCount;
	// 项目类型
	private String projectType;
	// 锁定状态
	private String isSealed;
	// 更新人ID
	private String updateUserId;
	// 更新时间
	private String updateTime;

	/**
	 * Stored as a String, so no fixed set of status values is enforced here.
	 */
	public void setIsSealed(String isSealed){
		this.isSealed = isSealed;
	}
	public String getIsSealed(){
		return this.isSealed;
	}

	public void setUpdateUserId(String updateUserId){
		this.updateUserId = updateUserId;
	}

	public String getUpdateUserId(){
		return updateUserId;
	}

	/**
	 * An int, so it reads 0, not null, before setPeriodCount is called, while the String and list
	 * fields read null until set.
	 */
	public void setPeriodCount(int periodCount){
		this.periodCount = periodCount;
	}

	public int getPeriodCount(){
		return periodCount;
	}

	public void setProjectType(String projectType){
		this.projectType = projectType;
	}

	public String getProjectType(){
		return this.projectType;
	}

	public void setTenantId(String tenantId){
		this.tenantId = tenantId;
	}


	public String getTenantId(){
		return tenantId;
	}

	public void setUpdateTime(String updateTime){
		this.updateTime = updateTime;
	}

	public String getUpdateTime(){
		return updateTime;
	}

	public void setId(String id){
		this.id = id;
	}

	public String getId(){
		return id;
	}

	public void setConstructionId(String constructionId){
		this.constructionId = constructionId;
	}

	public String getConstructionId(){
		return constructionId;
	}

	public void setProjectName(String projectName){
		this.projectName = projectName;
	}

	public String getProjectName(){
		return projectName;
	}

	/**
	 * Keeps the caller's list reference, so later changes to that list show through getList, and
	 * null is accepted.
	 */
	public void setList(List<OfflinePeriodInfo> list){
		this.list = list;
	}

	public List<OfflinePeriodInfo> getList(){
		return this.list;
	}

	/**
	 * Like the other setters, it stores the value with no validation.
	 */
	public void setGeneralContractId(String generalContractId){
		this.generalContractId = generalContractId;
	}
	public String getGeneralContractId(){
		return this.generalContractId;
	}
}
