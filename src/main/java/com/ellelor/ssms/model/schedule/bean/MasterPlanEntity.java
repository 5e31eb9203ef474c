/*
 * Pairs one schedule record with a list of schedule tree nodes, storing both exactly as set;
 * either stays null if its setter is never called.
 */
package com.ellelor.ssms.model.schedule.bean;

import java.util.List;

public class MasterPlanEntity {

    private List<ScheduleTree> scheduleTree;

    private ScheduleEntity scheduleInfo;

    public List<ScheduleTree> getScheduleTree() {
        return scheduleTree;
    }

    public void setScheduleTree(List<ScheduleTree> scheduleTree) {
        this.scheduleTree = scheduleTree;
    }

    public ScheduleEntity getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(ScheduleEntity scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }
}
