/*
 * Builds form parameters for daily report requests and sends each one as an asynchronous POST
 * through HttpInvoker, so results reach the caller only through the HttpCallback passed in. The
 * list call pages at ten items, the detail call looks up one report by id, and the project call
 * fetches the project tree. No state is kept between calls, so they can run in any order.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.schedule.bean.CommonReportEntity;
import com.ellelor.ssms.model.schedule.bean.CommonReportList;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 日常汇报接口
 */
public class CommonReportInteractor implements ICommonReportInteractor {

    @Override
    public void getCommonReportList(ScheduleRequestEntity entity,int pageIndex, HttpCallback httpCallback) {
        // A null entity throws NullPointerException at the first getter; null field values go into
        // the map unchanged.
        Map<String, String> params = new HashMap<>();
        // pageIndex is sent as decimal text (2 becomes "2"), while page size is fixed at 10
        // whatever the caller wants.
        params.put("pageNo", pageIndex + "");
        params.put("pageSize", 10 + "");
        params.put("reportType", entity.getReportType());
        params.put("projectId" , entity.getProjectId());
        params.put("reportBeginTime",entity.getReportBeginTime());
        HttpInvoker.createBuilder(AppConfig.GET_COMMON_REPORT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(CommonReportList.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getCommonReportDetail(String id,HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        HttpInvoker.createBuilder(AppConfig.GET_COMMON_REPORT_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(CommonReportEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getCommonProjects(HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("isContains" , "true");
        // Unlike the two report calls, this URL is WEBSERVICE_URL with the project-list path
        // appended, and isContains is sent as the string "true".
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }
}
