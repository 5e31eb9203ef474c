/*
 * Requests one page of acceptance records and the weather for a project period, each as a POST
 * built with HttpInvoker. Each method builds a new parameter map, sets the result class, and
 * passes the callback to sendAsyncHttpRequest, so neither call depends on the other.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IWorkbenchInteractor;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class WorkbenchInteractor implements IWorkbenchInteractor {
    @Override
    public void getAcceptanceList(int type, int pageNo,String projectPeriodId, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // type and pageNo are turned into strings by concatenation, so type 0 is sent as "0".
        params.put("type", type + "");
        params.put("pageNo", pageNo + "");
        // The page size is fixed at "10" and cannot be changed by the caller.
        params.put("pageSize", "10");
        params.put("projectPeriodId", projectPeriodId);
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.SAFETY_GETACCEPTANCE_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(SafetyAcceptEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void requestWeather(String cityName, String projectPeriodId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        // This sends the same fields to the same endpoint as UnitesignInteractor.requestWeather,
        // so the two must be changed together.
        params.put("cityName", cityName);
        params.put("projectPeriodId",projectPeriodId);
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.WEATHER_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(WeatherInfo.class)
                .build().sendAsyncHttpRequest(httpCallback);
    }
}
