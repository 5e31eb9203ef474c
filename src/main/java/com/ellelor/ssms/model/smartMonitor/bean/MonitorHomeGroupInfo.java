/*
 * Represents one group on the monitoring home screen with its id, name, period name, a list of id
 * strings and a list of MonitorHomeProjectInfo children. The lists are stored and returned by
 * reference. A caller that changes a list it passed in or got back therefore changes what this
 * group holds.
 */
package com.ellelor.ssms.model.smartMonitor.bean;

import java.util.List;

/**
 * 智慧工地首页的一个分组（项目），list 为下级。
 */
public class MonitorHomeGroupInfo {

    private String id;
    private String name;
    private String periodName;
    /**
     * ids and list are separate collections. Nothing keeps them the same length or in the same
     * order.
     */
    private List<String> ids;
    private List<MonitorHomeProjectInfo> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    public List<MonitorHomeProjectInfo> getList() {
        return list;
    }

    public void setList(List<MonitorHomeProjectInfo> list) {
        this.list = list;
    }
}
