/*
 * Groups four untyped repair-side values into one in-memory object with no ORMLite annotations.
 * CheckOffLineData holds it through its repair result accessors.
 */
package com.ellelor.csms.model.entity.offline.safetycheck;

/**
 * All fields are Object and start null. Readers must cast to the structure that was set and expect
 * null when a part was never filled.
 */
public class RepairDetailData {
	// 树结构信息（区域layer）
	private Object projectTree;
	// 整改单列表信息
	private Object needPerfectOrderList;
	// 排查整改信息
	private Object reformProblemList;
	// 整改单班组验收人信息
	private Object teamUserList;

	public Object getProjectTree() {
		return projectTree;
	}

	public void setProjectTree(Object projectTree) {
		this.projectTree = projectTree;
	}

	public Object getNeedPerfectOrderList() {
		return needPerfectOrderList;
	}

	public void setNeedPerfectOrderList(Object needPerfectOrderList) {
		this.needPerfectOrderList = needPerfectOrderList;
	}

	public Object getReformProblemList() {
		return reformProblemList;
	}

	public void setReformProblemList(Object reformProblemList) {
		this.reformProblemList = reformProblemList;
	}

	public Object getTeamUserList() {
		return teamUserList;
	}

	public void setTeamUserList(Object teamUserList) {
		this.teamUserList = teamUserList;
	}

}
