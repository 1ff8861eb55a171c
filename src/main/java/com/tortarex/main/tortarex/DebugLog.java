/*
 * Thin wrappers over android.util.Log at debug, error, info and verbose levels, each writing only
 * when the static enabled flag is true.
 */
package com.tortarex.main.tortarex;

import android.util.Log;

/**
 * Logging helper that only writes to the log when enabled.
 */
public abstract class DebugLog {
    /**
     * Private, starts false and is not assigned anywhere in this class, so as written every call
     * returns without logging.
     */
    private static boolean enabled = false;

    public static void debug(String tag, String msg) {
        if(enabled) Log.d(tag, msg);
    }
    public static void debugWithThrowable(String tag, String msg, Throwable tr) {
        if(enabled) Log.d(tag, msg, tr);
    }

    public static void error(String tag, String msg) {
        if(enabled) Log.e(tag, msg);
    }
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        if(enabled) Log.e(tag, msg, tr);
    }

    public static void info(String tag, String msg) {
        if(enabled) Log.i(tag, msg);
    }

    public static void verbose(String tag, String msg) {
        if(enabled) Log.v(tag, msg);
    }
}
