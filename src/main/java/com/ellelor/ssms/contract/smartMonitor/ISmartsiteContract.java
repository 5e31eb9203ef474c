/*
 * Declares the view and presenter pairs for smart-site device records: cameras and video channels,
 * dust monitors and power meters. Each presenter extends IBasePresenter bound to its own view, and
 * every method returns void, so the declared outputs are the view setters. The dust and power
 * pairs share one shape: detail, add, edit, delete and image upload, with delete and edit outcomes
 * returned as String codes.
 */
package com.ellelor.ssms.contract.smartMonitor;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.ssms.model.smartMonitor.bean.DustInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCameraInfo;
import com.ellelor.ssms.model.smartMonitor.bean.PowerInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.model.smartMonitor.bean.VideoChannelInfo;

import java.util.List;

/**
 * 智慧管理智慧工地接口
 */

public interface ISmartsiteContract {


    /**
     * 摄像头presenter
     */
    interface VideoPresenter extends IBasePresenter<VideoView>{
        /**
         * VideoPresenter names VideoView before that interface appears. Interfaces nested in an
         * interface are implicitly public and static, so the forward reference compiles.
         */
        void getCommonProjects();
        void getVideoInfo(String videoId);
        void getCameraInfo(String cameraId);
        /**
         * Video, camera and combined video-camera records are all added and edited with the same
         * MonitorCameraInfo type; only the method chosen tells them apart.
         */
        void addVideoCameraInfo(MonitorCameraInfo monitorCameraInfo);
        void addCameraInfo(MonitorCameraInfo monitorCameraInfo);
        void editVideoInfo(MonitorCameraInfo monitorCameraInfo);
        void editCameraInfo(MonitorCameraInfo monitorCameraInfo);
        void editVideoCameraInfo(MonitorCameraInfo monitorCameraInfo);
        void delThisVideo(String videoId);
        void delThisCamera(String cameraId);
        void getVideoChannelList(String projectId);
        /**
         * A single channel is fetched with both channelId and projectId, and its detail arrives as
         * a MonitorCameraInfo rather than a VideoChannelInfo.
         */
        void getVideoChannelInfo(String channelId,String projectId);
    }
    /**
     * 摄像头view
     */
    interface VideoView extends IBaseView{
        void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfoList);
        void setVideoInfo(MonitorCameraInfo monitorCameraInfo);
        void setCameraInfo(MonitorCameraInfo monitorCameraInfo);
        /**
         * Despite the parameter name, these success callbacks take a String, not a
         * MonitorCameraInfo.
         */
        void setCameraInfoSuccess(String monitorCameraInfo);
        void setVideoInfoSuccess(String monitorCameraInfo);
        /**
         * The view declares one delete callback, while the presenter has separate video and camera
         * deletes.
         */
        void setDelSuccess(String code);
        void setVideoChannelList(List<VideoChannelInfo> videoChannelInfoList);
        void setVideoChannelInfo(MonitorCameraInfo monitorCameraInfo);
    }
    /**
     * 扬尘view
     */
    interface DustView extends IBaseView{
        void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfoList);
        void setDustDetail(DustInfo dustInfo);
        void setDustDelSuccess(String code);
        void setDustEditSuccess(String code);
        void setUploadImagesSuccess(List<String> urlList);
    }
    /**
     * 扬尘presenter
     */
    interface DustPresenter extends IBasePresenter<DustView>{
        void getCommonProjects();
        void getDustDetail(String dustId);
        void delThisDust(String dustId);
        /**
         * Add and edit each take a full DustInfo; the view has an edit callback but no separate
         * add callback.
         */
        void addDustDetail(DustInfo dustInfo);
        void editDustDetail(DustInfo dustInfo);
        void uploadImages(List<String> urlList);
    }
    /**
     * 电表view接口
     */
    interface PowerView extends IBaseView{
        void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfoList);
        void setPowerDetail(PowerInfo powerInfo);
        void setPowerDelSuccess(String code);
        void setPowerEditSuccess(String code);
        void setUploadImagesSuccess(List<String> urlList);
    }
    /**
     * 电表presenter层接口
     */
    interface PowerPresenter extends IBasePresenter<PowerView>{
        void getCommonProjects();
        void getPowerDetail(String powerId);
        void delThisPower(String powerId);
        /**
         * Power records follow the same pattern with PowerInfo, and the view has only
         * setPowerEditSuccess for saves.
         */
        void addPowerDetail(PowerInfo powerInfo);
        void editPowerDetail(PowerInfo powerInfo);
        void uploadImages(List<String> urlList);
    }
}
