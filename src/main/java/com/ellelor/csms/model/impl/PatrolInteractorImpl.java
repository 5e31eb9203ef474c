/*
 * Fetches and deletes patrol list entries. Both list methods post to the same list endpoint with a
 * fixed page size of 10 and differ only in the status they send: getWaitPatrolList sends "1", and
 * getCommonPatrolList sends whatever the caller passes. List replies are parsed as
 * PatrolListEntity, and the delete reply as a String.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IPatrolInteractor;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class PatrolInteractorImpl implements IPatrolInteractor {


    /**
     * 获取待巡工数据列表
     *
     * @param pageNo
     * @param httpCallback
     */
    @Override
    public void getWaitPatrolList(int pageNo, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The page size is fixed at 10. pageNo becomes text by concatenation onto an empty string,
        // so 3 goes out as "3".
        params.put("pageSize", "10");
        params.put("pageNo", "" + pageNo);
        params.put("status", "1");

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_LIST_URL).setParams(params)
                .setMethodType("POST").setClz(PatrolListEntity.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 删除待巡工列表item
     *
     * @param id
     * @param httpCallback
     */
    @Override
    public void delWaitPatrolItem(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // Deletes by id; the reply is kept as a plain String.
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.DEL_PATROL_LIST_URL).setParams(params)
                .setMethodType("POST").setClz(String.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 获取通用巡工列表
     *
     * @param pageNo
     * @param httpCallback
     */
    @Override
    public void getCommonPatrolList(int pageNo, int pageStaus, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNo", "" + pageNo);
        // With pageStaus 1, this request is identical to the one getWaitPatrolList sends.
        params.put("status", "" + pageStaus);

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_LIST_URL).setParams(params)
                .setMethodType("POST").setClz(PatrolListEntity.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }
}
