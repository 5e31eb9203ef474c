/*
 * Holds one wage record as plain string properties with getters and setters, and
 * AttendanceInteractor.getWageDetail names this class as the type its response is parsed into.
 * Every field, amounts, month, year and time included, is a String, so nothing here parses, checks
 * or formats a value and callers convert them themselves.
 */
package com.ellelor.ssms.model.realname.bean;

public class WageInfoEntity {
	/**
	 * personId and projectId are the same two keys getWageDetail sends, so a parsed record can be
	 * matched back to the request that produced it.
	 */
	private String personId;
	private String projectId;
	private String projectName;
	
	
	private String workerId;
	private String payMonth;
	private String empCardNum;
	private String payGross;
	private String isSynchro;
	private String payTime;
	private String payYear;
	private String empName;
	private String empBankName;
	/**
	 * payGross and payNet stay text, so comparing or summing them needs parsing first.
	 */
	private String payNet;
	private String payStatus;
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getPersonId() {
		return personId;
	}
	public void setPersonId(String personId) {
		this.personId = personId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getWorkerId() {
		return workerId;
	}
	public void setWorkerId(String workerId) {
		this.workerId = workerId;
	}
	public String getPayMonth() {
		return payMonth;
	}
	public void setPayMonth(String payMonth) {
		this.payMonth = payMonth;
	}
	public String getEmpCardNum() {
		return empCardNum;
	}
	public void setEmpCardNum(String empCardNum) {
		this.empCardNum = empCardNum;
	}
	public String getPayGross() {
		return payGross;
	}
	public void setPayGross(String payGross) {
		this.payGross = payGross;
	}
	public String getIsSynchro() {
		return isSynchro;
	}
	public void setIsSynchro(String isSynchro) {
		this.isSynchro = isSynchro;
	}
	public String getPayTime() {
		return payTime;
	}
	public void setPayTime(String payTime) {
		this.payTime = payTime;
	}
	public String getPayYear() {
		return payYear;
	}
	public void setPayYear(String payYear) {
		this.payYear = payYear;
	}
	public String getEmpName() {
		return empName;
	}
	public void setEmpName(String empName) {
		this.empName = empName;
	}
	public String getEmpBankName() {
		return empBankName;
	}
	public void setEmpBankName(String empBankName) {
		this.empBankName = empBankName;
	}
	public String getPayNet() {
		return payNet;
	}
	public void setPayNet(String payNet) {
		this.payNet = payNet;
	}
	public String getPayStatus() {
		return payStatus;
	}
	public void setPayStatus(String payStatus) {
		this.payStatus = payStatus;
	}
	
}
