/*
 * Sends a password-change request through the side-navigation interactor and passes the server's
 * numeric status back to the attached view as text. onViewAttached must run before the answer
 * arrives, because onHttpFinish calls the view directly.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.contract.ISidenavContract;
import com.ellelor.csms.model.entity.person.ModpasswordEntity;
import com.ellelor.csms.model.impl.ISidenavInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

public class IModPasswordPresenterImpl implements  ISidenavContract.ModPasswordPresenter,HttpCallback{

    private ISidenavContract.ModPasswordView mView = null;
    private ISidenavInteractorImpl mISidenavInteractorImpl = null;

    public  IModPasswordPresenterImpl(){
         mISidenavInteractorImpl = new ISidenavInteractorImpl();
    }

    @Override
    public void onViewAttached(ISidenavContract.ModPasswordView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void SubmitModPassword(ModpasswordEntity modpasswordEntity) {
        // This presenter is passed as the callback, so the result comes back through onHttpFinish
        // below and not as a return value.
        mISidenavInteractorImpl.SubmitModPassword(modpasswordEntity,this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        int status = response.getStatus();
        // The status goes to the view as a string with no success check, so error codes reach it
        // too. For example, 0 becomes "0".
        mView.setModpassword(status + "");
    }
}
