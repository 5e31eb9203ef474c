/*
 * Holds the app's process-wide settings as mutable static fields: image request codes, server
 * addresses, local storage paths, display strings and paging defaults. Many server addresses are
 * built once, while the class initializes, by putting the result of BASE_SERVER_URL() in front of
 * a path; that method reads the tenant_url preference and also records it in targetUrl. Fields
 * without that prefix hold only a path, so whoever uses them must supply the base. The tenant
 * lookup address is built separately from the ssms.host and ssms.port system properties.
 * getTenantUrl posts a tenant code to it, and onHttpFinish on the same object shows the server's
 * message as a toast when the status is not 0. init replaces the starting page size with the value
 * from getPageSize.
 */
package com.ellelor.csms.business.config;

import android.content.Context;
import android.os.Environment;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.ssms.model.keepwatch.bean.KeepwathFormsData;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps all configuration in statics, and also serves as the HttpCallback for the tenant lookup,
 * so the instance from getInstance is what receives the response from getTenantUrl. Every field is
 * a non-final public static, so any code in the process can reassign a value, and every reader
 * sees that change. Field initializers run in the order they are written, the first time the class
 * is touched. Each address that is built from BASE_SERVER_URL() therefore captures the tenant_url
 * value present at that moment, and does not change unless it is reassigned later.
 */
public class AppConfig implements HttpCallback {

    /**
     * The three image-source codes are consecutive distinct ints, so code that compares an
     * incoming code against them can tell camera, album and crop apart. Any new code added next to
     * them needs a value none of the three already uses, or two sources would match the same
     * branch.
     */
    public static final int CAMERA = 12293;      //相机
    /**
     * Album pick code; it differs from CAMERA and CAMERA_CROP by exactly one on each side, and
     * only its distinctness matters to a comparison.
     */
    public static final int PICTURE_PICK = 12294;       //相册
    /**
     * Crop code, the last of the three consecutive values; a handler that checks for it must see a
     * value different from both CAMERA and PICTURE_PICK.
     */
    public static final int CAMERA_CROP = 12295;        //裁剪

    /**
     * Standard JSON media type string. It is not final, so reassigning it changes the value for
     * every later reader in the process, not just for one request.
     */
    public static String CONTENT_TYPE = "application/json";
    // The tenant lookup's server: the settings ssms.host and ssms.port point it elsewhere (tests, the start).
    public static String HOST = System.getProperty("ssms.host", "203.0.113.10");
    /**
     * Read once while the class initializes, and used only to assemble GET_TENANT_TERGET_URL
     * further down. When the ssms.port property is absent, System.getProperty returns the given
     * default text. Setting the property after AppConfig has loaded has no effect, because the URL
     * has already been concatenated by then.
     */
    public static String API_PORT = System.getProperty("ssms.port", "100");

    /**
     * A literal base address built from a fixed host and port. It does not depend on tenant_url or
     * on the ssms properties, so switching tenants or setting those properties leaves it
     * unchanged.
     */
    public static String BASE_TEST_URL = "http://172.16.12.42:8080/";
    /**
     * Written as a side effect of every BASE_SERVER_URL() call, so it always holds the value that
     * was last read from the tenant_url preference. While the class is initializing, that means
     * the read made for the latest field initializer that called it.
     */
    public static String targetUrl;

    public static String GET_TENANT_TERGET_URL = "http://" + HOST + ":" + API_PORT + "/server/public/tenant/getByCode";

    //--------接口URL------------------------------
    //安全
    public static String WEBSERVICE_URL = BASE_SERVER_URL() + "safety/";
    //质量
    public static String WEBSERVICE_URL_COMMON = BASE_SERVER_URL() + "quality/";
    //h5应用
    public static String H5_WEB_URL = BASE_SERVER_URL();
    /**
     * A full address: the tenant base followed by static/. It comes from its own BASE_SERVER_URL()
     * call, separate from the one for APK_URL, although both calls happen during the same
     * initialization.
     */
    public static String IMAGE_FONT_URL = BASE_SERVER_URL() + "static/";
    /**
     * Its text is identical to IMAGE_FONT_URL, but it is an independent field. Reassigning one of
     * them leaves the other unchanged.
     */
    public static String APK_URL = BASE_SERVER_URL() + "static/";
    /**
     * Unlike DEMS_URL_CLIENT just below, this one already includes the tenant base. GET_USER_INFO
     * appends user/get to it, giving base + quality/admin/user/get.
     */
    public static String DEMS_URL_ADMIN = BASE_SERVER_URL() + "quality/admin/";
    /**
     * Only a path segment, with no base. Many quality fields join it as BASE_SERVER_URL() +
     * DEMS_URL_CLIENT + path, for example base + quality/ + client/projectTree/getAllRegionsTree.
     * It is not final, so it is not a compile-time constant. Every field that uses it must
     * therefore stay declared below it: an initializer placed above it would read null and build
     * an address containing the text null.
     */
    public static String DEMS_URL_CLIENT = "quality/";
    /**
     * A relative segment with no base and no leading slash. Callers must put it after a base that
     * ends in a slash, or the joined path runs together.
     */
    public static String DUST_PROJECT = "dust/client/";
    //登录接口
    public static String LOGIN_URL = BASE_SERVER_URL() + "server/login";
    //首页天气
    public static String WEATHER_URL = "client/common/getWeather";
    //获取所有区域树
    public static String GETREGIONSTREE_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/projectTree/getAllRegionsTree";
    //根据项目ID获取项目阶段
    public static String GET_PROJECT_PERIOD_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/procedureInfo/getProjectPeriodByUser";
    //获取用户权限列表
    public static String USER_OPERATPRIVILEGES_URL = "client/userAuth/getUserOperatPrivileges";
    //获取安全验收列表
    public static String SAFETY_GETACCEPTANCE_URL = "client/acceptanceNote/getAcceptancePageByAqy";
    //图片上传接口
    public static String IMG_UPLOAD_URL = "client/img/upload";
    //图片多张上传接口
    public static String IMGS_UPLOAD_URL = "client/img/uploadImgs";
    //修改个人信息
    public static String USER_MOD_URL = "client/user/mod";
    //登出接口
    public static String LOGIN_OUT_URL = BASE_SERVER_URL() + "server/loginOut";
    //获取用户信息
    public static String GET_USER_INFO = DEMS_URL_ADMIN + "user/get";
    //获取项目组织结构树
    public static String GET_ORGPROJECTTREE_URL = "client/organization/getOrgProjectTree";
    //获取应用列表信息
    public static String GET_APPINFOLIST_URL = "client/appInfo/getPage";
    //获取应用列表
    public static String GET_APPLICATIONS_URL = "client/appInfo/getList";
    //获取应用列表详情
    public static String GET_APPINFO_DETAIL_URL = "client/appInfo/get";
    //提交反馈
    public static String SUBMIT_FEEDBACK_URL = "client/feedbackInfo/add";
    //获取最后版本号
    public static String GET_LAST_VERSION = "client/appInfo/getLastVersion";
    //获取进度管理所有菜单数量
    public static String GET_SCHEDULE_MENU_TIPS = BASE_SERVER_URL() + "progress/client/commom/getProgressHomePageData";
    //获取质量管理所有菜单数量
    public static String GET_QUALITY_MENU_TIPS = BASE_SERVER_URL() + "quality/client/commom/getQualityHomePageData";
    //获取首页各功能菜单待执行数量显示
    public static String GET_HOMEPAGE_DATA_URL = "client/commom/getHomePageData";
    /***************安全消息start************************/
    //获取紧急通知列表
    public static String REQUEST_URGENTMES_LIST = "client/safetyNotifyInfo/getSafetyEmergencyNotifyList";
    //提交已读信息
    public static String POST_READED_MES = "client/safetyNotifyInfo/readed";
    //获取通知总数
    public static String GET_NOTIFY_TIMES = "client/safetyNotifyInfo/getSafetyNotifyTimes";
    //获取紧急通知分页列表
    public static String GET_URGENTMES_PAGE = "client/safetyNotifyInfo/getSafetyEmergencyNotifyPage";
    //获取公示公告通知公告公告分页列表
    public static String GET_PUBLIC_LIST = "client/safetyNotifyInfo/getSafetyPublicNotifyPage";
    //获取预警通知分页列表
    public static String GET_WARNING_LIST = "client/safetyNotifyInfo/getSafetyWarningNotifyPage";
    //获取紧急通知分页列表详情
    public static String GET_URGENTMES_DETAIL = "client/safetyNotifyInfo/getSafetyEmergencyNotify";
    //获取公示公告通知公告公告分页详情
    public static String GET_PUBLIC_DETAIL = "client/safetyNotifyInfo/getSafetyPublicNotify";
    //获取预警通知详情
    public static String GET_WARNING_NOTIFYINFO = "client/safetyNotifyInfo/getSafetyWarningNotifyInfo";
    //获取抄送消息列表
    public static String GET_COPY_PAGE = "client/safetyNotifyInfo/getSafetyCopyNotifyPage";

    /***************安全消息end***************************/
    //获取检查评分分页查询
    public static String GET_SCOREINFO_PAGE = "client/safetyAcceptanceScore/getAcceptanceScoreInfoPage";
    //删除评分
    public static String DEL_ACCEPT_SCORE = "client/safetyAcceptanceScore/deleteAcceptanceScore";
    //获取待签到验收列表
    public static String GET_UNITESIGN_LIST = "client/acceptanceNote/getAcceptancePageBySignStatus";
    //获取班组下指定工种的人列表
    public static String GET_SIGN_USER_LIST = "client/user/getSignUserList";

    //获取项目下的所有列表
    public static String GET_SIGNUSER_LIST_BY_PROJECT_LIST = "client/user/getSignUserListByProject";
    //获取项目下的已经选择的联系人
    public static String GET_SELECTED_SIGN_LIST = "client/safetyAcceptanceContactSign/getSelectedSignList";

