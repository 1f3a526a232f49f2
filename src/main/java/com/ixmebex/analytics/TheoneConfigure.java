/*
 * Holds the analytics SDK's process-wide state. init stores the Application, creates the database
 * wrapper, then creates the upload manager, and starts a pass that re-sends saved logs. The other
 * classes read the Application and database wrapper through the static getters, so they depend on
 * init having run first.
 */
package com.ixmebex.analytics;

import android.app.Application;
import android.util.Log;

import com.ixmebex.analytics.db.DBOperate;
import com.ixmebex.analytics.manager.UploadLogManager;

public class TheoneConfigure {

    /**
     * Volatile so that the double-checked lock in init sees a fully built instance.
     */
    private volatile static TheoneConfigure mInstance;
    private static Application mApplication;
    private static DBOperate mDbOperate;
    private static UploadLogManager mUploadLogManager;
    private static boolean isShowDebug = false;

    public static Application getApplication() {
        return mApplication;
    }

    public static DBOperate getDbOperate() {
        return mDbOperate;
    }

    private TheoneConfigure(Application context) {
        mApplication = context;
        // The database wrapper must exist before the upload manager is created, because that
        // manager's constructor reads it through getDbOperate.
        mDbOperate = new DBOperate();
        mDbOperate.initDBConfig();
        mUploadLogManager = new UploadLogManager();
    }

    public static void init(Application context) {
        if (mInstance == null) {
            synchronized (TheoneConfigure.class) {
                if (mInstance == null) {
                    mInstance = new TheoneConfigure(context);
                }
            }
        }
        Log.e("TheoneSDK", "数据SDK版本号：1.7.0.2-beta");
        // This runs on every init call, not only the first, so each later call restarts the upload
        // pass.
        if (mUploadLogManager != null) {
            mUploadLogManager.start();
        }
    }

    public static boolean isShowDebug() {
        return isShowDebug;
    }

    /**
     * 是否显示debug信息
     * @param showDebug true 显示，false 不显示
     */
    public static void setShowDebug(boolean showDebug) {
        isShowDebug = showDebug;
    }
}
