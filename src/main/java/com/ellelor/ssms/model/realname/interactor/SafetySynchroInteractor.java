/*
 * Sends the safety education list and edit requests, the company and person synchronisation
 * exception lists, and image uploads. Each builds a string or file map, hands it to HttpInvoker
 * with an AppConfig URL and a response class, and returns at once while the HttpCallback gets the
 * result later. The only state is the upload path list: uploadImages replaces it and getUploadImgs
 * returns it, so a caller can read back the latest batch.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.RequestSafetyEduInfo;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionPage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafetySynchroInteractor implements ISafetySynchroInteractor {

    /**
     * Starts empty, so getUploadImgs returns an empty list until uploadImages runs.
     */
    private List<String> uploadImgs = new ArrayList<>();

    public List<String> getUploadImgs() {
        return uploadImgs;
    }

    @Override
    public void getSafetyEducationPage(RealnameRequestEntity bean, int pageNo, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo + "");
        paramMap.put("pageSize", bean.getPageSize() + "");
        paramMap.put("projectId", bean.getProjectId());
        paramMap.put("empName", bean.getEmpName());
        paramMap.put("teamId", bean.getWorkTypenameId());
        paramMap.put("isSynchro", bean.getIsSynchro());
        paramMap.put("startTime", bean.getStartTime());
        paramMap.put("endTime", bean.getEndTime());
        HttpInvoker.createBuilder(AppConfig.REALNAME_SAFETY_EDUCATION_PAGE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(SynchroExceptionPage.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void editSafetyEducationInfo(RequestSafetyEduInfo info, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("params", new Gson().toJson(info));
        HttpInvoker.createBuilder(AppConfig.REALNAME_SAFETY_EDUCATION_ADD_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getSynchroCompanyExceptionPage(RealnameRequestEntity bean, int pageNo, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo + "");
        // Asks for up to 1000 rows per page.
        paramMap.put("pageSize", 1000 + "");
        paramMap.put("isSynchro", bean.getIsSynchro());
        // getStartTime() must not be null, because length() is called on it. An empty start time
        // leaves out both time keys, and endTime is only sent when a start time is present.
        if (bean.getStartTime().length() > 0) {
            paramMap.put("startTime", bean.getStartTime());
            paramMap.put("endTime", bean.getEndTime());
        }
        paramMap.put("projectId", bean.getProjectId());
        // The bean's empName is sent as the company name filter.
        paramMap.put("companyName", bean.getEmpName());
        HttpInvoker.createBuilder(AppConfig.REALNAME_COMPANY_SYNCHRO_EXCEPTION_PAGE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(SynchroExceptionPage.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getSynchroPersonExceptionPage(RealnameRequestEntity bean, int pageNo, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo + "");
        paramMap.put("pageSize", 1000 + "");
        paramMap.put("empStatus", "1");
        paramMap.put("isSynchro", bean.getIsSynchro());
        paramMap.put("startTime", bean.getStartTime());
        paramMap.put("endTime", bean.getEndTime());
        paramMap.put("projectId", bean.getProjectId());
        paramMap.put("empName", bean.getEmpName());
        HttpInvoker.createBuilder(AppConfig.REALNAME_PERSON_SYNCHRO_EXCEPTION_PAGE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(SynchroExceptionPage.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void uploadImages(List<String> uploadImgs, HttpCallback callback) {
        // Stores the caller's list itself, not a copy, so later changes the caller makes show
        // through getUploadImgs.
        this.uploadImgs = uploadImgs;

        // Each path is uploaded as a separate request sharing one callback, so an empty list sends
        // nothing.
        for (String path : uploadImgs) {
            File file = new File(path);
            // Compress images larger than 300 KB before uploading
            if (file.exists() && file.length() / 1024 > 300) {
                // Integer division means only files above 307,199 plus 1,024 bytes, that is 301 KB
                // after truncation, are compressed before upload.
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("file", file);
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(paramMap)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build().sendAsyncHttpRequest(callback);
        }
    }
}
