/*
 * Turns checked-address requests into HttpInvoker calls: form POSTs whose replies are parsed as
 * Keepwatch, Keepwatch[], KeepwatchPage, KeepwathFormsData[] or String, and multipart FILEUP
 * uploads of local images. Each call is asynchronous and answers only through the HttpCallback
 * passed in. The uploadImgs field is the only state; uploadCommonImg swaps in the list it gets,
 * and getUploadImgs returns that same list.
 */
package com.ellelor.ssms.model.keepwatch.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchPage;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchRequest;
import com.ellelor.ssms.model.keepwatch.bean.KeepwathFormsData;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KeepwatchInteractor implements IKeepwatchInteractor {
    /**
     * Empty until the first upload, then the caller's own list, not a copy.
     */
    private List<String> uploadImgs = new ArrayList<String>();

    public List<String> getUploadImgs() {
        return uploadImgs;
    }

    @Override
    public void getKeepwatchInfo(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.GET_KEEPWATCH_ADDR_INFO)
                .setParams(params)
                .setMethodType("POST")
                .setClz(Keepwatch.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void addKeepwatchInfo(KeepwatchRequest keepwatchRequest, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // The whole request object is serialized by Gson and sent as one JSON string under the key
        // params.
        params.put("params", new Gson().toJson(keepwatchRequest));
        HttpInvoker.createBuilder(AppConfig.ADD_KEEPWATCH_INFO)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getKeepwatchDetail(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        // Same id-only body as getKeepwatchInfo; only the URL differs, and both replies are read
        // as Keepwatch.
        HttpInvoker.createBuilder(AppConfig.GET_KEEPWATCH_DETAIL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(Keepwatch.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getKeepwatchPage(int pageNo, KeepwatchRequest keepwatchRequest, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        // Page number goes as text, for example pageNo 3 becomes "3"; page size is fixed at 10 and
        // cannot be set by the caller.
        params.put("pageNo", pageNo + "");
        params.put("pageSize", "10");
        // A null keepwatchRequest throws NullPointerException here; null fields go into the map as
        // null values.
        params.put("projectId", keepwatchRequest.getProjectId());
        params.put("sdate", keepwatchRequest.getSdate());
        params.put("edate", keepwatchRequest.getEdate());
        params.put("addressId", keepwatchRequest.getAddressId());
        params.put("inspectResult", keepwatchRequest.getInspectResult());
        HttpInvoker.createBuilder(AppConfig.GET_KEEPWATCH_PAGE)
                .setParams(params)
                .setMethodType("POST")
                .setClz(KeepwatchPage.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void getKeepwatchList(int pageNo, KeepwatchRequest keepwatchRequest, HttpCallback callback) {
        // pageNo is not sent; only project and address ids are, and the reply is a plain array
        // rather than a page.
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectId", keepwatchRequest.getProjectId());
        params.put("addressId", keepwatchRequest.getAddressId());
        HttpInvoker.createBuilder(AppConfig.GET_KEEPWATCH_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(Keepwatch[].class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void uploadCommonImg(List<String> imgList, HttpCallback callback) {
        uploadImgs = imgList;
        // One request per path, all using the same callback, so it fires once per image; an empty
        // list sends nothing.
        for (String filePath : imgList) {
            File file = new File(filePath);
            // images larger than 300 KB are compressed before upload
            if (file.exists()) {
                // Integer division puts the cut at 301 KiB: 308,223 bytes gives 300 and is sent as
                // is, while 308,224 gives 301 and is compressed first. A missing file skips this
                // step but is still sent.
                if ((file.length() / 1024) > 300) {
                    BitmapUtils.compressUpImage(file.getAbsolutePath());
                }
            }
            Map<String, File> fileMap = new HashMap<String, File>();
            fileMap.put("file", file);
            // Unlike the other calls, the URL is built by joining two config values.
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(fileMap)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build().sendAsyncHttpRequest(callback);
        }
    }

    @Override
    public void getKeepwatchForms(KeepwatchRequest keepwatchRequest, HttpCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("projectId", keepwatchRequest.getProjectId());
        params.put("sdate", keepwatchRequest.getSdate());
        params.put("edate", keepwatchRequest.getEdate());
        params.put("addressId", keepwatchRequest.getAddressId());
        // Sends the same filters as the page request except paging and inspectResult; the reply is
        // an array of statistic rows.
        HttpInvoker.createBuilder(AppConfig.GET_KEEPWATCH_FORMS)
                .setParams(params)
                .setMethodType("POST")
                .setClz(KeepwathFormsData[].class)
                .build().sendAsyncHttpRequest(callback);
    }
}
