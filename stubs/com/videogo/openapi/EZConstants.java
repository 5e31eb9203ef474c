/*
 * Stand-in for the EZVIZ SDK's EZConstants (the vendor SDK is served by no registry): the
 * message codes an EZPlayer sends to its handler.
 */
package com.videogo.openapi;

public class EZConstants {

    public static class EZRealPlayConstants {
        public static final int MSG_REALPLAY_PLAY_SUCCESS = 102;
        public static final int MSG_REALPLAY_PLAY_FAIL = 103;
    }
}
