/*
 * Sends landmark requests as asynchronous POSTs through HttpInvoker: a ten-per-page list filtered
 * by time range, project and title, a detail lookup by id, a submission by id, and the
 * project-tree fetch. Each method builds a fresh parameter map, so no state is shared and the
 * calls may run in any order. Results come back only through the supplied HttpCallback.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.schedule.bean.PlanAuditListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class LandmarkInteractor implements ILandmarkInteractor {

    @Override
    public void getLandmarkPage(ScheduleRequestEntity scheduleRequestEntity, int pageIndex, HttpCallback httpCallback) {
        // Filter values come straight from the request entity, and page size is fixed at 10. A
        // null entity throws NullPointerException, while null fields are stored in the map
        // unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageIndex + "");
        params.put("pageSize", 10 + "");
        params.put("scheduleBeginTime" , scheduleRequestEntity.getScheduleBeginTime());
        params.put("scheduleEndTime" , scheduleRequestEntity.getScheduleEndTime());
        params.put("projectId" , scheduleRequestEntity.getProjectId());
        params.put("scheduleTitle",scheduleRequestEntity.getScheduleTitle());
        // The page result type is PlanAuditListEntity, the same type the plan audit list uses.
        HttpInvoker.createBuilder(AppConfig.GET_LAND_MARK_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(PlanAuditListEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getCommonProjects( HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("isContains" , "true");
        // The project list URL is WEBSERVICE_URL with the path appended, and isContains is sent as
        // the string "true".
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL +AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getLandmarkDetail(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        HttpInvoker.createBuilder(AppConfig.GET_LAND_MARK_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ScheduleEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void postLandmarkInfo(String id , HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);

        // Only the id is sent, and String is given as the result type rather than an entity class.
        HttpInvoker.createBuilder(AppConfig.POST_LAND_MARK_INFO)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }
}
