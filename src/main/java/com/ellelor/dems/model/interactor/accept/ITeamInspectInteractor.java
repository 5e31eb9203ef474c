/*
 * Declares team inspection requests that submit an inspection, read inspection records and delete
 * one item by id, each answered through its HttpCallback.
 */
package com.ellelor.dems.model.interactor.accept;

import com.ellelor.dems.model.bean.accept.AcceptParamsInfo;
import com.ellelor.dems.model.bean.accept.InpsectPostInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;

public interface ITeamInspectInteractor {
    void postInspectInfo(InpsectPostInfo info, HttpCallback CallBack);
    void getInspectPage(AcceptParamsInfo info, int currentPage, HttpCallback CallBack);
    void delInspectItem(String id, HttpCallback CallBack);
}
