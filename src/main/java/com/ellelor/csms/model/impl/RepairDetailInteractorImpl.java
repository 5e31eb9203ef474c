/*
 * Loads a repair record and its project period's teams, and posts the three follow-up steps:
 * recheck, repair and reform. Each post serializes a RepairReqInfo with Gson into one "params"
 * field and differs from the others only in endpoint. Photos go up one request per file after any
 * file over 300 KB is compressed, and the path list of the last batch is kept for getUploadImgs.
 */
package com.ellelor.csms.model.impl;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IRepairDetailInteractor;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.repair.RepairReqInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairDetailInteractorImpl implements IRepairDetailInteractor {

    /**
     * Holds, by reference, the list last passed to UploadImages; empty until then.
     */
    private List<String> uploadImgs = new ArrayList<>();
    /**
     * 获取图片路径
     *
     * @return
     */
    public List<String> getUploadImgs() {
        // Returns the stored list itself, not a copy.
        return uploadImgs;
    }

    /**
     * 根据id获取维修数据详情
     *
     * @param repairId
     * @param httpCallback
     */
    @Override
    public void getRepairDetail(String repairId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The repair id is sent under "id"; the reply is parsed as RepairEntity.
        params.put("id", repairId);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_REPAIR_DETAIL_URL).setClz(RepairEntity.class)
                .setMethodType("POST").setParams(params).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 获取项目期的班组及人员
     *
     * @param httpCallback
     */
    @Override
    public void getTeamInfo(String teamId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The teamId argument goes out under projectPeriodId, the same key the other team lookups
        // use; the reply is a PatrolTeamEntity array.
        params.put("projectPeriodId", teamId);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_TEAM_URL).setParams(params)
                .setMethodType("POST").setClz(PatrolTeamEntity[].class).build()
                .sendAsyncHttpRequest(httpCallback);
    }


    /**
     * 提交复确认数据
     *
     * @param info
     * @param httpCallback
     */
    @Override
    public void postRecheckInfo(RepairReqInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        // The recheck, repair and reform posts build the same body from a RepairReqInfo; only the
        // URL constant differs.
        params.put("params", gson.toJson(info));

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.POST_RECHECK_INFO_URL).setParams(params)
                .setMethodType("POST").setClz(String.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 提交维修数据
     *
     * @param info
     * @param httpCallback
     */
    @Override
    public void postRepairInfo(RepairReqInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        params.put("params", gson.toJson(info));

        // As with the recheck post, the reply is kept as a plain String.
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.POST_REPAIR_INFO_URL).setParams(params)
                .setMethodType("POST").setClz(String.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 提交整改数据
     *
     * @param info
     * @param httpCallback
     */
    @Override
    public void postRerefreshReform(RepairReqInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        params.put("params", gson.toJson(info));
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.POST_REFRESH_INFO_URL).setParams(params)
                .setMethodType("POST").setClz(String.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 上传图片
     *
     * @param imagePathList
     * @param httpCallback
     */
    @Override
    public void UploadImages(List<String> imagePathList, HttpCallback httpCallback) {
        // Stored before the loop, so getUploadImgs returns this batch while its uploads are still
        // pending.
        uploadImgs = imagePathList;
        for (String s : imagePathList) {
            File file = new File(s);
            if (file.exists()) {
                // Integer division: a 310,000-byte file gives 302 and is compressed, while a
                // 307,000-byte file gives 299 and is not.
                long len = file.length() / 1024;
                if (len > 300) {
                    BitmapUtils.compressUpImage(file.getAbsolutePath());
                }
            }
            Map<String, File> fileMap = new HashMap<>();
            // A path that does not exist is still sent; only the compression step is skipped.
            fileMap.put("file", file);

            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(fileMap)
                    .setMethodType("FILEUP").setClz(String.class).build()
                    .sendAsyncHttpRequest(httpCallback);
        }
    }
}
