/*
 * Holds the shared string and int constants the app uses as broadcast actions, intent extra keys,
 * cache keys and status or type codes, so that senders and receivers match on the same value. Most
 * fields are literal compile-time constants, which the compiler copies into every class that uses
 * them. A changed literal therefore only takes effect in callers that are recompiled, and reading
 * one never triggers loading this class. Seven fields are computed when the class first loads:
 * three from AppConfig.BASE_SERVER_URL() and four from AppContext.mResource. Those seven must not
 * be reached before both sources are ready.
 */
package com.ellelor.csms.business.constant;

import com.ellelor.csms.R;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;

public class SysCode {
    /**
     * The success code is the string "0", not a number, so results must be compared with equals
     * against this value.
     */
    public static final String SUCCESS = "0";
    public static final String FAILURE_INTERNET = "failure_internet";
    public static final String TARGET_TANANT = "sczy";
    public static final String TARGET_CJDC_TANANT = "cjdc";
    public static final String IMAGE_PREFIX = "http://";
    /**
     * The two Handler message codes, 1 and 2, must stay distinct so a receiving handler can tell
     * the success case from the failure case.
     */
    public final static int HANDLER_WEATHER_LOCATION_SUCCESS = 1;  //获取当前位置天气成功
    public final static int HANDLER_WEATHER_LOCATION_FAILED = 2;   //获取当前位置天气失败

    /**
     * The three download URLs are joined to BASE_SERVER_URL() once, when the class loads, and stay
     * fixed after that. If the configured server changes at runtime, these values keep the old
     * base, while the literal constants are unaffected.
     */
    public static final String OFFLINE_DOWNLOAD_URL = AppConfig.BASE_SERVER_URL() + "safety/offline";
    public static final String OFFLINE_DEMS_DOWNLOAD_URL = AppConfig.BASE_SERVER_URL() + "quality/offline";
    public static final String APP_DOWNLOAD_URL = AppConfig.BASE_SERVER_URL() + "static/";

    /**
     * These four fields read localized text through AppContext.mResource when the class
     * initializes. mResource must be assigned before any of these non-constant fields is first
     * read. If it is still null, initialization fails and SysCode cannot be used afterwards. The
     * text is taken in the locale active at that moment and is not refreshed later.
     */
    public static final String NETWORKSTATE_OFF = AppContext.mResource.getString(R.string.networkstate_off);
    public static final String NETWORKSTATE_ON = AppContext.mResource.getString(R.string.networkstate_on);
    public static final String PERIOD_LIST = AppContext.mResource.getString(R.string.period_list);
    public static final String OFF_HOUSECHART = AppContext.mResource.getString(R.string.offline_housechart);

    /*广播名*/
    public static final String CHANGE_PROJECT_PERIOD = "change_project_period"; //修改期别
    /**
     * The two switch actions differ only in their trailing digit, so sender and receiver must
     * agree on which one is meant.
     */
    public static final String SWITCH_PERIOD1 = "switch_period1"; //切换期别
    public static final String SWITCH_PERIOD2 = "switch_period2"; //切换期别
    public static final String SEND_NOTICE_SUCCESS_BROADCAST = "send_notice_success_broadcast"; //发送通知成功广播
    /**
     * The general, score and repair network-change actions are separate strings, so a receiver
     * registered for one of them does not get the others.
     */
    public static final String STATE_WIFI_CHANGE = "csms_state_wifi_change"; //网络变化广播
    public static final String SCORE_WIFI_CHANGE = "csms_score_state_wifi_change"; //文明施工评分网络变化广播
    public static final String REPAIR_WIFI_CHANGE = "csms_repair_state_wifi_change"; //小单整改网络变化广播
    public static final String MATERIAL_INBOUND_SIGN_MSG = "material_inbound_sign_msg"; //材料入库广播
    public static final String MESSAGE_STATUS = "message_status"; //消息广播
    public static final String BACK_SEND_BROADCAST = "back_send_broadcast"; //返回发送广播改变人员UI
    /**
     * The two DEMS network-change names resolve to the same action string, so a broadcast sent
     * under either name reaches receivers registered under either one.
     */
    public static final String DEMS_WIFI_CHANGE = "dems_state_wifi_change"; //网络变化
    public static final String STATE_WIFI_DEMS_CHANGE = "dems_state_wifi_change"; //网络变化