    //添加到签到联系人列表
    public static String ADD_SIGNUSER_LIST = "client/safetyAcceptanceContactSign/addSignUserList";

    //对某个批次的任务进行签到
    public static String ADD_SIGN_RESULT = "client/safetyAcceptanceContactSign/addSign";

    //获取验收信息
    public static String GET_ACCEPTANCE_INFO = "client/acceptanceBatch/getAcceptanceInfo";

    //提交评分
    public static String ADD_ACCEPTANCE_INFO = "client/acceptanceBatch/addAcceptanceInfo";
    //完成
    public static String UPDATE_COMPLETE = "client/acceptanceBatch/updateComplete";

    //获取验收内容
    public static String CHECK_DATA_REPORT = "client/safetyAcceptanceInfo/getAcceptanceInfoStatisData";

    //获取评分统计
    public static String SOCRE_DATA_REPORT = "client/safetyAcceptanceInfo/getAcceptanceScoreStatisData";

    //获取验收批次
    public static String ACCEPT_DATA_REPORT = "client/safetyAcceptanceBatch/getAcceptanceBatchStatisData";

    //获取检查项目
    public static String GET_INSPECT_PROJECT_URL = "client/projectTree/getProjectPeriodTreeByUser";
    //区域
    public static String GET_INSPECT_REGION_URL = "client/projectTree/getAllRegionsTree";
    //工序
    public static String GET_INSPECT_PROCEDURE_URL = "client/procedureInfo/getListByRegionAndUser";
    //安全员
    public static String GET_INSPECT_SAFTER_URL = "client/user/getUserListByPostAuth";
    //作业平台
    public static String GET_INSPECT_PLATFORM_URL = "client/procedureInfo/getFloorPlatform";
    //今日检查次数
    public static String GET_INSPECT_TODAYTIMES_URL = "client/acceptanceNote/getAcceptanceTimes";
    //添加检查
    public static String INSPECT_SOMETHING_URL = "client/acceptanceNote/add";
    //自查添加
    public static String INSPECT_SOMETHING_SELF_URL = "client/acceptanceNote/addBySelf";
    //检查记录
    public static String GET_INSPECT_RECORD_URL = "client/acceptanceNote/getPageByTeam";
    //待验收列表
    public static String GET_INSPECT_WAITJOIN_URL = "client/acceptanceNote/getPageByTeamAcceptance";

    //项目班组
    public static String GET_PROJECTTEAM_URL = "client/team/getProjectTeamList";
    //获取项目管理单位
    public static String GET_CONTRACTING_URL = "client/company/getPartnerCompanyList";
    //安全管理巡检单列表
    public static String GET_PATROL_LIST_URL = "client/safetyAcceptanceInfo/getAcceptancePageByStatus";
    //删除安全管理巡检单
    public static String DEL_PATROL_LIST_URL = "client/safetyAcceptanceInfo/delete";
    //删除验收
    public static String DEL_ACCEPTANCE_URL = "client//acceptanceBatch/deleteAcceptance";
    //安全验收类型
    public static String GET_PATROL_TYPE_URL = "client/safetyAcceptanceType/getList";
    //安全验收通知人
    public static String GET_NOTICE_PERSON_LIST_URL = "client/user/getAcceptanceUserList";
    //获取抄送人列表
    public static String GET_COPY_PERSON_LIST_URL = "client/user/getCopyUserList";
    //添加验收
    public static String SUBMIT_ADD_ACCEPTANCE_URL = "client/safetyAcceptanceInfo/addAcceptance";
    //修改验收信息
    public static String GET_CHANGE_PATROL_URL = "client/safetyAcceptanceInfo/getAcceptance";
    //提交修改验收信息
    public static String SUBMIT_CHANGE_ACCEPTANCE_URL = "client/safetyAcceptanceInfo/updateAcceptance";
    //获取质量验收标准类型树
    public static String GET_PATROL_TYPE_TREE_URL = "client/safetyTableInfo/getTableItemTree";
    //获取班组人员信息
    public static String GET_PATROL_TEAM_URL = "client/safetyAcceptanceInfo/getTeamUserList";
    //获取巡查图片统计
    public static String GET_PATROL_IMAGES_STATICTIS = "client/safetyAcceptanceInfo/getSafetyProjectSceneDataList";
    //获取巡查信息详情
    public static String PATROLDETAIL_URL = "client/safetyAcceptanceInfo/getAcceptanceRecord";
    //发起整改
    public static String LANCH_REPAIR_INFO_URL = "client/safetyAcceptanceReform/addAcceptanceReform";
    //获取人员
    public static String GET_REPAIR_TOTAL_TEAM_URL = "client/user/getOrderUserList";
    //添加验收记录
    public static String ADD_ACCEPTANCERECORD_URL = "client/safetyAcceptanceInfo/addAcceptanceRecord";
    //添加问题
    public static String ADD_ACCEPTANCEPROBLEM_URL = "client/safetyAcceptanceInfo/addAcceptanceProblem";
    //添加问题选择人员
    public static String GET_TEAMUSERLIST_URL = "client/safetyAcceptanceInfo/getTeamUserList";
    //签到
    public static String DOSIGN_URL = "client/safetyContactSign/doSign";
    //获取离线下载工序列表
    public static String GET_OFFLINE_PROJECT_URL = "client/procedureInfo/getProjectDetailList";
    //下载参考图集
    public static String GET_DOWNLOAD_PROJECT_URL = "client/downloadOfflineData";
    //获取判断是否需要离线下载
    public static String DOWNLOADOFFLINECHECK_URL = "client/downloadCheckOfflineData";
    //下载评分离线数据
    public static String DOWNLOADSCORE_URL = "client/downloadScoreOfflineData";

    //获取整改列表
    public static String GET_REPAIR_LIST_URL = "client/safetyReformOrderInfo/getNeedOperatPage";
    //获取整改详情
    public static String GET_REPAIR_DETAIL_URL = "client/safetyProblemReformInfo/getSafetyProblemReformInfoDetail";
    //要求整改
    public static String POST_REPAIR_INFO_URL = "client/safetyProblemReformInfo/reformProblem";
    //重新复查
    public static String POST_RECHECK_INFO_URL = "client/safetyProblemReformInfo/checkReform";
    //要求重新延期上传
    public static String POST_REFRESH_INFO_URL = "client/safetyProblemReformInfo/resendReform";
    //整改分配页面总包信息
    public static String GET_DISTRIBUTE_DETAIL_URL = "client/safetyReformOrderInfo/getSafetyReformOrderInfoDetail";
    //完善整改分配单
    public static String ADD_DISTRIBUTE_ORDER_URL = "client/safetyReformOrderInfo/perfectOrder";
    //获取检查评分项目列表
    public static String GET_SCORE_TYPELIST_URL = "client/safetyAcceptanceScore/getScoreTypeList";
    //获取检查评分项目列表
    public static String GET_SCORE_TYPELIST_NEW_URL = "client/safetyAcceptanceScore/getOverallScoreTypeList";
    //获取标准表信息
    public static String GET_TABLE_STANDARD_INFOLIST_URL = "client/safetyAcceptanceScore/getTableStandardInfoList";
    //获取检查评分新-调用新的获取检查评分列表
    public static String GET_TABLE_STANDARD_INFOLIST_NEW_URL = "client/safetyAcceptanceScore/getOverallTableStandardInfoList";
    //获取表单
    public static String GET_TABLE_LIST_URL = "client/safetyAcceptanceScore/getTableList";
    // 啊-检查评分-添加评分
    public static String SUBMIT_ADD_ACCEPTANCE_SCORE_URL = "client/safetyAcceptanceScore/addAcceptanceScore";
    // 啊-检查评分-修改评分
    public static String SUBMIT_UPDATE_ACCEPTANCE_SCORE_URL = "client/safetyAcceptanceScore/updateAcceptanceScore";
    // 啊-检查评分-查询评分页面信息(第一次进入)
    public static String GET_ACCEPTANCE_SCORESTART_DATA_URL = "client/safetyAcceptanceScore/getAcceptanceScoreStartData";
    // 啊-检查评分-查询查看页面信息
    public static String GET_ACCEPTANCE_SCOREINFO_DATA_URL = "client/safetyAcceptanceScore/getAcceptanceScoreInfoData";
    // 啊-检查评分-评分记录添加
    public static String GET_ADD_ACCEPTANCE_SCORERECORD_URL = "client/safetyAcceptanceScore/addAcceptanceScoreRecord";
    // 啊-检查评分-评分记录修改
    public static String UPDATE_ACCEPTANCE_SCORE_RECORD_URL = "client/safetyAcceptanceScore/updateAcceptanceScoreRecord";
    //获取评分签到签字
    public static String GET_SCORE_DO_SIGN_URL = "client/safetyAcceptanceScore/doSign";
    //获取查看整改记录
    public static String GET_PROBLEM_REFORMINFO_RECORD_PAGE_URL = "client/safetyProblemReformInfo/getProblemReformInfoRecordPage";
    // 获取查看问题列表
    public static String GET_ACCEPTANCEINFO_RECORD_PAGE_URL = "client/safetyAcceptanceInfo/getAcceptanceInfoRecordPage";
    //获取巡查点信息
    public static String GET_ACCEPTANCE_RECORD_PAGE_URL = "client/acceptanceNote/getAcceptanceRecordPage";
    //-----------------------------------------

    public static double LONGITUDE = 0;
    /**
     * A mutable coordinate that starts at 0, like LONGITUDE. It is shared across the whole
     * process, so a value assigned in one place is what every later reader gets until the next
     * assignment.
     */
    public static double LATITUDE = 0;
    /**
     * Starts as an empty string rather than null, so a reader can concatenate or compare it before
     * anything has assigned an address.
     */
    public static String ADDR = "";

