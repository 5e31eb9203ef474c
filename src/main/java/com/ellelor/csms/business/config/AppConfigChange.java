/*
 * Rebuilds the app's whole table of server endpoints and local storage paths from one base
 * address. A caller gets the shared instance from getInstance and passes the base to setAppconfig.
 * That method writes every value into static fields of AppConfig, which other code reads
 * afterwards. Some fields hold full addresses made by prefixing the base; others hold bare
 * relative paths with no host, so code that reads those must supply a prefix itself. Local paths
 * are built from the external storage directory at the moment of the call.
 */
package com.ellelor.csms.business.config;

import android.os.Environment;

/**
 * Has no per-instance data; its only effect is writing static AppConfig fields, so the instance
 * matters only as the monitor that setAppconfig synchronizes on.
 */
public class AppConfigChange {
	/**
	 * Lazily created shared instance handed out by getInstance; it stays null until the first
	 * call.
	 */
	private static AppConfigChange appConfigChange;

	/**
	 * Returns the shared instance, constructing it when the field is still null; later calls
	 * return the stored object, so setAppconfig calls made through it use the same monitor.
	 */
	public static AppConfigChange getInstance() {
		if (appConfigChange == null) {
			appConfigChange = new AppConfigChange();
		}
		return appConfigChange;
	}

