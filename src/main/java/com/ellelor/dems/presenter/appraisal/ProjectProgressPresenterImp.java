/*
 * Presenter for the project progress screen: each method forwards its arguments to a
 * ProjectProgressInteractor with this object as the HttpCallback, and onHttpFinish matches the
 * reply URL to choose one view setter. A status whose text is "0" means success and the cast
 * result goes to the view. Most failure branches first call the setter with null, so the view
 * setters must accept null, then toast the server message; the project period branch only toasts.
 * The photo add and delete branches report the status text to the view on success and failure
 * alike, and mView must be attached through onViewAttached before any reply arrives.
 */
package com.ellelor.dems.presenter.appraisal;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.contract.appraisal.IAppraisalContract;
import com.ellelor.dems.model.bean.appraisal.PhotoParam;
import com.ellelor.dems.model.bean.appraisal.ProcedureScheduleInfo;
import com.ellelor.dems.model.interactor.appraisal.ProjectProgressInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

public class ProjectProgressPresenterImp implements IAppraisalContract.ProjectProgressPresenter, HttpCallback {
    //工程进度
    private IAppraisalContract.ProjectProgressView mView = null;//接口

    /**
     * Created with the presenter; every request method uses it and passes this presenter as the
     * callback.
     */
    private ProjectProgressInteractor projectProgressInteractor = new ProjectProgressInteractor();


    @Override
    public void getDefaultProjects() {
        projectProgressInteractor.getDefaultProjects(this);
    }

    @Override
    public void getProjectProgressList(String projenterId) {
        projectProgressInteractor.getProjectProgressList(projenterId,this);
    }

    @Override
    public void getProcedureProgressList(ProcedureScheduleInfo procedureScheduleInfo) {
        projectProgressInteractor.getProcedureProgressList(procedureScheduleInfo,this);
    }

    @Override
    public void getProjectBuildFloorList(String projectperiodId, String buildingId) {
        projectProgressInteractor.getProjectBuildFloorList(projectperiodId, buildingId,this);
    }

    @Override
    public void getProjectProcedureList(String projectperiodId) {
        projectProgressInteractor.getProjectProcedureList(projectperiodId,this);
    }

    @Override
    public void getProjectRealPics(String projectperiodId) {
        projectProgressInteractor.getProjectRealPics(projectperiodId,this);
    }

    @Override
    public void uploadProjectRealPics(List<String> paths) {
        // The paths list goes to the interactor as given; the upload reply is later read as a
        // single String result.
        projectProgressInteractor.uploadProjectRealPics(paths,this);
    }

    @Override
    public void postProjectRealPicsInfo(PhotoParam photoParam) {
        projectProgressInteractor.postProjectRealPicsInfo(photoParam,this);
    }

    @Override
    public void delProjectRealPic(String photoId) {
        projectProgressInteractor.delProjectRealPic(photoId,this);
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewAttached(IAppraisalContract.ProjectProgressView mView) {
        this.mView=mView;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> tag, String url) {
        // A null url throws on equals; a URL that matches no branch is ignored without touching
        // the view.
        if (url.equals(AppConfig.PROJECTPERIOD_URL)){//工程进度项目列表
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setDefaultProjects(baseInfoList);
            }else {
                // Unlike the branches below, failure here only toasts and does not clear the
                // project list in the view.
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_SCHEDULETREE_URL)){//工程进度列表
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setProjectProgressList(baseInfoList);
            }else {
                // Sending null lets the view reset its progress list before the toast; a view
                // setter that cannot take null would fail here.
                mView.setProjectProgressList(null);
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_BUILDINGTOFLOORS_URL)) {//获取楼号楼层
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setProjectBuildFloorList(baseInfoList);
            }else {
                mView.setProjectBuildFloorList(null);
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_PROCEDUREINFO_REGION_URL)) {//获取工序列表
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setProjectProcedureList(baseInfoList);
            }else {
                mView.setProjectProcedureList(null);
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_PROCEDURESCHEDULE_URL)) {//获取工序进度列表
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setProcedureProgressList(baseInfoList);
            }else {
                mView.setProcedureProgressList(null);
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.GET_PROJECTPHOTOS_URL)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List baseInfoList = (List) response.getResult();
                mView.setProjectRealPics(baseInfoList);
            }else {
                mView.setProjectRealPics(null);
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.WEBSERVICE_URL+AppConfig.IMG_UPLOAD_URL)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // The upload result is cast to String, not a List; another type throws
                // ClassCastException.
                String uploadPath = (String) response.getResult();
                mView.setUploadProjectRealPics(uploadPath);
            }else {
                // null tells the view that no uploaded path is available.
                mView.setUploadProjectRealPics(null);
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.ADD_PHOTOS_URL)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // The status is sent as text, which is "0" on this path, so the view can compare
                // it with "0".
                mView.setPostProjectRealPicsCode((response.getStatus()+""));
            }else {
                // The same setter runs on failure with the non-zero status, e.g. a status of 1
                // arrives as "1" and a null status as "null", followed by the toast.
                mView.setPostProjectRealPicsCode((response.getStatus()+""));
                AppContext.showToast(response.getMessage());
            }
        }else if (url.equals(AppConfig.DELETE_PHOTOS_URL)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // As with adding photos, the view gets "0" on success and must tell failure apart
                // by the text it receives.
                mView.setDelProjectRealPicCode((response.getStatus()+""));
            }else {
                mView.setDelProjectRealPicCode((response.getStatus()+""));
                AppContext.showToast(response.getMessage());
            }
        }
    }
}
