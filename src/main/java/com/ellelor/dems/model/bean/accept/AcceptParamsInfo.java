/*
 * Mutable holder of the filters and paging values for an acceptance list query; it only stores and
 * returns them, with no checks.
 */
package com.ellelor.dems.model.bean.accept;

/**
 * 验收列表查询条件
 */
public class AcceptParamsInfo {
    /**
     * String conditions left unset stay null.
     */
    private String projectPeriodId;
    private String statementId;
    private String procedureTypeName;
    private String inspectorRole;
    private String acceptType;
    /**
     * Start and end dates are plain strings; this class neither parses them nor checks that sdate
     * comes before edate.
     */
    private String sdate;
    private String edate;
    /**
     * pageNo and pageSize are primitive ints, so a query built without setting them carries 0, not
     * null.
     */
    private int pageNo;
    private int pageSize;

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

    public String getProcedureTypeName() {
        return procedureTypeName;
    }

    public void setProcedureTypeName(String procedureTypeName) {
        this.procedureTypeName = procedureTypeName;
    }

    public String getInspectorRole() {
        return inspectorRole;
    }

    public void setInspectorRole(String inspectorRole) {
        this.inspectorRole = inspectorRole;
    }

    public String getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(String acceptType) {
        this.acceptType = acceptType;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
