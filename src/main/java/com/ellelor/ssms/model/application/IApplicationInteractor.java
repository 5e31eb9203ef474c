/*
 * Declares the application module's three asynchronous requests, each reporting its result through
 * an HttpCallback instead of a return value.
 */
package com.ellelor.ssms.model.application;

import com.ellelor.http.okhttp.callback.HttpCallback;

/**
 * 应用模块model
 */
public interface IApplicationInteractor {

    void requestAllAppList(String appName, HttpCallback callback);

    void requestAppInfoList(int pageNo, int pageSize, String appName, HttpCallback callback);

    /**
     * 应用功能详情
     *
     * @param id
     * @param callback
     */
    void requestAppInfoDetail(String id, HttpCallback callback);
}
