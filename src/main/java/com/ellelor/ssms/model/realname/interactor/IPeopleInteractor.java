/*
 * Declares the people calls: paged lists, detail, add, delete, audit and image upload. Each call
 * returns void, and PeopleInteractor delivers its results through the HttpCallback argument.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.realname.bean.PeoplePageRequest;
import com.ellelor.ssms.model.realname.bean.PeopleRequestInfo;

import java.util.List;

public interface IPeopleInteractor {

    void getPeopleInfoPage(PeoplePageRequest bean, int pageNo, HttpCallback callback);

    /**
     * PeopleInteractor sends one upload per path, so the callback can be invoked once per image.
     */
    void uploadCommonImgs(List<String> imagePaths, HttpCallback callback);

    void addPeopleInfo(PeopleRequestInfo info, HttpCallback callback);

    void getPeopleInfoDetail(String id, String projectId, HttpCallback callback);

    void delPeopleInfo(String id, String projectId, HttpCallback callback);

    void auditPeopleInfo(String personId, String projectId, HttpCallback callback);

    void getAduitPeropleInfoPage(PeoplePageRequest bean, int pageNo, HttpCallback callback);

    void outPeopleInfo(PeopleRequestInfo info, HttpCallback callback);
}
