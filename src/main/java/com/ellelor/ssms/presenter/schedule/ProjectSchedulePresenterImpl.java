/*
 * Presenter for project schedules: getProjectScheduleDetail forwards the request object and page
 * index to a ProjectscheduleInteractor. When a reply's URL is GET_MONITOR_DUST_LIST and its status
 * reads "0", onHttpFinish passes the returned list to the view; otherwise it shows the server
 * message. Replies for any other URL are dropped.
 */
package com.ellelor.ssms.presenter.schedule;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.interactor.ProjectscheduleInteractor;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;

import java.util.List;
import java.util.Map;

/**
 * 项目进度实现类
 */
public class ProjectSchedulePresenterImpl implements IScheduleContract.ProjectSchedulePresenter, HttpCallback {

    private IScheduleContract.ProjectScheduleView mView = null;

    private ProjectscheduleInteractor mProjectscheduleInteractor = null;

    public ProjectSchedulePresenterImpl() {
        // Created in the constructor, so it exists before any request method runs.
        mProjectscheduleInteractor = new ProjectscheduleInteractor();
    }

    @Override
    public void onViewAttached(IScheduleContract.ProjectScheduleView view) {
        // Must run before a reply arrives, because onHttpFinish calls mView with no null check.
        this.mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        if (url.equals(AppConfig.GET_MONITOR_DUST_LIST)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // Unchecked cast: the interactor must deliver a List here, or this throws
                // ClassCastException.
                List result = (List) response.getResult();
                mView.setProjectScheduleDetail(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getProjectScheduleDetail(MonitorHomeReqest monitorHomeReqest, int pageIndex) {
        mProjectscheduleInteractor.getProjectScheduleDetail(monitorHomeReqest, pageIndex, this);
    }

}
