/*
 * Presenter for real-time schedules, covering project lists, schedule lists and details, and
 * per-building floor progress. Each request method forwards its arguments to a
 * RealScheduleInteractor with this object as the callback. onHttpFinish then picks a branch by
 * request URL. When the status reads "0", it casts the result to the type that view setter takes;
 * otherwise it shows the server message as a toast. The view must be attached first, since the
 * success branches call mView directly.
 */
package com.ellelor.ssms.presenter.schedule;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.FloorSetInfo;
import com.ellelor.ssms.model.schedule.bean.ProjectperiodEntity;
import com.ellelor.ssms.model.schedule.bean.RealScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.schedule.interactor.RealScheduleInteractor;

import java.util.List;
import java.util.Map;

/**
 * 实时进度实现类
 */
public class RealSchedulePresenterImpl implements IScheduleContract.RealSchedulePresenter, HttpCallback {

    /**
     * Set by onViewAttached and left in place by onViewDetached.
     */
    private IScheduleContract.RealScheduleView mView = null;

    private RealScheduleInteractor realScheduleInteractor = new RealScheduleInteractor();

    @Override
    public void onViewAttached(IScheduleContract.RealScheduleView view) {
        this.mView = view;
    }

    @Override
    public void onViewDetached() {

    }

    @Override
    public void onDestroyed() {

    }

    @Override
    public void getCommonProjects() {
        realScheduleInteractor.getCommonProjects(this);
    }

    @Override
    public void getRealScheduleList(ScheduleRequestEntity requestEntity, int pageIndex) {
        realScheduleInteractor.getRealScheduleList(requestEntity, pageIndex, this);
    }

    @Override
    public void getRealScheduleFloorByBuild(String realScheduleId, String buildId) {
        // Returns nothing itself; the floor list arrives later in the GET_FLOOR_BY_BUILDID branch
        // of onHttpFinish.
        realScheduleInteractor.getRealScheduleFloorByBuild(realScheduleId, buildId, this);
    }

    @Override
    public void updateRealScheduleFloor(String floorId, String floorOrder, String realScheduleId, String status) {
        // The status and floorOrder values travel as strings and are passed through as given; the
        // outcome arrives in the UPDATE_REALSCHEDULE_FLOOR branch.
        realScheduleInteractor.updateRealScheduleFloor(floorId, floorOrder, realScheduleId, status, this);
    }

    @Override
    public void updateRealScheduleFloors(List<FloorSetInfo> updateFloors) {
        // Sends a batch of floor settings in one call to the interactor, unlike
        // updateRealScheduleFloor, which takes the fields of a single floor.
        realScheduleInteractor.updateRealScheduleFloors(updateFloors, this);
    }

    @Override
    public void getRealScheduleDetail(String realScheduleId) {
        realScheduleInteractor.getRealScheduleDetail(realScheduleId, this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        // Only the common project URL is compared with the WEBSERVICE_URL prefix; the others are
        // compared bare, and a URL that matches no branch is ignored.
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)) {
            // The status is turned into text by prefixing an empty string, so a numeric 0 and "0"
            // both match.
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List result = (List) response.getResult();
                mView.setCommonProjects(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_REAL_SCHEDULE_LIST)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                ProjectperiodEntity result = (ProjectperiodEntity) response.getResult();
                mView.setRealScheduleList(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_REAL_SCHEDULE_DETAIL)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                RealScheduleEntity result = (RealScheduleEntity) response.getResult();
                mView.setRealRealScheduleDetail(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_FLOOR_BY_BUILDID)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // Unchecked cast: the interactor must parse this reply into a List, or this throws
                // ClassCastException.
                List result = (List) response.getResult();
                mView.setRealScheduleFloorByBuild(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.UPDATE_REALSCHEDULE_FLOOR)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                // Passes the status text, which here is always "0", as the success signal for a
                // single-floor update.
                mView.setUpdateRealScheduleFloor("" + response.getStatus());
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

}
