/*
 * Robolectric tests that drive the appraisal screens end to end against a local HTTP backend,
 * which setUp starts from the DATA resource before every test. Each test launches an activity
 * through launch, then blocks in await until the asynchronous answers have reached the views. It
 * then reads text, visibility and private chart fields, and plays user choices by clicking views
 * or calling the dialog callbacks directly. Where a screen opens another, the started Intent is
 * taken from the shadow and handed to launch, so the next screen gets exactly the extras the first
 * one built. post and photoRecords talk to the same backend directly, to add records before a
 * screen loads or to check what a screen stored.
 */
package com.ellelor.dems.ui.activity.appraisal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.dems.helper.HistogramView;
import com.ellelor.dems.helper.ProjectAcceptanceDetailFormView;
import com.ellelor.dems.helper.SingleHistogramView;
import com.ellelor.dems.model.bean.appraisal.InspectorRate;
import com.ellelor.dems.model.bean.appraisal.ProjectAcceptanceDetailCountEntity;
import com.ellelor.dems.model.bean.appraisal.ReportformRate;
import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The appraisal jobs: personal and project statistics, the ranking, the data-entry
 * detail, progress tracking and the site photos, each through its screens, presenter, interactor
 * and the HTTP layer against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AppraisalJobsTest {

    /**
     * Classpath location of the JSON data handed to TestBackend.start; every test reads its
     * expected names and figures against whatever this resource holds.
     */
    static final String DATA = "com/ellelor/dems/ui/activity/appraisal/appraisal-data.json";

    /**
     * Runs before each test, and so before any launch, because the screens below fetch their
     * figures over HTTP and the tests wait on those answers.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start(DATA);
    }

    /**
     * Personal statistics open on a chart of the selected project's inspectors; choosing the
     * statistics type with id "2" then swaps the chart for a list of team inspectors.
     */
    @Test
    public void personalStatisticsChartTheProjectsInspectorsThenListTheTeamInspectors() throws Exception {
        final MyselfAppraisalActivity a = launch(MyselfAppraisalActivity.class, new Intent());
        final SingleHistogramView chart = a.findViewById(R.id.include);
        // The chart is filled asynchronously, so the test polls the private field mData: it stays
        // null until the first answer has been drawn.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(chart, "mData") != null;
            }
        });
        assertEquals("一期", text(a, R.id.tv_project));
        assertEquals("已选2个", text(a, R.id.tv_selected_project));
        // The bars are read in chart order: the first carries a 0.8 rate, and the second is
        // checked by name because its rate is 0.
        List<InspectorRate> bars = ReflectionHelpers.getField(chart, "mData");
        assertEquals(2, bars.size());
        assertEquals(0.8f, bars.get(0).getConformRate(), 0.001f);
        // the server has no figures for the second inspector: a zero bar under the name
        assertEquals("王质检", bars.get(1).getUserName());
        assertEquals(0f, bars.get(1).getConformRate(), 0f);

        // Clicking the title opens the statistics-type dialog; calling finish on the
        // CommonDialogHelper singleton then acts as if the entry had been picked, with parallel
        // name and id lists and the same mode string pickStatisticsType uses.
        a.findViewById(R.id.ll_title).performClick();
        CommonDialogHelper.getInstance().finish(Arrays.asList("报验员报验统计"), Arrays.asList("2"), "snl");
        final RecyclerView list = a.findViewById(R.id.recycle_view);
        // The inspector list comes from a second request, so the test waits until the adapter
        // holds the two inspectors.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // This type shows the inspector block and hides the chart entirely, rather than redrawing
        // it.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llInspectors).getVisibility());
        assertEquals(View.GONE, chart.getVisibility());
        assertEquals("报验员", text(a, R.id.tv_dems_project_label));
        // Row 0 is created and bound through bindRow instead of taken from the laid-out children,
        // so the check does not depend on the RecyclerView having done a layout pass.
        View row = bindRow(list, 0).itemView;
        assertEquals("赵报验", text(row, R.id.tv_inspector));
        assertEquals("钢筋班", text(row, R.id.tv_team));
        assertEquals("12", text(row, R.id.tv_inspect_times));
    }

    /**
     * Switching the personal statistics to the supervisors' type with id "1" must redraw the one
     * chart rather than add a second one.
     */
    @Test
    public void personalStatisticsForTheSupervisorsRedrawTheOneChart() throws Exception {
        final MyselfAppraisalActivity a = launch(MyselfAppraisalActivity.class, new Intent());
        final SingleHistogramView chart = a.findViewById(R.id.include);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(chart, "mData") != null;
            }
        });
        // The first list is kept by reference: the wait below compares identity, so it ends as
        // soon as any new list is set, even one with equal content.
        final Object first = ReflectionHelpers.getField(chart, "mData");
        pickStatisticsType(a, "监理验收统计", "1");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(chart, "mData") != first;
            }
        });
        // the supervisors' chart takes the place of the inspectors' one: no empty chart is left below it
        assertEquals(1, chart.getChildCount());
    }

    /**
     * The project statistics screen first charts every selected project, then its ranking link
     * builds the Intent for RankingActivity.
     */
    @Test
    public void projectStatisticsChartEveryProjectAndOpenTheProjectRanking() throws Exception {
        ProjectAppraisalActivity a = launchProjectAppraisal();
        HistogramView chart = a.findViewById(R.id.include);
        // periodNames turns the bars into their period names, so the bar order is compared as one
        // list.
        assertEquals(Arrays.asList("一期", "二期"), periodNames(chart.mData));
        assertEquals("已选2个", text(a, R.id.tv_selected_project));
        assertEquals("已选2个", text(a, R.id.tv_selected_type));

        // getNextStartedActivity hands back the Intent the click started, without running that
        // activity.
        a.findViewById(R.id.tv_projrecords).performClick();
        Intent rank = shadowOf(a).getNextStartedActivity();
        assertEquals(RankingActivity.class.getName(), rank.getComponent().getClassName());
        assertEquals("project", rank.getStringExtra("type"));
        // Role ids and role names travel as two parallel lists, in the same order, so index 0 of
        // each describes the same role.
        assertEquals(Arrays.asList("post1", "post2"), rank.getStringArrayListExtra("inspectorRoleId"));
        assertEquals(Arrays.asList("土建", "安装"), rank.getStringArrayListExtra("inspectorRoleName"));
    }

    /**
     * The team type with id "4" charts the teams of the first project period, and its ranking
     * ranks teams inside that period.
     */
    @Test
    public void teamStatisticsChartTheFirstProjectsTeamsAndRankThem() throws Exception {
        ProjectAppraisalActivity a = launchProjectAppraisal();
        final HistogramView chart = a.findViewById(R.id.include);
        pickStatisticsType(a, "各班组合格率情况", "4");
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The wait checks the first bar's team name because mData is not null before the
                // switch either; a plain null check would pass too early.
                return "钢筋班".equals(chart.mData.get(0).getTeamName());
            }
        });
        // For team statistics the period selector is shown, and it names the first period.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llSelectProjectperiod).getVisibility());
        assertEquals("一期", text(a, R.id.tv_project));
        assertEquals("班组", text(a, R.id.tv_dems_project_label));

        a.findViewById(R.id.tv_projrecords).performClick();
        Intent rank = shadowOf(a).getNextStartedActivity();
        assertEquals("team", rank.getStringExtra("type"));
        // A team ranking is scoped to one period, so the Intent carries the period id "pp1" along
        // with the type.
        assertEquals("pp1", rank.getStringExtra("projectPeriodId"));
        // The ranking is launched with the very Intent the click produced, so it sees the same
        // extras.
        final RankingActivity r = launch(RankingActivity.class, rank);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "钢筋班".equals(r.tvfirstperiodname.getText().toString());
            }
        });
        // The filter line names the chosen period here, where the project ranking below names the
        // roles instead.
        assertEquals("类别筛选结果：一期", text(r, R.id.tv_result_post));
        assertEquals("木工班", text(bindRow((RecyclerView) r.findViewById(R.id.recyclerview), 1).itemView, R.id.tv_title));
    }

    /**
     * Switching the project chart to the team type must replace its content, not stack a second
     * chart under the first.
     */
    @Test
    public void anotherStatisticsTypeRedrawsTheOneProjectChart() throws Exception {
        ProjectAppraisalActivity a = launchProjectAppraisal();
        final HistogramView chart = a.findViewById(R.id.include);
        pickStatisticsType(a, "各班组合格率情况", "4");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "钢筋班".equals(chart.mData.get(0).getTeamName());
            }
        });
        // the team chart takes the place of the project chart: no empty chart is left below it
        assertEquals(1, chart.getChildCount());
    }

    /**
     * The contractor type with id "5" draws into the separate singleinclude chart, hides the
     * ranking link and counts one selected project.
     */
    @Test
    public void contractorStatisticsChartEveryContractorWithoutARanking() throws Exception {
        ProjectAppraisalActivity a = launchProjectAppraisal();
        final SingleHistogramView chart = a.findViewById(R.id.singleinclude);
        pickStatisticsType(a, "总承包验收合格率", "5");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ReflectionHelpers.getField(chart, "mData") != null;
            }
        });
        List<InspectorRate> bars = ReflectionHelpers.getField(chart, "mData");
        assertEquals("总包一公司", bars.get(0).getCorporateName());
        assertEquals(View.VISIBLE, chart.getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.tv_projrecords).getVisibility());
        assertEquals("已选1个", text(a, R.id.tv_selected_project));
    }

    /**
     * The project ranking shows its first entry in dedicated header views and lists every entry in
     * the RecyclerView below them.
     */
    @Test
    public void rankingPutsTheFirstProjectOnTopAndRanksTheRest() throws Exception {
        ProjectAppraisalActivity a = launchProjectAppraisal();
        a.findViewById(R.id.tv_projrecords).performClick();
        final RankingActivity r = launch(RankingActivity.class, shadowOf(a).getNextStartedActivity());
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "一期".equals(r.tvfirstperiodname.getText().toString());
            }
        });
        // The header shows the rate with a label and one decimal, "95.7%", while the list rows
        // print "90%" with no decimal.
        assertEquals("合格率： 95.7%", r.tvfirstqualifiedrate.getText().toString());
        // For a project ranking the filter line joins the role names from the Intent with a comma.
        assertEquals("类别筛选结果：土建,安装", text(r, R.id.tv_result_post));
        RecyclerView list = r.findViewById(R.id.recyclerview);
        // Four ranked entries are expected; the header entry is checked by its views, not by a
        // list position.
        assertEquals(4, list.getAdapter().getItemCount());
        View second = bindRow(list, 1).itemView;
        assertEquals("二期", text(second, R.id.tv_title));
        assertEquals("90%", text(second, R.id.tv_percentage));
        // The second row shows its icon, while the fourth row shows only its rank number "4" with
        // the icon gone.
        assertEquals(View.VISIBLE, second.findViewById(R.id.iv).getVisibility());
        View fourth = bindRow(list, 3).itemView;
        assertEquals("4", text(fourth, R.id.tv_tag));
        assertEquals(View.GONE, fourth.findViewById(R.id.iv).getVisibility());
    }

    /**
     * The data-entry type with id "6" fills a ListView with one row per project; tapping a row
     * opens the detail screen for that period and time range.
     */
    @Test
    public void dataEntryRowOpensTheProjectsDetailTables() throws Exception {
        ProjectAppraisalActivity a = launchProjectAppraisal();
        pickStatisticsType(a, "录入信息统计", "6");
        final ListView list = a.findViewById(R.id.lv_content);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The ListView has no adapter until the first answer arrives, so a non-null
                // adapter marks the data as loaded.
                return list.getAdapter() != null;
            }
        });
        // This type shows the time-range inputs that the other types keep hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.includeLayoutTime).getVisibility());
        // getView with a null convertView inflates and binds row 0 directly, without waiting for a
        // layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("一期", text(row, R.id.tv_one));
        assertEquals("20", text(row, R.id.tv_three));
        assertEquals("56", text(row, R.id.tv_ten));
        list.performItemClick(row, 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ProjectStatisticsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pp1", next.getStringExtra("projectPeriodId"));
        // The start time is passed on exactly as the screen shows it, so the detail covers the
        // range on display.
        assertEquals(text(a, R.id.tv_selected_start_time), next.getStringExtra("beginTime"));

        ProjectStatisticsDetailActivity d = launch(ProjectStatisticsDetailActivity.class, next);
        // The detail screen adds one form view per table into include_111 once its answer arrives,
        // so the count stays 0 until then.
        final LinearLayout forms = d.findViewById(R.id.include_111);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return forms.getChildCount() > 0;
            }
        });
        assertEquals(2, forms.getChildCount());
        ProjectAcceptanceDetailFormView self = (ProjectAcceptanceDetailFormView) forms.getChildAt(0);
        assertEquals("项目部自检统计", self.getTitleText().getText().toString());
        // getTextView takes a row and a column: cell (0,0) holds the first inspector's name and
        // (0,1) that inspector's count.
        assertEquals("李质检", self.getTextView(0, 0).getText().toString());
        assertEquals("20", self.getTextView(0, 1).getText().toString());
        assertEquals("监理验收统计", ((ProjectAcceptanceDetailFormView) forms.getChildAt(1)).getTitleText().getText().toString());
        assertEquals("一期", text(d, R.id.tv_title));
        assertEquals(View.GONE, d.findViewById(R.id.rl_no_data).getVisibility());
    }

    /**
     * The detail screen is launched with hand-made extras and no wait, and its empty state is
     * driven by calling the setter directly.
     */
    @Test
    public void detailWithNoTablesSaysSo() throws Exception {
        ProjectStatisticsDetailActivity d = launch(ProjectStatisticsDetailActivity.class, new Intent()
                .putExtra("projectPeriodId", "pp9").putExtra("beginTime", "2024-05-01").putExtra("endTime", "2024-05-31")
                .putExtra("periodName", "九期"));
        // Both dates are shown with slashes and joined by a hyphen: "2024-05-01" and "2024-05-31"
        // become "2024/05/01-2024/05/31".
        assertEquals("筛选时间: 2024/05/01-2024/05/31", text(d, R.id.tv_showtime));
        // An entity built with no tables must show the no-data view.
        d.setInformationEntryDetail(new ProjectAcceptanceDetailCountEntity());
        assertEquals(View.VISIBLE, d.findViewById(R.id.rl_no_data).getVisibility());
    }

    /**
     * Writing the two date fields directly skips the date pickers; a start one day after the end
     * must be refused with a toast when the query is submitted.
     */
    @Test
    public void dataEntryRefusesAStartAfterTheEnd() throws Exception {
        ProjectAppraisalActivity a = launchProjectAppraisal();
        pickStatisticsType(a, "录入信息统计", "6");
        ((TextView) a.findViewById(R.id.tv_selected_start_time_1)).setText("2024-06-02");
        ((TextView) a.findViewById(R.id.tv_selected_end_time_2)).setText("2024-06-01");
        a.findViewById(R.id.bt_commit).performClick();
        assertEquals("开始时间不能在结束时间之后", ShadowToast.getTextOfLatestToast());
    }

    /**
     * After a new range is queried, a tapped row must open the detail with that range, not the one
     * shown at launch.
     */
    @Test
    public void dataEntryDetailCoversTheRangeTheListWasQueriedFor() throws Exception {
        ProjectAppraisalActivity a = launchProjectAppraisal();
        pickStatisticsType(a, "录入信息统计", "6");
        final ListView list = a.findViewById(R.id.lv_content);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        // The first adapter is kept by reference so the wait can tell when the new query has
        // replaced it.
        final Object first = list.getAdapter();
        ((TextView) a.findViewById(R.id.tv_selected_start_time_1)).setText("2024-05-01");
        ((TextView) a.findViewById(R.id.tv_selected_end_time_2)).setText("2024-05-31");
        a.findViewById(R.id.bt_commit).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != first;
            }
        });
        // Row 0 comes from the replaced adapter, so the Intent carries the range that list was
        // queried for.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("2024-05-01", next.getStringExtra("beginTime"));
        assertEquals("2024-05-31", next.getStringExtra("endTime"));
    }

    /**
     * The progress screen lists the buildings of the first period with their floor rows; tapping a
     * building opens its procedure charts, where the charted procedures can be re-chosen.
     */
    @Test
    public void progressShowsTheBuildingsAndABuildingsProcedureCharts() throws Exception {
        ProjectProgressActivity p = launch(ProjectProgressActivity.class, new Intent());
        final LinearLayout builds = p.findViewById(R.id.ll_add_builds);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return builds.getChildCount() == 1;
            }
        });
        View build = builds.getChildAt(0);
        // The building title adds the floor count in brackets after its name.
        assertEquals("1号楼(2层)", text(build, R.id.tv_buildName));
        ListView floors = build.findViewById(R.id.lv_build);
        // Row 0 of the floor list is the top floor; its room views carry string tags for their
        // acceptance state.
        ViewGroup top = floors.getAdapter().getView(0, null, floors).findViewById(R.id.schedule_rooms);
        assertEquals("decoacceptance", top.getChildAt(0).getTag());
        assertEquals("unacceptance", top.getChildAt(1).getTag());

        // fl_build opens the procedure charts, with the period and building ids passed as extras.
        build.findViewById(R.id.fl_build).performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        assertEquals(ProcedureProgressActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pp1", next.getStringExtra("periodId"));
        assertEquals("b1", next.getStringExtra("buildingId"));

        final ProcedureProgressActivity q = launch(ProcedureProgressActivity.class, next);
        final LinearLayout charts = q.findViewById(R.id.ll_horizontal_add);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Both conditions must hold: the test reads the two charts and uses the procedure
                // choices under "主体结构" in the next steps.
                return charts.getChildCount() == 2 && q.getNextSelectList(0, "主体结构") != null;
            }
        });
        assertEquals("一期>1号楼", text(q, R.id.tv_periodname));
        assertEquals("工序1", text(charts.getChildAt(0), R.id.tv_procedurename));
        List<SelectInfo> procedures = q.getNextSelectList(0, "主体结构");
        assertEquals("钢筋绑扎", procedures.get(0).getName());
        // Each procedure choice carries a status tag next to its name.
        assertEquals("finish", procedures.get(0).getTag());

        q.findViewById(R.id.ll_select_procedure).performClick();
        // finish acts as the multi-choice dialog: grouped names and ids, the flat lists of picked
        // names and ids, and the mode "multi"; here it picks the two procedures "pc1" and "pc2".
        q.finish(Arrays.asList(Arrays.asList("钢筋绑扎", "模板安装")), Arrays.asList(Arrays.asList("pc1", "pc2")),
                Arrays.asList("钢筋绑扎", "模板安装"), Arrays.asList("pc1", "pc2"), "multi");
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The charts are rebuilt for the picked procedures, so the first chart's title
                // changing marks the redraw.
                return "钢筋绑扎".equals(text(charts.getChildAt(0), R.id.tv_procedurename));
            }
        });
        assertEquals("模板安装", text(charts.getChildAt(1), R.id.tv_procedurename));
        // the lower row is floor 1, whose room 101 passed both checks
        ListView chart = charts.getChildAt(0).findViewById(R.id.lv_chart);
        // getView(1) binds the lower floor row on its own, giving the cells of floor 1.
        ViewGroup floor1 = chart.getAdapter().getView(1, null, chart).findViewById(R.id.ll_room_add);
        View room101 = floor1.getChildAt(0).findViewById(R.id.room_status1);
        // Room 101 has passed both checks, so its cell must take the
        // progress_qualifiersupervisor_accepted colour.
        assertEquals(ContextCompat.getColor(q, R.color.progress_qualifiersupervisor_accepted),
                ((ColorDrawable) room101.getBackground()).getColor());
    }

    /**
     * A floor with fewer rooms than the widest floor still gets cells, and they must stay white
     * with no status icon.
     */
    @Test
    public void procedureChartsLeaveTheCellsOfAFloorWithFewerRoomsBlank() throws Exception {
        // Launched straight with the two ids, as the building click would pass them.
        final ProcedureProgressActivity q = launch(ProcedureProgressActivity.class, new Intent()
                .putExtra("periodId", "pp1").putExtra("buildingId", "b1"));
        final LinearLayout charts = q.findViewById(R.id.ll_horizontal_add);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return charts.getChildCount() == 2 && q.getNextSelectList(0, "主体结构") != null;
            }
        });
        q.findViewById(R.id.ll_select_procedure).performClick();
        q.finish(Arrays.asList(Arrays.asList("钢筋绑扎", "模板安装")), Arrays.asList(Arrays.asList("pc1", "pc2")),
                Arrays.asList("钢筋绑扎", "模板安装"), Arrays.asList("pc1", "pc2"), "multi");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "钢筋绑扎".equals(text(charts.getChildAt(0), R.id.tv_procedurename));
            }
        });
        // floor 2, the top row, lists no rooms for the first procedure and only an unchecked 201 for
        // the second: its cells stay blank, without floor 1's colours or fail marker
        for (int i = 0; i < 2; i++) {
            ListView chart = charts.getChildAt(i).findViewById(R.id.lv_chart);
            // Here the laid-out child 0 of each chart is read, which is the top row, floor 2.
            ViewGroup floor2 = chart.getChildAt(0).findViewById(R.id.ll_room_add);
            // The first two cells of floor 2 are checked in each of the two charts.
            for (int k = 0; k < 2; k++) {
                View cell = floor2.getChildAt(k);
                assertEquals(ContextCompat.getColor(q, R.color.white),
                        ((ColorDrawable) cell.findViewById(R.id.room_status1).getBackground()).getColor());
                assertEquals(View.INVISIBLE, cell.findViewById(R.id.room_iv_status1).getVisibility());
            }
        }
    }

    /**
     * Choosing the second entry in the project dialog reloads the building list for that project
     * and renames the header.
     */
    @Test
    public void pickingAnotherProjectLoadsItsBuildings() throws Exception {
        final ProjectProgressActivity p = launch(ProjectProgressActivity.class, new Intent());
        final LinearLayout builds = p.findViewById(R.id.ll_add_builds);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return builds.getChildCount() == 1;
            }
        });
        p.findViewById(R.id.ll_title).performClick();
        ListView projects = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // performItemClick with position 1 picks the second entry; a null view is enough for the
        // list's click listener.
        projects.performItemClick(null, 1, 1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The first building's title changing to the other project's building marks the
                // reload.
                return "5号楼(1层)".equals(text(builds.getChildAt(0), R.id.tv_buildName));
            }
        });
        assertEquals("二期", text(p, R.id.tv_proj));
    }

    /**
     * Buildings added with an empty floor array, or with no floor field at all, must still be
     * listed next to the existing one.
     */
    @Test
    public void buildingsWhoseFloorsAreNotEnteredYetAreListedToo() throws Exception {
        // The JSON array is URL-encoded into the "params" form field, so its quotes and braces
        // reach the backend intact.
        post("quality/client/procedureScheduleRelate/add", "params=" + URLEncoder.encode("["
                + "{\"projectPeriodId\": \"pp1\", \"buildingName\": \"2号楼\", \"floors\": []},"
                + "{\"projectPeriodId\": \"pp1\", \"buildingName\": \"3号楼\"}]", "UTF-8"));
        ProjectProgressActivity p = launch(ProjectProgressActivity.class, new Intent());
        final LinearLayout builds = p.findViewById(R.id.ll_add_builds);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // One building from the data file plus the two added here make three.
                return builds.getChildCount() == 3;
            }
        });
        List<String> names = new ArrayList<>();
        for (int i = 0; i < builds.getChildCount(); i++) {
            names.add(text(builds.getChildAt(i), R.id.tv_buildName));
        }
        // containsAll leaves the order open; an empty floor array shows "(0层)", while a missing
        // floor field shows the bare name; the list is the failure message.
        assertTrue(names.toString(), names.containsAll(Arrays.asList("1号楼(2层)", "2号楼(0层)", "3号楼")));
    }

    /**
     * The photo screen lists a period's stored photos; in edit mode a photo can be picked and
     * committed, and a stored one can be deleted.
     */
    @Test
    public void sitePhotosAreListedAddedCommittedAndDeleted() throws Exception {
        final ProjectProgressActivity p = launch(ProjectProgressActivity.class, new Intent());
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The header shows the period name once the first answer arrives, and the photo
                // link needs that period's id.
                return "一期".equals(text(p, R.id.tv_proj));
            }
        });
        p.findViewById(R.id.tv_projrecords).performClick();
        Intent next = shadowOf(p).getNextStartedActivity();
        // The photo screen takes the period id under the extra "id", not "projectPeriodId".
        assertEquals("pp1", next.getStringExtra("id"));

        final ProjectRealPicsActivity a = launch(ProjectRealPicsActivity.class, next);
        final GridView grid = a.findViewById(R.id.gv_photo);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getCount() == 2;
            }
        });
        assertEquals("一期", text(a, R.id.tv_proj_name));
        assertEquals("2024-05-01", text(grid.getAdapter().getView(0, null, grid), R.id.tv_time));

        // edit: an add tile follows the photos; a picked photo is uploaded and joins them
        a.findViewById(R.id.iv_photo).performClick();
        // Edit mode adds one add tile after the two photos, so the count goes from 2 to 3.
        assertEquals(3, grid.getAdapter().getCount());
        // Index 2 is the add tile; its image opens the source dialog, and the gallery choice
        // starts an activity for a result.
        grid.getAdapter().getView(2, null, grid).findViewById(R.id.iv_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        // A three-byte temporary file is enough for the upload path; its content is never read
        // back.
        File shot = File.createTempFile("shot", ".jpg");
        try (OutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The picker's answer is faked with the list extra "select_result" holding the one file
        // path.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(shot.getPath()))));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Four items: two stored photos, the new one and the add tile.
                return grid.getAdapter().getCount() == 4;
            }
        });
        a.findViewById(R.id.bt_commit).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The commit button turning invisible marks that edit mode has ended after the
                // upload.
                return a.findViewById(R.id.bt_commit).getVisibility() == View.INVISIBLE;
            }
        });
        // reloaded: the two stored photos and the new one, stored once each with the time it was added
        final String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Out of edit mode there is no add tile, so 3 means three photos, with the new one
                // first.
                return grid.getAdapter().getCount() == 3 && today.equals(text(grid.getAdapter().getView(0, null, grid), R.id.tv_time));
            }
        });
        assertEquals("2024-05-01", text(grid.getAdapter().getView(1, null, grid), R.id.tv_time));
        List<JsonObject> stored = photoRecords();
        assertEquals(3, stored.size());
        String added = stored.get(0).get("path").getAsString();
        // The stored path must name an upload of a .jpg; the path is also the failure message.
        assertTrue(added, added.startsWith("upload/") && added.endsWith(".jpg"));
        assertEquals("pp1", stored.get(0).get("projectPeriodId").getAsString());

        // delete a stored photo
        a.findViewById(R.id.iv_photo).performClick();
        // In edit mode position 1 is a stored photo; its delete button asks for confirmation
        // first.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.bt_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Back in edit mode after the delete: two photos plus the add tile make 3.
                return grid.getAdapter().getCount() == 3;
            }
        });
        assertEquals("删除照片成功", ShadowToast.getTextOfLatestToast());
        for (JsonObject r : photoRecords()) {
            // No remaining record may have the id "ph1"; records with no id field at all pass.
            assertTrue(!r.has("id") || !"ph1".equals(r.get("id").getAsString()));
        }
    }

    // ---- helpers ----

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setClass gives the Intent its component, so a bare Intent or one taken from
        // getNextStartedActivity is sent to cls.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its views exist when the test reads them.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** The project statistics screen once its first chart (every project) is drawn. */
    static ProjectAppraisalActivity launchProjectAppraisal() throws Exception {
        ProjectAppraisalActivity a = launch(ProjectAppraisalActivity.class, new Intent());
        final HistogramView chart = a.findViewById(R.id.include);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // mData stays null until the first chart has been drawn.
                return chart.mData != null;
            }
        });
        return a;
    }

    /** What the statistics-type dialog does when an entry is picked. */
    static void pickStatisticsType(Activity a, String name, String id) {
        // The title click opens the type dialog, and finish then acts as the pick, the same pair
        // of steps the first test performs inline.
        a.findViewById(R.id.ll_title).performClick();
        CommonDialogHelper.getInstance().finish(Arrays.asList(name), Arrays.asList(id), "snl");
    }

    /**
     * Keeps the order of the rates, so the result lines up with the order of the bars.
     */
    static List<String> periodNames(List<ReportformRate> rates) {
        List<String> names = new ArrayList<>();
        for (ReportformRate rate : rates) {
            names.add(rate.getPeriodName());
        }
        return names;
    }

    static RecyclerView.ViewHolder bindRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created for the view type at that position and then bound, giving a row
        // view that is never attached to the list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    static String text(Activity a, int id) {
        // Searching from the decor view finds any view in the window, included layouts among them.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // The id must name a TextView, or the cast fails; a missing id fails on the null view.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits (up to 5 s) for the HTTP thread's answers to reach the main thread. */
    static void await(Callable<Boolean> condition) throws Exception {
        // Delegates to TestBackend.waitFor, the one place the tests block for answers.
        TestBackend.waitFor(condition);
    }

    /** Posts a form to the stand-in, as the back office would when it enters data. */
    static void post(String path, String form) throws Exception {
        // Paths are given without a leading slash, so baseUrl is expected to end with one.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        // setDoOutput(true) lets the form go out as the POST body.
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        // getInputStream sends the request and waits for the answer; HttpURLConnection throws on a
        // 4xx or 5xx status, so a failed post stops the test.
        c.getInputStream().close();
    }

    /** Every record the stand-in holds for the project photos, read through its list call. */
    static List<JsonObject> photoRecords() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl()
                + "quality/client/projectPeriodPhotos/list").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The list call is sent with a minimal form body and no filter field.
        c.getOutputStream().write("x=".getBytes("UTF-8"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; 0 is not returned for
            // a non-empty buffer.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        List<JsonObject> records = new ArrayList<>();
        // The answer must be a JSON object whose "result" member is an array of objects; any other
        // shape throws.
        for (JsonElement e : new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject().getAsJsonArray("result")) {
            records.add(e.getAsJsonObject());
        }
        return records;
    }
}
