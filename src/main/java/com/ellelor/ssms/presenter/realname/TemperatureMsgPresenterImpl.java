/*
 * Carries the temperature message screens' requests to TemperatureMsgInteractor: a paged message
 * list, one message's detail and the common project list. Replies arrive in onHttpFinish and are
 * matched by URL. On status "0" each reply is cast to its type (NoticeListEntity, WorkRemindInfo
 * or a raw List) and given to the view; on any other status the server message is shown as a
 * toast. The view must be attached first, because mView starts null.
 */
package com.ellelor.ssms.presenter.realname;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.realname.IRealnameContract;
import com.ellelor.ssms.model.realname.interactor.TemperatureMsgInteractor;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;

import java.util.List;
import java.util.Map;

public class TemperatureMsgPresenterImpl implements IRealnameContract.TemperatureMsgPresenter, HttpCallback {
    /**
     * Null until onViewAttached and left set by the detach and destroy hooks.
     */
    private IRealnameContract.TemperatureMsgView mView = null;
    private TemperatureMsgInteractor temperatureInteractor = new TemperatureMsgInteractor();

    @Override
    public void onViewAttached(IRealnameContract.TemperatureMsgView view) {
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
        if (url.equals(AppConfig.REALNAME_TEMPERATURE_MESSAGE_PAGE_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                NoticeListEntity result = (NoticeListEntity) response.getResult();
                mView.setTemperatureMessageList(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.REALNAME_TEMPERATURE_MESSAGE_DETAIL_URL)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // The detail reply uses the work-reminder WorkRemindInfo type, not a
                // temperature-specific type.
                WorkRemindInfo result = (WorkRemindInfo) response.getResult();
                mView.setTemperatureMessageDetail(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        } else if (url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)) {
            if (StringUtils.equals(response.getStatus() + "", "0")) {
                // A raw List is passed on; the view decides how to read its elements.
                List result = (List) response.getResult();
                mView.setCommonProjects(result);
            } else {
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getTemperatureMessageList(ScheduleRequestEntity entity, int pageFlag) {
        // Takes a ScheduleRequestEntity as the filter, with pageFlag passed unchanged to the
        // interactor.
        temperatureInteractor.getTemperatureMessageList(entity, pageFlag, this);
    }

    @Override
    public void getTemperatureMessageDetail(String id) {
        // The reply is handled by the detail branch and delivered as a WorkRemindInfo.
        temperatureInteractor.getTemperatureMessageDetail(id, this);
    }

    @Override
    public void getCommonProjects() {
        temperatureInteractor.getCommonProjects(this);
    }
}
