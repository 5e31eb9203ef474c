/*
 * getCacheFile maps a url to its path, and isCacheValid judges freshness by the file's
 * modification time. getCacheContent and saveCacheContent read and write the whole file as UTF-8
 * text, wrapping IO errors in AndroidCacheException. Nothing is held in memory between calls; the
 * file on disk is the only shared state.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.MyException.AndroidCacheException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 接口返回内容的文件缓存：每个 url 一个文件，放在应用缓存目录的 http 子目录下，文件名为 url 的 MD5。
 */
public class AndroidCacheUtils {
	private static final String CACHE_DIR = "http";

	public static File getCacheFile(Context context, String url) {
		File dir = new File(context.getCacheDir(), CACHE_DIR);
		// The directory is not created here; saveCacheContent creates it on the first write.
		return new File(dir, MD5.getMd5Str(url));
	}

	/**
	 * 文件存在且最后修改距今不超过 cacheTime 毫秒时有效
	 */
	public static boolean isCacheValid(File cacheFile, long cacheTime) {
		if (cacheFile == null || !cacheFile.exists()) {
			return false;
		}
		// A modification time in the future gives a negative age and counts as stale. A file
		// written 60,000 ms ago is valid with cacheTime 300,000 but not with 30,000.
		long age = System.currentTimeMillis() - cacheFile.lastModified();
		return age >= 0 && age <= cacheTime;
	}

	public static String getCacheContent(Context context, File cacheFile) throws AndroidCacheException {
		if (cacheFile == null || !cacheFile.exists()) {
			throw new AndroidCacheException("no cache file " + cacheFile);
		}
		InputStream in = null;
		try {
			in = new FileInputStream(cacheFile);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			// Decoding happens only after the whole file is in memory, so a character split across
			// two 4096-byte reads still decodes correctly.
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			throw new AndroidCacheException("read cache " + cacheFile, e);
		} finally {
			UnixUtil.closeQuietly(in);
		}
	}

	/**
	 * 覆盖写入缓存文件，目录不存在时创建
	 */
	public static void saveCacheContent(File cacheFile, String content) throws AndroidCacheException {
		File dir = cacheFile.getParentFile();
		if (dir != null && !dir.exists() && !dir.mkdirs()) {
			throw new AndroidCacheException("can not create " + dir);
		}
		OutputStream out = null;
		try {
			// Opening without append truncates the old content first.
			out = new FileOutputStream(cacheFile);
			out.write(content.getBytes("UTF-8"));
		} catch (IOException e) {
			throw new AndroidCacheException("write cache " + cacheFile, e);
		} finally {
			UnixUtil.closeQuietly(out);
		}
	}
}
