/*
 * Photo-file helpers. readPictureDegree turns a file's EXIF orientation into a clockwise angle.
 * rotaingImageView rotates a Bitmap by such an angle. saveFile compresses a Bitmap to disk. The
 * angle from the first fits the second directly, so the two can be chained to stand a photo
 * upright before saving.
 */
package com.ellelor.arcface.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 拍照图片的方向矫正和保存
 */
public class ImageUtils {
    private static final String TAG = "ImageUtils";

    /**
     * 读取照片 EXIF 里记录的旋转角度：0、90、180 或 270；读不到时为 0
     */
    public static int readPictureDegree(String path) {
        // A missing tag falls back to ORIENTATION_NORMAL. Any value other than the three
        // rotations, including the mirrored ones, gives 0, so a flip is never corrected.
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            Log.e(TAG, "readPictureDegree " + path, e);
            return 0;
        }
    }

    /**
     * 按顺时针角度旋转，返回新的图片；原图不回收
     */
    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        // createBitmap fits the output to the rotated bounds, so 90 or 270 swaps the sides: a
        // 4000x3000 image becomes 3000x4000. filter=true smooths the resampling.
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存到 path 目录下的 fileName，目录不存在时创建，已有文件被覆盖。文件名以 .png 结尾时存为
     * PNG，否则存为 JPEG。
     */
    public static void saveFile(Bitmap bitmap, String fileName, String path) throws IOException {
        File dir = new File(path);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("can not create " + path);
        }
        File file = new File(dir, fileName);
        // Only the extension check is lowercased, so "a.PNG" is saved as PNG, and ".jpg" or any
        // other name is saved as JPEG.
        Bitmap.CompressFormat format = fileName.toLowerCase().endsWith(".png")
                ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
        try {
            // Quality 100 is the highest JPEG setting and has no effect on PNG. A false return
            // from compress becomes an IOException.
            if (!bitmap.compress(format, 100, out)) {
                throw new IOException("compress failed " + file);
            }
            out.flush();
        } finally {
            out.close();
        }
    }
}
