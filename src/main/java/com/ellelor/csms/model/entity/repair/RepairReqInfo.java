/*
 * Holds the values for one action on a repair record: its id, a status code, the fix remark, the
 * acceptance suggestion and result, a deadline, and picture references as strings. All fields
 * start null, and the accessors only store and return them.
 */
package com.ellelor.csms.model.entity.repair;

import java.util.List;

public class RepairReqInfo {
	private String id;
	private String reformStatus; //1 完善|2 维护|3 验收
	private String reformExecuteRemark;
	private String reformCheckSuggestion; 
	private String reformCheckResult;
	private String reformLastTime;
	/**
	 * These are plain strings, unlike the AttachPic objects RepairEntity uses for its picture
	 * lists; the list is kept by reference.
	 */
	private List<String> reformPicList; // 问题图片列表

	public String getReformLastTime() {
		return reformLastTime;
	}

	public void setReformLastTime(String reformLastTime) {
		this.reformLastTime = reformLastTime;
	}

	public String getReformCheckResult() {
		return reformCheckResult;
	}

	public void setReformCheckResult(String reformCheckResult) {
		this.reformCheckResult = reformCheckResult;
	}

	public String getReformCheckSuggestion() {
		return reformCheckSuggestion;
	}

	public void setReformCheckSuggestion(String reformCheckSuggestion) {
		this.reformCheckSuggestion = reformCheckSuggestion;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReformStatus() {
		return reformStatus;
	}

	public void setReformStatus(String reformStatus) {
		this.reformStatus = reformStatus;
	}

	public String getReformExecuteRemark() {
		return reformExecuteRemark;
	}

	public void setReformExecuteRemark(String reformExecuteRemark) {
		this.reformExecuteRemark = reformExecuteRemark;
	}

	public List<String> getReformPicList() {
		return reformPicList;
	}

	public void setReformPicList(List<String> reformPicList) {
		this.reformPicList = reformPicList;
	}

}
