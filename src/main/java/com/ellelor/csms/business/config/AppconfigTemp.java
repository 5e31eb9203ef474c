/*
 * Holds the client's server endpoints, local storage paths, user-facing strings and a few shared
 * numbers as public static fields, grouped by server module such as safety, quality, device, dust,
 * progress, labor, document management and materials. Every value is computed once, in declaration
 * order, when the class is first loaded, so fields that concatenate BASE_SERVER_URL or the
 * external storage directory hold the text as it stood at that moment. Endpoints come in two
 * forms: absolute strings that already start with BASE_SERVER_URL, and bare relative paths
 * beginning with "client/" that callers must join to a base themselves. The class can also hand
 * out a lazily created singleton that carries no instance state. A static init(Context) call
 * replaces the default page size of 6 with 15.
 */
package com.ellelor.csms.business.config;

import android.content.Context;
import android.os.Environment;

/**
 * Every field and helper here is static and the class declares no instance fields, so the object
 * that getInstance returns carries no state of its own; all configuration is read through the
 * class name.
 */
public class AppconfigTemp {

	/**
	 * Because the constructor is private, no code outside this class can create an instance, which
	 * leaves getInstance as the only way to obtain one.
	 */
	private AppconfigTemp() {

	}

	/**
	 * The field is public and non-final, so other code can read it directly or overwrite it;
	 * getInstance only builds a new object while the field is still null.
	 */
	public static AppconfigTemp instance;

	/**
	 * Lazily creates the single instance on first call and returns that same reference on every
	 * later call, provided nothing has reassigned the public field in between.
	 */
	public static AppconfigTemp getInstance() {
		// The null check and the assignment both run under the class lock, so two threads calling
		// at the same time cannot each see null and each build an object; the second caller waits
		// and then finds the first one's instance.
		synchronized (AppconfigTemp.class) {
			// Only the first call, or a call made after outside code has set the field back to
			// null, reaches the constructor; every other call goes straight to the return.
			if (instance == null) {
				// The assignment happens inside the lock, so any later caller of getInstance that
				// takes the same lock sees the finished object.
				instance = new AppconfigTemp();
			}
			// The return sits inside the synchronized block, so the reference handed back is the
			// one that was current while the lock was held.
			return instance;
		}
	}

	/**
	 * Meant to run once before page-sized requests are made: until it is called, pageSize keeps
	 * its declared value of 6, and afterwards it holds whatever getPageSize returns, which is 15.
	 * It needs no instance and can be called before or after getInstance.
	 */
	public static void init(Context context) {
		// The Context is passed through unchanged; getPageSize ignores it, so any Context,
		// including null, leads to the same result of 15.
		pageSize = getPageSize(context);
	}

	/**
	 * Non-final, but BASE_SERVER_URL and every absolute URL below were built from this value when
	 * the class loaded, so assigning a new host at runtime changes only this field and leaves the
	 * already built strings untouched.
	 */
	public static String HOST = "203.0.113.10";
	/**
	 * Kept as a String because it is only ever concatenated into BASE_SERVER_URL; as with HOST,
	 * changing it after class load does not rebuild any URL.
	 */
	public static String API_PORT = "10001";
	public static String BASE_SERVER_URL = "http://" + HOST + ":" + API_PORT
			+ "/";
	/**
	 * No other field in this class is built from this one, so every derived URL follows
	 * BASE_SERVER_URL regardless of what this field holds.
	 */
	public static String BASE_TEST_URL = "http://172.16.12.42:8080/";

	/**
	 * Standard JSON media type string; callers that send request bodies can take their content
	 * type from here instead of repeating the literal.
	 */
	public static String CONTENT_TYPE = "application/json";
	/**
	 * Absolute prefix for the safety module; it ends in a slash, so a relative path such as
	 * "client/img/upload" can be appended directly to form a full URL.
	 */
	public static String WEBSERVICE_URL = BASE_SERVER_URL + "safety/";
	public static String WEBSERVICE_URL_COMMON = BASE_SERVER_URL + "quality/";
	/**
	 * Holds exactly the same text as BASE_SERVER_URL; it is a separate field, so reassigning one
	 * later does not change the other.
	 */
	public static String H5_WEB_URL = BASE_SERVER_URL;
	/**
	 * IMAGE_FONT_URL and APK_URL are built from identical parts and therefore hold equal strings,
	 * each ending in "static/".
	 */
	public static String IMAGE_FONT_URL = BASE_SERVER_URL + "static/";
	/**
	 * Equal in value to IMAGE_FONT_URL at load time; changing either at runtime leaves the other
	 * as it was.
	 */
	public static String APK_URL = BASE_SERVER_URL + "static/";
	/**
	 * Absolute admin prefix under the quality module; GET_USER_INFO appends "user/get" to it,
	 * which makes that endpoint absolute while the entries around it are relative paths.
	 */
	public static String DEMS_URL_ADMIN = BASE_SERVER_URL + "quality/admin/";

	/**
	 * Relative segment, not a full URL: the quality endpoints further down insert it between
	 * BASE_SERVER_URL and their own path. Java forbids a static initializer from reading a static
	 * field by simple name before its declaration, so this line must stay above every field that
	 * concatenates it.
	 */
	public static String DEMS_URL_CLIENT = "quality/";
	/**
	 * The dust endpoints further down spell out "dust/client/" literally instead of concatenating
	 * this field, so editing this value does not move those URLs.
	 */
	public static String DUST_PROJECT = "dust/client/";

	// 模块公共接口路径========================================================
	// 登录路径
	public static String LOGIN_URL = BASE_SERVER_URL +  DEMS_URL_CLIENT +  "login";
	// 获取天气
	public static String WEATHER_URL = "client/common/getWeather";
	public static String GETREGIONSTREE_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/projectTree/getAllRegionsTree";

	// 获取项目阶段路径 (填报)
	public static String GET_PROJECT_PERIOD_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/procedureInfo/getProjectPeriodByUser";

	// 获取用户安全权限信息
	public static String USER_OPERATPRIVILEGES_URL = "client/userAuth/getUserOperatPrivileges";
	// ======================================================================

	// 安全验收路径============================================================
	// 验收单
	// 获取验收单列表
	public static String SAFETY_GETACCEPTANCE_URL = "client/acceptanceNote/getAcceptancePageByAqy";
	// 上传图片
	public static String IMG_UPLOAD_URL = "client/img/upload";
	/**
	 * Multi-image counterpart of IMG_UPLOAD_URL on the same "client/img/" controller; like its
	 * neighbour it is a relative path with no scheme or host, so it cannot be requested until
	 * joined to a base.
	 */
	public static String IMGS_UPLOAD_URL = "client/img/uploadImgs";
	// 用户修改
	public static String USER_MOD_URL = "client/user/mod";
	// 用户註销
	public static String LOGIN_OUT_URL = "loginOut";
	// 查询用户信息
	public static String GET_USER_INFO = DEMS_URL_ADMIN + "user/get";
	// 当前用户分包单位树
	public static String GET_ORGPROJECTTREE_URL = "client/organization/getOrgProjectTree";
	// 获取应用信息分页列表
	public static String GET_APPINFOLIST_URL = "client/appInfo/getPage";
	// 获取应用信息列表
	public static String GET_APPLICATIONS_URL = "client/appInfo/getList";
	// 获取应用信息
	public static String GET_APPINFO_DETAIL_URL = "client/appInfo/get";
	// 意见反馈
	public static String SUBMIT_FEEDBACK_URL = "client/feedbackInfo/add";
	// 获取最新版本
	public static String GET_LAST_VERSION = "client/appInfo/getLastVersion";

	// 首页信息
	public static String GET_HOMEPAGE_DATA_URL = "client/commom/getHomePageData";

	// ======================================================================

	/**
	 * 消息接口
	 */
	// 获取急使用历史信息
	public static String REQUEST_URGENTMES_LIST = "client/safetyNotifyInfo/getSafetyEmergencyNotifyList";
	// 已阅系统推送消息
	public static String POST_READED_MES = "client/safetyNotifyInfo/readed";
	// 获取待阅数量
	public static String GET_NOTIFY_TIMES = "client/safetyNotifyInfo/getSafetyNotifyTimes";
	// 获取急使用消息分页列表
	public static String GET_URGENTMES_PAGE = "client/safetyNotifyInfo/getSafetyEmergencyNotifyPage";
	// 获取通知公告分页列表
	public static String GET_PUBLIC_LIST = "client/safetyNotifyInfo/getSafetyPublicNotifyPage";
	// 获取预警警示分页列表
	public static String GET_WARNING_LIST = "client/safetyNotifyInfo/getSafetyWarningNotifyPage";
	// 获取急使用消息
	public static String GET_URGENTMES_DETAIL = "client/safetyNotifyInfo/getSafetyEmergencyNotify";
	// 获取通知公告
	public static String GET_PUBLIC_DETAIL = "client/safetyNotifyInfo/getSafetyPublicNotify";
	// 获取预警警示信息
	public static String GET_WARNING_NOTIFYINFO = "client/safetyNotifyInfo/getSafetyWarningNotifyInfo";
	// 获取我的抄送分页数据
	public static String GET_COPY_PAGE = "client/safetyNotifyInfo/getSafetyCopyNotifyPage";

	/**
	 * 评分接口
	 */
	// 获取验收单评分列表
	public static String GET_SCOREINFO_PAGE = "client/safetyAcceptanceScore/getAcceptanceScoreInfoPage";
	// 删除验收单评分
	public static String DEL_ACCEPT_SCORE = "client/safetyAcceptanceScore/deleteAcceptanceScore";

