/*
 * Sends the people requests: a filtered list, an audit list, detail, add, out, delete, audit and
 * image upload. Each method fills a fresh map, builds the request with HttpInvoker from an
 * AppConfig URL and a response class, and sends it asynchronously to the callback. The class has
 * no fields, so calls share no state.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.realname.bean.PeoplePageRequest;
import com.ellelor.ssms.model.realname.bean.PeopleRequestInfo;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeopleInteractor implements IPeopleInteractor {

    @Override
    public void getPeopleInfoPage(PeoplePageRequest bean, int pageNo, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo + "");
        paramMap.put("pageSize", "20");
        paramMap.put("empName", bean.getEmpName());
        paramMap.put("projectId", bean.getProjectId());
        paramMap.put("empStatus", bean.getEmpStatus());
        paramMap.put("isSynchro", bean.getIsSynchro());
        HttpInvoker.createBuilder(AppConfig.REALNAME_GET_PEOPLE_PAGE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(PersonPageEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void uploadCommonImgs(List<String> imagePaths, HttpCallback callback) {
        // Each path becomes its own request with the same callback, so the callback fires once per
        // image. An empty list sends nothing and never calls it.
        for (String path : imagePaths) {
            File file = new File(path);
            // Compress images larger than 300 KB before uploading
            if (file.exists() && file.length() / 1024 > 300) {
                // Integer division truncates, so a file up to 308,223 bytes counts as 300 and is
                // not compressed. A missing file skips compression but is still passed to the
                // upload.
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            Map<String, Object> paramMap = new HashMap<>();
            paramMap.put("file", file);
            // The upload URL joins two AppConfig constants. FILEUP with setFileParams sends the
            // File object itself, not a string value.
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(paramMap)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build().sendAsyncHttpRequest(callback);
        }
    }

    @Override
    public void addPeopleInfo(PeopleRequestInfo info, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("params", new Gson().toJson(info));
        HttpInvoker.createBuilder(AppConfig.REALNAME_ADD_PEOPLE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getPeopleInfoDetail(String id, String projectId, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("projectId", projectId);
        paramMap.put("personId", id);
        HttpInvoker.createBuilder(AppConfig.REALNAME_GET_PEOPLE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(PeopleRequestInfo.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void delPeopleInfo(String id, String projectId, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("projectId", projectId);
        paramMap.put("id", id);
        HttpInvoker.createBuilder(AppConfig.REALNAME_DEL_PEOPLE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);

    }

    @Override
    public void auditPeopleInfo(String personId, String projectId, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        List<String> ids = new ArrayList<>();
        ids.add(personId);
        paramMap.put("projectId", projectId);
        // The single person id is sent as given under the plural key personIds.
        paramMap.put("personIds", personId);
        HttpInvoker.createBuilder(AppConfig.REALNAME_AUDIT_PEOPLE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getAduitPeropleInfoPage(PeoplePageRequest bean, int pageNo, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("pageNo", pageNo + "");
        paramMap.put("pageSize", "20");
        paramMap.put("isSealed", "0");
        paramMap.put("empName", bean.getEmpName());
        paramMap.put("projectId", bean.getProjectId());
        paramMap.put("isVerifyed", bean.getIsVerifyed());
        paramMap.put("teamId", bean.getWorkTypenameId());
        HttpInvoker.createBuilder(AppConfig.REALNAME_GET_PEOPLE_PAGE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(PersonPageEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void outPeopleInfo(PeopleRequestInfo info, HttpCallback callback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("params", new Gson().toJson(info));
        HttpInvoker.createBuilder(AppConfig.REALNAME_ADD_PEOPLE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }
}
