/*
 * One eagerly created instance holds the OkHttpClient every request goes through, so its 15 s
 * connect and 30 s read and write timeouts apply app-wide, and cancelTag acts on that client's
 * dispatcher.
 */
package com.ellelor.http.okhttp;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * 全应用共用的 OkHttpClient。
 */
public class OkHttpUtils {

    private static final OkHttpUtils INSTANCE = new OkHttpUtils();

    private final OkHttpClient okHttpClient = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build();

    private OkHttpUtils() {
    }

    public static OkHttpUtils getInstance() {
        return INSTANCE;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /**
     * 取消排队中和进行中的、以 tag 为标记的请求（异步请求以其 HttpCallback 为标记），被取消的请求不再回调。
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        // Queued and running calls sit in two separate dispatcher lists, so both are scanned; a
        // tag matches through equals, not identity.
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
