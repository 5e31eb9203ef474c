/*
 * Declares the view and presenter contracts for the equipment screens. Each nested presenter
 * interface issues requests, and its paired view interface receives the results. Each pair is tied
 * through IBasePresenter's type parameter, so a presenter is typed to its own view. Most requests
 * match a setter by name, for example getEquipmentSectionList feeds setEquipmentSectionList. Write
 * operations such as add, edit, delete, bind or trouble reports answer with a String code or data
 * value rather than an entity.
 */
package com.ellelor.lems.contract.equipment;

import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.presenter.IBasePresenter;
import com.ellelor.csms.ui.base.viewinterface.IBaseView;
import com.ellelor.lems.model.equipment.entity.AttachEntity;
import com.ellelor.lems.model.equipment.entity.BreakingInfo;
import com.ellelor.lems.model.equipment.entity.BreakingLogPage;
import com.ellelor.lems.model.equipment.entity.DeviceBean;
import com.ellelor.lems.model.equipment.entity.DeviceEntity;
import com.ellelor.lems.model.equipment.entity.EquInfoBean;
import com.ellelor.lems.model.equipment.entity.EquInfoRequestBean;
import com.ellelor.lems.model.equipment.entity.EquTypeBean;
import com.ellelor.lems.model.equipment.entity.EquipRegisterInfo;
import com.ellelor.lems.model.equipment.entity.MechineBean;
import com.ellelor.lems.model.equipment.entity.MonitorBean;
import com.ellelor.lems.model.equipment.entity.MonitorResponseBean;
import com.ellelor.lems.model.equipment.entity.ProjectSituationEntity;
import com.ellelor.lems.model.equipment.entity.ProjectSituationParams;
import com.ellelor.lems.model.equipment.entity.RequestEquipmentInfo;
import com.ellelor.lems.model.equipment.entity.TowerLiftInfo;
import com.ellelor.lems.model.equipment.entity.WarnMsgEntity;
import com.ellelor.lems.model.equipment.entity.WarnNoticePage;
import com.ellelor.lems.model.equipment.entity.WorkMechineBean;
import com.ellelor.lems.model.personinfo.entity.ProjectPeroidInfo;
import com.ellelor.lems.model.personinfo.entity.RentCardEntity;

import java.util.List;

/**
 * 设备相关Contract
 */
public interface IEquipmentContract {

    /**
     * Results for EquipmentPresenter's requests arrive here. Queries deliver entities or lists,
     * while each write request reports back through one of the String-typed setters.
     */
    interface  EquipmentView extends IBaseView{
        //项目用户信息列表
        void setEquipemntOpeartePersons(List<PersonInfoEntity> data);

        //操作人员信息添加或编辑
        void setPostEquipmentDocumentOperateIfo(String code);

        //设置绑定或解绑操作人接口返回的code码
        void setbindOrUnbindEquipmentProjectCode(String data);

        //获取设备所在项目区域列表
        void setEquipmentSectionList(List<TowerLiftInfo> data);

        //添加设备所在项目区域
        void setAddEquipmentSectionSuccess(String code);

        //保存设备所在项目区域名称
        void setEditEquipmentInfoSuccess(String code);

        //删除设备所在项目区域
        void setDeleteEquipmentSectionSuccess(String code);

        //设备过程状态---->报修或者维修信息提交
        void setEquipmentTroubleSuccess(String data);

        //绑定/解绑操作人方法 响应接口
        void setBindOrUnbindEquipmentOperatePersonsSuccess(String data);

        //设备删除页面功能 提交删除设备接口
        void setDelEquipmentInfoSuccess(String data);

        //设备分页 返回数据
        void setGetEquipmentPageSuccess(DeviceBean deviceBean);

        //设备Id查询设备接口
        void setGetEquipmentInfoSuccess(EquInfoRequestBean requestBean);

        //获取设备类型列表
        void setEquipmentTypeList(List<EquTypeBean> data);

        //获取项目列表---->当前登录人
        void setEquipmnetProjects(List<ProjectPeroidInfo> data);

        //上传图片
        void setEquipmentDocumentPicSuccess(String code);

        /**
         * Receives the AttachEntity list asked for by getEquipmentDocumentOperateList.
         */
        void setEquipmentDocumentOperateList(List<AttachEntity> data);

