/*
 * Forwards a feedback submission to ISidenavInteractorImpl. When the reply for the feedback URL
 * arrives, the server status code is passed to the attached view as a string.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.contract.ISidenavContract;
import com.ellelor.csms.model.entity.person.FeedbackEntity;
import com.ellelor.csms.model.impl.ISidenavInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

/**
 * FileName: FeedbackPresenterImpl
 */
public class FeedbackPresenterImpl implements ISidenavContract.FeedbackPresenter, HttpCallback {

    private ISidenavContract.FeedbackView mView = null;
    private ISidenavInteractorImpl mISidenavInteractor = null;

    public FeedbackPresenterImpl() {
        mISidenavInteractor = new ISidenavInteractorImpl();
    }

    @Override
    public void onViewAttached(ISidenavContract.FeedbackView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void SubmitFeedback(FeedbackEntity feedbackEntity) {
        // Asynchronous; the outcome comes back only through onHttpFinish.
        mISidenavInteractor.SubmitFeedback(feedbackEntity, this);
    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> params, String requestUrl) {
        if (requestUrl.equals(AppConfig.WEBSERVICE_URL + AppConfig.SUBMIT_FEEDBACK_URL)) {
            // Every status, including a network error, is forwarded unchanged; the view decides
            // what it means.
            int code = serverResponse.getStatus();
            mView.setFeedbackCode(code + "");
        }
    }
}
