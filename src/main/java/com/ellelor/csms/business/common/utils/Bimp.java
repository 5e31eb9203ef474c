/*
 * Decodes an image file at a size reduced by a power of two, reading the file twice: once for its
 * dimensions only, then once for the pixels.
 */
package com.ellelor.csms.business.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * 按尺寸缩小读入的图片
 */
public class Bimp {

    private static final int MAX_SIDE = 1000;

    /**
     * 以2的幂缩小采样，直到宽高都不超过1000像素。文件读不了时抛IOException。
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(path));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        // For 4000 x 3000 pixels, i reaches 2 (4000 >> 2 = 1000), so inSampleSize is 4 and the
        // result is about 1000 x 750.
        while ((options.outWidth >> i) > MAX_SIDE || (options.outHeight >> i) > MAX_SIDE) {
            i++;
        }
        in = new BufferedInputStream(new FileInputStream(path));
        options.inSampleSize = 1 << i;
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
