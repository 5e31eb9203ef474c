/*
 * Drives the keep-watch patrol screens against the TestBackend server loaded from
 * keepwatch-data.json: scanning a checkpoint and checking in with a log and photo, browsing and
 * viewing records, reading the statistics table, and the rules behind them. setUp grants check-in
 * rights through the keepwatch_do_auth preference, reports external storage as mounted and
 * registers MediaStoreStandIn under MediaStore.AUTHORITY so the camera hand-off can insert a row.
 * Tests open screens through open(), which records each controller for tearDown, then verify
 * results both on screen and through the interactor via page().
 */
package com.ellelor.ssms.ui.activity.keepwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellelor.basepulgin.custometable.StatisticsTableView;
import com.ellelor.basepulgin.customzxing.activity.ScanQRcodeActivity;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.ssms.R;
import com.ellelor.ssms.model.keepwatch.bean.Keepwatch;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchPage;
import com.ellelor.ssms.model.keepwatch.bean.KeepwatchRequest;
import com.ellelor.ssms.model.keepwatch.interactor.KeepwatchInteractor;
import com.ellelor.testsupport.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * The keep-watch patrol jobs through ScanQRcodeActivity, the keep-watch screens, presenter and
 * interactor against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class KeepwatchJobsTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Fixture data must be loaded before any screen requests it.
        TestBackend.start("com/ellelor/ssms/ui/activity/keepwatch/keepwatch-data.json");
        // "1" gives the user check-in rights; the test for the other value overwrites it with "0"
        // before opening the screen.
        SharedPreferencesManager.putString("keepwatch_do_auth", "1");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers the provider below so inserts into the media store authority get an answer.
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
    }

    /** The system media store as far as the camera hand-off needs it: it takes the new photo's row. */
    public static class MediaStoreStandIn extends ContentProvider {
        @Override
        public boolean onCreate() {
            // Returning true marks the provider as loaded.
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, "1");
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Null means no rows are ever returned.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    @Test
    public void scanACheckpointAndCheckIn() throws Exception {
        ScanQRcodeActivity scan = open(ScanQRcodeActivity.class, null);
        // The scan screen starts its capture screen for a result; the barCode extra in the reply
        // carries the checkpoint code k1.
        Intent capture = shadowOf(scan).getNextStartedActivityForResult().intent;
        shadowOf(scan).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("barCode", "k1"));
        // A successful scan starts the check-in screen for that checkpoint.
        Intent checkIn = shadowOf(scan).getNextStartedActivity();
        assertEquals(KeepwatchDoActivity.class.getName(), checkIn.getComponent().getClassName());

        final KeepwatchDoActivity activity = open(KeepwatchDoActivity.class, checkIn);
        // Waits for the checkpoint details to arrive from the server before checking the project
        // and the accept button.
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "1号门岗".equals(text(activity, R.id.tvPlace));
            }
        });
        assertEquals("示范项目 一期", text(activity, R.id.tvProject));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_accept_fl).getVisibility());

        ((EditText) activity.findViewById(R.id.tv_remark)).setText("门岗值守正常，登记完整");
        // The log is already filled, so this first submit stops on the missing photo;
        // aCheckInNeedsALog shows the log is checked before the photo.
        activity.findViewById(R.id.tv_mechine_one).performClick();
        assertEquals("请拍巡更照片", ShadowToast.getTextOfLatestToast());

        takePhoto(activity);
        // rbWoman is selected before submitting; the saved record's inspectResult is then asserted
        // as "0".
        activity.findViewById(R.id.rbWoman).performClick();
        activity.findViewById(R.id.tv_mechine_one).performClick();
        // Submitting opens a confirm dialog; the save only happens after its confirm button.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_inspect).performClick();
        waitForToast("巡更成功");
        assertTrue(activity.isFinishing());

        Keepwatch record = null;
        // Finds the new record by its log text among the first page for checkpoint k1.
        for (Keepwatch k : page("k1").getResults()) {
            if ("门岗值守正常，登记完整".equals(k.getInspectDesc())) {
                record = k;
            }
        }
        assertNotNull(record);
        assertEquals("0", record.getInspectResult());
        assertEquals(1, record.getAttachList().size());
        assertTrue(record.getAttachList().get(0).getAttachPath().startsWith("upload/"));

        // The records list reads the check-in back, with the time and user the server stamps and
        // the checkpoint's place and project.
        KeepwatchRecordActivity records = open(KeepwatchRecordActivity.class, null);
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerview);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Three rows now: the two in the fixture plus this check-in.
                return list.getAdapter().getItemCount() == 3;
            }
        });
        View mine = row(list, 0);
        assertEquals("张三", ((TextView) mine.findViewById(R.id.tvAcceptName)).getText().toString());
        // Compares only the first ten characters, the date: "2024-05-06 09:20" becomes
        // "2024-05-06", matched against today in the device's default time zone.
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                ((TextView) mine.findViewById(R.id.tvAcceptTime)).getText().toString().substring(0, 10));
        assertEquals("1号门岗", ((TextView) mine.findViewById(R.id.tvAcceptPlace)).getText().toString());
        assertEquals("示范项目 一期", ((TextView) mine.findViewById(R.id.tvAcceptProject)).getText().toString());
        mine.performClick();
        // The row click starts the detail screen, which is then built from that Intent.
        final KeepwatchDoActivity detail = open(KeepwatchDoActivity.class, shadowOf(records).getNextStartedActivity());
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "门岗值守正常，登记完整".equals(text(detail, R.id.tv_remark));
            }
        });
        assertEquals("1号门岗", text(detail, R.id.tvPlace));
        assertEquals("东侧大门", text(detail, R.id.tvPart));
        assertEquals("检查门岗值守", text(detail, R.id.tvDemand));
    }

    @Test
    public void browsePatrolRecordsAndViewOne() throws Exception {
        KeepwatchRecordActivity records = open(KeepwatchRecordActivity.class, null);
        final RecyclerView list = (RecyclerView) records.findViewById(R.id.recyclerview);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // Row 1 is the record with an abnormal result.
        View abnormal = row(list, 1);
        assertEquals("2号塔吊", ((TextView) abnormal.findViewById(R.id.tvAcceptPlace)).getText().toString());
        assertEquals("异常", ((TextView) abnormal.findViewById(R.id.tvProgress)).getText().toString());
        abnormal.performClick();
        Intent open = shadowOf(records).getNextStartedActivity();
        assertEquals("r2", open.getStringExtra("id"));
        // -1 as the default tells a missing extra apart from 0; viewing a record sends 1.
        assertEquals(1, open.getIntExtra("isEdit", -1));

        final KeepwatchDoActivity detail = open(KeepwatchDoActivity.class, open);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "异常".equals(text(detail, R.id.tvAcceptResult));
            }
        });
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llAcceptResult).getVisibility());
        assertEquals("基础积水", text(detail, R.id.tv_remark));
        assertEquals("2024-05-06 09:20", text(detail, R.id.tvTime));
        // A record opened for viewing hides the submit button and shows its single stored photo.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_accept_fl).getVisibility());
        assertEquals(1, ((GridView) detail.findViewById(R.id.gv_photo)).getAdapter().getCount());
    }

    @Test
    public void viewPatrolStatistics() throws Exception {
        KeepwatchFormsActivity forms = open(KeepwatchFormsActivity.class, null);
        final LinearLayout table = (LinearLayout) forms.findViewById(R.id.ll_report_table);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The table holds one child once the statistics load.
                return table.getChildCount() == 1;
            }
        });
        assertTrue(table.getChildAt(0) instanceof StatisticsTableView);
        // Flattens every TextView in the table, so cells are matched regardless of row or column.
        List<String> cells = texts(table.getChildAt(0));
        assertTrue(cells.toString(), cells.contains("示范项目 一期"));
        assertTrue(cells.toString(), cells.contains("合计：6次"));
        assertTrue(cells.toString(), cells.contains("2号塔吊"));
    }

    // ---- rules the jobs rest on ----

    @Test
    public void withoutCheckInRightOnlyTheRecordsShow() {
        // Set before the screen is built so its check of the preference sees no rights.
        SharedPreferencesManager.putString("keepwatch_do_auth", "0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeepwatchDoActivity.class);
        intent.putExtra("code", "k1");
        intent.putExtra("isEdit", 0);
        KeepwatchDoActivity activity = open(KeepwatchDoActivity.class, intent);
        assertEquals(View.GONE, activity.findViewById(R.id.llPatrolDo).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btn_accept_fl).getVisibility());
        // The records link still works without rights.
        activity.findViewById(R.id.llPatrolRecord).performClick();
        assertEquals(KeepwatchRecordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aCheckInNeedsALog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KeepwatchDoActivity.class);
        intent.putExtra("code", "k1");
        intent.putExtra("isEdit", 0);
        KeepwatchDoActivity activity = open(KeepwatchDoActivity.class, intent);
        // No log and no photo: the log message comes first.
        activity.findViewById(R.id.tv_mechine_one).performClick();
        assertEquals("请填写巡更日志", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aReversedDateRangeIsRejected() {
        KeepwatchRecordActivity records = open(KeepwatchRecordActivity.class, null);
        ((TextView) records.findViewById(R.id.tv_start_time)).setText("2024-05-07");
        ((TextView) records.findViewById(R.id.tv_end_time)).setText("2024-05-01");
        records.findViewById(R.id.btn_search_3).performClick();
        assertEquals("开始时间不能在结束时间之后", ShadowToast.getTextOfLatestToast());
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> clz, Intent intent) {
        // Without an Intent Robolectric builds a default one for the class.
        ActivityController<T> controller = intent == null ? Robolectric.buildActivity(clz) : Robolectric.buildActivity(clz, intent);
        // setup() runs the activity through create, start and resume.
        controller.setup();
        opened.add(controller);
        return controller.get();
    }

    /** The camera writes a photo where the screen asked; the screen watermarks it and adds it. */
    private static void takePhoto(KeepwatchDoActivity activity) throws Exception {
        GridView photos = (GridView) activity.findViewById(R.id.gv_photo);
        // The last grid cell is the add cell; with no photos yet it is at index 0.
        int add = photos.getAdapter().getCount() - 1;
        photos.performItemClick(photos.getAdapter().getView(add, null, photos), add, add);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_camera).performClick();
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // Reads the private photoFile through reflection to find where the screen expects the
        // camera to write.
        Field field = KeepwatchDoActivity.class.getDeclaredField("photoFile");
        field.setAccessible(true);
        File photo = (File) field.get(activity);
        FileOutputStream out = new FileOutputStream(photo);
        // Writes a real 64 by 48 JPEG at quality 90 so the screen can decode and watermark it.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Null data: the photo is passed by file, not through the result Intent.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
        // Two cells: the new photo and the add cell.
        assertEquals(2, photos.getAdapter().getCount());
    }

    /**
     * Blocks until the interactor's callback fires, so tests can check server state synchronously;
     * fetches page 1 filtered by checkpoint.
     */
    private static KeepwatchPage page(String addressId) throws Exception {
        final ServerResponse[] answer = new ServerResponse[1];
        KeepwatchRequest request = new KeepwatchRequest();
        request.setAddressId(addressId);
        new KeepwatchInteractor().getKeepwatchPage(1, request, new HttpCallback() {
            @Override
            public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
                answer[0] = response;
            }
        });
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return answer[0] != null;
            }
        });
        return (KeepwatchPage) answer[0].getResult();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> texts(View view) {
        // Walks the view tree depth first, collecting TextView texts in layout order; views of
        // other kinds are skipped.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out at a fixed size so holders are bound before lookup.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static void waitForToast(final String text) throws Exception {
        // Polls until the latest toast reads the given text, for messages that appear only after a
        // server reply.
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }
}
