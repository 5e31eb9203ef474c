/*
 * Records the calls a presenter makes on its view and blocks a test until an expected call or HTTP
 * answer arrives. view wraps a recorder in a dynamic proxy for a view interface, and each call on
 * that proxy lands in invoke, which appends the method name and arguments to a shared list. await
 * and arg poll that list through waitFor, which runs the Robolectric main looper between checks so
 * tasks posted there are executed. fetch uses the same loop to wait for an asynchronous POST made
 * through the app's HTTP layer. Every access to the list holds the recorder's lock, so recording
 * and polling may happen on different threads.
 */
package com.ellelor.csms.ui.activity.patrol;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * A presenter's view for the job tests: records every call the presenter makes on it.
 */
public class ViewRecorder implements InvocationHandler {

    /**
     * Each entry is one call, kept in call order: the method name at index 0, then its arguments
     * in order.
     */
    private final List<Object[]> calls = new ArrayList<>();

    /**
     * Several proxies may share one recorder, and all their calls go to the same list.
     */
    public static <V> V view(Class<V> type, ViewRecorder recorder) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, recorder));
    }

    @Override
    public synchronized Object invoke(Object proxy, Method method, Object[] args) {
        // Object's own methods are answered but not recorded: equals is identity, hashCode is 0,
        // and anything else, such as toString, gets the text "view".
        if (method.getDeclaringClass() == Object.class) {
            return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "view";
        }
        Object[] call = new Object[(args == null ? 0 : args.length) + 1];
        call[0] = method.getName();
        if (args != null) {
            System.arraycopy(args, 0, call, 1, args.length);
        }
        calls.add(call);
        // Only boolean and int returns get a default (false and 0); every other return type gets
        // null.
        Class<?> r = method.getReturnType();
        if (r == boolean.class) {
            return false;
        }
        if (r == int.class) {
            return 0;
        }
        return null;
    }

    public synchronized boolean called(String name) {
        return find(name) != null;
    }

    /**
     * Scans from the start, so when a name was called more than once the earliest call wins.
     */
    private synchronized Object[] find(String name) {
        for (Object[] call : calls) {
            if (call[0].equals(name)) {
                return call;
            }
        }
        return null;
    }

    /** Waits (main looper and HTTP thread, up to 5 s) for the first call of name; returns its arguments. */
    public Object[] await(final String name) {
        // After waitFor returns, the condition held, so the find below sees the call.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return find(name) != null;
            }
        });
        Object[] call = find(name);
        // Drops the name slot: a call stored as [name, a, b] gives [a, b].
        Object[] args = new Object[call.length - 1];
        System.arraycopy(call, 1, args, 0, args.length);
        return args;
    }

    /** The first argument of the first call of name. */
    @SuppressWarnings("unchecked")
    public <T> T arg(String name) {
        return (T) await(name)[0];
    }

    public synchronized void clear() {
        calls.clear();
    }

    /** Reads one record back from the stand-in: POST WEBSERVICE_URL + path with id. */
    public static <T> T fetch(String path, String id, Class<T> type) {
        // The one-slot array lets the anonymous callback hand the response back to this method.
        final ServerResponse[] got = new ServerResponse[1];
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        HttpInvoker.createBuilder(AppConfig.WEBSERVICE_URL + path).setParams(params).setMethodType("POST")
                .setClz(type).build().sendAsyncHttpRequest(new HttpCallback() {
                    @Override
                    public void onHttpFinish(ServerResponse response, Map<String, String> p, String url) {
                        got[0] = response;
                    }
                });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return got[0] != null;
            }
        });
        return type.cast(got[0].getResult());
    }

    public static void waitFor(Callable<Boolean> done) {
        // The deadline is 20000 ms from now, and the condition is checked before it, so a
        // condition that is already true returns at once.
        long end = System.currentTimeMillis() + 20000;
        try {
            while (!done.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out");
                }
                // Runs the tasks queued on the main looper, then sleeps 10 ms so other threads,
                // such as the HTTP worker, can progress.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
