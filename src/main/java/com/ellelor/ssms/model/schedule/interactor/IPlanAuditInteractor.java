/*
 * Contract for plan audits: a paged list, detail, the project tree, the audit persons of a
 * project, submission and cancellation. The implementation sends the submitted entity as a single
 * JSON string, and every result arrives through HttpCallback.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.schedule.bean.ProjectFeedbackEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;

public interface IPlanAuditInteractor {

    void getPlanAuditPage(ScheduleRequestEntity scheduleRequestEntity, int pageIndex, HttpCallback httpCallback);

    void getPlanAuditDetail(String id,HttpCallback httpCallback);

    void getCommonProjects(HttpCallback httpCallback);

    void getPlanAuditPersonList(String projectId,HttpCallback httpCallback);

    void postPlanAuditInfo(ProjectFeedbackEntity projectFeedbackEntity, HttpCallback httpCallback);

    void postPlanAuditCancel(String id, HttpCallback httpCallback);

}
