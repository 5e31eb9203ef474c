/*
 * Matches workbenchPresenter's two methods, a paged acceptance list and weather by lon and lat,
 * each adding an HttpCallback.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IWorkbenchInteractor {
    void getAcceptanceList(int pageIndex, int pagesize, String type, HttpCallback httpCallback);

    void requestWeather(String lon, String lat, HttpCallback callback);
}
