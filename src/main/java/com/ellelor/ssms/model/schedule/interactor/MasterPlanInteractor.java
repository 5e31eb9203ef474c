/*
 * Builds master plan requests and sends each as an asynchronous POST through HttpInvoker, with the
 * answer delivered to the caller's HttpCallback. The type list needs no input, the plan list pages
 * ten at a time by type and project, detail and landmark calls both take a plan id, and the
 * project tree is fetched from the web service base URL. Each call uses its own parameter map, so
 * there is no shared state and no required call order.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.schedule.bean.MasterPlanEntity;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleTree;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class MasterPlanInteractor implements IMasterPlanInteractor {


    @Override
    public void getMasterPlanList(ScheduleRequestEntity entity, int pageIndex, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // pageIndex becomes decimal text (3 becomes "3"), and the page size is always 10.
        params.put("pageNo", pageIndex + "");
        params.put("pageSize", 10 + "");
        // Only the schedule type id and project id filter the list; no other entity fields are
        // sent.
        params.put("scheduleTypeId", entity.getScheduleTypeId());
        params.put("projectId" , entity.getProjectId());
        HttpInvoker.createBuilder(AppConfig.GET_MASTER_PLAN_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(MasterPlanListEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getMasterPlanTypeList(HttpCallback httpCallback) {
        // The map stays empty because this call takes no filters, and the result type is an array
        // of ScheduleEntity.
        HashMap<String, String> params = new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.GET_MASTER_PLAN_TYPE_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ScheduleEntity[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getMasterPlanDetail(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        HttpInvoker.createBuilder(AppConfig.GET_MASTER_PLAN_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(MasterPlanEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getCommonProjects(HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("isContains" , "true");
        // The URL is WEBSERVICE_URL plus the project-list path, and isContains is fixed to "true".
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getMasterPlanLandmark(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The plan id goes under scheduleInfoId, not "id" as in getMasterPlanDetail. isLandmark is
        // always "1", and the result type is a ScheduleTree array.
        params.put("scheduleInfoId",id);
        params.put("isLandmark","1");
        HttpInvoker.createBuilder(AppConfig.GET_MASTER_PLAN_LANDMARK)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ScheduleTree[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }






}
