/*
 * Contract for project situation requests. The today view takes a list of project periods, the
 * history view takes one ProjectSituationParams, and results come through the callback.
 */
package com.ellelor.lems.model.equipment.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.lems.model.equipment.entity.ProjectSituationParams;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;

import java.util.List;

public interface IProjectSituationInteractor {

    void getTodayProjectSituation(List<ProjectPeroidInfo> list, HttpCallback callback);
    void getHistoryProjectSituation(ProjectSituationParams psp, HttpCallback callback);
}
