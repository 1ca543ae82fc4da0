/*
 * Wraps an SQLite database opened through SQLiteOpenHelper and gives callers raw access to it:
 * running any SQL statement, inserting and deleting rows in a DOC table, and running raw queries
 * that return a Cursor. onCreate and onUpgrade are empty, so DOC and any other table must be
 * created by the caller through execute before insertDocument or deleteDocument is used.
 */
package com.cydevo.alldealership.activities.socialmedia;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

public class  SocialMediaDbHelper extends SQLiteOpenHelper {

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public SocialMediaDbHelper(Context context, String name,
                               SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public void execute(String query) {
        getWritableDatabase().execSQL(query);
    }

    public void insertDocument(String docName, String docAddress, String givenName) {
        // The first column gets NULL and the three bound strings fill the next three in order, so
        // this statement only succeeds if DOC has exactly four columns.
        final String SQL = "INSERT INTO DOC VALUES (NULL, ?, ?, ?)";
        SQLiteStatement statement = getWritableDatabase().compileStatement(SQL);

        statement.clearBindings();
        statement.bindString(1, docName);
        statement.bindString(2, docAddress);
        statement.bindString(3, givenName);

        statement.executeInsert();
    }

    public void deleteDocument(int idx) {
        final String SQL = "DELETE FROM DOC WHERE id = ?";
        SQLiteDatabase database = this.getWritableDatabase();
        SQLiteStatement statement = database.compileStatement(SQL);

        statement.clearBindings();
        statement.bindDouble(1, idx);

        statement.execute();
        // The database is closed after the delete; the helper's next getWritableDatabase or
        // getReadableDatabase call opens it again.
        database.close();
    }

    public Cursor query(String queryString) {
        // No selection arguments are passed, so any values must already be written into
        // queryString; the caller owns the returned Cursor and must close it.
        return getReadableDatabase().rawQuery(queryString, null);
    }

}
