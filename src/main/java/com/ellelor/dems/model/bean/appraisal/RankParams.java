/*
 * Carries a ranking request's inspector-role list, project period id and a type string, each read
 * and written as-is.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.List;

public class RankParams {
    private List<ReportformId> inspectorRole;
    private String projectPeriodId;

    /**
     * The type is a free string, and nothing here limits which values are accepted.
     */
    private String type;

    public List<ReportformId> getInspectorRole() {
        return inspectorRole;
    }

    public void setInspectorRole(List<ReportformId> inspectorRole) {
        this.inspectorRole = inspectorRole;
    }

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