	// ======================================================================
	// 我要验收路径============================================================
	// 获取签字列表
	public static String GET_UNITESIGN_LIST = "client/acceptanceNote/getAcceptancePageBySignStatus";
	// 获取人群列表
	public static String GET_SIGN_USER_LIST = "client/user/getSignUserList";
	/**
	 * Project-scoped variant of GET_SIGN_USER_LIST; the two share the "client/user/" prefix and
	 * differ only in their final segment.
	 */
	public static String GET_SIGNUSER_LIST_BY_PROJECT_LIST = "client/user/getSignUserListByProject";
	// 获取已添加签字列表
	public static String GET_SELECTED_SIGN_LIST = "client/safetyAcceptanceContactSign/getSelectedSignList";
	// 添加新的签字用户
	public static String ADD_SIGNUSER_LIST = "client/safetyAcceptanceContactSign/addSignUserList";
	// 添加签字
	public static String ADD_SIGN_RESULT = "client/safetyAcceptanceContactSign/addSign";
	// 安全验收主页面数据
	// 获取安全工程师，安全主管，安全部门列表
	public static String GET_ACCEPTANCE_INFO = "client/acceptanceBatch/getAcceptanceInfo";
	// 添加安全验收批次信息
	public static String ADD_ACCEPTANCE_INFO = "client/acceptanceBatch/addAcceptanceInfo";
	// 通知复验
	public static String UPDATE_COMPLETE = "client/acceptanceBatch/updateComplete";

	// 统计接口
	// 获取安全巡查日报
	public static String CHECK_DATA_REPORT = "client/safetyAcceptanceInfo/getAcceptanceInfoStatisData";
	// 验收评分报表
	public static String SOCRE_DATA_REPORT = "client/safetyAcceptanceInfo/getAcceptanceScoreStatisData";
	// 获取验收批次报表
	public static String ACCEPT_DATA_REPORT = "client/safetyAcceptanceBatch/getAcceptanceBatchStatisData";
	// ======================================================================
	/* 我要验收管理页面路径 */
	// 获取用户的项目树（包含阶段）
	public static String GET_INSPECT_PROJECT_URL = "client/projectTree/getProjectPeriodTreeByUser";
	// 获取所有的区域树
	public static String GET_INSPECT_REGION_URL = "client/projectTree/getAllRegionsTree";
	// 获取区域工序列表
	public static String GET_INSPECT_PROCEDURE_URL = "client/procedureInfo/getListByRegionAndUser";

	// ===========================================================================
	/* 验收权限管理 */
	// 发起验收人
	public static String GET_INSPECT_SAFTER_URL = "client/user/getUserListByPostAuth";
	// 立柱 楼层平台信息
	public static String GET_INSPECT_PLATFORM_URL = "client/procedureInfo/getFloorPlatform";
	// 获取当天验收次数
	public static String GET_INSPECT_TODAYTIMES_URL = "client/acceptanceNote/getAcceptanceTimes";
	// 发起验收
	public static String INSPECT_SOMETHING_URL = "client/acceptanceNote/add";
	// 发起自检
	public static String INSPECT_SOMETHING_SELF_URL = "client/acceptanceNote/addBySelf";
	// 获取自检记录列表
	public static String GET_INSPECT_RECORD_URL = "client/acceptanceNote/getPageByTeam";
	// 获取待我参与列表
	public static String GET_INSPECT_WAITJOIN_URL = "client/acceptanceNote/getPageByTeamAcceptance";
	// 获取项目组织
	public static String GET_PROJECTTEAM_URL = "client/team/getProjectTeamList";
	/**
	 * Relative path on the company controller; as with the rest of this block, the caller decides
	 * which module base it is appended to.
	 */
	public static String GET_CONTRACTING_URL = "client/company/getPartnerCompanyList";
	// ========================================================================
	/* 安全巡查管理 */
	public static String GET_PATROL_LIST_URL = "client/safetyAcceptanceInfo/getAcceptancePageByStatus";
	/**
	 * Targets the same "client/safetyAcceptanceInfo/" controller as GET_PATROL_LIST_URL, so both
	 * move together if that controller prefix ever changes.
	 */
	public static String DEL_PATROL_LIST_URL = "client/safetyAcceptanceInfo/delete";
	public static String DEL_ACCEPTANCE_URL  = "client//acceptanceBatch/deleteAcceptance";

	/**
	 * Relative path returning the patrol type list; GET_PATROL_TYPE_TREE_URL below reads the type
	 * data from a different controller, "safetyTableInfo".
	 */
	public static String GET_PATROL_TYPE_URL = "client/safetyAcceptanceType/getList";
	// 通知人
	public static String GET_NOTICE_PERSON_LIST_URL = "client/user/getAcceptanceUserList";
	/**
	 * Sibling of GET_NOTICE_PERSON_LIST_URL on "client/user/"; one returns the users to notify and
	 * this one the users to copy, each selected by its last path segment.
	 */
	public static String GET_COPY_PERSON_LIST_URL = "client/user/getCopyUserList";
	/**
	 * Creation endpoint for a patrol record; SUBMIT_CHANGE_ACCEPTANCE_URL below updates a record
	 * through the same controller, with GET_CHANGE_PATROL_URL reading it back.
	 */
	public static String SUBMIT_ADD_ACCEPTANCE_URL = "client/safetyAcceptanceInfo/addAcceptance";

	/**
	 * Read counterpart of SUBMIT_CHANGE_ACCEPTANCE_URL; both sit under
	 * "client/safetyAcceptanceInfo/".
	 */
	public static String GET_CHANGE_PATROL_URL = "client/safetyAcceptanceInfo/getAcceptance";
	/**
	 * Update path paired with the read on the line above; the two differ only in the last segment,
	 * "getAcceptance" versus "updateAcceptance".
	 */
	public static String SUBMIT_CHANGE_ACCEPTANCE_URL = "client/safetyAcceptanceInfo/updateAcceptance";
	/**
	 * The only entry in this block served by the "safetyTableInfo" controller; the rest of the
	 * patrol entries use "safetyAcceptanceInfo".
	 */
	public static String GET_PATROL_TYPE_TREE_URL = "client/safetyTableInfo/getTableItemTree";
	/**
	 * Holds the same text as GET_TEAMUSERLIST_URL further down; the two are separate fields, so
	 * editing one does not change the other.
	 */
	public static String GET_PATROL_TEAM_URL = "client/safetyAcceptanceInfo/getTeamUserList";
	/**
	 * Relative path under the patrol controller; it is not prefixed with a base, so it needs
	 * joining before use.
	 */
	public static String GET_PATROL_IMAGES_STATICTIS = "client/safetyAcceptanceInfo/getSafetyProjectSceneDataList";
	/**
	 * Read path for a patrol record's history on the same controller as the list, add and update
	 * entries above.
	 */
	public static String PATROLDETAIL_URL = "client/safetyAcceptanceInfo/getAcceptanceRecord";

	// 安全巡查 发起整改
	public static String LANCH_REPAIR_INFO_URL = "client/safetyAcceptanceReform/addAcceptanceReform";
	/**
	 * Lives on the "client/user/" controller, unlike LANCH_REPAIR_INFO_URL above, which uses
	 * "safetyAcceptanceReform".
	 */
	public static String GET_REPAIR_TOTAL_TEAM_URL = "client/user/getOrderUserList";
	/**
	 * Add-record endpoint under "client/safetyAcceptanceInfo/"; ADD_ACCEPTANCEPROBLEM_URL on the
	 * next line targets the same controller with a different action.
	 */
	public static String ADD_ACCEPTANCERECORD_URL = "client/safetyAcceptanceInfo/addAcceptanceRecord";
	/**
	 * Sibling of ADD_ACCEPTANCERECORD_URL; the two paths differ only in the last segment,
	 * "addAcceptanceRecord" versus "addAcceptanceProblem".
	 */
	public static String ADD_ACCEPTANCEPROBLEM_URL = "client/safetyAcceptanceInfo/addAcceptanceProblem";

	// 安全验收修改抄送成员列表
	public static String GET_TEAMUSERLIST_URL = "client/safetyAcceptanceInfo/getTeamUserList";
	// 电子签字
	public static String DOSIGN_URL = "client/safetyContactSign/doSign";

	// 获取离线数据项目
	public static String GET_OFFLINE_PROJECT_URL = "client/procedureInfo/getProjectDetailList";
	// 下载离线数据项目
	public static String GET_DOWNLOAD_PROJECT_URL = "client/downloadOfflineData";

	/**
	 * One of three offline download paths; the project-level one above uses "downloadOfflineData",
	 * this one "downloadCheckOfflineData", and the next "downloadScoreOfflineData", all directly
	 * under "client/".
	 */
	public static String DOWNLOADOFFLINECHECK_URL = "client/downloadCheckOfflineData";
	/**
	 * Scoring counterpart of DOWNLOADOFFLINECHECK_URL; like that entry it is relative and sits
	 * directly under "client/" with no controller segment.
	 */
	public static String DOWNLOADSCORE_URL = "client/downloadScoreOfflineData";

	/* 整改管理 */
	// 获取整改列表
	public static String GET_REPAIR_LIST_URL = "client/safetyReformOrderInfo/getNeedOperatPage";
	// 查看整改单信息
	public static String GET_REPAIR_DETAIL_URL = "client/safetyProblemReformInfo/getSafetyProblemReformInfoDetail";
	// 整改信息
	public static String POST_REPAIR_INFO_URL = "client/safetyProblemReformInfo/reformProblem";
	// 复查信息
	public static String POST_RECHECK_INFO_URL = "client/safetyProblemReformInfo/checkReform";
	// 重新下发整改单
	public static String POST_REFRESH_INFO_URL = "client/safetyProblemReformInfo/resendReform";

	// 整改单完善信息
	public static String GET_DISTRIBUTE_DETAIL_URL = "client/safetyReformOrderInfo/getSafetyReformOrderInfoDetail";
	// 完善整改信息
	public static String ADD_DISTRIBUTE_ORDER_URL = "client/safetyReformOrderInfo/perfectOrder";
	// ======================================================================

