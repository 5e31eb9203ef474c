/*
 * Covers the stock-out flow against the test backend: creating a stock-out, approving and
 * cancelling pending ones, filtering the pending list, and opening the read-only record detail.
 * Creation chains OutstockAddActivity to ChooseMaterialActivity and back. Intents pass through
 * delivered() in both directions so their extras arrive parcelled, as on a device. New records
 * have no known id, so they are checked by looking them up with stored(). Existing ones are read
 * back with record().
 */
package com.ellelor.ssms.ui.activity.material;

import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.confirmLatestDialog;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.delivered;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.pick;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.record;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.row;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.stored;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.str;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.tap;
import static com.ellelor.testsupport.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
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
import java.util.Arrays;

/**
 * Record a stock-out; audit or cancel a stock-out; browse stock-out records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class OutstockJobsTest {

    /**
     * Besides starting the backend, this seeds the app's ACache with one project name and its id,
     * at the same index of two lists, before any screen is built.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start(MaterialTestSupport.DATA);
        AppContext.getACache().put("1cache_project_names", new ArrayList<>(Arrays.asList("示范项目 一期")));
        AppContext.getACache().put("1cache_project_ids", new ArrayList<>(Arrays.asList("11")));
    }

    /**
     * Builds an explicit intent for the list screen. An auditType of "0" gives the pending
     * stock-outs, and "1" gives the records.
     */
    private static Intent list(String auditType) {
        return new Intent(AppContext.getInstance(), OutstockAuditListActivity.class).putExtra("auditType", auditType);
    }

    @Test
    public void newStockOutTakesTypeWarehouseMaterialsWithinStockAndAnAuditor() throws Exception {
        OutstockAddActivity screen = Robolectric.buildActivity(OutstockAddActivity.class).setup().get();
        screen.findViewById(R.id.outstockType).performClick();
        // Type and warehouse are chosen in the shared selection dialog. pick waits for each
        // dialog's options to load before clicking.
        pick(screen, "领用出库");
        screen.findViewById(R.id.outstockHouse).performClick();
        pick(screen, "1号仓库");

        screen.findViewById(R.id.rlAddMaterial).performClick();
        // The for-result intent is kept, because the chooser's result has to be delivered back
        // with the same intent.
        Intent chooseIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        // "out" makes the chooser check quantities against the warehouse stock, which the next
        // steps exercise.
        assertEquals("out", chooseIntent.getStringExtra("fromType"));
        // delivered() round-trips the intent through a Parcel, so the chooser gets copies of any
        // extras, not the add screen's own objects.
        ChooseMaterialActivity choose = Robolectric.buildActivity(ChooseMaterialActivity.class, delivered(chooseIntent)).setup().get();
        final ListView materials = (ListView) choose.findViewById(R.id.llMaterialInfo);
        waitFor(() -> materials.getAdapter().getCount() == 2);
        materials.getAdapter().getView(0, null, materials).findViewById(R.id.rl_item_spread_2).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The stock of the first material is 80.000. So 81 must be refused and 5 accepted.
        assertEquals("80.000", ((TextView) edit.findViewById(R.id.tvTotalStock)).getText().toString());
        ((EditText) edit.findViewById(R.id.etMaterialNum)).setText("81");
        edit.findViewById(R.id.tv_right).performClick();
        // The refusal keeps the dialog open, so the same dialog is reused for the valid quantity.
        assertEquals("不能大于库存数", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
        ((EditText) edit.findViewById(R.id.etMaterialNum)).setText("5");
        edit.findViewById(R.id.tv_right).performClick();
        // tv_equipment_right confirms the chooser, which sets its result. The result code and the
        // parcelled result intent are then handed to the add screen.
        choose.findViewById(R.id.tv_equipment_right).performClick();
        shadowOf(screen).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), delivered(shadowOf(choose).getResultIntent()));

        screen.findViewById(R.id.button).performClick();
        // Submitting without an auditor is refused with a toast, and the screen stays open.
        assertEquals("请选择审核人", ShadowToast.getTextOfLatestToast());
        screen.addNoticePerson();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        PersonInfoEntity zhang = new PersonInfoEntity();
        zhang.setId("1");
        zhang.setUserName("张三");
        // As with the order audit, the person picker's result is delivered by hand, so user "1"
        // becomes the first signer.
        shadowOf(screen).receiveResult(picker.intent, 1, new Intent().putExtra("personDatas", new ArrayList<>(Arrays.asList(zhang))));

        screen.findViewById(R.id.button).performClick();
        waitFor(screen::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // The title was built from the material name followed by the type name, and it is unique
        // in the data. That lets stored() find the new stock-out, and it fails if zero or two
        // records match.
        JsonObject outbound = stored("materials/client/materialOutbound/getOutboundSignPage", "outboundTitle", "螺纹钢 HRB400领用出库");
        // These are the ids behind the type and warehouse names picked above.
        assertEquals("bt3", str(outbound, "businessTypeId"));
        assertEquals("w1", str(outbound, "warehouseId"));
        JsonObject line = outbound.getAsJsonArray("materialList").get(0).getAsJsonObject();
        assertEquals("m1", str(line, "materialId"));
        // The quantity typed as "5" is stored as the decimal string "5.0".
        assertEquals("5.0", str(line, "outboundQuantity"));
        assertEquals("1", str(outbound.getAsJsonArray("signList").get(0).getAsJsonObject(), "userId"));
    }

    @Test
    public void materialsChosenBeforeTheTypeTitleTheStockOutByTheMaterialAlone() throws Exception {
        // Here only the warehouse is chosen, so no type exists when the material comes back.
        OutstockAddActivity screen = Robolectric.buildActivity(OutstockAddActivity.class).setup().get();
        screen.findViewById(R.id.outstockHouse).performClick();
        pick(screen, "1号仓库");

        screen.findViewById(R.id.rlAddMaterial).performClick();
        Intent chooseIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChooseMaterialActivity choose = Robolectric.buildActivity(ChooseMaterialActivity.class, delivered(chooseIntent)).setup().get();
        final ListView materials = (ListView) choose.findViewById(R.id.llMaterialInfo);
        waitFor(() -> materials.getAdapter().getCount() == 2);
        materials.getAdapter().getView(0, null, materials).findViewById(R.id.rl_item_spread_2).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etMaterialNum)).setText("5");
        edit.findViewById(R.id.tv_right).performClick();
        choose.findViewById(R.id.tv_equipment_right).performClick();
        shadowOf(screen).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), delivered(shadowOf(choose).getResultIntent()));

        // With no type chosen, the title field holds the material name alone. Compare the first
        // test, where the type name follows it.
        assertEquals("螺纹钢 HRB400", ((EditText) screen.findViewById(R.id.outstockTitle).findViewById(R.id.edit)).getText().toString());
    }

    @Test
    public void pendingStockOutIsApprovedOnItsAuditScreenWhichLinksToItsLines() throws Exception {
        OutstockAuditListActivity listScreen = Robolectric.buildActivity(OutstockAuditListActivity.class, list("0")).setup().get();
        final RecyclerView rv = (RecyclerView) listScreen.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("审核中", ((TextView) row(rv, 0).findViewById(R.id.tvAduit)).getText().toString());

        tap(row(rv, 0).findViewById(R.id.slidePlan));
        Intent opened = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(OutstockAuditAction.class.getName(), opened.getComponent().getClassName());
        // The "action" extra opens the audit screen in acting mode, rather than the read-only
        // detail used for records.
        assertEquals("action", opened.getStringExtra("action"));
        OutstockAuditAction audit = Robolectric.buildActivity(OutstockAuditAction.class, opened).setup().get();
        final TextView num = (TextView) audit.findViewById(R.id.tvOrderNum);
        waitFor(() -> num.getText().toString().contains("CK-2024-001"));
        // tvContract shows the stock-out's total quantity, matching the single line checked in the
        // table below.
        assertEquals("出库总数：20.000", ((TextView) audit.findViewById(R.id.tvContract)).getText().toString());

        audit.findViewById(R.id.tvScan).performClick();
        Intent lines = shadowOf(audit).getNextStartedActivity();
        OutstockDetailActivity table = Robolectric.buildActivity(OutstockDetailActivity.class, lines).setup().get();
        final ListView right = (ListView) table.findViewById(R.id.lvPatrol);
        waitFor(() -> right.getAdapter().getCount() == 1);
        assertEquals("20.000", ((TextView) right.getAdapter().getView(0, null, right).findViewById(R.id.tvUseNum)).getText().toString());

        // The toggle switches the verdict to approve. The remark typed next must come back as the
        // stored signRemark.
        audit.findViewById(R.id.iv_is_pull_message).performClick();
        ((EditText) audit.findViewById(R.id.et_install_localtion)).setText("同意领用");
        audit.findViewById(R.id.bt_ikonw).performClick();
        waitFor(audit::isFinishing);
        JsonObject x1 = record("materials/client/materialOutbound/getOutboundInfo", "x1");
        assertEquals("1", str(x1, "signStatus"));
        assertEquals("同意领用", str(x1, "signRemark"));
    }

    @Test
    public void resettingTheDatesAlsoDropsTheNumberSearch() throws Exception {
        OutstockAuditListActivity listScreen = Robolectric.buildActivity(OutstockAuditListActivity.class, list("0")).setup().get();
        final RecyclerView rv = (RecyclerView) listScreen.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        // ll_picker_2 shows the number search. Searching one stock-out number narrows the list
        // from two rows to one.
        listScreen.findViewById(R.id.ll_picker_2).performClick();
        ((EditText) listScreen.findViewById(R.id.et_search_1)).setText("CK-2024-001");
        listScreen.findViewById(R.id.btn_search_1).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 1);

        listScreen.findViewById(R.id.ll_picker_3).performClick();
        // The date filter's reset-all button reloads both rows and also empties the number box, so
        // the earlier filter is fully dropped.
        listScreen.findViewById(R.id.btn_search_all_3).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("", ((EditText) listScreen.findViewById(R.id.et_search_1)).getText().toString());
    }

    @Test
    public void myOwnRejectedStockOutOffersCancelAndCancellingDropsItsRow() throws Exception {
        OutstockAuditListActivity listScreen = Robolectric.buildActivity(OutstockAuditListActivity.class, list("0")).setup().get();
        final RecyclerView rv = (RecyclerView) listScreen.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // settle runs before the menu visibility is read, so the rows reflect whatever the backend
        // has finished returning.
        TestBackend.settle();
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.menu).getVisibility());
        View mine = row(rv, 1);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.menu).getVisibility());

        mine.findViewById(R.id.menuText).performClick();
        confirmLatestDialog();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
        // Unlike the order cancel test, this one also checks that the cancelled row has been
        // removed from the adapter.
        assertEquals(1, rv.getAdapter().getItemCount());
    }

    @Test
    public void stockOutRecordsOpenAReadOnlyDetailWithSignersAndCopies() throws Exception {
        OutstockAuditListActivity listScreen = Robolectric.buildActivity(OutstockAuditListActivity.class, list("1")).setup().get();
        final RecyclerView rv = (RecyclerView) listScreen.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // Record rows hide the audit status label that pending rows show.
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tvAduit).getVisibility());

        tap(row(rv, 0).findViewById(R.id.slidePlan));
        Intent opened = shadowOf(listScreen).getNextStartedActivity();
        assertEquals(OutstockAuditDetail.class.getName(), opened.getComponent().getClassName());
        OutstockAuditDetail detail = Robolectric.buildActivity(OutstockAuditDetail.class, opened).setup().get();
        final TextView code = (TextView) detail.findViewById(R.id.outstockCode).findViewById(R.id.text);
        waitFor(() -> "CK-2024-000".equals(code.getText().toString()));
        assertEquals("出库单详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The read-only detail lists signers under the auditor heading and shows one copy
        // recipient in a visible copy section.
        assertEquals("审核人", ((TextView) detail.findViewById(R.id.tv_inspect_persons)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerview_copy)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_copy).getVisibility());
    }
}
