/*
 * Declares a paged temperature message list, a single message detail and a project list, each
 * answered through an HttpCallback.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;

public interface ITemperatureMsgInteractor {
     void getTemperatureMessageList(ScheduleRequestEntity scheduleRequestEntity, int pageNo, HttpCallback callback);

     void getTemperatureMessageDetail(String id, HttpCallback callback);

     void getCommonProjects(HttpCallback callback);

}
