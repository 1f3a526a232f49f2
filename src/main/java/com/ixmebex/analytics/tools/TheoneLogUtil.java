/*
 * Static helpers that write to Android's Log, prefixing messages with the caller's file, line and
 * method read from the stack trace. Debug output depends on TheoneConfigure.isShowDebug() and
 * error output on isShowE. Long messages are cut into 3072-character pieces, and Log_json
 * pretty-prints JSON before passing it to LogE.
 */
package com.ixmebex.analytics.tools;

import android.util.Log;

import com.ixmebex.analytics.TheoneConfigure;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TheoneLogUtil {
    private static final int JSON_INDENT = 4;
    private static final int LOG_MAXLENGTH = 3 * 1024;
    /**
     * Yields for example "[(Foo.java:42)#bar]" from the file name, line number and method name.
     */
    private static final String LOG_POSITION_FORMAT = "[(%1$s:%2$d)#%3$s]";

    // 默认打开E级别日志
    private static boolean isShowE = true;

    public static void LogD(String tag, String msg) {
        if (!TheoneConfigure.isShowDebug()) {
            return;
        }
        // A 7000-character message logs two 3072-character pieces with prefixes, then the last 856
        // characters without one.
        if (msg.length() <= LOG_MAXLENGTH) {
            msg = getLogPosition() + " " + msg;
        } else {
            String log;
            // Each pass logs the first 3072 characters with a position prefix and drops them from
            // the front of msg. The remainder, at most 3072 characters, is logged below without a
            // prefix.
            while (msg.length() > LOG_MAXLENGTH) {
                log = msg.substring(0, LOG_MAXLENGTH);
                msg = msg.substring(LOG_MAXLENGTH);
                Log.d(tag, getLogPosition() + " " + log);
            }
        }
        Log.d(tag, msg);
    }

    public static void LogE(String tag, String msg) {
        if (!isShowE) {
            return;
        }
        if (msg.length() <= LOG_MAXLENGTH) {
            msg = getLogPosition() + " " + msg;
        } else {
            String log;
            // Same chunking as LogD, but at error level.
            while (msg.length() > LOG_MAXLENGTH) {
                log = msg.substring(0, LOG_MAXLENGTH);
                msg = msg.substring(LOG_MAXLENGTH);
                Log.e(tag, getLogPosition() + " " + log);
            }
        }
        Log.e(tag, msg);
    }

    /**
     * No chunking here, and Log.e adds the throwable's stack trace to the entry.
     */
    public static void LogE(String tag, String msg, Throwable e) {
        if (isShowE) {
            Log.e(tag, getLogPosition() + " " + msg, e);
        }
    }

    public static void Log_json(String tag, String msg) {
        if (!isShowE) {
            return;
        }
        String message = "";

        try {
            // Text starting with neither a brace nor a bracket leaves message empty, so only
            // position prefixes are logged.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                message = jsonObject.toString(JSON_INDENT);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(JSON_INDENT);
            }
        } catch (JSONException e) {
            // After a parse failure the raw text is logged with the exception, and the final LogE
            // call logs it again.
            message = getLogPosition() + "\n" + msg;
            LogE(tag, message, e);
        }

        LogE(tag, getLogPosition() + "\n" + message);
    }

    private static String getLogPosition() {
        StackTraceElement[] stackTraceElement = new Throwable().fillInStackTrace().getStackTrace();
        String logPosition = "<unknown>";
        // Frame 0 is this method and frame 1 is the LogD or LogE that called it, so frame 2 is
        // their caller. When LogE runs under Log_json, frame 2 is Log_json.
        if (stackTraceElement != null && stackTraceElement.length >= 3) {
            String methodName = stackTraceElement[2].getMethodName();
            int lineNumber = stackTraceElement[2].getLineNumber();
            logPosition = String.format(LOG_POSITION_FORMAT,
                    stackTraceElement[2].getFileName(),
                    lineNumber,
                    methodName);
        }
        return logPosition;
    }
}
