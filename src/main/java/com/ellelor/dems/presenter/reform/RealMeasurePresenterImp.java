/*
 * Passes requests for region acceptance records (list, procedure list and one record's detail) to
 * the interactor, giving itself as the callback. Replies return through onHttpFinish, which picks
 * the case by request URL. On status 0 it casts the result and hands it to the attached view; on
 * any other status it shows the server message as a toast. The view reference lives only between
 * onViewAttached and onViewDetached, so a successful reply that arrives after detaching is
 * dropped, while error toasts still appear.
 */
package com.ellelor.dems.presenter.reform;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.contract.reform.IReformContract;
import com.ellelor.dems.model.bean.reform.RegionAcceptanceRecordDetailInfoModel;
import com.ellelor.dems.model.interactor.reform.RealMeasureInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.List;
import java.util.Map;

public class RealMeasurePresenterImp implements IReformContract.RealMeasurePresenter, HttpCallback {

    /**
     * Null until onViewAttached and set back to null by onViewDetached; every use checks for null
     * first.
     */
    private IReformContract.RealMeasureView mView = null;
    private RealMeasureInteractor realMeasureInteractor;

    public RealMeasurePresenterImp() {
        realMeasureInteractor = new RealMeasureInteractor();
    }

    @Override
    public void getRealMeasureRecord(String regionId, String nodeCode) {
        // Passes this presenter as the callback, so the reply comes back through onHttpFinish
        // under the list URL.
        realMeasureInteractor.getRealMeasureRecord(regionId, nodeCode,this);
    }

    @Override
    public void getRealMeasureProcedureRecord(String regionId, String nodeCode) {
        realMeasureInteractor.getRealMeasureProcedureRecord(regionId, nodeCode,this);
    }

    @Override
    public void getRealMeasureProcedureDetail(String recordId) {
        realMeasureInteractor.getRealMeasureProcedureDetail(recordId, this);
    }

    @Override
    public void onViewAttached(IReformContract.RealMeasureView view) {
        this.mView = view;
    }

    @Override
    public void onViewDetached() {
        this.mView = null;

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> errormap, String requestUrl) {
        // Dispatches on which AppConfig URL the reply belongs to; a URL that matches none of the
        // three branches is ignored.
        if(requestUrl.equals(AppConfig.GET_REGION_ACCEPTANCE_RECORD_LIST)){

            // Appending the status to an empty string makes the check work whatever type getStatus
            // returns: a status of 0 becomes "0" and matches, while 1 becomes "1" and goes to the
            // toast branch.
            if(StringUtils.equals(""+serverResponse.getStatus(), "0")){

                // Raw cast: this assumes the interactor parsed the reply for this URL into a List.
                List list = (List) serverResponse.getResult();

                if (mView != null) mView.setRealMeasureRecord(list);
            }else {
                AppContext.showToast(serverResponse.getMessage());
            }
        }else  if(requestUrl.equals(AppConfig.GET_REGION_ACCEPTANCE_RECORD_INFO)){

            if(StringUtils.equals(""+serverResponse.getStatus(), "0")){

                List list = (List) serverResponse.getResult();

                if (mView != null) mView.setRealMeasureProcedureRecord(list);
            }else {
                AppContext.showToast(serverResponse.getMessage());
            }
        }else  if(requestUrl.equals(AppConfig.GET_REGION_ACCEPTANCE_RECORD_DETAILINFO)){

            if(StringUtils.equals(""+serverResponse.getStatus(), "0")){

                // The detail URL yields one model object, not a list, so it is cast to that type.
                RegionAcceptanceRecordDetailInfoModel regionAcceptanceRecordDetailInfoModel = (RegionAcceptanceRecordDetailInfoModel) serverResponse.getResult();

                if (mView != null) mView.setRealMeasureProcedureDetail(regionAcceptanceRecordDetailInfoModel);
            }else {
                AppContext.showToast(serverResponse.getMessage());
            }
        }
    }
}
