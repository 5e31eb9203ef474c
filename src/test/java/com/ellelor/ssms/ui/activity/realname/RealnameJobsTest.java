/*
 * Runs the real-name labour jobs end to end under Robolectric, starting the test backend from
 * realname-data.json before every test. Each test launches screens with launch, taps and types
 * into them, and polls with await until asynchronous HTTP answers show up in views, toasts or
 * started intents. Intents a screen starts are taken from its shadow and fed to launch, so a test
 * walks from list to detail to edit as a user would. Outcomes are read back from the backend
 * through records and record, which POST to a collection's list call, or from the local face table
 * through faces.
 */
package com.ellelor.ssms.ui.activity.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellelor.arcface.model.PersonFaceInfo;
import com.ellelor.csms.business.base.db.SimpleDao;
import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.ssms.R;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The real-name labour jobs, each through its screens, presenter, interactor and the HTTP
 * layer against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class RealnameJobsTest {

    /**
     * Classpath resource holding the records the backend starts with; the ids the tests treat as
     * existing, such as w1, w2, p11, p12, d1, s1, t1 and o1, are expected in it.
     */
    static final String DATA = "com/ellelor/ssms/ui/activity/realname/realname-data.json";

    @Before
    public void setUp() throws Exception {
        // Every test starts the backend again on the same seed data, so edits and deletes in one
        // test do not reach the next.
        TestBackend.start(DATA);
    }

    @Test
    public void workerListSearchesByNameMarksExitAndDeletes() throws Exception {
        // Two workers are seeded, so the list is first awaited at two rows, which shows the first
        // load is done before searching.
        PersonnelListActivity a = launch(PersonnelListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerview);
        awaitCount(list, 2);
        // The search narrows the list to w1, the worker still on site.
        search(a, "王五");
        awaitRows(list, R.id.nameTV, "王五");
        // bindRow binds a fresh holder for position 0, so the text read is what the adapter binds
        // now, whatever is laid out on screen.
        View row = bindRow(list, 0).itemView;
        assertEquals("在场", text(row, R.id.statuTV));
        // Tapping statu_tv exits the worker; empStatus on the backend is polled until it turns
        // "0", because the request is asynchronous.
        row.findViewById(R.id.statu_tv).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return "0".equals(record(WORKERS, "id", "w1", null).get("empStatus").getAsString());
            }
        });

        // Reopened, the list shows him exited and once; 赵六 deleted is gone from it.
        PersonnelListActivity b = launch(PersonnelListActivity.class, new Intent());
        // The reopened list still has two rows, so exiting w1 neither dropped him nor added a
        // second row for him.
        list = b.findViewById(R.id.recyclerview);
        awaitRows(list, R.id.nameTV, "王五", "赵六");
        search(b, "赵六");
        awaitRows(list, R.id.nameTV, "赵六");
        // del_tv on the only row the search left deletes w2.
        bindRow(list, 0).itemView.findViewById(R.id.del_tv).performClick();
        awaitToast("删除成功");
        // An empty search clears the filter, so the full list returns without the deleted worker.
        search(b, "");
        awaitRows(list, R.id.nameTV, "王五");
        // After the reload w1's status label reads as exited.
        assertEquals("退场", text(bindRow(list, 0).itemView, R.id.statuTV));
    }

    // An edit changes the worker it names.
    @Test
    public void editedWorkerIsChangedNotAdded() throws Exception {
        // The detail's modify tap leaves the edit screen's intent queued on the detail, which is
        // launched here.
        PersonnelDetailActivity d = editWorkerZhaoLiu();
        final PersonnelAddActivity e = launch(PersonnelAddActivity.class, shadowOf(d).getNextStartedActivity());
        // manName is a form row, and its EditText is R.id.edit inside it; waiting for the old name
        // proves the worker was loaded.
        awaitText(e.findViewById(R.id.manName), R.id.edit, "赵六");
        // 是否同步住建局: 否
        e.findViewById(R.id.isSyhrco).findViewById(R.id.radioMale).performClick();
        // Checking the other button first means radioFemale's click really changes the group's
        // checked state, so any change listener runs even if it was already checked.
        e.findViewById(R.id.isSyhrco).findViewById(R.id.radioFemale).performClick();
        type(e, R.id.manName, "赵小六");
        // A successful save shows the success toast; the list below then shows whether it changed
        // a record or added one.
        e.findViewById(R.id.saveTV).performClick();
        awaitToast("操作成功");

        PersonnelListActivity a = launch(PersonnelListActivity.class, new Intent());
        // Still two rows, with the new name in place of the old one, so the edit updated w2
        // instead of adding a worker.
        awaitRows((RecyclerView) a.findViewById(R.id.recyclerview), R.id.nameTV, "王五", "赵小六");
    }

    // A worker saved with only the start day of his ID's validity opens for editing again.
    @Test
    public void workerSavedWithOnlyTheIdStartDayOpensForEditAgain() throws Exception {
        PersonnelDetailActivity d = editWorkerZhaoLiu();
        Intent edit = shadowOf(d).getNextStartedActivity();
        // The edit intent is copied so the untouched original can reopen the same screen after the
        // save.
        PersonnelAddActivity e = launch(PersonnelAddActivity.class, new Intent(edit));
        awaitText(e.findViewById(R.id.manName), R.id.edit, "赵六");
        e.findViewById(R.id.isSyhrco).findViewById(R.id.radioMale).performClick();
        e.findViewById(R.id.isSyhrco).findViewById(R.id.radioFemale).performClick();
        // The date picker puts the day picked into 有效期限's start; the end is left empty.
        ((TextView) e.findViewById(R.id.expirtyDate).findViewById(R.id.tvStart)).setText("2015-01-01");
        // Saving with an empty end date must still succeed.
        e.findViewById(R.id.saveTV).performClick();
        awaitToast("操作成功");

        // Reopening w2 for edit must load the stored start day back into tvStart and leave tvEnd
        // empty, not fail on the half-filled range.
        PersonnelAddActivity again = launch(PersonnelAddActivity.class, new Intent(edit));
        awaitText(again.findViewById(R.id.expirtyDate), R.id.tvStart, "2015-01-01");
        assertEquals("", text(again.findViewById(R.id.expirtyDate), R.id.tvEnd));
    }

    @Test
    public void dailyAttendanceFiltersByTheTypedName() throws Exception {
        CheckEveryDayActiviy a = launch(CheckEveryDayActiviy.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerview);
        awaitCount(list, 2);
        // The name filter is applied through btn_search after the name is typed; the list drops
        // from two rows to the one matching row.
        a.findViewById(R.id.ll_select_time).performClick();
        ((EditText) a.findViewById(R.id.et_search_number)).setText("赵六");
        a.findViewById(R.id.btn_search).performClick();
        awaitCount(list, 1);
        View row = bindRow(list, 0).itemView;
        // The matching row shows the worker's name and team in the same row.
        assertEquals("赵六", text(row, R.id.title3_tv));
        assertEquals("木工班", text(row, R.id.title2_tv));
    }

    @Test
    public void attendanceHistoryListsEachPassage() throws Exception {
        CheckHistoryActiviy a = launch(CheckHistoryActiviy.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Two seeded passages; position 1 is checked for the worker's name and the out direction.
        awaitCount(list, 2);
        View row = bindRow(list, 1).itemView;
        assertEquals("王五", text(row, R.id.title3_tv));
        assertEquals("出", text(row, R.id.title4_tv));
    }

    // A passage of an earlier month on today's day number shows its date, not only its time.
    @Test
    public void attendanceHistoryShowsTheDateOfAnEarlierMonthsPassage() throws Exception {
        // The day of month, two digits, so the passage posted below shares today's day number
        // while lying in an earlier month.
        String day = new java.text.SimpleDateFormat("dd").format(new java.util.Date());
        // The passage is posted straight to the backend's add call over HTTP, form-encoded as
        // json=..., without going through the app.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl()
                + "labor/admin/laborAttendanceDetailRecord/add").openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("json=" + java.net.URLEncoder.encode("{\"projectId\":\"p11\",\"empName\":\"赵六\","
                + "\"direction\":\"in\",\"passedTime\":\"2023-01-" + day + " 08:00:00\"}", "UTF-8")).getBytes("UTF-8"));
        // Reading the response makes the request complete before the screen is launched; the body
        // is not used.
        c.getInputStream().close();
        CheckHistoryActiviy a = launch(CheckHistoryActiviy.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Three rows: the two seeded passages plus the posted one, which the next line expects at
        // the top.
        awaitCount(list, 3);
        // The title must carry the month and today's day number before the time; a label that
        // shows only the time would pass this passage off as today's.
        assertEquals("01月" + day + "日 08:00", text(bindRow(list, 0).itemView, R.id.title5_tv));
    }

    @Test
    public void faceAttendanceLoadsTheProjectsFacesThenRecordsTheRecognisedWorker() throws Exception {
        // Launched with an empty native library folder, so the face engine cannot load on this
        // device.
        final FaceProjectActivity a = launchFaceProjects();
        final ListView tree = a.findViewById(R.id.treeview);
        // A set adapter means the project tree has arrived.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tree.getAdapter() != null;
            }
        });
        // Tapping p11 downloads its people's faces into the local table, which is polled until the
        // one face is stored.
        tapProject(tree, 1);
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return faces("p11").size() == 1;
            }
        });
        assertEquals("王五", faces("p11").get(0).getEmpName());

        // After the faces are stored, another tap on p11 must leave recognition for p11 as the
        // next started activity.
        tapProject(tree, 1);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(FaceRecognizeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("p11", next.getStringExtra("projectId"));

        // Even though the engine failed to start, the screen still opens and reports the failure
        // in tvRecognizeResult.
        FaceRecognizeActivity r = launch(FaceRecognizeActivity.class, next);
        // The engine's licence check refuses, so the screen says so and opens no camera.
        assertTrue(text(r.getWindow().getDecorView(), R.id.tvRecognizeResult).startsWith("人脸识别引擎初始化失败"));
        // rbDirectionOut makes the passage an exit; onRecognized is called directly with the
        // stored face, as no camera runs.
        r.findViewById(R.id.rbDirectionOut).performClick();
        r.onRecognized(faces("p11").get(0));
        awaitText(r, R.id.tvRecognizeResult, "王五 出场考勤成功");
        // The passage posted for w1 carries the direction chosen, the project and the id code
        // taken from the stored face.
        JsonObject passed = record("labor/client/laborAttendanceDetailRecord", "projectPersonId", "w1", null);
        assertEquals("out", passed.get("direction").getAsString());
        assertEquals("p11", passed.get("projectId").getAsString());
        assertEquals("110101199001011234", passed.get("idCode").getAsString());
    }

    // A face photo left empty by an earlier failed download still counts, so the batch is
    // registered and recognition opens.
    @Test
    public void faceAttendanceOpensRecognitionPastAnEmptyLeftoverPhoto() throws Exception {
        // An empty file at the path this id code's face photo takes, as a failed download would
        // leave it.
        File leftover = new File(AppConfig.FACE_PERSON_PATH + "110101199001011234.jpg");
        leftover.getParentFile().mkdirs();
        leftover.createNewFile();
        final FaceProjectActivity a = launchFaceProjects();
        final ListView tree = a.findViewById(R.id.treeview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tree.getAdapter() != null;
            }
        });
        // getNextStartedActivity removes what it returns, so each poll takes the next queued start
        // until a recognition intent turns up.
        tapProject(tree, 1);
        await(new Callable<Boolean>() {
            public Boolean call() {
                Intent next = shadowOf(a).getNextStartedActivity();
                return next != null && next.getComponent() != null
                        && FaceRecognizeActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
    }

    // A second project tapped in the same visit gets only its own people: p12 has none.
    @Test
    public void faceAttendanceSecondProjectLoadsOnlyItsOwnPeople() throws Exception {
        final FaceProjectActivity a = launchFaceProjects();
        final ListView tree = a.findViewById(R.id.treeview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tree.getAdapter() != null;
            }
        });
        // p11 is loaded first, so the second tap happens while the screen still holds p11's
        // people.
        tapProject(tree, 1);
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return faces("p11").size() == 1;
            }
        });
        ((RecyclerView) nestedRow(tree, 1).getParent()).getChildAt(1).findViewById(R.id.llItem).performClick();
        awaitToast("该项目暂无考勤人员");
        // The toast says the project has no attendance people, and none of p11's faces were stored
        // under p12.
        assertEquals(0, faces("p12").size());
    }

    // With the server out of reach, the project tree's failure is told and the loading indicator goes.
    @Test
    public void faceAttendanceTreeFailureTakesTheLoadingIndicatorDown() throws Exception {
        // With the server stopped, the project tree request fails.
        TestBackend.server().stop();
        launchFaceProjects();
        awaitToast("网络连接失败，请检查网络");
        // The latest dialog is the loading indicator; after the failure toast it must no longer be
        // showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void geofenceMenuOpensTheProjectsMapAndSavesItsArea() throws Exception {
        final FaceProjectSettingActivity a = launch(FaceProjectSettingActivity.class, new Intent());
        final ListView tree = a.findViewById(R.id.treeview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tree.getAdapter() != null;
            }
        });
        // On this settings tree, tapping p11 opens the fence map at once instead of loading faces.
        tapProject(tree, 1);
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(LocationSettingActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("p11", map.getStringExtra("projectId"));

        // The latest of the project's two fences is loaded; a tap on the map adds a point to it.
        LocationSettingActivity m = launch(LocationSettingActivity.class, map);
        // The tap lands away from the fence marker, so it adds a point instead of selecting the
        // marker.
        tapMap(m);
        // saveFence returns the list of circles from the record just saved.
        JsonArray saved = saveFence(m);
        assertEquals(2, saved.size());
        // The first circle is the one loaded from the server, not the tapped point.
        JsonObject circle = saved.get(0).getAsJsonObject();
        // The stored circle comes back as it was loaded: GCJ-02 on the map, WGS-84 on the server.
        assertEquals("100", circle.get("radius").getAsString());
        // The 1e-4 degree tolerance absorbs rounding from converting the circle between map and
        // server coordinates twice.
        assertEquals(22.5434, circle.get("latitude").getAsDouble(), 1e-4);
        assertEquals(114.0243, circle.get("longitude").getAsDouble(), 1e-4);

        // Reopened, the map shows the fence saved.
        assertEquals(2, saveFence(launch(LocationSettingActivity.class, new Intent(map))).size());
    }

    // A project with no fence opens an empty map.
    @Test
    public void geofenceMapOfAProjectWithoutOneOpensEmpty() throws Exception {
        LocationSettingActivity m = launch(LocationSettingActivity.class, new Intent().putExtra("projectId", "p12"));
        // A project with no fence saves an empty list, and the newest area record still names p12.
        assertEquals(0, saveFence(m).size());
        assertEquals("p12", records("labor/client/projectAreaInfo").get(0).getAsJsonObject().get("projectId").getAsString());
    }

    @Test
    public void machineMenuOpensTheMachineTreeAndItsDetail() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // enterActiviy starts the realname tree screen for the machine menu; 0 is only
        // getIntExtra's default for a missing extra, so a missing extra fails the check.
        MoreCheckMachineMng.enterActiviy(host);
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(RealnameMonitorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(108, open.getIntExtra("menuIndex", 0));

        // The title shows that menuIndex 108 picked the machine menu.
        final RealnameMonitorActivity a = launch(RealnameMonitorActivity.class, open);
        assertEquals("考勤机管理", text(a.getWindow().getDecorView(), R.id.tv_title));
        final ListView tree = a.findViewById(R.id.treeview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Three entries in the tree adapter mean the whole seeded tree has loaded, not
                // only its first level.
                return tree.getAdapter() != null && tree.getAdapter().getCount() == 3;
            }
        });
        // nestedRow lays out row 2 so its leaf list has children; the first leaf is the machine.
        View leaf = nestedRow(tree, 2);
        assertEquals("东门考勤机", text(leaf, R.id.tvProjectName));
        // The machine leaf sits in a sliding row, so it is tapped with touch events; its id d1
        // reaches the detail intent.
        tap(leaf);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(RealnameMechineDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("d1", detail.getStringExtra("id"));

        final RealnameMechineDetailActivity d = launch(RealnameMechineDetailActivity.class, detail);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // deviceName is a read-only row whose value is in chooseTv; once it shows, the
                // detail has loaded.
                return "东门考勤机".equals(text(d.findViewById(R.id.deviceName), R.id.chooseTv));
            }
        });
        assertEquals("KQ-001", text(d.findViewById(R.id.deviceCode), R.id.chooseTv));
    }


    @Test
    public void registerWorkerWithAFacePhotoWhileTheIdCardOcrIsRefused() throws Exception {
        final PersonnelAddActivity a = launch(PersonnelAddActivity.class, new Intent());
        // The OCR token init is a licence check that refuses, so scanning the ID card stays off.
        a.findViewById(R.id.profile).findViewById(R.id.rightImg).performClick();
        awaitToast("该设备暂不支持此功能");
        // forResult takes from the queue every for-result start up to and including a match, so
        // this also clears any unmatched starts before the photo flow below.
        assertNull(forResult(a, com.baidu.ocr.ui.camera.CameraActivity.class.getName()));

        // ivHeader opens a popup window; its photo item starts a pick intent for a result.
        a.findViewById(R.id.profile).findViewById(R.id.ivHeader).performClick();
        ViewGroup popup = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        popup.findViewById(R.id.item_popupwindows_Photo).performClick();
        File photo = jpeg("face");
        // A real JPEG is returned as the picked image, so the screen can decode it and go on to
        // the crop.
        shadowOf(a).receiveResult(forResult(a, Intent.ACTION_PICK), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(photo)));
        // The crop request names its output Uri; the test writes the photo there itself and
        // returns OK, standing in for a cropping app.
        Intent crop = forResult(a, "com.android.camera.action.CROP");
        copy(photo, new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        final TextView projectName = (TextView) a.findViewById(R.id.projectName).findViewById(R.id.chooseTv);
        a.findViewById(R.id.projectName).performClick();
        // The selector is walked level by level: company, then its project.
        pick(a, "示范建设有限公司", "示范项目二期");
        type(a, R.id.manCode, "A003");
        type(a, R.id.manName, "孙七");
        // Typed with a space in the middle; the stored idCode has none, so the screen strips
        // spaces before saving.
        type(a, R.id.idCode, "110101 199303031234");
        // The chosen project must show before the save, and the screen must still be open.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "示范项目二期".equals(projectName.getText().toString()) && !a.isFinishing();
            }
        });
        // Waits out the latest dialog, the one for the project choice, so the save tap is not made
        // while it still shows.
        await(new Callable<Boolean>() {
            public Boolean call() {
                return !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing();
            }
        });
        a.findViewById(R.id.saveTV).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return record(WORKERS, "empName", "孙七", null) != null;
            }
        });
        // The new worker is found by name; project p12, the id code without its space, and
        // workerId from manCode are checked.
        JsonObject worker = record(WORKERS, "empName", "孙七", null);
        assertEquals("p12", worker.get("projectId").getAsString());
        assertEquals("110101199303031234", worker.get("idCode").getAsString());
        assertEquals("A003", worker.get("workerId").getAsString());
        // facephoto holds the path the upload returned, so the cropped photo was uploaded before
        // the worker was saved.
        assertTrue(worker.get("facephoto").getAsString().startsWith("upload/"));
        // 人员列表 and 人员审核 show the new worker's project and the time it was submitted.
        PersonnelListActivity list = launch(PersonnelListActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The new worker is listed first, ahead of the two seeded workers.
        awaitRows(rows, R.id.nameTV, "孙七", "王五", "赵六");
        assertEquals("示范项目二期", text(bindRow(rows, 0).itemView, R.id.projectNameTV));
        PersonnelAduitListActivity audit = launch(PersonnelAduitListActivity.class, new Intent());
        RecyclerView pending = audit.findViewById(R.id.recyclerview);
        awaitRows(pending, R.id.nameTV, "孙七", "王五", "赵六");
        View mine = bindRow(pending, 0).itemView;
        assertEquals("示范项目二期", text(mine, R.id.projectNameTV));
        // The label plus a yyyy-MM-dd date is 15 characters, the label being four characters and a
        // full-width colon; substring drops the time that follows.
        assertEquals("提交时间：" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                text(mine, R.id.enterTimeTv).substring(0, 15));
    }

    @Test
    public void verifyAPendingWorkerFromTheReviewList() throws Exception {
        final PersonnelAduitListActivity a = launch(PersonnelAduitListActivity.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerview);
        awaitCount(list, 2);
        View pending = bindRow(list, 0).itemView;
        // A pending worker shows the review menu; a verified one hides it.
        assertEquals("待审核", text(pending, R.id.statuTV));
        assertEquals(View.VISIBLE, pending.findViewById(R.id.menu).getVisibility());
        View verified = bindRow(list, 1).itemView;
        assertEquals("审核通过", text(verified, R.id.statuTV));
        assertEquals(View.GONE, verified.findViewById(R.id.menu).getVisibility());

        // auditType "1" opens w1's detail for review, where saveTV submits the verification.
        PersonnelDetailActivity d = launch(PersonnelDetailActivity.class, new Intent()
                .putExtra("personId", "w1").putExtra("projectId", "p11").putExtra("auditType", "1"));
        awaitText(d.findViewById(R.id.manName), R.id.chooseTv, "王五");
        d.findViewById(R.id.saveTV).performClick();
        awaitToast("操作成功");
        // The detail finishes after the success toast.
        assertTrue(d.isFinishing());

        PersonnelAduitListActivity b = launch(PersonnelAduitListActivity.class, new Intent());
        RecyclerView again = b.findViewById(R.id.recyclerview);
        awaitCount(again, 2);
        // After the reload w1 is verified and its menu is hidden, like the other row.
        assertEquals("审核通过", text(bindRow(again, 0).itemView, R.id.statuTV));
        assertEquals(View.GONE, bindRow(again, 0).itemView.findViewById(R.id.menu).getVisibility());
    }

    @Test
    public void monthlyWagesListOpensTheWorkersWageDetail() throws Exception {
        WageActiviy a = launch(WageActiviy.class, new Intent());
        RecyclerView list = a.findViewById(R.id.recyclerview);
        awaitCount(list, 1);
        View row = bindRow(list, 0).itemView;
        // The month label is built from the seeded wage month.
        assertEquals("2024年05月", text(row, R.id.title3_tv));
        // llWage opens the wage detail for this row's worker, w1.
        row.findViewById(R.id.llWage).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("w1", detail.getStringExtra("personId"));
        WageDetailActiviy d = launch(WageDetailActiviy.class, detail);
        awaitText(d.findViewById(R.id.manName), R.id.chooseTv, "王五");
        // realWage shows the value the backend sent as it stands.
        awaitText(d.findViewById(R.id.realWage), R.id.chooseTv, "5.8");
    }

    @Test
    public void projectInfoIsShownAndEdited() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // enterActiviy starts the realname tree screen for project management; its intent is taken
        // from the host.
        MoreProjectMng.enterActiviy(host);
        final RealnameMonitorActivity a = launch(RealnameMonitorActivity.class, shadowOf(host).getNextStartedActivity());
        final ListView tree = a.findViewById(R.id.treeview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tree.getAdapter() != null && tree.getAdapter().getCount() == 3;
            }
        });
        // Tapping p11 in this menu opens the project detail.
        tapProject(tree, 1);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(RealnameProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        RealnameProjectDetailActivity d = launch(RealnameProjectDetailActivity.class, detail);
        // Waits until the loaded detail shows the engineer in companyComment.
        awaitText(d.findViewById(R.id.companyComment), R.id.chooseTv, "李工");
        // On the detail, saveTV opens the edit screen instead of saving.
        d.findViewById(R.id.saveTV).performClick();
        final RealnameProjectEditActivity e = launch(RealnameProjectEditActivity.class, shadowOf(d).getNextStartedActivity());
        awaitText(e.findViewById(R.id.companyComment), R.id.edit, "李工");
        type(e, R.id.companyComment, "钱工");
        e.findViewById(R.id.saveTV).performClick();
        awaitToast("操作成功");
        // record matches the project on its top-level id; the engineer field sits in the nested
        // projectInfo object.
        JsonObject project = record("labor/client/projectInfo", "id", "p11", null);
        assertEquals("钱工", project.getAsJsonObject("projectInfo").get("engineeringEngineer").getAsString());
    }

    @Test
    public void subcontractorIsShownAndDeleted() throws Exception {
        // menuIndex 104 selects the subcontractor menu on the same tree screen.
        final RealnameMonitorActivity a = launch(RealnameMonitorActivity.class, new Intent().putExtra("menuIndex", 104));
        final ListView tree = a.findViewById(R.id.treeview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tree.getAdapter() != null && tree.getAdapter().getCount() == 3;
            }
        });
        View leaf = nestedRow(tree, 2);
        assertEquals("示范劳务有限公司", text(leaf, R.id.tvProjectName));
        tap(leaf);
        final RealnameSubpackDetailActivity d = launch(RealnameSubpackDetailActivity.class, shadowOf(a).getNextStartedActivity());
        // The credit code showing means the detail has loaded s1 before the delete.
        awaitText(d.findViewById(R.id.companyCreditCode), R.id.chooseTv, "91110000000000001X");
        d.findViewById(R.id.delTv).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return d.isFinishing();
            }
        });
        // After the delete the screen finishes and s1 is gone from the backend.
        assertNull(record("labor/admin/laborContractorCompanyInfo", "id", "s1", null));
    }

    @Test
    public void teamIsShownAndEdited() throws Exception {
        // menuIndex 102 selects the team menu.
        final RealnameMonitorActivity a = launch(RealnameMonitorActivity.class, new Intent().putExtra("menuIndex", 102));
        final ListView tree = a.findViewById(R.id.treeview);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tree.getAdapter() != null && tree.getAdapter().getCount() == 3;
            }
        });
        View leaf = nestedRow(tree, 2);
        assertEquals("钢筋班", text(leaf, R.id.tvProjectName));
        tap(leaf);
        Intent detail = shadowOf(a).getNextStartedActivity();
        // A copy is launched so the original intent can reopen the detail after the edit.
        RealnameTeamDetailActivity d = launch(RealnameTeamDetailActivity.class, new Intent(detail));
        awaitText(d.findViewById(R.id.linker), R.id.chooseTv, "孙班长");
        awaitText(d.findViewById(R.id.project), R.id.chooseTv, "示范项目一期");
        // submitTv on the detail opens the edit screen with the team loaded.
        d.findViewById(R.id.submitTv).performClick();
        final RealnameTeamEditActivity e = launch(RealnameTeamEditActivity.class, shadowOf(d).getNextStartedActivity());
        awaitText(e.findViewById(R.id.linker), R.id.edit, "孙班长");
        type(e, R.id.teamName, "钢筋一班");
        type(e, R.id.linker, "周八");
        e.findViewById(R.id.saveTV).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return e.isFinishing();
            }
        });
        // Reopened, the detail shows the team as edited.
        RealnameTeamDetailActivity again = launch(RealnameTeamDetailActivity.class, detail);
        awaitText(again.findViewById(R.id.teamName), R.id.chooseTv, "钢筋一班");
        awaitText(again.findViewById(R.id.linker), R.id.chooseTv, "周八");
        // Changing the name and contact leaves the team in project p11.
        assertEquals("p11", record("labor/admin/teamInfo", "id", "t1", null).get("projectId").getAsString());
    }

    // A new team whose project is changed after its company was picked asks for a company again.
    @Test
    public void newTeamMovedToAnotherProjectAsksForItsCompanyAgain() throws Exception {
        // An empty intent opens the form for a new team.
        RealnameTeamEditActivity e = launch(RealnameTeamEditActivity.class, new Intent());
        e.findViewById(R.id.project).performClick();
        pick(e, "示范建设有限公司", "示范项目一期");
        e.findViewById(R.id.company).performClick();
        pick(e, "示范劳务有限公司");
        e.findViewById(R.id.workTypeName).performClick();
        pick(e, "钢筋班");
        type(e, R.id.teamName, "模板班");
        type(e, R.id.linker, "周八");
        type(e, R.id.linkerPhone, "13900000002");
        // The project is changed after the company was chosen for the first one.
        e.findViewById(R.id.project).performClick();
        pick(e, "示范建设有限公司", "示范项目二期");
        e.findViewById(R.id.saveTV).performClick();
        // The save is refused with the toast asking for a company, so the company was cleared when
        // the project changed.
        awaitToast("请选择所属企业");
        assertNull(record("labor/admin/teamInfo", "teamName", "模板班", null));
    }

    @Test
    public void organisationGetsANewDepartment() throws Exception {
        // The organisation tree for p11 is a plain ListView; a non-empty adapter means it has
        // loaded.
        final RealnameOrganizationActivity a = launch(RealnameOrganizationActivity.class, new Intent().putExtra("projectId", "p11"));
        final ListView tree = a.findViewById(R.id.rvList);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tree.getAdapter() != null && tree.getAdapter().getCount() > 0;
            }
        });
        // Position 0 is the top department, whose ivAdd opens the form for a child department.
        View row = tree.getAdapter().getView(0, null, tree);
        assertEquals("项目部", text(row, R.id.tvProjectName));
        row.findViewById(R.id.ivAdd).performClick();
        final RealnameOrganizationEditActivity e = launch(RealnameOrganizationEditActivity.class, shadowOf(a).getNextStartedActivity());
        type(e, R.id.teamName, "安全部");
        e.findViewById(R.id.saveTV).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                return record("labor/admin/laborOrgInfo", "organizationName", "安全部", null) != null;
            }
        });
        // The new department is stored under o1, the department whose add button was tapped.
        assertEquals("o1", record("labor/admin/laborOrgInfo", "organizationName", "安全部", null).get("parentId").getAsString());
    }

    @Test
    public void bindWorkersToAnAttendanceMachineAndUnbindThem() throws Exception {
        MoreCheckSettingActivity list = launch(MoreCheckSettingActivity.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // One binding is seeded, to the first machine.
        awaitRows(rows, R.id.title2_tv, "赵六");
        assertEquals("东门考勤机", text(bindRow(rows, 0).itemView, R.id.title4_tv));
        list.findViewById(R.id.tv_mod_btn).performClick();
        final MoreCheckSettingAdd a = launch(MoreCheckSettingAdd.class, shadowOf(list).getNextStartedActivity());
        a.findViewById(R.id.projectName).performClick();
        pick(a, "示范建设有限公司", "示范项目一期");
        final RecyclerView devices = a.findViewById(R.id.rvDeviceNames);
        // Two machines for p11; the second one is selected before people are added.
        awaitCount(devices, 2);
        bindRow(devices, 1).itemView.findViewById(R.id.ivSelecte).performClick();
        choosePeople(a);
        // bt_ikonw submits the binding, and the screen finishes once it is saved.
        a.findViewById(R.id.bt_ikonw).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });

        // The list shows the new binding; 赵六 unbound is gone from it.
        MoreCheckSettingActivity again = launch(MoreCheckSettingActivity.class, new Intent());
        rows = again.findViewById(R.id.recyclerview);
        // Two bindings now, with the new one first on the second machine.
        awaitRows(rows, R.id.title2_tv, "王五", "赵六");
        assertEquals("西门考勤机", text(bindRow(rows, 0).itemView, R.id.title4_tv));
        // menuText on the second row asks for confirmation, and the dialog's positive button
        // unbinds.
        bindRow(rows, 1).itemView.findViewById(R.id.menuText).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_positive).performClick();
        awaitToast("操作成功");
        awaitRows(rows, R.id.title2_tv, "王五");
    }

    @Test
    public void safetyTrainingIsListedAndRecorded() throws Exception {
        // The same double-role flag that editWorkerZhaoLiu sets is turned on before the list
        // opens.
        SharedPreferencesManager.putBoolean("double_system_role", true);
        MoreSafetyEducationListAct list = launch(MoreSafetyEducationListAct.class, new Intent());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        awaitCount(rows, 1);
        assertEquals("高处作业安全", text(bindRow(rows, 0).itemView, R.id.title4_tv));
        list.findViewById(R.id.tv_mod_btn).performClick();
        final MoreSafeEducationActivity a = launch(MoreSafeEducationActivity.class, shadowOf(list).getNextStartedActivity());
        a.findViewById(R.id.project).performClick();
        pick(a, "示范建设有限公司", "示范项目一期");
        choosePeople(a);
        type(a, R.id.training, "示范安全培训中心");
        type(a, R.id.trainClassName, "临边防护");
        // trainTime opens a picker whose tv_finish is found from the window's root; idling the
        // looper runs what the confirm posted.
        a.findViewById(R.id.trainTime).performClick();
        a.getWindow().getDecorView().findViewById(R.id.tv_finish).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.saveTV).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The training record is looked up by the course name typed, and its project must
                // be the one picked.
                return record("labor/admin/laborTrainingInfo", "eduCoursename", "临边防护", null) != null;
            }
        });
        JsonObject training = record("labor/admin/laborTrainingInfo", "eduCoursename", "临边防护", null);
        assertEquals("p11", training.get("projectId").getAsString());
    }

    @Test
    public void syncAnomaliesListOpensTheAnomalyDetail() throws Exception {
        MoreSyncAnamoulsActivity a = launch(MoreSyncAnamoulsActivity.class, new Intent());
        // 全部: the person who failed to sync, then the training and the two companies, each once.
        final RecyclerView rows = a.findViewById(R.id.recyclerview);
        // Once three rows show, the loop idles the main looper for about half a second of wall
        // time, so a late second answer would have landed; the count must still be three.
        awaitCount(rows, 3);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(3, rows.getAdapter().getItemCount());
        // Row 2 is a company anomaly.
        assertEquals("企业", text(bindRow(rows, 2).itemView, R.id.title3_tv));
        View row = bindRow(rows, 0).itemView;
        assertEquals("赵六", text(row, R.id.title2_tv));
        assertEquals("人员", text(row, R.id.title3_tv));
        // llItem on a worker's anomaly opens the sync detail, which shows the same worker.
        row.findViewById(R.id.llItem).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MoreSyncDetailActivity.class.getName(), detail.getComponent().getClassName());
        MoreSyncDetailActivity d = launch(MoreSyncDetailActivity.class, detail);
        assertEquals("赵六", text(d.findViewById(R.id.objectName), R.id.chooseTv));
    }

    // A worker's sync anomaly opens the worker through 查看人员.
    @Test
    public void workersSyncAnomalyOpensTheWorker() throws Exception {
        // The anomaly is built directly with a person id, so the detail offers the button that
        // opens the worker.
        com.ellelor.ssms.model.realname.bean.SynchroExceptionInfo info = new com.ellelor.ssms.model.realname.bean.SynchroExceptionInfo();
        info.setPersonId("w2");
        info.setProjectId("p11");
        info.setEmpName("赵六");
        info.setEmpStatus("1");
        MoreSyncDetailActivity d = launch(MoreSyncDetailActivity.class, new Intent().putExtra("detail", info));
        View show = d.findViewById(R.id.saveTV);
        assertEquals(View.VISIBLE, show.getVisibility());
        // The button opens the personnel detail for w2 in p11, which loads the worker's name.
        show.performClick();
        Intent person = shadowOf(d).getNextStartedActivity();
        assertEquals(PersonnelDetailActivity.class.getName(), person.getComponent().getClassName());
        PersonnelDetailActivity p = launch(PersonnelDetailActivity.class, person);
        awaitText(p.findViewById(R.id.manName), R.id.chooseTv, "赵六");
    }

    @Test
    public void temperatureWarningsShowTheCountAndTheDaysAbnormalWorkers() throws Exception {
        // The first project of the user's tree is taken by itself.
        final TemperatureSummaryActivity a = launch(TemperatureSummaryActivity.class, new Intent());
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The count is polled until it contains "20"; the screen loads it for a project it
                // picks by itself.
                return text(a.getWindow().getDecorView(), R.id.tvTotal).contains("20");
            }
        });
        // tvScan opens the detail of the day's abnormal workers.
        a.findViewById(R.id.tvScan).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TemperatureDetailActivity.class.getName(), detail.getComponent().getClassName());
        TemperatureDetailActivity d = launch(TemperatureDetailActivity.class, detail);
        RecyclerView rows = d.findViewById(R.id.recyclerview);
        awaitCount(rows, 1);
        View row = bindRow(rows, 0).itemView;
        // The reading is shown with the degree sign, and its status label marks it abnormal.
        assertEquals("37.6℃", text(row, R.id.statuTV));
        assertEquals("异常", text(row, R.id.tempStatusTv));
    }

    @Test
    public void temperatureStatisticsChartAndReadings() throws Exception {
        final TemperatureStatisticsActivity a = launch(TemperatureStatisticsActivity.class, new Intent());
        // The readings are asked for once the week's chart has come.
        RecyclerView rows = a.findViewById(R.id.recyclerview);
        // Two readings arrive with the unfiltered search.
        awaitCount(rows, 2);
        ((EditText) a.findViewById(R.id.et_search_temperature)).setText("37.6");
        // The search box filters readings by value, leaving the one that matches.
        a.findViewById(R.id.btn_search_temperature).performClick();
        awaitCount(rows, 1);
        assertEquals("37.6", text(bindRow(rows, 0).itemView, R.id.title3_tv));
    }

    @Test
    public void attendanceMessagesAreListedAndRead() throws Exception {
        // noticeType 0 selects the attendance messages; one is seeded.
        TemperatureMessageActivity a = launch(TemperatureMessageActivity.class, new Intent().putExtra("noticeType", 0));
        RecyclerView rows = a.findViewById(R.id.recyclerview);
        awaitCount(rows, 1);
        // A row click opens the message detail with the message id.
        bindRow(rows, 0).itemView.performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals("m1", detail.getStringExtra("id"));
        TemperatureMessageDetail d = launch(TemperatureMessageDetail.class, detail);
        awaitText(d, R.id.tvContent, "王五 体温 37.6℃ 超过 37.3℃");
    }

    // A subcontractor moved to another project takes none of the old project's organisation.
    @Test
    public void subcontractorMovedToAnotherProjectDropsTheOldOrganisation() throws Exception {
        RealnameSubpackEditActivity e = launch(RealnameSubpackEditActivity.class, new Intent().putExtra("id", "s1"));
        // The detail's organisation is loaded before the project is changed.
        awaitText(e.findViewById(R.id.orgId), R.id.chooseTv, "项目部");
        e.findViewById(R.id.project).performClick();
        pick(e, "示范建设有限公司", "示范项目二期");
        // Once the project changes, the organisation is cleared, so the save asks for one again.
        e.findViewById(R.id.saveTV).performClick();
        awaitToast("请选择所属组织");
        // The refused save leaves s1 in p11 on the backend.
        assertEquals("p11", record("labor/admin/laborContractorCompanyInfo", "id", "s1", null).get("projectId").getAsString());
    }

    // ---- helpers ----

    static final String WORKERS = "labor/client/laborPerson";

    /**
     * Opens the search row, types the name and submits; an empty name clears the filter.
     */
    static void search(Activity a, String name) {
        a.findViewById(R.id.ll_search_num).performClick();
        ((EditText) a.findViewById(R.id.et_search_number)).setText(name);
        a.findViewById(R.id.btn_search).performClick();
    }

    /** Waits until the list's rows show these names (in the view nameId), in this order. */
    static void awaitRows(final RecyclerView list, final int nameId, final String... names) throws Exception {
        // The count is checked first, so bindRow is never asked for a position past the end of the
        // adapter.
        await(new Callable<Boolean>() {
            public Boolean call() {
                if (list.getAdapter() == null || list.getAdapter().getItemCount() != names.length) {
                    return false;
                }
                for (int i = 0; i < names.length; i++) {
                    if (!names[i].equals(text(bindRow(list, i).itemView, nameId))) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    /** Gives the screen a second for the stand-in's answers to come (the map shows no sign of them). */
    static void settle() throws Exception {
        // A deadline one second ahead; await polls the clock until it has passed, as a plain timed
        // wait.
        final long until = System.currentTimeMillis() + 1000;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return System.currentTimeMillis() > until;
            }
        });
    }

    /** A tap near the map's top left corner, away from the fence's marker. */
    static void tapMap(Activity m) throws Exception {
        // settle first, so the stored circles are on the map before the tap.
        settle();
        View map = m.findViewById(R.id.bmapView);
        long t = SystemClock.uptimeMillis();
        // Down and up at (20, 20), 50 ms apart, with no move between them, so the map takes a tap.
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 20, 20, 0));
        // Runs the main looper's tasks for a second of virtual time, so any delayed handling of
        // the tap completes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    /** Saves the map's fence once its stored circles have come, and gives the circles the stand-in stored. */
    static JsonArray saveFence(final LocationSettingActivity m) throws Exception {
        // The count before saving lets the wait below require exactly one new record.
        final int before = records("labor/client/projectAreaInfo").size();
        settle();
        m.findViewById(R.id.tv_mod_btn).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() throws Exception {
                // The screen finishing alone is not enough; the wait also needs the new record on
                // the backend.
                return m.isFinishing() && records("labor/client/projectAreaInfo").size() == before + 1;
            }
        });
        // Index 0 is read as the newest record; its list holds the saved circles.
        return records("labor/client/projectAreaInfo").get(0).getAsJsonObject().getAsJsonArray("list");
    }

    /**
     * row is the id of a form row; the field typed into is that row's R.id.edit, whatever the row.
     */
    static void type(Activity a, int row, String value) {
        ((EditText) a.findViewById(row).findViewById(R.id.edit)).setText(value);
    }

    /**
     * Waits until the view under root with this id shows exactly value.
     */
    static void awaitText(final View root, final int id, final String value) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(text(root, id));
            }
        });
    }

    /** Walks the open selector dialog level by level, tapping the option with each name. */
    static void pick(final android.support.v7.app.AppCompatActivity a, String... names) throws Exception {
        // For each name in turn, waits for the selector dialog tagged "tag" to show a list entry
        // with that name, then clicks it; the next name is looked for in whatever list that click
        // brings.
        for (final String name : names) {
            // One-element arrays let the anonymous Callable hand back the index and list it found.
            final int[] at = {-1};
            final ListView[] list = {null};
            await(new Callable<Boolean>() {
                public Boolean call() {
                    android.support.v4.app.DialogFragment f = (android.support.v4.app.DialogFragment)
                            a.getSupportFragmentManager().findFragmentByTag("tag");
                    if (f == null || f.getDialog() == null) {
                        return false;
                    }
                    list[0] = f.getDialog().findViewById(R.id.listview);
                    // getAdapter is checked on every pass, because the list may not have its
                    // adapter yet.
                    for (int i = 0; list[0].getAdapter() != null && i < list[0].getAdapter().getCount(); i++) {
                        if (name.equals(((com.ellelor.csms.business.widget.selectdialog.SelectInfo) list[0].getAdapter().getItem(i)).getName())) {
                            at[0] = i;
                            return true;
                        }
                    }
                    return false;
                }
            });
            // The view argument is null; performItemClick passes the position and id to the list's
            // listener.
            list[0].performItemClick(null, at[0], at[0]);
        }
        // Runs what the last click posted, so the screen shows the choice before the caller goes
        // on.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The next activity started for result whose component or action is the name; null when none. */
    static Intent forResult(Activity a, String name) {
        // Each call removes from the queue every start up to and including the match; a later call
        // sees only what comes after.
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        while ((next = shadowOf(a).getNextStartedActivityForResult()) != null) {
            Intent i = next.intent;
            // Matches either an implicit intent's action or an explicit intent's class name.
            if (name.equals(i.getAction()) || (i.getComponent() != null && name.equals(i.getComponent().getClassName()))) {
                return i;
            }
        }
        return null;
    }

    /** Taps the add cell of the people grid and hands back one worker from the person picker. */
    static void choosePeople(Activity a) {
        // The add cell is the grid's last item, so it is bound at getItemCount() - 1.
        RecyclerView grid = a.findViewById(R.id.recyclerview_inspect);
        bindRow(grid, grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_add_click).performClick();
        Intent picker = forResult(a, com.ellelor.csms.ui.activity.acceptance.ChangePersonListActivity.class.getName());
        // The picker must be asked for p11's people.
        assertEquals("p11", picker.getStringExtra("id"));
        // Returns a one-person list in personDatas as the picker's OK result.
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("personDatas", people("w1", "王五")));
    }

    /**
     * Builds a one-element list for the personDatas extra.
     */
    static java.util.ArrayList<com.ellelor.csms.model.entity.acceptance.PersonInfoEntity> people(String id, String name) {
        com.ellelor.csms.model.entity.acceptance.PersonInfoEntity p = new com.ellelor.csms.model.entity.acceptance.PersonInfoEntity();
        p.setId(id);
        p.setUserName(name);
        java.util.ArrayList<com.ellelor.csms.model.entity.acceptance.PersonInfoEntity> list = new java.util.ArrayList<>();
        list.add(p);
        return list;
    }

    static File jpeg(String name) throws Exception {
        // A 40 x 40 ARGB_8888 bitmap written as JPEG at quality 90 to a temp file, so screens get
        // an image they can decode.
        File f = File.createTempFile(name, ".jpg");
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.OutputStream out = new java.io.FileOutputStream(f)) {
            b.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    static void copy(File from, File to) throws Exception {
        // Creates the target's folders first and replaces any file already there.
        to.getParentFile().mkdirs();
        java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    }

    /** Opens 赵六's detail as a double-role user and taps 修改, camera and phone granted. */
    static PersonnelDetailActivity editWorkerZhaoLiu() throws Exception {
        // The double-role flag is set before the detail is launched.
        SharedPreferencesManager.putBoolean("double_system_role", true);
        PersonnelDetailActivity d = launch(PersonnelDetailActivity.class, new Intent()
                .putExtra("personId", "w2").putExtra("projectId", "p11").putExtra("auditType", "0"));
        awaitText(d.findViewById(R.id.manName), R.id.chooseTv, "赵六");
        d.findViewById(R.id.tv_mod_btn).performClick();
        // Camera and phone-state permissions are granted on the application, so the edit screen
        // launched from the detail finds them granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE);
        return d;
    }

    /** The face attendance project tree, with an empty folder of engine libraries. */
    static FaceProjectActivity launchFaceProjects() {
        // Points nativeLibraryDir at an empty cache folder, so the face engine finds no native
        // libraries to load.
        File libs = new File(RuntimeEnvironment.getApplication().getCacheDir(), "lib");
        libs.mkdirs();
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir = libs.getPath();
        return launch(FaceProjectActivity.class, new Intent());
    }

    static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setClass fills in the component whatever the intent held, so a bare new Intent() or a
        // copied intent both work.
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        // setup takes the activity through create, start and resume to visible before it is
        // returned.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Polls through TestBackend.waitFor; if the wait fails with an AssertionError, it is thrown
     * again with the latest toast added, which often names the server's error.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        try {
            TestBackend.waitFor(condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * Waits until the list has an adapter holding exactly count items.
     */
    static void awaitCount(final RecyclerView list, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            }
        });
    }

    /**
     * Waits until the view with this id, looked up from the window's root, shows exactly value.
     */
    static void awaitText(final Activity a, final int id, final String value) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return value.equals(text(a.getWindow().getDecorView(), id));
            }
        });
    }

    /**
     * showedToast looks at every toast shown so far, not only the latest one.
     */
    static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    /**
     * A new holder is created and bound each call, apart from the RecyclerView's own children, so
     * rows can be read without scrolling or layout.
     */
    static RecyclerView.ViewHolder bindRow(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /**
     * Reads the text of the view with this id under root; an id missing there gives a
     * NullPointerException.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The tree row at position laid out, so its nested list of leaves has its rows. */
    static View nestedRow(ListView tree, int position) {
        // The row is measured at exactly 1080 px wide and at most 1920 px high, then laid out, so
        // its nested leaf list creates child views.
        View row = tree.getAdapter().getView(position, null, tree);
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 1080, row.getMeasuredHeight());
        RecyclerView leaves = row.findViewById(R.id.gvDev);
        // The first laid-out leaf; null when the nested list has no rows.
        return leaves.getChildAt(0);
    }

    /** A project leaf of a 101/109 tree: its row reports the tap through llItem. */
    static void tapProject(ListView tree, int position) {
        // The tap goes to llItem inside the leaf, the view whose click the tree reports.
        nestedRow(tree, position).findViewById(R.id.llItem).performClick();
    }

    /** A quick touch without moving, which the sliding rows take as a click. */
    static void tap(View v) {
        // Down and up at (10, 10), 50 ms apart, with no move between them.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    static List<PersonFaceInfo> faces(String projectId) throws Exception {
        // Reads the local face table through the app's DAO, filtered on projectId.
        return SimpleDao.Factory.create(PersonFaceInfo.class).getDao().queryForEq("projectId", projectId);
    }

    /** Every record of a collection on the stand-in, read through its list call. */
    static JsonArray records(String collection) throws Exception {
        // POSTs to the collection's list call with a one-field form body.
        HttpURLConnection c = (HttpURLConnection) new URL(TestBackend.server().baseUrl() + collection + "/list").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.getOutputStream().write("x=".getBytes("UTF-8"));
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            // Reads the response in 4096-byte chunks until the stream ends.
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        // The records are in the response's result array.
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject().getAsJsonArray("result");
    }

    /**
     * The record of a collection on the stand-in whose field equals value (inside the object
     * "within" when given), read through its list call; null when there is none.
     */
    static JsonObject record(String collection, String field, String value, String within) throws Exception {
        // Scans every record of the collection and returns the first one that matches.
        JsonArray all = records(collection);
        for (JsonElement e : all) {
            JsonObject r = e.getAsJsonObject();
            // When within is given, a record without that object is skipped; with a null within,
            // the field is read at the top level.
            JsonObject in = within == null ? r : (r.has(within) ? r.getAsJsonObject(within) : null);
            // Fields that are missing or JSON null never match; others are compared as strings, so
            // a numeric field 5 matches value "5".
            if (in != null && in.has(field) && !in.get(field).isJsonNull() && value.equals(in.get(field).getAsString())) {
                return r;
            }
        }
        return null;
    }
}
