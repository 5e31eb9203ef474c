/*
 * Contract for daily report calls: a paged list, one report's detail by id, and the project tree,
 * each answered through the HttpCallback.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;

public interface ICommonReportInteractor {

    void getCommonReportList(ScheduleRequestEntity entity,int pageIndex, HttpCallback httpCallback);

    void getCommonReportDetail(String id,HttpCallback httpCallback);

    void getCommonProjects(HttpCallback httpCallback);
}