	// 安全评分路径============================================================
	// 评分类别
	public static String GET_SCORE_TYPELIST_URL = "client/safetyAcceptanceScore/getScoreTypeList";
	/**
	 * Variant of GET_SCORE_TYPELIST_URL on the same controller; only the action name differs,
	 * "getScoreTypeList" versus "getOverallScoreTypeList".
	 */
	public static String GET_SCORE_TYPELIST_NEW_URL = "client/safetyAcceptanceScore/getOverallScoreTypeList";
	// 评分内容
	public static String GET_TABLE_STANDARD_INFOLIST_URL = "client/safetyAcceptanceScore/getTableStandardInfoList";
	/**
	 * Paired with GET_TABLE_STANDARD_INFOLIST_URL in the same way that GET_SCORE_TYPELIST_NEW_URL
	 * is paired with the plain type list.
	 */
	public static String GET_TABLE_STANDARD_INFOLIST_NEW_URL = "client/safetyAcceptanceScore/getOverallTableStandardInfoList";
	// 表格列
	public static String GET_TABLE_LIST_URL = "client/safetyAcceptanceScore/getTableList";
	/**
	 * Creation path for a score sheet; SUBMIT_UPDATE_ACCEPTANCE_SCORE_URL on the next line edits
	 * one through the same "safetyAcceptanceScore" controller.
	 */
	public static String SUBMIT_ADD_ACCEPTANCE_SCORE_URL = "client/safetyAcceptanceScore/addAcceptanceScore";
	/**
	 * Update path matching the add above; both are relative, so the same base must be prepended to
	 * each.
	 */
	public static String SUBMIT_UPDATE_ACCEPTANCE_SCORE_URL = "client/safetyAcceptanceScore/updateAcceptanceScore";
	/**
	 * Read path on the scoring controller; like every scoring entry it is relative and carries no
	 * host.
	 */
	public static String GET_ACCEPTANCE_SCORESTART_DATA_URL = "client/safetyAcceptanceScore/getAcceptanceScoreStartData";

	/**
	 * Read path for score details; the record add and update paths below use the same controller.
	 */
	public static String GET_ACCEPTANCE_SCOREINFO_DATA_URL = "client/safetyAcceptanceScore/getAcceptanceScoreInfoData";
	/**
	 * Despite the GET prefix in its name, the path ends in "addAcceptanceScoreRecord", an add
	 * action on the scoring controller.
	 */
	public static String GET_ADD_ACCEPTANCE_SCORERECORD_URL = "client/safetyAcceptanceScore/addAcceptanceScoreRecord";
	/**
	 * Update path paired with the add-record path on the line above.
	 */
	public static String UPDATE_ACCEPTANCE_SCORE_RECORD_URL = "client/safetyAcceptanceScore/updateAcceptanceScoreRecord";
	/**
	 * Signing action on the scoring controller; DOSIGN_URL earlier signs through
	 * "safetyContactSign", a different controller.
	 */
	public static String GET_SCORE_DO_SIGN_URL = "client/safetyAcceptanceScore/doSign";
	// ======================================================================
	/* 日志管理 */
	// 整改历史
	public static String GET_PROBLEM_REFORMINFO_RECORD_PAGE_URL = "client/safetyProblemReformInfo/getProblemReformInfoRecordPage";
	// 安全隐患整改
	public static String GET_ACCEPTANCEINFO_RECORD_PAGE_URL = "client/safetyAcceptanceInfo/getAcceptanceInfoRecordPage";

	// 我要自检日志
	public static String GET_ACCEPTANCE_RECORD_PAGE_URL = "client/acceptanceNote/getAcceptanceRecordPage";
	// ======================================================================
	/* 首页 */
	// 智慧工地
	public static double LONGITUDE = 0;
	/**
	 * Starts at 0 and, like LONGITUDE, is never reassigned inside this class, so any other value
	 * must be stored through this public field by other code.
	 */
	public static double LATITUDE = 0;
	/**
	 * Starts empty and is never written by this class; the coordinates above and this text are
	 * separate fields with no code here keeping them in step.
	 */
	public static String ADDR = "";
	/**
	 * Relative path, unlike the absolute device and dust URLs that follow; it needs a base
	 * prepended before use.
	 */
	public static String GET_WISDOM_PROJECT_LIST = "client/projectTree/getProjectTreeByUser";

	/**
	 * 设备与安全平台地址请求配置
	 */

	// ======================================================================
	/* 首页升级版配置 */
	// 获取当前用户待办条数
	public static String GET_HOME_TASK_NUM = BASE_SERVER_URL
			+ "device/client/common/getMyTaskTotal";
	// 获取当前用户消息条数
	public static String GET_MESSAGE_NUM = BASE_SERVER_URL
			+ "device/client/common/getWarningRecordTotal";
	// 待办消息分页列表
	public static String GET_DBMESSAGE_PAGE = BASE_SERVER_URL
			+ "device/client/common/getTaskMessageRecordPage";
	// 获取待办消息详情
	public static String GET_DBMESSAGE_DETAIL = BASE_SERVER_URL
			+ "device/client/common/readTaskMessage";

	// 扬尘列表
	public static String GET_MONITOR_DUST_LIST = BASE_SERVER_URL
			+ "dust/client/emDevices/getProjectDeviceListByAuth";
	// 扬尘详情
	public static String GET_MONITOR_DUST_DETAIL = BASE_SERVER_URL
			+ "dust/client/emDevices/detail";
	// 扬尘新增
	public static String ADD_MONIROR_DUST_DETAIL = BASE_SERVER_URL
			+ "dust/client/emDevices/add";
	// 扬尘编辑
	public static String EDIT_MONITOR_DUST_DETAIL = BASE_SERVER_URL
			+ "dust/client/emDevices/edit";
	// 扬尘删除
	public static String DEL_MONITOR_DUST_DETAIL = BASE_SERVER_URL
			+ "dust/client/emDevices/delete";
	// 视频列表
	public static String GET_MONITOR_VIDEO_LIST = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/getProjectDeviceListByAuth";
	// 视频详情
	public static String GET_MONITOR_VIDEO_DETAIL = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/getMonitorDetail";

	// 用电列表
	public static String GET_MONITOR_POWER_LIST = BASE_SERVER_URL
			+ "device/admin/deviceElecBoxs/getProjectElecBoxListByAuth";
	// 用电详情
	public static String GET_MONITOR_POWER_DETAIL = BASE_SERVER_URL
			+ "device/admin/deviceElecBoxs/detail";
	// 用电新增
	public static String ADD_MONITOR_POWER_DETAIL = BASE_SERVER_URL
			+ "device/admin/deviceElecBoxs/addOrUpdate";
	// 用电编辑
	public static String EDIT_MONITOR_POWER_DETAIL = BASE_SERVER_URL
			+ "device/admin/deviceElecBoxs/addOrUpdate";
	// 用电删除
	public static String DEL_MONITOR_POWER_DETAIL = BASE_SERVER_URL
			+ "device/admin/deviceElecBoxs/delete";

	// 起重机械 塔吊
	public static String GET_MONITOR_CRANE_LIST = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getProjectDeviceListByAuth";
	// 详情
	public static String GET_MONITOR_CRANE_DETAIL = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getLargeDeviceInfo";

	// 升降机
	public static String GET_MONITOR_ELEV_LIST = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getProjectDeviceListByAuth";
	// 详情
	public static String GET_MONITOR_ELEV_DETAIL = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getLargeDeviceInfo";

	// 获取通用报警设置值
	public static String GET_COMMON_WARN_VALUE = BASE_SERVER_URL
			+ "/device/client/common/getIntervalValue";

	// 绑定黑匣子设备
	public static String BIND_BLACKBOX = BASE_SERVER_URL
			+ "device/client/deviceConfigData/bindDevice";
	// 获取黑匣子设备
	public static String GET_BLACKBOX_LIST = BASE_SERVER_URL
			+ "device/client/deviceConfigData/getUnbindList";

	// 监测设备预警信息接口
	// 监测设备预警信息分页列表
	public static String GET_MONITOR_WARN_LIST = BASE_SERVER_URL
			+ "device/client/common/getWarningRecordPage";
	// 监测设备预警信息详细信息
	public static String GET_MONITOR_WARN_DETAIL = BASE_SERVER_URL
			+ "device/client/common/getWarningMessage";
	// 详情
	public static String GET_MONITOR_CAMERA_INFO = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/getMonitorDetail";
	// 添加监控目录
	public static String ADD_MONITOR_CAMERA = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/add";
	// 编辑监控目录
	public static String EDIT_MONITOR_CAMERA = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/edit";
	// 删除监控目录
	public static String DEL_MONITOR_CAMERA = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/delete";
	// 添加录像设备
	public static String ADD_MONITOR_VIDEO = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/addVideo";
	// 获取录像设备信息
	public static String GET_MONITOR_VIDEO = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/get";
	// 添加录像设备监控
	public static String ADD_MONITOR_VIDEO_CAMERA = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/addVideoMonitor";
	// 修改录像设备监控
	public static String EDIT_MONITOR_VIDEO_CAMERA = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/editVideo";
	// 获取录像设备监控
	public static String GET_MONITOR_VIDEO_CHANNEL_LIST = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/getMonitorChannelList";
	// 获取监控录像设备信息
	public static String GET_MONITOR_VIDEO_CHANNEL_INFO = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/getVideoMonitor";

	// 监测视频反馈
	// 视频反馈列表
	public static String GET_MONITOR_FEEDBACK_LIST = BASE_SERVER_URL
			+ "device/client/deviceMonitorFeedbackInfo/getDetailPage";
	// 视频反馈详情
	public static String GET_MONITOR_FEEDBACK_DETAIL = BASE_SERVER_URL
			+ "device/client/deviceMonitorFeedbackInfo/get";
	// 添加反馈
	public static String ADD_MONITOR_FEEDBACK = BASE_SERVER_URL
			+ "device/client/deviceMonitorFeedbackInfo/add";

	// 获取萤石云平台设备开关状态
	public static String GET_YSY_DEVICE_STATUS = "https://open.ys7.com/api/lapp/device/camera/list";
	// 更新视频实况
	public static String UPLOAD_VIDEO_IMG = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/editRealPic";