	/**
	 * Overwrites every endpoint and path field in one pass, and calling it again with another base
	 * replaces each base-derived value. The base is joined by plain concatenation with no
	 * separator, so it is expected to end with a slash: with h5WebIp = "X/", WEBSERVICE_URL
	 * becomes "X/safety/", but "X" would give "Xsafety/". A null base yields values starting with
	 * "null", because Java concatenation prints null that way. Fields built from DEMS_URL_CLIENT
	 * or DEMS_URL_ADMIN read them mid-method, so those two must be assigned first.
	 */
	public synchronized void setAppconfig(String h5WebIp){

		//WEB服务地址
		AppConfig.WEBSERVICE_URL = h5WebIp+"safety/";
		// 通用地址
		AppConfig.WEBSERVICE_URL_COMMON = h5WebIp+"quality/";

		//h5地址
		AppConfig.H5_WEB_URL = h5WebIp;

		//图片下载路径
		AppConfig.IMAGE_FONT_URL = h5WebIp+"static/";

		//apk下载路径
		AppConfig.APK_URL = h5WebIp+"static/";
		// 质量巡检管理员接口
		AppConfig.DEMS_URL_ADMIN = h5WebIp+"quality/admin/";
		// 质量巡检客户端接口
		AppConfig.DEMS_URL_CLIENT = "quality/";
		// 扬尘监测接口
		AppConfig.DUST_PROJECT = "dust/client/";
		// 登陆管理
		AppConfig.LOGIN_URL = h5WebIp+"server/login";
		// 获取天气
		AppConfig.WEATHER_URL = "client/common/getWeather";
		// 获取所有项目树
		AppConfig.GETREGIONSTREE_URL = h5WebIp+ AppConfig.DEMS_URL_CLIENT + "client/projectTree/getAllRegionsTree";
		// 获取用户项目树（可以选择施工阶段）
		AppConfig.GET_PROJECT_PERIOD_URL = h5WebIp+ AppConfig.DEMS_URL_CLIENT + "client/procedureInfo/getProjectPeriodByUser";
		//获取用户操作权限
		AppConfig.USER_OPERATPRIVILEGES_URL = "client/userAuth/getUserOperatPrivileges";
		//获取轮训的接受人员和抄送人员
		AppConfig.SAFETY_GETACCEPTANCE_URL = "client/acceptanceNote/getAcceptancePageByAqy";
		//图片上传地址
		AppConfig.IMG_UPLOAD_URL = "client/img/upload";
		//多个图片上传地址
		AppConfig.IMGS_UPLOAD_URL = "client/img/uploadImgs";
		//修改个人信息
		AppConfig.USER_MOD_URL = "client/user/mod";
		//注销登陆
		AppConfig.LOGIN_OUT_URL = h5WebIp+"server/loginOut";
		//获取用户信息
		AppConfig.GET_USER_INFO = AppConfig.DEMS_URL_ADMIN + "user/get";
		//获取登录用户相关联的所有组织机构和项目（树形）
		AppConfig.GET_ORGPROJECTTREE_URL = "client/organization/getOrgProjectTree";
		//分页获取移动应用信息
		AppConfig.GET_APPINFOLIST_URL = "client/appInfo/getPage";
		//获取移动应用信息
		AppConfig.GET_APPLICATIONS_URL = "client/appInfo/getList";
		//获取移动应用详细信息
		AppConfig.GET_APPINFO_DETAIL_URL = "client/appInfo/get";
		//提交用户反馈信息
		AppConfig.SUBMIT_FEEDBACK_URL = "client/feedbackInfo/add";
		//获取最新版本
		AppConfig.GET_LAST_VERSION = "client/appInfo/getLastVersion";
		//请求首页数据
		AppConfig.GET_HOMEPAGE_DATA_URL = "client/commom/getHomePageData";
		//请求紧急信息列表
		AppConfig.REQUEST_URGENTMES_LIST = "client/safetyNotifyInfo/getSafetyEmergencyNotifyList";
		//提交阅读信息
		AppConfig.POST_READED_MES = "client/safetyNotifyInfo/readed";
		//获取各类型未读信息
		AppConfig.GET_NOTIFY_TIMES = "client/safetyNotifyInfo/getSafetyNotifyTimes";
		//获取紧急信息的
		AppConfig.GET_URGENTMES_PAGE = "client/safetyNotifyInfo/getSafetyEmergencyNotifyPage";
		//获取公告信息的
		AppConfig.GET_PUBLIC_LIST = "client/safetyNotifyInfo/getSafetyPublicNotifyPage";
		//获取警示信息的
		AppConfig.GET_WARNING_LIST = "client/safetyNotifyInfo/getSafetyWarningNotifyPage";
		//获取紧急通知的详情
		AppConfig.GET_URGENTMES_DETAIL = "client/safetyNotifyInfo/getSafetyEmergencyNotify";
		//获取公告通知的详情
		AppConfig.GET_PUBLIC_DETAIL = "client/safetyNotifyInfo/getSafetyPublicNotify";
		//获取警示通知的详情
		AppConfig.GET_WARNING_NOTIFYINFO = "client/safetyNotifyInfo/getSafetyWarningNotifyInfo";
		//获取抄送信息列表
		AppConfig.GET_COPY_PAGE = "client/safetyNotifyInfo/getSafetyCopyNotifyPage";
		//获取扣分记录表
		AppConfig.GET_SCOREINFO_PAGE = "client/safetyAcceptanceScore/getAcceptanceScoreInfoPage";
		//删除扣分记录
		AppConfig.DEL_ACCEPT_SCORE = "client/safetyAcceptanceScore/deleteAcceptanceScore";
		//获取签收的统计信息
		AppConfig.GET_UNITESIGN_LIST = "client/acceptanceNote/getAcceptancePageBySignStatus";
		//获取所有域内的可以签收的人信息
		AppConfig.GET_SIGN_USER_LIST = "client/user/getSignUserList";
		//获取某些项目下的可以签收的人
		AppConfig.GET_SIGNUSER_LIST_BY_PROJECT_LIST = "client/user/getSignUserListByProject";
		//获取被签收人（被评分人）和添加的某次轮训下的被签收人
		AppConfig.GET_SELECTED_SIGN_LIST = "client/safetyAcceptanceContactSign/getSelectedSignList";
		//增加签收人
		AppConfig.ADD_SIGNUSER_LIST= "client/safetyAcceptanceContactSign/addSignUserList";
		//被签收人提交结果
		AppConfig.ADD_SIGN_RESULT = "client/safetyAcceptanceContactSign/addSign";
		//获取某一轮训的一种状态下的信息
		AppConfig.GET_ACCEPTANCE_INFO = "client/acceptanceBatch/getAcceptanceInfo";
		//新增轮训信息
		AppConfig.ADD_ACCEPTANCE_INFO = "client/acceptanceBatch/addAcceptanceInfo";
		//更新轮训完成状态
		AppConfig.UPDATE_COMPLETE = "client/acceptanceBatch/updateComplete";

		// These statistics report paths are stored relative, without h5WebIp, like the
		// safety-inspection paths around them, so whoever sends the request has to prepend a base
		// first.
		AppConfig.CHECK_DATA_REPORT = "client/safetyAcceptanceInfo/getAcceptanceInfoStatisData";
		// Score statistics path in the same relative form; on its own it is not a usable address.
		AppConfig.SOCRE_DATA_REPORT = "client/safetyAcceptanceInfo/getAcceptanceScoreStatisData";
		// Acceptance-batch statistics, also relative; the three report fields differ only in
		// service resource and method name.
		AppConfig.ACCEPT_DATA_REPORT = "client/safetyAcceptanceBatch/getAcceptanceBatchStatisData";
		//检查-获取项目列表
		AppConfig.GET_INSPECT_PROJECT_URL = "client/projectTree/getProjectPeriodTreeByUser";
		//检查-获取区域列表
		AppConfig.GET_INSPECT_REGION_URL = "client/projectTree/getAllRegionsTree";
		//检查-获取区域下分项列表
		AppConfig.GET_INSPECT_PROCEDURE_URL = "client/procedureInfo/getListByRegionAndUser";
		//检查-获取安全员列表
		AppConfig.GET_INSPECT_SAFTER_URL = "client/user/getUserListByPostAuth";
		//检查-获取分项施工楼层列表
		AppConfig.GET_INSPECT_PLATFORM_URL = "client/procedureInfo/getFloorPlatform";
		//检查-获取今日巡检次数
		AppConfig.GET_INSPECT_TODAYTIMES_URL = "client/acceptanceNote/getAcceptanceTimes";
		//提交巡检结果
		AppConfig.INSPECT_SOMETHING_URL = "client/acceptanceNote/add";
		//提交自检结果
		AppConfig.INSPECT_SOMETHING_SELF_URL = "client/acceptanceNote/addBySelf";
		//获取巡检/自检记录列表
		AppConfig.GET_INSPECT_RECORD_URL = "client/acceptanceNote/getPageByTeam";
		//获取巡检自检待加入列表
		AppConfig.GET_INSPECT_WAITJOIN_URL = "client/acceptanceNote/getPageByTeamAcceptance";
		//获取工程项目班组列表
		AppConfig.GET_PROJECTTEAM_URL = "client/team/getProjectTeamList";
		//获取项目合作单位接口
		AppConfig.GET_CONTRACTING_URL = "client/company/getPartnerCompanyList";
		//获取巡检列表
		AppConfig.GET_PATROL_LIST_URL = "client/safetyAcceptanceInfo/getAcceptancePageByStatus";
		//删除
		AppConfig.DEL_PATROL_LIST_URL = "client/safetyAcceptanceInfo/delete";
		//批量删除信息（巡检）轮巡
		AppConfig.DEL_ACCEPTANCE_URL = "client//acceptanceBatch/deleteAcceptance";
		//获取检查表类型
		AppConfig.GET_PATROL_TYPE_URL = "client/safetyAcceptanceType/getList";
		//获取被巡查人，被整改人列表
		AppConfig.GET_NOTICE_PERSON_LIST_URL = "client/user/getAcceptanceUserList";
		//获取抄送人列表
		AppConfig.GET_COPY_PERSON_LIST_URL = "client/user/getCopyUserList";
		//提交安全巡检信息
		AppConfig.SUBMIT_ADD_ACCEPTANCE_URL = "client/safetyAcceptanceInfo/addAcceptance";
		//获取安全巡检信息
		AppConfig.GET_CHANGE_PATROL_URL = "client/safetyAcceptanceInfo/getAcceptance";
		//提交安全巡检信息
		AppConfig.SUBMIT_CHANGE_ACCEPTANCE_URL = "client/safetyAcceptanceInfo/updateAcceptance";
		//新增巡检，修改信息，获取巡检内容树
		AppConfig.GET_PATROL_TYPE_TREE_URL = "client/safetyTableInfo/getTableItemTree";
		//巡检内容获取班组信息
		AppConfig.GET_PATROL_TEAM_URL = "client/safetyAcceptanceInfo/getTeamUserList";
		//获取巡检样板
		AppConfig.GET_PATROL_IMAGES_STATICTIS = "client/safetyAcceptanceInfo/getSafetyProjectSceneDataList";
		//获取巡检记录详情
		AppConfig.PATROLDETAIL_URL = "client/safetyAcceptanceInfo/getAcceptanceRecord";
		//整改下发,生成工单
		AppConfig.LANCH_REPAIR_INFO_URL = "client/safetyAcceptanceReform/addAcceptanceReform";
		//获取整改班组人员
		AppConfig.GET_REPAIR_TOTAL_TEAM_URL = "client/user/getOrderUserList";
		//巡检记录中添加巡检记录
		AppConfig.ADD_ACCEPTANCERECORD_URL = "client/safetyAcceptanceInfo/addAcceptanceRecord";
		//巡检记录中添加问题记录
		AppConfig.ADD_ACCEPTANCEPROBLEM_URL = "client/safetyAcceptanceInfo/addAcceptanceProblem";
		//获取所有班组人员，不分页
		AppConfig.GET_TEAMUSERLIST_URL = "client/safetyAcceptanceInfo/getTeamUserList";
		//客户端签字
		AppConfig.DOSIGN_URL = "client/safetyContactSign/doSign";
		//获取下载项目
		AppConfig.GET_OFFLINE_PROJECT_URL = "client/procedureInfo/getProjectDetailList";
		//下载离线数据
		AppConfig.GET_DOWNLOAD_PROJECT_URL ="client/downloadOfflineData";
		//巡检离线下载接口
		AppConfig.DOWNLOADOFFLINECHECK_URL = "client/downloadCheckOfflineData";
		//评分离线下载数据
		AppConfig.DOWNLOADSCORE_URL = "client/downloadScoreOfflineData";
		//安全督导-获取整改单列表
		AppConfig.GET_REPAIR_LIST_URL = "client/safetyReformOrderInfo/getNeedOperatPage";
		//安全督导-获取整改单的详情
		AppConfig.GET_REPAIR_DETAIL_URL = "client/safetyProblemReformInfo/getSafetyProblemReformInfoDetail";
		//安全督导-提交整改的相关整改内容
		AppConfig.POST_REPAIR_INFO_URL = "client/safetyProblemReformInfo/reformProblem";
		//安全督导-提交整改复查结果
		AppConfig.POST_RECHECK_INFO_URL = "client/safetyProblemReformInfo/checkReform";
		//安全督导-被拒绝后的重新提交
		AppConfig.POST_REFRESH_INFO_URL = "client/safetyProblemReformInfo/resendReform";
		//安全督导-获取整改详情
		AppConfig.GET_DISTRIBUTE_DETAIL_URL = "client/safetyReformOrderInfo/getSafetyReformOrderInfoDetail";
		//安全督导-完善签发状态
		AppConfig.ADD_DISTRIBUTE_ORDER_URL = "client/safetyReformOrderInfo/perfectOrder";
		//评分-获取评分类型
		AppConfig.GET_SCORE_TYPELIST_URL = "client/safetyAcceptanceScore/getScoreTypeList";
		//评分-获取类型的评分办法
		AppConfig.GET_SCORE_TYPELIST_NEW_URL="client/safetyAcceptanceScore/getOverallScoreTypeList";
		//评分-获取扣分总表
		AppConfig.GET_TABLE_STANDARD_INFOLIST_URL="client/safetyAcceptanceScore/getTableStandardInfoList";
		//获取扣分总表
		AppConfig.GET_TABLE_STANDARD_INFOLIST_NEW_URL="client/safetyAcceptanceScore/getOverallTableStandardInfoList";
		//评分-获取分项扣分标准表
		AppConfig.GET_TABLE_LIST_URL = "client/safetyAcceptanceScore/getTableList";
		//保存评分
		AppConfig.SUBMIT_ADD_ACCEPTANCE_SCORE_URL="client/safetyAcceptanceScore/addAcceptanceScore";
		//修改评分
		AppConfig.SUBMIT_UPDATE_ACCEPTANCE_SCORE_URL="client/safetyAcceptanceScore/updateAcceptanceScore";
		//获取评分开始数据
		AppConfig.GET_ACCEPTANCE_SCORESTART_DATA_URL="client/safetyAcceptanceScore/getAcceptanceScoreStartData";
		//获取评分详情的信息
		AppConfig.GET_ACCEPTANCE_SCOREINFO_DATA_URL="client/safetyAcceptanceScore/getAcceptanceScoreInfoData";
		//新增问题记录
		AppConfig.GET_ADD_ACCEPTANCE_SCORERECORD_URL="client/safetyAcceptanceScore/addAcceptanceScoreRecord";
		//修改问题记录(点击去整改的时候)
		AppConfig.UPDATE_ACCEPTANCE_SCORE_RECORD_URL = "client/safetyAcceptanceScore/updateAcceptanceScoreRecord";
		//扣分单下发
		AppConfig.GET_SCORE_DO_SIGN_URL="client/safetyAcceptanceScore/doSign";
		//整改过程接口
		AppConfig.GET_PROBLEM_REFORMINFO_RECORD_PAGE_URL="client/safetyProblemReformInfo/getProblemReformInfoRecordPage";
		//巡检记录
		AppConfig.GET_ACCEPTANCEINFO_RECORD_PAGE_URL="client/safetyAcceptanceInfo/getAcceptanceInfoRecordPage";
		//巡查记录
		AppConfig.GET_ACCEPTANCE_RECORD_PAGE_URL = "client/acceptanceNote/getAcceptanceRecordPage";
		//服务器IP地址
		AppConfig.ADDR = "";
		//获取进度管理首页数据
		AppConfig.GET_SCHEDULE_MENU_TIPS = h5WebIp+"progress/client/commom/getProgressHomePageData";
		// 质量巡检获取首页数据
		AppConfig.GET_QUALITY_MENU_TIPS = h5WebIp+"quality/client/commom/getQualityHomePageData";
		// 智慧工地-获取用户项目树
		AppConfig.GET_WISDOM_PROJECT_LIST = "client/projectTree/getProjectTreeByUser";
		// 物联网-获取我的任务数
		AppConfig.GET_HOME_TASK_NUM = h5WebIp+"device/client/common/getMyTaskTotal";
		//设备数据-黑匣子-消息列表
		AppConfig.GET_MESSAGE_NUM = h5WebIp+"device/client/common/getWarningRecordTotal";
		// From here the device section stores absolute addresses: each value already contains
		// h5WebIp plus the device service prefix, so with base "X/" this becomes
		// "X/device/client/common/getTaskMessageRecordPage".
		AppConfig.GET_DBMESSAGE_PAGE = h5WebIp+"device/client/common/getTaskMessageRecordPage";
		// The detail field points at the readTaskMessage path rather than a separate get-style
		// path.
		AppConfig.GET_DBMESSAGE_DETAIL = h5WebIp+"device/client/common/readTaskMessage";
		// 物联网-环保监测
		AppConfig.GET_MONITOR_DUST_LIST = h5WebIp+"dust/client/emDevices/getProjectDeviceListByAuth";
		// Environmental monitoring set: list, detail, add, edit and delete all sit under the dust
		// service's emDevices path, each stored as a full address.
		AppConfig.GET_MONITOR_DUST_DETAIL = h5WebIp+"dust/client/emDevices/detail";
		AppConfig.ADD_MONIROR_DUST_DETAIL = h5WebIp+"dust/client/emDevices/add";
		AppConfig.EDIT_MONITOR_DUST_DETAIL = h5WebIp+"dust/client/emDevices/edit";
		AppConfig.DEL_MONITOR_DUST_DETAIL = h5WebIp+"dust/client/emDevices/delete";
		// 物联网-视频监控
		AppConfig.GET_MONITOR_VIDEO_LIST = h5WebIp+"device/client/deviceMonitorInfo/getProjectDeviceListByAuth";
		// Video detail stores the same getMonitorDetail path as GET_MONITOR_CAMERA_INFO,
		// MONITOR_LEMS_DETAIL and GET_LEMS_MONITOR_DETAIL further down; each is its own field, so
		// editing this line leaves the others unchanged.
		AppConfig.GET_MONITOR_VIDEO_DETAIL = h5WebIp+"device/client/deviceMonitorInfo/getMonitorDetail";
		// 物联网-智慧用电
		AppConfig.GET_MONITOR_POWER_LIST = h5WebIp+"device/admin/deviceElecBoxs/getProjectElecBoxListByAuth";
		// The smart-power group uses the device admin path segment instead of client, unlike the
		// other device monitoring groups in this method.
		AppConfig.GET_MONITOR_POWER_DETAIL = h5WebIp+"device/admin/deviceElecBoxs/detail";
		// The add field points at addOrUpdate, while EDIT on the next line keeps its own edit
		// path.
		AppConfig.ADD_MONITOR_POWER_DETAIL = h5WebIp+"device/admin/deviceElecBoxs/addOrUpdate";
		AppConfig.EDIT_MONITOR_POWER_DETAIL = h5WebIp+"device/admin/deviceElecBoxs/edit";
		AppConfig.DEL_MONITOR_POWER_DETAIL = h5WebIp+"device/admin/deviceElecBoxs/delete";
		// 物联网-塔吊设备
		AppConfig.GET_MONITOR_CRANE_LIST = h5WebIp+"device/client/deviceLargeDeviceInfo/getProjectDeviceListByAuth";
		// Crane detail path. The elevator list and detail fields that follow store exactly these
		// crane paths, so both device kinds use the same deviceLargeDeviceInfo addresses.
		AppConfig.GET_MONITOR_CRANE_DETAIL = h5WebIp+"device/client/deviceLargeDeviceInfo/getLargeDeviceInfo";
		// 物联网-电梯设备
		AppConfig.GET_MONITOR_ELEV_LIST = h5WebIp+"device/client/deviceLargeDeviceInfo/getProjectDeviceListByAuth";
		AppConfig.GET_MONITOR_ELEV_DETAIL = h5WebIp+"device/client/deviceLargeDeviceInfo/getLargeDeviceInfo";
		// 物联网-预警值配置
		AppConfig.GET_COMMON_WARN_VALUE = h5WebIp+"device/client/common/getIntervalValue";
		// Black-box binding and the unbound-device list use the deviceConfigData resource, a
		// different path from the getIntervalValue warning-value lookup just above.
		AppConfig.BIND_BLACKBOX = h5WebIp+"device/client/deviceConfigData/bindDevice";
		AppConfig.GET_BLACKBOX_LIST = h5WebIp+"device/client/deviceConfigData/getUnbindList";

		// 物联网-警告记录
		AppConfig.GET_MONITOR_WARN_LIST = h5WebIp+"device/client/common/getWarningRecordPage";
		// Warning detail comes from getWarningMessage, while the list above reads
		// getWarningRecordPage; both are full device-client addresses.
		AppConfig.GET_MONITOR_WARN_DETAIL = h5WebIp+"device/client/common/getWarningMessage";
		// 新建视频摄像头
		AppConfig.GET_MONITOR_CAMERA_INFO = h5WebIp+"device/client/deviceMonitorInfo/getMonitorDetail";
		// Camera add, edit and delete store the same deviceMonitorInfo paths that
		// MONITOR_LEMS_ADD, MONITOR_LEMS_EDIT and MONITOR_LEMS_DEL hold later; they are separate
		// strings with equal values.
		AppConfig.ADD_MONITOR_CAMERA = h5WebIp+"device/client/deviceMonitorInfo/add";
		AppConfig.EDIT_MONITOR_CAMERA = h5WebIp+"device/client/deviceMonitorInfo/edit";
		AppConfig.DEL_MONITOR_CAMERA = h5WebIp+"device/client/deviceMonitorInfo/delete";
		// Video-channel fields: addVideo, get, addVideoMonitor, editVideo and the two channel
		// queries are separate paths under deviceMonitorInfo, each prefixed with the base.
		AppConfig.ADD_MONITOR_VIDEO = h5WebIp+"device/client/deviceMonitorInfo/addVideo";
		AppConfig.GET_MONITOR_VIDEO = h5WebIp+"device/client/deviceMonitorInfo/get";
		AppConfig.ADD_MONITOR_VIDEO_CAMERA = h5WebIp+"device/client/deviceMonitorInfo/addVideoMonitor";
		AppConfig.EDIT_MONITOR_VIDEO_CAMERA = h5WebIp+"device/client/deviceMonitorInfo/editVideo";
		AppConfig.GET_MONITOR_VIDEO_CHANNEL_LIST = h5WebIp+"device/client/deviceMonitorInfo/getMonitorChannelList";
		AppConfig.GET_MONITOR_VIDEO_CHANNEL_INFO = h5WebIp+"device/client/deviceMonitorInfo/getVideoMonitor";
		// 视频监控-视频反馈
		AppConfig.GET_MONITOR_FEEDBACK_LIST = h5WebIp+"device/client/deviceMonitorFeedbackInfo/getDetailPage";
		// Feedback detail and add repeat the paths later stored in FEEDBACK_LEMS_GET and
		// FEEDBACK_LEMS_ADD, and the list above matches FEEDBACK_LEMS_LIST.
		AppConfig.GET_MONITOR_FEEDBACK_DETAIL = h5WebIp+"device/client/deviceMonitorFeedbackInfo/get";
		AppConfig.ADD_MONITOR_FEEDBACK = h5WebIp+"device/client/deviceMonitorFeedbackInfo/add";

		// Unlike its neighbours, this value does not use h5WebIp: it is a fixed absolute address
		// of an external camera service, so changing the base leaves it untouched.
		AppConfig.GET_YSY_DEVICE_STATUS = "https://open.ys7.com/api/lapp/device/camera/list";
		// Back to base-relative: uploading a live snapshot goes to editRealPic on the app's own
		// device service.
		AppConfig.UPLOAD_VIDEO_IMG = h5WebIp+"device/client/deviceMonitorInfo/editRealPic";

		// 公共-进度计划管理
		AppConfig.GET_PROGRESS_PROJECT_TREE = h5WebIp+"progress/client/projectInfo/getProjectPeriodListByAuth";
		// 工程进度-主要建设形象
		AppConfig.GET_MASTER_PLAN_TYPE = h5WebIp+"progress/admin/scheduleTypeInfo/getList";
		// Master-plan list, execute tree and landmark detail list are full addresses under the
		// progress service. The type list above uses the admin segment, while
		// GET_MASTER_PLAN_TYPE_LIST further down reaches the same getList under client.
		AppConfig.GET_MASTER_PLAN_LIST = h5WebIp+"progress/client/scheduleInfo/getScheduleInfoDetailList";
		AppConfig.GET_MASTER_PLAN_DETAIL = h5WebIp+"progress/client/scheduleDetailInfo/getScheduleExecuteTree";
		AppConfig.GET_MASTER_PLAN_LANDMARK = h5WebIp+"progress/client/scheduleDetailInfo/getDetailList";
		//工期进度-计划执行
		AppConfig.GET_MASTER_PLAN_TYPE_LIST = h5WebIp+"progress/client/scheduleTypeInfo/getList";
		// 进度填报
		AppConfig.GET_PROJECT_FEEDBACK_LIST = h5WebIp+"progress/client/scheduleDetailInfo/getScheduleToFeedbackPage"; // 进度待填写任务
		// Feedback detail, submission and delay-reason list follow the pending-task page above;
		// all four carry the progress prefix on the base, so they all move when h5WebIp changes.
		AppConfig.GET_PROJECT_FEEDBACK_DETAIL = h5WebIp+"progress/client/scheduleDetailInfo/getDetail";
		AppConfig.POST_PROJECT_FEEDBACK_INFO = h5WebIp+"progress/client/scheduleDetailInfo/feedbackSchedule";
		AppConfig.GET_PROJECT_FEEDBACK_REASONS = h5WebIp+"progress/client/scheduleDelayCauseType/getTypeList";
		// 计划审核
		AppConfig.GET_PLAN_AUDIT_LIST = h5WebIp+"progress/client/scheduleInfo/getScheduleAuditTaskPage";
		// Plan audit group: detail and submit go through scheduleAuditRecord, the task page and
		// cancel use scheduleInfo, and the audit-person list uses the progress user path.
		AppConfig.GET_PLAN_AUDIT_DETAIL = h5WebIp+"progress/client/scheduleAuditRecord/getScheduleAuditDetail";
		AppConfig.POST_PLAN_AUDIT_INFO = h5WebIp+"progress/client/scheduleAuditRecord/auditSchedule";
		AppConfig.GET_PLAN_AUDIT_PERSON = h5WebIp+"progress/client/user/getUserListByProjectAuth";
		AppConfig.POST_PLAN_AUDIT_CANCEL = h5WebIp+"progress/client/scheduleInfo/cancelStatus";
		// 常用报表
		AppConfig.GET_COMMON_REPORT_LIST = h5WebIp+"progress/client/scheduleReportInfo/getScheduleReportPage";
		AppConfig.GET_COMMON_REPORT_DETAIL = h5WebIp+"progress/client/scheduleReportInfo/getDetail";
		//里程碑反馈
		AppConfig.GET_LAND_MARK_LIST = h5WebIp+"progress/client/scheduleDetailInfo/getScheduleLandmarkPage";
		// Landmark feedback reads a page and a detail and posts through feedbackLandmark, in
		// parallel with the schedule feedback fields above, which post through feedbackSchedule.
		AppConfig.GET_LAND_MARK_DETAIL = h5WebIp+"progress/client/scheduleDetailInfo/getLandmarkDetail";
		AppConfig.POST_LAND_MARK_INFO = h5WebIp+"progress/client/scheduleDetailInfo/feedbackLandmark";
		// 实景进度 RealSchedule
		AppConfig.GET_REAL_SCHEDULE_LIST = h5WebIp+"progress/client/scheduleProjectScheduleImageSetting/getScheduleImgProjectPage";
		// Real-scene progress: the project page comes from the image-settings resource, the detail
		// from getScheduleImageDataNew, and messages from the scheduleMessageInfo page, detail and
		// home-data paths.
		AppConfig.GET_REAL_SCHEDULE_DETAIL = h5WebIp+"progress/client/scheduleInfo/getScheduleImageDataNew";
		AppConfig.GET_REAL_SCHEDULE_MSG = h5WebIp+"progress/client/scheduleMessageInfo/getScheduleMessagePage";
		AppConfig.GET_REAL_SCHEDULE_MSG_DETAIL = h5WebIp+"progress/client/scheduleMessageInfo/getScheduleMessageDetail";
		AppConfig.GET_REAL_SCHEDULE_HOME_MSG = h5WebIp+"progress/client/scheduleMessageInfo/getScheduleMessageData";
		// Floor list and floor update both go through scheduleInfo, so building floors are read
		// and written on the same resource.
		AppConfig.GET_FLOOR_BY_BUILDID = h5WebIp+"progress/client/scheduleInfo/getFloorList";
		AppConfig.UPDATE_REALSCHEDULE_FLOOR = h5WebIp+"progress/client/scheduleInfo/updateSchedule";

		// 实名制
		//获取实名制当前用户角色列表
		AppConfig.GET_REALNAME_ROLE_INFO_URL = h5WebIp+"labor/admin/laborProjectPersonInfo/getUserRole";
		// Person detail here and REALNAME_GET_PEOPLE_URL below store the same
		// getProjectPersonDetail path.
		AppConfig.REALNAME_PERSON_INFO_URL = h5WebIp+"labor/client/laborPerson/getProjectPersonDetail";
		// REALNAME_ORGNIZATION_URL and REALNAME_PROJECT_GET_LIST_URL below hold this identical
		// getProjectPeriodTree path. The neighbouring tree fields add a By suffix for the
		// subcontractor, team, device and organisation variants.
		AppConfig.REALNAME_PROJECT_MNG_URL = h5WebIp+"labor/client/projectTree/getProjectPeriodTree";
		AppConfig.REALNAME_OUT_SOURCE_URL = h5WebIp+"labor/client/projectTree/getProjectPeriodTreeBySubcontractor";
		AppConfig.REALNAME_TEAM_GROUP_URL = h5WebIp+"labor/client/projectTree/getProjectPeriodTreeByTeamInfo";
		AppConfig.REALNAME_ORGNIZATION_URL = h5WebIp+"labor/client/projectTree/getProjectPeriodTree";
		AppConfig.REALNAME_CHECK_MACHINE_URL = h5WebIp+"labor/client/projectTree/getProjectPeriodTreeByProjectDeviceInfo";
		// Attendance history and attendance summary both use the admin segment and end in
		// LoginIdentityPage, as do the wage page and attendance-setting fields below.
		AppConfig.REALNAME_ATTENDANCE_HISTORY_URL = h5WebIp+"labor/admin/laborAttendanceDetailRecord/getAttendanceDetailByLoginIdentityPage";
		AppConfig.REALNAME_ATTENDANCE_URL = h5WebIp+"labor/admin/laborAttendanceRecord/getAttendanceByLoginIdentityPage";
		// The team list path is also stored in REALNAME_TEAM_BY_PROJECT_LIST_URL and
		// REALNAME_PROJECT_TEAM_TYPE_LIST_UTL; all three are independent strings with the same
		// value.
		AppConfig.REALNAME_TEAM_LIST_URL = h5WebIp+"labor/admin/teamInfo/getList";
		AppConfig.REALNAME_WAGE_PAGE_URL = h5WebIp+"labor/admin/laborPayWagesInfo/getPayWagesByLoginIdentityPage";
		AppConfig.REALNAME_WAGE_DETAIL_URL = h5WebIp+"labor/admin/laborPayWagesInfo/getTotalWorkerProjectWages";
		AppConfig.REALNAME_ATTENDANCE_SETTING_URL = h5WebIp+"labor/admin/laborDevicePersonRelate/getPersonDeviceByLoginIdentityPage";
		// Binding and unbinding persons to attendance devices use client laborPerson paths, while
		// the device and person lists set just below come from admin paths.
		AppConfig.REALNAME_ATTENDANCE_BIND_PERSON_URL = h5WebIp+"labor/client/laborPerson/addDevsPersons";
		AppConfig.REALNAME_ATTENDANCE_DEL_PERSON_URL = h5WebIp+"labor/client/laborPerson/delPersonDevs";
		AppConfig.REALNAME_ATTENDANCE_DEVICES_BY_PROJECT_URL = h5WebIp+"labor/admin/laborProjectDeviceInfo/getList";
		AppConfig.REALNAME_ATTENDANCE_USERS_BY_PROJECT_URL = h5WebIp+"labor/admin/laborProjectPersonInfo/getListProjectPersonByLoginIdentity";
		AppConfig.REALNAME_SAFETY_EDUCATION_PAGE_URL = h5WebIp+"labor/admin/laborTrainingInfo/getPageByLoginIdentity";
		AppConfig.REALNAME_SAFETY_EDUCATION_ADD_URL = h5WebIp+"labor/admin/laborTrainingInfo/addTrainByPersonArr";
		AppConfig.REALNAME_COMPANY_SYNCHRO_EXCEPTION_PAGE_URL = h5WebIp+"labor/admin/laborContractorCompanyInfo/getPageByLoginIdentity";
		AppConfig.REALNAME_PERSON_SYNCHRO_EXCEPTION_PAGE_URL = h5WebIp+"labor/admin/laborProjectPersonInfo/getPageByLoginIdentity";
		// Attendance device group under laborProjectDeviceInfo: get, add, edit and delete, each
		// prefixed with the base.
		AppConfig.REALNAME_MECHINE_DETAIL_URL = h5WebIp+"labor/admin/laborProjectDeviceInfo/get";
		AppConfig.REALNAME_MECHINE_ADD_URL = h5WebIp+"labor/admin/laborProjectDeviceInfo/add";
		AppConfig.REALNAME_MECHINE_EDIT_URL = h5WebIp+"labor/admin/laborProjectDeviceInfo/edit";
		AppConfig.REALNAME_MECHINE_DEL_URL = h5WebIp+"labor/admin/laborProjectDeviceInfo/delete";
		AppConfig.REALNAME_TEAM_DETAIL_URL = h5WebIp+"labor/admin/LaborTeamInfo/getDetail";
		AppConfig.REALNAME_TEAM_ADD_URL = h5WebIp+"labor/admin/teamInfo/add";
		AppConfig.REALNAME_TEAM_EDIT_URL = h5WebIp+"labor/admin/teamInfo/edit";
		AppConfig.REALNAME_TEAM_DEL_URL = h5WebIp+"labor/admin/teamInfo/delete";
		AppConfig.REALNAME_SUBPACK_DETAIL_URL = h5WebIp+"labor/admin/laborContractorCompanyInfo/getDetail";
		AppConfig.REALNAME_SUBPACK_ADD_URL = h5WebIp+"labor/admin/laborContractorCompanyInfo/add";
		AppConfig.REALNAME_SUBPACK_EDIT_URL = h5WebIp+"labor/admin/laborContractorCompanyInfo/edit";
		AppConfig.REALNAME_SUBPACK_DEL_URL = h5WebIp+"labor/admin/laborContractorCompanyInfo/delete";
		// Organisation list and CRUD use laborOrgInfo; REALNAME_GET_ORG_LIST_BY_PROJECT gives a
		// tree form through projectTree instead.
		AppConfig.REALNAME_ORG_LIST_URL = h5WebIp+"labor/admin/laborOrgInfo/getList";
		AppConfig.REALNAME_COMPANY_TYPE_LIST_URL = h5WebIp+"labor/client/laborCompanyTypeInfo/getListByProjectId";
		AppConfig.REALNAME_ORG_ADD_URL = h5WebIp+"labor/admin/laborOrgInfo/add";
		AppConfig.REALNAME_ORG_EDIT_URL = h5WebIp+"labor/admin/laborOrgInfo/edit";
		AppConfig.REALNAME_ORG_DEL_URL = h5WebIp+"labor/admin/laborOrgInfo/delete";
		AppConfig.REALNAME_ORG_DETAIL_URL = h5WebIp+"labor/admin/laborOrgInfo/get";
		AppConfig.REALNAME_GET_ORG_LIST_BY_PROJECT = h5WebIp+"labor/client/projectTree/getProjectPeriodTreeByOrgInfo";
		// Add and edit person store the same addProjectPerson path, so one address sits under two
		// fields.
		AppConfig.REALNAME_ADD_PEOPLE_URL = h5WebIp+"labor/client/laborPerson/addProjectPerson";
		AppConfig.REALNAME_EDIT_PEOPLE_URL = h5WebIp+"labor/client/laborPerson/addProjectPerson";
		AppConfig.REALNAME_DEL_PEOPLE_URL = h5WebIp+"labor//client/laborPerson/delPersonById";
		AppConfig.REALNAME_GET_PEOPLE_URL = h5WebIp+"labor/client/laborPerson/getProjectPersonDetail";
		AppConfig.REALNAME_GET_PEOPLE_PAGE_URL = h5WebIp+"labor/client/common/getProjectPersonByLoginIdentityPage";
		AppConfig.REALNAME_AUDIT_PEOPLE_URL = h5WebIp+"labor/admin/laborProjectPersonInfo/verify";
		AppConfig.REALNAME_TEAM_BY_PROJECT_LIST_URL = h5WebIp+"labor/admin/teamInfo/getList";
		// Category and job-name lookups use getListByProjectId paths, while the job-type lookup
		// between them uses a plain getList.
		AppConfig.REALNAME_PEOPLE_CATEGORY_BY_PROJECT = h5WebIp+"labor/client/laborEmpCategoryInfo/getListByProjectId";
		AppConfig.REALNAME_PEOPLE_TYPE_BY_PROJECT = h5WebIp+"labor/client/laborJobTypenameInfo/getList";
		AppConfig.REALNAME_PEOPLE_WORKNAME_BY_PROJECT = h5WebIp+"labor/client/laborJobNameInfo/getListByProjectId";
		// Project edit and detail live under labor client projectInfo, while the company and
		// contractor lists set just below use admin paths.
		AppConfig.REALNAME_PROJECT_EDIT_URL = h5WebIp+"labor/client/projectInfo/edit";
		AppConfig.REALNAME_PROJECT_DETAIL_URL = h5WebIp+"labor/client/projectInfo/getProjectInfoByProjectId";
		AppConfig.REALNAME_PROJECT_COMPANY_LIST_URL = h5WebIp+"labor/admin/company/getList";
		AppConfig.REALNAME_PROJECT_ENTERPRISE_LIST_URL = h5WebIp+"labor/admin/laborContractorCompanyInfo/getList";
		AppConfig.REALNAME_PROJECT_TEAM_TYPE_LIST_UTL = h5WebIp+"labor/admin/teamInfo/getList";
		AppConfig.REALNAME_PROJECT_GET_LIST_URL = h5WebIp+"labor/client/projectTree/getProjectPeriodTree";
		// Mobile attendance: the person list comes from the common resource, and new records are
		// posted to addAttendanceDetail.
		AppConfig.REALNAME_MOVE_PERSON_LIST_URL = h5WebIp+"labor/client/common/getProjectPersonListByAttendance";
		AppConfig.REALNAME_MOVE_PERSON_ADD_URL = h5WebIp+"labor/client/laborAttendanceDetailRecord/addAttendanceDetail";
		// Attendance area add and get use projectAreaInfo; the two projectPeriod fields that
		// follow read and update attendance status.
		AppConfig.REALNAME_LOCATION_ADD_URL = h5WebIp+"labor/client/projectAreaInfo/add";
		AppConfig.REALNAME_LOCATION_GET_URL = h5WebIp+"labor/client/projectAreaInfo/get";
		AppConfig.REALNAME_GET_PROJECT_LOCATION_URL = h5WebIp+"labor/client/projectPeriod/getAttendanceStatus";
		AppConfig.REALNAME_PROJECT_LOCATION_START_URL = h5WebIp+"labor/client/projectPeriod/updateAttendanceStatus";
		// Temperature group: summary count, detail, statistics, message page, message read and
		// message count, all absolute under laborTemperature.
		AppConfig.REALNAME_TEMPERATURE_SUMMARY_URL = h5WebIp+"labor/client/laborTemperature/getProjectTemperatureWarnCount";
		AppConfig.REALNAME_TEMPERATURE_DETAIL_URL = h5WebIp+"labor/client/laborTemperature/getProjectTemperatureWarnDetail";
		AppConfig.REALNAME_TEMPERATURE_STATISTICS_URL = h5WebIp+"labor/client/laborTemperature/getProjectTemperatureStatistics";
		AppConfig.REALNAME_TEMPERATURE_MESSAGE_PAGE_URL = h5WebIp+"labor/client/laborTemperature/getWarningMessagePage";
		AppConfig.REALNAME_TEMPERATURE_MESSAGE_DETAIL_URL = h5WebIp+"labor/client/laborTemperature/readWarningMessage";
		AppConfig.REALNAME_TEMPERATURE_MESSAGE_NUM_URL = h5WebIp+"labor/client/laborTemperature/getLaborMessage";

		// 文档收发
		AppConfig.DOCUMENT_TYPE_ADD = "ADD";
		// Like the ADD value above, this and DOCUMENT_FILE_ADD below are plain marker strings, not
		// addresses; they carry no h5WebIp and stay the same for any base.
		AppConfig.DOCUMENT_TYPE_MOD = "MOD";
		AppConfig.DOCUMENT_FILE_ADD = "document_file_add";
		// Folder operations go through pdFolderInfo, file records through pdDocumentInfo, raw
		// uploads through file/uploadFiles, and the list read through pdFileInfo.
		AppConfig.DOCUMENT_MANGAGE_LIST_URL = h5WebIp+"pdms/client/pdFileInfo/getFileList";
		AppConfig.DOCUMENT_MANAGE_ADD_URL = h5WebIp+"pdms/client/pdFolderInfo/add";
		AppConfig.DOCUMENT_MANAGE_MOD_URL = h5WebIp+"pdms/client/pdFolderInfo/edit";
		AppConfig.DOCUMENT_MANAGE_DEL_URL = h5WebIp+"pdms/client/pdFolderInfo/delete";
		AppConfig.DOCUMENT_FILE_ADD_URL = h5WebIp+"pdms/client/pdDocumentInfo/addFiles";
		AppConfig.DOCUMENT_FILE_MOD_URL = h5WebIp+"pdms/client/pdDocumentInfo/edit";
		AppConfig.DOCUMENT_FILE_DEL_URL = h5WebIp+"pdms/client/pdDocumentInfo/delete";
		AppConfig.DOCUMENT_FILE_UPLOAD_URL = h5WebIp+"pdms/client/file/uploadFiles";

		// 设备数据
		AppConfig.GET_LEMS_PROJECTPERIODLIST_URL = h5WebIp+"device/client/projectInfo/getProjectPeriodListByAuth";
		// Text values rather than paths: this one holds the word for long-term, and PERSON_TYPE
		// holds the phrase for special-operation personnel; both stay fixed regardless of h5WebIp.
		AppConfig.VALID_ID_DATE = "长期";
		AppConfig.PERSON_TYPE = "特种作业人员";
		// Large-equipment page and type list; most device-data fields from here on append a device
		// client path to the base.
		AppConfig.GET_EQUIPMENT_PAGE_URL = h5WebIp+ "device/client/deviceLargeDeviceInfo/getPage";
		AppConfig.GET_LEMS_EQUIPMENT_TYPE = h5WebIp+ "device/client/deviceLargeDeviceType/getAll";
		// Common and special person-type lookups differ only in the final segment, jobTypename
		// versus jobName, under laborPersonInfo/get.
		AppConfig.GET_LEMS_COMMON_PERSON_TYPE = h5WebIp+ "device/client/laborPersonInfo/get/jobTypename";
		AppConfig.GET_LEMS_SPECIAL_PERSON_TYPE = h5WebIp+ "device/client/laborPersonInfo/get/jobName";
        // Rental-person fields use deviceRentingPersonData and the common job-name list, kept
        // separate from the labor person fields set alongside them.
        AppConfig.GET_LEMS_COMMON_RENTPERSON_TYPE = h5WebIp+ "device/client/common/getJobNameList";
        AppConfig.GET_RENT_PERSON_INFO = h5WebIp+ "device/client/deviceRentingPersonData/getRentingPersonDetail";
        AppConfig.GET_LEMS_PERSON_PAGE_URL = h5WebIp+ "device/client/laborPersonInfo/getPage";
		AppConfig.ADD_LEMS_PERSON_URL = h5WebIp+ "device/client/laborPersonInfo/add";
        AppConfig.GET_LEMS_RENT_PERSON_PAGE_URL = h5WebIp+ "device/client/deviceRentingPersonData/getRentingPersonPage";
        AppConfig.ADD_LEMS_RENT_PERSON_URL = h5WebIp+ "device/client/deviceRentingPersonData/addOrUpdateRentingPerson";
		AppConfig.GET_LEMS_PERSON_INFO = h5WebIp+ "device/client/laborPersonInfo/get";
		AppConfig.MOD_LEMS_PERSON_INFO = h5WebIp+ "device/client/laborPersonInfo/edit";
		AppConfig.CHECK_LEMS_PERSON_INFO = h5WebIp+ "device/client/laborPersonInfo/verify";
        AppConfig.GET_LEMS_RENT_PERSON_DOCUMENTLIST = h5WebIp+"device/client/common/getDocumentList";
        AppConfig.GET_LEMS_DEVICE_DOCINFO = h5WebIp+"device/client/common/getLargrDeviceDocumentList";

        // Large-device fields: delete, add-or-modify, detail, and the toTrouble and toRegular
        // pair, all under deviceLargeDeviceInfo.
        AppConfig.DEL_LEMS_EQUIPMENT_INFO = h5WebIp+ "device/client/deviceLargeDeviceInfo/delete";
		AppConfig.POST_LEMS_EQUIPMENT_INFO = h5WebIp+ "device/client/deviceLargeDeviceInfo/addOrModLargeDevice";
		AppConfig.GET_LEMS_EQUIPMENT_DETAIL = h5WebIp+ "device/client/deviceLargeDeviceInfo/getLargeDeviceDetail";
		AppConfig.SET_LEMS_EQUIPMENT_HASTROUBLE = h5WebIp+ "device/client/deviceLargeDeviceInfo/toTrouble";
		AppConfig.SET_LEMS_EQUIPMENT_NOTROUBLE = h5WebIp+ "device/client/deviceLargeDeviceInfo/toRegular";
		// Project bind and unbind use deviceProjectRelate, while person binding for a device stays
		// under deviceLargeDeviceInfo a few fields below.
		AppConfig.ADD_LEMS_BIND_PROJECT = h5WebIp+ "device/client/deviceProjectRelate/bind";
		AppConfig.UNBIND_LEMS_PROJECT = h5WebIp+ "device/client/deviceProjectRelate/unbind";
		AppConfig.GE_LEMST_DOCUMENT = h5WebIp+ "device/client/deviceLargeDeviceInfo/getDocument";
		AppConfig.EDIT_LEMS_DOCUMENT = h5WebIp+ "device/client/deviceLargeDeviceInfo/editDocument";
		AppConfig.GET_LEMS_DEVICEPERSONS = h5WebIp+ "device/client/deviceLargeDeviceInfo/getBindedPersons";
		AppConfig.DELETE_LEMS_BIND_PERSON = h5WebIp+ "device/client/deviceLargeDeviceInfo/unbindPerson";
		AppConfig.BIND_LEMS_PERSON = h5WebIp+ "device/client/deviceLargeDeviceInfo/bindPerson";
		AppConfig.GET_LEMS_EQUIPMENT_BIND_WORK_MECHINE_PERSONS = h5WebIp+ "device/client/deviceLargeDeviceInfo/getPersons";
		// Section records: list, batch add and delete under deviceSectionRecord.
		AppConfig.GET_LEMS_EQUIPMENT_SECTION = h5WebIp+ "device/client/deviceSectionRecord/getRecordList";
		AppConfig.ADD_LEMS_EQUIPMENT_SECTION = h5WebIp+ "device/client/deviceSectionRecord/addRecordList";
		AppConfig.DEL_LEMS_EQUIPMENT_SECTION = h5WebIp+ "device/client/deviceSectionRecord/delete";
		AppConfig.GET_LEMS_EQUIPEMNT_REGISTER = h5WebIp+ "device/client/deviceLargeDeviceInfo/getSydjData";
		AppConfig.GET_LEMS_ALL_LARGE_EQUIPMENT = h5WebIp+ "device/client/deviceLargeDeviceInfo/getAll";
		// Device attendance machines: page, add, get, edit and delete under
		// deviceAttendanceDeviceInfo, separate from the labor attendance devices set in the
		// real-name block.
		AppConfig.GET_LEMS_WORK_MECHINE_LIST = h5WebIp+ "device/client/deviceAttendanceDeviceInfo/getPage";
		AppConfig.ADD_LEMS_WORK_MECHINE = h5WebIp+ "device/client/deviceAttendanceDeviceInfo/add";
		AppConfig.GET_LEMS_WORK_MECHINE_INFO = h5WebIp+ "device/client/deviceAttendanceDeviceInfo/get";
		AppConfig.MODIFY_LEMS_WORK_MECHINE_INFO = h5WebIp+ "device/client/deviceAttendanceDeviceInfo/edit";
		AppConfig.DELETE_LEMS_WORK_MECHINE_INFO = h5WebIp+ "device/client/deviceAttendanceDeviceInfo/delete";

        // These monitor fields repeat paths stored earlier for the video and camera groups;
        // getMonitorDetailPage is the only path here with no earlier twin.
        AppConfig.MONITOR_LEMS_ADD = h5WebIp+ "device/client/deviceMonitorInfo/add";
        AppConfig.MONITOR_LEMS_LIST = h5WebIp+ "device/client/deviceMonitorInfo/getMonitorDetailPage";
        AppConfig.MONITOR_LEMS_DETAIL = h5WebIp+ "device/client/deviceMonitorInfo/getMonitorDetail";
        AppConfig.MONITOR_LEMS_DEL =h5WebIp+ "device/client/deviceMonitorInfo/delete";
        AppConfig.MONITOR_LEMS_EDIT = h5WebIp+ "device/client/deviceMonitorInfo/edit";
		AppConfig.FEEDBACK_LEMS_LIST = h5WebIp+ "device/client/deviceMonitorFeedbackInfo/getDetailPage";
        AppConfig.FEEDBACK_LEMS_ADD = h5WebIp+ "device/client/deviceMonitorFeedbackInfo/add";
        AppConfig.FEEDBACK_LEMS_GET = h5WebIp+ "device/client/deviceMonitorFeedbackInfo/get";

        AppConfig.GET_LEMS_MONITOR_DETAIL = h5WebIp+ "device/client/deviceMonitorInfo/getMonitorDetail";

        // Warning list and read-marking use two separate resource paths, both stored as full
        // addresses.
        AppConfig.GET_LEMS_WARN_MSG_LIST = h5WebIp+ "device/client/deviceWarningMessageInfo/getPage";
        AppConfig.GET_LEMS_WARN_MSG_READ = h5WebIp+ "device/client/deviceWarnMessageInfo/toIsRead";
        // Failure log page and failure statistics share deviceFailureRecord.
        AppConfig.GET_LEMS_BREAKING_LOG_PAGE = h5WebIp+ "device/client/deviceFailureRecord/getPage";
        AppConfig.GET_LEMS_BREAKING_STATISTICS_LIST = h5WebIp+ "device/client/deviceFailureRecord/getStatistics";

        // Today's profile list and historical run statistics both use deviceProjectRelate.
        AppConfig.GET_LEMS_TODAY_SITUATION_LIST = h5WebIp+ "device/client/deviceProjectRelate/getProjectDeviceProfileList";
        AppConfig.GET_LEMS_HISTORY_SUTUATION_MORE = h5WebIp+ "device/client/deviceProjectRelate/getProjectDeviceRanStatisticsList";



		//材料管理
		AppConfig.GET_MATERIAL_ORDER_PAGE_URL = h5WebIp+"materials/client/materialOrderInfo/getOrderPage";
		// Material orders: page, info, sign and cancel, all full addresses under the materials
		// service.
		AppConfig.GET_MATERIAL_ORDER_DETAIL_URL = h5WebIp+"materials/client/materialOrderInfo/getInfo";
		AppConfig.GET_MATERIAL_ORDER_AUDIT_URL = h5WebIp+"materials/client/materialOrderInfo/sign";
		AppConfig.GET_MATERIAL_ORDER_CANCEL_URL = h5WebIp+"materials/client/materialOrderInfo/toCancel";

		// Material tree and flat list come from materialInfo; the business-type, warehouse and
		// supplier lists follow.
		AppConfig.GET_MATERIAL_MATERIAL_TREE_URL = h5WebIp+"materials/client/materialInfo/getMaterialTree";
		AppConfig.GET_MATERIAL_MATERIAL_LIST_URL = h5WebIp+"materials/client/materialInfo/getMaterialList";

		AppConfig.GET_MATERIAL_STOCK_TYPE_URL = h5WebIp+"materials/client/materialBusinessTypeInfo/getBusinessTypeList";
		AppConfig.GET_MATERIAL_WAREHOUSES_URL = h5WebIp+"materials/client/materialWarehouseInfo/getProjectWarehouseList";
		AppConfig.GET_MATERIAL_SUPPLIERS_URL = h5WebIp+"materials/client/materialSupplierInfo/getSupplierList";

		// Inbound fields: pending page, complete, order info, add, sign page, inbound info and
		// sign, all under materialInbound.
		AppConfig.GET_MATERIAL_ORDER_TO_INSTOCK_PAGE = h5WebIp+"materials/client/materialInbound/getInboundPage";
		AppConfig.SET_MATERIAL_ORDER_TO_INSTOCK = h5WebIp+"materials/client/materialInbound/toComplete";
		AppConfig.GET_MATERIAL_ORDER_TO_INSTOCK_DETAIL = h5WebIp+"materials/client/materialInbound/getOrderInfo";
		AppConfig.ADD_MATERIAL_INSTOCK_URL = h5WebIp+"materials/client/materialInbound/addInbound";
		AppConfig.GET_MATERIAL_INSTOCK_SIGN_GAGE_URL = h5WebIp+"materials/client/materialInbound/getInboundSignPage";
		AppConfig.GET_MATERIAL_INSTOCK_DETAIL_URL = h5WebIp+"materials/client/materialInbound/getInboundInfo";
		AppConfig.SIGN_MATERIAL_INSTOCK_URL = h5WebIp+"materials/client/materialInbound/sign";

		// Outbound fields mirror inbound with add, sign page, info, cancel and sign; a project
		// list from projectPeriod is set among them.
		AppConfig.ADD_MATERIAL_OUTSTOCK_URL = h5WebIp+"materials/client/materialOutbound/addOutbound";
		AppConfig.GET_MATERIAL_OUTSTOCK_PAGE_URL = h5WebIp+"materials/client/materialOutbound/getOutboundSignPage";
		AppConfig.GET_MATERIAL_PROJECTS_URL = h5WebIp+"materials/client/projectPeriod/getDetailList";
		AppConfig.GET_MATERIAL_OUTSTOCK_DETAIL_URL = h5WebIp+"materials/client/materialOutbound/getOutboundInfo";
		AppConfig.GET_MATERIAL_OUTSTOCK_CANCEL_URL = h5WebIp+"materials/client/materialOutbound/toCancel";
		AppConfig.GET_MATERIAL_OUTSTOCK_AUDIT_URL = h5WebIp+"materials/client/materialOutbound/sign";

		// Stocktaking: add, record page, info, and the per-item detail record.
		AppConfig.GET_MATERIAL_TAKESTOCK_ADD_URL = h5WebIp+"materials/client/materialStocktaking/addStocktaking";
		AppConfig.GET_MATERIAL_TAKESTOCK_PAGE_URL = h5WebIp+"materials/client/materialStocktaking/getStocktakingRecordPage";
		AppConfig.GET_MATERIAL_TAKESTOCK_DETAIL_URL = h5WebIp+"materials/client/materialStocktaking/getStocktakingInfo";
		AppConfig.GET_MATERIAL_TAKESTOCK_PROLITLOSS_DETAIL_URL = h5WebIp+"materials/client/materialStocktaking/getStocktakingDetailRecord";

		// Material messages: home data, page and detail under materialMessageInfo.
		AppConfig.GET_MATERIAL_HOME_MSG_URL = h5WebIp+"materials/client/materialMessageInfo/getMaterialMessageData";
		AppConfig.GET_MATERIAL_MESSAGE_PAGE_URL = h5WebIp+"materials/client/materialMessageInfo/getMaterialMessagePage";
		AppConfig.GET_MATERIAL_MESSAGE_DETAIL_URL = h5WebIp+"materials/client/materialMessageInfo/getMaterialMessageDetail";

		//获取应用菜单权限
		AppConfig.GET_APP_MENU_AUTH_URL = h5WebIp+"quality/client/userAuth/getUserNewAppOperatPrivileges";
		//获取用户的区域树
		AppConfig.GETREGIONSTREE_BYUSER_URL = h5WebIp+ AppConfig.DEMS_URL_CLIENT + "client/projectTree/getRegionsTreeByUser";

		//获取用户权限到这属性中
		AppConfig.ALL_DATATYPE_URL = h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/userAuth/getUserPrivilegesByDataTypeSign";

		/**
		 * 质量巡检
		 */

		//获取项目
		AppConfig.PROJECTPERIOD_URL = h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/procedureInfo/getProjectPeriodByUser";
		//获取分部分项
		AppConfig.GET_PROCEDUREINFO_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/procedureInfo/getListByRegion";
		//获取分部分项
		AppConfig.GET_PROCEDUREINFO_REGION_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/procedureInfo/getListByRegionAndUser";
		//获取参检人
		AppConfig.GET_INSPECTORLIST_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/user/getInspectorList";
		// Reads DEMS_URL_CLIENT, which is set near the top of this method. Every quality field in
		// this block depends on that earlier assignment; moved above it, they would pick up
		// whatever AppConfig held before. With base "X/" this gives
		// "X/quality/client/user/getUserListByProjectAuth".
		AppConfig.GET_INSPECTORLIST_BY_PROJECT_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/user/getUserListByProjectAuth";
		//新增轮巡
		AppConfig.ACCEPTANCENOTEADD_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceNote/add";
		//删除轮巡
		AppConfig.DEL_ACCEPTANCE =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceNote/delete";
		//获取某一次轮巡下的状态
		AppConfig.GETPAGEBYTEAM_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceNote/getPageByTeam";
		//获取当前最后一个某种状态的轮巡
		AppConfig.GET_PAGEBYSTATUS_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceBatch/getPageByStatus";
		//获取当前最后一个某种状态的轮巡记录
		AppConfig.GET_QUALITY_ACCEPT_RECORD__URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceBatch/getAcceptanceBatchRecordDataPage";
		//新增质量巡检轮巡
		AppConfig.ADD_BATCH_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceBatch/addBatch";
		//根据当前楼层获取户型信息
		AppConfig.HOUSEHOLD_CHART_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/householdChart/getHouseholdChartInfo";
		//获取被签字人
		AppConfig.ALLACCEPTANCE_BATCH_BYUSER_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceBatch/getAllAcceptanceBatchByUser";
		//滤镜图片提交
		AppConfig.ADD_HIDDEN_PHOTOS_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/hiddenPhotosRecord/addHiddenPhotos";
		//上传多个图片和视频
		AppConfig.UPLOAD_FILES_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/img/uploadFiles";
		//质量巡检下载
		AppConfig.OFFLINE_DOWNLOAD_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"offline";
		//提交计划轮巡
		AppConfig.COMMIT_ACCEPTANCE_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceBatch/addAcceptanceBatchRecord";
		//提交非计划轮巡
		AppConfig.COMMIT_NEW_ACCEPTANCE_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceBatch/addNewBatchAcceptance";
		//获取项目列表负责人
		AppConfig.GET_SUPERVISOR_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/user/getSupervisorList";
		//发起轮巡下发
		AppConfig.SEND_BATCHNOTICE_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceBatch/sendBatchNotice";
		//获取某一次轮巡信息
		AppConfig.GET_BATCH_INFO_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceBatch/getBatchInfo";
		//获取滤镜上传的图片
		AppConfig.GET_HIDDEN_PHOTOS_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/hiddenPhotosRecord/getHiddenPhotos";
		//删除滤镜图片
		AppConfig.DELETE_HIDE_PHOTO_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/hiddenPhotos/deleteList";
		//获取某一个项目下的分部分项
		AppConfig.GET_PROJECTDETAIL_LIST_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/procedureInfo/getProjectDetailList";
		//根据项目获取系统楼层--分项--楼层
		AppConfig.GET_SCHEDULETREE_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/procedureScheduleRelate/getScheduleTree";
		//根据项目获取楼栋--分项--楼层
		AppConfig.GET_BUILDINGTOFLOORS_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/procedureScheduleRelate/getBuildingScheduleTree";
		//获取项目下的样板图数据
		AppConfig.GET_PROJECTPHOTOS_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/projectPeriodPhotos/getList";
		//保存从orc返回的图片记录
		AppConfig.ADD_PHOTOS_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/projectPeriodPhotos/addList";
		//删除从orc返回的图片记录
		AppConfig.DELETE_PHOTOS_URL =h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/projectPeriodPhotos/delete";
		//通过楼层id、轮巡记录、轮巡楼层得到标准层
		AppConfig.GET_ACCEPTANCE_RECORD_URL = h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceBatch/getAcceptanceRecordInfo";

		// Procedure schedule lookup; like each field through the end of this block, it is built as
		// h5WebIp + DEMS_URL_CLIENT + a client path.
		AppConfig.GET_PROCEDURESCHEDULE_URL = h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/procedureScheduleRelate/getProcedureSchedule";

		AppConfig.GET_ALLACCEPTANCEBATCH_BYNOTICE_URL = h5WebIp+AppConfig.DEMS_URL_CLIENT+"client/acceptanceBatch/getAllAcceptanceBatchByNotice";

		// Region record list, info and detail info form three levels of the same query under
		// acceptanceBatch.
		AppConfig.GET_REGION_ACCEPTANCE_RECORD_LIST = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceBatch/getRegionAcceptanceRecordList";

		AppConfig.GET_REGION_ACCEPTANCE_RECORD_INFO = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceBatch/getRegionAcceptanceRecordInfo";

		AppConfig.GET_REGION_ACCEPTANCE_RECORD_DETAILINFO = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceBatch/getRegionAcceptanceRecordDetailInfo";

		// The acceptanceNote statistics fields start here: post, project, team, company and user
		// breakdowns, plus rankings and counts, all under the quality client path.
		AppConfig.GET_POST_INFO_LIST = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getPostInfoList";

		AppConfig.GET_PROJECT_ACCEPTANCE_STATISTICS = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceStatistics";

		AppConfig.GET_PROJECT_ACCEPTANCE_STATISTICS_RANKING = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceStatisticsRanking";

		AppConfig.GET_TEAM_LIST_BY_PROJECT = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getTeamListByProject";

		AppConfig.GET_TEAM_ACCEPTANCE_STATISTICS = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getTeamAcceptanceStatistics";

		AppConfig.GET_TEAM_ACCEPTANCE_STATISTICS_RANKING = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getTeamAcceptanceStatisticsRanking";

		AppConfig.GET_COMPANY_LIST = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getCompanyList";

		AppConfig.GET_COMPANY_ACCEPTANCE_STATISTICS = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getCompanyAcceptanceStatistics";

		AppConfig.GET_PROJECT_ACCEPTANCE_COUNT = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceCount";

		AppConfig.GET_PROJECT_ACCEPTANCE_DETAIL_COUNT = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceDetailCount";

		AppConfig.GET_POST_USER_LIST = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getPostUserList";

		AppConfig.GET_USER_ACCEPTANCE_STATISTICS_BY_POST = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getUserAcceptanceStatisticsByPost";

		AppConfig.GET_TEAM_INSPECTOR_LIST = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getTeamInspectorList";

		// Last quality field; any field added after it that uses DEMS_URL_CLIENT still relies on
		// the earlier assignment.
		AppConfig.GET_TEAM_ACCEPTANCE_COUNT_BY_PROJECT = h5WebIp + AppConfig.DEMS_URL_CLIENT + "client/acceptanceNote/getTeamAcceptanceCountByProject";

		//巡更作业相关
		AppConfig.GET_KEEPWATCH_ADDR_INFO = h5WebIp+ "safety/client/patrolInspect/getAddress";
		// Patrol fields put "safety/" into the literal instead of reading WEBSERVICE_URL, which
		// holds the same prefix; the two agree only because both are built from the same h5WebIp.
		AppConfig.ADD_KEEPWATCH_INFO =  h5WebIp+"safety/client/patrolInspect/addRecord";
		AppConfig.GET_KEEPWATCH_LIST =  h5WebIp+"safety/client/patrolInspect/getAddressList";
		AppConfig.GET_KEEPWATCH_PAGE =  h5WebIp+"safety/client/patrolInspect/getRecordPage";
		AppConfig.GET_KEEPWATCH_DETAIL =  h5WebIp+"safety/client/patrolInspect/getRecordDetail";
		AppConfig.GET_KEEPWATCH_FORMS =  h5WebIp+"safety/client/patrolInspect/getStatistics";
		//合同审批与会议审批
		AppConfig.GET_APPROVAL_TYPE_LIST = h5WebIp+"process/client/processApprovalType/getList";
		// Approval-type and contract-type lookup lists are kept next to the start-approval address
		// that follows.
		AppConfig.GET_APPROVAL_CONTRACT_TYPE_LIST =h5WebIp+"process/client/processContractType/getList";

		AppConfig.POST_APPROVAL_START = h5WebIp+"process/client/processApproval/addApproval";
		// Task views: pending user tasks, detail, complete, finished tasks, and processes started
		// by the current user.
		AppConfig.GET_APPROVAL_PAGE =h5WebIp+"process/client/processApproval/getUserTaskPage";
		AppConfig.GET_APPROVAL_DETAIL =h5WebIp+"process/client/processApproval/getApprovalDetail";
		AppConfig.ACTION_APPROVAL_INFO =h5WebIp+"process/client/processApproval/completeTask";
		AppConfig.GET_APPROVAL_FINISHED_PAGE =h5WebIp+"process/client/processApproval/getFinishedTaskPage";
		AppConfig.GET_APPROVAL_BY_ME_PAGE =h5WebIp+"process/client/processApproval/getProcessByStartUserPage";

		// Copied-to-me and archived pages both use getContractApprovalRelatePage variants, and
		// archiving itself posts to archived.
		AppConfig.GET_APPROVAL_FOR_ME_PAGE =h5WebIp+"process/client/processApproval/getContractApprovalRelatePageByCopy";
		AppConfig.GET_CONTRACT_FILE_PAGE =h5WebIp+"process/client/processApproval/getContractApprovalRelatePageByArchived";
		// Same path as GET_CONTRACT_FILE_PAGE, but with a query string already attached, so
		// anything adding parameters to this value must append with an ampersand rather than a
		// question mark.
		AppConfig.GET_CONTRACT_FILE_PAGE_UNREAD =h5WebIp+"process/client/processApproval/getContractApprovalRelatePageByArchived?time=2021";
		AppConfig.ACTION_CONTRACT_FILE =h5WebIp+"process/client/processApproval/archived";

		// Marking a copied approval as read and the copy-user list are set beside the other
		// approval paths.
		AppConfig.READ_APPROVAL_FOR_ME = h5WebIp+"process/client/processApproval/read";
		AppConfig.GET_PROCESS_APPROVAL_PERSON_LIST = h5WebIp+"process/client/processApproval/getProcessCopyUserList";
		//审批消息相关
		AppConfig.GET_APPROVAL_HOME_MSG_URL = h5WebIp+"process/client/processApproval/getMessageHomePage";
		// Approval messages: home data, page, and detail read under processApproval, in the same
		// shape as the material and progress message fields.
		AppConfig.GET_APPROVAL_MESSAGE_PAGE_URL = h5WebIp+"process/client/processApproval/getMessagePage";
		AppConfig.GET_APPROVAL_MESSAGE_DETAIL_URL = h5WebIp+"process/client/processApproval/readMessageInfo";
		//合同审批
		AppConfig.GET_APPROVAL_HOME_TIPS = h5WebIp+"process/client/processApproval/getHomePageCount";





		//日志文件路径
		AppConfig.LOG_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Log/";
		//截屏图片路径
		AppConfig.PICTURE_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Pictures/";

		//消息通知显示的名字
		AppConfig.NOTIFICATION_TITLE = "靠得筑";
		// 下载保存apk包名
		AppConfig.SAVE_APK_NAME =  "/SSMS/Update.apk";
		// Local folders concatenate the external storage directory's string form with an /SSMS/
		// subpath ending in a slash, so a file name can be appended directly: directory D gives
		// D/SSMS/Document/prev/.
		AppConfig.DOCUMENT_DOWNLOAD_PATH = Environment.getExternalStorageDirectory()+ "/SSMS/Document/prev/";//收发文
		AppConfig.VIDEO_FEEDBACK_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Feedback/video/"; //进度,视频
		// Feedback pictures and videos go into sibling folders under /SSMS/Feedback/.
		AppConfig.PIC_FEEDBACK_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Feedback/pic/"; //进度,图片
		// The equipment archive folder includes a Chinese segment meaning archive materials, so
		// file operations on it receive non-ASCII path text.
		AppConfig.FILES_EQUIPMENT_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Euipment/档案资料/"; //设备
		// Material video monitoring folder under /SSMS/Material/video/, built the same way as the
		// paths above.
		AppConfig.MATERIAL_VIDEO_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Material/video/"; //材料视频监控

		//人脸识别文件路径
		AppConfig.FACE_RECOGNIZE_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Face/";
		// 人脸保存文件路径
		AppConfig.FACE_PERSON_PATH = Environment.getExternalStorageDirectory() + "/SSMS/Face/people/";
		// 人脸特征录制文件路径
		AppConfig.FACE_RECOGNIZE_PATH_FILE = Environment.getExternalStorageDirectory() + "/SSMS/Face/register/features/";

		//应用组件打开当前应用拼接连接
		AppConfig.LOCAL_PATH = "https://appstore.example/MDM_SERVICE/appInfoDetail/getAppInfo?appPackageName=cn.com.crcement.cctgic&devicefamily=a";
		//下载apk包名
		AppConfig.APK_NAME = "cn_com_crcement_ccterp.apk";
		//下载保存路径
		AppConfig.LOCAL_PATH1 = Environment.getExternalStorageDirectory().getPath()
				+"/cn/com/crcement/ccterp/update/";

		// ROOT_FILE, FILE_TEMP and FILE_IMG are bare folder names with no storage root and no
		// slash; unlike the paths above, they must be joined to a parent directory wherever they
		// are used.
		AppConfig.ROOT_FILE = "pcjz_ssms";

		// 缓存文件夹
		AppConfig.FILE_TEMP = "temp";
		// 图片文件夹
		AppConfig.FILE_IMG = "img";
	}
}
