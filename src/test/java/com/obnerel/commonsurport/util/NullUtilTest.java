/*
 * Pins down NullUtil.isNull across its overloads: strings are null when blank, collections, maps
 * and arrays when empty, and other objects only when the reference is null.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NullUtilTest {

    @Test
    public void blankStringsAreNullButTheWordNullIsNot() {
        // The casts pick the String overload; a bare null would be ambiguous between the String
        // and List overloads.
        assertTrue(NullUtil.isNull((String) null));
        assertTrue(NullUtil.isNull(""));
        assertTrue(NullUtil.isNull(" \t\n"));
        // Only whitespace is trimmed away; the text "null" counts as content.
        assertFalse(NullUtil.isNull("null"));
        assertFalse(NullUtil.isNull(" a "));
    }

    @Test
    public void emptyCollectionsMapsAndArraysAreNull() {
        List<String> list = new ArrayList<>();
        assertTrue(NullUtil.isNull((List<String>) null));
        assertTrue(NullUtil.isNull(list));
        list.add("a");
        assertFalse(NullUtil.isNull(list));

        Map<String, String> map = new HashMap<>();
        assertTrue(NullUtil.isNull(map));
        assertFalse(NullUtil.isNull(Collections.singletonMap("k", "v")));

        assertTrue(NullUtil.isNull(new String[0]));
        assertFalse(NullUtil.isNull(new String[]{"a"}));
    }

    @Test
    public void otherObjectsAreNullOnlyWhenNull() {
        assertTrue(NullUtil.isNull((Object) null));
        // The Object overload looks at the reference alone, so a zero value is not null.
        assertFalse(NullUtil.isNull(Integer.valueOf(0)));
    }
}
