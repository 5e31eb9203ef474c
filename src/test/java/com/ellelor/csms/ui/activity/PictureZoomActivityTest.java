/*
 * Opens PictureZoomActivity through its two static starters and checks both the page counter and
 * what loadModel returns for a path. Each starter is called on a plain Robolectric activity, and
 * the intent it records is used to build the zoom screen. This way the tests cover both the extras
 * each starter writes and how the screen reads them.
 */
package com.ellelor.csms.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ellelor.csms.R;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PictureZoomActivityTest {

    /**
     * Runs the activity through setup so its views exist before the tests read them.
     */
    private PictureZoomActivity open(Intent intent) {
        return Robolectric.buildActivity(PictureZoomActivity.class, intent).setup().get();
    }

    /** actionStartFile opens at the tapped picture; a path that is not on the phone is a server attachment. */
    @Test
    public void fileModeOpensAtThePositionAndCompletesServerPaths() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens at position 1 of two paths. The counter is 1-based, hence 2/2.
        PictureZoomActivity.actionStartFile(from, Arrays.asList("/no/such/a.jpg", "upload/b.jpg"), 1);
        PictureZoomActivity zoom = open(shadowOf(from).getNextStartedActivity());

        assertEquals("2/2", ((TextView) zoom.findViewById(R.id.tv_zoom_index)).getText().toString());
        // A path that is not an existing local file gets AppConfig.IMAGE_FONT_URL in front. An
        // existing path, here the app files directory, is returned as a File.
        assertEquals(AppConfig.IMAGE_FONT_URL + "upload/b.jpg", zoom.loadModel("upload/b.jpg"));
        String onPhone = AppContext.getInstance().getFilesDir().getPath();
        assertEquals(new File(onPhone), zoom.loadModel(onPhone));
    }

    /** actionStartUrl takes addresses as they are. */
    @Test
    public void urlModeLoadsTheAddress() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PictureZoomActivity.actionStartUrl(from, "upload/c.jpg");
        PictureZoomActivity zoom = open(shadowOf(from).getNextStartedActivity());

        assertEquals("1/1", ((TextView) zoom.findViewById(R.id.tv_zoom_index)).getText().toString());
        // In this mode the same relative path comes back unchanged, and a single address shows
        // 1/1.
        assertEquals("upload/c.jpg", zoom.loadModel("upload/c.jpg"));
    }
}
