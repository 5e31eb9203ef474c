package com.ellelor.ssms.model.approve.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;

/**
 * This is the to-do message contract. Both calls are asynchronous, and results arrive only through
 * the HttpCallback.
 */
public interface IApprovalMsgInteractor {

    /**
     * 获取待办业务列表
     * @param mapCommonParams
     * @param pageNo
     * @param httpCallback
     */
    void getApprovalMessageList(ApprovalContractReqestInfo mapCommonParams, int pageNo, HttpCallback httpCallback);

    /**
     * 获取待办业务详情
     * @param messageId
     * @param httpCallback
     */
    void getApprovalMessageDetail(String messageId, HttpCallback httpCallback);

}
