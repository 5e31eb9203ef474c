/*
 * Builds the fixed catalogue of home-page menu entries (HomePageEntity) and sorts them into
 * per-module lists. Each entry is keyed by a privilege code: first-level entries use a
 * "module-group" code such as "1-2", and second-level entries use "module-group-item" such as
 * "1-2-3", with moduleCode holding the parent's code. getMainMenu and getSubMenu build the two
 * levels and record every entry in a shared code map. getModuleTree then hangs sub entries under
 * their parents and files each parent into a module list by the code's leading segment.
 * getWisdomModuleTree files monitoring sub entries by their first three characters, and clearMap
 * empties the two maps but not the module lists.
 */
package com.ellelor.basepulgin.custommenu;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.homepage.HomePageEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * One shared instance holds all the menu state. The usual order is getMainMenu and getSubMenu
 * first (they fill codeMapPermission and return fresh lists), then getModuleTree with both
 * results, and getWisdomModuleTree for the monitoring items. The getters then read the filled
 * module lists.
 */
public class PermissionController {

    /**
     * Kept from the first getInstance call only; later calls with another Context do not replace
     * it because the instance is reused.
     */
    private Context mContext;
    /**
     * Created lazily by getInstance. It lives for the process, so every field below keeps its
     * content between screens unless cleared.
     */
    private static PermissionController instance;
    private SharedPreferences permissonMainMenuSP = null;
    /**
     * Lookup from privilege code to entry, covering both levels. getMainMenu and getSubMenu add to
     * it, and getCodeMapPermisson reads it. Two-segment and three-segment codes never collide, so
     * building both levels leaves one entry per code. Rebuilding a level replaces the stored
     * objects with the newly created ones.
     */
    private HashMap<String, HomePageEntity> codeMapPermission = new HashMap<>();
    /**
     * Groups sub entries by their moduleCode, for example "1-1" maps to the entries coded 1-1-1
     * through 1-1-6. It is filled by getModuleMapList and only emptied by clearMap, so feeding the
     * same list twice without clearing doubles each group.
     */
    HashMap<String, List<HomePageEntity>> moduleMapList = new HashMap<>();
    /**
     * First-level entries whose code begins with "1", appended by getModuleTree. None of the
     * module lists from here down is cleared anywhere in this class, so a second getModuleTree
     * pass adds the entries again.
     */
    private List<HomePageEntity> safeMainList = new ArrayList<>();//一级模块--安全
    private List<HomePageEntity> scheduleMainList = new ArrayList<>();//一级模块--进度
    private List<HomePageEntity> realnameMainList = new ArrayList<>();//一级模块--劳务实名制
    private List<HomePageEntity> equipmentMainList = new ArrayList<>();//一级模块--设备管理
    private List<HomePageEntity> materialMainList = new ArrayList<>();//一级模块--物料管理
    private List<HomePageEntity> qualityMainList = new ArrayList<>();//一级模块--质量
    /**
     * These six lists receive sub entries (not first-level entries) from getWisdomModuleTree,
     * matched on the three-character prefix "6-1" through "6-6".
     */
    private List<HomePageEntity> craneMainList = new ArrayList<>();
    private List<HomePageEntity> eleMainList = new ArrayList<>();
    private List<HomePageEntity> videoMainList = new ArrayList<>();
    private List<HomePageEntity> dustMainList = new ArrayList<>();
    private List<HomePageEntity> powerMainList = new ArrayList<>();
    private List<HomePageEntity> carMainList = new ArrayList<>();
    /**
     * Filled by getModuleTree for first-level codes starting with "8", which getMainMenu provides
     * as "8-2".
     */
    private List<HomePageEntity> engineMainList = new ArrayList<>();
    /**
     * Filled for leading segment "9" (the "9-1" entry). keepwatch, approveContract and third below
     * take "10", "11" and "12".
     */
    private List<HomePageEntity> materialinspectMainList = new ArrayList<>();
    private List<HomePageEntity> keepwatchMainList = new ArrayList<>();
    private List<HomePageEntity> approveContractMainList = new ArrayList<>();
    private List<HomePageEntity> thirdMainList = new ArrayList<>();

    /**
     * Public, so code can also build a separate controller that bypasses the singleton and has its
     * own empty maps and lists. The tenant code is read once here; getMainMenu and getSubMenu read
     * it again from preferences each time instead of using mTenantCode.
     */
    public PermissionController(Context context){
        mContext = context;
        // Field initializers run before the constructor body whatever their textual position. So
        // mTenantCode is first set to "" and then overwritten here.
        mTenantCode = SharedPreferencesManager.getString("tenant_code");
        TLog.log("tenantcode -->"+SharedPreferencesManager.getString("tenant_code"));
    }

    /**
     * Set only in the constructor. With the singleton it keeps the tenant seen at first creation,
     * even if the stored tenant changes later.
     */
    private String mTenantCode = "";
    /**
     * synchronized on the class, so two threads calling it at the same time still get one
     * instance. The context argument matters only on the very first call.
     */
    public synchronized static PermissionController getInstance(Context context) {
        if(instance==null){
            instance = new PermissionController(context);
        }
        return instance;
    }

    /**
     * Clears the code lookup and the sub-entry grouping. It leaves the seventeen module lists
     * untouched, so it does not undo a getModuleTree or getWisdomModuleTree pass.
     */
    public void clearMap(){
        codeMapPermission.clear();
        moduleMapList.clear();
    }

    /**
     * Menu-type tags passed to setMenuType in getSubMenu. Each group tags the sub entries of one
     * feature area, for example REALNAME_TYPE_PERSON for the 3-1 items.
     */
    public static final String REALNAME_TYPE_PERSON = "realname_person";
    public static final String REALNAME_TYPE_ATTENDENCE = "realname_attendence";
    public static final String REALNAME_TYPE_WAGE = "realname_wage";
    public static final String REALNAME_TYPE_MORE = "realname_more";

    /**
     * Tags for the 4-1, 4-2 and 4-3 sub entries in that order; EQUIPMENT_TYPE_FORMS is not
     * assigned by getSubMenu.
     */
    public static final String EQUIPMENT_TYPE_SUMMARY = "equipment_summary";
    public static final String EQUIPMENT_TYPE_MANAGE = "equipment_manage";
    public static final String EQUIPMENT_TYPE_PERSON = "equipment_person";
    public static final String EQUIPMENT_TYPE_FORMS = "equipment_forms";

    /**
     * Tags for the 5-1 to 5-4 sub entries. MATERIAL_TYPE_TAKE is also put on the 5-5-1 message
     * entry.
     */
    public static final String MATERIAL_TYPE_ORDER = "material_order";
    public static final String MATERIAL_TYPE_INSTOCK = "material_instock";
    public static final String MATERIAL_TYPE_OUTSTOCK = "material_outstock";
    public static final String MATERIAL_TYPE_TAKE = "material_take";

    /**
     * QUALITY_TYPE_ACCEPT is shared by many groups in getSubMenu (7-1, 7-4 to 7-7, 7-9, 9-1 and
     * the 7-8-1 upload entry), so the tag alone does not identify a module. QUALITY_TYPE_REFROM is
     * set on the 7-2 entries and on 7-8-2.
     */
    public static final String QUALITY_TYPE_ACCEPT = "quality_type_accept";
    public static final String QUALITY_TYPE_REFROM = "quality_type_reform";
    public static final String QUALITY_TYPE_APPRAISAL = "quality_type_appraisal";
    public static final String COMMON_TYPE_INPSECT_SCORE = "common_type_inspect_score";

    /**
     * Tags for the patrol (10-1) and contract (11-1, 11-2) sub entries.
     */
    public static final String KEEPWATCH_TYPE_INSPECT = "keepwatch_type_inspect";
    public static final String CONTRACT_TYPE_APPROVE = "contract_type_approve";
    public static final String CONTRACT_TYPE_FILE = "contract_type_file";

    /**
     * Tags for the monitoring sub entries 6-1 to 6-6. The 6-7-1 message entry reuses
     * WISDOM_TYPE_CAR.
     */
    public static final String WISDOM_TYPE_CRANE = "wisdom_crane";
    public static final String WISDOM_TYPE_ELE = "wisdom_ele";
    public static final String WISDOM_TYPE_VIDEO = "wisdom_video";
    public static final String WISDOM_TYPE_POWER = "wisdom_power";
    public static final String WISDOM_TYPE_DUST = "wisdom_dust";
    public static final String WISDOM_TYPE_CAR = "wisdom_car";

    /**
     * PROGRESS_TYPE_PLAN marks 2-1 entries and PROGRESS_TYPE_MANAGE marks 2-2-1 and 2-2-2.
     * PROGRESS_TYPE_FORMS covers 2-2-3, all of 2-3 and 2-4-1.
     */
    public static final String PROGRESS_TYPE_PLAN = "progress_plan";
    public static final String PROGRESS_TYPE_MANAGE = "progress_manage";
    public static final String PROGRESS_TYPE_FORMS = "progress_forms";

    /**
     * Short upper-case tags, unlike the other lowercase ones. SAFE_TYPE_SCORE is reused by the 8-2
     * and 12-1 entries, which differ from 1-2 only in commonInspectScore or privilege code.
     */
    public static final String SAFE_TYPE_INSPECT = "INSPECT";
    public static final String SAFE_TYPE_SCORE = "SCORE";
    public static final String SAFE_TYPE_ACCEPT = "ACCEPT";

    /**
     * Compared by getModuleTree with the text before the first dash of a first-level code. For
     * "12-1" that text is "12", so THIRD_MODULE matches, while SAFE_MODULE "1" does not because
     * the comparison is exact.
     */
    private static final String THIRD_MODULE = "12";//功能模块--大型设备
    private static final String SAFE_MODULE = "1"; //功能模块--安全
    private static final String SCHEDULE_MODULE = "2"; //功能模块--进度
    private static final String REALNAME_MODULE = "3";//功能模块--劳务实名制
    private static final String EQUIPMENT_MODULE = "4";//功能模块--设备管理
    private static final String MATERIAL_MODULE = "5";//功能模块--物料管理
    private static final String QUALITY_MODULE = "7";//功能模块--质量
    /**
     * These values are three characters long because getWisdomModuleTree compares the first three
     * characters of a sub-entry code. For example "6-4-2" gives "6-4", which is DUST_MODULE.
     */
    private static final String CRANE_MODULE = "6-1";//功能模块--塔吊
    private static final String ELE_MODULE = "6-2";//功能模块--升降机
    private static final String VIDEO_MODULE = "6-3";//功能模块--视频
    private static final String DUST_MODULE = "6-4";//功能模块--扬尘
    private static final String POWER_MODULE = "6-5";//功能模块--用电
    private static final String CAR_MODULE = "6-6";//功能模块--车辆
    /**
     * ENGINE_MODULE through APPROVE_MODULE are matched only by getModuleTree. Two-digit modules
     * work there because it splits on the first dash rather than taking a fixed length.
     */
    private static final String ENGINE_MODULE = "8";//功能模块--工程检查
    private static final String MATERIAL_ACCEPT_MODULE = "9";//功能模块--材料检查
    private static final String KEEPWATCH_MODULE = "10";//功能模块--工程巡更
    private static final String APPROVE_MODULE = "11";//功能模块--审批/归档

    /**
     * Three-segment codes that callers can pass to getCodeMapPermisson. Each one is registered by
     * getSubMenu, so the lookup returns the matching sub entry once getSubMenu has run.
     */
    public static final String SAFE_XJ_CODE = "1-1-1";//安全--安全巡检
    public static final String SAFE_XJZG_CODE = "1-1-2";//安全--巡检整改
    public static final String SAFE_PF_CODE = "1-2-1";//安全--安全评分
    public static final String SAFE_PFZG_CODE = "1-2-2";//安全--评分整改
    public static final String SAFE_BY_CODE = "1-3-1";//安全--安全报验
    public static final String SAFE_YS_CODE = "1-3-2";//安全--安全验收
    public static final String SAFE_LQ_CODE = "1-3-3";//安全--安全联签
    /**
     * "1-4-1" has moduleCode "1-4", and getMainMenu builds no "1-4" parent. getModuleTree
     * therefore never attaches it, and it is reached only through the code lookup.
     */
    public static final String SAFE_MSG_CODE = "1-4-1";//安全消息

    /**
     * These hold the same strings as SAFE_XJ_CODE through SAFE_LQ_CODE. Looking up either name
     * returns the same entry, and a change to one string must be mirrored in the other to keep
     * them aligned.
     */
    public static final String 安全检查_巡检 = "1-1-1";//待办任务--巡检
    public static final String 安全检查_整改 = "1-1-2";//待办任务--巡检整改
    public static final String 安全排查_排发文件 = "1-2-1";//待办任务--评分
    public static final String 安全排查_排发整改 = "1-2-2";//待办任务--评分整改
    public static final String 安全移交_变更 = "1-3-1";//待办任务--报验
    public static final String 安全移交_移交 = "1-3-2";//待办任务--验收
    public static final String 安全移交_领取 = "1-3-3";//待办任务--联签

    /**
     * "2-1-1" is the first 2-1 sub entry. "2-4-1", like the other x-4/x-5/x-7 message codes here,
     * has no first-level parent in getMainMenu.
     */
    public static final String SCHEDULE_ADUIT_CODE = "2-1-1";//进度管理--计划审核
    public static final String SCHEDULE_MSG_CODE = "2-4-1";//进度管理--进度消息

    /**
     * Registered by getSubMenu under moduleCode "3-5". It has no first-level parent, so it appears
     * only through getCodeMapPermisson.
     */
    public static final String REALNAME_MSG_CODE = "3-5-1";//劳务实名制--体温检测提醒

    public static final String MATERIAL_MSG_CODE = "5-5-1";//物料管理--物料消息

    /**
     * "6-7-1" yields prefix "6-7" in getWisdomModuleTree, which matches none of CRANE through CAR.
     * The entry therefore lands in no monitoring list.
     */
    public static final String WISDOM_MSG_CODE = "6-7-1";//智能监测消息

    /**
     * QUALITY_ACCEPT_CODE and QUALITY_ACCEPT_SCSL_CODE point at different entries, "7-1-2" and
     * "7-5-2", even though their trailing comments match. The 7-1-2 label also depends on the
     * tenant in getSubMenu.
     */
    public static final String QUALITY_ACCEPT_CODE = "7-1-2";//质量管理--实测实量
    public static final String QUALITY_ACCEPT_TZDJC_CODE ="7-6-2";//质量管理--停止点验收
    public static final String QUALITY_ACCEPT_SCSL_CODE ="7-5-2";//质量管理--实测实量
    public static final String QUALITY_ACCEPT_SCHY_CODE ="7-7-2";//质量管理--三层会验
    public static final String QUALITY_ACCEPT_YBYS_CODE ="7-9-2";//质量管理--样板验收

    /**
     * The 8-2 sub entries are built with SAFE_TYPE_SCORE and commonInspectScore "1". That flag is
     * what separates them from the 1-2 safety-score entries that share the same menu type.
     */
    public static final String SAFEINSPECT_JC_CODE = "8-2-1";//工程检查--检查
    public static final String SAFEINSPECT_ZG_CODE = "8-2-2";//工程检查--整改

    /**
     * Neither getMainMenu nor getSubMenu registers "10-1-4" or "2-2-4". getCodeMapPermisson
     * returns null for KEEPWATCH_DO_AUTH_CODE and MANUAL_PROGRESS_AUTH_CODE, so callers must
     * handle that null.
     */
    public static final String KEEPWATCH_DO_AUTH_CODE = "10-1-4";//巡更-打卡权限
    public static final String MANUAL_PROGRESS_AUTH_CODE = "2-2-4";//人工手机进度权限
    /**
     * "11-2-1" and "11-1-2" are both registered by getSubMenu, as the contract-archive and
     * contract-approval sub entries.
     */
    public static final String CONTRACT_TIPS_CODE = "11-2-1";//合同消息推送--合同归档
    public static final String APPROVAL_TIPS_CODE = "11-1-2";//合同消息推送--合同审批
    public static final String APPROVAL_MSG_CODE = "11-3-1";//审批/归档--审批/会签

    public static final int MAX_SAFE_NUM = 7;

    /**
     * Every getter returns the controller's own list, not a copy. A caller that adds to or removes
     * from it changes what other callers see.
     */
    public List<HomePageEntity> getSafeMainList(){
        return safeMainList;
    }

    public List<HomePageEntity> getScheduleMainList(){
        return scheduleMainList;
    }

    public List<HomePageEntity> getRealnameMainList(){
        return realnameMainList;
    }

    public List<HomePageEntity> getEquipmentMainList(){
        return equipmentMainList;
    }

    public List<HomePageEntity> getMaterialMainList(){
        return materialMainList;
    }

    public List<HomePageEntity> getQualityMainList(){
        return qualityMainList;
    }

    /**
     * The car, crane, ele, dust, video and power lists stay empty until getWisdomModuleTree runs.
     */
    public List<HomePageEntity> getCarMainList(){
        return carMainList;
    }

    public List<HomePageEntity> getCraneMainList(){
        return craneMainList;
    }

    public List<HomePageEntity> getEleMainList(){
        return eleMainList;
    }

    public List<HomePageEntity> getDustMainList(){
        return dustMainList;
    }

    public List<HomePageEntity> getVideoMainList(){
        return videoMainList;
    }

    public List<HomePageEntity> getPowerMainList(){
        return powerMainList;
    }

    /**
     * Filled by getModuleTree when getMainMenu's "8-2" parent is in the main list it receives.
     */
    public List<HomePageEntity> getEngineMainList(){
        return engineMainList;
    }


