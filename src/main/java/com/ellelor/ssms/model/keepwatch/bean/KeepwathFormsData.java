/*
 * Holds one row of the checked-address statistics that KeepwatchInteractor requests as an array.
 * Each row can carry nested address and user rows of this same type, forming a tree with no depth
 * limit or cycle check. Counts are ints that stay 0 when unset, while inspectTimes is text.
 */
package com.ellelor.ssms.model.keepwatch.bean;

import java.util.List;

public class KeepwathFormsData {
    /**
     * Text count, separate from the int totalTimes; nothing here keeps the two in step.
     */
    private String inspectTimes;
    private String inspectUserName;
    private String addressName;
    private String projectName;
    private int totalTimes;//用户的检查次数
    private int projectNameTimes;//项目部需要检查地址数量
    private int addressNameTimes;//项目部需要检查地址检查次数
    /**
     * projectAddressName is separate from projectName and addressName; no method derives one from
     * the others.
     */
    private String projectAddressName;//项目部名称
    /**
     * Both nested lists are stored and returned by reference, and are null rather than empty when
     * never set.
     */
    private List<KeepwathFormsData> addressList;
    private List<KeepwathFormsData> userList;
    /**
     * Plain int with no rule tying it to the size of either nested list.
     */
    private int totalLine;

    public int getTotalLine() {
        return totalLine;
    }

    public void setTotalLine(int totalLine) {
        this.totalLine = totalLine;
    }

    public String getProjectAddressName() {
        return projectAddressName;
    }

    public void setProjectAddressName(String projectAddressName) {
        this.projectAddressName = projectAddressName;
    }

    public List<KeepwathFormsData> getUserList() {
        return userList;
    }

    public void setUserList(List<KeepwathFormsData> userList) {
        this.userList = userList;
    }

    public List<KeepwathFormsData> getAddressList() {
        return addressList;
    }

    public void setAddressList(List<KeepwathFormsData> addressList) {
        this.addressList = addressList;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public String getInspectUserName() {
        return inspectUserName;
    }

    public void setInspectUserName(String inspectUserName) {
        this.inspectUserName = inspectUserName;
    }

    public String getInspectTimes() {
        return inspectTimes;
    }

    public void setInspectTimes(String inspectTimes) {
        this.inspectTimes = inspectTimes;
    }

    public int getTotalTimes() {
        return totalTimes;
    }

    public void setTotalTimes(int totalTimes) {
        this.totalTimes = totalTimes;
    }

    public int getProjectNameTimes() {
        return projectNameTimes;
    }

    public void setProjectNameTimes(int projectNameTimes) {
        this.projectNameTimes = projectNameTimes;
    }

    public int getAddressNameTimes() {
        return addressNameTimes;
    }

    public void setAddressNameTimes(int addressNameTimes) {
        this.addressNameTimes = addressNameTimes;
    }
}
