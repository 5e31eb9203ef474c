/*
 * Stand-in for the ArcSoft face SDK's FaceInfo (the vendor SDK is served by no registry): one
 * detected face, its box in the image, orientation and id.
 */
package com.arcsoft.face;

import android.graphics.Rect;

public class FaceInfo {

    private Rect rect;
    private int orient;
    private int faceId;

    public FaceInfo() {
        this(new Rect(), FaceEngine.ASF_OC_0);
    }

    public FaceInfo(Rect rect, int orient) {
        this.rect = rect;
        this.orient = orient;
    }

    FaceInfo(Rect rect, int orient, int faceId) {
        this(rect, orient);
        this.faceId = faceId;
    }

    public Rect getRect() {
        return rect;
    }

    public int getOrient() {
        return orient;
    }

    public int getFaceId() {
        return faceId;
    }
}
