/*
 * Checks three list adapters of the patrol screens under Robolectric, each built directly on
 * hand-made entities and the application context. The contacts adapter test toggles and
 * radio-selects rows. It asserts that selection follows the id, that the list passed in as already
 * selected keeps its size, and that section lookup maps a letter to its first row. The copy-person
 * adapter test compares an initial list with a current one and reads the deletions and additions
 * twice. The attachment adapter test checks how local and server paths become display paths, and
 * what count the adapter reports for two attachments.
 */
package com.ellelor.csms.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ellelor.csms.business.config.AppConfig;
import com.ellelor.csms.business.context.AppContext;
import com.ellelor.csms.model.entity.acceptance.AcceptanceAttach;
import com.ellelor.csms.model.entity.acceptance.PersonInfoEntity;
import com.ellelor.csms.model.entity.patroldetail.CopyUser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = AppContext.class)
public class PatrolAdaptersTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Builds a contact row with only id, user name and sort letter set, the three fields that the
     * selection and section checks read.
     */
    private static PersonInfoEntity person(String id, String name, String letter) {
        PersonInfoEntity p = new PersonInfoEntity();
        p.setId(id);
        p.setUserName(name);
        p.setSortLetters(letter);
        return p;
    }

    /** Selection is by id (the 常用 copy and the letter copy of a person check together), and the caller's list is not changed. */
    @Test
    public void contactsSelectionIsByIdAndLeavesTheCallersListAlone() {
        // Row 0 is the '*' copy of id 2 and row 1 is the 'L' copy of the same id; this same object
        // also goes into the preselected list.
        PersonInfoEntity oftenLi = person("2", "李四", "*");
        List<PersonInfoEntity> rows = Arrays.asList(oftenLi, person("2", "李四", "L"), person("3", "王五", "W"), person("4", "魏六", "W"));
        List<PersonInfoEntity> before = new ArrayList<>();
        before.add(oftenLi);
        // The caller's before list is passed as the preselected list; the test only checks its
        // size afterwards, never its contents.
        ContactsSortAdapter adapter = new ContactsSortAdapter(AppContext.getInstance(), rows, before, null);

        // Row 1 shares id 2 with the preselected row 0, so toggling it unchecks that person: the
        // selection becomes empty while the caller's list still holds one entry.
        adapter.toggleChecked(1);
        assertTrue(adapter.getSelectedList().isEmpty());
        assertEquals(1, before.size());

        // Rows 2 and 3 (ids 3 and 4) make two selected; radioChecked(1) then leaves only id 2, so
        // radio mode replaces the whole selection with that one row.
        adapter.toggleChecked(2);
        adapter.toggleChecked(3);
        assertEquals(2, adapter.getSelectedList().size());
        adapter.radioChecked(1);
        assertEquals(1, adapter.getSelectedList().size());
        assertEquals("2", adapter.getSelectedList().get(0).getId());

        // Row 2 is the first row with letter W, so section 'W' maps to 2; no row has 'Z', which
        // gives -1.
        assertEquals(2, adapter.getPositionForSection('W'));
        assertEquals(-1, adapter.getPositionForSection('Z'));
    }

    /**
     * Builds a copy user with only the id set, which is all the diff compares.
     */
    private static CopyUser copyUser(String id) {
        CopyUser u = new CopyUser();
        u.setId(id);
        return u;
    }

    /** Saved a second time (after a failed save), the added and removed 抄送人 are each sent once. */
    @Test
    public void copyPersonChangesAreSentOnceOnASecondSave() {
        GridViewPushPersonAdpter adapter = new GridViewPushPersonAdpter(new ArrayList<CopyUser>(), AppContext.getInstance());
        // Initial users 1 and 2 against current users 2 and 3: user 1 was removed, user 3 was
        // added, and user 2 appears in both and must show up in neither list.
        adapter.setInitDatas(new ArrayList<>(Arrays.asList(copyUser("1"), copyUser("2"))));
        adapter.setDatas(new ArrayList<>(Arrays.asList(copyUser("2"), copyUser("3"))));
        // A first read of both lists, as a failed save would make; the second read must still give
        // the single ids, not doubled ones.
        adapter.getDelList();
        adapter.getAddList();

        assertEquals(Arrays.asList("1"), adapter.getDelList());
        assertEquals(Arrays.asList("3"), adapter.getAddList());
    }

    /** Local files keep their path; server attachments get the image address in front. */
    @Test
    public void attachDisplayPaths() throws Exception {
        // A real file in the temporary folder, so its absolute path points at something on disk.
        File local = tmp.newFile("a.jpg");
        AcceptanceAttach onPhone = new AcceptanceAttach();
        onPhone.setAttachPath(local.getAbsolutePath());
        AcceptanceAttach onServer = new AcceptanceAttach();
        onServer.setAttachPath("upload/b.jpg");
        GridViewAddAttachAdpter adapter = new GridViewAddAttachAdpter(
                new ArrayList<>(Arrays.asList(onPhone, onServer)), true, AppContext.getInstance());

        // The server path gets AppConfig.IMAGE_FONT_URL put in front, while the local path is kept
        // unchanged; order follows the input list.
        assertEquals(Arrays.asList(local.getAbsolutePath(), AppConfig.IMAGE_FONT_URL + "upload/b.jpg"), adapter.getAttachDatas());
        // Two attachments with the true flag give a count of 3, one cell more than the
        // attachments.
        assertEquals(3, adapter.getCount());
    }
}
