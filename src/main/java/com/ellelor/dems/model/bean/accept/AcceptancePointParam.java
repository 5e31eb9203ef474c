/*
 * Mutable holder for one measured point: deviation value, check result, order number and real
 * value, all kept as Strings with plain accessors.
 */
package com.ellelor.dems.model.bean.accept;

public class AcceptancePointParam {

    private String deviationVal;
    private String checkedResult;
    /**
     * orderNo is text, so sorting on it compares characters: "10" sorts before "9".
     */
    private String orderNo;
    private String realVal;

    public String getDeviationVal() {
        return deviationVal;
    }

    public void setDeviationVal(String deviationVal) {
        this.deviationVal = deviationVal;
    }

    public String getCheckedResult() {
        return checkedResult;
    }

    public void setCheckedResult(String checkedResult) {
        this.checkedResult = checkedResult;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getRealVal() {
        return realVal;
    }

    public void setRealVal(String realVal) {
        this.realVal = realVal;
    }
}