	// ========================================进度管理===============================================
	// 进度管理项目树
	public static String GET_PROGRESS_PROJECT_TREE = BASE_SERVER_URL
			+ "progress/client/projectInfo/getProjectPeriodListByAuth";
	// 获取进度类型信息列表
	public static String GET_MASTER_PLAN_TYPE = BASE_SERVER_URL
			+ "progress/admin/scheduleTypeInfo/getList";
	// 获取进度
	public static String GET_MASTER_PLAN_LIST = BASE_SERVER_URL
			+ "progress/client/scheduleInfo/getScheduleInfoDetailList";
	// 获取进度详情
	public static String GET_MASTER_PLAN_DETAIL = BASE_SERVER_URL
			+ "progress/client/scheduleDetailInfo/getScheduleExecuteTree";
	// 获取进度执行报告
	public static String GET_MASTER_PLAN_LANDMARK = BASE_SERVER_URL
			+ "progress/client/scheduleDetailInfo/getDetailList";
	// 获取进度反馈列表
	public static String GET_PROJECT_FEEDBACK_LIST = BASE_SERVER_URL
			+ "progress/client/scheduleDetailInfo/getScheduleToFeedbackPage";
	// 获取进度反馈详细信息
	public static String GET_PROJECT_FEEDBACK_DETAIL = BASE_SERVER_URL
			+ "progress/client/scheduleDetailInfo/getDetail";
	// 反馈进场
	public static String POST_PROJECT_FEEDBACK_INFO = BASE_SERVER_URL
			+ "progress/client/scheduleDetailInfo/feedbackSchedule";
	// 获取反馈原因
	public static String GET_PROJECT_FEEDBACK_REASONS = BASE_SERVER_URL
			+ "progress/client/scheduleDelayCauseType/getTypeList";
	// 获取审核列表
	public static String GET_PLAN_AUDIT_LIST = BASE_SERVER_URL
			+ "progress/client/scheduleInfo/getScheduleAuditTaskPage";
	// 获取审核详细信息
	public static String GET_PLAN_AUDIT_DETAIL = BASE_SERVER_URL
			+ "progress/client/scheduleAuditRecord/getScheduleAuditDetail";
	// 审核进度
	public static String POST_PLAN_AUDIT_INFO = BASE_SERVER_URL
			+ "progress/client/scheduleAuditRecord/auditSchedule";
	// 根据项目Id获取项目人员列表
	public static String GET_PLAN_AUDIT_PERSON = BASE_SERVER_URL
			+ "progress/client/user/getUserListByProjectAuth";
	// 审核取消
	public static String POST_PLAN_AUDIT_CANCEL = BASE_SERVER_URL
			+ "progress/client/scheduleInfo/cancelStatus";
	// 进度报告列表
	public static String GET_COMMON_REPORT_LIST = BASE_SERVER_URL
			+ "progress/client/scheduleReportInfo/getScheduleReportPage";
	// 进度报告详情
	public static String GET_COMMON_REPORT_DETAIL = BASE_SERVER_URL
			+ "progress/client/scheduleReportInfo/getDetail";
	// 获取里程碑列表
	public static String GET_LAND_MARK_LIST = BASE_SERVER_URL
			+ "progress/client/scheduleDetailInfo/getScheduleLandmarkPage";
	// 获取里程碑详情
	public static String GET_LAND_MARK_DETAIL = BASE_SERVER_URL
			+ "progress/client/scheduleDetailInfo/getLandmarkDetail";
	// 反馈里程碑
	public static String POST_LAND_MARK_INFO = BASE_SERVER_URL
			+ "progress/client/scheduleDetailInfo/feedbackLandmark";

	// 获取三维进度列表
	public static String GET_REAL_SCHEDULE_LIST = BASE_SERVER_URL
			+ "progress/client/scheduleProjectScheduleImageSetting/getScheduleImgProjectPage";
	// 获取三维进度详情
	public static String GET_REAL_SCHEDULE_DETAIL = BASE_SERVER_URL
			+ "progress/client/scheduleInfo/getScheduleImageData";
	// 进度消息分页列表
	public static String GET_REAL_SCHEDULE_MSG = BASE_SERVER_URL
			+ "progress/client/scheduleMessageInfo/getScheduleMessagePage";
	// 进度消息详情
	public static String GET_REAL_SCHEDULE_MSG_DETAIL = BASE_SERVER_URL
			+ "progress/client/scheduleMessageInfo/getScheduleMessageDetail";
	// 获取我要进度模块主页数据
	public static String GET_REAL_SCHEDULE_HOME_MSG = BASE_SERVER_URL
			+ "progress/client/scheduleMessageInfo/getScheduleMessageData";

	// ====================实名制-移动APP通讯==================================

	public static String GET_REALNAME_ROLE_INFO_URL = BASE_SERVER_URL
			+ "labor/admin/laborProjectPersonInfo/getUserRole";

	// 人员信息
	public static String REALNAME_PERSON_INFO_URL = BASE_SERVER_URL
			+ "labor/client/laborPerson/getProjectPersonDetail";
	// 项目管理
	public static String REALNAME_PROJECT_MNG_URL = BASE_SERVER_URL
			+ "labor/client/projectTree/getProjectPeriodTree";
	// 外包管理
	public static String REALNAME_OUT_SOURCE_URL = BASE_SERVER_URL
			+ "labor/client/projectTree/getProjectPeriodTreeBySubcontractor";
	// 班组管理
	public static String REALNAME_TEAM_GROUP_URL = BASE_SERVER_URL
			+ "labor/client/projectTree/getProjectPeriodTreeByTeamInfo";
	// 组织机构
	public static String REALNAME_ORGNIZATION_URL = BASE_SERVER_URL
			+ "labor/client/projectTree/getProjectPeriodTree";
	// 考勤机
	public static String REALNAME_CHECK_MACHINE_URL = BASE_SERVER_URL
			+ "labor/client/projectTree/getProjectPeriodTreeByProjectDeviceInfo";
	// 考勤记录
	public static String REALNAME_ATTENDANCE_HISTORY_URL = BASE_SERVER_URL
			+ "labor/admin/laborAttendanceDetailRecord/getAttendanceDetailByLoginIdentityPage";
	// 考勤统计
	public static String REALNAME_ATTENDANCE_URL = BASE_SERVER_URL
			+ "labor/admin/laborAttendanceRecord/getAttendanceByLoginIdentityPage";
	// 班组列表
	public static String REALNAME_TEAM_LIST_URL = BASE_SERVER_URL
			+ "labor/admin/teamInfo/getList";
	// 工资列表
	public static String REALNAME_WAGE_PAGE_URL = BASE_SERVER_URL
			+ "labor/admin/laborPayWagesInfo/getPayWagesByLoginIdentityPage";
	// 工资详情
	public static String REALNAME_WAGE_DETAIL_URL = BASE_SERVER_URL
			+ "labor/admin/laborPayWagesInfo/getTotalWorkerProjectWages";
	// 绑定考勤分组
	public static String REALNAME_ATTENDANCE_SETTING_URL = BASE_SERVER_URL
			+ "labor/admin/laborDevicePersonRelate/getPersonDeviceByLoginIdentityPage";
	// 考勤绑定人员
	public static String REALNAME_ATTENDANCE_BIND_PERSON_URL = BASE_SERVER_URL
			+ "labor/client/laborPerson/addDevsPersons";
	// 刪除绑定人员
	public static String REALNAME_ATTENDANCE_DEL_PERSON_URL = BASE_SERVER_URL
			+ "labor/client/laborPerson/delPersonDevs";
	// 项目下的设备列表
	public static String REALNAME_ATTENDANCE_DEVICES_BY_PROJECT_URL = BASE_SERVER_URL
			+ "labor/admin/laborProjectDeviceInfo/getList";
	// 项目下的人员列表
	public static String REALNAME_ATTENDANCE_USERS_BY_PROJECT_URL = BASE_SERVER_URL
			+ "labor/admin/laborProjectPersonInfo/getListProjectPersonByLoginIdentity";
	// 安全教育列表
	public static String REALNAME_SAFETY_EDUCATION_PAGE_URL = BASE_SERVER_URL
			+ "labor/admin/laborTrainingInfo/getPageByLoginIdentity";
	// 添加安全教育记录
	public static String REALNAME_SAFETY_EDUCATION_ADD_URL = BASE_SERVER_URL
			+ "labor/admin/laborTrainingInfo/addTrainByPersonArr";
	// 同步异常-企业列表
	public static String REALNAME_COMPANY_SYNCHRO_EXCEPTION_PAGE_URL = BASE_SERVER_URL
			+ "labor/admin/laborContractorCompanyInfo/getPageByLoginIdentity";
	// 同步异常-人员列表
	public static String REALNAME_PERSON_SYNCHRO_EXCEPTION_PAGE_URL = BASE_SERVER_URL
			+ "labor/admin/laborProjectPersonInfo/getPageByLoginIdentity";
	// 考勤机详情
	public static String REALNAME_MECHINE_DETAIL_URL = BASE_SERVER_URL
			+ "labor/admin/laborProjectDeviceInfo/get";
	// 添加考勤机
	public static String REALNAME_MECHINE_ADD_URL = BASE_SERVER_URL
			+ "labor/admin/laborProjectDeviceInfo/add";
	// 编辑考勤机
	public static String REALNAME_MECHINE_EDIT_URL = BASE_SERVER_URL
			+ "labor/admin/laborProjectDeviceInfo/edit";
	// 删除考勤机
	public static String REALNAME_MECHINE_DEL_URL = BASE_SERVER_URL
			+ "labor/admin/laborProjectDeviceInfo/delete";
	// 班组详情信息
	public static String REALNAME_TEAM_DETAIL_URL = BASE_SERVER_URL
			+ "labor/admin/LaborTeamInfo/getDetail";
	// 添加班组
	public static String REALNAME_TEAM_ADD_URL = BASE_SERVER_URL
			+ "labor/admin/teamInfo/add";
	// 编辑班组
	public static String REALNAME_TEAM_EDIT_URL = BASE_SERVER_URL
			+ "labor/admin/teamInfo/edit";
	// 删除班组
	public static String REALNAME_TEAM_DEL_URL = BASE_SERVER_URL
			+ "labor/admin/teamInfo/delete";
	// 分包信息
	public static String REALNAME_SUBPACK_DETAIL_URL = BASE_SERVER_URL
			+ "labor/admin/laborContractorCompanyInfo/getDetail";
	// 添加分包
	public static String REALNAME_SUBPACK_ADD_URL = BASE_SERVER_URL
			+ "labor/admin/laborContractorCompanyInfo/add";
	// 编辑分包
	public static String REALNAME_SUBPACK_EDIT_URL = BASE_SERVER_URL
			+ "labor/admin/laborContractorCompanyInfo/edit";
	// 删除分包
	public static String REALNAME_SUBPACK_DEL_URL = BASE_SERVER_URL
			+ "labor/admin/laborContractorCompanyInfo/delete";
	// 部门列表
	public static String REALNAME_ORG_LIST_URL = BASE_SERVER_URL
			+ "labor/admin/laborOrgInfo/getList";
	// 项目下的企业类型
	public static String REALNAME_COMPANY_TYPE_LIST_URL = BASE_SERVER_URL
			+ "labor/client/laborCompanyTypeInfo/getListByProjectId";
	// 添加部门
	public static String REALNAME_ORG_ADD_URL = BASE_SERVER_URL
			+ "labor/admin/laborOrgInfo/add";
	// 编辑部门
	public static String REALNAME_ORG_EDIT_URL = BASE_SERVER_URL
			+ "labor/admin/laborOrgInfo/edit";
	// 删除部门
	public static String REALNAME_ORG_DEL_URL = BASE_SERVER_URL
			+ "labor/admin/laborOrgInfo/delete";
	// 部门详情
	public static String REALNAME_ORG_DETAIL_URL = BASE_SERVER_URL
			+ "labor/admin/laborOrgInfo/get";