    /*****智慧用电接口*****************************************/
    //智慧用电，获取项目树列表
    public static String GET_WISDOM_PROJECT_LIST = "client/projectTree/getProjectTreeByUser";
    /*****智慧用电接口——Home*****************************************/
    //智慧用电，获取我的任务数量
    public static String GET_HOME_TASK_NUM = BASE_SERVER_URL() + "device/client/common/getMyTaskTotal";
    //智慧用电，获取消息数量
    public static String GET_MESSAGE_NUM = BASE_SERVER_URL() + "device/client/common/getWarningRecordTotal";
    //智慧用电，获取待办消息列表
    public static String GET_DBMESSAGE_PAGE = BASE_SERVER_URL() + "device/client/common/getTaskMessageRecordPage";
    //智慧用电，消息已读
    public static String GET_DBMESSAGE_DETAIL = BASE_SERVER_URL() + "device/client/common/readTaskMessage";
    /*****智慧用电接口——dust设备*****************************************/
    //智慧用电，获取尘噪联合设备列表列表
    public static String GET_MONITOR_DUST_LIST = BASE_SERVER_URL() + "dust/client/emDevices/getProjectDeviceListByAuth";
    //智慧用电，获取尘噪联合设备详情
    public static String GET_MONITOR_DUST_DETAIL = BASE_SERVER_URL() + "dust/client/emDevices/detail";
    //智慧用电，添加尘噪联合设备详情--微信扫描
    public static String ADD_MONIROR_DUST_DETAIL = BASE_SERVER_URL() + "dust/client/emDevices/add";
    //智慧用电，编辑尘噪联合设备详情
    public static String EDIT_MONITOR_DUST_DETAIL = BASE_SERVER_URL() + "dust/client/emDevices/edit";
    //智慧用电，删除尘噪联合设备详情
    public static String DEL_MONITOR_DUST_DETAIL = BASE_SERVER_URL() + "dust/client/emDevices/delete";


    /*****智慧用电接口——device视频监控设备*****************************************/
    //智慧用电-获取视频监控设备列表
    public static String GET_MONITOR_VIDEO_LIST = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/getProjectDeviceListByAuth";
    //智慧用电-获取视频监控设备详情
    public static String GET_MONITOR_VIDEO_DETAIL = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/getMonitorDetail";

    /*****智慧用电接口——power设备*****************************************/
    //智慧用电-获取设备列表
    public static String GET_MONITOR_POWER_LIST = BASE_SERVER_URL() + "device/admin/deviceElecBoxs/getProjectElecBoxListByAuth";
    //智慧用电-获取设备详情
    public static String GET_MONITOR_POWER_DETAIL = BASE_SERVER_URL() + "device/admin/deviceElecBoxs/detail";
    //智慧用电-添加/更新设备详情
    public static String ADD_MONITOR_POWER_DETAIL = BASE_SERVER_URL() + "device/admin/deviceElecBoxs/addOrUpdate";
    //智慧用电-編輯设备详情
    public static String EDIT_MONITOR_POWER_DETAIL = BASE_SERVER_URL() + "device/admin/deviceElecBoxs/edit";
    //智慧用电-删除设备详情
    public static String DEL_MONITOR_POWER_DETAIL = BASE_SERVER_URL() + "device/admin/deviceElecBoxs/delete";


    /*****智慧用电接口——塔吊设备*****************************************/
    //智慧用电-获取塔吊设备列表
    public static String GET_MONITOR_CRANE_LIST = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getProjectDeviceListByAuth";
    //智慧用电-获取吊设备详情
    public static String GET_MONITOR_CRANE_DETAIL = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getLargeDeviceInfo";

    /*****智慧用电接口——升降机设备*****************************************/
    //智慧用电-获取升降机设备列表
    public static String GET_MONITOR_ELEV_LIST = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getProjectDeviceListByAuth";
    //智慧用电-获取升降机设备详情
    public static String GET_MONITOR_ELEV_DETAIL = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getLargeDeviceInfo";

    /*****智慧用电接口——公共接口*****************************************/
    //智慧用电-获取开关报警阀值
    public static String GET_COMMON_WARN_VALUE = BASE_SERVER_URL() + "device/client/common/getIntervalValue";

    //智慧用电-绑定智能终端
    public static String BIND_BLACKBOX = BASE_SERVER_URL() + "device/client/deviceConfigData/bindDevice";

    //智慧用电-获取获取可绑定智能终端列表
    public static String GET_BLACKBOX_LIST = BASE_SERVER_URL() + "device/client/deviceConfigData/getUnbindList";

    //智慧用电-开关预警信息列表
    public static String GET_MONITOR_WARN_LIST = BASE_SERVER_URL() + "device/client/common/getWarningRecordPage";

    //智慧用电-开关预警信息详情
    public static String GET_MONITOR_WARN_DETAIL = BASE_SERVER_URL() + "device/client/common/getWarningMessage";

    //获取智慧用电相机信息
    public static String GET_MONITOR_CAMERA_INFO = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/getMonitorDetail";
    //添加智慧用电相机信息
    public static String ADD_MONITOR_CAMERA = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/add";
    //编辑智慧用电相机信息
    public static String EDIT_MONITOR_CAMERA = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/edit";

    //删除智慧用电相机信息
    public static String DEL_MONITOR_CAMERA = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/delete";

    //添加智慧用电视频信息
    public static String ADD_MONITOR_VIDEO = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/addVideo";
    //获取智慧用电视频信息
    public static String GET_MONITOR_VIDEO = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/get";
    //添加智慧用电相机(新)
    public static String ADD_MONITOR_VIDEO_CAMERA = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/addVideoMonitor";
    //编辑智慧用电相机(新)
    public static String EDIT_MONITOR_VIDEO_CAMERA = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/editVideo";

    //获取智慧用电视频通道信息
    public static String GET_MONITOR_VIDEO_CHANNEL_LIST = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/getMonitorChannelList";

    //获取智慧用电视频通道详情
    public static String GET_MONITOR_VIDEO_CHANNEL_INFO = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/getVideoMonitor";

    //获取智慧用电问题反馈列表
    public static String GET_MONITOR_FEEDBACK_LIST = BASE_SERVER_URL() + "device/client/deviceMonitorFeedbackInfo/getDetailPage";

    //获取智慧用电问题反馈详情
    public static String GET_MONITOR_FEEDBACK_DETAIL = BASE_SERVER_URL() + "device/client/deviceMonitorFeedbackInfo/get";

    //添加智慧用电问题反馈
    public static String ADD_MONITOR_FEEDBACK = BASE_SERVER_URL() + "device/client/deviceMonitorFeedbackInfo/add";

    //查询设备状态
    public static String GET_YSY_DEVICE_STATUS = "https://open.ys7.com/api/lapp/device/camera/list";

    //更新截图
    public static String UPLOAD_VIDEO_IMG = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/editRealPic";

    //获取计划管理项目树
    public static String GET_PROGRESS_PROJECT_TREE = BASE_SERVER_URL() + "progress/client/projectInfo/getProjectPeriodListByAuth";

    //计划管理-计划类型
    public static String GET_MASTER_PLAN_TYPE = BASE_SERVER_URL() + "progress/admin/scheduleTypeInfo/getList";

    //计划管理-计划列表
    public static String GET_MASTER_PLAN_LIST = BASE_SERVER_URL() + "progress/client/scheduleInfo/getScheduleInfoDetailList";

    //计划管理-计划详情
    public static String GET_MASTER_PLAN_DETAIL = BASE_SERVER_URL() + "progress/client/scheduleDetailInfo/getScheduleExecuteTree";

    //计划管理-计划详情-工期节点
    public static String GET_MASTER_PLAN_LANDMARK = BASE_SERVER_URL() + "progress/client/scheduleDetailInfo/getDetailList";

    //获取计划类型
    public static String GET_MASTER_PLAN_TYPE_LIST = BASE_SERVER_URL() + "progress/client/scheduleTypeInfo/getList";

    //获取延期计划列表
    public static String GET_PROJECT_FEEDBACK_LIST = BASE_SERVER_URL() + "progress/client/scheduleDetailInfo/getScheduleToFeedbackPage";

    //获取延期计划详情
    public static String GET_PROJECT_FEEDBACK_DETAIL = BASE_SERVER_URL() + "progress/client/scheduleDetailInfo/getDetail";

    //提交延期反馈
    public static String POST_PROJECT_FEEDBACK_INFO = BASE_SERVER_URL() + "progress/client/scheduleDetailInfo/feedbackSchedule";

    //获取延期原因列表
    public static String GET_PROJECT_FEEDBACK_REASONS = BASE_SERVER_URL() + "progress/client/scheduleDelayCauseType/getTypeList";

    //获取计划审核列表
    public static String GET_PLAN_AUDIT_LIST = BASE_SERVER_URL() + "progress/client/scheduleInfo/getScheduleAuditTaskPage";

    //获取计划审核详情
    public static String GET_PLAN_AUDIT_DETAIL = BASE_SERVER_URL() + "progress/client/scheduleAuditRecord/getScheduleAuditDetail";

    //提交审核信息
    public static String POST_PLAN_AUDIT_INFO = BASE_SERVER_URL() + "progress/client/scheduleAuditRecord/auditSchedule";

    //获取审核人员列表
    public static String GET_PLAN_AUDIT_PERSON = BASE_SERVER_URL() + "progress/client/user/getUserListByProjectAuth";

    //作废项目计划
    public static String POST_PLAN_AUDIT_CANCEL = BASE_SERVER_URL() + "progress/client/scheduleInfo/cancelStatus";

    //获取项目上报列表
    public static String GET_COMMON_REPORT_LIST = BASE_SERVER_URL() + "progress/client/scheduleReportInfo/getScheduleReportPage";

    //获取项目上报详情
    public static String GET_COMMON_REPORT_DETAIL = BASE_SERVER_URL() + "progress/client/scheduleReportInfo/getDetail";

    //获取项目工期节点
    public static String GET_LAND_MARK_LIST = BASE_SERVER_URL() + "progress/client/scheduleDetailInfo/getScheduleLandmarkPage";

    //获取项目工期节点详情
    public static String GET_LAND_MARK_DETAIL = BASE_SERVER_URL() + "progress/client/scheduleDetailInfo/getLandmarkDetail";

