/*
 * Contract for stock-taking: listing materials, two paged queries (getTakestockProlitLossPage and
 * getTakestockRecordPage), a detail lookup by id, and adding a stock-take. Each method is void and
 * sends its outcome to the HttpCallback.
 */
package com.ellelor.ssms.model.material.interactor;

import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.material.bean.MaterialRequestInfo;
import com.ellelor.ssms.model.material.bean.OutstockRequestInfo;

public interface ITakestockInteractor {
    public void getMaterialList(MaterialRequestInfo info, HttpCallback httpCallback);

    public void getTakestockProlitLossPage(OutstockRequestInfo info, int page, HttpCallback httpCallback);

    public void getTakestockRecordPage(OutstockRequestInfo info, int page, HttpCallback httpCallback);

    public void getTakestockDetail(String proLossId, HttpCallback httpCallback);

    public void addTakestockInfo(OutstockRequestInfo info, HttpCallback httpCallback);
}
