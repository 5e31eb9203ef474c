/*
 * Sends the requests behind the real-name tree screens: listing a tree by node type, loading,
 * deleting and saving project, subcontract, team, organisation and machine nodes, and uploading
 * images. Every call is an asynchronous request built with HttpInvoker, a POST or a FILEUP for
 * images, and the outcome goes only to the caller's HttpCallback. Listing and deleting choose the
 * endpoint from an integer node type. Saving chooses between an add and an edit endpoint by
 * whether the object already has an id, and sends the whole object as one JSON string. The only
 * state is the list of image paths kept by the last upload call.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.realname.bean.ProjectRequestInfo;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.TeamEditInfo;
import com.ellelor.ssms.model.realname.bean.TreeOrgRequestInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 树形列表
 */
public class TreeListInteractor implements ITreeListInteractor {
    /**
     * Holds the very list passed to the last uploadCommonImgs call, not a copy, so later changes
     * by the caller show through getUploadFiles; until that first call it is an empty list.
     */
    private List<String> uploadFiles = new ArrayList<>();

    public List<String> getUploadFiles() {
        return uploadFiles;
    }

    /**
     * The node type picks both the endpoint and the parameter. The tree types send the request's
     * type, while 1006 sends the request's id under projectId. Types 109 and 101 share the project
     * management tree.
     */
    @Override
    public void getTreeList(MonitorHomeReqest reqest, int nodeType, HttpCallback callback) {
        String url = "";

        Map<String, String> params = new HashMap<>();
        if (nodeType == 109 || nodeType == 101) {//项目管理树
            url = AppConfig.REALNAME_PROJECT_MNG_URL;
            params.put("type", reqest.getType());
        } else if (nodeType == 106) {//班组组成树
            url = AppConfig.REALNAME_ORGNIZATION_URL;
            params.put("type", reqest.getType());
        } else if (nodeType == 102) {//班组管理树
            url = AppConfig.REALNAME_TEAM_GROUP_URL;
            params.put("type", reqest.getType());
        } else if (nodeType == 104) {//外包管理树
            url = AppConfig.REALNAME_OUT_SOURCE_URL;
            params.put("type", reqest.getType());
        } else if (nodeType == 108) {//用机管理树
            url = AppConfig.REALNAME_CHECK_MACHINE_URL;
            params.put("type", reqest.getType());
        } else if (nodeType == 1006) {//通过projectId获取班组列表
            url = AppConfig.REALNAME_GET_ORG_LIST_BY_PROJECT;
            params.put("projectId", reqest.getId());
        }
        // Every node type expects the reply as an array of RealNameHomeInfo, whichever tree
        // endpoint was chosen.
        HttpInvoker.createBuilder(url)
                .setParams(params)
                .setMethodType("POST")
                .setClz(RealNameHomeInfo[].class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * The machine, subcontract, team and organisation detail methods each send only the id and
     * expect a TreeRequestInfo, while the project detail below expects a RealnameProjectInfo.
     */
    @Override
    public void getMechineInfo(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.REALNAME_MECHINE_DETAIL_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(TreeRequestInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getProjectInfo(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.REALNAME_PROJECT_DETAIL_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(RealnameProjectInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getSubpackInfo(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.REALNAME_SUBPACK_DETAIL_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(TreeRequestInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getTeamInfo(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.REALNAME_TEAM_DETAIL_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(TreeRequestInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void getOragnizeInfo(String id, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.REALNAME_ORG_DETAIL_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(TreeRequestInfo.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * Only four node types have a delete endpoint here. Each sends just the id, and the reply is
     * taken as a plain String.
     */
    @Override
    public void delTreeInfo(String id,int nodeType, HttpCallback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        if (nodeType == 106) {//班组组成树
            url = AppConfig.REALNAME_ORG_DEL_URL;
            params.put("id", id);
        } else if (nodeType == 102) {//班组管理树
            url = AppConfig.REALNAME_TEAM_DEL_URL;
            params.put("id", id);
        } else if (nodeType == 104) {//外包管理树
            url = AppConfig.REALNAME_SUBPACK_DEL_URL;
            params.put("id", id);
        } else if (nodeType == 108) {//用机管理树
            url = AppConfig.REALNAME_MECHINE_DEL_URL;
            params.put("id", id);
        }

        HttpInvoker.createBuilder(url)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * An id that is null or empty, such as "", means a new machine and goes to the add endpoint;
     * any other id, even " ", goes to the edit endpoint. The subcontract, team and organisation
     * save methods use the same rule.
     */
    @Override
    public void postMechineInfo(TreeRequestInfo requestInfo, HttpCallback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();

        if(requestInfo.getId()==null||requestInfo.getId().length()<=0){
            url = AppConfig.REALNAME_MECHINE_ADD_URL;
        }else {
            url = AppConfig.REALNAME_MECHINE_EDIT_URL;
        }

        // The whole request object is serialized with Gson into one form field named params rather
        // than one field per property, so every property, the id included, travels inside that
        // single string.
        params.put("params", new Gson().toJson(requestInfo));
        HttpInvoker.createBuilder(url)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * Projects have no add path here: the request always goes to the edit endpoint, whatever its
     * id.
     */
    @Override
    public void postProjectInfo(ProjectRequestInfo requestInfo, HttpCallback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        params.put("params", new Gson().toJson(requestInfo));
        url = AppConfig.REALNAME_PROJECT_EDIT_URL;
        HttpInvoker.createBuilder(url)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void postSubpackInfo(TreeRequestInfo requestInfo, HttpCallback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        if(requestInfo.getId()==null||requestInfo.getId().length()<=0){
            url = AppConfig.REALNAME_SUBPACK_ADD_URL;
        }else {
            url = AppConfig.REALNAME_SUBPACK_EDIT_URL;
        }
        params.put("params", new Gson().toJson(requestInfo));

        HttpInvoker.createBuilder(url)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void postTeamInfo(TeamEditInfo requestInfo, HttpCallback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();
        if(requestInfo.getId()==null||requestInfo.getId().length()<=0){
            url = AppConfig.REALNAME_TEAM_ADD_URL;
        }else {
            url = AppConfig.REALNAME_TEAM_EDIT_URL;
        }
        params.put("params", new Gson().toJson(requestInfo));
        HttpInvoker.createBuilder(url)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    @Override
    public void postOragnizeInfo(TreeOrgRequestInfo requestInfo, HttpCallback callback) {
        String url = "";
        Map<String, String> params = new HashMap<>();

        if(requestInfo.getId()==null||requestInfo.getId().length()<=0){
            url = AppConfig.REALNAME_ORG_ADD_URL;
        }else {
            url = AppConfig.REALNAME_ORG_EDIT_URL;
        }

        params.put("params", new Gson().toJson(requestInfo));
        HttpInvoker.createBuilder(url)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(callback);
    }

    /**
     * Starts one upload per path, in list order, and hands each the same callback, so the callback
     * may be reached once per file. An empty list sends nothing.
     */
    @Override
    public void uploadCommonImgs(List<String> uploadFiles, HttpCallback callback) {
        // Saved before the loop so that getUploadFiles can later return the paths of this batch.
        this.uploadFiles = uploadFiles;

        for (String filepath : uploadFiles) {
            File file = new File(filepath);

            // Images larger than 300 KB are compressed before upload
            if (file.exists() && file.length() / 1024 > 300) {
                // The size is counted in whole kilobytes by integer division. A 308,223-byte file
                // counts as 300 KB and is left as is, while a 308,224-byte file counts as 301 KB
                // and is compressed. Compression works on the same path, and that path is what
                // gets uploaded.
                BitmapUtils.compressUpImage(file.getAbsolutePath());
            }
            // A new map per file means each request carries exactly one File, under the key file.
            Map<String, File> param = new HashMap<>();
            param.put("file", file);

            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(param)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build()
                    .sendAsyncHttpRequest(callback);
        }
    }
}
