/*
 * Matches each StartScorePresenter method by name and adds a named HttpCallback, through which the
 * result comes back. The int parameter of getScoreTypes and getBasicTableType is called index here
 * but type in the presenter, and getScoreTableList's second id is called typeId here.
 */
package com.ellelor.csms.model;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IStartScoreInteractor {

    void getProjects(HttpCallback projectsCallback);

    void getScoreTypes(int index, HttpCallback scoreTypesCallback);

    void getScoreTableList(String projectId, String typeId, HttpCallback scoreListCallback);

    void getBasicTableType(int index, HttpCallback basicTypeCallback);

    void requestScore(String newsId, String typeId, HttpCallback scoreCallback);

    void getStartScore(String id, HttpCallback startCallback);

    void requestChangeScore(String newId, HttpCallback changeScoreCallback);

}
