/*
 * Plain public fields shaped like a JSON-RPC request; params is created with each request so
 * callers can fill its fields directly.
 */
package com.obnerel.commonsurport.componet.haloupdate;

/**
 * 检查更新的 jsonrpc 请求体
 */
public class PupdateParasms {
    public String id;
    public String jsonrpc;
    public String method;
    public Params params = new Params();

    /**
     * A non-static inner class, so a Params instance needs an enclosing request, which the field
     * initializer supplies.
     */
    public class Params {
        public String appId;
        public String appVersion;
        public String channel;
        public String deviceId;
    }
}
