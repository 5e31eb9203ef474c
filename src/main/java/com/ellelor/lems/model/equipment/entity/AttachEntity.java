/*
 * Plain bean with seven String fields plus a file list. Each getter and setter only reads or
 * writes its field, with no checks or conversion.
 */
package com.ellelor.lems.model.equipment.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备证件资料
 */
public class AttachEntity {
    private String documentId;
    private String documentName;
    private String name;
    /**
     * The flags are Strings rather than booleans, so whatever text is set is stored as is, and
     * readers decide how to interpret it.
     */
    private String isMustNeed;
    private String hasValidityDate;
    private String certificateCode;
    private String certificateValidDate;
    /**
     * Starts as an empty list so a freshly built object returns a non-null list. setFileList can
     * still replace it with null.
     */
    private List<Attach> fileList = new ArrayList<>();

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentName() {
        return documentName;
    }

    public void setDocumentName(String documentName) {
        this.documentName = documentName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsMustNeed() {
        return isMustNeed;
    }

    public void setIsMustNeed(String isMustNeed) {
        this.isMustNeed = isMustNeed;
    }

    public String getHasValidityDate() {
        return hasValidityDate;
    }

    public void setHasValidityDate(String hasValidityDate) {
        this.hasValidityDate = hasValidityDate;
    }

    public String getCertificateCode() {
        return certificateCode;
    }

    public void setCertificateCode(String certificateCode) {
        this.certificateCode = certificateCode;
    }

    public String getCertificateValidDate() {
        return certificateValidDate;
    }

    public void setCertificateValidDate(String certificateValidDate) {
        this.certificateValidDate = certificateValidDate;
    }

    public List<Attach> getFileList() {
        // Returns the live list, so adding to or removing from it changes this object.
        return fileList;
    }

    public void setFileList(List<Attach> fileList) {
        // Stores the given list itself, not a copy.
        this.fileList = fileList;
    }
}
