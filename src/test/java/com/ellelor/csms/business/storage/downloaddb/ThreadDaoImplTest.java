/*
 * Checks that ThreadDaoImpl stores and reads back three kinds of download records: thread progress
 * rows, project period records and finished file records. Each test writes through the insert and
 * update methods. It then reads back through the matching get method, keyed by address and user
 * phone, so the assertions check both the keying and what happens when a record is written twice.
 */
package com.ellelor.csms.business.storage.downloaddb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellelor.csms.model.entity.offline.OfflinePeriodInfo;
import com.ellelor.csms.model.entity.offline.ThreadBean;
import com.ellelor.ssms.downloadfile.FileBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ThreadDaoImplTest {

    private static final String URL = "http://127.0.0.1/safety/offline";

    /**
     * JUnit builds a new test instance for each test, so every test gets its own dao over the
     * Robolectric application context.
     */
    private final ThreadDaoImpl dao = new ThreadDaoImpl(RuntimeEnvironment.getApplication());

    @Test
    public void threadsAreKeptPerUrlAndUserAndReplacedById() {
        // The third and fifth constructor arguments are read back as start and finished. The
        // second row reuses id 0 for the same URL and user, and the test expects it to replace the
        // first, so id 0 ends with finished 10.
        dao.insertThread(new ThreadBean(0, URL, 0, 99, 0, "138"));
        dao.insertThread(new ThreadBean(0, URL, 0, 99, 10, "138"));
        dao.insertThread(new ThreadBean(1, URL, 100, 199, 0, "138"));
        // The same id and URL under user 139 is a separate row, which both the count of two for
        // 138 and the later delete check depend on.
        dao.insertThread(new ThreadBean(0, URL, 0, 99, 0, "139"));
        // Sets finished of thread id 1 for user 138 to 50. Its start of 100 must stay as it was
        // inserted.
        dao.updateThread(URL, 1, 50, "138");

        List<ThreadBean> threads = dao.getThreads(URL, "138");
        // Rows come back in id order: index 0 is thread 0 and index 1 is thread 1.
        assertEquals(2, threads.size());
        assertEquals(10, threads.get(0).getFinished());
        assertEquals(50, threads.get(1).getFinished());
        assertEquals(100, threads.get(1).getStart());

        // Deletion is scoped to both URL and user, so the row for 139 survives.
        dao.deleteThread(URL, "138");
        assertTrue(dao.getThreads(URL, "138").isEmpty());
        assertEquals(1, dao.getThreads(URL, "139").size());
    }

    @Test
    public void periodIsStoredOnceAndItsProgressUpdated() {
        OfflinePeriodInfo period = new OfflinePeriodInfo();
        period.setId("p1");
        period.setPeriodName("一期");
        period.setUrl(URL);
        period.setPhone("138");
        period.setLength(2048);
        // The same period is inserted twice and must still give a single stored record.
        dao.insertPeriod(period);
        dao.insertPeriod(period);
        // Moves p1's progress to 512 of its length 2048 without touching its name or length.
        dao.updatePeriod(URL, "p1", 512, "138");

        List<OfflinePeriodInfo> periods = dao.getPeriods(URL, "138");
        assertEquals(1, periods.size());
        assertEquals("p1", periods.get(0).getId());
        assertEquals("一期", periods.get(0).getPeriodName());
        assertEquals(2048, periods.get(0).getLength());
        assertEquals(512, periods.get(0).getFinished());
        // The same user with a longer address that starts with URL finds nothing, so the lookup
        // matches the address exactly.
        assertTrue(dao.getPeriods(URL + "2", "138").isEmpty());
    }

    @Test
    public void missingPhoneIsStoredAndFoundAsEmpty() {
        OfflinePeriodInfo period = new OfflinePeriodInfo();
        period.setId("p2");
        period.setUrl(URL);
        // No phone is set here. The test expects the record to be found both with a null phone and
        // with an empty one.
        dao.insertPeriod(period);
        assertEquals(1, dao.getPeriods(URL, null).size());
        assertEquals(1, dao.getPeriods(URL, "").size());
    }

    @Test
    public void downloadedFilesAreListedPerUrlAndUser() {
        FileBean file = new FileBean();
        file.setId("f1");
        file.setUrl("http://127.0.0.1/static/a.pdf");
        file.setPhone("138");
        file.setLength(100);
        file.setFinished(100);
        dao.insertFile(file);
        // The same file inserted twice is listed once.
        dao.insertFile(file);

        List<FileBean> files = dao.getFiles("http://127.0.0.1/static/a.pdf", "138");
        assertEquals(1, files.size());
        assertEquals("f1", files.get(0).getId());
        // Another user sees nothing for the same address.
        assertTrue(dao.getFiles("http://127.0.0.1/static/a.pdf", "139").isEmpty());
    }
}
