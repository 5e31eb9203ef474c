/*
 * Declares two view and presenter pairs for smart-management alerts: one for warnings and one for
 * feedback. Both pairs exchange NoticeListEntity lists and WorkRemindInfo details from the csms
 * work-remind model. Each presenter extends IBasePresenter bound to its own view and declares only
 * void methods.
 */
package com.ellelor.ssms.contract.smartMonitor;

import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.ssms.model.smartMonitor.bean.AlarmRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorFeedbackInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.List;

/**
 * 智慧管理告警接口
 */

public interface IMonitorwarnContract {

    interface MonitorwarnView extends IBaseView{
        void setCommonWarnList(NoticeListEntity warnListEntity);
        void setCommonWarnDetail(WorkRemindInfo workRemindInfo);
        void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfoList);
    }
     interface MonitorwarnPresenter extends IBasePresenter<MonitorwarnView>{
        void getCommonWarnList(AlarmRequestEntity alarmRequestEntity,int postn);
        void getCommonWarnDetail(String planId);
        void getCommonProjects();
    }
    interface MonitorFeedbackView extends IBaseView{
        void setCommonFeedbackList(NoticeListEntity EventListEntity);
        void setCommonFeedbackDetail(WorkRemindInfo workRemindInfo);
        void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfoList);
        void setUploadImagesSuccess(List<String> urlList);
        void setFeedbackInfo(String code);

    }
    interface  MonitorFeedbackPresenter extends IBasePresenter<MonitorFeedbackView>{
        /**
         * Feedback lists are filtered by an AlarmRequestEntity plus an int postn, the same shape
         * as getCommonWarnList.
         */
        void getCommonFeedbackList(AlarmRequestEntity alarmRequestEntity,int postn);
        void getCommonFeedbackDetail(String planId);
        void getCommonProjects();
        void uploadImages(List<String> urlList);
        /**
         * Submission takes a MonitorFeedbackInfo, and the view's setFeedbackInfo accepts a String
         * code.
         */
        void sumbitFeedbackInfo(MonitorFeedbackInfo monitorFeedbackInfo);
    }
}
