/*
 * Groups a reform order: its id, the LiveProblem entries it covers, the reform requirement,
 * deadline, responsible user, and creation time and creator. It holds data only. PatrolDetailInfo
 * creates one by default, so its getReformOrder is non-null until replaced.
 */
package com.ellelor.csms.model.entity.patroldetail;

import java.util.List;

public class ReformOrder {

    private String id;
    /**
     * Starts null, unlike LiveProblem's lists, so callers must check it before iterating.
     */
    private List<LiveProblem> problemList;
    private String reformStandards;
    private String reformUserId;
    /**
     * Like orderCreateTime, this is held as a raw string with no date parsing or format check
     * here.
     */
    private String reformLastTime;
    private String orderCreateTime;
    private String orderCreateUserId;
    private String reformUserName;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public List<LiveProblem> getProblemList() {
        return problemList;
    }

    public void setProblemList(List<LiveProblem> problemList) {
        this.problemList = problemList;
    }

    public String getReformStandards() {
        return reformStandards;
    }

    public void setReformStandards(String reformStandards) {
        this.reformStandards = reformStandards;
    }

    public String getReformUserId() {
        return reformUserId;
    }

    public void setReformUserId(String reformUserId) {
        this.reformUserId = reformUserId;
    }

    public String getReformLastTime() {
        return reformLastTime;
    }

    public void setReformLastTime(String reformLastTime) {
        this.reformLastTime = reformLastTime;
    }

    public String getOrderCreateTime() {
        return orderCreateTime;
    }

    public void setOrderCreateTime(String orderCreateTime) {
        this.orderCreateTime = orderCreateTime;
    }

    public String getOrderCreateUserId() {
        return orderCreateUserId;
    }

    public void setOrderCreateUserId(String orderCreateUserId) {
        this.orderCreateUserId = orderCreateUserId;
    }

    public String getReformUserName() {
        return reformUserName;
    }

    public void setReformUserName(String reformUserName) {
        this.reformUserName = reformUserName;
    }
}
