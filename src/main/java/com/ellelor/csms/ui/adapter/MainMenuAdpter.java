/*
 * Binds a list of HomePageEntity items to homepage menu tiles, each with a title, an icon and an
 * optional count badge, and sends each tap to a matching screen. The int menuType chosen at
 * construction picks both the icon table, indexed by row position, and the branch of the click
 * handler, so position alone identifies a tile within one menu. getView inflates
 * item_homepage_menu only when no recycled view is offered, caches its widgets in ViewHolder, and
 * rebinds text, icon, badge and click listener on every call. Most taps build an Intent with
 * extras and start it from the stored context. Others show a toast, hand off to a static entry
 * method, or open the bottom dialog built by showdialog.
 */
package com.ellelor.csms.ui.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.homepage.HomePageEntity;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.activity.offline.OfflineUpDownActivity;
import com.ellelor.csms.ui.activity.patrol.PatrolImageStatistics;
import com.ellelor.csms.ui.fragment.workbench.inspection.MyselfInspectActivity;
import com.ellelor.lems.ui.activity.equipment.EquipmentActivity;
import com.ellelor.lems.ui.activity.equipment.EquipmentEditActivity;
import com.ellelor.lems.ui.activity.personinfo.PersonForRentAddActivity;
import com.ellelor.lems.ui.activity.personinfo.PersonInfoActivity;
import com.ellelor.lems.ui.activity.personinfo.PersonInfoAddActivity;
import com.ellelor.lems.ui.activity.safety.SafetyActivity;
import com.ellelor.lems.ui.activity.situation.BreakingLogActivity;
import com.ellelor.lems.ui.activity.situation.ProjectSituationActivity;
import com.ellelor.lems.ui.activity.situation.WarnmsgHistoryActivity;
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
import com.ellelor.ssms.ui.activity.realname.WageActiviy;
import com.ellelor.ssms.ui.activity.schedule.CommonReportActivity;
import com.ellelor.ssms.ui.activity.schedule.LandmarkActivity;
import com.ellelor.ssms.ui.activity.schedule.MasterPlanList;
import com.ellelor.ssms.ui.activity.schedule.PlanAuditActivity;
import com.ellelor.ssms.ui.activity.schedule.ProjectFeedbackActivity;
import com.ellelor.ssms.ui.activity.schedule.RealScheduleActivity;

import java.util.List;

/**
 * Adapter state is the item list, the menuType selector and two optional strings. taskType is set
 * only by the four-argument constructor, and equipmentPersonType only by the three-argument one.
 * Which of the two a menuType reads decides which constructor must build it: menuType 9 needs
 * taskType, while menuType 201 and 202 need equipmentPersonType.
 */
public class MainMenuAdpter extends BaseAdapter {
    /**
     * Backing list. getCount returns its size, and getView reads the title and badge count from
     * the entry at each position. It is stored by reference and replaced as a whole by setDatas or
     * notifyDataSetChanged(List).
     */
    private List<HomePageEntity> datas;
    /**
     * Supplies drawables, the inflater and every startActivity call. showdialog also builds a
     * Dialog on it, and Android can only show a Dialog with an Activity context.
     */
    private Context context;
    /**
     * Created once from context in both constructors and reused for every row inflation.
     */
    private LayoutInflater inflater;
    /**
     * Selector fixed at construction. Each of the values 1 to 13, 100 to 103, 200 to 202 and 300
     * to 303 has an icon branch in getView and a branch in the click handler. The icon chain has
     * no final else, so any other value sets no icon.
     */
    private int menuType;
    /**
     * Read only for menuType 9, where the value "2" adds a jumpPage extra. It is set only by the
     * four-argument constructor.
     */
    private String taskType;
    /**
     * Holds the dialog most recently built by showdialog. That dialog's button listeners dismiss
     * it through this field.
     */
    private Dialog dialog;
    /**
     * Icon table for menuType 2. getView shows entry i on row i, so the list bound with this
     * menuType must not be longer than the table. The tables below follow the same rule.
     */
    int[] checkMenuIocn = {R.drawable.home_check_icon_01, R.drawable.home_check_icon_02, R.drawable.home_check_icon_03, R.drawable.home_check_icon_04, R.drawable.home_check_icon_05, R.drawable.home_check_icon_06};
    /**
     * Used when menuType is 1. Its six entries line up with the click branch, where position 3
     * opens the offline screen, position 5 opens PatrolImageStatistics and the rest open the
     * workbench.
     */
    int[] examineMenuIocn = {R.drawable.home_examine_icon_01, R.drawable.home_examine_icon_03, R.drawable.home_examine_icon_04, R.drawable.home_examine_icon_07, R.drawable.home_examine_icon_05,R.drawable.home_inspection_icon_05};
    /**
     * Icons for menuType 3. There are five entries, and position 3 is wired to the offline screen
     * with offLineType 2.
     */
    int[] scoreMenuIocn = {R.drawable.home_score_icon_01, R.drawable.home_score_icon_02, R.drawable.home_score_icon_03, R.drawable.home_score_icon_04, R.drawable.home_score_icon_05};
    int[] wisdomMenuIocn = {R.drawable.home_wisdom_site_icon_01, R.drawable.home_wisdom_site_icon_02, R.drawable.home_wisdom_site_icon_03, R.drawable.home_wisdom_site_icon_05, R.drawable.home_wisdom_site_icon_04};
    /**
     * Icons for menuType 4. Its three rows map to MonitorHomeActivity (position 0), the feedback
     * list (position 1) and the camera choice dialog (position 2).
     */
    int[] videoMenuIocn = {R.drawable.home_wisdom_site_icon_02, R.drawable.home_video_icon_02, R.drawable.home_video_icon_03};
    /**
     * Icons for menuType 5, matching the three rows that the click handler routes to
     * MonitorHomeActivity, MoniterWarnActivity and DustEditActivity.
     */
    int[] dustMenuIocn = {R.drawable.home_wisdom_site_icon_01, R.drawable.home_dust_icon_02, R.drawable.home_dust_icon_03};
    /**
     * Icons for menuType 6. It has the same three-row layout as the dust table, with
     * PowerEditActivity at position 2.
     */
    int[] powerMenuIocn = {R.drawable.home_wisdom_site_icon_03, R.drawable.home_electricity_icon_01, R.drawable.home_electricity_icon_03};
    /**
     * Icons for menuType 7. This table has two entries, so a list bound with this type can hold at
     * most two rows.
     */
    int[] craneMenuIocn = {R.drawable.home_wisdom_site_icon_05, R.drawable.home_tower_crane_icon_02};
    /**
     * Icons for menuType 8. Like the crane table it has two entries, which limits the list to two
     * rows.
     */
    int[] eleMenuIocn = {R.drawable.home_wisdom_site_icon_04, R.drawable.home_elevator_icon_02};

