/*
 * Plain data holder for one stock record. It carries inbound fields (code, title, time, sign and
 * inbound status, supplier, totals) and outbound fields (type, status, title, time, order code,
 * totals) side by side, plus project, warehouse and business-type names. Each of its twenty-one
 * fields has one getter and one setter. The class has no other logic, so nothing ties the inbound
 * and outbound halves together.
 */
package com.ellelor.ssms.model.material.bean;

/**
 * Only the default constructor exists, so every String starts as null and every float starts at
 * 0.0f until its setter runs.
 */
public class StockInfo{
    /**
     * id is held apart from inboundCode and orderCode, and nothing in this class links or checks
     * the three against each other.
     */
    private String id;
    private String inboundCode;
    private String projectName;
    private String projectId;
    private String warehouseName;
    /**
     * signStatus, inboundStatus and outboundStatus are free strings, and no set of allowed values
     * is enforced here.
     */
    private String signStatus;
    private String inboundStatus;
    /**
     * Times are plain text with no parsing or format check, so any sorting or comparing of them is
     * left to the caller.
     */
    private String inboundTime;
    private String inboundTitle;
    private String supplierName;
    private String supplierId;
    /**
     * Totals are float, which keeps about seven significant digits. A price of 12345678.91 is
     * stored as 12345679.0, losing the cents.
     */
    private float inboundTotalQuantity;
    private float inboundTotalPrice;
    private String outboundType;
    private String outboundStatus;
    private String outboundTitle;
    private String outboundTime;
    private String orderCode;
    private float outboundTotalQuantity;
    private float outboundTotalPrice;

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }

    public String getInboundStatus() {
        return inboundStatus;
    }

    public void setInboundStatus(String inboundStatus) {
        this.inboundStatus = inboundStatus;
    }

    public String getInboundTime() {
        return inboundTime;
    }

    public void setInboundTime(String inboundTime) {
        this.inboundTime = inboundTime;
    }

    public String getInboundCode() {
        return inboundCode;
    }

    public void setInboundCode(String inboundCode) {
        this.inboundCode = inboundCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * This field is declared below the accessors but is an ordinary field like the rest. It starts
     * null and changes only through setBusinessTypeName.
     */
    private String businessTypeName;



    public String getInboundTitle() {
        return inboundTitle;
    }

    public void setInboundTitle(String inboundTitle) {
        this.inboundTitle = inboundTitle;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }

    public float getInboundTotalPrice() {
        return inboundTotalPrice;
    }

    /**
     * Stores the value exactly as given, so negative, NaN or infinite totals are not rejected.
     */
    public void setInboundTotalPrice(float inboundTotalPrice) {
        this.inboundTotalPrice = inboundTotalPrice;
    }

    public float getInboundTotalQuantity() {
        return inboundTotalQuantity;
    }

    public void setInboundTotalQuantity(float inboundTotalQuantity) {
        this.inboundTotalQuantity = inboundTotalQuantity;
    }

    public String getBusinessTypeName() {
        return businessTypeName;
    }

    public void setBusinessTypeName(String businessTypeName) {
        this.businessTypeName = businessTypeName;
    }

    public String getOutboundType() {
        return outboundType;
    }

    public void setOutboundType(String outboundType) {
        this.outboundType = outboundType;
    }

    public String getOutboundStatus() {
        return outboundStatus;
    }

    public void setOutboundStatus(String outboundStatus) {
        this.outboundStatus = outboundStatus;
    }

    public String getOutboundTitle() {
        return outboundTitle;
    }

    public void setOutboundTitle(String outboundTitle) {
        this.outboundTitle = outboundTitle;
    }

    public String getOutboundTime() {
        return outboundTime;
    }

    public void setOutboundTime(String outboundTime) {
        this.outboundTime = outboundTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public float getOutboundTotalQuantity() {
        return outboundTotalQuantity;
    }

    public void setOutboundTotalQuantity(float outboundTotalQuantity) {
        this.outboundTotalQuantity = outboundTotalQuantity;
    }

    public float getOutboundTotalPrice() {
        return outboundTotalPrice;
    }

    public void setOutboundTotalPrice(float outboundTotalPrice) {
        this.outboundTotalPrice = outboundTotalPrice;
    }
}
