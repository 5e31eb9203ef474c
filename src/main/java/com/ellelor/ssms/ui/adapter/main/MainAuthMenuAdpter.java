/*
 * Feeds a home-page menu grid. Each cell shows an entry's name, icon and a badge count, and a tap
 * opens the screen that entry points to. getView binds one HomePageEntity per cell. The click
 * handler picks the target from the entity's own menu type string, then from its menu index (for
 * the dust monitor, its audit type). It then adds a shared set of extras and starts the activity.
 * A few entries instead show a toast, open a bottom dialog (showdialog) or call a target's own
 * static launcher. Routing also reads two SharedPreferences flags.
 */
package com.ellelor.ssms.ui.adapter.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.basepulgin.customzxing.activity.ScanQRcodeActivity;
import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.homepage.HomePageEntity;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.activity.offline.OfflineUpDownActivity;
import com.ellelor.csms.ui.activity.patrol.PatrolImageStatistics;
import com.ellelor.csms.ui.fragment.workbench.inspection.MyselfInspectActivity;
import com.ellelor.dems.ui.activity.accept.OnehouseOnefileActivity;
import com.ellelor.dems.ui.activity.accept.QualityAcceptActivity;
import com.ellelor.dems.ui.activity.accept.QualityAcceptRandomInspectActivity;
import com.ellelor.dems.ui.activity.accept.QualityAcceptRecordActivity;
import com.ellelor.dems.ui.activity.accept.QualityOfflineDownActivity;
import com.ellelor.dems.ui.activity.accept.TeamInspectTotalActivity;
import com.ellelor.dems.ui.activity.appraisal.MyselfAppraisalActivity;
import com.ellelor.dems.ui.activity.appraisal.ProjectAppraisalActivity;
import com.ellelor.dems.ui.activity.appraisal.ProjectProgressActivity;
import com.ellelor.dems.ui.activity.reportreforms.OnehouseFilesPicsActivity;
import com.ellelor.dems.ui.activity.reportreforms.RealMeasureRefromActivity;
import com.ellelor.lems.ui.activity.equipment.EquipmentActivity;
import com.ellelor.lems.ui.activity.equipment.EquipmentEditActivity;
import com.ellelor.lems.ui.activity.personinfo.PersonForRentAddActivity;
import com.ellelor.lems.ui.activity.personinfo.PersonInfoActivity;
import com.ellelor.lems.ui.activity.personinfo.PersonInfoAddActivity;
import com.ellelor.lems.ui.activity.safety.SafetyActivity;
import com.ellelor.lems.ui.activity.situation.BreakingLogActivity;
import com.ellelor.lems.ui.activity.situation.ProjectSituationActivity;
import com.ellelor.lems.ui.activity.situation.WarnmsgHistoryActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.activity.approve.ApproveContractActivity;
import com.ellelor.ssms.ui.activity.approve.ContractFileActivity;
import com.ellelor.ssms.ui.activity.approve.StartApproveActivity;
import com.ellelor.ssms.ui.activity.keepwatch.KeepwatchFormsActivity;
import com.ellelor.ssms.ui.activity.keepwatch.KeepwatchRecordActivity;
import com.ellelor.ssms.ui.activity.material.InstockAddActivity;
import com.ellelor.ssms.ui.activity.material.InstockRecordActivity;
import com.ellelor.ssms.ui.activity.material.InstockUnitsignActivity;
import com.ellelor.ssms.ui.activity.material.OrderAuditListActivity;
import com.ellelor.ssms.ui.activity.material.OrderToInstockActivity;
import com.ellelor.ssms.ui.activity.material.OutstockAddActivity;
import com.ellelor.ssms.ui.activity.material.OutstockAuditListActivity;
import com.ellelor.ssms.ui.activity.material.TakestockAddActivity;
import com.ellelor.ssms.ui.activity.material.TakestockListActivity;
import com.ellelor.ssms.ui.activity.material.TakestockProfitlossDetail;
import com.ellelor.ssms.ui.activity.monitoring.CameraEditActivity;
import com.ellelor.ssms.ui.activity.monitoring.DustEditActivity;
import com.ellelor.ssms.ui.activity.monitoring.MoniterWarnActivity;
import com.ellelor.ssms.ui.activity.monitoring.MonitorFeedbackList;
import com.ellelor.ssms.ui.activity.monitoring.MonitorHomeActivity;
import com.ellelor.ssms.ui.activity.monitoring.PowerEditActivity;
import com.ellelor.ssms.ui.activity.monitoring.YcjcWebViewActivty;
import com.ellelor.ssms.ui.activity.realname.CheckEveryDayActiviy;
import com.ellelor.ssms.ui.activity.realname.CheckHistoryActiviy;
import com.ellelor.ssms.ui.activity.realname.FaceProjectActivity;
import com.ellelor.ssms.ui.activity.realname.FaceProjectSettingActivity;
import com.ellelor.ssms.ui.activity.realname.MoreCheckMachineMng;
import com.ellelor.ssms.ui.activity.realname.MoreCheckSettingActivity;
import com.ellelor.ssms.ui.activity.realname.MoreOrganization;
import com.ellelor.ssms.ui.activity.realname.MoreOutsource;
import com.ellelor.ssms.ui.activity.realname.MoreProjectMng;
import com.ellelor.ssms.ui.activity.realname.MoreSafetyEducationListAct;
import com.ellelor.ssms.ui.activity.realname.MoreSyncAnamoulsActivity;
import com.ellelor.ssms.ui.activity.realname.MoreTeamGroup;
import com.ellelor.ssms.ui.activity.realname.PersonnelAddActivity;
import com.ellelor.ssms.ui.activity.realname.PersonnelAduitListActivity;
import com.ellelor.ssms.ui.activity.realname.PersonnelListActivity;
import com.ellelor.ssms.ui.activity.realname.TemperatureStatisticsActivity;
import com.ellelor.ssms.ui.activity.realname.TemperatureSummaryActivity;
import com.ellelor.ssms.ui.activity.realname.WageActiviy;
import com.ellelor.ssms.ui.activity.schedule.CommonReportActivity;
import com.ellelor.ssms.ui.activity.schedule.LandmarkActivity;
import com.ellelor.ssms.ui.activity.schedule.MasterPlanList;
import com.ellelor.ssms.ui.activity.schedule.PlanAuditActivity;
import com.ellelor.ssms.ui.activity.schedule.ProjectFeedbackActivity;
import com.ellelor.ssms.ui.activity.schedule.RealScheduleActivity;

