/*
 * Drives the real-measure report screens end to end under Robolectric. Each test launches the
 * picker activity, feeds choices in through CommonDialogHelper's finish as if the user had picked
 * them in the dialog, and follows every started Intent by launching the next activity with that
 * same Intent. The backend is loaded from one JSON data file before each test. Answers from the
 * HTTP thread are awaited with TestBackend.waitFor before any view is read. Static helpers cover
 * launching, reading a grid cell or a header value, reading a TextView and draining the main
 * looper.
 */
package com.ellelor.dems.ui.activity.reportreforms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.dems.helper.ItemView;
import com.ellelor.dems.helper.TwoTextViewRelative;
import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * The real-measure report: project and part, the rooms of the part, one room's procedure
 * records and one record's acceptance form, through the screens, presenter, interactor and HTTP
 * layer against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class RealMeasureJobsTest {

    /**
     * JSON fixture on the test classpath; the counts, names and ids asserted below must match its
     * contents.
     */
    static final String DATA = "com/ellelor/dems/ui/activity/appraisal/appraisal-data.json";

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts with the backend loaded from DATA.
        TestBackend.start(DATA);
    }

    @Test
    public void reportDrillsFromThePartsRoomsToAProcedureRecordAndItsForm() throws Exception {
        RealMeasureRefromActivity pick = launch(RealMeasureRefromActivity.class, new Intent());
        pick.findViewById(R.id.rl_select_project).performClick();
        // Labels pair with ids by position. Later, the last project label and both part labels
        // come back joined with '>' as regionName, and the part's last id comes back as regionId.
        CommonDialogHelper.getInstance().finish(Arrays.asList("示范项目", "一期"), Arrays.asList("p", "pp1"), "snl");
        // Drains the main looper so whatever the selection posted has run before the next click
        // reads it.
        idle();
        pick.findViewById(R.id.rl_select_location).performClick();
        CommonDialogHelper.getInstance().finish(Arrays.asList("1号楼", "本栋"), Arrays.asList("b1", "b1"), "snl");
        idle();
        pick.findViewById(R.id.btnInspect).performClick();
        Intent next = shadowOf(pick).getNextStartedActivity();
        assertEquals(RealMeasureRecordsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("b1", next.getStringExtra("regionId"));
        assertEquals("2", next.getStringExtra("regionType"));
        assertEquals("一期>1号楼>本栋", next.getStringExtra("regionName"));

        // the part's six rooms (another part's room is not among them), five to a row
        final RealMeasureRecordsActivity rooms = launch(RealMeasureRecordsActivity.class, next);
        // Rows are added only once the rooms arrive from the HTTP thread, so the child count is
        // polled rather than read at once.
        final LinearLayout grid = rooms.findViewById(R.id.studio);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return grid.getChildCount() > 0;
            }
        });
        // Six rooms at five to a row give a row of five and a row of one, hence two child rows.
        assertEquals(2, grid.getChildCount());
        ItemView first = cell(grid, 0, 0);
        assertEquals("101", first.getProjectName().getText().toString());
        assertEquals("3", first.getEtOffSet().getText().toString());
        assertEquals(Color.RED, first.getEtOffSet().getCurrentTextColor());
        assertEquals("201", cell(grid, 1, 0).getProjectName().getText().toString());
        // The second row is padded out to the full width with invisible cells, so column 1 exists
        // but is not shown.
        assertEquals(View.INVISIBLE, cell(grid, 1, 1).getVisibility());
        first.performClick();
        Intent procedures = shadowOf(rooms).getNextStartedActivity();
        assertEquals("rm1", procedures.getStringExtra("regionId"));
        // Opening a room moves one level down: regionType goes from 2 for the part to 3 for the
        // room, and the room's id replaces the part's.
        assertEquals("3", procedures.getStringExtra("regionType"));
        assertEquals("101", procedures.getStringExtra("homeName"));

        final RealMeasureProcedureRecordsActivity records = launch(RealMeasureProcedureRecordsActivity.class, procedures);
        // The header shows the building label and the room name, not the full region path the
        // picker passed on.
        assertEquals("1号楼>101", text(records.getWindow().getDecorView(), R.id.tv_regionName));
        final ListView list = records.findViewById(R.id.lv_content);
        // The adapter is set only after the records load, so a null adapter means the data has not
        // arrived yet.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null;
            }
        });
        assertEquals(2, list.getAdapter().getCount());
        // getView with a null convertView builds a fresh row, so row contents can be checked
        // without a layout pass.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("墙面抹灰", text(row, R.id.tv_procedureName));
        assertEquals("2024-05-01 10:20", text(row, R.id.tv_constructionCheckTime));
        assertEquals("92", text(row, R.id.tv_totalCheckSocreZJ1));
        assertEquals("无", text(list.getAdapter().getView(1, null, list), R.id.tv_constructionTeam));
        // Position 0 selects the first record; the detail screen receives that record's id, ar1.
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(records).getNextStartedActivity();
        assertEquals(RealMeasureProcedureDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ar1", detail.getStringExtra("id"));

        final RealMeasureProcedureDetailActivity form = launch(RealMeasureProcedureDetailActivity.class, detail);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The main content stays hidden until the form has loaded, so its visibility marks
                // the load as complete.
                return form.findViewById(R.id.ll_main_content).getVisibility() == View.VISIBLE;
            }
        });
        // The batch title is built from the procedure name and the batch number.
        assertEquals("墙面抹灰验收记录(第1批）", text(form.getWindow().getDecorView(), R.id.tv_batchNo));
        assertEquals("1号楼>101", headerValue(form, R.id.ttvr_acceptance_site));
        assertEquals("2024-05-01 08:00", headerValue(form, R.id.ttvr_two));
        assertEquals("无", headerValue(form, R.id.ttvr_eleven));
        // one form for the dominant items, one for the general ones
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.include_acceptance_dominant_form)).getChildCount());
        assertEquals(2, ((ViewGroup) form.findViewById(R.id.title_include1)).getChildCount());
        // The image area holds five child views for this record.
        assertEquals(5, ((ViewGroup) form.findViewById(R.id.image_include)).getChildCount());
    }

    @Test
    public void reportNeedsAProjectBeforeThePartAndBothBeforeOpening() throws Exception {
        RealMeasureRefromActivity pick = launch(RealMeasureRefromActivity.class, new Intent());
        // With no project chosen, the part picker does not open and a toast asks for a project
        // instead.
        pick.findViewById(R.id.rl_select_location).performClick();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        pick.findViewById(R.id.rl_select_project).performClick();
        // Only a project is chosen here, so the inspect button below still lacks a part.
        CommonDialogHelper.getInstance().finish(Arrays.asList("一期"), Arrays.asList("pp1"), "snl");
        idle();
        pick.findViewById(R.id.btnInspect).performClick();
        assertEquals("请选择部位", ShadowToast.getTextOfLatestToast());
        // A refused open starts no activity, so there is no next Intent.
        assertNull(shadowOf(pick).getNextStartedActivity());
    }

    // ---- helpers ----

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // Points the Intent at cls even when it arrived naming another screen; setup() then takes
        // the activity through create, start and resume, so its views exist on return.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static ItemView cell(LinearLayout grid, int row, int column) {
        // Grid rows are ViewGroups whose children are ItemViews; any other layout makes this cast
        // throw.
        return (ItemView) ((ViewGroup) grid.getChildAt(row)).getChildAt(column);
    }

    static String headerValue(Activity a, int id) {
        // Index 1 is the value view beside the label.
        return ((TwoTextViewRelative) a.findViewById(id)).getTextView(1).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void idle() {
        // Runs only the tasks already due on the main looper, not those posted with a delay.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Waits (up to 5 s) for the HTTP thread's answers to reach the main thread. */
    static void await(Callable<Boolean> condition) throws Exception {
        TestBackend.waitFor(condition);
    }
}
