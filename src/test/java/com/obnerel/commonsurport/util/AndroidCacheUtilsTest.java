/*
 * Covers the file cache: getCacheFile maps a URL to a file named by its MD5, saveCacheContent and
 * getCacheContent write and read it, and isCacheValid compares the file's age with a limit in
 * milliseconds.
 */
package com.obnerel.commonsurport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.obnerel.commonsurport.MyException.AndroidCacheException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AndroidCacheUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void eachUrlHasItsOwnFileNamedByItsMd5() {
        File a = AndroidCacheUtils.getCacheFile(context, "http://127.0.0.1/a?x=1");
        File b = AndroidCacheUtils.getCacheFile(context, "http://127.0.0.1/a?x=2");
        assertEquals(MD5.getMd5Str("http://127.0.0.1/a?x=1"), a.getName());
        // Query strings count, so two URLs that differ only in x map to different files.
        assertNotEquals(a, b);
    }

    @Test
    public void savedContentIsValidUntilItIsOlderThanTheCacheTime() throws AndroidCacheException {
        File file = AndroidCacheUtils.getCacheFile(context, "http://127.0.0.1/list");
        // Before anything is saved the file does not exist, and that reads as not valid.
        assertFalse(AndroidCacheUtils.isCacheValid(file, 60000));
        AndroidCacheUtils.saveCacheContent(file, "{\"名称\":1}");
        assertEquals("{\"名称\":1}", AndroidCacheUtils.getCacheContent(context, file));
        assertTrue(AndroidCacheUtils.isCacheValid(file, 60000));
        // Backdating by 120000 ms makes the file two minutes old, past the 60000 ms limit.
        assertTrue(file.setLastModified(System.currentTimeMillis() - 120000));
        assertFalse(AndroidCacheUtils.isCacheValid(file, 60000));
    }

    @Test(expected = AndroidCacheException.class)
    public void readingAMissingCacheThrows() throws AndroidCacheException {
        // Reading a cache file that was never written throws instead of returning content.
        AndroidCacheUtils.getCacheContent(context, AndroidCacheUtils.getCacheFile(context, "http://127.0.0.1/none"));
    }
}