    //提交工期节点反馈信息
    public static String POST_LAND_MARK_INFO = BASE_SERVER_URL() + "progress/client/scheduleDetailInfo/feedbackLandmark";

    //获取实施进度二维码列表
    public static String GET_REAL_SCHEDULE_LIST = BASE_SERVER_URL() + "progress/client/scheduleProjectScheduleImageSetting/getScheduleImgProjectPage";

    //获取实时进度详情
    public static String GET_REAL_SCHEDULE_DETAIL = BASE_SERVER_URL() + "progress/client/scheduleInfo/getScheduleImageDataNew";

    //获取消息通知列表
    public static String GET_REAL_SCHEDULE_MSG = BASE_SERVER_URL() + "progress/client/scheduleMessageInfo/getScheduleMessagePage";

    //获取消息通知详情
    public static String GET_REAL_SCHEDULE_MSG_DETAIL = BASE_SERVER_URL() + "progress/client/scheduleMessageInfo/getScheduleMessageDetail";

    //获取未读消息总数
    public static String GET_REAL_SCHEDULE_HOME_MSG = BASE_SERVER_URL() + "progress/client/scheduleMessageInfo/getScheduleMessageData";

    //获取楼层(根据楼栋fdId)
    public static String GET_FLOOR_BY_BUILDID = BASE_SERVER_URL() + "progress/client/scheduleInfo/getFloorList";

    //修改楼层进度
    public static String UPDATE_REALSCHEDULE_FLOOR = BASE_SERVER_URL() + "progress/client/scheduleInfo/updateSchedule";

    //登陆后获取用户信息
    public static String GET_REALNAME_ROLE_INFO_URL = BASE_SERVER_URL() + "labor/admin/laborProjectPersonInfo/getUserRole";
    //项目人员信息
    public static String REALNAME_PERSON_INFO_URL = BASE_SERVER_URL() + "labor/client/laborPerson/getProjectPersonDetail";
    //项目管理
    public static String REALNAME_PROJECT_MNG_URL = BASE_SERVER_URL() + "labor/client/projectTree/getProjectPeriodTree";
    //外包单位
    public static String REALNAME_OUT_SOURCE_URL = BASE_SERVER_URL() + "labor/client/projectTree/getProjectPeriodTreeBySubcontractor";
    //班组
    public static String REALNAME_TEAM_GROUP_URL = BASE_SERVER_URL() + "labor/client/projectTree/getProjectPeriodTreeByTeamInfo";
    //组织机构
    public static String REALNAME_ORGNIZATION_URL = BASE_SERVER_URL() + "labor/client/projectTree/getProjectPeriodTree";
    //考勤机器
    public static String REALNAME_CHECK_MACHINE_URL = BASE_SERVER_URL() + "labor/client/projectTree/getProjectPeriodTreeByProjectDeviceInfo";
    //考勤记录
    public static String REALNAME_ATTENDANCE_HISTORY_URL = BASE_SERVER_URL() + "labor/admin/laborAttendanceDetailRecord/getAttendanceDetailByLoginIdentityPage";
    //考勤报表
    public static String REALNAME_ATTENDANCE_URL = BASE_SERVER_URL() + "labor/admin/laborAttendanceRecord/getAttendanceByLoginIdentityPage";
    //获取班组列表
    public static String REALNAME_TEAM_LIST_URL = BASE_SERVER_URL() + "labor/admin/teamInfo/getList";
    //工人工资
    public static String REALNAME_WAGE_PAGE_URL = BASE_SERVER_URL() + "labor/admin/laborPayWagesInfo/getPayWagesByLoginIdentityPage";
    //工人工资明细
    public static String REALNAME_WAGE_DETAIL_URL = BASE_SERVER_URL() + "labor/admin/laborPayWagesInfo/getTotalWorkerProjectWages";
    //考勤设置
    public static String REALNAME_ATTENDANCE_SETTING_URL = BASE_SERVER_URL() + "labor/admin/laborDevicePersonRelate/getPersonDeviceByLoginIdentityPage";
    //绑定人员
    public static String REALNAME_ATTENDANCE_BIND_PERSON_URL = BASE_SERVER_URL() + "labor/client/laborPerson/addDevsPersons";
    //解绑人员
    public static String REALNAME_ATTENDANCE_DEL_PERSON_URL = BASE_SERVER_URL() + "labor/client/laborPerson/delPersonDevs";
    //根据项目获取考勤设备
    public static String REALNAME_ATTENDANCE_DEVICES_BY_PROJECT_URL = BASE_SERVER_URL() + "labor/admin/laborProjectDeviceInfo/getList";
    //获取人工智能人员
    public static String REALNAME_ATTENDANCE_USERS_BY_PROJECT_URL = BASE_SERVER_URL() + "labor/admin/laborProjectPersonInfo/getListProjectPersonByLoginIdentity";
    //安全教育
    public static String REALNAME_SAFETY_EDUCATION_PAGE_URL = BASE_SERVER_URL() + "labor/admin/laborTrainingInfo/getPageByLoginIdentity";
    //添加安全教育
    public static String REALNAME_SAFETY_EDUCATION_ADD_URL = BASE_SERVER_URL() + "labor/admin/laborTrainingInfo/addTrainByPersonArr";
    //企业同步异常(企业信息)
    public static String REALNAME_COMPANY_SYNCHRO_EXCEPTION_PAGE_URL = BASE_SERVER_URL() + "labor/admin/laborContractorCompanyInfo/getPageByLoginIdentity";
    //企业同步异常(人员信息)
    public static String REALNAME_PERSON_SYNCHRO_EXCEPTION_PAGE_URL = BASE_SERVER_URL() + "labor/admin/laborProjectPersonInfo/getPageByLoginIdentity";
    //机械信息详情
    public static String REALNAME_MECHINE_DETAIL_URL = BASE_SERVER_URL() + "labor/admin/laborProjectDeviceInfo/get";
    //添加机械信息
    public static String REALNAME_MECHINE_ADD_URL = BASE_SERVER_URL() + "labor/admin/laborProjectDeviceInfo/add";
    //编辑机械信息
    public static String REALNAME_MECHINE_EDIT_URL = BASE_SERVER_URL() + "labor/admin/laborProjectDeviceInfo/edit";
    //删除机械信息
    public static String REALNAME_MECHINE_DEL_URL = BASE_SERVER_URL() + "labor/admin/laborProjectDeviceInfo/delete";
    //班组详情
    public static String REALNAME_TEAM_DETAIL_URL = BASE_SERVER_URL() + "labor/admin/LaborTeamInfo/getDetail";
    //添加班组
    public static String REALNAME_TEAM_ADD_URL = BASE_SERVER_URL() + "labor/admin/teamInfo/add";
    //编辑班组
    public static String REALNAME_TEAM_EDIT_URL = BASE_SERVER_URL() + "labor/admin/teamInfo/edit";
    //删除班组
    public static String REALNAME_TEAM_DEL_URL = BASE_SERVER_URL() + "labor/admin/teamInfo/delete";
    //外包单位详情
    public static String REALNAME_SUBPACK_DETAIL_URL = BASE_SERVER_URL() + "labor/admin/laborContractorCompanyInfo/getDetail";
    //添加外包单位
    public static String REALNAME_SUBPACK_ADD_URL = BASE_SERVER_URL() + "labor/admin/laborContractorCompanyInfo/add";
    //编辑外包单位
    public static String REALNAME_SUBPACK_EDIT_URL = BASE_SERVER_URL() + "labor/admin/laborContractorCompanyInfo/edit";
    //删除外包单位
    public static String REALNAME_SUBPACK_DEL_URL = BASE_SERVER_URL() + "labor/admin/laborContractorCompanyInfo/delete";
    //获取组织机构列表
    public static String REALNAME_ORG_LIST_URL = BASE_SERVER_URL() + "labor/admin/laborOrgInfo/getList";
    //获取相关企业类型
    public static String REALNAME_COMPANY_TYPE_LIST_URL = BASE_SERVER_URL() + "labor/client/laborCompanyTypeInfo/getListByProjectId";
    //添加组织结构
    public static String REALNAME_ORG_ADD_URL = BASE_SERVER_URL() + "labor/admin/laborOrgInfo/add";
    //编辑组织结构
    public static String REALNAME_ORG_EDIT_URL = BASE_SERVER_URL() + "labor/admin/laborOrgInfo/edit";
    //删除组织结构
    public static String REALNAME_ORG_DEL_URL = BASE_SERVER_URL() + "labor/admin/laborOrgInfo/delete";
    //查看组织结构
    public static String REALNAME_ORG_DETAIL_URL = BASE_SERVER_URL() + "labor/admin/laborOrgInfo/get";
    //根据项目ID获取组织结构树
    public static String REALNAME_GET_ORG_LIST_BY_PROJECT = BASE_SERVER_URL() + "labor/client/projectTree/getProjectPeriodTreeByOrgInfo";

    //添加人工智能人员
    public static String REALNAME_ADD_PEOPLE_URL = BASE_SERVER_URL() + "labor/client/laborPerson/addProjectPerson";
    //编辑人工智能人员
    public static String REALNAME_EDIT_PEOPLE_URL = BASE_SERVER_URL() + "labor/client/laborPerson/addProjectPerson";
    //删除人工智能人员
    public static String REALNAME_DEL_PEOPLE_URL = BASE_SERVER_URL() + "labor//client/laborPerson/delPersonById";
    //获取人工智能人员详情
    public static String REALNAME_GET_PEOPLE_URL = BASE_SERVER_URL() + "labor/client/laborPerson/getProjectPersonDetail";
    //查看人工智能人员详情/编辑/删除列表
    public static String REALNAME_GET_PEOPLE_PAGE_URL = BASE_SERVER_URL() + "labor/client/common/getProjectPersonByLoginIdentityPage";
    //审核人工智能人员
    public static String REALNAME_AUDIT_PEOPLE_URL = BASE_SERVER_URL() + "labor/admin/laborProjectPersonInfo/verify";
    //根据项目ID获取班组
    public static String REALNAME_TEAM_BY_PROJECT_LIST_URL = BASE_SERVER_URL() + "labor/admin/teamInfo/getList";
    //根据项目ID获取用工类型
    public static String REALNAME_PEOPLE_CATEGORY_BY_PROJECT = BASE_SERVER_URL() + "labor/client/laborEmpCategoryInfo/getListByProjectId";
    //根据项目ID获取工种类型
    public static String REALNAME_PEOPLE_TYPE_BY_PROJECT = BASE_SERVER_URL() + "labor/client/laborJobTypenameInfo/getList";
    //根据项目ID获取工作
    public static String REALNAME_PEOPLE_WORKNAME_BY_PROJECT = BASE_SERVER_URL() + "labor/client/laborJobNameInfo/getListByProjectId";

