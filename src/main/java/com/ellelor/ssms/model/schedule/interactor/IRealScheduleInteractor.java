/*
 * Contract for real schedule screens: the project tree, a paged schedule list and its detail, the
 * floors of one building in a project, and status updates for either one floor, given by id,
 * scenario, status and node time, or a batch of FloorSetInfo. Each reports through the given
 * HttpCallback.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.schedule.bean.FloorSetInfo;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;

import java.util.List;

public interface IRealScheduleInteractor {

    void getCommonProjects( HttpCallback httpCallback);

    void getRealScheduleList(ScheduleRequestEntity entity , int pageIndex, HttpCallback httpCallback);

    void getRealScheduleDetail(String id , HttpCallback httpCallback);

    void getRealScheduleFloorByBuild(String projectId ,String buildingId , HttpCallback httpCallback);

    void updateRealScheduleFloor(String id , String schedulePlanScenaId , String scheduleStatus,
                                 String nodeScheduleTime , HttpCallback httpCallback);

    void updateRealScheduleFloors(List<FloorSetInfo> floors , HttpCallback httpCallback);
}
