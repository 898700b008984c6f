/*
 * Vibrates the device for the given milliseconds through the system vibrator service.
 */
package com.pelritro.easydecision;

import android.content.Context;
import android.os.Vibrator;

public class MyUtils {

    public static void vibrate(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vib.vibrate(milliseconds);
    }
}
