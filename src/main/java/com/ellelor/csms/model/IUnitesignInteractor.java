/*
 * Matches UnitesignPresenter's two methods, with the same parameters plus an HttpCallback that
 * carries the result.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IUnitesignInteractor {
    void getUnitesignList(int pageIndex,int pagesize,String type,HttpCallback httpCallback);

    void requestWeather(String lon, String lat, HttpCallback httpCallback);
}