    //根据项目ID编辑项目
    public static String REALNAME_PROJECT_EDIT_URL = BASE_SERVER_URL() + "labor/client/projectInfo/edit";
    //获取项目详情
    public static String REALNAME_PROJECT_DETAIL_URL = BASE_SERVER_URL() + "labor/client/projectInfo/getProjectInfoByProjectId";
    //获取建设单位
    public static String REALNAME_PROJECT_COMPANY_LIST_URL = BASE_SERVER_URL() + "labor/admin/company/getList";
    //获取企业
    public static String REALNAME_PROJECT_ENTERPRISE_LIST_URL = BASE_SERVER_URL() + "labor/admin/laborContractorCompanyInfo/getList";
    //获取班组类型
    public static String REALNAME_PROJECT_TEAM_TYPE_LIST_UTL = BASE_SERVER_URL() + "labor/admin/teamInfo/getList";
    //查询项目管理树
    public static String REALNAME_PROJECT_GET_LIST_URL = BASE_SERVER_URL() + "labor/client/projectTree/getProjectPeriodTree";
    //获取异常人员列表
    public static String REALNAME_MOVE_PERSON_LIST_URL = BASE_SERVER_URL() + "labor/client/common/getProjectPersonListByAttendance";
    //添加异常人员
    public static String REALNAME_MOVE_PERSON_ADD_URL = BASE_SERVER_URL() + "labor/client/laborAttendanceDetailRecord/addAttendanceDetail";
    //添加位置信息
    public static String REALNAME_LOCATION_ADD_URL = BASE_SERVER_URL() + "labor/client/projectAreaInfo/add";
    //获取位置信息
    public static String REALNAME_LOCATION_GET_URL = BASE_SERVER_URL() + "labor/client/projectAreaInfo/get";
    //获取位置、考勤设置信息
    public static String REALNAME_GET_PROJECT_LOCATION_URL = BASE_SERVER_URL() + "labor/client/projectPeriod/getAttendanceStatus";
    //开始考勤
    public static String REALNAME_PROJECT_LOCATION_START_URL = BASE_SERVER_URL() + "labor/client/projectPeriod/updateAttendanceStatus";
    //获取温度预警
    public static String REALNAME_TEMPERATURE_SUMMARY_URL = BASE_SERVER_URL() + "labor/client/laborTemperature/getProjectTemperatureWarnCount";
    //获取温度预警详情
    public static String REALNAME_TEMPERATURE_DETAIL_URL = BASE_SERVER_URL() + "labor/client/laborTemperature/getProjectTemperatureWarnDetail";
    //获取温度统计信息
    public static String REALNAME_TEMPERATURE_STATISTICS_URL = BASE_SERVER_URL() + "labor/client/laborTemperature/getProjectTemperatureStatistics";
    //获取温度告警消息分页列表
    public static String REALNAME_TEMPERATURE_MESSAGE_PAGE_URL = BASE_SERVER_URL() + "labor/client/laborTemperature/getWarningMessagePage";
    //获取温度告警消息阅读
    public static String REALNAME_TEMPERATURE_MESSAGE_DETAIL_URL = BASE_SERVER_URL() + "labor/client/laborTemperature/readWarningMessage";
    //获取温度告警消息数量
    public static String REALNAME_TEMPERATURE_MESSAGE_NUM_URL = BASE_SERVER_URL() + "labor/client/laborTemperature/getLaborMessage";


    /*****智慧建档接口****************************************************************************/
    public static String DOCUMENT_TYPE_ADD = "ADD";
    /**
     * DOCUMENT_TYPE_ADD and this field are two distinct mode markers. Code that compares a mode
     * against them relies on the two texts staying different.
     */
    public static String DOCUMENT_TYPE_MOD = "MOD";
    /**
     * A lowercase marker whose text differs from both ADD and MOD, so it cannot be mistaken for
     * either mode value.
     */
    public static String DOCUMENT_FILE_ADD = "document_file_add";
    //获取文件列表列表
    public static String DOCUMENT_MANGAGE_LIST_URL = BASE_SERVER_URL() + "pdms/client/pdFileInfo/getFileList";
    //新建文件夹
    public static String DOCUMENT_MANAGE_ADD_URL = BASE_SERVER_URL() + "pdms/client/pdFolderInfo/add";
    //修改文件夹
    public static String DOCUMENT_MANAGE_MOD_URL = BASE_SERVER_URL() + "pdms/client/pdFolderInfo/edit";
    //删除文件夹
    public static String DOCUMENT_MANAGE_DEL_URL = BASE_SERVER_URL() + "pdms/client/pdFolderInfo/delete";
    //添加文件
    public static String DOCUMENT_FILE_ADD_URL = BASE_SERVER_URL() + "pdms/client/pdDocumentInfo/addFiles";
    //修改文件名称
    public static String DOCUMENT_FILE_MOD_URL = BASE_SERVER_URL() + "pdms/client/pdDocumentInfo/edit";
    //删除文件
    public static String DOCUMENT_FILE_DEL_URL = BASE_SERVER_URL() + "pdms/client/pdDocumentInfo/delete";
    //上传文件
    public static String DOCUMENT_FILE_UPLOAD_URL = BASE_SERVER_URL() + "pdms/client/file/uploadFiles";

    /*****智慧设备接口*****************************************/
    //获取智慧设备项目树
    public static String GET_LEMS_PROJECTPERIODLIST_URL = BASE_SERVER_URL() + "device/client/projectInfo/getProjectPeriodListByAuth";
    //证件长期有效、特种作业人员的显示文本
    public static String VALID_ID_DATE = "长期";
    /**
     * Display text used for special-operation personnel, next to VALID_ID_DATE. Like every field
     * here it can be reassigned at runtime, and that changes the shown text for all readers.
     */
    public static String PERSON_TYPE = "特种作业人员";
    //设备信息分页
    public static String GET_EQUIPMENT_PAGE_URL = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getPage";
    //获取设备管理设备分类信息
    public static String GET_LEMS_EQUIPMENT_TYPE = BASE_SERVER_URL() + "device/client/deviceLargeDeviceType/getAll";
    //获取常用人员工种信息
    public static String GET_LEMS_COMMON_PERSON_TYPE = BASE_SERVER_URL() + "device/client/laborPersonInfo/get/jobTypename";
    //获取特种作业人员工种信息
    public static String GET_LEMS_SPECIAL_PERSON_TYPE = BASE_SERVER_URL() + "device/client/laborPersonInfo/get/jobName";
    //获取租赁人员工种信息
    public static String GET_LEMS_COMMON_RENTPERSON_TYPE = BASE_SERVER_URL() + "device/client/common/getJobNameList";
    //租赁人员信息
    public static String GET_RENT_PERSON_INFO = BASE_SERVER_URL() + "device/client/deviceRentingPersonData/getRentingPersonDetail";
    //获取设备管理人员数据信息
    public static String GET_LEMS_PERSON_PAGE_URL = BASE_SERVER_URL() + "device/client/laborPersonInfo/getPage";
    //添加设备管理人员信息
    public static String ADD_LEMS_PERSON_URL = BASE_SERVER_URL() + "device/client/laborPersonInfo/add";
    //获取设备管理租赁人员分页数据信息
    public static String GET_LEMS_RENT_PERSON_PAGE_URL = BASE_SERVER_URL() + "device/client/deviceRentingPersonData/getRentingPersonPage";
    //添加设备管理租赁人员信息
    public static String ADD_LEMS_RENT_PERSON_URL = BASE_SERVER_URL() + "device/client/deviceRentingPersonData/addOrUpdateRentingPerson";
    //获取设备管理人员信息
    public static String GET_LEMS_PERSON_INFO = BASE_SERVER_URL() + "device/client/laborPersonInfo/get";
    //修改设备管理人员信息
    public static String MOD_LEMS_PERSON_INFO = BASE_SERVER_URL() + "device/client/laborPersonInfo/edit";
    //审核设备管理人员信息
    public static String CHECK_LEMS_PERSON_INFO = BASE_SERVER_URL() + "device/client/laborPersonInfo/verify";
    //获取设备管理租赁人员文档信息
    public static String GET_LEMS_RENT_PERSON_DOCUMENTLIST = BASE_SERVER_URL() + "device/client/common/getDocumentList";
    //获取设备管理设备管理大型设备档案信息
    public static String GET_LEMS_DEVICE_DOCINFO = BASE_SERVER_URL() + "device/client/common/getLargrDeviceDocumentList";
    //删除大型设备
    public static String DEL_LEMS_EQUIPMENT_INFO = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/delete";
    //添加/修改大型设备详情
    public static String POST_LEMS_EQUIPMENT_INFO = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/addOrModLargeDevice";
    //获取大型设备详情
    public static String GET_LEMS_EQUIPMENT_DETAIL = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getLargeDeviceDetail";
    //设备到场，置为故障设备
    public static String SET_LEMS_EQUIPMENT_HASTROUBLE = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/toTrouble";
    //设备故障，转为正常设备
    public static String SET_LEMS_EQUIPMENT_NOTROUBLE = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/toRegular";

