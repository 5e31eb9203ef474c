/*
 * Presenter for the project feedback screen: each request method hands its arguments to a
 * ProjectfeedbackInteractor with this object as the callback. onHttpFinish later routes the server
 * reply to the view by matching the request URL. When the status reads "0", the result is cast to
 * the type that view setter takes and passed on; any other status shows the server message as a
 * toast. The view must be attached through onViewAttached before any reply arrives, because the
 * success branches call it without a null check.
 */
package com.ellelor.ssms.presenter.schedule;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.ProjectFeedbackEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.schedule.interactor.ProjectfeedbackInteractor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 项目反馈实现类
 */
public class ProjectFeedbackPresenterImpl implements IScheduleContract.ProjectFeedbackPresenter, HttpCallback {

    /**
     * Set by onViewAttached and left in place by onViewDetached, so replies that arrive after
     * detaching still reach the last attached view.
     */
    private IScheduleContract.ProjectFeedbackView mView = null;

    /**
     * One interactor per presenter; every request goes through it and reports back through
     * onHttpFinish.
     */
    private ProjectfeedbackInteractor projectfeedbackInteractor = new ProjectfeedbackInteractor();
    //图片上传成功的图片路径
    private List<String> successImgs = new ArrayList<>();

    @Override
    public void onViewAttached(IScheduleContract.ProjectFeedbackView view) {
        this.mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void getCommonProjects() {
        projectfeedbackInteractor.getCommonProjects(this);
    }

    @Override
    public void uploadImages(List<String> filePaths) {
        // Nothing is returned here; the uploaded path arrives later in the IMG_UPLOAD_URL branch
        // of onHttpFinish.
        projectfeedbackInteractor.uploadImages(filePaths, this);
    }

    @Override
    public void getProjectfeedbackList(ScheduleRequestEntity requestEntity, int pageIndex) {
        projectfeedbackInteractor.getProjectfeedbackList(requestEntity, pageIndex, this);
    }

    @Override
    public void postProjectfeedbackInfo(ProjectFeedbackEntity requestEntity) {
        projectfeedbackInteractor.postProjectfeedbackInfo(requestEntity, this);
    }

    @Override
    public void getProjectfeedbackReasons() {
        projectfeedbackInteractor.getProjectfeedbackReasons(this);
    }

    @Override
    public void getProjectfeedbackDetail(String scheduleId) {
        projectfeedbackInteractor.getProjectfeedbackDetail(scheduleId, this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        // Some URLs are matched with the WEBSERVICE_URL prefix and some without, so each branch
        // must equal the exact string the interactor requested; a URL that matches no branch is
        // ignored with no toast.
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)) {
            // Concatenating with an empty string turns the status into text whether it is a number
            // or a string, so a numeric 0 and "0" both count as success.
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List result = (List) response.getResult();
                mView.setCommonProjects(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_PROJECT_FEEDBACK_LIST)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                MasterPlanListEntity result = (MasterPlanListEntity) response.getResult();
                mView.setProjectfeedbackList(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.POST_PROJECT_FEEDBACK_INFO)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // On success the status text is passed on, which here is always "0".
                mView.setPostProjectfeedbackSuccess("" + response.getStatus());
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // The shared list is emptied before each successful upload and refilled with the
                // one returned path, so the view always receives the same list instance holding
                // exactly one entry, and a reference kept from an earlier upload changes with it.
                successImgs.clear();
                String result = (String) response.getResult();
                successImgs.add(result);
                mView.setUploadImagesSuccess(successImgs);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_PROJECT_FEEDBACK_REASONS)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List result = (List) response.getResult();
                mView.setProjectFeedbackReasons(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_PROJECT_FEEDBACK_DETAIL)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                ScheduleEntity result = (ScheduleEntity) response.getResult();
                mView.setProjectfeedbackDetail(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

}
