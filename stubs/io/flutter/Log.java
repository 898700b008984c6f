package io.flutter;

/**
 * Stand-in for the Flutter embedding's io.flutter.Log: writes to the Android log.
 */
public final class Log {

    private Log() {
    }

    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