    //绑定项目
    public static String ADD_LEMS_BIND_PROJECT = BASE_SERVER_URL() + "device/client/deviceProjectRelate/bind";
    //解绑定项目
    public static String UNBIND_LEMS_PROJECT = BASE_SERVER_URL() + "device/client/deviceProjectRelate/unbind";

    //获取大型设备档案信息
    public static String GE_LEMST_DOCUMENT = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getDocument";

    //添加/修改大型设备档案信息
    public static String EDIT_LEMS_DOCUMENT = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/editDocument";

    //获取设备绑定人员信息
    public static String GET_LEMS_DEVICEPERSONS = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getBindedPersons";
    //解绑定人员
    public static String DELETE_LEMS_BIND_PERSON = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/unbindPerson";
    //绑定人员
    public static String BIND_LEMS_PERSON = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/bindPerson";
    //获取设备绑定机械设备，绑定常用人员列表
    public static String GET_LEMS_EQUIPMENT_BIND_WORK_MECHINE_PERSONS = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getPersons";

    //大型设备信息-获取设备区间记录
    public static String GET_LEMS_EQUIPMENT_SECTION = BASE_SERVER_URL() + "device/client/deviceSectionRecord/getRecordList";

    //大型设备信息-添加设备区间记录
    public static String ADD_LEMS_EQUIPMENT_SECTION = BASE_SERVER_URL() + "device/client/deviceSectionRecord/addRecordList";

    //大型设备信息-删除区间记录
    public static String DEL_LEMS_EQUIPMENT_SECTION = BASE_SERVER_URL() + "device/client/deviceSectionRecord/delete";

    //大型设备详情-获取设备登记信息
    public static String GET_LEMS_EQUIPEMNT_REGISTER = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getSydjData";

    //大型设备详情-获取项目所有设备
    public static String GET_LEMS_ALL_LARGE_EQUIPMENT = BASE_SERVER_URL() + "device/client/deviceLargeDeviceInfo/getAll";

    //考勤机器
    public static String GET_LEMS_WORK_MECHINE_LIST = BASE_SERVER_URL() + "device/client/deviceAttendanceDeviceInfo/getPage";
    /**
     * The attendance-machine fields (list, add, get, edit, delete) share the prefix
     * device/client/deviceAttendanceDeviceInfo/. Each one calls BASE_SERVER_URL() on its own, so
     * each one captures tenant_url independently at initialization.
     */
    public static String ADD_LEMS_WORK_MECHINE = BASE_SERVER_URL() + "device/client/deviceAttendanceDeviceInfo/add";
    /**
     * Single-record fetch under the same prefix as the add and edit addresses.
     */
    public static String GET_LEMS_WORK_MECHINE_INFO = BASE_SERVER_URL() + "device/client/deviceAttendanceDeviceInfo/get";
    /**
     * Edit address for an attendance machine. It is a separate full URL, not built from the get
     * address.
     */
    public static String MODIFY_LEMS_WORK_MECHINE_INFO = BASE_SERVER_URL() + "device/client/deviceAttendanceDeviceInfo/edit";
    /**
     * Delete address; it ends the run of five attendance-machine fields that share one path
     * prefix.
     */
    public static String DELETE_LEMS_WORK_MECHINE_INFO = BASE_SERVER_URL() + "device/client/deviceAttendanceDeviceInfo/delete";

    //设备视频-添加视频信息
    public static String MONITOR_LEMS_ADD = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/add";
    //设备视频-修改视频信息
    public static String MONITOR_LEMS_EDIT = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/edit";

    //设备视频-获取视频信息列表
    public static String MONITOR_LEMS_LIST = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/getMonitorDetailPage";

    //设备视频-获取视频详情
    public static String MONITOR_LEMS_DETAIL = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/getMonitorDetail";

    //设备视频-删除视频信息
    public static String MONITOR_LEMS_DEL = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/delete";


    //设备反馈-获取反馈列表
    public static String FEEDBACK_LEMS_LIST = BASE_SERVER_URL() + "device/client/deviceMonitorFeedbackInfo/getDetailPage";
    //设备反馈-取反馈信息
    public static String FEEDBACK_LEMS_GET = BASE_SERVER_URL() + "device/client/deviceMonitorFeedbackInfo/get";
    //添加设备反馈
    public static String FEEDBACK_LEMS_ADD = BASE_SERVER_URL() + "device/client/deviceMonitorFeedbackInfo/add";
    /**
     * Same text as MONITOR_LEMS_DETAIL, GET_MONITOR_VIDEO_DETAIL and GET_MONITOR_CAMERA_INFO. Each
     * is its own field, so changing the path here does not update the others.
     */
    public static String GET_LEMS_MONITOR_DETAIL = BASE_SERVER_URL() + "device/client/deviceMonitorInfo/getMonitorDetail";

    //获取告警信息列表
    public static String GET_LEMS_WARN_MSG_LIST = BASE_SERVER_URL() + "device/client/deviceWarningMessageInfo/getPage";
    //消息变已读
    public static String GET_LEMS_WARN_MSG_READ = BASE_SERVER_URL() + "device/client/deviceWarnMessageInfo/toIsRead";

    //获取故障日志
    public static String GET_LEMS_BREAKING_LOG_PAGE = BASE_SERVER_URL() + "device/client/deviceFailureRecord/getPage";
    //获取故障统计
    public static String GET_LEMS_BREAKING_STATISTICS_LIST = BASE_SERVER_URL() + "device/client/deviceFailureRecord/getStatistics";

    //设备概况-今日概览
    public static String GET_LEMS_TODAY_SITUATION_LIST = BASE_SERVER_URL() + "device/client/deviceProjectRelate/getProjectDeviceProfileList";

    //设备概况-历史设备运行情况-更多
    public static String GET_LEMS_HISTORY_SUTUATION_MORE = BASE_SERVER_URL() + "device/client/deviceProjectRelate/getProjectDeviceRanStatisticsList";
    /*****材料管理接口*****************************************/
    //获取订单分页
    public static String GET_MATERIAL_ORDER_PAGE_URL = BASE_SERVER_URL() + "materials/client/materialOrderInfo/getOrderPage";
    //获取材料订单详情
    public static String GET_MATERIAL_ORDER_DETAIL_URL = BASE_SERVER_URL() + "materials/client/materialOrderInfo/getInfo";

    //材料审核
    public static String GET_MATERIAL_ORDER_AUDIT_URL = BASE_SERVER_URL() + "materials/client/materialOrderInfo/sign";

    //订单作废
    public static String GET_MATERIAL_ORDER_CANCEL_URL = BASE_SERVER_URL() + "materials/client/materialOrderInfo/toCancel";

    //获取材料种类
    public static String GET_MATERIAL_MATERIAL_TREE_URL = BASE_SERVER_URL() + "materials/client/materialInfo/getMaterialTree";

    //获取材料列表
    public static String GET_MATERIAL_MATERIAL_LIST_URL = BASE_SERVER_URL() + "materials/client/materialInfo/getMaterialList";

    //获取业务种类
    public static String GET_MATERIAL_STOCK_TYPE_URL = BASE_SERVER_URL() + "materials/client/materialBusinessTypeInfo/getBusinessTypeList";

    //获取仓库
    public static String GET_MATERIAL_WAREHOUSES_URL = BASE_SERVER_URL() + "materials/client/materialWarehouseInfo/getProjectWarehouseList";

    //获取供应商列表
    public static String GET_MATERIAL_SUPPLIERS_URL = BASE_SERVER_URL() + "materials/client/materialSupplierInfo/getSupplierList";

    //获取待入库订单列表
    public static String GET_MATERIAL_ORDER_TO_INSTOCK_PAGE = BASE_SERVER_URL() + "materials/client/materialInbound/getInboundPage";

    //完成订单
    public static String SET_MATERIAL_ORDER_TO_INSTOCK = BASE_SERVER_URL() + "materials/client/materialInbound/toComplete";

    //获取待入库订单详情
    public static String GET_MATERIAL_ORDER_TO_INSTOCK_DETAIL = BASE_SERVER_URL() + "materials/client/materialInbound/getOrderInfo";

    //添加入库记录
    public static String ADD_MATERIAL_INSTOCK_URL = BASE_SERVER_URL() + "materials/client/materialInbound/addInbound";

    //获取入库列表
    public static String GET_MATERIAL_INSTOCK_SIGN_GAGE_URL = BASE_SERVER_URL() + "materials/client/materialInbound/getInboundSignPage";

    //获取入库详情
    public static String GET_MATERIAL_INSTOCK_DETAIL_URL = BASE_SERVER_URL() + "materials/client/materialInbound/getInboundInfo";

    //确认签收入库记录
    public static String SIGN_MATERIAL_INSTOCK_URL = BASE_SERVER_URL() + "materials/client/materialInbound/sign";

    //添加出库记录
    public static String ADD_MATERIAL_OUTSTOCK_URL = BASE_SERVER_URL() + "materials/client/materialOutbound/addOutbound";

    //获取出库列表
    public static String GET_MATERIAL_OUTSTOCK_PAGE_URL = BASE_SERVER_URL() + "materials/client/materialOutbound/getOutboundSignPage";

    //获取项目列表
    public static String GET_MATERIAL_PROJECTS_URL = BASE_SERVER_URL() + "materials/client/projectPeriod/getDetailList";

    //获取出库订单详情
    public static String GET_MATERIAL_OUTSTOCK_DETAIL_URL = BASE_SERVER_URL() + "materials/client/materialOutbound/getOutboundInfo";

    //撤销出库订单
    public static String GET_MATERIAL_OUTSTOCK_CANCEL_URL = BASE_SERVER_URL() + "materials/client/materialOutbound/toCancel";

    //确认出库订单
    public static String GET_MATERIAL_OUTSTOCK_AUDIT_URL = BASE_SERVER_URL() + "materials/client/materialOutbound/sign";

    //盘点材料
    public static String GET_MATERIAL_TAKESTOCK_ADD_URL = BASE_SERVER_URL() + "materials/client/materialStocktaking/addStocktaking";

