/*
 * Maps each project appraisal query onto one asynchronous POST through HttpInvoker's builder, with
 * the parsed result passed to the caller's HttpCallback. Statistics and ranking calls serialize
 * their filter bean with Gson into a single "params" form field. The lookup calls for projects,
 * team types, teams and contracts send plain fields or an empty map. The result class differs per
 * endpoint: most are arrays, but the information-entry detail is one object. The class holds no
 * fields, so the calls are independent of one another.
 */
package com.ellelor.dems.model.interactor.appraisal;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.dems.model.bean.appraisal.ContractEntity;
import com.ellelor.dems.model.bean.appraisal.DataEnterEntity;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;
import com.ellelor.dems.model.bean.appraisal.ProjectAcceptanceDetailCountEntity;
import com.ellelor.dems.model.bean.appraisal.ProjectParam;
import com.ellelor.dems.model.bean.appraisal.RankParams;
import com.ellelor.dems.model.bean.appraisal.ReportformRate;
import com.ellelor.dems.model.bean.appraisal.SupervisorEntity;
import com.ellelor.dems.model.bean.reform.PostInfoModel;
import com.ellelor.dems.model.bean.reform.ProjectAcceptanceStatisticsModel;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class ProjectAppraisalInteractor implements IProjectAppraisalInteractor{

    @Override
    public void getProjectStatistics(ProjectParam projectParam, HttpCallback httpCallback) {
        Map<String,String> params = new HashMap<>();
        // The whole ProjectParam becomes one JSON string. Fields left null are dropped by Gson's
        // default settings, so the server receives only the filters that were set.
        params.put("params", new Gson().toJson(projectParam));
        Map<String, Object> map = new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.GET_PROJECT_ACCEPTANCE_STATISTICS)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ReportformRate[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getTeamStatistics(ProjectParam projectParam, HttpCallback httpCallback) {
        Map<String,String> params = new HashMap<>();
        params.put("params", new Gson().toJson(projectParam));
        // This is the team-level counterpart of getProjectStatistics: same filter and same
        // ReportformRate[] result, different endpoint.
        HttpInvoker.createBuilder(AppConfig.GET_TEAM_ACCEPTANCE_STATISTICS)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ReportformRate[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getContractStatistics(ProjectParam projectParam, HttpCallback httpCallback) {
        Map<String,String> params = new HashMap<>();
        params.put("params", new Gson().toJson(projectParam));
        // The contract statistics are served by the company statistics endpoint, and its rows are
        // parsed as InspectorRate, not ReportformRate.
        HttpInvoker.createBuilder(AppConfig.GET_COMPANY_ACCEPTANCE_STATISTICS)
                .setParams(params)
                .setMethodType("POST")
                .setClz(InspectorRate[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getInformationEntryStatistics(ProjectParam projectParam, HttpCallback httpCallback) {
        Map<String,String> params = new HashMap<>();
        params.put("params", new Gson().toJson(projectParam));
        // The counts per project are parsed as DataEnterEntity[], which getInformationEntryDetail
        // refines into a single detail object.
        HttpInvoker.createBuilder(AppConfig.GET_PROJECT_ACCEPTANCE_COUNT)
                .setParams(params)
                .setMethodType("POST")
                .setClz(DataEnterEntity[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getInformationEntryDetail(ProjectParam projectParam, HttpCallback httpCallback) {
        Map<String,String> params = new HashMap<>();
        params.put("params", new Gson().toJson(projectParam));
        // This is the only call here parsed into a single object rather than an array, so the
        // callback receives one ProjectAcceptanceDetailCountEntity.
        HttpInvoker.createBuilder(AppConfig.GET_PROJECT_ACCEPTANCE_DETAIL_COUNT)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectAcceptanceDetailCountEntity.class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getRankStatistics(RankParams rankParams, String type, HttpCallback httpCallback) {
        // The match is exact and case-sensitive, and type must not be null because equals is
        // called on it. For example, "project" selects the project ranking URL, while "team",
        // "Project" or "" all fall through to the team ranking URL.
        String url = type.equals("project") ? AppConfig.GET_PROJECT_ACCEPTANCE_STATISTICS_RANKING : AppConfig.GET_TEAM_ACCEPTANCE_STATISTICS_RANKING;
        Map<String, String> params = new HashMap<>();
        // Both ranking endpoints get the same JSON "params" field and are parsed into the same
        // ProjectAcceptanceStatisticsModel[].
        params.put("params", new Gson().toJson(rankParams));
        HttpInvoker.createBuilder(url)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectAcceptanceStatisticsModel[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getDefaultProjects(HttpCallback httpCallback) {
        // This is the same project-period request as in the other interactors: no fields, parsed
        // as ProjectTreeMultiInfo[].
        HashMap<String, String> mParamsMap = new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.PROJECTPERIOD_URL)
                .setParams(mParamsMap)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getDefaultTeamType(HttpCallback httpCallback) {
        // The team types are fetched from the post info list endpoint with no fields and come back
        // as PostInfoModel[]. A chosen entry feeds the teamType argument of getDefaultTeams.
        HashMap<String, String> mParamsMap = new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.GET_POST_INFO_LIST)
                .setParams(mParamsMap)
                .setMethodType("POST")
                .setClz(PostInfoModel[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getDefaultTeams(String projectPeriodId, String teamType, HttpCallback httpCallback) {
        Map<String,String> params = new HashMap<>();
        // The project period and team type are sent as two plain fields, not JSON. The teams come
        // back as SupervisorEntity[].
        params.put("projectPeriodId",projectPeriodId);
        params.put("teamType",teamType);
        HttpInvoker.createBuilder(AppConfig.GET_TEAM_LIST_BY_PROJECT)
                .setParams(params)
                .setMethodType("POST")
                .setClz(SupervisorEntity[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getDefaultContracts(String projectPeriodId, String contractDepartment, HttpCallback httpCallback) {
        // The POST is sent with an empty field map, and the response is parsed as
        // ContractEntity[].
        HashMap<String, String> mParamsMap = new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.GET_COMPANY_LIST)
                .setParams(mParamsMap)
                .setMethodType("POST")
                .setClz(ContractEntity[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }
}
