/*
 * Sends asynchronous POST requests for warning messages: a paged list filtered by project, warning
 * type and time range, and marking a single message as read. Each call builds its own parameter
 * map and delivers the decoded reply through the caller's HttpCallback, with no state kept in the
 * class.
 */
package com.ellelor.lems.model.equipment.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.WarnNoticePage;

import java.util.HashMap;
import java.util.Map;

/**
 * description:告警信息处理
 */

public class WarnMsgInteractor implements IWarnMsgInteractor {

    @Override
    public void getWarnMessageList(EquInfoRequestBean entity, int pageNum, HttpCallback httpCallback) {
        Map<String, String> requestParams = new HashMap<>();
        requestParams.put("pageNo", pageNum + "");
        requestParams.put("pageSize", 20 + "");
        requestParams.put("projectId", entity.getProjectId());
        // Besides the fixed page size of 20, the list is narrowed by warning type and by start and
        // end time, all read from the same request bean that supplies projectId.
        requestParams.put("warnType", entity.getWarnType());
        requestParams.put("sTime", entity.getsTime());
        requestParams.put("eTime", entity.geteTime());
        // The reply is decoded as a WarnNoticePage object holding one page of warnings.
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_WARN_MSG_LIST)
                .setParams(requestParams)
                .setMethodType("POST")
                .setClz(WarnNoticePage.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void readThisWarnMessage(String id, HttpCallback httpCallback) {
        Map<String, String> requestParams = new HashMap<>();
        // Marking as read needs only the message id, and the reply comes back as a raw String.
        requestParams.put("id", id);
        HttpInvoker.HttpInvokerBuilder builder = HttpInvoker.createBuilder(AppConfig.GET_LEMS_WARN_MSG_READ)
                .setParams(requestParams)
                .setMethodType("POST")
                .setClz(String.class)
                .build();
        builder.sendAsyncHttpRequest(httpCallback);
    }

    @Override
    public void getWarnMessageDetail(String id, HttpCallback httpCallback) {

    }
}
