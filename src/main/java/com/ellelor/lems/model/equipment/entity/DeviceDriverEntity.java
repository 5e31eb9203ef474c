/*
 * Holds a driver's name and state as plain strings, exposed both as public fields and through
 * getters and setters.
 */
package com.ellelor.lems.model.equipment.entity;

public class DeviceDriverEntity {

    public String drvName;//	司机名称
    public String drvSate;//	司机状态

    public String getDrvName() {
        return drvName;
    }

    public void setDrvName(String drvName) {
        this.drvName = drvName;
    }

    public String getDrvSate() {
        return drvSate;
    }

    public void setDrvSate(String drvSate) {
        this.drvSate = drvSate;
    }

}
