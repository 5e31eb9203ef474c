/*
 * Serializable response envelope for the configuration request, made of an error code and message,
 * a success flag, and a resultData object whose public fields carry the settings.
 */
package com.obnerel.commonsurport.config;

import java.io.Serializable;

/**
 * 网络配置
 */
public class RConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    public String errorCode;
    public String errorMessage;
    public boolean resultStatus;
    public Config resultData;


    /**
     * Inner class that is not static, so each Config instance belongs to an enclosing RConfig
     * instance.
     */
    public class Config {
        public int id;
        public String key;
        public String value;

        public String app_name;
        public int force_share;
        public String share_url;
        public String share_desc;
        public String server_pic_host;
        public String default_search_key;
        public int goout;
        public int enter_web_book;
        public String splash_url;
        public String salt;
    }
}
