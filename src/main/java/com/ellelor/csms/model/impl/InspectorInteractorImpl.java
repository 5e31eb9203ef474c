/*
 * Serves the inspection screens: looking up projects, regions, procedures, safety officers and
 * platforms, posting inspections, counting today's inspections, paging records and fetching
 * weather. Every method fills a string map, posts it asynchronously to WEBSERVICE_URL plus an
 * AppConfig path, and hands the parsed reply to the caller's HttpCallback. No state is kept
 * between calls. The lookup calls take ids as plain strings and read array replies, while the post
 * calls send one Gson-serialized entity under "params".
 */
package com.ellelor.csms.model.impl;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.InspectorInteractor;
import com.ellelor.csms.model.entity.Inspector.Building;
import com.ellelor.csms.model.entity.Inspector.InspectEntity;
import com.ellelor.csms.model.entity.Inspector.InspectRecordEntity;
import com.ellelor.csms.model.entity.Inspector.PlatformEntity;
import com.ellelor.csms.model.entity.Inspector.PostInspectEntity;
import com.ellelor.csms.model.entity.Inspector.ProcedureType;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.Inspector.SaferEntity;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class InspectorInteractorImpl implements InspectorInteractor {

    /**
     * Sends no parameters and reads the project tree as an array of ProjectTreeMultiInfo.
     */
    @Override
    public void getInspectProject(HttpCallback httpCallback) {

        HashMap<String, String> params = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL)
        .setParams(params).setMethodType("POST").setClz(ProjectTreeMultiInfo[].class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * The three flag values are constant, so every call asks for the same shape of region data and
     * only the id varies. The reply is a Building array.
     */
    @Override
    public void getInspectPart(String projectId, HttpCallback httpCallback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("projectPeriodId", projectId);
        params.put("isContains", "true");
        params.put("hasProject", "false");
        params.put("hasRoom", "false");

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_REGION_URL)
        .setParams(params).setMethodType("POST").setClz(Building[].class).build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getInspectContent(String procedureTypeId, String regionId, HttpCallback httpCallback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("projectPeriodId", procedureTypeId);
        params.put("isContains", "true");
        params.put("regionType", regionId);
        params.put("procedureCategory", "1");

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROCEDURE_URL)
        .setParams(params).setMethodType("POST").setClz(ProcedureType[].class).build().sendAsyncHttpRequest(httpCallback);

    }

    @Override
    public void getInspectPerson(String contentId, String procedureId, String buildId, String regionId,HttpCallback httpCallback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("projectPeriodId", contentId);
        params.put("regionId", procedureId);
        params.put("procedureId", buildId);
        params.put("regionType", regionId);
        params.put("safetyPostId", "7");

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_SAFTER_URL)
        .setParams(params).setMethodType("POST").setClz(SaferEntity[].class).build().sendAsyncHttpRequest(httpCallback);

    }
    /**
     * Loads the platforms tied to one person id as a PlatformEntity array.
     */
    @Override
    public void getInspectPlatform(String personId, HttpCallback httpCallback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("id", personId);

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PLATFORM_URL)
                .setParams(params).setMethodType("POST").setClz(PlatformEntity[].class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Posts the whole entity as Gson JSON under "params". postInspectByMyself below does the same
     * to a separate self-inspection endpoint, and both read a plain String reply.
     */
    @Override
    public void postInspectSomthing(PostInspectEntity postInspectEntity,
            HttpCallback httpCallback) {
        
        Map<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        params.put("params", gson.toJson(postInspectEntity));
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.INSPECT_SOMETHING_URL)
        .setParams(params).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);

    }

    @Override
    public void postInspectByMyself(PostInspectEntity postInspectEntity,
            HttpCallback httpCallback) {

        Map<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        params.put("params", gson.toJson(postInspectEntity));
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.INSPECT_SOMETHING_SELF_URL)
                .setParams(params).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);

    }

    /**
     * Copies only projectPeriodId, procedureId, regionType and regionId into a fresh
     * PostInspectEntity before serializing, so no other field of the caller's entity is sent. Gson
     * by default leaves null fields out of the JSON, so unset values among these four do not
     * appear either. The reply is one InspectEntity.
     */
    @Override
    public void getInspectTodaytimes(PostInspectEntity postInspectEntity,
            HttpCallback httpCallback) {
        
        Map<String, String> params = new HashMap<String, String>();
        PostInspectEntity params3 = new PostInspectEntity();
        params3.setProjectPeriodId(postInspectEntity.getProjectPeriodId());
        params3.setProcedureId(postInspectEntity.getProcedureId());
        params3.setRegionType(postInspectEntity.getRegionType());
        params3.setRegionId(postInspectEntity.getRegionId());
        Gson gson = new Gson();
        params.put("params", gson.toJson(params3));

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_TODAYTIMES_URL)
        .setParams(params).setMethodType("POST").setClz(InspectEntity.class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * The page number becomes text by string concatenation, so page 3 goes out as "3", and the
     * page size stays fixed at "10".
     */
    @Override
    public void getInspectRecordList(int pageNumber, String name,HttpCallback httpCallback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", "10");
        params.put("pageNo", "" + pageNumber);

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_RECORD_URL)
        .setParams(params).setMethodType("POST").setClz(InspectRecordEntity.class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Sends the city name together with a project period id and reads the reply as one
     * WeatherInfo.
     */
    @Override
    public void requestWeather(String cityName,String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityName", cityName);
        params.put("projectPeriodId", id);

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.WEATHER_URL)
                .setParams(params).setMethodType("POST").setClz(WeatherInfo.class).build().sendAsyncHttpRequest(httpCallback);

    }

    /**
     * Uses the same paging as the record list, with a page size of 10, against the wait-join
     * endpoint. The reply is read as InspectRecordEntity.
     */
    @Override
    public void getWaitJoinList(int pageNumber,String name, HttpCallback httpCallback) {

        Map<String, String> params = new HashMap<String, String>();
        params.put("pageSize", "10");
        params.put("pageNo", "" + pageNumber);

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_WAITJOIN_URL)
        .setParams(params).setMethodType("POST").setClz(InspectRecordEntity.class).build().sendAsyncHttpRequest(httpCallback);

    }

    /**
     * Posts only the record id and reads the reply as a plain String.
     */
    @Override
    public void delInspectRecord(String id,HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.DEL_ACCEPTANCE_URL)
                .setParams(params).setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);
    }
}
