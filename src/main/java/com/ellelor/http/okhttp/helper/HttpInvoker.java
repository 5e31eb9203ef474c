/*
 * Copies a builder's settings, turns them into one OkHttp POST with a form or multipart body, runs
 * it on the shared OkHttpUtils client and turns the reply into a ServerResponse. A URL OkHttp
 * cannot parse, an IOException, a non-2xx status or a body that is not the expected envelope each
 * come back as a ServerResponse carrying its own status constant instead of an exception. The
 * async path tags the request with its callback and drops results of calls canceled by then; the
 * sync path blocks the calling thread.
 */
package com.ellelor.http.okhttp.helper;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ellelor.http.okhttp.OkHttpUtils;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 一次 HTTP 请求。用法：
 * HttpInvoker.createBuilder(url).setParams(map).setMethodType("POST").setClz(X.class).build().sendAsyncHttpRequest(callback)
 * <p>
 * 方式：POST 以表单提交 params；FILEUP 以 multipart 提交 params 和 fileParams 里的文件。
 * 每个请求都带上 HttpManager.initHead 给的头，再加 setHeadParams 给的头。值为 null 的参数不发送。
 * 应答体约定为 {"status": int, "message": "...", "result": 任意JSON}，见 ServerResponse。
 */
public class HttpInvoker<T> {

    private static final String TAG = "HttpInvoker";

    public static final String METHOD_POST = "POST";
    public static final String METHOD_FILEUP = "FILEUP";

    private static final Gson GSON = new Gson();

    private final String url;
    private final String methodType;
    /**
     * A private copy built in the constructor, so later edits to the caller's map are not sent;
     * this same copy is what the callback receives.
     */
    private final Map<String, String> params;
    private final Map<String, String> headParams;
    private final Map<String, ?> fileParams;
    private final Map<String, Object> tagMap;
    private final Class<?> clz;

    HttpInvoker(builder<T> b) {
        this.url = b.url;
        this.methodType = b.methodType;
        this.params = new HashMap<String, String>();
        if (b.params != null) {
            for (Map.Entry<String, ?> entry : b.params.entrySet()) {
                // Example: Integer 5 becomes "5", while a null value stays a null entry:
                // buildRequest leaves it out of the body, but the callback's params still contain
                // the key.
                params.put(entry.getKey(), entry.getValue() != null ? String.valueOf(entry.getValue()) : null);
            }
        }
        // headParams and fileParams keep the caller's maps, not copies, so editing them before the
        // request is built changes what is sent; tagMap is the copy made in setTagMap.
        this.headParams = b.headParams;
        this.fileParams = b.fileParams;
        this.tagMap = b.tagMap;
        this.clz = b.clz;
    }

    public static <T> Builder<T> createBuilder(String url) {
        return new Builder<T>(url);
    }

