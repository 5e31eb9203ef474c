/*
 * Declares one request that fetches the period list for offline download.
 */
package com.ellelor.dems.model.interactor.accept;

import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IQualityOfflineDownInteractor {
    void getQualityPeriodList( HttpCallback CallBack);
}
