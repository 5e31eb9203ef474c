/*
 * Maps one row of tb_team through ORMLite, holding team data as text for one project period, with
 * a database-generated integer id.
 */
package com.ellelor.csms.model.entity.offline.safetyaccept;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_team")
public class TeamInfo {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "projectPeriodId")
	private String projectPeriodId;
	@DatabaseField(columnName = "teamInfo")
	private String teamInfo;

	public TeamInfo() {
		// 需要一个空参数的构造函数，这样ORMLite才能动态创建它

	}

	/**
	 * Sets both data columns, and id stays 0 until the row is created. No column is declared
	 * unique, so several rows may share a project period id.
	 */
	public TeamInfo(String projectPeriodId, String teamInfo) {
		this.projectPeriodId = projectPeriodId;
		this.teamInfo = teamInfo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getProjectPeriodId() {
		return projectPeriodId;
	}

	public void setProjectPeriodId(String projectPeriodId) {
		this.projectPeriodId = projectPeriodId;
	}

	public String getTeamInfo() {
		return teamInfo;
	}

	public void setTeamInfo(String teamInfo) {
		this.teamInfo = teamInfo;
	}

}
