/*
 * Issues the scoring requests: loading projects, table standards and score types, listing tables
 * for one project, submitting a new or updated score, and loading a score for editing. Every
 * method builds its own parameter map and sends a POST to AppConfig.WEBSERVICE_URL plus an
 * endpoint, passing the callback to sendAsyncHttpRequest. Two int switches and one intent string
 * choose between old and new, or add and update, endpoints. Nothing is stored on the instance.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IStartScoreInteractor;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.runninginspect.PsTypeEntity;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.model.entity.score.StratTableEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class StartScoreInteractor implements IStartScoreInteractor {

    @Override
    public void getProjects(HttpCallback callback) {
        // This sends the same request as StartInspInteractor.getProjects, to the same endpoint
        // with the same result class.
        HashMap<String,String> parmars = new HashMap<>();
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL)
                .setParams(parmars)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getBasicTableType(int type,HttpCallback httpCallback) {
        // The type argument chooses only the endpoint and is not sent; the request carries no
        // fields.
        HashMap<String,String> params = new HashMap<>();
        HttpInvoker.createBuilder(
                type == 0 ? AppConfig.WEBSERVICE_URL + AppConfig.GET_TABLE_STANDARD_INFOLIST_URL : AppConfig.WEBSERVICE_URL + AppConfig.GET_TABLE_STANDARD_INFOLIST_NEW_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(PsTypeEntity[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getScoreTypes(int type,HttpCallback httpCallback) {
        HashMap<String,String> params = new HashMap<>();
        HttpInvoker.createBuilder(
                type == 0 ? AppConfig.WEBSERVICE_URL + AppConfig.GET_SCORE_TYPELIST_URL : AppConfig.WEBSERVICE_URL + AppConfig.GET_SCORE_TYPELIST_NEW_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(PsTypeEntity[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getScoreTableList(String id,String tableCategory, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        // Both id and tableCategory are sent, and the result is read as an array of
        // StratTableEntity.
        params.put("id", id);
        params.put("tableCategory", tableCategory);
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.GET_TABLE_LIST_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(StratTableEntity[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void requestScore(String params, String intent, HttpCallback callback) {
        Map<String, String> parmars = new HashMap<String, String>();
        parmars.put("params", params);
        // Only the exact intent "intent_start_patrol" posts to the add endpoint; any other intent
        // posts to the update endpoint, which is the same one requestChangeScore uses.
        HttpInvoker.createBuilder(
                StringUtils.equals(intent, "intent_start_patrol") ? AppConfig.WEBSERVICE_URL + AppConfig.SUBMIT_ADD_ACCEPTANCE_SCORE_URL : AppConfig.WEBSERVICE_URL + AppConfig.SUBMIT_UPDATE_ACCEPTANCE_SCORE_URL)
                .setParams(parmars)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void requestChangeScore(String params, HttpCallback callback) {
        Map<String, String> parmars = new HashMap<String, String>();
        parmars.put("params", params);
        // This matches requestScore called with any intent other than "intent_start_patrol", so a
        // change to one of the two must also be made to the other.
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.SUBMIT_UPDATE_ACCEPTANCE_SCORE_URL)
                .setParams(parmars)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getStartScore(String id, HttpCallback callback) {
        Map<String, String> parmars = new HashMap<String, String>();
        // Loads one existing score record by id; the result is read as a PublishPsEntity, the same
        // class StartInspInteractor.getStartPatrol uses.
        parmars.put("id", id);
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.GET_ACCEPTANCE_SCORESTART_DATA_URL)
                .setParams(parmars)
                .setMethodType("POST")
                .setClz(PublishPsEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }
}
