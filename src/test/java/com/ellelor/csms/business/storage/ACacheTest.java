/*
 * Robolectric tests for ACache: a stored ArrayList reads back equal through getAsObject, a later
 * text put under the same key makes getAsObject return null, and remove and clear drop entries.
 */
package com.ellelor.csms.business.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {

    private final ACache cache = ACache.get(RuntimeEnvironment.getApplication());

    @Test
    public void storedListComesBackAsEqualCopy() {
        ArrayList<String> names = new ArrayList<String>(Arrays.asList("一号楼", "二号楼"));
        cache.put("u1inspect_part_names", names);
        // assertEquals compares content, not identity, so the list only has to come back equal.
        assertEquals(names, cache.getAsObject("u1inspect_part_names"));
    }

    @Test
    public void textEntryReadsAsNoObject() {
        cache.put("u1inspect_part_names", new ArrayList<String>(Arrays.asList("一号楼")));
        // Overwrites the list with a string under the same key; reading it as an object must then
        // give null, not the old list.
        cache.put("u1inspect_part_names", "");
        assertNull(cache.getAsObject("u1inspect_part_names"));
    }

    @Test
    public void removeAndClearDropEntries() {
        cache.put("a", new ArrayList<String>());
        cache.put("b", new ArrayList<String>());
        cache.remove("a");
        assertNull(cache.getAsObject("a"));
        // b survives the removal of a.
        assertEquals(new ArrayList<String>(), cache.getAsObject("b"));
        cache.clear();
        // clear drops whatever is left.
        assertNull(cache.getAsObject("b"));
    }
}
