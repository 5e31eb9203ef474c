/*
 * Runs each schedule job end to end under Robolectric. A test opens the screen a menu tile would
 * open, using the same intent extras, and goes through the app's presenters and HTTP layer to a
 * TestBackend seeded from DATA before each test. Because loading is asynchronous, every check
 * waits through TestBackend.waitFor for rows, texts or a finishing activity. Effects are checked
 * through the next started Intent, the latest toast or dialog, sent broadcasts, or records read
 * back from the backend over plain HttpURLConnection calls. Some tests add records first with
 * post. openBuildingSettings writes a shared preference that stays set for the rest of the JVM's
 * tests.
 */
package com.ellelor.ssms.ui.activity.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.ssms.R;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The schedule jobs, each from the screen its menu tile opens, through the presenters, interactors and the
 * HTTP layer against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ScheduleJobsTest {

    /**
     * This classpath resource seeds the backend before every test, so each test starts from the
     * same rows, for example project p11, plans s1 and s3, task t1 and report w1.
     */
    static final String DATA = "com/ellelor/ssms/ui/activity/schedule/schedule-data.json";

    @Before
    public void setUp() throws Exception {
        TestBackend.start(DATA);
    }

    // Approve at the first level of a two-level audit, forwarding to a second-level auditor
    @Test
    public void planIsApprovedAndForwardedToTheSecondLevelAuditor() throws Exception {
        // The audit list is opened with the extras its menu tile passes; with these, the seeded
        // data gives two rows.
        PlanAuditActivity list = launch(PlanAuditActivity.class, new Intent().putExtra("auditType", "0").putExtra("menuIndex", 0));
        RecyclerView rows = awaitRows(list, 2);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("一级审核中", text(row, R.id.tvAduit));
        // The row is a swipe row that counts only a quick release as a click, so tap is used
        // instead of performClick.
        tap(row.findViewById(R.id.slidePlan));
        // Robolectric records the started intent without opening the screen, so the test launches
        // the target itself with that same intent.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(PlanAuditAction.class.getName(), open.getComponent().getClassName());
        assertEquals("0", open.getStringExtra("mySelfAudit"));

        // The detail loads asynchronously, so the test waits for the plan name before touching the
        // form.
        final PlanAuditAction action = launch(PlanAuditAction.class, open);
        awaitText(action, R.id.tvProjectName, "3月第2周计划");
        // Turning on the forward switch reveals the next-auditor section that addNoticePerson
        // fills.
        action.findViewById(R.id.iv_is_pull_message).performClick();
        assertEquals(View.VISIBLE, action.findViewById(R.id.llNextAudit).getVisibility());

        // The auditor picker is opened for the project, with patrol set to audit_user.
        action.addNoticePerson();
        Intent pick = shadowOf(action).getNextStartedActivity();
        assertEquals(ChangePersonListActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("audit_user", pick.getStringExtra("patrol"));
        assertEquals("p11", pick.getStringExtra("id"));
        PersonInfoEntity auditor = new PersonInfoEntity();
        auditor.setId("u3");
        auditor.setUserName("赵总");
        PersonInfoEntity second = new PersonInfoEntity();
        second.setId("u4");
        second.setUserName("钱总");
        // Two people are handed back as the picker's result list, in the order that the saved
        // userList must keep.
        shadowOf(action).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("personDatas", new ArrayList<>(Arrays.asList(auditor, second))));

        ((EditText) action.findViewById(R.id.et_install_localtion)).setText("同意，报赵总审核");
        // The form is submitted and the screen finishes once the save has been answered.
        action.findViewById(R.id.bt_ikonw).performClick();
        awaitFinishing(action);
        // The saved audit is read back from the backend by plan id s1.
        JsonObject audited = record("progress/client/scheduleAuditRecord", "id", "s1");
        // An audit status of 1 is what this first-level approval stores.
        assertEquals("1", audited.get("auditStatus").getAsString());
        assertEquals("同意，报赵总审核", audited.get("auditSuggestion").getAsString());
        // the chosen auditors only, not the trailing "+" cell
        JsonArray auditors = audited.getAsJsonArray("userList");
        assertEquals(2, auditors.size());
        assertEquals("u3", auditors.get(0).getAsJsonObject().get("id").getAsString());
        assertEquals("u4", auditors.get(1).getAsJsonObject().get("id").getAsString());
    }

    // Void a plan that failed audit, from its swipe menu
    @Test
    public void failedPlanOfTheUserIsVoidedFromItsSwipeMenu() throws Exception {
        // The same list as the first test, this time waiting for its swipe menus.
        final PlanAuditActivity list = launch(PlanAuditActivity.class, new Intent().putExtra("auditType", "0").putExtra("menuIndex", 0));
        final RecyclerView rows = awaitRows(list, 2);
        // The list loads more than once while opening; settling first makes sure the rows checked
        // below show the final binding.
        settle(rows);
        View voidable = rows.findViewHolderForAdapterPosition(1).itemView;
        // Only the second row, the plan that can be voided, shows its swipe menu; the first row's
        // menu is GONE.
        assertEquals(View.GONE, rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.menu).getVisibility());
        assertEquals(View.VISIBLE, voidable.findViewById(R.id.menu).getVisibility());
        // The void action sits behind the menu text and asks for confirmation before it calls the
        // backend.
        voidable.findViewById(R.id.menuText).performClick();
        confirmDialog();
        // After the void succeeds the list reloads with one row fewer, going from 2 to 1.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedAuditShowsBothLevelsOfRecordsAndOpensThePlan() throws Exception {
        // Audit type 1 opens the completed list, whose title is checked on the next line.
        PlanAuditActivity list = launch(PlanAuditActivity.class, new Intent().putExtra("auditType", "1").putExtra("menuIndex", 1));
        assertEquals("办结记录", text(list.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rows = awaitRows(list, 1);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已完成", text(row, R.id.tvAduit));
        tap(row.findViewById(R.id.slidePlan));
        Intent open = shadowOf(list).getNextStartedActivity();
        // A completed plan opens the read-only detail screen instead of the action screen.
        assertEquals(PlanAuditDetail.class.getName(), open.getComponent().getClassName());

        final PlanAuditDetail detail = launch(PlanAuditDetail.class, open);
        awaitText(detail, R.id.tvStatus, "已完成");
        assertEquals("总", text(detail.getWindow().getDecorView(), R.id.tvTag));
        // Each audit level's record list holds one entry from the seeded data.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.firstRv)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.nextRv)).getAdapter().getItemCount());
        // The view link opens the master plan for s3 as a plan. The default of 0 in getIntExtra
        // makes a missing isPlan extra fail the check.
        detail.findViewById(R.id.tvScan).performClick();
        Intent plan = shadowOf(detail).getNextStartedActivity();
        assertEquals(MasterPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertEquals("s3", plan.getStringExtra("id"));
        assertEquals(1, plan.getIntExtra("isPlan", 0));
    }

    @Test
    public void delayedTaskProgressIsReportedWithItsReason() throws Exception {
        // Three tasks are seeded for the feedback list.
        ProjectFeedbackActivity list = launch(ProjectFeedbackActivity.class, new Intent().putExtra("menuIndex", 0));
        RecyclerView rows = awaitRows(list, 3);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("已延误", text(row, R.id.tvOffsetLabel));
        // The feedback button on the row, not the row itself, opens the add screen.
        row.findViewById(R.id.tvFeedback).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(SingleFeedbackAdd.class.getName(), open.getComponent().getClassName());

        final SingleFeedbackAdd add = launch(SingleFeedbackAdd.class, open);
        awaitText(add, R.id.tvLabel, "已延误");
        assertEquals("3天", text(add.getWindow().getDecorView(), R.id.tvDruing));
        // The delay-cause section shows for a delayed task.
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_dev_type).getVisibility());
        ((EditText) add.findViewById(R.id.etProgress)).setText("60");
        // One delay cause, name and id r1, is handed to the screen through its three-argument
        // finish; the saved task must carry r1 as delayCauseId.
        add.finish(Arrays.asList("材料未到场"), Arrays.asList("r1"), "snl");
        ((EditText) add.findViewById(R.id.et_install_localtion)).setText("钢筋晚到两天");

        final GridView photos = add.findViewById(R.id.gv_upload);
        // The last grid cell opens the photo source dialog, from which the gallery option is
        // chosen.
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.jpg");
        // A small file is written to the app cache so the gallery result points at a file that
        // exists.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        // The gallery's started intent is answered with the file path under select_result.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // The grid grows to two cells once the photo has been added.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return photos.getAdapter().getCount() == 2;
            }
        });

        // Submitting uploads the photo and saves the task; the screen finishes once the save is
        // answered.
        add.findViewById(R.id.tv_monitor_btn).performClick();
        awaitFinishing(add);
        JsonObject task = record("progress/client/scheduleDetailInfo", "id", "t1");
        // The saved task carries the typed progress, the cause id and the remark.
        assertEquals("60", task.get("executeSchedule").getAsString());
        assertEquals("r1", task.get("delayCauseId").getAsString());
        assertEquals("钢筋晚到两天", task.get("delayCauseRemark").getAsString());
        // The stored image path ends with _site.jpg, which is the local file name after an
        // underscore.
        assertTrue(task.getAsJsonArray("imgList").get(0).getAsJsonObject().get("imgPath").getAsString().endsWith("_site.jpg"));
        // The list screen is told to reload through this broadcast action.
        assertBroadcast("action_project_feedback_refresh_list");
    }

    // A finished automatic task that was never fed back, listed beside the others
    @Test
    public void aFinishedTaskWithoutFeedbackIsListedWithoutAFeedbackTime() throws Exception {
        // A fourth task is added before the screen opens, so the first load already returns four
        // rows.
        JsonObject task = new JsonObject();
        task.addProperty("id", "t4");
        task.addProperty("projectId", "p11");
        task.addProperty("scheduleName", "场地平整");
        task.addProperty("nameTree", "示范项目一期>基础工程>场地平整");
        task.addProperty("scheduleDetailStatus", "1");
        task.addProperty("scheduleExecuteType", "1");
        task.addProperty("deviationDays", "0");
        // The record is sent the way the app's add calls send it, as a URL-encoded json form
        // field.
        post("progress/client/scheduleDetailInfo/add", task);
        ProjectFeedbackActivity list = launch(ProjectFeedbackActivity.class, new Intent().putExtra("menuIndex", 0));
        RecyclerView rows = awaitRows(list, 4);
        // boundRow binds the rows directly, so positions that were never laid out on screen can be
        // read. Position 0 hides its front-task text, while position 3 shows a feedback time taken
        // from the seeded data.
        assertEquals(View.GONE, boundRow(rows, 0).itemView.findViewById(R.id.tvFrontTask).getVisibility());
        assertEquals("已反馈:2024-02-26 17:30", text(boundRow(rows, 3).itemView, R.id.tvFrontTask));
    }

    @Test
    public void milestoneIsConfirmedAsDone() throws Exception {
        // These extras open the milestone list on its second page, where one milestone is waiting.
        LandmarkActivity list = launch(LandmarkActivity.class, new Intent().putExtra("menuIndex", 1).putExtra("jumpPage", 1));
        RecyclerView rows = awaitRows(list, 1);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("未办结", text(row, R.id.tvTIme));
        // A plain click on the row opens the milestone detail.
        row.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(LandmarkDetail.class.getName(), open.getComponent().getClassName());

        final LandmarkDetail detail = launch(LandmarkDetail.class, open);
        awaitText(detail, R.id.tvTaskName, "主体封顶");
        assertEquals("主体结构全部封顶", text(detail.getWindow().getDecorView(), R.id.tvLandmarkRemark));
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.lvfrontTask)).getAdapter().getItemCount());
        // Confirming the milestone asks through a dialog, then finishes the screen and broadcasts
        // a refresh.
        detail.findViewById(R.id.bt_ikonw).performClick();
        confirmDialog();
        awaitFinishing(detail);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        assertBroadcast("action_landmark_refresh");
    }

    @Test
    public void weeklyReportShowsItsFiguresAndOpensItsTasks() throws Exception {
        // Report type 1 gives the weekly report list, as the title check shows.
        CommonReportActivity list = launch(CommonReportActivity.class, new Intent().putExtra("reportType", "1").putExtra("menuIndex", 1));
        assertEquals("周报", text(list.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rows = awaitRows(list, 1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(CommonReportDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("w1", open.getStringExtra("id"));

        final CommonReportDetail detail = launch(CommonReportDetail.class, open);
        // The week tag appears once the report has loaded; the counts and offset below come from
        // the same answer.
        awaitText(detail, R.id.tvTag, "第11周");
        View page = detail.getWindow().getDecorView();
        assertEquals("本周施工情况（2）", text(page, R.id.tvSecondSitua));
        assertEquals("下周计划（1）", text(page, R.id.tvNextSitua));
        assertEquals("+3天", text(page, R.id.tvOffsetNum));
        assertEquals("查阅（1）", text(page, R.id.tvScan));
        RecyclerView current = detail.findViewById(R.id.curRv);
        // The current-week list is laid out so that its first view holder exists.
        layout(current);
        // The row's inner item, not the row itself, opens the task detail for t1.
        current.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llItem).performClick();
        Intent task = shadowOf(detail).getNextStartedActivity();
        assertEquals(SingleFeedbackDetail.class.getName(), task.getComponent().getClassName());
        assertEquals("t1", task.getStringExtra("id"));
    }

    @Test
    public void masterPlanOpensAsATreeWhoseBranchesCollapse() throws Exception {
        MasterPlanList list = launch(MasterPlanList.class, new Intent().putExtra("menuIndex", 2));
        assertEquals("计划报表", text(list.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rows = awaitRows(list, 1);
        // Plan rows are swipe rows, so a tap is used to open one.
        tap(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.slidePlan));
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MasterPlanActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("s3", open.getStringExtra("id"));

        final MasterPlanActivity plan = launch(MasterPlanActivity.class, open);
        final ListView tree = plan.findViewById(R.id.treeview);
        // The tree view becomes visible and gets its adapter only after the plan has loaded.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tree.getVisibility() == View.VISIBLE && tree.getAdapter() != null;
            }
        });
        // The tree opens fully expanded with three nodes, and the milestone is the third.
        assertEquals(3, tree.getAdapter().getCount());
        View landmark = tree.getAdapter().getView(2, null, tree);
        assertEquals("主体封顶", text(landmark, R.id.tvName));
        assertEquals("是", text(landmark, R.id.tvLandmark));
        assertEquals("1.1FS+0", text(landmark, R.id.tvPreTask));
        // A click on the root node's name collapses its branch, which leaves only the root.
        tree.getAdapter().getView(0, null, tree).findViewById(R.id.tvName).performClick();
        assertEquals(1, tree.getAdapter().getCount());
    }

    @Test
    public void realProgressShowsEachBuildingsFloorsAndTheMilestones() throws Exception {
        // The real-progress list is opened through the tile at menu index 3.
        RealScheduleActivity list = launch(RealScheduleActivity.class, new Intent().putExtra("menuIndex", 3));
        RecyclerView rows = awaitRows(list, 1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(RealScheduleDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("示范项目一期", open.getStringExtra("name"));

        RealScheduleDetail detail = launch(RealScheduleDetail.class, open);
        // The building graphic has its own RecyclerView id, so the three-argument awaitRows is
        // used.
        RecyclerView graphic = awaitRows(detail, R.id.rvGraphic, 1);
        View building = graphic.findViewHolderForAdapterPosition(0).itemView;
        // Each label carries a floor count in brackets: three floors for the building, two for the
        // main structure and one for masonry.
        assertEquals("1号楼(3层)", text(building, R.id.tvBuildName));
        assertEquals("主体(2层)", text(building, R.id.tvZt));
        assertEquals("砌体(1层)", text(building, R.id.tvQt));
        RecyclerView progress = detail.findViewById(R.id.rvProgress);
        // The progress list is laid out so its first holder exists.
        layout(progress);
        assertEquals("20%", text(progress.findViewHolderForAdapterPosition(0).itemView, R.id.tvProgress1));
        ViewPager milestones = detail.findViewById(R.id.vpLandmark);
        // One milestone page is shown, and its first child holds the date and path text.
        assertEquals(1, milestones.getAdapter().getCount());
        assertEquals("2024-03-20  2024年总计划>主体封顶", text(milestones.getChildAt(0), R.id.tvFirst));
    }

    @Test
    public void floorsOfABuildingAreListedAndATapFlipsTheFloor() throws Exception {
        RealScheduleSetting setting = openBuildingSettings();
        assertEquals("1号楼形象进度设置", text(setting.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView floors = awaitRows(setting, 3);
        View second = floors.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("2层", text(second, R.id.tvFloorName));
        // The second floor starts with the selected icon.
        assertEquals(R.drawable.material_sel_icon, iconOf(second));
        // A click flips that floor to the other icon; laying out again rebinds the row so the new
        // icon can be read.
        second.findViewById(R.id.llItem).performClick();
        layout(floors);
        assertEquals(R.drawable.material_nor_icon, iconOf(floors.findViewHolderForAdapterPosition(1).itemView));
    }

    // The floors set by hand are saved as one batch.
    @Test
    public void floorProgressSetByHandIsSaved() throws Exception {
        final RealScheduleSetting setting = openBuildingSettings();
        RecyclerView floors = awaitRows(setting, 3);
        // Floors 0 and 1 are each flipped once before saving. The list is laid out between the two
        // clicks so the second holder is freshly bound.
        floors.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llItem).performClick();
        layout(floors);
        floors.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llItem).performClick();
        // Saving asks for confirmation, then finishes the screen with a toast.
        setting.findViewById(R.id.tv_mod_btn).performClick();
        confirmDialog();
        awaitFinishing(setting);
        assertEquals("操作完成", ShadowToast.getTextOfLatestToast());

        // reopened, the floors show what was saved: 1层 undone, 2层 done, 3层 as it was
        RecyclerView again = awaitRows(openBuildingSettings(), 3);
        assertEquals(R.drawable.material_sel_icon, iconOf(again.findViewHolderForAdapterPosition(0).itemView));
        assertEquals(R.drawable.material_nor_icon, iconOf(again.findViewHolderForAdapterPosition(1).itemView));
        assertEquals(R.drawable.material_sel_icon, iconOf(again.findViewHolderForAdapterPosition(2).itemView));
    }

    /** From the real-progress page of a user who may set progress by hand, the building's title opens its settings. */
    static RealScheduleSetting openBuildingSettings() throws Exception {
        // The hand-setting permission is written before the detail is launched; the preference
        // remains set afterwards.
        SharedPreferencesManager.putString("manual_do_auth", "1");
        RealScheduleDetail detail = launch(RealScheduleDetail.class, new Intent().putExtra("id", "p11").putExtra("name", "示范项目一期"));
        RecyclerView graphic = awaitRows(detail, R.id.rvGraphic, 1);
        // The building's title area, not the whole row, opens the settings screen with the
        // building and project ids.
        graphic.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.llTitle).performClick();
        Intent open = shadowOf(detail).getNextStartedActivity();
        assertEquals(RealScheduleSetting.class.getName(), open.getComponent().getClassName());
        assertEquals("b1", open.getStringExtra("buildId"));
        assertEquals("p11", open.getStringExtra("projectId"));
        return launch(RealScheduleSetting.class, open);
    }

    static int iconOf(View floorRow) {
        // The icon is identified by the drawable resource id that Robolectric's shadow records for
        // the check view's background.
        return shadowOf(floorRow.findViewById(R.id.ivCheck).getBackground()).getCreatedFromResId();
    }

    @Test
    public void weeklyReportMessagesListAndOpen() throws Exception {
        // Notice type 4 lists the weekly-report messages, as the title check shows.
        RealScheduleMessageActivity list = launch(RealScheduleMessageActivity.class, new Intent().putExtra("noticeType", 4));
        assertEquals("周报消息", text(list.getWindow().getDecorView(), R.id.tv_title));
        RecyclerView rows = awaitRows(list, 1);
        assertEquals("第11周周报已生成，请查阅", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.tv_notice_content));
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(RealScheduleMessageDetail.class.getName(), open.getComponent().getClassName());

        // The message detail shows the project name as its title and the module as its source.
        RealScheduleMessageDetail detail = launch(RealScheduleMessageDetail.class, open);
        awaitText(detail, R.id.tvContent, "第11周周报已生成，请查阅");
        assertEquals("示范项目一期", text(detail.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("进度管理", text(detail.getWindow().getDecorView(), R.id.tvSrc));
    }

    // The weekly reports loaded to their second page, a report opened and closed again
    @Test
    public void weeklyReportsShowEachReportOnceAfterADetailOpenedFromTheSecondPageIsClosed() throws Exception {
        // Ten reports for weeks 1 to 10 are added in one request, on top of the seeded week-11
        // report w1, which makes eleven reports in all.
        JsonArray reports = new JsonArray();
        for (int week = 1; week <= 10; week++) {
            JsonObject report = new JsonObject();
            report.addProperty("reportType", "1");
            report.addProperty("projectId", "p11");
            report.addProperty("projectName", "示范项目一期");
            report.addProperty("reportWeek", String.valueOf(week));
            reports.add(report);
        }
        post("progress/client/scheduleReportInfo/add", reports);
        // The screen is built through its controller, not launch, so its lifecycle can be driven
        // later; no menu index is passed.
        ActivityController<CommonReportActivity> screen = Robolectric.buildActivity(CommonReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommonReportActivity.class).putExtra("reportType", "1")).setup();
        // The first page shows ten rows.
        final RecyclerView rows = awaitRows(screen.get(), 10);
        // Settling first lets every load made while opening be answered before loading more is
        // started.
        settle(rows);
        ((BGARefreshLayout) screen.get().findViewById(R.id.refresh_layout)).beginLoadingMore();
        // Idling the main looper for a second runs the refresh layout's delayed load-more steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second page adds the eleventh row.
        awaitRows(screen.get(), 11);
        // The eleventh row is w1, bound off screen, and a click on it opens its detail.
        boundRow(rows, 10).itemView.performClick();
        assertEquals("w1", shadowOf(screen.get()).getNextStartedActivity().getStringExtra("id"));
        // Leaving the screen and coming back this way runs its resume path, which reloads the
        // list.
        screen.pause().stop().restart().resume();
        // The wait ends once the reload has replaced the eleven loaded rows.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() != 11;
            }
        });
        // Every week label must be unique; a duplicate would make add return false.
        Set<String> weeks = new HashSet<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            assertTrue(weeks.add(text(boundRow(rows, i).itemView, R.id.tvTIme)));
        }
    }

    // ---- helpers ----

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // The component is set here, so an intent from getNextStartedActivity or a bare new Intent
        // both start the given class.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static RecyclerView awaitRows(Activity a, int count) throws Exception {
        // Most screens keep their list under R.id.recyclerview.
        return awaitRows(a, R.id.recyclerview, count);
    }

    /** Waits until the list holds count rows and lays them out. */
    static RecyclerView awaitRows(Activity a, int id, final int count) throws Exception {
        final RecyclerView list = a.findViewById(id);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The check is for an exact count, so a list that loads a different number of rows
                // keeps the wait going.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        // Without a layout pass, findViewHolderForAdapterPosition has no holders to return.
        layout(list);
        return list;
    }

    /** Lays the view out at the screen's width, the width a swipe row's content takes. */
    /**
     * Waits until the list's data has not changed for half a second: a screen that loads its list more than once
     * on opening (create, refresh, resume) has had all its answers.
     */
    static void settle(RecyclerView list) throws Exception {
        // A one-element array lets the anonymous observer update the last-change time.
        final long[] changed = {System.currentTimeMillis()};
        // Only full onChanged notifications move the timestamp; range notifications do not.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = System.currentTimeMillis();
            }
        });
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Quiet means no change for more than 500 ms.
                return System.currentTimeMillis() - changed[0] > 500;
            }
        });
        layout(list);
    }

    static void layout(View v) {
        // The view is measured and placed at the full display size with exact specs.
        int w = v.getResources().getDisplayMetrics().widthPixels;
        int h = v.getResources().getDisplayMetrics().heightPixels;
        v.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, w, h);
    }

    /**
     * A quick press and release without moving: a click on a swipe row, which counts only a release within 300 ms
     * of real time. A cancelled press first loads the touch handling, so the first tap of a JVM is quick too.
     */
    static void tap(View row) {
        long now = SystemClock.uptimeMillis();
        // The press and release share one timestamp, so the release counts as instant. The
        // cancelled press before them runs the row's touch handling once beforehand.
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static String text(View root, int id) {
        // The view found under id must be a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void awaitText(final Activity a, final int id, final String value) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The text is looked up from the window's decor view each time, so views created
                // after launch are found.
                return value.equals(text(a.getWindow().getDecorView(), id));
            }
        });
    }

    static void awaitFinishing(final Activity a) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    static void confirmDialog() {
        // This is the most recent dialog shown in the test, whichever screen opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // The positive button is clicked directly, without any touch events.
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
    }

    static void assertBroadcast(String action) {
        // Every broadcast sent since the test began is scanned, so an earlier broadcast with the
        // same action also satisfies the check.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return;
            }
        }
        fail("no broadcast " + action);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        TestBackend.waitFor(condition);
    }

    /** The record of a collection on the stand-in whose field equals value, read through its list call. */
    static JsonObject record(String collection, String field, String value) throws Exception {
        // Each collection is read through its list endpoint, which is the path plus /list.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + collection + "/list").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The list call is made as a POST with a minimal form body.
        c.getOutputStream().write("x=".getBytes("UTF-8"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Reading stops when read returns 0 or -1.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        // The response is an object whose result array holds every record of the collection.
        JsonArray all = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject().getAsJsonArray("result");
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            // Values are compared as strings, and the first match is returned. The method returns
            // null when nothing matches, which makes the caller's next get throw.
            if (r.has(field) && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** Posts records to the stand-in as the app's add calls do. */
    static void post(String path, JsonElement json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The body is one json form field whose value is the URL-encoded JSON text.
        c.getOutputStream().write(("json=" + URLEncoder.encode(json.toString(), "UTF-8")).getBytes("UTF-8"));
        // Opening and closing the response stream sends the request and waits for the backend's
        // answer before the test goes on.
        c.getInputStream().close();
    }

    /** A row bound off screen, as the list binds it when scrolled to. */
    static RecyclerView.ViewHolder boundRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A new holder of the row's view type is created and bound without being attached to the
        // list, so any position can be read whether or not it has been laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
