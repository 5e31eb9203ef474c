/*
 * Pairs a building id with a list of IdInfo entries under procedureInfo; both are private, are
 * null until set, and are reached through plain accessors.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.List;

public class ProcedureScheduleInfo {


    private List<IdInfo> procedureInfo;

    private String buildingId;

    public String getBuildingId() {
        return buildingId;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }


    public List<IdInfo> getProcedureInfo() {
        return procedureInfo;
    }

    public void setProcedureInfo(List<IdInfo> procedureInfo) {
        this.procedureInfo = procedureInfo;
    }

}
