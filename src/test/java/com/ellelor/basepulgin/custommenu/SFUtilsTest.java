/*
 * Robolectric tests for SFUtils, which builds the menu function list for the tenant stored under
 * "tenant_code". They check the flat layout of titles followed by their items, that numeric
 * routing fields parse as decimal integers, that tenant "sczy" gets other labels for the same
 * codes, that each tab points back at its title through subItemCount, and that
 * CustomMenuActivity.markSelected matches stored selections by privileges code.
 */
package com.ellelor.basepulgin.custommenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.base.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SFUtilsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Each test resets the static BaseApplication.mContext to the fresh Robolectric
        // application.
        BaseApplication.mContext = app;
    }

    private List<FunctionItem> allFor(String tenant) {
        // The tenant is written before SFUtils is built, so each call reads the list for the
        // tenant just stored.
        SharedPreferencesManager.putString("tenant_code", tenant);
        return new SFUtils(app).getAllFunctionWithState();
    }

    /**
     * Finds a non-title item by privileges code, skipping titles so only selectable entries match;
     * it throws AssertionError rather than returning null, so a missing code fails with the code
     * in the message.
     */
    private static FunctionItem byCode(List<FunctionItem> list, String code) {
        for (FunctionItem item : list) {
            if (!item.isTitle && code.equals(item.getPrivilegesCode())) {
                return item;
            }
        }
        throw new AssertionError("no item " + code);
    }

    @Test
    public void funcTxtIsFlattenedIntoTitlesFollowedByTheirItems() {
        List<FunctionItem> all = allFor("ctcc");
        FunctionItem first = all.get(0);
        assertTrue(first.isTitle);
        assertEquals("安全巡检", first.name);
        assertEquals("1-1", first.getPrivilegesCode());

        // Index 1 is the first item under title 1-1; its code extends the title's code by one
        // level.
        FunctionItem inspect = all.get(1);
        assertFalse(inspect.isTitle);
        assertEquals("1-1-1", inspect.getPrivilegesCode());
        assertEquals("INSPECT", inspect.getMenuType());
        assertEquals("0", inspect.getMenuIndex());
        assertEquals("home_examine_icon_01", inspect.imageUrl);

        // every routing field MainFragment parses as a number must be a decimal integer
        for (FunctionItem item : all) {
            if (item.isTitle) {
                continue;
            }
            // parseInt throws NumberFormatException on anything but a decimal integer, which fails
            // the test; the parsed value itself is discarded.
            Integer.parseInt(item.getMenuIndex());
            // commonInspectScore may be null on items that have none, so only present values are
            // checked.
            if (item.getCommonInspectScore() != null) {
                Integer.parseInt(item.getCommonInspectScore());
            }
        }
        assertEquals("1", byCode(all, "7-4-1").getCommonInspectScore());
        assertEquals("2", byCode(all, "1-2-4").getOffLineType());
    }

    @Test
    public void tenantSczyReadsScfuncTxtWithItsOwnLabels() {
        // Same codes, different tenant: the labels of 2-2-1 and 7-1-1 change with tenant_code, so
        // the source list has to be chosen per tenant.
        assertEquals("进度反馈", byCode(allFor("ctcc"), "2-2-1").name);
        assertEquals("班组报验", byCode(allFor("ctcc"), "7-1-1").name);
        assertEquals("运营反馈", byCode(allFor("sczy"), "2-2-1").name);
        assertEquals("质量报验", byCode(allFor("sczy"), "7-1-1").name);
    }

    @Test
    public void tabTitlesPointAtTheirPlaceInTheFlatList() {
        // One SFUtils instance serves both calls, so the tab list and the flat list come from the
        // same load.
        SharedPreferencesManager.putString("tenant_code", "ctcc");
        SFUtils sfUtils = new SFUtils(app);
        List<FunctionItem> all = sfUtils.getAllFunctionWithState();
        List<FunctionItem> tabs = sfUtils.getTabNames();
        int titles = 0;
        for (FunctionItem item : all) {
            if (item.isTitle) {
                titles++;
            }
        }
        // There is one tab per title in the flat list.
        assertEquals(titles, tabs.size());
        for (FunctionItem tab : tabs) {
            // A tab's subItemCount is used as the index of its title in the flat list, not as a
            // count of items; for example, the tab for the title at index 0 holds 0.
            FunctionItem atPosition = all.get(tab.subItemCount);
            assertTrue(atPosition.isTitle);
            assertEquals(tab.name, atPosition.name);
        }
    }

    @Test
    public void editorMarksStoredSelectionByPrivilegesCode() {
        List<FunctionItem> all = allFor("ctcc");
        // Puts a stale selection on another entry first; markSelected has to clear it, because the
        // loop below expects isSelect only on 10-1-1.
        all.get(2).isSelect = true;
        List<FunctionItem> selected = new ArrayList<>(Arrays.asList(byCode(all, "10-1-1")));
        CustomMenuActivity.markSelected(all, selected);
        for (FunctionItem item : all) {
            // Expected state of each entry: selected only for the non-title item with code 10-1-1,
            // with every other entry, titles included, cleared.
            assertEquals(!item.isTitle && "10-1-1".equals(item.getPrivilegesCode()), item.isSelect);
        }
    }
}
