/*
 * Handles starting or changing a patrol inspection. Each request method passes its arguments to
 * StartInspInteractor with this object as callback, and onHttpFinish matches the reply URL and
 * forwards the parsed result to the matching view method. Status "0" means success; a network
 * error and a server error are reported to the view differently.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IStartRunningInspectContract;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.model.impl.StartInspInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: 开始巡检逻辑处理类
 */
public class StartInspImpl implements IStartRunningInspectContract.StartInspPresenter, HttpCallback {

    /**
     * Set by onViewAttached, which must precede any request, since every reply branch calls it.
     */
    private IStartRunningInspectContract.StartInspView mView;
    StartInspInteractor inspInteractor = new StartInspInteractor();

    @Override
    public void onViewAttached(IStartRunningInspectContract.StartInspView view) {
        mView = view;
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void getProjects() {
        inspInteractor.getProjects(this);
    }

    @Override
    public void getInspectTypes() {
        inspInteractor.getInspectTypes(this);
    }

    @Override
    public void requestInspect(String projectId, String ids) {
        inspInteractor.requestInspect(projectId, ids, this);
    }

    /**
     * Submits a modified patrol; the answer comes back through the submit branch of onHttpFinish.
     */
    @Override
    public void requestChangePatrol(String auditId) {
        inspInteractor.requestChangePatrol(auditId, this);
    }

    @Override
    public void getStartPatrol(String patrolId) {
        inspInteractor.getStartPatrol(patrolId, this);
    }

    @Override
    public void requestPatrolImagesStatictis(String patrolId) {
        inspInteractor.requestPatrolImagesStatictis(patrolId, this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        // Matched by exact equality with WEBSERVICE_URL plus the path, so a URL carrying extra
        // query text would fall through every branch.
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List projectList = (List) response.getResult();
                mView.setProjects(projectList);
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    // A network failure gets its own view callback, while other failures reset the
                    // project list through setProjectsError and show the server message.
                    mView.setProjectsInternetError();
                } else {
                    mView.setProjectsError();
                    AppContext.showToast(response.getMessage());
                }

            }
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_TYPE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List typeList = (List) response.getResult();
                mView.setInspectTypes(typeList);
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    mView.hideLoading();
                    mView.setInspectTypesInternetError();
                } else {
                    mView.hideLoading();
                    AppContext.showToast(response.getMessage());
                    // The null list is passed so the view can clear its type choices after a
                    // server error.
                    mView.setInspectTypes(null);
                }
            }
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.SUBMIT_ADD_ACCEPTANCE_URL) || url.contains(AppConfig.SUBMIT_CHANGE_ACCEPTANCE_URL)) {
            mView.hideLoading();
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                mView.setSubmitResult();
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    AppContext.showToast(R.string.please_check_network);
                } else {
                    AppContext.showToast(response.getMessage());
                }
            }
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_CHANGE_PATROL_URL)) {
            mView.hideLoading();
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                PublishPsEntity publishPsEntity = (PublishPsEntity) response.getResult();
                mView.setStartPatrolInfo(publishPsEntity);
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    AppContext.showToast(R.string.please_check_network);
                } else {
                    AppContext.showToast(response.getMessage());
                }
            }
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_IMAGES_STATICTIS)) {
            mView.hideLoading();
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List statictis = (List) response.getResult();
                mView.setPatrolImagesStatictis(statictis);
            } else {
                if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR) {
                    AppContext.showToast(R.string.please_check_network);
                } else {
                    AppContext.showToast(response.getMessage());
                }
            }
        }
    }

}
