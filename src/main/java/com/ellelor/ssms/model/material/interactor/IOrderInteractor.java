/*
 * Contract for orders: paged listing, detail by id, audit with a request object, and cancel by id.
 * Each method returns nothing and reports through the HttpCallback.
 */
package com.ellelor.ssms.model.material.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.material.bean.OrderRequestInfo;

public interface IOrderInteractor {
    public void getOrderPage(OrderRequestInfo info, int page, HttpCallback httpCallback);

    public void getOrderDetail(String orderId, HttpCallback httpCallback);

    public void auditOrder(OrderRequestInfo info, HttpCallback httpCallback);

    public void cancelOrder(String orderId, HttpCallback httpCallback);
}
