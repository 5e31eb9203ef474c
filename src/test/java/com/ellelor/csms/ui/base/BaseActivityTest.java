/*
 * Runs a minimal BaseActivity subclass under Robolectric to pin down the order of the hooks that
 * onCreate calls, the title bar wiring and the loading dialog. TestActivity records each hook
 * name, builds the title bar views with the ids rl_back and tv_title, and sets a title. The tests
 * assert the recorded order, that the title text reaches tv_title, and that clicking the back
 * layout finishes the activity. They also check that initLoading shows a dialog with the given
 * text, which hideLoading then hides.
 */
package com.ellelor.csms.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellelor.csms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class TestActivity extends BaseActivity {
        /**
         * Hook names in the order they ran, read after setup to check the sequence.
         */
        final List<String> calls = new ArrayList<String>();

        @Override
        protected void onActivityCreate(Bundle savedInstanceState) {
            calls.add("create");
        }

        @Override
        public void setView() {
            // Builds only the two title bar views in code instead of inflating a layout; setTitle
            // comes after setContentView, once tv_title is in the view tree.
            LinearLayout root = new LinearLayout(this);
            RelativeLayout back = new RelativeLayout(this);
            back.setId(R.id.rl_back);
            TextView title = new TextView(this);
            title.setId(R.id.tv_title);
            root.addView(back);
            root.addView(title);
            setContentView(root);
            setTitle("热线客服");
            calls.add("setView");
        }

        @Override
        protected void initView() {
            calls.add("initView");
        }

        @Override
        public void setListener() {
            calls.add("setListener");
        }

        @Override
        protected void initWebData() {
            calls.add("initWebData");
        }
    }

    @Test
    public void onCreateRunsTheStepsInOrderAndFillsTheTitleBar() {
        // setup() drives the activity through create, start and resume, so every hook has run
        // before the assertions.
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        assertEquals(Arrays.asList("create", "setView", "initView", "setListener", "initWebData"), activity.calls);
        assertEquals("热线客服", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // performClick returns true only when a click listener is set, so this also proves that
        // the back layout got one.
        assertTrue(activity.mBackLayout.performClick());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loadingDialogShowsAndHides() {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();

        activity.initLoading("提交中...");
        // The dialog that initLoading showed is the latest one Robolectric recorded.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("提交中...", ((TextView) dialog.findViewById(R.id.tv_fwcore_loading)).getText().toString());

        activity.hideLoading();
        // The same dialog object is checked, so hideLoading must hide the dialog that initLoading
        // showed.
        assertFalse(dialog.isShowing());
    }
}
