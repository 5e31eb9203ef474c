/*
 * Stand-in for the iFlytek speech SDK's RecognizerDialogListener (the vendor SDK is served by no
 * registry): receives the dictation results or the error of a RecognizerDialog.
 */
package com.iflytek.cloud.ui;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

public interface RecognizerDialogListener {

    void onResult(RecognizerResult result, boolean isLast);

    void onError(SpeechError error);
}
