package com.torvitec.player.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.torvitec.player.App;

/**
 * One toast at a time, shown on the main thread: a new message replaces the one on screen.
 */
public class ToastManager {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showToast(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String msg) {
        show(msg, Toast.LENGTH_LONG);
    }

    private static void show(final String msg, final int duration) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (toast != null) toast.cancel();
                toast = Toast.makeText(App.getContext(), msg, duration);
                toast.show();
            }
        });
    }
}
