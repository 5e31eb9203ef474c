/*
 * Pairs a company id with its corporate name; both are plain strings, null until set, with no
 * validation.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 合作单位
 */
public class PartnerCompany {
    private String id;
    private String corporateName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCorporateName() {
        return corporateName;
    }

    public void setCorporateName(String corporateName) {
        this.corporateName = corporateName;
    }
}
