/*
 * Loads the project list used for offline download: getProjectList asks OfflineInteractorImpl with
 * this presenter as callback, and onHttpFinish passes the list to the view only when the URL
 * equals the offline-project endpoint and the status is 0. Replies with any other status are
 * dropped without telling the view.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.contract.IOfflineContract;
import com.ellelor.csms.model.impl.OfflineInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

public class UpdownloadImpl implements IOfflineContract.UpdownloadPresenter,HttpCallback {

    private IOfflineContract.UpdownloadView mView = null;
    private OfflineInteractorImpl mOfflineInteractorImpl = null;

    public UpdownloadImpl(){
        mOfflineInteractorImpl = new OfflineInteractorImpl();
    }

    @Override
    public void onViewAttached(IOfflineContract.UpdownloadView view) {
        mView = view;
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void getProjectList() {
        mOfflineInteractorImpl.getProjectList(this);
    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> paramsMap, String url) {
        // url.equals throws if url is null, since the comparison is called on it.
        if(url.equals(AppConfig.WEBSERVICE_URL+ AppConfig.GET_OFFLINE_PROJECT_URL)){
            String stauts = ""+serverResponse.getStatus();
            if(StringUtils.equals(stauts, "0")){
                // The result is used as a raw List, so the element type is whatever the interactor
                // decoded.
                List list = (List) serverResponse.getResult();
                mView.setProjectList(list);
            }
        }



    }

}
