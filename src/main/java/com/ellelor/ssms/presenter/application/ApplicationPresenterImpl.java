/*
 * Presenter for the application screens. It forwards three requests to ApplicationInteractor,
 * passing itself as the callback that receives each reply: all apps for a person, a paged app info
 * list, and one app's detail by domain name. onHttpFinish chooses a handler by which configured
 * path the reply URL contains and treats status 0 as success. On failure it separates network
 * errors from server errors, and for server errors it toasts the server message. The view must be
 * attached through onViewAttached before replies arrive, since every handler calls mView directly.
 */
package com.ellelor.ssms.presenter.application;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IApplicationContract;
import com.ellelor.csms.ui.application.bean.AppInfoDetailInfo;
import com.ellelor.csms.ui.application.bean.ApplicationInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.application.ApplicationInteractor;

import java.util.List;
import java.util.Map;

public class ApplicationPresenterImpl implements IApplicationContract.ApplicationPresenter, HttpCallback{
    private IApplicationContract.ApplicationView mView;
    /**
     * Created with the presenter and shared by the three request methods; each call passes this
     * presenter as the callback for its reply.
     */
    ApplicationInteractor applicationInteractor = new ApplicationInteractor();
    @Override
    public void onViewAttached(IApplicationContract.ApplicationView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> requestParams, String url) {
        // Uses contains rather than equals, so a full URL that includes the configured path still
        // matches; branches are tried in order and a URL matching none is dropped.
        if(url.contains(AppConfig.GET_APPLICATIONS_URL)){
            // The int status is turned into a string and compared with "0", so only status 0 is
            // success; a success with a null result reaches neither the data nor the error
            // callback of the view.
            if(StringUtils.equals(response.getStatus()+"","0")){
                if(null!= response.getResult()){
                    // Raw list whose element type is whatever the reply parser produced; a result
                    // of another type throws ClassCastException here.
                    List  allAppList= (List)response.getResult();
                    mView.getAllAppList(allAppList);
                }
            }else{
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    mView.setAllAppInternetError();
                }else {
                    mView.setAllAppError();
                    AppContext.showToast(response.getMessage());
                }
            }
        }
        else if(url.contains(AppConfig.GET_APPINFOLIST_URL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                if(null!= response.getResult()){
                    ApplicationInfo application = (ApplicationInfo)response.getResult();
                    mView.getAppInfoList(application);
                }
            }else{
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    mView.setAppInfoInternetError();
                }else {
                    mView.setAppInfoError();
                    AppContext.showToast(response.getMessage());
                }
            }
        }
        else if(url.contains(AppConfig.GET_APPINFO_DETAIL_URL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                if(null!= response.getResult()){
                    AppInfoDetailInfo appInfoDetailInfo = (AppInfoDetailInfo)response.getResult();
                    mView.getAppInfoDetail(appInfoDetailInfo);
                }
            }else{
                // Unlike the other two branches, a network error on the detail request only shows
                // a toast and calls no view error method.
                if(response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){
                    AppContext.showToast(R.string.please_check_network);
                }else {
                    mView.setAppInfoError();
                    AppContext.showToast(response.getMessage());
                }
            }
        }
    }

    @Override
    public void requestAllAppList(String personId) {
        applicationInteractor.requestAllAppList(personId,this);
    }

    @Override
    public void requestAppInfoList(int page_index, int page_size, String personId) {
        applicationInteractor.requestAppInfoList(page_index,page_size,personId,this);
    }

    @Override
    public void requestAppInfoDetail(String domainName) {
        applicationInteractor.requestAppInfoDetail(domainName,this);
    }
}
