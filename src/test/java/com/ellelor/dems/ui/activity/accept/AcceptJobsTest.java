/*
 * Drives the online quality acceptance screens under Robolectric against a TestBackend seeded from
 * a JSON file, then reads the backend's collections back over HTTP to check what each screen sent.
 * Each test launches an activity, clicks through pickers, dialogs and list rows, and polls with
 * await, because requests finish off the test thread and results reach the screen later. Before
 * every test the backend restarts and SharedPreferences get the user's name and post. Assertions
 * read several sources: backend records through record, Robolectric's queues of started
 * activities, dialogs, toasts and broadcasts, and the local SQLite rows counted by localRows.
 */
package com.ellelor.dems.ui.activity.accept;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.dems.model.bean.accept.SupervisorInfo;
import com.ellelor.dems.ui.fragment.accept.QualityUnacceptFragment;
import com.ellelor.dems.ui.fragment.accept.TeamInspectFragment;
import com.ellelor.dems.ui.fragment.accept.TeamInspectRecordFragment;
import com.ellelor.ssms.R;
import com.ellelor.ssms.helper.common.CommonDialogHelper;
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
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

/**
 * The online quality acceptance jobs, each through its screens, presenter,
 * interactor and the HTTP layer against the backend stand-in, plus the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AcceptJobsTest {

    /**
     * Classpath location of the JSON the backend starts from; the tests depend on records it
     * holds, such as notes n1 and n2 and batches b1 and b3.
     */
    static final String DATA = "com/ellelor/dems/ui/activity/accept/accept-data.json";

    @Before
    public void setUp() throws Exception {
        // The backend starts again before every test, and the preference values below are read by
        // the screens as the signed-in user's name, post id and post name.
        TestBackend.start(DATA);
        SharedPreferencesManager.putString("realname", "张三");
        SharedPreferencesManager.putString("postid", "3");
        SharedPreferencesManager.putString("postname", "质检员");
    }

    @Test
    public void teamInspectionRequestIsRaisedFromTheFourPickers() throws Exception {
        // Team inspection: the four pickers are answered through the shared dialog helper, then
        // the confirm dialog sends the request, which is found in acceptanceNote by the chosen
        // inspector id u9.
        TeamInspectTotalActivity a = launch(TeamInspectTotalActivity.class, new Intent());
        View form = fragment(a, TeamInspectFragment.class).getView();

        pickProjectLocationAndProcess(form);
        form.findViewById(R.id.rl_select_inspector).performClick();
        pick(Arrays.asList("李质检"), Arrays.asList("u9"));
        form.findViewById(R.id.btnInspect).performClick();
        confirmDialog();

        // A one-element array lets the lambda hand out the record it found, since a lambda may
        // only capture effectively final locals.
        final JsonObject[] sent = new JsonObject[1];
        // record lists the collection over HTTP on each poll, so this wait ends only once the note
        // has reached the backend.
        await(() -> (sent[0] = record("quality/client/acceptanceNote", "constructionInspectorId", "u9")) != null);
        assertEquals("fl3", sent[0].get("regionId").getAsString());
        assertEquals("3", sent[0].get("regionType").getAsString());
        assertEquals("一期>1栋>3层", sent[0].get("regionName").getAsString());
        assertEquals("1", sent[0].get("teamInspectorId").getAsString());
        // The toast and the refresh broadcast come after the server's reply, so the toast is
        // awaited rather than read at once.
        await(() -> ShadowToast.showedToast("报验成功"));
        assertBroadcast("action_dems_refresh_team_inspect");
    }

    @Test
    public void theInspectorPickerOpensOnTheFirstTap() throws Exception {
        // Checks that one tap on the inspector row is enough: the dialog appears with exactly one
        // option, 李质检, as its list loads.
        TeamInspectTotalActivity a = launch(TeamInspectTotalActivity.class, new Intent());
        View form = fragment(a, TeamInspectFragment.class).getView();
        pickProjectLocationAndProcess(form);

        form.findViewById(R.id.rl_select_inspector).performClick();
        await(() -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            // While the inspector list is still loading the dialog may be null or hidden, so the
            // condition yields null and keeps polling instead of throwing.
            ListView options = dialog == null || !dialog.isShowing() ? null : (ListView) dialog.findViewById(R.id.listview);
            return options != null && options.getAdapter() != null && options.getAdapter().getCount() == 1
                    && "李质检".equals(((SelectInfo) options.getAdapter().getItem(0)).getName());
        });
    }

    @Test
    public void myRequestsAreListedAndOneIsCancelled() throws Exception {
        // Lists the current user's requests, reads the first row and then cancels it through the
        // row's menu and a confirm dialog.
        TeamInspectTotalActivity a = launch(TeamInspectTotalActivity.class, new Intent());
        final RecyclerView list = fragment(a, TeamInspectRecordFragment.class).getView().findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() == 2);
        // bindRow builds and binds a fresh holder, so the row's text can be read whether or not
        // the RecyclerView has laid that row out.
        RecyclerView.ViewHolder row = bindRow(list, 0);
        assertEquals("05/02", text(row.itemView, R.id.tv_record_time));
        assertEquals("未验收", text(row.itemView, R.id.tv_record_state));

        // The cancel goes to note n1, the first row; the later checks show n1 removed from the
        // backend and n2 kept.
        row.itemView.findViewById(R.id.menuText).performClick();
        confirmDialog();

        await(() -> list.getAdapter().getItemCount() == 1);
        assertNull(record("quality/client/acceptanceNote", "id", "n1"));
        assertNotNull(record("quality/client/acceptanceNote", "id", "n2"));
    }

    @Test
    public void acceptanceQueueFillsItsThreeTabsAndOpensTheForm() throws Exception {
        // The acceptance queue has three QualityUnacceptFragment tabs told apart by their "type"
        // argument; each loads its own list from the backend.
        final QualityAcceptActivity a = launch(QualityAcceptActivity.class, new Intent());
        final RecyclerView unaccepted = tab(a, "0");
        final RecyclerView accepted = tab(a, "1");
        final RecyclerView recheck = tab(a, "2");
        // The three lists load independently, so the wait covers all three before any row is read.
        await(() -> unaccepted.getAdapter().getItemCount() == 1 && accepted.getAdapter().getItemCount() == 1
                && recheck.getAdapter().getItemCount() == 1);
        assertEquals("一期>1栋>3层", text(bindRow(unaccepted, 0).itemView, R.id.tv_regionname));
        assertEquals("一期>1栋>2层", text(bindRow(accepted, 0).itemView, R.id.tv_regionname));
        TabLayout tabs = a.findViewById(R.id.tl_title);
        // The first tab's custom view carries a count badge; with one unaccepted batch it reads 1.
        TextView badge = tabs.getTabAt(0).getCustomView().findViewById(R.id.titletab_count);
        assertEquals("1", badge.getText().toString());

        // A tap on an unaccepted row opens the form for that batch.
        tapRow(unaccepted);
        // getNextStartedActivity removes the intent from Robolectric's queue, so the second tap
        // below is checked against its own intent.
        Intent form = shadowOf(a).getNextStartedActivity();
        assertEquals(QualityAcceptDoActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("b1", form.getStringExtra("id"));
        assertTrue(form.getBooleanExtra("isFromList", false));
        // A tap on an accepted row opens its record.
        tapRow(accepted);
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(QualityAcceptScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("b3", scan.getStringExtra("id"));
    }

    // Quality acceptance of a listed batch, by a quality inspector (post 3): saved locally,
    // photo uploaded, committed, rows deleted, then the supervisor picker opens.
    @Test
    public void qualityAcceptanceIsCommittedWithItsPhotoAndLeadsToTheSupervisors() throws Exception {
        // Opens the form for batch b1 as the queue does, with isFromList set; awaitText waits
        // until the batch's procedure has loaded.
        QualityAcceptDoActivity a = launch(QualityAcceptDoActivity.class, new Intent()
                .putExtra("id", "b1").putExtra("projectPeriodId", "pp1").putExtra("isFromList", true));
        awaitText(a, R.id.tv_procedure_name, "砌体工程");
        assertEquals("砌筑一班", text(a.getWindow().getDecorView(), R.id.tv_construction_team));
        fillForm(a);

        // Commit opens a dialog whose confirm_inspect button actually sends the acceptance.
        a.findViewById(R.id.bt_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_inspect).performClick();

        final JsonObject[] batch = new JsonObject[1];
        // Batch b1 is already in the data, so a non-null record is not enough; the wait keys on
        // totalCheckResult, which appears only once the commit arrives.
        await(() -> (batch[0] = record("quality/client/acceptanceBatch", "id", "b1")).has("totalCheckResult"));
        assertEquals("1", batch[0].get("totalCheckResult").getAsString());
        assertEquals("0", batch[0].get("acceptanceType").getAsString());
        JsonObject attach = batch[0].getAsJsonArray("acceptanceAttach").get(0).getAsJsonObject();
        // The attachment path points into the backend's upload folder, showing the gallery photo
        // was uploaded before the batch was committed.
        assertTrue(attach.get("attachPath").getAsString().startsWith("upload/"));
        JsonObject point = batch[0].getAsJsonArray("acceptanceGeneralItem").get(0).getAsJsonObject()
                .getAsJsonArray("acceptancePoint").get(0).getAsJsonObject();
        // realVal is the value 3 typed into the first offset cell by fillForm.
        assertEquals("3", point.get("realVal").getAsString());

        // The supervisor picker is started after the commit reply, so its intent is awaited before
        // it is taken off the queue.
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent survey = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectSurveyActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(2, survey.<SupervisorInfo>getParcelableArrayListExtra("list").size());
        assertTrue(a.isFinishing());
        // Advancing the main looper by a second lets delayed main-thread work run; after it the
        // local acceptance table is empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, localRows("db_acceptance"));
    }

    @Test
    public void chosenSupervisorIsNotified() throws Exception {
        // Two supervisors go in the list extra; clicking position 1 picks s2, which must come back
        // as the batch's acceptancePersonId.
        ArrayList<SupervisorInfo> supervisors = new ArrayList<>();
        for (String[] s : new String[][]{{"s1", "王监理"}, {"s2", "赵监理"}}) {
            SupervisorInfo info = new SupervisorInfo();
            info.setId(s[0]);
            info.setRealName(s[1]);
            supervisors.add(info);
        }
        SelectSurveyActivity a = launch(SelectSurveyActivity.class, new Intent()
                .putExtra("acceptanceNoteId", "n1").putExtra("batchId", "b1").putParcelableArrayListExtra("list", supervisors));
        ListView list = a.findViewById(R.id.lv_select_survey);
        // Idling the main looper lets the ListView lay out its children, so getChildAt(1) is not
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        list.performItemClick(list.getChildAt(1), 1, 1);
        a.findViewById(R.id.bt_notice).performClick();

        awaitFinishing(a);
        assertEquals("s2", record("quality/client/acceptanceBatch", "id", "b1").get("acceptancePersonId").getAsString());
        assertBroadcast("action_acceptance_finish");
        assertBroadcast("jump_currentIndex");
    }

    @Test
    public void acceptanceRecordIsShownReadOnly() throws Exception {
        // A read-only record of batch b3: awaitText waits for the result line, which joins the
        // verdict with the score in parentheses.
        QualityAcceptScanActivity a = launch(QualityAcceptScanActivity.class, new Intent().putExtra("id", "b3"));
        awaitText(a, R.id.tv_res, "合格(90.0分)");
        View root = a.getWindow().getDecorView();
        assertEquals("抹灰一班", text(root, R.id.tv_construction_team));
        assertEquals("墙面平整", text(root, R.id.tv_describe));
        // Two main-item rows and two offset cells of the first general item are expected from b3's
        // data.
        assertEquals(2, ((LinearLayout) a.findViewById(R.id.ll_dominant_item)).getChildCount());
        LinearLayout general = a.findViewById(R.id.ll_general_item);
        assertEquals(2, ((GridView) general.getChildAt(0).findViewById(R.id.gv_offset)).getAdapter().getCount());
    }

    @Test
    public void acceptanceRecordsAreBrowsedAndOpened() throws Exception {
        // The record list shows three rows; as the existing note says, the material record of the
        // data is not among them.
        QualityAcceptRecordActivity a = launch(QualityAcceptRecordActivity.class, new Intent().putExtra("commonInspectScore", 0));
        final RecyclerView list = a.findViewById(R.id.recyclerview);
        // Quality records only: the material record is left out.
        await(() -> list.getAdapter().getItemCount() == 3);
        RecyclerView.ViewHolder row = bindRow(list, 2);
        assertEquals("抹灰工程", text(row.itemView, R.id.tv_brand));
        // A tap on the row's content view opens the read-only record with the batch id b3.
        row.itemView.findViewById(R.id.content).performClick();
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(QualityAcceptScanActivity.class.getName(), scan.getComponent().getClassName());
        assertEquals("b3", scan.getStringExtra("id"));
    }

    // Spot check of a batch picked by project, part and procedure; committed from the form.
    @Test
    public void spotCheckedBatchIsAcceptedAndItsLocalRowsDeleted() throws Exception {
        // Spot check: each picker is answered directly on the activity through finish with names
        // and ids, the last id of each list being the chosen level.
        QualityAcceptRandomInspectActivity a = launch(QualityAcceptRandomInspectActivity.class,
                new Intent().putExtra("commonInspectScore", 0));
        a.findViewById(R.id.rl_select_project).performClick();
        a.finish(Arrays.asList("一期"), Arrays.asList("pp1"), "");
        // Thread.sleep lets real time pass between picker taps; unlike looper idling, it is
        // wall-clock time the next tap depends on.
        Thread.sleep(1100);
        a.findViewById(R.id.rl_select_location).performClick();
        a.finish(Arrays.asList("1栋", "3层"), Arrays.asList("bd1", "fl3"), "");
        Thread.sleep(1100);
        a.findViewById(R.id.rl_select_process).performClick();
        a.finish(Arrays.asList("主体结构", "砌体工程"), Arrays.asList("pt1", "pc1"), "");

        final ListView list = a.findViewById(R.id.lv_operation_content);
        // The batch list is filled asynchronously after the procedure pick; two batches are
        // expected for fl3 and pc1.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("未验收", text(row, R.id.tv_item_check_status));
        row.findViewById(R.id.tv_go_check_click).performClick();
        // Going to check a row starts the form with acceptance_type add_acceptance, and that very
        // intent is used to launch the form below.
        Intent check = shadowOf(a).getNextStartedActivity();
        assertEquals(QualityAcceptDoActivity.class.getName(), check.getComponent().getClassName());
        assertEquals("add_acceptance", check.getStringExtra("acceptance_type"));

        QualityAcceptDoActivity form = launch(QualityAcceptDoActivity.class, check);
        awaitText(form, R.id.tv_procedure_name, "砌体工程");
        fillForm(form);
        form.findViewById(R.id.bt_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_inspect).performClick();

        // The new batch's id is not known to the test, so the stored batch is found by its region
        // fl3.
        await(() -> record("quality/client/acceptanceBatch", "regionId", "fl3") != null);
        JsonObject stored = record("quality/client/acceptanceBatch", "regionId", "fl3");
        assertEquals("pc1", stored.get("procedureId").getAsString());
        assertEquals("3", stored.get("regionType").getAsString());
        awaitFinishing(form);
        await(() -> ShadowToast.showedToast("验收成功"));
        // The rows were saved under the batch's own id, and are deleted under it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, localRows("db_acceptance"));
    }

    @Test
    public void housePhotosAreUploadedForAnAreaOfTheFloorPlan() throws Exception {
        // Household photos: the room id from the location picker carries the room and its floor
        // plan joined by ">", and the plan screen gets only the room part.
        OnehouseOnefileActivity a = launch(OnehouseOnefileActivity.class, new Intent());
        a.findViewById(R.id.rl_select_project).performClick();
        a.finish(Arrays.asList("一期"), Arrays.asList("pp1"), "");
        a.findViewById(R.id.rl_select_location).performClick();
        // the picker gives a room with a floor plan as "room>chart"
        await(() -> {
            try {
                // getNextSelectList throws IndexOutOfBoundsException until the location levels
                // have loaded, so that case counts as not ready yet.
                return a.getNextSelectList(0, 1, "").size() == 2;
            } catch (IndexOutOfBoundsException notYet) {
                return false;
            }
        });
        // The first room under level 1 has the id r101>hc1; it is passed on unchanged as the last
        // picked id.
        String room = a.getNextSelectList(1, 1, "").get(0).getId();
        assertEquals("r101>hc1", room);
        a.finish(Arrays.asList("1栋", "3层", "301"), Arrays.asList("bd1", "fl3", room), "");
        a.findViewById(R.id.btnInspect).performClick();
        // The started intent asks for mode "line" and carries r101, the part of the room id before
        // ">".
        Intent chartIntent = shadowOf(a).getNextStartedActivity();
        assertEquals("line", chartIntent.getStringExtra("mode"));
        assertEquals("r101", chartIntent.getStringExtra("regionId"));

        // The room's floor plan is pointed at a freshly uploaded 400 by 300 image, so the plan
        // screen has a real image to draw areas on.
        String chart = upload(png(400, 300));
        post("quality/client/householdChart/mod", "id=r101&unitChartImagePath=" + chart);
        final QualityHiddenPicsActivity plan = launch(QualityHiddenPicsActivity.class, chartIntent);
        assertEquals("一期>1栋>3层>301", text(plan.getWindow().getDecorView(), R.id.tv_detail_location));
        final FrameLayout areas = plan.findViewById(R.id.fl_housechart);
        // The floor-slab tap is repeated on each poll until the plan has loaded and one area view
        // has been added to the frame.
        await(() -> {
            plan.findViewById(R.id.iv_floorslab).performClick();
            return areas.getChildCount() == 1;
        });
        View area = areas.getChildAt(0);
        // A touch-down on the area, inside its bounds at (1, 1), starts the photo page with the
        // area id area1.
        area.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Intent pics = shadowOf(plan).getNextStartedActivity();
        assertEquals("area1", pics.getStringExtra("id"));

        UploadHiddenPicsActivity upload = launch(UploadHiddenPicsActivity.class, pics);
        GridView whole = upload.findViewById(R.id.gv_whole_photo);
        // Tapping the first cell of the whole-photo grid opens the picture dialog answered by
        // pickFromGallery; the upload button then sends the photos.
        whole.getAdapter().getView(0, null, whole).findViewById(R.id.iv_image).performClick();
        pickFromGallery(upload, png(8, 6));
        upload.findViewById(R.id.bt_upload_images).performClick();

        await(() -> record("quality/client/hiddenPhotosRecord", "householdAreaId", "area1") != null);
        JsonObject stored = record("quality/client/hiddenPhotosRecord", "householdAreaId", "area1");
        assertEquals("r101", stored.get("roomId").getAsString());
        // The photo chosen in the whole-photo grid ends up under ztPhotos with a path in the
        // upload folder.
        assertTrue(stored.getAsJsonArray("ztPhotos").get(0).getAsJsonObject().get("attachPath").getAsString().startsWith("upload/"));
        awaitFinishing(upload);
    }

    // Switching the network mode drops the picked part, so the inspection asks for it again.
    @Test
    public void housePhotosAskForThePartAgainAfterTheNetworkToggle() throws Exception {
        // Same picks as above, but the network toggle is tapped before inspecting; the inspect
        // button then shows only the part prompt and starts nothing.
        OnehouseOnefileActivity a = launch(OnehouseOnefileActivity.class, new Intent());
        a.findViewById(R.id.rl_select_project).performClick();
        a.finish(Arrays.asList("一期"), Arrays.asList("pp1"), "");
        a.findViewById(R.id.rl_select_location).performClick();
        a.finish(Arrays.asList("1栋", "3层", "301"), Arrays.asList("bd1", "fl3", "r101>hc1"), "");
        a.findViewById(R.id.ivWifi).performClick();
        a.findViewById(R.id.btnInspect).performClick();
        assertEquals("请选择部位", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void housePhotosOfAnAreaAreShown() throws Exception {
        // Opens the photo page of area1 directly; each grid shows the one stored photo plus its
        // add cell, hence counts of two.
        UploadHiddenPicsActivity a = launch(UploadHiddenPicsActivity.class, new Intent()
                .putExtra("id", "area1").putExtra("roomId", "r101").putExtra("photoNum", 2).putExtra("type", "line"));
        final GridView whole = a.findViewById(R.id.gv_whole_photo);
        final GridView branch = a.findViewById(R.id.gv_branch_photo);
        // One photo each, plus the add cell.
        await(() -> whole.getAdapter().getCount() == 2 && branch.getAdapter().getCount() == 2);
    }

    // --- rules the jobs rest on ---

    // Lists read the dems toggle: offline turns off pull-to-refresh and load-more.
    @Test
    public void listsFollowTheDemsNetworkToggle() throws Exception {
        // The dems network state is set to the off string before launch, so the record fragment is
        // built in offline mode.
        SharedPreferencesManager.putString("dems_networkstate", AppContext.mResource.getString(com.ellelor.csms.R.string.networkstate_off));
        TeamInspectTotalActivity a = launch(TeamInspectTotalActivity.class, new Intent());
        TeamInspectRecordFragment f = fragment(a, TeamInspectRecordFragment.class);
        assertFalse(loadMoreEnabled(f));
    }

    // The toggle of the spot check sends its broadcast.
    @Test
    public void networkToggleIsBroadcast() throws Exception {
        QualityAcceptRandomInspectActivity a = launch(QualityAcceptRandomInspectActivity.class,
                new Intent().putExtra("commonInspectScore", 0));
        // Tapping the toggle sends dems_state_wifi_change and stores the off string under
        // dems_networkstate.
        a.findViewById(R.id.ivWifi).performClick();
        assertBroadcast("dems_state_wifi_change");
        assertEquals(AppContext.mResource.getString(com.ellelor.csms.R.string.networkstate_off),
                SharedPreferencesManager.getString("dems_networkstate"));
    }

    // --- helpers ---

    /** Fills the acceptance form: a photo from the gallery, the main items qualified, a reading. */
    private void fillForm(QualityAcceptDoActivity a) throws Exception {
        // The last cell of the photo grid is the add cell; clicking it opens the picture dialog.
        GridView photos = a.findViewById(R.id.gv_photo);
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        pickFromGallery(a, png(8, 6));
        a.findViewById(R.id.btn_key_qualified).performClick();
        a.findViewById(R.id.ll_general_item_sel).performClick();
        // Selecting the general item inflates its rows on the main looper, so idling is needed
        // before the offset cell can be found.
        shadowOf(Looper.getMainLooper()).idle();
        GridView offsets = ((ViewGroup) a.findViewById(R.id.ll_general_item)).getChildAt(0).findViewById(R.id.gv_offset);
        ((EditText) offsets.getChildAt(0).findViewById(R.id.et_offset)).setText("3");
    }

    /** Chooses the gallery in the picture dialog and answers the picker with one file. */
    private static void pickFromGallery(Activity a, File picture) {
        // The picture dialog must be the latest dialog; choosing the gallery starts a picker whose
        // intent is taken off the queue and answered.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        // The result carries the file path under select_result, in the list form the gallery
        // picker returns.
        Intent result = new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(picture.getPath())));
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, result);
    }

    /** Picks 一期, 1栋>3层 and 砌体工程 on the team-inspection form. */
    private static void pickProjectLocationAndProcess(View form) {
        form.findViewById(R.id.rl_select_project).performClick();
        pick(Arrays.asList("一期"), Arrays.asList("pp1"));
        form.findViewById(R.id.rl_select_location).performClick();
        pick(Arrays.asList("1栋", "3层"), Arrays.asList("bd1", "fl3"));
        form.findViewById(R.id.rl_select_process).performClick();
        pick(Arrays.asList("砌体工程"), Arrays.asList("pc1"));
    }

    /** A dialog pick handed to the shared dialog helper, as its selector dialog does. */
    private static void pick(List<String> names, List<String> ids) {
        // Calls finish on the CommonDialogHelper singleton with copies of the names and ids, then
        // idles so callbacks posted to the main looper run before the next pick.
        CommonDialogHelper.getInstance().finish(new ArrayList<>(names), new ArrayList<>(ids), "snl");
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView tab(QualityAcceptActivity a, String type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Tabs are matched on the fragment's "type" argument; an AssertionError is thrown if
            // no tab has that type.
            if (f instanceof QualityUnacceptFragment && type.equals(f.getArguments().getString("type"))) {
                return f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no tab " + type);
    }

    /** A short touch on the first row's sliding menu, which the row takes as a tap. */
    private static void tapRow(final RecyclerView list) throws Exception {
        // Waits until the list has laid out at least one child, since the touch goes to a real
        // child view, not a bound holder.
        await(() -> list.getChildCount() > 0);
        View row = list.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 10 ms apart: short and without movement, so the sliding
        // row treats it as a tap rather than a swipe.
        row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        row.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** Whether the list offers load-more (its refresh holder builds a footer only then). */
    private static boolean loadMoreEnabled(Fragment f) throws Exception {
        // Reads the fragment's private field mDefineRefreshWithLoadView by reflection; renaming
        // that field breaks this helper.
        java.lang.reflect.Field holder = f.getClass().getDeclaredField("mDefineRefreshWithLoadView");
        holder.setAccessible(true);
        return ((cn.bingoogolapple.refreshlayout.BGARefreshViewHolder) holder.get(f)).getLoadMoreFooterView() != null;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> cls) throws Exception {
        // Idling first lets pending fragment transactions commit, so the fragment list is
        // complete; the first instance of the class is returned.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return (T) f;
            }
        }
        throw new AssertionError("no fragment " + cls.getSimpleName());
    }

    static int localRows(String database) {
        File file = RuntimeEnvironment.getApplication().getDatabasePath(database);
        // A database file that was never created counts as zero rows.
        if (!file.exists()) {
            return 0;
        }
        android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(file.getPath(), null, 0);
        // Counts table_acceptanceparam; the table must exist once the file does, or rawQuery
        // throws.
        Cursor c = db.rawQuery("select count(*) from table_acceptanceparam", null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        return n;
    }

    static File png(int width, int height) throws Exception {
        // A random UUID name keeps files created in one test from overwriting each other; the
        // image is a blank RGB picture of the given size.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), UUID.randomUUID() + ".png");
        ImageIO.write(new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** Uploads a file to the stand-in and returns its path there. */
    static String upload(File file) throws Exception {
        String boundary = "----demsBoundary";
        // Builds a one-part multipart body by hand: opening boundary, part headers, a blank line,
        // the file bytes, then the closing boundary ending in "--".
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + "safety/client/img/upload").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream os = c.getOutputStream()) {
            os.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"" + file.getName()
                    + "\"\r\nContent-Type: image/png\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            os.write(java.nio.file.Files.readAllBytes(file.toPath()));
            os.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // The reply's "result" field is the file's path on the backend, as used in attachment
        // paths and floor-plan updates.
        return new JsonParser().parse(read(c)).getAsJsonObject().get("result").getAsString();
    }

    static String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        // The form string goes out as the raw body; the reply is read in full as UTF-8.
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        return read(c);
    }

    static String read(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies until read returns end of stream; the body is decoded as UTF-8 only after all
            // bytes are in.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return body.toString("UTF-8");
    }

    /** The record of a stand-in collection whose field equals value, read through its list call. */
    static JsonObject record(String collection, String field, String value) throws Exception {
        // The list endpoint is posted a one-field form body; the whole collection comes back under
        // "result" and is scanned in order.
        JsonArray all = new JsonParser().parse(post(collection + "/list", "x=")).getAsJsonObject().getAsJsonArray("result");
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            // Records without the field, or with a JSON null there, are skipped, since getAsString
            // cannot be called on a JSON null.
            if (r.has(field) && !r.get(field).isJsonNull() && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        // null when nothing matches, which the awaiting callers treat as not yet.
        return null;
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setClass points any intent, including one taken from a started-activity queue, at cls;
        // setup runs the activity through create, start and resume.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static RecyclerView.ViewHolder bindRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // The holder is created for the row's own view type, so rows of other layouts bind
        // correctly.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void awaitText(final Activity a, final int id, final String value) throws Exception {
        await(() -> value.equals(text(a.getWindow().getDecorView(), id)));
    }

    static void awaitFinishing(final Activity a) throws Exception {
        await(a::isFinishing);
    }

    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Clicks the positive button of the latest dialog; the assertion fails first if no dialog
        // was shown.
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
    }

    static void assertBroadcast(String action) {
        // Searches every broadcast sent during the test, in any order, so earlier broadcasts also
        // count.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return;
            }
        }
        fail("no broadcast " + action);
    }

    static void await(Callable<Boolean> condition) throws Exception {
        // Polling and timeout are left to TestBackend.waitFor.
        TestBackend.waitFor(condition);
    }
}
