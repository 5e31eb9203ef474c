/*
 * Declares the home page's network requests, each answered through an HttpCallback rather than a
 * return value. Most take only the callback; getQualityMenuTips is the only one scoped by a
 * project id, and postMessageRead is the only one that takes a push id.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

/**
 * 首页Interactor
 */
public interface IHomePageInteractor {
    void requestHomePageData(HttpCallback httpCallback);

    void getSourceList(HttpCallback httpCallback);

    void getDoubleSystemPeople(HttpCallback httpCallback);

    void getApprovalMenuTips(HttpCallback httpCallback);

    void getHomeTaskNum(HttpCallback httpCallback);

    void getAppAuthMenu(HttpCallback httpCallback);

    void getQualityMenuTips(String projectId, HttpCallback httpCallback);

    void getScheduleMenuTips(HttpCallback httpCallback);

    void getContractFileMenuTips(HttpCallback httpCallback);

    void postMessageRead(String pushId, HttpCallback httpCallback);

    void requestUrgentMesList(HttpCallback httpCallback);
}
