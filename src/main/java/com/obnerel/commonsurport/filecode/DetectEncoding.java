/*
 * Reads at most the first 65,536 bytes of a file and hands them to the byte-array check. No state
 * is kept between calls, so one instance can be reused. Read errors are logged and end in the GBK
 * fallback.
 */
package com.obnerel.commonsurport.filecode;

import com.obnerel.commonsurport.MLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 判断文本文件的编码：先看 BOM，没有 BOM 时检查内容是否为合法的 UTF-8，否则按 GBK 处理。
 */
public class DetectEncoding {
	private static final String TAG = "DetectEncoding";
	/**
	 * 最多读取的字节数
	 */
	private static final int MAX_READ = 64 * 1024;

	/**
	 * @return "UTF-8"、"UTF-16LE"、"UTF-16BE" 或 "GBK"；文件读不到时返回 "GBK"
	 */
	public String detectEncoding(File file) {
		byte[] data = read(file);
		if (data == null) {
			return "GBK";
		}
		// Passes the array length, which read has already trimmed to the bytes actually read.
		return detectEncoding(data, data.length);
	}

	public String detectEncoding(byte[] data, int len) {
		// Each len test keeps a one- or two-byte file from being indexed past its end.
		if (len >= 3 && (data[0] & 0xFF) == 0xEF && (data[1] & 0xFF) == 0xBB && (data[2] & 0xFF) == 0xBF) {
			return "UTF-8";
		}
		if (len >= 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xFE) {
			return "UTF-16LE";
		}
		if (len >= 2 && (data[0] & 0xFF) == 0xFE && (data[1] & 0xFF) == 0xFF) {
			return "UTF-16BE";
		}
		if (isUtf8(data, len)) {
			return "UTF-8";
		}
		return "GBK";
	}

	/**
	 * 纯 ASCII 也算 UTF-8。读取被截断在多字节字符中间时，末尾不完整的字符不算错误。
	 */
	private boolean isUtf8(byte[] data, int len) {
		int i = 0;
		while (i < len) {
			int b = data[i] & 0xFF;
			int follow;
			// Lead-byte ranges: 0xC2–0xDF starts a 2-byte sequence, 0xE0–0xEF a 3-byte one and
			// 0xF0–0xF4 a 4-byte one. 0x80–0xC1 and 0xF5 upward are rejected as lead bytes.
			if (b < 0x80) {
				i++;
				continue;
			} else if (b >= 0xC2 && b <= 0xDF) {
				follow = 1;
			} else if (b >= 0xE0 && b <= 0xEF) {
				follow = 2;
			} else if (b >= 0xF0 && b <= 0xF4) {
				follow = 3;
			} else {
				return false;
			}
			for (int k = 1; k <= follow; k++) {
				// A sequence cut off by the read limit ends the scan as valid; for example, a
				// buffer that ends with E4 B8 is still UTF-8.
				if (i + k >= len) {
					return true;
				}
				// Every continuation byte must have the bit pattern 10xxxxxx.
				if ((data[i + k] & 0xC0) != 0x80) {
					return false;
				}
			}
			i += follow + 1;
		}
		return true;
	}

	private byte[] read(File file) {
		if (file == null || !file.isFile()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			// Sizes the buffer to the file length capped at MAX_READ, so a 10-byte file gets 10
			// bytes and a 1 MB file gets 65,536.
			byte[] buf = new byte[(int) Math.min(file.length(), MAX_READ)];
			int total = 0;
			int n;
			// read may return fewer bytes than asked for, so the loop continues until the buffer
			// is full or the stream ends.
			while (total < buf.length && (n = in.read(buf, total, buf.length - total)) > 0) {
				total += n;
			}
			// Trims the array when the file shrank during reading, so callers can use its length
			// as the byte count.
			if (total < buf.length) {
				byte[] part = new byte[total];
				System.arraycopy(buf, 0, part, 0, total);
				return part;
			}
			return buf;
		} catch (IOException e) {
			MLog.e(TAG, "read " + file, e);
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
