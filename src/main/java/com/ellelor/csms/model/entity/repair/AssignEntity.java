/*
 * Carries one record of the repair module as plain strings plus a list of RepairEntity items, so a
 * single header (project, responsible person, standards, times, status) travels with the problems
 * filed under it. Nothing is validated or derived: every field is null until set, except
 * updateType, which starts at "0". The getters return the stored references as they are, so a
 * caller that edits the list from getProblemList changes this object's list.
 */
package com.ellelor.csms.model.entity.repair;

import java.util.List;

public class AssignEntity {
	private String id;
	private String acceptanceTypeName; // 验收阶段名称
	private String acceptanceTypeId; // 验收阶段id
	private String acceptanceTypeColor;//验收阶段颜色
    private String reformUserName; //整改责任人名称
    private String reformUserId; //整改责任人id
    private String reformStandards; // 整改标准
    /**
     * Stored and returned as given; no code here checks it against the acceptanceTypeId or
     * acceptanceTypeName fields.
     */
    private String acceptanceGategory;
    /**
     * Times are held as plain strings, so their format is whatever the caller supplies, and no
     * order between checkBeginTime and reformLastTime is enforced.
     */
    private String checkBeginTime;//检查时间
	private String reformOrderCode;// 整改单编号
	private String reformLastTime;// 整改时间
	private String perfectStatus;// 完善状态
	private String acceptanceTitle;// 状况描述
	private String projectNameTree;// 项目路径
	private String projectId;//项目id
	/**
	 * A freshly built instance reports "0", so code that never calls setUpdateType gets the first
	 * of the two meanings listed beside it; any other string passes through unchecked.
	 */
	private String updateType = "0";//0 表示用于添加/1 表示编辑用
	/**
	 * This string has no label of its own and is passed through unchanged; LanchRepairInfo carries
	 * a field of the same name.
	 */
	private String acceptanceFrom;
	/**
	 * Nested problems under this record. It starts null, so readers should check it before
	 * iterating, and the list is stored by reference, not copied.
	 */
	private List<RepairEntity> problemList;
	private String checkUserName;//检查人

	public List<RepairEntity> getProblemList() {
		return problemList;
	}

	public void setProblemList(List<RepairEntity> problemList) {
		this.problemList = problemList;
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectNameTree() {
		return projectNameTree;
	}

	public void setProjectNameTree(String projectNameTree) {
		this.projectNameTree = projectNameTree;
	}

	public String getReformLastTime() {
		return reformLastTime;
	}

	public void setReformLastTime(String reformLastTime) {
		this.reformLastTime = reformLastTime;
	}

	public String getPerfectStatus() {
		return perfectStatus;
	}

	public void setPerfectStatus(String perfectStatus) {
		this.perfectStatus = perfectStatus;
	}

	public String getAcceptanceTitle() {
		return acceptanceTitle;
	}

	public void setAcceptanceTitle(String acceptanceTitle) {
		this.acceptanceTitle = acceptanceTitle;
	}

	public String getAcceptanceGategory() {
		return acceptanceGategory;
	}

	public void setAcceptanceGategory(String acceptanceGategory) {
		this.acceptanceGategory = acceptanceGategory;
	}

	public String getReformOrderCode() {
		return reformOrderCode;
	}

	public void setReformOrderCode(String reformOrderCode) {
		this.reformOrderCode = reformOrderCode;
	}

	public String getCheckBeginTime() {
		return checkBeginTime;
	}

	public void setCheckBeginTime(String checkBeginTime) {
		this.checkBeginTime = checkBeginTime;
	}

	public String getReformStandards() {
		return reformStandards;
	}

	public void setReformStandards(String reformStandards) {
		this.reformStandards = reformStandards;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAcceptanceTypeName() {
		return acceptanceTypeName;
	}

	public void setAcceptanceTypeName(String acceptanceTypeName) {
		this.acceptanceTypeName = acceptanceTypeName;
	}

	public String getAcceptanceTypeId() {
		return acceptanceTypeId;
	}

	public void setAcceptanceTypeId(String acceptanceTypeId) {
		this.acceptanceTypeId = acceptanceTypeId;
	}

	public String getReformUserName() {
		return reformUserName;
	}

	public void setReformUserName(String reformUserName) {
		this.reformUserName = reformUserName;
	}

	public String getReformUserId() {
		return reformUserId;
	}

	public void setReformUserId(String reformUserId) {
		this.reformUserId = reformUserId;
	}

	public String getAcceptanceFrom() {
		return acceptanceFrom;
	}

	public void setAcceptanceFrom(String acceptanceFrom) {
		this.acceptanceFrom = acceptanceFrom;
	}

	public String getUpdateType() {
		return updateType;
	}

	public void setUpdateType(String updateType) {
		this.updateType = updateType;
	}

	public String getAcceptanceTypeColor() {
		return acceptanceTypeColor;
	}

	public void setAcceptanceTypeColor(String acceptanceTypeColor) {
		this.acceptanceTypeColor = acceptanceTypeColor;
	}

	public String getCheckUserName() {
		return checkUserName;
	}

	public void setCheckUserName(String checkUserName) {
		this.checkUserName = checkUserName;
	}
}
