/*
 * Drives the workbench opened on the INSPECT menu against TestBackend, loaded with the patrol data
 * file, and checks the patrol fragment's tabs. Helpers find the child fragment of a given class
 * and type argument and take its RecyclerView. Because answers arrive asynchronously, they poll
 * through ViewRecorder.waitFor until the adapter holds the expected row count. The tests cover
 * switching tabs, tapping rows while a list reloads, and two broadcasts sent without extras.
 * TestBackend.start runs before each test and TestBackend.settle after it.
 */
package com.ellelor.csms.ui.fragment.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.activity.patrol.ViewRecorder;
import com.ellelor.testsupport.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * From the workbench (INSPECT, menu 0): the patrol tabs list the tasks in their state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PatrolTabsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start("com/ellelor/csms/ui/activity/patrol/patrol-data.json");
    }

    // Answers still in flight come back before the next test: a list's answer sends a broadcast.
    @After
    public void tearDown() {
        TestBackend.settle();
    }

    /**
     * Returns the tab's RecyclerView, or null while no matching fragment with a view exists yet;
     * the type argument tells tabs of the same class apart.
     */
    private static RecyclerView list(PatrolFragment patrol, Class<? extends Fragment> tab, int type) {
        for (Fragment f : patrol.getChildFragmentManager().getFragments()) {
            // A fragment that has no view yet is skipped, so a later poll can find it once its
            // view exists.
            if (tab.isInstance(f) && f.getArguments().getInt("type") == type && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }

    /**
     * Blocks until the tab shows exactly the given number of rows; a null list or adapter counts
     * as not ready yet, not as a failure.
     */
    private static void waitForRows(final PatrolFragment patrol, final Class<? extends Fragment> tab, final int type, final int rows) {
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = list(patrol, tab, type);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
    }

    /** The workbench opened on 巡检 (INSPECT 0). */
    private static WorkbenchActivity openPatrol() {
        // The menuType and menuIndex extras pick the patrol page of the workbench.
        Intent intent = new Intent(AppContext.getInstance(), WorkbenchActivity.class)
                .putExtra("menuType", "INSPECT").putExtra("menuIndex", 0);
        return Robolectric.buildActivity(WorkbenchActivity.class, intent).setup().get();
    }

    /**
     * Returns the first PatrolFragment among the workbench's fragments, or null if there is none.
     */
    private static PatrolFragment patrolOf(WorkbenchActivity workbench) {
        for (Fragment f : workbench.getSupportFragmentManager().getFragments()) {
            if (f instanceof PatrolFragment) {
                return (PatrolFragment) f;
            }
        }
        return null;
    }

    @Test
    public void browsePatrolTasksByTab() {
        WorkbenchActivity workbench = openPatrol();
        PatrolFragment patrol = patrolOf(workbench);
        // The first tab is a WaitPatrolFragment with type 1, and the data gives it 2 rows.
        waitForRows(patrol, WaitPatrolFragment.class, 1, 2);

        TabLayout tabs = (TabLayout) patrol.getView().findViewById(R.id.tl_title);
        // Tab index 2 is a PatrolListFragment with type 3, which shows one row.
        tabs.getTabAt(2).select();
        waitForRows(patrol, PatrolListFragment.class, 3, 1);
        assertEquals(4, tabs.getTabCount());
    }

    /** A tap on a list row (its sliding menu takes the touch). */
    private static void tap(View row) {
        View menu = row.findViewById(R.id.slidingMenu);
        // Down and up at the same point, 10 ms apart, make a tap with no movement for the sliding
        // menu.
        long now = SystemClock.uptimeMillis();
        menu.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        menu.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** A reload (a push, a saved patrol) drops the shown rows at once, so a tap before the answer opens nothing. */
    @Test
    public void tapWhileTheListReloadsOpensNothing() {
        WorkbenchActivity workbench = openPatrol();
        PatrolFragment patrol = patrolOf(workbench);
        ((TabLayout) patrol.getView().findViewById(R.id.tl_title)).getTabAt(2).select();
        waitForRows(patrol, PatrolListFragment.class, 3, 1);
        RecyclerView rows = list(patrol, PatrolListFragment.class, 3);
        // Measuring and laying out at a fixed size makes the RecyclerView create row views, so
        // getChildCount reflects the adapter's rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        assertEquals(1, rows.getChildCount());

        // refreshWebData on the type 3 list starts a reload, which by the test's claim drops the
        // shown rows at once.
        for (Fragment f : patrol.getChildFragmentManager().getFragments()) {
            if (f instanceof PatrolListFragment && f.getArguments().getInt("type") == 3) {
                ((PatrolListFragment) f).refreshWebData();
            }
        }
        // Lays out again so that only rows still present after the reload started get tapped; with
        // none left, the loop taps nothing.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            tap(rows.getChildAt(i));
        }
        // No activity may have been started by any of the taps.
        assertNull(shadowOf(workbench).getNextStartedActivity());
        // Waits for the reload answer, so the list holds one row again and nothing is left in
        // flight.
        waitForRows(patrol, PatrolListFragment.class, 3, 1);
    }

    /** A count or tab broadcast without extras reads as 0: the patrol screen turns to its first tab, its counts stay. */
    @Test
    public void broadcastsWithoutExtrasKeepThePatrolTabs() {
        WorkbenchActivity workbench = openPatrol();
        PatrolFragment patrol = patrolOf(workbench);
        waitForRows(patrol, WaitPatrolFragment.class, 1, 2);
        TabLayout tabs = (TabLayout) patrol.getView().findViewById(R.id.tl_title);
        tabs.getTabAt(2).select();
        waitForRows(patrol, PatrolListFragment.class, 3, 1);

        // Both intents carry no extras, so the receivers must read the missing values as 0.
        workbench.sendBroadcast(new Intent("action_patrol_totalrecord"));
        workbench.sendBroadcast(new Intent("refresh_patrol_list"));
        // Running the main looper delivers the two broadcasts before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // A tab value of 0 turns the pager back to the first tab.
        assertEquals(0, ((ViewPager) patrol.getView().findViewById(R.id.viewpager)).getCurrentItem());
        waitForRows(patrol, WaitPatrolFragment.class, 1, 2);
        // The count shown on the first tab stays 2 after the count broadcast.
        assertEquals("2", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.titletab_count)).getText().toString());
    }
}
