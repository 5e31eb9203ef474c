package com.ellelor.http.okhttp.helper;

import java.util.Collections;
import java.util.Map;

/**
 * 服务端应答。服务端每个应答体都是 {"status": int, "message": "...", "result": 任意JSON}，
 * status 为 0 表示成功；请求没能得到这样的应答时，status 为下面的 9xxx 之一。
 */
public class ServerResponse {

    public static final int STATUS_SUCCESS = 0;
    /** 连接被拒、超时、读写中断等网络问题 */
    public static final int STATUS_NETWORK_ERROR = 9001;
    /** 服务端回了非 2xx 的 HTTP 状态 */
    public static final int STATUS_HTTP_ERROR = 9002;
    /** 应答体不是约定的格式，或 result 解析不成 setClz 给的类型 */
    public static final int STATUS_PARSE_ERROR = 9003;
    /** 请求地址不是合法的 http/https 地址 */
    public static final int STATUS_BAD_URL = 9004;

    private final int status;
    private final String message;
    private final Object result;
    private final Map<String, Object> requestTagMap;

    public ServerResponse(int status, String message, Object result, Map<String, Object> requestTagMap) {
        this.status = status;
        this.message = message;
        this.result = result;
        this.requestTagMap = requestTagMap != null ? requestTagMap : Collections.<String, Object>emptyMap();
    }

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * 按 setClz 解析好的 result：普通类得到该类对象，数组类得到元素组成的 List，
     * String（或没有设 clz）得到字符串本身或 JSON 文本；result 为空或请求失败时为 null。
     */
    public Object getResult() {
        return result;
    }

    /** 请求时 setTagMap 给的附带信息，不发往服务端 */
    public Map<String, Object> getRequestTagMap() {
        return requestTagMap;
    }
}
