/*
 * Sends inbound-stock requests through HttpInvoker. Each method packs its arguments into a string
 * map (or a file map for uploads), picks an AppConfig endpoint, posts asynchronously and names the
 * class the reply is parsed into: OutstockPageEntity for pages, OrderInfo for details and String
 * for actions. Results reach the caller only through the HttpCallback, so each method returns
 * before the server answers. The only state is uploadImgs, which each uploadCommonFiles call
 * replaces and getUploadImgs exposes.
 */
package com.ellelor.ssms.model.material.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InstockInteractor implements IInstockInteractor {

    /**
     * Starts empty. After uploadCommonFiles it refers to the caller's own list object, not a copy,
     * so later changes the caller makes to that list show up here.
     */
    private List<String> uploadImgs = new ArrayList<>();

    public List<String> getUploadImgs() {
        return uploadImgs;
    }

    public InstockInteractor() {
    }

    /**
     * Sends the whole info as one JSON string under the key "params". Gson leaves out null fields
     * by default, so only set fields reach the server. The reply is kept as a raw String.
     */
    public void addIntstockInfo(OutstockRequestInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("params", new Gson().toJson(info));
        HttpInvoker.createBuilder(AppConfig.ADD_MATERIAL_INSTOCK_URL).setParams(params).setMethodType("POST").setClz(String.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Page size is fixed at 20 and page is sent as text; page 3 gives pageNo "3" and pageSize
     * "20". Only project, order code and date range filter this query, and other fields of info
     * are ignored.
     */
    public void getInstockTemporaryPage(OutstockRequestInfo info, int page, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "20");
        params.put("projectId", info.getProjectId());
        params.put("orderCode", info.getOrderCode());
        params.put("sdate", info.getSdate());
        params.put("edate", info.getEdate());
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_ORDER_TO_INSTOCK_PAGE).setParams(params).setMethodType("POST").setClz(OutstockPageEntity.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Paging works as in getInstockTemporaryPage, with sign status, inbound status and business
     * type added as filters.
     */
    public void getInstockUnitsignPage(OutstockRequestInfo info, int page, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "20");
        params.put("signStatus", info.getSignStatus());
        params.put("inboundStatus", info.getInboundStatus());
        params.put("sdate", info.getSdate());
        params.put("edate", info.getEdate());
        params.put("projectId", info.getProjectId());
        // The orderCode field of info is sent under the name inboundCode, so callers place the
        // inbound code in orderCode.
        params.put("inboundCode", info.getOrderCode());
        params.put("businessTypeId", info.getBusinessTypeId());
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_INSTOCK_SIGN_GAGE_URL).setParams(params).setMethodType("POST").setClz(OutstockPageEntity.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * The argument is sent as "id" and the reply is parsed as OrderInfo.
     */
    public void getInstockDetail(String proLossId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", proLossId);
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_INSTOCK_DETAIL_URL).setParams(params).setMethodType("POST").setClz(OrderInfo.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Only info's id is sent; every other field of info is dropped.
     */
    public void signInstock(OutstockRequestInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", info.getId());
        HttpInvoker.createBuilder(AppConfig.SIGN_MATERIAL_INSTOCK_URL).setParams(params).setMethodType("POST").setClz(String.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Starts one separate upload request per path without waiting for earlier ones, and hands the
     * same httpCallback to each, so it hears from each file separately. An empty list sends
     * nothing.
     */
    public void uploadCommonFiles(List<String> uploadImgs, String type, HttpCallback httpCallback) {
        this.uploadImgs = uploadImgs;
        for (String filePath : uploadImgs) {
            File fileUploadImg = new File(filePath);
            // for type "0", images larger than 300 KB are compressed before upload
            if ("0".equals(type) && fileUploadImg.exists() && (fileUploadImg.length() / 1024) > 300) {
                BitmapUtils.compressUpImage(fileUploadImg.getAbsolutePath());
            }
            // A fresh map per file keeps each request to a single part named "file". A path to a
            // missing file is still attached, because only the compression step checks exists().
            Map<String, File> fileParams = new HashMap<String, File>();
            fileParams.put("file", fileUploadImg);
            // Unlike the other endpoints in this class, this URL is prefixed with WEBSERVICE_URL
            // and uses the FILEUP method type instead of POST.
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(fileParams).setMethodType("FILEUP").setClz(String.class).
                    build().sendAsyncHttpRequest(httpCallback);
        }
    }

    /**
     * Sends the order id as "id" and keeps the reply as a raw String.
     */
    public void setOrderToInstock(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.SET_MATERIAL_ORDER_TO_INSTOCK).setParams(params).setMethodType("POST").setClz(String.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * Parsed as OrderInfo, the same reply type getInstockDetail uses.
     */
    public void getOrderToInstockDetail(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_ORDER_TO_INSTOCK_DETAIL).setParams(params).setMethodType("POST").setClz(OrderInfo.class).
                build().sendAsyncHttpRequest(httpCallback);
    }
}
