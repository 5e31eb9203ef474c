/*
 * Per-user row of an acceptance report, pairing a user name with xjcsTimes and xjtsTimes, which
 * are kept as strings, so no numeric check or default applies here.
 */
package com.ellelor.csms.model.entity.report;

/**
 * 用户报表数据
 */
public class UserReport {
    private String userName;
    private String xjcsTimes;
    private String xjtsTimes;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getXjcsTimes() {
        return xjcsTimes;
    }

    public void setXjcsTimes(String xjcsTimes) {
        this.xjcsTimes = xjcsTimes;
    }

    public String getXjtsTimes() {
        return xjtsTimes;
    }

    public void setXjtsTimes(String xjtsTimes) {
        this.xjtsTimes = xjtsTimes;
    }
}
