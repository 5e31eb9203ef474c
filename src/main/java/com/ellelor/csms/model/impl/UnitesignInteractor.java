/*
 * Requests one page of the signature list and the weather for a project period, each as a POST
 * built with HttpInvoker. Both methods build a new map, set the result class, and pass the
 * callback to sendAsyncHttpRequest, so the calls share no state.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IUnitesignInteractor;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.model.entity.unitesign.UnitesignInfoEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class UnitesignInteractor implements IUnitesignInteractor {
    @Override
    public void getUnitesignList(int type, int pageNo, String projectPeriodId, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectPeriodId", projectPeriodId);
        // The ints become strings through concatenation, so pageNo 3 is sent as "3".
        params.put("type", type + "");
        params.put("pageNo", pageNo + "");
        // The page size is fixed at "10" and callers cannot change it, so page 2 refers to the
        // items after the first ten.
        params.put("pageSize", "10");
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.GET_UNITESIGN_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(UnitesignInfoEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void requestWeather(String cityName, String projectPeriodId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        // This sends the same fields to the same endpoint as WorkbenchInteractor.requestWeather.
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
