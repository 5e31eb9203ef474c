/*
 * Drives the profile area end to end through Robolectric. Before each test the backend is reloaded
 * from shell-data.json. Each test then builds a real activity, or hosts MyInfoFragment in a bare
 * FragmentActivity, clicks its views and checks the toasts, dialogs, started intents or stored
 * preferences that follow. Results that depend on the server are awaited with waitFor, while local
 * validation only needs the main looper drained. The password test chains two screens, so its
 * final login works only because the change just before it reached the backend.
 */
package com.ellelor.ssms.ui.activity.main;

import static com.ellelor.testsupport.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.donkingliang.imageselector.ImageSelectorActivity;
import com.donkingliang.imageselector.utils.ImageSelectorUtils;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.ui.activity.myinfo.AboutActivity;
import com.ellelor.csms.ui.activity.myinfo.FeedBackActivity;
import com.ellelor.csms.ui.activity.myinfo.ModPasswordActivity;
import com.ellelor.csms.ui.activity.myinfo.MyInfoActivity;
import com.ellelor.csms.ui.activity.myinfo.SetupActivity;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.activity.personal.HotlineActivity;
import com.ellelor.ssms.ui.fragment.main.MyInfoFragment;
import com.ellelor.testsupport.TestBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;


/**
 * The update check from "我的"; profile, settings, about and hotline; and feedback,
 * change password, then login with it; through the real screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ShellProfileJobsTest {

    @Before
    public void setUp() throws Exception {
        // Reloading the backend from the same JSON before every test resets server state, so a
        // password changed or a signature uploaded in one test cannot leak into another.
        TestBackend.start("com/ellelor/ssms/ui/activity/main/shell-data.json");
    }

    /**
     * Adds the fragment under android.R.id.content and commits synchronously with commitNow, so
     * getView is non-null as soon as this returns; a plain commit would leave the view unbuilt
     * until the looper ran.
     */
    private static MyInfoFragment showMyInfo(FragmentActivity host) {
        MyInfoFragment fragment = new MyInfoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void profileRefreshesThePortraitAndItsEntriesOpenTheirScreens() throws Exception {
        // The stored username must be written before showMyInfo builds the view, since the name
        // field is asserted right after; the portrait path then arrives later from the server into
        // the same preferences.
        SharedPreferencesManager.putString("username", "zhangsan");
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        View view = showMyInfo(host).getView();

        assertEquals("zhangsan", ((TextView) view.findViewById(R.id.tv_person_name)).getText().toString());
        waitFor(() -> "upload/head_zhangsan.png".equals(SharedPreferencesManager.getString("portrait_img")));

        // entries and screens are parallel arrays: a click on entries[i] must start screens[i],
        // e.g. index 3 pairs llAbout with AboutActivity. getNextStartedActivity consumes each
        // intent, so each pass sees only the launch from its own click.
        int[] entries = {R.id.iv_head_portrait, R.id.llSetup, R.id.llFeedback, R.id.llAbout, R.id.llKefu, R.id.llApp};
        Class<?>[] screens = {MyInfoActivity.class, SetupActivity.class, FeedBackActivity.class, AboutActivity.class,
                HotlineActivity.class, ApplicationActivity.class};
        for (int i = 0; i < entries.length; i++) {
            view.findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void thePersonalInfoScreenShowsTheUserFromTheServer() throws Exception {
        MyInfoActivity activity = Robolectric.setupActivity(MyInfoActivity.class);
        // Waiting until the post field holds the server value makes the name and company
        // assertions below run against loaded data rather than the initial layout.
        waitFor(() -> "安全员".equals(((TextView) activity.findViewById(R.id.tv_post)).getText().toString()));
        assertEquals("张三", ((TextView) activity.findViewById(R.id.tv_person_name)).getText().toString());
        assertEquals("示范建设有限公司", ((TextView) activity.findViewById(R.id.tv_company)).getText().toString());
    }

    @Test
    public void aNewerServerVersionOffersTheUpdateInTheBrowser() throws Exception {
        // The expected download link is APK_URL plus the server's file path; the same string
        // builds the registered intent, so the resolver match and the final data check agree.
        String apkUrl = AppConfig.APK_URL + "upload/ssms-9.9.0.apk";
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "com.example.browser.Main";
        // Registering a resolvable activity for the VIEW intent lets the package manager report a
        // handler; the screen then launches a chooser wrapping that intent, which the assertions
        // unpack.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(view, browser);

        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        showMyInfo(host).getView().findViewById(R.id.llUpdate).performClick();
        // The version check answers asynchronously, so the test waits for a dialog that is
        // actually showing; reading getLatestDialog at once could return null.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现9.9.0新版本啦", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the VIEW intent in EXTRA_INTENT, and its data string must equal the
        // full APK URL built above.
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(apkUrl, target.getDataString());
    }

    @Test
    public void feedbackNeedsContentAndIsSubmitted() throws Exception {
        FeedBackActivity activity = Robolectric.setupActivity(FeedBackActivity.class);
        activity.findViewById(R.id.btn_submit).performClick();
        // Empty content is rejected locally, so draining the main looper is enough for the toast
        // to appear; no backend wait is needed.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.feedback_content)).setText("巡检照片上传太慢");
        ((EditText) activity.findViewById(R.id.et_feedback_contact)).setText("13800000000");
        activity.findViewById(R.id.btn_submit).performClick();
        // Success both finishes the activity and shows the thank-you toast; waiting on isFinishing
        // makes sure the submit round trip is over before the toast is read.
        waitFor(activity::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changingThePasswordChecksTheOldOneAndTheNextLoginTakesTheNewOne() throws Exception {
        // Three submits walk the checks in order: a mismatched confirmation (654321 vs 654322) is
        // rejected locally, a wrong old password 111111 is rejected after the server replies, and
        // only old 123456 with matching new values succeeds and finishes the screen.
        ModPasswordActivity activity = Robolectric.setupActivity(ModPasswordActivity.class);
        ((EditText) activity.findViewById(R.id.et_old_password)).setText("123456");
        ((EditText) activity.findViewById(R.id.et_new_password)).setText("654321");
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText("654322");
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_old_password)).setText("111111");
        ((EditText) activity.findViewById(R.id.et_confirm_password)).setText("654321");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "密码修改失败，请检查原密码".equals(ShadowToast.getTextOfLatestToast()));
        // A server-side rejection must leave the screen open so the user can correct the old
        // password and retry.
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.et_old_password)).setText("123456");
        activity.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(activity.isFinishing());

        // Logging in with 654321 and reaching MainActivity shows the backend really stored the new
        // password, not just acknowledged the change.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_company_code)).setText(TestBackend.COMPANY_CODE);
        ((EditText) login.findViewById(R.id.et_phone)).setText(TestBackend.PHONE);
        ((EditText) login.findViewById(R.id.et_password)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity on the next
        // line still returns it.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpenedToSignUploadsTheSignatureAndGoesBack() throws Exception {
        // No signature path is stored yet, so the startsWith check at the end can only pass
        // because of this upload.
        assertNull(SharedPreferencesManager.getString("sign_IMG"));
        // With signForward set, the settings screen starts the image picker during setup, with no
        // click needed.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetupActivity.class).putExtra("signForward", true);
        SetupActivity activity = Robolectric.buildActivity(SetupActivity.class, intent).setup().get();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(ImageSelectorActivity.class.getName(), picker.getComponent().getClassName());

        // The picked file only has to exist and hold some bytes for the upload to send; its
        // content is arbitrary.
        File photo = File.createTempFile("sign", ".png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getAbsolutePath());
        // Hands the picker result back under ImageSelectorUtils.SELECT_RESULT, the key the screen
        // reads the chosen paths from.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(ImageSelectorUtils.SELECT_RESULT, chosen));

        waitFor(() -> "签名照上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(SharedPreferencesManager.getString("sign_IMG").startsWith("upload/"));
        // A successful upload stores a server path under sign_IMG and closes the settings screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void settingsOpenTheChangePasswordScreen() {
        SetupActivity activity = Robolectric.setupActivity(SetupActivity.class);
        // Without signForward nothing is launched during setup, unlike the signature test above.
        assertNull(shadowOf(activity).getNextStartedActivity());
        activity.findViewById(R.id.ll_mod_password).performClick();
        assertEquals(new ComponentName(activity, ModPasswordActivity.class), shadowOf(activity).getNextStartedActivity().getComponent());
    }

    @Test
    public void aHotlineRowDialsTheNumberAfterConfirming() {
        HotlineActivity activity = Robolectric.setupActivity(HotlineActivity.class);
        // Clicking the content2 row only opens a confirm dialog; the dial intent is started by its
        // positive button.
        activity.findViewById(R.id.content2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("大型设备管理客服", ((TextView) dialog.findViewById(R.id.tv_dialog_message)).getText().toString());
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // ACTION_DIAL hands the number to a dialer with it filled in rather than placing the call
        // directly.
        assertEquals("tel:000-00000000", dial.getDataString());
    }

    @Test
    public void aboutShowsTheInstalledVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("当前版本 V1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
    }
}