    /**
     * 在 OkHttp 的线程里发请求，结果在主线程交给 callback；失败也以 ServerResponse 交回，不抛异常。
     */
    public void sendAsyncHttpRequest(final HttpCallback callback) {
        // Results, including the bad-URL one, are posted through this main-looper handler, so the
        // callback never runs on OkHttp's threads.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        // HttpUrl.parse returns null for anything but an absolute http or https URL, e.g. a bare
        // path such as "api/list", so no call is made.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            deliver(mainHandler, null, callback, badUrl());
            return;
        }
        // The callback becomes the request tag, which is what OkHttpUtils.cancelTag matches.
        Call call = OkHttpUtils.getInstance().getOkHttpClient().newCall(buildRequest(httpUrl, callback));
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A call canceled in flight also arrives here; deliver then drops it.
                deliver(mainHandler, call, callback, networkError(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ServerResponse serverResponse;
                try {
                    serverResponse = read(response);
                } catch (IOException e) {
                    serverResponse = networkError(e);
                }
                deliver(mainHandler, call, callback, serverResponse);
            }
        });
    }

    /**
     * 在当前线程发请求并等结果，不能在主线程调用。
     */
    public ServerResponse sendSyncHttpRequest() {
        // Tagged with null rather than a callback, and execute() blocks until the reply is read.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            return badUrl();
        }
        try {
            return read(OkHttpUtils.getInstance().getOkHttpClient().newCall(buildRequest(httpUrl, null)).execute());
        } catch (IOException e) {
            return networkError(e);
        }
    }

    private void deliver(Handler mainHandler, final Call call, final HttpCallback callback,
                         final ServerResponse serverResponse) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // call is null only for a bad URL, which is always delivered; the cancel check
                // runs at delivery time, so a cancel made after the reply arrived but before this
                // runnable runs still suppresses the callback.
                if (call == null || !call.isCanceled()) {
                    callback.onHttpFinish(serverResponse, params, url);
                }
            }
        });
    }

    /**
     * Global headers go on first and per-request ones second; Request.Builder.header replaces an
     * earlier value of the same name, so a per-request header overrides a global one.
     */
    private Request buildRequest(HttpUrl httpUrl, Object tag) {
        Request.Builder request = new Request.Builder().tag(tag);
        addHeaders(request, HttpManager.getInstance().getHeadParams());
        addHeaders(request, headParams);
        request.url(httpUrl);
        if (METHOD_FILEUP.equals(methodType)) {
            MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
            if (fileParams != null) {
                for (Map.Entry<String, ?> entry : fileParams.entrySet()) {
                    if (entry.getValue() != null) {
                        // Each non-null value must be a File; the cast runs while the request is
                        // built on the calling thread, so another type throws ClassCastException
                        // out of the send method instead of becoming a ServerResponse.
                        File file = (File) entry.getValue();
                        body.addFormDataPart(entry.getKey(), file.getName(),
                                RequestBody.create(mediaTypeOf(file), file));
                    }
                }
            }
            return request.post(body.build()).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                form.add(entry.getKey(), entry.getValue());
            }
        }
        return request.post(form.build()).build();
    }

    private static void addHeaders(Request.Builder request, Map<String, String> headers) {
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            if (entry.getValue() != null) {
                request.header(entry.getKey(), entry.getValue());
            }
        }
    }

    /**
     * Guessed from the extension alone, e.g. "a.png" gives image/png; an unknown extension falls
     * back to application/octet-stream.
     */
    private static MediaType mediaTypeOf(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        return MediaType.parse(type != null ? type : "application/octet-stream");
    }

    /**
     * The finally block closes the response on every path; a non-2xx reply is reported with its
     * code and its body is never parsed.
     */
    private ServerResponse read(Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                Log.w(TAG, url + " -> HTTP " + response.code());
                return new ServerResponse(ServerResponse.STATUS_HTTP_ERROR,
                        "服务器异常（HTTP " + response.code() + "）", null, tagMap);
            }
            return parse(response.body().string());
        } finally {
            response.close();
        }
    }

    /**
     * Only an object with a numeric status is accepted; e.g. {"status":"0"} with a quoted string,
     * a JSON array or malformed text all end as STATUS_PARSE_ERROR.
     */
    private ServerResponse parse(String body) {
        try {
            JsonElement root = new JsonParser().parse(body);
            if (root.isJsonObject()) {
                JsonObject envelope = root.getAsJsonObject();
                JsonElement status = envelope.get("status");
                if (status != null && status.isJsonPrimitive() && status.getAsJsonPrimitive().isNumber()) {
                    int code = status.getAsInt();
                    JsonElement message = envelope.get("message");
                    // result is converted only when status equals STATUS_SUCCESS; a missing or
                    // non-primitive message becomes the empty string.
                    Object result = code == ServerResponse.STATUS_SUCCESS ? convert(envelope.get("result")) : null;
                    return new ServerResponse(code,
                            message != null && message.isJsonPrimitive() ? message.getAsString() : "", result, tagMap);
                }
            }
        } catch (JsonParseException e) {
            // Includes a JsonSyntaxException thrown by convert when result does not fit clz; it is
            // logged and the parse-error response below is returned.
            Log.w(TAG, url, e);
        }
        Log.w(TAG, url + " -> not an answer: " + body);
        return new ServerResponse(ServerResponse.STATUS_PARSE_ERROR, "服务器返回的数据格式不正确", null, tagMap);
    }

    private Object convert(JsonElement result) {
        if (result == null || result.isJsonNull()) {
            return null;
        }
        // With no clz or String, a JSON string gives its raw text and anything else its JSON text,
        // e.g. "abc" gives abc and {"a":1} gives {"a":1}.
        if (clz == null || clz == String.class) {
            return result.isJsonPrimitive() ? ((JsonPrimitive) result).getAsString() : result.toString();
        }
        Object value = GSON.fromJson(result, clz);
        // Arrays are copied into an ArrayList, so setClz(Foo[].class) yields a List of Foo, not a
        // Foo[]; e.g. a three-element JSON array gives a list of size three.
        if (clz.isArray()) {
            int length = Array.getLength(value);
            List<Object> list = new ArrayList<Object>(length);
            for (int i = 0; i < length; i++) {
                list.add(Array.get(value, i));
            }
            return list;
        }
        return value;
    }

    private ServerResponse networkError(IOException e) {
        Log.w(TAG, url, e);
        return new ServerResponse(ServerResponse.STATUS_NETWORK_ERROR, "网络连接失败，请检查网络", null, tagMap);
    }

    private ServerResponse badUrl() {
        Log.w(TAG, "bad url: " + url);
        return new ServerResponse(ServerResponse.STATUS_BAD_URL, "请求地址无效：" + url, null, tagMap);
    }

    /**
     * 请求的构建器。调用方把它的类型写作 HttpInvoker.builder 或 HttpInvoker.Builder&lt;T&gt;，两者是同一个构建器。
     */
    public static class builder<T> {
        private final String url;
        private String methodType;
        private Map<String, ?> params;
        private Map<String, String> headParams;
        private Map<String, ?> fileParams;
        private Map<String, Object> tagMap;
        private Class<?> clz;

        builder(String url) {
            this.url = url;
        }

        /** 表单参数，非字符串的值按 String.valueOf 发送 */
        public builder<T> setParams(Map<String, ?> params) {
            this.params = params;
            return this;
        }

        /** 只加在这个请求上的头 */
        public builder<T> setHeadParams(Map<String, String> headParams) {
            this.headParams = headParams;
            return this;
        }

        /** FILEUP 上传的文件：字段名 -> File */
        public builder<T> setFileParams(Map<String, ?> fileParams) {
            this.fileParams = fileParams;
            return this;
        }

        /** 附带信息，不发送，原样出现在应答的 getRequestTagMap() 里 */
        public builder<T> setTagMap(Map<String, ?> tagMap) {
            this.tagMap = tagMap != null ? new HashMap<String, Object>(tagMap) : null;
            return this;
        }

        /** "POST" 或 "FILEUP" */
        public builder<T> setMethodType(String methodType) {
            this.methodType = methodType;
            return this;
        }

        /** result 要解析成的类型 */
        public builder<T> setClz(Class<? extends T> clz) {
            this.clz = clz;
            return this;
        }

        public HttpInvokerBuilder<T> build() {
            // The method type is checked only here, and equals is case-sensitive, so null or
            // "post" throws IllegalArgumentException at build time.
            if (!METHOD_POST.equals(methodType) && !METHOD_FILEUP.equals(methodType)) {
                throw new IllegalArgumentException("unknown method type: " + methodType);
            }
            return new HttpInvokerBuilder<T>(this);
        }
    }

    /** createBuilder 返回的构建器，即 builder。 */
    public static class Builder<T> extends builder<T> {
        Builder(String url) {
            super(url);
        }
    }

    /** build() 的结果，即 HttpInvoker 本身；有的调用方把它的类型写作 HttpInvoker.HttpInvokerBuilder。 */
    public static class HttpInvokerBuilder<T> extends HttpInvoker<T> {
        HttpInvokerBuilder(builder<T> b) {
            super(b);
        }
    }
}
