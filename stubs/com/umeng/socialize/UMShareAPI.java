package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Umeng share SDK (com.umeng.socialize). No sharing app is installed here, so it
 * starts no share or login flow, and there is never a result to hand back to one.
 */
public final class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    private UMShareAPI() {
    }

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Takes an activity result for a share or login flow; none is ever started. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
