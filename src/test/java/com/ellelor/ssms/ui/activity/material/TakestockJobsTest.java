/*
 * Drives the material stocktaking screens under Robolectric against the test backend, which is
 * restarted from the shared material data before each test. The tests cover counting a whole
 * warehouse and saving the count, listing saved stocktakings and opening one's detail, and the
 * per-material profit and loss view. Each test builds an activity with setup(), acts on its views,
 * then uses waitFor until the server's answer has reached the list or screen before asserting. The
 * first test chains the add screen into the list screen, so the record it saves must come back
 * from the server with totals worked out from its lines.
 */
package com.ellelor.ssms.ui.activity.material;

import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.pick;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.row;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.stored;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.str;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.tap;
import static com.ellelor.testsupport.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.ssms.R;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Record a stocktaking; browse stocktaking records; view stock profit and loss.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class TakestockJobsTest {

    /**
     * Restarts the backend from the material data so records saved by one test do not show in
     * another; the second test relies on this to see only the seeded stocktaking.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start(MaterialTestSupport.DATA);
        // The add screen takes its project from these cached name and id lists, and the saved
        // stocktaking is later expected to carry projectId "11", the single cached id.
        AppContext.getACache().put("1cache_project_names", new ArrayList<>(Arrays.asList("示范项目 一期")));
        AppContext.getACache().put("1cache_project_ids", new ArrayList<>(Arrays.asList("11")));
    }

    @Test
    public void stocktakingCountsTheWholeWarehouseAndSendsTheCorrectedCount() throws Exception {
        TakestockAddActivity screen = Robolectric.buildActivity(TakestockAddActivity.class).setup().get();
        // Asking for all materials before a warehouse is chosen must only raise a toast, which the
        // next assertion checks.
        screen.findViewById(R.id.rlAddAllMaterial).performClick();
        assertEquals("请先选择盘点仓库", ShadowToast.getTextOfLatestToast());
        screen.findViewById(R.id.outstockHouse).performClick();
        pick(screen, "1号仓库");

        // Once a warehouse is picked, the same control loads every material of that warehouse as a
        // count line and then hides itself.
        screen.findViewById(R.id.rlAddAllMaterial).performClick();
        final RecyclerView lines = (RecyclerView) screen.findViewById(R.id.recyclerview_material);
        waitFor(() -> lines.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, screen.findViewById(R.id.rlAddAllMaterial).getVisibility());
        // Before any count is entered each line shows zero difference, so the counted quantity
        // starts equal to the book quantity.
        assertEquals("盈亏：0.000", ((TextView) row(lines, 0).findViewById(R.id.tvMaterialTotal)).getText().toString());

        // The count dialog is opened from the row's slide control, and its label shows that the
        // value typed here is the counted quantity.
        tap(row(lines, 0).findViewById(R.id.slidePlan));
        Dialog count = ShadowDialog.getLatestDialog();
        assertEquals("盘点数量", ((TextView) count.findViewById(R.id.tvItemNum)).getText().toString());
        ((EditText) count.findViewById(R.id.etMaterialNum)).setText("78");
        count.findViewById(R.id.tv_right).performClick();
        // The difference is counted minus book quantity: it was zero at the start and 78 now gives
        // -2.000, so the book quantity of this line is 80.
        assertEquals("盈亏：-2.000", ((TextView) row(lines, 0).findViewById(R.id.tvMaterialTotal)).getText().toString());

        // The date shown on the screen is read before saving because the saved record is then
        // looked up by this value as its stocktakingTime.
        String today = ((TextView) screen.findViewById(R.id.outstockDate).findViewById(R.id.chooseTv)).getText().toString();
        screen.findViewById(R.id.button).performClick();
        waitFor(screen::isFinishing);
        assertEquals("操作成功！", ShadowToast.getTextOfLatestToast());
        JsonObject taken = stored("materials/client/materialStocktaking/getStocktakingRecordPage", "stocktakingTime", today);
        assertEquals("w1", str(taken, "warehouseId"));
        assertEquals("11", str(taken, "projectId"));
        JsonArray counted = taken.getAsJsonArray("materialList");
        assertEquals("m1", str(counted.get(0).getAsJsonObject(), "materialId"));
        // Quantities come back in decimal form, so the typed 78 is stored as "78.0"; the second
        // line was never edited and keeps its book quantity of 200.
        assertEquals("78.0", str(counted.get(0).getAsJsonObject(), "stocktakingTotalQuantity"));
        assertEquals("200.0", str(counted.get(1).getAsJsonObject(), "stocktakingTotalQuantity"));

        // 盘点记录 lists the new stocktaking with its date and the totals the server works out from the lines.
        TakestockListActivity records = Robolectric.buildActivity(TakestockListActivity.class,
                new Intent().putExtra("auditType", "1")).setup().get();
        // The list holds the new record and the one seeded record, with the new one first.
        final RecyclerView rv = (RecyclerView) records.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(today, ((TextView) row(rv, 0).findViewById(R.id.tvOrderTime)).getText().toString());
        assertEquals("2024-05-12", ((TextView) row(rv, 1).findViewById(R.id.tvOrderTime)).getText().toString());
        // The server sums the lines: 78 + 200 = 278 counted, and -2 + 0 = -2 for the difference.
        assertEquals("盘点数量：278.000", ((TextView) row(rv, 0).findViewById(R.id.tvTotal)).getText().toString());
        assertEquals("盈亏数量：-2.000", ((TextView) row(rv, 0).findViewById(R.id.tvContract)).getText().toString());
        assertEquals("盘点仓库：1号仓库", ((TextView) row(rv, 0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void stocktakingRecordsOpenTheirDetailWithTheProfitOrLoss() throws Exception {
        // With the backend freshly restarted, only the seeded stocktaking is listed, so exactly
        // one row is expected.
        TakestockListActivity records = Robolectric.buildActivity(TakestockListActivity.class,
                new Intent().putExtra("auditType", "1")).setup().get();
        final RecyclerView rv = (RecyclerView) records.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("盈亏数量：-2.000", ((TextView) row(rv, 0).findViewById(R.id.tvContract)).getText().toString());

        row(rv, 0).findViewById(R.id.content).performClick();
        // Tapping the row starts the detail screen; its intent is read back and launched by hand,
        // because Robolectric does not start the next activity on its own.
        Intent opened = shadowOf(records).getNextStartedActivity();
        TakestockDetailActivity detail = Robolectric.buildActivity(TakestockDetailActivity.class, opened).setup().get();
        final TextView code = (TextView) detail.findViewById(R.id.outstockCode).findViewById(R.id.text);
        // The detail loads over HTTP, so the test waits for the record code to appear before
        // checking the other fields.
        waitFor(() -> "PD-2024-001".equals(code.getText().toString()));
        assertEquals("共盘点1种材料", ((TextView) detail.findViewById(R.id.outstockTotal).findViewById(R.id.text)).getText().toString());
        assertEquals("-2.000", ((TextView) detail.findViewById(R.id.totalProfit).findViewById(R.id.text)).getText().toString());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerview_material)).getAdapter().getItemCount());
    }

    @Test
    public void profitAndLossListsEachCountedMaterialWithASignedDifference() throws Exception {
        // The screen needs no extras; it loads its rows from the backend on start.
        TakestockProfitlossDetail screen = Robolectric.buildActivity(TakestockProfitlossDetail.class).setup().get();
        final RecyclerView rv = (RecyclerView) screen.findViewById(R.id.recyclerview);
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        // Losses are shown with a minus sign and gains with an explicit plus, each to three
        // decimals.
        assertEquals("-2.000", ((TextView) row(rv, 0).findViewById(R.id.title8_tv)).getText().toString());
        assertEquals("+3.000", ((TextView) row(rv, 1).findViewById(R.id.title8_tv)).getText().toString());
        assertEquals("2024-05-12", ((TextView) row(rv, 1).findViewById(R.id.title9_tv)).getText().toString());
    }
}
