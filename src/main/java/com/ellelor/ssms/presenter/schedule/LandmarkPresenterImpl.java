/*
 * Connects the landmark screen to LandmarkInteractor. Four request methods forward to the
 * interactor with this presenter as the HttpCallback. onHttpFinish matches the url to deliver the
 * shared project list, a landmark page, a landmark detail, or the outcome of posting landmark
 * info. Every branch here calls the view only when the status is "0" and otherwise shows the
 * server message.
 */
package com.ellelor.ssms.presenter.schedule;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.PlanAuditListEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.schedule.interactor.LandmarkInteractor;

import java.util.List;
import java.util.Map;

public class LandmarkPresenterImpl implements IScheduleContract.LandmarkPresenter, HttpCallback {
    /**
     * Must be set through onViewAttached before responses arrive, since each success branch calls
     * it directly.
     */
    private IScheduleContract.LandmarkView mView = null;
    private LandmarkInteractor landmarkInteractor = new LandmarkInteractor();

    @Override
    public void onViewAttached(IScheduleContract.LandmarkView view) {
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
        // Only the project-list url is built from WEBSERVICE_URL plus a path; the landmark urls
        // are compared as bare constants.
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                List projectList = (List) response.getResult();
                mView.setCommonProjects(projectList);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_LAND_MARK_LIST)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The landmark page is read as PlanAuditListEntity, the same page type
                // PlanAuditPresenterImpl uses for its audit list.
                PlanAuditListEntity listEntity = (PlanAuditListEntity) response.getResult();
                mView.setLandmarkPage(listEntity);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_LAND_MARK_DETAIL)){
            if(StringUtils.equals(response.getStatus()+"","0")){
                ScheduleEntity entity = (ScheduleEntity) response.getResult();
                mView.setLandmarkDetail(entity);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.POST_LAND_MARK_INFO)){
            // Unlike the post handlers in PlanAuditPresenterImpl, this tells the view about a
            // landmark post only on success. The string it passes therefore always equals "0", and
            // on a failure, say status 3, the view hears nothing and only the toast appears.
            if(StringUtils.equals(response.getStatus()+"","0")){
                mView.setSuccessPostLandmarkInfo(response.getStatus()+"");
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getCommonProjects() {
        landmarkInteractor.getCommonProjects(this);
    }

    @Override
    public void getLandmarkPage(ScheduleRequestEntity request, int operaType) {
        // operaType is forwarded unchanged and never read here.
        landmarkInteractor.getLandmarkPage(request,operaType,this);
    }

    @Override
    public void getLandmarkDetail(String id) {
        landmarkInteractor.getLandmarkDetail(id, this);
    }

    @Override
    public void postLandmarkInfo(String requestEntity) {
        // The landmark info arrives already as a String and is forwarded as is.
        landmarkInteractor.postLandmarkInfo(requestEntity,this);
    }
}