import java.util.List;

/**
 * BaseAdapter over a list of HomePageEntity objects. The list must be set and non-null before the
 * grid asks for getCount or getView, because both dereference it.
 */
public class MainAuthMenuAdpter extends BaseAdapter {
    /**
     * Backing list. Setters store the caller's reference directly, so later changes the caller
     * makes to that list show up on the next refresh.
     */
    private List<HomePageEntity> datas;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Kept only through getMaxImages and setMaxImages; it starts at 100 and nothing in the binding
     * or routing reads it.
     */
    private int maxImages = 100;
    private Dialog dialog;
    /**
     * Set only by the four-argument constructor; the three-argument one leaves it null.
     */
    private String taskType;
    /**
     * Section type passed in by the creator. Routing in the click handler declares its own local
     * menuType, taken from the tapped entity, which shadows this field, so each cell is routed by
     * its own entity rather than by this value.
     */
    private String menuType;
    /**
     * Role flag read from SharedPreferences. In the equipment branches "1" and "0" choose
     * different add screens. Only the three-argument constructor sets it; with the four-argument
     * constructor it stays null.
     */
    private String equipmentPersonType;

    /**
     * Menu constructor used when equipment routing is needed: besides storing the list and section
     * type, it snapshots the "device_postid" preference once, so a later change to that preference
     * is not seen by this adapter instance.
     */
    public MainAuthMenuAdpter(List<HomePageEntity> datas, String menuType ,Context context) {
        this.datas = datas;
        this.context = context;
        this.menuType = menuType;
        inflater = LayoutInflater.from(context);
        // Read once here rather than on each click, so the value is fixed for the adapter's
        // lifetime.
        equipmentPersonType = SharedPreferencesManager.getString("device_postid");
    }

