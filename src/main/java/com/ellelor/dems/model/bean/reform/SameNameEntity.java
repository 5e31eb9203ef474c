/*
 * Holds a name, count and code for identically named form sections, exposed both as public fields
 * and through accessors.
 */
package com.ellelor.dems.model.bean.reform;

/**
 * 表单相同分项分部工程导航实体类
 */

public class SameNameEntity {
    public String SameName;
    public int sameNum;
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

    /**
     * Needs no "this." because the field is capitalized SameName, which is distinct from the
     * parameter.
     */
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