    /**
     * Each audit user ID is paired with the display name on the following line, so ID_1 goes with
     * NAME_1 and ID_2 with NAME_2, and a pair must be changed together.
     */
    public static final String AUDIT_USER_ID_1 = "c2ffd35bc56242dba8cd6f271c8d6ba4";
    public static final String AUDIT_USER_NAME_1 = "张三";
    public static final String AUDIT_USER_ID_2 = "8c66edce1d024d3796ba93079f87b1b8";
    public static final String AUDIT_USER_NAME_2 = "李四";

    public static final String INTENT_CHANGE_PATROL = "intent_change_patrol";
    public static final String INTENT_CHANGE_SCORE = "intent_change_score";
    /**
     * The acceptance statuses are the numeric strings "29" and "30". They must be compared as
     * strings, because comparing against an int would never match.
     */
    public static final String ACCPTANCE_STATUS_SIGNING = "29";
    public static final String ACCPTANCE_STATUS_SIGNED = "30";
    public static final String INTENT_EQUIPMENT_OPERATE_USER = "equipment_operate_user";
    public static final String INTENT_PROCESS_APPROVAL_USER = "process_approval_user";
    public static final String INTENT_ORDER_USER = "order_user";
    public static final String INTENT_PLAN_AUDIT_USER = "audit_user";
    public static final String INTENT_REALNAME_ATTENCE_USER = "realname_attence_user";
    public static final String INTENT_REALNAME_SAFETY_EDU_USER = "realname_safety_edu_user";

    /*意见整改的参数*/
    public static final String JUMP_PATROL_WORKBENCH = "jump_patrol_workbench";
    public static final String REGRESH_CHECK_RECORD_LIST = "refresh_check_record_list";
    public static final String APPROVE_TASK_BACK_TAG = "edit";

    public static final String ACCEPTANCE_TYPE = "acceptance_type";
    public static final String CACHE_SOURCE_LIST = "cache_source_list";

    public static final String JUMP_REFORM_CURRENTITEM = "jump_reform_currentItem";
    public static final String JUMP_CURRENTITEM = "jump_currentItem";
    public static final String JUMP_CURRENTINDEX = "jump_currentIndex";

    public static final String REFRESH_REFORM_LIST = "refresh_REFORM_list";
    public static final String REFRESH_REFORM_NOPASS = "refresh_REFORM_nopass";
    public static final String REFRESH_REFORM_PASS = "refresh_REFORM_pass";
    public static final String REFRESH_REFORM_SUBMIT = "refresh_REFORM_submit";
    public static final String REFRESH_REFORM_SAVE = "refresh_REFORM_save";

    /**
     * The period name keys are numbered 1 to 5 with a plain unnumbered key alongside them. They
     * are paired with the ID keys below, so name key N goes with ID key N. The DEMS name key is a
     * separate value.
     */
    public static final String PROJECTPERIODNAME1 = "projectPeriodName1";
    public static final String PROJECTPERIODNAME2 = "projectPeriodName2";
    public static final String PROJECTPERIODNAME3 = "projectPeriodName3";
    public static final String PROJECTPERIODNAME4 = "projectPeriodName4";
    public static final String PROJECTPERIODNAME5 = "projectPeriodName5";
    public static final String PROJECTPERIODNAME = "projectPeriodName";
    public static final String PROJECTPERIODID = "projectPeriodId";
    public static final String PROJECTPERIODID1 = "projectPeriodId1";
    public static final String PROJECTPERIODID2 = "projectPeriodId2";
    public static final String PROJECTPERIODID3 = "projectPeriodId3";
    public static final String PROJECTPERIODID4 = "projectPeriodId4";
    public static final String PROJECTPERIODID5 = "projectPeriodId5";
    public static final String DEMSPROJECTPERIODNAME = "demsprojectPeriodName";
    public static final String REFRESH_PATROL_LIST = "refresh_patrol_list";

