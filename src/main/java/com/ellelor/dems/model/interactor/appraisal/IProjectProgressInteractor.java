/*
 * Declares the project progress requests: the building schedule tree, procedure progress, floors
 * per building unit and project procedures. It also covers real-site photos, which are listed,
 * uploaded as files, recorded with a PhotoParam, or deleted by id. Results arrive through the
 * given HttpCallback.
 */
package com.ellelor.dems.model.interactor.appraisal;

import com.ellelor.dems.model.bean.appraisal.PhotoParam;
import com.ellelor.dems.model.bean.appraisal.ProcedureScheduleInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;

import java.util.List;

public interface IProjectProgressInteractor {
    void getProjectProgressList(String projectPeriodId, HttpCallback httpCallback);

    void getProcedureProgressList(ProcedureScheduleInfo info, HttpCallback httpCallback);

    void getProjectBuildFloorList(String projectPeriodId, String buildUnitId, HttpCallback httpCallback);

    void getProjectProcedureList(String projectPeriodId,HttpCallback httpCallback);

    void getDefaultProjects(HttpCallback httpCallback);

    void getProjectRealPics(String projectPeriodId, HttpCallback httpCallback);

    /**
     * urlList holds local file paths, and ProjectProgressInteractor sends one upload request per
     * path.
     */
    void uploadProjectRealPics(List<String> urlList, HttpCallback httpCallback);

    void postProjectRealPicsInfo(PhotoParam photoParam, HttpCallback httpCallback);

    void delProjectRealPic(String id, HttpCallback httpCallback);
}
