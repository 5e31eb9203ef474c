/*
 * Shrinks images by lowering JPEG quality, and prepares a picture file for upload by resizing it
 * with Bimp and passing the result to CommonUtil.
 */
package com.ellelor.csms.business.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class BitmapUtils {

    /**
     * 压缩后的JPEG不超过这个大小(KB)
     */
    private static final int MAX_KB = 100;

    /**
     * 位图占用的字节数
     */
    public static int getBitmapSize(Bitmap bitmap) {
        // For ARGB_8888 this is four bytes per pixel, so 1000 x 750 gives 3,000,000.
        return bitmap.getByteCount();
    }

    /**
     * 逐次降低JPEG质量(每次10)直到不超过100KB，返回按压缩后的数据重新解出的位图
     */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Because of integer division, a result of up to 103,423 bytes still counts as 100 KB.
        // Quality never drops below 10, so the loop can end above the limit.
        while (baos.toByteArray().length / 1024 > MAX_KB && options > 10) {
            baos.reset();
            options -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        return BitmapFactory.decodeStream(isBm, null, null);
    }

    /**
     * 上传前压缩：先按尺寸缩小读入，再以不超过100KB的JPEG写回原路径
     */
    public static void compressUpImage(String path) {
        try {
            Bitmap bitmap = Bimp.revitionImageSize(path);
            // A null bitmap from a failed decode leaves the file untouched, and an IOException is
            // only printed.
            if (bitmap != null) {
                CommonUtil.compressImage(bitmap, path);
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
