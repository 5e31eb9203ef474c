/*
 * Shared holder for one header map: initHead swaps in a frozen copy and getHeadParams returns the
 * latest map, which is empty before the first call.
 */
package com.ellelor.http.okhttp.helper;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 保存登录后每个请求都要带的头信息（application1..application5 等）。
 */
public class HttpManager {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final HttpManager INSTANCE = new HttpManager();

    private volatile Map<String, String> headParams = Collections.emptyMap();

    private HttpManager() {
    }

    public static HttpManager getInstance() {
        return INSTANCE;
    }

    public void initHead(Map<String, String> headParams) {
        // Copying first means later edits to the caller's map are not seen here. A null argument
        // makes the HashMap constructor throw NullPointerException.
        this.headParams = Collections.unmodifiableMap(new HashMap<String, String>(headParams));
    }

    public Map<String, String> getHeadParams() {
        return headParams;
    }
}
