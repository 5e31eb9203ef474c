/*
 * Stand-in for the iFlytek speech SDK's ErrorCode (the vendor SDK is served by no registry):
 * the result codes the stand-in recognizer reports.
 */
package com.iflytek.cloud;

public class ErrorCode {

    public static final int SUCCESS = 0;
    /** No speech engine is present. */
    public static final int ERROR_ENGINE_INIT_FAIL = 21003;
}
