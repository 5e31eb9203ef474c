/*
 * Calls HomePagePersenterImpl directly with a recording view and checks the values the shell data
 * produces. The view keeps only the home data, task counts, menu list and role. A second test
 * stops the server first and checks that the failed request neither reaches the view nor raises a
 * toast.
 */
package com.ellelor.ssms.ui.activity.main;

import static com.ellelor.testsupport.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.contract.IHomePageContract;
import com.ellelor.csms.model.entity.homepage.HomePageNumEntity;
import com.ellelor.csms.model.entity.workremind.WorkRemindInfo;
import com.ellelor.csms.presenter.impl.HomePagePersenterImpl;
import com.ellelor.ssms.model.common.bean.AuthManageInfo;
import com.ellelor.ssms.model.document.bean.DocumentFileEntity;
import com.ellelor.ssms.model.realname.bean.DoubleSystemPeopleInfo;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;


/**
 * The home pages' data (task counts, message count, menu privileges, role) through
 * HomePagePersenterImpl and its interactor; and the push relay the pages' receivers wait for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ShellHomeDataTest {

    /**
     * Implements every method of the view contract; the empty ones are callbacks these tests
     * ignore. Each recorded field stays null until its setter runs, and that null is what the
     * waits and assertions rely on.
     */
    static class HomeView implements IHomePageContract.View {
        HomePageNumEntity homeData;
        HomePageNumEntity taskNum;
        List<AuthManageInfo> menu;
        DoubleSystemPeopleInfo role;

        public void setHomePageData(HomePageNumEntity data) { homeData = data; }
        public void setUrgentMesData(List<WorkRemindInfo> list) { }
        public void setSourceList(DocumentFileEntity data) { }
        public void setScheduleMenuTips(HomePageNumEntity data) { }
        public void setQualityMenuTips(HomePageNumEntity data) { }
        public void setHomeTaskNum(HomePageNumEntity data) { taskNum = data; }
        public void setDoubleSystemPeople(DoubleSystemPeopleInfo data) { role = data; }
        public void setContractFileMenuTips(int num) { }
        public void setReadedSuc() { }
        public void setApprovalMenuTips(HomePageNumEntity data) { }
        public void setAppAuthMenu(List<AuthManageInfo> list) { menu = list; }
    }

    @Before
    public void setUp() throws Exception {
        TestBackend.start("com/ellelor/ssms/ui/activity/main/shell-data.json");
    }

    @Test
    public void theHomeDataReachesTheView() throws Exception {
        HomeView view = new HomeView();
        HomePagePersenterImpl presenter = new HomePagePersenterImpl();
        // The view is attached before any request, so the presenter has a view to report the
        // results to.
        presenter.onViewAttached(view);
        presenter.requestHomePageData();
        presenter.getHomeTaskNum();
        presenter.getAppAuthMenu();
        presenter.getDoubleSystemPeople();
        // The four requests answer independently and in no fixed order, so the wait covers all
        // four fields together.
        waitFor(() -> view.homeData != null && view.taskNum != null && view.menu != null && view.role != null);

        // Expected figures from the shell data: 3 notifications, 5 pending and 12 done tasks, 11
        // menu entries with 1-1-1 first, and role "1".
        assertEquals(3, view.homeData.getTotalNotifySize());
        assertEquals(5, view.taskNum.getUndoneCount());
        assertEquals(12, view.taskNum.getHasDoneCount());
        assertEquals(11, view.menu.size());
        assertEquals("1-1-1", view.menu.get(0).getPrivilegesCode());
        assertEquals("1", view.role.getRole());
    }

    @Test
    public void anUnreachableServerStaysSilent() throws Exception {
        // The server is stopped before the presenter is built, so getHomeTaskNum can only fail.
        TestBackend.server().stop();
        HomeView view = new HomeView();
        HomePagePersenterImpl presenter = new HomePagePersenterImpl();
        presenter.onViewAttached(view);
        presenter.getHomeTaskNum();
        // A result that should never come cannot be awaited. The test sleeps half a second for the
        // failed call, then idles the main looper to run anything it posted before checking.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.taskNum);
        assertNull(ShadowToast.getLatestToast());
    }

}
