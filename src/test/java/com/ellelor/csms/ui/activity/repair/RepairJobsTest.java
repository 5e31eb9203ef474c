/*
 * Drives the rectification work against a test backend loaded from a JSON data file, through the
 * app's presenters and screens. Most tests attach a ViewRecorder proxy as the presenter's view,
 * start a request, then block in arg or await until the named view method is called and read its
 * argument. Writes are checked by reading the record back, either through a second presenter
 * (loadProblem, loadOrder) or by a direct POST with ViewRecorder.fetch. Screen tests build
 * activities and fragments with Robolectric and poll with ViewRecorder.waitFor until the
 * asynchronous answer has reached the views. The network-state preference chooses between the
 * online and the offline path, and the offline test flips it during the run.
 */
package com.ellelor.csms.ui.activity.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.common.downloaoffline.process.OfflineUpDataProcess;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.contract.IRepairContract;
import com.ellelor.csms.contract.IRepairCreateContract;
import com.ellelor.csms.contract.IRepairDetailContract;
import com.ellelor.csms.contract.IRepairDistributeContract;
import com.ellelor.csms.model.entity.offline.safetycheck.RepairLocalInfo;
import com.ellelor.csms.model.entity.patrol.PatrolTeamEntity;
import com.ellelor.csms.model.entity.repair.AssignEntity;
import com.ellelor.csms.model.entity.repair.AssignInfoEntity;
import com.ellelor.csms.model.entity.repair.FilterRequestEntity;
import com.ellelor.csms.model.entity.repair.LanchProblemInfo;
import com.ellelor.csms.model.entity.repair.LanchRepairInfo;
import com.ellelor.csms.model.entity.repair.RepairEntity;
import com.ellelor.csms.model.entity.repair.RepairInfoEntity;
import com.ellelor.csms.model.entity.repair.RepairReqInfo;
import com.ellelor.csms.presenter.impl.DistributeRepairImpl;
import com.ellelor.csms.presenter.impl.RepairCreatePresenterImpl;
import com.ellelor.csms.presenter.impl.RepairDetailPresenterImpl;
import com.ellelor.csms.presenter.impl.RepairImpl;
import com.ellelor.csms.ui.activity.patrol.ViewRecorder;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.csms.ui.fragment.repair.AssignListFragment;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The rectification jobs through the real presenters, interactors and HTTP layer against the
 * backend stand-in; the assign list through AssignListFragment.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class RepairJobsTest {

    /**
     * Each test starts with a freshly loaded backend and the network preference set to on; the
     * offline test turns it off itself.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start("com/ellelor/csms/ui/activity/patrol/patrol-data.json");
        SharedPreferencesManager.putString("repair_networkstate", "repair_networkstate_on");
    }

    /**
     * Builds the JSON filter the list request takes, with the given status and acceptance category
     * "1"; filter("3") gives a filter with status "3".
     */
    private static String filter(String status) {
        FilterRequestEntity filter = new FilterRequestEntity();
        filter.setStatus(status);
        filter.setAcceptanceCategory("1");
        return new Gson().toJson(filter);
    }

    /**
     * Reads a problem back through a fresh presenter and recorder: it waits for setRepairDetail
     * and returns that call's first argument, so it shows what the backend stored.
     */
    private RepairEntity loadProblem(String id) {
        ViewRecorder rec = new ViewRecorder();
        RepairDetailPresenterImpl presenter = new RepairDetailPresenterImpl();
        presenter.onViewAttached(ViewRecorder.view(IRepairDetailContract.RepairDetailView.class, rec));
        presenter.getRepairDetail(id);
        return rec.arg("setRepairDetail");
    }

    /**
     * Reads an assign order back through a fresh presenter and recorder, waiting for setAssignInfo
     * and returning its argument.
     */
    private AssignEntity loadOrder(String id) {
        ViewRecorder rec = new ViewRecorder();
        DistributeRepairImpl presenter = new DistributeRepairImpl();
        presenter.onViewAttached(ViewRecorder.view(IRepairDistributeContract.View.class, rec));
        presenter.getRepairDetail(id);
        return rec.arg("setAssignInfo");
    }

    /** Status 1 lists orders to assign, the other tabs problems in their state. */
    @Test
    public void browseRectificationOrders() {
        // One recorder serves both requests; the status "1" answer arrives through setAssignInfo
        // and the status "3" answer through setRepairInfo, so arg reads each from its own method
        // name.
        ViewRecorder rec = new ViewRecorder();
        RepairImpl presenter = new RepairImpl();
        presenter.onViewAttached(ViewRecorder.view(IRepairContract.RepairView.class, rec));
        presenter.getRepairs("1", 1, filter("1"), false);
        AssignInfoEntity assign = rec.arg("setAssignInfo");
        assertEquals("ZG001", assign.getResults().get(0).getReformOrderCode());

        presenter.getRepairs("3", 1, filter("3"), false);
        RepairInfoEntity review = rec.arg("setRepairInfo");
        assertEquals(1, review.getTotalRecord());
        assertEquals("配电箱未上锁", review.getResults().get(0).getCheckContent());
    }

    /** Rule: getProjects asks for the project tree and tells the view (it sent nothing). */
    @Test
    public void repairPresenterLoadsProjects() {
        ViewRecorder rec = new ViewRecorder();
        RepairImpl presenter = new RepairImpl();
        presenter.onViewAttached(ViewRecorder.view(IRepairContract.RepairView.class, rec));
        presenter.getProjects();
        // The test has no assertion on the list: it passes once setProjectList is called and fails
        // only if waitFor times out.
        rec.await("setProjectList");
    }

    /** Rule: the assign tab exists and sends the fourth count broadcast (type "1") RepairFragment waits for. */
    @Test
    public void assignListSendsItsCountAndOpensTheDistributeScreen() {
        // setup runs the host activity through create, start and resume, so the fragment can be
        // attached to a live window.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AssignListFragment fragment = new AssignListFragment();
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putString("acceptanceCategory", "1");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so its view exists on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
        // Waits until the asynchronous answer has filled the adapter with exactly one order.
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        Intent count = null;
        // Keeps the last broadcast with the count action, so a later broadcast replaces an earlier
        // one.
        for (Intent sent : shadowOf(AppContext.getInstance()).getBroadcastIntents()) {
            if ("action_repair_totalrecord".equals(sent.getAction())) {
                count = sent;
            }
        }
        assertEquals("1", count.getStringExtra("type"));
        assertEquals(1, count.getIntExtra("totalSize", 0));

        // A RecyclerView has no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click does not start the activity for real; the shadow hands back the intent that
        // was started.
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(RepairDistributeActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("o1", started.getStringExtra("repairId"));
        assertEquals("1", started.getStringExtra("acceptanceCategory"));
    }

    /** Launching a rectification order stores it with its problems. */
    @Test
    public void launchRectification() {
        LanchProblemInfo problem = new LanchProblemInfo();
        problem.setCheckContent("基坑临边无防护");
        LanchRepairInfo order = new LanchRepairInfo();
        order.setAcceptanceTitle("基坑专项整改");
        order.setProjectId("pr1");
        order.setReformUserId("1");
        order.setReformLastTime("2024-05-20");
        order.setAcceptanceCategory("1");
        // The single problem is copied into an ArrayList because Collections.singletonList cannot
        // be modified.
        order.setProblemList(new ArrayList<>(Collections.singletonList(problem)));

        ViewRecorder rec = new ViewRecorder();
        RepairCreatePresenterImpl presenter = new RepairCreatePresenterImpl();
        presenter.onViewAttached(ViewRecorder.view(IRepairCreateContract.RepairCreateView.class, rec));
        presenter.lanchRepairSomething(order);
        // The view receives "0" when the order is stored.
        assertEquals("0", rec.arg("setLanchRepairSuccess"));
        // the stand-in numbers new records from 1000
        LanchRepairInfo stored = ViewRecorder.fetch("client/safetyAcceptanceReform/getAcceptanceReform", "1000", LanchRepairInfo.class);
        assertEquals("基坑专项整改", stored.getAcceptanceTitle());
        assertEquals("基坑临边无防护", stored.getProblemList().get(0).getCheckContent());
    }

    /** An assign order is completed: problems get their reform data and the order is committed. */
    @Test
    public void completeAssignOrder() {
        // Loads order o1 from the data file and checks its first problem before changing it.
        AssignEntity order = loadOrder("o1");
        assertEquals("脚手架缺扣件", order.getProblemList().get(0).getCheckContent());

        RepairEntity problem = order.getProblemList().get(0);
        problem.setCheckResult("东侧缺扣件12个");
        problem.setReformTeamId("team1");
        problem.setReformLastTime("2024-05-12");
        problem.setReformStandards("补齐扣件");
        // Each field set here is read back after the save: the order's perfectStatus "3" and the
        // first problem's reform standards.
        order.setPerfectStatus("3");
        ViewRecorder rec = new ViewRecorder();
        DistributeRepairImpl presenter = new DistributeRepairImpl();
        presenter.onViewAttached(ViewRecorder.view(IRepairDistributeContract.View.class, rec));
        presenter.submitRepairdetail(order);
        // The explicit Integer type argument lets the result be unboxed to int, so assertEquals
        // compares two numbers.
        assertEquals(1, (int) rec.<Integer>arg("submitSucces"));

        // A second load through a fresh presenter shows the backend stored the change, not just
        // the local object.
        AssignEntity saved = loadOrder("o1");
        assertEquals("3", saved.getPerfectStatus());
        assertEquals("补齐扣件", saved.getProblemList().get(0).getReformStandards());
    }

    /** The rectifier submits a problem from RepairDetailActivity; the rechecker fails another and re-issues it. */
    @Test
    public void rectifyRecheckAndReissue() {
        // A plain activity stands in as the caller so actionStart has a context; the intent it
        // starts is then used to build the real detail screen.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        RepairDetailActivity.actionStart(list, "r1", "37", false);
        final RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        final TextView content = (TextView) detail.findViewById(R.id.repairContent);
        // Waits until the detail has arrived from the backend and its content text matches the
        // problem's record.
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.getText().toString().equals("临边防护缺失");
            }
        });
        ((EditText) detail.findViewById(R.id.et_change_remark)).setText("已加装防护栏杆");
        // The submit click is asynchronous; the screen finishing marks that the answer has come
        // back.
        detail.findViewById(R.id.btnSumbit).performClick();
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return detail.isFinishing();
            }
        });
        // After the submit the stored problem has status "39" and the remark typed into the form.
        RepairEntity rectified = loadProblem("r1");
        assertEquals("39", rectified.getReformStatus());
        assertEquals("已加装防护栏杆", rectified.getReformExecuteRemark());

        // A second presenter, with a recorder of its own, handles the recheck and reissue requests
        // on r2.
        ViewRecorder rec = new ViewRecorder();
        RepairDetailPresenterImpl presenter = new RepairDetailPresenterImpl();
        presenter.onViewAttached(ViewRecorder.view(IRepairDetailContract.RepairDetailView.class, rec));
        RepairReqInfo recheck = new RepairReqInfo();
        recheck.setId("r2");
        recheck.setReformStatus("41");
        recheck.setReformCheckResult("0");
        recheck.setReformCheckSuggestion("锁具损坏，需更换");
        // The recheck sends status "41", check result "0" and a suggestion; the view gets "0" when
        // it is stored.
        presenter.postRecheckInfo(recheck);
        assertEquals("0", rec.arg("getRecheckInfoSuccess"));

        RepairReqInfo reissue = new RepairReqInfo();
        reissue.setId("r2");
        reissue.setReformStatus("42");
        reissue.setReformLastTime("2024-05-15");
        // The reissue request carries only the id, status "42" and a reform deadline, so the
        // suggestion read back below is the one kept from the recheck.
        presenter.postRerefreshReform(reissue);
        assertEquals("0", rec.arg("getRefreshReformSuccess"));
        RepairEntity reissued = loadProblem("r2");
        assertEquals("42", reissued.getReformStatus());
        assertEquals("锁具损坏，需更换", reissued.getReformCheckSuggestion());
    }

    /** Rule: online, the team info comes from the server (it was read only from the offline table). */
    @Test
    public void teamInfoComesFromTheServerOnline() {
        ViewRecorder rec = new ViewRecorder();
        RepairDetailPresenterImpl presenter = new RepairDetailPresenterImpl();
        presenter.onViewAttached(ViewRecorder.view(IRepairDetailContract.RepairDetailView.class, rec));
        // With the network preference on, the team list for project pr1 comes back from the
        // backend, and the test reads the first team's name.
        presenter.getTeamInfo("pr1");
        List<PatrolTeamEntity> teams = rec.arg("setTeamInfo");
        assertEquals("木工班", teams.get(0).getTeamName());
    }

    /**
     * Offline, the rechecker passes r2: the stored copy keeps its inspection result, and the
     * upload of the local data sends the recheck result and remark.
     */
    @Test
    public void offlineRecheckKeepsTheInspectionResultAndIsUploaded() throws Exception {
        // Builds the offline copy of r2 from the online record: loadProblem runs while the
        // preference is still on, and its JSON is stored in the local table under user 1 and
        // project pr1.
        RepairLocalInfo local = new RepairLocalInfo();
        local.setUserId("1");
        local.setReformProblemId("r2");
        local.setProjectId("pr1");
        local.setRepairLoacalInfo(new Gson().toJson(loadProblem("r2")));
        SimpleDao.Factory.create(RepairLocalInfo.class).insertOrUpdate(local);
        // From here on the detail screen reads and writes the local table instead of the backend.
        SharedPreferencesManager.putString("repair_networkstate", "repair_networkstate_off");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        RepairDetailActivity.actionStart(list, "r2", "39", false);
        Intent open = shadowOf(list).getNextStartedActivity();
        RepairDetailActivity detail = Robolectric.buildActivity(RepairDetailActivity.class, open).setup().get();
        ((EditText) detail.findViewById(R.id.et_recheck_remark)).setText("已更换新锁");
        detail.findViewById(R.id.btnPass).performClick();
        // Asserted right after the click, without waiting, so the offline pass finishes the screen
        // within the click itself.
        assertTrue(detail.isFinishing());
        // Reopening with the same intent reads the stored local copy, whose inspection result must
        // still be the one taken from the backend.
        RepairDetailActivity reopened = Robolectric.buildActivity(RepairDetailActivity.class, open).setup().get();
        assertEquals("一号配电箱无锁", ((TextView) reopened.findViewById(R.id.tv_repair_result)).getText().toString());

        // Turns the network back on before the local data is uploaded for project pr1; the
        // callback collects each answer's status.
        SharedPreferencesManager.putString("repair_networkstate", "repair_networkstate_on");
        final List<Integer> answers = new ArrayList<>();
        OfflineUpDataProcess.getInstance().UpCheckDatas("pr1", new HttpCallback() {
            @Override
            public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
                answers.add(response.getStatus());
            }
        });
        // Waits for exactly one upload answer before reading r2 back from the backend.
        ViewRecorder.waitFor(() -> answers.size() == 1);
        RepairEntity uploaded = ViewRecorder.fetch("client/safetyProblemReformInfo/getSafetyProblemReformInfoDetail", "r2", RepairEntity.class);
        // The upload must carry check result "1" for the pass and the remark typed offline as the
        // recheck suggestion.
        assertEquals("1", uploaded.getReformCheckResult());
        assertEquals("已更换新锁", uploaded.getReformCheckSuggestion());
    }
}
