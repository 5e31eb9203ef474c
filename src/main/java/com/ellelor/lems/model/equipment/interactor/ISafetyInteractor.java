/*
 * Contract for safety equipment requests. Monitor and work machine records can be fetched, updated
 * and deleted, and device and attendance machine lists are paged by page number. Every method
 * reports through an HttpCallback.
 */
package com.ellelor.lems.model.equipment.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;

public interface ISafetyInteractor {

    void getAllLargeEquipement(String key,HttpCallback callback);   //获取大型机械
    /**
     * Monitor lookups take the id, projectId and a type string together.
     */
    void getMonitorInfo(String id,String projectId,String type,HttpCallback callback);

    void updateMonitorInfo(EquInfoRequestBean equInfoRequestBean,HttpCallback callback);
    void updateWorkMechineInfo(EquInfoRequestBean equInfoRequestBean,HttpCallback callback);
    void deleteMonitorInfo(String id,HttpCallback callback);
    void deleteWorkMechine(String id,HttpCallback callback);

    void getWorkMechineInfo(String id,HttpCallback callback);
    void getSafetyDevicePages(EquInfoRequestBean requestBean, int page, HttpCallback callback);

    void getAttendanceMachinePages(EquInfoRequestBean equInfoRequestBean, int page, HttpCallback callback);

    void getProjectPeriodList(HttpCallback callback);

}
