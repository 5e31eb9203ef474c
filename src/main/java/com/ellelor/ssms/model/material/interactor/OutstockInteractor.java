/*
 * Handles outbound stock requests through HttpInvoker. The paged listing is parsed as
 * OutstockPageEntity, detail as OrderInfo, and add, audit and cancel replies as String. Add and
 * audit serialize the whole OutstockRequestInfo to one JSON string, while listing and cancel send
 * separate named fields. Every call is asynchronous and reports only through the HttpCallback, and
 * the class keeps no state between calls.
 */
package com.ellelor.ssms.model.material.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;

import java.util.HashMap;
import java.util.Map;

public class OutstockInteractor implements IOutstockInteractor {

    public OutstockInteractor() {
    }

    public void addOutstockInfo(OutstockRequestInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // Gson leaves out null fields by default, so unset fields of info are absent from the JSON
        // rather than sent as null.
        params.put("params", new Gson().toJson(info));
        HttpInvoker.createBuilder(AppConfig.ADD_MATERIAL_OUTSTOCK_URL).setParams(params).setMethodType("POST").setClz(String.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    public void getOutstockPage(OutstockRequestInfo info, int page, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        // Page size is fixed at 20, and page is sent as text; page 4 gives pageNo "4".
        params.put("pageSize", "20");
        params.put("type", info.getType());
        params.put("projectId", info.getProjectId());
        params.put("sdate", info.getSdate());
        params.put("edate", info.getEdate());
        params.put("outboundStatus", info.getOutboundStatus());
        // Filters by outboundCode here, whereas the inbound sign page sends orderCode under the
        // name inboundCode.
        params.put("outboundCode", info.getOutboundCode());
        params.put("businessTypeId", info.getBusinessTypeId());
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_OUTSTOCK_PAGE_URL).setParams(params).setMethodType("POST").setClz(OutstockPageEntity.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * outstockId identifies an outstock record. It is sent as "id", and the reply is parsed as
     * OrderInfo.
     */
    public void getOutstockDetail(String outstockId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", outstockId);
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_OUTSTOCK_DETAIL_URL).setParams(params).setMethodType("POST").setClz(OrderInfo.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    public void auditOutstock(OutstockRequestInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // Uses the same JSON packing as addOutstockInfo, sent to the audit endpoint.
        params.put("params", new Gson().toJson(info));
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_OUTSTOCK_AUDIT_URL).setParams(params).setMethodType("POST").setClz(String.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    public void cancelOutstock(String outstockId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", outstockId);
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_OUTSTOCK_CANCEL_URL).setParams(params).setMethodType("POST").setClz(String.class).
                build().sendAsyncHttpRequest(httpCallback);
    }
}
