/*
 * Wraps a single PartnerCompany reference, so callers reach the company through getPartnerCompany
 * and must handle null.
 */
package com.ellelor.dems.model.bean.offline.parse;

/**
 * 班组所属合作单位
 */
public class PartnerInfo {
    private PartnerCompany partnerCompany;

    public PartnerCompany getPartnerCompany() {
        return partnerCompany;
    }

    public void setPartnerCompany(PartnerCompany partnerCompany) {
        this.partnerCompany = partnerCompany;
    }
}
