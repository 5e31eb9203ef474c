/*
 * Gathers the submitted data for one inspection record: project, acceptance type and category,
 * score table, title, start time and remark, plus receiver and copy-recipient user ids as arrays.
 * Ids to remove go in delCheckUserList and delCopyUserList, id names the main record, and
 * userTableList pairs each acceptance table with a user through UserTableRequestEntity. Nothing is
 * validated, so any field may be null.
 */
package com.ellelor.csms.model.entity.runninginspect;

import java.util.List;

public class PsRequestEntity {
	/** 
	项目ID
	*/
	private String projectId;
	/** 
	验收类型ID
	*/
	private String acceptanceTypeId;
	/** 
	评分表ID
	*/
	private String tableStandardId;
	/** 
	验收标题
	*/
	private String acceptanceTitle;
	/** 
	检查开始时间
	*/
	private String checkBeginTime;
	/** 
	备注
	*/
	private String remark;

	/** 
	抄送人列表
	*/
	private String[] copyUserList;

	/**
	 * 验收类型
	 */
	private String acceptanceCategory;

	/**
	 * 需删除的接收人列表
	 */
	private String [] delCheckUserList;

	/**
	 * 需删除的抄送人列表
	 */
	private String [] delCopyUserList;

	/**
	 * 巡检主表id
	 */
	private String id;

	/**
	 * 创建人
	 */
	private String checkCreateUserId;
	/**
	 * 接收人列表
	 */
	private String [] checkUserList;

	/**
	 * 验收评分列表（实体）
	 */
	private List<UserTableRequestEntity> userTableList;

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getAcceptanceTypeId() {
		return acceptanceTypeId;
	}

	public void setAcceptanceTypeId(String acceptanceTypeId) {
		this.acceptanceTypeId = acceptanceTypeId;
	}

	
	public String getTableStandardId() {
		return tableStandardId;
	}

	public void setTableStandardId(String tableStandardId) {
		this.tableStandardId = tableStandardId;
	}

	public String getAcceptanceTitle() {
		return acceptanceTitle;
	}
	
	public void setAcceptanceTitle(String acceptanceTitle) {
		this.acceptanceTitle = acceptanceTitle;
	}
	
	public String getCheckBeginTime() {
		return checkBeginTime;
	}
	
	public void setCheckBeginTime(String checkBeginTime) {
		this.checkBeginTime = checkBeginTime;
	}

	public String getRemark() {
		return remark;
	}
	
	public void setRemark(String remark) {
		this.remark = remark;
	}

	/**
	 * The array accessors hand back and keep the caller's own array, so edits to it after setting
	 * or getting change what this object holds.
	 */
	public String[] getCheckUserList() {
		return checkUserList;
	}

	public void setCheckUserList(String [] checkUserList) {
		this.checkUserList = checkUserList;
	}
	
	public String[] getCopyUserList() {
		return copyUserList;
	}
	
	public void setCopyUserList(String [] copyUserList) {
		this.copyUserList = copyUserList;
	}

	public String getAcceptanceCategory() {
		return acceptanceCategory;
	}

	public void setAcceptanceCategory(String acceptanceCategory) {
		this.acceptanceCategory = acceptanceCategory;
	}

	/**
	 * delCheckUserList and delCopyUserList sit beside checkUserList and copyUserList as separate
	 * arrays; this class neither compares them nor removes duplicates, so overlap between a list
	 * and its removal list is left to the code that reads them.
	 */
	public String[] getDelCheckUserList() {
		return delCheckUserList;
	}

	public void setDelCheckUserList(String[] delCheckUserList) {
		this.delCheckUserList = delCheckUserList;
	}

	public String[] getDelCopyUserList() {
		return delCopyUserList;
	}

	public void setDelCopyUserList(String[] delCopyUserList) {
		this.delCopyUserList = delCopyUserList;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCheckCreateUserId() {
		return checkCreateUserId;
	}

	public void setCheckCreateUserId(String checkCreateUserId) {
		this.checkCreateUserId = checkCreateUserId;
	}

	/**
	 * Each entry links one acceptanceTableId to one acceptanceUserId; the list is kept by
	 * reference and is null when never set.
	 */
	public List<UserTableRequestEntity> getUserTableList() {
		return userTableList;
	}

	public void setUserTableList(List<UserTableRequestEntity> userTableList) {
		this.userTableList = userTableList;
	}
}
