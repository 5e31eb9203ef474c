/*
 * Declares the network calls behind an acceptance detail: fetching by id and type, uploading image
 * paths, submitting an AcceptanceReqInfo, adding signature data and updating completion. Every
 * method returns void and reports through the HttpCallback it is given.
 */
package com.ellelor.csms.model;

import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;

import java.util.List;

public interface IAcceptanceDetailInteractor {

    void submitAcceptanceInfo(AcceptanceReqInfo saveAllInfo, HttpCallback httpCallback);

    void getAcceptanceInfo(String id, String type, HttpCallback httpCallback);

    void upLoadAcceptImg(List<String> files, HttpCallback httpCallback);

    void addSignResult(String id, String signData, HttpCallback httpCallback);

    void updateComplete(String acceptId, HttpCallback httpCallback);
}
