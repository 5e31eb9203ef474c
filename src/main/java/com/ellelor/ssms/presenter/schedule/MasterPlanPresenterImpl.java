/*
 * Connects the master plan screen to MasterPlanInteractor. Five request methods forward to the
 * interactor with this presenter as the HttpCallback. onHttpFinish, according to the url, sends
 * the project list, a plan list page, a plan detail, a plan's landmarks or the plan type list to
 * the view. Each of the five branches passes a result only when the status string is "0" and
 * otherwise shows the server message; unmatched urls are ignored.
 */
package com.ellelor.ssms.presenter.schedule;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.MasterPlanEntity;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.schedule.interactor.MasterPlanInteractor;

import java.util.List;
import java.util.Map;

public class MasterPlanPresenterImpl implements IScheduleContract.MasterPlanPresenter, HttpCallback {
    /**
     * Must be set through onViewAttached before responses arrive, since each success branch calls
     * it without a null check.
     */
    private IScheduleContract.MasterPlanView mView = null;
    private MasterPlanInteractor masterPlanInteractor = new MasterPlanInteractor();

    @Override
    public void onViewAttached(IScheduleContract.MasterPlanView view) {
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
        // master plan urls are compared as bare constants.
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)){
            // A status of 0 becomes "0" and delivers the list; 1 becomes "1" and shows the message
            // instead.
            if(StringUtils.equals(response.getStatus()+"","0")){
                List projectList = (List) response.getResult();
                mView.setCommonProjects(projectList);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_MASTER_PLAN_LIST)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                MasterPlanListEntity listEntity = (MasterPlanListEntity) response.getResult();
                mView.setMasterPlanList(listEntity);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_MASTER_PLAN_DETAIL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                MasterPlanEntity entity = (MasterPlanEntity) response.getResult();
                mView.setMasterPlanDetail(entity);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_MASTER_PLAN_LANDMARK)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                // Landmarks arrive as a raw List, separate from the detail entity, and the view
                // gets each through its own callback.
                List landmarkList = (List) response.getResult();
                mView.setMasterPlanLandmark(landmarkList);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_MASTER_PLAN_TYPE_LIST)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The type list is requested without arguments and delivered as a raw List, with
                // no element check at the cast.
                List typeList = (List) response.getResult();
                mView.setMasterPlanTypeList(typeList);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getCommonProjects() {
        masterPlanInteractor.getCommonProjects(this);
    }

    @Override
    public void getMasterPlanList(ScheduleRequestEntity request, int operaType) {
        // operaType is only forwarded; this class never reads it.
        masterPlanInteractor.getMasterPlanList(request,operaType,this);
    }

    @Override
    public void getMasterPlanDetail(String id) {
        masterPlanInteractor.getMasterPlanDetail(id, this);
    }

    @Override
    public void getMasterPlanLandmark(String id) {
        masterPlanInteractor.getMasterPlanLandmark(id, this);
    }

    @Override
    public void getMasterPlanTypeList() {
        masterPlanInteractor.getMasterPlanTypeList(this);
    }
}
