/*
 * Drives the situation screens under Robolectric against a TestBackend started from DATA, and
 * checks what each screen shows once its data has arrived. Each test launches an activity, then
 * waits with the support helpers until a RecyclerView reaches a row count or a text appears, and
 * binds rows to read their texts. Navigation is followed by taking the next started Intent and
 * launching its target by hand. The backend is started and a device post id preference is stored
 * before every test, so every screen reads from the same fixture.
 */
package com.ellelor.lems.ui.activity.situation;

import static com.ellelor.lems.ui.activity.LemsTestSupport.DATA;
import static com.ellelor.lems.ui.activity.LemsTestSupport.await;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitRows;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitText;
import static com.ellelor.lems.ui.activity.LemsTestSupport.bindRow;
import static com.ellelor.lems.ui.activity.LemsTestSupport.launch;
import static com.ellelor.lems.ui.activity.LemsTestSupport.nextStarted;
import static com.ellelor.lems.ui.activity.LemsTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.lems.helper.RingView;
import com.ellelor.lems.ui.activity.statistics.LemsStatisticsActivity;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The situation jobs: today's device status and a day's history, warnings and their detail, the fault log
 * and statistics, and the statistics report, through the screens and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class SituationJobsTest {

    @Before
    public void setUp() throws Exception {
        // Started before every test, so the expected names, counts and states below all come from
        // the DATA fixture.
        TestBackend.start(DATA);
        // Stored before any activity is launched, so a screen that reads this preference at
        // creation already sees "0".
        SharedPreferencesManager.putString("device_postid", "0");
    }

    @Test
    public void todaysStatusShowsARingPerDeviceTypeAndMoreOpensTheDaysHistory() throws Exception {
        ProjectSituationActivity a = launch(ProjectSituationActivity.class, new Intent());
        List<List<String>> names = new ArrayList<>();
        names.add(Arrays.asList("示范项目一期"));
        List<List<String>> ids = new ArrayList<>();
        ids.add(Arrays.asList("p1"));
        // Calls the activity's five-argument finish with one group holding a single project, as a
        // project choice would, so only p1 is selected and the label counts one project.
        a.finish(names, ids, Arrays.asList("示范项目一期"), Arrays.asList("p1"), "p1");
        assertEquals("已选择项目1个", text(a, R.id.tv_light_project));
        RecyclerView projects = a.findViewById(R.id.recyclerview);
        // awaitRows blocks until the list reaches the count, so the assertions below never run
        // against an empty list.
        awaitRows(projects, 1);
        RecyclerView.ViewHolder project = bindRow(projects, 0);
        assertEquals("示范项目一期", text(project.itemView, R.id.tvProjectName));
        // Each project row nests its own RecyclerView of device types, and for p1 the fixture
        // gives two of them.
        RecyclerView types = project.itemView.findViewById(R.id.recyclerview);
        assertEquals(2, types.getAdapter().getItemCount());
        RecyclerView.ViewHolder crane = bindRow(types, 0);
        assertEquals("塔式起重机（总数4台）", text(crane.itemView, R.id.left_text));
        // The status area's first child holds one view per status; the crane row has five, and the
        // third one (index 2) carries the count 2.
        ViewGroup statuses = (ViewGroup) ((ViewGroup) crane.itemView.findViewById(R.id.status_qzj)).getChildAt(0);
        assertEquals(5, statuses.getChildCount());
        assertEquals("2", text(statuses.getChildAt(2), R.id.info_num));
        // Only the presence of a RingView as the first child of llRingView is checked, not the
        // figures it draws.
        assertTrue(((ViewGroup) crane.itemView.findViewById(R.id.llRingView)).getChildAt(0) instanceof RingView);

        // The click does not launch the history screen in this test; nextStarted picks up its
        // Intent, which carries the selected ids as a string list, and that Intent is launched by
        // hand.
        a.findViewById(R.id.today_mroe).performClick();
        Intent more = nextStarted(a);
        assertEquals(Arrays.asList("p1"), more.getStringArrayListExtra("ids"));
        ProjectSituationHistoryActivity history = launch(ProjectSituationHistoryActivity.class, more);
        RecyclerView devices = history.findViewById(R.id.recyclerview);
        awaitRows(devices, 1);
        RecyclerView.ViewHolder device = bindRow(devices, 0);
        assertEquals("1号塔吊_TD001", text(device.itemView, R.id.tvDevName));
        assertEquals("故障", text(device.itemView, R.id.tvDevState));
        // Both expected texts end with a space, and the row's text keeps that space.
        assertEquals("当日上岗司机：王师傅 ", text(device.itemView, R.id.tvpersons));
        assertEquals("考勤机：KQ001 ", text(device.itemView, R.id.tvdeviceinfo));
    }

    // Today's status on a phone whose language writes decimals with a comma
    @Test
    @Config(qualifiers = "de-rDE")
    public void todaysStatusShowsItsRingsOnAPhoneSetToGerman() throws Exception {
        ProjectSituationActivity a = launch(ProjectSituationActivity.class, new Intent());
        List<List<String>> names = new ArrayList<>();
        names.add(Arrays.asList("示范项目一期"));
        List<List<String>> ids = new ArrayList<>();
        ids.add(Arrays.asList("p1"));
        a.finish(names, ids, Arrays.asList("示范项目一期"), Arrays.asList("p1"), "p1");
        RecyclerView projects = a.findViewById(R.id.recyclerview);
        awaitRows(projects, 1);
        RecyclerView types = bindRow(projects, 0).itemView.findViewById(R.id.recyclerview);
        RecyclerView.ViewHolder crane = bindRow(types, 0);
        assertEquals("塔式起重机（总数4台）", text(crane.itemView, R.id.left_text));
        // Only the presence of the RingView is checked here, so the test passes as long as the row
        // and its ring can be built under this locale without throwing.
        assertTrue(((ViewGroup) crane.itemView.findViewById(R.id.llRingView)).getChildAt(0) instanceof RingView);
    }

    @Test
    public void warningIsMarkedReadAndItsDetailShown() throws Exception {
        WarnmsgHistoryActivity a = launch(WarnmsgHistoryActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // The fixture gives two warnings, a device warning first and a person warning second.
        awaitRows(list, 2);
        RecyclerView.ViewHolder first = bindRow(list, 0);
        assertEquals("预警设备：1号塔吊", text(first.itemView, R.id.tvWarnDev));
        assertEquals("05-02", text(first.itemView, R.id.tvWarnDate));
        assertEquals("预警人员：王师傅", text(bindRow(list, 1).itemView, R.id.tvWarnDev));
        first.itemView.performClick();
        final WarnmsgHistoryActivity host = a;
        final Intent[] detail = new Intent[1];
        // The started Intent is polled for rather than read once, because the detail may only be
        // started after work that follows the click has finished.
        await(new Callable<Boolean>() {
            public Boolean call() {
                detail[0] = shadowOf(host).getNextStartedActivity();
                return detail[0] != null;
            }
        });
        assertEquals(WarnmsgDetailActivity.class.getName(), detail[0].getComponent().getClassName());

        WarnmsgDetailActivity d = launch(WarnmsgDetailActivity.class, detail[0]);
        assertEquals("预警设备", text(d, R.id.tv_warn_object_label));
        assertEquals("1号塔吊", text(d, R.id.tv_warn_object));
        assertEquals("设备故障", text(d, R.id.tv_warn_type));
        assertEquals("回转机构故障停机", text(d, R.id.tv_warn_content));
        assertEquals("示范项目一期", text(d, R.id.tv_warn_project));

        // Launched directly with wmType "2" and wmDev, with no row click, to check that type 2
        // switches the labels to the person form.
        WarnmsgDetailActivity person = launch(WarnmsgDetailActivity.class, new Intent().putExtra("wmType", "2").putExtra("wmDev", "王师傅"));
        assertEquals("预警人员", text(person, R.id.tv_warn_object_label));
        assertEquals("人员证件", text(person, R.id.tv_warn_type));
    }

    @Test
    public void faultLogListsFaultsAndOpensTheFaultStatistics() throws Exception {
        BreakingLogActivity a = launch(BreakingLogActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // The first row is an unprocessed fault; the second is a processed one that shows its
        // duration.
        awaitRows(list, 2);
        RecyclerView.ViewHolder open = bindRow(list, 0);
        assertEquals("TD001", text(open.itemView, R.id.title2_tv));
        assertEquals("未处理", text(open.itemView, R.id.title8_tv));
        RecyclerView.ViewHolder solved = bindRow(list, 1);
        assertEquals("已处理", text(solved.itemView, R.id.title8_tv));
        assertEquals("3小时", text(solved.itemView, R.id.title5_tv));

        a.findViewById(R.id.tv_mod_btn).performClick();
        // The Intent is launched as it is, so the statistics screen gets exactly the extras that
        // the log screen put in it.
        Intent statsIntent = nextStarted(a);
        assertEquals(BreakingStatisticsActivity.class.getName(), statsIntent.getComponent().getClassName());
        BreakingStatisticsActivity stats = launch(BreakingStatisticsActivity.class, statsIntent);
        RecyclerView counts = stats.findViewById(R.id.recyclerview);
        awaitRows(counts, 2);
        RecyclerView.ViewHolder crane = bindRow(counts, 0);
        assertEquals("TD001", text(crane.itemView, R.id.title2_tv));
        // The per-device fault count: TD001 has 2 faults in the fixture.
        assertEquals("2", text(crane.itemView, R.id.title3_tv));
    }

    @Test
    public void statisticsReportShowsOnlyItsTitle() throws Exception {
        LemsStatisticsActivity a = launch(LemsStatisticsActivity.class, new Intent());
        // awaitText waits until the title reads this text; nothing else on the screen is checked.
        awaitText(a, R.id.tv_title, "统计报表");
    }
}
