/*
 * Declares add, get, edit and delete calls for power devices (PowerInfo), dust devices (DustInfo),
 * and cameras and video cameras (both MonitorCameraInfo), plus project listing, image upload and
 * video channel lookup. Every method returns void and hands its outcome to an HttpCallback. Adds
 * and edits take a whole bean, while gets and deletes take only an id string.
 */
package com.ellelor.ssms.model.smartMonitor.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.smartMonitor.bean.DustInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCameraInfo;
import com.ellelor.ssms.model.smartMonitor.bean.PowerInfo;

import java.util.List;

public interface ISmartsiteInteractor {
    void getCommonProjects(HttpCallback cb);
    void addPowerDetail(PowerInfo entity, HttpCallback cb);
    void getPowerDetail(String id, HttpCallback cb);
    void editPowerDetail(PowerInfo entity, HttpCallback cb);
    void delThisPower(String id, HttpCallback cb);

    void addDustDetail(DustInfo entity, HttpCallback cb);
    void getDustDetail(String id, HttpCallback cb);
    void editDustDetail(DustInfo entity, HttpCallback cb);
    void delThisDust(String id, HttpCallback cb);
    void uploadImages(List<String> imgs, HttpCallback cb);

    void addCameraInfo(MonitorCameraInfo entity, HttpCallback cb);
    void getCameraInfo(String id, HttpCallback cb);
    void editCameraInfo(MonitorCameraInfo entity, HttpCallback cb);
    void delThisCamera(String id, HttpCallback cb);

    void addVideoCameraInfo(MonitorCameraInfo entity, HttpCallback cb);
    void getVideoInfo(String id, HttpCallback cb);
    void editVideoInfo(MonitorCameraInfo entity, HttpCallback cb);
    void delThisVideo(String id, HttpCallback cb);

    /**
     * Video channels are listed by dtuId, and one channel is then fetched by record id plus a
     * channel index passed as a string.
     */
    void getVideoChannelList(String dtuId, HttpCallback cb);
    void getVideoChannelInfo(String id, String channelIdx, HttpCallback cb);
    void editVideoCameraInfo(MonitorCameraInfo entity, HttpCallback cb);
}