    public static final String RECORD_PATROL = "record_patrol";//巡检记录
    public static final String RECORD_ACCEPTANCE = "record_acceptance";//验收记录
    public static final String RECORD_REPAIR = "record_repair";//整改记录
    public static final String RECORD_SCORE = "record_score";//评分记录
    public static final String COMMON_PROJECT_TAG = "common_project_tag";

    public static final String COMMON_WORKTYPE_TAG = "common_worktype_tag";

    public static final String COMMON_INSPECT_CODE = "common_inspect_code";

    /**
     * These type codes reuse "0" and "1" across groups: the quality acceptance type and the safety
     * score type are both "0", and the material and inspection types are both "1". The value alone
     * therefore only has meaning once the caller knows which group it belongs to.
     */
    public static final String COMMON_QUALITY_ACCEPT_TYPE = "0"; //质量验收

    public static final String COMMON_QUALITY_MATERIAL_TYPE = "1";  //甲供材料

    public static final String COMMON_SAFETY_SCORE_TYPE = "0"; //文明施工评分

    public static final String COMMON_INSPECT_SCORE_TYPE = "1"; //安全巡检评分

    public static final String INTENT_START_PATROL = "intent_start_patrol";

    public static final String INTENT_COPY_PATROL = "copy_patrol";

    public static final String INTENT_MYSELF_PATROL = "myself_patrol";

    public static final String INTENT_NOTICE_PATROL = "notice_patrol";

    public static final String ACTION_PATROL_TOTALRECORD = "action_patrol_totalrecord";

    public static final String ACTION_ACCEPTANE_TOTALRECORD = "action_acceptane_totalrecord";

    public static final String ACTION_SORT_RECORD = "action_sort_record";

    public static final String ACTION_REPAIR_TOTALRECORD = "action_repair_totalrecord";
    public static final String ACTION_APPROVE_CONTRACT_TOTALRECORD = "action_approve_contract_totalrecord";
    public static final String ACTION_CONTRACT_FILE_TOTALRECORD = "action_contract_file_totalrecord";
    public static final String ACTION_CONTRACT_FILE_EDIT = "action_contract_file_edit";
    public static final String ACTION_CONTRACT_APPROVE_POSITION_FRG = "action_contract_approve_position_frg";
    public static final String ACTION_CONTRACT_FILE_SEARCH_FRG = "action_contract_file_search_frg";

    public static final String ACTION_UNITESIGN_TOTALRECORD = "action_unitesign_totalrecord";

    /**
     * 巡检接受者类型
     */
    public static final String RECEIVER_PATROL_IMAGE = "1";
    /**
     * Receiver types are the strings "1" for patrol images and "2" for progress feedback.
     */
    public static final String RECEIVER_PROGRESS_FEEDBACK = "2";

    //设备类型
    public static final String LEMS_EQUIPMENT_TYPE_1 = "塔式起重机";
    /**
     * The equipment types are the Chinese display text itself, so they only match data that
     * carries exactly this text.
     */
    public static final String LEMS_EQUIPMENT_TYPE_2 = "施工升降机";
    //质安点验收工序
    public static final String SCZY_PROCESS_SCSL = "实测实量";
    /**
     * Each process name is compared as exact Chinese text, so a changed character stops it
     * matching.
     */
    public static final String SCZY_PROCESS_SCHY = "三层会验";
    public static final String SCZY_PROCESS_YBYS = "样板验收";
    public static final String SCZY_PROCESS_TZDJC = "停止点验收";

    public static final String MSG_PERSON_ADD = "msg_person_add";

