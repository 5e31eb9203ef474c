/*
 * Declares three requests: load a score table by id and status, submit the table data as one
 * string, and publish a Unitesign by id.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

/**
 * 扣分表格
 */
public interface IScoreTableInteractor {

    void getScoreTable(String id, String status, HttpCallback tableCallback);

    void submitScoreTable(String id, String tabelData, HttpCallback submitCallback);

    void publishUnitesign(String id, HttpCallback unitesignCallback);
}
