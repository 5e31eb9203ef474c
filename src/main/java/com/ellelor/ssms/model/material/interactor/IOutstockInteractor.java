/*
 * Contract for outbound stock records: paged listing, detail lookup, adding, auditing and
 * cancelling. Each method is void and is answered asynchronously through the HttpCallback.
 */
package com.ellelor.ssms.model.material.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;

public interface IOutstockInteractor {
    public void getOutstockPage(OutstockRequestInfo info, int page, HttpCallback httpCallback);

    public void getOutstockDetail(String stockId, HttpCallback httpCallback);

    /**
     * The whole info object is sent; OutstockInteractor serializes it to JSON.
     */
    public void addOutstockInfo(OutstockRequestInfo info, HttpCallback httpCallback);

    public void auditOutstock(OutstockRequestInfo info, HttpCallback httpCallback);

    /**
     * outstockId is sent as the "id" of an outstock record.
     */
    public void cancelOutstock(String outstockId, HttpCallback httpCallback);
}
