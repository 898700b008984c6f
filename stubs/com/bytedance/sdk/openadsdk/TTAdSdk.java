package com.bytedance.sdk.openadsdk;

import android.content.Context;

/**
 * Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk) entry point. No ad service is
 * reached: every load is answered with "no ad" (see TTAdNative), and the app goes on as it does
 * when no ad comes.
 */
public final class TTAdSdk {
    private static final TTAdManager AD_MANAGER = new TTAdManager();
    private static TTAdConfig config;

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    /** The app id given to init, or null before init. */
    static String appId() {
        return config == null ? null : config.appId;
    }
}
