/*
 * Stand-in for the ArcSoft face SDK's RuntimeABI (the vendor SDK is served by no registry): the
 * processor ABI the app runs on, as FaceEngine.getRuntimeABI reports it.
 */
package com.arcsoft.face.enums;

public enum RuntimeABI {
    ANDROID_ABI_ARM32,
    ANDROID_ABI_ARM64,
    ANDROID_ABI_UNSUPPORTED
}
