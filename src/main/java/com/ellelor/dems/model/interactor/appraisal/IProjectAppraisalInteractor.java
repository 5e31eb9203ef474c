/*
 * Declares the project appraisal requests. Statistics calls take a ProjectParam or RankParams
 * filter, and lookup calls fetch projects, team types, teams and contracts for selectors. Results
 * return asynchronously through the HttpCallback passed in, so each method returns before its data
 * arrives.
 */
package com.ellelor.dems.model.interactor.appraisal;

import com.ellelor.dems.model.bean.appraisal.ProjectParam;
import com.ellelor.dems.model.bean.appraisal.RankParams;
import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IProjectAppraisalInteractor {
    void getProjectStatistics(ProjectParam projectParam, HttpCallback httpCallback);

    void getTeamStatistics(ProjectParam projectParam, HttpCallback httpCallback);

    void getContractStatistics(ProjectParam projectParam, HttpCallback httpCallback);

    void getInformationEntryStatistics(ProjectParam projectParam, HttpCallback httpCallback);

    void getInformationEntryDetail(ProjectParam projectParam, HttpCallback httpCallback);

    /**
     * In ProjectAppraisalInteractor, type "project" picks the project ranking endpoint and any
     * other value picks the team ranking endpoint.
     */
    void getRankStatistics(RankParams rankParams,String type, HttpCallback httpCallback);

    void getDefaultProjects(HttpCallback httpCallback);

    void getDefaultTeamType(HttpCallback httpCallback);

    void getDefaultTeams(String projectPeriodId, String teamType, HttpCallback httpCallback);

    void getDefaultContracts(String projectPeriodId, String contractDepartment, HttpCallback httpCallback);
}
