/*
 * Drives order requests through HttpInvoker. The paged listing is filtered by type, project, code,
 * date range and status and parsed as OrderPageEntity. Detail by id is parsed as OrderInfo, and
 * audit and cancel replies are kept as String. Each method builds a fresh parameter map, posts
 * asynchronously and returns before the reply, which reaches the caller only through the
 * HttpCallback. No state is kept between calls.
 */
package com.ellelor.ssms.model.material.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OrderPageEntity;
import com.ellelor.ssms.model.material.bean.OrderRequestInfo;

import java.util.HashMap;
import java.util.Map;

public class OrderInteractor implements IOrderInteractor {

    public OrderInteractor() {
    }

    public void getOrderPage(OrderRequestInfo info, int page, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        // Page size is fixed at 20; page 1 sends pageNo "1" and pageSize "20".
        params.put("pageSize", "20");
        params.put("type", info.getType());
        params.put("projectId", info.getProjectId());
        params.put("orderCode", info.getOrderCode());
        params.put("sdate", info.getSdate());
        params.put("edate", info.getEdate());
        params.put("orderStatus", info.getOrderStatus());
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_ORDER_PAGE_URL).setParams(params).setMethodType("POST").setClz(OrderPageEntity.class).
            build().sendAsyncHttpRequest(httpCallback);
    }

    public void getOrderDetail(String orderId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", orderId);
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_ORDER_DETAIL_URL).setParams(params).setMethodType("POST").setClz(OrderInfo.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    public void auditOrder(OrderRequestInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // Audit sends the whole OrderRequestInfo as one Gson JSON string under "params". The list
        // query instead sends selected fields one by one.
        params.put("params", new Gson().toJson(info));
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_ORDER_AUDIT_URL).setParams(params).setMethodType("POST").setClz(String.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    public void cancelOrder(String orderId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // Cancel needs only the id, and the reply body is kept as a raw String.
        params.put("id", orderId);
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_ORDER_CANCEL_URL).setParams(params).setMethodType("POST").setClz(String.class).
                build().sendAsyncHttpRequest(httpCallback);
    }
}
