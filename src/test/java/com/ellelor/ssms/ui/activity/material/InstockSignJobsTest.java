/*
 * Runs the stock-in co-signing and stock-in record screens under Robolectric against the test
 * backend seeded from the shared material data file. Each test builds a screen, polls until its
 * asynchronous load fills a list, taps a row, and builds the detail activity from the intent the
 * list screen tried to start. The badge and awaitingList helpers depend on the first tab carrying
 * a custom count view and on the awaiting fragment being attached once setup() returns.
 */
package com.ellelor.ssms.ui.activity.material;

import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.confirmLatestDialog;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.row;
import static com.ellelor.testsupport.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.fragment.material.InstockUnitsignFragment;
import com.ellelor.testsupport.TestBackend;
import com.ellelor.widget.VideoPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Co-sign a stock-in; browse stock-in records.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class InstockSignJobsTest {

    /**
     * Every test reads and writes records over HTTP, so the backend has to be started with the
     * data file before any activity is built.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start(MaterialTestSupport.DATA);
    }

    /**
     * Reads the count view inside the first tab's custom view, which is where the awaiting total
     * is shown.
     */
    private static TextView badge(InstockUnitsignActivity screen) {
        TabLayout tabs = (TabLayout) screen.findViewById(R.id.tl_title);
        return (TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.titletab_count);
    }

    /**
     * Checks both the class and the "signStatus" argument of "0", so this returns the awaiting
     * list even when several InstockUnitsignFragment instances are attached.
     */
    private static RecyclerView awaitingList(InstockUnitsignActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof InstockUnitsignFragment && "0".equals(f.getArguments().getString("signStatus"))) {
                return (RecyclerView) f.getView().findViewById(R.id.recyclerview);
            }
        }
        throw new AssertionError("no awaiting-signature tab");
    }

    @Test
    public void awaitingStockInIsCountedOnItsTabAndSigningItClosesTheDetail() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragments exist and
        // their first load has begun before awaitingList looks for them.
        InstockUnitsignActivity screen = Robolectric.buildActivity(InstockUnitsignActivity.class).setup().get();
        final RecyclerView list = awaitingList(screen);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The badge is checked separately from the row count because the total reaches the tab by
        // broadcast, as the second test shows.
        waitFor(() -> "1".equals(badge(screen).getText().toString()));

        // The click goes to llItem, not to the row view. The intent that would be started is
        // captured instead of launched, and the detail is built from it next.
        row(list, 0).findViewById(R.id.llItem).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("i1", opened.getStringExtra("id"));
        // The records list sends "detail" in this extra instead, which gives the detail screen a
        // different title and the video area.
        assertEquals("action", opened.getStringExtra("action"));

        InstockUnitsignDetail detail = Robolectric.buildActivity(InstockUnitsignDetail.class, opened).setup().get();
        final TextView code = (TextView) detail.findViewById(R.id.outstockCode).findViewById(R.id.text);
        waitFor(() -> "RK-2024-001".equals(code.getText().toString()));
        assertEquals("2024-05-09", ((TextView) detail.findViewById(R.id.outstockDate).findViewById(R.id.text)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.relateOrder).getVisibility());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recyclerview_material)).getAdapter().getItemCount());

        // The button asks for confirmation first. confirmLatestDialog presses the positive button
        // and idles the main looper, so the sign request is sent.
        detail.findViewById(R.id.button).performClick();
        confirmLatestDialog();
        // A successful sign finishes the detail, so the toast is read only after the activity is
        // finishing.
        waitFor(detail::isFinishing);
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theAwaitingTabSendsItsTotalToTheTabBadge() throws Exception {
        InstockUnitsignActivity screen = Robolectric.buildActivity(InstockUnitsignActivity.class).setup().get();
        final RecyclerView list = awaitingList(screen);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The awaiting fragment reports its total by an application broadcast, so every broadcast
        // sent so far is scanned for the action and a total of 1.
        boolean sent = false;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // The default of -1 stops a broadcast without totalSize from counting as a match.
            if ("material_inbound_sign_msg".equals(i.getAction()) && i.getIntExtra("totalSize", -1) == 1) {
                sent = true;
            }
        }
        assertTrue(sent);

        // Sending the broadcast by hand tests the receiving side on its own. A total of 3 must
        // show as "3", and a total of 0 must hide the badge.
        screen.sendBroadcast(new Intent("material_inbound_sign_msg").putExtra("totalSize", 3));
        waitFor(() -> "3".equals(badge(screen).getText().toString()));
        screen.sendBroadcast(new Intent("material_inbound_sign_msg").putExtra("totalSize", 0));
        waitFor(() -> badge(screen).getVisibility() == View.GONE);
    }

    @Test
    public void stockInRecordsListSignedOnesAndTheDetailPlaysTheirVideo() throws Exception {
        // An auditType of "1" makes this list show records instead of pending work.
        InstockRecordActivity records = Robolectric.buildActivity(InstockRecordActivity.class,
                new Intent().putExtra("auditType", "1")).setup().get();
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerview);
        waitFor(() -> list.getAdapter().getItemCount() == 1);

        row(list, 0).findViewById(R.id.llItem).performClick();
        Intent opened = shadowOf(records).getNextStartedActivity();
        assertEquals("detail", opened.getStringExtra("action"));
        InstockUnitsignDetail detail = Robolectric.buildActivity(InstockUnitsignDetail.class, opened).setup().get();
        final TextView code = (TextView) detail.findViewById(R.id.outstockCode).findViewById(R.id.text);
        waitFor(() -> "RK-2024-000".equals(code.getText().toString()));
        assertEquals("入库单详情", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.re_video).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ivNoPhoto).getVisibility());

        // The started VideoPlayActivity gets the relative upload path made absolute against the
        // backend's base url.
        detail.findViewById(R.id.iv_play).performClick();
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(TestBackend.server().baseUrl() + "static/upload/in.mp4", play.getStringExtra("videoPath"));
    }
}
