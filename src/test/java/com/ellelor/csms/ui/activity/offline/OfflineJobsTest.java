/*
 * Covers the offline features under Robolectric: DownloadService saving a period's package into
 * the ORMLite tables, presenters reading those tables when a network-state preference is off, and
 * OfflineUpDataProcess uploading saved work. It also covers OfflineDataProcess merging a package
 * into checks kept locally. Before each test, setUp starts TestBackend with the acceptance data,
 * empties every table of the shared DBHelper and registers an EventBus listener for download
 * events. It also starts a local relay server that forwards each request to the backend and can
 * hold the package body back until the latch is released. Tests poll with await(), which runs the
 * main looper between checks. tearDown destroys the started services, unregisters the listener,
 * releases any held relay call and stops the relay.
 */
package com.ellelor.csms.ui.activity.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.R;

import com.ellelor.csms.business.base.db.DBHelper;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.downloaoffline.event.EventMessage;
import com.ellelor.csms.business.common.downloaoffline.process.OfflineDataProcess;
import com.ellelor.csms.business.common.downloaoffline.process.OfflineUpDataProcess;
import com.ellelor.csms.business.common.downloaoffline.services.DownloadService;
import com.ellelor.csms.business.constant.ResultStatus;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.storage.downloaddb.ThreadDaoImpl;
import com.ellelor.csms.business.widget.treeview.Element;
import com.ellelor.csms.contract.IChangePersonListContract;
import com.ellelor.csms.contract.IRepairDistributeContract;
import com.ellelor.csms.contract.IWorkbenchContract;
import com.ellelor.csms.model.entity.acceptance.AlreadyPersonEntity;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.AcceptanceSaveInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SafetyAcceptInfo;
import com.ellelor.csms.model.entity.offline.safetyaccept.SignUser;
import com.ellelor.csms.model.entity.offline.safetycheck.CheckTeamInfo;
import com.ellelor.csms.model.entity.offline.safetycheck.SafetyCheckLocalInfo;
import com.ellelor.csms.model.entity.offline.safetyscore.OrderUser;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.repair.AssignEntity;
import com.ellelor.csms.presenter.impl.AcceptancePresenterImpl;
import com.ellelor.csms.presenter.impl.ChangePersonListPresenterImpl;
import com.ellelor.csms.presenter.impl.DistributeRepairImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.Gson;
import com.j256.ormlite.table.TableUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Offline work: a period's package downloaded into the local database, the offline
 * acceptance list read from it and saved work uploaded; plus the offline rules the
 * jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class OfflineJobsTest {

    /**
     * Started fresh for each test on a free local port; relayUrl ends in a slash so request paths
     * can be appended just as they are to the backend's base URL.
     */
    private HttpServer relay;
    private String relayUrl;
    /**
     * Has a single count: it is opened by pause() or tearDown(), and once opened it stays open, so
     * any later held request in the same test goes straight through.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Both flags are shared with the relay's server thread, hence volatile; holdDownload has to be
     * set before the download starts to take effect.
     */
    private volatile boolean holdDownload;
    private volatile boolean downloadAsked;

    /** Receives the download service's events. */
    public static class Events {
        /**
         * Holds event types in arrival order; the tests read 2 as finished, 4 as paused and 6 as
         * an error. The list is synchronized because the test thread polls it.
         */
        final List<Integer> types = Collections.synchronizedList(new ArrayList<Integer>());

        /**
         * MAIN delivery means an event posted from a worker thread reaches this list only once the
         * main looper runs, which is why await() idles the looper in each round.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void on(EventMessage m) {
            types.add(m.getType());
        }
    }

    private final Events events = new Events();
    /**
     * Each started service is kept so tearDown can destroy it, even when a test fails partway.
     */
    private final List<ServiceController<DownloadService>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestBackend.start("com/ellelor/csms/ui/activity/acceptance/accept-data.json");
        // The helper is a process-wide singleton, so rows of an earlier test are cleared.
        for (Class<?> table : DBHelper.getHelper().getTableClzList()) {
            TableUtils.clearTable(DBHelper.getHelper().getConnectionSource(), table);
        }
        EventBus.getDefault().register(events);
        // Passes the stand-in's package on, holding the body while a test pauses the download.
        relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.createContext("/", this::relay);
        relay.start();
        relayUrl = "http://127.0.0.1:" + relay.getAddress().getPort() + "/";
    }

    @After
    public void tearDown() {
        for (ServiceController<DownloadService> service : services) {
            service.destroy();
        }
        EventBus.getDefault().unregister(events);
        release.countDown();
        relay.stop(0);
    }

    /**
     * Forwards the form body to the same path on the backend, with the leading slash dropped; for
     * example, /safety/client/downloadOfflineData becomes baseUrl +
     * safety/client/downloadOfflineData. A body containing len= marks the package request. When
     * holding, the relay sends the headers and waits up to five seconds for the latch before it
     * writes the body, so the service has started the transfer but gets no data until then.
     */
    private void relay(HttpExchange ex) throws java.io.IOException {
        String body = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
        byte[] out = post(TestBackend.server().baseUrl() + ex.getRequestURI().getPath().substring(1), body);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (body.contains("len=")) {
                downloadAsked = true;
                if (holdDownload) {
                    try {
                        release.await(5, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                    }
                }
            }
            os.write(out);
        }
    }

    static byte[] readAll(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns -1 at end of stream; the 4096-byte buffer is never empty, so 0
        // is not returned here.
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * Sends the form as UTF-8 and returns the whole answer; as with any HttpURLConnection, an
     * error status makes getInputStream throw IOException.
     */
    static byte[] post(String url, String form) throws java.io.IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return readAll(in);
        }
    }

    /**
     * Checks every 20 ms for up to 20 seconds, running the main looper first each time so posted
     * callbacks and MAIN events are delivered. A last run and check follow the deadline, and the
     * test fails with the message if the condition is still false.
     */
    static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.call()) {
                return;
            }
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer in time", done.call());
    }

    private OfflinePeriodInfo period() {
        return period(TestBackend.server().baseUrl());
    }

    /**
     * Always period 11 for the same phone with data type 0; only the server changes, so period()
     * talks to the backend directly and period(relayUrl) goes through the relay.
     */
    private OfflinePeriodInfo period(String server) {
        OfflinePeriodInfo info = new OfflinePeriodInfo();
        info.setId("11");
        info.setPeriodName("一期");
        info.setPhone("13800000000");
        info.setDataType(0);
        info.setUrl(server + "safety/client/downloadOfflineData");
        return info;
    }

    private static Intent startIntent(OfflinePeriodInfo period) {
        Intent start = new Intent(AppContext.getInstance(), DownloadService.class);
        start.setAction(DownloadService.ACTION_START);
        start.putExtra("PeriodBean", period);
        return start;
    }

    private ServiceController<DownloadService> startDownload(OfflinePeriodInfo period) {
        // Creates the service and passes the start intent to onStartCommand with flags 0 and start
        // id 1; later commands to the same controller use ids 2 and 3.
        ServiceController<DownloadService> service = Robolectric.buildService(DownloadService.class, startIntent(period)).create().startCommand(0, 1);
        services.add(service);
        return service;
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(Class<T> type) throws Exception {
        return (List<T>) SimpleDao.Factory.create(type).getDao().queryForAll();
    }

    // Download
    @Test
    public void periodPackageIsDownloadedIntoTheLocalDatabase() throws Exception {
        startDownload(period());

        // Rows are read only after the finished event (2), once the package has been saved.
        await(() -> events.types.contains(2));
        List<String> batches = new ArrayList<>();
        for (SafetyAcceptInfo info : OfflineJobsTest.<SafetyAcceptInfo>rows(SafetyAcceptInfo.class)) {
            batches.add(info.getBatchId());
        }
        // Sorted because queryForAll returns rows in no stated order.
        Collections.sort(batches);
        assertEquals(Arrays.asList("401", "402"), batches);
        SignUser signers = OfflineJobsTest.<SignUser>rows(SignUser.class).get(0);
        assertEquals("11", signers.getProjectPeriodId());
        assertFalse(signers.getSignUserInfo().contains("head/u2.png"));
        // The stored period's finished size equals its length only when the whole package was
        // read.
        OfflinePeriodInfo stored = new ThreadDaoImpl(AppContext.getInstance()).getPeriods(period().getUrl(), "13800000000").get(0);
        assertEquals(stored.getLength(), stored.getFinished());
    }

    /** Records the acceptance list. */
    static class ListView implements IWorkbenchContract.acceptanceView {
        /**
         * Holds the last list the presenter delivered; it stays null if only setReqError is
         * called.
         */
        SafetyAcceptEntity list;

        public void setAcceptanceList(SafetyAcceptEntity result) { list = result; }
        public void setReqError() { }
    }

    // Offline, on the SQLite the download fills
    @Test
    public void offlineAcceptanceListComesFromTheDownloadedPackage() throws Exception {
        startDownload(period());
        await(() -> events.types.contains(2));
        // Switched off only after the download has finished, so the download itself still goes
        // online while the presenter reads the local tables.
        SharedPreferencesManager.putString(ResultStatus.ACCEPT_NETWORKSTATE, "accept_networkstate_off");

        ListView view = new ListView();
        AcceptancePresenterImpl presenter = new AcceptancePresenterImpl();
        presenter.onViewAttached(view);
        // The assertions follow with no await, so the local path has to deliver the list before
        // this call returns. Of the two downloaded batches, only 401 is expected back.
        presenter.getAcceptanceList(2, 1, "11");

        assertEquals(1, view.list.getTotalRecord());
        assertEquals("401", view.list.getResults().get(0).getId());
    }

    // Upload
    @Test
    public void savedOfflineAcceptanceIsUploaded() throws Exception {
        AcceptanceReqInfo req = new AcceptanceReqInfo();
        req.setId("401");
        req.setBatchStatusId("29");
        req.setSafetyCheckTime("2024-05-09 15:00");
        req.setAttachPaths(new ArrayList<String>());
        AcceptanceSaveInfo saved = new AcceptanceSaveInfo();
        saved.setUserId("1");
        saved.setBatchId("401");
        saved.setProjectPeriodId("11");
        // The request travels as JSON in acceptInfo, the form in which saved offline work is held.
        saved.setAcceptInfo(new Gson().toJson(req));
        final List<Integer> answers = new ArrayList<>();

        OfflineUpDataProcess.getInstance().UpAcceptanceDatas(Collections.singletonList(saved), "11", new HttpCallback() {
            @Override
            public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
                // Collects each answer's status; a status of 0 is treated as success below.
                answers.add(response.getStatus());
            }
        });

        await(() -> answers.size() == 1);
        assertEquals(Integer.valueOf(0), answers.get(0));
        // The backend's own list is checked, to confirm that the uploaded status 29 was stored and
        // not just acknowledged.
        String stored = new String(post(TestBackend.server().baseUrl() + "safety/client/acceptanceBatch/list",
                "safetyCheckTime=2024-05-09 15:00"), StandardCharsets.UTF_8);
        assertTrue(stored.contains("\"batchStatusId\":\"29\""));
    }

    /** Pauses the running period through DownloadService and waits for its paused event (4). */
    private void pause(ServiceController<DownloadService> service) throws Exception {
        Intent pause = new Intent(AppContext.getInstance(), DownloadService.class);
        pause.setAction(DownloadService.ACTION_PAUSE);
        // Uses the same relayed period as the running download, so the pause matches that period's
        // id and URL.
        pause.putExtra("PeriodBean", period(relayUrl));
        service.withIntent(pause).startCommand(0, 2);
        // The pause command goes in before the latch opens, so the service has already handled the
        // pause by the time the held body arrives.
        release.countDown();
        await(() -> events.types.contains(4));
    }

    // DownloadService handles ACTION_PAUSE: the running period stops and reports paused (4).
    @Test
    public void pausedDownloadStopsAndWritesNothing() throws Exception {
        holdDownload = true;
        ServiceController<DownloadService> service = startDownload(period(relayUrl));
        // Waits until the relay holds the package request, so the pause lands while the transfer
        // is in progress.
        await(() -> downloadAsked);

        pause(service);
        // Neither a finished event nor any saved batch shows that the held body was discarded.
        assertFalse(events.types.contains(2));
        assertTrue(OfflineJobsTest.<SafetyAcceptInfo>rows(SafetyAcceptInfo.class).isEmpty());
    }

    // A paused download started again runs once more from the start and finishes, with no error.
    @Test
    public void pausedDownloadStartedAgainFinishes() throws Exception {
        holdDownload = true;
        ServiceController<DownloadService> service = startDownload(period(relayUrl));
        await(() -> downloadAsked);
        pause(service);
        // The latch is already open, so the second request goes straight through; clearing the
        // flag states this plainly.
        holdDownload = false;

        // Started again through the running service, as startService reaches the one instance.
        service.withIntent(startIntent(period(relayUrl))).startCommand(0, 3);

        await(() -> events.types.contains(2));
        assertFalse(events.types.contains(6));
        // Both batches are present and no error event (6) was seen, so the restart ran the full
        // download.
        assertEquals(2, OfflineJobsTest.<SafetyAcceptInfo>rows(SafetyAcceptInfo.class).size());
    }

    // A check kept locally without a reform order gets the server's new problems on a new download.
    @Test
    public void redownloadedCheckTakesTheServersNewReformOrder() throws Exception {
        SharedPreferencesManager.putString("user_id", "1");
        SafetyCheckLocalInfo local = new SafetyCheckLocalInfo();
        local.setCheckId("c1");
        // Marked as not updated locally, with both status fields at 33, so the merge is free to
        // take the server's copy of check c1.
        local.setIsUpdate("0");
        local.setCheckStatusId("33");
        local.setOldCheckStatusId("33");
        local.setCheckInfo("{\"id\":\"c1\",\"remark\":\"旧\"}");
        SimpleDao.Factory.create(SafetyCheckLocalInfo.class).insertOrUpdate(local);
        String pkg = "{\"acceptanceResult\":{\"acceptanceList\":[{\"id\":\"c1\",\"checkCreateUserId\":\"2\","
                + "\"reformOrder\":{\"problemList\":[{\"id\":\"p1\"}]}}],\"userList\":[]},"
                + "\"reformResult\":{\"reformProblemList\":[],\"teamUserList\":[],\"needPerfectOrderList\":[],\"projectTree\":[]}}";

        // The package lists check c1 with a reform order holding problem p1, and empty reform
        // lists otherwise. The merge is expected to write p1 into the stored check while keeping
        // the old status at 33.
        OfflineDataProcess.getInstance().dataProcess(period(), pkg, 1);

        SafetyCheckLocalInfo stored = OfflineJobsTest.<SafetyCheckLocalInfo>rows(SafetyCheckLocalInfo.class).get(0);
        assertTrue(stored.getCheckInfo().contains("\"p1\""));
        assertEquals("33", stored.getOldCheckStatusId());
    }

    // On the download screen: with several projects, a project without periods is ticked like
    // any other row (the tick looked up its missing period list and crashed).
    @Test
    public void aProjectWithoutPeriodsIsTickedOnTheDownloadScreen() throws Exception {
        // Registers two projects on the backend: one with period 11 and one with no list at all.
        post(TestBackend.server().baseUrl() + "safety/client/procedureInfo/add", "params=[{\"projectName\":\"示范项目\","
                + "\"list\":[{\"id\":\"11\",\"periodName\":\"一期\"}]},{\"projectName\":\"新建项目\"}]");
        ActivityController<OfflineUpDownActivity> screen = Robolectric.buildActivity(OfflineUpDownActivity.class).setup();
        try {
            final android.widget.ListView rows = (android.widget.ListView) screen.get().findViewById(R.id.listView);
            await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
            // A ListView creates no child views until it is laid out; an unspecified measure
            // followed by a 1000x2000 layout gives both rows children.
            rows.measure(0, 0);
            rows.layout(0, 0, 1000, 2000);
            // Finds which of the two children shows the project without periods; with the list
            // unscrolled, a child's index equals its adapter position.
            int bare = ((TextView) rows.getChildAt(0).findViewById(R.id.tvName)).getText().toString().equals("新建项目") ? 0 : 1;
            rows.getChildAt(bare).findViewById(R.id.rl_iv).performClick();

            // The check is made on the adapter's Element, not the view, so the tick has to reach
            // the model.
            assertTrue(((Element) rows.getAdapter().getItem(bare)).isSelected());
        } finally {
            // Destroyed in finally so a failed assertion still ends the activity.
            screen.destroy();
        }
    }

    /** Records the person picker. */
    static class PersonView implements IChangePersonListContract.ChangePersonListView {
        /**
         * Only setContractData keeps its argument, and each call replaces the previous list.
         */
        List<PersonInfoEntity> people;

        public void setContractData(List<PersonInfoEntity> result) { people = result; }
        public void setContractError() { }
        public void setContractInternetError() { }
        public void setAlreadyData(AlreadyPersonEntity result) { }
        public void setAlreadyError() { }
        public void setAlreadyInternetError() { }
        public void setAddDelError() { }
        public void setAddDelResult() { }
        public void setAddDelInternetError() { }
    }

    // Offline, the reform-user picker reads the downloaded reform users, other pickers the signers.
    @Test
    public void offlineReformUserPickerReadsTheDownloadedReformUsers() throws Exception {
        // Both rows belong to period 11, each with one person, so the person returned shows which
        // table was read.
        SimpleDao.Factory.create(OrderUser.class).insertOrUpdate(new OrderUser("11", "[{\"id\":\"r1\",\"userName\":\"整改员\"}]"));
        SimpleDao.Factory.create(SignUser.class).insertOrUpdate(new SignUser("11", "[{\"id\":\"s1\",\"userName\":\"签字人\"}]"));
        PersonView view = new PersonView();
        ChangePersonListPresenterImpl presenter = new ChangePersonListPresenterImpl();
        presenter.onViewAttached(view);

        // With offline as the mode, order_user reads the reform users (r1), while copy_patrol
        // reads the signers (s1).
        presenter.getChangePersonList("11", "order_user", "11", "offline");
        assertEquals("r1", view.people.get(0).getId());

        presenter.getChangePersonList("11", "copy_patrol", "11", "offline");
        assertEquals("s1", view.people.get(0).getId());
    }

    /** Records the order-completion screen. */
    static class DistributeView implements IRepairDistributeContract.View {
        /**
         * Only the team list is kept; the other callbacks do nothing.
         */
        List<PatrolTeamEntity> teams;

        public void setAssignInfo(AssignEntity result) { }
        public void setTeamUserList(List<PatrolTeamEntity> result) { teams = result; }
        public void submitSucces(int figure) { }
        public void submitFail() { }
        public void showLoading(String msg, boolean cancelable) { }
        public void showLoading(int arg, boolean cancelable) { }
        public void hideLoading() { }
    }

    // The order-completion screen's team list follows the rectification offline switch, as its
    // submit does.
    @Test
    public void offlineRectificationReadsTeamsLocally() throws Exception {
        CheckTeamInfo team = new CheckTeamInfo();
        team.setProjectPeriodId("11");
        team.setTeamInfo("[{\"id\":\"tm1\",\"teamName\":\"木工班组\"}]");
        SimpleDao.Factory.create(CheckTeamInfo.class).insertOrUpdate(team);
        // The rectification switch is separate from the acceptance one set in the list test, and
        // this test turns only this one off.
        SharedPreferencesManager.putString("repair_networkstate", "repair_networkstate_off");
        DistributeView view = new DistributeView();
        DistributeRepairImpl presenter = new DistributeRepairImpl();
        presenter.onViewAttached(view);

        // Asserted right after the call, so the local team list is expected to be delivered before
        // getTeamUserList returns.
        presenter.getTeamUserList("11");

        assertEquals("木工班组", view.teams.get(0).getTeamName());
    }
}
