package com.xm.xlog;

import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for the XLog logger library, which no registry serves: the static members the app calls,
 * each writing one line to {@link android.util.Log} under the given tag (or "XLog").
 */
public final class XLog {
    private static final String TAG = "XLog";

    private XLog() {
    }

    public static void log(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object... values) {
        Log.d(tag, Arrays.deepToString(values));
    }

    public static void i() {
        Log.i(TAG, new Throwable().getStackTrace()[1].toString());
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        Log.d(tag, String.valueOf(json));
    }

    public static void logWithTag(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logTagged(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void logValue(String tag, Object value) {
        Log.d(tag, String.valueOf(value));
    }

    public static void logAll(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void cDebug(Object msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
