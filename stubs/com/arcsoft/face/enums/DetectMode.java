/*
 * Stand-in for the ArcSoft face SDK's DetectMode (the vendor SDK is served by no registry):
 * whether FaceEngine.init sets the engine up for camera frames or still images.
 */
package com.arcsoft.face.enums;

public enum DetectMode {
    ASF_DETECT_MODE_VIDEO,
    ASF_DETECT_MODE_IMAGE
}
