package com.ellelor.csms.ui.activity.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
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
import com.ellelor.csms.presenter.impl.PatrolDetailImpl;
import com.ellelor.csms.presenter.impl.StartInspImpl;
import com.ellelor.csms.presenter.impl.WaitPatrolPresenterImpl;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.Gson;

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
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Jobs J2-J8 (safety patrol; J1 is in ui.fragment.patrol.PatrolTabsTest) through the real presenters, interactors and HTTP layer against the
 * backend stand-in; J2 and J3 from StartRunningInspectActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PatrolJobsTest {

    static final String DATA = "com/ellelor/csms/ui/activity/patrol/patrol-data.json";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestBackend.start(DATA);
    }

    private List<String> titles(PatrolListEntity list) {
        List<String> titles = new ArrayList<>();
        for (PatrolItemEntity item : list.getResults()) {
            titles.add(item.getAcceptanceTitle());
        }
        return titles;
    }

    private List<String> waitList() {
        ViewRecorder rec = new ViewRecorder();
        WaitPatrolPresenterImpl presenter = new WaitPatrolPresenterImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolContract.WaitPatrolView.class, rec));
        presenter.getWaitPatrolList(1);
        return titles(rec.<PatrolListEntity>arg("setWaitPatrolList"));
    }

    private PublishPsEntity loadPublish(String id) {
        ViewRecorder rec = new ViewRecorder();
        StartInspImpl presenter = new StartInspImpl();
        presenter.onViewAttached(ViewRecorder.view(IStartRunningInspectContract.StartInspView.class, rec));
        presenter.getStartPatrol(id);
        return rec.arg("setStartPatrolInfo");
    }

    private PatrolDetailInfo loadDetail(String id) {
        ViewRecorder rec = new ViewRecorder();
        PatrolDetailImpl presenter = new PatrolDetailImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolDetailContract.View.class, rec));
        presenter.getPatroldetail(id);
        return rec.arg("setPatrolInfo");
    }

    private String photo() throws Exception {
        File f = tmp.newFile("scene.jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        return f.getAbsolutePath();
    }

    /** J2: 发起巡检 fills type, time and title itself; publishing stores the task and closes the screen. */
    @Test
    public void createPatrol() {
        AppContext.getACache().put("1inspect_project_names2", new ArrayList<>(Arrays.asList("示范项目", "一期")));
        AppContext.getACache().put("1inspect_project_ids2", new ArrayList<>(Arrays.asList("pr0", "pr1")));
        Intent intent = new Intent(AppContext.getInstance(), StartRunningInspectActivity.class);
        intent.putExtra("type", "intent_start_patrol");
        final StartRunningInspectActivity activity = Robolectric.buildActivity(StartRunningInspectActivity.class, intent).setup().get();
        final TextView title = (TextView) activity.findViewById(R.id.et_title);
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().length() > 0;
            }
        });
        String autoTitle = title.getText().toString();
        assertTrue(autoTitle, autoTitle.contains("日检"));

        activity.findViewById(R.id.button).performClick();
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        Intent sent = shadowOf(AppContext.getInstance()).getBroadcastIntents().get(0);
        assertEquals("jump_currentItem", sent.getAction());
        // the stand-in numbers new records from 1000
        PublishPsEntity created = loadPublish("1000");
        assertEquals(autoTitle, created.getAcceptanceTitle());
        assertEquals("pr1", created.getProjectId());
        assertEquals("1", created.getAcceptanceCategory());
    }

    /** J3: modifying a patrol loads it, takes a new initiator from ChangePublishActivity and saves both. */
    @Test
    public void modifyPatrolAndChangeInitiator() {
        Intent intent = new Intent(AppContext.getInstance(), StartRunningInspectActivity.class);
        intent.putExtra("type", "intent_change_patrol");
        intent.putExtra("id", "p1");
        final StartRunningInspectActivity activity = Robolectric.buildActivity(StartRunningInspectActivity.class, intent).setup().get();
        final TextView publisher = (TextView) activity.findViewById(R.id.tv_change_publish);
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
        assertEquals(ChangePublishActivity.class.getName(), pick.intent.getComponent().getClassName());
        PersonInfoEntity lisi = new PersonInfoEntity();
        lisi.setId("2");
        lisi.setUserName("李四");
        shadow.receiveResult(pick.intent, 2, new Intent().putExtra("selectPerson", lisi));
        assertEquals("李四", publisher.getText().toString());

        activity.findViewById(R.id.button).performClick();
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
        PublishPsEntity saved = loadPublish("p1");
        assertEquals("2", saved.getCheckCreateUserId());
        assertEquals("一号楼日检（复查）", saved.getAcceptanceTitle());
    }

    /** J3 rule: requestChangePatrol sends the modified patrol to updateAcceptance (it sent nothing). */
    @Test
    public void requestChangePatrolSubmitsTheChange() {
        PsRequestEntity change = new PsRequestEntity();
        change.setId("p2");
        change.setRemark("改为下午检查");
        ViewRecorder rec = new ViewRecorder();
        StartInspImpl presenter = new StartInspImpl();
        presenter.onViewAttached(ViewRecorder.view(IStartRunningInspectContract.StartInspView.class, rec));
        presenter.requestChangePatrol(new Gson().toJson(change));
        rec.await("setSubmitResult");
        assertEquals("改为下午检查", loadPublish("p2").getRemark());
    }

    /** J4: deleting a waiting patrol removes it from the list. */
    @Test
    public void deletePatrol() {
        ViewRecorder rec = new ViewRecorder();
        WaitPatrolPresenterImpl presenter = new WaitPatrolPresenterImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolContract.WaitPatrolView.class, rec));
        presenter.delWaitPatrolItem("p2");
        assertEquals("0", rec.arg("setDelCode"));
        assertEquals(Collections.singletonList("一号楼日检"), waitList());
    }

    /** J5: carry out a patrol: scene photo uploaded, record saved with remark and photo. */
    @Test
    public void carryOutAndSavePatrol() throws Exception {
        PatrolDetailInfo info = loadDetail("p1");
        assertEquals("一号楼日检", info.getAcceptanceTitle());

        ViewRecorder rec = new ViewRecorder();
        PatrolDetailImpl presenter = new PatrolDetailImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolDetailContract.View.class, rec));
        presenter.uploadSceneImages(Collections.singletonList(photo()));
        List<String> uploaded = rec.arg("setUploadSceneImagesSuccess");
        String scene = uploaded.get(0);
        assertTrue(scene, scene.startsWith("upload/"));

        info.setSceneImg(scene);
        info.setRemark("已巡查，发现一处问题");
        info.setIsSubmit("true");
        presenter.submitPatroldetail(info);
        rec.await("submitSucces");

        PatrolDetailInfo saved = loadDetail("p1");
        assertEquals("已巡查，发现一处问题", saved.getRemark());
        assertEquals(scene, saved.getSceneImg());
    }

    /** J5 rule: the patrol screen takes a changed initiator from the "selectPerson" extra ChangePublishActivity returns. */
    @Test
    public void patrolScreenTakesTheChangedInitiator() {
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        PatrolDetailActivity.startPatrolDetailACtivity(list, "p1", "1", "33", "1", 1);
        Intent open = shadowOf(list).getNextStartedActivity();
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
        ReflectionHelpers.callInstanceMethod(activity, "onActivityResult", ClassParameter.from(int.class, 22),
                ClassParameter.from(int.class, 2), ClassParameter.from(Intent.class, new Intent().putExtra("selectPerson", lisi)));
        assertEquals("李四", startman.getText().toString());
    }

    /** J6: a check problem's photo is uploaded first, then the problem is added to the patrol. */
    @Test
    public void addCheckProblem() throws Exception {
        final LiveProblem problem = new LiveProblem();
        problem.setCheckContent("临边防护缺失");
        problem.setCheckResult("二层东侧无防护");
        AttachPic pic = new AttachPic();
        pic.setAttachPath(photo());
        problem.setAttachList(new ArrayList<>(Collections.singletonList(pic)));

        ViewRecorder rec = new ViewRecorder();
        PatrolDetailImpl presenter = new PatrolDetailImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolDetailContract.View.class, rec));
        presenter.upLoadProblemImg(problem);
        Object[] attached = rec.await("setProblemAttachArray");
        assertTrue(String.valueOf(attached[1]), String.valueOf(attached[1]).startsWith("upload/"));

        problem.getAttachArray().add((String) attached[1]);
        PatrolDetailInfo add = new PatrolDetailInfo();
        add.setId("p1");
        add.setSafetyProblemInfo(problem);
        presenter.addCheckProblem(add);
        PushRes res = rec.arg("setProblemId");
        assertNotNull(res);
        assertEquals("临边防护缺失", loadDetail("p1").getSafetyProblemInfo().getCheckContent());
    }

    /** J7: signing a patrol that waits for signatures. */
    @Test
    public void signPatrol() {
        ViewRecorder rec = new ViewRecorder();
        PatrolDetailImpl presenter = new PatrolDetailImpl();
        presenter.onViewAttached(ViewRecorder.view(IPatrolDetailContract.View.class, rec));
        presenter.doSign("p4");
        rec.await("submitSucces");
    }

    /** J8: patrol photo statistics per project. */
    @Test
    public void patrolImageStatistics() {
        ViewRecorder rec = new ViewRecorder();
        StartInspImpl presenter = new StartInspImpl();
        presenter.onViewAttached(ViewRecorder.view(IStartRunningInspectContract.StartInspView.class, rec));
        presenter.requestPatrolImagesStatictis("1");
        List<PatrolItemEntity> rows = rec.arg("setPatrolImagesStatictis");
        assertEquals(2, rows.size());
        assertEquals(5, rows.get(0).getMonthSceneImgCount());
        assertFalse(rows.get(1).getProjectName().isEmpty());
    }
}
