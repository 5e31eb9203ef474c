/*
 * Declares six view/presenter pairs for real-name management: attendance and wages, people
 * records, the tree of organisations, teams and machines, safety sync and education, temperature
 * checks, and temperature messages. Each presenter extends IBasePresenter typed to its view and
 * has only void methods, so results reach the caller through that view's set callbacks. Paged
 * requests take a request object plus int currentPage. Several pairs repeat calls found elsewhere,
 * such as attendance history, image upload and the common project tree.
 */
package com.ellelor.ssms.contract.realname;

import com.ellelor.csms.model.entity.workremind.NoticeListEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.ssms.model.realname.bean.AttenceEntity;
import com.ellelor.ssms.model.realname.bean.AttencePageEntity;
import com.ellelor.ssms.model.realname.bean.PeoplePageRequest;
import com.ellelor.ssms.model.realname.bean.PeopleRequestInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfo;
import com.ellelor.ssms.model.realname.bean.PersonInfoRNEntity;
import com.ellelor.ssms.model.realname.bean.PersonPageEntity;
import com.ellelor.ssms.model.realname.bean.ProjectRequestInfo;
import com.ellelor.ssms.model.realname.bean.RealNameHomeInfo;
import com.ellelor.ssms.model.realname.bean.RealnameProjectInfo;
import com.ellelor.ssms.model.realname.bean.RealnameRequestEntity;
import com.ellelor.ssms.model.realname.bean.RequestSafetyEduInfo;
import com.ellelor.ssms.model.realname.bean.SynchroExceptionPage;
import com.ellelor.ssms.model.realname.bean.TeamEditInfo;
import com.ellelor.ssms.model.realname.bean.TemperatureSummaryEntity;
import com.ellelor.ssms.model.realname.bean.TreeOrgRequestInfo;
import com.ellelor.ssms.model.realname.bean.TreeRequestInfo;
import com.ellelor.ssms.model.realname.bean.WageInfoEntity;
import com.ellelor.ssms.model.realname.bean.WagePageEntity;
import com.ellelor.ssms.model.schedule.bean.ScheduleRequestEntity;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorHomeReqest;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;

import java.util.List;

public interface IRealnameContract {

