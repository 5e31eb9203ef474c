/*
 * Sends the side menu's three actions (a version check, a password change and feedback). Each
 * action is one Gson-serialized object in the form field "params", posted asynchronously, with the
 * outcome passed to the caller's HttpCallback.
 */
package com.ellelor.csms.model.impl;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.ISidenavInteractor;
import com.ellelor.csms.model.entity.UpdateResponModel;
import com.ellelor.csms.model.entity.person.FeedbackEntity;
import com.ellelor.csms.model.entity.person.ModpasswordEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class ISidenavInteractorImpl implements ISidenavInteractor {

    /**
     * The reply is parsed into the same UpdateResponModel type that was sent.
     */
    @Override
    public void Updateversion(UpdateResponModel updateResponModel,
            HttpCallback httpCallback) {
         Map<String, String> params = new HashMap<String, String>();
         Gson gson = new Gson();
         params.put("params", gson.toJson(updateResponModel));
         HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_LAST_VERSION)
         .setParams(params).setMethodType("POST").setClz(UpdateResponModel.class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Sends the password form as JSON and reads the reply as a plain String.
     */
    @Override
    public void SubmitModPassword(ModpasswordEntity submitModPassword,
            HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        params.put("params", gson.toJson(submitModPassword));
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.USER_MOD_URL)
                .setParams(params).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Each method creates its own Gson instance, so the three methods share nothing.
     */
    @Override
    public void SubmitFeedback(FeedbackEntity submitFeedback,
            HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        params.put("params", gson.toJson(submitFeedback));
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.SUBMIT_FEEDBACK_URL)
                .setParams(params).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);
    }

}
