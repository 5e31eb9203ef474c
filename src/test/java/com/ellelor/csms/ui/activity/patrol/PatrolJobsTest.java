/*
 * Runs the patrol screens and presenters end to end under Robolectric, against the backend that
 * setUp starts from the JSON resource in DATA. Each test either attaches a presenter to a
 * recording view built by ViewRecorder and reads the arguments the presenter handed back, or
 * builds the real activities, fills and clicks their views and waits for them to finish. Helpers
 * such as waitList, listed, loadPublish and loadDetail read state back through fresh presenters,
 * so a test checks what the backend stored rather than what a screen shows. Most picker screens
 * are not run: their results are handed back with ShadowActivity.receiveResult.
 */
package com.ellelor.csms.ui.activity.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IPatrolContract;
import com.ellelor.csms.contract.IPatrolDetailContract;
import com.ellelor.csms.contract.IStartRunningInspectContract;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.patrol.PatrolItemEntity;
import com.ellelor.csms.model.entity.patrol.PatrolListEntity;
import com.ellelor.csms.model.entity.patroldetail.AttachPic;
import com.ellelor.csms.model.entity.patroldetail.LiveProblem;
import com.ellelor.csms.model.entity.patroldetail.PatrolDetailInfo;
import com.ellelor.csms.model.entity.patroldetail.PushRes;
import com.ellelor.csms.model.entity.runninginspect.PsRequestEntity;
import com.ellelor.csms.model.entity.runninginspect.PublishPsEntity;
import com.ellelor.csms.presenter.impl.CommonPatrolPresenterImpl;
import com.ellelor.csms.presenter.impl.PatrolDetailImpl;
import com.ellelor.csms.presenter.impl.StartInspImpl;
import com.ellelor.csms.presenter.impl.WaitPatrolPresenterImpl;
import com.ellelor.csms.ui.activity.main.WorkbenchActivity;
import com.ellelor.csms.ui.fragment.patrol.PatrolFragment;
import com.ellelor.csms.ui.fragment.patrol.WaitPatrolFragment;
import com.ellelor.http.okhttp.helper.HttpManager;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The safety patrol jobs (the patrol tabs: ui.fragment.patrol.PatrolTabsTest) through the real presenters, interactors and HTTP layer against the
 * backend stand-in; a patrol started and modified from StartRunningInspectActivity, carried out and given problems also from PatrolDetailActivity and
 * CheckContentAddActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PatrolJobsTest {

    /**
     * Classpath path of the JSON the backend starts from; the patrols the tests read without
     * creating them, such as p1, p2 and p4, and the projects pr0 and pr1 must exist in it.
     */
    static final String DATA = "com/ellelor/csms/ui/activity/patrol/patrol-data.json";

    /**
     * Gives each test a fresh directory, so photo() can create scene.jpg once per test without
     * clashing with an earlier test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Restarts the backend from DATA before every test, which the tests depend on:
        // deletePatrol removes p2, while modifyPatrolAndChangeInitiator still expects p2's title
        // in the waiting list.
        TestBackend.start(DATA);
        // Grants CAMERA on the application shadow so camera permission checks in the screens under
        // test pass.
        shadowOf(AppContext.getInstance()).grantPermissions(Manifest.permission.CAMERA);
    }

    // Answers still in flight come back before the next test: a list's answer sends a broadcast.
    @After
    public void tearDown() {
        TestBackend.settle();
    }

    /**
     * Keeps the server's order, so assertions can compare whole title lists with equals.
     */
    private List<String> titles(PatrolListEntity list) {
        List<String> titles = new ArrayList<>();
        for (PatrolItemEntity item : list.getResults()) {
            titles.add(item.getAcceptanceTitle());
        }
        return titles;
    }

    /**
     * Page 1 of the waiting (待巡检) list, read through WaitPatrolPresenterImpl; items past the first
     * page would not appear.
     */
    private List<String> waitList() {
        ViewRecorder rec = new ViewRecorder();
        WaitPatrolPresenterImpl presenter = new WaitPatrolPresenterImpl();
        // The view proxy records every contract call in rec; rec.arg then returns the argument the
        // presenter passed to the named method.
        presenter.onViewAttached(ViewRecorder.view(IPatrolContract.WaitPatrolView.class, rec));
        presenter.getWaitPatrolList(1);
        return titles(rec.<PatrolListEntity>arg("setWaitPatrolList"));
    }

    /**
     * Reads a patrol the way the edit screen loads it, so a test can check what a save wrote.
     */
    private PublishPsEntity loadPublish(String id) {
        ViewRecorder rec = new ViewRecorder();
        StartInspImpl presenter = new StartInspImpl();
        presenter.onViewAttached(ViewRecorder.view(IStartRunningInspectContract.StartInspView.class, rec));
        presenter.getStartPatrol(id);
        return rec.arg("setStartPatrolInfo");
    }

    /**
     * Reads a patrol the way the detail screen loads it, with its problems and signers.
     */
    private PatrolDetailInfo loadDetail(String id) {
        ViewRecorder rec = new ViewRecorder();
        PatrolDetailImpl presenter = new PatrolDetailImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolDetailContract.View.class, rec));
        presenter.getPatroldetail(id);
        return rec.arg("setPatrolInfo");
    }

    /**
     * A picker result carrying only an id and a user name, which is all the screens under test
     * read from it here.
     */
    private static PersonInfoEntity person(String id, String name) {
        PersonInfoEntity p = new PersonInfoEntity();
        p.setId(id);
        p.setUserName(name);
        return p;
    }

    /** A tap on a list row (its sliding menu takes the touch). */
    private static void tap(View row) {
        // performClick on the row would not reach the handler, so the DOWN and UP events go
        // straight to the menu, at the same point (5, 5) and 10 ms apart, so no movement is
        // reported between them.
        View menu = row.findViewById(R.id.slidingMenu);
        long now = SystemClock.uptimeMillis();
        menu.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        menu.onTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /**
     * Searches two fragment levels: PatrolFragment in the activity, then WaitPatrolFragment among
     * its children. It returns null if the workbench did not open the patrol tabs, and the
     * caller's getView() then throws NullPointerException.
     */
    private static WaitPatrolFragment waitTab(WorkbenchActivity workbench) {
        for (Fragment f : workbench.getSupportFragmentManager().getFragments()) {
            if (f instanceof PatrolFragment) {
                for (Fragment tab : f.getChildFragmentManager().getFragments()) {
                    if (tab instanceof WaitPatrolFragment) {
                        return (WaitPatrolFragment) tab;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Page 1 of another patrol tab. The tests use tab 2 for saved patrols (保存), 3 for patrols
     * awaiting signatures and 4 for signed ones.
     */
    private List<String> listed(int tab) {
        ViewRecorder rec = new ViewRecorder();
        CommonPatrolPresenterImpl presenter = new CommonPatrolPresenterImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolContract.CommonPatrolView.class, rec));
        presenter.getCommonPatrolList(1, tab);
        return titles(rec.<PatrolListEntity>arg("setCommonPatrolList"));
    }

    /** Logs in as another user of the data: the id the app keeps and the head param the server reads. */
    private static void asUser(String id) {
        // The HashMap constructor copies the current head params, so only "application5" changes
        // and every other header is kept when initHead installs the map. Nothing in tearDown
        // restores the user, so a test that switches users switches back itself.
        Map<String, String> head = new HashMap<>(HttpManager.getInstance().getHeadParams());
        head.put("application5", id);
        HttpManager.getInstance().initHead(head);
        SharedPreferencesManager.putString("user_id", id);
    }

    /**
     * Both MeasureSpecs of 0 mean UNSPECIFIED; laying the list out in 1000 x 2000 makes it create
     * its row views, and getChildAt returns null until then. Call it again after the data changes
     * so the rows reflect the new items.
     */
    private static void layout(View list) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
    }

    /**
     * Throws if the id is missing from the row or the view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** 添加检查内容 on the patrol screen: the problem is sent from CheckContentAddActivity and the screen reloads. */
    private static void addProblem(ActivityController<PatrolDetailActivity> screen, String content, String result) {
        // The form is built from the intent the screen itself sent, so it carries the patrol's
        // extras. Its result is passed back by hand because Robolectric does not deliver it.
        PatrolDetailActivity detail = screen.get();
        // Opens the form for a result; getNextStartedActivityForResult below takes that request
        // off the shadow's queue.
        detail.findViewById(R.id.ll_addcheck_content).performClick();
        ShadowActivity.IntentForResult add = shadowOf(detail).getNextStartedActivityForResult();
        final CheckContentAddActivity form = Robolectric.buildActivity(CheckContentAddActivity.class, add.intent).setup().get();
        ((TextView) form.findViewById(R.id.edit_check_content)).setText(content);
        ((TextView) form.findViewById(R.id.check_result)).setText(result);
        // Sending asks for confirmation in a dialog, and the form only proceeds after its positive
        // button is clicked.
        form.findViewById(R.id.fl_sendmsg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        // Blocks until the form has called finish, so its result code and intent are set before
        // they are read.
        ViewRecorder.waitFor(form::isFinishing);
        // Delivers the form's result to the detail screen as onActivityResult for the same request
        // intent.
        shadowOf(detail).receiveResult(add.intent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        final RecyclerView problems = (RecyclerView) detail.findViewById(R.id.rv_check_content);
        // The count is taken before the reload so the wait can require exactly one new row: 0 then
        // 1 on the first call, 1 then 2 on the second.
        final int before = problems.getAdapter().getItemCount();
        // Pausing then resuming is what prompts the screen to fetch its problem list again.
        screen.pause().resume();
        ViewRecorder.waitFor(() -> problems.getAdapter().getItemCount() == before + 1);
    }

    /** Opens a patrol screen and waits for the patrol to load. */
    private static ActivityController<PatrolDetailActivity> openDetail(Intent open) {
        // setup() runs create, start and resume. A non-empty title is the sign that the patrol has
        // loaded, and the same intent can open a fresh screen again later, as the tests do after a
        // save.
        ActivityController<PatrolDetailActivity> screen = Robolectric.buildActivity(PatrolDetailActivity.class, open).setup();
        final TextView title = (TextView) screen.get().findViewById(R.id.tv_check_title);
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        return screen;
    }

    /**
     * Writes a small file named scene.jpg and returns its absolute path for the upload calls.
     */
    private String photo() throws Exception {
        File f = tmp.newFile("scene.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return f.getAbsolutePath();
    }

    /** 发起巡检 fills type, time and title itself; the published task waits under 待巡检 and opens with its checkers. */
    @Test
    public void createPatrol() {
        // Seeds the cached project names and ids as two parallel lists (index 0 with index 0). The
        // detail screen later shows both names joined by "/".
        AppContext.getACache().put("1inspect_project_names2", new ArrayList<>(Arrays.asList("示范项目", "一期")));
        AppContext.getACache().put("1inspect_project_ids2", new ArrayList<>(Arrays.asList("pr0", "pr1")));
        Intent intent = new Intent(AppContext.getInstance(), StartRunningInspectActivity.class);
        // This "type" value puts the screen in create mode; the edit tests pass
        // "intent_change_patrol" with an "id" extra.
        intent.putExtra("type", "intent_start_patrol");
        final StartRunningInspectActivity activity = Robolectric.buildActivity(StartRunningInspectActivity.class, intent).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.et_title);
        // The screen fills the title asynchronously, so it is only read once it is non-empty.
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        String autoTitle = title.getText().toString();
        // autoTitle as the message shows the actual title if the check fails.
        assertTrue(autoTitle, autoTitle.contains("日检"));
        RecyclerView checkers = (RecyclerView) activity.findViewById(R.id.recyclerview_inspect);
        // The checker list is laid out so row 0 exists; its add icon opens the person picker.
        checkers.measure(0, 0);
        checkers.layout(0, 0, 1000, 1000);
        checkers.getChildAt(0).findViewById(R.id.iv_add_click).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        // Result code 1 with a "personDatas" list is the picker answer shape these tests also use
        // for copy recipients and the project head.
        shadowOf(activity).receiveResult(pick.intent, 1, new Intent().putExtra("personDatas", new ArrayList<>(Arrays.asList(person("2", "李四")))));

        activity.findViewById(R.id.button).performClick();
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // The first broadcast recorded on the application must carry this action after publishing.
        Intent sent = shadowOf(AppContext.getInstance()).getBroadcastIntents().get(0);
        assertEquals("jump_currentItem", sent.getAction());

        // 待巡检 lists it first (p1 and p2 wait too); a tap opens it
        Intent list = new Intent(AppContext.getInstance(), WorkbenchActivity.class).putExtra("menuType", "INSPECT").putExtra("menuIndex", 0);
        WorkbenchActivity workbench = Robolectric.buildActivity(WorkbenchActivity.class, list).setup().get();
        final RecyclerView waiting = (RecyclerView) waitTab(workbench).getView().findViewById(R.id.recyclerview);
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may still be null before the first answer. Three rows means the new
                // task plus p1 and p2 from the data.
                return waiting.getAdapter() != null && waiting.getAdapter().getItemCount() == 3;
            }
        });
        waiting.measure(0, 0);
        waiting.layout(0, 0, 1000, 2000);
        // The new task comes first and shows the type the create screen filled in.
        assertEquals("日检", ((TextView) waiting.getChildAt(0).findViewById(R.id.tvPatrolType)).getText().toString());
        tap(waiting.getChildAt(0));
        // The tap started the detail screen; its intent is taken from the workbench shadow and
        // opened here.
        PatrolDetailActivity detail = openDetail(shadowOf(workbench).getNextStartedActivity()).get();
        assertEquals(autoTitle, ((TextView) detail.findViewById(R.id.tv_check_title)).getText().toString());
        assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_startman)).getText().toString());
        assertEquals("示范项目/一期", ((TextView) detail.findViewById(R.id.tv_project_name)).getText().toString());
        // One checker was picked on the create screen, and the sign list shows two entries.
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_signlist)).getAdapter().getItemCount());
    }

    /** Modifying a patrol loads it, takes a new initiator from ChangePublishActivity and saves both. */
    @Test
    public void modifyPatrolAndChangeInitiator() {
        Intent intent = new Intent(AppContext.getInstance(), StartRunningInspectActivity.class);
        intent.putExtra("type", "intent_change_patrol");
        intent.putExtra("id", "p1");
        final StartRunningInspectActivity activity = Robolectric.buildActivity(StartRunningInspectActivity.class, intent).setup().get();
        final TextView publisher = (TextView) activity.findViewById(R.id.tv_change_publish);
        // Waiting for the loaded initiator ensures the patrol's fields have arrived, so the title
        // typed next is not overwritten when the load lands.
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return publisher.getText().toString().equals("张三");
            }
        });
        ((TextView) activity.findViewById(R.id.et_title)).setText("一号楼日检（复查）");

        activity.findViewById(R.id.ll_change_publish).performClick();
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // Confirms the click opened ChangePublishActivity before its answer is faked.
        assertEquals(ChangePublishActivity.class.getName(), pick.intent.getComponent().getClassName());
        PersonInfoEntity lisi = new PersonInfoEntity();
        lisi.setId("2");
        lisi.setUserName("李四");
        // Result code 2 with a single person under "selectPerson"; the new name shows at once,
        // with no server round trip.
        shadow.receiveResult(pick.intent, 2, new Intent().putExtra("selectPerson", lisi));
        assertEquals("李四", publisher.getText().toString());

        activity.findViewById(R.id.button).performClick();
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        // Read back from the backend, so both the initiator and the title must have been saved.
        PublishPsEntity saved = loadPublish("p1");
        assertEquals("2", saved.getCheckCreateUserId());
        assertEquals("一号楼日检（复查）", saved.getAcceptanceTitle());
        // the task keeps its people, still listed under 待巡检
        assertEquals("李四", saved.getCheckCreateUserName());
        assertEquals("张三", saved.getCheckUserList().get(0).getUserName());
        assertEquals("王五", saved.getScopyUserList().get(0).getUserName());
        // Both patrols are still waiting, in the same order, with p1 under its new title.
        assertEquals(Arrays.asList("一号楼日检（复查）", "二号楼周检"), waitList());
    }

    /** Rule: a checker picked and deleted again before saving is not added to the patrol. */
    @Test
    public void checkerPickedAndDeletedAgainIsNotAdded() {
        Intent intent = new Intent(AppContext.getInstance(), StartRunningInspectActivity.class);
        intent.putExtra("type", "intent_change_patrol");
        intent.putExtra("id", "p1");
        final StartRunningInspectActivity activity = Robolectric.buildActivity(StartRunningInspectActivity.class, intent).setup().get();
        final TextView publisher = (TextView) activity.findViewById(R.id.tv_change_publish);
        ViewRecorder.waitFor(() -> publisher.getText().toString().equals("张三"));
        RecyclerView checkers = (RecyclerView) activity.findViewById(R.id.recyclerview_inspect);
        layout(checkers);
        // On p1 the add icon sits on the second row of the checker list.
        checkers.getChildAt(1).findViewById(R.id.iv_add_click).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(pick.intent, 1, new Intent().putExtra("personDatas", new ArrayList<>(Arrays.asList(person("2", "李四"), person("3", "王五")))));
        // Relaid out after the picker result so the second row shows the person just added.
        layout(checkers);
        assertEquals("王五", text(checkers.getChildAt(1), R.id.tv_person_name));
        // Deletes the second picked person (id 3) before saving, so the save should add only
        // person 2.
        checkers.getChildAt(1).findViewById(R.id.iv_delete).performClick();

        activity.findViewById(R.id.button).performClick();
        ViewRecorder.waitFor(activity::isFinishing);
        List<String> names = new ArrayList<>();
        for (PersonInfoEntity checker : loadPublish("p1").getCheckUserList()) {
            names.add(checker.getUserName());
        }
        // The existing checker stays first, followed only by the one still picked.
        assertEquals(Arrays.asList("张三", "李四"), names);
    }

    /** Rule: requestChangePatrol sends the modified patrol to updateAcceptance (it sent nothing). */
    @Test
    public void requestChangePatrolSubmitsTheChange() {
        // Only the id and the remark are set; the test checks that the remark reaches the stored
        // patrol.
        PsRequestEntity change = new PsRequestEntity();
        change.setId("p2");
        change.setRemark("改为下午检查");
        ViewRecorder rec = new ViewRecorder();
        StartInspImpl presenter = new StartInspImpl();
        presenter.onViewAttached(ViewRecorder.view(IStartRunningInspectContract.StartInspView.class, rec));
        presenter.requestChangePatrol(new Gson().toJson(change));
        // The patrol is read back only after the presenter has reported setSubmitResult to the
        // view.
        rec.await("setSubmitResult");
        assertEquals("改为下午检查", loadPublish("p2").getRemark());
    }

    /** Deleting a waiting patrol removes it from the list. */
    @Test
    public void deletePatrol() {
        ViewRecorder rec = new ViewRecorder();
        WaitPatrolPresenterImpl presenter = new WaitPatrolPresenterImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolContract.WaitPatrolView.class, rec));
        presenter.delWaitPatrolItem("p2");
        // A delete code of "0" is what this presenter reports on success here.
        assertEquals("0", rec.arg("setDelCode"));
        // Only p1 is left waiting after p2 is removed.
        assertEquals(Collections.singletonList("一号楼日检"), waitList());
    }

    /** Carry out a patrol: scene photo uploaded, record saved with remark and photo. */
    @Test
    public void carryOutAndSavePatrol() throws Exception {
        PatrolDetailInfo info = loadDetail("p1");
        assertEquals("一号楼日检", info.getAcceptanceTitle());

        ViewRecorder rec = new ViewRecorder();
        PatrolDetailImpl presenter = new PatrolDetailImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolDetailContract.View.class, rec));
        // A one-element path list; the first path returned is the stored scene image.
        presenter.uploadSceneImages(Collections.singletonList(photo()));
        List<String> uploaded = rec.arg("setUploadSceneImagesSuccess");
        String scene = uploaded.get(0);
        // The backend answers with a server-relative path under "upload/", not the local file
        // path.
        assertTrue(scene, scene.startsWith("upload/"));

        info.setSceneImg(scene);
        info.setRemark("已巡查，发现一处问题");
        // isSubmit is passed as the string "true".
        info.setIsSubmit("true");
        presenter.submitPatroldetail(info);
        // The detail is read back only after submitSucces has reached the view.
        rec.await("submitSucces");

        PatrolDetailInfo saved = loadDetail("p1");
        assertEquals("已巡查，发现一处问题", saved.getRemark());
        assertEquals(scene, saved.getSceneImg());
    }

    /**
     * On the screen: the creator (company department) adds two problems, fills in the overall
     * requirement and deadline, picks two 抄送人 without photos and saves; reopened, the patrol shows
     * them and lists under 保存;
     * 提交联签 with a responsible person moves it to 待签到.
     */
    @Test
    public void carryOutPatrolOnItsScreen() {
        // Publishes a fresh patrol through the presenter with an empty checker array. The screen
        // below is then opened with id "1000", the id this test expects that publish to produce.
        PsRequestEntity task = new PsRequestEntity();
        task.setProjectId("pr1");
        task.setAcceptanceTypeId("t1");
        task.setAcceptanceTitle("塔吊日检");
        task.setCheckBeginTime("2026-12-16 09:00");
        task.setCheckUserList(new String[0]);
        ViewRecorder rec = new ViewRecorder();
        StartInspImpl publish = new StartInspImpl();
        publish.onViewAttached(ViewRecorder.view(IStartRunningInspectContract.StartInspView.class, rec));
        publish.requestInspect(new Gson().toJson(task), "intent_start_patrol");
        rec.await("setSubmitResult");

        // A plain activity only serves as the caller, so the intent that startPatrolDetailACtivity
        // builds can be captured and reused to reopen the screen.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PatrolDetailActivity.startPatrolDetailACtivity(list, "1000", "2", "33", "1", 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        ActivityController<PatrolDetailActivity> screen = openDetail(open);
        // Each call waits for the problem list to grow by one, so the second starts only after the
        // first shows.
        addProblem(screen, "临边防护缺失", "二层东侧无防护");
        addProblem(screen, "配电箱未上锁", "一号配电箱");
        final PatrolDetailActivity detail = screen.get();
        ((TextView) detail.findViewById(R.id.ed_total_change_require)).setText("三日内整改完毕");
        ((TextView) detail.findViewById(R.id.tv_total_change_deadline)).setText("2026-12-20 18:00");
        GridView copies = (GridView) detail.findViewById(R.id.gv_copypush_persons);
        layout(copies);
        // Clicking the first cell of the copy grid opens the person picker for copy recipients.
        copies.performItemClick(copies.getChildAt(0), 0, 0);
        ShadowActivity.IntentForResult copy = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(detail).receiveResult(copy.intent, 1, new Intent().putExtra("personDatas", new ArrayList<>(Arrays.asList(person("2", "李四"), person("3", "王五")))));
        // Relaid out so the grid's cells show the two people just picked.
        layout(copies);
        detail.findViewById(R.id.btn_save).performClick();
        // Saving closes the screen; the reopen below loads everything back from the backend.
        ViewRecorder.waitFor(detail::isFinishing);

        final PatrolDetailActivity saved = openDetail(open).get();
        assertEquals("三日内整改完毕", text(saved, R.id.ed_total_change_require));
        assertEquals("2026-12-20 18:00", text(saved, R.id.tv_total_change_deadline));
        assertEquals(2, ((RecyclerView) saved.findViewById(R.id.rv_check_content)).getAdapter().getItemCount());
        GridView copied = (GridView) saved.findViewById(R.id.gv_copypush_persons);
        layout(copied);
        assertEquals("李四", text(copied.getChildAt(0), R.id.person_name));
        assertEquals("王五", text(copied.getChildAt(1), R.id.person_name));
        // The new patrol is listed first among saved patrols, ahead of one already in the data.
        assertEquals(Arrays.asList("塔吊日检", "三号楼日检"), listed(2));

        // Picks the project's responsible person, needed before 提交联签 can be sent.
        saved.findViewById(R.id.ll_total_project_head).performClick();
        ShadowActivity.IntentForResult head = shadowOf(saved).getNextStartedActivityForResult();
        shadowOf(saved).receiveResult(head.intent, 1, new Intent().putExtra("personDatas", new ArrayList<>(Arrays.asList(person("3", "王五")))));
        saved.findViewById(R.id.btn_sign).performClick();
        ViewRecorder.waitFor(saved::isFinishing);
        // After co-signing is requested, the patrol leaves the saved tab and heads the tab
        // awaiting signatures.
        assertEquals(Arrays.asList("塔吊日检", "塔吊专项检查"), listed(3));
    }

    /** Another checker: 李四 commits p1; opened by its creator 张三, 李四 shows committed and 提交联签 is enabled. */
    @Test
    public void secondCheckerCommitsPatrol() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // Built once and reused, so both users open the same p1 screen.
        PatrolDetailActivity.startPatrolDetailACtivity(list, "p1", "1", "33", "1", 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        // Switched before opening, so the screen loads and commits as user 2.
        asUser("2");
        PatrolDetailActivity checker = openDetail(open).get();
        checker.findViewById(R.id.btn_commit).performClick();
        ViewRecorder.waitFor(checker::isFinishing);

        // Back to user 1, the creator, to see user 2's commit from the other side.
        asUser("1");
        PatrolDetailActivity creator = openDetail(open).get();
        RecyclerView others = (RecyclerView) creator.findViewById(R.id.re_other_prolist);
        layout(others);
        assertEquals("李四", text(others.getChildAt(0), R.id.tv_person_name));
        // The committed marker is shown on the other checker's row, and signing is allowed only
        // once that commit is in.
        assertEquals(View.VISIBLE, others.getChildAt(0).findViewById(R.id.ll_commit).getVisibility());
        assertTrue(creator.findViewById(R.id.btn_sign).isEnabled());
    }

    /** Rule: the patrol screen takes a changed initiator from the "selectPerson" extra ChangePublishActivity returns. */
    @Test
    public void patrolScreenTakesTheChangedInitiator() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PatrolDetailActivity.startPatrolDetailACtivity(list, "p1", "1", "33", "1", 1);
        Intent open = shadowOf(list).getNextStartedActivity();
        // openDetail is not used because it waits on the title; this test waits on the initiator
        // instead.
        PatrolDetailActivity activity = Robolectric.buildActivity(PatrolDetailActivity.class, open).setup().get();
        final TextView startman = (TextView) activity.findViewById(R.id.tv_startman);
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return startman.getText().toString().equals("张三");
            }
        });
        PersonInfoEntity lisi = new PersonInfoEntity();
        lisi.setId("2");
        lisi.setUserName("李四");
        // onActivityResult is protected in Activity, so it is called by reflection with request
        // code 22 and result code 2.
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult", ClassParameter.from(int.class, 22),
                ClassParameter.from(int.class, 2), ClassParameter.from(Intent.class, new Intent().putExtra("selectPerson", lisi)));
        assertEquals("李四", startman.getText().toString());
    }

    /** A check problem's photo is uploaded first, then the problem is added to the patrol. */
    @Test
    public void addCheckProblem() throws Exception {
        final LiveProblem problem = new LiveProblem();
        problem.setCheckContent("临边防护缺失");
        problem.setCheckResult("二层东侧无防护");
        AttachPic pic = new AttachPic();
        pic.setAttachPath(photo());
        // One attachment holding the local file path, which upLoadProblemImg uploads.
        problem.setAttachList(new ArrayList<>(Collections.singletonList(pic)));

        ViewRecorder rec = new ViewRecorder();
        PatrolDetailImpl presenter = new PatrolDetailImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolDetailContract.View.class, rec));
        presenter.upLoadProblemImg(problem);
        // await returns the recorded call's arguments; the second one is the uploaded path checked
        // below.
        Object[] attached = rec.await("setProblemAttachArray");
        assertTrue(String.valueOf(attached[1]), String.valueOf(attached[1]).startsWith("upload/"));

        // The uploaded path joins the problem's attach array before the problem is added, so the
        // backend can link it.
        problem.getAttachArray().add((String) attached[1]);
        PatrolDetailInfo add = new PatrolDetailInfo();
        add.setId("p1");
        add.setSafetyProblemInfo(problem);
        presenter.addCheckProblem(add);
        PushRes res = rec.arg("setProblemId");
        // The answer repeats the uploaded path in its picture list.
        assertEquals(Collections.singletonList(attached[1]), res.getPicList());
        // The new problem is the first one in p1's reform order; its id must match the id the add
        // returned.
        LiveProblem stored = loadDetail("p1").getReformOrder().getProblemList().get(0);
        assertEquals(res.getId(), stored.getId());
        assertEquals("临边防护缺失", stored.getCheckContent());
        assertEquals(attached[1], stored.getAttachList().get(0).getAttachPath());
    }

    /** 张三 signs p4 under 待签字 after 李四; the patrol moves to 已签章 and shows both signed. */
    @Test
    public void signPatrol() {
        SharedPreferencesManager.putString("sign_IMG", "upload/sign_zhangsan.png");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PatrolDetailActivity.startPatrolDetailACtivity(list, "p4", "1", "35", "2", 3);
        PatrolDetailActivity detail = openDetail(shadowOf(list).getNextStartedActivity()).get();
        detail.findViewById(R.id.btn_signpass).performClick();
        ViewRecorder.waitFor(detail::isFinishing);
        // Signing moves p4 off the tab awaiting signatures and onto the signed tab.
        assertTrue(listed(3).isEmpty());
        assertEquals(Collections.singletonList("塔吊专项检查"), listed(4));

        // Opened again from the signed tab, with different arguments, to check the signer rows.
        PatrolDetailActivity.startPatrolDetailACtivity(list, "p4", "1", "36", "2", 4);
        PatrolDetailActivity signed = openDetail(shadowOf(list).getNextStartedActivity()).get();
        RecyclerView signers = (RecyclerView) signed.findViewById(R.id.rv_signlist);
        layout(signers);
        // The user who just signed is the second row, after the earlier signer, and both show 通过.
        assertEquals("张三", text(signers.getChildAt(1), R.id.tv_person_name));
        assertEquals("通过", text(signers.getChildAt(0), R.id.tv_sign_stauts));
        assertEquals("通过", text(signers.getChildAt(1), R.id.tv_sign_stauts));
        assertEquals("upload/sign_zhangsan.png", loadDetail("p4").getCheckUserList().get(1).getUserSignPic());
    }

    /** Patrol photo statistics per project. */
    @Test
    public void patrolImageStatistics() {
        ViewRecorder rec = new ViewRecorder();
        StartInspImpl presenter = new StartInspImpl();
        presenter.onViewAttached(ViewRecorder.view(IStartRunningInspectContract.StartInspView.class, rec));
        // Two project rows come back; the first counts five scene photos this month, and the
        // second has a project name.
        presenter.requestPatrolImagesStatictis("1");
        List<PatrolItemEntity> rows = rec.arg("setPatrolImagesStatictis");
        assertEquals(2, rows.size());
        assertEquals(5, rows.get(0).getMonthSceneImgCount());
        assertFalse(rows.get(1).getProjectName().isEmpty());
    }

    /** A sorted reload answered without a list empties the statistics rows (the stale rows stayed and crashed the list). */
    @Test
    public void patrolImageStatisticsReloadWithoutAList() throws Exception {
        PatrolImageStatistics screen = Robolectric.buildActivity(PatrolImageStatistics.class).setup().get();
        final ListView rows = (ListView) screen.findViewById(R.id.lvPatrol);
        // Layout runs inside the wait because rows exist only once the first answer has arrived
        // and the list has been laid out.
        ViewRecorder.waitFor(() -> {
            layout(rows);
            return rows.getChildCount() == 2;
        });
        // The backend restarts with other data, so the next request is answered without a list.
        TestBackend.start("com/ellelor/csms/ui/activity/patrol/patrol-stats-null.json");
        // The sort button opens a dialog of sort choices; picking the first one reloads the
        // statistics.
        screen.findViewById(R.id.tv_mod_btn).performClick();
        ListView sorts = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview);
        layout(sorts);
        sorts.performItemClick(sorts.getChildAt(0), 0, 0);
        // the loading dialog the reload shows closes when its answer arrives
        ViewRecorder.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        layout(rows);
        // No rows remain once the reload answered without a list.
        assertEquals(0, rows.getChildCount());
    }
}
