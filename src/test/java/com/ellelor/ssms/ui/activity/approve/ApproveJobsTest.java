/*
 * Exercises contract approval end to end: starting and resubmitting an approval, browsing the four
 * list tabs, approving, returning, archiving a stamped contract and reading approval messages,
 * plus the rules on reasons, signatures and failed submits. Each test opens real activities
 * through open, which records every controller so that tearDown destroys them. Before asserting,
 * tests wait on TestBackend.waitFor for answers that arrive later. Server state is checked either
 * by opening a fresh detail with openDetail or by calling ApprovalInteractor directly through
 * page. Dialogs, pickers and person lists are answered by hand from the latest dialog or
 * started-for-result Intent.
 */
package com.ellelor.ssms.ui.activity.approve;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.config.AppConfigChange;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.widget.selectdialog.SelectInfo;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.approve.bean.ApprovalContractEntity;
import com.ellelor.ssms.model.approve.bean.ApprovalContractPage;
import com.ellelor.ssms.model.approve.bean.ApprovalContractReqestInfo;
import com.ellelor.ssms.model.approve.interactor.ApprovalInteractor;
import com.ellelor.testsupport.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import me.rosuh.filepicker.config.FilePickerManager;

/**
 * The jobs of contract approval, archive and approval messages through the screens, the approval
 * presenters and interactors and the HTTP layer against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ApproveJobsTest {

    /**
     * Holds every controller built by open, so tearDown can destroy each of these activities after
     * its test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Started before every test from the approve fixture; counts asserted below, such as three
        // approvals started by me before a new one, come from it.
        TestBackend.start("com/ellelor/ssms/ui/activity/approve/approve-data.json");
        // A stored signature image path lets an approval go ahead;
        // approvingWithoutASignatureAsksForOne clears it to get the signature dialog instead.
        SharedPreferencesManager.putString("sign_IMG", "upload/sign.png");
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    @Test
    public void startAContractApproval() throws Exception {
        StartApproveActivity activity = open(StartApproveActivity.class, null);
        fill(activity, R.id.contractName, "钢管租赁合同");
        fill(activity, R.id.contractCode, "HT-2024-010");
        fill(activity, R.id.contractUint, "示范建设有限公司");
        fill(activity, R.id.heUnit, "钢管租赁站");
        fill(activity, R.id.contractRemark, "租赁钢管500吨");

        // contractType opens a list dialog whose options come from the server; pickFirstOption
        // takes position 0, which the fixture names 采购合同.
        activity.findViewById(R.id.contractType).performClick();
        pickFirstOption();
        assertEquals("采购合同", chosen(activity, R.id.contractType));
        // The project picker is a tree dialog, so the project is tapped first and then its phase.
        activity.findViewById(R.id.projectName).performClick();
        pickProject(activity, "示范项目", "二期");
        assertEquals("二期", chosen(activity, R.id.projectName));

        // The material list is polled until it shows the file, because the file is only added
        // after the picker's result has been handled.
        attachFile(activity, R.id.rlAddMaterial, "contract.pdf");
        final RecyclerView files = (RecyclerView) activity.findViewById(R.id.recyclerview_material);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return files.getAdapter().getItemCount() == 1;
            }
        });

        // only the placeholder in the approver list: nothing is sent
        activity.findViewById(R.id.saveTV).performClick();
        assertEquals("选择审批人", ShadowToast.getTextOfLatestToast());
        // page("1") still totals 3, the fixture's own approvals, which shows that the refused save
        // stored nothing.
        assertEquals(3, page("1").getTotalRecord());

        // addNoticePerson starts the person list for a result, and pickPerson answers that request
        // with user 2.
        activity.addNoticePerson();
        pickPerson(activity, "2", "李四");

        activity.findViewById(R.id.saveTV).performClick();
        // waitForToast polls until the latest toast reads this text, since the answer to the save
        // arrives later.
        waitForToast("发起成功");
        assertTrue(activity.isFinishing());

        ApprovalContractPage mine = page("1");
        // The total rises from 3 to 4, and the new approval is the first result of list type 1.
        assertEquals(4, mine.getTotalRecord());
        ApprovalContractEntity started = mine.getResults().get(0);
        assertEquals("钢管租赁合同", started.getContractTitle());
        assertEquals("ct1", started.getContractTypeId());
        assertEquals("2", started.getApprovalUserId());
        assertEquals("contract.pdf", started.getFiles().get(0).getAttachName());
        // Opened with type "1" and curPosition "1", matching the tab that lists the approval
        // further below.
        ApproveContractDetailActivity detail = openDetail(started.getProcessId(), "1", "1");
        assertEquals("审批中", status(detail));
        // Step index 1 is the approver's step, and its text joins the step name with its state in
        // brackets.
        assertEquals("审批(审批中)", step(detail, 1));
        // the server names its type, starter and project, in the detail and among the ones I started
        assertEquals("采购合同", text(detail, R.id.tvContractType));
        assertEquals("张三", text(detail, R.id.tvStartPerson));
        assertEquals("示范项目 二期", text(detail, R.id.tvProjectName));
        ApproveContractActivity lists = open(ApproveContractActivity.class, null);
        ((TabLayout) lists.findViewById(R.id.tl_title)).getTabAt(1).select();
        waitForFirstTitle(lists, 1, "钢管租赁合同");
        View row = row(list(lists, 1), 0);
        assertEquals("合同类型:采购合同", text(row, R.id.tvContractType));
        assertEquals("发起人:张三", text(row, R.id.tvApprovePerson));
        assertEquals("示范项目 二期", text(row, R.id.tvProjectName));
    }

    @Test
    public void resubmitAReturnedApproval() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartApproveActivity.class);
        intent.putExtra("id", "p2");
        final StartApproveActivity activity = open(StartApproveActivity.class, intent);
        // The edit screen loads approval p2 by its id extra, so the form is polled until the
        // contract name has been filled in.
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "模板租赁合同".equals(edit(activity, R.id.contractName).getText().toString());
            }
        });
        assertEquals("重新发起审批", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        TextView reason = (TextView) activity.findViewById(R.id.tvReason2);
        assertEquals("退回备注【金额需复核】", reason.getText().toString());
        // 合同负责人 is our own manager, 对方负责人 the other side's
        assertEquals("张三", edit(activity, R.id.contractPerson).getText().toString());
        assertEquals("钱七", edit(activity, R.id.hePerson).getText().toString());

        // A new approver has to be picked again before saving; user 3 is chosen this time.
        activity.addNoticePerson();
        pickPerson(activity, "3", "王五");
        activity.findViewById(R.id.saveTV).performClick();
        waitForToast("修改成功");
        assertTrue(activity.isFinishing());
        // among the ones I started, it is under approval again
        ApproveContractDetailActivity detail = openDetail("p2", "1", "1");
        assertEquals("审批中", status(detail));
        assertEquals("重新修改", step(detail, 2));
    }

    @Test
    public void browseMyApprovalsInFourTabs() throws Exception {
        final ApproveContractActivity activity = open(ApproveContractActivity.class, null);
        waitForFirstTitle(activity, 0, "钢筋采购合同");

        ((TabLayout) activity.findViewById(R.id.tl_title)).getTabAt(3).select();
        waitForFirstTitle(activity, 3, "混凝土供应合同");
        ((TabLayout) activity.findViewById(R.id.tl_title)).getTabAt(2).select();
        waitForFirstTitle(activity, 2, "塔吊租赁合同");
        ((TabLayout) activity.findViewById(R.id.tl_title)).getTabAt(0).select();
        waitForFirstTitle(activity, 0, "钢筋采购合同");

        // a returned approval of mine reopens the start screen for editing
        View returned = row(list(activity, 0), 1);
        // In the fixture, row 1 of tab 0 is p2, shown as returned; clicking it has to start
        // StartApproveActivity with its id rather than the detail.
        assertEquals("已退回", ((TextView) returned.findViewById(R.id.tvAduit)).getText().toString());
        returned.findViewById(R.id.llItem).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartApproveActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("p2", edit.getStringExtra("id"));
    }

    @Test
    public void reviewAnApprovalAndApproveIt() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApproveContractDetailActivity.class);
        intent.putExtra("id", "p1");
        intent.putExtra("type", "1");
        intent.putExtra("curPosition", "0");
        // Opened as from tab 0 with type "1"; for this pending task the action bar llAction is
        // shown.
        final ApproveContractDetailActivity detail = open(ApproveContractDetailActivity.class, intent);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "钢筋采购合同".equals(((TextView) detail.findViewById(R.id.tvContractTitle)).getText().toString());
            }
        });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llAction).getVisibility());
        assertEquals("待审批", ((TextView) detail.findViewById(R.id.tvApproveStatus)).getText().toString());

        // btnSure does not approve by itself; it starts ApproveActionActivity with approvalStatus
        // "1" and the task's id.
        detail.findViewById(R.id.btnSure).performClick();
        Intent agree = shadowOf(detail).getNextStartedActivity();
        assertEquals(ApproveActionActivity.class.getName(), agree.getComponent().getClassName());
        assertEquals("1", agree.getStringExtra("approvalStatus"));
        assertEquals("task1", agree.getStringExtra("taskId"));

        ApproveActionActivity action = open(ApproveActionActivity.class, agree);
        assertEquals(View.GONE, action.findViewById(R.id.recyclerview_inspect).getVisibility());
        edit(action, R.id.remark).setText("同意采购");
        action.findViewById(R.id.btnSure).performClick();
        waitForToast("操作成功");
        assertTrue(action.isFinishing());
        // broadcastSent scans every broadcast sent so far in the test, so this holds if any of
        // them used the action.
        assertTrue(broadcastSent("action_approve_agree"));
        // the last step passed: among the finished ones it is done, the other approval unchanged
        ApproveContractDetailActivity done = openDetail("p1", "1", "2");
        assertEquals("已办结", status(done));
        assertEquals("经理审批(已审批)", step(done, 1));
        assertEquals("已办结", step(done, 2));
        // p2, seen from the same position, reads 已处理 and is unaffected by approving p1.
        assertEquals("已处理", status(openDetail("p2", "1", "2")));
    }

    @Test
    public void returnAnApprovalToItsStarter() throws Exception {
        ApproveContractDetailActivity detail = openDetail("p1", "1", "0");
        // btnBack starts the action screen in return mode, and its Intent is opened directly.
        detail.findViewById(R.id.btnBack).performClick();
        ApproveActionActivity action = open(ApproveActionActivity.class, shadowOf(detail).getNextStartedActivity());
        edit(action, R.id.remark).setText("数量需复核");
        action.findViewById(R.id.btnSure).performClick();
        waitForToast("操作成功");

        // After the return the action bar is hidden and the timeline gains a 重新修改 step after the
        // manager's returned step.
        ApproveContractDetailActivity returned = openDetail("p1", "1", "0");
        assertEquals("已退回", status(returned));
        assertEquals(View.GONE, returned.findViewById(R.id.llAction).getVisibility());
        assertEquals("经理审批(已退回)", step(returned, 1));
        assertEquals("重新修改", step(returned, 2));
    }

    @Test
    public void archiveAStampedContract() throws Exception {
        final ContractFileActivity files = open(ContractFileActivity.class, null);
        // The archive screen's first tab fragment holds the list, and one unarchived contract is
        // expected there.
        final Fragment first = fragment(files, 0);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return listIn(first).getAdapter().getItemCount() == 1;
            }
        });
        View item = row(listIn(first), 0);
        assertEquals("未归档", ((TextView) item.findViewById(R.id.tvAduit)).getText().toString());
        item.findViewById(R.id.llItem).performClick();
        Intent open = shadowOf(files).getNextStartedActivity();
        // The list opens the detail with type "2", the mode in which llTips is shown and a stamped
        // file is required.
        assertEquals("2", open.getStringExtra("type"));

        final ApproveContractDetailActivity detail = open(ApproveContractDetailActivity.class, open);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return detail.findViewById(R.id.llTips).getVisibility() == View.VISIBLE;
            }
        });
        // Without a stamped file, the first tap only shows the 请上传盖章合同 toast.
        detail.findViewById(R.id.btnSure).performClick();
        assertEquals("请上传盖章合同", ShadowToast.getTextOfLatestToast());

        attachFile(detail, R.id.rlAddContractfile, "stamped.pdf");
        final RecyclerView stamped = (RecyclerView) detail.findViewById(R.id.recyclerview_contractfile);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return stamped.getAdapter().getItemCount() == 1;
            }
        });
        detail.findViewById(R.id.btnSure).performClick();
        // With the file attached, the tap asks for confirmation, and the positive button of the
        // latest dialog gives it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        waitForToast("操作成功");
        assertTrue(detail.isFinishing());
        assertTrue(broadcastSent("action_contract_file_edit"));
        // Reopened with type "2" and a null curPosition, the status shows that the archiving took
        // effect on the server.
        assertEquals("已归档", status(openDetail("p3", "2", null)));
    }

    @Test
    public void readApprovalMessages() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApproveMessageActivity.class);
        // messageType "1" selects the approval messages, and the fixture holds one of them.
        intent.putExtra("messageType", "1");
        ApproveMessageActivity messages = open(ApproveMessageActivity.class, intent);
        final RecyclerView list = (RecyclerView) messages.findViewById(R.id.recyclerview);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return list.getAdapter().getItemCount() == 1;
            }
        });
        row(list, 0).performClick();
        Intent open = shadowOf(messages).getNextStartedActivity();
        assertEquals(ApproveMessageDetail.class.getName(), open.getComponent().getClassName());
        assertEquals("m1", open.getStringExtra("id"));

        final ApproveMessageDetail detail = open(ApproveMessageDetail.class, open);
        // The content is polled for, because the detail loads message m1 by its id after it opens.
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "李四发起的钢筋采购合同待您审批。".equals(((TextView) detail.findViewById(R.id.tvContent)).getText().toString());
            }
        });
        assertEquals("审批管理", ((TextView) detail.findViewById(R.id.tvSrc)).getText().toString());
    }

    // ---- rules the jobs rest on ----

    @Test
    public void aReturnNeedsAReason() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApproveActionActivity.class);
        intent.putExtra("taskId", "task1");
        intent.putExtra("approvalRelateId", "a1");
        // approvalStatus "0" puts the action screen in return mode, whose button reads 确认退回 and
        // which requires a remark.
        intent.putExtra("approvalStatus", "0");
        intent.putExtra("isLastTask", "0");
        ApproveActionActivity action = open(ApproveActionActivity.class, intent);
        assertEquals("确认退回", ((Button) action.findViewById(R.id.btnSure)).getText().toString());
        // With an empty remark the tap only shows a toast, and the screen stays open.
        action.findViewById(R.id.btnSure).performClick();
        assertEquals("请输入退回意见", ShadowToast.getTextOfLatestToast());
        assertFalse(action.isFinishing());
    }

    @Test
    public void approvingWithoutASignatureAsksForOne() {
        // An empty stored signature makes agreeing on the last task show a dialog instead of
        // finishing.
        SharedPreferencesManager.putString("sign_IMG", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApproveActionActivity.class);
        intent.putExtra("approvalStatus", "1");
        intent.putExtra("isLastTask", "1");
        ApproveActionActivity action = open(ApproveActionActivity.class, intent);
        action.findViewById(R.id.btnSure).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertFalse(action.isFinishing());
    }

    @Test
    public void aFailedSubmitKeepsTheScreenOpen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApproveActionActivity.class);
        intent.putExtra("approvalStatus", "1");
        intent.putExtra("isLastTask", "1");
        ApproveActionActivity action = open(ApproveActionActivity.class, intent);
        // nothing listens there
        AppConfigChange.getInstance().setAppconfig("http://127.0.0.1:1/");
        action.findViewById(R.id.btnSure).performClick();
        waitForToast("网络连接失败，请检查网络");
        assertFalse(action.isFinishing());
    }

    @Test
    public void auditApprovalCompletesTheTask() throws Exception {
        final ServerResponse[] answer = new ServerResponse[1];
        final String[] called = new String[1];
        // Only the approval id, the task id and status "1" are set; the fixture answers with
        // status 0.
        com.ellelor.ssms.model.approve.bean.StartApprovalInfo info = new com.ellelor.ssms.model.approve.bean.StartApprovalInfo();
        info.setApprovalId("a1");
        info.setTaskId("task1");
        info.setApprovalStatus("1");
        // Calls the interactor directly, with no screen, and records both the response and the url
        // that the callback reports.
        new ApprovalInteractor().AuditApproval(info, new HttpCallback() {
            @Override
            public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
                answer[0] = response;
                called[0] = url;
            }
        });
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return answer[0] != null;
            }
        });
        assertEquals(0, answer[0].getStatus());
        // Checks, through the callback's url argument, that the request went to the
        // ACTION_APPROVAL_INFO endpoint.
        assertEquals(AppConfig.ACTION_APPROVAL_INFO, called[0]);
    }

    // ---- helpers ----

    /** The approval's detail as a list opens it, once loaded. */
    private ApproveContractDetailActivity openDetail(String processId, String type, String curPosition) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApproveContractDetailActivity.class);
        intent.putExtra("id", processId);
        intent.putExtra("type", type);
        intent.putExtra("curPosition", curPosition);
        final ApproveContractDetailActivity detail = open(ApproveContractDetailActivity.class, intent);
        // A filled timeline is taken as the sign that the detail has finished loading; callers
        // read the status and steps only after this.
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return ((RecyclerView) detail.findViewById(R.id.recyclerview_aprove)).getAdapter().getItemCount() > 0;
            }
        });
        return detail;
    }

    private static String status(Activity detail) {
        return ((TextView) detail.findViewById(R.id.tvApproveStatus)).getText().toString();
    }

    /** The text of a step of the approval's timeline. */
    private static String step(Activity detail, int position) {
        return ((TextView) row((RecyclerView) detail.findViewById(R.id.recyclerview_aprove), position).findViewById(R.id.tvStatus)).getText().toString();
    }

    /**
     * A null intent builds with the default launch Intent; setup runs create through resume, and
     * the controller is kept for tearDown.
     */
    private <T extends Activity> T open(Class<T> clz, Intent intent) {
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(clz) : Robolectric.buildActivity(clz, intent);
        controller.setup();
        opened.add(controller);
        return controller.get();
    }

    /**
     * Form rows share one layout, so each row's EditText is found by R.id.edit inside the row view
     * with rowId.
     */
    private static EditText edit(Activity activity, int rowId) {
        return (EditText) activity.findViewById(rowId).findViewById(R.id.edit);
    }

    private static void fill(Activity activity, int rowId, String text) {
        edit(activity, rowId).setText(text);
    }

    /**
     * Picker rows show their chosen value in chooseTv inside the row view.
     */
    private static String chosen(Activity activity, int rowId) {
        return ((TextView) activity.findViewById(rowId).findViewById(R.id.chooseTv)).getText().toString();
    }

    /**
     * Waits until the latest dialog's list holds options, taps position 0, then idles the main
     * looper so the choice reaches the form.
     */
    private static void pickFirstOption() throws Exception {
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                Dialog dialog = ShadowDialog.getLatestDialog();
                ListView options = dialog == null ? null : (ListView) dialog.findViewById(R.id.listview);
                return options != null && options.getAdapter() != null && options.getAdapter().getCount() > 0;
            }
        });
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the project tree dialog's options with these names, level by level. */
    private static void pickProject(final android.support.v4.app.FragmentActivity activity, String... names) throws Exception {
        for (final String name : names) {
            // at carries the matching index out of the polling callable; it stays -1 until an
            // option with the name appears, and if names repeat the last match wins.
            final int[] at = {-1};
            TestBackend.waitFor(new Callable<Boolean>() {
                public Boolean call() throws Exception {
                    ListView options = projectOptions(activity);
                    for (int i = 0; options != null && options.getAdapter() != null && i < options.getAdapter().getCount(); i++) {
                        at[0] = name.equals(((SelectInfo) options.getAdapter().getItem(i)).getName()) ? i : at[0];
                    }
                    return at[0] >= 0;
                }
            });
            // The next name is searched for again by polling, so a level that loads after this tap
            // is waited for.
            projectOptions(activity).performItemClick(null, at[0], at[0]);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ListView projectOptions(android.support.v4.app.FragmentActivity activity) {
        // The tree dialog is found by the fragment tag "tag"; null is returned until it and its
        // Dialog exist, and the polling treats that as not ready.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
        return dialog == null || dialog.getDialog() == null ? null : (ListView) dialog.getDialog().findViewById(R.id.listview);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Taps the add button and the dialog's file entry, writes a small file into the cache
     * directory, hands its path to FilePickerManager, then answers the picker request with
     * RESULT_OK; the result Intent is empty, so the path reaches the activity only through
     * FilePickerManager.
     */
    private static void attachFile(Activity activity, int addId, String name) throws IOException {
        activity.findViewById(addId).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_file).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(file);
        out.write(("%PDF " + name).getBytes());
        out.close();
        FilePickerManager.INSTANCE.saveData(Collections.singletonList(file.getPath()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
    }

    /**
     * Answers the person-list request that was started last with a single person, sent with result
     * code 1.
     */
    private static void pickPerson(Activity activity, String id, String name) {
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        ArrayList<PersonInfoEntity> people = new ArrayList<>();
        PersonInfoEntity person = new PersonInfoEntity();
        person.setId(id);
        person.setUserName(name);
        people.add(person);
        // the person list answers with result code 1 and the whole selection
        shadowOf(activity).receiveResult(picker, 1, new Intent().putExtra("personDatas", people));
    }

    /**
     * Fetches page 1 of a list type straight from the interactor with an empty filter, blocks
     * until the callback fires, then casts the result to a page.
     */
    private static ApprovalContractPage page(String listType) throws Exception {
        final ServerResponse[] answer = new ServerResponse[1];
        new ApprovalInteractor().getApprovalPage(new ApprovalContractReqestInfo(), 1, listType, new HttpCallback() {
            @Override
            public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
                answer[0] = response;
            }
        });
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return answer[0] != null;
            }
        });
        return (ApprovalContractPage) answer[0].getResult();
    }

    private static Fragment fragment(android.support.v4.app.FragmentActivity activity, int position) {
        // FragmentPagerAdapter tags its fragments as android:switcher:<pager id>:<position>, so a
        // tab whose fragment does not exist yet fails the assertion.
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        assertNotNull("tab " + position, f);
        return f;
    }

    private static RecyclerView listIn(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
    }

    private static RecyclerView list(ApproveContractActivity activity, int tab) {
        return listIn(fragment(activity, tab));
    }

    private static void waitForFirstTitle(final ApproveContractActivity activity, final int tab, final String title) throws Exception {
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                List<String> titles = titlesOnTab(activity, tab);
                return !titles.isEmpty() && title.equals(titles.get(0));
            }
        });
    }

    private static List<String> titlesOnTab(ApproveContractActivity activity, int tab) {
        // Idles first, so work left pending by a tab switch is done before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = list(activity, tab);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            titles.add(((TextView) row(list, i).findViewById(R.id.tvContractName)).getText().toString());
        }
        return titles;
    }

    /**
     * Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView create holders for
     * the rows that fit; a position beyond that has no holder and fails the assertion.
     */
    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static boolean broadcastSent(String action) {
        // Robolectric keeps every broadcast the application sent during the test, so an earlier
        // broadcast also counts.
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Compares only with the latest toast, so the wait ends only once the newest toast reads this
     * text.
     */
    private static void waitForToast(final String text) throws Exception {
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
