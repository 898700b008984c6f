/*
 * Offers static logging shortcuts for the five Android log priorities.
 */
package com.torvitec.player.cyberlink.util;

import android.util.Log;

/**
 * @Description 日志系统
 */

public class LogUtil {
    /**
     * 定义日志输出级别
     */
    private static final int ERROR = 1;
    private static final int WARN = 2;
    private static final int INFO = 3;
    private static final int DEBUG = 4;
    private static final int VERBOSE = 5;

    private static final int LOG_LEVEL = 6;
    /**
     * Each method forwards tag and message unchanged to the matching android.util.Log method and
     * returns nothing.
     */
    public static void v(String tag, String msg) {
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
            Log.e(tag, msg);
    }
}
