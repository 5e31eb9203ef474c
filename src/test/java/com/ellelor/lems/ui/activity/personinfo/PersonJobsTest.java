/*
 * Exercises the people screens of equipment projects under Robolectric. Shared LemsTestSupport
 * helpers launch activities, wait for rows and text, pick options and read saved records back from
 * the test backend. Each test follows one path: a list opens a detail or an audit form through the
 * intent it starts, a form saves, and the record in laborPersonInfo or deviceRentingPersonData is
 * checked. The device_postid preference selects the view: "0" shows own staff with a project
 * selector and audit, "1" shows rental people. setUp starts the backend and empties the static
 * option lists before each test.
 */
package com.ellelor.lems.ui.activity.personinfo;

import static com.ellelor.lems.ui.activity.LemsTestSupport.DATA;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitFinishing;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitIdle;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitRows;
import static com.ellelor.lems.ui.activity.LemsTestSupport.awaitText;
import static com.ellelor.lems.ui.activity.LemsTestSupport.bindRow;
import static com.ellelor.lems.ui.activity.LemsTestSupport.launch;
import static com.ellelor.lems.ui.activity.LemsTestSupport.nextStarted;
import static com.ellelor.lems.ui.activity.LemsTestSupport.pick;
import static com.ellelor.lems.ui.activity.LemsTestSupport.record;
import static com.ellelor.lems.ui.activity.LemsTestSupport.text;
import static com.ellelor.lems.ui.activity.LemsTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.ellelor.csms.R;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.business.storage.SharedPreferencesManager;
import com.ellelor.lems.helper.PublicPersonInfoMethod;
import com.ellelor.testsupport.TestBackend;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The equipment-people jobs: browsing and auditing people, adding, editing and auditing own staff, adding
 * and editing rental people, through the screens and the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PersonJobsTest {

    /**
     * Holds the head photo written in the add test; JUnit deletes the folder after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestBackend.start(DATA);
        // Role "0" is the default here; the rental tests overwrite it with "1" before launching.
        SharedPreferencesManager.putString("device_postid", "0");
        // the option lists are cached in statics across screens
        PublicPersonInfoMethod.mList.clear();
        PublicPersonInfoMethod.rentList.clear();
    }

    // Own staff
    @Test
    public void staffListShowsVerifiedPeopleOfTheFirstProjectAndTheAuditListOpensThePendingOneForAudit() throws Exception {
        // personIsVerifyed "1" with isCheck false is the browsing list of verified people; its
        // project selector starts on the first project.
        PersonInfoActivity list = launch(PersonInfoActivity.class, new Intent().putExtra("personIsVerifyed", "1").putExtra("isCheck", false));
        awaitText(list, R.id.tv_light_project, "示范项目一期");
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        awaitRows(rows, 1);
        RecyclerView.ViewHolder row = bindRow(rows, 0);
        assertEquals("王师傅", text(row.itemView, R.id.tv_person_name));
        assertEquals("塔吊司机", text(row.itemView, R.id.tv_job_type));
        assertEquals("已审核", text(row.itemView, R.id.tv_verify_state));
        // A row click only records the start of PersonInfoDetailActivity, with pid lp1 and pstate
        // "8001", so the detail is launched by hand from that intent.
        row.itemView.performClick();
        Intent detail = nextStarted(list);
        assertEquals(PersonInfoDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("lp1", detail.getStringExtra("pid"));
        assertEquals("8001", detail.getStringExtra("pstate"));
        // the detail asks for the person by projectPersonId
        PersonInfoDetailActivity shown = launch(PersonInfoDetailActivity.class, detail);
        awaitText(shown, R.id.tv_person_name, "王师傅");
        assertEquals("已审核", text(shown, R.id.tv_verify_state));
        // The dial icon on the list row starts a tel: intent with the person's phone number;
        // nextStarted on the list returns it.
        row.itemView.findViewById(R.id.iv_dial).performClick();
        assertEquals("tel:13900000001", nextStarted(list).getData().toString());

        // the type filter offers 全部 first; picking 信号工 leaves no verified person
        awaitIdle();
        list.findViewById(R.id.ll_select_slot).performClick();
        pick(2);
        awaitIdle();
        // rl_no_data becomes visible once the filtered list is empty.
        assertEquals(View.VISIBLE, list.findViewById(R.id.rl_no_data).getVisibility());

        // personIsVerifyed "0" with isCheck true is the audit list. A click opens the add form in
        // audit state "1002", not the detail, and that form loads the pending person by pid.
        PersonInfoActivity audit = launch(PersonInfoActivity.class, new Intent().putExtra("personIsVerifyed", "0").putExtra("isCheck", true));
        RecyclerView pending = audit.findViewById(R.id.recyclerview);
        awaitRows(pending, 1);
        bindRow(pending, 0).itemView.performClick();
        Intent open = nextStarted(audit);
        assertEquals(PersonInfoAddActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("lp2", open.getStringExtra("pid"));
        assertEquals("1002", open.getStringExtra("mState"));
        PersonInfoAddActivity form = launch(PersonInfoAddActivity.class, open);
        awaitText(form, R.id.et_person_name, "李信号");
        assertEquals("310101199001010022", text(form, R.id.et_id_card));
    }

    // Rental people
    @Test
    public void rentalLeadListsRentalPeopleWhoseDetailShowsTheirDocuments() throws Exception {
        SharedPreferencesManager.putString("device_postid", "1");
        // With role "1" the same list shows rental people and hides the project selector.
        PersonInfoActivity list = launch(PersonInfoActivity.class, new Intent().putExtra("personIsVerifyed", "1").putExtra("isCheck", false));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        awaitRows(rows, 1);
        assertEquals(View.GONE, list.findViewById(R.id.ll_select_project).getVisibility());
        RecyclerView.ViewHolder row = bindRow(rows, 0);
        assertEquals("汽车吊司机", text(row.itemView, R.id.tv_job_type));
        // A rental row opens PersonForRentDetailActivity instead of the staff detail.
        row.itemView.performClick();
        Intent open = nextStarted(list);
        assertEquals(PersonForRentDetailActivity.class.getName(), open.getComponent().getClassName());

        PersonForRentDetailActivity detail = launch(PersonForRentDetailActivity.class, open);
        awaitText(detail, R.id.tv_person_name, "赵司机");
        RecyclerView cards = detail.findViewById(R.id.rv_card_content);
        // Each document of the person is a card row; the first one carries number C001.
        awaitRows(cards, 1);
        assertEquals("C001", text(bindRow(cards, 0).itemView, R.id.etCardNo));
        // The modify button passes the rental person's pid rp1 to PersonForRentAddActivity.
        detail.findViewById(R.id.tv_mod_btn).performClick();
        Intent edit = nextStarted(detail);
        assertEquals(PersonForRentAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("rp1", edit.getStringExtra("pid"));
    }

    // Add
    @Test
    public void staffPersonIsAddedWithAPhotoAndAwaitsAudit() throws Exception {
        // An empty intent, with no pid, opens the form in add mode.
        PersonInfoAddActivity add = launch(PersonInfoAddActivity.class, new Intent());
        awaitIdle();
        assertEquals("新增人员", text(add, R.id.tv_title));
        type(add, R.id.et_person_name, "孙师傅");
        type(add, R.id.et_worker_id, "G003");
        // pick(0) takes the first option of each picker; they are saved as project p1 and job type
        // j1.
        add.findViewById(R.id.ll_project).performClick();
        pick(0);
        add.findViewById(R.id.ll_job_type).performClick();
        pick(0);
        // The photo click starts a picker whose answer is fed back by hand: one path under
        // select_result, which the form then uploads.
        add.findViewById(R.id.iv_head_photo).performClick();
        Intent picker = nextStarted(add);
        File photo = tmp.newFile("head.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        shadowOf(add).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(photo.getPath()))));
        awaitIdle();
        add.findViewById(R.id.tv_mod_btn).performClick();
        awaitFinishing(add);

        // New staff are stored unverified, with isVerifyed "0", and with the uploaded photo path
        // under upload/.
        JsonObject person = record("device/client/laborPersonInfo", "empName", "孙师傅");
        assertEquals("p1", person.get("projectId").getAsString());
        assertEquals("j1", person.get("jobTypenameId").getAsString());
        assertEquals("0", person.get("isVerifyed").getAsString());
        assertTrue(person.get("headPhoto").getAsString().startsWith("upload/"));
    }

    @Test
    public void personWithoutAProjectIsNotSent() throws Exception {
        PersonInfoAddActivity add = launch(PersonInfoAddActivity.class, new Intent());
        awaitIdle();
        type(add, R.id.et_person_name, "周师傅");
        // Only a name is filled in. Saving is refused with a prompt toast, the form stays open and
        // no record is written.
        add.findViewById(R.id.tv_mod_btn).performClick();
        awaitIdle();
        assertEquals("请选择项目", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        assertNull(record("device/client/laborPersonInfo", "empName", "周师傅"));
    }

    // Audit
    @Test
    public void pendingPersonIsCorrectedAndPassedInTheAudit() throws Exception {
        // pid with mState "1002" opens the form for audit, with the save button hidden; the audit
        // pass button sends instead.
        PersonInfoAddActivity audit = launch(PersonInfoAddActivity.class, new Intent().putExtra("pid", "lp2").putExtra("mState", "1002"));
        awaitText(audit, R.id.et_person_name, "李信号");
        assertEquals(View.GONE, audit.findViewById(R.id.tv_mod_btn).getVisibility());
        assertEquals("信号工", text(audit, R.id.tv_job_type));
        // The phone edited during audit is saved together with the pass, so passing sends the
        // form's current fields and sets isVerifyed to "1".
        type(audit, R.id.et_phone, "13900000222");
        audit.findViewById(R.id.tv_audit_pass).performClick();
        awaitFinishing(audit);
        JsonObject person = record("device/client/laborPersonInfo", "id", "lp2");
        assertEquals("1", person.get("isVerifyed").getAsString());
        assertEquals("13900000222", person.get("phoneNum").getAsString());
    }

    // Edit
    @Test
    public void staffPersonIsEditedFromTheDetail() throws Exception {
        // Under pstate "8001" the detail shows the modify button, whose intent opens the form in
        // edit state "1001".
        PersonInfoDetailActivity detail = launch(PersonInfoDetailActivity.class, new Intent().putExtra("pid", "lp2").putExtra("pstate", "8001"));
        awaitText(detail, R.id.tv_person_name, "李信号");
        assertEquals("待审核", text(detail, R.id.tv_verify_state));
        detail.findViewById(R.id.tv_mod_btn).performClick();
        Intent editIntent = nextStarted(detail);
        assertEquals("1001", editIntent.getStringExtra("mState"));

        PersonInfoAddActivity edit = launch(PersonInfoAddActivity.class, editIntent);
        awaitText(edit, R.id.et_person_name, "李信号");
        assertEquals("编辑人员", text(edit, R.id.tv_title));
        type(edit, R.id.et_worker_id, "G022");
        // Editing saves the changed workerId to the same record, lp2.
        edit.findViewById(R.id.tv_mod_btn).performClick();
        awaitFinishing(edit);
        assertEquals("G022", record("device/client/laborPersonInfo", "id", "lp2").get("workerId").getAsString());

        // pstate "8003" hides the modify button; this is checked right after launch, without
        // waiting for data.
        PersonInfoDetailActivity operator = launch(PersonInfoDetailActivity.class, new Intent().putExtra("pid", "lp2").putExtra("pstate", "8003"));
        assertEquals(View.GONE, operator.findViewById(R.id.tv_mod_btn).getVisibility());
    }

    // Rental modify: a document number is cleared
    @Test
    public void clearedDocumentNumberOfARentalPersonIsSavedEmpty() throws Exception {
        SharedPreferencesManager.putString("device_postid", "1");
        // pid rp1 loads the existing rental person together with the card rows.
        PersonForRentAddActivity edit = launch(PersonForRentAddActivity.class, new Intent().putExtra("pid", "rp1"));
        awaitText(edit, R.id.et_person_name, "赵司机");
        RecyclerView cards = edit.findViewById(R.id.rv_card_content);
        awaitRows(cards, 1);
        EditText number = bindRow(cards, 0).itemView.findViewById(R.id.etCardNo);
        assertEquals("C001", number.getText().toString());
        // The cleared number on the bound card row must reach the backend as an empty
        // certificateCode, not stay at the stored C001.
        number.setText("");
        edit.findViewById(R.id.tv_mod_btn).performClick();
        awaitFinishing(edit);
        JsonObject changed = record("device/client/deviceRentingPersonData", "id", "rp1");
        assertEquals("", changed.getAsJsonArray("documentList").get(0).getAsJsonObject().get("certificateCode").getAsString());
    }

    // Rental add, then modify: the modify answer shares the add address
    @Test
    public void rentalPersonIsAddedWithDocumentsAndThenModified() throws Exception {
        SharedPreferencesManager.putString("device_postid", "1");
        // An empty pid opens the rental add form, which offers two blank document rows.
        PersonForRentAddActivity add = launch(PersonForRentAddActivity.class, new Intent().putExtra("pid", ""));
        RecyclerView cards = add.findViewById(R.id.rv_card_content);
        awaitRows(cards, 2);
        awaitIdle();
        type(add, R.id.et_person_name, "钱司机");
        add.findViewById(R.id.ll_job_type).performClick();
        // pick(1) on the job type is saved as jobNameId r2.
        pick(1);
        ((EditText) bindRow(cards, 0).itemView.findViewById(R.id.etCardNo)).setText("C009");
        add.findViewById(R.id.tv_mod_btn).performClick();
        awaitFinishing(add);
        // After the add, the latest toast is the add message; after the modify below, it is the
        // modify message, so the screen tells the two answers apart.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        JsonObject added = record("device/client/deviceRentingPersonData", "empName", "钱司机");
        assertEquals("r2", added.get("jobNameId").getAsString());
        assertEquals("C009", added.getAsJsonArray("documentList").get(0).getAsJsonObject().get("certificateCode").getAsString());

        PersonForRentAddActivity edit = launch(PersonForRentAddActivity.class, new Intent().putExtra("pid", "rp1"));
        awaitText(edit, R.id.et_person_name, "赵司机");
        assertEquals("编辑人员", text(edit, R.id.tv_title));
        // Only the phone changes here; the stored document keeps C001, so an edit resends the
        // loaded documents unchanged.
        type(edit, R.id.et_phone, "13700000999");
        edit.findViewById(R.id.tv_mod_btn).performClick();
        awaitFinishing(edit);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        JsonObject changed = record("device/client/deviceRentingPersonData", "id", "rp1");
        assertEquals("13700000999", changed.get("phoneNum").getAsString());
        assertEquals("C001", changed.getAsJsonArray("documentList").get(0).getAsJsonObject().get("certificateCode").getAsString());
    }
}
