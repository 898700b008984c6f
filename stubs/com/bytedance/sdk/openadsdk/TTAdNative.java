package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Pangle SDK's ad loader. No ad service is reached, so every load is answered,
 * on the main looper, through the listener's error path with "no ad" (code 20001).
 */
public class TTAdNative {
    static final int NO_AD = 20001;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** timeout (ms) bounds the wait for an ad; the answer comes at once. */
    public void loadSplashAd(AdSlot adSlot, final SplashAdListener listener, int timeout) {
        final String message = noAd(adSlot);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, message);
            }
        });
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, final FullScreenVideoAdListener listener) {
        final String message = noAd(adSlot);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NO_AD, message);
            }
        });
    }

    private static String noAd(AdSlot adSlot) {
        return "no ad for app " + TTAdSdk.appId() + ", slot " + adSlot.codeId;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);
    }
}
