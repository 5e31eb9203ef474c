/*
 * Requests the to-do message list and a single message's detail from the server. Both are
 * asynchronous POSTs through HttpInvoker, and the parsed results go only to the caller's
 * HttpCallback.
 */
package com.ellelor.ssms.model.approve.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;

import java.util.HashMap;
import java.util.Map;

public class ApprovalMsgInteractor implements IApprovalMsgInteractor {

    /**
     * 1.获取待办业务列表
     *
     * @param mapCommonParams
     * @param pageNo
     * @param httpCallback
     */
    @Override
    public void getApprovalMessageList(ApprovalContractReqestInfo mapCommonParams, int pageNo, HttpCallback httpCallback) {
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("pageNo", pageNo + "");
        // Pages here hold 10 items, not the 20 used by the approval and contract-file lists.
        mapParams.put("pageSize", "10");
        mapParams.put("projectId", mapCommonParams.getProjectId());
        // Messages are filtered by message type, read status and date range. Null values from the
        // bean are stored as they are.
        mapParams.put("messageType", mapCommonParams.getMessageType());
        mapParams.put("readStatus", mapCommonParams.getReadStatus());
        mapParams.put("sdate", mapCommonParams.getSdate());
        mapParams.put("edate", mapCommonParams.getEdate());
        HttpInvoker.createBuilder(AppConfig.GET_APPROVAL_MESSAGE_PAGE_URL)
                .setParams(mapParams)
                .setMethodType("POST")
                .setClz(NoticeListEntity.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 2.获取待办业务详情
     *
     * @param id
     * @param httpCallback
     */
    @Override
    public void getApprovalMessageDetail(String id, HttpCallback httpCallback) {
        Map<String, String> mapParams = new HashMap<>();
        // Only the message id is sent, and the reply is parsed into WorkRemindInfo.
        mapParams.put("id", id);
        HttpInvoker.createBuilder(AppConfig.GET_APPROVAL_MESSAGE_DETAIL_URL)
                .setParams(mapParams)
                .setMethodType("POST")
                .setClz(WorkRemindInfo.class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }
}
