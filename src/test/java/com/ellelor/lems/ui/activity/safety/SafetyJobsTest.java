/*
 * Runs the safety-device screens under Robolectric against the test backend. These are
 * SafetyActivity with its attendance-machine and video-monitor fragments, the monitor form
 * MonitorAddActivity and the attendance form WorkMechineInfoActivity. Forms take a type extra,
 * "add" or "detail", plus ids. In detail mode the right button is pressed once to edit and again
 * to save, and the left button deletes after a confirmation dialog. Saved changes are checked by
 * reading deviceMonitorInfo and deviceAttendanceDeviceInfo back, and some steps also by the
 * jump_currentIndex broadcast.
 */
package com.ellelor.lems.ui.activity.safety;

import static com.ellelor.lems.ui.activity.LemsTestSupport.DATA;
import static com.ellelor.lems.ui.activity.LemsTestSupport.assertBroadcast;
import static com.ellelor.lems.ui.activity.LemsTestSupport.await;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitFinishing;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitIdle;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitLoaded;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitRows;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitText;
import static com.ellelor.lems.ui.activity.LemsTestSupport.bindRow;
import static com.ellelor.lems.ui.activity.LemsTestSupport.confirmDialog;
import static com.ellelor.lems.ui.activity.LemsTestSupport.launch;
import static com.ellelor.lems.ui.activity.LemsTestSupport.nextStarted;
import static com.ellelor.lems.ui.activity.LemsTestSupport.pick;
import static com.ellelor.lems.ui.activity.LemsTestSupport.record;
import static com.ellelor.lems.ui.activity.LemsTestSupport.text;
import static com.ellelor.lems.ui.activity.LemsTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.lems.ui.fragment.safety.AttendanceMachineFragment;
import com.ellelor.lems.ui.fragment.safety.SafetyDevFragment;
import com.ellelor.testsupport.TestBackend;
import com.ellelor.videogo.realplay.EZRealPlayActivity;
import com.google.gson.JsonObject;

