/*
 * Runs acceptance workflows end to end under Robolectric, with presenters, screens and their HTTP
 * calls all talking to TestBackend. setUp starts the backend from DATA before each test, and
 * tearDown settles it afterwards. Some tests call a presenter with a recording view and wait for
 * its callback. Others click through MyselfInspectActivity, the workbench tab or
 * ChangePersonListActivity as a user would. Most tests then read the backend's stored state back
 * with plain POST requests through the backend helper, so they check what was actually sent rather
 * than what a screen shows.
 */
package com.ellelor.csms.ui.activity.acceptance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ellelor.csms.R;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.widget.selectdialog.SelectorDialog;
import com.ellelor.csms.business.widget.slidingListView.AcceptanceAdapter;
import com.ellelor.csms.contract.IAcceptanceDetailContract;
import com.ellelor.csms.contract.IInspectorContract;
import com.ellelor.csms.contract.IWorkbenchContract;
import com.ellelor.csms.model.entity.Inspector.Building;
import com.ellelor.csms.model.entity.Inspector.InspectEntity;
import com.ellelor.csms.model.entity.Inspector.InspectRecordEntity;
import com.ellelor.csms.model.entity.Inspector.PlatformEntity;
import com.ellelor.csms.model.entity.Inspector.PostInspectEntity;
import com.ellelor.csms.model.entity.Inspector.ProcedureType;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.Inspector.SaferEntity;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.acceptance.AcceptanceItemInfo;
import com.ellelor.csms.model.entity.acceptance.ProjectStageEntity;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptFormInfo;
import com.ellelor.csms.model.entity.acceptance.SafetyOtherItemInfo;
import com.ellelor.csms.model.entity.acceptance.SelectedSignInfo;
import com.ellelor.csms.model.entity.acceptance.request.AcceptanceReqInfo;
import com.ellelor.csms.model.entity.acceptance.request.SafetyAcceptanceItem;
import com.ellelor.csms.presenter.impl.AcceptanceDetailImpl;
import com.ellelor.csms.presenter.impl.AcceptancePresenterImpl;
import com.ellelor.csms.presenter.impl.IWantPresenterImpl;
import com.ellelor.csms.presenter.impl.InspectRecordPresenterImpl;
import com.ellelor.csms.presenter.impl.WaitJoinPresentImpl;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.fragment.workbench.inspection.MyselfInspectActivity;
import com.ellelor.csms.ui.fragment.workbench.inspection.MyselfInspectFragment;
import com.ellelor.ssms.ui.activity.material.MaterialTestSupport;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acceptance jobs through the presenters, interactors and HTTP layer against the backend
 * stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AcceptanceJobsTest {

    /**
     * Classpath resource that TestBackend.start receives before each test.
     */
    static final String DATA = "com/ellelor/csms/ui/activity/acceptance/accept-data.json";

    @Before
    public void setUp() throws Exception {
        TestBackend.start(DATA);
    }

    // Answers still in flight come back before the next test: a list's answer sends a broadcast.
    @After
    public void tearDown() {
        TestBackend.settle();
    }


    /** Asks the stand-in directly and gives the envelope's result. */
    static JsonElement backend(String path, String form) throws Exception {
        // Posts the form as UTF-8 url-encoded fields to the backend's base address plus path. It
        // reads the whole answer in 4096-byte chunks until read returns -1, then parses it and
        // returns only the top-level result member. A missing result gives null, and a JSON null
        // result gives JsonNull. HttpURLConnection throws from getInputStream on an error status,
        // which fails the calling test.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject().get("result");
    }

    /**
     * Reads up to 50 notes from the first page and collects one field from each row. A missing or
     * JSON null field becomes null, so list positions still match row positions; the countPersons
     * check relies on this.
     */
    static List<String> noteValues(String field) throws Exception {
        JsonArray results = backend("safety/client/acceptanceNote/getPageByTeam", "pageNo=1&pageSize=50")
                .getAsJsonObject().getAsJsonArray("results");
        List<String> out = new ArrayList<>();
        for (JsonElement e : results) {
            JsonElement v = e.getAsJsonObject().get(field);
            out.add(v == null || v.isJsonNull() ? null : v.getAsString());
        }
        return out;
    }

    /** Records what the request-a-check form is told. */
    static class WantView implements IInspectorContract.IWantView {
        /**
         * Results handed to the two post callbacks. Each stays null until the presenter answers,
         * which is the condition the tests wait on.
         */
        String somthing;
        String byMyself;

        public void setInspectContent(List<ProcedureType> result) { }
        public void setInspectContentInternetErr() { }
        public void setInspectPart(List<Building> result) { }
        public void setInspectPerson(List<SaferEntity> result) { }
        public void setInspectPlatform(List<PlatformEntity> result) { }
        public void setInspectProject(List<ProjectTreeMultiInfo> result) { }
        public void setInspectTodaytimes(InspectEntity result) { }
        public void setInspectByMyself(String result) { byMyself = result; }
        public void setInspectSomthing(String result) { somthing = result; }
        public void showToast(String msg) { }
        public void showLoading(String msg, boolean cancelable) { }
        public void showLoading(int arg, boolean cancelable) { }
        public void hideLoading() { }
    }

    /**
     * Builds a request with a fixed project period 11, part r9 of region type 3, procedure p9,
     * accepter u2 and inspector 1. Only the procedure name varies, so each test can find its own
     * stored row by it.
     */
    private PostInspectEntity inspect(String procedure) {
        PostInspectEntity e = new PostInspectEntity();
        e.setProjectPeriodId("11");
        e.setRegionId(Arrays.asList("r9"));
        e.setRegionType("3");
        e.setProcedureId("p9");
        e.setProcedureName(procedure);
        e.setAccepter("李四");
        e.setAcceptancePersonId("u2");
        e.setTeamInspectorId("1");
        e.setTeamInspector("张三");
        return e;
    }

    @Test
    public void requestCheckIsStoredAsAnInspectionRequest() throws Exception {
        final WantView view = new WantView();
        IWantPresenterImpl presenter = new IWantPresenterImpl();
        presenter.onViewAttached(view);

        presenter.postInspectSomthing(inspect("钢筋绑扎"));

        // The presenter answers asynchronously, so the test waits for the callback. It then
        // expects "0" and a stored note carrying this procedure name.
        TestBackend.waitFor(() -> view.somthing != null);
        assertEquals("0", view.somthing);
        assertTrue(noteValues("procedureName").contains("钢筋绑扎"));
    }

    @Test
    public void selfInitiatedAcceptanceCarriesTimeRemarkAndPeople() throws Exception {
        final WantView view = new WantView();
        IWantPresenterImpl presenter = new IWantPresenterImpl();
        presenter.onViewAttached(view);
        PostInspectEntity e = inspect("卸料平台验收");
        // Time, remark and people are the self-initiated extras. The remark is what the check
        // below looks for among the stored notes.
        e.setSafetyCheckTime("2024-05-08 09:00");
        e.setRemark("自发通知");
        e.setAddList(Arrays.asList("u2", "u3"));

        presenter.postInspectByMyself(e);

        TestBackend.waitFor(() -> view.byMyself != null);
        assertEquals("0", view.byMyself);
        assertTrue(noteValues("remark").contains("自发通知"));
    }


    /**
     * Fills a self-initiated notice (project, part, content, time, the remark), picks both people of
     * the contact list through the "+" cell and sends it.
     */
    private static void sendSelfNotice(View screen, SelectorDialog.ICallback form, android.app.Activity host, String remark) throws Exception {
        // Each row opens its picker; the picker hands back the chosen path.
        screen.findViewById(R.id.rl_select_project).performClick();
        // The form implements the dialog callback, so calling finish on it delivers each path
        // directly, with type snl as single choice reports it.
        form.finish(Arrays.asList("示范项目", "一期"), Arrays.asList("1", "11"), "snl");
        screen.findViewById(R.id.rl_select_location).performClick();
        form.finish(Arrays.asList("1栋", "3层"), Arrays.asList("b1", "r9"), "snl");
        screen.findViewById(R.id.rl_select_process).performClick();
        form.finish(Arrays.asList("模板支撑"), Arrays.asList("p9"), "snl");
        screen.findViewById(R.id.ll_time).performClick();
        // Clicking the time row opens a popup, and confirming it through btnSureDate accepts the
        // date the popup offers.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.btnSureDate).performClick();
        ((EditText) screen.findViewById(R.id.et_remark)).setText(remark);

        RecyclerView people = (RecyclerView) screen.findViewById(R.id.recyclerview_inspect);
        // The grid is measured and laid out at 1080 by 1920 so that view holders exist. Without a
        // layout pass, findViewHolderForAdapterPosition returns null.
        people.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        people.layout(0, 0, 1080, 1920);
        // While nobody is chosen, position 0 holds the + cell. Its click starts the contact picker
        // for a result, which Robolectric records instead of launching.
        people.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_add_click).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(host).getNextStartedActivityForResult();
        // The recorded intent goes through MaterialTestSupport.delivered before the picker is
        // built. The picker's result intent goes through it again before receiveResult hands it
        // back to the host.
        ChangePersonListActivity picker = Robolectric.buildActivity(ChangePersonListActivity.class, MaterialTestSupport.delivered(pick.intent)).setup().get();
        final android.widget.ListView contacts = (android.widget.ListView) picker.findViewById(R.id.lv_contacts);
        // The contacts load from the backend, so the test waits until both people are listed
        // before ticking them.
        TestBackend.waitFor(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 2);
        contacts.performItemClick(null, 0, 0);
        contacts.performItemClick(null, 1, 0);
        // Confirms the ticked people and sets the picker's result.
        picker.findViewById(R.id.rl_my_download).performClick();
        shadowOf(host).receiveResult(pick.intent, shadowOf(picker).getResultCode(), MaterialTestSupport.delivered(shadowOf(picker).getResultIntent()));

        screen.findViewById(R.id.btnInspect).performClick();
        // Sending is asynchronous. The host finishing marks the end of the send.
        TestBackend.waitFor(host::isFinishing);
    }

    /** The stored notice with this remark. */
    private static JsonObject storedNotice(String remark) throws Exception {
        // Scans the first 50 notes and keeps the last one whose remark equals the given text. Rows
        // without a remark are skipped, and null comes back when no row matches.
        JsonObject note = null;
        for (JsonElement e : backend("safety/client/acceptanceNote/getPageByTeam", "pageNo=1&pageSize=50")
                .getAsJsonObject().getAsJsonArray("results")) {
            if (e.getAsJsonObject().has("remark") && remark.equals(e.getAsJsonObject().get("remark").getAsString())) {
                note = e.getAsJsonObject();
            }
        }
        return note;
    }

    // Through the screens: the people chosen for a self-initiated notice are sent as they are,
    // without the grid's trailing "+" cell.
    @Test
    public void selfInitiatedNoticeSendsExactlyTheChosenPeople() throws Exception {
        MyselfInspectActivity form = Robolectric.buildActivity(MyselfInspectActivity.class).setup().get();
        sendSelfNotice(form.getWindow().getDecorView(), form, form, "两人到场");
        assertEquals("自发通知成功！", ShadowToast.getTextOfLatestToast());
        // addList must hold exactly the two picked ids, in pick order, as a JSON array.
        assertEquals("[\"u2\",\"u3\"]", storedNotice("两人到场").get("addList").toString());
    }

    // Through the workbench's 自发通知 tab: the people sent are the chosen ones, without the
    // grid's trailing "+" cell.
    @Test
    public void workbenchSelfNoticeSendsExactlyTheChosenPeople() throws Exception {
        // menuType ACCEPT with menuIndex 3 opens the workbench on the tab whose fragment is a
        // MyselfInspectFragment. The loop then finds that fragment among the attached fragments.
        Intent menu = new Intent(AppContext.getInstance(), WorkbenchActivity.class)
                .putExtra("menuType", "ACCEPT").putExtra("menuIndex", 3);
        WorkbenchActivity hub = Robolectric.buildActivity(WorkbenchActivity.class, menu).setup().get();
        MyselfInspectFragment form = null;
        for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyselfInspectFragment) {
                form = (MyselfInspectFragment) f;
            }
        }
        // The fragment supplies the views and the dialog callback. The picker, however, is started
        // from the hosting activity and answers to it.
        sendSelfNotice(form.getView(), form, hub, "工作台通知");
        assertEquals("[\"u2\",\"u3\"]", storedNotice("工作台通知").get("addList").toString());
    }

    // Through the screens: a part and content chosen in one project are not sent for another.
    @Test
    public void changingTheProjectAsksForThePartAgain() throws Exception {
        MyselfInspectActivity form = Robolectric.buildActivity(MyselfInspectActivity.class).setup().get();
        form.findViewById(R.id.rl_select_project).performClick();
        form.finish(Arrays.asList("示范项目", "一期"), Arrays.asList("1", "11"), "snl");
        form.findViewById(R.id.rl_select_location).performClick();
        form.finish(Arrays.asList("1栋", "3层"), Arrays.asList("b1", "r9"), "snl");
        form.findViewById(R.id.rl_select_process).performClick();
        form.finish(Arrays.asList("模板支撑"), Arrays.asList("p9"), "snl");
        // Choosing period 12 after part and content were picked for period 11 must drop them.
        // Sending therefore stops with the toast about the missing part.
        form.findViewById(R.id.rl_select_project).performClick();
        form.finish(Arrays.asList("示范项目", "二期"), Arrays.asList("1", "12"), "snl");

        form.findViewById(R.id.btnInspect).performClick();
        assertEquals("请选择部位！", ShadowToast.getTextOfLatestToast());
    }

    /** Records the inspection-request and waiting lists. */
    static class RecordView implements IInspectorContract.InspectRecordView, IInspectorContract.WaitJoinView {
        /**
         * Holds whichever list answered last, since both contracts fill the same field. reloads
         * counts reLoadView calls.
         */
        InspectRecordEntity list;
        int reloads;

        public void setInspectRecordList(InspectRecordEntity result) { list = result; }
        public void setWaitJoinList(InspectRecordEntity result) { list = result; }
        public void setInternetErr() { }
        public void reLoadView() { reloads++; }
        public void toAcceptanceDetailActivity() { }
        public void showToast(String msg) { }
    }

    @Test
    public void waitingForMyAcceptanceListsTheRequests() throws Exception {
        final RecordView view = new RecordView();
        WaitJoinPresentImpl presenter = new WaitJoinPresentImpl();
        presenter.onViewAttached(view);

        presenter.getWaitJoinList(1, "11");

        // The list arrives through setWaitJoinList after the request completes, so the test waits
        // until list is set.
        TestBackend.waitFor(() -> view.list != null);
        assertEquals(3, view.list.getTotalRecord());
        assertEquals("脚手架搭设", view.list.getResults().get(0).getProcedureName());
    }

    @Test
    public void ownRequestRecordsListAndDeleteOne() throws Exception {
        final RecordView view = new RecordView();
        InspectRecordPresenterImpl presenter = new InspectRecordPresenterImpl();
        presenter.onViewAttached(view);

        presenter.getInspectRecordList(1, "");
        TestBackend.waitFor(() -> view.list != null);
        assertEquals(3, view.list.getResults().size());

        // Deleting 301 is expected to trigger exactly one reLoadView. Afterwards the backend
        // returns a JSON null result for that batch.
        presenter.delInspectRecord("301");
        TestBackend.waitFor(() -> view.reloads == 1);
        assertTrue(backend("safety/client/acceptanceBatch/getAcceptanceInfo", "id=301").isJsonNull());
    }

    /** Records the acceptance list. */
    static class ListView implements IWorkbenchContract.acceptanceView {
        SafetyAcceptEntity list;
        boolean answered;
        boolean error;

        /**
         * answered marks any answer, even one carrying a null list. error is set only by
         * setReqError.
         */
        public void setAcceptanceList(SafetyAcceptEntity result) { list = result; answered = true; }
        public void setReqError() { error = true; }
    }

    // Online
    @Test
    public void safetyAcceptanceBatchesOfATypeComeFromTheServer() throws Exception {
        final ListView view = new ListView();
        AcceptancePresenterImpl presenter = new AcceptancePresenterImpl();
        presenter.onViewAttached(view);

        // For the arguments 2, 1 and "11", the backend is expected to return a single batch, 302.
        presenter.getAcceptanceList(2, 1, "11");

        TestBackend.waitFor(() -> view.answered);
        assertEquals(1, view.list.getTotalRecord());
        assertEquals("302", view.list.getResults().get(0).getId());
    }

    // 通知联签人员 on a batch without signers: two are picked with a time and remark; the batch
    // keeps them, so the next 通知 opens with them and the reopened batch lists them.
    @Test
    public void jointSignersAreAssignedToABatch() throws Exception {
        // Opens the signer picker for batch 301 in no_person mode, the mode used for a batch that
        // has no signers yet.
        Intent notify = new Intent(AppContext.getInstance(), ChangePersonListActivity.class)
                .putExtra("id", "301").putExtra("title", "sign").putExtra("type", "no_person");
        final ChangePersonListActivity picker = Robolectric.buildActivity(ChangePersonListActivity.class, notify).setup().get();
        final android.widget.ListView people = (android.widget.ListView) picker.findViewById(R.id.lv_contacts);
        TestBackend.waitFor(() -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        ((TextView) picker.findViewById(R.id.tv_calendar_time)).setText("2024-05-08 09:00");
        ((TextView) picker.findViewById(R.id.et_remark)).setText("请按时到场");
        people.performItemClick(null, 0, 0);
        // Both contacts are ticked. rl_my_download sends them with the time and remark, and the
        // picker finishes once the send completes.
        people.performItemClick(null, 1, 1);
        picker.findViewById(R.id.rl_my_download).performClick();
        TestBackend.waitFor(picker::isFinishing);

        // Reopening the same intent in person mode loads the saved signers into the header list
        // and restores the remark.
        notify.putExtra("type", "person");
        final ChangePersonListActivity again = Robolectric.buildActivity(ChangePersonListActivity.class, notify).setup().get();
        final RecyclerView chosen = (RecyclerView) again.findViewById(R.id.recyclerview_header);
        TestBackend.waitFor(() -> chosen.getAdapter().getItemCount() == 2);
        assertEquals("请按时到场", ((TextView) again.findViewById(R.id.et_remark)).getText().toString());

        final DetailView view = new DetailView();
        AcceptanceDetailImpl presenter = new AcceptanceDetailImpl();
        presenter.onViewAttached(view);
        // The reloaded batch lists 李四 and 王五 as signers, and the first note reports two persons.
        presenter.getAcceptanceInfo("301", "11", "false");
        TestBackend.waitFor(() -> view.form != null);
        assertEquals(Arrays.asList("李四", "王五"), names(view.signers));
        assertEquals("2", noteValues("countPersons").get(0));
    }

    /**
     * Collects signer user names in list order, so they can be compared with an expected list.
     */
    static List<String> names(List<SelectedSignInfo> signers) {
        List<String> out = new ArrayList<>();
        for (SelectedSignInfo s : signers) {
            out.add(s.getUserName());
        }
        return out;
    }

    /** Records the acceptance form. */
    static class DetailView implements IAcceptanceDetailContract.View {
        /**
         * Each field holds what the presenter last passed to its callback. submitted counts
         * successful saves, so a wait can tell a new save from earlier ones.
         */
        SafetyAcceptFormInfo form;
        List<AcceptanceItemInfo> items;
        List<SelectedSignInfo> signers;
        int submitted;

        public void setAcceptOtherListView(List<SafetyOtherItemInfo> list) { }
        public void setAcceptItemListView(List<AcceptanceItemInfo> list) { items = list; }
        public void setAcceptsignGridView(List<SelectedSignInfo> list) { signers = list; }
        public void setAcceptPhotoGridView(List<AcceptanceAttach> list) { }
        public void submitSucces() { submitted++; }
        public void setAcceptanceInfo(SafetyAcceptFormInfo info) { form = info; }
        public void setUpImgList(List<String> imgList) { }
        public void showLoading(String msg, boolean cancelable) { }
        public void showLoading(int arg, boolean cancelable) { }
        public void hideLoading() { }
    }

    /**
     * Request item pairing an item id with its checked result text.
     */
    static SafetyAcceptanceItem item(String id, String result) {
        SafetyAcceptanceItem item = new SafetyAcceptanceItem();
        item.setItemId(id);
        item.setCheckedResult(result);
        return item;
    }

    @Test
    public void safetyAcceptanceIsLoadedFilledInAndSavedForSigning() throws Exception {
        final DetailView view = new DetailView();
        AcceptanceDetailImpl presenter = new AcceptanceDetailImpl();
        presenter.onViewAttached(view);

        presenter.getAcceptanceInfo("301", "11", "false");
        TestBackend.waitFor(() -> view.form != null);
        // The first load marks the form line and brings each item's grading standard.
        assertEquals("line", view.form.getIsOfflineDetail());
        assertEquals("立杆间距符合方案要求", view.items.get(0).getGradingStandard());

        AcceptanceReqInfo req = new AcceptanceReqInfo();
        req.setId("301");
        req.setBatchStatusId("29");
        req.setTotalCheckResult("1");
        req.setSafetyCheckTime("2024-05-07 10:30");
        req.setSafetyAcceptanceItem(Arrays.asList(item("i1", "不合格"), item("i9", "合格")));
        // Saves status 29, an overall result of 1, the check time and results for items i1 and i9.
        presenter.submitAcceptanceInfo(req);

        TestBackend.waitFor(() -> view.submitted == 1);
        // Clearing form makes the next wait see the reloaded answer rather than the one from
        // before the save.
        view.form = null;
        presenter.getAcceptanceInfo("301", "11", "false");
        TestBackend.waitFor(() -> view.form != null);
        assertEquals("29", view.form.getBatchStatusId());
        assertEquals("2024-05-07 10:30", view.form.getSafetyCheckTime());
        assertEquals("不合格", view.items.get(0).getCheckedResult());
        assertEquals("立杆间距符合方案要求", view.items.get(0).getGradingStandard());
        // The saved result replaces the first item's result while its standard stays the same. The
        // form still lists two items after results for i1 and i9 were sent.
        assertEquals(2, view.items.size());
    }

    @Test
    public void jointSignAgreeIsSentForTheBatch() throws Exception {
        final DetailView view = new DetailView();
        AcceptanceDetailImpl presenter = new AcceptanceDetailImpl();
        presenter.onViewAttached(view);

        // Sends sign result 1 for batch 302 and waits for the save callback before reloading the
        // batch.
        presenter.addSignResult("302", "1");

        TestBackend.waitFor(() -> view.submitted == 1);
        presenter.getAcceptanceInfo("302", "11", "false");
        TestBackend.waitFor(() -> view.form != null);
        // Afterwards only the second signer carries the result, and the first stays null.
        assertEquals(null, view.signers.get(0).getSignResult());
        assertEquals("1", view.signers.get(1).getSignResult());
    }

    /**
     * Batch with only its status id set.
     */
    static ProjectStageEntity batch(String status) {
        ProjectStageEntity batch = new ProjectStageEntity();
        batch.setBatchStatusId(status);
        return batch;
    }

    // The acceptance list: a row that showed a temporary (28) batch and is reused for a 27 batch shows its
    // status again.
    @Test
    @SuppressWarnings("unchecked")
    public void reusedAcceptanceRowShowsTheStatusOfItsNewBatch() {
        RecyclerView.Adapter adapter = new AcceptanceAdapter(RuntimeEnvironment.getApplication(),
                Arrays.asList(batch("28"), batch("27")), false);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // One holder is created and bound first to the 28 batch, then rebound to the 27 batch, as
        // RecyclerView does when it reuses a row. The status view must then show the second
        // batch's state, not the state left by the first binding.
        RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);

        TextView status = (TextView) row.itemView.findViewById(R.id.tv_status);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("未通知", status.getText().toString());
    }
}
