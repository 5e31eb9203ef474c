/*
 * Checks the material message list and its detail against the test backend. The list loads every
 * message for auditType "1", and a type chosen in the ll_picker_4 dialog narrows it to one.
 * Tapping that row starts MaterialMessageDetail with the message id. The detail is built from the
 * captured intent, and its fields are read once its own load completes.
 */
package com.ellelor.ssms.ui.activity.material;

import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.pick;
import static com.ellelor.ssms.ui.activity.material.MaterialTestSupport.row;
import static com.ellelor.testsupport.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.ssms.R;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Read material messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MaterialMessageJobsTest {

    @Before
    public void setUp() throws Exception {
        TestBackend.start(MaterialTestSupport.DATA);
    }

    @Test
    public void materialMessagesFilterByTypeAndOpenTheirDetail() throws Exception {
        MaterialMessageActivity screen = Robolectric.buildActivity(MaterialMessageActivity.class,
                new Intent().putExtra("auditType", "1")).setup().get();
        final RecyclerView rv = (RecyclerView) screen.findViewById(R.id.recyclerview);
        // Before filtering there are two messages, and after it there is one. Both counts come
        // from the shared data file.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);

        screen.findViewById(R.id.ll_picker_4).performClick();
        // pick idles the main looper, waits for the dialog's options to load and clicks the
        // matching one, which makes the list reload with the type filter.
        pick(screen, "入库审核");
        waitFor(() -> rv.getAdapter().getItemCount() == 1);
        assertEquals("入库单 RK-2024-001 待您联签", ((TextView) row(rv, 0).findViewById(R.id.tv_notice_content)).getText().toString());

        // Here the whole row is the click target, unlike the stock-in lists, where llItem is
        // tapped.
        row(rv, 0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals("msg2", opened.getStringExtra("id"));
        MaterialMessageDetail detail = Robolectric.buildActivity(MaterialMessageDetail.class, opened).setup().get();
        final TextView content = (TextView) detail.findViewById(R.id.tvContent);
        waitFor(() -> "入库单 RK-2024-001 待您联签".equals(content.getText().toString()));
        assertEquals("示范项目/一期", ((TextView) detail.findViewById(R.id.tvProject)).getText().toString());
        assertEquals("物料管理", ((TextView) detail.findViewById(R.id.tvSrc)).getText().toString());
        // The title repeats the project path from tvProject, with a space where tvProject shows a
        // slash.
        assertEquals("示范项目 一期", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
    }
}
