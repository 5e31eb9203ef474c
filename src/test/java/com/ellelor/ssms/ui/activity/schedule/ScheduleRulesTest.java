/*
 * Drives the schedule screens against the test backend: setUp reloads ScheduleJobsTest.DATA and
 * the login before each test, and each test launches one activity with intent extras naming a
 * plan, task or project id, waits for loaded text or rows, then acts on its views. A refused
 * action is checked twice, by the toast or dialog message and by the backend record read through
 * record(...), whose stored value must stay unchanged. The helpers at the end fold launch and wait
 * into one call and wrap a plan row's swipe view.
 */
package com.ellelor.ssms.ui.activity.schedule;

import static com.ellelor.ssms.ui.activity.schedule.ScheduleJobsTest.await;
import static com.ellelor.ssms.ui.activity.schedule.ScheduleJobsTest.awaitRows;
import static com.ellelor.ssms.ui.activity.schedule.ScheduleJobsTest.awaitText;
import static com.ellelor.ssms.ui.activity.schedule.ScheduleJobsTest.confirmDialog;
import static com.ellelor.ssms.ui.activity.schedule.ScheduleJobsTest.launch;
import static com.ellelor.ssms.ui.activity.schedule.ScheduleJobsTest.record;
import static com.ellelor.ssms.ui.activity.schedule.ScheduleJobsTest.settle;
import static com.ellelor.ssms.ui.activity.schedule.ScheduleJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.adapter.schedule.SlidePlanAudit;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The rules the schedule jobs rest on: what an audit, a progress report and a milestone confirmation need before
 * they are sent, who may act, and the swipe row of the plan lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ScheduleRulesTest {

    @Before
    public void setUp() throws Exception {
        // Must run before any launch, since the screens send their requests to the address and
        // login that TestBackend sets here.
        TestBackend.start(ScheduleJobsTest.DATA);
    }

    @Test
    public void rejectingAPlanNeedsASuggestion() throws Exception {
        // mySelfAudit "0" shows the audit actions; the "1" case below hides them.
        PlanAuditAction action = openAudit("0");
        action.findViewById(R.id.bt_ikonw).performClick();
        assertEquals("请填写审核意见", dialogInfo());
        assertNull(record("progress/client/scheduleAuditRecord", "id", "s1").get("auditStatus"));
    }

    @Test
    public void approvingTheFirstOfTwoLevelsNeedsASecondLevelAuditor() throws Exception {
        PlanAuditAction action = openAudit("0");
        // After this click the submit check asks for a second-level auditor instead of a
        // suggestion.
        action.findViewById(R.id.iv_is_pull_message).performClick();
        action.findViewById(R.id.bt_ikonw).performClick();
        assertEquals("请选择二级审核人", dialogInfo());
        assertNull(record("progress/client/scheduleAuditRecord", "id", "s1").get("auditStatus"));
    }

    @Test
    public void aPlanTheUserHasAlreadyAuditedOffersNoAuditActions() throws Exception {
        PlanAuditAction action = openAudit("1");
        // With mySelfAudit "1" both the choice row and the submit row are GONE.
        assertEquals(View.GONE, action.findViewById(R.id.llAction).getVisibility());
        assertEquals(View.GONE, action.findViewById(R.id.llSubmit).getVisibility());
    }

    @Test
    public void aVoidTheServerDoesNotConfirmKeepsThePlanInTheList() throws Exception {
        PlanAuditActivity list = launch(PlanAuditActivity.class, new Intent().putExtra("auditType", "0").putExtra("menuIndex", 0));
        final RecyclerView rows = awaitRows(list, 2);
        settle(rows);
        // Stopping the backend before the click makes the void request fail, so both rows must
        // remain and the toast must not be the success text.
        TestBackend.server().stop();
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.menuText).performClick();
        // The void asks for confirmation in a dialog; confirmDialog accepts it so the request goes
        // out.
        confirmDialog();
        // The failure arrives asynchronously; waiting for any toast makes the checks below
        // meaningful.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals(2, rows.getAdapter().getItemCount());
        assertFalse("操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aDraggedRowOpensItsMenuInsteadOfTheRowAndAPressOnAnotherRowClosesIt() throws Exception {
        PlanAuditActivity list = launch(PlanAuditActivity.class, new Intent().putExtra("auditType", "0").putExtra("menuIndex", 0));
        RecyclerView rows = awaitRows(list, 2);
        SlidePlanAuditHolder voidable = new SlidePlanAuditHolder(rows, 1);
        // Scrolling by the menu's full width leaves the row as a finished drag would, with the
        // menu exposed.
        voidable.slide.scrollTo(voidable.menuWidth(), 0);
        // The press and release at that offset must keep the menu open instead of counting as a
        // row tap.
        voidable.touch(MotionEvent.ACTION_DOWN);
        voidable.touch(MotionEvent.ACTION_UP);
        assertTrue(voidable.isOpen());
        // No started activity shows that the release did not open the plan as a row tap would.
        assertNull(shadowOf(list).getNextStartedActivity());

        // A press alone on row 0, with no release, is enough to close row 1's menu.
        new SlidePlanAuditHolder(rows, 0).touch(MotionEvent.ACTION_DOWN);
        assertFalse(voidable.isOpen());
    }

    @Test
    public void reportingADelayedTaskNeedsAReason() throws Exception {
        // t1 shows as delayed, the case in which a reason is required.
        SingleFeedbackAdd add = openFeedback();
        ((EditText) add.findViewById(R.id.etProgress)).setText("60");
        add.findViewById(R.id.tv_monitor_btn).performClick();
        assertEquals("请选择未完成原因", ShadowToast.getTextOfLatestToast());
        // executeSchedule stays at its earlier 40, so no report reached the backend.
        assertEquals("40", record("progress/client/scheduleDetailInfo", "id", "t1").get("executeSchedule").getAsString());
    }

    @Test
    public void reportedProgressMustRiseAboveTheCurrentProgress() throws Exception {
        SingleFeedbackAdd add = openFeedback();
        // With one reason label and id passed to finish, the reason check passes and the progress
        // check becomes the one that fails.
        add.finish(Arrays.asList("材料未到场"), Arrays.asList("r1"), "snl");
        add.findViewById(R.id.tv_monitor_btn).performClick();
        assertEquals("不能小于或等于当前进度值40%", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    @Test
    public void typedProgressIsHeldTo100() throws Exception {
        SingleFeedbackAdd add = openFeedback();
        ((EditText) add.findViewById(R.id.etProgress)).setText("150");
        // Typing 150 is held at 100 as it is entered: the field is rewritten and the label
        // follows.
        assertEquals("100", text(add.getWindow().getDecorView(), R.id.etProgress));
        assertEquals("100%", text(add.getWindow().getDecorView(), R.id.tvProgress));
    }

    @Test
    public void onlyTheTaskOwnerMayReportFromTheTaskDetail() throws Exception {
        SingleFeedbackDetail own = launch(SingleFeedbackDetail.class, new Intent().putExtra("id", "t1").putExtra("isFeedback", 1));
        // tvPlanDay showing 10 marks t1 as loaded; the button state is only meaningful after that.
        awaitText(own, R.id.tvPlanDay, "10");
        TextView report = own.findViewById(R.id.tv_mod_btn);
        assertTrue(report.isEnabled());
        report.performClick();
        assertEquals(SingleFeedbackAdd.class.getName(), shadowOf(own).getNextStartedActivity().getComponent().getClassName());

        SingleFeedbackDetail others = launch(SingleFeedbackDetail.class, new Intent().putExtra("id", "t3").putExtra("isFeedback", 1));
        awaitText(others, R.id.tvPlanDay, "9");
        assertFalse(((TextView) others.findViewById(R.id.tv_mod_btn)).isEnabled());
    }

    @Test
    public void aConfirmedMilestoneCannotBeConfirmedAgain() throws Exception {
        LandmarkDetail detail = launch(LandmarkDetail.class, new Intent().putExtra("id", "t3"));
        awaitText(detail, R.id.tvTaskName, "基础验收");
        TextView button = detail.findViewById(R.id.bt_ikonw);
        // The button shows the finished text and is disabled, so a second confirmation cannot be
        // sent from here.
        assertEquals("已办结", button.getText().toString());
        assertFalse(button.isEnabled());
        assertEquals("-2天", text(detail.getWindow().getDecorView(), R.id.tvTIme));
        assertEquals("2024-02-26 17:30", text(detail.getWindow().getDecorView(), R.id.tvCompeleteTime));
    }

    @Test
    public void aPlanOpenedFromItsAuditSwitchesBetweenAllTasksAndMilestones() throws Exception {
        // isPlan 1 opens the plan as reached from its audit, where tv_mod_btn toggles between all
        // tasks and milestones.
        MasterPlanActivity plan = launch(MasterPlanActivity.class, new Intent().putExtra("id", "s3").putExtra("isPlan", 1));
        final ListView tree = plan.findViewById(R.id.treeview);
        awaitTreeRows(tree, 3);
        TextView toggle = plan.findViewById(R.id.tv_mod_btn);
        assertEquals("只看里程碑", toggle.getText().toString());
        toggle.performClick();
        awaitTreeRows(tree, 1);
        // getView with a null convertView builds a fresh row for position 0, so its name is read
        // without depending on layout.
        assertEquals("主体封顶", text(tree.getAdapter().getView(0, null, tree), R.id.tvName));
        toggle.performClick();
        awaitTreeRows(tree, 3);
    }

    @Test
    public void buildingSettingsOpenOnlyForUsersWhoMaySetProgressByHand() throws Exception {
        RealScheduleDetail detail = launch(RealScheduleDetail.class, new Intent().putExtra("id", "p11").putExtra("name", "示范项目一期"));
        RecyclerView graphic = awaitRows(detail, R.id.rvGraphic, 1);
        View building = graphic.findViewHolderForAdapterPosition(0).itemView;
        // For this user the building row's check is hidden, and tapping its title starts nothing.
        assertEquals(View.GONE, building.findViewById(R.id.ivCheck).getVisibility());
        building.findViewById(R.id.llTitle).performClick();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    // ---- helpers ----

    static PlanAuditAction openAudit(String mySelfAudit) throws Exception {
        PlanAuditAction action = launch(PlanAuditAction.class, new Intent().putExtra("id", "s1").putExtra("mySelfAudit", mySelfAudit));
        awaitText(action, R.id.tvStatus, "一级审核中");
        return action;
    }

    static SingleFeedbackAdd openFeedback() throws Exception {
        SingleFeedbackAdd add = launch(SingleFeedbackAdd.class, new Intent().putExtra("id", "t1"));
        // Waiting for the delayed label means t1, with its current progress, is loaded before any
        // check.
        awaitText(add, R.id.tvLabel, "已延误");
        return add;
    }

    static String dialogInfo() {
        // Reads the latest dialog's message, so call it right after the click that raises one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(R.id.tv_info)).getText().toString();
    }

    static void awaitTreeRows(final ListView tree, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // While loading, the tree may be hidden or have no adapter; the exact count tells
                // the two filter states apart.
                return tree.getVisibility() == View.VISIBLE && tree.getAdapter() != null && tree.getAdapter().getCount() == count;
            }
        });
    }

    /** The swipe row of one plan in a laid-out plan list. */
    static class SlidePlanAuditHolder {
        final HorizontalScrollView slide;

        SlidePlanAuditHolder(RecyclerView rows, int position) {
            // The position must already be laid out, which awaitRows in the calling test ensures.
            slide = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.slidePlan);
        }

        int menuWidth() {
            return slide.findViewById(R.id.menu).getWidth();
        }

        boolean isOpen() {
            return ((SlidePlanAudit) slide).isOpen();
        }

        void touch(int action) {
            long now = SystemClock.uptimeMillis();
            // Delivers the event straight to the scroll view at a fixed point (10, 10), so the
            // RecyclerView never sees it.
            slide.onTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        }
    }
}
