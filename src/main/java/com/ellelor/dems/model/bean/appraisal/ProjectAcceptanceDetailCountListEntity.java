/*
 * Holds one row of check counts: a company name and a user name, with a total count and separate
 * counts under the qt, zt, dj and zx prefixes.
 */
package com.ellelor.dems.model.bean.appraisal;

public class ProjectAcceptanceDetailCountListEntity {
    public String companyName;
    /**
     * Stored as given and never computed from the prefixed counts, so it keeps its set value even
     * when those counts change.
     */
    public int totalCheckedTimes;
    public int qtCheckedTimes;
    public int ztCheckedTimes;
    public String userName;
    /**
     * Primitive ints, so each unset count reads as 0; the fields are public, so direct writes and
     * setters reach the same storage.
     */
    public int  djCheckedTimes;
    public int  zxCheckedTimes;
    public int getZxCheckedTimes() {
        return zxCheckedTimes;
    }
    public void setZxCheckedTimes(int zxCheckedTimes) {
        this.zxCheckedTimes = zxCheckedTimes;
    }
    public int getDjCheckedTimes() {
        return djCheckedTimes;
    }

    public void setDjCheckedTimes(int djCheckedTimes) {
        this.djCheckedTimes = djCheckedTimes;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public int getTotalCheckedTimes() {
        return totalCheckedTimes;
    }

    public void setTotalCheckedTimes(int totalCheckedTimes) {
        this.totalCheckedTimes = totalCheckedTimes;
    }

    public int getQtCheckedTimes() {
        return qtCheckedTimes;
    }

    public void setQtCheckedTimes(int qtCheckedTimes) {
        this.qtCheckedTimes = qtCheckedTimes;
    }

    public int getZtCheckedTimes() {
        return ztCheckedTimes;
    }

    public void setZtCheckedTimes(int ztCheckedTimes) {
        this.ztCheckedTimes = ztCheckedTimes;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
