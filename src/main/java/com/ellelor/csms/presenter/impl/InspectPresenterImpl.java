/*
 * Serves the inspection main screen with two requests: weather for a city, and a page of records
 * waiting to be joined. Both go through the inspector interactor with this presenter as the
 * callback. onHttpFinish matches weather answers by substring and the waiting list by exact URL,
 * then pushes the parsed entity to the attached view.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IInspectorContract;
import com.ellelor.csms.model.entity.Inspector.InspectRecordEntity;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.model.impl.InspectorInteractorImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

public class InspectPresenterImpl implements IInspectorContract.InspectMainPresenter, HttpCallback {

    private IInspectorContract.InspectMainView mView = null;
    private InspectorInteractorImpl mInspectorInteractorImpl = null;
    public InspectPresenterImpl(){
        mInspectorInteractorImpl = new InspectorInteractorImpl();
    }

    @Override
    public void onViewAttached(IInspectorContract.InspectMainView view) {
        mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void requestWeather(String cityName, String cityId) {
        mInspectorInteractorImpl.requestWeather(cityName, cityId, this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        // contains is used rather than equals, so a URL that extends WEATHER_URL with more text
        // still matches.
        if (url.contains(AppConfig.WEATHER_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // Status 0 with no result is treated as a failure and reported by toast.
                if (response.getResult() != null) {
                    WeatherInfo weatherInfo = (WeatherInfo) response.getResult();
                    mView.setWeather(weatherInfo);
                } else {
                    AppContext.showToast(response.getMessage());
                }
            } else {
                // Any non-zero status calls setWeather(null), so the view must accept a null
                // weather value.
                mView.setWeather(null);
            }
        }
        // This is a separate if rather than an else-if, so both checks run for every answer.
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_INSPECT_WAITJOIN_URL)){
            // A non-zero status for the waiting list produces no toast and no view call.
            if(StringUtils.equals(response.getStatus() + "","0")){
                InspectRecordEntity entity= (InspectRecordEntity) response.getResult();
                mView.setWaitJoinList(entity);
            }
        }
    }

    @Override
    public void getWaitJoinList(int pageNo, String proName) {
        mInspectorInteractorImpl.getWaitJoinList(pageNo,proName,this);
    }
}
