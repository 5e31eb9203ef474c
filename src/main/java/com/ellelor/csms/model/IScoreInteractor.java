/*
 * Declares paged score and record list requests and deletion of a score item by id. Each method
 * gets its own named callback for the result it carries.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

/**
 * 扣分
 */
public interface IScoreInteractor {
    void getScoreList(int index, String saveData, int searchType, HttpCallback scoreListCallback);

    void getRecordList(String projectId, int pageIndex, String keyword,int teamId, HttpCallback recordListCallback);

    void delScoreItem(String itemId, HttpCallback delCallback);
}
