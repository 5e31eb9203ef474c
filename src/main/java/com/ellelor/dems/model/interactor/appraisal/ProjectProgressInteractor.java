/*
 * Sends the project progress and site photo requests asynchronously through HttpInvoker, with
 * results going to the caller's HttpCallback. Lookup calls post plain fields such as
 * projectPeriodId, while the procedure schedule and photo record calls post one JSON "params"
 * field. Photo upload is a separate flow. Each local file is shrunk first if it is over 300 KB,
 * then sent in its own multipart request, and the path list is kept in a field that callers can
 * read back. After the files are uploaded, postProjectRealPicsInfo records them and
 * delProjectRealPic removes one by id.
 */
package com.ellelor.dems.model.interactor.appraisal;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.dems.model.bean.appraisal.BuildInfo;
import com.ellelor.dems.model.bean.appraisal.FloorInfo;
import com.ellelor.dems.model.bean.appraisal.PhotoParam;
import com.ellelor.dems.model.bean.appraisal.ProcedureInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureMultiInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureScheduleInfo;
import com.ellelor.dems.model.bean.appraisal.ProjPhotoInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProjectProgressInteractor implements IProjectProgressInteractor {
    /**
     * This holds the list passed to the latest uploadProjectRealPics call. It is empty until then
     * and is replaced, not merged, on each upload.
     */
    private List<String> upImgList=new ArrayList<>();

    /**
     * This returns the stored list itself, so a caller's changes to it also change what the
     * interactor holds.
     */
    public List<String> getUpImgList() {
        return upImgList;
    }

    @Override
    public void getProjectProgressList(String projectPeriodId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("projectPeriodId", projectPeriodId);
        HttpInvoker.createBuilder(AppConfig.GET_SCHEDULETREE_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(BuildInfo[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getProcedureProgressList(ProcedureScheduleInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The filter bean is serialized whole by Gson, and null fields are left out.
        params.put("params", new Gson().toJson(info));
        HttpInvoker.createBuilder(AppConfig.GET_PROCEDURESCHEDULE_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProcedureInfo[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getProjectBuildFloorList(String projectPeriodId, String buildUnitId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("projectPeriodId", projectPeriodId);
        // The building unit is sent under the key "id", next to the project period.
        params.put("id", buildUnitId);
        HttpInvoker.createBuilder(AppConfig.GET_BUILDINGTOFLOORS_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(FloorInfo[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getProjectProcedureList(String projectPeriodId,HttpCallback httpCallback) {

        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("projectPeriodId", projectPeriodId);
        // Region type "3" and isContains "true" are fixed string values sent on every call, so
        // only the project period varies.
        paramsMap.put("regionType","3");
        paramsMap.put("isContains","true");
        HttpInvoker.createBuilder(AppConfig.GET_PROCEDUREINFO_REGION_URL)
                .setParams(paramsMap)
                .setMethodType("POST")
                .setClz(ProcedureMultiInfo[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getDefaultProjects(HttpCallback httpCallback) {
        HashMap<String, String> mParamsMap = new HashMap<>();
        HttpInvoker.createBuilder(AppConfig.PROJECTPERIOD_URL)
                .setParams(mParamsMap)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getProjectRealPics(String projectPeriodId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("projectPeriodId", projectPeriodId);
        HttpInvoker.createBuilder(AppConfig.GET_PROJECTPHOTOS_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ProjPhotoInfo[].class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void uploadProjectRealPics(List<String> urlList, HttpCallback httpCallback) {
        // The reference is stored before any request is sent, so getUpImgList shows the new paths
        // even while the uploads are still running.
        upImgList = urlList;
        // Each path gets its own request, and every request is handed the same callback. An empty
        // list sends nothing and leaves the callback uncalled.
        for (String url : urlList) {
            File file = new File(url);
            if (file.exists()) {// 文件存在
                // The size is rounded down to whole KB. For example, 307,200 bytes gives 300 and
                // is not compressed, while 308,224 bytes gives 301 and is compressed.
                long size = file.length() / 1024;
                if (size > 300)// 判断 若大于300KB，则压缩
                    BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            // A path whose file does not exist skips the size check but still reaches the upload
            // request below.
            Map<String, File> map = new HashMap<>();
            map.put("file", file);
            // Unlike the other endpoints, this URL is built by joining the service base with the
            // upload path. The file is sent under the part name "file" using the FILEUP method,
            // and the reply is read as a plain String.
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(map)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build().sendAsyncHttpRequest(httpCallback);
        }
    }

    @Override
    public void postProjectRealPicsInfo(PhotoParam photoParam, HttpCallback httpCallback) {

        Map<String,String> map=new HashMap<>();
        // The photo record is posted as one JSON field built by Gson, and the reply is taken as a
        // String.
        map.put("params",new Gson().toJson(photoParam));
        HttpInvoker.createBuilder(AppConfig.ADD_PHOTOS_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void delProjectRealPic(String id,HttpCallback httpCallback) {

        Map<String,String> map=new HashMap<>();
        // Only the photo id is sent. The reply is taken as a plain String, just like the record
        // call above.
        map.put("id",id);
        HttpInvoker.createBuilder(AppConfig.DELETE_PHOTOS_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(httpCallback);
    }
}
