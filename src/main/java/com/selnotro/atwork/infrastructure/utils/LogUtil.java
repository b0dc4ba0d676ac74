/*
 * Thin layer over android.util.Log with one shared default tag: verbose and debug lines go out
 * only while the debug flag is on, while info, warn and error always do. init sets the flag. Null
 * tags and messages are logged as the text "null".
 */
package com.selnotro.atwork.infrastructure.utils;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 日志工具, debug 状态下输出所有级别, 非 debug 只输出 info 以上
 */
public class LogUtil {

    public static final String TAG = "workplus";

    /**
     * Starts true, so v and d print until init(false) is called.
     */
    private static boolean sDebug = true;

    public static void init(boolean debug) {
        sDebug = debug;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (sDebug) {
            Log.v(safe(tag), safe(msg));
        }
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (sDebug) {
            Log.d(safe(tag), safe(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        // Info and above do not look at sDebug.
        Log.i(safe(tag), safe(msg));
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(safe(tag), safe(msg));
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(safe(tag), safe(msg));
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(safe(tag), safe(msg), throwable);
    }

    /**
     * Example: i_startTag("Sync") logs under tag "Sync" a line reading "Sync start" framed by
     * dashes.
     */
    public static void i_startTag(String tag) {
        i(tag, "---------------- " + tag + " start ----------------");
    }

    public static void i_endTag(String tag) {
        i(tag, "---------------- " + tag + " end ----------------");
    }

    /**
     * 将 json 字符串格式化(缩进)后返回, 不是 json 时原样返回
     */
    public static String jsonFormat(String json) {
        if (json == null) {
            return "";
        }
        String trimmed = json.trim();
        try {
            if (trimmed.startsWith("{")) {
                // Indents by 4 spaces; text that starts with { or [ but does not parse comes back
                // unchanged, as does text that is neither.
                return new JSONObject(trimmed).toString(4);
            }
            if (trimmed.startsWith("[")) {
                return new JSONArray(trimmed).toString(4);
            }
        } catch (Exception e) {
            return json;
        }
        return json;
    }

    private static String safe(String str) {
        return null == str ? "null" : str;
    }
}