    /**
     * Icons for menuType 9. Its seven entries cover one combined list, whose click branch splits
     * positions 0 and 1, 2 and 3, and 4 to 6 across three WorkbenchActivity sections.
     */
    int[] safeMenuIcon = {R.drawable.home_examine_icon_01, R.drawable.home_examine_icon_03, R.drawable.home_score_icon_01, R.drawable.home_score_icon_02, R.drawable.home_check_icon_01, R.drawable.home_check_icon_02, R.drawable.home_check_icon_03};
    /**
     * Icons for menuType 10. Rows 0 and 1 both open YcjcWebViewActivty, with menuIndex 5 and 6
     * respectively.
     */
    int[] cpMenuIocn = {R.drawable.home_vehicle_record, R.drawable.home_vehicle_traffic_statistics};
    /**
     * Icons for menuType 13: the two PlanAuditActivity rows, which use auditType "0" and "1".
     */
    int[] schedulePlanMenuIocn = {R.drawable.home_plan_management_icon_02, R.drawable.home_plan_management_icon_03};
    /**
     * Icons for menuType 11: the feedback, landmark and real schedule rows, in that order.
     */
    int[] scheduleManageMenuIocn = {R.drawable.home_progress_icon_01, R.drawable.home_progress_icon_02, R.drawable.home_progress_icon_07};
    /**
     * Icons for menuType 12: two CommonReportActivity rows followed by the MasterPlanList row.
     */
    int[] scheduleFormsMenuIocn = {R.drawable.home_progress_icon_04, R.drawable.home_progress_icon_05, R.drawable.home_progress_icon_06};
    //实名制 劳务人员
    int[] realnameFormsMenuIocn0 = {R.drawable.home_labour_personnel_icon_02, R.drawable.home_labour_personnel_icon_03, R.drawable.home_labour_personnel_icon_04, R.drawable.home_labour_personnel_icon_01};
    //实名制 考勤
    int[] realnameFormsMenuIocn1 = {R.drawable.home_labour_check_work_attendance_icon_02, R.drawable.home_labour_check_work_attendance_icon_03, R.drawable.home_labour_check_work_attendance_icon_04, R.drawable.home_labour_check_workattendance_icon_05, R.drawable.home_labour_check_workattendance_icon_06};
    //实名制 工资统计
    int[] realnameFormsMenuIocn2 = {R.drawable.home_labour_wage_managementicon_02, R.drawable.home_labour_wage_managementicon_02};
    //实名制 更多
    int[] realnameFormsMenuIocn3 = {R.drawable.home_labour_more_09, R.drawable.home_labour_more_02, R.drawable.home_labour_more_03, R.drawable.home_labour_more_04, R.drawable.home_labour_more_05, R.drawable.home_labour_more_06, R.drawable.home_labour_more_07, R.drawable.home_labour_more_08};
    //设备管理 设备总览
    int[] equipmentMenuIocn0 = {R.drawable.home_equipment_overview_icon_02, R.drawable.home_equipment_overview_icon_03, R.drawable.home_equipment_overview_icon_04};
    //设备管理 设备管理
    int[] equipmentMenuIocn1 = {R.drawable.home_equipment_manage_icon_02, R.drawable.home_equipment_manage_icon_03, R.drawable.home_equipment_manage_icon_04};
    //设备管理 设备人员
    int[] equipmentMenuIocn2 = {R.drawable.home_equipment_personnel_icon_02, R.drawable.home_equipment_personnel_icon_03, R.drawable.home_equipment_personnel_icon_04};
    //物料管理 物料总览
    int[] materialMenuIocn0 = {R.drawable.home_material_management_icon_02, R.drawable.home_material_management_icon_03};
    //物料管理 入库管理
    int[] materialMenuIocn1 = {R.drawable.home_warehousing_management_icon_03, R.drawable.home_warehousing_management_icon_04, R.drawable.home_warehousing_management_icon_05, R.drawable.home_warehousing_management_icon_06, R.drawable.home_warehousing_management_icon_02, R.drawable.home_warehousing_management_icon_07};
    //物料管理 出库管理
    int[] materialMenuIocn2 = {R.drawable.home_outgoing_management_icon_02, R.drawable.home_outgoing_management_icon_03, R.drawable.home_outgoing_management_icon_04, R.drawable.home_outgoing_management_icon_05};
    //物料管理 盘点上报
    int[] materialMenuIocn3 = {R.drawable.home_inventory_report_icon_02, R.drawable.home_inventory_report_icon_03, R.drawable.home_inventory_report_icon_04};
    private int maxImages = 100;

