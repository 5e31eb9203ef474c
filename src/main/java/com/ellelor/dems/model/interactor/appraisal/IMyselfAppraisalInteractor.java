/*
 * Declares the requests behind the personal appraisal screens: acceptance statistics by quality,
 * supervisor and inspector role, plus the project, inspector and team-inspector lists used as
 * default choices. Every result comes back asynchronously through the HttpCallback passed in.
 */
package com.ellelor.dems.model.interactor.appraisal;

import com.ellelor.dems.model.bean.appraisal.ReportformParam;
import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IMyselfAppraisalInteractor {
    void getQualityorAcceptStatistics(ReportformParam reportformParam, HttpCallback httpCallback);

    void getSupervisorAcceptStatistics(ReportformParam reportformParam, HttpCallback httpCallback);

    void getInspectorAcceptStatistics(ReportformParam reportformParam, HttpCallback httpCallback);

    void getDefaultProjects(HttpCallback httpCallback);

    void getDefaultInspectors(String projectPeriodId, String inspectorRole, HttpCallback httpCallback);

    void getDefaultTeamInspectors(String projectPeriodId, HttpCallback httpCallback);
}
