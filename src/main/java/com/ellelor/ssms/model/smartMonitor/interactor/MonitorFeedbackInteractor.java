/*
 * Sends the monitor feedback requests: each method fills a string map of form parameters, names
 * the class the reply is parsed into, and passes the request to HttpInvoker with the caller's
 * HttpCallback. Project and image-upload paths are prefixed with AppConfig.WEBSERVICE_URL, while
 * the feedback list, detail and submit constants are used as full URLs. uploadImages keeps the
 * latest path list in a field that getUploadImgs exposes.
 */
package com.ellelor.ssms.model.smartMonitor.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.smartMonitor.bean.AlarmRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorFeedbackInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MonitorFeedbackInteractor implements IMonitorFeedbackInteractor {
    /**
     * Holds the list last given to uploadImages, which is the caller's own list rather than a
     * copy, so later changes to it show here; it starts empty.
     */
    private List<String> uploadImgs = new ArrayList<String>();

    public List<String> getUploadImgs() {
        return uploadImgs;
    }

    /**
     * 获取智慧工地项目列表
     *
     * @param cb
     */
    public void getCommonProjects(HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("isContains", "true");
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params).setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class).build().sendAsyncHttpRequest(cb);
    }

    /**
     * 公共反馈列表
     *
     * @param entity
     * @param page
     * @param cb
     */
    public void getCommonFeedbackList(AlarmRequestEntity entity, int page, HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        // Page size is fixed at 10, so callers step pageNo to reach further rows; the project and
        // time filters are copied from the entity unchanged.
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        params.put("projectId", entity.getProjectId());
        params.put("startTime", entity.getStartTime());
        params.put("endTime", entity.getEndTime());
        HttpInvoker.createBuilder(AppConfig.GET_MONITOR_FEEDBACK_LIST)
                .setParams(params).setMethodType("POST")
                .setClz(NoticeListEntity.class).build().sendAsyncHttpRequest(cb);
    }

    /**
     * 公共反馈详情
     *
     * @param id
     * @param cb
     */
    public void getCommonFeedbackDetail(String id, HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.GET_MONITOR_FEEDBACK_DETAIL).setParams(params)
                .setMethodType("POST")
                .setClz(WorkRemindInfo.class).build().sendAsyncHttpRequest(cb);
    }

    /**
     * 上传图片
     *
     * @param imgs
     * @param cb
     */
    public void uploadImages(List<String> imgs, HttpCallback cb) {
        // The field is replaced before any upload starts, so each call overwrites the previous
        // list.
        uploadImgs = imgs;
        for (String s : imgs) {
            TLog.log("capturePictureToServicer -->" + s);
            File file = new File(s);
            // length/1024 is integer division, so 307,200 bytes gives 300 and is sent as is, while
            // 308,224 bytes gives 301 and goes to BitmapUtils.compressUpImage first; a missing
            // file skips compression but is still sent.
            if (file.exists() && file.length() / 1024L > 300) {
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            Map<String, Object> params = new HashMap<String, Object>();
            // Each image gets its own FILEUP request under the key "file", so a list of three
            // paths makes three requests that all report to the same cb.
            params.put("file", file);
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(params).setMethodType("FILEUP")
                    .setClz(String.class).build().sendAsyncHttpRequest(cb);
        }
    }

    /**
     * 提交反馈
     *
     * @param submitEntity
     * @param cb
     */
    public void sumbitFeedbackInfo(MonitorFeedbackInfo submitEntity, HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        // The whole bean is turned by Gson into one JSON string under the single key "params"
        // instead of one form field per property.
        params.put("params", new Gson().toJson(submitEntity));
        HttpInvoker.createBuilder(AppConfig.ADD_MONITOR_FEEDBACK).setParams(params)
                .setMethodType("POST")
                .setClz(String.class).build().sendAsyncHttpRequest(cb);
    }
}
