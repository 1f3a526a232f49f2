/*
 * Public entry point for reporting custom events. onEvent builds a signed EventLogCondition and
 * posts it at once. If that request fails, the condition is saved as JSON in the local database,
 * and UploadLogManager later reads the row back and retries it. Events reported before
 * TheoneConfigure.init has run are dropped without any error.
 */
package com.ixmebex.analytics;

import android.content.Context;

import com.common.theone.https.entity.ResultBean;
import com.google.gson.Gson;
import com.ixmebex.analytics.db.entity.TableLog;
import com.ixmebex.analytics.event.TheoneEvent;
import com.ixmebex.analytics.network.NetworkManager;
import com.ixmebex.analytics.network.model.EventLogCondition;
import com.ixmebex.analytics.tools.TheoneLogUtil;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

public class TheoneclickAgent {

    private static final String TAG = "TheoneclickAgent";

    /**
     * 添加日志
     * @param event 事件ID
     * @param ext eventExt 自定义参数
     */
    private static void addLog(String event, TheoneEvent ext) {
        // ext is stored as it is as the event's extra map, so passing null leaves the ext field
        // null.
        EventLogCondition eventLogCondition = EventLogCondition.createEventLog(event, ext);
        doAddLog(eventLogCondition);
    }

    /**
     * 上报日志
     * @param eventLogCondition 上报日志参数
     */
    private static void doAddLog(final EventLogCondition eventLogCondition) {
        NetworkManager.get().addLog(eventLogCondition,
                new ResponseObserver<ResultBean>() {
                    @Override
                    protected void onError(String msg) {
                        TheoneLogUtil.LogE(TAG, "实时上报失败---> ");
                        // 存入数据库
                        try {
                            // The whole condition is serialized, including its sign, cipher text
                            // and timestamp, so a later retry sends these original values and not
                            // fresh ones.
                            Gson gson = new Gson();
                            TableLog tableLog = new TableLog();
                            String logStr = gson.toJson(eventLogCondition);
                            tableLog.setLog(logStr);
                            // If building or saving the row throws, the exception is only logged
                            // and the event is lost.
                            TheoneConfigure.getDbOperate().saveLog(tableLog);
                        } catch (Exception e){
                            TheoneLogUtil.LogE(TAG, " 实时上报失败--->" + e);
                        }
                    }

                    @Override
                    protected void onSuccess(ResultBean resultBean) {
                        TheoneLogUtil.LogD(TAG, " 实时上报成功--->");
                    }
                });
    }

    /**
     * 自定义事件上报
     *
     * @param context 上下文
     * @param event   事件ID
     */
    public static void onEvent(Context context, String event) {
        // context is never read. A null Application means init has not run, so the event is
        // dropped without being sent or stored.
        if (TheoneConfigure.getApplication() == null) {
            return;
        }
        addLog(event, null);
    }

    /**
     * 自定义事件上报
     * @param context 上下文
     * @param event eventID 事件ID
     * @param ext 自定义参数
     */
    public static void onEvent(Context context, String event, TheoneEvent ext) {
        if (TheoneConfigure.getApplication() == null) {
            return;
        }
        addLog(event, ext);
    }
}
