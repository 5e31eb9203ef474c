/*
 * Maps one row of tb_offline_repairteam through ORMLite, storing team data as text per project
 * period with a database-generated id. It has the same three columns as CheckTeamInfo but its own
 * table, so the two are read and written independently.
 */
package com.ellelor.csms.model.entity.offline.safetycheck;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_offline_repairteam")
public class RepairTeamInfo {

	@DatabaseField(generatedId = true)
	private int id;

	@DatabaseField(columnName = "projectPeriodId")
	private String projectPeriodId;

	@DatabaseField(columnName = "teamInfo")
	private String teamInfo;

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
