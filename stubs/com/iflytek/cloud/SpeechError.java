/*
 * Stand-in for the iFlytek speech SDK's SpeechError (the vendor SDK is served by no registry): an
 * error a recognizer reports, with its code and description.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

    private final int errorCode;
    private final String description;

    public SpeechError(int errorCode, String description) {
        super(description);
        this.errorCode = errorCode;
        this.description = description;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorDescription() {
        return description;
    }

    /**
     * @return the description, followed by the code when asked for
     */
    public String getPlainDescription(boolean withCode) {
        return withCode ? description + "(错误码:" + errorCode + ")" : description;
    }
}
