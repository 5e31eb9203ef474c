/*
 * Carries paging numbers and filter ids for a record query, with no accessors.
 */
package com.ellelor.dems.model.bean.accept;

public class RecordParams {
    public int pageNo;
    public int pageSize;
    public String TEAM_INSPECTOR_ID;
    public String STATEMENT_ID;
    public String TENANT_ID;
    public String IS_SEALED;
}
