/*
 * Drives the large-equipment screens end to end under Robolectric. Each test launches a real
 * activity with extras, waits for the test backend's answers to fill its lists, and clicks through
 * the UI and its confirmation dialogs. It then reads the backend's collections back over HTTP to
 * check what was saved. Before every test, setUp starts the backend from one JSON resource and
 * stores a role id and user name in shared preferences. Tower tests build their extras with
 * towerIntent and document tests with documentIntent. All checks on saved data go through all,
 * ofDevice and record, which keep no state of their own.
 */
package com.ellelor.lems.ui.activity.equipment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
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
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.Callable;

/**
 * Large-equipment jobs: the project picker, sections and wall ties, and documents,
 * through their screens, the presenter, the interactor and the HTTP layer against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class EquipmentSectionDocumentJobsTest {

    /**
     * Classpath JSON resource that setUp hands to TestBackend.start before each test; the project,
     * device and document ids asserted below are expected to be in it.
     */
    static final String DATA = "com/ellelor/lems/ui/activity/equipment/equip-data.json";

    @Before
    public void setUp() throws Exception {
        TestBackend.start(DATA);
        // The screens read the role from device_postid and the user name from username, so both
        // must be stored before any activity is launched.
        SharedPreferencesManager.putString("device_postid", "1");
        SharedPreferencesManager.putString("username", "张三");
    }

    // The picker returns the chosen project
    @Test
    public void projectPickerReturnsTheChosenProject() throws Exception {
        // The picker needs no extras; it loads the project list itself.
        final SelectProjectActivity a = launch(SelectProjectActivity.class, new Intent());
        final ListView list = a.findViewById(R.id.project_list_view);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Two projects are expected from the data, so the clicks below address rows 0 and
                // 1.
                return list.getAdapter().getCount() == 2;
            }
        });
        // Pressing the add button before any row is chosen only shows the prompt toast checked on
        // the next line.
        a.findViewById(R.id.ll_addbtn).performClick();
        assertEquals("请选择要关联的项目", ShadowToast.getTextOfLatestToast());

        // Selects position 1, the second project, which must come back as id p2.
        list.performItemClick(null, 1, 1);
        a.findViewById(R.id.ll_addbtn).performClick();
        // The result is only set once the confirmation dialog's positive button is pressed; the
        // activity then finishes with RESULT_OK and the id and name extras.
        confirmDialog();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("p2", shadowOf(a).getResultIntent().getStringExtra("id"));
        assertEquals("示范项目二期", shadowOf(a).getResultIntent().getStringExtra("name"));
    }

    // A section added on top of the recorded ones
    @Test
    public void sectionIsAddedOnTopOfTheRecordedHeight() throws Exception {
        // dev1 starts with two records: the installation, shown as the llShowInit summary, and one
        // added section, the single row of recyclerviewDetail.
        final TowerAndLiftActivity a = launch(TowerAndLiftActivity.class, towerIntent("dev1", "p1"));
        final RecyclerView detail = a.findViewById(R.id.recyclerviewDetail);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.getAdapter().getItemCount() == 1;
            }
        });
        assertEquals(View.VISIBLE, a.findViewById(R.id.llShowInit).getVisibility());
        assertEquals("10", text(a, R.id.tvStandardNum));
        // The summary shows 10 standard sections and an installation height of 35.0, the base on
        // which later sections are stacked.
        assertEquals("35.0", text(a, R.id.tvInstallHeight));

        // Each click queues one pending section in the separate recyclerview list, which is
        // distinct from the recorded rows; row 0 is the first new one.
        a.findViewById(R.id.rlAddNode).performClick();
        a.findViewById(R.id.rlAddNode).performClick();
        RecyclerView added = a.findViewById(R.id.recyclerview);
        assertEquals("总高度44.0m", text(bindRow(added, 0).itemView, R.id.tvTowerLiftAllHeight));
        // Submitting asks for confirmation, and the screen finishes only after the backend accepts
        // the sections.
        a.findViewById(R.id.tv_tower_submit).performClick();
        confirmDialog();
        awaitFinishing(a);

        // each added section is a record of the device, read back when the screen reopens
        JsonArray nodes = ofDevice("dev1");
        // Four records come back: the two new ones first, then the two that already existed.
        assertEquals(4, nodes.size());
        // New sections carry addType "0". Their totals climb by standHeight 3.0, so the first is
        // 44.0 and the second 47.0.
        assertEquals("0", nodes.get(1).getAsJsonObject().get("addType").getAsString());
        assertEquals(44.0, nodes.get(1).getAsJsonObject().get("totalHeight").getAsDouble(), 0.001);
        assertEquals(47.0, nodes.get(0).getAsJsonObject().get("totalHeight").getAsDouble(), 0.001);
        // Reopening with the same extras must show three rows, so the installation record never
        // becomes a row of recyclerviewDetail.
        final TowerAndLiftActivity again = launch(TowerAndLiftActivity.class, towerIntent("dev1", "p1"));
        final RecyclerView shown = again.findViewById(R.id.recyclerviewDetail);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return shown.getAdapter().getItemCount() == 3;
            }
        });
    }

    // After the last section is deleted, a new section stands on the one below it
    @Test
    public void sectionAddedAfterADeleteStandsOnTheSectionBelow() throws Exception {
        final TowerAndLiftActivity a = launch(TowerAndLiftActivity.class, towerIntent("dev1", "p1"));
        final RecyclerView detail = a.findViewById(R.id.recyclerviewDetail);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.getAdapter().getItemCount() == 1;
            }
        });
        // Clicking the only recorded section asks for confirmation and deletes it; the wait for
        // zero rows covers the backend round trip.
        bindRow(detail, 0).itemView.findViewById(R.id.llAll).performClick();
        confirmDialog();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.getAdapter().getItemCount() == 0;
            }
        });

        // With the added section gone, the new one stacks on the installation: 35.0 + standHeight
        // 3.0 = 38.0.
        a.findViewById(R.id.rlAddNode).performClick();
        RecyclerView added = a.findViewById(R.id.recyclerview);
        assertEquals("总高度38.0m", text(bindRow(added, 0).itemView, R.id.tvTowerLiftAllHeight));
    }

    // A device without records gets its initial installation first
    @Test
    public void deviceWithoutRecordsIsInstalledFirst() throws Exception {
        // dev2 has no records, so the screen opens the llEditInit form for the initial
        // installation instead of the summary.
        final TowerAndLiftActivity a = launch(TowerAndLiftActivity.class, towerIntent("dev2", "p2"));
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.llEditInit).getVisibility() == View.VISIBLE;
            }
        });
        // One section by default: baseHeight 5 + 1 × standHeight 3 = 8.0.
        assertEquals("8.0", text(a, R.id.tvNodeHeight));
        // Adding a section gives 2 sections and 5 + 2 × 3 = 11.0.
        a.findViewById(R.id.ivNodeAdd).performClick();
        assertEquals("2", text(a, R.id.tvNodeCell));
        assertEquals("11.0", text(a, R.id.tvNodeHeight));
        a.findViewById(R.id.tv_tower_submit).performClick();
        confirmDialog();
        awaitFinishing(a);

        // The only record saved for dev2 is the installation. It has addType "2", the section
        // count and the computed height.
        JsonObject install = ofDevice("dev2").get(0).getAsJsonObject();
        assertEquals("2", install.get("addType").getAsString());
        assertEquals(2, install.get("standardSectionNumber").getAsInt());
        assertEquals(11.0, install.get("totalHeight").getAsDouble(), 0.001);
    }

    // Rule: with no wall tie recorded, one wall tie at a time
    @Test
    public void onlyOneFirstWallTieUntilItIsSaved() throws Exception {
        // dev1 is loaded first so the wall-tie rule sees its recorded state before the button is
        // pressed.
        final TowerAndLiftActivity a = launch(TowerAndLiftActivity.class, towerIntent("dev1", "p1"));
        final RecyclerView detail = a.findViewById(R.id.recyclerviewDetail);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return detail.getAdapter().getItemCount() == 1;
            }
        });
        a.findViewById(R.id.rlAddWall).performClick();
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
        // The second press is refused with a toast, and the pending list still holds the single
        // tie.
        a.findViewById(R.id.rlAddWall).performClick();
        assertEquals("第一次只能先加一次附墙！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    // Maintenance documents with a picture and a validity date
    @Test
    public void maintenanceDocumentsAreRecordedWithPictureAndDate() throws Exception {
        // documentType 3 with editType true opens the maintenance documents of dev1 for editing;
        // two document rows are expected.
        final DocumentOperateActivity a = launch(DocumentOperateActivity.class, documentIntent(3));
        final RecyclerView list = a.findViewById(R.id.recyclerview_horizontal);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("维保资料", text(a, R.id.tv_title));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_addbtn).getVisibility());

        // the grid's last cell adds a picture: the popup, the gallery, the upload
        RecyclerView.ViewHolder row = bindRow(list, 0);
        GridView grid = row.itemView.findViewById(R.id.gv_photo);
        // The grid's add cell is its last one, at index count − 1; the null view is passed as only
        // the position matters here.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.item_popupwindows_Photo).performClick();
        // Robolectric only records the started gallery, so its answer is delivered by hand: one
        // file path under the select_result extra.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture()))));
        // The upload is asynchronous; waiting until the first document holds one file proves it
        // finished before saving.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return docFiles(list) == 1;
            }
        });

        // Opens the date picker on the first document and confirms with tv_finish without changing
        // it, so the saved date is today in yyyy-MM-dd.
        bindRow(list, 0).itemView.findViewById(R.id.ll_select_date).performClick();
        a.findViewById(R.id.tv_finish).performClick();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        a.findViewById(R.id.tv_save).performClick();
        awaitFinishing(a);
        // The save updates dev1 in deviceLargeDeviceInfo. It writes the documentType from the
        // intent and an attachList whose first entry is document d31, carrying the date and an
        // uploaded path under upload/.
        JsonObject device = record("device/client/deviceLargeDeviceInfo", "id", "dev1");
        assertEquals("3", device.get("documentType").getAsString());
        JsonObject first = device.getAsJsonArray("attachList").get(0).getAsJsonObject();
        assertEquals("d31", first.get("documentId").getAsString());
        assertEquals(today, first.get("certificateValidDate").getAsString());
        assertTrue(first.getAsJsonArray("fileList").get(0).getAsJsonObject().get("attachPath").getAsString().startsWith("upload/"));
    }

    // Rule: a required document without a picture is not sent
    @Test
    public void requiredDocumentWithoutPictureIsRefused() throws Exception {
        // documentType 1 opens another document set whose first document must have a picture
        // before saving.
        final DocumentOperateActivity a = launch(DocumentOperateActivity.class, documentIntent(1));
        final RecyclerView list = a.findViewById(R.id.recyclerview_horizontal);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("请上传维保记录", ShadowToast.getTextOfLatestToast());
        // Sleeps, then drains the main looper, so any request that might still start after the
        // refused save would have landed before the checks.
        Thread.sleep(300);
        shadowOf(a.getMainLooper()).idle();
        assertFalse(a.isFinishing());
        // dev1 gains documentType only through a successful save, so its absence shows nothing was
        // sent.
        assertFalse(record("device/client/deviceLargeDeviceInfo", "id", "dev1").has("documentType"));
    }

    // ---- helpers ----

    static Intent towerIntent(String deviceId, String projectId) {
        // baseHeight 5 and standHeight 3 are floats; every expected total in the tower tests is
        // built from these two values.
        return new Intent().putExtra("deviceId", deviceId).putExtra("projectId", projectId)
                .putExtra("baseHeight", 5f).putExtra("standHeight", 3f);
    }

    /**
     * Always targets dev1 in project p1 and opens the documents editable; only the document type
     * varies.
     */
    static Intent documentIntent(int documentType) {
        return new Intent().putExtra("deviceId", "dev1").putExtra("documentType", documentType)
                .putExtra("projectId", "p1").putExtra("editType", true);
    }

    static int docFiles(RecyclerView list) {
        // Reads the file count of the first document straight from the DocumentAdapter's data
        // list, not from any view.
        return ((com.ellelor.lems.ui.adapter.equipment.DocumentAdapter) list.getAdapter()).getMdatas().get(0).getFileList().size();
    }

    /**
     * Writes four fixed bytes to a new temp file and returns its absolute path for the picker
     * result.
     */
    static String picture() throws Exception {
        File f = File.createTempFile("doc", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return f.getAbsolutePath();
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // The intent must name the activity class before Robolectric builds it; setup then runs
        // create, start and resume.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static RecyclerView.ViewHolder bindRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a fresh holder for one position without attaching it to the list.
        // Tests read and click its views, relying on whatever the adapter sets up while binding.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    static String text(Activity a, int id) {
        // Searches the whole window through the decor view, so ids inside fragments and included
        // layouts are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        // Fails with a NullPointerException if the id is not under root, and with a
        // ClassCastException if the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void awaitFinishing(final Activity a) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    static void confirmDialog() {
        // Takes the most recently shown dialog, fails the test if there is none, and presses its
        // positive button.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // Every wait goes through TestBackend.waitFor, so all tests share one polling rule.
        TestBackend.waitFor(condition);
    }

    /** The records of a collection on the stand-in, read through its list call. */
    static JsonArray all(String collection) throws Exception {
        // Opens the collection's list endpoint on the running backend's base URL.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + collection + "/list").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // setDoOutput(true) must come before getOutputStream; the one-field form body makes the
        // call a POST with content.
        c.getOutputStream().write("x=".getBytes("UTF-8"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies the response in 4096-byte chunks until read returns -1 or 0, then takes the
            // result array from the JSON envelope.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject().getAsJsonArray("result");
    }

    /** The section records added to a device, the latest first. */
    static JsonArray ofDevice(String deviceId) throws Exception {
        JsonArray records = new JsonArray();
        // Keeps, in the order the list call returns them, each record whose deviceId string equals
        // the argument; records without deviceId are skipped.
        for (JsonElement e : all("device/client/deviceSectionRecord")) {
            if (e.getAsJsonObject().has("deviceId") && deviceId.equals(e.getAsJsonObject().get("deviceId").getAsString())) {
                records.add(e);
            }
        }
        return records;
    }

    /**
     * Returns the first record whose field, read as a string, equals value. It returns null when
     * none matches, which the refusal tests rely on.
     */
    static JsonObject record(String collection, String field, String value) throws Exception {
        for (JsonElement e : all(collection)) {
            JsonObject r = e.getAsJsonObject();
            if (r.has(field) && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }
}
