/*
 * Wraps one SQLite database that holds unsent event logs as TableLog rows. It offers save,
 * query-all and delete to the real-time reporter and to the upload retry loop.
 */
package com.ixmebex.analytics.db;

import android.database.sqlite.SQLiteDatabase;

import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.db.entity.TableLog;
import com.ixmebex.analytics.tools.TheoneLogUtil;
import com.ixmebex.libs.database.SQLiteDB;
import com.ixmebex.libs.database.SQLiteDBConfig;
import com.ixmebex.libs.database.SQLiteDBFactory;
import com.ixmebex.libs.database.listener.IDBListener;

import java.util.List;

public class DBOperate {

    private static final String TAG = "DBOperate";
    /**
     * Set only by initDBConfig, and it stays null if that method returned early.
     */
    private SQLiteDB mSqLiteDB;

    /**
     * 删除对应的数据库数据
     *
     * @param tableLog 需要删除的对象
     */
    public void deleteLog(TableLog tableLog) {
        // Removes the row for the given object. The upload loop calls this once a stored log has
        // been sent or cannot be parsed.
        mSqLiteDB.delete(tableLog);
    }

    public void initDBConfig() {
        // Needs TheoneConfigure to have stored the Application already, which its constructor does
        // before calling this method.
        if (TheoneConfigure.getApplication() == null) {
            return;
        }
        SQLiteDBConfig sqLiteDBConfig = new SQLiteDBConfig(TheoneConfigure.getApplication());
        sqLiteDBConfig.setDbListener(new IDBListener() {
            @Override
            public void onDbCreateHandler(SQLiteDatabase sqLiteDatabase) {

            }

            @Override
            public void onUpgradeHandler(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
                TheoneLogUtil.LogE(TAG, "onUpgradeHandler---> oldVersion： " + oldVersion + " newVersion： " + newVersion);
            }
        });
        mSqLiteDB = SQLiteDBFactory.createSQLiteDB(sqLiteDBConfig);
    }

    /**
     * 获取所有的日志
     *
     * @return List<TableLog>
     */
    public List<TableLog> queryAllLog() {
        // Returns every stored row in one read, and the upload manager copies them into its queue.
        return mSqLiteDB.queryAll(TableLog.class);
    }


    /**
     * 添加记录到数据库
     *
     * @param tableLog 添加的对象
     */
    public void saveLog(TableLog tableLog) {
        // The result of save is only logged, not returned, so callers cannot tell whether the row
        // was written.
        TheoneLogUtil.LogE(TAG, "saveLog---> " + mSqLiteDB.save(tableLog));
    }
}
