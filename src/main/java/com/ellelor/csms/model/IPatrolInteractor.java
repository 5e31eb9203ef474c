/*
 * Declares paged waiting and common patrol list requests, plus deletion of a waiting item by id;
 * only getCommonPatrolList takes a page size.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IPatrolInteractor {

    void getWaitPatrolList(int pageIndex, HttpCallback httpCallback);

    void delWaitPatrolItem(String itemId, HttpCallback httpCallback);

    void getCommonPatrolList(int pageIndex,int pageSize,HttpCallback httpCallback);
}
