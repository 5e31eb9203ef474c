package com.ellelor.ssms.ui.activity.material;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Helpers for the material job tests: reading records back from the backend stand-in, handing
 * intents over as the system does, tapping list rows and answering dialogs.
 */
public final class MaterialTestSupport {

    static final String DATA = "com/ellelor/ssms/ui/activity/material/material-data.json";

    private MaterialTestSupport() {
    }

    /**
     * The intent as the other activity receives it: the system hands extras over marshalled, so
     * lists in them arrive as copies (Robolectric would pass the very objects).
     */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static JsonElement post(String path, FormBody form) throws IOException {
        Request request = new Request.Builder().url(TestBackend.server().baseUrl() + path).post(form).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject().get("result");
        }
    }

    /** The record the stand-in keeps, read back with a get request (path relative to the tenant url). */
    static JsonObject record(String path, String id) throws IOException {
        return post(path, new FormBody.Builder().add("id", id).build()).getAsJsonObject();
    }

    /**
     * The one record of a collection whose field has the value, found through the stand-in's
     * page request (which also lets through records without that field).
     */
    static JsonObject stored(String pagePath, String key, String value) throws IOException {
        JsonElement page = post(pagePath, new FormBody.Builder().add(key, value).add("pageSize", "100").build());
        JsonObject found = null;
        for (JsonElement e : page.getAsJsonObject().getAsJsonArray("results")) {
            if (value.equals(str(e.getAsJsonObject(), key))) {
                if (found != null) {
                    throw new AssertionError("two records with " + key + " " + value);
                }
                found = e.getAsJsonObject();
            }
        }
        if (found == null) {
            throw new AssertionError("no record with " + key + " " + value);
        }
        return found;
    }

    static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    /** Picks an option by name in the selection dialog the shared dialog helper shows (after its list arrives). */
    static void pick(AppCompatActivity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("tag");
        final ListView list = (ListView) fragment.getDialog().findViewById(R.id.listview);
        TestBackend.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View option = adapter.getView(i, null, list);
            if (showsText(option, name)) {
                list.performItemClick(option, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no option " + name);
    }

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The row view at a position, after a layout pass. */
    static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position);
        }
        return holder.itemView;
    }

    /** A quick tap on a sliding row: the row's own click callback fires on a short down/up. */
    static void tap(View slide) {
        long t = SystemClock.uptimeMillis();
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        slide.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the positive button of the MyDialog on top. */
    static void confirmLatestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
