/*
 * Holds only a list of ProcedureFloorInfo; it is null until set, and the setter keeps the given
 * list without copying.
 */
package com.ellelor.dems.model.bean.appraisal;

import java.util.List;

/**
 * 一道工序在楼栋各层的进度
 */
public class ProcedureInfo {
    private List<ProcedureFloorInfo> floors;

    public List<ProcedureFloorInfo> getFloors() {
        return floors;
    }

    public void setFloors(List<ProcedureFloorInfo> floors) {
        this.floors = floors;
    }
}
