/*
 * Holds three string criteria, a warehouse id, a search key and a quantity, each null until set.
 * The quantity is text here, so any numeric meaning is applied by whoever reads it.
 */
package com.ellelor.ssms.model.material.bean;

/**
 * 物资树 / 库存物资查询条件。
 */
public class MaterialRequestInfo {

    private String warehouseId;
    private String key;
    private String quantity;

    public String getWarehouseId() {
        return warehouseId;
    }

    public void setWarehouseId(String warehouseId) {
        this.warehouseId = warehouseId;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
