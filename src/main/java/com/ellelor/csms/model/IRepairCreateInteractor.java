/*
 * Declares the requests for creating a repair: list projects and team users, upload image paths,
 * and submit a LanchRepairInfo. Each request reports through an HttpCallback.
 */
package com.ellelor.csms.model;

import com.ellelor.csms.model.entity.repair.LanchRepairInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;

import java.util.List;

public interface IRepairCreateInteractor {

    void lanchRepairSomething(LanchRepairInfo lanchRepairInfo, HttpCallback httpCallback);

    void getProjects(HttpCallback httpCallback);

    void getTeamUserList(String teamId, HttpCallback httpCallback);

    void UploadImages(List<String> filesPath, HttpCallback httpCallback);
}
