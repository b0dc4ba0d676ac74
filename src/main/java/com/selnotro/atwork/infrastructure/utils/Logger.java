/*
 * Logs to logcat and, while a log folder is set, appends each line to a per-day file in that
 * folder. File writes run on one background thread in call order, so callers never wait on disk
 * and lines from different threads are written whole, one after another. The folder is read at
 * call time, so changing it later does not move writes already queued.
 */
package com.selnotro.atwork.infrastructure.utils;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 日志工具: 输出到 logcat, 设置了日志目录后同时按天写入日志文件 (用于日志上传/排查)
 */
public class Logger {

    private static String sLogFilePath;

    /**
     * One worker thread keeps appends in the order they were queued.
     */
    private static final ExecutorService sLogExecutor = Executors.newSingleThreadExecutor();

    public static void setLogFilePath(String logFilePath) {
        sLogFilePath = logFilePath;
    }

    public static String getLogFilePath() {
        return sLogFilePath;
    }

    public static void d(String tag, String msg) {
        Log.d(safe(tag), safe(msg));
        writeToFile("D", tag, msg, null);
    }

    public static void i(String tag, String msg) {
        Log.i(safe(tag), safe(msg));
        writeToFile("I", tag, msg, null);
    }

    public static void w(String tag, String msg) {
        Log.w(safe(tag), safe(msg));
        writeToFile("W", tag, msg, null);
    }

    public static void e(String tag, String msg) {
        Log.e(safe(tag), safe(msg));
        writeToFile("E", tag, msg, null);
    }

    public static void e(String tag, String msg, Throwable throwable) {
        Log.e(safe(tag), safe(msg), throwable);
        writeToFile("E", tag, msg, throwable);
    }

    private static void writeToFile(final String level, final String tag, final String msg, final Throwable throwable) {
        // The path is copied into a local so the queued task uses the folder set at call time;
        // null or empty skips file logging.
        final String dirPath = sLogFilePath;
        if (null == dirPath || dirPath.length() == 0) {
            return;
        }
        // Time is taken on the caller's thread, so the stamp and the day file match when the log
        // call happened, not when the task runs.
        final long time = System.currentTimeMillis();
        sLogExecutor.execute(() -> {
            File dir = new File(dirPath);
            if (!dir.exists() && !dir.mkdirs()) {
                return;
            }
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
            String stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(new Date(time));
            StringBuilder line = new StringBuilder();
            // Each line is the stamp, a space, the level letter, a slash, the tag, a colon and the
            // message, such as "<stamp> E/Net: timeout", with any stack trace after it.
            line.append(stamp).append(' ').append(level).append('/').append(safe(tag)).append(": ").append(safe(msg)).append('\n');
            if (null != throwable) {
                StringWriter sw = new StringWriter();
                throwable.printStackTrace(new PrintWriter(sw));
                line.append(sw).append('\n');
            }
            // One file per day, named by the yyyy-MM-dd pattern; FileWriter in append mode adds to
            // that day's file, and write errors only go to logcat.
            try (FileWriter writer = new FileWriter(new File(dir, day + ".log"), true)) {
                writer.write(line.toString());
            } catch (IOException e) {
                Log.e("Logger", "write log file fail", e);
            }
        });
    }

    private static String safe(String str) {
        return null == str ? "null" : str;
    }
}
