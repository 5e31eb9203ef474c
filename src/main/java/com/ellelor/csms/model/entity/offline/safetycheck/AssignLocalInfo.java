/*
 * Maps one row of tb_offline_assgininfo through ORMLite, keeping a locally stored assignment
 * record per user and assignment problem id. Every column other than the generated id is a String,
 * including time and the isUpdate flag, so callers handle any parsing or comparison of those
 * values. No constructor is declared, so ORMLite uses the implicit no-argument one. Every field
 * starts null except id, which is 0 until insert.
 */
package com.ellelor.csms.model.entity.offline.safetycheck;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_offline_assgininfo")
public class AssignLocalInfo {
	/**
	 * The database assigns this when the row is created. Setting it by hand before an update makes
	 * the update target the existing row with that id.
	 */
	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "userId")
	private String userId;
	/** 排查表Id **/
	@DatabaseField(columnName = "assignProblemId")
	private String assignProblemId;
	/** 当前projectId **/
	@DatabaseField(columnName = "projectId")
	private String projectId;
	/** 排查表工单号 **/
	@DatabaseField(columnName = "reformOrderCode")
	private String reformOrderCode;
	/** 时间 **/
	@DatabaseField(columnName = "time")
	private String time;
	/** 完善验收的值 **/
	@DatabaseField(columnName = "perfectStatus")
	private String perfectStatus;

	/** 当前的分配信息 **/
	@DatabaseField(columnName = "assignLoacalInfo")
	private String assignLoacalInfo;

	/**是否被修改过**/
	@DatabaseField(columnName = "isUpdate")
	private String isUpdate;
	
	/**分配类型**/
	@DatabaseField(columnName = "assignType")
	private String assignType;
			
	
	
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

	public String getAssignProblemId() {
		return assignProblemId;
	}

	public void setAssignProblemId(String assignProblemId) {
		this.assignProblemId = assignProblemId;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getReformOrderCode() {
		return reformOrderCode;
	}

	public void setReformOrderCode(String reformOrderCode) {
		this.reformOrderCode = reformOrderCode;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getPerfectStatus() {
		return perfectStatus;
	}

	public void setPerfectStatus(String perfectStatus) {
		this.perfectStatus = perfectStatus;
	}

	public String getAssignLoacalInfo() {
		return assignLoacalInfo;
	}

	public void setAssignLoacalInfo(String assignLoacalInfo) {
		this.assignLoacalInfo = assignLoacalInfo;
	}

	/**
	 * Returns the stored text unchanged. The flag's values are not checked here, and null means it
	 * was never set.
	 */
	public String getIsUpdate() {
		return isUpdate;
	}

	public void setIsUpdate(String isUpdate) {
		this.isUpdate = isUpdate;
	}

	public String getAssignType() {
		return assignType;
	}

	public void setAssignType(String assignType) {
		this.assignType = assignType;
	}
	
	
	
	

}
