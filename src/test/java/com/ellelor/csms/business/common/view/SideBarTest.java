/*
 * Robolectric test of SideBar touch handling on a 280 px tall bar split into 28 letter cells, with
 * a listener that records each reported letter and an overlay TextView that shows the current
 * letter while touching.
 */
package com.ellelor.csms.business.common.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SideBarTest {

    private static MotionEvent event(int action, float y) {
        long now = SystemClock.uptimeMillis();
        // x is fixed at 10, inside the 20 px width, so only y picks the cell; meta state is 0.
        return MotionEvent.obtain(now, now, action, 10, y, 0);
    }

    @Test
    public void reportsEachNewLetterUnderTheFingerAndHidesTheOverlayOnLift() {
        SideBar bar = new SideBar(RuntimeEnvironment.getApplication());
        TextView overlay = new TextView(RuntimeEnvironment.getApplication());
        bar.setTextView(overlay);
        final List<String> letters = new ArrayList<>();
        bar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                letters.add(s);
            }
        });
        // 28 cells of 10 px: "常", A .. Z, "#".
        bar.layout(0, 0, 20, 280);

        bar.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, 5));
        // y 5 and y 8 both fall in cell 0 (y / 10 = 0), so this move must not report "常" a second
        // time.
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 8));
        // y 15 → cell 1, "A".
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 15));
        // y 275 → cell 27, the last, "#"; B to Z are never reported because no event lands on
        // them.
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 275));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals("#", overlay.getText().toString());
        // y 400 would be cell 40, past the end, so nothing is reported and no exception is raised.
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, 400));
        bar.dispatchTouchEvent(event(MotionEvent.ACTION_UP, 400));

        // Exactly one callback per change of cell: repeated cells and out-of-range positions add
        // nothing.
        assertEquals(java.util.Arrays.asList("常", "A", "#"), letters);
        // The overlay is INVISIBLE, not GONE, after the finger lifts.
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }
}
