/*
 * Stand-in for the ArcSoft image utility's ArcSoftImageUtil (the vendor SDK is served by no
 * registry). It does the real conversions: aligns a bitmap's size for the face engine (width a
 * multiple of 4, height of 2, by cropping or scaling), makes image buffers and writes a bitmap's
 * pixels into one as BGR24.
 */
package com.arcsoft.imageutil;

import android.graphics.Bitmap;

public class ArcSoftImageUtil {

    /**
     * @return the bitmap itself when already aligned, else an aligned copy (cropped at the
     *         right and bottom edges, or scaled when crop is false); null for a null or too small
     *         bitmap
     */
    public static Bitmap getAlignedBitmap(Bitmap bitmap, boolean crop) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth() & ~3;
        int height = bitmap.getHeight() & ~1;
        if (width == 0 || height == 0) {
            return null;
        }
        if (width == bitmap.getWidth() && height == bitmap.getHeight()) {
            return bitmap;
        }
        if (crop) {
            return Bitmap.createBitmap(bitmap, 0, 0, width, height);
        }
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * @return a buffer for an image of this size and format, or null for an invalid size
     */
    public static byte[] createImageData(int width, int height, ArcSoftImageFormat format) {
        if (width <= 0 || height <= 0 || format == null) {
            return null;
        }
        return new byte[width * height * 3];
    }

    public static int bitmapToImageData(Bitmap bitmap, byte[] data, ArcSoftImageFormat format) {
        if (bitmap == null || data == null || format == null) {
            return ArcSoftImageUtilError.CODE_INVALID_PARAM;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width % 4 != 0 || height % 2 != 0) {
            return ArcSoftImageUtilError.CODE_UNALIGNED_SIZE;
        }
        if (data.length != width * height * 3) {
            return ArcSoftImageUtilError.CODE_INVALID_PARAM;
        }
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int color = row[x];
                int i = (y * width + x) * 3;
                data[i] = (byte) color;
                data[i + 1] = (byte) (color >> 8);
                data[i + 2] = (byte) (color >> 16);
            }
        }
        return ArcSoftImageUtilError.CODE_SUCCESS;
    }
}
