/*
 * Handles dispatching a repair order: fetching the assignment detail, listing the period's teams
 * to choose from, and posting the filled-in AssignEntity. The submission sends the entity as one
 * Gson JSON string and adds a tag map with the project id, the repair id and the perfect status
 * beside the body. Replies come back through the callback as an AssignEntity, a PatrolTeamEntity
 * array or a plain String.
 */
package com.ellelor.csms.model.impl;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IRepairDistributeInteractor;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.repair.AssignEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class RepairDistributeInteractor implements IRepairDistributeInteractor {

    /**
     * 获取维修详情
     *
     * @param id
     * @param httpCallback
     */
    @Override
    public void getRepairDetail(String id, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        // Uses the distribute-detail endpoint rather than the repair-detail one, so the reply is
        // parsed as AssignEntity.
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_DISTRIBUTE_DETAIL_URL).setParams(params)
                .setMethodType("POST").setClz(AssignEntity.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 获取项目班组工程师
     *
     * @param projectPeriodId
     * @param httpCallback
     */
    @Override
    public void getTeamUserList(String projectPeriodId, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // The period id goes out under projectPeriodId, as in the other team lookups.
        params.put("projectPeriodId", projectPeriodId);

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_PATROL_TEAM_URL).setParams(params)
                .setMethodType("POST").setClz(PatrolTeamEntity[].class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * 提交派单信息
     *
     * @param entity
     * @param httpCallback
     */
    @Override
    public void submitRepairdetail(AssignEntity entity, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        Gson gson = new Gson();
        params.put("params", gson.toJson(entity));

        Map<String, String> tagMap = new HashMap<>();
        // The tags are read from the entity itself; if entity is null, this line throws before any
        // request is sent.
        tagMap.put("projectPeriodId", entity.getProjectId());
        tagMap.put("repairId", entity.getId());
        // The flag tag carries getPerfectStatus unchanged.
        tagMap.put("flag", entity.getPerfectStatus());

        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.ADD_DISTRIBUTE_ORDER_URL).setParams(params)
                .setTagMap(tagMap).setMethodType("POST").setClz(String.class).build()
                .sendAsyncHttpRequest(httpCallback);
    }
}
