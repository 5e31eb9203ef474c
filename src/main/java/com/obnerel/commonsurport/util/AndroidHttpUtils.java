/*
 * Performs one blocking GET. It takes a client from HttpClientManager, adds headers through
 * HttpDoRequest, reads the body as UTF-8 text and shuts down the client's connection manager
 * before saving the body to the cache.
 */
package com.obnerel.commonsurport.util;

import android.content.Context;

import com.obnerel.commonsurport.MyException.AndroidCacheException;
import com.obnerel.commonsurport.MyException.AndroidHttpException;
import com.obnerel.commonsurport.http.HttpClientManager;
import com.obnerel.commonsurport.http.HttpDoRequest;

import java.io.File;
import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * GET 请求并把结果写入缓存
 */
public class AndroidHttpUtils {

	/**
	 * 返回 200 时把响应体写入 cacheFile（为 null 时不写）并返回；联网失败或其他返回码时抛
	 * AndroidHttpException，写缓存失败时抛 AndroidCacheException
	 */
	public static String getJsonByGet(Context context, String url, File cacheFile)
			throws AndroidHttpException, AndroidCacheException {
		DefaultHttpClient httpClient = HttpClientManager.getInstance(context).getSimpleHttpClient();
		HttpGet httpGet = new HttpGet(url);
		String result;
		try {
			HttpDoRequest.addGetHeaders(httpGet);
			HttpResponse response = httpClient.execute(httpGet);
			int status = response.getStatusLine().getStatusCode();
			// This exception is neither an IOException nor a RuntimeException, so it passes the
			// catches below unchanged.
			if (status != HttpStatus.SC_OK) {
				throw new AndroidHttpException("status " + status + " " + url);
			}
			result = EntityUtils.toString(response.getEntity(), "utf-8");
		} catch (IOException e) {
			throw new AndroidHttpException("get " + url, e);
		} catch (RuntimeException e) {
			// Runtime failures during the request are wrapped as well, so callers handle only the
			// two declared types.
			throw new AndroidHttpException("get " + url, e);
		} finally {
			UnixUtil.closeQuietly(httpGet);
			// Runs on success and failure alike and closes the connections this client holds.
			httpClient.getConnectionManager().shutdown();
		}
		// The cache is written only after the request succeeded, so a failed request leaves the
		// previous cache file untouched.
		if (cacheFile != null) {
			AndroidCacheUtils.saveCacheContent(cacheFile, result);
		}
		return result;
	}
}
