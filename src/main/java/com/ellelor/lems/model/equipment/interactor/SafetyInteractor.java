/*
 * Builds and sends asynchronous POST requests for project equipment: attendance machines,
 * monitoring devices, large equipment, work machines and project periods. Each method fills a map
 * of string form parameters, picks an endpoint constant from AppConfig, tells HttpInvoker which
 * class to decode the reply into, and hands the caller's HttpCallback to sendAsyncHttpRequest, so
 * results arrive through the callback and never as return values. The class keeps no state between
 * calls, so the methods can be called in any order. The two update methods turn the request bean
 * into JSON with Gson, drop several fields, and send the rest as one "params" value.
 */
package com.ellelor.lems.model.equipment.interactor;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.lems.model.equipment.entity.EquInfoBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.MechineBean;
import com.ellelor.lems.model.equipment.entity.MonitorBean;
import com.ellelor.lems.model.equipment.entity.MonitorResponseBean;
import com.ellelor.lems.model.equipment.entity.WorkMechineBean;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;

import java.util.HashMap;
import java.util.Map;

public class SafetyInteractor implements ISafetyInteractor {

    @Override
    public void getAttendanceMachinePages(EquInfoRequestBean entity, int pageNum, HttpCallback httpCallback) {
        Map<String, String> requestParams = new HashMap<>();
        // The page number goes over as a decimal string, and the page size is fixed at 20 for
        // every paged list here, so the caller only moves pageNum.
        requestParams.put("pageNo", pageNum + "");
        requestParams.put("pageSize", 20 + "");
        requestParams.put("projectId", entity.getProjectId());
        // The attendance machine list is decoded as a single MechineBean page object, not as an
        // array.
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_WORK_MECHINE_LIST)
                .setParams(requestParams)
                .setMethodType("POST")
                .setClz(MechineBean.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getSafetyDevicePages(EquInfoRequestBean entity, int pageNum, HttpCallback httpCallback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNo", pageNum + "");
        requestParams.put("pageSize", 20 + "");
        requestParams.put("projectId", entity.getProjectId());
        // Same paging keys as the attendance list, but posted to the monitor list endpoint and
        // decoded as MonitorResponseBean.
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.MONITOR_LEMS_LIST)
                .setParams(requestParams)
                .setMethodType("POST")
                .setClz(MonitorResponseBean.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getProjectPeriodList(HttpCallback httpCallback) {
        // The project period list takes no parameters; the empty map is still passed, and the
        // reply is decoded as an array of ProjectPeroidInfo.
        HashMap<String, String> RequestParameters = new HashMap<String, String>();
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_PROJECTPERIODLIST_URL)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(ProjectPeroidInfo[].class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getAllLargeEquipement(String projectId, HttpCallback httpCallback) {
        Map<String, String> RequestParameters = new HashMap<String, String>();
        // Unpaged: every large equipment item for the project comes back in one EquInfoBean array.
        RequestParameters.put("projectId", projectId);
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_ALL_LARGE_EQUIPMENT)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(EquInfoBean[].class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getWorkMechineInfo(String projectPersonId, HttpCallback httpCallback) {
        Map<String, String> RequestParameters = new HashMap<String, String>();
        // The argument is sent under the key "id", not under its own name.
        RequestParameters.put("id", projectPersonId);
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_WORK_MECHINE_INFO)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(WorkMechineBean.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void updateWorkMechineInfo(EquInfoRequestBean entity, HttpCallback httpCallback) {
        Map<String, String> requestParams = new HashMap<>();
        // getFlag() must not be null, since equals is called on it; "add" selects the add endpoint
        // and any other value, such as "edit", selects the modify endpoint.
        String url = entity.getFlag().equals("add") ? AppConfig.ADD_LEMS_WORK_MECHINE : AppConfig.MODIFY_LEMS_WORK_MECHINE_INFO;
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        // Re-parsing the Gson output gives a mutable JsonObject tree, which is what allows fields
        // to be removed before sending; removing a key that is absent, for example a null field
        // Gson left out, changes nothing.
        JsonElement o = new JsonParser().parse(json);
        JsonObject jsonObj = o.getAsJsonObject();// 转成对象
        // The flag only chooses the URL, so it is stripped along with the list-valued fields;
        // troubleBeginTime is removed here but kept by updateMonitorInfo.
        jsonObj.getAsJsonObject().remove("flag");
        jsonObj.getAsJsonObject().remove("list");
        jsonObj.getAsJsonObject().remove("troubleBeginTime");
        jsonObj.getAsJsonObject().remove("bindPersonList");
        jsonObj.getAsJsonObject().remove("recordList");
        jsonObj.getAsJsonObject().remove("attachList");
        // The whole remaining object travels as one JSON string in the form field "params".
        requestParams.put("params", jsonObj.toString());
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(url)
                .setParams(requestParams)
                .setMethodType("POST")
                .setClz(String.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void deleteWorkMechine(String id, HttpCallback httpCallback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("id", id);
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.DELETE_LEMS_WORK_MECHINE_INFO)
                .setParams(requestParams)
                .setMethodType("POST")
                .setClz(String.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getMonitorInfo(String projectId, String monitorSeriesNumber, String monitorVerifyCode, HttpCallback httpCallback) {
        Map<String, String> RequestParameters = new HashMap<String, String>();
        // The projectId argument is sent under the key "id", together with the monitor's series
        // number and verify code.
        RequestParameters.put("id", projectId);
        RequestParameters.put("monitorSeriesNumber", monitorSeriesNumber);
        RequestParameters.put("monitorVerifyCode", monitorVerifyCode);
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.MONITOR_LEMS_DETAIL)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(MonitorBean.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void updateMonitorInfo(EquInfoRequestBean entity, HttpCallback httpCallback) {
        Map<String, String> RequestParameters = new HashMap<String, String>();
        // Same flag rule as updateWorkMechineInfo: a non-null flag is required, and only "add"
        // picks the add endpoint.
        String url = entity.getFlag().equals("add") ?
                AppConfig.MONITOR_LEMS_ADD : AppConfig.MONITOR_LEMS_EDIT;
        Gson gson = new Gson();
        String json = gson.toJson(entity);
        JsonElement o = new JsonParser().parse(json);
        JsonObject jsonObj = o.getAsJsonObject();// 转成对象
        // The same fields are dropped as for work machines except troubleBeginTime, which stays in
        // the monitor JSON.
        jsonObj.getAsJsonObject().remove("flag");
        jsonObj.getAsJsonObject().remove("list");
        jsonObj.getAsJsonObject().remove("bindPersonList");
        jsonObj.getAsJsonObject().remove("recordList");
        jsonObj.getAsJsonObject().remove("attachList");
        RequestParameters.put("params", jsonObj.toString());
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(url)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(String.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void deleteMonitorInfo(String id, HttpCallback httpCallback) {
        Map<String, String> requestParams = new HashMap<>();
        // Deletion sends only the id; the reply is the raw String from the monitor delete
        // endpoint.
        requestParams.put("id", id);
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.MONITOR_LEMS_DEL)
                .setParams(requestParams)
                .setMethodType("POST")
                .setClz(String.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }
}
