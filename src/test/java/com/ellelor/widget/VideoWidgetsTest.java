/*
 * Runs both video screens under Robolectric with no real camera or player: the recorder is driven
 * through its one button and its result read from the shadow activity, while the player gets its
 * path from the intent and has its error listener called directly.
 */
package com.ellelor.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.ssms.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Stock-in's video: recording hands back the file under the material video folder with the
 * result code the stock-in screen dispatches on; playing reports a broken source and closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class VideoWidgetsTest {

    @Test
    public void recordingStartsAndStopsOnTheButtonAndReturnsTheFileToTheCaller() {
        // setup() takes the screen through create, start and resume so the button is live.
        VideoRecordActivity screen = Robolectric.buildActivity(VideoRecordActivity.class).setup().get();
        TextView button = (TextView) screen.findViewById(R.id.tv_video_record_btn);

        button.performClick();
        assertEquals("停止录制", button.getText().toString());
        // The second click stops recording and finishes the screen with its result.
        button.performClick();

        assertTrue(screen.isFinishing());
        assertEquals(VideoRecordActivity.RESULT_VIDEO, shadowOf(screen).getResultCode());
        Intent result = shadowOf(screen).getResultIntent();
        assertTrue(result.getStringExtra("filePath").startsWith(AppConfig.MATERIAL_VIDEO_PATH));
        assertTrue(result.getStringExtra("filePath").endsWith(".mp4"));
        assertEquals("", result.getStringExtra("fileImg"));
    }

    @Test
    public void playingAPathShowsItAndAnUnplayableSourceIsReportedAndClosed() {
        VideoPlayActivity screen = Robolectric.buildActivity(VideoPlayActivity.class,
                new Intent().putExtra("videoPath", "http://127.0.0.1/static/in.mp4")).setup().get();
        VideoView video = (VideoView) screen.findViewById(R.id.vv_video_play);
        // ShadowVideoView records the path passed to setVideoPath, so this confirms the intent
        // extra reached the view unchanged.
        assertEquals("http://127.0.0.1/static/in.mp4", shadowOf(video).getVideoPath());

        // Calls the listener the screen registered on the VideoView, as a failing source would;
        // the screen must then toast and finish.
        shadowOf(video).getOnErrorListener().onError(null, 1, 0);
        assertEquals("视频源损坏，播放不了", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
