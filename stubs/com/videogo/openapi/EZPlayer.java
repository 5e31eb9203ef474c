/*
 * Stand-in for the EZVIZ SDK's EZPlayer (the vendor SDK is served by no registry). There is no
 * video: the SDK's app key was refused (see EZOpenSDK), so startRealPlay sends the handler
 * MSG_REALPLAY_PLAY_FAIL with an ErrorInfo carrying the app-key error, and nothing is drawn on
 * the surface.
 */
package com.videogo.openapi;

import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

public class EZPlayer {

    private final String deviceSerial;
    private final int cameraNo;
    private Handler handler;
    private SurfaceHolder surfaceHolder;
    private boolean released;

    EZPlayer(String deviceSerial, int cameraNo) {
        this.deviceSerial = deviceSerial;
        this.cameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.surfaceHolder = holder;
    }

    /**
     * @return true when the play request was taken (its failure then reaches the handler), false
     *         after release
     */
    public boolean startRealPlay() {
        if (released) {
            return false;
        }
        if (handler != null) {
            ErrorInfo error = new ErrorInfo(EZOpenSDK.ERROR_APP_KEY_REFUSED,
                    "app key refused, no video for " + deviceSerial + " camera " + cameraNo);
            handler.obtainMessage(EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL, error).sendToTarget();
        }
        return true;
    }

    /**
     * Nothing is playing, so there is nothing to stop.
     */
    public boolean stopRealPlay() {
        return !released;
    }

    public void release() {
        released = true;
        handler = null;
        surfaceHolder = null;
    }
}
