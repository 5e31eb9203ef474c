/*
 * Records one measured point: links to a batch, a general item and a tenant, plus an order number,
 * a measured real value, a deviation, a unit and a checked result.
 */
package com.ellelor.dems.model.bean.accept;

/**
 * Describe: 验收点
 */

public class Point {
    private String acceptanceBatchId;
    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }



    public int getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(int orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * orderNo is an int defaulting to 0; nothing here enforces uniqueness or sorts points by it.
     */
    private int orderNo;


    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    private String tenantId;

    public String getAcceptanceBatchId() {
        return acceptanceBatchId;
    }

    public void setAcceptanceBatchId(String acceptanceBatchId) {
        this.acceptanceBatchId = acceptanceBatchId;
    }


    public String getGeneralItemId() {
        return generalItemId;
    }

    public void setGeneralItemId(String generalItemId) {
        this.generalItemId = generalItemId;
    }

    private String generalItemId;

    public float getRealVal() {
        return realVal;
    }

    public void setRealVal(float realVal) {
        this.realVal = realVal;
    }

    /**
     * realVal is a float while deviationVal is a string; the deviation is not computed from
     * realVal here, so callers must set both.
     */
    private float realVal;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getDeviationVal() {
        return deviationVal;
    }

    public void setDeviationVal(String deviationVal) {
        this.deviationVal = deviationVal;
    }

    private String deviationVal;
    /**
     * checkedResult is a free-form string with no fixed set of values in this class.
     */
    private String checkedResult;

    public String getCheckedResult() {
        return checkedResult;
    }

    public void setCheckedResult(String checkedResult) {
        this.checkedResult = checkedResult;
    }
}
