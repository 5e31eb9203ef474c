/*
 * Loads inspection records page by page and deletes single records, both through the inspector
 * interactor with this presenter as the callback. onHttpFinish tells the two answers apart by
 * exact URL. It either hands the parsed InspectRecordEntity to the view or, after a successful
 * delete, asks the view to reload. The view must be attached before any answer arrives.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IInspectorContract;
import com.ellelor.csms.model.entity.Inspector.InspectRecordEntity;
import com.ellelor.csms.model.impl.InspectorInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

public class InspectRecordPresenterImpl implements IInspectorContract.InspectRecordPresenter,HttpCallback {

    private IInspectorContract.InspectRecordView mView = null;
    private InspectorInteractorImpl mInspectorInteractorImpl = null;
    public InspectRecordPresenterImpl(){
        mInspectorInteractorImpl = new InspectorInteractorImpl();
    }

    @Override
    public void onViewAttached(IInspectorContract.InspectRecordView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void getInspectRecordList(int pageNo,String proName) {
        mInspectorInteractorImpl.getInspectRecordList(pageNo,proName,this);
    }

    @Override
    public void delInspectRecord(String recordId) {
        mInspectorInteractorImpl.delInspectRecord(recordId,this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_RECORD_URL)){
            if(StringUtils.equals(response.getStatus() + "","0")){
                // On status 0 the result must be an InspectRecordEntity, or the cast throws.
                InspectRecordEntity entity= (InspectRecordEntity) response.getResult();
                mView.setInspectRecordList(entity);
            }else{
                // A network error gets its own view state, while any other failure shows the
                // server's message as a toast.
                if(response.getStatus()==ServerResponse.STATUS_NETWORK_ERROR){
                    mView.setInternetErr();
                }else{
                    AppContext.showToast(response.getMessage());
                }
            }
        }
        else if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.DEL_ACCEPTANCE_URL)){
            if(StringUtils.equals(response.getStatus() + "","0")){
                mView.reLoadView();
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
    }
}
