/*
 * Checks single behaviours that the real-name screens depend on, running under Robolectric with
 * the app's AppContext and reusing RealnameJobsTest's launch, wait and record helpers. Some tests
 * go through a running TestBackend: face recognition records an attendance row, and bank-card
 * recognition reports a failure. The others drive widgets and presenters in isolation: a
 * SwipeLayout row inside a ListView, the person-type picker dialog, the monitor presenter's
 * hand-off to its interactor, and the face-registration progress dialog. The local helpers build
 * the worker and picker entities and synthesise a finger swipe from MotionEvents.
 */
package com.ellelor.ssms.ui.activity.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.arcface.model.PersonFaceInfo;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.SelectDialogEntity;
import com.ellelor.lems.ui.activity.personinfo.SelectPersonTypeDialog;
import com.ellelor.ssms.R;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.ssms.model.smartMonitor.interactor.MonitorhomeInteractor;
import com.ellelor.ssms.presenter.smartMonitor.MonitorhomePresenterImpl;
import com.ellelor.ssms.ui.activity.realname.helper.SwipeLayout;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The rules and branches the real-name jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class RealnameRulesTest {

    @Before
    public void setUp() throws Exception {
        // Every test starts from the same data file as RealnameJobsTest, so the project id p11 and
        // the attendance collection read below exist before each run.
        TestBackend.start(RealnameJobsTest.DATA);
    }

    @Test
    public void aRecognisedWorkerIsRecordedOnceAMinuteAndAgainAfterAFailedRecord() throws Exception {
        // The projectId extra matches the worker's project id, so the screen is recognising a
        // worker of its own project.
        FaceRecognizeActivity r = RealnameJobsTest.launch(FaceRecognizeActivity.class, new Intent().putExtra("projectId", "p11"));
        PersonFaceInfo worker = worker();

        // Keeps whatever toast is showing after launch, so the wait below can tell when a new
        // toast appears.
        final String engineToast = ShadowToast.getTextOfLatestToast();
        // With the server stopped, the attendance record made for the next recognition fails.
        TestBackend.server().stop();
        r.onRecognized(worker);
        // The failure has been reported once the latest toast differs from the one kept above.
        RealnameJobsTest.await(new Callable<Boolean>() {
            public Boolean call() {
                return !engineToast.equals(ShadowToast.getTextOfLatestToast());
            }
        });
        TestBackend.start(RealnameJobsTest.DATA);
        // The failed record does not count, so the next frame records the worker.
        r.onRecognized(worker);
        // The second recognition reaches the server and the result text shows the success message.
        RealnameJobsTest.awaitText(r, R.id.tvRecognizeResult, "王五 进场考勤成功");
        // This third recognition comes right after a successful one and must not add another
        // record.
        r.onRecognized(worker);
        // Idling, sleeping 300 ms and idling again gives any request from the third call time to
        // reach the server and post back, so the count below is not read too early.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one record exists: the first call failed against the stopped server, the second
        // was stored and the third added nothing.
        assertEquals(1, RealnameJobsTest.records("labor/client/laborAttendanceDetailRecord").size());
    }

    @Test
    public void bankCardRecognitionBehindTheRefusedTokenDeliversNoResult() throws Exception {
        final List<String> results = new ArrayList<>();
        // The image path does not exist, so the only signal of the outcome is the toast awaited
        // below.
        RecognizeService.recBankCard(RuntimeEnvironment.getApplication(), "/nowhere/card.jpg",
                new RecognizeService.ServiceListener() {
                    public void onResult(String result) {
                        results.add(result);
                    }
                });
        // The failure is surfaced as a toast whose text carries the token error.
        RealnameJobsTest.awaitToast("银行卡识别失败：no access token");
        // The listener is never called when recognition fails.
        assertTrue(results.isEmpty());
    }

    @Test
    public void swipeOpensTheMenuPastHalfItsWidthAndATapIsTheListsItemClick() {
        // A bare Activity is enough to host the list, because the row layout is inflated directly.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<Integer> clicked = new ArrayList<>();
        ListView list = new ListView(host);
        // Resource id 0 is never used, because getView is overridden to inflate the swipe-row
        // layout for the single item.
        list.setAdapter(new ArrayAdapter<String>(host, 0, Arrays.asList("项目部")) {
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                return LayoutInflater.from(getContext()).inflate(R.layout.item_slide_organization_node, parent, false);
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> clicked.add(position));
        host.setContentView(list);
        // Measuring and laying the list out at 1080 x 1920 creates its first row and gives the
        // menu a real width to swipe against.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The root of the inflated item is the SwipeLayout whose open state is checked.
        SwipeLayout row = (SwipeLayout) list.getChildAt(0);
        // Both swipe distances below are derived from this measured width.
        int menu = row.findViewById(R.id.menu).getWidth();

        // A swipe 20 px short of half the menu width leaves the row closed. With a 200 px menu,
        // for example, this moves from 1000 to 920, a distance of 80 px, which is less than 100.
        swipe(row, 1000, 1000 - menu / 2 + 20);
        assertFalse(row.isOpen());
        // A swipe 20 px past half the width opens the row: with a 200 px menu it moves from 1000
        // to 880, a distance of 120 px.
        swipe(row, 1000, 1000 - menu / 2 - 20);
        assertTrue(row.isOpen());
        // A tap on the open row closes it; on the closed row it is the item click.
        swipe(row, 300, 300);
        assertFalse(row.isOpen());
        // The tap that closed the open row did not reach the item click listener.
        assertTrue(clicked.isEmpty());
        swipe(row, 300, 300);
        // A second tap, now on the closed row, is reported as a click on position 0.
        assertEquals(Arrays.asList(0), clicked);
    }

    @Test
    public void personTypeDialogTicksTheCurrentChoiceAndHandsBackTheTappedOne() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        final List<SelectDialogEntity> picked = new ArrayList<>();
        // The current choice is a separate instance with the same id and name as the second list
        // entry.
        SelectPersonTypeDialog dialog = new SelectPersonTypeDialog(host, entity("2", "木工"),
                new SelectPersonTypeDialog.DataBackListener() {
                    public void getData(SelectDialogEntity e) {
                        picked.add(e);
                    }
                });
        dialog.setInitSelecList(Arrays.asList(entity("1", "钢筋工"), entity("2", "木工")));
        dialog.setTitle("请选择工种");
        dialog.show();
        ListView list = dialog.findViewById(R.id.listview);
        // Only the row matching the current choice shows its tick.
        assertEquals(View.INVISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.iv_selected).getVisibility());
        assertEquals(View.VISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.iv_selected).getVisibility());
        assertEquals("请选择工种", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // A tap on position 0 hands back the entity with id 1 and closes the dialog.
        list.performItemClick(null, 0, 0);
        assertEquals("1", picked.get(0).getmSelectId());
        assertFalse(dialog.isShowing());

        // With no current choice, no listener and a null list, the dialog still opens and shows
        // its state text instead of a list.
        SelectPersonTypeDialog empty = new SelectPersonTypeDialog(host, null, null);
        empty.setInitSelecList(null);
        empty.show();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_dialog_state).getVisibility());
    }

    @Test
    public void ysyDeviceStatusHandsTheInteractorTokenSerialAndCode() throws Exception {
        final List<Object> args = new ArrayList<>();
        // This anonymous subclass only records the three arguments; it never calls the callback,
        // so the presenter gets no answer.
        MonitorhomeInteractor spy = new MonitorhomeInteractor() {
            @Override
            public void getYsyDeviceStatus(String accessToken, String deviceSerial, String code, HttpCallback cb) {
                args.addAll(Arrays.asList(accessToken, deviceSerial, code));
            }
        };
        MonitorhomePresenterImpl presenter = new MonitorhomePresenterImpl();
        // The presenter's interactor field is replaced by reflection so that its call can be
        // observed.
        Field f = MonitorhomePresenterImpl.class.getDeclaredField("mMonitorhomeInteractor");
        f.setAccessible(true);
        f.set(presenter, spy);
        presenter.getYsyDeviceStatus("E10000001", "app-key", "access-token");
        // The presenter takes serial, key and token, and passes them on as token, serial and code,
        // so the second argument arrives as code.
        assertEquals(Arrays.<Object>asList("access-token", "E10000001", "app-key"), args);
    }

    @Test
    public void registrationProgressShowsTheFileBeingRegisteredOfTheBatch() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        com.ellelor.widget.RegisterFaceProgressDialog dialog = new com.ellelor.widget.RegisterFaceProgressDialog(host);
        dialog.setMaxProgress(3);
        dialog.show();
        // Progress 1 of a maximum of 3 is shown as the text 1 / 3.
        dialog.refreshProgress(1);
        assertEquals("1 / 3", ((TextView) dialog.findViewById(R.id.tvRegisterFaceProgress)).getText().toString());
    }

    // ---- helpers ----

    static PersonFaceInfo worker() {
        // The project id matches the projectId extra used in the recognition test.
        PersonFaceInfo p = new PersonFaceInfo();
        p.setUserId("w1");
        p.setProjectId("p11");
        p.setPersonCardid("110101199001011234");
        p.setWorkerId("A001");
        p.setEmpName("王五");
        return p;
    }

    static SelectDialogEntity entity(String id, String name) {
        // Only the id and the name are set; the dialog test matches rows and results by these
        // fields.
        SelectDialogEntity e = new SelectDialogEntity();
        e.setmSelectId(id);
        e.setmSelectName(name);
        return e;
    }

    /** A finger put down at x and lifted at toX, moving in steps. */
    static void swipe(View v, int x, int toX) {
        // Every event shares this down time, and later events are stamped 10 ms apart, with the
        // release at 60 ms.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        // At most four moves are sent, each a quarter of the way. When x equals toX no move is
        // sent, so the gesture becomes a tap. For 1000 to 880, the moves go to 970, 940, 910 and
        // 880.
        for (int i = 1; i <= 4 && x != toX; i++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 4f, 20, 0));
        }
        // The release lands exactly on toX at the fixed height of 20 px, the same height as the
        // other events.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, toX, 20, 0));
    }
}
