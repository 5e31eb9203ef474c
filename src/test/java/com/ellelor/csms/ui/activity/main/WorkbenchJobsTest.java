/*
 * Drives WorkbenchActivity under Robolectric with different menu extras and checks what its hosted
 * screens load from TestBackend, which is filled from the acceptance data file. Each test opens
 * the activity with open() and locates a fragment with find(), which walks the whole fragment
 * tree. list() then forces a layout so row view holders exist, and the test polls
 * TestBackend.waitFor until the asynchronous answers land before it clicks or asserts. One test
 * also listens on the otto MessageBus and reads SharedPreferencesManager. Another asks the backend
 * directly, through AcceptanceJobsBackend, whether a record is gone.
 */
package com.ellelor.csms.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.common.utils.MessageBus;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.activity.acceptance.AcceptanceInfoActivity;
import com.ellelor.csms.ui.fragment.WorkSpaceFragment;
import com.ellelor.csms.ui.fragment.workbench.acceptance.SecurityFragment;
import com.ellelor.csms.ui.fragment.workbench.inspection.IWantFragment;
import com.ellelor.csms.ui.fragment.workbench.inspection.InspectRecordFragment;
import com.ellelor.csms.ui.fragment.workbench.unitesign.UnitesignFragment;
import com.ellelor.csms.ui.fragment.workbench.unitesign.UnitesignListFragment;
import com.ellelor.testsupport.TestBackend;
import com.squareup.otto.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The hub the menus start (WorkbenchActivity + AuthManager) and the screens it hosts: the
 * joint-sign lists (and the start of the joint-sign agreement), the own request records, the project-period
 * choice other screens read, and the WorkSpaceFragment fallback.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class WorkbenchJobsTest {

    @Before
    public void setUp() throws Exception {
        // Every expected count, id and text below depends on this data file, which is loaded again
        // before each test.
        TestBackend.start("com/ellelor/csms/ui/activity/acceptance/accept-data.json");
    }

    // Answers still in flight come back before the next test: a list's answer sends a broadcast.
    @After
    public void tearDown() {
        // Runs after every test, so a broadcast from a late list answer cannot reach the next
        // test's screens.
        TestBackend.settle();
    }


    /**
     * Runs the activity through setup() (create, start, resume) with the three extras the tests
     * vary; for example, ACCEPT with index 2 and page 1 lands on the waiting joint-sign tab.
     */
    private WorkbenchActivity open(String menuType, int menuIndex, int jumpPage) {
        Intent intent = new Intent(AppContext.getInstance(), WorkbenchActivity.class);
        intent.putExtra("menuType", menuType);
        intent.putExtra("menuIndex", menuIndex);
        intent.putExtra("jumpPage", jumpPage);
        return Robolectric.buildActivity(WorkbenchActivity.class, intent).setup().get();
    }

    /**
     * Depth first: a fragment is added before its children, in the manager's order, and tests rely
     * on this order when they pick an entry by index, as with tabs.get(1).
     */
    private static <T extends Fragment> List<T> find(android.support.v4.app.FragmentManager fm, Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) {
                out.add(type.cast(f));
            }
            // Only added fragments are descended into, since asking an unattached support fragment
            // for its child manager throws IllegalStateException.
            if (f.isAdded()) {
                out.addAll(find(f.getChildFragmentManager(), type));
            }
        }
        return out;
    }

    /** The fragment's rows, laid out (and so bound) on a phone-sized screen. */
    public static RecyclerView list(Fragment f) {
        // Expects a created view, so callers check getView() != null first; without the exact
        // 1080x1920 measure and layout, RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        RecyclerView rv = (RecyclerView) f.getView().findViewById(R.id.recyclerview);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    @Test
    public void jointSignListsLoadPerTabAndOnlyWaitingOnesOpenTheSignForm() throws Exception {
        final WorkbenchActivity activity = open("ACCEPT", 2, 1);
        final List<UnitesignListFragment> tabs = find(activity.getSupportFragmentManager(), UnitesignListFragment.class);
        // The joint-sign page holds three list tabs; the one at index 1 carries type 2, the
        // waiting list.
        assertEquals(3, tabs.size());
        final UnitesignListFragment waiting = tabs.get(1);
        assertEquals(2, waiting.getArguments().getInt("type"));
        // Polls until the tab's view exists and its adapter holds exactly the one waiting batch.
        TestBackend.waitFor(() -> waiting.getView() != null && list(waiting).getAdapter().getItemCount() == 1);

        list(waiting).findViewHolderForAdapterPosition(0).itemView.performClick();

        // getNextStartedActivity hands back, and removes, the intent the row click queued; if the
        // click started nothing it is null and the next line fails.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AcceptanceInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("302", started.getStringExtra("batchId"));
        // The row passes both its acceptance type and the tab's sign type on to the form.
        assertEquals(3, started.getIntExtra("acceptType", 0));
        assertEquals(2, started.getIntExtra("signType", 0));
    }

    // The joint-sign screen's weather panel shows the weather of the city it settles on
    // (without a location, the fixed one).
    @Test
    public void jointSignScreenShowsTheWeather() throws Exception {
        WorkbenchActivity activity = open("ACCEPT", 2, 0);
        final UnitesignFragment sign = find(activity.getSupportFragmentManager(), UnitesignFragment.class).get(0);
        final TextView temperature = (TextView) sign.getView().findViewById(R.id.tv_temperature);
        // The weather arrives asynchronously, so the text is checked only after the temperature
        // has been filled in.
        TestBackend.waitFor(() -> "25℃".equals(temperature.getText().toString()));
        assertEquals("晴", ((TextView) sign.getView().findViewById(R.id.tv_weather_txt)).getText().toString());
    }

    // The acceptance screen's weather panel too.
    @Test
    public void acceptanceScreenShowsTheWeather() throws Exception {
        // Menu index 1 under ACCEPT hosts SecurityFragment, which has the same weather panel ids.
        WorkbenchActivity activity = open("ACCEPT", 1, 0);
        final SecurityFragment accept = find(activity.getSupportFragmentManager(), SecurityFragment.class).get(0);
        final TextView temperature = (TextView) accept.getView().findViewById(R.id.tv_temperature);
        TestBackend.waitFor(() -> "25℃".equals(temperature.getText().toString()));
        assertEquals("晴", ((TextView) accept.getView().findViewById(R.id.tv_weather_txt)).getText().toString());
    }

    @Test
    public void ownRequestRecordIsDeletedFromItsSwipeMenu() throws Exception {
        // Index 0 with page 1 opens the own request records, which the data file fills with three
        // rows.
        WorkbenchActivity activity = open("ACCEPT", 0, 1);
        final InspectRecordFragment records = find(activity.getSupportFragmentManager(), InspectRecordFragment.class).get(0);
        TestBackend.waitFor(() -> records.getView() != null && list(records).getAdapter().getItemCount() == 3);

        View row = list(records).findViewHolderForAdapterPosition(0).itemView;
        // menuText1 is the delete entry in the row's swipe menu; it opens a confirmation dialog,
        // and confirming that dialog sends the delete.
        row.findViewById(R.id.menuText1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_inspect).performClick();

        // Checked against the backend itself, not the screen, so a list that merely hid the row
        // would not pass.
        TestBackend.waitFor(() -> AcceptanceJobsBackend.deleted("301"));
        // 报验记录 reloads without it
        TestBackend.waitFor(() -> list(records).getAdapter().getItemCount() == 2);
        // With record 301 gone, the row that was second now comes first.
        TextView first = (TextView) list(records).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvInspectName);
        assertEquals("模板支撑", first.getText().toString());
    }

    /** Receives the otto events the screens subscribe to. */
    public static class Listener {
        /**
         * Filled in posting order; otto calls on() for every String posted on the bus while this
         * listener is registered.
         */
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void on(String event) {
            events.add(event);
        }
    }

    // The project period picked when requesting a check is what the other screens read.
    @Test
    public void pickedProjectPeriodIsStoredAndAnnounced() throws Exception {
        Listener listener = new Listener();
        // Registered before the activity opens so that no post made during the pick is missed.
        MessageBus.getBusInstance().register(listener);
        try {
            WorkbenchActivity activity = open("ACCEPT", 0, 0);
            IWantFragment want = find(activity.getSupportFragmentManager(), IWantFragment.class).get(0);
            // The picker entry is clicked before finish() so the fragment is in the state a real
            // pick leaves it in.
            want.getView().findViewById(R.id.rl_select_project).performClick();

            // The last id in the second list, 11, is the period id that is expected to be stored.
            want.finish(Arrays.asList("示范项目", "一期"), Arrays.asList("1", "11"), "snl");
            // Runs any work still queued on the main looper before the stored value and the events
            // are checked.
            shadowOf(Looper.getMainLooper()).idle();

            assertEquals("11", SharedPreferencesManager.getString("1projectPeriodId"));
            assertTrue(listener.events.contains("change_project_period"));
        } finally {
            // Unregistered in finally so a failed assertion still leaves the shared bus without
            // this listener.
            MessageBus.getBusInstance().unregister(listener);
        }
    }

    // A menu entry without its own screen (INSPECT 3, offline work, is started as an activity).
    @Test
    public void menuWithoutScreenShowsTheWorkSpace() {
        // INSPECT index 3 has no fragment of its own, so WorkSpaceFragment is shown and titled
        // with the menu entry's name.
        WorkbenchActivity activity = open("INSPECT", 3, 0);
        WorkSpaceFragment space = find(activity.getSupportFragmentManager(), WorkSpaceFragment.class).get(0);
        assertEquals("离线操作", ((TextView) space.getView().findViewById(R.id.tv_title)).getText().toString());
    }

    /** Reads the stand-in's acceptance batches. */
    static class AcceptanceJobsBackend {
        /**
         * Posts the id to getAcceptanceInfo and reports a deletion when the answer's result is
         * null, meaning the backend no longer has that batch.
         */
        static boolean deleted(String id) throws Exception {
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                    TestBackend.server().baseUrl() + "safety/client/acceptanceBatch/getAcceptanceInfo").openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.getOutputStream().write(("id=" + id).getBytes("UTF-8"));
            // The \A delimiter makes next() return the whole body as one token; an empty body
            // would throw NoSuchElementException.
            java.util.Scanner s = new java.util.Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A");
            return s.next().contains("\"result\":null");
        }
    }
}
