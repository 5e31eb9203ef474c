/*
 * Connects the plan audit screen to PlanAuditInteractor. Six request methods forward to the
 * interactor with this presenter as the HttpCallback, and onHttpFinish sorts the responses by url.
 * The project list, audit page and audit detail reach the view only on status "0". The audit
 * submission and cancellation always report their status string to the view, with a toast when it
 * is not "0".
 */
package com.ellelor.ssms.presenter.schedule;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.PlanAuditEntity;
import com.ellelor.ssms.model.schedule.bean.PlanAuditListEntity;
import com.ellelor.ssms.model.schedule.bean.ProjectFeedbackEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.schedule.interactor.PlanAuditInteractor;

import java.util.List;
import java.util.Map;

public class PlanAuditPresenterImpl implements IScheduleContract.PlanAuditPresenter, HttpCallback {
    /**
     * Must be set through onViewAttached before responses arrive, since every branch that reaches
     * the view calls it directly.
     */
    private IScheduleContract.PlanAuditView mView = null;
    private PlanAuditInteractor planAuditInteractor = new PlanAuditInteractor();

    @Override
    public void onViewAttached(IScheduleContract.PlanAuditView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        // The project-list url is matched as WEBSERVICE_URL plus GET_WISDOM_PROJECT_LIST; the
        // audit urls are compared as bare constants.
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                List projectList = (List) response.getResult();
                mView.setCommonProjects(projectList);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_PLAN_AUDIT_LIST)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The audit page must be a PlanAuditListEntity, the same type
                // LandmarkPresenterImpl reads for its landmark page.
                PlanAuditListEntity listEntity = (PlanAuditListEntity) response.getResult();
                mView.setPlanAuditPage(listEntity);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_PLAN_AUDIT_DETAIL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                PlanAuditEntity planAuditEntity = (PlanAuditEntity) response.getResult();
                mView.setPlanAuditDetail(planAuditEntity);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.POST_PLAN_AUDIT_INFO)){
            // Called before the status check, so the view receives the status on failure too. For
            // example, status 1 passes "1" to setPostPlanAuditInfoSuccess and also shows the
            // server message.
            mView.setPostPlanAuditInfoSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.POST_PLAN_AUDIT_CANCEL)){
            // Cancellation follows the same order: the view always gets the status string first,
            // then a toast if it is not "0".
            mView.setPostPlanAuditCancelSuccess(response.getStatus()+"");
            if(!StringUtils.equals(response.getStatus()+"","0")){
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getCommonProjects() {
        planAuditInteractor.getCommonProjects(this);
    }

    @Override
    public void getPlanAuditPage(ScheduleRequestEntity request, int operaType) {
        planAuditInteractor.getPlanAuditPage(request,operaType,this);
    }

    @Override
    public void getPlanAuditDetail(String id) {
        planAuditInteractor.getPlanAuditDetail(id, this);
    }

    @Override
    public void getPlanAuditPersonList(String id) {
        // Forwarded like the other requests, though onHttpFinish has no branch that hands a person
        // list to the view.
        planAuditInteractor.getPlanAuditPersonList(id,this);
    }

    @Override
    public void postPlanAuditInfo(ProjectFeedbackEntity feedbackRequest) {
        // The feedback bean is forwarded whole; the reply is handled as a status-only post, with
        // no result object read.
        planAuditInteractor.postPlanAuditInfo(feedbackRequest, this);
    }

    @Override
    public void postPlanAuditCancel(String taskId) {
        planAuditInteractor.postPlanAuditCancel(taskId, this);
    }
}
