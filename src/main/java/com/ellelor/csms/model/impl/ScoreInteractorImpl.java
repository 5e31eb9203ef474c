/*
 * Pages through scored and unscored acceptance records and deletes a score. Both list methods send
 * a fixed page size of 10 and map the int acceptCategory to an acceptanceCategory code. Each
 * method attaches a tag map that repeats status, pageNo or id beside the body, except the "3"
 * branch of getRecordList. getRecordList then routes by its status string to one of two record
 * endpoints and one of three reply types.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IScoreInteractor;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class ScoreInteractorImpl implements IScoreInteractor {

    /**
     * 已评分列表
     *
     * @param pageNo
     * @param status
     * @param httpCallback
     */
    @Override
    public void getScoreList(int pageNo, String status, int acceptCategory, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageNo", "" + pageNo);
        params.put("status", status);

        // Any value other than 0 maps to "5", so 0 sends "2" while both 1 and 7 send "5";
        // getRecordList maps these differently.
        if (acceptCategory == 0) {
            params.put("acceptanceCategory", "2");
        } else {
            params.put("acceptanceCategory", "5");
        }

        // The tag map repeats status and pageNo beside the body.
        Map<String, String> tagMap = new HashMap<>();
        tagMap.put("status", status);
        tagMap.put("pageNo", "" + pageNo);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_SCOREINFO_PAGE).setParams(params)
                .setTagMap(tagMap).setMethodType("POST").setClz(ScoreListEntity.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 删除已评分列表的item
     *
     * @param httpCallback
     */
    @Override
    public void delScoreItem(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);

        Map<String, String> tagMap = new HashMap<>();
        // The id is sent both as the body field and in the tag map.
        tagMap.put("id", id);

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.DEL_ACCEPT_SCORE).setParams(params)
                .setTagMap(tagMap).setMethodType("POST").setClz(String.class).build()
                .sendAsyncHttpRequest(httpCallback);

    }

    /**
     * 获取已评分/未评分模块列表
     *
     * @param status
     * @param pageNo
     * @param httpCallback
     */
    @Override
    public void getRecordList(String status, int pageNo, String json, int acceptCategory, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "10");

        // Only 0 and 1 are mapped here; with 2 or any other value, no acceptanceCategory field is
        // sent at all.
        if (acceptCategory == 0) {
            params.put("acceptanceCategory", "2");
        } else if (acceptCategory == 1) {
            params.put("acceptanceCategory", "5");
        }

        params.put("json", json);
        Map<String, String> tagMap = new HashMap<>();
        tagMap.put("status", status);
        // status must not be null, since equals is called on it. "1" and "2" use the same URL but
        // are parsed as ScoreListEntity and PatrolListEntity respectively. Any value other than
        // "1", "2" or "3" sends nothing, and the callback is never called.
        if (status.equals("1")) {//评分
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_ACCEPTANCEINFO_RECORD_PAGE_URL)
                    .setParams(params).setTagMap(tagMap)
                    .setMethodType("POST").setClz(ScoreListEntity.class).build()
                    .sendAsyncHttpRequest(httpCallback);
        } else if (status.equals("2")) {//整改
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_ACCEPTANCEINFO_RECORD_PAGE_URL)
                    .setParams(params).setTagMap(tagMap)
                    .setMethodType("POST").setClz(PatrolListEntity.class).build()
                    .sendAsyncHttpRequest(httpCallback);
        } else if (status.equals("3")) {//复检
            // The "3" branch uses a different URL, attaches no tag map and parses the page as
            // SafetyAcceptEntity.
            HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_ACCEPTANCE_RECORD_PAGE_URL)
                    .setParams(params)
                    .setMethodType("POST").setClz(SafetyAcceptEntity.class).build()
                    .sendAsyncHttpRequest(httpCallback);
        }
    }
}
