/*
 * Describes one personal document entry: the name, certificate code, validity date, a flag for
 * whether a validity date applies, a remark and its image files. It is the element type of
 * documentList in both PersonEntity and RequestPersonInfo.
 */
package com.ellelor.lems.model.personinfo.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 证件资料
 */
public class RentCardEntity {
    private String id;
    private String name;
    private String certificateCode;
    private String certificateValidDate;
    /**
     * Kept as a string flag; when it shows that no validity date applies, certificateValidDate may
     * be left empty.
     */
    private String hasValidityDate;
    private String remark;
    /**
     * This starts as an empty list so that getFileList is not null unless the setter replaces it.
     * Unlike the equipment AttachEntity file list, it holds plain strings, not Attach objects.
     */
    private List<String> fileList = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getHasValidityDate() {
        return hasValidityDate;
    }

    public void setHasValidityDate(String hasValidityDate) {
        this.hasValidityDate = hasValidityDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<String> getFileList() {
        return fileList;
    }

    public void setFileList(List<String> fileList) {
        this.fileList = fileList;
    }
}
