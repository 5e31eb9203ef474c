/*
 * Declares repair list requests filtered by status, page index, a save key and an assigned flag,
 * plus search counts and projects.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IRepairInterator {

    void getRepairs(String statu, int pageIndex, String saveKey, boolean isAssigned,HttpCallback httpCallback);

    void getSearchNums(HttpCallback httpCallback);

    void getProjects(HttpCallback httpCallback);
}
