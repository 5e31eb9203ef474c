/*
 * Declares the requests for starting an inspection: projects, inspect types, the start patrol and
 * its image statistics by id, and the inspect and change-patrol requests. Each request reports to
 * an HttpCallback.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IStartInspInteractor {

    void getProjects(HttpCallback httpCallback);

    void getStartPatrol(String id, HttpCallback httpCallback);

    void requestPatrolImagesStatictis(String id, HttpCallback httpCallback);

    void getInspectTypes(HttpCallback httpCallback);

    void requestInspect(String newsId, String typeId, HttpCallback httpCallback);

    void requestChangePatrol(String newsId, HttpCallback httpCallback);
}
