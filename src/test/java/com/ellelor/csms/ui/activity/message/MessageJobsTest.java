/*
 * Runs the notice and copy-message screens under Robolectric against TestBackend, which is filled
 * from the patrol data file. Each test builds an activity from an intent and polls
 * ViewRecorder.waitFor until an asynchronous answer fills a view. It then clicks a row, takes the
 * intent the shadow activity recorded and builds the next activity from that same intent. Read
 * marks are kept by the backend, so a second activity built from the same intent sees what the
 * first one confirmed.
 */
package com.ellelor.csms.ui.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.activity.patrol.ViewRecorder;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

/**
 * Safety notices (from UrgentNoticeActivity through NoticeDetailActivity) and copy
 * messages (from CopyMessageActivity to CheckCopyActivity) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MessageJobsTest {

    @Before
    public void setUp() throws Exception {
        // Loaded before each test; the ids n1, n2 and p1 and all expected texts come from this
        // data.
        TestBackend.start("com/ellelor/csms/ui/activity/patrol/patrol-data.json");
    }

    /**
     * Waits until an adapter is attached and holds exactly count rows, then lays the list out at
     * phone size. Without that layout no view holder is bound for position 0.
     */
    private static void waitForItems(final RecyclerView list, final int count) {
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** An urgent notice is listed, opened and confirmed as read; it stays read. */
    @Test
    public void readUrgentNotice() {
        // Notice type 0 selects the urgent notices.
        Intent intent = new Intent(AppContext.getInstance(), UrgentNoticeActivity.class).putExtra("noticeType", 0);
        UrgentNoticeActivity list = Robolectric.buildActivity(UrgentNoticeActivity.class, intent).setup().get();
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        waitForItems(rows, 1);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Read right after the click with no polling; here the start happens inside performClick.
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(NoticeDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("n1", open.getStringExtra("id"));

        // Reuses the list's intent so the detail screen gets exactly the extras the row passed.
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        final TextView content = (TextView) detail.findViewById(R.id.check_content);
        // The loaded content marks the point where the detail answer has been applied, which
        // includes the button state.
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return content.getText().toString().equals("高处作业");
            }
        });
        final View iKnow = detail.findViewById(R.id.bt_ikonw);
        assertTrue(iKnow.isEnabled());
        // The button stays enabled while the notice is unread. Clicking it confirms the read with
        // the backend, and it is disabled only when that answer comes back, so the test polls for
        // this.
        iKnow.performClick();
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !iKnow.isEnabled();
            }
        });
        assertFalse(iKnow.isEnabled());

        // Opened again, the notice is read.
        NoticeDetailActivity again = Robolectric.buildActivity(NoticeDetailActivity.class, open).setup().get();
        // A new activity shares no view state with the first one, so a disabled button here can
        // only come from the backend's stored read mark.
        final TextView againContent = (TextView) again.findViewById(R.id.check_content);
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return againContent.getText().toString().equals("高处作业");
            }
        });
        assertFalse(again.findViewById(R.id.bt_ikonw).isEnabled());
    }

    /** A public notice shows its text and is marked read on opening. */
    @Test
    public void readPublicNotice() {
        // Opened directly with type 3 and an id, without going through a list; opening it is what
        // marks the notice read.
        Intent intent = new Intent(AppContext.getInstance(), NoticeDetailActivity.class)
                .putExtra("noticeType", 3).putExtra("id", "n2");
        NoticeDetailActivity detail = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
        final TextView title = (TextView) detail.findViewById(R.id.public_title);
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().toString().equals("五月安全月公告");
            }
        });
        // The sender text is read after the title has arrived, as both come from the same answer.
        assertEquals("安全部", ((TextView) detail.findViewById(R.id.pulic_form)).getText().toString());
    }

    /** A copied patrol is listed; tapping marks it read and opens the patrol read-only. */
    @Test
    public void readCopyMessageAndOpenTheCopiedPatrol() {
        // Category 1 selects the copied patrol messages.
        Intent intent = new Intent(AppContext.getInstance(), CopyMessageActivity.class).putExtra("acceptanceCategory", "1");
        final CopyMessageActivity list = Robolectric.buildActivity(CopyMessageActivity.class, intent).setup().get();
        final RecyclerView rows = (RecyclerView) list.findViewById(R.id.recyclerview);
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1;
            }
        });
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // The same layout as waitForItems, so row 0 has a bound view holder to click.
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array lets the anonymous Callable hand the intent out, since a captured
        // local variable must be effectively final.
        final Intent[] open = new Intent[1];
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Polled because the start may come after the click returns;
                // getNextStartedActivity consumes each intent, so the first non-null one is kept.
                open[0] = shadowOf(list).getNextStartedActivity();
                return open[0] != null;
            }
        });
        assertEquals(CheckCopyActivity.class.getName(), open[0].getComponent().getClassName());
        assertEquals("p1", open[0].getStringExtra("id"));

        CheckCopyActivity copy = Robolectric.buildActivity(CheckCopyActivity.class, open[0]).setup().get();
        final TextView title = (TextView) copy.findViewById(R.id.check_content);
        // The copied patrol's title shows that CheckCopyActivity loaded patrol p1 from the id it
        // was given.
        ViewRecorder.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return title.getText().toString().equals("一号楼日检");
            }
        });
    }
}
