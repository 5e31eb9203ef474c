/*
 * Stand-in for the ArcSoft face SDK's DetectFaceOrientPriority (the vendor SDK is served by no
 * registry): which face orientations FaceEngine.init asks detection to look for.
 */
package com.arcsoft.face.enums;

public enum DetectFaceOrientPriority {
    ASF_OP_0_ONLY,
    ASF_OP_90_ONLY,
    ASF_OP_180_ONLY,
    ASF_OP_270_ONLY,
    ASF_OP_ALL_OUT
}
