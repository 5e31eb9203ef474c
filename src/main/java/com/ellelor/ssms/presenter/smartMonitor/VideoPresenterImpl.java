/*
 * Forwards project, camera and video-channel requests from a view to SmartsiteInteractor and turns
 * the asynchronous replies into view updates or toasts. Each request method passes this object as
 * the HttpCallback, so replies come back through onHttpFinish, which picks a branch by the request
 * URL. A status of 0 counts as success and hands the result, cast to the type that branch expects,
 * to one VideoView method. Any other status shows the server message as a toast instead. A view
 * must be attached with onViewAttached before a successful reply arrives, because the success
 * branches call mView directly.
 */
package com.ellelor.ssms.presenter.smartMonitor;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.smartMonitor.ISmartsiteContract;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCameraInfo;
import com.ellelor.ssms.model.smartMonitor.interactor.SmartsiteInteractor;

import java.util.List;
import java.util.Map;

public class VideoPresenterImpl implements ISmartsiteContract.VideoPresenter, HttpCallback {

    /**
     * Set only by onViewAttached and never cleared, since onViewDetached and onDestroyed do
     * nothing; until a view is attached it is null, and a success reply would then throw
     * NullPointerException.
     */
    private ISmartsiteContract.VideoView mView = null;
    /**
     * One interactor per presenter, created in the constructor and shared by every request method.
     */
    private SmartsiteInteractor mSmartsiteInteractor = null;

    public VideoPresenterImpl() {
        mSmartsiteInteractor = new SmartsiteInteractor();
    }

    @Override
    public void onViewAttached(ISmartsiteContract.VideoView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    // Responses are routed by the request URL they belong to
    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> map, String url) {
        // Only the project-list branch matches WEBSERVICE_URL plus its path. Every other branch
        // matches the bare constant, so url must equal exactly the string the callback is given, and
        // it must not be null. A URL that matches no branch gets neither a view call nor a toast.
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)) {
            // The status is turned into text by concatenation, so the check works whether
            // getStatus returns a number or a string; a status of 0 becomes "0" and counts as
            // success, while 1 or -1 goes to the toast.
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                // Unchecked raw List cast: element types are not verified here, and a result that
                // is not a List throws ClassCastException.
                List infos = (List) serverResponse.getResult();
                mView.setCommonProjects(infos);
            } else {
                // The failure path is the same in every branch: the view gets no callback, only a
                // toast with the server message.
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(AppConfig.ADD_MONITOR_CAMERA)) {
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                // Hands the view the status text, which on this path is always "0", not the server
                // result.
                mView.setCameraInfoSuccess(serverResponse.getStatus() + "");
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(AppConfig.EDIT_MONITOR_CAMERA)) {
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                mView.setCameraInfoSuccess(serverResponse.getStatus() + "");
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(AppConfig.ADD_MONITOR_VIDEO)) {
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                // Unlike the other add and edit branches, this one passes the server result
                // itself, cast to String, so a non-String result fails with ClassCastException.
                mView.setCameraInfoSuccess((String) serverResponse.getResult());
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(AppConfig.DEL_MONITOR_CAMERA)) {
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                // A successful delete likewise reports only the status "0" to the view.
                mView.setDelSuccess(serverResponse.getStatus() + "");
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(AppConfig.GET_MONITOR_CAMERA_INFO)) {
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                // Camera info, channel info and video info all arrive as MonitorCameraInfo and
                // differ only in which view method receives them.
                MonitorCameraInfo info = (MonitorCameraInfo) serverResponse.getResult();
                mView.setCameraInfo(info);
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(AppConfig.GET_MONITOR_VIDEO_CHANNEL_LIST)) {
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                List infoList = (List) serverResponse.getResult();
                mView.setVideoChannelList(infoList);
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(AppConfig.ADD_MONITOR_VIDEO_CAMERA)) {
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                mView.setCameraInfoSuccess(serverResponse.getStatus() + "");
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(AppConfig.GET_MONITOR_VIDEO_CHANNEL_INFO)) {
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                MonitorCameraInfo info = (MonitorCameraInfo) serverResponse.getResult();
                mView.setVideoChannelInfo(info);
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(AppConfig.GET_MONITOR_VIDEO)) {
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                MonitorCameraInfo info = (MonitorCameraInfo) serverResponse.getResult();
                mView.setVideoInfo(info);
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        } else if (url.equals(AppConfig.EDIT_MONITOR_VIDEO_CAMERA)) {
            if (StringUtils.equals(serverResponse.getStatus() + "", "0")) {
                mView.setCameraInfoSuccess(serverResponse.getStatus() + "");
            } else {
                AppContext.showToast(serverResponse.getMessage());
            }
        }
    }

    @Override
    public void getCommonProjects() {
        // The result is not returned here; it reaches the view later through onHttpFinish, because
        // this presenter is passed as the callback.
        mSmartsiteInteractor.getCommonProjects(this);
    }

    @Override
    public void addCameraInfo(MonitorCameraInfo monitorCameraInfo) {
        // The camera info object is handed to the interactor as given; no fields are checked here
        // before the request.
        mSmartsiteInteractor.addCameraInfo(monitorCameraInfo, this);
    }


    @Override
    public void addVideoCameraInfo(MonitorCameraInfo monitorCameraInfo) {
        mSmartsiteInteractor.addVideoCameraInfo(monitorCameraInfo, this);
    }

    @Override
    public void editVideoCameraInfo(MonitorCameraInfo monitorCameraInfo) {
        mSmartsiteInteractor.editVideoCameraInfo(monitorCameraInfo, this);
    }

    @Override
    public void editCameraInfo(MonitorCameraInfo cameraInfo) {
        mSmartsiteInteractor.editCameraInfo(cameraInfo, this);
    }

    @Override
    public void editVideoInfo(MonitorCameraInfo cameraInfo) {
        mSmartsiteInteractor.editVideoInfo(cameraInfo, this);
    }

    @Override
    public void getVideoInfo(String videoId) {
        mSmartsiteInteractor.getVideoInfo(videoId, this);
    }

    @Override
    public void getVideoChannelInfo(String cameraId, String channel) {
        mSmartsiteInteractor.getVideoChannelInfo(cameraId, channel, this);
    }

    @Override
    public void delThisCamera(String id) {
        // Only a reply tagged with DEL_MONITOR_CAMERA reaches setDelSuccess in onHttpFinish; a
        // reply under any other URL gets no view call.
        mSmartsiteInteractor.delThisCamera(id, this);
    }


    @Override
    public void delThisVideo(String id) {
        mSmartsiteInteractor.delThisVideo(id, this);
    }

    @Override
    public void getCameraInfo(String key) {
        mSmartsiteInteractor.getCameraInfo(key, this);
    }

    @Override
    public void getVideoChannelList(String key) {
        // If the reply is tagged with GET_MONITOR_VIDEO_CHANNEL_LIST and has status 0,
        // onHttpFinish passes it to setVideoChannelList as a raw List.
        mSmartsiteInteractor.getVideoChannelList(key, this);
    }
}
