/*
 * Wraps a single ProjectParam in a field named params, which stays null until the setter is
 * called.
 */
package com.ellelor.dems.model.bean.appraisal;

public class ProjectParams {
    private ProjectParam params;

    public ProjectParam getParams() {
        return params;
    }

    public void setParams(ProjectParam params) {
        this.params = params;
    }
}
