/*
 * Sends the real-name temperature and attendance requests as asynchronous POSTs through
 * HttpInvoker. Each method builds a fresh map of form parameters and picks an AppConfig endpoint.
 * It names the class or array class the reply is expected as, then hands the caller's HttpCallback
 * to sendAsyncHttpRequest. Results arrive only through that callback, and no method returns data.
 * The class keeps no state, so its methods can be called in any order.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.TemperatureSummaryEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class TemperatureInteractor implements ITemperatureInteractor{

    /**
     * The summary is keyed only by projectId and expected as a single TemperatureSummaryEntity,
     * while the chart method below expects an array of the same type.
     */
    @Override
    public void getProjectTemperatureSummary(String projectId, HttpCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("projectId", projectId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_TEMPERATURE_SUMMARY_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(TemperatureSummaryEntity.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * projectId, teamId and date are sent unchanged as strings, and the reply is expected as a
     * PersonInfo array rather than a page object.
     */
    @Override
    public void getProjectTemperatureDetail(String projectId, String teamId, String date, HttpCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("projectId", projectId);
        param.put("teamId", teamId);
        param.put("date", date);
        HttpInvoker.createBuilder(AppConfig.REALNAME_TEMPERATURE_DETAIL_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(PersonInfo[].class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * Sends an empty parameter map to the same project list endpoint that
     * TemperatureMsgInteractor.getCommonProjects calls with isContains set to true, so the two
     * requests differ only in that flag.
     */
    @Override
    public void getNoAllProjectTree(HttpCallback callback) {
        Map<String, String> param = new HashMap<>();

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(param)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * 获取体温统计数据
     */
    @Override
    public void getTemperatureCharts(String projectId, String type, HttpCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("projectId", projectId);
        param.put("type", type);
        HttpInvoker.createBuilder(AppConfig.REALNAME_TEMPERATURE_STATISTICS_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(TemperatureSummaryEntity[].class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * Page size is fixed at 20, and pageIndex is turned into text by string concatenation, so
     * pageIndex 3 goes out as pageNo "3".
     */
    @Override
    public void getAttendanceHistory(RealnameRequestEntity requestInfo, int pageIndex,HttpCallback callback) {
        Map<String, String> param = new HashMap<>();
        param.put("pageNo", "" + pageIndex);
        param.put("pageSize", "20");
        param.put("startTime", requestInfo.getStartTime());
        param.put("endTime", requestInfo.getEndTime());
        param.put("projectId", requestInfo.getProjectId());
        param.put("empName", requestInfo.getEmpName());
        // The server field teamId is filled from the request's work-type name id, not from a
        // separate team field.
        param.put("teamId", requestInfo.getWorkTypenameId());
        param.put("temperature", requestInfo.getTemperature());
        HttpInvoker.createBuilder(AppConfig.REALNAME_ATTENDANCE_HISTORY_URL)
                .setParams(param)
                .setMethodType("POST")
                .setClz(PersonPageEntity.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }
}
