/*
 * Exercises the stock-in screens through Robolectric against a backend seeded from
 * MaterialTestSupport.DATA, with a cached last-used project so new stock-ins carry project 11
 * without a picker step. Tests fill InstockAddActivity by clicking its pickers, run
 * ChooseMaterialActivity as a separate activity and feed its result back, then attach a receipt
 * and a co-signer through the helpers. After submitting, they read what the backend kept via
 * stored and str. The staged-order test goes from an OrderToInstockActivity row to a prefilled add
 * screen and back to that same row to complete the order. Other tests cover line-editor
 * validation.
 */
package com.ellelor.ssms.ui.activity.material;

import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.confirmLatestDialog;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.delivered;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.stored;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.pick;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.row;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.str;
import static com.ellelor.testsupport.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.ssms.R;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Record a stock-in; turn a staged order into stock-in and complete it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class InstockJobsTest {

    /**
     * Gives attachReceipt a per-test directory for its receipt file, which JUnit deletes after
     * each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestBackend.start(MaterialTestSupport.DATA);
        // the project last used, as the project picker caches it
        AppContext.getACache().put("1cache_project_names", new ArrayList<>(Arrays.asList("示范项目 一期")));
        // The id list runs parallel to the names list: index 0 ties the project name to id 11,
        // which the submitted stock-in must carry as projectId.
        AppContext.getACache().put("1cache_project_ids", new ArrayList<>(Arrays.asList("11")));
    }

    /**
     * auditType travels as a string; the new stock-ins here use "0", while the staged-order
     * screens are opened with "1".
     */
    private static Intent add(String auditType) {
        return new Intent(AppContext.getInstance(), InstockAddActivity.class).putExtra("auditType", auditType);
    }

    /** A paper receipt from the gallery, uploaded at once. */
    private void attachReceipt(InstockAddActivity screen) throws Exception {
        File photo = folder.newFile("receipt.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        GridView grid = (GridView) screen.findViewById(R.id.gv_upload);
        // The add tile is the grid's last cell, so its index is count minus one; with no photos
        // yet the count is 1 and the click goes to index 0. After one upload the grid holds the
        // photo plus the tile, hence the wait for a count of 2.
        int addTile = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(addTile, null, grid), addTile, addTile);
        // The add tile opens a source dialog; choosing the gallery starts the picker for a result,
        // which is answered with the temp file's path under select_result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_gallery).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getAbsolutePath()))));
        waitFor(() -> grid.getAdapter().getCount() == 2);
    }

    /** Co-signer 李四 from the person picker. */
    private static void chooseCosigner(InstockAddActivity screen) {
        // addNoticePerson is called directly rather than through a view click; it starts the
        // person picker for a result.
        screen.addNoticePerson();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        PersonInfoEntity li = new PersonInfoEntity();
        li.setId("2");
        li.setUserName("李四");
        // Answers with result code 1 and a one-person list under personDatas; the stored stock-in
        // later shows this person's id 2 as userId in signList.
        shadowOf(screen).receiveResult(picker.intent, 1, new Intent().putExtra("personDatas", new ArrayList<>(Arrays.asList(li))));
    }

    @Test
    public void newStockInTakesTypeSupplierWarehouseChosenMaterialReceiptAndCosigner() throws Exception {
        InstockAddActivity screen = Robolectric.buildActivity(InstockAddActivity.class, add("0")).setup().get();
        assertEquals("新增入库单", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());

        screen.findViewById(R.id.outstockType).performClick();
        pick(screen, "采购入库");
        screen.findViewById(R.id.suppiler).performClick();
        pick(screen, "华建钢材");
        screen.findViewById(R.id.outstockHouse).performClick();
        pick(screen, "1号仓库");

        screen.findViewById(R.id.rlAddMaterial).performClick();
        Intent chooseIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The material picker is given the warehouse chosen just before, so the warehouse must be
        // picked before materials are added.
        assertEquals("w1", chooseIntent.getStringExtra("warehouseId"));
        // ChooseMaterialActivity is built as its own activity from the captured intent, and its
        // result is later handed back to the add screen by hand, so both sides of the exchange
        // run.
        ChooseMaterialActivity choose = Robolectric.buildActivity(ChooseMaterialActivity.class, delivered(chooseIntent)).setup().get();
        final ListView materials = (ListView) choose.findViewById(R.id.llMaterialInfo);
        waitFor(() -> materials.getAdapter().getCount() == 2);
        View rebar = materials.getAdapter().getView(0, null, materials);
        rebar.findViewById(R.id.rl_item_spread_2).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etMaterialNum)).setText("10");
        edit.findViewById(R.id.tv_right).performClick();
        assertEquals("已选(1)个", ((TextView) choose.findViewById(R.id.tv_equipment_left)).getText().toString());
        choose.findViewById(R.id.tv_equipment_right).performClick();
        // The picker closes with result code 3, and that same code is passed on to the add screen
        // with the result intent.
        assertEquals(3, shadowOf(choose).getResultCode());
        shadowOf(screen).receiveResult(chooseIntent, shadowOf(choose).getResultCode(), delivered(shadowOf(choose).getResultIntent()));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.recyclerview_material)).getAdapter().getItemCount());
        assertEquals("采购入库", ((TextView) screen.findViewById(R.id.outstockType).findViewById(R.id.chooseTv)).getText().toString());
        // No title was typed, yet the title field holds the material name followed by the chosen
        // type.
        assertEquals("螺纹钢 HRB400采购入库", ((EditText) screen.findViewById(R.id.outstockTitle).findViewById(R.id.edit)).getText().toString());

        attachReceipt(screen);
        chooseCosigner(screen);

        screen.findViewById(R.id.button).performClick();
        waitFor(screen::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        // stored finds the record kept for the given endpoint by its inboundTitle value, so the
        // generated title above doubles as the lookup key.
        JsonObject inbound = stored("materials/client/materialInbound/getInboundSignPage", "inboundTitle", "螺纹钢 HRB400采购入库");
        assertEquals("bt1", str(inbound, "businessTypeId"));
        assertEquals("s1", str(inbound, "supplierId"));
        assertEquals("w1", str(inbound, "warehouseId"));
        assertEquals("11", str(inbound, "projectId"));
        JsonObject line = inbound.getAsJsonArray("materialList").get(0).getAsJsonObject();
        assertEquals("m1", str(line, "materialId"));
        assertEquals("10.0", str(line, "inboundQuantity"));
        // A line total of 40000.0 for a quantity of 10 works out to 4000 per unit for the chosen
        // material.
        assertEquals("40000.0", str(line, "totalPrice"));
        assertEquals("2", str(inbound.getAsJsonArray("signList").get(0).getAsJsonObject(), "userId"));
        assertTrue(str(inbound.getAsJsonArray("imgList").get(0).getAsJsonObject(), "imgPath").endsWith("receipt.jpg"));
    }

    @Test
    public void clearingAStagedLinesAmountAndConfirmingLeavesTheLineAtNothing() throws Exception {
        // Opening the add screen with id t1 and auditType "1" loads that record instead of a blank
        // form, so its single line arrives asynchronously and is awaited.
        InstockAddActivity screen = Robolectric.buildActivity(InstockAddActivity.class,
                new Intent().putExtra("id", "t1").putExtra("auditType", "1")).setup().get();
        final RecyclerView lines = (RecyclerView) screen.findViewById(R.id.recyclerview_material);
        waitFor(() -> lines.getAdapter().getItemCount() == 1);

        // The slide action on the row is triggered through MaterialTestSupport.tap rather than
        // performClick.
        MaterialTestSupport.tap(row(lines, 0).findViewById(R.id.slidePlan));
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etMaterialNum)).setText("");
        edit.findViewById(R.id.tv_right).performClick();

        // An empty amount is accepted: the editor closes and the row shows 0.000 instead of an
        // error.
        assertFalse(edit.isShowing());
        assertEquals("数量：0.000 方", ((TextView) row(lines, 0).findViewById(R.id.tvMaterialNum)).getText().toString());
    }

    @Test
    public void stagedOrderBecomesAStockInForItsOpenQuantityAndCanBeEndedEarly() throws Exception {
        OrderToInstockActivity staged = Robolectric.buildActivity(OrderToInstockActivity.class,
                new Intent().putExtra("auditType", "1")).setup().get();
        final RecyclerView rv = (RecyclerView) staged.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        View order = row(rv, 0);
        // The list row shows 30.000 for this order, while the converted stock-in below carries
        // 70.000; both figures come from the seeded order t1.
        assertEquals("本次入库：30.000", ((TextView) order.findViewById(R.id.tvLast)).getText().toString());

        order.findViewById(R.id.menuText).performClick();
        // The convert action starts the add screen with the order id t1, and that intent is then
        // built into a real InstockAddActivity.
        Intent convert = shadowOf(staged).getNextStartedActivity();
        assertEquals("t1", convert.getStringExtra("id"));
        InstockAddActivity screen = Robolectric.buildActivity(InstockAddActivity.class, convert).setup().get();
        final TextView orderCode = (TextView) screen.findViewById(R.id.relateOrder).findViewById(R.id.text);
        // The linked order code is filled only once the order loads, so waiting on it lets the
        // supplier and line checks below see loaded data.
        waitFor(() -> "DD-2024-010".equals(orderCode.getText().toString()));
        assertEquals("江河砂石", ((TextView) screen.findViewById(R.id.suppiler).findViewById(R.id.chooseTv)).getText().toString());
        RecyclerView lines = (RecyclerView) screen.findViewById(R.id.recyclerview_material);
        assertEquals(1, lines.getAdapter().getItemCount());
        assertEquals("数量：70.000 方", ((TextView) row(lines, 0).findViewById(R.id.tvMaterialNum)).getText().toString());

        ((EditText) screen.findViewById(R.id.outstockTitle).findViewById(R.id.edit)).setText("中砂入库");
        attachReceipt(screen);
        chooseCosigner(screen);
        screen.findViewById(R.id.button).performClick();
        waitFor(screen::isFinishing);
        // The stored record is found by orderId t1; its line keeps the order line's id tl1 and the
        // total quantity 70.0 shown on the screen.
        JsonObject inbound = stored("materials/client/materialInbound/getInboundSignPage", "orderId", "t1");
        assertEquals("2", str(inbound, "inboundStatus"));
        assertEquals("tl1", str(inbound.getAsJsonArray("materialList").get(0).getAsJsonObject(), "id"));
        assertEquals("70.0", str(inbound, "inboundTotalQuantity"));

        // The order row captured before conversion is reused to complete the order, which goes
        // through a confirm dialog before the success toast.
        order.findViewById(R.id.menuComplete).performClick();
        confirmLatestDialog();
        waitFor(() -> "操作成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aLineGoingStraightOutNeedsItsPickerBeforeTheStockInIsSent() throws Exception {
        InstockAddActivity screen = Robolectric.buildActivity(InstockAddActivity.class, add("0")).setup().get();
        screen.findViewById(R.id.outstockType).performClick();
        pick(screen, "采购入库");
        screen.findViewById(R.id.suppiler).performClick();
        pick(screen, "华建钢材");
        screen.findViewById(R.id.outstockHouse).performClick();
        pick(screen, "1号仓库");
        screen.findViewById(R.id.rlAddMaterial).performClick();
        Intent chooseIntent = shadowOf(screen).getNextStartedActivityForResult().intent;
        ChooseMaterialActivity choose = Robolectric.buildActivity(ChooseMaterialActivity.class, delivered(chooseIntent)).setup().get();
        final ListView materials = (ListView) choose.findViewById(R.id.llMaterialInfo);
        waitFor(() -> materials.getAdapter().getCount() == 2);
        // Row 1 is the second material; clicking radioMale in its editor makes the rlUser row
        // visible, as the next assertion checks.
        materials.getAdapter().getView(1, null, materials).findViewById(R.id.rl_item_spread_2).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.etMaterialNum)).setText("5");
        edit.findViewById(R.id.radioMale).performClick();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.rlUser).getVisibility());
        edit.findViewById(R.id.tv_right).performClick();
        // Confirming without choosing a picker person shows a toast and leaves the editor showing.
        assertEquals("请选择领料人", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isShowing());
    }
}