    public List<HomePageEntity> getKeepwatchMainList(){
        return keepwatchMainList;
    }

    public List<HomePageEntity> getApproveContractMainList(){
        return approveContractMainList;
    }

    public List<HomePageEntity> getMaterialinspectMainList(){
        return materialinspectMainList;
    }

    public List<HomePageEntity> getThirdMainList(){
        return thirdMainList;
    }

    /**
     * Returns null for a code that neither getMainMenu nor getSubMenu has registered, or for any
     * code after clearMap. Callers should build the menus first.
     */
    public HomePageEntity getCodeMapPermisson(String code) {
        return codeMapPermission.get(code);
    }

    /**
     * Removes repeated privilege codes while keeping the first occurrence and the original order.
     * For codes [1-1, 1-2, 1-1, 2-1] it returns [1-1, 1-2, 2-1] and keeps the first 1-1 object.
     * The input list is not modified, and a null code counts as one key because HashMap accepts
     * null.
     */
    public List<HomePageEntity> getDupliteMainMenu(List<HomePageEntity> mainMenuList) {
        List<HomePageEntity> list = new ArrayList<>();
        HashMap<String,HomePageEntity> mapCode = new HashMap<>();
        for(int i=0;i<mainMenuList.size();i++){
            HomePageEntity entity = mainMenuList.get(i);
            if(!mapCode.containsKey(entity.getPrivilegesCode())){
                mapCode.put(entity.getPrivilegesCode(),entity);
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Same first-wins, order-keeping filter as getDupliteMainMenu, applied to FunctionItem through
     * its getPrivilegesCode. An empty input gives an empty list.
     */
    public List<FunctionItem> getDupliteCustomMainMenu(List<FunctionItem> mainMenuList) {
        List<FunctionItem> list = new ArrayList<>();
        HashMap<String,FunctionItem> mapCode = new HashMap<>();
        for(int i=0;i<mainMenuList.size();i++){
            FunctionItem entity = mainMenuList.get(i);
            if(!mapCode.containsKey(entity.getPrivilegesCode())){
                mapCode.put(entity.getPrivilegesCode(),entity);
                list.add(entity);
            }
        }
        return list;
    }

    /**
     * Appends each entity to the group for its moduleCode, creating the group on first sight.
     * Entries keep their input order inside each group, so 1-1-1 precedes 1-1-2 when getSubMenu's
     * list is passed. Groups accumulate across calls until clearMap.
     */
    public void getModuleMapList(List<HomePageEntity> list){
        for(int i=0;i<list.size();i++){
            HomePageEntity entity = list.get(i);
            // A containsKey check followed by get is needed because a missing key would make get
            // return null and the add would throw.
            if(moduleMapList.containsKey(entity.getModuleCode())){
                moduleMapList.get(entity.getModuleCode()).add(entity);
            }else{
                List<HomePageEntity> moduleList = new ArrayList<>();
                moduleList.add(entity);
                moduleMapList.put(entity.getModuleCode(),moduleList);
            }
        }
    }

    /**
     * mainList is expected to hold first-level entries and list the sub entries. First the subs
     * are grouped; then each parent receives the group whose key equals its own code. For example,
     * parent "1-2" receives entries 1-2-1 to 1-2-5 because their moduleCode is "1-2". A parent
     * with no subs gets null from the map lookup.
     */
    public void getModuleTree(List<HomePageEntity> mainList,List<HomePageEntity> list){
        getModuleMapList(list);
        for(int i=0;i<mainList.size();i++){
            HomePageEntity entity = mainList.get(i);
            // setList receives the shared group list itself. Later additions to moduleMapList for
            // that key also show up in the parent's children.
            entity.setList(moduleMapList.get(entity.getPrivilegesCode()));
            String code = entity.getPrivilegesCode();
            // Takes the text before the first dash: "10-1" gives "10". A code without a dash makes
            // indexOf return -1, and substring then throws StringIndexOutOfBoundsException, so
            // every first-level code needs at least one dash.
            String str = code.substring(0,code.indexOf("-"));
            TLog.log("str -->"+str);
            // Exact string match, tried in turn. A leading segment with no branch, such as "6",
            // leaves the entity out of every list, though it keeps its children.
            if(SAFE_MODULE.equals(str)){
                safeMainList.add(entity);
            }else if(SCHEDULE_MODULE.equals(str)){
                scheduleMainList.add(entity);
            }else if(REALNAME_MODULE.equals(str)){
                realnameMainList.add(entity);
            }else if(EQUIPMENT_MODULE.equals(str)){
                equipmentMainList.add(entity);
            }else if(MATERIAL_MODULE.equals(str)){
                materialMainList.add(entity);
            }else if(QUALITY_MODULE.equals(str)){
                qualityMainList.add(entity);
            }else if(ENGINE_MODULE.equals(str)) {
                engineMainList.add(entity);
            }else if(MATERIAL_ACCEPT_MODULE.equals(str)){
                materialinspectMainList.add(entity);
            }else if(KEEPWATCH_MODULE.equals(str)){
                keepwatchMainList.add(entity);
            }else if(APPROVE_MODULE.equals(str)){
                approveContractMainList.add(entity);
            }else if(THIRD_MODULE.equals(str)){
                thirdMainList.add(entity);
            }
            // These logs serialise several whole lists with Gson on every loop pass. The cost
            // grows with the square of the main list length.
            TLog.log("qualityMainList ###-->"+new Gson().toJson(qualityMainList));
            TLog.log("qualityMainList ###-->"+qualityMainList.size());
            TLog.log("engineMainList -->"+new Gson().toJson(engineMainList));
            TLog.log("materialMainList -->"+new Gson().toJson(materialMainList));
            TLog.log("equipmentMainList -->"+new Gson().toJson(equipmentMainList));
            TLog.log("realnameMainList -->"+new Gson().toJson(realnameMainList));
        }
    }

    /**
     * mainList is not read; only list is scanned. Each sub entry is routed by the first three
     * characters of its code, so "6-3-2" goes to videoMainList. Non-matching codes such as "1-1-1"
     * or "10-1-1" (prefix "10-") are skipped. A code shorter than three characters throws
     * StringIndexOutOfBoundsException.
     */
    public void getWisdomModuleTree(List<HomePageEntity> mainList,List<HomePageEntity> list){
        for(int i=0;i<list.size();i++){
            HomePageEntity entity = list.get(i);
            String code = entity.getPrivilegesCode();
            // A fixed three-character cut only lines up with "6-x" codes while x is a single
            // digit. A "6-10-1" code would give "6-1" and be filed as crane.
            String str = code.substring(0,3);
            TLog.log("str -->"+str);
            if(CRANE_MODULE.equals(str)){
                craneMainList.add(entity);
            }else if(ELE_MODULE.equals(str)){
                eleMainList.add(entity);
            }else if(VIDEO_MODULE.equals(str)){
                videoMainList.add(entity);
            }else if(DUST_MODULE.equals(str)){
                dustMainList.add(entity);
            }else if(POWER_MODULE.equals(str)){
                powerMainList.add(entity);
            }else if(CAR_MODULE.equals(str)){
                carMainList.add(entity);
            }
            TLog.log("craneMainList -->"+new Gson().toJson(craneMainList));
            TLog.log("eleMainList -->"+new Gson().toJson(eleMainList));
        }
    }

    /**
     * Creates new entries on every call and records each in codeMapPermission, replacing any
     * earlier object for the same code. moduleCode is always the first segment of the two-segment
     * code. Labels for the 2-1, 2-2 and 2-3 entries depend on whether the stored tenant code
     * equals "sczy".
     */
    public List<HomePageEntity> getMainMenu(){
        List<HomePageEntity> list = new ArrayList<>();
        // Entry "1-1": its sub entries 1-1-1 to 1-1-6 carry moduleCode "1-1", so getModuleTree
        // attaches them here and files this parent into safeMainList.
        HomePageEntity entity = new HomePageEntity();
        entity.setClassName("WorkbenchActivity.class");
        entity.setTouch(false);
        entity.setOperatePrivilegesName("安全巡检");
        entity.setPrivilegesCode("1-1");
        entity.setModuleCode("1");
        entity.setIcon(R.drawable.home_examine_icon_01);
        list.add(entity);
        codeMapPermission.put("1-1",entity);
        // Entry "1-2", parent of the scoring sub entries 1-2-1 to 1-2-5, and also routed to
        // safeMainList.
        HomePageEntity entity1 = new HomePageEntity();
        entity1.setClassName("WorkbenchActivity.class");
        entity1.setTouch(false);
        entity1.setOperatePrivilegesName("安全评分");
        entity1.setPrivilegesCode("1-2");
        entity1.setModuleCode("1");
        entity1.setIcon(R.drawable.home_score_icon_01);
        list.add(entity1);
        codeMapPermission.put("1-2",entity1);

        // Entry "1-3", parent of 1-3-1 to 1-3-6. 1-4-1, though in module 1, has no parent here.
        HomePageEntity entity2 = new HomePageEntity();
        entity2.setClassName("WorkbenchActivity.class");
        entity2.setTouch(false);
        entity2.setOperatePrivilegesName("安全验收");
        entity2.setPrivilegesCode("1-3");
        entity2.setModuleCode("1");
        entity2.setIcon(R.drawable.home_check_icon_01);
        list.add(entity2);
        codeMapPermission.put("1-3",entity2);

        // Entry "2-1", routed to scheduleMainList.
        HomePageEntity entity3 = new HomePageEntity();
        entity3.setClassName("WorkbenchActivity.class");
        entity3.setTouch(false);
        // The tenant is read from preferences on each build, not from mTenantCode. For tenant
        // "sczy" the label becomes 运营计划, and for every other value 进度计划. This check calls equals
        // on the returned string, so the stored value must not be null.
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            entity3.setOperatePrivilegesName("运营计划");
        }else{
            entity3.setOperatePrivilegesName("进度计划");
        }
        entity3.setPrivilegesCode("2-1");
        entity3.setModuleCode("2");
        entity3.setIcon(R.drawable.home_plan_management_icon_01);
        list.add(entity3);
        codeMapPermission.put("2-1",entity3);

        // Entry "2-2", parent of 2-2-1 to 2-2-3. It uses the same tenant-dependent label choice as
        // 2-1.
        HomePageEntity entity4 = new HomePageEntity();
        entity4.setClassName("WorkbenchActivity.class");
        entity4.setTouch(false);
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            entity4.setOperatePrivilegesName("运营管控");
        }else{
            entity4.setOperatePrivilegesName("进度管控");
        }
        entity4.setPrivilegesCode("2-2");
        entity4.setModuleCode("2");
        entity4.setIcon(R.drawable.home_progress_icon_08);
        list.add(entity4);
        codeMapPermission.put("2-2",entity4);

        // Entry "2-3", parent of the weekly/monthly report entries 2-3-1 to 2-3-3, with the same
        // label rule.
        HomePageEntity entity5 = new HomePageEntity();
        entity5.setClassName("WorkbenchActivity.class");
        entity5.setTouch(false);
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            entity5.setOperatePrivilegesName("运营报表");
        }else{
            entity5.setOperatePrivilegesName("进度报表");
        }
        entity5.setPrivilegesCode("2-3");
        entity5.setModuleCode("2");
        entity5.setIcon(R.drawable.home_progress_icon_09);
        list.add(entity5);
        codeMapPermission.put("2-3",entity5);

        // Entries "3-1" to "3-4" form the labour real-name module. Each is routed to
        // realnameMainList by leading segment "3".
        HomePageEntity entity6 = new HomePageEntity();
        entity6.setClassName("WorkbenchActivity.class");
        entity6.setTouch(false);
        entity6.setOperatePrivilegesName("人员管理");
        entity6.setPrivilegesCode("3-1");
        entity6.setModuleCode("3");
        entity6.setIcon(R.drawable.home_labour_personnel_icon_01);
        list.add(entity6);
        codeMapPermission.put("3-1",entity6);

        // Entry "3-2", parent of the attendance sub entries 3-2-1 to 3-2-5.
        HomePageEntity entity7 = new HomePageEntity();
        entity7.setClassName("WorkbenchActivity.class");
        entity7.setTouch(false);
        entity7.setOperatePrivilegesName("考勤管理");
        entity7.setPrivilegesCode("3-2");
        entity7.setModuleCode("3");
        entity7.setIcon(R.drawable.home_labour_check_work_attendance_icon_01);
        list.add(entity7);
        codeMapPermission.put("3-2",entity7);

        // Entry "3-3", parent of the single wage entry 3-3-1.
        HomePageEntity entity8 = new HomePageEntity();
        entity8.setClassName("WorkbenchActivity.class");
        entity8.setTouch(false);
        entity8.setOperatePrivilegesName("工资管理");
        entity8.setPrivilegesCode("3-3");
        entity8.setModuleCode("3");
        entity8.setIcon(R.drawable.home_labour_wage_managementicon_01);
        list.add(entity8);
        codeMapPermission.put("3-3",entity8);

        // Entry "3-4" (label 更多), parent of 3-4-1 to 3-4-8.
        HomePageEntity entity9 = new HomePageEntity();
        entity9.setClassName("WorkbenchActivity.class");
        entity9.setTouch(false);
        entity9.setOperatePrivilegesName("更多");
        entity9.setPrivilegesCode("3-4");
        entity9.setModuleCode("3");
        entity9.setIcon(R.drawable.home_labour_more_01);
        list.add(entity9);
        codeMapPermission.put("3-4",entity9);

        // Entries "4-1" to "4-4" go to equipmentMainList. getSubMenu builds no "4-4-x" entries, so
        // after getModuleTree "4-4" gets a null list.
        HomePageEntity entity10 = new HomePageEntity();
        entity10.setClassName("WorkbenchActivity.class");
        entity10.setTouch(false);
        entity10.setOperatePrivilegesName("设备总览");
        entity10.setPrivilegesCode("4-1");
        entity10.setModuleCode("4");
        entity10.setIcon(R.drawable.home_equipment_overview_icon_01);
        list.add(entity10);
        codeMapPermission.put("4-1",entity10);

        // Entry "4-2", parent of 4-2-1 to 4-2-3.
        HomePageEntity entity11 = new HomePageEntity();
        entity11.setClassName("WorkbenchActivity.class");
        entity11.setTouch(false);
        entity11.setOperatePrivilegesName("设备管理");
        entity11.setPrivilegesCode("4-2");
        entity11.setModuleCode("4");
        entity11.setIcon(R.drawable.home_equipment_manage_icon_01);
        list.add(entity11);
        codeMapPermission.put("4-2",entity11);

        // Entry "4-3", parent of 4-3-1 to 4-3-3.
        HomePageEntity entity12 = new HomePageEntity();
        entity12.setClassName("WorkbenchActivity.class");
        entity12.setTouch(false);
        entity12.setOperatePrivilegesName("设备人员");
        entity12.setPrivilegesCode("4-3");
        entity12.setModuleCode("4");
        entity12.setIcon(R.drawable.home_equipment_personnel_icon_01);
        list.add(entity12);
        codeMapPermission.put("4-3",entity12);

        // Entry "4-4": no sub entry uses moduleCode "4-4", so getModuleTree sets its list to null.
        HomePageEntity entity13 = new HomePageEntity();
        entity13.setClassName("WorkbenchActivity.class");
        entity13.setTouch(false);
        entity13.setOperatePrivilegesName("统计报表");
        entity13.setPrivilegesCode("4-4");
        entity13.setModuleCode("4");
        entity13.setIcon(R.drawable.home_equipment_statistics_icon_01);
        list.add(entity13);
        codeMapPermission.put("4-4",entity13);

        // Entries "5-1" to "5-4" go to materialMainList. 5-5-1 has no parent here.
        HomePageEntity entity14 = new HomePageEntity();
        entity14.setClassName("WorkbenchActivity.class");
        entity14.setTouch(false);
        entity14.setOperatePrivilegesName("订单管理");
        entity14.setPrivilegesCode("5-1");
        entity14.setModuleCode("5");
        entity14.setIcon(R.drawable.home_material_management_icon_01);
        list.add(entity14);
        codeMapPermission.put("5-1",entity14);

        // Entry "5-2", parent of the six stock-in sub entries 5-2-1 to 5-2-6.
        HomePageEntity entity15 = new HomePageEntity();
        entity15.setClassName("WorkbenchActivity.class");
        entity15.setTouch(false);
        entity15.setOperatePrivilegesName("入库管理");
        entity15.setPrivilegesCode("5-2");
        entity15.setModuleCode("5");
        entity15.setIcon(R.drawable.home_warehousing_management_icon_01);
        list.add(entity15);
        codeMapPermission.put("5-2",entity15);

        // Entry "5-3", parent of 5-3-1 to 5-3-4.
        HomePageEntity entity16 = new HomePageEntity();
        entity16.setClassName("WorkbenchActivity.class");
        entity16.setTouch(false);
        entity16.setOperatePrivilegesName("出库管理");
        entity16.setPrivilegesCode("5-3");
        entity16.setModuleCode("5");
        entity16.setIcon(R.drawable.home_out_stock_management_icon_01);
        list.add(entity16);
        codeMapPermission.put("5-3",entity16);

        // Entry "5-4", parent of 5-4-1 to 5-4-3.
        HomePageEntity entity17 = new HomePageEntity();
        entity17.setClassName("WorkbenchActivity.class");
        entity17.setTouch(false);
        entity17.setOperatePrivilegesName("盘点报表");
        entity17.setPrivilegesCode("5-4");
        entity17.setModuleCode("5");
        entity17.setIcon(R.drawable.home_inventory_management_icon_01);
        list.add(entity17);
        codeMapPermission.put("5-4",entity17);

        // Entries "7-1" to "7-9" are all routed to qualityMainList. This entry's children are
        // 7-1-1 to 7-1-6.
        HomePageEntity entity18 = new HomePageEntity();
        entity18.setClassName("WorkbenchActivity.class");
        entity18.setTouch(false);
        entity18.setOperatePrivilegesName("质量验收");
        entity18.setPrivilegesCode("7-1");
        entity18.setModuleCode("7");
        entity18.setIcon(R.drawable.home_quality_acceptance_icon_01);
        list.add(entity18);
        codeMapPermission.put("7-1",entity18);

        // Entry "7-2", parent of 7-2-1 to 7-2-3.
        HomePageEntity entity19 = new HomePageEntity();
        entity19.setClassName("WorkbenchActivity.class");
        entity19.setTouch(false);
        entity19.setOperatePrivilegesName("质量报表");
        entity19.setPrivilegesCode("7-2");
        entity19.setModuleCode("7");
        entity19.setIcon(R.drawable.home_progress_quality_acceptance_icon_01);
        list.add(entity19);
        codeMapPermission.put("7-2",entity19);

        // Entry "7-3", parent of 7-3-1 to 7-3-3.
        HomePageEntity entity20 = new HomePageEntity();
        entity20.setClassName("WorkbenchActivity.class");
        entity20.setTouch(false);
        entity20.setOperatePrivilegesName("质量考核");
        entity20.setPrivilegesCode("7-3");
        entity20.setModuleCode("7");
        entity20.setIcon(R.drawable.home_quality_assessment_icon_01);
        list.add(entity20);
        codeMapPermission.put("7-3",entity20);

        // Entry "7-4", parent of 7-4-1 and 7-4-2, which getSubMenu marks with commonInspectScore
        // "1".
        HomePageEntity entity21 = new HomePageEntity();
        entity21.setClassName("WorkbenchActivity.class");
        entity21.setTouch(false);
        entity21.setOperatePrivilegesName("材料验收");
        entity21.setPrivilegesCode("7-4");
        entity21.setModuleCode("7");
        entity21.setIcon(R.drawable.home_quality_assurance_icon_01);
        list.add(entity21);
        codeMapPermission.put("7-4",entity21);

        // Entry "7-5", parent of three entries whose processType is 实测实量.
        HomePageEntity entity22 = new HomePageEntity();
        entity22.setClassName("WorkbenchActivity.class");
        entity22.setTouch(false);
        entity22.setOperatePrivilegesName("实测实量");
        entity22.setPrivilegesCode("7-5");
        entity22.setModuleCode("7");
        entity22.setIcon(R.drawable.home_management_icon_02);
        list.add(entity22);
        codeMapPermission.put("7-5",entity22);

        // Entry "7-6", parent of three entries whose processType is 停止点验收.
        HomePageEntity entity23 = new HomePageEntity();
        entity23.setClassName("WorkbenchActivity.class");
        entity23.setTouch(false);
        entity23.setOperatePrivilegesName("停止点验收");
        entity23.setPrivilegesCode("7-6");
        entity23.setModuleCode("7");
        entity23.setIcon(R.drawable.home_management_icon_03);
        list.add(entity23);
        codeMapPermission.put("7-6",entity23);

        // Entry "7-7", parent of three entries whose processType is 三层会验.
        HomePageEntity entity24 = new HomePageEntity();
        entity24.setClassName("WorkbenchActivity.class");
        entity24.setTouch(false);
        entity24.setOperatePrivilegesName("三层会验");
        entity24.setPrivilegesCode("7-7");
        entity24.setModuleCode("7");
        entity24.setIcon(R.drawable.home_management_icon_04);
        list.add(entity24);
        codeMapPermission.put("7-7",entity24);

        // Entry "7-8", parent of 7-8-1 and 7-8-2.
        HomePageEntity entity25 = new HomePageEntity();
        entity25.setClassName("WorkbenchActivity.class");
        entity25.setTouch(false);
        entity25.setOperatePrivilegesName("一户一档");
        entity25.setPrivilegesCode("7-8");
        entity25.setModuleCode("7");
        entity25.setIcon(R.drawable.home_management_icon_05);
        list.add(entity25);
        codeMapPermission.put("7-8",entity25);

        // Entry "7-9", parent of three entries whose processType is 样板验收.
        HomePageEntity entity26 = new HomePageEntity();
        entity26.setClassName("WorkbenchActivity.class");
        entity26.setTouch(false);
        entity26.setOperatePrivilegesName("样板验收");
        entity26.setPrivilegesCode("7-9");
        entity26.setModuleCode("7");
        entity26.setIcon(R.drawable.home_management_icon_06);
        list.add(entity26);
        codeMapPermission.put("7-9",entity26);

        // Entry "8-2" is the only module 8 entry and goes to engineMainList. It shares an icon
        // with "1-2".
        HomePageEntity entity27 = new HomePageEntity();
        entity27.setClassName("WorkbenchActivity.class");
        entity27.setTouch(false);
        entity27.setOperatePrivilegesName("工程检查");
        entity27.setPrivilegesCode("8-2");
        entity27.setModuleCode("8");
        entity27.setIcon(R.drawable.home_score_icon_01);
        list.add(entity27);
        codeMapPermission.put("8-2",entity27);

        // Entry "9-1" goes to materialinspectMainList, with children 9-1-1 and 9-1-2.
        HomePageEntity entity28 = new HomePageEntity();
        entity28.setClassName("WorkbenchActivity.class");
        entity28.setTouch(false);
        entity28.setOperatePrivilegesName("材料检查");
        entity28.setPrivilegesCode("9-1");
        entity28.setModuleCode("9");
        entity28.setIcon(R.drawable.home_examine_icon_01);
        list.add(entity28);
        codeMapPermission.put("9-1",entity28);

        // Entry "10-1": getModuleTree splits on the first dash and gets "10", so it is filed in
        // keepwatchMainList.
        HomePageEntity entity29 = new HomePageEntity();
        entity29.setClassName("WorkbenchActivity.class");
        entity29.setTouch(false);
        entity29.setOperatePrivilegesName("工程巡更");
        entity29.setPrivilegesCode("10-1");
        entity29.setModuleCode("10");
        entity29.setIcon(R.drawable.home_engineering_patrol_icon_01);
        list.add(entity29);
        codeMapPermission.put("10-1",entity29);

        // Entries "11-1" and "11-2" go to approveContractMainList. 11-1 has children 11-1-1 and
        // 11-1-2.
        HomePageEntity entity30 = new HomePageEntity();
        entity30.setClassName("WorkbenchActivity.class");
        entity30.setTouch(false);
        entity30.setOperatePrivilegesName("合同审批");
        entity30.setPrivilegesCode("11-1");
        entity30.setModuleCode("11");
        entity30.setIcon(R.drawable.home_contract_approval_icon_01);
        list.add(entity30);
        codeMapPermission.put("11-1",entity30);

        // Entry "11-2", parent of the single archive entry 11-2-1.
        HomePageEntity entity31 = new HomePageEntity();
        entity31.setClassName("WorkbenchActivity.class");
        entity31.setTouch(false);
        entity31.setOperatePrivilegesName("合同归档");
        entity31.setPrivilegesCode("11-2");
        entity31.setModuleCode("11");
        entity31.setIcon(R.drawable.home_contract_approval_icon_04);
        list.add(entity31);
        codeMapPermission.put("11-2",entity31);

        // Entry "12-1" goes to thirdMainList, with the five 12-1 sub entries as its children.
        HomePageEntity entity32 = new HomePageEntity();
        entity32.setClassName("WorkbenchActivity.class");
        entity32.setTouch(false);
        entity32.setOperatePrivilegesName("大型设备");
        entity32.setPrivilegesCode("12-1");
        entity32.setModuleCode("12");
        entity32.setIcon(R.drawable.home_score_icon_01);
        list.add(entity32);
        codeMapPermission.put("12-1",entity32);
        // A new list on every call. The entries are also held by codeMapPermission, so changes
        // made through either reference affect the same objects.
        return list;
    }

