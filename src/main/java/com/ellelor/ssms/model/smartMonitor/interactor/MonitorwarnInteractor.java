/*
 * Sends the warning screen's requests through HttpInvoker: a project list, a paged warning list
 * filtered by the request entity, and a warning detail, each forwarding the caller's HttpCallback
 * and naming the class the reply is parsed into. It holds no state between calls.
 */
package com.ellelor.ssms.model.smartMonitor.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.smartMonitor.bean.AlarmRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class MonitorwarnInteractor implements IMonitorwarnInteractor {

    /**
     * 项目列表
     * @param cb
     */
    public void getCommonProjects(HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        // This is the same project request the feedback interactor sends: base URL plus
        // project-list path, with isContains as the text "true".
        params.put("isContains", "true");
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params).setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class).build().sendAsyncHttpRequest(cb);
    }

    /**
     * 风险警告列表
     * @param entity
     * @param page
     * @param cb
     */
    public void getCommonWarnList(AlarmRequestEntity entity, int page, HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        // Pages are fixed at 10 rows; the time filters go out as stime and etime, unlike the
        // startTime and endTime keys of the feedback list.
        params.put("pageSize", "10");
        params.put("deviceType", entity.getDeviceType());
        params.put("projectId", entity.getProjectId());
        params.put("warningType", entity.getWarningType());
        params.put("stime", entity.getStime());
        params.put("etime", entity.getEtime());
        HttpInvoker.createBuilder(AppConfig.GET_MONITOR_WARN_LIST)
                .setParams(params).setMethodType("POST")
                .setClz(NoticeListEntity.class).build().sendAsyncHttpRequest(cb);
    }

    /**
     * 警告详情
     * @param id
     * @param cb
     */
    public void getCommonWarnDetail(String id, HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        // The value goes out under the key "id", and the reply is parsed as WorkRemindInfo, as the
        // feedback detail is.
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.GET_MONITOR_WARN_DETAIL).setParams(params)
                .setMethodType("POST")
                .setClz(WorkRemindInfo.class).build().sendAsyncHttpRequest(cb);
    }


}
