/*
 * Contract for the breaking log: one method fetches a filtered page of entries and the other
 * fetches statistics for the same filter, each through a callback.
 */
package com.ellelor.lems.model.equipment.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;

public interface IBreakingLogInteractor {

    void getBreakingLogPage(EquInfoRequestBean requestEquipmentInfo, int page, HttpCallback callback);

    void getBreakingStatistics(EquInfoRequestBean equInfoRequestBean, HttpCallback callback);
}
