/*
 * Hooks that SQLiteDB forwards from SQLiteOpenHelper. They run with the database open, during the
 * first getWritableDatabase call.
 */
package com.ixmebex.libs.database.listener;

import android.database.sqlite.SQLiteDatabase;

/**
 * Told when the database file is made and when its version changes.
 */
public interface IDBListener {
    void onDbCreateHandler(SQLiteDatabase sqLiteDatabase);

    void onUpgradeHandler(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion);
}
