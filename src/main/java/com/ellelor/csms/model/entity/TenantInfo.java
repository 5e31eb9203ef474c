/*
 * Holds a tenant found by its code: an id, the code, a display name and a URL, all strings kept as
 * set.
 */
package com.ellelor.csms.model.entity;

/**
 * 按租户编码查到的租户信息。
 */
public class TenantInfo {

    private String id;
    private String tenantCode;
    private String tenantName;
    /**
     * tenantUrl is not parsed or checked here; a null or empty value passes through unchanged to
     * whatever reads it.
     */
    private String tenantUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTenantCode() {
        return tenantCode;
    }

    public void setTenantCode(String tenantCode) {
        this.tenantCode = tenantCode;
    }

    public String getTenantName() {
        return tenantName;
    }

    public void setTenantName(String tenantName) {
        this.tenantName = tenantName;
    }

    public String getTenantUrl() {
        return tenantUrl;
    }

    public void setTenantUrl(String tenantUrl) {
        this.tenantUrl = tenantUrl;
    }
}
