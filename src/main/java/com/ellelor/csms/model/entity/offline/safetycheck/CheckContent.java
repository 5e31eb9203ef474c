/*
 * Maps one row of TB_OFFLINE_CHECKCONTENT through ORMLite, storing a check content tree as a
 * single text value per project period, with a database-generated id.
 */
package com.ellelor.csms.model.entity.offline.safetycheck;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Declares no constructor, so the implicit no-argument one serves ORMLite, and both text fields
 * start as null.
 */
@DatabaseTable(tableName = "TB_OFFLINE_CHECKCONTENT")
public class CheckContent {

	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "projectPeriodId")
	private String projectPeriodId;
	@DatabaseField(columnName = "checkContentTree")
	private String checkContentTree;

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

	public String getCheckContentTree() {
		return checkContentTree;
	}

	public void setCheckContentTree(String checkContentTree) {
		this.checkContentTree = checkContentTree;
	}

}
