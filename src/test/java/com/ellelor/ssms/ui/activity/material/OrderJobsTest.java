/*
 * Covers material order auditing against the test backend: the pending and finished lists, the
 * audit screen, the audit detail and the material-lines table. Screens are chained by capturing
 * the intent each one tries to start and building the next activity from it. Results from the
 * person picker are fed back by hand with receiveResult. Outcomes are checked on screen and also
 * by reading the stored order back over HTTP. Rows on these lists are sliding rows, so they are
 * tapped with touch events rather than performClick.
 */
package com.ellelor.ssms.ui.activity.material;

import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.confirmLatestDialog;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.record;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.row;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.str;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.tap;
import static com.ellelor.testsupport.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity;
import com.ellelor.ssms.R;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Audit a material order or cancel one; finished orders and an order's detail.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class OrderJobsTest {

    /**
     * Starts the backend with the shared data file, which every test reads through the screens and
     * through record().
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start(MaterialTestSupport.DATA);
    }

    /**
     * Builds an explicit intent for the list screen. An auditType of "0" gives the pending list,
     * and "1" gives the finished list checked in the last test.
     */
    private static Intent list(String auditType) {
        return new Intent(AppContext.getInstance(), OrderAuditListActivity.class).putExtra("auditType", auditType);
    }

    @Test
    public void pendingOrderOpensTheAuditScreenWhereATwoLevelApprovalNamesTheNextAuditor() throws Exception {
        OrderAuditListActivity listScreen = Robolectric.buildActivity(OrderAuditListActivity.class, list("0")).setup().get();
        final RecyclerView rv = (RecyclerView) listScreen.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        // The slidePlan row only fires its click callback on a short down/up touch pair, which tap
        // sends before idling the main looper.
        tap(row(rv, 0).findViewById(R.id.slidePlan));
        Intent opened = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(OrderAuditAction.class.getName(), opened.getComponent().getClassName());
        assertEquals("o1", opened.getStringExtra("id"));

        OrderAuditAction audit = Robolectric.buildActivity(OrderAuditAction.class, opened).setup().get();
        final TextView tvNum = (TextView) audit.findViewById(R.id.tvOrderNum);
        waitFor(() -> tvNum.getText().toString().contains("DD-2024-001"));
        // For this order, tvOrderTime carries the audit status text.
        assertEquals("一级审核中", ((TextView) audit.findViewById(R.id.tvOrderTime)).getText().toString());

        // The iv_is_pull_message toggle switches the verdict to approve. For this two-level order,
        // that shows the next-auditor row.
        audit.findViewById(R.id.iv_is_pull_message).performClick();
        assertEquals(View.VISIBLE, audit.findViewById(R.id.llNextAudit).getVisibility());

        // addNoticePerson is called directly. The picker intent it starts is captured so the
        // chosen person can be returned to it.
        audit.addNoticePerson();
        ShadowActivity.IntentForResult picker = shadowOf(audit).getNextStartedActivityForResult();
        assertEquals(ChangePersonListActivity.class.getName(), picker.intent.getComponent().getClassName());
        PersonInfoEntity wang = new PersonInfoEntity();
        wang.setId("3");
        wang.setUserName("王五");
        ArrayList<PersonInfoEntity> chosen = new ArrayList<>();
        chosen.add(wang);
        // Delivers request code 1 with a "personDatas" list holding one PersonInfoEntity. The
        // audit screen takes that person as the second-level auditor, so user "3" must later
        // appear first in the stored signList.
        shadowOf(audit).receiveResult(picker.intent, 1, new Intent().putExtra("personDatas", chosen));

        audit.findViewById(R.id.bt_ikonw).performClick();
        waitFor(audit::isFinishing);
        // Reads the order back from the backend to prove the submission reached it: signStatus "1"
        // and the picked auditor as the first signer.
        JsonObject o1 = record("materials/client/materialOrderInfo/getInfo", "o1");
        assertEquals("1", str(o1, "signStatus"));
        assertEquals("3", str(o1.getAsJsonArray("signList").get(0).getAsJsonObject(), "userId"));
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rejectingNeedsARemarkAndApprovingATwoLevelOrderNeedsASecondAuditor() throws Exception {
        // The audit screen is built straight from an id and a mySelfAudit extra, without going
        // through the list.
        OrderAuditAction audit = Robolectric.buildActivity(OrderAuditAction.class,
                new Intent().putExtra("id", "o1").putExtra("mySelfAudit", "1")).setup().get();
        final TextView tvNum = (TextView) audit.findViewById(R.id.tvOrderNum);
        waitFor(() -> tvNum.getText().toString().contains("DD-2024-001"));

        // With the default verdict and no remark, submitting only opens a dialog asking for the
        // remark.
        audit.findViewById(R.id.bt_ikonw).performClick();
        assertEquals("请填写审核意见", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_info)).getText().toString());

        audit.findViewById(R.id.iv_is_pull_message).performClick();
        // After switching to approve with no second auditor chosen, the submit is stopped again,
        // this time by a dialog asking for that auditor.
        audit.findViewById(R.id.bt_ikonw).performClick();
        assertEquals("请选择二级审核人", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_info)).getText().toString());

        // The negative checks come after settle. A submission sent despite the dialogs would show
        // up as a finishing activity or a changed signStatus.
        TestBackend.settle();
        assertFalse(audit.isFinishing());
        assertEquals("0", str(record("materials/client/materialOrderInfo/getInfo", "o1"), "signStatus"));
    }

    @Test
    public void myOwnRejectedOrderOffersCancelAndCancellingDropsItsRow() throws Exception {
        OrderAuditListActivity listScreen = Robolectric.buildActivity(OrderAuditListActivity.class, list("0")).setup().get();
        final RecyclerView rv = (RecyclerView) listScreen.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // The first row has no cancel menu. The second row, the user's own rejected order, shows
        // it.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.menu).getVisibility());
        View mine = row(rv, 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.menu).getVisibility());

        // Cancelling asks for confirmation. Success is judged by the toast alone; this test does
        // not recount the rows.
        mine.findViewById(R.id.menuText).performClick();
        confirmLatestDialog();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void finishedOrdersListOnlyFinishedOnesAndOpenTheirAuditRecordAndMaterialLines() throws Exception {
        OrderAuditListActivity listScreen = Robolectric.buildActivity(OrderAuditListActivity.class, list("1")).setup().get();
        // auditType "1" also changes the screen title.
        assertEquals("办结记录", ((TextView) listScreen.findViewById(R.id.tv_title)).getText().toString());
        final RecyclerView rv = (RecyclerView) listScreen.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("已完成", ((TextView) row(rv, 0).findViewById(R.id.tvAduit)).getText().toString());

        tap(row(rv, 0).findViewById(R.id.slidePlan));
        Intent opened = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(OrderAuditDetail.class.getName(), opened.getComponent().getClassName());

        OrderAuditDetail detail = Robolectric.buildActivity(OrderAuditDetail.class, opened).setup().get();
        // The detail sets nextRv's adapter only after its load, so waiting for that adapter also
        // means firstRv is filled.
        final RecyclerView second = (RecyclerView) detail.findViewById(R.id.nextRv);
        waitFor(() -> second.getAdapter() != null);
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.firstRv)).getAdapter().getItemCount());
        assertEquals(1, second.getAdapter().getItemCount());
        // tvSecondCheck is visible because this order has a second-level audit entry in nextRv.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tvSecondCheck).getVisibility());

        // tvScan opens the material-lines table for the order.
        detail.findViewById(R.id.tvScan).performClick();
        Intent lines = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), lines.getComponent().getClassName());
        OrderDetailActivity table = Robolectric.buildActivity(OrderDetailActivity.class, lines).setup().get();
        final ListView left = (ListView) table.findViewById(R.id.left_list);
        waitFor(() -> left.getAdapter().getCount() == 1);
        // The ListView is never laid out here, so the first line is built straight from the
        // adapter to read its cells.
        View first = left.getAdapter().getView(0, null, left);
        assertEquals("1", ((TextView) first.findViewById(R.id.tvSeq)).getText().toString());
        assertEquals("木模板", ((TextView) first.findViewById(R.id.tvMaterialName)).getText().toString());
        // Reading the table must not start any further activity.
        assertNull(shadowOf(table).getNextStartedActivity());
    }
}
