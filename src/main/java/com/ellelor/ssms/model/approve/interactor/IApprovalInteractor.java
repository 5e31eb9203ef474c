package com.ellelor.ssms.model.approve.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;
import com.ellelor.ssms.model.approve.bean.StartApprovalInfo;

import java.util.List;

/**
 * This is the approval and contract-file request contract. Every method is asynchronous and
 * returns its result only through the HttpCallback. The list queries take a page number. The three
 * upload methods send one request per file path, sharing the callback, and uploadImages may
 * compress large images before sending. actionApprovalInfo is overloaded on the type of bean
 * serialized into the request body.
 */
public interface IApprovalInteractor {

    /**
     *  1.开始审批流程
     * @param approvalInfo
     */
    void startApproval(StartApprovalInfo approvalInfo, HttpCallback httpCallback);

    /**
     *2.审核流程
     *
     */
    void AuditApproval(StartApprovalInfo approvalInfo, HttpCallback httpCallback);

    /**
     * 3.审批流程列表
     *
     */
    void getApprovalPage(ApprovalContractReqestInfo mapCommonParams,int pageNo, String tipsId, HttpCallback httpCallback);

    /**
     * 4.审批流程详情
     *
     */
    void getApprovalContractDetail(String mProcessId, HttpCallback httpCallback);

    /**
     * 5.文件上传
     * @param fileNeedUpload
     * @param httpCallback
     */
    void uploadFiles(List<String> fileNeedUpload, HttpCallback httpCallback);

    /**
     * 6.操作审批信息
      * @param mapCommonParams
     */
    void actionApprovalInfo(ApprovalContractReqestInfo mapCommonParams,HttpCallback httpCallback);

    /**
     * 7.操作审批信息
     * @param mapCommonParams
     */
    void actionApprovalInfo(StartApprovalInfo mapCommonParams,HttpCallback httpCallback);

    /**
     * 8.查看合同文件列表
     */
    void getContractFilePage(ApprovalContractReqestInfo mapCommonParams, int pageNo, String type, HttpCallback httpCallback);

    /**
     * 9.操作阅读文件
     * @param mapCommonParams
     */
    void actionContractFile(ApprovalContractReqestInfo mapCommonParams, HttpCallback httpCallback);

    /**
     * 10.审批流程阅读
     * @param approvalId
     * @param httpCallback
     */
    void readApproveForMe(String approvalId, HttpCallback httpCallback);



    /**
     * 11.文件上传
     * @param fileNeedUpload
     * @param httpCallback
     */
    void uploadFiles(List<String> fileNeedUpload,boolean uploadTag, HttpCallback httpCallback);

    /**
     * 12.  多文件上传
     * @param fileNeedUpload
     */
    void uploadImages(List<String> fileNeedUpload, HttpCallback httpCallback);

    /**
     * 13. 获取我的合同文件未读数量
     * @param mapCommonParams
     * @param pageNo
     * @param type
     * @param httpCallback
     */
    void getMyContractFileNum(ApprovalContractReqestInfo mapCommonParams, int pageNo, String type, HttpCallback httpCallback);

    /**
     * 14.合同审批未读待阅
     * @param httpCallback
     */
    void getApprovalCopyMeNum(HttpCallback httpCallback);

    /**
     * 15.获取常用项目
     * @param httpCallback
     */
    void getCommonProjects(HttpCallback httpCallback);

    /**
     * 16.获取合同类型列表
     * @param httpCallback
     */
    void getContractTypeList(HttpCallback httpCallback);
}