	// 根据项目ID获取部门树
	public static String REALNAME_GET_ORG_LIST_BY_PROJECT = BASE_SERVER_URL
			+ "labor/client/projectTree/getProjectPeriodTreeByOrgInfo";

	// 添加人员
	public static String REALNAME_ADD_PEOPLE_URL = BASE_SERVER_URL
			+ "labor/client/laborPerson/addProjectPerson";
	// 编辑人员
	public static String REALNAME_EDIT_PEOPLE_URL = BASE_SERVER_URL
			+ "labor/client/laborPerson/addProjectPerson";
	// 删除人员
	public static String REALNAME_DEL_PEOPLE_URL = BASE_SERVER_URL
			+ "labor//client/laborPerson/delPersonById";
	// 人员详情
	public static String REALNAME_GET_PEOPLE_URL = BASE_SERVER_URL
			+ "labor/client/laborPerson/getProjectPersonDetail";
	// 人员列表
	public static String REALNAME_GET_PEOPLE_PAGE_URL = BASE_SERVER_URL
			+ "labor/client/common/getProjectPersonByLoginIdentityPage";
	// 人员审核
	public static String REALNAME_AUDIT_PEOPLE_URL = BASE_SERVER_URL
			+ "labor/admin/laborProjectPersonInfo/verify";
	// 根据ProjectID获取班组列表
	public static String REALNAME_TEAM_BY_PROJECT_LIST_URL = BASE_SERVER_URL
			+ "labor/admin/teamInfo/getList";
	// 根据项目ID获取人员类型
	public static String REALNAME_PEOPLE_CATEGORY_BY_PROJECT = BASE_SERVER_URL
			+ "labor/client/laborEmpCategoryInfo/getListByProjectId";
	// 人员身份
	public static String REALNAME_PEOPLE_TYPE_BY_PROJECT = BASE_SERVER_URL
			+ "labor/client/laborJobTypenameInfo/getList";
	// 根据项目ID获取工种列表
	public static String REALNAME_PEOPLE_WORKNAME_BY_PROJECT = BASE_SERVER_URL
			+ "labor/client/laborJobNameInfo/getListByProjectId";
	// 编辑项目
	public static String REALNAME_PROJECT_EDIT_URL = BASE_SERVER_URL
			+ "labor/client/projectInfo/edit";
	// 项目详情
	public static String REALNAME_PROJECT_DETAIL_URL = BASE_SERVER_URL
			+ "labor/client/projectInfo/getProjectInfoByProjectId";
	// admi-公司列表
	public static String REALNAME_PROJECT_COMPANY_LIST_URL = BASE_SERVER_URL
			+ "labor/admin/company/getList";
	// admi-企业列表
	public static String REALNAME_PROJECT_ENTERPRISE_LIST_URL = BASE_SERVER_URL
			+ "labor/admin/laborContractorCompanyInfo/getList";
	// 班组类型列表
	public static String REALNAME_PROJECT_TEAM_TYPE_LIST_UTL = BASE_SERVER_URL
			+ "labor/admin/teamInfo/getList";
	// 项目列表
	public static String REALNAME_PROJECT_GET_LIST_URL = BASE_SERVER_URL
			+ "labor/client/projectTree/getProjectPeriodTree";
	// 进出场人员列表
	public static String REALNAME_MOVE_PERSON_LIST_URL = BASE_SERVER_URL
			+ "labor/client/common/getProjectPersonListByAttendance";
	// 确认进出场
	public static String REALNAME_MOVE_PERSON_ADD_URL = BASE_SERVER_URL
			+ "labor/client/laborAttendanceDetailRecord/addAttendanceDetail";
	// 添加坐标位置
	public static String REALNAME_LOCATION_ADD_URL = BASE_SERVER_URL
			+ "labor/client/projectAreaInfo/add";
	// 边界信息
	public static String REALNAME_LOCATION_GET_URL = BASE_SERVER_URL
			+ "labor/client/projectAreaInfo/get";
	// 获取项目边界设定状态
	public static String REALNAME_GET_PROJECT_LOCATION_URL = BASE_SERVER_URL
			+ "labor/client/projectPeriod/getAttendanceStatus";
	// 修改项目边界设定状态
	public static String REALNAME_PROJECT_LOCATION_START_URL = BASE_SERVER_URL
			+ "labor/client/projectPeriod/updateAttendanceStatus";

	// 温度相关接口
	// 获取异常温度记录
	public static String REALNAME_TEMPERATURE_SUMMARY_URL = BASE_SERVER_URL
			+ "labor/client/laborTemperature/getProjectTemperatureWarnCount";
	// 温度预警详情
	public static String REALNAME_TEMPERATURE_DETAIL_URL = BASE_SERVER_URL
			+ "labor/client/laborTemperature/getProjectTemperatureWarnDetail";
	// 获取项目温度统计信息
	public static String REALNAME_TEMPERATURE_STATISTICS_URL = BASE_SERVER_URL
			+ "labor/client/laborTemperature/getProjectTemperatureStatistics";
	// 获取温度预警列表
	public static String REALNAME_TEMPERATURE_MESSAGE_PAGE_URL = BASE_SERVER_URL
			+ "labor/client/laborTemperature/getWarningMessagePage";
	// 获取温度预警已读
	public static String REALNAME_TEMPERATURE_MESSAGE_DETAIL_URL = BASE_SERVER_URL
			+ "labor/client/laborTemperature/readWarningMessage";
	// 获取待阅消息数量
	public static String REALNAME_TEMPERATURE_MESSAGE_NUM_URL = BASE_SERVER_URL
			+ "labor/client/laborTemperature/getLaborMessage";

	// 关于常量的公用配置
	public static String DOCUMENT_TYPE_ADD = "ADD";
	/**
	 * "ADD" and "MOD" are plain tokens, not paths, and do not take part in building any URL here.
	 */
	public static String DOCUMENT_TYPE_MOD = "MOD";
	/**
	 * Plain token, like the two above; nothing in this class combines it with a URL or a path.
	 */
	public static String DOCUMENT_FILE_ADD = "document_file_add";

	// 资料管理
	public static String DOCUMENT_MANGAGE_LIST_URL = BASE_SERVER_URL
			+ "pdms/client/pdFileInfo/getFileList";
	// 资料文件夹添加
	public static String DOCUMENT_MANAGE_ADD_URL = BASE_SERVER_URL
			+ "pdms/client/pdFolderInfo/add";
	// 资料文件夹修改
	public static String DOCUMENT_MANAGE_MOD_URL = BASE_SERVER_URL
			+ "pdms/client/pdFolderInfo/edit";
	// 资料文件夹删除
	public static String DOCUMENT_MANAGE_DEL_URL = BASE_SERVER_URL
			+ "pdms/client/pdFolderInfo/delete";
	// 资料文件添加
	public static String DOCUMENT_FILE_ADD_URL = BASE_SERVER_URL
			+ "pdms/client/pdDocumentInfo/addFiles";
	// 资料文件修改
	public static String DOCUMENT_FILE_MOD_URL = BASE_SERVER_URL
			+ "pdms/client/pdDocumentInfo/edit";
	// 资料文件删除
	public static String DOCUMENT_FILE_DEL_URL = BASE_SERVER_URL
			+ "pdms/client/pdDocumentInfo/delete";
	// 资料文件上传
	public static String DOCUMENT_FILE_UPLOAD_URL = BASE_SERVER_URL
			+ "pdms/client/file/uploadFiles";

	// ｌemｓ－档案资料管理
	public static String GET_LEMS_PROJECTPERIODLIST_URL = BASE_SERVER_URL
			+ "device/client/projectInfo/getProjectPeriodListByAuth";

	/**
	 * 大型设备-起重机械---
	 */
	// 证件长期有效
	public static String VALID_ID_DATE = "长期";
	// 特种作业人员类型
	public static String PERSON_TYPE = "特种作业人员";
	// 设备档案页面获取
	public static String GET_EQUIPMENT_PAGE_URL = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getPage";
	// 大型设备-起重机械设备获取及添加，修改相关接口
	public static String GET_LEMS_EQUIPMENT_TYPE = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceType/getAll";

	// 人员信息
	public static String GET_LEMS_COMMON_PERSON_TYPE = BASE_SERVER_URL
			+ "device/client/laborPersonInfo/get/jobTypename";
	/**
	 * Shares the prefix "device/client/laborPersonInfo/get/" with GET_LEMS_COMMON_PERSON_TYPE; the
	 * two differ only in their final segment, "jobTypename" versus "jobName".
	 */
	public static String GET_LEMS_SPECIAL_PERSON_TYPE = BASE_SERVER_URL
			+ "device/client/laborPersonInfo/get/jobName";

