/*
 * Robolectric test run with AppContext as the application: after a tenant URL is stored,
 * reinitWebApi must set AppConfig's service, login and static resource URLs to that URL plus fixed
 * paths.
 */
package com.ellelor.csms.business.context;

import static org.junit.Assert.assertEquals;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.storage.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class AppContextTest {

    @Test
    public void reinitWebApiPointsAppConfigAtStoredTenantUrl() {
        // The stored URL ends with a slash; each expected value below is this prefix plus safety/,
        // server/login or static/.
        SharedPreferencesManager.putString("tenant_url", "http://127.0.0.1:8090/");

        AppContext.getInstance().reinitWebApi();

        assertEquals("http://127.0.0.1:8090/safety/", AppConfig.WEBSERVICE_URL);
        assertEquals("http://127.0.0.1:8090/server/login", AppConfig.LOGIN_URL);
        assertEquals("http://127.0.0.1:8090/static/", AppConfig.IMAGE_FONT_URL);
    }
}
