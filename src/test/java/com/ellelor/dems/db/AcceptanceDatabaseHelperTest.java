/*
 * Opens AcceptanceDatabaseHelper on a named database under Robolectric and counts the tables it
 * creates. getWritableDatabase triggers creation, and a sqlite_master query counts the tables
 * whose names match the pattern, expecting seven.
 */
package com.ellelor.dems.db;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AcceptanceDatabaseHelperTest {

    @Test
    public void createsTheSevenOfflineTables() {
        SQLiteDatabase db = new AcceptanceDatabaseHelper(RuntimeEnvironment.getApplication(), "accept_test.db")
                .getWritableDatabase();
        // In LIKE the underscore matches any one character, so the pattern matches 'table'
        // followed by at least one more character, not only a literal underscore.
        Cursor c = db.rawQuery("select count(*) from sqlite_master where type = 'table' and name like 'table_%'", null);
        c.moveToFirst();
        assertEquals(7, c.getInt(0));
        c.close();
    }
}
