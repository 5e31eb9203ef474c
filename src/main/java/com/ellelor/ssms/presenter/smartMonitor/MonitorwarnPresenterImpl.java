/*
 * Backs the monitor warning screens: project list, paged warning list and warning detail requests
 * go to a MonitorwarnInteractor with this presenter as callback. onHttpFinish routes each reply by
 * URL to the attached MonitorwarnView. Status "0" passes the parsed result on; any other status
 * shows the server message as a toast and leaves the view as it was.
 */
package com.ellelor.ssms.presenter.smartMonitor;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.smartMonitor.IMonitorwarnContract;
import com.ellelor.ssms.model.smartMonitor.bean.AlarmRequestEntity;
import com.ellelor.ssms.model.smartMonitor.interactor.MonitorwarnInteractor;

import java.util.List;
import java.util.Map;

public class MonitorwarnPresenterImpl implements IMonitorwarnContract.MonitorwarnPresenter, HttpCallback {

    /**
     * Null until onViewAttached; every reply branch calls it without a check, so attach the view
     * before issuing requests.
     */
    private IMonitorwarnContract.MonitorwarnView mView = null;

    private MonitorwarnInteractor monitorwarnInteractor = null;

    public MonitorwarnPresenterImpl() {
        monitorwarnInteractor = new MonitorwarnInteractor();
    }

    @Override
    public void onViewAttached(IMonitorwarnContract.MonitorwarnView view) {
        this.mView = view;
    }

    @Override
    public void onViewDetached() {
    }

    @Override
    public void onDestroyed() {
    }

    @Override
    public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
        // The project-list key is the web-service base plus a path, while the warning keys are
        // compared as stored, so the URL the interactor reports must equal exactly that string.
        if(url.equals(AppConfig.WEBSERVICE_URL + AppConfig.GET_WISDOM_PROJECT_LIST)){//查询项目列表接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                List list = (List)response.getResult();
                mView.setCommonProjects(list);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.GET_MONITOR_WARN_LIST)){//告警列表接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The list reply is a NoticeListEntity wrapper, not a raw List, and is handed over
                // whole.
                NoticeListEntity model = (NoticeListEntity)response.getResult();
                mView.setCommonWarnList(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }else if(url.equals(AppConfig.GET_MONITOR_WARN_DETAIL)){//告警详情接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                WorkRemindInfo model = (WorkRemindInfo) response.getResult();
                mView.setCommonWarnDetail(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getCommonProjects() {
        monitorwarnInteractor.getCommonProjects(this);
    }

    @Override
    public void getCommonWarnList(AlarmRequestEntity request, int pageNum) {
        // The filter and page number are forwarded unchanged; the reply comes back through the
        // GET_MONITOR_WARN_LIST branch.
        monitorwarnInteractor.getCommonWarnList(request,pageNum,this);
    }

    @Override
    public void getCommonWarnDetail(String id) {
        monitorwarnInteractor.getCommonWarnDetail(id,this);
    }
}
