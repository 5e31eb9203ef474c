/*
 * Carries the temperature statistics screens' requests to TemperatureInteractor: a project
 * summary, per-project detail for a given time, a project tree, charts over a time range and
 * attendance history. Each request passes this presenter as the callback, so onHttpFinish sees
 * only replies to its own requests, even though the attendance history URL is also handled by
 * AttendancePresenterImpl. Replies with status "0" are cast and given to the view; any other
 * status shows the server message as a toast. onViewAttached has to run before replies arrive,
 * since mView starts null.
 */
package com.ellelor.ssms.presenter.realname;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.TemperatureSummaryEntity;
import com.ellelor.ssms.model.realname.interactor.TemperatureInteractor;

import java.util.List;
import java.util.Map;

/**
 * 实名制中体温统计模块
 */
public class TemperaturePresenterImpl implements IRealnameContract.TemperaturePresenter, HttpCallback {
    /**
     * Set only by onViewAttached; the detach and destroy hooks leave it set.
     */
    private IRealnameContract.TemperatureView mView = null;
    private TemperatureInteractor temperatureInteractor = new TemperatureInteractor();

    @Override
    public void getProjectTemperatureSummary(String projectCode) {
        // The summary comes back under REALNAME_TEMPERATURE_SUMMARY_URL as a
        // TemperatureSummaryEntity.
        temperatureInteractor.getProjectTemperatureSummary(projectCode, this);
    }

    @Override
    public void getProjectTemperatureDetail(String projectCode, String attTime, String attStartTime) {
        // The project code and both time strings are passed unchanged; the interactor decides
        // their format.
        temperatureInteractor.getProjectTemperatureDetail(projectCode, attTime, attStartTime, this);
    }

    @Override
    public void getNoAllProjectTree() {
        // Takes no parameters; its result is shown through setNoAllProjectTree.
        temperatureInteractor.getNoAllProjectTree(this);
    }

    @Override
    public void getTemperatureCharts(String startTime, String endTime) {
        // The reply arrives through the statistics URL branch as a raw List for
        // setTemperatureCharts.
        temperatureInteractor.getTemperatureCharts(startTime, endTime, this);
    }

    @Override
    public void getAttendanceHistory(RealnameRequestEntity param, int pageFlag) {
        // Uses the same URL and PersonPageEntity type as the attendance module's history request,
        // but the reply comes back to this presenter because it is the callback.
        temperatureInteractor.getAttendanceHistory(param, pageFlag, this);
    }

    @Override
    public void onViewAttached(IRealnameContract.TemperatureView view) {
        this.mView = view;
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> headers, String url) {
        // The branch is chosen by URL alone; a reply whose URL matches none of them causes no view
        // call and no toast.
        if (url.equals(AppConfig.REALNAME_TEMPERATURE_DETAIL_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List result = (List) response.getResult();
                mView.setProjectTemperatureDetail(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_TEMPERATURE_SUMMARY_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                TemperatureSummaryEntity result = (TemperatureSummaryEntity) response.getResult();
                mView.setProjectTemperatureSummary(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)) {
            // Replies from the shared project list URL go to setNoAllProjectTree, the setter
            // paired with getNoAllProjectTree.
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                List result = (List) response.getResult();
                mView.setNoAllProjectTree(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_TEMPERATURE_STATISTICS_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The chart data is a raw List, so the view has to know its element type.
                List result = (List) response.getResult();
                mView.setTemperatureCharts(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_ATTENDANCE_HISTORY_URL)) {
            // Mirrors the attendance module's history branch, but delivers to this view's
            // setAttendanceHistory.
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                PersonPageEntity result = (PersonPageEntity) response.getResult();
                mView.setAttendanceHistory(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }
}
