/*
 * Maps one row of tb_offline_repairinfo through ORMLite, keeping a locally stored repair record
 * for one user and reform problem id. Besides the record text, it stores two time strings, an edit
 * flag, a repair type and an operation log, all as plain Strings, so callers decide formats and
 * allowed values. Only id is generated by the database, and the implicit no-argument constructor
 * leaves every other field null.
 */
package com.ellelor.csms.model.entity.offline.safetycheck;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_offline_repairinfo")
public class RepairLocalInfo {

	/**
	 * Assigned on insert and used by ORMLite to find the row for update or delete. It must stay
	 * unchanged on objects read from the table.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "userId")
	private String userId;

	/** 整改排查表ID **/
	@DatabaseField(columnName = "reformProblemId")
	private String reformProblemId;
	/** 当前projectId **/
	@DatabaseField(columnName = "projectId")
	private String projectId;
	/** 排查表工单号 **/
	@DatabaseField(columnName = "problemCode")
	private String problemCode;
	/** 时间 **/
	@DatabaseField(columnName = "time")
	private String time;
	/** 整改的值 **/
	@DatabaseField(columnName = "reformStatus")
	private String reformStatus;
	/** 当前的整改信息 **/
	@DatabaseField(columnName = "repairLoacalInfo")
	private String repairLoacalInfo;
	/** 当前记录是否被修改过 **/
	@DatabaseField(columnName = "isUpdate")
	private String isUpdate;

	/** 操作类型 */
	@DatabaseField(columnName = "repairType")
	private String repairType;
    
	
	/** 更新时间**/
	@DatabaseField(columnName = "updateTime")
	private String updateTime;
	
	/** 操作记录信息 **/
	@DatabaseField(columnName = "offlineOperate")
	private String offlineOperate;
	
	
	
	/**
	 * Returns the operation record text as stored. This class neither parses nor appends to it, so
	 * a caller that adds an operation must rebuild the whole string and set it again.
	 */
	public String getOfflineOperate() {
		return offlineOperate;
	}

	public void setOfflineOperate(String offlineOperate) {
		this.offlineOperate = offlineOperate;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getReformProblemId() {
		return reformProblemId;
	}

	public void setReformProblemId(String reformProblemId) {
		this.reformProblemId = reformProblemId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProblemCode() {
		return problemCode;
	}

	public void setProblemCode(String problemCode) {
		this.problemCode = problemCode;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getReformStatus() {
		return reformStatus;
	}

	public void setReformStatus(String reformStatus) {
		this.reformStatus = reformStatus;
	}

	public String getRepairLoacalInfo() {
		return repairLoacalInfo;
	}

	public void setRepairLoacalInfo(String repairLoacalInfo) {
		this.repairLoacalInfo = repairLoacalInfo;
	}

	/**
	 * Held as a String rather than a boolean, so what each value means is up to callers.
	 */
	public String getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getRepairType() {
		return repairType;
	}

	public void setRepairType(String repairType) {
		this.repairType = repairType;
	}




}
