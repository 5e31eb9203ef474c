/*
 * Contract for material messages: a paged list filtered by the request info, and one message's
 * detail by id, both answered through the callback.
 */
package com.ellelor.ssms.model.material.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;

public interface IMaterialMsgInteractor {
    public void getMaterialMessageList(OutstockRequestInfo info, int pageNo, HttpCallback httpCallback);

    public void getMaterialMessageDetail(String id, HttpCallback httpCallback);
}
