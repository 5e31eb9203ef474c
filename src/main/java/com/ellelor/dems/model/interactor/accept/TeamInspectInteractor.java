/*
 * Sends team inspection requests through HttpInvoker: submitting an inspection, reading inspection
 * records and deleting one inspection item. Each method builds a fresh parameter map and posts it
 * asynchronously, so results arrive only through the given HttpCallback. The class keeps no state
 * between calls.
 */
package com.ellelor.dems.model.interactor.accept;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.dems.model.bean.accept.AcceptParamsInfo;
import com.ellelor.dems.model.bean.accept.CheckRecordInfo;
import com.ellelor.dems.model.bean.accept.InpsectPostInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class TeamInspectInteractor implements ITeamInspectInteractor {
    /** 提交班组巡查信息 */
    public void postInspectInfo(InpsectPostInfo info, HttpCallback CallBack) {
        Map<String,String> paramMap = new HashMap<String,String>();
        // Gson serializes the whole InpsectPostInfo into one JSON string under "params", and the
        // reply is a plain String.
        paramMap.put("params", new Gson().toJson(info));
        HttpInvoker
                .createBuilder(AppConfig.ACCEPTANCENOTEADD_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
    /** 班组长巡查记录获取 */
    public void getInspectPage(AcceptParamsInfo info, int currentPage, HttpCallback CallBack) {
        Map<String,String> paramMap = new HashMap<String,String>();
        // Only the Gson JSON of info is sent, and currentPage is never read, so the records
        // returned depend only on info. The reply is read as CheckRecordInfo.
        paramMap.put("params",  new Gson().toJson(info));
        HttpInvoker.createBuilder(AppConfig.GETPAGEBYTEAM_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(CheckRecordInfo.class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
    /** 删除巡查点 */
    public void delInspectItem(String id, HttpCallback CallBack) {
        Map<String,String> paramMap = new HashMap<String,String>();
        // Deletes by the single field "id", and the reply is a plain String.
        paramMap.put("id", id);
        HttpInvoker.createBuilder(AppConfig.DEL_ACCEPTANCE)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(String.class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
}
