package com.ellelor.lems.model.equipment.entity;

/**
 * 考勤机
 */
public class WorkMechineBean {
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
