/*
 * Maps one row of tb_signuser through ORMLite, storing sign-user data as text for one project
 * period, with a database-generated integer id.
 */
package com.ellelor.csms.model.entity.offline.safetyaccept;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_signuser")
public class SignUser {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "projectPeriodId")
	private String projectPeriodId;
	@DatabaseField(columnName = "signUserInfo")
	private String signUserInfo;

	public SignUser() {
		// 需要一个空参数的构造函数，这样ORMLite才能动态创建它

	}

	/**
	 * Sets both data columns and leaves id at 0 for the database to assign. Neither column is
	 * declared unique, so the table accepts several rows for one period.
	 */
	public SignUser(String projectPeriodId, String signUserInfo) {
		this.projectPeriodId = projectPeriodId;
		this.signUserInfo = signUserInfo;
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

	public String getSignUserInfo() {
		return signUserInfo;
	}

	public void setSignUserInfo(String signUserInfo) {
		this.signUserInfo = signUserInfo;
	}

}