    /*网络通信偶尔中断时也侦听变化广播*/
    public static final String REPAIR_NETWORKSTATE_ON = "repair_networkstate_on";
    /**
     * These per-module on/off actions are plain literals and do not depend on the localized
     * NETWORKSTATE_ON and NETWORKSTATE_OFF strings above.
     */
    public static final String REPAIR_NETWORKSTATE_OFF = "repair_networkstate_off";
    public static final String SCORE_NETWORKSTATE_ON = "score_networkstate_on";
    public static final String SCORE_NETWORKSTATE_OFF = "score_networkstate_off";
    public static final String ACCEPT_NETWORKSTATE_ON = "accept_networkstate_on";
    public static final String ACCEPT_NETWORKSTATE_OFF = "accept_networkstate_off";
    public static final String DOWNLOAD_REAL_PIC_SUCCESS = "download_real_pic_success";
    public static final String ADD_ACCEPTANCE = "add_acceptance";
    public static final String ADD_NEW_ACCEPTANCE = "add_new_acceptance";

    public static final String AREA_UPLOAD_IMAGES = "area_upload_images";

    /*极光推送*/
    public static final String ALIAS_SETTING_SUCCESS = "alias_setting_success"; //jpush设置“别名”广播
    /**
     * The alias-set action and the notification-received action are separate strings for the
     * push-service broadcasts.
     */
    public static final String ACTION_JPUSH_NOTIFICATION_RECEIVED = "action_jpush_notification_received";

    //DEMS相关广播
    public static final String ACTION_DEMS_REFRESH_TEAM_INSPECT = "action_dems_refresh_team_inspect";
    public static final String ACTION_DEMS_REFRESH_UNACCEPT_LIST = "action_dems_unaccept_refresh_list";
    public static final String ACTION_DEMS_REFRESH_AGINACCEPT_LIST = "action_dems_aginaccept_refresh_list";
    public static final String ACTION_ACCEPTANCE_FINISH = "action_acceptance_finish";
    public static final String ACTION_APPROVE_BACK = "action_approve_back";
    public static final String ACTION_APPROVE_AGREE = "action_approve_agree";

    //DEMS业务验收类型进度问题反馈
    public static final String TYPE_REGION_PERIOD = "1";
    /**
     * Region types climb one level per step: 1 is the period, 2 the building, 3 the floor and 4
     * the room. For example, a floor-level item is tagged "3".
     */
    public static final String TYPE_REGION_BUILD = "2";
    public static final String TYPE_REGION_FLOOR = "3";
    public static final String TYPE_REGION_ROOM = "4";
    /**
     * The three acceptance-stage tags are descriptive strings, not numbers, so they cannot collide
     * with the region codes "1" to "4" above.
     */
    public static final String TYPE_UNACCEPTANCE = "type_unacceptance";
    public static final String TYPE_ACCEPTANCE = "type_acceptance";
    public static final String TYPE_REACCEPTANCE = "type_reacceptance";

    //DEMS离线缓存参数
    public static final String OFFLINE_REFRESH_LIST = "offline_refresh_list";
    /**
     * Each offline cache key is the Chinese text itself, so any edit to the text turns it into a
     * different key. A combined key such as "层户" is a separate value from "层" and "户".
     */
    public static final String OFFLINE_CONTRACTING = "承包商列表";
    public static final String OFFLINE_CONSTRUCTIONTEAM = "班组列表";
    public static final String OFFLINE_PROCEDURES = "工序列表";
    public static final String OFFLINE_ACCEPTANCEPROCEDURES = "验收工序列表";
    public static final String OFFLINE_ACCEPTANCEBATCH = "验收批列表";
    public static final String OFFLINE_PICTURE = "户型图片";
    public static final String OFFLINE_BUILD = "栋";
    public static final String OFFLINE_PERIOD = "期";
    public static final String OFFLINE_FLOOR = "层";
    public static final String OFFLINE_ROOM = "户";
    public static final String OFFLINE_FLOOR_ROOM = "层户";
    public static final String OFFLINE_ALLREGIONSTREE = "全部部位树";
    public static final String OFFLINE_ALLMANAGERREGIONSTREE = "管理岗全部部位树";
    public static final String OFFLINE_CHECKPICTURE = "离线巡检图片";
    public static final String OFFLINE_ACCEPTPICTURE = "离线验收图片";
    public static final String OFFLINE_ASSGINPICTURE = "离线整改大单图片";
    public static final String OFFLINE_REPAIRPICTURE = "离线整改小单图片";
    public static final String OFFLINE_SCOREPICTURE = "离线评分图片";
    public static final String OFFLINE_ACCEPT_PORTRAIT = "离线验收头像";


