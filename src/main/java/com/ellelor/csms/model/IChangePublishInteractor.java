/*
 * Declares two callback-based requests: persons by id and integer type, and an inspect request
 * string.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IChangePublishInteractor {

    void getPersons(String id, int type, HttpCallback httpCallback);

    void requestInspect(String s, HttpCallback httpCallback);
}
