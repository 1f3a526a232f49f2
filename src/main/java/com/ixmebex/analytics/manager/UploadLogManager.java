/*
 * Retries logs that failed to send. start runs one pass on a new single-thread executor, and that
 * pass loads all stored rows into a queue. uploadLog then sends the rows one at a time, and each
 * next send starts only from the previous request's callback. Rows that upload, or that cannot be
 * parsed, are deleted; rows whose request fails stay in the database for the next pass. When the
 * queue is empty the executor is shut down.
 */
package com.ixmebex.analytics.manager;

import com.common.theone.https.entity.ResultBean;
import com.google.gson.Gson;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.db.DBOperate;
import com.ixmebex.analytics.db.entity.TableLog;
import com.ixmebex.analytics.network.NetworkManager;
import com.ixmebex.analytics.network.model.EventLogCondition;
import com.ixmebex.analytics.tools.TheoneLogUtil;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import java.util.LinkedList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class UploadLogManager {

    private static final String TAG = "UploadLogManager";

    private DBOperate mDbOperate;
    private ScheduledExecutorService mExecutors;
    /**
     * A snapshot of the stored rows for the current pass. Rows saved after it was taken wait for a
     * later call to start.
     */
    private LinkedList<TableLog> mTableLogList;

    public UploadLogManager() {
        mDbOperate = TheoneConfigure.getDbOperate();
    }

    private void executeUploadLog() {
        mTableLogList = new LinkedList<>(mDbOperate.queryAllLog());
        TheoneLogUtil.LogE(TAG, "executeUploadLog---> size: " + mTableLogList.size());
        uploadLog();
    }

    private void uploadLog() {
        if (mTableLogList.isEmpty()) {
            TheoneLogUtil.LogE(TAG, "uploadLog---> finish");
            stop();
            return;
        }

        // Example: take rows A, B and C, where A uploads, B's request fails and C is not valid
        // JSON. A and C are deleted and B is kept. The empty queue then calls stop.
        final TableLog tableLog = mTableLogList.removeFirst();
        EventLogCondition eventLogCondition = null;
        try {
            Gson gson = new Gson();
            // If parsing fails, eventLogCondition stays null, and the row goes to the delete
            // branch below.
            eventLogCondition = gson.fromJson(tableLog.getLog(), EventLogCondition.class);
        } catch (Exception e) {

        }

        if (eventLogCondition != null) {
            NetworkManager.get().addLog(eventLogCondition,
                    new ResponseObserver<ResultBean>() {
                        @Override
                        protected void onError(String msg) {
                            uploadLog();
                        }

                        @Override
                        protected void onSuccess(ResultBean resultBean) {
                            if (mDbOperate != null) {
                                mDbOperate.deleteLog(tableLog);
                            }
                            uploadLog();
                        }
                    });
        } else {
            if (mDbOperate != null) {
                mDbOperate.deleteLog(tableLog);
            }
            uploadLog();
        }
    }

    public void start() {
        if (mExecutors != null) {
            mExecutors.shutdownNow();
        }
        mExecutors = Executors.newSingleThreadScheduledExecutor();
        mExecutors.execute(new Runnable() {
            @Override
            public void run() {
                executeUploadLog();
            }
        });
    }

    public void stop() {
        if (mExecutors != null) {
            mExecutors.shutdownNow();
        }
    }
}
