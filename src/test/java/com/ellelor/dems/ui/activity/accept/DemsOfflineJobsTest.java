/*
 * Runs the offline quality flow under Robolectric: DownloadDemsService fetches a period package
 * from the TestBackend, the package is unpacked into cache files, screens in offline mode read
 * those files, and work saved in the period's SQLite database goes up through UploadLocalData. The
 * service reports progress on EventBus; Events turns each message into a "type:payload" string
 * that tests await. Services and activities a test starts are kept in lists and destroyed in
 * tearDown, and setUp deletes the cache root so packages do not carry over. Backend records are
 * read back over HTTP from this test's own server.
 */
package com.ellelor.dems.ui.activity.accept;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.storage.downloaddb.ThreadDaoImpl;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.ThreadBean;
import com.ellelor.dems.db.AcceptanceDatabase;
import com.ellelor.dems.db.AcceptanceOfflineDatabase;
import com.ellelor.dems.downloadDemsOffline.event.EventDemsMessage;
import com.ellelor.dems.downloadDemsOffline.services.DownloadDemsService;
import com.ellelor.dems.model.bean.accept.AcceptanceParam;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import server.BackendServer;

/**
 * The quality offline jobs: a period package downloaded and unpacked into the cache files,
 * a batch accepted offline on those files into SQLite and the saved work uploaded;
 * plus the download and upload rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class DemsOfflineJobsTest {

    /**
     * Classpath location of the JSON the backend starts from for these tests, holding the package
     * of period pp1.
     */
    static final String DATA = "com/ellelor/dems/ui/activity/accept/offline-data.json";

    /**
     * Kept so list can read this test's server address.
     */
    private BackendServer backend;
    /**
     * Registered in setUp and unregistered in tearDown, so it only hears the current test's
     * events.
     */
    private final Events events = new Events();
    /**
     * Each service this test runs, destroyed in tearDown.
     */
    private final List<ServiceController<DownloadDemsService>> services = new ArrayList<>();
    /** The screens a test opened: closed after it, so none still listens for the next test's events. */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Records the download and upload events as "type:period id" (or "type:period name"). */
    public static class Events {
        /**
         * Synchronized, as messages are added on delivery while await conditions read the list.
         */
        final List<String> seen = Collections.synchronizedList(new ArrayList<String>());

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(EventDemsMessage m) {
            Object o = m.getObject();
            // Period info payloads reduce to their id; any other payload is joined by string
            // conversion, so a period name gives "type:name" and null gives "type:null".
            seen.add(m.getType() + ":" + (o instanceof OfflinePeriodInfo ? ((OfflinePeriodInfo) o).getId() : o));
        }
    }

    @Before
    public void setUp() throws Exception {
        // The backend is kept for list; post id 3 and the user name are what the screens read, and
        // a test can change the post before launching.
        backend = TestBackend.start(DATA);
        SharedPreferencesManager.putString("postid", "3");
        SharedPreferencesManager.putString("realname", "张三");
        EventBus.getDefault().register(events);
        // The cache folder outlives a test; each starts without packages.
        delete(new File(ConfigPath.downLoadDemsPathRoot));
    }

    @After
    public void tearDown() {
        // Destroying every service and screen stops background work and listeners reaching into
        // the next test.
        for (ServiceController<DownloadDemsService> service : services) {
            service.destroy();
        }
        for (ActivityController<?> screen : screens) {
            screen.destroy();
        }
        screens.clear();
        EventBus.getDefault().unregister(events);
    }

    // Manager post: one list per project
    @Test
    public void periodPackageIsDownloadedAndUnpacked() throws Exception {
        // Post 4 makes the offline page show the manager list, one entry per project.
        SharedPreferencesManager.putString("postid", "4");
        QualityOfflineDownActivity a = launch(QualityOfflineDownActivity.class, new Intent());
        final LinearLayout projects = a.findViewById(R.id.ll_manager_list);
        await(() -> projects.getChildCount() == 1);
        // Expands the list, then the project, and idles so the period list lays out its rows.
        a.findViewById(R.id.ll_spread_close).performClick();
        View project = projects.getChildAt(0);
        project.findViewById(R.id.rl_manager_item).performClick();
        final ListView periods = project.findViewById(R.id.lv_content);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("一期", text(periods.getChildAt(0), R.id.tv_period_title));

        // Robolectric records started services without running them, so the queued intent is taken
        // and run through runService.
        periods.getChildAt(0).findViewById(R.id.tv_download_click).performClick();
        runService(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        // The event string 8802:pp1 is what the test waits on before reading the row and files.
        await(() -> events.seen.contains("8802:pp1"));
        // After it, the row's button reads 更新 and its upload row is visible.
        assertEquals("更新", text(periods.getChildAt(0), R.id.tv_download_click));
        assertEquals(View.VISIBLE, periods.getChildAt(0).findViewById(R.id.rl_offline_upload).getVisibility());
        // The package file under the period folder holds the package JSON, whose id is pp1.
        assertEquals("pp1", new com.google.gson.JsonParser().parse(new String(Files.readAllBytes(packageFile("一期").toPath()), UTF_8))
                .getAsJsonObject().get("id").getAsString());
        // Unpacked off the main thread into the cache files; the manager tree first, as the post is a
        // manager's.
        await(() -> new File(ConfigPath.downLoadDemsPath + "一期" + File.separator + "层", "层验收批列表").exists());
        assertTrue(new File(ConfigPath.downLoadDemsPath, "管理岗全部部位树").exists());
        assertTrue(new File(ConfigPath.downLoadDemsPath, SysCode.PERIOD_LIST).exists());
    }

    // A batch of the package accepted offline; the form is built from the files, the result
    // kept in the period's SQLite database.
    @Test
    public void batchIsAcceptedOfflineOnTheDownloadedPackage() throws Exception {
        // Downloads and unpacks pp1, then switches to offline mode, so the spot check reads the
        // package files.
        download("pp1", "一期");
        SharedPreferencesManager.putString("dems_networkstate", SysCode.NETWORKSTATE_OFF);
        QualityAcceptRandomInspectActivity a = launch(QualityAcceptRandomInspectActivity.class,
                new Intent().putExtra("commonInspectScore", 0));
        a.findViewById(R.id.rl_select_project).performClick();
        a.finish(Arrays.asList("一期"), Arrays.asList("pp1"), "");
        Thread.sleep(1100);
        a.findViewById(R.id.rl_select_location).performClick();
        // The location levels are queried through getNextSelectList under the chosen names, as the
        // picker does, before it is answered with the ids.
        a.getNextSelectList(0, 1, "1栋");
        a.getNextSelectList(1, 1, "3层");
        a.finish(Arrays.asList("1栋", "3层"), Arrays.asList("bd1", "fl3"), "");
        Thread.sleep(1100);
        a.findViewById(R.id.rl_select_process).performClick();
        a.finish(Arrays.asList("主体结构", "砌体工程"), Arrays.asList("pt1", "pc1"), "");

        ListView list = a.findViewById(R.id.lv_operation_content);
        // No await: in offline mode the batch list is filled from files during the pick, and one
        // row is expected for 3层.
        assertEquals(1, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("3层", text(row, R.id.tv_item_house));
        row.findViewById(R.id.tv_go_check_click).performClick();

        // The form is launched from the intent the row started.
        QualityAcceptDoActivity form = launch(QualityAcceptDoActivity.class, shadowOf(a).getNextStartedActivity());
        assertEquals("砌体工程", text(form.getWindow().getDecorView(), R.id.tv_procedure_name));
        // The sealed main item of the package is left out.
        assertEquals(1, ((LinearLayout) form.findViewById(R.id.ll_dominant_item)).getChildCount());
        // Team and contractors are chosen through pickers answered by choose.
        choose(form, R.id.ll_construction_team, "砌筑一班");
        choose(form, R.id.ll_general_contract, "砌体分包公司");
        choose(form, R.id.ll_special_contract, "砌体分包公司");
        File photo = AcceptJobsTest.png(8, 6);
        fill(form, photo);
        form.findViewById(R.id.bt_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_inspect).performClick();

        // No await either: the offline save finishes within the confirm click, the form closes and
        // the offline success toast is latest.
        assertTrue(form.isFinishing());
        assertEquals(AppContext.mResource.getString(R.string.offline_success_acceptance), ShadowToast.getTextOfLatestToast());
        // The saved row carries the batch id ob5 from the package, the photo path in urls and the
        // form's acceptance type.
        Cursor c = offlineDb("一期").queryAll("table_acceptanceparam");
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("ob5", c.getString(c.getColumnIndex("id")));
        assertEquals(photo.getPath(), c.getString(c.getColumnIndex("urls")));
        assertEquals("add_acceptance", c.getString(c.getColumnIndex("acceptanceType")));
        c.close();
    }

    // The period's saved acceptance and house photos are uploaded from the offline page.
    @Test
    public void savedOfflineWorkIsUploadedAndTheButtonFreedAgain() throws Exception {
        // Seeds the period database with one acceptance and one house-photo record, the photo path
        // followed by a comma, before opening the offline page.
        download("pp1", "一期");
        File photo = AcceptJobsTest.png(8, 6);
        AcceptanceDatabase db = offlineDb("一期");
        db.insertAcceptanceParam(acceptance("ob5", "add_acceptance"), photo.getPath(), "2024-05-03 10:00:00");
        db.insertOneArchives("r301", "area9", photo.getPath() + ",", "");
        SharedPreferencesManager.putString("postid", "4");
        QualityOfflineDownActivity a = launch(QualityOfflineDownActivity.class, new Intent());
        final LinearLayout projects = a.findViewById(R.id.ll_manager_list);
        await(() -> projects.getChildCount() == 1);
        a.findViewById(R.id.ll_spread_close).performClick();
        View project = projects.getChildAt(0);
        project.findViewById(R.id.rl_manager_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        final View upload = ((ListView) project.findViewById(R.id.lv_content)).getChildAt(0).findViewById(R.id.tv_upload_click);
        // The upload row under the period is visible, so its button can be tapped.
        assertEquals(View.VISIBLE, ((View) upload.getParent()).getVisibility());

        upload.performClick();

        // For upload the event payload is the period name, so the wait is on 8805:一期.
        await(() -> events.seen.contains("8805:一期"));
        JsonObject accepted = record("quality/client/acceptanceBatch", "regionId", "fl3");
        // The uploaded batch reads acceptanceType 0, while it was saved with add_acceptance, and
        // its photo went into the upload folder.
        assertEquals("0", accepted.get("acceptanceType").getAsString());
        assertTrue(accepted.getAsJsonArray("acceptanceAttach").get(0).getAsJsonObject().get("attachPath").getAsString().startsWith("upload/"));
        assertNotNull(record("quality/client/hiddenPhotosRecord", "householdAreaId", "area9"));
        // Uploaded rows are deleted from the period database.
        assertEquals(0, db.queryAll("table_acceptanceparam").getCount());
        assertEquals(AppContext.mResource.getString(R.string.upload_offline_data_success), ShadowToast.getTextOfLatestToast());
        // The finished upload frees the button: a second tap runs and finds nothing left.
        upload.performClick();
        await(() -> AppContext.mResource.getString(R.string.no_offline_data_upload).equals(ShadowToast.getTextOfLatestToast()));
    }

    // 一户一档 offline: a room's floor plan saved with the package is found among the period's
    // plans by its household name, and its areas are drawn.
    @Test
    public void floorPlanOfARoomIsShownOfflineFromThePackage() throws Exception {
        // The package's two floor plans are images the server holds.
        String pkg = record("quality/offline", "id", "pp1").toString()
                .replace("CHART_A", AcceptJobsTest.upload(AcceptJobsTest.png(400, 300)))
                .replace("CHART_B", AcceptJobsTest.upload(AcceptJobsTest.png(400, 300)));
        // The package is replaced on the backend with the two placeholder tokens swapped for real
        // upload paths; the JSON is URL-encoded as the params field.
        AcceptJobsTest.post("quality/offline/mod", "params=" + java.net.URLEncoder.encode(pkg, "UTF-8"));
        download("pp1", "一期");
        final File plans = new File(ConfigPath.downLoadDemsPath + "一期", "户型图片");
        // Floor plan images are saved after the download event, so the test waits until both files
        // exist.
        await(() -> plans.list() != null && plans.list().length == 2);
        SharedPreferencesManager.putString("dems_networkstate", SysCode.NETWORKSTATE_OFF);
        OnehouseOnefileActivity a = launch(OnehouseOnefileActivity.class, new Intent());
        a.findViewById(R.id.rl_select_project).performClick();
        a.finish(Arrays.asList("一期"), Arrays.asList("pp1"), "");
        a.findViewById(R.id.rl_select_location).performClick();
        // Loads level 0, then takes the first room id from level 1, which carries the room's plan.
        a.getNextSelectList(0, 1, "");
        String room = a.getNextSelectList(1, 1, "").get(0).getId();
        a.finish(Arrays.asList("1栋", "3层", "301"), Arrays.asList("bd1", "fl3", room), "");
        a.findViewById(R.id.btnInspect).performClick();

        QualityHiddenPicsActivity plan = launch(QualityHiddenPicsActivity.class, shadowOf(a).getNextStartedActivity());
        // The plan screen is given household chart ch1, which it then finds among the period's
        // saved plans.
        assertEquals("ch1", plan.getIntent().getStringExtra("householdChartId"));
        plan.findViewById(R.id.iv_floorslab).performClick();
        assertEquals(1, ((android.widget.FrameLayout) plan.findViewById(R.id.fl_housechart)).getChildCount());
        // The no-floor-plan toast must not be the latest toast.
        assertTrue(!"没有户型图信息".equals(ShadowToast.getTextOfLatestToast()));
    }

    // A package with no floor procedures is still unpacked past them: the floor plans are kept.
    @Test
    public void packageWithoutFloorProceduresStillKeepsItsFloorPlans() throws Exception {
        // Replaces the package with one that has only an id and a null floorProcedures.
        AcceptJobsTest.post("quality/offline/mod", "params=" + java.net.URLEncoder.encode("{\"id\":\"pp1\",\"floorProcedures\":null}", "UTF-8"));
        download("pp1", "一期");
        // The file named after the period plus OFF_HOUSECHART must still appear, so unpacking goes
        // on past the missing procedures.
        final File charts = new File(ConfigPath.downLoadDemsPath + "一期", "一期" + SysCode.OFF_HOUSECHART);
        await(charts::exists);
    }

    // --- rules ---

    // A material acceptance saved offline (no photo needed) goes up once, as material.
    @Test
    public void materialAcceptanceIsUploadedOnceAsMaterial() throws Exception {
        // Saves a material acceptance, type 2, with an empty photo list, then runs the upload
        // singleton directly for period 一期 in offline mode.
        AcceptanceDatabase db = offlineDb("一期");
        db.insertAcceptanceParam(acceptance("om1", "2"), "", "2024-05-03 10:00:00");
        UploadLocalData.getInstance().init(RuntimeEnvironment.getApplication(), "offline", "一期");
        UploadLocalData.getInstance().queryUpload();

        await(() -> events.seen.contains("8805:一期"));
        JsonObject accepted = record("quality/client/acceptanceBatch", "regionId", "fl3");
        assertEquals("2", accepted.get("acceptanceType").getAsString());
        assertEquals(0, db.queryAll("table_acceptanceparam").getCount());
        // Exactly one batch in the collection shows it was sent once.
        assertEquals(1, all("quality/client/acceptanceBatch"));
    }

    // Two acceptances saved with photos go up in one run, each with only its own photos.
    @Test
    public void eachSavedAcceptanceIsUploadedWithItsOwnPhotos() throws Exception {
        // The second acceptance is moved to fl4 so the two batches can be told apart; the first
        // has two comma-joined photo paths, the second one.
        AcceptanceDatabase db = offlineDb("一期");
        AcceptanceParam second = acceptance("ob6", "add_acceptance");
        second.setRegionId("fl4");
        db.insertAcceptanceParam(acceptance("ob5", "add_acceptance"), AcceptJobsTest.png(8, 6).getPath() + "," + AcceptJobsTest.png(8, 6).getPath(), "2024-05-03 10:00:00");
        db.insertAcceptanceParam(second, AcceptJobsTest.png(8, 6).getPath(), "2024-05-03 11:00:00");
        UploadLocalData.getInstance().init(RuntimeEnvironment.getApplication(), "offline", "一期");
        UploadLocalData.getInstance().queryUpload();

        await(() -> events.seen.contains("8805:一期"));
        // Each batch carries only its own photos: two for fl3 and one for fl4.
        assertEquals(2, record("quality/client/acceptanceBatch", "regionId", "fl3").getAsJsonArray("acceptanceAttach").size());
        assertEquals(1, record("quality/client/acceptanceBatch", "regionId", "fl4").getAsJsonArray("acceptanceAttach").size());
        // No 8806 event was recorded for the period.
        assertFalse(events.seen.contains("8806:一期"));
    }

    // The house photos of two areas go up in one run: a branch photo stays a branch photo, and no
    // failure is reported.
    @Test
    public void housePhotosOfTwoAreasAreUploadedUnderTheirOwnKinds() throws Exception {
        // area9 has one whole photo and area10 one branch photo; the path lists end in a comma, as
        // the form saves them.
        AcceptanceDatabase db = offlineDb("一期");
        db.insertOneArchives("r301", "area9", AcceptJobsTest.png(8, 6).getPath() + ",", "");
        db.insertOneArchives("r302", "area10", "", AcceptJobsTest.png(8, 6).getPath() + ",");
        UploadLocalData.getInstance().init(RuntimeEnvironment.getApplication(), "offline", "一期");
        UploadLocalData.getInstance().queryUpload();

        await(() -> events.seen.contains("8805:一期"));
        JsonObject second = record("quality/client/hiddenPhotosRecord", "householdAreaId", "area10");
        // area10's single photo stays under fbPhotos and none goes to ztPhotos.
        assertEquals(0, second.getAsJsonArray("ztPhotos").size());
        assertEquals(1, second.getAsJsonArray("fbPhotos").size());
        assertFalse(events.seen.contains("8806:一期"));
    }

    // --- helpers ---

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A null stream yields an empty array instead of failing.
        if (in == null) {
            return out.toByteArray();
        }
        byte[] buf = new byte[4096];
        // Reads in 4 KB chunks until end of stream.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The download URL comes from SysCode and the phone from TestBackend; id and name select the
     * package and its folder.
     */
    private static OfflinePeriodInfo period(String id, String name) {
        OfflinePeriodInfo info = new OfflinePeriodInfo();
        info.setId(id);
        info.setPeriodName(name);
        info.setUrl(SysCode.OFFLINE_DEMS_DOWNLOAD_URL);
        info.setPhone(TestBackend.PHONE);
        return info;
    }

    private static Intent startIntent(OfflinePeriodInfo period, String action) {
        // The period goes under the PeriodBean extra with the given action.
        return new Intent(RuntimeEnvironment.getApplication(), DownloadDemsService.class).setAction(action).putExtra("PeriodBean", period);
    }

    private ServiceController<DownloadDemsService> runService(Intent start) {
        // Creates the service and delivers the intent with flags 0 and start id 1, then keeps the
        // controller for tearDown.
        ServiceController<DownloadDemsService> service = Robolectric.buildService(DownloadDemsService.class, start).create().startCommand(0, 1);
        services.add(service);
        return service;
    }

    /** Downloads a period through the service and waits until its package is unpacked. */
    private void download(String id, final String name) throws Exception {
        // Waits for the 8802 event with the period id, then calls OfflineManager.parseStorage for
        // the period name on the test thread.
        runService(startIntent(period(id, name), DownloadDemsService.ACTION_START));
        await(() -> events.seen.contains("8802:" + id));
        com.ellelor.dems.helper.OfflineManager.parseStorage(name);
    }

    private static void delete(File file) {
        // Children are deleted first, since File.delete fails on a folder that is not empty; a
        // missing file simply yields no children.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static File packageFile(String name) {
        // The package sits in a folder named after the period, in a file of the same name.
        return new File(ConfigPath.downLoadDemsPath + name, name);
    }

    private static AcceptanceDatabase offlineDb(String period) {
        // One database per period name, opened before it is returned.
        AcceptanceDatabase db = new AcceptanceOfflineDatabase(RuntimeEnvironment.getApplication(), period);
        db.open();
        return db;
    }

    /** An acceptance of batch id on floor fl3, as the offline form saves it. */
    private static AcceptanceParam acceptance(String id, String type) {
        // Batch ob5 or another id on floor fl3 of period pp1 for procedure pc1, inspector role 3,
        // batch number 1, total result 1.
        AcceptanceParam p = new AcceptanceParam();
        p.setId(id);
        p.setProjectPeriodId("pp1");
        p.setProcedureId("pc1");
        p.setRegionType("3");
        p.setRegionId("fl3");
        p.setInspectorRole("3");
        p.setBatchNo(1);
        p.setAcceptanceType(type);
        p.setTotalCheckResult("1");
        return p;
    }

    /** Answers the team or contractor picker with the entry of that name from the list it got. */
    private static void choose(Activity form, int row, String name) {
        // The picker's own list is sent back with the chosen name under "res" and result code 1.
        form.findViewById(row).performClick();
        Intent picker = shadowOf(form).getNextStartedActivity();
        Intent result = new Intent().putExtra("res", name)
                .putParcelableArrayListExtra("list", picker.getParcelableArrayListExtra("list"));
        shadowOf(form).receiveResult(picker, 1, result);
    }

    /** A photo from the gallery, the main items qualified, one reading of the general item. */
    private static void fill(QualityAcceptDoActivity a, File photo) {
        // Same steps as AcceptJobsTest.fillForm, but with the caller's photo, so its path can be
        // compared with the saved row.
        android.widget.GridView photos = a.findViewById(R.id.gv_photo);
        photos.performItemClick(null, photos.getAdapter().getCount() - 1, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        Intent picker = shadowOf(a).getNextStartedActivity();
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        a.findViewById(R.id.btn_key_qualified).performClick();
        a.findViewById(R.id.ll_general_item_sel).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.GridView offsets = ((android.view.ViewGroup) a.findViewById(R.id.ll_general_item)).getChildAt(0).findViewById(R.id.gv_offset);
        ((android.widget.EditText) offsets.getChildAt(0).findViewById(R.id.et_offset)).setText("3");
    }

    private JsonObject record(String collection, String field, String value) throws Exception {
        // Returns the first record whose field reads as value; null if none matches.
        for (com.google.gson.JsonElement e : list(collection)) {
            JsonObject r = e.getAsJsonObject();
            if (r.has(field) && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }

    private int all(String collection) throws Exception {
        // The number of records in the collection.
        return list(collection).size();
    }

    private com.google.gson.JsonArray list(String collection) throws Exception {
        // Posts a one-field form body to this backend's list endpoint and returns the "result"
        // array.
        HttpURLConnection c = (HttpURLConnection) new URL(backend.baseUrl() + collection + "/list").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("x=".getBytes(UTF_8));
        return new com.google.gson.JsonParser().parse(new String(readAll(c.getInputStream()), UTF_8))
                .getAsJsonObject().getAsJsonArray("result");
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // The controller is kept so tearDown can destroy the screen.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen.get();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void await(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Polling and timeout are left to TestBackend.waitFor.
        TestBackend.waitFor(condition);
    }
}
