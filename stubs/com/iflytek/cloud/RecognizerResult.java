/*
 * Stand-in for the iFlytek speech SDK's RecognizerResult (the vendor SDK is served by no
 * registry): one piece of dictation result, as the text (JSON) the engine returns. The stand-in
 * has no engine and makes none.
 */
package com.iflytek.cloud;

public class RecognizerResult {

    private final String resultString;

    public RecognizerResult(String resultString) {
        this.resultString = resultString;
    }

    public String getResultString() {
        return resultString;
    }
}
