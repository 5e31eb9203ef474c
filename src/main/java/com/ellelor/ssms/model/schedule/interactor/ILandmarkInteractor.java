/*
 * Contract for landmark screens: the project tree, a paged list filtered by a request entity, and
 * detail and submission by id, all answered through HttpCallback.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;

public interface ILandmarkInteractor {

    void getCommonProjects(HttpCallback httpCallback);

    void getLandmarkPage(ScheduleRequestEntity scheduleRequestEntity, int pageIndex, HttpCallback httpCallback);

    void getLandmarkDetail(String id,HttpCallback httpCallback);

    void postLandmarkInfo(String id , HttpCallback httpCallback);

}
