/*
 * Starts MainActivity and related screens under Robolectric against the local backend, then
 * follows taps through the tabs kept by MainFragmentManager. The walk covers the task list, the
 * custom function grid, the smart-site and project tabs, the message centre, the update dialog and
 * the permission chain. The tab fragments and PermissionController's instance live in static
 * fields, so setUp clears them before starting the backend. Tests that need other data stop the
 * running server and start a BackendServer on the same port, with either the start data or a
 * patched copy of the shell data, and stop it in finally. Robolectric records started intents
 * instead of launching them, so each tap's result is read from the host activity's shadow.
 */
package com.ellelor.ssms.ui.activity.main;

import static com.ellelor.testsupport.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ellelor.basepulgin.custommenu.CustomMenuActivity;
import com.ellelor.basepulgin.custommenu.PermissionController;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.http.okhttp.OkHttpUtils;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.activity.document.DocumentManageActivity;
import com.ellelor.ssms.ui.activity.material.MaterialMessageActivity;
import com.ellelor.ssms.ui.activity.material.OrderAuditListActivity;
import com.ellelor.ssms.ui.activity.monitoring.MonitorHomeActivity;
import com.ellelor.ssms.ui.adapter.main.MainAuthMenuAdpter;
import com.ellelor.ssms.ui.fragment.main.MainFragmentManager;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;

import server.BackendServer;