    //修改头像广播
    public static final String CHANGE_PORTRAIT_SUCCESS = "change_portrait_success";
    /**
     * The sign, save and inspect result codes use their own upper-case names as values, so they
     * differ from each other and from SUCCESS.
     */
    public static final String SIGN_SUCCESS_CODE = "SIGN_SUCCESS_CODE";
    public static final String SAVE_SUCCESS_CODE = "SAVE_SUCCESS_CODE";

    /*人脸识别postId*/
    public static final String POSTID_CONSTRUCTION_TEAM = "1";
    /**
     * Post IDs run from "1" to "8" as strings, one per role, and each value is used only once.
     */
    public static final String POSTID_SUPERVISOR = "2";
    public static final String POSTID_QUALIFIER = "3";
    public static final String POSTID_MANAGER_FIRST = "4";
    public static final String POSTID_MANAGER_SECOND = "5";
    public static final String POSTID_OTHER = "6";
    public static final String POSTID_SAFER = "7";
    public static final String POSTID_USIGN = "8";
    public static final String INSPECT_SUCCESS_CODE = "INSPECT_SUCCESS_CODE";

    /**
     * The stock movement types are Chinese labels, and the right-away outbound label is distinct
     * from the ordinary transfer-out label.
     */
    public static final String MATERIAL_IN_STOCK_TYPE = "调拨入库";
    public static final String MATERIAL_OUT_STOCK_TYPE = "调拨出库";
    public static final String MATERIAL_OUT_STOCK_TYPE_RIGHTAWAY = "即进即出出库";
    public static final String APPINFO_APPLICATION = "application";
    /**
     * These app-info keys are case-sensitive and are spelled exactly as written, including
     * "MoreAppliactions".
     */
    public static final String APPINFO_MOREAPPLIACTIONS = "MoreAppliactions";
    public static final String APPINFO_MYDOWNLOADS = "MyDownloads";
    public static final String SELECT_OFTEN = "select_often";
    public static final String ACTION_PROJECT_FEEDBACK_REFRESH_LIST = "action_project_feedback_refresh_list";
    public static final String ACTION_BLACKBOX_REFRESH_LIST = "action_blackbox_refresh";
    public static final String ACTION_BLACKBOX_REFRESH_DETAIL = "action_blackbox_refresh";
    public static final String ACTION_POWER_REFRESH_LIST = "action_power_refresh";
    public static final String ACTION_RELOAD_DATA_SUCCESS = "action_reload_data_success";
    public static final String ACTION_RELOAD_DATA_FUCK_SUCCESS = "action_reload_data_fuck_success";
    public static final String ACTION_SMARTSITE_REFRESH_LIST = "action_smartsite_refresh";
    public static final String ACTION_LANDMARK_REFRESH_LIST = "action_landmark_refresh";
    public static final String ACTION_SAFETY_REFRESH_LIST = "action_safety_refresh_list";
    public static final String ACTION_DEL_THIS_CAMERA = "action_del_this_camera";
    public static final String ACTION_DEL_THIS_DEVICE = "action_del_this_device";

    //时间选择类型
    public static final String TIME_TYPE_YEAR = "year";
    /**
     * The time picker types name the fields shown, from year alone up to year, month and date.
     */
    public static final String TIME_TYPE_MONTH = "month";
    public static final String TIME_TYPE_YEAR_MONTH = "year_month";
    public static final String TIME_TYPE_YEAR_MONTH_DATE = "year_month_date";
}
