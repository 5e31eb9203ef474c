/*
 * Maps one row of tb_offline_acceptance through ORMLite, holding a saved acceptance record as text
 * alongside the user, batch and project period it belongs to. The database generates the id
 * column. The other four columns are plain strings with no declared uniqueness or non-null
 * constraint, so duplicates and nulls are stored as given.
 */
package com.ellelor.csms.model.entity.offline.safetyaccept;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_offline_acceptance")
public class AcceptanceSaveInfo {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "userId")
	private String userId;
	@DatabaseField(columnName = "batchId")
	private String batchId;
	@DatabaseField(columnName = "projectPeriodId")
	private String projectPeriodId;
	@DatabaseField(columnName = "acceptInfo")
	private String acceptInfo;

	public AcceptanceSaveInfo() {
		// 需要一个空参数的构造函数，这样ORMLite才能动态创建它

	}

	/**
	 * Leaves id at 0 so the database assigns it when the row is created.
	 */
	public AcceptanceSaveInfo(String userId, String batchId,
			String projectPeriodId, String acceptInfo) {
		this.userId = userId;
		this.batchId = batchId;
		this.projectPeriodId = projectPeriodId;
		this.acceptInfo = acceptInfo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}

	public String getProjectPeriodId() {
		return projectPeriodId;
	}

	public void setProjectPeriodId(String projectPeriodId) {
		this.projectPeriodId = projectPeriodId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getAcceptInfo() {
		return acceptInfo;
	}

	public void setAcceptInfo(String acceptInfo) {
		this.acceptInfo = acceptInfo;
	}
}
