/*
 * Declares one request, for the project list, with the result delivered to the given HttpCallback.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IOfflineInteractor {

    void getProjectList(HttpCallback httpCallback);
}
