/*
 * Converts objects to JSON text and back through one shared Gson instance that uses Gson's default
 * settings.
 */
package com.ellelor.http.okhttp.json;

import com.google.gson.Gson;

public class JsonUtils {

    private static final Gson GSON = new Gson();

    public static String bean2Json(Object bean) {
        return GSON.toJson(bean);
    }

    public static <T> T json2bean(String json, Class<T> clz) {
        return GSON.fromJson(json, clz);
    }
}
