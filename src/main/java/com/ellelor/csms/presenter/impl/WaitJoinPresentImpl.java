/*
 * Fetches pending inspection records one page at a time through InspectorInteractorImpl and hands
 * each reply to the view. Unlike the sibling presenters, onViewDetached clears mView and every
 * view call checks for null, so a reply that arrives after detaching is dropped.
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

/**
 * 功能描述：待提交的巡检信息具体实现
 */
public class WaitJoinPresentImpl implements IInspectorContract.WaitJoinPresenter,HttpCallback {

    private IInspectorContract.WaitJoinView mView = null;
    private InspectorInteractorImpl mInspectorInteractorImpl = null;

    public WaitJoinPresentImpl() {
        mInspectorInteractorImpl = new InspectorInteractorImpl();
    }

    @Override
    public void getWaitJoinList(int pageNo, String searchKey) {
        mInspectorInteractorImpl.getWaitJoinList(pageNo,searchKey,this);
    }

    @Override
    public void onViewAttached(IInspectorContract.WaitJoinView view) {
        mView = view;
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewDetached() {
        mView = null;
    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> paramsMap, String url) {
        // Replies for any other endpoint fall through with no action.
        String secondUrl = AppConfig.WEBSERVICE_URL+AppConfig.GET_INSPECT_WAITJOIN_URL;
        //待提交巡检
        if(url.equals(secondUrl)){
            String stauts = ""+serverResponse.getStatus();
            if(StringUtils.equals(stauts, "0")){
                // On success the result is cast without a null check and passed on even if it is
                // null.
                InspectRecordEntity inspectRecordEntity = (InspectRecordEntity) serverResponse.getResult();
                if(mView!=null){
                    mView.setWaitJoinList(inspectRecordEntity);
                }
            }else if (serverResponse.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){  // 如果返回状态码是9001，表示与服务器失去连接，做提示处理
                // A network-error status only reaches the view when one is attached.
                if(mView!=null){
                    mView.setInternetErr();
                }
            } else{
                // The toast is shown whether or not a view is attached, because it goes through
                // AppContext rather than mView.
                AppContext.showToast(serverResponse.getMessage());
            }
        }
    }
}
