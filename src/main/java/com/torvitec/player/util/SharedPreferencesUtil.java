package com.torvitec.player.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's settings file.
 */
public class SharedPreferencesUtil {
    private final SharedPreferences sp;

    public SharedPreferencesUtil(Context context) {
        sp = context.getSharedPreferences("player_settings", Context.MODE_PRIVATE);
    }

    /** Whether playing on a mobile network was allowed, so the Wi-Fi tip is skipped. */
    public boolean getInternetPlay() {
        return sp.getBoolean("internet_play", false);
    }
}
