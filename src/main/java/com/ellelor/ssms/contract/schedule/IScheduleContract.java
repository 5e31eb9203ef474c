/*
 * Declares the paired view and presenter interfaces for the progress-management screens. Each
 * presenter extends IBasePresenter with its own view interface as the type argument, so an
 * implementation is bound to exactly one view type. Every presenter method returns void and takes
 * only ids, request entities, lists or page numbers. The view side declares setters that accept
 * entities, lists or plain result strings. Seven of the eight views repeat setCommonProjects with
 * a ProjectTreeMultiInfo list, and the same seven presenters declare getCommonProjects.
 */
package com.ellelor.ssms.contract.schedule;

import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.dems.model.bean.accept.Floor;
import com.ellelor.ssms.model.schedule.bean.CommonReportEntity;
import com.ellelor.ssms.model.schedule.bean.CommonReportList;
import com.ellelor.ssms.model.schedule.bean.FeedbackReasons;
import com.ellelor.ssms.model.schedule.bean.FloorSetInfo;
import com.ellelor.ssms.model.schedule.bean.MasterPlanEntity;
import com.ellelor.ssms.model.schedule.bean.MasterPlanListEntity;
import com.ellelor.ssms.model.schedule.bean.PlanAuditEntity;
import com.ellelor.ssms.model.schedule.bean.PlanAuditListEntity;
import com.ellelor.ssms.model.schedule.bean.ProjectFeedbackEntity;
import com.ellelor.ssms.model.schedule.bean.ProjectperiodEntity;
import com.ellelor.ssms.model.schedule.bean.RealScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleTree;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeGroupInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.List;

/**
 * 进度管理 合同接口类
 */

public interface IScheduleContract {
    /**
     * 实际进度view接口
     */
    interface RealScheduleView extends IBaseView{
        void setRealRealScheduleDetail(RealScheduleEntity realScheduleEntity);
        /**
         * The list result arrives as a single ProjectperiodEntity rather than a java.util.List,
         * unlike the floor result below.
         */
        void setRealScheduleList(ProjectperiodEntity realScheduleListEntity);
        /**
         * Floor comes from the dems acceptance model, not from the schedule bean package used by
         * the other results here.
         */
        void setRealScheduleFloorByBuild(List<Floor> floorList);
        /**
         * The update outcome is a plain String message, and this is the only update callback in
         * the view, although the presenter declares both a single-floor update and a list update.
         */
        void setUpdateRealScheduleFloor(String updateResultMsg);
        void setCommonProjects(List<ProjectTreeMultiInfo> list);
    }

    /**
     * 实际进度presenter接口
     */
    interface RealSchedulePresenter extends IBasePresenter<RealScheduleView>{
       /**
        * Filters come in through ScheduleRequestEntity and paging through an int page with no
        * declared range. The landmark, plan audit, master plan, feedback and report presenters
        * repeat this same parameter pair.
        */
       void getRealScheduleList(ScheduleRequestEntity scheduleRequestEntity,int page);
       void getRealScheduleDetail(String id);
       //根据楼栋查楼层
       void getRealScheduleFloorByBuild(String buildId,String floorId);
        //修改楼层状态
        void updateRealScheduleFloor(String id,String storyId,String floorId,String status);
        /**
         * Takes a whole FloorSetInfo list in one call, whereas updateRealScheduleFloor takes one
         * floor's ids and status as four separate strings.
         */
        void updateRealScheduleFloors(List<FloorSetInfo> floorSetInfoList);
        void getCommonProjects();
    }


    /**
     * 实际进度消息view接口
     */
    interface RealScheduleMessageView extends IBaseView{
        /**
         * Message list and detail use the csms work-remind types NoticeListEntity and
         * WorkRemindInfo, the same pair that IMonitorwarnContract uses for warnings and feedback.
         */
        void setRealScheduleMessageList(NoticeListEntity realScheduleMessageListEntity);
        void setRealScheduleMessageDetail(WorkRemindInfo workRemindInfo);
        void setCommonProjects(List<ProjectTreeMultiInfo> list);
    }

    /**
     * 实际进度消息presenter接口
     */
    interface RealScheduleMessagePresenter extends IBasePresenter<RealScheduleMessageView>{
        void getRealScheduleMessageList(ScheduleRequestEntity scheduleRequestEntity, int page);
        void getRealScheduleMessageDetail(String id);
        void getCommonProjects();
    }

    /**
     * 路线图(Landmark)相关接口抽取
     *
     */
    interface LandmarkView extends IBaseView{
        void setLandmarkDetail(ScheduleEntity scheduleEntity);
        /**
         * Post outcomes on this and the plan audit view are delivered as Strings rather than
         * entities.
         */
        void setSuccessPostLandmarkInfo(String s);
        /**
         * Landmark paging reuses PlanAuditListEntity, the same list type the plan audit view
         * receives in setPlanAuditPage.
         */
        void setLandmarkPage(PlanAuditListEntity planAuditListEntity);
        void setCommonProjects(List<ProjectTreeMultiInfo> list);
    }

    /**
     * 路线图(Landmark)相关接口抽取
     *
     */
    interface LandmarkPresenter extends IBasePresenter<LandmarkView>{
        void getLandmarkDetail(String id);
        void postLandmarkInfo(String id);
        void getLandmarkPage(ScheduleRequestEntity scheduleRequestEntity, int page);
        void getCommonProjects();
    }

