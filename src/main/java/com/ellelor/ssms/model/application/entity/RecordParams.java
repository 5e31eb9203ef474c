/*
 * Public fields for four string values plus pageNo and pageSize, with no methods or checks.
 */
package com.ellelor.ssms.model.application.entity;

public class RecordParams {

    public String TENANT_ID;
    public String STATEMENT_ID;
    public String TEAM_INSPECTOR_ID;
    public String IS_SEALED;
    public int pageNo;
    public int pageSize;

}
