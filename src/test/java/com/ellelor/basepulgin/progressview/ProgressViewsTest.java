/*
 * Robolectric checks of three progress views' numbers: the sweep of CircleProgressView01's arc,
 * SpeedView's value-to-angle mapping with clamping, and how many ticks CircleProgressView02
 * lights.
 */
package com.ellelor.basepulgin.progressview;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProgressViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void warnArcIsTheShareOfWarnedPeopleAndFullAtMost() {
        CircleProgressView01 view = new CircleProgressView01(context);
        // The asserts imply a sweep of 240° × warned / total, capped at 240: 3 of 12 gives 60°,
        // and 20 of 12 would give 400° but is held at 240°.
        view.setCreditValueWithAnim(3, 12, "2020-03-01", "37.3");
        assertEquals(60f, view.getProgressSweep(3), 1e-4);
        assertEquals(240f, view.getProgressSweep(20), 1e-4);
        // A total of 0 must give a 0° sweep rather than a division by zero, and null date and
        // value texts are accepted.
        view.setCreditValueWithAnim(0, 0, null, null);
        assertEquals(0f, view.getProgressSweep(5), 0);
    }

    @Test
    public void speedNeedleIsClampedToTheDial() {
        SpeedView view = new SpeedView(context);
        // Range 35 to 42 maps onto 135° to 405°, a 270° dial: 38.5 is the midpoint, so 135 + 135 =
        // 270°, while 30 and 45 fall outside and are clamped to the ends.
        view.setRange(35f, 42f, 37.3f);
        assertEquals(135f, view.valueToAngle(30f), 1e-4);
        assertEquals(405f, view.valueToAngle(45f), 1e-4);
        assertEquals(270f, view.valueToAngle(38.5f), 1e-3);
    }

    @Test
    public void anyProgressLightsAtLeastOneTick() {
        CircleProgressView02 view = new CircleProgressView02(context);
        // With max 1000, progress 500 lights 30 ticks; at that ratio progress 1 would give 0.06 of
        // a tick, yet it must light one, while 0 stays at 0.
        view.setMaxProgress(1000);
        view.setProgress(1);
        assertEquals(1, view.getLitTicks());
        view.setProgress(500);
        assertEquals(30, view.getLitTicks());
        view.setProgress(0);
        assertEquals(0, view.getLitTicks());
    }
}