/**
 * The home shell: MainActivity's tabs (task counts and task list, the customised function
 * grid, the smart-site tab), the message centre and a walk from MainActivity through a
 * module menu tile to the screen it starts.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ShellHomeJobsTest {

    @Before
    public void setUp() throws Exception {
        // Clearing happens before every test, so each test's MainActivity builds its own tab
        // fragments instead of getting ones left by an earlier test.
        forgetTabs();
        TestBackend.start("com/ellelor/ssms/ui/activity/main/shell-data.json");
    }

    /** The tab fragments and the menu catalogue are process-wide singletons in the app. */
    private static void forgetTabs() throws Exception {
        // Every declared field of MainFragmentManager whose type is a Fragment or a subclass is
        // set to null by reflection. field.set(null, ...) works only on static fields, so this
        // relies on each such field being static.
        for (Field field : MainFragmentManager.class.getDeclaredFields()) {
            if (Fragment.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
        // The static instance field is nulled so the menu catalogue held by PermissionController
        // does not carry over into the next test.
        Field controller = PermissionController.class.getDeclaredField("instance");
        controller.setAccessible(true);
        controller.set(null, null);
    }

    private static View tab(int index) {
        // Returns the root view of the tab fragment at that index; in these tests 0 is the home
        // tab, 1 the project tab, 2 the smart-site tab and 3 the profile tab.
        return MainFragmentManager.getFragment(index).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a tile of a menu grid and returns the screen it started. */
    private static Intent tapTile(GridView grid, int position, Activity host) {
        // The cell is built fresh through the adapter instead of taken from laid-out children, so
        // the tile can be clicked even before the grid has been laid out.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.rl_menu).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /** The stand-in on the start's data (README's start) in place of the test's, on the same port. */
    private static BackendServer onStartData() throws Exception {
        // The port is read before stopping and reused, so requests the app builds from the old
        // base URL reach the new server.
        int port = TestBackend.server().port();
        TestBackend.server().stop();
        return BackendServer.start(port, "stubs/server/data.json");
    }

    /** The stand-in on the test's data with one piece of it replaced, on the same port. */
    private BackendServer onShellDataWith(String piece, String replacement) throws Exception {
        // BackendServer.start takes a path, so the patched copy goes to a temporary file.
        // String.replace swaps every occurrence and silently changes nothing if the piece is
        // absent, so the piece should be a unique key-and-value snippet.
        File data = File.createTempFile("shell-data", ".json");
        String json = new String(Files.readAllBytes(Paths.get(getClass().getClassLoader()
                .getResource("com/ellelor/ssms/ui/activity/main/shell-data.json").toURI())), "UTF-8");
        Files.write(data.toPath(), json.replace(piece, replacement).getBytes("UTF-8"));
        int port = TestBackend.server().port();
        TestBackend.server().stop();
        try {
            return BackendServer.start(port, data.getPath());
        } finally {
            // The temporary file is deleted once start returns, so the server must have read its
            // data by then.
            data.delete();
        }
    }

    private static MainActivity startMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper after setup runs whatever the activity posted during start-up
        // before a test looks up the tab views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void pendingAndDoneCountsOpenTheTaskList() throws Exception {
        MainActivity main = startMain();
        // Both counts come from the shell data, 5 pending and 12 done; the wait holds until the
        // home tab shows both.
        waitFor(() -> "5".equals(text(tab(0), R.id.tvWaitNum)) && "12".equals(text(tab(0), R.id.tvWorkedNum)));
        assertEquals(View.VISIBLE, tab(0).findViewById(R.id.llTask).getVisibility());

        tab(0).findViewById(R.id.tvWaitNum).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(HomeTaskActivity.class.getName(), open.getComponent().getClassName());
        // Tapping the pending count opens the task list with taskType "1".
        assertEquals("1", open.getStringExtra("taskType"));

        HomeTaskActivity tasks = Robolectric.buildActivity(HomeTaskActivity.class, open).setup().get();
        GridView grid = (GridView) tasks.findViewById(R.id.gv_checkmenu);
        MainAuthMenuAdpter adapter = (MainAuthMenuAdpter) grid.getAdapter();
        // Granted 1-1-1, 1-1-2, 1-3-2, 1-2-1 and 1-2-2, with 2, 1, 4, 3 and 6 pending.
        waitFor(() -> adapter.getCount() == 5 && adapter.getDatas().get(4).getHomeNum() == 6);
        // The title is read from the decor view because tv_title is looked up through the window
        // rather than the activity.
        assertEquals("待办任务", text(tasks.getWindow().getDecorView(), R.id.tv_title));
        assertEquals(2, adapter.getDatas().get(0).getHomeNum());
        assertEquals(1, adapter.getDatas().get(1).getHomeNum());

        // Tile 0 is the first granted function, 1-1-1, and opens the workbench with menuType
        // INSPECT.
        Intent workbench = tapTile(grid, 0, tasks);
        assertEquals(WorkbenchActivity.class.getName(), workbench.getComponent().getClassName());
        assertEquals("INSPECT", workbench.getStringExtra("menuType"));
    }

    @Test
    public void thePendingScoreTilesOpenTheScoreScreens() throws Exception {
        MainActivity main = startMain();
        waitFor(() -> "5".equals(text(tab(0), R.id.tvWaitNum)));
        tab(0).findViewById(R.id.tvWaitNum).performClick();
        HomeTaskActivity tasks = Robolectric.buildActivity(HomeTaskActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        GridView grid = (GridView) tasks.findViewById(R.id.gv_checkmenu);
        waitFor(() -> grid.getAdapter().getCount() == 5);

        // Tiles 3 and 4 are the last two granted entries, 1-2-1 and 1-2-2. Both open the workbench
        // as SCORE, with menuIndex following the loop index, 0 then 1, and commonInspectScore 0.
        // The -1 defaults make a missing extra fail the assertion.
        for (int index = 0; index < 2; index++) {
            Intent score = tapTile(grid, 3 + index, tasks);
            assertEquals(WorkbenchActivity.class.getName(), score.getComponent().getClassName());
            assertEquals("SCORE", score.getStringExtra("menuType"));
            assertEquals(index, score.getIntExtra("menuIndex", -1));
            assertEquals(0, score.getIntExtra("commonInspectScore", -1));
        }
    }

    @Test
    public void theHomeGridKeepsOnlyTheGrantedFunctions() throws Exception {
        // 1-1-1 and 5-1-1 are granted, 2-1-1 is not.
        RuntimeEnvironment.getApplication().getSharedPreferences("func", Context.MODE_PRIVATE).edit().putString("selData", "["
                + "{\"name\":\"安全巡检\",\"imageUrl\":\"home_examine_icon_01\",\"privilegesCode\":\"1-1-1\",\"menuType\":\"INSPECT\",\"menuIndex\":\"0\",\"jumpPage\":\"0\"},"
                + "{\"name\":\"计划审核\",\"imageUrl\":\"home_plan_management_icon_02\",\"privilegesCode\":\"2-1-1\",\"menuType\":\"progress_plan\",\"menuIndex\":\"0\",\"auditType\":\"0\",\"jumpPage\":\"0\"},"
                + "{\"name\":\"订单审核\",\"imageUrl\":\"home_material_management_icon_02\",\"privilegesCode\":\"5-1-1\",\"menuType\":\"material_order\",\"menuIndex\":\"1\",\"auditType\":\"0\",\"jumpPage\":\"0\"}]").commit();

        // Only two of the three saved functions pass the privilege filter, so the wait expects two
        // adapter items and two laid-out children before clicking.
        MainActivity main = startMain();
        RecyclerView grid = (RecyclerView) tab(0).findViewById(R.id.recyclerViewExist);
        waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 2 && grid.getChildCount() == 2);

        // Child 1 is the order-audit entry, 5-1-1, because the ungranted plan entry was dropped;
        // its auditType "0" arrives as a string extra.
        grid.getChildAt(1).findViewById(R.id.layout).performClick();
        Intent order = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderAuditListActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("0", order.getStringExtra("auditType"));

        // The add button opens the custom menu editor.
        tab(0).findViewById(R.id.tvAdd).performClick();
        assertEquals(CustomMenuActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSmartSiteTabShowsTheGrantedMonitorBlocks() throws Exception {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // The crane block appearing marks the end of the smart-site load. Dust is also granted and
        // electricity is not, and the no-data placeholder stays hidden.
        waitFor(() -> tab(2).findViewById(R.id.llCraneBlock).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, tab(2).findViewById(R.id.llDustBlock).getVisibility());
        assertEquals(View.GONE, tab(2).findViewById(R.id.llEleBlock).getVisibility());
        assertEquals(View.GONE, tab(2).findViewById(R.id.rl_no_data).getVisibility());

        // The first tile of the smart-site grid opens MonitorHomeActivity with menuIndex 3.
        Intent live = tapTile((GridView) tab(2).findViewById(R.id.gv_checkmenu), 0, main);
        assertEquals(MonitorHomeActivity.class.getName(), live.getComponent().getClassName());
        assertEquals(3, live.getIntExtra("menuIndex", -1));
    }

    @Test
    public void aWalkFromTheProjectTabThroughAModuleTileStartsItsScreen() throws Exception {
        MainActivity main = startMain();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // The project tab asks for its menu two seconds after its counts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only the material module is granted, so the module grid has one tile. Tapping it fills
        // gv_tempmenu_material, whose first tile opens order audit with menuType material_order.
        GridView modules = (GridView) tab(1).findViewById(R.id.gv_menu_material);
        waitFor(() -> modules.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, tab(1).findViewById(R.id.llMaterialBlock).getVisibility());
        assertEquals(View.GONE, tab(1).findViewById(R.id.llRealnameBlock).getVisibility());
        modules.getAdapter().getView(0, null, modules).findViewById(R.id.rl_menu).performClick();
        GridView functions = (GridView) tab(1).findViewById(R.id.gv_tempmenu_material);
        Intent order = tapTile(functions, 0, main);
        assertEquals(OrderAuditListActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("material_order", order.getStringExtra("menuType"));
    }

    @Test
    public void aTabTappedAfterARotationRefreshesTheShownPage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "5".equals(text(controller.get().getWindow().getDecorView(), R.id.tvWaitNum)));
        // recreate replaces the activity instance, so the reference is taken from the controller
        // again afterwards.
        controller.recreate();
        MainActivity main = controller.get();
        // The wait also requires no running HTTP calls, so a late answer from before the recreate
        // cannot overwrite the count checked further down.
        waitFor(() -> "5".equals(text(main.getWindow().getDecorView(), R.id.tvWaitNum))
                && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);

        // a task comes in on the server; the user goes to the project tab and back home
        BackendServer server = onShellDataWith("\"undoneCount\": 5", "\"undoneCount\": 6");
        try {
            ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
            ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).select();
            waitFor(() -> "6".equals(text(main.getWindow().getDecorView(), R.id.tvWaitNum)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void startingTheShellOffersANewerVersion() throws Exception {
        startMain();
        // The update check answers asynchronously, so the test waits for a showing dialog; its
        // title names version 9.9.0 from the shell data.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("发现9.9.0新版本啦", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_dialog_title));
    }

    @Test
    public void theProfileTabFetchesNothingBeforeItIsShown() throws Exception {
        // an earlier test's shell may still be fetching its profile: let that answer land first
        waitFor(() -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing portrait_img gives a null baseline.
        SharedPreferencesManager.putString("portrait_img", null);
        // getFragment(3) only creates the profile fragment without showing it. After half a second
        // and an idle looper the key must still be null, meaning the fragment made no profile
        // request.
        MainFragmentManager.getFragment(3);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SharedPreferencesManager.getString("portrait_img"));
    }

    @Test
    public void theProjectTabOpensItsCachedFoldersOffline() throws Exception {
        // With the start data, the project tab shows its document block online; the offline run
        // below can then only show what this run left behind.
        BackendServer start = onStartData();
        try {
            MainActivity online = startMain();
            ((TabLayout) online.findViewById(R.id.tabLayout)).getTabAt(1).select();
            waitFor(() -> tab(1).findViewById(R.id.llDocumentBlock).getVisibility() == View.VISIBLE);

            // the app starts again without a network
            forgetTabs();
            // A null active network makes the app see no connection for the second start.
            shadowOf((ConnectivityManager) online.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            MainActivity offline = startMain();
            ((TabLayout) offline.findViewById(R.id.tabLayout)).getTabAt(1).select();
            // There is no request to wait for offline, so one idle is enough. The document block
            // must be visible and its first folder must open with id 301.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, tab(1).findViewById(R.id.llDocumentBlock).getVisibility());
            Intent folder = tapTile((GridView) tab(1).findViewById(R.id.gv_docmentmenu), 0, offline);
            assertEquals(DocumentManageActivity.class.getName(), folder.getComponent().getClassName());
            assertEquals("301", folder.getStringExtra("id"));
        } finally {
            start.stop();
        }
    }

    @Test
    public void theMessageCentreShowsTheGrantedModulesAndOpensTheirLists() throws Exception {
        MessageActivity messages = Robolectric.setupActivity(MessageActivity.class);
        RecyclerView safety = (RecyclerView) messages.findViewById(R.id.recyclerview);
        RecyclerView material = (RecyclerView) messages.findViewById(R.id.recyclerview_material);
        // The wait covers the material section, the six safety rows and one laid-out material row.
        // The safety section is shown and the schedule section is hidden.
        waitFor(() -> messages.findViewById(R.id.rlMaterial).getVisibility() == View.VISIBLE
                && safety.getAdapter().getItemCount() == 6 && material.getChildCount() == 1);
        assertEquals(View.VISIBLE, messages.findViewById(R.id.rlSafe).getVisibility());
        assertEquals(View.GONE, messages.findViewById(R.id.rlSchedule).getVisibility());
        // The single material row shows the count 3 from the shell data.
        assertEquals("3", text(material.getChildAt(0), R.id.tv_number));

        // Clicking the material row opens its message list.
        material.getChildAt(0).performClick();
        Intent list = shadowOf(messages).getNextStartedActivity();
        assertEquals(MaterialMessageActivity.class.getName(), list.getComponent().getClassName());
    }

    @Test
    public void theMessageCentreOpensOnTheStartData() throws Exception {
        BackendServer start = onStartData();
        try {
            MessageActivity messages = Robolectric.setupActivity(MessageActivity.class);
            RecyclerView safety = (RecyclerView) messages.findViewById(R.id.recyclerview);
            RecyclerView approval = (RecyclerView) messages.findViewById(R.id.recyclerview_approval);
            // With the start data, safety row 3 carries a notice title and the count 2, and the
            // approval list's first row shows the empty-message text.
            waitFor(() -> safety.getChildCount() == 6 && approval.getChildCount() == 2);
            assertEquals("暴雨天气停工通知", text(safety.getChildAt(3), R.id.tv_message_content));
            assertEquals("2", text(safety.getChildAt(3), R.id.tv_number));
            assertEquals("暂无消息", text(approval.getChildAt(0), R.id.tv_message_content));
        } finally {
            start.stop();
        }
    }

    @Test
    public void theMessageCentreShowsAToDoCountThatCameWithoutItsDetail() throws Exception {
        // Only the dbwds count changes, from 0 to 2. Safety row 5 must show that count together
        // with the empty-message text, since no message detail came with it.
        BackendServer server = onShellDataWith("\"dbwds\": \"0\"", "\"dbwds\": \"2\"");
        try {
            MessageActivity messages = Robolectric.setupActivity(MessageActivity.class);
            RecyclerView safety = (RecyclerView) messages.findViewById(R.id.recyclerview);
            waitFor(() -> safety.getChildCount() == 6);
            assertEquals("2", text(safety.getChildAt(5), R.id.tv_number));
            assertEquals("暂无消息", text(safety.getChildAt(5), R.id.tv_message_content));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theUpdateCheckStaysQuietOnTheStartData() throws Exception {
        BackendServer start = onStartData();
        try {
            startMain();
            // A quiet outcome cannot be awaited. The loop idles the main looper every 20 ms for
            // 1.5 seconds so the update answer can arrive and be handled, and afterwards neither a
            // toast nor a dialog may exist.
            long end = System.currentTimeMillis() + 1500;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            assertNull(ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        } finally {
            start.stop();
        }
    }

    @Test
    public void decliningStorageLeadsOnToTheLocationRequest() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The first permission request made during setup is expected to list
        // WRITE_EXTERNAL_STORAGE at index 1.
        ShadowActivity.PermissionsRequest storage = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, storage.requestedPermissions[1]);
        // the system prompt covers the screen; the user declines it and the screen comes back
        controller.pause();
        // Every permission in that request is answered as denied, using the request's own code,
        // the way the system reports a refusal.
        int[] declined = new int[storage.requestedPermissions.length];
        Arrays.fill(declined, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(storage.requestCode, storage.requestedPermissions, declined);
        // After resuming, the latest request must start with ACCESS_FINE_LOCATION, so the refusal
        // leads on to the location request.
        controller.resume();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }
}
