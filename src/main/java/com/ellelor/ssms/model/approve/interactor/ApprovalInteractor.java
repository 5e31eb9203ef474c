/*
 * Sends the app's approval, contract-file and upload requests to the server, one asynchronous
 * HttpInvoker request per call. Each method fills a parameter map, picks an AppConfig URL and the
 * class the reply is parsed into, and passes the caller's HttpCallback to sendAsyncHttpRequest, so
 * results come back only through that callback. Methods that take a whole bean serialize it with
 * Gson into a single "params" field. List queries instead copy the bean's fields into separate
 * form fields with a fixed page size of 20. The three upload methods share the uploadFiles field:
 * each one replaces it with the caller's list, then sends one request per path, and all of those
 * requests report to the same callback.
 */
package com.ellelor.ssms.model.approve.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.common.utils.BitmapUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.approve.bean.ApprovalContractEntity;
import com.ellelor.ssms.model.approve.bean.ApprovalContractPage;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;
import com.ellelor.ssms.model.approve.bean.ApprovalType;
import com.ellelor.ssms.model.approve.bean.StartApprovalInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApprovalInteractor implements IApprovalInteractor {

    //1.保存待上传文件的路径集合
    private List<String> uploadFiles = new ArrayList<>();

    /**
     * Returns the list object passed to the most recent upload call, not a copy, so later changes
     * made by either side are visible to both. Before any upload it is an empty list.
     */
    public List<String> getUploadFiles() {
        return uploadFiles;
    }

    /**
     * 1.开始审批流程
     *
     * @param approvalInfo
     * @param httpCallback
     */
    @Override
    public void startApproval(StartApprovalInfo approvalInfo, HttpCallback httpCallback) {
        Map<String, String> mapParam = new HashMap<>();
        // The whole StartApprovalInfo goes to the server as one JSON string under "params", and
        // the reply is read as a plain String.
        mapParam.put("params", new Gson().toJson(approvalInfo));
        HttpInvoker.createBuilder(AppConfig.POST_APPROVAL_START)
                .setParams(mapParam)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 2.审核流程
     *
     * @param httpCallback
     */
    @Override
    public void AuditApproval(StartApprovalInfo approvalInfo, HttpCallback httpCallback) {
        // Overload resolution picks the StartApprovalInfo version of actionApprovalInfo from the
        // static argument type. Auditing therefore posts to ACTION_APPROVAL_INFO with the same
        // body format as other approval actions.
        actionApprovalInfo(approvalInfo, httpCallback);
    }

    /**
     * 3.审批流程列表
     *
     * @param contractTitle
     * @param httpCallback
     */
    @Override
    public void getApprovalPage(ApprovalContractReqestInfo contractTitle, int pageNo, String approvalListType, HttpCallback httpCallback) {
        Map<String, String> mapParams = new HashMap<>();
        // Stays empty when approvalListType is none of "0" to "3", and the request below is then
        // built with that empty URL.
        String url = "";
        // pageNo becomes text by string concatenation (3 becomes "3"). The page size is always 20.
        mapParams.put("pageNo", pageNo + "");
        mapParams.put("pageSize", "20");
        // Bean values are copied as they are. A null getter result is stored as a null value,
        // which HashMap accepts.
        mapParams.put("projectId", contractTitle.getProjectId());
        mapParams.put("contractTitle", contractTitle.getContractTitle());
        mapParams.put("sdate", contractTitle.getSdate());
        mapParams.put("edate", contractTitle.getEdate());
        // Calling equals on the literal means a null approvalListType simply matches no branch
        // instead of throwing.
        if("0".equals(approvalListType)){
            //0.获取全部审批流程列表
            url = AppConfig.GET_APPROVAL_PAGE;
        }else if("1".equals(approvalListType)){
            //1.我发起的审批流程列表
            url = AppConfig.GET_APPROVAL_BY_ME_PAGE;
        }else if("2".equals(approvalListType)){
            //2.已完成的审批流程列表
            url = AppConfig.GET_APPROVAL_FINISHED_PAGE;
        }else if("3".equals(approvalListType)){
            //3.待我审批的审批流程列表
            url = AppConfig.GET_APPROVAL_FOR_ME_PAGE;
        }
        // All four list types are parsed into ApprovalContractPage, the same class used for the
        // contract-file page.
        HttpInvoker.createBuilder(url)
                .setParams(mapParams)
                .setMethodType("POST")
                .setClz(ApprovalContractPage.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 4.审批流程详情
     *
     * @param mProcessId
     * @param httpCallback
     */
    @Override
    public void getApprovalContractDetail(String mProcessId, HttpCallback httpCallback) {
        Map<String, String> mapParams = new HashMap<>();
        // The process id is the only parameter sent.
        mapParams.put("processId", mProcessId);
        HttpInvoker.createBuilder(AppConfig.GET_APPROVAL_DETAIL)
                .setParams(mapParams)
                .setMethodType("POST")
                .setClz(ApprovalContractEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 5.文件上传
     *
     * @param httpCallback
     */
    @Override
    public void uploadFiles(List<String> fileNeedUpload, HttpCallback httpCallback) {
        // Replaces the shared list, so getUploadFiles now returns the caller's list object.
        uploadFiles = fileNeedUpload;
        // Sends one request per path. With an empty list no request is made, and the callback is
        // never called.
        for (String filePath : uploadFiles) {
            // File only wraps the path here; nothing checks that the file exists before the upload
            // request is built.
            File uploadFile = new File(filePath);
            Map<String, Object> mapFileParams = new HashMap<>();
            mapFileParams.put("file", uploadFile);
            // The upload URL is the base service address plus the upload path, unlike most
            // endpoints here, which use a single AppConfig constant.
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(mapFileParams)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build()
                    .sendAsyncHttpRequest(httpCallback);
        }
    }

    /**
     * 6.操作审批信息
     *
     * @param mapCommonParams
     * @param httpCallback
     */
    @Override
    public void actionApprovalInfo(ApprovalContractReqestInfo mapCommonParams, HttpCallback httpCallback) {
        Map<String, String> paramMap = new HashMap<>();
        // Same request as the StartApprovalInfo overload below; only the type of the bean
        // serialized into "params" differs.
        paramMap.put("params", new Gson().toJson(mapCommonParams));
        HttpInvoker.createBuilder(AppConfig.ACTION_APPROVAL_INFO)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 7.操作审批信息
     *
     * @param mapCommonParams
     * @param httpCallback
     */
    @Override
    public void actionApprovalInfo(StartApprovalInfo mapCommonParams, HttpCallback httpCallback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("params", new Gson().toJson(mapCommonParams));
        HttpInvoker.createBuilder(AppConfig.ACTION_APPROVAL_INFO)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 8.查看合同文件列表
     *
     * @param httpCallback
     */
    @Override
    public void getContractFilePage(ApprovalContractReqestInfo mapCommonParams, int pageNo, String type, HttpCallback httpCallback) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("pageNo", pageNo + "");
        mapParams.put("pageSize", "20");
        mapParams.put("projectId", mapCommonParams.getProjectId());
        mapParams.put("contractTitle", mapCommonParams.getContractTitle());
        mapParams.put("sdate", mapCommonParams.getSdate());
        mapParams.put("edate", mapCommonParams.getEdate());
        // On top of the approval-list filters, the contract-file page adds contract type and the
        // isSelf flag, and its reply is parsed into ApprovalContractPage.
        mapParams.put("contractTypeId", mapCommonParams.getContractTypeId());
        mapParams.put("isSelf", mapCommonParams.getIsSelf());
        HttpInvoker.createBuilder(AppConfig.GET_CONTRACT_FILE_PAGE)
                .setParams(mapParams)
                .setMethodType("POST")
                .setClz(ApprovalContractPage.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 9.操作阅读文件
     *
     * @param mapCommonParams
     * @param httpCallback
     */
    @Override
    public void actionContractFile(ApprovalContractReqestInfo mapCommonParams, HttpCallback httpCallback) {
        Map<String, String> paramMap = new HashMap<>();
        paramMap.put("params", new Gson().toJson(mapCommonParams));
        //操作阅读文件
        HttpInvoker.createBuilder(AppConfig.ACTION_CONTRACT_FILE)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 10.审批流程阅读
     *
     * @param approvalId
     * @param httpCallback
     */
    @Override
    public void readApproveForMe(String approvalId, HttpCallback httpCallback) {
        Map<String, String> mapParam = new HashMap<>();
        // The approval id is the only parameter sent to mark the approval as read.
        mapParam.put("approvalId", approvalId);
        HttpInvoker.createBuilder(AppConfig.READ_APPROVAL_FOR_ME)
                .setParams(mapParam)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /*
        文件上传
     */
    @Override
    public void uploadFiles(List<String> fileNeedUpload, boolean uploadTag, HttpCallback httpCallback) {
        // Works like the two-argument uploadFiles, but each request also carries the uploadTag
        // flag.
        uploadFiles = fileNeedUpload;
        for (String filePath : uploadFiles) {
            File uploadFile = new File(filePath);
            Map<String, Object> mapFileParams = new HashMap<>();
            mapFileParams.put("file", uploadFile);
            // A new tag map is made for every file. It holds the uploadTag boolean and is attached
            // with setTagMap, apart from the file parameters.
            HashMap<String, Object> map = new HashMap<>();
            map.put("uploadTag", uploadTag);
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(mapFileParams)
                    .setTagMap(map)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build()
                    .sendAsyncHttpRequest(httpCallback);
        }
    }

    /**
     * 多文件上传，大于300KB的图片先压缩
     *
     * @param fileNeedUpload
     */
    @Override
    public void uploadImages(List<String> fileNeedUpload, HttpCallback httpCallback) {
        uploadFiles = fileNeedUpload;
        for (String filePath : uploadFiles) {
            File uploadFile = new File(filePath);
            // Integer division makes the threshold exact. A 308223-byte file gives 300 and is
            // uploaded as it is, while a 308224-byte file gives 301 and is compressed first.
            if (uploadFile.exists() && uploadFile.length() / 1024 > 300) {
                // No result of the compression is used; the same File object, and so the same
                // path, is uploaded right after.
                BitmapUtils.compressUpImage(uploadFile.getAbsolutePath());
            }
            Map<String, Object> mapFileParams = new HashMap<>();
            mapFileParams.put("file", uploadFile);
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.IMG_UPLOAD_URL)
                    .setFileParams(mapFileParams)
                    .setMethodType("FILEUP")
                    .setClz(String.class)
                    .build()
                    .sendAsyncHttpRequest(httpCallback);
        }
    }

    /**
     * 获取我的合同文件未读数量
     *
     * @param mapCommonParams
     * @param pageNo
     * @param type
     * @param httpCallback
     */
    @Override
    public void getMyContractFileNum(ApprovalContractReqestInfo mapCommonParams, int pageNo, String type, HttpCallback httpCallback) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("pageNo", pageNo + "");
        mapParams.put("pageSize", "20");
        mapParams.put("projectId", mapCommonParams.getProjectId());
        mapParams.put("contractTitle", mapCommonParams.getContractTitle());
        mapParams.put("sdate", mapCommonParams.getSdate());
        mapParams.put("edate", mapCommonParams.getEdate());
        mapParams.put("contractTypeId", mapCommonParams.getContractTypeId());
        mapParams.put("isSelf", mapCommonParams.getIsSelf());
        // Same fields as getContractFilePage plus archivedStatus, but sent to the unread-count
        // endpoint.
        mapParams.put("archivedStatus", mapCommonParams.getArchivedStatus());
        Map<String, Object> mapExtraParams = new HashMap<>();
        // isContractFileNum is sent through setTagMap, apart from the form parameters.
        mapExtraParams.put("isContractFileNum", true);
        HttpInvoker.createBuilder(AppConfig.GET_CONTRACT_FILE_PAGE_UNREAD)
                .setParams(mapParams)
                .setTagMap(mapExtraParams)
                .setMethodType("POST")
                .setClz(ApprovalContractPage.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getApprovalCopyMeNum(HttpCallback httpCallback) {
        // Sends no parameters, and the reply is parsed into HomePageNumEntity.
        HashMap<String, String> params = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_APPROVAL_HOME_TIPS)
                .setParams(params)
                .setMethodType("POST")
                .setClz(HomePageNumEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getCommonProjects(HttpCallback httpCallback) {
        Map<String, String> mapParam = new HashMap<>();
        // isContains is sent as the text "true", not as a boolean. The reply is parsed as an array
        // of ProjectTreeMultiInfo from the base service address plus the project-list path.
        mapParam.put("isContains", "true");
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)
                .setParams(mapParam)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 获取合同类型列表
     *
     * @param httpCallback
     */
    @Override
    public void getContractTypeList(HttpCallback httpCallback) {
        // Sends no parameters, and the reply is parsed as an array of ApprovalType.
        HashMap<String, String> params = new HashMap<String, String>();
        HttpInvoker.createBuilder(AppConfig.GET_APPROVAL_CONTRACT_TYPE_LIST)
                .setParams(params)
                .setMethodType("POST")
                .setClz(ApprovalType[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }
}