    /**
     * Read from the "device_postid" preference by the three-argument constructor. menuType 201 and
     * 202 compare it with "1" and "0" to decide whether the user may add equipment or people.
     */
    private String equipmentPersonType;

    /**
     * Three-argument form. Besides storing the list and menuType and creating the inflater, it
     * reads the "device_postid" preference once, so this adapter never sees a later change to that
     * preference. It leaves taskType null.
     */
    public MainMenuAdpter(List<HomePageEntity> datas, int menuType, Context context) {
        this.datas = datas;
        this.context = context;
        this.menuType = menuType;
        inflater = LayoutInflater.from(context);
        equipmentPersonType = SharedPreferencesManager.getString("device_postid");
    }

    /**
     * Four-argument form, used where taskType matters. It does not read the preference, so
     * equipmentPersonType stays null for adapters built this way.
     */
    public MainMenuAdpter(List<HomePageEntity> datas, int menuType,String taskType, Context context) {
        this.datas = datas;
        this.context = context;
        this.menuType = menuType;
        this.taskType = taskType;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new list by reference and calls notifyDataSetChanged, so the attached view asks
     * getCount again and rebinds visible rows. If the caller later edits that same list in place,
     * it must notify again before the change appears.
     */
    public void setDatas(List<HomePageEntity> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so edits made through the result change the adapter's data
     * directly.
     */
    public List<HomePageEntity> getDatas(){
        return this.datas;
    }

    public int getMaxImages() {
        return maxImages;
    }

    public void setMaxImages(int maxImages) {
        this.maxImages = maxImages;
    }

    /**
     * The row count is the list size, so datas must be non-null whenever the adapter is attached
     * to a view.
     */
    @Override
    public int getCount() {
        return datas.size();
    }

    /**
     * Returns null for every position. Row data is read directly from datas in getView instead.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Reports 0 for every row. No code here reads item ids.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Overload with the same effect as setDatas. It replaces the list reference, then calls the
     * no-argument notifyDataSetChanged inherited from BaseAdapter.
     */
    public void notifyDataSetChanged(List<HomePageEntity> datas) {
        this.datas = datas;
        this.notifyDataSetChanged();
    }

    /**
     * Binds one tile in three steps. It reuses or inflates the row, fills title, icon and badge
     * from datas and the icon table for menuType, then attaches a fresh click listener. Example:
     * with menuType 1 and position 3 the tile shows examineMenuIocn[3], and a tap opens
     * OfflineUpDownActivity with offLineType 1.
     */
    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ViewHolder holder;
        // View-holder pattern: the row is inflated and its widgets looked up only when no recycled
        // view is offered. The false argument takes layout params from parent without adding the
        // row to it, which an adapter view requires.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_homepage_menu, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row's tag is the ViewHolder set above, because every view this adapter
            // returns was tagged when it was created.
            holder = (ViewHolder) convertView.getTag();
        }

        // For a null list or a position past the end, binding is skipped entirely, so a recycled
        // row keeps its old title, icon and badge. The click listener further down is still
        // replaced.
        if (null != datas) {
            if (position < datas.size()) {
                holder.menu_name.setText(datas.get(position).getHomeTitle());
                // The icon lookup is table[position], so a list longer than the table for this
                // menuType throws ArrayIndexOutOfBoundsException here. For example, menuType 7
                // with a third row fails on craneMenuIocn[2].
                if (menuType == 1) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(examineMenuIocn[position]));
                } else if (menuType == 2) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(checkMenuIocn[position]));
                } else if (menuType == 3) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(scoreMenuIocn[position]));
                } else if (menuType == 4) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(videoMenuIocn[position]));
                } else if (menuType == 5) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(dustMenuIocn[position]));
                } else if (menuType == 6) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(powerMenuIocn[position]));
                } else if (menuType == 7) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(craneMenuIocn[position]));
                } else if (menuType == 8) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(eleMenuIocn[position]));
                } else if (menuType == 9) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(safeMenuIcon[position]));
                } else if (menuType == 10) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(cpMenuIocn[position]));
                } else if (menuType == 11) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(scheduleManageMenuIocn[position]));
                } else if (menuType == 12) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(scheduleFormsMenuIocn[position]));
                } else if (menuType == 13) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(schedulePlanMenuIocn[position]));
                } else if (menuType == 100) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(realnameFormsMenuIocn0[position]));
                } else if (menuType == 101) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(realnameFormsMenuIocn1[position]));
                } else if (menuType == 102) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(realnameFormsMenuIocn2[position]));
                } else if (menuType == 103) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(realnameFormsMenuIocn3[position]));
                } else if (menuType == 200) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(equipmentMenuIocn0[position]));
                } else if (menuType == 201) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(equipmentMenuIocn1[position]));
                } else if (menuType == 202) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(equipmentMenuIocn2[position]));
                } else if (menuType == 300) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(materialMenuIocn0[position]));
                } else if (menuType == 301) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(materialMenuIocn1[position]));
                } else if (menuType == 302) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(materialMenuIocn2[position]));
                } else if (menuType == 303) {
                    holder.menu_pic.setImageDrawable(context.getResources().getDrawable(materialMenuIocn3[position]));
                }
                // Badge counts above 99 are capped, so 150 shows "99" and 7 shows "7". The text is
                // built by string concatenation.
                int num = datas.get(position).getHomeNum();
                if (num > 0) {
                    if (num > 99) {
                        num = 99;
                    }
                    holder.tvNum.setVisibility(View.VISIBLE);
                    holder.tvNum.setText(num + "");
                } else {
                    // A zero or negative count hides the badge with GONE, which also removes a
                    // badge left behind on a recycled row.
                    holder.tvNum.setVisibility(View.GONE);
                }

            }

        }
        // A new listener is set on every bind, so a recycled row uses its current final position
        // and not the one it had before.
        holder.rlMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts as null. Branches that navigate some other way return before the shared
                // startActivity at the end of this method.
                Intent intent = null;
                // For menuType 1, positions other than 3 and 5 open WorkbenchActivity on the
                // INSPECT section, with menuIndex equal to position and jumpPage 0.
                if (menuType == 1) {
                    if (position == 3) {
                        intent = new Intent(context, OfflineUpDownActivity.class);
                        intent.putExtra("offLineType", 1);
                    }   else if(position == 5){
                        //实时覆盖统计
                        intent = new Intent(context, PatrolImageStatistics.class);
                    }  else {
                        intent = new Intent(context, WorkbenchActivity.class);
                        intent.putExtra("menuIndex", position);
                        intent.putExtra("jumpPage", 0);
                        intent.putExtra("menuType", "INSPECT");
                    }
                } else if (menuType == 2) {
                    // Position 3 goes to MyselfInspectActivity instead of the workbench, carrying
                    // the same menuIndex and ACCEPT extras that the workbench rows get.
                    if (position == 3) {//提单记录
                        intent = new Intent(context, MyselfInspectActivity.class);
                        intent.putExtra("menuIndex", position);
                        intent.putExtra("menuType", "ACCEPT");
                    } else {
                        intent = new Intent(context, WorkbenchActivity.class);
                        intent.putExtra("menuIndex", position);
                        intent.putExtra("menuType", "ACCEPT");
                    }
                } else if (menuType == 3) {
                    // Same shape as menuType 1, but position 3 sends offLineType 2, and the
                    // workbench section is SCORE with no jumpPage extra.
                    if (position == 3) {
                        intent = new Intent(context, OfflineUpDownActivity.class);
                        intent.putExtra("offLineType", 2);
                    } else {
                        intent = new Intent(context, WorkbenchActivity.class);
                        intent.putExtra("menuIndex", position);
                        intent.putExtra("menuType", "SCORE");
                    }
                } else if (menuType == 4) {
                    // Position 0, and any position other than 1 or 2, opens MonitorHomeActivity
                    // with menuIndex 1.
                    if (position == 1) {//我的上报
                        intent = new Intent(context, MonitorFeedbackList.class);
                    } else if (position == 2) {//周边实时视频
                        // The dialog starts its own activities, so the method returns here before
                        // the shared startActivity.
                        showdialog();
                        return;
                    } else {//项目实时视频
                        intent = new Intent(context, MonitorHomeActivity.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "WISDOM");
                    }
                } else if (menuType == 5) {
                    // menuType 5 to 8 share one scheme. For types 5, 6, 7 and 8,
                    // MoniterWarnActivity gets menuIndex 0, 1, 2 and 3, and MonitorHomeActivity
                    // gets 0, 2, 3 and 4.
                    if (position == 1) {//预警消息
                        intent = new Intent(context, MoniterWarnActivity.class);
                        intent.putExtra("menuIndex", 0);
                        intent.putExtra("menuType", "WISDOM");
                    } else if (position == 2) {//扬尘标准
                        intent = new Intent(context, DustEditActivity.class);
                        intent.putExtra("menuIndex", 0);
                        // isEdit is passed as the string "0", not as a boolean.
                        intent.putExtra("isEdit", "0");
                    } else if (position == 0) {//扬尘数据
                        intent = new Intent(context, MonitorHomeActivity.class);
                        intent.putExtra("menuIndex", 0);
                        intent.putExtra("menuType", "WISDOM");
                    } else {
                        // Positions beyond 2 only show the wait_time string resource and start
                        // nothing.
                        AppContext.showToast(R.string.wait_time);
                        return;
                    }
                } else if (menuType == 6) {
                    if (position == 1) {//预警消息
                        intent = new Intent(context, MoniterWarnActivity.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "WISDOM");
                    } else if (position == 2) {//用电标准
                        intent = new Intent(context, PowerEditActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("isEdit", "0");
                    } else if (position == 0) {//用电数据
                        intent = new Intent(context, MonitorHomeActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "WISDOM");
                    } else {
                        AppContext.showToast(R.string.wait_time);
                        return;
                    }
                } else if (menuType == 7) {
                    if (position == 1) {//预警消息
                        intent = new Intent(context, MoniterWarnActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "WISDOM");
                    } else if (position == 2) {//塔机数据
                        // Position 2 only shows the wait_time toast and returns.
                        AppContext.showToast(R.string.wait_time);
                        return;
                    } else {//塔吊实时监测
                        intent = new Intent(context, MonitorHomeActivity.class);
                        intent.putExtra("menuIndex", 3);
                        intent.putExtra("menuType", "WISDOM");
                    }
                } else if (menuType == 8) {
                    if (position == 1) {//预警消息
                        intent = new Intent(context, MoniterWarnActivity.class);
                        intent.putExtra("menuIndex", 3);
                        intent.putExtra("menuType", "WISDOM");
                    } else if (position == 2) {//升降机数据
                        AppContext.showToast(R.string.wait_time);
                        return;
                    } else {//升降机实时监测
                        intent = new Intent(context, MonitorHomeActivity.class);
                        intent.putExtra("menuIndex", 4);
                        intent.putExtra("menuType", "WISDOM");
                    }
                } else if (menuType == 9) {
                    // menuType 9 maps one flat list onto three workbench sections. Positions 0 and
                    // 1 go to INSPECT with the same index, 2 and 3 go to SCORE shifted down by 2,
                    // and 4 onward go to ACCEPT shifted down by 4.
                    if (position == 0 || position == 1) {
                        intent = new Intent(context, WorkbenchActivity.class);
                        intent.putExtra("menuIndex", position);
                        intent.putExtra("menuType", "INSPECT");
                        // taskType is dereferenced here, so it must be non-null for this menuType.
                        // Only "2" adds jumpPage 3; any other value leaves the extra out.
                        if(taskType.equals("2")){
                            intent.putExtra("jumpPage", 3);
                        }
                    } else if (position == 2 || position == 3) {
                        intent = new Intent(context, WorkbenchActivity.class);
                        intent.putExtra("menuIndex", position - 2);
                        intent.putExtra("menuType", "SCORE");
                        if(taskType.equals("2")){
                            intent.putExtra("jumpPage", 3);
                        }
                    } else {
                        // Example: position 4 gives ACCEPT menuIndex 0 and, when taskType is "2",
                        // jumpPage 1. Position 6 gives menuIndex 2 and jumpPage 2.
                        intent = new Intent(context, WorkbenchActivity.class);
                        intent.putExtra("menuIndex", position - 4);
                        intent.putExtra("menuType", "ACCEPT");
                        if(taskType.equals("2")){
                            if(position - 4 == 0){
                                intent.putExtra("jumpPage", 1);
                            }else{
                                intent.putExtra("jumpPage", 2);
                            }
                        }
                    }
                } else if (menuType == 10) {
                    // Both rows open the same web view activity. Only menuIndex, 5 or 6, tells
                    // them apart.
                    if (position == 0) {
                        intent = new Intent(context, YcjcWebViewActivty.class);
                        intent.putExtra("menuIndex", 5);
                        intent.putExtra("menuType", "WISDOM");
                    } else if (position == 1) {
                        intent = new Intent(context, YcjcWebViewActivty.class);
                        intent.putExtra("menuIndex", 6);
                        intent.putExtra("menuType", "WISDOM");
                    }
                } else if (menuType == 11) {
                    // In menuType 11, menuIndex does not follow position: position 0 sends 5,
                    // while positions 1 and 2 both send 6. Position 2 also switches the menuType
                    // extra to PROGRESS_FORMS.
                    if (position == 0) {
                        intent = new Intent(context, ProjectFeedbackActivity.class);
                        intent.putExtra("menuIndex", 5);
                        intent.putExtra("menuType", "PROGRESS");
                    } else if (position == 1) {
                        intent = new Intent(context, LandmarkActivity.class);
                        intent.putExtra("menuIndex", 6);
                        intent.putExtra("menuType", "PROGRESS");
                    } else if (position == 2) {
                        intent = new Intent(context, RealScheduleActivity.class);
                        intent.putExtra("menuIndex", 6);
                        intent.putExtra("menuType", "PROGRESS_FORMS");
                    }
                } else if (menuType == 12) {
                    // Positions 0 and 1 open the same report screen and differ only in menuIndex
                    // (1 or 2) and reportType ("1" or "2").
                    if (position == 0) {
                        intent = new Intent(context, CommonReportActivity.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "PROGRESS_FORMS");
                        intent.putExtra("reportType", "1");
                    } else if (position == 1) {
                        intent = new Intent(context, CommonReportActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "PROGRESS_FORMS");
                        intent.putExtra("reportType", "2");
                    } else if (position == 2) {
                        intent = new Intent(context, MasterPlanList.class);
                        intent.putExtra("menuIndex", 6);
                        intent.putExtra("menuType", "PROGRESS_FORMS");
                    }
                } else if (menuType == 13) {
                    if (position == 0) {
                        // The two rows open the same activity and differ in menuIndex and in the
                        // auditType string.
                        intent = new Intent(context, PlanAuditActivity.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "PROGRESS_PLAN");
                        intent.putExtra("auditType", "0");
                    } else if (position == 1) {
                        intent = new Intent(context, PlanAuditActivity.class);
                        intent.putExtra("menuIndex", 6);
                        intent.putExtra("menuType", "PROGRESS_PLAN");
                        intent.putExtra("auditType", "1");
                    }
                } else if (menuType == 100) {
                    if (position == 0) {
                        // Registration is gated by the boolean "double_system_role" preference. It
                        // is read on each tap, so a change applies without rebuilding the adapter.
                        if (!SharedPreferencesManager.getBoolean("double_system_role")) {
                            AppContext.showToast("无此操作权限");
                            return;
                        }
                        //实名制--登记
                        intent = new Intent(context, PersonnelAddActivity.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "REALNAME");
                    } else if (position == 1) {
                        //实名制--人员列表
                        intent = new Intent(context, PersonnelListActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "REALNAME");
                    } else if (position == 2) {
                        //实名制--审核列表
                        intent = new Intent(context, PersonnelAduitListActivity.class);
                        intent.putExtra("menuIndex", 3);
                        intent.putExtra("menuType", "REALNAME");
                    } else {
                        AppContext.showToast(R.string.wait_time);
                        return;
                    }
                } else if (menuType == 101) {
                    // Positions 2 and 3 start their screens with no extras, and position 4 only
                    // toasts.
                    if (position == 0) {
                        //实名制--当日考勤
                        intent = new Intent(context, CheckEveryDayActiviy.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "WISDOM");
                    } else if (position == 1) {
                        //实名制--考勤记录
                        intent = new Intent(context, CheckHistoryActiviy.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "WISDOM");
                    } else if (position == 2) {
                        //实名制--首页人证比对
                        intent = new Intent(context, FaceProjectActivity.class);
                    } else if (position == 3) {
                        intent = new Intent(context, FaceProjectSettingActivity.class);
                    } else if (position == 4) {
                        AppContext.showToast(R.string.wait_time);
                        return;
                    }
                } else if (menuType == 102) {
                    if (position == 0) {
                        //实名制--工资统计
                        intent = new Intent(context, WageActiviy.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "WISDOM");
                    } else {
                        AppContext.showToast(R.string.wait_time);
                        return;
                    }
                } else if (menuType == 103) {
                    // Positions 0 to 3 and 5 call each class's static enterActiviy(context) and
                    // return, so they never reach startActivity below. Positions 4, 6 and 7 build
                    // plain Intents with no extras.
                    if (position == 0) {
                        //实名制--项目管理
                        MoreProjectMng.enterActiviy(context);
                        return;
                    } else if (position == 1) {
                        //实名制--外包管理
                        MoreOutsource.enterActiviy(context);
                        return;
                    } else if (position == 2) {
                        //实名制--班组管理
                        MoreTeamGroup.enterActiviy(context);
                        return;
                    } else if (position == 3) {
                        //实名制--企业架构
                        MoreOrganization.enterActiviy(context);
                        return;
                    } else if (position == 4) {
                        //实名制--考勤设置
                        intent = new Intent(context, MoreCheckSettingActivity.class);
                    } else if (position == 5) {
                        //实名制--考勤设备管理
                        MoreCheckMachineMng.enterActiviy(context);
                        return;
                    } else if (position == 6) {
                        //实名制--安全教育
                        intent = new Intent(context, MoreSafetyEducationListAct.class);
                    } else if (position == 7) {
                        //实名制--人员同步异常
                        intent = new Intent(context, MoreSyncAnamoulsActivity.class);
                    }
                } else if (menuType == 200) {
                    // Positions 1 and 2 both send menuIndex 2 with SITUATION and differ only in
                    // their target activity.
                    if (position == 0) {
                        //设备-现场情况
                        intent = new Intent(context, ProjectSituationActivity.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "SITUATION");
                    } else if (position == 1) {
                        //设备-报警记录
                        intent = new Intent(context, WarnmsgHistoryActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "SITUATION");
                    } else if (position == 2) {
                        //设备-断电情况
                        intent = new Intent(context, BreakingLogActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "SITUATION");
                    }
                } else if (menuType == 201) {
                    if (position == 0) {
                        // Adding equipment requires equipmentPersonType equal to "1". equals is
                        // called on the field, so this adapter must come from the three-argument
                        // constructor, which sets it.
                        if (!equipmentPersonType.equals("1")) {
                            AppContext.showToast("没有权限");
                            return;
                        }
                        intent = new Intent(context, EquipmentEditActivity.class);
                        intent.putExtra("menuType", "EQUIPMENT");
                        intent.putExtra("type", "add");
                    } else if (position == 1) {
                        intent = new Intent(context, EquipmentActivity.class);
                        intent.putExtra("menuType", "EQUIPMENT");
                    } else if (position == 2) {
                        intent = new Intent(context, SafetyActivity.class);
                        intent.putExtra("menuType", "Safety");
                    }
                } else if (menuType == 202) {
                    if (position == 0) {
                        // The add screen is chosen by role value: "1" selects
                        // PersonForRentAddActivity, "0" selects PersonInfoAddActivity, and
                        // anything else toasts and returns before the shared extras below.
                        if (equipmentPersonType.equals("1")) { //特种车长添加人员
                            intent = new Intent(context, PersonForRentAddActivity.class);
                        } else if (equipmentPersonType.equals("0")) { //机长添加人员
                            intent = new Intent(context, PersonInfoAddActivity.class);
                        } else {
                            AppContext.showToast("没有权限");
                            return;
                        }
                        // Shared extras for whichever add screen was chosen. pid is sent as an
                        // empty string.
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("pid", "");
                        intent.putExtra("menuType", "EQUIPMENT");
                    } else if (position == 1) {
                        //设备-人员信息记录
                        intent = new Intent(context, PersonInfoActivity.class);
                        // Positions 1 and 2 open the same PersonInfoActivity and differ only in
                        // personIsVerifyed ("1" or "0") and the boolean isCheck.
                        intent.putExtra("personIsVerifyed", "1");
                        intent.putExtra("isCheck", false);
                        intent.putExtra("menuType", "EQUIPMENT");
                    } else if (position == 2) {
                        //设备-审核
                        intent = new Intent(context, PersonInfoActivity.class);
                        intent.putExtra("personIsVerifyed", "0");
                        intent.putExtra("isCheck", true);
                        intent.putExtra("menuType", "EQUIPMENT");
                    }
                } else if (menuType == 300) {
                    if (position == 0) {
                        //物料管理-物料总览->进场订单
                        intent = new Intent(context, OrderAuditListActivity.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "0");
                    } else if (position == 1) {
                        //物料管理-物料总览->出场变更订单
                        intent = new Intent(context, OrderAuditListActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "1");
                    }
                } else if (menuType == 301) {
                    // Each of the four rows starts a different activity with menuIndex 2 and
                    // MATERIAL, and only position 0 sends auditType "0". Any other position only
                    // toasts.
                    if (position == 0) {
                        //物料管理-入库管理->普通入库
                        intent = new Intent(context, InstockAddActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "0");
                    } else if (position == 1) {
                        //物料管理-入库管理->按采购入库
                        intent = new Intent(context, OrderToInstockActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "1");
                    } else if (position == 2) {
                        //物料管理-入库管理->单位签收
                        intent = new Intent(context, InstockUnitsignActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "1");
                    } else if (position == 3) {
                        //物料管理-入库管理->入库记录
                        intent = new Intent(context, InstockRecordActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "1");
                    } else {
                        AppContext.showToast(R.string.wait_time);
                        return;
                    }


                } else if (menuType == 302) {
                    // Row 0 opens the add screen. Rows 1 and 2 share OutstockAuditListActivity and
                    // differ in auditType, "0" or "1", while row 3 only toasts.
                    if (position == 0) {
                        //物料管理-出库管理->出库申报
                        intent = new Intent(context, OutstockAddActivity.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "0");
                    } else if (position == 1) {
                        //物料管理-出库管理->出库审核
                        intent = new Intent(context, OutstockAuditListActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "0");
                    } else if (position == 2) {
                        //物料管理-出库管理->出库记录
                        intent = new Intent(context, OutstockAuditListActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "1");
                    } else if (position == 3) {
                        AppContext.showToast(R.string.wait_time);
                        return;
                    }
                } else if (menuType == 303) {
                    // Rows 0 and 1 send auditType "0", and row 2 sends "1" to
                    // TakestockProfitlossDetail.
                    if(position == 0){
                        //物料管理-盘点上报->盘点新增
                        intent = new Intent(context, TakestockAddActivity.class);
                        intent.putExtra("menuIndex", 1);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "0");
                    }else if(position == 1){
                        //物料管理-盘点上报->盘点记录
                        intent = new Intent(context, TakestockListActivity.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "0");
                    }else if (position == 2) {
                        //物料管理-盘点上报->盈亏列表
                        intent = new Intent(context, TakestockProfitlossDetail.class);
                        intent.putExtra("menuIndex", 2);
                        intent.putExtra("menuType", "MATERIAL");
                        intent.putExtra("auditType", "1");
                    }
                }
                // Single launch point for every branch that built an intent. Branches that toast,
                // show the dialog or delegate to enterActiviy have already returned.
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Each call builds a new bottom-anchored dialog from dialog_video_type and stores it in the
     * dialog field. It then wires three text views: cancel only dismisses, and the other two
     * dismiss and open CameraEditActivity with cameraType "1" or "2".
     */
    public void showdialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_video_type, null);
        TextView tvCamera = (TextView) view.findViewById(R.id.tv_camera);
        TextView tvGallery = (TextView) view.findViewById(R.id.tv_gallery);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // The custom_dialog style sets the look. Gravity and width are applied to the window after
        // setContentView.
        dialog = new Dialog(context, R.style.custom_dialog);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Width is set to the full display width in pixels from DisplayMetrics, so a
        // 1080-pixel-wide screen gives a 1080-pixel dialog. The attributes are written back with
        // setAttributes so the change applies.
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = context.getResources().getDisplayMetrics().widthPixels;
        dialog.getWindow().setAttributes(lp);


        dialog.show();


        // Listeners are attached right after show, before the main thread handles any tap, so no
        // click reaches the dialog without a handler.
        tvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismisses through the field, which refers to the dialog most recently built by
                // showdialog.
                dialog.dismiss();
            }
        });

        //视频链接
        tvCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Both options start the same activity and differ only in the cameraType string
                // extra.
                Intent intent = new Intent();
                intent.setClass(context, CameraEditActivity.class);
                intent.putExtra("cameraType", "1");
                context.startActivity(intent);

            }
        });
        //上传已审核视频
        tvGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setClass(context, CameraEditActivity.class);
                intent.putExtra("cameraType", "2");
                context.startActivity(intent);
            }
        });
    }


    /**
     * Caches the row's widgets, looked up once in the constructor. root is the inflated row
     * itself, and getView puts the click listener on rlMenu.
     */
    public class ViewHolder {
        public final ImageView menu_pic;
        public final TextView menu_name;
        public final RelativeLayout rlMenu;
        public final View root;
        public final TextView tvNum;

        public ViewHolder(View view) {
            // Each id must exist in item_homepage_menu. findViewById returns null for a missing
            // id, and getView would then throw a NullPointerException when it binds that widget.
            tvNum = (TextView) view.findViewById(R.id.tv_num);
            menu_pic = (ImageView) view.findViewById(R.id.menu_pic);
            menu_name = (TextView) view.findViewById(R.id.menu_name);
            rlMenu = (RelativeLayout) view.findViewById(R.id.rl_menu);
            root = view;
        }
    }

}
