/*
 * Robolectric test of SingleDialog in two stages: a failed load with state "no_internet" offers a
 * retry that calls loadTypes and shows the progress bar, and a later list load lets a pick reach
 * getData and close the dialog.
 */
package com.ellelor.csms.business.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.ellelor.csms.R;
import com.ellelor.csms.model.entity.SelectEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SingleDialogTest {

    /**
     * Builds a selectable entry with only ID and name set.
     */
    private static SelectEntity entity(String id, String name) {
        SelectEntity entity = new SelectEntity();
        entity.setId(id);
        entity.setName(name);
        return entity;
    }

    @Test
    public void failedLoadOffersARetryThenAPickIsHandedBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> calls = new ArrayList<>();
        SingleDialog dialog = new SingleDialog(activity, null, new SingleDialog.DataBackListener() {
            @Override
            public void getData(SelectEntity obj) {
                calls.add("picked " + obj.getId());
            }

            @Override
            public void loadTypes() {
                calls.add("reload");
            }
        });
        // A null list with a state text puts the dialog in its failure state before it is shown.
        dialog.setInitSelecList(null, "no_internet");
        dialog.show();

        // Clicking the state text is the retry; it must call loadTypes and show the progress bar
        // while waiting.
        dialog.findViewById(R.id.tv_dialog_state).performClick();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.progressBar).getVisibility());

        // Loading the list after show replaces the failure state; the state text is empty this
        // time.
        dialog.setInitSelecList(Arrays.asList(entity("1", "日检"), entity("2", "周检")), "");
        ListView list = (ListView) dialog.findViewById(R.id.listview);
        // A ListView has child views only after measure and layout, and the looper is drained so
        // the adapter has filled it; otherwise getChildAt(1) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        ShadowLooper.idleMainLooper();
        // Position 1 and ID 1 pick the second entry, whose ID is "2".
        list.performItemClick(list.getChildAt(1), 1, 1);

        // The order shows the retry came first and exactly one pick was reported.
        assertEquals(Arrays.asList("reload", "picked 2"), calls);
        assertFalse(dialog.isShowing());
    }
}
