/*
 * Stand-in for the iFlytek speech SDK's RecognizerDialog (the vendor SDK is served by no
 * registry). There is no speech engine, so it never opens a window or listens: creating it
 * tells the InitListener that setup failed, and show() reports ErrorCode.ERROR_ENGINE_INIT_FAIL
 * to the dialog listener on the main thread.
 */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;

public class RecognizerDialog {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, final InitListener initListener) {
        if (initListener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    initListener.onInit(ErrorCode.ERROR_ENGINE_INIT_FAIL);
                }
            });
        }
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        final RecognizerDialogListener target = listener;
        if (target == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onError(new SpeechError(ErrorCode.ERROR_ENGINE_INIT_FAIL, "语音引擎不可用"));
            }
        });
    }

    /**
     * The dialog never opens, so it is never showing.
     */
    public boolean isShowing() {
        return false;
    }
}
