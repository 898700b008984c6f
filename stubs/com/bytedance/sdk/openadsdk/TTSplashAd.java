package com.bytedance.sdk.openadsdk;

import android.view.View;

/**
 * Stand-in for the Pangle SDK's splash ad, as the app handles a loaded one. The stand-in loads
 * none (see TTAdNative).
 */
public interface TTSplashAd {
    View getSplashView();

    void setSplashInteractionListener(AdInteractionListener listener);

    /** TTAdConstant.INTERACTION_TYPE_DOWNLOAD for an ad that downloads an app. */
    int getInteractionType();

    void setDownloadListener(TTAppDownloadListener listener);

    interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
