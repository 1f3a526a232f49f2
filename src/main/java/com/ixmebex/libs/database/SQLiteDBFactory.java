/*
 * The only way to get a SQLiteDB from outside its package; each call makes a new instance with its
 * own helper and its own table set.
 */
package com.ixmebex.libs.database;

public class SQLiteDBFactory {

    public static SQLiteDB createSQLiteDB(SQLiteDBConfig config) {
        return new SQLiteDB(config);
    }
}
