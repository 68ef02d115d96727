/*
 * Checks that ViewCountDatabase, on a fresh install, writes a view count into table s while
 * AppConstants.counter is 0, and into s2 when it is not.
 */
package com.ss.allinonenews;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.ss.allinonenews.activity.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ViewCountDatabaseTest {
    static String row(ViewCountDatabase db, String table) {
        // Returns row 5 as "vc t". For example, one view with t 42 gives "1 42".
        Cursor cursor = db.database.rawQuery("select vc, t from " + table + " where _id = 5", null);
        cursor.moveToFirst();
        String row = cursor.getInt(0) + " " + cursor.getLong(1);
        cursor.close();
        return row;
    }

    @Test
    public void aFreshInstallCountsViewsInSThenS2() {
        // Creates the databases folder and removes img_2.png from it, so the database opens
        // without that file.
        File dir = new File("/data/data/com.newspapers.epapers/databases/");
        dir.mkdirs();
        new File(dir, "img_2.png").delete();

        ViewCountDatabase db = new ViewCountDatabase(RuntimeEnvironment.getApplication());
        db.incrementViewCount(5, 42);
        assertEquals("1 42", row(db, "s"));
        assertEquals("0 0", row(db, "s2"));

        AppConstants.counter = 1;
        try {
            db.incrementViewCount(5, 43);
        } finally {
            // counter is static and shared by every test, so finally puts it back to 0 even if the
            // call fails.
            AppConstants.counter = 0;
        }
        assertEquals("1 43", row(db, "s2"));
    }
}
