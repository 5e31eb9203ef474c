/*
 * Robolectric tests, with BaseApplication as the app, for SharedPreferencesManager's static
 * accessors: a stored string reads back, an unset key reads null or the given default, and an
 * unset boolean reads false until it is set.
 */
package com.ellelor.csms.business.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ellelor.csms.ui.base.BaseApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SharedPreferencesManagerTest {

    @Test
    public void stringRoundTripAndMissingKey() {
        SharedPreferencesManager.putString("user_id", "u1");
        assertEquals("u1", SharedPreferencesManager.getString("user_id"));
        // Without a default argument, a missing key gives null, not "".
        assertNull(SharedPreferencesManager.getString("phone"));
        // userdepartype is unset, so the two-argument form returns its default "1".
        assertEquals("1", SharedPreferencesManager.getString("userdepartype", "1"));
    }

    @Test
    public void booleanRoundTripDefaultsToFalse() {
        // Checked before the put, so this shows the value for an absent key.
        assertFalse(SharedPreferencesManager.getBoolean("double_system_role"));
        SharedPreferencesManager.putBoolean("double_system_role", true);
        assertTrue(SharedPreferencesManager.getBoolean("double_system_role"));
    }
}
