/*
 * Declares the inspection requests. Lookups of platform and part are keyed by project id, and
 * content is keyed by project id and part id. A PostInspectEntity feeds the today-times query and
 * both post methods, so one built object can serve all three calls. Paged waiting-join and record
 * lists, record deletion and weather complete the set, each answering through an HttpCallback.
 */
package com.ellelor.csms.model;

import com.ellelor.csms.model.entity.Inspector.PostInspectEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;

public interface InspectorInteractor {

    void getInspectProject(HttpCallback httpCallback);

    void getInspectPlatform(String projectId,HttpCallback httpCallback);

    void getInspectPart(String projectId,HttpCallback httpCallback);

    void getInspectContent(String projectId, String partId, HttpCallback httpCallback);

    /**
     * Takes four strings, adding sectionId, person and platId to the project id, so it is the only
     * lookup scoped beyond project and part.
     */
    void getInspectPerson(String projectId, String sectionId, String person, String platId, HttpCallback httpCallback);

    void getInspectTodaytimes(PostInspectEntity postInspectEntity,HttpCallback httpCallback);

    void postInspectByMyself(PostInspectEntity postInspectEntity, HttpCallback httpCallback);

    void postInspectSomthing(PostInspectEntity postInspectEntity, HttpCallback httpCallback);

    void getWaitJoinList(int pageIndex,String projectId, HttpCallback httpCallback);

    void getInspectRecordList(int pageIndex, String projectName, HttpCallback httpCallback);

    void delInspectRecord(String itemId, HttpCallback httpCallback);

    void requestWeather(String lon, String lat, HttpCallback httpCallback);
}
