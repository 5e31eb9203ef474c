/*
 * Declares the feedback calls (project list, paged feedback list, detail, image upload and
 * submission), each returning nothing and reporting its outcome through the HttpCallback it is
 * given.
 */
package com.ellelor.ssms.model.smartMonitor.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.smartMonitor.bean.AlarmRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorFeedbackInfo;

import java.util.List;

public interface IMonitorFeedbackInteractor {
    void getCommonProjects(HttpCallback cb);
    void getCommonFeedbackList(AlarmRequestEntity entity, int page, HttpCallback cb);
    void getCommonFeedbackDetail(String id, HttpCallback cb);
    void uploadImages(List<String> imgs, HttpCallback cb);
    void sumbitFeedbackInfo(MonitorFeedbackInfo info, HttpCallback cb);
}
