/*
 * Declares three callback-based requests: candidate people by group and area, people already under
 * an inspect id, and one add-or-delete string.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IChangePersonListInteractor {

    void getChangePersonList(String groupId, String area, HttpCallback httpCallback);

    void getAlreadyPersonList(String inspectId, HttpCallback httpCallback);

    void requestAddDel(String s, HttpCallback httpCallback);
}
