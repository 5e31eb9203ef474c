/*
 * Declares login by tenant code, mobile and password, a tenant lookup by mobile, and a privileges
 * fetch, all reported through an HttpCallback.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface ILoginInteractor {
    public void login(String sysTenantCode, String mobile, String password, HttpCallback httpCallback);

    void getTenantInfo(String mobile, HttpCallback httpCallback);

    void getUserOperatPrivileges(HttpCallback httpCallback);
}
