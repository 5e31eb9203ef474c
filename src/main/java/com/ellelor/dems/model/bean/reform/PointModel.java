/*
 * Holds one check point's measured value and result string.
 */
package com.ellelor.dems.model.bean.reform;

/**
 * 检查点
 */
public class PointModel {
    /**
     * A float defaulting to 0.0, so an unset measurement cannot be told apart from a measured
     * zero.
     */
    private float realVal;
    private String checkedResult;//0:不合格

    public float getRealVal() {
        return realVal;
    }

    public void setRealVal(float realVal) {
        this.realVal = realVal;
    }

    public String getCheckedResult() {
        return checkedResult;
    }

    public void setCheckedResult(String checkedResult) {
        this.checkedResult = checkedResult;
    }
}
