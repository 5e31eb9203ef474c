/*
 * Exercises LoginActivity against a BackendServer started on the port named by the ssms.port
 * system property, using login-data.json. Each test types a company code, phone and password and
 * clicks login, then reads the outcome from the started intent, shared preferences, the error
 * banner, the latest toast or the latest dialog. The server is stopped after every test.
 */
package com.ellelor.ssms.ui.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.R;
import com.ellelor.testsupport.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private BackendServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        // If ssms.port is unset, System.getProperty returns null and Integer.parseInt throws, so
        // the property must be supplied. The resource is turned into a file path because
        // BackendServer.start takes a path.
        server = BackendServer.start(Integer.parseInt(System.getProperty("ssms.port")),
                new File(getClass().getClassLoader().getResource("com/ellelor/ssms/ui/activity/main/login-data.json").toURI()).getPath());
        // setup() runs create, start and resume, so the views that typeAndLogin looks up exist.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * All three fields are filled before the click, so the activity's checks see them together;
     * passing an empty string exercises the empty-field check.
     */
    private void typeAndLogin(String code, String phone, String password) {
        ((EditText) activity.findViewById(R.id.et_company_code)).setText(code);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void loginLooksUpTheTenantLogsInAndOpensTheMainScreen() throws Exception {
        typeAndLogin("demo", "13800000000", "123456");
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity can take
        // it on the next line.
        TestBackend.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The saved tenant URL must equal the local server's base URL, which shows the company
        // code was looked up before the login itself.
        assertEquals(server.baseUrl(), SharedPreferencesManager.getString("tenant_url"));
        assertEquals("1", SharedPreferencesManager.getString("user_id"));
    }

    @Test
    public void aWrongPasswordShowsTheRefusalInTheBanner() throws Exception {
        typeAndLogin("demo", "13800000000", "wrong");
        View banner = activity.findViewById(R.id.ll_login_error);
        TestBackend.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_pwd_please_input_again),
                ((TextView) activity.findViewById(R.id.tv_login_error)).getText().toString());
        // A null here means the wrong password started no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void anUnknownCompanyCodeIsToldAndTheLoadingGoes() throws Exception {
        typeAndLogin("nosuch", "13800000000", "123456");
        TestBackend.waitFor(() -> "企业编码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // The latest dialog must no longer be showing, so the loading dialog was closed after the
        // failed lookup; no tenant URL is kept either.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(SharedPreferencesManager.getString("tenant_url"));
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeAnyRequest() {
        typeAndLogin("demo", "", "123456");
        // This is asserted without waiting because the empty-phone check runs on the click itself,
        // before any request.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        assertNull(SharedPreferencesManager.getString("tenant_url"));
    }
}
