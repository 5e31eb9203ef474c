/*
 * Contract for fetching the material tree filtered by the request info, with the reply handed to
 * the callback.
 */
package com.ellelor.ssms.model.material.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.material.bean.MaterialRequestInfo;

public interface IMaterialInteractor {
    public void getMaterialTree(MaterialRequestInfo info, HttpCallback httpCallback);
}
