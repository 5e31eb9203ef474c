/*
 * Robolectric test showing that BadgeView.setTargetView swaps the target out of its parent for a
 * FrameLayout that holds the target and then the badge, at the target's old index, and that the
 * badge is GONE for a count of 0 and shows the number for a positive count.
 */
package com.ellelor.csms.business.common.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BadgeViewTest {

    @Test
    public void wrapsTheTargetInPlaceAndShowsOnlyPositiveCounts() {
        Context context = RuntimeEnvironment.getApplication();
        LinearLayout tab = new LinearLayout(context);
        // A leading sibling puts the target at index 1, so the test can tell the wrapper took that
        // same slot rather than being appended.
        tab.addView(new View(context));
        TextView title = new TextView(context);
        tab.addView(title);

        BadgeView badge = new BadgeView(context);
        // The count is set before the target is attached, and the 0 must still leave the badge
        // GONE after wrapping.
        badge.setBadgeCount(0);
        badge.setTargetView(title);

        assertTrue(tab.getChildAt(1) instanceof FrameLayout);
        FrameLayout wrapper = (FrameLayout) tab.getChildAt(1);
        assertSame(title, wrapper.getChildAt(0));
        assertSame(badge, wrapper.getChildAt(1));
        assertEquals(View.GONE, badge.getVisibility());

        badge.setBadgeCount(12);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("12", badge.getText().toString());
    }
}
