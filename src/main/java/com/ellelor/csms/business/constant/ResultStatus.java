package com.ellelor.csms.business.constant;

/**
 * 网络开关状态在SharedPreferences里的键
 */
public class ResultStatus {
    /**
     * 安全验收页的联网状态，值为"accept_networkstate_on"或"accept_networkstate_off"
     */
    public static final String ACCEPT_NETWORKSTATE = "accept_networkstate";
    /**
     * 联合签收页的联网状态
     */
    public static final String NETWORKSTATE1 = "networkstate1";
    /**
     * 质量抽检页的联网状态，值与SysCode.NETWORKSTATE_ON/OFF比较
     */
    public static final String NETWORKSTATE2 = "networkstate2";
}
