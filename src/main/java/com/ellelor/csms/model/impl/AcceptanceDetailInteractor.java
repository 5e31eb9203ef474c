/*
 * Wraps the acceptance-form server calls: loading a form, uploading photos, submitting, marking
 * complete and recording a sign result. Each call builds a string or file map, sends it
 * asynchronously through HttpInvoker to WEBSERVICE_URL plus an AppConfig path, and hands the
 * outcome to the caller's HttpCallback, so no method returns a value. The only shared state is the
 * list of paths last given to the photo upload, which getUpImgList reads back.
 */
package com.ellelor.csms.model.impl;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IAcceptanceDetailInteractor;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptFormInfo;
import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcceptanceDetailInteractor implements IAcceptanceDetailInteractor {
    /**
     * Holds the same list object last passed to upLoadAcceptImg, not a copy, so later changes the
     * caller makes to that list show up here too.
     */
    private List<String> upImgList = new ArrayList<>();
    @Override
    public void getAcceptanceInfo(String personId, String projectPeriodId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", personId);
        params.put("projectPeriod", projectPeriodId);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_ACCEPTANCE_INFO).setParams(params)
                .setMethodType("POST").setClz(SafetyAcceptFormInfo.class).build().sendAsyncHttpRequest(httpCallback);

    }

    /**
     * Sends one separate request per path, all reporting to the same callback, so the callback
     * runs once per file in whatever order the responses arrive. A file of 307,200 bytes gives
     * 307200/1024 = 300 and is sent as is, while one of 308,224 bytes gives 301 and is compressed
     * in place first. A path with no file on disk skips the size check but still gets a request.
     */
    @Override
    public void upLoadAcceptImg(List<String>  fileUrls,HttpCallback httpCallback) {
        upImgList=fileUrls;
        for (int i = 0; i < fileUrls.size(); i++) {
            File file = new File(fileUrls.get(i));
            if(file.exists()){
                long fileSize = file.length()/1024;
                if(fileSize>300){
                    //大于300k时压缩
                    BitmapUtils.compressUpImage(file.getAbsolutePath());
                }
            }
            // Each file gets its own fresh map with the single form field "file".
            Map<String, File> fileMap = new HashMap<String, File>();
            fileMap.put("file", file);
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(fileMap).setMethodType("FILEUP").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);
        }

    }

    /**
     * Gson turns the whole request object into one JSON string, which is sent in the form field
     * "params".
     */
    @Override
    public void submitAcceptanceInfo(AcceptanceReqInfo acceptanceReq, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        Gson gson = new Gson();
        params.put("params", gson.toJson(acceptanceReq));
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_ACCEPTANCE_INFO).setParams(params)
                .setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void updateComplete(String acceptanceId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", acceptanceId);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.UPDATE_COMPLETE).setParams(params)
                .setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * The acceptance id is sent under the key acceptanceBatchId, not "id" as in updateComplete.
     */
    @Override
    public void addSignResult(String acceptanceId, String resultCode, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("acceptanceBatchId", acceptanceId);
        params.put("signResult", resultCode);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_SIGN_RESULT).setParams(params)
                .setMethodType("POST").setClz(String.class).build().sendAsyncHttpRequest(httpCallback);
    }
    public List<String> getUpImgList() {
        return upImgList;
    }
}
