/*
 * Sends the application module's three server requests: the full app list, a paged and filtered
 * app list, and one app's detail. Each method puts its arguments into a new string map and joins
 * AppConfig.WEBSERVICE_URL with an endpoint path. It then posts the map through HttpInvoker,
 * naming the class the reply is parsed into. Calls return at once, and the outcome reaches the
 * caller only through the given HttpCallback.
 */
package com.ellelor.ssms.model.application;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.ui.application.bean.AppInfoDetailInfo;
import com.ellelor.csms.ui.application.bean.ApplicationInfo;
import com.ellelor.csms.ui.application.bean.MoreApplication;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用模块model层
 */
public class ApplicationInteractor implements IApplicationInteractor {

    //获取所有应用
    @Override
    public void requestAllAppList(String appPackageName,HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appPackageName",appPackageName);
        // The reply type is an array, MoreApplication[], unlike the single objects that the other
        // two requests expect.
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_APPLICATIONS_URL).setParams(params).setMethodType("POST").setClz(MoreApplication[].class).build().sendAsyncHttpRequest(callback);
    }

    //获取符合条件的应用
    @Override
    public void requestAppInfoList(int pageNo,int pageSize,String appName, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Ints are sent as decimal strings, so pageNo 3 becomes "3". The app name goes under the
        // same appPackageName key that requestAllAppList uses.
        params.put("pageNo",pageNo+"");
        params.put("pageSize",pageSize+"");
        params.put("appPackageName",appName);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_APPINFOLIST_URL).setParams(params).setMethodType("POST").setClz(ApplicationInfo.class).build().sendAsyncHttpRequest(callback);
    }

    /**
     * 应用功能详情
     *
     * @param id
     * @param callback
     */
    @Override
    public void requestAppInfoDetail(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_APPINFO_DETAIL_URL).setParams(params).setMethodType("POST").setClz(AppInfoDetailInfo.class).build().sendAsyncHttpRequest(callback);
    }
}
