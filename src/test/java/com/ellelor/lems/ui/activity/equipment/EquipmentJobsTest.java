/*
 * Drives the large-equipment screens under Robolectric against TestBackend loaded from
 * equip-data.json: the device list, the add and edit form, the detail screen with its lifecycle
 * buttons, project binding, fault marking, operators, and the files and use-record screens. Each
 * test starts the backend in setUp and seeds two preferences, then launches screens with intents
 * and waits on answers through await. It checks the rendered views and started intents, or reads
 * the backend's stored records back with record. post writes to the backend directly, both to
 * arrange states before a screen opens and to read lists, and the helpers at the end repeat the
 * steps of LemsTestSupport locally.
 */
package com.ellelor.lems.ui.activity.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.lems.ui.adapter.equipment.SlideRentEquipment;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Large-equipment jobs through their screens, the presenter, the interactor and the
 * HTTP layer against the backend stand-in (sections, wall ties and documents: EquipmentSectionDocumentJobsTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class EquipmentJobsTest {

    /**
     * Classpath path of the equipment fixture the backend loads.
     */
    static final String DATA = "com/ellelor/lems/ui/activity/equipment/equip-data.json";

    @Before
    public void setUp() throws Exception {
        // Starts the backend from the fixture before each test; tests that save through a screen
        // read their result back from it.
        TestBackend.start(DATA);
        // device_postid defaults to "1" here; operatorIsUnboundAndThePickerIsOffered overrides it
        // with "0".
        SharedPreferencesManager.putString("device_postid", "1");
        // The key is the test user id followed by "projectPeriodId", so the value belongs to that
        // user.
        SharedPreferencesManager.putString(TestBackend.USER_ID + "projectPeriodId", "p1");
    }

    @Test
    public void deviceListShowsTheDevicesAndOpensTheDetail() throws Exception {
        EquipmentActivity a = launch(EquipmentActivity.class, new Intent());
        // The fixture holds two devices; the first shows the bound status text and the second the
        // unbound one.
        final RecyclerView list = awaitRows(a, R.id.recyclerview, 2);
        View row = bindRow(list, 0).itemView;
        assertEquals("1号塔吊_TC001", text(row, R.id.tv_equipment_name));
        assertEquals("已关联项目", text(row, R.id.tv_equipment_status));
        assertEquals("未关联项目", text(bindRow(list, 1).itemView, R.id.tv_equipment_status));

        // Opens the row through a synthetic down/up touch on the slide view rather than
        // performClick.
        tap((SlideRentEquipment) row.findViewById(R.id.slideRent));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(EquimentDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("dev1", detail.getStringExtra("id"));
        // The detail intent carries the row's device id and project id.
        assertEquals("p1", detail.getStringExtra("projectId"));

        // The add button opens the edit screen with type "add".
        a.findViewById(R.id.tv_mod_btn).performClick();
        assertEquals("add", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
    }

    // A touch on one row that the list takes over leaves the other rows working
    @Test
    public void otherRowOpensAfterATouchTheListTookOver() throws Exception {
        EquipmentActivity a = launch(EquipmentActivity.class, new Intent());
        RecyclerView list = awaitRows(a, R.id.recyclerview, 2);
        // Idling lets the list lay out its rows, so findViewHolderForAdapterPosition returns the
        // holders actually on screen, unlike bindRow.
        shadowOf(a.getMainLooper()).idle();
        SlideRentEquipment first = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.slideRent);
        long now = SystemClock.uptimeMillis();
        // A down then a cancel 30 pixels lower, as when a parent takes over the gesture; the
        // second row must still open afterwards.
        first.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        first.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_CANCEL, 10, 40, 0));

        tap((SlideRentEquipment) list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.slideRent));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertNotNull(detail);
        assertEquals("dev2", detail.getStringExtra("id"));
    }

    // Add
    @Test
    public void deviceIsAddedWithItsCertificates() throws Exception {
        final EquipmentEditActivity a = launch(EquipmentEditActivity.class, new Intent().putExtra("type", "add"));
        // Fills the form only after the loading dialog closes, so the pick dialogs hold the loaded
        // lists.
        awaitLoaded();
        fillDevice(a, "3号塔吊", "TC003");
        type(a, R.id.et_equipment_capacity, "8");
        type(a, R.id.et_equipment_height, "120");
        type(a, R.id.et_equipment_scope, "55");
        // Two certificate card rows are expected; only the first gets a number.
        RecyclerView cards = awaitRows(a, R.id.rv_card_content, 2);
        ((EditText) bindRow(cards, 0).itemView.findViewById(R.id.etCardNo)).setText("BA003");

        // Saving finishes the screen once the backend accepts the device.
        a.findViewById(R.id.tv_equipment_right).performClick();
        awaitFinishing(a);
        JsonObject device = record("device/client/deviceLargeDeviceInfo", "deviceCode", "TC003");
        assertEquals("3号塔吊", device.get("deviceName").getAsString());
        // "t1" and "0" are the first type and first ownership options that fillDevice picks with
        // pickInDialog(0).
        assertEquals("t1", device.get("deviceTypeId").getAsString());
        assertEquals("0", device.get("deviceFrom").getAsString());
        assertEquals("8", device.get("deviceLoadCapacity").getAsString());
        // The first attached card pairs the fixture's document id with the typed certificate
        // number.
        JsonObject card = device.getAsJsonArray("attachList").get(0).getAsJsonObject();
        assertEquals("doc1", card.get("documentId").getAsString());
        assertEquals("BA003", card.get("certificateCode").getAsString());
        assertBroadcast("jump_currentIndex");
    }

    // Edit
    @Test
    public void deviceIsEdited() throws Exception {
        final EquipmentEditActivity a = launch(EquipmentEditActivity.class, new Intent().putExtra("type", "edit").putExtra("id", "dev1"));
        // The name appearing marks that the edit screen has loaded dev1.
        awaitText(a, R.id.et_equipment_name, "1号塔吊");
        assertEquals("2020-01-01", text(a, R.id.tv_equipment_date));
        type(a, R.id.et_equipment_name, "1号塔吊(东)");
        a.findViewById(R.id.tv_equipment_right).performClick();
        awaitFinishing(a);
        assertEquals("1号塔吊(东)", record("device/client/deviceLargeDeviceInfo", "id", "dev1").get("deviceName").getAsString());
    }

    // Rule: a tower crane needs its load capacity
    @Test
    public void towerCraneWithoutLoadCapacityIsNotSent() throws Exception {
        final EquipmentEditActivity a = launch(EquipmentEditActivity.class, new Intent().putExtra("type", "add"));
        awaitLoaded();
        fillDevice(a, "4号塔吊", "TC004");
        a.findViewById(R.id.tv_equipment_right).performClick();
        // The toast is already shown right after the click, so the check runs before any request.
        assertEquals("请输入最大载重", ShadowToast.getTextOfLatestToast());
        // The sleep and idle give a wrongly sent request time to reach the backend before the
        // check that no TC004 record exists.
        Thread.sleep(300);
        shadowOf(a.getMainLooper()).idle();
        assertNull(record("device/client/deviceLargeDeviceInfo", "deviceCode", "TC004"));
    }

    // Gap: the type list that did not load is reloaded from the type dialog
    @Test
    public void typeDialogReloadsTheTypesThatDidNotLoad() throws Exception {
        // Deletes the three fixture types so the form's type list loads empty.
        for (String id : new String[]{"t1", "t2", "t3"}) {
            post("device/client/deviceLargeDeviceType/delete", "id=" + id);
        }
        final EquipmentEditActivity a = launch(EquipmentEditActivity.class, new Intent().putExtra("type", "add"));
        awaitLoaded();
        a.findViewById(R.id.ll_equipment_type).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View retry = dialog.findViewById(R.id.tv_dialog_state);
        // With no types loaded, the type dialog shows its retry view.
        assertEquals(View.VISIBLE, retry.getVisibility());

        // Adds one type before retrying; the name is URL-encoded because post sends the form
        // unchanged.
        post("device/client/deviceLargeDeviceType/add", "id=t9&typeName=" + java.net.URLEncoder.encode("塔式起重机", "UTF-8"));
        retry.performClick();
        final ListView types = dialog.findViewById(R.id.listview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Exactly one type, the one just added, after the reload.
                return types.getAdapter().getCount() == 1;
            }
        });
    }

    @Test
    public void detailShowsTheDeviceAndOpensItsLifecycleScreens() throws Exception {
        final EquimentDetailActivity a = launch(EquimentDetailActivity.class, detailIntent("dev1", "p1"));
        awaitText(a, R.id.et_equipment_name, "1号塔吊");
        assertEquals("使用中", text(a, R.id.tv_equipment_status));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_action).getVisibility());
        // dev1 has one document in the horizontal list.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerview_horizontal)).getAdapter().getItemCount());

        a.findViewById(R.id.tv_install_btn).performClick();
        Intent install = shadowOf(a).getNextStartedActivity();
        assertEquals(DocumentOperateActivity.class.getName(), install.getComponent().getClassName());
        // Install opens DocumentOperateActivity with documentType 1 and register with 2;
        // dismantling uses 4 in faultyDeviceMayOnlyBeDismantled.
        assertEquals(1, install.getIntExtra("documentType", 0));
        a.findViewById(R.id.tv_register_btn).performClick();
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("documentType", 0));
        a.findViewById(R.id.tv_tower_crane).performClick();
        Intent tower = shadowOf(a).getNextStartedActivity();
        assertEquals(TowerAndLiftActivity.class.getName(), tower.getComponent().getClassName());
        // The stand height reaches the tower-and-lift screen as a float extra; 0.001 is the
        // comparison tolerance.
        assertEquals(3f, tower.getFloatExtra("standHeight", 0f), 0.001);
        a.findViewById(R.id.ivDetail).performClick();
        assertEquals(EquipmentFilesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.ivSlot).performClick();
        assertEquals("edit", shadowOf(a).getNextStartedActivity().getStringExtra("type"));
    }

    // Rule: a faulty device may only be dismantled
    @Test
    public void faultyDeviceMayOnlyBeDismantled() throws Exception {
        // Marks dev1 faulty on the backend before the detail loads it.
        post("device/client/deviceLargeDeviceInfo/edit", "id=dev1&hasTrouble=1&troubleBeginTime=2024-05-01");
        final EquimentDetailActivity a = launch(EquimentDetailActivity.class, detailIntent("dev1", "p1"));
        awaitText(a, R.id.problem_time, "故障开始时间:2024-05-01");
        a.findViewById(R.id.tv_install_btn).performClick();
        assertEquals("请先取消故障", ShadowToast.getTextOfLatestToast());
        // No activity started, so install stayed blocked while the fault is set.
        assertNull(shadowOf(a).getNextStartedActivity());
        a.findViewById(R.id.tv_uninstall_btn).performClick();
        assertEquals(4, shadowOf(a).getNextStartedActivity().getIntExtra("documentType", 0));
    }

    // Bound from the detail of an unbound device
    @Test
    public void unboundDeviceJoinsAProjectFromItsDetail() throws Exception {
        // A null project id is passed for the unbound device.
        final EquimentDetailActivity a = launch(EquimentDetailActivity.class, detailIntent("dev2", null));
        awaitText(a, R.id.et_equipment_name, "2号升降机");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_btnlayout).getVisibility());
        a.findViewById(R.id.tv_jionproject_btn).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectProjectActivity.class.getName(), pick.getComponent().getClassName());
        // Answers the project picker as if p2 had been chosen; the detail then binds and finishes.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", "p2").putExtra("name", "示范项目二期"));
        awaitFinishing(a);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    // Bound and unbound from the list's menu
    @Test
    public void listMenuBindsAndUnbindsTheProject() throws Exception {
        EquipmentActivity a = launch(EquipmentActivity.class, new Intent());
        final RecyclerView list = awaitRows(a, R.id.recyclerview, 2);
        final RecyclerView.ViewHolder bound = bindRow(list, 0);
        bound.itemView.findViewById(R.id.menuRelate).performClick();
        // On a bound row the relate menu asks for confirmation before unbinding.
        confirmDialog();
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Binds the same holder again on each poll, because holders from bindRow are not
                // attached and list refreshes never reach them.
                return text(rebind(list, bound, 0), R.id.tv_equipment_status).equals("未关联项目");
            }
        });
        assertEquals("当前项目：", text(bound.itemView, R.id.tv_project));

        final RecyclerView.ViewHolder unbound = bindRow(list, 1);
        unbound.itemView.findViewById(R.id.menuRelate).performClick();
        // On an unbound row the same menu opens the project picker with no confirmation.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("id", "p1").putExtra("name", "示范项目一期"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(rebind(list, unbound, 1), R.id.tv_project).equals("当前项目：示范项目一期");
            }
        });
        // the stand-in holds both changes: a reloaded list shows them
        RecyclerView reloaded = awaitRows(launch(EquipmentActivity.class, new Intent()), R.id.recyclerview, 2);
        // A freshly launched list reloads from the backend, so it shows only what was saved.
        assertEquals("未关联项目", text(bindRow(reloaded, 0).itemView, R.id.tv_equipment_status));
        assertEquals("当前项目：", text(bindRow(reloaded, 0).itemView, R.id.tv_project));
        assertEquals("已关联项目", text(bindRow(reloaded, 1).itemView, R.id.tv_equipment_status));
        assertEquals("当前项目：示范项目一期", text(bindRow(reloaded, 1).itemView, R.id.tv_project));
    }

    @Test
    public void deviceIsMarkedFaultyAndBackToNormal() throws Exception {
        EquipmentActivity a = launch(EquipmentActivity.class, new Intent());
        final RecyclerView list = awaitRows(a, R.id.recyclerview, 2);
        final RecyclerView.ViewHolder row = bindRow(list, 0);
        // The fault menu asks for confirmation before marking the fault.
        row.itemView.findViewById(R.id.menuBreak).performClick();
        confirmDialog();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(rebind(list, row, 0), R.id.tv_equipment_status).equals("故障");
            }
        });
        // The menu label switches to its cancel text while the fault is set.
        assertEquals("取消\n故障", text(row.itemView, R.id.menuBreak));
        RecyclerView reloaded = awaitRows(launch(EquipmentActivity.class, new Intent()), R.id.recyclerview, 2);
        assertEquals("故障", text(bindRow(reloaded, 0).itemView, R.id.tv_equipment_status));
        assertEquals("未关联项目", text(bindRow(reloaded, 1).itemView, R.id.tv_equipment_status));

        // The same menu on the same holder clears the fault; dev1 is still bound, so the status
        // returns to the bound text.
        row.itemView.findViewById(R.id.menuBreak).performClick();
        confirmDialog();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(rebind(list, row, 0), R.id.tv_equipment_status).equals("已关联项目");
            }
        });
        reloaded = awaitRows(launch(EquipmentActivity.class, new Intent()), R.id.recyclerview, 2);
        assertEquals("已关联项目", text(bindRow(reloaded, 0).itemView, R.id.tv_equipment_status));
    }

    @Test
    public void operatorIsUnboundAndThePickerIsOffered() throws Exception {
        // With device_postid "0" the detail's slot button starts the operator screen with mStatus
        // "2".
        SharedPreferencesManager.putString("device_postid", "0");
        final EquimentDetailActivity detail = launch(EquimentDetailActivity.class, detailIntent("dev1", "p1"));
        awaitText(detail, R.id.et_equipment_name, "1号塔吊");
        detail.findViewById(R.id.ivSlot).performClick();
        Intent operators = shadowOf(detail).getNextStartedActivity();
        assertEquals("2", operators.getStringExtra("mStatus"));

        // Reuses the started intent; launch retargets it at OperatePersonAddActivity with its
        // extras kept.
        final OperatePersonAddActivity a = launch(OperatePersonAddActivity.class, operators);
        RecyclerView persons = awaitRows(a, R.id.recyclerview_horizontal, 2);
        assertEquals("李四", text(bindRow(persons, 0).itemView, R.id.tv_person_name));
        // Clicking the second row opens the person picker for the "equipment_operate_user" role.
        bindRow(persons, 1).itemView.performClick();
        Intent picker = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ChangePersonListActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals("equipment_operate_user", picker.getStringExtra("patrol"));

        // Deletes the first person, then saves; the backend stores flag "del" with the remaining
        // person "u1".
        bindRow(persons, 0).itemView.findViewById(R.id.iv_delete).performClick();
        a.findViewById(R.id.tv_save).performClick();
        awaitFinishing(a);
        JsonObject device = record("device/client/deviceLargeDeviceInfo", "id", "dev1");
        assertEquals("del", device.get("flag").getAsString());
        assertEquals("u1", device.getAsJsonArray("persons").get(0).getAsString());
    }

    @Test
    public void filesShowDocumentsAndUseRecordsWithTheRegistration() throws Exception {
        // Status and hasTrouble are passed as empty strings.
        final EquipmentFilesActivity a = launch(EquipmentFilesActivity.class,
                new Intent().putExtra("id", "dev1").putExtra("status", "").putExtra("hasTrouble", "").putExtra("projectId", "p1"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                View docs = a.findViewById(R.id.recyclerview_horizontal);
                View uses = a.findViewById(R.id.rv_use_record);
                // Both lists are null-checked because the views may not exist yet while the screen
                // builds them.
                return docs != null && uses != null && ((RecyclerView) docs).getAdapter().getItemCount() == 2
                        && ((RecyclerView) uses).getAdapter().getItemCount() == 1;
            }
        });
        RecyclerView uses = a.findViewById(R.id.rv_use_record);
        View row = bindRow(uses, 0).itemView;
        assertEquals("示范项目一期", text(row, R.id.tv_proj_name));
        assertEquals("2024-01-01~2024-06-01", text(row, R.id.tv_date_btween));
        row.performClick();
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals("p1", records.getStringExtra("projectId"));

        final EquimentUseRecordActivity r = launch(EquimentUseRecordActivity.class, records);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The register page is the fragment whose documentType argument is "2"; its view
                // is null until created.
                View register = fragmentView(r, "2");
                return register != null && text(register, R.id.tvDeviceDetector).equals("市特种设备检测所")
                        && ((RecyclerView) register.findViewById(R.id.recyclerview_persons)).getAdapter().getItemCount() == 1;
            }
        });
        assertEquals("2024-03-01", text(fragmentView(r, "2"), R.id.tvDeviceLicenseDate));
    }

    // ---- helpers ----

    static Intent detailIntent(String id, String projectId) {
        // putExtra with a null project id still stores the key, holding null.
        return new Intent().putExtra("id", id).putExtra("projectId", projectId);
    }

    /** Fills the common fields of a new tower crane: name, code, owned, type, production date, scrap years. */
    static void fillDevice(EquipmentEditActivity a, String name, String code) {
        type(a, R.id.et_equipment_name, name);
        type(a, R.id.et_equipment_number, code);
        a.findViewById(R.id.ll_equipment_belong_type).performClick();
        // Each click opens a selection dialog that pickInDialog reads as the latest, so each pick
        // must follow its own click.
        pickInDialog(0);
        a.findViewById(R.id.ll_equipment_type).performClick();
        pickInDialog(0);
        a.findViewById(R.id.ll_equipment_date).performClick();
        // The date picker's finish button accepts the date it shows.
        a.findViewById(R.id.tv_finish).performClick();
        type(a, R.id.et_destory_number, "10");
    }

    static void pickInDialog(int position) {
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        // Passes no row view, so only the position and id reach the item-click listener.
        list.performItemClick(null, position, position);
    }

    /** Waits until the screen's loading dialog is gone (its first answer arrived). */
    static void awaitLoaded() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The screen must already have shown a dialog; getLatestDialog returns null
                // otherwise and the check throws.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }

    static View fragmentView(EquimentUseRecordActivity a, String documentType) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Arguments and view are both null-checked; the first matching fragment with a view
            // wins, and null is returned when none matches.
            if (f.getArguments() != null && documentType.equals(f.getArguments().getString("documentType")) && f.getView() != null) {
                return f.getView();
            }
        }
        return null;
    }

    static void tap(SlideRentEquipment slide) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, with no movement in between, so the view sees
        // a tap.
        slide.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slide.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static RecyclerView awaitRows(final Activity a, int id, final int count) throws Exception {
        final RecyclerView list = a.findViewById(id);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // No null check on the adapter, so the screen must set it before this runs.
                return list.getAdapter().getItemCount() == count;
            }
        });
        return list;
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static RecyclerView.ViewHolder bindRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Binds the holder again, as the list does after notifyItemChanged. */
    static View rebind(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        // Runs the adapter's bind again on the detached holder and returns its refreshed view.
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void awaitText(final Activity a, final int id, final String value) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(text(a, id));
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
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
    }

    static void assertBroadcast(String action) {
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return;
            }
        }
        // Throws AssertionError itself so the test fails with the missing action.
        throw new AssertionError("no broadcast " + action);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        TestBackend.waitFor(condition);
    }

    /** Posts a form straight to the stand-in (setting up data). */
    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The form is sent as given, so callers URL-encode the values themselves.
        c.getOutputStream().write(form.getBytes("UTF-8"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        // Returns the raw response body; record parses it as JSON.
        return body.toString("UTF-8");
    }

    static JsonObject record(String collection, String field, String value) throws Exception {
        JsonArray all = new JsonParser().parse(post(collection + "/list", "x=")).getAsJsonObject().getAsJsonArray("result");
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            // The first record in list order whose field matches wins; null is returned when none
            // does.
            if (r.has(field) && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }
}
