/*
 * Stand-in for the EZVIZ SDK's BaseException (the vendor SDK is served by no registry): the
 * error an EZOpenSDK call throws, with the SDK's error code.
 */
package com.videogo.exception;

public class BaseException extends Exception {

    private final int errorCode;

    public BaseException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