    // 盘点记录
    public static String GET_MATERIAL_TAKESTOCK_PAGE_URL = BASE_SERVER_URL() + "materials/client/materialStocktaking/getStocktakingRecordPage";

    // 盘点记录详情
    public static String GET_MATERIAL_TAKESTOCK_DETAIL_URL = BASE_SERVER_URL() + "materials/client/materialStocktaking/getStocktakingInfo";

    // 盘点详情盘亏盘盈记录
    public static String GET_MATERIAL_TAKESTOCK_PROLITLOSS_DETAIL_URL = BASE_SERVER_URL() + "materials/client/materialStocktaking/getStocktakingDetailRecord";

    //获取首页待办事项信息
    public static String GET_MATERIAL_HOME_MSG_URL = BASE_SERVER_URL() + "materials/client/materialMessageInfo/getMaterialMessageData";

    //材料-获取消息列表
    public static String GET_MATERIAL_MESSAGE_PAGE_URL = BASE_SERVER_URL() + "materials/client/materialMessageInfo/getMaterialMessagePage";

    //材料-获取消息详情
    public static String GET_MATERIAL_MESSAGE_DETAIL_URL = BASE_SERVER_URL() + "materials/client/materialMessageInfo/getMaterialMessageDetail";

    //获取APP菜单权限
    public static String GET_APP_MENU_AUTH_URL = BASE_SERVER_URL() + "quality/client/userAuth/getUserNewAppOperatPrivileges";

    //根据用户获取区域树
    public static String GETREGIONSTREE_BYUSER_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/projectTree/getRegionsTreeByUser";
    //获取用户权限,用于获取检查记录、验收记录权限
    public static String ALL_DATATYPE_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/userAuth/getUserPrivilegesByDataTypeSign";


    //根据区域获取项目阶段
    public static String PROJECTPERIOD_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/procedureInfo/getProjectPeriodByUser";


    //获取工序
    public static String GET_PROCEDUREINFO_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/procedureInfo/getListByRegion";

    //根据区域或工序获取工序
    public static String GET_PROCEDUREINFO_REGION_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/procedureInfo/getListByRegionAndUser";

    //获取验收人员列表
    public static String GET_INSPECTORLIST_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/user/getInspectorList";
    //根据项目获取验收人员列表
    public static String GET_INSPECTORLIST_BY_PROJECT_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/user/getUserListByProjectAuth";

    //添加验收
    public static String ACCEPTANCENOTEADD_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/add";
    // 删除验收
    public static String DEL_ACCEPTANCE = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/delete";
    //获取检查、验收记录列表
    public static String GETPAGEBYTEAM_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getPageByTeam";

    //获取待验收列表
    public static String GET_PAGEBYSTATUS_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/getPageByStatus";

    //获取已验收记录列表
    public static String GET_QUALITY_ACCEPT_RECORD__URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/getAcceptanceBatchRecordDataPage";

    //添加批次
    public static String ADD_BATCH_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/addBatch";

    //获取户型图
    public static String HOUSEHOLD_CHART_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/householdChart/getHouseholdChartInfo";

    //获取验收批次列表
    public static String ALLACCEPTANCE_BATCH_BYUSER_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/getAllAcceptanceBatchByUser";

    //上传户型图隐蔽图
    public static String ADD_HIDDEN_PHOTOS_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/hiddenPhotosRecord/addHiddenPhotos";
    //多文件上传
    public static String UPLOAD_FILES_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/img/uploadFiles";

    //离线下载
    public static String OFFLINE_DOWNLOAD_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "offline";
    //新建或编辑验收记录
    public static String COMMIT_ACCEPTANCE_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/addAcceptanceBatchRecord";

    //新建或编辑验收记录存批次和记录
    public static String COMMIT_NEW_ACCEPTANCE_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/addNewBatchAcceptance";

    //获取项目下项目站长人员列表
    public static String GET_SUPERVISOR_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/user/getSupervisorList";
    //验收批次下进入交底页
    public static String SEND_BATCHNOTICE_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/sendBatchNotice";

    //获取验收批次基础信息
    public static String GET_BATCH_INFO_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/getBatchInfo";

    //提交交底，获取隐蔽图片列表
    public static String GET_HIDDEN_PHOTOS_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/hiddenPhotosRecord/getHiddenPhotos";

    //删除户型图片
    public static String DELETE_HIDE_PHOTO_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/hiddenPhotos/deleteList";

    // 根据项目获取工序列表
    public static String GET_PROJECTDETAIL_LIST_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/procedureInfo/getProjectDetailList";

    //计划树
    public static String GET_SCHEDULETREE_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/procedureScheduleRelate/getScheduleTree";
    //批次截图——楼栋转楼层
    public static String GET_BUILDINGTOFLOORS_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/procedureScheduleRelate/getBuildingScheduleTree";

    //获取项目，下阶段照片
    public static String GET_PROJECTPHOTOS_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/projectPeriodPhotos/getList";

    //项目概况点击添加添加
    public static String ADD_PHOTOS_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/projectPeriodPhotos/addList";

    //项目概况点删除
    public static String DELETE_PHOTOS_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/projectPeriodPhotos/delete";

    // 从批次获取验收详情
    public static String GET_ACCEPTANCE_RECORD_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/getAcceptanceRecordInfo";
    //批次选计划节点
    public static String GET_PROCEDURESCHEDULE_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/procedureScheduleRelate/getProcedureSchedule";

    //去掉报验取在架穿插的
    public static String GET_ALLACCEPTANCEBATCH_BYNOTICE_URL = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/getAllAcceptanceBatchByNotice";

    //获取验收区域列表
    public static String GET_REGION_ACCEPTANCE_RECORD_LIST = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/getRegionAcceptanceRecordList";

    //获取验收区域记录信息
    public static String GET_REGION_ACCEPTANCE_RECORD_INFO = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/getRegionAcceptanceRecordInfo";

    //获取验收区域记录详细信息
    public static String GET_REGION_ACCEPTANCE_RECORD_DETAILINFO = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceBatch/getRegionAcceptanceRecordDetailInfo";

    /*****新增验收管理的接口****************************************************************************/
    //检查记录-岗位
    public static String GET_POST_INFO_LIST = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getPostInfoList";
    //检查记录-项目报验
    public static String GET_PROJECT_ACCEPTANCE_STATISTICS = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceStatistics";

    //检查记录-项目排行榜
    public static String GET_PROJECT_ACCEPTANCE_STATISTICS_RANKING = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceStatisticsRanking";

    //检查记录-获取项目下班组列表
    public static String GET_TEAM_LIST_BY_PROJECT = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getTeamListByProject";
    //检查记录-获取班组统计
    public static String GET_TEAM_ACCEPTANCE_STATISTICS = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getTeamAcceptanceStatistics";
    //检查记录-获取班组排行榜
    public static String GET_TEAM_ACCEPTANCE_STATISTICS_RANKING = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getTeamAcceptanceStatisticsRanking";
    //检查记录-获取公司列表
    public static String GET_COMPANY_LIST = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getCompanyList";
    //检查记录-获取公司统计
    public static String GET_COMPANY_ACCEPTANCE_STATISTICS = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getCompanyAcceptanceStatistics";
    //检查记录-项目岗位
    public static String GET_PROJECT_ACCEPTANCE_COUNT = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceCount";
    //检查记录-岗位详情
    public static String GET_PROJECT_ACCEPTANCE_DETAIL_COUNT = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceDetailCount";
    //获取岗位下人员列表
    public static String GET_POST_USER_LIST = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getPostUserList";
    //获取人员岗位统计
    public static String GET_USER_ACCEPTANCE_STATISTICS_BY_POST = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getUserAcceptanceStatisticsByPost";
    //获取检查记录班组长验收
    public static String GET_TEAM_INSPECTOR_LIST = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getTeamInspectorList";
    ////批次下班组验收
    public static String GET_TEAM_ACCEPTANCE_COUNT_BY_PROJECT = BASE_SERVER_URL() + DEMS_URL_CLIENT + "client/acceptanceNote/getTeamAcceptanceCountByProject";


    // 项目——维保——查询省市区地址
    public static String GET_KEEPWATCH_ADDR_INFO = BASE_SERVER_URL() + "safety/client/patrolInspect/getAddress";

    // 项目——维保——提交巡检记录
    public static String ADD_KEEPWATCH_INFO = BASE_SERVER_URL() + "safety/client/patrolInspect/addRecord";

    // 项目——维保——根据部件类型查询详细地址列表
    public static String GET_KEEPWATCH_LIST = BASE_SERVER_URL() + "safety/client/patrolInspect/getAddressList";

    // 项目——维保——获取巡检记录
    public static String GET_KEEPWATCH_PAGE = BASE_SERVER_URL() + "safety/client/patrolInspect/getRecordPage";

    // 项目——维保——获取巡检记录详情
    public static String GET_KEEPWATCH_DETAIL = BASE_SERVER_URL() + "safety/client/patrolInspect/getRecordDetail";

    // 项目——维保——维保统计报表
    public static String GET_KEEPWATCH_FORMS = BASE_SERVER_URL() + "safety/client/patrolInspect/getStatistics";

    // 流程——获取审批类型接口
    public static String GET_APPROVAL_TYPE_LIST = BASE_SERVER_URL() + "process/client/processApprovalType/getList";

    // 流程——获取合同类型接口
    public static String GET_APPROVAL_CONTRACT_TYPE_LIST = BASE_SERVER_URL() + "process/client/processContractType/getList";

    // 流程——发起流程
    public static String POST_APPROVAL_START = BASE_SERVER_URL() + "process/client/processApproval/addApproval";

    // 流程——获取待办任务列表
    public static String GET_APPROVAL_PAGE = BASE_SERVER_URL() + "process/client/processApproval/getUserTaskPage";

    // 流程——获取流程节点信息
    public static String GET_APPROVAL_DETAIL = BASE_SERVER_URL() + "process/client/processApproval/getApprovalDetail";

