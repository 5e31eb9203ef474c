/*
 * Declares the view and presenter pair for the smart-management home screen, covering the grouped
 * home list, common warning values, realtime monitor detail, black-box devices and a device status
 * check. The presenter extends IBasePresenter bound to MonitorHomeView, and each of its methods
 * returns void and takes ids, a request object or a position.
 */
package com.ellelor.ssms.contract.smartMonitor;

import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.ssms.model.smartMonitor.bean.BlackboxEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCommonWarnValue;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeGroupInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorRealtime;

import java.util.List;

/**
 * 智慧管理首页合同接口
 */

public interface IMonitorhomeContract {

    /**
     * 智慧管理首页view
     */
    interface MonitorHomeView extends IBaseView{
                       void setMonitorHomeList(List<MonitorHomeGroupInfo> monitorHomeGroupInfoList);
                       void setCommonWarnValue(MonitorCommonWarnValue monitorCommonWarnValue);
                       void setMonitorRealtimeDetail(MonitorRealtime monitorRealtime);
                        void setBlackboxList(List<BlackboxEntity> blackboxEntityList);
                        void setYsyDeviceStatusCode(String code);
                        void setBindBlackBoxSuccess(String code);
    }

    /**
     * 智慧管理首页presenter
     */
    interface MonitorHomePresenter extends IBasePresenter<MonitorHomeView>{
            void getMonitorHomeList(MonitorHomeReqest monitorHomeReqest,int posit);
            void getCommonWarnValue();
            /**
             * monitorType is a plain int with no declared range.
             */
            void getMonitorRealtimeDetail(String id,int monitorType);
            void getBlackboxList(String projectId);
            void getYsyDeviceStatus(String serial,String validateCode,String deviceId);
            /**
             * BlackboxEntity serves both as the element type of the listed devices and as the
             * argument here, and the view's bind callback takes a String code.
             */
            void bindBlackbox(BlackboxEntity blackboxEntity);
    }
}
