/*
 * Builds and sends the HTTP requests for site monitoring records: dust and power monitors,
 * cameras, video devices and their channels, plus image uploads. Every method fills a string map,
 * passes it to the HttpInvoker builder with an AppConfig endpoint and a reply type, and sends it
 * asynchronously. Results reach the caller only through the HttpCallback it supplied. Create and
 * edit calls serialize the whole bean to JSON under one "params" field, while fetch and delete
 * calls send only an id. The only shared state is the list of image paths from the latest
 * uploadImages call, which is exposed so a callback can count replies against it.
 */
package com.ellelor.ssms.model.smartMonitor.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.smartMonitor.bean.DustInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCameraInfo;
import com.ellelor.ssms.model.smartMonitor.bean.PowerInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.model.smartMonitor.bean.VideoChannelInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartsiteInteractor implements ISmartsiteInteractor{
    /**
     * Points at the exact list last passed to uploadImages, not a copy, so a caller can compare
     * the number of upload replies with its size; it is empty until the first upload.
     */
    private List<String> uploadImgs = new ArrayList<>();
    public List<String> getUploadImgs() {
        return uploadImgs;
    }

    @Override
    public void getCommonProjects(HttpCallback callback) {
        // No parameters are sent; the server returns the project tree for the current session.
        Map<String, String> params = new HashMap<String, String>();
        // Unlike most methods here, this endpoint is prefixed with WEBSERVICE_URL; setClz asks the
        // invoker to parse the reply as an array of ProjectTreeMultiInfo.
        HttpInvoker
                .createBuilder(AppConfig.WEBSERVICE_URL+ AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getDustDetail(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Only the record id goes in the form; the reply is parsed into a DustInfo bean.
        params.put("id",id);
        HttpInvoker
                .createBuilder(AppConfig.GET_MONITOR_DUST_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(DustInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void addDustDetail(DustInfo dustInfo, HttpCallback callback) {
        Map<String,String> paramsMon = new HashMap<String,String>();
        // The whole bean is serialized with Gson into a single form field named "params", and the
        // reply is kept as a raw String.
        paramsMon.put("params",new Gson().toJson(dustInfo));
        HttpInvoker
                .createBuilder(AppConfig.ADD_MONIROR_DUST_DETAIL)
                .setParams(paramsMon)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void editDustDetail(DustInfo dustInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Same form shape as addDustDetail, with the bean under "params"; the server tells edit
        // from add by endpoint only.
        params.put("params",new Gson().toJson(dustInfo));
        HttpInvoker
                .createBuilder(AppConfig.EDIT_MONITOR_DUST_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void delThisDust(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // Deletion needs only the id, and the reply is a plain String status.
        params.put("id",id);
        HttpInvoker
                .createBuilder(AppConfig.DEL_MONITOR_DUST_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void uploadImages(List<String> qualityImages, HttpCallback callback) {
        // The field is replaced before any request is sent, so a reply that arrives early already
        // sees the new batch size.
        uploadImgs = qualityImages;
        // Each path gets its own request sharing one callback, so the callback fires once per
        // file; three paths yield three separate replies in whatever order they finish.
        for(String fileStr : qualityImages) {
            File file = new File(fileStr);
            // Compress images larger than 300 KB before upload
            if (file.exists() && (file.length() / 1024) > 300) {
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            Map<String, File> fileMap = new HashMap<String, File>();
            // The server reads the upload from the multipart field named "file".
            fileMap.put("file", file);
            // The method type "FILEUP" goes with setFileParams instead of setParams, and the reply
            // is read as a String.
            HttpInvoker
                    .createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(fileMap)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build()
                    .sendAsyncHttpRequest(callback);
        }
    }

    @Override
    public void getPowerDetail(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The reply is parsed into a PowerInfo bean.
        params.put("id",id);
        HttpInvoker
                .createBuilder(AppConfig.GET_MONITOR_POWER_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(PowerInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void addPowerDetail(PowerInfo powerInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The power bean is serialized to JSON under "params", as in the dust add and edit calls.
        params.put("params",new Gson().toJson(powerInfo));
        HttpInvoker
                .createBuilder(AppConfig.ADD_MONITOR_POWER_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void editPowerDetail(PowerInfo powerInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("params",new Gson().toJson(powerInfo));
        HttpInvoker
                .createBuilder(AppConfig.EDIT_MONITOR_POWER_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void delThisPower(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        HttpInvoker
                .createBuilder(AppConfig.DEL_MONITOR_POWER_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void addCameraInfo(MonitorCameraInfo cameraInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // A camera record is sent as one JSON "params" field; the video-camera variant below
        // differs only in endpoint.
        params.put("params",new Gson().toJson(cameraInfo));
        HttpInvoker
                .createBuilder(AppConfig.ADD_MONITOR_CAMERA)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void addVideoCameraInfo(MonitorCameraInfo cameraInfo, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("params",new Gson().toJson(cameraInfo));
        HttpInvoker
                .createBuilder(AppConfig.ADD_MONITOR_VIDEO_CAMERA)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void editVideoCameraInfo(MonitorCameraInfo info, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Edits a video camera through its own endpoint, with the bean serialized the same way as
        // for add.
        params.put("params",new Gson().toJson(info));
        HttpInvoker
                .createBuilder(AppConfig.EDIT_MONITOR_VIDEO_CAMERA)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void editCameraInfo(MonitorCameraInfo info, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("params",new Gson().toJson(info));
        HttpInvoker
                .createBuilder(AppConfig.EDIT_MONITOR_CAMERA)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void editVideoInfo(MonitorCameraInfo info, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // This edit posts to the ADD_MONITOR_VIDEO endpoint, sending the full bean as JSON under
        // "params".
        params.put("params",new Gson().toJson(info));
        HttpInvoker
                .createBuilder(AppConfig.ADD_MONITOR_VIDEO)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getVideoInfo(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The fetched video record is parsed as a MonitorCameraInfo, the same bean used for
        // cameras.
        params.put("id",id);
        HttpInvoker
                .createBuilder(AppConfig.GET_MONITOR_VIDEO)
                .setParams(params)
                .setMethodType("POST")
                .setClz(MonitorCameraInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void delThisVideo(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        // Posts to DEL_MONITOR_CAMERA with an "id" field, exactly the request delThisCamera sends.
        HttpInvoker
                .createBuilder(AppConfig.DEL_MONITOR_CAMERA)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void delThisCamera(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        HttpInvoker
                .createBuilder(AppConfig.DEL_MONITOR_CAMERA)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getCameraInfo(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        // The reply is parsed into a MonitorCameraInfo for the given camera id.
        HttpInvoker
                .createBuilder(AppConfig.GET_MONITOR_CAMERA_INFO)
                .setParams(params)
                .setMethodType("POST")
                .setClz(MonitorCameraInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getVideoChannelList(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // The id is sent as "monitorParentId", and the reply is parsed as an array of
        // VideoChannelInfo, one entry per channel of that device.
        params.put("monitorParentId",id);
        HttpInvoker
                .createBuilder(AppConfig.GET_MONITOR_VIDEO_CHANNEL_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(VideoChannelInfo[].class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getVideoChannelInfo(String id, String channelNo, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        // A single channel is identified by its parent device id together with its channelNo.
        params.put("monitorParentId",id);
        params.put("channelNo",channelNo);
        HttpInvoker
                .createBuilder(AppConfig.GET_MONITOR_VIDEO_CHANNEL_INFO)
                .setParams(params)
                .setMethodType("POST")
                .setClz(MonitorCameraInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }
}
