/*
 * Stand-in for the iFlytek speech SDK's SpeechRecognizer (the vendor SDK is served by no
 * registry). There is no speech engine: creating a recognizer tells its InitListener, on the
 * main thread, that setup failed (ErrorCode.ERROR_ENGINE_INIT_FAIL). Parameters are kept as set;
 * setting PARAMS to null clears them all, as in the SDK.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

    private final Map<String, String> parameters = new HashMap<String, String>();

    private SpeechRecognizer() {
    }

    public static SpeechRecognizer createRecognizer(Context context, InitListener listener) {
        reportNoEngine(listener);
        return new SpeechRecognizer();
    }

    /**
     * Tells the listener, on the main thread, that there is no engine to set up.
     */
    static void reportNoEngine(final InitListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInit(ErrorCode.ERROR_ENGINE_INIT_FAIL);
            }
        });
    }

    public synchronized boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            parameters.clear();
        } else if (value == null) {
            parameters.remove(key);
        } else {
            parameters.put(key, value);
        }
        return true;
    }

    public synchronized String getParameter(String key) {
        return parameters.get(key);
    }
}
