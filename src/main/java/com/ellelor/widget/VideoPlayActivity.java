/*
 * Plays one video whose path comes from the "videoPath" intent extra, on a VideoView with a
 * MediaController. setView binds the view and reads the extra, and it must run before setListener
 * and initWebData because both use videoView. setListener starts playback once the player is
 * prepared and closes the screen on any error. Playback pauses in onPause and stops in onDestroy.
 */
package com.ellelor.widget;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.ssms.R;

/**
 * 视频播放：播放 videoPath（本地路径或网络地址），带播放控制条；播放出错时提示并关闭。
 */
public class VideoPlayActivity extends BaseActivity {

    private VideoView videoView;
    private String videoPath;

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        setContentView(R.layout.widget_video_play);
        ((TextView) findViewById(R.id.tv_title)).setText("视频播放");
        // getStringExtra gives null when the extra is absent; initWebData turns that into the
        // error message.
        videoPath = getIntent().getStringExtra("videoPath");
        videoView = (VideoView) findViewById(R.id.vv_video_play);
        videoView.setMediaController(new MediaController(this));
    }

    @Override
    public void setListener() {
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                AppContext.showToast("视频源损坏，播放不了");
                finish();
                // Returning true marks the error as handled, so VideoView does not run its own
                // error handling after the toast.
                return true;
            }
        });
    }

    @Override
    protected void initWebData() {
        // An empty or missing path ends the screen with the same message as a playback error,
        // before anything reaches the player.
        if (StringUtils.isEmpty(videoPath)) {
            AppContext.showToast("视频源损坏，播放不了");
            finish();
            return;
        }
        // Setting the path starts preparation; playback begins in the prepared listener registered
        // in setListener.
        videoView.setVideoPath(videoPath);
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player that the VideoView holds before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
