/*
 * Stand-in for the EZVIZ SDK's ErrorInfo (the vendor SDK is served by no registry): the error an
 * EZPlayer sends to its handler as the message object of a failure.
 */
package com.videogo.errorlayer;

public class ErrorInfo {

    public int errorCode;
    public String description;

    public ErrorInfo(int errorCode, String description) {
        this.errorCode = errorCode;
        this.description = description;
    }

    @Override
    public String toString() {
        return "ErrorInfo{errorCode=" + errorCode + ", description=" + description + "}";
    }
}
