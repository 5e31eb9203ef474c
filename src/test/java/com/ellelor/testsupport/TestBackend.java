package com.ellelor.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;

import com.ellelor.csms.business.config.ConfigPath;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.http.okhttp.OkHttpUtils;
import com.ellelor.http.okhttp.helper.HttpManager;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import server.BackendServer;

/**
 * Starts the backend stand-in on the build's port (system property ssms.port) with a test's data file and points
 * the app at it, with the user logged in as the login screen leaves it. Call it before anything loads a presenter.
 */
public final class TestBackend {
    public static final String USER_ID = "1";
    public static final String TOKEN = "test-token";
    public static final String COMPANY_CODE = "demo";
    public static final String PHONE = "13800000000";

    private static BackendServer server;

    private TestBackend() {
    }

    /** dataResource: a class-path resource, e.g. "com/ellelor/ssms/ui/activity/material/material-data.json". */
    public static BackendServer start(String dataResource) throws Exception {
        if (server != null) {
            server.stop();
        }
        URL data = TestBackend.class.getClassLoader().getResource(dataResource);
        if (data == null) {
            throw new IllegalArgumentException("no test resource " + dataResource);
        }
        // The app's storage paths are static: made once, in the first test's external storage, which
        // Robolectric removes after that test.
        new File(ConfigPath.demsPath).mkdirs();
        server = BackendServer.start(Integer.parseInt(System.getProperty("ssms.port")), new File(data.toURI()).getPath());
        SharedPreferencesManager.putString("tenant_code", COMPANY_CODE);
        SharedPreferencesManager.putString("tenant_url", server.baseUrl());
        SharedPreferencesManager.putString("user_id", USER_ID);
        SharedPreferencesManager.putString("token", TOKEN);
        SharedPreferencesManager.putString("company_code", COMPANY_CODE);
        SharedPreferencesManager.putString("phone", PHONE);
        SharedPreferencesManager.putString("login_status", "logined");
        AppContext.getInstance().reinitWebApi();
        Map<String, String> head = new HashMap<>();
        head.put("application1", TOKEN);
        head.put("application2", COMPANY_CODE);
        head.put("application3", "android-v1.0");
        head.put("application4", PHONE);
        head.put("application5", USER_ID);
        HttpManager.getInstance().initHead(head);
        return server;
    }

    public static BackendServer server() {
        return server;
    }

    /**
     * Lets every request in flight come back. A test that leaves one behind gets its answer
     * delivered while Robolectric sets up the next test, when the app's broadcasts can't be sent.
     */
    public static void settle() {
        for (int i = 0; i < 15 || i < 500 && OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() > 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers arrive from OkHttp's threads), at most 20 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 20 s");
            }
            Thread.sleep(20);
        }
    }
}
