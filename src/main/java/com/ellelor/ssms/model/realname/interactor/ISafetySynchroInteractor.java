/*
 * Declares the safety education page and edit calls, the company and person synchronisation
 * exception pages, and image upload. All results come back through an HttpCallback.
 */
package com.ellelor.ssms.model.realname.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.RequestSafetyEduInfo;

import java.util.List;

public interface ISafetySynchroInteractor {

    void getSafetyEducationPage(RealnameRequestEntity bean, int pageNo, HttpCallback callback);

    void editSafetyEducationInfo(RequestSafetyEduInfo info, HttpCallback callback);

    void getSynchroCompanyExceptionPage(RealnameRequestEntity bean, int pageNo, HttpCallback callback);

    void getSynchroPersonExceptionPage(RealnameRequestEntity bean, int pageNo, HttpCallback callback);

    /**
     * SafetySynchroInteractor keeps this list and sends one upload request per path.
     */
    void uploadImages(List<String> uploadImgs, HttpCallback callback);
}
