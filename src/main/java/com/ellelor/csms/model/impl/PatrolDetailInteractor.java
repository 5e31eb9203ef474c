/*
 * Wraps the patrol detail requests: fetching a record, the patrol type tree, a period's teams and
 * its inspection parts, signing in, submitting the record or a problem found on site, and
 * uploading photos. The submit calls serialize the whole entity with Gson into one "params" field
 * and attach a tag map of identifiers beside the body. Image uploads compress any file over 300 KB
 * and then send one file request per image, handing the same callback to each. uploadSceneImages
 * also stores its path list, which getUploadImgs returns.
 */
package com.ellelor.csms.model.impl;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IPatrolDetailInteractor;
import com.ellelor.csms.model.entity.Inspector.Building;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.patroldetail.LiveProblem;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.entity.patroldetail.PushRes;
import com.ellelor.csms.model.entity.runninginspect.PatrolTreeMutiInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe：巡工详情接口层接口实现
 */

public class PatrolDetailInteractor implements IPatrolDetailInteractor {
    /**
     * Holds the list last passed to uploadSceneImages, by reference, so later changes to the
     * caller's list show here; empty until the first such upload. upLoadProblemImg does not touch
     * it.
     */
    private List<String> uploadImgs = new ArrayList<>();
    /**
     * 获取图片路径集合
     *
     * @return
     */
    public List<String> getUploadImgs() {
        // Returns the stored list itself, not a copy, so changing it changes this field too.
        return uploadImgs;
    }

    /**
     * 请求巡工详情数据
     *
     * @param httpCallback
     */
    @Override
    public void requsetPatrolDetail(String checkId, HttpCallback httpCallback) {
        // The record id goes out under the key "id"; the reply is parsed as PatrolDetailInfo.
        Map<String, String> params = new HashMap<>();
        params.put("id", checkId);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.PATROLDETAIL_URL)
                .setParams(params)
                .setMethodType("POST").setClz(PatrolDetailInfo.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 获取巡工类型
     *
     * @param httpCallback
     */
    @Override
    public void getPatrolTypes(HttpCallback httpCallback) {
        // No filter fields are sent; the type tree comes back as a PatrolTreeMutiInfo array.
        Map<String,String> params=new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_TYPE_TREE_URL)
                .setParams(params).setMethodType("POST")
                .setClz(PatrolTreeMutiInfo[].class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 获取项目班组工程师
     *
     * @param httpCallback
     */
    @Override
    public void getTeamUserList(String projectPeriodId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // Teams are looked up by project period id; each array element in the reply is one
        // PatrolTeamEntity.
        params.put("projectPeriodId", projectPeriodId);

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL+ AppConfig.GET_PATROL_TEAM_URL).setParams(params).setMethodType("POST")
                .setClz(PatrolTeamEntity[].class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 提交巡工详情信息
     *
     * @param info
     * @param httpCallback
     */
    @Override
    public void submitPatroldetail(PatrolDetailInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        // The whole record travels as one JSON string under "params"; a default Gson leaves null
        // fields out of that string.
        params.put("params", gson.toJson(info));

        Map<String, String> tagMap = new HashMap<>();
        // The tag map repeats the project id under projectPeriodId and the record id under
        // checkId. If info is null, getProjectId throws here before any request is built.
        tagMap.put("projectPeriodId", info.getProjectId());
        tagMap.put("checkId", info.getId());

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_ACCEPTANCERECORD_URL).setParams(params)
                .setTagMap(tagMap).setMethodType("POST")
                .setClz(PatrolDetailInfo.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 巡视签到
     *
     * @param jsonData
     * @param httpCallback
     */
    @Override
    public void doSign(String jsonData, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The given string is sent unchanged as the id field.
        params.put("id", jsonData);

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.DOSIGN_URL).setParams(params)
                .setMethodType("POST").setClz(PatrolDetailInfo.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 上传巡视问题中的图片
     *
     * @param problem
     * @param imgs
     * @param httpCallback
     */
    @Override
    public void upLoadProblemImg(LiveProblem problem,
                                 List<String> imgs,
                                 HttpCallback httpCallback) {

        // Raw map holding the LiveProblem under the key "probelm"; the same map instance is
        // attached to every upload in the loop below.
        Map tagMap = new HashMap<>();
        tagMap.put("probelm", problem);
        // One upload per path, each sent at once without waiting for the previous one; an empty
        // list sends nothing, and the callback is then never called.
        for (String s : imgs) {
            File file = new File(s);

            Map<String, File> fileMap = new HashMap<>();
            if (file.exists()) {
                // Integer division in KB: a 307,199-byte file gives 299 and is sent as is, while a
                // 308,224-byte file gives 301 and is first passed by path to
                // BitmapUtils.compressUpImage. The File sent afterwards points at that same path.
                long len = file.length() / 1024;
                if (len > 300) {
                    BitmapUtils.compressUpImage(file.getAbsolutePath());
                }
            }
            // A missing file is still put in the map and sent; only the size check is skipped for
            // it.
            fileMap.put("file", file);
            // FILEUP is the method type used with setFileParams for every image upload here; the
            // reply is parsed as a plain String.
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(fileMap).setTagMap(tagMap)
                    .setMethodType("FILEUP").setClz(String.class)
                    .build().sendAsyncHttpRequest(httpCallback);
        }

    }

    /**
     * 添加巡视问题数据
     *
     * @param info
     * @param httpCallback
     */
    @Override
    public void addCheckProblem(PatrolDetailInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        // The body and tags are the same as in submitPatroldetail, but they go to the problem
        // endpoint and the reply is parsed as PushRes.
        params.put("params", gson.toJson(info));

        Map<String, String> tagMap = new HashMap<>();
        tagMap.put("projectPeriodId", info.getProjectId());
        tagMap.put("checkId", info.getId());

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_ACCEPTANCEPROBLEM_URL)
                .setParams(params).setTagMap(tagMap).setMethodType("POST")
                .setClz(PushRes.class).build().sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 获取巡检部位
     *
     * @param httpCallback
     */
    @Override
    public void getInspectPart(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("projectPeriodId", id);
        // The three flags are sent as the strings "true" and "false", since every value in this
        // map is a String.
        params.put("isContains", "true");
        params.put("hasProject", "false");
        params.put("hasRoom", "false");

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_REGION_URL).setParams(params)
                .setMethodType("POST").setClz(Building[].class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * @param imagePathList
     * @param httpCallback
     */
    @Override
    public void uploadSceneImages(List<String> imagePathList, HttpCallback httpCallback) {
        // The caller's list is stored before uploading, so getUploadImgs already returns this
        // batch while its uploads are still pending.
        uploadImgs = imagePathList;
        for (String s : imagePathList) {
            File file = new File(s);
            // The size check and per-file request match upLoadProblemImg, but no tag map is
            // attached.
            if (file.exists()) {
                long len = file.length() / 1024;
                if (len > 300) {
                    BitmapUtils.compressUpImage(file.getAbsolutePath());
                }
            }
            Map<String, File> fileMap = new HashMap<>();
            fileMap.put("file", file);

            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(fileMap).setMethodType("FILEUP")
                    .setClz(String.class).build().sendAsyncHttpRequest(httpCallback);
        }
    }
}
