/*
 * Declares project temperature lookups: a project tree, paged history, detail over a time range, a
 * summary and chart data. Each one reports back through an HttpCallback.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;

public interface ITemperatureInteractor {
     void getNoAllProjectTree(HttpCallback callback);

     void getAttendanceHistory(RealnameRequestEntity bean, int pageNo, HttpCallback callback);

     void getProjectTemperatureDetail(String projectId, String starTime, String endTime, HttpCallback callback);

     void getProjectTemperatureSummary(String projectId, HttpCallback callback);

     void getTemperatureCharts(String projectId, String startTime, HttpCallback callback);
}
