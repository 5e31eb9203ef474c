/*
 * Reads material messages. One call fetches a paged list filtered by project, message type and
 * date range, parsed as NoticeListEntity. The other fetches one message's detail by id, parsed as
 * WorkRemindInfo. Both post through HttpInvoker and return at once, with results reaching the
 * caller through the callback.
 */
package com.ellelor.ssms.model.material.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;

import java.util.HashMap;
import java.util.Map;

public class MaterialMsgInteractor implements IMaterialMsgInteractor {

    public MaterialMsgInteractor() {
    }

    public void getMaterialMessageList(OutstockRequestInfo info, int pageNo, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", pageNo + "");
        // Pages hold 10 items here, unlike the 20 used by the inbound, outbound and order page
        // queries. pageNo is sent as text, so 2 becomes "2".
        params.put("pageSize", "10");
        params.put("projectId", info.getProjectId());
        params.put("messageType", info.getMessageType());
        params.put("sdate", info.getSdate());
        params.put("edate", info.getEdate());
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_MESSAGE_PAGE_URL).setParams(params).setMethodType("POST").setClz(NoticeListEntity.class).
                build().sendAsyncHttpRequest(httpCallback);
    }

    public void getMaterialMessageDetail(String messageId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // messageId travels under the key "id".
        params.put("id", messageId);
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_MESSAGE_DETAIL_URL).setParams(params).setMethodType("POST").setClz(WorkRemindInfo.class).
                build().sendAsyncHttpRequest(httpCallback);
    }
}
