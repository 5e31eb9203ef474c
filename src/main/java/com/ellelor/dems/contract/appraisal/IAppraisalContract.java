/*
 * Declares the Model-View-Presenter contracts for the appraisal screens: project progress with
 * site photos, project, team and contract statistics, and personal acceptance statistics. Each
 * Presenter is bound to its View through IBasePresenter, and every request method has a View
 * callback of the same stem that receives the result list or object. The default-project lookup
 * appears in all three Presenters, and its answer supplies the projectId that most other requests
 * take.
 */
package com.ellelor.dems.contract.appraisal;

import com.ellelor.csms.model.entity.LoginInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.dems.model.bean.appraisal.BuildInfo;
import com.ellelor.dems.model.bean.appraisal.ContractEntity;
import com.ellelor.dems.model.bean.appraisal.DataEnterEntity;
import com.ellelor.dems.model.bean.appraisal.FloorInfo;
import com.ellelor.dems.model.bean.appraisal.InspectorEntity;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;
import com.ellelor.dems.model.bean.appraisal.PhotoParam;
import com.ellelor.dems.model.bean.appraisal.ProcedureInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureMultiInfo;
import com.ellelor.dems.model.bean.appraisal.ProcedureScheduleInfo;
import com.ellelor.dems.model.bean.appraisal.ProjPhotoInfo;
import com.ellelor.dems.model.bean.appraisal.ProjectAcceptanceDetailCountEntity;
import com.ellelor.dems.model.bean.appraisal.ProjectParam;
import com.ellelor.dems.model.bean.appraisal.RankParams;
import com.ellelor.dems.model.bean.appraisal.ReportformParam;
import com.ellelor.dems.model.bean.appraisal.ReportformRate;
import com.ellelor.dems.model.bean.appraisal.SupervisorEntity;
import com.ellelor.dems.model.bean.reform.PostInfoModel;
import com.ellelor.dems.model.bean.reform.ProjectAcceptanceStatisticsModel;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.List;

/**
 * Holds three Presenter/View pairs as nested interfaces.
 */
public interface IAppraisalContract {

    interface ProjectProgressPresenter extends IBasePresenter<ProjectProgressView> {
        /**
         * Loads the building progress list for one project. The answer, BuildInfo items, comes
         * back through setProjectProgressList.
         */
        void getProjectProgressList(String projectId);

        /**
         * Needs both a projectPeriodId and a buildingId, so a building from the progress list has
         * to be chosen first.
         */
        void getProjectBuildFloorList(String projectPeriodId, String buildingId);

        /**
         * Takes a ProcedureScheduleInfo as its filter, and the answer is a list of ProcedureInfo.
         */
        void getProcedureProgressList(ProcedureScheduleInfo info);

        void getDefaultProjects();
        void getProjectRealPics(String projectId);

        void getProjectProcedureList(String projectId);

        /**
         * Uploads local image paths, and setUploadProjectRealPics receives the result as one
         * string. postProjectRealPicsInfo then submits a PhotoParam.
         */
        void uploadProjectRealPics(List<String> imgs);

        void postProjectRealPicsInfo(PhotoParam info);

        /**
         * Removes one site photo by its id, and the View gets back a string code.
         */
        void delProjectRealPic(String id);
    }

    interface ProjectProgressView extends IBaseView {
        /**
         * Each callback receives the finished result. Floor, procedure and photo lists arrive
         * separately from the building list.
         */
        void setProjectProgressList(List<BuildInfo> info);

        void setProjectBuildFloorList(List<FloorInfo> floorList);

        void setProcedureProgressList(List<ProcedureInfo> procedureList);

        void setDefaultProjects(List<ProjectTreeMultiInfo> projectList);
        void setProjectRealPics(List<ProjPhotoInfo> photoList);

        void setProjectProcedureList(List<ProcedureMultiInfo> procedureList);

        void setPostProjectRealPicsCode(String code);

        void setDelProjectRealPicCode(String code);

        void setUploadProjectRealPics(String info);
    }

    interface ProjectAppraisalPresenter extends IBasePresenter<ProjectAppraisalView> {
        void getDefaultProjects();

        /**
         * Fetches the team types as PostInfoModel items, and getDefaultTeams then takes a
         * projectId plus a teamType.
         */
        void getDefaultTeamType();

        void getDefaultTeams(String projectId, String teamType);

        /**
         * Filters contracts by projectId and contractDepartment.
         */
        void getDefaultContracts(String projectId, String contractDepartment);

        /**
         * The project, team, contract and information-entry statistics all take the same
         * ProjectParam filter.
         */
        void getProjectStatistics(ProjectParam params);

        void getTeamStatistics(ProjectParam params);

        void getContractStatistics(ProjectParam params);

        /**
         * Takes a tag string next to the RankParams, but setRankStatistics receives only the
         * result list.
         */
        void getRankStatistics(RankParams params, String tag);

        void getInformationEntryStatistics(ProjectParam params);

        void getInformationEntryDetail(ProjectParam params);
    }

    interface ProjectAppraisalView extends IBaseView {
        /**
         * The project and team statistics both arrive as ReportformRate lists, while contract
         * statistics arrive as InspectorRate lists.
         */
        void setDefaultTeamType(List<PostInfoModel> list);
        void setDefaultProjects(List<ProjectTreeMultiInfo> list);

        void setProjectStatistics(List<ReportformRate> list);

        void setDefaultTeams(List<SupervisorEntity> list);

        void setTeamStatistics(List<ReportformRate> list);

        void setDefaultContracts(List<ContractEntity> list);

        void setContractStatistics(List<InspectorRate> list);

        void setRankStatistics(List<ProjectAcceptanceStatisticsModel> list);

        void setInformationEntryStatistics(List<DataEnterEntity> list);

        /**
         * The entry detail is a single ProjectAcceptanceDetailCountEntity, not a list.
         */
        void setInformationEntryDetail(ProjectAcceptanceDetailCountEntity info);
    }

    interface MyselfAppraisalPresenter extends IBasePresenter<MyselfAppraisalView> {
        void getDefaultProjects();

        /**
         * Loads team inspectors by projectId, while getDefaultInspectors additionally filters by
         * inspectorRole.
         */
        void getDefaultTeamInspectors(String projectId);

        void getDefaultInspectors(String projectId, String inspectorRole);

        /**
         * The three acceptance statistics calls share ReportformParam and differ only in the role
         * they report on.
         */
        void getSupervisorAcceptStatistics(ReportformParam params);

        void getQualityorAcceptStatistics(ReportformParam params);

        void getInspectorAcceptStatistics(ReportformParam params);
    }

    interface MyselfAppraisalView extends IBaseView {
        void setDefaultProjects(List<ProjectTreeMultiInfo> list);

        /**
         * Receives the role-filtered inspectors as LoginInfo objects.
         */
        void setDafalutInspectors(List<LoginInfo> list);

        /**
         * Team inspectors and inspector statistics both arrive as InspectorEntity lists, while
         * supervisor and quality statistics arrive as InspectorRate lists.
         */
        void setDefaultTeamInspectors(List<InspectorEntity> list);

        void setSupervisorAcceptStatistics(List<InspectorRate> list);

        void setQualityorAcceptStatistics(List<InspectorRate> list);

        void setInspectorAcceptStatistics(List<InspectorEntity> list);
    }
}
