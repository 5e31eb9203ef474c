/*
 * Stand-in for com.squareup.otto.BasicBus (not part of the served otto 1.3.8): an otto Bus that
 * may be used from any thread and delivers every event on the main thread, so @Subscribe methods
 * can touch views. register/unregister/post behave as in Bus (unregistering an object that is not
 * registered throws IllegalArgumentException).
 */
package com.squareup.otto;

import android.os.Handler;
import android.os.Looper;

public class BasicBus extends Bus {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BasicBus() {
        super(ThreadEnforcer.ANY);
    }

    @Override
    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.post(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    BasicBus.super.post(event);
                }
            });
        }
    }
}
