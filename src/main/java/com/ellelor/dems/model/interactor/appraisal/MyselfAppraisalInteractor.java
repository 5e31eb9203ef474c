/*
 * Turns each personal appraisal query into an asynchronous POST built with HttpInvoker. The
 * response is parsed into the class passed to setClz and handed to the caller's HttpCallback.
 * Statistics queries send the whole ReportformParam as one JSON form field named "params". The
 * lookup queries send plain form fields, or none. The class has no fields, so calls share no state
 * and may run in any order.
 */
package com.ellelor.dems.model.interactor.appraisal;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.LoginInfo;
import com.ellelor.dems.model.bean.appraisal.InspectorEntity;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;
import com.ellelor.dems.model.bean.appraisal.ReportformParam;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class MyselfAppraisalInteractor implements IMyselfAppraisalInteractor{

    @Override
    public void getQualityorAcceptStatistics(ReportformParam reportformParam, HttpCallback httpCallback) {
        Map<String,String> map=new HashMap<>();
        // Gson writes every non-null field of the bean into one JSON string, and Gson omits null
        // fields by default.
        map.put("params",new Gson().toJson(reportformParam));
        Map<String,Object> mapTag=new HashMap<>();
        // The inspector role goes into the request's tag map under "type".
        // getSupervisorAcceptStatistics posts to the same URL without any tag.
        mapTag.put("type",reportformParam.getInspectorRole());
        HttpInvoker.createBuilder(AppConfig.GET_USER_ACCEPTANCE_STATISTICS_BY_POST)
                .setParams(map)
                .setTagMap(mapTag)
                .setMethodType("POST")
                .setClz(InspectorRate[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getSupervisorAcceptStatistics(ReportformParam reportformParam, HttpCallback httpCallback) {
        Map<String,String> map=new HashMap<>();
        map.put("params",new Gson().toJson(reportformParam));
        // This hits the same endpoint and result class as getQualityorAcceptStatistics, but sets
        // no tag map.
        HttpInvoker.createBuilder(AppConfig.GET_USER_ACCEPTANCE_STATISTICS_BY_POST)
                .setParams(map)
                .setMethodType("POST")
                .setClz(InspectorRate[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getInspectorAcceptStatistics(ReportformParam reportformParam, HttpCallback httpCallback) {
        Map<String,String> map=new HashMap<>();
        map.put("params",new Gson().toJson(reportformParam));
        // This uses a different endpoint from the other two statistics calls, and its rows are
        // parsed as InspectorEntity instead of InspectorRate.
        HttpInvoker.createBuilder(AppConfig.GET_TEAM_ACCEPTANCE_COUNT_BY_PROJECT)
                .setParams(map)
                .setMethodType("POST")
                .setClz(InspectorEntity[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getDefaultProjects(HttpCallback httpCallback) {
        // The empty map means the POST carries no form fields, and the server decides which
        // projects to return.
        HashMap<String, String> mParamsMap = new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.PROJECTPERIOD_URL)
                .setParams(mParamsMap)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getDefaultInspectors(String projectPeriodId, String inspectorRole, HttpCallback httpCallback) {
        Map<String,String>map=new HashMap<>();
        String url = AppConfig.GET_POST_USER_LIST;
        // Both values are sent as separate plain fields, not wrapped in JSON, so a null argument
        // is put into the map as a null value.
        map.put("inspectorRole", inspectorRole);
        map.put("projectPeriodId", projectPeriodId);
        HttpInvoker.createBuilder(url)
                .setParams(map)
                .setMethodType("POST")
                .setClz(LoginInfo[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getDefaultTeamInspectors(String projectPeriodId, HttpCallback httpCallback) {
        String url = AppConfig.GET_TEAM_INSPECTOR_LIST;
        // Only the project period is sent, and no role filter is applied, unlike
        // getDefaultInspectors.
        Map<String, String> params = new HashMap<>();
        params.put("projectPeriodId",projectPeriodId);
        HttpInvoker.createBuilder(url)
                .setParams(params)
                .setMethodType("POST")
                .setClz(InspectorEntity[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }
}
