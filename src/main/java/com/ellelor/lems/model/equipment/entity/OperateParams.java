/*
 * Public upper-case String fields that name the tenant, project, device, employee, time range and
 * sealed state.
 */
package com.ellelor.lems.model.equipment.entity;

public class OperateParams {
    public String TENANT_ID;
    public String PROJECT_ID;
    public String END_TIME;
    public String DEVICE_ID;
    public String IS_SEALED;
    public String EMP_NAME;
    public String START_TIME;
    public String EMP_WORK_CODE;
}
