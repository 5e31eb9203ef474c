/*
 * Holds everything needed to show one region acceptance batch record: the names and check times of
 * each party that signed off, the region, team, procedure and batch number, and lists of dominant
 * items, general items and five groups of attachments. Every value is a plain String or List,
 * stored and returned unchanged with no parsing or checks, so a time keeps whatever format the
 * producer used. Each field is public and also has a getter and setter, so callers reading the
 * field directly and callers using accessors share the same state. No field is initialized, so
 * each one is null until it is set.
 */
package com.ellelor.dems.model.bean.reform;

import java.util.List;

public class RegionAcceptanceRecordDetailInfoModel{
	public String projectConstructionName;

	/**
	 * Kept as text like every other time here, so ordering or comparing two records by time works
	 * only if every producer writes the same format.
	 */
	public String projectConstructionRandomTime;

	public String linker;

	public String regionName;
	public String teamName;

	public String constructionInspector;

	/**
	 * This is the one timestamp here named CheckDate rather than CheckTime, so code that builds
	 * accessor names from a common pattern will not find it.
	 */
	public String constructionInspectorCheckDate;

	public String otherInspectorName;
	public String otherInspectorCheckTime;
	public String projectOwnerName;
	public String projectOwnerRandomTime;
	public String supervisorName;

	public String supervisorCheckTime;

	public String procedureName;

	/**
	 * The batch number is a String here but an int in RegionAcceptanceRecordInfoModel, so a value
	 * moved between the two must be converted, for example "3" parsed to 3.
	 */
	public String batchNo;

	public String contractingPro;
	public String teamInspector;
	public String teamInspectorCheckTime;

	/**
	 * Null until set, so code walking this list should handle null as well as an empty list.
	 */
	public List<AcceptanceDominantItemListModel> acceptanceDominantItemList;

	/**
	 * All five attachment lists use the same element type, zjAcceptanceAttachListModel, and differ
	 * only by prefix. The prefixes match the ZJ, QT, YF, JF and JL score pairs in
	 * RegionAcceptanceRecordInfoModel.
	 */
	public List<zjAcceptanceAttachListModel> zjAcceptanceAttachList;

	public List<zjAcceptanceAttachListModel> qtAcceptanceAttachList;

	public List<zjAcceptanceAttachListModel> yfAcceptanceAttachList;

	public List<zjAcceptanceAttachListModel> jfAcceptanceAttachList;

	public List<zjAcceptanceAttachListModel> jlAcceptanceAttachList;

	public List<AcceptanceGeneralItemModel> acceptanceGeneralItemList;
	public String getProjectOwnerName() {
		return projectOwnerName;
	}
	public void setProjectOwnerName(String projectOwnerName) {
		this.projectOwnerName = projectOwnerName;
	}
	public String getProjectOwnerRandomTime() {
		return projectOwnerRandomTime;
	}
	public void setProjectOwnerRandomTime(String projectOwnerRandomTime) {
		this.projectOwnerRandomTime = projectOwnerRandomTime;
	}
	public String getProjectConstructionName() {
		return projectConstructionName;
	}
	public void setProjectConstructionName(String projectConstructionName) {
		this.projectConstructionName = projectConstructionName;
	}
	public String getProjectConstructionRandomTime() {
		return projectConstructionRandomTime;
	}
	public void setProjectConstructionRandomTime(
			String projectConstructionRandomTime) {
		this.projectConstructionRandomTime = projectConstructionRandomTime;
	}
	public String getOtherInspectorName() {
		return otherInspectorName;
	}
	public void setOtherInspectorName(String otherInspectorName) {
		this.otherInspectorName = otherInspectorName;
	}
	public String getOtherInspectorCheckTime() {
		return otherInspectorCheckTime;
	}
	public void setOtherInspectorCheckTime(String otherInspectorCheckTime) {
		this.otherInspectorCheckTime = otherInspectorCheckTime;
	}
	/**
	 * Returns the stored list object itself, so adding or removing entries through the result
	 * changes this model too.
	 */
	public List<zjAcceptanceAttachListModel> getJlAcceptanceAttachList() {
		return jlAcceptanceAttachList;
	}

	/**
	 * Keeps the reference passed in rather than a copy, so later changes to the caller's list show
	 * up here, and passing null clears this group.
	 */
	public void setJlAcceptanceAttachList(
			List<zjAcceptanceAttachListModel> jlAcceptanceAttachList) {
		this.jlAcceptanceAttachList = jlAcceptanceAttachList;
	}

