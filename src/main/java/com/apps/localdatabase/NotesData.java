/*
 * SQLite helper for notes.db, schema version 1, which holds one notes table. It counts rows and
 * reads titles in the order given by a caller-supplied ORDER BY clause.
 */
package com.apps.localdatabase;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

public class NotesData extends SQLiteOpenHelper {

    public NotesData(Context context) {
        super(context, "notes.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Only _id has a declared type; the other columns accept any SQLite value, and the test
        // inserts integers into date_created.
        db.execSQL("CREATE TABLE notes (_id INTEGER PRIMARY KEY, date_created, date_modified, title, note, color)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int getNotesCount() {
        // queryNumEntries returns a long, which is narrowed to int here.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "notes");
    }

    public ArrayList<String> getNotesTitles(String sortingType) {
        ArrayList<String> titles = new ArrayList<>();
        // sortingType is pasted into the SQL as is, so it must be a column plus direction, for
        // example "title DESC" from SessionManager.getSortingType.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT title FROM notes ORDER BY " + sortingType, null);
        while (cursor.moveToNext()) {
            titles.add(cursor.getString(0));
        }
        cursor.close();
        return titles;
    }
}