        //获取设备具体信息接口
        void setEquipmentRegisterInfo(EquipRegisterInfo data);

        /**
         * Receives the RentCardEntity list asked for by getEquipmentDocumentList for a single
         * project.
         */
        void setEquipmentDocumentList(List<RentCardEntity> data);

    }

    /**
     * Several requests pair with setters whose names differ. getEquipmentInfo answers through
     * setGetEquipmentInfoSuccess with an EquInfoRequestBean, and getEquipmentPage answers through
     * setGetEquipmentPageSuccess with a DeviceBean. bindOrUnbindEquipmentProject answers through
     * setbindOrUnbindEquipmentProjectCode. Binding operators takes an EquInfoRequestBean, while
     * binding a project takes a RequestEquipmentInfo.
     */
    interface EquipmentPresenter extends IBasePresenter<EquipmentView>{
        //获取设备操作人员列表
        void getEquipemntOpeartePersons(RequestEquipmentInfo requestEquipmentInfo);

        //添加设备操作人员信息
        void postEquipmentDocumentOperateIfo(RequestEquipmentInfo requestEquipmentInfo);

        //绑定或者解绑操作人
        void bindOrUnbindEquipmentOperatePersons(EquInfoRequestBean requestBean);

        //绑定或者解绑项目
        void bindOrUnbindEquipmentProject(RequestEquipmentInfo requestEquipmentInfo);




        //获取设备所在项目区域列表
        void getEquipmentSectionList(String equipmentId,String projectId);
        //添加设备所在项目区域
        void addEquipmentSectionInfo(EquInfoRequestBean requestBean);
        //保存设备所在项目区域名称
        void editEquipmentInfo(EquInfoRequestBean requestBean);
        //删除设备所在项目区域
        void deleteEquipmentSectionInfo(String id);
        //设置设备分性状态 上报故障并停用 传入 设备Id 和 状态值
        void setEquipemntTrouble(String id,int status);





        //查询某一设备
        void getEquipmentInfo(String equipmentId);
        //删除一台设备
        void delEquipmentInfo(String equipmentId);
        //获取设备分页数据
        void getEquipmentPage(RequestEquipmentInfo requestEquipmentInfo,int type);


        //获取设备类型列表
        void getEquipmentTypeList();
        //获取项目列表
        void getEquipmnetProjects();





        //上传图片
        void uploadEquipmentDocumentPic(List<String> data);

        /**
         * Takes the same RequestEquipmentInfo query type as the operator requests above, and its
         * AttachEntity results go to setEquipmentDocumentOperateList.
         */
        void getEquipmentDocumentOperateList(RequestEquipmentInfo requestEquipmentInfo);

        //获取设备的详细信息
        void getEquipmentRegisterInfo(String id,String projectId);

        /**
         * Scoped by project id alone, with no equipment id, and its results come back through
         * setEquipmentDocumentList.
         */
        void getEquipmentDocumentList(String projectId);

    }

    /*=============================================================================*/

    /*
    * 设备安全：单机和群塔，监测设备、作业人员页面
    * */
    interface  SafetyView extends IBaseView{
        //所有设备
        void setAllLargeEquipment(List<EquInfoBean> data);

        //群塔  分页  门禁考勤机
        void setAttendanceMachinePages(MechineBean mechineBean);

        //删除监测设备信息
        void setDeleteMonitorInfo(String code);

        //删除单机/群塔作业人员
        void setDeleteWorkMechine(String code);

        //获取监测设备信息
        void setMonitorInfo(MonitorBean data);

        //获取项目阶段列表
        void setProjectPeriodList(List<ProjectPeroidInfo> data);

        //群塔  分页    实时画面和实时参数--->视频监控，画面实时监测
        void setSafetyDevicePages(MonitorResponseBean monitorResponseBean);

        //更新或者添加监测设备信息
        void setUpdateMonitorInfo(String code);

        //枪头|指挥标签 写入信息接口返回的code码
        void setUpdateWorkMechineInfoCode(String code);

        //获取人员标签
        void setWorkMechineInfo(WorkMechineBean workMechineBean);

    }

