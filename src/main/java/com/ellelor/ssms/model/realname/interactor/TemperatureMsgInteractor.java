/*
 * Issues the temperature-message requests as asynchronous POSTs through HttpInvoker: the project
 * list, one message by id, and a paged message list. Each method builds its own form map and hands
 * the caller's HttpCallback to the request. Nothing is returned, and no state is kept between
 * calls.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class TemperatureMsgInteractor implements ITemperatureMsgInteractor{

    /**
     * isContains is always sent as the string "true"; TemperatureInteractor.getNoAllProjectTree
     * calls the same endpoint without it.
     */
    @Override
    public void getCommonProjects(HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("isContains", "true");

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getTemperatureMessageDetail(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        HttpInvoker.createBuilder(AppConfig.REALNAME_TEMPERATURE_MESSAGE_DETAIL_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(WorkRemindInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * Pages hold 10 messages here, half the attendance history page size. pageIndex 2 is sent as
     * pageNo "2", and the time range comes unchanged from the request's sTime and eTime getters.
     */
    @Override
    public void getTemperatureMessageList(ScheduleRequestEntity requestInfo,int pageIndex, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageIndex);
        params.put("pageSize", "10");
        params.put("projectId", requestInfo.getProjectId());
        params.put("sTime",requestInfo.getsTime());
        params.put("eTime",requestInfo.geteTime());

        HttpInvoker.createBuilder(AppConfig.REALNAME_TEMPERATURE_MESSAGE_PAGE_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(NoticeListEntity.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }
}
