/*
 * Pairs one acceptance table id with one user id, forming a single entry of the userTableList that
 * PsRequestEntity carries; neither value is checked, so either may be null.
 */
package com.ellelor.csms.model.entity.runninginspect;

public class UserTableRequestEntity {
	/** 
	验收表ID
	*/
	private String acceptanceTableId;
	/** 
	用户ID
	*/
	private String acceptanceUserId;

	public String getAcceptanceUserId() {
		return acceptanceUserId;
	}

	public void setAcceptanceUserId(String acceptanceUserId) {
		this.acceptanceUserId = acceptanceUserId;
	}

	public String getAcceptanceTableId() {
		return acceptanceTableId;
	}

	public void setAcceptanceTableId(String acceptanceTableId) {
		this.acceptanceTableId = acceptanceTableId;
	}
}
