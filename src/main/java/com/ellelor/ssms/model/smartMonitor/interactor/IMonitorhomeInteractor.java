/*
 * Declares the monitoring-home calls: a list and a live detail both chosen by an int category,
 * warning limits, blackbox listing and binding, and a device status query by access token and
 * serial, each answering through an HttpCallback.
 */
package com.ellelor.ssms.model.smartMonitor.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.smartMonitor.bean.BlackboxEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;

public interface IMonitorhomeInteractor {
    void getMonitorHomeList(MonitorHomeReqest request, int category, HttpCallback cb);
    void getCommonWarnValue(HttpCallback cb);
    void getMonitorRealtimeDetail(String id, int category, HttpCallback cb);
    void getBlackboxList(String hxzId, HttpCallback cb);
    void bindBlackbox(BlackboxEntity entity, HttpCallback cb);
    void getYsyDeviceStatus(String access_token, String deviceSerial, String code, HttpCallback cb);
}
