/*
 * Checks MD5.getMd5Str's output format, its charset for text and its null case.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MD5Test {

    @Test
    public void knownDigestsInLowerCaseHex() {
        // Each byte is written as two lower-case hex digits, zero-padded, as the 0d inside the
        // first digest shows.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", MD5.getMd5Str("abc"));
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", MD5.getMd5Str(""));
    }

    @Test
    public void chineseIsDigestedAsUtf8() {
        assertEquals("a7bac2239fcdcb3a067903d8077c4a07", MD5.getMd5Str("中文"));
    }

    @Test
    public void nullGivesNull() {
        assertNull(MD5.getMd5Str(null));
    }
}
