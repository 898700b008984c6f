package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the Pangle SDK's constants that the app reads.
 */
public final class TTAdConstant {
    /** The interaction type of an ad that downloads an app. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;

    private TTAdConstant() {
    }
}