	// 租赁人员
	public static String GET_LEMS_COMMON_RENTPERSON_TYPE = BASE_SERVER_URL
			+ "device/client/common/getJobNameList";

	/**
	 * Absolute URL on the renting-person controller; GET_LEMS_RENT_PERSON_PAGE_URL and
	 * ADD_LEMS_RENT_PERSON_URL below use the same controller.
	 */
	public static String GET_RENT_PERSON_INFO = BASE_SERVER_URL
			+ "device/client/deviceRentingPersonData/getRentingPersonDetail";

	// 大型设备-起重机械档案资料常用人员管理相关接口配置
	public static String GET_LEMS_PERSON_PAGE_URL = BASE_SERVER_URL
			+ "device/client/laborPersonInfo/getPage";

	/**
	 * Add action on "device/client/laborPersonInfo/"; the get, edit and verify entries below use
	 * the same controller.
	 */
	public static String ADD_LEMS_PERSON_URL = BASE_SERVER_URL
			+ "device/client/laborPersonInfo/add";

	// 租赁人员
	public static String GET_LEMS_RENT_PERSON_PAGE_URL = BASE_SERVER_URL
			+ "device/client/deviceRentingPersonData/getRentingPersonPage";

	/**
	 * A single "addOrUpdateRentingPerson" action covers both creating and editing a renting
	 * person, so no separate edit URL exists for it.
	 */
	public static String ADD_LEMS_RENT_PERSON_URL = BASE_SERVER_URL
			+ "device/client/deviceRentingPersonData/addOrUpdateRentingPerson";

	/**
	 * Read path on the labor person controller; the edit and verify URLs that follow differ only
	 * in their last segment.
	 */
	public static String GET_LEMS_PERSON_INFO = BASE_SERVER_URL
			+ "device/client/laborPersonInfo/get";

	/**
	 * Edit path matching GET_LEMS_PERSON_INFO above; both are absolute and fixed when the class
	 * loads.
	 */
	public static String MOD_LEMS_PERSON_INFO = BASE_SERVER_URL
			+ "device/client/laborPersonInfo/edit";
	/**
	 * Verify action on the same controller as the get and edit paths above it.
	 */
	public static String CHECK_LEMS_PERSON_INFO = BASE_SERVER_URL
			+ "device/client/laborPersonInfo/verify";

	/**
	 * Document-list path on the shared "device/client/common/" controller rather than the
	 * renting-person controller.
	 */
	public static String GET_LEMS_RENT_PERSON_DOCUMENTLIST = BASE_SERVER_URL
			+ "device/client/common/getDocumentList";

	/**
	 * Also on "device/client/common/"; its final segment is spelled "getLargrDeviceDocumentList"
	 * and must match the server path character for character.
	 */
	public static String GET_LEMS_DEVICE_DOCINFO = BASE_SERVER_URL
			+ "device/client/common/getLargrDeviceDocumentList";

	// 删除设备档案信息
	public static String DEL_LEMS_EQUIPMENT_INFO = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/delete";
	// 添加和修改设备档案接口
	public static String POST_LEMS_EQUIPMENT_INFO = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/addOrModLargeDevice";
	// 获取设备档案详情列表
	public static String GET_LEMS_EQUIPMENT_DETAIL = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getLargeDeviceDetail";
	// 设备状态调整为故障 标记故障接口
	public static String SET_LEMS_EQUIPMENT_HASTROUBLE = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/toTrouble";
	// 标记正常
	public static String SET_LEMS_EQUIPMENT_NOTROUBLE = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/toRegular";

	// 新增绑定项目
	public static String ADD_LEMS_BIND_PROJECT = BASE_SERVER_URL
			+ "device/client/deviceProjectRelate/bind";
	// 解绑项目
	public static String UNBIND_LEMS_PROJECT = BASE_SERVER_URL
			+ "device/client/deviceProjectRelate/unbind";

	// 获取大型设备档案资料信息相关接口
	public static String GE_LEMST_DOCUMENT = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getDocument";
	// 修改大型设备档案资料信息相关接口
	public static String EDIT_LEMS_DOCUMENT = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/editDocument";

	// 获取绑定人员
	public static String GET_LEMS_DEVICEPERSONS = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getBindedPersons";

	// 删除人员绑定
	public static String DELETE_LEMS_BIND_PERSON = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/unbindPerson";

	// 绑定人员
	public static String BIND_LEMS_PERSON = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/bindPerson";
	/**
	 * Read path on the large device controller; the bind and unbind person URLs above use the same
	 * controller.
	 */
	public static String GET_LEMS_EQUIPMENT_BIND_WORK_MECHINE_PERSONS = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getPersons";
	// 标定历史管理
	public static String GET_LEMS_EQUIPMENT_SECTION = BASE_SERVER_URL
			+ "device/client/deviceSectionRecord/getRecordList";
	/**
	 * Add counterpart of GET_LEMS_EQUIPMENT_SECTION on "device/client/deviceSectionRecord/".
	 */
	public static String ADD_LEMS_EQUIPMENT_SECTION = BASE_SERVER_URL
			+ "device/client/deviceSectionRecord/addRecordList";
	/**
	 * Delete path on the section record controller, paired with the list and add paths above.
	 */
	public static String DEL_LEMS_EQUIPMENT_SECTION = BASE_SERVER_URL
			+ "device/client/deviceSectionRecord/delete";

	// 获取设备使用登记信息
	public static String GET_LEMS_EQUIPEMNT_REGISTER = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getSydjData";
	// 获取所有的设备名称
	public static String GET_LEMS_ALL_LARGE_EQUIPMENT = BASE_SERVER_URL
			+ "device/client/deviceLargeDeviceInfo/getAll";

	// 智能考勤机-----
	public static String GET_LEMS_WORK_MECHINE_LIST = BASE_SERVER_URL
			+ "device/client/deviceAttendanceDeviceInfo/getPage";
	// 添加考勤机
	public static String ADD_LEMS_WORK_MECHINE = BASE_SERVER_URL
			+ "device/client/deviceAttendanceDeviceInfo/add";
	// 获取一个考勤机信息
	public static String GET_LEMS_WORK_MECHINE_INFO = BASE_SERVER_URL
			+ "device/client/deviceAttendanceDeviceInfo/get";
	// 修改一个考勤机
	public static String MODIFY_LEMS_WORK_MECHINE_INFO = BASE_SERVER_URL
			+ "device/client/deviceAttendanceDeviceInfo/edit";
	// 删除一个考勤机
	public static String DELETE_LEMS_WORK_MECHINE_INFO = BASE_SERVER_URL
			+ "device/client/deviceAttendanceDeviceInfo/delete";

	/**
	 * Holds the same text as ADD_MONITOR_CAMERA; the two are separate fields, so each must be
	 * edited on its own if the path changes.
	 */
	public static String MONITOR_LEMS_ADD = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/add";

	/**
	 * Paged list on the monitor controller; the matching feedback list is FEEDBACK_LEMS_LIST.
	 */
	public static String MONITOR_LEMS_LIST = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/getMonitorDetailPage";

	/**
	 * Equal in value to GET_MONITOR_VIDEO_DETAIL, GET_MONITOR_CAMERA_INFO and
	 * GET_LEMS_MONITOR_DETAIL; all four are built from the same base and path.
	 */
	public static String MONITOR_LEMS_DETAIL = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/getMonitorDetail";

	/**
	 * Same text as DEL_MONITOR_CAMERA, kept as a separate field.
	 */
	public static String MONITOR_LEMS_DEL = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/delete";

	/**
	 * Same text as EDIT_MONITOR_CAMERA, kept as a separate field.
	 */
	public static String MONITOR_LEMS_EDIT = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/edit";

	// 反馈监测视频管理
	public static String FEEDBACK_LEMS_LIST = BASE_SERVER_URL
			+ "device/client/deviceMonitorFeedbackInfo/getDetailPage";

	/**
	 * Same text as ADD_MONITOR_FEEDBACK; as with the monitor URLs above, each copy must be changed
	 * on its own.
	 */
	public static String FEEDBACK_LEMS_ADD = BASE_SERVER_URL
			+ "device/client/deviceMonitorFeedbackInfo/add";

	/**
	 * Same text as GET_MONITOR_FEEDBACK_DETAIL, kept as a separate field.
	 */
	public static String FEEDBACK_LEMS_GET = BASE_SERVER_URL
			+ "device/client/deviceMonitorFeedbackInfo/get";

	/**
	 * The fourth field holding "device/client/deviceMonitorInfo/getMonitorDetail" after the base;
	 * see MONITOR_LEMS_DETAIL.
	 */
	public static String GET_LEMS_MONITOR_DETAIL = BASE_SERVER_URL
			+ "device/client/deviceMonitorInfo/getMonitorDetail";

	// 获取预警信息列表
	public static String GET_LEMS_WARN_MSG_LIST = BASE_SERVER_URL
			+ "device/client/deviceWarningMessageInfo/getPage";
	// 修改消息已读
	public static String GET_LEMS_WARN_MSG_READ = BASE_SERVER_URL
			+ "device/client/deviceWarnMessageInfo/toIsRead";

	// 获取历史故障记录
	public static String GET_LEMS_BREAKING_LOG_PAGE = BASE_SERVER_URL
			+ "device/client/deviceFailureRecord/getPage";
	// 历史故障单个设备故障原因统计
	public static String GET_LEMS_BREAKING_STATISTICS_LIST = BASE_SERVER_URL
			+ "device/client/deviceFailureRecord/getStatistics";
	// 今日设备使用情况
	public static String GET_LEMS_TODAY_SITUATION_LIST = BASE_SERVER_URL
			+ "device/client/deviceProjectRelate/getProjectDeviceProfileList";

