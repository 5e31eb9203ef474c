/*
 * Contract for warning messages: list them page by page with a filter bean, fetch one by id, or
 * mark one as read by id.
 */
package com.ellelor.lems.model.equipment.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;

public interface IWarnMsgInteractor {

    void getWarnMessageList(EquInfoRequestBean requestBean, int page, HttpCallback callback);
    void getWarnMessageDetail(String id, HttpCallback callback);
    void readThisWarnMessage(String id, HttpCallback callback);

}
