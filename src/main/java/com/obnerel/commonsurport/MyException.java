/*
 * Groups two checked exception types as static nested classes, each built from a message and an
 * optional cause. AndroidCacheUtils throws the cache one, and AndroidHttpUtils throws both.
 */
package com.obnerel.commonsurport;

/**
 * 联网和缓存读写的受检异常
 */
public class MyException {

	/**
	 * 缓存文件读写失败
	 */
	public static class AndroidCacheException extends Exception {
		private static final long serialVersionUID = 1L;

		public AndroidCacheException(String message) {
			super(message);
		}

		public AndroidCacheException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	/**
	 * 联网失败或服务器返回非 200
	 */
	public static class AndroidHttpException extends Exception {
		private static final long serialVersionUID = 1L;

		public AndroidHttpException(String message) {
			super(message);
		}

		public AndroidHttpException(String message, Throwable cause) {
			super(message, cause);
		}
	}
}
