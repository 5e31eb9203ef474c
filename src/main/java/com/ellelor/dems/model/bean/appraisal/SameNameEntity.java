/*
 * Records a shared name, how many times it occurs and a code. The fields are public as well as
 * having accessors, so a write through either path changes the same state.
 */
package com.ellelor.dems.model.bean.appraisal;

public class SameNameEntity {
    /**
     * 相同名称
     */
    public String SameName;
    /**
     * 相同个数
     */
    public int sameNum;
    /**
     * Unlike SameName, this field has a lower-case first letter, so its bean property name matches
     * its field name.
     */
    public String sameCode;

    public String getSameCode() {
        return sameCode;
    }

    public void setSameCode(String sameCode) {
        this.sameCode = sameCode;
    }

    public String getSameName() {
        return SameName;
    }

    public void setSameName(String sameName) {
        SameName = sameName;
    }

    public int getSameNum() {
        return sameNum;
    }

    public void setSameNum(int sameNum) {
        this.sameNum = sameNum;
    }
}
