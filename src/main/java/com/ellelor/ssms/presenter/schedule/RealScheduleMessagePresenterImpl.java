/*
 * Presenter for real-time schedule messages: three request methods hand their arguments to a
 * ScheduleMessageInteractor with this object as the callback. onHttpFinish routes each reply to
 * the matching view setter by request URL. Status "0" means success, and the result is cast to the
 * List, NoticeListEntity or WorkRemindInfo the view takes; any other status shows the server
 * message as a toast.
 */
package com.ellelor.ssms.presenter.schedule;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.schedule.IScheduleContract;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.schedule.interactor.ScheduleMessageInteractor;

import java.util.List;
import java.util.Map;

/**
 * 实时进度消息实现类
 */
public class RealScheduleMessagePresenterImpl implements IScheduleContract.RealScheduleMessagePresenter, HttpCallback {

    /**
     * Null until onViewAttached, which must therefore run before any reply arrives; onViewDetached
     * leaves it set.
     */
    private IScheduleContract.RealScheduleMessageView mView = null;

    private ScheduleMessageInteractor scheduleMessageInteractor = new ScheduleMessageInteractor();

    @Override
    public void onViewAttached(IScheduleContract.RealScheduleMessageView view) {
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
        scheduleMessageInteractor.getCommonProjects(this);
    }

    @Override
    public void getRealScheduleMessageList(ScheduleRequestEntity requestEntity, int pageIndex) {
        // pageIndex is passed through as given; this presenter keeps no paging state of its own.
        scheduleMessageInteractor.getRealScheduleMessageList(requestEntity, pageIndex, this);
    }

    @Override
    public void getRealScheduleMessageDetail(String scheduleId) {
        scheduleMessageInteractor.getRealScheduleMessageDetail(scheduleId, this);
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> map, String url) {
        // The common project URL carries the WEBSERVICE_URL prefix while the two message URLs are
        // compared bare, so each must equal the string the interactor used; unmatched URLs are
        // ignored.
        if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)) {
            // Prefixing an empty string yields text for both numeric and string statuses, for
            // example 0 becomes "0".
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                List result = (List) response.getResult();
                mView.setCommonProjects(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_REAL_SCHEDULE_MSG)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                NoticeListEntity result = (NoticeListEntity) response.getResult();
                mView.setRealScheduleMessageList(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.GET_REAL_SCHEDULE_MSG_DETAIL)) {
            if (StringUtils.equals("" + response.getStatus(), "0")) {
                WorkRemindInfo result = (WorkRemindInfo) response.getResult();
                mView.setRealScheduleMessageDetail(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

}
