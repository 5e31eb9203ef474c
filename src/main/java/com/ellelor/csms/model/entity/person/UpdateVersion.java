/*
 * Holds an update's version code and an app package name as two strings, with accessors that store
 * and return them unchecked.
 */
package com.ellelor.csms.model.entity.person;

public class UpdateVersion {
	private String versionCode;    //更新的版本号
	private String appPackageName;  //App的包名
	public String getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}
	public String getAppPackageName() {
		return appPackageName;
	}
    public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}
}
