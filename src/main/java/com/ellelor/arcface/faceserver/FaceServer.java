/*
 * Registers one face from a raw BGR24 image. registerBgr24 initialises the engine through init if
 * needed, checks the buffer's shape, detects faces, extracts the feature of the first face found
 * and writes its bytes to a file named by the caller. The single FaceEngine belongs to the
 * process-wide instance from getInstance. init creates it and unInit releases it. The three public
 * instance methods synchronize on that instance, so a registration cannot overlap engine teardown.
 * Every failure is logged and returned as false; none is thrown.
 */
package com.ellelor.arcface.faceserver;

import android.content.Context;
import android.util.Log;

import com.arcsoft.face.ErrorInfo;
import com.arcsoft.face.FaceEngine;
import com.arcsoft.face.FaceFeature;
import com.arcsoft.face.FaceInfo;
import com.arcsoft.face.enums.DetectFaceOrientPriority;
import com.arcsoft.face.enums.DetectMode;
import com.ellelor.csms.business.config.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 人脸注册：用一张 BGR24 图片检测人脸、提取特征，并把特征按名字存到 AppConfig.FACE_RECOGNIZE_PATH_FILE，
 * 供人脸比对时读取。引擎要先经 FaceEngine.activeOnline 激活，未激活时 init 失败，注册一律返回 false。
 */
public class FaceServer {
    private static final String TAG = "FaceServer";
    /**
     * 人脸占图片短边的最小比例为 1/DETECT_FACE_SCALE
     */
    private static final int DETECT_FACE_SCALE = 16;
    /**
     * Face limit passed to the engine at init; registration uses only the first entry of the
     * detected list in any case.
     */
    private static final int DETECT_FACE_MAX_NUM = 1;

    /**
     * Created lazily under the class lock held by getInstance.
     */
    private static FaceServer faceServer;
    /**
     * Non-null only between a successful init and unInit; registerBgr24 treats null as "initialise
     * first".
     */
    private FaceEngine faceEngine;

    public static synchronized FaceServer getInstance() {
        if (faceServer == null) {
            faceServer = new FaceServer();
        }
        return faceServer;
    }

    /**
     * 初始化图片模式的检测和识别引擎，已初始化时直接返回 true
     */
    public synchronized boolean init(Context context) {
        if (faceEngine != null) {
            return true;
        }
        // The engine is built in a local variable and stored only on MOK, so a failed init leaves
        // faceEngine null and the next call tries again.
        FaceEngine engine = new FaceEngine();
        // Still-image mode at 0° orientation, with both detection and recognition enabled, because
        // registerBgr24 needs detectFaces and extractFaceFeature.
        int code = engine.init(context, DetectMode.ASF_DETECT_MODE_IMAGE, DetectFaceOrientPriority.ASF_OP_0_ONLY,
                DETECT_FACE_SCALE, DETECT_FACE_MAX_NUM, FaceEngine.ASF_FACE_DETECT | FaceEngine.ASF_FACE_RECOGNITION);
        if (code != ErrorInfo.MOK) {
            Log.e(TAG, "init failed, code is " + code);
            return false;
        }
        faceEngine = engine;
        return true;
    }

    /**
     * Clears the field after releasing the engine, so a later init or registerBgr24 builds a fresh
     * one; a second call does nothing.
     */
    public synchronized void unInit() {
        if (faceEngine != null) {
            faceEngine.unInit();
            faceEngine = null;
        }
    }

    /**
     * 注册一张人脸。图片宽须为 4 的倍数、高为 2 的倍数，数据长度为 width*height*3。没检测到人脸、
     * 提取特征失败或写文件失败时返回 false。引擎未初始化时先用 context 初始化。
     *
     * @param name 特征文件名，同名时覆盖
     */
    public synchronized boolean registerBgr24(Context context, byte[] bgr24, int width, int height, String name) {
        // The engine is initialised before the arguments are checked, so even an invalid image
        // causes engine setup.
        if (faceEngine == null && !init(context)) {
            return false;
        }
        // Example: 640x480 passes because 640 % 4 == 0 and 480 % 2 == 0, and the array must then
        // be exactly 640*480*3 = 921600 bytes; 642 wide is rejected.
        if (bgr24 == null || name == null || name.length() == 0 || width % 4 != 0 || height % 2 != 0
                || bgr24.length != width * height * 3) {
            Log.e(TAG, "registerBgr24: invalid params");
            return false;
        }
        List<FaceInfo> faceInfoList = new ArrayList<>();
        int code = faceEngine.detectFaces(bgr24, width, height, FaceEngine.CP_PAF_BGR24, faceInfoList);
        if (code != ErrorInfo.MOK || faceInfoList.isEmpty()) {
            Log.e(TAG, "registerBgr24: no face detected, code is " + code);
            return false;
        }
        FaceFeature faceFeature = new FaceFeature();
        // Only the first detected face is used, whatever order the engine returns.
        code = faceEngine.extractFaceFeature(bgr24, width, height, FaceEngine.CP_PAF_BGR24, faceInfoList.get(0), faceFeature);
        if (code != ErrorInfo.MOK) {
            Log.e(TAG, "registerBgr24: extract feature failed, code is " + code);
            return false;
        }
        // The feature is not kept in memory; the result depends only on whether the file write
        // succeeds.
        return saveFeature(name, faceFeature.getFeatureData());
    }

    /**
     * Writes the raw feature bytes, with no header, to FACE_RECOGNIZE_PATH_FILE/name, creating the
     * directory if needed. name is used as the file name unchanged. FileOutputStream truncates an
     * existing file, which is how a repeated name overwrites the old file.
     */
    private boolean saveFeature(String name, byte[] featureData) {
        File featureDir = new File(AppConfig.FACE_RECOGNIZE_PATH_FILE);
        if (!featureDir.exists() && !featureDir.mkdirs()) {
            Log.e(TAG, "can not create feature directory");
            return false;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(new File(featureDir, name));
            fos.write(featureData);
            return true;
        } catch (IOException e) {
            Log.e(TAG, "save feature " + name, e);
            return false;
        } finally {
            // An error on close is ignored, so the method still returns true after a successful
            // write.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
        }
    }
}
