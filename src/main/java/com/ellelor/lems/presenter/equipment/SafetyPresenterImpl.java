/*
 * Handles safety management for an attached view: attendance-machine pages, detail and edits,
 * safety-monitor pages, detail and edits, project periods, and large-equipment lists. Each request
 * method passes its arguments to a SafetyInteractor, with this presenter as the callback.
 * onHttpFinish dispatches by tag. Fetches reach the view only when the status is "0" and otherwise
 * show the server message. Add, edit and delete responses always pass the status string to the
 * view first, then add a toast if it is not "0". The view must be attached before responses
 * arrive.
 */
package com.ellelor.lems.presenter.equipment;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.lems.contract.equipment.IEquipmentContract;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.MechineBean;
import com.ellelor.lems.model.equipment.entity.MonitorBean;
import com.ellelor.lems.model.equipment.entity.MonitorResponseBean;
import com.ellelor.lems.model.equipment.entity.WorkMechineBean;
import com.ellelor.lems.model.equipment.interactor.ISafetyInteractor;
import com.ellelor.lems.model.equipment.interactor.SafetyInteractor;

import java.util.List;
import java.util.Map;

/**
 * 类描述：安全管理Presenter层实现类
 */

public class SafetyPresenterImpl implements IEquipmentContract.SafetyPresenter, HttpCallback {


    /**
     * Null until onViewAttached; every branch that calls the view depends on it.
     */
    private IEquipmentContract.SafetyView mView = null;

    /**
     * Created together with the presenter and used for every request it sends.
     */
    private ISafetyInteractor safetyInteractor = new SafetyInteractor();

    @Override
    public void onViewAttached(IEquipmentContract.SafetyView view) {
        mView = view;
    }

    @Override
    public void onHttpFinish(ServerResponse responseStr, Map<String, String> requestParams, String mTag) {

        // Tags matching no branch are ignored, and some branches accept two tags so that add and
        // edit share one view callback.
        if (mTag.equals(AppConfig.GET_LEMS_WORK_MECHINE_LIST)) {//获取考勤机列表
            // Appending "" makes the status text regardless of its type, so 0 equals "0"; a null
            // status becomes "null" and counts as failure.
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // The cast assumes the interactor produced a MechineBean for this tag; another
                // type throws ClassCastException.
                MechineBean result = (MechineBean) responseStr.getResult();
                mView.setAttendanceMachinePages(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.MONITOR_LEMS_LIST)) {//获取安全监测列表
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                MonitorResponseBean result = (MonitorResponseBean) responseStr.getResult();
                mView.setSafetyDevicePages(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.GET_LEMS_PROJECTPERIODLIST_URL)) {//获取项目期数列表
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                List result = (List) responseStr.getResult();
                mView.setProjectPeriodList(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }
        } else if (mTag.equals(AppConfig.GET_LEMS_ALL_LARGE_EQUIPMENT)) {//获取所有设备列表
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                List result = (List) responseStr.getResult();
                mView.setAllLargeEquipment(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.GET_LEMS_WORK_MECHINE_INFO)) {//获取考勤机详情
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                WorkMechineBean result = (WorkMechineBean) responseStr.getResult();
                mView.setWorkMechineInfo(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.ADD_LEMS_WORK_MECHINE) || mTag.equals(AppConfig.MODIFY_LEMS_WORK_MECHINE_INFO)) {//编辑或者添加考勤机
            // The view is told the status before the failure toast, so it gets "0" on success and
            // the server's code on failure, while the toast adds the message text.
            mView.setUpdateWorkMechineInfoCode(responseStr.getStatus()+"");
            if (!StringUtils.equals(responseStr.getStatus() + "", "0")) {
                //当服务器返回错误的信息的耗时候
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.DELETE_LEMS_WORK_MECHINE_INFO)) {//删除考勤机
            // Deletes follow the same order: status to the view first, then a toast only when it
            // is not "0".
            mView.setDeleteWorkMechine(responseStr.getStatus()+"");
            if (!StringUtils.equals(responseStr.getStatus() + "", "0")) {
                //当服务器返回错误的信息的耗时候
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.MONITOR_LEMS_DETAIL)) {//获取安全监测详情
            if (StringUtils.equals(responseStr.getStatus() + "", "0")) {
                // The detail result is read as a MonitorBean, which differs from the
                // MonitorResponseBean used for pages.
                MonitorBean result = (MonitorBean) responseStr.getResult();
                mView.setMonitorInfo(result);
            } else {
                AppContext.showToast(responseStr.getMessage());
            }

        } else if (mTag.equals(AppConfig.MONITOR_LEMS_ADD) || mTag.equals(AppConfig.MONITOR_LEMS_EDIT)) {//添加或者编辑安全监测信息
           // Add and edit of monitor info share this branch, so the view receives the same
           // callback for either request.
           mView.setUpdateMonitorInfo(responseStr.getStatus()+"");
           if (!StringUtils.equals(responseStr.getStatus() + "", "0")) {
              //当服务器返回错误的信息的耗时候
             AppContext.showToast(responseStr.getMessage());
           }
        } else if (mTag.equals(AppConfig.MONITOR_LEMS_DEL)) {//删除安全监测信息
            // The status string goes to the view on both outcomes, so "0" means the monitor record
            // was removed.
            mView.setDeleteMonitorInfo(responseStr.getStatus()+"");
            if (!StringUtils.equals(responseStr.getStatus() + "", "0")) {
                //当服务器返回错误的信息的耗时候
                AppContext.showToast(responseStr.getMessage());
            }
        }
    }

    @Override
    public void onDestroyed() {


    }

    @Override
    public void getAttendanceMachinePages(EquInfoRequestBean equInfoRequestBean, int pageNum) {
        // Passing this as the callback returns the reply to onHttpFinish, where the tag selects
        // the branch.
        safetyInteractor.getAttendanceMachinePages(equInfoRequestBean, pageNum, this);
    }

    @Override
    public void getSafetyDevicePages(EquInfoRequestBean equInfoRequestBean, int pageNum) {
        safetyInteractor.getSafetyDevicePages(equInfoRequestBean, pageNum, this);
    }

    @Override
    public void getProjectPeriodList() {
        safetyInteractor.getProjectPeriodList(this);
    }

    @Override
    public void getAllLargeEquipement(String projectId) {
        safetyInteractor.getAllLargeEquipement(projectId, this);
    }

    @Override
    public void getWorkMechineInfo(String guid) {
        safetyInteractor.getWorkMechineInfo(guid, this);
    }

    @Override
    public void updateWorkMechineInfo(EquInfoRequestBean equInfoRequestBean) {
        // One method covers both adding and editing; the interactor chooses the request, and the
        // reply arrives under one of the two tags handled together above.
        safetyInteractor.updateWorkMechineInfo(equInfoRequestBean, this);
    }

    @Override
    public void deleteWorkMechine(String guid) {
        safetyInteractor.deleteWorkMechine(guid, this);
    }

    @Override
    public void getMonitorInfo(String deviceId, String projectId, String personInchargId) {
        // All three identifiers pass to the interactor unchanged, and the detail comes back
        // through the monitor-detail branch.
        safetyInteractor.getMonitorInfo(deviceId, projectId, personInchargId, this);
    }

    @Override
    public void updateMonitorInfo(EquInfoRequestBean equInfoRequestBean) {
        safetyInteractor.updateMonitorInfo(equInfoRequestBean, this);
    }

    @Override
    public void deleteMonitorInfo(String guid) {
        safetyInteractor.deleteMonitorInfo(guid, this);
    }

    @Override
    public void onViewDetached() {

    }
}
