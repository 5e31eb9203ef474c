/*
 * Builds directory paths under a root chosen again on every call: SSMS on external storage when it
 * is mounted, otherwise the app's internal files directory. getDir creates the folder through
 * FileUtil, and the other helpers build on getDir.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;

/**
 * 本地目录管理。SD 卡可用时放在 SD 卡的 SSMS 目录下，否则放在应用私有目录下。
 */
public class MyFilesManager {
	private static final String ROOT_NAME = "SSMS";

	private static String getRootDir(Context context) {
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			// Both branches end with a separator, so getDir can append the name directly; "mp3"
			// becomes the SSMS/mp3/ folder on external storage.
			return Environment.getExternalStorageDirectory() + File.separator + ROOT_NAME + File.separator;
		}
		return context.getFilesDir().getAbsolutePath() + File.separator;
	}

	/**
	 * 根目录下名为 dirName 的目录，不存在时创建；返回的路径以 "/" 结尾
	 */
	public static String getDir(String dirName, Context context) {
		String path = getRootDir(context) + dirName + File.separator;
		FileUtil.createFileDir(path);
		return path;
	}

	public static String getMp3Dir(Context context) {
		return getDir("mp3", context);
	}

	/**
	 * 以 url 生成的文件名把图片存到 img 目录
	 */
	public static boolean saveBmpToSD(String url, Bitmap bmp, Context context) {
		// An empty url returns false before the img directory is created.
		if (NullUtil.isNull(url)) {
			return false;
		}
		// The file name comes from StringUtil.urlToFileName and is placed inside the img
		// directory.
		return FileUtil.saveImgAsFile(bmp, getDir("img", context) + StringUtil.urlToFileName(url));
	}
}
