/*
 * Holds the update endpoint address; UPDATE_URL is built from HOST, so init() resets both
 * together, and the checker reads the address through UPDATE_URL().
 */
package com.obnerel.commonsurport.componet.haloupdate;

public class URLConstans {
    public static final String CHANNEL = "00.03080.00001";
    public static String HOST = "http://203.0.113.1:8280";  //正式环境
    public static String UPDATE_URL = HOST + "/dps/jsonrpc/device.version.check";
    public static void init() {
        HOST = "http://203.0.113.1:8280";
        UPDATE_URL = HOST + "/dps/jsonrpc/device.version.check";
    }

    public static String UPDATE_URL() {
        return UPDATE_URL;
    }
}