    /**
     * The two paged requests take an EquInfoRequestBean plus an int flag and return whole page
     * beans, MonitorResponseBean and MechineBean, rather than plain lists. getMonitorInfo needs
     * three ids (project period, tower and monitor) to return one MonitorBean. updateMonitorInfo
     * handles both add and update and reports a code through setUpdateMonitorInfo.
     */
    interface SafetyPresenter extends IBasePresenter<SafetyView>{
        //群塔  分页    实时画面和实时参数--->视频监控，画面实时监测
        void getSafetyDevicePages(EquInfoRequestBean requestPersonInfo,int flag);

        //群塔  分页  门禁考勤机
        void getAttendanceMachinePages(EquInfoRequestBean requestPersonInfo,int flag);

        //枪头|指挥标签 写入信息接口
        void updateWorkMechineInfo(EquInfoRequestBean requestBean);

        //设备Id获取所有的绑定的工人标签的信息接口
        void getWorkMechineInfo(String id);

        //删除单机/群塔作业人员
        void deleteWorkMechine(String id);

        //获取监测设备信息
        void getMonitorInfo(String projectPeriodId,String towerId,String monitorId);

        //删除监测设备信息
        void deleteMonitorInfo(String id);

        //更新或者添加监测设备信息
        void updateMonitorInfo(EquInfoRequestBean requestBean);

        //获取项目阶段列表
        void getProjectPeriodList();

        //获取所有大型设备
        void getAllLargeEquipement(String name);

    }

    /*=============================================================================*/

    /*
    * 停班报表页面以及报表详情
    * */
    interface  BreakingLogView extends IBaseView{

     //获取停班分页
     void setBreakingLogPage(BreakingLogPage breakingLogPage);


     //获取项目自定义报表
     void setBreakingStatistics(List<BreakingInfo> data);

    }

    /**
     * getBreakingLogPage pages through records using a flag and yields a BreakingLogPage.
     * getBreakingStatistics takes the same request bean type but yields a flat list of
     * BreakingInfo for the project's custom report.
     */
    interface BreakingLogPresenter extends IBasePresenter<BreakingLogView>{

     //获取停班分页
     void getBreakingLogPage(EquInfoRequestBean requestEquipmentInfo, int flag);

     //获取项目自定义报表
     void getBreakingStatistics(EquInfoRequestBean requestEquipmentInfo);


    }
    /*=============================================================================*/
    /*
    * 工作提醒页面
    * */
    interface  LemsWarnView extends IBaseView{
        void setWarnMessageDetail(WarnMsgEntity msgEntity);//获取消息详情
        void setWarnMessageList(WarnNoticePage data);//获取消息列表
        void setReadThisWarnMessageSuccess(String code);//根据提醒id将此提醒设置成已读
    }
    /**
     * Both the detail and mark-read requests are keyed by a reminder id. The list request takes a
     * request bean plus a flag and returns a WarnNoticePage through setWarnMessageList.
     */
    interface  LemsWarnPresenter extends IBasePresenter<LemsWarnView>{
        void getWarnMessageDetail(String id);//获取消息详情
        void readThisWarnMessage(String id);//根据提醒id将此提醒设置成已读
        void getWarnMessageList(EquInfoRequestBean data,int flag);//获取消息列表

    }

    /*=============================================================================*/
    /*
    * 各个角色 登陆进去  工作总览  项目情况 界面数据
    * */

    interface  ProjectSituationPresenter extends IBasePresenter<ProjectSituationView>{
        //获取各个角色 登陆进去  工作总览  项目情况 阶段  接口
        void getTodayProjectSituation(List<ProjectPeroidInfo> data);
        //各个角色 登陆进去  工作总览  项目情况 设备  接口
        void getHistoryProjectSituation(ProjectSituationParams data);
    }


    /**
     * Declared after the presenter that refers to it, which Java allows between members of the
     * same interface. The today request sends ProjectPeroidInfo items, but this view receives
     * ProjectSituationEntity items back. The history request sends ProjectSituationParams and
     * receives DeviceEntity items.
     */
    interface  ProjectSituationView extends IBaseView
    {
        //各个角色 登陆进去  工作总览  每日情况  阶段
        void setTodayProjectSituation(List<ProjectSituationEntity> data);

        //设备
        void setHistoryProjectSiutation(List<DeviceEntity> data);

    }

}
