/*
 * Backs the monitoring home screen for several device kinds: dust, video, power, crane and
 * elevator lists and details, warning thresholds, black-box listing and binding, and a device
 * status query. Each request method forwards to MonitorhomeInteractor with this presenter as
 * callback, and onHttpFinish matches the reply URL to one branch. The five list URLs share one
 * view method, and so do the five detail URLs. The view therefore cannot tell from the call which
 * device kind answered and must track what it asked for. A status of "0" marks success.
 */
package com.ellelor.ssms.presenter.smartMonitor;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.contract.smartMonitor.IMonitorhomeContract;
import com.ellelor.ssms.model.smartMonitor.bean.BlackboxEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorRealtime;
import com.ellelor.ssms.model.smartMonitor.interactor.MonitorhomeInteractor;

import java.util.List;
import java.util.Map;

public class MonitorhomePresenterImpl implements IMonitorhomeContract.MonitorHomePresenter, HttpCallback {

    /**
     * Null until onViewAttached; every branch of onHttpFinish uses it without a check.
     */
    private IMonitorhomeContract.MonitorHomeView mView = null;

    private MonitorhomeInteractor mMonitorhomeInteractor = null;

    public MonitorhomePresenterImpl() {
        mMonitorhomeInteractor = new MonitorhomeInteractor();
    }

    @Override
    public void onViewAttached(IMonitorhomeContract.MonitorHomeView view) {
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
        // List replies handle failure differently from the rest: instead of a toast, the view
        // receives null, which lets it tell a failed load apart from a list result.
        if(url.equals(AppConfig.GET_MONITOR_DUST_LIST)){//查询列表接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                // The raw List is passed on as the interactor parsed it; its element type is not
                // checked here.
                List list = (List)response.getResult();
                mView.setMonitorHomeList(list);
            }else{
                mView.setMonitorHomeList(null);
            }
        }
        else if(url.equals(AppConfig.GET_MONITOR_VIDEO_LIST)){//查询列表接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                List list = (List)response.getResult();
                mView.setMonitorHomeList(list);
            }else{
                mView.setMonitorHomeList(null);
            }
        }
        else if(url.equals(AppConfig.GET_MONITOR_POWER_LIST)){//查询列表接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                List list = (List)response.getResult();
                mView.setMonitorHomeList(list);
            }else{
                mView.setMonitorHomeList(null);
            }
        }
        else if(url.equals(AppConfig.GET_MONITOR_CRANE_LIST)){//查询列表接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                List list = (List)response.getResult();
                mView.setMonitorHomeList(list);
            }else{
                mView.setMonitorHomeList(null);
            }
        }
        else if(url.equals(AppConfig.GET_MONITOR_ELEV_LIST)){//查询列表接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                List list = (List)response.getResult();
                mView.setMonitorHomeList(list);
            }else{
                mView.setMonitorHomeList(null);
            }
        }
        else if(url.equals(AppConfig.GET_COMMON_WARN_VALUE)){//查询告警值接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                MonitorCommonWarnValue model = (MonitorCommonWarnValue) response.getResult();
                mView.setCommonWarnValue(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_MONITOR_DUST_DETAIL)){//查询详情接口
            // Every detail URL, whatever the device, is cast to MonitorRealtime, so the interactor
            // must parse all five into that type or this cast throws.
            if(StringUtils.equals(response.getStatus()+"","0")){
                MonitorRealtime model = (MonitorRealtime) response.getResult();
                mView.setMonitorRealtimeDetail(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_MONITOR_VIDEO_DETAIL)){//查询详情接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                MonitorRealtime model = (MonitorRealtime) response.getResult();
                mView.setMonitorRealtimeDetail(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_MONITOR_POWER_DETAIL)){//查询详情接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                MonitorRealtime model = (MonitorRealtime) response.getResult();
                mView.setMonitorRealtimeDetail(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_MONITOR_CRANE_DETAIL)){//查询详情接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                MonitorRealtime model = (MonitorRealtime) response.getResult();
                mView.setMonitorRealtimeDetail(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_MONITOR_ELEV_DETAIL)){//查询详情接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                MonitorRealtime model = (MonitorRealtime) response.getResult();
                mView.setMonitorRealtimeDetail(model);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.GET_BLACKBOX_LIST)){//查询黑匣子列表接口
            if(StringUtils.equals(response.getStatus()+"","0")){
                List list = (List)response.getResult();
                mView.setBlackboxList(list);
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
        else if(url.equals(AppConfig.BIND_BLACKBOX)){//绑定黑匣子接口
            // Binding forwards the status whatever it is, with no toast, so the view must treat
            // anything but "0" as failure.
            mView.setBindBlackBoxSuccess(response.getStatus()+"");
        }
        else if(url.equals(AppConfig.GET_YSY_DEVICE_STATUS)){//查询萤石云设备状态接口
            // On success the view gets the string "0"; the response result itself is not read.
            if(StringUtils.equals(response.getStatus()+"","0")){
                mView.setYsyDeviceStatusCode(response.getStatus()+"");
            }else{
                AppContext.showToast(response.getMessage());
            }
        }
    }

    @Override
    public void getMonitorHomeList(MonitorHomeReqest request, int pageNum) {
        // The reply lands in whichever of the five list branches matches the URL the interactor
        // reports for this request.
        mMonitorhomeInteractor.getMonitorHomeList(request,pageNum,this);
    }

    @Override
    public void getCommonWarnValue() {
        // The thresholds arrive through the GET_COMMON_WARN_VALUE branch as a
        // MonitorCommonWarnValue.
        mMonitorhomeInteractor.getCommonWarnValue(this);
    }

    @Override
    public void getMonitorRealtimeDetail(String id, int type) {
        // id and type go to the interactor unchanged; the reply arrives through the detail branch
        // matching the URL the interactor reports.
        mMonitorhomeInteractor.getMonitorRealtimeDetail(id, type, this);
    }

    @Override
    public void getBlackboxList(String projectID) {
        // projectID is forwarded as is; a failed reply shows a toast rather than clearing the
        // view's list.
        mMonitorhomeInteractor.getBlackboxList(projectID, this);
    }

    @Override
    public void bindBlackbox(BlackboxEntity entity) {
        // The reply comes back through the BIND_BLACKBOX branch, which hands the raw status to the
        // view.
        mMonitorhomeInteractor.bindBlackbox(entity, this);
    }
    /**
     * The interactor takes (access token, serial, code), so token goes first; the reply is matched by
     * GET_YSY_DEVICE_STATUS.
     */
    @Override
    public void getYsyDeviceStatus(String serial, String appKey, String token) {
        mMonitorhomeInteractor.getYsyDeviceStatus(token, serial, appKey, this);
    }
}
