/*
 * Loads one key/value properties file from the app's assets into a Properties table and answers
 * lookups from it. Callers first call setPropertyFile and then getProperty. Until a file has
 * loaded entries, every lookup returns the empty string or the given default.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.MLog;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

// 第一步：创建AssetsPropertiesLoader类对象
// 第二步：调用AssetsPropertiesLoader类的setPropertyFile函数，指定配置文件名字，在assets目录下查找
// 第三步：调用AssetsPropertiesLoader类的getProperty函数，获取指定配置项的值。如果没有则返回值为""的空字符串

/**
 * <p>
 * AssetsPropertiesLoader解析配置文件的类
 * <p>
 */
public class AssetsPropertiesLoader
{
    private Context mContext;
    private Properties properties;
    private static final String TAG = "AssetsPropertiesLoader";
    
    public AssetsPropertiesLoader(Context context)
    {
        
        this.properties = new Properties();
        this.mContext = context;
    }
    
    // fileName为配置文件名字
    public void setPropertyFile(String fileName)
    {
        if (NullUtil.isNull(fileName))
        {
            return;
        }
        try
        {
            // Loading happens only while the table is empty. Once a file has supplied entries,
            // later calls change nothing, even with another file name.
            if (properties.isEmpty())
            {
                try (InputStream is = mContext.getAssets()
                    .open(fileName))
                {
                    properties.load(is);
                }
            }
        }
        catch (IOException e)
        {
            MLog.e(TAG, "loadProperties() e= " + e.toString());
        }
    }
    
    public String getProperty(String key)
    {
        
        if (properties == null || !properties.containsKey(key))
        {
            return "";
        }
        return properties.getProperty(key);
    }
    
    /**
     * Unlike the one-argument form, a missing key returns defaultValue instead of the empty
     * string.
     */
    public String getProperty(String key, String defaultValue)
    {
        
        if (properties == null || !properties.containsKey(key))
        {
            return defaultValue;
        }
        return properties.getProperty(key);
    }
}
