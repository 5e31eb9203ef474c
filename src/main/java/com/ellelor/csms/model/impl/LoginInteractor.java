/*
 * Builds and sends the login-related requests. Each method packs its arguments into a string map
 * and gives it to an HttpInvoker builder as a POST. It names the class the reply is parsed into,
 * then sends the request asynchronously, so the result reaches the caller only through the given
 * HttpCallback. Nothing is kept between calls, so the methods may be called in any order.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.ILoginInteractor;
import com.ellelor.csms.model.entity.LoginInfo;
import com.ellelor.csms.model.entity.OperatePrivilegesInfo;
import com.ellelor.csms.model.entity.TenantInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe：登录交互层接口实现
 */
public class LoginInteractor implements ILoginInteractor {
    private final static String TAG = "LoginInteractor";
    private static final String OPERATPRIVILEGES_URL = AppConfig.WEBSERVICE_URL + AppConfig.USER_OPERATPRIVILEGES_URL;

    @Override
    public void login(String phone, String password, String tenantId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("tenantId", tenantId);

        // The login URL is used as is, without the WEBSERVICE_URL prefix that the other requests
        // here add; the reply is parsed as LoginInfo.
        HttpInvoker.createBuilder(AppConfig.LOGIN_URL).setParams(params).setMethodType("POST")
                .setClz(LoginInfo.class).build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getUserOperatPrivileges(HttpCallback httpCallback) {
        // No parameters are sent; the reply is parsed as an OperatePrivilegesInfo array.
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+AppConfig.USER_OPERATPRIVILEGES_URL)
                .setMethodType("POST").setClz(OperatePrivilegesInfo[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getTenantInfo(String tenantCode, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("tenantCode", tenantCode);

        // Like login, the tenant lookup URL is used without the WEBSERVICE_URL prefix; the reply
        // is parsed as one TenantInfo.
        HttpInvoker.createBuilder(AppConfig.GET_TENANT_TERGET_URL).setMethodType("POST")
                .setParams(params).setClz(TenantInfo.class).build().sendAsyncHttpRequest(httpCallback);
    }
}
