/*
 * Gathers what a new repair request needs and submits it: the project tree, a project period's
 * teams, the repair info itself and its photos. Each method builds a one-off POST or file upload
 * through HttpInvoker and returns at once; replies reach the caller only through the callback.
 * Unlike the detail interactors, this class stores no image paths, so matching upload replies to
 * files is left to the caller.
 */
package com.ellelor.csms.model.impl;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IRepairCreateInteractor;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.repair.LanchRepairInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepairCreateInteractorImpl implements IRepairCreateInteractor {

    /**
     * 获取工程列表
     *
     * @param httpCallback
     */
    @Override
    public void getProjects(HttpCallback httpCallback) {
        // No fields are sent here, while RepairInterator.getProjects sends isContains=true to the
        // same endpoint.
        Map<String, String> params = new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL).setParams(params)
                .setMethodType("POST").setClz(ProjectTreeMultiInfo[].class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 获取班组、工程师
     *
     * @param projectPeriodId
     * @param httpCallback
     */
    @Override
    public void getTeamUserList(String projectPeriodId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The period id goes out under projectPeriodId; the reply is a PatrolTeamEntity array.
        params.put("projectPeriodId", projectPeriodId);

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_TEAM_URL).setParams(params)
                .setMethodType("POST").setClz(PatrolTeamEntity[].class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 提交维修信息
     *
     * @param info
     * @param httpCallback
     */
    @Override
    public void lanchRepairSomething(LanchRepairInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        // The whole LanchRepairInfo goes as one JSON string under "params"; a default Gson leaves
        // null fields out. The reply is kept as a plain String.
        params.put("params", gson.toJson(info));

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.LANCH_REPAIR_INFO_URL).setParams(params)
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
        // One upload request per path, all sharing the callback; an empty list sends nothing, so
        // the callback is never invoked.
        for (String s : imagePathList) {
            File file = new File(s);
            if (file.exists()) {
                // Files over 300 KB (file.length()/1024 > 300) are first passed by path to
                // BitmapUtils.compressUpImage. A missing file skips this check but is still sent.
                long len = file.length() / 1024;
                if (len > 300) {
                    BitmapUtils.compressUpImage(file.getAbsolutePath());
                }
            }
            Map<String, File> fileMap = new HashMap<>();
            fileMap.put("file", file);

            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL).setFileParams(fileMap)
                    .setMethodType("FILEUP").setClz(String.class).build()
                    .sendAsyncHttpRequest(httpCallback);
        }
    }
}
