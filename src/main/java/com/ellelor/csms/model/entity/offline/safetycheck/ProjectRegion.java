/*
 * Maps one row of tb_projectregion through ORMLite, holding project region data as text for one
 * project period. The database generates the integer id on insert.
 */
package com.ellelor.csms.model.entity.offline.safetycheck;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_projectregion")
public class ProjectRegion {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "projectPeriodId")
	private String projectPeriodId;
	@DatabaseField(columnName = "projectRegion")
	private String projectRegion;

	public ProjectRegion() {
		// 需要一个空参数的构造函数，这样ORMLite才能动态创建它

	}

	/**
	 * Sets both data columns and leaves id at 0. No uniqueness is declared on projectPeriodId, so
	 * one period can own several region rows.
	 */
	public ProjectRegion(String projectPeriodId, String projectRegion) {
		this.projectPeriodId = projectPeriodId;
		this.projectRegion = projectRegion;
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

	public String getProjectRegion() {
		return projectRegion;
	}

	public void setProjectRegion(String projectRegion) {
		this.projectRegion = projectRegion;
	}

}
