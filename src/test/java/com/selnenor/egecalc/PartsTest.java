/*
 * Robolectric tests for EgeAdapter and the SavedUniversName database helper. Neither test talks to
 * a server, so the class runs on RobolectricTestRunner directly instead of extending WithServer.
 */
package com.selnenor.egecalc;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.selnenor.egecalc.API.StructClass.ListForEge;
import com.selnenor.egecalc.Data.SavedUniversName;
import com.selnenor.egecalc.ListAdapters.EgeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The two parts that no screen uses yet. */
@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void egeAdapterShowsUnknownBallAndMoneyAsQuestionMarks() {
        // Row 0 has ball 0 and money "0", which the adapter must show as "?". Row 1 shows that
        // real values are passed through as text.
        EgeAdapter adapter = new EgeAdapter(context, new ArrayList<>(Arrays.asList(
                new ListForEge("Физика", "Математика, физика", "ТГУ", 0, "0"),
                new ListForEge("Экономика", "Математика, обществознание", "УрФУ", 240, "55000"))));
        // A null convertView makes the adapter build a new row rather than reuse one.
        View unknown = adapter.getView(0, null, null);
        assertEquals("Физика", WithServer.text(unknown, R.id.napr));
        assertEquals("Математика, физика", WithServer.text(unknown, R.id.disciplins));
        assertEquals("ТГУ", WithServer.text(unknown, R.id.university));
        assertEquals("?", WithServer.text(unknown, R.id.balls));
        assertEquals("?", WithServer.text(unknown, R.id.zp));
        View known = adapter.getView(1, null, null);
        assertEquals("240", WithServer.text(known, R.id.balls));
        assertEquals("55000", WithServer.text(known, R.id.zp));
    }

    @Test
    public void savedUniversNameCreatesSavdAndAnUpgradeEmptiesIt() {
        // getWritableDatabase() creates the database if needed, which runs onCreate and so creates
        // the table savd.
        SavedUniversName helper = new SavedUniversName(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues row = new ContentValues();
        row.put(SavedUniversName.COLUMN_UNIVER, "ТГУ");
        row.put(SavedUniversName.COLUMN_USER, "215");
        // The insert succeeds only if both constants name existing columns; otherwise the count
        // below would be 0.
        db.insert("savd", null, row);
        assertEquals(1, count(db));

        // Calls onUpgrade directly for version 1 to 2. Afterwards the table must still have the
        // same columns but no rows.
        helper.onUpgrade(db, 1, 2);
        assertEquals(0, count(db));
    }

    private static int count(SQLiteDatabase db) {
        // try-with-resources closes the cursor even when the column check fails. The table must
        // have exactly the columns _id, disc and balls, in that order.
        try (Cursor cursor = db.query("savd", null, null, null, null, null, null)) {
            assertArrayEquals(new String[]{"_id", "disc", "balls"}, cursor.getColumnNames());
            return cursor.getCount();
        }
    }
}