    /**
     * 计划审核(PlanAudit)相关接口抽取
     */
    interface PlanAuditView extends IBaseView{
        void setPlanAuditPage(PlanAuditListEntity pagePlanAudit);
        void setPlanAuditDetail(PlanAuditEntity planAuditDetail);
        void setPostPlanAuditInfoSuccess(String postPlanAuditInfoSuccess);
        void setPostPlanAuditCancelSuccess(String postPlanAuditCanCelSuccess);
        void setCommonProjects(List<ProjectTreeMultiInfo> list);
    }
    /**
     * 计划审核(PlanAudit)相关接口抽取
     */
    interface PlanAuditPresenter extends IBasePresenter<PlanAuditView>{
        void getPlanAuditPage(ScheduleRequestEntity scheduleRequestEntity,int page);
        void getPlanAuditDetail(String id);
        void getPlanAuditPersonList(String id);
        /**
         * Audit submission takes a ProjectFeedbackEntity, the same type that
         * postProjectfeedbackInfo sends.
         */
        void postPlanAuditInfo(ProjectFeedbackEntity projectFeedbackEntity);
        void postPlanAuditCancel(String id);
        void getCommonProjects();
    }

    /**
     * 总计划(MasterPlan)相关接口抽取
     */
    interface MasterPlanView extends IBaseView{
        void setMasterPlanList(MasterPlanListEntity masterPlanListEntity);
        /**
         * setMasterPlanDetail is overloaded. This form takes a ScheduleEntity list and the one
         * below takes a single MasterPlanEntity, so an implementation must supply both. A call
         * with a bare null argument is ambiguous and needs a cast to compile.
         */
        void setMasterPlanDetail(List<ScheduleEntity> pageProjectTrackEntityList);
        void setMasterPlanLandmark(List<ScheduleTree> masterPlanLandmarkList);
        void setMasterPlanTypeList(List<ScheduleEntity> masterPlanTypeList);
        void setMasterPlanDetail(MasterPlanEntity masterPlanDetail);
        void setCommonProjects(List<ProjectTreeMultiInfo> list);
    }
    /**
     * 总计划(MasterPlan)相关接口抽取
     *
     */
    interface MasterPlanPresenter extends IBasePresenter<MasterPlanView>{
        void getMasterPlanList(ScheduleRequestEntity scheduleRequestEntity, int page);
        /**
         * Detail is requested by a planType string, not by an id like the other detail getters.
         */
        void getMasterPlanDetail(String planType);
        /**
         * Landmarks are requested per buildId, and the view side receives them as ScheduleTree
         * items.
         */
        void getMasterPlanLandmark(String buildId);
        void getMasterPlanTypeList();
        void getCommonProjects();
    }

    /**
     * 项目反馈(ProjectFeedback)相关接口抽取
     *和(MasterPlan)用了同一个bean类：MasterPlanListEntity
     */
    interface ProjectFeedbackView extends IBaseView{
        void setProjectFeedbackReasons(List<FeedbackReasons> feedbackReasons);
        /**
         * Upload input and the success result are both plain String lists; the same pattern
         * appears in the smart-monitor feedback, dust and power contracts.
         */
        void setUploadImagesSuccess(List<String> urlList);
        void setProjectfeedbackList(MasterPlanListEntity masterPlanListEntity);
        void setProjectfeedbackDetail(ScheduleEntity scheduleEntity);
        void setPostProjectfeedbackSuccess(String postProjectfeedbackInfoSuccess);
        void setCommonProjects(List<ProjectTreeMultiInfo> list);
    }
    /**
     * 项目反馈(ProjectFeedback)相关接口抽取
     *
     */
    interface ProjectFeedbackPresenter extends IBasePresenter<ProjectFeedbackView>{
        void getProjectfeedbackReasons();
        void getProjectfeedbackList(ScheduleRequestEntity scheduleRequestEntity, int page);
        void getProjectfeedbackDetail(String id);
        void postProjectfeedbackInfo(ProjectFeedbackEntity projectFeedbackEntity);
        void uploadImages(List<String> urlList);
        void getCommonProjects();
    }


    /**
     * 公共报表(CommonReport)相关接口抽取
     */
    interface CommonReportView extends IBaseView{
        void setCommonReportList(CommonReportList commonReportList);
        void setCommonReportDetail(CommonReportEntity commonReportEntity);
        void setCommonProjects(List<ProjectTreeMultiInfo> list);
    }
    /**
     * 公共报表(CommonReport)相关接口抽取
     */
    interface CommonReportPresenter extends IBasePresenter<CommonReportView>{
        void getCommonReportList(ScheduleRequestEntity scheduleRequestEntity,int page);
        void getCommonReportDetail(String id);
        void getCommonProjects();
    }

    /**
     * 进度首页(ProjectSchedule)相关接口抽取
     */
    interface ProjectScheduleView extends IBaseView{
        /**
         * The progress home view reuses the smart-monitor home types. It receives
         * MonitorHomeGroupInfo lists, and its presenter takes a MonitorHomeReqest, like the home
         * screen in IMonitorhomeContract.
         */
        void setProjectScheduleDetail(List<MonitorHomeGroupInfo> monitorHomeGroupInfo);
    }
    /**
     * 进度首页(ProjectSchedule)相关接口抽取
     */
    interface ProjectSchedulePresenter extends IBasePresenter<ProjectScheduleView>{
        void getProjectScheduleDetail(MonitorHomeReqest monitorHomeReqest,int page);
    }

}
