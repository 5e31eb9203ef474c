/*
 * Holds string constants for configuration: an update flag name, a test download URL and a
 * preference key.
 */
package com.obnerel.commonsurport.config;

/**
 * 配置相关常量
 */
public class ConfigConstans {
	public static String testUpdate = "TEST_UPDATE";

	public static final String TEST_UPDATE_URL = "http://203.0.113.10:8080/biquge/zhids.apk";

	public static final String PRE_KEY_qr_code_url = "qr_code_url";
	
}
