/*
 * Opens a local SQLite database file and defines its one table, an integer primary key plus two
 * text columns. A version change drops the table and creates it empty again.
 */
package com.selnenor.egecalc.Data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class SavedUniversName extends SQLiteOpenHelper {

    public static final String COLUMN_USER = "balls";
    public static final String COLUMN_UNIVER = "disc";
    public static final String _ID = BaseColumns._ID;

    private static final int DATABASE_VERSION = 1;

    private static final String DATABASE_NAME = "Savd.db";

    private static final String TABLE_NAME = "savd";
    private static final String SQL_DELETE_ENTRIES =
            "DROP TABLE IF EXISTS " + TABLE_NAME;

    public SavedUniversName(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE " + TABLE_NAME + " ("
                + _ID + " INTEGER PRIMARY KEY, "
                + COLUMN_UNIVER + " TEXT, "
                + COLUMN_USER + " TEXT)");
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Any stored rows are discarded here. Raising DATABASE_VERSION above 1 runs this the next
        // time an existing database is opened.
        db.execSQL(SQL_DELETE_ENTRIES);
        onCreate(db);
    }
}
