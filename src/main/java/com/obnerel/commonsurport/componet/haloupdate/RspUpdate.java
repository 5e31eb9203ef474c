/*
 * Target type for parsing the JSON-RPC update reply, with top-level id, jsonrpc and error fields
 * and a result object; HaloUpdateChecker reads result's status, url and content.
 */
package com.obnerel.commonsurport.componet.haloupdate;

public class RspUpdate {
    public String id;
    public Error error;
    public String jsonrpc;
    public class Error{
        public String message;
        public String code;
        public String reason;
        public String action;
        public String sn;
    }
    public UResult result;
    public class UResult{
        public String status;
        public String newVersion;
        public String url;
        public String content;
        public String titile;
    }
}
