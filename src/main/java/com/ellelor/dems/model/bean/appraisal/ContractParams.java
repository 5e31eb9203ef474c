/*
 * Bundles two string criteria, a period id and a contract department, into one object; either may
 * be left null, and this class does not check them.
 */
package com.ellelor.dems.model.bean.appraisal;

/**
 * 建设单位查询条件
 */
public class ContractParams {
    private String projectPeriodId;
    private String contractDepartment;

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getContractDepartment() {
        return contractDepartment;
    }

    public void setContractDepartment(String contractDepartment) {
        this.contractDepartment = contractDepartment;
    }
}
