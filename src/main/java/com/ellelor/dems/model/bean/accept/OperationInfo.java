/*
 * Holds one operation entry with procedure, region, batch, state and note identifiers plus a
 * number string, and orders entries by that number. It implements Serializable, so it can be
 * written with Java serialization. It implements the raw Comparable, so Collections.sort or a
 * sorted collection orders entries through compareTo on the number field. All other members are
 * plain accessors.
 */
package com.ellelor.dems.model.bean.accept;

import java.io.Serializable;

/**
 * Because Comparable is used raw, compareTo takes Object and casts it, so putting any other type
 * into the same sort throws ClassCastException.
 */
public class OperationInfo implements Serializable, Comparable {
    private String statementId;
    private int batchTimes;
    public String getInspectorRole() {
        return inspectorRole;
    }

    public void setInspectorRole(String inspectorRole) {
        this.inspectorRole = inspectorRole;
    }

    private String inspectorRole;
    private String isAlready;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;




    public String getProcedureName() {
        return procedureName;
    }

    public void setProcedureName(String procedureName) {
        this.procedureName = procedureName;
    }


    private String procedureName;


    public String getRegionMinName() {
        return regionMinName;
    }

    public void setRegionMinName(String regionMinName) {
        this.regionMinName = regionMinName;
    }

    private String regionMinName;


    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    private String regionName;



    public String getAcceptanceNoteId() {
        return acceptanceNoteId;
    }

    public void setAcceptanceNoteId(String acceptanceNoteId) {
        this.acceptanceNoteId = acceptanceNoteId;
    }



    private String acceptanceNoteId;


    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    private String number;


    public String getIsAlready() {
        return isAlready;
    }

    public void setIsAlready(String isAlready) {
        this.isAlready = isAlready;
    }

    private String batchStatus;
    public String getBatchStatus() {
        return batchStatus;
    }

    public void setBatchStatus(String batchStatus) {
        this.batchStatus = batchStatus;
    }

    public int getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(int batchNo) {
        this.batchNo = batchNo;
    }

    /**
     * batchNo and batchTimes are both ints defaulting to 0; they are separate fields with no link
     * between them.
     */
    private int batchNo;

    public String getStateId() {
        return stateId;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    private String stateId;

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    private String procedureId;

    public String getProjectPeriodId() {
        return projectPeriodId;
    }

    public void setProjectPeriodId(String projectPeriodId) {
        this.projectPeriodId = projectPeriodId;
    }

    private String projectPeriodId;

    public String getRegionId() {
        return regionId;
    }

    public void setRegionId(String regionId) {
        this.regionId = regionId;
    }

    private String regionId;

    public String getRegionType() {
        return regionType;
    }

    public void setRegionType(String regionType) {
        this.regionType = regionType;
    }

    private String regionType;

    public String getStatementId() {
        return statementId;
    }

    public void setStatementId(String statementId) {
        this.statementId = statementId;
    }

    public int getBatchTimes() {
        return batchTimes;
    }

    public void setBatchTimes(int batchTimes) {
        this.batchTimes = batchTimes;
    }

    /**
     * Compares number strings lexicographically with String.compareTo, not numerically: "10" sorts
     * before "9" because '1' (49) is below '9' (57). Equal numbers return 0. A null number on this
     * entry, or on the other one, throws NullPointerException, since both sides are dereferenced.
     */
    @Override
    public int compareTo(Object o) {
        String firstString = number;
        String secondString = ((OperationInfo) o).getNumber();
        return firstString.compareTo(secondString);
    }
}
