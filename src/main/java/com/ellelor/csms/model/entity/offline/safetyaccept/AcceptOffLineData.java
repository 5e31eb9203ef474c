/*
 * Holds four untyped lists in one object. It has only getters and setters and no persistence
 * annotations, so it carries data in memory rather than mapping a stored row.
 */
package com.ellelor.csms.model.entity.offline.safetyaccept;

/**
 * Every field is an Object, so callers must cast what they read, and an unset field stays null.
 */
public class AcceptOffLineData {
	// 通过流程信息
	private Object acceptanceList;
	// 班组信息
	private Object teamList;
	// 企业信息
	private Object companyList;
	// 选择班组的验收人信息
	private Object userList;

	public Object getAcceptanceList() {
		return acceptanceList;
	}

	public void setAcceptanceList(Object acceptanceList) {
		this.acceptanceList = acceptanceList;
	}

	public Object getTeamList() {
		return teamList;
	}

	public void setTeamList(Object teamList) {
		this.teamList = teamList;
	}

	public Object getCompanyList() {
		return companyList;
	}

	public void setCompanyList(Object companyList) {
		this.companyList = companyList;
	}

	public Object getUserList() {
		return userList;
	}

	public void setUserList(Object userList) {
		this.userList = userList;
	}
}
