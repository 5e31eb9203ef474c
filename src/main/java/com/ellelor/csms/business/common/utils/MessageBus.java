/*
 * Lazily creates one BasicBus under the class lock, so every caller posts and registers on the
 * same bus.
 */
package com.ellelor.csms.business.common.utils;

import com.squareup.otto.BasicBus;

/**
 * 全应用共用的一条otto总线
 */
public class MessageBus {

    private static BasicBus sBus;

    public static synchronized BasicBus getBusInstance() {
        if (sBus == null) {
            sBus = new BasicBus();
        }
        return sBus;
    }
}
