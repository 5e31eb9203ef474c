/*
 * Presenter for the repair-creation screen. Each request method forwards to
 * RepairCreateInteractorImpl with this object as the HTTP callback. onHttpFinish then picks a
 * branch by URL and calls the matching view method. onViewAttached must be called first, because
 * mView stays null until then.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IRepairCreateContract;
import com.ellelor.csms.model.entity.repair.LanchRepairInfo;
import com.ellelor.csms.model.impl.RepairCreateInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

public class RepairCreatePresenterImpl implements IRepairCreateContract.RepairCreatePresenter, HttpCallback {

    private IRepairCreateContract.RepairCreateView mView = null;

    private RepairCreateInteractorImpl mRepairCreateInteractorImpl = null;

    public RepairCreatePresenterImpl() {
        mRepairCreateInteractorImpl = new RepairCreateInteractorImpl();
    }

    @Override
    public void onViewAttached(IRepairCreateContract.RepairCreateView view) {
        this.mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }


    /**
     * The project list needs an exact match with the full URL; the other branches use
     * String.contains. The results for GET_REPAIR_TOTAL_TEAM_URL are accepted and ignored. An
     * image upload failure always shows the same fixed toast instead of the server message.
     */
    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List clnList = (List) response.getResult();
                mView.setProjects(clnList);

            } else if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                mView.setProjectsInternetError();
            } else {
                mView.setProjectsError();
                AppContext.showToast(response.getMessage());
            }

        } else if (url.contains(AppConfig.GET_PATROL_TEAM_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List plist = (List) response.getResult();
                mView.setTeamUserList(plist);

            } else if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                mView.setPatrolTeamInternetError();
            } else {
                mView.setPatrolTeamError();
                AppContext.showToast(response.getMessage());
            }

        } else if (url.contains(AppConfig.GET_REPAIR_TOTAL_TEAM_URL)) {
            // 此请求的结果无需处理
        } else if (url.contains(AppConfig.LANCH_REPAIR_INFO_URL)) {
            // The raw status is passed as text (for example "0"), and the view decides whether the
            // launch succeeded.
            mView.setLanchRepairSuccess(response.getStatus() + "");
        } else if (url.contains(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {

            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // On success the result is the server-side path of the uploaded file.
                String filePath = (String) response.getResult();
                mView.setUploadImagesSuccess(filePath);
            } else {
                AppContext.showToast("上传失败！");
            }

        }

    }


    @Override
    public void getProjects() {
        mRepairCreateInteractorImpl.getProjects(this);
    }

    @Override
    public void getTeamUserList(String projectPeriodId) {
        mRepairCreateInteractorImpl.getTeamUserList(projectPeriodId, this);
    }

    @Override
    public void lanchRepairSomething(LanchRepairInfo lanchRepairInfo) {
        mRepairCreateInteractorImpl.lanchRepairSomething(lanchRepairInfo, this);

    }

    @Override
    public void UploadImages(List<String> path) {
        mRepairCreateInteractorImpl.UploadImages(path, this);
    }

}
