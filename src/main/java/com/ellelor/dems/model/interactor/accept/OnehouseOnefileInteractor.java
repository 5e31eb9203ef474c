/*
 * Sends the one-house-one-file requests to the server through HttpInvoker. Each call builds a
 * parameter map and sends it asynchronously as a POST or file upload, passing a result class and
 * the caller's HttpCallback, so every result arrives only through that callback. Photo upload is
 * the only call with local work: it compresses large files, sends one request per file and keeps
 * the submitted list for getUpImgList. The other calls do not touch that field.
 */
package com.ellelor.dems.model.interactor.accept;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.HiddenPhotoInfo;
import com.ellelor.dems.model.bean.accept.HidePhotosInfo;
import com.ellelor.dems.model.bean.accept.HouseChartInfo;
import com.ellelor.dems.model.bean.accept.UploadParam;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OnehouseOnefileInteractor implements IOnehouseOnefileInteractor {
    /**
     * Holds the list passed to the latest upLoadOnehousefileImg call. It is the caller's own list
     * reference, not a copy, and it starts empty.
     */
    private List<String> upImgList = new ArrayList<>();
    //uploadImg
    public List<String> getUpImgList() {
        return upImgList;
    }
    /** 提交图片 */
    public void upLoadOnehousefileImg(List<String> mUploadList, List<String> uploadTags, HttpCallback CallBack) {
        // This is stored before any request goes out, so getUpImgList already returns the new list
        // while the uploads are still running.
        this.upImgList = mUploadList;
        // Each path gets its own upload, and all of them report to the same callback. uploadTags
        // is read at the same index, so it needs at least as many entries as mUploadList.
        // Otherwise get(i) throws IndexOutOfBoundsException after the earlier files were already
        // sent.
        for (int i = 0; i < mUploadList.size(); i++) {
            File file = new File(mUploadList.get(i));
            // Gives the size in whole KB, rounded down; a missing file has length 0 and is never
            // compressed. For example, 307,200 bytes gives 300 and is sent as is, while 308,224
            // bytes gives 301 and is compressed first.
            long value = Long.valueOf(file.length()).longValue() / 1024;// 1M就是1*1024；
            if (file.exists() && value > 300) {// 超过300KB先压缩
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            // The file is sent under the form field "file". The tag map, which holds the uploadTag
            // for this index, is attached to the request with setTagMap and is not among the form
            // fields.
            Map<String,Object> fileMap = new HashMap<String,Object>();
            fileMap.put("file", file);
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("uploadTag",uploadTags.get(i));
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+ AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(fileMap)
                    .setTagMap(map)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build()
                    .sendAsyncHttpRequest(CallBack);
        }
    }
    /** 住户户型 */
    public void getHousefiles(String id,HttpCallback CallBack) {
        // Sends the household id as the field "id" and asks for the reply as HouseChartInfo.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put("id", id);
        HttpInvoker.createBuilder(AppConfig.HOUSEHOLD_CHART_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(HouseChartInfo.class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
    /** 查询住户隐蔽图片 */
    public void getHouseHiddenPics(String householdAreaId, String roomId, HttpCallback CallBack) {
        // Both ids go out as separate form fields, and the reply class is HidePhotosInfo.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put("householdAreaId", householdAreaId);
        paramMap.put("roomId", roomId);
        HttpInvoker.createBuilder(AppConfig.GET_HIDDEN_PHOTOS_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(HidePhotosInfo.class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
    /**
     * Gson serializes the whole UploadParam into one JSON string under "params" instead of
     * splitting it into fields. The reply is taken as a plain String.
     */
    public void postOnehousefileInfo(UploadParam params, HttpCallback CallBack) {
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put("params", new Gson().toJson(params));
        HttpInvoker.createBuilder(AppConfig.ADD_HIDDEN_PHOTOS_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
    /** 质量员获取时间轴 */
    public void getQualityCheckerPeriods(HttpCallback CallBack) {
        // The map stays empty, so the POST carries no form fields. The reply is taken as a
        // ProjectTreeMultiInfo array.
        HashMap<String,String> paramMap = new HashMap<String,String>();
        HttpInvoker
                .createBuilder(AppConfig.PROJECTPERIOD_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
    /** 质量员获取PartTree */
    public void getQualityCheckerPartTree(String projectPeriodId, HttpCallback CallBack) {
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put("projectPeriodId", projectPeriodId);
        // isContains is always "false" here and goes to the by-user region tree endpoint. The
        // reply is a Building array.
        paramMap.put("isContains", "false");
        HttpInvoker.createBuilder(AppConfig.GETREGIONSTREE_BYUSER_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(Building[].class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
    /** 质量员删除隐蔽图片 */
    public void delHouseHiddenPics(HiddenPhotoInfo params, HttpCallback callBack) {
        Map<String, String> paramMap = new HashMap<String, String>();
        // The record to delete is identified by the Gson JSON of the whole HiddenPhotoInfo under
        // "params", not by a bare id.
        paramMap.put("params", new Gson().toJson(params));
        HttpInvoker.createBuilder(AppConfig.DELETE_HIDE_PHOTO_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callBack);
    }
}
