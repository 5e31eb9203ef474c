/*
 * Gathers the steps the lems screen tests share: starting an activity under Robolectric, blocking
 * until a condition holds, binding list rows by hand, driving the dialog shown last, and reading
 * what the test backend stored by posting to a collection's list call. Every wait goes through
 * await, which hands the condition to TestBackend.waitFor. The drivers and readers assume the
 * views and dialogs they look up exist and have the expected widget types. DATA names a fixture
 * resource that a test can pass to TestBackend.start.
 */
package com.ellelor.lems.ui.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.http.okhttp.OkHttpUtils;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Dispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

/**
 * Shared steps of the lems job tests: launching screens, waiting for the stand-in's answers, driving rows and
 * dialogs, and reading what the stand-in stored.
 */
public final class LemsTestSupport {

    /**
     * Classpath resource path of a JSON fixture.
     */
    public static final String DATA = "com/ellelor/lems/ui/activity/lems-safety-person-data.json";

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private LemsTestSupport() {
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setClass retargets the intent at cls, so callers may pass an intent that carries only
        // extras, or one taken from another screen; setup() runs the activity through create,
        // start and resume.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        TestBackend.waitFor(condition);
    }

    /** Waits until no request is in flight and the main looper has handled every answer. */
    public static void awaitIdle() throws Exception {
        // The dispatcher of the shared OkHttp client; both running and queued calls must reach
        // zero.
        final Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0;
            }
        });
        // Answers are delivered as main-looper tasks, so idling runs them and the views reflect
        // every answer once this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static RecyclerView.ViewHolder bindRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Builds a fresh holder instead of using one the list laid out, so this works before
        // layout; the holder is not attached to the list, and later updates reach it only if it is
        // bound again.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    public static void awaitRows(final RecyclerView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The adapter is null until the screen sets one, so that is checked before
                // counting.
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    public static void type(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        // Searches the whole window, which also finds views inside fragments.
        return text(a.getWindow().getDecorView(), id);
    }

    public static void awaitText(final Activity a, final int id, final String value) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(text(a, id));
            }
        });
    }

    public static void awaitFinishing(final Activity a) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    /** Waits until the latest dialog (the screen's loading dialog) is closed. */
    public static void awaitLoaded() throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                // A null latest dialog counts as loaded, so a screen that never showed a dialog
                // passes at once.
                Dialog d = ShadowDialog.getLatestDialog();
                return d == null || !d.isShowing();
            }
        });
    }

    /** Picks the row at position in the list of the selection dialog shown last. */
    public static void pick(int position) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ListView list = dialog.findViewById(R.id.listview);
        // Builds the row view through the adapter so the click listener gets a real view; the
        // position also serves as the item id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    public static void confirmDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        // Clicks the positive button of the dialog shown last.
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
    }

    public static Intent nextStarted(Activity a) {
        // getNextStartedActivity consumes the intent it returns, so the next call yields the
        // following one.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertNotNull("no activity started", next);
        return next;
    }

    public static void assertBroadcast(String action) {
        // Scans every broadcast sent so far in the test; any one with a matching action passes.
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (action.equals(sent.getAction())) {
                return;
            }
        }
        fail("no broadcast " + action);
    }

    /** The record of a collection on the stand-in whose field equals value, read through its list call. */
    public static JsonObject record(String collection, String field, String value) throws Exception {
        // Appends collection + "/list" to the backend base URL and reads it with a one-field form
        // POST.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + collection + "/list").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("x=".getBytes("UTF-8"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Copies the body until read returns -1; 0 cannot come back here because the buffer is
            // not empty.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        // Expects a JSON object whose "result" member is the array of records.
        JsonArray all = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject().getAsJsonArray("result");
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            // Skips records lacking the field or holding JSON null there, so getAsString is never
            // called on null; the first match in list order wins, and null is returned when none
            // matches.
            if (r.has(field) && !r.get(field).isJsonNull() && value.equals(r.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }
}
