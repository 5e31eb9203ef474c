/*
 * Holds an id and name plus three optional name strings for period, supplier and warehouse. All
 * five are independent strings that start as null and are stored as given, and setting one never
 * changes another.
 */
package com.ellelor.ssms.model.material.bean;

/**
 * 物资下拉选项：仓库、供应商、出入库类型、项目等。
 */
public class MaterialCommonInfo {

    private String id;
    private String name;
    /**
     * These three labels sit beside name rather than replacing it, so a reader must check each of
     * them for null separately from name.
     */
    private String periodName;
    private String supplierName;
    private String warehouseName;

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

    public String getPeriodName() {
        return periodName;
    }

    public void setPeriodName(String periodName) {
        this.periodName = periodName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getWarehouseName() {
        return warehouseName;
    }

    public void setWarehouseName(String warehouseName) {
        this.warehouseName = warehouseName;
    }
}
