/*
 * Checks OneDayView's selection marking. setSelectedBg takes the day to select, the previously
 * selected cell or null, and the cell itself. It marks the cell that shows that day and clears the
 * previous one.
 */
package com.ellelor.csms.business.widget.calendarPlugin;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OneDayViewTest {

    /**
     * Builds a cell for one day of a fixed year and month argument, using the Robolectric
     * application as its context.
     */
    private static OneDayView day(int dayOfMonth) {
        OneDayView view = new OneDayView(RuntimeEnvironment.getApplication());
        view.setDate(2020, 4, dayOfMonth);
        return view;
    }

    @Test
    public void selectionMovesToTheCellOfTheGivenDayOnly() {
        OneDayView third = day(3);
        OneDayView fifth = day(5);
        third.setSelectedBg(3, null, third);
        assertTrue(third.isSelected());

        // Passing the third as the previous cell clears its mark while the fifth becomes selected.
        fifth.setSelectedBg(5, third, fifth);
        assertFalse(third.isSelected());
        assertTrue(fifth.isSelected());

        // A preset day that is not this cell leaves it unmarked.
        OneDayView sixth = day(6);
        sixth.setSelectedBg(5, null, sixth);
        assertFalse(sixth.isSelected());
    }
}
