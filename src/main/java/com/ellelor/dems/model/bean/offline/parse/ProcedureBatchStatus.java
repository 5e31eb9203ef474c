/*
 * Links three string ids: its own id, a procedure id and a batch status id. The class keeps them
 * as given and does not check that they match anything.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 验收记录的批次状态
 */
public class ProcedureBatchStatus {
    private String id;
    private String procedureId;
    private String batchStatusId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProcedureId() {
        return procedureId;
    }

    public void setProcedureId(String procedureId) {
        this.procedureId = procedureId;
    }

    public String getBatchStatusId() {
        return batchStatusId;
    }

    public void setBatchStatusId(String batchStatusId) {
        this.batchStatusId = batchStatusId;
    }
}
