/*
 * Pins DateFormat.getTimeFormat: a full date-time string loses its seconds, other text comes back
 * unchanged, and null becomes "".
 */
package com.ellelor.csms.business.common.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateFormatTest {

    @Test
    public void serverTimeLosesItsSeconds() {
        assertEquals("2020-03-05 10:25", DateFormat.getTimeFormat("2020-03-05 10:25:50"));
    }

    @Test
    public void otherTextIsReturnedUnchanged() {
        assertEquals("无", DateFormat.getTimeFormat("无"));
        // A date with no time part is also left alone, neither padded nor cut.
        assertEquals("2020-03-05", DateFormat.getTimeFormat("2020-03-05"));
    }

    @Test
    public void nullGivesEmptyText() {
        assertEquals("", DateFormat.getTimeFormat(null));
    }
}
