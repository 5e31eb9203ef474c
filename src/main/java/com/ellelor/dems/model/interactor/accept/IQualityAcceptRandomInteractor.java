/*
 * Declares the random-acceptance requests: project periods, the region and procedure trees of one
 * period, and the batch list for given criteria. Each is answered through its HttpCallback.
 */
package com.ellelor.dems.model.interactor.accept;

import com.ellelor.dems.model.bean.accept.AcceptPostInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;

public interface IQualityAcceptRandomInteractor {
    void getQualityCheckerPeriods( HttpCallback CallBack);
    void getQualityCheckerPartTree(String projectPeriodId, HttpCallback CallBack);
    void getQualityCheckerProcedureTree(String projectPeriodId, String regionType, String procedureCategory, HttpCallback CallBack);
    void getQualityAcceptRandomList(AcceptPostInfo params, HttpCallback CallBack);
}