	public List<zjAcceptanceAttachListModel> getJfAcceptanceAttachList() {
		return jfAcceptanceAttachList;
	}

	public void setJfAcceptanceAttachList(
			List<zjAcceptanceAttachListModel> jfAcceptanceAttachList) {
		this.jfAcceptanceAttachList = jfAcceptanceAttachList;
	}

	public List<zjAcceptanceAttachListModel> getYfAcceptanceAttachList() {
		return yfAcceptanceAttachList;
	}

	public void setYfAcceptanceAttachList(
			List<zjAcceptanceAttachListModel> yfAcceptanceAttachList) {
		this.yfAcceptanceAttachList = yfAcceptanceAttachList;
	}

	public List<zjAcceptanceAttachListModel> getQtAcceptanceAttachList() {
		return qtAcceptanceAttachList;
	}

	public void setQtAcceptanceAttachList(
			List<zjAcceptanceAttachListModel> qtAcceptanceAttachList) {
		this.qtAcceptanceAttachList = qtAcceptanceAttachList;
	}

	public List<zjAcceptanceAttachListModel> getZjAcceptanceAttachList() {
		return zjAcceptanceAttachList;
	}

	public void setZjAcceptanceAttachList(
			List<zjAcceptanceAttachListModel> zjAcceptanceAttachList) {
		this.zjAcceptanceAttachList = zjAcceptanceAttachList;
	}

	/**
	 * Like the other list getters, returns the live list, or null if it was never set.
	 */
	public List<AcceptanceGeneralItemModel> getAcceptanceGeneralItemList() {
		return acceptanceGeneralItemList;
	}
	public void setAcceptanceGeneralItemList(
			List<AcceptanceGeneralItemModel> acceptanceGeneralItemList) {
		this.acceptanceGeneralItemList = acceptanceGeneralItemList;
	}
	public String getProcedureName() {
		return procedureName;
	}
	public void setProcedureName(String procedureName) {
		this.procedureName = procedureName;
	}
	public String getBatchNo() {
		return batchNo;
	}
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}
	public String getContractingPro() {
		return contractingPro;
	}
	public void setContractingPro(String contractingPro) {
		this.contractingPro = contractingPro;
	}
	public String getTeamName() {
		return teamName;
	}
	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}
	public String getLinker() {
		return linker;
	}
	public void setLinker(String linker) {
		this.linker = linker;
	}
	public String getRegionName() {
		return regionName;
	}
	public void setRegionName(String regionName) {
		this.regionName = regionName;
	}
	public String getTeamInspector() {
		return teamInspector;
	}
	public void setTeamInspector(String teamInspector) {
		this.teamInspector = teamInspector;
	}
	public String getTeamInspectorCheckTime() {
		return teamInspectorCheckTime;
	}
	public void setTeamInspectorCheckTime(String teamInspectorCheckTime) {
		this.teamInspectorCheckTime = teamInspectorCheckTime;
	}
	public String getConstructionInspector() {
		return constructionInspector;
	}
	public void setConstructionInspector(String constructionInspector) {
		this.constructionInspector = constructionInspector;
	}
	public String getConstructionInspectorCheckDate() {
		return constructionInspectorCheckDate;
	}
	/**
	 * Stores the date string as given; an empty or malformed value is accepted.
	 */
	public void setConstructionInspectorCheckDate(
			String constructionInspectorCheckDate) {
		this.constructionInspectorCheckDate = constructionInspectorCheckDate;
	}
	public String getSupervisorName() {
		return supervisorName;
	}
	public void setSupervisorName(String supervisorName) {
		this.supervisorName = supervisorName;
	}
	public String getSupervisorCheckTime() {
		return supervisorCheckTime;
	}
	public void setSupervisorCheckTime(String supervisorCheckTime) {
		this.supervisorCheckTime = supervisorCheckTime;
	}
	/**
	 * Returns the same list that was set, not a copy, so callers must not assume a private
	 * snapshot.
	 */
	public List<AcceptanceDominantItemListModel> getAcceptanceDominantItemList() {
		return acceptanceDominantItemList;
	}
	public void setAcceptanceDominantItemList(
			List<AcceptanceDominantItemListModel> acceptanceDominantItemList) {
		this.acceptanceDominantItemList = acceptanceDominantItemList;
	}
}
