package com.obnerel.commonsurport.imgload;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnerel.commonsurport.MLog;

import java.io.IOException;
import java.io.InputStream;

/** 
 * 图片解码工具类 
 * 
 */ 
public class ImageDecoder { 

    /** 
     *  从resource目录下读取图片, 并进行适当的压缩 
     *  
     *   
     * @param res 
     * @param resId 
     * @param reqWidth 
     * @param reqHeight 
     * @return 
     */ 
    public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, 
                                                         int reqWidth, int reqHeight) { 
    	try {
    		// First decode with inJustDecodeBounds=true to check dimensions 
            final BitmapFactory.Options options = new BitmapFactory.Options(); 
            // The bounds-only pass fills outWidth and outHeight without allocating pixels. The
            // second pass then decodes at the computed sample size.
            options.inJustDecodeBounds = true; 
            BitmapFactory.decodeResource(res, resId, options); 
            // Calculate inSampleSize 
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight); 
            // Decode bitmap with inSampleSize set 
            options.inJustDecodeBounds = false; 
            return BitmapFactory.decodeResource(res, resId, options);
		} catch (OutOfMemoryError e) {
			MLog.e("ImageCaheUtil", "", e);
		}catch (Exception e) {
			MLog.e("ImageCaheUtil", "", e);
		}
    	
    	return null;
    } 

    // 按目标宽高采样解码文件中的图片, 方法为同步方法 
    public static synchronized Bitmap decodeSampledBitmapFromFile(final String filename, 
                                                                  int reqWidth, int reqHeight)  { 
    	// Because the method is static synchronized, decodes from all callers run one at a time on
    	// the class lock.
    	Bitmap bitmap=null;
    	try {
    		// First decode with inJustDecodeBounds=true to check dimensions 
            final BitmapFactory.Options options = new BitmapFactory.Options(); 
            options.inJustDecodeBounds = true; 
            BitmapFactory.decodeFile(filename, options); 
            // Calculate inSampleSize 
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
            // Decode bitmap with inSampleSize set 
            options.inJustDecodeBounds = false; 
            bitmap = BitmapFactory.decodeFile(filename, options); 
		} catch (OutOfMemoryError e) {
			MLog.e("ImageCaheUtil", "", e);
		}catch (Exception e) {
			MLog.e("ImageCaheUtil", "", e);
		}
    	
    	// Returns null on OutOfMemoryError or any exception, and when the file cannot be decoded.
    	return bitmap;
    } 

    /** 
     * 计算压缩比例 
     * @param options 
     * @param reqWidth 
     * @param reqHeight 
     * @return 
     */ 
    public static int calculateInSampleSize(BitmapFactory.Options options, 
                                            int reqWidth, int reqHeight) { 
        // Raw height and width of image 
        final int height = options.outHeight; 
        final int width = options.outWidth; 
        int inSampleSize = 1; 

        // reqWidth and reqHeight must be positive. Within the requested size the result stays 1
        // and no downscaling happens.
        if (height > reqHeight || width > reqWidth) { 

            // Calculate ratios of height and width to requested height and width 
            if (width > height) { 
                // The start ratio uses the shorter side against its requested counterpart. The
                // loop then raises it until the decoded pixel count is at most twice the requested
                // count. Example: a 1000x800 image with request 200x400 starts at
                // round(800/400)=2. The pixel total is 800000 and the cap is 160000.
                // 800000/4=200000 exceeds the cap, so the size becomes 3, and 800000/9≈88889 fits.
                inSampleSize = Math.round((float) height / (float) reqHeight); 
            } else { 
                inSampleSize = Math.round((float) width / (float) reqWidth); 
            } 

            // Keep increasing the sample size until the decoded pixel count 
            // is at most twice the requested pixel count. 

            final float totalPixels = width * height; 

            // Anything more than 2x the requested size is excessive. 
            final float totalReqPixelsCap = reqWidth * reqHeight * 2; 

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) { 
                inSampleSize++; 
            } 
        } 
        return inSampleSize; 
    } 

    /** 
     * 从resource中读取图片 
     * @param resourceId 
     * @param context 
     * @return 
     */ 
    public static Bitmap readResBitmap(final int resourceId, final Context context) { 

        // 解码资源图片 
        final BitmapFactory.Options options = new BitmapFactory.Options(); 
        // RGB_565 uses 2 bytes per pixel instead of 4 but drops the alpha channel, so transparent
        // areas are not kept.
        options.inPreferredConfig = Bitmap.Config.RGB_565; 
        options.inPurgeable = true; 
        options.inInputShareable = true; 
        @SuppressWarnings("deprecation")
		final InputStream is = context.getResources().openRawResource(resourceId); 

        // 返回解码后bitmap对象 
        try {
            return BitmapFactory.decodeStream(is, null, options); 
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                MLog.e("ImageCaheUtil", "", e);
            }
        }
    } 
}
