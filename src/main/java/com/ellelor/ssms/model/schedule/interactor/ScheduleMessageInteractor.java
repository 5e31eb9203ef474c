/*
 * Sends the POST requests for schedule messages: a project list, a single message's detail, and a
 * paged, filtered message list. Each method fills a fresh string map and gives it, with an
 * AppConfig endpoint and a response class, to the HttpInvoker builder, then hands the caller's
 * callback to sendAsyncHttpRequest. No state is kept between calls.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class ScheduleMessageInteractor implements IScheduleMessageInteractor {

    @Override
    public void getCommonProjects(HttpCallback callback) {
        Map<String,String> params = new HashMap<>();
        params.put("isContains", "true");
        // Same request as getCommonProjects in RealScheduleInteractor: the endpoint path is joined
        // onto AppConfig.WEBSERVICE_URL and the response class is an array type.
        HttpInvoker.<ProjectTreeMultiInfo[]>createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getRealScheduleMessageDetail(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpInvoker.<WorkRemindInfo>createBuilder(AppConfig.GET_REAL_SCHEDULE_MSG_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(WorkRemindInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getRealScheduleMessageList(ScheduleRequestEntity info, int pageNo, HttpCallback callback) {
        Map<String,String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "10");
        // A null info throws NullPointerException here. Besides the project id, its type, start
        // time and end time are sent as messageType, sTime and eTime, while the page size stays
        // fixed at 10.
        params.put("projectId", info.getProjectId());
        params.put("messageType", info.getType());
        params.put("sTime", info.getsTime());
        params.put("eTime", info.geteTime());
        HttpInvoker.<NoticeListEntity>createBuilder(AppConfig.GET_REAL_SCHEDULE_MSG)
                .setParams(params)
                .setMethodType("POST")
                .setClz(NoticeListEntity.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }
}
