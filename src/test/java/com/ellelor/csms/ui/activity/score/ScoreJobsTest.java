/*
 * Drives the score tasks against a test backend loaded from a JSON data file, first through the
 * presenters with small hand-written views, then through the screens the SCORE menu opens. Each
 * presenter test attaches a view class that records only the callbacks it checks, then polls with
 * TestBackend.waitFor until a field is set. Screen tests open WorkbenchActivity as the menu tile
 * does, find the score list tabs among its fragments, and follow the intents they start into the
 * form and table activities. Results are read back with backend, a plain HTTP POST that goes
 * around the app's HTTP layer, so every assertion reads what the server stored. tearDown lets
 * answers still in flight arrive before the next test starts.
 */
package com.ellelor.csms.ui.activity.score;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelor.csms.R;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IScoreContract;
import com.ellelor.csms.contract.IScoreTableContract;
import com.ellelor.csms.contract.IStartScoreContract;
import com.ellelor.csms.model.entity.Inspector.ProjectTreeMultiInfo;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.acceptance.SafetyAcceptEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.runninginspect.PsRequestEntity;
import com.ellelor.csms.model.entity.runninginspect.PsTypeEntity;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.model.entity.score.ScoreListEntity;
import com.ellelor.csms.model.entity.score.StratTableEntity;
import com.ellelor.csms.model.entity.score.TableEntity;
import com.ellelor.csms.model.entity.score.request.ScoreRequestEntity;
import com.ellelor.csms.presenter.impl.ScoreListPresenterImpl;
import com.ellelor.csms.presenter.impl.ScoreTableImpl;
import com.ellelor.csms.presenter.impl.StartScoreImpl;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.activity.main.WorkbenchJobsTest;
import com.ellelor.csms.ui.fragment.score.ScoreListFragment;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.Gson;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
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
 * Score jobs through the presenters, interactors and HTTP layer against the backend
 * stand-in, and through the screens the SCORE menu opens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ScoreJobsTest {

    @Before
    public void setUp() throws Exception {
        // Each test starts from the freshly loaded acceptance data file.
        TestBackend.start("com/ellelor/csms/ui/activity/acceptance/accept-data.json");
    }

    // Answers still in flight come back before the next test: a list's answer sends a broadcast.
    @After
    public void tearDown() {
        TestBackend.settle();
    }


    /**
     * Posts the form body as UTF-8 to the backend's base URL plus the path, reads the whole
     * answer, and returns the "result" member of the JSON object.
     */
    static JsonElement backend(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) {
            os.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 4096 bytes is appended in order.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
        }
        return new JsonParser().parse(out.toString("UTF-8")).getAsJsonObject().get("result");
    }

    /**
     * Asks for the first page of up to 50 score tasks with the given status and returns its
     * "results" array.
     */
    static JsonArray scores(String status) throws Exception {
        return backend("safety/client/safetyAcceptanceScore/getAcceptanceScoreInfoPage", "pageNo=1&pageSize=50&status=" + status)
                .getAsJsonObject().getAsJsonArray("results");
    }

    /** Records the score task list. */
    static class ListView implements IScoreContract.View {
        ScoreListEntity list;
        String delCode;

        public void setScoreList(ScoreListEntity result) { list = result; }
        public void setPatrolList(PatrolListEntity result) { }
        public void setAcceptanceList(SafetyAcceptEntity result) { }
        public void setDelCode(String result) { delCode = result; }
        public void setInternetErr() { }
    }

    @Test
    public void scoreTasksListByStateAndOneIsDeleted() throws Exception {
        final ListView view = new ListView();
        ScoreListPresenterImpl presenter = new ScoreListPresenterImpl();
        presenter.onViewAttached(view);

        // The fields start as null, so waitFor ends exactly when the answer has reached the view.
        presenter.getScoreList(1, "1", 0);
        TestBackend.waitFor(() -> view.list != null);
        assertEquals(2, view.list.getTotalRecord());

        // Deleting task 502 must answer "0" and leave 1 of the 2 tasks under status "1" on the
        // backend.
        presenter.delScoreItem("502");
        TestBackend.waitFor(() -> view.delCode != null);
        assertEquals("0", view.delCode);
        assertEquals(1, scores("1").size());
    }

    /** Records the start-score form. */
    static class StartView implements IStartScoreContract.StartScoreView {
        boolean submitted;

        public void initLoading() { }
        public void hideLoading() { }
        public void setProjects(List<ProjectTreeMultiInfo> list) { }
        public void setProjectsError() { }
        public void setProjectsInternetError() { }
        public void setSubmitError() { }
        public void setSubmitResult() { submitted = true; }
        public void setSubmitInternetError() { }
        public void setScoreTableList(List<StratTableEntity> scoreList, boolean isSubmit) { }
        public void setTableListInterentError() { }
        public void setBasicTable(List<PsTypeEntity> types) { }
        public void setBasicTypeInternetError() { }
        public void setStartScoreInfo(PublishPsEntity info) { }
        public void setChangeScoreResult() { }
        public void setScoreTypes(List<PsTypeEntity> list) { }
        public void setScoreTypesError() { }
        public void setScoreTypesInternetError() { }
    }

    /**
     * Serialises a task for project 11, type t1 and category "2"; Gson leaves out null fields by
     * default, so task(null, ...) sends no id at all.
     */
    private String task(String id, String title) {
        PsRequestEntity request = new PsRequestEntity();
        request.setId(id);
        request.setProjectId("11");
        request.setAcceptanceTypeId("t1");
        request.setAcceptanceTitle(title);
        request.setCheckBeginTime("2024-06-01 09:00");
        request.setAcceptanceCategory("2");
        return new Gson().toJson(request);
    }

    @Test
    public void newScoreTaskIsStored() throws Exception {
        final StartView view = new StartView();
        StartScoreImpl presenter = new StartScoreImpl();
        presenter.onViewAttached(view);

        // A new task has no id, so the lookup below goes by its title instead.
        presenter.requestScore(task(null, "六月安全评分"), "intent_start_patrol");

        TestBackend.waitFor(() -> view.submitted);
        boolean found = false;
        // The flag is ORed over every stored task with this title, so the test passes if any of
        // them has category "2".
        for (JsonElement e : backend("safety/client/safetyAcceptanceScore/list", "acceptanceTitle=六月安全评分").getAsJsonArray()) {
            found |= "2".equals(e.getAsJsonObject().get("acceptanceCategory").getAsString());
        }
        assertTrue(found);
    }

    // The change path once empty: it now sends the modified task to the update endpoint.
    @Test
    public void requestChangeScoreSendsTheModifiedTask() throws Exception {
        final StartView view = new StartView();
        StartScoreImpl presenter = new StartScoreImpl();
        presenter.onViewAttached(view);

        // Changing task 501 must update it in place: the record found by the new title still has
        // id 501.
        presenter.requestChangeScore(task("501", "五月安全评分（改）"));

        TestBackend.waitFor(() -> view.submitted);
        JsonArray changed = backend("safety/client/safetyAcceptanceScore/list", "acceptanceTitle=五月安全评分（改）").getAsJsonArray();
        assertEquals("501", changed.get(0).getAsJsonObject().get("id").getAsString());
    }

    /** Records the score table screen. */
    static class TableView implements IScoreTableContract.ScoreTableView {
        /**
         * Each field is set by the callback of the same kind, so a test waits on the one its
         * request ends with.
         */
        TableEntity table;
        boolean submitted;
        boolean signed;

        public void setSubmitResult() { submitted = true; }
        public void setSubmitInternetError() { }
        public void setDoSignResult() { signed = true; }
        public void setScoreTable(TableEntity result) { table = result; }
        public void hideLoading() { }
    }

    @Test
    public void scoreTableIsLoadedAndSubmitted() throws Exception {
        final TableView view = new TableView();
        ScoreTableImpl presenter = new ScoreTableImpl();
        presenter.onViewAttached(view);

        // The table for task 501 is loaded first, so the submit below acts on a known record.
        presenter.getScoreTable("501", "1", false);
        TestBackend.waitFor(() -> view.table != null);
        assertEquals("501", view.table.getId());

        ScoreRequestEntity request = new ScoreRequestEntity();
        request.setId("501");
        request.setReformStandards("三日内整改完毕");
        // The submit is checked by searching for its reform standards text; exactly one stored
        // task must carry it.
        presenter.submitScoreTable("0", new Gson().toJson(request));

        TestBackend.waitFor(() -> view.submitted);
        JsonArray records = backend("safety/client/safetyAcceptanceScore/list", "reformStandards=三日内整改完毕").getAsJsonArray();
        assertEquals(1, records.size());
    }

    @Test
    public void scoreIsSigned() throws Exception {
        final TableView view = new TableView();
        ScoreTableImpl presenter = new ScoreTableImpl();
        presenter.onViewAttached(view);

        // Passes as soon as the sign callback arrives; nothing is read back from the backend.
        presenter.publishUnitesign("503");

        TestBackend.waitFor(() -> view.signed);
    }

    /** The score tab host as the SCORE/0 menu tile opens it, and its list tabs (待评分, 保存, 待签到, 已签到). */
    private static WorkbenchActivity openScores() {
        Intent intent = new Intent(AppContext.getInstance(), WorkbenchActivity.class);
        intent.putExtra("menuType", "SCORE");
        intent.putExtra("menuIndex", 0);
        intent.putExtra("commonInspectScore", 0);
        return Robolectric.buildActivity(WorkbenchActivity.class, intent).setup().get();
    }

    /**
     * Walks the fragment tree depth first, descending only into added fragments, and collects
     * every ScoreListFragment in the order it is found; the tests pick tabs by that order, index 0
     * and index 2.
     */
    private static List<ScoreListFragment> tabs(FragmentManager fm) {
        List<ScoreListFragment> out = new ArrayList<>();
        for (Fragment f : fm.getFragments()) {
            if (f instanceof ScoreListFragment) {
                out.add((ScoreListFragment) f);
            }
            if (f.isAdded()) {
                out.addAll(tabs(f.getChildFragmentManager()));
            }
        }
        return out;
    }


    /**
     * The view with the given id must be a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps a row (a short touch on its sliding row) and gives the screen it starts. The row counts
     * a touch as a tap only when it is lifted within 300 ms of real time, so a loaded machine may
     * need another try.
     */
    private static Intent tapRow(ScoreListFragment tab, int position, WorkbenchActivity host) {
        // Tries at most three times and stops at the first try that starts an activity; after
        // three failures it returns null.
        Intent started = null;
        for (int i = 0; i < 3 && started == null; i++) {
            // The row is looked up again on each try, from the view holder at the given position.
            View row = WorkbenchJobsTest.list(tab).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.slidingMenu);
            long now = android.os.SystemClock.uptimeMillis();
            // Down and up share the same down time, and the up event is stamped 10 ms later, both
            // at point (5, 5) inside the row.
            row.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
            row.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
            started = shadowOf(host).getNextStartedActivity();
        }
        return started;
    }

    // Through the screens: the list shows its two tasks with their type badge; 发起 opens
    // the form with the first score type chosen, a standard's table is ticked and given a scorer
    // (people without photos) and the new task is listed.
    @Test
    public void theScoreListShowsItsTasksAndStartsANewOne() throws Exception {
        // Seeds the app cache with two project names and their matching ids under the keys the
        // score form reads, before any screen opens.
        AppContext.getACache().put("1inspect_project_names2", new ArrayList<>(Arrays.asList("示范项目", "一期")));
        AppContext.getACache().put("1inspect_project_ids2", new ArrayList<>(Arrays.asList("1", "11")));
        WorkbenchActivity workbench = openScores();
        final ScoreListFragment waiting = tabs(workbench.getSupportFragmentManager()).get(0);
        // Waits for the first tab's view and its two tasks from the data file; the second row must
        // show the title and type badge checked below.
        TestBackend.waitFor(() -> waiting.getView() != null && WorkbenchJobsTest.list(waiting).getChildCount() == 2);
        View second = WorkbenchJobsTest.list(waiting).findViewHolderForAdapterPosition(1).itemView;
        assertEquals("脚手架专项评分", text(second, R.id.tvPatrolTitle));
        assertEquals("综合", text(second, R.id.tvPatrolType));

        // This button starts the start-score form, whose intent is used to build it.
        workbench.findViewById(R.id.tv_mod_btn).performClick();
        Intent start = shadowOf(workbench).getNextStartedActivity();
        assertEquals(StartScoreActivity.class.getName(), start.getComponent().getClassName());
        StartScoreActivity form = Robolectric.buildActivity(StartScoreActivity.class, start).setup().get();
        final TextView type = (TextView) form.findViewById(R.id.tv_type);
        // The type line stays hidden until the score types have arrived, then shows the first one.
        TestBackend.waitFor(() -> type.getVisibility() == View.VISIBLE);
        assertEquals("综合", type.getText().toString());

        PersonInfoEntity lisi = new PersonInfoEntity();
        lisi.setId("2");
        lisi.setUserName("李四");
        RecyclerView checkers = (RecyclerView) form.findViewById(R.id.recyclerview_inspect);
        checkers.measure(0, 0);
        checkers.layout(0, 0, 1000, 1000);
        // The add button in the second checker row asks for people; receiveResult answers it with
        // result code 1 and a list holding only the person with id "2".
        checkers.getChildAt(1).findViewById(R.id.iv_add_click).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(pick.intent, 1, new Intent().putExtra("personDatas", new ArrayList<>(Arrays.asList(lisi))));
        // Opens the standards dialog; its list gets children only after measure and layout, and
        // the first standard is chosen.
        form.findViewById(R.id.ll_basics).performClick();
        AbsListView standards = (AbsListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        standards.measure(0, 0);
        standards.layout(0, 0, 480, 800);
        standards.performItemClick(standards.getChildAt(0), 0, 0);
        final ViewGroup tables = (ViewGroup) form.findViewById(R.id.ll_item_content);
        // Choosing a standard loads its tables; the second row's box is ticked and its scorer list
        // laid out so the picked person's cell exists.
        TestBackend.waitFor(() -> tables.getChildCount() == 2);
        tables.getChildAt(1).findViewById(R.id.cb_select_content).performClick();
        RecyclerView scorers = (RecyclerView) tables.getChildAt(1).findViewById(R.id.recyclerview);
        scorers.measure(0, 0);
        scorers.layout(0, 0, 1000, 1000);
        assertEquals("李四", text(scorers.getChildAt(1), R.id.tv_person_header));
        // Clicking the person's cell makes them this table's scorer before the title is typed and
        // the form sent.
        scorers.getChildAt(1).performClick();
        ((EditText) form.findViewById(R.id.et_title)).setText("十二月安全评分");
        form.findViewById(R.id.button).performClick();

        // Once the form finishes, the stored task found by its title must hold table tb2 with
        // scorer id "2".
        TestBackend.waitFor(form::isFinishing);
        JsonArray stored = backend("safety/client/safetyAcceptanceScore/list", "acceptanceTitle=十二月安全评分").getAsJsonArray();
        JsonObject table = stored.get(0).getAsJsonObject().getAsJsonArray("userTableList").get(0).getAsJsonObject();
        assertEquals("tb2", table.get("acceptanceTableId").getAsString());
        assertEquals("2", table.get("acceptanceUserId").getAsString());
        // A fresh workbench reloads the list: it now has 3 tasks and the new one is at position 0.
        final ScoreListFragment listed = tabs(openScores().getSupportFragmentManager()).get(0);
        TestBackend.waitFor(() -> listed.getView() != null && WorkbenchJobsTest.list(listed).getChildCount() == 3);
        assertEquals("十二月安全评分", text(WorkbenchJobsTest.list(listed).findViewHolderForAdapterPosition(0).itemView, R.id.tvPatrolTitle));
    }

    // A count or tab broadcast that carries no extras is read as 0: the score screen stays on its
    // first tab instead of crashing, and still follows the app's own tab broadcast.
    @Test
    public void aTabBroadcastWithoutExtrasLeavesTheScoresOnTheFirstTab() throws Exception {
        WorkbenchActivity workbench = openScores();
        ViewPager pager = (ViewPager) workbench.findViewById(R.id.viewpager);
        // Both broadcasts carry no extras; the idle call delivers them on the main looper before
        // the pager is checked.
        workbench.sendBroadcast(new Intent("action_patrol_totalrecord"));
        workbench.sendBroadcast(new Intent("jump_currentItem"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, pager.getCurrentItem());

        // The same tab broadcast with currentIndex 1 moves the pager to its second page.
        workbench.sendBroadcast(new Intent("jump_currentItem").putExtra("currentIndex", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
    }

    // Through the screens: a task taken from the list is filled in and saved.
    @Test
    public void aTaskFromTheListIsFilledInAndSaved() throws Exception {
        WorkbenchActivity workbench = openScores();
        final ScoreListFragment waiting = tabs(workbench.getSupportFragmentManager()).get(0);
        TestBackend.waitFor(() -> waiting.getView() != null && WorkbenchJobsTest.list(waiting).getChildCount() == 2);
        // Tapping the first row must open task 501.
        Intent open = tapRow(waiting, 0, workbench);
        assertEquals("501", open.getStringExtra("id"));

        final ScoreTableActivity table = Robolectric.buildActivity(ScoreTableActivity.class, open).setup().get();
        final RecyclerView tables = (RecyclerView) table.findViewById(R.id.recyclerview_score);
        // Waits until both tables of task 501 are in the adapter before the remark is typed.
        TestBackend.waitFor(() -> tables.getAdapter().getItemCount() == 2);
        ((EditText) table.findViewById(R.id.et_change_remark)).setText("五日内整改完毕");
        // The left button saves without submitting; the remark is stored as the task's reform
        // standards, and exactly one task must carry it.
        table.findViewById(R.id.button_left).performClick();

        TestBackend.waitFor(table::isFinishing);
        assertEquals("暂存成功！", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend("safety/client/safetyAcceptanceScore/list", "reformStandards=五日内整改完毕").getAsJsonArray().size());
    }

    // Rule: a table counts with the fraction of its percentage. 45 of 70 is 64.29, so with 9
    // of 10 (90) the saved total is 77.14, not the 77 an integer division gives.
    @Test
    public void theSavedTotalKeepsTheFractionOfATablePercentage() throws Exception {
        // Sets task 501's two tables straight through the update endpoint: 45 of 70 and 9 of 10,
        // both complete. The expected 77.14 is the mean of the two percentages, (64.2857 + 90) /
        // 2.
        backend("safety/client/safetyAcceptanceScore/update", "params={\"id\":\"501\",\"userTableList\":["
                + "{\"id\":\"ut1\",\"acceptanceTableName\":\"安全管理\",\"acceptanceUserId\":\"1\",\"totalScore\":70,\"getScore\":45,\"isComplete\":\"1\"},"
                + "{\"id\":\"ut2\",\"acceptanceTableName\":\"脚手架\",\"acceptanceUserId\":\"1\",\"totalScore\":10,\"getScore\":9,\"isComplete\":\"1\"}]}");
        // Opens the table screen directly with the same extras a list row would put in the intent.
        Intent open = new Intent(AppContext.getInstance(), ScoreTableActivity.class);
        open.putExtra("id", "501");
        open.putExtra("listType", 1);
        open.putExtra("commonInspectScore", 0);
        final ScoreTableActivity table = Robolectric.buildActivity(ScoreTableActivity.class, open).setup().get();
        final RecyclerView tables = (RecyclerView) table.findViewById(R.id.recyclerview_score);
        TestBackend.waitFor(() -> tables.getAdapter().getItemCount() == 2);
        ((EditText) table.findViewById(R.id.et_change_remark)).setText("七日内整改完毕");
        table.findViewById(R.id.button_left).performClick();

        TestBackend.waitFor(table::isFinishing);
        JsonObject saved = backend("safety/client/safetyAcceptanceScore/list", "reformStandards=七日内整改完毕").getAsJsonArray().get(0).getAsJsonObject();
        // The tolerance of 0.01 accepts 77.14 but rejects 77.
        assertEquals(77.14, saved.get("acceptanceScoreResult").getAsDouble(), 0.01);
    }

    // Through the screens: a task waiting for signatures is signed from its list.
    @Test
    public void aTaskWaitingForSignaturesIsSignedFromItsList() throws Exception {
        // A stored signature image path is set before the screen opens.
        SharedPreferencesManager.putString("sign_IMG", "sign/1.png");
        WorkbenchActivity workbench = openScores();
        // The third tab found holds the one task that waits for signatures, task 503.
        final ScoreListFragment toSign = tabs(workbench.getSupportFragmentManager()).get(2);
        TestBackend.waitFor(() -> toSign.getView() != null && WorkbenchJobsTest.list(toSign).getChildCount() == 1);
        Intent open = tapRow(toSign, 0, workbench);
        assertEquals("503", open.getStringExtra("id"));

        final ScoreTableActivity table = Robolectric.buildActivity(ScoreTableActivity.class, open).setup().get();
        // The main button reads "签字通过" here, and clicking it signs the task; the toast confirms
        // success once the screen finishes.
        assertEquals("签字通过", text(table.getWindow().getDecorView(), R.id.button));
        table.findViewById(R.id.button).performClick();

        TestBackend.waitFor(table::isFinishing);
        assertEquals("签字成功！", ShadowToast.getTextOfLatestToast());
    }
}
