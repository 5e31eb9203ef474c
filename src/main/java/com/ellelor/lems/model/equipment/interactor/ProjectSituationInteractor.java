/*
 * Requests project situation data as JSON. Each method serializes its input with Gson into a
 * single "params" form field, POSTs it to an AppConfig endpoint and returns at once, leaving the
 * reply to the HttpCallback.
 */
package com.ellelor.lems.model.equipment.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.lems.model.equipment.entity.DeviceEntity;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestParam;
import com.ellelor.lems.model.equipment.entity.ProjectSituationEntity;
import com.ellelor.lems.model.equipment.entity.ProjectSituationParams;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectSituationInteractor implements IProjectSituationInteractor{

    @Override
    public void getTodayProjectSituation(List<ProjectPeroidInfo> list, HttpCallback callback) {
        // The today query wraps the project period list inside an EquInfoRequestParam, so the JSON
        // carries the list within that object rather than as a bare array. An empty list is still
        // sent.
        EquInfoRequestParam equInfoRequestParam = new EquInfoRequestParam();
        equInfoRequestParam.setProjectList(list);
        Map<String, String> params = new HashMap<String, String>();
        params.put("params", new Gson().toJson(equInfoRequestParam) + "");
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_TODAY_SITUATION_LIST);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(ProjectSituationEntity[].class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }

    @Override
    public void getHistoryProjectSituation(ProjectSituationParams psp, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The history params are serialized as given, with no wrapper. The result class is an
        // array of DeviceEntity rather than ProjectSituationEntity.
        params.put("params", new Gson().toJson(psp) + "");
        HttpInvoker.builder httpBuilder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_HISTORY_SUTUATION_MORE);
        HttpInvoker sendRequest = httpBuilder.setParams(params).setMethodType("POST").setClz(DeviceEntity[].class).build();
        sendRequest.sendAsyncHttpRequest(callback);
    }
}
