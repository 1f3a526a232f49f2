/*
 * Wraps android.util.Log with per-level switches, a caller-position prefix, and splitting of long
 * debug and error messages into 3072-character chunks. Each public method returns early when its
 * level flag is off. The prefix comes from getLogPosition, which inspects the stack of the logging
 * call. Error logging without a throwable also requires the debug switch. Log_json pretty-prints
 * JSON and emits it at error level.
 */
package com.ixmebex.libs.netlib.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LogUtils {

    private static final String TAG = "LogTool";
    /**
     * 日志输入格式，分别表示 (文件名:行号)#方法名
     */
    private static final String LOG_POSITION_FORMAT = "[(%1$s:%2$d)#%3$s]";
    private static final int JSON_INDENT = 4;
    /**
     * 单行打印的日志的最大长度<br>
     * 1024*3超过这个会分段打印
     */
    private static final int LOG_MAXLENGTH = 1024 * 3;

    /**
     * Only debug and error are enabled by these defaults, and nothing here changes the flags at
     * runtime.
     */
    private static boolean isShowV = false;
    private static boolean isShowD = true;
    private static boolean isShowI = false;
    private static boolean isShowW = false;
    private static boolean isShowE = true;

    public static void LogV(String tag, String msg) {
        if (!isShowV) {
            return;
        }
        Log.v(tag, msg);
    }

    // 分段打印，避免日志过长被截断
    public static void LogD(String tag, String msg) {
        if (!isShowD) {
            return;
        }
        // Short messages get the prefix here. Long ones are cut into LOG_MAXLENGTH chunks, each
        // logged with a prefix, and the remainder is logged below without one. Example: 7000
        // characters give chunks of 3072 and 3072, then an 856-character tail.
        if (msg.length() <= LOG_MAXLENGTH) {
            msg = getLogPosition() + " " + msg;
        } else {
            while (msg.length() > LOG_MAXLENGTH) {
                String logContent = msg.substring(0, LOG_MAXLENGTH);
                msg = msg.substring(LOG_MAXLENGTH);
                Log.d(tag, getLogPosition() + " " + logContent);
            }
        }
        Log.d(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        // Both the error and the debug switch must be on.
        if (!isShowE || !isShowD) {
            return;
        }
        // 分段打印，避免日志过长被截断
        if (msg.length() <= LOG_MAXLENGTH) {
            msg = getLogPosition() + " " + msg;
        } else {
            while (msg.length() > LOG_MAXLENGTH) {
                String logContent = msg.substring(0, LOG_MAXLENGTH);
                msg = msg.substring(LOG_MAXLENGTH);
                Log.e(tag, getLogPosition() + " " + logContent);
            }
        }
        Log.e(tag, msg);
    }

    public static void LogE(String tag, String msg, Throwable tr) {
        if (!isShowE) {
            return;
        }
        if (isShowD) {
            msg = getLogPosition() + " " + msg;
        }
        Log.e(tag, msg, tr);
    }


    public static void LogI(String tag, String msg) {
        if (!isShowI) {
            return;
        }
        if (isShowD) {
            msg = getLogPosition() + " " + msg;
        }
        Log.i(tag, msg);
    }

    public static void LogW(String tag, String msg) {
        if (!isShowW) {
            return;
        }
        msg = getLogPosition() + " " + msg;
        Log.w(tag, msg);
    }

    // 格式化打印 JSON 字符串
    public static void Log_json(String tag, String json) {
        String message = "";
        try {
            // Text starting with neither bracket leaves message empty, so only the position prefix
            // is logged at the end.
            if (json.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(json);
                message = jsonObject.toString(JSON_INDENT);
            } else if (json.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(json);
                message = jsonArray.toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // On a parse failure the raw text is logged with the exception, and the final LogE
            // logs it a second time with an extra prefix.
            message = getLogPosition() + "\n" + json;
            LogE(tag, message, e);
        }
        LogE(tag, getLogPosition() + "\n" + message);
    }


    /**
     * 获取日志输出的位置, 即方法名所在的文件以及行号，格式为：[(%1$s:%2$d)#%3$s]
     *
     * @return 返回日志输出位置
     */
    private static String getLogPosition() {
        // Index 2 skips getLogPosition and the LogUtils method that called it, giving the frame of
        // the code that called LogUtils.
        StackTraceElement[] sts = new Throwable().fillInStackTrace().getStackTrace();
        if (sts == null) {
            return "<unknown>";
        }
        if (sts.length < 3) {
            return "<unknown>";
        }
        String methodName = sts[2].getMethodName();
        int lineNumber = sts[2].getLineNumber();
        return String.format(LOG_POSITION_FORMAT, sts[2].getFileName(), lineNumber, methodName);
    }

}
