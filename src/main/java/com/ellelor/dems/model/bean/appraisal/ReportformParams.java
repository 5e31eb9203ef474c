/*
 * Wraps one ReportformParam in a params field; it stays null until the setter is called.
 */
package com.ellelor.dems.model.bean.appraisal;

public class ReportformParams {
    private ReportformParam params;

    public ReportformParam getParams() {
        return params;
    }

    public void setParams(ReportformParam params) {
        this.params = params;
    }
}
