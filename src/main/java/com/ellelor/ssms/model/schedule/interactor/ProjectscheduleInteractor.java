/*
 * Chooses one of four monitoring list endpoints from typeValue and posts the request
 * asynchronously through HttpInvoker, with an array of MonitorHomeGroupInfo as the result type.
 * Only the crane branch adds a parameter.
 */
package com.ellelor.ssms.model.schedule.interactor;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeGroupInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;

import java.util.HashMap;
import java.util.Map;

/**
 * 工程进度
 */
public class ProjectscheduleInteractor implements IProjectscheduleInteractor {

    @Override
    public void getProjectScheduleDetail(MonitorHomeReqest scheduleRequestEntity, int typeValue, HttpCallback httpCallback) {
        // path starts empty. A typeValue outside 0 to 4 matches no branch, so the request is built
        // with an empty path and no parameters.
        String path = "";
        Map<String, String> params = new HashMap<>();
        if(typeValue == 0){
            path = AppConfig.GET_MONITOR_DUST_LIST;
        }else  if(typeValue == 1){
            path = AppConfig.GET_MONITOR_VIDEO_LIST;
        }else if(typeValue == 2){
            path = AppConfig.GET_MONITOR_POWER_LIST;
        }else if(typeValue == 3 || typeValue == 4){
            // Values 3 and 4 share the crane list and are told apart only by the "type" value read
            // from the request object, not by typeValue. This is the only branch that dereferences
            // scheduleRequestEntity, so a null entity passes for 0 to 2.
            path = AppConfig.GET_MONITOR_CRANE_LIST;
            params.put("type" , scheduleRequestEntity.getType());
        }

        HttpInvoker.createBuilder(path)
                .setParams(params)
                .setMethodType("POST")
                .setClz(MonitorHomeGroupInfo[].class)
                .build()
                .sendAsyncHttpRequest(httpCallback);
    }
}
