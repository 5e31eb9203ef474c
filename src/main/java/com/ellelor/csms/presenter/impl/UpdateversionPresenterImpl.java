/*
 * Checks for an app version update: Updateversion hands the model to the side-navigation
 * interactor with this presenter as callback, and onHttpFinish passes the decoded result to the
 * view when the status is 0. Any other status is only logged. The URL is not checked, so every
 * reply sent to this callback is treated as the update reply.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.contract.ISidenavContract;
import com.ellelor.csms.model.entity.UpdateResponModel;
import com.ellelor.csms.model.impl.ISidenavInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

/**
 * 功能描述：检查版本更新
 */
public class UpdateversionPresenterImpl implements ISidenavContract.UpdateversionPresenter, HttpCallback {

    private ISidenavContract.UpdateversionView mView = null;
    private ISidenavInteractorImpl mISidenavInteractorImpl = null;

    public UpdateversionPresenterImpl(){
        this.mISidenavInteractorImpl = new ISidenavInteractorImpl();
    }

    /**
     * Presenter与界面建立关联
     *
     * @param view 界面视图
     */
    @Override
    public void onViewAttached(ISidenavContract.UpdateversionView view) {
        mView = view;
    }

    @Override
    public void Updateversion(UpdateResponModel model) {
        mISidenavInteractorImpl.Updateversion(model,this);
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> paramsMap, String url) {
        // The label says status, but the message is what gets logged.
        TLog.log("serverResponse.getStatus():"+serverResponse.getMessage()+",url"+url);
        if(serverResponse.getStatus()==0){
            // The result is cast and passed on as is, so the view receives null if the server sent
            // no result.
            UpdateResponModel model = (UpdateResponModel) serverResponse.getResult();
            mView.setUpdateCode(model);
        }
    }

}
