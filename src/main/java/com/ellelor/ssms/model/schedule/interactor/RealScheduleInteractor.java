/*
 * Builds and sends the POST requests behind the real-schedule screens: a project list, one
 * project's schedule detail, a paged schedule list, a building's floors, and floor updates. Each
 * method puts string form values into a fresh HashMap and hands it, with an AppConfig endpoint and
 * a response class, to the HttpInvoker builder. It then passes the caller's callback to
 * sendAsyncHttpRequest. No fields are kept, so calls share no state and need no order. Each method
 * returns void, so results can reach the caller only through the callback.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.schedule.bean.FloorSetInfo;
import com.ellelor.ssms.model.schedule.bean.ProjectperiodEntity;
import com.ellelor.ssms.model.schedule.bean.RealScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RealScheduleInteractor implements IRealScheduleInteractor {

    @Override
    public void getCommonProjects(HttpCallback callback) {
        Map<String,String> params = new HashMap<>();
        params.put("isContains", "true");
        // Only this endpoint is joined onto AppConfig.WEBSERVICE_URL, and its response class is an
        // array type.
        HttpInvoker.<ProjectTreeMultiInfo[]>createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getRealScheduleDetail(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("projectId", id);
        HttpInvoker.<RealScheduleEntity>createBuilder(AppConfig.GET_REAL_SCHEDULE_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(RealScheduleEntity.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getRealScheduleList(ScheduleRequestEntity info, int pageNo, HttpCallback callback) {
        Map<String,String> params = new HashMap<>();
        // The int is turned into decimal text by concatenation, so page 2 goes out as "2". The
        // page size is fixed at "10" and is not taken from the caller.
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "10");
        // Only the project id is read from info. A null info throws NullPointerException here,
        // before any request is built.
        params.put("projectId", info.getProjectId());
        HttpInvoker.<ProjectperiodEntity>createBuilder(AppConfig.GET_REAL_SCHEDULE_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectperiodEntity.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getRealScheduleFloorByBuild(String buildingId, String scheduleType, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("buildingId", buildingId);
        params.put("scheduleType", scheduleType);
        HttpInvoker.<Floor[]>createBuilder(AppConfig.GET_FLOOR_BY_BUILDID)
                .setParams(params)
                .setMethodType("POST")
                .setClz(Floor[].class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * Updates one floor through four separate form fields, at the same endpoint that
     * updateRealScheduleFloors uses with one JSON field.
     */
    @Override
    public void updateRealScheduleFloor(String projectId, String scheduleType, String id, String isSealed, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        params.put("projectId", projectId);
        params.put("scheduleType", scheduleType);
        params.put("isSealed", isSealed);
        HttpInvoker.<String>createBuilder(AppConfig.UPDATE_REALSCHEDULE_FLOOR)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }


    @Override
    public void updateRealScheduleFloors(List<FloorSetInfo> floors, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The list is wrapped in a FloorSetInfo and written by Gson as one JSON string under the
        // key "params", so the whole batch travels as a single form value. An empty list still
        // sends a request.
        FloorSetInfo floorSetInfo = new FloorSetInfo();
        floorSetInfo.setList(floors);
        params.put("params", new Gson().toJson(floorSetInfo));
        HttpInvoker.<String>createBuilder(AppConfig.UPDATE_REALSCHEDULE_FLOOR)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }
}
