/*
 * Plays a live stream from one camera onto a SurfaceView through an EZOpenSDK player.
 * onActivityCreate reads the camera, monitor id, key, token and isLems value from the intent.
 * initWebData then sets up the SDK and starts the stream, and the player reports the result to
 * mHandler on the main thread. The surface callbacks attach and detach the player's surface as it
 * appears and goes away, and onDestroy stops and releases the player. The monitor id is passed on
 * to the feedback and detail screens.
 */
package com.ellelor.videogo.realplay;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellelor.csms.business.common.utils.StringUtils;
import com.ellelor.csms.ui.base.BaseActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.activity.monitoring.CameraDetailActivity;
import com.ellelor.ssms.ui.activity.monitoring.MonitorFeedbackActivity;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;

/**
 * 萤石摄像头实时预览。入参：com.videogo.EXTRA_CAMERA_INFO(EZCameraInfo)、com.videogo.EXTRA_DEVICE_INFO(EZDeviceInfo)、
 * monitorId、appKey、accessToken、deviceSerial、isLems；网页里打开时只有devId（即监控id）。
 * 播放结果由EZPlayer发给handler，失败时把错误显示在画面上。可从这里进入问题反馈和摄像头详情。
 */
public class EZRealPlayActivity extends BaseActivity implements SurfaceHolder.Callback, View.OnClickListener {

    /**
     * Intent key for the EZCameraInfo parcelable. Without it, playback fails straight away with a
     * message.
     */
    public static final String EXTRA_CAMERA_INFO = "com.videogo.EXTRA_CAMERA_INFO";

    private SurfaceView mRealPlaySv;
    private ProgressBar mLoadingPb;
    private TextView mTvPlayStatus;
    private TextView mTvFeedback;
    private TextView mTvDetail;

    private EZCameraInfo mCameraInfo;
    private String mMonitorId;
    private String mAppKey;
    private String mAccessToken;
    /**
     * Read with a default of 0 and only passed on to the feedback screen.
     */
    private int mIsLems;
    private EZPlayer mPlayer;

    /**
     * Runs on the main looper, so player messages can change the views directly.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS:
                    // Success hides both the spinner and the status text, leaving only the video.
                    mLoadingPb.setVisibility(View.GONE);
                    mTvPlayStatus.setVisibility(View.GONE);
                    break;
                case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL:
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    // A failure without ErrorInfo shows only the bare failure text. Otherwise the
                    // SDK's description and error code are appended.
                    showPlayFail(errorInfo == null ? "" : errorInfo.description + "（错误码：" + errorInfo.errorCode + "）");
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityCreate(@Nullable Bundle savedInstanceState) {
        Intent intent = getIntent();
        mCameraInfo = intent.getParcelableExtra(EXTRA_CAMERA_INFO);
        mMonitorId = intent.getStringExtra("monitorId");
        // 网页里的设备只带devId
        if (StringUtils.isEmpty(mMonitorId)) {
            // monitorId wins when present. devId is used only when monitorId is missing or empty.
            mMonitorId = intent.getStringExtra("devId");
        }
        mAppKey = intent.getStringExtra("appKey");
        mAccessToken = intent.getStringExtra("accessToken");
        mIsLems = intent.getIntExtra("isLems", 0);
    }

    @Override
    public void setView() {
        setContentView(R.layout.activity_ez_realplay);
    }

    @Override
    protected void initView() {
        setTitle("实时视频");
        mRealPlaySv = (SurfaceView) findViewById(R.id.realplay_sv);
        mLoadingPb = (ProgressBar) findViewById(R.id.realplay_loading_pb);
        mTvPlayStatus = (TextView) findViewById(R.id.realplay_status_tv);
        mTvFeedback = (TextView) findViewById(R.id.tv_realplay_feedback);
        mTvDetail = (TextView) findViewById(R.id.tv_realplay_detail);
        mRealPlaySv.getHolder().addCallback(this);
    }

    @Override
    public void setListener() {
        mTvFeedback.setOnClickListener(this);
        mTvDetail.setOnClickListener(this);
    }

    @Override
    protected void initWebData() {
        // With no camera or serial no player is created, so mPlayer stays null and the surface and
        // destroy callbacks skip it.
        if (mCameraInfo == null || StringUtils.isEmpty(mCameraInfo.getDeviceSerial())) {
            showPlayFail("缺少监控设备信息");
            return;
        }
        // The key and token are set on the SDK before the player is created for this serial and
        // camera number.
        EZOpenSDK.initLib(getApplication(), mAppKey);
        EZOpenSDK.getInstance().setAccessToken(mAccessToken);
        mPlayer = EZOpenSDK.getInstance().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
        mPlayer.setHandler(mHandler);
        // Attaching here covers a surface that already exists, and surfaceCreated covers one
        // created later. This needs the views from initView.
        mPlayer.setSurfaceHold(mRealPlaySv.getHolder());
        mLoadingPb.setVisibility(View.VISIBLE);
        mTvPlayStatus.setVisibility(View.VISIBLE);
        mTvPlayStatus.setText("正在连接...");
        // The result arrives in mHandler as a success or fail message.
        mPlayer.startRealPlay();
    }

    private void showPlayFail(String reason) {
        mLoadingPb.setVisibility(View.GONE);
        mTvPlayStatus.setVisibility(View.VISIBLE);
        // An empty reason shows the failure prefix alone. Otherwise a colon and the reason follow
        // it.
        mTvPlayStatus.setText("播放失败" + (StringUtils.isEmpty(reason) ? "" : "：" + reason));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_realplay_feedback:
                // 新增一条图片类问题反馈
                Intent feedback = new Intent(this, MonitorFeedbackActivity.class);
                // Both screens opened from here receive the monitor id, not the camera serial.
                feedback.putExtra("id", mMonitorId);
                feedback.putExtra("feedbackType", "0");
                feedback.putExtra("isCanAdd", 1);
                feedback.putExtra("isLems", mIsLems);
                startActivity(feedback);
                break;
            case R.id.tv_realplay_detail:
                Intent detail = new Intent(this, CameraDetailActivity.class);
                detail.putExtra("id", mMonitorId);
                startActivity(detail);
                break;
            default:
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mPlayer != null) {
            mPlayer.setSurfaceHold(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mPlayer != null) {
            // Detaching stops the player from drawing to a surface that no longer exists.
            mPlayer.setSurfaceHold(null);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPlayer != null) {
            // The player is stopped and released, then set to null so the surface callbacks no
            // longer reach it.
            mPlayer.stopRealPlay();
            EZOpenSDK.getInstance().releasePlayer(mPlayer);
            mPlayer = null;
        }
        // Drops any play result still queued, so the handler cannot touch views after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
