/*
 * Declares the person-info requests: paged lookup, add, modify, audit, detail, certificate list,
 * image upload and project periods. Every method returns nothing and reports its result through
 * the given HttpCallback.
 */
package com.ellelor.lems.model.personinfo.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.lems.model.personinfo.entity.RequestPersonInfo;

import java.util.List;

public interface IPersoninfoInteractor {
    void getPersonPage(RequestPersonInfo requestPersonInfo, int page, HttpCallback httpCallback);

    void postAddPersonInfo(RequestPersonInfo requestPersonInfo, HttpCallback httpCallback);

    /**
     * Takes local file paths; one callback serves every file in the list.
     */
    void uploadDocumentPic(List<String> uploadFiles, HttpCallback httpCallback);

    void getRentCardinfoList(HttpCallback httpCallback);

    void getCommonPeronInfoDetail(RequestPersonInfo requestPersonInfo, HttpCallback httpCallback);

    void postModPersonInfo(RequestPersonInfo requestPersonInfo, HttpCallback httpCallback);

    void postAduitPersonInfo(RequestPersonInfo requestPersonInfo, HttpCallback httpCallback);

    void getProjectPeriodList(HttpCallback httpCallback);
}
