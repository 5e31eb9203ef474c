/*
 * Declares the warning calls (project list, paged warning list and a detail lookup by one string),
 * each answering through an HttpCallback.
 */
package com.ellelor.ssms.model.smartMonitor.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.smartMonitor.bean.AlarmRequestEntity;

public interface IMonitorwarnInteractor {
    void getCommonProjects(HttpCallback cb);
    void getCommonWarnList(AlarmRequestEntity entity, int page, HttpCallback cb);
    void getCommonWarnDetail(String type, HttpCallback cb);
}
