/*
 * Holds one related-device name as a public String, which is also reachable through its getter and
 * setter.
 */
package com.ellelor.lems.model.equipment.entity;

public class RelateMachineEntity {

    public String relateMacName;//	关联设备

    public String getRelateMacName() {
        return relateMacName;
    }

    public void setRelateMacName(String relateMacName) {
        this.relateMacName = relateMacName;
    }
}
