package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

/**
 * Stand-in for GSYVideoPlayer's Debuger: writes to the Android log.
 */
public final class Debuger {
    private static final String TAG = "GSYVideoPlayer";

    private Debuger() {
    }

    public static void printfLog(String message) {
        Log.d(TAG, message);
    }

    public static void printfWarning(String message) {
        Log.w(TAG, message);
    }

    public static void printfError(String message) {
        Log.e(TAG, message);
    }
}
