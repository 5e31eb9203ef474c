/*
 * Stand-in for the iFlytek speech SDK's InitListener (the vendor SDK is served by no registry):
 * told the outcome of setting up a recognizer (ErrorCode.SUCCESS or an error code).
 */
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
