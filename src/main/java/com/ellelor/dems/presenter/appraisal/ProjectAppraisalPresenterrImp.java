/*
 * Presenter for the main-body acceptance screens: its methods forward their parameters to a
 * ProjectAppraisalInteractor with this object as the HttpCallback, and onHttpFinish picks one view
 * setter by the reply URL. A reply whose status reads "0" is cast to a List, or to
 * ProjectAcceptanceDetailCountEntity for the detail count, and passed to the view; other statuses
 * show the server message as a toast and leave the view untouched. mView is set only in
 * onViewAttached and never cleared, because onViewDetached and onDestroyed are empty, so a view
 * must be attached before the first reply arrives.
 */
package com.ellelor.dems.presenter.appraisal;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.contract.appraisal.IAppraisalContract;
import com.ellelor.dems.model.bean.appraisal.ProjectAcceptanceDetailCountEntity;
import com.ellelor.dems.model.bean.appraisal.ProjectParam;
import com.ellelor.dems.model.bean.appraisal.RankParams;
import com.ellelor.dems.model.interactor.appraisal.ProjectAppraisalInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

/**
 * Desc 主体验收
 */

public class ProjectAppraisalPresenterrImp implements IAppraisalContract.ProjectAppraisalPresenter, HttpCallback {
    //主体验收
    private IAppraisalContract.ProjectAppraisalView mView = null;//接口

    /**
     * Created with the presenter and shared by all request methods; each call passes this
     * presenter as the callback, so results arrive only through onHttpFinish.
     */
    private ProjectAppraisalInteractor projectAppraisalInteractor = new ProjectAppraisalInteractor();
    @Override
    public void getProjectStatistics(ProjectParam param) {
        projectAppraisalInteractor.getProjectStatistics(param,this);
    }

    @Override
    public void getTeamStatistics(ProjectParam param) {
        projectAppraisalInteractor.getTeamStatistics(param,this);
    }

    @Override
    public void getContractStatistics(ProjectParam param) {
        projectAppraisalInteractor.getContractStatistics(param,this);
    }

    @Override
    public void getInformationEntryStatistics(ProjectParam param) {
        projectAppraisalInteractor.getInformationEntryStatistics(param,this);
    }

    @Override
    public void getInformationEntryDetail(ProjectParam param) {
        projectAppraisalInteractor.getInformationEntryDetail(param,this);
    }

    @Override
    public void getRankStatistics(RankParams param, String type) {
        // type is handed to the interactor unchanged; the project ranking and the team ranking
        // replies both end in setRankStatistics, so the setter alone does not tell the view which
        // ranking it received.
        projectAppraisalInteractor.getRankStatistics(param, type,this);
    }

    @Override
    public void getDefaultProjects() {
        projectAppraisalInteractor.getDefaultProjects(this);
    }

    @Override
    public void getDefaultTeamType() {
        projectAppraisalInteractor.getDefaultTeamType(this);
    }

    @Override
    public void getDefaultTeams(String projectId, String teamType) {
        // projectId and teamType go to the interactor as given; no check for null or empty values
        // is made here.
        projectAppraisalInteractor.getDefaultTeams(projectId, teamType,this);
    }

    @Override
    public void getDefaultContracts(String projectId, String contractDepartment) {
        projectAppraisalInteractor.getDefaultContracts(projectId, contractDepartment,this);
    }

    @Override
    public void onDestroyed() {

    }

    /**
     * Must be called before any request is sent, since the reply handlers dereference mView
     * without a null check.
     */
    @Override
    public void onViewAttached(IAppraisalContract.ProjectAppraisalView mView) {
        this.mView=mView;
    }

    /**
     * Does not reset mView, so replies that arrive after detaching still call the setters of the
     * old view.
     */
    @Override
    public void onViewDetached() {

    }



    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> tag, String url) {
        // An if-else chain on the URL: the first branch whose constant equals url handles the
        // reply, and a URL that matches none is dropped silently; a null url throws.
        if (url.equals(AppConfig.PROJECTPERIOD_URL)){//工程验收首页(获取项目周期)
            // The status is turned into text before the compare, so a numeric 0 gives "0" and
            // succeeds; a null status gives "null" and goes to the toast.
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // Unchecked cast to a raw List; a result of another type throws ClassCastException
                // before the view is called.
                List baseInfoList = (List) response.getResult();
                mView.setDefaultProjects(baseInfoList);
            }else {
                // On failure the view gets no call at all, so it keeps whatever it showed before;
                // only the server message is toasted.
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_POST_INFO_LIST)){//获取验收类型(岗位类型)
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setDefaultTeamType(baseInfoList);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_PROJECT_ACCEPTANCE_STATISTICS)){//（项目）总体验收数据统计
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setProjectStatistics(baseInfoList);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_TEAM_ACCEPTANCE_STATISTICS)){//（班组）总体验收数据统计
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setTeamStatistics(baseInfoList);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_TEAM_LIST_BY_PROJECT)){//（项目）获取班组列表
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setDefaultTeams(baseInfoList);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_COMPANY_LIST)) {//（工程）获取施工总承包列表
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                // Success hands the contractor list to the view exactly as received, with no
                // filtering or sorting here.
                mView.setDefaultContracts(baseInfoList);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_COMPANY_ACCEPTANCE_STATISTICS)){//（施工总承包）总体验收数据统计
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setContractStatistics(baseInfoList);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_PROJECT_ACCEPTANCE_COUNT)){//项目信息录入
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setInformationEntryStatistics(baseInfoList);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_PROJECT_ACCEPTANCE_DETAIL_COUNT)) {//信息录入详情
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // This reply carries a single object rather than a list; a result of another type
                // throws ClassCastException.
                ProjectAcceptanceDetailCountEntity informationDetail = (ProjectAcceptanceDetailCountEntity)response.getResult();
                mView.setInformationEntryDetail(informationDetail);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_PROJECT_ACCEPTANCE_STATISTICS_RANKING)){//（项目）总体验收统计排行
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // The ranking data is passed on unchanged; the team ranking branch below feeds the
                // same setter.
                List data = (List)response.getResult();
                mView.setRankStatistics(data);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_TEAM_ACCEPTANCE_STATISTICS_RANKING)){//（班组）总体验收数据统计排行
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List data = (List)response.getResult();
                mView.setRankStatistics(data);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_PROJECT_ACCEPTANCE_DETAIL_COUNT)){//项目验收统计详情
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                ProjectAcceptanceDetailCountEntity informationDetail = (ProjectAcceptanceDetailCountEntity)response.getResult();
                mView.setInformationEntryDetail(informationDetail);
            }else {
                AppContext.showToast(response.getMessage());
            }
        }
    }
}
