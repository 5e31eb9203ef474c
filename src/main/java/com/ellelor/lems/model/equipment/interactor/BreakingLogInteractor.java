/*
 * Builds POST requests for the equipment breaking log. Both methods copy the project, device type
 * and sTime/eTime range from an EquInfoRequestBean into a form map, pick an AppConfig endpoint and
 * send the request asynchronously. They return nothing, so any result reaches the caller only
 * through the HttpCallback.
 */
package com.ellelor.lems.model.equipment.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.lems.model.equipment.entity.BreakingInfo;
import com.ellelor.lems.model.equipment.entity.BreakingLogPage;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;

import java.util.HashMap;
import java.util.Map;

public class BreakingLogInteractor implements IBreakingLogInteractor {

    @Override
    public void getBreakingLogPage(EquInfoRequestBean requestBean, int page, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The page number is sent as text, so page 3 becomes "3". The page size is fixed at 20, so
        // callers walk the list by stepping page.
        params.put("pageNo", "" + page);
        params.put("pageSize", "" + 20);
        params.put("projectId", requestBean.getProjectId());
        params.put("deviceTypeId", requestBean.getDeviceTypeId());
        params.put("sTime", requestBean.getsTime());
        params.put("eTime", requestBean.geteTime());
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_BREAKING_LOG_PAGE);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(BreakingLogPage.class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void getBreakingStatistics(EquInfoRequestBean requestBean, HttpCallback callback) {

        // Sends the same filter fields as the paged call but without pageNo or pageSize. The
        // result class given to the builder is an array of BreakingInfo.
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectId", requestBean.getProjectId());
        params.put("deviceTypeId", requestBean.getDeviceTypeId());
        params.put("sTime", requestBean.getsTime());
        params.put("eTime", requestBean.geteTime());
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_BREAKING_STATISTICS_LIST);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(BreakingInfo[].class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }
}
