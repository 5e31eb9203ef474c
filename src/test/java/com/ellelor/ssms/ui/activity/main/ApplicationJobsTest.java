/*
 * Drives the app-list screens under Robolectric against a local backend loaded from the shell data
 * resource. It covers the ApplicationActivity grid and the detail screen a tap opens, and a
 * download that writes a package file and a row in the download table. It also covers the update
 * offer for an installed package on MoreAppliactionsActivity, and that activity's use of the
 * cached list once the server is stopped. Responses arrive on background threads, so each test
 * polls with waitFor instead of asserting at once. Two tests first upload a 20000-byte body, so
 * that the package path named in the app list returns real bytes.
 */
package com.ellelor.ssms.ui.activity.main;

import static com.ellelor.testsupport.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ellelor.csms.business.common.downloadapp.bean.AppInfoBean;
import com.ellelor.csms.business.config.ConfigAppPath;
import com.ellelor.csms.business.constant.SysCode;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.downloaddb.AppInfoDaoImpl;
import com.ellelor.csms.ui.application.bean.MoreApplication;
import com.ellelor.ssms.R;
import com.ellelor.ssms.ui.activity.application.ApplicationDeatilActivity;
import com.ellelor.ssms.ui.activity.application.MoreAppliactionsActivity;
import com.ellelor.ssms.ui.adapter.application.ApplicationAdapter;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Browse the company apps (ApplicationActivity), open one's details, download one, and
 * the "more apps" list's fall back to the cached list when the server can't be reached.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class ApplicationJobsTest {

    /**
     * Runs before every test, so each one begins with the backend loaded from the same data
     * resource; the tests reach that server through TestBackend.server().
     */
    @Before
    public void setUp() throws Exception {
        TestBackend.start("com/ellelor/ssms/ui/activity/main/shell-data.json");
    }

    /**
     * Both app activities use the gv_applications id for their grid, which is why one helper
     * serves ApplicationActivity and MoreAppliactionsActivity.
     */
    private static GridView grid(android.app.Activity activity) {
        return (GridView) activity.findViewById(R.id.gv_applications);
    }

    @Test
    public void theAppPageListsTheAppsAndATapOpensItsDetails() throws Exception {
        ApplicationActivity activity = Robolectric.setupActivity(ApplicationActivity.class);
        // The adapter fills only after the list request answers, so the test waits until it holds
        // the two apps the data describes.
        waitFor(() -> grid(activity).getAdapter().getCount() == 2);
        AppInfoBean first = (AppInfoBean) grid(activity).getAdapter().getItem(0);
        assertEquals("质量验收", first.getAppName());

        // performItemClick with a null view and position 0 calls the grid's item listener
        // directly. Robolectric records the started intent instead of launching it, so the intent
        // is read back from the activity's shadow.
        grid(activity).performItemClick(null, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplicationDeatilActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("app1", detail.getStringExtra("id"));

        // The recorded intent is passed to a real build of the detail activity, so that screen's
        // own fetch by the id extra runs and fills the name and version labels.
        ApplicationDeatilActivity detailActivity = Robolectric.buildActivity(ApplicationDeatilActivity.class, detail).setup().get();
        waitFor(() -> "质量验收".equals(((TextView) detailActivity.findViewById(R.id.tv_app_name)).getText().toString()));
        assertEquals("版本 1.2.0", ((TextView) detailActivity.findViewById(R.id.tv_app_version)).getText().toString());
    }

    @Test
    public void downloadingAnAppStoresTheApkAndOffersToInstallIt() throws Exception {
        // The (byte) cast wraps, so the 20000 bytes repeat a 256-value pattern; what matters is
        // the exact length the download must reproduce.
        byte[] apk = new byte[20000];
        for (int i = 0; i < apk.length; i++) {
            apk[i] = (byte) i;
        }
        // The app's package goes onto the stand-in's static files first; its path is the one the app list names.
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "dems.apk", RequestBody.create(MediaType.parse("application/octet-stream"), apk)).build();
        // The upload reply is expected to name the stored path upload/1000_dems.apk.
        // Try-with-resources closes the response so its connection is released.
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(TestBackend.server().baseUrl() + "safety/client/img/upload").post(body).build()).execute()) {
            assertTrue(response.body().string().contains("upload/1000_dems.apk"));
        }

        ApplicationActivity activity = Robolectric.setupActivity(ApplicationActivity.class);
        // getChildCount counts laid-out cells, not adapter items, so this waits until real cell
        // views exist whose buttons can be clicked.
        waitFor(() -> grid(activity).getChildCount() == 2);
        View cell = grid(activity).getChildAt(0);
        cell.findViewById(R.id.tv_download_click).performClick();

        // The install button becoming visible on the same cell is the sign that the download
        // finished.
        waitFor(() -> cell.findViewById(R.id.tv_install_apk).getVisibility() == View.VISIBLE);
        // The file is named after the app name plus .apk inside the app's download folder; its
        // length must equal the uploaded 20000 bytes.
        File file = new File(ConfigAppPath.downLoadPath, "质量验收.apk");
        assertEquals(apk.length, file.length());
        // The first row the DAO returns for SysCode.APP_DOWNLOAD_URL must carry the app id, with
        // finished and length both 20000, meaning the whole body was counted.
        AppInfoBean record = new AppInfoDaoImpl(activity).getApps(SysCode.APP_DOWNLOAD_URL).get(0);
        assertEquals("app1", record.getId());
        assertEquals(apk.length, record.getFinished());
        assertEquals(apk.length, record.getLength());
    }

    @Test
    public void theUpdateOfAnInstalledAppOffersToInstallItOnceDownloaded() throws Exception {
        // the new version on the stand-in, at the path the app list names
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "dems.apk", RequestBody.create(MediaType.parse("application/octet-stream"), new byte[20000])).build();
        // The response is closed at once because only the stored file matters here.
        new OkHttpClient().newCall(new Request.Builder()
                .url(TestBackend.server().baseUrl() + "safety/client/img/upload").post(body).build()).execute().close();
        // version 2 was downloaded and installed before; the list now offers version 3
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.ellelor.dems";
        // Registering the package name with the shadow package manager makes the app see the
        // package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        // A download row for the same id and package with version "2". Together with the installed
        // package and the newer version in the list, the download button is expected to read as an
        // update.
        new AppInfoDaoImpl(RuntimeEnvironment.getApplication()).insertApp(ApplicationAdapter.newAppInfo("app1", "质量验收",
                "upload/icon_dems.png", "upload/1000_dems.apk", "com.ellelor.dems", "12.5M", "2", "more_applications"));

        MoreAppliactionsActivity activity = Robolectric.setupActivity(MoreAppliactionsActivity.class);
        waitFor(() -> grid(activity).getChildCount() == 2);
        TextView update = (TextView) grid(activity).getChildAt(0).findViewById(R.id.tv_download_click);
        assertEquals("更新", update.getText().toString());
        update.performClick();

        waitFor(() -> grid(activity).getChildAt(0).findViewById(R.id.tv_install_apk).getVisibility() == View.VISIBLE);
        // While an install is pending, the open button on the same cell stays hidden.
        assertEquals(View.GONE, grid(activity).getChildAt(0).findViewById(R.id.tv_open_app).getVisibility());
        // the download folder outlives the test: leave no package behind for the other download test
        assertTrue(new File(ConfigAppPath.downLoadPath, "质量验收.apk").delete());
    }

    @Test
    public void moreAppsFallBackToTheCachedListWithoutTheServer() throws Exception {
        // Gson fills a MoreApplication from the id, name and versionCode keys, giving a single
        // entry to cache.
        MoreApplication cached = new Gson().fromJson("{\"id\":\"app9\",\"name\":\"旧应用\",\"versionCode\":\"1\"}", MoreApplication.class);
        ArrayList<MoreApplication> list = new ArrayList<>();
        list.add(cached);
        // The list is stored in the application-wide ACache under the all_appinfo_list key; the
        // activity is expected to fall back to this key.
        AppContext.getACache().put("all_appinfo_list", list);
        // Stopping the server before the activity starts makes its list request fail, so the grid
        // can only show the one cached entry.
        TestBackend.server().stop();

        MoreAppliactionsActivity activity = Robolectric.setupActivity(MoreAppliactionsActivity.class);
        waitFor(() -> grid(activity).getAdapter().getCount() == 1);
        assertEquals("旧应用", ((AppInfoBean) grid(activity).getAdapter().getItem(0)).getAppName());
    }
}
