/*
 * Contract for master plan screens: plan types, a paged plan list, plan detail, the project tree
 * and a plan's landmark nodes, each reported through HttpCallback.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;

public interface IMasterPlanInteractor {

    void getMasterPlanTypeList(HttpCallback httpCallback);

    void getMasterPlanList(ScheduleRequestEntity entity, int pageIndex, HttpCallback httpCallback);

    void getMasterPlanDetail(String id,HttpCallback httpCallback);

    void getCommonProjects(HttpCallback httpCallback);

    void getMasterPlanLandmark(String id,HttpCallback httpCallback);

}
