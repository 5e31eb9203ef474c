/*
 * Hashes the string's bytes with MessageDigest and writes each of the 16 digest bytes as two
 * characters from HEX.
 */
package com.obnerel.commonsurport.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，32 位小写十六进制
 */
public class MD5 {
	private static final char[] HEX = "0123456789abcdef".toCharArray();

	/**
	 * 按 UTF-8 取字节计算；null 返回 null
	 */
	public static String getMd5Str(String str) {
		if (str == null) {
			return null;
		}
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(str.getBytes("UTF-8"));
			char[] out = new char[bytes.length * 2];
			for (int i = 0; i < bytes.length; i++) {
				// High nibble first. The mask after the shift drops the sign extension of negative
				// bytes, so byte 0xAB (-85) gives 'a' and then 'b'.
				out[i * 2] = HEX[(bytes[i] >> 4) & 0x0F];
				out[i * 2 + 1] = HEX[bytes[i] & 0x0F];
			}
			return new String(out);
		} catch (NoSuchAlgorithmException e) {
			// MD5 and UTF-8 are required on every Java platform, so these checked exceptions are
			// rethrown unchecked.
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
