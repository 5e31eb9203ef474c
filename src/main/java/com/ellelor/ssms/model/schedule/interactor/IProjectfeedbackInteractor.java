/*
 * Contract for project feedback: the project tree, a paged list, image upload, feedback
 * submission, the reason list and detail by id. The implementation issues one upload request per
 * image path, and all results come back through HttpCallback.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.schedule.bean.ProjectFeedbackEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;

import java.util.List;

public interface IProjectfeedbackInteractor {

    void getCommonProjects( HttpCallback httpCallback);

    void getProjectfeedbackList(ScheduleRequestEntity scheduleRequestEntity, int pageIndex, HttpCallback httpCallback);

    void uploadImages(List<String> uploadImgs,HttpCallback httpCallback);

    void postProjectfeedbackInfo(ProjectFeedbackEntity projectFeedbackEntity , HttpCallback httpCallback);

    void getProjectfeedbackReasons(HttpCallback httpCallback);

    void getProjectfeedbackDetail(String id,HttpCallback httpCallback);
}
