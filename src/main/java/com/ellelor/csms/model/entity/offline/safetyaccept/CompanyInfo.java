/*
 * Maps one row of tb_company through ORMLite, pairing a project period id with company data stored
 * as text. The integer id is generated by the database.
 */
package com.ellelor.csms.model.entity.offline.safetyaccept;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "tb_company")
public class CompanyInfo {
	@DatabaseField(generatedId = true)
	private int id;
	@DatabaseField(columnName = "projectPeriodId")
	private String projectPeriodId;
	@DatabaseField(columnName = "companyInfo")
	private String companyInfo;

	public CompanyInfo() {
		// 需要一个空参数的构造函数，这样ORMLite才能动态创建它

	}

	/**
	 * Fills both data columns and leaves id at 0. No declared constraint stops two rows from
	 * sharing the same project period id.
	 */
	public CompanyInfo(String projectPeriodId, String companyInfo) {
		this.projectPeriodId = projectPeriodId;
		this.companyInfo = companyInfo;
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

	public String getCompanyInfo() {
		return companyInfo;
	}

	public void setCompanyInfo(String companyInfo) {
		this.companyInfo = companyInfo;
	}

}