	/**
	 * Companion of GET_LEMS_TODAY_SITUATION_LIST on the "deviceProjectRelate" controller; only the
	 * final segment differs.
	 */
	public static String GET_LEMS_HISTORY_SUTUATION_MORE = BASE_SERVER_URL
			+ "device/client/deviceProjectRelate/getProjectDeviceRanStatisticsList";

	// ----------------materials_url------------------------
	// 进退单
	public static String GET_MATERIAL_ORDER_PAGE_URL = BASE_SERVER_URL
			+ "materials/client/materialOrderInfo/getOrderPage";
	// 进退单详情
	public static String GET_MATERIAL_ORDER_DETAIL_URL = BASE_SERVER_URL
			+ "materials/client/materialOrderInfo/getInfo";
	// 进退单 签字
	public static String GET_MATERIAL_ORDER_AUDIT_URL = BASE_SERVER_URL
			+ "materials/client/materialOrderInfo/sign";
	// 进退单 取消
	public static String GET_MATERIAL_ORDER_CANCEL_URL = BASE_SERVER_URL
			+ "materials/client/materialOrderInfo/toCancel";
	// 材料树
	public static String GET_MATERIAL_MATERIAL_TREE_URL = BASE_SERVER_URL
			+ "materials/client/materialInfo/getMaterialTree";
	// 材料列表
	public static String GET_MATERIAL_MATERIAL_LIST_URL = BASE_SERVER_URL
			+ "materials/client/materialInfo/getMaterialList";
	// 根据用户获取项目出入库类型信息服务地址
	public static String GET_MATERIAL_STOCK_TYPE_URL = BASE_SERVER_URL
			+ "materials/client/materialBusinessTypeInfo/getBusinessTypeList";
	// 根据用户获取项目仓库列表
	public static String GET_MATERIAL_WAREHOUSES_URL = BASE_SERVER_URL
			+ "materials/client/materialWarehouseInfo/getProjectWarehouseList";
	// 根据用户获取项目仓供应商列表
	public static String GET_MATERIAL_SUPPLIERS_URL = BASE_SERVER_URL
			+ "materials/client/materialSupplierInfo/getSupplierList";
	// 根据用户供入库的订单列表（分页）
	public static String GET_MATERIAL_ORDER_TO_INSTOCK_PAGE = BASE_SERVER_URL
			+ "materials/client/materialInbound/getInboundPage";
	// 设置材料订单已经入库
	public static String SET_MATERIAL_ORDER_TO_INSTOCK = BASE_SERVER_URL
			+ "materials/client/materialInbound/toComplete";
	// 根据用户供入库的订单详情
	public static String GET_MATERIAL_ORDER_TO_INSTOCK_DETAIL = BASE_SERVER_URL
			+ "materials/client/materialInbound/getOrderInfo";
	// 添加入库单
	public static String ADD_MATERIAL_INSTOCK_URL = BASE_SERVER_URL
			+ "materials/client/materialInbound/addInbound";
	// 查询待签入库单列表（分页）
	public static String GET_MATERIAL_INSTOCK_SIGN_GAGE_URL = BASE_SERVER_URL
			+ "materials/client/materialInbound/getInboundSignPage";
	// 查询入库单详情
	public static String GET_MATERIAL_INSTOCK_DETAIL_URL = BASE_SERVER_URL
			+ "materials/client/materialInbound/getInboundInfo";
	// 待签入库单签字
	public static String SIGN_MATERIAL_INSTOCK_URL = BASE_SERVER_URL
			+ "materials/client/materialInbound/sign";

	// 添加出库单
	public static String ADD_MATERIAL_OUTSTOCK_URL = BASE_SERVER_URL
			+ "materials/client/materialOutbound/addOutbound";

	// 查询待签出库单列表（分页）
	public static String GET_MATERIAL_OUTSTOCK_PAGE_URL = BASE_SERVER_URL
			+ "materials/client/materialOutbound/getOutboundSignPage";
	// 根据用户获取台账列表
	public static String GET_MATERIAL_PROJECTS_URL = BASE_SERVER_URL
			+ "materials/client/projectPeriod/getDetailList";
	// 查询出库单详情
	public static String GET_MATERIAL_OUTSTOCK_DETAIL_URL = BASE_SERVER_URL
			+ "materials/client/materialOutbound/getOutboundInfo";
	// 待签出库单取消
	public static String GET_MATERIAL_OUTSTOCK_CANCEL_URL = BASE_SERVER_URL
			+ "materials/client/materialOutbound/toCancel";
	// 待签出库单签字
	public static String GET_MATERIAL_OUTSTOCK_AUDIT_URL = BASE_SERVER_URL
			+ "materials/client/materialOutbound/sign";
	// 添加盘点计划
	public static String GET_MATERIAL_TAKESTOCK_ADD_URL = BASE_SERVER_URL
			+ "materials/client/materialStocktaking/addStocktaking";

	// 根据用户获取盘点列表分页
	public static String GET_MATERIAL_TAKESTOCK_PAGE_URL = BASE_SERVER_URL
			+ "materials/client/materialStocktaking/getStocktakingRecordPage";

	// 获取盘点计划详情
	public static String GET_MATERIAL_TAKESTOCK_DETAIL_URL = BASE_SERVER_URL
			+ "materials/client/materialStocktaking/getStocktakingInfo";
	/**
	 * Read path for the stocktaking detail records, on the same controller as the add, page and
	 * detail stocktaking URLs above.
	 */
	public static String GET_MATERIAL_TAKESTOCK_PROLITLOSS_DETAIL_URL = BASE_SERVER_URL
			+ "materials/client/materialStocktaking/getStocktakingDetailRecord";

	// 消息配置
	public static String GET_MATERIAL_HOME_MSG_URL = BASE_SERVER_URL
			+ "materials/client/materialMessageInfo/getMaterialMessageData";

	/**
	 * Paged message list on the materials message controller; GET_MATERIAL_MESSAGE_DETAIL_URL
	 * below reads a single message through the same controller.
	 */
	public static String GET_MATERIAL_MESSAGE_PAGE_URL = BASE_SERVER_URL
			+ "materials/client/materialMessageInfo/getMaterialMessagePage";

	/**
	 * Detail counterpart of the page URL above; both are absolute.
	 */
	public static String GET_MATERIAL_MESSAGE_DETAIL_URL = BASE_SERVER_URL
			+ "materials/client/materialMessageInfo/getMaterialMessageDetail";

	/**
	 * Spells "quality/" out literally rather than concatenating DEMS_URL_CLIENT; the text is
	 * identical at load, but editing DEMS_URL_CLIENT would not move this URL.
	 */
	public static String GET_APP_MENU_AUTH_URL = BASE_SERVER_URL
			+ "quality/client/userAuth/getUserAppOperatPrivileges";

	/**
	 * 下面为质量
	 */

	// 获取项目树（封装参数）
	public static String GETREGIONSTREE_BYUSER_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/projectTree/getRegionsTreeByUser";

	// 获取所有权限
	public static String ALL_DATATYPE_URL = BASE_SERVER_URL + DEMS_URL_CLIENT
			+ "client/userAuth/getUserPrivilegesByDataTypeSign";

	// 获取当前阶段树
	public static String PROJECTPERIOD_URL = BASE_SERVER_URL + DEMS_URL_CLIENT
			+ "client/procedureInfo/getProjectPeriodByUser";
	// 获取验收点类型
	public static String GET_PROCEDUREINFO_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/procedureInfo/getListByRegion";
	// 获取验收点类型
	public static String GET_PROCEDUREINFO_REGION_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/procedureInfo/getListByRegionAndUser";
	// 获取验工
	public static String GET_INSPECTORLIST_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/user/getInspectorList";
	// 我要验收
	public static String ACCEPTANCENOTEADD_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/add";
	// 删除自检
	public static String DEL_ACCEPTANCE = BASE_SERVER_URL + DEMS_URL_CLIENT
			+ "client/acceptanceNote/delete";

	// 我要自检记录
	public static String GETPAGEBYTEAM_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getPageByTeam";
	// 获取验收批次
	public static String GET_PAGEBYSTATUS_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceBatch/getPageByStatus";
	// 获取验收批日志接口
	public static String GET_QUALITY_ACCEPT_RECORD__URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT
			+ "client/acceptanceBatch/getAcceptanceBatchRecordDataPage";
	// 新增验收批
	public static String ADD_BATCH_URL = BASE_SERVER_URL + DEMS_URL_CLIENT
			+ "client/acceptanceBatch/addBatch";
	// 获取验收计划切图
	public static String HOUSEHOLD_CHART_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/householdChart/getHouseholdChartInfo";
	// 获取推送的验收批
	public static String ALLACCEPTANCE_BATCH_BYUSER_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceBatch/getAllAcceptanceBatchByUser";

	// 添加隐藏照片
	public static String ADD_HIDDEN_PHOTOS_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/hiddenPhotosRecord/addHiddenPhotos";
	// 上传文件
	public static String UPLOAD_FILES_URL = BASE_SERVER_URL + DEMS_URL_CLIENT
			+ "client/img/uploadFiles";
	// 离线下载
	public static String OFFLINE_DOWNLOAD_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "offline";
	// 提交隐蔽照片
	public static String COMMIT_ACCEPTANCE_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT
			+ "client/acceptanceBatch/addAcceptanceBatchRecord";
	// 新建隐蔽照片
	public static String COMMIT_NEW_ACCEPTANCE_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceBatch/addNewBatchAcceptance";
	// 查询现场管理人员列表
	public static String GET_SUPERVISOR_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/user/getSupervisorList";
	// 发送验收批通知
	public static String SEND_BATCHNOTICE_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceBatch/sendBatchNotice";
	// 获取验收批信息
	public static String GET_BATCH_INFO_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceBatch/getBatchInfo";
	// 获取隐蔽照片
	public static String GET_HIDDEN_PHOTOS_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/hiddenPhotosRecord/getHiddenPhotos";
	// 删除隐藏图片
	public static String DELETE_HIDE_PHOTO_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/hiddenPhotos/deleteList";

	// 根据用户获取包含当前阶段的项目
	public static String GET_PROJECTDETAIL_LIST_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/procedureInfo/getProjectDetailList";

