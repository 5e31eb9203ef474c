/*
 * Turns a dictation result in JSON into plain text.
 */
package com.ellelor.csms.business.common.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 讯飞听写结果的解析
 */
public class JsonParser {

    /**
     * 听写结果为 {"ws":[{"cw":[{"w":"词"}...]}...]}，把每个ws的第一个候选词按顺序拼起来。
     * 解析不了时返回已拼出的部分。
     */
    public static String parseIatResult(String json) {
        StringBuilder ret = new StringBuilder();
        try {
            JSONObject joResult = new JSONObject(json);
            JSONArray words = joResult.getJSONArray("ws");
            for (int i = 0; i < words.length(); i++) {
                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
                // Only the first candidate for each word is used. An empty cw array throws
                // JSONException here, so the text after that word is lost. For example, the words
                // "今天" and "好" give "今天好".
                JSONObject obj = items.getJSONObject(0);
                ret.append(obj.getString("w"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ret.toString();
    }
}
