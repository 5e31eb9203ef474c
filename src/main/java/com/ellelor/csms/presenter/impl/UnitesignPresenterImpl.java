/*
 * Presenter for the subcontractor signing screen: it sends weather and signing-list requests
 * through UnitesignInteractor, passing itself as the HTTP callback, and routes each reply in
 * onHttpFinish by comparing the request URL with the two full endpoint URLs built from AppConfig.
 * onViewAttached must run before any reply arrives, because mView is used without a null check.
 * The detach and destroy hooks do nothing, so mView keeps the last attached view.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IUnitesignContract;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.model.entity.unitesign.UnitesignInfoEntity;
import com.ellelor.csms.model.impl.UnitesignInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

/**
 * 分包单位签署具体实现
 */
public class UnitesignPresenterImpl implements IUnitesignContract.UnitesignPresenter,HttpCallback {

    private IUnitesignContract.UnitesignView mView = null;
    UnitesignInteractor mUnitesignInteractor = null;

    public UnitesignPresenterImpl(){
        mUnitesignInteractor = new UnitesignInteractor();
    }

    @Override
    public void onViewAttached(IUnitesignContract.UnitesignView view) {
        this.mView = view;
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> paramsMap, String url) {
        // Matching uses the full base plus path, so a URL that equals neither endpoint is ignored.
        String weatherInfoUrl = AppConfig.WEBSERVICE_URL+AppConfig.WEATHER_URL;
        String secondUrl = AppConfig.WEBSERVICE_URL+AppConfig.GET_UNITESIGN_LIST;
        if(StringUtils.equals(url, weatherInfoUrl)){
            // The numeric status is turned into a string only so it can be compared with "0", the
            // success code.
            String stauts = ""+response.getStatus();
            if(StringUtils.equals(stauts, "0")){
                // A success reply with a null result leaves the view untouched.
                if(null != response.getResult()){
                    WeatherInfo weatherInfo = (WeatherInfo) response.getResult();
                    mView.setWeather(weatherInfo);
                }
            } else if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){  // 如果返回状态码是9001，表示与服务器失去连接，做提示处理
                mView.setReqError();
            }else {
                // Any other failure clears the weather on the view with null before showing the
                // server's message.
                mView.setWeather(null);
                AppContext.showToast(response.getMessage());
            }
        }else if(StringUtils.equals(url, secondUrl)){
            String stauts = ""+response.getStatus();
            if(StringUtils.equals(stauts, "0")){
                if(null != response.getResult()){
                    UnitesignInfoEntity unitesignInfoEntity = (UnitesignInfoEntity) response.getResult();
                    mView.setUnitesignList(unitesignInfoEntity);
                }
            } else if (response.getStatus() == ServerResponse.STATUS_NETWORK_ERROR){  // 如果返回状态码是9001，表示与服务器失去连接，做提示处理
                mView.setReqError();
            }else {
                // Unlike the weather branch, a failed list reply only shows the message and calls
                // no view setter.
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getUnitesignList(int pageNo, int pageSize, String searchKey) {
        mUnitesignInteractor.getUnitesignList(pageNo,pageSize,searchKey,this);
    }

    @Override
    public void requestWeather(String longitude, String latitude) {
        mUnitesignInteractor.requestWeather(longitude, latitude, this);
    }
}