    //view接口
    interface AttendanceView extends IBaseView {
        /**
         * Projects come as ProjectTreeMultiInfo entries, the same type TemperatureView and
         * TemperatureMsgView receive.
         */
        void setAttendanceProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfos);
        /**
         * Current attendance and its history both arrive as PersonPageEntity, the same page type
         * the people list uses.
         */
        void setAttendancePage(PersonPageEntity personPageEntity);
        void setAttendanceHistory(PersonPageEntity personPageEntity);
        void setAttendanceSettingPage(AttencePageEntity attencePageEntity);
        void setAttendanceByProjectIdList(List<AttenceEntity> attenceEntities);
        /**
         * Binding and unbinding report back only a code string.
         */
        void setBindDevicesAndPersonCode(String code);
        void setDelDevicesAndPersonCode(String code);
        void setWagePage(WagePageEntity wagePageEntity);
        void setWageDetail(WageInfoEntity wageInfoEntity);
        void setPersonWageDetail(PersonInfoRNEntity personInfoRNEntity);
    }

    //presenter接口
    interface AttendancePresenter extends IBasePresenter<AttendanceView> {
        void getAttendanceProjects();
        /**
         * Page, history, settings and wage listings all take a RealnameRequestEntity filter plus
         * currentPage.
         */
        void getAttendancePage(RealnameRequestEntity requestEntity, int currentPage);
        void getAttendanceHistory(RealnameRequestEntity requestEntity, int currentPage);
        void getAttendanceSettingPage(RealnameRequestEntity requestEntity, int currentPage);
        void getAttendanceByProjectIdList(String projectId);
        void bindDevicesAndPerson(RealnameRequestEntity requestEntity);
        /**
         * Unbinding takes filePath and projectId as plain strings, not the RealnameRequestEntity
         * that binding takes.
         */
        void delDevicesAndPerson(String filePath, String projectId);
        void getWagePage(RealnameRequestEntity requestEntity, int currentPage);
        /**
         * Wage detail is keyed by a project contact kid and a date string; per-person wage detail
         * is keyed by a person contact kid and the same kind of date.
         */
        void getWageDetail(String projectContactKid, String attenceDate);
        void getPersonWageDetail(String personContactKid, String attenceDate);
    }

    //view接口
    interface PeopleView extends IBaseView {
        /**
         * People list pages reuse PersonPageEntity; detail comes back as the same
         * PeopleRequestInfo that add and out requests send.
         */
        void setPeopleInfoPageSuccess(PersonPageEntity peopleInfoPageEntity);
        void setPeopleInfoDetail(PeopleRequestInfo peopleRequestInfo);
        void setDelPeopleInfoSuccess(String result);
        void setAuditPeopleInfoSuccess(String result);
        /**
         * Receives one path string even though uploadCommonImgs sends a list.
         */
        void setUploadCommonImgsSuccess(String path);
        void setAddPeopleInfoSuccess(String result);
        void setOutPeopleInfo(String result);
    }

    //presenter接口
    interface PeoplePresenter extends IBasePresenter<PeopleView> {
        void getPeopleInfoPage(PeoplePageRequest request, int currentPage);
        /**
         * Takes the same request and page arguments as getPeopleInfoPage; PeopleView declares no
         * separate callback for this page, so only setPeopleInfoPageSuccess fits its result type.
         */
        void getAduitPeropleInfoPage(PeoplePageRequest request, int currentPage);
        /**
         * Detail, delete and audit each need both the orgId and the personKid.
         */
        void getPeopleInfoDetail(String orgId, String personKid);
        void delPeopleInfo(String orgId, String personKid);
        void auditPeopleInfo(String orgId, String personKid);
        void uploadCommonImgs(List<String> imgPaths);
        void addPeopleInfo(PeopleRequestInfo peopleRequestInfo);
        void outPeopleInfo(PeopleRequestInfo peopleRequestInfo);
    }

    //view接口
    interface TreeView extends IBaseView {
        /**
         * Tree nodes arrive as RealNameHomeInfo; each node kind (Oragnize, Subpack, Team, Mechine,
         * project) has its own get and post callbacks.
         */
        void setTreeListSuccess(List<RealNameHomeInfo> realNameHomeInfos);
        void setProjectInfo(RealnameProjectInfo realnameProjectInfo);
        void setDelTreeInfoSuccess(String result);
        void setOragnizeInfo(TreeRequestInfo treeRequestInfo);
        void setPostOragnizeInfoSuccess(String resolt);
        void setSubpackInfo(TreeRequestInfo treeRequestInfo);
        void setPostSubpackInfoSuccess(String result);
        void setTeamInfo(TreeRequestInfo teamRequestInfo);
        void setPostTeamInfoSuccess(String result);
        void setMechineInfo(TreeRequestInfo mechineRequestInfo);
        void setPostMechineInfoSuccess(String result);
        void setUploadCommonImgsSuccess(String path);
        void setPostProjectInfoSuccess(String result);
    }

    //presenter接口
    interface TreePresenter extends IBasePresenter<TreeView> {
        /**
         * type travels with the MonitorHomeReqest filter; delTreeInfo also takes an int type
         * beside the kid.
         */
        void getTreeList(MonitorHomeReqest response, int type);
        /**
         * The project node is separate: read as RealnameProjectInfo, written as
         * ProjectRequestInfo.
         */
        void getProjectInfo(String projectKid);
        void delTreeInfo(String kid, int type);
        /**
         * All four node gets return TreeRequestInfo, but the posts differ: Oragnize sends
         * TreeOrgRequestInfo, team sends TeamEditInfo, and subpack and mechine send
         * TreeRequestInfo back.
         */
        void getOragnizeInfo(String treeId);
        void postOragnizeInfo(TreeOrgRequestInfo treeRequestInfo);
        void getSubpackInfo(String treeId);
        void postSubpackInfo(TreeRequestInfo treeRequestInfo);
        void getTeamInfo(String teamKid);
        void postTeamInfo(TeamEditInfo teamRequestInfo);
        void getMechineInfo(String mechineKid);
        void postMechineInfo(TreeRequestInfo mechineRequestInfo);
        void uploadCommonImgs(List<String> imgPaths);
        void postProjectInfo(ProjectRequestInfo projectRequestInfo);
    }

    //view接口
    interface SafetySynchroView extends IBaseView {
        /**
         * Person and company sync exceptions and safety education listings all share
         * SynchroExceptionPage and take RealnameRequestEntity with currentPage.
         */
        void setSynchroPersonExceptionPageSuccess(SynchroExceptionPage synchroExceptionPage);
        void setSynchroCompanyExceptionPageSuccess(SynchroExceptionPage synchroExceptionPage);
        void setSafetyEducationPageSuccess(SynchroExceptionPage synchroExceptionPage);
        /**
         * An education edit reports only a message string.
         */
        void setSafetyEducationSuccess(String msg);
        /**
         * Image upload here returns the full list of paths, unlike the single path in PeopleView
         * and TreeView.
         */
        void setUploadImagesSuccess(List<String> filePath);
    }

    //presenter接口
    interface SafetySynchroPresenter extends IBasePresenter<SafetySynchroView> {
        void getSynchroPersonExceptionPage(RealnameRequestEntity requestEntity, int currentPage);
        void getSynchroCompanyExceptionPage(RealnameRequestEntity requestEntity, int currentPage);
        void getSafetyEducationPage(RealnameRequestEntity requestEntity, int currentPage);
        void editSafetyEducationInfo(RequestSafetyEduInfo requestSafetyEduInfo);
        void uploadImages(List<String> imgPaths);
    }

    interface TemperatureView extends IBaseView{
        /**
         * Repeats AttendanceView's history callback, so this view can also show history pages.
         */
        void setAttendanceHistory(PersonPageEntity personPageEntity);
        void setTemperatureCharts(List<TemperatureSummaryEntity> temperatureSummaryEntities);
        void setProjectTemperatureSummary(TemperatureSummaryEntity temperatureSummaryEntity);
        void setProjectTemperatureDetail(List<PersonInfo> personInfos);
        void setNoAllProjectTree(List<ProjectTreeMultiInfo> projectTreeMultiInfos);
    }

    //presenter接口
    interface TemperaturePresenter extends IBasePresenter<TemperatureView> {
        void getAttendanceHistory(RealnameRequestEntity requestEntity, int currentPage);
        /**
         * Chart data spans startTime to endTime, both strings, and arrives as a list of
         * TemperatureSummaryEntity.
         */
        void getTemperatureCharts(String startTime, String endTime);
        /**
         * A project summary for one searchDate is a single TemperatureSummaryEntity; the detail
         * for a project and team on that date is a list of PersonInfo.
         */
        void getProjectTemperatureSummary(String searchDate);
        void getProjectTemperatureDetail(String projectKid, String projectTeamKid, String searchDate);
        /**
         * Delivers projects as ProjectTreeMultiInfo through setNoAllProjectTree.
         */
        void getNoAllProjectTree();
    }

    //view接口
    interface TemperatureMsgView extends IBaseView {
        /**
         * Message pair: one notice's detail by kid, or a notice list from a ScheduleRequestEntity
         * filter and an int type, plus the common project list.
         */
        void setTemperatureMessageDetail(WorkRemindInfo infoEntity);
        void setTemperatureMessageList(NoticeListEntity listEntity);
        void setCommonProjects(List<ProjectTreeMultiInfo> projectTreeMultiInfos);
    }

    //presenter接口
    interface TemperatureMsgPresenter extends IBasePresenter<TemperatureMsgView> {
        void getTemperatureMessageDetail(String kid);
        void getTemperatureMessageList(ScheduleRequestEntity requestEntity, int type);
        void getCommonProjects();
    }
}
