/*
 * Robolectric test of AppInfoDaoImpl: inserting the same AppInfoBean ID twice keeps one row
 * holding the later finished value, and getApps returns only apps whose base URL matches its
 * argument.
 */
package com.ellelor.csms.business.storage.downloaddb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellelor.csms.business.common.downloadapp.bean.AppInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppInfoDaoImplTest {

    @Test
    public void appsAreListedPerDownloadRootAndReplacedById() {
        AppInfoDaoImpl dao = new AppInfoDaoImpl(RuntimeEnvironment.getApplication());
        AppInfoBean app = new AppInfoBean();
        app.setId("a1");
        app.setBasicUrl("http://127.0.0.1/static/");
        app.setVersionCode("3");
        app.setLength(2048);
        // Progress first reads 512 of a 2048 length, then 2048 of 2048 on the second insert.
        app.setFinished(512);
        dao.insertApp(app);
        app.setFinished(2048);
        // Same ID again: the second insert must replace the row, not add another.
        dao.insertApp(app);

        List<AppInfoBean> apps = dao.getApps("http://127.0.0.1/static/");
        assertEquals(1, apps.size());
        assertEquals("3", apps.get(0).getVersionCode());
        assertEquals(2048, apps.get(0).getFinished());
        // A different base URL has no rows.
        assertTrue(dao.getApps("http://127.0.0.1/other/").isEmpty());
    }
}
