/*
 * Maps one row of tb_acceptance_info through ORMLite, storing acceptance data as text with the
 * user, batch and batch status ids it was recorded under. Unlike the other acceptance tables here,
 * it carries batchStatusId rather than a project period id.
 */
package com.ellelor.csms.model.entity.offline.safetyaccept;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_acceptance_info")
public class SafetyAcceptInfo {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "userId")
	private String userId;
	@DatabaseField(columnName = "batchStatusId")
	private String batchStatusId;
	@DatabaseField(columnName = "batchId")
	private String batchId;
	@DatabaseField(columnName = "acceptInfo")
	private String acceptInfo;

	public SafetyAcceptInfo() {
		// 需要一个空参数的构造函数，这样ORMLite才能动态创建它

	}

	/**
	 * The parameter order is userId, batchStatusId, batchId, acceptInfo. All four are Strings, so
	 * swapping two arguments compiles without error and stores the values in the wrong columns.
	 */
	public SafetyAcceptInfo(String userId, String batchStatusId,
			String batchId, String acceptInfo) {
		this.userId = userId;
		this.batchStatusId = batchStatusId;
		this.batchId = batchId;
		this.acceptInfo = acceptInfo;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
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

	public String getBatchStatusId() {
		return batchStatusId;
	}

	public void setBatchStatusId(String batchStatusId) {
		this.batchStatusId = batchStatusId;
	}

	public String getBatchId() {
		return batchId;
	}

	public void setBatchId(String batchId) {
		this.batchId = batchId;
	}
}
