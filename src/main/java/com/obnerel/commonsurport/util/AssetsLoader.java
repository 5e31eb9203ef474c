/*
 * Reads files packaged in the app's assets directory through one AssetManager taken from the
 * Context at construction. Each method opens the given asset path and returns it in one of three
 * forms: UTF-8 text, an open stream, or a decoded Bitmap. Failures are logged and replaced by a
 * fallback value: an empty string for text, and null for the stream and for the bitmap. The text
 * and bitmap readers close their own stream, while the stream reader leaves closing to the caller.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.obnerel.commonsurport.MLog;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.util.EncodingUtils;

/**
 * <p>
 * 读取asset目录下文件的类
 * <p>
 */
public final class AssetsLoader
{
    private Context mContext;
    private AssetManager mAssetManager;
    private static final String TAG = "AssetsLoader";
    
    // 构造方法
    public AssetsLoader(Context context)
    {
        this.mContext = context;
        // Cached once so that every read reuses the same AssetManager instead of going back
        // through the Context.
        this.mAssetManager = this.mContext.getResources().getAssets();
    }
    
    /**
     * 读取assets目录中的文本文件
     */
    public String getStrFromAssetsFile(String filePath)
    {
        
        InputStream is = null;
        try
        {
            is = mAssetManager.open(filePath);
            String result = "";
            if (is != null)
            {
                //取得文件的大小
                int size = is.available();
                //构建并初始化数组
                byte[] buffer = new byte[size];
                // The buffer length comes from available(). One read call fills it, and then the
                // bytes are decoded as UTF-8.
                is.read(buffer);
                result = EncodingUtils.getString(buffer, "utf-8");
            }
            return result;
        }
        catch (Exception e)
        {
            MLog.w(TAG, "", e);
            // Any failure, including a missing asset, yields an empty string, which looks the same
            // as an empty file.
            return "";
        }
        finally
        {
            try
            {
                if (is != null)
                {
                    is.close();
                }
            }
            catch (Exception e1)
            {
                MLog.w(TAG, "", e1);
            }
        }
    }
    
    /**
     * 以输入流返回assets所在文件，由调用者负责关闭
     */
    public InputStream getIputStreamFromAssetsFile(String filePath)
    {
        
        InputStream is = null;
        try
        {
            is = mAssetManager.open(filePath);
        }
        catch (Exception e)
        {
            MLog.w(TAG, "", e);
            return null;
        }
        return is;
    }
    
    // 取得assets里的图片
    public Bitmap getBmpFromAssets(String filePath)
    {
        InputStream in = null;
        // Stays null when open throws. decodeStream can also return null for data it cannot
        // decode, so callers must check the result.
        Bitmap bitmap = null;
        try
        {
            // 将获取到的输入流赋给输入流对象
            in = this.mAssetManager.open(filePath);
            
            // 将输入流解析为位图对象
            bitmap = BitmapFactory.decodeStream(in);
        }
        catch (Exception e)
        {
            MLog.e(TAG, "", e);
        }
        finally
        { // 在finally块中将in这个输入流关闭
            try
            {
                if (in != null)
                {
                    in.close();
                }
            }
            catch (IOException e)
            {
                MLog.e(TAG, "", e);
            }
        }
        // 在程序的末尾将bitmap返回
        return bitmap;
    }
    
}
