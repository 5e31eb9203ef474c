/*
 * Home workbench presenter: it requests weather and acceptance counts through IWorkbenchInteractor
 * with itself as callback, and onHttpFinish sorts replies by whether the URL contains each
 * endpoint path. The two checks are separate ifs, not else-if, so a URL containing both paths
 * would be handled by both. mView is used without a null check, so a view must be attached before
 * replies arrive.
 */
package com.ellelor.csms.presenter.impl;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IWorkbenchContract;
import com.ellelor.csms.model.IWorkbenchInteractor;
import com.ellelor.csms.model.entity.WeatherInfo;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.impl.WorkbenchInteractor;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

/**
 * 功能描述：首页具体实现
 */
public class WorkbenchPresenterImpl implements IWorkbenchContract.workbenchPresenter, HttpCallback {

    private IWorkbenchContract.workbenchView mView = null;
    private IWorkbenchInteractor mWorkbenchInteractor = null;

    public WorkbenchPresenterImpl() {
        this.mWorkbenchInteractor = new WorkbenchInteractor();
    }

    @Override
    public void onViewAttached(IWorkbenchContract.workbenchView view) {
        mView = view;
    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void requestWeather(String longitude, String latitude) {
        mWorkbenchInteractor.requestWeather(longitude, latitude, this);
    }

    @Override
    public void getAcceptanceList(int pageNo, int pageSize, String status) {
        mWorkbenchInteractor.getAcceptanceList(pageNo, pageSize, status, this);
    }

    @Override
    public void onHttpFinish(ServerResponse serverResponse, Map<String, String> paramsMap, String url) {
        // A substring test lets any base URL or query string around the weather path still match.
        if (url.contains(AppConfig.WEATHER_URL)) {
            String stauts = "" + serverResponse.getStatus();
            if (StringUtils.equals(stauts, "0")) {
                // Here a success with a null result shows the server message, and any non-zero
                // status, including a network error, clears the weather.
                if (null != serverResponse.getResult()) {
                    WeatherInfo weatherInfo = (WeatherInfo) serverResponse.getResult();
                    mView.setWeather(weatherInfo);
                } else {
                    AppContext.showToast(serverResponse.getMessage());
                }
            } else {
                mView.setWeather(null);
            }
        }
        if (url.contains(AppConfig.SAFETY_GETACCEPTANCE_URL)) {
            String stauts = "" + serverResponse.getStatus();
            if (StringUtils.equals(stauts, "0")) {
                SafetyAcceptEntity data = (SafetyAcceptEntity)serverResponse.getResult();
                // The "type" parameter sent with the request tells the view which tab the total
                // belongs to. If it is missing, no tab count is updated.
                for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                    if ("type".equals(entry.getKey())) {
                        // Example: a request sent with type "1" whose reply has totalRecord 5 sets
                        // that tab's number to 5.
                        mView.initTitleTabNum(entry.getValue(), data.getTotalRecord());
                    }
                }
            }

        }
    }
}
