/*
 * Describes one room within a ProcedureFloorInfo: a name plus two check values, all strings with
 * no validation.
 */
package com.ellelor.dems.model.bean.appraisal;

/**
 * 工序进度中的一户
 */
public class ProcedureRoomInfo {
    private String roomName;
    /**
     * Check values are text, not booleans; an unset value is null, so comparisons should be
     * written to tolerate null.
     */
    private String constructionInspectorChecked;
    private String supervisorChecked;

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getConstructionInspectorChecked() {
        return constructionInspectorChecked;
    }

    public void setConstructionInspectorChecked(String constructionInspectorChecked) {
        this.constructionInspectorChecked = constructionInspectorChecked;
    }

    public String getSupervisorChecked() {
        return supervisorChecked;
    }

    public void setSupervisorChecked(String supervisorChecked) {
        this.supervisorChecked = supervisorChecked;
    }
}
