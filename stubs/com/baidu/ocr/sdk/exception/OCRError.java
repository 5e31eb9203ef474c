/*
 * Stand-in for the Baidu OCR SDK's OCRError (the vendor SDK is served by no registry): the error
 * an OCR call reports, with a code and a message.
 */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {

    /** The licence (token) check refused the app's credentials. */
    public static final int LICENSE_REFUSED = 283501;
    /** A recognition was asked for without an access token. */
    public static final int ACCESS_TOKEN_MISSING = 110;
    /** The image file to recognise is missing. */
    public static final int IMAGE_MISSING = 216201;
    /** No recognition result could be produced. */
    public static final int NO_RESULT = 282000;

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
