/*
 * Checks edge rules of the monitoring module under Robolectric. Each test starts the test backend
 * from MonitorJobsTest's seed data, then drives one piece directly: an activity, a presenter, the
 * tree adapter or the JavaScript bridge. It then asserts on views, toasts, started intents and
 * what the backend holds afterwards. Asynchronous answers are polled through the await helpers
 * imported from MonitorJobsTest. The two recorder classes at the end implement the presenter view
 * contracts and keep only the callback codes the tests check.
 */
package com.ellelor.ssms.ui.activity.monitoring;

import static com.ellelor.ssms.ui.activity.monitoring.MonitorJobsTest.await;
import static com.ellelor.ssms.ui.activity.monitoring.MonitorJobsTest.awaitFinishing;
import static com.ellelor.ssms.ui.activity.monitoring.MonitorJobsTest.awaitPage;
import static com.ellelor.ssms.ui.activity.monitoring.MonitorJobsTest.awaitText;
import static com.ellelor.ssms.ui.activity.monitoring.MonitorJobsTest.confirmDialog;
import static com.ellelor.ssms.ui.activity.monitoring.MonitorJobsTest.detailIntent;
import static com.ellelor.ssms.ui.activity.monitoring.MonitorJobsTest.launch;
import static com.ellelor.ssms.ui.activity.monitoring.MonitorJobsTest.record;
import static com.ellelor.ssms.ui.activity.monitoring.MonitorJobsTest.text;
import static com.ellelor.ssms.ui.activity.monitoring.MonitorJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellelor.basepulgin.customtree.Element;
import com.ellelor.basepulgin.customtree.TreeDevAdapter;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.ssms.R;
import com.ellelor.ssms.contract.smartMonitor.ISmartsiteContract;
import com.ellelor.ssms.model.smartMonitor.bean.DustInfo;
import com.ellelor.ssms.model.smartMonitor.bean.MonitorCameraInfo;
import com.ellelor.ssms.model.smartMonitor.bean.PowerInfo;
import com.ellelor.ssms.model.smartMonitor.bean.ProjectTreeMultiInfo;
import com.ellelor.ssms.model.smartMonitor.bean.VideoChannelInfo;
import com.ellelor.ssms.presenter.smartMonitor.PowerPresenterImpl;
import com.ellelor.ssms.presenter.smartMonitor.SmartsiteJsInterface;
import com.ellelor.ssms.presenter.smartMonitor.VideoPresenterImpl;
import com.ellelor.testsupport.TestBackend;
import com.ellelor.videogo.realplay.EZRealPlayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Rules and branches the monitoring jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class MonitorRulesTest {

    /**
     * Runs before every test, so a test that stops the server or changes records leaves nothing
     * behind for the next one, which starts the backend again on the same data.
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start(MonitorJobsTest.DATA);
    }

    @Test
    public void deviceListShowsNoDataWhenTheServerCannotBeReached() throws Exception {
        // Stopping the server before launch makes the device list's request fail, which is the
        // branch under test.
        TestBackend.server().stop();
        final MonitorHomeActivity a = launch(MonitorHomeActivity.class, new Intent().putExtra("menuIndex", 0));
        // The failure is reported asynchronously, so the no-data view's visibility is polled
        // rather than checked once.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.findViewById(R.id.rl_no_data).getVisibility() == View.VISIBLE;
            }
        });
        // When the no-data view shows, the device tree must be gone rather than left empty on
        // screen.
        assertEquals(View.GONE, a.findViewById(R.id.treeview).getVisibility());
    }

    @Test
    public void editingAPowerBoxThatIsGoneFailsInsteadOfAddingOne() throws Exception {
        // The presenter is driven without any screen: the recorder is attached as its view and
        // receives the callbacks.
        PowerPresenterImpl presenter = new PowerPresenterImpl();
        final PowerViewRecorder view = new PowerViewRecorder();
        presenter.onViewAttached(view);
        PowerInfo box = new PowerInfo();
        // gone1 names a box the backend has no record of, so the edit targets a missing record.
        box.setId("gone1");
        box.setDevName("已拆除的配电箱");
        presenter.editPowerDetail(box);
        // Any toast ends the wait; the next line then checks that it is the not-found message.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.getTextOfLatestToast() != null;
            }
        });
        assertEquals("记录不存在", ShadowToast.getTextOfLatestToast());
        // A null editResult proves setPowerEditSuccess never ran, and the name lookup proves no
        // new box was created in place of the missing one.
        assertNull(view.editResult);
        assertNull(record("device/admin/deviceElecBoxs", "devName", "已拆除的配电箱"));
    }

    @Test
    public void deletingARecorderRemovesItThroughTheMonitorDeleteCall() throws Exception {
        VideoPresenterImpl presenter = new VideoPresenterImpl();
        final VideoViewRecorder view = new VideoViewRecorder();
        presenter.onViewAttached(view);
        // delThisVideo goes through the monitor delete call; the recorder's delResult stays null
        // until setDelSuccess reports a code.
        presenter.delThisVideo("nvr1");
        await(new Callable<Boolean>() {
            public Boolean call() {
                return view.delResult != null;
            }
        });
        // Code "0" is the success code passed to setDelSuccess, and the record must also be gone
        // from the monitor collection.
        assertEquals("0", view.delResult);
        assertNull(record("device/client/deviceMonitorInfo", "id", "nvr1"));
    }

    @Test
    public void cameraTileWithoutAccessTokenOpensNothing() {
        // A bare host activity gives the adapter a context and records every activity its clicks
        // start.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Element camera = new Element("东门枪机", 2, "cam1", "p11", false, true);
        camera.setMonitorSeriesNumber("E10000001");
        camera.setChannelNo("1");
        camera.setMonitorDeviceType("1");
        // Series number, channel, device type and app key are set, but no access token is, which
        // is the case the adapter must treat as offline.
        camera.setAppkey("demo-app-key");
        TreeDevAdapter adapter = new TreeDevAdapter(host, new ArrayList<>(Arrays.asList(camera)), 1, null);
        // getView inflates and binds the tile outside any list, with a FrameLayout only as the
        // parent for layout params.
        View tile = adapter.getView(0, null, new FrameLayout(host));
        assertEquals(View.VISIBLE, tile.findViewById(R.id.llOffline).getVisibility());
        tile.findViewById(R.id.llItem).performClick();
        // No started activity on the host means the click on the offline tile opened no player.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    @Test
    public void cameraOpenedFromTheWebPageShowsItCannotPlayAndItsDetailDeletesIt() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Type "2" with cam1 makes the bridge start the player, whose intent is taken from the
        // host and launched directly.
        new SmartsiteJsInterface(host).jumpToNative("cam1", "2");
        EZRealPlayActivity player = launch(EZRealPlayActivity.class, shadowOf(host).getNextStartedActivity());
        // Without device details in its intent, the player shows the failure status instead of
        // playing.
        assertEquals("播放失败：缺少监控设备信息", text(player.getWindow().getDecorView(), R.id.realplay_status_tv));

        player.findViewById(R.id.tv_realplay_detail).performClick();
        Intent detail = shadowOf(player).getNextStartedActivity();
        assertEquals(CameraDetailActivity.class.getName(), detail.getComponent().getClassName());
        CameraDetailActivity d = launch(CameraDetailActivity.class, detail);
        awaitText(d, R.id.et_mechine_name, "东门枪机");
        // The left button asks for confirmation; after confirming, the detail screen finishes once
        // the delete has gone through.
        d.findViewById(R.id.tv_mechine_left).performClick();
        confirmDialog();
        awaitFinishing(d);
        assertNull(record("device/client/deviceMonitorInfo", "id", "cam1"));
        // The deletion broadcast lets other screens drop the camera; the record is already gone
        // from the backend.
        MonitorJobsTest.assertBroadcast("action_del_this_camera");
    }

    @Test
    public void elevatorWithTwoCagesShowsEachCageAndMarksTheOverloadedOne() throws Exception {
        // Opens the elevator detail for l1 and waits until its page has loaded.
        View page = awaitPage(launch(DustDetailActivity.class, detailIntent(4, "l1")));
        // llTwo holds the second cage's readings, so it shows only when the elevator has two
        // cages.
        assertEquals(View.VISIBLE, page.findViewById(R.id.llTwo).getVisibility());
        assertEquals("1", text(page, R.id.tvWindspeed));
        assertEquals("35", text(page, R.id.tvWindDirect));
        assertEquals("2", text(page, R.id.tvZz2));
        // Only the overloaded value is drawn in #F85553; the first cage's value in tvWindspeed
        // must keep a different colour.
        assertEquals(Color.parseColor("#F85553"), ((TextView) page.findViewById(R.id.tvZz2)).getCurrentTextColor());
        assertTrue(((TextView) page.findViewById(R.id.tvWindspeed)).getCurrentTextColor() != Color.parseColor("#F85553"));
        assertEquals("右笼", text(page, R.id.tvLoca1));
    }

    @Test
    public void dustMonitorIsNotSavedWithoutAProject() throws Exception {
        // isEdit "0" opens the form for a new dust monitor.
        DustEditActivity a = launch(DustEditActivity.class, new Intent().putExtra("isEdit", "0"));
        type(a, R.id.et_site_name, "西门站点");
        type(a, R.id.et_equipment_name, "2号扬尘监测");
        type(a, R.id.et_device_code, "MN0002");
        // The save is refused at once with a toast, because no project has been chosen.
        a.findViewById(R.id.tv_monitor_btn).performClick();
        assertEquals("请选择关联项目", ShadowToast.getTextOfLatestToast());
        // The pause gives a late save or finish time to happen, so the checks below would catch
        // it.
        Thread.sleep(200);
        assertFalse(a.isFinishing());
        assertNull(record("dust/client/emDevices", "mn", "MN0002"));
    }

    @Test
    public void feedbackIsNotSubmittedWithoutAPicture() {
        MonitorFeedbackActivity a = launch(MonitorFeedbackActivity.class,
                new Intent().putExtra("id", "cam1").putExtra("feedbackType", "0").putExtra("isCanAdd", 1));
        type(a, R.id.feedback_content, "画面卡顿");
        // Content is typed but no picture is chosen, so the save must stop at the toast and leave
        // the screen open.
        a.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择要上传的图片", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void webPageOpensDustInfoForType1AndNothingForOtherTypes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SmartsiteJsInterface js = new SmartsiteJsInterface(host);
        // Type "3" has no native screen, so nothing is started.
        js.jumpToNative("d1", "3");
        assertNull(shadowOf(host).getNextStartedActivity());
        // Type "1" opens the dust info screen and passes the id through as devId.
        js.jumpToNative("d1", "1");
        Intent info = shadowOf(host).getNextStartedActivity();
        assertEquals(DustInfoActivty.class.getName(), info.getComponent().getClassName());
        assertEquals("d1", info.getStringExtra("devId"));
    }

    /**
     * View for PowerPresenterImpl that keeps only the code from setPowerEditSuccess; null means
     * that callback never came.
     */
    static class PowerViewRecorder implements ISmartsiteContract.PowerView {
        String editResult;

        public void setCommonProjects(List<ProjectTreeMultiInfo> list) {
        }

        public void setPowerDetail(PowerInfo powerInfo) {
        }

        public void setPowerDelSuccess(String code) {
        }

        public void setPowerEditSuccess(String code) {
            editResult = code;
        }

        public void setUploadImagesSuccess(List<String> urlList) {
        }
    }

    /**
     * View for VideoPresenterImpl that keeps only the code from setDelSuccess; the other callbacks
     * are ignored.
     */
    static class VideoViewRecorder implements ISmartsiteContract.VideoView {
        String delResult;

        public void setCommonProjects(List<ProjectTreeMultiInfo> list) {
        }

        public void setVideoInfo(MonitorCameraInfo info) {
        }

        public void setCameraInfo(MonitorCameraInfo info) {
        }

        public void setCameraInfoSuccess(String code) {
        }

        public void setVideoInfoSuccess(String code) {
        }

        public void setDelSuccess(String code) {
            delResult = code;
        }

        public void setVideoChannelList(List<VideoChannelInfo> list) {
        }

        public void setVideoChannelInfo(MonitorCameraInfo info) {
        }
    }
}
