/*
 * Loads the project tree and pages of repair or reform records. getRepairs picks both the endpoint
 * and the reply type from its arguments. A projects value of "1" overrides isReform and asks the
 * repair list for an AssignInfoEntity page. Otherwise isReform chooses between the reform record
 * page and the repair list, both parsed as RepairInfoEntity.
 */
package com.ellelor.csms.model.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.IRepairInterator;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.repair.AssignInfoEntity;
import com.ellelor.csms.model.entity.repair.RepairInfoEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;
import java.util.Map;

public class RepairInterator implements IRepairInterator {

    /**
     * 获取项目树（含下级）
     *
     * @param httpCallback
     */
    @Override
    public void getProjects(HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // isContains is sent as the text "true"; RepairCreateInteractorImpl.getProjects posts to
        // the same endpoint with no fields.
        params.put("isContains", "true");
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_PROJECT_URL).setParams(params)
                .setMethodType("POST").setClz(ProjectTreeMultiInfo[].class).build()
                .sendAsyncHttpRequest(httpCallback);
    }

    /**
     * @param httpCallback
     */
    @Override
    public void getSearchNums(HttpCallback httpCallback) {

    }

    /**
     * 获取维修信息
     *
     * @param isReform
     * @param httpCallback
     */
    @Override
    public void getRepairs(String projects, int pageNo, String status, boolean isReform, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", "" + pageNo);
        params.put("pageSize", "10");
        // The status text goes under the key "json", not "status"; the page size is fixed at 10.
        params.put("json", status);

        //根据状态 加载整改数据
        String servierUrl = isReform ? AppConfig.WEBSERVICE_URL + AppConfig.GET_PROBLEM_REFORMINFO_RECORD_PAGE_URL :
                AppConfig.WEBSERVICE_URL + AppConfig.GET_REPAIR_LIST_URL;

        // A projects value equal to "1" replaces the URL chosen above. So with isReform true and
        // projects "1", the repair list is still used, and the reply is parsed as
        // AssignInfoEntity.
        if (StringUtils.equals(projects, "1")) {
            servierUrl = AppConfig.WEBSERVICE_URL + AppConfig.GET_REPAIR_LIST_URL;
            HttpInvoker.createBuilder(servierUrl).setParams(params)
                    .setMethodType("POST").setClz(AssignInfoEntity.class).build()
                    .sendAsyncHttpRequest(httpCallback);
        } else {
            // Any other projects value keeps the URL chosen by isReform and parses the page as
            // RepairInfoEntity.
            HttpInvoker.createBuilder(servierUrl).setParams(params)
                    .setMethodType("POST").setClz(RepairInfoEntity.class).build()
                    .sendAsyncHttpRequest(httpCallback);
        }
    }
}
