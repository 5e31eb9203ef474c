package com.ellelor.http.okhttp.callback;

import com.ellelor.http.okhttp.helper.ServerResponse;

import java.util.Map;

/**
 * 请求结果回调，总在主线程调用。
 * params 是请求时 setParams 给的参数（值已转成字符串，没有则为空表），url 是 createBuilder 收到的那个字符串。
 */
public interface HttpCallback {

    void onHttpFinish(ServerResponse response, Map<String, String> params, String url);
}
