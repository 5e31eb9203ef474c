/*
 * Fetches the project periods available for offline download with one asynchronous POST that sends
 * no form fields. The result comes back as an OfflineProjectInfo array, only through the given
 * HttpCallback.
 */
package com.ellelor.dems.model.interactor.accept;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.model.entity.offline.OfflineProjectInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;

import java.util.HashMap;

public class QualityOfflineDownInteractor implements IQualityOfflineDownInteractor {
    /** 获取离线下载时间轴列表 */
    public void getQualityPeriodList(HttpCallback CallBack) {
        HashMap<String,String> paramMap = new HashMap<String,String>();
        HttpInvoker
                .createBuilder(AppConfig.GET_PROJECTDETAIL_LIST_URL)
                .setParams(paramMap)
                .setMethodType("POST")
                .setClz(OfflineProjectInfo[].class)
                .build()
                .sendAsyncHttpRequest(CallBack);
    }
}