import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The safety-device jobs: browsing attendance machines and video monitors, live video, and adding,
 * editing and deleting monitors and attendance machines, through the screens and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class SafetyJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start(DATA);
        // Role "1" shows the edit and delete buttons; machineLeadOnlyViewsAWorkMachine switches to
        // "0", where they are hidden.
        SharedPreferencesManager.putString("device_postid", "1");
    }

    @Test
    public void safetyDevicesOfTheFirstProjectAreListedAndAMonitorPlaysLive() throws Exception {
        SafetyActivity a = launch(SafetyActivity.class, new Intent());
        awaitText(a, R.id.tv_light_project, "示范项目一期");
        // Each fragment inflates its own recyclerview, so the lists are found through the fragment
        // manager rather than the activity.
        RecyclerView machines = list(a, AttendanceMachineFragment.class);
        RecyclerView monitors = list(a, SafetyDevFragment.class);
        awaitRows(machines, 2);
        awaitRows(monitors, 2);

        // Row 1 of each list is checked. A machine row click starts WorkMechineInfoActivity with
        // id w1.
        RecyclerView.ViewHolder machine = bindRow(machines, 1);
        assertEquals("1号塔吊考勤机", text(machine.itemView, R.id.tv_equipment_name));
        assertEquals("1号塔吊", text(machine.itemView, R.id.tv_bind_dev));
        machine.itemView.performClick();
        Intent info = nextStarted(a);
        assertEquals(WorkMechineInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("w1", info.getStringExtra("id"));

        RecyclerView.ViewHolder monitor = bindRow(monitors, 1);
        assertEquals("启用中", text(monitor.itemView, R.id.tv_equipment_status));
        // A monitor row click passes the id, serial number and verify code, the same extras
        // detailIntent builds.
        monitor.itemView.performClick();
        Intent detail = nextStarted(a);
        assertEquals("m1", detail.getStringExtra("id"));
        assertEquals("E20000001", detail.getStringExtra("monitorSeriesNumber"));
        assertEquals("ABCDEF", detail.getStringExtra("monitorVerifyCode"));
        // The look button starts live play with the app key and access token taken from the data.
        monitor.itemView.findViewById(R.id.tv_equipment_look).performClick();
        Intent play = nextStarted(a);
        assertEquals(EZRealPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("demo-app-key", play.getStringExtra("appKey"));
        assertEquals("demo-access-token", play.getStringExtra("accessToken"));
    }

    // A refresh broadcast without extras reloads the device lists instead of crashing the screen.
    @Test
    public void aRefreshBroadcastWithoutExtrasKeepsTheSafetyDevicesShown() throws Exception {
        SafetyActivity a = launch(SafetyActivity.class, new Intent());
        awaitText(a, R.id.tv_light_project, "示范项目一期");
        RecyclerView monitors = list(a, SafetyDevFragment.class);
        awaitRows(monitors, 2);
        a.sendBroadcast(new Intent("action_safety_refresh_list"));
        awaitIdle();
        awaitIdle();
        // Both monitors must still be listed once the broadcast has been handled.
        assertEquals(2, monitors.getAdapter().getItemCount());
    }

    @Test
    public void videoMonitorIsAddedEditedAndDeleted() throws Exception {
        // Add mode needs the project id and name from the intent; no monitor id is passed.
        MonitorAddActivity add = launch(MonitorAddActivity.class, new Intent().putExtra("type", "add")
                .putExtra("projectId", "p1").putExtra("projectName", "示范项目一期"));
        awaitLoaded();
        type(add, R.id.et_mechine_name, "升降机监控");
        type(add, R.id.et_mechine_number, "E20000009");
        type(add, R.id.et_check_number, "QWERTY");
        // pick(0) on status saves monitorStatus "0", and pick(2) on the binding saves device e2.
        add.findViewById(R.id.ll_status).performClick();
        pick(0);
        add.findViewById(R.id.ll_equipment_bind).performClick();
        pick(2);
        add.findViewById(R.id.tv_mechine_right).performClick();
        awaitFinishing(add);
        JsonObject added = record("device/client/deviceMonitorInfo", "monitorSeriesNumber", "E20000009");
        assertEquals("p1", added.get("projectId").getAsString());
        assertEquals("e2", added.get("deviceId").getAsString());
        assertEquals("0", added.get("monitorStatus").getAsString());

        // Detail mode loads monitor m1 and shows its bound device name.
        MonitorAddActivity edit = launch(MonitorAddActivity.class, detailIntent());
        awaitText(edit, R.id.et_mechine_name, "塔吊吊钩监控");
        assertEquals("1号塔吊", text(edit, R.id.tv_equipment_bind));
        // The first press opens editing, and the second saves the changed name to the same record,
        // m1.
        edit.findViewById(R.id.tv_mechine_right).performClick();
        type(edit, R.id.et_mechine_name, "塔吊吊钩监控(东)");
        edit.findViewById(R.id.tv_mechine_right).performClick();
        awaitFinishing(edit);
        assertEquals("塔吊吊钩监控(东)", record("device/client/deviceMonitorInfo", "id", "m1").get("name").getAsString());

        MonitorAddActivity delete = launch(MonitorAddActivity.class, detailIntent());
        awaitText(delete, R.id.et_mechine_name, "塔吊吊钩监控(东)");
        // The left button deletes after the dialog is confirmed. The record disappears and
        // jump_currentIndex is broadcast.
        delete.findViewById(R.id.tv_mechine_left).performClick();
        confirmDialog();
        awaitFinishing(delete);
        assertNull(record("device/client/deviceMonitorInfo", "id", "m1"));
        assertBroadcast("jump_currentIndex");
    }

    // The monitor is deleted on another screen while it is being edited
    @Test
    public void editOfAMonitorDeletedMeanwhileIsRefusedAndTheFormStaysUsable() throws Exception {
        MonitorAddActivity edit = launch(MonitorAddActivity.class, detailIntent());
        awaitText(edit, R.id.et_mechine_name, "塔吊吊钩监控");
        // Two screens show m1; the second deletes it while the first still holds the loaded form.
        MonitorAddActivity delete = launch(MonitorAddActivity.class, detailIntent());
        awaitText(delete, R.id.et_mechine_name, "塔吊吊钩监控");
        delete.findViewById(R.id.tv_mechine_left).performClick();
        confirmDialog();
        awaitFinishing(delete);

        edit.findViewById(R.id.tv_mechine_right).performClick();
        type(edit, R.id.et_mechine_name, "塔吊吊钩监控(东)");
        // The save is answered with the record-missing toast. The form stays open and no dialog is
        // left showing.
        edit.findViewById(R.id.tv_mechine_right).performClick();
        awaitIdle();
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void attendanceMachineOrWorkerTagIsAddedEditedAndDeleted() throws Exception {
        // Add mode for an attendance device in project p1.
        WorkMechineInfoActivity add = launch(WorkMechineInfoActivity.class, new Intent().putExtra("type", "add").putExtra("projectId", "p1"));
        awaitLoaded();
        type(add, R.id.et_mechine_name, "王师傅标签");
        type(add, R.id.et_mechine_number, "BQ001");
        // pick(1) on type is stored as deviceTypeId "2" with its name, and pick(1) on the binding
        // as device e1.
        add.findViewById(R.id.ll_type).performClick();
        pick(1);
        add.findViewById(R.id.ll_equipment_bind).performClick();
        pick(1);
        add.findViewById(R.id.tv_mechine_right).performClick();
        awaitFinishing(add);
        JsonObject tag = record("device/client/deviceAttendanceDeviceInfo", "deviceCode", "BQ001");
        assertEquals("2", tag.get("deviceTypeId").getAsString());
        assertEquals("工人标签", tag.get("deviceTypeName").getAsString());
        assertEquals("e1", tag.get("deviceId").getAsString());
        assertEquals("p1", tag.get("projectId").getAsString());
        assertBroadcast("jump_currentIndex");

        WorkMechineInfoActivity edit = launch(WorkMechineInfoActivity.class, new Intent().putExtra("type", "detail")
                .putExtra("id", "w1").putExtra("projectId", "p1"));
        awaitText(edit, R.id.et_mechine_name, "1号塔吊考勤机");
        assertEquals("1号塔吊", text(edit, R.id.tv_equipment_bind));
        assertEquals("考勤机", text(edit, R.id.tv_type));
        // In detail mode the number field starts disabled and is typed only after the first
        // right-button press. The binding stays e1 after the save.
        assertEquals(false, edit.findViewById(R.id.et_mechine_number).isEnabled());
        edit.findViewById(R.id.tv_mechine_right).performClick();
        type(edit, R.id.et_mechine_number, "KQ009");
        edit.findViewById(R.id.tv_mechine_right).performClick();
        awaitFinishing(edit);
        JsonObject changed = record("device/client/deviceAttendanceDeviceInfo", "id", "w1");
        assertEquals("KQ009", changed.get("deviceCode").getAsString());
        assertEquals("e1", changed.get("deviceId").getAsString());

        // w2 belongs to project p2, so that project id is passed for the delete.
        WorkMechineInfoActivity delete = launch(WorkMechineInfoActivity.class, new Intent().putExtra("type", "detail")
                .putExtra("id", "w2").putExtra("projectId", "p2"));
        awaitText(delete, R.id.et_mechine_name, "二期考勤机");
        delete.findViewById(R.id.tv_mechine_left).performClick();
        confirmDialog();
        awaitFinishing(delete);
        assertNull(record("device/client/deviceAttendanceDeviceInfo", "id", "w2"));
    }

    @Test
    public void machineLeadOnlyViewsAWorkMachine() throws Exception {
        // Role "0" gets a view-only detail with both action buttons gone.
        SharedPreferencesManager.putString("device_postid", "0");
        WorkMechineInfoActivity view = launch(WorkMechineInfoActivity.class, new Intent().putExtra("type", "detail")
                .putExtra("id", "w1").putExtra("projectId", "p1"));
        awaitText(view, R.id.et_mechine_name, "1号塔吊考勤机");
        assertEquals(View.GONE, view.findViewById(R.id.tv_mechine_left).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.tv_mechine_right).getVisibility());
    }

    @Test
    public void workMachineWithoutATypeIsNotSent() throws Exception {
        WorkMechineInfoActivity add = launch(WorkMechineInfoActivity.class, new Intent().putExtra("type", "add").putExtra("projectId", "p1"));
        awaitLoaded();
        type(add, R.id.et_mechine_name, "无类型");
        type(add, R.id.et_mechine_number, "BQ404");
        // With no type picked, the save is refused at once: the form stays open and no record with
        // this code exists.
        add.findViewById(R.id.tv_mechine_right).performClick();
        assertEquals(false, add.isFinishing());
        assertNull(record("device/client/deviceAttendanceDeviceInfo", "deviceCode", "BQ404"));
    }

    private static Intent detailIntent() {
        // Carries the same extras a monitor row click passes, so forms open on m1 as if reached
        // from the list.
        return new Intent().putExtra("type", "detail").putExtra("id", "m1").putExtra("projectId", "p1")
                .putExtra("projectName", "示范项目一期").putExtra("monitorSeriesNumber", "E20000001")
                .putExtra("monitorVerifyCode", "ABCDEF");
    }

    private static RecyclerView list(final SafetyActivity a, final Class<? extends Fragment> cls) throws Exception {
        // A one-element array carries the result out of the anonymous Callable, which can only
        // capture final locals.
        final RecyclerView[] found = new RecyclerView[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Polls until a fragment of the given class has a view; if several match, the last
                // one in the manager's list is kept.
                for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                    if (cls.isInstance(f) && f.getView() != null) {
                        found[0] = f.getView().findViewById(R.id.recyclerview);
                    }
                }
                return found[0] != null;
            }
        });
        return found[0];
    }
}
