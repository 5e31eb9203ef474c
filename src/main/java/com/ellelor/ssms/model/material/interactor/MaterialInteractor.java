/*
 * Fetches the material tree by posting quantity, key and warehouseId from the request info.
 * HttpInvoker parses the reply as an array of MaterialInfo and delivers it through the callback.
 */
package com.ellelor.ssms.model.material.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.material.bean.MaterialInfo;
import com.ellelor.ssms.model.material.bean.MaterialRequestInfo;

import java.util.HashMap;
import java.util.Map;

public class MaterialInteractor implements IMaterialInteractor {

    public MaterialInteractor() {
    }

    public void getMaterialTree(MaterialRequestInfo info, HttpCallback httpCallback) {
        Map<String, String> params = new HashMap<>();
        // Values go in as the getters return them, so a null result is stored as a null map value.
        params.put("quantity", info.getQuantity());
        params.put("key", info.getKey());
        params.put("warehouseId", info.getWarehouseId());
        HttpInvoker.createBuilder(AppConfig.GET_MATERIAL_MATERIAL_TREE_URL).setParams(params).setMethodType("POST").setClz(MaterialInfo[].class).
                build().sendAsyncHttpRequest(httpCallback);
    }
}
