/*
 * Stand-in for the ArcSoft face SDK's FaceEngine (the vendor SDK is served by no registry).
 * Activation (activeOnline) is the SDK's licence check: it always refuses with
 * MERR_ASF_ACTIVATION_FAIL, so no activation file exists, getActiveFileInfo finds none and init
 * returns MERR_ASF_NOT_ACTIVATED; every engine call on an engine that init did not set up
 * returns MERR_BAD_STATE, as in the SDK. Past init the engine works on the bytes it is given:
 * detection reports one face covering any non-empty image, a feature is a 32x32 grid of the face
 * box's brightness (4 bits a cell), and comparison scores the share of equal bytes of two
 * features.
 */
package com.arcsoft.face;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;

import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;
import com.arcsoft.face.enums.RuntimeABI;

import java.util.List;

public class FaceEngine {

    public static final int ASF_FACE_DETECT = 0x00000001;
    public static final int ASF_FACE_RECOGNITION = 0x00000004;

    public static final int CP_PAF_BGR24 = 0x201;
    public static final int CP_PAF_NV21 = 0x802;

    public static final int ASF_OC_0 = 0x1;

    private static final int GRID = 32;

    private int combinedMask;

    public static int activeOnline(Context context, String appId, String sdkKey) {
        return ErrorInfo.MERR_ASF_ACTIVATION_FAIL;
    }

    public static int getActiveFileInfo(Context context, ActiveFileInfo activeFileInfo) {
        return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
    }

    public static RuntimeABI getRuntimeABI() {
        String[] abis = Build.SUPPORTED_ABIS;
        String abi = abis == null || abis.length == 0 ? "" : abis[0];
        if ("arm64-v8a".equals(abi)) {
            return RuntimeABI.ANDROID_ABI_ARM64;
        }
        if (abi.startsWith("armeabi")) {
            return RuntimeABI.ANDROID_ABI_ARM32;
        }
        return RuntimeABI.ANDROID_ABI_UNSUPPORTED;
    }

    /**
     * There is never an activation file (activeOnline always refuses), so the engine cannot be
     * set up.
     */
    private static boolean isActivated() {
        return getActiveFileInfo(null, new ActiveFileInfo()) == ErrorInfo.MOK;
    }

    /**
     * Only activation, null arguments, a face count below 1 and the detect bit are checked here:
     * detect mode, orientation priority and scale value are accepted but change nothing, whereas
     * the SDK uses them to choose video or image detection, the orientations searched and the
     * smallest face it finds.
     */
    public int init(Context context, DetectMode detectMode, DetectFaceOrientPriority orientPriority,
                    int detectFaceScaleVal, int detectFaceMaxNum, int combinedMask) {
        if (!isActivated()) {
            return ErrorInfo.MERR_ASF_NOT_ACTIVATED;
        }
        if (context == null || detectMode == null || orientPriority == null || detectFaceMaxNum < 1
                || (combinedMask & ASF_FACE_DETECT) == 0) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        this.combinedMask = combinedMask;
        return ErrorInfo.MOK;
    }

    public int unInit() {
        if (combinedMask == 0) {
            return ErrorInfo.MERR_BAD_STATE;
        }
        combinedMask = 0;
        return ErrorInfo.MOK;
    }

    public int detectFaces(byte[] data, int width, int height, int format, List<FaceInfo> faceInfoList) {
        if ((combinedMask & ASF_FACE_DETECT) == 0) {
            return ErrorInfo.MERR_BAD_STATE;
        }
        if (faceInfoList == null || !validImage(data, width, height, format)) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        faceInfoList.clear();
        // The orientation is always ASF_OC_0 and the face id 0, whatever the image holds, whereas
        // the SDK reports the orientation it found for each face.
        faceInfoList.add(new FaceInfo(new Rect(0, 0, width, height), ASF_OC_0, 0));
        return ErrorInfo.MOK;
    }

    public int extractFaceFeature(byte[] data, int width, int height, int format, FaceInfo faceInfo,
                                  FaceFeature feature) {
        if ((combinedMask & ASF_FACE_RECOGNITION) == 0) {
            return ErrorInfo.MERR_BAD_STATE;
        }
        if (faceInfo == null || feature == null || !validImage(data, width, height, format)) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        Rect box = new Rect(faceInfo.getRect());
        if (!box.intersect(0, 0, width, height)) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        byte[] grid = new byte[GRID * GRID];
        for (int gy = 0; gy < GRID; gy++) {
            int top = box.top + box.height() * gy / GRID;
            int bottom = Math.max(top + 1, box.top + box.height() * (gy + 1) / GRID);
            for (int gx = 0; gx < GRID; gx++) {
                int left = box.left + box.width() * gx / GRID;
                int right = Math.max(left + 1, box.left + box.width() * (gx + 1) / GRID);
                long sum = 0;
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        sum += luminance(data, width, format, x, y);
                    }
                }
                long mean = sum / ((long) (bottom - top) * (right - left));
                grid[gy * GRID + gx] = (byte) (mean >> 4);
            }
        }
        feature.setFeatureData(grid);
        return ErrorInfo.MOK;
    }

    public int compareFaceFeature(FaceFeature feature1, FaceFeature feature2, FaceSimilar faceSimilar) {
        if ((combinedMask & ASF_FACE_RECOGNITION) == 0) {
            return ErrorInfo.MERR_BAD_STATE;
        }
        if (feature1 == null || feature2 == null || faceSimilar == null
                || feature1.getFeatureData() == null || feature2.getFeatureData() == null) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        byte[] a = feature1.getFeatureData();
        byte[] b = feature2.getFeatureData();
        int length = Math.max(a.length, b.length);
        if (length == 0) {
            return ErrorInfo.MERR_INVALID_PARAM;
        }
        int equal = 0;
        for (int i = 0; i < Math.min(a.length, b.length); i++) {
            if (a[i] == b[i]) {
                equal++;
            }
        }
        faceSimilar.setScore((float) equal / length);
        return ErrorInfo.MOK;
    }

    private static boolean validImage(byte[] data, int width, int height, int format) {
        if (data == null || data.length == 0 || width <= 0 || height <= 0) {
            return false;
        }
        long pixels = (long) width * height;
        if (format == CP_PAF_BGR24) {
            return data.length >= pixels * 3;
        }
        if (format == CP_PAF_NV21) {
            return data.length >= pixels * 3 / 2;
        }
        return false;
    }

    private static int luminance(byte[] data, int width, int format, int x, int y) {
        if (format == CP_PAF_NV21) {
            return data[y * width + x] & 0xFF;
        }
        int i = (y * width + x) * 3;
        int blue = data[i] & 0xFF;
        int green = data[i + 1] & 0xFF;
        int red = data[i + 2] & 0xFF;
        return (299 * red + 587 * green + 114 * blue) / 1000;
    }
}
