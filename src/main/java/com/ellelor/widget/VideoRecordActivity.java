/*
 * Records one clip into AppConfig.MATERIAL_VIDEO_PATH with the Camera and MediaRecorder APIs. The
 * preview surface drives the camera: surfaceCreated opens it and surfaceDestroyed releases it. A
 * tap toggles between startRecord and stopRecord, and the isRecording flag guards both. While
 * recording, a Handler tick updates the elapsed-time label once a second. stopRecord hands the
 * result back and finishes; cancelRecord, used on pause or loss of the surface, deletes the
 * partial file and keeps the screen open.
 */
package com.ellelor.widget;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.TLog;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.ssms.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * 视频录制：相机预览，点一下开始录制，再点一下（或到最长时长）结束。
 * 录好后以结果码 RESULT_VIDEO 交回 filePath（视频）和 fileImg（首帧截图，取不到时为空串）；
 * 相机或录制出错时提示用户，不交回结果。
 */
public class VideoRecordActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /** 调用方（入库单）以请求码作结果码分发 */
    public static final int RESULT_VIDEO = 4;
    /**
     * Thirty seconds. It is passed to MediaRecorder.setMaxDuration and is shown as the limit in
     * the time label as 00:30.
     */
    private static final int MAX_DURATION_MS = 30 * 1000;

    private SurfaceView surfaceView;
    private TextView tvTime;
    private TextView tvRecord;
    private SurfaceHolder mHolder;
    private Camera mCamera;
    private MediaRecorder mRecorder;
    private File mVideoFile;
    /**
     * True only from a successful MediaRecorder.start until stopRecord or cancelRecord, and it
     * decides what a tap does.
     */
    private boolean isRecording = false;
    /**
     * Elapsed whole seconds: reset to 0 at each start and advanced by mTick.
     */
    private int seconds;

    private final Handler mHandler = new Handler();
    /**
     * Re-posts itself every second while recording. It is removed in stopRecord, cancelRecord and
     * onDestroy; without those removals it would keep counting after recording ends.
     */
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            tvTime.setText(formatTime(seconds));
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
    }

    @Override
    public void setView() {
        setContentView(R.layout.widget_video_record);
        ((TextView) findViewById(R.id.tv_title)).setText("录制视频");
        surfaceView = (SurfaceView) findViewById(R.id.sv_video_record);
        tvTime = (TextView) findViewById(R.id.tv_video_record_time);
        tvRecord = (TextView) findViewById(R.id.tv_video_record_btn);
        // The holder callback opens the camera only once the surface exists, because the preview
        // needs a surface to draw on.
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(this);
        tvTime.setText(formatTime(0));
    }

    @Override
    public void setListener() {
        tvRecord.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_video_record_btn) {
            if (isRecording) {
                stopRecord();
            } else {
                startRecord();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // A recording in progress is discarded first, because the recorder uses this surface and
        // the camera is released right after.
        if (isRecording) {
            cancelRecord();
        }
        releaseCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing mid-recording throws the clip away rather than saving it; the camera itself
        // stays open until the surface is destroyed.
        if (isRecording) {
            cancelRecord();
        }
    }

    @Override
    protected void onDestroy() {
        // The tick is removed first so that it stops touching views. The recorder goes before the
        // camera because releaseRecorder locks the camera again.
        mHandler.removeCallbacks(mTick);
        releaseRecorder();
        releaseCamera();
        super.onDestroy();
    }

    private void openCamera() {
        // Prevents a second open, for example when surfaceCreated runs again after the activity
        // returns to the front.
        if (mCamera != null) {
            return;
        }
        try {
            // Camera.open takes the first back-facing camera and returns null when the device has
            // none.
            mCamera = Camera.open();
            if (mCamera == null) {
                AppContext.showToast("没有可用的相机");
                return;
            }
            // Rotates the preview 90 degrees for portrait; startRecord gives the recording the
            // same rotation through setOrientationHint.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            TLog.log("open camera failed: " + e);
            releaseCamera();
            AppContext.showToast("相机打开失败，请检查相机权限");
        }
    }

    private void startRecord() {
        // Retries once when an earlier open failed. If the camera is still unavailable it returns
        // without further message, because openCamera has already shown the reason.
        if (mCamera == null) {
            openCamera();
            if (mCamera == null) {
                return;
            }
        }
        File dir = new File(AppConfig.MATERIAL_VIDEO_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Named by System.currentTimeMillis plus ".mp4"; saveThumbnail later swaps that ending for
        // ".jpg".
        mVideoFile = new File(dir, System.currentTimeMillis() + ".mp4");
        try {
            // The camera must be unlocked before MediaRecorder can use it; releaseRecorder locks
            // it again.
            mCamera.unlock();
            mRecorder = new MediaRecorder();
            mRecorder.setCamera(mCamera);
            // These setters keep the order MediaRecorder requires: sources, then output format,
            // then encoders and their settings, then output file, then prepare and start.
            // Reordering them throws IllegalStateException.
            mRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            // 1024 * 1024 = 1,048,576 bits per second.
            mRecorder.setVideoEncodingBitRate(1024 * 1024);
            mRecorder.setOrientationHint(90);
            // When 30 s pass, the recorder stops and reports MAX_DURATION_REACHED to the listener
            // below, which saves the clip as if the user had tapped.
            mRecorder.setMaxDuration(MAX_DURATION_MS);
            mRecorder.setOutputFile(mVideoFile.getAbsolutePath());
            mRecorder.setPreviewDisplay(mHolder.getSurface());
            mRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord();
                    }
                }
            });
            mRecorder.prepare();
            mRecorder.start();
        } catch (IOException | RuntimeException e) {
            TLog.log("start record failed: " + e);
            releaseRecorder();
            mVideoFile.delete();
            AppContext.showToast("录制失败，请检查相机和录音权限");
            return;
        }
        // State and button text change only after start has succeeded, so a failed start leaves
        // the screen as it was.
        isRecording = true;
        seconds = 0;
        tvTime.setText(formatTime(0));
        tvRecord.setText("停止录制");
        // The first tick comes one second after start and shows 00:01 / 00:30.
        mHandler.postDelayed(mTick, 1000);
    }

    private void stopRecord() {
        if (!isRecording) {
            return;
        }
        // Clearing the flag first makes a second call, such as a tap racing the max-duration
        // callback, return at the check above.
        isRecording = false;
        mHandler.removeCallbacks(mTick);
        tvRecord.setText("开始录制");
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop 在没录到有效数据时抛出（如录制时间太短）
            ok = false;
        }
        // Runs whether or not stop succeeded; it also relocks the camera.
        releaseRecorder();
        if (!ok) {
            mVideoFile.delete();
            AppContext.showToast("录制时间太短，请重新录制");
            return;
        }
        Intent data = new Intent();
        data.putExtra("filePath", mVideoFile.getAbsolutePath());
        data.putExtra("fileImg", saveThumbnail(mVideoFile));
        // finish follows directly, so the caller receives this data as soon as the screen closes.
        setResult(RESULT_VIDEO, data);
        finish();
    }

    /**
     * Unlike stopRecord, this method does not check isRecording. Its callers invoke it only while
     * isRecording is true, which is when mRecorder is set. A stop failure is ignored here because
     * the file is deleted anyway.
     */
    private void cancelRecord() {
        isRecording = false;
        mHandler.removeCallbacks(mTick);
        try {
            mRecorder.stop();
        } catch (RuntimeException ignored) {
        }
        releaseRecorder();
        if (mVideoFile != null) {
            mVideoFile.delete();
        }
        tvRecord.setText("开始录制");
    }

    /**
     * 首帧存成同名 jpg，返回其路径；取不到画面时返回空串
     */
    private String saveThumbnail(File video) {
        // createVideoThumbnail returns null when no frame can be decoded from the file.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(video.getAbsolutePath(), MediaStore.Images.Thumbnails.MINI_KIND);
        if (bitmap == null) {
            return "";
        }
        // Same directory and base name, so a.mp4 becomes a.jpg.
        File img = new File(video.getParent(), video.getName().replace(".mp4", ".jpg"));
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(img);
            // JPEG at quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            return img.getAbsolutePath();
        } catch (IOException e) {
            return "";
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            // Frees the native recorder; nulling the field makes a second call do nothing.
            mRecorder.reset();
            mRecorder.release();
            mRecorder = null;
            if (mCamera != null) {
                try {
                    // Gives the camera back to this process after the recorder used it; a failing
                    // lock is ignored.
                    mCamera.lock();
                } catch (RuntimeException ignored) {
                }
            }
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            try {
                // A stopPreview failure is ignored so that release still runs.
                mCamera.stopPreview();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
    }

    private static String formatTime(int secs) {
        // The first pair is the elapsed minutes and seconds, the second the fixed limit, so 7
        // seconds formats as "00:07 / 00:30".
        return String.format(Locale.CHINA, "%02d:%02d / %02d:%02d", secs / 60, secs % 60,
                MAX_DURATION_MS / 1000 / 60, MAX_DURATION_MS / 1000 % 60);
    }
}
