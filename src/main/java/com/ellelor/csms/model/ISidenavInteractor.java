/*
 * Declares three Sidenav requests: submit a password change, check for an update and submit
 * feedback, each taking its entity and a callback. The method names start in upper case, and
 * callers must match that spelling.
 */
package com.ellelor.csms.model;

import com.ellelor.csms.model.entity.UpdateResponModel;
import com.ellelor.csms.model.entity.person.FeedbackEntity;
import com.ellelor.csms.model.entity.person.ModpasswordEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;

public interface ISidenavInteractor {
    void SubmitModPassword(ModpasswordEntity modpassword, HttpCallback callback);

    void Updateversion(UpdateResponModel updateck, HttpCallback updaterespon);

    void SubmitFeedback(FeedbackEntity feedback, HttpCallback feedcallback);
}
