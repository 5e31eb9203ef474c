/*
 * Sends the requests behind random acceptance: the period list, the region and procedure trees of
 * a period, and the batch list that matches given criteria. Each method fills a fresh parameter
 * map, posts it asynchronously through HttpInvoker and returns its result only through the
 * HttpCallback. The class has no fields, so calls share no state and may come in any order. Both
 * tree calls take a projectPeriodId.
 */
package com.ellelor.dems.model.interactor.accept;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.dems.model.bean.accept.AcceptPostInfo;
import com.ellelor.dems.model.bean.accept.Building;
import com.ellelor.dems.model.bean.accept.OperationInfo;
import com.ellelor.dems.model.bean.accept.PrcessInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.HashMap;
import java.util.Map;

public class QualityAcceptRandomInteractor implements IQualityAcceptRandomInteractor {
    /** 巡查验收--随机验收 */
    public void getQualityAcceptRandomList(AcceptPostInfo params, HttpCallback CallBack) {
        // The criteria go out as one Gson JSON string in "params", and the reply is read as an
        // OperationInfo array.
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put("params", new Gson().toJson(params));
        HttpInvoker
                .createBuilder(AppConfig.ALLACCEPTANCE_BATCH_BYUSER_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(OperationInfo[].class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
    /** 质量员获取PartTree */
    public void getQualityCheckerPartTree(String projectPeriodId , HttpCallback CallBack) {
        Map<String,String> paramMap = new HashMap<String,String>();
        // Unlike the one-house-one-file version, this sends no isContains flag and uses the plain
        // region tree endpoint. The reply is a Building array.
        paramMap.put("projectPeriodId", projectPeriodId);
        HttpInvoker
                .createBuilder(AppConfig.GETREGIONSTREE_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(Building[].class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
    /** 质量员获取ProcedureTree */
    public void getQualityCheckerProcedureTree(String projectPeriodId , String regionType, String procedureCategory, HttpCallback CallBack) {
        Map<String,String> paramMap = new HashMap<String,String>();
        paramMap.put("projectPeriodId", projectPeriodId);
        paramMap.put("regionType", regionType);
        // isContains is fixed at "true" here, while regionType and procedureCategory pass through
        // unchanged. The reply is a PrcessInfo array.
        paramMap.put("isContains","true");
        paramMap.put("procedureCategory",procedureCategory);
        HttpInvoker
                .createBuilder(AppConfig.GET_PROCEDUREINFO_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(PrcessInfo[].class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
    /** 质量员获取时间轴 */
    public void getQualityCheckerPeriods( HttpCallback CallBack) {
        // The map is empty, so the POST carries no form fields. The reply is a
        // ProjectTreeMultiInfo array, as in the one-house-one-file period call.
        HashMap<String,String> paramMap = new HashMap<String,String>();
        HttpInvoker
                .createBuilder(AppConfig.PROJECTPERIOD_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(ProjectTreeMultiInfo[].class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
}