    public List<HomePageEntity> getSubMenu(){
        // Builds every second-level entry. Each one gets its parent's code as moduleCode and is
        // recorded in codeMapPermission. The list keeps construction order, which is the order
        // children appear under their parent after getModuleTree. The values given to menuIndex,
        // jumpPage, auditType, reportType, offLineType and commonInspectScore are passed through
        // unchanged and are not interpreted here.
        List<HomePageEntity> list = new ArrayList<>();
        // 1-1-1 safety inspection. It is the first child of "1-1", with menu type
        // SAFE_TYPE_INSPECT and menuIndex "0". SAFE_XJ_CODE and 安全检查_巡检 both look it up.
        HomePageEntity entity = new HomePageEntity();
        entity.setClassName("WorkbenchActivity.class");
        entity.setTouch(false);
        entity.setOperatePrivilegesName("安全巡检");
        entity.setPrivilegesCode("1-1-1");
        entity.setMenuIndex("0");
        entity.setMenuType(SAFE_TYPE_INSPECT);
        entity.setJumpPage("0");
        entity.setModuleCode("1-1");
        entity.setIcon(R.drawable.home_examine_icon_01);
        list.add(entity);
        codeMapPermission.put("1-1-1",entity);
        // 1-1-2 inspection rectification, menuIndex "1" under "1-1", reached by SAFE_XJZG_CODE.
        HomePageEntity entity1 = new HomePageEntity();
        entity1.setClassName("WorkbenchActivity.class");
        entity1.setTouch(false);
        entity1.setMenuIndex("1");
        entity1.setMenuType(SAFE_TYPE_INSPECT);
        entity1.setJumpPage("0");
        entity1.setOperatePrivilegesName("巡检整改");
        entity1.setPrivilegesCode("1-1-2");
        entity1.setModuleCode("1-1");
        entity1.setIcon(R.drawable.home_examine_icon_03);
        list.add(entity1);
        codeMapPermission.put("1-1-2",entity1);
        // 1-1-3 inspection records, menuIndex "2" under "1-1".
        HomePageEntity entity2 = new HomePageEntity();
        entity2.setClassName("WorkbenchActivity.class");
        entity2.setTouch(false);
        entity2.setMenuIndex("2");
        entity2.setMenuType(SAFE_TYPE_INSPECT);
        entity2.setJumpPage("0");
        entity2.setOperatePrivilegesName("巡检记录");
        entity2.setPrivilegesCode("1-1-3");
        entity2.setModuleCode("1-1");
        entity2.setIcon(R.drawable.home_examine_icon_04);
        list.add(entity2);
        codeMapPermission.put("1-1-3",entity2);
        // 1-1-4 inspection sync. It points at OfflineUpDownActivity instead of the workbench and
        // is the only 1-1 entry that sets offLineType ("1").
        HomePageEntity entity3 = new HomePageEntity();
        entity3.setClassName("OfflineUpDownActivity.class");
        entity3.setTouch(false);
        entity3.setMenuIndex("3");
        entity3.setMenuType(SAFE_TYPE_INSPECT);
        entity3.setJumpPage("0");
        entity3.setOperatePrivilegesName("巡检同步");
        entity3.setPrivilegesCode("1-1-4");
        entity3.setOffLineType("1");
        entity3.setModuleCode("1-1");
        entity3.setIcon(R.drawable.home_examine_icon_07);
        list.add(entity3);
        codeMapPermission.put("1-1-4",entity3);
        // 1-1-5 inspection statistics, menuIndex "4" under "1-1".
        HomePageEntity entity4 = new HomePageEntity();
        entity4.setClassName("WorkbenchActivity.class");
        entity4.setTouch(false);
        entity4.setOperatePrivilegesName("巡检统计");
        entity4.setPrivilegesCode("1-1-5");
        entity4.setMenuIndex("4");
        entity4.setMenuType(SAFE_TYPE_INSPECT);
        entity4.setJumpPage("0");
        entity4.setModuleCode("1-1");
        entity4.setIcon(R.drawable.home_examine_icon_05);
        list.add(entity4);
        codeMapPermission.put("1-1-5",entity4);
        // 1-1-6 inspection photos, class PatrolImageStatistics, menuIndex "5", the last child of
        // "1-1".
        HomePageEntity entity5 = new HomePageEntity();
        entity5.setClassName("PatrolImageStatistics.class");
        entity5.setTouch(false);
        entity5.setMenuIndex("5");
        entity5.setMenuType(SAFE_TYPE_INSPECT);
        entity5.setJumpPage("0");
        entity5.setOperatePrivilegesName("巡检照片");
        entity5.setPrivilegesCode("1-1-6");
        entity5.setModuleCode("1-1");
        entity5.setIcon(R.drawable.home_inspection_icon_05);
        list.add(entity5);
        codeMapPermission.put("1-1-6",entity5);
        // 1-2-1 safety scoring, the first "1-2" child, with menu type SAFE_TYPE_SCORE.
        // commonInspectScore "0" distinguishes it from 8-2-1, which uses the same type with "1".
        HomePageEntity entity6 = new HomePageEntity();
        entity6.setClassName("WorkbenchActivity.class");
        entity6.setTouch(false);
        entity6.setOperatePrivilegesName("安全评分");
        entity6.setPrivilegesCode("1-2-1");
        entity6.setMenuIndex("0");
        entity6.setCommonInspectScore("0");
        entity6.setMenuType(SAFE_TYPE_SCORE);
        entity6.setJumpPage("0");
        entity6.setModuleCode("1-2");
        entity6.setIcon(R.drawable.home_score_icon_01);
        list.add(entity6);
        codeMapPermission.put("1-2-1",entity6);
        // 1-2-2 score rectification, menuIndex "1", commonInspectScore "0".
        HomePageEntity entity7 = new HomePageEntity();
        entity7.setClassName("WorkbenchActivity.class");
        entity7.setTouch(false);
        entity7.setMenuIndex("1");
        entity7.setMenuType(SAFE_TYPE_SCORE);
        entity7.setJumpPage("0");
        entity7.setOperatePrivilegesName("评分整改");
        entity7.setCommonInspectScore("0");
        entity7.setPrivilegesCode("1-2-2");
        entity7.setModuleCode("1-2");
        entity7.setIcon(R.drawable.home_score_icon_02);
        list.add(entity7);
        codeMapPermission.put("1-2-2",entity7);
        // 1-2-3 score records, menuIndex "2", commonInspectScore "0".
        HomePageEntity entity8 = new HomePageEntity();
        entity8.setClassName("WorkbenchActivity.class");
        entity8.setTouch(false);
        entity8.setMenuIndex("2");
        entity8.setMenuType(SAFE_TYPE_SCORE);
        entity8.setJumpPage("0");
        entity8.setOperatePrivilegesName("评分记录");
        entity8.setCommonInspectScore("0");
        entity8.setPrivilegesCode("1-2-3");
        entity8.setModuleCode("1-2");
        entity8.setIcon(R.drawable.home_score_icon_03);
        list.add(entity8);
        codeMapPermission.put("1-2-3",entity8);
        // 1-2-4 score sync goes to OfflineUpDownActivity with offLineType "2". It sets no
        // commonInspectScore, unlike its 1-2 siblings.
        HomePageEntity entity9 = new HomePageEntity();
        entity9.setClassName("OfflineUpDownActivity.class");
        entity9.setTouch(false);
        entity9.setOperatePrivilegesName("评分同步");
        entity9.setMenuIndex("3");
        entity9.setMenuType(SAFE_TYPE_SCORE);
        entity9.setJumpPage("0");
        entity9.setPrivilegesCode("1-2-4");
        entity9.setOffLineType("2");
        entity9.setModuleCode("1-2");
        entity9.setIcon(R.drawable.home_score_icon_04);
        list.add(entity9);
        codeMapPermission.put("1-2-4",entity9);
        // 1-2-5 score statistics, menuIndex "4", the last "1-2" child.
        HomePageEntity entity10 = new HomePageEntity();
        entity10.setClassName("WorkbenchActivity.class");
        entity10.setTouch(false);
        entity10.setOperatePrivilegesName("评分统计");
        entity10.setCommonInspectScore("0");
        entity10.setPrivilegesCode("1-2-5");
        entity10.setMenuIndex("4");
        entity10.setMenuType(SAFE_TYPE_SCORE);
        entity10.setJumpPage("0");
        entity10.setModuleCode("1-2");
        entity10.setIcon(R.drawable.home_score_icon_05);
        list.add(entity10);
        codeMapPermission.put("1-2-5",entity10);
        // 1-3-1 safety inspection request, the first "1-3" child, with menu type SAFE_TYPE_ACCEPT.
        // Both SAFE_BY_CODE and 安全移交_变更 resolve to it.
        HomePageEntity entity11 = new HomePageEntity();
        entity11.setClassName("WorkbenchActivity.class");
        entity11.setTouch(false);
        entity11.setOperatePrivilegesName("安全报验");
        entity11.setPrivilegesCode("1-3-1");
        entity11.setMenuIndex("0");
        entity11.setMenuType(SAFE_TYPE_ACCEPT);
        entity11.setJumpPage("0");
        entity11.setModuleCode("1-3");
        entity11.setIcon(R.drawable.home_check_icon_01);
        list.add(entity11);
        codeMapPermission.put("1-3-1",entity11);
        // 1-3-2 safety acceptance, menuIndex "1".
        HomePageEntity entity12 = new HomePageEntity();
        entity12.setClassName("WorkbenchActivity.class");
        entity12.setTouch(false);
        entity12.setMenuIndex("1");
        entity12.setMenuType(SAFE_TYPE_ACCEPT);
        entity12.setJumpPage("0");
        entity12.setOperatePrivilegesName("安全验收");
        entity12.setPrivilegesCode("1-3-2");
        entity12.setModuleCode("1-3");
        entity12.setIcon(R.drawable.home_check_icon_02);
        list.add(entity12);
        codeMapPermission.put("1-3-2",entity12);
        // 1-3-3 safety joint sign-off, menuIndex "2".
        HomePageEntity entity13 = new HomePageEntity();
        entity13.setClassName("WorkbenchActivity.class");
        entity13.setTouch(false);
        entity13.setMenuIndex("2");
        entity13.setMenuType(SAFE_TYPE_ACCEPT);
        entity13.setJumpPage("0");
        entity13.setOperatePrivilegesName("安全联签");
        entity13.setPrivilegesCode("1-3-3");
        entity13.setModuleCode("1-3");
        entity13.setIcon(R.drawable.home_check_icon_03);
        list.add(entity13);
        codeMapPermission.put("1-3-3",entity13);
        // 1-3-4 self-initiated notice, class MyselfInspectActivity, menuIndex "3".
        HomePageEntity entity14 = new HomePageEntity();
        entity14.setClassName("MyselfInspectActivity.class");
        entity14.setTouch(false);
        entity14.setOperatePrivilegesName("自发通知");
        entity14.setPrivilegesCode("1-3-4");
        entity14.setMenuIndex("3");
        entity14.setMenuType(SAFE_TYPE_ACCEPT);
        entity14.setJumpPage("0");
        entity14.setModuleCode("1-3");
        entity14.setIcon(R.drawable.home_check_icon_04);
        list.add(entity14);
        codeMapPermission.put("1-3-4",entity14);
        // 1-3-5 acceptance records, menuIndex "4".
        HomePageEntity entity15 = new HomePageEntity();
        entity15.setClassName("WorkbenchActivity.class");
        entity15.setTouch(false);
        entity15.setOperatePrivilegesName("验收记录");
        entity15.setPrivilegesCode("1-3-5");
        entity15.setMenuIndex("4");
        entity15.setMenuType(SAFE_TYPE_ACCEPT);
        entity15.setJumpPage("0");
        entity15.setModuleCode("1-3");
        entity15.setIcon(R.drawable.home_check_icon_05);
        list.add(entity15);
        codeMapPermission.put("1-3-5",entity15);
        // 1-3-6 acceptance statistics, class PatrolImageStatistics, menuIndex "5".
        HomePageEntity entity16 = new HomePageEntity();
        entity16.setClassName("PatrolImageStatistics.class");
        entity16.setTouch(false);
        entity16.setOperatePrivilegesName("验收统计");
        entity16.setMenuIndex("5");
        entity16.setMenuType(SAFE_TYPE_ACCEPT);
        entity16.setJumpPage("0");
        entity16.setPrivilegesCode("1-3-6");
        entity16.setModuleCode("1-3");
        entity16.setIcon(R.drawable.home_check_icon_06);
        list.add(entity16);
        codeMapPermission.put("1-3-6",entity16);
        // 1-4-1 safety message. Its moduleCode "1-4" has no parent in getMainMenu, so
        // getModuleTree leaves it unattached and it is reached only through SAFE_MSG_CODE. It
        // repeats 1-3-6's menu type, menuIndex and icon.
        HomePageEntity entity17 = new HomePageEntity();
        entity17.setClassName("PatrolImageStatistics.class");
        entity17.setTouch(false);
        entity17.setOperatePrivilegesName("安全消息");
        entity17.setMenuIndex("5");
        entity17.setMenuType(SAFE_TYPE_ACCEPT);
        entity17.setJumpPage("0");
        entity17.setPrivilegesCode("1-4-1");
        entity17.setModuleCode("1-4");
        entity17.setIcon(R.drawable.home_check_icon_06);
        list.add(entity17);
        codeMapPermission.put("1-4-1",entity17);
        // 2-1-1 plan review, class PlanAuditActivity, auditType "0", the first child of "2-1".
        // SCHEDULE_ADUIT_CODE points here.
        HomePageEntity entity18 = new HomePageEntity();
        entity18.setClassName("PlanAuditActivity.class");
        entity18.setTouch(false);
        entity18.setOperatePrivilegesName("计划审核");
        entity18.setPrivilegesCode("2-1-1");
        entity18.setMenuIndex("0");
        entity18.setMenuType(PROGRESS_TYPE_PLAN);
        entity18.setJumpPage("0");
        entity18.setAuditType("0");
        entity18.setModuleCode("2-1");
        entity18.setIcon(R.drawable.home_plan_management_icon_02);
        list.add(entity18);
        codeMapPermission.put("2-1-1",entity18);
        // 2-1-2 completed records, the same activity with auditType "1".
        HomePageEntity entity19 = new HomePageEntity();
        entity19.setClassName("PlanAuditActivity.class");
        entity19.setTouch(false);
        entity19.setMenuIndex("1");
        entity19.setMenuType(PROGRESS_TYPE_PLAN);
        entity19.setJumpPage("0");
        entity19.setAuditType("1");
        entity19.setOperatePrivilegesName("办结记录");
        entity19.setPrivilegesCode("2-1-2");
        entity19.setModuleCode("2-1");
        entity19.setIcon(R.drawable.home_plan_management_icon_03);
        list.add(entity19);
        codeMapPermission.put("2-1-2",entity19);
        // 2-2-1 progress feedback, class ProjectFeedbackActivity, menu type PROGRESS_TYPE_MANAGE.
        HomePageEntity entity20 = new HomePageEntity();
        entity20.setClassName("ProjectFeedbackActivity.class");
        entity20.setTouch(false);
        entity20.setMenuIndex("0");
        entity20.setMenuType(PROGRESS_TYPE_MANAGE);
        entity20.setJumpPage("0");
        // Tenant "sczy" gets 运营反馈 and others get 进度反馈. The choice is made each time getSubMenu
        // runs.
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            entity20.setOperatePrivilegesName("运营反馈");
        }else{
            entity20.setOperatePrivilegesName("进度反馈");
        }
        entity20.setPrivilegesCode("2-2-1");
        entity20.setModuleCode("2-2");
        entity20.setIcon(R.drawable.home_progress_icon_01);
        list.add(entity20);
        codeMapPermission.put("2-2-1",entity20);
        // 2-2-2 milestone items, class LandmarkActivity. It is the only sub entry built with
        // jumpPage "1".
        HomePageEntity entity21 = new HomePageEntity();
        entity21.setClassName("LandmarkActivity.class");
        entity21.setTouch(false);
        entity21.setMenuIndex("1");
        entity21.setMenuType(PROGRESS_TYPE_MANAGE);
        entity21.setJumpPage("1");
        entity21.setOperatePrivilegesName("里程碑事项");
        entity21.setPrivilegesCode("2-2-2");
        entity21.setModuleCode("2-2");
        entity21.setIcon(R.drawable.home_progress_icon_02);
        list.add(entity21);
        codeMapPermission.put("2-2-2",entity21);
        // 2-2-3 real-time progress, class RealScheduleActivity. It is tagged PROGRESS_TYPE_FORMS
        // even though it sits under "2-2".
        HomePageEntity entity22 = new HomePageEntity();
        entity22.setClassName("RealScheduleActivity.class");
        entity22.setTouch(false);
        entity22.setMenuIndex("3");
        entity22.setMenuType(PROGRESS_TYPE_FORMS);
        entity22.setJumpPage("0");
        // Same tenant switch: 实时运营 for "sczy", 实时进度 otherwise.
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            entity22.setOperatePrivilegesName("实时运营");
        }else{
            entity22.setOperatePrivilegesName("实时进度");
        }
        entity22.setPrivilegesCode("2-2-3");
        entity22.setModuleCode("2-2");
        entity22.setIcon(R.drawable.home_progress_icon_07);
        list.add(entity22);
        codeMapPermission.put("2-2-3",entity22);
        // 2-3-1 weekly report, class CommonReportActivity, reportType "1".
        HomePageEntity entity23 = new HomePageEntity();
        entity23.setClassName("CommonReportActivity.class");
        entity23.setTouch(false);
        entity23.setMenuIndex("1");
        entity23.setMenuType(PROGRESS_TYPE_FORMS);
        entity23.setJumpPage("0");
        entity23.setReportType("1");
        entity23.setOperatePrivilegesName("周报");
        entity23.setPrivilegesCode("2-3-1");
        entity23.setModuleCode("2-3");
        entity23.setIcon(R.drawable.home_progress_icon_04);
        list.add(entity23);
        codeMapPermission.put("2-3-1",entity23);
        // 2-3-2 monthly report, same activity with reportType "2". menuIndex "1" repeats 2-3-1's
        // value.
        HomePageEntity entity24 = new HomePageEntity();
        entity24.setClassName("CommonReportActivity.class");
        entity24.setTouch(false);
        entity24.setMenuIndex("1");
        entity24.setMenuType(PROGRESS_TYPE_FORMS);
        entity24.setJumpPage("0");
        entity24.setReportType("2");
        entity24.setOperatePrivilegesName("月报");
        entity24.setPrivilegesCode("2-3-2");
        entity24.setModuleCode("2-3");
        entity24.setIcon(R.drawable.home_progress_icon_05);
        list.add(entity24);
        codeMapPermission.put("2-3-2",entity24);
        // 2-3-3 progress report, class MasterPlanList, label switched by tenant like the parent
        // "2-3".
        HomePageEntity entity25 = new HomePageEntity();
        entity25.setClassName("MasterPlanList.class");
        entity25.setTouch(false);
        entity25.setMenuIndex("2");
        entity25.setMenuType(PROGRESS_TYPE_FORMS);
        entity25.setJumpPage("0");
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            entity25.setOperatePrivilegesName("运营报表");
        }else{
            entity25.setOperatePrivilegesName("进度报表");
        }
        entity25.setPrivilegesCode("2-3-3");
        entity25.setModuleCode("2-3");
        entity25.setIcon(R.drawable.home_progress_icon_06);
        list.add(entity25);
        codeMapPermission.put("2-3-3",entity25);

        // 2-4-1 progress message, with moduleCode "2-4" and no first-level parent.
        // SCHEDULE_MSG_CODE is its lookup key.
        HomePageEntity entity26 = new HomePageEntity();
        entity26.setClassName("MasterPlanList.class");
        entity26.setTouch(false);
        entity26.setMenuIndex("2");
        entity26.setMenuType(PROGRESS_TYPE_FORMS);
        entity26.setJumpPage("0");
        entity26.setOperatePrivilegesName("进度消息");
        entity26.setPrivilegesCode("2-4-1");
        entity26.setModuleCode("2-4");
        entity26.setIcon(R.drawable.home_progress_icon_06);
        list.add(entity26);
        codeMapPermission.put("2-4-1",entity26);

        // 3-1-1 add personnel, the first "3-1" child, with menu type REALNAME_TYPE_PERSON.
        HomePageEntity entity27 = new HomePageEntity();
        entity27.setClassName("CommonReportActivity.class");
        entity27.setTouch(false);
        entity27.setMenuIndex("1");
        entity27.setMenuType(REALNAME_TYPE_PERSON);
        entity27.setJumpPage("0");
        entity27.setReportType("1");
        entity27.setOperatePrivilegesName("新增人员");
        entity27.setPrivilegesCode("3-1-1");
        entity27.setModuleCode("3-1");
        entity27.setIcon(R.drawable.home_labour_personnel_icon_02);
        list.add(entity27);
        codeMapPermission.put("3-1-1",entity27);
        // 3-1-2 personnel list, reportType "2".
        HomePageEntity entity28 = new HomePageEntity();
        entity28.setClassName("CommonReportActivity.class");
        entity28.setTouch(false);
        entity28.setMenuIndex("2");
        entity28.setMenuType(REALNAME_TYPE_PERSON);
        entity28.setJumpPage("0");
        entity28.setReportType("2");
        entity28.setOperatePrivilegesName("人员列表");
        entity28.setPrivilegesCode("3-1-2");
        entity28.setModuleCode("3-1");
        entity28.setIcon(R.drawable.home_labour_personnel_icon_03);
        list.add(entity28);
        codeMapPermission.put("3-1-2",entity28);
        // 3-1-3 personnel review, menuIndex "3".
        HomePageEntity entity29 = new HomePageEntity();
        entity29.setClassName("MasterPlanList.class");
        entity29.setTouch(false);
        entity29.setMenuIndex("3");
        entity29.setMenuType(REALNAME_TYPE_PERSON);
        entity29.setJumpPage("0");
        entity29.setOperatePrivilegesName("人员审核");
        entity29.setPrivilegesCode("3-1-3");
        entity29.setModuleCode("3-1");
        entity29.setIcon(R.drawable.home_labour_personnel_icon_04);
        list.add(entity29);
        codeMapPermission.put("3-1-3",entity29);
        // 3-1-5 temperature warning, menuIndex "5".
        HomePageEntity entity30 = new HomePageEntity();
        entity30.setClassName("MasterPlanList.class");
        entity30.setTouch(false);
        entity30.setMenuIndex("5");
        entity30.setMenuType(REALNAME_TYPE_PERSON);
        entity30.setJumpPage("0");
        entity30.setOperatePrivilegesName("体温预警");
        entity30.setPrivilegesCode("3-1-5");
        entity30.setModuleCode("3-1");
        entity30.setIcon(R.drawable.home_labour_personnel_icon_05);
        list.add(entity30);
        codeMapPermission.put("3-1-5",entity30);
        // 3-1-6 temperature statistics, menuIndex "6", the last "3-1" child.
        HomePageEntity entity31 = new HomePageEntity();
        entity31.setClassName("MasterPlanList.class");
        entity31.setTouch(false);
        entity31.setMenuIndex("6");
        entity31.setMenuType(REALNAME_TYPE_PERSON);
        entity31.setJumpPage("0");
        entity31.setOperatePrivilegesName("体温检测统计");
        entity31.setPrivilegesCode("3-1-6");
        entity31.setModuleCode("3-1");
        entity31.setIcon(R.drawable.home_labour_personnel_icon_06);
        list.add(entity31);
        codeMapPermission.put("3-1-6",entity31);

        // 3-2-1 daily attendance, the first "3-2" child, with menu type REALNAME_TYPE_ATTENDENCE.
        HomePageEntity entity32 = new HomePageEntity();
        entity32.setClassName("CommonReportActivity.class");
        entity32.setTouch(false);
        entity32.setMenuIndex("1");
        entity32.setMenuType(REALNAME_TYPE_ATTENDENCE);
        entity32.setJumpPage("0");
        entity32.setReportType("1");
        entity32.setOperatePrivilegesName("日考勤");
        entity32.setPrivilegesCode("3-2-1");
        entity32.setModuleCode("3-2");
        entity32.setIcon(R.drawable.home_labour_check_work_attendance_icon_02);
        list.add(entity32);
        codeMapPermission.put("3-2-1",entity32);
        // 3-2-2 attendance records, reportType "2".
        HomePageEntity entity33 = new HomePageEntity();
        entity33.setClassName("CommonReportActivity.class");
        entity33.setTouch(false);
        entity33.setMenuIndex("2");
        entity33.setMenuType(REALNAME_TYPE_ATTENDENCE);
        entity33.setJumpPage("0");
        entity33.setReportType("2");
        entity33.setOperatePrivilegesName("考勤记录");
        entity33.setPrivilegesCode("3-2-2");
        entity33.setModuleCode("3-2");
        entity33.setIcon(R.drawable.home_labour_check_work_attendance_icon_03);
        list.add(entity33);
        codeMapPermission.put("3-2-2",entity33);
        // 3-2-3 gate entry, class MasterPlanList, menuIndex "3".
        HomePageEntity entity34 = new HomePageEntity();
        entity34.setClassName("MasterPlanList.class");
        entity34.setTouch(false);
        entity34.setMenuIndex("3");
        entity34.setMenuType(REALNAME_TYPE_ATTENDENCE);
        entity34.setJumpPage("0");
        entity34.setOperatePrivilegesName("云联闸");
        entity34.setPrivilegesCode("3-2-3");
        entity34.setModuleCode("3-2");
        entity34.setIcon(R.drawable.home_labour_check_work_attendance_icon_04);
        list.add(entity34);
        codeMapPermission.put("3-2-3",entity34);
        // 3-2-4 electronic fence, reportType "1".
        HomePageEntity entity35 = new HomePageEntity();
        entity35.setClassName("CommonReportActivity.class");
        entity35.setTouch(false);
        entity35.setMenuIndex("4");
        entity35.setMenuType(REALNAME_TYPE_ATTENDENCE);
        entity35.setJumpPage("0");
        entity35.setReportType("1");
        entity35.setOperatePrivilegesName("电子围栏");
        entity35.setPrivilegesCode("3-2-4");
        entity35.setModuleCode("3-2");
        entity35.setIcon(R.drawable.home_labour_check_workattendance_icon_05);
        list.add(entity35);
        codeMapPermission.put("3-2-4",entity35);
        // 3-2-5 attendance statistics, menuIndex "5".
        HomePageEntity entity36 = new HomePageEntity();
        entity36.setClassName("CommonReportActivity.class");
        entity36.setTouch(false);
        entity36.setMenuIndex("5");
        entity36.setMenuType(REALNAME_TYPE_ATTENDENCE);
        entity36.setJumpPage("0");
        entity36.setReportType("2");
        entity36.setOperatePrivilegesName("考勤统计");
        entity36.setPrivilegesCode("3-2-5");
        entity36.setModuleCode("3-2");
        entity36.setIcon(R.drawable.home_labour_check_workattendance_icon_06);
        list.add(entity36);
        codeMapPermission.put("3-2-5",entity36);
        // 3-3-1 monthly wages, the only child of "3-3", with menu type REALNAME_TYPE_WAGE.
        HomePageEntity entity37 = new HomePageEntity();
        entity37.setClassName("CommonReportActivity.class");
        entity37.setTouch(false);
        entity37.setMenuIndex("1");
        entity37.setMenuType(REALNAME_TYPE_WAGE);
        entity37.setJumpPage("0");
        entity37.setReportType("2");
        entity37.setOperatePrivilegesName("月工资");
        entity37.setPrivilegesCode("3-3-1");
        entity37.setModuleCode("3-3");
        entity37.setIcon(R.drawable.home_labour_wage_managementicon_02);
        list.add(entity37);
        codeMapPermission.put("3-3-1",entity37);

        // 3-4-1 project management, the first of eight "3-4" children tagged REALNAME_TYPE_MORE.
        HomePageEntity entity38 = new HomePageEntity();
        entity38.setClassName("CommonReportActivity.class");
        entity38.setTouch(false);
        entity38.setMenuIndex("1");
        entity38.setMenuType(REALNAME_TYPE_MORE);
        entity38.setJumpPage("0");
        entity38.setReportType("1");
        entity38.setOperatePrivilegesName("项目管理");
        entity38.setPrivilegesCode("3-4-1");
        entity38.setModuleCode("3-4");
        entity38.setIcon(R.drawable.home_labour_more_09);
        list.add(entity38);
        codeMapPermission.put("3-4-1",entity38);
        // 3-4-2 subcontractor units, menuIndex "2".
        HomePageEntity entity39 = new HomePageEntity();
        entity39.setClassName("CommonReportActivity.class");
        entity39.setTouch(false);
        entity39.setMenuIndex("2");
        entity39.setMenuType(REALNAME_TYPE_MORE);
        entity39.setJumpPage("0");
        entity39.setReportType("2");
        entity39.setOperatePrivilegesName("分包单位");
        entity39.setPrivilegesCode("3-4-2");
        entity39.setModuleCode("3-4");
        entity39.setIcon(R.drawable.home_labour_more_02);
        list.add(entity39);
        codeMapPermission.put("3-4-2",entity39);
        // 3-4-3 team management, class MasterPlanList.
        HomePageEntity entity40 = new HomePageEntity();
        entity40.setClassName("MasterPlanList.class");
        entity40.setTouch(false);
        entity40.setMenuIndex("3");
        entity40.setMenuType(REALNAME_TYPE_MORE);
        entity40.setJumpPage("0");
        entity40.setOperatePrivilegesName("班组管理");
        entity40.setPrivilegesCode("3-4-3");
        entity40.setModuleCode("3-4");
        entity40.setIcon(R.drawable.home_labour_more_03);
        list.add(entity40);
        codeMapPermission.put("3-4-3",entity40);
        // 3-4-4 organisation structure, menuIndex "4".
        HomePageEntity entity41 = new HomePageEntity();
        entity41.setClassName("CommonReportActivity.class");
        entity41.setTouch(false);
        entity41.setMenuIndex("4");
        entity41.setMenuType(REALNAME_TYPE_MORE);
        entity41.setJumpPage("0");
        entity41.setReportType("1");
        entity41.setOperatePrivilegesName("组织架构");
        entity41.setPrivilegesCode("3-4-4");
        entity41.setModuleCode("3-4");
        entity41.setIcon(R.drawable.home_labour_more_04);
        list.add(entity41);
        codeMapPermission.put("3-4-4",entity41);
        // 3-4-5 attendance settings, menuIndex "5".
        HomePageEntity entity42 = new HomePageEntity();
        entity42.setClassName("CommonReportActivity.class");
        entity42.setTouch(false);
        entity42.setMenuIndex("5");
        entity42.setMenuType(REALNAME_TYPE_MORE);
        entity42.setJumpPage("0");
        entity42.setReportType("2");
        entity42.setOperatePrivilegesName("考勤设置");
        entity42.setPrivilegesCode("3-4-5");
        entity42.setModuleCode("3-4");
        entity42.setIcon(R.drawable.home_labour_more_05);
        list.add(entity42);
        codeMapPermission.put("3-4-5",entity42);
        // 3-4-6 attendance device management, menuIndex "6".
        HomePageEntity entity43 = new HomePageEntity();
        entity43.setClassName("CommonReportActivity.class");
        entity43.setTouch(false);
        entity43.setMenuIndex("6");
        entity43.setMenuType(REALNAME_TYPE_MORE);
        entity43.setJumpPage("0");
        entity43.setReportType("1");
        entity43.setOperatePrivilegesName("考勤机管理");
        entity43.setPrivilegesCode("3-4-6");
        entity43.setModuleCode("3-4");
        entity43.setIcon(R.drawable.home_labour_more_06);
        list.add(entity43);
        codeMapPermission.put("3-4-6",entity43);
        // 3-4-7 safety education, menuIndex "7".
        HomePageEntity entity44 = new HomePageEntity();
        entity44.setClassName("CommonReportActivity.class");
        entity44.setTouch(false);
        entity44.setMenuIndex("7");
        entity44.setMenuType(REALNAME_TYPE_MORE);
        entity44.setJumpPage("0");
        entity44.setReportType("2");
        entity44.setOperatePrivilegesName("安全教育");
        entity44.setPrivilegesCode("3-4-7");
        entity44.setModuleCode("3-4");
        entity44.setIcon(R.drawable.home_labour_more_07);
        list.add(entity44);
        codeMapPermission.put("3-4-7",entity44);
        // 3-4-8 sync errors, menuIndex "8", the last "3-4" child.
        HomePageEntity entity45 = new HomePageEntity();
        entity45.setClassName("MasterPlanList.class");
        entity45.setTouch(false);
        entity45.setMenuIndex("8");
        entity45.setMenuType(REALNAME_TYPE_MORE);
        entity45.setJumpPage("0");
        entity45.setOperatePrivilegesName("同步异常");
        entity45.setPrivilegesCode("3-4-8");
        entity45.setModuleCode("3-4");
        entity45.setIcon(R.drawable.home_labour_more_08);
        list.add(entity45);
        codeMapPermission.put("3-4-8",entity45);

        // 3-5-1 temperature reminder, with moduleCode "3-5" and no parent entry. REALNAME_MSG_CODE
        // resolves to it, and it uses the REALNAME_TYPE_MORE tag.
        HomePageEntity entity46 = new HomePageEntity();
        entity46.setClassName("MasterPlanList.class");
        entity46.setTouch(false);
        entity46.setMenuIndex("1");
        entity46.setMenuType(REALNAME_TYPE_MORE);
        entity46.setJumpPage("0");
        entity46.setOperatePrivilegesName("劳务实名制体温检测提醒");
        entity46.setPrivilegesCode("3-5-1");
        entity46.setModuleCode("3-5");
        entity46.setIcon(R.drawable.message_temperature_icon);
        list.add(entity46);
        codeMapPermission.put("3-5-1",entity46);


        // 4-1-1 live equipment status, the first "4-1" child, tagged EQUIPMENT_TYPE_SUMMARY.
        HomePageEntity entity47 = new HomePageEntity();
        entity47.setClassName("CommonReportActivity.class");
        entity47.setTouch(false);
        entity47.setMenuIndex("1");
        entity47.setMenuType(EQUIPMENT_TYPE_SUMMARY);
        entity47.setJumpPage("0");
        entity47.setReportType("1");
        entity47.setOperatePrivilegesName("设备实况");
        entity47.setPrivilegesCode("4-1-1");
        entity47.setModuleCode("4-1");
        entity47.setIcon(R.drawable.home_equipment_overview_icon_02);
        list.add(entity47);
        codeMapPermission.put("4-1-1",entity47);
        // 4-1-2 warning messages, reportType "2".
        HomePageEntity entity48 = new HomePageEntity();
        entity48.setClassName("CommonReportActivity.class");
        entity48.setTouch(false);
        entity48.setMenuIndex("2");
        entity48.setMenuType(EQUIPMENT_TYPE_SUMMARY);
        entity48.setJumpPage("0");
        entity48.setReportType("2");
        entity48.setOperatePrivilegesName("预警消息");
        entity48.setPrivilegesCode("4-1-2");
        entity48.setModuleCode("4-1");
        entity48.setIcon(R.drawable.home_equipment_overview_icon_03);
        list.add(entity48);
        codeMapPermission.put("4-1-2",entity48);
        // 4-1-3 fault log, menuIndex "3".
        HomePageEntity entity49 = new HomePageEntity();
        entity49.setClassName("MasterPlanList.class");
        entity49.setTouch(false);
        entity49.setMenuIndex("3");
        entity49.setMenuType(EQUIPMENT_TYPE_SUMMARY);
        entity49.setJumpPage("0");
        entity49.setOperatePrivilegesName("故障日志");
        entity49.setPrivilegesCode("4-1-3");
        entity49.setModuleCode("4-1");
        entity49.setIcon(R.drawable.home_equipment_overview_icon_04);
        list.add(entity49);
        codeMapPermission.put("4-1-3",entity49);

        // 4-2-1 add equipment, the first "4-2" child, tagged EQUIPMENT_TYPE_MANAGE.
        HomePageEntity entity50 = new HomePageEntity();
        entity50.setClassName("CommonReportActivity.class");
        entity50.setTouch(false);
        entity50.setMenuIndex("1");
        entity50.setMenuType(EQUIPMENT_TYPE_MANAGE);
        entity50.setJumpPage("0");
        entity50.setReportType("1");
        entity50.setOperatePrivilegesName("新增设备");
        entity50.setPrivilegesCode("4-2-1");
        entity50.setModuleCode("4-2");
        entity50.setIcon(R.drawable.home_equipment_manage_icon_02);
        list.add(entity50);
        codeMapPermission.put("4-2-1",entity50);
        // 4-2-2 equipment list, reportType "2".
        HomePageEntity entity51 = new HomePageEntity();
        entity51.setClassName("CommonReportActivity.class");
        entity51.setTouch(false);
        entity51.setMenuIndex("2");
        entity51.setMenuType(EQUIPMENT_TYPE_MANAGE);
        entity51.setJumpPage("0");
        entity51.setReportType("2");
        entity51.setOperatePrivilegesName("设备列表");
        entity51.setPrivilegesCode("4-2-2");
        entity51.setModuleCode("4-2");
        entity51.setIcon(R.drawable.home_equipment_manage_icon_03);
        list.add(entity51);
        codeMapPermission.put("4-2-2",entity51);
        // 4-2-3 real-name security, menuIndex "3".
        HomePageEntity entity52 = new HomePageEntity();
        entity52.setClassName("MasterPlanList.class");
        entity52.setTouch(false);
        entity52.setMenuIndex("3");
        entity52.setMenuType(EQUIPMENT_TYPE_MANAGE);
        entity52.setJumpPage("0");
        entity52.setOperatePrivilegesName("实名安防");
        entity52.setPrivilegesCode("4-2-3");
        entity52.setModuleCode("4-2");
        entity52.setIcon(R.drawable.home_equipment_manage_icon_04);
        list.add(entity52);
        codeMapPermission.put("4-2-3",entity52);

        // 4-3-1 add equipment personnel, the first "4-3" child, tagged EQUIPMENT_TYPE_PERSON. Its
        // label matches 3-1-1 but the code differs.
        HomePageEntity entity53 = new HomePageEntity();
        entity53.setClassName("CommonReportActivity.class");
        entity53.setTouch(false);
        entity53.setMenuIndex("1");
        entity53.setMenuType(EQUIPMENT_TYPE_PERSON);
        entity53.setJumpPage("0");
        entity53.setReportType("1");
        entity53.setOperatePrivilegesName("新增人员");
        entity53.setPrivilegesCode("4-3-1");
        entity53.setModuleCode("4-3");
        entity53.setIcon(R.drawable.home_equipment_personnel_icon_02);
        list.add(entity53);
        codeMapPermission.put("4-3-1",entity53);
        // 4-3-2 personnel list under equipment, reportType "2".
        HomePageEntity entity54 = new HomePageEntity();
        entity54.setClassName("CommonReportActivity.class");
        entity54.setTouch(false);
        entity54.setMenuIndex("2");
        entity54.setMenuType(EQUIPMENT_TYPE_PERSON);
        entity54.setJumpPage("0");
        entity54.setReportType("2");
        entity54.setOperatePrivilegesName("人员列表");
        entity54.setPrivilegesCode("4-3-2");
        entity54.setModuleCode("4-3");
        entity54.setIcon(R.drawable.home_equipment_personnel_icon_03);
        list.add(entity54);
        codeMapPermission.put("4-3-2",entity54);
        // 4-3-3 personnel review under equipment, menuIndex "3".
        HomePageEntity entity55 = new HomePageEntity();
        entity55.setClassName("MasterPlanList.class");
        entity55.setTouch(false);
        entity55.setMenuIndex("3");
        entity55.setMenuType(EQUIPMENT_TYPE_PERSON);
        entity55.setJumpPage("0");
        entity55.setOperatePrivilegesName("人员审核");
        entity55.setPrivilegesCode("4-3-3");
        entity55.setModuleCode("4-3");
        entity55.setIcon(R.drawable.home_equipment_personnel_icon_04);
        list.add(entity55);
        codeMapPermission.put("4-3-3",entity55);

        // 5-1-1 order review, tagged MATERIAL_TYPE_ORDER, auditType "0".
        HomePageEntity entity56 = new HomePageEntity();
        entity56.setClassName("CommonReportActivity.class");
        entity56.setTouch(false);
        entity56.setMenuIndex("1");
        entity56.setMenuType(MATERIAL_TYPE_ORDER);
        entity56.setJumpPage("0");
        entity56.setAuditType("0");
        entity56.setOperatePrivilegesName("订单审核");
        entity56.setPrivilegesCode("5-1-1");
        entity56.setModuleCode("5-1");
        entity56.setIcon(R.drawable.home_material_management_icon_02);
        list.add(entity56);
        codeMapPermission.put("5-1-1",entity56);
        // 5-1-2 completed orders, auditType "1".
        HomePageEntity entity57 = new HomePageEntity();
        entity57.setClassName("CommonReportActivity.class");
        entity57.setTouch(false);
        entity57.setMenuIndex("2");
        entity57.setMenuType(MATERIAL_TYPE_ORDER);
        entity57.setJumpPage("0");
        entity57.setAuditType("1");
        entity57.setOperatePrivilegesName("办结记录");
        entity57.setPrivilegesCode("5-1-2");
        entity57.setModuleCode("5-1");
        entity57.setIcon(R.drawable.home_material_management_icon_03);
        list.add(entity57);
        codeMapPermission.put("5-1-2",entity57);

        // 5-2-1 new stock-in, the first of six "5-2" children tagged MATERIAL_TYPE_INSTOCK.
        HomePageEntity entity58 = new HomePageEntity();
        entity58.setClassName("MasterPlanList.class");
        entity58.setTouch(false);
        entity58.setMenuIndex("1");
        entity58.setMenuType(MATERIAL_TYPE_INSTOCK);
        entity58.setJumpPage("0");
        entity58.setAuditType("0");
        entity58.setOperatePrivilegesName("新增入库");
        entity58.setPrivilegesCode("5-2-1");
        entity58.setModuleCode("5-2");
        entity58.setIcon(R.drawable.home_warehousing_management_icon_03);
        list.add(entity58);
        codeMapPermission.put("5-2-1",entity58);
        // 5-2-2 staged stock to stock-in, auditType "1".
        HomePageEntity entity59 = new HomePageEntity();
        entity59.setClassName("CommonReportActivity.class");
        entity59.setTouch(false);
        entity59.setMenuIndex("2");
        entity59.setMenuType(MATERIAL_TYPE_INSTOCK);
        entity59.setJumpPage("0");
        entity59.setAuditType("1");
        entity59.setOperatePrivilegesName("暂存转入库");
        entity59.setPrivilegesCode("5-2-2");
        entity59.setModuleCode("5-2");
        entity59.setIcon(R.drawable.home_warehousing_management_icon_04);
        list.add(entity59);
        codeMapPermission.put("5-2-2",entity59);
        // 5-2-3 stock-in joint sign-off, menuIndex "3".
        HomePageEntity entity60 = new HomePageEntity();
        entity60.setClassName("CommonReportActivity.class");
        entity60.setTouch(false);
        entity60.setMenuIndex("3");
        entity60.setMenuType(MATERIAL_TYPE_INSTOCK);
        entity60.setJumpPage("0");
        entity60.setAuditType("1");
        entity60.setOperatePrivilegesName("入库联签");
        entity60.setPrivilegesCode("5-2-3");
        entity60.setModuleCode("5-2");
        entity60.setIcon(R.drawable.home_warehousing_management_icon_05);
        list.add(entity60);
        codeMapPermission.put("5-2-3",entity60);
        // 5-2-4 stock-in records, class MasterPlanList.
        HomePageEntity entity61 = new HomePageEntity();
        entity61.setClassName("MasterPlanList.class");
        entity61.setTouch(false);
        entity61.setMenuIndex("4");
        entity61.setMenuType(MATERIAL_TYPE_INSTOCK);
        entity61.setJumpPage("0");
        entity61.setAuditType("1");
        entity61.setOperatePrivilegesName("入库记录");
        entity61.setPrivilegesCode("5-2-4");
        entity61.setModuleCode("5-2");
        entity61.setIcon(R.drawable.home_warehousing_management_icon_07);
        list.add(entity61);
        codeMapPermission.put("5-2-4",entity61);
        // 5-2-5 scan-to-stock-in, menuIndex "5".
        HomePageEntity entity62 = new HomePageEntity();
        entity62.setClassName("CommonReportActivity.class");
        entity62.setTouch(false);
        entity62.setMenuIndex("5");
        entity62.setMenuType(MATERIAL_TYPE_INSTOCK);
        entity62.setJumpPage("0");
        entity62.setAuditType("1");
        entity62.setOperatePrivilegesName("扫码入库");
        entity62.setPrivilegesCode("5-2-5");
        entity62.setModuleCode("5-2");
        entity62.setIcon(R.drawable.home_warehousing_management_icon_02);
        list.add(entity62);
        codeMapPermission.put("5-2-5",entity62);
        // 5-2-6 material testing, menuIndex "6", the last "5-2" child.
        HomePageEntity entity63 = new HomePageEntity();
        entity63.setClassName("CommonReportActivity.class");
        entity63.setTouch(false);
        entity63.setMenuIndex("6");
        entity63.setMenuType(MATERIAL_TYPE_INSTOCK);
        entity63.setJumpPage("0");
        entity63.setAuditType("1");
        entity63.setOperatePrivilegesName("材料检测");
        entity63.setPrivilegesCode("5-2-6");
        entity63.setModuleCode("5-2");
        entity63.setIcon(R.drawable.home_warehouse_icon_01);
        list.add(entity63);
        codeMapPermission.put("5-2-6",entity63);

        // 5-3-1 new stock-out, tagged MATERIAL_TYPE_OUTSTOCK.
        HomePageEntity entity64 = new HomePageEntity();
        entity64.setClassName("CommonReportActivity.class");
        entity64.setTouch(false);
        entity64.setMenuIndex("1");
        entity64.setMenuType(MATERIAL_TYPE_OUTSTOCK);
        entity64.setJumpPage("0");
        entity64.setAuditType("0");
        entity64.setOperatePrivilegesName("新增出库");
        entity64.setPrivilegesCode("5-3-1");
        entity64.setModuleCode("5-3");
        entity64.setIcon(R.drawable.home_outgoing_management_icon_02);
        list.add(entity64);
        codeMapPermission.put("5-3-1",entity64);
        // 5-3-2 stock-out review, auditType "0".
        HomePageEntity entity65 = new HomePageEntity();
        entity65.setClassName("CommonReportActivity.class");
        entity65.setTouch(false);
        entity65.setMenuIndex("2");
        entity65.setMenuType(MATERIAL_TYPE_OUTSTOCK);
        entity65.setJumpPage("0");
        entity65.setAuditType("0");
        entity65.setOperatePrivilegesName("出库审核");
        entity65.setPrivilegesCode("5-3-2");
        entity65.setModuleCode("5-3");
        entity65.setIcon(R.drawable.home_outgoing_management_icon_03);
        list.add(entity65);
        codeMapPermission.put("5-3-2",entity65);
        // 5-3-3 stock-out records, auditType "1".
        HomePageEntity entity66 = new HomePageEntity();
        entity66.setClassName("MasterPlanList.class");
        entity66.setTouch(false);
        entity66.setMenuIndex("3");
        entity66.setMenuType(MATERIAL_TYPE_OUTSTOCK);
        entity66.setJumpPage("0");
        entity66.setAuditType("1");
        entity66.setOperatePrivilegesName("出库记录");
        entity66.setPrivilegesCode("5-3-3");
        entity66.setModuleCode("5-3");
        entity66.setIcon(R.drawable.home_outgoing_management_icon_04);
        list.add(entity66);
        codeMapPermission.put("5-3-3",entity66);
        // 5-3-4 scan-to-stock-out, menuIndex "4".
        HomePageEntity entity67 = new HomePageEntity();
        entity67.setClassName("CommonReportActivity.class");
        entity67.setTouch(false);
        entity67.setMenuIndex("4");
        entity67.setMenuType(MATERIAL_TYPE_OUTSTOCK);
        entity67.setJumpPage("0");
        entity67.setAuditType("1");
        entity67.setOperatePrivilegesName("扫码出库");
        entity67.setPrivilegesCode("5-3-4");
        entity67.setModuleCode("5-3");
        entity67.setIcon(R.drawable.home_outgoing_management_icon_05);
        list.add(entity67);
        codeMapPermission.put("5-3-4",entity67);

        // 5-4-1 new stocktake, tagged MATERIAL_TYPE_TAKE.
        HomePageEntity entity68 = new HomePageEntity();
        entity68.setClassName("CommonReportActivity.class");
        entity68.setTouch(false);
        entity68.setMenuIndex("1");
        entity68.setMenuType(MATERIAL_TYPE_TAKE);
        entity68.setJumpPage("0");
        entity68.setAuditType("0");
        entity68.setOperatePrivilegesName("新增盘点");
        entity68.setPrivilegesCode("5-4-1");
        entity68.setModuleCode("5-4");
        entity68.setIcon(R.drawable.home_inventory_report_icon_02);
        list.add(entity68);
        codeMapPermission.put("5-4-1",entity68);
        // 5-4-2 stocktake records, auditType "1".
        HomePageEntity entity69 = new HomePageEntity();
        entity69.setClassName("CommonReportActivity.class");
        entity69.setTouch(false);
        entity69.setMenuIndex("2");
        entity69.setMenuType(MATERIAL_TYPE_TAKE);
        entity69.setJumpPage("0");
        entity69.setAuditType("1");
        entity69.setOperatePrivilegesName("盘点记录");
        entity69.setPrivilegesCode("5-4-2");
        entity69.setModuleCode("5-4");
        entity69.setIcon(R.drawable.home_inventory_report_icon_03);
        list.add(entity69);
        codeMapPermission.put("5-4-2",entity69);
        // 5-4-3 stock gains and losses, menuIndex "3".
        HomePageEntity entity70 = new HomePageEntity();
        entity70.setClassName("MasterPlanList.class");
        entity70.setTouch(false);
        entity70.setMenuIndex("3");
        entity70.setMenuType(MATERIAL_TYPE_TAKE);
        entity70.setJumpPage("0");
        entity70.setAuditType("1");
        entity70.setOperatePrivilegesName("盘盈盘亏");
        entity70.setPrivilegesCode("5-4-3");
        entity70.setModuleCode("5-4");
        entity70.setIcon(R.drawable.home_inventory_report_icon_04);
        list.add(entity70);
        codeMapPermission.put("5-4-3",entity70);

        // 5-5-1 material message, with moduleCode "5-5" and no parent. MATERIAL_MSG_CODE resolves
        // to it, and it repeats 5-4-3's tag, index and icon.
        HomePageEntity entity71 = new HomePageEntity();
        entity71.setClassName("MasterPlanList.class");
        entity71.setTouch(false);
        entity71.setMenuIndex("3");
        entity71.setMenuType(MATERIAL_TYPE_TAKE);
        entity71.setJumpPage("0");
        entity71.setAuditType("1");
        entity71.setOperatePrivilegesName("物料消息");
        entity71.setPrivilegesCode("5-5-1");
        entity71.setModuleCode("5-5");
        entity71.setIcon(R.drawable.home_inventory_report_icon_04);
        list.add(entity71);
        codeMapPermission.put("5-5-1",entity71);

        // 6-1-1 live tower crane. getWisdomModuleTree files it in craneMainList because its first
        // three characters are "6-1".
        HomePageEntity entity72 = new HomePageEntity();
        entity72.setClassName("CommonReportActivity.class");
        entity72.setTouch(false);
        entity72.setMenuIndex("3");
        entity72.setMenuType(WISDOM_TYPE_CRANE);
        entity72.setJumpPage("0");
        entity72.setReportType("1");
        entity72.setOperatePrivilegesName("塔吊实况");
        entity72.setPrivilegesCode("6-1-1");
        entity72.setModuleCode("6-1");
        entity72.setIcon(R.drawable.home_wisdom_site_icon_05);
        list.add(entity72);
        codeMapPermission.put("6-1-1",entity72);
        // 6-1-2 tower crane alarm, also filed in craneMainList.
        HomePageEntity entity73 = new HomePageEntity();
        entity73.setClassName("CommonReportActivity.class");
        entity73.setTouch(false);
        entity73.setMenuIndex("2");
        entity73.setMenuType(WISDOM_TYPE_CRANE);
        entity73.setJumpPage("0");
        entity73.setReportType("2");
        entity73.setOperatePrivilegesName("塔吊报警");
        entity73.setPrivilegesCode("6-1-2");
        entity73.setModuleCode("6-1");
        entity73.setIcon(R.drawable.home_tower_crane_icon_02);
        list.add(entity73);
        codeMapPermission.put("6-1-2",entity73);

        // 6-2-1 live hoist, prefix "6-2", filed in eleMainList.
        HomePageEntity entity74 = new HomePageEntity();
        entity74.setClassName("CommonReportActivity.class");
        entity74.setTouch(false);
        entity74.setMenuIndex("4");
        entity74.setMenuType(WISDOM_TYPE_ELE);
        entity74.setJumpPage("0");
        entity74.setReportType("1");
        entity74.setOperatePrivilegesName("升降机实况");
        entity74.setPrivilegesCode("6-2-1");
        entity74.setModuleCode("6-2");
        entity74.setIcon(R.drawable.home_wisdom_site_icon_04);
        list.add(entity74);
        codeMapPermission.put("6-2-1",entity74);
        // 6-2-2 hoist alarm, filed in eleMainList.
        HomePageEntity entity75 = new HomePageEntity();
        entity75.setClassName("CommonReportActivity.class");
        entity75.setTouch(false);
        entity75.setMenuIndex("3");
        entity75.setMenuType(WISDOM_TYPE_ELE);
        entity75.setJumpPage("0");
        entity75.setReportType("2");
        entity75.setOperatePrivilegesName("升降机报警");
        entity75.setPrivilegesCode("6-2-2");
        entity75.setModuleCode("6-2");
        entity75.setIcon(R.drawable.home_elevator_icon_02);
        list.add(entity75);
        codeMapPermission.put("6-2-2",entity75);

        // 6-3-1 live video, filed in videoMainList.
        HomePageEntity entity76 = new HomePageEntity();
        entity76.setClassName("CommonReportActivity.class");
        entity76.setTouch(false);
        entity76.setMenuIndex("1");
        entity76.setMenuType(WISDOM_TYPE_VIDEO);
        entity76.setJumpPage("0");
        entity76.setReportType("1");
        entity76.setOperatePrivilegesName("视频实况");
        entity76.setPrivilegesCode("6-3-1");
        entity76.setModuleCode("6-3");
        entity76.setIcon(R.drawable.home_wisdom_site_icon_02);
        list.add(entity76);
        codeMapPermission.put("6-3-1",entity76);

        // 6-3-2 video feedback, prefix "6-3".
        HomePageEntity entity77 = new HomePageEntity();
        entity77.setClassName("CommonReportActivity.class");
        entity77.setTouch(false);
        entity77.setMenuIndex("2");
        entity77.setMenuType(WISDOM_TYPE_VIDEO);
        entity77.setJumpPage("0");
        entity77.setReportType("2");
        entity77.setOperatePrivilegesName("视频反馈");
        entity77.setPrivilegesCode("6-3-2");
        entity77.setModuleCode("6-3");
        entity77.setIcon(R.drawable.home_video_icon_02);
        list.add(entity77);
        codeMapPermission.put("6-3-2",entity77);
        // 6-3-3 add camera, class MasterPlanList, still filed in videoMainList.
        HomePageEntity entity78 = new HomePageEntity();
        entity78.setClassName("MasterPlanList.class");
        entity78.setTouch(false);
        entity78.setMenuIndex("3");
        entity78.setMenuType(WISDOM_TYPE_VIDEO);
        entity78.setJumpPage("0");
        entity78.setOperatePrivilegesName("新增监控");
        entity78.setPrivilegesCode("6-3-3");
        entity78.setModuleCode("6-3");
        entity78.setIcon(R.drawable.home_video_icon_03);
        list.add(entity78);
        codeMapPermission.put("6-3-3",entity78);

        // 6-4-1 live dust, filed in dustMainList. This group sets auditType instead of reportType.
        HomePageEntity entity79 = new HomePageEntity();
        entity79.setClassName("CommonReportActivity.class");
        entity79.setTouch(false);
        entity79.setMenuIndex("0");
        entity79.setMenuType(WISDOM_TYPE_DUST);
        entity79.setJumpPage("0");
        entity79.setAuditType("0");
        entity79.setOperatePrivilegesName("扬尘实况");
        entity79.setPrivilegesCode("6-4-1");
        entity79.setModuleCode("6-4");
        entity79.setIcon(R.drawable.home_wisdom_site_icon_01);
        list.add(entity79);
        codeMapPermission.put("6-4-1",entity79);

        // 6-4-2 dust alarm, auditType "1".
        HomePageEntity entity80 = new HomePageEntity();
        entity80.setClassName("CommonReportActivity.class");
        entity80.setTouch(false);
        entity80.setMenuIndex("0");
        entity80.setMenuType(WISDOM_TYPE_DUST);
        entity80.setJumpPage("0");
        entity80.setAuditType("1");
        entity80.setOperatePrivilegesName("扬尘报警");
        entity80.setPrivilegesCode("6-4-2");
        entity80.setModuleCode("6-4");
        entity80.setIcon(R.drawable.home_dust_icon_02);
        list.add(entity80);
        codeMapPermission.put("6-4-2",entity80);
        // 6-4-3 add dust monitor, auditType "2".
        HomePageEntity entity81 = new HomePageEntity();
        entity81.setClassName("MasterPlanList.class");
        entity81.setTouch(false);
        entity81.setMenuIndex("2");
        entity81.setMenuType(WISDOM_TYPE_DUST);
        entity81.setJumpPage("0");
        entity81.setAuditType("2");
        entity81.setOperatePrivilegesName("新增扬尘");
        entity81.setPrivilegesCode("6-4-3");
        entity81.setModuleCode("6-4");
        entity81.setIcon(R.drawable.home_dust_icon_03);
        list.add(entity81);
        codeMapPermission.put("6-4-3",entity81);

        // 6-5-1 live power use, filed in powerMainList.
        HomePageEntity entity82 = new HomePageEntity();
        entity82.setClassName("CommonReportActivity.class");
        entity82.setTouch(false);
        entity82.setMenuIndex("2");
        entity82.setMenuType(WISDOM_TYPE_POWER);
        entity82.setJumpPage("0");
        entity82.setReportType("1");
        entity82.setOperatePrivilegesName("用电实况");
        entity82.setPrivilegesCode("6-5-1");
        entity82.setModuleCode("6-5");
        entity82.setIcon(R.drawable.home_wisdom_site_icon_03);
        list.add(entity82);
        codeMapPermission.put("6-5-1",entity82);

        // 6-5-2 power alarm, reportType "2".
        HomePageEntity entity83 = new HomePageEntity();
        entity83.setClassName("CommonReportActivity.class");
        entity83.setTouch(false);
        entity83.setMenuIndex("1");
        entity83.setMenuType(WISDOM_TYPE_POWER);
        entity83.setJumpPage("0");
        entity83.setReportType("2");
        entity83.setOperatePrivilegesName("用电报警");
        entity83.setPrivilegesCode("6-5-2");
        entity83.setModuleCode("6-5");
        entity83.setIcon(R.drawable.home_electricity_icon_01);
        list.add(entity83);
        codeMapPermission.put("6-5-2",entity83);

        // 6-5-3 add power monitor, class MasterPlanList.
        HomePageEntity entity84 = new HomePageEntity();
        entity84.setClassName("MasterPlanList.class");
        entity84.setTouch(false);
        entity84.setMenuIndex("3");
        entity84.setMenuType(WISDOM_TYPE_POWER);
        entity84.setJumpPage("0");
        entity84.setOperatePrivilegesName("新增用电");
        entity84.setPrivilegesCode("6-5-3");
        entity84.setModuleCode("6-5");
        entity84.setIcon(R.drawable.home_electricity_icon_03);
        list.add(entity84);
        codeMapPermission.put("6-5-3",entity84);

        // 6-6-1 vehicle entry and exit records, filed in carMainList.
        HomePageEntity entity85 = new HomePageEntity();
        entity85.setClassName("CommonReportActivity.class");
        entity85.setTouch(false);
        entity85.setMenuIndex("5");
        entity85.setMenuType(WISDOM_TYPE_CAR);
        entity85.setJumpPage("0");
        entity85.setReportType("1");
        entity85.setOperatePrivilegesName("进出记录");
        entity85.setPrivilegesCode("6-6-1");
        entity85.setModuleCode("6-6");
        entity85.setIcon(R.drawable.home_vehicle_record);
        list.add(entity85);
        codeMapPermission.put("6-6-1",entity85);

        // 6-6-2 vehicle statistics, menuIndex "6".
        HomePageEntity entity86 = new HomePageEntity();
        entity86.setClassName("CommonReportActivity.class");
        entity86.setTouch(false);
        entity86.setMenuIndex("6");
        entity86.setMenuType(WISDOM_TYPE_CAR);
        entity86.setJumpPage("0");
        entity86.setReportType("2");
        entity86.setOperatePrivilegesName("车辆统计");
        entity86.setPrivilegesCode("6-6-2");
        entity86.setModuleCode("6-6");
        entity86.setIcon(R.drawable.home_vehicle_traffic_statistics);
        list.add(entity86);
        codeMapPermission.put("6-6-2",entity86);

        //6-7
        HomePageEntity entity87 = new HomePageEntity();
        // 6-7-1 smart-monitoring message. getWisdomModuleTree's prefix "6-7" matches no module
        // constant, so it stays out of every monitoring list. It is reached via WISDOM_MSG_CODE.
        entity87.setClassName("CommonReportActivity.class");
        entity87.setTouch(false);
        entity87.setMenuIndex("6");
        entity87.setMenuType(WISDOM_TYPE_CAR);
        entity87.setJumpPage("0");
        entity87.setReportType("2");
        entity87.setOperatePrivilegesName("智能监测消息");
        entity87.setPrivilegesCode("6-7-1");
        entity87.setModuleCode("6-7");
        entity87.setIcon(R.drawable.home_vehicle_traffic_statistics);
        list.add(entity87);
        codeMapPermission.put("6-7-1",entity87);

        // 7-1-1 team inspection request, the first "7-1" child. Its processType is set to the
        // empty string.
        HomePageEntity entity88 = new HomePageEntity();
        entity88.setClassName("CommonReportActivity.class");
        entity88.setTouch(false);
        entity88.setMenuIndex("0");
        entity88.setMenuType(QUALITY_TYPE_ACCEPT);
        entity88.setJumpPage("0");
        entity88.setAuditType("0");
        // Tenant "sczy" shows 质量报验, others 班组报验.
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            entity88.setOperatePrivilegesName("质量报验");
        }else{
            entity88.setOperatePrivilegesName("班组报验");
        }
        entity88.setProcessType("");
        entity88.setPrivilegesCode("7-1-1");
        entity88.setModuleCode("7-1");
        entity88.setIcon(R.drawable.home_quality_acceptance_icon_02);
        list.add(entity88);
        codeMapPermission.put("7-1-1",entity88);

        // 7-1-2, the entry behind QUALITY_ACCEPT_CODE, with auditType "1".
        HomePageEntity entity89 = new HomePageEntity();
        entity89.setClassName("CommonReportActivity.class");
        entity89.setTouch(false);
        entity89.setMenuIndex("1");
        entity89.setMenuType(QUALITY_TYPE_ACCEPT);
        entity89.setJumpPage("0");
        entity89.setAuditType("1");
        // Tenant "sczy" shows 质量验收, others 实测实量.
        if(SharedPreferencesManager.getString("tenant_code").equals("sczy")){
            entity89.setOperatePrivilegesName("质量验收");
        }else{
            entity89.setOperatePrivilegesName("实测实量");
        }
        entity89.setPrivilegesCode("7-1-2");
        entity89.setProcessType("");
        entity89.setModuleCode("7-1");
        entity89.setIcon(R.drawable.home_quality_acceptance_icon_03);
        list.add(entity89);
        codeMapPermission.put("7-1-2",entity89);
        // 7-1-3 quality spot check, class MasterPlanList, commonInspectScore "0".
        HomePageEntity entity90 = new HomePageEntity();
        entity90.setClassName("MasterPlanList.class");
        entity90.setTouch(false);
        entity90.setMenuIndex("2");
        entity90.setMenuType(QUALITY_TYPE_ACCEPT);
        entity90.setCommonInspectScore("0");
        entity90.setJumpPage("0");
        entity90.setAuditType("2");
        entity90.setOperatePrivilegesName("质量抽验");
        entity90.setPrivilegesCode("7-1-3");
        entity90.setModuleCode("7-1");
        entity90.setIcon(R.drawable.home_quality_acceptance_icon_04);
        list.add(entity90);
        codeMapPermission.put("7-1-3",entity90);
        // 7-1-4 offline acceptance, auditType "0".
        HomePageEntity entity91 = new HomePageEntity();
        entity91.setClassName("CommonReportActivity.class");
        entity91.setTouch(false);
        entity91.setMenuIndex("3");
        entity91.setMenuType(QUALITY_TYPE_ACCEPT);
        entity91.setJumpPage("0");
        entity91.setAuditType("0");
        entity91.setOperatePrivilegesName("离线验收");
        entity91.setPrivilegesCode("7-1-4");
        entity91.setModuleCode("7-1");
        entity91.setIcon(R.drawable.home_quality_acceptance_icon_05);
        list.add(entity91);
        codeMapPermission.put("7-1-4",entity91);
        // 7-1-5 one-household-one-file, auditType "1".
        HomePageEntity entity92 = new HomePageEntity();
        entity92.setClassName("CommonReportActivity.class");
        entity92.setTouch(false);
        entity92.setMenuIndex("4");
        entity92.setMenuType(QUALITY_TYPE_ACCEPT);
        entity92.setJumpPage("0");
        entity92.setAuditType("1");
        entity92.setOperatePrivilegesName("一户一档");
        entity92.setPrivilegesCode("7-1-5");
        entity92.setModuleCode("7-1");
        entity92.setIcon(R.drawable.home_quality_acceptance_icon_06);
        list.add(entity92);
        codeMapPermission.put("7-1-5",entity92);
        // 7-1-6 acceptance records, the last "7-1" child, with commonInspectScore "0" and empty
        // processType.
        HomePageEntity entity93 = new HomePageEntity();
        entity93.setClassName("MasterPlanList.class");
        entity93.setTouch(false);
        entity93.setMenuIndex("5");
        entity93.setMenuType(QUALITY_TYPE_ACCEPT);
        entity93.setJumpPage("0");
        entity93.setAuditType("2");
        entity93.setProcessType("");
        entity93.setCommonInspectScore("0");
        entity93.setOperatePrivilegesName("验收记录");
        entity93.setPrivilegesCode("7-1-6");
        entity93.setModuleCode("7-1");
        entity93.setIcon(R.drawable.home_quality_acceptance_icon_07);
        list.add(entity93);
        codeMapPermission.put("7-1-6",entity93);

        // 7-2-1 measurement report, tagged QUALITY_TYPE_REFROM.
        HomePageEntity entity94 = new HomePageEntity();
        entity94.setClassName("CommonReportActivity.class");
        entity94.setTouch(false);
        entity94.setMenuIndex("0");
        entity94.setMenuType(QUALITY_TYPE_REFROM);
        entity94.setJumpPage("0");
        entity94.setAuditType("0");
        entity94.setOperatePrivilegesName("实测实量报表");
        entity94.setPrivilegesCode("7-2-1");
        entity94.setModuleCode("7-2");
        entity94.setIcon(R.drawable.home_progress_quality_acceptance_icon_02);
        list.add(entity94);
        codeMapPermission.put("7-2-1",entity94);
        // 7-2-2 household file display. 7-8-2 uses the same label and tag.
        HomePageEntity entity95 = new HomePageEntity();
        entity95.setClassName("CommonReportActivity.class");
        entity95.setTouch(false);
        entity95.setMenuIndex("1");
        entity95.setMenuType(QUALITY_TYPE_REFROM);
        entity95.setJumpPage("0");
        entity95.setAuditType("1");
        entity95.setOperatePrivilegesName("一户一档展示");
        entity95.setPrivilegesCode("7-2-2");
        entity95.setModuleCode("7-2");
        entity95.setIcon(R.drawable.home_progress_quality_acceptance_icon_03);
        list.add(entity95);
        codeMapPermission.put("7-2-2",entity95);
        // 7-2-3 provincial statistics table, auditType "2".
        HomePageEntity entity96 = new HomePageEntity();
        entity96.setClassName("MasterPlanList.class");
        entity96.setTouch(false);
        entity96.setMenuIndex("2");
        entity96.setMenuType(QUALITY_TYPE_REFROM);
        entity96.setJumpPage("0");
        entity96.setAuditType("2");
        entity96.setOperatePrivilegesName("省统表");
        entity96.setPrivilegesCode("7-2-3");
        entity96.setModuleCode("7-2");
        entity96.setIcon(R.drawable.home_progress_quality_acceptance_icon_01);
        list.add(entity96);
        codeMapPermission.put("7-2-3",entity96);

        // 7-3-1 personal assessment, tagged QUALITY_TYPE_APPRAISAL.
        HomePageEntity entity97 = new HomePageEntity();
        entity97.setClassName("CommonReportActivity.class");
        entity97.setTouch(false);
        entity97.setMenuIndex("0");
        entity97.setMenuType(QUALITY_TYPE_APPRAISAL);
        entity97.setJumpPage("0");
        entity97.setAuditType("0");
        entity97.setOperatePrivilegesName("个人考核");
        entity97.setPrivilegesCode("7-3-1");
        entity97.setModuleCode("7-3");
        entity97.setIcon(R.drawable.home_quality_assessment_icon_02);
        list.add(entity97);
        codeMapPermission.put("7-3-1",entity97);
        // 7-3-2 project assessment, auditType "1".
        HomePageEntity entity98 = new HomePageEntity();
        entity98.setClassName("CommonReportActivity.class");
        entity98.setTouch(false);
        entity98.setMenuIndex("1");
        entity98.setMenuType(QUALITY_TYPE_APPRAISAL);
        entity98.setJumpPage("0");
        entity98.setAuditType("1");
        entity98.setOperatePrivilegesName("项目考核");
        entity98.setPrivilegesCode("7-3-2");
        entity98.setModuleCode("7-3");
        entity98.setIcon(R.drawable.home_quality_assessment_icon_03);
        list.add(entity98);
        codeMapPermission.put("7-3-2",entity98);
        // 7-3-3 project site progress, auditType "2".
        HomePageEntity entity99 = new HomePageEntity();
        entity99.setClassName("MasterPlanList.class");
        entity99.setTouch(false);
        entity99.setMenuIndex("2");
        entity99.setMenuType(QUALITY_TYPE_APPRAISAL);
        entity99.setJumpPage("0");
        entity99.setAuditType("2");
        entity99.setOperatePrivilegesName("项目实景进度");
        entity99.setPrivilegesCode("7-3-3");
        entity99.setModuleCode("7-3");
        entity99.setIcon(R.drawable.home_quality_assessment_icon_04);
        list.add(entity99);
        codeMapPermission.put("7-3-3",entity99);

        // 7-4-1 material acceptance. commonInspectScore "1" separates it from the 7-1 entries with
        // the same tag. 9-1-1 repeats every field except its codes.
        HomePageEntity entity100 = new HomePageEntity();
        entity100.setClassName("MasterPlanList.class");
        entity100.setTouch(false);
        entity100.setMenuIndex("2");
        entity100.setMenuType(QUALITY_TYPE_ACCEPT);
        entity100.setCommonInspectScore("1");
        entity100.setJumpPage("0");
        entity100.setAuditType("2");
        entity100.setOperatePrivilegesName("材料验收");
        entity100.setPrivilegesCode("7-4-1");
        entity100.setModuleCode("7-4");
        entity100.setIcon(R.drawable.home_quality_acceptance_icon_04);
        list.add(entity100);
        codeMapPermission.put("7-4-1",entity100);

        // 7-4-2 acceptance records, paired with 9-1-2 in the same way.
        HomePageEntity entity101 = new HomePageEntity();
        entity101.setClassName("MasterPlanList.class");
        entity101.setTouch(false);
        entity101.setMenuIndex("5");
        entity101.setMenuType(QUALITY_TYPE_ACCEPT);
        entity101.setJumpPage("0");
        entity101.setAuditType("2");
        entity101.setCommonInspectScore("1");
        entity101.setOperatePrivilegesName("验收记录");
        entity101.setPrivilegesCode("7-4-2");
        entity101.setModuleCode("7-4");
        entity101.setIcon(R.drawable.home_quality_acceptance_icon_07);
        list.add(entity101);
        codeMapPermission.put("7-4-2",entity101);

        //7-5
        HomePageEntity entity102 = new HomePageEntity();
        // 7-5-1 work plan. The 7-5, 7-6, 7-7 and 7-9 groups share labels, tag and auditType
        // sequence "0","1","2"; only processType and codes tell them apart.
        entity102.setClassName("CommonReportActivity.class");
        entity102.setTouch(false);
        entity102.setMenuIndex("0");
        entity102.setMenuType(QUALITY_TYPE_ACCEPT);
        entity102.setProcessType("实测实量");
        entity102.setJumpPage("0");
        entity102.setAuditType("0");
        entity102.setOperatePrivilegesName("工作计划");
        entity102.setPrivilegesCode("7-5-1");
        entity102.setModuleCode("7-5");
        entity102.setIcon(R.drawable.home_management_check_icon_07);
        list.add(entity102);
        codeMapPermission.put("7-5-1",entity102);
        // 7-5-2 work execution, the entry behind QUALITY_ACCEPT_SCSL_CODE.
        HomePageEntity entity103 = new HomePageEntity();
        entity103.setClassName("CommonReportActivity.class");
        entity103.setTouch(false);
        entity103.setMenuIndex("1");
        entity103.setMenuType(QUALITY_TYPE_ACCEPT);
        entity103.setJumpPage("0");
        entity103.setAuditType("1");
        entity103.setProcessType("实测实量");
        entity103.setOperatePrivilegesName("工作执行");
        entity103.setPrivilegesCode("7-5-2");
        entity103.setModuleCode("7-5");
        entity103.setIcon(R.drawable.home_management_check_icon_08);
        list.add(entity103);
        codeMapPermission.put("7-5-2",entity103);

        // 7-5-3 work records, class MasterPlanList, commonInspectScore "0".
        HomePageEntity entity104 = new HomePageEntity();
        entity104.setClassName("MasterPlanList.class");
        entity104.setTouch(false);
        entity104.setMenuIndex("5");
        entity104.setMenuType(QUALITY_TYPE_ACCEPT);
        entity104.setJumpPage("0");
        entity104.setAuditType("2");
        entity104.setProcessType("实测实量");
        entity104.setCommonInspectScore("0");
        entity104.setOperatePrivilegesName("工作记录");
        entity104.setPrivilegesCode("7-5-3");
        entity104.setModuleCode("7-5");
        entity104.setIcon(R.drawable.home_management_check_icon_09);
        list.add(entity104);
        codeMapPermission.put("7-5-3",entity104);

        //7-6
        HomePageEntity entity105 = new HomePageEntity();
        // 7-6-1 work plan with processType 停止点验收.
        entity105.setClassName("CommonReportActivity.class");
        entity105.setTouch(false);
        entity105.setMenuIndex("0");
        entity105.setMenuType(QUALITY_TYPE_ACCEPT);
        entity105.setJumpPage("0");
        entity105.setAuditType("0");
        entity105.setProcessType("停止点验收");
        entity105.setOperatePrivilegesName("工作计划");
        entity105.setPrivilegesCode("7-6-1");
        entity105.setModuleCode("7-6");
        entity105.setIcon(R.drawable.home_quality_acceptance_icon_02);
        list.add(entity105);
        codeMapPermission.put("7-6-1",entity105);
        // 7-6-2 work execution, reached via QUALITY_ACCEPT_TZDJC_CODE.
        HomePageEntity entity106 = new HomePageEntity();
        entity106.setClassName("CommonReportActivity.class");
        entity106.setTouch(false);
        entity106.setMenuIndex("1");
        entity106.setProcessType("停止点验收");
        entity106.setMenuType(QUALITY_TYPE_ACCEPT);
        entity106.setJumpPage("0");
        entity106.setAuditType("1");
        entity106.setOperatePrivilegesName("工作执行");
        entity106.setPrivilegesCode("7-6-2");
        entity106.setModuleCode("7-6");
        entity106.setIcon(R.drawable.home_management_icon_07);
        list.add(entity106);
        codeMapPermission.put("7-6-2",entity106);

        // 7-6-3 work records for the same process type.
        HomePageEntity entity107 = new HomePageEntity();
        entity107.setClassName("MasterPlanList.class");
        entity107.setTouch(false);
        entity107.setMenuIndex("5");
        entity107.setProcessType("停止点验收");
        entity107.setMenuType(QUALITY_TYPE_ACCEPT);
        entity107.setJumpPage("0");
        entity107.setAuditType("2");
        entity107.setCommonInspectScore("0");
        entity107.setOperatePrivilegesName("工作记录");
        entity107.setPrivilegesCode("7-6-3");
        entity107.setModuleCode("7-6");
        entity107.setIcon(R.drawable.home_quality_acceptance_icon_07);
        list.add(entity107);
        codeMapPermission.put("7-6-3",entity107);
        //7-7
        HomePageEntity entity108 = new HomePageEntity();
        // 7-7-1 work plan with processType 三层会验.
        entity108.setClassName("CommonReportActivity.class");
        entity108.setTouch(false);
        entity108.setMenuIndex("0");
        entity108.setMenuType(QUALITY_TYPE_ACCEPT);
        entity108.setJumpPage("0");
        entity108.setAuditType("0");
        entity108.setProcessType("三层会验");
        entity108.setOperatePrivilegesName("工作计划");
        entity108.setPrivilegesCode("7-7-1");
        entity108.setModuleCode("7-7");
        entity108.setIcon(R.drawable.home_management_three_layers_icon_10);
        list.add(entity108);
        codeMapPermission.put("7-7-1",entity108);
        // 7-7-2 work execution, reached via QUALITY_ACCEPT_SCHY_CODE.
        HomePageEntity entity109 = new HomePageEntity();
        entity109.setClassName("CommonReportActivity.class");
        entity109.setTouch(false);
        entity109.setMenuIndex("1");
        entity109.setMenuType(QUALITY_TYPE_ACCEPT);
        entity109.setJumpPage("0");
        entity109.setAuditType("1");
        entity109.setProcessType("三层会验");
        entity109.setOperatePrivilegesName("工作执行");
        entity109.setPrivilegesCode("7-7-2");
        entity109.setModuleCode("7-7");
        entity109.setIcon(R.drawable.home_management_three_layers_icon_11);
        list.add(entity109);
        codeMapPermission.put("7-7-2",entity109);

        // 7-7-3 work records, menuIndex "5".
        HomePageEntity entity110 = new HomePageEntity();
        entity110.setClassName("MasterPlanList.class");
        entity110.setTouch(false);
        entity110.setMenuIndex("5");
        entity110.setMenuType(QUALITY_TYPE_ACCEPT);
        entity110.setJumpPage("0");
        entity110.setAuditType("2");
        entity110.setProcessType("三层会验");
        entity110.setCommonInspectScore("0");
        entity110.setOperatePrivilegesName("工作记录");
        entity110.setPrivilegesCode("7-7-3");
        entity110.setModuleCode("7-7");
        entity110.setIcon(R.drawable.home_management_three_layers_icon_12);
        list.add(entity110);
        codeMapPermission.put("7-7-3",entity110);

        //7-9 样板验收
        HomePageEntity entity111 = new HomePageEntity();
        // 7-9-1 work plan with processType 样板验收. It is built before the 7-8 group, so it comes
        // earlier in the returned list.
        entity111.setClassName("CommonReportActivity.class");
        entity111.setTouch(false);
        entity111.setMenuIndex("0");
        entity111.setMenuType(QUALITY_TYPE_ACCEPT);
        entity111.setJumpPage("0");
        entity111.setAuditType("0");
        entity111.setProcessType("样板验收");
        entity111.setOperatePrivilegesName("工作计划");
        entity111.setPrivilegesCode("7-9-1");
        entity111.setModuleCode("7-9");
        entity111.setIcon(R.drawable.home_management_check_icon_07);
        list.add(entity111);
        codeMapPermission.put("7-9-1",entity111);
        // 7-9-2 work execution, reached via QUALITY_ACCEPT_YBYS_CODE.
        HomePageEntity entity112 = new HomePageEntity();
        entity112.setClassName("CommonReportActivity.class");
        entity112.setTouch(false);
        entity112.setMenuIndex("1");
        entity112.setMenuType(QUALITY_TYPE_ACCEPT);
        entity112.setJumpPage("0");
        entity112.setAuditType("1");
        entity112.setProcessType("样板验收");
        entity112.setOperatePrivilegesName("工作执行");
        entity112.setPrivilegesCode("7-9-2");
        entity112.setModuleCode("7-9");
        entity112.setIcon(R.drawable.home_management_check_icon_08);
        list.add(entity112);
        codeMapPermission.put("7-9-2",entity112);
        // 7-9-3 work records, the last 7-9 child.
        HomePageEntity entity113 = new HomePageEntity();
        entity113.setClassName("MasterPlanList.class");
        entity113.setTouch(false);
        entity113.setMenuIndex("5");
        entity113.setMenuType(QUALITY_TYPE_ACCEPT);
        entity113.setJumpPage("0");
        entity113.setAuditType("2");
        entity113.setProcessType("样板验收");
        entity113.setCommonInspectScore("0");
        entity113.setOperatePrivilegesName("工作记录");
        entity113.setPrivilegesCode("7-9-3");
        entity113.setModuleCode("7-9");
        entity113.setIcon(R.drawable.home_management_check_icon_09);
        list.add(entity113);
        codeMapPermission.put("7-9-3",entity113);

        //7-8 一户一档
        HomePageEntity entity114 = new HomePageEntity();
        // 7-8-1 photo upload, tagged QUALITY_TYPE_ACCEPT, menuIndex "4".
        entity114.setClassName("CommonReportActivity.class");
        entity114.setTouch(false);
        entity114.setMenuIndex("4");
        entity114.setMenuType(QUALITY_TYPE_ACCEPT);
        entity114.setJumpPage("0");
        entity114.setAuditType("1");
        entity114.setOperatePrivilegesName("图片上传");
        entity114.setPrivilegesCode("7-8-1");
        entity114.setModuleCode("7-8");
        entity114.setIcon(R.drawable.home_household_photo_icon_06);
        list.add(entity114);
        codeMapPermission.put("7-8-1",entity114);
        // 7-8-2 household file display, tagged QUALITY_TYPE_REFROM like 7-2-2.
        HomePageEntity entity115 = new HomePageEntity();
        entity115.setClassName("CommonReportActivity.class");
        entity115.setTouch(false);
        entity115.setMenuIndex("1");
        entity115.setMenuType(QUALITY_TYPE_REFROM);
        entity115.setJumpPage("0");
        entity115.setAuditType("1");
        entity115.setOperatePrivilegesName("一户一档展示");
        entity115.setPrivilegesCode("7-8-2");
        entity115.setModuleCode("7-8");
        entity115.setIcon(R.drawable.home_household_photo_icon_07);
        list.add(entity115);
        codeMapPermission.put("7-8-2",entity115);

        // 8-2-1 engineering check. Its fields match 1-2-1 except commonInspectScore "1", which is
        // what tells the two apart. SAFEINSPECT_JC_CODE resolves here.
        HomePageEntity entity116 = new HomePageEntity();
        entity116.setClassName("WorkbenchActivity.class");
        entity116.setTouch(false);
        entity116.setOperatePrivilegesName("工程检查");
        entity116.setPrivilegesCode("8-2-1");
        entity116.setMenuIndex("0");
        entity116.setCommonInspectScore("1");
        entity116.setMenuType(SAFE_TYPE_SCORE);
        entity116.setJumpPage("0");
        entity116.setModuleCode("8-2");
        entity116.setIcon(R.drawable.home_score_icon_01);
        list.add(entity116);
        codeMapPermission.put("8-2-1",entity116);
        // 8-2-2 check rectification, reached via SAFEINSPECT_ZG_CODE.
        HomePageEntity entity117 = new HomePageEntity();
        entity117.setClassName("WorkbenchActivity.class");
        entity117.setTouch(false);
        entity117.setMenuIndex("1");
        entity117.setMenuType(SAFE_TYPE_SCORE);
        entity117.setJumpPage("0");
        entity117.setOperatePrivilegesName("检查整改");
        entity117.setCommonInspectScore("1");
        entity117.setPrivilegesCode("8-2-2");
        entity117.setModuleCode("8-2");
        entity117.setIcon(R.drawable.home_score_icon_02);
        list.add(entity117);
        codeMapPermission.put("8-2-2",entity117);
        // 8-2-3 check records, menuIndex "2".
        HomePageEntity entity118 = new HomePageEntity();
        entity118.setClassName("WorkbenchActivity.class");
        entity118.setTouch(false);
        entity118.setMenuIndex("2");
        entity118.setMenuType(SAFE_TYPE_SCORE);
        entity118.setJumpPage("0");
        entity118.setOperatePrivilegesName("检查记录");
        entity118.setCommonInspectScore("1");
        entity118.setPrivilegesCode("8-2-3");
        entity118.setModuleCode("8-2");
        entity118.setIcon(R.drawable.home_score_icon_03);
        list.add(entity118);
        codeMapPermission.put("8-2-3",entity118);
        // 8-2-4 check statistics, menuIndex "4".
        HomePageEntity entity119 = new HomePageEntity();
        entity119.setClassName("WorkbenchActivity.class");
        entity119.setTouch(false);
        entity119.setOperatePrivilegesName("检查统计");
        entity119.setCommonInspectScore("1");
        entity119.setPrivilegesCode("8-2-4");
        entity119.setMenuIndex("4");
        entity119.setMenuType(SAFE_TYPE_SCORE);
        entity119.setJumpPage("0");
        entity119.setModuleCode("8-2");
        entity119.setIcon(R.drawable.home_score_icon_05);
        list.add(entity119);
        codeMapPermission.put("8-2-4",entity119);
        // 9-1-1 material acceptance under module 9. Its moduleCode "9-1" ties it to that parent
        // and not to "7-4".
        HomePageEntity entity120 = new HomePageEntity();
        entity120.setClassName("MasterPlanList.class");
        entity120.setTouch(false);
        entity120.setMenuIndex("2");
        entity120.setMenuType(QUALITY_TYPE_ACCEPT);
        entity120.setCommonInspectScore("1");
        entity120.setJumpPage("0");
        entity120.setAuditType("2");
        entity120.setOperatePrivilegesName("材料验收");
        entity120.setPrivilegesCode("9-1-1");
        entity120.setModuleCode("9-1");
        entity120.setIcon(R.drawable.home_quality_acceptance_icon_04);
        list.add(entity120);
        codeMapPermission.put("9-1-1",entity120);

        // 9-1-2 acceptance records under "9-1".
        HomePageEntity entity121 = new HomePageEntity();
        entity121.setClassName("MasterPlanList.class");
        entity121.setTouch(false);
        entity121.setMenuIndex("5");
        entity121.setMenuType(QUALITY_TYPE_ACCEPT);
        entity121.setJumpPage("0");
        entity121.setAuditType("2");
        entity121.setCommonInspectScore("1");
        entity121.setOperatePrivilegesName("验收记录");
        entity121.setPrivilegesCode("9-1-2");
        entity121.setModuleCode("9-1");
        entity121.setIcon(R.drawable.home_quality_acceptance_icon_07);
        list.add(entity121);
        codeMapPermission.put("9-1-2",entity121);

        //工程巡更
        HomePageEntity entity122 = new HomePageEntity();
        // 10-1-1 patrol check-in, tagged KEEPWATCH_TYPE_INSPECT. 10-1-4 is not built, so
        // KEEPWATCH_DO_AUTH_CODE finds nothing.
        entity122.setClassName("MasterPlanList.class");
        entity122.setTouch(false);
        entity122.setMenuIndex("0");
        entity122.setMenuType(KEEPWATCH_TYPE_INSPECT);
        entity122.setCommonInspectScore("1");
        entity122.setJumpPage("0");
        entity122.setAuditType("2");
        entity122.setOperatePrivilegesName("巡更打卡");
        entity122.setPrivilegesCode("10-1-1");
        entity122.setModuleCode("10-1");
        entity122.setIcon(R.drawable.home_engineering_patrol_icon_02);
        list.add(entity122);
        codeMapPermission.put("10-1-1",entity122);

        // 10-1-2 patrol records, menuIndex "1".
        HomePageEntity entity123 = new HomePageEntity();
        entity123.setClassName("MasterPlanList.class");
        entity123.setTouch(false);
        entity123.setMenuIndex("1");
        entity123.setMenuType(KEEPWATCH_TYPE_INSPECT);
        entity123.setJumpPage("0");
        entity123.setAuditType("2");
        entity123.setCommonInspectScore("1");
        entity123.setOperatePrivilegesName("巡更记录");
        entity123.setPrivilegesCode("10-1-2");
        entity123.setModuleCode("10-1");
        entity123.setIcon(R.drawable.home_engineering_patrol_icon_03);
        list.add(entity123);
        codeMapPermission.put("10-1-2",entity123);
        // 10-1-3 patrol report, menuIndex "2".
        HomePageEntity entity124 = new HomePageEntity();
        entity124.setClassName("MasterPlanList.class");
        entity124.setTouch(false);
        entity124.setMenuIndex("2");
        entity124.setMenuType(KEEPWATCH_TYPE_INSPECT);
        entity124.setJumpPage("0");
        entity124.setAuditType("2");
        entity124.setCommonInspectScore("1");
        entity124.setOperatePrivilegesName("巡更报表");
        entity124.setPrivilegesCode("10-1-3");
        entity124.setModuleCode("10-1");
        entity124.setIcon(R.drawable.home_engineering_patrol_icon_04);
        list.add(entity124);
        codeMapPermission.put("10-1-3",entity124);

        //合同审批
        HomePageEntity entity125 = new HomePageEntity();
        // 11-1-1 start approval, tagged CONTRACT_TYPE_APPROVE.
        entity125.setClassName("MasterPlanList.class");
        entity125.setTouch(false);
        entity125.setMenuIndex("0");
        entity125.setMenuType(CONTRACT_TYPE_APPROVE);
        entity125.setCommonInspectScore("1");
        entity125.setJumpPage("0");
        entity125.setAuditType("2");
        entity125.setOperatePrivilegesName("发起审批");
        entity125.setPrivilegesCode("11-1-1");
        entity125.setModuleCode("11-1");
        entity125.setIcon(R.drawable.home_contract_approval_icon_02);
        list.add(entity125);
        codeMapPermission.put("11-1-1",entity125);

        // 11-1-2 contract approval, reached via APPROVAL_TIPS_CODE.
        HomePageEntity entity126 = new HomePageEntity();
        entity126.setClassName("MasterPlanList.class");
        entity126.setTouch(false);
        entity126.setMenuIndex("1");
        entity126.setMenuType(CONTRACT_TYPE_APPROVE);
        entity126.setJumpPage("0");
        entity126.setAuditType("2");
        entity126.setCommonInspectScore("1");
        entity126.setOperatePrivilegesName("合同审批");
        entity126.setPrivilegesCode("11-1-2");
        entity126.setModuleCode("11-1");
        entity126.setIcon(R.drawable.home_contract_approval_icon_03);
        list.add(entity126);
        codeMapPermission.put("11-1-2",entity126);


        //合同归档
        HomePageEntity entity127 = new HomePageEntity();
        // 11-2-1 contract archive, reached via CONTRACT_TIPS_CODE. 11-3-1, the value of
        // APPROVAL_MSG_CODE, is not built, so that lookup returns null.
        entity127.setClassName("MasterPlanList.class");
        entity127.setTouch(false);
        entity127.setMenuIndex("0");
        entity127.setMenuType(CONTRACT_TYPE_FILE);
        entity127.setJumpPage("0");
        entity127.setAuditType("2");
        entity127.setCommonInspectScore("1");
        entity127.setOperatePrivilegesName("合同归档");
        entity127.setPrivilegesCode("11-2-1");
        entity127.setModuleCode("11-2");
        entity127.setIcon(R.drawable.home_contract_approval_icon_04);
        list.add(entity127);
        codeMapPermission.put("11-2-1",entity127);

        // 12-1-1 equipment assessment. The 12-1 group copies the 1-2 scoring layout, with
        // SAFE_TYPE_SCORE and commonInspectScore "0", under module 12.
        HomePageEntity entity128 = new HomePageEntity();
        entity128.setClassName("WorkbenchActivity.class");
        entity128.setTouch(false);
        entity128.setOperatePrivilegesName("设备评估");
        entity128.setPrivilegesCode("12-1-1");
        entity128.setMenuIndex("0");
        entity128.setCommonInspectScore("0");
        entity128.setMenuType(SAFE_TYPE_SCORE);
        entity128.setJumpPage("0");
        entity128.setModuleCode("12-1");
        entity128.setIcon(R.drawable.home_score_icon_01);
        list.add(entity128);
        codeMapPermission.put("12-1-1",entity128);
        // 12-1-2 assessment rectification, menuIndex "1".
        HomePageEntity entity129 = new HomePageEntity();
        entity129.setClassName("WorkbenchActivity.class");
        entity129.setTouch(false);
        entity129.setMenuIndex("1");
        entity129.setMenuType(SAFE_TYPE_SCORE);
        entity129.setJumpPage("0");
        entity129.setOperatePrivilegesName("评估整改");
        entity129.setCommonInspectScore("0");
        entity129.setPrivilegesCode("12-1-2");
        entity129.setModuleCode("12-1");
        entity129.setIcon(R.drawable.home_score_icon_02);
        list.add(entity129);
        codeMapPermission.put("12-1-2",entity129);

        // 12-1-3 assessment records, menuIndex "2".
        HomePageEntity entity130 = new HomePageEntity();
        entity130.setClassName("WorkbenchActivity.class");
        entity130.setTouch(false);
        entity130.setMenuIndex("2");
        entity130.setMenuType(SAFE_TYPE_SCORE);
        entity130.setJumpPage("0");
        entity130.setOperatePrivilegesName("评估记录");
        entity130.setCommonInspectScore("0");
        entity130.setPrivilegesCode("12-1-3");
        entity130.setModuleCode("12-1");
        entity130.setIcon(R.drawable.home_score_icon_03);
        list.add(entity130);
        codeMapPermission.put("12-1-3",entity130);

        // 12-1-4 assessment sync, OfflineUpDownActivity with offLineType "2", matching 1-2-4.
        HomePageEntity entity131 = new HomePageEntity();
        entity131.setClassName("OfflineUpDownActivity.class");
        entity131.setTouch(false);
        entity131.setOperatePrivilegesName("评估同步");
        entity131.setMenuIndex("3");
        entity131.setMenuType(SAFE_TYPE_SCORE);
        entity131.setJumpPage("0");
        entity131.setPrivilegesCode("12-1-4");
        entity131.setOffLineType("2");
        entity131.setModuleCode("12-1");
        entity131.setIcon(R.drawable.home_score_icon_04);
        list.add(entity131);
        codeMapPermission.put("12-1-4",entity131);
        // 12-1-5 assessment statistics, the final entry built.
        HomePageEntity entity132 = new HomePageEntity();
        entity132.setClassName("WorkbenchActivity.class");
        entity132.setTouch(false);
        entity132.setOperatePrivilegesName("评估统计");
        entity132.setCommonInspectScore("0");
        entity132.setPrivilegesCode("12-1-5");
        entity132.setMenuIndex("4");
        entity132.setMenuType(SAFE_TYPE_SCORE);
        entity132.setJumpPage("0");
        entity132.setModuleCode("12-1");
        entity132.setIcon(R.drawable.home_score_icon_05);
        list.add(entity132);
        codeMapPermission.put("12-1-5",entity132);
        // The returned list and codeMapPermission refer to the same entry objects, so a later
        // getModuleTree call mutates entries that are also reachable by code.
        return list;
    }
}
