/*
 * Plain row object for SQLiteDB: the id field becomes the primary key and log a TEXT column of
 * table TableLog.
 */
package com.ixmebex.analytics.db.entity;

/**
 * A stored event that could not be sent: the request as JSON, and its row id.
 */
public class TableLog {
    private long id;
    private String log;

    public String getLog() {
        return log;
    }

    public void setLog(String log) {
        this.log = log;
    }
}
