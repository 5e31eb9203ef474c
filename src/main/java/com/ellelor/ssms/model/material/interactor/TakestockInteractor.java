/*
 * Sends stocktaking requests to the server: it submits a new record and fetches a page of records,
 * one record's detail, a material list and a page from the PROLITLOSS endpoint. Each method builds
 * a fresh parameter map and passes it, with a URL constant from AppConfig, to an HttpInvoker
 * builder as a POST. It returns at once and the HttpCallback receives the outcome. The class has
 * no fields, so calls share no state and can run in any order.
 */
package com.ellelor.ssms.model.material.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.MaterialRequestInfo;
import com.ellelor.ssms.model.material.bean.OrderInfo;
import com.ellelor.ssms.model.material.bean.OutstockPageEntity;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;

import java.util.HashMap;
import java.util.Map;

public class TakestockInteractor implements ITakestockInteractor{

    /**
     * Only this method sends its request object whole. Gson turns the entire item into one JSON
     * string under the single key "params" instead of one entry per field, and a null item becomes
     * the text "null".
     */
    @Override
    public void addTakestockInfo(OutstockRequestInfo item, HttpCallback listener) {
        Map<String,String> params = new HashMap<>();
        Gson gson = new Gson();
        params.put("params",gson.toJson(item));
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_TAKESTOCK_ADD_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(String.class)
                .build().sendAsyncHttpRequest(listener);
    }

    @Override
    public void getTakestockRecordPage(OutstockRequestInfo info, int position, HttpCallback listener) {
        // pageNo is the caller's position with no offset, so position 3 sends "3". Values go out
        // as decimal strings.
        Map params = new HashMap<String,String>();
        params.put("pageNo",position+"");
        // The page size is fixed at 20, here and in getTakestockProlitLossPage, so callers cannot
        // ask for more rows per page.
        params.put("pageSize",20+"");
        // info must not be null or this line throws. A getter that returns null leaves a null
        // value in the map, since HashMap accepts null values.
        params.put("projectId",info.getProjectId());
        params.put("sdate",info.getSdate());
        params.put("edate",info.getEdate());
        params.put("stocktakingCode",info.getStocktakingCode());
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_TAKESTOCK_PAGE_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(OutstockPageEntity.class)
                .build().sendAsyncHttpRequest(listener);
    }

    @Override
    public void getTakestockDetail(String id, HttpCallback listener) {
        Map<String,String> map = new HashMap<>();
        map.put("id", id);
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_TAKESTOCK_DETAIL_URL)
                .setParams(map)
                .setMethodType("POST")
                .setClz(OrderInfo.class)
                .build().sendAsyncHttpRequest(listener);
    }

    @Override
    public void getMaterialList(MaterialRequestInfo info, HttpCallback listener) {
        Map<String,String> params = new HashMap<>();
        params.put("quantity",info.getQuantity());
        params.put("key",info.getKey());
        params.put("warehouseId",info.getWarehouseId());
        // This is the only call that names an array class, MaterialInfo[].class, for the response.
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_MATERIAL_LIST_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(MaterialInfo[].class)
                .build().sendAsyncHttpRequest(listener);
    }
    /**
     * Paging and the projectId, sdate and edate filters match getTakestockRecordPage. This call
     * filters by materialName and warehouseId instead of stocktakingCode, uses a different URL and
     * still names OutstockPageEntity.
     */
    @Override
    public void getTakestockProlitLossPage(OutstockRequestInfo info, int position, HttpCallback listener) {
        Map params = new HashMap<String,String>();
        params.put("pageNo",position+"");
        params.put("pageSize",20+"");
        params.put("projectId",info.getProjectId());
        params.put("sdate",info.getSdate());
        params.put("edate",info.getEdate());
        params.put("materialName",info.getMaterialName());
        params.put("warehouseId",info.getWarehouseId());
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_TAKESTOCK_PROLITLOSS_DETAIL_URL)
                .setParams(params)
                .setMethodType("POST")
                .setClz(OutstockPageEntity.class)
                .build().sendAsyncHttpRequest(listener);
    }
}
