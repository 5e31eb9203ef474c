/*
 * Builds the requests behind the monitoring home screen and passes each to HttpInvoker with the
 * caller's callback, holding no state between calls. The list and live-detail methods both choose
 * their AppConfig URL from an int category and, for categories 3 and 4, add a type parameter. The
 * other methods fetch warning limits, list and bind blackboxes, and query a device's status with a
 * form-encoded header.
 */
package com.ellelor.ssms.model.smartMonitor.interactor;

import com.google.gson.Gson;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.ssms.model.smartMonitor.bean.BlackboxEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeGroupInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorRealtime;

import java.util.HashMap;
import java.util.Map;

public class MonitorhomeInteractor implements IMonitorhomeInteractor {

    /**
     * 实时列表汇总
     * @param requestEntity
     * @param category
     * @param cb
     */
    public void getMonitorHomeList(MonitorHomeReqest requestEntity, int category, HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        // url stays empty for any category outside 0 to 4, and no type is added in that case.
        String url = "";
        if (category == 0) {
            //扬尘列表
            url = AppConfig.GET_MONITOR_DUST_LIST;
        } else if (category == 1) {
            //视频列表
            url = AppConfig.GET_MONITOR_VIDEO_LIST;
        } else if (category == 2) {
            //电量器列表
            url = AppConfig.GET_MONITOR_POWER_LIST;
        } else if (category == 3) {
            //塔机、升降机
            url = AppConfig.GET_MONITOR_CRANE_LIST;
            // Categories 3 and 4 share one list URL and both pass the request's own type, so the
            // MonitorHomeReqest decides which devices come back; categories 0 to 2 send an empty
            // parameter map.
            params.put("type", requestEntity.getType());
        } else if (category == 4) {
            url = AppConfig.GET_MONITOR_CRANE_LIST;
            params.put("type", requestEntity.getType());
        }
        HttpInvoker.createBuilder(url).setParams(params)
                .setMethodType("POST")
                .setClz(MonitorHomeGroupInfo[].class).build().sendAsyncHttpRequest(cb);
    }

    /**
     * 告警阀值
     * @param cb
     */
    public void getCommonWarnValue(HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        // An empty parameter map is sent, and the reply is parsed as MonitorCommonWarnValue.
        HttpInvoker.createBuilder(AppConfig.GET_COMMON_WARN_VALUE).setParams(params)
                .setMethodType("POST")
                .setClz(MonitorCommonWarnValue.class).build().sendAsyncHttpRequest(cb);
    }

    /**
     * 实时详情（5个）
     *
     * @param id
     * @param category
     * @param cb
     */
    public void getMonitorRealtimeDetail(String id, int category, HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        String url = "";
        if (category == 0) {
            //扬尘详情
            url = AppConfig.GET_MONITOR_DUST_DETAIL;
        } else if (category == 1) {
            //视频详情
            url = AppConfig.GET_MONITOR_VIDEO_DETAIL;
        } else if (category == 2) {
            //电量器详情
            url = AppConfig.GET_MONITOR_POWER_DETAIL;
        } else if (category == 3) {
            //塔机
            url = AppConfig.GET_MONITOR_CRANE_DETAIL;
            // Unlike the list call, the detail call fixes the type itself: category 3 sends "1"
            // with the crane URL, and category 4 sends "2" with a separate elevator URL.
            params.put("type", "1");

        } else if (category == 4) {
            //升降机
            url = AppConfig.GET_MONITOR_ELEV_DETAIL;
            params.put("type", "2");
        }
        // id is sent as "id" for every category, after any "type" entry has been added.
        params.put("id", id);
        // Every category's detail reply is parsed into the same MonitorRealtime class.
        HttpInvoker.createBuilder(url)
                .setParams(params).setMethodType("POST")
                .setClz(MonitorRealtime.class).build().sendAsyncHttpRequest(cb);
    }

    /**
     * 可用黑匣子列表
     * @param hxzId
     * @param cb
     */
    public void getBlackboxList(String hxzId, HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        // hxzId is passed through unchanged, and the reply is parsed as an array of
        // BlackboxEntity, the same type that bindBlackbox later sends.
        params.put("hxzId", hxzId);
        HttpInvoker.createBuilder(AppConfig.GET_BLACKBOX_LIST)
                .setParams(params).setMethodType("POST")
                .setClz(BlackboxEntity[].class).build().sendAsyncHttpRequest(cb);
    }

    /**
     * 绑定黑匣子
     * @param entity
     * @param cb
     */
    public void bindBlackbox(BlackboxEntity entity, HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        // The entity becomes one Gson JSON string under the key "params".
        params.put("params", new Gson().toJson(entity));
        HttpInvoker.createBuilder(AppConfig.BIND_BLACKBOX)
                .setParams(params).setMethodType("POST")
                .setClz(String.class).build().sendAsyncHttpRequest(cb);
    }

    /**
     * 调用萤石云接口获取设备状态
     * @param access_token
     * @param deviceSerial
     * @param code
     * @param cb
     */
    public void getYsyDeviceStatus(String access_token, String deviceSerial, String code, HttpCallback cb) {
        Map<String, String> params = new HashMap<>();
        Map<String, String> headParams = new HashMap<>();
        // Only this method sets a header, declaring form-encoded content; the token and serial
        // travel as accessToken and deviceSerial.
        headParams.put("Content-Type", "application/x-www-form-urlencoded");
        params.put("accessToken",access_token);
        params.put("deviceSerial", deviceSerial);
        // The reply is kept as a raw String, so the caller must parse the status itself.
        HttpInvoker.createBuilder(AppConfig.GET_YSY_DEVICE_STATUS)
                .setParams(params).setHeadParams(headParams).setMethodType("POST")
                .setClz(String.class).build().sendAsyncHttpRequest(cb);
    }

}
