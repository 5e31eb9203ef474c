/*
 * Runs an external command and returns everything it printed as one string, with stderr merged
 * into stdout. The closeQuietly overloads close streams or abort an HTTP request and swallow any
 * failure; exec uses them in its finally block after destroying the process.
 */
package com.obnerel.commonsurport.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

import org.apache.http.client.methods.HttpRequestBase;

public class UnixUtil {
	/**
	 * Blocks until the process closes its output, so a command that never ends keeps the caller
	 * waiting. Any failure, including a failure to start, yields an empty string.
	 */
	public static String exec(String s[]) {
		ProcessBuilder processBuilder=new ProcessBuilder(s);
		processBuilder.redirectErrorStream(true);
		Process process=null;
		ByteArrayOutputStream byteArrayOutputStream=null;
		OutputStream outputStream=null;
		InputStream inputStream=null;
		try {
			byteArrayOutputStream=new WeakReference<ByteArrayOutputStream>(new ByteArrayOutputStream()).get();
			process=processBuilder.start();
			outputStream=process.getOutputStream();
			inputStream=process.getInputStream();
			int i=0;
			while(-1!=(i=inputStream.read())){
				byteArrayOutputStream.write(i);
			}
			// Bytes are decoded with the platform default charset.
			return new String(byteArrayOutputStream.toByteArray());
		} catch (IOException e) {
			return "";
		}catch (Exception e) {
			return "";
		}finally {
			closeQuietly(byteArrayOutputStream);
			if(null!=process){
				try {
					process.destroy();
				} catch (Exception e2) {
				}
			}
			closeQuietly(outputStream);
			closeQuietly(inputStream);
		}
	}
	public static void closeQuietly(OutputStream outputStream){
		if(null!=outputStream){
			try {
				outputStream.close();
			} catch (IOException e) {
			}
		}
	}
	public static void closeQuietly(InputStream inputStream){
		if(null!=inputStream){
			try {
				inputStream.close();
			} catch (IOException e) {
			}
		}
	}
	public static void closeQuietly(HttpRequestBase httpRequestBase){
		if(null!=httpRequestBase){
			try {
				httpRequestBase.abort();
			} catch (Exception e) {
			}
		}
	}
}
