/*
 * Contract for schedule message screens: the project tree, a paged message list and one message's
 * detail by id, each answered through HttpCallback.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;

public interface IScheduleMessageInteractor {

    void getCommonProjects( HttpCallback httpCallback);

    void getRealScheduleMessageList(ScheduleRequestEntity entity, int pageIndex, HttpCallback httpCallback);

    void getRealScheduleMessageDetail(String id , HttpCallback httpCallback);
}