	// 根据子项id获取树
	public static String GET_SCHEDULETREE_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/procedureScheduleRelate/getScheduleTree";
	// 获取楼栋树到楼层节点
	public static String GET_BUILDINGTOFLOORS_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT
			+ "client/procedureScheduleRelate/getBuildingScheduleTree";

	// 获取项目中照片
	public static String GET_PROJECTPHOTOS_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/projectPeriodPhotos/getList";
	// 添加照片
	public static String ADD_PHOTOS_URL = BASE_SERVER_URL + DEMS_URL_CLIENT
			+ "client/projectPeriodPhotos/addList";
	// 删除照片
	public static String DELETE_PHOTOS_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/projectPeriodPhotos/delete";
	// 获取验收记录信息
	public static String GET_ACCEPTANCE_RECORD_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceBatch/getAcceptanceRecordInfo";

	// 获取接近节点
	public static String GET_PROCEDURESCHEDULE_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT
			+ "client/procedureScheduleRelate/getProcedureSchedule";

	// 获取推送验收批
	public static String GET_ALLACCEPTANCEBATCH_BYNOTICE_URL = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceBatch/getAllAcceptanceBatchByNotice";
	// 获取验收批列表
	public static String GET_REGION_ACCEPTANCE_RECORD_LIST = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceBatch/getRegionAcceptanceRecordList";
	// 获取验收批详情汇总
	public static String GET_REGION_ACCEPTANCE_RECORD_INFO = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceBatch/getRegionAcceptanceRecordInfo";
	// 获取验收批详情详情
	public static String GET_REGION_ACCEPTANCE_RECORD_DETAILINFO = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceBatch/getRegionAcceptanceRecordDetailInfo";
	// 获取职务列表
	public static String GET_POST_INFO_LIST = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getPostInfoList";
	// 获取项目验收统计信息
	public static String GET_PROJECT_ACCEPTANCE_STATISTICS = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceStatistics";
	// 获取项目排名
	public static String GET_PROJECT_ACCEPTANCE_STATISTICS_RANKING = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceStatisticsRanking";
	// 获取项目所有班组
	public static String GET_TEAM_LIST_BY_PROJECT = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getTeamListByProject";
	// 获取项目组验收统计
	public static String GET_TEAM_ACCEPTANCE_STATISTICS = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getTeamAcceptanceStatistics";
	// 获取项目组验收排名
	public static String GET_TEAM_ACCEPTANCE_STATISTICS_RANKING = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getTeamAcceptanceStatisticsRanking";
	// 获取项目企业
	public static String GET_COMPANY_LIST = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getCompanyList";
	// 获取项目企业统计
	public static String GET_COMPANY_ACCEPTANCE_STATISTICS = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getCompanyAcceptanceStatistics";
	// 获取验收量统计
	public static String GET_PROJECT_ACCEPTANCE_COUNT = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceCount";
	// 获取验收统计
	public static String GET_PROJECT_ACCEPTANCE_DETAIL_COUNT = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getProjectAcceptanceDetailCount";

	// 获取职务用户列表
	public static String GET_POST_USER_LIST = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getPostUserList";
	// 获取用户验收统计
	public static String GET_USER_ACCEPTANCE_STATISTICS_BY_POST = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getUserAcceptanceStatisticsByPost";
	// 班组验工
	public static String GET_TEAM_INSPECTOR_LIST = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getTeamInspectorList";
	// 获取班组验收量
	public static String GET_TEAM_ACCEPTANCE_COUNT_BY_PROJECT = BASE_SERVER_URL
			+ DEMS_URL_CLIENT + "client/acceptanceNote/getTeamAcceptanceCountByProject";

	// =========================================保洁保绿=============================

	/**
	 * 获取保洁保绿当前地址
	 */
	public static String GET_KEEPWATCH_ADDR_INFO = BASE_SERVER_URL
			+ "safety/client/patrolInspect/getAddress";
	/**
	 * 添加保洁保绿保洁记录
	 */
	public static String ADD_KEEPWATCH_INFO = BASE_SERVER_URL
			+ "safety/client/patrolInspect/addRecord";
	/**
	 * 获取保洁地点列表
	 */
	public static String GET_KEEPWATCH_LIST = BASE_SERVER_URL
			+ "safety/client/patrolInspect/getAddressList";
	
	/**
	 * 获取保洁分页列表
	 */
	public static String GET_KEEPWATCH_PAGE = BASE_SERVER_URL
			+ "safety/client/patrolInspect/getRecordPage";
	
	/**
	 * 保洁详情
	 */
	public static String GET_KEEPWATCH_DETAIL = BASE_SERVER_URL
			+ "safety/client/patrolInspect/getRecordDetail";
	
	/**
	 * 保洁统计
	 */
	public static String GET_KEEPWATCH_FORMS = BASE_SERVER_URL
			+ "safety/client/patrolInspect/getStatistics";
	

	// =================================================================================

	// 其他数据配置
	public static String LOG_PATH = Environment.getExternalStorageDirectory()
			+ "/SSMS/Log/";

	/**
	 * Like LOG_PATH, the storage root is read once when the class loads, and concatenating it with
	 * a String yields the root's path text followed by "/SSMS/Pictures/".
	 */
	public static String PICTURE_PATH = Environment.getExternalStorageDirectory()
			+ "/SSMS/Pictures/";

	/**
	 * Fields declared in an interface are implicitly public, static and final, so unlike most of
	 * this class these two messages cannot be reassigned at runtime.
	 */
	public interface STRING {
		/**
		 * Shown to the user when there is no network connection, asking them to connect first.
		 */
		public static final String NET_NOT_CONNECT = "网络未连接，请先连接网络！";
		/**
		 * Message for a failed head image fetch; it is a compile-time constant, so code that reads
		 * it may have the text copied in when compiled.
		 */
		public static final String HEAD_IMAGE_FAIL = "头像获取失败";
	}

	/**
	 * Starts at 6 and becomes 15 once init has run; code that reads it before init sees 6.
	 */
	public static int pageSize = 6;

	public static int BANNER_TIME_SPAN = 200;

	/**
	 * Display text for notifications; it is non-final, so other code can replace it at runtime.
	 */
	public static String NOTIFICATION_TITLE = "靠得筑";

	/**
	 * Unlike the storage paths around it, this string does not start with the external storage
	 * directory; it begins with "/SSMS/", so a root must be joined in front of it before use.
	 */
	public static String SAVE_APK_NAME = "/SSMS/Update.apk";

	/**
	 * 文件下载地址
	 */
	public static String DOCUMENT_DOWNLOAD_PATH = Environment
			.getExternalStorageDirectory() + "/SSMS/Document/prev/";

	/**
	 * 意见反馈保存视频地址
	 */
	public static String VIDEO_FEEDBACK_PATH = Environment
			.getExternalStorageDirectory() + "/SSMS/Feedback/video/";
	/**
	 * 意见反馈保存图片地址
	 */
	public static String PIC_FEEDBACK_PATH = Environment
			.getExternalStorageDirectory() + "/SSMS/Feedback/pic/";

	/**
	 * The final folder segment is written in Chinese characters, so the resulting path is not pure
	 * ASCII; the folder above it is spelled "Euipment" and must match exactly wherever this
	 * directory is expected.
	 */
	public static String FILES_EQUIPMENT_PATH = Environment
			.getExternalStorageDirectory() + "/SSMS/Euipment/档案资料/";

	/**
	 * 物资保存视频地址
	 */
	public static String MATERIAL_VIDEO_PATH = Environment
			.getExternalStorageDirectory() + "/SSMS/Material/video/";

	/**
	 * 人脸识别图像保存地址
	 */
	public static String FACE_RECOGNIZE_PATH = Environment
			.getExternalStorageDirectory() + "/SSMS/Face/";

	/**
	 * 人脸识别图像保存地址
	 */
	public static String FACE_PERSON_PATH = Environment
			.getExternalStorageDirectory() + "/SSMS/Face/people/";

	/**
	 * 人脸识别特征文件保存地址
	 */
	public static String FACE_RECOGNIZE_PATH_FILE = Environment
			.getExternalStorageDirectory() + "/SSMS/Face/register/features/";

	/**
	 * 在线安装-应用信息URL
	 * */
	public static String LOCAL_PATH = "https://appstore.example/MDM_SERVICE/appInfoDetail/getAppInfo?appPackageName=cn.com.crcement.cctgic&devicefamily=a";

	/**
	 * 在线安装-APK name
	 * */
	public static String APK_NAME = "cn_com_crcement_ccterp.apk";
	/**
	 * 在线安装-存放SD卡路径
	 * */
	public static String LOCAL_PATH1 = Environment.getExternalStorageDirectory().getPath() + "/cn/com/crcement/ccterp/update/";
	
	
	/**
	 * 项目根目录名
	 */
	public static String ROOT_FILE = "pcjz_" + "ssms";

	/**
	 * Non-final public int, so a new value assigned anywhere is seen by every later reader.
	 */
	public static int PHOTO_COUNT = 5;

	/**
	 * 获得路径
	 */
	public static String FILE_TEMP = "temp";
	/**
	 * Plain directory name, like FILE_TEMP; neither includes a separator or a storage root.
	 */
	public static String FILE_IMG = "img";
	/**
	 * CAMERA, PICTURE_PICK and CAMERA_CROP are three consecutive, distinct values, so code
	 * comparing against them can tell the three cases apart; any new code added beside them must
	 * not reuse one of these values.
	 */
	public static int CAMERA = 12293;
	/**
	 * One above CAMERA and one below CAMERA_CROP, keeping the three values distinct.
	 */
	public static int PICTURE_PICK = 12294;
	/**
	 * Last of the three consecutive values; changing any one of them must keep all three different
	 * from each other.
	 */
	public static int CAMERA_CROP = 12295;

	/**
	 * Returns 15 whatever Context is passed, null included, so init always leaves pageSize at 15;
	 * for example, calling init with any Context changes pageSize from 6 to 15.
	 */
	public static int getPageSize(Context context) {
		return 15;
	}

}
