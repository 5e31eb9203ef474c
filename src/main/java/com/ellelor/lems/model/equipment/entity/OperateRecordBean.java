/*
 * Records who operated a device on which project, and the start and end times, all as public
 * strings.
 */
package com.ellelor.lems.model.equipment.entity;

/**
 * 操作记录
 */
public class OperateRecordBean {
    public String DEVICE_ID;
    public String PROJECT_ID;
    public String EMP_NAME;
    public String EMP_WORK_CODE;
    public String START_TIME;
    public String END_TIME;
}
