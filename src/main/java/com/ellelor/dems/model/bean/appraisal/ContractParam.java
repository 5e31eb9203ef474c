/*
 * Wraps one ContractParams under params; the getter returns the same stored instance, which is
 * null until set.
 */
package com.ellelor.dems.model.bean.appraisal;

/**
 * Description 建设单位
 */
public class ContractParam {
    private ContractParams params;

    public ContractParams getParams() {
        return params;
    }

    public void setParams(ContractParams params) {
        this.params = params;
    }
}