    // 流程——审批任务节点
    public static String ACTION_APPROVAL_INFO = BASE_SERVER_URL() + "process/client/processApproval/completeTask";

    // 流程——获取流程归档列表
    public static String GET_APPROVAL_FINISHED_PAGE = BASE_SERVER_URL() + "process/client/processApproval/getFinishedTaskPage";

    // 流程——我发起的任务列表
    public static String GET_APPROVAL_BY_ME_PAGE = BASE_SERVER_URL() + "process/client/processApproval/getProcessByStartUserPage";

    // 流程——抄送给我的列表
    public static String GET_APPROVAL_FOR_ME_PAGE = BASE_SERVER_URL() + "process/client/processApproval/getContractApprovalRelatePageByCopy";

    // 流程——合同归档
    public static String GET_CONTRACT_FILE_PAGE = BASE_SERVER_URL() + "process/client/processApproval/getContractApprovalRelatePageByArchived";

    // 流程——归档操作
    public static String ACTION_CONTRACT_FILE = BASE_SERVER_URL() + "process/client/processApproval/archived";

    // 流程——合同归档未读数量
    public static String GET_CONTRACT_FILE_PAGE_UNREAD = BASE_SERVER_URL() + "process/client/processApproval/getContractApprovalRelatePageByArchived?time=2021";

    // 流程——获取首页待办事项信息
    public static String GET_APPROVAL_HOME_MSG_URL = BASE_SERVER_URL() + "process/client/processApproval/getMessageHomePage";

    // 流程——获取消息列表
    public static String GET_APPROVAL_MESSAGE_PAGE_URL = BASE_SERVER_URL() + "process/client/processApproval/getMessagePage";

    // 流程——获取消息详情
    public static String GET_APPROVAL_MESSAGE_DETAIL_URL = BASE_SERVER_URL() + "process/client/processApproval/readMessageInfo";

    // 流程——获取首页数量提示
    public static String GET_APPROVAL_HOME_TIPS = BASE_SERVER_URL() + "process/client/processApproval/getHomePageCount";

    // 流程——已读任务
    public static String READ_APPROVAL_FOR_ME = BASE_SERVER_URL() + "process/client/processApproval/read";

    // 流程——获取抄送人员接口
    public static String GET_PROCESS_APPROVAL_PERSON_LIST = BASE_SERVER_URL() + "process/client/processApproval/getProcessCopyUserList";

    //存储Log文件路径
    public static String LOG_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Log/";

    //存储图片文件
    public static String PICTURE_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Pictures/";

    //存储旋转图片+文件
    public static String RORATE_PIC_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Pictures/";

    //旋转图片名称
    public static String RORATE_PIC_NAME = "rorate.png";

    //消息通知标题
    public static String NOTIFICATION_TITLE = "靠得筑";

    /**
     * Only a relative path with a leading slash and no storage root. Unlike the paths below it,
     * the external-storage directory is not put in front of it here.
     */
    public static String SAVE_APK_NAME = "/SSMS/Update.apk";

    /**
     * Environment.getExternalStorageDirectory() is turned into a string by concatenation using its
     * path text, then the fixed suffix is added. This happens once at class initialization, and
     * the result ends with a slash so a file name can be appended directly.
     */
    public static String DOCUMENT_DOWNLOAD_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Document/prev/";

    /**
     * Same pattern: storage root plus a fixed folder ending in a slash, computed once when the
     * class loads.
     */
    public static String VIDEO_FEEDBACK_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Feedback/video/";

    /**
     * Sibling of VIDEO_FEEDBACK_PATH under the same Feedback folder, also ending in a slash.
     */
    public static String PIC_FEEDBACK_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Feedback/pic/";

    /**
     * Storage root plus a folder path that includes a non-ASCII segment. The text is used exactly
     * as written, so any code that locates these files must use this same string.
     */
    public static String FILES_EQUIPMENT_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Euipment/档案资料/";

    /**
     * Storage root plus the Material/video folder, with a trailing slash, evaluated once when the
     * class initializes.
     */
    public static String MATERIAL_VIDEO_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Material/video/";

    //所有人脸
    public static String FACE_RECOGNIZE_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Face/";

    //某个人的所有照片和类目
    public static String FACE_PERSON_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Face/people/";

    //人脸识别注册文件
    public static String FACE_RECOGNIZE_PATH_FILE = Environment.getExternalStorageDirectory() + "/SSMS/Face/register/features/";


    //升级
    public static String LOCAL_PATH = "https://apps.example/MDM_SERVICE/appInfoDetail/getAppInfo?appPackageName=cn.com.crcement.cctgic&devicefamily=a";
    /**
     * A bare file name with no directory. It is meant to be joined with a folder such as
     * LOCAL_PATH1.
     */
    public static String APK_NAME = "cn_com_crcement_ccterp.apk";
    /**
     * Unlike the neighbouring paths, this one calls getPath() explicitly before concatenating. It
     * yields the same kind of storage-root text, followed by a nested folder that ends in a slash.
     */
    public static String LOCAL_PATH1 = Environment.getExternalStorageDirectory().getPath() + "/cn/com/crcement/ccterp/update/";

    /**
     * A plain folder name with no slashes; callers combine it with a parent directory themselves.
     */
    public static String ROOT_FILE = "pcjz_ssms";


    /**
     * 默认上传图片张数
     */
    public static int PHOTO_COUNT = 5;

    /**
     * 默认已拍图片名称
     */
    public static String ALREADY_PIC_NAME = "real_pic.png";

    /**
     * 默认 文件存放 文件夹
     */
    public static String FILE_TEMP = "temp";

    /**
     * 存储图片文件
     */
    public static String FILE_IMG = "img";

    /**
     * Returns the single AppConfig that acts as the HTTP callback. The object is created on the
     * first call and reused on later calls.
     */
    public static AppConfig getInstance() {
        // Locking on the class object makes concurrent first calls take turns, so only one of them
        // sees null and constructs the object.
        synchronized (AppConfig.class) {
            // The null check runs inside the lock, so a thread that was waiting finds the instance
            // already built and does not create a second one.
            if (instance == null) {
                // Reached only on the first call, or after something has set the public instance
                // field back to null.
                instance = new AppConfig();
            }
            // Returned while the lock is still held, so the caller gets the same reference that
            // was just checked or created.
            return instance;
        }
    }

    /**
     * Stays null until getInstance first runs. It is public and mutable, so code that assigns it
     * directly replaces the object that later getInstance calls return.
     */
    public static AppConfig instance;
    /**
     * 自动轮滑时间
     */
    public static int BANNER_TIME_SPAN = 200;


    /**
     * Called with a Context; it only overwrites pageSize. Because getPageSize returns 15, pageSize
     * goes from its starting value of 6 to 15 once init has run. Code that reads pageSize before
     * init sees 6.
     */
    public static void init(Context context) {
        // The context is passed along but does not affect the result.
        pageSize = getPageSize(context);
    }

    /**
     * The value in effect until init is called. After init it is 15, as the trace on init shows.
     */
    public static int pageSize = 6;

    //从本地存储读取租户服务地址
    public static String BASE_SERVER_URL() {

        // Reads the preference on every call rather than caching it, so each field initializer
        // that calls this gets the stored value at that moment. The same value is copied into the
        // shared targetUrl field.
        targetUrl = SharedPreferencesManager.getString("tenant_url");
        // Runs on every call. Because many field initializers call this method, loading the class
        // writes one log line per such field.
        TLog.log("targetUrl --> " + targetUrl);
        // Returns the stored text unchanged; no slash is added. The path suffixes that follow it
        // in the field initializers assume the stored base already ends with one.
        return targetUrl;
    }

    /**
     * Sends the tenant code asynchronously and returns at once. The response arrives later in
     * onHttpFinish on this same object, because this is passed as the callback.
     */
    public void getTenantUrl(String code){
        // The request body holds a single entry, keyed code, with the caller's value. A null code
        // is put into the map as it is.
        Map<String,String>params = new HashMap<>();
        params.put("code",code);
        // Posts to the address built from the ssms properties, not to a tenant-based URL, and
        // passes KeepwathFormsData[].class as the response type handed to the builder.
        HttpInvoker.createBuilder(GET_TENANT_TERGET_URL).setParams(params).setMethodType("POST").setClz(KeepwathFormsData[].class)
                .build().sendAsyncHttpRequest(this);
    }

    /**
     * Handles every response sent with this object as the callback, and acts only on the tenant
     * lookup.
     */
    @Override
    public void onHttpFinish(ServerResponse res, Map<String, String> params, String path) {
        // Recognises the tenant lookup by comparing the reported path with the exact string that
        // getTenantUrl gave the builder. Any other path falls through and nothing happens.
        if(path.equals(GET_TENANT_TERGET_URL)){
            // The status is turned into text by concatenating it with an empty string, then
            // compared with 0. For example, a status of 1 becomes the text 1, which does not
            // match, so the toast is shown; a status of 0 skips it.
            if(!StringUtils.equals(""+res.getStatus(),"0")){
                // Shows the server's message as it is. On status 0 this branch does not run, and
                // nothing else in this method acts on the response.
                AppContext.showToast(res.getMessage());
            }
        }

    }

    /**
     * Fields declared in an interface are implicitly public, static and final. Unlike the class's
     * own fields, these message texts cannot be reassigned.
     */
    public interface STRING {
        /**
         * Message text for the case where there is no network connection, read as
         * AppConfig.STRING.NET_NOT_CONNECT.
         */
        String NET_NOT_CONNECT = "网络未连接，请先连接网络！";
        /**
         * Message text for when fetching the avatar image fails; it is constant in the same way as
         * the field above.
         */
        String HEAD_IMAGE_FAIL = "头像获取失败";
    }

    /**
     * The context parameter is accepted but not read, so every caller gets the same result
     * whatever it passes, including null.
     */
    public static int getPageSize(Context context) {

        // A fixed 15 that init stores in pageSize, replacing the starting value of 6.
        return 15;
    }
}
