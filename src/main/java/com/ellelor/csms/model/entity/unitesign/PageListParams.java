/*
 * Public-field paging and filter parameters; pageNo and pageSize default to 0, the strings to
 * null.
 */
package com.ellelor.csms.model.entity.unitesign;

public class PageListParams {

    public String  IS_SEALED;
    public int pageNo;
    public int pageSize;
    public String PROJECT_ID;
    public String TENANT_ID;
    public String STATEMENT_ID;
    public String TEAM_INSPECTOR_ID;
}
