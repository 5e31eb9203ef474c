/*
 * Contract for inbound-stock calls: two paged lists, detail lookup, adding and signing a record,
 * file upload and turning an order into an inbound record. Each method is void and reports its
 * outcome through the HttpCallback.
 */
package com.ellelor.ssms.model.material.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;

import java.util.List;

public interface IInstockInteractor {
    public void getInstockUnitsignPage(OutstockRequestInfo info, int page, HttpCallback httpCallback);

    public void getInstockTemporaryPage(OutstockRequestInfo info, int page, HttpCallback httpCallback);

    public void getInstockDetail(String stockId, HttpCallback httpCallback);

    public void addIntstockInfo(OutstockRequestInfo info, HttpCallback httpCallback);

    public void signInstock(OutstockRequestInfo info, HttpCallback httpCallback);

    /**
     * type selects how each file is handled; in InstockInteractor only "0" enables compression.
     */
    public void uploadCommonFiles(List<String> uploadImgs, String type, HttpCallback httpCallback);

    public void setOrderToInstock(String orderId, HttpCallback httpCallback);

    public void getOrderToInstockDetail(String orderId,HttpCallback httpCallback);
}
