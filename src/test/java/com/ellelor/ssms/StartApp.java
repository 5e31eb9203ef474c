/*
 * Runs the app end to end against a BackendServer on the port named by the ssms.port system
 * property, and reads the same data file for both the server and the login values. After the login
 * click it keeps idling the main looper and follows each started Activity by building it. Every
 * new screen resets the time left to a short window, so the run ends once the screens stop
 * changing. It then prints the last screen's class and each visible non-empty text in its view
 * tree. The server is stopped in finally, even if a step throws.
 */
package com.ellelor.ssms;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;

import server.BackendServer;

/**
 * The start (README): runs the backend stand-in with stubs/server/data.json, then the app in its host,
 * Robolectric: builds the manifest's launcher, types the data file's company code, phone and password, clicks
 * login and prints the texts of the screen it reaches. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        String data = System.getProperty("start.data", "stubs/server/data.json");
        // ssms.port has to be set, because Integer.parseInt throws on the null that a missing
        // property gives.
        BackendServer server = BackendServer.start(Integer.parseInt(System.getProperty("ssms.port")), data);
        try {
            JsonObject file = new JsonParser().parse(new FileReader(new File(data))).getAsJsonObject();
            // Only the first tenant and the first user in the file are used to log in.
            JsonObject tenant = file.getAsJsonArray("tenants").get(0).getAsJsonObject();
            JsonObject user = file.getAsJsonArray("users").get(0).getAsJsonObject();

            // The launcher Activity is taken from the manifest rather than named here, so the run
            // starts wherever the app's launcher points.
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity login = Robolectric.buildActivity(
                    Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            type(login, R.id.et_company_code, tenant.get("tenantCode").getAsString());
            type(login, R.id.et_phone, user.get("phone").getAsString());
            type(login, R.id.et_password, user.get("password").getAsString());
            login.findViewById(R.id.btn_login).performClick();

            Activity screen = login;
            // The loop runs for at most 10 seconds if no screen opens; each new screen moves the
            // end to 3 seconds after it opened, so the run stops after 3 quiet seconds.
            long end = System.currentTimeMillis() + 10000;
            while (System.currentTimeMillis() < end) {
                // Idling the main looper lets posted callbacks run, such as the handling of
                // network answers, before the next started Intent is checked.
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(screen).getNextStartedActivity();
                // An Intent without a component is ignored, since no Activity class can be built
                // from it.
                if (next != null && next.getComponent() != null) {
                    screen = Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                    end = System.currentTimeMillis() + 3000; // let the new screen's requests answer
                }
                Thread.sleep(50);
            }
            System.out.println("== " + screen.getClass().getName());
            print(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Walks the view tree depth first; a view that is not VISIBLE is skipped together with all of
     * its children.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
