/*
 * Holds the fields for a keepwatch query or a new keepwatch record: project and address ids, a
 * date range, inspection result, description and address text, and a list of attachments. Every
 * value is stored and returned exactly as set. Nothing is parsed, defaulted or validated, so any
 * required-field or format rule lives in the code that reads this object.
 */
package com.ellelor.ssms.model.keepwatch.bean;

import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import java.util.List;

/**
 * 盯保查询条件，也用作新增盯保记录的请求。
 */
public class KeepwatchRequest {

    private String projectId;
    private String addressId;
    /**
     * sdate and edate stay raw strings with no format or order check, so a range whose sdate is
     * later than edate passes along unchanged.
     */
    private String sdate;
    private String edate;
    private String inspectResult;
    private String inspectDesc;
    private String inspectAddress;
    /**
     * The attachment element type comes from the csms package; the setter keeps the caller's list
     * reference, not a copy, so later changes to that list show up here.
     */
    private List<AcceptanceAttach> attachList;

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public String getSdate() {
        return sdate;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public String getEdate() {
        return edate;
    }

    public void setEdate(String edate) {
        this.edate = edate;
    }

    public String getInspectResult() {
        return inspectResult;
    }

    public void setInspectResult(String inspectResult) {
        this.inspectResult = inspectResult;
    }

    public String getInspectDesc() {
        return inspectDesc;
    }

    public void setInspectDesc(String inspectDesc) {
        this.inspectDesc = inspectDesc;
    }

    public String getInspectAddress() {
        return inspectAddress;
    }

    public void setInspectAddress(String inspectAddress) {
        this.inspectAddress = inspectAddress;
    }

    public List<AcceptanceAttach> getAttachList() {
        return attachList;
    }

    public void setAttachList(List<AcceptanceAttach> attachList) {
        this.attachList = attachList;
    }
}
