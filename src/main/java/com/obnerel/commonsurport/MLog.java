/*
 * Wraps android.util.Log behind a static switch that any caller may change at run time. Every
 * method passes the message through String.valueOf, so a null message is logged as the text
 * "null". dSave also appends a timestamped line to a per-day text file under LOG_DIR.
 */
package com.obnerel.commonsurport;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志输出。isDebug 为 false 时 d/i/w 不输出，e 始终输出；dSave 另外把日志追加到 SD 卡的日志文件。
 */
public class MLog {
	private static final String DEFAULT_TAG = "MLog";
	/**
	 * Public and mutable. Turning it off silences d, i and w, including the console part of dSave,
	 * but not the file write in dSave.
	 */
	public static boolean isDebug = true;
	/**
	 * dSave 写入的文件，每天一个
	 */
	public static String LOG_DIR = Environment.getExternalStorageDirectory() + "/SSMS/Log/";

	public static void d(String msg) {
		d(DEFAULT_TAG, msg);
	}

	public static void d(String tag, String msg) {
		if (isDebug) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		if (isDebug) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void w(String msg) {
		w(DEFAULT_TAG, msg);
	}

	public static void w(String tag, String msg) {
		if (isDebug) {
			Log.w(tag, String.valueOf(msg));
		}
	}

	public static void w(String tag, String msg, Throwable tr) {
		if (isDebug) {
			Log.w(tag, String.valueOf(msg), tr);
		}
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}

	/**
	 * 输出 debug 日志并保存到文件；SD 卡不可写时只输出
	 */
	public static void dSave(String tag, String msg) {
		d(tag, msg);
		// Skips the file unless external storage is mounted and writable.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return;
		}
		Date now = new Date();
		File dir = new File(LOG_DIR);
		// Returns quietly when the folder is missing and cannot be created.
		if (!dir.exists() && !dir.mkdirs()) {
			return;
		}
		// Both stamps come from the same Date, so a line always lands in the file for its own day,
		// as log_yyyyMMdd.txt with lines "HH:mm:ss.SSS tag: msg".
		String day = new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(now);
		String time = new SimpleDateFormat("HH:mm:ss.SSS", Locale.CHINA).format(now);
		FileWriter writer = null;
		try {
			// The second argument opens the file in append mode, so each call adds one line to
			// that day's file.
			writer = new FileWriter(new File(dir, "log_" + day + ".txt"), true);
			writer.write(time + " " + tag + ": " + msg + "\n");
		} catch (IOException e) {
			Log.e(DEFAULT_TAG, "dSave", e);
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
