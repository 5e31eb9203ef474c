/*
 * Drives the project document screens end to end against the TestBackend server loaded from
 * document-data.json: browsing and opening files, uploading into a folder, creating, renaming and
 * deleting entries, and downloading a file for offline use. Each test opens DocumentManageActivity
 * through open(), which waits for the first listing to load, then clicks through rows, dialogs and
 * popup menus. Assertions read both the rendered rows and the server's own document list, fetched
 * synchronously through listOf(). Every ActivityController is kept in opened so tearDown can
 * destroy it after the test.
 */
package com.ellelor.ssms.ui.activity.document;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.csms.business.storage.downloaddb.ThreadDaoImpl;
import com.ellelor.http.okhttp.callback.HttpCallback;
import com.ellelor.http.okhttp.helper.HttpInvoker;
import com.ellelor.http.okhttp.helper.ServerResponse;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.ssms.R;
import com.ellelor.ssms.downloadfile.FileBean;
import com.ellelor.ssms.downloadfile.services.DownloadFileService;
import com.ellelor.ssms.model.document.bean.FileEntity;
import com.ellelor.ssms.model.document.interactor.DocumentInteractor;
import com.ellelor.testsupport.TestBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import me.rosuh.filepicker.config.FilePickerManager;

/**
 * The project document jobs through DocumentManageActivity, the presenter, CommonDialogHelper,
 * DownloadFileService and FileDisplayActivity against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class DocumentJobsTest {

    /**
     * File body used by uploadPlan; tests compare both the downloaded length and the exact bytes
     * against it.
     */
    private static final byte[] PLAN = "%PDF-1.4 总平面图".getBytes();

    /**
     * Controllers for every activity built through open(), so each can be destroyed after the
     * test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Destroys each opened activity in the order it was built, so none outlives its test.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) {
            controller.destroy();
        }
    }

    @Before
    public void setUp() throws Exception {
        // Loads the fixture JSON into the server before any screen starts, since open() waits on a
        // listing built from it.
        TestBackend.start("com/ellelor/ssms/ui/activity/document/document-data.json");
        // Grants camera and both storage permissions to the application, so code that checks them
        // sees them as granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Test
    public void browseFoldersAndOpenAFile() throws Exception {
        // Uploads first so the file the top listing points to exists on the server and the display
        // screen can fetch its bytes.
        uploadPlan();
        DocumentManageActivity activity = open(null);

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // The folder row shows its file count in parentheses; at the top level folder f1 is
        // counted with 2 files.
        assertEquals("施工图纸(2个)", text(row(list, 0), R.id.tvDocName));
        assertEquals("总平面图.pdf", text(row(list, 1), R.id.tvDocName));

        // A folder row opens another DocumentManageActivity carrying the folder id, not a file
        // viewer.
        row(list, 0).findViewById(R.id.llItem).performClick();
        Intent folder = shadowOf(activity).getNextStartedActivity();
        assertEquals(DocumentManageActivity.class.getName(), folder.getComponent().getClassName());
        assertEquals("f1", folder.getStringExtra("id"));

        row(list, 1).findViewById(R.id.llItem).performClick();
        Intent show = shadowOf(activity).getNextStartedActivity();
        // The viewer gets the full address, made of AppConfig.IMAGE_FONT_URL plus the stored
        // filePath that uploadPlan asserted.
        String url = AppConfig.IMAGE_FONT_URL + "upload/1000_plan.pdf";
        assertEquals(FileDisplayActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(url, show.getStringExtra("path"));

        // Building the viewer starts its download into the cache file derived from the same
        // address.
        FileDisplayActivity display = Robolectric.buildActivity(FileDisplayActivity.class, show).setup().get();
        final File cached = FileDisplayActivity.getCacheFile(url);
        // Polls until the cached file reaches PLAN's length, so the byte comparison below never
        // reads a partial file.
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return cached.length() == PLAN.length;
            }
        });
        // The title is expected to be the file name without its extension.
        assertEquals("总平面图", ((TextView) display.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(Arrays.equals(PLAN, Files.readAllBytes(cached.toPath())));
    }

    @Test
    public void uploadAFileIntoAFolder() throws Exception {
        DocumentManageActivity activity = open("f1");
        // The add button opens a dialog whose upload item starts the file picker for a result.
        activity.findViewById(R.id.tv_mod_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;

        File plan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.pdf");
        // 512 * 1024 bytes is 524288, half of 1024 * 1024, which the row is expected to show as
        // 0.5M.
        write(plan, new byte[512 * 1024]);
        // The chosen path goes through FilePickerManager rather than the result Intent, which is
        // why an empty Intent is passed back below.
        FilePickerManager.INSTANCE.saveData(Collections.singletonList(plan.getPath()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());

        // the folder's listing, reloaded, shows the file beside what it held
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Two entries before the upload, three after; the new file sorts between the folder and
        // the existing file.
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        assertEquals("结构图(0个)", text(row(list, 0), R.id.tvDocName));
        // named as picked, its size in MB
        assertEquals("plan.pdf", text(row(list, 1), R.id.tvDocName));
        assertEquals("0.5M", text(row(list, 1), R.id.tvDocSize));
        assertEquals("基础平面图.pdf", text(row(list, 2), R.id.tvDocName));
        // The test expects the server's full listing to hold the newly added document first.
        Map<String, String> added = list(TestBackend.server().baseUrl(), "pdms/client/pdDocumentInfo/getList").get(0);
        assertEquals("f1", added.get("folderId"));
        assertEquals("pdf", added.get("fileType"));
        assertTrue(added.get("filePath").startsWith("upload/"));
        // the top shows the folder with one more file
        RecyclerView top = (RecyclerView) open(null).findViewById(R.id.recyclerview);
        assertEquals("施工图纸(3个)", text(row(top, 0), R.id.tvDocName));
    }

    @Test
    public void aSecondUploadAddsOnlyTheSecondFile() throws Exception {
        DocumentManageActivity activity = open("f1");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Waits for the first upload to show before starting the second, so the second picker
        // result is not mixed with the first.
        uploadThroughTheScreen(activity, "plan.pdf");
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        uploadThroughTheScreen(activity, "detail.pdf");
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Greater than 3 rather than equal, so a listing that holds a duplicate also ends
                // the wait and is caught by the checks below.
                return list.getAdapter().getItemCount() > 3;
            }
        });

        // the folder holds each uploaded file once
        List<String> names = new ArrayList<>();
        // Collects file names of every document in folder f1 across the whole server list; names
        // come back without their extension.
        for (Map<String, String> document : list(TestBackend.server().baseUrl(), "pdms/client/pdDocumentInfo/getList")) {
            if ("f1".equals(document.get("folderId"))) {
                names.add(document.get("fileName"));
            }
        }
        Collections.sort(names);
        assertEquals(Arrays.asList("detail", "plan", "基础平面图"), names);
        // One subfolder plus three files gives four rows.
        assertEquals(4, list.getAdapter().getItemCount());
    }

    @Test
    public void createRenameAndDeleteFoldersAndFiles() throws Exception {
        DocumentManageActivity activity = open("f1");
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);

        activity.findViewById(R.id.tv_mod_btn).performClick();
        // The new-folder item opens an input dialog; confirmInput fills and confirms it.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_new).performClick();
        confirmInput("验收资料");
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return list.getAdapter().getItemCount() == 3;
            }
        });
        // The new folder is listed before the existing one.
        assertEquals("验收资料(0个)", text(row(list, 0), R.id.tvDocName));
        assertEquals("结构图(0个)", text(row(list, 1), R.id.tvDocName));

        // Each row's operate button opens a popup menu; rename then reuses the same input dialog.
        row(list, 1).findViewById(R.id.rlOperateBtn).performClick();
        popupItem(R.id.tvRename).performClick();
        confirmInput("结构图(2024版)");
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // Waits on the label itself, since the row count does not change on rename.
                return text(row(list, 1), R.id.tvDocName).equals("结构图(2024版)(0个)");
            }
        });

        // Row 2 is the folder's file; delete asks for confirmation in a dialog before the list
        // drops back to two rows.
        row(list, 2).findViewById(R.id.rlOperateBtn).performClick();
        popupItem(R.id.tvDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        assertEquals("验收资料(0个)", text(row(list, 0), R.id.tvDocName));
        assertEquals("结构图(2024版)(0个)", text(row(list, 1), R.id.tvDocName));
    }

    @Test
    public void downloadADocumentForOfflineUse() throws Exception {
        uploadPlan();
        DocumentManageActivity activity = open(null);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);

        row(list, 1).findViewById(R.id.rlOperateBtn).performClick();
        // Before any download the menu item shows the not-yet-downloaded label.
        TextView download = (TextView) popupItem(R.id.tvDownload);
        assertEquals("下载", download.getText().toString());
        download.performClick();

        // The click only queues a service start; the test builds DownloadFileService and calls
        // onStartCommand itself with the same Intent.
        Intent start = shadowOf(activity).getNextStartedService();
        assertEquals("ACTION_START_FILE", start.getAction());
        ServiceController<DownloadFileService> service = Robolectric.buildService(DownloadFileService.class, start).create();
        service.get().onStartCommand(start, 0, 1);

        final String url = AppConfig.IMAGE_FONT_URL + "upload/1000_plan.pdf";
        // The download record is looked up by address and by the phone value stored in
        // SharedPreferences.
        final ThreadDaoImpl dao = new ThreadDaoImpl(activity);
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return !dao.getFiles(url, SharedPreferencesManager.getString("phone")).isEmpty();
            }
        });
        FileBean saved = dao.getFiles(url, SharedPreferencesManager.getString("phone")).get(0);
        // The saved record carries the document id and the full byte count, and the bytes land in
        // the same cache file FileDisplayActivity uses.
        assertEquals("d1", saved.getId());
        assertEquals(PLAN.length, saved.getLength());
        assertTrue(Arrays.equals(PLAN, Files.readAllBytes(FileDisplayActivity.getCacheFile(url).toPath())));

        // the finished event reaches the list; the row's menu now says it is downloaded
        shadowOf(Looper.getMainLooper()).idle();
        row(list, 1).findViewById(R.id.rlOperateBtn).performClick();
        assertEquals("已下载", ((TextView) popupItem(R.id.tvDownload)).getText().toString());
    }

    // ---- helpers ----

    private DocumentManageActivity open(String folderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DocumentManageActivity.class);
        // Null opens the top level; a folder id also sets a title.
        if (folderId != null) {
            intent.putExtra("id", folderId);
            intent.putExtra("title", "施工图纸");
        }
        ActivityController<DocumentManageActivity> controller = Robolectric.buildActivity(DocumentManageActivity.class, intent).setup();
        // Kept for tearDown before the wait, so the activity is destroyed even if the wait fails.
        opened.add(controller);
        DocumentManageActivity activity = controller.get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        // Returns only once the adapter reports two rows, so every caller opens a listing that
        // holds two entries at that moment.
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        return activity;
    }

    /** Uploads plan.pdf through the document upload, as the first upload it lands where the listing points. */
    private void uploadPlan() throws Exception {
        File plan = new File(RuntimeEnvironment.getApplication().getCacheDir(), "plan.pdf");
        write(plan, PLAN);
        // One-element array so the anonymous callback can hand the response back to this method.
        final ServerResponse[] answer = new ServerResponse[1];
        new DocumentInteractor().uploadDocumentFile(Collections.singletonList(plan.getPath()), new HttpCallback() {
            @Override
            public void onHttpFinish(ServerResponse response, Map<String, String> params, String url) {
                answer[0] = response;
            }
        });
        TestBackend.waitFor(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return answer[0] != null;
            }
        });
        List<FileEntity> files = (List<FileEntity>) answer[0].getResult();
        // The listing fixture refers to this stored path, so the other tests depend on the upload
        // returning it.
        assertEquals("upload/1000_plan.pdf", files.get(0).getFilePath());
    }

    /** Picks a small file through the add menu's upload item; the screen uploads it and adds it to the folder. */
    private static void uploadThroughTheScreen(DocumentManageActivity activity, String name) throws IOException {
        activity.findViewById(R.id.tv_mod_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_upload).performClick();
        // The picker is started for a result; its Intent is needed to deliver the result back.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // 64 * 1024 bytes, a small file for each upload in the two-upload test.
        write(file, new byte[64 * 1024]);
        FilePickerManager.INSTANCE.saveData(Collections.singletonList(file.getPath()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
    }

    private static void confirmInput(String text) {
        // Works on whichever dialog opened last, so it must follow the click that opens the input
        // dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_dialog_content)).setText(text);
        dialog.findViewById(R.id.tv_dialog_positive).performClick();
    }

    private static View popupItem(int id) {
        // Uses the most recent popup the application showed and fails if it is not showing.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    private static View row(RecyclerView list, int position) {
        // Measures and lays out at a fixed 1080 by 1920 so the RecyclerView binds holders; without
        // a layout pass the lookup finds no holder. Rows outside that area would also fail the
        // null check.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<Map<String, String>> list(String base, String path) {
        // HashMap[].class makes the response parse into a list of string maps.
        return (List<Map<String, String>>) listOf(base, path, HashMap[].class);
    }

    private static List<?> listOf(String base, String path, Class<?> clz) {
        // Synchronous POST with no parameters, so it returns the whole list the server holds.
        ServerResponse response = HttpInvoker.createBuilder(base + path)
                .setParams(new HashMap<String, String>()).setMethodType("POST").setClz(clz).build().sendSyncHttpRequest();
        // Status 0 counts as success; the server message becomes the failure text otherwise.
        assertEquals(response.getMessage(), 0, response.getStatus());
        return (List<?>) response.getResult();
    }

    private static void write(File file, byte[] bytes) throws IOException {
        // Overwrites any existing file of that name in the cache directory.
        FileOutputStream out = new FileOutputStream(file);
        out.write(bytes);
        out.close();
    }
}
