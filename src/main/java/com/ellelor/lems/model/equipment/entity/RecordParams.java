/*
 * Holds the paging numbers plus the project, inspector, tenant, sealed-state and statement
 * identifiers, all as public fields with no accessors.
 */
package com.ellelor.lems.model.equipment.entity;

public class RecordParams {
    public int pageNo;
    public int pageSize;
    public String PROJECT_ID;
    public String TEAM_INSPECTOR_ID;
    public String TENANT_ID;
    public String IS_SEALED;
    public String STATEMENT_ID;

}
