/*
 * Contract for fetching one monitoring list, where typeValue chooses which list is requested; the
 * result arrives through HttpCallback.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;

public interface IProjectscheduleInteractor {

    void getProjectScheduleDetail(MonitorHomeReqest scheduleRequestEntity, int typeValue , HttpCallback httpCallback);

}
