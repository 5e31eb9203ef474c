/*
 * Sends asynchronous requests for worker records: paged lists, detail lookups, adding, modifying
 * and auditing people, the certificate list, project periods and image uploads. Most methods
 * choose between a rental-person endpoint and an own-person endpoint by a type string on
 * RequestPersonInfo, where "1" means rental. Replies reach the caller only through the
 * HttpCallback passed in. The one piece of state, the upload list, is set by uploadDocumentPic and
 * read back by getUploadFiles.
 */
package com.ellelor.lems.model.personinfo.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.lems.model.personinfo.entity.PersonEntity;
import com.ellelor.lems.model.personinfo.entity.PersonInfo;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;
import com.ellelor.lems.model.personinfo.entity.RequestPersonInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PersoninfoInteractor implements IPersoninfoInteractor {
    /**
     * Starts as an empty list and is replaced by the list reference passed to each
     * uploadDocumentPic call, so getUploadFiles returns the most recent upload batch.
     */
    private List<String> uploadFiles = new ArrayList<>();

    public List<String> getUploadFiles() {
        return uploadFiles;
    }

    //获取工人列表
    @Override
    public void getPersonPage(RequestPersonInfo info, int page, HttpCallback httpCallback) {
        Map<String, String> RequestParameters = new HashMap<String, String>();
        RequestParameters.put("pageNo", page + "");
        RequestParameters.put("pageSize", 20 + "");
        // Search filters go in beside the fixed page size of 20; any null getter result is stored
        // in the map as a null value.
        RequestParameters.put("projectId", info.getProjectId());
        RequestParameters.put("workerId", info.getWorkerId());//工人id
        RequestParameters.put("empName", info.getEmpName());//工人姓名
        RequestParameters.put("isVerifyed", info.getIsVerifyed());
        String url;
        // personType must not be null. With "1", the rental list endpoint is used and the job type
        // id is sent as "jobNameId"; any other value uses the own-person list and sends the same
        // id as "jobTypenameId".
        if (info.getPersonType().equals("1")) {//租赁人员（RNTE）
            url = AppConfig.GET_LEMS_RENT_PERSON_PAGE_URL;
            RequestParameters.put("jobNameId", info.getJobTypeId());
        } else {
            url = AppConfig.GET_LEMS_PERSON_PAGE_URL;//自有人员
            RequestParameters.put("jobTypenameId", info.getJobTypeId());
        }
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(url)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(PersonInfo.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    //添加人员
    @Override
    public void postAddPersonInfo(RequestPersonInfo info, HttpCallback httpCallback) {
        Map<String, String> RequestParameters = new HashMap<String, String>();
        String url;
        // Here personAddType, not personType, decides between the rental and own-person add
        // endpoints, and personAddType must not be null.
        if (info.getPersonAddType().equals("1")) {

            url = AppConfig.ADD_LEMS_RENT_PERSON_URL;
        }
        else {
            url = AppConfig.ADD_LEMS_PERSON_URL;
        }
        // The whole request bean is serialized with no fields removed and is sent as the single
        // "params" value.
        RequestParameters.put("params", new Gson().toJson(info));
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(url)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(String.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);

    }

    //上传图片
    @Override
    public void uploadDocumentPic(List<String> uploadList, HttpCallback httpCallback) {
        // Stores the caller's list so getUploadFiles can return it after the call.
        uploadFiles = uploadList;
        for (String urlString : uploadFiles) {
            File file = new File(urlString);
            if (file.exists()) {
                //原图大小
                long fileSize = file.length() / 1024;
                //此处需要压缩后的小于300kb
                if (fileSize > 150 * 2) {
                    BitmapUtils.compressUpImage(file.getAbsolutePath());
                }
            }
            // The File at the same path is attached whether or not compression ran, and a path
            // that does not exist skips the size check but is still sent.
            Map<String, File> fileParams = new HashMap<String, File>();
            fileParams.put("file", file);
            // Each file gets its own FILEUP request to the web service base URL joined with the
            // image upload path, and every request reports to the same callback.
            HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(fileParams)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build();
            builder.sendAsyncHttpRequest(httpCallback);

        }
    }

    //获取证件列表
    @Override
    public void getRentCardinfoList(HttpCallback httpCallback) {
        HashMap<String, String> RequestParameters = new HashMap<String, String>();
        // No parameters are sent; the reply is decoded as an array of RentCardEntity.
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_RENT_PERSON_DOCUMENTLIST)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(RentCardEntity[].class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    //获取人员详情(1：租赁人员，其他：自有人员)
    @Override
    public void getCommonPeronInfoDetail(RequestPersonInfo info, HttpCallback httpCallback) {
        Map<String, String> RequestParameters = new HashMap<String, String>();
        String url;
        // A rental person is looked up by "id" and an own person by "projectPersonId", yet both
        // replies are decoded as PersonEntity.
        if (info.getPersonAddType().equals("1")) {//租赁人员（RNTE）
            url = AppConfig.GET_RENT_PERSON_INFO;
            RequestParameters.put("id", info.getId());
        } else {//自有人员
            url = AppConfig.GET_LEMS_PERSON_INFO;//自有人员
            RequestParameters.put("projectPersonId", info.getProjectPersonId());
        }
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(url)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(PersonEntity.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    //修改人员详情
    @Override
    public void postModPersonInfo(RequestPersonInfo info, HttpCallback httpCallback) {
        Map<String, String> RequestParameters = new HashMap<String, String>();
        String url;
        // For rental people, modification posts to the same endpoint as postAddPersonInfo; only
        // own people use the separate modify endpoint.
        if (info.getPersonAddType().equals("1")) {//租赁人员（RNTE）
            url = AppConfig.ADD_LEMS_RENT_PERSON_URL;
        } else {//自有人员
            url = AppConfig.MOD_LEMS_PERSON_INFO;//自有人员
        }
        RequestParameters.put("params", new Gson().toJson(info));
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(url)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(String.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    //审核人员
    @Override
    public void postAduitPersonInfo(RequestPersonInfo info, HttpCallback httpCallback) {
        Map<String, String> RequestParameters = new HashMap<String, String>();
        String url;
        // Auditing uses one endpoint for every person type and sends the whole bean as "params".
        url = AppConfig.CHECK_LEMS_PERSON_INFO;
        RequestParameters.put("params", new Gson().toJson(info));
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(url)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(String.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }
    /**
     * 获取所有项目周期
     */
    @Override
    public void getProjectPeriodList(HttpCallback httpCallback) {
        HashMap<String, String> RequestParameters = new HashMap<String, String>();
        // Same request as SafetyInteractor.getProjectPeriodList: an empty parameter map, with the
        // reply decoded as a ProjectPeroidInfo array.
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_PROJECTPERIODLIST_URL)
                .setParams(RequestParameters)
                .setMethodType("POST")
                .setClz(ProjectPeroidInfo[].class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

}
