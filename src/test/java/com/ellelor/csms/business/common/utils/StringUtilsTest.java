/*
 * Pins StringUtils.isEmpty, which treats null, empty and whitespace-only text as empty, and
 * StringUtils.equals, which accepts nulls and compares exact content.
 */
package com.ellelor.csms.business.common.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void nullEmptyAndBlankAreEmpty() {
        assertTrue(StringUtils.isEmpty(null));
        assertTrue(StringUtils.isEmpty(""));
        // Tab, carriage return and newline count as blank, not just spaces.
        assertTrue(StringUtils.isEmpty(" \t\r\n"));
    }

    @Test
    public void textWithSpacesIsNotEmpty() {
        assertFalse(StringUtils.isEmpty(" a "));
    }

    @Test
    public void equalsTreatsTwoNullsAsEqualAndOneNullAsDifferent() {
        assertTrue(StringUtils.equals(null, null));
        assertFalse(StringUtils.equals(null, "0"));
        assertFalse(StringUtils.equals("0", null));
        assertTrue(StringUtils.equals("0", "0"));
        // The comparison is textual, not numeric: "0" and "00" differ.
        assertFalse(StringUtils.equals("0", "00"));
    }
}
