/*
 * Runs project feedback requests through HttpInvoker and delivers each result through the caller's
 * HttpCallback. The list call pages ten at a time with seven filters. Image upload compresses
 * files over 300 KB and then sends one multipart FILEUP request per path. Feedback submission
 * posts the entity as a single JSON string, and reasons and detail are plain POST lookups. The
 * only state is the last image list handed to uploadImages; nothing here ties an upload to a later
 * submission.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.schedule.bean.FeedbackReasons;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.ProjectFeedbackEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectfeedbackInteractor implements IProjectfeedbackInteractor {

    /**
     * Holds the list most recently passed to uploadImages; the assignment keeps the caller's list
     * reference and does not copy it.
     */
    private List<String> uploadImgs = new ArrayList<>();

    @Override
    public void getCommonProjects( HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("isContains" , "true");
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getProjectfeedbackList(ScheduleRequestEntity scheduleRequestEntity, int pageIndex, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // Page number is decimal text and page size is always 10.
        params.put("pageNo", pageIndex + "");
        params.put("pageSize", 10 + "");
        // Seven filters come from the entity, including orderBy and executeStatus, and the result
        // type is MasterPlanListEntity.
        params.put("scheduleName" , scheduleRequestEntity.getScheduleName());
        params.put("scheduleTitle" , scheduleRequestEntity.getScheduleTitle());
        params.put("projectId" , scheduleRequestEntity.getProjectId());
        params.put("scheduleBeginTime",scheduleRequestEntity.getScheduleBeginTime());
        params.put("scheduleEndTime",scheduleRequestEntity.getScheduleEndTime());
        params.put("orderBy",scheduleRequestEntity.getOrderBy());
        params.put("executeStatus",scheduleRequestEntity.getExecuteStatus());

        HttpInvoker.createBuilder(AppConfig.GET_PROJECT_FEEDBACK_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(MasterPlanListEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void uploadImages(List<String> uploadImgs, HttpCallback httpCallback) {
        // Each call replaces the stored list. An empty list sends no requests, and a null list
        // throws NullPointerException in the loop.
        this.uploadImgs = uploadImgs;
        for (String s : uploadImgs) {
            File file = new File(s);
            // compress images larger than 300 KB before upload
            if (file.exists() && file.length()/1024 > 300) {
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            // A fresh map per file means each request carries exactly one part, under the key
            // "file".
            Map<String, File> fileParams = new HashMap<>();
            fileParams.put("file", file);
            // One FILEUP request is sent per path, and every request gets the same httpCallback,
            // so that callback is shared by all of the batch's uploads.
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(fileParams)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build()
                    .sendAsyncHttpRequest(httpCallback);
        }
    }

    @Override
    public void postProjectfeedbackInfo(ProjectFeedbackEntity projectFeedbackEntity, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The entity is sent as one Gson JSON string under "params". Gson omits null fields by
        // default, so unset properties do not appear.
        params.put("params",new Gson().toJson(projectFeedbackEntity));
        HttpInvoker.createBuilder(AppConfig.POST_PROJECT_FEEDBACK_INFO)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getProjectfeedbackReasons(HttpCallback httpCallback) {
        // This call takes no parameters and asks for an array of FeedbackReasons.
        HashMap<String, String> params = new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.GET_PROJECT_FEEDBACK_REASONS)
                .setParams(params)
                .setMethodType("POST")
                .setClz(FeedbackReasons[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getProjectfeedbackDetail(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id",id);
        // The detail is looked up by id alone, with ScheduleEntity as the result type.
        HttpInvoker.createBuilder(AppConfig.GET_PROJECT_FEEDBACK_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ScheduleEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }
}
