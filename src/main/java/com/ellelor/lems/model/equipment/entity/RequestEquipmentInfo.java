/*
 * Carries the query and submit parameters for equipment calls. DocumentOperateActivity fills id,
 * projectId and documentType both to fetch a document checklist and to submit it, and adds
 * attachList only on submit.
 */
package com.ellelor.lems.model.equipment.entity;

import java.util.List;

/**
 * 设备查询条件；提交资料时（editDocument）还带上资料列表 attachList
 */
public class RequestEquipmentInfo {
    /**
     * In DocumentOperateActivity this holds the device id, not the id of a document.
     */
    private String id;
    private String projectId;
    private String deviceTypeId;
    private String key;
    private String status;
    /**
     * The document type number as a string, built as documentType + "", so type 2 is sent as "2".
     */
    private String documentType;
    /**
     * Null on list queries; on submit it holds the whole checklist, including optional entries
     * that have no files.
     */
    private List<AttachEntity> attachList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getDeviceTypeId() {
        return deviceTypeId;
    }

    public void setDeviceTypeId(String deviceTypeId) {
        this.deviceTypeId = deviceTypeId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public List<AttachEntity> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AttachEntity> attachList) {
        this.attachList = attachList;
    }
}
