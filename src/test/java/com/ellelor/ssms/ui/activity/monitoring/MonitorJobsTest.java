/*
 * Runs the monitoring jobs end to end under Robolectric, through their screens and the HTTP layer,
 * against a test backend reloaded from a JSON data file before every test. The tests cover the
 * device tree, dust readings and device info, live camera play, alarm lists with paging, adding,
 * editing and deleting dust monitors, power boxes, cameras and recorders, binding black boxes,
 * video feedback with photos, and the vehicle web pages. Each test launches an activity through
 * launch, drives its views, and waits with await until the answer from the HTTP thread has reached
 * the main thread. Results are then checked either in the views or by reading the stored records
 * back through the backend's list endpoint with record, and deletions are confirmed by record
 * returning null.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.ellelor.basepulgin.customtree.Element;
import com.ellelor.basepulgin.customtree.TreeDevAdapter;
import com.ellelor.basepulgin.customtree.TreeViewAdapter;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.activity.PictureZoomActivity;
import com.ellelor.ssms.R;
import com.ellelor.testsupport.TestBackend;
import com.ellelor.videogo.realplay.EZRealPlayActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * The monitoring jobs, each through its screens, presenter, interactor and the HTTP layer
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MonitorJobsTest {

    /**
     * Classpath resource holding the seed data the backend is started from before each test.
     */
    static final String DATA = "com/ellelor/ssms/ui/activity/monitoring/monitor-data.json";

    @Before
    public void setUp() throws Exception {
        TestBackend.start(DATA);
    }

    @Test
    public void dustDeviceListShowsTheProjectTreeWithTheDeviceReadings() throws Exception {
        // menuIndex 0 selects the dust monitors on the home screen.
        MonitorHomeActivity a = launch(MonitorHomeActivity.class, new Intent().putExtra("menuIndex", 0));
        final ListView tree = a.findViewById(R.id.treeview);
        // The tree becomes visible and gets its adapter only after the device list has come back
        // from the backend.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tree.getVisibility() == View.VISIBLE && tree.getAdapter() != null;
            }
        });
        TreeViewAdapter adapter = (TreeViewAdapter) tree.getAdapter();
        assertEquals(3, adapter.getCount());
        assertEquals("示范项目一期", ((Element) adapter.getItem(1)).getContentText());
        // Row 2 is a device row; its view holds a grid of device cells, and the first cell's text
        // joins the device code and the device name.
        View deviceRow = adapter.getView(2, null, tree);
        GridView grid = deviceRow.findViewById(R.id.gvDev);
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals("ID:MN0001  1号扬尘监测", text(cell, R.id.tvID));
    }

    @Test
    public void dustReadingsPageShowsTheLatestValuesAndOpensTheDeviceInfo() throws Exception {
        // detailIntent opens the detail pager with a single page for device d1 of type 0.
        DustDetailActivity a = launch(DustDetailActivity.class, detailIntent(0, "d1"));
        View page = awaitPage(a);
        assertEquals("35", text(page, R.id.tvPm25));
        assertEquals("55", text(page, R.id.tvDB));
        assertEquals("1013", text(page, R.id.tvKp));
        assertEquals("东北风", text(page, R.id.tvWindDirect));
        // The detail link starts the device info screen for the same device id.
        page.findViewById(R.id.tvDetail).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DustInfoActivty.class.getName(), next.getComponent().getClassName());
        assertEquals("d1", next.getStringExtra("devId"));
    }

    @Test
    public void cameraTileOpensTheLivePlayerWhichShowsThePlayFailure() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A camera element is built by hand with the leaf and video flags and the play fields set,
        // so that the device adapter treats it as a playable camera without loading any tree.
        Element camera = new Element("东门枪机", 2, "cam1", "p11", false, true);
        camera.setLeaf(true);
        camera.setVedio(true);
        camera.setMonitorSeriesNumber("E10000001");
        camera.setChannelNo("1");
        camera.setMonitorDeviceType("1");
        camera.setAppkey("demo-app-key");
        camera.setAccessToken("demo-access-token");
        TreeDevAdapter adapter = new TreeDevAdapter(host, new ArrayList<>(Arrays.asList(camera)), 1, null);
        // getView needs a parent view, and a bare FrameLayout on the host activity is enough for
        // that.
        adapter.getView(0, null, new android.widget.FrameLayout(host)).findViewById(R.id.llItem).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        assertEquals(EZRealPlayActivity.class.getName(), play.getComponent().getClassName());

        final EZRealPlayActivity player = launch(EZRealPlayActivity.class, play);
        // The player reports its failure on the main thread only after the play attempt, so the
        // test waits for the status text to begin with the failure prefix before checking the
        // error code.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text(player.getWindow().getDecorView(), R.id.realplay_status_tv).startsWith("播放失败");
            }
        });
        assertTrue(text(player.getWindow().getDecorView(), R.id.realplay_status_tv).contains("10017"));
    }

    @Test
    public void dustAlarmListShowsOnlyDustAlarmsAndOpensTheirDetail() throws Exception {
        // With menuIndex 0 only dust alarms are requested, so the single row here is the one dust
        // alarm in the data.
        MoniterWarnActivity a = launch(MoniterWarnActivity.class, new Intent().putExtra("menuIndex", 0));
        final RecyclerView list = a.findViewById(R.id.recyclerview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(1, list.getAdapter().getItemCount());
        // bindRow builds and binds a fresh holder, so the click runs the adapter's own listener
        // without the list needing a layout pass.
        bindRow(list, 0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("w1", detail.getStringExtra("id"));

        final MonitorWarnDetail d = launch(MonitorWarnDetail.class, detail);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !text(d.getWindow().getDecorView(), R.id.check_type1).isEmpty();
            }
        });
        // The detail shows the alarm's reading and the project path from region to project, both
        // loaded after launch.
        assertEquals("PM2.5:180", text(d.getWindow().getDecorView(), R.id.check_type1));
        assertEquals("华东区域/示范项目一期", text(d.getWindow().getDecorView(), R.id.tvProjectTree));
    }

    // The list loaded to its second page, an alarm opened and closed again.
    @Test
    public void alarmListShowsEachAlarmOnceAfterADetailOpenedFromTheSecondPageIsClosed() throws Exception {
        // Ten extra dust alarms are posted for project p11 so that the list overflows its first
        // page. Their readings run from PM2.5:101 up to PM2.5:110 and their times from 10:11 to
        // 10:20, so every row's content text is unique.
        JsonArray alarms = new JsonArray();
        for (int i = 1; i <= 10; i++) {
            JsonObject alarm = new JsonObject();
            alarm.addProperty("deviceType", 4);
            alarm.addProperty("projectId", "p11");
            alarm.addProperty("projectName", "示范项目一期");
            alarm.addProperty("deviceName", "1号扬尘监测");
            alarm.addProperty("warningType", "28");
            alarm.addProperty("warningContent", "PM2.5:" + (100 + i));
            alarm.addProperty("warningTime", "2024-05-02 10:" + (10 + i) + ":00");
            alarms.add(alarm);
        }
        post("device/client/common/add", "json=" + URLEncoder.encode(alarms.toString(), "UTF-8"));

        // The controller is kept, unlike in launch, so the activity's lifecycle can be driven
        // again further down.
        ActivityController<MoniterWarnActivity> screen = Robolectric.buildActivity(MoniterWarnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoniterWarnActivity.class).putExtra("menuIndex", 0)).setup();
        MoniterWarnActivity a = screen.get();
        final RecyclerView list = a.findViewById(R.id.recyclerview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 10;
            }
        });
        ((BGARefreshLayout) a.findViewById(R.id.refresh_layout)).beginLoadingMore();
        // Moves the main looper clock on by a second so that work the refresh layout posts with a
        // delay can run before the test waits for the second page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The first page shows 10 rows and the second adds one more, giving the 11 alarms
                // in total: the seeded one plus the 10 posted.
                return list.getAdapter().getItemCount() == 11;
            }
        });
        bindRow(list, 10).itemView.performClick();
        assertEquals(MonitorWarnDetail.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Leaving and returning to the screen, as happens when the detail is closed, makes the
        // list load again; the test waits until the count is no longer 11 to be sure that reload
        // has landed.
        screen.pause().stop().restart().resume();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() != 11;
            }
        });
        // Since every alarm's content is distinct, any repeated text means a row is shown twice;
        // Set.add returns false for a repeat and fails the assertion.
        Set<String> shown = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            assertTrue(shown.add(text(bindRow(list, i).itemView, R.id.tv_notice_content)));
        }
    }

    @Test
    public void dustMonitorIsAddedEditedAndDeleted() throws Exception {
        // isEdit "0" opens the form in add mode.
        final DustEditActivity add = launch(DustEditActivity.class, new Intent().putExtra("isEdit", "0").putExtra("menuIndex", 0));
        type(add, R.id.et_site_name, "西门站点");
        type(add, R.id.et_equipment_name, "2号扬尘监测");
        type(add, R.id.et_device_code, "MN0002");
        // This three-argument finish hands the region and project choice to the screen the way its
        // picker does; the last id, p11, becomes the device's projectId.
        add.finish(Arrays.asList("华东区域", "示范项目一期"), Arrays.asList("g1", "p11"), "snl");
        add.findViewById(R.id.tv_monitor_btn).performClick();
        awaitFinishing(add);
        assertEquals("p11", record("dust/client/emDevices", "mn", "MN0002").get("projectId").getAsString());

        // indexType 0 opens the info screen for a dust device.
        final DustInfoActivty info = launch(DustInfoActivty.class, new Intent().putExtra("devId", "d1").putExtra("indexType", 0));
        awaitText(info, R.id.et_site_name, "东门站点");
        info.findViewById(R.id.tv_equipment_right).performClick();
        Intent editIntent = shadowOf(info).getNextStartedActivity();
        // The edit button reopens the same form with isEdit "1", and the form loads the existing
        // device's fields.
        assertEquals("1", editIntent.getStringExtra("isEdit"));
        final DustEditActivity edit = launch(DustEditActivity.class, editIntent);
        awaitText(edit, R.id.et_equipment_name, "1号扬尘监测");
        type(edit, R.id.et_equipment_name, "1号扬尘监测(东)");
        edit.findViewById(R.id.tv_equipment_right).performClick();
        awaitFinishing(edit);
        assertEquals("1号扬尘监测(东)", record("dust/client/emDevices", "id", "d1").get("devName").getAsString());

        // Delete asks for confirmation first; only after the positive button is pressed does the
        // device go away and the removal broadcast get sent.
        info.findViewById(R.id.tv_equipment_left).performClick();
        confirmDialog();
        awaitFinishing(info);
        assertEquals(null, record("dust/client/emDevices", "id", "d1"));
        assertBroadcast("action_del_this_device");
    }

    @Test
    public void powerBoxIsEditedThroughItsOwnEndpointAndDeleted() throws Exception {
        final PowerInfoActivity info = launch(PowerInfoActivity.class, new Intent().putExtra("devId", "e1").putExtra("indexType", 2));
        awaitText(info, R.id.et_equipment_name, "1号配电箱");
        info.findViewById(R.id.tv_equipment_right).performClick();
        Intent editIntent = shadowOf(info).getNextStartedActivity();
        // The power box info screen passes its indexType on to the edit form as menuIndex 2.
        assertEquals(2, editIntent.getIntExtra("menuIndex", -1));

        final PowerEditActivity edit = launch(PowerEditActivity.class, editIntent);
        awaitText(edit, R.id.et_dtu, "DTU01");
        type(edit, R.id.et_dtu, "DTU02");
        edit.findViewById(R.id.tv_monitor_btn).performClick();
        awaitFinishing(edit);
        // The change shows up in the power box collection under dtuId, which is how the test sees
        // that the edit went through that endpoint.
        assertEquals("DTU02", record("device/admin/deviceElecBoxs", "id", "e1").get("dtuId").getAsString());

        info.findViewById(R.id.tv_equipment_left).performClick();
        confirmDialog();
        awaitFinishing(info);
        assertEquals(null, record("device/admin/deviceElecBoxs", "id", "e1"));
    }

    @Test
    public void blackBoxIsBoundToAnUnboundCrane() throws Exception {
        // Type 3 opens a crane page; c1 has no black box, so the "no box" panel is visible along
        // with its link to bind one.
        DustDetailActivity crane = launch(DustDetailActivity.class, detailIntent(3, "c1"));
        View page = awaitPage(crane);
        assertEquals(View.VISIBLE, page.findViewById(R.id.llNoBox).getVisibility());
        page.findViewById(R.id.tvRelate).performClick();
        Intent pick = shadowOf(crane).getNextStartedActivity();
        assertEquals(BlackBoxActivity.class.getName(), pick.getComponent().getClassName());

        final BlackBoxActivity a = launch(BlackBoxActivity.class, pick);
        final RecyclerView list = a.findViewById(R.id.recyclerview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // The second black box in the list is selected before binding, so the stored record bb2
        // must take the crane's device id.
        bindRow(list, 1).itemView.performClick();
        a.findViewById(R.id.tvBind).performClick();
        awaitFinishing(a);
        JsonObject box = record("device/client/deviceConfigData", "id", "bb2");
        assertEquals("HX-CRANE-01", box.get("deviceId").getAsString());
        assertEquals("0", box.get("deviceBoxIndex").getAsString());
        assertBroadcast("action_blackbox_refresh");
    }

    @Test
    public void independentCameraIsAdded() throws Exception {
        // cameraType "1" opens the form for an independent camera, which needs a device type as
        // well as a project.
        final CameraEditActivity a = launch(CameraEditActivity.class, new Intent().putExtra("cameraType", "1"));
        a.findViewById(R.id.llDevtype).performClick();
        // Both pickers are answered through the screen's finish callback: first the device type,
        // whose id "1" is stored as monitorDeviceType, then the project path.
        a.finish(Arrays.asList("枪机"), Arrays.asList("1"), "snl");
        a.findViewById(R.id.ll_project).performClick();
        a.finish(Arrays.asList("华东区域", "示范项目一期"), Arrays.asList("g1", "p11"), "snl");
        type(a, R.id.et_mechine_number, "E10000009");
        type(a, R.id.et_check_number, "QWERTY");
        type(a, R.id.et_mechine_name, "北门枪机");
        type(a, R.id.tv_location, "北门");
        a.findViewById(R.id.tv_mechine_right).performClick();
        awaitFinishing(a);
        JsonObject camera = record("device/client/deviceMonitorInfo", "monitorSeriesNumber", "E10000009");
        assertEquals("1", camera.get("monitorDeviceType").getAsString());
        assertEquals("北门", camera.get("monitorAddr").getAsString());
    }

    // The new recorder opens under the id the server gave it.
    @Test
    public void recorderIsAddedAndOpensWithItsNewId() throws Exception {
        // cameraType "0" opens the recorder form, which has no device type picker.
        final CameraEditActivity a = launch(CameraEditActivity.class, new Intent().putExtra("cameraType", "0"));
        a.findViewById(R.id.ll_project).performClick();
        a.finish(Arrays.asList("华东区域", "示范项目一期"), Arrays.asList("g1", "p11"), "snl");
        type(a, R.id.et_mechine_number, "N20000009");
        type(a, R.id.et_check_number, "NVR9");
        type(a, R.id.et_mechine_name, "2号录像机");
        // This button saves the recorder and opens it; the id passed on must be the one the
        // backend assigned to the stored record.
        a.findViewById(R.id.tv_mechine_one).performClick();
        awaitFinishing(a);
        Intent opened = shadowOf(a).getNextStartedActivity();
        assertEquals(record("device/client/deviceMonitorInfo", "monitorSeriesNumber", "N20000009").get("id").getAsString(),
                opened.getStringExtra("id"));

        VideoEditActivity nvr = launch(VideoEditActivity.class, opened);
        awaitText(nvr, R.id.et_mechine_name, "2号录像机");
        assertEquals("N20000009", ((TextView) nvr.findViewById(R.id.et_mechine_number)).getText().toString());
    }

    // Channels
    @Test
    public void recorderChannelWithACameraOpensItsDetailWhereItCanBeDeleted() throws Exception {
        // The recorder screen loads its channel list from the backend for nvr1, and two channels
        // are expected.
        final VideoEditActivity nvr = launch(VideoEditActivity.class, new Intent().putExtra("id", "nvr1"));
        final ListView channels = nvr.findViewById(R.id.lvchannel);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return channels.getAdapter().getCount() == 2;
            }
        });
        assertEquals("已接入", text(channels.getAdapter().getView(0, null, channels), R.id.tvChannelStatus));
        // Row 1 has no camera, so its click opens the camera form to add one; row 0 is marked as
        // connected, so its click opens that camera's detail.
        channels.performItemClick(null, 1, 1);
        assertEquals(VideoCameraEditActivity.class.getName(), shadowOf(nvr).getNextStartedActivity().getComponent().getClassName());
        channels.performItemClick(null, 0, 0);
        Intent detail = shadowOf(nvr).getNextStartedActivity();
        assertEquals(VideoCameraDetailActivity.class.getName(), detail.getComponent().getClassName());

        final VideoCameraDetailActivity d = launch(VideoCameraDetailActivity.class, detail);
        awaitText(d, R.id.et_mechine_name, "通道1球机");
        d.findViewById(R.id.tv_mechine_left).performClick();
        confirmDialog();
        awaitFinishing(d);
        // Deleting from the channel detail removes camera cam21 from the monitor collection.
        assertEquals(null, record("device/client/deviceMonitorInfo", "id", "cam21"));
    }

    @Test
    public void videoProblemFeedbackIsListedAndSubmittedFromThePlayer() throws Exception {
        // The feedback list loads its one seeded entry, and clicking it opens that entry read-only
        // in the feedback screen.
        MonitorFeedbackList list = launch(MonitorFeedbackList.class, new Intent());
        final RecyclerView rows = list.findViewById(R.id.recyclerview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows.getAdapter().getItemCount() == 1;
            }
        });
        bindRow(rows, 0).itemView.performClick();
        final MonitorFeedbackActivity seen = launch(MonitorFeedbackActivity.class, shadowOf(list).getNextStartedActivity());
        awaitText(seen, R.id.tv_feedback_record, "画面模糊");

        // The player's feedback button starts the feedback form for the camera given by monitorId,
        // which the saved feedback must carry.
        EZRealPlayActivity player = launch(EZRealPlayActivity.class, new Intent().putExtra("monitorId", "cam1"));
        player.findViewById(R.id.tv_realplay_feedback).performClick();
        final MonitorFeedbackActivity add = launch(MonitorFeedbackActivity.class, shadowOf(player).getNextStartedActivity());
        final GridView photos = add.findViewById(R.id.gv_photo);
        addPhoto(add, photos);
        type(add, R.id.feedback_content, "夜间画面全黑");
        add.findViewById(R.id.tv_save).performClick();
        awaitFinishing(add);
        JsonObject feedback = record("device/client/deviceMonitorFeedbackInfo", "problemContent", "夜间画面全黑");
        assertEquals("cam1", feedback.get("monitorId").getAsString());
        // The single photo added through the picker is sent as one attachment of the feedback.
        assertEquals(1, feedback.getAsJsonArray("attachList").size());
    }

    // A photo just added to the feedback opens in the zoom view.
    @Test
    public void photoAddedToAFeedbackOpensInTheZoomView() throws Exception {
        // isCanAdd 1 lets the form accept photos; the extras stand in for what the player would
        // pass.
        final MonitorFeedbackActivity add = launch(MonitorFeedbackActivity.class, new Intent()
                .putExtra("id", "cam1").putExtra("feedbackType", "0").putExtra("isCanAdd", 1));
        final GridView photos = add.findViewById(R.id.gv_photo);
        File shot = addPhoto(add, photos);
        // Adding the photo already started the picker, so queued intents are cleared to make the
        // next one read the zoom view's.
        shadowOf(add).clearNextStartedActivities();
        photos.performItemClick(null, 0, 0);
        Intent zoom = shadowOf(add).getNextStartedActivity();
        assertEquals(PictureZoomActivity.class.getName(), zoom.getComponent().getClassName());
        List<String> paths = zoom.getStringArrayListExtra("paths");
        assertEquals(1, paths.size());
        // The zoom view gets one path that ends in an underscore and the temp file's name, so it
        // shows a path derived from the picked file.
        assertTrue(paths.get(0).endsWith("_" + shot.getName()));
    }

    @Test
    public void vehiclePagesUnderTheTenantUrlListAndCountTheVehicles() throws Exception {
        // The vehicle page reads the current project from this preference and puts it into its URL
        // as projectId.
        SharedPreferencesManager.putString("project_id", "p11");
        YcjcWebViewActivty a = launch(YcjcWebViewActivty.class, new Intent().putExtra("menuIndex", 5));
        WebView web = a.findViewById(R.id.webview);
        // The URL is built from the backend's base URL, the test token, the tenant and the project
        // id.
        assertEquals(TestBackend.server().baseUrl() + "adm/safeApp/view/plateList.html?token=" + TestBackend.TOKEN
                        + "&tenant=demo&projectId=p11",
                shadowOf(web).getLastLoadedUrl());
        // The page lists the project's vehicle records; the report page counts them.
        String list = page(shadowOf(web).getLastLoadedUrl());
        // Both plates of project p11 are listed as entering, and a plate not in that list must not
        // appear.
        assertTrue(list.contains("<td>浙A12345</td><td>进场</td>") && list.contains("<td>浙B67890</td><td>进场</td>"));
        assertFalse(list.contains("苏E00001"));
        YcjcWebViewActivty report = launch(YcjcWebViewActivty.class, new Intent().putExtra("menuIndex", 6));
        String counts = page(shadowOf((WebView) report.findViewById(R.id.webview)).getLastLoadedUrl());
        // menuIndex 6 opens the report page, which shows a count for each kind of vehicle event.
        assertTrue(counts.contains("<td>进场</td><td>2</td>") && counts.contains("<td>出场</td><td>1</td>"));
    }

    // The back key leaves the vehicle page when the page has no history.
    @Test
    public void backKeyClosesTheVehiclePage() throws Exception {
        SharedPreferencesManager.putString("project_id", "p11");
        YcjcWebViewActivty a = launch(YcjcWebViewActivty.class, new Intent().putExtra("menuIndex", 5));
        // Both the down and up events are sent, matching a real key press.
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The page has no history to go back through, so the back key finishes the activity.
        assertTrue(a.isFinishing());
    }

    /**
     * Reads a whole HTTP response body and decodes it as UTF-8; the loop ends when read returns -1
     * at the end of the stream.
     */
    static String page(String url) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = new URL(url).openStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return body.toString("UTF-8");
    }

    // ---- helpers ----

    /** Adds one photo to a feedback through the grid's photo picker, waits for it to show and returns its file. */
    static File addPhoto(Activity add, final GridView photos) throws Exception {
        // Before any photo is added, cell 0 opens the photo source popup window.
        photos.performItemClick(null, 0, 0);
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.item_popupwindows_Photo).performClick();
        // The picker is started for a result, so its intent is taken from the for-result queue and
        // answered below with receiveResult.
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        // A tiny temp file is enough, since only its path goes back to the form.
        File shot = File.createTempFile("shot", ".jpg");
        try (OutputStream out = new FileOutputStream(shot)) {
            out.write(new byte[]{1, 2, 3});
        }
        // The form reads the chosen paths from the select_result list of the result intent.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(shot.getPath()))));
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The grid has 2 cells once the photo shows: the new photo plus one other cell.
                return photos.getAdapter().getCount() == 2;
            }
        });
        return shot;
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // The intents in these tests are built without a component, so the class is set here;
        // setup() then runs create, start and resume.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static Intent detailIntent(int type, String id) {
        // The pager gets a single id and position 0, so exactly one page is built, the one for
        // this device.
        return new Intent().putExtra("type", type).putExtra("id", id)
                .putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList(id))).putExtra("position", 0);
    }

    /**
     * Waits until the pager has an adapter and at least one page view, then returns the first
     * page; the readings and links are looked up inside that page.
     */
    static View awaitPage(Activity a) throws Exception {
        final ViewPager pager = a.findViewById(R.id.year_viewPager);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return pager.getAdapter() != null && pager.getChildCount() > 0;
            }
        });
        return pager.getChildAt(0);
    }

    /**
     * Creates and binds a new holder outside the RecyclerView's layout, so rows can be read or
     * clicked even when none have been laid out; each call returns a separate holder.
     */
    static RecyclerView.ViewHolder bindRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Reads through the window's decor view, so the view can be found from the activity alone, and
     * waits until the text has loaded.
     */
    static void awaitText(final Activity a, final int id, final String value) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(text(a.getWindow().getDecorView(), id));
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

    /**
     * Takes the most recent dialog, fails if none has been shown, and presses its positive button
     * to confirm the pending action.
     */
    static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
    }

    /**
     * Scans every broadcast sent through the application during the test and passes on the first
     * one with the action; if none matches, the test fails.
     */
    static void assertBroadcast(String action) {
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return;
            }
        }
        fail("no broadcast " + action);
    }

    /** Waits (up to 5 s) for the HTTP thread's answers to reach the main thread. */
    static void await(Callable<Boolean> condition) throws Exception {
        TestBackend.waitFor(condition);
    }

    /** Posts a form to a path of the stand-in, as another client of the server would. */
    static void post(String path, String form) throws Exception {
        // Used to seed extra data while a test runs. Reading the input stream makes the request go
        // out, and HttpURLConnection throws on an error status, so a rejected post fails the test.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        c.getInputStream().close();
    }

    /** The record of a collection on the stand-in whose field equals value, read through its list call. */
    static JsonObject record(String collection, String field, String value) throws Exception {
        // Reads the whole collection through its list endpoint and searches it here, so each call
        // fetches fresh state after a save or delete.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + collection + "/list").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write(("x=" + URLEncoder.encode("", "UTF-8")).getBytes("UTF-8"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        // The records sit in the result array of the JSON answer.
        JsonArray all = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject().getAsJsonArray("result");
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            // Records without the field are skipped; the first record whose field reads as the
            // value is returned, and null means there is no match, which the delete tests use to
            // show a record is gone.
            if (r.has(field) && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }
}
