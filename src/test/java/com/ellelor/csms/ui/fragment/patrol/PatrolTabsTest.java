package com.ellelor.csms.ui.fragment.patrol;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.activity.patrol.ViewRecorder;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * Job J1 from the workbench (INSPECT, menu 0): the patrol tabs list the tasks in their state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PatrolTabsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start("com/ellelor/csms/ui/activity/patrol/patrol-data.json");
    }

    private static RecyclerView list(PatrolFragment patrol, Class<? extends Fragment> tab, int type) {
        for (Fragment f : patrol.getChildFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.getArguments().getInt("type") == type && f.getView() != null) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            }
        }
        return null;
    }

    private static void waitForRows(final PatrolFragment patrol, final Class<? extends Fragment> tab, final int type, final int rows) {
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = list(patrol, tab, type);
                return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == rows;
            }
        });
    }

    @Test
    public void browsePatrolTasksByTab() {
        Intent intent = new Intent(AppContext.getInstance(), WorkbenchActivity.class)
                .putExtra("menuType", "INSPECT").putExtra("menuIndex", 0);
        WorkbenchActivity workbench = Robolectric.buildActivity(WorkbenchActivity.class, intent).setup().get();
        PatrolFragment patrol = null;
        for (Fragment f : workbench.getSupportFragmentManager().getFragments()) {
            if (f instanceof PatrolFragment) {
                patrol = (PatrolFragment) f;
            }
        }
        waitForRows(patrol, WaitPatrolFragment.class, 1, 2);

        TabLayout tabs = (TabLayout) patrol.getView().findViewById(R.id.tl_title);
        tabs.getTabAt(2).select();
        waitForRows(patrol, PatrolListFragment.class, 3, 1);
        assertEquals(4, tabs.getTabCount());
    }
}
