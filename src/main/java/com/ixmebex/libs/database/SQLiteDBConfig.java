/*
 * Holds the settings SQLiteDB passes to SQLiteOpenHelper. Only the listener can be changed; the
 * file name and version stay at their defaults.
 */
package com.ixmebex.libs.database;

import android.content.Context;

import com.ixmebex.libs.database.listener.IDBListener;

/**
 * Where the database lives (file name, version) and who hears of its creation and upgrades.
 */
public class SQLiteDBConfig {

    private final Context context;
    private String dbName = "ixmebex.db";
    private int version = 1;
    /**
     * May stay null; SQLiteDB checks for null before each call.
     */
    private IDBListener dbListener;

    public SQLiteDBConfig(Context context) {
        // The application context is kept, so a config built from an activity does not hold on to
        // that activity.
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    public String getDbName() {
        return dbName;
    }

    public int getVersion() {
        return version;
    }

    public IDBListener getDbListener() {
        return dbListener;
    }

    public void setDbListener(IDBListener dbListener) {
        this.dbListener = dbListener;
    }
}
