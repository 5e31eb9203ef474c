/*
 * Sends the score-table requests as POSTs through HttpInvoker: fetching a table, submitting a
 * score record, and publishing a signature. Each method puts its arguments into a fresh string
 * map, joins AppConfig.WEBSERVICE_URL with one endpoint constant, and passes the caller's callback
 * to sendAsyncHttpRequest. No state is kept between calls, so the methods can be called in any
 * order.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IScoreTableInteractor;
import com.ellelor.csms.model.entity.score.TableEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class ScoreTableInteractor implements IScoreTableInteractor {

    @Override
    public void getScoreTable(String id,String allData, HttpCallback callback) {
        // HashMap accepts null values, so a null id or allData is stored under its key rather than
        // rejected here.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("allData", allData);
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.GET_ACCEPTANCE_SCOREINFO_DATA_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(TableEntity.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void submitScoreTable(String type, String params, HttpCallback callback) {
        // The whole payload is one string that the caller has already built, sent under the single
        // key "params"; this method does not check its format.
        Map<String, String> pars = new HashMap<String, String>();
        pars.put("params", params);
        // Only type "1" selects the update endpoint; any other value, for example "0" or "2",
        // posts to the add endpoint, so callers must pass exactly "1" to change an existing
        // record.
        HttpInvoker.createBuilder(
                StringUtils.equals(type, "1") ? AppConfig.WEBSERVICE_URL + AppConfig.UPDATE_ACCEPTANCE_SCORE_RECORD_URL : AppConfig.WEBSERVICE_URL + AppConfig.GET_ADD_ACCEPTANCE_SCORERECORD_URL)
                .setParams(pars)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }

    @Override
    public void publishUnitesign(String id, HttpCallback callback) {
        // Only the id is sent, and the class set for the result is String rather than an entity.
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        HttpInvoker.createBuilder(
                AppConfig.WEBSERVICE_URL + AppConfig.GET_SCORE_DO_SIGN_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(callback);
    }
}
