/*
 * Stand-in for the ArcSoft face SDK's FaceFeature (the vendor SDK is served by no registry): the
 * bytes FaceEngine.extractFaceFeature derives from a face and compareFaceFeature compares.
 */
package com.arcsoft.face;

public class FaceFeature {

    /** Length of the features the stand-in engine extracts. */
    public static final int FEATURE_SIZE = 1024;

    private byte[] featureData;

    public FaceFeature() {
        this(new byte[FEATURE_SIZE]);
    }

    public FaceFeature(byte[] featureData) {
        this.featureData = featureData;
    }

    public byte[] getFeatureData() {
        return featureData;
    }

    public void setFeatureData(byte[] featureData) {
        this.featureData = featureData;
    }
}
