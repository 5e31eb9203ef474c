/*
 * Requests the offline project list by posting an empty parameter map to the offline-project
 * endpoint; the reply reaches the callback asynchronously, parsed as an OfflineProjectInfo array.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IOfflineInteractor;
import com.ellelor.csms.model.entity.offline.OfflineProjectInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

/**
 * Describe：离线接口实现
 */
public class OfflineInteractorImpl implements IOfflineInteractor {

    @Override
    public void getProjectList(HttpCallback httpCallback) {
        // The map stays empty, so the request carries no form fields.
        Map<String,String> params =new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+ AppConfig.GET_OFFLINE_PROJECT_URL).setParams(params).setMethodType("POST")
                .setClz(OfflineProjectInfo[].class).build().sendAsyncHttpRequest(httpCallback);
    }
}
