/*
 * Percent-encodes a URL and names text charsets. encodingURL splits the URL at the first '?' and
 * turns backslashes in the part before it into '/'. Each part then goes through encodeCharacter
 * with its own set of characters to copy as-is, and every other character or surrogate pair is
 * escaped by encode2utf8. getTxtEncode and getFileCode name a text charset, from a stream's first
 * bytes or through DetectEncoding.
 */
package com.obnerel.commonsurport.util;

import android.text.TextUtils;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.filecode.DetectEncoding;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

/**
 * 对URL进行相关处理的工具类。
 */
public class StringCoder {
	private static final String TAG = "StringCoder";
	/**
	 * Characters before the '?' that are copied unencoded. '%' is included, so existing escapes
	 * such as %20 pass through, and '*' and '~' stay literal instead of being escaped by
	 * encode2utf8.
	 */
	public static final String URIEXCLUDESTR = "$-_.!*'(),&/:;=?@[]~%+";
	public static final String PARAMETEREXCLUDESTR = "$-_.!*'(),\\&/:;=?@[]{}|^`~%+";

	/**
	 * 对URL进行编码，?之前的网址与之后的参数分别按各自的不编码字符集处理
	 * 
	 * @param url
	 * @return
	 */
	public static String encodingURL(String url) {
		StringBuffer SB = new StringBuffer();
		String retvl = "";
		try {
			if (TextUtils.isEmpty(url)) {
				return "";
			}

			String resourcceUrl;
			// 获取？的索引，表示有没有参数。
			int i = url.indexOf("?");
			if (-1 == i) {
				resourcceUrl = url;
			} else {
				resourcceUrl = url.substring(0, i);
			}

			// 对于网址的编码
			resourcceUrl = resourcceUrl.replaceAll("\\\\", "/");
			// Only the lowercase escapes are matched; "%5C" or "%2F" stay as typed.
			resourcceUrl = resourcceUrl.replaceAll("%5c", "/");
			resourcceUrl = resourcceUrl.replaceAll("%2f", "/");

			encodeCharacter(URIEXCLUDESTR, SB, resourcceUrl);

			// The parameter part starts at the '?' itself, which PARAMETEREXCLUDESTR keeps
			// literal.
			if (-1 != i) {
				String parameter = url.substring(i);
				encodeCharacter(PARAMETEREXCLUDESTR, SB, parameter);
			}

			// 未编码的+号替换为%20
			retvl = SB.toString().replaceAll("\\+", "%20");

		} catch (UnsupportedEncodingException e) {
			MLog.e(TAG, "encodingURL() : ", e);
		} catch (Exception e) {
			MLog.e(TAG, "encodingURL() : ", e);
		}
		// Yields "" for null or empty input or when any exception occurs. encode2utf8 never emits
		// '+', so the final replace only hits literal '+' from the input: "a b+c" becomes
		// "a%20b%20c".
		return retvl;
	}

	private static void encodeCharacter(String exclude, StringBuffer SB, String orgStr) throws UnsupportedEncodingException {
		for (int i = 0; i < orgStr.length(); i++) {
			char charAt = orgStr.charAt(i);
			// A high surrogate followed by its low surrogate is encoded as one string so
			// URLEncoder sees the whole code point. A lone surrogate falls through to the
			// single-character branch.
			if (-1 != exclude.indexOf(charAt)) {
				SB.append(charAt);
			} else if (Character.isHighSurrogate(charAt) && i + 1 < orgStr.length()
					&& Character.isLowSurrogate(orgStr.charAt(i + 1))) {
				SB.append(encode2utf8(orgStr.substring(i, i + 2)));
				i++;
			} else {
				SB.append(encode2utf8(String.valueOf(charAt)));
			}
		}
	}

	/**
	 * 按UTF-8进行URL编码，空格编码为%20，*编码为%2A，~编码为%7E
	 * 
	 * @param str
	 * @return
	 */
	public static String encode2utf8(String str) {
		if (null == str) {
			return null;
		}
		try {
			// URLEncoder writes a space as '+' and leaves '*' literal, so both are rewritten: "a
			// b*" becomes "a%20b%2A". Returns null for null input or if UTF-8 is unsupported.
			String string = URLEncoder.encode(str, "UTF-8").replace("+", "%20");
			return string.replace("*", "%2A").replace("~", "%7E");
		} catch (UnsupportedEncodingException e) {
			MLog.e(TAG, "encode2utf8 excetion is: " + e);
			return null;
		}
	}

	public static void testUrlEncode(String srcStr) {
		String resultStr = null;
		try {
			resultStr = URLEncoder.encode(srcStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			MLog.e(TAG, "", e);
		}
		MLog.d(TAG, "testUrlEncode() resultStr=" + resultStr);
		try {
			MLog.d(TAG, "testUrlEncode() decode =" + URLDecoder.decode(resultStr, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			MLog.e(TAG, "", e);
		}
	}

	public static String getTxtEncode(FileInputStream in) throws IOException {
		byte[] head = new byte[3];
		in.read(head);
		// Defaults to GBK. The "Unicode" match is folded into "UTF-16" below, so the result is
		// only GBK, UTF-16 or UTF-8. The stream is left advanced by the bytes read.
		String code = "GBK";
		if (head[0] == -1 && head[1] == -2)
			code = "UTF-16";
		else if (head[0] == -2 && head[1] == -1)
			code = "Unicode";
		else if (head[0] == -17 && head[1] == -69 && head[2] == -65)
			code = "UTF-8";
		if ("Unicode".equals(code)) {
			code = "UTF-16";
		}
		return code;
	}

	public static String getFileCode(File file) {
		DetectEncoding dEntity = new DetectEncoding();
		return dEntity.detectEncoding(file);
	}

}
