/*
 * Issues plan audit requests as asynchronous POSTs through HttpInvoker and delivers the results
 * through the caller's HttpCallback. There is a ten-per-page list filtered by type, project and
 * two audit statuses, a detail lookup by id, the project tree, the audit persons of a project, a
 * submission that sends a whole entity as JSON, and a cancellation by id. Every method builds its
 * own parameter map, so the calls share nothing and need no order.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.schedule.bean.PlanAuditEntity;
import com.ellelor.ssms.model.schedule.bean.PlanAuditListEntity;
import com.ellelor.ssms.model.schedule.bean.ProjectFeedbackEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class PlanAuditInteractor implements IPlanAuditInteractor {


    @Override
    public void getPlanAuditPage(ScheduleRequestEntity scheduleRequestEntity, int pageIndex, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // Page numbers are sent as decimal text and page size is fixed at 10. A null request
        // entity throws NullPointerException at the first getter below.
        params.put("pageNo", pageIndex + "");
        params.put("pageSize", 10 + "");
        params.put("type" , scheduleRequestEntity.getType());
        params.put("projectId" , scheduleRequestEntity.getProjectId());
        // auditStatus and scheduleAuditStatus are separate keys, each read from its own getter, so
        // setting one does not set the other.
        params.put("auditStatus" , scheduleRequestEntity.getAuditStatus());
        params.put("scheduleAuditStatus",scheduleRequestEntity.getScheduleAuditStatus());
        HttpInvoker.createBuilder(AppConfig.GET_PLAN_AUDIT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(PlanAuditListEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getPlanAuditDetail(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        HttpInvoker.createBuilder(AppConfig.GET_PLAN_AUDIT_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(PlanAuditEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getCommonProjects(HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("isContains" , "true");
        // The project-tree URL is WEBSERVICE_URL plus the list path, and isContains is sent as
        // "true".
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getPlanAuditPersonList(String projectId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The person list is filtered by projectId alone, and its result type is
        // PlanAuditListEntity, as in the page call.
        params.put("projectId" , projectId);
        HttpInvoker.createBuilder(AppConfig.GET_PLAN_AUDIT_PERSON)
                .setParams(params)
                .setMethodType("POST")
                .setClz(PlanAuditListEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void postPlanAuditInfo(ProjectFeedbackEntity projectFeedbackEntity, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The whole entity is serialized by a new Gson into one JSON string under the key "params"
        // instead of one form field per property. By default Gson leaves out null fields, so unset
        // properties are absent from that string.
        params.put("params",new Gson().toJson(projectFeedbackEntity));
        HttpInvoker.createBuilder(AppConfig.POST_PLAN_AUDIT_INFO)
                .setParams(params)
                .setMethodType("POST")
                .setClz(PlanAuditListEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void postPlanAuditCancel(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        // Cancellation sends only the id, and String is given as the result type.
        HttpInvoker.createBuilder(AppConfig.POST_PLAN_AUDIT_CANCEL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }


}
