/*
 * Holds a set of filter criteria: one array of project ids and eleven further strings. Every field
 * except status matches a key in the sample above the class. No field has a default, so a
 * criterion the caller leaves unset stays null, which is not the same as the empty string shown in
 * the sample.
 */
package com.ellelor.csms.model.entity.repair;

/**
 * "projectIds":["",""],"reformOrderCode":"","startTime":"","endTime":" ","acceptanceCategory":"","reformStatus":"","problemCode":"","acceptanceTypeId":"","acceptanceStatusId":"","batchStatusId":"","sortIndex":""
 *
 */
public class FilterRequestEntity {
	/**
	 * The same array object is stored and returned, so changes made through getProjectIds show up
	 * here; a null array and an empty one are kept apart.
	 */
	private String[] projectIds;	
	private String reformOrderCode;
	/**
	 * startTime and endTime are free strings; nothing checks their format or that the start comes
	 * before the end.
	 */
	private String startTime;
	private String endTime;
	private String acceptanceCategory;
	private String reformStatus;
	private String problemCode;
	private String acceptanceTypeId;
	private String acceptanceStatusId;
	private String batchStatusId;
	/**
	 * sortIndex is a string, not a number, so any ordering value arrives as text and is passed
	 * through as it is.
	 */
	private String sortIndex;
	/**
	 * status does not appear in the sample above, unlike the other fields here.
	 */
	private String status;
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String[] getProjectIds() {
		return projectIds;
	}
	public void setProjectIds(String[] projectIds) {
		this.projectIds = projectIds;
	}
	public String getReformOrderCode() {
		return reformOrderCode;
	}
	public void setReformOrderCode(String reformOrderCode) {
		this.reformOrderCode = reformOrderCode;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}
	public String getAcceptanceCategory() {
		return acceptanceCategory;
	}
	public void setAcceptanceCategory(String acceptanceCategory) {
		this.acceptanceCategory = acceptanceCategory;
	}
	public String getReformStatus() {
		return reformStatus;
	}
	public void setReformStatus(String reformStatus) {
		this.reformStatus = reformStatus;
	}
	public String getProblemCode() {
		return problemCode;
	}
	public void setProblemCode(String problemCode) {
		this.problemCode = problemCode;
	}
	public String getAcceptanceStatusId() {
		return acceptanceStatusId;
	}
	public void setAcceptanceStatusId(String acceptanceStatusId) {
		this.acceptanceStatusId = acceptanceStatusId;
	}
	public String getAcceptanceTypeId() {
		return acceptanceTypeId;
	}
	public void setAcceptanceTypeId(String acceptanceTypeId) {
		this.acceptanceTypeId = acceptanceTypeId;
	}
	public String getBatchStatusId() {
		return batchStatusId;
	}
	public void setBatchStatusId(String batchStatusId) {
		this.batchStatusId = batchStatusId;
	}
	public String getSortIndex() {
		return sortIndex;
	}
	public void setSortIndex(String sortIndex) {
		this.sortIndex = sortIndex;
	}
	
	
}
