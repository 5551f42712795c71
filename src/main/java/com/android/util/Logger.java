/*
 * Logging helpers around android.util.Log: d, i, w and e call Log directly, while debug, info,
 * log, warn, warning and error only forward to one of them, so a change to a short method reaches
 * its aliases. verbose and f have no alias.
 */
package com.android.util;

import android.util.Log;

/**
 * The app's log: each level writes to android.util.Log under the caller's tag.
 */
public final class Logger {
    private Logger() {
    }

    public static void verbose(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it reaches Log, and
        // every method here does the same.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void info(String tag, String msg) {
        i(tag, msg);
    }

    public static void log(String tag, String msg) {
        i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void warning(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }

    public static void f(String tag, String msg) {
        Log.wtf(tag, String.valueOf(msg));
    }
}
