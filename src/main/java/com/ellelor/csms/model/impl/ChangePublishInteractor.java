/*
 * Loads candidate persons for publishing a change, with an int code choosing the endpoint, the id
 * key and the response type.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IChangePublishInteractor;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class ChangePublishInteractor implements IChangePublishInteractor {
    @Override
    public void requestInspect(String changeId, HttpCallback httpCallback) {

    }

    /**
     * Code 1 posts "id" to the change-patrol endpoint and expects one PublishPsEntity. Code 2
     * posts "projectId" to the notice-person endpoint and expects a PersonInfoEntity array. Any
     * other code sends nothing, so the callback is never called.
     */
    @Override
    public void getPersons(String projectId,int resource, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        if(resource ==1){
            String url = AppConfig.WEBSERVICE_URL + AppConfig.GET_CHANGE_PATROL_URL;
            params.put("id",projectId);
            HttpInvoker.createBuilder(url).setParams(params).setMethodType("POST")
                    .setClz(PublishPsEntity.class).build().sendAsyncHttpRequest(httpCallback);
        }else if(resource ==2){
            params.put("projectId", projectId);
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_NOTICE_PERSON_LIST_URL).setParams(params)
                    .setMethodType("POST").setClz(PersonInfoEntity[].class).build().sendAsyncHttpRequest(httpCallback);
        }
    }
}