    /**
     * Variant that also records a task type but does not read "device_postid", leaving
     * equipmentPersonType null.
     */
    public MainAuthMenuAdpter(List<HomePageEntity> datas, String menuType,String taskType ,Context context) {
        this.datas = datas;
        this.context = context;
        this.menuType = menuType;
        this.taskType = taskType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list and redraws the grid at once; same effect as notifyDataSetChanged(List).
     */
    public void setDatas(List<HomePageEntity> datas){
        this.datas = datas;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so edits through it change what the grid shows after the
     * next refresh.
     */
    public List<HomePageEntity> getDatas(){
        return datas;
    }

    /**
     * Default is 100 until setMaxImages changes it.
     */
    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }
    @Override
    public int getCount() {
        // Grid size equals the list size; throws if the list is null.
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so item lookups must go through getDatas().
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * Overload of the framework refresh that first replaces the backing list; behaves like
     * setDatas.
     */
    public void notifyDataSetChanged(List<HomePageEntity> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    /**
     * Fixed drawable ids for a six-icon menu group. getView takes each cell's icon from
     * entity.getIcon(), not from these arrays.
     */
    int[] checkMenuIocn = new int[]{R.drawable.home_check_icon_01,R.drawable.home_check_icon_02
            ,R.drawable.home_check_icon_03,R.drawable.home_check_icon_04
            ,R.drawable.home_check_icon_05,R.drawable.home_check_icon_06};

    /**
     * Six-entry icon group; the last slot reuses an inspection icon.
     */
    int[] examineMenuIocn = new int[]{R.drawable.home_examine_icon_01,R.drawable.home_examine_icon_03
            ,R.drawable.home_examine_icon_04,R.drawable.home_examine_icon_07
            ,R.drawable.home_examine_icon_05,R.drawable.home_inspection_icon_05};

    /**
     * Five-entry score icon group.
     */
    int[] scoreMenuIocn = new int[]{R.drawable.home_score_icon_01,R.drawable.home_score_icon_02
            ,R.drawable.home_score_icon_03,R.drawable.home_score_icon_04
            ,R.drawable.home_score_icon_05};

    /**
     * Five-entry icon group; the following video, dust, power, crane and elevator groups reuse its
     * entries as their first icon.
     */
    int[] wisdomMenuIocn = new int[]{R.drawable.home_wisdom_site_icon_01,R.drawable.home_wisdom_site_icon_02
            ,R.drawable.home_wisdom_site_icon_03,R.drawable.home_wisdom_site_icon_05
            ,R.drawable.home_wisdom_site_icon_04};

    //视频
    int[] videoMenuIocn = new int[]{R.drawable.home_wisdom_site_icon_02,R.drawable.home_video_icon_02
            ,R.drawable.home_video_icon_03};
    //空气
    int[] dustMenuIocn = new int[]{R.drawable.home_wisdom_site_icon_01,R.drawable.home_dust_icon_02
            ,R.drawable.home_dust_icon_03};

    //电器
    int[] powerMenuIocn = new int[]{R.drawable.home_wisdom_site_icon_03,R.drawable.home_electricity_icon_01
            ,R.drawable.home_electricity_icon_03};

    //塔吊
    int[] craneMenuIocn = new int[]{R.drawable.home_wisdom_site_icon_05,R.drawable.home_tower_crane_icon_02};

    //升降机
    int[] eleMenuIocn = new int[]{R.drawable.home_wisdom_site_icon_04,R.drawable.home_elevator_icon_02};

    //安全
    int[] safeMenuIcon = new int[]{R.drawable.home_examine_icon_01,R.drawable.home_examine_icon_03
            ,R.drawable.home_score_icon_01,R.drawable.home_score_icon_02
            ,R.drawable.home_check_icon_01,R.drawable.home_check_icon_02
            ,R.drawable.home_check_icon_03};

    //车牌识别
    int[] cpMenuIocn = new int[]{R.drawable.home_vehicle_record,R.drawable.home_vehicle_traffic_statistics};

    //工程进度计划
    int[] schedulePlanMenuIocn = new int[]{R.drawable.home_plan_management_icon_02,R.drawable.home_plan_management_icon_03};

    //工程进度动态管理
    int[] scheduleManageMenuIocn = new int[]{R.drawable.home_progress_icon_01,R.drawable.home_progress_icon_02,R.drawable.home_progress_icon_07};

    //工程进度报表
    int[] scheduleFormsMenuIocn = new int[]{R.drawable.home_progress_icon_04,R.drawable.home_progress_icon_05,R.drawable.home_progress_icon_06};

    //管理和权限
    int[] realnameFormsMenuIocn0 = new int[]{R.drawable.home_labour_personnel_icon_02,R.drawable.home_labour_personnel_icon_03,R.drawable.home_labour_personnel_icon_04,R.drawable.home_labour_personnel_icon_01};

    //考勤
    int[] realnameFormsMenuIocn1 = new int[]{R.drawable.home_labour_check_work_attendance_icon_02,R.drawable.home_labour_check_work_attendance_icon_03
            ,R.drawable.home_labour_check_work_attendance_icon_04,R.drawable.home_labour_check_workattendance_icon_05,R.drawable.home_labour_check_workattendance_icon_06};

    //工资
    int[] realnameFormsMenuIocn2 = new int[]{R.drawable.home_labour_wage_managementicon_02,R.drawable.home_labour_wage_managementicon_02};

    //其他
    int[] realnameFormsMenuIocn3 = new int[]{R.drawable.home_labour_more_09,R.drawable.home_labour_more_02,R.drawable.home_labour_more_03,R.drawable.home_labour_more_04
            ,R.drawable.home_labour_more_05,R.drawable.home_labour_more_06,R.drawable.home_labour_more_07,R.drawable.home_labour_more_08};


    //设备总况
    int[] equipmentMenuIocn0 = new int[]{R.drawable.home_equipment_overview_icon_02,R.drawable.home_equipment_overview_icon_03,R.drawable.home_equipment_overview_icon_04};
    //设备管理
    int[] equipmentMenuIocn1 = new int[]{R.drawable.home_equipment_manage_icon_02,R.drawable.home_equipment_manage_icon_03,R.drawable.home_equipment_manage_icon_04};
    //设备人员
    int[] equipmentMenuIocn2 = new int[]{R.drawable.home_equipment_personnel_icon_02,R.drawable.home_equipment_personnel_icon_03,R.drawable.home_equipment_personnel_icon_04};


    //物料设置
    int[] materialMenuIocn0 = new int[]{R.drawable.home_material_management_icon_02,R.drawable.home_material_management_icon_03};


    //入库管理
    int[] materialMenuIocn1 = new int[]{R.drawable.home_warehousing_management_icon_03,R.drawable.home_warehousing_management_icon_04,R.drawable.home_warehousing_management_icon_05
            ,R.drawable.home_warehousing_management_icon_06,R.drawable.home_warehousing_management_icon_02,R.drawable.home_warehousing_management_icon_07};

    //出库管理
    int[] materialMenuIocn2 = new int[]{R.drawable.home_outgoing_management_icon_02,R.drawable.home_outgoing_management_icon_03
            ,R.drawable.home_outgoing_management_icon_04,R.drawable.home_outgoing_management_icon_05};

    //盘点
    int[] materialMenuIocn3 = new int[]{R.drawable.home_inventory_report_icon_02,R.drawable.home_inventory_report_icon_03,R.drawable.home_inventory_report_icon_04};


    /**
     * Builds one grid cell. It binds text, icon and badge from the entity at this position. It
     * then attaches a click listener that holds that entity and routes from its fields at tap
     * time, so the route reflects the entity as it is when tapped.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh cell is inflated on every call and convertView is ignored, so scrolling always
        // costs an inflate plus four view lookups.
        View itemView = inflater.inflate(R.layout.item_homepage_menu, parent, false);
        final MainAuthMenuAdpter.ViewHolder holder = new MainAuthMenuAdpter.ViewHolder(itemView);
        // The holder is stored as the view's tag, although this method always builds a new holder
        // rather than reading one back.
        itemView.setTag(holder);
        // Fetched before the bounds check below, so an out-of-range position throws here. The
        // variable is final because the anonymous click listener captures it.
        final HomePageEntity entity = datas.get(position);

        // Guards the binding step only; the click listener below is attached whether or not this
        // block runs.
        if (datas != null && position < datas.size()) {

            holder.menu_name.setText(entity.getOperatePrivilegesName());
            holder.menu_pic.setImageResource(entity.getIcon());

            // Badge rule: zero or negative hides the badge, and anything above 99 is shown as 99.
            // For example 150 shows "99", 7 shows "7", 0 hides it.
            int homeNum = datas.get(position).getHomeNum();

            if (homeNum > 0){
                if (homeNum > 99){
                    homeNum = 99;
                }
                holder.tvNum.setVisibility(View.VISIBLE);
                // Concatenating with "" turns the int into text; calling setText with a bare int
                // would be read as a string resource id instead.
                holder.tvNum.setText(""+homeNum);
            }else {
                holder.tvNum.setVisibility(View.GONE);
            }

        }
        // The listener sits on the cell's RelativeLayout, so taps on the icon or name reach it
        // unless those child views consume clicks themselves.
        holder.rlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts with no target class. Each branch below sets one, replaces the intent, or
                // returns early. A menu type or index not matched here leaves the intent without a
                // class when it reaches startActivity.
                Intent intent = new Intent();
                // Local copy from the entity; it must be non-null, since equals is called on it
                // directly.
                String menuType = entity.getMenuType();

                // Index strings are compared with equals, so getMenuIndex() must be non-null for
                // any type that checks it. Here "3" opens offline up/down and "5" opens the patrol
                // image statistics. Every other index goes to the shared workbench.
                if (menuType.equals("INSPECT")){
                    if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, OfflineUpDownActivity.class);
                    }else if(entity.getMenuIndex().equals("5")){
                        intent.setClass(context, PatrolImageStatistics.class);
                    }else {
                        intent.setClass(context, WorkbenchActivity.class);
                    }
                } else if (menuType.equals("ACCEPT")){
                    // Index "3" opens the self-inspection screen; every other index uses the
                    // workbench.
                    if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, MyselfInspectActivity.class);
                    }else {
                        intent.setClass(context, WorkbenchActivity.class);
                    }
                }else if (menuType.equals("SCORE")){
                    if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, OfflineUpDownActivity.class);
                    }else {
                        intent.setClass(context, WorkbenchActivity.class);
                        // Logs the raw score string before parsing, so a bad value is visible in
                        // the log just before parseInt would throw.
                        TLog.log("commonInspectScore 1-->"+entity.getCommonInspectScore());
                        // The score travels as an int. getCommonInspectScore() must hold a decimal
                        // integer string such as "1", or parseInt throws and the tap crashes.
                        intent.putExtra("commonInspectScore",Integer.parseInt(entity.getCommonInspectScore()));
                    }
                }else if (menuType.equals("progress_plan")){
                    // Every progress-plan entry opens plan audit, whatever its index.
                    intent.setClass(context, PlanAuditActivity.class);
                }else if (menuType.equals("progress_manage")){
                    // Index "0" opens project feedback; any other index opens the landmark screen.
                    if (entity.getMenuIndex().equals("0")){
                        intent.setClass(context, ProjectFeedbackActivity.class);
                    }else {
                        intent.setClass(context, LandmarkActivity.class);
                    }
                }else if (menuType.equals("progress_forms")){
                    // Index "2" opens the master plan list and "3" real schedule; all others share
                    // the common report screen, which is told apart by the reportType extra added
                    // below.
                    if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, MasterPlanList.class);
                    }else if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, RealScheduleActivity.class);
                    }else {
                        intent.setClass(context, CommonReportActivity.class);
                    }
                }else if (menuType.equals("realname_person")){
                    // Index "1" adds personnel, "2" lists them, "5" and "6" open temperature
                    // summary and statistics. Any other index falls to the audit list.
                    if (entity.getMenuIndex().equals("1")){
                        // Adding personnel needs the "double_system_role" preference to be true,
                        // read fresh at each tap; otherwise a no-permission toast is shown and
                        // nothing starts.
                        if (SharedPreferencesManager.getBoolean("double_system_role")){
                            intent.setClass(context, PersonnelAddActivity.class);
                        }else {
                            AppContext.showToast("无此操作权限");
                            return;
                        }
                    }else if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, PersonnelListActivity.class);
                    }else if (entity.getMenuIndex().equals("5")){
                        intent.setClass(context, TemperatureSummaryActivity.class);
                    }else if (entity.getMenuIndex().equals("6")){
                        intent.setClass(context, TemperatureStatisticsActivity.class);
                    }else {
                        intent.setClass(context, PersonnelAduitListActivity.class);
                    }

                }else if (menuType.equals("realname_attendence")){
                    // Attendance indexes "1" to "4" map to daily check, history, face project and
                    // face settings. Anything else shows the "wait_time" string toast and returns
                    // without starting a screen.
                    if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, CheckEveryDayActiviy.class);
                    }else if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, CheckHistoryActiviy.class);
                    }else if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, FaceProjectActivity.class);
                    }else if (entity.getMenuIndex().equals("4")){
                        intent.setClass(context, FaceProjectSettingActivity.class);
                    }else {
                      AppContext.showToast(R.string.wait_time);
                      return;
                    }

                }else if (menuType.equals("realname_wage")){
                    // All wage entries open the same wage screen.
                    intent.setClass(context, WageActiviy.class);
                }else if (menuType.equals("realname_more")){
                    // Indexes 1, 2, 3, 4 and 6 start their screen through the target's own static
                    // enterActiviy helper and return, so the shared extras added after the
                    // branches are not passed to them.
                    if (entity.getMenuIndex().equals("1")){
                        MoreProjectMng.enterActiviy(context);
                        return;
                    }else if (entity.getMenuIndex().equals("2")){
                        MoreOutsource.enterActiviy(context);
                        return;
                    }else if (entity.getMenuIndex().equals("3")){
                        MoreTeamGroup.enterActiviy(context);
                        return;
                    }else if (entity.getMenuIndex().equals("4")){
                        MoreOrganization.enterActiviy(context);
                        return;
                    }else if (entity.getMenuIndex().equals("5")){
                        // Indexes 5, 7 and 8 replace the intent with one that already names its
                        // target, and these do receive the shared extras below.
                        intent = new Intent(context,MoreCheckSettingActivity.class);
                    }else if (entity.getMenuIndex().equals("6")){
                        MoreCheckMachineMng.enterActiviy(context);
                        return;
                    }else if (entity.getMenuIndex().equals("7")){
                        intent = new Intent(context,MoreSafetyEducationListAct.class);
                    }else if (entity.getMenuIndex().equals("8")){
                        intent = new Intent(context,MoreSyncAnamoulsActivity.class);
                    }

                }else if (menuType.equals("equipment_summary")){
                    // Summary indexes "1" to "3" open project situation, warning history and the
                    // breaking log.
                    if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, ProjectSituationActivity.class);
                    }else if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, WarnmsgHistoryActivity.class);
                    }else if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, BreakingLogActivity.class);
                    }
                }else if (menuType.equals("equipment_manage")){ // 设备管理
                    // Index "1" is the add screen, opened with extra type="add"; "2" shows
                    // equipment info and "3" security-type info.
                    if (entity.getMenuIndex().equals("1")){ //新增
                        // Adding equipment is allowed only when the stored post id is exactly "1";
                        // otherwise a no-permission toast is shown and nothing starts.
                        if (!equipmentPersonType.equals("1")){
                            AppContext.showToast("没有权限");
                            return;
                        }
                        intent.setClass(context, EquipmentEditActivity.class);
                        intent.putExtra("type","add");
                    }else if (entity.getMenuIndex().equals("2")){//设备信息
                        intent.setClass(context, EquipmentActivity.class);
                    }else if (entity.getMenuIndex().equals("3")){//安防类信息
                        intent.setClass(context, SafetyActivity.class);
                    }
                }else if (menuType.equals("equipment_person")){ //人员
                    // Index "1" adds a person, index "2" lists verified people and index "3" lists
                    // unverified ones.
                    if (entity.getMenuIndex().equals("1")){//新增
                        // Post id "1" opens the rental-person add form, "0" the regular person add
                        // form; any other value, including an empty string, gets a no-permission
                        // toast.
                        if (equipmentPersonType.equals("1")){
                            intent.setClass(context, PersonForRentAddActivity.class);
                        }else if (equipmentPersonType.equals("0")){
                            intent.setClass(context, PersonInfoAddActivity.class);
                        }else {
                            AppContext.showToast("没有权限");
                            return;
                        }
                    }else if (entity.getMenuIndex().equals("2")){//已验证
                        intent.setClass(context, PersonInfoActivity.class);
                        // The verified list passes personIsVerifyed="1" with isCheck false; the
                        // unverified entry below passes "0" with isCheck true.
                        intent.putExtra("personIsVerifyed","1");
                        intent.putExtra("isCheck",false);
                    }else if (entity.getMenuIndex().equals("3")){//未验证
                        intent.setClass(context, PersonInfoActivity.class);
                        intent.putExtra("personIsVerifyed","0");
                        intent.putExtra("isCheck",true);
                    }
                }else if (menuType.equals("material_order")){

                    // Every order entry opens the order audit list.
                    intent.setClass(context, OrderAuditListActivity.class);

                }else if (menuType.equals("material_instock")){

                    // Instock indexes "1" to "4" map to add, order-to-instock, unit sign and
                    // records; others show the "wait_time" toast and return.
                    if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, InstockAddActivity.class);
                    }else if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, OrderToInstockActivity.class);
                    }else if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, InstockUnitsignActivity.class);
                    }else if (entity.getMenuIndex().equals("4")){
                        intent.setClass(context, InstockRecordActivity.class);
                    }else {
                        AppContext.showToast(R.string.wait_time);
                        return;
                    }
                }else if (menuType.equals("material_outstock")){
                    // Index "1" opens the outstock form; indexes "2" and "3" both open the
                    // outstock audit list and are told apart there by the menuIndex extra.
                    if (entity.getMenuIndex().equals("1")){//出库单
                        intent.setClass(context, OutstockAddActivity.class);
                    }else if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, OutstockAuditListActivity.class);
                    }else if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, OutstockAuditListActivity.class);
                    }
                }else if (menuType.equals("material_take")){
                    // Stocktake index "1" adds a count, "2" shows history and "3" shows profit and
                    // loss detail.
                    if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, TakestockAddActivity.class);
                    }else if (entity.getMenuIndex().equals("2")){//历史记录
                        intent.setClass(context, TakestockListActivity.class);
                    }else if (entity.getMenuIndex().equals("3")){//盈亏明细
                        intent.setClass(context, TakestockProfitlossDetail.class);
                    }
                }else if (menuType.equals("wisdom_crane")){
                    // For the crane section, index "2" opens warnings and every other index opens
                    // the monitor home.
                    if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, MoniterWarnActivity.class);
                    }else {
                        intent.setClass(context, MonitorHomeActivity.class);
                    }
                }else if (menuType.equals("wisdom_ele")){
                    // For the elevator section the warning entry is index "3" rather than "2";
                    // every other index opens the monitor home.
                    if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, MoniterWarnActivity.class);
                    }else {
                        intent.setClass(context, MonitorHomeActivity.class);
                    }
                }else if (menuType.equals("wisdom_video")){
                    // Video index "1" opens monitor home and "2" opens feedback.
                    if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, MonitorHomeActivity.class);
                    }else if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, MonitorFeedbackList.class);
                    }else if (entity.getMenuIndex().equals("3")){
                        // Index "3" shows the camera-type picker instead of navigating; the picker
                        // starts the activity itself, so this returns.
                        showdialog();
                        return;
                    }
                } else if (menuType.equals("wisdom_dust")){//空气检测仪
                    // The dust monitor is the one section routed by audit type rather than menu
                    // index: "0" opens home, "1" warnings and "2" the add form with isEdit="0".
                    // getAuditType() must be non-null here.
                    if (entity.getAuditType().equals("0")){
                        intent.setClass(context, MonitorHomeActivity.class);
                    }else if (entity.getAuditType().equals("1")){
                        intent.setClass(context, MoniterWarnActivity.class);
                    }else if (entity.getAuditType().equals("2")){
                        intent.setClass(context, DustEditActivity.class);
                        intent.putExtra("isEdit","0");
                    }
                }else if (menuType.equals("wisdom_power")){
                    // Power index "1" opens warnings, "2" monitor home and "3" the add form with
                    // isEdit="0".
                    if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, MoniterWarnActivity.class);
                    }else if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, MonitorHomeActivity.class);
                    }else if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, PowerEditActivity.class);
                        intent.putExtra("isEdit","0");
                    }
                }else if (menuType.equals("wisdom_car")){
                    // Car indexes "5" and "6" open the same web view screen and are told apart
                    // there by the menuIndex extra.
                    if (entity.getMenuIndex().equals("5")){

                        intent.setClass(context, YcjcWebViewActivty.class);

                    }else if (entity.getMenuIndex().equals("6")){

                        intent.setClass(context, YcjcWebViewActivty.class);
                    }
                }else if (menuType.equals("quality_type_accept")){
                    // Quality-accept indexes "0", "1" and "5" pass the entity's process type
                    // along. Indexes "2" and "5" also parse the inspect score to an int.
                    if (entity.getMenuIndex().equals("0")){
                        intent.setClass(context, TeamInspectTotalActivity.class);
                        intent.putExtra("processType",entity.getProcessType());
                    }else if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, QualityAcceptActivity.class);
                        intent.putExtra("processType",entity.getProcessType());
                    }else if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, QualityAcceptRandomInspectActivity.class);
                        // Same numeric requirement as the SCORE branch: a non-integer score string
                        // makes parseInt throw.
                        intent.putExtra("commonInspectScore",Integer.parseInt(entity.getCommonInspectScore()));
                    }else if (entity.getMenuIndex().equals("3")){
                        intent.setClass(context, QualityOfflineDownActivity.class);
                    }else if (entity.getMenuIndex().equals("4")){
                        intent.setClass(context, OnehouseOnefileActivity.class);
                    }else if (entity.getMenuIndex().equals("5")){
                        intent.setClass(context, QualityAcceptRecordActivity.class);
                        intent.putExtra("processType",entity.getProcessType());
                        intent.putExtra("commonInspectScore",Integer.parseInt(entity.getCommonInspectScore()));
                    }
                }else if (menuType.equals("quality_type_reform")){
                    // Reform index "0" opens real-measure reform, "1" the one-house photo files,
                    // and "2" shows the wait toast and returns.
                    if (entity.getMenuIndex().equals("0")){
                        intent.setClass(context, RealMeasureRefromActivity.class);
                    }else if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, OnehouseFilesPicsActivity.class);
                    }else if (entity.getMenuIndex().equals("2")){
                        AppContext.showToast(R.string.wait_time);
                        return;
                    }
                }else if (menuType.equals("quality_type_appraisal")){
                    // Appraisal index "0" opens self appraisal, "1" project appraisal and "2"
                    // project progress.
                    if (entity.getMenuIndex().equals("0")){
                        intent.setClass(context, MyselfAppraisalActivity.class);
                    }else if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, ProjectAppraisalActivity.class);
                    }else if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, ProjectProgressActivity.class);
                    }
                }else if (menuType.equals("keepwatch_type_inspect")){
                    // Index "0" opens the QR scanner with isEdit="0"; "1" and "2" open patrol
                    // records and forms.
                    if (entity.getMenuIndex().equals("0")){
                        intent.setClass(context, ScanQRcodeActivity.class);
                        intent.putExtra("isEdit","0");
                    }else if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, KeepwatchRecordActivity.class);
                    }else if (entity.getMenuIndex().equals("2")){
                        intent.setClass(context, KeepwatchFormsActivity.class);
                    }
                }else if (menuType.equals("contract_type_approve")){
                    // Contract approval index "0" starts a new approval and "1" opens the approval
                    // list.
                    if (entity.getMenuIndex().equals("0")){
                        intent.setClass(context, StartApproveActivity.class);
                    }else if (entity.getMenuIndex().equals("1")){
                        intent.setClass(context, ApproveContractActivity.class);
                    }
                }else if (menuType.equals("contract_type_file")){
                    // Only index "0" has a target in the contract-file section.
                    if (entity.getMenuIndex().equals("0")){
                        intent.setClass(context, ContractFileActivity.class);
                    }
                }

                // Report, audit, offline and jump-page values are added only when non-empty, so
                // targets can tell an absent value from a present one.
                if (!StringUtils.isEmpty(entity.getReportType())){//传递资料填报样式主页要显示的ids
                    intent.putExtra("reportType",entity.getReportType());
                }
                if (!StringUtils.isEmpty(entity.getAuditType())){//传递空气检测仪样式主页要显示的ids
                    intent.putExtra("auditType",entity.getAuditType());
                }
                // offLineType, menuIndex and jumpPage travel as ints. Each must be a decimal
                // integer string when present; for example a menu index of "3" arrives as the int
                // 3.
                if (!StringUtils.isEmpty(entity.getOffLineType())){//每个主页的离线权限ids
                    intent.putExtra("offLineType",Integer.parseInt(entity.getOffLineType()));
                }
                // Because this is added after the branch choice, screens shared by several
                // indexes, such as the workbench or the common report, can still tell which entry
                // was tapped.
                if (!StringUtils.isEmpty(entity.getMenuIndex())){
                    intent.putExtra("menuIndex",Integer.parseInt(entity.getMenuIndex()));
                }

                // A jumpPage of 1 marks an entry for the newer permission-based navigation.
                if (!StringUtils.isEmpty(entity.getJumpPage())){//判断是否为新有权限跳转模块  1：为新跳转
                    intent.putExtra("jumpPage",Integer.parseInt(entity.getJumpPage()));
                }

                // Always sent, taken from the entity rather than from the adapter's field.
                intent.putExtra("menuType", entity.getMenuType());
                // The context must be able to start activities; a non-Activity context would need
                // a new-task flag, which is not set here.
                context.startActivity(intent);
            }
        });

        return itemView;
    }

    /**
     * Shows a full-width dialog anchored to the bottom of the screen with camera, gallery and
     * cancel choices. The first two choices each open the camera edit screen with a different
     * cameraType.
     */
    public void showdialog(){
        // Inflated with a null parent, so the layout's root size attributes are not applied; the
        // width is set on the window below instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_type, null);
        TextView camera_tv = (TextView) view.findViewById(R.id.tv_camera);
        TextView gallery_tv = (TextView) view.findViewById(R.id.tv_gallery);
        TextView cancel_tv = view.findViewById(R.id.tv_cancel);

        // Kept in a field so the three click listeners can dismiss it; each call replaces the
        // previous reference.
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        // Bottom gravity plus the screen-width setting below make the dialog span the bottom edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // Width in pixels equals the current display width, for example 1080 on a 1080-pixel-wide
        // screen.
        layoutParams.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();
        // Cancel only closes the dialog and starts nothing.
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Each choice dismisses first, so the dialog is closed before the next screen appears.
        camera_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent();
                intent.setClass(context, CameraEditActivity.class);
                // Camera choice sends cameraType "1"; the gallery choice below sends "2".
                intent.putExtra("cameraType","1");
                context.startActivity(intent);
            }
        });

        // Gallery choice dismisses the dialog and opens the same edit screen as the camera choice,
        // differing only in cameraType.
        gallery_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(context, CameraEditActivity.class);
                intent.putExtra("cameraType","2");
                context.startActivity(intent);
            }
        });
    }

    /**
     * Looks up the four child views of one menu cell once, when the cell is built, and holds them
     * for binding and the click listener.
     */
    public class ViewHolder {
        public final View root;
        public final TextView tvNum;
        public final ImageView menu_pic;
        public final TextView menu_name;
        public final RelativeLayout rlMenu;
        /**
         * Ids must exist in item_homepage_menu; a missing id leaves the matching field null and
         * the binding in getView would throw.
         */
        public ViewHolder(View root) {
            tvNum = root.findViewById(R.id.tv_num);
            menu_pic= (ImageView) root.findViewById(R.id.menu_pic);
            menu_name= (TextView) root.findViewById(R.id.menu_name);
            rlMenu = root.findViewById(R.id.rl_menu);
            this.root = root;
        }
    }
}
