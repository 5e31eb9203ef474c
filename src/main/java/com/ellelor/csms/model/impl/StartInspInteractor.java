/*
 * Issues the inspection and patrol requests: loading the project tree and patrol types, submitting
 * a new or changed inspection, loading one patrol for editing, and fetching patrol image
 * statistics. Each method builds a parameter map and a POST to AppConfig.WEBSERVICE_URL plus an
 * endpoint, sets the entity or array class for the result, and passes the callback to
 * sendAsyncHttpRequest. The intent string passed to requestInspect selects the add or change
 * endpoint, and requestChangePatrol reuses that path.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IStartInspInteractor;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;
import com.ellelor.csms.model.entity.runninginspect.PsTypeEntity;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class StartInspInteractor implements IStartInspInteractor {

    @Override
    public void getProjects(HttpCallback callback) {
        // The map is empty but is still passed to setParams, so the request carries no form
        // fields.
        HashMap<String,String> parmars = new HashMap<>();
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL)
                .setParams(parmars)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getInspectTypes(HttpCallback callback) {
        HashMap<String,String> parmars = new HashMap<>();
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_TYPE_URL)
                .setParams(parmars)
                .setMethodType("POST")
                .setClz(PsTypeEntity[].class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void requestInspect(String params, String intent, HttpCallback callback) {
        Map<String, String> parmars = new HashMap<String, String>();
        parmars.put("params", params);
        // Only the exact intent "intent_start_patrol" posts to the add endpoint; every other
        // value, such as "intent_change_patrol", posts to the change endpoint.
        HttpInvoker.createBuilder(
                StringUtils.equals(intent, "intent_start_patrol") ? AppConfig.WEBSERVICE_URL + AppConfig.SUBMIT_ADD_ACCEPTANCE_URL : AppConfig.WEBSERVICE_URL + AppConfig.SUBMIT_CHANGE_ACCEPTANCE_URL)
                .setParams(parmars)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void requestChangePatrol(String params, HttpCallback callback) {
        // This works only because "intent_change_patrol" differs from "intent_start_patrol"; if
        // the two constants became equal, change requests would be sent to the add endpoint.
        requestInspect(params, "intent_change_patrol", callback);
    }

    @Override
    public void getStartPatrol(String id, HttpCallback callback) {
        Map<String, String> parmars = new HashMap<String, String>();
        // The id picks which existing patrol to load; the result is read as one PublishPsEntity.
        parmars.put("id", id);
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.GET_CHANGE_PATROL_URL)
                .setParams(parmars)
                .setMethodType("POST")
                .setClz(PublishPsEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }


    @Override
    public void requestPatrolImagesStatictis(String orderBy, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // orderBy is passed through unchanged, and the result is read as an array of
        // PatrolItemEntity.
        params.put("orderBy", orderBy);
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_IMAGES_STATICTIS)
                .setParams(params)
                .setMethodType("POST")
                .setClz(PatrolItemEntity[].class)
                .build().sendAsyncHttpRequest(callback);
    }
}
