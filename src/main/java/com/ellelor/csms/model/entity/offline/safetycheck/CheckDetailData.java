/*
 * Groups five untyped values into one in-memory object with no ORMLite annotations.
 * CheckOffLineData holds it as its acceptance part.
 */
package com.ellelor.csms.model.entity.offline.safetycheck;

/**
 * Every field is an Object that starts null. Readers must cast to whatever structure was set and
 * handle a value that was never set.
 */
public class CheckDetailData {
	// 通过流程信息
	private Object acceptanceList;
	// 用户信息
	private Object userList;
	// 排查表验收实体
	private Object tableTree;
	// 所有班组验收人信息
	private Object teamUserList;
	// 项目区域树
	private Object projectRegionTree;

	public Object getAcceptanceList() {
		return acceptanceList;
	}

	public void setAcceptanceList(Object acceptanceList) {
		this.acceptanceList = acceptanceList;
	}

	public Object getUserList() {
		return userList;
	}

	public void setUserList(Object userList) {
		this.userList = userList;
	}

	public Object getTableTree() {
		return tableTree;
	}

	public void setTableTree(Object tableTree) {
		this.tableTree = tableTree;
	}

	public Object getTeamUserList() {
		return teamUserList;
	}

	public void setTeamUserList(Object teamUserList) {
		this.teamUserList = teamUserList;
	}

	public Object getProjectRegionTree() {
		return projectRegionTree;
	}

	public void setProjectRegionTree(Object projectRegionTree) {
		this.projectRegionTree = projectRegionTree;
	}

}
