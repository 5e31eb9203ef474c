/*
 * Fetches remote configuration by putting device and app identifiers into a parameter map, sending
 * them as a GET request to the caller's URL and parsing the JSON response body into an RConfig.
 */
package com.obnerel.commonsurport.config;

import android.content.Context;

import com.obnerel.commonsurport.MLog;
import com.obnerel.commonsurport.http.HttpDoRequest;
import com.obnerel.commonsurport.json.JSONUtils;
import com.obnerel.commonsurport.util.ManifestUtil;
import com.obnerel.commonsurport.util.PhoneParams;
import com.obnerel.commonsurport.util.SPDataUtil;

import java.util.HashMap;

/**
 * 获取后台通道配置信息，以及其他配置信息
 */
public class HttpDataUtil {
    private static final String TAG = "HttpDataUtil";

    public static RConfig getConfig(Context mContext,String config_url) {
        MLog.d(TAG, "getConfig()");
        SPDataUtil spDataUtil = new SPDataUtil(mContext);
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        // The device code is read from shared preferences under the key device_code, so it is
        // whatever other code stored there earlier.
        hashMap.put("deviceCode", spDataUtil.getStringValue("device_code"));
        // The int version code is concatenated with an empty string because the map holds only
        // strings.
        hashMap.put("versioncode", PhoneParams.getAppSelfVersionCode(mContext) + "");
        hashMap.put("imei",PhoneParams.getIMEI(mContext));
        hashMap.put("device_type", PhoneParams.getDeviceType(mContext));
        hashMap.put("os_version", PhoneParams.getPhoneFirmVersion());
		hashMap.put("channel", ManifestUtil.getMetaData(mContext, "UMENG_CHANNEL"));

        String resonseString = HttpDoRequest.getInstance(mContext).doGetRequest(config_url, hashMap,false);
        // The result depends on how JSONUtils.fromJson handles an empty or malformed body, so
        // callers should not assume every field is filled.
        return JSONUtils.fromJson(resonseString, RConfig.class);
    }
}
